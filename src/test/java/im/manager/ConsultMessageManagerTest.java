/*
 * Sends and receives consult messages through ConsultMessageManager against the in-process
 * LocalServer. ShadowLocalServer wraps the server so a test can read the body sent under each
 * command and force one reply. Each test first logs in as the student and builds messages between
 * the student and the teacher for one chance id. Sending is checked through the Outcome listener,
 * the message's status and id, and the messages the server has kept. Receiving is checked through
 * a Receiver and the ack body recorded under command 2818.
 */
package im.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.chat.sdk.core.proto.ConsultMessage;
import com.chat.sdk.core.proto.ConsultMessageAck;
import com.chat.sdk.core.proto.ResultCode;
import com.google.protobuf.ByteString;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import chat.im.sdk.base.api.manager.ConnectionClient;
import chat.im.sdk.base.api.manager.ImClient;
import chat.im.sdk.base.net.LocalServer;
import chat.model.BaseConsultMsgModel;
import chat.model.TextConsultMsgModel;
import lib.im.android.sdk.chat.receiver.ConsultMessageReceiver;

/**
 * Robolectric shadows only instrumented classes, so the server's package must be instrumented for
 * ShadowLocalServer to apply.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "chat.im.sdk.base.net", shadows = ShadowLocalServer.class)
public class ConsultMessageManagerTest {
    private static final int STUDENT = 1001;
    private static final int TEACHER = 2002;
    private static final int CHANCE = 77;

    /**
     * The same manager and server serve every test, so tests compare the kept count before and
     * after a send instead of absolute sizes.
     */
    private final ConsultMessageManager manager = ConsultMessageManager.getInstance();
    private final Outcome outcome = new Outcome();

    @Before
    public void logIn() {
        // Clears the recorded bodies and forced replies left by the previous test before logging
        // in again.
        ShadowLocalServer.reset();
        ImClient.getInstance().login(String.valueOf(STUDENT), "");
    }

    @Test
    public void sentMessageIsKeptByTheServerAndTakesItsIdAndTime() {
        TextConsultMsgModel msg = textFromStudent("老师，第三章的作业怎么交？");

        manager.sendConsultMsg(msg, outcome);

        // On success the same model object is acked and its status becomes 3. Its id and creation
        // time, which starts at 1 here, are replaced by those the server stored.
        assertSame(msg, outcome.acked);
        assertEquals(3, msg.getStatus());
        ConsultMessage kept = lastKept();
        assertEquals(kept.getMsgId(), msg.getMsgId());
        assertEquals(kept.getCreated(), msg.getCreated());
        assertEquals("老师，第三章的作业怎么交？", kept.getContent().toStringUtf8());
        assertEquals(TEACHER, kept.getToId());
        assertEquals(CHANCE, kept.getChanceId());
    }

    @Test
    public void messageWithoutIdIsRefusedUnsent() {
        TextConsultMsgModel msg = textFromStudent("hello");
        // A zero id is refused with -2 before anything reaches the server, so the kept count does
        // not change; status 2 marks the failure.
        msg.setMsgId(0);
        int kept = LocalServer.getInstance().consultMessages().size();

        manager.sendConsultMsg(msg, outcome);

        assertEquals(-2, outcome.errorCode);
        assertEquals(2, msg.getStatus());
        assertEquals(kept, LocalServer.getInstance().consultMessages().size());
    }

    @Test
    public void emptyMessageIsRefusedUnsent() {
        // Empty content is refused with -1, the same code as an unanswered send below.
        TextConsultMsgModel msg = textFromStudent("");
        int kept = LocalServer.getInstance().consultMessages().size();

        manager.sendConsultMsg(msg, outcome);

        assertEquals(-1, outcome.errorCode);
        assertEquals(2, msg.getStatus());
        assertEquals(kept, LocalServer.getInstance().consultMessages().size());
    }

    @Test
    public void sendingWhileDisconnectedFailsAndReconnects() {
        // Sending while disconnected fails with -4, stores nothing, and leaves the client
        // connected again afterwards.
        ConnectionClient.getInstance().disconnect();
        int kept = LocalServer.getInstance().consultMessages().size();

        manager.sendConsultMsg(textFromStudent("hello"), outcome);

        assertEquals(-4, outcome.errorCode);
        assertEquals(kept, LocalServer.getInstance().consultMessages().size());
        assertTrue(ConnectionClient.getInstance().isConnected());
    }

    @Test
    public void refusedAckReportsTheServerCodeAndKeepsTheLocalId() {
        TextConsultMsgModel msg = textFromStudent("hello");
        int localId = msg.getMsgId();
        // The refusal forced under command 2817 carries id 900. The listener gets the server's
        // failure code, and the model keeps its own id instead of taking 900.
        ShadowLocalServer.replyOnce(2817, ConsultMessageAck.newBuilder()
                .setMsgId(900).setResult(ResultCode.RESP_FAILED.getNumber()).build().toByteString());

        manager.sendConsultMsg(msg, outcome);

        assertNull(outcome.acked);
        assertEquals(ResultCode.RESP_FAILED.getNumber(), outcome.errorCode);
        assertEquals(2, msg.getStatus());
        assertEquals(localId, msg.getMsgId());
    }

    @Test
    public void acceptedAckWithoutMessageIdIsAnError() {
        TextConsultMsgModel msg = textFromStudent("hello");
        // A reply that reports success but has id 0 is still a failure: nothing is acked and the
        // status is 2.
        ShadowLocalServer.replyOnce(2817, ConsultMessageAck.newBuilder()
                .setMsgId(0).setResult(ResultCode.RESP_OK.getNumber()).build().toByteString());

        manager.sendConsultMsg(msg, outcome);

        assertNull(outcome.acked);
        assertEquals(2, msg.getStatus());
    }

    @Test
    public void unansweredSendFails() {
        TextConsultMsgModel msg = textFromStudent("hello");
        // A null reply stands for no answer from the server.
        ShadowLocalServer.replyOnce(2817, null);

        manager.sendConsultMsg(msg, outcome);

        assertEquals(-1, outcome.errorCode);
        assertEquals(2, msg.getStatus());
    }

    @Test
    public void receivedMessageIsAckedAndReachesListeners() throws Exception {
        Receiver receiver = new Receiver();
        manager.addListener(receiver);

        // A message from the teacher to the logged-in student reaches the listener with status 3.
        // An ack naming the message id, the sender and the chance, with result OK, is sent back.
        manager.onMessageReceived(incoming(TEACHER, STUDENT, 500, "同学你好"));

        assertEquals(1, receiver.received.size());
        BaseConsultMsgModel msg = receiver.received.get(0);
        assertEquals("同学你好", msg.getContent());
        assertEquals(500, msg.getMsgId());
        assertEquals(CHANCE, msg.getChanceId());
        assertEquals(3, msg.getStatus());
        ConsultMessageAck ack = ConsultMessageAck.parseFrom(ShadowLocalServer.lastBody(2818));
        assertEquals(500, ack.getMsgId());
        assertEquals(TEACHER, ack.getFromId());
        assertEquals(CHANCE, ack.getChanceId());
        assertEquals(ResultCode.RESP_OK.getNumber(), ack.getResult());
    }

    @Test
    public void ownMessageIsNotAcked() {
        Receiver receiver = new Receiver();
        manager.addListener(receiver);

        // A message sent by the logged-in user is still passed to listeners, but no ack body is
        // recorded; reset() made that body null before the test.
        manager.onMessageReceived(incoming(STUDENT, TEACHER, 501, "echo"));

        assertEquals(1, receiver.received.size());
        assertNull(ShadowLocalServer.lastBody(2818));
    }

    private static TextConsultMsgModel textFromStudent(String content) {
        // The model keeps the message id it was constructed with; only the no-id test sets it to
        // zero.
        TextConsultMsgModel msg = new TextConsultMsgModel();
        msg.setFromId(STUDENT);
        msg.setToId(TEACHER);
        msg.setChanceId(CHANCE);
        msg.setCreated(1);
        msg.setContent(content);
        return msg;
    }

    private static ConsultMessage incoming(int fromId, int toId, int msgId, String content) {
        return ConsultMessage.newBuilder()
                .setFromId(fromId)
                .setToId(toId)
                .setMsgId(msgId)
                .setChanceId(CHANCE)
                .setCreated(1700000000)
                .setMsgType(1)
                .setContent(ByteString.copyFromUtf8(content))
                .build();
    }

    /**
     * Newest message the server has stored.
     */
    private static ConsultMessage lastKept() {
        List<ConsultMessage> kept = LocalServer.getInstance().consultMessages();
        return kept.get(kept.size() - 1);
    }

    /**
     * Keeps the last acked model and the last error code; errorCode stays 0 until an error
     * arrives.
     */
    private static final class Outcome implements ConsultMessageManager.ConsultMessageListener {
        BaseConsultMsgModel acked;
        int errorCode;

        @Override
        public void onMessageAck(BaseConsultMsgModel msgModel) {
            acked = msgModel;
        }

        @Override
        public void onMessageError(BaseConsultMsgModel msgModel, int errCode, String errMsg) {
            errorCode = errCode;
        }
    }

    private static final class Receiver implements ConsultMessageReceiver {
        final List<BaseConsultMsgModel> received = new ArrayList<>();

        @Override
        public void onReceiveConsultMsg(BaseConsultMsgModel msgModel) {
            received.add(msgModel);
        }
    }
}
