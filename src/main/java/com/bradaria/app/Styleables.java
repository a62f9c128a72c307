package com.bradaria.app;

import com.bradaria.ucapp.R;

/**
 * Attribute sets of the app's custom views, by the names the code uses.
 */
public final class Styleables {
    /** LearnTaskTextView: 0 image resource, 1 text, 2 text colour resource. */
    public static final int[] LearnTaskTextView = R.styleable.LearnTaskTextView;

    private Styleables() {
    }
}
