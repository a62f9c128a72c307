/*
 * Declares the layout_judge_fragment binding. No views are exposed; the binding only holds the
 * DayNightModel in mViewModel, which the subclass sets and getViewModel returns. The bind methods
 * wrap a view that is already inflated instead of inflating a new one.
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
 * Base for layout_judge_fragment. The page reads its views by id; the binding holds the screen's night-mode
 * model (viewModel).
 */
public abstract class LayoutJudgeFragmentBinding extends ViewDataBinding {
    @Bindable
    protected DayNightModel mViewModel;

    protected LayoutJudgeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable DayNightModel viewModel);

    @Nullable
    public DayNightModel getViewModel() {
        return mViewModel;
    }

    public static LayoutJudgeFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutJudgeFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for the view by R.layout.layout_judge_fragment, so the view must be
        // the root of a tree inflated from that layout.
        return (LayoutJudgeFragmentBinding) bind(component, view, R.layout.layout_judge_fragment);
    }
}
