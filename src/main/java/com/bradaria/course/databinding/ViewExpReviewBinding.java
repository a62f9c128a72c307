/*
 * Base binding type for the review layout: it exposes the container view and provides inflate
 * factories that return the binding the data binding runtime builds for R.layout.view_exp_review.
 */
package com.bradaria.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bradaria.course.R;

public abstract class ViewExpReviewBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;

    protected ViewExpReviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }

    /**
     * Uses the process-wide default binding component from DataBindingUtil, which is null unless
     * one was set there.
     */
    @NonNull
    public static ViewExpReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewExpReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because the runtime maps this layout id to a subclass of this type.
        return (ViewExpReviewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_exp_review, root, attachToRoot, component);
    }
}
