/*
 * IntentService that, for one action string, looks up local users whose IM id or user id is 0. It
 * joins each one as "userId-imId-name" into a JSON array and posts that to a feedback endpoint. A
 * boolean preference is set only once the request succeeds, so a failed or empty run is retried on
 * a later intent. reportProblemWithImIds also builds and sends such a report on its own, and is
 * public and static for other callers.
 */
package com.bradaria.message.im.manager;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.text.TextUtils;

import com.google.gson.JsonArray;

import com.bradaria.app.DaoSession;
import com.bradaria.app.UserInfoEntityDao;
import com.bradaria.core.greendao.dao.DatabaseManager;
import com.bradaria.core.greendao.imentity.UserInfoEntity;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.bradaria.core.utils.CollectionUtils;
import com.bradaria.core.utils.DensityUtils;
import com.bradaria.core.utils.UserUtils;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

import okhttp3.Call;

/**
 * 异步服务，上传异常IMId用户
 */
public class IMErrorUploadService extends IntentService {
    /**
     * Log tag for failed report requests.
     */
    public static final String TAG = IMErrorUploadService.class.getName();

    public IMErrorUploadService() {
        super("IMErrorUploadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        // Intents with any other action are ignored.
        if ("com.sunland.message.im.manager.UPLOAD_ERROR_IMID_ACTION".equals(action)) {
            try {
                // Stays false until a report request gets a response, so earlier failures lead to
                // another attempt.
                boolean uploaded = SimpleImManager.getInstance().getPreferences().getBoolean("userErrorImid", false);
                if (!uploaded) {
                    String imIdReports = buildImIdReport();
                    // 上传到服务端
                    if (TextUtils.isEmpty(imIdReports)) {
                        // An empty report sends nothing and leaves the flag false, so the database
                        // is queried again next time.
                        return;
                    }
                    // -21 is sent as the businessId of this report.
                    reportProblemWithImIds(this, -21, imIdReports, new UploadCallback() {
                        @Override
                        public void success() {
                            // Set from onResponse; the response body is not inspected.
                            SimpleImManager.getInstance().getPreferences().edit()
                                    .putBoolean("userErrorImid", true)
                                    .apply();
                        }
                    });
                }
            } catch (Exception e) {
                // Database, preference or request-setup errors are only printed; the flag is left
                // unchanged.
                e.printStackTrace();
            }
        }
    }

    /**
     * 组装imId报告
     *
     * @return 报告字符串，没有异常用户时为空串
     */
    private String buildImIdReport() {
        // Null when no DAO session exists or the query throws.
        List<UserInfoEntity> invalidUsers = loadInvalidUsers();
        if (CollectionUtils.isEmpty(invalidUsers)) {
            return "";
        }

        JsonArray report = new JsonArray();
        StringBuffer reportItem = new StringBuffer();
        for (int i = 0; i < invalidUsers.size(); i++) {
            // The check comes before the append, so indexes 0 to 300 are kept: 500 invalid users
            // yield 301 entries.
            if (i > 300) {
                break;
            }
            UserInfoEntity user = invalidUsers.get(i);
            // For example, userId 42, imId 0 and name "x" give "42-0-x".
            reportItem.append(user.getUserId()).append("-")
                    .append(user.getUserImId()).append("-")
                    .append(user.getUserName());
            report.add(reportItem.toString());

            // The buffer is reused, so it is cleared before the next entry.
            reportItem.setLength(0);
        }

        if (report.size() == 0) {
            return "";
        }
        // Serialized as a JSON string array, e.g. ["42-0-x","0-7-y"].
        return report.toString();
    }

    /**
     * 查询 imId 或 userId 为0的用户
     */
    public List<UserInfoEntity> loadInvalidUsers() {
        DaoSession daoSession = DatabaseManager.getDaoSession(this);
        if (daoSession == null) {
            return null;
        }
        try {
            QueryBuilder<UserInfoEntity> qb = daoSession.getUserInfoEntityDao().queryBuilder();
            // A row matches when either id is zero.
            qb.whereOr(UserInfoEntityDao.Properties.UserImId.eq(0), UserInfoEntityDao.Properties.UserId.eq(0));
            return qb.list();
        } catch (Exception e) {
            // The error is swallowed and null is returned instead.
            e.printStackTrace();
        }
        return null;
    }

    public static void reportProblemWithImId(Context context, int businessId, int imId, UploadCallback callback) {
        // The single id is turned into the text that would otherwise list several ids.
        reportProblemWithImIds(context, businessId, String.valueOf(imId), callback);
    }

    public static void reportProblemWithImIds(final Context context, int businessId, String imIds, final UploadCallback callback) {
        RequestBuilder requestBuilder = HttpClient.newRequest();
        requestBuilder.url("mobile_uc/problem_back/problemBack.action");
        requestBuilder.addParam("userId", (Object) UserUtils.getUserId(context));
        requestBuilder.addIntParam("businessType", 3);
        requestBuilder.addIntParam("businessId", businessId);
        // The imIds text is placed in parentheses inside the fixed description.
        requestBuilder.addParam("describe", (Object) ("验 重新获得有效imid  \\(" + imIds + ")"));
        requestBuilder.addParam("problemCategory", (Object) "Android 获取IMID不正确");
        requestBuilder.addParam("devices", (Object) (Build.MANUFACTURER + " " + Build.MODEL));
        // SDK level 30, for example, is sent as "android-30".
        requestBuilder.addParam("osVersion", (Object) ("android-" + Build.VERSION.SDK_INT));
        requestBuilder.addParam("appVersion", (Object) DensityUtils.getAppVersion(context));
        requestBuilder.addParam("fileName", (Object) "");
        requestBuilder.addParam("fileUrl", (Object) "");
        requestBuilder.addIntParam("isAutoUpload", 1);
        // Asynchronous: the method returns before any response arrives, and the callbacks run
        // later.
        requestBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                String tag = TAG;
                String message = "postPraise onError: " + e.getMessage();
                // Failures are only logged; the callback is not invoked, so the caller's success
                // step does not run.
                Log.e(tag, message, e);
            }

            @Override
            public void onResponse(String response, int i) {
                // A null callback means the response is simply ignored.
                if (callback != null) {
                    callback.success();
                }
            }
        });
    }

    /**
     * Package-private hook run only when a report request gets a response.
     */
    interface UploadCallback {
        void success();
    }
}
