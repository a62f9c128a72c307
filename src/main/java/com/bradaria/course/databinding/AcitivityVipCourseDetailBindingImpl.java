/*
 * Concrete binding for the VIP course detail layout, which has no bound variables and no observed
 * fields. The constructor maps four views into an array, hands them to the base class, then marks
 * the binding dirty. executeBindings only clears that dirty state, so hasPendingBindings reports
 * true from construction until the first binding pass runs.
 */
package com.bradaria.course.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.core.ui.SunlandNoNetworkLayout;
import com.bradaria.course.R;

public class AcitivityVipCourseDetailBindingImpl extends AcitivityVipCourseDetailBinding {

    @Nullable
    private final static ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private final static SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root,
        // and the count of 4 passed to mapBindings covers slots 0 to 3.
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.rv_vip_course_detail, 2);
        sViewsWithIds.put(R.id.snnl_vip_course_detail, 3);
    }

    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * All bits are set at start; the constructor's invalidateAll then replaces this with 1.
     */
    private long dirtyFlags = -1L;

    public AcitivityVipCourseDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView) {
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 4, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value means pending, and the exact value selects nothing here because
            // executeBindings binds no views.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int index, Object object, int field) {
        return false;
    }

    private AcitivityVipCourseDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[2], (SunlandNoNetworkLayout) bindings[3], (View) bindings[1]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
}
