// Stand-in for Fresco (com.facebook.*): Fresco's image pipeline has native code that can't run under
// Robolectric, so this plain stand-in takes its place; images are shown through Universal Image Loader.
package com.facebook.drawee.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * An ImageView whose setImageURI(Uri) loads the image through Universal Image Loader.
 */
public class SimpleDraweeView extends ImageView {

    public SimpleDraweeView(Context context) {
        super(context);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setImageURI(Uri uri) {
        ImageLoader.getInstance().displayImage(uri == null ? null : uri.toString(), this);
    }
}
