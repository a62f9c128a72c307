/*
 * Implements the more-view binding. Its only variable is the more-view object, set under the
 * BR.view id, and its only behaviour is a click listener on the image view that calls that
 * object's onMoreClick. The setter ORs bit 0x1 into mDirtyFlags and requests a rebind.
 * executeBindings takes and clears the flags, then binds one reused MoreviewClickListener to the
 * current object, or clears the handler when the object is null.
 */
package com.bradaria.bbs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bradaria.bbs.BR;

public class MoreviewActivityBindingImpl extends MoreviewActivityBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.ImageView imageView;
    // listeners
    private MoreviewClickListener clickListener;

    public MoreviewActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots, the root and the image view, with no included layouts and no views found by
        // id.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private MoreviewActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // No observed fields are declared.
        super(bindingComponent, root, 0
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[1];
        this.imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full rebind; like the variable bit 0x1 it falls in the 0x3 mask
                // used in executeBindings.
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
        // The more-view object is set under the BR.view id, the same id the activities binding
        // uses for its own variable.
        if (BR.view == variableId) {
            setActivityMoreView((com.bradaria.bbs.homecommunity.HomeBBSActivityMoreView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivityMoreView(@Nullable com.bradaria.bbs.homecommunity.HomeBBSActivityMoreView ActivityMoreView) {
        this.activityMoreView = ActivityMoreView;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.view);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no field change is handled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps bits set by a concurrent setter for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bradaria.bbs.homecommunity.HomeBBSActivityMoreView activityMoreView = this.activityMoreView;
        com.bradaria.bbs.databinding.MoreviewActivityBindingImpl.MoreviewClickListener moreviewViewClickAndroidVViewViewnull = null;
        if ((dirtyFlags & 0x3L) != 0) {
            if (activityMoreView != null) {
                        // Created lazily once; later passes only rebind it to the current object.
                        if (this.clickListener == null) {
                            this.clickListener = new MoreviewClickListener();
                        }
                        moreviewViewClickAndroidVViewViewnull = this.clickListener.bind(activityMoreView);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A null listener here removes any click handler set by an earlier pass.
            this.imageView.setOnClickListener(moreviewViewClickAndroidVViewViewnull);
        }
    }
    /**
     * bind returns null for a null target, so a listener is only handed out while a more-view
     * object is present for onClick to call.
     */
    public static class MoreviewClickListener implements android.view.View.OnClickListener{
        private com.bradaria.bbs.homecommunity.HomeBBSActivityMoreView moreview;

        public MoreviewClickListener bind(com.bradaria.bbs.homecommunity.HomeBBSActivityMoreView moreview) {
            this.moreview = moreview;
            return (moreview == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the bound more-view's handler.
            this.moreview.onMoreClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activityMoreView
        flag 1 (0x2L): null
    flag mapping end*/
}
