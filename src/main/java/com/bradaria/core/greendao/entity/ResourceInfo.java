/*
 * Plain mutable holder for a resource entry with a name, icon, level, detail link, title, sort
 * order and summary.
 */
package com.bradaria.core.greendao.entity;

public class ResourceInfo {
    /**
     * Has no setter, so it stays 0 unless assigned from outside this class.
     */
    private int id;
    private String name;
    private String iconUrl;
    /**
     * An int with no range check; setLevel keeps any value passed to it.
     */
    private int level;
    private String detailUrl;
    private String title;
    /**
     * Only stored and returned here; no method in this class sorts by it.
     */
    private int sortOrder;

    private String summary;

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setLevel(int _level) {
        level = _level;
    }

    public void setName(String _name) {
        name = _name;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getLevel() {
        return level;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public String getTitle() {
        return title;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public String getSummary() {
        return summary;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
