package app.adapter;

import android.view.View;
import android.widget.ImageView;

import com.lanritec.xingcoming.R;

import org.simple.eventbus.EventBus;

import app.media.PhotoItem;
import app.util.DialogUtil;

/**
 * Toggles one photo's selection in the picker. It keeps the PhotoItem flag, the adapter's shared
 * selected list and the cell's mask and checkbox in step, refuses to add once maxCount photos are
 * chosen, and then broadcasts the new count.
 */
class PhotoCheckListener implements View.OnClickListener {
    final PhotoPickerAdapter adapter;
    private final PhotoItem item;
    private final ImageView mask;
    private final ImageView checkBox;

    PhotoCheckListener(PhotoPickerAdapter adapter, PhotoItem item, ImageView mask, ImageView checkBox) {
        this.adapter = adapter;
        this.item = item;
        this.mask = mask;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        if (item.isSelected()) { // 取消check
            item.setSelected(false);
            adapter.selected.remove(item);
            adapter.updateCheckState(false, mask, checkBox);
        } else if (adapter.selected.size() == adapter.maxCount) { // 超出最大数量限制
            DialogUtil.showError(adapter.context,
                    adapter.context.getString(R.string.image_check_limit_tip, adapter.selected.size()));
        } else {
            item.setSelected(true);
            adapter.selected.add(item);
            adapter.updateCheckState(true, mask, checkBox);
        }
        // Posted after every tap, including a refused one, on the "checkAlbum" tag; with two
        // photos chosen the text ends in "(2)".
        EventBus.getDefault().post("预览(" + adapter.selected.size() + ")", "checkAlbum");
    }
}
