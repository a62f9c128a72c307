/*
 * Shows a question's content and its comment count in the detail header. setQuestion and
 * setCommentCount store their value, set bit 0x1 or 0x2 under the instance lock and schedule a
 * rebind. executeBindings registers the ObservableInt as observed field 0, so its own set calls
 * come back through onFieldChange as bit 0x4 and rebind. Each pass rewrites both texts from the
 * current values, whatever bit was dirty.
 */
package com.bradaria.mall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import com.bradaria.core.greendao.entity.QuestionEntity;
import com.bradaria.mall.BR;
import com.bradaria.ucapp.R;

public class MallHeaderviewQuestionDetailBindingImpl extends MallHeaderviewQuestionDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the views with ids follow.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_question_layout, 1);
        sViewsWithIds.put(R.id.header_question_content, 2);
        sViewsWithIds.put(R.id.header_comment_count, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public MallHeaderviewQuestionDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root and the three id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private MallHeaderviewQuestionDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, used for the comment count.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x3 covers both variable bits.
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
        if (BR.question == variableId) {
            setQuestion((QuestionEntity) variable);
        }
        else if (BR.commentCount == variableId) {
            setCommentCount((ObservableInt) variable);
        }
        else {
            // Other ids are refused with false. A wrong type for a known id fails the cast.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setQuestion(@Nullable QuestionEntity question) {
        this.mQuestion = question;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.question);
        super.requestRebind();
    }

    @Override
    public void setCommentCount(@Nullable ObservableInt commentCount) {
        this.mCommentCount = commentCount;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.commentCount);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every observed field of the view model is shown as is, so any change rebinds.
        synchronized(this) {
            // There is only one observed slot, so localFieldId is 0 and the bit is 0x4.
            mDirtyFlags |= 0x4L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps bits set during this pass for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        QuestionEntity question = mQuestion;
        ObservableInt commentCount = mCommentCount;
        // Registering on each pass moves the listener to whichever ObservableInt is current. A
        // null count leaves nothing observed.
        updateRegistration(0, commentCount);
        // A null question sets null text, which a TextView shows as empty.
        this.questionContent.setText(question != null ? question.getContent() : null);
        // A count holding 12 shows "12". A null count clears the text.
        this.commentCountText.setText(commentCount != null ? String.valueOf(commentCount.get()) : null);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
