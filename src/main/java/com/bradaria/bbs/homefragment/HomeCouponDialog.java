/*
 * A DialogFragment that shows a coupon image with a cancel button. ButterKnife binds the views in
 * onCreateView, and clicks on both views are routed to onClick. onCreate reads the "toX" and "toY"
 * offsets from the arguments, so arguments must be set before the dialog is created. Tapping
 * cancel plays a 300 ms animation that moves, shrinks and fades the image toward those offsets,
 * and then dismisses. Tapping the image only records an event.
 */
package com.bradaria.bbs.homefragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import com.bradaria.bbs.R;
import com.bradaria.core.utils.EventTracker;
import com.tencent.stat.StatService;

public class HomeCouponDialog extends DialogFragment {

  ImageView imageView;
  Button btnCancel;
  /**
   * Both onAttach overloads store it, so the tracking calls in onCreate and onClick have a context
   * whichever overload the platform calls.
   */
  private Context context;

  /**
   * Translation end points for the dismiss animation, read from the arguments in onCreate.
   */
  private float targetX;
  private float targetY;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    this.context = activity;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
  }

  public void onClick(View view) {
    int id = view.getId();
    if (id == R.id.fragment_home_coupon_imageview) {
      EventTracker.track(context, "click_popupwindow", "homepage", -1);
    } else if (id == R.id.fragment_home_coupon_btn_cancel) {
      playDismissAnimation();
      EventTracker.track(context, "close_popupwindow", "homepage", -1);
    }
  }

  public void playDismissAnimation() {
    AnimatorSet animatorSet = new AnimatorSet();
    Animator animator = null;
    // 圆形揭示动画仅在 API 21 及以上可用
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // The reveal is centred on the image and shrinks its radius from half the height to 10 px.
      // For example, a 400 px tall image goes from a radius of 200 to 10.
      int cx = imageView.getWidth() / 2;
      int cy = imageView.getHeight() / 2;
      animator = ViewAnimationUtils.createCircularReveal(imageView, cx, cy, imageView.getHeight() / 2, 10);
    }
    // The two leading zeros make keyframes at 0, 0.5 and 1, so the image holds still for the first
    // half of the 300 ms and moves only in the second half.
    ObjectAnimator transXAnim = ObjectAnimator.ofFloat(imageView, "translationX", 0, 0, targetX);
    ObjectAnimator transYAnim = ObjectAnimator.ofFloat(imageView, "translationY", 0, 0, targetY);
    ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(imageView, "scaleX", 1.0f, 0.3f);
    ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(imageView, "scaleY", 1.0f, 0.3f);
    ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(imageView, "alpha", 1.0f, 0.0f);
    animatorSet.setDuration(300);
    // Below API 21 the set has neither the reveal nor alphaAnim, so the image moves and shrinks
    // without fading.
    if (animator != null) {
      animatorSet.playTogether(animator, transXAnim, transYAnim, scaleXAnim, scaleYAnim, alphaAnim);
    } else {
      animatorSet.playTogether(transXAnim, transYAnim, scaleXAnim, scaleYAnim);
    }
    // The image is hidden and the dialog dismissed only once every animator in the set has ended.
    animatorSet.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        imageView.setVisibility(View.GONE);
        dismiss();
      }
    });
    animatorSet.start();
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.dialog_home_coupon, container, false);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(STYLE_NORMAL, R.style.couponDialogTheme);
    Bundle bundle = getArguments();
    // getFloat gives 0 for a missing key, which leaves the image in place on that axis; a null
    // arguments bundle would throw here.
    targetX = bundle.getFloat("toX");
    targetY = bundle.getFloat("toY");
    // Relies on context, which onAttach sets before onCreate runs.
    StatService.trackCustomEvent(context, "homepage_coupon_popup");
  }
}
