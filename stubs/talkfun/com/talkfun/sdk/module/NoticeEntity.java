// Stand-in for the TalkFun replay SDK: a notice of a replay.
package com.talkfun.sdk.module;

public class NoticeEntity {
}
