package com.bradaria.core.ui.base;

/**
 * Presenter contract: it is bound to one view at a time.
 */
public interface BasePresenter2<V extends BaseView> {

    void attachView(V view);

    void detachView();
}
