/*
 * Looks up the fragment's list, outer layout, two indicator lines and two tab labels in the
 * inflated view and stores them in the fragment's fields; any missing id makes the lookup fail at
 * once. Both tabs lead through a debounced listener into the same onClick of the fragment. unbind
 * clears every stored view and listener and may run only once.
 */
package com.bradaria.bbs.topic;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradaria.bbs.R;
import com.bradaria.core.PostRecyclerView;

/**
 * Binds the topic page's list and its sticky tab bar; both tabs call the fragment's onClick.
 */
public class TopicDetailFragment_ViewBinding implements Unbinder {
  private TopicDetailFragment target;

  private View tabLeftView;

  private View tabRightView;

  @UiThread
  public TopicDetailFragment_ViewBinding(final TopicDetailFragment target, View source) {
    this.target = target;

    View view;
    target.list = Utils.findRequiredViewAsType(source, R.id.topic_detail_list, "field 'list'", PostRecyclerView.class);
    target.outerLayout = Utils.findRequiredViewAsType(source, R.id.topic_detail_outer_layout, "field 'outerLayout'", RelativeLayout.class);
    target.lineIndicatorLeft = Utils.findRequiredView(source, R.id.topic_detail_line_left, "field 'lineIndicatorLeft'");
    target.lineIndicatorRight = Utils.findRequiredView(source, R.id.topic_detail_line_right, "field 'lineIndicatorRight'");
    // The tab views are also kept here, so unbind can remove their listeners after the fragment's
    // fields have been cleared.
    view = Utils.findRequiredView(source, R.id.tab_left, "field 'tabLeft' and method 'onClick'");
    target.tabLeft = Utils.castView(view, R.id.tab_left, "field 'tabLeft'", TextView.class);
    tabLeftView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_right, "field 'tabRight' and method 'onClick'");
    target.tabRight = Utils.castView(view, R.id.tab_right, "field 'tabRight'", TextView.class);
    tabRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicDetailFragment target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.outerLayout = null;
    target.lineIndicatorLeft = null;
    target.lineIndicatorRight = null;
    target.tabLeft = null;
    target.tabRight = null;

    // Removing the listeners means the views no longer hold the captured fragment.
    tabLeftView.setOnClickListener(null);
    tabLeftView = null;
    tabRightView.setOnClickListener(null);
    tabRightView = null;
  }
}
