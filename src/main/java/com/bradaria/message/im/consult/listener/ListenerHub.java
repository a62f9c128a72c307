package com.bradaria.message.im.consult.listener;

/**
 * The consult manager's dispatcher: the same routing as {@link ListenerDispatcher}.
 */
public class ListenerHub extends ListenerDispatcher {
}
