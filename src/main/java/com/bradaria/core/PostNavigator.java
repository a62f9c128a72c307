package com.bradaria.core;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;

import com.bradaria.core.greendao.dao.ConcernedAlbumsEntity;
import com.bradaria.core.greendao.entity.AskTeacherEntity;
import com.bradaria.core.ui.gallery.ImageGalleryActivity;

import java.util.ArrayList;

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

    /**
     * The post in which the user was mentioned.
     */
    public static void openAction(int postMasterId) {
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

    /**
     * The post editor filled with a shared text: the title as the topic, the text as the content.
     */
    public static void navigateToPost(String title, String content) {
        Navigator.go("/bbs/sendpost")
                .withString("topicContent", title)
                .withString("content", content)
                .navigation();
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

    /**
     * The search entry page with its history, opened with the key already typed.
     */
    public static void openSearch(String searchKey) {
        Navigator.go("/bbs/search").withString("searchKey", searchKey).navigation();
    }

    /**
     * The feedback form for a search that found nothing useful.
     */
    public static void openFeedback(String searchKey) {
        Navigator.go("/bbs/searchfeedback").withString("searchKey", searchKey).navigation();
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

    /**
     * A topic's page found by its title, as a "#title#" link in a post names it.
     */
    public static void openTopic(String topicTitle, String fromTopic) {
        Navigator.go("/bbs/topicdetail").withString("topicTitle", topicTitle).withString("fromTopic", fromTopic).navigation();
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

    /**
     * Picks a contact or group to send a post to, as a share message (share type 5, a post).
     */
    public static void shareToGroupChat(String title, String content, String params, String logo, String remark) {
        Navigator.go("/message/AddrBookActivity")
                .withString("shareTitle", title)
                .withString("shareContent", content)
                .withInt("shareType", 5)
                .withString("shareParams", params)
                .withString("shareLogo", logo)
                .withString("shareRemark", remark)
                .navigation();
    }

    /**
     * Picks a contact or group to send a card to (a team group's invitation). msgType 16 is the
     * card sent as a hidden message, which the address book sends with its team-group variants.
     */
    public static void shareCard(int shareType, int msgType, String params, String title, String content) {
        Navigator.go("/message/AddrBookActivity")
                .withString("shareTitle", title)
                .withString("shareContent", content)
                .withInt("shareType", shareType)
                .withString("shareParams", params)
                .withBoolean("isTeamGroupShare", msgType == 16)
                .navigation();
    }

    /**
     * The topic picker of the post editor; the caller starts it for a result.
     */
    public static Postcard topicChooser() {
        return Navigator.go("/bbs/choosetopic");
    }

    /**
     * The section picker of the post editor, opened on the current section; the caller starts it
     * for a result.
     */
    public static Postcard albumChooser(ConcernedAlbumsEntity currentAlbum) {
        return Navigator.go("/bbs/SectionChooseActivity").withParcelable("currAlbum", currentAlbum);
    }

    /**
     * Full-screen viewer of the given pictures, opened at position.
     */
    public static void openPhotoViewer(Context context, ArrayList<String> photoUrls, int position) {
        context.startActivity(ImageGalleryActivity.newIntent(context, photoUrls, position));
    }

    // ---- share cards in a chat: params is the JSON the card was shared with ----

    public static void gotoPost(String params) {
        openPost(intParam(params, "postId"));
    }

    public static void gotoTopic(String params) {
        openTopicDetail(intParam(params, "topicId"));
    }

    public static void gotoAnswer(String params) {
        openAnswerDetail(intParam(params, "answerId"));
    }

    public static void gotoQuestion(String params) {
        openQuestionDetail(intParam(params, "questionId"));
    }

    public static void gotoSubject(String params) {
        openSubject(intParam(params, "choiceId"));
    }

    public static void gotoForkSchool(String params) {
        Navigator.go("/course/schoollist").navigation();
    }

    public static void gotoTiku(String params) {
        Navigator.go("/course/questionlibrary").navigation();
    }

    private static int intParam(String params, String key) {
        try {
            return new org.json.JSONObject(params).optInt(key);
        } catch (Exception e) {
            return 0;
        }
    }
}
