/*
 * Holds a user's shield state toward one peer, copied from a UserShieldState. A null argument or
 * the no-arg constructor leaves all three ints at 0, and only state has a getter.
 */
package chat.model;

import com.chat.sdk.core.proto.UserShieldState;

public class UserShieldStateModel extends BaseModel {
    private int userId;
    private int peerId;
    private int state;

    public UserShieldStateModel(UserShieldState usState) {
        if (usState == null) return;
        userId = usState.getUserId();
        peerId = usState.getPeerId();
        state = usState.getState();
    }

    public UserShieldStateModel() { }

    public int getState() {
        return state;
    }

    @Override
    public String toString() {
        return "UserShieldStateModel{" +
                "mUserId=" + userId +
                ", mPeerId=" + peerId +
                ", mState=" + state +
                '}';
    }
}
