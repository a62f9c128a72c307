/*
 * Background job that sends one upload request per photo, in order, each with its own
 * PhotoUploadCallback. The lists, the one-element counter and the count are shared with those
 * callbacks, which fill uploaded and send the comment once counter equals count.
 */
package com.bradaria.bbs.user.impression;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.bradaria.core.api.ApiUrls;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.UploadRequestBuilder;
import com.bradaria.core.utils.image.UploadImage;

import java.io.File;
import java.util.List;

import com.zhy.http.okhttp.request.RequestCall;

class PhotoUploadTask implements Runnable {

	final ImpressionDetailPresenter presenter;
	final int count;
	/**
	 * Raw lists: photos holds PhotoInfo copies, and uploaded receives ImageLink results from the
	 * callbacks.
	 */
	final List photos;
	final List uploaded;
	final int[] counter;
	final String content;

	PhotoUploadTask(ImpressionDetailPresenter presenter, int count, List photos, List uploaded, int[] counter,
			String content) {
		this.presenter = presenter;
		this.count = count;
		this.photos = photos;
		this.uploaded = uploaded;
		this.counter = counter;
		this.content = content;
	}

	@Override
	public void run() {

		for (int i = 0; i < count; i++) {
			
			String path = ((PhotoInfo) photos.get(i)).getPhotoPath();

			// A photo not marked as original is uploaded from the file UploadImage builds for
			// its path, not from the path itself.
			if (!((PhotoInfo) photos.get(i)).isSelectOrigin()) {
				path = new UploadImage.Builder(path).build().getFile().getPath();
			}
			
			UploadRequestBuilder request = HttpClient.newUploadRequest();
			request.addCommonParams();
			request.url(ApiUrls.UPLOAD_PICTURE);
			request.addFile("data", "picture", new File(path));

			RequestCall call = request.build();
			// Read, write and connect timeouts are each 300000 ms, five minutes, for every photo.
			call.readTimeOut(300000L);
			call.writeTimeOut(300000L);
			call.connTimeOut(300000L);
			call.execute(new PhotoUploadCallback(this));
		}

	}

}
