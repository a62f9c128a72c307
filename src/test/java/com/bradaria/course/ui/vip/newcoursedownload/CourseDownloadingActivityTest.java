/*
 * Opens the downloading screen for a subject and waits for its materials to load. It then taps
 * download-all and follows the resulting service intent into DownloadCoursewareService, checking
 * the download record in the local database. setUp saves a login and clears recorded requests, and
 * tearDown calls AppTestSupport.restore after each test. The order matters: the count label must
 * show before the tap. Robolectric only records services started by the app and does not run them,
 * so the test builds the download service by hand from the recorded intent.
 */
package com.bradaria.course.ui.vip.newcoursedownload;

import static com.bradaria.app.AppTestSupport.await;
import static com.bradaria.app.AppTestSupport.param;
import static com.bradaria.app.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.bradaria.app.AppTestSupport;
import com.bradaria.core.greendao.dao.CourseDownloadEntity;
import com.bradaria.core.greendao.dao.DownloadCoursewareManager;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.course.service.DownloadCoursewareService;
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

/** A subject's materials listed by tab and all of them downloaded (the study tab opens the screen, as LearnLessonListTest taps). */
@RunWith(RobolectricTestRunner.class)
public class CourseDownloadingActivityTest {
    private static StandInServer server;
    private Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppTestSupport.server();
    }

    @Before
    public void setUp() throws Exception {
        AppTestSupport.clearRequests();
        app = RuntimeEnvironment.getApplication();
        UserUtils.saveLoginInfo(app, new JSONObject("{\"userId\":\"1001\",\"userAuth\":\"a1\"}"));
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.restore();
    }

    @Test
    public void downloadAllStartsEveryMaterial() {
        // Of these arguments, 31 is later expected as the subjectId of the teach-units request.
        Intent intent = CourseDownloadingActivity.Companion.newIntent(app, 31, 53021, "2026-12-01", "2026-12-31", "会计学", 0);
        CourseDownloadingActivity activity = Robolectric.buildActivity(CourseDownloadingActivity.class, intent).setup().get();
        TextView downloadAll = activity.findViewById(R.id.course_downloading_all);
        // The label carries the material count, so waiting for 4 in it ensures all four materials
        // loaded before download-all is tapped.
        assertTrue(await(() -> "全部下载（4）".contentEquals(downloadAll.getText())));
        assertEquals("31", param(server.requestsTo("course/studyTab/getTeachUnitsBySubjectId").get(0), "subjectId"));

        tap(downloadAll);
        // Each poll idles the main looper for one second of virtual time so that work posted with
        // a delay after the tap can run before the next check.
        assertTrue(await(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            return shadowOf(app).peekNextStartedService() != null;
        }));
        Intent service = shadowOf(app).getNextStartedService();
        // Started services come off a queue; intents for other services are skipped until one
        // names DownloadCoursewareService, or the queue runs dry and service is null.
        while (service != null && !DownloadCoursewareService.class.getName().equals(service.getComponent().getClassName())) {
            service = shadowOf(app).getNextStartedService(); // the lesson's replay goes to the video service
        }
        assertNotNull(service);
        // the lesson's audio comes first and is fetched from its address
        assertEquals("audio", ((CourseDownloadEntity) service.getSerializableExtra("DownloadCoursewareEntity")).getCourseType());
        // buildService creates the service, and startCommand(0, 1) delivers the recorded intent
        // with no flags and start id 1.
        Robolectric.buildService(DownloadCoursewareService.class, service).create().startCommand(0, 1);
        // Reads from the same app database that the service writes its download records to.
        DownloadCoursewareManager downloads = new DownloadCoursewareManager(app);
        // Polls until the record with bundle id 7001 reports status 4;
        // Integer.valueOf(4).equals(...) is false rather than throwing while the status is still
        // null.
        assertTrue(await(() -> Integer.valueOf(4).equals(downloads.getByBundleId(7001).getStatus())));
    }
}
