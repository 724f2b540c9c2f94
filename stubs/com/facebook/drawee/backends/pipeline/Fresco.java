// Stand-in for Fresco (com.facebook.*): Fresco's image pipeline has native code that can't run under
// Robolectric, so this plain stand-in takes its place; images are shown through Universal Image Loader.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipelineConfig;

public class Fresco {
    /**
     * Nothing to set up: SimpleDraweeView hands its images to Universal Image Loader, which the
     * application initialises itself.
     */
    public static void initialize(Context context, ImagePipelineConfig config) {
    }
}
