/*
 * Checks the study tab that Home shows in learn mode for a signed-in learner: the first course
 * package with its progress and subject tabs, switching packages from the popup, and the study
 * cards of a subject. setUp saves a user and turns learn mode on before each test builds Home, and
 * the tests then wait until the data loaded from the server reaches the views. The cards test
 * fixes the screen size and follows a tap on a card to the started question-bank screen.
 */
package com.bradaria.app.ui.learn;

import static com.bradaria.app.AppTestSupport.await;
import static com.bradaria.app.AppTestSupport.param;
import static com.bradaria.app.AppTestSupport.tap;
import static com.bradaria.app.AppTestSupport.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.app.AppTestSupport;
import com.bradaria.app.ui.main.HomeActivity;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.course.newquestionlibrary.homepage.NewQuestionBankHomepageActivity;
import com.bradaria.server.StandInServer;
import com.bradaria.ucapp.R;
import com.google.android.material.tabs.TabLayout;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The study tab of a learner, opened from Home. */
@RunWith(RobolectricTestRunner.class)
public class HomeLeanFragmentTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppTestSupport.server();
    }

    @Before
    public void setUp() throws Exception {
        AppTestSupport.clearRequests();
        Application app = RuntimeEnvironment.getApplication();
        // A user and learn mode are set before Home is built, since each test builds Home right
        // after setUp.
        UserUtils.saveLoginInfo(app, new JSONObject("{\"userId\":\"1001\",\"userAuth\":\"a1\"}"));
        UserUtils.setLearnMode(app, true);
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.restore();
    }

    // The first package, its progress and its subjects (the "其他" subject as 活动课, the default one selected).
    @Test
    public void studyTabShowsFirstPackageWithItsSubjects() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TextView packageName = home.findViewById(R.id.tv_course_package_name_home_learn);
        assertNotNull(packageName);
        // The package name is filled in asynchronously, so the test waits for the expected text.
        assertTrue(await(() -> "会计学（专升本）".equals(packageName.getText().toString())));
        TextView progress = home.findViewById(R.id.tv_progress_home_learn);
        assertTrue(await(() -> "本学期进度 40%".equals(progress.getText().toString())));
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        // Three subject tabs: the third shows 活动课, and index 1 starts selected as the default
        // subject.
        assertTrue(await(() -> tabs.getTabCount() == 3));
        assertEquals("活动课", ((TextView) tabs.getTabAt(2).getCustomView().findViewById(R.id.tv_titile_learn_tab)).getText().toString());
        assertEquals(1, tabs.getSelectedTabPosition());
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_course_package_name_home_learn).getVisibility());
        // At least one subject-list request must have asked for the orderDetailId 53021.
        assertTrue(server.requestsTo("course/studyTab/getSubjectList").stream()
                .anyMatch(r -> "53021".equals(param(r, "orderDetailId"))));

        // the second package from the popup: its own subjects and lessons
        tap(packageName);
        // The package popup is read from the application's shadow as the most recent popup window.
        PopupWindow popup = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView packages = popup.getContentView().findViewById(R.id.rv_package_list);
        // A RecyclerView item has no view holder until it is laid out, so the list is scrolled to
        // it and the test waits for the holder before tapping.
        packages.scrollToPosition(1);
        assertTrue(await(() -> packages.findViewHolderForAdapterPosition(1) != null));
        tap(packages.findViewHolderForAdapterPosition(1).itemView);
        // The second package has two subjects, the first of which is 组织行为学.
        assertTrue(await(() -> tabs.getTabCount() == 2 && "组织行为学".equals(((TextView) tabs.getTabAt(0).getCustomView()
                .findViewById(R.id.tv_titile_learn_tab)).getText().toString())));
        assertTrue(await(() -> viewWithText(home.findViewById(R.id.vp_home_learn), "第一章 组织行为学导论") != null));
    }

    // The subject's cards 模考, 题库 and 学习打卡 show their words; 题库 opens the question bank.
    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void studyCardsShowTheirWords() throws Exception {
        AppTestSupport.routeFromThisApp();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View subjects = home.findViewById(R.id.vp_home_learn);
        assertTrue(await(() -> viewWithText(subjects, "学习打卡") != null));
        for (String card : new String[]{"模考", "题库", "学习打卡"}) {
            View word = viewWithText(subjects, card);
            assertTrue(card, AppTestSupport.shownWithSize(word));
        }
        // The tap goes to the bg_img view inside the parent of the 题库 label, not to the label
        // itself.
        tap(((View) viewWithText(subjects, "题库").getParent()).findViewById(R.id.bg_img));
        Intent[] next = new Intent[1];
        // The assignment inside the lambda keeps the intent it takes from the shadow queue, so
        // that intent can be checked after the wait.
        assertTrue(await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        assertEquals(NewQuestionBankHomepageActivity.class.getName(), next[0].getComponent().getClassName());
    }
}
