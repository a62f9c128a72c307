/*
 * Declares the bindable view model slot for a feed topic item and the static entry points that
 * return a binding for the item_feed_topic layout. Callers either inflate a new view tree or bind
 * one that already exists, then pass a FeedTopicViewModel to setViewModel, which a subclass
 * implements. getViewModel only reads the shared protected field.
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

/**
 * Base type for the item_feed_topic layout.
 */
public abstract class ItemFeedTopicBinding extends ViewDataBinding {
    /**
     * Written by the subclass's setViewModel and read back by getViewModel; it stays null until a
     * model is set.
     */
    @Bindable
    protected com.bradaria.bbs.feed.FeedTopicViewModel viewModel;

    protected ItemFeedTopicBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable com.bradaria.bbs.feed.FeedTopicViewModel viewModel);

    @Nullable
    public com.bradaria.bbs.feed.FeedTopicViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static ItemFeedTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component on to the deprecated overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemFeedTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        return ViewDataBinding.<ItemFeedTopicBinding>inflateInternal(inflater, R.layout.item_feed_topic, root, attachToRoot, component);
    }

    /**
     * Wraps a view already inflated from item_feed_topic instead of creating a new one.
     */
    public static ItemFeedTopicBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemFeedTopicBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemFeedTopicBinding) bind(component, view, R.layout.item_feed_topic);
    }
}
