/*
 * Builds the concrete binding for the all-subject layout: a RelativeLayout root with a toolbar, a
 * RecyclerView and a SunlandNoNetworkLayout. mapBindings fills a four-slot array from the view
 * tree. The slots are cast and handed to the superclass fields, so the views exist before any
 * binding pass. No variables or observed fields exist, so each pass only clears the dirty flag.
 */
package com.bradaria.course.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bradaria.course.R;

public class ActivityExtraAllSubjectBindingImpl extends ActivityExtraAllSubjectBinding {

  // Included layouts
  @Nullable
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  // Views
  @Nullable
  private static final SparseIntArray VIEW_IDS = new SparseIntArray();
  static {
    // Slot numbers for the bindings array: toolbar 1, ry_all_subject 2 (subjectRecyclerView),
    // no_net 3 (noNetworkLayout).
    VIEW_IDS.put(R.id.toolbar, 1);
    VIEW_IDS.put(R.id.ry_all_subject, 2);
    VIEW_IDS.put(R.id.no_net, 3);
  }
  // views
  @NonNull
  private final RelativeLayout mboundView0;

  private long mDirtyFlags = -1L;

  public ActivityExtraAllSubjectBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_IDS));
  }
  private ActivityExtraAllSubjectBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The superclass takes the views in its own parameter order, so the slots are passed as 3, 2,
    // 1.
    super(bindingComponent, root, 0
        , (com.bradaria.core.ui.SunlandNoNetworkLayout) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (android.view.View) bindings[1]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Schedules one pass so hasPendingBindings reports true until it has run.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // Any variable id is accepted and ignored; the result is true.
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
      // Clearing under the same lock as invalidateAll keeps the flag and hasPendingBindings
      // consistent across threads.
      mDirtyFlags = 0;
    }
  }
}
