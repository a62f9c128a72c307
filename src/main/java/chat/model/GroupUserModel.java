/*
 * Records a user's membership of a group, copied from a GroupMemberInfo; with a null argument or
 * the no-arg constructor, both ids stay 0.
 */
package chat.model;

import com.im.sdk.core.proto.GroupMemberInfo;

import java.io.Serializable;

public class GroupUserModel extends BaseModel implements Serializable {
    private int mGroupId;
    private int mUserId;
    public GroupUserModel(GroupMemberInfo memberInfo) {
        if (memberInfo == null) return;
        mUserId = memberInfo.getUserId();
        mGroupId = memberInfo.getGroupId();
    }

    public GroupUserModel() { }
}
