// Stand-in for the in-house IM SDK: result callback of a request that answers with a model.
package chat.im.sdk.base.api.callback;

import chat.model.BaseModel;

public interface ModelCallback {
    void onSuccess(BaseModel model);

    void onFailed(int errCode, String errMsg);
}
