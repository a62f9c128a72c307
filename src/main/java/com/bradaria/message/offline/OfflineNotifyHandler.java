/*
 * Fetches pending offline notifications with a signed HTTP request, parses the returned JSON array
 * into OfflineNotifyItem objects, and routes each item to the first NotifyProcessor in a shared
 * list whose accepts() matches its message type. initHandler() should run before
 * requestOfflineNotify() so that the preset processors are in place. Otherwise, items are handled
 * only by processors created on demand. A type with no matching processor gets one from
 * HandlerFactory, and that processor is appended to the list so later items of the same type reuse
 * it. Fetch errors are only logged.
 */
package com.bradaria.message.offline;

import android.text.TextUtils;
import android.util.Log;

import com.bradaria.core.api.ApiUrls;
import com.bradaria.core.api.http.callback.JsonArrayCallback;
import com.bradaria.message.chat.util.HandlerFactory;
import com.bradaria.message.chat.util.ImLog;
import com.bradaria.message.chat.util.MessageApi;
import com.bradaria.message.chat.util.StoreBase;
import com.bradaria.message.im.manager.SimpleImManager;
import com.bradaria.message.offline.model.OfflineNotifyItem;
import com.bradaria.message.offline.processor.NotifyProcessor;
import common.lib.android.base.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class OfflineNotifyHandler extends StoreBase {
    /**
     * Scanned in insertion order, and the first processor that accepts a type wins, so order
     * matters if two processors accept the same code. Additions synchronize on this list.
     */
    private final List<NotifyProcessor> processors = new ArrayList<>();

    private final SimpleImManager imManager;

    public OfflineNotifyHandler(SimpleImManager imManager) {
        ImLog.logWarn(OfflineNotifyHandler.class, "OfflineNotifyHandler","constructor");
        this.imManager = imManager;
    }

    /**
     * Adds one processor per listed type code, in this order, which is also the order
     * dispatchNotify checks them in.
     */
    private void addProcessors() {
        ImLog.logWarn(OfflineNotifyHandler.class, "addProcessors","");
        synchronized (processors) {
            processors.add(HandlerFactory.createSendHandler(imManager, 11));
            processors.add(HandlerFactory.createSendHandler(imManager, 9));
            processors.add(HandlerFactory.createSendHandler(imManager, 14));
            processors.add(HandlerFactory.createSendHandler(imManager, 5));
            processors.add(HandlerFactory.createSendHandler(imManager, 6));
            processors.add(HandlerFactory.createSendHandler(imManager, 15));
            processors.add(HandlerFactory.createSendHandler(imManager, 16));
        }
    }

    /**
     * 请求离线消息通知
     */
    public void requestOfflineNotify() {
        ImLog.logWarn(OfflineNotifyHandler.class, "requestOfflineNotify", "");
        // Parsing and dispatch both run inside the callback, so nothing is processed until the
        // response arrives.
        MessageApi.newSignedRequest(ApiUrls.OFFLINE_NOTIFY_URL).build().execute(new JsonArrayCallback() {
            @Override
            public void onResponse(JSONArray response, int id) {
                ImLog.logWarn(OfflineNotifyHandler.class, "requestOfflineNotify", "response="+(response == null?"":response.toString()));
                List<OfflineNotifyItem> notifies = parseNotifies(response);
                handleNotifies(notifies);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                ImLog.logError(OfflineNotifyHandler.class, "requestOfflineNotify", "onError " +(e == null ? "" : e.getMessage()));
                if (e != null) {
                    e.printStackTrace();
                    if (TextUtils.isEmpty(e.getLocalizedMessage())) {
                        Log.e(getClass().getSimpleName(), "获取离线通知消息失败！");
                    } else {
                        Log.e(getClass().getSimpleName(), e.getLocalizedMessage());
                    }
                }
            }
        });
    }

    /**
     * Seeds the list only when it is empty, so repeated calls do not add duplicate processors.
     * Returns this so it can be chained before requestOfflineNotify().
     */
    public OfflineNotifyHandler initHandler() {
        ImLog.logWarn(OfflineNotifyHandler.class, "initHandler", "");
        if (processors.size() == 0) {
            addProcessors();
        }
        return this;
    }

    private List<OfflineNotifyItem> parseNotifies(JSONArray response) {
        // Returns null rather than an empty list for a missing or empty array. handleNotifies
        // treats both cases the same through CollectionUtils.isEmpty.
        if (response == null || response.length() == 0) return null;
        List<OfflineNotifyItem> list = new ArrayList<>();
        for (int i=0; i < response.length(); i++) {
            // optJSONObject yields null for entries that are not objects, and parseNotify then
            // returns null, so such entries are dropped. For example, an array holding two objects
            // and one string gives a two-item list.
            OfflineNotifyItem item = parseNotify(response.optJSONObject(i));
            if (item != null) list.add(item);
        }
        return list;
    }

    private OfflineNotifyItem parseNotify(JSONObject jsonObject) {
        if (jsonObject == null) return null;
        OfflineNotifyItem item = new OfflineNotifyItem();
        // optInt falls back to 0 when message_type is missing or not numeric. A null
        // message_content makes every processor's process() return without doing anything.
        item.setMsgType(jsonObject.optInt("message_type"));
        item.setCreate(jsonObject.optString("create_ts"));
        item.setNotifyBody(jsonObject.optJSONObject("message_content"));
        return item;
    }

    private void handleNotifies(List<OfflineNotifyItem> notifies) {
        ImLog.logWarn(OfflineNotifyHandler.class, "handleOfflineNotify", "");
        if (CollectionUtils.isEmpty(notifies)) return;
        for (OfflineNotifyItem notify : notifies) {
            dispatchNotify(notify);
        }
    }

    private void dispatchNotify(OfflineNotifyItem notify) {
        if (notify == null) return;
        try {
            boolean processed = false;
            // Stops at the first processor that accepts the type, so at most one preset processor
            // handles an item.
            for (NotifyProcessor processor : processors) {
                if (processor.accepts(notify.getMsgType())) {
                    processed = true;
                    processor.process(notify);
                    break;
                }
            }
            if (!processed) {
                // A null result leaves the item unhandled and adds nothing to the list.
                NotifyProcessor processor = HandlerFactory.createSendHandler(imManager, notify.getMsgType());
                if (processor != null) {
                    synchronized (processors) {
                        processors.add(processor);
                    }
                    processor.process(notify);
                }
            }
        } catch (Exception e){
            // Caught per item, so a failure in one notification does not stop the rest of the
            // loop.
            e.printStackTrace();
        }
    }
}
