/*
 * Declares the data-binding class for the feed advertisement item. Its static inflate methods
 * build an instance from R.layout.item_feed_ad. It exposes the included divider binding and holds
 * the FeedAdViewModel variable, which a concrete subclass applies to the views when setViewModel
 * is called.
 */
package com.bradaria.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradaria.bbs.R;
import com.bradaria.bbs.feed.FeedAdViewModel;

public abstract class ItemFeedAdBinding extends ViewDataBinding {

    @NonNull
    public final LayoutFeedDividerBinding feedDivider;

    @Bindable
    protected FeedAdViewModel viewModel;

    protected ItemFeedAdBinding(Object _bindingComponent, View _root,
        int _localFieldCount, LayoutFeedDividerBinding feedDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.feedDivider = feedDivider;
        // Marks the divider as contained, so its rebind requests are routed through this binding.
        setContainedBinding(this.feedDivider);
    }
    public abstract void setViewModel(@Nullable FeedAdViewModel viewModel);
    @NonNull
    public static ItemFeedAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component when the caller supplies none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemFeedAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        return ViewDataBinding.<ItemFeedAdBinding>inflateInternal(inflater, R.layout.item_feed_ad, root, attachToRoot, component);
    }
}
