/*
 * A titled contact-list section for one chat target type. Its member lists are grouped under int
 * keys in a SparseArray, and every member must extend ImEntityBase.
 */
package com.bradaria.message.entity;

import android.util.SparseArray;

import com.bradaria.core.greendao.imentity.ImEntityBase;

import java.util.List;

public class GroupSection<T extends ImEntityBase> {

    private String title;
    private ChatTargetType type;
    /**
     * Starts empty, not null, but setMembers can replace it with null. getMembers returns this
     * same instance, so callers can add lists to it directly.
     */
    private SparseArray<List<T>> membersByType = new SparseArray<>();

    public void setType(ChatTargetType type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public ChatTargetType getType() {
        return type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public SparseArray<List<T>> getMembers() {
        return membersByType;
    }

    public void setMembers(SparseArray<List<T>> membersByType) {
        this.membersByType = membersByType;
    }
}
