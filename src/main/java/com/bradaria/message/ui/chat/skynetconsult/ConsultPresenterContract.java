/*
 * An empty contract for consult presenters, typed by their chat view.
 */
package com.bradaria.message.ui.chat.skynetconsult;

import com.bradaria.message.ui.chat.base.ChatView;

public interface ConsultPresenterContract<V extends ChatView> {
}
