/*
 * Supplies the rows of a chat RecyclerView from an ordered list of MessageEntity objects, with
 * group-member and user-info lookups keyed by sender id and a separate list of image preview
 * entries. getItemViewType turns each message into a view type, using its content type, whether
 * its sender id equals the current IM user id from SimpleImManager, and, for content types 11, 16
 * and 99, fields parsed from its content. onCreateViewHolder inflates the layout and holder class
 * for that type, and onBindViewHolder casts the holder back and hands it the message, sender data,
 * session, presenter and whether a time header is shown. The header decision compares each
 * message's time with the row above, using a static date format and a static gap that setSession
 * picks by chat type. Most methods that change the list then refresh the whole adapter, and some
 * also keep the preview entries in step, scroll to the newest row, or report row counts of 4 or
 * less to an optional listener.
 */
package com.bradaria.message.ui.chat.groupchat;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.core.ChatType;
import com.bradaria.core.greendao.imentity.AnswerBodyEntity;
import com.bradaria.core.greendao.imentity.GroupMemberEntity;
import com.bradaria.core.greendao.imentity.MessageContent;
import com.bradaria.core.greendao.imentity.MessageEntity;
import com.bradaria.core.greendao.imentity.SessionEntity;
import com.bradaria.core.greendao.imentity.UserInfoEntity;
import com.bradaria.core.utils.CollectionUtils;
import com.bradaria.core.utils.JsonUtils;
import com.bradaria.message.R;
import com.bradaria.message.entity.ImageMessageInfo;
import com.bradaria.message.group.model.NotificationMessage;
import com.bradaria.message.chat.util.MessageType;
import com.bradaria.message.im.consult.model.ConsultInfoModel;
import com.bradaria.message.im.manager.SimpleImManager;
import com.bradaria.message.ui.chat.base.ChatPresenter;
import com.bradaria.message.ui.chat.base.ChatView;
import com.bradaria.message.ui.chat.groupchat.holder.newholder.AudioHolderViewrv;
import com.bradaria.message.ui.chat.groupchat.holder.newholder.BaseChatAdapterHolderrv;
import com.bradaria.message.ui.chat.groupchat.holder.newholder.CeremonyInvHolderViewrv;
import com.bradaria.message.ui.chat.groupchat.holder.newholder.CommandHolderViewrv;
import com.bradaria.message.ui.chat.groupchat.holder.newholder.ConsultAiImgAndEmojiHolderViewrv;
import com.bradaria.message.ui.chat.groupchat.holder.newholder.ConsultAiTextHolderViewrv;
import com.bradaria.message.ui.chat.groupchat.holder.newholder.ConsultContactOfficeHolderViewrv;
import com.bradaria.message.ui.chat.groupchat.holder.newholder.ConsultHomeworkHolderViewrv;
import com.bradaria.message.ui.chat.groupchat.holder.newholder.ConsultPublishRemindHolderViewrv;
import com.bradaria.message.ui.chat.groupchat.holder.newholder.ConsultShowListHolderViewrv;
import com.bradaria.message.ui.chat.groupchat.holder.newholder.ConsultTurnToTheArtificialHolderViewrv;
import com.bradaria.message.ui.chat.groupchat.holder.newholder.ConsultTurnToTheArtificialSucessHolderViewrv;
import com.bradaria.message.ui.chat.groupchat.holder.newholder.ContinueConsultHolderrv;
import com.bradaria.message.ui.chat.groupchat.holder.newholder.FilesHolderViewrv;
import com.bradaria.message.ui.chat.groupchat.holder.newholder.GroupExamExerciseHolderViewrv;
import com.bradaria.message.ui.chat.groupchat.holder.newholder.GroupMistakesHolderViewrv;
import com.bradaria.message.ui.chat.groupchat.holder.newholder.GroupRecommendationExerciseHolderViewrv;
import com.bradaria.message.ui.chat.groupchat.holder.newholder.GroupSignInHolderViewrv;
import com.bradaria.message.ui.chat.groupchat.holder.newholder.GroupTeacherNotifyHolderViewrv;
import com.bradaria.message.ui.chat.groupchat.holder.newholder.HomeworkHolderViewrv;
import com.bradaria.message.ui.chat.groupchat.holder.newholder.ImgHolderViewrv;
import com.bradaria.message.ui.chat.groupchat.holder.newholder.NonFriendHolderViewrv;
import com.bradaria.message.ui.chat.groupchat.holder.newholder.RanklistHolderViewrv;
import com.bradaria.message.ui.chat.groupchat.holder.newholder.ShareCardHolderViewrv;
import com.bradaria.message.ui.chat.groupchat.holder.newholder.TeacherNotifyHolderViewrv;
import com.bradaria.message.ui.chat.groupchat.holder.newholder.TextHolderViewrv;
import com.bradaria.message.ui.chat.groupchat.holder.newholder.VideoHolderViewrv;
import com.bradaria.message.ui.chat.groupchat.holder.newholder.WelcomeHolderViewrv;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Binding casts the holder to the class created for the row's view type, so getItemViewType,
 * onCreateViewHolder and onBindViewHolder must agree. Every type returned for a message needs a
 * creation case that builds the class its bind case casts to. Types with no creation case, here
 * CHAT_TYPE_UNKNOWN and CHAT_TYPE_UNHANDLED, get the incoming-text layout and TextHolderViewrv,
 * which is what the default bind case expects.
 */
public class SunChatAdapterrv extends RecyclerView.Adapter<BaseChatAdapterHolderrv> {

    // 列表条目类型
    private static final int CHAT_TYPE_WELCOME = 1;
    /**
     * View type ids returned by getItemViewType and switched on when creating and binding. Most
     * kinds come as a MINE/OTHER pair chosen by the sender check. RecyclerView keeps a separate
     * holder pool per id, so each id must map to exactly one holder class.
     */
    private static final int CHAT_TYPE_OTHER_MESSAGE = 2;
    private static final int CHAT_TYPE_IMG_MINE = 3;
    private static final int CHAT_TYPE_IMG_OTHER = 4;
    private static final int CHAT_TYPE_EXCLUSIVE_COMMAND_TEXT = 5;
    private static final int CHAT_TYPE_COMMAND_TEXT = 6;
    private static final int CHAT_TYPE_FILE_MINE = 7;
    private static final int CHAT_TYPE_FILE_OTHER = 8;
    private static final int CHAT_TYPE_TEXT_MINE = 9;
    private static final int CHAT_TYPE_TEXT_OTHER = 10;
    private static final int CHAT_TYPE_AUDIO_OTHER = 11;
    private static final int CHAT_TYPE_AUDIO_MINE = 12;
    private static final int CHAT_TYPE_VIDEO_OTHER = 13;
    private static final int CHAT_TYPE_VIDEO_MINE = 14;
    private static final int CHAT_TYPE_SHARE_CARD_MINE = 15;
    private static final int CHAT_TYPE_SHARE_CARD_OTHER = 16;
    /**
     * Medal notifications reuse the image layouts and ImgHolderViewrv. getPreviewText also adds
     * their logo to the preview entries, so they take part in image previews.
     */
    private static final int CHAT_TYPE_MEDAL_ACQUIRED_MINE = 19;
    private static final int CHAT_TYPE_MEDAL_ACQUIRED_OTHER = 20;
    private static final int CHAT_TYPE_DETERMINE_CONTINUE_CONSULT = 21;
    /**
     * Created and bound the same way as CHAT_TYPE_WELCOME, with the tips layout and
     * WelcomeHolderViewrv, but it is produced by content type 13.
     */
    private static final int CHAT_TYPE_CONSULT_TRANSFER = 22;
    private static final int CHAT_TYPE_HOMEWORK_MINE = 23;
    private static final int CHAT_TYPE_HOMEWORK_OTHER = 24;
    /**
     * Fallback for unmapped content types, for unrecognised notification types, and for type-99
     * content that cannot be classified. It has no case in either switch, so it renders through
     * both defaults as incoming text, with true passed as the holder's fifth argument.
     */
    private static final int CHAT_TYPE_UNKNOWN = 25;
    private static final int CHAT_TYPE_NOTICE_MINE = 26;
    private static final int CHAT_TYPE_NOTICE_OTHER = 27;
    /**
     * Produced only for content type 15. Like CHAT_TYPE_UNKNOWN, it falls through to the default
     * text layout and the default binding.
     */
    private static final int CHAT_TYPE_UNHANDLED = 28;
    /**
     * The rank, mistakes, exam and recommendation rows all share the homework layouts but use
     * different holder classes. Their distinct ids keep RecyclerView from handing a holder of one
     * class to a row that casts to another.
     */
    private static final int CHAT_TYPE_RANK_MINE = 29;
    private static final int CHAT_TYPE_RANK_OTHER = 30;
    private static final int CHAT_TYPE_MISTAKES_MINE = 31;
    private static final int CHAT_TYPE_MISTAKES_OTHER = 32;
    private static final int CHAT_TYPE_GROUP_TEACHER_NOTIFY_MINE = 33;
    private static final int CHAT_TYPE_GROUP_TEACHER_NOTIFY_OTHER = 34;
    private static final int CHAT_TYPE_EXAM_EXERCISE_MINE = 35;
    private static final int CHAT_TYPE_EXAM_EXERCISE_OTHER = 36;
    private static final int CHAT_TYPE_RECOMMENDATION_EXERCISE_MINE = 37;
    private static final int CHAT_TYPE_RECOMMENDATION_EXERCISE_OTHER = 38;
    private static final int CHAT_TYPE_SIGNIN_MINE = 39;
    private static final int CHAT_TYPE_SIGNIN_OTHER = 40;
    /**
     * The *_OTHER-only ids from here on are produced for content types 99 and 1000.
     * getItemViewType never splits these by sender.
     */
    private static final int CHAT_TYPE_TURN_TO_THE_ARTIFICIAL_OTHER = 41;
    private static final int CHAT_TYPE_IMG_AND_EMOJI_OTHER = 42;
    private static final int CHAT_TYPE_PUBLISH_REMIND_OTHER = 43;
    private static final int CHAT_TYPE_CONTACT_OFFICE_OTHER = 44;
    /**
     * Uses the image/emoji layout but a different holder, ConsultAiTextHolderViewrv. It is bound
     * with the parsed MessageContent rather than with a parsed consult body.
     */
    private static final int CHAT_TYPE_TEXT_AI = 45;
    private static final int CHAT_TYPE_SHOW_LIST_OTHER = 46;
    private static final int CHAT_TYPE_TURN_TO_THE_ARTIFICIAL_SUCESS_OTHER = 47;
    private static final int CHAT_TYPE_CONSULT_HOMEWORK_MINE = 48;
    private static final int CHAT_TYPE_CONSULT_HOMEWORK_OTHER = 49;
    private static final int CHAT_TYPE_CEREMONY_INVITATION_MINE = 50;
    private static final int CHAT_TYPE_CEREMONY_INVITATION_OTHER = 51;

    /**
     * Used to create the inflater, and read again for string resources in addMessage and
     * updateQueuePosition.
     */
    private Context context;
    /**
     * Created once from context in the constructor and reused for every row that is created.
     */
    private LayoutInflater inflater;
    /**
     * Passed on bind to every holder except the welcome, non-friend and command rows.
     */
    private ChatPresenter<ChatView> chatCallback;

    /**
     * Set through setSession, and given to the holders that take setSession just before their
     * bindViewData call. It may be null. Changing it does not refresh rows already on screen.
     */
    private SessionEntity session;

    /**
     * Shared by all instances and used only by isTimeGapExceeded. Message time strings must follow
     * this pattern, otherwise parsing throws ParseException and the header is shown.
     * SimpleDateFormat keeps mutable state while parsing, so this shared instance should be used
     * from one thread at a time.
     */
    private final static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Position order is display order: addMessage appends and scrolls to the end, while
     * addMessagesAtFront inserts at index 0. The field is final, so the list returned by
     * getMessages stays the one the adapter reads.
     */
    private final ArrayList<MessageEntity> messages = new ArrayList<>();
    /**
     * Keyed by sender id. SparseArray.get returns null for an absent key, and that null reaches
     * the holders as is. setMemberAndUserInfos can swap both maps, so references taken earlier may
     * go stale.
     */
    private SparseArray<GroupMemberEntity> groupMembers = new SparseArray<GroupMemberEntity>();
    private SparseArray<UserInfoEntity> userInfos = new SparseArray<UserInfoEntity>();

    /**
     * Image preview entries built by addPreviews from image messages and medal notifications. They
     * are passed by reference to image holders on bind, emptied by clear, and kept in step with
     * server ids by updateMessage.
     */
    private ArrayList<ImageMessageInfo> previewItems = new ArrayList<>();

    //消息间隔时间
    private static long timeGapMillis = 3 * 60 * 1000; // 3 分钟

    /**
     * Read only by the continue-consult row on bind. setConsultEnabled does not refresh, so rows
     * already shown keep the old value until they are bound again.
     */
    private boolean consultEnabled = true;
    /**
     * Used only to scroll to the last row after addMessage and updateMessage. When it is null, no
     * scroll happens.
     */
    private RecyclerView recyclerView;
    /**
     * Forwarded unchanged to the file, audio, video, homework, rank, mistakes, exam,
     * recommendation and sign-in holders, and given to group teacher notify holders through
     * setGroupId.
     */
    private int viewMode = 0;
    /**
     * Forwarded only to RanklistHolderViewrv on bind. setRankType does not refresh rows already
     * shown.
     */
    private int rankType = 0;

    public boolean isConsultEnabled() {
        return consultEnabled;
    }

    /**
     * Returns the live list, not a copy. Changes made through it reach the screen only after the
     * caller triggers a notify call.
     */
    public ArrayList<MessageEntity> getMessages() {
        return messages;
    }

    /**
     * Returns the map currently in use. After setMemberAndUserInfos replaces it, a reference taken
     * earlier no longer affects binding.
     */
    public SparseArray<UserInfoEntity> getUserInfos() {
        return userInfos;
    }

    public SparseArray<GroupMemberEntity> getGroupMembers() {
        return groupMembers;
    }

    public void setConsultEnabled(boolean consultEnabled) {
        this.consultEnabled = consultEnabled;
    }

    /**
     * Parses every message's content, but clears the special flag only on content type 99 entries
     * whose parsed type is 200 or 300 and whose text has no "##". Those are the messages
     * getItemViewType shows as list rows or as plain incoming text. The ##-split consult rows, and
     * type 400, keep their flag.
     */
    public void clearSpecialMessageFlags() {
        for (MessageEntity message : messages) {
            MessageContent messageContent = JsonUtils.fromJson(message.getContent(), MessageContent.class);
            if (messageContent!=null&& message.getContentType() == 99) {
                if (messageContent.getContent() != null && !messageContent.getContent().contains("##")&&messageContent.getType()!=null&&(messageContent.getType() == 200||messageContent.getType() == 300)) {
                    message.setSpecialFlag(false);
                }
            }
        }
        // Refreshes the whole list even when no flag was changed.
        notifyDataSetChanged();
    }


    public void setRankType(int rankType) {
        this.rankType = rankType;
    }

    /**
     * recyclerView may be null, which only disables auto-scrolling. context must be able to
     * inflate layouts and resolve string resources.
     */
    public SunChatAdapterrv(Context context, ChatPresenter<ChatView> chatCallback, RecyclerView recyclerView) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.chatCallback = chatCallback;
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        // Equals the size of the message list. The list is final and initialised at declaration.
        return messages == null ? 0 : messages.size();
    }

    /**
     * Forwarded on the next bind only. No refresh is made here.
     */
    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
    }

    @Override
    @NonNull
    public BaseChatAdapterHolderrv onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = null;
        switch (viewType) {
            case CHAT_TYPE_WELCOME://欢迎语
            case CHAT_TYPE_CONSULT_TRANSFER:
                v = inflater.inflate(R.layout.item_sun_chat_tips, parent, false);
                return new WelcomeHolderViewrv(v);
            case CHAT_TYPE_OTHER_MESSAGE:
                v = inflater.inflate(R.layout.item_chat_listview_welcome, parent, false);
                return new NonFriendHolderViewrv(v);
            case CHAT_TYPE_IMG_MINE://图片(自己)
            case CHAT_TYPE_MEDAL_ACQUIRED_MINE:
                v = inflater.inflate(R.layout.item_sun_chat_image_mine, parent, false);
                return new ImgHolderViewrv(v);
            case CHAT_TYPE_IMG_OTHER://图片(他人)
            case CHAT_TYPE_MEDAL_ACQUIRED_OTHER:
                v = inflater.inflate(R.layout.item_sun_chat_image_other, parent, false);
                return new ImgHolderViewrv(v);
            case CHAT_TYPE_EXCLUSIVE_COMMAND_TEXT://命令
            case CHAT_TYPE_COMMAND_TEXT://命令
                v = inflater.inflate(R.layout.item_chat_listview_command, parent, false);
                return new CommandHolderViewrv(v);
            case CHAT_TYPE_FILE_MINE: //文件(自己)
                v = inflater.inflate(R.layout.item_chat_file_mine_send, parent, false);
                return new FilesHolderViewrv(v);
            case CHAT_TYPE_FILE_OTHER: //文件(他人)
                v = inflater.inflate(R.layout.item_chat_listview_file_receive, parent, false);
                return new FilesHolderViewrv(v);
            case CHAT_TYPE_TEXT_MINE://普通文本(自己)
                v = inflater.inflate(R.layout.item_sun_chat_text_mine, parent, false);
                return new TextHolderViewrv(v);
            case CHAT_TYPE_TEXT_OTHER://普通文本(他人)
                v = inflater.inflate(R.layout.item_sun_chat_text_other, parent, false);
                return new TextHolderViewrv(v);
            case CHAT_TYPE_AUDIO_OTHER://语音(他人)
                v = inflater.inflate(R.layout.item_sun_chat_audio_other, parent, false);
                return new AudioHolderViewrv(v);
            case CHAT_TYPE_AUDIO_MINE://语音(自己)
                v = inflater.inflate(R.layout.item_sun_chat_audio_mine, parent, false);
                return new AudioHolderViewrv(v);
            case CHAT_TYPE_VIDEO_OTHER://视频(他人)
                v = inflater.inflate(R.layout.item_sun_chat_video_other, parent, false);
                return new VideoHolderViewrv(v);
            case CHAT_TYPE_VIDEO_MINE://视频(自己)
                v = inflater.inflate(R.layout.item_sun_chat_video_mine, parent, false);
                return new VideoHolderViewrv(v);
            case CHAT_TYPE_SHARE_CARD_MINE://分享卡片(自己)
                v = inflater.inflate(R.layout.item_sun_chat_share_card_mine, parent, false);
                return new ShareCardHolderViewrv(v);
            case CHAT_TYPE_SHARE_CARD_OTHER://分享卡片(他人)
                v = inflater.inflate(R.layout.item_sun_chat_share_card_other, parent, false);
                return new ShareCardHolderViewrv(v);
            case CHAT_TYPE_DETERMINE_CONTINUE_CONSULT://确定继续咨询
                v = inflater.inflate(R.layout.item_sun_chat_continue_consult_layout, parent, false);
                return new ContinueConsultHolderrv(v);
            case CHAT_TYPE_HOMEWORK_MINE:
                v = inflater.inflate(R.layout.item_sun_chat_homework_mine, parent, false);
                return new HomeworkHolderViewrv(v);
            case CHAT_TYPE_HOMEWORK_OTHER:
                v = inflater.inflate(R.layout.item_sun_chat_homework_other, parent, false);
                return new HomeworkHolderViewrv(v);
            case CHAT_TYPE_NOTICE_MINE:
                v = inflater.inflate(R.layout.item_sun_chat_teacher_notify_mine, parent, false);
                return new TeacherNotifyHolderViewrv(v);
            case CHAT_TYPE_NOTICE_OTHER:
                v = inflater.inflate(R.layout.item_sun_chat_teacher_notify_other, parent, false);
                return new TeacherNotifyHolderViewrv(v);
            case CHAT_TYPE_RANK_MINE:
                v = inflater.inflate(R.layout.item_sun_chat_homework_mine, parent, false);
                return new RanklistHolderViewrv(v);
            case CHAT_TYPE_RANK_OTHER:
                v = inflater.inflate(R.layout.item_sun_chat_homework_other, parent, false);
                return new RanklistHolderViewrv(v);
            case CHAT_TYPE_MISTAKES_MINE:
                v = inflater.inflate(R.layout.item_sun_chat_homework_mine, parent, false);
                return new GroupMistakesHolderViewrv(v);
            case CHAT_TYPE_MISTAKES_OTHER:
                v = inflater.inflate(R.layout.item_sun_chat_homework_other, parent, false);
                return new GroupMistakesHolderViewrv(v);
            case CHAT_TYPE_GROUP_TEACHER_NOTIFY_MINE:
                v = inflater.inflate(R.layout.item_sun_chat_teacher_notify_mine, parent, false);
                return new GroupTeacherNotifyHolderViewrv(v);
            case CHAT_TYPE_GROUP_TEACHER_NOTIFY_OTHER:
                v = inflater.inflate(R.layout.item_sun_chat_teacher_notify_other, parent, false);
                return new GroupTeacherNotifyHolderViewrv(v);
            case CHAT_TYPE_EXAM_EXERCISE_MINE:
                v = inflater.inflate(R.layout.item_sun_chat_homework_mine, parent, false);
                return new GroupExamExerciseHolderViewrv(v);
            case CHAT_TYPE_EXAM_EXERCISE_OTHER:
                v = inflater.inflate(R.layout.item_sun_chat_homework_other, parent, false);
                return new GroupExamExerciseHolderViewrv(v);
            case CHAT_TYPE_RECOMMENDATION_EXERCISE_MINE:
                v = inflater.inflate(R.layout.item_sun_chat_homework_mine, parent, false);
                return new GroupRecommendationExerciseHolderViewrv(v);
            case CHAT_TYPE_RECOMMENDATION_EXERCISE_OTHER:
                v = inflater.inflate(R.layout.item_sun_chat_homework_other, parent, false);
                return new GroupRecommendationExerciseHolderViewrv(v);
            case CHAT_TYPE_SIGNIN_MINE:
                v = inflater.inflate(R.layout.item_sun_chat_group_signin_mine, parent, false);
                return new GroupSignInHolderViewrv(v);
            case CHAT_TYPE_SIGNIN_OTHER:
                v = inflater.inflate(R.layout.item_sun_chat_group_signin_other, parent, false);
                return new GroupSignInHolderViewrv(v);
            case CHAT_TYPE_TURN_TO_THE_ARTIFICIAL_OTHER://人工的
                v = inflater.inflate(R.layout.item_sun_chat_trun_to_the_artificial_other, parent, false);
                return new ConsultTurnToTheArtificialHolderViewrv(v);
            case CHAT_TYPE_IMG_AND_EMOJI_OTHER:
                v = inflater.inflate(R.layout.item_sun_chat_img_and_emoji_other, parent, false);
                return new ConsultAiImgAndEmojiHolderViewrv(v);
            case CHAT_TYPE_PUBLISH_REMIND_OTHER://发布提醒(他人)
                v = inflater.inflate(R.layout.item_sun_chat_publish_remind_other, parent, false);
                return new ConsultPublishRemindHolderViewrv(v);
            case CHAT_TYPE_CONTACT_OFFICE_OTHER:
                v = inflater.inflate(R.layout.item_sun_chat_conact_office_other, parent, false);
                return new ConsultContactOfficeHolderViewrv(v);
            case CHAT_TYPE_TEXT_AI:
                v = inflater.inflate(R.layout.item_sun_chat_img_and_emoji_other, parent, false);
                return new ConsultAiTextHolderViewrv(v);
            case CHAT_TYPE_SHOW_LIST_OTHER://展示列表(他人)
                v = inflater.inflate(R.layout.item_sun_chat_show_list_other, parent, false);
                return new ConsultShowListHolderViewrv(v);
            case CHAT_TYPE_TURN_TO_THE_ARTIFICIAL_SUCESS_OTHER://人工的成功
                v = inflater.inflate(R.layout.item_sun_chat_trun_to_the_artificial_sucess_other, parent, false);
                return new ConsultTurnToTheArtificialSucessHolderViewrv(v);
            case CHAT_TYPE_CONSULT_HOMEWORK_MINE://咨询类说课
                v = inflater.inflate(R.layout.item_sun_chat_consult_homework_mine, parent, false);
                return new ConsultHomeworkHolderViewrv(v);
            case CHAT_TYPE_CONSULT_HOMEWORK_OTHER://咨询类说课
                v = inflater.inflate(R.layout.item_sun_chat_consult_homework_other, parent, false);
                return new ConsultHomeworkHolderViewrv(v);
            case CHAT_TYPE_CEREMONY_INVITATION_MINE://仪式邀请函
                v = inflater.inflate(R.layout.item_sun_chat_ceremony_invitation_mine, parent, false);
                return new CeremonyInvHolderViewrv(v);
            case CHAT_TYPE_CEREMONY_INVITATION_OTHER://仪式邀请函
                v = inflater.inflate(R.layout.item_sun_chat_ceremony_invitation_other, parent, false);
                return new CeremonyInvHolderViewrv(v);
        }
        // Reached for view types with no case above, which covers CHAT_TYPE_UNKNOWN and
        // CHAT_TYPE_UNHANDLED. The default bind case casts to TextHolderViewrv, so this fallback
        // must keep creating that class.
        v = inflater.inflate(R.layout.item_sun_chat_text_other, parent, false);
        return new TextHolderViewrv(v);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseChatAdapterHolderrv holder, int position) {
        MessageEntity message = messages.get(position);
        // Looked up in whichever maps are current at bind time. A sender missing from a map yields
        // null, which the holders receive unchanged.
        GroupMemberEntity groupMember = groupMembers.get(message.getSenderId());
        UserInfoEntity userInfo = userInfos.get(message.getSenderId());
        boolean showActionBar = false;
        // The first row always shows the time header. Any other row shows it when its time falls
        // on a different day from the row above, or is later by more than timeGapMillis. In a
        // single chat (180000 ms gap), 10:04:00 after 10:00:00 is 240000 ms apart, so the header
        // shows. In a group chat (1800000 ms gap) it does not.
        if (position == 0
            ) {
            showActionBar = true;
        } else if (position > 0 && position < getItemCount()) {

            showActionBar = isTimeGapExceeded(messages.get(position - 1).getMessageTime(), message.getMessageTime());
        }
        // Recomputed here rather than taken from the holder. RecyclerView created this holder for
        // the type getItemViewType returned, so the casts below hold as long as the message has
        // not changed since in a way that alters its type.
        int type = getItemViewType(position);
        switch (type) {
            case CHAT_TYPE_WELCOME://欢迎语
            case CHAT_TYPE_CONSULT_TRANSFER:
                ((WelcomeHolderViewrv) holder).bindData(message.getMessageTime(), message.getContent(), showActionBar);
                break;
            case CHAT_TYPE_OTHER_MESSAGE:
                ((NonFriendHolderViewrv) holder).bindData(message.getMessageTime(), message.getContent(), showActionBar);
                break;
            case CHAT_TYPE_IMG_MINE://图片(自己)
            case CHAT_TYPE_MEDAL_ACQUIRED_MINE:
                ((ImgHolderViewrv) holder).setSession(session);
                ((ImgHolderViewrv) holder).bindViewData(message, groupMember, userInfo, showActionBar, true, previewItems, chatCallback);
                break;
            case CHAT_TYPE_IMG_OTHER://图片(他人)
            case CHAT_TYPE_MEDAL_ACQUIRED_OTHER:
                ((ImgHolderViewrv) holder).setSession(session);
                ((ImgHolderViewrv) holder).bindViewData(message, groupMember, userInfo, showActionBar, false, previewItems, chatCallback);
                break;
            // Command rows get no data bound; the inflated command layout is shown as it is.
            case CHAT_TYPE_EXCLUSIVE_COMMAND_TEXT:
            case CHAT_TYPE_COMMAND_TEXT:
                break;
            case CHAT_TYPE_FILE_MINE://文件(自己)
                ((FilesHolderViewrv) holder).setSession(session);
                ((FilesHolderViewrv) holder).bindViewData(message, groupMember, userInfo, showActionBar, true, chatCallback, viewMode);
                break;
            case CHAT_TYPE_FILE_OTHER://文件(他人)
                ((FilesHolderViewrv) holder).setSession(session);
                ((FilesHolderViewrv) holder).bindViewData(message, groupMember, userInfo, showActionBar, false, chatCallback, viewMode);
                break;
            // For the text cases, the fifth argument is false and the sixth is the mine flag. The
            // default case below passes true and false instead.
            case CHAT_TYPE_TEXT_MINE://文本(自己)
                ((TextHolderViewrv) holder).setSession(session);
                ((TextHolderViewrv) holder).bindViewData(message, groupMember, userInfo, showActionBar, false,
                        true, chatCallback);
                break;
            case CHAT_TYPE_TEXT_OTHER://文本(他人)
                ((TextHolderViewrv) holder).setSession(session);
                ((TextHolderViewrv) holder).bindViewData(message, groupMember, userInfo, showActionBar, false,
                        false, chatCallback);
                break;
            // Audio and video holders get no setSession call. They receive viewMode as their last
            // argument instead.
            case CHAT_TYPE_AUDIO_OTHER:
                ((AudioHolderViewrv) holder).bindViewData(message, groupMember, userInfo, showActionBar, false, chatCallback, viewMode);
                break;
            case CHAT_TYPE_AUDIO_MINE:
                ((AudioHolderViewrv) holder).bindViewData(message, groupMember, userInfo, showActionBar, true, chatCallback, viewMode);
                break;
            case CHAT_TYPE_VIDEO_OTHER:
                ((VideoHolderViewrv) holder).bindViewData(message, groupMember, userInfo, showActionBar, false, chatCallback, viewMode);
                break;
            case CHAT_TYPE_VIDEO_MINE:
                ((VideoHolderViewrv) holder).bindViewData(message, groupMember, userInfo, showActionBar, true, chatCallback, viewMode);
                break;
            case CHAT_TYPE_SHARE_CARD_MINE://分享卡片(自己)
                ((ShareCardHolderViewrv) holder).setSession(session);
                ((ShareCardHolderViewrv) holder).bindViewData(message, groupMember, userInfo, showActionBar, true, chatCallback);
                break;
            case CHAT_TYPE_SHARE_CARD_OTHER://分享卡片(他人)
                ((ShareCardHolderViewrv) holder).setSession(session);
                ((ShareCardHolderViewrv) holder).bindViewData(message, groupMember, userInfo, showActionBar, false, chatCallback);
                break;
            // The continue-consult row gets the consultEnabled value current at bind time, and no
            // sender data.
            case CHAT_TYPE_DETERMINE_CONTINUE_CONSULT://确定继续咨询
                ((ContinueConsultHolderrv) holder).bindData(message, showActionBar, consultEnabled, chatCallback);
                break;
            case CHAT_TYPE_HOMEWORK_MINE:
                ((HomeworkHolderViewrv) holder).bindViewData(message, groupMember, userInfo, showActionBar, true, chatCallback, viewMode);
                break;
            case CHAT_TYPE_HOMEWORK_OTHER:
                ((HomeworkHolderViewrv) holder).bindViewData(message, groupMember, userInfo, showActionBar, false, chatCallback, viewMode);
                break;
            case CHAT_TYPE_NOTICE_MINE:
                ((TeacherNotifyHolderViewrv) holder).setSession(session);
                ((TeacherNotifyHolderViewrv) holder).bindViewData(message, groupMember, userInfo, showActionBar, true, chatCallback);
                break;
            case CHAT_TYPE_NOTICE_OTHER:
                ((TeacherNotifyHolderViewrv) holder).setSession(session);
                ((TeacherNotifyHolderViewrv) holder).bindViewData(message, groupMember, userInfo, showActionBar, false, chatCallback);
                break;
            // Rank rows are the only ones that receive rankType, after viewMode.
            case CHAT_TYPE_RANK_MINE:
                ((RanklistHolderViewrv) holder).bindViewData(message, groupMember, userInfo, showActionBar, true, chatCallback, viewMode, rankType);
                break;
            case CHAT_TYPE_RANK_OTHER:
                ((RanklistHolderViewrv) holder).bindViewData(message, groupMember, userInfo, showActionBar, false, chatCallback, viewMode, rankType);
                break;
            case CHAT_TYPE_MISTAKES_MINE:
                ((GroupMistakesHolderViewrv) holder).bindViewData(message, groupMember, userInfo, showActionBar, true, chatCallback, viewMode);
                break;
            case CHAT_TYPE_MISTAKES_OTHER:
                ((GroupMistakesHolderViewrv) holder).bindViewData(message, groupMember, userInfo, showActionBar, false, chatCallback, viewMode);
                break;
            // The group teacher notify holder receives viewMode through setGroupId before
            // bindViewData runs. The order is session, then group id, then data.
            case CHAT_TYPE_GROUP_TEACHER_NOTIFY_MINE:

                ((GroupTeacherNotifyHolderViewrv) holder).setSession(session);
                ((GroupTeacherNotifyHolderViewrv) holder).setGroupId(viewMode);
                ((GroupTeacherNotifyHolderViewrv) holder).bindViewData(message, groupMember, userInfo, showActionBar, true, chatCallback);
                break;
            case CHAT_TYPE_GROUP_TEACHER_NOTIFY_OTHER:

                ((GroupTeacherNotifyHolderViewrv) holder).setSession(session);
                ((GroupTeacherNotifyHolderViewrv) holder).setGroupId(viewMode);
                ((GroupTeacherNotifyHolderViewrv) holder).bindViewData(message, groupMember, userInfo, showActionBar, false, chatCallback);
                break;
            case CHAT_TYPE_EXAM_EXERCISE_MINE:
                ((GroupExamExerciseHolderViewrv) holder).bindViewData(message, groupMember, userInfo, showActionBar, true, chatCallback, viewMode);
                break;
            case CHAT_TYPE_EXAM_EXERCISE_OTHER:
                ((GroupExamExerciseHolderViewrv) holder).bindViewData(message, groupMember, userInfo, showActionBar, false, chatCallback, viewMode);
                break;
            case CHAT_TYPE_RECOMMENDATION_EXERCISE_MINE:
                ((GroupRecommendationExerciseHolderViewrv) holder).bindViewData(message, groupMember, userInfo, showActionBar, true, chatCallback, viewMode);
                break;
            case CHAT_TYPE_RECOMMENDATION_EXERCISE_OTHER:
                ((GroupRecommendationExerciseHolderViewrv) holder).bindViewData(message, groupMember, userInfo, showActionBar, false, chatCallback, viewMode);
                break;
            case CHAT_TYPE_SIGNIN_MINE:
                ((GroupSignInHolderViewrv) holder).bindViewData(message, groupMember, userInfo, showActionBar, true, chatCallback, viewMode);
                break;
            case CHAT_TYPE_SIGNIN_OTHER:
                ((GroupSignInHolderViewrv) holder).bindViewData(message, groupMember, userInfo, showActionBar, false, chatCallback, viewMode);
                break;
            case CHAT_TYPE_TURN_TO_THE_ARTIFICIAL_OTHER:
                ((ConsultTurnToTheArtificialHolderViewrv) holder).setSession(session);
                ((ConsultTurnToTheArtificialHolderViewrv) holder).bindViewData(message, groupMember, userInfo, showActionBar, false,
                        chatCallback);
                break;
            // These three consult rows get the body that parseConsultInfo rebuilds from the
            // message content. It uses the same ##-splitting that getItemViewType used to pick
            // their type.
            case CHAT_TYPE_IMG_AND_EMOJI_OTHER:
                ((ConsultAiImgAndEmojiHolderViewrv) holder).setSession(session);
                ((ConsultAiImgAndEmojiHolderViewrv) holder).bindViewData(message, groupMember, userInfo, showActionBar, false,
                        chatCallback, parseConsultInfo(message));
                break;
            case CHAT_TYPE_PUBLISH_REMIND_OTHER://发布提醒(他人)
                ((ConsultPublishRemindHolderViewrv) holder).setSession(session);
                ((ConsultPublishRemindHolderViewrv) holder).bindViewData(message, groupMember, userInfo, showActionBar, false,
                        chatCallback, parseConsultInfo(message));
                break;
            case CHAT_TYPE_CONTACT_OFFICE_OTHER:
                ((ConsultContactOfficeHolderViewrv) holder).setSession(session);
                ((ConsultContactOfficeHolderViewrv) holder).bindViewData(message, groupMember, userInfo, showActionBar, false,
                        chatCallback, parseConsultInfo(message));
                break;
            // The AI text row gets the whole parsed MessageContent from parseExtra, not a parsed
            // consult body.
            case CHAT_TYPE_TEXT_AI:
                ((ConsultAiTextHolderViewrv) holder).setSession(session);
                ((ConsultAiTextHolderViewrv) holder).bindViewData(message, groupMember, userInfo, showActionBar, false,
                        chatCallback, parseExtra(message));
                break;
            case CHAT_TYPE_SHOW_LIST_OTHER://内容列表(他人)
                ((ConsultShowListHolderViewrv) holder).setSession(session);
                ((ConsultShowListHolderViewrv) holder).bindViewData(message, groupMember, userInfo, showActionBar, false,
                        chatCallback, position, pos -> {
                            messages.get(position).setSpecialFlag(false);
                            notifyDataSetChanged();
                        });
                break;
            case CHAT_TYPE_TURN_TO_THE_ARTIFICIAL_SUCESS_OTHER:
                ((ConsultTurnToTheArtificialSucessHolderViewrv) holder).setSession(session);
                ((ConsultTurnToTheArtificialSucessHolderViewrv) holder).bindViewData(message, groupMember, userInfo, showActionBar, false,
                        chatCallback);
                break;
            // Consult homework and ceremony invitation rows are bound with bindData, which takes
            // only the message, header flag, mine flag and presenter.
            case CHAT_TYPE_CONSULT_HOMEWORK_MINE://咨询类说课(自己)
                ((ConsultHomeworkHolderViewrv) holder).bindData(message, showActionBar, true, chatCallback);
                break;
            case CHAT_TYPE_CONSULT_HOMEWORK_OTHER://咨询类说课(他人)
                ((ConsultHomeworkHolderViewrv) holder).bindData(message, showActionBar, false, chatCallback);
                break;
            case CHAT_TYPE_CEREMONY_INVITATION_MINE://仪式邀请函(自己)
                ((CeremonyInvHolderViewrv) holder).bindData(message, showActionBar, true, chatCallback);
                break;
            case CHAT_TYPE_CEREMONY_INVITATION_OTHER://仪式邀请函(他人)
                ((CeremonyInvHolderViewrv) holder).bindData(message, showActionBar, false, chatCallback);
                break;
            // Reached for CHAT_TYPE_UNKNOWN and CHAT_TYPE_UNHANDLED, which matches the
            // TextHolderViewrv created by the fallback in onCreateViewHolder. The trailing flags
            // are true, false here, unlike in the two text cases.
            default:
                ((TextHolderViewrv) holder).setSession(session);
                ((TextHolderViewrv) holder).bindViewData(message, groupMember, userInfo, showActionBar, true,
                        false, chatCallback);
                break;
        }
    }

    /**
     * A null argument keeps the current map, so either map can be updated on its own. The maps are
     * stored by reference and nothing is refreshed, so rows pick up new sender data only when they
     * are next bound.
     */
    public void setMemberAndUserInfos(SparseArray<GroupMemberEntity> groupMembers, SparseArray<UserInfoEntity> userInfos) {
        if (groupMembers != null)
            this.groupMembers = groupMembers;
        if (userInfos != null)
            this.userInfos = userInfos;
    }

    /**
     * A null session is stored but leaves timeGapMillis unchanged. timeGapMillis is static, so a
     * group session switches the gap to 30 minutes for every adapter instance. Chat types other
     * than group and single keep whatever gap was set last.
     */
    public void setSession(SessionEntity session) {
        this.session = session;
        if (this.session == null) {
            return;
        }
        // 群聊与单聊使用不同的消息间隔时间
        if (this.session.getChatType() == ChatType.GROUP.ordinal()) {
            timeGapMillis = 30 * 60 * 1000; // 30 分钟
        } else if (this.session.getChatType() == ChatType.SINGLE.ordinal()) {
            timeGapMillis = 3 * 60 * 1000; // 3 分钟
        }
    }

    @Override
    public int getItemViewType(int position) {
        MessageEntity message = messages.get(position);
        boolean isMine = message.getSenderId() == SimpleImManager.getInstance().getImUserId();
        int messageType;
        switch (message.getContentType()) {
            // Content type -1 always becomes the continue-consult row, whoever the sender is.
            case -1:
                messageType = CHAT_TYPE_DETERMINE_CONTINUE_CONSULT;
                break;
            case 1:
                messageType = isMine ? CHAT_TYPE_TEXT_MINE : CHAT_TYPE_TEXT_OTHER;
                break;
            // Content types 2 and 12 both become image rows. getPreviewText treats the same two
            // types as images.
            case 2:
            case 12:
                messageType = isMine ? CHAT_TYPE_IMG_MINE : CHAT_TYPE_IMG_OTHER;
                break;
            case 3:
                messageType = CHAT_TYPE_COMMAND_TEXT;
                break;
            case 4:
                messageType = isMine ? CHAT_TYPE_FILE_MINE : CHAT_TYPE_FILE_OTHER;
                break;
            case 5:
                messageType = isMine ? CHAT_TYPE_AUDIO_MINE : CHAT_TYPE_AUDIO_OTHER;
                break;
            case 6:
                messageType = CHAT_TYPE_WELCOME;
                break;
            case 7:
                messageType = CHAT_TYPE_EXCLUSIVE_COMMAND_TEXT;
                break;
            case 8:
                messageType = isMine ? CHAT_TYPE_VIDEO_MINE : CHAT_TYPE_VIDEO_OTHER;
                break;
            case 10:
                messageType = CHAT_TYPE_OTHER_MESSAGE;
                break;
            case 13:
                messageType = CHAT_TYPE_CONSULT_TRANSFER;
                break;
            case 15:
                messageType = CHAT_TYPE_UNHANDLED;
                break;
            // The content is parsed as a NotificationMessage. A medal notification becomes a medal
            // row, the listed share types become share-card rows, and any other notification type
            // becomes CHAT_TYPE_UNKNOWN.
            case 11:
            case 16:
                NotificationMessage notificationMessage = new NotificationMessage(message.getContent());

                if (notificationMessage.getType() == MessageType.MEDAL.getValue()) {
                    messageType = isMine ? CHAT_TYPE_MEDAL_ACQUIRED_MINE : CHAT_TYPE_MEDAL_ACQUIRED_OTHER;
                } else if (
                        notificationMessage.getType() == MessageType.POST.getValue()
                                || notificationMessage.getType() == MessageType.TOPIC.getValue()
                                || notificationMessage.getType() == MessageType.FORK_SCHOOL.getValue()
                                || notificationMessage.getType() == MessageType.TIKU.getValue()
                                || notificationMessage.getType() == MessageType.SUBJECT.getValue()
                                || notificationMessage.getType() == MessageType.HTML.getValue()
                                || notificationMessage.getType() == MessageType.QUESTION.getValue()
                                || notificationMessage.getType() == MessageType.ANSWER.getValue()
                                || notificationMessage.getType() == MessageType.SIGNIN.getValue()
                                || notificationMessage.getType() == MessageType.TEAMGROUP.getValue()
                ) {
                    messageType = isMine ? CHAT_TYPE_SHARE_CARD_MINE : CHAT_TYPE_SHARE_CARD_OTHER;
                } else
                    messageType = CHAT_TYPE_UNKNOWN;

                break;
            case 64:
                messageType = isMine ? CHAT_TYPE_HOMEWORK_MINE : CHAT_TYPE_HOMEWORK_OTHER;
                break;
            case 65:
                messageType = isMine ? CHAT_TYPE_MISTAKES_MINE : CHAT_TYPE_MISTAKES_OTHER;
                break;
            case 66:
                messageType = isMine ? CHAT_TYPE_GROUP_TEACHER_NOTIFY_MINE : CHAT_TYPE_GROUP_TEACHER_NOTIFY_OTHER;
                break;
            // Five content types share the rank rows, which are told apart further only by the
            // rankType passed on bind.
            case 67:
            case 68:
            case 69:
            case 70:
            case 80:
                messageType = isMine ? CHAT_TYPE_RANK_MINE : CHAT_TYPE_RANK_OTHER;
                break;
            case 71:
                messageType = isMine ? CHAT_TYPE_SIGNIN_MINE : CHAT_TYPE_SIGNIN_OTHER;
                break;
            case 72:
                messageType = isMine ? CHAT_TYPE_EXAM_EXERCISE_MINE : CHAT_TYPE_EXAM_EXERCISE_OTHER;
                break;
            case 73:
                messageType = isMine ? CHAT_TYPE_RECOMMENDATION_EXERCISE_MINE : CHAT_TYPE_RECOMMENDATION_EXERCISE_OTHER;
                break;
            case 96:
                messageType = isMine ? CHAT_TYPE_NOTICE_MINE : CHAT_TYPE_NOTICE_OTHER;
                break;
            case 97:
                messageType = isMine ? CHAT_TYPE_CONSULT_HOMEWORK_MINE : CHAT_TYPE_CONSULT_HOMEWORK_OTHER;
                break;
            case 98:
                messageType = isMine ? CHAT_TYPE_CEREMONY_INVITATION_MINE : CHAT_TYPE_CEREMONY_INVITATION_OTHER;
                break;
            // Content type 1000 is always the incoming variant, whatever the sender.
            case 1000:
                messageType = CHAT_TYPE_TURN_TO_THE_ARTIFICIAL_SUCESS_OTHER;
                break;
            // Content type 99 is split by the type field of the parsed MessageContent. Null
            // content or a null type gives UNKNOWN; 100 gives the turn-to-artificial row; 200, 300
            // and 400 start as incoming text and may be refined below; any other value gives
            // UNKNOWN.
            case 99:
                MessageContent messageContent = parseExtra(message);
                if (messageContent == null || messageContent.getType() == null)
                    messageType = CHAT_TYPE_UNKNOWN;
                else if (messageContent.getType() == 200 || messageContent.getType() == 300 ||messageContent.getType() == 400) {
                    // This default remains when the refinement below finds nothing to change. That
                    // happens when the JSON after "##" does not parse, when the title is
                    // unrecognised, or when a 200/300 message without "##" has an empty extra
                    // field.
                    messageType = CHAT_TYPE_TEXT_OTHER;
                    if (messageContent.getContent() != null && messageContent.getContent().contains("##")){
                        // Everything after the first "##" is taken as JSON, and the last two
                        // characters are dropped as a closing marker. For "Tip##{"title":"img"}##"
                        // (22 characters), the tip is "Tip" and the JSON is substring(5, 20),
                        // which is {"title":"img"}. When the first "##" ends later than two
                        // characters before the end, as in "abc##", the JSON part is taken as
                        // empty.
                        int jsonStart = messageContent.getContent().indexOf("##")+2;
                        String consultMessage = messageContent.getContent().substring(jsonStart,Math.max(jsonStart,messageContent.getContent().length()-2));
                        String tipStr = messageContent.getContent().substring(0, messageContent.getContent().indexOf("##"));
                        // A null parse keeps the incoming-text type chosen above. A parsed body
                        // whose title is null becomes UNKNOWN.
                        AnswerBodyEntity fromJson = JsonUtils.fromJson(consultMessage, AnswerBodyEntity.class);
                        if (fromJson != null){
                            fromJson.setSummary(tipStr);
                            if (fromJson.getTitle() == null){
                                messageType = CHAT_TYPE_UNKNOWN;
                            }else{
                                // The title is matched by String.equals, so case matters: "img"
                                // and "emoji" share the image/emoji row, while "Img" falls to -1.
                                // The value -1 matches no branch below and keeps the incoming-text
                                // type.
                                int type = 0 ;
                                switch (fromJson.getTitle()){
                                    case "img":
                                        type = 0;
                                        break;
                                    case "emoji":
                                        type = 1;
                                        break;
                                    case "publishRemind":
                                        type = 2;
                                        break;
                                    case "contactoffice":
                                        type = 3;
                                        break;
                                    default:
                                        type = -1;
                                        break;
                                }

                                if (type == 0||type == 1){
                                    messageType = CHAT_TYPE_IMG_AND_EMOJI_OTHER;
                                }else if (type == 2){
                                    messageType = CHAT_TYPE_PUBLISH_REMIND_OTHER;
                                }else if(type == 3){
                                    messageType = CHAT_TYPE_CONTACT_OFFICE_OTHER;
                                }
                            }
                        }

                    }else{
                        // Without "##", a 200 or 300 message becomes a list row only when its
                        // extra field is non-empty, and otherwise stays incoming text. A 400
                        // message always becomes an AI text row.
                        if (messageContent.getType() != null && (messageContent.getType() == 200 || messageContent.getType() == 300)) {
                            if (!TextUtils.isEmpty(message.getExtra())) {
                                messageType = CHAT_TYPE_SHOW_LIST_OTHER;
                            }
                        } else if (messageContent.getType() != null && messageContent.getType() == 400) {
                            messageType = CHAT_TYPE_TEXT_AI;
                        }
                    }

                } else if (messageContent.getType() == 100) {
                    messageType = CHAT_TYPE_TURN_TO_THE_ARTIFICIAL_OTHER;
                }else {
                    messageType = CHAT_TYPE_UNKNOWN;
                }

                break;
            default:
                messageType = CHAT_TYPE_UNKNOWN;
                break;
        }
        return messageType;
    }

    /**
     * Empties both the messages and the preview entries. notifySizeChanged then reports 0 to the
     * listener, because 0 is within its limit of 4, before the whole list is refreshed.
     */
    public void clear() {
        messages.clear();
        previewItems.clear();
        notifySizeChanged();
        notifyDataSetChanged();
    }

    /**
     * Finds the message with the same messageId, scanning from the newest, and copies the new
     * values into the existing object so other holders of that reference see them. Only the newest
     * match changes. Nothing is refreshed when the id is absent or the list is empty, and preview
     * entries are left as they are.
     */
    public void replaceMessage(MessageEntity message) {
        if (message == null) {
            return;
        }
        if (CollectionUtils.isEmpty(messages)) {
            return;
        }
        boolean isUpdate = false;
        int size = getItemCount();
        for (int i = size - 1; i >= 0; i--) {
            if (message.getMessageId() == messages.get(i).getMessageId()) {
                messages.get(i).copyFrom(message);
                isUpdate = true;
                break;
            }
        }
        if (isUpdate) {
            notifyDataSetChanged();
        }
    }

    /**
     * Compares year, month and day of month using the deprecated Date getters, which work in the
     * default time zone. A null on either side counts as different days, and isTimeGapExceeded
     * then shows the header.
     */
    private boolean isSameDay(Date d1, Date d2) {
        return d1 != null && d2 != null && d1.getYear() == d2.getYear()
                && d1.getMonth() == d2.getMonth()
                && d1.getDate() == d2.getDate();
    }

    /**
     * Sets every message with send status 5 to status 1, then refreshes. On an empty list it
     * returns without refreshing.
     */
    public void resetSendingStatus() {
        if (!CollectionUtils.isEmpty(messages)) {
            for (MessageEntity message : messages) {
                if (message.getSendStatus() == 5) {
                    message.setSendStatus(1);
                }
            }
            notifyDataSetChanged();
        }
    }

    private String getPreviewText(MessageEntity message) {
        if (message.getContentType() == 2 || message.getContentType() == 12) {
            String filePath = message.getFilePath();
            if (!TextUtils.isEmpty(filePath)) {
                // 优先使用本地文件
                return "file://" + filePath;
            } else {
                return message.getContent();
            }
        } else {
            NotificationMessage msg = new NotificationMessage(message.getContent());
            if (msg.getType() == MessageType.MEDAL.getValue()) {
                return msg.getLogo();
            }
        }
        return null;
    }

    /**
     * Adds one ImageMessageInfo for each message with a non-empty preview URL, carrying its server
     * id, local id and time; updateMessage later finds entries by local id. Entries are always
     * appended, even for messages inserted at the front, so previewItems follows call order rather
     * than row order.
     */
    public void addPreviews(List<MessageEntity> messages) {
        for (int i = 0; i < messages.size(); ++i) {

            MessageEntity message = messages.get(i);

            String url = getPreviewText(message);

            if (!TextUtils.isEmpty(url)) {
                ImageMessageInfo itemInfo = new ImageMessageInfo();
                itemInfo.setUrl(url);
                itemInfo.setId(message.getMessageId());
                itemInfo.setLocalId(message.getLocalId());
                itemInfo.setTime(message.getMessageTime());
                previewItems.add(itemInfo);
            }
        }
    }

    /**
     * Parses the message's content field, not its extra field, as MessageContent. Every caller in
     * this class checks the result for null before using it.
     */
    public MessageContent parseExtra(MessageEntity message) {
        return JsonUtils.fromJson(message.getContent(), MessageContent.class);
    }

    /**
     * Matches by local id, scanning from the newest, and copies the server messageId and send
     * status onto the existing entry. It then gives the newest preview entry with the same local
     * id the new id, so both lists agree. The list is refreshed and scrolled whether or not a
     * match was found.
     */
    public void updateMessage(MessageEntity msg) {
        int size = messages.size();
        for (int i = size - 1; i >= 0; i--) {
            if (messages.get(i).getLocalId() == msg.getLocalId()) {
                messages.get(i).setMessageId(msg.getMessageId());
                messages.get(i).setSendStatus(msg.getSendStatus());
                int previewSize = previewItems.size();
                for (int i1 = previewSize - 1; i1 >= 0; i1--) {
                    ImageMessageInfo imageMessageInfo = previewItems.get(i1);
                    if (imageMessageInfo.getLocalId() == msg.getLocalId()) {
                        imageMessageInfo.setId(msg.getMessageId());
                        break;
                    }
                }
                break;
            }
        }
        notifyDataSetChanged();
        // The scroll target is the last index, or 0 for a list of 0 or 1 rows. With 5 rows it is
        // 4.
        if (recyclerView != null)
            recyclerView.smoothScrollToPosition((getItemCount() - 1 > 0 ? getItemCount() - 1 : 0));
    }

    /**
     * Returns true when the dates differ by calendar day, or when the current time is more than
     * timeGapMillis after the previous one. The test is strictly greater than, so messages exactly
     * 180000 ms apart in a single chat give false. A current time earlier than the previous one on
     * the same day also gives false. A parse failure gives true.
     */
    private boolean isTimeGapExceeded(String previousTime, String currentTime) {
        try {
            Date previousDate = dateFormat.parse(previousTime);
            Date currentDate = dateFormat.parse(currentTime);

            if (!isSameDay(previousDate, currentDate)) {
                return true;
            }

            long previousMillis = previousDate.getTime();
            long currentMillis = currentDate.getTime();
            return (currentMillis - previousMillis) > timeGapMillis;
        } catch (ParseException e) {
            e.printStackTrace();
            return true; // 如果出现异常，则默认显示标签
        }
    }

    /**
     * The listener is called only while the list holds at most 4 rows, so it never hears a count
     * above 4 from here. The second if is the whole body of the first.
     */
    private void notifySizeChanged() {
        String msg = "调用通知聊天列表Size变化:" + getItemCount();

        if (itemCountListener != null)

            if (getItemCount() <= 4)
                itemCountListener.onItemCountChanged(getItemCount());
    }


    /**
     * Finds the newest message whose content contains the queue comparison string, and stops
     * there. If both models share a consult id, that message's content is rewritten with
     * preModel's queue count and its index is returned. For messages [A, B, C] where only B
     * matches, it returns 1. Otherwise, or on an empty list, it returns -1, and no refresh is made
     * here.
     */
    public int updateQueuePosition(ConsultInfoModel preModel, ConsultInfoModel curModel) {
        if (CollectionUtils.isEmpty(messages)) {
            return -1;
        }
        int size = messages.size();
        int idx = -1;
        for (int i = size - 1; i >= 0; i--) {

            MessageEntity info = messages.get(i);
            if (info.getContent().contains(context.getResources().getString(R.string.txt_consulting_in_queue_compare))) {
                if (preModel.getConsultId() == curModel.getConsultId()) {
                    info.setContent(context.getResources().getString(R.string.txt_consulting_in_queue, Integer.valueOf(preModel.getQueueCount())));
                    idx = i;
                }
                break;
            }
        }

        return idx;
    }

    /**
     * Appends one incoming or sent message, unless one of the two duplicate checks below drops it.
     * After appending, it adds its preview entry, refreshes, and scrolls to the bottom.
     */
    public void addMessage(MessageEntity msg) {
        // The message is dropped when its messageId equals the last row's. Rows further back are
        // not checked.
        if (messages.size() > 0 && msg.getMessageId() == messages.get(messages.size() - 1).getMessageId()) {
            String msgStr = "发现重复消息啦！msg=";
            msgStr += msg.toString();
            String message = "ImUILog#" + msgStr;

            return;
        }

        // A queue-waiting message is one with send status 4 whose content contains the comparison
        // string. It is dropped when the last row is also one, so consecutive queue notices show
        // only once. The check runs only on a non-empty list.
        String compare = context.getString(R.string.txt_consulting_in_queue_compare);
        if (this.messages.size() > 0)
            if (msg.getSendStatus() == 4 && msg.getContent().contains(compare)) {
                if (messages.get(messages.size() - 1).getSendStatus() == 4
                        && messages.get(messages.size() - 1).getContent().contains(compare)) {
                    String msgStr = "收到两条排队等待,第二条不展示！msg=";
                    msgStr += msg.toString();
                    String msg1 = "ImUILog#" + msgStr;
                    return;
                }
            }


        // The listener hears the new count only if it is 4 or less.
        messages.add(msg);
        notifySizeChanged();

        // This local list shadows the field and holds only the new message, so addPreviews adds at
        // most one entry.
        List<MessageEntity> messages = new ArrayList<>();
        messages.add(msg);
        addPreviews(messages);

        // The whole list is refreshed, then scrolled to the new last row when a RecyclerView was
        // given.
        notifyDataSetChanged();
        if (recyclerView != null)
            recyclerView.smoothScrollToPosition((getItemCount() - 1 > 0 ? getItemCount() - 1 : 0));
    }

    /**
     * Inserts the list at index 0 in its own order, so its first element becomes row 0. Unlike
     * addMessage, it makes no duplicate check and no scroll. Its preview entries go to the end of
     * previewItems.
     */
    public void addMessagesAtFront(List<MessageEntity> list) {
        messages.addAll(0, list);
        notifySizeChanged();
        addPreviews(list);
        notifyDataSetChanged();
    }

    /**
     * Either argument being null returns without any change. When isAddMessage is false, the
     * newest row matching msg by messageId or by local id takes info's values through copyFrom;
     * without a match, only a refresh happens. When it is true, msg is removed if the list
     * contains it by equals, and info is appended. Preview entries are not touched in either path.
     */
    public void updateOrAddMessage(MessageEntity msg, MessageEntity info, boolean isAddMessage) {
        if (msg == null || info == null) {
            return;
        }
        if (!isAddMessage) {
            int size = messages.size();
            for (int i = size - 1; i >= 0; i--) {
                MessageEntity old = messages.get(i);
                if (old.getMessageId() == msg.getMessageId() || old.getLocalId() == msg.getLocalId()) {
                    old.copyFrom(info);
                    break;
                }
            }
        } else {
            if (messages.contains(msg)) {
                messages.remove(msg);
            }
            messages.add(info);
            notifySizeChanged();
        }
        notifyDataSetChanged();
    }

    /**
     * Called from notifySizeChanged with the current row count, and only when that count is 4 or
     * less.
     */
    public interface ItemCountListener {
        void onItemCountChanged(int count);
    }

    /**
     * Null by default. Passing null to setItemCountListener turns reporting off again.
     */
    private ItemCountListener itemCountListener = null;

    public void setItemCountListener(ItemCountListener itemCountListener) {
        this.itemCountListener = itemCountListener;
    }

    /**
     * Rebuilds the consult body for binding from a parsed 200, 300 or 400 message whose content
     * contains "##". The text after the first "##", minus its last two characters, is parsed as
     * AnswerBodyEntity, and the text before it becomes the summary. For "Hi##{"title":"emoji"}##"
     * (23 characters), the JSON is substring(4, 21) and the summary is "Hi". A failed parse, a
     * null title, any other type, or content without "##" gives null.
     */
    public AnswerBodyEntity parseConsultInfo(MessageEntity message) {
        MessageContent messageContent = parseExtra(message);
        if (messageContent != null&&messageContent.getType() !=null) {
            if (messageContent.getType() != 100 && (messageContent.getType() == 200 || messageContent.getType() == 300 || messageContent.getType() == 400)) {
                if (messageContent.getContent() != null && messageContent.getContent().contains("##")){
                    String consultMessage = messageContent.getContent().substring(messageContent.getContent().indexOf("##")+2,messageContent.getContent().length()-2);
                    String tipStr = messageContent.getContent().substring(0, messageContent.getContent().indexOf("##"));
                    AnswerBodyEntity fromJson = JsonUtils.fromJson(consultMessage, AnswerBodyEntity.class);
                    if (fromJson != null){
                        fromJson.setSummary(tipStr);
                        if (fromJson.getTitle() == null){
                            return null;
                        }else{
                            return fromJson;
                        }
                    }
                }
            }

        }
        return null;
    }
}
