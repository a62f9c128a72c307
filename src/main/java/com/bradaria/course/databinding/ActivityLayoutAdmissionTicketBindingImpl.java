/*
 * Binds the admission-ticket screen's views to an AdmissionTicketViewModel (ticketState) and a
 * TranscriptClickHandler (transcriptViewModel), and copies four text inputs back into the model as
 * the user types. Setters and observable callbacks only set bits in mDirtyFlags under the object's
 * lock and request a rebind. executeBindings later takes and clears those bits, reads the model
 * once, re-registers the twelve model observables, and pushes text, visibility, drawables and
 * click listeners only to views whose bits are set. Bit 0x8000 means a full rebind and 0x4000 a
 * new ticketState, and every model-driven block tests both. Clicks go through small reusable
 * listener classes that forward to the model, and the included toolbar binding gets the model, the
 * presenter and the lifecycle owner, then is rebound at the end of each pass.
 */
package com.bradaria.course.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.bradaria.course.BindingVariables;
import com.bradaria.course.R;
import com.bradaria.course.ui.transcript.TranscriptClickHandler;
import com.bradaria.course.ui.transcript.admission.AdmissionTicketViewModel;

/**
 * The superclass holds the id'd view fields, toolbarBinding and the mTicketState and
 * mTranscriptViewModel variables that this class fills in and reads.
 */
public class ActivityLayoutAdmissionTicketBindingImpl extends ActivityLayoutAdmissionTicketBinding  {

    /**
     * Describes the one included layout, so mapBindings builds a child binding for it instead of
     * storing its views as plain slots.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views located by id rather than by binding tag. They take the fixed slots 20 to 32, after
     * the 0 to 19 range.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 33 is the total slot count and must match the size passed to mapBindings in the public
        // constructor, or slot indices would run past the array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(33);
        // The common_white_toolbar include sits inside the view at slot 1 (mboundView1). Its
        // binding lands in slot 19, which the constructor casts to CommonWhiteToolbarBinding.
        sIncludes.setIncludes(1, 
            new String[] {"common_white_toolbar"},
            new int[] {19},
            new int[] {R.layout.common_white_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        // Example: the view with id image_header_tscript is stored in slot 20 and reaches the
        // superclass as an ImageView.
        sViewsWithIds.put(R.id.image_header_tscript, 20);
        sViewsWithIds.put(R.id.type_pop_tscript, 21);
        sViewsWithIds.put(R.id.area_tscript, 22);
        sViewsWithIds.put(R.id.area_pop_tscript, 23);
        sViewsWithIds.put(R.id.name_tscript, 24);
        sViewsWithIds.put(R.id.name_pop_tscript, 25);
        sViewsWithIds.put(R.id.tips_username, 26);
        sViewsWithIds.put(R.id.ticket_number_pop_tscript, 27);
        sViewsWithIds.put(R.id.tips_ticketId, 28);
        sViewsWithIds.put(R.id.id_number_tscript, 29);
        sViewsWithIds.put(R.id.id_number_pop_tscript, 30);
        sViewsWithIds.put(R.id.tips_certNo, 31);
        sViewsWithIds.put(R.id.tips_password, 32);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * Hosts the included toolbar, whose own views are driven through toolbarBinding rather than
     * here.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    /**
     * Shows the password-visibility image, chosen from passwordVisible on each rebind that touches
     * bit 0x8.
     */
    @NonNull
    private final android.widget.ImageView mboundView15;
    /**
     * Button whose text and click action both follow checkFailed.
     */
    @NonNull
    private final android.widget.Button mboundView17;
    /**
     * Button wired to onDeleteClick, visible only while editable is false.
     */
    @NonNull
    private final android.widget.Button mboundView18;
    /**
     * Header text whose string resource is switched by editable.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Clickable frame for onTicketTypeClick, shown only when packageCount is above 1.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView6;
    /**
     * Clickable frame for onProvinceClick.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView8;
    // listeners
    private com.bradaria.course.databinding.ActivityLayoutAdmissionTicketBindingImpl.ApplyClickListener mTicketStateProvinceClickAndroidViewViewOnClickListener;
    /**
     * Each cached listener is created on first use in executeBindings and then re-pointed with
     * setValue whenever the model changes, so one object per action serves all later rebinds.
     */
    private com.bradaria.course.databinding.ActivityLayoutAdmissionTicketBindingImpl.SubmitClickListener mTicketStateSubmitAndroidViewViewOnClickListener;
    private com.bradaria.course.databinding.ActivityLayoutAdmissionTicketBindingImpl.CancelClickListener mTicketStateDeleteAndroidViewViewOnClickListener;
    private com.bradaria.course.databinding.ActivityLayoutAdmissionTicketBindingImpl.CheckClickListener mTicketStateAddConfirmAndroidViewViewOnClickListener;
    private com.bradaria.course.databinding.ActivityLayoutAdmissionTicketBindingImpl.PopClickListener mTicketStateTogglePasswordAndroidViewViewOnClickListener;
    private com.bradaria.course.databinding.ActivityLayoutAdmissionTicketBindingImpl.ImageClickListener mTicketStateTicketTypeAndroidViewViewOnClickListener;
    /**
     * Copies nameInput's text into ticketState.certNo on every edit. setTextWatcher attaches it
     * only during a full rebind. It reads mTicketState when the text changes, not when it was
     * attached, so a model swapped in later still receives the edits.
     */
    private androidx.databinding.InverseBindingListener nameInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of ticketState.certNo.get()
            //         is ticketState.certNo.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(nameInput);
            // localize variables for thread safety
            // ticketState.certNo != null
            boolean ticketStateCertNoJavaLangObjectNull = false;
            // ticketState.certNo
            androidx.databinding.ObservableField<java.lang.String> ticketStateCertNo = null;
            // ticketState != null
            boolean ticketStateJavaLangObjectNull = false;
            // ticketState
            com.bradaria.course.ui.transcript.admission.AdmissionTicketViewModel ticketState = mTicketState;



            // With no model bound, or a model whose certNo is null, the edit is dropped and
            // nothing is stored.
            ticketStateJavaLangObjectNull = (ticketState) != (null);
            if (ticketStateJavaLangObjectNull) {



                ticketStateCertNo = ticketState.certNo;

                ticketStateCertNoJavaLangObjectNull = (ticketStateCertNo) != (null);
                if (ticketStateCertNoJavaLangObjectNull) {




                    // Setting certNo fires its observer under slot 0, which sets bit 0x1 and
                    // schedules a rebind that writes the same text back to nameInput.
                    // TextViewBindingAdapter.setText leaves a view alone when its text already
                    // matches, so the round trip stops there.
                    ticketStateCertNo.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same write-back pattern for numberInput, whose text is stored in ticketState.userName (slot
     * 7, bit 0x80).
     */
    private androidx.databinding.InverseBindingListener idNumberInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of ticketState.userName.get()
            //         is ticketState.userName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(numberInput);
            // localize variables for thread safety
            // ticketState
            com.bradaria.course.ui.transcript.admission.AdmissionTicketViewModel ticketState = mTicketState;
            // ticketState.userName != null
            boolean ticketStateUserNameJavaLangObjectNull = false;
            // ticketState != null
            boolean ticketStateJavaLangObjectNull = false;
            // ticketState.userName
            androidx.databinding.ObservableField<java.lang.String> ticketStateUserName = null;



            // Edits are dropped when no model is bound or when userName is null.
            ticketStateJavaLangObjectNull = (ticketState) != (null);
            if (ticketStateJavaLangObjectNull) {



                ticketStateUserName = ticketState.userName;

                ticketStateUserNameJavaLangObjectNull = (ticketStateUserName) != (null);
                if (ticketStateUserNameJavaLangObjectNull) {




                    ticketStateUserName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for examInput, whose text goes into ticketState.password (slot 9, bit 0x200).
     */
    private androidx.databinding.InverseBindingListener ticketInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of ticketState.password.get()
            //         is ticketState.password.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(examInput);
            // localize variables for thread safety
            // ticketState
            com.bradaria.course.ui.transcript.admission.AdmissionTicketViewModel ticketState = mTicketState;
            // ticketState.password
            androidx.databinding.ObservableField<java.lang.String> ticketStatePassword = null;
            // ticketState.password != null
            boolean ticketStatePasswordJavaLangObjectNull = false;
            // ticketState != null
            boolean ticketStateJavaLangObjectNull = false;



            // Edits are dropped when no model is bound or when password is null.
            ticketStateJavaLangObjectNull = (ticketState) != (null);
            if (ticketStateJavaLangObjectNull) {



                ticketStatePassword = ticketState.password;

                ticketStatePasswordJavaLangObjectNull = (ticketStatePassword) != (null);
                if (ticketStatePasswordJavaLangObjectNull) {




                    ticketStatePassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same pattern for dateInput, whose text goes into ticketState.ticketId (slot 6, bit 0x40).
     */
    private androidx.databinding.InverseBindingListener remarkInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of ticketState.ticketId.get()
            //         is ticketState.ticketId.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(dateInput);
            // localize variables for thread safety
            // ticketState
            com.bradaria.course.ui.transcript.admission.AdmissionTicketViewModel ticketState = mTicketState;
            // ticketState.ticketId
            androidx.databinding.ObservableField<java.lang.String> ticketStateTicketId = null;
            // ticketState.ticketId != null
            boolean ticketStateTicketIdJavaLangObjectNull = false;
            // ticketState != null
            boolean ticketStateJavaLangObjectNull = false;



            // Edits are dropped when no model is bound or when ticketId is null.
            ticketStateJavaLangObjectNull = (ticketState) != (null);
            if (ticketStateJavaLangObjectNull) {



                ticketStateTicketId = ticketState.ticketId;

                ticketStateTicketIdJavaLangObjectNull = (ticketStateTicketId) != (null);
                if (ticketStateTicketIdJavaLangObjectNull) {




                    ticketStateTicketId.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Public entry point. mapBindings walks root and fills a 33-slot view array using sIncludes
     * and sViewsWithIds, then hands it to the private constructor.
     */
    public ActivityLayoutAdmissionTicketBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    /**
     * The 13 passed to super is the number of observable slots this binding uses, 0 to 12,
     * matching the cases in onFieldChange. The casts must stay in the order the superclass
     * constructor takes its view fields.
     */
    private ActivityLayoutAdmissionTicketBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 13
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.EditText) bindings[12]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.EditText) bindings[9]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.EditText) bindings[16]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.EditText) bindings[11]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[26]
            , (com.bradaria.course.databinding.CommonWhiteToolbarBinding) bindings[19]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.LinearLayout) bindings[4]
            );
        // Each view the binding drives has its tag cleared once it has been mapped. The id-only
        // views in slots 20 to 32 keep whatever tag they have.
        this.titleText.setTag(null);
        this.avatarView.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView15 = (android.widget.ImageView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView17 = (android.widget.Button) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.Button) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView6 = (android.widget.FrameLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.FrameLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.nameInput.setTag(null);
        this.numberInput.setTag(null);
        this.examInput.setTag(null);
        this.contentContainer.setTag(null);
        this.firstRow.setTag(null);
        this.dateInput.setTag(null);
        this.secondRow.setTag(null);
        this.submitText.setTag(null);
        this.buttonRow.setTag(null);
        // setRootTag links this binding to root. invalidateAll then leaves only bit 0x8000 set, so
        // the first executeBindings runs every block, registers the observables and installs the
        // text watchers.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Any bits this replaces are still covered, because each
                // block in executeBindings tests 0x8000 directly or depends on a block that does.
                mDirtyFlags = 0x8000L;
        }
        // The toolbar is invalidated too, so a full rebind also rebuilds the included layout.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Work is pending if any local bit is set or if the included toolbar has pending bindings
        // of its own.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for the two variable ids this layout declares. Any other id returns
        // false and changes nothing. A value of the wrong type fails at the cast with
        // ClassCastException.
        boolean variableSet = true;
        if (BindingVariables.transcriptViewModel == variableId) {
            setTranscriptViewModel((com.bradaria.course.ui.transcript.TranscriptClickHandler) variable);
        }
        else if (BindingVariables.ticketState == variableId) {
            setTicketState((com.bradaria.course.ui.transcript.admission.AdmissionTicketViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTranscriptViewModel(@Nullable com.bradaria.course.ui.transcript.TranscriptClickHandler TranscriptViewModel) {
        // Bit 0x2000 is tested only by the 0xa000 block, which passes the handler to the toolbar
        // as its presenter. No field of the handler is registered here, so changes inside it do
        // not schedule a rebind.
        this.mTranscriptViewModel = TranscriptViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(BindingVariables.transcriptViewModel);
        super.requestRebind();
    }
    @Override
    public void setTicketState(@Nullable com.bradaria.course.ui.transcript.admission.AdmissionTicketViewModel TicketState) {
        // Bit 0x4000 reruns every model block. Listeners are re-pointed, the twelve observables
        // are re-registered from the new model, and all model-driven views are refreshed. A null
        // model clears texts and listeners, shows the fallback title, and hides every row that
        // needs a value of 1 or above 1.
        this.mTicketState = TicketState;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BindingVariables.ticketState);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is forwarded so the included toolbar observes with the same lifecycle as this
        // binding.
        super.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 certNo, 1 ticketNoRule, 2
        // packageCount, 3 passwordVisible, 4 provinceName, 5 checkFailed, 6 ticketId, 7 userName,
        // 8 passwordRule, 9 password, 10 packageName, 11 editable and 12 the toolbarBinding. The handler
        // names do not follow these fields, so go by this table.
        switch (localFieldId) {
            // A true result means a dirty bit was set and the caller should schedule a rebind.
            // Slots outside 0 to 12 fall through and return false.
            case 0 :
                return onNameChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onSelectedChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onCountChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onPhotoVisibleChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onAreaChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onCheckFailedChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onTipsChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onTicketChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onStatusChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 9 :
                return onIdNumberChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onRemarkChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onConfirmCheckChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 12 :
                return onToolbarChanged((com.bradaria.course.databinding.CommonWhiteToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onNameChanged(androidx.databinding.ObservableField<java.lang.String> ticketStateCertNo, int fieldId) {
        // Only a whole-value change (BindingVariables._all) marks the field dirty. Any other fieldId returns
        // false and schedules no rebind. Every handler below keeps this rule.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSelectedChanged(androidx.databinding.ObservableInt ticketStateTicketNoRule, int fieldId) {
        // Bit 0x2 drives secondRow's visibility through the 0xc002 block.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onCountChanged(androidx.databinding.ObservableInt ticketStatePackageCount, int fieldId) {
        // Bit 0x4 drives mboundView6's visibility from packageCount.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onPhotoVisibleChanged(androidx.databinding.ObservableBoolean ticketStatePasswordVisible, int fieldId) {
        // Bit 0x8 picks mboundView15's drawable from passwordVisible.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onAreaChanged(androidx.databinding.ObservableField<java.lang.String> ticketStateProvinceName, int fieldId) {
        // Bit 0x10 refreshes titleText and avatarView from provinceName.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onCheckFailedChanged(androidx.databinding.ObservableBoolean ticketStateCheckFailed, int fieldId) {
        // Bit 0x20 refreshes both mboundView17's text and which click listener it carries.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onTipsChanged(androidx.databinding.ObservableField<java.lang.String> ticketStateTicketId, int fieldId) {
        // Bit 0x40 pushes ticketId into dateInput.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onTicketChanged(androidx.databinding.ObservableField<java.lang.String> ticketStateUserName, int fieldId) {
        // Bit 0x80 pushes userName into numberInput.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onStatusChanged(androidx.databinding.ObservableInt ticketStatePasswordRule, int fieldId) {
        // Bit 0x100 drives firstRow's visibility from passwordRule.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onIdNumberChanged(androidx.databinding.ObservableField<java.lang.String> ticketStatePassword, int fieldId) {
        // Bit 0x200 pushes password into examInput.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onRemarkChanged(androidx.databinding.ObservableField<java.lang.String> ticketStatePackageName, int fieldId) {
        // Bit 0x400 pushes packageName into submitText.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onConfirmCheckChanged(androidx.databinding.ObservableBoolean ticketStateEditable, int fieldId) {
        // Bit 0x800 drives mboundView2's text and the visibility of buttonRow and mboundView18
        // from editable.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onToolbarChanged(com.bradaria.course.databinding.CommonWhiteToolbarBinding Toolbar, int fieldId) {
        // No block in executeBindings tests 0x1000. The bit only makes mDirtyFlags non-zero, so a
        // rebind is pending. The toolbar's own bindings run through executeBindingsOn at the end
        // of every pass.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Computes values first and writes views second. Each view is touched only when its own
        // bit, 0x8000 or 0x4000 is set, so an edit to one field leaves the other views untouched.
        long dirtyFlags = 0;
        // The bits are copied and cleared in one locked step. A change that arrives during this
        // pass sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read once, so the whole pass works from one model even if a setter
        // runs meanwhile.
        TranscriptClickHandler transcriptViewModel = mTranscriptViewModel;
        AdmissionTicketViewModel ticketState = mTicketState;
        View.OnClickListener ticketStateProvinceClickAndroidViewViewOnClickListener = null;
        View.OnClickListener ticketStateDeleteAndroidViewViewOnClickListener = null;
        View.OnClickListener ticketStateTogglePasswordAndroidViewViewOnClickListener = null;
        View.OnClickListener ticketStateTicketTypeAndroidViewViewOnClickListener = null;
        View.OnClickListener ticketStateSubmitAndroidViewViewOnClickListener = null;
        View.OnClickListener ticketStateAddConfirmAndroidViewViewOnClickListener = null;
        View.OnClickListener mboundView17OnClickListener = null;
        String ticketStateCertNoGet = null;
        int ticketStateTicketNoRuleVisibility = 0;
        int ticketStatePackageCountVisibility = 0;
        Drawable ticketStatePasswordVisibleDrawable = null;
        String ticketStateProvinceNameGet = null;
        boolean ticketStateProvinceNameJavaLangObjectNull = false;
        String titleText = null;
        boolean ticketStateCheckFailedGet = false;
        String mboundView17Text = null;
        String ticketStateTicketIdGet = null;
        String ticketStateUserNameGet = null;
        int ticketStatePasswordRuleVisibility = 0;
        String ticketStatePasswordGet = null;
        String ticketStatePackageNameGet = null;
        int mboundView18Visibility = 0;
        String mboundView2Text = null;
        int submitTipVisibility = 0;

        // 0xcfff is 0x8000, 0x4000 and the twelve field bits 0x1 to 0x800. When only 0x2000 or
        // 0x1000 is set, all model work is skipped.
        if ((dirtyFlags & 0xcfffL) != 0) {

                // Listeners depend only on which model is bound, so they are rebuilt only on a
                // full or model change. With a null model the locals stay null, and the views lose
                // their click handlers at the write step.
                if ((dirtyFlags & 0xc000L) != 0 && ticketState != null) {
                        // read ticketState::onProvinceClick
                        ticketStateProvinceClickAndroidViewViewOnClickListener = ((mTicketStateProvinceClickAndroidViewViewOnClickListener == null) ? (mTicketStateProvinceClickAndroidViewViewOnClickListener = new com.bradaria.course.databinding.ActivityLayoutAdmissionTicketBindingImpl.ApplyClickListener()) : (mTicketStateProvinceClickAndroidViewViewOnClickListener)).setValue(ticketState);
                        // read ticketState::onDeleteClick
                        ticketStateDeleteAndroidViewViewOnClickListener = ((mTicketStateDeleteAndroidViewViewOnClickListener == null) ? (mTicketStateDeleteAndroidViewViewOnClickListener = new com.bradaria.course.databinding.ActivityLayoutAdmissionTicketBindingImpl.CancelClickListener()) : (mTicketStateDeleteAndroidViewViewOnClickListener)).setValue(ticketState);
                        // read ticketState::onTogglePasswordClick
                        ticketStateTogglePasswordAndroidViewViewOnClickListener = ((mTicketStateTogglePasswordAndroidViewViewOnClickListener == null) ? (mTicketStateTogglePasswordAndroidViewViewOnClickListener = new com.bradaria.course.databinding.ActivityLayoutAdmissionTicketBindingImpl.PopClickListener()) : (mTicketStateTogglePasswordAndroidViewViewOnClickListener)).setValue(ticketState);
                        // read ticketState::onTicketTypeClick
                        ticketStateTicketTypeAndroidViewViewOnClickListener = ((mTicketStateTicketTypeAndroidViewViewOnClickListener == null) ? (mTicketStateTicketTypeAndroidViewViewOnClickListener = new com.bradaria.course.databinding.ActivityLayoutAdmissionTicketBindingImpl.ImageClickListener()) : (mTicketStateTicketTypeAndroidViewViewOnClickListener)).setValue(ticketState);
                }
                // Example: editing certNo sets 0x1. Since 0x1 & 0xc001 is non-zero, only this
                // block and the nameInput write further down run.
                if ((dirtyFlags & 0xc001L) != 0) {
                        ObservableField<String> ticketStateCertNo = null;

                        if (ticketState != null) {
                            // read ticketState.certNo
                            ticketStateCertNo = ticketState.certNo;
                        }
                        // updateRegistration observes the current certNo under slot 0 and drops
                        // any earlier field's observer. A null field just removes the
                        // registration, and the text below stays null.
                        updateRegistration(0, ticketStateCertNo);


                        if (ticketStateCertNo != null) {
                            // read ticketState.certNo.get()
                            ticketStateCertNoGet = ticketStateCertNo.get();
                        }
                }
                // secondRow is shown only when ticketNoRule is exactly 1. A null ticketState
                // or field reads as 0 and hides it.
                if ((dirtyFlags & 0xc002L) != 0) {
                        ObservableInt ticketStateTicketNoRule = null;
                        int ticketStateTicketNoRuleGet = 0;

                        if (ticketState != null) {
                            // read ticketState.ticketNoRule
                            ticketStateTicketNoRule = ticketState.ticketNoRule;
                        }
                        updateRegistration(1, ticketStateTicketNoRule);


                        if (ticketStateTicketNoRule != null) {
                            // read ticketState.ticketNoRule.get()
                            ticketStateTicketNoRuleGet = ticketStateTicketNoRule.get();
                        }

                        // read ticketState.ticketNoRule.get() == 1
                        boolean ticketStateTicketNoRuleIsOne = ticketStateTicketNoRuleGet == 1;
                        if((dirtyFlags & 0xc002L) != 0) {
                            if(ticketStateTicketNoRuleIsOne) {
                                    dirtyFlags |= 0x80000000L;
                            }
                            else {
                                    dirtyFlags |= 0x40000000L;
                            }
                        }
                        // read ticketState.ticketNoRule.get() == 1 ? View.VISIBLE : View.GONE
                        ticketStateTicketNoRuleVisibility = ((ticketStateTicketNoRuleIsOne) ? (View.VISIBLE) : (View.GONE));
                }
                // mboundView6 appears only for more than one package. A count of 2 gives VISIBLE,
                // while 1, 0 or a missing model gives GONE.
                if ((dirtyFlags & 0xc004L) != 0) {
                        ObservableInt ticketStatePackageCount = null;
                        int ticketStatePackageCountGet = 0;

                        if (ticketState != null) {
                            // read ticketState.packageCount
                            ticketStatePackageCount = ticketState.packageCount;
                        }
                        updateRegistration(2, ticketStatePackageCount);


                        if (ticketStatePackageCount != null) {
                            // read ticketState.packageCount.get()
                            ticketStatePackageCountGet = ticketStatePackageCount.get();
                        }

                        // read ticketState.packageCount.get() > 1
                        boolean ticketStatePackageCountAboveOne = ticketStatePackageCountGet > 1;
                        if((dirtyFlags & 0xc004L) != 0) {
                            if(ticketStatePackageCountAboveOne) {
                                    dirtyFlags |= 0x80000L;
                            }
                            else {
                                    dirtyFlags |= 0x40000L;
                            }
                        }
                        // read ticketState.packageCount.get() > 1 ? View.VISIBLE : View.GONE
                        ticketStatePackageCountVisibility = ((ticketStatePackageCountAboveOne) ? (View.VISIBLE) : (View.GONE));
                }
                // The drawable is resolved against mboundView15. true selects tscript_pws_vi, and
                // false or a missing model selects the other image.
                if ((dirtyFlags & 0xc008L) != 0) {
                        ObservableBoolean ticketStatePasswordVisible = null;
                        boolean ticketStatePasswordVisibleGet = false;

                        if (ticketState != null) {
                            // read ticketState.passwordVisible
                            ticketStatePasswordVisible = ticketState.passwordVisible;
                        }
                        updateRegistration(3, ticketStatePasswordVisible);


                        if (ticketStatePasswordVisible != null) {
                            // read ticketState.passwordVisible.get()
                            ticketStatePasswordVisibleGet = ticketStatePasswordVisible.get();
                        }

                        if((dirtyFlags & 0xc008L) != 0) {
                            if(ticketStatePasswordVisibleGet) {
                                    dirtyFlags |= 0x2000000L;
                            }
                            else {
                                    dirtyFlags |= 0x1000000L;
                            }
                        }
                        // read ticketState.passwordVisible.get() ? @drawable/tscript_pws_vi : @drawable/tscript_pws_vi_
                        ticketStatePasswordVisibleDrawable = ViewDataBinding.getDrawableFromResource(mboundView15, (ticketStatePasswordVisibleGet) ? (R.drawable.tscript_pws_vi) : (R.drawable.tscript_pws_vi_));
                }
                // The null test computed here is used by the titleText choice after this block.
                // The raw name, null or not, is still passed to setHeaderImage.
                if ((dirtyFlags & 0xc010L) != 0) {
                        ObservableField<String> ticketStateProvinceName = null;

                        if (ticketState != null) {
                            // read ticketState.provinceName
                            ticketStateProvinceName = ticketState.provinceName;
                        }
                        updateRegistration(4, ticketStateProvinceName);


                        if (ticketStateProvinceName != null) {
                            // read ticketState.provinceName.get()
                            ticketStateProvinceNameGet = ticketStateProvinceName.get();
                        }

                        // read ticketState.provinceName.get() == null
                        ticketStateProvinceNameJavaLangObjectNull = (ticketStateProvinceNameGet) == (null);
                        if((dirtyFlags & 0xc010L) != 0) {
                            if(ticketStateProvinceNameJavaLangObjectNull) {
                                    dirtyFlags |= 0x20000L;
                            }
                            else {
                                    dirtyFlags |= 0x10000L;
                            }
                        }
                }
                // Besides picking mboundView17's text, the branches below set 0x200000 or 0x100000
                // in the local bits. Those bits decide further down whether the add-confirm or the
                // submit listener gets built.
                if ((dirtyFlags & 0xc020L) != 0) {
                        ObservableBoolean ticketStateCheckFailed = null;

                        if (ticketState != null) {
                            // read ticketState.checkFailed
                            ticketStateCheckFailed = ticketState.checkFailed;
                        }
                        updateRegistration(5, ticketStateCheckFailed);


                        if (ticketStateCheckFailed != null) {
                            // read ticketState.checkFailed.get()
                            ticketStateCheckFailedGet = ticketStateCheckFailed.get();
                        }

                        // Example: checkFailed true sets 0x200000. Only CheckClickListener is then
                        // prepared, and mboundView17 reads tscript_double_check.
                        if((dirtyFlags & 0xc020L) != 0) {
                            if(ticketStateCheckFailedGet) {
                                    dirtyFlags |= 0x200000L;
                                    dirtyFlags |= 0x20000000L;
                            }
                            else {
                                    dirtyFlags |= 0x100000L;
                                    dirtyFlags |= 0x10000000L;
                            }
                        }

                        // read ticketState.checkFailed.get() ? @string/tscript_double_check : @string/tscript_confirm
                        mboundView17Text = ((ticketStateCheckFailedGet) ? (mboundView17.getResources().getString(R.string.tscript_double_check)) : (mboundView17.getResources().getString(R.string.tscript_confirm)));
                }
                // A missing model or a null ticketId leaves the value null, which clears dateInput
                // at the write step.
                if ((dirtyFlags & 0xc040L) != 0) {
                        ObservableField<String> ticketStateTicketId = null;

                        if (ticketState != null) {
                            // read ticketState.ticketId
                            ticketStateTicketId = ticketState.ticketId;
                        }
                        updateRegistration(6, ticketStateTicketId);


                        if (ticketStateTicketId != null) {
                            // read ticketState.ticketId.get()
                            ticketStateTicketIdGet = ticketStateTicketId.get();
                        }
                }
                // Same rule for userName and numberInput.
                if ((dirtyFlags & 0xc080L) != 0) {
                        ObservableField<String> ticketStateUserName = null;

                        if (ticketState != null) {
                            // read ticketState.userName
                            ticketStateUserName = ticketState.userName;
                        }
                        updateRegistration(7, ticketStateUserName);


                        if (ticketStateUserName != null) {
                            // read ticketState.userName.get()
                            ticketStateUserNameGet = ticketStateUserName.get();
                        }
                }
                // firstRow is shown only when passwordRule is exactly 1. Missing state reads
                // as 0.
                if ((dirtyFlags & 0xc100L) != 0) {
                        ObservableInt ticketStatePasswordRule = null;
                        int ticketStatePasswordRuleGet = 0;

                        if (ticketState != null) {
                            // read ticketState.passwordRule
                            ticketStatePasswordRule = ticketState.passwordRule;
                        }
                        updateRegistration(8, ticketStatePasswordRule);


                        if (ticketStatePasswordRule != null) {
                            // read ticketState.passwordRule.get()
                            ticketStatePasswordRuleGet = ticketStatePasswordRule.get();
                        }

                        // read ticketState.passwordRule.get() == 1
                        boolean ticketStatePasswordRuleIsOne = ticketStatePasswordRuleGet == 1;
                        if((dirtyFlags & 0xc100L) != 0) {
                            if(ticketStatePasswordRuleIsOne) {
                                    dirtyFlags |= 0x8000000L;
                            }
                            else {
                                    dirtyFlags |= 0x4000000L;
                            }
                        }
                        // read ticketState.passwordRule.get() == 1 ? View.VISIBLE : View.GONE
                        ticketStatePasswordRuleVisibility = ((ticketStatePasswordRuleIsOne) ? (View.VISIBLE) : (View.GONE));
                }
                // Same rule for password and examInput.
                if ((dirtyFlags & 0xc200L) != 0) {
                        ObservableField<String> ticketStatePassword = null;

                        if (ticketState != null) {
                            // read ticketState.password
                            ticketStatePassword = ticketState.password;
                        }
                        updateRegistration(9, ticketStatePassword);


                        if (ticketStatePassword != null) {
                            // read ticketState.password.get()
                            ticketStatePasswordGet = ticketStatePassword.get();
                        }
                }
                // Same rule for packageName and submitText.
                if ((dirtyFlags & 0xc400L) != 0) {
                        ObservableField<String> ticketStatePackageName = null;

                        if (ticketState != null) {
                            // read ticketState.packageName
                            ticketStatePackageName = ticketState.packageName;
                        }
                        updateRegistration(10, ticketStatePackageName);


                        if (ticketStatePackageName != null) {
                            // read ticketState.packageName.get()
                            ticketStatePackageNameGet = ticketStatePackageName.get();
                        }
                }
                // editable flips three views at once. true shows buttonRow, hides mboundView18 and
                // puts tscript_add_top_tips1 in mboundView2. false hides buttonRow, shows
                // mboundView18 and uses tscript_add_top_tips1_check.
                if ((dirtyFlags & 0xc800L) != 0) {
                        ObservableBoolean ticketStateEditable = null;
                        boolean ticketStateEditableGet = false;

                        if (ticketState != null) {
                            // read ticketState.editable
                            ticketStateEditable = ticketState.editable;
                        }
                        updateRegistration(11, ticketStateEditable);


                        if (ticketStateEditable != null) {
                            // read ticketState.editable.get()
                            ticketStateEditableGet = ticketStateEditable.get();
                        }

                        if((dirtyFlags & 0xc800L) != 0) {
                            if(ticketStateEditableGet) {
                                    dirtyFlags |= 0x800000L;
                                    dirtyFlags |= 0x200000000L;
                                    dirtyFlags |= 0x800000000L;
                            }
                            else {
                                    dirtyFlags |= 0x400000L;
                                    dirtyFlags |= 0x100000000L;
                                    dirtyFlags |= 0x400000000L;
                            }
                        }

                        // read ticketState.editable.get() ? @string/tscript_add_top_tips1 : @string/tscript_add_top_tips1_check
                        mboundView2Text = ((ticketStateEditableGet) ? (mboundView2.getResources().getString(R.string.tscript_add_top_tips1)) : (mboundView2.getResources().getString(R.string.tscript_add_top_tips1_check)));
                        // read ticketState.editable.get() ? View.VISIBLE : View.GONE
                        submitTipVisibility = ((ticketStateEditableGet) ? (View.VISIBLE) : (View.GONE));
                        // read ticketState.editable.get() ? View.GONE : View.VISIBLE
                        mboundView18Visibility = ((ticketStateEditableGet) ? (View.GONE) : (View.VISIBLE));
                }
        }
        // This has to run after the provinceName block, because it uses the null test and the name
        // computed there. Example: a null name shows tscript_select_apply_area.
        if ((dirtyFlags & 0xc010L) != 0) {

                // read ticketState.provinceName.get() == null ? @string/tscript_select_apply_area : ticketState.provinceName.get()
                titleText = ((ticketStateProvinceNameJavaLangObjectNull) ? (this.titleText.getResources().getString(R.string.tscript_select_apply_area)) : (ticketStateProvinceNameGet));
        }
        // Bit 0x100000 exists only in this local snapshot, set when checkFailed was false. With no
        // model bound, the listener stays null.
        if ((dirtyFlags & 0x100000L) != 0 && ticketState != null) {

                // read ticketState::onSubmitClick
                ticketStateSubmitAndroidViewViewOnClickListener = ((mTicketStateSubmitAndroidViewViewOnClickListener == null) ? (mTicketStateSubmitAndroidViewViewOnClickListener = new com.bradaria.course.databinding.ActivityLayoutAdmissionTicketBindingImpl.SubmitClickListener()) : (mTicketStateSubmitAndroidViewViewOnClickListener)).setValue(ticketState);
        }
        // Bit 0x200000 is the checkFailed-true counterpart, and it also needs a bound model.
        if ((dirtyFlags & 0x200000L) != 0 && ticketState != null) {

                // read ticketState::onAddConfirmClick
                ticketStateAddConfirmAndroidViewViewOnClickListener = ((mTicketStateAddConfirmAndroidViewViewOnClickListener == null) ? (mTicketStateAddConfirmAndroidViewViewOnClickListener = new com.bradaria.course.databinding.ActivityLayoutAdmissionTicketBindingImpl.CheckClickListener()) : (mTicketStateAddConfirmAndroidViewViewOnClickListener)).setValue(ticketState);
        }
        // Only one of the two listeners was built in this pass, so the unchosen local is null and
        // is never installed.
        if ((dirtyFlags & 0xc020L) != 0) {

                // read ticketState.checkFailed.get() ? ticketState::onAddConfirmClick : ticketState::onSubmitClick
                mboundView17OnClickListener = ((ticketStateCheckFailedGet) ? (ticketStateAddConfirmAndroidViewViewOnClickListener) : (ticketStateSubmitAndroidViewViewOnClickListener));
        }
        if ((dirtyFlags & 0xc010L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, titleText);
            // setHeaderImage is a static method on the model class. It receives avatarView and the
            // province name, which may be null.
            AdmissionTicketViewModel.setHeaderImage(this.avatarView, ticketStateProvinceNameGet);
        }
        if ((dirtyFlags & 0xc001L) != 0) {

            // Only the model-to-view direction happens here. The watcher installed below carries
            // edits the other way.
            TextViewBindingAdapter.setText(this.nameInput, ticketStateCertNoGet);
        }
        // Only a full rebind (0x8000) installs the text watchers. They read mTicketState at the
        // moment the text changes, so swapping ticketState needs no new watchers.
        if ((dirtyFlags & 0x8000L) != 0) {

            // Each watcher has only the after-change callback set, through the
            // InverseBindingListener. The before, on and after callbacks are left null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, nameInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.numberInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, idNumberInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.examInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, ticketInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.dateInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, remarkInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xc008L) != 0) {

            // Runs on a passwordVisible change, a full rebind or a new model.
            ImageViewBindingAdapter.setImageDrawable(this.mboundView15, ticketStatePasswordVisibleDrawable);
        }
        if ((dirtyFlags & 0xc020L) != 0) {

            // The listener and the text are written together, so the button's action always
            // matches its label.
            this.mboundView17.setOnClickListener(mboundView17OnClickListener);
            TextViewBindingAdapter.setText(this.mboundView17, mboundView17Text);
        }
        if ((dirtyFlags & 0xc000L) != 0) {

            // Every click target is refreshed on a model change. A null model sets null listeners
            // on all four views.
            this.mboundView18.setOnClickListener(ticketStateDeleteAndroidViewViewOnClickListener);
            this.mboundView6.setOnClickListener(ticketStateTicketTypeAndroidViewViewOnClickListener);
            this.mboundView8.setOnClickListener(ticketStateProvinceClickAndroidViewViewOnClickListener);
            // contentContainer receives the toggle-password listener. The toolbar receives the
            // model itself as its toolbar model.
            this.contentContainer.setOnClickListener(ticketStateTogglePasswordAndroidViewViewOnClickListener);
            this.toolbarBinding.setToolbarModel(ticketState);
        }
        if ((dirtyFlags & 0xc800L) != 0) {

            // mboundView18 and buttonRow always end up in opposite visibility states, because both
            // values come from the same editable read.
            this.mboundView18.setVisibility(mboundView18Visibility);
            TextViewBindingAdapter.setText(this.mboundView2, mboundView2Text);
            this.buttonRow.setVisibility(submitTipVisibility);
        }
        if ((dirtyFlags & 0xc004L) != 0) {

            // Visibility computed from packageCount in the model block.
            this.mboundView6.setVisibility(ticketStatePackageCountVisibility);
        }
        if ((dirtyFlags & 0xc080L) != 0) {

            // numberInput shows userName. Its watcher writes edits back into the same field.
            TextViewBindingAdapter.setText(this.numberInput, ticketStateUserNameGet);
        }
        if ((dirtyFlags & 0xc200L) != 0) {

            // examInput shows password. Its watcher writes edits back into the same field.
            TextViewBindingAdapter.setText(this.examInput, ticketStatePasswordGet);
        }
        if ((dirtyFlags & 0xc100L) != 0) {

            // Visibility computed from passwordRule, where only a value of 1 shows firstRow.
            this.firstRow.setVisibility(ticketStatePasswordRuleVisibility);
        }
        if ((dirtyFlags & 0xc040L) != 0) {

            // dateInput shows ticketId. Its watcher writes edits back into the same field.
            TextViewBindingAdapter.setText(this.dateInput, ticketStateTicketIdGet);
        }
        if ((dirtyFlags & 0xc002L) != 0) {

            // Visibility computed from ticketNoRule, where only a value of 1 shows secondRow.
            this.secondRow.setVisibility(ticketStateTicketNoRuleVisibility);
        }
        // 0xa000 is 0x8000 plus the transcriptViewModel bit 0x2000. A new ticketState alone does
        // not touch the presenter.
        if ((dirtyFlags & 0xa000L) != 0) {

            this.toolbarBinding.setPresenter(transcriptViewModel);
        }
        if ((dirtyFlags & 0xc400L) != 0) {

            // submitText shows packageName as plain text and has no watcher.
            TextViewBindingAdapter.setText(this.submitText, ticketStatePackageNameGet);
        }
        // Runs the toolbar's pending bindings after its model and presenter were set above, so it
        // renders with this pass's values.
        executeBindingsOn(toolbarBinding);
    }


    /**
     * Forwards a click to onTicketTypeClick on the bound model. executeBindings sets it on
     * mboundView6.
     */
    public static class ImageClickListener implements android.view.View.OnClickListener{
        private com.bradaria.course.ui.transcript.admission.AdmissionTicketViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onTicketTypeClick(arg0); 
        }
        /**
         * Re-points the listener at a model and returns it. A null model returns null instead, so
         * the caller installs no handler.
         */
        public com.bradaria.course.databinding.ActivityLayoutAdmissionTicketBindingImpl.ImageClickListener setValue(com.bradaria.course.ui.transcript.admission.AdmissionTicketViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }

    /**
     * Forwards a click to onTogglePasswordClick. It is set on contentContainer.
     */
    public static class PopClickListener implements android.view.View.OnClickListener{
        private com.bradaria.course.ui.transcript.admission.AdmissionTicketViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onTogglePasswordClick(arg0); 
        }
        /**
         * Same contract as the other setValue methods: a null model yields null rather than this
         * listener.
         */
        public com.bradaria.course.databinding.ActivityLayoutAdmissionTicketBindingImpl.PopClickListener setValue(com.bradaria.course.ui.transcript.admission.AdmissionTicketViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }

    /**
     * Forwards to onAddConfirmClick. mboundView17 carries it while checkFailed is true.
     */
    public static class CheckClickListener implements android.view.View.OnClickListener{
        private com.bradaria.course.ui.transcript.admission.AdmissionTicketViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onAddConfirmClick(arg0); 
        }
        public com.bradaria.course.databinding.ActivityLayoutAdmissionTicketBindingImpl.CheckClickListener setValue(com.bradaria.course.ui.transcript.admission.AdmissionTicketViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }

    /**
     * Forwards to onDeleteClick. It is set on mboundView18, which is visible only while editable
     * is false.
     */
    public static class CancelClickListener implements android.view.View.OnClickListener{
        private com.bradaria.course.ui.transcript.admission.AdmissionTicketViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onDeleteClick(arg0); 
        }
        public com.bradaria.course.databinding.ActivityLayoutAdmissionTicketBindingImpl.CancelClickListener setValue(com.bradaria.course.ui.transcript.admission.AdmissionTicketViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }

    /**
     * Forwards to onProvinceClick. It is set on mboundView8.
     */
    public static class ApplyClickListener implements android.view.View.OnClickListener{
        private com.bradaria.course.ui.transcript.admission.AdmissionTicketViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onProvinceClick(arg0); 
        }
        public com.bradaria.course.databinding.ActivityLayoutAdmissionTicketBindingImpl.ApplyClickListener setValue(com.bradaria.course.ui.transcript.admission.AdmissionTicketViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }

    /**
     * Forwards to onSubmitClick. mboundView17 carries it while checkFailed is false.
     */
    public static class SubmitClickListener implements android.view.View.OnClickListener{
        private com.bradaria.course.ui.transcript.admission.AdmissionTicketViewModel value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSubmitClick(arg0); 
        }
        /**
         * Returning null for a null model lets executeBindings pass the result straight to
         * setOnClickListener.
         */
        public com.bradaria.course.databinding.ActivityLayoutAdmissionTicketBindingImpl.SubmitClickListener setValue(com.bradaria.course.ui.transcript.admission.AdmissionTicketViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
}
