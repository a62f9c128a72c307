package com.bradaria.core;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bradaria.core.greendao.imentity.ConsultSessionEntity;
import com.bradaria.core.greendao.imentity.SessionEntity;

import java.util.ArrayList;

/**
 * Opens the screens of the other modules by their router paths, so a module can start another
 * one's screen without depending on its classes.
 */
public final class Navigator {

    static final String PATH_WEB = "/app/SunlandWebActivity";
    static final String PATH_SIGN_CARD = "/app/signcardactivity";
    static final String PATH_USER = "/bbs/user";
    static final String PATH_MEDAL = "/bbs/medal";
    static final String PATH_SCHEDULE = "/course/newscheduleactivity";
    static final String PATH_HOMEWORK = "/course/NewHomeworkActivity";
    static final String PATH_QUESTION_LIBRARY = "/course/questionlibrary";
    static final String PATH_STUDY_PROGRESS = "/course/studyprogress";
    static final String PATH_TRANSCRIPT = "/course/TranscriptActivity";
    static final String PATH_STUDY_REPORT = "/course/NewStudyReportActivity";
    static final String PATH_LESSON_PLAYER = "/course/NewVideoOnliveActivity";
    static final String PATH_COURSE_VIDEO = "/course/FreeLearnVideoActivity";
    static final String PATH_JOB_COURSE = "/course/jobcourse";
    static final String PATH_SCHOOL_LIST = "/course/schoollist";
    static final String PATH_CONSULT_CHAT = "/message/SkynetChatActivityrv";
    static final String PATH_CONSULT_LIST = "/message/ConsultSessionListActivity";
    static final String PATH_TEACHER_CONSULT_CHAT = "/message/ConsultChatActivityrv";
    static final String PATH_GROUP_CHAT = "/message/GroupChatActivityrv";
    static final String PATH_SINGLE_CHAT = "/message/SingleChatActivity";

    private Navigator() {
    }

    static Postcard go(String path) {
        return ARouter.getInstance().build(path);
    }

    // ---- question library and exercises ----

    public static void openQuestionLibrary() {
        go(PATH_QUESTION_LIBRARY).navigation();
    }

    public static void openQuestionBank() {
        openQuestionLibrary();
    }

    public static void toQuestionBank() {
        openQuestionLibrary();
    }

    public static void openTestLib() {
        openQuestionLibrary();
    }

    public static void openTiku() {
        openQuestionLibrary();
    }

    /**
     * The exercise the server puts together from the user's weak points.
     */
    public static void openIntelligentExercise() {
        go(PATH_HOMEWORK)
                .withInt("recordId", -1)
                .withInt("from", 1)
                .withString("questionStatus", "INTELLIGENT_EXERCISE")
                .withInt("tokenSourcePage", 1)
                .navigation();
    }

    public static void openIntelligentPractice() {
        openIntelligentExercise();
    }

    public static void openAutoAdaptExercise(int practiceId) {
        go(PATH_HOMEWORK)
                .withInt("recordId", practiceId)
                .withInt("from", 1)
                .withString("questionStatus", "AUTO_ADAPT_EXERCISE")
                .navigation();
    }

    /**
     * The analysis of one answered question of a record.
     */
    public static void showQuestionAnalysis(int recordId, int questionId, int from) {
        go(PATH_HOMEWORK)
                .withInt("recordId", recordId)
                .withInt("questionId", questionId)
                .withInt("from", from)
                .withString("questionStatus", "QUESTION_ANALYSIS")
                .navigation();
    }

    /**
     * The exercise of a knowledge point (questionStatus tells which, e.g. "CHAPTER_EXERCISE").
     */
    public static void openExercise(int knowledgeNodeId, int recordId, String questionStatus) {
        go(PATH_HOMEWORK)
                .withInt("lastLevelNodeId", knowledgeNodeId)
                .withInt("recordId", recordId)
                .withInt("from", 1)
                .withString("questionStatus", questionStatus)
                .navigation();
    }

    /**
     * The result of a knowledge point whose questions are all done.
     */
    public static void openFinishedExercise(int lastLevelNodeId, String questionStatus) {
        go("/course/NewExamResultActivity")
                .withInt("lastNodeId", lastLevelNodeId)
                .withString("questionStatus", questionStatus)
                .navigation();
    }

    /**
     * The intro page of a group homework paper.
     */
    public static void openGroupWork(Context context, int roundId, String paperCode, String paperName, int groupId,
                                     boolean fromGroup, boolean isExamModel, int flag) {
        go("/course/GroupWorkGuideActivity")
                .withInt("roundId", roundId)
                .withString("paperCode", paperCode)
                .withString("paperName", paperName)
                .withInt("groupId", groupId)
                .withBoolean("fromGroup", fromGroup)
                .withBoolean("isExamModel", isExamModel)
                .withInt("flag", flag)
                .navigation(context);
    }

    /**
     * The result of a group homework paper already handed in.
     */
    public static void openExerciseRecord(int paperCode, int roundId, int groupId, int recordId) {
        go("/course/NewHomeWorkResultActivity")
                .withString("questionStatus", "QUESTION_GROUP_HOMEWORK")
                .withString("paperCode", String.valueOf(paperCode))
                .withInt("recordId", recordId)
                .navigation();
    }

    /**
     * Group homework in the answering screen; isExamModel picks exam mode over practice mode.
     */
    public static void startGroupWorkPractice(Context context, int roundId, String paperCode, String paperName,
                                              int groupId, boolean isExamModelAndAnalysis, boolean isExamModel,
                                              int resetFlag) {
        go("/course/ExamWorkActivity")
                .withString("questionStatus", "QUESTION_GROUP_HOMEWORK")
                .withInt("roundId", roundId)
                .withInt("paperCode", parsePaperCode(paperCode))
                .withString("paperName", paperName)
                .withInt("groupId", groupId)
                .withBoolean("isExamModelAndAnalysis", isExamModelAndAnalysis)
                .withBoolean("isExamModel", isExamModel)
                .withInt("resetFlag", resetFlag)
                .navigation(context);
    }

    /**
     * The homework of one teaching unit in the answering screen.
     */
    public static void startSingleWorkPractice(Context context, String paperCode, int teachUnitId, int resetFlag,
                                               boolean isExamModelAndAnalysis, boolean isExamModel) {
        go("/course/ExamWorkActivity")
                .withString("questionStatus", "QUESTION_EXAM_HOMEWORK")
                .withInt("paperCode", parsePaperCode(paperCode))
                .withInt("teachUnitId", teachUnitId)
                .withInt("resetFlag", resetFlag)
                .withBoolean("isExamModelAndAnalysis", isExamModelAndAnalysis)
                .withBoolean("isExamModel", isExamModel)
                .navigation(context);
    }

    /**
     * The answering screen reads the paper code as a number; a missing or non-numeric code gives -1.
     */
    public static int parsePaperCode(String paperCode) {
        try {
            return Integer.parseInt(paperCode);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * The homework of a lesson; paperCode names the paper.
     */
    public static void openHomework(Context context, String paperCode, int teachUnitId, int recordId,
                                    boolean fromLesson, boolean finished) {
        go(PATH_HOMEWORK)
                .withString("paperCode", paperCode)
                .withInt("teachUnitId", teachUnitId)
                .withInt("recordId", recordId)
                .withInt("from", finished ? 2 : 1)
                .withString("questionStatus", finished ? "QUESTION_EXAM_RESULT" : "QUESTION_EXAM_HOMEWORK")
                .withBoolean("fromLesson", fromLesson)
                .navigation(context);
    }

    public static void openLessonDetail(Context context, String paperCode, int teachUnitId, int recordId,
                                        boolean fromLesson, boolean finished) {
        openHomework(context, paperCode, teachUnitId, recordId, fromLesson, finished);
    }

    // ---- timetable and progress ----

    public static void openCalendar() {
        go(PATH_SCHEDULE).navigation();
    }

    public static void openClassSchedule() {
        openCalendar();
    }

    public static void openTimetable() {
        openCalendar();
    }

    // ---- scores ----

    /**
     * The score screen closes when it opens a ticket; leaving the ticket opens it again.
     */
    public static void onPageBack() {
        go(PATH_TRANSCRIPT).navigation();
    }

    /**
     * Opens the score screen anew after a ticket was saved or deleted.
     */
    public static void refresh() {
        go(PATH_TRANSCRIPT).navigation();
    }

    /**
     * The study progress of one bought package (its order detail id).
     */
    public static void openStudyProgress(long orderDetailId) {
        go(PATH_STUDY_PROGRESS).withLong("orderDetailId", orderDetailId).navigation();
    }

    public static void openProgress(long orderDetailId) {
        openStudyProgress(orderDetailId);
    }

    public static void toScoreReport() {
        go(PATH_STUDY_REPORT).navigation();
    }

    // ---- lessons ----

    /**
     * Plays a lesson live ("ONLIVE") or as a replay ("POINT"): content is the live room id or the
     * replay webcast id.
     */
    public static void openLessonPlayer(String content, String title, long teachUnitId, String quizzesGroupId,
                                        boolean isMakeUp, int isTraining, int courseLiveStatus, int position,
                                        String packageName, String attendClassDate, String playStatus,
                                        boolean isOffline, String liveProvider, boolean isAttend) {
        go(PATH_LESSON_PLAYER)
                .withString("content", content)
                .withString("title", title)
                .withLong("teachUnitId", teachUnitId)
                .withString("quizzesGroupId", quizzesGroupId)
                .withBoolean("isMakeUp", isMakeUp)
                .withInt("isTraining", isTraining)
                .withInt("courseLiveStatus", courseLiveStatus)
                .withInt("position", position)
                .withString("packageName", packageName)
                .withString("attendClassDate", attendClassDate)
                .withString("playStatus", playStatus)
                .withBoolean("isOffline", isOffline)
                .withString("liveProvider", liveProvider)
                .withBoolean("isAttend", isAttend)
                .navigation();
    }

    /**
     * The live room of an exam lesson, opened in the lesson player with the exam's own ids.
     */
    public static void openLive(Integer courseId, int teacherId, String courseName, String liveProvider,
                                boolean isMakeUp, String roomId, String classId, int position, int packageId,
                                int teachUnitId, String playStatus, boolean isOffline, String subjectName,
                                boolean liveTypeOne) {
        go(PATH_LESSON_PLAYER)
                .withInt("courseId", courseId == null ? 0 : courseId)
                .withInt("teacherId", teacherId)
                .withString("title", courseName)
                .withString("liveProvider", liveProvider)
                .withBoolean("isMakeUp", isMakeUp)
                .withString("roomId", roomId)
                .withString("classId", classId)
                .withInt("position", position)
                .withInt("packageId", packageId)
                .withLong("teachUnitId", teachUnitId)
                .withString("playStatus", playStatus)
                .withBoolean("isOffline", isOffline)
                .withString("subjectName", subjectName)
                .withBoolean("liveTypeOne", liveTypeOne)
                .navigation();
    }

    public static void openCourseVideo(int courseId) {
        go(PATH_COURSE_VIDEO).withInt("courseId", courseId).navigation();
    }

    /** The poster for sharing a free lecture. */
    public static void openCourseShare(int courseId) {
        go("/course/LecturesShareActivity").withInt("courseId", courseId).navigation();
    }

    public static void shareLecture(int courseId) {
        openCourseShare(courseId);
    }

    public static void openJobCourse() {
        go(PATH_JOB_COURSE).navigation();
    }

    public static void openSchoolList() {
        go(PATH_SCHOOL_LIST).navigation();
    }

    // ---- consult with the head teacher ----

    /**
     * The chat of one consult session.
     */
    public static void openConsultChat(ConsultSessionEntity session) {
        if (session == null) {
            return;
        }
        go(session.getChatType() == ChatType.TEACHER.ordinal() ? PATH_TEACHER_CONSULT_CHAT : PATH_CONSULT_CHAT)
                .withInt("sessionId", session.getSessionId())
                .withInt("chatType", session.getChatType())
                .withSerializable("consultSession", session)
                .navigation();
    }

    public static void openChat(ConsultSessionEntity session) {
        openConsultChat(session);
    }

    public static void toConsultSession(ConsultSessionEntity session) {
        openConsultChat(session);
    }

    /**
     * The list to choose from when the user has several consult sessions.
     */
    public static void openConsultList(ArrayList<ConsultSessionEntity> sessions) {
        go(PATH_CONSULT_LIST).withSerializable("sessions", sessions).navigation();
    }

    public static void toConsultSessionList(ArrayList<ConsultSessionEntity> sessions) {
        openConsultList(sessions);
    }

    /**
     * The chat of a stored session: the group chat for a group, else the one-to-one chat. A session
     * built on the spot may carry the peer only in targetId. from tells the chat screen where it was
     * opened from.
     */
    public static void openSession(SessionEntity session, int from) {
        int id = session.getSessionId() != 0 ? session.getSessionId() : session.getTargetId();
        if (session.getChatType() == ChatType.GROUP.ordinal()) {
            go(PATH_GROUP_CHAT).withInt("groupId", id).withString("groupName", session.getSessionName())
                    .withInt("from", from).navigation();
        } else {
            go(PATH_SINGLE_CHAT).withInt("peerImId", id).withString("peerNick", session.getSessionName())
                    .withInt("from", from).navigation();
        }
    }

    public static void toChat(SessionEntity session) {
        openSession(session, 0);
    }

    /**
     * The homework list of a group.
     */
    public static void toGroupHomework(int groupId) {
        go("/message/GroupHomeworkActivity").withInt("groupId", groupId).navigation();
    }

    // ---- people and pages ----

    public static void openUserProfile(int userId) {
        go(PATH_USER).withInt("otherUserId", userId).navigation();
    }

    public static void openPersonalHome(int userId) {
        openUserProfile(userId);
    }

    public static void openUserPage(int userId) {
        openUserProfile(userId);
    }

    /**
     * The level page (level description and upgrade rules) of a user.
     */
    public static void openLevel(int userId) {
        go("/app/sunlandlevelactivity").withInt("userId", userId).navigation();
    }

    /**
     * The medals a user has earned.
     */
    public static void openMedal(String userId) {
        go(PATH_MEDAL).withString("medalUserId", userId).navigation();
    }

    public static void openMedalPage(int userId) {
        openMedal(String.valueOf(userId));
    }

    /**
     * The list of notifications (replies, likes, follows).
     */
    public static void openNotifications() {
        go("/message/NotifyHomeActivity").navigation();
    }

    /**
     * One channel of the notice list: 1 learning, 2 activity, 3 system notices.
     */
    public static void openNotifyList(int messageType) {
        go("/message/NotifyListActivity").withInt("messageType", messageType).navigation();
    }

    /**
     * The likes the user has received.
     */
    public static void openLikeList() {
        go("/message/LikeMeActivity").navigation();
    }

    public static void openUserHome(int userId) {
        openUserProfile(userId);
    }

    // ---- the targets of the reply and mention rows of the notification centre ----

    /**
     * A reply or a mention with the thread it belongs to.
     */
    public static void openReplyDetail(int subjectId, int targetId, int userId, String title, boolean fromNotify) {
        go("/bbs/replydetail").withInt("subjectId", subjectId).withInt("targetId", targetId)
                .withInt("userId", userId).withString("title", title).withBoolean("fromNotify", fromNotify)
                .navigation();
    }

    /**
     * A comment on one of the user's posts.
     */
    public static void openCourseAnswer(int status, String title, boolean fromNotify) {
        go("/bbs/courseanswer").withInt("status", status).withString("title", title)
                .withBoolean("fromNotify", fromNotify).navigation();
    }

    /**
     * An answer to one of the user's questions.
     */
    public static void openLikedAnswer(int count, String title, boolean fromNotify) {
        go("/bbs/likedanswer").withInt("count", count).withString("title", title)
                .withBoolean("fromNotify", fromNotify).navigation();
    }

    /**
     * A comment on one of the user's answers.
     */
    public static void openCourseComment(int count, String title, boolean fromNotify) {
        go("/bbs/coursecomment").withInt("count", count).withString("title", title)
                .withBoolean("fromNotify", fromNotify).navigation();
    }

    /**
     * A rated reply to one of the user's comments.
     */
    public static void openCourseScore(int score, int objectId, int count, String title, boolean fromNotify) {
        go("/bbs/coursescore").withInt("score", score).withInt("objectId", objectId).withInt("count", count)
                .withString("title", title).withBoolean("fromNotify", fromNotify).navigation();
    }

    /**
     * A question the user is invited to answer.
     */
    public static void openLikedPost(int count, String title, boolean fromNotify) {
        go("/bbs/likedpost").withInt("count", count).withString("title", title)
                .withBoolean("fromNotify", fromNotify).navigation();
    }

    /**
     * A timed mock exam.
     */
    public static void openExam(int examId, int questionCount) {
        go("/course/ExamActivity").withInt("examId", examId).withInt("questionCount", questionCount).navigation();
    }

    /**
     * The answer sheet of a mock exam in the new exam system.
     */
    public static void openExamAnswer(int paperId, int examId, int recordId, int from) {
        go("/course/examanswer").withInt("paperId", paperId).withInt("examId", examId)
                .withInt("recordId", recordId).withInt("from", from).navigation();
    }

    /**
     * The review of a submitted mock exam in the new exam system.
     */
    public static void openExamDetail(int examId, int userAnswerId) {
        go("/course/examdetail").withInt("examId", examId).withInt("userAnswerId", userAnswerId).navigation();
    }

    /**
     * The marked report of a mock exam in the new exam system.
     */
    public static void openExamReport(int paperId, int examId, int recordId, int from) {
        go("/course/examreport").withInt("paperId", paperId).withInt("examId", examId)
                .withInt("recordId", recordId).withInt("from", from).navigation();
    }

    /**
     * The marked result of a mock exam: its title, exam id and record id, and where it was opened from.
     */
    public static void openExamResult(String title, int examId, int recordId, int from) {
        go("/course/examreport").withString("title", title).withInt("examId", examId)
                .withInt("recordId", recordId).withInt("from", from).navigation();
    }

    /**
     * The answer sheet of an unsubmitted mock exam, with the same arguments as its result.
     */
    public static void openExamPaper(String title, int examId, int recordId, int from) {
        go("/course/examanswer").withString("title", title).withInt("examId", examId)
                .withInt("recordId", recordId).withInt("from", from).navigation();
    }

    /**
     * The analysis of a marked mock exam, with the same arguments as its result.
     */
    public static void openExamAnalysis(String title, int examId, int recordId, int from) {
        go("/course/examdetail").withString("title", title).withInt("examId", examId)
                .withInt("userAnswerId", recordId).withInt("from", from).navigation();
    }

    private static volatile boolean agreed;

    /**
     * Records whether the user confirmed the enrolment agreement after paying for a course.
     */
    public static void setAgreed(boolean value) {
        agreed = value;
    }

    public static void openSignIn() {
        go(PATH_SIGN_CARD).navigation();
    }

    /**
     * An in-app web page; dontAppend keeps the user id off the url.
     */
    public static void openWebPage(String url, boolean dontAppend, String title, boolean isShowShareBtn) {
        go(PATH_WEB)
                .withString("url", url)
                .withBoolean("dontAppend", dontAppend)
                .withString("title", title)
                .withBoolean("isShowShareBtn", isShowShareBtn)
                .navigation();
    }

    public static void openWebPage(String url, String title) {
        openWebPage(url, false, title, false);
    }

    public static void openPreview(String url, String title) {
        openWebPage(url, title);
    }
}
