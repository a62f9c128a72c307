/*
 * Abstract binding for the view_exp_next layout. It exposes the nextOnlive and title text views
 * and two bindable variables: a PreCourseViewModel in preCourse and a FreeCourseEntity in course.
 * The static inflate methods build the concrete binding. That subclass turns changes in
 * preCourse's observables into view updates and passes course to the model's remind handler on
 * click.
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

public abstract class ViewExpNextBinding extends ViewDataBinding {
    @NonNull
    public final TextView nextOnlive;
    @NonNull
    public final TextView title;
    /**
     * Both variables are read by the subclass. course affects no view; it is only handed to the
     * model when the remind container is clicked.
     */
    @Bindable
    protected com.bradaria.course.home.ExpPreCourseView.PreCourseViewModel preCourse;
    @Bindable
    protected com.bradaria.course.entity.FreeCourseEntity course;

    protected ViewExpNextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView nextOnlive
        , TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.nextOnlive = nextOnlive;
        this.title = title;
    }

    public abstract void setPreCourse(@Nullable com.bradaria.course.home.ExpPreCourseView.PreCourseViewModel preCourse);

    public abstract void setCourse(@Nullable com.bradaria.course.entity.FreeCourseEntity course);

    @NonNull
    public static ViewExpNextBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent, then defers to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewExpNextBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup root, boolean attachToRoot,
                                             @Nullable Object component) {
        // Inflates R.layout.view_exp_next. root and attachToRoot behave as in
        // LayoutInflater.inflate.
        return ViewDataBinding.<ViewExpNextBinding>inflateInternal(inflater, R.layout.view_exp_next, root, attachToRoot, component);
    }
}
