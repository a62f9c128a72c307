/*
 * Connects the parent agency screen's layout to its view fields and keeps a reference to the
 * activity only between construction and unbind. Every lookup is required, so the layout must hold
 * all seven ids with matching view types, or construction fails with the quoted field name in the
 * error.
 */
package com.bradaria.bbs.agency;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bradaria.bbs.R;
import com.bradaria.core.ui.customView.MultipleTextViewGroup;

/**
 * Assigns the seven view fields from their layout ids; unbind() nulls them and the target.
 */
public class AgencyDetailParentActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind().
   */
  private AgencyDetailParentActivity target;

  @UiThread
  public AgencyDetailParentActivity_ViewBinding(
      AgencyDetailParentActivity target, View source) {
    this.target = target;

    // Here tvContent is the agency_detail_college view, not the agency_detail_major id that the
    // child screen binds.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.agency_detail_college, "field 'tvContent'", TextView.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.m_toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.m_toolbar, "field 'mToolbar'", Toolbar.class);
    target.ivAgencyBackground = Utils.findRequiredViewAsType(source, R.id.iv_agency_background, "field 'ivAgencyBackground'", SimpleDraweeView.class);
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.m_back_btn, "field 'mBackBtn'", ImageView.class);
    // llMajor is the section that showMajors hides when there are no children; majorMultipleTv is
    // the same view that showMajors fetches again by id.
    target.llMajor = Utils.findRequiredViewAsType(source, R.id.ll_major, "field 'llMajor'", LinearLayout.class);
    target.majorMultipleTv = Utils.findRequiredViewAsType(source, R.id.major_multiple_tv, "field 'majorMultipleTv'", MultipleTextViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgencyDetailParentActivity target = this.target;
    // A second unbind() call throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so any second call fails the check above.
    this.target = null;

    target.tvContent = null;
    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.ivAgencyBackground = null;
    target.mBackBtn = null;
    target.llMajor = null;
    target.majorMultipleTv = null;
  }
}
