/*
 * Builds the mock-card binding: mapBindings collects fourteen slots in one pass over the tree, and
 * the private constructor casts them into the base fields. Slot 0 is the root and becomes the card
 * field, so no separate root field is kept here. invalidateAll sets bit 0x1 and requests a pass.
 * hasPendingBindings reports whether that bit is still set, and executeBindings takes the flags
 * and clears them under the lock.
 */
package com.bradaria.bbs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bradaria.bbs.R;

/**
 * Binding for a layout with no variables. It only locates the views, so every rebind just clears
 * the dirty flag.
 */
public class ItemHomePaidMockBindingImpl extends ItemHomePaidMockBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 1 to 13 follow the sorted order of the base constructor's fields, and slot 0 is
        // kept for the root; that makes 14 slots, the size passed to mapBindings.
        sViewsWithIds.put(R.id.tv_mock_action, 1);
        sViewsWithIds.put(R.id.tv_mock_course_name, 2);
        sViewsWithIds.put(R.id.tv_mock_courseware, 3);
        sViewsWithIds.put(R.id.tv_mock_homework, 4);
        sViewsWithIds.put(R.id.iv_mock_image, 5);
        sViewsWithIds.put(R.id.tv_mock_preview, 6);
        sViewsWithIds.put(R.id.iv_mock_status, 7);
        sViewsWithIds.put(R.id.ll_mock_status, 8);
        sViewsWithIds.put(R.id.tv_mock_status, 9);
        sViewsWithIds.put(R.id.tv_mock_subtitle, 10);
        sViewsWithIds.put(R.id.iv_mock_tag, 11);
        sViewsWithIds.put(R.id.tv_mock_time, 12);
        sViewsWithIds.put(R.id.tv_mock_title, 13);
    }

    public ItemHomePaidMockBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ItemHomePaidMockBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        // card is the root, so clearing its tag here removes the layout tag from the root before
        // setRootTag stores this binding on it.
        this.card.setTag(null);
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
        // The layout declares no variables, so the id is ignored and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Zeroing under the lock means an invalidateAll from another thread sets the bit again
        // afterwards and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
