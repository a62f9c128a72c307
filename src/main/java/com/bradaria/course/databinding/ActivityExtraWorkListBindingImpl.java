/*
 * Binds a two-tab screen to a GroupWorkPresenter. Two ObservableBoolean fields of the presenter
 * set each tab's text color and indicator visibility. A new presenter, a change in either field,
 * and invalidateAll each set a bit in mDirtyFlags and request a rebind. executeBindings then takes
 * and clears the bits and redoes only the branches whose mask matches. Clicks on the two tab
 * containers reach onItemClick through PositionClickListener with position 1 or 2, and call the
 * presenter's tab selection.
 */
package com.bradaria.course.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.bradaria.course.BindingVariables;
import com.bradaria.course.R;
import com.bradaria.course.listener.PositionClickListener;

public class ActivityExtraWorkListBindingImpl extends ActivityExtraWorkListBinding implements PositionClickListener.PositionClickCallback {

  // Included layouts
  @Nullable
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  // Views
  @Nullable
  private static final SparseIntArray VIEW_IDS = new SparseIntArray();
  static {
    // Slots 7 and 8 come from ids; slots 1 to 6 are views that mapBindings finds by their binding
    // tags, giving 9 slots in all.
    VIEW_IDS.put(R.id.toolbar, 7);
    VIEW_IDS.put(R.id.fragment_content, 8);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final RelativeLayout mboundView1;
  @NonNull
  private final RelativeLayout mboundView4;
  // click listeners
  @Nullable
  private final View.OnClickListener mCallback2;
  @Nullable
  private final View.OnClickListener mCallback1;

  /**
   * Bits: 0x1 homeworkTabSelected changed, 0x2 linkTabSelected changed, 0x4 presenter replaced,
   * 0x8 full invalidation.
   */
  private long mDirtyFlags = -1L;

  public ActivityExtraWorkListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, INCLUDES, VIEW_IDS));
  }
  private ActivityExtraWorkListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 2 local fields: slot 0 watches homeworkTabSelected and slot 1 watches linkTabSelected,
    // matching onFieldChange's cases.
    super(bindingComponent, root, 2
        , (android.widget.FrameLayout) bindings[8]
        , (android.view.View) bindings[7]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[2]
        , (android.view.View) bindings[3]
        , (android.view.View) bindings[6]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView4 = (android.widget.RelativeLayout) bindings[4];
    this.mboundView4.setTag(null);
    this.leftTabText.setTag(null);
    this.rightTabText.setTag(null);
    this.leftIndicator.setTag(null);
    this.rightIndicator.setTag(null);
    setRootTag(root);
    // listeners
    mCallback2 = new PositionClickListener(this, 2);
    mCallback1 = new PositionClickListener(this, 1);
    // Needs the listeners created above, because the first pass attaches them.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only 0x8 is set, but the masks 0xd and 0xe both contain 0x8, so a full pass still runs
        // both tab branches.
        mDirtyFlags = 0x8L;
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
        // Only BindingVariables.workItem is accepted; any other id leaves the binding unchanged
        // and returns false.
        if (BindingVariables.workItem == variableId) {
      setWorkItem((com.bradaria.course.newquestionlibrary.extra.GroupWorkPresenter) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration: 0 is homeworkTabSelected and 1 is
    // linkTabSelected.
    switch (localFieldId) {
      case 0 :
        return onDoneChanged((androidx.databinding.ObservableBoolean) object, fieldId);
      case 1 :
        return onLoadingChanged((androidx.databinding.ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onDoneChanged(androidx.databinding.ObservableBoolean WorkItemHomeworkTabSelected, int fieldId) {
    // Only a whole-object notification (BindingVariables._all) marks the bit; returning true makes
    // the base class request a rebind.
    if (fieldId == BindingVariables._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onLoadingChanged(androidx.databinding.ObservableBoolean WorkItemLinkTabSelected, int fieldId) {
    if (fieldId == BindingVariables._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setWorkItem(@Nullable com.bradaria.course.newquestionlibrary.extra.GroupWorkPresenter WorkItem) {
    this.mWorkItem = WorkItem;
    synchronized(this) {
      // 0x4 is in both 0xd and 0xe, so both tabs are re-read from the new presenter; the listeners
      // stay as they are because 0x8 is not set.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BindingVariables.workItem);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the flags under the lock means a change during this pass sets new bits
      // and triggers another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int workItemHomeworkTabColor = 0;
    int workItemHomeworkTabVisibility = 0;
    boolean workItemLinkTabSelectedState = false;
    int workItemLinkTabColor = 0;
    com.bradaria.course.newquestionlibrary.extra.GroupWorkPresenter workItem = mWorkItem;
    int workItemLinkTabVisibility = 0;
    boolean workItemHomeworkTabSelectedState = false;
    ObservableBoolean workItemHomeworkTabSelected = null;
    ObservableBoolean workItemLinkTabSelected = null;

    // 0xf covers all four source bits; the inner masks split the work per tab.
    if ((dirtyFlags & 0xfL) != 0) {


      // 0xd = 0x1 | 0x4 | 0x8: the homework tab is redone when its own field changes, the
      // presenter changes, or on full invalidation, but not when only linkTabSelected changes.
      if ((dirtyFlags & 0xdL) != 0) {

        if (workItem != null) {
          // read workItem.homeworkTabSelected
          workItemHomeworkTabSelected = workItem.homeworkTabSelected;
        }
        // Registering slot 0 with the current field replaces any earlier observed object, so after
        // setWorkItem the new presenter's field is watched.
        updateRegistration(0, workItemHomeworkTabSelected);

        // With a null presenter or field the state stays false: color_value_666666 and GONE.
        if (workItemHomeworkTabSelected != null) {
          workItemHomeworkTabSelectedState = workItemHomeworkTabSelected.get();
        }


        if((dirtyFlags & 0xdL) != 0) {
          if(workItemHomeworkTabSelectedState) {
                  // These branch bits land only in the local copy and do not touch mDirtyFlags.
                  dirtyFlags |= 0x80L;
                  dirtyFlags |= 0x200L;
          }
          else {
                  dirtyFlags |= 0x40L;
                  dirtyFlags |= 0x100L;
          }
        }


        // read workItem.homeworkTabSelected ? @color/color_value_323232 : @color/color_value_666666
        workItemHomeworkTabColor = ViewDataBinding.getColorFromResource(rightTabText, workItemHomeworkTabSelectedState ? R.color.color_value_323232 : R.color.color_value_666666);
        // read workItem.homeworkTabSelected ? View.VISIBLE : View.GONE
        workItemHomeworkTabVisibility = workItemHomeworkTabSelectedState ? View.VISIBLE : View.GONE;
      }
      // 0xe = 0x2 | 0x4 | 0x8, the same rule as above for the link tab.
      if ((dirtyFlags & 0xeL) != 0) {

        if (workItem != null) {
          // read workItem.linkTabSelected
          workItemLinkTabSelected = workItem.linkTabSelected;
        }
        updateRegistration(1, workItemLinkTabSelected);

        if (workItemLinkTabSelected != null) {
          workItemLinkTabSelectedState = workItemLinkTabSelected.get();
        }


        if((dirtyFlags & 0xeL) != 0) {
          if(workItemLinkTabSelectedState) {
                  dirtyFlags |= 0x20L;
                  dirtyFlags |= 0x800L;
          }
          else {
                  dirtyFlags |= 0x10L;
                  dirtyFlags |= 0x400L;
          }
        }


        // read workItem.linkTabSelected ? @color/color_value_323232 : @color/color_value_666666
        workItemLinkTabColor = ViewDataBinding.getColorFromResource(leftTabText, workItemLinkTabSelectedState ? R.color.color_value_323232 : R.color.color_value_666666);
        // read workItem.linkTabSelected ? View.VISIBLE : View.GONE
        workItemLinkTabVisibility = workItemLinkTabSelectedState ? View.VISIBLE : View.GONE;
      }
    }
    // Listeners are attached only on full invalidation, which the constructor always triggers.
    if ((dirtyFlags & 0x8L) != 0) {
      this.mboundView1.setOnClickListener(mCallback1);
      this.mboundView4.setOnClickListener(mCallback2);
    }
    // The link state colors leftTabText and shows or hides rightIndicator.
    if ((dirtyFlags & 0xeL) != 0) {
      this.leftTabText.setTextColor(workItemLinkTabColor);
      this.rightIndicator.setVisibility(workItemLinkTabVisibility);
    }
    // The homework state colors rightTabText and shows or hides leftIndicator.
    if ((dirtyFlags & 0xdL) != 0) {
      this.rightTabText.setTextColor(workItemHomeworkTabColor);
      this.leftIndicator.setVisibility(workItemHomeworkTabVisibility);
    }
  }
  // callback impls
  @Override
  public final void onItemClick(int position, View viewClicked) {
    // localize variables for thread safety
    // workItem
    com.bradaria.course.newquestionlibrary.extra.GroupWorkPresenter workItem = mWorkItem;
    // workItem != null
    boolean workItemJavaLangObjectNull = false;



    // Position 1 comes from mCallback1 on mboundView1. A position other than 1 or 2, or a null
    // presenter, does nothing.
    if (position == 1) {
      // workItem != null
      workItemJavaLangObjectNull = (workItem) != (null);
      if (workItemJavaLangObjectNull) {




        workItem.selectHomeworkTab();
      }
    }
    else if (position == 2) {
      // workItem != null
      workItemJavaLangObjectNull = (workItem) != (null);
      if (workItemJavaLangObjectNull) {




        workItem.selectLinkTab();
      }
    }
  }
}
