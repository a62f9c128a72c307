// Stand-in for the in-house IM SDK: a user's forbidden (muted) state.
package chat.im.sdk.base.api.model;

import com.chat.sdk.core.proto.IdPairSource;

import chat.model.IdPairModel;

/**
 * The pair of the user id (first id) and the forbidden state (second id).
 */
public class UserForbiddenModel extends IdPairModel {

    public UserForbiddenModel(IdPairSource info) {
        super(info);
    }
}
