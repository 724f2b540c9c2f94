/*
 * Acts on a tap on an advert banner using the album item's note fields. note1 chooses the action
 * and note2 carries its value. "link" opens a web page, "store" opens store details, and "news"
 * shows a loading dialog and fetches the article. Any other note1 value does nothing.
 */
package app.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.entity.AlbumImage;
import app.util.DialogUtil;

import com.lanritec.xingcoming.activity.StoreDetailActivity;
import com.lanritec.xingcoming.activity.WebActivity;

class HomeGalleryItemClick implements AdapterView.OnItemClickListener {
	final HomeFragment fragment;
	HomeGalleryItemClick(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		AlbumImage item = fragment.galleryAdapter.getItemAt(position);
		if(item.note1.equals("link")){
			Intent intent = new Intent(fragment.activity, WebActivity.class);
			intent.putExtra("url", item.note2);
			fragment.startActivity(intent);
		}else if(item.note1.equals("store")){
			Intent intent = new Intent(fragment.activity, StoreDetailActivity.class);
			intent.putExtra("storeNbr", item.note2);
			fragment.startActivity(intent);
		}else if(item.note1.equals("news")){
			// The loading dialog shown here is closed by NewsDetailCallback on both success and
			// failure.
			DialogUtil.showLoading(fragment.activity);
			fragment.loadNewsDetail(item.note2);
		}
	}
}
