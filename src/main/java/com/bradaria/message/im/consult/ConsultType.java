package com.bradaria.message.im.consult;

/**
 * State of a consult. The server sends the state as the ordinal, so the order of the constants
 * must not change: 0 created, 1 waiting in the queue, 2 talking to a teacher, 3 teacher offline
 * (messages are left), 4 being transferred to another teacher.
 */
public enum ConsultType {
    CONSULT_INIT,
    CONSULT_IN_QUEUE,
    CONSULT_NORMAL,
    CONSULT_OFFLINE_MESSAGE,
    CONSULT_TRANSFER
}
