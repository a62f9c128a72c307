/*
 * Holds one page of a paged result: page counters plus a list of ResultItem entries, each with its
 * own labels and tags. Every nested type is static and Serializable, so the whole tree can be
 * serialized together. Nearly all fields are read-only; only a ResultItem's flag and sortOrder
 * have setters.
 */
package com.bradaria.core.greendao.entity;

import java.io.Serializable;
import java.util.List;

public class PageResult2 implements Serializable {

    private List<ResultItem> resultList;
    /**
     * countPerPage and totalCount have no getters; only pageCount, pageIndex and the result list
     * can be read.
     */
    private int countPerPage, pageCount, pageIndex, totalCount;

    public int getPageCount() {
        return pageCount;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public List<ResultItem> getResultList() {
        return resultList;
    }

    public static class ResultItem implements Serializable {

        private int id;
        private String name;
        /**
         * labels and tags may be null, because nothing here creates either list.
         */
        private List<ItemLabel> labels;
        private List<ItemTag> tags;
        private int level;
        private String summary;
        /**
         * flag and sortOrder are the only ResultItem fields that can be changed after the item is
         * built.
         */
        private int count, flag, status, sortOrder;

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public void setSortOrder(int sortOrder) {
            this.sortOrder = sortOrder;
        }

        public String getSummary() {
            return summary;
        }

        public int getCount() {
            return count;
        }

        public int getFlag() {
            return flag;
        }

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public int getSortOrder() {
            return sortOrder;
        }

        public int getLevel() {
            return level;
        }

        public String getName() {
            return name;
        }

        public List<ItemLabel> getLabels() {
            return labels;
        }

        public List<ItemTag> getTags() {
            return tags;
        }

        /**
         * Each nested class implements Serializable because serializing a ResultItem writes its
         * tag and label lists as well, and a non-serializable element would make that write fail.
         */
        public static class ItemTag implements Serializable {

            private String label, color;
            private int weight;

            public String getColor() {
                return color;
            }

            public int getWeight() {
                return weight;
            }

            public String getLabel() {
                return label;
            }
        }

        public static class ItemLabel implements Serializable {

            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
