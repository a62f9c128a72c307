/*
 * Abstract data-binding base for fragment_practice_multi_choice that binds an already inflated
 * root and exposes no child view fields. Its one bindable variable, a DayNightModel named vm, is
 * written by the subclass's setVm and read by getVm, which returns null until it is set.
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
 * Base for fragment_practice_multi_choice. The page reads its views by id; the binding holds the screen's night-mode
 * model (vm).
 */
public abstract class FragmentPracticeMultiChoiceBinding extends ViewDataBinding {
    @Bindable
    protected DayNightModel mVm;

    protected FragmentPracticeMultiChoiceBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setVm(@Nullable DayNightModel vm);

    @Nullable
    public DayNightModel getVm() {
        return mVm;
    }

    public static FragmentPracticeMultiChoiceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPracticeMultiChoiceBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast succeeds only when the view is the root of fragment_practice_multi_choice,
        // whose generated class extends this one.
        return (FragmentPracticeMultiChoiceBinding) bind(component, view, R.layout.fragment_practice_multi_choice);
    }
}
