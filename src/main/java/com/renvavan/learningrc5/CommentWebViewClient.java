/*
 * Web view client that loads every clicked link in the same web view and returns true, which tells
 * the web view the load is already handled.
 */
package com.renvavan.learningrc5;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the comment page's links inside its web view, so the back key can walk its history.
 */
class CommentWebViewClient extends WebViewClient {
    final Activity activity;

    CommentWebViewClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
