/*
 * Drives the post detail screen by fetching from the server the post, its summary item, its paged
 * replies and its paged likers, and pushing the results into the activity and a list adapter.
 * Replies live in one list that the adapter displays directly, so the view changes by clearing,
 * appending to or prepending to that list and then notifying the adapter. Reply and like page
 * indexes are fields: they are advanced before a request and overwritten with the server's
 * pageIndex on response. refresh zeroes both indexes and reloads everything. A reply with photos
 * first uploads each photo on a worker thread, and PictureUploadCallback submits the reply once
 * the uploads have answered.
 */
package com.bradaria.bbs.post;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ListView;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.bradaria.bbs.R;
import com.bradaria.core.api.ApiUrls;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.UploadRequestBuilder;
import com.bradaria.core.api.http.callback.JsonArrayCallback;
import com.bradaria.core.api.http.callback.JsonObjectCallback;
import com.bradaria.core.api.http.callback.JsonResponseCallback;
import com.zhy.http.okhttp.callback.StringCallback;
import com.bradaria.core.greendao.entity.LessonDetail;
import com.bradaria.core.greendao.entity.PostDetailEntity;
import com.bradaria.core.greendao.entity.ImageLink;
import com.bradaria.core.greendao.entity.Post;
import com.bradaria.core.greendao.entity.TypedEntry;
import com.bradaria.core.json.ClassEntityParser;
import com.bradaria.core.span.at.AtUserEntity;
import com.bradaria.core.ui.gallery.GalleryListener;
import com.bradaria.core.utils.CollectionUtils;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.core.utils.DensityUtils;
import com.bradaria.core.utils.compress.ImageCompressor;

import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostDetailPresenter {

    /**
     * Page count from the last reply response; loadComments stops requesting new pages once
     * commentPageIndex reaches it.
     */
    public int commentPageCount;
    /**
     * Page index the server last returned for likers; zero after refresh, so the next
     * loadMoreLikes asks for page 1.
     */
    public int likePageIndex;
    /**
     * True while a loadMoreLikes request is in flight; both callbacks clear it.
     */
    public boolean loadingLikes;
    public int commentPageIndex = 0;
    /**
     * The first page of replies as last received, with replies posted locally prepended; cleared
     * whenever reply loading restarts from page one.
     */
    public List<Post> cachedComments = new ArrayList<>();
    /**
     * Likers, replaced only when a response reports page 1.
     */
    public List<TypedEntry> likes = new ArrayList<>();
    public int likePageCount;

    /**
     * Set by loadPostDetail; submitReply does nothing until it is loaded, because it supplies the
     * album ids of the reply.
     */
    private PostDetailEntity postDetail;
    private SectionPostDetailAdapter adapter;
    /**
     * The same list instance the adapter receives through setPosts, so it is changed in place and
     * never reassigned.
     */
    private List<Post> comments = new ArrayList<>();
    private boolean onlyPoster = false;
    /**
     * Reply page reached without the poster-only filter, restored when that filter turns out to
     * have no replies.
     */
    private int savedCommentPage;
    private int pageSize = 10;
    /**
     * Whether the last like page load succeeded, so that the no-network toast appears once per run
     * of failures instead of on every failed retry.
     */
    private boolean likeLoadSucceeded;
    /**
     * Same role as likeLoadSucceeded, for reply pages.
     */
    private boolean commentLoadSucceeded;
    /**
     * Post id remembered from the last loadComments call; refresh and the pull listener reuse it.
     */
    private int postMasterId;
    private boolean sortRule = false;
    /**
     * Prevents overlapping follow requests; both callbacks of followUser reset it.
     */
    private boolean followRequesting = false;
    /**
     * When true, the next first-page reply response shows a toast stating whether the poster-only
     * filter is now on or off.
     */
    private boolean showOnlyPosterHint;

    /**
     * Package-private so that PictureUploadCallback can reach the activity.
     */
    SectionPostDetailActivity activity;

    public PostDetailPresenter(SectionPostDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Pulling down reloads the whole screen; pulling up fetches the next reply page with the
     * remembered post id, filter and sort order.
     */
    private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new PullToRefreshBase.OnRefreshListener2<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase refreshView) {
            refresh();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase refreshView) {
            loadComments(postMasterId, onlyPoster, sortRule, false);
        }
    };

    /**
     * Asks for the next reply page with the current settings; the page index is not reset, so this
     * continues paging rather than starting over.
     */
    public void reloadComments() {
        loadComments(postMasterId, onlyPoster, sortRule, false);
    }

    /**
     * Fetches only the first page of likers and stores its page index and count. The list is
     * replaced only when the server reports page 1. The activity is not told, and errors are
     * ignored.
     */
    public void loadLikes(int postMasterId) {
        if (activity == null) return;
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(com.bradaria.bbs.ApiUrls.MASTER_PRAISE_USER_LIST_URL);
        builder.addParam("userId", UserUtils.getUserId(activity));
        builder.setContext(activity);
        builder.addParam("postMasterId", postMasterId);
        builder.addParam("pageSize", pageSize);
        builder.addParam("pageNo", 1);
        builder.build().execute(new JsonObjectCallback() {
            @Override
            public void onResponse(JSONObject response, int id) {
                if (response == null) return;

                likePageIndex = response.optInt("pageIndex");
                likePageCount = response.optInt("pageCount");
                Gson parser = new Gson();
                Type type = new TypeToken<List<TypedEntry>>() {
                }.getType();
                List<TypedEntry> likes = null;
                try {
                    // If resultList is absent, optJSONArray returns null, toString then throws,
                    // the exception is swallowed, and likes stays null.
                    likes = parser.fromJson(response.optJSONArray("resultList").toString(), type);
                } catch (Exception e) {
                    //ignore
                }
                if (likePageIndex == 1) {
                    PostDetailPresenter.this.likes = likes;
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }

    /**
     * Requests the page after likePageIndex until the stored index exceeds the count. For example,
     * after refresh the index and count are both 0, so page 1 is requested; with index 2 and count
     * 3, page 3 is requested.
     */
    public void loadMoreLikes(int postMasterId) {
        if (likePageIndex > likePageCount) return;
        loadingLikes = true;
        if (activity == null) return;
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(com.bradaria.bbs.ApiUrls.MASTER_PRAISE_USER_LIST_URL);
        builder.addParam("userId", UserUtils.getUserId(activity));
        builder.setContext(activity);
        builder.addParam("postMasterId", postMasterId);
        builder.addParam("pageSize", pageSize);
        builder.addParam("pageNo", likePageIndex + 1);
        builder.build().execute(new JsonObjectCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                loadingLikes = false;
                // Toast only once at least one page has loaded and the previous attempt succeeded;
                // clearing likeLoadSucceeded suppresses repeats until a load succeeds again.
                if (likePageIndex > 0) {
                    if (likeLoadSucceeded) {
                        if (activity != null) {
                            ToastUtils.show(activity, R.string.no_network_when_refresh);
                        }
                        likeLoadSucceeded = false;
                    }
                }
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                likeLoadSucceeded = true;
                loadingLikes = false;
                if (activity != null) {
                    // Stops the pull spinner before the null check, so an empty response still
                    // ends the refresh.
                    activity.finishRefresh();
                }
                if (response == null) return;

                likePageIndex = response.optInt("pageIndex");
                likePageCount = response.optInt("pageCount");
                if (activity != null) {
                    // A count of 0 shows the no-likes hint with a 15 margin. An index at or past
                    // the count shows the end-of-list text. Otherwise the footer is reset so that
                    // paging can continue.
                    if (likePageIndex >= likePageCount) {
                        if (likePageCount == 0) {
                            activity.showFooterEnd("暂时还没有赞 ~");
                            activity.setFooterHintMargin(15);
                        } else {
                            activity.showFooterEnd("没有更多赞了");
                            activity.resetFooter();
                        }
                    } else {
                        activity.resetFooter();
                        activity.onRepliesEnd();
                    }
                }
                Gson parser = new Gson();
                java.lang.reflect.Type type = new TypeToken<List<TypedEntry>>() {
                }.getType();
                List<TypedEntry> likes = null;
                try {
                    likes = parser.fromJson(response.optJSONArray("resultList").toString(), type);
                } catch (Exception e) {
                    //ignore
                }
                // Page 1 replaces the stored list. Every page, including page 1, goes to
                // applyLikes. A parse failure (null) skips the activity update.
                if (likePageIndex == 1) {
                    PostDetailPresenter.this.likes = likes;
                }
                if (likes == null) return;
                if (activity != null) {
                    activity.applyLikes(likes);
                }
            }
        });
    }

    /**
     * Does nothing until an adapter exists. Both indexes are zeroed before the four requests
     * start, because loadComments and loadMoreLikes read them immediately: index 0 makes
     * loadComments clear cachedComments and request page 1, and makes loadMoreLikes request page
     * 1.
     */
    public void refresh() {
        if (adapter != null) {
            adapter.clear();
            commentPageIndex = 0;
            likePageIndex = 0;
            loadComments(postMasterId, onlyPoster, sortRule, false);
            loadPostDetail(postMasterId);
            loadPostSummary(postMasterId);
            loadMoreLikes(postMasterId);
        }
    }

    /**
     * Creates the adapter lazily and binds it to the shared comments list. The activity is cast to
     * PostDetailCallback and GalleryListener, so it must implement both. Returns null if there is
     * neither an adapter nor an activity.
     */
    public SectionPostDetailAdapter getAdapter() {
        if (adapter == null) {
            if (activity != null) {
                adapter = new SectionPostDetailAdapter(activity);
                adapter.setCallback((PostDetailCallback) activity);
                adapter.setGalleryListener((GalleryListener) activity);
                adapter.setPosts(comments);
            }
        }
        return adapter;
    }

    /**
     * Appends a page of replies; a null page only triggers the adapter step. The first call with
     * no adapter creates one and attaches it to the activity; later calls only notify the existing
     * adapter.
     */
    public void addComments(List<Post> comments) {
        if (comments != null) {
            this.comments.addAll(comments);
        }
        if (adapter == null && activity != null) {
            adapter = new SectionPostDetailAdapter(activity);
            adapter.setCallback((PostDetailCallback) activity);
            adapter.setGalleryListener((GalleryListener) activity);
            adapter.setPosts(this.comments);
            activity.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Posts a reply using the album ids from postDetail, so it returns early until loadPostDetail
     * has succeeded or once the activity is gone.
     */
    public void submitReply(final String content, final String richText, List<ImageLink> postLinks, final List<AtUserEntity> atUsers) {
        if (postDetail == null) return;
        final Context context = activity;
        if (context == null) return;

        RequestBuilder builder = HttpClient.newRequest();
        builder.url(ApiUrls.REPLY_POST);
        builder.addParam("postMasterId", postMasterId);
        builder.addParam("userId", UserUtils.getUserIdString(context));
        builder.addParam("albumParentId", postDetail.getAlbumParentId());
        builder.addParam("albumChildId", postDetail.getAlbumChildId());
        builder.addParam("postSubject", "");
        builder.addParam("content", content);
        // richText and userInfoList are sent only when at least one user is mentioned; otherwise
        // only the plain content is sent.
        if (!CollectionUtils.isEmpty(atUsers)) {
            builder.addParam("richText", richText);
        }
        // externalLinks is a 1/0 flag telling the server whether postLinks carries a JSON array of
        // image links.
        if (postLinks != null && postLinks.size() > 0) {
            builder.addParam("externalLinks", 1);
            builder.addParam("postLinks", ImageLink.toJsonArray(postLinks));
        } else {
            builder.addParam("externalLinks", 0);
        }
        if (!CollectionUtils.isEmpty(atUsers)) {
            builder.addParam("userInfoList", AtUserEntity.toJsonArray(atUsers));
        }
        builder.addParam("osVersion", "android-" + Build.VERSION.SDK_INT);
        builder.addParam("AppVersion", DensityUtils.getVersionName(context));
        builder.addParam("deviceType", Build.MANUFACTURER + " " + Build.MODEL);

        JsonResponseCallback callback = new JsonResponseCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (activity != null) {
                    activity.dismissProgress();
                }
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                if (activity != null) {
                    activity.dismissProgress();
                    if (response == null) return;
                    String rsdesp = response.optString("rsdesp");
                    if (!TextUtils.isEmpty(rsdesp))
                        ToastUtils.showText(activity, rsdesp);
                    // Any server message has already been shown at this point; rs 0 stops here,
                    // and any other value is treated as success.
                    if (response.optInt("rs") == 0) return;

                    if (comments != null && cachedComments != null
                            && adapter != null && activity != null) {
                        // resultMessage carries the new reply id. A local Post is built from the
                        // submitted text and links and inserted at index 0 of both lists, so the
                        // reply appears on top without reloading. Its time is a fixed label.
                        int postSlaveId = response.optInt("resultMessage");
                        Post post = new Post();
                        post.setPostSlaveId(postSlaveId);
                        post.setContent(content);
                        post.setRichText(richText);
                        post.setAtUsers(atUsers);
                        post.setUserNickname(UserUtils.getNickname(context));
                        post.setPostTime("1分钟前");
                        post.setUserId(UserUtils.getUserIdInt(context));
                        post.setExternalLinks(true);
                        post.setPostLinks(postLinks);
                        comments.add(0, post);
                        cachedComments.add(0, post);
                        adapter.notifyDataSetChanged();
                        activity.incrementReplyCount();
                        activity.resetAfterSend();
                        activity.scrollToTop();
                    }
                }
            }
        };

        builder.build().execute(callback);
    }

    /**
     * Remembers the post id and the hint flag for the response handler. The page index is
     * pre-incremented, so it names the page in flight. For example, index 0 requests page 1 and
     * becomes 1; with a count of 3, index 2 requests page 3; index 3 requests nothing and only
     * stops the spinner.
     */
    public void loadComments(int postMasterId, boolean onlyPoster, boolean sortRule, boolean showHint) {
        this.postMasterId = postMasterId;
        this.showOnlyPosterHint = showHint;

        // A change of filter or sort order stores the new values and restarts at page one, because
        // pages from the old ordering cannot be continued.
        if (this.onlyPoster != onlyPoster || this.sortRule != sortRule) {
            this.onlyPoster = onlyPoster;
            this.sortRule = sortRule;
            adapter.notifyDataSetChanged();
            //筛选或排序条件变化, 从第一页重新加载
            this.commentPageIndex = 0;
        }
        // Restarting from page one drops the cached first page; the response to page 1 sets a new
        // one.
        if (commentPageIndex == 0) {
            cachedComments.clear();
        }
        if (commentPageIndex == 0 || commentPageIndex < commentPageCount) {
            loadCommentPage(postMasterId, ++commentPageIndex);
        } else {
            if (activity != null)
                activity.finishRefresh();
        }
    }

    /**
     * Sends the filter and sort order as 1/0 together with the app's versionCode. If the package
     * lookup fails, 1 is sent instead.
     */
    private void loadCommentPage(final int postMasterId, int pageNo) {
        final Context context = activity;
        if (context == null) return;
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(ApiUrls.COMMENT_LIST);
        builder.addParam("postMasterId", postMasterId);
        builder.addParam("userId", UserUtils.getUserId(context));
        builder.addParam("onlyPoster", onlyPoster ? 1 : 0);
        builder.addParam("sortRule", sortRule ? 1 : 0);
        builder.addParam("pageSize", pageSize);
        builder.addParam("pageNo", pageNo);
        builder.setContext(context);
        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            builder.addParam("AppVersion", info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            builder.addParam("AppVersion", 1);
        }
        builder.build().execute(new JsonObjectCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                if (activity != null) {
                    activity.showNoNetwork();
                    activity.finishRefresh();
                    commentPageIndex--;
                    if (commentPageIndex > 1) {
                        if (commentLoadSucceeded) {
                            ToastUtils.show(activity, R.string.no_network_when_refresh);
                            commentLoadSucceeded = false;
                        }
                    }
                }
            }
            @Override
            public void onResponse(JSONObject response, int id) {
                if (activity != null) {
                    commentLoadSucceeded = true;
                    activity.finishRefresh();

                    // The server's pageIndex overwrites the local counter and is the value that
                    // later paging builds on.
                    int pageCount = response.optInt("pageCount");
                    commentPageIndex = response.optInt("pageIndex");

                    // The unfiltered position is remembered so that it can be restored when the
                    // poster-only view turns out empty.
                    if (!onlyPoster) savedCommentPage = commentPageIndex;

                    List<Post> comments = Post.parseList(response.optJSONArray("resultList"));

                    if (commentPageIndex >= pageCount) {
                        if (pageCount == 0) {
                            // The poster has no replies: the filter is switched back off in both
                            // the activity and this presenter, the saved page is restored, and the
                            // method returns before the lists or commentPageCount are touched.
                            if (onlyPoster) {
                                ToastUtils.showText(activity, "楼主还未发表评论～");
                                activity.resetOnlyPoster();
                                onlyPoster = false;
                                commentPageIndex = savedCommentPage;
                                return;
                            } else {
                                activity.showFooterEnd("暂时还没有评论 ~");
                                activity.setFooterHintMargin(15);
                            }
                        } else {
                            activity.showFooterEnd("没有更多评论了");
                            activity.resetFooter();
                        }
                    } else {
                        activity.resetFooter();
                        activity.onRepliesEnd();
                    }
                    // Page 1 replaces cachedComments by reference and empties the displayed list
                    // before addComments, so page 1 replaces the replies instead of appending to
                    // them.
                    if (commentPageIndex == 1 && comments != null) {
                        cachedComments = comments;
                    }
                    if (commentPageIndex == 1) {
                        PostDetailPresenter.this.comments.clear();

                        if (showOnlyPosterHint) {
                            String text = onlyPoster ? "只看楼主" : "取消只看楼主";
                            ToastUtils.showText(activity, text);
                        }

                    }
                    addComments(comments);
                    activity.setOrderFlags(onlyPoster, sortRule);
                    // Stored last; the next loadComments compares the index against it to decide
                    // whether another page exists.
                    commentPageCount = pageCount;
                }
            }
        });
    }

    /**
     * Ignores a null or empty selection. The worker thread reads new PhotoInfo copies, so later
     * changes to the caller's PhotoInfo objects do not reach it.
     */
    public void uploadImagesAndReply(final List<PhotoInfo> photoInfos, final String content, final String richText, final List<AtUserEntity> atUsers) {
        if (photoInfos == null || photoInfos.size() == 0) return;

        final List<PhotoInfo> output = copyPhotoInfos(photoInfos);
        final int size = output.size();


        final List<ImageLink> imageLinks = new ArrayList<>();
        final int[] count = {0};
        // Compression is slow, so it runs off the main thread. Each existing file starts its own
        // asynchronous upload. All of them share imageLinks and count, so links gather in
        // completion order, not selection order.
        new Thread(() -> {
            for (int i = 0; i < size; i++) {
                // Stops starting uploads once the activity has been cleared; uploads already
                // started continue.
                if (activity == null) return;
                File file = null;
                String path = output.get(i).getPhotoPath();
                // The photo's own path is uploaded unchanged when the original was selected;
                // otherwise the compressor's output path replaces it.
                if (!output.get(i).isSelectOrigin()) { // 如果不传原图的话,需要对文件进行压缩(耗时)
                    ImageCompressor.Builder compressor = new ImageCompressor.Builder(path);
                    path = compressor.build().compress().getPath();
                }
                file = new File(path);
                // file points at the compressed or original image, and the upload runs only for a
                // file that exists.
                if (file != null && file.exists()) {
                    UploadRequestBuilder builder = HttpClient.newUploadRequest();
                    builder.addCommonParams();
                    builder.url(ApiUrls.UPLOAD_PICTURE);
                    builder.addFile("data", "picture", file);
                    RequestCall call = builder.build();
                    // 300 * 1000L is 300000 ms, five minutes, used here for the read, write and
                    // connect timeouts alike.
                    call.readTimeOut(300 * 1000L);
                    call.writeTimeOut(300 * 1000L);
                    call.connTimeOut(300 * 1000L);
                    call.execute(new PictureUploadCallback(PostDetailPresenter.this, imageLinks, count, size, content, richText, atUsers));
                }
            }
        }).start();

    }

    /**
     * Copies height, width, id, path and the original flag into new PhotoInfo objects; null input
     * returns null.
     */
    private List<PhotoInfo> copyPhotoInfos(List<PhotoInfo> photoInfos) {
        if (photoInfos == null) return null;
        List<PhotoInfo> result = new ArrayList<>();
        for (PhotoInfo p : photoInfos) {
            PhotoInfo info = new PhotoInfo();
            info.setHeight(p.getHeight());
            info.setWidth(p.getWidth());
            info.setPhotoId(p.getPhotoId());
            info.setPhotoPath(p.getPhotoPath());
            info.setSelectOrigin(p.isSelectOrigin());
            result.add(info);
        }
        return result;
    }

    /**
     * Sends one follow or unfollow request at a time; calls made while one is pending are dropped.
     * attentFlag is 1 to follow and 0 to unfollow.
     */
    public void followUser(final int attentUserId, final boolean follow) {
        if (!followRequesting && activity != null) {
            followRequesting = true;
            RequestBuilder builder = HttpClient.newRequest();
            builder.url(ApiUrls.FOLLOW_USER);
            builder.addParam("userId", UserUtils.getUserId(activity));
            builder.addParam("attentUserId", attentUserId);
            builder.addParam("attentFlag", follow ? 1 : 0);
            builder.addParam("osVersion", "Android-" + Build.VERSION.SDK_INT);
            builder.addParam("appVersion", DensityUtils.getVersionName(activity));
            builder.addParam("channelCode", "CS_APP_ANDROID");
            builder.build().execute(new JsonResponseCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    followRequesting = false;
                    if (activity != null) {
                        ToastUtils.showText(activity, "网络异常");
                    }
                }

                @Override
                public void onResponse(JSONObject response, int id) {
                    followRequesting = false;
                    // rs 1 swaps the button to the opposite state. Any other value shows the
                    // server's rsdesp, or a direction-specific failure text when rsdesp is empty.
                    if (1 == response.optInt("rs")) {
                        if (activity != null) {
                            if (follow) {
                                activity.showUnfocusedButton();
                                ToastUtils.showText(activity, "关注成功");
                            } else {
                                activity.showFocusButton();
                            }
                        }
                    } else {
                        if (activity != null) {
                            if (!TextUtils.isEmpty(response.optString("rsdesp"))) {
                                ToastUtils.showText(activity, response.optString("rsdesp"));
                            } else {
                                if (follow) {
                                    ToastUtils.showText(activity, "关注失败");
                                } else {
                                    ToastUtils.showText(activity, "取消关注失败");
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Fetches the summary list, parses it into lesson details and binds only the first one,
     * together with its class id. JSON and network errors are ignored.
     */
    public void loadPostSummary(int postMasterId) {
        if (activity != null) {
            RequestBuilder builder = HttpClient.newRequest();
            builder.url(ApiUrls.POST_SUMMARY);
            builder.addParam("postMasterId", postMasterId);
            builder.addParam("osVersion", "android-" + Build.VERSION.SDK_INT);
            builder.addParam("AppVersion", DensityUtils.getVersionName(activity));
            builder.build().execute(new JsonArrayCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                }

                @Override
                public void onResponse(JSONArray response, int id) {
                    if (response == null) return;
                    try {
                        List<LessonDetail> lessonDetails = ClassEntityParser.parseList(response);
                        if (lessonDetails != null && lessonDetails.size() > 0) {
                            LessonDetail detail = lessonDetails.get(0);
                            int albumChildId = parseId(detail);
                            activity.bindItem(detail, albumChildId);
                        }
                    } catch (JSONException e) {
                    }
                }
            });
        }
    }

    /**
     * Returns the lesson's class id, or -1 for a null lesson.
     */
    private int parseId(LessonDetail l) {
        if (l != null) {
            return l.getClassId();
        }
        return -1;
    }

    /**
     * Any HTTP response counts as success, because the body is not inspected. With isCollection 1,
     * success reports 1 and failure reports 0; with any other value, success reports 0 and failure
     * reports 1.
     */
    public void collectPost(int postMasterId, int userId, final int isCollection) {
        if (activity != null) {
            RequestBuilder builder = HttpClient.newRequest();
            builder.url(ApiUrls.COLLECT_POST);
            builder.addParam("postMasterId", postMasterId);
            builder.addParam("userId", userId);
            builder.addParam("isCollection", isCollection);
            builder.addParam("osVersion", "android-" + Build.VERSION.SDK_INT);
            builder.addParam("AppVersion", DensityUtils.getVersionName(activity));
            builder.build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    if (activity != null) {
                        if (isCollection == 1) {
                            /*失败收藏*/
                            activity.onCollectFailed(0);
                        } else {
                            /*失败取消*/
                            activity.onCollectFailed(1);
                        }
                    }
                }

                @Override
                public void onResponse(String response, int id) {
                    if (activity != null) {
                        if (isCollection == 1) {
                            /*成功收藏*/
                            activity.onCollectSucceeded(1);
                        } else {
                            /*成功取消*/
                            activity.onCollectSucceeded(0);
                        }
                    }
                }
            });
        }
    }

    public void loadPostDetail(int postMasterId) {
        // The activity is captured once for building the request; the callbacks read the field
        // again, since it may change before the response arrives.
        final SectionPostDetailActivity act = activity;
        if (act != null) {
            RequestBuilder builder = HttpClient.newRequest();
            builder.url(ApiUrls.POST_DETAIL);
            builder.addParam("postMasterId", postMasterId);
            builder.addParam("userId", UserUtils.getUserIdString(act));
            builder.addParam("osVersion", "android-" + Build.VERSION.SDK_INT);
            builder.addParam("AppVersion", DensityUtils.getVersionName(act));
            builder.build().execute(new JsonResponseCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    if (activity != null) {
                        activity.showNoNetwork();
                    }
                }

                @Override
                public void onResponse(JSONObject response, int id) {
                    if (response == null) return;
                    if (activity != null) {
                        // rs 0 shows the server message. Otherwise resultMessage is parsed into
                        // postDetail, which submitReply needs, and passed to the activity; a parse
                        // result of null stops before the activity is called.
                        if (response.optInt("rs") == 0) {
                            ToastUtils.showText(activity, response.optString("rsdesp"));
                        } else {
                            postDetail = PostDetailEntity.parseEntity(response.optJSONObject("resultMessage"));
                            if (postDetail == null) return;
                            activity.onPostLoaded(postDetail);
                        }
                    }

                }
            });
        }
    }

    /**
     * Returns the single listener instance created with the presenter, to be attached to the
     * pull-to-refresh list.
     */
    public PullToRefreshBase.OnRefreshListener2<ListView> getRefreshListener() {
        return refreshListener;
    }

    /**
     * Sends the praise flag for one reply with a null callback, so the result is never observed.
     */
    public void praiseReply(int postSlaveId, int isPraise, int userId) {
        if (activity != null) {
            RequestBuilder builder = HttpClient.newRequest();
            builder.url(ApiUrls.PRAISE_REPLY);
            builder.addParam("postSlaveId", postSlaveId);
            builder.addParam("userId", userId);
            builder.addParam("isPraise", isPraise);
            builder.addParam("osVersion", "android-" + Build.VERSION.SDK_INT);
            builder.addParam("AppVersion", DensityUtils.getVersionName(activity));
            builder.build().execute(null);
        }
    }

    /**
     * Same as praiseReply, for the post itself.
     */
    public void praisePost(int postMasterId, int isPraise, int userId) {
        if (activity != null) {
            RequestBuilder builder = HttpClient.newRequest();
            builder.url(ApiUrls.PRAISE_POST);
            builder.addParam("postMasterId", postMasterId);
            builder.addParam("userId", userId);
            builder.addParam("isPraise", isPraise);
            builder.addParam("osVersion", "android-" + Build.VERSION.SDK_INT);
            builder.addParam("AppVersion", DensityUtils.getVersionName(activity));
            builder.build().execute(null);
        }
    }

    /**
     * Records a share with operateType fixed at 1; both callbacks are empty, so neither the result
     * nor an error has any effect.
     */
    public void recordShare(int serviceId, int serviceType, String shareSource) {
        if (activity == null) return;
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(ApiUrls.SHARE_RECORD);
        builder.addParam("userId", UserUtils.getUserId(activity));
        builder.setContext(activity);
        builder.addParam("serviceId", serviceId);
        builder.addParam("serviceType", serviceType);
        builder.addParam("operateType", 1);
        builder.addParam("shareSource", shareSource);
        builder.build().execute(new JsonResponseCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(JSONObject response, int id) {

            }
        });

    }

    /**
     * Any response, whatever its content, calls onPostDeleted; network errors are silent.
     */
    public void deletePost(int postMasterId) {
        if (activity == null) return;
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(com.bradaria.bbs.ApiUrls.DELETE_POST);
        builder.addParam("userId", UserUtils.getUserId(activity));
        builder.addParam("postMasterId", postMasterId);
        builder.build().execute(new JsonResponseCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                if (activity != null) {
                    activity.onPostDeleted();
                }
            }
        });
    }

    /**
     * The response body is not read; a response only dismisses the loading indicator, and an error
     * does nothing.
     */
    public void requestPostStatus(int postMasterId) {
        if (activity != null) {
            RequestBuilder builder = HttpClient.newRequest();
            builder.url(ApiUrls.POST_STATUS);
            builder.addParam("userId", UserUtils.getUserIdString(activity));
            builder.addParam("postMasterId", postMasterId);
            builder.setContext(activity);
            builder.build().execute(new JsonObjectCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                }

                @Override
                public void onResponse(JSONObject response, int id) {
                    if (activity != null) {
                        activity.dismissLoading();
                    }
                }
            });
        }
    }
}
