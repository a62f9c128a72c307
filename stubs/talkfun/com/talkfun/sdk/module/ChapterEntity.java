// Stand-in for the TalkFun replay SDK: one chapter of a replay.
package com.talkfun.sdk.module;

public class ChapterEntity {
}
