// Stand-in for Fabric (io.fabric.sdk.android), the crash reporting service, which can't be had here (not
// served by any package registry): a plain stand-in that does nothing.
package io.fabric.sdk.android;

/** One service that Fabric.with starts. */
public abstract class Kit {
}
