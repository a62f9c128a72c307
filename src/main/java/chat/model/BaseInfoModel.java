/*
 * Abstract serializable holder for the shared identity and display fields of a user or group
 * record. It declares no accessors, so its protected fields are reached only from subclasses or
 * the same package.
 */
package chat.model;

import java.io.Serializable;

public abstract class BaseInfoModel implements Serializable {

    protected String avatar;
    protected int created;
    /**
     * table id
     */
    protected Long id;
    protected String mainName;//用户或者群名字
    protected int peerId;//联系人或则群的id
    protected int updated;

    @Override
    public String toString() {
        return "BaseInfoModel{id=" + id +
                ", peerId=" + peerId +
                ", mainName='" + mainName + '\'' +
                ", avatar='" + avatar + '\'' +
                ", created=" + created +
                ", updated=" + updated +
                "}";
    }
}
