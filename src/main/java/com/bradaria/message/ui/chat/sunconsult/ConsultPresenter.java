/*
 * Presenter for the teacher consult chat screen. It builds outgoing text and image messages, sends
 * them through ConsultManager, and reports each result back through ChatPresenter's onMessageSent.
 * It also fetches over HTTP the FAQ list and its pages, the teacher QR code, the ask-open status
 * and the latest teacher notice. The FAQ list is cached in the local database so loadLocalHistory
 * can show the stored copy. Every view call is guarded by a getView() null check, so callbacks
 * that arrive after the view is gone are dropped. consultSession should be set before messages are
 * built, because buildMessage copies its session id into each message's order id.
 */
package com.bradaria.message.ui.chat.sunconsult;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.bradaria.core.ChatType;
import com.bradaria.core.api.ApiUrls;
import com.bradaria.core.api.UrlConfig;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.FormResultCallback;
import com.bradaria.core.api.http.callback.JsonCallback3;
import com.bradaria.core.api.http.PostRequestBuilder;
import com.bradaria.core.api.http.PostResultCallback;
import com.bradaria.core.api.http.RequestBodyTypes;
import com.bradaria.core.greendao.imentity.ConsultFaqEntity;
import com.bradaria.core.greendao.imentity.ConsultSessionEntity;
import com.bradaria.core.greendao.imentity.GuessQuestionsEntity;
import com.bradaria.core.greendao.imentity.MessageEntity;
import com.bradaria.core.greendao.imentity.SessionEntity;
import com.bradaria.core.ui.base.BasePresenter;
import com.bradaria.core.utils.TimeUtils;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.message.chat.util.ChatDbHelper;
import com.bradaria.message.chat.util.MessageApi;
import com.bradaria.message.chat.util.MessageFactory;
import com.bradaria.message.entity.FaqWrapper;
import com.bradaria.message.entity.TeacherNotifyEntity;
import com.bradaria.message.entity.TeacherQRCodeEntity;
import com.bradaria.message.im.consult.ConsultManager;
import com.bradaria.message.im.consult.ConsultType;
import com.bradaria.message.im.consult.model.ConsultInfoModel;
import com.bradaria.message.im.manager.SimpleImManager;
import com.bradaria.message.ui.chat.base.ChatPresenter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class ConsultPresenter<V extends ConsultView> extends ChatPresenter<V> implements ConsultPresenterContract<V> {

    /**
     * Set through setConsultSession; while it is null, buildMessage leaves the message's order id
     * unset.
     */
    private ConsultSessionEntity consultSession;

    /**
     * Last id handed out by buildMessage. It is static, so every presenter instance shares it, and
     * it is guarded by the ConsultPresenter class lock; ids keep rising across screens within the
     * process.
     */
    private static int lastMsgId;

    public ConsultPresenter(Context context, SessionEntity sessionEntity) {
        super(context, sessionEntity);
    }

    /**
     * Stamps the message with the consult id taken from the session's target id, then sends it.
     * Success reports onMessageSent(msg, true, 0); failure passes the msgId the manager returns,
     * so the base presenter can update that message's state. Progress updates are ignored.
     */
    public void sendMessage3(MessageEntity entity){
        //子咨询id
        entity.setConsultId((int) session.getTargetId());
        ConsultManager.getInstance().sendMessage(entity, new ConsultManager.ConsultSendCallback() {

            @Override
            public void onSendSuccess(MessageEntity consultMsgModel) {
                String info = "send single channel msg response: " + consultMsgModel;
                onMessageSent(consultMsgModel, true, 0);
            }

            @Override
            public void onSendFailed(MessageEntity consultMsgModel, int msgId, String msgTime) {
                String error = "send single channel msg failure: " + msgTime;
                onMessageSent(consultMsgModel, false, msgId);
            }

            @Override
            public void onProgress(float progress) {

            }
        });
    }

    /**
     * Builds the welcome message for msgId and, only if the factory returns one, writes it to the
     * database and shows it; a null result changes neither.
     */
    public void deleteMessage(int msgId) {
        MessageEntity welcomeMsg = MessageFactory.createWelcomeMessage(context, msgId);
        if(welcomeMsg != null) {
            ChatDbHelper.updateMessage(context, welcomeMsg);
            if(getView() != null) {
                getView().showMessage2(welcomeMsg);
            }
        }
    }

    /**
     * 加载老师二维码数据
     */
    public void loadTeacherQRCode(int subOrderNumber) {
        // Builds a POST with subOrderNumber plus the user params, signs it and sends it as a text
        // body; the QR entity reaches the view only when checkJson accepts the response.
        PostRequestBuilder request = HttpClient.post();
        request.url(UrlConfig.getBaseUrl(), "/operationSv/wechat/queryGroupWechatBySubOrderNumber");
        request.addParam("subOrderNumber", subOrderNumber);
        request.addUserParams();
        request.sign();
        request.bodyType(RequestBodyTypes.RequestBodyType.TextBodyType);
        request.build().execute(new PostResultCallback<TeacherQRCodeEntity>() {
            @Override
            public void onResponse(TeacherQRCodeEntity teacherQRCodeEntity, int msgId) {
                if(getView() != null) {
                    getView().showTeacherQRCode(teacherQRCodeEntity);
                }
            }

            @Override
            public boolean checkJson(JSONObject jsonObject) {
                // optInt returns 0 for a missing flag, so only an explicit flag of 1 is accepted.
                return jsonObject.optInt("flag") == 1;
            }

        });

    }

    /**
     * 加载FAQ问题列表
     */
    public void loadConsultFaq(int orderId) {
        // Requests the FAQ list for this order with pageSize 3; the request is tagged with the
        // presenter's context.
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(ApiUrls.CONSULT_FAQ_LIST);
        builder.addParam("imUserId", SimpleImManager.getInstance().getImUserId());
        builder.addParam("orderId", orderId);
        builder.addParam("pageSize", 3);
        builder.tag(context);
        builder.build().execute(new FormResultCallback<FaqWrapper>() {
            @Override
            public void onResponse(FaqWrapper consultFaqEntity, int msgId) {
                // A null body is treated as a failure: the FAQ error is shown and nothing is
                // cached.
                if(consultFaqEntity == null) {
                    if(getView() != null) {
                        getView().showFaqError();
                    }
                    return;
                }
                // The order id and current time are stamped before saving, so the stored row
                // matches loadLocalHistory's lookup by the same order id.
                consultFaqEntity.setOrderId((long) orderId);
                consultFaqEntity.setUpdateTime(System.currentTimeMillis());
                ChatDbHelper.saveConsultFaq(context, consultFaqEntity.toStored());
                onFaqLoaded(consultFaqEntity);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                //非法访问异常/JSON解析异常
                if(e instanceof IllegalAccessException || e instanceof JsonSyntaxException) {
                    if(getView() != null) {
                        getView().showFaqError();
                    }
                }
            }
        });
    }



    /**
     * Fetches the ask-open state for an order detail; the (Object) cast selects the Object
     * overload of addParam for the user id.
     */
    public void checkAskOpen(int orderDetailId) {
        RequestBuilder rb = HttpClient.newRequest();
        rb.url(ApiUrls.ASK_OPEN_STATUS);
        rb.addParam("im_user_id", SimpleImManager.getInstance().getImUserId());
        rb.addParam("orderDetailId", orderDetailId);
        rb.addParam("userId", (Object) UserUtils.getUserId(context));
        rb.tag(context);
        rb.build().execute(new JsonCallback3() {
            @Override
            public void onResponse(JSONObject response, int msgId) {
                if(getView() != null) {
                    // A missing hasAskOpen field reaches the view as 0.
                    getView().showAskOpenStatus(response.optInt("hasAskOpen", 0));
                }
            }
        });
    }

    /**
     * 加载老师最新一条未读通知
     * @param orderId
     */
    public void loadTeacherNotify(int orderId) {
        MessageApi.getChildOrderInfo(context, orderId, new JsonCallback3() {
            @Override
            public void onResponse(JSONObject response, int msgId) {
                String requestTeacherNotify_res = "requestTeacherNotify res: " + response.toString();
                Gson gson = new Gson();
                // The whole response is parsed into TeacherNotifyEntity before the view check, so
                // parsing runs even when no view is attached.
                TeacherNotifyEntity entity = gson.fromJson(response.toString(), TeacherNotifyEntity.class);
                if(getView() == null){
                    return;
                }
                getView().showTeacherNotify(entity);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);

                String requestTeacherNotify_res_fail = "requestTeacherNotify res error: " + e.getLocalizedMessage();
                // The toast is shown even when the view is gone; an attached view then receives a
                // null notice.
                ToastUtils.showError(context, "请求班主任最新未读通知弹窗失败");
                if(getView() == null){
                    return;
                }
                getView().showTeacherNotify((TeacherNotifyEntity) null);
            }
        });
    }

    /**
     * 结束会话
     */
    public void endSession(){
        try {
            // checkViewAttached throws ViewNotAttachedException when no view is attached; the
            // exception is only logged, so the consult is still resumed below.
            checkViewAttached();
            if(getView() != null) {
                getView().setSessionEnabled(false);
            }
        } catch (BasePresenter.ViewNotAttachedException e) {
            e.printStackTrace();
        }
        // Runs whether or not a view is attached, using this session's target id as the consult
        // id.
        ConsultManager.getInstance().resumeLastConsult((int) session.getTargetId());
    }


    public boolean isConsultAvailable(){
        ConsultInfoModel infoModel = ConsultManager.getInstance().getConsultInfo();
        // Compares the stored int with ConsultType ordinals, so the value must follow the enum's
        // declaration order; null consult info counts as unavailable.
        return infoModel != null && (infoModel.getType() == ConsultType.CONSULT_NORMAL.ordinal() || infoModel.getType() == ConsultType.CONSULT_OFFLINE_MESSAGE.ordinal());
    }

    /**
     * Must be called before messages are built for those messages to carry this consult session's
     * id as their order id.
     */
    public void setConsultSession(ConsultSessionEntity consultSession) {
        this.consultSession = consultSession;
    }

    /**
     * Also receives FaqWrapper instances from onFaqSelected, which this parameter accepts as
     * ConsultFaqEntity.
     */
    public void notifyFaq(ConsultFaqEntity m) {
        if(getView() != null) {
            getView().showConsultFaq(m);
        }
    }

    /**
     * 加载子问题数据
     * @param orderId
     * @param cardTypeId
     * @param pageNo
     * @param pageSize
     * @param page 父问题的位置
     */
    public void loadFaqPage(int orderId, String cardTypeId, int pageNo, int pageSize, int page) {
        // Loads one page of sub-questions for a card type. page is not sent with the request; it
        // is handed back with the result so the view knows which parent position the page belongs
        // to.
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(ApiUrls.CONSULT_FAQ_PAGE);
        builder.addParam("imUserId", SimpleImManager.getInstance().getImUserId());
        builder.addParam("orderId", orderId);
        builder.addParam("cardTypeId", (Object) cardTypeId);
        builder.addParam("pageNo", pageNo);
        builder.addParam("pageSize", pageSize);
        builder.tag(context);
        builder.build().execute(new FormResultCallback<FaqWrapper>() {
            @Override
            public void onResponse(FaqWrapper faqWrapper, int msgId) {
                // A null result is dropped and errors are only logged; unlike loadConsultFaq, the
                // view gets no error callback here.
                if(faqWrapper == null){
                    return;
                }
                faqWrapper.setOrderId((long) orderId);
                if(getView() != null) {
                    getView().showFaqPage(faqWrapper, page);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                e.printStackTrace();
            }
        });
    }

    /**
     * buildMessage fills empty content and type 2, so both are overwritten for text before
     * sending. The message is then passed to the view's onMessageDeleted, which is skipped when no
     * view is attached.
     */
    public void sendTextMessage(String content) {
        //1.创建消息
        MessageEntity message = buildMessage(true, 0, "");
        message.setContent(content);
        message.setContentType(1);
        sendMessage3(message);
        try {
            checkViewAttached();
            if(getView() != null) {
                getView().onMessageDeleted(message);
            }
        } catch (BasePresenter.ViewNotAttachedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards the list unchanged to the view's showGuessQuestions when a view is attached.
     */
    public void filterOversizedPhotos(List<GuessQuestionsEntity> guessQuestionsEntities){
        if(getView() != null) {
            getView().showGuessQuestions(guessQuestionsEntities);
        }
    }

    /**
     * Uses the passed context, not the presenter's. The stored FAQ for orderId goes through the
     * same onFaqLoaded path as a network result, so a null conversion shows nothing.
     */
    public void loadLocalHistory(Context context, int orderId) {
        //先读数据库的咨询内容
        onFaqLoaded(FaqWrapper.fromStored(ChatDbHelper.queryConsultFaqByOrderId(context, orderId)));
    }

    /**
     * @param m
     */
    public void onFaqSelected(FaqWrapper m) {
        // Shows the FAQ card and then its question list as guess questions; m must not be null,
        // because getQuestions is called on it directly.
        notifyFaq(m);
        filterOversizedPhotos(m.getQuestions());
    }

    /**
     * Null guard shared by the cache path and the network path.
     */
    private void onFaqLoaded(FaqWrapper m) {
        if (m != null) {
            onFaqSelected(m);
        }
    }

    /**
     * @param m
     * @param hasCallCenterCsMessage
     */
    public void notifyGuessQuestion(GuessQuestionsEntity m, boolean hasCallCenterCsMessage) {
        if(getView() != null) {
            getView().showGuessQuestion(m, hasCallCenterCsMessage);
        }
    }

    /**
     * 发送消息
     *
     * @param m
     */
    public void prepareAndSend(MessageEntity m, boolean hasCallCenterCsMessage) {
        // Without a context, nothing is copied, shown or sent.
        if(context == null) {
            return;
        }

        //1.复制消息
        MessageEntity message = new MessageEntity(m);
        //2.更新消息时间和状态
        m.setMessageTime(TimeUtils.formatTime(System.currentTimeMillis()));
        // m now carries the current time, and status 2 is replaced by 5 when isConsultAvailable is
        // false; the copy taken just above keeps the old values for replaceMessage.
        m.setSendStatus(2);
        if(!isConsultAvailable()) {
            //会话结束
            m.setSendStatus(5);
        }
        // A detached view is only logged; the message is still sent after this block.
        try {
            checkViewAttached();
            //3.替换界面上的消息
            if(getView() != null){
                // The view receives the old copy and the updated m, so it can swap one for the
                // other.
                getView().replaceMessage(message, m, hasCallCenterCsMessage);
            }
        } catch (BasePresenter.ViewNotAttachedException e) {
            e.printStackTrace();
        }
        //4.发送消息
        sendMessage3(m);
    }

    /**
     * 发送图片
     */
    public void sendImages(List<PhotoInfo> photoInfoList, boolean hasCallCenterCsMessage) {
        // An empty photo list builds nothing, and resendMessages then sends nothing.
        List<MessageEntity> imgMessageList = new ArrayList<>();
        for(int i = 0; i < photoInfoList.size(); i++){
            // Each photo passes its index; buildMessage gives every message a distinct id.
            MessageEntity message = buildMessage(hasCallCenterCsMessage, i, photoInfoList.get(i).getPhotoPath());
            imgMessageList.add(message);

            try {
                // Each message is handed to the view as it is built, before any of them is sent.
                checkViewAttached();
                if(getView() != null) {
                    getView().onMessageDeleted(message);
                }
            } catch (BasePresenter.ViewNotAttachedException e) {
                e.printStackTrace();
            }
        }
        String sendImg_imgMessageList = "send img imgMessageList " + imgMessageList.size();
        // Messages are sent only after the loop, in list order, through resendMessages.
        resendMessages(imgMessageList);
    }

    /**
     * Creates an outgoing message with type 2, status 2, the given file path, sender data from the
     * IM manager and UserUtils, and this screen's session and consult ids. Callers overwrite
     * fields such as content and type as needed.
     */
    @NonNull
    private MessageEntity buildMessage(boolean hasCallCenterCsMessage, int i, String path) {
        MessageEntity message = new MessageEntity();
        long timeStamp = System.currentTimeMillis();
        String time = TimeUtils.formatTime(timeStamp);
        // The id is the current time in seconds, raised above the last id handed out so every
        // message gets its own id. The same value is used as both id and msgId.
        int msgId;
        synchronized (ConsultPresenter.class) {
            // Example: if toSeconds returns 500 for three calls within one second and lastMsgId
            // starts below 500, the ids are 500, 501 and 502. The lock keeps two presenters from
            // taking the same id.
            msgId = Math.max(TimeUtils.toSeconds(timeStamp), lastMsgId + 1);
            lastMsgId = msgId;
        }

        message.setId((long) msgId);

        message.setMessageId(msgId);
        message.setSenderId(SimpleImManager.getInstance().getImUserId());
        message.setSessionId(sessionId);
        message.setContent("");
        message.setFilePath(path);
        message.setMessageTime(time);
        message.setContentType(2);
        message.setSendStatus(2);

        message.setChatType(ChatType.TEACHER.ordinal());
        message.setSenderName(UserUtils.getNickName(context));
        //咨询id
        message.setConsultId((int) session.getTargetId());
        message.setUserId(UserUtils.getIntUserId(context));

        //关联当前咨询会话
        if(consultSession != null) {
            message.setOrderId(consultSession.getSessionId());
        }

        return message;
    }

    @Override
    public void resendMessages(List<MessageEntity> resendMessages) {
        // Sends each message in list order through sendMessage3, which sets the consult id again
        // on each one.
        for (MessageEntity resendMessage : resendMessages) {
            sendMessage3(resendMessage);
        }
    }

    /**
     * 加载单聊频道的历史消息
     */
    @Override
    public void setMsgIdAndTime(int msgId, String msgTime){
        // The base class stores msgId and msgTime first. The teacher consult session is then
        // started from that point with the current pageIndex and pageSize.
        super.setMsgIdAndTime(msgId, msgTime);
        ConsultManager.getInstance().startConsultSession(ChatType.TEACHER, (int)session.getTargetId(), msgId, msgTime, -1, "", pageIndex, pageSize, new SimpleImManager.MessagesResultCallback() {

            @Override
            public void onGetMessageSuccess(List<MessageEntity> messages) {
                String response_msg = "loadSingleChannelHistoryMsg response list: " + messages;
                // loading is cleared in both callbacks, so a failure does not leave the flag set.
                loading = false;
                if(getView() != null) {
                    getView().showHistoryMessages(messages, true);
                }
            }

            @Override
            public void onGetMessageFailed(int msgId, String msgTime) {
                String response_fail_msg = "loadSingleChannelHistoryMsg response error: " + msgTime;
                loading = false;
                if(getView() != null) {
                    // A failure reaches the view as a null list with false.
                    getView().showHistoryMessages((List<MessageEntity>) null, false);
                }
            }
        });
    }
}
