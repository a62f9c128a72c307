/*
 * Stores video download tasks in a greenDAO table, looked up by download id. save checks
 * findExisting and either inserts a new row or hands off to replace, which deletes the stored row
 * with that id and inserts the new task. getCompleted and getUnfinished split the rows on NStatus
 * being equal to or different from 4, and saveAll writes a whole list in one transaction. Most
 * methods print and swallow database errors, returning null or an empty result instead.
 */
package com.bradaria.course.coursedata;

import android.content.Context;
import android.database.sqlite.SQLiteConstraintException;

import androidx.annotation.Nullable;

import com.bradaria.app.VodDownLoadMyEntityDao;
import com.bradaria.core.greendao.dao.DatabaseManager;
import com.bradaria.core.greendao.dao.DownloadTask;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class VodDownloadStore {
    private VodDownLoadMyEntityDao dao;

    public VodDownloadStore(Context context) {
        dao = DatabaseManager.getDaoSession(context).getVodDownLoadMyEntityDao();
        // Turn off the query builder's SQL and parameter logging
        dao.queryBuilder().LOG_SQL = false;
        // Both flags are static on greenDAO's QueryBuilder, so this turns logging off for every
        // query in the process, not only this DAO's.
        dao.queryBuilder().LOG_VALUES = false;
    }

    /**
     * A null task finds nothing and goes to insert, which ignores it.
     */
    public void save(DownloadTask task) {
        Object exist = findExisting(task);
        if (exist == null) {
            insert(task);
        } else {
            replace(task);
        }
    }

    /**
     * 删除与该任务下载ID相同的记录
     */
    public void delete(DownloadTask task) {
        // Deletes every row with that download id, not just one, and leaves any cached entity
        // objects attached to the session.
        if (task != null) {
            QueryBuilder<DownloadTask> qb = dao.queryBuilder();
            qb
                    .where(VodDownLoadMyEntityDao.Properties.DownLoadId.eq(task.getDownLoadId()))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();
        }
    }

    public Object findExisting(DownloadTask task) {
        if (task == null) {
            return null;
        }

        List<DownloadTask> results = null;
        try {
            QueryBuilder<DownloadTask> qb = dao.queryBuilder();
            results = qb
                    .where(VodDownLoadMyEntityDao.Properties.DownLoadId.eq(task.getDownLoadId()))
                    .list();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (results != null && results.size() > 0) {
            // When several rows share the id, the first one the query returns is used.
            return results.get(0);
        }
        return null;
    }

    public void insert(DownloadTask task) {
        if (task == null) {
            return;
        }

        try {
            dao.insert(task);
        } catch (SQLiteConstraintException ex) {
            ex.printStackTrace();
        }
    }

    public synchronized void replace(DownloadTask task) {
        // A null existing task makes delete do nothing, so replace then acts like a plain insert.
        DownloadTask existTask = findByDownloadId(task.getDownLoadId());
        try {
            delete(existTask);
            insert(task);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public List<DownloadTask> getCompleted() {
        List<DownloadTask> list = null;
        QueryBuilder<DownloadTask> qb = dao.queryBuilder();
        list = new ArrayList<>();
        try {
            // Completed means NStatus 4, the exact complement of getUnfinished below.
            list = qb
                    .where(VodDownLoadMyEntityDao.Properties.NStatus.eq(4))
                    .list();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (list == null) {
            return new ArrayList<>();
        }
        return list;
    }

    public synchronized void saveAll(List<DownloadTask> datas) {
        try {
            // Any exception is printed and swallowed.
            dao.insertOrReplaceInTx(datas);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public synchronized List<DownloadTask> getUnfinished() {
        QueryBuilder<DownloadTask> qb = dao.queryBuilder();
        // Unlike the other readers, query errors here are not caught and reach the caller.
        return qb
                .where(VodDownLoadMyEntityDao.Properties.NStatus.notEq(4))
                .list();
    }

    public DownloadTask findByDownloadId(String downloadId) {
        List<DownloadTask> results = null;
        QueryBuilder<DownloadTask> qb = dao.queryBuilder();
        try {
            results = qb
                    .where(VodDownLoadMyEntityDao.Properties.DownLoadId.eq(downloadId))
                    .list();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (results != null && results.size() > 0) {
            return results.get(0);
        }
        return null;
    }

    @Nullable
    public synchronized List<DownloadTask> getAll() {
        QueryBuilder<DownloadTask> qb = dao.queryBuilder();
        List<DownloadTask> data = null;
        try {
            // A query failure is dropped silently and null is returned, matching the Nullable
            // annotation.
            data = qb.list();
        } catch (Exception ex) {
        }
        return data;
    }
}
