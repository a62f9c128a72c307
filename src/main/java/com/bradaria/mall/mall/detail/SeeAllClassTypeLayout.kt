/*
 * Controls a panel that lists class types inside an optional host FrameLayout. expand builds the
 * vertical list once, attaches it to the host and shows it. collapse only hides the panel, so
 * later expands reuse the same views. isExpanded follows whichever of the two was called last.
 * Each row opens its class type's link through ServiceLinkBuilder, with the type name as title.
 */
package com.bradaria.mall.mall.detail

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.bradaria.core.ServiceLinkBuilder
import com.bradaria.mall.entity.ClassTypeEntity

/**
 * The bottom panel listing every class type of the major. It lives in [container] and is built
 * on the first expand.
 */
class SeeAllClassTypeLayout(
    private val context: Context,
    private val classTypes: List<ClassTypeEntity>,
    private val container: FrameLayout?
) {

    private var panel: LinearLayout? = null

    var isExpanded = false
        private set

    fun expand() {
        // With no container, nothing is built or shown and isExpanded stays false.
        val host = container ?: return
        // The panel is created and added to the host only on the first call. Later calls reuse it,
        // so the host never receives a second copy.
        val view = panel ?: buildPanel().also {
            panel = it
            host.addView(it, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        }
        view.visibility = View.VISIBLE
        isExpanded = true
    }

    fun collapse() {
        // Before any expand the panel is null, so this only resets the flag.
        panel?.visibility = View.GONE
        isExpanded = false
    }

    private fun buildPanel(): LinearLayout {
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.setBackgroundColor(Color.WHITE)
        val padding = dp(15f)
        layout.setPadding(padding, padding, padding, padding)
        // Rows follow the order of classTypes. An empty list gives a padded panel with no rows.
        for (classType in classTypes) {
            val row = TextView(context)
            row.text = classType.typeName
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            row.setTextColor(Color.parseColor("#323232"))
            row.setPadding(0, dp(10f), 0, dp(10f))
            row.setOnClickListener {
                ServiceLinkBuilder().setUrl(classType.typeLink).setTitle(classType.typeName).navigate()
            }
            layout.addView(row)
        }
        return layout
    }

    private fun dp(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.resources.displayMetrics).toInt()
}
