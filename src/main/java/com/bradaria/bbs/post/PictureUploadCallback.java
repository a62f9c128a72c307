/*
 * Handles the server's answer for one picture upload within a reply batch. It parses the returned
 * JSON array into image links and appends them to a list that all uploads of the batch share. It
 * also bumps a shared counter. When the counter reaches the batch size, it asks the presenter to
 * submit the reply with every collected link. A failed upload only tells the activity, if still
 * attached, that image upload failed.
 */
package com.bradaria.bbs.post;

import com.bradaria.core.greendao.entity.ImageLink;
import com.bradaria.core.api.http.callback.JsonArrayCallback;
import com.bradaria.core.span.at.AtUserEntity;

import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;

class PictureUploadCallback extends JsonArrayCallback {
    final PostDetailPresenter presenter;

    final List<ImageLink> imageLinks;
    /**
     * A one-element array, so that every callback of one batch increments the same counter; size
     * is the number of photos in that batch.
     */
    final int[] count;
    final int size;
    final String content;
    final String richText;
    final List<AtUserEntity> atUsers;

    PictureUploadCallback(PostDetailPresenter presenter, List<ImageLink> imageLinks, int[] count, int size, String content, String richText, List<AtUserEntity> atUsers) {
        this.presenter = presenter;
        this.imageLinks = imageLinks;
        this.count = count;
        this.size = size;
        this.content = content;
        this.richText = richText;
        this.atUsers = atUsers;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if (presenter.activity != null) {
            presenter.activity.onImageUploadFailed();
        }
    }

    @Override
    public void onResponse(JSONArray response, int id) {
        List<ImageLink> res = ImageLink.parseList(response);
        imageLinks.addAll(res);
        count[0]++;
        // 所有图片上传完成后再提交回复
        if (count[0] == size) {
            presenter.submitReply(content, richText, imageLinks, atUsers);
        }
    }
}
