/*
 * Builds the focus header binding: the id map places the container, list and close icon in slots 1
 * to 3, and the root lands in slot 0. There are no variables or observables, so setVariable and
 * onFieldChange always refuse and executeBindings just clears the dirty flags.
 */
package com.bradaria.bbs.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bradaria.bbs.R;

/**
 * The root is found by its binding tag; the three child views by id.
 */
public class HeaderviewHomepageFocusBindingImpl extends HeaderviewHomepageFocusBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.focus_container, 1);
        sViewsWithIds.put(R.id.focus_recycler_view, 2);
        sViewsWithIds.put(R.id.iv_close_headview_homepage_focus, 3);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starts with all bits set; invalidateAll in the constructor replaces it with 0x1, and it
     * reads 0 only after a binding pass.
     */
    private long mDirtyFlags = -1L;

    public HeaderviewHomepageFocusBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, matching the root plus the three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private HeaderviewHomepageFocusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since nothing is observed.
        super(bindingComponent, root, 0,
            (android.widget.LinearLayout) bindings[1],
            (androidx.recyclerview.widget.RecyclerView) bindings[2],
            (android.widget.ImageView) bindings[3]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The read uses the same lock as the writes, so a caller sees either the pending value
            // or the cleared one.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
