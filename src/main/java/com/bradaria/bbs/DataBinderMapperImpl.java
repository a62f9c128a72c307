package com.bradaria.bbs;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bradaria.bbs.databinding.ActivityAnswerfloorDetailBindingImpl;
import com.bradaria.bbs.databinding.ActivityMyAsklistBindingImpl;
import com.bradaria.bbs.databinding.ActivitySectionSendPostBindingImpl;
import com.bradaria.bbs.databinding.HeaderviewAnswerfloorBindingImpl;
import com.bradaria.bbs.databinding.HeaderviewHomepageFocusBindingImpl;
import com.bradaria.bbs.databinding.IncludeSectionSendPostEditlayoutBindingImpl;
import com.bradaria.bbs.databinding.ItemFeedAdBindingImpl;
import com.bradaria.bbs.databinding.ItemFeedTopicBindingImpl;
import com.bradaria.bbs.databinding.ItemFeedUserBindingImpl;
import com.bradaria.bbs.databinding.ItemHeaderviewHomepageFocusBindingImpl;
import com.bradaria.bbs.databinding.ItemMyaskNormalBindingImpl;
import com.bradaria.bbs.databinding.ItemMyaskTitleBindingImpl;
import com.bradaria.bbs.databinding.LayoutFeedDividerBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this part's layouts and binding ids to their binding classes; core's layouts come from
 * the core mapper through collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYANSWERFLOORDETAIL = 1;

  private static final int LAYOUT_ACTIVITYMYASKLIST = 2;

  private static final int LAYOUT_ACTIVITYSECTIONSENDPOST = 3;

  private static final int LAYOUT_HEADERVIEWANSWERFLOOR = 4;

  private static final int LAYOUT_HEADERVIEWHOMEPAGEFOCUS = 5;

  private static final int LAYOUT_INCLUDESECTIONSENDPOSTEDITLAYOUT = 6;

  private static final int LAYOUT_ITEMFEEDAD = 7;

  private static final int LAYOUT_ITEMFEEDTOPIC = 8;

  private static final int LAYOUT_ITEMFEEDUSER = 9;

  private static final int LAYOUT_ITEMHEADERVIEWHOMEPAGEFOCUS = 10;

  private static final int LAYOUT_ITEMMYASKNORMAL = 11;

  private static final int LAYOUT_ITEMMYASKTITLE = 12;

  private static final int LAYOUT_LAYOUTFEEDDIVIDER = 13;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.bbs.R.layout.activity_answerfloor_detail, LAYOUT_ACTIVITYANSWERFLOORDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.bbs.R.layout.activity_my_asklist, LAYOUT_ACTIVITYMYASKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.bbs.R.layout.activity_section_send_post, LAYOUT_ACTIVITYSECTIONSENDPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.bbs.R.layout.headerview_answerfloor, LAYOUT_HEADERVIEWANSWERFLOOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.bbs.R.layout.headerview_homepage_focus, LAYOUT_HEADERVIEWHOMEPAGEFOCUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.bbs.R.layout.include_section_send_post_editlayout, LAYOUT_INCLUDESECTIONSENDPOSTEDITLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.bbs.R.layout.item_feed_ad, LAYOUT_ITEMFEEDAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.bbs.R.layout.item_feed_topic, LAYOUT_ITEMFEEDTOPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.bbs.R.layout.item_feed_user, LAYOUT_ITEMFEEDUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.bbs.R.layout.item_headerview_homepage_focus, LAYOUT_ITEMHEADERVIEWHOMEPAGEFOCUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.bbs.R.layout.item_myask_normal, LAYOUT_ITEMMYASKNORMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.bbs.R.layout.item_myask_title, LAYOUT_ITEMMYASKTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.bbs.R.layout.layout_feed_divider, LAYOUT_LAYOUTFEEDDIVIDER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYANSWERFLOORDETAIL: {
          if ("layout/activity_answerfloor_detail_0".equals(tag)) {
            return new ActivityAnswerfloorDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_answerfloor_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYASKLIST: {
          if ("layout/activity_my_asklist_0".equals(tag)) {
            return new ActivityMyAsklistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_asklist is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSECTIONSENDPOST: {
          if ("layout/activity_section_send_post_0".equals(tag)) {
            return new ActivitySectionSendPostBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_section_send_post is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERVIEWANSWERFLOOR: {
          if ("layout/headerview_answerfloor_0".equals(tag)) {
            return new HeaderviewAnswerfloorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for headerview_answerfloor is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERVIEWHOMEPAGEFOCUS: {
          if ("layout/headerview_homepage_focus_0".equals(tag)) {
            return new HeaderviewHomepageFocusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for headerview_homepage_focus is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDESECTIONSENDPOSTEDITLAYOUT: {
          if ("layout/include_section_send_post_editlayout_0".equals(tag)) {
            return new IncludeSectionSendPostEditlayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_section_send_post_editlayout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEEDAD: {
          if ("layout/item_feed_ad_0".equals(tag)) {
            return new ItemFeedAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feed_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEEDTOPIC: {
          if ("layout/item_feed_topic_0".equals(tag)) {
            return new ItemFeedTopicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feed_topic is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEEDUSER: {
          if ("layout/item_feed_user_0".equals(tag)) {
            return new ItemFeedUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feed_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHEADERVIEWHOMEPAGEFOCUS: {
          if ("layout/item_headerview_homepage_focus_0".equals(tag)) {
            return new ItemHeaderviewHomepageFocusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_headerview_homepage_focus is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYASKNORMAL: {
          if ("layout/item_myask_normal_0".equals(tag)) {
            return new ItemMyaskNormalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_myask_normal is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYASKTITLE: {
          if ("layout/item_myask_title_0".equals(tag)) {
            return new ItemMyaskTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_myask_title is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFEEDDIVIDER: {
          if ("layout/layout_feed_divider_0".equals(tag)) {
            return new LayoutFeedDividerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_feed_divider is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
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
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.bradaria.core.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(56);

    static {
      sKeys.put(0, "_all");
      sKeys.put(10, "shareCount");
      sKeys.put(12, "view");
      sKeys.put(18, "vip");
      sKeys.put(36, "praiseCount");
      sKeys.put(41, "content");
      sKeys.put(42, "topicTitle");
      sKeys.put(43, "teacher");
      sKeys.put(49, "postSubject");
      sKeys.put(52, "userId");
      sKeys.put(55, "replyCount");
      sKeys.put(77, "praiseFlag");
      sKeys.put(82, "subject");
      sKeys.put(83, "superVip");
      sKeys.put(84, "title");
      sKeys.put(87, "viewModel");
      sKeys.put(88, "activity");
      sKeys.put(89, "adapterItem");
      sKeys.put(90, "addTime");
      sKeys.put(91, "albumName");
      sKeys.put(92, "askEntry");
      sKeys.put(93, "askViewModel");
      sKeys.put(94, "avatarUrl");
      sKeys.put(95, "commentCount");
      sKeys.put(96, "detailEntity");
      sKeys.put(97, "essence");
      sKeys.put(98, "fragment");
      sKeys.put(99, "handler");
      sKeys.put(100, "hotActivity");
      sKeys.put(101, "hotExpand");
      sKeys.put(102, "level");
      sKeys.put(103, "levelData");
      sKeys.put(104, "levelItem");
      sKeys.put(105, "note");
      sKeys.put(106, "owner");
      sKeys.put(107, "participantNum");
      sKeys.put(108, "pcClient");
      sKeys.put(109, "postDetail");
      sKeys.put(110, "postNum");
      sKeys.put(111, "praiseState");
      sKeys.put(112, "presenter");
      sKeys.put(113, "religionCount");
      sKeys.put(114, "searchHistoryView");
      sKeys.put(115, "shareItem");
      sKeys.put(116, "showDivider");
      sKeys.put(117, "stateModel");
      sKeys.put(118, "style");
      sKeys.put(119, "subjectId");
      sKeys.put(120, "subjectImageUrl");
      sKeys.put(121, "subjectName");
      sKeys.put(122, "sunlandVip");
      sKeys.put(123, "titleText");
      sKeys.put(124, "top");
      sKeys.put(125, "topicItem");
      sKeys.put(126, "userName");
      sKeys.put(127, "weiboViewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(13);

    static {
      sKeys.put("layout/activity_answerfloor_detail_0", com.bradaria.bbs.R.layout.activity_answerfloor_detail);
      sKeys.put("layout/activity_my_asklist_0", com.bradaria.bbs.R.layout.activity_my_asklist);
      sKeys.put("layout/activity_section_send_post_0", com.bradaria.bbs.R.layout.activity_section_send_post);
      sKeys.put("layout/headerview_answerfloor_0", com.bradaria.bbs.R.layout.headerview_answerfloor);
      sKeys.put("layout/headerview_homepage_focus_0", com.bradaria.bbs.R.layout.headerview_homepage_focus);
      sKeys.put("layout/include_section_send_post_editlayout_0", com.bradaria.bbs.R.layout.include_section_send_post_editlayout);
      sKeys.put("layout/item_feed_ad_0", com.bradaria.bbs.R.layout.item_feed_ad);
      sKeys.put("layout/item_feed_topic_0", com.bradaria.bbs.R.layout.item_feed_topic);
      sKeys.put("layout/item_feed_user_0", com.bradaria.bbs.R.layout.item_feed_user);
      sKeys.put("layout/item_headerview_homepage_focus_0", com.bradaria.bbs.R.layout.item_headerview_homepage_focus);
      sKeys.put("layout/item_myask_normal_0", com.bradaria.bbs.R.layout.item_myask_normal);
      sKeys.put("layout/item_myask_title_0", com.bradaria.bbs.R.layout.item_myask_title);
      sKeys.put("layout/layout_feed_divider_0", com.bradaria.bbs.R.layout.layout_feed_divider);
    }
  }
}
