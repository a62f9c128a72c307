/*
 * Consult message whose content is text: each instance takes a msgId from MsgIdGenerator at
 * construction, and content is encoded as UTF-8 in place of the parent's null.
 */
package chat.model;

import com.chat.sdk.core.im.support.MsgIdGenerator;

import java.io.UnsupportedEncodingException;

public class TextConsultMsgModel extends BaseConsultMsgModel {
    public TextConsultMsgModel() {
        msgId = MsgIdGenerator.getInstance().generateMsgId();
    }

    @Override
    public byte[] getContentBytes() {
        try {
            return content.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }
}
