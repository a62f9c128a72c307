package im.manager;

import static org.robolectric.util.reflector.Reflector.reflector;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import chat.im.sdk.base.net.LocalServer;

/**
 * Lets a test see the packets that reach the in-process IM server and give the server's answer to
 * one command, for the replies that the server itself never sends (refusals, no reply).
 */
@Implements(LocalServer.class)
public class ShadowLocalServer {
    private static final Map<Integer, ByteString> lastBodies = new HashMap<>();
    private static final Map<Integer, ByteString> replies = new LinkedHashMap<>();

    @RealObject
    private LocalServer realServer;

    public static void reset() {
        lastBodies.clear();
        replies.clear();
    }

    /**
     * The next packet with this command is answered with the given body (null: no reply).
     */
    public static void replyOnce(int commandId, ByteString body) {
        replies.put(commandId, body);
    }

    /**
     * Body of the last packet sent with this command, or null when none was sent.
     */
    public static ByteString lastBody(int commandId) {
        return lastBodies.get(commandId);
    }

    @Implementation
    protected ByteString handle(int serviceId, int commandId, ByteString body) throws InvalidProtocolBufferException {
        lastBodies.put(commandId, body);
        if (replies.containsKey(commandId)) {
            return replies.remove(commandId);
        }
        return reflector(ServerReflector.class, realServer).handle(serviceId, commandId, body);
    }

    @ForType(LocalServer.class)
    interface ServerReflector {
        @Direct
        ByteString handle(int serviceId, int commandId, ByteString body) throws InvalidProtocolBufferException;
    }
}
