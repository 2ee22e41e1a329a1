/*
 * Full-screen activity that shows the ranking web page. It reads the package name and device ID
 * that MelvoLixLauncher puts into the launching intent and appends them as query parameters to a
 * fixed page address. The page loads in a WebView with JavaScript on and all caching off, and
 * LoadingWebViewClient supplies the progress and error dialogs.
 */
package com.melvolix;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

@SuppressLint("SetJavaScriptEnabled")
public class MelvoLixActivity extends Activity {
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Must come before setContentView, which setupWebView calls; window features cannot be
		// requested once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setupWebView();
	}
	
	private void setupWebView() {

		LinearLayout layout = new LinearLayout(this);
		layout.setBackgroundColor(Color.WHITE);
		setContentView(layout);
		
		Bundle extras    = this.getIntent().getExtras();
		// getExtras returns null when the intent has no extras, so this activity expects to be
		// started through launchMelvoLix, which always sets both keys.
		String  packageName = extras.getString("packageName");
		String  androidID   = extras.getString("androidID");
		String url = "http://rank-park.com/web/index.php?packageName=" + packageName
															 + "&androidID=" + androidID;
		WebView webView = new WebView(this);
		
		webView.setVerticalScrollbarOverlay(true);

		// WebViewの設定
		WebSettings settings = webView.getSettings();
    settings.setJavaScriptEnabled(true);
    settings.setAppCacheEnabled(false);
    settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    settings.setUseWideViewPort(true);
    settings.setLoadWithOverviewMode(true);
    settings.setBuiltInZoomControls(false);

    // WebViewClientを設定
    LoadingWebViewClient wc = new LoadingWebViewClient(this);
    webView.setWebViewClient(wc);
    webView.loadUrl(url);
    layout.addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	
	}
}
