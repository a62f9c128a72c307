/*
 * Hosts the post detail header: it inflates a data-binding layout and gives it a
 * CourseSectionViewModel and the post. It also mirrors praise state onto an image view supplied by
 * the caller. A change to the view model's selected index tells the activity to show comments (0)
 * or likes (1) and bolds the matching count label, and needPurchase turning true shows a dialog
 * whose confirm resets it. setKeyboardPraise must precede setPostDetail and togglePraise, which
 * use that view; setImageHandleClick must precede setPostDetail; and togglePraise needs
 * setPostDetail to have run.
 */
package com.bradaria.bbs.post;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Observable;

import butterknife.ButterKnife;

import com.bradaria.bbs.R;
import com.bradaria.bbs.databinding.HeaderviewSectionPostDetailBinding;
import com.bradaria.core.greendao.entity.PostDetailEntity;
import com.bradaria.core.greendao.entity.LessonDetail;
import com.bradaria.core.ui.gallery.GalleryListener;
import com.bradaria.core.utils.BaseDialog;
import com.bradaria.core.utils.DensityUtils;
import com.bradaria.core.utils.EventTracker;
import com.tencent.stat.StatService;

public class SectionPostDetailHeaderView extends FrameLayout {

  private Context context;
  private Activity activity;
  private LayoutInflater inflater;
  private HeaderviewSectionPostDetailBinding binding;


  private PostDetailEntity postDetail;
  private ImageView praiseView;

  private View rootView;
  private CourseSectionViewModel viewModel;

  private GalleryListener imageClickListener;

  public SectionPostDetailHeaderView(Activity activity) {
    this(activity, null);
  }

  public SectionPostDetailHeaderView(Activity activity, AttributeSet attrs) {
    this(activity, attrs, 0);
  }

  public SectionPostDetailHeaderView(Activity activity, AttributeSet attrs, int defStyleAttr) {
    super(activity, attrs, defStyleAttr);
    this.context = activity;
    this.activity = activity;
    this.inflater = LayoutInflater.from(activity);
    // Inflated without attaching, so the root can be bound and styled before addView puts it into
    // this frame.
    binding = HeaderviewSectionPostDetailBinding.inflate(inflater, this, false);
    // The view model gets the activity, and its selectedIndex and needPurchase fields drive the
    // two callbacks below.
    viewModel = new CourseSectionViewModel(activity);
    binding.setViewModel(viewModel);
    rootView = binding.getRoot();
    ButterKnife.bind(this, rootView);
    // The reply count label starts bold before any selection change arrives.
    applyTitleTypeface();
    addView(rootView);
    // The callback casts the host to SectionPostDetailActivity, so the header must live in that
    // activity. Index values other than 0 and 1 change nothing.
    viewModel.selectedIndex.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
      @Override
      public void onPropertyChanged(Observable observable, int i) {
        if (viewModel.selectedIndex.get() == 0){
          ((SectionPostDetailActivity) activity).onCommentsLoaded();
          binding.replyCountText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
          binding.praiseCountText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }else if (viewModel.selectedIndex.get() == 1){
          ((SectionPostDetailActivity) activity).onLikesLoaded();
          binding.replyCountText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
          binding.praiseCountText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
      }
    });

    viewModel.needPurchase.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
      @Override
      public void onPropertyChanged(Observable observable, int i) {
        // Only a change to true shows the dialog. Confirming sets the flag back to false, which
        // fires this callback again but shows nothing.
        if (viewModel.needPurchase.get()) {
          BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(activity);
          builder.setMessage("本课程尚未生成录播页面，请耐心等待");
          builder.setConfirmText("确定");
          builder.setConfirmClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
              viewModel.needPurchase.set(false);
            }
          });
          builder.build().show();
        }
      }
    });
  }

  public void setImageHandleClick(GalleryListener imageHandleClick) {
    this.imageClickListener = imageHandleClick;
  }

  public void setHandleClick(PostDetailCallback handleClick) {

  }

  public void bindItem(LessonDetail lesson, int position) {
    viewModel.bindLessonStatus(lesson, position);
  }

  public void setIndicatorUi(int position) {
    // Setting the index fires the selection callback in the constructor, which switches the
    // activity between comments and likes.
    viewModel.selectedIndex.set(position);
  }

  public void setKeyboardPraise(ImageView praiseView) {
    this.praiseView = praiseView;
  }

  public void togglePraise() {
    // Flag 0 means not praised. Praising sets the flag to 1 and adds one (a count of 5 becomes 6);
    // unpraising sets it to 0 and subtracts one, with a count of 1 set straight to 0. Only
    // praising records the two analytics events.
    if (postDetail.getPraiseFlag() == 0) {

      postDetail.setPraiseFlag(1);
      postDetail.setPraiseCount(postDetail.getPraiseCount() + 1);

      praiseView.setBackgroundResource(R.drawable.include_section_post_editlayout_iv_praise_1_new);
      DensityUtils.startPraiseAnimation(0, activity, praiseView);
      StatService.trackCustomEvent(context, "bbs_postdetail_floorthumb");

      EventTracker.trackPageEvent(context, "postpraise", "bbs_postdetail", postDetail.getPostMasterId());
    } else {
      postDetail.setPraiseFlag(0);

      praiseView.setBackgroundResource(R.drawable.include_section_post_editlayout_iv_praise_new);
      DensityUtils.startPraiseAnimation(1, activity, praiseView);
      if (postDetail.getPraiseCount() == 1) {
        postDetail.setPraiseCount(0);
      } else {
        postDetail.setPraiseCount(postDetail.getPraiseCount() - 1);
      }
    }
  }

  public void setPostDetail(PostDetailEntity postDetail) {
    if (postDetail == null) {
      return;
    }
    // The binding receives the same entity object that togglePraise later modifies.
    this.postDetail = postDetail;
    binding.setPostDetail(this.postDetail);
    // Passes whatever listener is set at this moment. A later setImageHandleClick does not reach
    // the content view until setPostDetail runs again.
    binding.headerContent.setImageHandleClick(imageClickListener);
    // The icon follows the stored flag; any value other than 1 shows the unpraised icon.
    if (postDetail.getPraiseFlag() == 1) {
      praiseView.setBackgroundResource(R.drawable.include_section_post_editlayout_iv_praise_1_new);
    } else {
      praiseView.setBackgroundResource(R.drawable.include_section_post_editlayout_iv_praise_new);
    }
  }

  private void applyTitleTypeface() {
    binding.replyCountText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
  }

  public void setTitleTvFocus(TextView view) {
  }
}
