/*
 * Binds one analysis view to two variables, a question entity and a day/night model whose Boolean
 * LiveData switches night styling on and off. The two setters and the LiveData observer each set a
 * bit in mDirtyFlags and ask for a rebind. executeBindings then takes and clears those bits, reads
 * the night flag, and picks day or night colors and drawables for 23 views. It then passes the
 * answer-state icon and the result text to static helpers on ExamAnalysisViewV3. Colors and
 * drawables are only reloaded when the model, its LiveData or a full invalidation changed. A new
 * entity alone only refreshes the answer icon and the result text.
 */
package com.bradaria.course.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.bradaria.course.BindingVariables;
import com.bradaria.course.R;
import com.bradaria.course.exam.ExamQuestionEntity;
import com.bradaria.course.questionbank.baseview.DayNightModel;
import com.bradaria.course.questionbank.baseview.ExamAnalysisViewV3;

/**
 * The base class ExamAnalysisViewV3Binding holds the view fields and the mEntity and mModel
 * variables that this class assigns and reads.
 */
public class ExamAnalysisViewV3BindingImpl extends ExamAnalysisViewV3Binding  {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 26 to 31 of the 32-slot bindings array. These views are found by
        // id rather than by binding tag. They get no updates in executeBindings and are only
        // handed to the base constructor as fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_score_answer, 26);
        sViewsWithIds.put(R.id.answer_bottom_layout, 27);
        sViewsWithIds.put(R.id.layout_student_answer, 28);
        sViewsWithIds.put(R.id.reference_answer_layout, 29);
        sViewsWithIds.put(R.id.etv_reference_answer, 30);
        sViewsWithIds.put(R.id.etv_analysis_content, 31);
    }

    /**
     * Walks the inflated view tree once with mapBindings to fill 32 slots. Indexes 0 to 25 hold
     * views found by binding tag, and 26 to 31 come from sViewsWithIds. The array is then passed
     * to the private constructor.
     */
    public ExamAnalysisViewV3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private ExamAnalysisViewV3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, index 0, which updateLiveDataRegistration and
        // onFieldChange use for the night-mode LiveData. The casts must line up with the base
        // constructor's parameter order, so moving a view to another index means changing both
        // sides.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[3]
            , (com.bradaria.course.questionbank.baseview.ExamTitleView) bindings[31]
            , (android.widget.TextView) bindings[7]
            , (com.bradaria.course.questionbank.baseview.ExamTitleView) bindings[30]
            , (android.widget.TextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[28]
            , (android.view.View) bindings[10]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.TextView) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[14]
            );
        // Clears the tag on each of the 26 views that mapBindings found by tag, so the tags do not
        // stay on the views after mapping.
        this.contentLayout.setTag(null);
        this.tvRelevantName.setTag(null);
        this.tvRelevantLabel.setTag(null);
        this.playVideoLayout.setTag(null);
        this.ivUseful.setTag(null);
        this.ivUseless.setTag(null);
        this.ivAnswerState.setTag(null);
        this.ivShortVideoPlay.setTag(null);
        this.optionDivideLine.setTag(null);
        this.rootLayout.setTag(null);
        this.tvNormalTitle.setTag(null);
        this.recyclerView.setTag(null);
        this.tvSubmitError.setTag(null);
        this.tvHighlight.setTag(null);
        this.tvSecondTitle.setTag(null);
        this.tvFromTitle.setTag(null);
        this.tvMainTitle.setTag(null);
        this.tvResult.setTag(null);
        this.tvThirdTitle.setTag(null);
        this.tvRelevantFrequency.setTag(null);
        this.tvRelevantContent.setTag(null);
        this.tvPlayShortVideo.setTag(null);
        this.tvFromContent.setTag(null);
        this.firstDivider.setTag(null);
        this.secondDivider.setTag(null);
        this.thirdDivider.setTag(null);
        // Links this binding to the root view so DataBindingUtil.getBinding can later return it
        // from the root.
        setRootTag(root);
        // Schedules the first full bind. Because mDirtyFlags is replaced with 0x8, its all-ones
        // starting value never reaches executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        boolean variableSet = true;
        if (BindingVariables.entity == variableId) {
            setEntity((com.bradaria.course.exam.ExamQuestionEntity) variable);
        }
        else if (BindingVariables.model == variableId) {
            setModel((com.bradaria.course.questionbank.baseview.DayNightModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEntity(@Nullable com.bradaria.course.exam.ExamQuestionEntity Entity) {
        this.mEntity = Entity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells property-change callbacks registered on this binding that the entity variable
        // changed, before the rebind is requested.
        notifyPropertyChanged(BindingVariables.entity);
        super.requestRebind();
    }
    @Override
    public void setModel(@Nullable com.bradaria.course.questionbank.baseview.DayNightModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onModelDataChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0x1 only when the change covers the whole value (fieldId _all), which is how a
     * LiveData update is reported. Returning true lets the base class schedule a rebind; false
     * ignores the event.
     */
    private boolean onModelDataChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ModelData, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. A setter call or LiveData change that
        // arrives while binding is running then sets fresh bits and leads to another pass instead
        // of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ExamQuestionEntity entity = mEntity;
        DayNightModel model = mModel;
        // These locals keep zero or null unless the 0xd block below fills them, and they are only
        // applied under the same 0xd test.
        boolean isNight = false;
        int contentBgColor = 0;
        int relevantNameColor = 0;
        int relevantLabelColor = 0;
        Drawable playVideoBg = null;
        Drawable usefulDrawable = null;
        Drawable uselessDrawable = null;
        Drawable shortVideoPlayDrawable = null;
        int optionDivideLineColor = 0;
        int normalTitleColor = 0;
        int recyclerViewBgColor = 0;
        int submitErrorColor = 0;
        int highlightBgColor = 0;
        int secondTitleColor = 0;
        int fromTitleColor = 0;
        int mainTitleColor = 0;
        int thirdTitleColor = 0;
        int relevantFrequencyColor = 0;
        int relevantContentColor = 0;
        int playShortVideoColor = 0;
        int fromContentColor = 0;
        int firstDividerColor = 0;
        int secondDividerColor = 0;
        int thirdDividerColor = 0;
        // Bits are 0x1 model LiveData, 0x2 entity, 0x4 model and 0x8 full invalidation. 0xf
        // matches any of them, so the night flag is read on every pass that has work to do.
        if ((dirtyFlags & 0xfL) != 0) {
            LiveData<Boolean> modelData = null;
            if (model != null) {
                modelData = model.getNightMode();
            }
            // Moves the slot 0 observer to the current model's LiveData and drops the old one;
            // with a null model or null LiveData it only unregisters. LiveData changes reach
            // onFieldChange only after a lifecycle owner has been set on this binding.
            updateLiveDataRegistration(0, modelData);
            // night mode flag held by the model's LiveData
            isNight = ViewDataBinding.safeUnbox(modelData != null ? modelData.getValue() : null);
            if ((dirtyFlags & 0xdL) != 0) {
                if (isNight) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x8000L;
                    dirtyFlags |= 0x20000L;
                    dirtyFlags |= 0x80000L;
                    dirtyFlags |= 0x200000L;
                    dirtyFlags |= 0x800000L;
                    dirtyFlags |= 0x2000000L;
                    dirtyFlags |= 0x8000000L;
                    dirtyFlags |= 0x20000000L;
                    dirtyFlags |= 0x80000000L;
                    dirtyFlags |= 0x200000000L;
                    dirtyFlags |= 0x800000000L;
                    dirtyFlags |= 0x2000000000L;
                    dirtyFlags |= 0x8000000000L;
                    dirtyFlags |= 0x20000000000L;
                    dirtyFlags |= 0x80000000000L;
                    dirtyFlags |= 0x200000000000L;
                    dirtyFlags |= 0x800000000000L;
                    dirtyFlags |= 0x2000000000000L;
                }
                else {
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
                    dirtyFlags |= 0x1000000L;
                    dirtyFlags |= 0x4000000L;
                    dirtyFlags |= 0x10000000L;
                    dirtyFlags |= 0x40000000L;
                    dirtyFlags |= 0x100000000L;
                    dirtyFlags |= 0x400000000L;
                    dirtyFlags |= 0x1000000000L;
                    dirtyFlags |= 0x4000000000L;
                    dirtyFlags |= 0x10000000000L;
                    dirtyFlags |= 0x40000000000L;
                    dirtyFlags |= 0x100000000000L;
                    dirtyFlags |= 0x400000000000L;
                    dirtyFlags |= 0x1000000000000L;
                }
            }
            // 0xd is 0x1, 0x4 and 0x8 without the entity bit. Each lookup resolves the resource
            // through the given view's context.
            if ((dirtyFlags & 0xdL) != 0) {
                secondTitleColor = ViewDataBinding.getColorFromResource(tvSecondTitle, isNight ? R.color.exam_tiku_analysis_normal_title_night : R.color.exam_tiku_analysis_normal_title);
                thirdTitleColor = ViewDataBinding.getColorFromResource(tvThirdTitle, isNight ? R.color.exam_tiku_analysis_normal_title_night : R.color.exam_tiku_analysis_normal_title);
                // Example: with isNight true, tvMainTitle gets
                // exam_tiku_analysis_main_title_night; with false or an unset value it gets
                // exam_tiku_analysis_main_title.
                mainTitleColor = ViewDataBinding.getColorFromResource(tvMainTitle, isNight ? R.color.exam_tiku_analysis_main_title_night : R.color.exam_tiku_analysis_main_title);
                relevantLabelColor = ViewDataBinding.getColorFromResource(tvRelevantLabel, isNight ? R.color.exam_tiku_analysis_relevant_name_night : R.color.exam_tiku_analysis_relevant_name);
                usefulDrawable = isNight ? ViewDataBinding.getDrawableFromResource(ivUseful, R.drawable.exam_tiku_analysis_submit_error_useful_night) : ViewDataBinding.getDrawableFromResource(ivUseful, R.drawable.exam_tiku_analysis_submit_error_useful_day);
                recyclerViewBgColor = ViewDataBinding.getColorFromResource(recyclerView, isNight ? R.color.color_value_383d4c : R.color.color_value_f9f9f9);
                highlightBgColor = isNight ? ViewDataBinding.getColorFromResource(tvHighlight, R.color.color_value_3b3d4c) : ViewDataBinding.getColorFromResource(tvHighlight, R.color.color_value_1aff7767);
                // At night the from-title text uses the relevant-name night color, the same one
                // tvFromContent gets below; by day both use exam_tiku_analysis_from_title.
                fromTitleColor = ViewDataBinding.getColorFromResource(tvFromTitle, isNight ? R.color.exam_tiku_analysis_relevant_name_night : R.color.exam_tiku_analysis_from_title);
                contentBgColor = isNight ? ViewDataBinding.getColorFromResource(contentLayout, R.color.color_value_383d4c) : ViewDataBinding.getColorFromResource(contentLayout, R.color.color_value_f2f2f2);
                playVideoBg = ViewDataBinding.getDrawableFromResource(playVideoLayout, isNight ? R.drawable.exam_tiku_analysis_play_video_bg_night : R.drawable.exam_tiku_analysis_play_video_bg_day);
                uselessDrawable = isNight ? ViewDataBinding.getDrawableFromResource(ivUseless, R.drawable.exam_tiku_analysis_submit_error_useless_night) : ViewDataBinding.getDrawableFromResource(ivUseless, R.drawable.exam_tiku_analysis_submit_error_useless_day);
                normalTitleColor = ViewDataBinding.getColorFromResource(tvNormalTitle, isNight ? R.color.exam_tiku_analysis_normal_title_night : R.color.exam_tiku_analysis_normal_title);
                relevantNameColor = isNight ? ViewDataBinding.getColorFromResource(tvRelevantName, R.color.exam_tiku_analysis_relevant_name_night) : ViewDataBinding.getColorFromResource(tvRelevantName, R.color.exam_tiku_analysis_relevant_name);
                optionDivideLineColor = isNight ? ViewDataBinding.getColorFromResource(optionDivideLine, R.color.exam_tiku_analysis_option_divide_line_night) : ViewDataBinding.getColorFromResource(optionDivideLine, R.color.exam_tiku_analysis_option_divide_line);
                submitErrorColor = isNight ? ViewDataBinding.getColorFromResource(tvSubmitError, R.color.exam_tiku_analysis_submit_error_night) : ViewDataBinding.getColorFromResource(tvSubmitError, R.color.exam_tiku_analysis_submit_error);
                shortVideoPlayDrawable = isNight ? ViewDataBinding.getDrawableFromResource(ivShortVideoPlay, R.drawable.iv_exam_analysis_short_video_play_night) : ViewDataBinding.getDrawableFromResource(ivShortVideoPlay, R.drawable.iv_exam_analysis_short_video_play_day);
                relevantFrequencyColor = isNight ? ViewDataBinding.getColorFromResource(tvRelevantFrequency, R.color.exam_tiku_analysis_relevant_frequency_night) : ViewDataBinding.getColorFromResource(tvRelevantFrequency, R.color.exam_tiku_analysis_relevant_frequency);
                firstDividerColor = isNight ? ViewDataBinding.getColorFromResource(firstDivider, R.color.exam_tiku_analysis_divide_night) : ViewDataBinding.getColorFromResource(firstDivider, R.color.exam_tiku_analysis_divide);
                thirdDividerColor = isNight ? ViewDataBinding.getColorFromResource(thirdDivider, R.color.exam_tiku_analysis_divide_night) : ViewDataBinding.getColorFromResource(thirdDivider, R.color.exam_tiku_analysis_divide);
                secondDividerColor = isNight ? ViewDataBinding.getColorFromResource(secondDivider, R.color.exam_tiku_analysis_divide_night) : ViewDataBinding.getColorFromResource(secondDivider, R.color.exam_tiku_analysis_divide);
                fromContentColor = isNight ? ViewDataBinding.getColorFromResource(tvFromContent, R.color.exam_tiku_analysis_relevant_name_night) : ViewDataBinding.getColorFromResource(tvFromContent, R.color.exam_tiku_analysis_from_title);
                relevantContentColor = isNight ? ViewDataBinding.getColorFromResource(tvRelevantContent, R.color.exam_tiku_analysis_relevant_name_night) : ViewDataBinding.getColorFromResource(tvRelevantContent, R.color.exam_tiku_analysis_relevant_name);
                playShortVideoColor = isNight ? ViewDataBinding.getColorFromResource(tvPlayShortVideo, R.color.exam_tiku_analysis_play_short_video_night) : ViewDataBinding.getColorFromResource(tvPlayShortVideo, R.color.exam_tiku_analysis_play_short_video);
            }
        }
        // Uses the same mask as the lookups, so every value applied here was just resolved.
        // Background colors are wrapped in drawables by Converters.convertColorToDrawable before
        // they are set.
        if ((dirtyFlags & 0xdL) != 0) {
            ViewBindingAdapter.setBackground(this.contentLayout, Converters.convertColorToDrawable(contentBgColor));
            this.tvRelevantName.setTextColor(relevantNameColor);
            this.tvRelevantLabel.setTextColor(relevantLabelColor);
            ViewBindingAdapter.setBackground(this.playVideoLayout, playVideoBg);
            ImageViewBindingAdapter.setImageDrawable(this.ivUseful, usefulDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.ivUseless, uselessDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.ivShortVideoPlay, shortVideoPlayDrawable);
            ViewBindingAdapter.setBackground(this.optionDivideLine, Converters.convertColorToDrawable(optionDivideLineColor));
            this.tvNormalTitle.setTextColor(normalTitleColor);
            ViewBindingAdapter.setBackground(this.recyclerView, Converters.convertColorToDrawable(recyclerViewBgColor));
            this.tvSubmitError.setTextColor(submitErrorColor);
            ViewBindingAdapter.setBackground(this.tvHighlight, Converters.convertColorToDrawable(highlightBgColor));
            this.tvSecondTitle.setTextColor(secondTitleColor);
            this.tvFromTitle.setTextColor(fromTitleColor);
            this.tvMainTitle.setTextColor(mainTitleColor);
            this.tvThirdTitle.setTextColor(thirdTitleColor);
            this.tvRelevantFrequency.setTextColor(relevantFrequencyColor);
            this.tvRelevantContent.setTextColor(relevantContentColor);
            this.tvPlayShortVideo.setTextColor(playShortVideoColor);
            this.tvFromContent.setTextColor(fromContentColor);
            ViewBindingAdapter.setBackground(this.firstDivider, Converters.convertColorToDrawable(firstDividerColor));
            ViewBindingAdapter.setBackground(this.secondDivider, Converters.convertColorToDrawable(secondDividerColor));
            ViewBindingAdapter.setBackground(this.thirdDivider, Converters.convertColorToDrawable(thirdDividerColor));
        }
        // The answer icon and result color depend on both the entity and the night flag, so they
        // run when any of the four bits is set. The entity may be null here, and handling that is
        // left to the ExamAnalysisViewV3 helpers.
        if ((dirtyFlags & 0xfL) != 0) {
            ExamAnalysisViewV3.bindAnswerIcon(this.ivAnswerState, isNight, entity);
            ExamAnalysisViewV3.bindAnswerColor(this.tvResult, isNight, entity);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
