/*
 * Package-private abstract base that adds nothing to View.OnClickListener, so subclasses must
 * supply onClick.
 */
package com.bradaria.course.ui.transcript;

import android.view.View;

abstract class

    TranscriptClickListener implements View.OnClickListener {
}
