/*
 * Builds an alert dialog entirely in code from the settings gathered in DialogBuilder. The
 * builder's create, build or show passes itself to the constructor. The constructor applies the
 * cancel behaviour, calls buildContent to lay out the title, message, divider and button row, and
 * then sizes the window to 80% of the screen width. The window background is transparent so that
 * the rounded white panel shows. Each button is a TextView whose click either hands the dialog to
 * a DialogClickListener, or dismisses and then calls a plain View.OnClickListener. Builder fields
 * are read only while the dialog is being constructed.
 */
package com.bradaria.core.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A simple alert dialog: optional title, a message, and one or two buttons (negative on the left,
 * positive on the right). A button closes the dialog and then runs its listener. Build it with
 * {@link DialogBuilder}; "confirm" and "cancel" are other names of positive and negative.
 */
public class BaseDialog extends Dialog {

    /** A button listener that also gets the dialog (which stays open until it is dismissed). */
    public interface DialogClickListener {
        /**
         * When this listener is set for a button, that button does not dismiss, and the plain
         * View.OnClickListener for the same side is never called.
         */
        void onClick(Dialog dialog);
    }

    /**
     * ARGB colours for, in order: the title and negative button text, message text under a title,
     * positive button text, and the 1 px dividers.
     */
    private static final int COLOR_TEXT = 0xFF333333;
    private static final int COLOR_MESSAGE = 0xFF666666;
    private static final int COLOR_POSITIVE = 0xFFCE0000;
    private static final int COLOR_DIVIDER = 0xFFE5E5E5;

    /**
     * Read by buildContent, which runs from the constructor; the button lambdas capture their
     * listeners as parameters, so later changes to the builder do not reach a dialog already
     * built.
     */
    private final DialogBuilder builder;

    protected BaseDialog(DialogBuilder builder) {
        super(builder.context);
        this.builder = builder;
        // Must come before setContentView, because Dialog rejects requestWindowFeature once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(builder.cancelable);
        // One flag drives both back-press and outside-tap cancelling, so a non-cancelable dialog
        // closes only through its buttons or through code.
        setCanceledOnTouchOutside(builder.cancelable);
        if (builder.cancelListener != null) {
            // Runs only for a cancel (back or outside tap); the buttons call dismiss, which does
            // not trigger an OnCancelListener.
            setOnCancelListener(builder.cancelListener);
        }
        setContentView(buildContent());
        Window window = getWindow();
        if (window != null) {
            // The transparent window background lets the rounded corners of the content's
            // GradientDrawable show instead of the theme's rectangular frame.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // The width is 80% of the screen width in pixels, truncated: a 1080 px wide screen
            // gives an 864 px window; the height follows the content.
            window.setLayout((int) (DensityUtils.getScreenWidth(getContext()) * 0.8f),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private View buildContent() {
        Context context = getContext();
        // 20 dp padding shared by the title and the message; the title has no bottom padding
        // because the message's top padding supplies the gap.
        int pad = DensityUtils.dp2px(context, 20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(DensityUtils.dp2px(context, 8f));
        root.setBackground(bg);

        // The title row is added only for non-empty text, so an untitled dialog starts with the
        // message.
        if (!TextUtils.isEmpty(builder.title)) {
            TextView title = new TextView(context);
            title.setText(builder.title);
            title.setTextSize(17);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setTextColor(COLOR_TEXT);
            title.setGravity(Gravity.CENTER);
            title.setPadding(pad, pad, pad, 0);
            root.addView(title, matchWrap());
        }
        if (!TextUtils.isEmpty(builder.message)) {
            TextView message = new TextView(context);
            String text = builder.message.toString();
            // Text counts as HTML when it contains both '<' and '>' anywhere, e.g. "a<b>c".
            // Newlines become <br> first, because Html.fromHtml folds raw line breaks into spaces.
            // The plain path passes the original CharSequence, so its spans survive.
            boolean html = text.contains("<") && text.contains(">");
            message.setText(html ? Html.fromHtml(text.replace("\n", "<br>")) : builder.message);
            message.setTextSize(15);
            // Without a title, the message uses the darker title colour instead of the lighter
            // message colour.
            message.setTextColor(TextUtils.isEmpty(builder.title) ? COLOR_TEXT : COLOR_MESSAGE);
            // Defaults to Gravity.CENTER in the builder; only the message follows this setting.
            message.setGravity(builder.messageGravity);
            message.setPadding(pad, pad, pad, pad);
            // Adds 3 dp of extra space between lines, with a line-height multiplier of 1.
            message.setLineSpacing(DensityUtils.dp2px(context, 3f), 1f);
            root.addView(message, matchWrap());
        }

        // A 1 px horizontal rule above the button row; it is always added, even when the title and
        // message are both empty.
        View line = new View(context);
        line.setBackgroundColor(COLOR_DIVIDER);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        int height = DensityUtils.dp2px(context, 48);
        boolean hasNegative = !TextUtils.isEmpty(builder.negativeText);
        // A positive button appears when it has text or when there is no negative button, so the
        // dialog always has at least one button. With neither text set, a single positive button
        // shows the default label; with only negative text set, only the negative button shows.
        boolean hasPositive = !TextUtils.isEmpty(builder.positiveText) || !hasNegative;
        if (hasNegative) {
            // Zero width with weight 1 makes two buttons split the row equally, and a single
            // button fills it.
            buttons.addView(button(builder.negativeText, COLOR_TEXT, builder.negativeListener, builder.negativeDialogListener),
                    new LinearLayout.LayoutParams(0, height, 1f));
        }
        // The vertical 1 px divider is added only when both buttons are present.
        if (hasNegative && hasPositive) {
            View divider = new View(context);
            divider.setBackgroundColor(COLOR_DIVIDER);
            buttons.addView(divider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (hasPositive) {
            // Falls back to the built-in default label when only the "no negative button" rule
            // made this button appear.
            CharSequence text = TextUtils.isEmpty(builder.positiveText) ? "确定" : builder.positiveText;
            buttons.addView(button(text, COLOR_POSITIVE, builder.positiveListener, builder.positiveDialogListener),
                    new LinearLayout.LayoutParams(0, height, 1f));
        }
        root.addView(buttons, matchWrap());
        return root;
    }

    /**
     * Creates one button; when both listeners are given, dialogListener takes precedence over
     * listener.
     */
    private TextView button(CharSequence text, int color, View.OnClickListener listener,
                            DialogClickListener dialogListener) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextSize(16);
        button.setTextColor(color);
        button.setGravity(Gravity.CENTER);
        // With a dialog listener, the dialog stays open and the plain listener is skipped.
        // Otherwise dismiss runs first, so the plain listener runs with the dialog already closing
        // and may open another dialog.
        button.setOnClickListener(v -> {
            if (dialogListener != null) {
                dialogListener.onClick(this);
                return;
            }
            dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
        return button;
    }

    private static LinearLayout.LayoutParams matchWrap() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Many setters are alternative names that write the same field; for example, the last call
     * among setPositiveText, setConfirmText, setPositiveButton and setRightText wins.
     */
    public static class DialogBuilder {
        private final Context context;
        private CharSequence title;
        private CharSequence message;
        private int messageGravity = Gravity.CENTER;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private View.OnClickListener positiveListener;
        private View.OnClickListener negativeListener;
        private DialogClickListener positiveDialogListener;
        private DialogClickListener negativeDialogListener;
        /**
         * Applied to both back-press and outside-tap cancelling.
         */
        private boolean cancelable = true;
        private DialogInterface.OnCancelListener cancelListener;

        public DialogBuilder(Context context) {
            this.context = context;
        }

        public DialogBuilder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public DialogBuilder setTitle(int resId) {
            // Resolves the string immediately, using the builder's context.
            return setTitle(context.getString(resId));
        }

        public DialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public DialogBuilder setMessage(int resId) {
            return setMessage(context.getString(resId));
        }

        /**
         * Same as setMessage(int).
         */
        public DialogBuilder setMessageRes(int resId) {
            return setMessage(resId);
        }

        public DialogBuilder setMessageGravity(int gravity) {
            this.messageGravity = gravity;
            return this;
        }

        /**
         * Sets only the message gravity; the title is always centred.
         */
        public DialogBuilder setGravity(int gravity) {
            return setMessageGravity(gravity);
        }

        public DialogBuilder setPositiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public DialogBuilder setConfirmText(CharSequence text) {
            return setPositiveText(text);
        }

        /**
         * Despite its name, this sets only the button text; the listener is set separately.
         */
        public DialogBuilder setPositiveButton(CharSequence text) {
            return setPositiveText(text);
        }

        public DialogBuilder setRightText(CharSequence text) {
            return setPositiveText(text);
        }

        public DialogBuilder setLeftText(CharSequence text) {
            return setNegativeText(text);
        }

        public DialogBuilder setNegativeText(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        public DialogBuilder setCancelText(CharSequence text) {
            return setNegativeText(text);
        }

        public DialogBuilder setPositiveListener(View.OnClickListener listener) {
            this.positiveListener = listener;
            return this;
        }

        public DialogBuilder setPositiveClickListener(View.OnClickListener listener) {
            return setPositiveListener(listener);
        }

        public DialogBuilder setRightClickListener(View.OnClickListener listener) {
            return setPositiveListener(listener);
        }

        public DialogBuilder setConfirmListener(View.OnClickListener listener) {
            return setPositiveListener(listener);
        }

        public DialogBuilder setConfirmClickListener(View.OnClickListener listener) {
            return setPositiveListener(listener);
        }

        public DialogBuilder setOnConfirmListener(View.OnClickListener listener) {
            return setPositiveListener(listener);
        }

        public DialogBuilder setOnConfirmClickListener(View.OnClickListener listener) {
            return setPositiveListener(listener);
        }

        /** The listener decides itself when the dialog closes. */
        public DialogBuilder setPositiveDialogListener(DialogClickListener listener) {
            this.positiveDialogListener = listener;
            return this;
        }

        public DialogBuilder setNegativeListener(View.OnClickListener listener) {
            this.negativeListener = listener;
            return this;
        }

        public DialogBuilder setCancelListener(View.OnClickListener listener) {
            return setNegativeListener(listener);
        }

        public DialogBuilder setLeftClickListener(View.OnClickListener listener) {
            return setNegativeListener(listener);
        }

        /** Called when the dialog is closed with back or a tap outside (not by a button). */
        public DialogBuilder setOnCancelListener(DialogInterface.OnCancelListener listener) {
            this.cancelListener = listener;
            return this;
        }

        public DialogBuilder setNegativeDialogListener(DialogClickListener listener) {
            this.negativeDialogListener = listener;
            return this;
        }

        public DialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Each call builds a new dialog from the current builder values, so one builder can create
         * several dialogs.
         */
        public BaseDialog create() {
            return new BaseDialog(this);
        }

        public BaseDialog build() {
            return create();
        }

        /**
         * Shows the dialog immediately, so the builder's context must be able to host a dialog
         * window, such as an Activity.
         */
        public BaseDialog show() {
            BaseDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
