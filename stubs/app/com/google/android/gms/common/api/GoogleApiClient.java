// Stand-in for Google Play services (no registry serves it here): the API client handle.
package com.google.android.gms.common.api;

public class GoogleApiClient {
    public interface ApiOptions {
    }

    public interface ConnectionCallbacks {
    }

    public interface OnConnectionFailedListener {
    }
}
