package com.bradaria.core.greendao.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Open helper of the local database. Wraps the platform database in greenDAO's {@code Database}
 * (see {@link #getWritableDb()}); subclasses create the tables and handle upgrades.
 */
public abstract class DatabaseOpenHelper extends org.greenrobot.greendao.database.DatabaseOpenHelper {

    public DatabaseOpenHelper(Context context, String name, int version) {
        super(context, name, version);
    }

    public DatabaseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }
}
