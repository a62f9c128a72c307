/*
 * Concrete binding for the exam work screen that colors the root, the title and the pager for day
 * or night mode. Setting the day/night model sets dirty bit 0x2. During executeBindings the
 * model's night-mode LiveData is registered as observable field 0, so each later value change sets
 * bit 0x1 through onDataChanged and schedules another pass. Each pass reads the current Boolean
 * and applies one of two sets of four colors.
 */
package com.bradaria.course.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.bradaria.core.ui.SunlandNoNetworkLayout;
import com.bradaria.course.BindingVariables;
import com.bradaria.course.R;
import com.bradaria.course.questionbank.ExamControlViewPager;
import com.bradaria.course.questionbank.baseview.DayNightModel;
import com.bradaria.course.questionbank.baseview.ExamToolbarView;

public class ActivityExamWorkBindingImpl extends ActivityExamWorkBinding {

    @Nullable
    private final static ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private final static SparseIntArray sViewsWithIds;

    static {
        // Slots for the views found by id: 3 toolbar, 4 and 5 guide images, 6 no-network view.
        // Slots 1 (pager) and 2 (title) are not listed, so mapBindings finds them through binding
        // tags, giving seven slots with the root at 0.
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.exam_tool_bar, 3);
        sViewsWithIds.put(R.id.iv_question_guide, 4);
        sViewsWithIds.put(R.id.iv_setting_guide, 5);
        sViewsWithIds.put(R.id.no_data, 6);

    }

    @NonNull
    private final RelativeLayout rootLayout;

    private long dirtyFlags = -1L; // 最初时的脏值。

    public ActivityExamWorkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView) {
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public void setDayNightModel(@Nullable DayNightModel dayNightModel) {
        this.dayNightModel = dayNightModel;
        synchronized (this) {
            // 0x2 marks a new model; 0x1 is used for LiveData changes and 0x4 for invalidateAll.
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.dayNightModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldIndex, Object object, int field) {
        switch (localFieldIndex) {
            case 0: {
                return onDataChanged((MutableLiveData<Boolean>) object, field);
            }
        }

        return false;
    }

    @Override
    protected void executeBindings() {
        int titleTextColor = 0;
        int titleViewBgColor = 0;
        int rootLayoutBgColor = 0;
        int viewPagerViewBgColor = 0;

        long dirtyFlags = 0L;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        DayNightModel dayNightModel = this.dayNightModel;

        boolean night;

        // 0x7 covers all three source bits, so any change recomputes every color at once.
        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<Boolean> data = null;
            if (dayNightModel != null) {
                // A null model leaves data null, and updateLiveDataRegistration then removes the
                // previous observation.
                data = dayNightModel.getNightMode();
            }
            // Registering again on each pass follows a swapped model to its new LiveData. The
            // library observes it only after a lifecycle owner has been set on this binding.
            updateLiveDataRegistration(0, data);

            // safeUnbox turns a null model, a null LiveData or a null value into false, so all
            // those cases get day colors. Example: if a model is set but no value has been posted,
            // night = false and the title text uses R.color.white.
            night = ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);

            if ((dirtyFlags & 0x7L) != 0) {// 这里的 0x7L 就是取前面三位。
                if (night) {
                    dirtyFlags |= 0x10L | 0x40L | 0x100L | 0x400L; // night 分别加上每个标记。
                } else {
                    dirtyFlags |= 0x8L | 0x20L | 0x80L | 0x200L; // 前提是每个标记都是不一样。
                }
            }

            titleTextColor = ViewDataBinding.getColorFromResource(this.titleView, night ? R.color.color_value_t50_ffffff : R.color.white);
            titleViewBgColor = ViewDataBinding.getColorFromResource(this.titleView, night ? R.color.color_value_3c5f96 : R.color.color_value_ff7767);
            rootLayoutBgColor = ViewDataBinding.getColorFromResource(this.rootLayout, night ? R.color.exam_work_tiku_bg_night : R.color.exam_work_tiku_bg);
            viewPagerViewBgColor = ViewDataBinding.getColorFromResource(night ? this.viewPager : this.viewPager, night ? R.color.exam_work_tiku_bg_night : R.color.exam_work_tiku_bg);
        }

        if ((dirtyFlags & 0x7L) != 0) {
            // Background colors are wrapped into drawables by Converters before they are set,
            // while the title's text color is set directly.
            ViewBindingAdapter.setBackground(this.rootLayout, Converters.convertColorToDrawable(rootLayoutBgColor));
            ViewBindingAdapter.setBackground(this.titleView, Converters.convertColorToDrawable(titleViewBgColor));
            this.titleView.setTextColor(titleTextColor);
            ViewBindingAdapter.setBackground(this.viewPager, Converters.convertColorToDrawable(viewPagerViewBgColor));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 falls inside the 0x7 mask, so the constructor's call makes the first pass apply
            // colors even when no model is set.
            this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    private boolean onDataChanged(MutableLiveData<Boolean> data, int fieldId) {
        // Only a whole-value change (_all) counts. Other field ids return false, and the library
        // then skips the rebind.
        if (fieldId == BindingVariables._all) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object object) {
        boolean variableSet;
        if (BindingVariables.dayNightModel == variableId) {
            setDayNightModel((DayNightModel) object);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private ActivityExamWorkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots: 3 toolbar, 4 question guide, 5 setting guide, 6 no-network view, 2 title, 1
        // pager. A localFieldCount of 1 reserves the slot that the LiveData uses.
        super(bindingComponent, root, 1, (ExamToolbarView) bindings[3], (ImageView) bindings[4], (ImageView) bindings[5], (SunlandNoNetworkLayout) bindings[6], (TextView) bindings[2]
                , (ExamControlViewPager) bindings[1]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.viewPager.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
}
