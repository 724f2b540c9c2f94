/*
 * Backs a three-column photo grid whose first cell is a take-photo tile and whose other cells each
 * show one PhotoItem from the list. Cells are square and a third of the screen width wide.
 * Thumbnails are decoded smaller and handed to ImageLoadListener, which sets them only if the cell
 * still shows that path. Selection state lives both on each PhotoItem and in the selected list,
 * which PhotoCheckListener updates and getSelected exposes.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.lanritec.xingcoming.R;

import app.media.PhotoItem;

import java.util.ArrayList;
import java.util.List;

public class PhotoPickerAdapter extends ArrayAdapter {

    /**
     * Shared with PhotoCheckListener, which checks its size against maxCount on every tap.
     */
    ArrayList selected = new ArrayList();
    Context context;
    int maxCount;
    private DisplayImageOptions displayOptions;
    private ImageSize imageSize;
    private int itemSize;
    private ArrayList items;

    public PhotoPickerAdapter(Context context, List items, int maxCount) {
        super(context, 1, items);
        this.context = context;
        this.items = (ArrayList) items;
        this.maxCount = maxCount;
        WindowManager wm = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        // With a 1080-pixel-wide display each cell is 360 pixels square.
        this.itemSize = width / 3;
        displayOptions = buildDisplayOptions();
        // Decode size is two thirds of the cell, so a 360-pixel cell loads 240 by 240 thumbnails.
        imageSize = new ImageSize((int) (this.itemSize / 1.5f), (int) (this.itemSize / 1.5f));
    }

    // One extra cell at the start for taking a photo
    @Override
    public int getCount() {
        // The take-photo cell is counted even when there is no list, so the grid never has zero
        // cells.
        return items == null ? 1 : (items.size() + 1);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.listview_item_photo, null);
        }
        RelativeLayout rlImage = (RelativeLayout) ViewHolder.findChildView(convertView, R.id.rlImage);
        ImageView ivImage = (ImageView) ViewHolder.findChildView(convertView, R.id.ivImage);
        ImageView ivCheckBox = (ImageView) ViewHolder.findChildView(convertView, R.id.ivCheckBox);
        ImageView ivMask = (ImageView) ViewHolder.findChildView(convertView, R.id.ivMask);
        ViewGroup.LayoutParams loParams = rlImage.getLayoutParams();
        loParams.width = itemSize;
        loParams.height = itemSize;
        if (position == 0) {
            ivImage.setImageResource(R.drawable.take_photo);
            // The take-photo cell has no checkbox; GONE also hides a checkbox left over from a
            // recycled photo cell.
            ivCheckBox.setVisibility(View.GONE);
        } else {
            // Shifted by one because cell 0 is the take-photo tile, so cell 1 shows list entry 0.
            PhotoItem item = (PhotoItem) getItem(position - 1);
            // Replaces any bitmap from the cell's previous photo until the new one arrives.
            ivImage.setImageDrawable(new ColorDrawable(Color.parseColor("#d0d0d0")));
            ivCheckBox.setVisibility(View.VISIBLE);
            updateCheckState(item.isSelected(), ivMask, ivCheckBox);
            ivCheckBox.setOnClickListener(new PhotoCheckListener(this, item, ivMask, ivCheckBox));
            String imagePath = "file:///" + item.getImagePath().trim();
            // The tag is set before the load starts so ImageLoadListener can compare it with the
            // finished URI.
            ivImage.setTag(imagePath);
            // loadImage only hands the bitmap to the listener; nothing is drawn into the view
            // here.
            ImageLoader.getInstance().loadImage(imagePath, imageSize, displayOptions, createLoadingListener(ivImage));
        }
        return convertView;
    }

    private ImageLoadingListener createLoadingListener(ImageView imageView) {
        return new ImageLoadListener(this, imageView);
    }

    private DisplayImageOptions buildDisplayOptions() {
        // Thumbnails are cached in memory only and use RGB_565, two bytes per pixel, to keep
        // bitmaps small.
        return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(false).imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    final void updateCheckState(boolean checked, ImageView ivMask, ImageView ivCheckBox) {
        if (checked) {
            ivCheckBox.setImageResource(R.drawable.cb_on);
            ivMask.setVisibility(View.VISIBLE);
        } else {
            ivCheckBox.setImageResource(R.drawable.cb_normal);
            ivMask.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the live list rather than a copy, so later taps change what the caller holds.
     */
    public ArrayList getSelected() {
        return selected;
    }
}
