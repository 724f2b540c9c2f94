/*
 * Backs a draggable photo-picker grid of up to nine PhotoItem cells, plus a trailing add cell
 * while fewer than nine are picked. getView inflates a new cell for every position, sizes it
 * square, and shows either the photo with a delete button or the add icon. During a drag, moveItem
 * reorders the list and hides the cell at the target index until clearHidden restores it.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.media.PhotoItem;
import app.util.CommonUtils;
import app.util.ImageUtils;

import com.lanritec.xingcoming.R;

import java.util.ArrayList;
import java.util.List;

/**
 * android 九宫格选择相片样式及添加删除功能
 */
public class PhotoGridAdapter extends com.lanritec.xingcoming.view.draggridview.DragGridBaseAdapter {
    private Activity activity;
    ArrayList items;
    /**
     * A value of -1 matches no position, so no cell is hidden.
     */
    private int hiddenPosition = -1;
    private int itemSize;

    public PhotoGridAdapter(Activity activity, List<PhotoItem> list) {
        super(activity, 1, list);
        this.items = (ArrayList) list;
        this.activity = activity;
        // 1dp=(dpi/160)px 每张图片的大小，九宫格显示图片的大小就可以计算出来，像素
        itemSize = (activity.getWindowManager().getDefaultDisplay().getWidth() - CommonUtils.dpToPx(activity, 40)) / 3;
    }

    @Override
    public int getCount() {
        // With 3 photos this gives 4 cells, and position 3 is the add cell; with 9 or more it
        // stays at 9 and no add cell appears, so photos beyond the ninth are not shown.
        return items == null ? 1 : items.size() < 9 ? items.size() + 1 : 9;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so each bind creates a new cell with fresh listeners.
        convertView = LayoutInflater.from(activity).inflate(R.layout.gridview_item_photo, null);
        ImageView iv = (ImageView) convertView.findViewById(R.id.iv);
        ImageView ivDelete = (ImageView) convertView.findViewById(R.id.ivDelete);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv.getLayoutParams();
        /**
         * 根据屏幕大小，和需要显示的图片的数量计算图片的大小
         */
        params.width = itemSize;
        params.height = itemSize;
        iv.setLayoutParams(params);
        if (position == hiddenPosition) {
            iv.setVisibility(View.INVISIBLE);
            ivDelete.setVisibility(View.INVISIBLE);
        } else {
            iv.setVisibility(View.VISIBLE);
            ivDelete.setVisibility(View.VISIBLE);
        }
        // 如果图片列表不为空且position不等于图片的数量,显示图片的删除按钮
        if (items != null && position != items.size()) {
            if (position == hiddenPosition)
                ivDelete.setVisibility(View.INVISIBLE);
            else
                ivDelete.setVisibility(View.VISIBLE);
            ivDelete.setOnClickListener(new DeletePhotoClickListener(this, position));
            // bitmap ,顺序显示
            PhotoItem photoItem = (PhotoItem) getItem(position);
            ImageUtils.displayImage2(activity, "file:///" + photoItem.getImagePath(), iv);
        } else {// 最后一格显示添加按钮，不显示删除按钮
            iv.setImageResource(R.drawable.icon_image_add);
            ivDelete.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public void clearHidden() {
        hiddenPosition = -1;
        notifyDataSetChanged();
    }

    @Override
    public void moveItem(int from, int to) {
        hiddenPosition = to;
        PhotoItem drag = (PhotoItem) getItem(from);
        // Inserting before removing shifts indices: moving A from 0 to 2 in [A,B,C,D] adds at 3 to
        // get [A,B,C,A,D], then removes index 0 to leave [B,C,A,D]; moving D from 3 to 1 adds at 1
        // to get [A,D,B,C,D], then removes index 4.
        if (from < to) {
            items.add(to + 1, drag);
            items.remove(from);
        } else {
            items.add(to, drag);
            items.remove(from + 1);
        }
        notifyDataSetChanged();
    }
}
