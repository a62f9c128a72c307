/*
 * Single query for read state; TeacherNotify answers it with readFlag == 1.
 */
package com.bradaria.core.greendao.entity;

public interface Readable {
    boolean isRead();

}
