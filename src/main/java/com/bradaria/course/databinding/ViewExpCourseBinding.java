/*
 * Declares the exp course binding, with two bindable inputs (a presenter model and a course
 * entity) and five public views: cover image, title, enroll button, teacher text and status text.
 * The subclass passes these views in. The static inflate helpers build the binding from the
 * view_exp_course layout, optionally with a data binding component.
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
import com.bradaria.course.home.ExpCourseView;

public abstract class ViewExpCourseBinding extends ViewDataBinding {
    /** The Bindable data members */
    @Bindable
    protected ExpCourseView.CourseViewModel presenter;
    @Bindable
    protected FreeCourseEntity course;

    /** The View Holders */
    @NonNull
    public final SimpleDraweeView cover;
    @NonNull
    public final TextView enrollButton;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView teacherText;
    @NonNull
    public final TextView title;

    /**
     * Setters
     */
    public abstract void setPresenter(@Nullable ExpCourseView.CourseViewModel presenter) ;

    public abstract void setCourse(@Nullable FreeCourseEntity course) ;


    /**
     * The arguments come in the order cover, title, enrollButton, teacherText, statusText, which
     * differs from the field declaration order; the subclass must pass views in this order.
     */
    protected ViewExpCourseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SimpleDraweeView cover
        , TextView title
        , TextView enrollButton
        , TextView teacherText
        , TextView statusText
        ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.cover = cover;
        this.title = title;
        this.enrollButton = enrollButton;
        this.teacherText = teacherText;
        this.statusText = statusText;
    }

    @Deprecated
    @NonNull
    public static ViewExpCourseBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.view_exp_course and casts the result to this type.
        return (ViewExpCourseBinding)inflateInternal(inflater, R.layout.view_exp_course, root, attachToRoot, component);
    }

    @NonNull
    public static ViewExpCourseBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
            // Delegates with DataBindingUtil's default component.
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
