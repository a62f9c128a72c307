/*
 * Holds a read-only pair of int ids copied from either an IdPairRequest or an IdPairSource. Both
 * constructors read the same first and second ids, and a null argument leaves both at 0.
 */
package chat.model;

import com.chat.sdk.core.proto.IdPairRequest;
import com.chat.sdk.core.proto.IdPairSource;

public class IdPairModel  extends BaseModel{
    private int firstId;
    private int secondId;
    
    public IdPairModel(IdPairRequest idPairRequest){
        if (idPairRequest == null) return;
        firstId = idPairRequest.getFirstId();
        secondId = idPairRequest.getSecondId();
    }

    public IdPairModel(IdPairSource idPairProto) {
        if (idPairProto == null) return;
        firstId = idPairProto.getFirstId();
        secondId = idPairProto.getSecondId();
    }

    public IdPairModel() { }

    public int getSecondId() {
        return secondId;
    }

    public int getFirstId() {
        return firstId;
    }
}
