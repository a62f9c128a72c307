/*
 * Maps activity_commit_success into the binding: two id-carrying text views go to slots 1 and 2
 * and the root layout to slot 0. Because the layout has no variables, setVariable rejects every
 * id, onFieldChange ignores every change and executeBindings just clears the pending flag that
 * invalidateAll set. The flag is read and written only inside synchronized blocks on this binding.
 */
package com.bradaria.bbs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bradaria.bbs.R;

/**
 * Maps the views of activity_commit_success.xml by id into slots 1 to 2; slot 0 is the root.
 */
public class ActivityCommitSuccessBindingImpl extends ActivityCommitSuccessBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Ids to slots: tv_myask at 1, btn_back at 2; these must agree with the indexes cast in
        // the constructor.
        sViewsWithIds.put(R.id.tv_myask, 1);
        sViewsWithIds.put(R.id.btn_back, 2);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCommitSuccessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 3 is one root slot plus the two mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityCommitSuccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first rebind once every view field is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True while a rebind has been requested but executeBindings has not yet cleared the flag.
     */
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
        boolean variableSet = false;
            return variableSet;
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
