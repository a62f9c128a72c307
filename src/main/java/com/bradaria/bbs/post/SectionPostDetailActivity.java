/*
 * Shows one forum post, chosen by the injected postMasterId, as a list whose header holds the post
 * and whose rows are either replies or likes. A bottom bar lets the user reply with text, emoji,
 * @-mentions and one image. onCreate builds the presenter, binds and wires the views, injects the
 * intent extras and then starts the loads. Results come back through the public callback methods,
 * which switch the adapter mode, the footer text and the visible layouts. onlyPoster and
 * reverseSort are copied onto postDetail whenever either changes, and the keyboard, emoji and
 * more-panel flags are reconciled in onGlobalLayout.
 */
package com.bradaria.bbs.post;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.bradaria.bbs.EditLayout;
import com.bradaria.bbs.EmojiClickListener;
import com.bradaria.bbs.KeyBoardEdittext;
import com.bradaria.bbs.KeyboardEmojiPager;
import com.bradaria.bbs.PostListCallback;
import com.bradaria.bbs.PostListFooterView;
import com.bradaria.bbs.R;
import com.bradaria.bbs.MiscRes;
import com.bradaria.bbs.send.RemindingSeeActivity;
import com.bradaria.bbs.send.SectionAddImageView;
import com.bradaria.bbs.share.SunlandShareDialog;
import com.bradaria.core.Navigator;
import com.bradaria.core.PostListView;
import com.bradaria.core.api.ApiUrls;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.StringResponseCallback;
import com.bradaria.core.greendao.entity.PostDetailEntity;
import com.bradaria.core.greendao.entity.TopicReply;
import com.bradaria.core.greendao.entity.LessonDetail;
import com.bradaria.core.greendao.entity.TypedEntry;
import com.bradaria.core.greendao.entity.Post;
import com.bradaria.core.span.at.AtUserEntity;
import com.bradaria.core.ui.SunlandNoNetworkLayout;
import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.core.ui.customView.SunlandLoadingDialog;
import com.bradaria.core.ui.customView.SelectDialogViewModel;
import com.bradaria.core.ui.customView.viewpagerindicator.CirclePageIndicator;
import com.bradaria.core.ui.gallery.ImageGalleryActivity;
import com.bradaria.core.ui.gallery.GalleryListener;
import com.bradaria.core.ui.GalleryImageLoader;
import com.bradaria.core.utils.BaseDialog;
import com.bradaria.core.utils.CollectionUtils;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.core.utils.ShareUtils;
import com.bradaria.core.utils.ExecutorProvider;
import com.bradaria.core.utils.AppState;
import com.bradaria.core.utils.DialogUtils;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.core.utils.DensityUtils;
import com.bradaria.core.utils.image.ImageSizeUtils;
import com.bradaria.core.utils.slog.SlogUserActionStatisticUtil;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import okhttp3.Call;

import org.json.JSONArray;

/**
 * 帖子详情
 */
@Route(path = "/bbs/postdetail")
public class SectionPostDetailActivity extends BaseActivity implements View.OnClickListener,
        ViewTreeObserver.OnGlobalLayoutListener, PostDetailCallback, GalleryListener, PostListCallback,
        PostMoreDialog.Listener {
    /**
     * Rejects reply text that contains a bracketed token made of "[X", two to eight characters,
     * then "M]". For example "[Xab12M]" matches, while "[XaM]" (one character between) does not.
     * find() is used, so the token may sit anywhere in the text.
     */
    private static final Pattern FORBIDDEN_PATTERN = Pattern.compile("\\[X.{2,8}M\\]");

    private PostListFooterView footerView;
    /**
     * Pull-to-refresh wrapper; getRefreshableView gives the inner ListView whose header, footer
     * and position calls are used throughout.
     */
    PostListView listView;
    private SectionPostDetailHeaderView headerView;
    private PostDetailPresenter presenter;
    private SectionPostDetailAdapter adapter;
    private TextView titleView;
    private ImageView backButton;
    private ImageView moreButton;
    /**
     * The author row inside the header; its on-screen position decides in updateHeaderState
     * whether the toolbar shows the title or the author.
     */
    private View userLayout;
    /**
     * Set when the scroll listener asks for the next reply page, so no second request goes out
     * while one is pending. Cleared by onRepliesEnd, showFooterEnd and resetOnlyPoster. Praise
     * mode uses presenter.loadingLikes instead.
     */
    private boolean loadingMore = false;
    /**
     * Platform minimum drag distance; smaller finger movements leave scrollingUp unchanged.
     */
    private int touchSlop;
    /**
     * True after a drag with the finger moving down the screen (dy > 0), which moves the list
     * toward its top; only then can the back-to-top button appear.
     */
    private boolean scrollingUp;
    private int screenHeight;
    /**
     * Set only on ACTION_DOWN, so each move is measured from where the touch began, not from the
     * previous move event.
     */
    private int lastTouchY = 0;
    /**
     * Both flags go into every loadComments call and are copied onto postDetail so the header can
     * reflect them.
     */
    private boolean onlyPoster = false;
    private boolean reverseSort = false;
    Unbinder unbinder;
    EditLayout editLayout;
    /**
     * Filled from the intent by the generated injector in onCreate; it keeps its previous value, 0
     * here, when the extra is missing.
     */
    @Autowired
    int postMasterId;
    @Autowired(name = "needSwitchToPraise")
    boolean needSwitchToPraise;
    /**
     * Single slot shared by the delete confirmation and the upload progress dialog; code that
     * opens one first dismisses whatever is showing, and the send callbacks dismiss it.
     */
    private Dialog dialog;
    /**
     * Null until onPostLoaded runs with headerView set. Handlers such as onCollectClick,
     * toggleSortOrder and showCancelFollowDialog read it without a check, so they need the post to
     * be loaded first.
     */
    private PostDetailEntity postDetail;

    @Override
    protected int getToolbarLayoutId() {
        return R.layout.toolbar_section_post_detail;
    }

    /**
     * super.initActionBar runs only after the toolbar views have been found and given their click
     * listeners.
     */
    @Override
    protected void initActionBar(View root) {
        titleView = root.findViewById(R.id.toolbar_bbs_tv_title);
        setTitleText("帖子详情");
        backButton = root.findViewById(R.id.toolbar_bbs_iv_back);
        backButton.setOnClickListener(this);
        moreButton = root.findViewById(R.id.toolbar_bbs_more_operations);
        moreButton.setOnClickListener(this);
        super.initActionBar(root);
    }

    /**
     * Posts the change to the UI thread, so it may be called from any thread once initActionBar
     * has found titleView.
     */
    private void setTitleText(String title) {
        runOnUiThread(() -> titleView.setText(title));
    }

    /**
     * The presenter exists before any view work. initViews must run before inject so the header
     * and list exist, and inject must run before initData because every load uses postMasterId.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        SlogUserActionStatisticUtil.logAction(this, "click_post_master");
        presenter = new PostDetailPresenter(this);
        setContentView(R.layout.fragment_section_post_detail);
        super.onCreate(savedInstanceState);
        initViews();
        ARouter.getInstance().inject(this);
        bindListeners();
        initData();

    }

    /**
     * Fires four independent requests for the replies, the post status, the post body and the
     * likes. This method does not order their responses, so each callback must cope with arriving
     * first.
     */
    private void initData() {
        presenter.loadComments(postMasterId, onlyPoster, reverseSort, false);
        presenter.requestPostStatus(postMasterId);
        presenter.loadPostDetail(postMasterId);
        presenter.loadLikes(postMasterId);

        onSetupDone();

        // Only the header's indicator is set here; the adapter's mode is changed by onLikesLoaded
        // and onCommentsLoaded.
        if (needSwitchToPraise) {
            headerView.setIndicatorUi(1);
        }
    }

    /**
     * Everything after bind reads the view fields directly, so they must be set by then. The
     * header and footer are added before setAdapter. The image stub is inflated here because
     * bindListeners attaches a listener to addImageView, which exists only after inflation.
     */
    private void initViews() {
        unbinder = ButterKnife.bind(this);
        headerView = new SectionPostDetailHeaderView(this);
        headerView.setTitleTvFocus(tTvFocus);
        headerView.setKeyboardPraise(ivPraise);
        headerView.setHandleClick(this);
        headerView.setImageHandleClick(this);
        listView.getRefreshableView().addHeaderView(headerView);
        footerView = new PostListFooterView(this);
        listView.getRefreshableView().addFooterView(footerView);
        adapter = presenter.getAdapter();
        listView.setAdapter(adapter);

        viewStubImage.inflate();
        moreLayout = findViewById(R.id.viewstub_section_post_editlayout_rl_more);
        imageLayout = findViewById(R.id.viewstub_section_post_editlayout_ll_images);
        addImageView = findViewById(R.id.viewstub_section_post_editlayout_iv_addimage);

        // The send row stays hidden until onGlobalLayout sees the keyboard or a panel open.
        btnSend.setVisibility(View.GONE);
        llBottom2.setVisibility(View.GONE);

        userLayout = headerView.findViewById(R.id.headerview_section_post_detail_layout_user);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        UserUtils.trackPageResume(this, "bbs_postdetail");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (unbinder != null) {
            unbinder.unbind();
        }
    }


    /**
     * Most controls share the activity's onClick, which dispatches by view id.
     */
    private void bindListeners() {
        layoutFocus.setOnClickListener(this);
        ivMore.setOnClickListener(this);
        tTvUserName.setOnClickListener(this);
        layoutAvatar.setOnClickListener(this);
        ivAt.setOnClickListener(this);
        tvCount.setOnClickListener(this);
        btnSend.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        addImageView.setOnClickListener(this);
        ivEmoji.setOnClickListener(this);
        ivEmoji2.setOnClickListener(this);
        btn2Top.setOnClickListener(this);
        ivPraise.setOnClickListener(this);
        editLayout.getViewTreeObserver().addOnGlobalLayoutListener(this);
        listView.setOnRefreshListener(presenter.getRefreshListener());
        // Fires on every focus change, gain or loss, and logs -1 as the post id while postDetail
        // is still null. Gaining focus while logged out opens the login dialog.
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            EventTracker.trackAction(SectionPostDetailActivity.this, "inputbox", "bbs_postdetail",
                    postDetail == null ? -1 : postDetail.getPostMasterId());
            if (hasFocus && !UserUtils.isLogin(SectionPostDetailActivity.this)) {
                requireLogin();
            }
        });

        // The bottom bar gets a click listener only for logged-out users, and onClick turns that
        // click into the login prompt. The decision is made once, at creation.
        if (!UserUtils.isLogin(this)) {
            rlBottom.setOnClickListener(this);
            addImageView.setOnClickListener(this);
        }

        // isEditing is true while the keyboard, the emoji panel or the more panel is open.
        // shouldHide returns false for touches on the bottom bar or the back button, so typing
        // there or leaving the page does not collapse the editor first. A touch anywhere else
        // returns true.
        editLayout.setHideListner(new EditLayout.HideListener() {
            @Override
            public boolean isEditing() {
                return keyboardShown || moreLayoutShown || emojiShown;
            }

            @Override
            public boolean shouldHide(MotionEvent event) {
                if (DensityUtils.isTouchInView(layoutBottom, event)) {
                    return false;
                }
                return !DensityUtils.isTouchInView(backButton, event);
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Red means there is text to send and grey means the field is empty; only the text
                // length is checked, not the selected images.
                if (s.toString().length() > 0) {
                    btnSend.setTextColor(Color.parseColor("#CE0000"));
                } else {
                    btnSend.setTextColor(Color.parseColor("#888888"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        setupScrollListeners();
        setupLoadMore();

        // Typing @ opens the picker with request code 8, and that result branch also deletes the
        // typed @ before inserting the chosen user.
        editText.setOnAtInput(() -> {
            openAtPicker(8);

        });
    }

    /**
     * A touch listener records the drag direction, and a scroll listener shows the back-to-top
     * button only while the list is far down and being dragged toward the top. Once scrolling
     * stops, a visible button is hidden after 3 seconds.
     */
    private void setupScrollListeners() {
        screenHeight = getResources().getDisplayMetrics().heightPixels;
        touchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
        listView.addScrollStateListener((view, scrollState) -> {
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                if (btn2Top == null) {
                    return;
                }
                if (btn2Top.getVisibility() == View.VISIBLE) {
                    // The null check inside the delayed task covers a button that goes away during
                    // the 3000 ms wait.
                    btn2Top.postDelayed(() -> {
                        if (btn2Top == null) {
                            return;
                        }
                        btn2Top.setVisibility(View.GONE);
                    }, 3000);
                }
            }
        });
        if (listView != null) {
            listView.addScrollListener((view, firstVisibleItem, visibleItemCount, totalItemCount, scrollHeight) -> {
                // Example: on a 1920 px screen the button appears only after scrolling more than
                // 3840 px and while scrollingUp is true; scrolling back under that distance hides
                // it.
                if (scrollHeight > screenHeight * 2) {
                    if (scrollingUp) {
                        btn2Top.setVisibility(View.VISIBLE);
                    } else {
                        btn2Top.setVisibility(View.GONE);
                    }
                } else {
                    btn2Top.setVisibility(View.GONE);
                }
            });
        }
        listView.getRefreshableView().setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastTouchY = (int) event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    int dy = (int) (event.getY() - lastTouchY);
                    if (Math.abs(dy) >= touchSlop) {
                        if (dy > 0) {
                            scrollingUp = true;
                        } else {
                            scrollingUp = false;
                        }
                    }
                    break;
                default:
                    break;
            }
            // Returning false leaves the event to the ListView, so scrolling still works; this
            // listener only observes.
            return false;
        });

    }

    @Override
    public void onReportClick() {
        // Each option sends its own reason code through reportPost and closes the sheet; the codes
        // go to the server as they stand.
        SelectDialogViewModel selectDialog = new SelectDialogViewModel(this);
        selectDialog.addItem("骚扰广告", (SelectDialogViewModel.Callback) model -> {
            reportPost(2);
            model.cancel();
        });
        selectDialog.addItem("诈骗/托", (SelectDialogViewModel.Callback) model -> {
            reportPost(3);
            model.cancel();
        });
        selectDialog.addItem("色情/低俗", (SelectDialogViewModel.Callback) model -> {
            reportPost(4);
            model.cancel();
        });
        selectDialog.addItem("违法/政治敏感", (SelectDialogViewModel.Callback) model -> {
            reportPost(7);
            model.cancel();
        });
        selectDialog.addItem("其他", (SelectDialogViewModel.Callback) model -> {
            reportPost(8);
            model.cancel();
        });
        selectDialog.setCancelText("取消");
        selectDialog.show();
    }

    private void setupLoadMore() {
        // Runs on every scroll event: it first refreshes the toolbar, then decides whether to
        // fetch the next page for the current mode.
        listView.addScrollListener((view, firstVisibleItem, visibleItemCount, totalItemCount, scrollHeght) -> {
            updateHeaderState();

            ListView contentView = listView.getRefreshableView();
            if (contentView == null) {
                return;
            }
            if (!adapter.isShowPraise()) {
                if (loadingMore) {
                    return;
                }
                // totalItemCount includes the header and footer views, so a list holding only
                // those has no data rows and nothing to page past yet.
                if (totalItemCount <= contentView.getHeaderViewsCount() + contentView.getFooterViewsCount()) {
                    return;
                }
            } else {
                if (presenter.loadingLikes) {
                    return;
                }
                if (totalItemCount <= contentView.getHeaderViewsCount() + contentView.getFooterViewsCount()) {
                    return;
                }
            }
            // Counts the rows not yet shown below the screen. Example in like mode: 30 items,
            // first visible 20 and 8 visible give 30 - 20 - 8 = 2, which is under 5, so
            // loadMoreLikes runs.
            int invisibles = totalItemCount - firstVisibleItem - visibleItemCount;
            if (!adapter.isShowPraise()) {
                // In reply mode the rows are divided by ITEMS_PER_POST, so the threshold
                // is 5 replies rather than 5 rows.
                if (invisibles / SectionPostDetailAdapter.ITEMS_PER_POST >= 5) {
                    return;
                }
                presenter.reloadComments();
                loadingMore = true;
            } else {
                if (invisibles >= 5) {
                    return;
                }
                presenter.loadMoreLikes(postMasterId);
            }
        });
    }

    /**
     * getLocationInWindow puts the view's top y in location[1]. While the author row sits above 92
     * px, the toolbar swaps its title for the avatar, name and follow button; otherwise it shows
     * the title. This runs on every scroll event.
     */
    private void updateHeaderState() {
        int[] location = new int[2];
        userLayout.getLocationInWindow(location);
        if (location[1] < 92) {
            if (postDetail == null) {
                layoutAvatar.setVisibility(View.GONE);
            } else {
                layoutAvatar.setVisibility(View.VISIBLE);
            }
            layoutFocus.setVisibility(showFocus ? View.VISIBLE : View.GONE);
            // The showUnfocusedButton style is used when there is no post yet, when the user
            // already follows, or when the post is the user's own. In the own-post case it still
            // sets postDetail's relation flag to true.
            if (postDetail == null || postDetail.isRelation()
                    || postDetail.getUserId() == UserUtils.getUserIdInt(SectionPostDetailActivity.this)) {
                showUnfocusedButton();
            } else {
                showFocusButton();
            }
            tTvUserName.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.GONE);
        } else {
            layoutAvatar.setVisibility(View.GONE);
            layoutFocus.setVisibility(View.GONE);
            tTvUserName.setVisibility(View.GONE);
            titleView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Callbacks can arrive after the activity starts finishing, hence the early return. A deleted
     * or hidden post shows the empty view and disables the more button, except that a hidden post
     * whose author is the current user is shown normally. Example: hidden and own gives the main
     * layout; deleted only and own gives the empty view.
     */
    public void onPostLoaded(PostDetailEntity post) {
        if (isFinishing()) {
            return;
        }
        if (rlMain != null && llNull != null && viewNoNetwork != null) {
            if (post.isDeleteFlag() || post.isHide()) {
                if (post.getUserId() == Integer.parseInt(UserUtils.getUserIdString(SectionPostDetailActivity.this))
                        && post.isHide()) {
                    llNull.setVisibility(View.GONE);
                    viewNoNetwork.setVisibility(View.GONE);
                    rlMain.setVisibility(View.VISIBLE);
                    moreButton.setEnabled(true);
                } else {
                    llNull.setVisibility(View.VISIBLE);
                    viewNoNetwork.setVisibility(View.GONE);
                    rlMain.setVisibility(View.GONE);
                    moreButton.setEnabled(false);
                }
            } else {
                llNull.setVisibility(View.GONE);
                viewNoNetwork.setVisibility(View.GONE);
                rlMain.setVisibility(View.VISIBLE);
                moreButton.setEnabled(true);
            }
        }
        // Copying the current flags onto each loaded entity keeps the header's sort and
        // only-poster state in step with the activity after a reload.
        post.setOnlyPoster(onlyPoster);
        post.setReverseSort(reverseSort);
        if (headerView != null) {
            this.postDetail = post;
            headerView.setPostDetail(post);
        }
        // showFocus is true only for someone else's post that the user does not follow yet;
        // updateHeaderState and bindPostUser read it.
        showFocus = (UserUtils.getUserIdInt(this) != post.getUserId()) && !post.isRelation();
        bindPostUser(post);
    }

    /**
     * Shows the footer's loading state and clears loadingMore so the next scroll near the end can
     * ask for another page.
     */
    public void onRepliesEnd() {
        footerView.setVisibility(View.VISIBLE);
        footerView.showLoading();
        loadingMore = false;
    }

    /**
     * Switches the list to reply mode. If pages were loaded before, the page index is reset to 1
     * and only presenter.cachedComments is re-added; with no page yet, the first page is
     * requested. The footer text depends on the cache as it stands at this call.
     */
    public void onCommentsLoaded() {
        adapter.setShowPraise(false);
        adapter.clear();

        if (presenter.commentPageIndex != 0) {
            presenter.commentPageIndex = 1;
            presenter.addComments(presenter.cachedComments);
        } else {
            presenter.loadComments(postMasterId, onlyPoster, reverseSort, false);
        }
        if (presenter.cachedComments == null || presenter.cachedComments.size() == 0) {
            footerView.setEnd("暂时还没有评论 ~");
            footerView.setHintTextMargin(15);
        } else {
            footerView.setEnd("没有更多评论了");
            footerView.showNoMore();
        }
    }

    /**
     * Like-mode counterpart of onCommentsLoaded. If pages were loaded before, the index goes back
     * to page 1 and presenter.likes is re-added; otherwise the first like page is requested. The
     * footer then reads presenter.likes as it stands at this call.
     */
    public void onLikesLoaded() {
        adapter.setShowPraise(true);
        adapter.clear();

        if (presenter.likePageIndex != 0) {
            presenter.likePageIndex = 1;
            if (presenter.likes != null) {
                applyLikes(presenter.likes);
            }
        } else {
            presenter.loadMoreLikes(postMasterId);
        }

        if (presenter.likes == null || presenter.likes == null || presenter.likes.size() == 0) {
            footerView.setEnd("暂时还没有赞 ~");
            footerView.setHintTextMargin(15);
        } else {
            footerView.setEnd("没有更多赞了");
            footerView.showNoMore();
        }
    }

    /**
     * Stores the server's collection flag on postDetail before the toast; a result of 1 is
     * reported as collected, and any other value as uncollected.
     */
    public void onCollectSucceeded(int result) {
        postDetail.setCollectionFlag(result);
        runOnUiThread(() -> {
            if (result == 1) {
                ToastUtils.show(this, "收藏成功");
            } else {
                ToastUtils.show(this, "取消收藏成功");
            }
        });
    }

    /**
     * Also writes result into postDetail; 0 reads as a failed collect and anything else as a
     * failed uncollect.
     */
    public void onCollectFailed(int result) {
        postDetail.setCollectionFlag(result);
        runOnUiThread(() -> {
            if (result == 0) {
                ToastUtils.show(this, "收藏失败,请重试");
            } else {
                ToastUtils.show(this, "取消收藏失败,请重试");
            }
        });
    }

    /**
     * Returns RESULT_OK with topic_jump_key set to topic_jump_delete, so the opener can tell a
     * deletion from other results, then finishes.
     */
    public void onPostDeleted() {
        runOnUiThread(() -> {
            ToastUtils.show(this, "主贴删除成功");
            Intent intent = new Intent();
            intent.putExtra("topic_jump_key", "topic_jump_delete");
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    /**
     * A null lesson is ignored, leaving the header unchanged.
     */
    public void bindItem(LessonDetail lessonDetail, int fakeLike) {
        if(lessonDetail==null){
            return;
        }
        headerView.bindItem(lessonDetail, fakeLike);
    }

    public void applyLikes(List<TypedEntry> likes) {
        adapter.addPraises(likes);
    }

    public void scrollToTop() {
        listView.getRefreshableView().setSelection(0);
    }

    public void showToast(String message) {
        ToastUtils.show(this, message);
    }

    public void resetFooter() {
        footerView.showNoMore();
    }

    /**
     * The confirm button sends an unfollow for postDetail's author, so postDetail must be set by
     * the time it is tapped.
     */
    public void showCancelFollowDialog(int id) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(this);
        builder.setMessageRes(R.string.cancel_follow_dialog_tips);
        builder.setPositiveText("确定");
        builder.setPositiveListener(v -> presenter.followUser(postDetail.getUserId(), false));
        builder.setNegativeText("取消");
        builder.create().show();
    }

    /**
     * Changes only the local entity's count; nothing is sent from here.
     */
    public void incrementReplyCount() {
        postDetail.setReplyCount(postDetail.getReplyCount() + 1);
    }

    /**
     * Lets the presenter overwrite both flags; they are also copied onto postDetail when it exists
     * so the header matches.
     */
    public void setOrderFlags(boolean onlyPoster, boolean reverseSort) {
        this.onlyPoster = onlyPoster;
        this.reverseSort = reverseSort;
        if (postDetail != null) {
            postDetail.setOnlyPoster(onlyPoster);
            postDetail.setReverseSort(reverseSort);
        }
    }

    public void setFooterHintMargin(int margin) {
        footerView.setHintTextMargin(margin);
    }

    /**
     * Null adapters are ignored, and the swap runs on the UI thread.
     */
    public void setAdapter(SectionPostDetailAdapter adapter) {
        if (listView != null && adapter != null) {
            runOnUiThread(() -> listView.setAdapter(adapter));
        }
    }

    /**
     * Logged-out users get the login dialog instead of the keyboard. The field is made focusable
     * in touch mode before requestFocus so that the focus request can succeed.
     */
    public void showKeyboard() {
        if (editText == null) {
            return;
        }
        if (!UserUtils.isLogin(this)) {
            requireLogin();
            return;
        }
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        EventTracker.trackAction(this, "postcomment", "bbs_postdetail",
                postDetail == null ? -1 : postDetail.getPostMasterId());
    }

    /**
     * Does nothing if the list is not bound; otherwise it ends the pull-to-refresh state on the UI
     * thread.
     */
    public void finishRefresh() {
        if (listView == null) {
            return;
        }
        runOnUiThread(() -> listView.onRefreshComplete());
    }

    /**
     * Shows the no-network view instead of the content and sets its retry to reload the replies,
     * the post and the likes. requestPostStatus, which initData also calls, is not repeated on
     * retry.
     */
    public void showNoNetwork() {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        llNull.setVisibility(View.GONE);
        viewNoNetwork.setVisibility(View.VISIBLE);
        rlMain.setVisibility(View.GONE);
        moreButton.setEnabled(false);
        viewNoNetwork.setOnRefreshListener(() -> {
            presenter.loadComments(postMasterId, onlyPoster, reverseSort, false);
            presenter.loadPostDetail(postMasterId);
            presenter.loadLikes(postMasterId);
        });
    }

    /**
     * Closes the upload progress dialog opened by sendReply and leaves the draft text and images
     * in place for another try.
     */
    public void onImageUploadFailed() {
        runOnUiThread(() -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            ToastUtils.show(this, "图片上传失败,请稍后重试");
        });
    }

    /**
     * Leaves only-poster mode without reloading and clears loadingMore so paging can restart.
     */
    public void resetOnlyPoster() {
        onlyPoster = false;
        loadingMore = false;
        if (postDetail != null) {
            postDetail.setOnlyPoster(false);
        }
    }

    /**
     * Runs after a successful send: it closes the progress dialog and the keyboard, empties the
     * text, the count badge and the selected images, and closes both panels. The finishing check
     * sits inside the runnable because the runnable may run after the activity begins to close.
     */
    public void resetAfterSend() {
        runOnUiThread(() -> {
            if (isFinishing()) {
                return;
            }
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            hideKeyboard();

            editText.setText("");

            tvCount.setText("");
            tvCount.setVisibility(View.GONE);
            selectedPhotos.clear();
            refreshSelectedImages();
            hideMoreLayout();
            hideEmojiPanel();
        });

    }

    /**
     * Shows the given text at the list end and clears loadingMore, which ends the pending page
     * request.
     */
    public void showFooterEnd(String text) {
        footerView.setVisibility(View.VISIBLE);
        footerView.setEnd(text);
        loadingMore = false;
    }

    public void dismissProgress() {
        runOnUiThread(() -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Opens the floor page with pos as postSlaveId using request code 6; onActivityResult either
     * patches that floor's replies or refreshes the whole post.
     */
    @Override
    public void onTabSelected(int pos) {
        StatService.trackCustomEvent(this, "bbs_postdetail_tofloor");
        ARouter.getInstance().build("/bbs/floor")
                .withInt("postSlaveId", pos)
                .navigation(this, 6);
    }

    /**
     * Sends a synthetic DEL key-down to the edit text, which deletes the character or emoji before
     * the cursor; the emoji panel's delete key routes here.
     */
    @Override
    public void onLoadComplete() {
        runOnUiThread(() -> {
            KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
            editText.onKeyDown(KeyEvent.KEYCODE_DEL, event);
        });
    }

    /**
     * Runs on every layout pass of the edit layout. The bar is switched first, using the flags
     * from the previous pass, and then the keyboard state is measured again.
     */
    @Override
    public void onGlobalLayout() {
        if (keyboardShown || emojiShown || moreLayoutShown) {
            llBottom2.setVisibility(View.VISIBLE);
            ivEmoji.setVisibility(View.GONE);
            ivShare.setVisibility(View.GONE);
            ivPraise.setVisibility(View.GONE);
            btnSend.setVisibility(View.VISIBLE);
        } else {
            llBottom2.setVisibility(View.GONE);
            ivEmoji.setVisibility(View.VISIBLE);
            ivShare.setVisibility(View.VISIBLE);
            ivPraise.setVisibility(View.VISIBLE);
            btnSend.setVisibility(View.GONE);
        }
        // 根布局与编辑区的高度差超过阈值时视为软键盘已弹出
        int dh = editLayout.getRootView().getHeight() - editLayout.getHeight();
        // A zero difference gives no measurement, so the flags stay as they were.
        if (dh == 0) {
            return;
        }
        // Computed once: 600 when the second value from getScreenSize exceeds 1920, otherwise 450.
        // Example: a root of 2340 px and an edit layout of 1600 px give dh 740, which is above
        // 600, so the keyboard counts as shown.
        if (keyboardThreshold == 0) {
            boolean versionIsLow = DensityUtils.getScreenSize(SectionPostDetailActivity.this)[1] > 1920;
            keyboardThreshold = versionIsLow ? 600 : 450;
        }

        if (dh > keyboardThreshold) {
            keyboardShown = true;
            if (moreLayoutShown) {
                hideMoreLayout();
            }
            if (emojiShown) {
                hideEmojiPanel();
            }
        } else {
            // Panels requested while the keyboard was up open here, after the keyboard has gone,
            // so a panel never opens on top of the keyboard.
            keyboardShown = false;
            if (pendingMoreLayout) {
                pendingMoreLayout = false;
                showMoreLayout();
            }

            if (pendingEmoji) {
                pendingEmoji = false;
                showEmojiPanel();
            }
        }
    }

    /**
     * Null image lists are ignored; otherwise the gallery opens at the tapped index.
     */
    @Override
    public void onImageClick(ArrayList<String> images, int position) {
        if (images == null) {
            return;
        }
        Intent intent = ImageGalleryActivity.newIntent(this, images, position);
        if (intent != null) {
            startActivity(intent);
        }
        StatService.trackCustomEvent(this, "bbs_postdetail_togallery");

    }

    /**
     * Opens the page of the user with this id. AppState.avatarSource picks which statistics event
     * is logged, and both the avatar and the nickname clicks are recorded.
     */
    @Override
    public void onCountChanged(int id) {
        Navigator.openUserPage(id);
        if (AppState.avatarSource == 0) {
            StatService.trackCustomEvent(this, "bbs_postdetail_flooravatar");
        } else {
            StatService.trackCustomEvent(this, "bbs_postdetail_avatar");
        }
        EventTracker.trackAction(this, "clickavatar", "bbs_postdetail", id);
        EventTracker.trackAction(this, "clicknickname", "bbs_postdetail", id);
    }

    /**
     * Toggles the current user's like on a reply: an isPraise of 1 sends -1, 0 sends 1, and any
     * other value does nothing. Logged-out users get the login dialog.
     */
    @Override
    public void onDataChanged(Post post) {
        if (!UserUtils.isLogin(this)) {
            requireLogin();
            return;
        }
        if (post.getIsPraise() == 1) {
            EventTracker.trackAction(this, "slavepraise", "bbs_postdetail", post.getPostSlaveId());
            presenter.praiseReply(post.getPostSlaveId(), -1, UserUtils.getUserIdInt(this));
        } else if (post.getIsPraise() == 0) {
            presenter.praiseReply(post.getPostSlaveId(), 1, UserUtils.getUserIdInt(this));
        }
    }

    @Override
    public void onSortClick() {
        toggleSortOrder();
    }

    @Override
    public void onOnlyPosterClick() {
        toggleOnlyPoster();
    }

    /**
     * Login is required; the tracking call logs -1 until the post has loaded.
     */
    @Override
    public void onShareClick() {
        if (!UserUtils.isLogin(this)) {
            requireLogin();
            return;
        }
        StatService.trackCustomEvent(this, "bbs_postdetail_share");
        EventTracker.trackAction(this, "Share1", "Post detail",
                postDetail == null ? -1 : postDetail.getPostMasterId());
        share();
    }

    /**
     * Flag 1 sends -1 and flag 0 sends 1, using the postMasterId field, while other flag values do
     * nothing. postDetail must be loaded.
     */
    @Override
    public void onCollectClick() {
        if (!UserUtils.isLogin(this)) {
            requireLogin();
            return;
        }
        if (postDetail.getCollectionFlag() == 1) {
            StatService.trackCustomEvent(this, "bbs_postdetail_cancel_collection");
            EventTracker.trackAction(this, "cancel_collectpost", "bbs_postdetail", postDetail.getPostMasterId());
            presenter.collectPost(postMasterId, UserUtils.getUserIdInt(this), -1);
        } else if (postDetail.getCollectionFlag() == 0) {
            StatService.trackCustomEvent(this, "bbs_postdetail_collection");
            EventTracker.trackAction(this, "collectpost", "bbs_postdetail", postDetail.getPostMasterId());
            presenter.collectPost(postMasterId, UserUtils.getUserIdInt(this), 1);
        }
    }

    /**
     * Asks for confirmation first. On confirm, the delete request goes out and the activity
     * finishes with RESULT_OK at once, without waiting for onPostDeleted.
     */
    @Override
    public void onDeleteClick() {
        if (postDetail == null) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(this);
        builder.setMessage("删除此贴子后，其中的所有回复都会被删除");
        builder.setPositiveText("删除贴子");
        builder.setPositiveListener(v -> {
            if (presenter != null) {
                presenter.deletePost(postDetail.getPostMasterId());
            }
            setResult(RESULT_OK);
            finish();
        });
        builder.setNegativeText("取消");
        dialog = builder.create();
        dialog.show();
    }

    /**
     * Fills the toolbar's author views, with avatarSize being 35 dp converted to pixels. A VIP
     * badge takes precedence over the teacher badge, an empty nickname leaves the old text, and
     * the follow button is refreshed only when showFocus is set.
     */
    private void bindPostUser(PostDetailEntity post) {
        int avatarSize = (int) DensityUtils.dp2px(this, 35.0F);

        if (post == null) {
            return;
        }
        if (tIvAvater != null) {
            ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(
                    Uri.parse(UserUtils.getAvatarUrl(post.getUserId())));
            builder.setResizeOptions(new ResizeOptions(avatarSize, avatarSize));
            ImageRequest request = builder.build();
            AbstractDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
            controller.setImageRequest(request);
            AbstractDraweeController draweeController = ((PipelineDraweeControllerBuilder) controller)
                    .setUri(Uri.parse(UserUtils.getAvatarUrl(post.getUserId()))).build();
            tIvAvater.setController(draweeController);
        }
        if (ivVip != null) {
            if (post.isVip() || post.isTeacher()) {
                ivVip.setVisibility(View.VISIBLE);
                ivVip.setImageResource(post.isVip() ? R.drawable.sunland_vip : R.drawable.teacher);
            } else {
                ivVip.setVisibility(View.GONE);
            }
        }

        if (tTvUserName != null && !TextUtils.isEmpty(post.getUserNickname())) {
            tTvUserName.setText(post.getUserNickname());
        }
        if (showFocus && post != null) {
            if (post.isRelation() || post.getUserId() == UserUtils.getUserIdInt(this)) {
                showUnfocusedButton();
            } else {
                showFocusButton();
            }
        }
    }

    /**
     * The loading dialog is created once and reused; a call while it is already showing does
     * nothing.
     */
    @Override
    public void showLoading() {
        runOnUiThread(() -> {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                return;
            }
            if (loadingDialog == null) {
                loadingDialog = new SunlandLoadingDialog(SectionPostDetailActivity.this);
            }
            loadingDialog.show();

        });
    }

    public void dismissLoading() {
        runOnUiThread(() -> {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * The follow flag on postDetail is written before the view check, so the model changes even
     * when tTvFocus is missing.
     */
    public void showFocusButton() {
        if (postDetail != null) {
            postDetail.setRelation(false);
        }
        if (tTvFocus == null) {
            return;
        }
        tTvFocus.setText(R.string.focus);
        Drawable redDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.adapter_icon_not_focus, null);
        tTvFocus.setTextColor(Color.parseColor("#CE0000"));
        tTvFocus.setCompoundDrawablesWithIntrinsicBounds(redDrawable, null, null, null);
    }

    public void showUnfocusedButton() {
        if (postDetail != null) {
            postDetail.setRelation(true);
        }
        if (tTvFocus == null) {
            return;
        }
        tTvFocus.setText(R.string.unfocus);
        Drawable grayDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.adapter_icon_focused, null);
        tTvFocus.setTextColor(Color.parseColor("#ACACAC"));
        tTvFocus.setCompoundDrawablesWithIntrinsicBounds(grayDrawable, null, null, null);
    }

    /**
     * Flips the order first, so the reload request already carries the new order, then shows a
     * toast naming it.
     */
    private void toggleSortOrder() {
        reverseSort = !reverseSort;
        presenter.loadComments(postMasterId, onlyPoster, reverseSort, false);
        if (postDetail != null) {
            postDetail.setReverseSort(reverseSort);
        }
        if (reverseSort) {
            StatService.trackCustomEvent(this, "bbs_postdetail_reverse_sort");
            EventTracker.trackAction(this, "reverse_orderview", "bbs_postdetail", postDetail.getPostMasterId());
            showToast("倒序查看");
        } else {
            StatService.trackCustomEvent(this, "bbs_postdetail_order_sort");
            EventTracker.trackAction(this, "orderview", "bbs_postdetail", postDetail.getPostMasterId());
            showToast("正序查看");
        }
    }

    /**
     * Same pattern as toggleSortOrder, but for the only-author filter; this is the only
     * loadComments call here whose last argument is true.
     */
    private void toggleOnlyPoster() {
        onlyPoster = !onlyPoster;
        presenter.loadComments(postMasterId, onlyPoster, reverseSort, true);
        if (postDetail != null) {
            postDetail.setOnlyPoster(onlyPoster);
        }
        if (onlyPoster) {
            StatService.trackCustomEvent(this, "bbs_postdetail_only_poster");
            EventTracker.trackAction(this, "only_floorhost", "bbs_postdetail", postDetail.getPostMasterId());
        } else {
            StatService.trackCustomEvent(this, "bbs_postdetail_cancel_only_poster");
            EventTracker.trackAction(this, "cancelonly_floorhost", "bbs_postdetail", postDetail.getPostMasterId());
        }
    }

    /**
     * Posted to the UI thread; it uses editText's window token, so editText must be attached.
     */
    private void hideKeyboard() {
        runOnUiThread(() -> {
            InputMethodManager imm = (InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        });
    }

    /**
     * Sends a report with the reason code and reportedType 1. A non-empty server message is shown
     * as a toast, while onError and onFail do nothing.
     */
    private void reportPost(int type) {
        RequestBuilder requestBuilder = HttpClient.newRequest();
        requestBuilder.url(ApiUrls.URL_REPORT);
        requestBuilder.addParam("userId", UserUtils.getUserIdInt(SectionPostDetailActivity.this));
        requestBuilder.addParam("userNickname", (Object) UserUtils.getNickname(SectionPostDetailActivity.this));
        requestBuilder.addIntParam("reportedUserId", postMasterId);
        requestBuilder.addIntParam("reportedReason", type);
        requestBuilder.addIntParam("reportedType", 1);
        requestBuilder.setContext(this);
        requestBuilder.build()
                .execute(new StringResponseCallback() {
                    @Override
                    public void onMessage(String response) {
                        super.onMessage(response);
                        if (!TextUtils.isEmpty(response)) {
                            ToastUtils.show(SectionPostDetailActivity.this, response);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onFail(String errorMsg, int code) {

                    }
                });
    }

    /**
     * Request code 6 is the floor page, 7 the @ button, and 8 an @ typed in the text.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 6 && resultCode == RESULT_OK) {
            // The floor page returns its replies as a JSON array string; a parse error or missing
            // data lands in the catch and is only printed.
            String replyList = data.getStringExtra("floorReplyList");
            try {
                List<TopicReply> replies = TopicReply.parseList(new JSONArray(replyList));
                if (replies == null || replies.size() == 0) {
                    return;
                }
                int visibleFirstPosition = listView.getRefreshableView().getFirstVisiblePosition();
                int visibleLastPosition = listView.getRefreshableView().getLastVisiblePosition();
                // Only visible rows are searched, matching on the first returned reply's
                // postSlaveId. If that row already lists replies they are replaced at its
                // position; otherwise the position after it is updated.
                for (int i = visibleFirstPosition; i <= visibleLastPosition; i++) {
                    Post post = (Post) listView.getRefreshableView().getItemAtPosition(i);
                    if (post == null) {
                        continue;
                    }
                    if (post.getPostSlaveId() == replies.get(0).getPostSlaveId()) {
                        if (post.getReplies() != null && post.getReplies().size() != 0) {
                            adapter.updateReplies(i, replies);
                        } else {
                            adapter.updateReplies(i + 1, replies);
                        }
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 6 && resultCode == 10) {
            presenter.refresh();
        } else if (requestCode == 7) {
            // Unless the emoji panel is open, the keyboard reopens 300 ms later, after the picker
            // has closed; the null check covers teardown during the delay.
            if (!emojiShown) {
                editText.postDelayed(() -> {
                    if (editText == null) {
                        return;
                    }
                    editText.setFocusableInTouchMode(true);
                    editText.requestFocus();
                    InputMethodManager imm = (InputMethodManager)
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                }, 300);
            }
            if (data != null) {
                if (resultCode == RESULT_OK) {
                    AtUserEntity atUserEntity = data.getParcelableExtra("at");
                    editText.insertAt(atUserEntity);
                }
            }
        } else if (requestCode == 8) {
            if (!emojiShown) {
                editText.postDelayed(() -> {
                    if (editText == null) {
                        return;
                    }
                    editText.setFocusableInTouchMode(true);
                    editText.requestFocus();
                    InputMethodManager imm = (InputMethodManager)
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                }, 300);
            }
            // Assumes the cursor sits just after the typed @, so pos is at least 1. For example,
            // text "hi @" with the cursor at 4 removes index 3.
            if (data != null && resultCode == RESULT_OK) {
                // 去掉输入框中触发选择的 @ 字符
                Editable editable = editText.getEditableText();
                int pos = editText.getSelectionStart();
                editable.replace(pos - 1, pos, "");
                AtUserEntity atUserEntity = data.getParcelableExtra("at");
                editText.insertAt(atUserEntity);
            }
        }
    }

    /**
     * Emoji pager clicks arrive here with the emoji key, which is inserted at the cursor and
     * logged.
     */
    @Override
    public void onLoadFailed(String msg) {
        if (editText != null) {
            editText.insertEmoji(msg);
        }
        EventTracker.trackActionText(this, "clickimage", "bbs_postdetail", msg);
    }

    private void onSetupDone() {

    }

    /**
     * One of rlMain, llNull and viewNoNetwork is visible at a time; onPostLoaded and showNoNetwork
     * switch between them.
     */
    RelativeLayout rlMain;

    RelativeLayout layoutAvatar;

    LinearLayout llNull;

    FrameLayout layoutFocus;

    SimpleDraweeView tIvAvater;

    ImageView ivVip;

    TextView tTvUserName;

    TextView tTvFocus;

    LinearLayout llBottom2;

    LinearLayout rlBottom;

    TextView btnSend;

    ImageView ivEmoji2;

    RelativeLayout layoutBottom;

    private RelativeLayout emojiLayout;

    private KeyboardEmojiPager emojiPager;

    private CirclePageIndicator pageIndicator;

    private ImageView addImageView;

    private LinearLayout imageLayout;

    private RelativeLayout moreLayout;

    KeyBoardEdittext editText;

    ImageView ivAt;

    TextView tvCount;

    ImageView ivEmoji;

    ImageView ivPraise;

    ImageView ivMore;

    ImageView ivShare;

    SunlandNoNetworkLayout viewNoNetwork;

    ViewStub viewStubImage;

    ViewStub viewStubEmoji;

    /**
     * Shown and hidden by the scroll listeners, and hidden again when tapped.
     */
    Button btn2Top;


    /**
     * moreLayoutShown, emojiShown and keyboardShown feed isEditing and the bar layout. The pending
     * flags record a panel requested while the keyboard was up and are consumed in onGlobalLayout.
     */
    private boolean moreLayoutShown = false;
    private boolean pendingMoreLayout = false;
    private boolean emojiShown = false;
    private boolean pendingEmoji = false;
    private boolean keyboardShown = false;
    /**
     * Whether the gallery returned original images; the value goes back to the next gallery and to
     * markOrigin before upload.
     */
    private boolean selectOriginPic;
    /**
     * 0 means not yet computed; onGlobalLayout fills it on the first measured pass.
     */
    private int keyboardThreshold = 0;
    private boolean showFocus = false;
    /**
     * Current draft images. The gallery is given this list as its preselection, and the photo
     * callback replaces its contents.
     */
    private List<PhotoInfo> selectedPhotos = new ArrayList<>();

    private SunlandLoadingDialog loadingDialog;

    /**
     * A null result is ignored; otherwise the selection is replaced, not appended, and the
     * thumbnails are rebuilt. Failures show the library's message.
     */
    private GalleryFinal.OnHanlderResultCallback photoCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList, boolean isOrigin) {
            if (resultList != null) {
                selectOriginPic = isOrigin;
                selectedPhotos.clear();
                selectedPhotos.addAll(resultList);
                refreshSelectedImages();
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            ToastUtils.show(SectionPostDetailActivity.this, errorMsg);
        }
    };

    /**
     * ensureEmojiPanel runs first so emojiLayout exists even if the panel was never shown. The
     * flag changes at once, while the icon swap is posted.
     */
    private void hideEmojiPanel() {
        ensureEmojiPanel();
        emojiLayout.setVisibility(View.GONE);
        emojiShown = false;
        runOnUiThread(() -> {
            ivEmoji.setImageResource(R.drawable.include_section_post_editlayout_iv_emoji_new);
            ivEmoji2.setImageResource(R.drawable.include_section_post_editlayout_iv_emoji_new);
        });
    }

    /**
     * The flag clears only when the posted runnable runs, so isEditing can still see the panel
     * until then.
     */
    private void hideMoreLayout() {
        runOnUiThread(() -> {
            moreLayout.setVisibility(View.GONE);
            moreLayoutShown = false;
        });
    }

    /**
     * Rebuilds the thumbnail row from selectedPhotos: every child but the last is removed, then
     * one SectionAddImageView per photo is inserted before it. Example: one photo gives a count of
     * "1", children [thumbnail, last child] and a hidden add button. Deleting a thumbnail removes
     * its photo and rebuilds the row again.
     */
    private void refreshSelectedImages() {
        if (selectedPhotos != null) {
            final int length = selectedPhotos.size();
            if (length >= 0) {
                if (length == 0) {
                    tvCount.setVisibility(View.GONE);
                } else {
                    tvCount.setVisibility(View.VISIBLE);
                    tvCount.setText(String.valueOf(length));
                }
                while (imageLayout.getChildCount() > 1) {
                    imageLayout.removeViewAt(0);
                }
                for (int i = 0, j = 0; i < length; ++i, ++j) {
                    SectionAddImageView imageView = new SectionAddImageView(this);
                    imageView.setImageInfo(selectedPhotos.get(i));
                    imageView.setOnPhotoDeleteListner(info -> {
                        if (selectedPhotos != null) {
                            selectedPhotos.remove(info);
                        }
                        refreshSelectedImages();
                    });
                    imageLayout.addView(imageView, j);
                }
                if (selectedPhotos.size() >= 1) {
                    addImageView.setVisibility(View.GONE);
                } else {
                    addImageView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * With the keyboard up, the panel is deferred: pendingEmoji is set and the keyboard closed,
     * and onGlobalLayout shows the panel once the keyboard is gone.
     */
    private void showEmojiPanel() {
        if (keyboardShown) {
            pendingEmoji = true;
            hideKeyboard();
            return;
        } else {
            ensureEmojiPanel();
            emojiLayout.setVisibility(View.VISIBLE);
            emojiShown = true;
            runOnUiThread(() -> {
                ivEmoji.setImageResource(R.drawable.fragment_section_post_detail_drawable_keyboard);
                ivEmoji2.setImageResource(R.drawable.fragment_section_post_detail_drawable_keyboard);
            });
        }
    }

    /**
     * Inflates the emoji stub once, keyed on emojiPager being null. Clicks insert the emoji key
     * through onLoadFailed, and the delete key goes to onLoadComplete.
     */
    private void ensureEmojiPanel() {
        if (emojiPager == null) {
            viewStubEmoji.inflate();
            emojiLayout = editLayout.findViewById(R.id.viewstub_section_post_layout);
            emojiPager = editLayout.findViewById(R.id.viewstub_section_post_emojilayout);
            pageIndicator = editLayout.findViewById(R.id.viewstub_section_post_indicator);
            pageIndicator.setViewPager(emojiPager);
            emojiPager.setEmojiClickListner(new EmojiClickListener() {
                @Override
                public void onEmojiClick(String key) {
                    onLoadFailed(key);
                }

                @Override
                public void onDeleteClick() {
                    onLoadComplete();
                }
            });
        }
    }

    private void showMoreLayout() {
        runOnUiThread(() -> {
            // With the keyboard up, showing the layout is deferred to onGlobalLayout.
            // moreLayoutShown still becomes true at once, so isEditing already counts it.
            if (keyboardShown) {
                pendingMoreLayout = true;
            } else {
                moreLayout.setVisibility(View.VISIBLE);
            }
            hideKeyboard();
            moreLayoutShown = true;
            // Opening the more panel also closes the emoji panel if it is open.
            if (emojiShown) {
                hideEmojiPanel();
            }
        });
    }

    /**
     * GalleryFinal is initialised again with a new config on each call: one image at most, camera
     * and rotation on, the current selection preselected, and the original toggle hidden. The
     * result comes back through photoCallback.
     */
    private void openGallery() {
        FunctionConfig.Builder builder = new FunctionConfig.Builder();
        GalleryImageLoader imageLoader = new GalleryImageLoader(this);

        /** 设置选择图片，最多1张 */
        final int maxSelectionCount = 1;
        builder.setMutiSelectMaxSize(maxSelectionCount);
        //开启旋转
        builder.setEnableRotate(true);
        //设置旋转后替换原图
        builder.setRotateReplaceSource(true);

        builder.setEnableCamera(true);//开启相机功能
        builder.setSelected(selectedPhotos);
        builder.setSelectOriginPic(selectOriginPic);
        builder.setEnableOrigin(false);

        FunctionConfig config = builder.build();


        final CoreConfig coreConfig = new CoreConfig.Builder(
                this, imageLoader, ExecutorProvider.getThemeConfig()
        )
                .setFunctionConfig(config).setPauseOnScrollListener(null)
                .setNoAnimcation(true)
                .build();

        GalleryFinal.init(coreConfig);
        GalleryFinal.openGalleryMuti(1001, config, photoCallback);
    }

    /**
     * Refuses once the draft already holds 10 @ users; otherwise it opens the picker, whose result
     * is handled under the given request code.
     */
    private void openAtPicker(int requestCode) {
        final int maxAtUserCount = 10;
        if (CollectionUtils.sizeOf(editText.getAtList()) >= maxAtUserCount) {
            ToastUtils.showWithAnimation(this, MiscRes.json_warning, "最多可以选择10人哦~");
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, RemindingSeeActivity.class);
        startActivityForResult(intent, requestCode);
    }

    private void openMorePanel() {
        showMoreLayout();
    }

    /**
     * The first tracking call runs even when postDetail is null, before the early return. The
     * share callback records every share, then logs per channel for types 1, 2 and 4; other types
     * get only the record.
     */
    private void share() {
        EventTracker.trackAction(this, "Share", "Post detail", postMasterId);
        if (postDetail == null) {
            return;
        }
        SunlandShareDialog.ShareDialogBuilder builder = new SunlandShareDialog.ShareDialogBuilder(this);
        builder.setPost(postDetail, weiXinShareType -> {
            ShareUtils.recordShare(SectionPostDetailActivity.this, postDetail.getPostMasterId());
            switch (weiXinShareType) {
                case 1:
                    EventTracker.trackAction(SectionPostDetailActivity.this, "Share1 group", "Post detail", postMasterId);
                    presenter.recordShare(postMasterId, 1, "Share1_group");
                    break;
                case 2:
                    EventTracker.trackAction(SectionPostDetailActivity.this, "Share1 weixin", "Post detail", postMasterId);
                    StatService.trackCustomEvent(this, "bbs_postdetail_share_wechat");
                    presenter.recordShare(postMasterId, 1, "Share1_weixin");
                    break;
                case 4:
                    EventTracker.trackAction(SectionPostDetailActivity.this, "Share1 friends", "Post detail", postMasterId);
                    presenter.recordShare(postMasterId, 1, "Share1_friends");
                    break;
            }
        });
        builder.build().show();
    }

    private void requireLogin() {
        DialogUtils.showLoginDialog(this);
    }

    /**
     * Closing the emoji panel reopens the keyboard, so the user switches between the two inputs.
     */
    private void toggleEmojiPanel() {
        if (!emojiShown) {
            showEmojiPanel();
        } else {
            hideEmojiPanel();
            showKeyboard();
        }
    }

    /**
     * Checks run in order: text or an image must be present, the forbidden token is rejected, then
     * the first oversized image is reported by its 1-based number (index 0 shows 1). Only then
     * does the progress dialog open and the reply go out, with images uploaded first when any are
     * selected.
     */
    private void sendReply() {
        SlogUserActionStatisticUtil.logAction(this, "reply_post");
        if (presenter == null || editText == null) {
            return;
        }
        if (editText.length() <= 0 && (selectedPhotos == null || selectedPhotos.size() == 0)) {
            ToastUtils.show(this, "跟贴内容和图片不能全部为空");
            return;
        }
        if (FORBIDDEN_PATTERN.matcher(editText.getText()).find()) {
            ToastUtils.show(this, "内容不支持[X文本M]");
            return;
        }
        if (selectedPhotos != null && selectedPhotos.size() > 0) {
            ImageSizeUtils.markOrigin(selectedPhotos, selectOriginPic);
            final int invalidImageIndex = ImageSizeUtils.indexOfOversized(selectedPhotos);
            if (invalidImageIndex > -1) {
                ToastUtils.show(this, getString(R.string.upload_image_size_warn, invalidImageIndex + 1));
                return;
            }
        }
        // The progress dialog cannot be cancelled by the user; resetAfterSend, onImageUploadFailed
        // or dismissProgress close it.
        runOnUiThread(() -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            ProgressDialog progressDialog = new ProgressDialog(SectionPostDetailActivity.this);
            progressDialog.setMessage("上传中......");
            dialog = progressDialog;
            dialog.setCancelable(false);
            dialog.show();
        });
        if (selectedPhotos != null && selectedPhotos.size() > 0) {
            presenter.uploadImagesAndReply(selectedPhotos, editText.getText().toString(),
                    editText.getContentWithTag(), editText.getAtList());
        } else {
            presenter.submitReply(editText.getText().toString(), editText.getContentWithTag(), null,
                    editText.getAtList());
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // The more button, the count badge and the edit text all open both the more panel and the
        // gallery, after a login check.
        if (viewId == R.id.include_section_post_editlayout_iv_more
                || viewId == R.id.include_section_post_editlayout_tv_count
                || viewId == R.id.include_section_post_editlayout_edittext) {
            if (!UserUtils.isLogin(SectionPostDetailActivity.this)) {
                requireLogin();
                return;
            }
            openMorePanel();
            openGallery();
            EventTracker.trackAction(this, "addpicture", "bbs_postdetail",
                    postDetail == null ? -1 : postDetail.getPostMasterId());
        } else if (viewId == R.id.include_section_post_editlayout_btn_send) {
            if (!UserUtils.isLogin(SectionPostDetailActivity.this)) {
                requireLogin();
                return;
            }
            EventTracker.trackAction(this, "comment", "bbs_postdetail", -1);
            StatService.trackCustomEvent(this, "bbs_postdetail_send");
            EventTracker.trackAction(this, "send", "bbs_postdetail",
                    postDetail == null ? -1 : postDetail.getPostMasterId());
            sendReply();
        } else if (viewId == R.id.include_section_post_editlayout_iv_emoji || viewId == R.id.include_section_post_editlayout_iv_emoji2) {
            toggleEmojiPanel();
            EventTracker.trackAction(this, "addimage", "bbs_postdetail",
                    postDetail == null ? -1 : postDetail.getPostMasterId());
        } else if (viewId == R.id.viewstub_section_post_editlayout_iv_addimage) {
            openGallery();
        } else if (viewId == R.id.include_section_post_editlayout_rl_bottom) {
            requireLogin();
        } else if (viewId == R.id.layout_avatar) {
            if(postDetail == null) {
                return;
            }
            onCountChanged(postDetail.getUserId());
        } else if (viewId == R.id.layout_focus) {
            if(postDetail == null) {
                return;
            }
            EventTracker.trackAction(this, "add_attention1", "Post detail", postDetail.getPostMasterId());
            if (postDetail.isRelation()) {
                showCancelFollowDialog(R.id.toolbar_bbs_tv_focus);
            } else {
                presenter.followUser(postDetail.getUserId(), true);
            }
        } else if (viewId == R.id.toolbar_bbs_iv_back) {
            onBackPressed();
        } else if (viewId == R.id.include_section_post_editlayout_iv_share) {
            onShareClick();
        }  else if (viewId == R.id.include_section_post_editlayout_iv_at){
            openAtPicker(7);
        } else if (viewId == R.id.toolbar_bbs_more_operations) {
            if(postDetail==null){
                return;
            }
            new PostMoreDialog(this, R.style.shareDialogTheme, this, postDetail).show();
            EventTracker.trackAction(this, "functionmenu", "bbs_postdetail",
                    postDetail != null ? postDetail.getPostMasterId() : -1);
        } else if (viewId == R.id.fragment_section_post_detail_btn_backToTop) {
            ListView listView = this.listView.getRefreshableView();
            btn2Top.setVisibility(View.GONE);
            StatService.trackCustomEvent(this, "bbs_backtotop");
            // More than 40 rows down, the list jumps straight to the top; nearer the top it
            // smooth-scrolls.
            if (listView.getFirstVisiblePosition() > 40) {
                listView.post(() -> listView.setSelection(0));
            } else {
                listView.post(() -> listView.smoothScrollToPosition(0));
            }
        }  else if (viewId == R.id.include_section_post_editlayout_iv_praise) {
            if(postDetail == null || headerView == null) {
                return;
            }
            // The header's praise state toggles right after the request is sent, without waiting
            // for the response.
            praisePost(postDetail);
            headerView.togglePraise();
        }
    }

    /**
     * Flag 1 sends -1 to remove the like, 0 sends 1 to add it, and other values send nothing;
     * logged-out users get the login dialog.
     */
    public void praisePost(PostDetailEntity post) {
        if (!UserUtils.isLogin(SectionPostDetailActivity.this)) {
            requireLogin();
            return;
        }
        if (post.getPraiseFlag() == 1) {
            StatService.trackCustomEvent(this, "bbs_postdetail_thumb");
            presenter.praisePost(post.getPostMasterId(), -1, UserUtils.getUserIdInt(this));
        } else if (post.getPraiseFlag() == 0) {
            presenter.praisePost(post.getPostMasterId(), 1, UserUtils.getUserIdInt(this));
        }
    }
}
