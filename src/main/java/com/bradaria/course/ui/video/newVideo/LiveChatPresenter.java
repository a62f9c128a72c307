/*
 * Serves as the shared base for chat presenters attached to a course video node, and a factory
 * picks the concrete subclass from the node's provider label. It keeps an ordered list of
 * ChatListener objects, and every notify method passes one playback, chat or room event to each of
 * them in turn. Incoming SDK ChatEntity messages become GenseeChatEntity objects; messages marked
 * as gifts are parsed from a slash-separated payload into display text, emoji and listener events.
 * It also shows toasts and a blocking dialog on the Activity, and stores play progress through the
 * VideoPlayRecordManager made in the constructor.
 */
package com.bradaria.course.ui.video.newVideo;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;

import com.bradaria.core.greendao.dao.VideoPlayDataEntity;
import com.bradaria.core.greendao.entity.GenseeChatEntity;
import com.bradaria.core.nodestudy.ShortVideoEntity;
import com.bradaria.core.json.VideoPlayRecordManager;
import com.bradaria.core.utils.DensityUtils;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.course.R;
import com.bradaria.course.entity.StudyNodeItemEntity;
import com.bradaria.course.entity.UserGiftEntity;
import com.bradaria.course.coursedata.VodDownloadStore;
import com.bradaria.course.ui.video.EmojiParser;
import com.bradaria.course.ui.video.OnliveVideoSingleDialog;
import com.bradaria.course.ui.video.SingleDialogListener;
import com.talkfun.sdk.module.ChapterEntity;
import com.talkfun.sdk.module.ChatEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Of VideoPresenter, only onResume2 is overridden here, so the rest falls to the concrete
 * subclasses returned by create.
 */
public abstract class LiveChatPresenter implements VideoPresenter, SingleDialogListener {

    /**
     * Used for dialogs, toasts, emoji lookup and user lookups; showToast and showSingleDialog
     * return early when it is null.
     */
    public Context context;

    protected StudyNodeItemEntity videoInfo;

    /**
     * The context is stored before the helper calls that take it, and chatDao and roomClient are
     * built here, so subclass constructors can use them right after super(). The return value of
     * getUserName is discarded.
     */
    protected LiveChatPresenter(Context context, StudyNodeItemEntity videoInfo) {
        this.context = context;
        UserUtils.getUserName(context);
        this.chatDao = new VideoPlayRecordManager(context);
        this.videoInfo = videoInfo;
        roomClient = new VodDownloadStore(context);
        UserUtils.newOneInstance(context);
        UserUtils.initUserInfo(context);
    }

    /**
     * Declared after the constructor but assigned inside it, so it is set before any subclass code
     * runs.
     */
    protected VodDownloadStore roomClient;

    /**
     * saveChatRecord checks this for null before saving.
     */
    protected VideoPlayRecordManager chatDao;

    /**
     * There is no remove method and nothing stops duplicates, so a listener added twice gets every
     * event twice. Adding a listener from inside a callback during a notify loop makes ArrayList
     * throw ConcurrentModificationException.
     */
    private List<ChatListener> listeners = new ArrayList<>();

    /**
     * Picks the presenter by provider label and the selected flag. Any label other than "talk-fun"
     * or "melsanor" yields null, so callers must handle a null result.
     */
    public static LiveChatPresenter create(Context context, StudyNodeItemEntity studyNodeItemEntity) {
        if ("talk-fun".equals(studyNodeItemEntity.getNodeLabel())) {
            if (studyNodeItemEntity.isSelected()) {
                return new PlaybackPresenter(context, studyNodeItemEntity);
            } else {
                return new TalkfunLivePresenter(context, studyNodeItemEntity);
            }
        } else if ("melsanor".equals(studyNodeItemEntity.getNodeLabel())) {
            // The third constructor argument is the inverse of isSelected(): false for a selected
            // node and true otherwise.
            return studyNodeItemEntity.isSelected() ? new LiveVideoPlayer(context, studyNodeItemEntity, false) : new LiveVideoPlayer(context, studyNodeItemEntity, true);
        }
        return null;
    }

    /**
     * Each notify method calls every listener synchronously on the caller's thread, in the order
     * they were added; with no listeners it does nothing.
     */
    public void notifyPageChanged(int id) {
        for (ChatListener listener : listeners) {
            listener.onPageChanged(id);
        }
    }

    public void notifyOnlineCount(int count) {
        for (ChatListener listener : listeners) {
            listener.onOnlineCountChanged(count);
        }
    }

    public void notifyMuteChanged(boolean mute) {
        for (ChatListener listener : listeners) {
            listener.onMuteChanged(mute);
        }
    }

    public void notifyVolumeChanged(int volume) {
        for (ChatListener listener : listeners) {
            listener.onVolumeChanged(volume);
        }
    }

    public void notifyTitleChanged(String title) {
        for (ChatListener listener : listeners) {
            listener.onTitleChanged(title);
        }
    }

    /**
     * notifyStart, notifyPause and notifyRefresh are package-private, unlike the other notify
     * methods, so only code in this package can fire them.
     */
    void notifyStart() {
        for (ChatListener listener : listeners) {
            listener.onPlayStart();
        }
    }

    public void notifyStop() {
        for (ChatListener listener : listeners) {
            listener.onPlayStop();
        }
    }

    /**
     * The presenter itself is passed as the SingleDialogListener, so the dialog's choices come
     * back to this object.
     */
    public void showSingleDialog(){
        OnliveVideoSingleDialog dialog = new OnliveVideoSingleDialog(context, R.style.shareDialogTheme,this);
        if (null==context)return;
        // Showing a dialog on a finishing or destroyed Activity fails, so the method returns
        // without showing it in that case.
        if (context instanceof Activity){
            if (((Activity) context).isFinishing() ||((Activity) context).isDestroyed())return;
        }
        // With cancelable set to false, back and outside taps do not dismiss the dialog, and the
        // user has to pick one of its options.
        dialog.setCancelable(false);
        dialog.show();

    }

    void notifyPause() {
        for (ChatListener listener : listeners) {
            listener.onPlayPause();
        }
    }

    public void notifyResumePlayback() {
        for (ChatListener listener : listeners) {
            listener.onPlayResume();
        }
    }

    public void notifyReplay() {
        for (ChatListener listener : listeners) {
            listener.onReplay();
        }
    }

    public void notifyUserJoined(long hashCode, String nickname) {
        for (ChatListener listener : listeners) {
            listener.onUserJoined(hashCode, nickname);
        }
    }

    public void notifyFullscreen(boolean fullscreen) {
        for (ChatListener listener : listeners) {
            listener.onFullscreenChanged(fullscreen);
        }
    }

    /**
     * Replaces every "&nbsp;" entity (6 chars) with a single space, e.g. "a&nbsp;&nbsp;b" becomes
     * "a  b". The scan restarts from the front each pass, which is fine because a space can never
     * form a new match. A null input throws from the StringBuffer constructor.
     */
    public String stripNbsp(String str) {
        StringBuffer sbBuffer = new StringBuffer(str);
        while (sbBuffer.indexOf("&nbsp;") != -1) {
            int i = sbBuffer.indexOf("&nbsp;");
            sbBuffer = sbBuffer.replace(i, i + 6, " ");
        }
        return sbBuffer.toString();
    }

    public void notifyChatEnabled(boolean enabled) {
        for (ChatListener listener : listeners) {
            listener.onChatEnabled(enabled);
        }
    }

    void notifyRefresh() {
        for (ChatListener listener : listeners) {
            listener.onRefresh();
        }
    }

    public void notifyChapters(List<ChapterEntity> chapters) {
        for (ChatListener listener : listeners) {
            listener.onChaptersLoaded(chapters);
        }
    }

    // takes the text between the first '>' and the following '<', or the end when no '<' follows
    public String parseGiftText(String str) {
        // Strings with no '>' are returned unchanged and keep their "&nbsp;" entities.
        if (str.indexOf(">") != -1) {
            int msgIDIndex = str.indexOf(">");
            int IDLastIndex = str.indexOf("<", msgIDIndex);
            // For "<p>a&nbsp;b</p>", '>' is at 2 and the next '<' is at 11, so substring(3, 11) is
            // "a&nbsp;b", which stripNbsp turns into "a b".
            str = str.substring(msgIDIndex + 1, IDLastIndex == -1 ? str.length() : IDLastIndex);
            str = stripNbsp(str);
        }
        return str;
    }

    public void notifyEnd() {
        for (ChatListener listener : listeners) {
            listener.onPlayEnd();
        }
    }

    public void notifyLoading(boolean loading) {
        for (ChatListener listener : listeners) {
            listener.onLoadingChanged(loading);
        }
    }

    public void notifyMessageSent(String msg) {
        for (ChatListener listener : listeners) {
            listener.onMessageSent(msg);
        }
    }

    public void addListener(ChatListener chatListener) {
        listeners.add(chatListener);
    }

    /**
     * Unknown codes, including 308 to 314, fall to default and return "". applyGiftToEntity relies
     * on this when its payload has the wrong shape.
     */
    protected String giftCodeToEmoji(String giftCode) {
        String emojiCode = "";
        switch (giftCode) {
            case "300":
                emojiCode = "[chalk]";
                break;
            case "301":
                emojiCode = "[latiao]";
                break;
            case "302":
                emojiCode = "[golden]";
                break;
            case "303":
                emojiCode = "[666]";
                break;
            case "304":
                emojiCode = "[fan]";
                break;
            case "305":
                emojiCode = "[teacher]";
                break;
            case "306":
                emojiCode = "[kiss]";
                break;
            case "307":
                emojiCode = "[floor]";
                break;
            case "315":
                emojiCode = "[clapping]";
                break;
            case "316":
                emojiCode = "[likeyou]";
                break;
            case "317":
                emojiCode = "[lollipop]";
                break;
            case "318":
                emojiCode = "[arrow]";
                break;
            case "319":
                emojiCode = "[flower]";
                break;
            case "320":
                emojiCode = "[ferrari]";
                break;
            default:
                break;
        }
        return emojiCode;
    }

    public void notifySizeChanged(int width, int height) {
        for (ChatListener listener : listeners) {
            listener.onSizeChanged(width, height);
        }
    }

    @Override
    public void onResume2() {
        // On resume the chat is made visible to every listener again.
        notifyVisibility(true);
    }

    public void notifyMessageReceived(String name, long time, boolean toMaster, boolean type) {
        for (ChatListener listener : listeners) {
            listener.onMessageReceived(name, time, toMaster, type);
        }
    }

    public void notifyStateChanged(boolean status, int code) {
        for (ChatListener listener : listeners) {
            listener.onStateChanged(status, code);
        }
    }

    public void notifyVisibility(boolean showChat) {
        for (ChatListener listener : listeners) {
            listener.onVisibilityChanged(showChat);
        }
    }

    public void notifyChatAdded(GenseeChatEntity genseeChatEntity) {
        for (ChatListener listener : listeners) {
            listener.onChatAdded(genseeChatEntity);
        }
    }

    public void notifyChatListAdded(List<GenseeChatEntity> list) {
        for (ChatListener listener : listeners) {
            listener.onChatListAdded(list);
        }
    }

    public void notifyGiftReceived(UserGiftEntity giftEntity) {
        for (ChatListener listener : listeners) {
            listener.onGiftReceived(giftEntity);
        }
    }

    public void notifyGiftSent(String userId, String userTag, int giftNumber, String giftName) {
        for (ChatListener listener : listeners) {
            listener.onGiftSent(userId, userTag, giftNumber, giftName);
        }
    }

    public void notifyUserLeft(long userLong, String userName) {
        for (ChatListener listener : listeners) {
            listener.onUserLeft(userLong, userName);
        }
    }

    public void showToast(final String msg) {
        if (context == null) {
            return;
        }

        // Only an Activity context shows the toast, and the toast is posted through runOnUiThread
        // so it can be called from any thread. Any other kind of context shows nothing.
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showToast(context, msg);
                }
            });
        }
    }

    /**
     * The gift payload must split on "/" into exactly 5 parts: [1] gift code, [2] count, [3]
     * display name. For example "x/301/2/Pen/y" from "Tom" returns "Tom学员送给老师Pen礼物*2". Any other
     * shape, or a count that is no number, returns the stripped text and fires no listener.
     */
    public String buildGiftMessage(String userId, String nickname, String originMsg, GenseeChatEntity chatEntity) {
        // The time is captured once, so the tag stored on userGiftEntity and the tag passed to
        // notifyGiftSent carry the same millisecond value.
        long time = System.currentTimeMillis();
        final UserGiftEntity userGiftEntity = new UserGiftEntity();
        String content = parseGiftText(originMsg);
        String[] datas = content.split("/");
        // String.split drops trailing empty strings, so "x/301/2/Pen/" gives 4 parts and is
        // treated as plain text.
        if (datas.length == 5) {
            String giftCode = datas[1];  //礼物code
            String giftNum = datas[2];  //礼物数量
            int count;
            try {
                // count is parsed only to check the value and to fill giftNumber; the text keeps
                // the raw string. For example, "02" gives count 2 but the text ends "*02".
                count = Integer.parseInt(giftNum);
            } catch (NumberFormatException e) {
                return content;
            }
            String tempString = nickname + "学员送给老师" + datas[3] + "礼物*" + giftNum;
            // The chat entity gets its extra and emoji before the sender check, so the viewer's
            // own gifts still show the emoji even though no listener fires for them.
            chatEntity.setExtra(giftNum);
            chatEntity.setDisplayText(EmojiParser.replaceEmoji(context, giftCodeToEmoji(giftCode), "drawable", "gift"));
            // Tag is userId:code+count:millis, e.g. "u1:3012:<millis>". Code and count are
            // concatenated with no separator.
            userGiftEntity.setUserTag(userId + ":" + giftCode + giftNum + ":" + time);
            userGiftEntity.setGiftNumber(count);
            userGiftEntity.setUserGiftName(giftCode);
            userGiftEntity.setUserName(nickname);
            // A gift sent by the current user returns its text without notifying any listener.
            if (userId.equals(UserUtils.getUserId(context))) {
                return tempString;
            }
            // Codes 306, 307, 318, 319 and 320 go to notifyGiftReceived with the built entity.
            // Every other code, including codes with no emoji mapping, goes to notifyGiftSent.
            if (giftCode.equals("307") || giftCode.equals("306") || giftCode.equals("318") || giftCode.equals("319") || giftCode.equals("320")) {
                notifyGiftReceived(userGiftEntity);
            } else {
                notifyGiftSent(nickname, userId + ":" + giftCode + giftNum + ":" + time, count, giftCode);
            }
            return tempString;
        }
        return content;
    }

    /**
     * Unlike buildGiftMessage, this method always writes both fields and fires no listener. A
     * payload that is not 5 parts leaves the code and count as "", so the emoji lookup gets "" and
     * the extra is set to "".
     */
    public void applyGiftToEntity(String originalMsg, GenseeChatEntity chatEntity) {
        String content = this.parseGiftText(originalMsg);
        String giftCode = "";
        String giftNum = "";
        String[] datas = content.split("/");
        if (datas.length == 5) {
            giftCode = datas[1];  //礼物code
            giftNum = datas[2];  //礼物数量
        }
        chatEntity.setDisplayText(EmojiParser.replaceEmoji(this.context, giftCodeToEmoji(giftCode), "drawable", "gift"));
        chatEntity.setExtra(giftNum);
    }

    public GenseeChatEntity toChatEntity(ChatEntity chatEntity) {

        // A null input gives a null result, so callers must check before adding the result to a
        // list.
        if (chatEntity == null) {
            return null;
        }
        String msg = chatEntity.getMsg();
        GenseeChatEntity genseeChatEntity = new GenseeChatEntity();
        // Every converted entity is hidden first, whatever its content.
        genseeChatEntity.hide();
        genseeChatEntity.setSenderId(chatEntity.getNickname());
        genseeChatEntity.setRole(chatEntity.getUid());
        genseeChatEntity.setSignature(DensityUtils.encode(chatEntity.getUid()));
        genseeChatEntity.setNickname(chatEntity.getMsg());
        if (!TextUtils.isEmpty(chatEntity.getTime()))
            genseeChatEntity.setTimestamp(Long.parseLong(chatEntity.getTime()) * 1000L);
        // Gift messages become plain text built by buildGiftMessage and are marked anonymous.
        // Other messages get emoji from the "mipmap"/"talk" set instead of the "drawable"/"gift"
        // set used for gifts.
        if (msg.contains("_gift_")) {
            Log.e("jdoe", "msg : " + msg);
            msg = buildGiftMessage(chatEntity.getUid(), chatEntity.getNickname(), msg, genseeChatEntity);
            genseeChatEntity.setMessage(SpannableStringBuilder.valueOf(msg));
            genseeChatEntity.setAnonymous(true);
        } else {
            genseeChatEntity.setMessage(EmojiParser.replaceEmoji(context, chatEntity.getMsg(), "mipmap", "talk"));
        }
        return genseeChatEntity;
    }

    /**
     * A record is written only when time is positive, so a position of 0 or less saves nothing.
     * Node fields are copied into record fields whose names differ, for example nodeName goes to
     * courseId.
     */
    public void saveChatRecord(StudyNodeItemEntity videoInfo, int time, int duration, String provider, int period, int playDuration) {
        if (time > 0) {
            VideoPlayDataEntity entity = new VideoPlayDataEntity();
            entity.setCourseId(videoInfo.getNodeName());
            entity.setPlayPosition(time);
            entity.setCourseName(videoInfo.getNodeTitle());
            entity.setSubjectsName(videoInfo.getNodeTime());
            entity.setTotalTime(duration);
            entity.setWatchTime(System.currentTimeMillis());

            entity.setQuizzesGroupId(videoInfo.getNodeSubtitle());
            // Concatenating with "" turns the node code and node state into strings.
            entity.setTeacherUnitId(videoInfo.getNodeCode() + "");
            entity.setIsTraining(videoInfo.getNodeState() + "");
            entity.setLiveProvider(provider);
            ShortVideoEntity video = videoInfo.getVideo();
            // A node without a ShortVideoEntity stores 0 as the short video id.
            entity.setShortVideoId(video == null ? 0 : video.getVideoId());
            // Only "talk-fun" records keep period and playDuration. For other providers the play
            // total is the current position time, and period and playDuration are ignored, so a
            // "melsanor" record at time 120 stores 120 as its play total.
            if ("talk-fun".equals(provider)) {
                entity.setPeriod(period);
                entity.setPlayTotalTime(playDuration);
            } else {
                entity.setPlayTotalTime(time);
            }
            // Every record saved here is marked as not a make-up session.
            entity.setIsMakeUp(false);
            if (null != chatDao) {
                chatDao.save(entity);
            }
        }
    }
}
