/*
 * Shows one free-course card: reads a lesson from the fragment arguments, fills the teacher
 * avatar, title and counts, and decides whether to show a countdown to the start, a live "go to
 * class" state or an ended state. The decision comes from a string of seconds until the start.
 * That string is taken from today's current free class list at this card's position, or from the
 * card's own value when that request fails. The apply button registers the user, or opens the live
 * player once the class is live. While the fragment is resumed, a timer scrolls the comment list.
 * bindData fills date, startTime, endTime and remainingMillis, which showCountdown, showDaysLeft
 * and startCountdown later read.
 */
package com.bradaria.course.ui.free;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.facebook.drawee.view.SimpleDraweeView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.bradaria.core.Navigator;
import com.bradaria.core.api.ApiUrls;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonArrayCallback;
import com.bradaria.core.greendao.entity.LessonDetail;
import com.bradaria.core.json.ClassEntityParser;
import com.bradaria.core.utils.DialogUtils;
import com.bradaria.core.utils.DensityUtils;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.core.utils.ShareHelper;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.course.R;
import com.bradaria.course.ui.customView.FreeCourseDownTimerView;
import com.tencent.stat.StatService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Acts as its own click listener, as the apply dialog's callback for share and post actions, and
 * as the countdown view's stop listener. onCountdownFinished uses countdownStarted to tell a
 * pre-start countdown from a live-session countdown.
 */
public class HomeFreeCardFragment extends Fragment implements View.OnClickListener, ApplyDialog.ApplyDialogListener, FreeCourseDownTimerView.OnTimerStopListener {
    private static final String TAG = HomeFreeCardFragment.class.getSimpleName();
    private Activity activity;
    private SimpleDraweeView teacherHead;
    private TextView courseName;
    private FreeCourseDownTimerView countdownView;
    private TextView teacherName;
    private TextView joinInNum;
    private TextView commentNum;
    private TextView livingText;
    private TextView courseStatus;
    private ListView commentList;
    private Button applyButton;
    private Button applyOverButton;
    private Button unapplyButton;
    /**
     * Lesson passed in the arguments under "freeCard"; most handlers dereference it without a null
     * check.
     */
    private LessonDetail freeCard;
    /**
     * "1" means registered; any other value is treated as not registered by updateButtons.
     */
    private String applyState;
    private Timer scrollTimer;
    private ScrollTask scrollTask;
    /**
     * seconds, minutes and hours are scratch values shared by showCountdown and startCountdown
     * just before they are pushed into the countdown view.
     */
    private int seconds;
    private int minutes;
    private int hours;
    /**
     * First ten characters of the lesson date, the day part that begins startTime and endTime and
     * is parsed again for day comparisons.
     */
    private String date;
    private String startTime;
    private String endTime;
    /**
     * Milliseconds until the lesson ends, or -1 once it is past; startCountdown overwrites it in
     * place with whole seconds.
     */
    private long remainingMillis;
    /**
     * Index of this card in the list returned by the today's-current-class request, read from the
     * "num" argument.
     */
    private int position = 0;
    /**
     * Set by startCountdown, so the next countdown stop is read as the live session ending rather
     * than the class starting.
     */
    private boolean countdownStarted = false;
    /**
     * While true, the apply button opens the live player instead of sending a registration.
     */
    private boolean living = false;


    private ImageView titleImage;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onAttach(Activity activity) {

        super.onAttach(activity);
        this.activity = activity;

        // Requires arguments carrying both keys; a missing bundle makes getArguments() null here.
        freeCard = (LessonDetail) getArguments().getSerializable("freeCard");
        position = getArguments().getInt("num");
    }

    @Override
    public void onAttach(Context context) {
        // The androidx base implementation forwards to onAttach(Activity) when the host is an
        // Activity, which is how the arguments above get read.
        super.onAttach(context);
        // Assumes the host context is an Activity.
        this.activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        return inflater.inflate(R.layout.item_free_course_cards, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be looked up before bindData writes into them; bindViews also starts the
        // network request for the current class.
        bindViews(view);

        bindData();
    }

    private void showCurrentCard(List<LessonDetail> lessonDetails) {

        // With a null, empty or too-short list nothing is shown, and the card keeps its layout
        // defaults.
        if (lessonDetails != null && lessonDetails.size() != 0 && lessonDetails.size() > position) {

            showCountdown(lessonDetails.get(position).getDiff());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The scroll timer runs only while resumed; onResume builds a fresh Timer and task each
        // time.
        stopScrollTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        startScrollTimer();
    }

    private void bindData() {

        // The avatar is decoded at 70dp square, converted to pixels for this screen.
        final int imageSize = (int) DensityUtils.dpToPx(activity, 70);
        //刷新Ui 界面必须 写在runOnUiThread()中
        if (activity != null) {
            // Called from onViewCreated on the UI thread, so runOnUiThread runs the block at once
            // and the time fields are set before this method returns.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Circular crop with a default course image as placeholder while the avatar
                    // loads.
                    RoundingParams roundingParams = RoundingParams.asCircle();
                    GenericDraweeHierarchyBuilder builder = GenericDraweeHierarchyBuilder.newInstance(getResources());
                    builder.setPlaceholderImage(getResources().getDrawable(R.drawable.logo_default_course_image));
                    builder.setRoundingParams(roundingParams);
                    GenericDraweeHierarchy hierarchy = builder.build();
                    ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(freeCard.getImgUrl()))
                            .setResizeOptions(new ResizeOptions(imageSize, imageSize))
                            .setProgressiveRenderingEnabled(true)
                            .build();
                    DraweeController controller = Fresco.newDraweeControllerBuilder().setImageRequest(imageRequest).build();
                    teacherHead.setHierarchy(hierarchy);
                    teacherHead.setController(controller);
                    courseName.setText(freeCard.getClassSubject());
                    // Teacher name and detail are separated by a tab.
                    teacherName.setText(freeCard.getClassOperator() + "\t" + freeCard.getClassOperatorDetail());
                    joinInNum.setText(freeCard.getPostSlaveCount() + "");
                    commentNum.setText(freeCard.getPostReplyCount() + "");
                    applyState = freeCard.getRegisteredFlag();
                    // apply state control button
                    updateButtons(applyState);

                    // Keeps only the day part; the begin and end times are then appended to match
                    // the "yyyy-MM-dd HH:mm:ss" pattern used by computeRemainingMillis.
                    date = freeCard.getLessonDate().substring(0, 10);
                    startTime = date + " " + freeCard.getBeginTime();
                    endTime = date + " " + freeCard.getEndTime();
                    // Must run after startTime and endTime are set, since computeRemainingMillis
                    // reads them.
                    remainingMillis = computeRemainingMillis();
                }
            });

        }
    }


    /**
     * Looks up every card view, wires the three buttons and the countdown stop listener to this
     * fragment, then requests today's current class to drive the countdown.
     */
    public void bindViews(View view) {
        teacherHead = (SimpleDraweeView) view.findViewById(R.id.item_free_course_cards_teacher_head);
        courseName = (TextView) view.findViewById(R.id.item_free_course_cards_course_name);
        countdownView = (FreeCourseDownTimerView) view.findViewById(R.id.item_free_course_cards_course_last_time);
        teacherName = (TextView) view.findViewById(R.id.item_free_course_cards_jiangshi_name);
        joinInNum = (TextView) view.findViewById(R.id.item_free_course_cards_join_in_num);
        commentNum = (TextView) view.findViewById(R.id.item_free_course_cards_comment_num);
        commentList = (ListView) view.findViewById(R.id.item_free_course_cards_comment_content);
        applyButton = (Button) view.findViewById(R.id.item_free_course_cards_apply_btn);
        applyOverButton = (Button) view.findViewById(R.id.item_free_course_cards_apply_over_btn);
        courseStatus = (TextView) view.findViewById(R.id.item_free_course_cards_course_status);
        unapplyButton = (Button) view.findViewById(R.id.item_free_course_cards_unapply_btn);
        livingText = (TextView) view.findViewById(R.id.item_free_course_cards_course_living_text);
        titleImage = (ImageView) view.findViewById(R.id.item_free_course_cards_title);
        applyButton.setOnClickListener(this);
        applyOverButton.setOnClickListener(this);
        unapplyButton.setOnClickListener(this);
        countdownView.setOnTimerStopListner(this);

        //调用接口查询当前课程

        loadTodayFreeClass();
    }

    @Override
    public void onClick(View v) {

        // The same button means "register" before the class and "go to class" once living is set.
        if (v.getId() == R.id.item_free_course_cards_apply_btn) {

            // Both actions need a logged-in user; otherwise the login dialog is shown.
            if (UserUtils.isLoggedIn(activity)) {
                if (living) {
                    if (freeCard != null) {
                        EventTracker.track(activity, "livingnow", "freeclass", freeCard.getClassId());

                        Navigator.openLessonPlayer(
                                freeCard.getLiveWebcastid(),
                                freeCard.getCircleShareSubject(),
                                freeCard.getClassId(),
                                "", true, 0,
                                freeCard.getLiveStatus() == null ? 0 : Integer.parseInt(freeCard.getLiveStatus()),
                                0,
                                freeCard.getClassSubject(),
                                freeCard.getBeginTime(),
                                "ONLIVE",
                                false,
                                freeCard.getLiveProvider(),
                                true);
                    }
                } else {
                    // Not live yet: log the sign-up events, then send the registration request.
                    EventTracker.track(activity, "application", "freeclass", freeCard.getClassId());
                    StatService.trackCustomEvent(activity, "freecourse_signup");
                    applyForFreeClass();
                }
            } else {
                DialogUtils.showLoginDialog(activity);
            }


        } else if (v.getId() == R.id.item_free_course_cards_unapply_btn) {
            String postMasterId = "freeCourseEntity.postMasterId" + freeCard.postMasterId;
            EventTracker.track(activity, "lesson_tiezi", "freeclass", freeCard.getClassId());
            // Shown once registered; opens the course's discussion post through the ARouter route,
            // keyed by postMasterId.
            ARouter.getInstance().build("/bbs/postdetail")
                    .withInt("postMasterId", freeCard.postMasterId)
                    .navigation();

        } else if (v.getId() == R.id.item_free_course_cards_apply_over_btn) {
            // enter post detail
            EventTracker.track(activity, "livingover", "freeclass", freeCard.getClassId());
            // Shown after the class has ended; goes to the same post detail route.
            ARouter.getInstance().build("/bbs/postdetail")
                    .withInt("postMasterId", freeCard.postMasterId)
                    .navigation();

        }
    }


    @Override
    public void shareCourse() {
        // Called from the apply dialog; shares the card's subject, icon and share URL.
        ShareHelper.share(activity, freeCard.getCircleShareSubject(), (freeCard.friendsShareIcon == null) ? null : freeCard.friendsShareIcon, freeCard.getShareUrl(), null);
    }

    @Override
    public void shareCourseWithDialog() {
        // The dialog variant needs a live activity to attach to.
        if (activity == null) return;
        ShareHelper.showShareDialog(activity, freeCard.getCircleShareSubject(), (freeCard.friendsShareIcon == null) ? null : freeCard.friendsShareIcon, freeCard.getShareUrl(), null);
    }

    @Override
    public void openPostDetail() {

        // Apply dialog callback; same route and key as the post buttons.
        ARouter.getInstance().build("/bbs/postdetail")
                .withInt("postMasterId", freeCard.postMasterId)
                .navigation();


    }

    @Override
    public void onCountdownFinished() {
        // A countdown started by startCountdown was tracking the live session, so reaching zero
        // means the class is over: remainingMillis is set to -1 and the post button replaces the
        // apply button.
        if (countdownStarted) {
            remainingMillis = -1;
            livingText.setText("课程已结束");
            applyButton.setVisibility(View.GONE);
            unapplyButton.setVisibility(View.VISIBLE);
        } else {
            // Otherwise the pre-start countdown hit zero: the diff is marked "-1" so it now reads
            // as started, the live UI is shown, and a second countdown runs until the end time.
            freeCard.setDiff("-1");
            countdownView.setVisibility(View.GONE);
            livingText.setVisibility(View.VISIBLE);
            applyButton.setVisibility(View.VISIBLE);
            unapplyButton.setVisibility(View.GONE);
            applyButton.setText("去上课");
            courseStatus.setVisibility(View.GONE);
            remainingMillis = computeRemainingMillis();
            living = true;
            startCountdown();
        }

    }

    // 报名
    public void applyForFreeClass() {
        // Registration request carrying the user id, class id, SDK level as "android-<n>" and the
        // app version.
        RequestBuilder requestBuilder = HttpClient.newRequest();

        requestBuilder.url(ApiUrls.FREE_CLASS_APPLY);
        requestBuilder.addParam("userId", (Object) UserUtils.getUserId(activity));
        requestBuilder.addParam("classId", (Object) String.valueOf(freeCard.getClassId()));
        requestBuilder.addParam("osVersion", (Object) ("android-" + Build.VERSION.SDK_INT));
        requestBuilder.addParam("appVersion", (Object) DensityUtils.getAppVersion(activity));
        requestBuilder
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        // Any network or HTTP failure only shows a failure toast; the buttons keep
                        // their state.
                        String message = "getFreeClassApply onError " + id;
                        showToast("报名失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        // Any delivered response counts as success. The dialog is shown, the state
                        // becomes "1", and the join count is raised locally, e.g. 12 becomes 13,
                        // without re-fetching.
                        showApplyDialog(freeCard.getClassId());
                        applyState = "1";
                        //设置报名状态
                        freeCard.setRegisteredFlag(applyState);
                        //设置加入人数
                        int applyNum = freeCard.getPostSlaveCount() + 1;
                        freeCard.setPostSlaveCount(applyNum);
                        joinInNum.setText(applyNum + "");
                        updateButtons(applyState);
                    }
                });
    }

    /**
     * Parses the end time in the default time zone and returns the milliseconds left until it. For
     * example, an end 90 minutes away gives 5,400,000. A past end, null times or a parse failure
     * leave a value of zero or less, which is returned as -1. The begin time is parsed but does
     * not affect the result.
     */
    public long computeRemainingMillis() {
        long beginMillis = 0;
        long endMillis = 0;
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if (startTime != null && endTime != null) {
            try {
                Date date1 = sf.parse(startTime);
                beginMillis = date1.getTime();//开始时间

                Date date2 = sf.parse(endTime);
                endMillis = date2.getTime();//结束时间

            } catch (ParseException e) {

                e.printStackTrace();
            }
        }


        long remainingMillis = endMillis - System.currentTimeMillis();
        if (remainingMillis > 0) {
            //处理直播
            return remainingMillis;
        } else {
            return -1;
        }

    }

    /**
     * All three failure paths (error, null body, JSON parse failure) fall back to the card's own
     * diff, so the card always gets a state.
     */
    public void loadTodayFreeClass() {
        RequestBuilder requestBuilder = HttpClient.newRequest();
        requestBuilder.url(ApiUrls.TODAY_CURRENT_FREE_CLASS);
        requestBuilder.addCommonParams(activity);
        requestBuilder.addCommonParams(activity);
        requestBuilder.build()
                .execute(new JsonArrayCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        String message = "getTodayCurrentFreeClass onError " + id;
                        showCountdown(freeCard.getDiff());
                    }

                    @Override
                    public void onResponse(JSONArray response, int id) {

                        if (response == null) {
                            showCountdown(freeCard.getDiff());
                        } else {
                            try {
                                showCurrentCard(ClassEntityParser.parseList(response));
                            } catch (JSONException e) {
                                e.printStackTrace();
                                showCountdown(freeCard.getDiff());
                            }
                        }

                    }
                });
    }

    /**
     * The dialog reports back to this fragment; it is shown only while the activity is alive and
     * not finishing.
     */
    public void showApplyDialog(int classId) {
        final ApplyDialog dialog = new ApplyDialog(activity, R.style.shareDialogTheme, this);
        dialog.setClassId(classId);

        if (activity != null && !activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Scrolls the comment list 1 pixel every 20 ms, about 50 pixels per second, starting 20 ms
     * after resume.
     */
    public void startScrollTimer() {
        scrollTimer = new Timer();
        scrollTask = new ScrollTask(activity, commentList, freeCard.getAlbumContent());
        scrollTimer.schedule(scrollTask, 20, 20);
    }

    private void stopScrollTimer() {
        // Both the timer and the task are cancelled; a new pair is built on the next resume.
        if (scrollTimer != null && scrollTask != null) {
            scrollTimer.cancel();
            scrollTask.cancel();
        }
    }

    /**
     * Runs on the Timer thread, so it posts to a Handler that scrolls the ListView on the main
     * thread instead of touching the view directly.
     */
    private class ScrollTask extends TimerTask {

        private ListView listView;
        /**
         * The no-argument Handler binds to the looper of the constructing thread, the main thread
         * here because onResume creates the task.
         */
        private Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                listView.smoothScrollBy(1, 0);
            }
        };

        ScrollTask(Context context, ListView listView, List<String> contents) {
            this.listView = listView;
            // Building the task also resets the list's adapter to the card's album content, so
            // each resume starts the list from the top.
            listView.setAdapter(new CommentAdapter(context, contents));
        }

        @Override
        public void run() {
            Message msg = handler.obtainMessage();
            handler.sendMessage(msg);
        }
    }

    private void updateButtons(String state) {
        // The state must be non-null; "1" shows the post button, and anything else shows the apply
        // button.
        if (state.equals("1")) {
            applyButton.setVisibility(View.GONE);
            unapplyButton.setVisibility(View.VISIBLE);
        } else {
            //未报名
            applyButton.setVisibility(View.VISIBLE);
            unapplyButton.setVisibility(View.GONE);
        }
    }

    private void showToast(final String message) {
        // Toasts may be requested from network callbacks, so they are posted to the UI thread.
        if (activity == null) return;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(activity, message);
            }
        });
    }

    /**
     * last is the number of seconds until the class starts, as a decimal string. Positive means
     * not started, zero or less means started or over. A value that does not fit an int makes
     * Integer.parseInt throw inside the runnable.
     */
    public void showCountdown(String last) {
        if (null != activity) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    int currentTime = Integer.parseInt(last);
                    long newCurrentTime = Long.parseLong(last);
                    if (currentTime > 0) {
                        countdownView.setVisibility(View.VISIBLE);

                        // Over an hour: 5400 gives hours 1, minutes (5400-3600)/60 = 30, seconds
                        // (5400-3600)%60 = 0.
                        if (currentTime > 3600) {
                            hours = currentTime / 3600;
                            minutes = (currentTime - hours * 3600) / 60;
                            seconds = (currentTime - 3600) % 60;
                        } else {
                            // Up to an hour: 125 gives 0 hours, 2 minutes, 5 seconds.
                            hours = 0;
                            minutes = currentTime / 60;
                            seconds = currentTime % 60;
                        }

                        // A day or more away shows a day count instead of a clock.
                        if (hours >= 24) {
                            showDaysLeft();
                        } else {
                            try {
                                SimpleDateFormat format = new SimpleDateFormat("yy-MM-dd");
                                Date parse = format.parse(date);
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTime(parse);
                                // Only day-of-month values are compared, so a lesson on a later
                                // day of this month shows days left, and a same-day lesson shows
                                // the clock.
                                int day = calendar.get(Calendar.DATE);
                                calendar.setTimeInMillis(System.currentTimeMillis());
                                int nowDay = calendar.get(Calendar.DATE);
                                if (day > nowDay) {
                                    showDaysLeft();
                                } else {
                                    // The view is started before its time is set.
                                    countdownView.start();
                                    countdownView.setTime(hours, minutes, seconds);
                                }

                            } catch (Exception e) {
                                Log.e(TAG, "run: 免费课日期处理Error");
                            }
                        }
                    } else {
                        // Started but not yet ended: switch to the live UI and count down the time
                        // until the end.
                        if (remainingMillis > 0) {
                            countdownView.setVisibility(View.GONE);
                            livingText.setVisibility(View.VISIBLE);
                            applyButton.setVisibility(View.VISIBLE);
                            unapplyButton.setVisibility(View.GONE);
                            courseStatus.setVisibility(View.GONE);
                            applyButton.setText("去上课");

                            living = true;

                            startCountdown();
                        } else {
                            // Both the start and the end have passed: show the ended text and the
                            // post button only.
                            courseStatus.setVisibility(View.GONE);
                            livingText.setText("课程已结束");
                            livingText.setVisibility(View.VISIBLE);
                            applyOverButton.setVisibility(View.VISIBLE);
                            applyButton.setVisibility(View.GONE);
                            unapplyButton.setVisibility(View.GONE);
                            living = false;

                        }
                    }

                }
            });

        }
    }

    private void showDaysLeft() {
        // Swaps the title image to the advance-notice artwork.
        titleImage.setImageResource(R.drawable.free_course_advance);
        try {
            SimpleDateFormat format = new SimpleDateFormat("yy-MM-dd");
            Date parse = format.parse(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(parse);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            long timeInMillis = calendar.getTimeInMillis();
            // Milliseconds from now until the last millisecond of the lesson day. Integer division
            // by 86,400,000 rounds down, so 2.5 days left shows 2.
            long leftMillis = timeInMillis - 1 - System.currentTimeMillis();
            int days = (int) (leftMillis / (24 * 60 * 60 * 1000));
            countdownView.setDay(days);
        } catch (Exception e) {
            Log.e(TAG, "run: 免费课日期处理Error");
        }
    }

    public void startCountdown() {
        // remainingMillis is converted to seconds in place. For example, 5,430,000 ms becomes 5430
        // s, giving 1 hour, 30 minutes and 30 seconds; 125,000 ms becomes 2 minutes 5 seconds.
        if (remainingMillis > 3600 * 1000) {
            remainingMillis = remainingMillis / 1000;
            hours = (int) (remainingMillis / 3600);
            minutes = (int) ((remainingMillis - hours * 3600) / 60);
            seconds = (int) ((remainingMillis - 3600) % 60);
        } else {
            remainingMillis = remainingMillis / 1000;
            hours = 0;
            minutes = (int) (remainingMillis / 60);
            seconds = (int) (remainingMillis % 60);
        }
        countdownView.setTime(hours, minutes, seconds);
        countdownView.start();
        // Marks that the running countdown is the live session, which changes what
        // onCountdownFinished does.
        countdownStarted = true;
    }


}
