/*
 * Holds one entry of a course package's courseware list, with its ids, display text, cover and
 * link, and several int flags and date strings, and passes it across Android components as a
 * Parcelable. writeToParcel and the protected Parcel constructor move all twenty fields in the
 * same order, and CREATOR hands the Parcel constructor to the framework.
 */
package com.bradaria.core.greendao.dao;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 课程包课件列表
 */
public class CoursePackageListEntity implements Parcelable {
    /**
     * This id and the other boxed numbers down to level can be null. Their getters return them as
     * stored, so callers unboxing into long or int must check for null first.
     */
    private Long listId;
    private Long packageId;
    private Long orderDetailId;
    private Integer count;
    private Integer type;
    private Integer flag;
    private String title;
    private String subtitle;
    private String cover;
    private String url;
    private Integer level;
    /**
     * Primitive ints that default to 0. Neither the eleven-argument constructor nor the
     * no-argument constructor sets them.
     */
    private int isExpired;
    private int isFrozen;
    private int isTermCourse;
    private int hasExamPlan;
    private int canChangeExamPlan;
    private String beginDate;
    private String endDate;
    private String coursePackageName;
    /**
     * Kept as raw text; nothing in this class parses it.
     */
    private String courseStatsJson;

    public void setListId(Long listId) {
        this.listId = listId;
    }

    public void setPackageId(Long packageId) {
        this.packageId = packageId;
    }

    public void setOrderDetailId(Long orderDetailId) {
        this.orderDetailId = orderDetailId;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Long getListId() {
        return listId;
    }

    public Integer getCount() {
        return count;
    }

    public Integer getType() {
        return type;
    }

    public Long getPackageId() {
        return packageId;
    }

    public Long getOrderDetailId() {
        return orderDetailId;
    }

    public String getUrl() {
        return url;
    }

    public String getCover() {
        return cover;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boxed number goes through writeValue, which records a type tag, so a null listId,
        // count or level arrives as null on the other side.
        dest.writeValue(this.listId);
        dest.writeValue(this.packageId);
        dest.writeValue(this.orderDetailId);
        dest.writeValue(this.count);
        dest.writeValue(this.type);
        dest.writeValue(this.flag);
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeString(this.cover);
        dest.writeString(this.url);
        dest.writeValue(this.level);
        // The int flags and the four trailing strings follow level in this exact order, which the
        // Parcel constructor repeats line for line.
        dest.writeInt(this.isExpired);
        dest.writeInt(this.isFrozen);
        dest.writeInt(this.isTermCourse);
        dest.writeInt(this.hasExamPlan);
        dest.writeInt(this.canChangeExamPlan);
        dest.writeString(this.beginDate);
        dest.writeString(this.endDate);
        dest.writeString(this.coursePackageName);
        dest.writeString(this.courseStatsJson);
    }

    public CoursePackageListEntity() {
    }

    /**
     * Reads values in the same order writeToParcel wrote them. Any edit to one method without the
     * same edit to the other shifts every later value into the wrong field.
     */
    protected CoursePackageListEntity(Parcel in) {
        this.listId = (Long) in.readValue(Long.class.getClassLoader());
        this.packageId = (Long) in.readValue(Long.class.getClassLoader());
        this.orderDetailId = (Long) in.readValue(Long.class.getClassLoader());
        this.count = (Integer) in.readValue(Integer.class.getClassLoader());
        this.type = (Integer) in.readValue(Integer.class.getClassLoader());
        this.flag = (Integer) in.readValue(Integer.class.getClassLoader());
        this.title = in.readString();
        this.subtitle = in.readString();
        this.cover = in.readString();
        this.url = in.readString();
        this.level = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isExpired = in.readInt();
        this.isFrozen = in.readInt();
        this.isTermCourse = in.readInt();
        this.hasExamPlan = in.readInt();
        this.canChangeExamPlan = in.readInt();
        this.beginDate = in.readString();
        this.endDate = in.readString();
        this.coursePackageName = in.readString();
        this.courseStatsJson = in.readString();
    }

    /**
     * createFromParcel delegates to the protected Parcel constructor, and newArray returns an
     * array whose slots are all null.
     */
    public static final Creator<CoursePackageListEntity> CREATOR = new Creator<CoursePackageListEntity>() {

        @Override
        public CoursePackageListEntity createFromParcel(Parcel source) {
            return new CoursePackageListEntity(source);
        }

        @Override
        public CoursePackageListEntity[] newArray(int size) {
            return new CoursePackageListEntity[size];
        }

    };

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Stores its argument in flag despite the parameter name.
     */
    public void setFlag(Integer fileType) {
        this.flag = fileType;
    }

    public Integer getFlag() {
        return flag;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public Integer getLevel() {
        return level;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Sets only the fields from listId through level. isExpired, isFrozen, isTermCourse,
     * hasExamPlan and canChangeExamPlan stay 0, and beginDate, endDate, coursePackageName and
     * courseStatsJson stay null.
     */
    public CoursePackageListEntity(Long listId, Long packageId, Long orderDetailId, Integer count, Integer type, Integer flag, String title, String subtitle, String cover, String url, Integer level) {
        this.listId = listId;
        this.packageId = packageId;
        this.orderDetailId = orderDetailId;
        this.count = count;
        this.type = type;
        this.flag = flag;
        this.title = title;
        this.subtitle = subtitle;
        this.cover = cover;
        this.url = url;
        this.level = level;
    }

    /**
     * Returns the stored int; nothing here restricts it to 0 or 1.
     */
    public int getIsExpired() {
        return isExpired;
    }

    public void setIsExpired(int isExpired) {
        this.isExpired = isExpired;
    }

    public int getIsFrozen() {
        return isFrozen;
    }

    public void setIsFrozen(int isFrozen) {
        this.isFrozen = isFrozen;
    }

    public int getIsTermCourse() {
        return isTermCourse;
    }

    public void setIsTermCourse(int isTermCourse) {
        this.isTermCourse = isTermCourse;
    }

    public int getHasExamPlan() {
        return hasExamPlan;
    }

    public void setHasExamPlan(int hasExamPlan) {
        this.hasExamPlan = hasExamPlan;
    }

    public int getCanChangeExamPlan() {
        return canChangeExamPlan;
    }

    public void setCanChangeExamPlan(int canChangeExamPlan) {
        this.canChangeExamPlan = canChangeExamPlan;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getCoursePackageName() {
        return coursePackageName;
    }

    public void setCoursePackageName(String coursePackageName) {
        this.coursePackageName = coursePackageName;
    }

    public String getCourseStatsJson() {
        return courseStatsJson;
    }

    public void setCourseStatsJson(String courseStatsJson) {
        this.courseStatsJson = courseStatsJson;
    }
}
