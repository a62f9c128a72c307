/*
 * Given a layout resource id and the root view inflated from it, builds the matching binding
 * object of this module. It also answers the reverse lookups that data binding asks for: tag to
 * layout id, and property id to name. getDataBinder turns the resource id into a case number
 * through INTERNAL_LAYOUT_ID_LOOKUP, then checks the root's tag against the one tag that layout
 * accepts before constructing the binding. Each layout appears four times: as a number, a table
 * entry, a switch case and a tag entry in InnerLayoutIdLookup. All four must change together.
 */
package com.bradaria.bbs;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this part's layouts and binding ids to their binding classes; everything else comes from
 * the dependency mappers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Case numbers start at 1 because SparseIntArray.get answers 0 for a key it lacks, and
   * getDataBinder reads 0 as a layout it does not handle. No constant may therefore be 0 or
   * negative.
   */
  private static final int LAYOUT_ACTIVITYANSWERFLOORDETAIL = 1;

  private static final int LAYOUT_ACTIVITYCHOOSESECTION = 2;

  private static final int LAYOUT_ACTIVITYCLASSIFYTOPICLIST = 3;

  private static final int LAYOUT_ACTIVITYCOMMITSUCCESS = 4;

  private static final int LAYOUT_ACTIVITYHOMEFCLOCATION = 5;

  private static final int LAYOUT_ACTIVITYHOTEVENTLIST = 6;

  private static final int LAYOUT_ACTIVITYMYASKLIST = 7;

  private static final int LAYOUT_ACTIVITYNICECHOICEDETAIL = 8;

  private static final int LAYOUT_ACTIVITYSEARCHFEEDBACK = 9;

  private static final int LAYOUT_ACTIVITYSEARCHRESULTCHILD = 10;

  private static final int LAYOUT_ACTIVITYSECTIONSENDPOST = 11;

  /**
   * Numbers only need to be distinct. Number 12 is put into the table and switched on in a
   * different order from its neighbours, which changes nothing because every lookup is keyed.
   */
  private static final int LAYOUT_ACTIVITYWXB = 12;

  private static final int LAYOUT_ADAPTEREMPTY = 13;

  private static final int LAYOUT_FRAGMENTHOMEFREECOURSEBBS = 14;

  private static final int LAYOUT_FRAGMENTHOMEBBSFOCUS = 15;

  private static final int LAYOUT_FRAGMENTHOMEBBSSELECTNESS = 16;

  private static final int LAYOUT_HEADERVIEWANSWERFLOOR = 17;

  private static final int LAYOUT_HEADERVIEWHOMEFCLOCATION = 18;

  private static final int LAYOUT_HEADERVIEWHOMEPAGEFOCUS = 19;

  private static final int LAYOUT_HEADERVIEWNICECHOICEDETAIL = 20;

  private static final int LAYOUT_HEADERVIEWSEARCHRESULTCHILD = 21;

  private static final int LAYOUT_INCLUDESECTIONSENDPOSTEDITLAYOUT = 22;

  private static final int LAYOUT_ITEMCHOOSESECTION = 23;

  private static final int LAYOUT_ITEMCITYFREECOURSE = 24;

  private static final int LAYOUT_ITEMCLASSIFYTOPIC = 25;

  private static final int LAYOUT_ITEMFEEDAD = 26;

  private static final int LAYOUT_ITEMFEEDTOPIC = 27;

  private static final int LAYOUT_ITEMFEEDUSER = 28;

  private static final int LAYOUT_ITEMFREECOURSEADAPTER2 = 29;

  private static final int LAYOUT_ITEMFREECOURSEADAPTER3 = 30;

  private static final int LAYOUT_ITEMFREECOURSEADAPTER = 31;

  private static final int LAYOUT_ITEMHEADERVIEWHOMEPAGEFOCUS = 32;

  private static final int LAYOUT_ITEMHOMEPAIDMOCK = 33;

  private static final int LAYOUT_ITEMHOMEPAIDMYCOURSENORMAL = 34;

  private static final int LAYOUT_ITEMHOMEPAIDMYCOURSEUNNORMAL = 35;

  private static final int LAYOUT_ITEMHOMEPAIDNULL = 36;

  private static final int LAYOUT_ITEMHOMEPAIDTESTLIB = 37;

  private static final int LAYOUT_ITEMHOMEBBSSUBJECT = 38;

  private static final int LAYOUT_ITEMHOTEVENTLIST = 39;

  private static final int LAYOUT_ITEMMYASKNORMAL = 40;

  private static final int LAYOUT_ITEMMYASKTITLE = 41;

  private static final int LAYOUT_ITEMSCHOOLNAME = 42;

  private static final int LAYOUT_ITEMSEARCHRESULTCOURSE = 43;

  private static final int LAYOUT_ITEMSEARCHRESULTPOST = 44;

  private static final int LAYOUT_ITEMSEARCHRESULTQA = 45;

  private static final int LAYOUT_ITEMWORDFREECOURSE = 46;

  private static final int LAYOUT_ITEMVIEWACTIVITY = 47;

  private static final int LAYOUT_LAYOUTFEEDDIVIDER = 48;

  private static final int LAYOUT_LAYOUTHOMEBBSTOPIC = 49;

  private static final int LAYOUT_LAYOUTUSERAVATAR = 50;

  private static final int LAYOUT_LAYOUTWONDERFULACTIVITIES = 51;

  private static final int LAYOUT_MOREVIEWACTIVITY = 52;

  private static final int LAYOUT_TITLEVIEWCHOOSESECTIONALL = 53;

  private static final int LAYOUT_TITLEVIEWCHOOSESECTIONCOMMON = 54;

  private static final int LAYOUT_VIEWPOSTFOCUS = 55;

  /**
   * After 55 the count goes on to 71 whatever the kind of layout, so fragments, activities and
   * items are mixed.
   */
  private static final int LAYOUT_FRAGMENTPOSTLIST = 56;

  private static final int LAYOUT_FRAGMENTHOMEBBS = 57;

  private static final int LAYOUT_ACTIVITYASKLIST = 58;

  private static final int LAYOUT_HEADERVIEWSECTIONPOSTDETAIL = 59;

  private static final int LAYOUT_LAYOUTUSERINFO = 60;

  private static final int LAYOUT_ACTIVITYSENDASK = 61;

  private static final int LAYOUT_ACTIVITYSENDANSWER = 62;

  private static final int LAYOUT_LAYOUTSENDBOTTOM = 63;

  private static final int LAYOUT_VIEWSTUBSENDBOTTOM = 64;

  private static final int LAYOUT_ITEMMONEYLEVEL = 65;

  /**
   * Numbers 66 to 71 are put into the table right after activity_wxb, ahead of layouts with much
   * smaller numbers.
   */
  private static final int LAYOUT_ACTIVITYPROFILESETTING = 66;

  private static final int LAYOUT_ITEMPROFILESETTING = 67;

  private static final int LAYOUT_ACTIVITYTEACHERPROFILE = 68;

  private static final int LAYOUT_FRAGMENTTEACHERPFPOST = 69;

  private static final int LAYOUT_ITEMVIEWSUNLANDSHARE = 70;

  /**
   * The highest number, 71, equals the count of layouts this mapper binds.
   */
  private static final int LAYOUT_MOREVIEWSEARCHHISTORY = 71;

  /**
   * 67 is only the starting capacity; the 71 puts below grow the array as needed.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(67);

  static {
    // Keys are the R.layout resource ids and values are the case numbers above, so
    // R.layout.activity_answerfloor_detail maps to 1. A resource id that is absent here never
    // reaches the switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.bbs.R.layout.activity_answerfloor_detail, LAYOUT_ACTIVITYANSWERFLOORDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.bbs.R.layout.activity_choose_section, LAYOUT_ACTIVITYCHOOSESECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.bbs.R.layout.activity_classify_topiclist, LAYOUT_ACTIVITYCLASSIFYTOPICLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.bbs.R.layout.activity_commit_success, LAYOUT_ACTIVITYCOMMITSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.bbs.R.layout.activity_home_fc_location, LAYOUT_ACTIVITYHOMEFCLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.bbs.R.layout.activity_hot_event_list, LAYOUT_ACTIVITYHOTEVENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.bbs.R.layout.activity_my_asklist, LAYOUT_ACTIVITYMYASKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.bbs.R.layout.activity_nice_choice_detail, LAYOUT_ACTIVITYNICECHOICEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.bbs.R.layout.activity_search_feedback, LAYOUT_ACTIVITYSEARCHFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.bbs.R.layout.activity_search_result_child, LAYOUT_ACTIVITYSEARCHRESULTCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.bbs.R.layout.activity_section_send_post, LAYOUT_ACTIVITYSECTIONSENDPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.bbs.R.layout.activity_wxb, LAYOUT_ACTIVITYWXB);
    // These six entries keep their own numbers, 66 to 71, even though they are put among the
    // first. SparseIntArray keeps its keys sorted by resource id whatever the order of the puts.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.bbs.R.layout.activity_profile_setting, LAYOUT_ACTIVITYPROFILESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.bbs.R.layout.item_profile_setting, LAYOUT_ITEMPROFILESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.bbs.R.layout.activity_teacher_profile, LAYOUT_ACTIVITYTEACHERPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.bbs.R.layout.fragment_teacher_pf_post, LAYOUT_FRAGMENTTEACHERPFPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.bbs.R.layout.itemview_sunland_share, LAYOUT_ITEMVIEWSUNLANDSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.bbs.R.layout.moreview_search_history, LAYOUT_MOREVIEWSEARCHHISTORY);
    // From adapter_empty on, the entries follow their numbers one by one, from 13 up to 65.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.bbs.R.layout.adapter_empty, LAYOUT_ADAPTEREMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.bbs.R.layout.fragment_home_free_course_bbs, LAYOUT_FRAGMENTHOMEFREECOURSEBBS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.bbs.R.layout.fragment_homebbs_focus, LAYOUT_FRAGMENTHOMEBBSFOCUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.bbs.R.layout.fragment_homebbs_selectness, LAYOUT_FRAGMENTHOMEBBSSELECTNESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.bbs.R.layout.headerview_answerfloor, LAYOUT_HEADERVIEWANSWERFLOOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.bbs.R.layout.headerview_home_fc_location, LAYOUT_HEADERVIEWHOMEFCLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.bbs.R.layout.headerview_homepage_focus, LAYOUT_HEADERVIEWHOMEPAGEFOCUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.bbs.R.layout.headerview_nice_choice_detail, LAYOUT_HEADERVIEWNICECHOICEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.bbs.R.layout.headerview_search_result_child, LAYOUT_HEADERVIEWSEARCHRESULTCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.bbs.R.layout.include_section_send_post_editlayout, LAYOUT_INCLUDESECTIONSENDPOSTEDITLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.bbs.R.layout.item_choose_section, LAYOUT_ITEMCHOOSESECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.bbs.R.layout.item_city_free_course, LAYOUT_ITEMCITYFREECOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.bbs.R.layout.item_classify_topic, LAYOUT_ITEMCLASSIFYTOPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.bbs.R.layout.item_feed_ad, LAYOUT_ITEMFEEDAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.bbs.R.layout.item_feed_topic, LAYOUT_ITEMFEEDTOPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.bbs.R.layout.item_feed_user, LAYOUT_ITEMFEEDUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.bbs.R.layout.item_free_course_adapter2, LAYOUT_ITEMFREECOURSEADAPTER2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.bbs.R.layout.item_free_course_adapter3, LAYOUT_ITEMFREECOURSEADAPTER3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.bbs.R.layout.item_free_course_adapter, LAYOUT_ITEMFREECOURSEADAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.bbs.R.layout.item_headerview_homepage_focus, LAYOUT_ITEMHEADERVIEWHOMEPAGEFOCUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.bbs.R.layout.item_home_paid_mock, LAYOUT_ITEMHOMEPAIDMOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.bbs.R.layout.item_home_paid_my_course_normal, LAYOUT_ITEMHOMEPAIDMYCOURSENORMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.bbs.R.layout.item_home_paid_my_course_un_normal, LAYOUT_ITEMHOMEPAIDMYCOURSEUNNORMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.bbs.R.layout.item_home_paid_null, LAYOUT_ITEMHOMEPAIDNULL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.bbs.R.layout.item_home_paid_test_lib, LAYOUT_ITEMHOMEPAIDTESTLIB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.bbs.R.layout.item_homebbs_subject, LAYOUT_ITEMHOMEBBSSUBJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.bbs.R.layout.item_hot_event_list, LAYOUT_ITEMHOTEVENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.bbs.R.layout.item_myask_normal, LAYOUT_ITEMMYASKNORMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.bbs.R.layout.item_myask_title, LAYOUT_ITEMMYASKTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.bbs.R.layout.item_school_name, LAYOUT_ITEMSCHOOLNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.bbs.R.layout.item_search_result_course, LAYOUT_ITEMSEARCHRESULTCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.bbs.R.layout.item_search_result_post, LAYOUT_ITEMSEARCHRESULTPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.bbs.R.layout.item_search_result_qa, LAYOUT_ITEMSEARCHRESULTQA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.bbs.R.layout.item_word_free_course, LAYOUT_ITEMWORDFREECOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.bbs.R.layout.itemview_activity, LAYOUT_ITEMVIEWACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.bbs.R.layout.layout_feed_divider, LAYOUT_LAYOUTFEEDDIVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.bbs.R.layout.layout_homebbs_topic, LAYOUT_LAYOUTHOMEBBSTOPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.bbs.R.layout.layout_user_avatar, LAYOUT_LAYOUTUSERAVATAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.bbs.R.layout.layout_wonderful_activities, LAYOUT_LAYOUTWONDERFULACTIVITIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.bbs.R.layout.moreview_activity, LAYOUT_MOREVIEWACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.bbs.R.layout.titleview_choose_section_all, LAYOUT_TITLEVIEWCHOOSESECTIONALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.bbs.R.layout.titleview_choose_section_common, LAYOUT_TITLEVIEWCHOOSESECTIONCOMMON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.bbs.R.layout.view_post_focus, LAYOUT_VIEWPOSTFOCUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.bbs.R.layout.fragment_postlist, LAYOUT_FRAGMENTPOSTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.bbs.R.layout.fragment_home_bbs, LAYOUT_FRAGMENTHOMEBBS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.bbs.R.layout.activity_asklist, LAYOUT_ACTIVITYASKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.bbs.R.layout.headerview_section_post_detail, LAYOUT_HEADERVIEWSECTIONPOSTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.bbs.R.layout.layout_userinfo, LAYOUT_LAYOUTUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.bbs.R.layout.activity_sendask, LAYOUT_ACTIVITYSENDASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.bbs.R.layout.activity_sendanswer, LAYOUT_ACTIVITYSENDANSWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.bbs.R.layout.layout_send_bottom, LAYOUT_LAYOUTSENDBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.bbs.R.layout.viewstub_send_bottom, LAYOUT_VIEWSTUBSENDBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.bbs.R.layout.item_money_level, LAYOUT_ITEMMONEYLEVEL);
  }

  /**
   * Data binding calls this with the resource id it inflated and that layout's root. The answer is
   * a new binding tied to the view, or null when the layout is not one of this module's.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For an unknown resource id this is 0, the reserved value.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only known layouts go on to the tag check; all others go straight to the null at the end.
    if(localizedLayoutId > 0) {
      // Each root bound here carries a tag naming its layout. A root without one cannot be matched
      // and fails at once, before any case is chosen.
      final Object tag = view.getTag();
      if(tag == null) {
        // A RuntimeException here marks a missing tag, while an IllegalArgumentException in the
        // cases marks a wrong one.
        throw new RuntimeException("view must have a tag");
      }
      // Worked case: R.layout.item_feed_ad gives 26, which selects LAYOUT_ITEMFEEDAD. The tag
      // "layout/item_feed_ad_0" matches, so ItemFeedAdBindingImpl is built. The same id with any
      // other tag throws.
      switch(localizedLayoutId) {
        // Every case has one shape: exactly one accepted tag, one binding class, and an exception
        // for a view whose tag belongs elsewhere, such as a view inflated from another layout but
        // passed with this id.
        case  LAYOUT_ACTIVITYANSWERFLOORDETAIL: {
          if ("layout/activity_answerfloor_detail_0".equals(tag)) {
            return new com.bradaria.bbs.databinding.ActivityAnswerfloorDetailBindingImpl(component, view);
          }
          // The message names the layout by its resource name and echoes the tag received, which
          // points to the view inflated from the wrong file.
          throw new IllegalArgumentException("The tag for activity_answerfloor_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHOOSESECTION: {
          if ("layout/activity_choose_section_0".equals(tag)) {
            return new com.bradaria.bbs.databinding.ActivityChooseSectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_choose_section is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLASSIFYTOPICLIST: {
          if ("layout/activity_classify_topiclist_0".equals(tag)) {
            return new com.bradaria.bbs.databinding.ActivityClassifyTopiclistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_classify_topiclist is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMMITSUCCESS: {
          if ("layout/activity_commit_success_0".equals(tag)) {
            return new com.bradaria.bbs.databinding.ActivityCommitSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_commit_success is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOMEFCLOCATION: {
          if ("layout/activity_home_fc_location_0".equals(tag)) {
            return new com.bradaria.bbs.databinding.ActivityHomeFcLocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_fc_location is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOTEVENTLIST: {
          if ("layout/activity_hot_event_list_0".equals(tag)) {
            return new com.bradaria.bbs.databinding.ActivityHotEventListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hot_event_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYASKLIST: {
          if ("layout/activity_my_asklist_0".equals(tag)) {
            return new com.bradaria.bbs.databinding.ActivityMyAsklistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_asklist is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNICECHOICEDETAIL: {
          if ("layout/activity_nice_choice_detail_0".equals(tag)) {
            return new com.bradaria.bbs.databinding.ActivityNiceChoiceDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_nice_choice_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHFEEDBACK: {
          if ("layout/activity_search_feedback_0".equals(tag)) {
            return new com.bradaria.bbs.databinding.ActivitySearchFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHRESULTCHILD: {
          if ("layout/activity_search_result_child_0".equals(tag)) {
            return new com.bradaria.bbs.databinding.ActivitySearchResultChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_result_child is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSECTIONSENDPOST: {
          if ("layout/activity_section_send_post_0".equals(tag)) {
            return new com.bradaria.bbs.databinding.ActivitySectionSendPostBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_section_send_post is invalid. Received: " + tag);
        }
        // The cases for 66 to 71 come before case 12 here. The switch jumps by value, so their
        // placement has no effect.
        case  LAYOUT_ACTIVITYPROFILESETTING: {
          if ("layout/activity_profile_setting_0".equals(tag)) {
            return new com.bradaria.bbs.databinding.ActivityProfileSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_profile_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROFILESETTING: {
          if ("layout/item_profile_setting_0".equals(tag)) {
            return new com.bradaria.bbs.databinding.ItemProfileSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_profile_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEACHERPROFILE: {
          if ("layout/activity_teacher_profile_0".equals(tag)) {
            return new com.bradaria.bbs.databinding.ActivityTeacherProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_teacher_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_MOREVIEWSEARCHHISTORY: {
          if ("layout/moreview_search_history_0".equals(tag)) {
            return new com.bradaria.bbs.databinding.MoreviewSearchHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for moreview_search_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIEWSUNLANDSHARE: {
          if ("layout/itemview_sunland_share_0".equals(tag)) {
            return new com.bradaria.bbs.databinding.ItemviewSunlandShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for itemview_sunland_share is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTEACHERPFPOST: {
          if ("layout/fragment_teacher_pf_post_0".equals(tag)) {
            return new com.bradaria.bbs.databinding.FragmentTeacherPfPostBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_teacher_pf_post is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWXB: {
          if ("layout/activity_wxb_0".equals(tag)) {
            return new com.bradaria.bbs.databinding.ActivityWxbBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wxb is invalid. Received: " + tag);
        }
        // From case 13 on, the cases run in number order up to 65.
        case  LAYOUT_ADAPTEREMPTY: {
          if ("layout/adapter_empty_0".equals(tag)) {
            return new com.bradaria.bbs.databinding.AdapterEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEFREECOURSEBBS: {
          if ("layout/fragment_home_free_course_bbs_0".equals(tag)) {
            return new com.bradaria.bbs.databinding.FragmentHomeFreeCourseBbsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_free_course_bbs is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEBBSFOCUS: {
          if ("layout/fragment_homebbs_focus_0".equals(tag)) {
            return new com.bradaria.bbs.databinding.FragmentHomebbsFocusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_homebbs_focus is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEBBSSELECTNESS: {
          if ("layout/fragment_homebbs_selectness_0".equals(tag)) {
            return new com.bradaria.bbs.databinding.FragmentHomebbsSelectnessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_homebbs_selectness is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERVIEWANSWERFLOOR: {
          if ("layout/headerview_answerfloor_0".equals(tag)) {
            return new com.bradaria.bbs.databinding.HeaderviewAnswerfloorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for headerview_answerfloor is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERVIEWHOMEFCLOCATION: {
          if ("layout/headerview_home_fc_location_0".equals(tag)) {
            return new com.bradaria.bbs.databinding.HeaderviewHomeFcLocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for headerview_home_fc_location is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERVIEWHOMEPAGEFOCUS: {
          if ("layout/headerview_homepage_focus_0".equals(tag)) {
            return new com.bradaria.bbs.databinding.HeaderviewHomepageFocusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for headerview_homepage_focus is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERVIEWNICECHOICEDETAIL: {
          if ("layout/headerview_nice_choice_detail_0".equals(tag)) {
            return new com.bradaria.bbs.databinding.HeaderviewNiceChoiceDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for headerview_nice_choice_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERVIEWSEARCHRESULTCHILD: {
          if ("layout/headerview_search_result_child_0".equals(tag)) {
            return new com.bradaria.bbs.databinding.HeaderviewSearchResultChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for headerview_search_result_child is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDESECTIONSENDPOSTEDITLAYOUT: {
          if ("layout/include_section_send_post_editlayout_0".equals(tag)) {
            return new com.bradaria.bbs.databinding.IncludeSectionSendPostEditlayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_section_send_post_editlayout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHOOSESECTION: {
          if ("layout/item_choose_section_0".equals(tag)) {
            return new com.bradaria.bbs.databinding.ItemChooseSectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_choose_section is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCITYFREECOURSE: {
          if ("layout/item_city_free_course_0".equals(tag)) {
            return new com.bradaria.bbs.databinding.ItemCityFreeCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_city_free_course is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCLASSIFYTOPIC: {
          if ("layout/item_classify_topic_0".equals(tag)) {
            return new com.bradaria.bbs.databinding.ItemClassifyTopicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_classify_topic is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEEDAD: {
          if ("layout/item_feed_ad_0".equals(tag)) {
            return new com.bradaria.bbs.databinding.ItemFeedAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feed_ad is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEEDTOPIC: {
          if ("layout/item_feed_topic_0".equals(tag)) {
            return new com.bradaria.bbs.databinding.ItemFeedTopicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feed_topic is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFEEDUSER: {
          if ("layout/item_feed_user_0".equals(tag)) {
            return new com.bradaria.bbs.databinding.ItemFeedUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_feed_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFREECOURSEADAPTER2: {
          if ("layout/item_free_course_adapter2_0".equals(tag)) {
            return new com.bradaria.bbs.databinding.ItemFreeCourseAdapter2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_free_course_adapter2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFREECOURSEADAPTER3: {
          if ("layout/item_free_course_adapter3_0".equals(tag)) {
            return new com.bradaria.bbs.databinding.ItemFreeCourseAdapter3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_free_course_adapter3 is invalid. Received: " + tag);
        }
        // Cases 29, 30 and 31 are three separate layouts with three binding classes.
        // item_free_course_adapter, with no digit, is number 31, after adapter2 and adapter3.
        case  LAYOUT_ITEMFREECOURSEADAPTER: {
          if ("layout/item_free_course_adapter_0".equals(tag)) {
            return new com.bradaria.bbs.databinding.ItemFreeCourseAdapterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_free_course_adapter is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHEADERVIEWHOMEPAGEFOCUS: {
          if ("layout/item_headerview_homepage_focus_0".equals(tag)) {
            return new com.bradaria.bbs.databinding.ItemHeaderviewHomepageFocusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_headerview_homepage_focus is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEPAIDMOCK: {
          if ("layout/item_home_paid_mock_0".equals(tag)) {
            return new com.bradaria.bbs.databinding.ItemHomePaidMockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_paid_mock is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEPAIDMYCOURSENORMAL: {
          if ("layout/item_home_paid_my_course_normal_0".equals(tag)) {
            return new com.bradaria.bbs.databinding.ItemHomePaidMyCourseNormalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_paid_my_course_normal is invalid. Received: " + tag);
        }
        // item_home_paid_my_course_un_normal and item_home_paid_my_course_normal are distinct
        // layouts, 35 and 34, each with its own tag and class.
        case  LAYOUT_ITEMHOMEPAIDMYCOURSEUNNORMAL: {
          if ("layout/item_home_paid_my_course_un_normal_0".equals(tag)) {
            return new com.bradaria.bbs.databinding.ItemHomePaidMyCourseUnNormalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_paid_my_course_un_normal is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEPAIDNULL: {
          if ("layout/item_home_paid_null_0".equals(tag)) {
            return new com.bradaria.bbs.databinding.ItemHomePaidNullBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_paid_null is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEPAIDTESTLIB: {
          if ("layout/item_home_paid_test_lib_0".equals(tag)) {
            return new com.bradaria.bbs.databinding.ItemHomePaidTestLibBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_home_paid_test_lib is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOMEBBSSUBJECT: {
          if ("layout/item_homebbs_subject_0".equals(tag)) {
            return new com.bradaria.bbs.databinding.ItemHomebbsSubjectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_homebbs_subject is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHOTEVENTLIST: {
          if ("layout/item_hot_event_list_0".equals(tag)) {
            return new com.bradaria.bbs.databinding.ItemHotEventListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_hot_event_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYASKNORMAL: {
          if ("layout/item_myask_normal_0".equals(tag)) {
            return new com.bradaria.bbs.databinding.ItemMyaskNormalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_myask_normal is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMYASKTITLE: {
          if ("layout/item_myask_title_0".equals(tag)) {
            return new com.bradaria.bbs.databinding.ItemMyaskTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_myask_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSCHOOLNAME: {
          if ("layout/item_school_name_0".equals(tag)) {
            return new com.bradaria.bbs.databinding.ItemSchoolNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_school_name is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHRESULTCOURSE: {
          if ("layout/item_search_result_course_0".equals(tag)) {
            return new com.bradaria.bbs.databinding.ItemSearchResultCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_result_course is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHRESULTPOST: {
          if ("layout/item_search_result_post_0".equals(tag)) {
            return new com.bradaria.bbs.databinding.ItemSearchResultPostBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_result_post is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHRESULTQA: {
          if ("layout/item_search_result_qa_0".equals(tag)) {
            return new com.bradaria.bbs.databinding.ItemSearchResultQaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search_result_qa is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWORDFREECOURSE: {
          if ("layout/item_word_free_course_0".equals(tag)) {
            return new com.bradaria.bbs.databinding.ItemWordFreeCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_word_free_course is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIEWACTIVITY: {
          if ("layout/itemview_activity_0".equals(tag)) {
            return new com.bradaria.bbs.databinding.ItemviewActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for itemview_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFEEDDIVIDER: {
          if ("layout/layout_feed_divider_0".equals(tag)) {
            return new com.bradaria.bbs.databinding.LayoutFeedDividerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_feed_divider is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMEBBSTOPIC: {
          if ("layout/layout_homebbs_topic_0".equals(tag)) {
            return new com.bradaria.bbs.databinding.LayoutHomebbsTopicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_homebbs_topic is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTUSERAVATAR: {
          if ("layout/layout_user_avatar_0".equals(tag)) {
            return new com.bradaria.bbs.databinding.LayoutUserAvatarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_user_avatar is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTWONDERFULACTIVITIES: {
          if ("layout/layout_wonderful_activities_0".equals(tag)) {
            return new com.bradaria.bbs.databinding.LayoutWonderfulActivitiesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_wonderful_activities is invalid. Received: " + tag);
        }
        case  LAYOUT_MOREVIEWACTIVITY: {
          if ("layout/moreview_activity_0".equals(tag)) {
            return new com.bradaria.bbs.databinding.MoreviewActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for moreview_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_TITLEVIEWCHOOSESECTIONALL: {
          if ("layout/titleview_choose_section_all_0".equals(tag)) {
            return new com.bradaria.bbs.databinding.TitleviewChooseSectionAllBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for titleview_choose_section_all is invalid. Received: " + tag);
        }
        case  LAYOUT_TITLEVIEWCHOOSESECTIONCOMMON: {
          if ("layout/titleview_choose_section_common_0".equals(tag)) {
            return new com.bradaria.bbs.databinding.TitleviewChooseSectionCommonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for titleview_choose_section_common is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPOSTFOCUS: {
          if ("layout/view_post_focus_0".equals(tag)) {
            return new com.bradaria.bbs.databinding.ViewPostFocusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_post_focus is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOSTLIST: {
          if ("layout/fragment_postlist_0".equals(tag)) {
            return new com.bradaria.bbs.binding.FragmentPostlistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_postlist is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEBBS: {
          if ("layout/fragment_home_bbs_0".equals(tag)) {
            return new com.bradaria.bbs.databinding.FragmentHomeBbsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_bbs is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYASKLIST: {
          if ("layout/activity_asklist_0".equals(tag)) {
            // The binding class name, AskListBindingImpl, does not follow the layout name
            // activity_asklist, so a search by layout name will not find the class.
            return new com.bradaria.bbs.databinding.AskListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_asklist is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERVIEWSECTIONPOSTDETAIL: {
          if ("layout/headerview_section_post_detail_0".equals(tag)) {
            return new com.bradaria.bbs.databinding.HeaderviewSectionPostDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for headerview_section_post_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTUSERINFO: {
          if ("layout/layout_userinfo_0".equals(tag)) {
            return new com.bradaria.bbs.databinding.LayoutUserinfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_userinfo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSENDASK: {
          if ("layout/activity_sendask_0".equals(tag)) {
            // SendAskBindingImpl likewise departs from the layout name activity_sendask.
            return new com.bradaria.bbs.databinding.SendAskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sendask is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSENDANSWER: {
          if ("layout/activity_sendanswer_0".equals(tag)) {
            return new com.bradaria.bbs.databinding.ActivitySendanswerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sendanswer is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSENDBOTTOM: {
          if ("layout/layout_send_bottom_0".equals(tag)) {
            // layout_send_bottom and viewstub_send_bottom build two distinct classes,
            // SendBottomBindingImpl and SendBottomStubBindingImpl.
            return new com.bradaria.bbs.databinding.SendBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_send_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSTUBSENDBOTTOM: {
          if ("layout/viewstub_send_bottom_0".equals(tag)) {
            return new com.bradaria.bbs.databinding.SendBottomStubBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for viewstub_send_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMONEYLEVEL: {
          if ("layout/item_money_level_0".equals(tag)) {
            // The class for item_money_level is ItemLayoutLevelBindingImpl, another name that
            // departs from its layout.
            return new com.bradaria.bbs.databinding.ItemLayoutLevelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_money_level is invalid. Received: " + tag);
        }
      }
    }
    // Reached for a resource id this module does not know. Null lets the other mappers, named in
    // collectDependencies, try it.
    return null;
  }

  /**
   * This mapper builds no binding from several root views at once, so its answer for that form is
   * always null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  /**
   * The reverse of the tag check: it returns the resource id for a root's tag, or 0 for a null or
   * unknown tag. For example, "layout/item_feed_ad_0" gives R.layout.item_feed_ad.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The nested holder class fills its table on first use, not when the mapper is created.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Gives the name of a property id. SparseArray.get answers null for an id missing from the
   * table.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Lists the mappers consulted for layouts and ids beyond this module: the library's base
   * adapters and core's mapper. The list is new on each call and sized for its two entries.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.bradaria.core.DataBinderMapperImpl());
    return result;
  }

  /**
   * Pairs property ids with names, using the same numbers as BR, so 87 goes with viewModel.
   */
  private static class InnerBrLookup {
    /**
     * 60 matches the number of puts that follow.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(60);

    static {
      // Ids up to 84 skip numbers; from 87 on, each entry is one above the last, up to 131.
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
      sKeys.put(128, "entity");
      sKeys.put(129, "model");
      sKeys.put(130, "subjectLoader");
      sKeys.put(131, "focusViewModel");
    }
  }

  /**
   * Keys are the exact tags of the layouts' root views and values are the R.layout ids, the
   * inverse of the check in getDataBinder. A tag must be spelled the same in both places.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Sized 67 to start; it grows to hold the 71 tags below.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(67);

    static {
      // The puts follow the same order as INTERNAL_LAYOUT_ID_LOOKUP, so the two tables can be
      // checked side by side for the same layouts.
      sKeys.put("layout/activity_answerfloor_detail_0", com.bradaria.bbs.R.layout.activity_answerfloor_detail);
      sKeys.put("layout/activity_choose_section_0", com.bradaria.bbs.R.layout.activity_choose_section);
      sKeys.put("layout/activity_classify_topiclist_0", com.bradaria.bbs.R.layout.activity_classify_topiclist);
      sKeys.put("layout/activity_commit_success_0", com.bradaria.bbs.R.layout.activity_commit_success);
      sKeys.put("layout/activity_home_fc_location_0", com.bradaria.bbs.R.layout.activity_home_fc_location);
      sKeys.put("layout/activity_hot_event_list_0", com.bradaria.bbs.R.layout.activity_hot_event_list);
      sKeys.put("layout/activity_my_asklist_0", com.bradaria.bbs.R.layout.activity_my_asklist);
      sKeys.put("layout/activity_nice_choice_detail_0", com.bradaria.bbs.R.layout.activity_nice_choice_detail);
      sKeys.put("layout/activity_search_feedback_0", com.bradaria.bbs.R.layout.activity_search_feedback);
      sKeys.put("layout/activity_search_result_child_0", com.bradaria.bbs.R.layout.activity_search_result_child);
      sKeys.put("layout/activity_section_send_post_0", com.bradaria.bbs.R.layout.activity_section_send_post);
      sKeys.put("layout/activity_wxb_0", com.bradaria.bbs.R.layout.activity_wxb);
      sKeys.put("layout/activity_profile_setting_0", com.bradaria.bbs.R.layout.activity_profile_setting);
      sKeys.put("layout/item_profile_setting_0", com.bradaria.bbs.R.layout.item_profile_setting);
      sKeys.put("layout/activity_teacher_profile_0", com.bradaria.bbs.R.layout.activity_teacher_profile);
      sKeys.put("layout/fragment_teacher_pf_post_0", com.bradaria.bbs.R.layout.fragment_teacher_pf_post);
      sKeys.put("layout/itemview_sunland_share_0", com.bradaria.bbs.R.layout.itemview_sunland_share);
      sKeys.put("layout/moreview_search_history_0", com.bradaria.bbs.R.layout.moreview_search_history);
      sKeys.put("layout/adapter_empty_0", com.bradaria.bbs.R.layout.adapter_empty);
      sKeys.put("layout/fragment_home_free_course_bbs_0", com.bradaria.bbs.R.layout.fragment_home_free_course_bbs);
      sKeys.put("layout/fragment_homebbs_focus_0", com.bradaria.bbs.R.layout.fragment_homebbs_focus);
      sKeys.put("layout/fragment_homebbs_selectness_0", com.bradaria.bbs.R.layout.fragment_homebbs_selectness);
      sKeys.put("layout/headerview_answerfloor_0", com.bradaria.bbs.R.layout.headerview_answerfloor);
      sKeys.put("layout/headerview_home_fc_location_0", com.bradaria.bbs.R.layout.headerview_home_fc_location);
      sKeys.put("layout/headerview_homepage_focus_0", com.bradaria.bbs.R.layout.headerview_homepage_focus);
      sKeys.put("layout/headerview_nice_choice_detail_0", com.bradaria.bbs.R.layout.headerview_nice_choice_detail);
      sKeys.put("layout/headerview_search_result_child_0", com.bradaria.bbs.R.layout.headerview_search_result_child);
      sKeys.put("layout/include_section_send_post_editlayout_0", com.bradaria.bbs.R.layout.include_section_send_post_editlayout);
      sKeys.put("layout/item_choose_section_0", com.bradaria.bbs.R.layout.item_choose_section);
      sKeys.put("layout/item_city_free_course_0", com.bradaria.bbs.R.layout.item_city_free_course);
      sKeys.put("layout/item_classify_topic_0", com.bradaria.bbs.R.layout.item_classify_topic);
      sKeys.put("layout/item_feed_ad_0", com.bradaria.bbs.R.layout.item_feed_ad);
      sKeys.put("layout/item_feed_topic_0", com.bradaria.bbs.R.layout.item_feed_topic);
      sKeys.put("layout/item_feed_user_0", com.bradaria.bbs.R.layout.item_feed_user);
      sKeys.put("layout/item_free_course_adapter2_0", com.bradaria.bbs.R.layout.item_free_course_adapter2);
      sKeys.put("layout/item_free_course_adapter3_0", com.bradaria.bbs.R.layout.item_free_course_adapter3);
      sKeys.put("layout/item_free_course_adapter_0", com.bradaria.bbs.R.layout.item_free_course_adapter);
      sKeys.put("layout/item_headerview_homepage_focus_0", com.bradaria.bbs.R.layout.item_headerview_homepage_focus);
      sKeys.put("layout/item_home_paid_mock_0", com.bradaria.bbs.R.layout.item_home_paid_mock);
      sKeys.put("layout/item_home_paid_my_course_normal_0", com.bradaria.bbs.R.layout.item_home_paid_my_course_normal);
      sKeys.put("layout/item_home_paid_my_course_un_normal_0", com.bradaria.bbs.R.layout.item_home_paid_my_course_un_normal);
      sKeys.put("layout/item_home_paid_null_0", com.bradaria.bbs.R.layout.item_home_paid_null);
      sKeys.put("layout/item_home_paid_test_lib_0", com.bradaria.bbs.R.layout.item_home_paid_test_lib);
      sKeys.put("layout/item_homebbs_subject_0", com.bradaria.bbs.R.layout.item_homebbs_subject);
      sKeys.put("layout/item_hot_event_list_0", com.bradaria.bbs.R.layout.item_hot_event_list);
      sKeys.put("layout/item_myask_normal_0", com.bradaria.bbs.R.layout.item_myask_normal);
      sKeys.put("layout/item_myask_title_0", com.bradaria.bbs.R.layout.item_myask_title);
      sKeys.put("layout/item_school_name_0", com.bradaria.bbs.R.layout.item_school_name);
      sKeys.put("layout/item_search_result_course_0", com.bradaria.bbs.R.layout.item_search_result_course);
      sKeys.put("layout/item_search_result_post_0", com.bradaria.bbs.R.layout.item_search_result_post);
      sKeys.put("layout/item_search_result_qa_0", com.bradaria.bbs.R.layout.item_search_result_qa);
      sKeys.put("layout/item_word_free_course_0", com.bradaria.bbs.R.layout.item_word_free_course);
      sKeys.put("layout/itemview_activity_0", com.bradaria.bbs.R.layout.itemview_activity);
      sKeys.put("layout/layout_feed_divider_0", com.bradaria.bbs.R.layout.layout_feed_divider);
      sKeys.put("layout/layout_homebbs_topic_0", com.bradaria.bbs.R.layout.layout_homebbs_topic);
      sKeys.put("layout/layout_user_avatar_0", com.bradaria.bbs.R.layout.layout_user_avatar);
      sKeys.put("layout/layout_wonderful_activities_0", com.bradaria.bbs.R.layout.layout_wonderful_activities);
      sKeys.put("layout/moreview_activity_0", com.bradaria.bbs.R.layout.moreview_activity);
      sKeys.put("layout/titleview_choose_section_all_0", com.bradaria.bbs.R.layout.titleview_choose_section_all);
      sKeys.put("layout/titleview_choose_section_common_0", com.bradaria.bbs.R.layout.titleview_choose_section_common);
      sKeys.put("layout/view_post_focus_0", com.bradaria.bbs.R.layout.view_post_focus);
      sKeys.put("layout/fragment_postlist_0", com.bradaria.bbs.R.layout.fragment_postlist);
      sKeys.put("layout/fragment_home_bbs_0", com.bradaria.bbs.R.layout.fragment_home_bbs);
      sKeys.put("layout/activity_asklist_0", com.bradaria.bbs.R.layout.activity_asklist);
      sKeys.put("layout/headerview_section_post_detail_0", com.bradaria.bbs.R.layout.headerview_section_post_detail);
      sKeys.put("layout/layout_userinfo_0", com.bradaria.bbs.R.layout.layout_userinfo);
      sKeys.put("layout/activity_sendask_0", com.bradaria.bbs.R.layout.activity_sendask);
      sKeys.put("layout/activity_sendanswer_0", com.bradaria.bbs.R.layout.activity_sendanswer);
      sKeys.put("layout/layout_send_bottom_0", com.bradaria.bbs.R.layout.layout_send_bottom);
      sKeys.put("layout/viewstub_send_bottom_0", com.bradaria.bbs.R.layout.viewstub_send_bottom);
      // item_money_level is the last of the 71 tags. A new layout needs its tag here as well as
      // its number, its table entry and its switch case.
      sKeys.put("layout/item_money_level_0", com.bradaria.bbs.R.layout.item_money_level);
    }
  }
}
