/*
 * Builds the Plus connection object when asked through Api.b. b forwards to a. When options is
 * null, a falls back to a fresh Plus.PlusOptions; otherwise it requires a Plus.PlusOptions
 * instance. It then copies that object's Dt collection into a String array and passes the array,
 * the app's package name (twice) and clientInfo's bF() and bI() values into an hu. The hu goes to
 * the new hs together with the callbacks and listener.
 */
package com.google.android.gms.plus;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.internal.dt;
import com.google.android.gms.internal.eg;
import com.google.android.gms.internal.hs;
import com.google.android.gms.internal.hu;

final class b_2
  implements Api.b
{
  public hs a(Context context, dt clientInfo, GoogleApiClient.ApiOptions options, GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener listener)
  {
    Plus.PlusOptions plusOptions = new Plus.PlusOptions();
    if (options != null)
    {
      // A non-null options object of another ApiOptions type makes eg.b receive false here; the
      // cast below would throw ClassCastException for such an object anyway.
      eg.b(options instanceof Plus.PlusOptions, "Must provide valid PlusOptions!");
      plusOptions = (Plus.PlusOptions)options;
    }
    hu clientSettings = new hu(clientInfo.bF(), clientInfo.bI(), (String[])plusOptions.Dt.toArray(new String[0]), new String[0], context.getPackageName(), context.getPackageName(), null);
    return new hs(context, callbacks, listener, clientSettings);
  }
  
  @Override
  public Api.a b(Context context, dt clientInfo, GoogleApiClient.ApiOptions options, GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener listener)
  {
    return a(context, clientInfo, options, callbacks, listener);
  }
  
  @Override
  public int getPriority()
  {
    return 2;
  }
}
