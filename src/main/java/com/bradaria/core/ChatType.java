package com.bradaria.core;

/**
 * Kind of a chat. The ordinal is stored in the database and sent by the IM server, so the order of
 * the constants must not change.
 */
public enum ChatType {
    SINGLE,
    GROUP,
    TEACHER,
    REFUND,
    SKYNET_CONSULT
}
