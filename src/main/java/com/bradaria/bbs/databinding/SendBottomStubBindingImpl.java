/*
 * Binds an AskInputViewModel, set through setData, to the stub layout: a frame, a top layout shown
 * for audio, a bottom layout shown for money, a page indicator tied to the emoji pager, a text
 * view for spanned text and a money-level layout. setData and the four observable callbacks OR
 * bits into mDirtyFlags and request a rebind. executeBindings then consumes those bits under the
 * lock and updates only the views those bits affect. The local ids are 0 moneyLevels, 1 the
 * spanned text, 2 showMoney and 3 showAudio.
 */
package com.bradaria.bbs.databinding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bradaria.bbs.R;
import com.bradaria.bbs.BR;
import com.bradaria.bbs.KeyboardEmojiPager;
import com.bradaria.bbs.ask.AskInputViewModel;
import com.bradaria.bbs.ask.SendBottomMoneyLevelLayout;
import com.bradaria.core.utils.VisibilityUtils;
import com.bradaria.core.ui.customView.viewpagerindicator.CirclePageIndicator;

import org.json.JSONArray;

public class SendBottomStubBindingImpl extends SendBottomStubBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // pagerEmoji and the title text are found by id at indexes 6 and 7; the lower slots, root
        // at 0, are the bound views.
        sViewsWithIds.put(R.id.pagerEmoji, 6);
        sViewsWithIds.put(R.id.tv_ask_title, 7);
    }
    /**
     * Bits 0x1 to 0x8 mark the four observables by local id, 0x10 a new model and 0x20 a full
     * invalidation.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final CirclePageIndicator mboundView2;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final SendBottomMoneyLevelLayout mboundView5;

    public SendBottomStubBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots match indexes 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SendBottomStubBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four is the number of local observable ids that onFieldChange handles.
        super(bindingComponent, root, 4
            , (RelativeLayout) bindings[3]
            , (RelativeLayout) bindings[1]
            , (KeyboardEmojiPager) bindings[6]
            , (TextView) bindings[7]
            );
        this.bottomLayout.setTag(null);
        this.topLayout.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (CirclePageIndicator) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (SendBottomMoneyLevelLayout) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 appears in every observable mask, so all views are rebound.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The variable id is viewModel even though the setter and field are named data; any other
        // id is rejected with false.
        if (BR.viewModel == variableId) {
            setData((AskInputViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable AskInputViewModel data) {
        this.data = data;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The unchecked casts rely on each id being registered with the matching observable type
        // in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onArrayChanged((ObservableField<JSONArray>) object, fieldId);
            case 1 :
                return onSpannedChanged((ObservableField<Spanned>) object, fieldId);
            case 2 :
                return onBooleanChanged((ObservableBoolean) object, fieldId);
            case 3 :
                return onOtherBooleanChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onArrayChanged(ObservableField<JSONArray> array, int fieldId) {
        // Only BR._all notifications count; returning true requests a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSpannedChanged(ObservableField<Spanned> Spanned, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onBooleanChanged(ObservableBoolean Boolean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onOtherBooleanChanged(ObservableBoolean otherBoolean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags together means a change arriving during this pass
        // schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AskInputViewModel data = this.data;
        ObservableBoolean dataShowAudio = null;
        JSONArray dataMoneyLevelsGet = null;
        Spanned dataSpannedGet = null;
        boolean dataShowMoneyGet = false;
        boolean dataShowAudioGet = false;

        if ((dirtyFlags & 0x3fL) != 0) {
            // The money levels are re-read on their own change, a new model or full invalidation
            // (0x31); the spanned text follows the same rule with 0x32.
            if ((dirtyFlags & 0x31L) != 0) {
                ObservableField<JSONArray> dataMoneyLevels = null;
                if (data != null) {
                    dataMoneyLevels = data.moneyLevels;
                }
                updateRegistration(0, dataMoneyLevels);
                if (dataMoneyLevels != null) {
                    dataMoneyLevelsGet = dataMoneyLevels.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                ObservableField<Spanned> dataSpanned = null;
                if (data != null) {
                    dataSpanned = data.getSpannedText();
                }
                updateRegistration(1, dataSpanned);
                if (dataSpanned != null) {
                    dataSpannedGet = dataSpanned.get();
                }
            }
            // 0x3c also includes the audio bit because the frame's visibility depends on both
            // flags; the derived bit 0x40 marks showMoney false, the case where the audio flag
            // decides the frame.
            if ((dirtyFlags & 0x3cL) != 0) {
                ObservableBoolean dataShowMoney = null;
                if (data != null) {
                    dataShowMoney = data.showMoney;
                }
                updateRegistration(2, dataShowMoney);
                if (dataShowMoney != null) {
                    dataShowMoneyGet = dataShowMoney.get();
                }
                if (dataShowMoneyGet) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if (data != null) {
                    dataShowAudio = data.showAudio;
                }
                updateRegistration(3, dataShowAudio);
                if (dataShowAudio != null) {
                    dataShowAudioGet = dataShowAudio.get();
                }
            }
        }
        // the audio flag is also needed for the frame when the money layout is hidden
        if ((dirtyFlags & 0x40L) != 0) {
            if (data != null) {
                dataShowAudio = data.showAudio;
            }
            updateRegistration(3, dataShowAudio);
            if (dataShowAudio != null) {
                dataShowAudioGet = dataShowAudio.get();
            }
        }
        long frameDirty = dirtyFlags & 0x3cL;
        // showMoney false with showAudio true gives true, both false gives false, and showMoney
        // true gives true whatever showAudio is.
        boolean showFrame = frameDirty != 0 ? (dataShowMoneyGet ? true : dataShowAudioGet) : false;

        if ((dirtyFlags & 0x34L) != 0) {
            // bottomLayout follows showMoney and topLayout follows showAudio, each through
            // VisibilityUtils.toVisibility.
            this.bottomLayout.setVisibility(VisibilityUtils.toVisibility(dataShowMoneyGet));
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.topLayout.setVisibility(VisibilityUtils.toVisibility(dataShowAudioGet));
        }
        if (frameDirty != 0) {
            this.mboundView0.setVisibility(VisibilityUtils.toVisibility(showFrame));
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Runs only on 0x20, so the indicator is tied to the pager on the first pass and on
            // later full invalidations, never on a model change alone.
            VisibilityUtils.bindViewPager(this.mboundView2, this.emojiPager);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // Null text from a missing model or observable is passed straight to the adapter.
            TextViewBindingAdapter.setText(this.mboundView4, dataSpannedGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // The model is passed along with the levels array; the array is null when either the
            // model or its observable is missing.
            SendBottomMoneyLevelLayout.bindMoneyLevels(this.mboundView5, dataMoneyLevelsGet, data);
        }
    }
}
