/*
 * Turns a JSON array of lesson objects into LessonDetail entities. parseList walks the array and
 * hands each element to parseClass. parseClass copies each known key into the matching setter,
 * each inside its own try, so a missing or mistyped key only leaves that field unset and prints a
 * trace. The resPostSlaveList array is reduced to its content strings by parseContent and stored
 * as the album content list. Only parseList lets a JSONException escape, and only when an array
 * element is not a JSON object.
 */
package com.bradaria.core.json;

import com.bradaria.core.greendao.entity.LessonDetail;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClassEntityParser {
    /**
     * Output keeps input order, one entry per element. The method fails on the first element that
     * isn't an object, so a caller gets either the full list or an exception, never a partial
     * list.
     */
    public static List<LessonDetail> parseList(JSONArray jsonClassList) throws JSONException {
        List<LessonDetail> classInfoList = new ArrayList<>();
        // A null or empty array yields a new, empty, mutable list rather than null, so callers can
        // iterate without checking.
        if(jsonClassList==null || jsonClassList.length()<1)return classInfoList;
        for ( int i=0; i<jsonClassList.length(); i++ ) {
            LessonDetail classInfo = parseClass(jsonClassList.getJSONObject(i));
            classInfoList.add(classInfo);
        }
        return classInfoList;
    }

    /**
     * Builds one lesson. A key that is missing or can't be read as the requested type is printed
     * and skipped, and the remaining keys are still read.
     */
    private static LessonDetail parseClass(JSONObject jsonClass) {
        if(jsonClass==null)return null;
        LessonDetail lesson = new LessonDetail();
        List<String> contents = new ArrayList<>();
        // Starts as an empty array so that when resPostSlaveList is absent the loop below runs
        // zero times and the lesson still receives an empty content list.
        JSONArray jsonContentList = new JSONArray();
        try {
            // For example, "classId":"abc" cannot be read as an int, so classId keeps its default
            // while classSubject and every later key are still read.
            lesson.setClassId(jsonClass.getInt("classId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            lesson.setClassSubject(jsonClass.getString("classSubject"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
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
        try {
            lesson.setClassVideo(jsonClass.getString("classVideo"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            lesson.setBeginTime(jsonClass.getString("beginTime"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            lesson.setEndTime(jsonClass.getString("endTime"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            lesson.setShareUrl(jsonClass.getString("shareUrl"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            lesson.setFriendsShareIcon(jsonClass.getString("friendsShareIcon"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            lesson.setFriendsShareSubject(jsonClass.getString("friendsShareSubject"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            lesson.setCircleShareIcon(jsonClass.getString("circleShareIcon"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            lesson.setCircleShareSubject(jsonClass.getString("circleShareSubject"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            lesson.setAlbumParentId(jsonClass.getInt("albumParentId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            lesson.setAlbumChildId(jsonClass.getInt("albumChildId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            lesson.setPostMasterId(jsonClass.getInt("postMasterId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            lesson.setCreateTime(jsonClass.getString("createTime"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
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
        try {
            lesson.setLiveProvider(jsonClass.getString("liveProvider"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            lesson.setLiveWebcastid(jsonClass.getString("liveWebcastid"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            lesson.setPlayWebcastid(jsonClass.getString("playWebcastid"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            lesson.setLiveStatus(jsonClass.getString("liveStatus"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            lesson.setRegisteredFlag(jsonClass.getString("registeredFlag"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            lesson.setLessonName(jsonClass.getString("lessonName"));
        } catch (JSONException e) {
            e.printStackTrace();
        } try {
            lesson.setImgUrl(jsonClass.getString("imgUrl"));
        } catch (JSONException e) {
            e.printStackTrace();
        } try {
            lesson.setLessonDate(jsonClass.getString("lessonDate"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            jsonContentList = jsonClass.getJSONArray("resPostSlaveList");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If any entry is not an object, the catch skips setAlbumContent entirely. The lesson
        // then gets no list at all rather than a partial one.
        try {
            for (int i = 0; i < jsonContentList.length(); i++) {
                // Looks the array up by key again rather than using jsonContentList. The loop only
                // runs when that same lookup succeeded above, so both refer to the same array. An
                // entry without a content key adds null, so [{"content":"a"},{}] gives ["a",
                // null].
                String content = parseContent(jsonClass.getJSONArray("resPostSlaveList").getJSONObject(i));
                contents.add(content);
            }
            lesson.setAlbumContent(contents);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            lesson.setDiff(jsonClass.getString("diff"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            lesson.setUserCount(jsonClass.getInt("userCount"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returned even if every key failed, so callers get a LessonDetail with all fields at
        // their defaults rather than null.
        return lesson;
    }

    /**
     * Returns null when the key is missing instead of throwing, which is why a missing content
     * string does not abort the album list the way a non-object entry does.
     */
    private static String parseContent(JSONObject jsonObject) {
        String content = null;
        try {
            content = jsonObject.getString("content");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return content;
    }
}
