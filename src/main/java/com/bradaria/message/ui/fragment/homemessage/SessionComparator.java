/*
 * Orders chat sessions for the home message list. Nulls go last. For users who are not teachers, a
 * session whose group is an active NEWLY_CLASS_GROUP goes above the others and is marked
 * FIXED_ON_TOP as a side effect of being compared. The group is looked up in the local database by
 * session id. Among the remaining sessions, ON_TOP ones come first, and the rest are ordered by
 * newest time. Each compare call queries the group table several times, so sorting a long list
 * repeats those lookups.
 */
package com.bradaria.message.ui.fragment.homemessage;

import android.content.Context;
import android.text.TextUtils;

import com.bradaria.core.converter.TopState;
import com.bradaria.core.greendao.imentity.GroupEntity;
import com.bradaria.core.greendao.imentity.SessionEntity;
import com.bradaria.core.utils.TimeUtils;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.message.chat.util.ChatDbHelper;
import com.bradaria.message.entity.GroupType;

import java.util.Comparator;

public class SessionComparator implements Comparator<SessionEntity> {

    /**
     * Used for the group database lookups and for the teacher check.
     */
    private Context context;

    public SessionComparator(Context context){
        this.context = context;
    }

    private GroupEntity findGroup(SessionEntity session) {
        return ChatDbHelper.queryGroupById(context, session.getSessionId());
    }

    /**
     * Uses the group type as the rank; a session with no stored group gets 0, so it never matches
     * NEWLY_CLASS_GROUP unless that type is also 0.
     */
    private int getGroupRank(SessionEntity session){
        GroupEntity group = findGroup(session);
        return group == null ? 0 : group.getGroupType();
    }

    /**
     * Active means a group exists and neither its group status nor its member status equals 2; a
     * missing group counts as inactive.
     */
    private boolean isGroupActive(SessionEntity session) {
        GroupEntity group = findGroup(session);
        return group != null && (group.getGroupStatus() != 2
                && group.getMemberStatus() != 2);
    }

    @Override
    public int compare(SessionEntity session1, SessionEntity session2) {

        if (session1 == null && session2 == null){
            return 0;
        }

        if (session1 == null){
            return 1;
        }

        if (session2 == null){
            return -1;
        }

        int group1Rank = getGroupRank(session1);
        int group2Rank = getGroupRank(session2);
        //老师端不需要置顶该组
        if (group1Rank == GroupType.NEWLY_CLASS_GROUP.getType()
                && group2Rank == GroupType.NEWLY_CLASS_GROUP.getType() && isGroupActive(session1) && isGroupActive(session2)
                && !UserUtils.isTeacher(context)){
            // The top state is written onto both entities, so sorting changes them; two pinned
            // sessions are then ordered by time.
            session1.setTopState(TopState.FIXED_ON_TOP);
            session2.setTopState(TopState.FIXED_ON_TOP);
            return compareByName(session1, session2);
        }else if (group1Rank == GroupType.NEWLY_CLASS_GROUP.getType() && isGroupActive(session1)
                && !UserUtils.isTeacher(context)){
            session1.setTopState(TopState.FIXED_ON_TOP);
            return -1;
        }else if (group2Rank == GroupType.NEWLY_CLASS_GROUP.getType() && isGroupActive(session2)
                && !UserUtils.isTeacher(context)){
            session2.setTopState(TopState.FIXED_ON_TOP);
            return 1;
        }


        // Equal states fall back to time order, including two FIXED_ON_TOP sessions that did not
        // pass the pinning test above.
        if (session1.getTopState() == session2.getTopState()){
            return compareByName(session1, session2);
        }else {
            if (session1.getTopState() == TopState.ON_TOP){
                return -1;
            }else if (session2.getTopState() == TopState.ON_TOP){
                return 1;
            }else {
                // Neither session is ON_TOP but their states differ, for example FIXED_ON_TOP
                // against another state, so only time decides.
                return compareByName(session1, session2);
            }
        }
    }

    /**
     * The newest time sorts first; sessions without any time go last.
     */
    private int compareByName(SessionEntity session1, SessionEntity session2){

        long time1 = getSortTime(session1);
        long time2 = getSortTime(session2);
        // The arguments are reversed for descending order: times 5000 and 3000 give
        // Long.compare(3000, 5000) = -1, so the 5000 session comes first.
        return Long.compare(time2, time1);
    }

    /**
     * Takes the later of the last-message time and the update time. Falls back to the update time
     * when there is no last message.
     */
    private long getSortTime(SessionEntity session){
        if (!TextUtils.isEmpty(session.getLastMessageTime())){
            // Example: a last message converted to 8000 ms with an update time of 9000 gives 9000.
            return Math.max(TimeUtils.toMillis(session.getLastMessageTime()), session.getUpdateTime());
        }else {
            return session.getUpdateTime();
        }
    }

}
