/*
 * Shows one forum section (album), or the concerned albums when no section is given: a header
 * view, a post list with footer, a back-to-top button, a loading dialog and a no-network layout.
 * onViewCreated binds the views, builds the adapter around postList, creates the presenter and
 * reads the arguments, which either load a given section at once or ask the presenter for
 * concerned albums, whose list showAlbums turns into a chosen albumId and a post load. albumId and
 * childAlbumId are shared state: childAlbumId 0 means parent-level loading, and both 0 means no
 * section. Screens opened through startForResult trigger a refresh when they return RESULT_OK.
 */
package com.bradaria.bbs.section;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bradaria.bbs.R;
import com.bradaria.bbs.PostActions;
import com.bradaria.bbs.PostAdapter;
import com.bradaria.bbs.PostListFooterView;
import com.bradaria.bbs.feed.PostLayoutManager;
import com.bradaria.bbs.share.SunlandShareDialog;
import com.bradaria.core.MessageManager;
import com.bradaria.core.PostNavigator;
import com.bradaria.core.PostRecyclerView;
import com.bradaria.core.greendao.dao.ConcernedAlbumsEntity;
import com.bradaria.core.greendao.entity.AlbumChild;
import com.bradaria.core.greendao.entity.AlbumChildDetail;
import com.bradaria.core.greendao.entity.AlbumParent;
import com.bradaria.core.greendao.entity.PostDetailEntity;
import com.bradaria.core.ui.SunlandNoNetworkLayout;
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

/**
 * 学院详情页
 */
public class SectionInfoFragment extends Fragment implements
        PostActions,
        GalleryListener,
        View.OnClickListener,
        SectionTagLayout.TagClickListener,
        SunlandNoNetworkLayout.OnRefreshListener {

    private static final String TAG = SectionInfoFragment.class.getSimpleName();

    /**
     * Created once in initPresenter and set to null in onDestroy after destroy(); loadPosts,
     * onRefresh and onItemSelected return early while it is null.
     */
    private SectionInfoPresenter presenter;



    /**
     * True only for instances made by newInstanceFromHome; it decides whether headerView is
     * registered with MessageManager in initPresenter and removed again in onDestroyView.
     */
    private boolean fromHome ;


    /**
     * Drives the back-to-top button from three listeners. The touch listener records the finger's
     * direction, and the scroll listener shows the button only far down the list while that
     * direction is downward. The idle-state listener hides the button 3000 ms after scrolling
     * stops. Reads context, so it must run after onAttach.
     */
    private void setupListeners() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenHeight = dm.heightPixels; // 屏幕高度

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        listView.addScrollStateListener(new PostRecyclerView.ScrollStateCallback() {
            @Override
            public void onScrollStateChanged2(PostRecyclerView view, int state) {
                if (state == RecyclerView.SCROLL_STATE_IDLE){
                    if (btn2Top.getVisibility() == View.VISIBLE) {
                        // Hides the button 3000 ms after scrolling stops. btn2Top is
                        // checked again because the runnable runs later.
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

        listView.addScrollListener(new PostRecyclerView.ScrollCallback() {
            @Override
            public void onScroll(PostRecyclerView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int dy) {
                // Threshold is two screen heights of dy as reported by PostRecyclerView. With
                // screenHeight 1920, the button appears only once dy exceeds 3840 and the last
                // finger movement was downward; otherwise it is hidden.
                if (dy > screenHeight * 2) {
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

        // Attached to the inner RecyclerView; returning false leaves the event unconsumed so
        // normal scrolling still happens.
        listView.getRefreshableView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchDownY = (int) event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int deltaY = (int) (event.getY() - touchDownY);
                        // Direction changes only after the finger moves at least touchSlop from
                        // the press point, so jitter keeps the old value. With touchSlop 24 and
                        // touchDownY 500, a move to 510 changes nothing; a move to 530 sets
                        // isScrollingDown true, since screen y grows downward.
                        if (Math.abs(deltaY) >= touchSlop) isScrollingDown = deltaY > 0;
                        break;
                }

                return false;
            }
        });
    }




    /**
     * Requests the next page when the user nears the end; isLoading blocks repeat requests until
     * onLoadMoreFinished or showFooterError clears it.
     */
    private void setupLoadMore(){
        listView.addScrollListener(new PostRecyclerView.ScrollCallback() {
            @Override
            public void onScroll(PostRecyclerView recyclerView, int firstVisibleItem, int visibleItemCount, int totalItemCount, int dy) {
                if (isLoading) {
                    return;
                }

                // Skips while the list holds only the header and footer, that is, no posts yet.
                if (totalItemCount <= postAdapter.getHeaderCount() + postAdapter
                        .getFooterCount()){
                    return;
                }

                // Fires when fewer than five items remain below the visible ones. With
                // totalItemCount 30, firstVisibleItem 20 and visibleItemCount 6, the gap is 4, so
                // loadMore runs.
                if (totalItemCount - firstVisibleItem - visibleItemCount < 5) {
                    presenter.loadMore();
                    isLoading  =true;
                }

            }
        });


    }

    /**
     * Tells the header whether the list has scrolled beyond headerThreshold (140 dp in pixels, set
     * in initPresenter; 420 px at density 3). Any dy at or below it, including zero and negative
     * values, counts as back at the header.
     */
    private void setupHeaderScroll(){
        listView.addScrollListener(new PostRecyclerView.ScrollCallback() {
            @Override
            public void onScroll(PostRecyclerView recyclerView, int firstVisibleItem, int visibleItemCount, int totalItemCount, int dy) {
                if (dy > headerThreshold) {
                    headerView.onScrolledPastHeader();
                } else if (dy <= 0) {
                    headerView.onScrolledToHeader();
                } else {
                    headerView.onScrolledToHeader();
                }

            }
        });


    }

    /**
     * Package-private view fields filled by ButterKnife.bind in onViewCreated; they are null
     * before that.
     */
    SunlandNoNetworkLayout noNetworkLayout;
    Button btn2Top;
    Unbinder unbinder;
    PostRecyclerView listView;
    LinearLayout layoutOutter;

    private boolean isScrollingDown; // 上下滑动ui标识
    private int touchSlop; // 滑动判定
    private int screenHeight; // 屏幕高度

    private SunlandLoadingDialog loadingDialog;


    /**
     * Stays 0 until initPresenter converts 140 dp to pixels.
     */
    private float headerThreshold = 0f;



    /**
     * 是否是主版块
     */
    private boolean isRootSection ;

    /**
     * Built lazily by showFooterRetry and reused for every later call.
     */
    private View.OnClickListener footerClickListener;

    /**
     * The section being shown: both 0 means no section was given, and childAlbumId 0 means
     * parent-level loads. readArguments, showAlbums, applyAlbum and onItemSelected change them.
     */
    private int albumId;
    private int childAlbumId;

    private boolean isLoading = false;

    /**
     * The list passed to the adapter in initViews. addPosts, clearPosts and onItemSelected change
     * it in place and then notify the adapter, and onDestroy sets it to null.
     */
    private List<JSONObject> postList = new ArrayList<>();

    /**
     * Set in onAttach. It is cast to Activity for runOnUiThread, so a non-Activity host would
     * throw ClassCastException there.
     */
    private Context context;
    private SectionInfoHeaderView headerView;
    private PostAdapter postAdapter;
    private PostListFooterView footerView;
    private int touchDownY = 0;
    /**
     * When not null, setTopPosts clears the header's top list instead of showing posts;
     * onItemSelected resets it to null.
     */
    private String filterTag;

    //显示的版块名称
    private String sectionName;


    /**
     * Needs headerView and presenter, which is why initPresenter calls it after both exist. The
     * child key is "childalbumId" with a lowercase a, matching newInstance, not the activity's
     * "childAlbumId" extra.
     */
    private void readArguments() {
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            albumId = arguments.getInt("albumId", 0);
            childAlbumId = arguments.getInt("childalbumId", 0);

            // Any non-zero id counts as a given section: albumId 12 with childAlbumId 0 loads at
            // once at parent level, while 0 and 0 is left to loadRootSections.
            if(!(albumId == 0 && childAlbumId == 0)){
                isRootSection = false;
                headerView.onSectionSpecified();
                loadPosts();
            }

            fromHome  = arguments.getBoolean("fromHome",false);
        }
    }


    /**
     * Runs after readArguments. In the no-section case the presenter is asked for concerned
     * albums, and showAlbums is what turns such a list into an albumId and a post load.
     */
    private void loadRootSections() {
        // 学院为空就显示一级版块
        if (albumId == 0 && childAlbumId == 0) {
            isRootSection = true;
            presenter.loadConcernedAlbums();
        }
    }


    /**
     * Order matters: the presenter must exist before the header receives it and before
     * readArguments, whose loadPosts returns early without one.
     */
    private void initPresenter() {
        if (presenter == null) {
            presenter = new SectionInfoPresenter(context, this);
        }
        headerView.setPresenter(presenter);
        headerThreshold = DensityUtils.dipToPx(context, 140);
        listView.setOnRefreshListener(presenter.getRefreshListener());

        readArguments();

        loadRootSections();

        if(fromHome){
            // Paired with removeNewMsgListener in onDestroyView under the same fromHome check.
            MessageManager.getInstance(context).addNewMsgListener(headerView);
        }
    }

    /**
     * Header and footer are added to the adapter as extra items, which is why setupLoadMore
     * subtracts their counts before deciding to load more.
     */
    private void initViews() {
        //设置头部
        headerView = new SectionInfoHeaderView(context, this);
        footerView = new PostListFooterView(context);

        postAdapter = new PostAdapter(context, "SectionInfoFragment");
        postAdapter.setExpanded(true);
        postAdapter.setActionListener(this);
        postAdapter.addHeader(headerView);
        postAdapter.addFooter(footerView);
        postAdapter.setItems(postList);
        listView.setAdapter(postAdapter);

        listView.getRefreshableView().setLayoutManager(new PostLayoutManager(context));
    }

    /**
     * Argument keys must match readArguments; fromHome is not set, so it reads as false.
     */
    public static SectionInfoFragment newInstance(int albumId,int childalbumId){
        Bundle args = new Bundle();
        args.putInt("albumId", albumId);
        args.putInt("childalbumId", childalbumId);

        SectionInfoFragment fragment = new SectionInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Passes no ids, so both read as 0 and the fragment takes the concerned-albums path.
     */
    public static SectionInfoFragment newInstanceFromHome() {
        Bundle args = new Bundle();
        args.putBoolean("fromHome",true);
        SectionInfoFragment fragment = new SectionInfoFragment();
        fragment.setArguments(args);
        return fragment;

    }

    /**
     * Runs from onStart, after onViewCreated has bound listView, btn2Top and noNetworkLayout.
     */
    private void bindListeners() {
        btn2Top.setOnClickListener(this);
        setupListeners();
        setupHeaderScroll();
        setupLoadMore();
        noNetworkLayout.setOnRefreshListener(this);
    }



    /**
     * 添加帖子列表
     */
    public void addPosts(final List<JSONObject> posts) {
        // Returns when the adapter is missing, before initViews or after onDestroy. Posts are
        // appended, not replaced; clearPosts is the way to empty the list.
        if (postAdapter == null) return;

        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                postList.addAll(posts);
                postAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Clearing isLoading lets the next near-end scroll request another page.
     */
    public void onLoadMoreFinished() {
        footerView.setVisibility(View.VISIBLE);
        footerView.showLoadFinished();
        isLoading = false;
    }

    @Override
    public void openPostDetail(int masterID) {
        startForResult(ARouter.getInstance()
                .build("/bbs/postdetail")
                .withInt("postMasterId", masterID));

        StatService.trackCustomEvent(context, "bbs_topostdetail");
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 加载学院的帖子列表
     */
    public void loadPosts() {
        // The loading dialog is shown even if the presenter is null. childAlbumId 0 loads
        // parent-album details, otherwise child-album details; top posts and the post list are
        // always requested with both ids.
        showLoading();
        if (presenter == null) return;

        // 是否加载二级学院列表
        if (childAlbumId == 0) {
            presenter.loadParentAlbum(albumId);
        } else {
            presenter.loadChildAlbum(childAlbumId);
        }

        presenter.loadTopPosts(albumId, childAlbumId);
        presenter.loadPostList(albumId, childAlbumId);

    }

    public LinearLayout getLayoutOutter() {
        return layoutOutter;
    }


    public void hideNoNetwork() {
        noNetworkLayout.setVisibility(View.GONE);
    }

    public void showNoNetwork() {
        noNetworkLayout.setVisibility(View.VISIBLE);
    }


    /**
     * 发布帖子
     */
    public void writePost() {
        // 埋点
        EventTracker.trackEvent(context, "posting", "bbs_section_homepage");
        // 埋点（腾讯）
        StatService.trackCustomEvent(context, "bbs-section-write");

        // When not logged in, only the login dialog appears and no screen starts.
        if (!UserUtils.isLogin(context)) {
            DialogUtils.showLoginDialog(context);
            return;
        }

        startForResult(ARouter.getInstance()
                .build("/bbs/sendpost")
                .withInt("albumParentId", albumId)
                .withInt("albumChildId", childAlbumId));
    }

    public void openSectionDetail() {
        // sectionName stays null until showParentAlbum, showChildAlbum, showAlbums or applyAlbum
        // sets it.
        PostNavigator.openSendPostInSection(context, albumId, childAlbumId, sectionName, null, null);
    }

    /**
     * Only records an event with childAlbumId; the tag is not stored, so filterTag and the list
     * are unchanged.
     */
    @Override
    public void onTagSelected(String tag) {
        // 埋点
        EventTracker.trackEventWithId(context, "click_postlabel", "bbs_section_homepage", childAlbumId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 is the request code startForResult uses, so only screens it launched refresh the
        // list here.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK){
            if (presenter != null){
                presenter.refresh();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored before onCreate runs, so the tracking call there and all later calls have a
        // context.
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.toolbar_bbs_btn_write_post){
            writePost();
        }else if (id == R.id.fragment_section_info_btn_backToTop) {
            // 点击返回顶部
            // 埋点（腾讯）
            StatService.trackCustomEvent(context, "bbs_section_backtotop");
            // 埋点
            EventTracker.trackEvent(context, "returntop", "bbs_section_homepage");
            // Hides the button at once and jumps to the first item without animation.
            RecyclerView recyclerView = listView.getRefreshableView();
            btn2Top.setVisibility(View.GONE);
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);

        // 埋点（腾讯）
        StatService.trackCustomEvent(context, "SectionInfoActivity", "");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_section_info_homepage, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the list before dropping it and tears down the presenter; later calls to addPosts
        // or clearPosts stop at the null postAdapter check.
        if (unbinder != null) unbinder.unbind();

        if (postList != null) {
            postList.clear();
        }
        postList = null;

        if (presenter != null) presenter.destroy();
        presenter = null;
        postAdapter = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Uses the same headerView instance that initPresenter registered.
        if(fromHome){
            MessageManager.getInstance(context).removeNewMsgListener(headerView);
        }

        Log.e(TAG, "onDestroyView: BBSMessageManager.getInstance(context).removeNewMsgListner(this);");

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRefresh() {
        // Retry from the no-network layout: reloads the section details the same way loadPosts
        // does, then asks the presenter to refresh.
        if (presenter == null) return;

        if (childAlbumId == 0) {
            presenter.loadParentAlbum(albumId);
        } else {
            presenter.loadChildAlbum(childAlbumId);
        }

        presenter.refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        UserUtils.setCurrentPage(context, "bbs_section_homepage");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, after the views are bound in onViewCreated.
        bindListeners();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first, since initViews and initPresenter use listView, and
        // initPresenter needs the headerView that initViews creates.
        ButterKnife.bind(this, view);
        initViews();
        initPresenter();
        Log.e(TAG, "onViewCreated: BBSMessageManager.getInstance(context).addNewMsgListner(this);");

    }

    /**
     * 结束刷新动画
     */
    public void completeRefresh() {
        // Returns when views are not bound; otherwise stops the pull-to-refresh animation on the
        // UI thread.
        if (listView == null) return;

        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listView.onRefreshComplete();
            }
        });
    }


    private void sharePost(PostDetailEntity postDetailEntity) {
        // A null post shows no dialog.
        if (postDetailEntity == null) return;
        // 埋点
        EventTracker.trackEventWithId(context, "Share", "Post detail", postDetailEntity.getPostMasterId());

        SunlandShareDialog.ShareDialogBuilder builder = new SunlandShareDialog.ShareDialogBuilder(context);
        builder.setPost(postDetailEntity, new SunlandShareDialog.ShareActionCallback() {


            @Override
            public void onShareTargetSelected(int shareType) {
                // Every selected target is recorded before the switch. Types 1, 2 and 4 also log
                // an event and submit action value 1 with their own label; other types stop after
                // the record.
                ShareUtils.recordShare(context, postDetailEntity.getPostMasterId());
                switch (shareType) {
                    case 1:
                        // 分享群
                        // 埋点
                        EventTracker.trackEventWithId(context, "Share group", "Post detail", postDetailEntity.getPostMasterId());

                        presenter.submitPostAction(postDetailEntity.getPostMasterId(), 1, "Share1_group");
                        break;
                    case 2:
                        // 分享微信
                        // 埋点
                        EventTracker.trackEventWithId(context, "Share weixin", "Post detail", postDetailEntity.getPostMasterId());
                        StatService.trackCustomEvent(context, "bbs_postdetail_share_wechat");

                        presenter.submitPostAction(postDetailEntity.getPostMasterId(), 1, "Share1_weixin");
                        break;
                    case 4:
                        // 分享朋友圈
                        // 埋点
                        EventTracker.trackEventWithId(context, "Share friends", "Post detail", postDetailEntity.getPostMasterId());

                        presenter.submitPostAction(postDetailEntity.getPostMasterId(), 1, "Share1_friends");

                        break;
                    default:
                        break;
                }
            }
        });
        builder.build().show();
    }


    @Override
    public void onImageClick(ArrayList<String> images, int position) {
        // A null list opens nothing; createIntent may return null, which is also skipped.
        if (images == null) return;
        Intent i = ImageGalleryActivity.createIntent(context, images, position);
        if (i != null) {
            startActivity(i);
        }
    }

    @Override
    public void onItemSelected(AlbumChild childAlbum) {
        if (presenter == null) return;

        // 切换学院先清空帖子
        filterTag = null;
        // Recreates the list if onDestroy dropped it, else empties it, so the old section's posts
        // vanish before any load.
        if (postList == null) {
            postList = new ArrayList<>();
        } else {
            postList.clear();
        }
        postAdapter.notifyDataSetChanged();

        // Tags and ids follow one rule. A child id of 7 sets childAlbumId to 7, keeps albumId, and
        // loads child posts and details. A child id of 0 switches to that entry's parent id with
        // childAlbumId 0, and a null entry sets both ids to 0.
        if (childAlbum != null && childAlbum.getAlbumChildId() != 0) {
            presenter.loadChildTags(childAlbum.getAlbumChildId(), "");
        } else {
            presenter.loadParentTags(childAlbum == null ? 0 : childAlbum.getAlbumParentId(), 0, "");
        }

        // 更新信息
        if (childAlbum != null && childAlbum.getAlbumChildId() != 0) {
            childAlbumId = childAlbum.getAlbumChildId();
            presenter.loadPostList(albumId, childAlbumId);
            presenter.loadChildAlbum(childAlbumId);

            // 埋点
            EventTracker.trackEventWithId(context, "click_childsection", "bbs_section_homepage", childAlbumId);
        } else {
            albumId = childAlbum == null ? 0 : childAlbum.getAlbumParentId();
            childAlbumId = 0;
            presenter.loadPostList(albumId, childAlbumId);
            presenter.loadParentAlbum(albumId);

            // 埋点
            EventTracker.trackEventWithId(context, "click_fathersection", "bbs_section_homepage", albumId);
        }

        // 埋点（腾讯）
        StatService.trackCustomEvent(context, "bbs-section-changesection");
    }

    @Override
    public void togglePraise(PostDetailEntity postDetailEntity) {
        // Despite the name, this opens the share dialog for the post.
        sharePost(postDetailEntity);
    }

    public void showLoading() {
        // Reuses one dialog: nothing happens while it is already showing.
        if (loadingDialog != null && loadingDialog.isShowing()) return;

        if (loadingDialog == null) {
            loadingDialog = new SunlandLoadingDialog(context);
        }
        loadingDialog.show();

    }

    public void setTopPosts(final List<PostDetailEntity> posts) {
        if (headerView == null) return;

        // With a filter set the header's top list is cleared; otherwise the given posts are shown.
        if (filterTag != null) {
            headerView.setTopList(null);
        } else {
            headerView.setTopList(posts);
        }

    }

    public void showFooterError() {
        footerView.setVisibility(View.VISIBLE);
        footerView.showError();
        // Clears isLoading so a later near-end scroll tries again.
        isLoading = false;
    }

    public void showParentAlbum(AlbumParent albumParent) {
        if (albumParent == null) {
            return;
        }

        sectionName = albumParent.getAlbumName();

        headerView.setParentInfo(albumParent);
        // For a given section the header's album list becomes one entry for this parent. The name
        // is stored in the album-image field, which applyAlbum reads back as sectionName.
        if (!isRootSection) {
            List<ConcernedAlbumsEntity> albums = new ArrayList<>();
            ConcernedAlbumsEntity parent = new ConcernedAlbumsEntity();
            parent.setAlbumImage(albumParent.getAlbumName());
            parent.setTargetId(albumParent.getAlbumParentId());
            albums.add(parent);
            headerView.setAlbums(albums);
        }
    }

    @Override
    public void openUserProfile(int otherUserId) {
        ARouter.getInstance().build("/bbs/user")
                .withInt("otherUserId", otherUserId)
                .navigation();

        StatService.trackCustomEvent(context, "bbs_avatar");
    }

    public void showFooterRetry() {
        if (footerClickListener == null) {
            // Created once; tapping the footer calls presenter.loadMore directly.
            footerClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.loadMore();
                }
            };
        }
        footerView.setVisibility(View.VISIBLE);
        footerView.setClick(footerClickListener);
    }

    /**
     * 将用户导航到指定学院的帖子列表
     */
    @Override
    public void openSection(int albumId, int childAlbumId) {
        // Opens SectionInfoActivityNew's route with the extra keys its injector reads.
        ARouter.getInstance().build("/bbs/section")
                .withInt("albumId", albumId)
                .withInt("childAlbumId", childAlbumId)
                .navigation();

    }

    /**
     * Starts the route from this fragment with request code 1000, so the result comes back to
     * this fragment's onActivityResult, which refreshes on RESULT_OK.
     */
    private void startForResult(Postcard postcard) {
        // Resolves the route so getDestination and getExtras are set before the Intent is built.
        LogisticsCenter.completion(postcard);
        startActivityForResult(new Intent(context, postcard.getDestination()).putExtras(postcard.getExtras()), 1000);
    }

    public void onTopPostClick(int postMasterId) {
        startForResult(ARouter.getInstance()
                .build("/bbs/postdetail")
                .withInt("postMasterId", postMasterId));

        // 埋点（腾讯）
        StatService.trackCustomEvent(context, "bbs_up");
    }

    @Override
    public void onPostSelected(PostDetailEntity postDetailEntity) {
        // Despite the name, this toggles the praise. Login is required; flag 1 submits -1, flag 0
        // submits 1, and any other flag does nothing.
        if (!UserUtils.isLogin(context)) {
            DialogUtils.showLoginDialog(context);
            return;
        }
        // 变换点赞状态
        // liked 1：点过赞
        if (postDetailEntity.getPraiseFlag() == 1) {
            presenter.submitPostAction(postDetailEntity.getPostMasterId(), -1, UserUtils.getUserName(context));
        } else if (postDetailEntity.getPraiseFlag() == 0) {
            presenter.submitPostAction(postDetailEntity.getPostMasterId(), 1, UserUtils.getUserName(context));
        }
    }

    @Override
    public void onPositionChanged(int position) {
    }

    public void applyAlbum(ConcernedAlbumsEntity albumsEntity) {
        // Only albumId and sectionName change; childAlbumId is kept and nothing is loaded.
        albumId = albumsEntity.getTargetId();
        sectionName = albumsEntity.getAlbumImage();
    }


    public void showChildAlbum(AlbumChildDetail albumChildDetail) {
        if (albumChildDetail == null) {
            return;
        }

        sectionName = albumChildDetail.getAlbumName();

        headerView.setChildInfo(albumChildDetail);
        // Same as showParentAlbum, but the single entry is built from the child's parent name and
        // id.
        if (!isRootSection) {
            List<ConcernedAlbumsEntity> albums = new ArrayList<>();
            ConcernedAlbumsEntity parent = new ConcernedAlbumsEntity();
            parent.setAlbumImage(albumChildDetail.getAlbumParentName());
            parent.setTargetId(albumChildDetail.getAlbumParentId());
            albums.add(parent);
            headerView.setAlbums(albums);
        }
    }

    public void showAlbums(List<ConcernedAlbumsEntity> albums) {
        // An empty or null list falls back to one fixed entry with target id 200; otherwise the
        // first album is picked, so for target ids 35 and 8 albumId becomes 35. Either way
        // loadPosts then runs with the current childAlbumId.
        if (albums == null || albums.size() == 0) {
            albumId = 200;
            albums = new ArrayList<>();
            sectionName = "学习是一种信仰";
            ConcernedAlbumsEntity default_albums = new ConcernedAlbumsEntity();
            default_albums.setAlbumImage(sectionName);
            default_albums.setTargetId(200);
            albums.add(default_albums);
            headerView.setAlbums(albums);
        } else {
            headerView.setAlbums(albums);
            albumId = albums.get(0).getTargetId();
        }
        loadPosts();
    }


    public void clearPosts() {
        if (postAdapter == null) return;

        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread; recreates the list if it was dropped.
                if (postList == null) {
                    postList = new ArrayList<>();
                }
                postList.clear();
                postAdapter.notifyDataSetChanged();
            }
        });
    }



}
