/*
 * Connects FavoriteActivity's fields to the views in its layout by id and routes clicks on four of
 * those views to the activity's onClick. The constructor does all lookups and listener setup at
 * once. Each lookup goes through ButterKnife's required-view helpers, so a missing id or wrong
 * view type fails right away with a message naming the field. Clicks are wrapped in
 * DebouncingOnClickListener, which drops rapid repeat clicks. unbind reverses everything: it nulls
 * the activity's fields, detaches the listeners, and throws if called a second time.
 */
package com.bradaria.course.ui.vip.exercise;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradaria.course.R;

public class FavoriteActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind. A null value is how a repeated unbind is detected.
     */
    private FavoriteActivity target;

    /**
     * These four views are kept only so unbind can remove their click listeners later.
     */
    private View labelView;
    private View searchButtonView;
    private View selectAllView;
    private View removeView;

    @UiThread
    public FavoriteActivity_ViewBinding(final FavoriteActivity target, View source) {
        this.target = target;

        View view;
        target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", SwipeMenuRecyclerView.class);
        target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'mSearchEdit'", EditText.class);
        // The label icon is both stored as a field and wired to onClick, so one lookup serves
        // both.
        view = Utils.findRequiredView(source, R.id.iv_label, "field 'mLabel' and method 'onClick'");
        target.mLabel = Utils.castView(view, R.id.iv_label, "field 'mLabel'", ImageView.class);
        labelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mReLayout = Utils.findRequiredViewAsType(source, R.id.reLayout_favorite, "field 'mReLayout'", RelativeLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mBottomBar = Utils.findRequiredView(source, R.id.bottomBar, "field 'mBottomBar'");
        target.mEmptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'mEmptyView'");
        view = Utils.findRequiredView(source, R.id.text_search, "field 'mSearchBtn' and method 'onClick'");
        target.mSearchBtn = Utils.castView(view, R.id.text_search, "field 'mSearchBtn'", TextView.class);
        searchButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mProgressBar = Utils.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'");
        // Select-all and remove are wired for clicks only and have no field in the activity.
        view = Utils.findRequiredView(source, R.id.text_selectAll, "method 'onClick'");
        selectAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_remove, "method 'onClick'");
        removeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FavoriteActivity target = this.target;
        // A second unbind finds target already null and throws rather than clearing again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mList = null;
        target.mSearchEdit = null;
        target.mLabel = null;
        target.mReLayout = null;
        target.mToolbar = null;
        target.mBottomBar = null;
        target.mEmptyView = null;
        target.mSearchBtn = null;
        target.mProgressBar = null;

        // Detaching the listeners drops their references to the activity held through the final
        // target parameter.
        labelView.setOnClickListener(null);
        labelView = null;
        searchButtonView.setOnClickListener(null);
        searchButtonView = null;
        selectAllView.setOnClickListener(null);
        selectAllView = null;
        removeView.setOnClickListener(null);
        removeView = null;
    }
}
