package com.pelmevex.app126437.newforum.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app126437.newforum.entity.BottomNav2Config;

/**
 * The post body editor of the publish screen: a web page with an editable body. The page is the
 * plate's editor page (edit_url of the publish settings) or, when the site names none, the editor
 * page built in here. Both talk to the app through the "RichEditorBridge" object: the page reports
 * every change of the body (its HTML, its text and how many characters it has) and the style at the
 * caret; the app sets the body, inserts pictures and videos, and switches styles through the page's
 * RE object. The body as the app last knew it is kept here too (getHtml), so that what the app put
 * in is known before the page has reported anything.
 */
public class RichEditor extends WebView {

    /** The editor page has loaded (isReady: it is the editor). */
    public interface AfterInitialLoadListener {
        void onAfterInitialLoad(boolean isReady);
    }

    /** The editor was scrolled to y. */
    public interface OnScrollChangeCallBack {
        void onScroll(int y);
    }

    /** The body changed: its HTML, its text, and how many characters the text has. */
    public interface OnTextChangeListener {
        void onTextChangeWithoutHtml(String text);

        void onTextChange(String text);

        void onTextNumber(int number);
    }

    /** The styles at the caret changed. */
    public interface OnDecorationStateListener {
        void onStateChangeListener(BottomNav2Config config);
    }

    private static final String BRIDGE = "RichEditorBridge";

    /** The editor page used when the plate names none: an editable body and the RE commands. */
    private static final String EDITOR_PAGE = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,user-scalable=no\">"
            + "<style>body{margin:0;padding:12px;font-size:16px;}#editor{min-height:300px;outline:none;}"
            + "img,video{max-width:100%;}</style></head><body>"
            + "<div id=\"editor\" contenteditable=\"true\"></div><script>"
            + "var RE={};RE.editor=document.getElementById('editor');"
            + "RE.report=function(){var b=window." + BRIDGE + ";if(!b)return;var t=RE.editor.innerText||'';"
            + "b.onTextChange(RE.editor.innerHTML);b.onTextChangeWithoutHtml(t);b.onTextNumber(t.replace(/\\s/g,'').length);};"
            + "RE.state=function(){var b=window." + BRIDGE + ";if(!b)return;var s=[];"
            + "['bold','italic','insertOrderedList','insertUnorderedList'].forEach(function(c){if(document.queryCommandState(c))s.push(c);});"
            + "var f=document.queryCommandValue('formatBlock');if(f)s.push(f.toLowerCase());b.onDecorationState(s.join(','));};"
            + "RE.editor.addEventListener('input',RE.report);RE.editor.addEventListener('keyup',RE.state);RE.editor.addEventListener('click',RE.state);"
            + "RE.setHtml=function(h){RE.editor.innerHTML=decodeURIComponent(h.replace(/\\+/g,'%20'));};"
            + "RE.getText=function(){RE.report();};"
            + "RE.insertHtml=function(h){RE.editor.focus();document.execCommand('insertHTML',false,decodeURIComponent(h.replace(/\\+/g,'%20')));};"
            + "RE.exec=function(c,v){RE.editor.focus();document.execCommand(c,false,v);RE.state();RE.report();};"
            + "</script></body></html>";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean isReady;
    private String html = "";
    private AfterInitialLoadListener initialLoadListener;
    private OnScrollChangeCallBack scrollChangeCallBack;
    private OnTextChangeListener textChangeListener;
    private OnDecorationStateListener decorationStateListener;

    public RichEditor(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setVerticalScrollBarEnabled(false);
        addJavascriptInterface(new Bridge(), BRIDGE);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                boolean first = !isReady;
                isReady = true;
                if (!TextUtils.isEmpty(html)) {
                    exec("RE.setHtml('" + encode(html) + "');");
                }
                if (first && initialLoadListener != null) {
                    initialLoadListener.onAfterInitialLoad(true);
                }
            }
        });
    }

    /** Loads the editor page: the plate's (url), or the built-in one when the url is empty. */
    public void loadEditUrl(String url) {
        isReady = false;
        if (TextUtils.isEmpty(url)) {
            loadDataWithBaseURL("file:///android_asset/", EDITOR_PAGE, "text/html", "utf-8", null);
        } else {
            loadUrl(url);
        }
    }

    public void setOnInitialLoadListener(AfterInitialLoadListener listener) {
        this.initialLoadListener = listener;
    }

    public void setScrollChangeCallBack(OnScrollChangeCallBack callBack) {
        this.scrollChangeCallBack = callBack;
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        this.textChangeListener = listener;
    }

    public void setOnDecorationChangeListener(OnDecorationStateListener listener) {
        this.decorationStateListener = listener;
    }

    public boolean isReady() {
        return isReady;
    }

    /** Replaces the body. */
    public void setHtml(String contents) {
        html = contents == null ? "" : contents;
        exec("RE.setHtml('" + encode(html) + "');");
        notifyTextChange();
    }

    /** The body as last set or reported. */
    public String getHtml() {
        return html;
    }

    /** The body's text; the page is asked to report its body again. */
    public String getText() {
        exec("RE.getText();");
        return textOf(html);
    }

    /**
     * Inserts pictures: a JSON array of uploaded-file descriptions (FileResponse: host + name, w,
     * h), each as a picture.
     */
    public void insertAllImages(String json) {
        JSONArray array = JSON.parseArray(json);
        if (array == null) {
            return;
        }
        StringBuilder images = new StringBuilder();
        for (int i = 0; i < array.size(); i++) {
            JSONObject file = array.getJSONObject(i);
            String src = nullToEmpty(file.getString("host")) + nullToEmpty(file.getString("name"));
            images.append("<img src=\"").append(src).append("\" data-w=\"").append(file.getIntValue("w"))
                    .append("\" data-h=\"").append(file.getIntValue("h")).append("\"><br>");
        }
        insertHtml(images.toString());
    }

    /** Inserts a video: a JSON object (FileResponse) whose poster is shown and whose name names it. */
    public void insertVideo(String json) {
        JSONObject file = JSON.parseObject(json);
        if (file == null) {
            return;
        }
        String poster = nullToEmpty(file.getString("host")) + nullToEmpty(file.getString("poster"));
        insertHtml("<video controls poster=\"" + poster + "\" data-name=\"" + nullToEmpty(file.getString("name"))
                + "\" data-w=\"" + file.getIntValue("w") + "\" data-h=\"" + file.getIntValue("h") + "\"></video><br>");
    }

    /** Inserts text at the caret (an emoticon's name, a mention...). */
    public void insertText(String text) {
        insertHtml(TextUtils.htmlEncode(text == null ? "" : text));
    }

    public void setBold() {
        exec("RE.exec('bold');");
    }

    public void setItalic() {
        exec("RE.exec('italic');");
    }

    public void setNumbers() {
        exec("RE.exec('insertOrderedList');");
    }

    public void setBullets() {
        exec("RE.exec('insertUnorderedList');");
    }

    public void setBlockquote() {
        exec("RE.exec('formatBlock','blockquote');");
    }

    /** Makes the current paragraph a heading of the level (1-3), or a plain paragraph for 0. */
    public void setHeading(int level) {
        exec("RE.exec('formatBlock','" + (level <= 0 ? "p" : "h" + level) + "');");
    }

    private void insertHtml(String fragment) {
        html = html + fragment;
        exec("RE.insertHtml('" + encode(fragment) + "');");
        notifyTextChange();
    }

    private void exec(String script) {
        if (isReady) {
            evaluateJavascript(script, null);
        }
    }

    private void notifyTextChange() {
        if (textChangeListener != null) {
            String text = textOf(html);
            textChangeListener.onTextChange(html);
            textChangeListener.onTextChangeWithoutHtml(text);
            textChangeListener.onTextNumber(text.replaceAll("\\s", "").length());
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangeCallBack != null) {
            scrollChangeCallBack.onScroll(t);
        }
    }

    private static String textOf(String html) {
        return TextUtils.isEmpty(html) ? "" : Html.fromHtml(html).toString().trim();
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    private static String encode(String s) {
        try {
            return java.net.URLEncoder.encode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return "";
        }
    }

    /** What the editor page calls; the calls come on the page's thread and are handed to the main thread. */
    private final class Bridge {
        @JavascriptInterface
        public void onTextChange(final String contents) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    html = contents == null ? "" : contents;
                    if (textChangeListener != null) {
                        textChangeListener.onTextChange(html);
                    }
                }
            });
        }

        @JavascriptInterface
        public void onTextChangeWithoutHtml(final String text) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (textChangeListener != null) {
                        textChangeListener.onTextChangeWithoutHtml(text);
                    }
                }
            });
        }

        @JavascriptInterface
        public void onTextNumber(final int number) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (textChangeListener != null) {
                        textChangeListener.onTextNumber(number);
                    }
                }
            });
        }

        @JavascriptInterface
        public void onDecorationState(final String states) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (decorationStateListener == null) {
                        return;
                    }
                    BottomNav2Config config = new BottomNav2Config();
                    config.resetDate();
                    for (String state : (states == null ? "" : states).split(",")) {
                        switch (state) {
                            case "bold":
                                config.isBold = true;
                                break;
                            case "italic":
                                config.isItlia = true;
                                break;
                            case "insertOrderedList":
                                config.isOrderedlist = true;
                                break;
                            case "insertUnorderedList":
                                config.isUnorderedlist = true;
                                break;
                            case "blockquote":
                                config.isQuote = true;
                                break;
                            case "h1":
                                config.isH1 = true;
                                break;
                            case "h2":
                                config.isH2 = true;
                                break;
                            case "h3":
                                config.isH3 = true;
                                break;
                            default:
                                break;
                        }
                    }
                    decorationStateListener.onStateChangeListener(config);
                }
            });
        }
    }
}
