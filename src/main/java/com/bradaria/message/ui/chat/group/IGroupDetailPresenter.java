package com.bradaria.message.ui.chat.group;

/**
 * The presenter side of the group detail screen.
 */
public interface IGroupDetailPresenter<V extends GroupView> {
}
