/*
 * Gives typed access to a layout with a RelativeLayout root, a toolbar, a RecyclerView and an
 * ExamPlanQuickIndexView. The layout has no variables or expressions. The public constructor has
 * mapBindings walk the view tree once into a four-slot array. The private constructor passes those
 * slots to the superclass.
 */
package com.bradaria.course.databinding;

import android.view.View;

import com.bradaria.course.R;

public class ActivityExamplanLocationBindingImpl extends ActivityExamplanLocationBinding {

    // Included layouts
    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;

    // Views
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray VIEW_IDS = new android.util.SparseIntArray();
    static {
        // Each value is a slot in the bindings array. Slot 0 is kept for the root, so the size
        // passed to mapBindings is 4.
        VIEW_IDS.put(R.id.toolbar, 1);
        VIEW_IDS.put(R.id.rv_location, 2);
        VIEW_IDS.put(R.id.quickIndexView, 3);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ActivityExamplanLocationBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_IDS));
    }
    private ActivityExamplanLocationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 means no observable fields are watched, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0, (com.bradaria.course.ui.vip.examplan.ExamPlanQuickIndexView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag on the root; only the typed references are used afterwards.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and schedules the first binding pass.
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            // No variables are declared, so nothing is stored and the result is true for any id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is written to views, so the pass only clears the flags and
            // hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }
}
