/*
 * Reports enabled or disabled state changes, each keyed by an integer type.
 */
package com.bradaria.message.callback;

public interface ToggleListener {
    void onEnabledChanged(int type, boolean state);

    void onDisabledChanged(int type, boolean state);
}
