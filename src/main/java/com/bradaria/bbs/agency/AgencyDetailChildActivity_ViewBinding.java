/*
 * Connects the child agency screen's five view fields to its layout and holds the activity only
 * until unbind. Every lookup is required, so a layout that lacks one of these ids, or holds
 * another view type there, makes construction fail with the quoted field name in the error.
 */
package com.bradaria.bbs.agency;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bradaria.bbs.R;

/**
 * Assigns the activity's view fields from their layout ids; unbind() clears them again.
 */
public class AgencyDetailChildActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so that unbind() knows which activity to clear; it is null once unbound.
   */
  private AgencyDetailChildActivity target;

  @UiThread
  public AgencyDetailChildActivity_ViewBinding(AgencyDetailChildActivity target, View source) {
    this.target = target;

    // Here tvContent is the agency_detail_major view, while the parent screen binds
    // agency_detail_college to its tvContent.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.agency_detail_major, "field 'tvContent'", TextView.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.m_toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.m_toolbar, "field 'mToolbar'", Toolbar.class);
    target.ivAgencyBackground = Utils.findRequiredViewAsType(source, R.id.iv_agency_background, "field 'ivAgencyBackground'", SimpleDraweeView.class);
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.m_back_btn, "field 'mBackBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgencyDetailChildActivity target = this.target;
    // A second unbind() call throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call hits the check above.
    this.target = null;

    target.tvContent = null;
    target.mToolbarTitle = null;
    target.mToolbar = null;
    target.ivAgencyBackground = null;
    target.mBackBtn = null;
  }
}
