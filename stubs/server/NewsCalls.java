package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

/** The stand-in server's calls about adverts, official news, posts and comments. */
class NewsCalls {
	final StubServer server;
	final Db db;

	NewsCalls(StubServer server) {
		this.server = server;
		this.db = server.db;
	}

	void register() {
		server.on("queryAlbumImages", this::queryAlbumImages);
		server.on("queryOfficialNewsMessageList", this::queryOfficialNewsList);
	}

	/** The pictures of an album: the home adverts, or the pictures that belong to one record. */
	JSONObject queryAlbumImages(JSONObject request) throws Exception {
		List<JSONObject> images = new ArrayList<JSONObject>();
		for (JSONObject image : db.where("albumImages", "parterType", request.optString("parterType"))) {
			String belongNbr = request.optString("belongNbr");
			if (belongNbr.isEmpty() || belongNbr.equals(image.optString("parterNbr"))) {
				images.add(image);
			}
		}
		return new JSONObject().put("albumImageList", Db.array(images));
	}

	/** Official news, newest first, one page. */
	JSONObject queryOfficialNewsList(JSONObject request) throws Exception {
		List<JSONObject> news = newestFirst(db.where("news", "type", "OFFICIAL_NEWS"));
		return new JSONObject().put("newsList", Db.page(news, request.optInt("pageNum", 1), request.optInt("numPerPage", 10)));
	}

	static List<JSONObject> newestFirst(List<JSONObject> rows) {
		List<JSONObject> sorted = new ArrayList<JSONObject>(rows);
		Collections.sort(sorted, (a, b) -> b.optString("createTime").compareTo(a.optString("createTime")));
		return sorted;
	}
}
