/*
 * Holds a flat set of integer counters, scores and durations plus one status text, all exposed
 * through getters only. No setter, constructor or parsing method is declared, so every field keeps
 * its default value (0, or null for statusText) unless it is filled from outside these methods.
 */
package com.bradaria.course.entity;

public class ExamStatistics {

    /**
     * Kept apart from minutesUsed; nothing here converts between the two or carries seconds over
     * into minutes.
     */
    private int secondsUsed;
    private int minutesUsed;
    private int paperCount;
    private int studentCount;
    private int errorCount;
    /**
     * The only non-numeric field; it reads null, not empty, when never filled.
     */
    private String statusText;
    private int blankCount;
    private int wrongCount;
    private int partialCount;
    private int levelFlag;
    private int levelCode;
    private int correctCount;
    private int chapterCount;
    private int trialCount;
    private int retryCount;
    private int hintCount;
    private int pageCount;
    /**
     * No method checks that the correct, wrong, blank and partial counts add up to this total.
     */
    private int totalQuestions;
    private int noteCount;
    private int optionCount;
    private int rankLevel;
    private int sectionCount;
    private int reviewCount;
    private int scoreLevel;
    /**
     * Like secondsUsed and minutesUsed, this pair is stored as two independent numbers with no
     * normalisation between them.
     */
    private int durationMinutes;
    private int durationSeconds;
    /**
     * Scores here are whole numbers, unlike the double scores in ExamResultEntity and
     * ExamRankListEntity, so fractional values cannot be held.
     */
    private int firstScore;
    private int lastScore;

    public int getDurationSeconds() {
        return durationSeconds;
    }

    public int getDurationMinutes() {
        return durationMinutes;
    }

    public int getCorrectCount() {
        return correctCount;
    }

    public int getWrongCount() {
        return wrongCount;
    }

    public int getBlankCount() {
        return blankCount;
    }

    public int getPartialCount() {
        return partialCount;
    }

    public int getScoreLevel() {
        return scoreLevel;
    }

    public int getRankLevel() {
        return rankLevel;
    }

    public int getTotalQuestions() {
        return totalQuestions;
    }

    public int getStudentCount() {
        return studentCount;
    }

    public int getPaperCount() {
        return paperCount;
    }

    public int getChapterCount() {
        return chapterCount;
    }

    public int getReviewCount() {
        return reviewCount;
    }

    public int getMinutesUsed() {
        return minutesUsed;
    }

    public int getSecondsUsed() {
        return secondsUsed;
    }

    public int getOptionCount() {
        return optionCount;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getSectionCount() {
        return sectionCount;
    }

    public int getErrorCount() {
        return errorCount;
    }

    public String getStatusText() {
        return statusText;
    }

    public int getLevelFlag() {
        return levelFlag;
    }

    public int getLevelCode() {
        return levelCode;
    }

    public int getNoteCount() {
        return noteCount;
    }

    public int getLastScore() {
        return lastScore;
    }

    public int getFirstScore() {
        return firstScore;
    }

    public int getHintCount() {
        return hintCount;
    }

    public int getTrialCount() {
        return trialCount;
    }

    public int getRetryCount() {
        return retryCount;
    }
}
