package com.bradaria.core.greendao.dao;

import android.content.Context;

import java.lang.reflect.Field;

/**
 * Forgets the database that an earlier test (or the application's start) opened and deletes its
 * file, so each test begins with an empty "LearnCenter.db".
 */
public final class DbTestSupport {
    private DbTestSupport() {
    }

    public static void resetDatabaseManager(Context context) throws Exception {
        for (String name : new String[]{"daoMaster", "daoSession"}) {
            Field field = DatabaseManager.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        context.deleteDatabase("LearnCenter.db");
    }
}
