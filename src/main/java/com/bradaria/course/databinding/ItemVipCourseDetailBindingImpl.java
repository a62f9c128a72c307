/*
 * Connects the item_vip_course_detail view tree to its binding. The public constructor lets
 * mapBindings walk the inflated tree once and fill an 18-slot array. Slot 0 of that array is the
 * root, and slots 1 to 17 are the views listed in the id table; the private constructor casts them
 * and hands them to the base. The constructor then marks the binding dirty and schedules a pass.
 * Since executeBindings only clears the flag, that pass changes no view, and hasPendingBindings is
 * true just from invalidateAll until the next pass.
 */
package com.bradaria.course.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bradaria.ucapp.R;

/**
 * Binding of item_vip_course_detail whose views are all found by id. There are no variables or expressions, so the
 * dirty flag only marks the pending first pass.
 */
public class ItemVipCourseDetailBindingImpl extends ItemVipCourseDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its array slot. Each slot must match the cast at that position in
        // the private constructor; for example, R.id.teacher_avatar goes to slot 2, which is cast
        // to SimpleDraweeView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lesson_item, 1);
        sViewsWithIds.put(R.id.teacher_avatar, 2);
        sViewsWithIds.put(R.id.teacher_name, 3);
        sViewsWithIds.put(R.id.lesson_time, 4);
        sViewsWithIds.put(R.id.attendance_tag, 5);
        sViewsWithIds.put(R.id.lesson_summary, 6);
        sViewsWithIds.put(R.id.action_divider, 7);
        sViewsWithIds.put(R.id.action_bar, 8);
        sViewsWithIds.put(R.id.courseware, 9);
        sViewsWithIds.put(R.id.courseware_placeholder, 10);
        sViewsWithIds.put(R.id.homework_divider, 11);
        sViewsWithIds.put(R.id.homework, 12);
        sViewsWithIds.put(R.id.homework_icon, 13);
        sViewsWithIds.put(R.id.homework_text, 14);
        sViewsWithIds.put(R.id.action_button, 15);
        sViewsWithIds.put(R.id.action_text, 16);
        sViewsWithIds.put(R.id.action_placeholder, 17);
    }

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * A nonzero value means a pass is pending. The constructor's invalidateAll sets it to 0x1, and
     * executeBindings sets it back to 0.
     */
    private long dirtyFlags = -1L;

    public ItemVipCourseDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the array that the private constructor unpacks. The size is 18
        // because the highest slot is 17, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private ItemVipCourseDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (SimpleDraweeView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (View) bindings[7]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[9]
            , (View) bindings[10]
            , (View) bindings[11]
            , (LinearLayout) bindings[12]
            , (ImageView) bindings[13]
            , (TextView) bindings[14]
            , (LinearLayout) bindings[15]
            , (TextView) bindings[16]
            , (View) bindings[17]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root. setRootTag then stores this
        // binding on root, so the binding can be looked up from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards dirtyFlags, which executeBindings also writes under the same lock.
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
        // Stores nothing, because the layout has no variables; the result is true for any variable
        // id.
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
            this.dirtyFlags = 0;
        }
    }
}
