/*
 * Handles the reply to one photo upload. It appends the returned image links to the task's shared
 * list and counts the upload. Once the count reaches the number of photos, it posts the comment
 * with all links through the presenter. A failed upload is reported to the activity and is not
 * counted, so in that case the comment is not sent.
 */
package com.bradaria.bbs.user.impression;

import com.bradaria.core.api.http.callback.JsonArrayCallback;
import com.bradaria.core.greendao.entity.ImageLink;

import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;

class PhotoUploadCallback extends JsonArrayCallback {

	final PhotoUploadTask task;

	PhotoUploadCallback(PhotoUploadTask task) {
		this.task = task;
	}

	@Override
	public void onError(Call call, Exception e, int id) {

		task.presenter.activity.onUploadFailed();

	}

	@Override
	public void onResponse(JSONArray response, int id) {

		task.presenter.activity.dismissProgress();
		List<ImageLink> result = ImageLink.parseList(response);
		task.uploaded.addAll(result);
		task.counter[0]++;
		// 如果序列完成，则发送
		if (task.counter[0] == task.count) {
			task.presenter.sendComment(task.presenter.impressionId, task.content, task.uploaded);

		}

	}

}
