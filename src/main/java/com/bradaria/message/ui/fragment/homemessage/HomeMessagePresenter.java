/*
 * Presenter contract for the home message view; it declares nothing beyond BasePresenter2.
 */
package com.bradaria.message.ui.fragment.homemessage;

import com.bradaria.core.ui.base.BasePresenter2;

public interface HomeMessagePresenter <V extends HomeMessageView> extends BasePresenter2<V> {


}
