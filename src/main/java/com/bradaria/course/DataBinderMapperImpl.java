/*
 * Finds the binding class for a layout of the course part once that layout has been inflated. A
 * layout resource id is turned into a local number by INTERNAL_LAYOUT_ID_LOOKUP. The view's root
 * tag is then checked against the exact text "layout/<name>_0", and the matching BindingImpl is
 * built; ids missing from the table give null. getLayoutId maps a tag back to its resource id, and
 * convertBrIdToString gives names for binding ids. Every layout needs four entries kept in step:
 * its constant, a table put, a switch case and a tag-map entry.
 */
package com.bradaria.course;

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
   * Local numbers for this part's layouts, used only inside this class as the keys' values and the
   * switch labels. Each must be positive, because SparseIntArray.get returns 0 for a key it lacks
   * and getDataBinder reads 0 as "not one of ours". Each must also be distinct, because two equal
   * case labels would not compile.
   */
  private static final int LAYOUT_ACITIVITYVIPCOURSEDETAIL = 1;

  private static final int LAYOUT_ACTIVITYAFTERCLASS = 2;

  private static final int LAYOUT_ACTIVITYAFTERCLASSCELL = 3;

  private static final int LAYOUT_ACTIVITYCOURSEDETAIL = 4;

  private static final int LAYOUT_ACTIVITYEXTRAALLSUBJECT = 5;

  private static final int LAYOUT_ACTIVITYEXTRAWORKLIST = 6;

  /**
   * The numbers carry no order or meaning beyond being distinct; the switch matches by value, not
   * by the position of a constant in this list.
   */
  private static final int LAYOUT_FRAGMENTGROUPWORK = 7;

  private static final int LAYOUT_GROUPWORKITEM = 8;

  private static final int LAYOUT_HEADERVIEWEXAMPLANLOCATION = 9;

  private static final int LAYOUT_ITEMAFTERSUBJECTCELL = 10;

  private static final int LAYOUT_ITEMALLSUBJECT = 11;

  private static final int LAYOUT_ITEMCITYEXAMPLAN = 12;

  private static final int LAYOUT_ITEMTERMSUBJECT = 13;

  private static final int LAYOUT_VIEWCLASSDETAIL = 14;

  private static final int LAYOUT_VIEWEXPREVIEW = 15;

  private static final int LAYOUT_VIEWEXPTITLE = 16;

  /**
   * 17 follows 16 here although the examplan header and screen are listed apart in the table;
   * placement in the file has no effect.
   */
  private static final int LAYOUT_ACTIVITYEXAMPLANLOCATION = 17;

  private static final int LAYOUT_QUESTIONBANKHEAD = 18;

  private static final int LAYOUT_ACTIVITYTRANSCRIPT = 19;

  private static final int LAYOUT_COMMONWHITETOOLBAR = 20;

  /**
   * The tscript layouts take four consecutive numbers, but the numbers need not be consecutive for
   * the lookup to work.
   */
  private static final int LAYOUT_TSCRIPTTICKETITEM = 21;

  private static final int LAYOUT_TSCRIPTFRAGMENTITEM = 22;

  private static final int LAYOUT_TSCRIPTFRAGMENTLISTITEM = 23;

  private static final int LAYOUT_TSCRIPTLAYOUTCHILDVIEW = 24;

  /**
   * A new layout can take any unused positive number; reusing one would send two layouts into the
   * same case and bind one of them with the wrong class.
   */
  private static final int LAYOUT_ACTIVITYLAYOUTADMISSIONTICKET = 25;

  private static final int LAYOUT_HEADVIEWVIPCOURSEDETAIL = 26;

  private static final int LAYOUT_ITEMMOCKCOURSE = 27;

  private static final int LAYOUT_ITEMNOCLASSVIPCOURSEDETAIL = 28;

  /**
   * 29 closes the first run of numbers; the groups that follow continue from 30 with some values
   * out of sequence.
   */
  private static final int LAYOUT_ITEMVIPCOURSEDETAIL = 29;

  // the V3 answering screen
  private static final int LAYOUT_ACTIVITYEXAMWORK = 30;

  /**
   * The V3 answering layouts share the run from 30 to 33, with the judge layout given a number
   * further on.
   */
  private static final int LAYOUT_EXAMANALYSISVIEWV3 = 31;

  private static final int LAYOUT_FRAGMENTPRACTICESINGLECHOICE = 32;

  private static final int LAYOUT_FRAGMENTPRACTICEMULTICHOICE = 33;

  /**
   * 42 sits among the V3 pages while 34 to 41 are used by the free-course card below. Any unused
   * positive value works here, as long as no other constant shares it.
   */
  private static final int LAYOUT_LAYOUTJUDGEFRAGMENT = 42;

  // the free-course card
  private static final int LAYOUT_VIEWEXPCARD = 34;

  /**
   * The free-course card layouts take 34 to 41 in a row, each with its own binding class.
   */
  private static final int LAYOUT_VIEWEXPCOURSE = 35;

  private static final int LAYOUT_VIEWEXPMORE = 36;

  private static final int LAYOUT_VIEWEXPNEXT = 37;

  private static final int LAYOUT_VIEWEXPONLIVE = 38;

  private static final int LAYOUT_VIEWEXPRECORD = 39;

  private static final int LAYOUT_ITEMEXPREVIEW = 40;

  /**
   * 41 is the last of the free-course run; 42 is taken by the judge layout above, so the next
   * group starts at 43.
   */
  private static final int LAYOUT_LAYOUTHOMEEXPERIENCE = 41;


  // the answering engines and the mock exam
  private static final int LAYOUT_FRAGMENTEXAMFILLBLANK = 43;
  /**
   * Removing a layout means removing this constant, its table put, its case and its tag entry
   * together. A constant with no put is never reached by getDataBinder.
   */
  private static final int LAYOUT_NEWFRAGMENTEXAMFILLBLANK = 44;

  // the V3 question pages
  private static final int LAYOUT_FRAGMENTPRACTICEJUDGMENTDISCUSSION = 80;

  /**
   * Maps each generated R.layout id to the local number. 44 is only the starting capacity: the
   * static block puts 45 entries, and the array grows to hold them. The table is filled once, when
   * the class is loaded, before getDataBinder can run.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(44);

  static {
    // Keys are the resource ids the build generates for each layout file, and values are the local
    // numbers. A layout missing here is never bound by this mapper, even if a matching case
    // exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.course.R.layout.item_vip_course_detail, LAYOUT_ITEMVIPCOURSEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.course.R.layout.item_no_class_vip_course_detail, LAYOUT_ITEMNOCLASSVIPCOURSEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.course.R.layout.item_mock_course, LAYOUT_ITEMMOCKCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.course.R.layout.headview_vip_course_detail, LAYOUT_HEADVIEWVIPCOURSEDETAIL);
    // The resource name is used here with the same spelling as the file; the R field, the tag text
    // and the binding class all follow it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.course.R.layout.acitivity_vip_course_detail, LAYOUT_ACITIVITYVIPCOURSEDETAIL);
    // Put order does not matter, because lookups go by key.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.course.R.layout.question_bank_head, LAYOUT_QUESTIONBANKHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.course.R.layout.activity_after_class, LAYOUT_ACTIVITYAFTERCLASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.course.R.layout.activity_after_class_cell, LAYOUT_ACTIVITYAFTERCLASSCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.course.R.layout.activity_course_detail, LAYOUT_ACTIVITYCOURSEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.course.R.layout.activity_extra_all_subject, LAYOUT_ACTIVITYEXTRAALLSUBJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.course.R.layout.activity_extra_work_list, LAYOUT_ACTIVITYEXTRAWORKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.course.R.layout.fragment_group_work, LAYOUT_FRAGMENTGROUPWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.course.R.layout.group_work_item, LAYOUT_GROUPWORKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.course.R.layout.headerview_examplan_location, LAYOUT_HEADERVIEWEXAMPLANLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.course.R.layout.activity_examplan_location, LAYOUT_ACTIVITYEXAMPLANLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.course.R.layout.item_after_subject_cell, LAYOUT_ITEMAFTERSUBJECTCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.course.R.layout.item_all_subject, LAYOUT_ITEMALLSUBJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.course.R.layout.item_city_examplan, LAYOUT_ITEMCITYEXAMPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.course.R.layout.item_term_subject, LAYOUT_ITEMTERMSUBJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.course.R.layout.view_class_detail, LAYOUT_VIEWCLASSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.course.R.layout.view_exp_review, LAYOUT_VIEWEXPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.course.R.layout.view_exp_title, LAYOUT_VIEWEXPTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.course.R.layout.activity_transcript, LAYOUT_ACTIVITYTRANSCRIPT);
    // The shared white toolbar layout goes through this table like any screen layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.course.R.layout.common_white_toolbar, LAYOUT_COMMONWHITETOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.course.R.layout.tscript_ticket_item, LAYOUT_TSCRIPTTICKETITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.course.R.layout.tscript_fragment_item, LAYOUT_TSCRIPTFRAGMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.course.R.layout.tscript_fragment_list_item, LAYOUT_TSCRIPTFRAGMENTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.course.R.layout.tscript_layout_child_view, LAYOUT_TSCRIPTLAYOUTCHILDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.course.R.layout.activity_layout_admission_ticket, LAYOUT_ACTIVITYLAYOUTADMISSIONTICKET);
    // the V3 answering screen
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.course.R.layout.activity_exam_work, LAYOUT_ACTIVITYEXAMWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.course.R.layout.exam_analysis_view_v3, LAYOUT_EXAMANALYSISVIEWV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.course.R.layout.fragment_practice_single_choice, LAYOUT_FRAGMENTPRACTICESINGLECHOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.course.R.layout.fragment_practice_multi_choice, LAYOUT_FRAGMENTPRACTICEMULTICHOICE);
    // layout_judge_fragment maps to 42. It is listed with the V3 pages though its number comes
    // after the free-course ones.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.course.R.layout.layout_judge_fragment, LAYOUT_LAYOUTJUDGEFRAGMENT);
    // the free-course card
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.course.R.layout.view_exp_card, LAYOUT_VIEWEXPCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.course.R.layout.view_exp_course, LAYOUT_VIEWEXPCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.course.R.layout.view_exp_more, LAYOUT_VIEWEXPMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.course.R.layout.view_exp_next, LAYOUT_VIEWEXPNEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.course.R.layout.view_exp_onlive, LAYOUT_VIEWEXPONLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.course.R.layout.view_exp_record, LAYOUT_VIEWEXPRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.course.R.layout.item_exp_review, LAYOUT_ITEMEXPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.course.R.layout.layout_home_experience, LAYOUT_LAYOUTHOMEEXPERIENCE);
    // the answering engines and the mock exam
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.course.R.layout.fragment_exam_fillblank, LAYOUT_FRAGMENTEXAMFILLBLANK);
    // The two fill-blank layouts have separate keys and separate local numbers, so each inflation
    // gets the class made for its own file.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.course.R.layout.new_fragment_exam_fillblank, LAYOUT_NEWFRAGMENTEXAMFILLBLANK);
    // the V3 question pages
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.course.R.layout.fragment_practice_judgment_discussion, LAYOUT_FRAGMENTPRACTICEJUDGMENTDISCUSSION);
  }

  /**
   * Called with the root view of an inflated layout and that layout's resource id. It returns this
   * part's binding, or null for any id not in the table. For example, a layout id from another
   * part is not a key, gets 0, skips the switch and returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A missing key comes back as 0, which is why the check below is for a value greater than
    // zero.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Data binding writes a root tag on each processed layout that names the file and its
      // variant. "_0" is the only variant any case here accepts.
      final Object tag = view.getTag();
      if(tag == null) {
        // A null tag means the view was not inflated from a processed data-binding layout, so no
        // class can be chosen. This throws rather than returning null.
        throw new RuntimeException("view must have a tag");
      }
      // Every case below compares the exact tag text before building anything. A view whose tag
      // belongs to another layout or variant is refused even when the id matches.
      switch(localizedLayoutId) {
        case  LAYOUT_QUESTIONBANKHEAD: {
          // Example: inflating question_bank_head gives its R id, which the table turns into 18.
          // The tag "layout/question_bank_head_0" equals this text, so a
          // QuestionBankHeadBindingImpl is built over the view.
          if ("layout/question_bank_head_0".equals(tag)) {
            return new com.bradaria.course.databinding.QuestionBankHeadBindingImpl(component, view);
          }
          // A tag of another form, such as another variant number, ends here. The message names
          // the expected layout and the tag that was received.
          throw new IllegalArgumentException("The tag for question_bank_head is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIPCOURSEDETAIL: {
          if ("layout/item_vip_course_detail_0".equals(tag)) {
            return new com.bradaria.course.databinding.ItemVipCourseDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_vip_course_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNOCLASSVIPCOURSEDETAIL: {
          if ("layout/item_no_class_vip_course_detail_0".equals(tag)) {
            return new com.bradaria.course.databinding.ItemNoClassVipCourseDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_no_class_vip_course_detail is invalid. Received: " + tag);
        }
        // Each case has the same shape: one accepted tag, one binding class built with the given
        // component and the view, and otherwise an exception.
        case  LAYOUT_ITEMMOCKCOURSE: {
          if ("layout/item_mock_course_0".equals(tag)) {
            return new com.bradaria.course.databinding.ItemMockCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mock_course is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADVIEWVIPCOURSEDETAIL: {
          if ("layout/headview_vip_course_detail_0".equals(tag)) {
            return new com.bradaria.course.databinding.HeadviewVipCourseDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for headview_vip_course_detail is invalid. Received: " + tag);
        }
        // The tag text keeps the resource file's spelling. If the file were renamed without this
        // text, the table key and the class name changing together, every inflation would throw
        // here.
        case  LAYOUT_ACITIVITYVIPCOURSEDETAIL: {
          if ("layout/acitivity_vip_course_detail_0".equals(tag)) {
            return new com.bradaria.course.databinding.AcitivityVipCourseDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for acitivity_vip_course_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAFTERCLASS: {
          if ("layout/activity_after_class_0".equals(tag)) {
            return new com.bradaria.course.databinding.ActivityAfterClassBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_after_class is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAFTERCLASSCELL: {
          if ("layout/activity_after_class_cell_0".equals(tag)) {
            return new com.bradaria.course.databinding.ActivityAfterClassCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_after_class_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOURSEDETAIL: {
          if ("layout/activity_course_detail_0".equals(tag)) {
            return new com.bradaria.course.databinding.ActivityCourseDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_course_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXTRAALLSUBJECT: {
          if ("layout/activity_extra_all_subject_0".equals(tag)) {
            return new com.bradaria.course.databinding.ActivityExtraAllSubjectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_extra_all_subject is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXTRAWORKLIST: {
          if ("layout/activity_extra_work_list_0".equals(tag)) {
            return new com.bradaria.course.databinding.ActivityExtraWorkListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_extra_work_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGROUPWORK: {
          if ("layout/fragment_group_work_0".equals(tag)) {
            return new com.bradaria.course.databinding.FragmentGroupWorkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_group_work is invalid. Received: " + tag);
        }
        case  LAYOUT_GROUPWORKITEM: {
          if ("layout/group_work_item_0".equals(tag)) {
            return new com.bradaria.course.databinding.GroupWorkItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for group_work_item is invalid. Received: " + tag);
        }
        // The examplan screen and its header have separate cases. The header has its own layout
        // file and binding class and is bound on its own view.
        case  LAYOUT_ACTIVITYEXAMPLANLOCATION: {
          if ("layout/activity_examplan_location_0".equals(tag)) {
            return new com.bradaria.course.databinding.ActivityExamplanLocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_examplan_location is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERVIEWEXAMPLANLOCATION: {
          if ("layout/headerview_examplan_location_0".equals(tag)) {
            return new com.bradaria.course.databinding.HeaderviewExamplanLocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for headerview_examplan_location is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMAFTERSUBJECTCELL: {
          if ("layout/item_after_subject_cell_0".equals(tag)) {
            return new com.bradaria.course.databinding.ItemAfterSubjectCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_after_subject_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMALLSUBJECT: {
          if ("layout/item_all_subject_0".equals(tag)) {
            return new com.bradaria.course.databinding.ItemAllSubjectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_all_subject is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCITYEXAMPLAN: {
          if ("layout/item_city_examplan_0".equals(tag)) {
            return new com.bradaria.course.databinding.ItemCityExamplanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_city_examplan is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTERMSUBJECT: {
          if ("layout/item_term_subject_0".equals(tag)) {
            return new com.bradaria.course.databinding.ItemTermSubjectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_term_subject is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWCLASSDETAIL: {
          if ("layout/view_class_detail_0".equals(tag)) {
            return new com.bradaria.course.databinding.ViewClassDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_class_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWEXPREVIEW: {
          if ("layout/view_exp_review_0".equals(tag)) {
            return new com.bradaria.course.databinding.ViewExpReviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_exp_review is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWEXPTITLE: {
          if ("layout/view_exp_title_0".equals(tag)) {
            return new com.bradaria.course.databinding.ViewExpTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_exp_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRANSCRIPT: {
          if ("layout/activity_transcript_0".equals(tag)) {
            return new com.bradaria.course.databinding.ActivityTranscriptBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_transcript is invalid. Received: " + tag);
        }
        // The shared toolbar is bound through this same path; its binding is built for whatever
        // view carries the common_white_toolbar tag.
        case  LAYOUT_COMMONWHITETOOLBAR: {
          if ("layout/common_white_toolbar_0".equals(tag)) {
            return new com.bradaria.course.databinding.CommonWhiteToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_white_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_TSCRIPTTICKETITEM: {
          if ("layout/tscript_ticket_item_0".equals(tag)) {
            return new com.bradaria.course.databinding.TscriptTicketItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tscript_ticket_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TSCRIPTFRAGMENTITEM: {
          if ("layout/tscript_fragment_item_0".equals(tag)) {
            return new com.bradaria.course.databinding.TscriptFragmentItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tscript_fragment_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TSCRIPTFRAGMENTLISTITEM: {
          if ("layout/tscript_fragment_list_item_0".equals(tag)) {
            return new com.bradaria.course.databinding.TscriptFragmentListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tscript_fragment_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TSCRIPTLAYOUTCHILDVIEW: {
          if ("layout/tscript_layout_child_view_0".equals(tag)) {
            return new com.bradaria.course.databinding.TscriptLayoutChildViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tscript_layout_child_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLAYOUTADMISSIONTICKET: {
          if ("layout/activity_layout_admission_ticket_0".equals(tag)) {
            return new com.bradaria.course.databinding.ActivityLayoutAdmissionTicketBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_layout_admission_ticket is invalid. Received: " + tag);
        }
        // the V3 answering screen
        case  LAYOUT_ACTIVITYEXAMWORK: {
          // The V3 answering screen and its question fragments each get their own binding class.
          // The order of cases follows the constants, not their values.
          if ("layout/activity_exam_work_0".equals(tag)) {
            return new com.bradaria.course.databinding.ActivityExamWorkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_exam_work is invalid. Received: " + tag);
        }
        case  LAYOUT_EXAMANALYSISVIEWV3: {
          if ("layout/exam_analysis_view_v3_0".equals(tag)) {
            return new com.bradaria.course.databinding.ExamAnalysisViewV3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for exam_analysis_view_v3 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRACTICESINGLECHOICE: {
          if ("layout/fragment_practice_single_choice_0".equals(tag)) {
            return new com.bradaria.course.databinding.FragmentPracticeSingleChoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_practice_single_choice is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRACTICEMULTICHOICE: {
          if ("layout/fragment_practice_multi_choice_0".equals(tag)) {
            return new com.bradaria.course.databinding.FragmentPracticeMultiChoiceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_practice_multi_choice is invalid. Received: " + tag);
        }
        // Local number 42 is handled here among the V3 pages. Cases match by value, so where a
        // case sits in the switch does not matter.
        case  LAYOUT_LAYOUTJUDGEFRAGMENT: {
          if ("layout/layout_judge_fragment_0".equals(tag)) {
            return new com.bradaria.course.databinding.LayoutJudgeFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_judge_fragment is invalid. Received: " + tag);
        }
        // the free-course card
        case  LAYOUT_VIEWEXPCARD: {
          // The free-course card's parts are bound one by one; each nested layout file carries its
          // own tag and gets its own case.
          if ("layout/view_exp_card_0".equals(tag)) {
            return new com.bradaria.course.databinding.ViewExpCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_exp_card is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWEXPCOURSE: {
          if ("layout/view_exp_course_0".equals(tag)) {
            return new com.bradaria.course.databinding.ViewExpCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_exp_course is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWEXPMORE: {
          if ("layout/view_exp_more_0".equals(tag)) {
            return new com.bradaria.course.databinding.ViewExpMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_exp_more is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWEXPNEXT: {
          if ("layout/view_exp_next_0".equals(tag)) {
            return new com.bradaria.course.databinding.ViewExpNextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_exp_next is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWEXPONLIVE: {
          if ("layout/view_exp_onlive_0".equals(tag)) {
            return new com.bradaria.course.databinding.ViewExpOnliveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_exp_onlive is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWEXPRECORD: {
          if ("layout/view_exp_record_0".equals(tag)) {
            return new com.bradaria.course.databinding.ViewExpRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_exp_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEXPREVIEW: {
          if ("layout/item_exp_review_0".equals(tag)) {
            return new com.bradaria.course.databinding.ItemExpReviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_exp_review is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMEEXPERIENCE: {
          if ("layout/layout_home_experience_0".equals(tag)) {
            return new com.bradaria.course.databinding.LayoutHomeExperienceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_experience is invalid. Received: " + tag);
        }
        // the answering engines and the mock exam
        case  LAYOUT_FRAGMENTEXAMFILLBLANK: {
          // The older and newer fill-blank layouts stay apart. A view inflated from one file never
          // matches the other's tag text.
          if ("layout/fragment_exam_fillblank_0".equals(tag)) {
            return new com.bradaria.course.databinding.FragmentExamFillblankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_exam_fillblank is invalid. Received: " + tag);
        }
        // The only difference from the case above is the "new_" prefix in the tag and the class.
        // Mixing up the two tags throws here.
        case  LAYOUT_NEWFRAGMENTEXAMFILLBLANK: {
          if ("layout/new_fragment_exam_fillblank_0".equals(tag)) {
            return new com.bradaria.course.databinding.NewFragmentExamFillblankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_fragment_exam_fillblank is invalid. Received: " + tag);
        }
        // the V3 question pages
        case  LAYOUT_FRAGMENTPRACTICEJUDGMENTDISCUSSION: {
          // 80 is the largest local number in use. Gaps cost nothing, because the lookup is a
          // sparse array and the switch matches exact values.
          if ("layout/fragment_practice_judgment_discussion_0".equals(tag)) {
            return new com.bradaria.course.databinding.FragmentPracticeJudgmentDiscussionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_practice_judgment_discussion is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids that are not in the table, because each case either returns or throws.
    return null;
  }

  /**
   * Used for layouts whose root is several views. This mapper returns null for every id, so none
   * of the course layouts is bound through this overload.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  /**
   * Reverse lookup for when only the tag is known: it maps the tag text to the layout resource id.
   */
  @Override
  public int getLayoutId(String tag) {
    // A view with no tag gives 0 at once, the same value an unknown tag gives below.
    if (tag == null) {
      return 0;
    }
    // The map lives in a holder class, so it is built on the first getLayoutId call and not when
    // the mapper loads. For example, "layout/item_mock_course_0" gives R.layout.item_mock_course,
    // while "layout/item_mock_course_1" is not a key and gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after the null check; an absent key would otherwise throw on
    // unboxing.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Gives the name of a binding-variable id. Only 0, the id for all properties, is stored, so any
   * other id gets null from the SparseArray.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Lists the mappers of the libraries this part builds on, so layouts and ids not handled here
   * can be looked up in them.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The base adapters' mapper comes first, then the mapper in com.bradaria.core; both are new
    // instances on each call.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.bradaria.core.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: its table is built on the first call to convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * It holds a single entry, id 0 named "_all", the same name and value as the first field of
     * BindingVariables.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder class for getLayoutId, loaded on that method's first call.
   */
  private static class InnerLayoutIdLookup {
    /**
     * 44 is a starting capacity; the block below puts 45 tags, and the map grows to hold them.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(44);

    static {
      // Each key is the root tag of a processed layout: "layout/", then the file name, then "_0".
      // It must be exactly the text the matching case in getDataBinder compares against.
      sKeys.put("layout/question_bank_head_0", com.bradaria.course.R.layout.question_bank_head);
      sKeys.put("layout/headview_vip_course_detail_0", com.bradaria.course.R.layout.headview_vip_course_detail);
      sKeys.put("layout/item_mock_course_0", com.bradaria.course.R.layout.item_mock_course);
      sKeys.put("layout/item_no_class_vip_course_detail_0", com.bradaria.course.R.layout.item_no_class_vip_course_detail);
      sKeys.put("layout/item_vip_course_detail_0", com.bradaria.course.R.layout.item_vip_course_detail);
      // The key keeps the resource's spelling so that it matches the tag written on the inflated
      // view.
      sKeys.put("layout/acitivity_vip_course_detail_0", com.bradaria.course.R.layout.acitivity_vip_course_detail);
      sKeys.put("layout/activity_after_class_0", com.bradaria.course.R.layout.activity_after_class);
      sKeys.put("layout/activity_after_class_cell_0", com.bradaria.course.R.layout.activity_after_class_cell);
      sKeys.put("layout/activity_course_detail_0", com.bradaria.course.R.layout.activity_course_detail);
      sKeys.put("layout/activity_extra_all_subject_0", com.bradaria.course.R.layout.activity_extra_all_subject);
      sKeys.put("layout/activity_extra_work_list_0", com.bradaria.course.R.layout.activity_extra_work_list);
      sKeys.put("layout/fragment_group_work_0", com.bradaria.course.R.layout.fragment_group_work);
      sKeys.put("layout/group_work_item_0", com.bradaria.course.R.layout.group_work_item);
      sKeys.put("layout/headerview_examplan_location_0", com.bradaria.course.R.layout.headerview_examplan_location);
      sKeys.put("layout/activity_examplan_location_0", com.bradaria.course.R.layout.activity_examplan_location);
      sKeys.put("layout/item_after_subject_cell_0", com.bradaria.course.R.layout.item_after_subject_cell);
      sKeys.put("layout/item_all_subject_0", com.bradaria.course.R.layout.item_all_subject);
      sKeys.put("layout/item_city_examplan_0", com.bradaria.course.R.layout.item_city_examplan);
      sKeys.put("layout/item_term_subject_0", com.bradaria.course.R.layout.item_term_subject);
      sKeys.put("layout/view_class_detail_0", com.bradaria.course.R.layout.view_class_detail);
      sKeys.put("layout/view_exp_review_0", com.bradaria.course.R.layout.view_exp_review);
      sKeys.put("layout/view_exp_title_0", com.bradaria.course.R.layout.view_exp_title);
      sKeys.put("layout/activity_transcript_0", com.bradaria.course.R.layout.activity_transcript);
      sKeys.put("layout/common_white_toolbar_0", com.bradaria.course.R.layout.common_white_toolbar);
      sKeys.put("layout/tscript_ticket_item_0", com.bradaria.course.R.layout.tscript_ticket_item);
      sKeys.put("layout/tscript_fragment_item_0", com.bradaria.course.R.layout.tscript_fragment_item);
      sKeys.put("layout/tscript_fragment_list_item_0", com.bradaria.course.R.layout.tscript_fragment_list_item);
      sKeys.put("layout/tscript_layout_child_view_0", com.bradaria.course.R.layout.tscript_layout_child_view);
      sKeys.put("layout/activity_layout_admission_ticket_0", com.bradaria.course.R.layout.activity_layout_admission_ticket);
      // the V3 answering screen
      sKeys.put("layout/activity_exam_work_0", com.bradaria.course.R.layout.activity_exam_work);
      sKeys.put("layout/exam_analysis_view_v3_0", com.bradaria.course.R.layout.exam_analysis_view_v3);
      sKeys.put("layout/fragment_practice_single_choice_0", com.bradaria.course.R.layout.fragment_practice_single_choice);
      sKeys.put("layout/fragment_practice_multi_choice_0", com.bradaria.course.R.layout.fragment_practice_multi_choice);
      // This map holds resource ids only; the local number 42 plays no part in it.
      sKeys.put("layout/layout_judge_fragment_0", com.bradaria.course.R.layout.layout_judge_fragment);
      // the free-course card
      sKeys.put("layout/view_exp_card_0", com.bradaria.course.R.layout.view_exp_card);
      sKeys.put("layout/view_exp_course_0", com.bradaria.course.R.layout.view_exp_course);
      sKeys.put("layout/view_exp_more_0", com.bradaria.course.R.layout.view_exp_more);
      sKeys.put("layout/view_exp_next_0", com.bradaria.course.R.layout.view_exp_next);
      sKeys.put("layout/view_exp_onlive_0", com.bradaria.course.R.layout.view_exp_onlive);
      sKeys.put("layout/view_exp_record_0", com.bradaria.course.R.layout.view_exp_record);
      sKeys.put("layout/item_exp_review_0", com.bradaria.course.R.layout.item_exp_review);
      sKeys.put("layout/layout_home_experience_0", com.bradaria.course.R.layout.layout_home_experience);
      // The two fill-blank tags differ only by the "new_" prefix, and each maps to its own
      // resource id.
      sKeys.put("layout/fragment_exam_fillblank_0", com.bradaria.course.R.layout.fragment_exam_fillblank);
      sKeys.put("layout/new_fragment_exam_fillblank_0", com.bradaria.course.R.layout.new_fragment_exam_fillblank);
      // the V3 question pages
      sKeys.put("layout/fragment_practice_judgment_discussion_0", com.bradaria.course.R.layout.fragment_practice_judgment_discussion);
    }
  }
}
