/*
 * Shows a question's like count and like state. setQuestion stores the question, sets bit 0x1
 * under the instance lock and schedules a rebind. executeBindings registers the question as
 * observed field 0, so a change the question reports sets bit 0x2 through onFieldChange and
 * rebinds. Each pass with a question present rewrites the count and the selected state; with no
 * question, the views keep the last values drawn.
 */
package com.bradaria.mall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.bradaria.core.greendao.entity.QuestionEntity;
import com.bradaria.mall.BR;
import com.bradaria.ucapp.R;

public class ViewQuestionDetailLikeBindingImpl extends ViewQuestionDetailLikeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the views with ids follow.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.question_like_icon, 1);
        sViewsWithIds.put(R.id.question_like_count, 2);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ViewQuestionDetailLikeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root, the icon and the count text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ViewQuestionDetailLikeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, used for the question.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The only variable bit; field changes use 0x2.
                mDirtyFlags = 0x1L;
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
        else {
            // Ids other than question are refused with false. A wrong type fails the cast.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every observed field of the view model is shown as is, so any change rebinds.
        synchronized(this) {
            // There is only one observed slot, so localFieldId is 0 and the bit is 0x2.
            mDirtyFlags |= 0x2L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock keeps bits set during this pass for the next
            // one.
            mDirtyFlags = 0;
        }
        QuestionEntity question = mQuestion;
        // The question is observed: a like writes the new count into sequence and sets collected.
        updateRegistration(0, question);
        if (question != null) {
            // A sequence of 7 shows "7".
            this.likeCountText.setText(String.valueOf(question.getSequence()));
            // The icon is selected exactly when getCollected reports true.
            this.likeView.setSelected(question.getCollected());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
