/*
 * Finds the image and the two text views of the empty-answers row by resource id and stores them
 * in a QuestionDetailActAdapterNoData.NothingHolder, then clears them on unbind.
 */
package com.bradaria.bbs.qa;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradaria.bbs.R;

public class QuestionDetailActAdapterNoData$NothingHolder_ViewBinding implements Unbinder {
  private QuestionDetailActAdapterNoData.NothingHolder target;

  @UiThread
  public QuestionDetailActAdapterNoData$NothingHolder_ViewBinding(QuestionDetailActAdapterNoData.NothingHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or names a view of another type, and
    // the error reports the quoted field.
    target.ivNothing = Utils.findRequiredViewAsType(source, R.id.activity_question_detail_iv_nothing, "field 'ivNothing'", ImageView.class);
    target.tvNothing1 = Utils.findRequiredViewAsType(source, R.id.activity_question_detail_tv_nothing_1, "field 'tvNothing1'", TextView.class);
    target.tvNothing2 = Utils.findRequiredViewAsType(source, R.id.activity_question_detail_tv_nothing_2, "field 'tvNothing2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionDetailActAdapterNoData.NothingHolder target = this.target;
    // unbind works once per binding; the target is nulled first, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNothing = null;
    target.tvNothing1 = null;
    target.tvNothing2 = null;
  }
}
