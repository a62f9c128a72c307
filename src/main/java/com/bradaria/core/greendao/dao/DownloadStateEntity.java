/*
 * Plain holder for a download state: progress figures (progress, total, count, fileCount), display
 * text (title, label), position and flag values, and four optional numbers. version, lastUpdate,
 * rank and level are stored boxed and may be null, but their getters return primitives and
 * substitute 0 for null. The remaining fields are primitives that default to 0 or false after the
 * no-arg constructor.
 */
package com.bradaria.core.greendao.dao;

public class DownloadStateEntity {

    private Long id;
    private int progress;
    private int total;
    private int count;
    private String title;
    private int fileCount;
    private String label;
    private int index;
    /**
     * Kept as a plain int; this class gives its bits no meaning.
     */
    private int flags;
    /**
     * This and the three boxed fields below accept null through their setters and the constructor;
     * reading one back after setting null gives 0.
     */
    private Integer version;
    private Long lastUpdate;
    private Integer rank;
    private Integer level;
    private boolean enabled;

    public DownloadStateEntity() {
    }

    /**
     * Arguments map to fields in declaration order and are stored without defaults or checks.
     */
    public DownloadStateEntity(Long id, int progress, int total, int count,
            String title, int fileCount, String label, int index, int flags,
            Integer version, Long lastUpdate, Integer rank, Integer level,
            boolean enabled) {
        this.id = id;
        this.progress = progress;
        this.total = total;
        this.count = count;
        this.title = title;
        this.fileCount = fileCount;
        this.label = label;
        this.index = index;
        this.flags = flags;
        this.version = version;
        this.lastUpdate = lastUpdate;
        this.rank = rank;
        this.level = level;
        this.enabled = enabled;
    }


    public void setId(Long id) {
        this.id = id;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setFileCount(int fileCount) {
        this.fileCount = fileCount;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public Long getId() {
        return id;
    }

    public int getCount() {
        return count;
    }

    public int getFileCount() {
        return fileCount;
    }

    public String getTitle() {
        return title;
    }

    public int getTotal() {
        return total;
    }

    public int getFlags() {
        return flags;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Unboxes to long, and null becomes 0, so callers cannot tell an unset time from 0.
     */
    public long getLastUpdate() {
        return lastUpdate == null ? 0 : lastUpdate;
    }

    public String getLabel() {
        return label;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    /**
     * Follows the same null-to-0 rule as getVersion and getLevel.
     */
    public int getRank() {
        return rank == null ? 0 : rank;
    }

    public int getVersion() {
        return version == null ? 0 : version;
    }

    /**
     * Primitive flag, false until set.
     */
    public boolean isEnabled() {
        return enabled;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getIndex() {
        return index;
    }

    public int getLevel() {
        return level == null ? 0 : level;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLastUpdate(Long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
