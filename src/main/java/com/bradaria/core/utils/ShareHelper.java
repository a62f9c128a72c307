/*
 * Builds WeChat OpenSDK media messages for web pages, images and mini-program cards, and routes
 * every one through send. send creates and registers an API handle, checks that the app is
 * installed and submits the request with a chat or timeline scene. The share and showShareDialog
 * entry points first fetch an optional icon through withIcon, then take the webpage path with
 * whatever bitmap arrived, or null. Many public methods are aliases that only pick a scene.
 */
package com.bradaria.core.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bradaria.core.WeChatConfig;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.image.CloseableImage;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares links, images and mini programs to WeChat (a chat or the Moments timeline) through the
 * WeChat OpenSDK. When WeChat is missing the user gets a toast and nothing is sent.
 */
public final class ShareHelper {

    /**
     * Edge length in pixels of the square thumbnail attached to webpage and image messages.
     */
    private static final int THUMB_SIZE = 150;
    private static final String NOT_INSTALLED = "未安装微信";

    private ShareHelper() {
    }

    private static IWXAPI api(Context context) {
        // A fresh handle is created and registered on every send; nothing is cached between
        // shares.
        IWXAPI api = WXAPIFactory.createWXAPI(context.getApplicationContext(), WeChatConfig.appId, true);
        api.registerApp(WeChatConfig.appId);
        return api;
    }

    private static boolean send(Context context, WXMediaMessage message, String type, int scene) {
        if (context == null) {
            return false;
        }
        IWXAPI api = api(context);
        if (!api.isWXAppInstalled()) {
            ToastUtils.show(context, NOT_INSTALLED);
            return false;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is the type prefix followed by the current milliseconds, such as
        // "webpage" plus the clock value, so requests can be told apart by kind.
        req.transaction = type + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        // This returns sendReq's own result. False has already been returned earlier for a null
        // context or a missing app.
        return api.sendReq(req);
    }

    private static Bitmap thumb(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // The bitmap is scaled to a fixed square without keeping its aspect ratio, so a 300x150
        // source becomes 150x150 and is stretched vertically.
        return Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
    }

    private static boolean shareWebpage(Context context, String title, String description, String url,
                                        Bitmap bitmap, int scene) {
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(page);
        message.title = title;
        message.description = description;
        Bitmap thumb = thumb(bitmap);
        if (thumb != null) {
            // Without a bitmap the message carries no thumbnail, but the page is still shared.
            message.thumbData = ImageUtils.toBytes(thumb);
        }
        return send(context, message, "webpage", scene);
    }

    private static boolean shareBitmap(Context context, Bitmap bitmap, int scene) {
        // A null bitmap returns false before any WeChat check, so no toast is shown in that case.
        if (bitmap == null) {
            return false;
        }
        WXImageObject image = new WXImageObject(bitmap);
        WXMediaMessage message = new WXMediaMessage(image);
        Bitmap thumb = thumb(bitmap);
        if (thumb != null) {
            message.thumbData = ImageUtils.toBytes(thumb);
        }
        return send(context, message, "img", scene);
    }

    public static boolean shareToSession(Context context, String title, String description, String url, Bitmap bitmap) {
        return shareWebpage(context, title, description, url, bitmap, SendMessageToWX.Req.WXSceneSession);
    }

    public static boolean shareToChat(Context context, String title, String description, String url, Bitmap bitmap) {
        return shareToSession(context, title, description, url, bitmap);
    }

    public static boolean shareToTimeline(Context context, String title, String description, String url, Bitmap bitmap) {
        return shareWebpage(context, title, description, url, bitmap, SendMessageToWX.Req.WXSceneTimeline);
    }

    public static boolean shareToTimeline(Context context, Bitmap bitmap) {
        return shareBitmap(context, bitmap, SendMessageToWX.Req.WXSceneTimeline);
    }

    public static boolean shareToWechat(Context context, Bitmap bitmap) {
        return shareBitmap(context, bitmap, SendMessageToWX.Req.WXSceneSession);
    }

    public static boolean shareImage(Context context, Bitmap bitmap) {
        return shareToWechat(context, bitmap);
    }

    /**
     * Shares a mini program card to a chat. {@code userName} is the mini program's original id,
     * {@code miniType} "release", "test" or "preview"; {@code webUrl} opens on old WeChat versions.
     */
    public static boolean shareMiniProgram(Context context, String webUrl, String userName, String path,
                                           String title, String description, Bitmap bitmap, String miniType) {
        WXMiniProgramObject mini = new WXMiniProgramObject();
        mini.webpageUrl = webUrl;
        mini.userName = userName;
        mini.path = path;
        // Any value other than "test" or "preview", including null, selects the release build.
        if ("test".equals(miniType)) {
            mini.miniprogramType = WXMiniProgramObject.MINIPROGRAM_TYPE_TEST;
        } else if ("preview".equals(miniType)) {
            mini.miniprogramType = WXMiniProgramObject.MINIPROGRAM_TYPE_PREVIEW;
        } else {
            mini.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        }
        WXMediaMessage message = new WXMediaMessage(mini);
        message.title = title;
        message.description = description;
        if (bitmap != null) {
            // Mini-program cards use a 500x400 thumbnail rather than the square THUMB_SIZE one.
            message.thumbData = ImageUtils.toBytes(Bitmap.createScaledBitmap(bitmap, 500, 400, true));
        }
        return send(context, message, "miniProgram", SendMessageToWX.Req.WXSceneSession);
    }

    /** Loads the icon (if any), then shares the link to a chat. */
    public static void share(Context context, String title, String iconUrl, String url, String description) {
        // The share happens inside the icon callback, so it may run after this method returns. It
        // runs with a null bitmap when the URL is empty or loading fails.
        withIcon(iconUrl, bitmap -> shareToSession(context, title, description, url, bitmap));
    }

    /** Lets the user pick a chat or the Moments timeline, then shares the link there. */
    public static void showShareDialog(Context context, String title, String iconUrl, String url, String description) {
        String[] targets = {"微信好友", "朋友圈"};
        new AlertDialog.Builder(context)
                .setItems(targets, (dialog, which) -> withIcon(iconUrl, bitmap -> {
                    if (which == 0) {
                        shareToSession(context, title, description, url, bitmap);
                    } else {
                        shareToTimeline(context, title, description, url, bitmap);
                    }
                }))
                .show();
    }

    private interface BitmapAction {
        void run(Bitmap bitmap);
    }

    private static void withIcon(String iconUrl, BitmapAction action) {
        // With an empty URL the action runs at once, on the calling thread, with no bitmap.
        if (TextUtils.isEmpty(iconUrl)) {
            action.run(null);
            return;
        }
        BitmapLoader.load(iconUrl, new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(@Nullable Bitmap bitmap) {
                // The action receives a copy because the pipeline owns the bitmap passed to this
                // callback and may release it once the callback returns. A null result still runs
                // the action.
                action.run(bitmap == null ? null : bitmap.copy(Bitmap.Config.ARGB_8888, false));
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                // A failed load falls back to sharing without an icon rather than dropping the
                // share.
                action.run(null);
            }
        });
    }
}
