/*
 * Adds and removes course reminder events in the device calendar through the CalendarContract
 * content provider. insertCourseEvent builds a title and description from the course name and
 * link. ensureCalendarAndInsertEvent then finds the app's own local calendar by name and account
 * type, creates it if absent, inserts the event and attaches an on-time alert. removeCourseEvent
 * rebuilds the same title and description and deletes every event matching both exactly, so
 * removal needs the same course name and link used at insertion. Failures are logged and reported
 * as -1, 0 or false rather than thrown.
 */
package com.bradaria.course.util;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import com.bradaria.core.api.ApiUrls;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.utils.UserUtils;

import java.util.TimeZone;

/**
 * 日历事件（Calendar Event）的插入和删除
 */
public class CalendarEventHelper {
    /**
     * These values identify the app's calendar. findCalendarId matches on CALENDAR_NAME and
     * ACCOUNT_TYPE, while createCalendar writes all four. Changing either of the matched values
     * makes an existing calendar unfindable, so a second one gets created.
     */
    private static String CALENDAR_NAME = "示例学堂";
    private static String ACCOUNT_NAME = "示例学堂";
    private static String ACCOUNT_TYPE = CalendarContract.ACCOUNT_TYPE_LOCAL;
    private static String CALENDAR_DISPLAYNAME = "示例学堂";

    /**
     * Builds the event description by placing the link in braces inside fixed text; a null or
     * empty link is replaced by the fixed default URL. Deletion matches this exact text, so any
     * change to the wording stops removeCourseEvent from finding events inserted with the old
     * wording.
     */
    private static String getString(String link) {
        String s = "点击链接，开始上课{";
        s += TextUtils.isEmpty(link) ? "http://mobile.course-app.example/activity/mlink_upgrade/goToJumpPage?mlinkId=66770" : link;
        s += "} ，每次打开你都能获得大量知识，日积月累的知识，会大大你的工作能力！分分钟用能力赚更多钱！";
        return s;
    }

    /**
     * 插入新事件到日历
     * @return 事件的ID
     */
    public static long insertCourseEvent(ContentResolver mContentResolver, long startTime, long endTime, String courseName, String link) {
        // Returns the new event id. It is -1 when no calendar could be found or created, or when a
        // caught exception occurs, and 0 when the event insert returned no URI.
        return ensureCalendarAndInsertEvent(mContentResolver, startTime, endTime, getCourseTitle(courseName), getString(link));
    }

    public static void sendCourseOpenRequest(Context context, String courseId) {
        // Only an Application instance is accepted; an Activity or any other context throws before
        // a request is built.
        if (!(context instanceof Application)) {
            throw new IllegalArgumentException("context not a application context");
        }
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(ApiUrls.COURSE_OPEN_REQUEST);
        builder.addParam("userId", (Object) UserUtils.getUserId(context));
        builder.addParam("id", (Object) courseId);
        builder.setContext(context);
        // Nothing from the request reaches the caller; execute is given null and the method
        // returns void.
        builder.build().execute(null);
    }

    /**
     * 根据课程名和链接删除对应的日历事件
     */
    public static boolean removeCourseEvent(ContentResolver contentResolver, String newTitle, String newdescription) {
        // The title and description go through the same helpers as in insertCourseEvent, which
        // lets the exact-match delete find the events that call created.
        return deleteEventsByTitleAndDescription(contentResolver
                ,getCourseTitle(newTitle), getString(newdescription));
    }

    /**
     * @return 第一个id值，没有则返回-1
     */
    public static int findCalendarId(ContentResolver contentResolver) {
        // Returns the _ID of the first calendar with the app's name and the local account type. It
        // returns -1 when none matches, the cursor is null, or a caught exception occurs, such as
        // a SecurityException without calendar permission. The finally block closes the cursor on
        // every path.
        Cursor cursor = null;
        try {
            // 构建查询条件
            String where = "((" + CalendarContract.Calendars.NAME + " = ?)"
                    + "AND (" + CalendarContract.Calendars.ACCOUNT_TYPE + " = ?))";
            String[] selectionArgs = new String[]{CALENDAR_NAME, ACCOUNT_TYPE};
            String[] projection = new String[]{
                    CalendarContract.Calendars.NAME,
                    CalendarContract.Calendars._ID};
            cursor = contentResolver.query(CalendarContract.Calendars.CONTENT_URI, projection,
                    where, selectionArgs, null);
            if (cursor == null) {
                return -1;
            }
            if (cursor.getCount() <= 0) {
                return -1;
            }
            cursor.moveToFirst();
            return cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID));
        } catch (SQLiteException | SecurityException | NullPointerException | NumberFormatException e) {
            e.printStackTrace();
            return -1;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Inserts a local, visible calendar owned by ACCOUNT_NAME, using the device's default time
     * zone. Returns its id, or -1 when the insert gave no URI or threw one of the caught
     * exceptions.
     */
    public static long createCalendar(ContentResolver contentResolver) {
        try {
            ContentValues cv = new ContentValues();
            cv.put(CalendarContract.Calendars.NAME, CALENDAR_NAME);
            cv.put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME);
            cv.put(CalendarContract.Calendars.ACCOUNT_TYPE, ACCOUNT_TYPE);
            cv.put(
                    CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDAR_DISPLAYNAME);
            cv.put(CalendarContract.Calendars.VISIBLE, 1);
            cv.put(
                    CalendarContract.Calendars.CALENDAR_COLOR, 0xFF0000FF);
            cv.put(
                    CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL,
                    CalendarContract.Calendars.CAL_ACCESS_OWNER);
            cv.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
            cv.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE,
                    TimeZone.getDefault().getID());
            cv.put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT_NAME);
            cv.put(
                    CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);
            Uri calendarUri = CalendarContract.Calendars.CONTENT_URI;
            // The Calendars table accepts inserts only from a sync adapter, so the URI carries
            // CALLER_IS_SYNCADAPTER together with the same account name and type written into the
            // values.
            calendarUri = calendarUri
                    .buildUpon()
                    .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                    .appendQueryParameter(
                            CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
                    .appendQueryParameter(
                            CalendarContract.Calendars.ACCOUNT_TYPE, ACCOUNT_TYPE)
                    .build();
            Uri newCalendarUri = contentResolver.insert(calendarUri, cv);
            long id = -1;
            if (newCalendarUri != null) {
                id = ContentUris.parseId(newCalendarUri);
            }
            return id;
        } catch (SQLiteException | SecurityException | NullPointerException | NumberFormatException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 插入 calendar 事件
     * @param startTime 事件开始时间
     * @param endTime   事件结束时间
     * @param title     日历标题
     */
    public static long ensureCalendarAndInsertEvent(ContentResolver contentResolver,
                                                    long startTime, long endTime, String title, String description) {
        try {
            long id = findCalendarId(contentResolver);
            // Any id of zero or less counts as "no calendar". Creation is tried twice before the
            // method gives up with -1.
            if (id <= 0) {
                id = createCalendar(contentResolver);
                if (id <= 0) {
                    id = createCalendar(contentResolver);
                    if (id <= 0) {
                        return -1;
                    }
                }
            }

            // insertEvent signals failure with 0, so the check resultId > 0 keeps reminders off
            // failed inserts. The boolean from addReminder is ignored, so a failed reminder still
            // returns the event id.
            long resultId = insertEvent(contentResolver, id, startTime, endTime, title, description);
            if (resultId > 0) {
                // A reminder of 0 minutes fires the alert at the event's start time.
                addReminder(contentResolver, resultId, 0);
            }
            return resultId;
        } catch (SQLiteException | SecurityException | NullPointerException | NumberFormatException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Writes one event into the given calendar with start and end passed through unchanged and the
     * default time zone. HAS_ALARM is set because a reminder is added afterwards. It returns the
     * id from the URI's last path segment, or 0 on a null URI or a caught exception; a non-numeric
     * segment raises NumberFormatException, which is caught.
     */
    public static long insertEvent(ContentResolver contentResolver, long calendarsId, long startTime, long endTime,
                                   String title, String description) {
        try {
            ContentValues cv = new ContentValues();
            cv.put(CalendarContract.Events.DTSTART, startTime);
            cv.put(CalendarContract.Events.DTEND, endTime);
            cv.put(CalendarContract.Events.TITLE, title);
            cv.put(CalendarContract.Events.DESCRIPTION, description);
            cv.put(CalendarContract.Events.CALENDAR_ID, calendarsId);
            cv.put(CalendarContract.Events.HAS_ALARM, 1);
            cv.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            Uri newEvent = contentResolver.insert(CalendarContract.Events.CONTENT_URI, cv);
            return newEvent == null ? 0L : Long.parseLong(newEvent.getLastPathSegment());
        } catch (SQLiteException | SecurityException | NullPointerException | NumberFormatException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 根据title和description删除事件
     * @return true successful
     */
    public static boolean deleteEventsByTitleAndDescription(ContentResolver contentResolver, String newTitle, String newdescription) {
        // Finds every event whose description and title both equal the arguments exactly and
        // deletes them one at a time by id. It returns false when nothing matched, the cursor is
        // null, or an exception was caught. It returns true once every match was visited; the row
        // counts from delete are not checked.
        Cursor eventCursor = null;
        try {
            // 先查询
            Uri contentUri = CalendarContract.Events.CONTENT_URI;
            String where = "((" + CalendarContract.Events.DESCRIPTION + " = ? )"
                    + "AND (" + CalendarContract.Events.TITLE + " = ?))";
            // The arguments must follow the order of the placeholders in where: description first,
            // then title.
            String[] selectionArgs = new String[]{newdescription, newTitle};
            String[] projection = new String[]{CalendarContract.Events._ID};
            eventCursor = contentResolver.query(contentUri, projection, where, selectionArgs, null);
            if (eventCursor == null) {
                return false;
            }
            if (eventCursor.getCount() == 0) {
                return false;
            }

            // 顺序删除查询到的相同的事件
            Uri deleteUri;
            long idColumn;
            long id;
            // Every matching row is deleted, so duplicates left by repeated inserts of the same
            // course are all removed.
            while (eventCursor.moveToNext()) {
                idColumn = eventCursor.getColumnIndex(CalendarContract.Events._ID);
                id = eventCursor.getLong((int) idColumn);
                deleteUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, id);
                contentResolver.delete(deleteUri, null, null);
            }
            return true;
        } catch (SQLiteException | SecurityException | NullPointerException | NumberFormatException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (eventCursor != null) {
                eventCursor.close();
            }
        }
    }

    /**
     * 添加一个 Event 到生成的提醒
     * @param eventId 对应 Event 的 CalendarContract.Events  ID
     * @param minutes reminder 提前多长时间出发，0表示准时出发
     * @return true successful
     */
    public static boolean addReminder(ContentResolver contentResolver, long eventId, int minutes) {
        // Attaches an alert-style reminder to an existing event. It returns true only when the
        // insert produced a URI; a caught exception leaves newReminder null, so the result is
        // false.
        ContentValues cv = new ContentValues();
        cv.put(CalendarContract.Reminders.EVENT_ID, eventId);
        cv.put(CalendarContract.Reminders.MINUTES, minutes);
        cv.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        Uri newReminder = null;
        try {
            newReminder = contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, cv);
        } catch (SQLiteException | SecurityException | NullPointerException | NumberFormatException e) {
            e.printStackTrace();
        }
        return newReminder != null;
    }

    /**
     * Wraps the course name in a fixed prefix and suffix. For "Java" this gives "【示例学堂公开课】Java
     * 开课了". A null or empty name yields the prefix and suffix alone, with no "null" text.
     */
    private static String getCourseTitle(String courseName) {
        String title = "【示例学堂公开课】";
        courseName = TextUtils.isEmpty(courseName) ? "" : courseName;
        title += courseName;
        title += " 开课了";
        return title;
    }
}
