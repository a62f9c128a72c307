/*
 * Binds one choose-section row to an AlbumItemModel. setModel stores the model, marks flag 0 and
 * requests a rebind. executeBindings then copies the model's name into the TextView and routes
 * clicks on the root LinearLayout to the model. model.name is read once per pass and nothing is
 * registered: the local field count is zero and onFieldChange returns false. A later change to the
 * name therefore shows only after the next setModel or invalidateAll.
 */
package com.bradaria.bbs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bradaria.bbs.BR;
import com.bradaria.bbs.R;

/**
 * Maps the views of item_choose_section.xml by id into slots 1 to 1; slot 0 is the root.
 * The model fills the name and receives the row's clicks.
 */
public class ItemChooseSectionBindingImpl extends ItemChooseSectionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.item_choose_section_tv_name, 1);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemChooseSectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root and the name TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemChooseSectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 marks the first full pass and flag 0 the model; executeBindings tests
                // both with mask 0x3.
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
        // Only the model variable id is accepted; any other id returns false and stores nothing.
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.bradaria.bbs.send.SectionAdapter.AlbumHolder.AlbumItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.bradaria.bbs.send.SectionAdapter.AlbumHolder.AlbumItemModel model) {
        this.mModel = model;
        synchronized(this) {
            // Flag 0 alone satisfies mask 0x3, so the next pass rebinds the row.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock means a setModel arriving mid-pass sets a fresh
            // bit for another pass.
            mDirtyFlags = 0;
        }
        final com.bradaria.bbs.send.SectionAdapter.AlbumHolder.AlbumItemModel model = mModel;
        // After setModel the flags are 0x1, and 0x1 & 0x3 is nonzero, so the row rebinds; with no
        // bits set the pass changes nothing.
        if ((dirtyFlags & 0x3L) != 0) {
            // The row shows the album name; a tap goes to the model, which tells the adapter's
            // listener.
            this.itemChooseSectionTvName.setText(model != null ? model.name.get() : null);
            // A new listener is built on each pass and captures that pass's model; a null model
            // removes the click listener.
            this.mboundView0.setOnClickListener(model == null ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    model.onClick(v);
                }
            });
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
