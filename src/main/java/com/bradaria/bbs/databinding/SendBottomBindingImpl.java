/*
 * Binds an AskInputViewModel to a bottom bar made of four bound views plus a frame and a view
 * stub. Click listeners forward to the view model, and its observable flags drive visibility, the
 * audio icon, and the money label's drawable and text. Setters and observable callbacks only OR
 * bits into mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the instance lock and writes only the views whose bits are set. Each observable is
 * registered under a fixed local id (0 showMoneyButton, 1 media, 2 moneyNumber, 3 location, 4
 * showMoney, 5 showAudio), and onFieldChange maps that id back to its dirty bit.
 */
package com.bradaria.bbs.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bradaria.bbs.R;
import com.bradaria.bbs.BR;
import com.bradaria.bbs.ask.AskInputViewModel;
import com.bradaria.core.utils.VisibilityUtils;

public class SendBottomBindingImpl extends SendBottomBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views at indexes 6 to 8 are found by their ids; the lower indexes, root included, are
        // the views that carry bindings, which is why mapBindings fills nine slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_section, 6);
        sViewsWithIds.put(R.id.layout_bottom, 7);
        sViewsWithIds.put(R.id.layout_viewstub, 8);
    }
    /**
     * Each listener is created on first use and reused across rebinds, holding whichever view
     * model was bound last.
     */
    private ClickListenerE mClickListenerE;
    private ClickListenerA mClickListenerA;
    private ClickListenerB mClickListenerB;
    private ClickListenerC mClickListenerC;
    private ClickListenerD mClickListenerD;
    /**
     * Bits 0x1 to 0x20 mark the six observables by local id, 0x40 marks a new view model and 0x80
     * a full invalidation; the initial -1 is overwritten with 0x80 by the constructor's
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final ImageView mboundView3;
    @NonNull
    private final TextView mboundView4;

    public SendBottomBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine is the number of view slots, matching the highest index 8 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SendBottomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six is the number of local observable ids, 0 to 5, that onFieldChange dispatches.
        super(bindingComponent, root, 6
            , (LinearLayout) bindings[7]
            , (RelativeLayout) bindings[0]
            , (FrameLayout) bindings[1]
            , new ViewStubProxy((ViewStub) bindings[8])
            , (TextView) bindings[6]
            );
        // Clearing the tags that were used to locate views leaves them untagged; linking the stub
        // proxy to this binding lets a binding inflated from the stub know its parent.
        this.bottomLayout.setTag(null);
        this.stubFrame.setTag(null);
        this.stubProxy.setContainingBinding(this);
        this.mboundView1 = (ImageView) bindings[2];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[3];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ImageView) bindings[4];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[5];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because every direct-bit mask in executeBindings
                // includes 0x80, so all views are rebound.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while a setter or observable callback has marked work that executeBindings has
            // not yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id leaves the binding unchanged and
        // returns false so the caller can tell it was ignored.
        if (BR.viewModel == variableId) {
            setViewModel((AskInputViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AskInputViewModel viewModel) {
        // The field is written before bit 0x40 is set so the next pass reads the new model; the
        // rebind is only scheduled here, not run.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These ids match the updateRegistration calls in executeBindings, so id 2 is the
        // moneyNumber observable handled by onIndexChanged.
        switch (localFieldId) {
            case 0 :
                return onFlag0Changed((ObservableBoolean) object, fieldId);
            case 1 :
                return onFlag1Changed((ObservableBoolean) object, fieldId);
            case 2 :
                return onIndexChanged((ObservableInt) object, fieldId);
            case 3 :
                return onFlag3Changed((ObservableBoolean) object, fieldId);
            case 4 :
                return onFlag4Changed((ObservableBoolean) object, fieldId);
            case 5 :
                return onFlag5Changed((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onFlag0Changed(ObservableBoolean Flag0, int fieldId) {
        // Only whole-object notifications, BR._all, which ObservableBoolean and ObservableInt send
        // when set, mark the bit; returning true tells the base class a rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onFlag1Changed(ObservableBoolean Flag1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 belongs to the 0xd4 mask, so a new money number recomputes the whole money label.
     */
    private boolean onIndexChanged(ObservableInt index, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onFlag3Changed(ObservableBoolean Flag3, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onFlag4Changed(ObservableBoolean Flag4, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onFlag5Changed(ObservableBoolean Flag5, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means a change arriving while views are
        // written sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AskInputViewModel viewModel = this.viewModel;
        ClickListenerE locationClickListener = null;
        ClickListenerA audioClickListener = null;
        ClickListenerB imageClickListener = null;
        ClickListenerC cameraClickListener = null;
        ClickListenerD videoClickListener = null;
        boolean mediaGet = false;
        boolean locationGet = false;
        boolean showMoneyGet = false;
        boolean showMoneyButtonGet = false;
        Drawable showAudioDrawable = null;

        // 0xff covers every direct bit; with none set, only the stub binding at the end is
        // refreshed.
        if ((dirtyFlags & 0xffL) != 0) {
            // Listeners are refreshed only for a new model or full invalidation (0xc0); with a
            // null model they stay null and the views lose their click handlers.
            if ((dirtyFlags & 0xc0L) != 0 && viewModel != null) {
                locationClickListener = (((mClickListenerE == null) ? (mClickListenerE = new ClickListenerE()) : mClickListenerE).setValue(viewModel));
                audioClickListener = (((mClickListenerA == null) ? (mClickListenerA = new ClickListenerA()) : mClickListenerA).setValue(viewModel));
                imageClickListener = (((mClickListenerB == null) ? (mClickListenerB = new ClickListenerB()) : mClickListenerB).setValue(viewModel));
                cameraClickListener = (((mClickListenerC == null) ? (mClickListenerC = new ClickListenerC()) : mClickListenerC).setValue(viewModel));
                videoClickListener = (((mClickListenerD == null) ? (mClickListenerD = new ClickListenerD()) : mClickListenerD).setValue(viewModel));
            }
            // Each mask is the observable's own bit plus 0xc0, so a field is re-read when it
            // changes or when the model is replaced; passing null to updateRegistration drops any
            // earlier observer for that id.
            if ((dirtyFlags & 0xc1L) != 0) {
                ObservableBoolean viewModelShowMoneyButton = null;
                if (viewModel != null) {
                    viewModelShowMoneyButton = viewModel.showMoneyButton;
                }
                updateRegistration(0, viewModelShowMoneyButton);
                if (viewModelShowMoneyButton != null) {
                    showMoneyButtonGet = viewModelShowMoneyButton.get();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                ObservableBoolean viewModelMedia = null;
                if (viewModel != null) {
                    viewModelMedia = viewModel.media;
                }
                updateRegistration(1, viewModelMedia);
                if (viewModelMedia != null) {
                    mediaGet = viewModelMedia.get();
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                ObservableBoolean viewModelLocation = null;
                if (viewModel != null) {
                    viewModelLocation = viewModel.location;
                }
                updateRegistration(3, viewModelLocation);
                if (viewModelLocation != null) {
                    locationGet = viewModelLocation.get();
                }
            }
            // The derived bits record the branch taken: 0x1000 and 0x4000 when showMoney is false,
            // which later allows the money number to be read, and 0x2000 and 0x8000 when it is
            // true.
            if ((dirtyFlags & 0xd4L) != 0) {
                ObservableBoolean viewModelShowMoney = null;
                if (viewModel != null) {
                    viewModelShowMoney = viewModel.showMoney;
                }
                updateRegistration(4, viewModelShowMoney);
                if (viewModelShowMoney != null) {
                    showMoneyGet = viewModelShowMoney.get();
                }
                if (showMoneyGet) {
                    dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x8000L;
                }
                else {
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                ObservableBoolean viewModelShowAudio = null;
                if (viewModel != null) {
                    viewModelShowAudio = viewModel.showAudio;
                }
                updateRegistration(5, viewModelShowAudio);
                boolean showAudioGet = false;
                if (viewModelShowAudio != null) {
                    showAudioGet = viewModelShowAudio.get();
                }
                // showAudio true picks the keyboard drawable for mboundView2 and false picks the
                // emoji drawable; a null observable counts as false.
                dirtyFlags |= showAudioGet ? 0x200L : 0x100L;
                if (showAudioGet) {
                    showAudioDrawable = ViewDataBinding.getDrawableFromResource(mboundView2, R.drawable.fragment_section_post_detail_drawable_keyboard);
                }
                else {
                    showAudioDrawable = ViewDataBinding.getDrawableFromResource(mboundView2, R.drawable.fragment_section_post_detail_drawable_emoji);
                }
            }
        }

        ObservableInt viewModelMoneyNumber = null;
        int moneyNumberGet = 0;
        // true when the money label shows no number
        boolean hideMoneyText = false;
        Drawable moneyDrawable = null;
        // 0x5000 is set only when showMoney was false, so the money number is read and observed
        // only then; it selects the gray drawable for 0 and the yellow one otherwise.
        if ((dirtyFlags & 0x5000L) != 0) {
            if (viewModel != null) {
                viewModelMoneyNumber = viewModel.moneyNumber;
            }
            updateRegistration(2, viewModelMoneyNumber);
            if (viewModelMoneyNumber != null) {
                moneyNumberGet = viewModelMoneyNumber.get();
            }
            hideMoneyText = moneyNumberGet == 0;
            if ((dirtyFlags & 0x1000L) != 0) {
                dirtyFlags |= hideMoneyText ? 0x800L : 0x400L;
            }
            if ((dirtyFlags & 0x1000L) != 0) {
                if (hideMoneyText) {
                    moneyDrawable = ViewDataBinding.getDrawableFromResource(mboundView4, R.drawable.layout_send_bottom_drawable_money_gray);
                }
                else {
                    moneyDrawable = ViewDataBinding.getDrawableFromResource(mboundView4, R.drawable.layout_send_bottom_drawable_money_yellow);
                }
            }
        }
        // With showMoney true, the keyboard drawable replaces any money drawable and the text is
        // hidden. Example: showMoney false and moneyNumber 3 give the yellow drawable and text
        // "3", moneyNumber 0 gives the gray drawable and empty text, and showMoney true gives the
        // keyboard drawable and empty text.
        if ((dirtyFlags & 0xd4L) != 0) {
            if (showMoneyGet) {
                moneyDrawable = ViewDataBinding.getDrawableFromResource(mboundView4, R.drawable.fragment_section_post_detail_drawable_keyboard);
            }
            if (showMoneyGet) {
                hideMoneyText = true;
            }
            if (hideMoneyText) {
                dirtyFlags |= 0x20000L;
            }
            else {
                dirtyFlags |= 0x10000L;
            }
        }
        else {
            moneyDrawable = null;
            hideMoneyText = false;
        }
        String moneyNumberText = null;
        // Bit 0x10000 is set only when the number is shown, so its text is built only then.
        if ((dirtyFlags & 0x10000L) != 0) {
            if (viewModel != null) {
                viewModelMoneyNumber = viewModel.moneyNumber;
            }
            updateRegistration(2, viewModelMoneyNumber);
            // Concatenating with the empty string gives the decimal text, so 12 becomes "12"; a
            // null observable falls back to the value read earlier.
            moneyNumberText = "" + (viewModelMoneyNumber != null ? viewModelMoneyNumber.get() : moneyNumberGet);
        }
        long showMoneyDirty = dirtyFlags & 0xd4L;
        // moneyText stays null when the label is not dirty; it is then unused because its setter
        // below is skipped.
        String moneyText = showMoneyDirty != 0 ? (hideMoneyText ? "" : moneyNumberText) : null;

        // stubFrame gets the camera listener and mboundView4 the video listener; all five depend
        // only on the view model, so they are set together.
        if ((dirtyFlags & 0xc0L) != 0) {
            this.stubFrame.setOnClickListener(cameraClickListener);
            this.mboundView1.setOnClickListener(locationClickListener);
            this.mboundView2.setOnClickListener(audioClickListener);
            this.mboundView3.setOnClickListener(imageClickListener);
            this.mboundView4.setOnClickListener(videoClickListener);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            this.stubFrame.setVisibility(VisibilityUtils.toVisibility(mediaGet));
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView2, showAudioDrawable);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            this.mboundView3.setVisibility(VisibilityUtils.toVisibility(locationGet));
        }
        if (showMoneyDirty != 0) {
            TextViewBindingAdapter.setDrawableLeft(this.mboundView4, moneyDrawable);
            TextViewBindingAdapter.setText(this.mboundView4, moneyText);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            this.mboundView4.setVisibility(VisibilityUtils.toVisibility(showMoneyButtonGet));
        }
        // Once the stub has been inflated, its own binding is brought up to date in the same pass.
        if (stubProxy.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(stubProxy.getBinding());
        }
    }
    // Listener Stub Implementations
    public static class ClickListenerC implements View.OnClickListener{
        private AskInputViewModel value;
        /**
         * Returns null for a null model so the caller installs no listener; otherwise the same
         * instance is returned carrying the new model.
         */
        public ClickListenerC setValue(AskInputViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onCameraClick(arg0); 
        }
    }
    /**
     * Same pattern as ClickListenerC, forwarding clicks to onAudioClick.
     */
    public static class ClickListenerA implements View.OnClickListener{
        private AskInputViewModel value;
        public ClickListenerA setValue(AskInputViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onAudioClick(arg0); 
        }
    }
    /**
     * Same pattern, forwarding clicks to onLocationClick.
     */
    public static class ClickListenerE implements View.OnClickListener{
        private AskInputViewModel value;
        public ClickListenerE setValue(AskInputViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onLocationClick(arg0); 
        }
    }
    /**
     * Same pattern, forwarding clicks to onVideoClick.
     */
    public static class ClickListenerD implements View.OnClickListener{
        private AskInputViewModel value;
        public ClickListenerD setValue(AskInputViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onVideoClick(arg0); 
        }
    }
    /**
     * Same pattern, forwarding clicks to onImageClick.
     */
    public static class ClickListenerB implements View.OnClickListener{
        private AskInputViewModel value;
        public ClickListenerB setValue(AskInputViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onImageClick(arg0); 
        }
    }
}
