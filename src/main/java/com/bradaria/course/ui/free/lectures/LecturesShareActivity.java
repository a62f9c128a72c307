/*
 * Shows a share card for one course and sends a snapshot of it to WeChat friends or Moments.
 * onCreate binds the views and requests the share info; the response sets the card background and
 * fills the QR view with a code drawn locally from codeUrl or with an image loaded from that URL.
 * A share click captures lecturesShareOverlayImg as a bitmap, passes it to ShareHelper and then
 * recycles it.
 */
package com.bradaria.course.ui.free.lectures;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bradaria.core.api.ApiUrls;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonCallback3;
import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.core.utils.ColorUtils;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.core.utils.ShareHelper;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.course.R;

import com.uuzuche.lib_zxing.activity.CodeUtils;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/course/LecturesShareActivity")
public class LecturesShareActivity extends BaseActivity {

    private boolean clickLocked;

    // 微信
    LinearLayout lecturesShareLlWechat;
    // 朋友圈
    LinearLayout lecturesShareLlWxtimeline;
    // 关闭
    ImageView lecturesShareShut;
    LinearLayout lecturesShareLayoutItems;
    //二维码图片
    SimpleDraweeView lecturesShareQrcode;
    //分享图片背景
    SimpleDraweeView lecturesShareImgBg;
    //图层布局，用于生成分享图片
    FrameLayout lecturesShareOverlayImg;

    /**
     * Set from the "courseId" Intent extra by LecturesShareActivity$$ARouter$$Autowired, which
     * keeps the current value, 0 by default, when the extra is missing.
     */
    @Autowired int courseId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView and ButterKnife.bind run before super.onCreate, so the bound view fields
        // already exist while BaseActivity's onCreate runs.
        setContentView(R.layout.activity_lectures_share);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);

        loadShareData();
    }

    /**
     * Sends the course id, the current user id and type "1" to SHARE_INFO behind a loading
     * indicator that onAfter hides on success and failure alike.
     */
    private void loadShareData() {
        showLoading();
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(ApiUrls.SHARE_INFO);
        builder.addParam("id", (Object) String.valueOf(courseId));
        builder.addParam("userId", (Object) UserUtils.getUserId(this));
        builder.addParam("type", (Object) "1");
        builder.setContext(this);
        builder.build().execute(new JsonCallback3() {

            @Override
            public void onResponse(JSONObject response,int id) {
                try {
                    //分享图片底图
                    lecturesShareImgBg.setImageURI(response.getString("shareUrl"));

                    int codeJumpType = response.getInt("codeJumpType");
                    String codeUrl = response.getString("codeUrl");
                    // An empty codeUrl leaves the QR view unset, though the background has already
                    // been applied.
                    if (TextUtils.isEmpty(codeUrl)) return;
                    // 生成二维码
                    if(codeJumpType==1) {
                        // The code is sized to the QR view's current width and height, which are 0
                        // until the view has been laid out; the lectures_logo_share_qrcode
                        // drawable is passed along with it.
                        Bitmap bitmap = CodeUtils.createImage(response.getString("codeUrl"),
                                lecturesShareQrcode.getWidth(), lecturesShareQrcode.getHeight(),
                                BitmapFactory.decodeResource(getResources(),
                                        R.drawable.lectures_logo_share_qrcode));
                        if (bitmap == null) {
                            return;
                        }
                        int check;
                        // Bitmaps reporting no bytes are skipped; getAllocationByteCount is used
                        // from KITKAT on, getByteCount before that.
                        if (ColorUtils.isApiAtLeast(
                                Build.VERSION_CODES.KITKAT)) {
                            check = bitmap.getAllocationByteCount();
                        } else {
                            check = bitmap.getByteCount();
                        }
                        if (check <= 0) {
                            return;
                        }
                        //二维码
                        lecturesShareQrcode.getHierarchy().setImage(
                                new BitmapDrawable(getResources(),bitmap),0, true);
                    }else if(codeJumpType==2){
                        // Type 2 loads codeUrl itself as an image; other codeJumpType values leave
                        // the QR view unchanged.
                        lecturesShareQrcode.setImageURI(codeUrl);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onAfter(int id) {
                hideLoading();
            }
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(LecturesShareActivity.this, "加载失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    // 获取当前控件bitmap
    public Bitmap captureView(View view) {
        // The cache is destroyed before rebuilding so the capture reflects the view's current
        // content rather than an earlier drawing.
        view.destroyDrawingCache();
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    /**
     * Shared handler for the close, friends and Moments views, attached by
     * LecturesShareActivity_ViewBinding.
     */
    public void onViewClicked(View view) {
        if (clickLocked)
            return;

        int id = view.getId();
        Bitmap bitmap = null;
        if (id == R.id.lectures_share_shut) { // 关闭
            finish();
        } else if (id == R.id.lectures_share_ll_wechat) { // 微信好友
            // The event carries the course id, with a different event name for each share target.
            EventTracker.onEvent(this, "share_freeclass_circle", "Sharefreeclass",
                    courseId);
            bitmap = captureView(lecturesShareOverlayImg);
            if(bitmap != null) {
                ShareHelper.shareToWechat(LecturesShareActivity.this, bitmap);
            }
        } else if (id == R.id.lectures_share_ll_wxtimeline) { // 微信朋友圈
            EventTracker.onEvent(this, "share_freeclass_friends", "Sharefreeclass",
                    courseId);
            bitmap = captureView(lecturesShareOverlayImg);
            if(bitmap != null) {
                ShareHelper.shareToTimeline(this, bitmap);
            }
        }
        // Runs after either share call; closing leaves bitmap null, so nothing is recycled then.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

}
