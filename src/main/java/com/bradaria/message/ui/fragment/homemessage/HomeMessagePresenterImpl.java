/*
 * Presenter for the home message view with no behavior beyond BasePresenter; the constructor
 * ignores its Context.
 */
package com.bradaria.message.ui.fragment.homemessage;

import android.content.Context;

import com.bradaria.core.ui.base.BasePresenter;

public class HomeMessagePresenterImpl<V extends HomeMessageView> extends BasePresenter<V>
        implements HomeMessagePresenter<V> {

    public HomeMessagePresenterImpl(Context context){

    }
}
