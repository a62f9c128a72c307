package com.bradaria.course.ui.transcript;

import android.util.SparseBooleanArray;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * State shared by the transcript screen and its pages, keyed by page position.
 */
public final class TranscriptConfig {

    /** Whether the page at a position has a score to show (and so can be shared). */
    public static final SparseBooleanArray checkedStates = new SparseBooleanArray();

    /** Whether the page at a position has been shown once. */
    public static final SparseBooleanArray selectedStates = new SparseBooleanArray();

    /** Score texts that mark an absence or a violation rather than a mark. */
    public static final Set<String> violationKeywords = new HashSet<>(Arrays.asList(
            "缺考", "违纪", "作弊", "违规", "取消成绩"));

    private TranscriptConfig() {
    }
}
