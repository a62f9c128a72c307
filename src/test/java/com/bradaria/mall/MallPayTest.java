/*
 * Checks the cashier as QuestionNavigator.openPay opens it. It covers the pay request for the
 * chosen channel, the instalment channels and loan confirmation, and what the cashier does when
 * the server reports an order paid or cancelled. openCashier starts the page from the application
 * and builds it from that intent. Tests then either tap a pay channel or let the cashier act on
 * its own status query. Requests are read back from the shared server, and installed pay apps are
 * simulated through the shadow package manager.
 */
package com.bradaria.mall;

import static com.bradaria.app.AppTestSupport.await;
import static com.bradaria.mall.MallBrowseTest.findText;
import static com.bradaria.mall.MallBrowseTest.next;
import static com.bradaria.mall.MallBrowseTest.nextApp;
import static com.bradaria.mall.MallBrowseTest.root;
import static com.bradaria.mall.MallBrowseTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bradaria.app.AppTestSupport;
import com.bradaria.app.ui.launching.SunlandSignInActivity;
import com.bradaria.core.QuestionNavigator;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.mall.order.AppPayActivity;
import com.bradaria.mall.order.instalment.InstalmentConfirmActivity;
import com.bradaria.mall.order.instalment.InstalmentListActivity;
import com.bradaria.mall.order.success.PaySuccessActivity;
import com.bradaria.server.StandInServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/** The cashier, instalment channels and the paid order. */
@RunWith(RobolectricTestRunner.class)
public class MallPayTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppTestSupport.server();
    }

    @Before
    public void setUp() throws Exception {
        AppTestSupport.clearRequests();
        UserUtils.saveLoginInfo(RuntimeEnvironment.getApplication(), new JSONObject(
                "{\"userId\":\"1001\",\"userAuth\":\"a1\",\"token\":\"t1\",\"stuId\":\"2001\",\"mobile\":\"13800000000\"}"));
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.restore();
    }

    /** The cashier of the order as the web page's pay call opens it. */
    private static AppPayActivity openCashier(String order) {
        QuestionNavigator.openPay(RuntimeEnvironment.getApplication(), order);
        return Robolectric.buildActivity(AppPayActivity.class, nextApp(AppPayActivity.class)).setup().get();
    }

    private static AppPayActivity openCashier() {
        // Most tests use this default order, whose amount owed is 3780.
        return openCashier("ORD202612150001");
    }

    // The cashier shows the unpaid order and hands the WeChat payment of the amount owed to the pay app.
    @Test
    public void cashierHandsWeChatPaymentOver() {
        // Registering the package makes the app appear installed to the cashier.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        AppPayActivity cashier = openCashier();
        // The order number appears once the cashier has loaded the order, which marks it ready to
        // be tapped.
        assertTrue(await(() -> "ORD202612150001".contentEquals(((TextView) cashier.findViewById(R.id.orderId)).getText())));
        assertNotNull(findText(root(cashier), "支付宝"));
        tap(cashier.findViewById(R.id.toPayBtn));
        assertTrue(await(() -> !server.requestsTo("tradeApi/trade/paySingle").isEmpty()));
        // getBody returns an okio Buffer, and reading a Buffer consumes its bytes. A clone is read
        // so the recorded body stays intact.
        String body = server.requestsTo("tradeApi/trade/paySingle").get(0).getBody().clone().readUtf8();
        // The body is passed as the message so a failure shows what was sent. FM_WEIXIN is the
        // channel used when no channel is tapped, and 3780 is this order's amount.
        assertTrue(body, body.contains("ORD202612150001") && body.contains("FM_WEIXIN") && body.contains("3780"));
        assertNotNull(findText(root(cashier), "ORD202612150001"));
    }

    // With Alipay installed, its payment is handed to Alipay; the order stays unpaid.
    @Test
    public void cashierHandsAlipayPaymentOver() {
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);
        AppPayActivity cashier = openCashier("ORD202612150006");
        assertTrue(await(() -> findText(root(cashier), "支付宝") != null));
        // Alipay is chosen explicitly before paying, in place of the default channel.
        tap(findText(root(cashier), "支付宝"));
        tap(cashier.findViewById(R.id.toPayBtn));
        assertTrue(await(() -> !server.requestsTo("tradeApi/trade/paySingle").isEmpty()));
        String body = server.requestsTo("tradeApi/trade/paySingle").get(0).getBody().clone().readUtf8();
        // This order owes 4080.
        assertTrue(body, body.contains("FM_ALIPAY") && body.contains("ORD202612150006") && body.contains("4080"));
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertTrue(await(() -> sent.stream().anyMatch(i -> "com.sunland.app.ACTION_PAY_RESULT".equals(i.getAction()))));
        // The extra defaults to true, so the check fails both when bundleData is missing and when
        // it reports success. false means the order stays unpaid.
        assertFalse(sent.stream().filter(i -> "com.sunland.app.ACTION_PAY_RESULT".equals(i.getAction())).findFirst().get()
                .getBooleanExtra("bundleData", true));
    }

    // The cashier's instalment row, its name apart from its ways, lists the loan channels; a web-only one shows
    // a notice, a mobile one opens the loan confirmation, which fills the real name on record and opens the loan page that
    // the order's change to a loan answers.
    @Test
    public void instalmentChannelsOpenConfirmation() {
        AppPayActivity cashier = openCashier("ORD202612150008");
        assertTrue(await(() -> findText(root(cashier), "分期支付") != null));
        View instalment = (View) findText(root(cashier), "分期支付").getParent();
        // The instalment info must start to the right of the row's name, so the two sit side by
        // side.
        assertTrue(instalment.findViewById(R.id.instalment_info).getLeft() > instalment.findViewById(R.id.paymentName).getRight());
        tap(findText(root(cashier), "分期支付"));
        Intent intent = next(cashier, InstalmentListActivity.class);
        InstalmentListActivity list = Robolectric.buildActivity(InstalmentListActivity.class, intent).setup().get();
        // The list gives the maximum loan as 4080.00 for this order.
        assertTrue(await(() -> findText(root(list), "最高可贷 4080.00 元") != null));
        tap(findText(root(list), "百付宝分期"));
        // A channel not open on mobile answers with a dialog instead of a page.
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "该渠道暂未手机端开通"));
        tap(findText(root(list), "金融分期"));
        Intent confirm = next(list, InstalmentConfirmActivity.class);
        assertNotNull(confirm);
        InstalmentConfirmActivity loan = Robolectric.buildActivity(InstalmentConfirmActivity.class, confirm).setup().get();
        assertTrue(await(() -> findText(root(loan), "4380") != null));
        EditText name = loan.findViewById(R.id.instalment_confirm_name);
        // The name field is filled from the account's record, not typed by the test.
        assertTrue(await(() -> "张三".contentEquals(name.getText())));
        tap(loan.findViewById(R.id.instalment_confirm_btn));
        // peekNextStartedActivity waits without consuming; getNextStartedActivity then takes the
        // intent.
        assertTrue(await(() -> shadowOf(loan).peekNextStartedActivity() != null));
        Intent page = shadowOf(loan).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The loan page is opened as an ACTION_VIEW intent whose URL carries the order number as a
        // query value.
        assertEquals("https://h5.app.example/loan/apply?orderNumber=ORD202612150008", page.getDataString());
        assertTrue(loan.isFinishing());
        // There is no wait here: the loan page opens only after the change-to-loan call is
        // answered, so the request is already recorded.
        assertTrue(server.requestsTo("tradeApi/trade/changeLoanAndPaySingle").get(0).getBody().clone().readUtf8().contains("ORD202612150008"));
    }

    // A paid order goes to the success page, which shows the order, then signs the user out to the sign-in screen.
    @Test
    public void paidOrderShowsSuccessThenSignIn() throws Exception {
        // A success status on the pay query makes the cashier move on without any tap.
        AppTestSupport.answer("tradeApi/trade/queryPayInfo", "{\"code\":\"200\",\"data\":{\"orderNumber\":\"ORD202612150001\",\"paymentStatus\":\"PAYMENT_SUCCESS\"}}");
        AppTestSupport.answer("tradeApi/trade/queryOrderByOrderNumberV2", "{\"status\":\"PAID\",\"orderNumber\":\"ORD202612150001\",\"amount\":3780,"
                + "\"items\":[{\"courseName\":\"汉语言文学精品班\"},{\"courseName\":\"重修保障\"}]}");
        AppPayActivity cashier = openCashier();
        // The cashier starts the next page by itself once the status comes back.
        assertTrue(await(() -> shadowOf(cashier).peekNextStartedActivity() != null));
        PaySuccessActivity done = Robolectric.buildActivity(PaySuccessActivity.class, next(cashier, PaySuccessActivity.class)).setup().get();
        assertTrue(await(() -> "汉语言文学精品班".contentEquals(((TextView) done.findViewById(R.id.realName)).getText())));
        assertEquals("ORD202612150001", ((TextView) done.findViewById(R.id.realNumber)).getText().toString());
        // After payment success the app asks the server to invalidate the account cache.
        assertTrue(await(() -> !server.requestsTo("login/account/invalidCache").isEmpty()));
        // Running 2 s of looper time lets the delayed sign-out work happen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // setUp saved userId 1001, so an empty id shows the stored login was cleared.
        assertTrue(TextUtils.isEmpty(UserUtils.getUserId(RuntimeEnvironment.getApplication())));
        // The sign-in screen is started from the application, hence nextApp.
        assertNotNull(nextApp(SunlandSignInActivity.class));
    }

    // An order the server reports cancelled is cancelled again and the cashier closes.
    @Test
    public void cancelledOrderClosesCashier() throws Exception {
        AppTestSupport.answer("tradeApi/trade/queryPayInfo", "{\"code\":\"200\",\"data\":{\"orderNumber\":\"ORD202612150001\",\"paymentStatus\":\"CANCELLED\"}}");
        AppPayActivity cashier = openCashier();
        assertTrue(await(() -> !server.requestsTo("tradeApi/trade/cancelOrder").isEmpty()));
        // The cancel request carries the same order number the status query reported.
        assertEquals("ORD202612150001", com.bradaria.app.AppTestSupport.param(server.requestsTo("tradeApi/trade/cancelOrder").get(0), "orderNumber"));
        // await takes isFinishing as its condition, so the test passes once the cashier closes.
        assertTrue(await(cashier::isFinishing));
    }
}
