/*
 * Checks that SlogUserActionStatisticUtil.logAction uploads an event record to datacenter/collect
 * on a local server. send logs one action, then polls the server's newer requests for a JSON body
 * whose eid is that action, checking the request's Unsafe header on the way. The record carries
 * the logged-in user's identity and the event params in ps, together with network and place
 * fields. network sets the active network's capabilities in the shadow connectivity manager, which
 * controls the reported network.
 */
package com.bradaria.core.utils.slog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.bradaria.core.ServerSupport;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.server.StandInServer;

import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SlogUserActionStatisticUtilTest {
    private static final String PATH = "datacenter/collect";
    private static StandInServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        server = ServerSupport.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.close();
    }

    @Before
    public void logIn() throws Exception {
        UserUtils.saveLoginInfo(app, new JSONObject().put("userId", "1024"));
    }

    /**
     * Each transport given also adds the internet capability; called with no transports, the
     * capabilities stay empty, which the offline test relies on for netType "-1".
     */
    private void network(int... transports) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        for (int transport : transports) {
            shadowOf(caps).addTransportType(transport);
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /** Sends one event and returns the record of it that the datacenter received. */
    private JSONObject send(String action, ParamMap params) {
        // Only requests after this index are searched, so a record from an earlier test cannot
        // match.
        int before = server.requestsTo(PATH).size();
        SlogUserActionStatisticUtil.logAction(app, action, params);
        JSONObject[] found = new JSONObject[1];
        assertTrue("no record of " + action, ServerSupport.await(() -> {
            List<RecordedRequest> sent = server.requestsTo(PATH);
            for (RecordedRequest request : sent.subList(before, sent.size())) {
                JSONObject record = parse(request);
                if (record != null && action.equals(record.optString("eid"))) {
                    assertEquals("True", request.getHeader("Unsafe"));
                    found[0] = record;
                    return true;
                }
            }
            return false;
        }, 10_000));
        return found[0];
    }

    private static JSONObject parse(RecordedRequest request) {
        try {
            // Reads a clone so the body buffer is not consumed and a later poll can read it again;
            // a body that is not JSON gives null and is skipped.
            return new JSONObject(request.getBody().clone().readUtf8());
        } catch (org.json.JSONException e) {
            return null;
        }
    }

    @Test
    public void actionIsUploadedWithUserDeviceAndPlace() throws Exception {
        network(NetworkCapabilities.TRANSPORT_WIFI);
        // The city is saved as "Lang,fang" and expected back as "Langfang", so the comma must be
        // dropped on upload.
        UserUtils.saveLocation(app, 116.4, 39.9, "Hebei", "Lang,fang", "");
        ParamMap params = new ParamMap().put("adId", 7);
        // A different user id placed in the params' identity; the record must still carry the
        // logged-in 1024.
        params.getIdentity().put("userid", "someone-else");

        JSONObject record = send("click_mypage_ad", params);

        assertEquals("click_mypage_ad", record.getString("eid"));
        assertEquals("10061", record.getString("sid"));
        assertEquals("1024", record.getJSONObject("uidentity").getString("userid"));
        JSONObject ps = record.getJSONObject("ps");
        assertEquals(7, ps.getInt("adId"));
        assertEquals("1", ps.getString("userState"));
        // netType "1" is expected for the Wi-Fi transport set above.
        assertEquals("1", ps.getString("netType"));
        assertEquals("Hebei", ps.getString("province"));
        assertEquals("Langfang", ps.getString("city"));
        // actionTime must use the yyyy-MM-dd HH:mm:ss layout.
        assertTrue(ps.getString("actionTime").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void offlineTabletWithoutPlaceIsReportedAsSuch() throws Exception {
        network();
        // The xlarge qualifier makes the device a tablet for this test.
        RuntimeEnvironment.setQualifiers("xlarge");

        // Null params are accepted; the record is still sent with its ps fields filled in.
        JSONObject record = send("mypage_ad_show", null);

        assertEquals("10175", record.getString("sid"));
        JSONObject ps = record.getJSONObject("ps");
        assertEquals("2", ps.getString("userState"));
        assertEquals("-1", ps.getString("netType"));
        // With no saved location, province and city come back as "-1", matching the offline
        // netType.
        assertEquals("-1", ps.getString("province"));
        assertEquals("-1", ps.getString("city"));
    }
}
