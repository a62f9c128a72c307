/*
 * Shows or hides a layout whose root view is itself the divider, driven by the int showDivider.
 * The setter sets bit 0x1 and invalidateAll sets 0x2, and each requests a rebind. When either bit
 * is set, executeBindings turns a non-zero value into true and passes it to VisibilityUtils to get
 * the visibility.
 */
package com.bradaria.bbs.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bradaria.bbs.BR;
import com.bradaria.core.utils.VisibilityUtils;

public class LayoutFeedDividerBindingImpl extends LayoutFeedDividerBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final View divider;

  private long dirtyFlags = -1L;

  public LayoutFeedDividerBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // A single slot: the root view is the divider itself, read as bindings[0].
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includedLayouts, sViewsWithIds));
  }

  private LayoutFeedDividerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.divider = (View) bindings[0];
    this.divider.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // 0x2 is the full-refresh bit; mask 0x3 covers it together with the setter's 0x1.
            dirtyFlags = 0x2L;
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
    boolean variableSet = true;
    if (BR.showDivider == variableId) {
      // The cast unboxes, so a null variable throws NullPointerException and a non-Integer throws
      // ClassCastException.
      setShowDivider((Integer) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setShowDivider(int showDivider) {
    this.showDivider = showDivider;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.showDivider);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // localize variables for thread safety
    int showDivider = this.showDivider;
    // showDivider != 0
    boolean showDividerNonZero = false;

    // Any non-zero value counts as shown. For example, 1 or -5 give true and 0 gives false; the
    // view state each produces is decided by VisibilityUtils.
    if ((dirtyFlags & 0x3L) != 0 && showDivider != 0) {
        showDividerNonZero = true;
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {

      this.divider.setVisibility(VisibilityUtils.getVisibility(showDividerNonZero));
    }
  }
}
