/*
 * Declares the one variable of the item_myask_title layout, the title text, with a getter that
 * returns the stored value and an abstract setter a subclass implements to record the change.
 * inflate creates the layout's views and bind wraps views already inflated from it; both use the
 * default binding component unless one is passed.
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
 * Base type for the item_myask_title layout.
 */
public abstract class ItemMyaskTitleBinding extends ViewDataBinding {
    @Bindable
    protected String titleText;

    protected ItemMyaskTitleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setTitleText(@Nullable String titleText);

    @Nullable
    public String getTitleText() {
        return titleText;
    }

    @NonNull
    public static ItemMyaskTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMyaskTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        return ViewDataBinding.<ItemMyaskTitleBinding>inflateInternal(inflater, R.layout.item_myask_title, root, attachToRoot, component);
    }

    /**
     * The view must be the root of an item_myask_title layout; the result is cast to this type.
     */
    public static ItemMyaskTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMyaskTitleBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemMyaskTitleBinding) bind(component, view, R.layout.item_myask_title);
    }
}
