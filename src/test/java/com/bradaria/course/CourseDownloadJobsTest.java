package com.bradaria.course;

import static com.bradaria.app.AppTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bradaria.app.AppTestSupport;
import com.bradaria.core.api.UrlConfig;
import com.bradaria.core.greendao.dao.CourseDownloadEntity;
import com.bradaria.core.greendao.dao.DownloadCoursewareManager;
import com.bradaria.core.greendao.dao.DownloadIndexEntity;
import com.bradaria.core.greendao.dao.DownloadIndexManager;
import com.bradaria.core.service.courseService.CourseDownloadService;
import com.bradaria.course.service.DownloadService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Class replays, courseware files and files for other modules downloaded by the course services. */
@RunWith(RobolectricTestRunner.class)
public class CourseDownloadJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppTestSupport.server();
    }

    // The provider queues the record; the service saves the file under hushuo and marks it done.
    @Test
    public void providerDownloadsTheFile() throws Exception {
        com.bradaria.app.AppTestSupport.routeFromThisApp();
        Application app = RuntimeEnvironment.getApplication();
        String url = UrlConfig.getServer() + "course/files/handout";
        DownloadIndexEntity record = new DownloadIndexEntity();
        record.setFilePath(url);
        record.setFileName("handout");
        record.setBundleId(7);
        new DownloadIndexManager(app).save(record);
        CourseDownloadEntity course = new CourseDownloadEntity();
        course.setFilePath(url);
        course.setFileName("handout");
        course.setCourseType("file");
        new DownloadCoursewareManager(app).saveOrUpdate(course);

        CourseDownloadService service = (CourseDownloadService) ARouter.getInstance().build("/course/downloadservice").navigation();
        service.enqueueDownload(app, record);
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), start.getComponent().getClassName());
        org.robolectric.android.controller.ServiceController<DownloadService> controller =
                Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);

        // The service reports the start and the end of the download by its status broadcast.
        assertTrue(await(() -> java.util.Arrays.stream(shadowOf(app).getBroadcastIntents().toArray(new Intent[0]))
                .filter(i -> "com.sunland.app.service.downloadservice.intent_status_change".equals(i.getAction())).count() == 2, 10000));
        DownloadIndexManager index = new DownloadIndexManager(app);
        assertEquals(Integer.valueOf(4), index.findByFilePath(url).getStatus());
        File saved = new File(index.findByFilePath(url).getDir());
        assertTrue(saved.getPath().endsWith("hushuo/handout"));
        assertTrue(new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8).contains("第三章 负债 讲义"));
        controller.destroy();
    }

    // A courseware file is fetched by the courseware service and kept under zentra, marked done.
    @Test
    public void coursewareServiceDownloadsTheFile() throws Exception {
        String url = UrlConfig.getServer() + "course/files/lecture3";
        CourseDownloadEntity course = new CourseDownloadEntity();
        course.setFilePath(url);
        course.setFileName("lecture3");
        course.setCourseType("pdf");
        course.setBundleId(8);
        File saved = downloadedCourseware(course, dao -> dao.getByFilePath(url));
        assertTrue(saved.getPath().endsWith("zentra/lecture3"));
        assertTrue(new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8).contains("第三讲 负债 课件"));
    }

    /** Starts the courseware service on the stored entity and gives its file once it is marked done (4). */
    private static File downloadedCourseware(CourseDownloadEntity entity,
            java.util.function.Function<DownloadCoursewareManager, CourseDownloadEntity> find) {
        Application app = RuntimeEnvironment.getApplication();
        DownloadCoursewareManager dao = new DownloadCoursewareManager(app);
        dao.saveOrUpdate(entity);
        Intent start = new Intent(app, com.bradaria.course.service.DownloadCoursewareService.class);
        start.putExtra("DownloadCoursewareEntity", entity);
        org.robolectric.android.controller.ServiceController<com.bradaria.course.service.DownloadCoursewareService> controller =
                Robolectric.buildService(com.bradaria.course.service.DownloadCoursewareService.class, start).create().startCommand(0, 1);
        assertTrue(await(() -> {
            CourseDownloadEntity stored = find.apply(dao);
            return stored != null && stored.getStatus() != null && stored.getStatus() == 4;
        }, 10000));
        controller.destroy();
        return new File(find.apply(dao).getDir());
    }

    // A talk-fun class replay is queued with the room token and stored as finished when the SDK is done.
    @Test
    public void replayDownloadFinishes() {
        assertReplayDownloadFinishes("tf-9001", "talk-fun", "101", "tf-token-9001");
    }

    // A melsanor or gensee class replay is queued with the player token of its room and stored
    // as finished when the SDK is done.
    @Test
    public void melsanorReplayDownloadFinishes() {
        assertReplayDownloadFinishes("5566", "melsanor", "102", "mb-token-5566");
        assertReplayDownloadFinishes("7788", "gensee", "103", "mb-token-7788");
    }

    // A class replay with no room id of its own is downloaded under the room the player token
    // names, and its progress is stored under that room until it is finished.
    @Test
    public void replayDownloadUnderTheTokensRoomFinishes() throws Exception {
        AppTestSupport.answer("player-war/player/mbToken@teachUnitId=104", "{\"liveToken\":\"mb-token-5599\",\"liveRoomId\":5599}");
        com.bradaria.core.greendao.dao.DownloadTask task = new com.bradaria.core.greendao.dao.DownloadTask();
        task.setDownLoadId("0");
        task.setVodSubject("melsanor");
        task.setCourseId("104");
        task.setIsMakeUp(false);
        com.bradaria.course.coursedata.VodDownloadStore store = new com.bradaria.course.coursedata.VodDownloadStore(RuntimeEnvironment.getApplication());
        Intent start = new Intent(RuntimeEnvironment.getApplication(), com.bradaria.course.service.VideoDownloadService.class);
        start.putExtra("VodDownLoadMyEntity", task);
        org.robolectric.android.controller.ServiceController<com.bradaria.course.service.VideoDownloadService> controller =
                Robolectric.buildService(com.bradaria.course.service.VideoDownloadService.class, start).create().startCommand(0, 1);
        assertTrue(await(() -> store.findByDownloadId("5599") != null && Integer.valueOf(4).equals(store.findByDownloadId("5599").getNStatus()), 10000));
        controller.destroy();
        AppTestSupport.restore();
    }

    private static void assertReplayDownloadFinishes(String downloadId, String provider, String courseId, String token) {
        Application app = RuntimeEnvironment.getApplication();
        com.bradaria.core.greendao.dao.DownloadTask task = new com.bradaria.core.greendao.dao.DownloadTask();
        task.setDownLoadId(downloadId);
        task.setVodSubject(provider);
        task.setCourseId(courseId);
        task.setIsMakeUp(false);
        Intent start = new Intent(app, com.bradaria.course.service.VideoDownloadService.class);
        start.putExtra("VodDownLoadMyEntity", task);
        org.robolectric.android.controller.ServiceController<com.bradaria.course.service.VideoDownloadService> controller =
                Robolectric.buildService(com.bradaria.course.service.VideoDownloadService.class, start).create().startCommand(0, 1);
        com.bradaria.course.coursedata.VodDownloadStore store = new com.bradaria.course.coursedata.VodDownloadStore(app);
        // the finished record is kept as read: the service may be writing it again meanwhile
        com.bradaria.core.greendao.dao.DownloadTask[] done = new com.bradaria.core.greendao.dao.DownloadTask[1];
        assertTrue(await(() -> {
            done[0] = store.findByDownloadId(downloadId);
            return done[0] != null && Integer.valueOf(4).equals(done[0].getNStatus());
        }, 10000));
        assertEquals(token, done[0].getToken());
        controller.destroy();
    }

    // A melsanor class audio gets its address from the SDK with the player token and is kept
    // under zentra, marked done.
    @Test
    public void melsanorAudioDownloadFinishes() throws Exception {
        CourseDownloadEntity audio = new CourseDownloadEntity();
        audio.setFilePath("melsanor-7301");
        audio.setFileName("audio7301");
        audio.setCourseType("audio");
        audio.setLiveProvider("melsanor");
        audio.setBundleId(7301);
        audio.setSize(0L);
        File saved = downloadedCourseware(audio, dao -> dao.getByBundleId(7301));
        assertTrue(new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8).contains("第三讲 负债 录音"));
    }
}
