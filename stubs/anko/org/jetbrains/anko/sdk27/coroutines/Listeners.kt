/*
 * Stands in for org.jetbrains.anko.sdk27.coroutines.onClick of Anko 0.10.8 (not served by the
 * registry). The handler runs on the main thread when the view is clicked.
 */
package org.jetbrains.anko.sdk27.coroutines

import android.view.View

fun View.onClick(handler: (v: View?) -> Unit) {
    setOnClickListener { v -> handler(v) }
}
