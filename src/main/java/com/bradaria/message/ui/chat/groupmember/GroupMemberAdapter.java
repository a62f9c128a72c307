/*
 * Backs a BaseAdapter grid with its own copy of the member list and a sparse map of user info
 * keyed by IM id. setMembers and refreshMembers replace the whole list, updateMembers swaps
 * matching entries in place, and each one calls notifyDataSetChanged so getView rebinds.
 * setTeamGroup only sets a flag that getView reads and does not notify, so it takes effect on the
 * next redraw or list update.
 */
package com.bradaria.message.ui.chat.groupmember;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bradaria.core.greendao.imentity.GroupMemberEntity;
import com.bradaria.core.greendao.imentity.UserInfoEntity;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.message.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The member cells of the group detail grid: avatar and group nickname (else the user's name). In
 * a team group an empty member is the invite cell.
 */
public class GroupMemberAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Inflated for each new cell; it must hold the group_member_name and group_member_avatar views
     * that getView looks up.
     */
    private final int layoutId;
    /**
     * When false, each member cell hides its name.
     */
    private final boolean showName;
    private final List<GroupMemberEntity> members = new ArrayList<>();
    /**
     * Keyed by user IM id and swapped whole by setMembers, never merged; while it is empty, cells
     * fall back to the member's own fields.
     */
    private SparseArray<UserInfoEntity> userInfos = new SparseArray<>();
    private boolean teamGroup;

    public GroupMemberAdapter(Context context, int layoutId, boolean showName) {
        this.context = context;
        this.layoutId = layoutId;
        this.showName = showName;
    }

    public void setTeamGroup(boolean teamGroup) {
        this.teamGroup = teamGroup;
    }

    public void setMembers(List<GroupMemberEntity> list, SparseArray<UserInfoEntity> infos) {
        // A null map keeps the one already held, so a list-only update does not lose loaded user
        // info.
        if (infos != null) {
            userInfos = infos;
        }
        refreshMembers(list);
    }

    public void refreshMembers(List<GroupMemberEntity> list) {
        // Copies first so later changes to the caller's list do not reach the adapter; the list
        // must not be null.
        List<GroupMemberEntity> copy = new ArrayList<>(list);
        members.clear();
        members.addAll(copy);
        notifyDataSetChanged();
    }

    /**
     * Replaces the cells of the same IM id with the members given; others are left as they are.
     */
    public void updateMembers(List<GroupMemberEntity> list) {
        // Each given member is checked against every cell, and all cells with its IM id are
        // replaced. Members absent from the grid are not added: with [A(1), B(2)] and an update of
        // [B'(2), C(3)], the result is [A, B'].
        for (GroupMemberEntity member : list) {
            for (int i = 0; i < members.size(); i++) {
                if (members.get(i).getUserImId() == member.getUserImId()) {
                    members.set(i, member);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return members.size();
    }

    @Override
    public GroupMemberEntity getItem(int position) {
        return members.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled cell when one is given; the view lookups below still run on every
        // call.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(layoutId, parent, false);
        GroupMemberEntity member = members.get(position);
        TextView name = view.findViewById(R.id.group_member_name);
        SimpleDraweeView avatar = view.findViewById(R.id.group_member_avatar);
        // IM id 0 marks the invite cell only in a team group; elsewhere a member with id 0 is
        // drawn normally. The early return skips the visibility step, so a reused cell keeps its
        // previous name visibility.
        if (teamGroup && member.getUserImId() == 0) {
            name.setText("邀请");
            avatar.setImageURI("");
            return view;
        }
        UserInfoEntity info = userInfos.get(member.getUserImId());
        // The group nickname wins; the user's own nickname is used only when that is empty and
        // user info is loaded, otherwise the text may stay empty or null.
        String text = member.getNickName();
        if (TextUtils.isEmpty(text) && info != null) {
            text = info.getNickName();
        }
        name.setText(text);
        name.setVisibility(showName ? View.VISIBLE : View.GONE);
        // With user info loaded, the avatar url comes from UserUtils by user id; otherwise it is
        // the member's own head image.
        avatar.setImageURI(info != null ? UserUtils.getAvatarUrl(info.getUserId()) : member.getHeadImg());
        return view;
    }
}
