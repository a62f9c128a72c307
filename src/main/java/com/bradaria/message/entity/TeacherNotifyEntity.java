/*
 * A teacher notification's content, link, publish time, related id and read flag. Only the read
 * flag can be changed after creation.
 */
package com.bradaria.message.entity;

/**
 * 教师消息实体类
 */
public class TeacherNotifyEntity {

	private String content;
	private String linkUrl;
	private String modifyTime;  //发布时间
	private String relId;
	/**
	 * A byte that defaults to 0 until setReadFlag is called. What the other values mean is not
	 * defined here.
	 */
	private byte readFlag;

	public TeacherNotifyEntity() {
	}

	public String getContent() {
		return content;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public String getModifyTime() {
		return modifyTime;
	}

	public byte getReadFlag() {
		return readFlag;
	}

	public String getRelId() {
		return relId;
	}


	@Override
	public String toString() {
		return "TeacherNotifyEntity{" +
				"content='" + content + '\'' +
				", linkUrl='" + linkUrl + '\'' +
				", modifyTime='" + modifyTime + '\'' +
				", relId='" + relId + '\'' +
				", readFlag=" + readFlag +
				'}';
	}

	/**
	 * Updates only this local copy of the flag.
	 */
	public void setReadFlag(byte readFlag) {
		this.readFlag = readFlag;
	}
}
