/*
 * Builds an album detail from an AlbumRecord by passing record getters to setters in a fixed
 * pairing, such as getCreateTime to setCover, getRelId to setHits and getPraiseCount to setFlag.
 * The sort index, total and description come from the constructor's own arguments.
 */
package com.bradaria.core.greendao.entity;

import com.bradaria.core.span.at.AtUserEntity;

import java.util.List;

public final class AlbumDetail {

    /**
     * record must be non-null: its getters are called directly, so a null record throws
     * NullPointerException at the first one, getAlbumParentName, right after setType.
     */
    public AlbumDetail(AlbumRecord record, int type, int sort, int total, String content) {
        setType(type);
        setTitle(record.getAlbumParentName());
        setSubtitle(record.getRelContent());
        setCover(record.getCreateTime());
        setHits(record.getRelId());
        setLevel(record.getRelStyleType());
        setRemark(record.getRelTitle());
        setMasters(record.getPostLinkList());
        setStatus(record.getIsPraise());
        setFlag(record.getPraiseCount());
        setCount(record.getReplyCount());
        setSummary(record.getRichText());
        setAtUsers(record.getUserInfoList());
        setSortIndex(sort);
        setTotal(total);
        setDescription(content);
    }

    public void setTitle(String title) {}
    public void setSubtitle(String subTitle) {}
    public void setCover(String image) {}
    public void setStatus(int status) {}
    public void setRemark(String remark) {}
    public void setSortIndex(int sort) {}
    public void setTotal(int total) {}
    public void setMasters(List<AlbumMaster> masterList) {}
    public void setType(int type) {}
    public void setHits(int hits) {}
    public void setLevel(int level) {}
    public void setSummary(String summary) {}
    public void setDescription(String content) {}
    public void setFlag(int value) {}
    public void setCount(int value) {}
    public void setAtUsers(List<AtUserEntity> list) {}

}
