/*
 * Shows a share entry's title and sends clicks on the row to a ShareClickHandler. setAdapterItem
 * sets bit 0x1 and setShareItem sets bit 0x2, and each requests a rebind; invalidateAll sets 0x4.
 * executeBindings refreshes the title when 0x1 or 0x4 is set, and attaches the click listener only
 * on 0x4. The listener is a PositionClickListener that calls back into onItemClick, which reads
 * both variables at click time. Because of that, changing the handler or the item takes effect on
 * the next click without reattaching anything.
 */
package com.bradaria.bbs.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bradaria.bbs.R;
import com.bradaria.bbs.BR;
import com.bradaria.bbs.v.a.PositionClickListener;
import com.bradaria.bbs.share.ShareClickHandler;
import com.bradaria.bbs.share.SunlandShareAdapter;

public class ItemviewSunlandShareBindingImpl extends ItemviewSunlandShareBinding implements PositionClickListener.ClickCallback {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The icon has no binding expression, so it is found by its id and placed in slot 2. The title
    // is located as slot 1 without an id entry.
    sViewsWithIds.put(R.id.icon, 2);
  }

  // views
  @NonNull
  private final RelativeLayout rootLayout;

  @Nullable
  private final View.OnClickListener mCallback0;

  private long dirtyFlags = -1L;

  public ItemviewSunlandShareBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three slots: 0 is the root RelativeLayout, 1 the title and 2 the icon, as the private
    // constructor reads them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, sViewsWithIds));
  }

  private ItemviewSunlandShareBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (TextView) bindings[1]
        );
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.title.setTag(null);
    setRootTag(root);
    // Built once here, with this binding as its callback, so every binding pass reuses the same
    // listener object.
    this.mCallback0 = new PositionClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            dirtyFlags = 0x4L;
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
    if (BR.adapterItem == variableId) {
      setAdapterItem((SunlandShareAdapter.SunlandShareItem) variable);
    }
    else if (BR.shareItem == variableId) {
      setShareItem((ShareClickHandler) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAdapterItem(@Nullable SunlandShareAdapter.SunlandShareItem adapterItem) {
    this.adapterItem = adapterItem;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.adapterItem);
    super.requestRebind();
  }

  @Override
  public void setShareItem(@Nullable ShareClickHandler shareItem) {
    this.shareItem = shareItem;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.shareItem);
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
    SunlandShareAdapter.SunlandShareItem adapterItem = this.adapterItem;
    String adapterItemTitle = null;

    // Runs for the item bit or the full bit; a null item leaves the title null, which clears the
    // text.
    if ((dirtyFlags & 0x5L) != 0) {



        if (adapterItem != null) {
          // read adapterItem.getTitle()
          adapterItemTitle = adapterItem.getTitle();
        }
    }
    // batch finished
    if ((dirtyFlags & 0x4L) != 0) {

      this.rootLayout.setOnClickListener(mCallback0);
    }
    if ((dirtyFlags & 0x5L) != 0) {

      TextViewBindingAdapter.setText(this.title, adapterItemTitle);
    }
  }

  // Listener Stub Implementations
  @Override
  public final void onItemClick(int position, View callbackArg_0) {
    // localize variables for thread safety
    SunlandShareAdapter.SunlandShareItem adapterItem = this.adapterItem;
    ShareClickHandler shareItem = this.shareItem;
    // shareItem != null
    boolean shareItemJavaLangObjectNull = false;



    shareItemJavaLangObjectNull = (shareItem) != (null);
    if (shareItemJavaLangObjectNull) {



      shareItem.onShareClick(callbackArg_0, adapterItem);
    }
  }
}
