/*
 * Declares the binding type for fragment_practice_single_choice, which has no view fields. The
 * model lives in mVm, setVm is left to the subclass, and getVm returns whatever was stored last,
 * or null before any set.
 */
package com.bradaria.course.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradaria.course.R;
import com.bradaria.course.questionbank.baseview.DayNightModel;

/**
 * Base for fragment_practice_single_choice. The page reads its views by id; the binding holds the screen's night-mode
 * model (vm).
 */
public abstract class FragmentPracticeSingleChoiceBinding extends ViewDataBinding {
    @Bindable
    protected DayNightModel mVm;

    protected FragmentPracticeSingleChoiceBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setVm(@Nullable DayNightModel vm);

    @Nullable
    public DayNightModel getVm() {
        return mVm;
    }

    public static FragmentPracticeSingleChoiceBinding bind(@NonNull View view) {
        // Falls back to the app's default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPracticeSingleChoiceBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from fragment_practice_single_choice.
        return (FragmentPracticeSingleChoiceBinding) bind(component, view, R.layout.fragment_practice_single_choice);
    }
}
