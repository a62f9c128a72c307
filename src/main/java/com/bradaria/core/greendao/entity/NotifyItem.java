/*
 * Readable notification exposing content, type, message id, related id and skip type.
 */
package com.bradaria.core.greendao.entity;

public interface NotifyItem extends Readable {

    String getContent();

    int getType(); 

    int getMessageId();

    int getRelId();

    int getSkipType();
}
