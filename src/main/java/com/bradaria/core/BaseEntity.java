package com.bradaria.core;

import java.io.Serializable;

/**
 * Marker for the data classes that are parsed from server JSON or passed between screens.
 */
public interface BaseEntity extends Serializable {
}
