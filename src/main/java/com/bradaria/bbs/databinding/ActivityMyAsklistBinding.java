/*
 * Declares the my-questions screen binding: a typed list field plus a viewModel that subclasses
 * store through setViewModel. The binding is obtained by inflating activity_my_asklist under an
 * optional parent or by binding an existing view; the overloads without a component pass
 * DataBindingUtil's default component on.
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
 * Base type for the activity_my_asklist layout.
 */
public abstract class ActivityMyAsklistBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @Bindable
    protected com.bradaria.bbs.askteacher.MyAskListViewModel viewModel;

    protected ActivityMyAsklistBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    /**
     * The subclass stores the value, marks it dirty and schedules a rebind.
     */
    public abstract void setViewModel(@Nullable com.bradaria.bbs.askteacher.MyAskListViewModel viewModel);

    @Nullable
    public com.bradaria.bbs.askteacher.MyAskListViewModel getViewModel() {
        // Returns whatever was last set, which is null before any model is given.
        return viewModel;
    }

    @NonNull
    public static ActivityMyAsklistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMyAsklistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // The type argument lets inflateInternal return this binding type without a cast.
        return ViewDataBinding.<ActivityMyAsklistBinding>inflateInternal(inflater, R.layout.activity_my_asklist, root, attachToRoot, component);
    }

    public static ActivityMyAsklistBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMyAsklistBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityMyAsklistBinding) bind(component, view, R.layout.activity_my_asklist);
    }
}
