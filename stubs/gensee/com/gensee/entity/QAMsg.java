// Stand-in for the Gensee replay (VOD) SDK: one question and answer of a replay.
package com.gensee.entity;

public class QAMsg {
}
