/*
 * Checks that the mock-exam fragment of a course package, hosted in a bare FragmentActivity, loads
 * the student's exams from the server and lists them. setUp clears the recorded requests and saves
 * a login. That login's userId is later expected as the stuId parameter, so it must be saved
 * before the fragment starts loading. The test checks both the rendered list and the request the
 * loader sent.
 */
package com.bradaria.course.ui.vip.homework;

import static com.bradaria.app.AppTestSupport.await;
import static com.bradaria.app.AppTestSupport.param;
import static com.bradaria.app.AppTestSupport.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.app.AppTestSupport;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.server.StandInServer;
import com.bradaria.ucapp.R;

import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The student's mock exams of a package, through the list that the loader fills. */
@RunWith(RobolectricTestRunner.class)
public class StudentExamListLoaderTest {
    /**
     * One server serves every test in the class and is fetched once; each test resets only its
     * recorded requests in setUp.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppTestSupport.server();
    }

    @Before
    public void setUp() throws Exception {
        AppTestSupport.clearRequests();
        // The userId 1001 saved here is what the exam request's stuId must equal.
        UserUtils.saveLoginInfo(RuntimeEnvironment.getApplication(), new JSONObject("{\"userId\":\"1001\",\"userAuth\":\"a1\"}"));
    }

    @Test
    public void mockExamsOfThePackageAreListed() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its views exist for the findViewById that
        // follows; the 2 given to newInstance comes back as the request's type parameter.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, CoursePackageDetailExamFragment.newInstance(2)).commitNow();
        RecyclerView list = host.findViewById(R.id.rv_course_exercise_mock_exam);
        // Three children are expected: the two exam rows and a footer reading 没有更多了, as the next
        // checks show.
        assertTrue(await(() -> list.getChildCount() == 3));
        assertNotNull(viewWithText(list, "基础会计第一次模考"));
        assertNotNull(viewWithText(list, "经济法第一次模考"));
        assertNotNull(viewWithText(list, "没有更多了"));
        // With rows present, the empty-list label must be GONE.
        assertEquals(View.GONE, host.findViewById(R.id.tv_course_exercise_mock_exam_empty).getVisibility());
        // Only the first recorded call is examined; pageNo 1 shows the loader starts from the
        // first page.
        RecordedRequest request = server.requestsTo("rest/mockExam/queryStudentExamList").get(0);
        assertEquals("1001", param(request, "stuId"));
        assertEquals("2", param(request, "type"));
        assertEquals("1", param(request, "pageNo"));
    }
}
