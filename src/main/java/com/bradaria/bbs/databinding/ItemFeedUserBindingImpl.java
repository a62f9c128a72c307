/*
 * Keeps a feed user card's four text views in step with a FeedUserViewModel and sends taps on the
 * card to the model. Setting a model, or changing one of its four observable strings, raises a bit
 * in mDirtyFlags and requests a rebind. executeBindings later takes and zeroes the bits under the
 * lock and updates only the views those bits cover. Each pass re-registers observers on the
 * current model's fields, so onFieldChange follows whichever model was bound at the last rebind.
 * The binding is its own click listener and reads the model only when a tap arrives.
 */
package com.bradaria.bbs.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bradaria.bbs.BR;

/**
 * Binds a user card of the feed to its FeedUserViewModel: nickname, grade, signature and the
 * post, following and follower counts. A tap on the card opens the user.
 */
public class ItemFeedUserBindingImpl extends ItemFeedUserBinding implements View.OnClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemFeedUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five views are gathered: the root layout at index 0 and four text views at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemFeedUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots, 0 to 3: nickname, grade text, signature and counts text.
        super(bindingComponent, root, 4
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag through which mapBindings found this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // It is attached to the root only when bit 0x20 is set in executeBindings.
        mCallback1 = this;
        // Leaves only bit 0x20 set, so the first rebind fills all four text views and attaches the
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns instead of ORing: 0x20 is part of every mask in executeBindings, so this one
            // bit redraws the whole card.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings has taken the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than BR.viewModel is refused with false. A value that is not a
        // FeedUserViewModel fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.bradaria.bbs.feed.FeedUserViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.bradaria.bbs.feed.FeedUserViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x10 makes all four text views reread from the new model. The click listener
            // stays as it is, because onClick reads the field when tapped.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was passed to updateRegistration. Returning true requests
        // a rebind, and slots not listed return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNickname((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelGradeText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelSignature((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelCountsText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelNickname(androidx.databinding.ObservableField<java.lang.String> ViewModelNickname, int fieldId) {
        // Only fieldId BR._all marks the nickname bit 0x1. Any other id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGradeText(androidx.databinding.ObservableField<java.lang.String> ViewModelGradeText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSignature(androidx.databinding.ObservableField<java.lang.String> ViewModelSignature, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 matches only the counts mask 0x38, so the other three views are left alone.
     */
    private boolean onChangeViewModelCountsText(androidx.databinding.ObservableField<java.lang.String> ViewModelCountsText, int fieldId) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing under the lock lets changes that come in during this pass raise new bits and
            // request another rebind.
            mDirtyFlags = 0;
        }
        com.bradaria.bbs.feed.FeedUserViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelNickname = null;
        java.lang.String viewModelNicknameGet = null;
        // 0x31 combines the nickname bit (0x1), the model bit (0x10) and the full-invalidate bit
        // (0x20). For example, setViewModel raises 0x10, and 0x10 matches each of 0x31, 0x32, 0x34
        // and 0x38, so all four texts are reread. A signature change raises 0x4, which only 0x34
        // matches.
        if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.nickname
                    viewModelNickname = viewModel.nickname;
                }
                // Points slot 0's listener at the current model's nickname. With a null model it
                // unregisters the old listener, so a replaced model stops causing rebinds.
                updateRegistration(0, viewModelNickname);
                if (viewModelNickname != null) {
                    // read viewModel.nickname.get()
                    viewModelNicknameGet = viewModelNickname.get();
                }
        }
        androidx.databinding.ObservableField<java.lang.String> viewModelGradeText = null;
        java.lang.String viewModelGradeTextGet = null;
        // 0x32 is the grade bit 0x2 plus the model and full-invalidate bits.
        if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    // read viewModel.gradeText
                    viewModelGradeText = viewModel.gradeText;
                }
                updateRegistration(1, viewModelGradeText);
                if (viewModelGradeText != null) {
                    // read viewModel.gradeText.get()
                    viewModelGradeTextGet = viewModelGradeText.get();
                }
        }
        androidx.databinding.ObservableField<java.lang.String> viewModelSignature = null;
        java.lang.String viewModelSignatureGet = null;
        // 0x34 is the signature bit 0x4 plus the model and full-invalidate bits.
        if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    // read viewModel.signature
                    viewModelSignature = viewModel.signature;
                }
                updateRegistration(2, viewModelSignature);
                if (viewModelSignature != null) {
                    // read viewModel.signature.get()
                    viewModelSignatureGet = viewModelSignature.get();
                }
        }
        androidx.databinding.ObservableField<java.lang.String> viewModelCountsText = null;
        java.lang.String viewModelCountsTextGet = null;
        // The counts text is read through a getter; 0x38 is its bit 0x8 plus the model and
        // full-invalidate bits.
        if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getCountsText()
                    viewModelCountsText = viewModel.getCountsText();
                }
                updateRegistration(3, viewModelCountsText);
                if (viewModelCountsText != null) {
                    // read viewModel.getCountsText().get()
                    viewModelCountsTextGet = viewModelCountsText.get();
                }
        }
        // The listener needs no model data, so only a full invalidate reattaches it.
        if ((dirtyFlags & 0x20L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // A null model or an unset field passes null here, which leaves the nickname view
            // empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelNicknameGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelGradeTextGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelSignatureGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelCountsTextGet);
        }
    }

    // @{viewModel::onUserClick}
    private final View.OnClickListener mCallback1;

    @Override
    public void onClick(View callbackArg_0) {
        com.bradaria.bbs.feed.FeedUserViewModel viewModel = this.viewModel;
        // With no model bound, a tap is ignored.
        if (viewModel != null) {
            viewModel.onUserClick(callbackArg_0);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.nickname
        flag 1 (0x2L): viewModel.gradeText
        flag 2 (0x4L): viewModel.signature
        flag 3 (0x8L): viewModel.getCountsText()
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
