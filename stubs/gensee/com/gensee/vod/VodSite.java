// Stand-in for the Gensee replay (VOD) SDK: replay site queries.
package com.gensee.vod;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.gensee.entity.ChatMsg;
import com.gensee.entity.QAMsg;
import com.gensee.entity.VodObject;
import com.gensee.taskret.OnTaskRet;

import java.util.List;

/**
 * The stand-in site knows a replay only by its id: details carry no times and no size (0).
 */
public class VodSite {
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static volatile boolean initialized;

    private final OnVodListener listener;

    public interface OnVodListener {
        void onVodObject(String vodId);

        void onVodDetail(VodObject vodObject);

        void onVodErr(int errCode);

        void onChatHistory(String vodId, List<ChatMsg> list, int pageIndex, boolean more);

        void onQaHistory(String vodId, List<QAMsg> list, int pageIndex, boolean more);
    }

    public VodSite(Context context, OnVodListener listener) {
        this.listener = listener;
    }

    public static void init(Context context, final OnTaskRet ret) {
        initialized = context != null;
        if (ret == null) {
            return;
        }
        final boolean success = initialized;
        handler.post(new Runnable() {
            @Override
            public void run() {
                ret.onTaskRet(success, success ? 0 : -1, success ? "" : "No context");
            }
        });
    }

    public void getVodDetail(String vodId) {
        if (listener == null) {
            return;
        }
        if (vodId == null || vodId.isEmpty()) {
            listener.onVodErr(4);
        } else {
            // The listener hears onVodDetail at once, on the caller's thread; the SDK's site
            // reports details only after querying its server.
            listener.onVodDetail(new VodObject(vodId, 0, 0, 0));
        }
    }
}
