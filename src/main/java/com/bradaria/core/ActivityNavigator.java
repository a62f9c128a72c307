package com.bradaria.core;

import android.content.Context;
import android.text.TextUtils;

import com.bradaria.core.push.PushMsgHandler;
import com.bradaria.core.utils.WeChatMiniProgramHelper;

/**
 * Opens the target of a server-configured entry (ad, banner, pop-up) by its jump type:
 * 1 a post, 2 a section, 3 a web page, 4 a web page with the user's info appended, 5 a WeChat mini
 * program (originalId is its user name, pagePath the page in it). Other types ask the user to
 * update the app.
 */
public final class ActivityNavigator {

    public static final int SKIP_POST = 1;
    public static final int SKIP_SECTION = 2;
    public static final int SKIP_WEB = 3;
    public static final int SKIP_WEB_WITH_USER = 4;
    public static final int SKIP_MINI_PROGRAM = 5;

    private ActivityNavigator() {
    }

    /**
     * @param skipName the web address for the web types
     * @param skipId   the post or section id for those types
     * @param name     the title shown on a web page
     */
    public static void navigate(Context context, int skipType, String skipName, int skipId, String name,
                                String pagePath, String originalId) {
        if (context == null) {
            return;
        }
        switch (skipType) {
            case SKIP_POST:
                Navigator.go("/bbs/postdetail").withInt("postMasterId", skipId).navigation(context);
                break;
            case SKIP_SECTION:
                Navigator.go("/bbs/section").withInt("albumId", skipId).withInt("childAlbumId", 0).navigation(context);
                break;
            case SKIP_WEB:
            case SKIP_WEB_WITH_USER:
                if (TextUtils.isEmpty(skipName)) {
                    return;
                }
                Navigator.go(Navigator.PATH_WEB)
                        .withString("url", skipName)
                        .withString("title", name)
                        .withBoolean("dontAppend", skipType == SKIP_WEB)
                        .withBoolean("isShowShareBtn", true)
                        .navigation(context);
                break;
            case SKIP_MINI_PROGRAM:
                if (!TextUtils.isEmpty(originalId)) {
                    WeChatMiniProgramHelper.INSTANCE.launchMiniProgram(context, originalId, pagePath == null ? "" : pagePath);
                }
                break;
            default:
                PushMsgHandler.INSTANCE.handle(skipType, skipName, context, null);
                break;
        }
    }

    public static void open(Context context, int skipType, String skipName, int skipId, String title) {
        navigate(context, skipType, skipName, skipId, title, "", "");
    }
}
