/*
 * Presenter contract for the address book screen, tied to an AddrBookView.
 */
package com.bradaria.message.ui.addrbook;

import com.bradaria.core.ui.base.BasePresenter2;

public interface AddrBookPresenter<V extends AddrBookView> extends BasePresenter2<V> {
}
