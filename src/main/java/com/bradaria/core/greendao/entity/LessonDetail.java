/*
 * Holds the details of one lesson as a Serializable bean: identifiers, registration and live
 * state, live and playback video ids, share titles, icons and URL, comment and reply counts,
 * timing strings, and image and video fields. Every field is public and most also have a setter or
 * getter, so values can be written or read either way. The only accessor with logic is
 * getClassVideo, which substitutes a default for an empty value. Nothing in the class parses or
 * validates input, so the strings hold whatever the caller stores.
 */
package com.bradaria.core.greendao.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Title:LessonDetailEntity
 * *
 * Description: 课程详情
 * *
 */

public class LessonDetail implements Serializable {

    /**
     * Description: 课程Id
     */
    public int classId;

    /**
     * Description: 关注情況
     */
    public String registeredFlag;

    /**
     * Description: 課程名稱
     */
    public String lessonName;

    /**
     * Description: 開課日期
     */
    public String lessonDate;

    /**
     * 课程操作
     */
    public String classOperator;

    /**
     * Description: 直播狀態
     */
    public String liveStatus;

    /**
     * Description: 課程狀態描述
     */
    public String classOperatorDetail;

    /**
     * Description: 直播視頻Id
     */
    public String liveWebcastid;

    /**
     * Description: 回放視頻Id
     */
    public String playWebcastid;

    /**
     * Description: 直播標題
     */
    public String classSubject;

    /**
     * Description: 直播平臺服務商
     */
    public String liveProvider;

    /**
     * Description: 圈子分享標題
     */
    public String circleShareSubject;

    /**
     * Description: 圈子分享圖標
     */
    public String circleShareIcon;

    /**
     * Description: 朋友分享標題
     */
    public String friendsShareSubject;

    /**
     * Description: 朋友分享圖標
     */
    public String friendsShareIcon;

    /**
     * Description: 分享Url
     */
    public String shareUrl;

    /**
     * Description: 該課程对應個人Id
     */
    public int postMasterId;

    /**
     * Description: 個人評論量
     */
    public int postSlaveCount;

    /**
     * Description: 回复量(包括评論+回复)
     */
    public int postReplyCount;

    /**
     * Description: 課耗時
     */
    public String diff;

    /**
     * Description: 直播(开启日期)
     */
    public String beginTime;

    /**
     * Description: 直播(结束日期)
     */
    public String endTime;

    /**
     * 图片
     */
    public String imgUrl;

    /**
     * 视频讲解
     */
    public String classVideo;

    public void setCircleShareIcon(String circleShareIcon) {
        this.circleShareIcon = circleShareIcon;
    }

    public int getClassId() {
        return classId;
    }

    /**
     * userCount is declared further down with lessonRemaek and modifyTime; declaration order has
     * no effect, since every field holds its default before any setter runs.
     */
    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public String getDiff() {
        return diff;
    }

    public void setShareUrl(String shareUrl) {

        this.shareUrl = shareUrl;
    }

    public void setRegisteredFlag(String registeredFlag) {
        this.registeredFlag = registeredFlag;
    }

    public String getLessonDate() {
        return lessonDate;
    }

    public void setLessonRemaek(String lessonRemaek) {
        this.lessonRemaek = lessonRemaek;
    }

    public void setClassOperatorDetail(String classOperatorDetail) {
        this.classOperatorDetail = classOperatorDetail;
    }

    public void setLessonName(String lessonName) {
        this.lessonName = lessonName;
    }

    public void setLessonDate(String lessonDate) {
        this.lessonDate = lessonDate;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    /**
     * Turns a null or empty classVideo into the string "0", so callers always get a non-empty
     * value. For example, after setClassVideo("") this returns "0", and after setClassVideo("12")
     * it returns "12". Code that reads the public field directly skips this default and sees null
     * or "".
     */
    public String getClassVideo() {
        if (TextUtils.isEmpty(classVideo)) {
            return "0";
        }
        return classVideo;
    }

    public void setFriendsShareSubject(String friendsShareSubject) {
        this.friendsShareSubject = friendsShareSubject;
    }

    public void setFriendsShareIcon(String friendsShareIcon) {
        this.friendsShareIcon = friendsShareIcon;
    }

    /**
     * Has a setter but no getter, so it is read through the public field.
     */
    public int userCount;

    /**
     * The name is kept as spelled; setLessonRemaek is its only accessor besides direct field
     * access.
     */
    public String lessonRemaek;


    /**
     * Written by setModifyTime; there is no getter, so readers use the field.
     */
    public String modifyTime;


    /**
     * getAlbumContent and setAlbumContent pass the list reference itself. A list that is changed
     * after setAlbumContent, or one returned by the getter and then edited, changes this object
     * too. Java serialization of a LessonDetail succeeds only if the stored list is itself
     * serializable; the field may also be null.
     */
    public List<String> albumContent;

    public void setPostMasterId(int postMasterId) {
        this.postMasterId = postMasterId;
    }

    public void setLiveProvider(String liveProvider) {
        this.liveProvider = liveProvider;
    }

    /**
     * 課程id
     */
    public int albumParentId;

    /**
     * Set through setAlbumChildId; like albumParentId above, it has no getter.
     */
    public int albumChildId;

    /**
     * An int flag with a setter only; nothing in this class interprets its values.
     */
    public int deleteFlag;

    /**
     * Set by setCreateTime; the public field is its only read path.
     */
    public String createTime;

    /**
     * Storing null or an empty string here makes getClassVideo report "0" instead of the stored
     * value.
     */
    public void setClassVideo(String classVideo) {
        this.classVideo = classVideo;
    }

    public void setLiveWebcastid(String liveWebcastid) {
        this.liveWebcastid = liveWebcastid;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setPlayWebcastid(String playWebcastid) {
        this.playWebcastid = playWebcastid;
    }

    public String getCircleShareSubject() {
        return circleShareSubject;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setDiff(String diff) {
        this.diff = diff;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setAlbumParentId(int albumParentId) {
        this.albumParentId = albumParentId;
    }

    public void setClassSubject(String classSubject) {
        this.classSubject = classSubject;
    }

    public void setCircleShareSubject(String circleShareSubject) {
        this.circleShareSubject = circleShareSubject;
    }

    public void setClassOperator(String classOperator) {
        this.classOperator = classOperator;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setAlbumChildId(int albumChildId) {
        this.albumChildId = albumChildId;
    }

    public String getLiveWebcastid() {
        return liveWebcastid;
    }

    public String getClassSubject() {
        return classSubject;
    }

    /**
     * Returns the raw id with no default applied, unlike getClassVideo, so null means none was
     * stored.
     */
    public String getPlayWebcastid() {
        return playWebcastid;
    }

    public String getLiveProvider() {
        return liveProvider;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getLiveStatus() {
        return liveStatus;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getClassOperatorDetail() {
        return classOperatorDetail;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setDeleteFlag(int deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public String getRegisteredFlag() {
        return registeredFlag;
    }

    public int getPostReplyCount() {
        return postReplyCount;
    }

    public void setPostReplyCount(int postReplyCount) {
        this.postReplyCount = postReplyCount;
    }

    /**
     * Returns the stored list, not a copy, and returns null if none was set.
     */
    public List<String> getAlbumContent() {
        return albumContent;
    }

    public String getClassOperator() {
        return classOperator;
    }

    public String getLessonName() {
        return lessonName;
    }

    public int getPostSlaveCount() {
        return postSlaveCount;
    }

    public void setLiveStatus(String liveStatus) {
        this.liveStatus = liveStatus;
    }

    public void setPostSlaveCount(int postSlaveCount) {
        this.postSlaveCount = postSlaveCount;
    }

    public void setAlbumContent(List<String> albumContent) {
        this.albumContent = albumContent;
    }

}
