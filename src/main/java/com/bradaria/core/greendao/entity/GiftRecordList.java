/*
 * Holds a list of gift records, each with an id, count, status, name and an owner object, exposed
 * only through getters.
 */
package com.bradaria.core.greendao.entity;

import java.util.List;

public class GiftRecordList {
    private List<GiftRecord> records;

    public List<GiftRecord> getRecords() {
        return records;
    }

    /**
     * The fields have no setters in this class, so they keep their defaults (0 or null) unless
     * filled from outside it. getOwner returns null until owner is set.
     */
    public static class GiftRecord {
        private int id;
        private int count;
        private int status;
        private String name;

        private GiftOwner owner;

        public int getId() {
            return id;
        }

        public GiftOwner getOwner() {
            return owner;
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

        public static class GiftOwner {
            public String getName() {
                throw new NullPointerException();
            }
        }
    }
}
