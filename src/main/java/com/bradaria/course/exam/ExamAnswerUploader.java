/*
 * Queues exam answer submissions and uploads them one at a time to the submitAnswer endpoint from
 * a polling loop. The loop runs on whatever thread calls run(), or on a thread that submitAll
 * starts. addRequest queues a request and stores its answers locally as not yet synced. On each
 * tick, pushNext sends the head of the queue unless an upload is already in flight, and the HTTP
 * callbacks mark answers as answered, requeue failures and change the tick interval. stop() or
 * submitAll() lets the loop drain the queue and end, and submitAll reports the outcome through its
 * callback.
 */
package com.bradaria.course.exam;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bradaria.core.api.UrlConfig;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonCallback3;
import com.bradaria.core.greendao.dao.DownloadStateEntity;
import com.bradaria.core.utils.CollectionUtils;
import com.bradaria.core.utils.UserUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;

import org.json.JSONObject;

public class ExamAnswerUploader implements Runnable {
    private static final String TAG = ExamAnswerUploader.class.getSimpleName();
    /**
     * Set while processLoop runs, so a second call to processLoop returns at once instead of
     * starting another loop.
     */
    private AtomicBoolean running = new AtomicBoolean(false);
    /**
     * The tick interval is capped at ten times this value, which is 600000 ms.
     */
    private int maxInterval = 60 * 1000;
    /**
     * Milliseconds slept between ticks. It starts at 1000, is halved after a successful upload and
     * is doubled after a failed one.
     */
    private AtomicInteger sleepInterval = new AtomicInteger(1000);
    /**
     * Copy-on-write because caller threads, the HTTP callbacks and the loop all add to or remove
     * from it concurrently.
     */
    private List<ExamAnswerRequest> pendingRequests = new CopyOnWriteArrayList<>();
    /**
     * Holds requests that failed after stopped was set. submitAll moves them back into the queue
     * to retry them.
     */
    private CopyOnWriteArrayList<ExamAnswerRequest> failedRequests = new CopyOnWriteArrayList<>();
    /**
     * True from the moment a request is taken off the queue until its onAfter callback, so at most
     * one upload is in flight.
     */
    private AtomicBoolean pushing = new AtomicBoolean(false);
    /**
     * Once set, failures are parked in failedRequests instead of being requeued, which lets the
     * loop's exit condition eventually hold.
     */
    private AtomicBoolean stopped = new AtomicBoolean(false);
    /**
     * Set only by submitAll and invoked once, when the loop ends.
     */
    private ExamService.SubmitCallback callback;
    private Context context;

    public ExamAnswerUploader(Context context) {
        // Only the application context is kept, so a long-running upload does not hold on to the
        // caller's context.
        this.context = context.getApplicationContext();
    }

    /**
     * Clears pushing itself only when there is nothing to send. Otherwise pushing stays set until
     * the request's onAfter, so ticks that arrive during an upload do nothing.
     */
    private void pushNext() {
        Log.e(TAG, "doPush: ");
        if (pushing.get()) {
            return;
        }
        pushing.set(true);
        if (pendingRequests.isEmpty()) {
            pushing.set(false);
            return;
        }
        ExamAnswerRequest request = pendingRequests.remove(0);
        if (request == null) {
            pushing.set(false);
            return;
        }
        submitRequest(request);
    }

    /* 减小时间间隔 */
    private void decreaseInterval() {
        // Example: 8000 becomes 4000. From 1000 the shift gives 500, which the check below raises
        // back to 1000, so the floor is one second.
        sleepInterval.set(sleepInterval.get() >> 1);
        if (sleepInterval.get() < 1000) {
            sleepInterval.set(1000);
        }
    }

    /**
     * Blocks the calling thread, sleeping between ticks, until the exit condition holds.
     */
    private void processLoop() {
        Log.e(TAG, "loopProcessor: ");
        if (running.get()) {
            return;
        }
        running.set(true);

        // Loops until stop() or submitAll() has been called, the queue is empty and no upload is in
        // flight. An interrupted sleep just starts the next tick.
        while (!stopped.get() || !pendingRequests.isEmpty() || pushing.get()) {
            pushNext();
            try {
                Thread.sleep(sleepInterval.get());
            } catch (Exception e) {
            }
        }
        running.set(false);

        // failedRequests can only be non-empty here if an upload failed after stopped was set.
        if (callback != null) {
            if (failedRequests.isEmpty()) {
                callback.onSuccess();
            } else {
                callback.onError();
            }
        }
    }

    /* 增大时间间隔 */
    private void increaseInterval() {
        // Example: starting from 1000 ms, repeated failures give 2000, 4000 and so on up to
        // 512000. The next doubling, 1024000, is capped to 600000.
        sleepInterval.set(sleepInterval.get() << 1);
        if (sleepInterval.get() > maxInterval * 10) {
            sleepInterval.set(maxInterval * 10);
        }
    }

    @Override
    public void run() {
        // Runs the blocking loop on the current thread, so this must be called from a background
        // thread.
        processLoop();
    }

    /**
     * Drops a queued request equal to the given one, so that re-adding the same request replaces
     * the queued copy instead of duplicating it.
     */
    private void removeRequest(ExamAnswerRequest request) {
        if (request == null) {
            return;
        }
        if (pendingRequests.size() < 1) {
            return;
        }
        if (!pendingRequests.contains(request)) {
            return;
        }
        pendingRequests.remove(request);
    }

    /**
     * Sends the student id, the record id and the answer list as JSON, asynchronously. The
     * callbacks below update the shared state when the call completes.
     */
    private void submitRequest(ExamAnswerRequest request) {
        JsonCallback3 jsonCallback3 = new JsonCallback3() {
            @Override
            public void onResponse(JSONObject response, int id) {
                // On success each local answer record built from the request is marked answered.
                decreaseInterval();
                List<DownloadStateEntity> args = ExamAnswerUtils.buildAnswerStores(request);
                if (args != null) {
                    int count = args.size();
                    if (count >= 1) {
                        for (int i = 0; i < count; i++) {
                            ExamAnswerUtils.markAnswered(context, args.get(i));
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                increaseInterval();
                // Before stop, a failed request goes to the end of the queue and is retried on a
                // later tick. After stop it is parked so the loop can finish and submitAll can
                // retry it.
                if (!stopped.get()) {
                    pendingRequests.add(request);
                } else {
                    failedRequests.add(request);
                }
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                // Clearing pushing here allows the next tick to send the next queued request.
                pushing.set(false);
            }
        };
        RequestBuilder builder = HttpClient.newRequest();

        builder.url(UrlConfig.getRestUrl() + "/tExam/submitAnswer");
        builder.addParam("studentId", UserUtils.getStudentId(context));
        builder.addParam("recordId", request.getRecordId());
        builder.addParam("answerList", ExamAnswerEntity.toJson(request.getAnswerList()));

        builder.setContext(context);
        builder.build().execute(jsonCallback3);
    }

    /* 不阻塞 */
    public void addRequest(ExamAnswerRequest request) {
        if (request == null) {
            return;
        }
        if (request.getAnswerList() == null || request.getAnswerList().size() < 1) {
            return;
        }
        removeRequest(request);
        pendingRequests.add(request);

        List<DownloadStateEntity> args = ExamAnswerUtils.buildAnswerStores(request);
        if (args != null) {
            int count = args.size();
            if (count >= 1) {
                for (int i = 0; i < count; i++) {
                    DownloadStateEntity store = args.get(i);
                    // Only records with a non-empty label are saved locally as unsynced.
                    if (store != null
                            && !TextUtils.isEmpty(store.getLabel())) {
                        saveUnsynced(store);
                    }
                }
            }
        }
    }

    /**
     * The loop keeps running after this until the queue is empty and no upload is in flight.
     */
    public void stop() {
        Log.e(TAG, "stopProcessor: ");
        stopped.set(true);
    }

    /**
     * If nothing is pending or failed, the callback succeeds at once and no thread starts.
     * Otherwise failed requests are requeued, the loop is told to finish, and a new loop thread
     * starts only if none is running; a running loop picks up the callback when it ends.
     */
    public void submitAll(ExamService.SubmitCallback callback) {
        Log.e(TAG, "submitAllRequest: ");
        if (callback == null) {
            return;
        }
        if (CollectionUtils.isEmpty(pendingRequests)
                && CollectionUtils.isEmpty(failedRequests)) {
            callback.onSuccess();
            return;
        }
        this.callback = callback;
        pendingRequests.addAll(failedRequests);
        failedRequests.clear();
        stopped.set(true);
        if (!running.get()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    processLoop();
                }
            }).start();
        }
    }

    /**
     * Saves the record disabled, with the false flag, before it is uploaded.
     */
    private void saveUnsynced(DownloadStateEntity unsynced) {
        if (unsynced == null) {
            return;
        }
        unsynced.setEnabled(false);
        ExamAnswerUtils.saveAnswer(context, unsynced, false);
    }
}
