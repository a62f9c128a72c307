/*
 * Holds a topic's id, title, brief, discussion count and media links, built from JSON by fromJson
 * and fromJsonArray. Both methods always return a non-null result. Missing input becomes an empty
 * list or an entity with default fields, and missing keys are skipped silently.
 */
package com.bradaria.core.greendao.entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TopicListEntity {
    private int topicId;
    private String topicTitle;
    private String topicBrief;
    private int discussCount;
    /**
     * Kept as the raw string from the JSON; nothing here splits it into separate links.
     */
    private String mediaLinks;

    public int getDiscussCount() {
        return this.discussCount;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public int getTopicId() {
        return this.topicId;
    }

    public String getTopicTitle() {
        return this.topicTitle;
    }

    @Override
    public String toString() {
        return "TopicListEntity{topicId=" + this.topicId + ", topicTitle=\'" + this.topicTitle + '\'' + ", topicBrief=\'" + this.topicBrief + '\'' + ", discussCount=" + this.discussCount + ", mediaLinks=\'" + this.mediaLinks + '\'' + '}';
    }

    public void setDiscussCount(int discussCount) {
        this.discussCount = discussCount;
    }

    public void setTopicBrief(String topicBrief) {
        this.topicBrief = topicBrief;
    }

    public String getTopicBrief() {
        return this.topicBrief;
    }

    public void setMediaLinks(String mediaLinks) {
        this.mediaLinks = mediaLinks;
    }

    public String getMediaLinks() {
        return this.mediaLinks;
    }

    /**
     * Returns a new empty list for a null or empty array, so callers need no null check. Unlike
     * TeacherNotify.fromJsonArray, it never returns null.
     */
    public static List<TopicListEntity> fromJsonArray(JSONArray array) {
        List<TopicListEntity> list = new ArrayList<>();
        if (array == null || array.length() == 0) {
            return list;
        }

        for (int i = 0; i < array.length(); ++i) {
            try {
                JSONObject object = array.getJSONObject(i);
                // An element that is not an object throws here and is skipped, and the loop
                // continues with the next index. For example, [obj, "x", obj] gives two entities.
                list.add(fromJson(object));
            } catch (JSONException ignored) {
            }
        }

        return list;
    }

    /**
     * A null object yields a fresh entity with topicId 0, discussCount 0 and null strings, so
     * callers receive an instance even when data is missing.
     */
    public static TopicListEntity fromJson(JSONObject object) {
        TopicListEntity entity = new TopicListEntity();
        if (object == null) {
            return entity;
        } else {
            try {
                entity.setTopicId(object.getInt("topicId"));
            } catch (JSONException ignored) {
            }

            try {
                entity.setTopicTitle(object.getString("topicTitle"));
            } catch (JSONException ignored) {
            }

            try {
                entity.setTopicBrief(object.getString("topicBrief"));
            } catch (JSONException ignored) {
            }

            try {
                entity.setDiscussCount(object.getInt("discussCount"));
            } catch (JSONException ignored) {
            }

            try {
                entity.setMediaLinks(object.getString("mediaLinks"));
            } catch (JSONException ignored) {
            }

            return entity;
        }
    }
}
