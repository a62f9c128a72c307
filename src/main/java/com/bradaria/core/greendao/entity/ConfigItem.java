/*
 * Read-only holder for a configuration entry's code, label, description, icon URL and count. With
 * no setters here, the fields keep their defaults unless filled from outside this class.
 */
package com.bradaria.core.greendao.entity;

import com.bradaria.core.BaseEntity;

public class ConfigItem implements BaseEntity {
    private int code;
    private String label;
    private String description;
    private String iconUrl;
    private int count;

    public String getLabel() {
        return label;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getCode() {
        return code;
    }

    public int getCount() {
        return count;
    }

    public String getDescription() {
        return description;
    }
}
