/*
 * Stands in for com.youzan.androidsdk.basic.YouzanBrowser of the Youzan mobile SDK (not served by
 * the registry): a WebView with JavaScript on. sync() sets the token's login cookie for the page
 * shown and reloads it. The shop's own login request comes through the vendor's page bridge,
 * which is not here, so the subscribed AbsAuthEvent is only kept.
 */
package com.youzan.androidsdk.basic;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.event.AbsAuthEvent;

public class YouzanBrowser extends WebView {
    private AbsAuthEvent authEvent;

    public YouzanBrowser(Context context) {
        super(context);
        init();
    }

    public YouzanBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient());
    }

    public void subscribe(AbsAuthEvent event) {
        this.authEvent = event;
    }

    /** Sets the login cookie for the page's host and reloads the page. */
    public void sync(YouzanToken token) {
        if (token == null || TextUtils.isEmpty(token.getCookieKey())) {
            return;
        }
        String url = getUrl();
        String host = url == null ? null : Uri.parse(url).getHost();
        if (host == null) {
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(host, token.getCookieKey() + "=" + token.getCookieValue());
        cookieManager.flush();
        reload();
    }
}
