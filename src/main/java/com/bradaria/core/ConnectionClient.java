package com.bradaria.core;

/**
 * Marker for view models that talk to an outside service (for example a social account) on behalf
 * of a screen.
 */
public interface ConnectionClient {
}
