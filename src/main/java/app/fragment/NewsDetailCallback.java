/*
 * Handles the news-detail reply started from a banner tap. It closes the loading dialog, reads the
 * article from the reply's "D" object and opens WebActivity with the HTML content and a fixed
 * title.
 */
package app.fragment;

import android.content.Intent;

import app.entity.NewsInfo;
import app.net.callback.ResponseHandler;
import app.util.DialogUtil;

import com.lanritec.xingcoming.R;
import com.lanritec.xingcoming.activity.WebActivity;

import org.json.JSONException;
import org.json.JSONObject;

class NewsDetailCallback extends ResponseHandler {
    final NewsDetailTask task;

    NewsDetailCallback(NewsDetailTask task) {
        this.task = task;
    }

    @Override
    public void onSuccessData(String data) {
        // Dismissed first, so the dialog closes even if parsing fails below.
        DialogUtil.dismissLoading();
        try {
            JSONObject root = new JSONObject(data);
            // The article is under D then news in the reply JSON.
            JSONObject dataOb = root.optJSONObject("D").optJSONObject("news");

            NewsInfo info = new NewsInfo();
            info.parseJson(dataOb);
            // Only &lt; and &gt; are unescaped.
            String content = info.content.replaceAll("&lt;", "<").replaceAll("&gt;", ">");
            Intent intent = new Intent(task.fragment.activity, WebActivity.class);
            intent.putExtra("content", content);
            intent.putExtra("title", task.fragment.getString(R.string.news_detail));
            task.fragment.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailureData(String errorCode, String message) {
        DialogUtil.dismissLoading();
        DialogUtil.showError(task.fragment.activity, message);
    }
}
