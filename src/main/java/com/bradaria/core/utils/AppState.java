/*
 * Holds string constants that screens share as preference keys, JSON keys and mode or source
 * values. It also holds four mutable static ints that one screen sets and another reads. These
 * ints are plain statics with no synchronization. They start at 0 whenever the process starts.
 */
package com.bradaria.core.utils;

/**
 * Shared names: preference keys, JSON keys and the values of the exercise modes and sources, plus
 * a few process-wide markers of where the user came from.
 */
public final class AppState {

    public static final String ID_KEY = "idKey";
    public static final String TYPE_KEY = "typeKey";
    public static final String SOURCE_FAVORITES = "sourceFavorites";
    public static final String FASTQUESTION = "fastquestion";
    /**
     * SUBJECT_ID and KEY_SUBJECT_ID have the same value, "subjectId", so both names address the
     * same entry.
     */
    public static final String SUBJECT_ID = "subjectId";
    public static final String SOURCE_MISTAKES = "sourceMistakes";
    public static final String SOURCE_EXERCISE = "sourceExercise";
    public static final String KEY_KNOWLEDGE_TREE_ID = "knowledgeTreeId";
    /**
     * The name stays lower-case as it stands, and its value is "userName".
     */
    public static final String userNameKey = "userName";
    public static final String STATUS_FAVORITED = "statusFavorited";
    public static final String QUIZMODE = "quizmode";
    public static final String PREF_KEY_STATUS = "prefKeyStatus";
    public static final String NODE_NAME = "nodeName";
    public static final String MODE_FAVORITE_REVIEW = "modeFavoriteReview";
    public static final String KEY_USER_ID = "userId";
    public static final String KEY_USER_EXTRA = "userExtra";
    public static final String KEY_USER_DETAIL = "userDetail";
    /**
     * Equal in value to SUBJECT_ID, so reads and writes through either name meet.
     */
    public static final String KEY_SUBJECT_ID = "subjectId";
    public static final String KEY_QUESTION_SOURCE = "questionSource";
    public static final String FAVORITE_TYPE = "favoriteType";
    public static final String CHAPTEREXERCISE = "chapterexercise";
    public static final String WRONGQUESTION = "wrongquestion";
    public static final String STATUS_REMOVE_CLOSE = "statusRemoveClose";
    public static final String SOURCE_DEFAULT = "sourceDefault";
    public static final String PREF_PAPER_ID = "prefPaperId";
    public static final String PREF_NAME = "prefName";
    public static final String POSITION_KEY = "positionKey";
    public static final String MODE_MOCK_EXAM = "modeMockExam";
    public static final String MODE_MISTAKE_REVIEW = "modeMistakeReview";
    public static final String MODE_EXAM = "modeExam";
    /**
     * The value is "title" with no prefix, unlike most keys here.
     */
    public static final String KEY_TITLE = "title";
    public static final String KEY_STUDY_MODE = "studyMode";
    public static final String KEY_MAJOR_ID = "majorId";
    public static final String KEY_FAVORITE_COUNT = "favoriteCount";
    public static final String KEY_EXERCISE_SOURCE = "exerciseSource";
    public static final String KEY_EXERCISE_MODE = "exerciseMode";
    public static final String KEY_COURSE_ID = "courseId";
    public static final String KEY_ANSWER_PROGRESS = "answerProgress";
    public static final String IS_VIP = "isVip";
    public static final String HAS_NICKNAME_LOG = "hasNicknameLog";
    public static final String FAVORITE_TYPE_EXERCISE = "favoriteTypeExercise";
    public static final String FAVORITE = "favorite";
    public static final String EXERCISENAME = "exercisename";
    public static final String DEFAULT_STUDY_MODE = "defaultStudyMode";
    public static final String CACHEPOS = "cachepos";

    /** Where the user page was opened from: 0 a floor avatar, 1 elsewhere. */
    public static int avatarSource;
    public static int userPageSource;
    /** Kind of the post list shown last (3: my collection). */
    public static int postListType;
    /** The home tab selected last. */
    public static int currentTab;

    /**
     * Not instantiable, since the class has only static members.
     */
    private AppState() {
    }
}
