/*
 * Opens the teacher page through PostNavigator.navigateToTeacher, the same way a course's teacher
 * row opens it. The first part checks the header: the name, title and college texts, whether the
 * name and a tab label are readable, and that the avatar sits fully below the title bar. It also
 * checks which email went to the teacher-info call and which user id went to the album-records
 * call. The test then taps a question row and checks the question page's answer text, the spacing
 * and type of the like control, and the question id that page requested.
 */
package com.bradaria.bbs.user.profile.teacher;

import static com.bradaria.app.AppTestSupport.await;
import static com.bradaria.app.AppTestSupport.param;
import static com.bradaria.app.AppTestSupport.tap;
import static com.bradaria.app.AppTestSupport.viewWithText;
import static com.bradaria.bbs.BbsTestSupport.awaitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.bradaria.app.AppTestSupport;
import com.bradaria.bbs.BbsTestSupport;
import com.bradaria.core.PostNavigator;
import com.bradaria.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import com.bradaria.bbs.R;

/** The teacher page, opened as a course's teacher row opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class TeacherProfileActivityTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.server();
        AppTestSupport.clearRequests();
        BbsTestSupport.signIn();
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.restore();
    }

    // The teacher's header shows, readable as its tabs are, and the tabs load the teacher's posts and
    // questions; a question opens its own page.
    @Test
    public void teacherPageShowsHeaderPostsAndQuestions() throws Exception {
        // The email passed here is what getTeacherInfo must receive, as checked below; the college
        // text must appear in the header.
        PostNavigator.navigateToTeacher("wang@example.com", "501", "", "会计学院");
        TeacherProfileActivity activity = BbsTestSupport.launchNext();
        View root = activity.findViewById(android.R.id.content);

        awaitText(root, "王老师");
        awaitText(root, "金牌讲师");
        awaitText(root, "会计学院");
        // assertReadable is applied to both the teacher's name and the tab label.
        AppTestSupport.assertReadable((TextView) viewWithText(root, "王老师"));
        AppTestSupport.assertReadable((TextView) viewWithText(root, "动态"));
        // with no video the header lies below the title bar, whose back button covers no part of it
        android.view.ViewGroup header = root.findViewById(R.id.ko_detail_collaps);
        int[] bar = new int[2];
        int[] avatar = new int[2];
        // Child 1 of the collapsing header is taken as the title bar; getLocationOnScreen fills
        // the array with x then y.
        header.getChildAt(1).getLocationOnScreen(bar);
        root.findViewById(com.bradaria.ucapp.R.id.teacher_profile_avatar).getLocationOnScreen(avatar);
        // The avatar's top must be at or below the bar's bottom edge: a bar at y 0 with height 48
        // needs the avatar's y to be 48 or more.
        assertTrue(avatar[1] >= bar[1] + header.getChildAt(1).getHeight());
        assertEquals("wang@example.com", param(server.requestsTo("mobile_uc/teacher/getTeacherInfo").get(0), "teacherEmail"));

        // The album records request may come after the header loads, so await idles until it
        // exists before its parameters are read.
        assertTrue(await(() -> !server.requestsTo("mobile_um/personal_homepage/getUserAlbumRecords").isEmpty()));
        // The records are requested by user id 4001, not by the email the page was opened with.
        assertEquals("4001", param(server.requestsTo("mobile_um/personal_homepage/getUserAlbumRecords").get(0), "userId"));
        awaitText(root, "借贷记账法怎么记？");
        View row = viewWithText(root, "固定资产折旧怎么算？");
        // Climbs from the question's text view to the nearest clickable ancestor, so the tap
        // reaches the handler of the row.
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        tap(row);
        android.app.Activity question = BbsTestSupport.launchNext();
        awaitText(question.findViewById(android.R.id.content), "年限平均法每年折旧额一样。");
        // the like button lies apart from the comment field, its picture with its word
        AppTestSupport.assertApart(question.findViewById(com.bradaria.ucapp.R.id.question_detail_comment_bar),
                question.findViewById(com.bradaria.ucapp.R.id.question_detail_like));
        // The like icon must be a LabelImageView whose content description is 赞, so the picture
        // carries its word.
        View like = question.findViewById(com.bradaria.ucapp.R.id.question_like_icon);
        assertTrue(like instanceof com.bradaria.core.ui.customView.LabelImageView && "赞".contentEquals(like.getContentDescription()));
        // The page opened from the tapped row asks for question id 522.
        assertEquals("522", param(server.requestsTo("bit16/ko/sunland/app/topicQuestionGet").get(0), "topicQuestionId"));
    }
}
