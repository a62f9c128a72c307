/*
 * Holds one followed album or group entry: target id, type, names, ordering, counts, album image,
 * status and flag. It travels as a Parcel through matching write and read code. Most Integer
 * getters turn null into 0, and equals and hashCode work on those defaulted values, so two entries
 * match when their target id and type match, whatever their other fields. formatDisplayName builds
 * a label from albumImage and remark and chooses how to join them by type.
 */
package com.bradaria.core.greendao.dao;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class ConcernedAlbumsEntity implements Parcelable {

    /**
     * getId returns this as stored, null included, unlike the Integer getters.
     */
    private Long id;

    /**
     * 知识组/学校老师ID
     */
    private Integer targetId;

    /**
     * 类型，为 0 时显示名称的拼接方式不同
     */
    private Integer type;

    /**
     * 知识组名称
     */
    private String name;

    /**
     * 备注
     */
    private String remark;

    private String groupName;

    /**
     * 期刊排列位置
     */
    private Integer position;

    /**
     * 排列号（用于排序）
     */
    private Integer sortOrder;

    /**
     * 新讨论数
     */
    private Integer count;

    private String albumImage;

    /**
     * 关注状态
     *
     */
    private Integer status;

    /**
     * 免认证知识组标识
     */
    private Integer flag;


    /**
     * Leaves all fields null, so every defaulted getter returns 0, while getName, getRemark and
     * the other String getters return null.
     */
    public ConcernedAlbumsEntity() {
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getName() {
        return name;
    }

    public void setTargetId(Integer targetId) {
        this.targetId = targetId;
    }

    @Override
    public boolean equals(Object obj) {
        try {
            // An argument that is not this type throws ClassCastException here, and the catch
            // below turns it into false. A null argument casts without error and is handled next.
            ConcernedAlbumsEntity albumsEntity = (ConcernedAlbumsEntity) obj;
            if (albumsEntity == null) {
                return false;
            }
            // Compares through the getters, so a null targetId equals a stored 0, and the same
            // holds for type.
            if (this.getTargetId().equals(albumsEntity.getTargetId())
                    && this.getType().equals(albumsEntity.getType())) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same defaulted getters as equals, so equal entries hash alike; for example,
        // targetId 5 and type 1 give 31*5+1 = 156.
        return 31 * getTargetId().hashCode() + getType().hashCode();
    }

    public String getRemark() {
        return remark;
    }

    public Integer getCount() {
        // A null count reads as 0, so callers can add or compare without a null check.
        return count == null ? 0 : count;
    }

    public Integer getTargetId() {
        return targetId == null ? 0 : targetId;
    }

    public String getAlbumImage() {
        return albumImage;
    }

    public Integer getSortOrder() {
        return sortOrder == null ? 0 : sortOrder;
    }

    public Long getId() {
        return id;
    }

    public Integer getStatus() {
        return status == null ? 0 : status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every boxed field goes through writeValue so that null survives; the Parcel constructor
        // reads the fields in this exact order.
        dest.writeValue(this.id);
        dest.writeValue(this.targetId);
        dest.writeValue(this.type);
        dest.writeString(this.name);
        dest.writeString(this.remark);
        dest.writeString(this.groupName);
        dest.writeValue(this.position);
        dest.writeValue(this.sortOrder);
        dest.writeValue(this.count);
        dest.writeString(this.albumImage);
        dest.writeValue(this.status);
        dest.writeValue(this.flag);
    }

    /**
     * The arguments follow the field order. Fields are stored as given, nulls included, and the
     * getters supply 0 later.
     */
    public ConcernedAlbumsEntity(Long id, Integer targetId, Integer type, String name,
                                 String remark, String groupName, Integer position, Integer sortOrder, Integer count,
                                 String albumImage, Integer status, Integer flag) {
        this.id = id;
        this.targetId = targetId;
        this.type = type;
        this.name = name;
        this.remark = remark;
        this.groupName = groupName;
        this.position = position;
        this.sortOrder = sortOrder;
        this.count = count;
        this.albumImage = albumImage;
        this.status = status;
        this.flag = flag;
    }

    public Integer getType() {
        // A null type reads as 0, which formatDisplayName treats as the single-part case.
        return type == null ? 0 : type;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Integer getPosition() {
        return position == null ? 0 : position;
    }

    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setFlag(Integer flag) {
        this.flag = flag;
    }

    public Integer getFlag() {
        return flag == null ? 0 : flag;
    }

    public void setAlbumImage(String albumImage) {
        this.albumImage = albumImage;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
    /**
     * Returns an empty string for a null entry instead of throwing.
     */
    public static String formatDisplayName(ConcernedAlbumsEntity albumsEntity) {
        if (albumsEntity == null) {
            return "";
        }
        StringBuilder builderName = new StringBuilder("");

        // Type 0 shows only one part: albumImage when it has text, otherwise the remark. Other
        // types join both with a dash, so albumImage "A" and remark "B" give "A-B".
        if (albumsEntity.getType() == 0) {
            builderName.append(TextUtils.isEmpty(albumsEntity.getAlbumImage())
                    ? albumsEntity.getRemark() : albumsEntity.getAlbumImage());
        } else {
            builderName.append(TextUtils.isEmpty(albumsEntity.getAlbumImage())
                    ? "" : albumsEntity.getAlbumImage());
            // Adds the dash only when albumImage added text, so an entry with a null albumImage
            // and remark "B" yields "B" with no leading dash.
            if (!TextUtils.isEmpty(builderName)) {
                builderName.append("-");
            }
            builderName.append(TextUtils.isEmpty(albumsEntity.getRemark())
                    ? "" : albumsEntity.getRemark());
        }
        return builderName.toString();
    }
    /**
     * Reads each field with the same kind of call, and in the same order, that writeToParcel used.
     * readValue gives back null wherever null was written.
     */
    protected ConcernedAlbumsEntity(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.targetId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.type = (Integer) in.readValue(Integer.class.getClassLoader());
        this.name = in.readString();
        this.remark = in.readString();
        this.groupName = in.readString();
        this.position = (Integer) in.readValue(Integer.class.getClassLoader());
        this.sortOrder = (Integer) in.readValue(Integer.class.getClassLoader());
        this.count = (Integer) in.readValue(Integer.class.getClassLoader());
        this.albumImage = in.readString();
        this.status = (Integer) in.readValue(Integer.class.getClassLoader());
        this.flag = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Lets the platform rebuild entries through the Parcel constructor; newArray returns an array
     * whose slots are all null.
     */
    public static final Parcelable.Creator<ConcernedAlbumsEntity> CREATOR = new Parcelable.Creator<ConcernedAlbumsEntity>() {
        @Override
        public ConcernedAlbumsEntity createFromParcel(Parcel source) {
            return new ConcernedAlbumsEntity(source);
        }

        @Override
        public ConcernedAlbumsEntity[] newArray(int size) {
            return new ConcernedAlbumsEntity[size];
        }
    };
}
