/*
 * Extends the base chat message with eight consult fields (order, consult, chance, source, the two
 * identities, service, result), each a plain int property that defaults to 0 until set. Because
 * getContentBytes returns null here, encoding content is left to subclasses: TextConsultMsgModel
 * overrides it to produce UTF-8 bytes.
 */
package chat.model;

import java.io.Serializable;

public class BaseConsultMsgModel extends BaseMessageModel implements Serializable {

    /*
     * consult chat extra field
     */
    protected int chanceId;
    protected int consultId;
    protected int fromIdentity;
    protected int fromSource;
    protected int orderId;
    protected int result;
    protected int service;
    protected int toIdentity;

    public void setChanceId(int chanceId) {
        this.chanceId = chanceId;
    }

    public void setConsultId(int consultId) {
        this.consultId = consultId;
    }

    public void setFromIdentity(int fromIdentity) {
        this.fromIdentity = fromIdentity;
    }

    public void setFromSource(int fromSource) {
        this.fromSource = fromSource;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setService(int service) {
        this.service = service;
    }

    public int getChanceId() {
        return chanceId;
    }

    public int getConsultId() {
        return consultId;
    }

    @Override
    public String toString() {
        // Lists the fields in a different order from their declaration and leaves out every
        // inherited BaseMessageModel field, because it does not call super.toString().
        return "BaseConsultMsgModel{" +
                "orderId=" + orderId +
                ", consultId=" + consultId +
                ", fromSource=" + fromSource +
                ", fromIdentity=" + fromIdentity +
                ", toIdentity=" + toIdentity +
                ", result=" + result +
                ", service=" + service +
                ", chanceId=" + chanceId +
                '}';
    }

    /**
     * Replaces the parent's default-charset encoding with a constant null, so a plain consult
     * message yields no content bytes even when content is set; a subclass must override this to
     * send text.
     */
    @Override
    public byte[] getContentBytes() {
        return null;
    }

    public int getFromIdentity() {
        return fromIdentity;
    }

    public int getFromSource() {
        return fromSource;
    }

    public int getOrderId() {
        return orderId;
    }

    public int getService() {
        return service;
    }

    public int getToIdentity() {
        return toIdentity;
    }

    public void setToIdentity(int toIdentity) {
        this.toIdentity = toIdentity;
    }
}
