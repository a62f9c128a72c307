/*
 * Application entry point that wires up the app at process start. attachBaseContext installs
 * multidex and the device-identifier library first. onCreate then registers the shared lifecycle
 * handler, initializes ARouter and the routed module managers, runs each infrastructure and
 * third-party setup in a fixed order, and starts the message manager last. The lifecycle handler
 * built in the constructor is registered for activity callbacks and also handed to the message
 * module. Failures in module setup, statistics start and event tracking are caught, then logged or
 * ignored, so startup continues.
 */
package com.bradaria.app.ui.base;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bun.miitmdid.core.JLibrary;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.stetho.Stetho;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.liulishuo.filedownloader.FileDownloader;
import com.bradaria.app.util.FrescoConfigFactory;
import com.bradaria.core.LifecycleHandler;
import com.bradaria.core.MessageManager;
import com.bradaria.core.NetworkMonitor;
import com.bradaria.core.api.interceptor.CommonInterceptor;
import com.bradaria.core.api.network.ContextInterceptor;
import com.bradaria.core.api.network.NetworkInterceptor;
import com.bradaria.core.push.PushConfig;
import com.bradaria.core.utils.DensityUtils;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.router.ModuleManagerInitService;
import com.bradaria.router.ParametricModuleInitService;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.stat.MtaSDkException;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatCrashReporter;
import com.tencent.stat.StatService;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.youzan.androidsdk.YouzanSDK;
import com.youzan.androidsdk.basic.YouzanBasicSDKAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import sj.keyboard.utils.imageloader.ImageLoader;

public class BaseApplication extends MultiDexApplication {

    /**
     * Created once in the constructor, so the same instance is both registered for activity
     * callbacks and passed to the message module.
     */
    private final LifecycleHandler lifecycleHandler;

    static {
        // Loads the native WebP and image pipeline libraries when the class loads, before any
        // instance exists; a missing library is only logged, and startup goes on without it.
        try {
            System.loadLibrary("webp");
            System.loadLibrary("imagepipeline");
        } catch (UnsatisfiedLinkError e) {
            Log.e("BaseApplication", "SoLoaderShim.loadLibrary UnsatisfiedLinkError");
        }
    }

    public BaseApplication() {
        lifecycleHandler = new LifecycleHandler();
    }

    /**
     * Filled by ARouter.inject in initRouterModules through the Autowired injector class; null
     * until then.
     */
    @Autowired(name = "/core/CoreModuleManager")
    ParametricModuleInitService coreModuleManager;

    @Autowired(name = "/message/MessageModuleManager")
    ParametricModuleInitService messageModuleManager;

    @Autowired(name = "/course/CourseModuleManager")
    ModuleManagerInitService courseModuleManager;


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing the secondary dex files here, before onCreate, lets all later initialization
        // load classes from them.
        MultiDex.install(this);
        JLibrary.InitEntry(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered first so callbacks from the earliest activity reach the handler; router and
        // module setup follow, and the message manager starts only after every module has been
        // initialized.
        registerActivityLifecycleCallbacks(lifecycleHandler);
        initRouterModules();
        initModules();
        MessageManager.getInstance(this).start();
    }

    private void initCoreService() {
        // Uses the user id stored at startup, so the network monitor starts tied to whichever user
        // is saved at that moment.
        NetworkMonitor.getInstance().init(getApplicationContext(), UserUtils.getUserId(getApplicationContext()));
    }

    /**
     * Crash reporting and statistics start before the other SDKs; elsewhere the order matters only
     * where noted for networking and images.
     */
    private void initModules() {
        //初始化Bugly
        initCrashReport();
        initStatistics();
        initAppConfig();
        initPush();
        // Keep initNetwork ahead of initImagePipeline: the Fresco config calls OkHttpUtils, which
        // initNetwork has just handed the built OkHttpClient.
        initNetwork();
        initImagePipeline();
        initStetho();
        FileDownloader.setup(getApplicationContext());
        initCoreService();

        initImageLoader();
        initYouzan();

        initWeibo();
    }

    private void initRouter() {
        // Router logging and debug mode are opened only for debuggable builds, and they must come
        // before ARouter.init to take effect.
        if (DensityUtils.isDebuggable(this)) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        ARouter.init(this);
    }

    /**
     * 集成Bugly
     */
    private void initCrashReport() {
        // The strategy tags reports with the distribution channel, the package name and a fixed
        // version string before Bugly starts; the user id is set after initialization.
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(BaseApplication.this);
        strategy.setAppChannel(DensityUtils.getChannel(BaseApplication.this));
        strategy.setAppPackageName(BaseApplication.this.getPackageName());
        strategy.setAppVersion("4.3.0");
        // The false argument turns off Bugly's debug mode.
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false, strategy);
        CrashReport.setUserId(UserUtils.getUserId(this));
    }

    private void initImageLoader() {
        ImageLoader.getInstance().setAppContext(this);
    }
    private void initImagePipeline() {

        Fresco.initialize(this, FrescoConfigFactory.createImagePipelineConfig(this));

    }

    /**
     * ARouter must be initialized before inject fills the three manager fields; each manager then
     * gets the application context, and the core and message managers also get parameter maps.
     */
    private void initRouterModules() {
        initRouter();
        ARouter.getInstance().inject(this);
        try {
            // The manager found by interface type is initialized before the three path-named ones;
            // an exception from any manager skips every manager after it.
            ARouter.getInstance().navigation(ModuleManagerInitService.class).init(getApplicationContext());
            courseModuleManager.init(getApplicationContext());
            Map<String, Object> params = new HashMap<>();
                // The core module gets build_type "release" and minSdkVersion 18 as fixed values,
                // not read from the build configuration.
                params.put("build_type", "release");

            params.put("minSdkVersion", 18);

            coreModuleManager.initWithParams(getApplicationContext(), params);

            Map<String, Object> messageManagerparams = new HashMap<>();
            // Passes the same lifecycleHandler registered in onCreate, so the message module
            // shares that activity tracking.
            messageManagerparams.put("lifecycleHandlerInstance", lifecycleHandler);
            messageModuleManager.initWithParams(getApplicationContext(), messageManagerparams);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Channel and user id are set before startStatService so the statistics session carries them;
     * a failed start is logged and startup proceeds.
     */
    private void initStatistics() {
        StatConfig.setInstallChannel(DensityUtils.getChannel(this));//渠道号
        StatConfig.setCustomUserId(this, UserUtils.getUserId(this));  // 通过这个设备上报CustomId
        StatCrashReporter crashReporter = StatCrashReporter.getStatCrashReporter(this);
        crashReporter.setEnableInstantReporting(true);//开启实时上报
        try {
            StatService.startStatService(this, "YOUR_MTA_APP_KEY", "3.0.0");
        } catch (MtaSDkException e) {
            e.printStackTrace();
            Log.e("BaseApplication", "MTA初始化失败" + e);
        }
    }

    private void initNetwork() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(20000, TimeUnit.MILLISECONDS)//连接超时
                .readTimeout(30000, TimeUnit.MILLISECONDS) //读取数据超时
                .retryOnConnectionFailure(false);//关闭连接失败重试

        // Network interceptors run on each request in the order added: Stetho first, then the
        // context, common and network interceptors.
        builder = builder.addNetworkInterceptor(new StethoInterceptor())
                .addNetworkInterceptor(new ContextInterceptor(BaseApplication.this))
                .addNetworkInterceptor(new CommonInterceptor())
                .addNetworkInterceptor(new NetworkInterceptor());

        // Hands the built client to OkHttpUtils, and FrescoConfigFactory reads it back from there
        // for image loading.
        com.zhy.http.okhttp.OkHttpUtils.initClient(builder.build());
    }

    private void initStetho() {
        // Stetho's dumpapp and WebKit inspector are turned on only in debuggable builds; release
        // builds return here.
        if (!DensityUtils.isDebuggable(this)) {
            return;
        }
        Stetho.Initializer initializer =
                Stetho.newInitializerBuilder(this)
                        .enableDumpapp(
                                Stetho.defaultDumperPluginsProvider(this))
                        .enableWebKitInspector(
                                Stetho.defaultInspectorModulesProvider(this))
                        .build();
        Stetho.initialize(initializer);
    }

    private void initAppConfig() {
        // Any exception from EventTracker.init is discarded, so tracking setup cannot abort
        // startup.
        try {
            EventTracker.init();
        } catch (Exception e) {
        }

    }

    /**
     * Builds the auth info from the app key, redirect URL and requested permission scopes, then
     * installs the Weibo SDK with it.
     */
    private void initWeibo() {
        // 创建微博 SDK 接口实例
        AuthInfo mAuthInfo = new AuthInfo(getApplicationContext(), "YOUR_WEIBO_APP_KEY", "https://www.app.example", "email,direct_messages_read,direct_messages_write," +
                "friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog," +
                "invitation_write");
        WbSdk.install(getApplicationContext(),mAuthInfo);
    }

    /**
     * Matches this process's pid and name against the running processes. Returns false if the list
     * is null or if the entry's name differs from the package name, as for a process named
     * "pkg:push".
     */
    private boolean isMainProcess() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        if (processInfos == null) {
            return false;
        }
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    private void initPush() {
        // The Application is created once per app process, so push is registered only in the main
        // process; the logger is still set in every process.
        if (isMainProcess()) {
            MiPushClient.registerPush(this,
                    PushConfig.APP_ID,
                    PushConfig.APP_KEY);
        }
        Logger.setLogger(this, new LoggerInterface() {
            @Override
            public void log(String content, Throwable t) {
                Log.e("XiaoMiPush", content, t);
            }

            @Override
            public void log(String content) {
                Log.e("XiaoMiPush", content);
            }
        });
    }

    private void initYouzan() {
        if (DensityUtils.isDebuggable(this)) {
            YouzanSDK.init(BaseApplication.this, "YOUR_YOUZAN_CLIENT_ID", new YouzanBasicSDKAdapter());
        } else {
            YouzanSDK.init(BaseApplication.this, "YOUR_YOUZAN_CLIENT_ID", new YouzanBasicSDKAdapter());
        }
    }

}
