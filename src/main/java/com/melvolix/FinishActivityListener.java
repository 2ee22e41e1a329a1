/*
 * Dialog button listener that finishes the activity held by the given LoadingWebViewClient; the
 * client's context must be an Activity, or the cast in onClick throws.
 */
package com.melvolix;

import android.app.Activity;
import android.content.DialogInterface;

class FinishActivityListener
  implements DialogInterface.OnClickListener
{
  final LoadingWebViewClient client;
  
  FinishActivityListener(LoadingWebViewClient client)
  {
    this.client = client;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    ((Activity)client.context).finish();
  }
}
