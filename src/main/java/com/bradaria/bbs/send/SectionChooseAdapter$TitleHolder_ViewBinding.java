/*
 * Binds the title TextView of a given view into a TitleHolder and clears it again on unbind.
 */
package com.bradaria.bbs.send;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradaria.bbs.R;

public class SectionChooseAdapter$TitleHolder_ViewBinding implements Unbinder {
  private SectionChooseAdapter$TitleHolder target;

  @UiThread
  public SectionChooseAdapter$TitleHolder_ViewBinding(SectionChooseAdapter$TitleHolder target, View source) {
    this.target = target;

    // Throws if the view has no view with this id, or if that view is not a TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_section_title_textview, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SectionChooseAdapter$TitleHolder target = this.target;
    // A second unbind throws, since the target is dropped on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
