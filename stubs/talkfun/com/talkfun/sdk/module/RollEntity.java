// Stand-in for the TalkFun replay SDK: a rolling announcement of a replay.
package com.talkfun.sdk.module;

public class RollEntity {
}
