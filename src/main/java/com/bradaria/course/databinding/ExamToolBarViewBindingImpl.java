/*
 * Binds the exam toolbar layout to a DayNightModel and switches its icons, background colours and
 * timer text colour on the model's isDayModel LiveData. Setting the model, or a change to that
 * LiveData, sets bits in mDirtyFlags and requests a rebind. executeBindings then takes a snapshot
 * of those bits and clears them, re-reads the LiveData, picks one resource per view from its
 * boolean and applies all eight view properties together. The constructor calls invalidateAll so
 * the first pass binds every view even before a model is set, and every flag read and write
 * synchronizes on the binding instance.
 */
package com.bradaria.course.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.bradaria.course.BindingVariables;
import com.bradaria.course.R;
import com.bradaria.course.questionbank.baseview.DayNightModel;

public class ExamToolBarViewBindingImpl extends ExamToolBarViewBinding  {

    /**
     * Both tables are null because the layout includes no other layouts and every bound view is
     * found by its binding tag, not through an id table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * mapBindings walks the view tree and returns an 8-slot array with one slot per tagged view,
     * where slot 0 is the root RelativeLayout.
     */
    public ExamToolBarViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ExamToolBarViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count because only one observable, model.isDayModel, is ever
        // registered, under id 0.
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[6]
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (RelativeLayout) bindings[0]
            , (Chronometer) bindings[3]
            , (TextView) bindings[7]
            );
        // Clearing each tag removes the binding markers left in the inflated views, and setRootTag
        // then stores this binding on the root so it can be looked up from the view.
        this.frameContainer.setTag(null);
        this.ivIconLeft.setTag(null);
        this.ivExamCard.setTag(null);
        this.ivCollection.setTag(null);
        this.ivPlay.setTag(null);
        this.timerLayout.setTag(null);
        this.timerView.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Without this call nothing would bind until the model was set or changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing because the invalidate-all bit 0x4 alone is enough:
                // executeBindings tests 0x7, which covers every input.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first executeBindings, because mDirtyFlags
            // is never zero before then.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the model variable id is accepted, and any other id returns false so the caller
        // knows this layout has no such variable.
        boolean variableSet = true;
        if (BindingVariables.model == variableId) {
            setModel((DayNightModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable DayNightModel Model) {
        // The model is stored before the flag is raised so the rebind sees it; a null model is
        // allowed and makes executeBindings treat isDayModel as false.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id 0 is the isDayModel LiveData registered in executeBindings, and any other
        // id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeModelIsDayModel((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelIsDayModel(MutableLiveData<Boolean> ModelIsDayModel, int fieldId) {
        // Only the all-properties notification marks the binding dirty; any other field id returns
        // false and causes no rebind.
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
        // Taking a snapshot and zeroing under the lock means a change that arrives during binding
        // sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean modelIsDayModelGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelIsDayModelGetValue = false;
        LiveData<Boolean> modelIsDayModel = null;
        DayNightModel Model = mModel;
        Drawable ivIconLeftDrawable = null;
        Drawable ivExamCardDrawable = null;
        Drawable ivCollectionDrawable = null;
        Drawable ivPlayDrawable = null;
        Drawable titleTextBackground = null;
        int frameContainerColor = 0;
        int timerLayoutColor = 0;
        int timerViewTextColor = 0;

        // 0x7 covers an isDayModel change (0x1), a new model (0x2) and invalidate-all (0x4), so
        // any of them recomputes every view.
        long dirtyFlagsAndModel = dirtyFlags & 0x7L;
        if (dirtyFlagsAndModel != 0) {



                if (Model != null) {
                    modelIsDayModel = Model.isDayModel();
                }
                // Registering again on each pass moves the observer to the current model's
                // LiveData and drops the previous one; passing null just unregisters.
                updateLiveDataRegistration(0, modelIsDayModel);


                if (modelIsDayModel != null) {
                    modelIsDayModelGetValue = modelIsDayModel.getValue();
                }


                // safeUnbox turns a null LiveData or a null value into false, so a missing model
                // takes the false side of every choice below.
                androidxDatabindingViewDataBindingSafeUnboxModelIsDayModelGetValue = ViewDataBinding.safeUnbox(modelIsDayModelGetValue);
            if((dirtyFlagsAndModel) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxModelIsDayModelGetValue) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                } else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                }
            }


                // Each call picks between two resources on the boolean: true selects the first of
                // each pair, for example R.drawable.exam_collection_bg_night, and false the
                // second, R.drawable.exam_collection_bg.
                ivCollectionDrawable = ViewDataBinding.getDrawableFromResource(ivCollection, androidxDatabindingViewDataBindingSafeUnboxModelIsDayModelGetValue ? R.drawable.exam_collection_bg_night : R.drawable.exam_collection_bg);
                ivExamCardDrawable = ViewDataBinding.getDrawableFromResource(ivExamCard, androidxDatabindingViewDataBindingSafeUnboxModelIsDayModelGetValue ? R.drawable.btn_exam_card_night : R.drawable.btn_exam_card);
                timerViewTextColor = ViewDataBinding.getColorFromResource(timerView, androidxDatabindingViewDataBindingSafeUnboxModelIsDayModelGetValue ? R.color.color_value_t50_ffffff : R.color.color_value_323232);
                frameContainerColor = ViewDataBinding.getColorFromResource(frameContainer, androidxDatabindingViewDataBindingSafeUnboxModelIsDayModelGetValue ? R.color.color_value_1affffff : R.color.color_value_1aff7767);
                titleTextBackground = ViewDataBinding.getDrawableFromResource(titleText, androidxDatabindingViewDataBindingSafeUnboxModelIsDayModelGetValue ? R.drawable.exam_progress_bar_night : R.drawable.exam_progress_bar);
                ivIconLeftDrawable = ViewDataBinding.getDrawableFromResource(ivIconLeft, androidxDatabindingViewDataBindingSafeUnboxModelIsDayModelGetValue ? R.drawable.exam_work_btn_back_night : R.drawable.exam_work_btn_back);
                timerLayoutColor = ViewDataBinding.getColorFromResource(timerLayout, androidxDatabindingViewDataBindingSafeUnboxModelIsDayModelGetValue ? R.color.color_value_2e303b : R.color.white);
                ivPlayDrawable = ViewDataBinding.getDrawableFromResource(ivPlay, androidxDatabindingViewDataBindingSafeUnboxModelIsDayModelGetValue ? R.drawable.btn_exam_setting_night : R.drawable.btn_exam_setting);
        }
        // Uses the same 0x7 mask so views are touched only in passes where the values were
        // computed; otherwise the default nulls and zeros would overwrite them.
        if ((dirtyFlags & 0x7L) != 0) {

                // The colour ints are wrapped by convertColorToDrawable because setBackground
                // takes a Drawable, not a colour.
                ViewBindingAdapter.setBackground(this.frameContainer, Converters.convertColorToDrawable(frameContainerColor));
                ImageViewBindingAdapter.setImageDrawable(this.ivIconLeft, ivIconLeftDrawable);
                ImageViewBindingAdapter.setImageDrawable(this.ivExamCard, ivExamCardDrawable);
                ImageViewBindingAdapter.setImageDrawable(this.ivCollection, ivCollectionDrawable);
                ImageViewBindingAdapter.setImageDrawable(this.ivPlay, ivPlayDrawable);
                ViewBindingAdapter.setBackground(this.timerLayout, Converters.convertColorToDrawable(timerLayoutColor));
                this.timerView.setTextColor(timerViewTextColor);
                ViewBindingAdapter.setBackground(this.titleText, titleTextBackground);
        }
    }
    // dirty flag bits: 0x1 model.isDayModel, 0x2 model, 0x4 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
