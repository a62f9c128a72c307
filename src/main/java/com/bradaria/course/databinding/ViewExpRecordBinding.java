/*
 * Abstract binding for view_exp_record, exposing a SimpleDraweeView cover and two bindable
 * variables: a PostCourseViewModel in postCourse and a FreeCourseEntity in course. Static inflate
 * methods build the concrete binding from the layout, and a subclass supplies setPostCourse and
 * setCourse.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.bradaria.course.R;
import com.bradaria.course.entity.FreeCourseEntity;
import com.bradaria.course.home.ExpPostCourseView;

public abstract class ViewExpRecordBinding extends ViewDataBinding {
    @NonNull
    public final SimpleDraweeView cover;
    /**
     * These values are written through the abstract setters that a subclass implements.
     */
    @Bindable
    protected ExpPostCourseView.PostCourseViewModel postCourse;
    @Bindable
    protected FreeCourseEntity course;

    protected ViewExpRecordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SimpleDraweeView cover
        , TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.cover = cover;
    }

    public abstract void setPostCourse(@Nullable ExpPostCourseView.PostCourseViewModel postCourse);

    public abstract void setCourse(@Nullable FreeCourseEntity course);

    @NonNull
    public static ViewExpRecordBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent, then defers to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewExpRecordBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup root, boolean attachToRoot,
                                               @Nullable Object component) {
        // Inflates R.layout.view_exp_record. root and attachToRoot behave as in
        // LayoutInflater.inflate.
        return ViewDataBinding.<ViewExpRecordBinding>inflateInternal(inflater, R.layout.view_exp_record, root, attachToRoot, component);
    }
}
