/*
 * Checks PayHelper's payment flow against a local server that is started once for the class.
 * startPay posts the order to paySingle and then either hands a PayReq to WeChat, which
 * ShadowWXApi catches, or reports through the PayListener, whose calls are recorded in events. A
 * zero amount or a missing pay app stops the flow with a toast before any request is made.
 * payAgainst runs one call against a second server whose paySingle answer is given as text, then
 * points the server property back at the class server. buildPayUrl is checked for the encrypted
 * order in the pay page link.
 */
package com.bradaria.core.utils.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;

import com.bradaria.core.ServerSupport;
import com.bradaria.core.WeChatConfig;
import com.bradaria.core.api.CryptoHelper;
import com.bradaria.core.api.UrlConfig;
import com.bradaria.core.api.crypto.CryptoUtils;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.utils.ShadowWXApi;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.server.StandInServer;
import com.tencent.mm.opensdk.modelpay.PayReq;

import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowWXApi.class)
public class PayHelperTest {
    private static final String PATH = "tradeApi/trade/paySingle";
    private static StandInServer server;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private Activity activity;
    private final List<String> events = new ArrayList<>();
    private final PayListener listener = new PayListener() {
        @Override
        public void onStart() {
            events.add("start");
        }

        @Override
        public void onError(String msg) {
            events.add("error:" + msg);
        }
    };

    @BeforeClass
    public static void startServer() throws Exception {
        server = ServerSupport.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.close();
    }

    @Before
    public void setUp() throws Exception {
        ShadowWXApi.SENT.clear();
        HttpClient.init(app);
        // User 1024 is logged in before each test; the paySingle request must carry that id in its
        // userId header.
        UserUtils.saveLoginInfo(app, new JSONObject().put("userId", "1024").put("userAuth", "auth-xyz"));
        // A resumed activity for startPay, built anew for each test.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /**
     * Builds the param for a pay method code with a fixed order number and the given amount text,
     * for example FM_WEIXIN with "1280.00".
     */
    private static PayReqParam order(Context context, String method, String amount) {
        PayReqParam param = PayReqParam.Companion.buildPayParam(context, method);
        param.setOrderNumber("ORD20260301001");
        param.setPayAmountInput(amount);
        return param;
    }

    /** Runs the call against a server whose paySingle answer is the given text. */
    private void payAgainst(String answer, PayReqParam param, String channel) throws Exception {
        // The answer file sits under data at the request path plus .json, for example
        // data/tradeApi/trade/paySingle.json; mkdirs creates tradeApi/trade first.
        File data = folder.newFolder("data");
        File file = new File(data, PATH + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), answer.getBytes(StandardCharsets.UTF_8));
        try (StandInServer other = ServerSupport.start(data)) {
            new PayHelper().startPay(activity, param, listener, channel);
            // Waits up to 10 s for any listener call; settle then leaves 200 ms for later
            // callbacks, so the assertions see all of them.
            assertTrue(ServerSupport.await(() -> !events.isEmpty(), 10_000));
            ServerSupport.settle(200);
        } finally {
            // Restores the class server's URL even when the call or the wait fails, since the
            // other tests use that server.
            System.setProperty(UrlConfig.SERVER_PROPERTY, server.baseUrl());
        }
    }

    @Test
    public void weChatOrderIsHandedToWeChatPay() throws Exception {
        install("com.tencent.mm");
        // The class server keeps every request it has received, so this count lets get(before)
        // pick this test's own request.
        int before = server.requestsTo(PATH).size();

        new PayHelper().startPay(activity, order(activity, "FM_WEIXIN", "1280.00"), listener, null);

        // The request completes asynchronously, so the test waits until a PayReq has reached the
        // WeChat API.
        assertTrue(ServerSupport.await(() -> !ShadowWXApi.SENT.isEmpty(), 10_000));
        PayReq req = (PayReq) ShadowWXApi.SENT.get(0);
        assertEquals(WeChatConfig.appId, req.appId);
        assertEquals("1900000109", req.partnerId);
        assertEquals("wx2026030110255522657a690389285100", req.prepayId);
        assertEquals("Sign=WXPay", req.packageValue);
        assertEquals("C380BEC2BFD727A4B6845133519F3AD6", req.sign);
        // Only onStart fired; a payment handed over to WeChat reports no error.
        assertEquals(List.of("start"), events);

        RecordedRequest sent = server.requestsTo(PATH).get(before);
        assertEquals("POST", sent.getMethod());
        assertEquals("1024", sent.getHeader("userId"));
        // The body is form-encoded, so it is decoded first, which lets the payBizContent JSON be
        // matched as plain text.
        String form = URLDecoder.decode(sent.getBody().readUtf8(), "UTF-8");
        assertTrue(form, form.contains("orderNumber=ORD20260301001") && form.contains("payMethodCode=FM_WEIXIN")
                && form.contains("payAmountInput=1280.00") && form.contains("termType=mobileApp"));
        // Takes the JSON object that follows payBizContent=; it must hold the WeChat app id.
        String bizContent = form.replaceAll(".*payBizContent=(\\{[^}]*\\}).*", "$1");
        assertEquals(WeChatConfig.appId, new JSONObject(bizContent).getString("appId"));
    }

    @Test
    public void refusedOrderReportsTheServerMessageAndPaysNothing() throws Exception {
        install("com.tencent.mm");

        // The answer has code "0" and a msg; the error reported must contain that msg, and no
        // PayReq may be sent.
        payAgainst("{\"code\":\"0\",\"msg\":\"订单已关闭\"}", order(activity, "FM_WEIXIN", "1280.00"), null);

        // A single event that is an error, so onStart was not recorded before the refusal.
        assertEquals(1, events.size());
        assertTrue(events.get(0), events.get(0).startsWith("error:") && events.get(0).contains("订单已关闭"));
        assertTrue(ShadowWXApi.SENT.isEmpty());
    }

    @Test
    public void nothingIsSentWithoutAmountOrPayApp() {
        int before = server.requestsTo(PATH).size();
        install("com.tencent.mm");

        // An amount of "0" is stopped with a toast before any request.
        new PayHelper().startPay(activity, order(activity, "FM_WEIXIN", "0"), listener, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("支付金额不能为0", ShadowToast.getTextOfLatestToast());

        // Alipay was never installed in this test, so this order also stops with a toast.
        new PayHelper().startPay(activity, order(activity, "FM_ALIPAY", "10"), listener, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("支付宝未安装，请安装后重试。", ShadowToast.getTextOfLatestToast());

        // Waits 200 ms so that any request sent in the background would show up in the count.
        ServerSupport.settle(200);
        assertEquals(before, server.requestsTo(PATH).size());
        assertTrue(events.isEmpty());
    }

    @Test
    public void payPageUrlCarriesTheEncryptedOrder() throws Exception {
        // The order number goes into param encrypted with CryptoHelper.key, and the channel goes
        // into paychannel as plain text.
        Uri url = Uri.parse(PayHelper.Companion.buildPayUrl("ORD20260301001", "alipay"));

        assertEquals(UrlConfig.getLoanUrl(), url.buildUpon().clearQuery().build().toString());
        assertEquals("apppay", url.getQueryParameter("pagedetail"));
        assertEquals("ORD20260301001", CryptoUtils.decrypt(url.getQueryParameter("param"), CryptoHelper.key));
        assertEquals("alipay", url.getQueryParameter("paychannel"));
    }
}
