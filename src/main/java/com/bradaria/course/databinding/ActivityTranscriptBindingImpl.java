/*
 * Binds the transcript screen layout to a TranscriptActivityPresenter and a
 * TranscriptClickHandler, and drives an included common_white_toolbar binding. Setters and
 * observable-field callbacks set bits in mDirtyFlags and request a rebind. executeBindings then
 * takes those bits under the lock, reads the presenter's name and admissionEnabled fields, and
 * updates only the views whose masks intersect the taken bits. The presenter reaches the toolbar
 * as its toolbar model and the click handler as its presenter. The included binding is
 * invalidated, checked for pending work and given the lifecycle owner along with this one.
 */
package com.bradaria.course.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bradaria.course.R;

public class ActivityTranscriptBindingImpl extends ActivityTranscriptBinding  {

    /**
     * Slot 0, the root, includes common_white_toolbar, whose binding lands in slot 7 of the
     * 16-entry array built by mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, 
            new String[] {"common_white_toolbar"},
            new int[] {7},
            new int[] {R.layout.common_white_toolbar});
        // Views found by id rather than by binding tag, mapped to slots 8 through 15; slots 1 to 6
        // hold the tagged views that carry expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image_header_tscript, 8);
        sViewsWithIds.put(R.id.avatar, 9);
        sViewsWithIds.put(R.id.viewpager_tab_tscript, 10);
        sViewsWithIds.put(R.id.divider, 11);
        sViewsWithIds.put(R.id.text_tips, 12);
        sViewsWithIds.put(R.id.image_one, 13);
        sViewsWithIds.put(R.id.image_two, 14);
        sViewsWithIds.put(R.id.noNetLayout, 15);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ScrollView mboundView5;
    // cached click listener
    private ActivityTranscriptBindingImpl.TranscriptClickListener mViewModelOnAddClickAndroidxDatabindingViewClickListener;

    /**
     * Maps the inflated tree into 16 slots using the include and id tables above, then hands the
     * array to the private constructor.
     */
    public ActivityTranscriptBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityTranscriptBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the count of observed local fields, matching ids 0 to 3 handled in
        // onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[9]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (com.bradaria.core.ui.SunlandNoNetworkLayout) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (com.bradaria.course.databinding.CommonWhiteToolbarBinding) bindings[7]
            , (android.view.View) bindings[3]
            , (com.bradaria.course.ui.customView.NoScrollViewPager) bindings[4]
            , (androidx.viewpager.widget.ViewPager) bindings[10]
            );
        // Each view that carries an expression has its binding tag cleared after mapping, and the
        // root is tagged to point back at this binding.
        this.submitButton.setTag(null);
        this.nameText.setTag(null);
        this.numberText.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.ScrollView) bindings[5];
        this.mboundView5.setTag(null);
        this.divider.setTag(null);
        this.contentPager.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first bind.
        invalidateAll();
    }

    /**
     * Bit 0x40 lies in every mask executeBindings tests (0x64, 0x62, 0x60, 0x50), so setting it
     * alone forces a full rebind; the assignment also replaces leftover bits, including the
     * all-ones start value.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        // The included toolbar keeps its own dirty state, so it has to be invalidated separately.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Pending work exists if this binding has any dirty bit or the included toolbar still has
     * unbound changes.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * An id equal to presenter goes to setViewModel, toolbarModel to setTranscriptState and
     * stuInfo to setStuInfo; any other id returns false so the caller knows the variable was not
     * taken here.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (com.bradaria.course.BindingVariables.stuInfo == variableId) {
            setStuInfo((com.bradaria.course.entity.StuInfoEntity) variable);
        }
        else if (com.bradaria.course.BindingVariables.presenter == variableId) {
            setViewModel((com.bradaria.course.ui.transcript.TranscriptClickHandler) variable);
        }
        else if (com.bradaria.course.BindingVariables.toolbarModel == variableId) {
            setTranscriptState((com.bradaria.course.ui.transcript.admission.TranscriptActivityPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStuInfo(@Nullable com.bradaria.course.entity.StuInfoEntity StuInfo) {
    }
    /**
     * Bit 0x10 falls only in mask 0x50, so a new handler is pushed to the toolbar's presenter
     * without touching the transcript views.
     */
    @Override
    public void setViewModel(@Nullable com.bradaria.course.ui.transcript.TranscriptClickHandler ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(com.bradaria.course.BindingVariables.presenter);
        super.requestRebind();
    }
    /**
     * Bit 0x20 sits in masks 0x64, 0x62 and 0x60, so a new presenter rereads the name, the
     * visibility switch, the click listener and the toolbar model.
     */
    @Override
    public void setTranscriptState(@Nullable com.bradaria.course.ui.transcript.admission.TranscriptActivityPresenter TranscriptState) {
        this.mTranscriptState = TranscriptState;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(com.bradaria.course.BindingVariables.toolbarModel);
        super.requestRebind();
    }

    /**
     * Forwarded to the included toolbar binding so both use the same lifecycle owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when a registered observable changes; the local field id picks the handler, a true
     * result asks for a rebind, and ids with no case return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStuInfo((com.bradaria.course.entity.StuInfoEntity) object, fieldId);
            case 1 :
                return onChangeTranscriptStateAdmissionEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeTranscriptStateName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeToolbar((com.bradaria.course.databinding.CommonWhiteToolbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change reported with the _all field id sets a bit; a change to a single property of
     * the object returns false and is ignored.
     */
    private boolean onChangeStuInfo(com.bradaria.course.entity.StuInfoEntity StuInfo, int fieldId) {
        if (fieldId == com.bradaria.course.BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x2, which falls only in mask 0x62, so a flip of admissionEnabled reruns just the three
     * visibility calls and leaves the name text alone.
     */
    private boolean onChangeTranscriptStateAdmissionEnabled(androidx.databinding.ObservableBoolean TranscriptStateAdmissionEnabled, int fieldId) {
        if (fieldId == com.bradaria.course.BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x4, which falls only in mask 0x64, so a name change reapplies just the name text.
     */
    private boolean onChangeTranscriptStateName(androidx.databinding.ObservableField<java.lang.String> TranscriptStateName, int fieldId) {
        if (fieldId == com.bradaria.course.BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(com.bradaria.course.databinding.CommonWhiteToolbarBinding Toolbar, int fieldId) {
        if (fieldId == com.bradaria.course.BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are copied and zeroed under the lock, so a change that arrives while binding sets
     * fresh bits and schedules another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read once into locals; setter calls made during this pass take effect
        // on the next one.
        com.bradaria.course.ui.transcript.TranscriptClickHandler viewModel = mViewModel;
        androidx.databinding.ObservableBoolean transcriptStateAdmissionEnabled = null;
        androidx.databinding.ObservableField<java.lang.String> transcriptStateName = null;
        java.lang.String transcriptStateNameGet = null;
        com.bradaria.course.ui.transcript.admission.TranscriptActivityPresenter transcriptState = mTranscriptState;
        ActivityTranscriptBindingImpl.TranscriptClickListener transcriptStateOnAddClickListener = null;
        int transcriptStateAdmissionEnabledViewVISIBLEViewGONE = 0;
        int transcriptStateAdmissionEnabledViewGONEViewVISIBLE = 0;
        boolean transcriptStateAdmissionEnabled2 = false;

        // Mask 0x64 means invalidate-all, a new presenter or a name change.
        if (((0x64L & dirtyFlags) != 0)) {

                if (transcriptState != null) {
                    // read TranscriptState.name
                    transcriptStateName = transcriptState.name;
                }
                // Registers the name field under local id 2 so its later changes return through
                // onFieldChange; with no presenter the field and the text both end up null.
                updateRegistration(2, transcriptStateName);


                if (transcriptStateName != null) {
                    // read TranscriptState.name.get()
                    transcriptStateNameGet = transcriptStateName.get();
                }
        }
        // Mask 0x62 means invalidate-all, a new presenter or an admissionEnabled change.
        if (((0x62L & dirtyFlags) != 0)) {

                if (transcriptState != null) {
                    // read TranscriptState.admissionEnabled
                    transcriptStateAdmissionEnabled = transcriptState.admissionEnabled;
                }
                // Observes admissionEnabled under local id 1; with no presenter or no field the
                // flag stays false.
                updateRegistration(1, transcriptStateAdmissionEnabled);


                if (transcriptStateAdmissionEnabled != null) {
                    // read TranscriptState.admissionEnabled.get()
                    transcriptStateAdmissionEnabled2 = transcriptStateAdmissionEnabled.get();
                }
            if((dirtyFlags & 0x62L) != 0) {
                if(transcriptStateAdmissionEnabled2) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
            }


                // read TranscriptState.admissionEnabled.get() ? View.VISIBLE : View.GONE
                transcriptStateAdmissionEnabledViewVISIBLEViewGONE = ((transcriptStateAdmissionEnabled2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read TranscriptState.admissionEnabled.get() ? View.GONE : View.VISIBLE
                transcriptStateAdmissionEnabledViewGONEViewVISIBLE = ((transcriptStateAdmissionEnabled2) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Mask 0x60 means invalidate-all or a new presenter; one cached listener is reused and
        // repointed at the current presenter, and with no presenter the listener stays null.
        if (((0x60L & dirtyFlags) != 0)) {

                if (transcriptState != null) {
                    // read TranscriptState::onAddClick
                    transcriptStateOnAddClickListener = ((mViewModelOnAddClickAndroidxDatabindingViewClickListener == null) ? (mViewModelOnAddClickAndroidxDatabindingViewClickListener = new ActivityTranscriptBindingImpl.TranscriptClickListener()) : mViewModelOnAddClickAndroidxDatabindingViewClickListener).setValue(transcriptState);
                }
        }

        // With admissionEnabled true the ScrollView is GONE while the divider and content pager
        // are VISIBLE; false, including a missing presenter, gives the reverse.
        if ((dirtyFlags & 0x62L) != 0) {

                this.mboundView5.setVisibility(transcriptStateAdmissionEnabledViewGONEViewVISIBLE);
                this.divider.setVisibility(transcriptStateAdmissionEnabledViewVISIBLEViewGONE);
                this.contentPager.setVisibility(transcriptStateAdmissionEnabledViewVISIBLEViewGONE);
        }
        // A null listener clears click handling on all three views; the same presenter also
        // becomes the toolbar's model.
        if ((dirtyFlags & 0x60L) != 0) {

                this.submitButton.setOnClickListener(transcriptStateOnAddClickListener);
                this.nameText.setOnClickListener(transcriptStateOnAddClickListener);
                this.numberText.setOnClickListener(transcriptStateOnAddClickListener);
                this.toolbarBinding.setToolbarModel(transcriptState);
        }
        // Only invalidate-all or a new handler resends the handler to the toolbar.
        if ((dirtyFlags & 0x50L) != 0) {

                this.toolbarBinding.setPresenter(viewModel);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, transcriptStateNameGet);
        }
        // Runs the toolbar's pending bindings after this pass has pushed its model and handler
        // into it, so it binds with the new values.
        executeBindingsOn(toolbarBinding);
    }
    // Listener Stub Implementations
    public static class TranscriptClickListener implements android.view.View.OnClickListener{
        /**
         * Presenter called on click; replaced through setValue on each rebind.
         */
        private com.bradaria.course.ui.transcript.admission.TranscriptActivityPresenter value;
        /**
         * Returns this for a non-null presenter and null otherwise, so the caller can pass the
         * result straight to setOnClickListener and a missing presenter removes the listener.
         */
        public TranscriptClickListener setValue(com.bradaria.course.ui.transcript.admission.TranscriptActivityPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the presenter's onAddClick.
            value.onAddClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): stuInfo
        flag 1 (0x2L): TranscriptState.admissionEnabled
        flag 2 (0x4L): TranscriptState.name
        flag 3 (0x8L): toolbar
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): TranscriptState
        flag 6 (0x40L): null
        flag 7 (0x80L): TranscriptState.admissionEnabled.get() ? View.GONE : View.VISIBLE
        flag 8 (0x100L): TranscriptState.admissionEnabled.get() ? View.GONE : View.VISIBLE
        flag 9 (0x200L): TranscriptState.admissionEnabled.get() ? View.VISIBLE : View.GONE
        flag 10 (0x400L): TranscriptState.admissionEnabled.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
