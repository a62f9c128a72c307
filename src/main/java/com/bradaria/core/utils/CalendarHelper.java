/*
 * Reads and writes the device calendar through the CalendarContract content provider. hasReminder
 * queries for an event with the same title, description and exact start time. addReminder picks a
 * calendar with findCalendar, inserts the event, then inserts an alert row that points at the new
 * event's id. A missing permission comes back as false rather than as an exception. addReminder
 * does not check for duplicates itself, so callers check hasReminder first.
 */
package com.bradaria.core.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.TimeZone;

/**
 * Course reminders in the device calendar (needs the READ_CALENDAR and WRITE_CALENDAR permissions).
 * A reminder is an event with the course title and description, plus an alert 15 minutes before.
 */
public final class CalendarHelper {

    public static final int ALERT_MINUTES = 15;

    private CalendarHelper() {
    }

    /** True when an event with this title and description already covers the start time. */
    public static boolean hasReminder(ContentResolver resolver, String title, String description,
                                      long startMillis, long endMillis) {
        String selection = CalendarContract.Events.TITLE + " = ? AND "
                + CalendarContract.Events.DESCRIPTION + " = ? AND "
                + CalendarContract.Events.DTSTART + " = ?";
        // A null description is matched as "", the same value addReminder stores, so an event
        // added with null is found again with null.
        String[] args = {title, description == null ? "" : description, String.valueOf(startMillis)};
        try (Cursor cursor = resolver.query(CalendarContract.Events.CONTENT_URI,
                new String[]{CalendarContract.Events._ID}, selection, args, null)) {
            // Only the row count matters; try-with-resources closes the cursor even when the query
            // returns rows.
            return cursor != null && cursor.getCount() > 0;
        } catch (SecurityException e) {
            return false;
        }
    }

    /** Adds the event and its alert to the first writable calendar; false when there is none. */
    public static boolean addReminder(ContentResolver resolver, long startMillis, long endMillis,
                                      String title, String description) {
        // A negative id means that no writable calendar was found or that the calendar permission
        // is missing.
        long calendarId = findCalendar(resolver);
        if (calendarId < 0) {
            return false;
        }
        try {
            ContentValues event = new ContentValues();
            event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
            event.put(CalendarContract.Events.TITLE, title);
            event.put(CalendarContract.Events.DESCRIPTION, description == null ? "" : description);
            event.put(CalendarContract.Events.DTSTART, startMillis);
            // The end is clamped so that it never precedes the start: a start of 10:00 with an end
            // of 9:00 stores 10:00 for both.
            event.put(CalendarContract.Events.DTEND, Math.max(endMillis, startMillis));
            event.put(CalendarContract.Events.HAS_ALARM, 1);
            // The event's time zone is the device's current zone id; DTSTART and DTEND themselves
            // are absolute milliseconds.
            event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            Uri uri = resolver.insert(CalendarContract.Events.CONTENT_URI, event);
            if (uri == null) {
                return false;
            }
            ContentValues reminder = new ContentValues();
            // The new event's id is the last segment of the returned URI. A non-numeric segment
            // throws NumberFormatException, which is an IllegalArgumentException and so yields
            // false.
            reminder.put(CalendarContract.Reminders.EVENT_ID, Long.parseLong(uri.getLastPathSegment()));
            reminder.put(CalendarContract.Reminders.MINUTES, ALERT_MINUTES);
            reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder);
            return true;
        } catch (SecurityException | IllegalArgumentException e) {
            return false;
        }
    }

    private static long findCalendar(ContentResolver resolver) {
        // Accepts calendars whose access level is contributor or higher, that is, calendars that
        // allow adding events; with no sort order given, the first row the provider returns is
        // used.
        String selection = CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL + " >= ?";
        String[] args = {String.valueOf(CalendarContract.Calendars.CAL_ACCESS_CONTRIBUTOR)};
        try (Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, selection, args, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        } catch (SecurityException ignored) {
        }
        return -1;
    }
}
