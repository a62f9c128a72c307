/*
 * Declares an empty contract, typed by a ChatView subtype, that adds no methods.
 */
package com.bradaria.message.ui.chat.base;

public interface ChatPresenterContract<V extends ChatView> {

}
