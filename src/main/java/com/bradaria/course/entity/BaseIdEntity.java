/*
 * Abstract base whose identity is the integer id alone: two instances of the same concrete class
 * with equal ids are equal and hash alike, and each subclass supplies its own sort index.
 */
package com.bradaria.course.entity;

import com.bradaria.core.BaseEntity;

/**
 * 主键ID的实体基类
 *
 */
public abstract class BaseIdEntity implements BaseEntity {

    private int id;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means an instance never equals one of a sibling subclass, even
        // when the ids match.
        if (o == null || getClass() != o.getClass()) return false;
        BaseIdEntity that = (BaseIdEntity) o;
        return id == that.id;
    }

    @Override
    public int hashCode() {
        // Returning the id keeps hashCode consistent with equals, since equal objects share an id.
        return id;
    }

    public abstract int getSortIndex();
}
