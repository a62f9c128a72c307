/*
 * Abstract binding for view_exp_onlive, exposing the courseName, enterButton and teacherName text
 * views plus a bindable OnliveViewModel in data. Unlike the other layouts here, inflate takes only
 * an inflater. The root is never attached to a parent during inflation, so the caller places it.
 */
package com.bradaria.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradaria.course.R;
import com.bradaria.course.home.ExpOnliveView;

public abstract class ViewExpOnliveBinding extends ViewDataBinding {
    @NonNull
    public final TextView courseName;
    @NonNull
    public final TextView enterButton;
    @NonNull
    public final TextView teacherName;
    /**
     * The subclass reads this both for the two text bindings and for the enter-button click.
     */
    @Bindable
    protected ExpOnliveView.OnliveViewModel data;

    protected ViewExpOnliveBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivTeacher
        , TextView courseName
        , TextView enterButton
        , TextView teacherName
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.courseName = courseName;
        this.enterButton = enterButton;
        this.teacherName = teacherName;
    }

    public abstract void setData(@Nullable ExpOnliveView.OnliveViewModel data);

    @NonNull
    public static ViewExpOnliveBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default DataBindingComponent, then defers to the two-argument overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewExpOnliveBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable Object component) {
        // Inflates R.layout.view_exp_onlive with that fixed null root and false attach flag.
        return ViewDataBinding.<ViewExpOnliveBinding>inflateInternal(inflater, R.layout.view_exp_onlive, null, false, component);
    }
}
