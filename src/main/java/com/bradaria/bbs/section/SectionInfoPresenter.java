/*
 * Fetches a community section's data over HTTP and pushes each result into SectionInfoFragment, or
 * into SectionTagLayout for tags. Every request goes through request(), which adds the user id and
 * the context. Callbacks check fragment or tagLayout for null first, so responses that arrive
 * after destroy() are dropped. The post list is paged: loadPostList resets and asks for page 1,
 * loadMore asks for the next page while pageIndex is below pageCount, and each response overwrites
 * both counters. Pull-down and pull-up on the list map to refresh and loadMore through
 * refreshListener.
 */
package com.bradaria.bbs.section;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.core.api.ApiUrls;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonArrayCallback;
import com.bradaria.core.api.http.callback.JsonCallback;
import com.bradaria.core.greendao.entity.AlbumChildDetail;
import com.bradaria.core.greendao.entity.AlbumParent;
import com.bradaria.core.greendao.entity.PostDetailEntity;
import com.bradaria.core.json.AlbumJsonParser;
import com.bradaria.core.utils.UserUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Loads a section's albums, header, tags, top posts and paged post list into SectionInfoFragment.
 */
public class SectionInfoPresenter {
    // The paths are assumed from the names of the calls that use them.
    static final String ALBUM_PARENT_DETAIL = ApiUrls.COMMUNITY_BASE + "albumParentDetail";
    static final String ALBUM_CHILD_DETAIL = ApiUrls.COMMUNITY_BASE + "albumChildDetail";
    static final String TOP_POST_LIST = ApiUrls.COMMUNITY_BASE + "topPostList";
    static final String ALBUM_TAGS = ApiUrls.COMMUNITY_BASE + "albumTags";
    static final String POST_ACTION = ApiUrls.COMMUNITY_BASE + "postAction";

    /**
     * Sent as pageSize with every list page.
     */
    private static final int PAGE_SIZE = 10;

    private Context context;
    private SectionInfoFragment fragment;
    private SectionTagLayout tagLayout;
    private int albumId;
    private int childAlbumId;
    /**
     * Pages loaded so far, as the last response reported; the next request asks for pageIndex + 1.
     */
    private int pageIndex;
    /**
     * Starts at 1 so that, before any response, the loadMore check 0 >= 1 is false and page 1 can
     * go out.
     */
    private int pageCount = 1;

    private final PullToRefreshBase.OnRefreshListener2<RecyclerView> refreshListener =
            new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                    refresh();
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                    loadMore();
                }
            };

    public SectionInfoPresenter(Context context, SectionInfoFragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    public PullToRefreshBase.OnRefreshListener2<RecyclerView> getRefreshListener() {
        return refreshListener;
    }

    void setTagLayout(SectionTagLayout tagLayout) {
        this.tagLayout = tagLayout;
    }

    private RequestBuilder request(String url) {
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(url);
        builder.addParam("userId", UserUtils.getUserId(context));
        builder.setContext(context);
        return builder;
    }

    /** The user's followed albums; the first becomes the section shown. */
    public void loadConcernedAlbums() {
        request(ApiUrls.CONCERNED_ALBUMS).build().execute(new JsonArrayCallback() {
            @Override
            public void onResponse(JSONArray response, int id) {
                if (fragment == null) return;
                fragment.hideNoNetwork();
                // A null body passes null on to showAlbums; a failed request shows the no-network
                // view instead.
                fragment.showAlbums(response == null ? null : AlbumJsonParser.parseAlbums(response));
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (fragment == null) return;
                fragment.showNoNetwork();
            }
        });
    }

    public void loadParentAlbum(int albumParentId) {
        RequestBuilder builder = request(ALBUM_PARENT_DETAIL);
        builder.addIntParam("albumParentId", albumParentId);
        builder.build().execute(new JsonCallback() {
            @Override
            public void onResponse(JSONObject response, int id) {
                if (fragment == null || response == null) return;
                fragment.showParentAlbum(AlbumParent.fromJson(response));
            }
        });
        // The tag request goes out right after the detail request without waiting, with child id 0
        // and an empty tag, so the two responses can arrive in either order.
        loadParentTags(albumParentId, 0, "");
    }

    public void loadChildAlbum(int albumChildId) {
        RequestBuilder builder = request(ALBUM_CHILD_DETAIL);
        builder.addIntParam("albumChildId", albumChildId);
        builder.build().execute(new JsonCallback() {
            @Override
            public void onResponse(JSONObject response, int id) {
                if (fragment == null || response == null) return;
                fragment.showChildAlbum(AlbumChildDetail.fromJson(response));
            }
        });
        // Same pairing for a child album; this tag request carries no parent id.
        loadChildTags(albumChildId, "");
    }

    public void loadTopPosts(int albumParentId, int albumChildId) {
        RequestBuilder builder = request(TOP_POST_LIST);
        builder.addIntParam("albumParentId", albumParentId);
        builder.addIntParam("albumChildId", albumChildId);
        builder.build().execute(new JsonArrayCallback() {
            @Override
            public void onResponse(JSONArray response, int id) {
                if (fragment == null || response == null) return;
                List<PostDetailEntity> posts = new ArrayList<>();
                // Entries are parsed into posts in server order.
                for (int i = 0; i < response.length(); i++) {
                    posts.add(PostDetailEntity.parseEntity(response.optJSONObject(i)));
                }
                fragment.setTopPosts(posts);
            }
        });
    }

    public void loadParentTags(int albumParentId, int albumChildId, String tag) {
        RequestBuilder builder = request(ALBUM_TAGS);
        builder.addIntParam("albumParentId", albumParentId);
        builder.addIntParam("albumChildId", albumChildId);
        builder.addParam("tag", tag);
        builder.build().execute(new TagCallback());
    }

    public void loadChildTags(int albumChildId, String tag) {
        RequestBuilder builder = request(ALBUM_TAGS);
        builder.addIntParam("albumChildId", albumChildId);
        builder.addParam("tag", tag);
        builder.build().execute(new TagCallback());
    }

    /**
     * Shared by both tag requests; it needs only tagLayout, not fragment, and replaces the whole
     * tag row with the response's strings.
     */
    private class TagCallback extends JsonArrayCallback {
        @Override
        public void onResponse(JSONArray response, int id) {
            if (tagLayout == null || response == null) return;
            List<String> tags = new ArrayList<>();
            for (int i = 0; i < response.length(); i++) {
                tags.add(response.optString(i));
            }
            tagLayout.setTags(tags);
        }
    }

    /** Starts the section's post list again from its first page. */
    public void loadPostList(int albumParentId, int albumChildId) {
        // Kept so that refresh and loadMore page the same section.
        this.albumId = albumParentId;
        this.childAlbumId = albumChildId;
        // Example: after the reset the request asks for pageNo 1; a reply with pageIndex 1 and
        // pageCount 3 lets loadMore ask for 2 and then 3, and once pageIndex is 3 loadMore only
        // calls onLoadMoreFinished.
        pageIndex = 0;
        pageCount = 1;
        fragment.clearPosts();
        loadPage();
    }

    public void loadMore() {
        if (pageIndex >= pageCount) {
            // With every page loaded, only the pull-up's loading state is ended.
            fragment.onLoadMoreFinished();
            return;
        }
        loadPage();
    }

    public void refresh() {
        loadPostList(albumId, childAlbumId);
    }

    private void loadPage() {
        RequestBuilder builder = request(ApiUrls.POST_LIST_URL);
        builder.addIntParam("albumParentId", albumId);
        builder.addIntParam("albumChildId", childAlbumId);
        builder.addIntParam("pageNo", pageIndex + 1);
        builder.addIntParam("pageSize", PAGE_SIZE);
        builder.build().execute(new JsonCallback() {
            @Override
            public void onResponse(JSONObject response, int id) {
                if (fragment == null) return;
                // Both indicators stop before the null check, so an empty body still ends them.
                fragment.hideLoading();
                fragment.completeRefresh();
                if (response == null) return;
                // optInt keeps the current value when the key is missing.
                pageIndex = response.optInt("pageIndex", pageIndex);
                pageCount = response.optInt("pageCount", pageCount);
                JSONArray list = response.optJSONArray("resultList");
                List<JSONObject> posts = new ArrayList<>();
                // A missing resultList gives an empty page; entries go to the fragment as raw JSON
                // objects.
                for (int i = 0; list != null && i < list.length(); i++) {
                    posts.add(list.optJSONObject(i));
                }
                fragment.addPosts(posts);
                fragment.onLoadMoreFinished();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                if (fragment == null) return;
                fragment.hideLoading();
                fragment.completeRefresh();
                // The counters stay as they were, so the next loadPage asks for the same pageNo
                // again.
                fragment.showFooterRetry();
            }
        });
    }

    /** A praise (value 1 or -1) or a share of a post, with where it came from. */
    public void submitPostAction(int postMasterId, int value, String source) {
        RequestBuilder builder = request(POST_ACTION);
        builder.addIntParam("postMasterId", postMasterId);
        builder.addIntParam("value", value);
        builder.addParam("source", source);
        // No callback is passed, so the outcome is not reported back.
        builder.build().execute(null);
    }

    public void destroy() {
        // Later responses see null and return early; context is kept.
        fragment = null;
        tagLayout = null;
    }
}
