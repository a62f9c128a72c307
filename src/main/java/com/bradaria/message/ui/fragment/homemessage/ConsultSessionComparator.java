/*
 * Orders consult sessions for display. Nulls go after any real session. When two sessions have
 * different types, a REFUND session1 sorts first and any other session1 goes after session2.
 * Sessions of the same type are ordered by their last-message time string, newest first, and
 * sessions with no time go last. The constructor ignores its Context.
 */
package com.bradaria.message.ui.fragment.homemessage;

import android.content.Context;
import android.text.TextUtils;

import com.bradaria.core.ChatType;
import com.bradaria.core.greendao.imentity.ConsultSessionEntity;

import java.util.Comparator;

public class ConsultSessionComparator implements Comparator<ConsultSessionEntity> {

    public ConsultSessionComparator(Context context){

    }


    @Override
    public int compare(ConsultSessionEntity session1, ConsultSessionEntity session2) {

        if (session1 == null && session2 == null){
            return 0;
        }

        if (session1 == null){
            return 1;
        }

        if (session2 == null){
            return -1;
        }

        if (session1.getSessionType() == session2.getSessionType()){
            return compareByName(session1, session2);
        }else {
            // The types differ here, so only session1's type decides: REFUND goes first, and
            // anything else is placed after session2.
            if (session1.getSessionType() == ChatType.REFUND.ordinal()){
                return -1;
            }else {
                return 1;
            }
        }
    }

    private int compareByName(ConsultSessionEntity session1, ConsultSessionEntity session2){

        String name1 = getSortName(session1);
        String name2 = getSortName(session2);

        if (TextUtils.isEmpty(name1) && TextUtils.isEmpty(name2)) {
            return 0;
        }
        if (TextUtils.isEmpty(name1)){
            return 1;
        }
        if (TextUtils.isEmpty(name2)){
            return -1;
        }
        // Negated so that larger strings sort first. For example, "10:05" against "09:30" gives a
        // positive compareTo, which becomes negative, so "10:05" leads. The comparison is textual,
        // so it follows time order only when both strings share one fixed-width format.
        return -name1.compareTo(name2);
    }

    /**
     * A session without a last message time yields "", which compareByName sorts last.
     */
    private String getSortName(ConsultSessionEntity consultSession){
        if (!TextUtils.isEmpty(consultSession.getLastMessageTime())){
            return consultSession.getLastMessageTime();
        }
        return "";
    }

}
