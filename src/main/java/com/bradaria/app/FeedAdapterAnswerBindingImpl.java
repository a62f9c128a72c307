/*
 * Keeps one feed row's views in step with a FeedAnswerViewModel through the bitmask mDirtyFlags.
 * setViewModel, invalidateAll and the five onChange handlers only set bits in it. A rebind is
 * requested directly, or by the library when onFieldChange returns true. executeBindings then
 * takes and clears the mask under the lock, re-reads only the observables whose bits are set,
 * re-registers listeners on them and writes their values into the text views. The root layout
 * sends taps to onClick, which passes them to the current view model's onAnswerClick.
 */
package com.bradaria.app;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


/**
 * Binds a question-and-answer row of the feed to its FeedAnswerViewModel: the question title,
 * the answerer, the answer text and the comment and praise counts. A tap on the row opens the
 * answer.
 */
public class FeedAdapterAnswerBindingImpl extends FeedAdapterAnswerBinding implements View.OnClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Both are null, so mapBindings gets no included layouts and no extra id-to-index table.
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * mboundView2, mboundView3 and mboundView4 show the nickname, the answer text and the comment
     * count, as executeBindings writes them.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * The row's root, and the only view that receives the click listener.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FeedAdapterAnswerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the number of view slots, so bindings holds indices 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FeedAdapterAnswerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 matches the observable slots 0 to 4 that onFieldChange dispatches on. Index 1 is the
        // title view and index 5 is the praise view.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each view's tag is cleared once mapBindings has found the view, so no stale tag is left
        // on it.
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.praiseView.setTag(null);
        setRootTag(root);
        // Must be assigned before the first rebind, because the 0x40 pass in executeBindings
        // attaches this listener to the root.
        mCallback1 = this;
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is a plain assignment, not an OR, so it replaces every pending bit, including
            // the all-ones field initializer. 0x40 is part of every mask executeBindings tests, so
            // one pass refreshes all five values and attaches the click listener.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether a field, the view model or a full rebind, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false and changes nothing.
        if (com.bradaria.bbs.BR.viewModel == variableId) {
            setViewModel((com.bradaria.bbs.feed.FeedAnswerViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.bradaria.bbs.feed.FeedAnswerViewModel viewModel) {
        this.viewModel = viewModel;
        // 0x20 is part of all five field masks. The next rebind therefore re-reads every
        // observable from the new model, even when that model is null.
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Notifies observers of the binding itself that viewModel changed, and the rebind request
        // then lets the views catch up.
        notifyPropertyChanged(com.bradaria.bbs.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the first argument that executeBindings passes to updateRegistration: 0
        // title, 1 nickname, 2 answer, 3 comment count, 4 praise count. An unknown id returns
        // false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelQuestionTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelUserNickname((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelAnswerContent((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelCommentCount((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelPraiseCount((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelQuestionTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelQuestionTitle, int fieldId) {
        // Only a whole-value change reported as BR._all sets the bit. Any other field id returns
        // false and leaves the flags alone.
        if (fieldId == com.bradaria.bbs.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserNickname(androidx.databinding.ObservableField<java.lang.String> ViewModelUserNickname, int fieldId) {
        if (fieldId == com.bradaria.bbs.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAnswerContent(androidx.databinding.ObservableField<java.lang.String> ViewModelAnswerContent, int fieldId) {
        if (fieldId == com.bradaria.bbs.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCommentCount(androidx.databinding.ObservableInt ViewModelCommentCount, int fieldId) {
        if (fieldId == com.bradaria.bbs.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * For example, a praise count change from 3 to 4 sets 0x10. Only the praise block in
     * executeBindings matches that bit, so only praiseView is rewritten.
     */
    private boolean onChangeViewModelPraiseCount(androidx.databinding.ObservableInt ViewModelPraiseCount, int fieldId) {
        if (fieldId == com.bradaria.bbs.BR._all) {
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
        synchronized(this) {
            // The mask is read and cleared under the lock together. A change that arrives while
            // the views are being written sets fresh bits and gets another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bradaria.bbs.feed.FeedAnswerViewModel viewModel = this.viewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelQuestionTitle = null;
        java.lang.String viewModelQuestionTitleGet = null;
        // 0x61 combines the title bit 0x1, the view model bit 0x20 and the full-rebind bit 0x40.
        // Any one of them re-reads the title.
        if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    // read viewModel.questionTitle
                    viewModelQuestionTitle = viewModel.questionTitle;
                }
                // The registration is refreshed even when the observable is null, so slot 0 always
                // follows whatever the current model holds.
                updateRegistration(0, viewModelQuestionTitle);
                if (viewModelQuestionTitle != null) {
                    // read viewModel.questionTitle.get()
                    viewModelQuestionTitleGet = viewModelQuestionTitle.get();
                }
        }
        androidx.databinding.ObservableField<java.lang.String> viewModelUserNickname = null;
        java.lang.String viewModelUserNicknameGet = null;
        if ((dirtyFlags & 0x62L) != 0) {
                if (viewModel != null) {
                    // read viewModel.userNickname
                    viewModelUserNickname = viewModel.userNickname;
                }
                updateRegistration(1, viewModelUserNickname);
                if (viewModelUserNickname != null) {
                    // read viewModel.userNickname.get()
                    viewModelUserNicknameGet = viewModelUserNickname.get();
                }
        }
        androidx.databinding.ObservableField<java.lang.String> viewModelAnswerContent = null;
        java.lang.String viewModelAnswerContentGet = null;
        if ((dirtyFlags & 0x64L) != 0) {
                if (viewModel != null) {
                    // read viewModel.answerContent
                    viewModelAnswerContent = viewModel.answerContent;
                }
                updateRegistration(2, viewModelAnswerContent);
                if (viewModelAnswerContent != null) {
                    // read viewModel.answerContent.get()
                    viewModelAnswerContentGet = viewModelAnswerContent.get();
                }
        }
        androidx.databinding.ObservableInt viewModelCommentCount = null;
        // The count defaults to 0, so a null model or a null observable shows "0".
        int viewModelCommentCountGet = 0;
        if ((dirtyFlags & 0x68L) != 0) {
                if (viewModel != null) {
                    // read viewModel.commentCount
                    viewModelCommentCount = viewModel.commentCount;
                }
                updateRegistration(3, viewModelCommentCount);
                if (viewModelCommentCount != null) {
                    // read viewModel.commentCount.get()
                    viewModelCommentCountGet = viewModelCommentCount.get();
                }
        }
        androidx.databinding.ObservableInt viewModelPraiseCount = null;
        int viewModelPraiseCountGet = 0;
        // With only 0x10 pending, 0x10 & 0x70 is nonzero while 0x61, 0x62, 0x64 and 0x68 all give
        // 0. Only praiseCount is read.
        if ((dirtyFlags & 0x70L) != 0) {
                if (viewModel != null) {
                    // read viewModel.praiseCount
                    viewModelPraiseCount = viewModel.praiseCount;
                }
                updateRegistration(4, viewModelPraiseCount);
                if (viewModelPraiseCount != null) {
                    // read viewModel.praiseCount.get()
                    viewModelPraiseCountGet = viewModelPraiseCount.get();
                }
        }
        // The listener is attached only on a full rebind, since the callback object never changes.
        if ((dirtyFlags & 0x40L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // With no model, viewModelQuestionTitleGet stays null, and that null is what goes to
            // the title view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelQuestionTitleGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelUserNicknameGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelAnswerContentGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // String.valueOf turns the int into display text, for example 12 becomes "12".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, java.lang.String.valueOf(viewModelCommentCountGet));
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // This uses the same mask, 0x70, as the read of praiseCount, so a value is written
            // only when it was read in this pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.praiseView, java.lang.String.valueOf(viewModelPraiseCountGet));
        }
    }

    // @{viewModel::onAnswerClick}
    private final View.OnClickListener mCallback1;

    @Override
    public void onClick(View callbackArg_0) {
        // The field is copied once, so the null check and the call use the same model.
        com.bradaria.bbs.feed.FeedAnswerViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            // With no model bound, a tap does nothing.
            viewModel.onAnswerClick(callbackArg_0);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.questionTitle
        flag 1 (0x2L): viewModel.userNickname
        flag 2 (0x4L): viewModel.answerContent
        flag 3 (0x8L): viewModel.commentCount
        flag 4 (0x10L): viewModel.praiseCount
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
