/*
 * Holds a user's profile, built from a JSON object by fromJson and kept Serializable. fromJson
 * takes the phone number from its loginMobile argument. It reads every other key in its own try
 * block, which prints a stack trace on failure, and it fills the class-name list through
 * parseStringList. toString masks the password, and getClassNameList never returns null.
 */
package com.bradaria.core.greendao.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.bradaria.core.utils.AppState;

@SuppressWarnings({"FieldCanBeLocal", "unused"})
public class UserInfo implements Serializable {
    // Changing this value makes previously serialized UserInfo instances fail to deserialize with
    // InvalidClassException.
    private static final long serialVersionUID = 0x1;

    private String phoneNumber;
    private String passWord;
    // userIMID is filled from the imUserId key and avatar from imageUrl, so these field names
    // differ from their JSON keys.
    private String userID, userIMID, nickName, userName;
    private String address;
    private String sex;
    private String birthday;
    private String avatar;
    private boolean isVip;
    private String signature;
    // Kept as the raw int from the key named by AppState.HAS_NICKNAME_LOG.
    private int hasNicknameLog;

    private List<String> classNameList;

    public UserInfo() {
    }

    public String getAddress() {
        return address;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getSex() {
        return sex;
    }

    public String getSignature() {
        return signature;
    }

    public String getUserID() {
        return userID;
    }

    public String getUserIMID() {
        return userIMID;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isVip() {
        return isVip;
    }

    @Override
    public String toString() {
        // Prints the password as **** when set and as null when absent, so the real value never
        // appears; classNameList is not printed.
        return "User{" +
                "phoneNumber='" + phoneNumber + '\'' +
                ", passWord='" + (passWord == null ? null : "****") + '\'' +
                ", isVip=" + isVip +
                ", userID='" + userID + '\'' +
                ", userIMID='" + userIMID + '\'' +
                ", nickName='" + nickName + '\'' +
                ", userName='" + userName + '\'' +
                ", address='" + address + '\'' +
                ", sex='" + sex + '\'' +
                ", birthday='" + birthday + '\'' +
                ", avatar='" + avatar + '\'' +
                ", signature='" + signature + '\'' +
                ", hasNicknameLog=" + hasNicknameLog +
                '}';
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public List<String> getClassNameList() {
        // Returns a fresh empty list when the field is null, so additions to that list are not
        // stored back into this object.
        return classNameList == null ? new ArrayList<String>(0) : classNameList;
    }

    public String getNickName() {
        return nickName;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setUserIMID(String userIMID) {
        this.userIMID = userIMID;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setHasNicknameLog(int hasNicknameLog) {
        this.hasNicknameLog = hasNicknameLog;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public void setClassNameList(List<String> classNameList) {
        this.classNameList = classNameList;
    }

    // user must be non-null, since every read calls a method on it. Each failed key prints a stack
    // trace and leaves its field null, 0 or false.
    public static UserInfo fromJson(JSONObject user, String loginMobile) {
        UserInfo info = new UserInfo();
        // The phone number comes from the argument, not the JSON, so it is set even when every key
        // is missing.
        info.setPhoneNumber(loginMobile);

        try {
            info.setUserID(user.getString("userId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            info.setUserIMID(user.getString("imUserId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            info.setPassWord(user.getString("password"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            info.setAddress(user.getString("address"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            info.setBirthday(user.getString("birthday"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            info.setNickName(user.getString("nickName"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            info.setUserName(user.getString("userName"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            info.setSex(user.getString("sex"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            info.setAvatar(user.getString("imageUrl"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            info.setSignature(user.getString("signature"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            info.setHasNicknameLog(user.getInt(AppState.HAS_NICKNAME_LOG));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // The VIP flag is true only for the value 1; any other number, or a missing key,
            // leaves it false.
            info.setVip(user.getInt(AppState.IS_VIP) == 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // optJSONArray returns null instead of throwing when the key is missing or not an array,
        // and parseStringList turns that null into an empty list. As a result, classNameList is
        // never null after fromJson.
        info.setClassNameList(UserInfo.parseStringList(user.optJSONArray("classNameList")));
        return info;
    }

    // Keeps only non-empty strings, in array order. For example, ["A", "", "B"] gives ["A", "B"],
    // and a null array gives a new empty list.
    public static List<String> parseStringList(JSONArray array) {
        List<String> names = new ArrayList<>();
        if (array == null) {
            return names;
        }

        for (int i = 0; i < array.length(); i++) {
            String s = array.optString(i);
            if (!TextUtils.isEmpty(s)) {
                names.add(s);
            }
        }
        return names;
    }
}
