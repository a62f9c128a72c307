/*
 * Flattens a grouped JSON response into a flat list of paper items for data binding. Each outer
 * element carries a sendDate value and a paperList, and every paper in that list becomes one item
 * that repeats the sendDate in its tag. Items extend BaseObservable: each setter stores its value
 * and then calls notifyPropertyChanged with the matching BindingVariables id so bound views
 * refresh, and the getters are @Bindable for the same purpose.
 */
package com.bradaria.course.entity;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.bradaria.course.BindingVariables;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GroupWorkItemEntity extends BaseObservable {
    /**
     * Copied from the enclosing element's sendDate, so all items parsed from one group share the
     * same tag.
     */
    private String tag;//分组
    private String paperCode;
    private String paperName;
    private String type;
    private int roundId;
    private int groupId;
    /**
     * Stored as the raw int from JSON. optInt gives 0 when the key is missing, so 0 also stands
     * for absent data.
     */
    private int hasDone;
    private int recordId;

    @Bindable
    public String getPaperName() {
        return paperName;
    }

    @Bindable
    public int getRecordId() {
        return recordId;
    }

    @Bindable
    public int getRoundId() {
        return roundId;
    }

    @Bindable
    public String getTag() {
        return tag;
    }

    @Override
    public String toString() {
        return "GroupWorkItemEntity{" +
                "tag='" + tag + '\'' +
                ", paperCode='" + paperCode + '\'' +
                ", paperName='" + paperName + '\'' +
                ", type='" + type + '\'' +
                ", roundId=" + roundId +
                ", groupId=" + groupId +
                ", hasDone=" + hasDone +
                ", recordId=" + recordId +
                '}';
    }

    /**
     * Each setter writes the field before notifying, so a binding that re-reads the getter on the
     * notification sees the new value.
     */
    public void setType(String type) {
        this.type = type;
        notifyPropertyChanged(BindingVariables.type);
    }

    @Bindable
    public int getGroupId() {
        return groupId;
    }

    @Bindable
    public int getHasDone() {
        return hasDone;
    }

    @Bindable
    public String getPaperCode() {
        return paperCode;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
        notifyPropertyChanged(BindingVariables.groupId);
    }

    public void setHasDone(int hasDone) {
        this.hasDone = hasDone;
        notifyPropertyChanged(BindingVariables.hasDone);
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
        notifyPropertyChanged(BindingVariables.recordId);
    }

    public void setRoundId(int roundId) {
        this.roundId = roundId;
        notifyPropertyChanged(BindingVariables.roundId);
    }

    public void setTag(String tag) {
        this.tag = tag;
        notifyPropertyChanged(BindingVariables.tag);
    }

    public void setPaperCode(String paperCode) {
        this.paperCode = paperCode;
        notifyPropertyChanged(BindingVariables.paperCode);
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
        notifyPropertyChanged(BindingVariables.paperName);
    }

    /**
     * Returns an empty list, never null. Outer elements that are not objects, or whose paperList
     * is missing or empty, add nothing. For example, [{sendDate:"A", paperList:[p1,p2]},
     * {sendDate:"B", paperList:[]}] gives two items, both tagged "A". A missing sendDate gives
     * optString's empty string as the tag.
     */
    public static List<GroupWorkItemEntity> parseList(JSONArray array) {
        List<GroupWorkItemEntity> datas = new ArrayList<>();
        if (array == null || array.length() == 0) return datas;
        for (int i = 0; i < array.length(); i++) {
            JSONObject jsonObject = array.optJSONObject(i);
            if (jsonObject == null) continue;
            String tag = jsonObject.optString("sendDate");
            JSONArray paperArray = jsonObject.optJSONArray("paperList");
            if (paperArray == null || paperArray.length() == 0) continue;
            // A paper slot that is not an object still adds an item. parseItem returns a blank
            // item with every field at its default, including a null tag.
            for (int j = 0; j < paperArray.length(); j++) {
                JSONObject paperObject = paperArray.optJSONObject(j);
                GroupWorkItemEntity item = parseItem(tag, paperObject);
                datas.add(item);
            }
        }
        return datas;
    }

    /**
     * Fills the item through its setters, so each assignment also raises a property-change
     * notification. With a null object it returns the new item untouched.
     */
    private static GroupWorkItemEntity parseItem(String tag, JSONObject object) {
        GroupWorkItemEntity item = new GroupWorkItemEntity();
        if (object == null) return item;
        item.setTag(tag);
        // optString and optInt fall back to an empty string and 0 for missing keys, so none of the
        // string fields set here is left null.
        item.setPaperCode(object.optString("paperCode"));
        item.setPaperName(object.optString("paperName"));
        item.setType(object.optString("type"));
        item.setRoundId(object.optInt("roundId"));
        item.setGroupId(object.optInt("groupId"));
        item.setHasDone(object.optInt("hasDone"));
        item.setRecordId(object.optInt("recordId"));
        return item;
    }
}
