package com.bradaria.app.ui.learn;

import static com.bradaria.app.AppTestSupport.await;
import static com.bradaria.app.AppTestSupport.viewWithText;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bradaria.app.AppTestSupport;
import com.bradaria.app.ui.main.HomeActivity;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.ucapp.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A13, A14: the lessons and the task cards of the selected subject on the study tab. */
@RunWith(RobolectricTestRunner.class)
public class LearnLessonListTest {
    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.server();
    }

    @Before
    public void setUp() throws Exception {
        AppTestSupport.clearRequests();
        Application app = RuntimeEnvironment.getApplication();
        UserUtils.saveLoginInfo(app, new JSONObject("{\"userId\":\"1001\",\"userAuth\":\"a1\"}"));
        UserUtils.setLearnMode(app, true);
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.restore();
    }

    /** The list of the subject page shown in the study tab's pager. */
    private static RecyclerView shownList(HomeActivity home) {
        ViewPager pager = home.findViewById(R.id.vp_home_learn);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() - pager.getScrollX() == 0) {
                return page.findViewById(R.id.rv_course_home_learn_lesson);
            }
        }
        return null;
    }

    private static boolean hasRow(RecyclerView list, int id) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(id) != null) {
                return true;
            }
        }
        return false;
    }

    // A13: the subject's two lessons are counted and listed with their teacher and state.
    @Test
    public void selectedSubjectListsItsLessons() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(await(() -> shownList(home) != null && shownList(home).getAdapter().getItemCount() == 8));
        RecyclerView list = shownList(home);
        list.scrollToPosition(7);
        assertTrue(await(() -> viewWithText(list, "全部课程 2 节") != null));
        assertNotNull(viewWithText(list, "第一章 会计要素与会计等式"));
        assertNotNull(viewWithText(list, "王老师 12月17日"));
    }

    // A14: the default subject's cards (score, mock exam, question bank, check-in) come before the lessons,
    // the class schedule after them.
    @Test
    public void selectedSubjectShowsItsCards() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(await(() -> shownList(home) != null && hasRow(shownList(home), R.id.tv_estimate_score)));
        RecyclerView list = shownList(home);
        assertTrue(hasRow(list, R.id.iv_mock_exam));
        assertTrue(hasRow(list, R.id.rl_study_punch_ing));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertTrue(await(() -> hasRow(list, R.id.tv_show_course_calendar)));
    }

    // Course job 4: a lesson's materials button opens the courseware dialog listing the lesson's attachments.
    @Test
    public void lessonMaterialsListTheAttachments() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(await(() -> shownList(home) != null && shownList(home).getAdapter().getItemCount() == 8));
        RecyclerView list = shownList(home);
        list.scrollToPosition(7);
        assertTrue(await(() -> hasRow(list, R.id.course_material)));
        for (int i = 0; i < list.getChildCount(); i++) {
            View button = list.getChildAt(i).findViewById(R.id.course_material);
            if (button != null) {
                button.performClick();
                break;
            }
        }
        assertTrue(await(() -> ShadowDialog.getLatestDialog() != null && viewWithText(ShadowDialog.getLatestDialog()
                .getWindow().getDecorView(), "会计基础第一章讲义.pdf") != null));
        assertNotNull(viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "会计基础第一章习题.pdf"));
        ShadowDialog.getLatestDialog().dismiss(); // stops the dialog's refresh timer
    }
}
