// Stand-in for Google Play services (no registry serves it here): the Plus client settings.
package com.google.android.gms.internal;

public final class hu {
    final String accountName;
    final String[] scopes;
    final String[] actions;
    final String[] requiredFeatures;
    final String packageName;
    final String callingPackage;
    final String applicationName;

    public hu(String accountName, String[] scopes, String[] actions, String[] requiredFeatures,
            String packageName, String callingPackage, String applicationName) {
        this.accountName = accountName;
        this.scopes = scopes;
        this.actions = actions;
        this.requiredFeatures = requiredFeatures;
        this.packageName = packageName;
        this.callingPackage = callingPackage;
        this.applicationName = applicationName;
    }
}
