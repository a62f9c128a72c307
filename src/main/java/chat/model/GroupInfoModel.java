/*
 * Copies a group's id, its description and a user id from a GroupInfoProto. A null proto or the
 * no-arg constructor leaves both ids at 0 and the description null.
 */
package chat.model;

import com.im.sdk.core.proto.GroupInfoProto;

import java.io.Serializable;

public class GroupInfoModel extends BaseModel implements Serializable {
    private String mGroupDescription;
    private int mGroupId;
    private int mUserId;
    public GroupInfoModel(GroupInfoProto infoProto) {
        if (infoProto == null) return;
        mUserId = infoProto.getUserId();
        mGroupId = infoProto.getGroupId();
        mGroupDescription = infoProto.getGroupDescription();
    }

    public GroupInfoModel() {}

    public String getGroupDescription() {
        return mGroupDescription;
    }

    public int getGroupId() {
        return mGroupId;
    }
}
