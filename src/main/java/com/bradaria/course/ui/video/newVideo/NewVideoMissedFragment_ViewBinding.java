/*
 * Connects NewVideoMissedFragment's view fields to views in its inflated layout, and later clears
 * them. The constructor looks up each id in source and casts the view to the field's type. unbind
 * nulls the same fields so the fragment holds no views after onDestroyView.
 */
package com.bradaria.course.ui.video.newVideo;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bradaria.course.R;

public class NewVideoMissedFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, so it also marks whether unbinding has
   * happened.
   */
  private NewVideoMissedFragment target;

  @UiThread
  public NewVideoMissedFragment_ViewBinding(NewVideoMissedFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type, so a layout mismatch fails at bind time rather than as a later null.
    target.activityTalkfunVideoReadBookImage = Utils.findRequiredViewAsType(source, R.id.activity_talkfun_video_read_book_image, "field 'activityTalkfunVideoReadBookImage'", SimpleDraweeView.class);
    target.teacherName = Utils.findRequiredViewAsType(source, R.id.activity_talkfun_video_teacher_name, "field 'teacherName'", TextView.class);
    target.txCourseTime = Utils.findRequiredViewAsType(source, R.id.activity_talkfun_video_recommended_course_time, "field 'txCourseTime'", TextView.class);
    target.recommendedReadTime = Utils.findRequiredViewAsType(source, R.id.activity_talkfun_video_recommended_read_time, "field 'recommendedReadTime'", TextView.class);
    target.activityTalkfunVideoMakeTitle = Utils.findRequiredViewAsType(source, R.id.activity_talkfun_video_make_title, "field 'activityTalkfunVideoMakeTitle'", RelativeLayout.class);
    target.btnfeedBackLayout = Utils.findRequiredViewAsType(source, R.id.activity_talkfun_video_course_feed_back_layout, "field 'btnfeedBackLayout'", LinearLayout.class);
    target.pdfWebView = Utils.findRequiredViewAsType(source, R.id.activity_talkfun_video_make_missed_webview, "field 'pdfWebView'", WebView.class);
    target.missedPro = Utils.findRequiredViewAsType(source, R.id.activity_talkfun_video_make_missed_pro, "field 'missedPro'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewVideoMissedFragment target = this.target;
    // A second unbind throws, so the fragment must call it once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here; a new bound field has to be added in
    // both places.
    target.activityTalkfunVideoReadBookImage = null;
    target.teacherName = null;
    target.txCourseTime = null;
    target.recommendedReadTime = null;
    target.activityTalkfunVideoMakeTitle = null;
    target.btnfeedBackLayout = null;
    target.pdfWebView = null;
    target.missedPro = null;
  }
}
