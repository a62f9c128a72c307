/*
 * Abstract serializable base holding a tip text for its subclasses.
 */
package com.bradaria.message.group.model;

import java.io.Serializable;

public abstract class BaseMessage implements Serializable {
    /**
     * 提示
     */
    protected String mTips;

}
