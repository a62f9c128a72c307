/*
 * Finds the eight views of a group file row once, through mapBindings, and passes them to the
 * parent's final fields. The row has no variables, so the single dirty bit only records that a
 * first pass is pending. executeBindings clears that bit without touching any view, so all content
 * must be set by the code that holds the binding.
 */
package com.bradaria.message.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a layout with no variables: it looks up its views by id and writes no values.
 */
public class ItemGroupFileBindingImpl extends ItemGroupFileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers follow the id order below, from 1 to 8; slot 0 is always the root view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.bradaria.message.R.id.file_image, 1);
        sViewsWithIds.put(com.bradaria.message.R.id.file_name, 2);
        sViewsWithIds.put(com.bradaria.message.R.id.owner_avatar, 3);
        sViewsWithIds.put(com.bradaria.message.R.id.owner_layout, 4);
        sViewsWithIds.put(com.bradaria.message.R.id.owner_name, 5);
        sViewsWithIds.put(com.bradaria.message.R.id.owner_role, 6);
        sViewsWithIds.put(com.bradaria.message.R.id.owner_title, 7);
        sViewsWithIds.put(com.bradaria.message.R.id.upload_time, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemGroupFileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root plus eight views with ids. For example, R.id.owner_role maps to 6, so
        // bindings[6] becomes ownerRole in the super call.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemGroupFileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root LinearLayout's layout tag is cleared so that setRootTag can link the root to
        // this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit marks "everything dirty"; there is no variable that could need its
                // own bit.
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
        // No variable exists, yet every id is reported as set; nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole bind step; hasPendingBindings then returns false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
