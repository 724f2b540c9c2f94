/*
 * Receives load events for one photo-picker cell and applies the loaded bitmap to that cell's
 * ImageView. Started, failed and cancelled events are ignored, so a failed load leaves the
 * placeholder colour in place.
 */
package app.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ImageLoadListener implements ImageLoadingListener {
    final PhotoPickerAdapter adapter;
    private final ImageView imageView;

    ImageLoadListener(PhotoPickerAdapter adapter, ImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // Only apply the bitmap if the view was not recycled for another image
        if (((String) imageView.getTag()).equals(imageUri)) {
            imageView.setImageBitmap(loadedImage);
            // Fades the bitmap in from fully transparent over 500 ms.
            AlphaAnimation aa = new AlphaAnimation(0f, 1.0f);
            aa.setDuration(500l);
            imageView.startAnimation(aa);
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
