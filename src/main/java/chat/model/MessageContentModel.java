/*
 * Unpacks a MessageContentWrapper into its imid, the raw content bytes and those same bytes
 * decoded as UTF-8 text.
 */
package chat.model;

import com.google.protobuf.ByteString;
import com.im.sdk.core.proto.MessageContentWrapper;

import java.io.Serializable;

public class MessageContentModel extends BaseModel implements Serializable {
    private String content;
    private byte[] originContent;
    private int imid;
    /**
     * wrapper must be non-null, since getImid is called on it directly; the ByteString is fetched
     * once and converted both to a byte copy and to text.
     */
    public MessageContentModel(MessageContentWrapper wrapper) {
        this.imid = wrapper.getImid();
        ByteString content = wrapper.getContent();
        this.originContent = content.toByteArray();
        this.content = content.toStringUtf8();
    }

    public String getContent() {
        return content;
    }

    public int getImid() {
        return imid;
    }

    public byte[] getOriginContent() {
        return originContent;
    }
}
