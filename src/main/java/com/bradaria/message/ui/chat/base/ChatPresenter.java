/*
 * Drives a single or group chat screen on behalf of an attached ChatView. Text sends and revokes
 * go to SimpleImManager and MessageRevoker, and their callbacks report back to the view through
 * onMessageSent and the view methods. The history cursor (msgId, msgTime) comes from the view's
 * message list. The loading flag and the last-request id and time, which the caller sets, keep the
 * same page from being requested twice. The presenter also clears the session's unread count in
 * the database and tells the session list to refresh. It opens a multi-select gallery and drops
 * photos of 20 MiB or more before handing them to the view.
 */
package com.bradaria.message.ui.chat.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.bradaria.app.SessionEntityDao;
import com.bradaria.core.greendao.dao.DatabaseManager;
import com.bradaria.core.greendao.imentity.MessageEntity;
import com.bradaria.core.greendao.imentity.SessionEntity;
import com.bradaria.core.ui.GalleryImageLoader;
import com.bradaria.core.ui.base.BasePresenter;
import com.bradaria.core.utils.CollectionUtils;
import com.bradaria.core.utils.ExecutorProvider;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.message.im.manager.SimpleImManager;
import com.bradaria.message.handler.MessageRevoker;
import com.bradaria.message.provider.SessionListProvider;

import org.greenrobot.greendao.query.QueryBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 单聊，群聊页面
 */

public class ChatPresenter<V extends ChatView> extends BasePresenter<V> implements ChatPresenterContract<V> {

    public String tag = ChatPresenter.class.getSimpleName();

    protected Context context;
    /**
     * Entity passed in at construction; only its session id is read in the presenter itself.
     */
    protected SessionEntity session;
    /**
     * Narrowed from the entity's long id with an int cast; clearUnreadCount skips its work unless
     * this is positive.
     */
    protected int sessionId;
    protected int pageIndex = 0;
    protected int pageSize = 10;

    /**
     * Turned on by loadNextPageMessages when it accepts a new cursor. A later call that finds it
     * still on turns it off and hides the spinner instead of moving the cursor.
     */
    protected boolean loading; //是否处于拉去历史对话条目的状态

    private boolean hasHistory;
    private boolean paused;
    private boolean hasNext;

    /**
     * Cursor for the next history request, stored by setMsgIdAndTime and read through getMsgId and
     * getMsgTime.
     */
    private int msgId;
    /**
     * Set through setLastRequestMsgId. Starts at -1, which the computed cursor (clamped to 0 or
     * more) never equals, so the first load is always accepted.
     */
    private int lastRequestMsgId = -1;

    private String msgTime = "";
    private String lastRequestMsgTime = "";

    /**
     * Passed to the gallery as its preselected photos; nothing in the presenter adds to it.
     */
    private List<PhotoInfo> selectedPhotos = new ArrayList<>();

    public ChatPresenter(Context context, SessionEntity entity) {
        super();
        this.context = context;
        this.session = entity;
        this.sessionId = (int) entity.getSessionId();
    }


    public void sendMessage(MessageEntity entity) {

        SimpleImManager.getInstance().sendTextMessage(entity, new SimpleImManager.MessageSendCallback() {
            @Override
            public void onProgress(float progress) {
            }

            @Override
            public void onSuccess(MessageEntity entity) {
                // Runs before the view check below, so showMessage is still reached through
                // onMessageSent's own null guard when checkViewAttached would throw.
                onMessageSent(entity, true, 0);
                try {
                    // If the view is detached, the ApiException is caught and only printed, so the
                    // second view callback is skipped.
                    checkViewAttached();
                    getView().onMessageSent(entity);
                } catch (ApiException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(MessageEntity entity, int errorCode, String cause) {
                onMessageSent(entity, false, errorCode);
            }
        });
    }

    public void revokeMessage(MessageEntity messageEntity) {
        MessageRevoker.revokeMessage(context, messageEntity, new SimpleImManager.MessageSendCallback() {
            @Override
            public void onProgress(float progress) {
            }

            @Override
            public void onSuccess(MessageEntity entity) {
                try {
                    checkViewAttached();
                    getView().onMessageRevoked(entity);
                } catch (ApiException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(MessageEntity entity, int errorCode, String cause) {
                // A failed revoke is only logged; the view is not told.
                Log.e("yang-wd", "onRevokeMessageFailed: " + cause);

            }
        });

    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Resets the stored unread count of this session's row to 0, if the row exists. It then
     * notifies observers of the session list content URI so the list reloads.
     */
    public void clearUnreadCount() {
        if (sessionId > 0) {
            QueryBuilder<SessionEntity> queryBuilder = DatabaseManager.getDaoSession(context).getSessionEntityDao().queryBuilder();
            queryBuilder.where(SessionEntityDao.Properties.SessionId.eq(sessionId));
            SessionEntity sessionEntity = queryBuilder.unique();
            if (sessionEntity != null) {
                sessionEntity.setUnreadCount(0);
                DatabaseManager.getDaoSession(context).getSessionEntityDao().update(sessionEntity);
                //刷新会话列表
                context.getContentResolver().notifyChange(SessionListProvider.getContentUri(context), null);
            }
        }
    }

    public int getMsgId() {
        return msgId;
    }

    public String getMsgTime() {
        return msgTime;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public boolean isHasNext() {
        return hasNext;
    }


    public boolean isHasHistory() {
        return hasHistory;
    }

    public boolean isPaused() {
        return paused;
    }


    //加载下一次消息分页
    public void loadNextPageMessages() {

        if (getView() != null) {
            getView().setLoading(true);
        }

        // Defaults used when the view is gone or has no messages, giving the cursor (0, "").
        int msgId = 0;
        String msgTime = "";

        if (getView() != null && !CollectionUtils.isEmpty(getView().getMessages())) {

            ArrayList<MessageEntity> messages = getView().getMessages();

            // Takes the first message from index 0 that has a positive id or a non-empty time. For
            // example, with [id 0 time "", id 57 time "t1"] the cursor becomes (57, "t1").
            for (int i = 0; i < messages.size(); i++) {
                MessageEntity entity = messages.get(i);
                if (entity.getMessageId() > 0 || !TextUtils.isEmpty(entity.getMessageTime())) {
                    msgId = (int) entity.getMessageId();
                    msgTime = entity.getMessageTime();
                    break;
                }
            }
        }

        // A message chosen for its time alone may carry a negative id after the int cast; it is
        // clamped to 0.
        if (msgId < 0) {
            msgId = 0;
        }

        Log.e("yang-aftsale", "loadNextPageMessages msgId: " + msgId + " msgTime: " + msgTime);
        Log.e("yang-aftsale", "loadNextPageMessages lastReqHistoryMsgId: " + lastRequestMsgId + " isLoading: " + loading);

        // Rejects the cursor if it matches the last requested id and time, or if a load is already
        // running. Either way it stops the spinner and leaves msgId and msgTime untouched.
        if ((lastRequestMsgId == msgId && TextUtils.equals(msgTime, lastRequestMsgTime)) || loading) {
            loading = false;
            if (getView() != null) {
                getView().setLoading(false);
            }
        } else {
            loading = true;
            // Only records the cursor; the request itself is made by whoever then reads getMsgId
            // and getMsgTime.
            setMsgIdAndTime(msgId, msgTime);
        }

    }

    public void openGallery() {

        CoreConfig coreConfig = null;
        FunctionConfig.Builder functionConfigBuilder = null;
        FunctionConfig functionConfig = null;

        GalleryImageLoader imageLoader = new GalleryImageLoader(context);
        functionConfigBuilder = new FunctionConfig.Builder();

        functionConfigBuilder.setMutiSelectMaxSize(9);
        functionConfigBuilder.setEnableRotate(true);
        functionConfigBuilder.setRotateReplaceSource(true);
        functionConfigBuilder.setEnableCamera(true);
        functionConfigBuilder.setSelected(selectedPhotos);
        functionConfigBuilder.setEnableOrigin(true);

        functionConfig = functionConfigBuilder.build();


        coreConfig = new CoreConfig.Builder(context, imageLoader, ExecutorProvider.getThemeConfig())
                .setFunctionConfig(functionConfig)
                .setPauseOnScrollListener(null)
                .setNoAnimcation(true)
                .build();
        // The gallery library is re-initialised with a fresh config on every call before opening.
        GalleryFinal.init(coreConfig);

        // Request code 17 is checked again in the callback, so results for other codes are
        // ignored.
        GalleryFinal.openGalleryMuti(17, functionConfig, new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList, boolean isOrigin) {

                if (requestCode != 17) {
                    return;
                }

                if (resultList == null || resultList.size() == 0) {
                    return;
                }

                // Empty input or a list where every photo is too large ends here without calling
                // the view.
                List<PhotoInfo> availablePhotoList = filterOversizedPhotos(resultList);
                if (availablePhotoList == null || availablePhotoList.size() == 0) {
                    return;
                }

                Log.e("imgPath", availablePhotoList.get(0).getPhotoPath());
                Log.e(tag, availablePhotoList.toString());

                if (getView() != null) {
                    getView().showSelectedPhotos(availablePhotoList, isOrigin);
                }
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {
                // Shows the gallery's error text; if the view is detached, the ApiException is
                // only printed.
                try {
                    checkViewAttached();
                    getView().showToast(errorMsg);
                } catch (ApiException e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Keeps photos whose file length is below 20 × 1024 × 1024 = 20,971,520 bytes, in order. If
     * any are dropped, it toasts their 1-based positions and returns the filtered copy; otherwise
     * it returns the input list itself.
     */
    private List<PhotoInfo> filterOversizedPhotos(List<PhotoInfo> photoList) {
        if (photoList == null || photoList.size() == 0) {
            return photoList;
        }
        List<PhotoInfo> resultList = new ArrayList<>();
        //不能超过20M
        final long MIN_FILE_SIZE = 20 * 1024 * 1024;
        StringBuffer resultInfo = null;
        for (int i = 0; i < photoList.size(); i++) {
            PhotoInfo item = photoList.get(i);
            File file = new File(item.getPhotoPath());
            if (file.length() < MIN_FILE_SIZE) {
                resultList.add(item);
            } else {
                if (resultInfo == null) {
                    resultInfo = new StringBuffer("第");
                }
                // Collects positions as "第2,3,", for example, when the second and third of three
                // photos are too large.
                resultInfo.append(i + 1);
                resultInfo.append(',');
            }

        }

        if (photoList.size() != resultList.size()) {

            // Cuts the trailing comma ("第2,3," becomes "第2,3") before appending the message.
            // resultInfo is non-null here because a size mismatch means at least one photo was
            // dropped.
            resultInfo.setLength(resultInfo.length() - 1);
            resultInfo.append("张图片，体积过大，请取消后重新上传");
            ToastUtils.show(context, resultInfo.toString());
            return resultList;
        }
        return photoList;
    }


    // 发送消息的回掉
    protected void onMessageSent(MessageEntity msg, boolean isSuccess, int msgId) {
        String errorInfo = "send message errCode: " + msgId;
        if (getView() == null) {
            return;
        }

        getView().showMessage(msg);
    }


    public void setLastRequestMsgId(int lastRequestMsgId) {
        this.lastRequestMsgId = lastRequestMsgId;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }


    public void setLastRequestMsgTime(String lastRequestMsgTime) {
        this.lastRequestMsgTime = lastRequestMsgTime;
    }

    public void setHasHistory(boolean hasHistory) {
        this.hasHistory = hasHistory;
    }

    /**
     * Sends each entity through sendImageMessage with its own callback, so results arrive per
     * message and in no fixed order.
     */
    public void resendMessages(List<MessageEntity> entities) {
        for (MessageEntity entity : entities) {
            SimpleImManager.getInstance().sendImageMessage(entity, new SimpleImManager.MessageSendCallback() {
                @Override
                public void onProgress(float progress) {

                }

                @Override
                public void onSuccess(MessageEntity entity) {
                    onMessageSent(entity, true, 0);
                }

                @Override
                public void onFailed(MessageEntity entity, int errorCode, String cause) {
                    onMessageSent(entity, false, errorCode);
                }
            });
        }
    }

    /**
     * Sends one entity through sendAudioMessage; success and failure both go to onMessageSent.
     */
    public void resendMessage(MessageEntity entity) {
        SimpleImManager.getInstance().sendAudioMessage(entity, new SimpleImManager.MessageSendCallback() {
            @Override
            public void onProgress(float progress) {
            }

            @Override
            public void onSuccess(MessageEntity entity) {
                onMessageSent(entity, true, 0);
            }

            @Override
            public void onFailed(MessageEntity entity, int errorCode, String cause) {
                onMessageSent(entity, false, errorCode);
            }
        });
    }

    /**
     * 设置下次请求的消息id和时间
     */

    public void setMsgIdAndTime(int msgId, String msgTime) {
        this.msgId = msgId;
        this.msgTime = msgTime;
    }

    /**
     * 去除重复消息
     */

    public void removeDuplicate(MessageEntity msgInfo, List<MessageEntity> messageEntities) {
        if (msgInfo == null) {
            return;
        }

        for (int i = 0; i < messageEntities.size(); i++) {
            MessageEntity entity = messageEntities.get(i);
            if (entity == null) {
                continue;
            }

            if (msgInfo.getSenderId() == entity.getSenderId() && msgInfo.getMessageId() == entity.getMessageId()) {
                messageEntities.remove(i);
                // Steps back after a removal so the element that shifted into slot i is checked
                // too. For example, with two matches at indexes 2 and 3, both are removed.
                i = i - 1;
            }
        }
    }
    public void setHasNext(boolean hasNext) {
        this.hasNext =hasNext;
    }
}
