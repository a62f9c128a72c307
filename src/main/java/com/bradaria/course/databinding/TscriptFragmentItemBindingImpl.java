/*
 * Binds tscript_fragment_item through a four-slot array: the root, contentLayout, the included
 * score block's binding and the no-network layout. The layout has no variables, so each pass only
 * clears mDirtyFlags. invalidateAll, hasPendingBindings and executeBindings each also act on
 * currentScoreLayout, so the included block is invalidated, checked and executed along with this
 * binding.
 */
package com.bradaria.course.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bradaria.course.R;

public class TscriptFragmentItemBindingImpl extends TscriptFragmentItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The current scores are included into contentLayout (slot 1) and land in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The three arrays are parallel: entry 0 gives the tag name, target slot and layout of the
        // one include inside slot 1.
        sIncludes.setIncludes(1,
            new String[] {"tscript_fragment_list_item"},
            new int[] {2},
            new int[] {R.layout.tscript_fragment_list_item});
        sViewsWithIds = new SparseIntArray();
        // The no-network view, slot 3, is the only view found by id.
        sViewsWithIds.put(R.id.noNetLayout, 3);
    }

    public TscriptFragmentItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size is 4 because the highest slot is 3, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TscriptFragmentItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (com.bradaria.course.databinding.TscriptFragmentListItemBinding) bindings[2]
            , (com.bradaria.core.ui.SunlandNoNetworkLayout) bindings[3]
            );
        // Clears the binding tag that mapBindings used to find contentLayout as the include's
        // parent. setRootTag then ties this binding to root.
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The included block is invalidated too, so a full pass updates both bindings.
        currentScoreLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pass counts as pending if either this binding or the included one is dirty.
        if (currentScoreLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables.
        return false;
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
        // Runs the included binding's pending pass right after clearing this one's flags, so both
        // update in the same pass.
        executeBindingsOn(currentScoreLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
