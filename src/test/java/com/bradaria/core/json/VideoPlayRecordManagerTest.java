/*
 * Exercises the video play-progress store on a database that is emptied before each test. A save
 * with a known course and short-video id updates that record in place, and lookups and deletion
 * use the same pair. Pages are ordered by watchTime, newest first.
 */
package com.bradaria.core.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.bradaria.core.greendao.dao.DbTestSupport;
import com.bradaria.core.greendao.dao.VideoPlayDataEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayRecordManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private VideoPlayRecordManager records;

    @Before
    public void freshDatabase() throws Exception {
        // The reset comes before the manager is built, so it works against the empty database.
        DbTestSupport.resetDatabaseManager(context);
        records = new VideoPlayRecordManager(context);
    }

    /**
     * The course name is derived from the id ("Lesson c1"), so a test can tell whether a later
     * save replaced it.
     */
    private static VideoPlayDataEntity record(String courseId, int shortVideoId, int position, long watchTime) {
        VideoPlayDataEntity entity = new VideoPlayDataEntity();
        entity.setCourseId(courseId);
        entity.setShortVideoId(shortVideoId);
        entity.setPlayPosition(position);
        entity.setWatchTime(watchTime);
        entity.setCourseName("Lesson " + courseId);
        return entity;
    }

    @Test
    public void progressOfOneVideoIsUpdatedInPlace() {
        records.save(record("c1", 0, 100, 1_000L));

        // Same course and video id 0 as the first save, so the existing record is updated.
        // Position and watch time are replaced, but the course name stays "Lesson c1".
        VideoPlayDataEntity later = record("c1", 0, 250, 2_000L);
        later.setCourseName("changed");
        records.save(later);

        assertEquals(1, records.findPage(0, 10).size());
        VideoPlayDataEntity stored = records.findByCourseId("c1");
        assertEquals(Integer.valueOf(250), stored.getPlayPosition());
        assertEquals(Long.valueOf(2_000L), stored.getWatchTime());
        assertEquals("Lesson c1", stored.getCourseName());
    }

    @Test
    public void shortVideosOfOneCourseAreKeptApart() {
        records.save(record("c1", 3, 10, 1_000L));
        records.save(record("c1", 4, 20, 2_000L));
        records.save(record("c2", 3, 30, 3_000L));

        // The video id is passed as the text "4" although records store it as an int.
        assertEquals(Integer.valueOf(20), records.findByCourseAndVideo("c1", "4").getPlayPosition());

        // Deletion matches course and video only; the zero position and time of this record play
        // no part.
        records.delete(record("c1", 3, 0, 0L));

        assertNull(records.findByCourseAndVideo("c1", "3"));
        assertEquals(Integer.valueOf(30), records.findByCourseAndVideo("c2", "3").getPlayPosition());
    }

    @Test
    public void pagesAreNewestFirst() {
        records.save(record("c1", 0, 1, 1_000L));
        records.save(record("c2", 0, 1, 3_000L));
        records.save(record("c3", 0, 1, 2_000L));

        // Rows sort as c2 (3000), c3 (2000), c1 (1000). findPage(1, 2) expects c3 and c1, so the
        // first argument skips one row, not one page of two.
        List<VideoPlayDataEntity> page = records.findPage(1, 2);

        assertEquals(2, page.size());
        assertEquals("c3", page.get(0).getCourseId());
        assertEquals("c1", page.get(1).getCourseId());
    }
}
