// Stand-in for Google Play services (no registry serves it here): the Plus API and its options (Dt: the visible actions).
package com.google.android.gms.plus;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.List;

public final class Plus {
    public static final class PlusOptions implements GoogleApiClient.ApiOptions {
        final List<String> Dt = new ArrayList<String>();
    }
}
