/*
 * Abstract data-binding base for the exam work screen, holding the title view and the exam view
 * pager as final fields. Its day/night model variable is set through setDayNightModel. The
 * generated subclass reads the model's night-mode value to choose the colors of these views and of
 * the root.
 */
package com.bradaria.course.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bradaria.core.ui.SunlandNoNetworkLayout;
import com.bradaria.course.questionbank.ExamControlViewPager;
import com.bradaria.course.questionbank.baseview.DayNightModel;
import com.bradaria.course.questionbank.baseview.ExamToolbarView;

public abstract class ActivityExamWorkBinding extends ViewDataBinding {

    @Bindable
    protected DayNightModel dayNightModel;

    @NonNull
    public final TextView titleView;
    @NonNull
    public final ExamControlViewPager viewPager;

    /**
     * Only the title view and the pager are kept; the toolbar, the two guide images and the
     * no-network view are accepted but not stored.
     */
    protected ActivityExamWorkBinding(Object bindingComponent, View root, int localFieldCount,
                                      ExamToolbarView examToBar,
                                      ImageView questionGuideView,
                                      ImageView settingGuideView,
                                      SunlandNoNetworkLayout noNetLayout,
                                      TextView titleView,
                                      ExamControlViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.viewPager = viewPager;
    }

    public abstract void setDayNightModel(@Nullable DayNightModel dayNightModel);
}
