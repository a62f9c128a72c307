/*
 * Shows a feed of posts in a pull-to-refresh list, with optional header views, a load-more footer,
 * a back-to-top button and a floating coupon button. onCreateView binds the views, builds the
 * adapter over the items list, creates the post loader and the coupon presenter, and only then
 * attaches the refresh, scroll and touch listeners, which use both. The public appendItems,
 * clearItems, setLoading, finishRefresh and footer methods let a caller such as the post loader,
 * which is built with this fragment, update the list, while the loading flag stops the scroll
 * listener from requesting more posts. Coupon data goes from the presenter into the adapter and
 * the animated button, and tapping the button opens a coupon dialog anchored beside it. Notice
 * counts refresh only while the page is both resumed and visible.
 */
package com.bradaria.bbs.homefragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bradaria.bbs.R;
import com.bradaria.bbs.PostActions;
import com.bradaria.bbs.PostAdapter;
import com.bradaria.bbs.PostListFooterView;
import com.bradaria.bbs.w.CouponPresenter;
import com.bradaria.bbs.feed.PostLayoutManager;
import com.bradaria.bbs.share.SunlandShareDialog;
import com.bradaria.core.HeaderViewImpl;
import com.bradaria.core.Navigator;
import com.bradaria.core.PostNavigator;
import com.bradaria.core.PostRecyclerView;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonCallback2;
import com.bradaria.core.greendao.entity.AlbumChild;
import com.bradaria.core.greendao.entity.CouponItemEntity;
import com.bradaria.core.greendao.entity.PostDetailEntity;
import com.bradaria.core.ui.base.BaseFragment;
import com.bradaria.core.ui.customView.LoadingDialog;
import com.bradaria.core.ui.gallery.GalleryListener;
import com.bradaria.core.ui.gallery.ImageGalleryActivity;
import com.bradaria.core.utils.AppState;
import com.bradaria.core.utils.DensityUtils;
import com.bradaria.core.utils.DialogUtils;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.core.utils.ShareUtils;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.router.messageservice.NoticeNotifyCountService;
import com.tencent.stat.StatService;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

@Route(path = "/bbs/homepage")
public class HomepageFragment extends BaseFragment
        implements PostActions,
        GalleryListener,
        CouponPresenter.CouponView {

    private static final String TAG = HomepageFragment.class.getSimpleName();
    /**
     * Created in onCreateView before initListeners, which adds this presenter's scroll listener to
     * the list.
     */
    private CouponPresenter presenter;

    /**
     * These three views are assigned when onCreateView binds the layout, and the binding sets them
     * back to null on unbind.
     */
    PostRecyclerView listView;
    Button backToTop;
    ImageButton btnCoupon;

    private PostAdapter adapter;
    private HomeCouponDialog couponDialog;
    private HomepagePostLoader homePresenter;
    private LoadingDialog dialog;
    /**
     * Item list handed to the adapter in initAdapter; appendItems and clearItems change it and
     * then notify the adapter.
     */
    private List<JSONObject> items = new ArrayList<>();
    private PostListFooterView footerView;
    private Context context;
    private HeaderViewImpl[] headerViews;
    private View.OnClickListener endClickListener;

    /**
     * Notice refresh requires both visibleToUser and resumed to be true.
     */
    private boolean visibleToUser;
    private boolean resumed;
    /**
     * True when the finger has moved down the screen since touch-down, which is the drag that
     * scrolls the list toward its top.
     */
    private boolean scrollingUp;
    private int lastTouchY = 0;
    private int touchSlop;
    private int screenHeight;
    /**
     * While true, the load-more listener requests nothing; setLoading is its only writer here.
     */
    private boolean loading = false;
    /**
     * Starts true, so showCouponButton does nothing until hideCouponButton has run once.
     */
    private boolean couponShown = true;
    /**
     * Zero means the slide distance has not been measured yet; hideCouponButton fills it in
     * lazily.
     */
    private float couponTranslationY = 0;
    private PostDetailEntity sharePost;

    /**
     * Filled in by the ARouter injector and may be null, which refreshNoticeCount checks before
     * use.
     */
    @Autowired
    NoticeNotifyCountService noticeService;

    public HomepageFragment() {
        new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击查看了通知
                EventTracker.track(context, "Enter_tongzhi", "homepage", -1);
                Navigator.openNotifications();
            }
        };
    }

    /**
     * Sets up the back-to-top behaviour: a touch listener records the drag direction, and a scroll
     * listener shows the button only far down the list while the user drags toward the top.
     */
    private void setupListeners() {
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        //回顶按钮
        listView.addScrollStateListener(new PostRecyclerView.ScrollStateCallback() {
            @Override
            public void onScrollStateChanged2(PostRecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE: {
                        if (backToTop.getVisibility() == View.VISIBLE) {
                            // When scrolling stops, the visible button hides after 3000
                            // ms. Nothing cancels earlier pending hides, and a later onScroll can
                            // show the button again.
                            backToTop.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    backToTop.setVisibility(View.GONE);
                                }
                            }, 3000);
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        });
        listView.addScrollListener(new PostRecyclerView.ScrollCallback() {
            @Override
            public void onScroll(PostRecyclerView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int scrollY) {
                // Example: with a 1920 px screen the button can appear only past scrollY 3840, and
                // then only while scrollingUp is true.
                if (scrollY > screenHeight * 2) {
                    if (scrollingUp) {
                        backToTop.setVisibility(View.VISIBLE);
                    } else {
                        backToTop.setVisibility(View.GONE);
                    }
                } else {
                    backToTop.setVisibility(View.GONE);
                }
            }
        });
        // This listener belongs to the coupon presenter, so the presenter must exist before
        // setupListeners runs.
        listView.addScrollListener(presenter.scrollListener);
        // Returning false leaves the event to the RecyclerView, so scrolling still works while
        // direction is tracked.
        listView.getRefreshableView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastTouchY = (int) event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // dY is measured from the touch-down point, not the previous move.
                        // Example: down at y 500, move to 540, slop 24 gives dY 40, so scrollingUp
                        // becomes true; moving back to 470 gives dY -30, so it becomes false.
                        int dY = (int) (event.getY() - lastTouchY);
                        if (Math.abs(dY) >= touchSlop) {
                            scrollingUp = dY > 0;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Requests the next page when fewer than five items remain below the visible window.
     */
    private void setupLoadMore() {
        listView.addScrollListener(new PostRecyclerView.ScrollCallback() {
            @Override
            public void onScroll(PostRecyclerView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int scrollY) {
                RecyclerView listView = view.getRefreshableView();
                if (listView == null) {
                    return;
                }
                RecyclerView.Adapter adapter = listView.getAdapter();
                // The adapter is read from the view on each scroll, so a list without a
                // PostAdapter never triggers a load.
                if (!(adapter instanceof PostAdapter)) {
                    return;
                }
                PostAdapter postAdapter = (PostAdapter) adapter;
                if (loading) {
                    return;
                }
                // Skips a list holding only headers and footers. Example: 2 headers plus 1 footer
                // with totalItemCount 3 means there are no posts yet.
                if (totalItemCount <= postAdapter.getHeaderCount() + postAdapter.getFooterCount()) {
                    return;
                }
                // Example: total 30, first visible 20, visible 6 gives remain 4, which is below 5,
                // so posts are requested.
                int remain = totalItemCount - firstVisibleItem - visibleItemCount;
                if (remain >= 5) {
                    return;
                }

                homePresenter.requestPosts();
            }
        });
    }

    /**
     * 获取是否是vip并且是否购买了当前课程
     */
    private void loadUserPackages() {
        // A guest user, or a fragment whose context has not been set in onAttach, makes no
        // request.
        if (context == null || UserUtils.isGuest(context)) {
            return;
        }
        RequestBuilder requestBuilder = HttpClient.newRequest();
        requestBuilder.url("mobile_uc/my_lesson/getUserPackages.action");
        requestBuilder.addParam("userId", (Object) UserUtils.getUserId(getContext()));
        // The callback writes only the course-owned flag, through a weak reference to the context.
        requestBuilder.build().execute(new UserCourseCallback(this));
    }

    private void setupHeaderPadding() {
        DensityUtils.dpToPx(context, 64f);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The flag is stored first because refreshNoticeIfVisible reads it on the next line.
        visibleToUser = isVisibleToUser;
        refreshNoticeIfVisible();
        String msg = "setUserVisibleHint: " + visibleToUser;
        if (!visibleToUser) {
            onPageHidden();
        } else {
            onPageShown();

            // The course check runs each time the page becomes visible.
            loadUserPackages();
        }
    }

    @Override
    public void showCouponList(List<CouponItemEntity> items) {
        // Coupons go into the adapter first, and then the coupon button is shown.
        adapter.setCoupons(items);
        btnCoupon.setVisibility(View.VISIBLE);
    }

    /**
     * Called from both setUserVisibleHint and onResume, so whichever of the two conditions becomes
     * true last triggers the refresh.
     */
    private void refreshNoticeIfVisible() {
        if (visibleToUser && resumed) {
            refreshNoticeCount();
        }
    }

    private void initListeners() {
        listView.setOnRefreshListener(homePresenter.refreshListener);
        setupListeners();
        setupLoadMore();
    }

    private void refreshNoticeCount() {
        if (noticeService != null) {
            noticeService.refreshCount();
        }
    }

    /**
     * Does nothing before onCreateView has built the adapter; otherwise the new items are added
     * after the existing ones.
     */
    public void appendItems(List<JSONObject> items) {
        if (adapter == null) {
            return;
        }
        this.items.addAll(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void hideCouponButton() {
        if (!couponShown) {
            return;
        }
        if (couponTranslationY == 0) {
            // Example: screen height 1920 and button top at 1700 give a 220 px slide, which moves
            // the button just past the bottom edge. A result of 0 would be measured again on the
            // next call.
            couponTranslationY = DensityUtils.getScreenHeight(context) - btnCoupon.getY();
        }
        // The view stays VISIBLE, so after the animation it sits at alpha 0, shifted down, until
        // showCouponButton reverses it.
        btnCoupon.setVisibility(View.VISIBLE);
        ObjectAnimator alphaAnimation = ObjectAnimator.ofFloat(btnCoupon, "alpha", 1f, 0f);
        ObjectAnimator slideAnimation = ObjectAnimator.ofFloat(btnCoupon, "translationY", 0f, couponTranslationY);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(300);
        animatorSet.playTogether(alphaAnimation, slideAnimation);
        animatorSet.start();
        couponShown = false;
    }

    @Override
    public void showCouponButton() {
        if (couponShown) {
            return;
        }
        btnCoupon.setVisibility(View.VISIBLE);
        ObjectAnimator alphaAnimation = ObjectAnimator.ofFloat(btnCoupon, "alpha", 0f, 1f);
        // Uses the distance cached by hideCouponButton, so the button returns from exactly where
        // it was hidden.
        ObjectAnimator slideAnimation = ObjectAnimator.ofFloat(btnCoupon, "translationY", couponTranslationY, 0f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(300);
        animatorSet.playTogether(alphaAnimation, slideAnimation);
        animatorSet.start();
        couponShown = true;
    }

    @Override
    public void onCouponsExhausted() {
        if (adapter != null) {
            // The adapter's coupon index goes back to its start once the presenter reports no
            // coupons remain.
            adapter.resetCouponIndex();
        }
    }

    /**
     * clearItems empties the list but keeps headers as they are; resetData also resets the
     * headers.
     */
    public void clearItems() {
        if (items != null) {
            items.clear();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCouponListChanged() {
        int couponWidth = btnCoupon.getWidth();
        int couponHeight = btnCoupon.getHeight();
        // Anchors the dialog left of and below the button's top-left corner. Example: x 900, y
        // 1600, width 120, height 120 gives toX 840 and toY 1660; odd sizes round down in the
        // integer halving.
        showCouponDialog(btnCoupon.getX() - couponWidth / 2, btnCoupon.getY() + couponHeight / 2);
    }

    public void initFooterAndLayout() {
        // The footer must exist before initAdapter, which adds it to the adapter.
        footerView = new PostListFooterView(getContext());
        RecyclerView.LayoutManager layoutManager = new PostLayoutManager(context);
        listView.getRefreshableView().setLayoutManager(layoutManager);
    }

    public void initAdapter() {
        AppState.currentTab = 3;

        // The adapter takes the items list, this fragment as its action listener, any header
        // views, and the footer.
        adapter = new PostAdapter(getContext(), "homepage");
        adapter.setExpanded(true);
        adapter.setItems(items);
        adapter.setActionListener(this);
        // Headers are added in array order, so setHeaderViews must be called before onCreateView
        // for them to appear.
        HeaderViewImpl[] headers = this.headerViews;
        if (headers != null) {
            for (HeaderViewImpl headerView : headers) {
                this.adapter.addHeader(headerView);
            }
        }

        // The footer is added after the headers, so it comes last in the list.
        adapter.addFooter(footerView);


        listView.getRefreshableView().setAdapter(adapter);
    }

    /**
     * Returns the context saved in onAttach, and null before onAttach runs.
     */
    public Context getContext() {
        return context;
    }

    @Override
    public void onAttach(@NonNull Context c) {
        // The context is stored before super.onAttach, so it is already set when the base class's
        // attach logic runs.
        this.context = c;
        super.onAttach(c);
    }

    @Override
    public void openPostDetail(int postId) {
        // The event is tracked even if the fragment is no longer added, but navigation happens
        // only while it is.
        StatService.trackCustomEvent(getContext(), "homepage_post");
        if (isAdded()) {
            PostNavigator.openPostDetail(postId);
        }
    }

    @Override
    public void openUserProfile(int userId) {
        Navigator.openUserProfile(userId);
        StatService.trackCustomEvent(getContext(), "homepage_post_avatar");
    }

    @Override
    public void openSection(int categoryId, int sectionId) {
        PostNavigator.openSection(categoryId, sectionId);
    }

    @Override
    public void onItemSelected(AlbumChild data) {

    }

    @Override
    public void onPositionChanged(int position) {

    }

    @Override
    public void onPostSelected(PostDetailEntity post) {
        if (!UserUtils.isLogin(getContext())) {
            DialogUtils.showLoginDialog(getContext());
            return;
        }
        if (post.getPraiseFlag() == 1) {
            homePresenter.praisePost(post.getPostMasterId(), -1, UserUtils.getIntUserId(getContext()));
        } else if (post.getPraiseFlag() == 0) {
            homePresenter.praisePost(post.getPostMasterId(), 1, UserUtils.getIntUserId(getContext()));
        }
    }

    //展示优惠券
    public void showCouponDialog(float toX, float toY) {
        // No dialog is shown for a fragment that is detached or whose activity is finishing.
        if (!isAdded()) {
            return;
        }
        if (getActivity() != null && getActivity().isFinishing()) {
            return;
        }
        FragmentTransaction ft;
        // A dialog from an earlier call is dismissed and added again with new anchor arguments;
        // otherwise it is created here once.
        if(couponDialog != null){
            couponDialog.dismiss();
        } else {
            couponDialog = new HomeCouponDialog();
        }
        Bundle bundle = new Bundle();
        bundle.putFloat("toX", toX);
        bundle.putFloat("toY", toY);
        couponDialog.setArguments(bundle);

        ft = getChildFragmentManager().beginTransaction();
        ft.add(couponDialog, HomepageFragment.class.getSimpleName());
        // Any exception from the commit is ignored, and the shown flag below is still written.
        try{
            ft.commitAllowingStateLoss();
        } catch (Exception e){
        }
        //记录已经弹出
        UserUtils.setCouponShown(context, true);
    }

    /**
     * Called through the bound click listeners on the back-to-top and coupon buttons.
     */
    public void onClick(View v) {
        int vId = v.getId();
        // 点击回顶
        if (vId == R.id.fragment_homepage_btn_backToTop) {
            EventTracker.track(context, "returntop", "homepage");
            backToTop.setVisibility(View.GONE);
            RecyclerView listView = this.listView.getRefreshableView();
            // The list jumps to the top first; the branch below then picks between an instant
            // scroll and a smooth scroll.
            listView.scrollToPosition(0);
            LinearLayoutManager layoutManager = (LinearLayoutManager) listView.getLayoutManager();
            if (layoutManager == null) {
                listView.smoothScrollToPosition(0);
            } else {
                int position = layoutManager.findFirstVisibleItemPosition();
                // Example: a first visible position of 35 means an instant jump, while 12 means a
                // smooth scroll, so long distances are not animated.
                if (position > 20) {
                    listView.scrollToPosition(0);
                } else {
                    listView.smoothScrollToPosition(0);
                }
            }
        }else if ((vId == R.id.fragment_homepage_btn_coupon)) {
            onCouponListChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound first because every later step uses listView, btnCoupon or backToTop.
        View view = inflater.inflate(R.layout.fragment_homepage, container, false);
        ButterKnife.bind(this, view);
        setupHeaderPadding();
        initFooterAndLayout();
        initAdapter();
        // Both presenters must be created before initListeners, which reads their refresh and
        // scroll listeners.
        homePresenter = new HomepagePostLoader(this);
        presenter = new CouponPresenter(this);
        initListeners();
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unregisters the coupon receiver that the presenter set up, and assumes onCreateView has
        // created the presenter.
        presenter.unregisterCouponReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (headerViews != null) {
            for (HeaderViewImpl view : headerViews) {
                // Each header view is told that the view hierarchy is going away.
                view.onDestroy();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // resumed is never set back to false, so after the first resume only visibility decides
        // whether notice counts refresh.
        resumed = true;
        refreshNoticeIfVisible();
        UserUtils.setCurrentPage(context, "homepage");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void finishRefresh() {
        // listView is null before binding and after unbind, so the refresh indicator is stopped
        // only while views exist.
        if (listView != null) {
            listView.onRefreshComplete();
        }
    }

    public void setLoading(boolean b) {
        loading = b;
    }

    public void resetData() {
        clearItems();
        // Each header view is reset after the item list has been cleared.
        if (headerViews != null) {
            for (HeaderViewImpl adapter : headerViews) {
                adapter.reset();
            }
        }
    }

    private void showShareDialog(final PostDetailEntity posts) {
        if (posts == null) {
            return;
        }
        // Stored so the dialog callback can report the share for this post.
        sharePost = posts;
        EventTracker.track(context, "Share", "homepage", posts.getPostMasterId());
        SunlandShareDialog.ShareDialogBuilder builder = new SunlandShareDialog.ShareDialogBuilder(this.context);
        builder.setPost(posts, new SunlandShareDialog.ShareActionCallback() {
            @Override
            public void onShareTargetSelected(int dialogCode) {
                int shareId = posts.getPostMasterId();
                // The share call runs for every code the dialog reports; only codes 2, 4 and 1
                // also track and report the share, each under its own label.
                ShareUtils.share(context, shareId);
                switch (dialogCode){
                    case 2: {
                        EventTracker.track(context, "Share weixin", "homepage", sharePost.getPostMasterId());
                        homePresenter.reportShare(sharePost.getPostMasterId(), 1, "Share_weixin");
                        StatService.trackCustomEvent(context, "bbs_postdetail_share_wechat");
                        break;
                    }
                    case 4: {
                        EventTracker.track(context, "Share friends", "homepage", sharePost.getPostMasterId());
                        homePresenter.reportShare(sharePost.getPostMasterId(), 1, "Share_friends");
                        StatService.trackCustomEvent(context, "bbs_postdetail_share_wxtimeline");
                        break;
                    }
                    case 1: {
                        EventTracker.track(context, "Share group", "homepage", sharePost.getPostMasterId());
                        homePresenter.reportShare(sharePost.getPostMasterId(), 1, "Share_group");
                        break;
                    }
                }
            }
        });
        SunlandShareDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onImageClick(ArrayList<String> images, int clickIndex) {
        // Without a list of images the gallery is not opened and no event is tracked.
        if(images == null){
            return;
        }
        Intent intent = ImageGalleryActivity.createIntent(getContext(), images, clickIndex);
        // The gallery starts only if createIntent returns an intent.
        if (intent != null) {
            startActivity(intent);
        }
        StatService.trackCustomEvent(getContext(), "homepage_post_togallery");
    }

    /**
     * These footer methods make the footer visible before changing its state, because it can start
     * out hidden.
     */
    public void showFooterLoading() {
        footerView.setVisibility(View.VISIBLE);
        footerView.showLoading();
    }

    public void showFooterEnd() {
        footerView.setVisibility(View.VISIBLE);
        footerView.setEnd("已展示完，去别处看看吧");
    }

    public void showFooterRetry() {
        // The retry listener is created once and reused; tapping it requests the next page again.
        if (endClickListener == null) {
            endClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    homePresenter.requestPosts();
                }
            };
        }
        footerView.setVisibility(View.VISIBLE);
        footerView.setClick(endClickListener);
    }

    /**
     * The headers must be set before onCreateView, because initAdapter reads them only once.
     */
    public void setHeaderViews(HeaderViewImpl... headers) {
        this.headerViews = headers;
    }

    @Override
    public void togglePraise(PostDetailEntity post) {
        // Opens the share dialog for the post.
        showShareDialog(post);
    }

    /**
     * Static, and holds only a weak reference to the context, so a pending request keeps neither
     * the fragment nor a strong hold on its context.
     */
    private static class UserCourseCallback extends JsonCallback2 {

        private WeakReference<Context> contextRef;

        public UserCourseCallback(HomepageFragment activity) {
            contextRef = new WeakReference<>(activity.context);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            UserUtils.setCourseOwned(contextRef.get(), false);
        }

        @Override
        public void onResponse(JSONObject response, int id) {
            String s = "vip课程" + " ------- >" + response;
            // The course counts as owned only when rs is 1 and isHavedCourse is "1". A null or
            // empty response, any other rs, a missing key or an error all store false.
            if (response != null && response.length() >= 1) {
                int rs = response.optInt("rs");
                if (rs == 1) {
                    String isHavedCourse = response.optString("isHavedCourse");//是否有该课程
                    if (isHavedCourse.equals("1")){
                        UserUtils.setCourseOwned(contextRef.get(), true);
                    }else {
                        UserUtils.setCourseOwned(contextRef.get(), false);
                    }
                }else {
                    UserUtils.setCourseOwned(contextRef.get(), false);
                }
            }else {
                UserUtils.setCourseOwned(contextRef.get(), false);
            }
        }
    }
}
