/*
 * Makes the whole "more questions" row a click target that calls the view model's openMore.
 * setVmodel stores the model, sets dirty bit 0x1 under the instance lock and schedules a rebind.
 * executeBindings takes and clears the bits and, when that bit was set, replaces the root's click
 * listener. Nothing is observed, so only a new view model changes the listener.
 */
package com.bradaria.mall.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.bradaria.mall.BR;
import com.bradaria.mall.question.QuestionListViewModel;
import com.bradaria.ucapp.R;

public class LayoutCommonQuestionMoreBindingImpl extends LayoutCommonQuestionMoreBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views have ids, so mapBindings fills only the root slot.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public LayoutCommonQuestionMoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: the root LinearLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private LayoutCommonQuestionMoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the bit so the first pass runs even before a model is set. That pass then clears
        // any listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (BR.vmodel == variableId) {
            setVmodel((QuestionListViewModel) variable);
        }
        else {
            // Ids other than vmodel are refused with false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVmodel(@Nullable QuestionListViewModel vmodel) {
        this.mVmodel = vmodel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no field change reaches here to ask for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock keeps a concurrent setVmodel's bit for the next
            // pass.
            mDirtyFlags = 0;
        }
        QuestionListViewModel vmodel = mVmodel;
        // Bit 0x1 is set only by setVmodel and invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
            final QuestionListViewModel handler = vmodel;
            // A null model removes the listener. Otherwise the handler keeps the model read in
            // this pass, so a later model takes effect only after the next rebind.
            this.mboundView0.setOnClickListener(handler == null ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handler.openMore();
                }
            });
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
