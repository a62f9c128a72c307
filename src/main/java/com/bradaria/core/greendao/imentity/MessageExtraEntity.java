/*
 * Holds one record of extra details tied to a message id: a degree, a remark, a duration, a file's
 * name, size and URL, and an image URL. There is no logic here. Each setter stores its argument
 * unchanged, with no range or null checks, and each getter returns the stored value. The class is
 * Serializable, so an instance can be written and read back with Java serialization.
 */
package com.bradaria.core.greendao.imentity;

import java.io.Serializable;

public class MessageExtraEntity implements Serializable {

    /**
     * Java serialization compares this value when reading. Because it stays fixed, a stream
     * written before fields were added or removed is still accepted, and any missing field is read
     * as its default.
     */
    private static final long serialVersionUID = 1L;

    /**
     * id is a boxed Long, so it can be null. The int and long fields cannot be null and are 0
     * after the no-argument constructor.
     */
    private Long id;
    private int messageId;
    private int degree;
    private String remark;
    private int duration;
    private String fileName;
    private long fileSize;
    private String fileUrl;
    private String imgUrl;

    public MessageExtraEntity() {
    }

    /**
     * The arguments follow the field order. Several neighbouring arguments share the type int or
     * String, so swapping two of them still compiles and stores the wrong values without any
     * error.
     */
    public MessageExtraEntity(Long id, int messageId, int degree, String remark, int duration, String fileName, long fileSize, String fileUrl, String imgUrl) {
        this.id = id;
        this.messageId = messageId;
        this.degree = degree;
        this.remark = remark;
        this.duration = duration;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.fileUrl = fileUrl;
        this.imgUrl = imgUrl;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public int getDegree() {
        return degree;
    }

    public void setDegree(int degree) {
        this.degree = degree;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }


}
