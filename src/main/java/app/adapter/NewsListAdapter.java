/*
 * Shows either a list of MomentPost news rows or, when showUserInfo is set, a single panel of the
 * user's profile details taken from UserInfo.replenish. The panel view is inflated and filled
 * once, then returned for every later call in that mode. News rows are recycled and bound by
 * position. setShowUserInfo only flips the flag, so callers must call notifyDataSetChanged for the
 * list to re-query getCount and the views.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.entity.MomentPost;
import app.request.UserInfo;
import app.util.CommonUtils;
import app.util.ImageUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanritec.xingcoming.R;

import java.util.ArrayList;
import java.util.List;

public class NewsListAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<MomentPost> items;
	private UserInfo userInfo;
	private View userInfoView;
	private boolean showUserInfo = false;

	public NewsListAdapter(Context context, List<MomentPost> items, UserInfo userInfo) {
		this.context = context;
		this.userInfo = userInfo;
		// The cast does not copy: the list must be an ArrayList, and later changes to the caller's
		// list show up after a refresh.
		this.items = (ArrayList) items;
	}

	@Override
	public int getCount() {
		// One row in profile mode; otherwise the post count, or 0 when items is null.
		return showUserInfo ? 1 : items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int i) {
		// Returns the position itself, not the post.
		return i;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	public void setShowUserInfo(boolean value) {
		showUserInfo = value;
	}

	public boolean isShowUserInfo() {
		return showUserInfo;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (showUserInfo) {
			// The panel is built only on first use, so later changes to userInfo do not reach the
			// cached view.
			if (userInfoView == null) {
				userInfoView = View.inflate(context, R.layout.store_detail_user_info, null);
				TextView tvConstellation = (TextView) userInfoView.findViewById(R.id.tvConstellation);
				TextView tvBirthday = (TextView) userInfoView.findViewById(R.id.tvBirthday);
				TextView tvBlood = (TextView) userInfoView.findViewById(R.id.tvBlood);
				TextView tvLocation = (TextView) userInfoView.findViewById(R.id.tvLocation);
				TextView tvDesc = (TextView) userInfoView.findViewById(R.id.tvDesc);
				TextView tvExperience = (TextView) userInfoView.findViewById(R.id.tvExperience);

				tvDesc.setText(userInfo.replenish.intro);
				// Empty fields are skipped, leaving whatever text the layout supplies.
				if (!CommonUtils.isEmptyString(userInfo.replenish.constellation))
					tvConstellation.setText(userInfo.replenish.constellation);
				if (!CommonUtils.isEmptyString(userInfo.replenish.birthDate))
					tvBirthday.setText(userInfo.replenish.birthDate);
				if (!CommonUtils.isEmptyString(userInfo.replenish.bloodType))
					tvBlood.setText(userInfo.replenish.bloodType);
				if (!CommonUtils.isEmptyString(userInfo.replenish.location))
					tvLocation.setText(userInfo.replenish.location);
				if (!CommonUtils.isEmptyString(userInfo.replenish.experience))
					tvExperience.setText(userInfo.replenish.experience);
			}
			convertView = userInfoView;
		} else {
			// A recycled view without a tvContent child came from another layout, so it is
			// replaced with a fresh news row instead of being bound.
			if (convertView == null || convertView.findViewById(R.id.tvContent) == null) {
				convertView = View.inflate(context, R.layout.listview_item_news, null);
			}

			TextView tvContent = (TextView) ViewHolder.findChildView(convertView, R.id.tvContent);
			TextView tvTitle = (TextView) ViewHolder.findChildView(convertView, R.id.tvTitle);
			SimpleDraweeView sdvLogo = (SimpleDraweeView) ViewHolder.findChildView(convertView,
					R.id.sdv);
			MomentPost item = items.get(position);
			tvTitle.setText(item.newsName);
			tvContent.setText(item.descriptions);
			ImageUtils.displayDraweeImage(context, item.logo, sdvLogo);
		}
		return convertView;
	}
}
