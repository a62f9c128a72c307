/*
 * Holds one download record as a mutable, serializable bean. It carries progress values such as
 * total length, percent and status codes, link and local-path strings, and course, teacher and
 * user details. Values come in through the all-argument constructor or the setters and go out
 * through the getters, with no logic beyond null handling. Many getters turn null into a default:
 * 0 for numbers, false for Booleans, "" for the two path strings, and "0" for courseId and
 * isTraining when they are null or empty. getId, getSubjectId, getIsShowSelect and the plain
 * String getters return the field as it is, so they can yield null.
 */
package com.bradaria.core.greendao.dao;

import android.text.TextUtils;

import java.io.Serializable;

public class DownloadTask implements Serializable {
	/**
	 * The fixed serialVersionUID lets instances that were serialized earlier still deserialize
	 * after compatible edits; changing the value makes Java reject those older streams with
	 * InvalidClassException.
	 */
	private static final long	serialVersionUID	= 1L;

	/**
	 * Stays null on a task built with the no-argument constructor, and getId passes that null
	 * straight through.
	 */
	private Long id;

	/**
	 * A primitive, so it starts at 0 and can never be null, unlike the wrapper fields below.
	 */
	private long nLength;     // 下载文件的总长度

	/**
	 * Nothing here clamps it to 0–100; setNPercent stores whatever the caller passes.
	 */
	private int nPercent;     // 下载的百分比

	private String vodSubject;

	private String signalDownloadlink;//讲义下载链接

	private String signalFilePath;//讲义存放本地路径

	private String videoLDownloadLink;//视频低清下载链接

	private String totalNumber;//课次数

	private Long videoSizes;//视频总大小

	private Long siteId;

	private String UUID;

	private Long userId; //用户Id

	private String downLoadId; //下载视频的id

	private Boolean whetherVideoDownload;//视频是否下载

	public DownloadTask() {
	}

	public String getSignalFilePath() {
		// Returns "" in place of null, so callers can call String methods without a null check; a
		// stored "" and an unset path read the same.
		return signalFilePath==null?"":signalFilePath;
	}

	public Long getSiteId() {
		// Because null maps to 0, a caller cannot tell an unset site from a site whose id is 0.
		return siteId==null?0:siteId;
	}

	public Integer getSubjectId() {
		// Returns the raw field; unboxing the result into an int throws NullPointerException when
		// it was never set.
		return subjectId;
	}

	public String getSubjectName() {
		return subjectName;
	}

	public String getTeacherName() {
		return teacherName;
	}

	public String getToken() {
		return token;
	}

	public String getTotalNumber() {
		return totalNumber;
	}

	public Integer getTotalTime() {
		// Null becomes 0, so an unset total time and a real zero look alike.
		return totalTime==null?0:totalTime;
	}

	public String getUUID() {
		return UUID;
	}

	public Long getUserId() {
		return userId==null?0:userId;
	}

	public String getVideoLDownloadLink() {
		return videoLDownloadLink;
	}

	public Long getVideoSizes() {
		// When set, the field is unboxed and boxed again as a Long; when null, the branch yields
		// 0L.
		return videoSizes==null?0:videoSizes;
	}

	public String getVodSubject() {
		return vodSubject;
	}

	public Boolean getWhetherVideoDownload() {
		// Null maps to false, so the result is safe to use directly in an if condition.
		return whetherVideoDownload==null?false:whetherVideoDownload;
	}

	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * The reserved setters store their value unchanged; the matching getters turn a null stored
	 * here into 0.
	 */
	public void setNReserved1(Integer nReserved1) {
		this.nReserved1 = nReserved1;
	}

	public void setNReserved2(Integer nReserved2) {
		this.nReserved2 = nReserved2;
	}

	public void setNStatus(Integer nStatus) {
		this.nStatus = nStatus;
	}

	public String getDownLoadId() {
		return downLoadId;
	}
	
	public String getDownLoadUrl() {
		return downLoadUrl;
	}

	private String token;

	private String liveProvider;

	private String courseId;

	// 课程包名
	private String coursePackageName;

	private Boolean isOpen;

	private Integer totalTime;

	//课程次数
	private String isCourseNum;

	private String isTraining;

	private String connectSvr;

	private String subjectName;

	private Integer subjectId;

	private String teacherName;
	
	/**
	 * 下载地址
	 */
	private String downLoadUrl;

	public Long getId() {
		return id;
	}

	public String getIsCourseNum() {
		return isCourseNum;
	}

	public void setLiveProvider(String liveProvider) {
		this.liveProvider = liveProvider;
	}

	public void setLocalPath(String localPath) {
		this.localPath = localPath;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getIsTraining() {
		// TextUtils.isEmpty is true for both null and "", so setIsTraining("") or no call at all
		// gives "0", while setIsTraining("1") gives "1".
		if (TextUtils.isEmpty(isTraining)) {
			return "0";
		}else{
			return isTraining;
		}
	}

	public void setSAddTime(String sAddTime) {
		this.sAddTime = sAddTime;
	}

	public void setSReserved3(String sReserved3) {
		this.sReserved3 = sReserved3;
	}

	public long getNLength() {
		return nLength;
	}

	public int getNPercent() {
		return nPercent;
	}

	public Integer getNReserved1() {
		// Like the other nReserved and status getters, this yields 0 for null, so a stored 0 and
		// an absent value cannot be told apart.
		return nReserved1==null?0:nReserved1;
	}

	public Integer getNReserved2() {
		return nReserved2==null?0:nReserved2;
	}

	public Integer getNStatus() {
		return nStatus==null?0:nStatus;
	}

	public Integer getNStopStatus() {
		return nStopStatus==null?0:nStopStatus;
	}

	public String getNickName() {
		return nickName;
	}

	public void setUUID(String s) {
		UUID = s;
	}

	public String getReadTime() {
		return readTime;
	}

	public String getSAddTime() {
		return sAddTime;
	}

	public String getSReserved3() {
		return sReserved3;
	}

	public String getSReserved4() {
		return sReserved4;
	}

	public String getSignalDownloadlink() {
		return signalDownloadlink;
	}

	/**
	 * Copies every argument into the field of the same name, in the order listed, with no defaults
	 * or checks; nulls stay in the fields until a getter replaces them. Many neighbouring
	 * parameters share a type (String, Integer, Boolean), so passing two of them in swapped order
	 * still compiles and silently fills the wrong fields.
	 */
	public DownloadTask(Long id, String downLoadId, String downLoadUrl, String UUID, Integer nStatus, long nLength, int nPercent, Integer nReserved1, Integer nReserved2, String sReserved3, String sReserved4, String sAddTime, String vodSubject, Integer nStopStatus, Long siteId, Long userId, String connectSvr, String nickName, String coursePackageName, String localPath, String token, String liveProvider, String courseId, Boolean isOpen, String totalNumber, Integer totalTime, String isCourseNum, String isTraining, String videoLDownloadLink, String signalDownloadlink, Boolean whetherVideoDownload, String signalFilePath, Long videoSizes, Boolean isMakeUp, String teacherName, String readTime, String courseTime, String subjectName, Integer subjectId, Integer isShowSelect) {
		this.id = id;
		this.downLoadId = downLoadId;
		this.downLoadUrl = downLoadUrl;
		this.UUID = UUID;
		this.nStatus = nStatus;
		this.nLength = nLength;
		this.nPercent = nPercent;
		this.nReserved1 = nReserved1;
		this.nReserved2 = nReserved2;
		this.sReserved3 = sReserved3;
		this.sReserved4 = sReserved4;
		this.sAddTime = sAddTime;
		this.vodSubject = vodSubject;
		this.nStopStatus = nStopStatus;
		this.siteId = siteId;
		this.userId = userId;
		this.connectSvr = connectSvr;
		this.nickName = nickName;
		this.coursePackageName = coursePackageName;
		this.localPath = localPath;
		this.token = token;
		this.liveProvider = liveProvider;
		this.courseId = courseId;
		this.isOpen = isOpen;
		this.totalNumber = totalNumber;
		this.totalTime = totalTime;
		this.isCourseNum = isCourseNum;
		this.isTraining = isTraining;
		this.videoLDownloadLink = videoLDownloadLink;
		this.signalDownloadlink = signalDownloadlink;
		this.whetherVideoDownload = whetherVideoDownload;
		this.signalFilePath = signalFilePath;
		this.videoSizes = videoSizes;
		this.isMakeUp = isMakeUp;
		this.teacherName = teacherName;
		this.readTime = readTime;
		this.courseTime = courseTime;
		this.subjectName = subjectName;
		this.subjectId = subjectId;
		this.isShowSelect = isShowSelect;
	}

	public void setNLength(long nLength) {
		this.nLength = nLength;
	}

	public void setSiteId(Long siteId) {
		this.siteId = siteId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public void setVideoSizes(Long videoSizes) {
		this.videoSizes = videoSizes;
	}

	public void setDownLoadId(String downLoadId) {
		this.downLoadId = downLoadId;
	}

	public void setDownLoadUrl(String downLoadUrl) {
		this.downLoadUrl = downLoadUrl;
	}

	public void setTotalTime(Integer totalTime) {
		this.totalTime = totalTime;
	}

	public void setIsTraining(String isTraining) {
		this.isTraining = isTraining;
	}

	// 下载状态
	private Integer nStatus;

	// 本地路径
	private  String localPath;

	private String sReserved4 ;

	private  String sReserved3;

	private String   nickName ;

	private String   sAddTime ;

	private String   readTime ;

	private Integer isShowSelect;

	private String   courseTime ;

	private Integer nStopStatus ;

	private Integer nReserved1 ;

	private Integer nReserved2;

	private Boolean isMakeUp;//补播课程

	public Integer getIsShowSelect() {
		// Returns null when unset, unlike the status getters, which fall back to 0.
		return isShowSelect;
	}

	public String getLiveProvider() {
		return liveProvider;
	}

	public String getLocalPath() {
		// Null becomes "", so a task with no local path reads as an empty path and not as null.
		return localPath==null?"":localPath;
	}

	public void setSReserved4(String sReserved4) {
		this.sReserved4 = sReserved4;
	}

	public void setSignalDownloadlink(String signalDownloadlink) {
		this.signalDownloadlink = signalDownloadlink;
	}

	public void setTotalNumber(String totalNumber) {
		this.totalNumber = totalNumber;
	}

	public void setVideoLDownloadLink(String videoLDownloadLink) {
		this.videoLDownloadLink = videoLDownloadLink;
	}

	public void setVodSubject(String vodSubject) {
		this.vodSubject = vodSubject;
	}

	public void setNPercent(int percent) {
		nPercent = percent;
	}

	public String getCourseId() {
		// Null or "" both come back as "0", so callers always get a non-empty string;
		// setCourseId("") followed by getCourseId() returns "0".
		if (TextUtils.isEmpty(courseId)) {
			return "0";
		}
		return courseId;
	}

	public String getCoursePackageName() {
		return coursePackageName;
	}

	public String getCourseTime() {
		return courseTime;
	}

	public void setNStopStatus(Integer nStopStatus) {
		this.nStopStatus = nStopStatus;
	}

	public void setSubjectId(Integer subjectId) {
		this.subjectId = subjectId;
	}

	public void setIsCourseNum(String isCourseNum) {
		this.isCourseNum = isCourseNum;
	}

	public void setReadTime(String readTime) {
		this.readTime = readTime;
	}

	public void setSignalFilePath(String signalFilePath) {
		this.signalFilePath = signalFilePath;
	}

	public void setSubjectName(String subjectName) {
		this.subjectName = subjectName;
	}

	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getConnectSvr() {
		return connectSvr;
	}

	public void setCoursePackageName(String coursePackageName) {
		this.coursePackageName = coursePackageName;
	}

	public void setCourseTime(String courseTime) {
		this.courseTime = courseTime;
	}

	public void setConnectSvr(String connectSvr) {
		this.connectSvr = connectSvr;
	}

	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}

	public void setWhetherVideoDownload(Boolean whetherVideoDownload) {
		this.whetherVideoDownload = whetherVideoDownload;
	}

	public void setIsMakeUp(Boolean isMakeUp) {
		this.isMakeUp = isMakeUp;
	}

	public void setIsOpen(Boolean open) {
		isOpen = open;
	}

	public void setIsShowSelect(Integer isShowSelect) {
		this.isShowSelect = isShowSelect;
	}

	public Boolean getIsMakeUp() {
		// Returns false for null; getIsOpen below follows the same rule.
		return isMakeUp==null?false:isMakeUp;
	}

	public Boolean getIsOpen() {
		return isOpen==null?false:isOpen;
	}
}
