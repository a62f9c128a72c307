/*
 * Shows an order agreement in a WebView and returns RESULT_OK to the caller when the user taps
 * confirm. onCreate sets up the WebView, creates the presenter and calls loadAgreement, which
 * reads itemNo and provinceId from the launch intent. The presenter then calls back one of three
 * methods: showAgreementText fills the page, showAgreementList opens an AgreementDialog over it,
 * and showError shows the error view. showError's refresh listener runs loadAgreement again.
 * onDestroy tears down the WebView and detaches the presenter, so later network callbacks reach no
 * view.
 */
package com.bradaria.mall.order.agreement

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import com.bradaria.core.ui.base.BaseActivity
import com.bradaria.core.utils.EventTracker
import com.bradaria.mall.R
import com.bradaria.mall.entity.AgreementItem
import com.bradaria.mall.entity.ProtocolRuleProvince
import kotlinx.android.synthetic.main.activity_agreement_order.*

class AgreementActivity : BaseActivity(), AgreementView, View.OnClickListener {

    // Nullable so onDestroy can drop it after detach; it is created in onCreate.
    private var presenter: AgreementPresenter? = null

    override fun showAgreementList(content: List<AgreementItem>) {
        // An empty list opens no dialog. A non-empty list opens one built from every item; only
        // the first item is checked for a parent, and that case is just logged.
        if (content.isNotEmpty()) {
            val item = content[0]
            if (item.parent != null) {
                Log.e("showAgreement", "当前集不是root")
            }
            AgreementDialog(content, this).show()
        }
    }

    override fun showAgreementText(agreement: String) {
        errorView.visibility = View.GONE
        agreementContent.visibility = View.VISIBLE
        confirm.visibility = View.VISIBLE
        // A null base URL loads the HTML as inline data, with no origin for relative links.
        agreementContent.loadDataWithBaseURL(null, agreement, "text/html", "utf-8", null)
        confirm.setOnClickListener(this)
        // The caller sets hasAgree through start. It only changes the button label, and tapping
        // confirms either way.
        val hasAgree = intent.getBooleanExtra("hasAgree", false)
        confirm.text = if (hasAgree) "已同意" else "同意"
    }

    override fun showError() {
        errorView.visibility = View.VISIBLE
        agreementContent.visibility = View.GONE
        confirm.visibility = View.GONE
        // Retrying goes back through the presenter, which skips whichever fetch already succeeded.
        errorView.setOnRefreshListener { loadAgreement() }
    }

    override fun onClick(v: View?) {
        // The caller receives this in onActivityResult under the requestCode it passed to start.
        setResult(Activity.RESULT_OK)
        EventTracker.trackEvent(applicationContext, "Click_agree", "agreement_page")
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_agreement_order)
        super.onCreate(savedInstanceState)
        presenter = AgreementPresenterImpl(this)
        setToolbarTitle("示例学苑网络培训协议")
        initWebView()
        loadAgreement()
    }

    override fun onDestroy() {
        super.onDestroy()

        agreementContent?.let {
            // The WebView is taken out of the view tree, its loading stopped, JavaScript turned
            // off, history and content cleared, and only then destroyed, so it neither runs nor
            // stays attached after the page is gone.
            if (it.parent != null)
                (it.parent as ViewGroup).removeView(it)
            it.stopLoading()
            val webSettings = it.settings
            webSettings.javaScriptEnabled = false
            it.clearHistory()
            it.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            it.removeAllViews()
            it.destroy()
        }

        // A request still in flight will then find a null view and show nothing.
        presenter?.detach()
        presenter = null
    }

    override fun onPause() {
        super.onPause()
        agreementContent.onPause()
    }

    override fun onResume() {
        super.onResume()
        agreementContent.onResume()
    }

    private fun loadAgreement() {
        val itemNo = intent.getStringExtra("itemNo")
        // Falls back to 4 when the extra is absent.
        val provinceId = intent.getIntExtra("provinceId", 4)
        presenter?.loadAgreement(itemNo!!, provinceId)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        agreementContent.apply {
            settings.apply {
                cacheMode = WebSettings.LOAD_NO_CACHE
                pluginState = WebSettings.PluginState.ON
                javaScriptEnabled = true
                domStorageEnabled = true

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    this.mixedContentMode = WebSettings.LOAD_NORMAL
                }
                this.setSupportZoom(true)
                this.useWideViewPort = true
                this.loadWithOverviewMode = true
                layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                displayZoomControls = true
                defaultFontSize = 48
            }
        }
    }

    companion object {
        fun start(activity: BaseActivity, itemNo: String, provinceId: Int, requestCode: Int, hasAgree: Boolean, list: ArrayList<ProtocolRuleProvince>?) {
            val intent = Intent(activity.applicationContext, AgreementActivity::class.java)
            intent.putExtra("itemNo", itemNo)
            intent.putExtra("provinceId", provinceId)
            intent.putExtra("hasAgree", hasAgree)
            // A null list is sent as an empty one, so the extra is always present.
            intent.putParcelableArrayListExtra("protocolRuleProvince", list ?: ArrayList())
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
