package com.bradaria.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.bradaria.core.api.ApiUrls;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.callback.JsonArrayCallback;
import com.bradaria.core.utils.UserUtils;

import org.json.JSONArray;

import okhttp3.Call;

/**
 * The forum albums (sections) the user follows. {@link #refresh()} reloads them from the server;
 * the last list is kept in preferences, so it is there at the next start. The album picked for a
 * new post is kept by {@link UserUtils#saveSelectedAlbum}.
 */
public final class AlbumMaster {

    private static final String TAG = "AlbumMaster";
    private static final String PREFS = "albums";
    private static final String KEY_CONCERNED = "concernedAlbums";
    private static volatile AlbumMaster instance;

    private final Context context;
    private final SharedPreferences prefs;

    private AlbumMaster(Context context) {
        this.context = context.getApplicationContext();
        this.prefs = this.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static AlbumMaster getInstance(Context context) {
        if (instance == null) {
            synchronized (AlbumMaster.class) {
                if (instance == null) {
                    instance = new AlbumMaster(context);
                }
            }
        }
        return instance;
    }

    /** The followed albums as last loaded (an empty array when none are known). */
    public JSONArray getConcernedAlbums() {
        try {
            return new JSONArray(prefs.getString(KEY_CONCERNED, "[]"));
        } catch (Exception e) {
            return new JSONArray();
        }
    }

    /** Reloads the followed albums of the logged-in user; does nothing when nobody is logged in. */
    public void refresh() {
        if (!UserUtils.isLoggedIn(context)) {
            return;
        }
        HttpClient.newRequest()
                .url(ApiUrls.CONCERNED_ALBUMS)
                .addParam("userId", UserUtils.getUserId(context))
                .build()
                .execute(new JsonArrayCallback() {
                    @Override
                    public void onResponse(JSONArray response, int id) {
                        prefs.edit().putString(KEY_CONCERNED, response == null ? "[]" : response.toString()).apply();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.w(TAG, "albums not refreshed", e);
                    }
                });
    }

    /** Forgets the album picked for a new post. */
    public void clearSelection() {
        UserUtils.clearSelectedAlbum(context);
    }

    /** Forgets everything about the user's albums (at logout). */
    public void clear() {
        prefs.edit().clear().apply();
        clearSelection();
    }
}
