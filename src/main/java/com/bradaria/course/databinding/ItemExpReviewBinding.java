/*
 * Declares the replay row's binding. It has two text views set once in the constructor and two
 * bindable inputs, the row's click model and its course, whose setters a subclass supplies. Each
 * static inflate overload ends in ViewDataBinding.inflateInternal with item_exp_review. The
 * shorter overloads fill in the default component and, for the one-argument form, no parent.
 */
package com.bradaria.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradaria.course.R;
import com.bradaria.course.entity.FreeCourseEntity;
import com.bradaria.course.home.ExpReviewItemView;

/**
 * Base for item_exp_review: one replay row with its lesson index and name; a tap opens the
 * replay through the click listener.
 */
public abstract class ItemExpReviewBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvIndex;
    @NonNull
    public final TextView tvName;

    @Bindable
    protected ExpReviewItemView.ReviewItemViewModel mClickListener;
    @Bindable
    protected FreeCourseEntity mCourse;

    protected ItemExpReviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvIndex
        , TextView tvName
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvIndex = tvIndex;
        this.tvName = tvName;
    }

    public abstract void setClickListener(@Nullable ExpReviewItemView.ReviewItemViewModel clickListener);

    public abstract void setCourse(@Nullable FreeCourseEntity course);

    @NonNull
    public static ItemExpReviewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the row is not attached and gets no layout params from a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemExpReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the row is added to root; with false, root only supplies layout
        // params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemExpReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast is valid because the layout id is item_exp_review.
        return (ItemExpReviewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_exp_review, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemExpReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemExpReviewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_exp_review, null, false, component);
    }
}
