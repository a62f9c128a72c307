// Stand-in for the TalkFun replay SDK: rolling announcements of the replay.
package com.talkfun.sdk.event;

import com.talkfun.sdk.module.RollEntity;

public interface HtDispatchRollAnnounceListener {
    void receiveRollAnnounce(RollEntity rollEntity);
}
