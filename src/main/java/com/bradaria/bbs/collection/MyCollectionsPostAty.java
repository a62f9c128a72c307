/*
 * Shows posts in a pull-to-refresh list, with the adapter in collection mode, and routes taps in
 * the list to other screens by ARouter path. Loading goes through a presenter: pull-down and
 * retries call refresh, pull-up calls loadNextPage, and onDataLoaded and onLoadFailed switch
 * between the loading, empty, error and list views with hideStates. Sharing takes two steps:
 * togglePraise opens a share dialog and stores the post in shareEntity, and the dialog callbacks
 * read that field to build the shared text and link and send a share statistic. A sticky
 * RefreshEvent on the EventBus also triggers a reload.
 */
package com.bradaria.bbs.collection;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.bradaria.bbs.R;
import com.bradaria.bbs.PostActionListener;
import com.bradaria.bbs.PostAdapter;
import com.bradaria.bbs.feed.PostLayoutManager;
import com.bradaria.core.PostNavigator;
import com.bradaria.core.PostRecyclerView;
import com.bradaria.core.api.ApiUrls;
import com.bradaria.core.api.UrlConfig;
import com.bradaria.core.api.CryptoHelper;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonCallback2;
import com.bradaria.core.greendao.entity.AlbumChild;
import com.bradaria.core.greendao.entity.PostDetailEntity;
import com.bradaria.core.ui.CourseShareDialog;
import com.bradaria.core.ui.SunlandNoNetworkLayout;
import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.core.ui.gallery.GalleryListener;
import com.bradaria.core.ui.gallery.ImageGalleryActivity;
import com.bradaria.core.utils.AppState;
import com.bradaria.core.utils.CollectionUtils;
import com.bradaria.core.utils.DensityUtils;
import com.bradaria.core.utils.DialogUtils;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.core.utils.ShareHelper;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.UserUtils;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered with ARouter under this path so other screens can open it by route.
 */
@Route(path = "/bbs/collection")
public class MyCollectionsPostAty extends BaseActivity implements PostActionListener,
        GalleryListener, CourseShareDialog.ShareActionListener,
        CourseShareDialog.ShareResultListener {
    /**
     * Backing list given to the adapter; onDataLoaded clears or appends to it and passes it again
     * through setItems.
     */
    private List<JSONObject> dataList = new ArrayList<>();
    private PostAdapter adapter;
    /**
     * False until the first onDataLoaded; decides whether a failure shows the full-screen error
     * view or only a toast.
     */
    private boolean loaded;
    private AnimationDrawable loadingAnimation;
    private MyCollectionsPostPresenter presenter;
    /**
     * Post last chosen for sharing; each share callback returns early while it is null.
     */
    private PostDetailEntity shareEntity;
    private Dialog shareDialog;

    PostRecyclerView mPullRefreshListView;

    LinearLayout layoutEmpty;
    SunlandNoNetworkLayout layoutError;
    LinearLayout layoutLoading;

    ImageView loadingImg;

    /**
     * Hides all four views, the list included, and stops the loading animation; callers then show
     * the one view they need.
     */
    private void hideStates() {
        layoutEmpty.setVisibility(View.GONE);
        layoutError.setVisibility(View.GONE);
        layoutLoading.setVisibility(View.GONE);
        if (loadingAnimation != null && loadingAnimation.isRunning()) {
            loadingAnimation.stop();
        }
        mPullRefreshListView.setVisibility(View.GONE);
    }

    private void initRefresh() {
        adapter.setActionListener(this);
        // Pull-down calls presenter.refresh and pull-up calls presenter.loadNextPage.
        mPullRefreshListView.setOnRefreshListener(
                new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
                    @Override
                    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                        presenter.refresh();
                    }

                    @Override
                    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                        presenter.loadNextPage();
                    }
                });
    }


    private void initTitle() {
        TextView titleText = (TextView) customActionBar.findViewById(R.id.actionbarTitle);
        titleText.setText("我的收藏");

        // The loading view appears as soon as the title is set, before onCreate starts the first
        // request.
        showLoading();
    }

    @Override
    public void showLoading() {
        hideStates();
        layoutLoading.setVisibility(View.VISIBLE);
        // The image background must be an AnimationDrawable or this cast throws; the reference is
        // kept so hideStates can stop it.
        loadingAnimation = (AnimationDrawable) loadingImg.getBackground();
        loadingAnimation.start();
    }

    /**
     * Builds the share link from the configured post URL plus the post id, with parts for the id,
     * page type, user id and a fixed short-url value. Example: post 42 gives the post URL followed
     * by 42 as base and param=42 as its first part.
     */
    private String buildShareUrl(PostDetailEntity model) {
        String postUrl = UrlConfig.getPostUrl();
        String baseUrl = postUrl + model.getPostMasterId();
        String paramStr = "param=" + model.getPostMasterId();
        String useridEncry;
        // If encrypting the user id throws, the plain user id is used instead, so the link is
        // still built.
        try {
            useridEncry = CryptoHelper.encrypt(UserUtils.getUserIdString(this), CryptoHelper.key);
            useridEncry = "userid=" + useridEncry;
        } catch (Exception e) {
            useridEncry = "userid=" + UserUtils.getUserIdString(this);
        }
        String pagedetailEncry = "pagedetail=postdetail";
        String shorturl = "shorturl=Acw9";
        return DensityUtils.buildUrl(baseUrl, paramStr, pagedetailEncry, useridEncry,
                shorturl);
    }

    public void onLoadFailed() {
        // The pull indicator is stopped on every failure, first load or not.
        hideRefreshing();
        // Before any successful load the whole screen switches to the error view, whose retry
        // shows loading again and refreshes; after one, the list stays and only a toast appears.
        if (!loaded) {
            hideStates();
            layoutError.setVisibility(View.VISIBLE);
            layoutError.setOnRefreshListener(
                    new SunlandNoNetworkLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            showLoading();
                            presenter.refresh();
                        }
                    });
        } else {
            ToastUtils.showToast(this,
                    getResources().getString(R.string.network_unavailable));
        }
    }

    public void initList() {
        AppState.postListType = 3;
        // The adapter shares dataList by reference and sends item actions back to this activity.
        adapter = new PostAdapter(this, "collection");
        adapter.setCollectionMode(true);
        adapter.enableLoading();
        adapter.setItems(dataList);
        adapter.setActionListener(this);
        // The layout manager and adapter go on the inner RecyclerView, not on the pull-to-refresh
        // wrapper.
        mPullRefreshListView.getRefreshableView()
                .setLayoutManager(new PostLayoutManager(this));
        mPullRefreshListView.getRefreshableView().setAdapter(adapter);
    }

    /**
     * clear true replaces the contents, showing the empty view for null or empty data and the list
     * otherwise; clear false appends and keeps the list visible even if nothing arrived. Example:
     * 10 items, then a page of 5 with clear false gives 15; a refresh with clear true and 3 items
     * gives 3.
     */
    public void onDataLoaded(List<JSONObject> objs, boolean clear) {
        hideStates();
        // Set on every call, so any later failure only shows a toast.
        loaded = true;
        hideRefreshing();
        if (clear) {
            dataList.clear();
            if (objs == null || objs.size() == 0) {
                layoutEmpty.setVisibility(View.VISIBLE);
            } else {
                mPullRefreshListView.setVisibility(View.VISIBLE);
                dataList.addAll(objs);
                adapter.setItems(dataList);
                adapter.notifyDataSetChanged();
            }
        } else {
            mPullRefreshListView.setVisibility(View.VISIBLE);
            if (!CollectionUtils.isEmpty(objs)) {
                dataList.addAll(objs);
                adapter.setItems(dataList);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void openPostDetail(int postId) {
        // Logs the event, then opens the post detail route with the id as postMasterId.
        StatService.trackCustomEvent(this, "my_collections_post");
        ARouter.getInstance().build("/bbs/postdetail")
                .withInt("postMasterId", postId).navigation();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_collections_post);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        initTitle();
        presenter = new MyCollectionsPostPresenter(this);
        presenter.refresh();
        initList();
        // Must follow initList, because it calls setActionListener on the adapter initList
        // creates.
        initRefresh();
        // Sticky subscription: a RefreshEvent posted before this registration is delivered right
        // away and starts another refresh.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus keeps no reference to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshEvent event) {
        if (event != null) {
            presenter.refresh();
        }
    }

    public void hideRefreshing() {
        // Acts only while the pull indicator is in its refreshing state.
        if (mPullRefreshListView.isRefreshing()) {
            mPullRefreshListView.onRefreshComplete();
        }
    }


    @Override
    public void onPostShareClick() {
        // Shares the stored post to a group chat; with no stored post nothing happens, and with a
        // null subject only the tracking event has been sent.
        if (shareEntity == null) {
            return;
        }
        EventTracker
                .track(this, "Share group", "homepage", shareEntity.getPostMasterId());
        String subjectStr = shareEntity.getPostSubject();
        if (subjectStr == null) {
            return;
        }
        sendShareStat(shareEntity.getPostMasterId(), 1, "Share_group");
        String imageUrl = null;
        // The first link of the post, if any, becomes the shared image.
        if (shareEntity.getPostLinkList() != null
                && shareEntity.getPostLinkList().size() > 0) {
            imageUrl = shareEntity.getPostLinkList().get(0).getLinkUrl();
        }
        String desc = "";
        // Subjects over 32 characters are cut to their first 32; shorter ones pass unchanged.
        if (subjectStr.length() > 32) {
            subjectStr = subjectStr.substring(0, 32);
        }
        // Null or empty content falls back to the fixed default description.
        if (TextUtils.isEmpty(shareEntity.getContent())) {
            desc = "学习是一种信仰";
        } else {
            desc = shareEntity.getContent();
        }
        // The payload holds postId and userId; each put has its own try, so a failure on one still
        // leaves the other.
        JSONObject rawJson = new JSONObject();
        try {
            rawJson.put("postId", shareEntity.getPostMasterId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            rawJson.put("userId", shareEntity.getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostNavigator
                .shareToGroupChat(subjectStr, desc, rawJson.toString(), imageUrl, "");
    }

    @Override
    public void openUserProfile(int userId) {
        StatService.trackCustomEvent(this, "favorate-seepage");
        ARouter.getInstance().build("/bbs/user")
                .withInt("otherUserId", userId).navigation();
    }

    @Override
    public void togglePraise(PostDetailEntity postDetailEntity) {
        showShareDialog(postDetailEntity);
    }

    @Override
    public void onImageClick(ArrayList<String> urlStrings, int clickIndex) {
        // A null list opens nothing; if the gallery returns no intent, nothing starts either.
        if (urlStrings == null) {
            return;
        }
        Intent intent = ImageGalleryActivity.newIntent(this, urlStrings, clickIndex);
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void openSection(int sectionId, int clssId) {
        StatService.trackCustomEvent(this, "favorate-entersection");
        // sectionId and clssId are sent as albumId and childAlbumId.
        ARouter.getInstance().build("/bbs/section")
                .withInt("albumId", sectionId)
                .withInt("childAlbumId", clssId).navigation();
    }

    /**
     * These interface callbacks take no action in this screen.
     */
    @Override
    public void onItemSelected(AlbumChild item) {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onShareToTimeline(String title, String teacher, String avatar,
                               Bitmap bitmap) {
        // Returns before any tracking when no post is stored; a null subject returns after
        // tracking but before the share statistic.
        if (shareEntity == null) {
            return;
        }
        EventTracker.track(this, "Share friends", "homepage",
                shareEntity.getPostMasterId());
        String subjectStr = shareEntity.getPostSubject();
        if (subjectStr == null) {
            return;
        }
        sendShareStat(shareEntity.getPostMasterId(), 1, "Share_friends");
        String subject = "";
        StatService.trackCustomEvent(this,
                "bbs_postdetail_share_wxtimeline");
        // The title is capped at 32 characters, and an empty subject falls back to the content.
        // Example: subject "" and 80-character content give the content's first 32 characters as
        // title and its first 50 as description.
        if (shareEntity.getPostSubject().length() > 32) {
            subject = shareEntity.getPostSubject().substring(0, 32);
        } else {
            subject = shareEntity.getPostSubject();
        }
        if (TextUtils.isEmpty(subject)) {
            if (shareEntity.getContent().length() > 32) {
                subject = shareEntity.getContent().substring(0, 32);
            } else {
                subject = shareEntity.getContent();
            }
        }
        // The description is the content cut to 50 characters; the link comes from buildShareUrl.
        ShareHelper.shareToTimeline(this, subject,
                shareEntity.getContent().length() > 50 ? shareEntity
                        .getContent().substring(0, 50) : shareEntity
                        .getContent(), buildShareUrl(shareEntity), bitmap);
    }

    @Override
    public void onPositionChanged(int position) {

    }

    @Override
    public void onPostSelected(PostDetailEntity post) {
        // Logged-out users get the login dialog and no request is sent.
        if (!UserUtils.isLoggedIn(this)) {
            DialogUtils.showLoginDialog(this);
            return;
        }
        // praiseFlag 1 sends -1 and 0 sends 1, toggling the state; any other flag value sends
        // nothing.
        if (post.getPraiseFlag() == 1) {
            presenter.setPraise(post.getPostMasterId(), -1,
                    UserUtils.getIntUserId(this));
        } else if (post.getPraiseFlag() == 0) {
            presenter.setPraise(post.getPostMasterId(), 1, UserUtils.getIntUserId(this));
        }
    }

    @Override
    public void onShareToChat(String title, String teacher, String avatar,
                              Bitmap bitmap) {
        if (shareEntity == null) {
            return;
        }
        EventTracker.track(this, "Share weixin", "homepage",
                shareEntity.getPostMasterId());
        String subjectStr = shareEntity.getPostSubject();
        if (subjectStr == null) {
            return;
        }
        // Same service type 1 as the other share paths; only the source label differs.
        sendShareStat(shareEntity.getPostMasterId(), 1, "Share_weixin");
        StatService.trackCustomEvent(this, "bbs_postdetail_share_wechat");
        // Same 32 and 50 character limits as onShareToTimeline, but without the content fallback for
        // an empty subject.
        ShareHelper.shareToSession(this,
                shareEntity.getPostSubject().length() > 32 ? shareEntity
                        .getPostSubject().substring(0, 32) : shareEntity
                        .getPostSubject(),
                shareEntity.getContent().length() > 50 ? shareEntity
                        .getContent().substring(0, 50) : shareEntity
                        .getContent(), buildShareUrl(shareEntity), bitmap);
    }


    /**
     * Marker event with no fields; posting it makes a registered instance of this screen reload.
     */
    public static class RefreshEvent {
    }

    /**
     * Replaces any showing dialog with a new one for this post, so only the latest is visible.
     */
    private void showShareDialog(PostDetailEntity postDetailEntity) {
        if (postDetailEntity == null) {
            return;
        }
        // Stored before the dialog opens, because the share callbacks read shareEntity rather than
        // an argument.
        shareEntity = postDetailEntity;
        EventTracker.track(this, "Share", "homepage", postDetailEntity.getPostMasterId());
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
        shareDialog = new CourseShareDialog(this, R.style.shareDialogTheme,
                this, this, null, 0);
        ((CourseShareDialog) shareDialog).setPostId(postDetailEntity.getPostMasterId());
        // The post's first link, if any, becomes the dialog's image.
        if (postDetailEntity.getPostLinkList() != null
                && !postDetailEntity.getPostLinkList().isEmpty()) {
            ((CourseShareDialog) shareDialog).setImageUrl(postDetailEntity
                    .getPostLinkList().get(0).getLinkUrl());
        }
        shareDialog.show();
        ((CourseShareDialog) shareDialog).setShareTitle("私聊和群");
    }

    /**
     * Reports a share to the statistics endpoint with operateType fixed at 1; both callbacks are
     * empty, so the response and any error are ignored and nothing is retried.
     */
    public void sendShareStat(int serviceId, int serviceType, String shareSource) {
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(ApiUrls.SHARE_STAT);
        builder.setContext(this);
        builder.tag(this);
        builder.addIntParam("serviceId", serviceId);
        builder.addIntParam("serviceType", serviceType);
        builder.addIntParam("operateType", 1);
        builder.addParam("shareSource", shareSource);
        builder.build().execute(
                new JsonCallback2() {

                    @Override
                    public void onError(Call call, Exception e, int requestId) {

                    }

                    @Override
                    public void onResponse(JSONObject object,
                                               int requestId) {

                    }
                });
    }
}
