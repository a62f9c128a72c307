/*
 * Drives the account appeal screen: the old mobile number and two gallery photos are filled in,
 * the photos are uploaded as multipart, and their links are sent to submitAppeal. pickPhoto
 * answers the ACTION_GET_CONTENT request through the activity's shadow with a resource URI whose
 * content is registered with the content resolver, and fillIn uses it for both slots. The tests
 * then check toasts, the progress bar, finishing and the recorded upload and submit requests.
 * tearDown restores AppTestSupport and clears requests after each test.
 */
package com.bradaria.app.ui.launching.account;

import static com.bradaria.app.AppTestSupport.await;
import static com.bradaria.app.AppTestSupport.param;
import static com.bradaria.app.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.bradaria.app.AppTestSupport;
import com.bradaria.server.StandInServer;
import com.bradaria.ucapp.R;

import java.io.ByteArrayInputStream;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SubmitAppealActivityTest {
    /**
     * Upload and submit paths, used for queued answers and for recorded requests.
     */
    private static final String UPLOAD = "app/uploadPicture";
    private static final String SUBMIT = "safetyAuth/submitAppeal";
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

    /**
     * setup() brings the screen to resumed and visible.
     */
    private static SubmitAppealActivity open() {
        return Robolectric.buildActivity(SubmitAppealActivity.class).setup().get();
    }

    /** Taps a photo slot and picks a picture from the gallery. */
    private static void pickPhoto(SubmitAppealActivity activity, int slot, String name) {
        // Tapping a slot must start a gallery pick for a result, which the next line takes from
        // the shadow.
        tap(activity.findViewById(slot));
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A resource URI, which the image view can show without file descriptors.
        Uri uri = Uri.parse("android.resource://" + activity.getPackageName() + "/" + R.drawable.logo_activity_launching_bac
                + "?photo=" + name);
        // Reading the URI returns these few fixed bytes, giving the upload something to send.
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(uri,
                () -> new ByteArrayInputStream(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3}));
        // The pick is answered with RESULT_OK and the URI as data, as a gallery would answer it.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
    }

    private static void fillIn(SubmitAppealActivity activity) {
        ((EditText) activity.findViewById(R.id.et_appeal_mobile)).setText("13912345678");
        // Different names give the two slots different URIs, each with its own registered stream.
        pickPhoto(activity, R.id.iv_appeal_photo_first, "11");
        pickPhoto(activity, R.id.iv_appeal_photo_second, "12");
    }

    // The two photos are uploaded, then the appeal is sent with the old number and both links.
    @Test
    public void appealUploadsPhotosThenSubmits() {
        SubmitAppealActivity activity = open();
        fillIn(activity);
        tap(activity.findViewById(R.id.btn_appeal_submit));
        assertTrue(await(activity::isFinishing));
        assertEquals(activity.getString(R.string.appeal_submitted), ShadowToast.getTextOfLatestToast());
        // The upload must be a multipart request.
        assertTrue(server.requestsTo(UPLOAD).get(0).getHeader("Content-Type").startsWith("multipart/"));
        // The appeal carries the typed number as oldMobile and one link for each photo, in slot
        // order. startsWith leaves room for anything added after a link.
        RecordedRequest submit = server.requestsTo(SUBMIT).get(0);
        assertEquals("13912345678", param(submit, "oldMobile"));
        assertTrue(param(submit, "userImageUrl0").startsWith("https://img.app.example/appeal/20261215/5f1c2a.jpg"));
        assertTrue(param(submit, "userImageUrl1").startsWith("https://img.app.example/appeal/20261215/9b7e04.jpg"));
    }

    // Without both photos nothing is uploaded.
    @Test
    public void missingPhotoIsRefusedLocally() {
        SubmitAppealActivity activity = open();
        ((EditText) activity.findViewById(R.id.et_appeal_mobile)).setText("13912345678");
        // Only the first slot is filled, so the second photo is missing.
        pickPhoto(activity, R.id.iv_appeal_photo_first, "11");
        tap(activity.findViewById(R.id.btn_appeal_submit));
        assertEquals(activity.getString(R.string.appeal_photos_missing), ShadowToast.getTextOfLatestToast());
        AppTestSupport.settle(300);
        assertTrue(server.requestsTo(UPLOAD).isEmpty());
    }

    // An upload answer lacking a link is a failed upload: no appeal is sent and loading ends.
    @Test
    public void uploadWithoutBothLinksFailsAndStopsLoading() throws Exception {
        // Worked example: the first element has a linkUrl but the second only a linkType, so just
        // one of the two links comes back and the upload counts as failed.
        AppTestSupport.answer(UPLOAD, "[{\"linkUrl\":\"https://img.app.example/appeal/a.jpg\"},{\"linkType\":\"image\"}]");
        SubmitAppealActivity activity = open();
        fillIn(activity);
        tap(activity.findViewById(R.id.btn_appeal_submit));
        String failed = activity.getString(R.string.appeal_upload_failed);
        assertTrue(await(() -> failed.equals(ShadowToast.getTextOfLatestToast())));
        // The progress bar is hidden again after the failure.
        assertEquals(View.GONE, activity.findViewById(R.id.pb_appeal).getVisibility());
        assertTrue(server.requestsTo(SUBMIT).isEmpty());
    }

    // A refused appeal keeps the screen open and says so.
    @Test
    public void refusedAppealKeepsScreenOpen() throws Exception {
        // rs 0 refuses the appeal, and the screen shows its own appeal_submit_failed text and not
        // this resultMessage.
        AppTestSupport.answer(SUBMIT, "{\"rs\":0,\"resultMessage\":\"该手机号已有申诉在处理中\"}");
        SubmitAppealActivity activity = open();
        fillIn(activity);
        tap(activity.findViewById(R.id.btn_appeal_submit));
        String failed = activity.getString(R.string.appeal_submit_failed);
        assertTrue(await(() -> failed.equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(View.GONE, activity.findViewById(R.id.pb_appeal).getVisibility());
        // The screen stays open after a refused appeal.
        assertTrue(!activity.isFinishing());
    }
}
