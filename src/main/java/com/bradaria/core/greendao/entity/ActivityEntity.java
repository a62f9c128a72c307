/*
 * Plain data holder for one activity: thirteen private fields read through getters, with only the
 * join count and the capacity writable after the object exists. No method checks or relates the
 * values, so joinCount, capacity, maxCount and enrolled never constrain one another.
 */
package com.bradaria.core.greendao.entity;

public class ActivityEntity {

    private String location;
    private int sequence;
    private int maxCount;
    private int capacity;
    private String summary;
    private String title;
    private String startDate;
    private String endDate;
    /**
     * Backs both getJoinCount and setJoinCount despite the different spelling, so renaming it
     * means changing both methods.
     */
    private int join_count;
    private int enrolled;
    private String subtitle;
    private int status;
    private String imageUrl;

    public void setJoinCount(int joinCount) {
        join_count = joinCount;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public int getJoinCount() {
        return join_count;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public String getLocation() {
        return location;
    }

    public int getCapacity() {
        return capacity;
    }

    public int getStatus() {
        return status;
    }

    public int getEnrolled() {
        return enrolled;
    }

    public int getSequence() {
        return sequence;
    }

    public String getSummary() {
        return summary;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

}
