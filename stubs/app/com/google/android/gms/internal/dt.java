// Stand-in for Google Play services (no registry serves it here): the client info: account name and scopes.
package com.google.android.gms.internal;

public final class dt {
    private final String accountName;
    private final String[] scopes;

    public dt(String accountName, String[] scopes) {
        this.accountName = accountName;
        this.scopes = scopes;
    }

    public String bF() {
        return accountName;
    }

    public String[] bI() {
        return scopes;
    }
}
