/*
 * Shows one group announcement with its publisher's name, avatar and time. The bulletin comes from
 * the intent, or else is the stored one for the group id. For a manager, tapping anywhere on the
 * content opens BulletinEditActivity with the shown bulletin and the group.
 */
package com.bradaria.message.ui.groupnotice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.bradaria.core.greendao.imentity.GroupBulletinEntity;
import com.bradaria.core.greendao.imentity.GroupEntity;
import com.bradaria.core.greendao.imentity.UserInfoEntity;
import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.message.chat.util.ChatDbHelper;
import com.bradaria.message.databinding.ItemGroupNoticeBinding;
import com.bradaria.message.ui.chat.bulletin.BulletinEditActivity;

/**
 * A group's announcement: its publisher, time and text. The group's manager can edit it, which
 * opens the bulletin editor.
 */
public class GroupNoticeActivity extends BaseActivity {
    private static final String EXTRA_GROUP_ID = "groupId";
    private static final String EXTRA_IS_MANAGER = "isManager";
    private static final String EXTRA_GROUP = "group";
    private static final String EXTRA_BULLETIN = "bulletin";

    public static Intent createIntent(Context context, long groupId, boolean isManager, GroupEntity group,
                                      GroupBulletinEntity bulletin) {
        Intent intent = new Intent(context, GroupNoticeActivity.class);
        intent.putExtra(EXTRA_GROUP_ID, groupId);
        intent.putExtra(EXTRA_IS_MANAGER, isManager);
        // The group and bulletin are read back with getSerializableExtra in onCreate.
        intent.putExtra(EXTRA_GROUP, group);
        intent.putExtra(EXTRA_BULLETIN, bulletin);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ItemGroupNoticeBinding binding = ItemGroupNoticeBinding.inflate(getLayoutInflater(), null, false);
        setContentView(binding.getRoot());
        setToolbarTitle("群公告");
        final GroupEntity group = (GroupEntity) getIntent().getSerializableExtra(EXTRA_GROUP);
        GroupBulletinEntity bulletin = (GroupBulletinEntity) getIntent().getSerializableExtra(EXTRA_BULLETIN);
        if (bulletin == null) {
            // Without a passed bulletin, the stored one for the group id is used; a missing id
            // reads as 0.
            bulletin = ChatDbHelper.queryGroupBulletin(this, getIntent().getLongExtra(EXTRA_GROUP_ID, 0));
        }
        // A final copy is needed because bulletin is reassigned and the editor lambda captures it.
        final GroupBulletinEntity shown = bulletin;
        if (shown == null) {
            // With no bulletin only the placeholder text is set, and name, time and avatar stay
            // empty.
            binding.tvContentItemGroupNotice.setText("暂无群公告");
        } else {
            binding.tvContentItemGroupNotice.setText(shown.getAnnouncement());
            binding.tvTimeItemGroupNotice.setText(shown.getPublishTime());
            // The bulletin's userId is looked up as an IM id; name and avatar stay empty when no
            // such user is stored. The avatar url uses that user's own user id.
            UserInfoEntity publisher = ChatDbHelper.queryUserByImId(this, shown.getUserId());
            if (publisher != null) {
                binding.tvNameItemGroupNotice.setText(publisher.getNickName());
                binding.sdvAvaterItemGroupNotice.setImageURI(UserUtils.getAvatarUrl(publisher.getUserId()));
            }
        }
        if (getIntent().getBooleanExtra(EXTRA_IS_MANAGER, false)) {
            // The editor can receive a null bulletin when none exists.
            binding.getRoot().setOnClickListener(v -> BulletinEditActivity.start(this, shown, group));
        }
    }
}
