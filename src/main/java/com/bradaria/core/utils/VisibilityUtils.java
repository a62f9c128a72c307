package com.bradaria.core.utils;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Helpers that data-binding code calls to set view state from model values.
 */
public final class VisibilityUtils {

    private VisibilityUtils() {
    }

    /** VISIBLE for true, GONE for false. */
    public static int getVisibility(boolean visible) {
        return visible ? View.VISIBLE : View.GONE;
    }

    public static int toVisibility(boolean visible) {
        return getVisibility(visible);
    }

    public static void setCornerRadius(SimpleDraweeView view, float radiusDp) {
        com.bradaria.core.util.VisibilityUtils.setCornerRadius(view, radiusDp);
    }

    /**
     * Makes the children of {@code indicator} follow the pager: the child at the current page is
     * selected, the others are not.
     */
    public static void bindViewPager(View indicator, ViewPager pager) {
        if (!(indicator instanceof ViewGroup) || pager == null) {
            return;
        }
        ViewGroup group = (ViewGroup) indicator;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(group, position);
            }
        });
        select(group, pager.getCurrentItem());
    }

    private static void select(ViewGroup group, int position) {
        for (int i = 0; i < group.getChildCount(); i++) {
            group.getChildAt(i).setSelected(i == position);
        }
    }
}
