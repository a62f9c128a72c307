/*
 * Holds one course download as a serializable record: where the file comes from and where it is
 * stored, how far it has progressed (endPos against size), its status, and the course bundle and
 * subject it belongs to. Values enter through the full constructor or the setters exactly as
 * given, and null defaults are applied only on read. The getters for bundleId, endPos, size,
 * addTime, hasOpen and isMakeUp turn null into 0 or false, while the rest, including status and
 * id, can return null.
 */
package com.bradaria.core.greendao.dao;

import java.io.Serializable;

public class CourseDownloadEntity implements Serializable {
    /**
     * Kept fixed so that serialized instances stay readable after compatible changes to the class;
     * changing it makes previously serialized objects fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Boxed so it can stay null until a value is assigned; getId returns it as is, with no
     * default.
     */
    private Long id;
    /** 创建时间 */
    private String createTime;
    /** 下载的URL */
    private String filePath;
    /** 下载文件名 */
    private String fileName;
    /** 课程包名ID */
    private Integer bundleId;
    /** 课程包名 */
    private String bundleName;
    /** 描述信息 */
    private String dsc;
    /** 下载文件存储目录*/
    private String dir;
    /** 下载状态*/
    private Integer status;
    /** 下载文件存储大小*/
    private Long endPos;
    /**下载时间**/
    private Long addTime;
    /** 下载文件总大小*/
    private Long size;
    /** 下载文件是否可浏览*/
    private Boolean hasOpen;
    private String courseType;
    private String liveProvider;
    /*是否是补课的课程*/
    private Boolean isMakeUp;
    /*课程大小 带单位*/
    private String fileSize;
    /*科目名*/
    private String subjectName;
    /*科目iD*/
    private Integer subjectId;
    /*是否可选*/
    private Integer isShowSelect;

    public CourseDownloadEntity() {
    }

    public void setBundleId(Integer bundleId) {
        this.bundleId = bundleId;
    }

    /**
     * Returns 0 when unset, so a caller cannot tell a missing bundle ID from a real ID of 0.
     */
    public Integer getBundleId() {

        return bundleId == null ? 0 : bundleId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * Null reads as 0. Together with getSize this gives the stored share of the file: endPos 512
     * and size 2048 mean a quarter is stored.
     */
    public Long getEndPos() {
        return endPos == null ? 0 : endPos;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileSize() {
        return fileSize;
    }

    /**
     * Null reads as false, so an unset flag behaves the same as an explicit false.
     */
    public Boolean getHasOpen() {
        return hasOpen == null ? false : hasOpen;
    }

    public Long getId() {
        return id;
    }

    public Boolean getIsMakeUp() {
        return isMakeUp == null ? false : isMakeUp;
    }

    /**
     * Returns the raw Integer; assigning it to an int while it is unset throws
     * NullPointerException.
     */
    public Integer getIsShowSelect() {
        return isShowSelect;
    }

    public String getLiveProvider() {
        return liveProvider;
    }

    public Long getSize() {
        return size == null ? 0 : size;
    }

    /**
     * Unlike the size and position getters, status has no default and may be null.
     */
    public Integer getStatus() {
        return status;
    }

    public Integer getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    /**
     * Parameters follow the field declaration order one to one. Values are stored as passed, nulls
     * included, because defaults are applied only in the getters.
     */
    public CourseDownloadEntity(Long id, String createTime, String filePath, String fileName, Integer bundleId, String bundleName, String dsc,
                                String dir, Integer status, Long endPos, Long addTime, Long size, Boolean hasOpen, String courseType,
                                String liveProvider, Boolean isMakeUp, String fileSize, String subjectName, Integer subjectId, Integer isShowSelect) {
        this.id = id;
        this.createTime = createTime;
        this.filePath = filePath;
        this.fileName = fileName;
        this.bundleId = bundleId;
        this.bundleName = bundleName;
        this.dsc = dsc;
        this.dir = dir;
        this.status = status;
        this.endPos = endPos;
        this.addTime = addTime;
        this.size = size;
        this.hasOpen = hasOpen;
        this.courseType = courseType;
        this.liveProvider = liveProvider;
        this.isMakeUp = isMakeUp;
        this.fileSize = fileSize;
        this.subjectName = subjectName;
        this.subjectId = subjectId;
        this.isShowSelect = isShowSelect;
    }

    public void setBundleName(String bundleName) {
        this.bundleName = bundleName;
    }

    public void setEndPos(Long endPos) {
        this.endPos = endPos;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    public void setDsc(String dsc) {
        this.dsc = dsc;
    }

    public String getDir() {
        return dir;
    }

    public String getDsc() {
        return dsc;
    }

    public void setLiveProvider(String liveProvider) {
        this.liveProvider = liveProvider;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    /**
     * Null reads as 0, the same default used for endPos and size.
     */
    public Long getAddTime() {
        return addTime == null ? 0 : addTime;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public String getBundleName() {
        return bundleName;
    }

    public String getCourseType() {
        return courseType;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public void setIsMakeUp(Boolean isMakeUp) {
        this.isMakeUp = isMakeUp;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setSubjectId(Integer subjectId) {
        this.subjectId = subjectId;
    }

    public void setAddTime(Long addTime) {
        this.addTime = addTime;
    }

    public void setIsShowSelect(Integer isShowSelect) {
        this.isShowSelect = isShowSelect;
    }

    public void setHasOpen(Boolean hasOpen) {
        this.hasOpen = hasOpen;
    }
}
