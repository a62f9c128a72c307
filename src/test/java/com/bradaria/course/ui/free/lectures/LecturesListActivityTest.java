/*
 * Checks the free-lectures list screen and its lecture entity against a shared local server,
 * reading back the requests the server records. The first test builds the screen and waits for its
 * section tabs. It then switches to the upcoming section and signs up, and checks both the sign-up
 * request and that my sign-ups list grew from one to two. The second test sends a lecture through
 * a Parcel and reads it back. Each test starts with an empty request log and a saved login, and
 * shared app state is restored after it.
 */
package com.bradaria.course.ui.free.lectures;

import static com.bradaria.app.AppTestSupport.await;
import static com.bradaria.app.AppTestSupport.param;
import static com.bradaria.app.AppTestSupport.tap;
import static com.bradaria.app.AppTestSupport.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Parcel;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.app.AppTestSupport;
import com.bradaria.core.utils.JsonUtils;
import com.bradaria.course.entity.LecturesMyEntity;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.server.StandInServer;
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

/** The free lectures by section, and signing up for an upcoming one (nothing in the tree opens the screen). */
@RunWith(RobolectricTestRunner.class)
public class LecturesListActivityTest {
    /**
     * Started once for the class and shared by both tests, so a test sees only the requests made
     * after its own setUp cleared the log.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppTestSupport.server();
    }

    @Before
    public void setUp() throws Exception {
        // Without clearing, requestsTo would also count earlier tests' requests, and the size() ==
        // 1 check after signing up could fail.
        AppTestSupport.clearRequests();
        UserUtils.saveLoginInfo(RuntimeEnvironment.getApplication(), new JSONObject("{\"userId\":\"1001\",\"userAuth\":\"a1\"}"));
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.restore();
    }

    @Test
    public void sectionsShowAndSigningUpAddsToMine() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LecturesListActivity.class);
        LecturesListActivity activity = Robolectric.buildActivity(LecturesListActivity.class, intent).setup().get();
        LinearLayout tabs = activity.findViewById(R.id.lectures_list_tabs);
        // The tabs are built once the server's answer arrives, so the count is awaited; of the
        // four tabs, my sign-ups is first and history is last.
        assertTrue(await(() -> tabs.getChildCount() == 4));
        assertEquals("我的报名", ((LecturesTabItem) tabs.getChildAt(0)).getText());
        assertEquals("历史课程", ((LecturesTabItem) tabs.getChildAt(3)).getText());

        RecyclerView list = activity.findViewById(R.id.lectures_list_recycler);
        RecyclerView mine = list.findViewById(R.id.lectures_my_recycleview);
        // My sign-ups start with one lecture from the server's data, and the sign-up below must
        // raise this to two.
        assertEquals(1, mine.getAdapter().getItemCount());
        // The upcoming section's tab brings its rows into view.
        tap(tabs.getChildAt(2));
        // The sign-up button exists only once the upcoming section's rows are bound, so it is
        // awaited before it is tapped.
        assertTrue(await(() -> viewWithText(list, "报名") != null));
        tap(viewWithText(list, "报名"));
        // Back at my sign-ups, the lecture is there.
        assertTrue(await(() -> server.requestsTo("app/lectureSignUp").size() == 1));
        tap(tabs.getChildAt(0));
        // The inner list is looked up again after switching back instead of reusing the earlier
        // reference, and its count must reach two once the list is fetched again.
        assertTrue(await(() -> ((RecyclerView) list.findViewById(R.id.lectures_my_recycleview)).getAdapter().getItemCount() == 2));
        // The sent id, 83, is the upcoming lecture's id in the server's data, so the request names
        // the row that was tapped.
        assertEquals("83", param(server.requestsTo("app/lectureSignUp").get(0), "lectureId"));
    }

    // A lecture of mine handed to another screen in a parcel still opens its own lesson.
    @Test
    public void parcelledLectureKeepsItsLesson() {
        LecturesMyEntity lecture = JsonUtils.fromJson("{\"id\": 81, \"lectureName\": \"如何备考初级会计\", \"sectionId\": 7, "
                + "\"subjectId\": 301, \"subjectName\": \"中级财务会计\"}", LecturesMyEntity.class);
        // setDataPosition(0) below rewinds the parcel after writing; without it, createFromParcel
        // would start reading at the end of the written data.
        Parcel parcel = Parcel.obtain();
        lecture.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        LecturesMyEntity received = LecturesMyEntity.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // The JSON field id comes back through getCourseId, so 81 must survive the parcel as the
        // course id, along with the section and subject fields.
        assertEquals(81, received.getCourseId());
        assertEquals(7, received.getSectionId());
        assertEquals(301, received.getSubjectId());
        assertEquals("中级财务会计", received.getSubjectName());
    }
}
