/*
 * Same adapter shape for a moments-load result: a(Object) casts to Moments.LoadMomentsResult, then
 * forwards the status bu() value, buffer, next-page token and updated value to the stored
 * OnMomentsLoadedListener.
 */
package com.google.android.gms.plus;

import com.google.android.gms.common.api.a;

class d_2
  implements a.c
{
  final PlusClient b;
  final PlusClient.OnMomentsLoadedListener a;
  
  d_2(PlusClient client, PlusClient.OnMomentsLoadedListener listener)
  {
    this.b = client;
    this.a = listener;
  }
  
  public void a(Moments.LoadMomentsResult result)
  {
    this.a.onMomentsLoaded(result.getStatus().bu(), result.getMomentBuffer(), result.getNextPageToken(), result.getUpdated());
  }
  
  @Override
  public void a(Object result)
  {
    a((Moments.LoadMomentsResult)result);
  }
}
