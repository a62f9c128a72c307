/*
 * Declares a click contract with a view click, an active check and a tap handler.
 */
package com.bradaria.course.ui.transcript;

import android.view.View;

public interface TranscriptClickHandler {

    void onClick(View view);

    boolean isActive();

    void handleTap(View tappedView);
}
