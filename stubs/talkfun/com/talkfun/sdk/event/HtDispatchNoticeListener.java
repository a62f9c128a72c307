// Stand-in for the TalkFun replay SDK: notices of the replay.
package com.talkfun.sdk.event;

import com.talkfun.sdk.module.NoticeEntity;

public interface HtDispatchNoticeListener {
    void receiveNotice(NoticeEntity noticeEntity);
}
