/*
 * Abstract data-binding base for fragment_practice_judgment_discussion that binds an already
 * inflated view instead of inflating one, and exposes no child view fields. Its single bindable
 * variable is written through the subclass's setViewModel and read back with getViewModel, which
 * returns null until it is set.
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
 * Base for fragment_practice_judgment_discussion. The page reads its views by id; the binding holds the screen's night-mode
 * model (viewModel).
 */
public abstract class FragmentPracticeJudgmentDiscussionBinding extends ViewDataBinding {
    @Bindable
    protected DayNightModel mViewModel;

    protected FragmentPracticeJudgmentDiscussionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable DayNightModel viewModel);

    @Nullable
    public DayNightModel getViewModel() {
        return mViewModel;
    }

    /**
     * Binds an existing view using the default binding component.
     */
    public static FragmentPracticeJudgmentDiscussionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPracticeJudgmentDiscussionBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast yields this type only when the view is the root inflated from
        // fragment_practice_judgment_discussion.
        return (FragmentPracticeJudgmentDiscussionBinding) bind(component, view, R.layout.fragment_practice_judgment_discussion);
    }
}
