/*
 * Shows an outside page in a web view that fills this frame, with a share button that can be
 * revealed. The constructor inflates the layout into the frame and sets up the web view. setData
 * then loads the page. setShareIconVisiable shows the button and passes its taps to a listener.
 * Detaching from the window stops any load still in progress.
 */
package com.pelmevex.app126437.wedgit.playvideo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pelmevex.app126437.R;
import com.qianfanyun.base.business.newforum.GetDataListener;

/**
 * Plays a video that lives on an outside page: the page is shown in a web view.
 */
public class WebViewPlayView extends FrameLayout {

    public WebView webView;
    public ImageView shareButton;

    public WebViewPlayView(Context context) {
        this(context, null);
    }

    public WebViewPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_web_view_play, this, true);
        webView = findViewById(R.id.web_view);
        shareButton = findViewById(R.id.iv_share);
        webView.getSettings().setJavaScriptEnabled(true);
        // Lets the page's video start without a tap inside the web view.
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        // With a WebViewClient set, links the page follows open inside this web view instead of
        // leaving the app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
    }

    public void setData(String url) {
        webView.loadUrl(url);
    }

    public void setShareIconVisiable(final GetDataListener listener) {
        shareButton.setVisibility(VISIBLE);
        shareButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener always receives null, so it must not depend on the argument.
                listener.getData(null);
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        webView.stopLoading();
        super.onDetachedFromWindow();
    }
}
