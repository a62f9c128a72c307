/*
 * Read-only category holder with a code, a name and a list of items, each item carrying an id,
 * title and description. There are no setters, so the fields are filled from outside the class.
 */
package com.bradaria.course.entity;

import java.util.List;

/**
 * 类目实体
 *
 */
public class SectionEntity {

    private String code;

    private String name;

    private List<SectionItemEntity> items;

    public List<SectionItemEntity> getItems() {
        return items;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public static class SectionItemEntity {

        /**
         * Package-private fields with no setters, so direct assignment is possible only from code
         * in the same package.
         */
        int id;

        String title;

        String description;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

    }


}
