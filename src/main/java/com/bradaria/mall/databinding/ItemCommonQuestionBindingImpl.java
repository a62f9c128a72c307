/*
 * Fills a question row from a QuestionEntity and wires the whole row to a QuestionClickHandler.
 * Setting either variable sets one dirty bit and requests a rebind. executeBindings then updates
 * the title only when the question changed, and rebuilds the row's click listener when either
 * variable changed. No observable fields are watched, so changes inside the question object show
 * only after it is set again.
 */
package com.bradaria.mall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.bradaria.core.greendao.entity.QuestionEntity;
import com.bradaria.mall.BR;
import com.bradaria.mall.question.QuestionClickHandler;
import com.bradaria.ucapp.R;

public class ItemCommonQuestionBindingImpl extends ItemCommonQuestionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the views with ids follow.
        sViewsWithIds = new SparseIntArray();
        // The title goes to slot 1 of the bindings array; slot 0 is the root LinearLayout.
        sViewsWithIds.put(R.id.question_title, 1);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ItemCommonQuestionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemCommonQuestionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With 0 local fields nothing observable is registered, which is why onFieldChange returns
        // false.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with both bits set, so the first pass fills the title and sets the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 stands for vmodel and 0x2 for question.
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
        // Unknown ids return false and leave the binding unchanged.
        if (BR.vmodel == variableId) {
            setVmodel((QuestionClickHandler) variable);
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
    public void setVmodel(@Nullable QuestionClickHandler vmodel) {
        this.mVmodel = vmodel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vmodel);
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
        // No fields are registered, so a field change never makes this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock; bits set by setters during the pass
            // remain for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        QuestionClickHandler vmodel = mVmodel;
        QuestionEntity question = mQuestion;
        // Only a question change touches the title; a null question passes an empty string to
        // setQuestionTitle.
        if ((dirtyFlags & 0x2L) != 0) {
            // questionTitle: the question's text behind the question icon.
            QuestionClickHandler.setQuestionTitle(this.questionTitle, question != null ? question.getContent() : "");
        }
        // Either bit rebuilds the listener, and the listener is removed when the handler or the
        // question is null.
        if ((dirtyFlags & 0x3L) != 0) {
            final QuestionClickHandler handler = vmodel;
            final QuestionEntity clicked = question;
            this.mboundView0.setOnClickListener(handler == null || clicked == null ? null
                    : new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The question is captured when the listener is built, so the click
                            // opens the question that was bound at that time.
                            handler.openQuestion(clicked);
                        }
                    });
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
