// Stand-in for Crashlytics (com.crashlytics.android), the Fabric crash-reporting kit that the app hands to
// Fabric.with (the kit and Fabric are not served by any package registry): a plain stand-in that does nothing.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
