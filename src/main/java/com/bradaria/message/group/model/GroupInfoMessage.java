/*
 * Common base for group notification models, extending BaseModel with a type, group id, creator id
 * and name, and group name that subclass constructors fill through these setters or directly
 * through the protected fields.
 */
package com.bradaria.message.group.model;

import java.io.Serializable;

import chat.model.BaseModel;

public class GroupInfoMessage extends BaseModel implements Serializable {

    protected int mCreatorId;
    protected int mGroupId;
    protected String mGroupName;
    protected String mCreatorName;

    protected int mType;

    public void setType(int type) {
        mType = type;
    }

    public int getCreatorId() {
        return mCreatorId;
    }

    public int getGroupId() {
        return mGroupId;
    }

    public void setCreatorId(int creatorId) {
        mCreatorId = creatorId;
    }

    public void setGroupId(int groupId) {
        mGroupId = groupId;
    }

    public void setCreatorName(String creatorName) {
        mCreatorName = creatorName;
    }

    public void setGroupName(String groupName) {
        mGroupName = groupName;
    }
}
