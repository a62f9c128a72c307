package com.bradaria.core;

/**
 * Marker for the presentation models that data-binding layouts bind to.
 */
public interface BaseViewModel {
}
