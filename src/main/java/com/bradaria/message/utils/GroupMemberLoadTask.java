/*
 * Loads a group's members from the local database on a background thread, wraps each in an
 * AtMember and pairs the list with a sparse array of their user infos. The result goes to the
 * callback on the main thread. The caller passes the group id as the first argument to execute,
 * and selfRequired goes straight to the member query.
 */
package com.bradaria.message.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.util.SparseArray;

import com.bradaria.core.greendao.imentity.GroupMemberEntity;
import com.bradaria.core.greendao.imentity.UserInfoEntity;
import com.bradaria.message.chat.util.ChatDbHelper;
import com.bradaria.message.ui.chat.at.AtMember;
import com.bradaria.message.ui.chat.at.AtMemberResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads a group's stored members, sorted by role, with their user infos off the main thread.
 * selfRequired keeps the current user in the list.
 */
public class GroupMemberLoadTask extends AsyncTask<Integer, Void, AtMemberResult> {

    public interface Callback {
        void onLoaded(AtMemberResult result);
    }

    private final Context context;
    private final boolean selfRequired;
    private final Callback callback;

    public GroupMemberLoadTask(Context context, boolean selfRequired, Callback callback) {
        // Only the application context is kept, so a task that finishes late does not hold the
        // context that created it.
        this.context = context.getApplicationContext();
        this.selfRequired = selfRequired;
        this.callback = callback;
    }

    @Override
    protected AtMemberResult doInBackground(Integer... groupIds) {
        // Only the first argument is read, so executing with no group id throws
        // ArrayIndexOutOfBoundsException. A null query result gives an empty member list, but that
        // null is still passed on to the user info query.
        List<GroupMemberEntity> members = ChatDbHelper.queryGroupMembersForRole(context, groupIds[0], selfRequired);
        List<AtMember> atMembers = new ArrayList<>();
        if (members != null) {
            for (GroupMemberEntity member : members) {
                atMembers.add(new AtMember(member));
            }
        }
        SparseArray<UserInfoEntity> userInfos = ChatDbHelper.queryUserInfoSparseArray(context, members);
        // A null user info array is replaced by an empty one, so the receiver is never handed null
        // here.
        return new AtMemberResult(atMembers, userInfos == null ? new SparseArray<UserInfoEntity>() : userInfos);
    }

    @Override
    protected void onPostExecute(AtMemberResult result) {
        // With no callback the loaded result is dropped.
        if (callback != null) {
            callback.onLoaded(result);
        }
    }
}
