/*
 * Declares the binding for the group work layout, which holds its RecyclerView and its no-network
 * layout view and has no bindable variables. The inflate methods inflate
 * R.layout.fragment_group_work into an optional parent.
 */
package com.bradaria.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.core.ui.SunlandNoNetworkLayout;
import com.bradaria.course.R;

public abstract class FragmentGroupWorkBinding extends ViewDataBinding {

    /**
     * Both views are found by their layout ids rather than by binding expressions, and the
     * subclass places them through its id table.
     */
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SunlandNoNetworkLayout noNetworkLayout;

    protected FragmentGroupWorkBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , SunlandNoNetworkLayout noNetworkLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.noNetworkLayout = noNetworkLayout;
    }
    @NonNull
    public static FragmentGroupWorkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentGroupWorkBinding inflate(@NonNull LayoutInflater inflater
        , @Nullable ViewGroup root, boolean attachToRoot
        , @Nullable Object bindingComponent) {
        return (FragmentGroupWorkBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_group_work, root, attachToRoot, bindingComponent);
    }
}
