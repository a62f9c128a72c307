/*
 * Turns a JSON array of followed-album objects into ConcernedAlbumsEntity records, one per array
 * slot. Every field is read with an opt* accessor, so a missing key gives 0 or an empty string
 * instead of an error.
 */
package com.bradaria.core.json;

import com.bradaria.core.greendao.dao.ConcernedAlbumsEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AlbumJsonParser {

    public static List<ConcernedAlbumsEntity> parseAlbums(JSONArray followedAlbums) {

        List<ConcernedAlbumsEntity> list = new ArrayList<>();

        // Null or empty input yields an empty list rather than null.
        if (followedAlbums == null || followedAlbums.length() < 1) {
            return list;
        }

        for (int i = 0; i < followedAlbums.length(); i++) {
            // optJSONObject gives null for a slot that is not an object. parseAlbum passes that
            // null straight into the list, so callers may see null elements.
            list.add(parseAlbum(followedAlbums.optJSONObject(i)));
        }
        return list;
    }

    private static ConcernedAlbumsEntity parseAlbum(JSONObject followedAlbum) {

        if (followedAlbum == null) {
            return null;
        }

        ConcernedAlbumsEntity albumEntity = new ConcernedAlbumsEntity();
        // Keys go into setters whose names differ from them; for example, albumIcon fills name and
        // albumParentName fills albumImage. Read the mapping here rather than inferring it from
        // either side's names.
        albumEntity.setTargetId(followedAlbum.optInt("albumParentId"));
        // albumId wins when both keys are present. If neither key exists, the type is left unset.
        if (followedAlbum.has("albumId")) {
            albumEntity.setType(followedAlbum.optInt("albumId"));
        } else if (followedAlbum.has("albumChildId")) {
            albumEntity.setType(followedAlbum.optInt("albumChildId"));
        }
        albumEntity.setName(followedAlbum.optString("albumIcon"));
        albumEntity.setRemark(followedAlbum.optString("albumName"));
        albumEntity.setGroupName(followedAlbum.optString("albumDesp"));
        albumEntity.setPosition(followedAlbum.optInt("albumMasterTotalNum"));
        albumEntity.setSortOrder(followedAlbum.optInt("albumReplyTotalNum"));
        albumEntity.setCount(followedAlbum.optInt("albumNewMasterNum"));
        albumEntity.setAlbumImage(followedAlbum.optString("albumParentName"));
        albumEntity.setStatus(followedAlbum.optInt("isMyMajor"));
        albumEntity.setFlag(followedAlbum.optInt("albumFavFlag"));
        return albumEntity;
    }
}
