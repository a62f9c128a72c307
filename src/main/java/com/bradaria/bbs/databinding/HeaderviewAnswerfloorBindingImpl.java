/*
 * Keeps the answer-floor header in step with an AnswerCommentViewModel: nickname, comment text,
 * time and praise count go into four text views, and isPraise drives the praise icon's selected
 * state. setViewModel stores the model and marks bit 0x20. executeBindings registers each of the
 * model's five observables under local id 0 to 4, and a change to one of them comes back through
 * onFieldChange, which sets only that observable's bit. executeBindings then refreshes just the
 * views whose mask meets the dirty bits, so a change to one observable leaves the other views
 * untouched. mDirtyFlags, used under this object's lock, is the state these paths share.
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
 * Binds the head of an answer's comment thread: author, comment, time and praise count. The
 * praise icon shows as selected while the comment is praised.
 */
public class HeaderviewAnswerfloorBindingImpl extends HeaderviewAnswerfloorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * With no id map, mapBindings locates every view by the binding tags in the layout, and the
     * constructor then clears those tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Slot 1: the user's nickname.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Slot 2: the comment text.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Slot 3: the creation time text.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Slot 4: the praise count.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public HeaderviewAnswerfloorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0, the four text views at 1 to 4 and the praise icon at 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private HeaderviewAnswerfloorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local fields, one per observable of the view model.
        super(bindingComponent, root, 5
            , (android.widget.ImageView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.praiseIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x40 is in every mask that executeBindings tests, so this forces every view to
            // be rewritten even when nothing else is dirty.
            mDirtyFlags = 0x40L;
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
        // Only the viewModel variable is accepted; any other id returns false without touching
        // state.
        if (BR.viewModel == variableId) {
            setViewModel((com.bradaria.bbs.ask.AnswerCommentViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.bradaria.bbs.ask.AnswerCommentViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x20 is also in every mask, so replacing the model, even with null, rewrites all
            // five views and re-registers all five observables.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local id is the slot passed to updateRegistration, so these casts hold only while
        // executeBindings registers each observable under the same index used here.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUserNickname((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelCommentContent((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelCreateTime((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelPraiseCount((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelIsPraise((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler sets its bit only for a whole-value change (BR._all) and returns true; any
     * other field id leaves the flags alone and returns false.
     */
    private boolean onChangeViewModelUserNickname(androidx.databinding.ObservableField<java.lang.String> ViewModelUserNickname, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCommentContent(androidx.databinding.ObservableField<java.lang.String> ViewModelCommentContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCreateTime(androidx.databinding.ObservableField<java.lang.String> ViewModelCreateTime, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * A praise-count change sets 0x8, which only the 0x68 mask meets, so just the count text is
     * rewritten on the next pass.
     */
    private boolean onChangeViewModelPraiseCount(androidx.databinding.ObservableInt ViewModelPraiseCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsPraise(androidx.databinding.ObservableBoolean ViewModelIsPraise, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing under the lock means that a change reported during this pass
        // lands in mDirtyFlags for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bradaria.bbs.ask.AnswerCommentViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserNickname = null;
        java.lang.String viewModelUserNicknameGet = null;
        // 0x61 is the nickname bit 0x1 plus the view-model bit 0x20 and the full-rebind bit 0x40;
        // the other four masks follow the same pattern with their own bit.
        if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    // read viewModel.userNickname
                    viewModelUserNickname = viewModel.userNickname;
                }
                // Registering null when the model or field is missing drops the listener on
                // whatever observable was in slot 0 before.
                updateRegistration(0, viewModelUserNickname);
                if (viewModelUserNickname != null) {
                    // read viewModel.userNickname.get()
                    viewModelUserNicknameGet = viewModelUserNickname.get();
                }
        }
        androidx.databinding.ObservableField<java.lang.String> viewModelCommentContent = null;
        java.lang.String viewModelCommentContentGet = null;
        if ((dirtyFlags & 0x62L) != 0) {
                if (viewModel != null) {
                    // read viewModel.commentContent
                    viewModelCommentContent = viewModel.commentContent;
                }
                updateRegistration(1, viewModelCommentContent);
                if (viewModelCommentContent != null) {
                    // read viewModel.commentContent.get()
                    viewModelCommentContentGet = viewModelCommentContent.get();
                }
        }
        androidx.databinding.ObservableField<java.lang.String> viewModelCreateTime = null;
        java.lang.String viewModelCreateTimeGet = null;
        if ((dirtyFlags & 0x64L) != 0) {
                if (viewModel != null) {
                    // read viewModel.createTime
                    viewModelCreateTime = viewModel.createTime;
                }
                updateRegistration(2, viewModelCreateTime);
                if (viewModelCreateTime != null) {
                    // read viewModel.createTime.get()
                    viewModelCreateTimeGet = viewModelCreateTime.get();
                }
        }
        androidx.databinding.ObservableInt viewModelPraiseCount = null;
        // Stays 0 when the model or field is missing, so the count view then shows "0".
        int viewModelPraiseCountGet = 0;
        if ((dirtyFlags & 0x68L) != 0) {
                if (viewModel != null) {
                    // read viewModel.praiseCount
                    viewModelPraiseCount = viewModel.praiseCount;
                }
                updateRegistration(3, viewModelPraiseCount);
                if (viewModelPraiseCount != null) {
                    // read viewModel.praiseCount.get()
                    viewModelPraiseCountGet = viewModelPraiseCount.get();
                }
        }
        androidx.databinding.ObservableBoolean viewModelIsPraise = null;
        // Defaults to false, which leaves the praise icon unselected when there is no model.
        boolean viewModelIsPraiseGet = false;
        if ((dirtyFlags & 0x70L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isPraise
                    viewModelIsPraise = viewModel.isPraise;
                }
                updateRegistration(4, viewModelIsPraise);
                if (viewModelIsPraise != null) {
                    // read viewModel.isPraise.get()
                    viewModelIsPraiseGet = viewModelIsPraise.get();
                }
        }
        // Writes come after all reads, each gated by the same mask as its read block, so a view is
        // touched only when its own source, the model or a full rebind is dirty.
        if ((dirtyFlags & 0x61L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelUserNicknameGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelCommentContentGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelCreateTimeGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // The int is turned into text first; a count of 12 is shown as "12".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, java.lang.String.valueOf(viewModelPraiseCountGet));
        }
        if ((dirtyFlags & 0x70L) != 0) {
            this.praiseIcon.setSelected(viewModelIsPraiseGet);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.userNickname
        flag 1 (0x2L): viewModel.commentContent
        flag 2 (0x4L): viewModel.createTime
        flag 3 (0x8L): viewModel.praiseCount
        flag 4 (0x10L): viewModel.isPraise
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
