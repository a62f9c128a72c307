/*
 * Binds a ConcernedAlbumViewModel and a SectionSendPostWeiboViewModel to the send-post screen.
 * shareHint becomes the hint of etContent, isVisible enables btnSend, and isSelected picks
 * btnSend's text color, while both models are also passed to the included edit layout binding.
 * Setters and observable callbacks only OR bits into mDirtyFlags under a lock and request a
 * rebind. executeBindings later takes and clears those bits and updates only the views whose bits
 * are set. The included binding is invalidated, given the lifecycle owner and executed together
 * with this one.
 */
package com.bradaria.bbs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bradaria.bbs.R;
import com.bradaria.bbs.BR;

public class ActivitySectionSendPostBindingImpl extends ActivitySectionSendPostBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The layout has 9 binding slots. The view in slot 3 (editBar) holds the
        // include_section_send_post_editlayout layout, whose binding is placed in slot 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(3,
            new String[] {"include_section_send_post_editlayout"},
            new int[] {4},
            new int[] {R.layout.include_section_send_post_editlayout});
        // Views that have an id but no binding expression are placed in slots 5 to 8 by id, so the
        // private constructor can find them in the array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_toolbar, 5);
        sViewsWithIds.put(R.id.iv_back, 6);
        sViewsWithIds.put(R.id.fragment_section_send_rl_content, 7);
        sViewsWithIds.put(R.id.layout_image, 8);
    }

    public ActivitySectionSendPostBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 9-slot array, using sIncludes and
        // sViewsWithIds to decide which view or included binding goes into which index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivitySectionSendPostBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots used with updateRegistration and onFieldChange:
        // 0 isSelected, 1 shareHint, 2 isVisible and 3 the included layout. The array indexes must
        // match the order of the base class constructor parameters.
        super(bindingComponent, root, 4
            , (com.bradaria.bbs.EditLayout) bindings[0]
            , (com.bradaria.bbs.KeyBoardEdittext) bindings[2]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.bradaria.bbs.databinding.IncludeSectionSendPostEditlayoutBinding) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.bradaria.bbs.send.SectionSendPostImageLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags that mapBindings used to locate the bound views, so those tags are not
        // left on the views.
        this.editLayout.setTag(null);
        this.etContent.setTag(null);
        this.editBar.setTag(null);
        this.btnSend.setTag(null);
        setRootTag(root);
        // Starts the first full bind. It replaces the all-ones initial value of mDirtyFlags with
        // the single 0x40 bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning instead of OR-ing is enough here. Every mask tested in executeBindings
            // (0x57, 0x51, 0x52, 0x54, 0x50, 0x60) contains 0x40, so this one bit forces every
            // view and the included binding to be rebound.
            mDirtyFlags = 0x40L;
        }
        // The included edit layout has its own dirty flags, so it must be invalidated separately
        // to be fully rebound too.
        includedEditLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit, or if the included edit layout still
     * has pending bindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedEditLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Returns false for any variable id other than viewModel and weiboViewModel, so the caller can
     * tell that this layout does not declare it. A value of the wrong type fails in the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.bradaria.bbs.send.ConcernedAlbumViewModel) variable);
        }
        else if (BR.weiboViewModel == variableId) {
            setWeiboViewModel((com.bradaria.bbs.send.SectionSendPostWeiboViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x10 is part of the masks 0x51, 0x52, 0x54 and 0x50. A new model therefore makes
     * executeBindings re-read isSelected, shareHint and isVisible, re-register their observers,
     * and hand the model to the included layout.
     */
    @Override
    public void setViewModel(@Nullable com.bradaria.bbs.send.ConcernedAlbumViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    /**
     * Bit 0x20 only matches mask 0x60, so a new weibo model is only passed on to the included
     * layout and touches no view of this binding.
     */
    @Override
    public void setWeiboViewModel(@Nullable com.bradaria.bbs.send.SectionSendPostWeiboViewModel weiboViewModel) {
        this.mWeiboViewModel = weiboViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.weiboViewModel);
        super.requestRebind();
    }

    /**
     * The included binding keeps its own lifecycle owner, so the owner is passed on to it as well.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includedEditLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the slot given to updateRegistration. A true result tells the base class
     * that the change affects this binding and a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStateViewModelStateData((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelEditSendPostEditTextShopData((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelBottomCounterVisibleData((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeIncludedEditLayout((com.bradaria.bbs.databinding.IncludeSectionSendPostEditlayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStateViewModelStateData(androidx.databinding.ObservableBoolean ViewModelStateData, int fieldId) {
        // Only a whole-object change (BR._all) marks the field dirty. Any other property id
        // is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x2 on a whole-object change of shareHint, which makes the next pass re-read it and
     * reset the etContent hint.
     */
    private boolean onChangeViewModelEditSendPostEditTextShopData(androidx.databinding.ObservableField<java.lang.String> ViewModelEditSendPostEditTextShopData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x4 on a whole-object change of isVisible, which makes the next pass recompute
     * whether btnSend is enabled.
     */
    private boolean onChangeViewModelBottomCounterVisibleData(androidx.databinding.ObservableBoolean ViewModelBottomCounterVisibleData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x8 when the included binding reports a whole-object change.
     */
    private boolean onChangeIncludedEditLayout(com.bradaria.bbs.databinding.IncludeSectionSendPostEditlayoutBinding IncludedEditLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the dirty bits under the lock. Any change that arrives during this pass
     * then sets fresh bits and causes another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bradaria.bbs.send.ConcernedAlbumViewModel viewModel = mViewModel;
        com.bradaria.bbs.send.SectionSendPostWeiboViewModel weiboViewModel = mWeiboViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelEditSendPostEditTextShopData = null;
        androidx.databinding.ObservableBoolean viewModelBottomCounterVisibleData = null;
        androidx.databinding.ObservableBoolean viewModelStateData = null;
        boolean viewModelStateDataGet = false;
        java.lang.String viewModelEditSendPostEditTextShopDataGet = null;
        boolean viewModelBottomCounterVisibleDataGet = false;
        int viewModelStateDataTextColor = 0;

        // 0x57 combines the three observable bits, the viewModel bit 0x10 and the full-rebind bit
        // 0x40. If none of them is set, no value is read from viewModel.
        if ((dirtyFlags & 0x57L) != 0) {
            if ((dirtyFlags & 0x51L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isSelected
                        viewModelStateData = viewModel.isSelected;
                    }
                    // Called even when the field is null. A null here drops the observer from the
                    // previous observable, so an old model can no longer mark this binding dirty.
                    updateRegistration(0, viewModelStateData);

                    if (viewModelStateData != null) {
                        // read viewModel.isSelected.get()
                        viewModelStateDataGet = viewModelStateData.get();
                    }
                // When isSelected is true the button text uses color_value_ce0000, otherwise
                // color_value_888888. A null model or null field reads as false, which gives
                // 888888.
                if((dirtyFlags & 0x51L) != 0) {
                    if(viewModelStateDataGet) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                    // read viewModel.isSelected.get() ? @color/color_value_ce0000 : @color/color_value_888888
                    viewModelStateDataTextColor = getColorFromResource(this.btnSend, ((viewModelStateDataGet) ? (R.color.color_value_ce0000) : (R.color.color_value_888888)));
            }
            // 0x52 means shareHint changed, the model changed, or a full rebind was requested.
            if ((dirtyFlags & 0x52L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.shareHint
                        viewModelEditSendPostEditTextShopData = viewModel.shareHint;
                    }
                    // Keeps slot 1 observing the current model's shareHint, so later changes reach
                    // onChangeViewModelEditSendPostEditTextShopData.
                    updateRegistration(1, viewModelEditSendPostEditTextShopData);

                    if (viewModelEditSendPostEditTextShopData != null) {
                        // read viewModel.shareHint.get()
                        viewModelEditSendPostEditTextShopDataGet = viewModelEditSendPostEditTextShopData.get();
                    }
            }
            // 0x54 covers a change of isVisible, a new model, or a full rebind.
            if ((dirtyFlags & 0x54L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isVisible
                        viewModelBottomCounterVisibleData = viewModel.isVisible;
                    }
                    updateRegistration(2, viewModelBottomCounterVisibleData);

                    if (viewModelBottomCounterVisibleData != null) {
                        // read viewModel.isVisible.get()
                        viewModelBottomCounterVisibleDataGet = viewModelBottomCounterVisibleData.get();
                    }
            }
        }
        // Passes null as the hint when there is no model or no shareHint value.
        if ((dirtyFlags & 0x52L) != 0) {
                this.etContent.setHint(viewModelEditSendPostEditTextShopDataGet);
        }
        // Runs when the model changed (0x10) or on a full rebind (0x40).
        if ((dirtyFlags & 0x50L) != 0) {
                this.includedEditLayout.setViewModel(viewModel);
        }
        // Runs when the weibo model changed (0x20) or on a full rebind (0x40).
        if ((dirtyFlags & 0x60L) != 0) {
                this.includedEditLayout.setWeiboViewModel(weiboViewModel);
        }
        if ((dirtyFlags & 0x54L) != 0) {
                // The button is disabled whenever viewModel or isVisible is null.
                this.btnSend.setEnabled(viewModelBottomCounterVisibleDataGet);
        }
        // The color is only set when the isSelected input was rechecked above under the same 0x51
        // mask, so viewModelStateDataTextColor is never its initial 0 here.
        if ((dirtyFlags & 0x51L) != 0) {
                this.btnSend.setTextColor(viewModelStateDataTextColor);
        }
        // Runs the included binding's pending work in the same pass, after the models have been
        // passed to it above.
        executeBindingsOn(includedEditLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isSelected
        flag 1 (0x2L): viewModel.shareHint
        flag 2 (0x4L): viewModel.isVisible
        flag 3 (0x8L): includedEditLayout
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): weiboViewModel
        flag 6 (0x40L): null
        flag 7 (0x80L): viewModel.isSelected.get() ? @color/color_value_ce0000 : @color/color_value_888888
        flag 8 (0x100L): viewModel.isSelected.get() ? @color/color_value_ce0000 : @color/color_value_888888
    flag mapping end*/
}
