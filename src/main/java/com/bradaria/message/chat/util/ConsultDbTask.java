/*
 * Abstract Runnable base whose constructor accepts an IM manager without keeping it.
 */
package com.bradaria.message.chat.util;

import com.bradaria.message.im.manager.SimpleImManager;

public abstract class ConsultDbTask implements Runnable {

    protected ConsultDbTask(SimpleImManager imManager) {
    }
}
