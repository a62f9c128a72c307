/*
 * Feeds hand-built JSON arrays to the static course, package, album and date parsers. It checks
 * which keys they map, what they fall back to when a key is absent, and how they handle malformed
 * elements. No database or network is involved; each parser returns a plain list in input order.
 */
package com.bradaria.core.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bradaria.core.greendao.dao.ConcernedAlbumsEntity;
import com.bradaria.core.greendao.dao.CourseEntity;
import com.bradaria.core.greendao.dao.CoursePackageListEntity;
import com.bradaria.core.greendao.dao.DateBaseEntity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CourseDataParsersTest {

    @Test
    public void courseListOfLiveAndReplayLessons() throws Exception {
        // The first lesson has its own id and end time. The second has neither, so by the
        // assertions its id falls back to teachUnitId 202 and its end time to -1.
        JSONArray courses = new JSONArray("["
                + "{\"id\":101,\"teachUnitId\":9,\"attendClassDate\":\"2026-03-02\",\"courseLiveStatus\":1,"
                + "\"courseStartTime\":1772420400000,\"courseEndTime\":1772427600000,\"teachUnitName\":\"Cost accounting 1\","
                + "\"courseOnShowId\":\"live-77\",\"liveProvider\":\"talk-fun\",\"isAttend\":1,"
                + "\"liveProviderMakeUp\":\"gensee\",\"liveProviderForMakeUp\":\"baijia\"},"
                + "{\"teachUnitId\":202,\"attendClassDate\":\"2026-02-23\",\"playWebcastId\":\"pw-5\",\"isAttend\":0,"
                + "\"attachments\":[{\"coursePdfUrL\":\"https://files.example.test/u202.pdf\",\"coursePdfId\":31,"
                + "\"coursePdfName\":\"Unit 202 notes\",\"fileSize\":\"1.2M\"}],"
                + "\"attachmentForMakeUp\":{\"pdfUrlForMakeUp\":\"https://files.example.test/m202.pdf\",\"teachUnitId\":202},"
                + "\"liveProviderForMakeUp\":\"baijia\"}]");

        List<CourseEntity> list = CourseJsonParser.parseCourses(courses);

        assertEquals(2, list.size());
        CourseEntity live = list.get(0);
        assertEquals(101, live.getId());
        assertEquals("2026-03-02", live.getAttendClassDate());
        assertEquals(1772427600000L, live.getCourseEndTime());
        // isAttend 1 is read as true and 0 as false.
        assertTrue(live.getIsAttend());
        // When both provider keys are present, liveProviderMakeUp wins. The replay has only
        // liveProviderForMakeUp, so it takes that value instead.
        assertEquals("gensee", live.getLiveProviderMakeUp());
        // With no attachments key the list is null, not empty, so callers must check for null.
        assertNull(live.getAttachments());

        CourseEntity replay = list.get(1);
        assertEquals(202, replay.getId());
        assertEquals(-1L, replay.getCourseEndTime());
        assertFalse(replay.getIsAttend());
        assertEquals("baijia", replay.getLiveProviderMakeUp());
        assertEquals("Unit 202 notes", replay.getAttachments().get(0).getCoursePdfName());
        assertEquals(Long.valueOf(31), replay.getAttachments().get(0).getCoursePdfId());
        // The make-up attachment's title holds its pdfUrlForMakeUp value.
        assertEquals("https://files.example.test/m202.pdf", replay.getAttachmentForMakeUp().getTitle());
    }

    @Test
    public void packageListKeepsFrozenStateAndPackageInfoText() throws Exception {
        // The second package has a non-numeric packageId and no status keys, yet the parser still
        // returns it with its name.
        JSONArray packages = new JSONArray("[{\"orderDetailId\":5001,\"packageId\":300,\"isExpired\":0,"
                + "\"isFreezed\":1,\"packageName\":\"Bachelor plan\",\"packageInfo\":{\"subjects\":4}},"
                + "{\"packageId\":\"not a number\",\"packageName\":\"Diploma plan\"}]");

        List<CoursePackageListEntity> list = CoursePackageListJsonParser.parseCoursePackageList(packages);

        assertEquals(Long.valueOf(300), list.get(0).getPackageId());
        // isFreezed 1 maps to isFrozen 1, and the packageInfo object is kept as JSON text that can
        // be parsed again.
        assertEquals(1, list.get(0).getIsFrozen());
        assertEquals(4, new JSONObject(list.get(0).getCourseStatsJson()).getInt("subjects"));
        assertEquals("Diploma plan", list.get(1).getCoursePackageName());
    }

    @Test
    public void albumIdWinsOverChildIdAndNonObjectsStayAsGaps() throws Exception {
        // The "junk" element is not an object. It stays in the list as a null, so every result
        // index matches its input index.
        JSONArray albums = new JSONArray("[{\"albumParentId\":1,\"albumId\":11,\"albumChildId\":12},"
                + "\"junk\",{\"albumParentId\":2,\"albumChildId\":22}]");

        List<ConcernedAlbumsEntity> list = AlbumJsonParser.parseAlbums(albums);

        assertEquals(3, list.size());
        // albumId 11 wins over albumChildId 12; only when albumId is absent does the child id 22
        // become the type.
        assertEquals(Integer.valueOf(11), list.get(0).getType());
        assertNull(list.get(1));
        assertEquals(Integer.valueOf(22), list.get(2).getType());
    }

    @Test
    public void datesAreReadAsDaysAndBadTextLeavesNoDate() throws Exception {
        // "soon" cannot be parsed, so its entry is kept but has a null date.
        List<DateBaseEntity> dates = DateListJsonParser.parseDates(new JSONArray("[\"2026-03-02\",\"soon\"]"));

        // Formatting with the same day pattern in the default time zone gives back the input, so
        // the text was read as a calendar day.
        assertEquals("2026-03-02", new SimpleDateFormat("yyyy-MM-dd").format(dates.get(0).getDate()));
        assertNull(dates.get(1).getDate());
    }
}
