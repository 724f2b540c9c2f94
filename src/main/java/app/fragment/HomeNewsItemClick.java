/*
 * Opens the detail screen for a tapped news row. The list position is turned into a news index,
 * and the page address is built from the debug flag plus the news number.
 */
package app.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.entity.NewsInfo;

import com.lanritec.xingcoming.MyApplication;
import com.lanritec.xingcoming.activity.OfficialNewsDetailActivity;

class HomeNewsItemClick implements AdapterView.OnItemClickListener {
	final HomeFragment fragment;
	HomeNewsItemClick(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
		// The first two rows are the list's header views
		index -= 2;
		// Clicks outside the news range, such as on header rows, do nothing. For example, position
		// 2 gives index 0, the first news item.
		if (index >= 0 && index < fragment.newsList.news.size()) {
			NewsInfo news = (NewsInfo) fragment.newsList.news.get(index);
			String url = MyApplication.isDebug ? "http://staging.example/" : "http://www.example/";
			url += "app/news/detail/" + news.nbr;
			Intent intent = new Intent(fragment.activity, OfficialNewsDetailActivity.class);
			intent.putExtra("url", url);
			intent.putExtra("newsNbr", news.nbr);
			fragment.startActivity(intent);
		}
	}
}
