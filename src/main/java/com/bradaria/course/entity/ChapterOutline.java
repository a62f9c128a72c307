/*
 * Holds a read-only three-level outline: a titled outline contains groups, and each group contains
 * items with an id, a name, a position and a count. No setter or constructor is declared, so
 * values can only reach the private fields from outside these methods. Each getter returns the
 * stored list itself, so a change to that list shows through every later call.
 */
package com.bradaria.course.entity;

import java.util.List;

public class ChapterOutline {

    private String title;
    private List<ChapterGroup> groups;

    public String getTitle() {
        return title;
    }

    public List<ChapterGroup> getGroups() {
        return groups;
    }

    public static class ChapterGroup {
        private int id;
        private List<SectionItem> items;

        public int getId() {
            return id;
        }

        public List<SectionItem> getItems() {
            return items;
        }

        public static class SectionItem {
            private int itemId;
            private String itemName;
            private int position;
            private int count;

            public int getPosition() {
                return position;
            }

            public int getCount() {
                return count;
            }

            public int getItemId() {
                return itemId;
            }

            public String getItemName() {
                return itemName;
            }
        }
    }
}
