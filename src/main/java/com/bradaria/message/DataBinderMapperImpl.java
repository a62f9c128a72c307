/*
 * Turns a layout resource id plus an inflated view into the matching binding object for four
 * layouts of this module, and names the mappers that handle every other layout. getDataBinder
 * first turns the resource id into a local key through INTERNAL_LAYOUT_ID_LOOKUP, then checks the
 * view's tag against the exact "layout/<name>_0" string before building the binding. getLayoutId
 * does the reverse, from that tag string back to the resource id. All lookup tables are filled
 * once when the class loads and are only read after that.
 */
package com.bradaria.message;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bradaria.message.databinding.ItemGroupNoticeBindingImpl;
// group screens
import com.bradaria.message.databinding.ActivityGroupDetailLayoutBindingImpl;
import com.bradaria.message.databinding.ActivityGroupFileBindingImpl;
import com.bradaria.message.databinding.ItemGroupFileBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this part's layouts to their binding classes; everything else comes from the dependency
 * mappers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout keys must be positive, because getDataBinder treats a lookup result of 0 as "not
   * a layout of this module"; 0 is what SparseIntArray returns for a missing key.
   */
  private static final int LAYOUT_ITEMGROUPNOTICE = 1;

  // group screens
  private static final int LAYOUT_ACTIVITYGROUPDETAILLAYOUT = 101;
  private static final int LAYOUT_ACTIVITYGROUPFILE = 102;
  private static final int LAYOUT_ITEMGROUPFILE = 103;

  /**
   * Maps a resource id to its local key; the 1 is only the starting capacity, and the array grows
   * as the four entries are added.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.message.R.layout.item_group_notice, LAYOUT_ITEMGROUPNOTICE);
    // group screens
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.message.R.layout.activity_group_detail_layout, LAYOUT_ACTIVITYGROUPDETAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.message.R.layout.activity_group_file, LAYOUT_ACTIVITYGROUPFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.message.R.layout.item_group_file, LAYOUT_ITEMGROUPFILE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a layout id this module does not own, the lookup gives 0, so the method skips the switch
    // and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view from one of these layouts without a tag cannot be matched to a binding, so this
      // fails at once instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ITEMGROUPNOTICE: {
          // Example: a root inflated from item_group_notice must carry exactly
          // "layout/item_group_notice_0"; any other tag throws instead of building a binding for
          // the wrong layout.
          if ("layout/item_group_notice_0".equals(tag)) {
            return new ItemGroupNoticeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_group_notice is invalid. Received: " + tag);
        }
        // group screens
        case  LAYOUT_ACTIVITYGROUPDETAILLAYOUT: {
          if ("layout/activity_group_detail_layout_0".equals(tag)) {
            return new ActivityGroupDetailLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_group_detail_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGROUPFILE: {
          if ("layout/activity_group_file_0".equals(tag)) {
            return new ActivityGroupFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_group_file is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGROUPFILE: {
          if ("layout/item_group_file_0".equals(tag)) {
            return new ItemGroupFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_group_file is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Binding several root views at once is not handled here; this overload returns null for every
    // layout id.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag, so callers cannot tell the two cases
    // apart.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, so every id except 0 and BR.pageInfo maps to
    // null.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Layouts and BR ids missing from this class's tables are found in these two mappers; core is
    // listed because this module's BR reuses the core id for imageUrl.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.bradaria.core.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Maps a BR id to its property name; id 0 is the "_all" entry that stands for every property.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
      // group screens
      sKeys.put(BR.pageInfo, "pageInfo");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Maps a tag string to a resource id, the reverse of the check in getDataBinder; when a layout
     * is added, this table, INTERNAL_LAYOUT_ID_LOOKUP and the switch must be updated together.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/item_group_notice_0", com.bradaria.message.R.layout.item_group_notice);
      // group screens
      sKeys.put("layout/activity_group_detail_layout_0", com.bradaria.message.R.layout.activity_group_detail_layout);
      sKeys.put("layout/activity_group_file_0", com.bradaria.message.R.layout.activity_group_file);
      sKeys.put("layout/item_group_file_0", com.bradaria.message.R.layout.item_group_file);
    }
  }
}
