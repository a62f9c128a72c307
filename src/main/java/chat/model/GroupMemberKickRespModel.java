/*
 * Turns a group-kick response into a model holding the creator, the group, the result code and a
 * single kicked member.
 */
package chat.model;

import com.im.sdk.core.proto.GroupMemberKickResp;

public class GroupMemberKickRespModel extends CommonStateModel {
    private int creator_id, group_id, member_id, result_code;
    private String member_name;

    public GroupMemberKickRespModel(final GroupMemberKickResp resp) {
        if (resp == null) return;
        this.creator_id = resp.getCreatorId();
        this.group_id = resp.getGroupId();
        // Only index 0 of the repeated member id and name lists is kept: an empty list leaves
        // member_id at 0 or member_name null, and any further members are dropped.
        if (resp.getMemberIdCount() > 0) this.member_id = resp.getMemberId(0);
        if (resp.getMemberNameCount() > 0) this.member_name = resp.getMemberName(0);
        this.result_code = resp.getResultCode();
    }

    @Override
    public String toString() {
        return "GroupMemberKickRespModel{" +
                "creator_id=" + creator_id +
                ", group_id=" + group_id +
                ", member_id=" + member_id +
                ", member_name='" + member_name + '\'' +
                ", result_code=" + result_code +
                '}';
    }
}
