/*
 * Sets, tests and clears bit 1 of a group's flags, which marks the group as holding a mention.
 * Each method uses the passed entity or, if it is null, loads the group by id. Marking and
 * clearing then save the group through insertGroup and refresh sessions, while isMentioned only
 * reads.
 */
package com.bradaria.message.group.mention;

import android.content.Context;

import com.bradaria.core.greendao.imentity.GroupEntity;
import com.bradaria.message.chat.util.ChatDbHelper;

public class MentionFlagUtil {

    public static void markMentioned(Context context, GroupEntity messageEntity, long groupId, int mentionedMessageId) {

        GroupEntity groupEntity = null != messageEntity ? messageEntity : ChatDbHelper.queryGroupById(context, groupId);

        if (null == groupEntity)
            return;

        // OR with 1 keeps the other bits; flags 4 becomes 5.
        groupEntity.setFlags(groupEntity.getFlags() | 1);
        groupEntity.setAtMsgId(mentionedMessageId);
        ChatDbHelper.insertGroup(context, groupEntity);
        ChatDbHelper.refreshSessions(context);
    }


    public static boolean isMentioned(Context context, GroupEntity messageEntity, long groupId) {
        if (null == messageEntity)
            messageEntity = ChatDbHelper.queryGroupById(context, groupId);

        // False when no group is found by either route.
        return (null != messageEntity) && ((messageEntity.getFlags() & 1) == 1);
    }


    /**
     * 清除标示位 id = 0
     */
    public static void clearMentioned(Context context, GroupEntity messageEntity, long groupId) {
        GroupEntity groupEntity = null != messageEntity ? messageEntity : ChatDbHelper.queryGroupById(context, groupId);

        if (null == groupEntity)
            return;

        // AND with ~1 clears only bit 1; flags 5 becomes 4.
        groupEntity.setFlags(groupEntity.getFlags() & ~1);
        groupEntity.setAtMsgId(0);
        ChatDbHelper.insertGroup(context, groupEntity);
        ChatDbHelper.refreshSessions(context);
    }

}
