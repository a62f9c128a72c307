/*
 * Implements the activities-layout binding. Its only variable is the layout object, set under the
 * BR.view id, and its only bound behaviour is a click listener on the action text view that calls
 * that object's onMoreClick. The setter ORs bit 0x1 into mDirtyFlags and asks for a rebind.
 * executeBindings takes and clears the flags, then binds one reused WonderfulClickListener to the
 * current object, or clears the listener when there is none. No field is observed, so only the
 * setter and invalidateAll lead to a rebind.
 */
package com.bradaria.bbs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bradaria.bbs.R;
import com.bradaria.bbs.BR;

public class LayoutWonderfulActivitiesBindingImpl extends LayoutWonderfulActivitiesBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The scroll view and the container are found by id and placed at slots 2 and 3; slot 0 is
        // the root and slot 1 the action text.
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(R.id.container, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.TextView actionView;
    // listeners
    private WonderfulClickListener clickListener;

    public LayoutWonderfulActivitiesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots in all, with no included layouts.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LayoutWonderfulActivitiesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // There are no observed fields; slots 3 and 2 become the base class's container and
        // scrollView.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.HorizontalScrollView) bindings[2]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionView = (android.widget.TextView) bindings[1];
        this.actionView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-rebind bit; it and the variable bit 0x1 both fall in the 0x3
                // mask, so either one rebinds the listener.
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
        // The layout object is set under the BR.view id, not under an id named after the field.
        if (BR.view == variableId) {
            setActivitiesLayout((com.bradaria.bbs.homecommunity.HomeBBSWonderFulActivitiesLayout) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivitiesLayout(@Nullable com.bradaria.bbs.homecommunity.HomeBBSWonderFulActivitiesLayout ActivitiesLayout) {
        this.activitiesLayout = ActivitiesLayout;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.view);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no field change ever triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a concurrent setter's bit is kept
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bradaria.bbs.homecommunity.HomeBBSWonderFulActivitiesLayout activitiesLayout = this.activitiesLayout;
        com.bradaria.bbs.databinding.LayoutWonderfulActivitiesBindingImpl.WonderfulClickListener wonderfulLayoutHandleClickAndroidVViewViewnull = null;
        if ((dirtyFlags & 0x3L) != 0) {
            if (activitiesLayout != null) {
                        // Created once and rebound on later passes, so the view keeps the same
                        // listener instance.
                        if (this.clickListener == null) {
                            this.clickListener = new WonderfulClickListener();
                        }
                        wonderfulLayoutHandleClickAndroidVViewViewnull = this.clickListener.bind(activitiesLayout);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A null layout object gives a null listener, which removes any earlier click handler.
            this.actionView.setOnClickListener(wonderfulLayoutHandleClickAndroidVViewViewnull);
        }
    }
    /**
     * Holds the target layout. bind returns null for a null target, so a listener that would call
     * onMoreClick on null is never handed out.
     */
    public static class WonderfulClickListener implements android.view.View.OnClickListener{
        private com.bradaria.bbs.homecommunity.HomeBBSWonderFulActivitiesLayout wonderfulLayout;

        public WonderfulClickListener bind(com.bradaria.bbs.homecommunity.HomeBBSWonderFulActivitiesLayout wonderfulLayout) {
            this.wonderfulLayout = wonderfulLayout;
            return (wonderfulLayout == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on to the bound layout's handler.
            this.wonderfulLayout.onMoreClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activitiesLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
