package com.bradaria.core.util;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Helpers that data-binding code calls to set view state from model values.
 */
public final class VisibilityUtils {

    private VisibilityUtils() {
    }

    /** VISIBLE for true, GONE for false. */
    public static int toVisibility(boolean visible) {
        return visible ? View.VISIBLE : View.GONE;
    }

    /** Sets the text and hides the view when the text is empty. */
    public static void bindText(TextView view, CharSequence text) {
        if (view == null) {
            return;
        }
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public static void setSpannedText(TextView view, CharSequence text) {
        if (view != null) {
            view.setText(text == null ? "" : text, TextView.BufferType.SPANNABLE);
        }
    }

    /** Rounds the image corners by {@code radiusDp} density-independent pixels. */
    public static void setCornerRadius(SimpleDraweeView view, float radiusDp) {
        if (view == null) {
            return;
        }
        float px = radiusDp * view.getResources().getDisplayMetrics().density;
        GenericDraweeHierarchy hierarchy = view.getHierarchy();
        hierarchy.setRoundingParams(RoundingParams.fromCornersRadius(px));
    }

    public static void setImageUri(SimpleDraweeView view, String url) {
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            view.setImageURI((Uri) null);
        } else {
            view.setImageURI(Uri.parse(url));
        }
    }

    /**
     * Shows the image at {@code url} (the placeholder while loading or when empty), with corners
     * rounded by {@code radiusDp}. {@code borderDp} greater than 0 draws a border of that width.
     */
    public static void setBindingImageUrl(SimpleDraweeView view, String url, float radiusDp, float borderDp,
                                          Drawable placeholder) {
        if (view == null) {
            return;
        }
        GenericDraweeHierarchy hierarchy = view.getHierarchy();
        if (placeholder != null) {
            hierarchy.setPlaceholderImage(placeholder);
        }
        float density = view.getResources().getDisplayMetrics().density;
        if (radiusDp > 0 || borderDp > 0) {
            RoundingParams params = RoundingParams.fromCornersRadius(radiusDp * density);
            if (borderDp > 0) {
                params.setBorderWidth(borderDp * density);
            }
            hierarchy.setRoundingParams(params);
        }
        setImageUri(view, url);
    }
}
