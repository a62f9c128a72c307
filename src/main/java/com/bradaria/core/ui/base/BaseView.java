package com.bradaria.core.ui.base;

/**
 * The view side of a presenter: a screen that can show and hide its loading state.
 */
public interface BaseView {

    void showLoading();

    void hideLoading();
}
