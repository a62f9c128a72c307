/*
 * Builds lighter LessonDetail entities from a JSON array of lessons, with the same flow as
 * ClassEntityParser. parseList walks the array, and parseClass fills one entity key by key,
 * catching and printing each failure separately. Compared with ClassEntityParser, it reads no
 * friends or circle share icons and subjects, live status, registered flag, lesson date,
 * resPostSlaveList content, diff or user count. It additionally reads lessonRemark. Fields it does
 * not read stay at the entity's defaults, so code reading those fields from this parser's output
 * sees only defaults.
 */
package com.bradaria.core.json;

import com.bradaria.core.greendao.entity.LessonDetail;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClassSimpleParser {
    /**
     * Throws JSONException on the first element that isn't a JSON object, discarding the entries
     * parsed so far. A null or empty array returns an empty list.
     */
    public static List<LessonDetail> parseList(JSONArray jsonClassList) throws JSONException {
        List<LessonDetail> classInfoList = new ArrayList<LessonDetail>();
        if(jsonClassList==null || jsonClassList.length()<1)return classInfoList;
        for ( int i=0; i<jsonClassList.length(); i++ ) {
            LessonDetail classInfo = parseClass(jsonClassList.getJSONObject(i));
            classInfoList.add(classInfo);
        }
        return classInfoList;
    }

    /**
     * Each key is read independently. A missing classId, for example, leaves the id at its default
     * while the lesson name and other fields are still filled.
     */
    private static LessonDetail parseClass(JSONObject jsonClass) {
        if(jsonClass==null)return null;
        LessonDetail lesson = new LessonDetail();
        //课程Id
        try {
            lesson.setClassId(jsonClass.getInt("classId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 课程科目
        try {
            lesson.setClassSubject(jsonClass.getString("classSubject"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 课程运营商
        try {
            lesson.setClassOperator(jsonClass.getString("classOperator"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            lesson.setClassOperatorDetail(jsonClass.getString("classOperatorDetail"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 课程视频
        try {
            lesson.setClassVideo(jsonClass.getString("classVideo"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 课程开始时间
        try {
            lesson.setBeginTime(jsonClass.getString("beginTime"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 课程结束时间
        try {
            lesson.setEndTime(jsonClass.getString("endTime"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 课程分享Url
        try {
            lesson.setShareUrl(jsonClass.getString("shareUrl"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // Read as an int. A value that can't be read that way leaves this id at its default
            // without affecting albumChildId below.
            lesson.setAlbumParentId(jsonClass.getInt("albumParentId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            lesson.setAlbumChildId(jsonClass.getInt("albumChildId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 主题ID
        try {
            lesson.setPostMasterId(jsonClass.getInt("postMasterId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 课程创建时间
        try {
            lesson.setCreateTime(jsonClass.getString("createTime"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 课程修改时间
        try {
            lesson.setModifyTime(jsonClass.getString("modifyTime"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            lesson.setDeleteFlag(jsonClass.getInt("deleteFlag"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            lesson.setPostSlaveCount(jsonClass.getInt("postSlaveCount"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            lesson.setPostReplyCount(jsonClass.getInt("postReplyCount"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 直播平台商
        try {
            lesson.setLiveProvider(jsonClass.getString("liveProvider"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 直播webcastId
        try {
            lesson.setLiveWebcastid(jsonClass.getString("liveWebcastid"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 点播webcastId
        try {
            lesson.setPlayWebcastid(jsonClass.getString("playWebcastid"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 课程标题
        try {
            lesson.setLessonName(jsonClass.getString("lessonName"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            lesson.setImgUrl(jsonClass.getString("imgUrl"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 课程简介
        try {
            // Only this parser reads lessonRemark. Lessons built by ClassEntityParser leave this
            // field at its default.
            lesson.setLessonRemaek(jsonClass.getString("lessonRemark"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Never null for a non-null input, even when no key could be read.
        return lesson;
    }
}
