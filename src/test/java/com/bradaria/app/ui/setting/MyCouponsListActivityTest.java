package com.bradaria.app.ui.setting;

import static com.bradaria.app.AppTestSupport.await;
import static com.bradaria.app.AppTestSupport.param;
import static com.bradaria.app.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bradaria.app.AppTestSupport;
import com.bradaria.server.StandInServer;
import com.bradaria.ucapp.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My coupons, with the list, empty and no-network states. */
@RunWith(RobolectricTestRunner.class)
public class MyCouponsListActivityTest {
    /**
     * The endpoint that is overridden for the empty and failing cases and whose recorded requests
     * are inspected.
     */
    private static final String COUPONS = "mobile_um/coupon/getUserCoupons";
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

    private static MyCouponsListActivity open() {
        return Robolectric.buildActivity(MyCouponsListActivity.class).setup().get();
    }

    /**
     * Counts coupon rows only. A ListView with headers or footers wraps its adapter so that they
     * count too, and these are subtracted: 3 coupons with 1 footer give 4 - 0 - 1 = 3. It returns
     * 0 while the list or adapter is missing, so await can poll it before the load.
     */
    private static int listed(MyCouponsListActivity activity) {
        ListView list = (ListView) activity.findViewById(android.R.id.list);
        if (list == null || list.getAdapter() == null) {
            return 0;
        }
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    // Every coupon, used and expired ones too, is listed; the words of a row read on its fill, and the used coupon's
    // stamp says so.
    @Test
    public void allCouponsAreListed() {
        MyCouponsListActivity activity = open();
        assertTrue(await(() -> listed(activity) == 3));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.my_coupons_list).getVisibility());
        // The request asks for couponStatus ALL, which is why used and expired coupons are listed
        // too.
        assertEquals("ALL", param(server.requestsTo(COUPONS).get(0), "couponStatus"));
        ListView list = (ListView) activity.findViewById(android.R.id.list);
        for (String words : new String[] {"200", "有效期：2026.12.01至2027.03.31", "100", "使用时间：2026.11.02"}) {
            AppTestSupport.assertReadable((TextView) AppTestSupport.viewWithText(list, words));
        }
        // Two parents up from the 100 amount is the row that holds the state stamp; this depends
        // on how deeply the row layout nests.
        View used = (View) AppTestSupport.viewWithText(list, "100").getParent().getParent();
        assertEquals("已使用", used.findViewById(R.id.image_item_state).getContentDescription());
    }

    // No coupons shows the empty view.
    @Test
    public void noCouponsShowsEmptyView() throws Exception {
        AppTestSupport.answer(COUPONS, "{\"rs\":1,\"coupons\":[]}");
        MyCouponsListActivity activity = open();
        assertTrue(await(() -> activity.findViewById(R.id.layout_my_coupons_empty).getVisibility() == View.VISIBLE));
        // An empty coupon array hides the list view as well as showing the empty view.
        assertEquals(View.GONE, activity.findViewById(R.id.my_coupons_list).getVisibility());
    }

    // A failed load shows the no-network view, whose retry loads the list.
    @Test
    public void failedLoadShowsNoNetworkAndRetryLoads() throws Exception {
        AppTestSupport.fail(COUPONS);
        MyCouponsListActivity activity = open();
        View noNetwork = activity.findViewById(R.id.view_no_network);
        assertTrue(await(() -> noNetwork.getVisibility() == View.VISIBLE));
        // Restores the default answer before the retry, so the reload succeeds and fills 3 rows.
        AppTestSupport.restore();
        tap(activity.findViewById(R.id.btn_no_network_refresh));
        assertTrue(await(() -> listed(activity) == 3));
        // A successful reload hides the no-network view again.
        assertEquals(View.GONE, noNetwork.getVisibility());
    }
}
