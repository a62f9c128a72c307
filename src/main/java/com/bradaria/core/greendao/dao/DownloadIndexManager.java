/*
 * Keeps DownloadIndexEntity rows in the greenDAO table and uses filePath as the key for finding,
 * updating, replacing and deleting a record. save looks for a row with the same filePath and
 * either inserts the new entity or hands it to replaceEntity. replaceEntity carries the stored
 * progress fields over, deletes the old row and inserts the merged entity. updateEntity instead
 * copies every non-id field onto the stored row and updates it in place. The synchronized methods
 * lock on the manager instance.
 */
package com.bradaria.core.greendao.dao;

import android.content.Context;
import org.greenrobot.greendao.query.QueryBuilder;

import com.bradaria.app.DownloadIndexEntityDao;

import java.util.List;

public class DownloadIndexManager {
    private DownloadIndexEntityDao dao;

    /**
     * LOG_SQL and LOG_VALUES are static flags on QueryBuilder, so switching them off silences
     * query logging for every query builder in the process, not only for this DAO.
     */
    public DownloadIndexManager(Context context) {
        dao = DatabaseManager.getDaoSession(context).getDownloadIndexEntityDao();
        dao.queryBuilder();
        QueryBuilder.LOG_SQL = false;
        dao.queryBuilder();
        QueryBuilder.LOG_VALUES = false;
    }

    /**
     * Null is ignored and insert failures are only printed, so the caller gets no sign that no row
     * was written.
     */
    private void insertEntity(DownloadIndexEntity entity) {
        if (entity != null)
            try {
                dao.insert(entity);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    public void save(DownloadIndexEntity entity) {
        DownloadIndexEntity existed = (DownloadIndexEntity) findExisting(entity);

        if (existed == null) {
            insertEntity(entity);
        } else {
            replaceEntity(entity);
        }
    }

    /**
     * Deletes every row with the entity's filePath, not just the one with its id. Entity objects
     * already loaded stay in the session's identity scope.
     */
    public void deleteEntity(DownloadIndexEntity e) {

        if (e != null) {
            QueryBuilder<DownloadIndexEntity> qb = dao.queryBuilder();
            qb.where(DownloadIndexEntityDao.Properties.FilePath.eq(e.getFilePath()));
            qb.buildDelete().executeDeleteWithoutDetachingEntities();
        }
    }

    /**
     * Returns the first row matching filePath or null, typed as Object, which is why save casts
     * the result.
     */
    public Object findExisting(DownloadIndexEntity entity) {
        if (entity == null)
            return null;

        QueryBuilder<DownloadIndexEntity> qb = dao.queryBuilder();
        qb.where(DownloadIndexEntityDao.Properties.FilePath.eq(entity.getFilePath()));
        List<DownloadIndexEntity> existed = qb.list();
        if (existed != null && existed.size() > 0) {
            return existed.get(0);
        }
        return null;
    }

    /**
     * Does nothing when no row has this filePath. The stored row keeps its own id, so dao.update
     * writes over that row.
     */
    public synchronized void updateEntity(DownloadIndexEntity entity) {
        if (entity == null)
            return;
        DownloadIndexEntity existed = findByFilePath(entity.getFilePath());

        if (existed == null) {
            return;
        }

        try {
            existed.setAddTime(entity.getAddTime());
            existed.setBundleId(entity.getBundleId());
            existed.setBundleName(entity.getBundleName());
            existed.setCreateTime(entity.getCreateTime());
            existed.setDir(entity.getDir());
            existed.setDsc(entity.getDsc());
            existed.setEndPos(entity.getEndPos());
            existed.setFileName(entity.getFileName());
            existed.setFilePath(entity.getFilePath());
            existed.setStatus(entity.getStatus());
            existed.setHasOpen(entity.getHasOpen());
            existed.setSize(entity.getSize());
            dao.update(existed);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * The entity must not be null, since its filePath is read before any check. Example: the
     * stored row has endPos 1024 and status 2, and the new entity has endPos 0. The reinserted row
     * keeps 1024 and 2, while fileName, bundle, dsc and hasOpen come from the new entity.
     */
    public synchronized void replaceEntity(DownloadIndexEntity entity) {
        DownloadIndexEntity existed = findByFilePath(entity.getFilePath());
        try {
            if (existed != null) {
                entity.setCreateTime(existed.getCreateTime());
                entity.setEndPos(existed.getEndPos());
                entity.setStatus(existed.getStatus());
                entity.setDir(existed.getDir());
                entity.setAddTime(existed.getAddTime());
                entity.setSize(existed.getSize());
                deleteEntity(existed);
            }
            insertEntity(entity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public DownloadIndexEntity findByFilePath(String filePath) {
        QueryBuilder<DownloadIndexEntity> qb = dao.queryBuilder();
        qb.where(DownloadIndexEntityDao.Properties.FilePath.eq(filePath));
        List<DownloadIndexEntity> existed = qb.list();
        if (existed != null && existed.size() > 0) {
            return existed.get(0);
        }
        return null;
    }

    /**
     * Returns rows whose status equals 4, newest addTime first; getFinishedList runs the same
     * query without the lock.
     */
    public synchronized List<DownloadIndexEntity> getFinishedEntities() {
        QueryBuilder<DownloadIndexEntity> qb = dao.queryBuilder();
        qb.where(DownloadIndexEntityDao.Properties.Status.eq(4));
        qb.orderDesc(DownloadIndexEntityDao.Properties.AddTime);
        return qb.list();
    }

    public DownloadIndexEntity findById(long id) {
        QueryBuilder<DownloadIndexEntity> qb = dao.queryBuilder();
        qb.where(DownloadIndexEntityDao.Properties.Id.eq(id));
        List<DownloadIndexEntity> existed = qb.list();
        if (existed != null && existed.size() > 0) {
            return existed.get(0);
        }
        return null;
    }

    public List<DownloadIndexEntity> getFinishedList() {
        QueryBuilder<DownloadIndexEntity> qb = dao.queryBuilder();
        qb.where(DownloadIndexEntityDao.Properties.Status.eq(4));
        qb.orderDesc(DownloadIndexEntityDao.Properties.AddTime);
        return qb.list();
    }

}
