package com.bradaria.bbs.entity.teacher;

/**
 * One teaching experience: its period ("yyyy-MM" dates, an empty end meaning ongoing), title and
 * introduction.
 */
public class ExperienceEntity {
    private String startDate = "";
    private String endDate = "";
    private String title;
    private String introduction;

    public String getStartDate() {
        return startDate == null ? "" : startDate;
    }

    public String getEndDate() {
        return endDate == null ? "" : endDate;
    }

    public String getTitle() {
        return title;
    }

    public String getIntroduction() {
        return introduction;
    }
}
