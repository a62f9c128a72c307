/*
 * Empty marker interface: implementing it adds a type but no behaviour.
 */
package com.bradaria.message.chat.util;

public interface StoreMarker {
}
