/*
 * Maps this module's two data-binding layouts to their binding classes. A layout resource id is
 * first turned into a small local constant through INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag,
 * which must name the layout with a "_0" suffix, then picks the binding implementation.
 * getLayoutId runs the reverse lookup from tag to resource id, and convertBrIdToString maps
 * binding variable ids to their names. collectDependencies adds the base adapters mapper so that
 * it is consulted as well.
 */
package com.bradaria.core;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bradaria.core.databinding.DialogSelectBindingImpl;
import com.bradaria.core.databinding.ViewstubSectionSendPostIndicatorBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means the
   * layout does not belong to this module.
   */
  private static final int LAYOUT_DIALOGSELECT = 1;

  private static final int LAYOUT_VIEWSTUBSECTIONSENDPOSTINDICATOR = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.core.R.layout.dialog_select, LAYOUT_DIALOGSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.core.R.layout.viewstub_section_send_post_indicator, LAYOUT_VIEWSTUBSECTIONSENDPOSTINDICATOR);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: the dialog_select resource id maps to 1, while an unknown id maps to 0 and falls
    // through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // When the layout is known here, a root without a tag is an error rather than a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGSELECT: {
          // The tag must match exactly; "layout/dialog_select_0" builds DialogSelectBindingImpl,
          // and any other tag throws.
          if ("layout/dialog_select_0".equals(tag)) {
            return new DialogSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSTUBSECTIONSENDPOSTINDICATOR: {
          if ("layout/viewstub_section_send_post_indicator_0".equals(tag)) {
            return new ViewstubSectionSendPostIndicatorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for viewstub_section_send_post_indicator is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller this mapper has no binding for the layout.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Variant for layouts with several root views; no layout here has one, so the switch is empty
    // and even known layouts end in null after the tag check.
    if(views == null || views.length == 0) {
        return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null or unknown tag yields 0, meaning no layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Lists the base adapters mapper so its bindings are found alongside this module's.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Binding variable ids and their names; id 0, "_all", stands for every property of an
   * observable.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(91);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "hasUnfold");
      sKeys.put(2, "albumParentName");
      sKeys.put(3, "postSlaveList");
      sKeys.put(4, "concerned");
      sKeys.put(5, "likeCount");
      sKeys.put(6, "postStar");
      sKeys.put(7, "relation");
      sKeys.put(8, "deleteFlag");
      sKeys.put(9, "discussCount");
      sKeys.put(10, "shareCount");
      sKeys.put(11, "postTime");
      sKeys.put(12, "view");
      sKeys.put(13, "modifyTime");
      sKeys.put(14, "externalLinks");
      sKeys.put(15, "id");
      sKeys.put(16, "postSlaveCount");
      sKeys.put(17, "postGlobalTop");
      sKeys.put(18, "vip");
      sKeys.put(19, "postLinkList");
      sKeys.put(20, "deviceType");
      sKeys.put(21, "postStyleType");
      sKeys.put(22, "prodImage");
      sKeys.put(23, "topicBrief");
      sKeys.put(24, "teacherImageUrl");
      sKeys.put(25, "userNickname");
      sKeys.put(26, "sortRuleReverse");
      sKeys.put(27, "albumChildId");
      sKeys.put(28, "richText");
      sKeys.put(29, "commentsAnswerList");
      sKeys.put(30, "topicId");
      sKeys.put(31, "mediaLinks");
      sKeys.put(32, "postTop");
      sKeys.put(33, "postedRead");
      sKeys.put(34, "shared");
      sKeys.put(35, "repostSourceId");
      sKeys.put(36, "praiseCount");
      sKeys.put(37, "albumChildName");
      sKeys.put(38, "isCollection");
      sKeys.put(39, "albumParentId");
      sKeys.put(40, "prodId");
      sKeys.put(41, "content");
      sKeys.put(42, "topicTitle");
      sKeys.put(43, "teacher");
      sKeys.put(44, "answerContent");
      sKeys.put(45, "imageUrl");
      sKeys.put(46, "topicText");
      sKeys.put(47, "sendFromPC");
      sKeys.put(48, "questionContent");
      sKeys.put(49, "postSubject");
      sKeys.put(50, "teacherName");
      sKeys.put(51, "likeIt");
      sKeys.put(52, "userId");
      sKeys.put(53, "questionTime");
      sKeys.put(54, "replyTime");
      sKeys.put(55, "replyCount");
      sKeys.put(56, "hide");
      sKeys.put(57, "postMasterId");
      sKeys.put(58, "createTime");
      sKeys.put(59, "postGlobal");
      sKeys.put(60, "report");
      sKeys.put(61, "postFacility");
      sKeys.put(62, "isPraise");
      sKeys.put(63, "mobileText");
      sKeys.put(64, "categoryId");
      sKeys.put(65, "onlyPoster");
      sKeys.put(66, "answer");
      sKeys.put(67, "collected");
      sKeys.put(68, "collectionFlag");
      sKeys.put(69, "difficulty");
      sKeys.put(70, "editable");
      sKeys.put(71, "favorite");
      sKeys.put(72, "fileUrl");
      sKeys.put(73, "knowledgePoints");
      sKeys.put(74, "locked");
      sKeys.put(75, "marketPrice");
      sKeys.put(76, "name");
      sKeys.put(77, "praiseFlag");
      sKeys.put(78, "price");
      sKeys.put(79, "remark");
      sKeys.put(80, "selected");
      sKeys.put(81, "sequence");
      sKeys.put(82, "subject");
      sKeys.put(83, "superVip");
      sKeys.put(84, "title");
      sKeys.put(85, "totalCount");
      sKeys.put(86, "unit");
      sKeys.put(87, "viewModel");
      sKeys.put(88, "score");
      sKeys.put(89, "analysis");
    }
  }

  /**
   * Tag to resource id, the inverse of INTERNAL_LAYOUT_ID_LOOKUP keyed by the "_0" tags.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/dialog_select_0", com.bradaria.core.R.layout.dialog_select);
      sKeys.put("layout/viewstub_section_send_post_indicator_0", com.bradaria.core.R.layout.viewstub_section_send_post_indicator);
    }
  }
}
