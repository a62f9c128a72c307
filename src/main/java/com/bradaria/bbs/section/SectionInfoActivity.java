/*
 * Shows one forum section's posts in a pull-to-refresh list, with a section header view and a
 * footer view around them. A SectionInfoPresenter fetches the album info, the header and the post
 * pages. The activity implements PostActions for taps on posts, shares, images, profiles and
 * sections. onCreate injects the ARouter extras, binds the views, creates the presenter, builds
 * the adapter and starts the first load. onStart registers the scroll and touch listeners that
 * drive the toolbar fade, the back-to-top button and paged loading.
 */
package com.bradaria.bbs.section;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bradaria.bbs.R;
import com.bradaria.bbs.PostActions;
import com.bradaria.bbs.PostAdapter;
import com.bradaria.bbs.PostListFooterView;
import com.bradaria.bbs.feed.PostLayoutManager;
import com.bradaria.bbs.share.SunlandShareDialog;
import com.bradaria.core.PostNavigator;
import com.bradaria.core.PostRecyclerView;
import com.bradaria.core.greendao.entity.AlbumChild;
import com.bradaria.core.greendao.entity.PostDetailEntity;
import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.core.ui.customView.SunlandLoadingDialog;
import com.bradaria.core.ui.gallery.GalleryListener;
import com.bradaria.core.ui.gallery.ImageGalleryActivity;
import com.bradaria.core.utils.DensityUtils;
import com.bradaria.core.utils.DialogUtils;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.core.utils.ShareUtils;
import com.bradaria.core.utils.UserUtils;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@Deprecated
public class SectionInfoActivity extends BaseActivity implements PostActions, GalleryListener, View.OnClickListener, SectionTagLayout.TagClickListener {
    Unbinder unbinder;

    @BindView(R.id.fragment_section_info_postListRecyclerView)
    PostRecyclerView listView;
    @BindView(R.id.ll_outter)
    LinearLayout layoutOutter;
    @BindView(R.id.fragment_section_info_btn_backToTop)
    Button btn2Top;

    @Autowired
    int albumId;
    /**
     * A value of 0 makes loadSection and onItemSelected treat the page as the parent album alone.
     * Any other value selects that child album.
     */
    @Autowired
    int childAlbumId;

    private SectionInfoHeaderView headerView;
    private PostListFooterView footerView;

    private SectionInfoPresenter sectionPresenter;
    private List<JSONObject> postList = new ArrayList<>();
    private PostAdapter postAdapter;
    private SunlandLoadingDialog loadingDialog;
    private PostDetailEntity selectedPost;
    /**
     * Stays 0 until initRefresh sets it to 125 dp. It is the scroll distance over which the
     * toolbar fades from clear to opaque.
     */
    private float headerHeight = 0;
    /**
     * Set when loadMore is requested. It is cleared only once the list's total item count differs
     * from loadMoreItemCount, the count recorded at that request.
     */
    private boolean isLoadingMore;
    private int loadMoreItemCount;
    /**
     * Written by the touch listener. It is true when the last drag past the touch slop moved the
     * finger downward (dy > 0), pulling the list back toward its top.
     */
    private boolean isScrollingDown;

    private int touchDownY;
    private int screenHeight;
    private int touchSlop;

    private View toolbarMain;
    private View toolbarDivider;
    private ImageView backButton;
    private ImageView writePostButton;
    private String sectionName;

    /**
     * Needs btn2Top and listView to be bound, and is called from onStart. The three listeners
     * share touchDownY, isScrollingDown and screenHeight.
     */
    private void initTouchListeners() {
        this.screenHeight = getResources().getDisplayMetrics().heightPixels;
        this.touchSlop = ViewConfiguration.get(this).getScaledTouchSlop();

        this.listView.addScrollStateListener(new PostRecyclerView.ScrollStateCallback() {
            @Override
            public void onScrollStateChanged2(PostRecyclerView view, int newState) {
                // When scrolling stops, a visible button is hidden 3 seconds later. The runnable
                // re-checks the view before using it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (btn2Top.getVisibility() == View.VISIBLE) {
                        btn2Top.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (btn2Top != null) {
                                    btn2Top.setVisibility(View.GONE);
                                }
                            }
                        }, 3000);
                    }
                }
            }
        });

        this.listView.addScrollListener(new PostRecyclerView.ScrollCallback() {
            @Override
            public void onScroll(PostRecyclerView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int scrollY) {
                // The button appears only past two screen heights and only while dragging back
                // toward the top. For example, with 1920 px screens scrollY must exceed 3840.
                if (scrollY > (screenHeight * 2)) {
                    if (isScrollingDown) {
                        btn2Top.setVisibility(View.VISIBLE);
                    } else {
                        btn2Top.setVisibility(View.GONE);
                    }
                } else {
                    btn2Top.setVisibility(View.GONE);
                }
            }
        });

        // Only records the gesture direction. Returning false leaves the event to the list's
        // normal scrolling.
        this.listView.getRefreshableView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchDownY = (int) event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // dy is measured from the ACTION_DOWN point, so the direction flips only
                        // after the finger passes touchSlop on the other side of that point.
                        int dy = (int) (event.getY() - touchDownY);
                        int distance = Math.abs(dy);
                        if (distance >= touchSlop) {
                            isScrollingDown = dy > 0;
                        }
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Requests the next page when fewer than 5 items remain below the visible window. For example,
     * with total 30, first 20 and visible 8 the offset is 2, so loadMore fires. The header and
     * footer alone never trigger it. If a page adds nothing, the count stays equal and no further
     * request is made.
     */
    private void initLoadMoreListener() {
        this.listView.addScrollListener(new PostRecyclerView.ScrollCallback() {
            @Override
            public void onScroll(PostRecyclerView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int scrollY) {
                // A change in item count means the pending page has arrived.
                if (isLoadingMore && totalItemCount != loadMoreItemCount) {
                    isLoadingMore = false;
                }
                if (!isLoadingMore && totalItemCount > postAdapter.getHeaderCount() + postAdapter.getFooterCount()) {
                    int offset = totalItemCount - firstVisibleItem - visibleItemCount;
                    if (offset < 5) {
                        sectionPresenter.loadMore();
                        isLoadingMore = true;
                        loadMoreItemCount = totalItemCount;
                    }
                }
            }
        });
    }

    /**
     * Above headerHeight the toolbar is opaque, with collapsed header and dark icons. At scrollY 0
     * or less it is clear, with expanded header and white icons. In between, alpha is scrollY /
     * headerHeight: with headerHeight 375 px and scrollY 150, alpha is 0.4.
     */
    private void initHeaderAlphaListener() {
        this.listView.addScrollListener(new PostRecyclerView.ScrollCallback() {
            @Override
            public void onScroll(PostRecyclerView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int scrollY) {
                if (scrollY > headerHeight) {
                    setHeaderAlpha(1);
                    headerView.showCollapsedStyle();
                    backButton.setImageResource(R.drawable.actionbar_button_back);
                    writePostButton.setImageResource(R.drawable.toolbar_bbs_drawable_write_post);
                } else if (scrollY <= 0) {
                    setHeaderAlpha(0);
                    headerView.showExpandedStyle();
                    backButton.setImageResource(R.drawable.actionbar_button_back_white);
                    writePostButton.setImageResource(R.drawable.toolbar_bbs_drawable_write_post_white);

                } else {
                    float alpha = scrollY / headerHeight;
                    setHeaderAlpha(alpha);
                    headerView.showExpandedStyle();
                    backButton.setImageResource(R.drawable.actionbar_button_back_white);
                    writePostButton.setImageResource(R.drawable.toolbar_bbs_drawable_write_post_white);
                }
            }
        });
    }

    /**
     * headerHeight is set here, before onStart registers the alpha listener that divides by it.
     * The first load starts right away.
     */
    private void initRefresh() {
        this.headerHeight = DensityUtils.dpToPx(this, 125.0F);
        listView.setOnRefreshListener(sectionPresenter.getRefreshListener());
        loadSection();
    }

    /**
     * Must run before initRefresh, because loadSection uses headerView and footerView. The adapter
     * is handed the activity's postList.
     */
    private void initAdapter() {
        this.headerView = new SectionInfoHeaderView(this);
        this.footerView = new PostListFooterView(this);
        this.postAdapter = new PostAdapter(this, "SectionInfoActivity");
        this.postAdapter.setHeaderView(headerView);
        this.postAdapter.setFooterView(footerView);
        this.postAdapter.setExpanded(true);
        this.postAdapter.setActionListener(this);
        this.postAdapter.setItems(postList);
        this.listView.setAdapter(this.postAdapter);
        this.listView.getRefreshableView().setLayoutManager(new PostLayoutManager(SectionInfoActivity.this));
    }

    private void initListeners() {
        this.btn2Top.setOnClickListener(this);
        initTouchListeners();
        initHeaderAlphaListener();
        initLoadMoreListener();
    }

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.toolbar_bbs_section_info;
    }

    /**
     * Caches the toolbar views that setHeaderAlpha and the alpha listener change. The back and
     * write buttons both go to onClick.
     */
    @Override
    protected void initToolbarViews() {
        super.initToolbarViews();
        toolbarMain = findViewById(R.id.toolbar_section_info_main);
        TextView tvTitle = (TextView) findViewById(R.id.toolbar_bbs_tv_title);
        toolbarDivider = findViewById(R.id.toolbar_section_info_divider);
        backButton = (ImageView) findViewById(R.id.toolbar_bbs_iv_back);
        writePostButton = (ImageView) findViewById(R.id.toolbar_bbs_btn_write_post);
        findViewById(R.id.toolbar_bbs_iv_back).setOnClickListener(this);
        findViewById(R.id.toolbar_bbs_btn_write_post).setOnClickListener(this);
    }

    /**
     * When offline, the header is told and the footer is hidden, and no request is made. The
     * loading dialog is shown before the presenter check. childAlbumId 0 asks for the parent
     * album's info, otherwise the child album's. Header and posts are always requested with both
     * ids.
     */
    public void loadSection() {
        boolean isValid = isNetworkAvailable();
        headerView.setNetworkAvailable(isValid);
        if (!isValid) {
            footerView.setVisibility(View.GONE);
            return;
        }
        footerView.setVisibility(View.VISIBLE);
        showLoading();
        if (sectionPresenter == null) {
            return;
        }
        if (childAlbumId == 0) {
            sectionPresenter.requestAlbumInfo(albumId);
        } else {
            sectionPresenter.requestChildAlbumInfo(childAlbumId);
        }
        sectionPresenter.requestSectionHeader(albumId, childAlbumId);
        sectionPresenter.updateSection(albumId, childAlbumId);
    }

    /**
     * Anonymous users get the login dialog instead. Request code 1000 makes onActivityResult
     * refresh the list when the editor returns RESULT_OK.
     */
    public void writePost() {
        EventTracker.trackEvent(SectionInfoActivity.this, "posting", "bbs_section_homepage");
        StatService.trackCustomEvent(SectionInfoActivity.this,"bbs-section-write");
        if (!UserUtils.isLoggedIn(this)) {
            DialogUtils.showLoginDialog(SectionInfoActivity.this);
            return;
        }
        PostNavigator.buildWritePost(albumId, childAlbumId, sectionName, "", "").navigation(SectionInfoActivity.this, 1000);
    }

    /**
     * 标签被点击
     */
    @Override
    public void onTagClick(String tag) {
        EventTracker.trackEventWithId(SectionInfoActivity.this, "click_postlabel", "bbs_section_homepage", childAlbumId);
    }

    /**
     * Code 1000 is shared by the post editor and by the post detail opened from openPostDetail and
     * onPositionChanged. A RESULT_OK from any of them refreshes through the presenter.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000) {
            if (resultCode == RESULT_OK) {
                if (sectionPresenter != null) {
                    sectionPresenter.refresh();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.toolbar_bbs_iv_back) {
            SectionInfoActivity.this.onBackPressed();
        } else if (id == R.id.toolbar_bbs_btn_write_post) {
            writePost();
        } else if (id == R.id.fragment_section_info_btn_backToTop) {
            StatService.trackCustomEvent(this, "bbs_section_backtotop");
            EventTracker.trackEvent(this, "returntop", "bbs_section_homepage");
            btn2Top.setVisibility(View.GONE);
            // Jumps to the first position without animation, and hides the button first so it
            // doesn't linger during the jump.
            listView.getRefreshableView().scrollToPosition(0);
        }
    }

    /**
     * ARouter injection runs before the presenter and loadSection, so albumId and childAlbumId
     * already hold the Intent extras. ButterKnife must bind listView before initAdapter uses it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.fragment_section_info);
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        ButterKnife.bind(this);
        sectionPresenter = new SectionInfoPresenter(this);
        initAdapter();
        initRefresh();
        StatService.trackCustomEvent(SectionInfoActivity.this, "SectionInfoActivity", "");
    }

    /**
     * The presenter is detached and dropped. After that, the null checks in loadSection,
     * onActivityResult and onItemSelected make those calls do nothing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (postList != null) {
            postList.clear();
        }
        postList = null;
        if (sectionPresenter != null) {
            sectionPresenter.detach();
        }
        sectionPresenter = null;
        postAdapter = null;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshToolbarState();
        UserUtils.trackPage(this, "bbs_section_homepage");
    }

    /**
     * Listeners are attached here, after onCreate has built the adapter, header and toolbar views
     * that the callbacks use.
     */
    @Override
    public void onStart() {
        super.onStart();
        initListeners();
    }

    /**
     * A null post is ignored. Every selected target first records the share. Types 1, 2 and 4 also
     * log their own event and report the share to the presenter with their own label; any other
     * type is only recorded.
     */
    private void showShareDialog(PostDetailEntity post) {
        if (post == null) {
            return;
        }
        selectedPost = post;
        final int postMasterId = selectedPost.getPostMasterId();
        EventTracker.trackEventWithId(SectionInfoActivity.this, "Share", "Post detail", postMasterId);
        SunlandShareDialog.ShareDialogBuilder dialogBuilder = new SunlandShareDialog.ShareDialogBuilder(this);
        dialogBuilder.setPost(post, new SunlandShareDialog.ShareActionCallback() {
            @Override
            public void onShareTargetSelected(int type) {
                ShareUtils.recordShare(SectionInfoActivity.this, postMasterId);
                switch (type) {
                    case 1:
                        EventTracker.trackEventWithId(SectionInfoActivity.this, "Share group", "Post detail", postMasterId);
                        sectionPresenter.reportShare(postMasterId, 1, "Share_group");
                        break;
                    case 2:
                        EventTracker.trackEventWithId(SectionInfoActivity.this, "Share weixin", "Post detail", postMasterId);
                        sectionPresenter.reportShare(postMasterId, 1, "Share_weixin");
                        StatService.trackCustomEvent(SectionInfoActivity.this,"bbs_postdetail_share_wechat");
                        break;
                    case 4:
                        EventTracker.trackEventWithId(SectionInfoActivity.this, "Share friends", "Post detail", postMasterId);
                        sectionPresenter.reportShare(postMasterId, 1, "Share_friends");
                        StatService.trackCustomEvent(SectionInfoActivity.this,"bbs_postdetail_share_wxtimeline");
                        break;
                }
            }
        });
        dialogBuilder.create().show();
    }

    @Override
    public void openPostDetail(int postMasterId) {
        ARouter.getInstance().build("/bbs/postdetail")
                .withInt("postMasterId", postMasterId)
                .navigation(this, 1000);
        StatService.trackCustomEvent(this,"bbs_topostdetail");
    }

    /**
     * The position argument is sent as the postMasterId extra, with the same request code 1000 as
     * openPostDetail.
     */
    @Override
    public void onPositionChanged(int position) {
        ARouter.getInstance().build("/bbs/postdetail")
                .withInt("postMasterId", position)
                .navigation(this, 1000);
        StatService.trackCustomEvent(this,"bbs_up");
    }

    /**
     * Expects alpha in 0..1. It turns alpha into two hex digits and puts them in front of the
     * white toolbar color and the light gray divider color. For example, 0.4 gives 102, which is
     * "66", giving "#66FFFFFF". 1 gives "ff".
     */
    public void setHeaderAlpha(float alpha) {
        float floatAlpha = alpha * 255;
        String hexString;

        // Values below 16 give a single hex digit, so a leading 0 is added. For example, 0.04
        // gives 10, which is "a", padded to "0a". Without it the string would have 7 digits, which
        // Color.parseColor rejects.
        if (floatAlpha < 0x10) {
            hexString = "0" + Integer.toHexString((int) floatAlpha);
        } else {
            hexString = Integer.toHexString((int) floatAlpha);
        }
        String hexColor = "#" + hexString + "FFFFFF";
        toolbarMain.setBackgroundColor(Color.parseColor(hexColor));
        hexColor = "#" + hexString + "DDDDDD";
        toolbarDivider.setBackgroundColor(Color.parseColor(hexColor));
    }

    /**
     * 当标签被选中, 这个方法会被调用
     *
     * @param label 记录了albumId和childAlbumId等信息
     */
    @Override
    public void onItemSelected(AlbumChild label) {
        if (sectionPresenter == null) {
            return;
        }
        if (postList == null) {
            postList = new ArrayList<>();
        } else {
            postList.clear();
        }
        postAdapter.notifyDataSetChanged();

        if (label == null || label.getAlbumChildId() == 0) {
            sectionPresenter.requestAlbumPosts(label == null ? 0 : label.getAlbumParentId(), 0, "");
        } else {
            sectionPresenter.requestChildAlbumPosts(label.getAlbumChildId(),  "");
        }

        if (label == null || label.getAlbumChildId() == 0) {
            this.albumId = label == null ? 0 : label.getAlbumParentId();
            this.childAlbumId = 0;
            sectionPresenter.updateSection(this.albumId, this.childAlbumId);
            sectionPresenter.requestAlbumInfo(this.albumId);
            EventTracker.trackEventWithId(SectionInfoActivity.this, "click_fathersection", "bbs_section_homepage", albumId);
        } else {
            this.childAlbumId = label.getAlbumChildId();
            sectionPresenter.updateSection(this.albumId, this.childAlbumId);
            sectionPresenter.requestChildAlbumInfo(this.childAlbumId);
            EventTracker.trackEventWithId(SectionInfoActivity.this, "click_childsection", "bbs_section_homepage", childAlbumId);
        }
        StatService.trackCustomEvent(this,"bbs-section-changesection");
    }

    /**
     * Opens the share dialog for the post.
     */
    @Override
    public void togglePraise(PostDetailEntity postDetailEntity) {
        showShareDialog(postDetailEntity);
    }

    /**
     * 点击了图片
     *
     * @param images 完整的图片List
     */
    @Override
    public void onImagesClick(ArrayList<String> images, int position) {
        if (images == null) {
            return;
        }

        Intent intent = ImageGalleryActivity.createIntent(SectionInfoActivity.this, images, position);
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * One dialog is created lazily and reused. A call while it is already showing does nothing.
     */
    @Override
    public void showLoading() {
        if (this.loadingDialog != null && loadingDialog.isShowing()) {
            return;
        }

        if (this.loadingDialog == null) {
            this.loadingDialog = new SunlandLoadingDialog(SectionInfoActivity.this);
        }
        loadingDialog.show();
    }

    @Override
    public void openUserProfile(int userId) {
        ARouter.getInstance().build("/bbs/user")
                .withInt("otherUserId", userId)
                .navigation();
        StatService.trackCustomEvent(this,"bbs_avatar");
    }

    @Override
    public void openSection(int albumId, int childAlbumId) {
        ARouter.getInstance().build("/bbs/section")
                .withInt("albumId", albumId)
                .withInt("childAlbumId", childAlbumId)
                .navigation();
    }

    /**
     * Needs a logged-in user. A praiseFlag of 1 sends -1 and a flag of 0 sends 1, each with the
     * current user id. Any other flag sends nothing.
     */
    @Override
    public void onPostSelected(PostDetailEntity postMaster) {
        if (!UserUtils.isLoggedIn(SectionInfoActivity.this)) {
            DialogUtils.showLoginDialog(SectionInfoActivity.this);
            return;
        }
        if (postMaster.getPraiseFlag() == 1) {
            sectionPresenter.praisePost(postMaster.getPostMasterId(), -1, UserUtils.getUserId(SectionInfoActivity.this));
        } else if (postMaster.getPraiseFlag() == 0) {
            sectionPresenter.praisePost(postMaster.getPostMasterId(), 1, UserUtils.getUserId(SectionInfoActivity.this));
        }
    }
}
