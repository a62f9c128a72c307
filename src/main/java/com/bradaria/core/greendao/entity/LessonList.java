/*
 * Read-only holder for one page of lesson items: a page index, a total count and a list of
 * LessonItem. No constructor or setters are declared, so within this class the fields keep their
 * defaults (0 and null) unless they are assigned from outside it.
 */
package com.bradaria.core.greendao.entity;

import java.util.List;

public class LessonList {

    private int pageIndex;
    private int totalCount;
    private List<LessonItem> items;

    public int getTotalCount() {
        return totalCount;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    /**
     * Returns the list reference itself, which is null until assigned, so check it before
     * iterating.
     */
    public List<LessonItem> getItems() {
        return items;
    }

    /**
     * Static nested, so items can be created and held without a LessonList instance; like the
     * outer class, it only exposes getters, one for each of its fifteen fields.
     */
    public static class LessonItem {

        private int flag;
        private String content;
        private int rank;
        private String remark;
        private int type;
        private int seq;
        private String title;
        private int score;
        private String note;
        private int level;
        private String imageUrl;
        private int count;
        private int status;
        private String name;
        private int id;

        public String getContent() {
            return content;
        }

        public String getRemark() {
            return remark;
        }

        public int getType() {
            return type;
        }

        public int getSeq() {
            return seq;
        }

        public String getTitle() {
            return title;
        }

        public int getScore() {
            return score;
        }

        public String getNote() {
            return note;
        }

        public int getLevel() {
            return level;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public int getFlag() {
            return flag;
        }

        public int getRank() {
            return rank;
        }

        public int getCount() {
            return count;
        }

        public int getStatus() {
            return status;
        }

        public String getName() {
            return name;
        }

        public int getId() {
            return id;
        }
    }
}
