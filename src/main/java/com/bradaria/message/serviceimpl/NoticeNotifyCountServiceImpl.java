/*
 * Fetches the logged-in user's notice list over HTTP, sums the positive totals of its entries and
 * reports the sum to the service routed at the app module's path. init has to run first to keep
 * the context; refreshCount only starts the asynchronous request, and the count is computed and
 * reported in the response callback.
 */
package com.bradaria.message.serviceimpl;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bradaria.core.api.ApiUrls;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.callback.FormResultCallback;
import com.bradaria.core.greendao.dao.NotifyEntity;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.router.messageservice.NoticeNotifyCountService;
import com.bradaria.router.messageservice.NotifyUnReadService;

import java.util.List;

import okhttp3.Call;

/**
 * Reloads the user's notice summary and passes the sum of its unread counts to the app's
 * {@link NotifyUnReadService}.
 */
@Route(path = "/message/NoticeNotifyCountServiceImpl")
public class NoticeNotifyCountServiceImpl implements NoticeNotifyCountService {

    private static final String PATH_NOTIFY_UNREAD = "/app/UsNotifyCountServiceImpl";

    private Context context;

    @Override
    public void init(Context context) {
        // Keeps the application context so no Activity is held; the given context is used only
        // when that is null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public void refreshCount() {
        // Before init or when logged out, no request is sent and the reported count stays as it
        // was.
        if (context == null || !UserUtils.isLoggedIn(context)) {
            return;
        }
        HttpClient.newRequest()
                .url(ApiUrls.USER_NOTIFY_LIST)
                .addParam("userId", (Object) UserUtils.getUserId(context))
                .build()
                .execute(new FormResultCallback<List<NotifyEntity>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Only the base handling runs; no count is reported on failure.
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(List<NotifyEntity> result, int id) {
                        // Example: totals 3, 0 and -1 plus a null entry sum to 3; a null list
                        // gives 0, which is still reported.
                        int count = 0;
                        if (result != null) {
                            for (NotifyEntity entity : result) {
                                if (entity != null && entity.getTotalCount() > 0) {
                                    count += entity.getTotalCount();
                                }
                            }
                        }
                        Object service = ARouter.getInstance().build(PATH_NOTIFY_UNREAD).navigation();
                        // Looked up per response; if nothing of that type is routed at the path,
                        // the count is dropped.
                        if (service instanceof NotifyUnReadService) {
                            ((NotifyUnReadService) service).updateNotifyCount(count);
                        }
                    }
                });
    }
}
