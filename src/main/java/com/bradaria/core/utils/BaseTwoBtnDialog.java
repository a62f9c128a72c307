/*
 * Wraps BaseDialog.DialogBuilder in a narrower builder that calls the negative side left and the
 * positive side right, then builds a BaseTwoBtnDialog with BaseDialog's layout unchanged. Which
 * buttons appear follows BaseDialog's rules: with only left text set, only the left button shows;
 * with neither set, a single right button shows the default label.
 */
package com.bradaria.core.utils;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;

/**
 * A question with two buttons: the left one (e.g. "放弃") and the right one (e.g. "保留").
 */
public class BaseTwoBtnDialog extends BaseDialog {

    protected BaseTwoBtnDialog(DialogBuilder builder) {
        super(builder);
    }

    public static class Builder {
        private final BaseDialog.DialogBuilder builder;

        public Builder(Context context) {
            builder = new BaseDialog.DialogBuilder(context);
        }

        /** {@code themeResId} styles the dialog window (0 for the default). */
        public Builder(Context context, int themeResId) {
            // A theme id of 0 keeps the given context; otherwise the context is wrapped so that
            // views created for the dialog resolve the theme's attributes.
            this(themeResId == 0 ? context : new ContextThemeWrapper(context, themeResId));
        }

        public Builder setContent(CharSequence content) {
            builder.setMessage(content);
            return this;
        }

        public Builder setLeftText(CharSequence text) {
            builder.setNegativeText(text);
            return this;
        }

        public Builder setLeftListener(View.OnClickListener listener) {
            builder.setNegativeListener(listener);
            return this;
        }

        public Builder setRightText(CharSequence text) {
            builder.setPositiveText(text);
            return this;
        }

        public Builder setRightListener(View.OnClickListener listener) {
            builder.setPositiveListener(listener);
            return this;
        }

        /**
         * Each build makes a new dialog from the shared inner builder; nothing is shown until show
         * is called.
         */
        public BaseTwoBtnDialog build() {
            return new BaseTwoBtnDialog(builder);
        }
    }
}
