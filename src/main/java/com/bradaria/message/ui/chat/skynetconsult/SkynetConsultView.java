/*
 * An empty view contract for the consult chat, adding nothing to ChatView.
 */
package com.bradaria.message.ui.chat.skynetconsult;

import com.bradaria.message.ui.chat.base.ChatView;

public interface SkynetConsultView extends ChatView {
}
