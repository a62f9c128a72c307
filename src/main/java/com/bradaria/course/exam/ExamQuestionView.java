/*
 * Shows one exam question as HTML in a WebView and lays native blank views over the fill-in
 * placeholders that the HTML draws. bindQuestion or loadHtmlBody wraps the body in a cached exam
 * or analysis head, which sets a rem size from the screen width and defines callJS. When the page
 * finishes loading, requestBlankBounds runs callJS, and onBoundsReceived rebuilds blankViews from
 * the returned rectangles, notifies listeners and sets dataReady. getAnswer, setBlankText and
 * setBlankFocus then address blanks by index, which is the placeholder's position in the document
 * and in question.blankList. analysisMode and editable are read when blanks are created, so they
 * must be set before the page loads.
 */
package com.bradaria.course.exam;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.BindingAdapter;

import com.bradaria.core.utils.DensityUtils;
import com.bradaria.course.newExamlibrary.ExamQuestionBindable;
import com.bradaria.course.newExamlibrary.OnAnswerChangedListener;
import com.bradaria.course.newExamlibrary.OnBlankClickListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExamQuestionView extends RelativeLayout implements ExamQuestionBindable {
    private static final String TAG = ExamQuestionView.class.getSimpleName();
    /**
     * Each listener is notified once every time a set of blank bounds is applied. addListener
     * keeps at most one registration per equal listener.
     */
    private List<OnAnswerChangedListener> listeners = new ArrayList<>();
    private Context context;
    private OnBlankClickListener blankClickListener;
    /**
     * Only addBlankView reads this, so disableEditing affects only blanks created afterwards.
     */
    private boolean editable = true;
    private WebView webView;
    private ExamQuestionEntity question;
    /**
     * False from the start of each load until onBoundsReceived finishes rebuilding the blanks from
     * valid JSON.
     */
    private boolean dataReady = false;
    /**
     * Chooses between the analysis and exam head styles and makes newly created blanks read-only.
     */
    private boolean analysisMode = false;
    /**
     * The two heads are built lazily on first use and kept for the life of the view, so the screen
     * width baked into each is read only once. htmlTail closes the body and html tags that the
     * heads open.
     */
    private String cachedExamHead = "", cachedAnalysisHead = "",htmlTail = "</body></html>";
    /**
     * Index i holds the blank for the i-th placeholder in document order.
     */
    private List<ExamBlankView> blankViews = new ArrayList<>();
    /**
     * -1 means no pending request. Otherwise the blank created at this index requests focus as it
     * is added.
     */
    private int pendingFocus = -1;

    public ExamQuestionView(Context context) {
        this(context, null);
    }

    /**
     * On KitKat and later, the ValueCallback receives callJS's returned array as JSON text. On
     * older versions the call is wrapped in alert so the text reaches onJsAlert instead. Both
     * paths end in onBoundsReceived.
     */
    private void requestBlankBounds() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript("javascript:callJS()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    onBoundsReceived(value);
                }
            });
        } else {
            // The JavaScript URL is posted to the view's message queue instead of being loaded
            // directly from inside the page-finished callback.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("javascript:alert(callJS())");
                }
            });
        }
    }

    private void initView() {
        initWebView();
    }

    /**
     * 获取Question Html标签的head
     *
     * @return head
     */
    private String getAnalysisHtmlHead() {
        // An empty string marks the head as not yet built.
        if (!TextUtils.isEmpty(cachedAnalysisHead)) {
            return cachedAnalysisHead;
        }
        int width = DensityUtils.getScreenWidth(context);
        // callJS collects the bounding rect of each element with class __blank__placeholder. Its
        // loop runs backwards but stores at array[i], so results stay in document order. The root
        // font size is dWidth/16 px: for dWidth 360, 1rem is 22.5px, and a 5.1rem placeholder is
        // about 114.75px wide. This analysis style uses grey #888 text at .577rem.
        cachedAnalysisHead = "<!DOCTYPE html>\n" +
                "<html>\n" +
                "<head>\n" +
                "\t<title>模考</title>\n" +
                "\t<meta charset=\"utf-8\">\n" +
                "\t<meta name=\"viewport\" content=\"width=device-width, target-densitydpi=device-dpi, user-scalable=no\">\n" +
                "\t" +
                "<script type=\"text/javascript\">\n" +
                "\t\t" +
                "function callJS(){" +
                "var box = document.getElementsByClassName(\"__blank__placeholder\");" +
                "var array = [];" +
                "for (var i = box.length - 1; i >= 0; i--) {" +
                "var pos = box[i].getBoundingClientRect();" +
                "var txt1 = {\"top\":pos.top,\"left\":pos.left,\"bottom\":pos.bottom,\"right\":pos.right,\"width\":pos.width,\"height\":pos.height};" +
                "array[i]=txt1;" +
                "}" +
                "return array;" +
                "}" +
                "\n" +
                "\t\tvar dWidth = " + DensityUtils.px2dp(context,width) + ";\n" +
                "\t\tdocument.documentElement.style.fontSize = dWidth/16 + 'px';\n" +
                "\t" +
                "</script>\n" +
                "\t<style>\n" +
                "\tbody,html,div,p{\n" +
                "\t\tmargin:0;\n" +
                "\t\tpadding:0;\n" +
                "\t}\n" +
                ".__blank__placeholder{\n" +
                "\twidth:5.1rem;\n" +
                "\theight:.683rem;\n" +
                "\tborder-bottom:.064rem solid #353e54;\n" +
                "\n" +
                "}\n" +
                "img{max-width:14rem;}\n" +
                "body{\n" +
                "\tcolor:#888;\n" +
                "\tfont-size: .577rem;\n" +
                "\tline-height: 1.5em;\n" +
                "\tpadding:.448rem .64rem 0;\n" +
                "}\n" +
                "</style>\n" +
                "</head>\n" +
                "<body>";
        return cachedAnalysisHead;
    }

    /**
     * 获取Question Html标签的head
     *
     * @return head
     */
    private String getExamHtmlHead() {
        if (!TextUtils.isEmpty(cachedExamHead)) {
            return cachedExamHead;
        }
        int width = DensityUtils.getScreenWidth(context);
        // Uses the same script and placeholder rules as the analysis head. Only the body text
        // differs: darker #323232, a .683rem font and a 1.6em line height.
        cachedExamHead = "<!DOCTYPE html>\n" +
                "<html>\n" +
                "<head>\n" +
                "\t<title>模考</title>\n" +
                "\t<meta charset=\"utf-8\">\n" +
                "\t<meta name=\"viewport\" content=\"width=device-width, target-densitydpi=device-dpi, user-scalable=no\">\n" +
                "\t" +
                "<script type=\"text/javascript\">\n" +
                "\t\t" +
                "function callJS(){" +
                "var box = document.getElementsByClassName(\"__blank__placeholder\");" +
                "var array = [];" +
                "for (var i = box.length - 1; i >= 0; i--) {" +
                "var pos = box[i].getBoundingClientRect();" +
                "var txt1 = {\"top\":pos.top,\"left\":pos.left,\"bottom\":pos.bottom,\"right\":pos.right,\"width\":pos.width,\"height\":pos.height};" +
                "array[i]=txt1;" +
                "}" +
                "return array;" +
                "}" +
                "\n" +
                "\t\tvar dWidth = " + DensityUtils.px2dp(context,width) + ";\n" +
                "\t\tdocument.documentElement.style.fontSize = dWidth/16 + 'px';\n" +
                "\t" +
                "</script>\n" +
                "\t<style>\n" +
                "\tbody,html,div,p{\n" +
                "\t\tmargin:0;\n" +
                "\t\tpadding:0;\n" +
                "\t}\n" +
                ".__blank__placeholder{\n" +
                "\twidth:5.1rem;\n" +
                "\theight:.683rem;\n" +
                "\tborder-bottom:.064rem solid #353e54;\n" +
                "\n" +
                "}\n" +
                "img{max-width:14rem;}\n" +
                "body{\n" +
                "\tcolor:#323232;\n" +
                "\tfont-size: .683rem;\n" +
                "\tline-height: 1.6em;\n" +
                "\tpadding:.448rem .64rem 0;\n" +
                "}\n" +
                "</style>\n" +
                "</head>\n" +
                "<body>";
        return cachedExamHead;
    }

    /**
     * 从当前Question里获取答案
     *
     * @return 每个空格的答案列表
     */
    public List<ExamAnswerEntity> getAnswer() {
        // Returns null, not an empty list, when there is no question, the question has no blanks,
        // no blank views exist yet, or the two counts differ. For example, 3 entries in blankList
        // but only 2 placeholders found in the page gives null.
        List<ExamAnswerEntity> answers = new ArrayList<>();
        if (question == null) {
            return null;
        }
        List<ExamBlankEntity> blankList = question.blankList;
        if (blankList == null) {
            return null;
        }
        int blankNum = blankList.size();
        if (blankNum < 1) {
            return null;
        }
        if (blankViews == null || blankViews.size() < 1) {
            return null;
        }
        if (blankNum != blankViews.size()) {
            return null;
        }
        // Pairs blankList entry i with blank view i, so the blank list must follow the
        // placeholders' order in the HTML.
        for (int i = 0; i < blankNum; i++) {
            ExamBlankEntity blank = question.blankList.get(i);
            AppCompatTextView textView = blankViews.get(i);
            ExamAnswerEntity answer = new ExamAnswerEntity();
            answer.setAnswer(textView.getText().toString());
            answer.setQuestionId(question.questionId);
            answer.setBlankId(blank.blankId);
            answer.setQuestionType(question.questionType);
            answers.add(answer);
        }
        return answers;
    }

    public WebView getWebView() {
        return webView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.e(TAG, "onTouchEvent: "+TAG );
        //遍历子布局 控制每个子布局的的focus状态
        int childCount = getChildCount();
        // Clears focus from each child the touch did not land in, except EditText children, so
        // tapping elsewhere unfocuses a blank. The event then goes on to the normal RelativeLayout
        // handling.
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child == null) {
                continue;
            }
            if (child instanceof EditText) {
                continue;
            }
            /**
             * 如果点击在该子布局区域内，则过滤掉
             */
            if (DensityUtils.isTouchPointInView(child, event)) {
                continue;
            }
            child.clearFocus();
        }
        return super.onTouchEvent(event);
    }

    /**
     * This only affects the head that loadHtmlBody picks next and blanks created afterwards.
     * bindQuestion replaces it with its own argument.
     */
    public void setAnalysisMode(boolean analysisMode) {
        this.analysisMode = analysisMode;
    }

    /**
     * 设置空格Focus状态
     *
     * @param blankFocus 空格位置
     */
    public void setBlankFocus(int blankFocus) {
        // blankFocus must be non-negative, because only indexes past the end are rejected. All
        // blanks are unfocused before the target is focused, so at most one stays focused.
        if (blankViews == null) {
            return;
        }
        int cnt = blankViews.size();
        if (cnt < 1) {
            return;
        }
        if (blankViews.size() <= blankFocus) {
            return;
        }
        for (int i = 0; i < cnt; i++) {
            ExamBlankView blankView = blankViews.get(i);
            blankView.setFocused(false);
        }
        ExamBlankView blankView = blankViews.get(blankFocus);
        if (blankView != null) {
            blankView.setFocused(true);
            pendingFocus = -1;
        } else {
            pendingFocus = blankFocus;
        }
    }

    /**
     * 设置空格点击事件
     *
     * @param listener OnBlankClickListener点击事件
     */
    public void setOnBlankClickListner(OnBlankClickListener listener) {
        this.blankClickListener = listener;
    }

    public ExamQuestionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    //data binding 直接通过在xml中添加app:question 来设置要显示的题目
    @BindingAdapter("question")
    public static void setQuestion(ExamQuestionView questionView, String htmlContent){
        // Forces analysis styling and renders the raw HTML without changing question. Blanks
        // created for this page therefore bind to whichever question was bound before, or to null.
        questionView.analysisMode = true;
        questionView.loadHtmlBody(htmlContent);
    }

    private void initWebView() {
        // The WebView is created in code and sized to the full width, with its height following
        // its content.
        webView = new WebView(context);
        webView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        WebSettings webSettings = webView.getSettings();
        // JavaScript must stay enabled, because callJS supplies the blank positions.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webView.clearCache(true);
        webView.clearHistory();
        WebSettings mWebSettings = webView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);    //支持通过JS打开新窗口
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                requestBlankBounds();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // 返回含有答案占位符的边框数据
                onBoundsReceived(message);
                // After the message has been handed to onBoundsReceived, the alert goes on to
                // default handling.
                return super.onJsAlert(view, url, message, result);
            }
        });
        // Returning true consumes long presses, so the WebView's own long-press handling does not
        // run.
        webView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //屏蔽长按事件
                return true;
            }
        });
        // The WebView is added first, so blank views added later are drawn above it.
        addView(webView);
    }

    /**
     * Every constructor ends here. context is stored before initView because initWebView and both
     * head builders use it.
     */
    public ExamQuestionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }


    @Override
    public void bindQuestion(ExamQuestionEntity question, boolean isAnalysisMode) {
        // dataReady drops to false first, and question and mode are stored even when the content
        // is empty. With empty content nothing is loaded, and the previous page and blanks stay on
        // screen.
        dataReady = false;
        this.analysisMode = isAnalysisMode;
        this.question = question;
        if (question == null || TextUtils.isEmpty(question.questionContent)){
            return;
        }
        String body = question.questionContent;
        StringBuilder sb = new StringBuilder();
        sb.append(isAnalysisMode?getAnalysisHtmlHead():getExamHtmlHead());
        sb.append(body);
        sb.append(htmlTail);
        Log.e(TAG, "loadData: isAnalysisMode="+isAnalysisMode+"; question:"+sb.toString() );
        // A null base URL loads the HTML as plain data. onPageFinished then triggers the bounds
        // request.
        webView.loadDataWithBaseURL(null, sb.toString(), "text/html", "UTF-8", null);
        webView.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * Expects a JSON array of rect objects, one per placeholder, which replace the blank views
     * added before. An empty or unparseable value leaves dataReady false and the old blanks
     * shown. If an element in the middle fails, the blanks before it stay added.
     * Listeners fire and dataReady is set only after every blank is added, and "[]" still counts
     * as ready with zero blanks.
     */
    private void onBoundsReceived(String value) {
        String message = "onReceiveValue: " + value;
        if (TextUtils.isEmpty(value)) {
            return;
        }
        try {
            // A JSON array text such as [{"top":40,"left":16}] parses directly here. Any other
            // text throws before the old blanks are removed.
            JSONArray array = new JSONArray(value);
            // The bounds of a newly loaded page replace the blanks of the page before.
            for (ExamBlankView old : blankViews) {
                removeView(old);
            }
            blankViews.clear();
            int size = array.length();
            // The array index becomes the blank number, so blank i matches placeholder i and
            // blankList entry i.
            for (int i = 0; i < size; i++) {
                JSONObject blankRect = array.getJSONObject(i);
                addBlankView(blankRect, i);
            }
            for (OnAnswerChangedListener l : listeners) {
                l.onAnswerChanged();
            }
            dataReady = true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public boolean isDataReady() {
        return dataReady;
    }

    /**
     * Picks the head from the current analysisMode and leaves question unchanged, so new blanks
     * bind to the question already stored.
     */
    public void loadHtmlBody(String htmlBody) {
        dataReady = false;
        if (TextUtils.isEmpty(htmlBody)){
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(analysisMode ? getAnalysisHtmlHead() : getExamHtmlHead());
        sb.append(htmlBody);
        sb.append(htmlTail);
        Log.e(TAG, "loadData: "+sb.toString() );
        webView.loadDataWithBaseURL(null, sb.toString(), "text/html", "UTF-8", null);
        webView.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * 根据空格的位置动态添加空格View
     *
     * @param data      Json数据
     * @param blankNum  空格序号
     */
    private void addBlankView(JSONObject data, int blankNum) {
        if (data == null) {
            return;
        }
        // optInt truncates each rect value before scaling: a width of 114.75 becomes 114, then
        // dpToPx(114). bottom and right are read but positioning uses only left and top.
        int top = data.optInt("top");
        int bottom = data.optInt("bottom");
        int left = data.optInt("left");
        int right = data.optInt("right");
        int width = data.optInt("width");
        int height = data.optInt("height");
        // The height gets 10 extra pixels and the top margin 5 fewer, so the view reaches 5px
        // above the placeholder and, with the -5 bottom margin, about 5px below it.
        LayoutParams layoutParams = new LayoutParams(dpToPx(width), dpToPx(height) + 10);
        layoutParams.setMargins(dpToPx(left), dpToPx(top) - 5, 0, -5);
        ExamBlankView blankView = ExamBlankView.create(context);
        // Blanks created in analysis mode are marked read-only before binding.
        if (analysisMode) {
            blankView.markReadOnly();
        }
        // The callback reads blankClickListener when a click happens, so a listener set after the
        // blanks exist still receives their clicks.
        blankView.bind(question, blankNum, new ExamBlankView.BlankClickListener() {
            @Override
            public void onBlankClick(int blankNum) {
                if (blankClickListener != null) {
                    blankClickListener.onBlankClick(blankNum);
                }
            }
        });
        blankViews.add(blankView);
        addView(blankView, layoutParams);
        // Removing the key listener after adding stops keyboard input for blanks created while
        // editing is disabled.
        if (!editable) {
            blankView.setKeyListener(null);
        }
        // A focus request left pending for this index is honoured as the blank is created.
        if (pendingFocus == blankNum) {
            blankView.requestFocus();
        }
    }



    /**
     * The scaled value is truncated to a whole pixel rather than rounded.
     */
    private int dpToPx(float dp) {
        return (int) DensityUtils.dp2px(context, dp);
    }


    /**
     * 设置空格文字
     *
     * @param blankIndex 空格位置
     * @param text       空格文字
     */
    public void setBlankText(int blankIndex, String text) {
        // blankIndex must be non-negative, since only indexes past the end are rejected. Null text
        // is shown as an empty string.
        if (blankViews == null) {
            return;
        }
        int cnt = blankViews.size();
        if (cnt < 1) {
            return;
        }
        if (blankViews.size() <= blankIndex) {
            return;
        }
        if (text == null) {
            text = "";
        }
        AppCompatTextView blankView = blankViews.get(blankIndex);
        if (blankView != null) {
            blankView.setText(text);
        }
    }

    /**
     * 添加Answer变更事件
     *
     * @param listener OnAnswerChangedListener事件
     */
    public void addListener(OnAnswerChangedListener listener) {
        // Membership uses equals, so re-adding the same listener does not make it fire twice per
        // bounds update.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * 禁用之后添加的空格的编辑功能
     */
    public void disableEditing() {
        // Blanks that already exist keep their key listener, and only blanks added later become
        // read-only to keys.
        editable = false;
    }

}
