/*
 * Binds the common white toolbar so that the title text follows an observable title on the toolbar
 * model, and the left button and right container take click listeners and visibility from the
 * click handler. Setters and the title observer set bits in mDirtyFlags and request a rebind.
 * executeBindings takes those bits under the lock and updates only the views whose masks intersect
 * them. Both listeners are cached and reused across passes, repointed at the current handler each
 * time.
 */
package com.bradaria.course.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bradaria.course.BasePresenter;
import com.bradaria.course.R;

public class CommonWhiteToolbarBindingImpl extends CommonWhiteToolbarBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No nested includes; only commonRightButton is found by id, into slot 4, while slots 1 to
        // 3 are the tagged views that carry expressions.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.commonRightButton, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // cached click listeners
    private CommonWhiteToolbarBindingImpl.RightClickListener mPresenterRightClickAndroidxDatabindingViewClickListener;
    private CommonWhiteToolbarBindingImpl.LeftClickListener mPresenterLeftClickAndroidxDatabindingViewClickListener;

    /**
     * Maps the tree into 5 slots, the root plus four views, and passes them to the private
     * constructor.
     */
    public CommonWhiteToolbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CommonWhiteToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the title, registered under id 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            );
        // Clears the binding tags on the bound views, tags the root, then schedules the first full
        // bind.
        this.titleTxtView.setTag(null);
        this.leftButton.setTag(null);
        this.rightContainer.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 0x8 lies in both masks 0xa and 0xd, so it alone forces every view update; the assignment
     * also drops leftover bits.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * No included bindings here, so only this object's flags decide.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes the toolbarModel and presenter ids to their setters; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (com.bradaria.course.BindingVariables.toolbarModel == variableId) {
            setToolbarModel((BasePresenter) variable);
        }
        else if (com.bradaria.course.BindingVariables.presenter == variableId) {
            setPresenter((com.bradaria.course.ui.transcript.TranscriptClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 falls only in mask 0xa, so a new handler rebuilds the listeners and the right
     * container's visibility but leaves the title alone.
     */
    @Override
    public void setPresenter(@Nullable com.bradaria.course.ui.transcript.TranscriptClickHandler Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.bradaria.course.BindingVariables.presenter);
        super.requestRebind();
    }
    /**
     * Bit 0x4 falls only in mask 0xd, so a new model re-registers its title field and resets the
     * text.
     */
    @Override
    public void setToolbarModel(@Nullable BasePresenter toolbarModel) {
        this.mToolbarModel = toolbarModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.bradaria.course.BindingVariables.toolbarModel);
        super.requestRebind();
    }

    /**
     * Only local id 0, the title field, is observed; other ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (_all) sets 0x1 and asks for a rebind; other field ids are
     * ignored.
     */
    private boolean onChangeToolbarModelTitle(androidx.databinding.ObservableField<java.lang.String> ToolbarModelTitle, int fieldId) {
        if (fieldId == com.bradaria.course.BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed under the lock, so changes made during binding set new bits
        // for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bradaria.course.ui.transcript.TranscriptClickHandler presenter = mPresenter;
        BasePresenter toolbarModel = mToolbarModel;
        CommonWhiteToolbarBindingImpl.RightClickListener androidxDatabindingViewDataBindingSafeUnboxPresenterRightClickAndroidxDatabindingViewClickListener = null;
        CommonWhiteToolbarBindingImpl.LeftClickListener androidxDatabindingViewDataBindingSafeUnboxPresenterLeftClickAndroidxDatabindingViewClickListener = null;
        java.lang.String toolbarModelTitleGet = null;
        int presenterIsActive = 0;
        android.view.View.OnClickListener androidxDatabindingViewDataBindingSafeUnboxPresenterRightClick = null;
        androidx.databinding.ObservableField<java.lang.String> toolbarModelTitle = null;
        android.view.View.OnClickListener androidxDatabindingViewDataBindingSafeUnboxPresenterLeftClick = null;
        boolean presenterIsActive1 = false;

        // Mask 0xa means invalidate-all or a new handler.
        if (((0xaL & dirtyFlags) != 0)) {

                // With a null handler both listeners stay null and isActive counts as false.
                if (presenter != null) {
                    // read Presenter.isActive()
                    presenterIsActive1 = presenter.isActive();
                    // read Presenter::left
                    androidxDatabindingViewDataBindingSafeUnboxPresenterLeftClickAndroidxDatabindingViewClickListener = ((mPresenterLeftClickAndroidxDatabindingViewClickListener == null) ? (mPresenterLeftClickAndroidxDatabindingViewClickListener = new CommonWhiteToolbarBindingImpl.LeftClickListener()) : mPresenterLeftClickAndroidxDatabindingViewClickListener).setValue(presenter);
                    // read Presenter::right
                    androidxDatabindingViewDataBindingSafeUnboxPresenterRightClickAndroidxDatabindingViewClickListener = ((mPresenterRightClickAndroidxDatabindingViewClickListener == null) ? (mPresenterRightClickAndroidxDatabindingViewClickListener = new CommonWhiteToolbarBindingImpl.RightClickListener()) : mPresenterRightClickAndroidxDatabindingViewClickListener).setValue(presenter);
                }

                androidxDatabindingViewDataBindingSafeUnboxPresenterRightClick = androidxDatabindingViewDataBindingSafeUnboxPresenterRightClickAndroidxDatabindingViewClickListener;
                androidxDatabindingViewDataBindingSafeUnboxPresenterLeftClick = androidxDatabindingViewDataBindingSafeUnboxPresenterLeftClickAndroidxDatabindingViewClickListener;
            if((dirtyFlags & 0xaL) != 0) {
                if(presenterIsActive1) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read presenter.isActive() ? View.VISIBLE : View.GONE
                presenterIsActive = ((presenterIsActive1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0xd means invalidate-all, a new model or a title change.
        if (((0xdL & dirtyFlags) != 0)) {

                if (toolbarModel != null) {
                    // read toolbarModel.title
                    toolbarModelTitle = toolbarModel.title;
                }
                // Observes the title under local id 0 so its changes return through onFieldChange;
                // with no model the title stays null.
                updateRegistration(0, toolbarModelTitle);


                if (toolbarModelTitle != null) {
                    // read toolbarModel.title.get()
                    toolbarModelTitleGet = toolbarModelTitle.get();
                }
        }
        // Null listeners clear click handling. For example, a handler whose isActive() returns
        // true makes rightContainer VISIBLE, while false or no handler makes it GONE.
        if ((dirtyFlags & 0xaL) != 0) {

                this.leftButton.setOnClickListener(androidxDatabindingViewDataBindingSafeUnboxPresenterLeftClick);
                this.rightContainer.setOnClickListener(androidxDatabindingViewDataBindingSafeUnboxPresenterRightClick);
                this.rightContainer.setVisibility(presenterIsActive);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Sets the title read above, or null when there is no model or no title field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTxtView, toolbarModelTitleGet);
        }
    }
    // Listener Stub Implementations
    public static class RightClickListener implements android.view.View.OnClickListener{
        /**
         * Handler called by the right container; replaced through setValue on each rebind.
         */
        private com.bradaria.course.ui.transcript.TranscriptClickHandler value;
        /**
         * Returns null for a null handler, so the caller's setOnClickListener clears the listener
         * instead.
         */
        public RightClickListener setValue(com.bradaria.course.ui.transcript.TranscriptClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // A right-side click goes to the handler's handleTap.
            value.handleTap(arg0); 
        }
    }
    public static class LeftClickListener implements android.view.View.OnClickListener{
        /**
         * Handler called by the left button; replaced through setValue on each rebind.
         */
        private com.bradaria.course.ui.transcript.TranscriptClickHandler value;
        public LeftClickListener setValue(com.bradaria.course.ui.transcript.TranscriptClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // A left-button click goes to the handler's onClick.
            value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarModel.title
        flag 1 (0x2L): Presenter
        flag 2 (0x4L): toolbarModel
        flag 3 (0x8L): null
        flag 4 (0x10L): presenter.isActive() ? View.VISIBLE : View.GONE
        flag 5 (0x20L): presenter.isActive() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
