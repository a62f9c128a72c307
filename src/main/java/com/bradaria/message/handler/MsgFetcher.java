package com.bradaria.message.handler;

import android.content.Context;

import com.bradaria.core.ChatType;
import com.bradaria.core.api.http.callback.JsonArrayCallback;
import com.bradaria.core.greendao.imentity.MessageEntity;
import com.bradaria.message.chat.util.ChatDbHelper;
import com.bradaria.message.chat.util.ImLog;
import com.bradaria.message.chat.util.MessageApi;
import com.bradaria.message.chat.util.MessageParser;
import com.bradaria.message.im.manager.SimpleImManager.MessagesResultCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;

/**
 * Fetches one page of chat history from the server, stores it and hands it to the callback.
 * Group history comes from the group history endpoint, every other chat type from the peer
 * history endpoints.
 */
public class MsgFetcher {

    private final Context context;

    public MsgFetcher(Context context) {
        this.context = context;
    }

    /**
     * Requests count messages of the conversation starting at lastMsgId in the orient direction.
     * A lastMsgId of 0 asks for the latest messages. The callback gets the stored messages, or
     * the error status; a null callback still stores the page.
     */
    public void requestMsg(final ChatType chatType, final long peerId, final long lastMsgId, int count, int orient,
                           final MessagesResultCallback callback) {
        ImLog.logWarn(MsgFetcher.class, "requestMsg", "peerId=" + peerId + ", lastMsgId=" + lastMsgId
                + ", count=" + count + ", orient=" + orient);
        JsonArrayCallback responseCallback = new JsonArrayCallback() {
            @Override
            public void onResponse(JSONArray response, int id) {
                List<MessageEntity> messages = new ArrayList<>();
                if (response != null) {
                    for (int i = 0; i < response.length(); i++) {
                        MessageEntity message = MessageParser.parseChatMessage(response.optJSONObject(i), chatType);
                        if (message != null) {
                            fillQueryFields(message, chatType);
                            messages.add(message);
                        }
                    }
                }
                ChatDbHelper.saveMessages(context, messages);
                if (callback != null) {
                    callback.onGetMessageSuccess(messages);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                if (callback != null) {
                    callback.onGetMessageFailed(-1, e == null ? "" : e.getMessage());
                }
            }
        };
        if (chatType == ChatType.GROUP) {
            MessageApi.getGroupMessageHistory(context, peerId, count, orient, lastMsgId, responseCallback);
        } else {
            MessageApi.loadChatHistory(context, peerId, count, orient, lastMsgId, responseCallback);
        }
    }

    /**
     * The parser fills the sender, receiver, create time and the content type; the history
     * queries of ChatDbHelper select on from/to IM id, message time and the chat type held in the
     * message type (which setChatType writes), so those are copied over before the page is stored.
     */
    private static void fillQueryFields(MessageEntity message, ChatType chatType) {
        message.setChatType(chatType.ordinal());
        message.setFromImId(message.getSenderId());
        message.setToImId(message.getReceiverId());
        message.setMessageTime(message.getCreateTime());
    }
}
