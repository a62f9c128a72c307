/*
 * Keeps the edit bar in step with two view models. The album model's albumName text goes to
 * tvSection, and the Weibo model's syncEnabled flag drives ivWeibo's selected state; a tap on
 * ivWeibo calls onSyncClick. Setters and field-change callbacks set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the lock and updates
 * only the views whose masks match. updateRegistration re-subscribes to whichever observable each
 * model currently holds, and each pass also runs pending bindings on the emoji stub's binding once
 * the stub is inflated.
 */
package com.bradaria.bbs.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bradaria.bbs.R;
import com.bradaria.bbs.BR;

/**
 * Binds the edit bar to viewModel (the chosen board's name) and weiboViewModel (the Weibo sync
 * switch). Dirty bits are listed in the flag mapping at the end of the class.
 */
public class IncludeSectionSendPostEditlayoutBindingImpl extends IncludeSectionSendPostEditlayoutBinding
    implements View.OnClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 (tvSection and ivWeibo) are not in this map; they are the bound views
        // whose tags the constructor clears.
        sViewsWithIds.put(R.id.include_section_post_editlayout_iv_pic, 3);
        sViewsWithIds.put(R.id.include_section_post_editlayout_iv_emoji, 4);
        sViewsWithIds.put(R.id.include_section_post_editlayout_iv_at, 5);
        sViewsWithIds.put(R.id.include_section_post_editlayout_iv_topic, 6);
        sViewsWithIds.put(R.id.viewstub_section_post_emoji_stub, 7);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public IncludeSectionSendPostEditlayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root, the two bound views, and the five ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    /**
     * The casts follow the parent's parameter order: stub 7, at 5, emoji 4, pic 3, topic 6, weibo
     * 2, section 1; a mismatch puts the wrong view in a field or fails the cast.
     */
    private IncludeSectionSendPostEditlayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed local fields: viewModel.albumName (0) and weiboViewModel.syncEnabled (1).
        super(bindingComponent, root, 2
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[7])
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Lets the stub's layout, once inflated, join this binding so executeBindings can drive
        // it.
        this.emojiStub.setContainingBinding(this);
        this.ivWeibo.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSection.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only flag 4, which is part of both masks 0x15 and 0x1a, so the next pass
            // rereads both models and attaches the click listener.
            mDirtyFlags = 0x10L;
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
        // Returns true for the two known variable ids and false otherwise, storing nothing; a
        // value of the wrong type throws ClassCastException at the cast.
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

    @Override
    public void setViewModel(@Nullable com.bradaria.bbs.send.ConcernedAlbumViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Flag 2: a new album model may hold a different albumName observable, so the 0x15
            // block rereads and re-registers it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setWeiboViewModel(@Nullable com.bradaria.bbs.send.SectionSendPostWeiboViewModel weiboViewModel) {
        this.mWeiboViewModel = weiboViewModel;
        synchronized(this) {
            // Flag 3, part of mask 0x1a, makes the next pass reread syncEnabled from the new
            // model.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.weiboViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateRegistration: 0 for albumName and 1 for
        // syncEnabled; any other index returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAlbumName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeWeiboViewModelSyncEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelAlbumName(androidx.databinding.ObservableField<java.lang.String> ViewModelAlbumName, int fieldId) {
        // Only a whole-object change (BR._all) marks the flag, and set() on ObservableField or
        // ObservableBoolean notifies that way; other ids return false and trigger no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeWeiboViewModelSyncEnabled(androidx.databinding.ObservableBoolean WeiboViewModelSyncEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Flag 1 reruns only the 0x1a block, so tvSection is left alone.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and the clear happen together under the lock, so a change arriving mid-pass
            // sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bradaria.bbs.send.ConcernedAlbumViewModel viewModel = mViewModel;
        com.bradaria.bbs.send.SectionSendPostWeiboViewModel weiboViewModel = mWeiboViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelAlbumName = null;
        java.lang.String viewModelAlbumNameGet = null;
        androidx.databinding.ObservableBoolean weiboViewModelSyncEnabled = null;
        boolean weiboViewModelSyncEnabledGet = false;

        // 0x15 is flag 4 (first pass), flag 2 (new viewModel) and flag 0 (albumName changed).
        // After setViewModel alone the flags are 0x4: 0x4 & 0x15 = 0x4, so this block runs, while
        // 0x4 & 0x1a = 0, so the Weibo block is skipped.
        if ((dirtyFlags & 0x15L) != 0) {
                if (viewModel != null) {
                    // read viewModel.albumName
                    viewModelAlbumName = viewModel.albumName;
                }
                // Called even with null, so the listener on a previous model's albumName is
                // dropped.
                updateRegistration(0, viewModelAlbumName);

                if (viewModelAlbumName != null) {
                    // read viewModel.albumName.get()
                    viewModelAlbumNameGet = viewModelAlbumName.get();
                }
        }
        // 0x1a is flag 4 (first pass), flag 3 (new weiboViewModel) and flag 1 (syncEnabled
        // changed).
        if ((dirtyFlags & 0x1aL) != 0) {
                if (weiboViewModel != null) {
                    // read weiboViewModel.syncEnabled
                    weiboViewModelSyncEnabled = weiboViewModel.getSyncEnabled();
                }
                updateRegistration(1, weiboViewModelSyncEnabled);

                if (weiboViewModelSyncEnabled != null) {
                    // read weiboViewModel.syncEnabled.get()
                    weiboViewModelSyncEnabledGet = weiboViewModelSyncEnabled.get();
                }
        }
        if ((dirtyFlags & 0x10L) != 0) {
                // Only on the first pass; the listener reads mWeiboViewModel at click time, so
                // swapping the model later needs no new listener.
                this.ivWeibo.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
                // A null model or a null syncEnabled leaves the default false, so the icon shows
                // unselected.
                this.ivWeibo.setSelected(weiboViewModelSyncEnabledGet);
        }
        if ((dirtyFlags & 0x15L) != 0) {
                // A null name clears tvSection; the adapter skips setText when the text is
                // unchanged.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSection, viewModelAlbumNameGet);
        }
        // Runs on every pass regardless of the flags; getBinding stays null until the stub is
        // inflated.
        if (this.emojiStub.getBinding() != null) {
            executeBindingsOn(this.emojiStub.getBinding());
        }
    }

    // @{() -> weiboViewModel.onSyncClick()}
    private final View.OnClickListener mCallback1 = this;

    @Override
    public void onClick(View callbackArg_0) {
        // Read at click time, so the most recently set model receives the tap; a tap before any
        // model is set does nothing.
        com.bradaria.bbs.send.SectionSendPostWeiboViewModel weiboViewModel = mWeiboViewModel;
        if (weiboViewModel != null) {
            weiboViewModel.onSyncClick();
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.albumName
        flag 1 (0x2L): weiboViewModel.syncEnabled
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): weiboViewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
