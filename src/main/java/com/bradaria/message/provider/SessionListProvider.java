/*
 * Serves the session table to readers and content observers without allowing writes: query fetches
 * the app's greenDAO session, runs the caller's projection, selection, arguments and order on the
 * raw SQLite table, and tags the cursor with the session URI so it is requeried when that URI is
 * notified. insert, update and delete always throw.
 */
package com.bradaria.message.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.bradaria.app.DaoSession;
import com.bradaria.app.SessionEntityDao;
import com.bradaria.core.greendao.dao.DatabaseManager;

/**
 * Read-only view of the stored chat sessions. Writers of the session table call notifyChange on
 * {@link #getContentUri(Context)}, so observers of that URI (the conversation list) reload.
 * The authority is the application id followed by ".message.sessionlist".
 */
public class SessionListProvider extends ContentProvider {

    private static final String AUTHORITY_SUFFIX = ".message.sessionlist";

    public static Uri getContentUri(Context context) {
        return Uri.parse("content://" + context.getPackageName() + AUTHORITY_SUFFIX + "/session");
    }

    @Override
    public boolean onCreate() {
        // Nothing is opened here; the database is looked up on each query instead.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        DaoSession daoSession = DatabaseManager.getDaoSession(getContext());
        // No DAO session yields a null cursor, which the resolver passes back to the caller.
        if (daoSession == null) {
            return null;
        }
        SQLiteDatabase db = (SQLiteDatabase) daoSession.getDatabase().getRawDatabase();
        Cursor cursor = db.query(SessionEntityDao.TABLENAME, projection, selection, selectionArgs,
                null, null, sortOrder);
        // Registers for changes on the one session URI, whatever URI the query came in on.
        cursor.setNotificationUri(getContext().getContentResolver(), getContentUri(getContext()));
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/vnd" + AUTHORITY_SUFFIX;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("read-only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read-only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read-only");
    }
}
