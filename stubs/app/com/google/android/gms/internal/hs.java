// Stand-in for Google Play services (no registry serves it here): the Plus client.
package com.google.android.gms.internal;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public final class hs implements Api.a {
    final Context context;
    final hu settings;

    public hs(Context context, GoogleApiClient.ConnectionCallbacks callbacks,
            GoogleApiClient.OnConnectionFailedListener listener, hu settings) {
        this.context = context;
        this.settings = settings;
    }
}
