package com.bradaria.course.util;

import com.gensee.download.VodDownLoadEntity;

import java.util.List;

/**
 * Looks up a Gensee download by its download id in the downloader's list.
 */
public class EntityFinder {

    /**
     * Returns null for a null id or list, or when no entry has that id.
     */
    public VodDownLoadEntity findEntity(String downLoadId, List<VodDownLoadEntity> entities) {
        if (downLoadId == null || entities == null) {
            return null;
        }
        for (VodDownLoadEntity entity : entities) {
            if (entity != null && downLoadId.equals(entity.getDownLoadId())) {
                return entity;
            }
        }
        return null;
    }
}
