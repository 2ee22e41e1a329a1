/*
 * Entry points for the ranking service. launchMelvoLix opens MelvoLixActivity with the app's
 * package name and the device's ANDROID_ID as intent extras. submitScoreAsync posts a score on a
 * new background thread through ScoreSubmitTask, which gathers the same two values and calls
 * postScore. Both paths identify the player by this same package-name and ANDROID_ID pair.
 */
package com.melvolix;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

/*
 ランクパークのリーダーボード表示Activityを起動するクラス
 使い方
 ランクパークを起動したいタイミングで MelvoLixLauncher#launchMelvoLix(context) を呼び出すとWebViewが起動する。
 */
public class MelvoLixLauncher
{
	/**
	 * ランクパークを起動します。
	 *
	 * @param context
	 *          Context
	 */
	public static void launchMelvoLix(Context context)
	{
		String packageName = getPackageName(context);
		String androidID   = getAndroidId(context);

		Intent intent = new Intent(context, MelvoLixActivity.class);
		intent.putExtra("packageName", packageName);
		intent.putExtra("androidID",   androidID);
		// No FLAG_ACTIVITY_NEW_TASK is set on the intent, so callers should pass an Activity
		// context.
		context.startActivity(intent);

	}

	/**
	 * スコアをランクパークの投稿用URLに対して送信します。
	 *
	 * @param context Context
	 * @param score   スコア
	 */
	public static void submitScoreAsync(Context context, int score) {
		// Returns at once; each call starts its own thread, so several submissions can run at the
		// same time, and ScoreSubmitTask only prints failures.
		new Thread(new ScoreSubmitTask(context, score)).start();
    }

	/**
	 * ランキングにスコアの送信を行う
	 */
	static void postScore(String packageName, String androidID, String score) throws IOException {
		// スコアの送信
		HttpClient httpClient = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost("http://rank-park.com/web/index.php");
		List<NameValuePair> postParams = new ArrayList<NameValuePair>(3);
		postParams.add(new BasicNameValuePair("packageName", packageName));
		postParams.add(new BasicNameValuePair("androidID",   androidID));
		postParams.add(new BasicNameValuePair("score",       score));
		// The three fields go out as a UTF-8 form-encoded body; for example, an int score of 42 is
		// sent as score=42.
		httpPost.setEntity(new UrlEncodedFormEntity(postParams, HTTP.UTF_8));
		try {
			// The response is ignored; only transport or protocol errors reach the caller, as
			// IOException.
			httpClient.execute(httpPost);
		} finally {
			// Runs even when execute throws, releasing the connections of the client created for
			// this single call.
			httpClient.getConnectionManager().shutdown();
		}
	}

	/**
	 * パッケージ名を取得する
	 */
	static String getPackageName(Context context) {
		return context.getPackageName();
	}

	/**
	 * AndroidIDを取得する
	 */
	static String getAndroidId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
	
}
