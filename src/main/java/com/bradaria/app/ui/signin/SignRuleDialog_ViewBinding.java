/*
 * Connects SignRuleDialog's close view: the constructor finds it by id, stores it in signRuleClose
 * and routes debounced clicks to onViewClicked. unbind clears the field, the listener and both
 * held references, and may run only once.
 */
package com.bradaria.app.ui.signin;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradaria.ucapp.R;

public class SignRuleDialog_ViewBinding implements Unbinder {
  private SignRuleDialog target;

  private View sourceView;

  @UiThread
  public SignRuleDialog_ViewBinding(SignRuleDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the inflated layout; the description
    // string goes into that error message.
    view = Utils.findRequiredView(source, R.id.sign_rule_close, "field 'signRuleClose' and method 'onViewClicked'");
    target.signRuleClose = Utils.castView(view, R.id.sign_rule_close, "field 'signRuleClose'", TextView.class);
    sourceView = view;
    // The debouncing listener drops rapid repeat clicks so the dialog is not dismissed twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignRuleDialog target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signRuleClose = null;

    sourceView.setOnClickListener(null);
    sourceView = null;
  }
}
