/*
 * Empty abstract base class that holds no state and declares no methods.
 */
package com.bradaria.message.chat.util;

public abstract class StoreBase {

    protected StoreBase() {
    }
}
