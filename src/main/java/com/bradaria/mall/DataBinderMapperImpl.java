/*
 * Turns a layout id or a layout tag into this part's binding objects, and turns binding ids into
 * names. getDataBinder looks the global layout id up in INTERNAL_LAYOUT_ID_LOOKUP, checks the root
 * view's tag against the expected tag string and builds the matching BindingImpl. getLayoutId runs
 * the other way, from tag string to layout id, through InnerLayoutIdLookup, and
 * convertBrIdToString reads InnerBrLookup. Unknown layouts and ids give null or 0, and
 * collectDependencies names the mappers that cover the rest. The two lookup tables and the switch
 * must list the same fourteen layouts; a layout left out of one of them can't be bound through
 * this mapper.
 */
package com.bradaria.mall;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bradaria.mall.databinding.ActivityCommonQlistBindingImpl;
import com.bradaria.mall.databinding.ActivityInsuranceBindingImpl;
import com.bradaria.mall.databinding.ActivityOrderSelectgiftBindingImpl;
import com.bradaria.mall.databinding.ActivityQuestionDetail1BindingImpl;
import com.bradaria.mall.databinding.AdapterCommentBindingImpl;
import com.bradaria.mall.databinding.DialogSendCommentBindingImpl;
import com.bradaria.mall.databinding.ItemCommonQuestionBindingImpl;
import com.bradaria.mall.databinding.ItemInsuranceSubjectBindingImpl;
import com.bradaria.mall.databinding.ItemOrderConfirmInsuranceBindingImpl;
import com.bradaria.mall.databinding.ItemOrderSelectgiftBindingImpl;
import com.bradaria.mall.databinding.LayoutCommonQuestionBindingImpl;
import com.bradaria.mall.databinding.LayoutCommonQuestionMoreBindingImpl;
import com.bradaria.mall.databinding.MallHeaderviewQuestionDetailBindingImpl;
import com.bradaria.mall.databinding.ViewQuestionDetailLikeBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this part's layouts and binding ids to their binding classes; everything else comes from
 * the dependency mappers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because INTERNAL_LAYOUT_ID_LOOKUP returns 0 for an unknown layout,
   * and getDataBinder reads 0 as not found.
   */
  private static final int LAYOUT_ACTIVITYCOMMONQLIST = 1;

  private static final int LAYOUT_ACTIVITYINSURANCE = 2;

  private static final int LAYOUT_ACTIVITYORDERSELECTGIFT = 3;

  private static final int LAYOUT_ACTIVITYQUESTIONDETAIL1 = 4;

  private static final int LAYOUT_ADAPTERCOMMENT = 5;

  private static final int LAYOUT_DIALOGSENDCOMMENT = 6;

  private static final int LAYOUT_ITEMCOMMONQUESTION = 7;

  private static final int LAYOUT_ITEMINSURANCESUBJECT = 8;

  private static final int LAYOUT_ITEMORDERCONFIRMINSURANCE = 9;

  private static final int LAYOUT_ITEMORDERSELECTGIFT = 10;

  private static final int LAYOUT_LAYOUTCOMMONQUESTION = 11;

  private static final int LAYOUT_LAYOUTCOMMONQUESTIONMORE = 12;

  private static final int LAYOUT_MALLHEADERVIEWQUESTIONDETAIL = 13;

  /**
   * The local numbers only need to be distinct and positive, since they serve as the case labels
   * of the switch in getDataBinder; a new layout would take 15.
   */
  private static final int LAYOUT_VIEWQUESTIONDETAILLIKE = 14;

  /**
   * Maps global R.layout ids to the local constants above. SparseIntArray returns 0 for ids not
   * put here.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(14);

  static {
    // Each put pairs a layout resource id with its local number; a layout missing here falls
    // through to the final return null even if it has a case in the switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.mall.R.layout.activity_common_qlist, LAYOUT_ACTIVITYCOMMONQLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.mall.R.layout.activity_insurance, LAYOUT_ACTIVITYINSURANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.mall.R.layout.activity_order_selectgift, LAYOUT_ACTIVITYORDERSELECTGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.mall.R.layout.activity_question_detail1, LAYOUT_ACTIVITYQUESTIONDETAIL1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.mall.R.layout.adapter_comment, LAYOUT_ADAPTERCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.mall.R.layout.dialog_send_comment, LAYOUT_DIALOGSENDCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.mall.R.layout.item_common_question, LAYOUT_ITEMCOMMONQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.mall.R.layout.item_insurance_subject, LAYOUT_ITEMINSURANCESUBJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.mall.R.layout.item_order_confirm_insurance, LAYOUT_ITEMORDERCONFIRMINSURANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.mall.R.layout.item_order_selectgift, LAYOUT_ITEMORDERSELECTGIFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.mall.R.layout.layout_common_question, LAYOUT_LAYOUTCOMMONQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.mall.R.layout.layout_common_question_more, LAYOUT_LAYOUTCOMMONQUESTIONMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.mall.R.layout.mall_headerview_question_detail, LAYOUT_MALLHEADERVIEWQUESTIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.bradaria.mall.R.layout.view_question_detail_like, LAYOUT_VIEWQUESTIONDETAILLIKE);
  }

  /**
   * Builds the binding for a single root view. An unknown layout gives null, a known layout whose
   * view has no tag raises RuntimeException, and a tag that does not name that layout raises
   * IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.activity_insurance maps to 2, which selects the
    // LAYOUT_ACTIVITYINSURANCE case.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read from the root view, which must still carry its layout tag at this point;
      // the BindingImpl constructors clear it with setTag(null) once their views are mapped.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCOMMONQLIST: {
          // The tag must match this string exactly, and the same string is this layout's key in
          // InnerLayoutIdLookup, so the tag check and getLayoutId agree on which layout a view
          // belongs to.
          if ("layout/activity_common_qlist_0".equals(tag)) {
            return new ActivityCommonQlistBindingImpl(component, view);
          }
          // Reached when the view was inflated from some other layout or its tag was changed; the
          // message carries the tag that was found.
          throw new IllegalArgumentException("The tag for activity_common_qlist is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINSURANCE: {
          if ("layout/activity_insurance_0".equals(tag)) {
            return new ActivityInsuranceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_insurance is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYORDERSELECTGIFT: {
          if ("layout/activity_order_selectgift_0".equals(tag)) {
            return new ActivityOrderSelectgiftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_selectgift is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQUESTIONDETAIL1: {
          if ("layout/activity_question_detail1_0".equals(tag)) {
            return new ActivityQuestionDetail1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_question_detail1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERCOMMENT: {
          if ("layout/adapter_comment_0".equals(tag)) {
            return new AdapterCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSENDCOMMENT: {
          if ("layout/dialog_send_comment_0".equals(tag)) {
            return new DialogSendCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_send_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMMONQUESTION: {
          if ("layout/item_common_question_0".equals(tag)) {
            return new ItemCommonQuestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_common_question is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINSURANCESUBJECT: {
          if ("layout/item_insurance_subject_0".equals(tag)) {
            return new ItemInsuranceSubjectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_insurance_subject is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMORDERCONFIRMINSURANCE: {
          if ("layout/item_order_confirm_insurance_0".equals(tag)) {
            return new ItemOrderConfirmInsuranceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order_confirm_insurance is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMORDERSELECTGIFT: {
          if ("layout/item_order_selectgift_0".equals(tag)) {
            return new ItemOrderSelectgiftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order_selectgift is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOMMONQUESTION: {
          if ("layout/layout_common_question_0".equals(tag)) {
            return new LayoutCommonQuestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_common_question is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOMMONQUESTIONMORE: {
          if ("layout/layout_common_question_more_0".equals(tag)) {
            return new LayoutCommonQuestionMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_common_question_more is invalid. Received: " + tag);
        }
        case  LAYOUT_MALLHEADERVIEWQUESTIONDETAIL: {
          if ("layout/mall_headerview_question_detail_0".equals(tag)) {
            return new MallHeaderviewQuestionDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mall_headerview_question_detail is invalid. Received: " + tag);
        }
        // This is the last case: a local number with no case here, for example one added to the
        // lookup but not to the switch, leaves the switch and returns null.
        case  LAYOUT_VIEWQUESTIONDETAILLIKE: {
          if ("layout/view_question_detail_like_0".equals(tag)) {
            return new ViewQuestionDetailLikeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_question_detail_like is invalid. Received: " + tag);
        }
      }
    }
    // Null means the layout is not one of this part's, so it has to be looked up in another
    // mapper, such as those listed by collectDependencies.
    return null;
  }

  /**
   * Binds a layout built from several root views; both branches return null, so for this part the
   * result never depends on the input.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
        return null;
    }
    // No layout of this part is a merge layout.
    return null;
  }

  /**
   * Maps a layout tag string back to its resource id, or returns 0 when the tag is null or is not
   * one of this part's fourteen tags.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // For example, "layout/adapter_comment_0" yields R.layout.adapter_comment. The first call here
    // loads InnerLayoutIdLookup and runs its static block.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a missing entry would throw NullPointerException, so a null result is turned into 0
    // first.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name for a binding id; for example, 87 gives "viewModel", and an id with
   * no entry gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers that handle the layouts and ids this one does not know: the library's base
   * adapters mapper and the core mapper, whose ids BR shares.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.bradaria.core.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in a nested class so its table is built only when convertBrIdToString first uses the
   * class.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(70);

    static {
      // Each id and name must match the constant of the same name in BR; a value changed in one
      // place but not the other gives the wrong name for that id.
      sKeys.put(0, "_all");
      sKeys.put(5, "likeCount");
      sKeys.put(15, "id");
      sKeys.put(41, "content");
      sKeys.put(50, "teacherName");
      sKeys.put(52, "userId");
      sKeys.put(55, "replyCount");
      sKeys.put(58, "createTime");
      sKeys.put(64, "categoryId");
      sKeys.put(76, "name");
      sKeys.put(78, "price");
      sKeys.put(79, "remark");
      sKeys.put(84, "title");
      sKeys.put(100, "activityId");
      sKeys.put(101, "activitySort");
      sKeys.put(102, "activityStatus");
      sKeys.put(103, "amount");
      sKeys.put(104, "avatarUrl");
      sKeys.put(105, "banner");
      sKeys.put(106, "capacity");
      sKeys.put(107, "categoryIcon");
      sKeys.put(108, "categoryIsOpen");
      sKeys.put(109, "categoryName");
      sKeys.put(110, "classDate");
      sKeys.put(111, "classLocation");
      sKeys.put(112, "classNotice");
      sKeys.put(113, "classSubtitle");
      sKeys.put(114, "classTime");
      sKeys.put(115, "classTitle");
      sKeys.put(116, "commentStatus");
      sKeys.put(117, "coverImage");
      sKeys.put(118, "duration");
      sKeys.put(119, "endDate");
      sKeys.put(120, "giftActivity");
      sKeys.put(121, "joinCount");
      sKeys.put(122, "lessonCount");
      sKeys.put(123, "liked");
      sKeys.put(124, "minStudents");
      sKeys.put(125, "nickname");
      sKeys.put(126, "priority");
      sKeys.put(127, "quantity");
      sKeys.put(128, "recommendActivity");
      sKeys.put(129, "replyId");
      sKeys.put(130, "rule");
      sKeys.put(131, "score");
      sKeys.put(132, "soldCount");
      sKeys.put(133, "sort");
      sKeys.put(134, "startDate");
      sKeys.put(135, "startTime");
      sKeys.put(136, "status");
      sKeys.put(137, "stock");
      sKeys.put(138, "studentCount");
      sKeys.put(139, "subtitle");
      sKeys.put(140, "timesPerUser");
      sKeys.put(141, "type");
      sKeys.put(142, "userAvatar");
      sKeys.put(143, "userName");
      sKeys.put(144, "question");
      sKeys.put(145, "vmodel");
      // viewModel keeps 87, like BR.viewModel. The entry sits out of numeric order, which does not
      // matter because SparseArray keeps its keys sorted.
      sKeys.put(87, "viewModel");
      sKeys.put(146, "insurance");
      sKeys.put(147, "gift");
      sKeys.put(148, "payGift");
      sKeys.put(149, "threshold");
      sKeys.put(150, "isFirst");
      sKeys.put(151, "comment");
      sKeys.put(152, "position");
      sKeys.put(153, "commentCount");
      sKeys.put(154, "toNickname");
      sKeys.put(155, "index");
      sKeys.put(156, "enrolledCount");
    }
  }

  /**
   * The inverse of the tag checks in getDataBinder, loaded on the first getLayoutId call for the
   * same reason as InnerBrLookup.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(14);

    static {
      // The keys are the exact tag strings that getDataBinder compares against, and the values are
      // the same R.layout ids used as keys in INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/activity_common_qlist_0", com.bradaria.mall.R.layout.activity_common_qlist);
      sKeys.put("layout/activity_insurance_0", com.bradaria.mall.R.layout.activity_insurance);
      sKeys.put("layout/activity_order_selectgift_0", com.bradaria.mall.R.layout.activity_order_selectgift);
      sKeys.put("layout/activity_question_detail1_0", com.bradaria.mall.R.layout.activity_question_detail1);
      sKeys.put("layout/adapter_comment_0", com.bradaria.mall.R.layout.adapter_comment);
      sKeys.put("layout/dialog_send_comment_0", com.bradaria.mall.R.layout.dialog_send_comment);
      sKeys.put("layout/item_common_question_0", com.bradaria.mall.R.layout.item_common_question);
      sKeys.put("layout/item_insurance_subject_0", com.bradaria.mall.R.layout.item_insurance_subject);
      sKeys.put("layout/item_order_confirm_insurance_0", com.bradaria.mall.R.layout.item_order_confirm_insurance);
      sKeys.put("layout/item_order_selectgift_0", com.bradaria.mall.R.layout.item_order_selectgift);
      sKeys.put("layout/layout_common_question_0", com.bradaria.mall.R.layout.layout_common_question);
      sKeys.put("layout/layout_common_question_more_0", com.bradaria.mall.R.layout.layout_common_question_more);
      sKeys.put("layout/mall_headerview_question_detail_0", com.bradaria.mall.R.layout.mall_headerview_question_detail);
      sKeys.put("layout/view_question_detail_like_0", com.bradaria.mall.R.layout.view_question_detail_like);
    }
  }
}
