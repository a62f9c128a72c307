/*
 * Empty generic contract that ConsultPresenter implements, bounded to ChatView types.
 */
package com.bradaria.message.ui.chat.sunconsult;

import com.bradaria.message.ui.chat.base.ChatView;

public interface ConsultPresenterContract<V extends ChatView> {

}
