/*
 * Base binding type for the title layout: it holds the title TextView and inflates
 * R.layout.view_exp_title through the data binding runtime, casting the result to this type.
 */
package com.bradaria.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bradaria.course.R;

public abstract class ViewExpTitleBinding extends ViewDataBinding {
    @NonNull
    public final TextView title;

    protected ViewExpTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView title
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
    }

    /**
     * Delegates with the default binding component from DataBindingUtil.
     */
    @NonNull
    public static ViewExpTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewExpTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and builds its binding in one step; attachToRoot
        // follows the usual LayoutInflater rules.
        return (ViewExpTitleBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_exp_title, root, attachToRoot, component);
    }
}
