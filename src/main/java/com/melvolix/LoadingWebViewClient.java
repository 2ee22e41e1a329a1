/*
 * Shows a progress dialog while the WebView loads a page and dismisses it when loading finishes.
 * On a load error it hides the WebView, drops the progress dialog and shows an alert whose OK
 * button finishes the hosting activity through FinishActivityListener. Every link is loaded in the
 * same WebView. The constructor's context must be an Activity, because the error path casts it to
 * one.
 */
package com.melvolix;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * onPageStartedでプログレスダイアログを表示し、onPageFinishedで消すWebViewClient。
 */
public class LoadingWebViewClient extends WebViewClient {
	Context context;

	public LoadingWebViewClient(Context context) {
		this.context = context;
		progressDialog = new ProgressDialog(context);
	}

	private ProgressDialog progressDialog;

	/**
	 * ダイアログを消す。
	 */
	private void dismissProgress() {
		progressDialog.dismiss();
	}

	/**
	 * エラーダイアログを表示する。OKでActivityを終了する。
	 */
	private void showErrorDialog(String description) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		dialog.setMessage(description);
		dialog.setPositiveButton("OK", new FinishActivityListener(this));
		dialog.show();
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		// progressを消す
		super.onPageFinished(view, url);
		dismissProgress();
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		// onPageStarted can fire again while the dialog is still up, for example on a redirect;
		// the isShowing check keeps show from being called a second time.
		if (progressDialog.isShowing() == false) {
			progressDialog.setMessage("読み込んでいます…");
			progressDialog.show();
		}
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		// ErrorをWebViewから消す。
		view.setVisibility(View.GONE);
		// ダイアログを消す
		dismissProgress();
		// ダイアログを表示する
		showErrorDialog(description);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
