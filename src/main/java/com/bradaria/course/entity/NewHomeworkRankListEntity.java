/*
 * One row of a homework ranking (rank number, user id and name, score and answer time), with a
 * parser that turns a JSON array into rows. parseList never returns null, and parseItem catches
 * its own JSON errors, so callers get one entry for each array slot.
 */
package com.bradaria.course.entity;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewHomeworkRankListEntity {
    private int num ;//排行
    private int userId;
    private String userName;
    /**
     * score is a float narrowed from the JSON double, so very precise scores lose digits.
     */
    private float score;
    private int answerTime;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getNum() {
        return num;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    @Override
    public String toString() {
        return "NewHomeworkRankListEntity{" +
                "num= " + num +
                ", userId=" + userId +
                ", userName='" + userName + '\'' +
                ", score=" + score +
                ", answerTime=" + answerTime +
                '}';
    }

    public void setScore(float score) {
        this.score = score;
    }


    public void setNum(int num) {
        this.num = num;
    }

    public float getScore() {
        return score;
    }


    public int getAnswerTime() {
        return answerTime;
    }

    public void setAnswerTime(int answerTime) {
        this.answerTime = answerTime;
    }


    @NonNull
    public static List<NewHomeworkRankListEntity> parseList(JSONArray jsonArray){
        List<NewHomeworkRankListEntity> homeworkRankListEntityList = new ArrayList<>();
        // A null array and an empty array both give a new empty list.
        if(jsonArray == null || jsonArray.length() == 0){return  homeworkRankListEntityList;}
        for ( int i = 0;i<jsonArray.length();i++){
            // A non-object slot makes optJSONObject return null, and parseItem turns that into a
            // blank row instead of skipping it.
            NewHomeworkRankListEntity newHomeworkRankListEntity = parseItem(jsonArray.optJSONObject(i));
            homeworkRankListEntityList.add(newHomeworkRankListEntity);

        }
        return homeworkRankListEntityList;
    }
    @NonNull
    private static NewHomeworkRankListEntity parseItem(JSONObject object){
        NewHomeworkRankListEntity item = new NewHomeworkRankListEntity();
        if (object == null){return item;}
        // The fields are set in order inside one try block. Once an exception is thrown, the
        // assignments after it are skipped, but the ones before it keep their parsed values.
        try {
            item.setNum(object.optInt("num"));
            item.setUserId(object.optInt("userId"));
            item.setUserName(object.optString("userName"));
            // Unlike the opt calls, getDouble throws when score is missing or not numeric. In that
            // case score and answerTime stay 0, while num, userId and userName are already filled.
            item.setScore((float) object.getDouble("score"));
            item.setAnswerTime(object.optInt("answerTime"));
        } catch (JSONException e) {
            // The error is only printed, and the partly filled row is still returned and added to
            // the list.
            e.printStackTrace();
        }
        return  item;

    }

}
