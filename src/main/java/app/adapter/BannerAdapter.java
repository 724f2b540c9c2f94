/*
 * Feeds a looping image banner to a Gallery by presenting a list of AlbumImage entries as a
 * near-endless run of positions. Each position maps back to a real image by taking it modulo the
 * list size. getView builds a plain cropped ImageView once, keeps it in a small holder stored in
 * the view tag, and reloads the image's original address on every bind.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import app.entity.AlbumImage;
import app.util.ImageUtils;

import java.util.List;

public class BannerAdapter extends BaseAdapter {
    private Context context;
    private List items;

    public BannerAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    // A near-endless count lets the gallery loop over the images
    @Override
    public int getCount() {
        // Reporting zero for an empty or null list also matters because getItemAt and getView
        // divide by items.size(), and with no positions the gallery asks for neither.
        return ((items == null) || (items.size() == 0)) ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public Object getItem(int i) {
        return getItemAt(i);
    }

    public AlbumImage getItemAt(int i) {
        // Position 7 with three images maps to 7 % 3 = 1, the second image.
        return ((AlbumImage) items.get(i % items.size()));
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // A flat colour placeholder stays visible until ImageUtils supplies the real image.
            imageView.setImageDrawable(new ColorDrawable(Color.parseColor("#cccccc")));
            imageView.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            holder.image = imageView;
            imageView.setTag(holder);
            view = imageView;
        } else {
            // A recycled view already carries its holder in the tag, so no new ImageView is built.
            holder = (ViewHolder) view.getTag();
        }
        AlbumImage image = (AlbumImage) items.get(i % items.size());
        ImageUtils.displayImage(context, image.originalAddress, holder.image);
        return view;
    }

    private static class ViewHolder {

        ImageView image;
    }

}
