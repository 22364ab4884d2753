/*
 * Stand-in for Fabric (not served here): the kits used here need no set-up, so with() has
 * nothing to do.
 */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    /**
     * It returns nothing and starts no kit, unlike Fabric.with, which initializes the kits and
     * returns the Fabric instance.
     */
    public static void with(Context context, Kit... kits) {
    }
}
