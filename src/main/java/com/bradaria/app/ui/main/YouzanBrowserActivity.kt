/*
 * Hosts a shop web page in the layout's YouzanBrowser widget, named view. onCreate inflates the
 * layout, then initArgs reads the YouZanEntity extra and creates the presenter, and only then does
 * initWebView load the url and wire up the auth event, the JS bridge and the back button. When the
 * page asks for authorization, the presenter reloads the login info and hands it back through
 * onYouzanInfoLoaded, which syncs a token into both the SDK and the widget. The on-screen back
 * button and the back key both walk the web history before leaving. Most WebViewCallbacks methods
 * here do nothing.
 */
package com.bradaria.app.ui.main

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.webkit.WebView
import com.bradaria.app.ui.web.WebJsBridge
import com.bradaria.app.ui.web.WebViewCallbacks
import com.bradaria.core.ui.base.BaseActivity
import com.bradaria.ucapp.R
import com.youzan.androidsdk.YouzanSDK
import com.youzan.androidsdk.YouzanToken
import com.youzan.androidsdk.basic.YouzanBrowser
import com.youzan.androidsdk.event.AbsAuthEvent
import kotlinx.android.synthetic.main.activity_youzan_browser.*
import org.json.JSONObject

class YouzanBrowserActivity : BaseActivity(), WebViewCallbacks, YouzanPresenter.YouzanCallback{

    /**
     * Stays null when the intent has no youZanEntity extra.
     */
    private var youZanEntity : YouZanEntity?  = null
    /**
     * Set in initArgs; the auth callback in initWebView relies on it.
     */
    private lateinit var presenter: YouzanPresenter

    private fun initArgs() {
        val bundle = intent
        // The key must match the one the launching code used.
        youZanEntity = bundle.getParcelableExtra("youZanEntity")
        presenter = YouzanPresenter(this,this)
    }


    private fun initWebView() {
        // A missing entity passes a null url.
        view.loadUrl(youZanEntity?.url)
        // the page requests authorization: reload the shop login info
        view.subscribe(object : AbsAuthEvent() {
            override fun call(context: Context, isAuthorized: Boolean) {
                presenter.loadYouzanInfo()
            }
        })
        // Page scripts reach the bridge under the name JSBridge.
        var jsObject = WebJsBridge( this,view)
        view.addJavascriptInterface(jsObject, "JSBridge")
        // With no history left, the activity closes.
        web_iv_back.setOnClickListener {
            if (view.canGoBack()) {
                view.goBack()
            } else {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_youzan_browser)
        // Must run before initWebView, which uses youZanEntity and presenter.
        initArgs()
        initWebView()
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the key; otherwise default back handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && view.canGoBack()) {
            view.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * A null entity leaves every token field null.
     */
    override fun onYouzanInfoLoaded(youZanEntity: YouZanEntity?) {
        val token = YouzanToken()
        token.accessToken = youZanEntity?.access_token
        token.cookieKey = youZanEntity?.cookie_key
        token.cookieValue = youZanEntity?.cookie_value
        // The token goes to the SDK globally and to this widget, so the loaded page picks up the
        // login.
        YouzanSDK.sync(getApplicationContext(), token)
        view.sync(token)
    }

    override fun onPageStarted() {
    }

    override fun onPageFinished() {
    }

    override fun onUrlChanged(url: String?) {
    }

    override fun onTitleChanged(title: String?) {
    }

    override fun onError() {
    }

    override fun onLoadingChanged(isLoading: Boolean) {
    }

    override fun getWebView(): WebView? {
        return null
    }

    override fun onJsResult(result: JSONObject?, response: JSONObject?) {
    }
    override fun onShareResult(success: Boolean, type: String?, info: String?) {
    }

    companion object {
    }



}
