// Stand-in for Google Play services (no registry serves it here): the status of a result.
package com.google.android.gms.common.api;

public final class Status {
    private final Object connectionResult;

    public Status(Object connectionResult) {
        this.connectionResult = connectionResult;
    }

    public Object bu() {
        return connectionResult;
    }
}
