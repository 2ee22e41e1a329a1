// Stand-in for Google Play services (no registry serves it here): the argument checks.
package com.google.android.gms.internal;

public final class eg {
    public static void b(boolean expression, Object message) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }
}
