/*
 * Robolectric tests that fill in the gift delivery form of FillUpAddressActivity and check what it
 * sends to the server. One server is started for the whole class. Its recorded requests are
 * cleared before each test, and any answer a test overrides is restored after it. Each test waits
 * for the gift's name and the city-list requests, picks the area through the list dialogs,
 * submits, and then reads the parameters of the single save request.
 */
package com.bradaria.app.ui.main;

import static com.bradaria.app.AppTestSupport.await;
import static com.bradaria.app.AppTestSupport.param;
import static com.bradaria.app.AppTestSupport.tap;
import static com.bradaria.app.AppTestSupport.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.bradaria.app.AppTestSupport;
import com.bradaria.server.StandInServer;
import com.bradaria.ucapp.R;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The delivery address of a course gift. */
@RunWith(RobolectricTestRunner.class)
public class FillUpAddressActivityTest {
    /**
     * Shared by both tests; requestsTo reads what this server recorded since the last clear.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppTestSupport.server();
    }

    @Before
    public void setUp() {
        // Without this, requests from the previous test would count too, and the waits for exactly
        // two city-list requests or one save would fail.
        AppTestSupport.clearRequests();
    }

    @After
    public void tearDown() throws Exception {
        // Puts back the server's usual answers, so the empty city list of the second test does not
        // leak into the first.
        AppTestSupport.restore();
    }

    // the fields say what goes in them; the area is picked by its words and the address saved for the waiting gift
    @Test
    public void giftAddressIsSavedWithThePickedArea() {
        FillUpAddressActivity activity = Robolectric.buildActivity(FillUpAddressActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        assertTrue(await(() -> viewWithText(root, "会计学教材礼包") != null));
        EditText name = activity.findViewById(R.id.et_receive_name);
        EditText area = activity.findViewById(R.id.et_area);
        EditText address = activity.findViewById(R.id.et_Address);
        // Each field must have a hint that is non-empty and different from the others; an empty or
        // repeated hint makes the count fall below 3.
        assertEquals(3, java.util.stream.Stream.of(name.getHint(), area.getHint(), address.getHint())
                .filter(hint -> hint != null && hint.length() > 0).map(String::valueOf).distinct().count());
        name.setText("张三");
        // The area pick starts only after both city-list requests were sent and pending calls
        // settled, so the dialogs show loaded lists.
        assertTrue(await(() -> server.requestsTo("mobile_uc/my_gift/getAllCityByProvinceId.action").size() == 2));
        AppTestSupport.settleCalls();
        tap(viewWithText(root, "选择"));
        // The first dialog lists provinces and the second that province's cities; item 1 then item
        // 0 give "上海市 市辖区", which the save sends as provinceId 9 and cityId 101.
        AppTestSupport.tapItem(((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), 1);
        AppTestSupport.tapItem(((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), 0);
        assertEquals("上海市 市辖区", area.getText().toString());
        address.setText("人民路1号");
        tap(viewWithText(root, "提交"));
        assertTrue(await(() -> server.requestsTo("mobile_uc/my_gift/saveGiftAddress.action").size() == 1));
        RecordedRequest save = server.requestsTo("mobile_uc/my_gift/saveGiftAddress.action").get(0);
        // The order detail id is not typed in; it comes from the gift the server returned.
        assertEquals("53021", param(save, "ordDetailId"));
        assertEquals("9", param(save, "provinceId"));
        assertEquals("101", param(save, "cityId"));
        assertEquals("人民路1号", param(save, "address"));
        assertTrue(await(() -> "收货地址已提交".equals(ShadowToast.getTextOfLatestToast())));
    }

    // a province without cities is a whole area; the address is saved with no city
    @Test
    public void areaOfAProvinceWithoutCitiesIsSaved() throws Exception {
        // With every city list empty, the province dialog is the only one, so the area is "上海市"
        // and the save carries cityId "0".
        AppTestSupport.answer("mobile_uc/my_gift/getAllCityByProvinceId.action", "[]");
        FillUpAddressActivity activity = Robolectric.buildActivity(FillUpAddressActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        assertTrue(await(() -> viewWithText(root, "会计学教材礼包") != null));
        assertTrue(await(() -> server.requestsTo("mobile_uc/my_gift/getAllCityByProvinceId.action").size() == 2));
        AppTestSupport.settleCalls();
        ((EditText) activity.findViewById(R.id.et_receive_name)).setText("张三");
        tap(viewWithText(root, "选择"));
        AppTestSupport.tapItem(((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), 1);
        assertEquals("上海市", ((EditText) activity.findViewById(R.id.et_area)).getText().toString());
        ((EditText) activity.findViewById(R.id.et_Address)).setText("人民路1号");
        tap(viewWithText(root, "提交"));
        assertTrue(await(() -> server.requestsTo("mobile_uc/my_gift/saveGiftAddress.action").size() == 1));
        RecordedRequest save = server.requestsTo("mobile_uc/my_gift/saveGiftAddress.action").get(0);
        assertEquals("9", param(save, "provinceId"));
        assertEquals("0", param(save, "cityId"));
    }
}
