/*
 * Carries the cover image, source name, engagement counts and a list of tag items for one piece of
 * content. Only the share count and source type have setters. Every other field can only be read
 * here and starts at 0 or null.
 */
package com.bradaria.core.greendao.entity;

import java.util.List;

public class ContentInfo {

    private String coverUrl, sourceName;
    private int likeCount, shareCount, sourceId, commentCount, sourceType, viewCount;
    /**
     * May be null because nothing in this class creates the list, so check it before iterating.
     */
    private List<ContentItem> tagList;

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public int getSourceId() {
        return sourceId;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getSourceType() {
        return sourceType;
    }

    public int getViewCount() {
        return viewCount;
    }

    public String getSourceName() {
        return sourceName;
    }

    public List<ContentItem> getTagList() {
        return tagList;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    /**
     * Static nested class, so an item can exist without a ContentInfo instance; it holds a
     * read-only id, name and url.
     */
    public static class ContentItem {

        private int itemId;
        private String name, url;

        public String getUrl() {
            return url;
        }

        public int getItemId() {
            return itemId;
        }

        public String getName() {
            return name;
        }
    }
}
