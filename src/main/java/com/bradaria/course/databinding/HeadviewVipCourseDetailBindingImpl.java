/*
 * Concrete binding for a RelativeLayout header with nine views found by id and no bound data. It
 * hands each mapped view to the superclass and then only keeps a dirty flag for the first pass,
 * which writes nothing and just clears it.
 */
package com.bradaria.course.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bradaria.course.R;

public class HeadviewVipCourseDetailBindingImpl extends HeadviewVipCourseDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each view is found by id; the number is its slot in the bindings array, and slot 0 is
        // left for the tagged root.
        sViewsWithIds.put(R.id.tv_course_package_name, 1);
        sViewsWithIds.put(R.id.v_study_report, 2);
        sViewsWithIds.put(R.id.iv_bac_good_vip_course_detail, 3);
        sViewsWithIds.put(R.id.tv_score_vip_course_detail, 4);
        sViewsWithIds.put(R.id.tv_score_vipcourse_detail, 5);
        sViewsWithIds.put(R.id.tv_score_get_vip_course_detail, 6);
        sViewsWithIds.put(R.id.v_divider_vip_course_detail, 7);
        sViewsWithIds.put(R.id.tv_hint_vip_course_detail, 8);
        sViewsWithIds.put(R.id.arrow_vip_course_detail, 9);
    }

    @NonNull
    private final RelativeLayout rootLayout;

    private long dirtyFlags = -1L;

    public HeadviewVipCourseDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root plus the nine ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private HeadviewVipCourseDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go in the order the superclass constructor takes them, which differs from slot
        // order: slot 9 comes first and slot 2 last.
        super(bindingComponent, root, 0
            , (ImageView) bindings[9]
            , (ImageView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[8]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (View) bindings[7]
            , (View) bindings[2]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the one flag bit and requests a rebind, and that pass just clears the bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored; any id returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag; no view is written.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
