// Stand-in for Fabric (io.fabric.sdk.android), the crash reporting service, which can't be had here (not
// served by any package registry): a plain stand-in that does nothing.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    /** Would start the given kits; the stand-in reports nothing anywhere. */
    public static void with(Context context, Kit... kits) {
    }
}
