package com.bradaria.course.entity;

/**
 * Holds a read-only summary of a name, title and status plus two fractional numbers, score and
 * rate. No setters or constructor exist, so unset values read as null or 0.0.
 */
public class ExamSummary {

    private String name;
    private double score;
    private String title;
    private double rate;
    private String status;

    public double getRate() {
        return rate;
    }

    public String getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public double getScore() {
        return score;
    }

    public String getTitle() {
        return title;
    }
}
