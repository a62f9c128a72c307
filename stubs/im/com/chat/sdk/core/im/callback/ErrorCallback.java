// Stand-in for the in-house IM SDK: result callback of a request.
package com.chat.sdk.core.im.callback;

import chat.model.BaseModel;

public interface ErrorCallback {
    void onSuccess(BaseModel model);

    void onError(int code, String message);
}
