/*
 * Shows a group's members in a five-column grid. start packs the group id, the self flag, the
 * mode, the group type and the manager flag into the Intent; onCreate reads only the group id and
 * the self flag, runs a GroupMemberLoadTask on the id, unwraps each AtMember into its stored
 * entity and hands that list with the user infos to the adapter.
 */
package com.bradaria.message.ui.chat.at;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;

import androidx.annotation.Nullable;

import com.bradaria.core.greendao.imentity.GroupMemberEntity;
import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.message.R;
import com.bradaria.message.ui.chat.groupmember.GroupMemberAdapter;
import com.bradaria.message.utils.GroupMemberLoadTask;

import java.util.ArrayList;
import java.util.List;

/**
 * A group's whole member list. The group detail opens it in mode 2 (look only); the chat's
 * @-picker opens it for a result.
 */
public class ChatAtActivity extends BaseActivity {
    /**
     * Keys shared by start and onCreate; an Intent built elsewhere must use the same ones.
     */
    static final String EXTRA_GROUP_ID = "groupId";
    static final String EXTRA_SELF_REQUIRED = "selfRequired";
    static final String EXTRA_MODE = "mode";
    static final String EXTRA_GROUP_TYPE = "groupType";
    static final String EXTRA_IS_MANAGER = "isManager";

    /**
     * A negative requestCode starts the list without waiting for a result.
     */
    public static void start(Activity context, int requestCode, int groupId, boolean selfRequired, int mode,
                             int groupType, boolean isManager) {
        Intent intent = new Intent(context, ChatAtActivity.class);
        intent.putExtra(EXTRA_GROUP_ID, groupId);
        intent.putExtra(EXTRA_SELF_REQUIRED, selfRequired);
        intent.putExtra(EXTRA_MODE, mode);
        intent.putExtra(EXTRA_GROUP_TYPE, groupType);
        intent.putExtra(EXTRA_IS_MANAGER, isManager);
        // 0 counts as non-negative, so it waits for a result delivered with that code.
        if (requestCode < 0) {
            context.startActivity(intent);
        } else {
            context.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GridView grid = new GridView(this);
        grid.setNumColumns(5);
        setContentView(grid);
        setToolbarTitle("群成员");
        final GroupMemberAdapter adapter = new GroupMemberAdapter(this, R.layout.item_group_detail_member_layout, true);
        grid.setAdapter(adapter);
        // A missing group id falls back to 0, which is still passed to the task; the loaded
        // members reach the adapter in one setMembers call.
        new GroupMemberLoadTask(this, getIntent().getBooleanExtra(EXTRA_SELF_REQUIRED, false), result -> {
            List<GroupMemberEntity> members = new ArrayList<>();
            for (AtMember member : result.getMembers()) {
                members.add(member.getMember());
            }
            adapter.setMembers(members, result.getUserInfos());
        }).execute(getIntent().getIntExtra(EXTRA_GROUP_ID, 0));
    }
}
