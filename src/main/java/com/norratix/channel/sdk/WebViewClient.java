/*
 * Shows a full-screen WebView over the activity's content and removes it again, each step on the
 * UI thread, with isShowMore true while the page is up. The constructor stores the newest instance
 * in the static mWebViewClient for code holding no reference.
 */
package com.norratix.channel.sdk;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;

public class WebViewClient {
    public static WebViewClient mWebViewClient;

    public boolean isShowMore;
    public boolean isShowGift;

    private Activity mActivity;
    private WebView mWebView;

    public WebViewClient(Activity activity) {
        mActivity = activity;
        mWebViewClient = this;
    }

    public void ShowMoreGame(final String purl) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A second call reuses the one view and only loads the new URL.
                if (mWebView == null) {
                    mWebView = new WebView(mActivity);
                    mActivity.addContentView(mWebView, new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                mWebView.loadUrl(purl);
                isShowMore = true;
            }
        });
    }

    public void CloseWeb() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mWebView != null) {
                    ((ViewGroup) mWebView.getParent()).removeView(mWebView);
                    mWebView.destroy();
                    // Nulled so the next ShowMoreGame builds a new view, as a destroyed WebView
                    // cannot be used again.
                    mWebView = null;
                }
                isShowMore = false;
                isShowGift = false;
            }
        });
    }
}
