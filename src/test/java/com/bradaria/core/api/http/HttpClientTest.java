/*
 * Sends requests through HttpClient to one StandInServer started for the whole class, and checks
 * what each request carried by reading the server's recorded requests. Recorder stores a
 * JsonCallback's body or error and whether the callback ran on the main looper; its await idles
 * the main looper through ServerSupport until a callback arrives. The tests cover a POST form to a
 * relative path, a GET query string, a JSON text body and an unknown path that ends in onError. A
 * second server over a temporary folder answers rs 0 to test onFail. Two tests call RequestBuilder
 * directly, for URL joining and for the MD5 sign.
 */
package com.bradaria.core.api.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.bradaria.core.ServerSupport;
import com.bradaria.core.api.UrlConfig;
import com.bradaria.core.api.crypto.Md5Utils;
import com.bradaria.core.api.http.callback.JsonCallback;
import com.bradaria.core.api.http.callback.StringResponseCallback;
import com.bradaria.server.StandInServer;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {
    /**
     * Static, so one server serves every test: BeforeClass starts it and AfterClass closes it.
     */
    private static StandInServer server;

    /**
     * Gives the rejected-answer test its own data folder for a second server.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void startServer() throws Exception {
        server = ServerSupport.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.close();
    }

    /**
     * Latest recorded request to the path; get throws when there is none, so it is only called
     * after the callback has arrived.
     */
    private static RecordedRequest last(String path) {
        List<RecordedRequest> found = server.requestsTo(path);
        return found.get(found.size() - 1);
    }

    /** What a JsonCallback received, and on which thread. */
    private static final class Recorder extends JsonCallback {
        /**
         * The atomic references and volatile flags make values written in a callback visible to
         * the test thread, whichever thread ran the callback.
         */
        final AtomicReference<JSONObject> body = new AtomicReference<>();
        final AtomicReference<Exception> error = new AtomicReference<>();
        volatile boolean onMain;
        volatile boolean done;

        @Override
        public void onResponse(JSONObject response, int id) {
            body.set(response);
            // Compares the callback's looper with the main looper to record where the answer was
            // delivered.
            onMain = Looper.myLooper() == Looper.getMainLooper();
            done = true;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            error.set(e);
            onMain = Looper.myLooper() == Looper.getMainLooper();
            done = true;
        }

        Recorder await() {
            // Waits up to ten seconds for either callback, and fails with "no callback" if none
            // arrives.
            assertTrue("no callback", ServerSupport.await(() -> done, 10_000));
            return this;
        }
    }

    @Test
    public void postToRelativePathReachesServerAndAnswersOnMainThread() throws Exception {
        Recorder callback = new Recorder();
        // The URL has no host, so the request only reaches the server if HttpClient resolves the
        // path against it; the null-valued "skipped" param must be left out of the form, as
        // checked further down.
        HttpClient.newRequest()
                .url("mobile_um/userManage/extendUserAuth.action")
                .addParam("userId", 42)
                .addParam("userAuth", "auth-1")
                .addParam("skipped", null)
                .build()
                .execute(callback);

        callback.await();
        assertNull(callback.error.get());
        assertTrue(callback.onMain);
        assertEquals(1, callback.body.get().getInt("rs"));

        RecordedRequest sent = last("mobile_um/userManage/extendUserAuth.action");
        assertEquals("POST", sent.getMethod());
        String form = sent.getBody().readUtf8();
        // Passing the form as the message shows the whole body when the check fails.
        assertTrue(form, form.contains("userId=42") && form.contains("userAuth=auth-1"));
        assertFalse(form, form.contains("skipped"));
    }

    @Test
    public void getPutsParamsIntoQueryString() throws Exception {
        Recorder callback = new Recorder();
        // A full URL built from UrlConfig.getServer, and get() puts the params into the query
        // string instead of a body.
        HttpClient.get()
                .url(UrlConfig.getServer() + "login/util/registeredDevice.action")
                .addParam("deviceModel", "Pixel 5")
                .build()
                .execute(callback);

        callback.await();
        // The server's data for this action holds data.uuid 1001.
        assertEquals(1001, callback.body.get().getJSONObject("data").getInt("uuid"));
        RecordedRequest sent = last("login/util/registeredDevice.action");
        assertEquals("GET", sent.getMethod());
        assertEquals("Pixel 5", sent.getRequestUrl().queryParameter("deviceModel"));
    }

    @Test
    public void textBodyPostSendsParamsAsJson() throws Exception {
        Recorder callback = new Recorder();
        // TextBodyType sends the params as a JSON body; the URL is built from a base and a path
        // that starts with a slash.
        HttpClient.post()
                .bodyType(RequestBodyTypes.RequestBodyType.TextBodyType)
                .url(UrlConfig.getApiUrl(), "/login/util/registeredDevice.action")
                .addParam("stuId", 7)
                .build()
                .execute(callback);

        callback.await();
        RecordedRequest sent = last("login/util/registeredDevice.action");
        // startsWith lets the header carry a charset after the media type.
        assertTrue(sent.getHeader("Content-Type").startsWith("application/json"));
        assertEquals("7", new JSONObject(sent.getBody().readUtf8()).getString("stuId"));
    }

    @Test
    public void errorAnswerReachesOnError() {
        Recorder callback = new Recorder();
        // The server has no data for this path, and its answer must reach onError with no body,
        // still on the main thread.
        HttpClient.newRequest()
                .url("mobile_um/no/such.action")
                .build()
                .execute(callback);

        callback.await();
        assertNull(callback.body.get());
        assertTrue(callback.error.get() != null);
        assertTrue(callback.onMain);
    }

    @Test
    public void rejectedAnswerGoesToOnFailAndOnError() throws Exception {
        // A folder holding one file that answers extendUserAuth with rs 0 and a message, for a
        // second server.
        File data = folder.newFolder("data");
        File file = new File(data, "mobile_um/userManage/extendUserAuth.action.json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), "{\"rs\":0,\"resultMessage\":\"登录已过期\"}".getBytes(StandardCharsets.UTF_8));
        List<String> calls = new ArrayList<>();
        // try-with-resources closes the second server, and the finally block points
        // UrlConfig.SERVER_PROPERTY back at the class server so later tests reach it again.
        try (StandInServer other = ServerSupport.start(data)) {
            HttpClient.newRequest()
                    .url("mobile_um/userManage/extendUserAuth.action")
                    .build()
                    .execute(new StringResponseCallback() {
                        @Override
                        public void onResponse(String response, int id) {
                            calls.add("response");
                        }

                        @Override
                        public void onFail(String message, int rs) {
                            calls.add("fail:" + rs + ":" + message);
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            calls.add("error");
                        }
                    });
            // onError is the last call expected, so its arrival means the sequence is complete.
            assertTrue(ServerSupport.await(() -> calls.contains("error"), 10_000));
        } finally {
            System.setProperty(UrlConfig.SERVER_PROPERTY, server.baseUrl());
        }

        // onFail comes first with rs and message, then onError, and onResponse is never called for
        // an rs 0 answer.
        assertEquals(List.of("fail:0:登录已过期", "error"), calls);
    }

    @Test
    public void baseAndPathJoinWithOneSlash() {
        // Exactly one slash joins base and path, both when each side has one and when neither has.
        assertEquals("http://h/a/b", new RequestBuilder().url("http://h/a/", "/b").getUrl());
        assertEquals("http://h/a/b", new RequestBuilder().url("http://h/a", "b").getUrl());
    }

    @Test
    public void signCoversSortedParamsAndSalt() throws Exception {
        // Params are added as b then a; the expected string below sorts them as a, b, then appends
        // the timestamp that sign adds, and puts the salt straight after with no separator.
        RequestBuilder builder = new RequestBuilder().addParam("b", "2").addParam("a", "1").sign();
        String timestamp = builder.params.get("timestamp");
        String expected = Md5Utils.md5("a=1&b=2&timestamp=" + timestamp + UrlConfig.getSalt());
        assertEquals(expected, builder.params.get("sign"));
    }
}
