// Stand-in for Google Play services (no registry serves it here): the moments API and its load result.
package com.google.android.gms.plus;

import com.google.android.gms.common.api.Status;

public final class Moments {
    public interface LoadMomentsResult {
        Status getStatus();

        Object getMomentBuffer();

        String getNextPageToken();

        String getUpdated();
    }
}
