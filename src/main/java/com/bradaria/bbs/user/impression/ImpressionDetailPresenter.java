/*
 * Drives the impression detail screen: it fetches an impression and its paged comments, posts
 * comments, deletes the impression and uploads attached photos before posting. Network results
 * arrive in callbacks that fill the shared adapter and notify the activity. The fields
 * impressionId, comments and pageNo are shared state. Each load, send or delete reads the
 * impression id last passed in. Comments pile up page by page until a refresh or a successful send
 * clears them and resets pageNo to 0. Photo upload runs on its own thread and finishes by calling
 * sendComment.
 */
package com.bradaria.bbs.user.impression;

import android.widget.ListView;

import com.google.gson.Gson;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.bradaria.core.api.ApiUrls;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonCallback2;
import com.bradaria.core.api.http.callback.JsonCallback3;
import com.bradaria.core.greendao.entity.Comment;
import com.bradaria.core.greendao.entity.ImageLink;
import com.bradaria.core.greendao.entity.PageResult2;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class ImpressionDetailPresenter {

    /**
     * Package-visible so the photo upload callback can reach the activity through this presenter.
     */
    ImpressionDetailActivity activity;
   
    /**
     * Last impression id passed to a load or send; deleteImpression does nothing while it is still
     * 0, and finished photo uploads post their comment to it.
     */
    int impressionId;

    private ImpressionDetailAdapter adapter;

    /**
     * Rows gathered across all loaded pages; the same list instance is handed to the adapter after
     * every page.
     */
    private List<PageResult2.ResultItem> comments = new ArrayList<PageResult2.ResultItem>();

    /**
     * pageNo is the last page requested: it is incremented before each request, replaced by the
     * server's page index on success and decremented on failure, so a failed page is asked for
     * again on the next call.
     */
    private int pageCount, pageSize = 10, pageNo = 0;

    public ImpressionDetailPresenter(ImpressionDetailActivity activity) {
        this.activity = activity;
        adapter = new ImpressionDetailAdapter(activity);
    }

    /**
     * Pull-to-refresh restarts paging: clearing the list and setting pageNo to 0 makes the next
     * request ask for page 1.
     */
    public PullToRefreshBase.OnRefreshListener<ListView> getRefreshListener() {
        return new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                comments.clear();
                pageNo = 0;
                loadComments(impressionId);
            }

        };
    }

    /**
     * Requests the next page of comments and appends it. Example: with pageNo 0 the request asks
     * for page 1; if the reply says page index 1 of page count 3, the activity is told more data
     * exists and the next call asks for page 2.
     */
    public void loadComments(int impresId) {
        this.impressionId = impresId;
        RequestBuilder request = HttpClient.newRequest();
        request.url(ApiUrls.COMMENTS_BY_IMPRESSION);
        request.addParam("userId", (Object) UserUtils.getUserId(activity));
        request.addIntParam("id", impresId);
        request.addIntParam("pageNo", ++pageNo);
        request.addIntParam("pageSize", pageSize);
        request.build().execute(new JsonCallback3() {

            @Override
            public void onResponse(JSONObject response, int id) {

                String message = "getComByImpresId: " + response;
                // The refresh indicator is stopped before parsing, so it ends even when parsing
                // throws.
                activity.onRefreshComplete();
                try {
                    PageResult2 result = new Gson().fromJson(response.toString(),
                            PageResult2.class);

                    pageCount = result.getPageCount();
                    pageNo = result.getPageIndex();
                    // Reaching or passing the last page switches the list to no-more-data mode,
                    // e.g. page index 3 of page count 3.
                    if (pageNo >= pageCount) {
                        activity.onNoMoreData();
                    } else {
                        activity.onHasMoreData();
                    }
                    List<PageResult2.ResultItem> items = result.getResultList();
                    // A page with no result list leaves comments and the adapter unchanged.
                    if (items != null) {
                        comments.addAll(items);
                        adapter.setData(comments);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse failure rolls pageNo back so the same page is requested next time.
                    pageNo--;
                }

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                activity.onRefreshComplete();
                pageNo--;

            }

        });

    }

    /**
     * Fetches the impression itself, shows it, and passes its author's user id to the adapter.
     */
    public void loadImpression(int impresId) {
        this.impressionId = impresId;
        RequestBuilder request = HttpClient.newRequest();
        request.url(ApiUrls.IMPRESSION_DETAIL);
        request.addParam("userId", (Object) UserUtils.getUserId(activity));
        request.addIntParam("id", impresId);
        request.build().execute(new JsonCallback3() {

            @Override
            public void onResponse(JSONObject response, int id) {

                String message = "getImpressionByImpresId: " + response;
                Comment impression = new Gson().fromJson(response.toString(),
                        Comment.class);
                activity.showImpression(impression);
                adapter.setFeedType(impression.getUserId());

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // onImpressionLoadFailed is only called when an exception object is present.
                if (e != null) {
                    String message = "getImpressionByImpresId: " + e.getMessage();
                    activity.onImpressionLoadFailed();
                }

            }

        });

    }

    public ImpressionDetailAdapter getAdapter(){
       return adapter;
    }

    /**
     * Posts a comment with optional image links; on success the comment list is emptied and
     * reloaded from page 1 so the new comment shows up.
     */
    public void sendComment(final int impresId, final String content, final List<ImageLink> images) {
        this.impressionId = impresId;
        RequestBuilder request = HttpClient.newRequest();
        request.url(ApiUrls.SEND_IMPRESSION_COMMENT);
       // linkURL is only sent when at least one image is attached.
       if (images != null&&images.size()>0) {
           request.addParam("linkURL", (Object) ImageLink.toJsonArray(images));
       }
        request.addParam("userId", (Object) UserUtils.getUserId(activity));
        request.addIntParam("impressionId", impresId);
        request.addParam("content", (Object) content);

        request.build().execute(new JsonCallback2() {

            @Override
            public void onError(Call call, Exception e, int id) {
                activity.dismissProgress();
                String message = "sendComByImpresId: " + e.getMessage();
                ToastUtils.show(activity, "评论发送失败");

            }

            @Override
            public void onResponse(JSONObject response, int id) {

                activity.dismissProgress();
                String message = "sendComByImpresId: " + response;
                comments.clear();
                pageNo = 0;
                activity.onCommentSent();
                loadComments(impresId);
           
            }

        });
    }
    
    /**
     * Builds new PhotoInfo objects carrying height, width, id, path and the original flag, so the
     * upload thread works on its own list rather than the caller's.
     */
    private List<PhotoInfo> copyPhotos(List<PhotoInfo> origin) {
    	
    	if (origin == null) {
			return null;
		}
    	
    	List<PhotoInfo> result = new ArrayList<PhotoInfo>();
    	
    	for(int i=0, len = origin.size(); i <len; i++) {
    		PhotoInfo originPhoto = origin.get(i);
    		PhotoInfo newPhoto = new PhotoInfo();
    		newPhoto.setHeight(originPhoto.getHeight());
    		newPhoto.setWidth(originPhoto.getWidth());
    		newPhoto.setPhotoId(originPhoto.getPhotoId());
    		newPhoto.setPhotoPath(originPhoto.getPhotoPath());
    		newPhoto.setSelectOrigin(originPhoto.isSelectOrigin());
    		result.add(newPhoto);
    	}
    	return result;
    	
    }
    
    /**
     * When the photo list is null or empty, nothing is uploaded and no comment is sent.
     */
    public void uploadPhotos(final List<PhotoInfo> ps, final String content) {
    	
    	if (ps == null || ps.size() ==0) {
			return;
		}
    	
    	final List<PhotoInfo>photos = copyPhotos(ps);
		final List<ImageLink> links = new ArrayList<ImageLink>();
		final int size = photos.size();

		// 在后台线程逐张上传图片，全部上传完成后发送评论
		final int [] finishCount = new int[1];
		// The one-element array is a counter that each upload callback increments; when it reaches
		// size, the comment is sent with every collected link.
		new Thread(new PhotoUploadTask(this, size, photos, links, finishCount, content)).start();

	}


    /**
     * Deletes the impression last loaded; on success it shows a toast and leaves the screen
     * through onBackPressed.
     */
    public void deleteImpression() {
        if (impressionId == 0) {
            return;
        }
        RequestBuilder request = HttpClient.newRequest();
        request.url(ApiUrls.DELETE_IMPRESSION);
        request.addParam("userId", (Object) UserUtils.getUserId(activity));
        request.addIntParam("id", impressionId);

        request.build().execute(new JsonCallback2() {

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.show(activity, "删除失败");
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                String message = "delelteImpres: " + response;
                ToastUtils.show(activity, "删除成功");
                
                activity.onBackPressed();
                    
            }

        });
    }

}
