/*
 * Shows a pull-to-refresh list of posts, with a header count label and an empty-state image.
 * onCreate binds the views, then initAdapter creates the presenter and adapter, then initListView
 * wires the presenter's refresh listener to the list; initListView reads presenter, so that order
 * is required. The presenter pushes results back through setPostList, setRobSofaNum and
 * finishRefresh, and each of these posts its work to the UI thread. Adapter callbacks arrive
 * through PostActionListener: most open other routes through ARouter and log a StatService event,
 * and onPostSelected asks the presenter to change the praise state.
 */
package com.bradaria.bbs.rob;

import com.bradaria.core.PostNavigator;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bradaria.bbs.R;
import com.bradaria.bbs.PostActionListener;
import com.bradaria.core.greendao.entity.AlbumChild;
import com.bradaria.core.greendao.entity.PostDetailEntity;
import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.core.utils.DialogUtils;
import com.bradaria.core.utils.UserUtils;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/bbs/robsofa")
public class HomeRobSofaActivity extends BaseActivity implements PostActionListener {

    /**
     * These three view fields stay null until ButterKnife.bind in onCreate fills them through
     * HomeRobSofaActivity_ViewBinding.
     */
    PullToRefreshListView fragmentHomepageListView;
    ImageView activityRobSofaNullData;
    TextView activityRoboSofaNum;
    private RoboSofaAdapter adapter;
    /**
     * The same list object is passed to the adapter here and in setPostList, and it is refilled in
     * place rather than replaced.
     */
    private List<PostDetailEntity> postList = new ArrayList<>();
    private RobSofaPresenter presenter;

    /**
     * This needs presenter to be non-null, so it must run after initAdapter. The empty view is
     * shown while the adapter has no rows.
     */
    public void initListView() {
        fragmentHomepageListView.setOnRefreshListener(presenter.getRefreshListener());
        fragmentHomepageListView.setEmptyView(activityRobSofaNullData);
    }

    public void initAdapter() {
        presenter = new RobSofaPresenter(this);
        adapter = new RoboSofaAdapter(this);
        adapter.enableSection();
        adapter.setListener(this);
        adapter.setPosts(postList);
        fragmentHomepageListView.setAdapter(adapter);
    }

    @Override
    public void onItemSelected(final AlbumChild albumChild) {

    }

    /**
     * The call is ignored if it comes before initAdapter or if posts is null, and the old rows
     * then stay on screen. The clear and refill run on the UI thread, so the list is not changed
     * while the ListView is reading it.
     */
    public void setPostList(final List<PostDetailEntity> posts) {
        if (adapter != null && posts != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    postList.clear();
                    postList.addAll(posts);
                    adapter.setPosts(postList);
                }
            });
        }
    }

    @Override
    public void openPostDetail(int postMasterId) {
        ARouter.getInstance().build("/bbs/postdetail").withInt("postMasterId", postMasterId).navigation();
        StatService.trackCustomEvent(HomeRobSofaActivity.this, "homepage_release_clickpost");
    }

    /**
     * The "" + num builds text, so 12 is shown as "12". Passing the int on its own would pick
     * TextView's resource-id overload.
     */
    public void setRobSofaNum(final int num) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activityRoboSofaNum.setText("" + num);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the views are bound before the base class's onCreate runs.
        // customActionBar, which is read below, comes from BaseActivity.
        setContentView(R.layout.activity_robo_sofa);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        TextView titleBarText = (TextView) customActionBar.findViewById(R.id.actionbarTitle);
        titleBarText.setText(getString(R.string.robo_sofa_title));
        initAdapter();
        initListView();
    }

    /**
     * The null check skips calls that come before the views are bound. onRefreshComplete ends the
     * pull-to-refresh indicator on the UI thread.
     */
    public void finishRefresh() {
        if (fragmentHomepageListView != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    fragmentHomepageListView.onRefreshComplete();
                }
            });
        }
    }

    @Override
    public void onImageClick(ArrayList<String> urlStrings, int clickIndex) {
        PostNavigator.openPhotoViewer(this, urlStrings, clickIndex);
    }

    @Override
    public void onPositionChanged(int position) {

    }

    @Override
    public void togglePraise(PostDetailEntity post) {

    }

    /**
     * A user who is not logged in gets a login prompt and no request is made. A praise flag of 1
     * sends -1 to undo the praise, and a flag of 0 sends 1. Any other flag value sends nothing.
     */
    @Override
    public void onPostSelected(final PostDetailEntity post) {
        if (!UserUtils.isLoggedIn(this)) {
            DialogUtils.showLoginPrompt(this);
            return;
        }
        if (post.getPraiseFlag() == 1) {
            presenter.praisePost(post.getPostMasterId(), -1, UserUtils.getUserId(this));
        } else if (post.getPraiseFlag() == 0) {
            presenter.praisePost(post.getPostMasterId(), 1, UserUtils.getUserId(this));
        }
    }

    @Override
    public void openUserProfile(int userId) {
        // The user id is passed as the int extra "otherUserId" on the "/bbs/user" route.
        ARouter.getInstance().build("/bbs/user").withInt("otherUserId", userId).navigation();
        StatService.trackCustomEvent(HomeRobSofaActivity.this, "homepage_release_avator");
    }

    @Override
    public void openSection(int albumId, int childAlbumId) {
        ARouter.getInstance().build("/bbs/section").withInt("albumId", albumId).withInt("childAlbumId", childAlbumId).navigation();
        StatService.trackCustomEvent(HomeRobSofaActivity.this, "homepage_release_section");
    }
}
