/*
 * Downloads a bilingual dictionary page on a background thread, then passes its text to
 * DictionaryDialogActivity.showTranslation on the main thread. doInBackground runs fetch on the
 * first URL, which stores the body in the field result. onPostExecute then calls handleResult,
 * which reads that field and not its own argument.
 */
package com.brirotra.dictionarylib;

import android.app.Activity;
import android.os.AsyncTask;

import com.brirotra.log.DebugLog;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class TranslationLookupTask extends AsyncTask
{
	/**
	 * Left empty when the request throws or the status is not 200; showTranslation then finds no
	 * span and loads nothing.
	 */
	private String result = "";
	public Activity activity;

	public TranslationLookupTask(Activity activity)
	{
		this.activity = activity;
	}

	/**
	 * Only urls[0] is requested, and the connection manager is shut down in finally on success or
	 * failure.
	 */
	protected String fetch(String... urls)
	{
		DefaultHttpClient httpclient = new DefaultHttpClient();
		try
		{
			HttpGet httpget = new HttpGet(urls[0]);

			
			httpget.setHeader( "Connection","Keep-Alive" );
			HttpResponse response = httpclient.execute(httpget);

			int status = response.getStatusLine().getStatusCode();

			if (status != HttpStatus.SC_OK)
			{
				
				throw new Exception("");
			}
			
			result = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			httpclient.getConnectionManager().shutdown();
		}

		// The body reaches callers through result; this return value is always empty.
		return "";
	}

	protected void handleResult(String encoded)
	{

		DebugLog.log("AsyncHttpRequest", result);
		// A dialog closed meanwhile no longer takes the result; the views and player belong to
		// the next one.
		if (!activity.isFinishing())
			DictionaryDialogActivity.showTranslation(result);

	}

	@Override
	protected Object doInBackground(Object... params)
	{
		return fetch((String[]) params);
	}
 
	@Override
	protected void onPostExecute(Object encoded)
	{
		handleResult((String) encoded);
	}
}
