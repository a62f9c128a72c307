/*
 * Wires FillUpAddressActivity's views and click handling from a root view using ButterKnife
 * helpers, and undoes that wiring later. The constructor looks up eight text and edit views plus
 * the confirm button and stores them in the activity's fields. It points both the confirm and
 * dialog buttons at the activity's single onClick, so that method must tell them apart by the
 * clicked view. The two button views are kept here so unbind can detach their listeners, and
 * unbind must run at most once.
 */
package com.bradaria.app.ui.main;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradaria.ucapp.R;

public class FillUpAddressActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind nulls it so that a second call is detected.
   */
  private FillUpAddressActivity target;

  private View confirmBtnView;

  private View dialogBtnView;

  @UiThread
  public FillUpAddressActivity_ViewBinding(final FillUpAddressActivity target, View source) {
    this.target = target;

    View view;
    target.tvGiftName = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'tvGiftName'", TextView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvCourseNum = Utils.findRequiredViewAsType(source, R.id.tv_course_number, "field 'tvCourseNum'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_receive_name, "field 'etName'", EditText.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_Address, "field 'etAddress'", EditText.class);
    target.etArea = Utils.findRequiredViewAsType(source, R.id.et_area, "field 'etArea'", EditText.class);
    target.textDialogTips = Utils.findRequiredViewAsType(source, R.id.textDialogTips, "field 'textDialogTips'", TextView.class);
    // Required lookups throw if the id is absent from source, and the message names the field or
    // method. A layout missing any of these ids therefore fails here rather than at first use.
    view = Utils.findRequiredView(source, R.id.confirmBtn, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.confirmBtn, "field 'btnSubmit'", Button.class);
    confirmBtnView = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier one is still being
    // handled, so rapid taps reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialogBtn, "method 'onClick'");
    dialogBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FillUpAddressActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGiftName = null;
    target.tvCourseName = null;
    target.tvCourseNum = null;
    target.etName = null;
    target.tvUserPhone = null;
    target.etAddress = null;
    target.etArea = null;
    target.textDialogTips = null;
    target.btnSubmit = null;

    // Listeners are removed so the button views no longer reference the activity through the
    // anonymous classes.
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
    dialogBtnView.setOnClickListener(null);
    dialogBtnView = null;
  }
}
