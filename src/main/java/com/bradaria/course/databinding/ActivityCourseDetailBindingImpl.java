/*
 * Concrete binding for the course detail layout, which binds no variables. The constructor maps
 * four views into an array, forwards them to the base class and calls invalidateAll.
 * executeBindings then only resets the dirty value, so hasPendingBindings is true from
 * construction until the first pass.
 */
package com.bradaria.course.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bradaria.course.R;

public class ActivityCourseDetailBindingImpl extends ActivityCourseDetailBinding {
    @Nullable
    private final static IncludedLayouts sIncludes = null;

    @Nullable
    private final static SparseIntArray sViewsWithIds;

    static {
        // Slot numbers for the views found by id: 1 toolbar, 2 tab bar, 3 container. Slot 0 is the
        // root, which makes four slots in total.
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.layoutTabs, 2);
        sViewsWithIds.put(R.id.container, 3);
    }

    @NonNull
    private final RelativeLayout rootLayout;
    private long dirtyFlags = -1L;

    public ActivityCourseDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View
            rootView) { // 这里应该对应 根布局。
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 4, sIncludes, sViewsWithIds));
    }

    private ActivityCourseDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is the container and slot 2 the tab layout, in the order the base constructor
        // expects.
        super(bindingComponent, root, 0, (LinearLayout) bindings[3], (LinearLayout) bindings[2], (View) bindings[1]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int field) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks the binding pending, and requestRebind schedules a pass that
            // clears it.
            this.dirtyFlags = 1L;
        }
        requestRebind();

    }
}
