/*
 * Date helpers: getDatePart splits a dash-separated date string into its year, month or day,
 * falling back to today's date, and getMonthAbbreviation maps a month number to an English short
 * name.
 */
package com.bradaria.app.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    /**
     * These values equal Calendar.YEAR, Calendar.MONTH and Calendar.DAY_OF_MONTH, but getDatePart
     * only compares them with part.
     */
    public static final int DAY = 5;

    public static final int MONTH = 2;

    public static final int YEAR = 1;

    public static String getDatePart(String dateS, int part) {
        String result = "0";
        // A null, empty or dash-free input is replaced by today's date in yyyy-MM-dd form, so the
        // result then describes the current date.
        if (TextUtils.isEmpty(dateS) || !dateS.contains("-")) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            dateS = sdf.format(new Date(System.currentTimeMillis()));
        }
        // Input with fewer than three parts, such as "2020-05", throws
        // ArrayIndexOutOfBoundsException when the day is requested.
        String date[] = dateS.split("-");
        String field;
        switch (part) {
            case YEAR:
                result = date[0];
                break;
            case MONTH:
                field = date[1];
                // Strips one leading zero from the month: "05" gives "5", while "0" and "10" are
                // returned unchanged.
                if (null != field && field.startsWith("0") && field.length() > 1) {
                    result = field.substring(1);
                } else {
                    result = field;
                }
                break;
            case DAY:
                // The day keeps any leading zero, so "2020-05-07" gives "07".
                field = date[2];
                result = field;
                break;
            // Any other part value returns the initial "0".
            default:
                break;
        }
        return result;
    }

    /**
     * Numbers outside 1 to 12 return an empty string; September uses a four-letter form.
     */
    public static String getMonthAbbreviation(int monthNum, boolean shouldHaveDot) {
        switch (monthNum) {
            case 1:
                return shouldHaveDot ? "Jan." : "JAN";
            case 2:
                return shouldHaveDot ? "Feb." : "FEB";
            case 3:
                return shouldHaveDot ? "Mar." : "MAR";
            case 4:
                return shouldHaveDot ? "Apr." : "APR";
            case 5:
                return shouldHaveDot ? "May." : "MAY";
            case 6:
                return shouldHaveDot ? "Jun." : "JUN";
            case 7:
                return shouldHaveDot ? "Jul." : "JUL";
            case 8:
                return shouldHaveDot ? "Aug." : "AUG";
            case 9:
                return shouldHaveDot ? "Sept." : "SEPT";
            case 10:
                return shouldHaveDot ? "Oct." : "OCT";
            case 11:
                return shouldHaveDot ? "Nov." : "NOV";
            case 12:
                return shouldHaveDot ? "Dec." : "DEC";
        }
        return "";
    }
}
