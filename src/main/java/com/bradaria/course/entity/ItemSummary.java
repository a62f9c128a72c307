package com.bradaria.course.entity;

/**
 * Holds a read-only title, code and count, filled only from outside these methods; unset values
 * read null or 0.
 */
public class ItemSummary {

    private String title;
    private String code;
    private int count;

    public int getCount() {
        return count;
    }

    public String getTitle() {
        return title;
    }

    public String getCode() {
        return code;
    }
}
