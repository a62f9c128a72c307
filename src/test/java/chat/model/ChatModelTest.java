/*
 * Checks two IM models. A bulletin published through the group manager to a group made on the
 * local server comes back from a fetch as an announcement model carrying the group's id and name,
 * the creator's id and name, and the text. A consult model keeps the state and queue count of the
 * protobuf record it wraps.
 */
package chat.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.chat.sdk.core.im.callback.ErrorCallback;
import com.im.sdk.core.proto.ConsultRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import chat.im.sdk.base.api.manager.ImClient;
import chat.im.sdk.base.net.LocalServer;
import sdk.im.client.core.api.manager.ImGroupManager;

@RunWith(RobolectricTestRunner.class)
public class ChatModelTest {

    @Test
    public void publishedBulletinComesBackAsAnnouncementModel() {
        int me = 6001;
        int groupId = 7001;
        ImClient.getInstance().login(String.valueOf(me), "");
        LocalServer.getInstance().createGroup(groupId, me, "会计一班", "", Collections.singletonMap(me, "王老师"));
        ImGroupManager.getInstance().publishBulletin(1, "", groupId, "周六晚上八点直播答疑", "", new Answer());

        Answer fetched = new Answer();
        ImGroupManager.getInstance().fetchBulletin(1, groupId, fetched);

        // model is read right after the call, so the fetch must answer synchronously; otherwise,
        // or when onError runs, model stays null and the first getter throws NullPointerException.
        GroupAnnouncementModel bulletin = (GroupAnnouncementModel) fetched.model;
        assertEquals(groupId, bulletin.getGroupId());
        assertEquals(me, bulletin.getUserId());
        assertEquals("会计一班", bulletin.getGroupName());
        assertEquals("王老师", bulletin.getCreatorName());
        assertEquals("周六晚上八点直播答疑", bulletin.getAnnouncement());
        assertTrue(bulletin.getUpdateTime() > 0);
    }

    @Test
    public void queuedConsultKeepsItsStateAndPlace() {
        StudentConsultModel consult = new StudentConsultModel(
                ConsultRecord.newBuilder().setOrderId(88).setState(3).setQueueCnt(4).build());

        assertEquals(3, consult.getState());
        assertEquals(4, consult.getQueueCnt());
    }

    /**
     * onError records nothing, so any failure shows up as a null model.
     */
    private static final class Answer implements ErrorCallback {
        BaseModel model;

        @Override
        public void onSuccess(BaseModel model) {
            this.model = model;
        }

        @Override
        public void onError(int code, String message) {
        }
    }
}
