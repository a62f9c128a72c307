/*
 * Data for one answer option of a question: built from JSON, passed between components as a
 * Parcelable, and copied with clone. selected and enabled are not read from JSON, so a parsed
 * option starts unselected and enabled. The parcel constructor reads the six fields in the same
 * order writeToParcel writes them, with the two booleans stored as single bytes; changing one side
 * without the other would shift every later field.
 */
package com.bradaria.course.exam;

import android.os.Parcel;
import android.os.Parcelable;

import com.bradaria.core.BaseEntity;
import com.bradaria.course.exam.question.QuestionItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExamOptionEntity implements QuestionItem, Parcelable, BaseEntity {
    public int sequence;
    public String optionTitle;
    public String optionContent;
    public int correct;
    public boolean selected;
    public boolean enabled = true;

    public ExamOptionEntity() {

    }

    /**
     * The read order must stay in step with writeToParcel.
     */
    protected ExamOptionEntity(Parcel in) {
        sequence = in.readInt();
        optionTitle = in.readString();
        optionContent = in.readString();
        correct = in.readInt();
        selected = in.readByte() != 0;
        enabled = in.readByte() != 0;

    }

    public static final Creator<ExamOptionEntity> CREATOR = new Creator<ExamOptionEntity>() {
        @Override
        public ExamOptionEntity createFromParcel(Parcel in) {
            return new ExamOptionEntity(in);
        }

        @Override
        public ExamOptionEntity[] newArray(int size) {
            return new ExamOptionEntity[size];
        }
    };

    /**
     * A null object gives an option with default values. Missing keys give 0 for the int fields
     * and an empty string for the text fields, because optInt and optString are used.
     */
    public static ExamOptionEntity fromJson(JSONObject jsonObject) {
        ExamOptionEntity option = new ExamOptionEntity();
        if (jsonObject != null) {
            option.sequence = jsonObject.optInt("sequence");
            option.optionTitle = jsonObject.optString("optionTitle");
            option.optionContent = jsonObject.optString("optionContent");
            option.correct = jsonObject.optInt("correct");
        }
        return option;
    }


    /**
     * An entry that is not an object comes back from optJSONObject as null and turns into a
     * default option, so the list always has one item per array entry.
     */
    public static List<ExamOptionEntity> listFromJson(JSONArray jsonArray) {
        List<ExamOptionEntity> list = new ArrayList<>();
        if (jsonArray != null) {
            int size = jsonArray.length();
            if (size >= 1) {
                for (int i = 0; i < size; i++) {
                    list.add(ExamOptionEntity.fromJson(jsonArray.optJSONObject(i)));
                }
            }
        }
        return list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(sequence);
        dest.writeString(optionTitle);
        dest.writeString(optionContent);
        dest.writeInt(correct);
        // Booleans go in as bytes 1 or 0, and the constructor treats any non-zero byte as true.
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeByte((byte) (enabled ? 1 : 0));
    }


    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return this.selected;
    }

    @Override
    public ExamOptionEntity clone() {
        ExamOptionEntity option = new ExamOptionEntity();
        option.sequence = this.sequence;
        option.correct = this.correct;
        option.optionTitle = this.optionTitle;
        option.selected = this.selected;
        option.optionContent = this.optionContent;
        option.enabled = this.enabled;
        return option;
    }
}
