package com.bradaria.app.ui.web;

import android.webkit.WebView;

import org.json.JSONObject;

/**
 * What a screen hosting a web page offers to the page and to WebJsBridge. The page events and
 * {@link #getWebView()} must be provided; the bridge actions a host does not support do nothing.
 */
public interface WebViewCallbacks {

    void onPageStarted();

    void onPageFinished();

    void onUrlChanged(String url);

    void onTitleChanged(String title);

    void onError();

    void onLoadingChanged(boolean isLoading);

    WebView getWebView();

    void onJsResult(JSONObject result, JSONObject response);

    void onShareResult(boolean success, String type, String info);

    /** Provided by every Activity. */
    void runOnUiThread(Runnable action);

    default void closeWindow() {
    }

    default void setTitleText(String title) {
    }

    default void setShareButtonVisible(boolean visible) {
    }

    default void setShareContent(JSONObject content, JSONObject callbackData) {
    }

    default void shareScreenShot(String finishCallback) {
    }

    default void removeCloseButton() {
    }

    default void hideBackButton() {
    }

    default void setAlertContent(boolean show, String title, String content) {
    }
}
