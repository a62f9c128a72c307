// Stand-in for the in-house IM SDK: decoding of message text received from the server.
package im.client.sdk.core.message.manager;

public final class MessageTextHelper {
    private static volatile TextDecoder textDecoder;

    private MessageTextHelper() {
    }

    public interface TextDecoder {
        String decode(String msg);
    }

    public static void setTextDecoder(TextDecoder decoder) {
        textDecoder = decoder;
    }

    /**
     * Text encoded by the server goes through the app's decoder; without one it is returned as is.
     */
    public static String decode(String text) {
        TextDecoder decoder = textDecoder;
        return decoder == null || text == null ? text : decoder.decode(text);
    }
}
