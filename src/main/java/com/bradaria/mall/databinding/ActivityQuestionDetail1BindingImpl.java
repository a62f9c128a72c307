/*
 * Binds the question detail page. setViewModel sets bit 0x1 and setQuestion sets bit 0x2, and each
 * requests a rebind. The view model's visibility flag is observed in slot 0, which maps to bit
 * 0x4. Each executeBindings pass shows or hides the toolbar title from that flag. Only when the
 * view-model bit is set does it rebuild the click listeners that send comment-bar taps to
 * showReplyDialog and like taps to likeQuestion.
 */
package com.bradaria.mall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import com.bradaria.core.PostRecyclerView;
import com.bradaria.core.greendao.entity.QuestionEntity;
import com.bradaria.mall.BR;
import com.bradaria.mall.question.QuestionDetailLikeView;
import com.bradaria.mall.question.QuestionDetailViewModel;
import com.bradaria.ucapp.R;

public class ActivityQuestionDetail1BindingImpl extends ActivityQuestionDetail1Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the views with ids follow.
        sViewsWithIds = new SparseIntArray();
        // The indices must match the casts in the private constructor, from slot 1 (list) to slot
        // 6 (title). Slot 0 holds the FrameLayout root, which gives the array size of 7.
        sViewsWithIds.put(R.id.question_detail_list, 1);
        sViewsWithIds.put(R.id.question_detail_comment_bar, 2);
        sViewsWithIds.put(R.id.question_detail_like, 3);
        sViewsWithIds.put(R.id.question_detail_toolbar, 4);
        sViewsWithIds.put(R.id.question_detail_back, 5);
        sViewsWithIds.put(R.id.question_detail_title, 6);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public ActivityQuestionDetail1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 covers the root plus the six views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityQuestionDetail1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves the observable slot later filled by updateRegistration(0, visible).
        super(bindingComponent, root, 1
            , (PostRecyclerView) bindings[1]
            , (TextView) bindings[2]
            , (QuestionDetailLikeView) bindings[3]
            , (RelativeLayout) bindings[4]
            , (ImageView) bindings[5]
            , (TextView) bindings[6]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Makes the first pass bind everything, including clearing both click listeners when no
        // view model has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x3 covers both variable bits, 0x1 and 0x2; the observed bit 0x4 is left clear.
                mDirtyFlags = 0x3L;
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
        if (BR.viewModel == variableId) {
            setViewModel((QuestionDetailViewModel) variable);
        }
        else if (BR.question == variableId) {
            setQuestion((QuestionEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable QuestionDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setQuestion(@Nullable QuestionEntity question) {
        this.mQuestion = question;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.question);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every observed field of the view model is shown as is, so any change rebinds.
        synchronized(this) {
            // The only observed slot, 0, sets bit 0x4. Returning true requests a rebind.
            mDirtyFlags |= 0x4L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a snapshot and clearing under the lock means a setter that runs during this
            // pass leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final QuestionDetailViewModel viewModel = mViewModel;
        boolean titleVisible = false;
        if (viewModel != null) {
            ObservableBoolean visible = viewModel.getVisible();
            updateRegistration(0, visible);
            // False when the view model or its ObservableBoolean is missing, which hides the
            // title.
            titleVisible = visible != null && visible.get();
        }
        // INVISIBLE rather than GONE keeps the title's space in the toolbar, so showing it does
        // not shift the other toolbar views.
        this.toolbarTitle.setVisibility(titleVisible ? View.VISIBLE : View.INVISIBLE);
        // Listeners are rebuilt only when the view model changed, so a visibility change alone
        // keeps the existing ones. With a null view model both views lose their click handling.
        if ((dirtyFlags & 0x1L) != 0) {
            // The listener captures the final local, so it calls the view model that was current
            // when this pass ran.
            this.commentBar.setOnClickListener(viewModel == null ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewModel.showReplyDialog();
                }
            });
            this.likeView.setOnClickListener(viewModel == null ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewModel.likeQuestion();
                }
            });
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
