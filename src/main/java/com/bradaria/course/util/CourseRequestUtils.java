package com.bradaria.course.util;

import android.app.Activity;

import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.callback.JsonCallback;
import com.bradaria.core.utils.UserUtils;

/**
 * Paged list requests of the course pages.
 */
public class CourseRequestUtils {

    private CourseRequestUtils() {
    }

    /**
     * Requests page {@code page} (from 1) of {@code pageSize} items of the given type for the
     * signed-in student; the request is tagged with the activity.
     */
    public static void requestPage(Activity activity, int type, int page, int pageSize, String url,
                                   JsonCallback callback) {
        HttpClient.newRequest()
                .url(url)
                .addParam("stuId", UserUtils.getUserId(activity))
                .addParam("type", type)
                .addParam("pageNo", page)
                .addParam("pageSize", pageSize)
                .tag(activity)
                .build()
                .execute(callback);
    }
}
