/*
 * Serializable index record for one downloaded file, with the same file, bundle and progress
 * fields as CourseDownloadEntity but without the course and subject details. DownloadIndexManager
 * stores, finds and replaces these records by filePath. Only getEndPos and getSize supply a 0
 * default; getBundleId, getAddTime and getHasOpen return null when unset. Status reads and writes
 * are synchronized on the instance, while the remaining accessors take no lock.
 */
package com.bradaria.core.greendao.dao;

import java.io.Serializable;

public class DownloadIndexEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Stays null until assigned; DownloadIndexManager.findById looks records up by it.
     */
    private Long id;
    private String createTime; // 创建时间
    private String filePath;// 下载的URL
    private String fileName;// 下载文件名
    private Integer bundleId;// 课程包ID
    private String bundleName;// 课程包名称
    private String dsc;// 描述信息
    private String dir;// 下载文件存储目录
    private Integer status;// 下载状态
    private Long endPos;// 下载文件存储大小
    private Long addTime;// 下载时间
    private Long size;// 下载文件总大小
    private Boolean hasOpen;

    public void setBundleId(Integer bundleId) {
        this.bundleId = bundleId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(Long id) {
        this.id = id;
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
     * Null reads as 0, so DownloadIndexManager.updateEntity writes 0 rather than null when it
     * copies an unset position.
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

    /**
     * Returns the raw Boolean, so null is passed on unchanged, unlike
     * CourseDownloadEntity.getHasOpen.
     */
    public Boolean getHasOpen() {
        return hasOpen;
    }

    public Long getId() {
        return id;
    }

    public Long getSize() {
        return size == null ? 0 : size;
    }

    /**
     * Locked together with setStatus on this instance, so a status written on one thread is seen
     * by a later getStatus on another.
     */
    public synchronized Integer getStatus() {
        return status;
    }


    public DownloadIndexEntity() {
    }

    public DownloadIndexEntity(Long id, String createTime, String filePath, String fileName, Integer bundleId,
                               String bundleName, String dsc, String dir, Integer status, Long endPos, Long addTime,
                               Long size, Boolean hasOpen) {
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
    }

    /**
     * String fields are printed in single quotes and numbers bare; unset fields appear as null.
     */
    @Override
    public String toString() {
        return "DownloadIndexEntity{" +
                "id=" + id +
                ", createTime='" + createTime + '\'' +
                ", filePath='" + filePath + '\'' +
                ", fileName='" + fileName + '\'' +
                ", bundleId=" + bundleId +
                ", bundleName='" + bundleName + '\'' +
                ", dsc='" + dsc + '\'' +
                ", dir='" + dir + '\'' +
                ", status=" + status +
                ", endPos=" + endPos +
                ", addTime=" + addTime +
                ", size=" + size +
                ", hasOpen=" + hasOpen +
                '}';
    }

    public void setBundleName(String bundleName) {
        this.bundleName = bundleName;
    }

    public Integer getBundleId() {
        return bundleId;
    }

    public String getBundleName() {
        return bundleName;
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

    /**
     * No default here. DownloadIndexManager orders rows whose status equals 4 by this value,
     * newest first.
     */
    public Long getAddTime() {
        return addTime;
    }

    public synchronized void setStatus(Integer status) {
        this.status = status;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    public void setAddTime(Long addTime) {
        this.addTime = addTime;
    }

    public void setHasOpen(Boolean hasOpen) {
        this.hasOpen = hasOpen;
    }

    public void setEndPos(Long endPos) {
        this.endPos = endPos;
    }
}
