/*
 * Mutable record of string fields, boxed Integer, Long and Boolean fields, and the primitives
 * count and rank; it does no parsing or validation. Boxed fields start as null, so their getters
 * can return null, and unboxing one into an int, long or boolean throws NullPointerException,
 * whereas count and rank start at 0. imageUrl has a getter but no setter, and level and rank are
 * public fields with no accessors.
 */
package com.bradaria.core.greendao.entity;

public class ProfileEntity {
    private String owner;
    private String code;
    private String category;
    private String name;
    private String title;
    private String tagLine;
    private String summary;
    private String content;
    /**
     * Integer, not int: null means never set, so passing getScore() where an int is expected
     * throws while it is null; total and priority behave the same way.
     */
    private Integer score;
    private Integer total;
    /**
     * Has no setter, so this class's own methods never assign it, and getImageUrl returns null
     * unless the field is filled from outside them.
     */
    private String imageUrl;
    private String link;
    /**
     * isEnabled, isHidden and flag can each be TRUE, FALSE or null, and a null one throws when
     * used directly as an if condition.
     */
    private Boolean isEnabled;
    private Boolean isHidden;
    /**
     * No method here compares createdAt, updatedAt and expiresAt or checks their order, and
     * nothing fixes their unit.
     */
    private Long createdAt;
    private Long updatedAt;
    private Long expiresAt;
    private String state;
    private String region;

    private Integer priority;


    private String description;

    private String tag;

    private String subtitle;

    private Boolean flag;

    private String prefix;

    /**
     * Public and boxed, so it may be null and is read and written directly rather than through
     * accessors.
     */
    public Integer level;

    private String suffix;

    /**
     * Public primitive, so it reads 0 until assigned.
     */
    public int rank;

    /**
     * Primitive, unlike score and total, so getCount returns 0 rather than null when the count was
     * never set.
     */
    private int count;

    public Boolean getIsHidden() {
        return isHidden;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setCategory(String category) {
        this.category = category;
    }


    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public int getCount() {
        return count;
    }

    public String getCategory() {
        return category;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Boolean getIsEnabled() {
        return isEnabled;
    }

    public String getOwner() {
        return owner;
    }

    public Long getExpiresAt() {
        return expiresAt;
    }

    public Integer getScore() {
        return score;
    }

    public Integer getTotal() {
        return total;
    }

    public String getSuffix() {
        return suffix;
    }

    public String getContent() {
        return content;
    }

    public Long getCreatedAt() {
        return createdAt;
    }

    public String getTitle() {
        return title;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setIsHidden(Boolean isHidden) {
        this.isHidden = isHidden;
    }

    public String getDescription() {
        return description;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public String getLink() {
        return link;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setTagLine(String tagLine) {
        this.tagLine = tagLine;
    }

    public Long getUpdatedAt() {
        return updatedAt;
    }

    public String getTagLine() {
        return tagLine;
    }

    public String getState() {
        return state;
    }

    public Boolean getFlag() {
        return flag;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSummary() {
        return summary;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public String getRegion() {
        return region;
    }

    /**
     * The parameter is named enabled, so the bare name isEnabled here refers to the field.
     */
    public void setIsEnabled(Boolean enabled) {
        isEnabled = enabled;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    public void setUpdatedAt(Long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setExpiresAt(Long expiresAt) {
        this.expiresAt = expiresAt;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public void setFlag(Boolean flag) {
        this.flag = flag;
    }
}
