/*
 * Holds one forum subject's id, image URL, name, post count and participant count as an observable
 * data-binding model that can also be passed between Android components as a Parcelable. Instances
 * are built from JSON through fromJson or listFromJson, which push every field through its setter
 * so bound views are notified, or are rebuilt from a Parcel through CREATOR. getChatNumText turns
 * the two counts into a display string from a string resource.
 */
package com.bradaria.bbs.entity;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.bradaria.bbs.BR;
import com.bradaria.bbs.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BBSSubjectEntity extends BaseObservable implements Parcelable {
    private int subjectId;
    private String subjectImageUrl;
    private String subjectName;
    private int postNum;
    private int participantNum;

    public BBSSubjectEntity() {
    }

    @Bindable
    public int getSubjectId() {
        return subjectId;
    }

    @Bindable
    public String getSubjectImageUrl() {
        return subjectImageUrl;
    }

    /**
     * Each setter stores its value and then calls notifyPropertyChanged with the matching BR id so
     * bound views refresh. The Parcel constructor writes fields directly and sends no
     * notifications.
     */
    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
        notifyPropertyChanged(BR.subjectId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.subjectId);
        dest.writeString(this.subjectImageUrl);
        dest.writeString(this.subjectName);
        dest.writeInt(this.postNum);
        dest.writeInt(this.participantNum);
    }

    protected BBSSubjectEntity(Parcel in) {
        this.subjectId = in.readInt();
        this.subjectImageUrl = in.readString();
        this.subjectName = in.readString();
        this.postNum = in.readInt();
        this.participantNum = in.readInt();
    }

    public void setSubjectImageUrl(String subjectImageUrl) {
        this.subjectImageUrl = subjectImageUrl;
        notifyPropertyChanged(BR.subjectImageUrl);
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
        notifyPropertyChanged(BR.subjectName);
    }

    @Bindable
    public String getSubjectName() {
        return subjectName;
    }

    public void setParticipantNum(int participantNum) {
        this.participantNum = participantNum;
        notifyPropertyChanged(BR.participantNum);
    }

    public void setPostNum(int postNum) {
        this.postNum = postNum;
        notifyPropertyChanged(BR.postNum);
    }

    /**
     * Returns an empty string for a null entity. Otherwise postNum fills the resource's first
     * format argument and participantNum the second.
     */
    public static String getChatNumText(Context context, BBSSubjectEntity entity) {
        if (entity == null) {
            return "";
        }
        return context.getString(R.string.homebbs_subject_chatnum, entity.postNum, entity.participantNum);
    }

    /**
     * A null object returns null. Missing keys do not fail: optInt yields 0 and optString yields
     * an empty string, so a partial object still produces an entity.
     */
    public static BBSSubjectEntity fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        BBSSubjectEntity item = new BBSSubjectEntity();
        item.setSubjectId(jsonObject.optInt("subjectId"));
        item.setSubjectImageUrl(jsonObject.optString("subjectImageUrl"));

        item.setSubjectName(jsonObject.optString("subjectName"));
        item.setPostNum(jsonObject.optInt("postNum"));

        item.setParticipantNum(jsonObject.optInt("participantNum"));

        return item;
    }

    /**
     * Returns null, not an empty list, for a null or empty array. Elements that are not JSON
     * objects are skipped, because optJSONObject gives null and fromJson passes it back; for
     * example, an array of one object and the number 5 gives a one-element list.
     */
    public static List<BBSSubjectEntity> listFromJson(JSONArray array) {
        if (array == null || array.length() < 1) {
            return null;
        }
        List<BBSSubjectEntity> list = new ArrayList<>();
        int len = array.length();
        for (int i = 0; i < len; i++) {
            BBSSubjectEntity item = fromJson(array.optJSONObject(i));
            if (item != null) {
                list.add(item);
            }
        }
        return list;
    }

    public static final Creator<BBSSubjectEntity> CREATOR = new Creator<BBSSubjectEntity>() {
        @Override
        public BBSSubjectEntity createFromParcel(Parcel source) {
            return new BBSSubjectEntity(source);
        }

        @Override
        public BBSSubjectEntity[] newArray(int size) {
            return new BBSSubjectEntity[size];
        }
    };
}
