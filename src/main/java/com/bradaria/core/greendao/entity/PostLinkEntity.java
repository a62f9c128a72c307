/*
 * Groups a post's int master id, subject, content and user id with a list of AlbumMaster items, as
 * a Java-serializable bean. Serializing it also writes the list and each AlbumMaster it holds, so
 * those must be serializable as well, or writing fails with NotSerializableException.
 */
package com.bradaria.core.greendao.entity;

import java.io.Serializable;
import java.util.List;

public class PostLinkEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private int postMasterId;
    private String postSubject;
    private String content;
    private int userId;
    /**
     * Starts null, unlike the list in GiftRankResponse, so getPostLinkList returns null until a
     * list is set.
     */
    private List<AlbumMaster> postLinkList;

    public PostLinkEntity() {
    }

    public PostLinkEntity(int postMasterId, String postSubject, String content, int userId, List<AlbumMaster> postLinkList) {
        this.postMasterId = postMasterId;
        this.postSubject = postSubject;
        this.content = content;
        this.userId = userId;
        // Keeps the caller's list by reference, so later changes to that list are visible through
        // this object.
        this.postLinkList = postLinkList;
    }

    public int getPostMasterId() {
        return postMasterId;
    }

    public void setPostMasterId(int postMasterId) {
        this.postMasterId = postMasterId;
    }

    public String getPostSubject() {
        return postSubject;
    }

    public void setPostSubject(String postSubject) {
        this.postSubject = postSubject;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public List<AlbumMaster> getPostLinkList() {
        return postLinkList;
    }

    public void setPostLinkList(List<AlbumMaster> postLinkList) {
        this.postLinkList = postLinkList;
    }


}
