/*
 * Maps layout resource ids and layout tag strings to generated binding classes for data binding,
 * and maps numeric binding ids back to their names. A layout id is first translated through
 * INTERNAL_LAYOUT_ID_LOOKUP into a small local constant. That constant selects a switch case,
 * which checks the root view's tag before constructing the binding. getLayoutId runs the reverse
 * path, from a tag string back to the resource id, via InnerLayoutIdLookup, and
 * convertBrIdToString reads InnerBrLookup. All tables are static, filled once in static
 * initializers and only read afterwards, while collectDependencies returns mappers from other
 * packages to be consulted alongside this one.
 */
package com.bradaria.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bradaria.app.databinding.ActivitySignCardBindingImpl;
import com.bradaria.app.databinding.FragmentHomevipBindingImpl;
import com.bradaria.app.databinding.ItemHomevipCourseBindingImpl;
import com.bradaria.app.databinding.ItemSignDayBindingImpl;
import com.bradaria.app.databinding.LayoutHomeCourseBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state, so every instance answers identically from the shared static tables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout keys run from 1 to 8 with no gaps, and none is 0 because SparseIntArray.get
   * returns 0 for a missing key, which getDataBinder treats as an unrecognized layout. Adding a
   * layout needs a new unique positive constant, a lookup entry, a switch case and a tag entry in
   * InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYSIGNCARD = 1;

  private static final int LAYOUT_FRAGMENTHOMEVIP = 2;

  private static final int LAYOUT_ITEMHOMEVIPCOURSE = 3;

  private static final int LAYOUT_ITEMSIGNDAY = 4;

  private static final int LAYOUT_LAYOUTHOMECOURSE = 5;

  /**
   * Keys 6 to 8 are the feed layouts, whose binding classes below are named differently from their
   * layouts.
   */
  private static final int LAYOUT_ITEMFEEDANSWER = 6;

  private static final int LAYOUT_ITEMFEEDASK = 7;

  private static final int LAYOUT_ITEMFEEDPOST = 8;

  /**
   * Keys are resource ids from com.bradaria.ucapp.R; values are the local LAYOUT_ constants used by
   * the switches.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    // Resource ids come from com.bradaria.ucapp.R rather than from this file's package, so the int
    // passed to getDataBinder must be one of these exact ids to be recognized.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.ucapp.R.layout.activity_sign_card, LAYOUT_ACTIVITYSIGNCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.ucapp.R.layout.fragment_homevip, LAYOUT_FRAGMENTHOMEVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.ucapp.R.layout.item_homevip_course, LAYOUT_ITEMHOMEVIPCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.ucapp.R.layout.item_sign_day, LAYOUT_ITEMSIGNDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.ucapp.R.layout.layout_home_course, LAYOUT_LAYOUTHOMECOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.ucapp.R.layout.item_feed_answer, LAYOUT_ITEMFEEDANSWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.ucapp.R.layout.item_feed_ask, LAYOUT_ITEMFEEDASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.ucapp.R.layout.item_feed_post, LAYOUT_ITEMFEEDPOST);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id not in the table gives 0. For example, an id from another module's layout skips the
    // whole block and the method returns null, leaving that layout to other mappers.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to be one of the eight, so views for foreign
      // layouts never throw here. A recognized layout whose root has no tag fails with
      // RuntimeException instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with one exact string by calling equals on the literal, so a
      // tag that is not a String simply fails the match. Example: layoutId
      // R.layout.fragment_homevip gives key 2, and the tag "layout/fragment_homevip_0" builds
      // FragmentHomevipBindingImpl. Any other tag throws IllegalArgumentException, and the message
      // quotes the tag received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYSIGNCARD: {
          if ("layout/activity_sign_card_0".equals(tag)) {
            return new ActivitySignCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sign_card is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEVIP: {
          if ("layout/fragment_homevip_0".equals(tag)) {
            return new FragmentHomevipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_homevip is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEVIPCOURSE: {
          if ("layout/item_homevip_course_0".equals(tag)) {
            return new ItemHomevipCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_homevip_course is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSIGNDAY: {
          if ("layout/item_sign_day_0".equals(tag)) {
            return new ItemSignDayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sign_day is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMECOURSE: {
          if ("layout/layout_home_course_0".equals(tag)) {
            return new LayoutHomeCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_course is invalid. Received: " + tag);
        }
        // FeedAdapterAnswerBindingImpl, FeedAdapterAskBindingImpl and PostAdapterBindingImpl are
        // used without an import, so they resolve in this package. Renaming or moving them means
        // editing these three cases.
        case  LAYOUT_ITEMFEEDANSWER: {
          if ("layout/item_feed_answer_0".equals(tag)) {
            return new FeedAdapterAnswerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feed_answer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEEDASK: {
          if ("layout/item_feed_ask_0".equals(tag)) {
            return new FeedAdapterAskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feed_ask is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEEDPOST: {
          if ("layout/item_feed_post_0".equals(tag)) {
            return new PostAdapterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feed_post is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids absent from the lookup, because every recognized key from 1 to 8 either
    // returns a binding or throws inside the switch.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returning null for a null or empty array happens before any lookup, so indexing views[0]
    // below cannot go out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. A recognized layout with an untagged first view
      // throws, just as in the single-view overload.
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
    // A null tag gives 0 without touching the map. Here 0 is the not-found result, the same value
    // the layout lookup uses for absence.
    if (tag == null) {
      return 0;
    }
    // Reading InnerLayoutIdLookup.sKeys triggers that nested class's static initialization on
    // first use, so the map is built lazily. The null check on tmpVal avoids unboxing a null
    // Integer, which would throw NullPointerException for an unknown tag such as "layout/other_0".
    // With the check, that tag returns 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Unknown ids return null, as SparseArray.get does for absent keys. For example, 0 returns
    // "_all", 1 returns "handler", and 293 returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list and new mapper instances are built on every call. The initial capacity of 6
    // matches the six entries added, and callers receive a mutable ArrayList they can change
    // without affecting later calls.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.bradaria.bbs.DataBinderMapperImpl());
    result.add(new com.bradaria.core.DataBinderMapperImpl());
    result.add(new com.bradaria.course.DataBinderMapperImpl());
    result.add(new com.bradaria.mall.DataBinderMapperImpl());
    result.add(new com.bradaria.message.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class whose table is built only when convertBrIdToString first reads it. Ids run
   * without gaps from 0 to 292, so the capacity of 294 covers all 293 entries. An id is the only
   * link to its name, so renumbering an entry changes what that number reports.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(294);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "handler");
      sKeys.put(2, "activity");
      sKeys.put(3, "subject");
      // Names differing only in case are separate entries, because keys are ints and names are
      // stored as written. Examples are "salesRelationShip" here and "salesRelationship" at 240,
      // "toNickname" at 164 and "toNickName" at 242, and "vmodel" at 31 and "vModel" at 104.
      sKeys.put(4, "subjectImageUrl");
      sKeys.put(5, "couponVModel");
      sKeys.put(6, "title");
      sKeys.put(7, "subjectId");
      sKeys.put(8, "content");
      sKeys.put(9, "view");
      sKeys.put(10, "teacher");
      sKeys.put(11, "post");
      sKeys.put(12, "imageUrl");
      sKeys.put(13, "vip");
      sKeys.put(14, "wbVmodel");
      sKeys.put(15, "subjectName");
      sKeys.put(16, "item");
      sKeys.put(17, "isEnableClickAvatar");
      sKeys.put(18, "visibility");
      sKeys.put(19, "postNum");
      sKeys.put(20, "index");
      sKeys.put(21, "showArrow");
      sKeys.put(22, "showSpace");
      sKeys.put(23, "userId");
      sKeys.put(24, "customUrl");
      sKeys.put(25, "fragment");
      sKeys.put(26, "showDivider");
      sKeys.put(27, "participantNum");
      sKeys.put(28, "ask");
      sKeys.put(29, "moneyModel");
      sKeys.put(30, "position");
      sKeys.put(31, "vmodel");
      sKeys.put(32, "entity");
      sKeys.put(33, "hasUnfold");
      sKeys.put(34, "albumParentName");
      sKeys.put(35, "postSlaveList");
      sKeys.put(36, "concerned");
      sKeys.put(37, "likeCount");
      sKeys.put(38, "postStar");
      sKeys.put(39, "relation");
      sKeys.put(40, "deleteFlag");
      sKeys.put(41, "discussCount");
      sKeys.put(42, "shareCount");
      sKeys.put(43, "postTime");
      sKeys.put(44, "modifyTime");
      sKeys.put(45, "externalLinks");
      sKeys.put(46, "id");
      sKeys.put(47, "postSlaveCount");
      sKeys.put(48, "postGlobalTop");
      sKeys.put(49, "postLinkList");
      sKeys.put(50, "deviceType");
      sKeys.put(51, "postStyleType");
      sKeys.put(52, "prodImage");
      sKeys.put(53, "topicBrief");
      sKeys.put(54, "teacherImageUrl");
      sKeys.put(55, "userNickname");
      sKeys.put(56, "sortRuleReverse");
      sKeys.put(57, "albumChildId");
      sKeys.put(58, "richText");
      sKeys.put(59, "commentsAnswerList");
      sKeys.put(60, "topicId");
      sKeys.put(61, "mediaLinks");
      sKeys.put(62, "postTop");
      sKeys.put(63, "postedRead");
      sKeys.put(64, "shared");
      sKeys.put(65, "repostSourceId");
      sKeys.put(66, "praiseCount");
      sKeys.put(67, "albumChildName");
      sKeys.put(68, "isCollection");
      sKeys.put(69, "albumParentId");
      sKeys.put(70, "prodId");
      sKeys.put(71, "topicTitle");
      sKeys.put(72, "answerContent");
      sKeys.put(73, "topicText");
      sKeys.put(74, "sendFromPC");
      sKeys.put(75, "questionContent");
      sKeys.put(76, "postSubject");
      sKeys.put(77, "teacherName");
      sKeys.put(78, "likeIt");
      sKeys.put(79, "questionTime");
      sKeys.put(80, "replyTime");
      sKeys.put(81, "replyCount");
      sKeys.put(82, "hide");
      sKeys.put(83, "postMasterId");
      sKeys.put(84, "createTime");
      sKeys.put(85, "postGlobal");
      sKeys.put(86, "report");
      sKeys.put(87, "postFacility");
      sKeys.put(88, "isPraise");
      sKeys.put(89, "mobileText");
      sKeys.put(90, "categoryId");
      sKeys.put(91, "onlyPoster");
      sKeys.put(92, "appBodyPicUrl");
      sKeys.put(93, "examDate");
      sKeys.put(94, "groupId");
      sKeys.put(95, "type");
      sKeys.put(96, "roomId");
      // Names here and up to 275 keep their m prefix exactly, so a lookup of 266 yields
      // "mGroupName", not "groupName".
      sKeys.put(97, "recordId");
      sKeys.put(98, "score");
      sKeys.put(99, "picUrl");
      sKeys.put(100, "currentScoreList");
      sKeys.put(101, "ticketIdLength");
      sKeys.put(102, "tag");
      sKeys.put(103, "ticketFlag");
      sKeys.put(104, "vModel");
      sKeys.put(105, "termList");
      sKeys.put(106, "extraItem");
      sKeys.put(107, "pwdFlag");
      sKeys.put(108, "paperCode");
      sKeys.put(109, "examName");
      // The last block ends at 292, so a new name would take 293 or above. SparseArray grows past
      // its initial capacity as needed, so exceeding 294 entries would not fail.
      sKeys.put(110, "extraWork");
      sKeys.put(111, "provinceId");
      sKeys.put(112, "packageList");
      sKeys.put(113, "firstPosition");
      sKeys.put(114, "scoreList");
      sKeys.put(115, "certNo");
      sKeys.put(116, "size");
      sKeys.put(117, "historyScoreList");
      sKeys.put(118, "name");
      sKeys.put(119, "provinceName");
      sKeys.put(120, "ticketId");
      sKeys.put(121, "modelStuInfo");
      sKeys.put(122, "status");
      sKeys.put(123, "hasDone");
      sKeys.put(124, "ticketNumber");
      sKeys.put(125, "freeTeacher");
      sKeys.put(126, "ticketList");
      sKeys.put(127, "showTerm");
      sKeys.put(128, "currentSubjectList");
      sKeys.put(129, "bodyPicUrl");
      sKeys.put(130, "emptyList");
      sKeys.put(131, "hasStart");
      sKeys.put(132, "preCoursePicUrl");
      sKeys.put(133, "subjectItem");
      sKeys.put(134, "course");
      sKeys.put(135, "term");
      sKeys.put(136, "headView");
      sKeys.put(137, "startTime");
      sKeys.put(138, "packageName");
      sKeys.put(139, "coursePicUrl");
      sKeys.put(140, "roundId");
      sKeys.put(141, "introduction");
      sKeys.put(142, "termNum");
      sKeys.put(143, "teachUnitId");
      sKeys.put(144, "moduleType");
      sKeys.put(145, "packageTicketList");
      sKeys.put(146, "packageId");
      sKeys.put(147, "avatar");
      sKeys.put(148, "userName");
      sKeys.put(149, "liveId");
      sKeys.put(150, "teacherId");
      sKeys.put(151, "seriesCourseId");
      sKeys.put(152, "ordDetailId");
      sKeys.put(153, "paperName");
      sKeys.put(154, "ticketIdFlag");
      sKeys.put(155, "endTime");
      sKeys.put(156, "joinGroupUrl");
      sKeys.put(157, "gift");
      sKeys.put(158, "tagCode");
      sKeys.put(159, "reductionActivity");
      sKeys.put(160, "pageSize");
      sKeys.put(161, "activityLabel");
      sKeys.put(162, "levelVal");
      sKeys.put(163, "payer");
      sKeys.put(164, "toNickname");
      sKeys.put(165, "isSupportInsurance");
      sKeys.put(166, "itemName");
      sKeys.put(167, "price");
      sKeys.put(168, "thresholdType");
      sKeys.put(169, "recommendActivityIds");
      sKeys.put(170, "salesRelationShip");
      sKeys.put(171, "activityName");
      sKeys.put(172, "lastOperateTime");
      sKeys.put(173, "currentThreshold");
      sKeys.put(174, "insuranceName");
      sKeys.put(175, "insuranceShowInfoList");
      sKeys.put(176, "itemIntro");
      sKeys.put(177, "protocolUrl");
      sKeys.put(178, "toUid");
      sKeys.put(179, "giftName");
      sKeys.put(180, "maxCoverage");
      sKeys.put(181, "regionIds");
      sKeys.put(182, "isSupportLoan");
      sKeys.put(183, "activityDesc");
      sKeys.put(184, "uid");
      sKeys.put(185, "premium");
      sKeys.put(186, "payGiftActivity");
      sKeys.put(187, "videoUrl");
      sKeys.put(188, "nickname");
      sKeys.put(189, "isOdd");
      sKeys.put(190, "noticeUrl");
      sKeys.put(191, "productNo");
      sKeys.put(192, "pcPicUrl");
      sKeys.put(193, "replyType");
      sKeys.put(194, "question");
      sKeys.put(195, "coupon");
      sKeys.put(196, "salePrice");
      sKeys.put(197, "replyAnswerId");
      sKeys.put(198, "presentType");
      sKeys.put(199, "channelAppids");
      sKeys.put(200, "pageNum");
      sKeys.put(201, "itemSeq");
      sKeys.put(202, "parentId");
      sKeys.put(203, "presentRandomSelectNum");
      sKeys.put(204, "chooseType");
      sKeys.put(205, "itemStyleType");
      sKeys.put(206, "giftList");
      sKeys.put(207, "insuranceNo");
      sKeys.put(208, "itemPrice");
      sKeys.put(209, "insurance");
      sKeys.put(210, "serviceType");
      sKeys.put(211, "addTime");
      sKeys.put(212, "pcImg");
      sKeys.put(213, "presentTypeLabel");
      sKeys.put(214, "itemNo");
      sKeys.put(215, "sales");
      sKeys.put(216, "mobilePicUrl");
      sKeys.put(217, "commentCounts");
      sKeys.put(218, "insuranceResult");
      sKeys.put(219, "activityId");
      sKeys.put(220, "firstProject");
      sKeys.put(221, "pages");
      sKeys.put(222, "replyAnswerList");
      sKeys.put(223, "actionKey");
      sKeys.put(224, "skuId");
      sKeys.put(225, "selected");
      sKeys.put(226, "activityGuidelineUrl");
      sKeys.put(227, "suitActivity");
      sKeys.put(228, "commentAnswerId");
      sKeys.put(229, "loadSelectPersentSegment");
      sKeys.put(230, "sort");
      sKeys.put(231, "list");
      sKeys.put(232, "thresholdTypeLabel");
      sKeys.put(233, "categoryIsOpen");
      sKeys.put(234, "vm");
      sKeys.put(235, "color");
      sKeys.put(236, "regionName");
      sKeys.put(237, "defaultSales");
      sKeys.put(238, "categoryName");
      sKeys.put(239, "total");
      sKeys.put(240, "salesRelationship");
      sKeys.put(241, "lowPrice");
      sKeys.put(242, "toNickName");
      sKeys.put(243, "topicQuestionId");
      sKeys.put(244, "value");
      sKeys.put(245, "coverage");
      sKeys.put(246, "subjectList");
      sKeys.put(247, "currThreshold");
      sKeys.put(248, "label");
      sKeys.put(249, "tagName");
      sKeys.put(250, "thresholdInfo");
      sKeys.put(251, "payGift");
      sKeys.put(252, "categoryIcon");
      sKeys.put(253, "regionId");
      sKeys.put(254, "mobileImg");
      sKeys.put(255, "comment");
      sKeys.put(256, "timeDiscountActivity");
      sKeys.put(257, "premiumText");
      sKeys.put(258, "consignUrl");
      sKeys.put(259, "activityType");
      sKeys.put(260, "insuranceInfoResult");
      sKeys.put(261, "groupType");
      sKeys.put(262, "pageInfo");
      sKeys.put(263, "mIsShowStudyReport");
      sKeys.put(264, "classAffect");
      sKeys.put(265, "mCreaterImId");
      sKeys.put(266, "mGroupName");
      sKeys.put(267, "mGroupPortrait");
      sKeys.put(268, "memberList");
      sKeys.put(269, "mCreaterNickName");
      sKeys.put(270, "isConcern");
      sKeys.put(271, "mCreaterPortrait");
      sKeys.put(272, "mIsGroupDismissed");
      sKeys.put(273, "member");
      sKeys.put(274, "mGroupDesp");
      sKeys.put(275, "mSubjectName");
      sKeys.put(276, "date");
      sKeys.put(277, "headervmodel");
      sKeys.put(278, "hadSignIn");
      sKeys.put(279, "signYN");
      sKeys.put(280, "currentDate");
      sKeys.put(281, "useSunlandAmount");
      sKeys.put(282, "awardDay");
      sKeys.put(283, "seriesDays");
      sKeys.put(284, "breakupDays");
      sKeys.put(285, "isCurrentDay");
      sKeys.put(286, "showSignInDays");
      sKeys.put(287, "awardSunlandAmount");
      sKeys.put(288, "replenishSignInInfo");
      sKeys.put(289, "replenishSignIn");
      sKeys.put(290, "awardDayOpen");
      sKeys.put(291, "surpriseDays");
      sKeys.put(292, "currentSunlandAmount");
    }
  }

  /**
   * Inverse direction of the layout tables: each of the eight tag strings checked in getDataBinder
   * maps back to the resource id registered in INTERNAL_LAYOUT_ID_LOOKUP. Keep this map, that
   * lookup and the switch in step when adding or removing a layout, so every tag getLayoutId
   * resolves can also be bound.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      // Keys are the full tag strings, prefix and suffix included, and HashMap lookup is exact and
      // case-sensitive. So "fragment_homevip" alone, or "Layout/fragment_homevip_0", finds no
      // entry and getLayoutId returns 0.
      sKeys.put("layout/activity_sign_card_0", com.bradaria.ucapp.R.layout.activity_sign_card);
      sKeys.put("layout/fragment_homevip_0", com.bradaria.ucapp.R.layout.fragment_homevip);
      sKeys.put("layout/item_homevip_course_0", com.bradaria.ucapp.R.layout.item_homevip_course);
      sKeys.put("layout/item_sign_day_0", com.bradaria.ucapp.R.layout.item_sign_day);
      sKeys.put("layout/layout_home_course_0", com.bradaria.ucapp.R.layout.layout_home_course);
      sKeys.put("layout/item_feed_answer_0", com.bradaria.ucapp.R.layout.item_feed_answer);
      sKeys.put("layout/item_feed_ask_0", com.bradaria.ucapp.R.layout.item_feed_ask);
      sKeys.put("layout/item_feed_post_0", com.bradaria.ucapp.R.layout.item_feed_post);
    }
  }
}
