// Stand-in for Google Play services (no registry serves it here): the result holder; c receives a result.
package com.google.android.gms.common.api;

public final class a {
    public interface c {
        void a(Object result);
    }
}
