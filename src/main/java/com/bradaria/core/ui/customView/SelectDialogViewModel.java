/*
 * Shows a bottom sheet from the dialog_select data-binding layout, with one tappable row per title
 * and a cancel row below them. Items and the cancel text can be added before or after the dialog
 * is created. Before onCreate they are only stored in titles and callbacks, and onCreate then
 * builds a row for each stored item. After that, addItem and setCancelText update the inflated
 * views directly. Tapping a row passes the dialog to its callback without closing it, while the
 * cancel row calls cancel().
 */
package com.bradaria.core.ui.customView;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradaria.core.databinding.DialogSelectBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet with a list of choices and a cancel row (layout dialog_select). Each choice calls
 * its {@link Callback}; the callback decides whether the sheet closes.
 */
public class SelectDialogViewModel extends Dialog {

    public interface Callback {
        void onClick(SelectDialogViewModel model);
    }

    /**
     * Kept parallel to callbacks: the title and the callback at the same index belong to one row.
     */
    private final List<CharSequence> titles = new ArrayList<>();
    private final List<Callback> callbacks = new ArrayList<>();
    private CharSequence cancelText;
    /**
     * Null until onCreate inflates the layout; methods check it to decide whether a row can be
     * added now or must wait.
     */
    private DialogSelectBinding binding;

    public SelectDialogViewModel(Context context) {
        super(context);
        // A window feature has to be requested before the content view is set, so this is done in
        // the constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void addItem(CharSequence title, Callback callback) {
        titles.add(title);
        callbacks.add(callback);
        if (binding != null) {
            // The new item is the last one, so its index is size - 1; rows added after creation
            // appear below the existing ones.
            addItemView(titles.size() - 1);
        }
    }

    public void setCancelText(CharSequence text) {
        cancelText = text;
        if (binding != null) {
            binding.tvCancel.setText(text);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogSelectBinding.inflate(LayoutInflater.from(getContext()));
        binding.setViewModel(this);
        setContentView(binding.getRoot());
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        // Builds rows for every item added before the dialog was created, in the order they were
        // added.
        for (int i = 0; i < titles.size(); i++) {
            addItemView(i);
        }
        if (cancelText != null) {
            binding.tvCancel.setText(cancelText);
        }
        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
    }

    /**
     * Creates one centered 16sp row, 48 dp tall, for the item at index; the captured index is used
     * to look up the callback at tap time.
     */
    private void addItemView(final int index) {
        TextView item = new TextView(getContext());
        item.setText(titles.get(index));
        item.setGravity(Gravity.CENTER);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                getContext().getResources().getDisplayMetrics());
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Callback callback = callbacks.get(index);
                // A null callback is allowed and makes the row do nothing when tapped.
                if (callback != null) {
                    callback.onClick(SelectDialogViewModel.this);
                }
            }
        });
        binding.layoutItems.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }
}
