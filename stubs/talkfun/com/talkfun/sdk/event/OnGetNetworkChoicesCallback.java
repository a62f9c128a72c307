// Stand-in for the TalkFun replay SDK: answer to the query of network lines.
package com.talkfun.sdk.event;

import com.talkfun.sdk.module.NetWorkEntity;

public interface OnGetNetworkChoicesCallback {
    void onGetChoicesSuccess(NetWorkEntity netWorkEntity);

    void onGetChoicesError(String message);
}
