/*
 * Exercises the order confirmation page, from the call QuestionNavigator.openOrder makes through
 * to the cashier. It covers the timetable, gift choice, agreement consent, insurance ticking and
 * detail, and the checks made before an order is created. openOrder builds the page from the
 * intent started on the application and waits until the total and the insurance row show, so every
 * test starts from a loaded page priced 3780 for a 3980.0 class. Child pages are built from the
 * intents the order page starts. Their outcomes are fed back with receiveResult, because
 * Robolectric does not return activity results by itself.
 */
package com.bradaria.mall;

import static com.bradaria.app.AppTestSupport.await;
import static com.bradaria.app.AppTestSupport.param;
import static com.bradaria.mall.MallBrowseTest.arg;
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

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bradaria.app.AppTestSupport;
import com.bradaria.core.QuestionNavigator;
import com.bradaria.core.utils.DensityUtils;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.mall.insurance.InsuranceInfoActivity;
import com.bradaria.mall.order.AppPayActivity;
import com.bradaria.mall.order.OrderConfirmActivity;
import com.bradaria.mall.order.OrderSelectGiftActivity;
import com.bradaria.mall.order.agreement.AgreementActivity;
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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The order confirmation with its class timetable, gifts, agreement and insurance detail. */
@RunWith(RobolectricTestRunner.class)
public class MallOrderTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppTestSupport.server();
    }

    @Before
    public void setUp() throws Exception {
        // Recorded requests are cleared first because the server is shared by every test in the
        // class.
        AppTestSupport.clearRequests();
        UserUtils.saveLoginInfo(RuntimeEnvironment.getApplication(), new JSONObject(
                "{\"userId\":\"1001\",\"userAuth\":\"a1\",\"token\":\"t1\",\"stuId\":\"2001\",\"mobile\":\"13800000000\"}"));
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.restore();
    }

    /** The order page as the web page's order call opens it. */
    private static OrderConfirmActivity openOrder() {
        // The arguments are the item number, the class name, the price 3980.0, a count of 1 and a
        // region. The call starts the page from the application context, so nextApp, not next on
        // an activity, picks up its intent.
        QuestionNavigator.openOrder(RuntimeEnvironment.getApplication(), "ITEM1001", "汉语言文学精品班", 3980.0, 1, "北京");
        Intent intent = nextApp(OrderConfirmActivity.class);
        OrderConfirmActivity page = Robolectric.buildActivity(OrderConfirmActivity.class, intent).setup().get();
        // Waiting for both the total and the insurance row means the price and insurance answers
        // have been applied. The 3980.0 class shows as 3780元, 200 below the list price.
        assertTrue(await(() -> "3780元".contentEquals(((TextView) page.findViewById(R.id.order_total)).getText())
                && findText(root(page), "重修保障") != null));
        return page;
    }

    // The class timetable under the order shows the day's courses with their times and the subjects with their modules.
    @Test
    public void timetableShowsTodayAndSubjects() throws Exception {
        // attendDate is set to today through DensityUtils.formatDate, because the test expects the
        // courses of the current day to be listed.
        String today = DensityUtils.formatDate(System.currentTimeMillis());
        // The reply holds two courses on that day, with times given to the second, and two
        // subjects with empty module lists.
        AppTestSupport.answer("product/api/item/course/arrange", "{\"arrangeVoList\":[{\"attendDate\":\"" + today
                + "\",\"courseList\":[{\"courseId\":1,\"courseName\":\"现代汉语 第1讲\",\"startTime\":\"19:00:00\",\"endTime\":\"21:00:00\",\"teacherName\":\"王老师\"},"
                + "{\"courseId\":2,\"courseName\":\"现代汉语 第2讲\",\"startTime\":\"21:00:00\",\"endTime\":\"22:00:00\",\"teacherName\":\"王老师\"}]}],"
                + "\"subjectVoList\":[{\"subjectId\":11,\"subjectName\":\"现代汉语\",\"moduleList\":[]},{\"subjectId\":12,\"subjectName\":\"文学概论\",\"moduleList\":[]}]}");
        OrderConfirmActivity page = openOrder();
        assertTrue(await(() -> findText(page.findViewById(R.id.order_class_foot), "现代汉语 第1讲") != null));
        // The times 19:00:00 and 21:00:00 are shown trimmed to hours and minutes, with a dash
        // between them.
        assertNotNull(findText(page.findViewById(R.id.order_class_foot), "上课时间：19:00 - 21:00"));
        assertNotNull(findText(page.findViewById(R.id.order_class_foot), "文学概论"));
        // The arrange request asks for the item the order was opened with.
        assertEquals("ITEM1001", param(server.requestsTo("product/api/item/course/arrange").get(0), "itemNo"));
    }

    // The coupon and a ticked insurance, its price apart from its agreement, set the price; with the agreement
    // accepted the order is created and the cashier opens at that order and its amount.
    @Test
    public void agreedOrderOpensCashier() throws Exception {
        // With empty activity data, the gift check does not block submission. This differs from
        // orderWithoutPickedGiftIsRefused, where the default answer offers a gift that must be
        // picked.
        AppTestSupport.answer("promotion/api/external/activity/loadOrderActivityInfo", "{\"code\":\"200\",\"data\":{}}");
        OrderConfirmActivity page = openOrder();
        View insurance = (View) findText(root(page), "重修保障").getParent();
        // The agreement link must start to the right of where the price ends, so the two sit side
        // by side without overlapping.
        assertTrue(insurance.findViewById(R.id.insurance_protocol).getLeft() > insurance.findViewById(R.id.insurance_price).getRight());
        // Ticking the insurance adds 300, so 3780 becomes 4080.
        tap(findText(root(page), "重修保障"));
        assertEquals("4080元", ((TextView) page.findViewById(R.id.order_total)).getText().toString());
        tap(page.findViewById(R.id.order_submit));
        // Submitting before the agreement is accepted is refused with a toast.
        assertEquals("请先阅读协议", ShadowToast.getTextOfLatestToast());
        tap(page.findViewById(R.id.order_agreement));
        // Robolectric does not deliver results, so the agreement's RESULT_OK is passed back by
        // hand. agreementConsentTicksOrder shows that this result ticks the agreement box.
        shadowOf(page).receiveResult(next(page, AgreementActivity.class), Activity.RESULT_OK, null);
        tap(page.findViewById(R.id.order_submit));
        assertTrue(await(() -> !server.requestsTo("tradeApi/trade/createOrder").isEmpty()));
        // The amount goes out as the text of a double, so 4080 is sent as 4080.0. itemNo keeps the
        // item the page was opened with.
        assertEquals("4080.0", param(server.requestsTo("tradeApi/trade/createOrder").get(0), "totalAmount"));
        assertEquals("ITEM1001", param(server.requestsTo("tradeApi/trade/createOrder").get(0), "itemNo"));
        // A one-slot array lets the waiting lambda store the intent it found, since a lambda
        // cannot assign a local variable.
        Intent[] pay = new Intent[1];
        assertTrue(await(() -> (pay[0] = next(page, AppPayActivity.class)) != null));
        assertEquals("ORD202612150006", pay[0].getStringExtra("orderId"));
        AppPayActivity cashier = Robolectric.buildActivity(AppPayActivity.class, pay[0]).setup().get();
        // The cashier shows the same 4080 formatted with two decimals.
        assertTrue(await(() -> findText(root(cashier), "订单总额：¥4080.00") != null));
    }

    // An insured order of another class type shows its own timetable and insurance detail and
    // opens the cashier at its own order and amount.
    @Test
    public void classTypeOrderOpensItsCashier() throws Exception {
        AppTestSupport.answer("promotion/api/external/activity/loadOrderActivityInfo", "{\"code\":\"200\",\"data\":{}}");
        // A 4280.0 class shows a total of 4080 on its page, again 200 below list price. With the
        // insurance ticked, its cashier shows 4380.00, the same 300 added.
        QuestionNavigator.openOrder(RuntimeEnvironment.getApplication(), "ITEM1003", "工商管理精品班", 4280.0, 1, "北京");
        OrderConfirmActivity page = Robolectric.buildActivity(OrderConfirmActivity.class, nextApp(OrderConfirmActivity.class)).setup().get();
        assertTrue(await(() -> "4080元".contentEquals(((TextView) page.findViewById(R.id.order_total)).getText())
                && findText(root(page), "重修保障") != null));
        // This item's timetable lists a subject the first item's does not, so the check tells the
        // two timetables apart.
        assertTrue(await(() -> findText(page.findViewById(R.id.order_class_foot), "市场营销学") != null));
        tap(page.findViewById(R.id.order_insurance_detail));
        InsuranceInfoActivity info = Robolectric.buildActivity(InsuranceInfoActivity.class, next(page, InsuranceInfoActivity.class)).setup().get();
        assertTrue(await(() -> findText(root(info), "管理学原理") != null));
        // The coverage equals the class price passed to openOrder, 4280.
        assertEquals("4280", ((TextView) info.findViewById(R.id.insurance_coverage)).getText().toString());
        tap(findText(root(page), "重修保障"));
        tap(page.findViewById(R.id.order_agreement));
        shadowOf(page).receiveResult(next(page, AgreementActivity.class), Activity.RESULT_OK, null);
        tap(page.findViewById(R.id.order_submit));
        Intent[] pay = new Intent[1];
        assertTrue(await(() -> (pay[0] = next(page, AppPayActivity.class)) != null));
        AppPayActivity cashier = Robolectric.buildActivity(AppPayActivity.class, pay[0]).setup().get();
        // The cashier's order number view fills in after the cashier's own load, hence the wait.
        assertTrue(await(() -> "ORD202612150008".contentEquals(((TextView) cashier.findViewById(R.id.orderId)).getText())));
        assertNotNull(findText(root(cashier), "订单总额：¥4380.00"));
    }

    // The gift row opens the gift choice; the picked gift comes back to the order.
    @Test
    public void giftChoiceReturnsPickedGift() {
        OrderConfirmActivity page = openOrder();
        TextView gift = page.findViewById(R.id.order_gift);
        // The gift label reports the pickable count only once the promotion has loaded.
        assertTrue(await(() -> "1个赠品可选".contentEquals(gift.getText())));
        tap(gift);
        Intent choice = next(page, OrderSelectGiftActivity.class);
        OrderSelectGiftActivity select = Robolectric.buildActivity(OrderSelectGiftActivity.class, choice).setup().get();
        tap(findText(root(select), "真题试卷"));
        // one back, the bar's
        assertTrue(!select.findViewById(R.id.select_gift_back).isShown());
        // Leaving through the action bar's back finishes the choice page, and the assertion below
        // requires that finish.
        tap(select.findViewById(R.id.actionbarButtonBack));
        assertTrue(select.isFinishing());
        // The choice page's own result code and intent are handed to the order page, which then
        // relabels the gift row.
        shadowOf(page).receiveResult(choice, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("已选1个赠品", gift.getText().toString());
    }

    // The agreement shows its rights summary for 10 s, then "同意" returns the consent to the order.
    @Test
    public void agreementConsentTicksOrder() {
        OrderConfirmActivity page = openOrder();
        tap(page.findViewById(R.id.order_agreement));
        Intent intent = next(page, AgreementActivity.class);
        AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class, intent).setup().get();
        // The rights summary opens as a dialog over the agreement page when the page starts.
        assertTrue(await(() -> ShadowDialog.getLatestDialog() != null
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "服务内容") != null));
        // Advancing 10 s lets the summary's timed wait end before its close button is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        tap(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "我知道了"));
        // Once the summary is closed, the confirm button's text must turn to 同意 before it is
        // tapped.
        assertTrue(await(() -> "同意".contentEquals(((TextView) agreement.findViewById(R.id.confirm)).getText())));
        tap(agreement.findViewById(R.id.confirm));
        // Agreeing finishes the page with RESULT_OK, which is the result the order page turns into
        // a ticked box.
        assertEquals(Activity.RESULT_OK, shadowOf(agreement).getResultCode());
        shadowOf(page).receiveResult(intent, Activity.RESULT_OK, null);
        assertTrue(((CheckBox) page.findViewById(R.id.order_agree)).isChecked());
    }

    // A tap on the agreement box opens the agreement; backing out of it leaves the box unticked.
    @Test
    public void agreeBoxStaysUntickedWithoutConsent() {
        OrderConfirmActivity page = openOrder();
        CheckBox agree = page.findViewById(R.id.order_agree);
        // Tapping the box opens the agreement instead of ticking it directly.
        tap(agree);
        // A cancelled result must leave the box unticked.
        shadowOf(page).receiveResult(next(page, AgreementActivity.class), Activity.RESULT_CANCELED, null);
        assertFalse(agree.isChecked());
    }

    // The insurance detail of the order shows the product asked for (the free one ticked first), its premium and the covered subjects.
    @Test
    public void insuranceDetailShowsSubjects() {
        OrderConfirmActivity page = openOrder();
        tap(page.findViewById(R.id.order_insurance_detail));
        Intent intent = next(page, InsuranceInfoActivity.class);
        // The detail page receives the order's item number as itemNo.
        assertEquals("ITEM1001", intent.getStringExtra("itemNo"));
        InsuranceInfoActivity info = Robolectric.buildActivity(InsuranceInfoActivity.class, intent).setup().get();
        assertTrue(await(() -> findText(root(info), "文学概论") != null));
        assertNotNull(findText(root(info), "考试通过保障"));
        // The free product ticked first shows a premium of 0.
        assertEquals("0", ((TextView) info.findViewById(R.id.insurance_premium)).getText().toString());
        assertEquals("INS001", arg(server.requestsTo("product/api/insurance/detail/info").get(0), "insuranceNo"));
    }

    // With a gift promotion of one gift a user, an order with no gift picked is refused before any request.
    @Test
    public void orderWithoutPickedGiftIsRefused() {
        OrderConfirmActivity page = openOrder();
        // Waiting for a gift label makes sure the promotion has loaded. The refusal then comes
        // from the gift rule and not from missing data.
        assertTrue(await(() -> ((TextView) page.findViewById(R.id.order_gift)).getText().length() > 0));
        tap(page.findViewById(R.id.order_agreement));
        shadowOf(page).receiveResult(next(page, AgreementActivity.class), Activity.RESULT_OK, null);
        tap(page.findViewById(R.id.order_submit));
        assertEquals("请选择赠品", ShadowToast.getTextOfLatestToast());
        // settle gives any asynchronous request time to appear before the test asserts that none
        // was sent.
        AppTestSupport.settle(300);
        assertTrue(server.requestsTo("tradeApi/trade/createOrder").isEmpty());
    }
}
