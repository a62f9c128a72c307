/*
 * Holds the page-info variable of the group detail layout and tracks pending rebinds in one flag
 * word. setPageInfo sets bit 0 and invalidateAll sets bit 1. executeBindings only clears the word,
 * because no view reads the variable.
 */
package com.bradaria.message.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bradaria.message.BR;
import com.bradaria.message.entity.GroupPageInfoEntity;

/**
 * Binding for a layout whose variable no view expression reads: setting the page info only marks
 * the binding dirty.
 */
public class ActivityGroupDetailLayoutBindingImpl extends ActivityGroupDetailLayoutBinding {

    public ActivityGroupDetailLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 1 is the number of views to map: only the root, which is stored at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ActivityGroupDetailLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        // The root's layout tag has just been cleared; setRootTag now links the root view to this
        // binding.
        setRootTag(root);
        // This runs after the field initializer, so the all-ones starting value of mDirtyFlags is
        // replaced by 0x2 here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Only BR.pageInfo is accepted, and any other id returns false; a value of the wrong type
        // causes a ClassCastException in the cast.
        if (BR.pageInfo == variableId) {
            setPageInfo((GroupPageInfoEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPageInfo(@Nullable GroupPageInfoEntity pageInfo) {
        this.mPageInfo = pageInfo;
        synchronized(this) {
            // The flag is set under the same lock that executeBindings uses to clear it, so a
            // change made during a rebind is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.pageInfo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
