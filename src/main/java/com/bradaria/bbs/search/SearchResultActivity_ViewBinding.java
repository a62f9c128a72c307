/*
 * Binds SearchResultActivity's header views and container by id, and routes clicks on the search
 * box and cancel views to its onViewClicked. Unbind clears the fields and detaches both listeners.
 */
package com.bradaria.bbs.search;

import android.view.View;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.bradaria.bbs.R;

public class SearchResultActivity_ViewBinding implements Unbinder {
  private SearchResultActivity target;

  /**
   * Clickable views are kept here so unbind can remove their listeners after the activity's fields
   * are cleared.
   */
  private View llSearchContentView;

  private View tvCancelView;

  @UiThread
  public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
    this.target = target;

    View view;
    target.tvSearchContent = Utils.findRequiredViewAsType(source, R.id.tv_search_content, "field 'tvSearchContent'", TextView.class);
    // The description names both the field and the method, so a missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.ll_search_content, "field 'llSearchContent' and method 'onViewClicked'");
    target.llSearchContent = Utils.castView(view, R.id.ll_search_content, "field 'llSearchContent'", LinearLayout.class);
    llSearchContentView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, which
    // stops a double tap from firing onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_act_search_result, "field 'tvCancelActSearchResult' and method 'onViewClicked'");
    target.tvCancelActSearchResult = Utils.castView(view, R.id.tv_cancel_act_search_result, "field 'tvCancelActSearchResult'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Not clickable, so it needs no stored reference.
    target.scrollContainer = Utils.findRequiredViewAsType(source, R.id.scroll_container, "field 'scrollContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultActivity target = this.target;
    // A second unbind throws rather than touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSearchContent = null;
    target.llSearchContent = null;
    target.tvCancelActSearchResult = null;
    target.scrollContainer = null;

    // Removing the listeners drops their references to the activity.
    llSearchContentView.setOnClickListener(null);
    llSearchContentView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
