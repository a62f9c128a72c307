package com.bradaria.core;

import android.content.Context;

import com.bradaria.core.greendao.entity.AskTeacherEntity;

/**
 * Opens the community screens (posts, sections, questions, topics) by their router paths.
 */
public final class PostNavigator {

    private PostNavigator() {
    }

    public static void openPostDetail(int postMasterId) {
        Navigator.go("/bbs/postdetail").withInt("postMasterId", postMasterId).navigation();
    }

    public static void openPost(int postMasterId) {
        openPostDetail(postMasterId);
    }

    /**
     * A post opened from a list; sourceType tells which list.
     */
    public static void openPost(int postMasterId, int sourceType) {
        Navigator.go("/bbs/postdetail").withInt("postMasterId", postMasterId).withInt("sourceType", sourceType).navigation();
    }

    public static void openFeedDetail(int postMasterId) {
        openPostDetail(postMasterId);
    }

    public static void openSection(int albumId, int childAlbumId) {
        Navigator.go("/bbs/section").withInt("albumId", albumId).withInt("childAlbumId", childAlbumId).navigation();
    }

    public static void openPlate(int albumId, int childAlbumId) {
        openSection(albumId, childAlbumId);
    }

    public static void openSendPost(Context context) {
        Navigator.go("/bbs/sendpost").navigation(context);
    }

    public static void openSendPostInSection(Context context, int albumParentId, int albumChildId, String albumName,
                                             String content, String hintContent) {
        Navigator.go("/bbs/sendpost")
                .withInt("albumParentId", albumParentId)
                .withInt("albumChildId", albumChildId)
                .withString("albumName", albumName)
                .withString("content", content)
                .withString("hintContent", hintContent)
                .navigation(context);
    }

    public static void openQuestionDetail(int questionId) {
        Navigator.go("/bbs/questiondetailact").withInt("questionId", questionId).navigation();
    }

    public static void openAnswerDetail(int answerId) {
        Navigator.go("/bbs/answerFloor").withInt("commentId", answerId).navigation();
    }

    public static void openQaList() {
        Navigator.go("/bbs/asklist").navigation();
    }

    public static void openFeedSearch(String searchKey) {
        Navigator.go("/bbs/SearchResultActivity").withString("searchKey", searchKey).navigation();
    }

    public static void openSubject(int choiceId) {
        Navigator.go("/bbs/subjectdetail").withInt("choiceId", choiceId).navigation();
    }

    public static void openTopicDetail(int topicId) {
        Navigator.go("/bbs/topicdetail").withInt("topicId", topicId).navigation();
    }

    public static void openTopic(int topicId, String topicTitle) {
        Navigator.go("/bbs/topicdetail").withInt("topicId", topicId).withString("topicTitle", topicTitle).navigation();
    }

    public static void openTopicList() {
        Navigator.go("/bbs/nicetopiclistact").navigation();
    }

    /**
     * A teacher's page, found by the teacher's mail address and id.
     */
    public static void navigateToTeacher(String teacherEmail, String teacherId, String avatar, String teachUnitName) {
        Navigator.go("/bbs/teacherprofile")
                .withString("teacherEmail", teacherEmail)
                .withString("teacherId", teacherId)
                .withString("avatar", avatar)
                .withString("teachUnitName", teachUnitName)
                .navigation();
    }

    /**
     * The detail page of one of my questions to a teacher; the question goes along as "ask".
     */
    public static void toAskTeacherDetail(AskTeacherEntity ask) {
        Navigator.go("/bbs/askteacherdetail").withParcelable("ask", ask).navigation();
    }
}
