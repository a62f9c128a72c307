/*
 * Shows a full-screen, translucent sequence of images at most once per page key. show() checks a
 * flag in private shared preferences and sets it before the dialog appears. onCreate builds a
 * single ImageView on a dimmed window, and each tap on it moves index to the next image until the
 * list runs out and the dialog dismisses itself. setGuideImages has to be called before show():
 * with an empty array show() returns without displaying anything, and onCreate reads images[0].
 */
package com.bradaria.core.ui.customView;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

/**
 * Full-screen guide pictures shown once per page: each tap shows the next picture, the last tap
 * closes it. The page key remembers that the guide was seen.
 */
public class GuideDialog extends Dialog {

    /**
     * Preferences file holding one boolean per page key; true means the guide for that page has
     * already been shown.
     */
    private static final String PREFS = "core_guide_dialog";

    private final String pageKey;
    private int[] images = new int[0];
    /**
     * Index in images of the picture on screen; onCreate shows images[0] and each tap increments
     * it.
     */
    private int index;
    private ImageView imageView;

    public GuideDialog(Context context, String pageKey) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        this.pageKey = pageKey;
    }

    public void setGuideImages(int... images) {
        // A null argument becomes an empty array, which makes show() do nothing.
        this.images = images == null ? new int[0] : images;
    }

    @Override
    public void show() {
        SharedPreferences prefs = getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // Returns silently when there is nothing to show or the flag for this key is already true.
        if (images.length == 0 || prefs.getBoolean(pageKey, false)) {
            return;
        }
        // The flag is written before super.show(), so the guide counts as seen even if the user
        // never taps through it; apply() saves in the background.
        prefs.edit().putBoolean(pageKey, true).apply();
        super.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#99000000")));
        }
        imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        setContentView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setImageResource(images[0]);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                index++;
                // Example with three images: the first two taps move index to 1 and 2 and show
                // those images; the third tap makes index 3, which is not below 3, so the dialog
                // closes.
                if (index < images.length) {
                    imageView.setImageResource(images[index]);
                } else {
                    dismiss();
                }
            }
        });
    }
}
