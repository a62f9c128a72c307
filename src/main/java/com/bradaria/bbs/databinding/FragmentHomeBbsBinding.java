/*
 * Declares typed references to the community tab's tab bar, its three tab titles and its pager,
 * plus a bindable TabViewModel slot named homeBbsData. It creates the binding by inflating
 * fragment_home_bbs or by wrapping an existing root view of that layout. Each overload passes the
 * layout id to the library's internal call. Those without a component argument use
 * DataBindingUtil's default component. A concrete subclass fills in the view fields and implements
 * the setter.
 */
package com.bradaria.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradaria.bbs.R;
import com.bradaria.bbs.homecommunity.HomeBBSFragment.TabViewModel;
import com.bradaria.core.ui.customView.CustomViewPager;

/**
 * Base type for the fragment_home_bbs layout: the community tab's three tab titles, search and
 * publish, above the pager. Its one variable is the tab model.
 */
public abstract class FragmentHomeBbsBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout layoutTabs;
    @NonNull
    public final TextView tvTabFirst;
    @NonNull
    public final TextView tvTabSecond;
    @NonNull
    public final TextView tvTabThird;
    @NonNull
    public final CustomViewPager viewPager;

    /**
     * Written by the subclass's setHomeBbsData and read back unchanged by getHomeBbsData, so it is
     * null until a model is set.
     */
    @Bindable
    protected TabViewModel homeBbsData;

    /**
     * The subclass passes the views from its mapped view array in this parameter order.
     */
    protected FragmentHomeBbsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout layoutTabs, TextView tvTabFirst, TextView tvTabSecond, TextView tvTabThird,
        CustomViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutTabs = layoutTabs;
        this.tvTabFirst = tvTabFirst;
        this.tvTabSecond = tvTabSecond;
        this.tvTabThird = tvTabThird;
        this.viewPager = viewPager;
    }

    public abstract void setHomeBbsData(@Nullable TabViewModel homeBbsData);

    @Nullable
    public TabViewModel getHomeBbsData() {
        return homeBbsData;
    }

    /**
     * Whether the root view is added to the given parent follows the usual LayoutInflater meaning
     * of attachToRoot.
     */
    @NonNull
    public static FragmentHomeBbsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentHomeBbsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        return ViewDataBinding.<FragmentHomeBbsBinding>inflateInternal(inflater, R.layout.fragment_home_bbs, root, attachToRoot, component);
    }

    /**
     * Wraps an existing view rather than inflating; the view must be the root of fragment_home_bbs
     * for the cast to fit.
     */
    public static FragmentHomeBbsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentHomeBbsBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentHomeBbsBinding) bind(component, view, R.layout.fragment_home_bbs);
    }
}
