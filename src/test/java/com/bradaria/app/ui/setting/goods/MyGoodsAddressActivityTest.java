/*
 * Tests MyGoodsAddressActivity end to end: load the stored address, edit fields, save through the
 * header's right text, and check the toasts, whether the screen finishes, and the save request's
 * parameters. Each test opens the screen through openLoaded, which returns only once the loaded
 * consignee is shown. Tests that need a different server reply call answer or fail before the
 * screen opens. tearDown then resets those replies and the request log so the next test starts
 * from the default answers.
 */
package com.bradaria.app.ui.setting.goods;

import static com.bradaria.app.AppTestSupport.await;
import static com.bradaria.app.AppTestSupport.param;
import static com.bradaria.app.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bradaria.app.AppTestSupport;
import com.bradaria.server.StandInServer;
import com.bradaria.ucapp.R;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Load, edit and save the shipping address. */
@RunWith(RobolectricTestRunner.class)
public class MyGoodsAddressActivityTest {
    /**
     * Path fragments used both to match recorded requests and to override the replies for load and
     * save.
     */
    private static final String LOAD = "mobile_um/address/getUserAddress";
    private static final String SAVE = "mobile_um/address/modifyUserAddress";
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppTestSupport.server();
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.restore();
        AppTestSupport.clearRequests();
    }

    /** Opens the screen and waits for the stored address. */
    private static MyGoodsAddressActivity openLoaded() {
        MyGoodsAddressActivity activity = Robolectric.buildActivity(MyGoodsAddressActivity.class).setup().get();
        // Uses the loaded consignee name as the sign that loading has finished, so any typing
        // happens after the stored values are in place.
        assertTrue(await(() -> "王小明".equals(((EditText) activity.findViewById(R.id.name)).getText().toString())));
        return activity;
    }

    /**
     * Sets the text directly, with no key events, which is enough for a save that reads the
     * fields.
     */
    private static void type(MyGoodsAddressActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void save(MyGoodsAddressActivity activity) {
        // The save action is the header's right-hand text view, not a button in the form.
        tap(activity.findViewById(R.id.headerRightText));
    }

    // The stored address is shown, edited and saved under its id, then the screen closes.
    @Test
    public void editedAddressIsSavedUnderItsId() {
        MyGoodsAddressActivity activity = openLoaded();
        assertEquals("北京市", ((TextView) activity.findViewById(R.id.province)).getText().toString());
        type(activity, R.id.address, "朝阳区建国路88号SOHO现代城");
        save(activity);
        // Polls because the screen finishes only after the save reply comes back.
        assertTrue(await(activity::isFinishing));
        assertEquals("收货地址保存成功", ShadowToast.getTextOfLatestToast());
        RecordedRequest saved = server.requestsTo(SAVE).get(0);
        // The id 88 comes from the loaded address, so the save updates that record. Fields the
        // test never typed (consignee, provinceId 11, cityId 1101, mobile) are sent with their
        // loaded values.
        assertEquals("88", param(saved, "id"));
        assertEquals("王小明", param(saved, "consignee"));
        assertEquals("11", param(saved, "provinceId"));
        assertEquals("1101", param(saved, "cityId"));
        assertEquals("13800000000", param(saved, "mobile"));
        assertEquals("朝阳区建国路88号SOHO现代城", param(saved, "address"));
    }

    // Input rules are checked before anything is sent.
    @Test
    public void invalidInputIsRefusedLocally() {
        MyGoodsAddressActivity activity = openLoaded();
        // Ten digits, one short of the eleven in the loaded number, so the phone check refuses it
        // before the address is looked at.
        type(activity, R.id.phone, "1380000000");
        save(activity);
        assertEquals("无效的手机号", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.phone, "13800000000");
        // "海淀区" is three characters, below the five-character minimum named in the toast.
        type(activity, R.id.address, "海淀区");
        save(activity);
        assertEquals("详细地址字数在5-50字之间", ShadowToast.getTextOfLatestToast());
        // Gives any request the app might have sent time to reach the server before the test
        // checks that none arrived.
        AppTestSupport.settle(300);
        assertTrue(server.requestsTo(SAVE).isEmpty());
        assertFalse(activity.isFinishing());
    }

    // A refused save shows the server's reason and keeps the screen.
    @Test
    public void refusedSaveShowsReason() throws Exception {
        // A reply with rs 0 is a refusal. The test expects the toast to show errorMessage, not
        // resultMessage.
        AppTestSupport.answer(SAVE, "{\"rs\":0,\"resultMessage\":\"保存失败\",\"errorMessage\":\"该城市暂不支持配送\"}");
        MyGoodsAddressActivity activity = openLoaded();
        save(activity);
        assertTrue(await(() -> "该城市暂不支持配送".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(activity.isFinishing());
    }

    // A failed load shows the error view, whose retry loads the address.
    @Test
    public void failedLoadShowsErrorViewAndRetryLoads() {
        AppTestSupport.fail(LOAD);
        MyGoodsAddressActivity activity = Robolectric.buildActivity(MyGoodsAddressActivity.class).setup().get();
        View error = activity.findViewById(R.id.errorView);
        assertTrue(await(() -> error.getVisibility() == View.VISIBLE));
        // restore declares IOException while this test method declares none, so the exception is
        // rethrown as an AssertionError to fail the test.
        try {
            AppTestSupport.restore();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        // The retry button sits inside the error view. The load reply was restored just before, so
        // this second load can succeed.
        tap(error.findViewById(R.id.btn_no_network_refresh));
        // Both conditions must hold together: the form is visible and the error view is gone, not
        // merely hidden behind it.
        assertTrue(await(() -> activity.findViewById(R.id.normalView).getVisibility() == View.VISIBLE
                && error.getVisibility() == View.GONE));
    }
}
