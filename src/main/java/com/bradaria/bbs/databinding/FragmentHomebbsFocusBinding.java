/*
 * Holds the views of the focus-feed page and its bindable FocusFeedController, and inflates the
 * fragment_homebbs_focus layout into a binding through DataBindingUtil.
 */
package com.bradaria.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradaria.bbs.R;
import com.bradaria.bbs.homecommunity.HomeBBSFocusFragment;
import com.bradaria.core.PostRecyclerView;
import com.bradaria.core.ui.SunlandNoNetworkLayout;

public abstract class FragmentHomebbsFocusBinding extends ViewDataBinding {

    @NonNull
    public final PostRecyclerView listView;
    @NonNull
    public final TextView tvUnreadToast;
    /**
     * The controller whose loadFinished observable drives the no-network layout; it is assigned
     * through setFragment.
     */
    @Bindable
    protected HomeBBSFocusFragment.FocusFeedController fragment;
    @NonNull
    public final SunlandNoNetworkLayout noNetworkLayout;

    protected FragmentHomebbsFocusBinding(Object _bindingComponent, View _root,
                                          int _localFieldCount, PostRecyclerView listView,
                                          TextView tvUnreadToast, SunlandNoNetworkLayout noNetworkLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listView = listView;
        this.tvUnreadToast = tvUnreadToast;
        this.noNetworkLayout = noNetworkLayout;
    }

    @NonNull
    public static FragmentHomebbsFocusBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default binding component that is currently set on DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentHomebbsFocusBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller adds the root view itself.
        return (FragmentHomebbsFocusBinding)inflateInternal(inflater, R.layout.fragment_homebbs_focus, null, false, component);
    }

    /**
     * The implementation accepts this controller through setVariable under BR.handler.
     */
    public abstract void setFragment(@Nullable HomeBBSFocusFragment.FocusFeedController fragment);
}
