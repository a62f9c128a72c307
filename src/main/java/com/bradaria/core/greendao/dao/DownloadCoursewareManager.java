/*
 * Stores and queries downloaded course files in a greenDAO table, using the DAO from the shared
 * DatabaseManager session. Rows are matched by file path, except that update looks up audio rows
 * by bundle id. Status 4 is the value that every "finished" query matches and every "unfinished"
 * query excludes. The per-type lists filter on course type "courseware" or "audio" and put the
 * newest AddTime first. saveOrUpdate inserts a row for a new path; for a known path it merges the
 * entity with the stored row, deletes that row and reinserts. insertRecord, update,
 * mergeAndUpdate, saveList and the two single-row getters print and swallow exceptions, while the
 * remove methods and list queries let them propagate.
 */
package com.bradaria.core.greendao.dao;

import android.content.Context;

import com.bradaria.app.DaoSession;
import com.bradaria.app.DownloadCoursewareEntityDao;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载的课件保存db
 */
public class DownloadCoursewareManager {

    /**
     * Comes from the process-wide session, so any entity cache is shared with other users of that
     * session.
     */
    private DownloadCoursewareEntityDao downloadDao;

    public DownloadCoursewareManager(Context context) {
        DaoSession daoSession = DatabaseManager.getDaoSession(context);
        this.downloadDao = daoSession.getDownloadCoursewareEntityDao();

        // 重置为false
        downloadDao.queryBuilder();
        QueryBuilder.LOG_SQL = false;

        downloadDao.queryBuilder();
        QueryBuilder.LOG_VALUES = false;
    }

    /**
     * A null entity is ignored. Any exception from insert is printed and dropped, so the caller
     * sees a failed insert as a success.
     */
    private void insertRecord(CourseDownloadEntity entity) {
        if (entity != null) {
            try {
                downloadDao.insert(entity);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Trace: an entity with a null path makes findByFilePath return null, so it is inserted. A
     * null entity also gets null back, and insertRecord then ignores it.
     */
    public void saveOrUpdate(CourseDownloadEntity entity){
        Object object = this.findByFilePath(entity);
        if(object == null){
            insertRecord(entity);
        }else{
            mergeAndUpdate(entity);
        }
    }

    /**
     * Returns the first row whose path matches, or null. A failing query is printed and also gives
     * null.
     */
    public CourseDownloadEntity getByFilePath(String filePath) {
        QueryBuilder<CourseDownloadEntity> queryBuilder = downloadDao.queryBuilder();

        List<CourseDownloadEntity> list = new ArrayList<>();
        try {
            queryBuilder.where(DownloadCoursewareEntityDao.Properties.FilePath.eq(filePath));
            list = queryBuilder.list();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (list != null && list.size() > 0) {
            return list.get(0);
        }

        return null;
    }

    /**
     * Unlike getByFilePath, this returns Object and lets query exceptions reach the caller.
     */
    public Object findByFilePath(CourseDownloadEntity entity) {
        if (entity != null && entity.getFilePath() != null) {
            QueryBuilder<CourseDownloadEntity> queryBuilder = downloadDao.queryBuilder();
            queryBuilder.where(DownloadCoursewareEntityDao.Properties.FilePath.eq(entity.getFilePath()));
            List<CourseDownloadEntity> list = queryBuilder.list();
            if (list != null && list.size() > 0) {
                return list.get(0);
            }
        }
        return null;
    }

    /**
     * synchronized locks only this manager instance, so two managers built from different contexts
     * do not exclude each other.
     */
    public synchronized void update(CourseDownloadEntity entity) {
        if (entity == null)
            return;

        // 数据库不一致的可能，需要重新查
        CourseDownloadEntity last;
        // getCourseType must not be null, or equals throws. Audio rows are found by bundle id and
        // all other rows by path; only the first match is changed.
        if(entity.getCourseType().equals("audio")){
            last = getByBundleId(entity.getBundleId());
        }else{
            last = getByFilePath(entity.getFilePath());
        }

        if (last == null)
            return;

        // The fields are copied onto the stored row, so its key and any columns not listed, such
        // as the course type, are kept when update writes the row by key.
        try {
            last.setAddTime(entity.getAddTime());
            last.setBundleId(entity.getBundleId());
            last.setBundleName(entity.getBundleName());
            last.setCreateTime(entity.getCreateTime());
            last.setDir(entity.getDir());
            last.setDsc(entity.getDsc());
            last.setEndPos(entity.getEndPos());
            last.setFileName(entity.getFileName());
            last.setFilePath(entity.getFilePath());
            last.setStatus(entity.getStatus());
            last.setHasOpen(entity.getHasOpen());
            last.setSize(entity.getSize());
            downloadDao.update(last);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Progress fields (create time, end position, status, dir, add time and size) come from the
     * stored row and override the caller's values. For example, if the stored status is 4 and the
     * caller passes 1, the reinserted row still has status 4. Names and bundle fields come from
     * the caller. With no stored row, this is a plain insert.
     */
    public synchronized void mergeAndUpdate(CourseDownloadEntity entity) {
        CourseDownloadEntity temp = getByFilePath(entity.getFilePath());
        try {
            if (temp != null) {
                entity.setCreateTime(temp.getCreateTime());
                entity.setEndPos(temp.getEndPos());
                entity.setStatus(temp.getStatus());
                entity.setDir(temp.getDir());
                entity.setAddTime(temp.getAddTime());
                entity.setSize(temp.getSize());
                // Deletes every row with this path, not only temp, before the merged entity is
                // inserted.
                removeByFile(temp);
            }
            insertRecord(entity);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public synchronized List<CourseDownloadEntity> getFinishedList() {
        QueryBuilder<CourseDownloadEntity> queryBuilder = downloadDao
                .queryBuilder();
        // 4 is the status that the finished lists match and the unfinished lists exclude.
        queryBuilder.where(DownloadCoursewareEntityDao.Properties.Status
                .eq(4));

        queryBuilder.orderDesc(DownloadCoursewareEntityDao.Properties.AddTime);
        return queryBuilder.list();
    }

    public synchronized List<CourseDownloadEntity> getFinishedCoursewares() {
        QueryBuilder<CourseDownloadEntity> queryBuilder = downloadDao
                .queryBuilder();
        queryBuilder.where(DownloadCoursewareEntityDao.Properties.Status
                        .eq(4),
                DownloadCoursewareEntityDao.Properties.CourseType.eq("courseware"));

        queryBuilder.orderDesc(DownloadCoursewareEntityDao.Properties.AddTime);
        return queryBuilder.list();
    }

    /**
     * Exceptions are printed and swallowed, so the caller cannot tell whether the
     * list was saved.
     */
    public synchronized void saveList(List<CourseDownloadEntity> courseDownloadEntityList) {
        try {
            // Runs as one transaction; rows whose key already exists are replaced.
            downloadDao.insertOrReplaceInTx(courseDownloadEntityList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void removeByPath(String filePath) {
        // A null path deletes nothing. Otherwise every row with the path is removed. Entities
        // already loaded stay in the session cache, because the delete does not detach them.
        if (filePath != null) {
            QueryBuilder<CourseDownloadEntity> queryBuilder = downloadDao
                    .queryBuilder();
            queryBuilder.where(DownloadCoursewareEntityDao.Properties.FilePath.eq(filePath));
            queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
        }
    }

    /**
     * Returns the first row for the bundle id, or null if there is none or the query fails.
     */
    public CourseDownloadEntity getByBundleId(int bundleId) {

        QueryBuilder<CourseDownloadEntity> queryBuilder = downloadDao.queryBuilder();

        List<CourseDownloadEntity> list = null;
        try {
            queryBuilder.where(DownloadCoursewareEntityDao.Properties.BundleId.eq(bundleId));
            list = queryBuilder.list();
        } catch (Exception e) {

            e.printStackTrace();
        }

        if (list != null && list.size() > 0) {
            return list.get(0);
        }

        return null;
    }

    public List<CourseDownloadEntity> getUnfinishedCoursewares() {
        QueryBuilder<CourseDownloadEntity> queryBuilder = downloadDao
                .queryBuilder();

        queryBuilder.where(DownloadCoursewareEntityDao.Properties.Status.notEq(4),
                DownloadCoursewareEntityDao.Properties.CourseType.eq("courseware"));


        queryBuilder.orderDesc(DownloadCoursewareEntityDao.Properties.AddTime);
        return queryBuilder.list();
    }

    public void removeByBundleId(int bundleId) {
        QueryBuilder<CourseDownloadEntity> queryBuilder = downloadDao
                .queryBuilder();

        queryBuilder.where(DownloadCoursewareEntityDao.Properties.BundleId.eq(bundleId));
        // Deletes every row with this bundle id, of any course type, without detaching cached
        // entities.
        queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Deletes by the entity's path, so other rows that share that path are deleted too. A null
     * entity does nothing.
     */
    public void removeByFile(CourseDownloadEntity courseDownloadEntity) {
        if (courseDownloadEntity != null) {
            QueryBuilder<CourseDownloadEntity> queryBuilder = downloadDao
                    .queryBuilder();
            queryBuilder.where(DownloadCoursewareEntityDao.Properties.FilePath.eq(courseDownloadEntity.getFilePath()));
            queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
        }
    }

    public synchronized List<CourseDownloadEntity> getFinishedAudios() {
        QueryBuilder<CourseDownloadEntity> queryBuilder = downloadDao.queryBuilder();
        queryBuilder.where(DownloadCoursewareEntityDao.Properties.Status.eq(4),
                DownloadCoursewareEntityDao.Properties.CourseType.eq("audio"));

        queryBuilder.orderDesc(DownloadCoursewareEntityDao.Properties.AddTime);
        return queryBuilder.list();
    }

    public synchronized List<CourseDownloadEntity> getAll() {
        QueryBuilder<CourseDownloadEntity> queryBuilder = downloadDao.queryBuilder();

        // No filter and no ordering, so rows come back in whatever order the database returns
        // them.
        return queryBuilder.list();
    }

    /**
     * 未标记完成的
     */
    public List<CourseDownloadEntity> getUnfinishedAudios() {
        QueryBuilder<CourseDownloadEntity> queryBuilder = downloadDao.queryBuilder();

        queryBuilder.where(DownloadCoursewareEntityDao.Properties.Status.notEq(4),
                DownloadCoursewareEntityDao.Properties.CourseType.eq("audio"));

        queryBuilder.orderDesc(DownloadCoursewareEntityDao.Properties.AddTime);
        return queryBuilder.list();
    }

    /**
     * 未完成的
     */
    public List<CourseDownloadEntity> getUnfinishedList() {
        QueryBuilder<CourseDownloadEntity> queryBuilder = downloadDao.queryBuilder();
        // Covers both course types, unlike getUnfinishedCoursewares and getUnfinishedAudios.
        queryBuilder.where(DownloadCoursewareEntityDao.Properties.Status.notEq(4));

        queryBuilder.orderDesc(DownloadCoursewareEntityDao.Properties.AddTime);
        return queryBuilder.list();
    }

}
