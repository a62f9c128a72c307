/*
 * Represents a discussion topic that UI layouts can bind to and that can travel in a Parcel. Each
 * setter stores its value and then calls notifyPropertyChanged with the matching BR id, so bound
 * views refresh through the @Bindable getters. parseObject builds an instance from JSON with
 * defaults for absent keys, and parseList collects one for every object element of an array. The
 * two booleans travel in a Parcel as ints, 1 for true and 0 for false.
 */
package com.bradaria.core.greendao.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.bradaria.core.BR;

public class TopicEntity  extends BaseObservable  implements Parcelable {

    private int     topicId;
    private String  topicTitle;
    private String  topicBrief;
    private int     discussCount;
    private String  mediaLinks;

    /**
     * Both flags start false in the no-arg constructor, but parseObject gives them different
     * defaults when their keys are absent.
     */
    private boolean concerned;
    private boolean postedRead;

    public TopicEntity() {
    }

    @Bindable
    public int getDiscussCount() {
        return discussCount;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
        notifyPropertyChanged(BR.topicId);
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
        notifyPropertyChanged(BR.topicTitle);
    }

    @Bindable
    public int getTopicId() {
        return topicId;
    }

    @Bindable
    public String getTopicTitle() {
        return topicTitle;
    }

    @Bindable
    public boolean isConcerned() {
        return concerned;
    }

    @Bindable
    public boolean isPostedRead() {
        return postedRead;
    }

    @Override
    public String toString() {
        return "TopicEntity{" +
                "topicId=" + topicId +
                ", topicTitle='" + topicTitle + '\'' +
                ", topicBrief='" + topicBrief + '\'' +
                ", discussCount=" + discussCount +
                ", mediaLinks='" + mediaLinks + '\'' +
                ", isConcerned=" + concerned +
                ", isPostedRead=" + postedRead +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads
        dest.writeInt(getTopicId());
        dest.writeString(getTopicTitle());
        dest.writeString(getTopicBrief());
        dest.writeInt(getDiscussCount());
        dest.writeString(getMediaLinks());
        dest.writeInt(isConcerned() ? 1 : 0);
        dest.writeInt(isPostedRead() ? 1 : 0);
    }


    /**
     * Assigns fields directly, not through the setters, so no change notifications fire while
     * unparceling. Any value other than 1 read for a flag becomes false.
     */
    protected TopicEntity(Parcel in)
    {
        topicId         = in.readInt();
        topicTitle      = in.readString();
        topicBrief      = in.readString();
        discussCount    = in.readInt();
        mediaLinks      = in.readString();
        concerned       = in.readInt() == 1 ? true : false;
        postedRead      = in.readInt() == 1 ? true : false;
    }



    public static final Creator<TopicEntity> CREATOR = new Creator<TopicEntity>()
    {
        @Override
        public TopicEntity createFromParcel(Parcel in)
        {
            return new TopicEntity(in);
        }

        @Override
        public TopicEntity[] newArray(int size)
        {
            return new TopicEntity[size];
        }
    };

    public void setDiscussCount(int discussCount) {
        this.discussCount = discussCount;
        notifyPropertyChanged(BR.discussCount);
    }

    public void setTopicBrief(String topicBrief) {
        this.topicBrief = topicBrief;
        notifyPropertyChanged(BR.topicBrief);
    }

    @Bindable
    public String getTopicBrief() {
        return topicBrief;
    }

    public void setMediaLinks(String mediaLinks) {
        this.mediaLinks = mediaLinks;
        notifyPropertyChanged(BR.mediaLinks);
    }

    @Bindable
    public String getMediaLinks() {
        return mediaLinks;
    }

    public void setConcerned(boolean concerned) {
        this.concerned = concerned;
        notifyPropertyChanged(BR.concerned);
    }

    public void setPostedRead(boolean postedRead) {
        this.postedRead = postedRead;
        notifyPropertyChanged(BR.postedRead);
    }

    /**
     * Returns null only for null input. optInt and optString mean missing keys never throw:
     * numbers fall back to 0 and strings to empty text.
     */
    public static TopicEntity parseObject( JSONObject item )
    {
        if( item  == null )
        {
            return null;
        }

        TopicEntity topic = new TopicEntity();
        // The setters fire notifications here too, but the instance is freshly created and has no
        // registered callbacks yet.
        topic.setTopicId(item.optInt("topicId", 0));
        topic.setTopicTitle(item.optString("topicTitle", ""));
        topic.setTopicBrief(item.optString("topicBrief", ""));
        topic.setDiscussCount(item.optInt("discussCount", 0));
        topic.setMediaLinks(item.optString("mediaLinks", ""));

        topic.setConcerned(1 == item.optInt("isConcerned", 0));
        // isPostedRead defaults to 1, so a topic without that key counts as already read. A
        // missing isConcerned defaults to 0 and means not concerned.
        topic.setPostedRead(1 == item.optInt("isPostedRead", 1));
        return topic;
    }

    /**
     * Never returns null: a null or empty array gives an empty list. Elements that are not JSON
     * objects are skipped while the loop continues, so [obj, 7, obj] yields two topics.
     */
    public static ArrayList<TopicEntity> parseList( JSONArray items )
    {
            ArrayList<TopicEntity> resultList = new  ArrayList<>();
            if( items == null )
            {
                return resultList;
            }

            final int length = items.length();
            if(length < 1) {
                return  resultList;
            }

            for(int i = 0; i < length; i++) {
                try {
                    JSONObject jsonObject = items.getJSONObject(i);
                    TopicEntity topic = TopicEntity.parseObject(jsonObject);
                    if(null != topic) {
                        resultList.add(topic);
                    }
                }catch ( JSONException e) {
                }
            }
        return resultList;
    }
}
