/*
 * A post feed screen that binds a ListViewModel to a refreshable post list and works with a
 * CouponPresenter to show, hide and animate a coupon button and dialog. onCreate injects route
 * arguments, onCreateView builds the binding, view model and presenter, onStart attaches scroll
 * and touch listeners, and onDestroyView releases the binding and presenter. The touch listener
 * records the finger's direction, and the scroll callback combines it with a scroll value to set
 * the view model's flag. The flag is cleared 3 seconds after scrolling stops, or at once when
 * returning to top.
 */
package com.bradaria.bbs;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.appbar.AppBarLayout;
import com.bradaria.bbs.binding.FragmentPostlistBinding;
import com.bradaria.bbs.feed.PostLayoutManager;
import com.bradaria.bbs.homefragment.HomeCouponDialog;
import com.bradaria.bbs.w.CouponPresenter;
import com.bradaria.bbs.w.ListViewModel;
import com.bradaria.core.PostRecyclerView;
import com.bradaria.core.greendao.entity.CouponItemEntity;
import com.bradaria.core.ui.base.BaseFragment;
import com.bradaria.core.utils.DensityUtils;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.core.utils.UserUtils;

import java.util.List;

@Route(path = "/bbs/postlist")
@Deprecated
public class PostlistFragment extends BaseFragment implements CouponPresenter.CouponView {

  /**
   * Set in onAttach and used for resources, view configuration, tracking and the view model.
   */
  private Context context;
  @Autowired String postType;
  private FragmentPostlistBinding binding;

  private ListViewModel feedAdapter;

  /**
   * True when the last move beyond touch slop had a positive y delta, that is, the finger moved
   * down the screen.
   */
  private boolean isScrollingUp;

  private int touchSlop;

  /**
   * Y of the last ACTION_DOWN; each move is measured from this point, not from the previous move.
   */
  private int lastTouchY = 0;
  private int screenHeight;
  private boolean headerShown = true;
  /**
   * The distance the button slides when hidden, measured on the first hide and reused when showing
   * it again.
   */
  private float hideDistance = 0f;
  private HomeCouponDialog couponDialog;
  private CouponPresenter presenter;

  private void setupListeners() {
    PostRecyclerView postList = binding.postList;

    final ViewConfiguration configuration = ViewConfiguration.get(context);
    touchSlop = configuration.getScaledTouchSlop();
    screenHeight = context.getResources().getDisplayMetrics().heightPixels;
    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    postList.addScrollStateListener(new PostRecyclerView.ScrollStateCallback() {
      @Override public void onScrollStateChanged2(PostRecyclerView view, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          if (feedAdapter.state.flag.get()) {
            // Clears the flag after 3 seconds, even if a scroll has set it again within that time.
            postList.postDelayed(new Runnable() {
              @Override public void run() {
                feedAdapter.state.flag.set(false);
              }
            }, 3000);
          }
        }
      }
    });
    postList.addScrollListener(new PostRecyclerView.ScrollCallback() {

      @Override public void onScroll(PostRecyclerView view, int dx, int dy, int oldState,
          int newState) {
        // Raises the flag only past twice the screen height and while the last finger move was
        // downward; on a 2000-pixel screen the value must exceed 4000.
        if (newState > screenHeight * 2) {
          if (isScrollingUp) {
            feedAdapter.state.flag.set(true);
          } else {
            feedAdapter.state.flag.set(false);
          }
        } else {
          feedAdapter.state.flag.set(false);
        }
      }
    });
    // Returns false so the list still receives the touch; this listener only records direction.
    postList.getRefreshableView().setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
          case MotionEvent.ACTION_DOWN:
            lastTouchY = (int) event.getY();
            break;
          case MotionEvent.ACTION_MOVE:
            int deltaY = (int) (event.getY() - lastTouchY);
            // Moves shorter than touch slop keep the previous direction, so small jitters do not
            // flip it.
            if (Math.abs(deltaY) >= touchSlop) {
              isScrollingUp = deltaY > 0;
            }
            break;
          default:
            break;
        }
        return false;
      }
    });
  }

  private void setupLoadMoreListener() {
    binding.postList.addScrollListener(presenter.scrollListener);
  }

  private void setupViews() {
    setupListeners();
    setupLoadMoreListener();
  }

  @Override public void hideCouponButton() {
    if (!headerShown) {
      return;
    }
    // Measured once, from the button's y to the screen bottom: a 1920 screen with the button at y
    // 1700 slides it 220 pixels down while it fades out.
    if (hideDistance == 0f) {
      hideDistance = DensityUtils.getScreenHeight(context) - binding.topButton.getY();
    }
    presenter.hasCoupons.set(true);
    ObjectAnimator alpha = ObjectAnimator.ofFloat(binding.topButton, "alpha", 1f, 0f);
    ObjectAnimator translationY =
        ObjectAnimator.ofFloat(binding.topButton, "translationY", 0f, hideDistance);
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.setDuration(300);
    animatorSet.playTogether(alpha, translationY);
    animatorSet.start();
    // headerShown makes repeated hide or show calls skip the animation while the button is already
    // in that state.
    headerShown = false;
  }

  @Override public void showCouponButton() {
    if (headerShown) {
      return;
    }
    presenter.hasCoupons.set(true);
    ObjectAnimator alpha = ObjectAnimator.ofFloat(binding.topButton, "alpha", 0f, 1f);
    ObjectAnimator translationY =
        ObjectAnimator.ofFloat(binding.topButton, "translationY", hideDistance, 0f);
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.setDuration(300);
    animatorSet.playTogether(alpha, translationY);
    animatorSet.start();
    headerShown = true;
  }

  @Override public void onCouponsExhausted() {
    feedAdapter.clearCoupons();
  }

  @Override public void onCouponListChanged() {
    View couponBtn = binding.topButton;
    // Anchors the dialog at half a width left of the button's x and half a height below its y.
    int width = couponBtn.getWidth();
    int height = couponBtn.getHeight();
    showCouponDialog(couponBtn.getX() - width / 2, couponBtn.getY() + height / 2);
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Fills postType from the arguments Bundle, so it must run before postType is read.
    ARouter.getInstance().inject(this);
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    binding = FragmentPostlistBinding.inflate(inflater, container, false);
    // The view model depends on the child fragment manager and is rebuilt with each new view.
    feedAdapter = new ListViewModel(context, getChildFragmentManager());
    presenter = new CouponPresenter(this);
    binding.setViewModel(feedAdapter);
    binding.setFragment(this);
    binding.postList.getRefreshableView().setLayoutManager(new PostLayoutManager(context));

    return binding.getRoot();
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    binding.unbind();
    presenter.unregisterCouponReceiver();
    // Nulled so the destroyed view is not held; methods that use binding or presenter must not run
    // after this.
    binding = null;
    presenter = null;
  }

  @Override public void onStart() {
    super.onStart();
    // Runs on every start and depends on the binding and presenter created in onCreateView.
    setupViews();
  }

  @Override public void showCouponList(List<CouponItemEntity> list) {
    feedAdapter.setCoupons(list);
  }

  /**
   * 展示领取按钮钮动效
   */
  public void showCouponDialog(float toX, float toY) {
    // Skips when the host activity is finishing; a null activity passes this check.
    if (getActivity() != null && getActivity().isFinishing()) {
      return;
    }
    // Keeps one dialog instance, dismissing it first if it exists, then adds it again with the new
    // target coordinates.
    if (couponDialog != null) {
      couponDialog.dismiss();
    } else {
      couponDialog = new HomeCouponDialog();
    }
    Bundle bundle = new Bundle();
    bundle.putFloat("toX", toX);
    bundle.putFloat("toY", toY);
    couponDialog.setArguments(bundle);
    FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
    fragmentTransaction.add(couponDialog, PostlistFragment.class.getSimpleName());
    try {
      // A state-loss commit allows this after onSaveInstanceState; any exception is ignored, and
      // the shown flag below is still recorded.
      fragmentTransaction.commitAllowingStateLoss();
    } catch (Exception ignored) {
    }
    UserUtils.setCouponDialogShown(context, true);
  }

  //返回顶部
  public void onBackToTop(View view) {
    // Clears the flag, jumps to the first item, and expands an app bar found by tag in the window.
    // A missing activity or app bar only logs the exception.
    EventTracker.trackEvent(context, "returntop", "homepage");
    feedAdapter.state.flag.set(false);
    binding.postList.getRefreshableView().scrollToPosition(0);
    try {
      AppBarLayout appBarLayout = getActivity().getWindow().getDecorView().findViewWithTag("appBarLayout");
      appBarLayout.setExpanded(true);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

}
