package com.bradaria.message.logic.common;

/**
 * Marks the listeners that the IM manager hands to its notify handlers by type.
 */
public interface NotifyListener {
}
