// Stand-in for Google Play services (no registry serves it here): an API of the client: its client type a and builder b.
package com.google.android.gms.common.api;

import android.content.Context;

import com.google.android.gms.internal.dt;

public final class Api {
    public interface a {
    }

    public interface b {
        a b(Context context, dt clientInfo, GoogleApiClient.ApiOptions options,
                GoogleApiClient.ConnectionCallbacks callbacks,
                GoogleApiClient.OnConnectionFailedListener listener);

        int getPriority();
    }
}
