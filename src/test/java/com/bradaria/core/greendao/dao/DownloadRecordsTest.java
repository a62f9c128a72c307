/*
 * Checks the two download-record managers against a real database that is emptied before each
 * test. Courseware downloads are split into unfinished and finished lists by status, and into
 * courseware and audio by type. Saving a known path merges into the stored row, while update
 * replaces it. Index records keep their stored progress when saved again and take new progress
 * from updateEntity. Each setup first clears DatabaseManager's static master and session and
 * deletes the database file, and only then builds new managers.
 */
package com.bradaria.core.greendao.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownloadRecordsTest {
    /**
     * This Robolectric application context owns the database directory that resetDatabaseManager
     * clears.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private DownloadCoursewareManager coursewares;
    private DownloadIndexManager index;

    @Before
    public void freshDatabase() throws Exception {
        // The reset runs before the managers are built, so they open the emptied database and not
        // a session left by an earlier test.
        DbTestSupport.resetDatabaseManager(context);
        coursewares = new DownloadCoursewareManager(context);
        index = new DownloadIndexManager(context);
    }

    /**
     * Builds a record keyed by its path. The file name is the text after the last slash
     * ("/d/unit1.pdf" gives "unit1.pdf"), and the bundle name comes from the id (11 gives
     * "Accounting 11"). endPos 0 out of size 2048 means nothing has been downloaded yet.
     */
    private static CourseDownloadEntity download(String path, String type, int bundleId, int status, long addTime) {
        CourseDownloadEntity entity = new CourseDownloadEntity();
        entity.setFilePath(path);
        entity.setFileName(path.substring(path.lastIndexOf('/') + 1));
        entity.setCourseType(type);
        entity.setBundleId(bundleId);
        entity.setBundleName("Accounting " + bundleId);
        entity.setStatus(status);
        entity.setAddTime(addTime);
        entity.setEndPos(0L);
        entity.setSize(2048L);
        return entity;
    }

    /**
     * Reduces results to their paths, so membership and order can be compared with List.of.
     */
    private static List<String> paths(List<CourseDownloadEntity> list) {
        List<String> paths = new ArrayList<>();
        for (CourseDownloadEntity e : list) {
            paths.add(e.getFilePath());
        }
        return paths;
    }

    @Test
    public void downloadMovesFromUnfinishedToFinishedByType() {
        // In these assertions status 1 counts as unfinished and status 4 as finished, and course
        // type separates the courseware lists from the audio list.
        coursewares.saveOrUpdate(download("/d/unit1.pdf", "courseware", 11, 1, 100L));
        coursewares.saveOrUpdate(download("/d/unit2.pdf", "courseware", 12, 4, 200L));
        coursewares.saveOrUpdate(download("/d/talk.mp3", "audio", 13, 4, 300L));
        assertEquals(List.of("/d/unit1.pdf"), paths(coursewares.getUnfinishedCoursewares()));

        // Same path as the first record, now with status 4, endPos equal to the full size 2048,
        // and a later addTime of 400.
        CourseDownloadEntity done = download("/d/unit1.pdf", "courseware", 11, 4, 400L);
        done.setEndPos(2048L);
        coursewares.update(done);

        assertTrue(coursewares.getUnfinishedCoursewares().isEmpty());
        assertEquals(List.of("/d/unit1.pdf", "/d/unit2.pdf"), paths(coursewares.getFinishedCoursewares()));
        assertEquals(List.of("/d/talk.mp3"), paths(coursewares.getFinishedAudios()));
        // The expected order matches addTime from newest to oldest (400, 300, 200), so update also
        // stored the new addTime 400.
        assertEquals(List.of("/d/unit1.pdf", "/d/talk.mp3", "/d/unit2.pdf"), paths(coursewares.getFinishedList()));
        assertEquals(Long.valueOf(2048L), coursewares.getByFilePath("/d/unit1.pdf").getEndPos());
    }

    @Test
    public void savingAgainKeepsStoredProgressAndTakesNewDetails() {
        // Status 2 with 512 bytes already stored; the second save below must not overwrite this
        // progress.
        CourseDownloadEntity first = download("/d/unit1.pdf", "courseware", 11, 2, 100L);
        first.setEndPos(512L);
        coursewares.saveOrUpdate(first);

        CourseDownloadEntity again = download("/d/unit1.pdf", "courseware", 11, 0, 999L);
        again.setBundleName("Accounting renamed");
        coursewares.saveOrUpdate(again);

        // Both saves used the same path, so the path identifies the row and no duplicate is
        // inserted.
        assertEquals(1, coursewares.getAll().size());
        CourseDownloadEntity stored = coursewares.getByFilePath("/d/unit1.pdf");
        // Status, endPos and addTime keep their first values (2, 512, 100), but the new bundle
        // name replaces the old one.
        assertEquals(Integer.valueOf(2), stored.getStatus());
        assertEquals(Long.valueOf(512L), stored.getEndPos());
        assertEquals(Long.valueOf(100L), stored.getAddTime());
        assertEquals("Accounting renamed", stored.getBundleName());
    }

    @Test
    public void audioIsUpdatedByBundleAndUpdateNeverInserts() {
        coursewares.saveOrUpdate(download("/d/old.mp3", "audio", 13, 1, 100L));

        // For audio, update matches the stored row by bundleId 13 rather than by path, so the path
        // changes from old.mp3 to new.mp3. Bundle 14 has no row, so the courseware update adds
        // nothing.
        coursewares.update(download("/d/new.mp3", "audio", 13, 4, 100L));
        coursewares.update(download("/d/other.pdf", "courseware", 14, 4, 100L));

        assertEquals(List.of("/d/new.mp3"), paths(coursewares.getAll()));
        assertEquals(Integer.valueOf(4), coursewares.getByBundleId(13).getStatus());
    }

    @Test
    public void indexSaveKeepsProgressAndUpdateCopiesIt() {
        DownloadIndexEntity first = new DownloadIndexEntity();
        first.setFilePath("/d/chat/file.doc");
        first.setStatus(2);
        first.setEndPos(300L);
        first.setAddTime(10L);
        // Status 2 with endPos 300 is a download in progress, so getFinishedEntities must stay
        // empty after this save.
        index.save(first);

        DownloadIndexEntity again = new DownloadIndexEntity();
        again.setFilePath("/d/chat/file.doc");
        again.setFileName("file.doc");
        again.setStatus(0);
        // Saving the same path again keeps status 2 and endPos 300 but takes the file name, which
        // the first save lacked.
        index.save(again);

        DownloadIndexEntity stored = index.findByFilePath("/d/chat/file.doc");
        assertEquals(Integer.valueOf(2), stored.getStatus());
        assertEquals(Long.valueOf(300L), stored.getEndPos());
        assertEquals("file.doc", stored.getFileName());
        assertTrue(index.getFinishedEntities().isEmpty());

        DownloadIndexEntity done = new DownloadIndexEntity();
        done.setFilePath("/d/chat/file.doc");
        done.setFileName("file.doc");
        done.setStatus(4);
        done.setEndPos(900L);
        // updateEntity copies the finished status 4 and endPos 900 onto the row that is stored
        // under this path.
        index.updateEntity(done);

        assertEquals(1, index.getFinishedEntities().size());
        assertEquals(Long.valueOf(900L), index.findById(stored.getId()).getEndPos());
        // done carries no id, yet the row stored under its path is removed.
        index.deleteEntity(done);
        assertNull(index.findByFilePath("/d/chat/file.doc"));
    }
}
