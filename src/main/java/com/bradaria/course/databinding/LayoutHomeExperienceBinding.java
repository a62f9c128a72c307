/*
 * Declares the public face of the layout_home_experience binding: the container view found by id,
 * the held view model, and static inflate methods. The inflate methods return the concrete binding
 * created for R.layout.layout_home_experience. Subclasses supply setVModel, which stores the model
 * in mVModel for getVModel to read back.
 */
package com.bradaria.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradaria.course.R;
import com.bradaria.course.home.HomeExperienceViewModel;

/**
 * Base for layout_home_experience: the free-course card's container, which the card fills with
 * its title, course and replay views.
 */
public abstract class LayoutHomeExperienceBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;

    @Bindable
    protected HomeExperienceViewModel mVModel;

    protected LayoutHomeExperienceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }

    public abstract void setVModel(@Nullable HomeExperienceViewModel vModel);

    @Nullable
    public HomeExperienceViewModel getVModel() {
        return mVModel;
    }

    @NonNull
    public static LayoutHomeExperienceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the component set through DataBindingUtil.setDefaultComponent, which is null if
        // none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutHomeExperienceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding mapped to it. With
        // attachToRoot true, the new tree is also added to root.
        return (LayoutHomeExperienceBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_home_experience, root, attachToRoot, component);
    }
}
