/*
 * Runs a keyword search over posts and shows the hits in a ListView with two footers. One footer
 * shows the paging state and the other is a tappable line that opens feedback for the current
 * keyword. A search can start from the intent extra, the keyboard's search action, the search
 * button or the no-network view's refresh, and every path ends in doSearch, which hands the
 * keyword to PostSearchPresenter. Results come back through the public methods, which add posts
 * and set the paging state. Paging is gated by two flags: hasMore turns on only in
 * showLoadingFooter, and pageLoading stays set from a request until hideLoading. Taps inside a
 * post are forwarded to a PostActions instance.
 */
package com.bradaria.bbs.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bradaria.bbs.R;
import com.bradaria.bbs.PostActionListener;
import com.bradaria.bbs.PostActions;
import com.bradaria.bbs.PostListFooterView;
import com.bradaria.core.PostNavigator;
import com.bradaria.core.greendao.entity.AlbumChild;
import com.bradaria.core.greendao.entity.PostDetailEntity;
import com.bradaria.core.ui.SunlandNoNetworkLayout;
import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.core.ui.gallery.ImageGalleryActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches posts by keyword (extra "searchKey") and lists the hits page by page; the next page is
 * asked for when the list is scrolled to its end.
 */
@Route(path = "/bbs/search")
public class PostSearchActivity extends BaseActivity implements PostActionListener {

    private EditText etKeyword;
    private ListView listView;
    private SunlandNoNetworkLayout noNetworkLayout;
    private PostListFooterView loadingFooter;
    private TextView feedbackFooter;

    private PostSearchPresenter presenter;
    private SearchPostAdapter adapter;
    private PostActions actions;
    /**
     * The list handed to the adapter through setPosts; each change made to it here is followed by
     * notifyDataSetChanged so the list view redraws.
     */
    private final List<PostDetailEntity> posts = new ArrayList<>();

    private String keyword;
    /**
     * Guards addFooterView so the two footers are added once, however many searches run.
     */
    private boolean footersAdded;
    /**
     * True while further pages can be asked for; only showLoadingFooter sets it, and a new search,
     * a network error or the end footer clears it.
     */
    private boolean hasMore;
    /**
     * Set when a request goes out and cleared in hideLoading, so the scroll listener cannot ask
     * for the same next page twice while one is in flight.
     */
    private boolean pageLoading;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_search);
        setToolbarTitle(getString(R.string.bbs_post_search_title));
        actions = new PostActions.DefaultPostActions(this);
        // Views and the presenter must exist before the extra is searched, since doSearch uses
        // both.
        initViews();
        initPresenter();

        String searchKey = getIntent().getStringExtra("searchKey");
        if (!TextUtils.isEmpty(searchKey)) {
            etKeyword.setText(searchKey);
            // Puts the cursor after the prefilled keyword.
            etKeyword.setSelection(searchKey.length());
            doSearch(searchKey);
        }
    }

    private void initViews() {
        etKeyword = (EditText) findViewById(R.id.post_search_et_keyword);
        listView = (ListView) findViewById(R.id.post_search_list);
        noNetworkLayout = (SunlandNoNetworkLayout) findViewById(R.id.post_search_no_network);

        etKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; any other action returns false so
                // the editor handles it as usual.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch(etKeyword.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.post_search_tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSearch(etKeyword.getText().toString().trim());
            }
        });
        noNetworkLayout.setOnRefreshListener(new SunlandNoNetworkLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Re-runs the last keyword; if nothing was searched yet, keyword is null and
                // doSearch returns at its empty check.
                doSearch(keyword);
            }
        });

        loadingFooter = new PostListFooterView(this);
        loadingFooter.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        feedbackFooter = new TextView(this);
        feedbackFooter.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        // 12dp converted to pixels for the current screen, e.g. 24 px at a density of 2.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        feedbackFooter.setPadding(padding, padding, padding, padding);
        feedbackFooter.setGravity(Gravity.CENTER);
        // Opaque grey text.
        feedbackFooter.setTextColor(0xFF999999);
        feedbackFooter.setText(R.string.bbs_post_search_feedback);
        feedbackFooter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PostNavigator.openFeedback(keyword);
            }
        });

        adapter = new SearchPostAdapter(this);
        adapter.setListener(this);
        adapter.setPosts(posts);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                    int totalItemCount) {
                // Fires once the last row, footers included, is on screen, because totalItemCount
                // counts the footers: with firstVisibleItem 8, 4 rows visible and 12 in total, 8 +
                // 4 >= 12 asks for the next page. The totalItemCount > 0 check keeps an empty
                // list, where 0 + 0 >= 0 holds, from firing.
                if (hasMore && !pageLoading && totalItemCount > 0
                        && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    // Set before the call so further scroll events during the request do nothing.
                    pageLoading = true;
                    presenter.loadNextPage();
                }
            }
        });
    }

    /**
     * A fresh presenter starts from page 1; it is made again after a failed request.
     */
    public void initPresenter() {
        presenter = new PostSearchPresenter(this);
    }

    private void doSearch(String searchKey) {
        // A null or empty keyword is ignored and leaves the current results as they are.
        if (TextUtils.isEmpty(searchKey)) {
            return;
        }
        keyword = searchKey;
        hideKeyboard();
        noNetworkLayout.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        // Paging stays off for the new keyword until showLoadingFooter reports more pages, and
        // pageLoading blocks the scroll listener until hideLoading.
        hasMore = false;
        pageLoading = true;
        showLoading();
        presenter.search(searchKey);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(etKeyword.getWindowToken(), 0);
        }
    }

    /**
     * Called when a new search starts: the previous hits go, and the footers (paging state and the
     * feedback entry) are put under the list once.
     */
    public void addFeedbackFooter() {
        posts.clear();
        adapter.notifyDataSetChanged();
        if (!footersAdded) {
            // Passing false for isSelectable keeps the footers from acting as list items; the
            // feedback footer's own click listener still works.
            listView.addFooterView(loadingFooter, null, false);
            listView.addFooterView(feedbackFooter, null, false);
            footersAdded = true;
        }
        loadingFooter.showLoading();
    }

    @Override
    public void hideLoading() {
        // pageLoading clears here for the first page and later pages alike, which reopens scroll
        // paging.
        super.hideLoading();
        pageLoading = false;
    }

    public void showNetworkError() {
        // Stops paging and swaps the list for the no-network view, whose refresh repeats the last
        // search.
        hasMore = false;
        listView.setVisibility(View.GONE);
        noNetworkLayout.setVisibility(View.VISIBLE);
    }

    public void showLoadingFooter() {
        hasMore = true;
        loadingFooter.showLoading();
    }

    public void showNoMoreFooter() {
        hasMore = false;
        // The end text takes the place of the loading indicator in the paging footer.
        loadingFooter.setEnd(getString(R.string.bbs_post_search_no_more));
    }

    public void appendPosts(List<PostDetailEntity> list) {
        // A null page adds nothing but still notifies the adapter.
        if (list != null) {
            posts.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onImageClick(ArrayList<String> urlStrings, int clickIndex) {
        if (urlStrings == null) {
            return;
        }
        Intent intent = ImageGalleryActivity.newIntent(this, urlStrings, clickIndex);
        // The gallery is started only when newIntent returned an intent.
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * This and the following listener calls go straight to the DefaultPostActions built in
     * onCreate with this activity.
     */
    @Override
    public void openSection(int albumId, int childAlbumId) {
        actions.openSection(albumId, childAlbumId);
    }

    @Override
    public void openUserProfile(int userId) {
        actions.openUserProfile(userId);
    }

    @Override
    public void openPostDetail(int postMasterId) {
        actions.openPostDetail(postMasterId);
    }

    @Override
    public void togglePraise(PostDetailEntity post) {
        actions.togglePraise(post);
    }

    @Override
    public void onPostSelected(PostDetailEntity post) {
        actions.onPostSelected(post);
    }

    @Override
    public void onPositionChanged(int position) {
        actions.onPositionChanged(position);
    }

    @Override
    public void onItemSelected(AlbumChild item) {
        actions.onItemSelected(item);
    }
}
