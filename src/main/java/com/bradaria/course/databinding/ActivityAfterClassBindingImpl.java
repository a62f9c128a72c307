/*
 * Concrete binding for the after-class screen that turns its one variable, the extra-work
 * activity, into a click listener on the title view. setExtraWorkActivity, or setVariable with the
 * matching id, stores the activity, sets a dirty bit and requests a rebind. executeBindings later
 * reads and clears the bits under the object lock and attaches or removes the listener. The
 * listener object is cached and reused, and only its target activity is replaced on each pass.
 */
package com.bradaria.course.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.core.ui.SunlandNoNetworkLayout;
import com.bradaria.course.BindingVariables;
import com.bradaria.course.R;
import com.bradaria.course.newquestionlibrary.extra.ExtraWorkActivity;

public class ActivityAfterClassBindingImpl extends ActivityAfterClassBinding {

    @Nullable
    private final static ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private final static SparseIntArray sViewsWithIds;


    static {
        // Slot numbers for the views found by id; slot 0 is the root. Slot 1, the title view, is
        // not listed, so mapBindings has to find it through the layout's binding tag instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.ll_current_course, 3);
        sViewsWithIds.put(R.id.ry_class_list, 4);
        sViewsWithIds.put(R.id.extra_no_net, 5);
    }

    private ActivityAfterClassBindingImpl.GoAllSubjectClickListener goAllSubjectClickListener;

    @NonNull
    private final LinearLayout rootLayout;

    private long dirtyFlags = -1L;

    public ActivityAfterClassBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View rootView) {
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public void setExtraWorkActivity(@Nullable ExtraWorkActivity extraWorkActivity) {
        this.extraWorkActivity = extraWorkActivity;
        synchronized (this) {
            // Bit 0x1 means the activity changed; bit 0x2 comes only from invalidateAll.
            dirtyFlags |= 0x1L; // 脏值。
        }
        notifyPropertyChanged(BindingVariables.extraWorkActivity); // 必须要进行通知的。
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldIndex, Object object, int field) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ActivityAfterClassBindingImpl.GoAllSubjectClickListener goAllSubjectClickListener = null;
        // The activity is read once into a local before the checks below. Mask 0x3 covers both the
        // activity bit and the invalidate bit. Example: after the constructor only 0x2 is set, 0x2
        // & 0x3 = 2, so a listener is built if an activity is already present.
        ExtraWorkActivity extraWorkActivity = this.extraWorkActivity;
        // 位与。
        if ((dirtyFlags & 0x3L) != 0 && extraWorkActivity != null) {
            // The listener is created on the first pass that has an activity and is reused
            // afterwards.
            if (this.goAllSubjectClickListener == null) {
                this.goAllSubjectClickListener = new ActivityAfterClassBindingImpl.GoAllSubjectClickListener();
            }
            // Inside this branch the activity is non-null, so setActivity returns the cached
            // listener itself. For a null activity the branch is skipped and the local stays null.
            goAllSubjectClickListener = this.goAllSubjectClickListener.setActivity(extraWorkActivity);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // This runs on every dirty pass, so a null activity sets a null listener and removes
            // any earlier one.
            this.titleView.setOnClickListener(goAllSubjectClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x2L; // 脏值。
        }
        requestRebind();
    }

    /**
     * 赋值 extraWorkActivity
     *
     * @param variableId 通过 BindingVariables.extraWorkActivity， Object value 值。
     * @param value
     * @return
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet;
        if (BindingVariables.extraWorkActivity == variableId) {
            setExtraWorkActivity((ExtraWorkActivity) value);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public static class GoAllSubjectClickListener implements View.OnClickListener {
        private ExtraWorkActivity activity;

        /**
         * Returns this only for a non-null activity, so the caller can use the result directly as
         * either the listener or null.
         */
        public ActivityAfterClassBindingImpl.GoAllSubjectClickListener setActivity(ExtraWorkActivity extraWorkActivity) { // 赋值。
            this.activity = extraWorkActivity;
            return extraWorkActivity == null ? null : this;
        }

        @Override
        public void onClick(View v) {
            activity.onGoAllSubject(v);
        }
    }

    private ActivityAfterClassBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array slots: 5 no-network view, 3 current-course layout, 4 class list, 2 toolbar, 1
        // title view.
        super(bindingComponent, root, 0, (SunlandNoNetworkLayout) bindings[5], (LinearLayout) bindings[3], (RecyclerView) bindings[4], (View) bindings[2], (TextView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);

        setRootTag(root);
        invalidateAll(); // 绑定方法。
    }
}
