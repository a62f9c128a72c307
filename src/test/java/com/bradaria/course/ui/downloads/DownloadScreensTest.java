/*
 * Checks the download screens against records written straight into the local download store
 * through DownloadCoursewareManager. Each test writes one courseware record and its file with
 * courseware(), opens a screen either through the home tabs or directly, finds a row by its text
 * and climbs its parents to the view that takes the tap, then checks the intent or service start
 * that follows or the changed record in the store. setUp logs user 1001 in, forgets the file
 * provider roots and clears the AndroidViewModelFactory singleton, so every test starts from its
 * own application and its own store access.
 */
package com.bradaria.course.ui.downloads;

import static com.bradaria.app.AppTestSupport.await;
import static com.bradaria.app.AppTestSupport.tap;
import static com.bradaria.app.AppTestSupport.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.bradaria.app.AppTestSupport;
import com.bradaria.app.ui.main.HomeActivity;
import com.bradaria.core.greendao.dao.CourseDownloadEntity;
import com.bradaria.core.greendao.dao.DownloadCoursewareManager;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.course.service.DownloadCoursewareService;
import com.bradaria.course.ui.MyDownloadActivity;
import com.bradaria.course.ui.VideoDown.DownMangmentActivity;
import com.bradaria.course.ui.vip.newcoursedownload.mydownload.MyDownloadNewActivity;
import com.bradaria.course.ui.vip.newcoursedownload.mydownloading.MyDownloadingActivity;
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
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;

/** The download screens over the local download records. */
@RunWith(RobolectricTestRunner.class)
public class DownloadScreensTest {
    /**
     * Set in setUp for each test; used for the files directory and for the shadow's queue of
     * started activities and services.
     */
    private Application app;
    /**
     * A fresh manager for each test, used both to write records and to read back their changed
     * state.
     */
    private DownloadCoursewareManager downloads;

    @BeforeClass
    public static void startServer() throws Exception {
        // The returned server is not kept, since no test here reads its requests.
        AppTestSupport.server();
    }

    @Before
    public void setUp() throws Exception {
        AppTestSupport.clearRequests();
        app = RuntimeEnvironment.getApplication();
        UserUtils.saveLoginInfo(app, new JSONObject("{\"userId\":\"1001\",\"userAuth\":\"a1\"}"));
        downloads = new DownloadCoursewareManager(app);
        AppTestSupport.forgetFileProviderRoots();
        // The view-model factory keeps the application it was first made with.
        java.lang.reflect.Field factory = androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.restore();
    }

    private CourseDownloadEntity courseware(String name, int status) throws Exception {
        // The file lives under filesDir/coursebox; mkdirs makes that folder the first time.
        File file = new File(app.getFilesDir(), "coursebox/" + name);
        file.getParentFile().mkdirs();
        // Four bytes, so the file's length equals the size of 4 set below.
        Files.write(file.toPath(), new byte[]{'%', 'P', 'D', 'F'});
        CourseDownloadEntity entity = new CourseDownloadEntity();
        entity.setFileName(name);
        entity.setBundleName(name);
        entity.setFilePath(file.getAbsolutePath());
        entity.setDir(file.getAbsolutePath());
        entity.setCourseType("courseware");
        // The tests use 4 for a finished download and 3 for one still running; pausing moves a
        // record to 2.
        entity.setStatus(status);
        entity.setSubjectId(31);
        entity.setSubjectName("会计基础");
        entity.setBundleId(31);
        entity.setSize(4L);
        // A finished record has all 4 bytes, a running one 1 of 4.
        entity.setEndPos(status == 4 ? 4L : 1L);
        entity.setAddTime(System.currentTimeMillis());
        entity.setHasOpen(false);
        // The screens read their rows from this store, so the record must be saved before any
        // screen is built.
        downloads.saveOrUpdate(entity);
        return entity;
    }

    private Intent next(Activity from, Class<?> target) {
        // Drains the shadow's queue without waiting, dropping intents for other classes until one
        // for target is found or the queue is empty.
        Intent next;
        do {
            next = shadowOf(from).getNextStartedActivity();
        } while (next != null && (next.getComponent() == null || !target.getName().equals(next.getComponent().getClassName())));
        assertNotNull(next);
        return next;
    }

    /** The view under root whose text holds the given one (a title may carry a marker span). */
    private static View viewContaining(View root, String text) {
        // Depth-first search in child order; the first TextView whose text contains the given text
        // wins, and null comes back when none does.
        if (root instanceof android.widget.TextView && ((android.widget.TextView) root).getText().toString().contains(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewContaining(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The words of the view with the id on the pager's page that holds the given view. */
    private static String wordsOnPage(View onPage, int id) {
        // onPage must sit inside a ViewPager page: the walk stops at the view whose parent is the
        // pager, then reads the button text on that page only.
        View page = onPage;
        while (!(page.getParent() instanceof androidx.viewpager.widget.ViewPager)) {
            page = (View) page.getParent();
        }
        return ((android.widget.TextView) page.findViewById(id)).getText().toString();
    }

    private static Intent openFileIntent(Application app) {
        Intent next;
        // Skips started activities until one with ACTION_VIEW; returns null when none was started,
        // and callers assert on that.
        do {
            next = shadowOf(app).getNextStartedActivity();
        } while (next != null && !Intent.ACTION_VIEW.equals(next.getAction()));
        return next;
    }

    // Mine tab → my downloads.
    private MyDownloadNewActivity openMyDownloads() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The Mine tab is the fifth child of the home control bar.
        tap(((ViewGroup) home.findViewById(R.id.layoutControlBar)).getChildAt(4));
        tap(home.findViewById(R.id.tv_download));
        return Robolectric.buildActivity(MyDownloadNewActivity.class,
                next(home, MyDownloadNewActivity.class)).setup().get();
    }

    // Mine tab → my downloads → a subject folder → one tap on a finished PDF opens it.
    @Test
    public void myDownloadsOpensFinishedPdfOfSubject() throws Exception {
        // Status 4 makes this a finished PDF listed under its subject folder.
        courseware("第一章讲义.pdf", 4);
        MyDownloadNewActivity folders = openMyDownloads();
        assertTrue(await(() -> viewWithText(folders.getWindow().getDecorView(), "会计基础") != null));
        View folder = viewWithText(folders.getWindow().getDecorView(), "会计基础");
        // Climbs to the direct child of the RecyclerView, the item view that takes the click.
        while (!(folder.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            folder = (View) folder.getParent();
        }
        tap(folder);
        MyDownloadingActivity subject = Robolectric.buildActivity(MyDownloadingActivity.class,
                next(folders, MyDownloadingActivity.class)).setup().get();
        assertTrue(await(() -> viewContaining(subject.getWindow().getDecorView(), "第一章讲义.pdf") != null));
        View row = viewContaining(subject.getWindow().getDecorView(), "第一章讲义.pdf");
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        tap(row);
        Intent open = openFileIntent(app);
        assertNotNull(open);
        // Opening the file goes to another app through an ACTION_VIEW intent typed as PDF.
        assertEquals("application/pdf", open.getType());
    }

    // Mine tab → my downloads leads with the active-downloads row when only a PDF is still downloading: one download, named.
    @Test
    public void myDownloadsCountsPdfStillDownloading() throws Exception {
        // Status 3 puts the record in the active-downloads count, which must read 1.
        courseware("第四章讲义.pdf", 3);
        MyDownloadNewActivity folders = openMyDownloads();
        assertTrue(await(() -> viewWithText(folders.getWindow().getDecorView(), "正在下载") != null));
        View row = (View) viewWithText(folders.getWindow().getDecorView(), "正在下载").getParent();
        // Climbs from the label until a view holds the count, which is the row holding both the
        // count and the description.
        while (row.findViewById(R.id.tv_downloading_num) == null) {
            row = (View) row.getParent();
        }
        assertEquals("1", ((android.widget.TextView) row.findViewById(R.id.tv_downloading_num)).getText().toString());
        assertEquals("第四章讲义.pdf", ((android.widget.TextView) row.findViewById(R.id.tv_describe_item_my_download)).getText().toString());
    }

    // The downloading manager's courseware tab, its select-all and delete buttons in words, pauses a running
    // download.
    @Test
    public void downloadingCoursewareTabPausesDownload() throws Exception {
        // Status 3 makes the record show as running on the courseware tab.
        courseware("第二章课件.ppt", 3);
        // The controller is kept so the activity can be paused and destroyed at the end.
        ActivityController<DownMangmentActivity> controller = Robolectric.buildActivity(DownMangmentActivity.class).setup();
        DownMangmentActivity manager = controller.get();
        tap(manager.findViewById(R.id.activity_mangment_btn_courseware));
        assertTrue(await(() -> viewWithText(manager.getWindow().getDecorView(), "第二章课件.ppt") != null));
        View row = viewWithText(manager.getWindow().getDecorView(), "第二章课件.ppt");
        assertEquals("全选", wordsOnPage(row, R.id.activity_downloading_btn_selectall));
        assertEquals("删除", wordsOnPage(row, R.id.activity_downloading_btn_delete));
        // The tap goes to the row's main area, looked up in the parent of the title.
        tap(((ViewGroup) row.getParent()).findViewById(R.id.view_downloading_resource_rl_main));
        // Pausing starts DownloadCoursewareService with a stop extra of true.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(DownloadCoursewareService.class.getName(), service.getComponent().getClassName());
        assertTrue(service.getBooleanExtra("stop", false));
        // The paused record is stored with status 2 and is still among the unfinished coursewares.
        assertEquals(Integer.valueOf(2), downloads.getUnfinishedCoursewares().get(0).getStatus());
        // Closing the manager stops its tabs' refresh timers, which would otherwise go on into later tests.
        controller.pause().destroy();
    }

    // The downloaded courseware list, its select-all and delete buttons in words, opens a file in an outside app.
    @Test
    public void downloadedCoursewareOpensInOutsideApp() throws Exception {
        courseware("第三章习题.pdf", 4);
        MyDownloadActivity done = Robolectric.buildActivity(MyDownloadActivity.class, MyDownloadActivity.newIntent(app)).setup().get();
        // The screen draws its own title bar, with no support action bar.
        assertTrue(done.getSupportActionBar() == null);
        tap(done.findViewById(R.id.my_download_tab_courseware));
        assertTrue(await(() -> viewWithText(done.getWindow().getDecorView(), "第三章习题.pdf") != null));
        View title = viewWithText(done.getWindow().getDecorView(), "第三章习题.pdf");
        assertEquals("全选", wordsOnPage(title, R.id.fragment_download_done_btn_select_all));
        assertEquals("删除", wordsOnPage(title, R.id.fragment_download_done_btn_delete));
        View main = title;
        // Climbs by id to the row's main area, the view that opens the file.
        while (main.getId() != R.id.item_download_done_resource_rl_main) {
            main = (View) main.getParent();
        }
        tap(main);
        Intent open = openFileIntent(app);
        assertNotNull(open);
        assertEquals("application/pdf", open.getType());
        // The record was written with hasOpen false; opening the file sets it true.
        assertTrue(downloads.getFinishedCoursewares().get(0).getHasOpen());
    }
}
