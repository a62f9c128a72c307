package com.bradaria.message.entity;

/**
 * 定义消息发送目标的类型
 */
public enum ChatTargetType {

    /**
     * 教师
     */
    TEACHER,

    /**
     * 群组
     */
    GROUP,

    /**
     * 好友
     */
    FRIEND
}
