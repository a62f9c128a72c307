/*
 * Text chat message that takes its msgId from MsgIdGenerator when constructed and encodes content
 * as UTF-8 instead of the platform default.
 */
package chat.model;

import com.chat.sdk.core.im.support.MsgIdGenerator;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;

public class TextMessageModel extends BaseMessageModel implements Serializable{

    public TextMessageModel() {
        msgId = MsgIdGenerator.getInstance().generateMsgId();
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public byte[] getContentBytes() {
        // content must be set first, because getBytes is called on it directly.
        try {
            return content.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

}
