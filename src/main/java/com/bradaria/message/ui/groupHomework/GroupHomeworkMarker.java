/*
 * Declares an interface with no members.
 */
package com.bradaria.message.ui.groupHomework;

public interface GroupHomeworkMarker {
}
