/*
 * Builds a bottom-docked list dialog in code from the values held in SelectDialogBuilder. The
 * constructor lays out one white 50 dp row per item, with 1 px gaps that let the grey background
 * show, followed by a cancel row set off by an 8 dp gap. It then pins the window to the bottom
 * edge at full width. Tapping an item dismisses the dialog and calls onItemSelected and then
 * onItemClick with the item's index; the cancel row only dismisses. When a listener is set, any
 * dismissal, including back or an outside tap, reaches onDismiss.
 */
package com.bradaria.core.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A menu that slides up from the bottom: one row per item and a cancel row. Tapping an item
 * closes the menu and reports the item's index.
 */
public class BaseSelectDialog extends Dialog {

    /**
     * All three methods have empty defaults, so a caller overrides only the ones it needs; both
     * item methods receive the same index for each tap.
     */
    public interface SelectDialogListener {
        default void onItemSelected(int index) {
        }

        default void onItemClick(int index) {
        }

        default void onDismiss() {
        }
    }

    private final SelectDialogBuilder builder;

    protected BaseSelectDialog(SelectDialogBuilder builder) {
        super(builder.context);
        this.builder = builder;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(buildContent());
        // Registered as the dismiss listener, so it fires however the dialog closes; a caller that
        // needs to react to cancel uses onDismiss.
        setOnDismissListener(d -> {
            if (builder.listener != null) {
                builder.listener.onDismiss();
            }
        });
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // Bottom gravity plus full width and content height make the list sit along the bottom
            // edge of the screen.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    private View buildContent() {
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // The light grey shows through the 1 px bottom margins between rows and the 8 dp gap above
        // cancel, so it acts as the dividers.
        root.setBackgroundColor(0xFFF2F2F2);
        for (int i = 0; i < builder.items.length; i++) {
            final int index = i;
            // The check mark is appended only when checkable is on and the index matches. For
            // example, items {"A", "B"} with checkedIndex 1 show "B  ✓"; the default -1, or any
            // out-of-range index, marks nothing.
            boolean checked = builder.checkable && i == builder.checkedIndex;
            TextView row = row(checked ? builder.items[i] + "  \u2713" : builder.items[i]);
            row.setOnClickListener(v -> {
                // Dismiss comes before the callbacks; both callbacks are called, onItemSelected
                // first.
                dismiss();
                if (builder.listener != null) {
                    builder.listener.onItemSelected(index);
                    builder.listener.onItemClick(index);
                }
            });
            LinearLayout.LayoutParams lp = rowParams();
            lp.bottomMargin = 1;
            root.addView(row, lp);
        }
        TextView cancel = row(builder.cancelText);
        // Cancel calls no item callback, but onDismiss still fires through the dismiss listener.
        cancel.setOnClickListener(v -> dismiss());
        LinearLayout.LayoutParams lp = rowParams();
        lp.topMargin = DensityUtils.dp2px(context, 8);
        root.addView(cancel, lp);
        return root;
    }

    private TextView row(CharSequence text) {
        TextView row = new TextView(getContext());
        row.setText(text);
        row.setTextSize(16);
        row.setTextColor(0xFF333333);
        row.setGravity(Gravity.CENTER);
        row.setBackgroundColor(Color.WHITE);
        return row;
    }

    private LinearLayout.LayoutParams rowParams() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(getContext(), 50));
    }

    public static class SelectDialogBuilder {
        private final Context context;
        /**
         * With no items set, only the cancel row appears.
         */
        private String[] items = new String[0];
        private CharSequence cancelText = "取消";
        private SelectDialogListener listener;
        private boolean checkable;
        /**
         * -1 means no item is marked.
         */
        private int checkedIndex = -1;

        public SelectDialogBuilder(Context context) {
            this.context = context;
        }

        public SelectDialogBuilder setItems(String... items) {
            // A null varargs array is stored as an empty one, so the row loop never sees null.
            this.items = items == null ? new String[0] : items;
            return this;
        }

        public SelectDialogBuilder setCancelText(CharSequence text) {
            this.cancelText = text;
            return this;
        }

        public SelectDialogBuilder setListener(SelectDialogListener listener) {
            this.listener = listener;
            return this;
        }

        /** When set, the item at {@link #setCheckedIndex(int)} shows a check mark. */
        public SelectDialogBuilder setCheckable(boolean checkable) {
            this.checkable = checkable;
            return this;
        }

        public SelectDialogBuilder setCheckedIndex(int index) {
            this.checkedIndex = index;
            return this;
        }

        /**
         * Neither create nor build shows the dialog; call show on the result.
         */
        public BaseSelectDialog create() {
            return build();
        }

        public BaseSelectDialog build() {
            return new BaseSelectDialog(this);
        }
    }
}
