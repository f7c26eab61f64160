// Stand-in for the Qonversion SDK (not served on Maven Central): the two calls the app makes, doing nothing.
package com.qonversion.android.sdk;

/**
 * Both methods have empty bodies in this stub, whereas the Qonversion SDK syncs purchases and
 * turns on debug mode.
 */
public final class Qonversion {
    private Qonversion() {
    }

    public static void syncPurchases() {
    }

    public static void setDebugMode() {
    }
}
