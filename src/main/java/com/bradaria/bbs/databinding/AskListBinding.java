/*
 * Declares the list and no-network views and the AskListViewModel slot for the question list
 * layout. It creates the binding by inflating activity_asklist or by binding an existing root view
 * of that layout, always with DataBindingUtil's default component. The concrete subclass fills in
 * the view fields and implements setViewModel.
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
import com.bradaria.bbs.ask.AskListViewModel;
import com.bradaria.core.PostRecyclerView;
import com.bradaria.core.ui.SunlandNoNetworkLayout;

/**
 * Base binding for the question list screen: the list, the no-network view shown while the
 * model has no content, and the ask button.
 */
public abstract class AskListBinding extends ViewDataBinding {
    @NonNull
    public final PostRecyclerView listView;
    @NonNull
    public final SunlandNoNetworkLayout noNetworkLayout;

    /**
     * Written by the subclass's setViewModel; getViewModel returns it unchanged, null before any
     * model is set.
     */
    @Bindable
    protected AskListViewModel viewModel;

    protected AskListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        PostRecyclerView listView, SunlandNoNetworkLayout noNetworkLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listView = listView;
        this.noNetworkLayout = noNetworkLayout;
    }

    public abstract void setViewModel(@Nullable AskListViewModel viewModel);

    @Nullable
    public AskListViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static AskListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Takes no component argument; the default component is always used.
        return ViewDataBinding.<AskListBinding>inflateInternal(inflater, R.layout.activity_asklist, root, attachToRoot,
            DataBindingUtil.getDefaultComponent());
    }

    public static AskListBinding bind(@NonNull View view) {
        // The view must be the root of an activity_asklist layout.
        return (AskListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_asklist);
    }
}
