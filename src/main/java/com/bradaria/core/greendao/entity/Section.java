/*
 * Maps nested JSON into groups of labelled options through Gson SerializedName annotations, which
 * bind the keys datas, addressList, alifName and name to the fields here. Option.id has no
 * annotation and binds by its own field name.
 */
package com.bradaria.core.greendao.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Section {
    @SerializedName("datas")
    private List<Group> items;

    public List<Group> getItems() {
        return items;
    }

    public static class Group {
        @SerializedName("addressList")
        private List<Option> options;
        @SerializedName("alifName")
        private String name;

        public List<Option> getOptions() {
            return options;
        }

        public String getName() {
            return name;
        }

        public static class Option {
            private int id;
            @SerializedName("name")
            private String label;

            public int getId() {
                return id;
            }

            public String getLabel() {
                return label;
            }
        }
    }
}
