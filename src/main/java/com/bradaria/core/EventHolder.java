package com.bradaria.core;

/**
 * Plain EventBus events that carry no data.
 */
public enum EventHolder {
    /** Asks the screens that listen for it to close. */
    FINISH
}
