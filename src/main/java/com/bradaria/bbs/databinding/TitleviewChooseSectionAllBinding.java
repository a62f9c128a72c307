/*
 * Binding for the titleview_choose_section_all layout, which has no variables or observables;
 * callers create it through the static inflate methods.
 */
package com.bradaria.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradaria.bbs.R;

public abstract class TitleviewChooseSectionAllBinding extends ViewDataBinding {

    protected TitleviewChooseSectionAllBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static TitleviewChooseSectionAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses whatever default DataBindingComponent DataBindingUtil holds, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TitleviewChooseSectionAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout and casts the binding the library creates for it, passing the
        // component through unchanged.
        return (TitleviewChooseSectionAllBinding) ViewDataBinding.inflateInternal(inflater, R.layout.titleview_choose_section_all, root, attachToRoot, component);
    }
}
