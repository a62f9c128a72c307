/*
 * Hosts the five-tab home screen and runs the start-up work around it. onCreate builds the tab
 * fragments, binds them to a pager driven by the tab bar and fires several background requests.
 * One of those requests starts a chain of callbacks in which each step either shows its screen or
 * dialog, or falls through to the next, so at most one of them appears. Each onResume consumes
 * pending links held in static fields and in the stored "deeplinkUri" preference, routes them to a
 * page and reports them, keeping failed reports for a retry on later resumes. EventBus events
 * update the unread badges and react to WxMsgEvent results.
 */
package com.bradaria.app.ui.main;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProviders;

import com.zhy.http.okhttp.request.RequestCall;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.bradaria.app.ui.homepage.HomeAdvisorDialog;
import com.bradaria.app.ui.homepage.SunlandProtocolActivity;
import com.bradaria.app.ui.homepage.WelcomeDialog;
import com.bradaria.app.ui.homepage.WelcomeDialogHelper;
import com.bradaria.app.ui.homepage.WxMsgSuccessDialog;
import com.bradaria.app.ui.homepage.WxStudentCardDialog;
import com.bradaria.app.ui.homepage.WxMsgEvent;
import com.bradaria.app.ui.homepage.nps.NpsDialog;
import com.bradaria.app.ui.homepage.nps.NpsInfo;
import com.bradaria.app.ui.homepage.setpwd.SetPwdDialog;
import com.bradaria.app.ui.learn.HomeLeanFragment;
import com.bradaria.app.ui.setting.MyCouponsListActivity;
import com.bradaria.app.ui.setting.SunlandCoinActivity;
import com.bradaria.app.ui.web.SunlandWebActivity;
import com.bradaria.bbs.home.HomeControlTabLayout;
import com.bradaria.bbs.homecommunity.HomeCommunityFocusHeaderview;
import com.bradaria.bbs.homefragment.HomeBBSLable;
import com.bradaria.bbs.homefragment.HomepageFragment;
import com.bradaria.bbs.user.medal.MedalActivity;
import com.bradaria.core.ActivityNavigator;
import com.bradaria.core.ActivityTracker;
import com.bradaria.core.FreeLessonLauncher;
import com.bradaria.core.HeaderViewImpl;
import com.bradaria.core.Navigator;
import com.bradaria.core.PostNavigator;
import com.bradaria.core.ServiceLinkBuilder;
import com.bradaria.core.UserUpdateEvent;
import com.bradaria.core.api.ApiUrls;
import com.bradaria.core.api.IdStorage;
import com.bradaria.core.api.UrlConfig;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.JsonArrayCallback;
import com.bradaria.core.api.http.callback.JsonCallback2;
import com.bradaria.core.api.http.callback.JsonCallback3;
import com.bradaria.core.json.CourseJsonParser;
import com.bradaria.core.greendao.dao.CourseEntity;
import com.bradaria.core.greendao.entity.AdPic;
import com.bradaria.core.greendao.entity.InfoBanner;
import com.bradaria.core.service.UnReadMessageCountEvent;
import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.core.ui.customView.CustomViewPager;
import com.bradaria.core.utils.BaseDialog;
import com.bradaria.core.utils.NetworkUtils;
import com.bradaria.core.utils.PreferenceUtils;
import com.bradaria.core.utils.SettingsIntents;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.core.utils.DensityUtils;
import com.bradaria.core.utils.TraceLog;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.core.utils.CacheManager;
import com.bradaria.mall.home.HomeMallLayout;
import com.bradaria.mall.ko.HomeKoLayout;
import com.bradaria.message.im.manager.SimpleImManager;
import com.bradaria.router.messageservice.MessageDoubleTapService;
import com.bradaria.ucapp.R;
import com.tencent.stat.StatService;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

@Route(path = "/app/homeactivity")
public class HomeActivity extends BaseActivity implements HomeControlTabLayout.TabSelectListener {
    /**
     * Static, so one value is shared by every instance and outlives any of them. The resume
     * handlers act on it only together with pendingDeeplinkUri, and clearDeeplinkState resets the
     * pair.
     */
    public static boolean hasPendingDeeplink = false;
    public static Uri pendingDeeplinkUri = null;
    /**
     * Kept apart from the deeplink pair: handlePendingUri routes and reports it on resume, then
     * sets it back to null so it is handled once.
     */
    public static Uri pendingMlinkUri;
    private static final String TAG = HomeActivity.class.getSimpleName();

    /**
     * Set only by HomeActivity$$ARouter$$Autowired.inject, which looks the service up through
     * ARouter; nothing in this class assigns it.
     */
    @Autowired
    public MessageDoubleTapService messageService;

    private CustomViewPager viewPager;
    private HomePagerAdapter pagerAdapter;
    private HomeControlTabLayout controlTabLayout;
    private ImageView mbaTestImage;
    /**
     * Five pages indexed like the tabs: 0 home, 1 study, 2 message, 3 community, 4 mine.
     * HomePagerAdapter hands them out by position.
     */
    private Fragment[] fragments;
    private HeaderViewImpl[] headerViews;
    /**
     * Read once in onCreate and used for analytics events and the message-settings request.
     * checkCoursePurchase reads the id again instead of using this field.
     */
    private int userId = 0;

    /**
     * Whether the home page reported itself visible through onHomeVisibilityChanged; onResume
     * rechecks the MBA entry only while this is true.
     */
    private boolean visible = false;

    /**
     * Taken from the "WhetherPush" extra. When true, the first tab shown is the message tab (2)
     * instead of home or study.
     */
    private boolean fromPush;
    // True between onResume and onPause.
    private boolean isForeground;

    /**
     * Kept so that a failed WxMsgEvent can cancel the student-card dialog while it is still
     * showing.
     */
    private WxStudentCardDialog studentCardDialog;

    /**
     * Ad picture passed in the launch intent. handlePopupPic sets it to null only after navigating
     * for it, so a picture with an empty skip name is handled again on every resume.
     */
    private AdPic popupPic;

    private NpsDialog npsDialog;

    private HomeViewModel viewModel;
    private HomeAdvisorDialog advisorDialog;

    @Override
    protected int getToolbarLayoutId() {
        // Each tab draws its own head.
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_home_main);

        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

        // Fire-and-forget: the request reads the user id itself, so it can start before the userId
        // field below is set.
        queryTeacherStatus();

        userId = UserUtils.getUserIdInt(this);

        // getIntent returns the launch intent here; onNewIntent later updates only fromPush.
        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to false when the extra is absent.
            fromPush = intent.getBooleanExtra("WhetherPush", false);
            // Null when the intent has no "showPic" extra; handlePopupPic then returns at once.
            popupPic = (AdPic) intent.getSerializableExtra("showPic");
        }

        // Order matters: the views must exist before the fragments are put into the pager, and
        // setupViewPager reads fromPush, which is set just above.
        bindViews();
        initFragments();
        setupViewPager();
        // These requests run in parallel. checkSignedAgreement starts the dialog chain, which
        // continues through checkPasswordUpdate, checkStudentCardDialog, fetchSatisfactionSurvey
        // and fetchAdvisorDialog, and ends at showWelcomeDialog.
        syncMessageSettings();
        uploadDeviceInfo();
        checkSignedAgreement();

        requestPermissions();

        // Runs last, so viewModel is null until here. onResume always comes after onCreate, so it
        // can use the view model.
        observeViewModel();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Drops these two entries from CacheManager each time the activity comes back from being
        // stopped.
        CacheManager.getInstance().removeActivity("NewHomeworkActivity");
        CacheManager.getInstance().removeActivity("ExamWorkActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();
        isForeground = true;

        // Runs before the deeplink handlers because it also consumes the stored "deeplinkUri" and
        // clears the static deeplink pair. When an ad picture is present, this leaves the handlers
        // below little to do.
        handlePopupPic(popupPic);

        handleDeeplinkUri();

        handlePendingUri();

        // Retries a link report that failed earlier. It does nothing unless the stored
        // "mlinkSuccess" flag is false.
        reportMlinkIfNeeded();

        ActivityTracker.getInstance().track(this);

        // visible comes from onHomeVisibilityChanged, so the check runs only while the home page
        // is showing.
        if (visible) {
            viewModel.checkMbaAssess();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every start, not only the first.
        EventTracker.init(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes every sticky event on the default bus, not only the ones this activity received,
        // so later subscribers do not get them replayed.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only intents that carry the "WhetherPush" key change fromPush; any other new intent
        // leaves the current tab alone.
        if (intent.getExtras() != null && intent.getExtras().containsKey("WhetherPush")) {
            fromPush = intent.getBooleanExtra("WhetherPush", false);
            if (fromPush) {
                // pagerAdapter is set in setupViewPager, so tabs are not switched before the pager
                // has been built.
                if (pagerAdapter != null) {
                    controlTabLayout.setSelectedTab(2);
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isForeground = false;
    }

    @Override
    public void onBackPressed() {
        // Back from any other tab first returns to home (0). On the home tab, the task is sent to
        // the background instead of the activity finishing, so the activity and its tabs survive.
        if (controlTabLayout.getSelectedTab() != 0) {
            controlTabLayout.setSelectedTab(0);
        } else {
            try {
                moveTaskToBack(true);
            } catch (Exception e) {
                super.onBackPressed();
            }
        }
    }

    /**
     * Sticky, so the last posted UserUpdateEvent is delivered immediately at register in onCreate,
     * as well as any later posts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onUpdateEvent(UserUpdateEvent event) {
        UserUpdateEvent.handle(this, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onUnReadMessageEvent(UnReadMessageCountEvent event) {
        // Guards against a sticky event delivered during register, which runs in onCreate before
        // bindViews has set the tab bar.
        if (controlTabLayout != null && event != null) {
            controlTabLayout.updateUnreadCount(event.getUnreadMessageCount(), event.getUnreadNoticeCount());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxMsgEventBus(WxMsgEvent event){
        // Ignores events that arrive while the activity is closing.
        if(isFinishing() || isDestroyed()){
            return;
        }
        // A failed result closes the student-card dialog if it is up. A success shows a
        // confirmation dialog only while the activity is in the foreground, so it never appears
        // behind another screen.
        if(!event.isSuccess()){
            if(studentCardDialog!=null&& studentCardDialog.isShowing()){
                studentCardDialog.cancel();
            }
        }else {
            if(isForeground ){
                EventTracker.trackEventForUser(this,"showtime","getmessagepage",userId);
                new WxMsgSuccessDialog(this).show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The helper decides from requestCode and grantResults what follows a permission reply.
        StoragePermissionHelper.handlePermissionResult(this, requestCode, grantResults);
    }

    //检查学生是否有学生证,显示学生证dialog
    private void checkStudentCardDialog() {
        RequestBuilder builder = HttpClient.newRequest();
        builder.url("mobile_um/userManage/queryStudentCard.action");
        builder.addParam("userId", UserUtils.getUserIdString(this));
        RequestCall httpCall = builder.build();
        httpCall.execute(new JsonCallback3() {
            @Override
            public void onResponse(JSONObject response, int id) {
                if(response!=null){
                    // optInt yields 0 for a missing key, so an empty object counts as having no
                    // card with a count of 0.
                    int count = response.optInt("count");
                    int hasStudentCard = response.optInt("hasStudentCard");
                    int isBindWechat = response.optInt("isBindWechat");
                    // The card dialog appears only while the card is missing and count is below 3.
                    // For example, count 2 with hasStudentCard 0 shows it, while count 3 goes on
                    // to the survey.
                    if(count<3&&hasStudentCard==0){
                        showStudentCardDialog();
                    }else {
                        //检查用户满意度调查
                        fetchSatisfactionSurvey();
                    }
                }else {
                    // A null body, like the error path below, continues the chain with the
                    // satisfaction survey.
                    fetchSatisfactionSurvey();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                fetchSatisfactionSurvey();
            }
        });
    }

    /**
     * Stores teacher status and identity for the current user. It runs independently of the dialog
     * chain.
     */
    private void queryTeacherStatus() {
        final String userId = UserUtils.getUserIdString(this);

        RequestBuilder builder = HttpClient.newRequest();
        builder.url("mobile_uc/my_lesson/queryIsTeacherByUserId");
        builder.addParam("userId", userId);
        RequestCall httpCall = builder.build();
        httpCall.execute(new JsonCallback3() {
            @Override
            public void onResponse(JSONObject response, int id) {
                // length() >= 1 skips an empty object. getInt throws for a missing key, so a
                // missing isTeacher also stops identity from being stored.
                if(response!=null&&response.length()>=1){
                    try {
                        int isTeacher = response.getInt("isTeacher");
                        // Only ever sets the teacher flag to true; a value of 0 leaves whatever
                        // was stored before.
                        if(isTeacher==1){
                            UserUtils.setTeacher(HomeActivity.this,true);
                        }
                        int identity = response.getInt("identity");
                        UserUtils.setIdentity(HomeActivity.this,identity);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Failures are ignored, and the stored teacher data stays as it was.
            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }

    /**
     * Sends channel, user, IM user and version details, then stores the five notification switches
     * the server returns.
     */
    private void syncMessageSettings() {
        final String appVersion = DensityUtils.getAppVersion();
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(ApiUrls.MESSAGE_SETTINGS_URL);
        builder.addParam("channelCode", "CS_APP_ANDROID");
        // Uses the userId field, so this must run after onCreate has set it.
        builder.addIntParam("userId", userId);
        builder.addIntParam("im_user_id", SimpleImManager.getInstance().getImUserId());
        builder.addParam("osVersion", DensityUtils.getOsVersion());
        builder.addParam("appVersion", appVersion);
        RequestCall httpCall = builder.build();
        httpCall.execute(new JsonCallback2() {
            @Override
            public void onResponse(JSONObject response, int id) {
                if (response == null) {
                    return;
                }
                try {
                    JSONObject result = response.getJSONObject("resultMessage");
                    if (result == null) {
                        return;
                    }
                    // Each switch is stored as enabled only when the server sends 1. The keys are
                    // read in order, so a missing key throws and the switches after it are not
                    // stored.
                    UserUtils.setSystemNoticeEnabled(HomeActivity.this, result.getInt("systemNotice") == 1);
                    UserUtils.setLikePostEnabled(HomeActivity.this, result.getInt("likePost") == 1);
                    UserUtils.setReplyPostEnabled(HomeActivity.this, result.getInt("replyPost") == 1);
                    UserUtils.setCourseEnabled(HomeActivity.this, result.getInt("course") == 1);
                    UserUtils.setMessageEnabled(HomeActivity.this, result.getInt("message") == 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Errors leave the stored switches unchanged.
            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    @Override
    public void onTabSelected(int tabIndex) {
        // Each case logs the new page together with the previous tab's name, because currentTab is
        // updated only after the switch. For example, going from home to messages logs
        // "messagepage" with "homepage". Tab 1 sends no StatService event.
        switch (tabIndex) {
            case 4:
                EventTracker.trackEvent(HomeActivity.this,"mypage",tabNames[currentTab],"-1");
                StatService.trackCustomEvent(this, "homepage_mine");
                viewPager.setCurrentItem(4);
                break;
            case 1:
                EventTracker.trackEvent(HomeActivity.this,"studypage",tabNames[currentTab],"-1");
                viewPager.setCurrentItem(1);
                break;
            case 3:
                EventTracker.trackEvent(HomeActivity.this,"bbspage",tabNames[currentTab],"-1");
                StatService.trackCustomEvent(this, "homepage_bbs");
                viewPager.setCurrentItem(3);
                break;
            case 2:
                EventTracker.trackEvent(HomeActivity.this,"messagepage",tabNames[currentTab],"-1");
                StatService.trackCustomEvent(this, "homepage_msg");
                viewPager.setCurrentItem(2);
                break;
            case 0:
                EventTracker.trackEvent(HomeActivity.this,"homepage",tabNames[currentTab],"-1");
                StatService.trackCustomEvent(this, "homepage_home");
                viewPager.setCurrentItem(0);
                break;
        }
        // Must stay after the switch so that the next selection can report which tab the user came
        // from.
        currentTab = tabIndex;
    }

    /**
     * Index of the last selected tab, 0 to 4, used to name the source page in analytics.
     */
    private int currentTab = 0;
    /**
     * Indexed by tab number, so it must keep the same order as the fragments array.
     */
    private String[] tabNames = {
            "homepage"
            , "studypage"
            , "messagepage"
            , "bbspage"
            , "mypage"
    };

    /**
     * Called with the home page's visibility. Becoming visible triggers a fresh MBA check, and
     * onResume repeats the check while the flag stays true.
     */
    public void onHomeVisibilityChanged(boolean visible) {
        this.visible = visible;
        if (visible) {
            viewModel.checkMbaAssess();
        }
    }


    private void bindViews() {
        // The pager's offscreen limit of 4, with 5 pages, keeps every page alive once it has been
        // created, so switching tabs does not rebuild one.
        viewPager = (CustomViewPager) findViewById(R.id.homeViewPager);
        mbaTestImage = (ImageView) findViewById(R.id.iv_mba_test);
        //ViewPaeger 预加载缓冲的页面个数
        viewPager.setOffscreenPageLimit(4);
        controlTabLayout = (HomeControlTabLayout) findViewById(R.id.layoutControlBar);
        // This activity listens to the tab bar and receives onTabSelected and
        // onMessageTabDoubleTap.
        controlTabLayout.setHomePageControlBarOnClickListener(this);
    }

    private void observeViewModel() {
        // Scoped to this activity, so the same HomeViewModel survives a configuration change.
        viewModel = ViewModelProviders.of(this).get(HomeViewModel.class);
        // Observed with this activity as lifecycle owner, so updates arrive only while it is
        // started and stop at destroy.
        viewModel.getShowMbaEntry().observe(this, show -> {
            if (show) {
                mbaTestImage.setVisibility(View.VISIBLE);
                // The click reads viewModel.linkUrl at tap time, not when the entry is shown, so
                // it opens the latest link. Each true value installs a new listener that replaces
                // the old one.
                mbaTestImage.setOnClickListener(v -> {
                    ServiceLinkBuilder builder = new ServiceLinkBuilder();
                    builder.setUrl(viewModel.linkUrl);
                    builder.setTitle("管理类联考背景评估表");
                    builder.start();
                });
            } else {
                mbaTestImage.setVisibility(View.GONE);
            }
        });
    }

    private void initFragments() {
        // Resets this static counter each time the tabs are built.
        HomeCommunityFocusHeaderview.requestCount = 0;
        // Reuses an existing array if there is one; every slot is overwritten below anyway.
        if (null == fragments)
            fragments = new Fragment[5];

        HomeMallLayout m = new HomeMallLayout(this);
        HomeKoLayout ko = new HomeKoLayout(this);
        HomeBBSLable bs = new HomeBBSLable(this);
        HomepageFragment homepageFragment = new HomepageFragment();
        // The mall, course and community header layouts go to the home fragment in this order.
        headerViews = new HeaderViewImpl[]{m, ko, bs};
        homepageFragment.setHeaderViews(headerViews);

        Fragment studyFragment;
        // In learn mode the study tab is a local fragment. Otherwise it comes from an ARouter
        // route, which yields null when no module registers that path.
        boolean isLearnMode = UserUtils.isLearnMode(this);
        if (isLearnMode) {
            studyFragment = new HomeLeanFragment();
        } else {
            //学习 Tab
            studyFragment = (Fragment) ARouter.getInstance()
                    .build("/bbs/HomeFreeCourseFragment")
                    .navigation();
            // A missing module falls back to a blank page naming the absent module, so the pager
            // never gets a null page. The message and community tabs below do the same.
            if (null == studyFragment) {
                HomeBlankFragment go = new HomeBlankFragment();
                go.setMessage("Module 课程体验前置页 not found");
                studyFragment = go;
            }
        }

        // 消息 Tab
        Fragment messageFragment = (Fragment) ARouter.getInstance()
                .build("/message/HomeMessageFragment")
                .navigation();
        if (null == messageFragment) {
            HomeBlankFragment go = new HomeBlankFragment();
            go.setMessage("Module 消息 not found");
            messageFragment = go;
        }

        //社区 Tab
        Fragment bbsFragment = (Fragment) ARouter.getInstance()
                .build("/bbs/homeBBS")
                .navigation();
        if (null == bbsFragment) {
            HomeBlankFragment go = new HomeBlankFragment();
            go.setMessage("Module 社区 not found");
            bbsFragment = go;
        }

        // All five slots must be filled, because getCount always reports 5.
        fragments[0] = homepageFragment;
        fragments[1] = studyFragment;
        fragments[3] = bbsFragment;
        fragments[2] = messageFragment;
        fragments[4] = new HomeMineFragment();
    }

    private void setupViewPager() {
        // The adapter is created once. On a later call the existing adapter is told its data
        // changed instead of being replaced.
        if (null == pagerAdapter)
            pagerAdapter = new HomePagerAdapter(getSupportFragmentManager());
        if (viewPager.getAdapter() == null) {
            viewPager.setAdapter(pagerAdapter);
        } else {
            viewPager.getAdapter().notifyDataSetChanged();
        }

        // Start tab: a push launch opens tab 2 (messages); otherwise learn mode opens tab 1
        // (study); otherwise tab 0 (home).
        int position = 0;
        if (fromPush) {
            position = 2;
        } else {
            if (UserUtils.isLearnMode(this)) {
                position = 1;
            }
        }
        // The selection is made on the tab bar, in the same way that onBackPressed and onNewIntent
        // switch tabs.
        controlTabLayout.setSelectedTab(position);
    }

    /**
     * Serves the prebuilt fragments by position. FragmentPagerAdapter calls getItem only when its
     * fragment manager holds no fragment for that position, so after a state restore the restored
     * fragments are shown rather than these.
     */
    private class HomePagerAdapter extends FragmentPagerAdapter {
        HomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int index) {
            return fragments[index];
        }

        @Override
        public int getCount() {
            // Fixed at 5 to match the fragments array; changing the tab count means changing both.
            return 5;
        }
    }

    /**
     * First step of the start-up dialog chain. If an agreement must be signed, the protocol screen
     * opens and the chain stops; otherwise, or on any error, it continues with
     * checkPasswordUpdate.
     */
    private void checkSignedAgreement(){
        RequestBuilder builder = HttpClient.newRequest();
        builder.url("mobile_uc/my_protocol/queryNeedSignedAgreementByUserId.action");
        builder.addParam("userId", UserUtils.getUserIdString(this));
        builder.setContext(this);
        RequestCall httpCall = builder.build();
        // A 3000 ms read timeout sends a slow reply to onError, so the chain moves on instead of
        // waiting.
        httpCall.readTimeOut(3000L);
        httpCall.execute(new JsonCallback3() {
            @Override
            public void onResponse(JSONObject response, int id) {
                if (response.optInt("needSignedAgreement") == 1) {
                    startActivity(SunlandProtocolActivity.newIntent(HomeActivity.this));
                } else {
                    checkPasswordUpdate();
                }
            }
            @Override
            public void onError(Call call, Exception e, int id) {
                checkPasswordUpdate();
            }
        });
    }

    /**
     * Only a reply with rs 1 and a resultMessage can lead to the password dialog. Every other
     * outcome, including an error, moves on to the student-card check.
     */
    private void checkPasswordUpdate(){
        RequestBuilder builder = HttpClient.newRequest();
        builder.url("login/userManage/checkPwd");
        builder.setContext(this);
        RequestCall httpCall = builder.build();
        httpCall.execute(new JsonCallback2() {

            @Override
            public void onResponse(JSONObject response, int id) {
                if (response != null) {
                    // If the activity is closing, the dialog is skipped but the chain still
                    // continues.
                    if (isFinishing()||isDestroyed()){
                        checkStudentCardDialog();
                        return;
                    }
                    int rs = response.optInt("rs");
                    if (rs == 1) {
                        JSONObject resultMessage = response.optJSONObject("resultMessage");
                        if (resultMessage == null) {
                            checkStudentCardDialog();
                            return;
                        }
                        int updatePwdPopNumber = resultMessage.optInt("updatePwdPopNumber");
                        int needUpdatePwd = resultMessage.optInt("needUpdatePwd");
                        showSetPwdDialog(needUpdatePwd,updatePwdPopNumber);
                    } else {
                        checkStudentCardDialog();
                    }
                } else {
                    checkStudentCardDialog();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                checkStudentCardDialog();
            }
        });
    }

    /**
     * needUpdatePwd 1 or 2 shows the dialog, which ends the chain, and 2 also passes
     * updatePwdPopNumber. Any other value, such as 0, continues with the student-card check.
     */
    private void showSetPwdDialog(int needUpdatePwd, int updatePwdPopNumber){
        if (needUpdatePwd == 1 || needUpdatePwd == 2){
            SetPwdDialog setPwdDialog = new SetPwdDialog();
            Bundle bundle = new Bundle();
            if (needUpdatePwd==2){
                bundle.putInt("updatePwdPopNumber",updatePwdPopNumber);
            }
            setPwdDialog.setArguments(bundle);
            // Shown as a fragment dialog with an empty tag.
            setPwdDialog.show(getSupportFragmentManager(),"");
        }else {
            checkStudentCardDialog();
        }
    }

    /**
     * Logs the display and keeps the dialog in studentCardDialog so that wxMsgEventBus can cancel
     * it. Showing it ends the dialog chain.
     */
    private void showStudentCardDialog() {
        if(isFinishing() || isDestroyed()){
            return;
        }
        EventTracker.trackEventForUser(this,"showtime","studentcardpage",userId);
        studentCardDialog = new WxStudentCardDialog(this);
        studentCardDialog.show();
    }

    /**
     * 获取位置等信息
     */
    private void uploadDeviceInfo() {
        String locationString = UserUtils.getLocation(this);
        // The stored location has the form "longitude;latitude". For example, "116.4;39.9" gives
        // longitude "116.4" and latitude "39.9", while a value with no ";" leaves both empty.
        String[] locations = locationString.split(";");

        String longitude = "";
        String latitude = "";
        if (locations.length > 1) {
            longitude = locations[0];
            latitude = locations[1];
        }

        RequestBuilder builder = HttpClient.newRequest();
        builder.url(UrlConfig.getPingtActionTimeUrl());
        builder.addParam("device_no", IdStorage.Provider.getDeviceId(this, ""));
        builder.addParam("user_id", UserUtils.getUserIdString(this));
        builder.addParam("device_model", DensityUtils.getDeviceBrand()+" "+DensityUtils.getDeviceModel());
        builder.addParam("system_info", "Android-"+DensityUtils.getAndroidVersion());
        builder.addParam("oaid", IdStorage.Provider.getOaid(this));
        builder.addParam("longitude", longitude);
        builder.addParam("latitude", latitude);
        builder.addParam("province", UserUtils.getProvince(this));
        builder.addParam("city", UserUtils.getCity(this));
        builder.addParam("net_status", NetworkUtils.getNetType(this));
        builder.addParam("ip", NetworkUtils.getIpAddress(this));
        RequestCall httpCall = builder.build();
        // The reply is ignored; the upload is sent once per onCreate.
        httpCall.execute(new JsonCallback2() {
            @Override
            public void onResponse(JSONObject response, int id) {
            }
            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }

    /**
     * Delegates to StoragePermissionHelper. It is also run again after the user returns from the
     * settings screen opened with request code 1001.
     */
    public void requestPermissions() {
        StoragePermissionHelper.requestStoragePermissions(this);
    }

    void requestPermissionsAgain(){
        requestPermissions();
    }

    /**
     * Handles permissions that are not granted and for which the system offers no rationale, with
     * storage checked before phone state; confirming opens the app's settings screen. If neither
     * case holds, title and message stay null and the dialog is still shown.
     */
    void showPermissionRationale() {
        String title = null, message = null;

        if (!PermissionUtils.hasSelfPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"})
                && !PermissionUtils.shouldShowRequestPermissionRationale(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"})) {
            title = "请允许获取存储空间";
            message = "由于云帆学堂无法获取存储空间的权限，不能正常运行，请开启权限后再使用云帆学堂。<br>设置路径：系统设置->云帆学堂-权限";
        } else if (!PermissionUtils.hasSelfPermissions(this, new String[]{"android.permission.READ_PHONE_STATE"})
                && !PermissionUtils.shouldShowRequestPermissionRationale(this, new String[]{"android.permission.READ_PHONE_STATE"})) {
            title = "请允许获取设备信息";
            message = "由于云帆学堂无法获取设备信息的权限，不能正常运行，请开启权限后再使用云帆学堂。<br>设置路径：系统设置->云帆学堂->权限";
        }

        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setMessageGravity(Gravity.START);
        builder.setConfirmText("确定");
        builder.setConfirmListener(v -> {
                    Intent intent = SettingsIntents.Permission.appSettingsIntent(HomeActivity.this);
                    // Request code 1001 makes onActivityResult ask for the permissions again when
                    // the user comes back from settings.
                    HomeActivity.this.startActivityForResult(intent, 1001);
                }
        );
        builder.setCancelText("取消");
        builder.build().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the settings screen opened by showPermissionRationale. Its result code is
        // ignored and the permissions are simply requested again.
        if (requestCode == 1001) {
            requestPermissions();
        }
    }

    void onPlaceholder() {

    }

    /**
     * Rationale dialog for permissions the system says need an explanation, checking storage
     * first, then phone state. Confirming calls proceed() so the pending request runs, and there
     * is no cancel button.
     */
    void showPermissionDialog(PermissionRequest callback) {
        String title = null, message = null;

        if (PermissionUtils.shouldShowRequestPermissionRationale(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"})) {
            title = "请允许获取存储空间";
            message = "我们需要获取存储空间，为您存储个人信息；否则您将无法正常使用云帆学堂";
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(this, new String[]{"android.permission.READ_PHONE_STATE"})) {
            title = "请允许获取设备信息";
            message = "我们需要获取设备信息，为您进行设备识别；否则您将无法正常使用云帆学堂";
        }

        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setMessageGravity(Gravity.START);
        builder.setConfirmText("确定");
        builder.setConfirmListener(v -> callback.proceed());
        builder.build().show();
    }

    /**
     * Survey step of the dialog chain. rs 1 shows the NPS dialog; any other rs, a missing rs
     * (getInt throws), a bad resultMessage or a network error moves on to fetchAdvisorDialog.
     */
    public void fetchSatisfactionSurvey() {
        RequestBuilder builder = HttpClient.newRequest();
        builder.url("mobile_uc/my_lesson/newSatisfactionSurvey.action");
        builder.addIntParam("userId", UserUtils.getUserIdInt(this));
        builder.setContext(this);
        RequestCall call = builder.build();
        call.execute(new JsonCallback2() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "getNPSDialog: " + e);
                fetchAdvisorDialog();
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                try {
                    int rs = response.getInt("rs");
                    if (rs == 1) {
                        showNpsDialog(response);
                    } else {
                        fetchAdvisorDialog();
                    }
                } catch (JSONException e) {
                    fetchAdvisorDialog();
                }
            }
        });
    }

    /**
     * Throws JSONException when resultMessage is missing, which the caller turns into the advisor
     * step. The body is parsed before the finishing check, and the dialog is kept in npsDialog.
     */
    private void showNpsDialog(JSONObject response) throws JSONException {
        JSONObject jsonObject = response.getJSONObject("resultMessage");
        NpsInfo npsInfo = new Gson().fromJson(jsonObject.toString(), NpsInfo.class);
        if (isFinishing() || isDestroyed()) {
            return;
        }
        npsDialog = new NpsDialog(this, R.style.shareDialogTheme, npsInfo);
        npsDialog.show();
    }

    private void showPaidCourseDialog() {
        if(isFinishing()){
            return;
        }
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(this);
        builder.setMessage("本节课程为付费内容，我们为您准备了精彩的讲座，快来观看吧");
        builder.setCancelText("关闭");
        builder.setConfirmText("前往");
        builder.setConfirmListener(v->{
            Navigator.openJobCourse();
        });
        builder.build().show();
    }

    /**
     * Handles the static pending link first, then any link left in preferences.
     */
    private void handleDeeplinkUri() {
        Uri deeplinkUri = null;
        // A pending link with no path is a query-style link handled by handleDeepLink, which also
        // removes the stored copy. A link with a path is routed, reported and cleared, and nothing
        // after it runs.
        if (hasPendingDeeplink && pendingDeeplinkUri != null) {
            deeplinkUri = pendingDeeplinkUri;
            if (deeplinkUri.getPath() == null || deeplinkUri.getPath().equals("")) {
                handleDeepLink(deeplinkUri);
            } else {
                routeToPage(deeplinkUri);
                reportMlinkRecord(deeplinkUri);
                PreferenceUtils.with(HomeActivity.this).remove("deeplinkUri");
                clearDeeplinkState();
                return;
            }
        }


        // Any link still stored in preferences is routed and reported only if it has a path, but
        // it is removed either way so it is handled once.
        String deeplinkString = PreferenceUtils.with(this).getString("deeplinkUri", null);
        if (null != deeplinkString && !deeplinkString.equals("")) {
            deeplinkUri = Uri.parse(deeplinkString);
            if (deeplinkUri.getPath() != null && !deeplinkUri.getPath().equals("")) {
                routeToPage(deeplinkUri);
                reportMlinkRecord(deeplinkUri);
            }
            PreferenceUtils.with(HomeActivity.this).remove("deeplinkUri");
        }
    }

    private void handlePendingUri() {
        if (pendingMlinkUri == null) {
            return;
        }
        routeToPage(pendingMlinkUri);
        reportMlinkRecord(pendingMlinkUri);
        pendingMlinkUri = null;
    }

    /**
     * Tries the query keys in a fixed order and acts on the first that matches: postid, a video
     * query, topicid, questionid, answerid, then webview. For example, "?topicid=12&postid=5"
     * opens post 5. Every path, including no match, ends by removing the stored link and clearing
     * the static pair.
     */
    private void handleDeepLink(Uri uri) {
        String postIdHOST = uri.getQueryParameter("postid");
        // parseIntOrNull also returns null for a missing key, because Integer.parseInt(null)
        // throws NumberFormatException.
        Integer postIdValue = parseIntOrNull(postIdHOST);
        if(null != postIdValue){
            long postId = postIdValue;
            PostNavigator.openPostDetail((int) postId);
            PreferenceUtils.with(HomeActivity.this).remove("deeplinkUri");
            clearDeeplinkState();
            return;
        }
        String webview = uri.getQuery();
        if(null != webview && !webview.isEmpty() && webview.contains("video")){
            // Drops the first six characters of the query. For example, "video=1,2,abc" leaves
            // "1,2,abc", which splits into two numbers and an id. A query of exactly "video"
            // leaves an empty string.
            String h52NativePage = webview.length() >= 6 ? webview.substring(6, webview.length()) : "";
            String[] split = h52NativePage.split(",");
            if(!h52NativePage.isEmpty() && split.length >= 3
                    && parseIntOrNull(split[0]) != null && parseIntOrNull(split[1]) != null){
                // the video parameters are parsed but not used further
                int resolutionType = parseIntOrNull(split[0]);
                int lessionId = parseIntOrNull(split[1]);
                String id = split[2];
                PreferenceUtils.with(HomeActivity.this).remove("deeplinkUri");
                clearDeeplinkState();
                return;
            }
        }
        String topicIdString = uri.getQueryParameter("topicid");
        Integer topicIdValue = parseIntOrNull(topicIdString);
        if(null != topicIdValue){
            int topicId = topicIdValue;
            // A topic id of -1 opens nothing; the link is only cleared.
            if (topicId == -1) {
                PreferenceUtils.with(HomeActivity.this).remove("deeplinkUri");
                clearDeeplinkState();
                return;
            }
            PostNavigator.openTopic(topicId,"");
            PreferenceUtils.with(HomeActivity.this).remove("deeplinkUri");
            clearDeeplinkState();
            return;
        }
        String questionIdString = uri.getQueryParameter("questionid");
        Integer questionIdValue = parseIntOrNull(questionIdString);
        if(null != questionIdValue){
            int questionId = questionIdValue;
            PostNavigator.openQuestionDetail(questionId);
            PreferenceUtils.with(HomeActivity.this).remove("deeplinkUri");
            clearDeeplinkState();
            return;
        }
        String answerIdString = uri.getQueryParameter("answerid");
        Integer answerIdValue = parseIntOrNull(answerIdString);
        if(null != answerIdValue){
            int answerId = answerIdValue;
            PostNavigator.openAnswerDetail(answerId);
            PreferenceUtils.with(HomeActivity.this).remove("deeplinkUri");
            clearDeeplinkState();
            return;
        }
        String webviewUrl = uri.getQueryParameter("webview");
        // Only http or https pages on the app's own hosts open in the web activity. Any other
        // address falls through to the final clearing.
        if(null != webviewUrl && !webviewUrl.equals("") && isOwnWebPage(webviewUrl)){
            startActivity(SunlandWebActivity.newIntent(this,webviewUrl,""));
            PreferenceUtils.with(HomeActivity.this).remove("deeplinkUri");
            clearDeeplinkState();
            return;
        }
        PreferenceUtils.with(HomeActivity.this).remove("deeplinkUri");
        clearDeeplinkState();
    }

    /**
     * Consumes pending links before the deeplink handlers do, then opens the ad picture's target.
     */
    private void handlePopupPic(AdPic adPic) {
        // Without an ad picture nothing happens here, and the deeplink handlers that follow deal
        // with links on their own.
        if (adPic == null) {
            return;
        }
        // A pending link with a path is only reported here, not routed, and its stored copy is
        // removed; the picture's own target is what opens.
        if (hasPendingDeeplink && pendingDeeplinkUri != null) {
           if (pendingDeeplinkUri.getPath() != null && !pendingDeeplinkUri.getPath().equals("")) {
               // 先上传数据
               reportMlinkRecord(pendingDeeplinkUri);
               PreferenceUtils.with(HomeActivity.this).remove("deeplinkUri");
           }

        }
        // A link still in preferences is routed and reported if it has a path, then removed either
        // way.
        String deeplinkString = PreferenceUtils.with(this).getString("deeplinkUri", null);
        if (null != deeplinkString && !deeplinkString.equals("")) {
            Uri deeplinkUri = null;
            deeplinkUri = Uri.parse(deeplinkString);
            if (deeplinkUri.getPath() != null && !deeplinkUri.getPath().equals("")) {
                routeToPage(deeplinkUri);
                reportMlinkRecord(deeplinkUri);
            }
            PreferenceUtils.with(HomeActivity.this).remove("deeplinkUri");
        }
        // 注销deeplinkUri
        clearDeeplinkState();
        // An empty skip name returns before popupPic is cleared, so the same picture goes through
        // this method on every later resume. Otherwise popupPic is cleared first and
        // ActivityNavigator opens the target.
        int skipType = adPic.getSkipType();
        String skipName = adPic.getSkipName();
        int skipId = adPic.getSkipId();
        if (TextUtils.isEmpty(skipName)) {
            return;
        }
        popupPic = null;
        ActivityNavigator.navigate(this, skipType, skipName, skipId, adPic.getName(), adPic.getPagePath(), adPic.getOriginalId());
    }

    /**
     * Resets both static fields; callers remove the stored "deeplinkUri" themselves.
     */
    private void clearDeeplinkState(){
        hasPendingDeeplink = false;
        pendingDeeplinkUri = null;
    }

    /**
     * Returns null instead of throwing for null, empty or non-numeric text. For example, "42"
     * gives 42, while "4a" and null give null.
     */
    private static Integer parseIntOrNull(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Whether a link's web address is an http or https page of the app's server or of its site
     * domains; only such pages open in the web page.
     */
    private static boolean isOwnWebPage(String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        // A relative string has no host and is rejected, as is any scheme other than http or https
        // (compared ignoring case).
        if (host == null || !("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
            return false;
        }
        // Allowed hosts are the host of UrlConfig.getServer() and any host that
        // UrlConfig.isSiteHost accepts. The comparison with the server host is exact and
        // case-sensitive.
        return host.equals(Uri.parse(UrlConfig.getServer()).getHost()) || UrlConfig.isSiteHost(host);
    }

    /**
     * 获取招生顾问信息展示弹窗
     */
    private void fetchAdvisorDialog() {
        RequestBuilder builder = HttpClient.newRequest();
        builder.url(ApiUrls.ADVISOR_URL);
        builder.addIntParam("infoType", 3);
        builder.addParam("userId", UserUtils.getUserIdString(this));
        builder.setContext(this);
        RequestCall httpCall = builder.build();
        // Expects a JSON array. An error, a null body, an empty list, or a list whose entries were
        // all shown before falls through to showWelcomeDialog.
        httpCall.execute(new JsonArrayCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                showWelcomeDialog();
            }

            @Override
            public void onResponse(JSONArray response, int id) {
                if (response == null) {
                    showWelcomeDialog();
                    return;
                }
                List<InfoBanner> list = InfoBanner.fromJsonArray(response);
                boolean flag = false;
                if(list!=null&&list.size()>=1){
                    // Picks the first entry whose infoId is not in the stored id list; for
                    // example, stored [5, 7] with entries 5 and 9 shows entry 9. A null entry also
                    // stops the loop, but then showAdvisorDialog shows nothing and the welcome
                    // dialog is skipped.
                    for (int i = 0;i<list.size();i++){
                        InfoBanner optEntity = list.get(i);
                        if(optEntity==null || !isIdInStoredList(optEntity.infoId)) {
                            flag = true;
                            showAdvisorDialog(optEntity);
                            break;
                        }
                    }
                    if(!flag){
                        showWelcomeDialog();
                    }
                }else {
                    showWelcomeDialog();
                }
            }
        });
    }

    /**
     * Linear scan of the stored id array; an empty array returns false for every id.
     */
    private boolean isIdInStoredList(int id){
        int [] idList = UserUtils.getStoredIdList(this);
        for(int i = 0 ;i<idList.length;i++){
            if(id == idList[i]){
                return true;
            }
        }
        return false;
    }

    private void showAdvisorDialog(InfoBanner entity) {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        if (entity == null) {
            return;
        }
        // Dismisses a previous advisor dialog still on screen, so only one shows at a time.
        if (advisorDialog != null && advisorDialog.isShowing()) {
            advisorDialog.dismiss();
        }
        // A new dialog each time, carrying the chosen banner as its "OptEntity" argument.
        advisorDialog = new HomeAdvisorDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("OptEntity", entity);
        advisorDialog.setArguments(bundle);
        if (!isFinishing()) {
            // Added through the framework fragment manager. commitAllowingStateLoss lets the
            // commit go through even after the activity state has been saved, where commit would
            // throw.
            getFragmentManager().beginTransaction()
                    .add(advisorDialog, "")
                    .commitAllowingStateLoss();
        }
    }

    private void showWelcomeDialog() {
        // 如果欢迎弹窗历史展示过，不展示
        if (UserUtils.isWelcomeShown(this)) {
            return;
        }
        // 如果弹窗存进Store里面，证明dialog已弹出，不展示
        if (WelcomeDialogHelper.Store.isShown(this)) {
            return;
        }
        // 如果Activity已经不存在，不弹窗口
        if (isFinishing() || isDestroyed()) {
            return;
        }
        Dialog dialog = new WelcomeDialog(this);
        dialog.show();
    }

    private void reportMlinkIfNeeded() {
        PreferenceUtils preferenceUtils = PreferenceUtils.with(this);
        // Defaults to true, so nothing is sent unless a stored failure exists; reportMlinkRecord
        // writes false when its upload fails.
        Boolean mlinkSuccess = preferenceUtils.getBoolean("mlinkSuccess", true);
        if (!mlinkSuccess) {

            RequestBuilder builder = HttpClient.newRequest();
            builder.url("activity/mlink_upgrade/addAppReportRecord");
            builder.setContext(this);
            // Resends the updata and regTime saved by the failed reportMlinkRecord, so regTime is
            // the time of the first attempt, not of this one.
            builder.addParam("updata", preferenceUtils.getString("updata", null));
            builder.addParam("userId", UserUtils.getUserIdString(this));
            builder.addParam("mobile", UserUtils.getMobile(this));
            builder.addParam("regTime", preferenceUtils.getString("regTime", null));
            builder.addParam("deviceId", IdStorage.Provider.getDeviceId(this, ""));
            builder.addParam("oaid", IdStorage.Provider.getOaid(this));

            RequestCall httpCall = builder.build();
            httpCall.execute(new JsonCallback2() {

                @Override
                public void onError(Call call, Exception e, int id) {
                    // A network error keeps the flag false, so the next resume tries again.
                    preferenceUtils.putBoolean("mlinkSuccess", false);
                    TraceLog.record("wxbnb", "重传数据失败");
                }

                @Override
                public void onResponse(JSONObject response, int id) {
                    int rs = response.optInt("rs");
                    if (rs != 1) {
                        preferenceUtils.putBoolean("mlinkSuccess", false);
                        TraceLog.record("wxbnb", "重传数据失败");
                    } else {
                        // Success sets the flag to true and ends the retries.
                        preferenceUtils.putBoolean("mlinkSuccess", true);
                        TraceLog.record("wxbnb", "重传数据成功");
                    }
                }
            });
        }
    }

    private void reportMlinkRecord(Uri uri) {
        // Report time in the device's default time zone, as year-month-day hour:minute:second. It
        // is captured before the request so that a later retry sends the original time.
        final String regTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
        RequestBuilder builder = HttpClient.newRequest();
        builder.url("activity/mlink_upgrade/addAppReportRecord");
        builder.setContext(this);
        builder.addParam("updata", uri.getQueryParameter("updata"));
        builder.addParam("userId", UserUtils.getUserIdString(this));
        builder.addParam("mobile", UserUtils.getMobile(this));
        builder.addParam("regTime", regTime);
        builder.addParam("deviceId", IdStorage.Provider.getDeviceId(this, ""));
        builder.addParam("oaid", IdStorage.Provider.getOaid(this));

        RequestCall httpCall = builder.build();
        httpCall.execute(new JsonCallback2() {

            @Override
            public void onError(Call call, Exception e, int id) {
                // keep the link data so that the report is retried on the next resume
                PreferenceUtils preferenceUtils = PreferenceUtils.with(HomeActivity.this);
                preferenceUtils.putString("updata", uri.getQueryParameter("updata"));
                preferenceUtils.putString("pageDetail", uri.getQueryParameter("pagedetail"));
                preferenceUtils.putString("param", uri.getQueryParameter("param"));
                preferenceUtils.putString("regTime", regTime);
                preferenceUtils.putBoolean("mlinkSuccess", false);
                TraceLog.record("wxbnb", "首页上传失败，回到首页下次重连");
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                int rs = response.optInt("rs");
                // A reply without rs 1 is stored for retry in the same way as a network error.
                if (rs != 1) {
                    PreferenceUtils preferenceUtils = PreferenceUtils.with(HomeActivity.this);
                    preferenceUtils.putString("updata", uri.getQueryParameter("updata"));
                    preferenceUtils.putString("pageDetail", uri.getQueryParameter("pagedetail"));
                    preferenceUtils.putString("param", uri.getQueryParameter("param"));
                    preferenceUtils.putString("regTime", regTime);
                    preferenceUtils.putBoolean("mlinkSuccess", false);
                    TraceLog.record("wxbnb", "首页上传失败，回到首页下次重连");
                } else {
                    PreferenceUtils.with(HomeActivity.this).putBoolean("mlinkSuccess", true);
                    TraceLog.record("wxbnb", "首页上传成功");
                }
            }
        });
    }

    private void routeToPage(Uri uri) {
        String param = uri.getQueryParameter("param");
        String pageDetail = uri.getQueryParameter("pagedetail");
        String updata = uri.getQueryParameter("updata");
        String videoType = uri.getQueryParameter("videotype");
        // A missing pagedetail becomes "" and matches no case, so nothing opens. "transcript" and
        // "homepage" are matched but open nothing either.
        switch (pageDetail == null ? "" : pageDetail) {
            case "transcript":
                break;
            case "personalhome":
                int personalhomeUserId;
                // A missing or non-numeric param falls back to 0, here and in the other id cases.
                // For example, param "123" opens user 123 and param "abc" opens user 0.
                try {
                    personalhomeUserId = Integer.parseInt(param);
                } catch (Exception e) {
                    personalhomeUserId = 0;
                }
                Navigator.openPersonalHome(personalhomeUserId);
                break;
            case "homepage":
                break;
            // 科目板块
            case "subject":
                int subId;
                try {
                    subId = Integer.parseInt(param);
                } catch (Exception e) {
                    subId = 0;
                }
                PostNavigator.openSubject(subId);
                break;
            case "tiku":
                Navigator.openTiku();
                break;
            // 签到
            case "signin":
                Navigator.openSignIn();
                break;
            case "personalmedal":
                int medalUserId;
                try {
                    medalUserId = Integer.parseInt(param);
                } catch (Exception e) {
                    medalUserId = 0;
                }
                startActivity(MedalActivity.newIntent(this, String.valueOf(medalUserId)));
                break;
            case "freecourse":
                int lessonId = 0;
                try {
                    lessonId = Integer.parseInt(param);
                } catch (Exception e) {

                }
                // Lesson 0 is passed when param is missing or not a number.
                FreeLessonLauncher freeLessonLauncher = new FreeLessonLauncher(this, lessonId);
                freeLessonLauncher.launch();
                break;
            case "sendpost":
                PostNavigator.openSendPost(this);
                break;
            case "postdetail":
                int postId = 0;
                try {
                    postId = Integer.parseInt(param);
                } catch (Exception e) {

                }
                PostNavigator.openPostDetail(postId);
                break;
            case "autoadaptexercise":
                int practiceId = 0;
                try {
                    practiceId = Integer.parseInt(param);
                } catch (Exception e) {

                }
                Navigator.openAutoAdaptExercise(practiceId);
                break;
            case "intelligentexercise":
                Navigator.openIntelligentExercise();
                break;
            case "topiclist":
                PostNavigator.openTopicList();
                break;
            case "topicdetail":
                int topicId = 0;
                try {
                    topicId = Integer.parseInt(param);
                } catch (Exception e) {

                }
                PostNavigator.openTopicDetail(topicId);
                break;
            case "schoollist":
                Navigator.openSchoolList();
                break;
            case "schoolvideo":
                String videoUrlString = uri.getQueryParameter("videourl");
                String UTF_8 = "UTF-8";
                try {
                    // The video address is URL-decoded, so "%2F" becomes "/"; a null address is
                    // left as it is.
                    if (videoUrlString != null) videoUrlString = URLDecoder.decode(videoUrlString, UTF_8);
                } catch (UnsupportedEncodingException e) {
                }
                int schoolIdInt = 0;
                try {
                    schoolIdInt = Integer.parseInt(param);
                } catch (Exception e) {

                }
                int videoTypeInt = 0;
                try {
                    videoTypeInt = Integer.parseInt(videoType);
                } catch (Exception e) {

                }
                // Only video types 1, 2 and 3 pass. Anything else, including a missing type parsed
                // as 0, shows a toast and returns.
                if (videoTypeInt != 1 && videoTypeInt != 2
                        && videoTypeInt != 3) {
                    ToastUtils.show(HomeActivity.this, "视频类型有误");
                    return;
                }
                break;
            case "questiondetail":
                int questionId = 0;
                try {
                    questionId = Integer.parseInt(param);
                } catch (Exception e) {

                }
                PostNavigator.openQuestionDetail(questionId);
                break;
            case "answerdetail":
                int answerId = 0;
                try {
                    answerId = Integer.parseInt(param);
                } catch (Exception e) {

                }
                PostNavigator.openAnswerDetail(answerId);
                break;
            case "mainplate":
                int plateId = 0;
                try {
                    plateId = Integer.parseInt(param);
                } catch (Exception e) {

                }
                // Main and child plates share one call, with the main id first and the child id
                // second; 0 fills the unused one.
                PostNavigator.openPlate(plateId, 0);
                break;
            case "childplate":
                int childPlateId = 0;
                try {
                    childPlateId = Integer.parseInt(param);
                } catch (Exception e) {

                }
                PostNavigator.openPlate(0, childPlateId);
                break;
            case "qalist":
                PostNavigator.openQaList();
                break;
            case "coursevideo":
                int courseId = 0;
                try {
                    courseId = Integer.parseInt(param);
                } catch (Exception e) {

                }
                // Checks the course on the server before opening its video.
                checkCoursePurchase(courseId);
                break;
            case "coupon":
                Intent couponIntent = new Intent(this,MyCouponsListActivity.class);
                startActivity(couponIntent);
                break;
            case "jobcourse":
                Navigator.openJobCourse();
                break;
            case "coinmall":
                Intent intent = SunlandCoinActivity.newIntent(this);
                startActivity(intent);
                break;
            case "homework":
                // Homework opens only for users with a purchased package; param is passed on as
                // the raw string.
                if(UserUtils.isPurchased(this)){
                    Navigator.openHomework(this,param,-1,0,true,false);
                }else {
                    ToastUtils.show(this,"您未购买课程包，不能做此套试卷");
                }
                break;
            case "webview":
                // A missing param opens nothing. A present one is URL-decoded and opened only if
                // isOwnWebPage accepts it.
                if (param == null) break;
                try {
                    param = URLDecoder.decode(param, "UTF-8");
                } catch (UnsupportedEncodingException e) {

                }
                if (isOwnWebPage(param)) {
                    startActivity(SunlandWebActivity.newIntent(this, param, ""));
                }
                break;
        }
    }

    /**
     * Fetches the teaching unit for courseId. The video opens only when the parsed course has a
     * live provider; an error, a null body, a parse failure or an empty provider shows the
     * paid-course dialog instead.
     */
    public void checkCoursePurchase(int courseId) {
        // Reads the user id afresh, shadowing the field set in onCreate.
        int userId = UserUtils.getUserIdInt(this);
        RequestBuilder builder = HttpClient.newRequest();
        builder.url("mobile_uc/my_lesson/getTeachUnitById.action");
        builder.addIntParam("userId", userId);
        builder.addIntParam("courseId", courseId);
        RequestCall httpCall = builder.build();
        httpCall.execute(new JsonCallback2() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // runOnUiThread posts the dialog to the main thread, or runs it at once when the
                // callback is already on that thread.
                runOnUiThread(() -> showPaidCourseDialog());
            }

            @Override
            public void onResponse(JSONObject response, int id) {
                if (null == response) {
                    runOnUiThread(() -> showPaidCourseDialog());
                    return;
                }
                CourseEntity course = null;
                try {
                    JSONObject resultJson = response.getJSONObject("resultMessage");
                    course = CourseJsonParser.parseCourse(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (course == null || TextUtils.isEmpty(course.getLiveProvider())) {
                    showPaidCourseDialog();
                } else {
                    Navigator.openCourseVideo(courseId);
                }
            }

        });
    }

    /**
     * Called by the tab bar on a double tap of the message tab, and passed on to the injected
     * service.
     */
    @Override
    public void onMessageTabDoubleTap() {
        messageService.onDoubleTap();
    }
}
