// Stand-in for the Gensee replay (VOD) SDK: one chat message of a replay.
package com.gensee.entity;

public class ChatMsg {
}
