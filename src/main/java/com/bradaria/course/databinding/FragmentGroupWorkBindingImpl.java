/*
 * Connects the group work layout's views to the binding without binding any data. The static id
 * table tells mapBindings which slots the id-tagged views go in, and the constructor casts them
 * into the public fields. The dirty-flag methods only keep the binding lifecycle going, since
 * executeBindings just clears the flag.
 */
package com.bradaria.course.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.core.ui.SunlandNoNetworkLayout;
import com.bradaria.course.R;

public class FragmentGroupWorkBindingImpl extends FragmentGroupWorkBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // R.id.rv goes to slot 1 and R.id.view_empty to slot 2, while slot 0 is the root, found by
        // its binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv, 1);
        sViewsWithIds.put(R.id.view_empty, 2);
    }
    @NonNull
    private final RelativeLayout rootLayout;

    public FragmentGroupWorkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentGroupWorkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing is observed, and onFieldChange below always
        // returns false.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            , (SunlandNoNetworkLayout) bindings[2]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // invalidateAll still runs, so hasPendingBindings reports true until the first pass clears
        // the flag.
        setRootTag(root);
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
            return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        // With no variables there is nothing to apply, and clearing the flag is what ends the
        // pending state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag bit 0x1: invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
