/*
 * Adds no members to Readable; TeacherNotify implements it.
 */
package com.bradaria.core.greendao.entity;

public interface NotifyBase extends Readable {

}
