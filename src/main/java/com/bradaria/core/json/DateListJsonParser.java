/*
 * Parses a JSON array of yyyy-MM-dd strings into DateBaseEntity records, one per element, using
 * one shared date format.
 */
package com.bradaria.core.json;

import com.bradaria.core.greendao.dao.DateBaseEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class DateListJsonParser {

    /**
     * SimpleDateFormat keeps mutable parse state, so this shared static instance is only used
     * inside a lock on itself.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");

    public static List<DateBaseEntity> parseDates(JSONArray payload) throws JSONException {
        List<DateBaseEntity> list = new ArrayList<>();

        if (payload == null || payload.length() < 1) {
            return list;
        }
        for (int i = 0; i < payload.length(); i++) {
            list.add(parseDate(payload.getString(i)));
        }
        return list;
    }

    private static DateBaseEntity parseDate(String formatDate) {
        if (formatDate == null) {
            return null;
        }
        DateBaseEntity date = new DateBaseEntity();
        // A string that does not match the pattern still yields an entity with its date left
        // unset, so the list keeps one entry per element read.
        try {
            synchronized (DATE_FORMAT) {
                date.setDate(DATE_FORMAT.parse(formatDate));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }
}
