/*
 * Binds layout_home_experience, a two-slot tree made of the root LinearLayout and the container
 * found by id. Its state lives in mDirtyFlags: bit 0 records a new view model and bit 1 a full
 * invalidation. setVModel and invalidateAll set those bits and schedule a pass. executeBindings
 * then clears them without touching any view, because the model feeds no expression in the layout.
 */
package com.bradaria.course.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bradaria.course.BindingVariables;
import com.bradaria.course.R;
import com.bradaria.course.home.HomeExperienceViewModel;

/**
 * The layout binds no expression; the view model is only held.
 */
public class LayoutHomeExperienceBindingImpl extends LayoutHomeExperienceBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 is the container and slot 0 is always the root, so mapBindings is given size 2.
        sViewsWithIds.put(R.id.container, 1);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public LayoutHomeExperienceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutHomeExperienceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // By the time this body runs, the field initializer has already set mDirtyFlags to all
        // ones. This call replaces that value with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with bit 1 instead of OR-ing it in. This makes no difference
                // to the outcome, because executeBindings reads no bit.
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
        // Only the vModel id is accepted. Any other id, such as one meant for another layout,
        // leaves the model unchanged and returns false.
        if (BindingVariables.vModel == variableId) {
            setVModel((HomeExperienceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVModel(@Nullable HomeExperienceViewModel VModel) {
        // The field is written before the lock is taken. Bit 0 is then set, so hasPendingBindings
        // reports true until the next pass.
        this.mVModel = VModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners registered on this binding for the vModel property, then schedules a
        // rebind.
        notifyPropertyChanged(BindingVariables.vModel);
        super.requestRebind();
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
    /* flag mapping
        flag 0 (0x1L): vModel
        flag 1 (0x2L): null
    flag mapping end*/
}
