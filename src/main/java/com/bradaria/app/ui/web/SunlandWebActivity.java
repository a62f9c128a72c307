/*
 * Hosts one WebView with its own title bar (back, close, share) and a progress bar, and acts as
 * the WebViewCallbacks host of the WebJsBridge that the page reaches as JSBridge. onCreate reads
 * the extras, sets up the WebView and then loads the address. WebViewClient and WebChromeClient
 * events come back through the callback methods, while bridge calls from the page change the
 * title, the share data, the buttons and the leave prompt, all kept in fields. goBack reads those
 * fields to choose between page history, a confirm dialog and finishing.
 */
package com.bradaria.app.ui.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bradaria.core.utils.ShareHelper;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.ucapp.R;

import org.json.JSONObject;

/**
 * In-app web page with the "JSBridge" interface (WebJsBridge). Extras (also as route
 * parameters): "url", "title", "dontAppend" (leave the address as given; otherwise the user id is
 * added as a query parameter), "isShowShareBtn" and "tokenType", which is kept for the page.
 */
@Route(path = "/app/SunlandWebActivity")
public class SunlandWebActivity extends AppCompatActivity implements WebViewCallbacks, View.OnClickListener {
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_DONT_APPEND = "dontAppend";
    public static final String EXTRA_SHOW_SHARE = "isShowShareBtn";
    public static final String EXTRA_TOKEN_TYPE = "tokenType";

    private WebView webView;
    private TextView titleText;
    private View backButton;
    private View closeButton;
    private View shareButton;
    private ProgressBar progressBar;
    private WebJsBridge jsBridge;
    /**
     * True once a title came from the extras or from setTitleText; after that, page titles no
     * longer replace it.
     */
    private boolean fixedTitle;
    /**
     * Set together by setShareContent. A share click does nothing while shareContent is null, even
     * if the extra made the button visible.
     */
    private JSONObject shareContent;
    private JSONObject shareCallback;
    /**
     * These stay non-null only after setAlertContent is called with show true. If either one is
     * non-empty, goBack asks before leaving.
     */
    private String alertTitle;
    private String alertContent;

    public static Intent newIntent(Context context, String url, String title) {
        Intent intent = new Intent(context, SunlandWebActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sunland_web);
        webView = findViewById(R.id.wv_sunland_web);
        titleText = findViewById(R.id.tv_web_title);
        backButton = findViewById(R.id.iv_web_back);
        closeButton = findViewById(R.id.iv_web_close);
        shareButton = findViewById(R.id.iv_web_share);
        progressBar = findViewById(R.id.pb_web);
        backButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);

        Intent intent = getIntent();
        String title = intent.getStringExtra(EXTRA_TITLE);
        // An empty or missing title leaves the bar to the page's own title from onReceivedTitle.
        fixedTitle = !TextUtils.isEmpty(title);
        titleText.setText(title);
        shareButton.setVisibility(intent.getBooleanExtra(EXTRA_SHOW_SHARE, false) ? View.VISIBLE : View.GONE);
        // The clients and the bridge are set before the first loadUrl, so the first page can
        // already use JSBridge and report its progress.
        initWebView();
        String url = intent.getStringExtra(EXTRA_URL);
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(intent.getBooleanExtra(EXTRA_DONT_APPEND, false) ? url : appendUserId(url));
        }
    }

    /**
     * Adds the signed-in user's id as a userId query parameter. The address stays as given when
     * there is no id or when it already has one. For example, "a?x=1" with id 42 becomes
     * "a?x=1&userId=42".
     */
    private String appendUserId(String url) {
        String userId = UserUtils.getUserId(this);
        Uri uri = Uri.parse(url);
        if (TextUtils.isEmpty(userId) || uri.getQueryParameter("userId") != null) {
            return url;
        }
        return uri.buildUpon().appendQueryParameter("userId", userId).build().toString();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        jsBridge = new WebJsBridge(this, webView);
        // The page calls the bridge under the name JSBridge, and onDestroy removes it by the same
        // name.
        webView.addJavascriptInterface(jsBridge, "JSBridge");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                SunlandWebActivity.this.onPageStarted();
                onUrlChanged(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                SunlandWebActivity.this.onPageFinished();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only a failure of the page itself hides the bar; errors for images or scripts
                // inside it are ignored.
                if (request.isForMainFrame()) {
                    SunlandWebActivity.this.onError();
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar stays visible until progress reaches 100.
                onLoadingChanged(newProgress < 100);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                onTitleChanged(title);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_web_back) {
            goBack();
        } else if (id == R.id.iv_web_close) {
            closeWindow();
        } else if (id == R.id.iv_web_share) {
            // The callback data defaults to an empty JSON object when the page gave none.
            if (shareContent != null) {
                jsBridge.doAction("actionShare", shareCallback == null ? "{}" : shareCallback.toString(),
                        shareContent.toString());
            }
        }
    }

    /**
     * Back goes through page history first. With no history left, a leave prompt set by the page
     * asks before finishing; otherwise the screen just closes.
     */
    private void goBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else if (!TextUtils.isEmpty(alertTitle) || !TextUtils.isEmpty(alertContent)) {
            new AlertDialog.Builder(this)
                    .setTitle(alertTitle)
                    .setMessage(alertContent)
                    .setPositiveButton(R.string.web_leave, (d, w) -> finish())
                    .setNegativeButton(R.string.web_stay, null)
                    .show();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key takes the same path only while the back button shows. After
        // hideBackButton it falls to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && backButton.getVisibility() == View.VISIBLE) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        webView.removeJavascriptInterface("JSBridge");
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public void onPageStarted() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onUrlChanged(String url) {
    }

    @Override
    public void onTitleChanged(String title) {
        // Titles that begin with http are skipped, so an address is never shown as the title.
        if (!fixedTitle && title != null && !title.startsWith("http")) {
            titleText.setText(title);
        }
    }

    @Override
    public void onError() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public WebView getWebView() {
        return webView;
    }

    @Override
    public void onJsResult(JSONObject result, JSONObject response) {
    }

    @Override
    public void onShareResult(boolean success, String type, String info) {
    }

    @Override
    public void closeWindow() {
        finish();
    }

    @Override
    public void setTitleText(String title) {
        // Fixing the title here keeps later page titles from overriding what the page asked for.
        fixedTitle = true;
        titleText.setText(title);
    }

    @Override
    public void setShareButtonVisible(boolean visible) {
        // Posted to the main thread, because calls that arrive through a JavaScript interface run
        // on a WebView background thread.
        runOnUiThread(() -> shareButton.setVisibility(visible ? View.VISIBLE : View.GONE));
    }

    @Override
    public void setShareContent(JSONObject content, JSONObject callbackData) {
        shareContent = content;
        shareCallback = callbackData;
        shareButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void shareScreenShot(String finishCallback) {
        // Draws the whole content area, title bar included, into a bitmap of its current size and
        // shares it. It then calls the page's global function named by finishCallback, with no
        // arguments.
        View screen = findViewById(android.R.id.content);
        Bitmap screenShot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(screenShot));
        ShareHelper.shareImage(this, screenShot);
        webView.loadUrl("javascript:" + finishCallback + "()");
    }

    @Override
    public void removeCloseButton() {
        closeButton.setVisibility(View.GONE);
    }

    @Override
    public void hideBackButton() {
        runOnUiThread(() -> backButton.setVisibility(View.GONE));
    }

    @Override
    public void setAlertContent(boolean show, String title, String content) {
        // Passing show as false clears both texts, so goBack closes again without asking.
        alertTitle = show ? title : null;
        alertContent = show ? content : null;
    }
}
