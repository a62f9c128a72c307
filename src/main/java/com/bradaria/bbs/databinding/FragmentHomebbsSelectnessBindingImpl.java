/*
 * Keeps the post list and the no-network view of one fragment layout in step with an
 * ObservableBoolean held by the subject loader. setSubjectLoader stores the loader and schedules a
 * rebind. executeBindings then reads loader.visible, registers it as observable slot 0 and sets
 * the two views' visibility so that exactly one of them shows. Later flips of that flag come back
 * through onFieldChange, which marks the binding dirty so the pass runs again. mDirtyFlags,
 * guarded by this object's lock, is the state these paths share.
 */
package com.bradaria.bbs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bradaria.bbs.BR;
import com.bradaria.bbs.R;

/**
 * Maps the views of fragment_homebbs_selectness.xml by id into slots 1 to 2; slot 0 is the root.
 * The loader's visible flag switches between the list and the no-network view.
 */
public class FragmentHomebbsSelectnessBindingImpl extends FragmentHomebbsSelectnessBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.post_recycler_view, 1);
        sViewsWithIds.put(R.id.no_network_layout, 2);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentHomebbsSelectnessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0 plus the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentHomebbsSelectnessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, for the single observable registered in executeBindings.
        super(bindingComponent, root, 1
            , (com.bradaria.core.PostRecyclerView) bindings[1]
            , (com.bradaria.core.ui.SunlandNoNetworkLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the same bit onFieldChange sets; executeBindings never tests bits, so any
                // non-zero value brings a full pass.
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
        // Any other id returns false, so the caller can tell the variable is not part of this
        // layout.
        if (BR.subjectLoader == variableId) {
            setSubjectLoader((com.bradaria.bbs.homecommunity.HomeBBSSelectnessFragment.SubjectLoader) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSubjectLoader(@Nullable com.bradaria.bbs.homecommunity.HomeBBSSelectnessFragment.SubjectLoader subjectLoader) {
        this.mSubjectLoader = subjectLoader;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.subjectLoader);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the visible flag, is ever registered, and only a whole-value change
        // (BR._all) marks the binding dirty.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        com.bradaria.bbs.homecommunity.HomeBBSSelectnessFragment.SubjectLoader loader = mSubjectLoader;
        androidx.databinding.ObservableBoolean visible = loader != null ? loader.visible : null;
        // The list shows while the loader is visible; the no-network view takes its place otherwise.
        updateRegistration(0, visible);
        // A null loader or a null flag counts as hidden: the list is gone and the no-network view
        // is shown.
        boolean shown = visible != null && visible.get();
        this.postRecyclerView.setVisibility(shown ? View.VISIBLE : View.GONE);
        this.noNetworkLayout.setVisibility(shown ? View.GONE : View.VISIBLE);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
