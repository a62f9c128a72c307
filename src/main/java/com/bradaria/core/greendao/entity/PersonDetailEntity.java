/*
 * Maps a user profile JSON object onto a PersonDetailEntity through its setters, with getters for
 * reading the values back. parse reads each key in its own try block and ignores failures, so a
 * missing or mistyped key leaves only that field at its default. Unlike the answer parsers, it has
 * no metadata fallback. parseStringList turns the two string arrays into lists, dropping empty
 * entries. parse never returns null.
 */
package com.bradaria.core.greendao.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonDetailEntity {


    private int userId;
    private String nickname;
    private String userName;
    private String email;
    private String city;
    private String signature;
    private String sex;
    private int gradeCode;
    private String gradeName;
    private String ascription;       //所属机构
    private String constellation;    //星座
    private String graduateAcademy; //毕业院系
    private String hobby;            //兴趣
    /**
     * Set from an int key and true only when that value is exactly 1.
     */
    private boolean showAcademy;     //是否展示毕业院系,接口中为int类型，1为true；
    /**
     * Kept as an int, copied as given from JSON.
     */
    private int isVip;
    private List<String> userMarks;
    private List<String> classNames;

    public void setGradeCode(int gradeCode) {
        this.gradeCode = gradeCode;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getEmail() {
        return email;
    }

    public int getGradeCode() {
        return gradeCode;
    }

    public String getGraduateAcademy() {
        return graduateAcademy;
    }

    public String getHobby() {
        return hobby;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getNickname() {
        return nickname;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isShowAcademy() {
        return showAcademy;
    }

    @Override
    public String toString() {
        return "PersonDetailEntity{" +
                "userId=" + userId +
                ", nickname='" + nickname + '\'' +
                ", userName='" + userName + '\'' +
                ", email='" + email + '\'' +
                ", city='" + city + '\'' +
                ", signature='" + signature + '\'' +
                ", sex='" + sex + '\'' +
                ", gradeCode=" + gradeCode +
                ", gradeName='" + gradeName + '\'' +
                ", ascription='" + ascription + '\'' +
                ", constellation='" + constellation + '\'' +
                ", graduateAcademy='" + graduateAcademy + '\'' +
                ", hobby='" + hobby + '\'' +
                ", isShowAcademy=" + showAcademy +
                ", isVip=" + isVip +
                ", userMarkList=" + userMarks +
                ", classNameList=" + classNames +
                '}';
    }


    public String getAscription() {
        return ascription;
    }

    public void setIsVip(int isVip){
        this.isVip = isVip;
    }
    public String getConstellation() {
        return constellation;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public void setGraduateAcademy(String graduateAcademy) {
        this.graduateAcademy = graduateAcademy;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSex() {
        return sex;
    }

    public String getSignature() {
        return signature;
    }

    public void setAscription(String ascription) {
        this.ascription = ascription;
    }

    public void setUserMarks(List<String> userMarks) {
        this.userMarks = userMarks;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public void setShowAcademy(boolean showAcademy) {
        this.showAcademy = showAcademy;
    }

    public List<String> getClassNames() {
        return classNames;
    }

    public void setClassNames(List<String> classNames) {
        this.classNames = classNames;
    }

    /**
     * A null or empty object returns a fresh entity with every field at its default, including
     * both lists left null, so callers always get a non-null result.
     */
    public static PersonDetailEntity parse(JSONObject obj) {
        PersonDetailEntity personDetailEntity = new PersonDetailEntity();
        if (obj == null || obj.length() == 0) {
            return personDetailEntity;
        }

        try {
            // The id comes from the "id" key and the user name from "username", not from keys
            // matching the field names.
            personDetailEntity.setUserId(obj.getInt("id"));
        } catch (JSONException ignored) {

        }


        try {
            personDetailEntity.setNickname(obj.getString("nickname"));
        } catch (JSONException ignored) {

        }


        try {
            personDetailEntity.setUserName(obj.getString("username"));
        } catch (JSONException ignored) {
        }


        try {
            personDetailEntity.setEmail(obj.getString("email"));
        } catch (JSONException ignored) {

        }

        try {
            personDetailEntity.setCity(obj.getString("city"));
        } catch (JSONException ignored) {

        }

        try {
            personDetailEntity.setSignature(obj.getString("signature"));
        } catch (JSONException ignored) {

        }
        try {
            personDetailEntity.setSex(obj.getString("sex"));
        } catch (JSONException ignored) {

        }
        try {
            personDetailEntity.setGradeCode(obj.getInt("gradeCode"));
        } catch (JSONException ignored) {

        }
        try {
            personDetailEntity.setGradeName(obj.getString("gradeName"));
        } catch (JSONException ignored) {

        }
        try {
            personDetailEntity.setAscription(obj.getString("ascription"));
        } catch (JSONException ignored) {

        }
        try{
            personDetailEntity.setConstellation(obj.getString("constellation"));
        }catch (JSONException ignored){}


        try {
            personDetailEntity.setGraduateAcademy(obj.getString("graduateAcademy"));
        } catch (JSONException ignored) {

        }

        try {
            personDetailEntity.setHobby(obj.getString("hobby"));
        } catch (JSONException ignored) {

        }

        try {
            // Example: "showAcademy": 1 sets true, while 0, 2 or a missing key leave it false.
            personDetailEntity.setShowAcademy(1 == obj.getInt("showAcademy"));
        } catch (JSONException ignored) {

        }

        try {
            personDetailEntity.setIsVip(obj.getInt("isVip"));
        } catch (JSONException ignored) {

        }
        // userMarkList uses getJSONArray, so when the key is missing the exception is printed and
        // userMarks stays null.
        try {
            personDetailEntity.setUserMarks(parseStringList(obj.getJSONArray("userMarkList")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // classNameList uses optJSONArray, which yields null for a missing key, and
        // parseStringList turns that null into an empty list. After any non-empty input,
        // classNames is therefore non-null.
        personDetailEntity.setClassNames(parseStringList(obj.optJSONArray("classNameList")));

        return personDetailEntity;
    }

    /**
     * Always returns a new list, which is empty for null or empty input.
     */
    private static List<String> parseStringList(JSONArray userMarkListJson) {
        List<String> userMarks = new ArrayList<>();
        if (userMarkListJson == null || userMarkListJson.length() == 0) {
            return userMarks;
        }

        for (int i = 0; i < userMarkListJson.length(); i++) {
            // optString converts each element to text, and entries that come out empty are
            // skipped, so ["a","","b"] gives [a, b].
            String userMark = userMarkListJson.optString(i);
            if (!TextUtils.isEmpty(userMark)) {
                userMarks.add(userMark);
            }
        }
        return userMarks;
    }
}
