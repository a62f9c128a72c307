/*
 * Checks adding an admission ticket from the score screen. The test opens the score screen through
 * ARouter from the home screen. It waits for the ticket card and for the loading pop-ups to close,
 * then taps the card to open the ticket screen. There it types a ticket number and confirms. It
 * checks the saved request's fields and the success dialog. It reuses TranscriptActivityTest's
 * package-level helpers for started intents, closed pop-ups and labelled picture buttons.
 */
package com.bradaria.course.ui.transcript;

import static com.bradaria.app.AppTestSupport.await;
import static com.bradaria.app.AppTestSupport.param;
import static com.bradaria.app.AppTestSupport.tap;
import static com.bradaria.app.AppTestSupport.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bradaria.app.AppTestSupport;
import com.bradaria.app.ui.main.HomeActivity;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.server.StandInServer;
import com.bradaria.ucapp.R;

import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A new admission ticket added from the score screen. */
@RunWith(RobolectricTestRunner.class)
public class AdmissionTicketActivityTest {
    /**
     * Shared by the class; setUp clears its request log so get(0) below is this test's save
     * request.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppTestSupport.server();
    }

    @Before
    public void setUp() throws Exception {
        AppTestSupport.clearRequests();
        UserUtils.saveLoginInfo(RuntimeEnvironment.getApplication(), new JSONObject("{\"userId\":\"1001\",\"userAuth\":\"a1\"}"));
    }

    @After
    public void tearDown() throws Exception {
        AppTestSupport.restore();
    }

    @Test
    public void newTicketIsSavedFromTheScoreScreen() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ARouter.getInstance().build("/course/TranscriptActivity").navigation(home);
        TranscriptActivity scores = Robolectric.buildActivity(TranscriptActivity.class,
                TranscriptActivityTest.started(home, TranscriptActivity.class)).setup().get();
        assertTrue(await(() -> viewWithText(scores.getWindow().getDecorView(), "李明的准考证") != null));
        // The card is tapped only once no pop-up is left over the score screen, so the tap reaches
        // the screen itself.
        assertTrue(await(() -> TranscriptActivityTest.popUpsClosed(scores)));
        tap(viewWithText(scores.getWindow().getDecorView(), "李明的准考证"));
        Intent intent = TranscriptActivityTest.started(scores, AdmissionTicketActivity.class);
        assertNotNull(intent);

        AdmissionTicketActivity ticket = Robolectric.buildActivity(AdmissionTicketActivity.class, intent).setup().get();
        View root = ticket.getWindow().getDecorView();
        assertTrue(await(() -> viewWithText(root, "汉语言文学本科") != null));
        // Exactly two picture buttons labelled 选择 must be shown with a size on the ticket form
        // before it is filled in.
        TranscriptActivityTest.assertWords(root, "选择", 2);
        ((EditText) ticket.findViewById(R.id.tscript_ticket_input)).setText("011215100303");
        tap(ticket.findViewById(R.id.tscript_confirm));

        // The save is sent after the confirm tap is handled, so its presence is awaited before the
        // request is read.
        assertTrue(await(() -> !server.requestsTo("feedback/info/app/ticketCheckSave").isEmpty()));
        RecordedRequest save = server.requestsTo("feedback/info/app/ticketCheckSave").get(0);
        // The ticket number typed into the input must be sent unchanged.
        assertEquals("011215100303", param(save, "ticketId"));
        // The name and certificate number are not typed in the test, so they must come from the
        // server's data for this ticket.
        assertEquals("李明", param(save, "userName"));
        assertEquals("110101199001011234", param(save, "certNo"));
        // packageId 71 is the package id from the served data for this ticket.
        assertEquals("71", param(save, "packageId"));
        assertTrue(await(() -> shownDialogText(ticket, "准考证添加成功") != null));
        // The success dialog must show exactly one shown picture button labelled 关闭.
        TranscriptActivityTest.assertWords(shownDialogText(ticket, "准考证添加成功"), "关闭", 1);
    }

    /**
     * Returns the view of the first dialog fragment whose view holds the text, or null when none
     * does, which lets await keep waiting until the dialog is shown.
     */
    private static View shownDialogText(AdmissionTicketActivity activity, String text) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Fragments without a view are skipped, since viewWithText needs a view to search.
            if (fragment instanceof DialogFragment && fragment.getView() != null
                    && viewWithText(fragment.getView(), text) != null) {
                return fragment.getView();
            }
        }
        return null;
    }
}
