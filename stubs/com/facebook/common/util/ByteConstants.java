// Stand-in for Fresco (com.facebook.*): Fresco's image pipeline has native code that can't run under
// Robolectric, so this plain stand-in takes its place; images are shown through Universal Image Loader.
package com.facebook.common.util;

public class ByteConstants {
    public static final int MB = 1024 * 1024;
}
