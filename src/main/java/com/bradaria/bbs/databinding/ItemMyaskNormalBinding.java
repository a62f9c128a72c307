/*
 * Declares the two variables of the item_myask_normal layout, an ask entry and the list view
 * model, together with the static ways to obtain a binding. The fields are written only through
 * the abstract setters a subclass implements; the getters return them as stored. inflate builds a
 * new view tree for the layout, while bind wraps a view already inflated from it.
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
 * Base type for the item_myask_normal layout.
 */
public abstract class ItemMyaskNormalBinding extends ViewDataBinding {
    @Bindable
    protected com.bradaria.core.greendao.entity.AskTeacherEntity askEntry;
    @Bindable
    protected com.bradaria.bbs.askteacher.MyAskListViewModel viewModel;

    protected ItemMyaskNormalBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Setting a variable does not touch the views at once; the implementation records a dirty bit
     * and schedules a rebind.
     */
    public abstract void setAskEntry(@Nullable com.bradaria.core.greendao.entity.AskTeacherEntity askEntry);

    @Nullable
    public com.bradaria.core.greendao.entity.AskTeacherEntity getAskEntry() {
        return askEntry;
    }

    public abstract void setViewModel(@Nullable com.bradaria.bbs.askteacher.MyAskListViewModel viewModel);

    @Nullable
    public com.bradaria.bbs.askteacher.MyAskListViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static ItemMyaskNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemMyaskNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        return ViewDataBinding.<ItemMyaskNormalBinding>inflateInternal(inflater, R.layout.item_myask_normal, root, attachToRoot, component);
    }

    /**
     * The view must be the root of an item_myask_normal layout; the default binding component is
     * used.
     */
    public static ItemMyaskNormalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemMyaskNormalBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemMyaskNormalBinding) bind(component, view, R.layout.item_myask_normal);
    }
}
