/*
 * Builds the concrete binding for the search-result post row. The public constructor walks the
 * inflated tree once through mapBindings, which puts each view whose id appears in sViewsWithIds
 * into that numbered slot. The private constructor then hands slots 1 to 12 to the parent's fields
 * in order. No variables are bound, so setVariable takes nothing and executeBindings only clears
 * mDirtyFlags, whose reads and writes in the methods sit inside synchronized(this).
 */
package com.bradaria.bbs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bradaria.bbs.R;

/**
 * Maps the views of item_search_result_post.xml by id into slots 1 to 12; slot 0 is the root.
 */
public class ItemSearchResultPostBindingImpl extends ItemSearchResultPostBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot numbers must match the indexes the private constructor reads; for example,
        // R.id.post_title lands in slot 6 and becomes postTitle. Changing one side alone casts the
        // wrong view.
        sViewsWithIds.put(R.id.avatar, 1);
        sViewsWithIds.put(R.id.user_name, 2);
        sViewsWithIds.put(R.id.post_time, 3);
        sViewsWithIds.put(R.id.section_icon, 4);
        sViewsWithIds.put(R.id.section_name, 5);
        sViewsWithIds.put(R.id.post_title, 6);
        sViewsWithIds.put(R.id.post_content, 7);
        sViewsWithIds.put(R.id.share_count, 8);
        sViewsWithIds.put(R.id.comment_count, 9);
        sViewsWithIds.put(R.id.praise_layout, 10);
        sViewsWithIds.put(R.id.praise_icon, 11);
        sViewsWithIds.put(R.id.praise_count, 12);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemSearchResultPostBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array length: slot 0 for the root plus the twelve mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemSearchResultPostBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared, then setRootTag records this binding on root so a later
        // bind() on that view returns it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first pass, so hasPendingBindings reports true until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones starting value with the single
                // bit this binding uses.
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

    /**
     * Reports false for every id, since this binding holds no variables.
     */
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
