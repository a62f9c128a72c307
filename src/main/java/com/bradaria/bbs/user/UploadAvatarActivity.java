/*
 * Uploads as soon as it opens: onCreate shows the picture at the given path and sends it at once,
 * with no confirm step. Success and failure both show a toast and finish. Only success sets
 * RESULT_OK, so after a failure the caller gets the default RESULT_CANCELED.
 */
package com.bradaria.bbs.user;

import android.net.Uri;
import android.os.Bundle;

import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.UploadRequestBuilder;
import com.bradaria.core.api.http.callback.JsonCallback;
import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.UserUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import org.json.JSONObject;

import java.io.File;

import okhttp3.Call;

/**
 * Shows the cropped picture (extra "avatarUrl", a file path) and uploads it as the user's avatar,
 * returning RESULT_OK to the profile screen (request 2).
 */
public class UploadAvatarActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra("avatarUrl");
        SimpleDraweeView preview = new SimpleDraweeView(this);
        setContentView(preview);
        setToolbarTitle("上传头像");
        // Without a path there is nothing to upload, so the empty preview closes right away.
        if (path == null) {
            finish();
            return;
        }
        File file = new File(path);
        // Uri.fromFile gives a file: URI for the local picture, which the drawee view loads as the
        // preview.
        preview.setImageURI(Uri.fromFile(file));
        UploadRequestBuilder builder = HttpClient.newUploadRequest();
        // The path of the avatar upload is assumed from the call's name.
        builder.url("mobile_um/userManage/uploadHeadImg.action");
        builder.addParam("userId", (Object) UserUtils.getUserId(this));
        // The file is sent as the part headImg under its own file name, alongside the userId
        // parameter.
        builder.addFile("headImg", file.getName(), file);
        builder.build().execute(new JsonCallback() {
            @Override
            public void onResponse(JSONObject response, int id) {
                ToastUtils.show(UploadAvatarActivity.this, "头像上传成功");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                ToastUtils.show(UploadAvatarActivity.this, "头像上传失败");
                finish();
            }
        });
    }
}
