/*
 * Declares the exp card binding: a bindable card model whose setter the subclass implements, plus
 * inflate helpers for the view_exp_card layout.
 */
package com.bradaria.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradaria.course.R;
import com.bradaria.course.home.ExpCardView;

public abstract class ViewExpCardBinding extends ViewDataBinding {
    /** The Bindable data members */
    @Bindable
    protected ExpCardView.CardViewModel card;

    /**
     * Setters
     */
    public abstract void setCard(@Nullable ExpCardView.CardViewModel card) ;


    protected ViewExpCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount
        );

    }

    @Deprecated
    @NonNull
    public static ViewExpCardBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.view_exp_card and casts the result; attachToRoot decides whether the
        // new view is added to root.
        return (ViewExpCardBinding)inflateInternal(inflater, R.layout.view_exp_card, root, attachToRoot, component);
    }

    @NonNull
    public static ViewExpCardBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
            // Passes DataBindingUtil's default component, which may be null, to the four-argument
            // overload.
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
