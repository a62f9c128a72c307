/*
 * Holds one mentioned user, an int id and a nick name, and converts it to and from JSON objects,
 * JSON arrays and Parcels. The list helpers skip null entries in both directions. A null nick name
 * is written to JSON as an empty string, so a round trip through toJsonArray and parseList turns
 * null into "".
 */
package com.bradaria.core.span.at;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A user mentioned ("@nickName") in a post or reply. In JSON: {"userId": .., "nickName": ..}.
 */
public class AtUserEntity implements Parcelable {

    public int userId;
    public String nickName;

    public AtUserEntity() {
    }

    public AtUserEntity(int userId, String nickName) {
        this.userId = userId;
        this.nickName = nickName;
    }

    /**
     * Reads the fields in the order writeToParcel writes them, the int first and then the string.
     * Changing one order without the other corrupts both fields.
     */
    protected AtUserEntity(Parcel in) {
        userId = in.readInt();
        nickName = in.readString();
    }

    public int getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    /** The text of the mention, "@" and the nick name. */
    public String getAtText() {
        // A null nick name gives just "@". AtUserSpans skips such users by checking the nick name
        // first.
        return "@" + (nickName == null ? "" : nickName);
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        // Both keys are non-null literals and neither value is a non-finite number, so put cannot
        // fail here and the exception is ignored.
        try {
            json.put("userId", userId);
            json.put("nickName", nickName == null ? "" : nickName);
        } catch (JSONException ignored) {
        }
        return json;
    }

    public static AtUserEntity fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        // optInt gives 0 for a missing or non-numeric userId.
        return new AtUserEntity(json.optInt("userId"), json.optString("nickName", ""));
    }

    /** The users of a JSON array; an empty list for null. */
    public static ArrayList<AtUserEntity> parseList(JSONArray array) {
        ArrayList<AtUserEntity> list = new ArrayList<>();
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            // optJSONObject returns null for an element that is not an object, and fromJson then
            // returns null, so that element is dropped; for example [{"userId":5}, "x"] gives a
            // list of one user.
            AtUserEntity user = fromJson(array.optJSONObject(i));
            if (user != null) {
                list.add(user);
            }
        }
        return list;
    }

    public static ArrayList<AtUserEntity> parseJsonArray(JSONArray array) {
        return parseList(array);
    }

    /** The users as a JSON array; an empty array for null. */
    public static JSONArray toJsonArray(List<AtUserEntity> users) {
        JSONArray array = new JSONArray();
        if (users != null) {
            for (AtUserEntity user : users) {
                if (user != null) {
                    array.put(user.toJson());
                }
            }
        }
        return array;
    }

    public static JSONArray toJSONArray(List<AtUserEntity> users) {
        return toJsonArray(users);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(userId);
        dest.writeString(nickName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AtUserEntity> CREATOR = new Creator<AtUserEntity>() {
        @Override
        public AtUserEntity createFromParcel(Parcel in) {
            return new AtUserEntity(in);
        }

        @Override
        public AtUserEntity[] newArray(int size) {
            return new AtUserEntity[size];
        }
    };
}
