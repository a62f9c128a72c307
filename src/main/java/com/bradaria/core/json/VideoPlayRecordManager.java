/*
 * Stores and looks up video playback progress rows through greenDAO, keyed by course id plus short
 * video id. The constructor obtains the DAO from DatabaseManager's session. save asks findExisting
 * for a row with the same two ids, then either inserts the new record or, through updateRecord,
 * copies its play position and watch time onto the stored row. delete removes rows by the same key
 * pair. The find methods return the first matching row or null, and findPage lists rows by most
 * recent watch time.
 */
package com.bradaria.core.json;

import android.content.Context;

import com.bradaria.app.VideoPlayDataEntityDao;
import com.bradaria.core.greendao.dao.DatabaseManager;
import com.bradaria.core.greendao.dao.VideoPlayDataEntity;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

public class VideoPlayRecordManager {
    private VideoPlayDataEntityDao dao;

    /**
     * LOG_SQL and LOG_VALUES are static fields on greenDAO's QueryBuilder, so switching them off
     * here affects query logging for every DAO in the process, not just this one.
     */
    public VideoPlayRecordManager(Context context) {
        dao = DatabaseManager.getDaoSession(context).getVideoPlayDataEntityDao();
        dao.queryBuilder();
        QueryBuilder.LOG_SQL = false;
        dao.queryBuilder();
        QueryBuilder.LOG_VALUES = false;
    }

    /**
     * Returns the first row whose course id and short video id both match, or null. save only
     * compares the result with null, and a null record also yields null.
     */
    private Object findExisting(VideoPlayDataEntity record) {
        if (record == null) return null;
        QueryBuilder<VideoPlayDataEntity> qb = dao.queryBuilder();
        qb.where(VideoPlayDataEntityDao.Properties.CourseId.eq(record.getCourseId()),
                VideoPlayDataEntityDao.Properties.ShortVideoId.eq(record.getShortVideoId()));
        List<VideoPlayDataEntity> objs = qb.list();
        if (objs != null && objs.size() > 0) return objs.get(0);
        return null;
    }

    private void insertRecord(VideoPlayDataEntity record) {
        if (record != null) dao.insert(record);
    }

    private void updateRecord(VideoPlayDataEntity record) {
        // Finds the stored row again by the same two ids, passing the video id as a string. Only
        // playPosition and watchTime are copied, so the stored row's other columns keep their old
        // values.
        VideoPlayDataEntity oldRecord = findByCourseAndVideo(record.getCourseId(), record.getShortVideoId().toString());
        // If the lookup returned null, the first setter throws NullPointerException. The catch
        // below prints it, and nothing is written.
        try {
            oldRecord.setPlayPosition(record.getPlayPosition());
            oldRecord.setWatchTime(record.getWatchTime());
            dao.update(oldRecord);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Upsert by course and video id: a first save for course 7 and video 3 inserts a row, and a
     * later save with the same ids updates that row's position and watch time. A null record finds
     * nothing, and insertRecord then ignores it, so save(null) does nothing.
     */
    public void save(VideoPlayDataEntity record) {
        if (findExisting(record) == null) {
            insertRecord(record);
        } else {
            updateRecord(record);
        }
    }

    public void delete(VideoPlayDataEntity record) {
        if (null != record) {
            QueryBuilder<VideoPlayDataEntity> qb = dao.queryBuilder();
            qb.where(VideoPlayDataEntityDao.Properties.CourseId.eq(record.getCourseId()),
                    VideoPlayDataEntityDao.Properties.ShortVideoId.eq(record.getShortVideoId()));
            // Deletes every matching row in one statement. greenDAO's WithoutDetaching variant
            // leaves any already loaded entity objects in the session's identity scope.
            qb.buildDelete().executeDeleteWithoutDetachingEntities();
        }
    }

    /**
     * Matches on course id alone. With several videos stored for one course, the row returned is
     * whichever the query lists first, since no ordering is applied.
     */
    public VideoPlayDataEntity findByCourseId(String courseId) {
        QueryBuilder<VideoPlayDataEntity> qb = dao.queryBuilder();
        List<VideoPlayDataEntity> objs = null;
        try {
            qb.where(VideoPlayDataEntityDao.Properties.CourseId.eq(courseId));
            objs = qb.list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A query error is printed above and leaves objs null, so it is reported to the caller the
        // same way as no match: null.
        if (objs != null && objs.size() > 0) return objs.get(0);
        return null;
    }

    public VideoPlayDataEntity findByCourseAndVideo(String courseId, String shortVideoId) {
        QueryBuilder<VideoPlayDataEntity> qb = dao.queryBuilder();
        List<VideoPlayDataEntity> objs = null;
        try {
            qb.where(VideoPlayDataEntityDao.Properties.CourseId.eq(courseId),
                    VideoPlayDataEntityDao.Properties.ShortVideoId.eq(shortVideoId));
            objs = qb.list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (objs != null && objs.size() > 0) return objs.get(0);
        return null;
    }

    public List<VideoPlayDataEntity> findPage(int from, int pageSize) {
        QueryBuilder<VideoPlayDataEntity> qb = dao.queryBuilder();
        // Sorted by WatchTime descending, so the most recently watched rows come first. offset
        // counts rows to skip, so from=20 with pageSize=10 returns the 21st through 30th rows in
        // that order.
        qb.orderDesc(VideoPlayDataEntityDao.Properties.WatchTime);
        qb.offset(from);
        qb.limit(pageSize);
        return qb.list();
    }
}
