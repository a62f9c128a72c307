/*
 * Numbered message kinds, each carrying a fixed integer code in value.
 */
package com.bradaria.message.chat.util

/**
 *
 * 消息类型
 *
 */
enum class MessageType(val value: Int) {
  NONE(0), QUESTION(1), ANSWER(2), MEDAL(3), TOPIC(4), POST(5), FORK_SCHOOL(
    6), SUBJECT(7), TIKU(8), HTML(9), SIGNIN(10), TEAMGROUP(11);
}
