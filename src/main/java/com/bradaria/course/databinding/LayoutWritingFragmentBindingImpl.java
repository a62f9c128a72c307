/*
 * Styles the writing-question layout for night or day mode from a DayNightModel. Setting the
 * model, a change in its isNight LiveData and invalidateAll each set a bit in mDirtyFlags (0x2,
 * 0x1 and 0x4) and request a rebind. executeBindings later takes and clears those bits under the
 * lock, reads isNight once, and writes the matching colors, drawables and visibilities to the
 * themed views in one pass. Any of the three bits causes the full refresh, since every value
 * depends on the same boolean.
 */
package com.bradaria.course.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.bradaria.core.util.VisibilityUtils;
import com.bradaria.course.BindingVariables;
import com.bradaria.course.R;
import com.bradaria.course.questionbank.baseview.DayNightModel;

public class LayoutWritingFragmentBindingImpl extends LayoutWritingFragmentBinding  {

    /**
     * The layout has no included layouts, so mapBindings builds no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry an id but no binding expression are found by id and placed at slots 11
        // to 15 of the bindings array; slots 0 to 10 are filled from the views' binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.exam_scroll, 11);
        sViewsWithIds.put(R.id.view_progress_type, 12);
        sViewsWithIds.put(R.id.exam_title, 13);
        sViewsWithIds.put(R.id.seeAnswerNow, 14);
        sViewsWithIds.put(R.id.writing_analysis, 15);
    }

    public LayoutWritingFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the length of the bindings array, covering slots 0 through 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private LayoutWritingFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields, reserving local field id 0 for the isNight
        // LiveData. The casts must follow the parent constructor's parameter order; slot 0 is the
        // layout root, which becomes answerLayout.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[8]
            , (com.bradaria.core.ui.customView.EditTextAvoidParentScrollView) bindings[3]
            , (com.bradaria.core.ui.customView.EditTextAvoidParentScrollView) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[11]
            , (com.bradaria.course.questionbank.baseview.ExamTitleView) bindings[13]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (com.bradaria.course.questionbank.baseview.QuestionTypeView) bindings[12]
            , (com.bradaria.course.questionbank.baseview.ExamAnalysisViewV3) bindings[15]
            );
        // The tags only served mapBindings in finding these views; clearing them leaves each
        // view's tag free for other code.
        this.divideLine.setTag(null);
        this.editTextAnswer.setTag(null);
        this.editTextEditing.setTag(null);
        this.fillBlankLayout.setTag(null);
        this.answerLayout.setTag(null);
        this.seeAnswerIcon.setTag(null);
        this.seeAnswerNowText.setTag(null);
        this.myAnswerText.setTag(null);
        this.editHintText.setTag(null);
        this.submitText.setTag(null);
        this.submitButton.setTag(null);
        // Stores this binding on the root view so later DataBindingUtil lookups return this
        // instance instead of building another.
        setRootTag(root);
        // Schedules the first full bind; nothing is styled until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs: 4 is the full-refresh bit, and any bit inside 0x7
                // makes executeBindings redo every themed view.
                mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the dayNightModel id is accepted; other ids return false so a generic caller can
        // tell the variable does not belong to this layout. A null model is accepted and gives
        // day-mode styling.
        boolean variableSet = true;
        if (BindingVariables.dayNightModel == variableId) {
            setDayNightModel((com.bradaria.course.questionbank.baseview.DayNightModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDayNightModel(@Nullable com.bradaria.course.questionbank.baseview.DayNightModel DayNightModel) {
        // The field is written before bit 0x2 so the next executeBindings reads the new model;
        // that bit alone refreshes every themed view.
        this.dayNightModel = DayNightModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.dayNightModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDayNightModelIsNight((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDayNightModelIsNight(androidx.lifecycle.MutableLiveData<java.lang.Boolean> DayNightModelIsNight, int fieldId) {
        // Only a change reported for _all sets bit 0x1; any other field id returns false and
        // schedules nothing.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits inside the lock means a change that arrives during this pass
        // sets fresh bits and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int dayNightModelDivideLine = 0;
        boolean dayNightModelIsNotNight = false;
        int dayNightModelSubmitTextColorState = 0;
        Drawable fillBlankBackground = null;
        int dayNightModelSeeAnswerNowColorState = 0;
        int dayNightModelSubmitButtonColorState = 0;
        Drawable dayNightModelSeeAnswerDrawable = null;
        int dayNightModelEditHintColorState = 0;
        Drawable dayNightModelSubmitTextBackground = null;
        Drawable dayNightModelSubmitButtonBackground = null;
        int dayNightModelMyAnswerColorState = 0;
        DayNightModel dayNightModel = this.dayNightModel;
        boolean dayNightModelIsNightGetValue = false;
        java.lang.Boolean dayNightModelIsNightValue = null;
        LiveData<java.lang.Boolean> dayNightModelIsNight = null;

        // 0x7 covers 0x1 (isNight changed), 0x2 (new model) and 0x4 (full invalidate).
        if ((dirtyFlags & 0x7L) != 0) {
            if (dayNightModel != null) {
                // read dayNightModel.isNight
                dayNightModelIsNight = dayNightModel.getIsNight();
            }
            // Registering on every pass moves the observer to the current model's LiveData; with a
            // null model, null is passed and the earlier registration is dropped.
            updateLiveDataRegistration(0, dayNightModelIsNight);

            if (dayNightModelIsNight != null) {
                dayNightModelIsNightValue = dayNightModelIsNight.getValue();
            }
            // safeUnbox maps null to false, so a missing model, a missing LiveData or a LiveData
            // with no value yet all give day-mode styling.
            dayNightModelIsNightGetValue = safeUnbox(dayNightModelIsNightValue);
            // Each pair of bits marks one of the ten resource choices below, the higher bit (0x10,
            // 0x40 up to 0x400000) for night and the lower (0x8, 0x20 up to 0x200000) for day;
            // they change only the local copy of the flags.
            if((dirtyFlags & 0x7L) != 0) {
                if(dayNightModelIsNightGetValue) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x400000L;
                } else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x200000L;
                }
            }
            // Each ternary picks the night resource when isNight is true; for example true gives
            // exam_fill_blank_night for fillBlankLayout and false gives exam_fill_blank. Resources
            // are resolved through each view's own context.
            fillBlankBackground = getDrawableFromResource(fillBlankLayout, (dayNightModelIsNightGetValue) ? R.drawable.exam_fill_blank_night : R.drawable.exam_fill_blank);
            dayNightModelMyAnswerColorState = getColorFromResource(myAnswerText, (dayNightModelIsNightGetValue) ? R.color.exam_tiku_my_answer_night : R.color.exam_tiku_my_answer);
            // submitText and submitButton use the same color selector and the same background
            // selector pair, so both are styled alike in either mode.
            dayNightModelSubmitTextColorState = getColorFromResource(submitText, (dayNightModelIsNightGetValue) ? R.color.selector_question_submit_enable_state_color_night : R.color.selector_question_submit_enable_state_color);
            dayNightModelSeeAnswerDrawable = getDrawableFromResource(seeAnswerIcon, (dayNightModelIsNightGetValue) ? R.drawable.icon_exam_see_answer_night : R.drawable.icon_exam_see_answer);
            dayNightModelEditHintColorState = getColorFromResource(editHintText, (dayNightModelIsNightGetValue) ? R.color.exam_tiku_edit_text_night : R.color.exam_tiku_edit_text);
            dayNightModelSeeAnswerNowColorState = getColorFromResource(seeAnswerNowText, (dayNightModelIsNightGetValue) ? R.color.exam_tiku_see_answer_now_night : R.color.exam_tiku_see_answer_now);
            dayNightModelSubmitButtonColorState = getColorFromResource(submitButton, (dayNightModelIsNightGetValue) ? R.color.selector_question_submit_enable_state_color_night : R.color.selector_question_submit_enable_state_color);
            dayNightModelSubmitButtonBackground = (dayNightModelIsNightGetValue) ? getDrawableFromResource(submitButton, R.drawable.selector_question_submit_enable_state_night) : getDrawableFromResource(submitButton, R.drawable.selector_question_submit_enable_state);
            dayNightModelDivideLine = getColorFromResource(divideLine, (dayNightModelIsNightGetValue) ? R.color.exam_tiku_analysis_option_divide_line_night : R.color.exam_tiku_analysis_option_divide_line);
            dayNightModelSubmitTextBackground = (dayNightModelIsNightGetValue) ? getDrawableFromResource(submitText, R.drawable.selector_question_submit_enable_state_night) : getDrawableFromResource(submitText, R.drawable.selector_question_submit_enable_state);
            // With a primitive argument safeUnbox just returns the negation, so this is always the
            // opposite of the isNight flag.
            dayNightModelIsNotNight = safeUnbox(!dayNightModelIsNightGetValue);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The divider color is applied as a ColorDrawable background rather than as a text
            // color.
            ViewBindingAdapter.setBackground(this.divideLine, Converters.convertColorToDrawable(dayNightModelDivideLine));
            // The two edit fields get opposite flags: editTextAnswer receives the day flag and
            // editTextEditing the night flag, so a mode switch swaps which of them each
            // toVisibility call favors.
            this.editTextAnswer.setVisibility(VisibilityUtils.toVisibility(dayNightModelIsNotNight));
            this.editTextEditing.setVisibility(VisibilityUtils.toVisibility(dayNightModelIsNightGetValue));
            ViewBindingAdapter.setBackground(this.fillBlankLayout, fillBlankBackground);
            ImageViewBindingAdapter.setImageDrawable(this.seeAnswerIcon, dayNightModelSeeAnswerDrawable);
            this.seeAnswerNowText.setTextColor(dayNightModelSeeAnswerNowColorState);
            this.myAnswerText.setTextColor(dayNightModelMyAnswerColorState);
            this.editHintText.setTextColor(dayNightModelEditHintColorState);
            ViewBindingAdapter.setBackground(this.submitText, dayNightModelSubmitTextBackground);
            this.submitText.setTextColor(dayNightModelSubmitTextColorState);
            ViewBindingAdapter.setBackground(this.submitButton, dayNightModelSubmitButtonBackground);
            this.submitButton.setTextColor(dayNightModelSubmitButtonColorState);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
