// Stand-in for Google Play services (no registry serves it here): the Plus client and its moments listener.
package com.google.android.gms.plus;

public final class PlusClient {
    public interface OnMomentsLoadedListener {
        void onMomentsLoaded(Object status, Object momentBuffer, String nextPageToken, String updated);
    }
}
