package com.bradaria.bbs.entity.teacher;

import java.util.List;

/**
 * A teacher's profile as the teacher page shows it: the header (name, type, introduction, intro
 * video) and the personal-info tab (certificate, experiences, achievement, style). Read with Gson.
 */
public class TeacherInfo {
    private String teacherName;
    private String type;
    private String introduction;
    private String videoUrl;
    private String sunlandUserId;
    private String certificateNumber;
    private List<ExperienceEntity> experiences;
    private String teachingAchievement;
    private String teachingStyle;

    public String getTeacherName() {
        return teacherName;
    }

    public String getType() {
        return type;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getSunlandUserId() {
        return sunlandUserId;
    }

    public String getCertificateNumber() {
        return certificateNumber;
    }

    public List<ExperienceEntity> getExperiences() {
        return experiences;
    }

    public String getTeachingAchievement() {
        return teachingAchievement;
    }

    public String getTeachingStyle() {
        return teachingStyle;
    }
}
