/*
 * Wraps a list of items, each with an id, title, summary, link, ordering fields and a count; both
 * classes expose getters only, and nothing here writes their fields.
 */
package com.bradaria.core.greendao.entity;

import java.util.ArrayList;

public class ItemList {
    private ArrayList<Item> items;

    public ArrayList<Item> getItems() {
        return items;
    }

    /**
     * Item is an inner, non-static class, so each instance is tied to an enclosing ItemList and
     * cannot be created without one.
     */
    public class Item {
        private int id;
        private String title;
        private String summary;
        private int sortOrder;
        private int level;
        private String link;
        private int count;
        private int rank;

        public int getId() {
            return id;
        }

        public String getSummary() {
            return summary;
        }

        public int getRank() {
            return rank;
        }

        public int getLevel() {
            return level;
        }

        public String getLink() {
            return link;
        }

        public int getSortOrder() {
            return sortOrder;
        }

        public int getCount() {
            return count;
        }

        public String getTitle() {
            return title;
        }
    }
}
