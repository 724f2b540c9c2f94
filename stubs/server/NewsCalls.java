package server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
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
		server.on("queryNewsDetail", this::queryNewsDetail);
		server.on("queryPersonalNewsMessageList", this::queryPersonalNewsList);
		server.on("sendOfficialComment", this::sendComment);
		server.on("queryCommentList", this::queryCommentList);
		server.on("deleteComment", this::deleteComment);
		server.on("cancelPraise", this::cancelPraise);
		server.on("personalSendNewsMessage", this::sendPersonalNews);
		server.on("deleteNews", this::deleteNews);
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

	/** The platform's own official news, newest first, one page. */
	JSONObject queryOfficialNewsList(JSONObject request) throws Exception {
		List<JSONObject> news = newestFirst(db.where("news", "promulgator", "OFFICIAL"));
		return new JSONObject().put("newsList", Db.page(news, request.optInt("pageNum", 1), request.optInt("numPerPage", 10)));
	}

	JSONObject queryNewsDetail(JSONObject request) throws Exception {
		JSONObject news = db.find("news", "nbr", request.optString("newsNbr"));
		if (news == null) {
			throw new StubServer.Refusal("RETURN_MSG_NO_NEWS", "资讯不存在");
		}
		return new JSONObject().put("news", news);
	}

	/**
	 * Posts (PERSONAL_NEWS) or a star's official news, newest first, of one author or of all;
	 * each with its author, its pictures and whether the viewer (currUserNbr) praised it.
	 */
	JSONObject queryPersonalNewsList(JSONObject request) throws Exception {
		String author = request.optString("userNbr");
		List<JSONObject> rows = new ArrayList<JSONObject>();
		for (JSONObject news : newestFirst(db.where("news", "type", request.optString("newsType")))) {
			if (author.isEmpty() || author.equals(news.optString("promulgator"))) {
				rows.add(news);
			}
		}
		JSONArray page = Db.page(rows, request.optInt("pageNum", 1), request.optInt("numPerPage", 10));
		JSONArray list = new JSONArray();
		for (int i = 0; i < page.length(); i++) {
			list.put(postView(page.getJSONObject(i), request.optString("currUserNbr")));
		}
		return new JSONObject().put("personalNewsVOList", list);
	}

	/** A post as the app shows it: the stored record with its author, counts and pictures. */
	JSONObject postView(JSONObject news, String viewer) throws Exception {
		JSONObject view = new JSONObject(news.toString());
		JSONObject author = db.find("users", "nbr", news.optString("promulgator"));
		view.put("nickName", author == null ? "" : author.optString("nickName"));
		view.put("userHeadPic", author == null ? "" : author.optString("headPic"));
		List<JSONObject> praises = db.where("praises", "targetObjNbr", news.optString("nbr"));
		view.put("praistNum", praises.size());
		view.put("isPraist", "0");
		for (JSONObject praise : praises) {
			if (!viewer.isEmpty() && praise.optString("userNbr").equals(viewer)) {
				view.put("isPraist", "1");
			}
		}
		view.put("commentNum", comments(news.optString("nbr")).size());
		JSONArray images = new JSONArray();
		String[] photos = news.optString("photos").split(",");
		String[] thumbs = news.optString("thumbPhotos").split(",");
		for (int i = 0; i < photos.length; i++) {
			if (!photos[i].isEmpty()) {
				images.put(new JSONObject().put("nbr", news.optString("nbr") + "-" + i).put("parterNbr", news.optString("nbr"))
						.put("parterType", "PERSONAL_NEWS").put("originalAddress", photos[i])
						.put("thumbnailAddress", i < thumbs.length && !thumbs[i].isEmpty() ? thumbs[i] : photos[i]).put("orders", i));
			}
		}
		view.put("albumImageList", images);
		return view;
	}

	/** The comments (not the praises) on a post or a news item, newest first. */
	List<JSONObject> comments(String targetObjNbr) {
		List<JSONObject> found = new ArrayList<JSONObject>();
		for (JSONObject comment : db.where("comments", "targetObjNbr", targetObjNbr)) {
			if (comment.optString("commentType").equals("COMMENT")) {
				found.add(comment);
			}
		}
		return newestFirst(found);
	}

	/** A comment, or with commentType PRAISE a praise, by a user on a post or a news item. */
	JSONObject sendComment(JSONObject request) throws Exception {
		String userNbr = request.optString("userNbr");
		String target = request.optString("targetObjNbr");
		if (db.find("users", "nbr", userNbr) == null) {
			throw new StubServer.Refusal("RETURN_MSG_NOT_LOGIN", "请先登录");
		}
		if (db.find("news", "nbr", target) == null) {
			throw new StubServer.Refusal("RETURN_MSG_NO_NEWS", "内容不存在");
		}
		if (request.optString("commentType").equals("PRAISE")) {
			if (praise(userNbr, target) == null) {
				db.table("praises").add(new JSONObject().put("userNbr", userNbr).put("targetObjNbr", target));
			}
			return new JSONObject();
		}
		if (request.optString("content").trim().isEmpty()) {
			throw new StubServer.Refusal("RETURN_MSG_EMPTY_CONTENT", "评论内容不能为空");
		}
		String nbr = db.nextNbr("K");
		db.table("comments").add(new JSONObject().put("nbr", nbr).put("targetObjNbr", target).put("userNbr", userNbr)
				.put("commentType", "COMMENT").put("content", request.optString("content"))
				.put("targetCommentNbr", request.optString("targetCommentNbr")).put("targetUserNbr", request.optString("targetUserNbr"))
				.put("createTime", Db.now()));
		return new JSONObject().put("commentNbr", nbr);
	}

	JSONObject queryCommentList(JSONObject request) throws Exception {
		JSONArray page = Db.page(comments(request.optString("targetObjNbr")), request.optInt("pageNum", 1), request.optInt("numPerPage", 10));
		JSONArray list = new JSONArray();
		for (int i = 0; i < page.length(); i++) {
			JSONObject comment = new JSONObject(page.getJSONObject(i).toString());
			JSONObject user = db.find("users", "nbr", comment.optString("userNbr"));
			comment.put("nickName", user == null ? "" : user.optString("nickName"));
			comment.put("headPic", user == null ? "" : user.optString("headPic"));
			list.put(comment);
		}
		return new JSONObject().put("commodityCommentVOList", list);
	}

	JSONObject deleteComment(JSONObject request) throws Exception {
		JSONObject comment = db.find("comments", "nbr", request.optString("commentNbr"));
		if (comment == null) {
			throw new StubServer.Refusal("RETURN_MSG_NO_COMMENT", "评论不存在");
		}
		db.table("comments").remove(comment);
		return new JSONObject();
	}

	JSONObject cancelPraise(JSONObject request) throws Exception {
		JSONObject praise = praise(request.optString("currUserNbr"), request.optString("targetObjNbr"));
		if (praise != null) {
			db.table("praises").remove(praise);
		}
		return new JSONObject();
	}

	/**
	 * A star's new post (personalNewsVO): its text, and the addresses of its uploaded photos
	 * (comma-joined) or of its video and the video's cover (logo).
	 */
	JSONObject sendPersonalNews(JSONObject request) throws Exception {
		JSONObject post = request.optJSONObject("personalNewsVO");
		if (post == null) {
			post = new JSONObject();
		}
		String author = post.optString("promulgator");
		JSONObject user = db.find("users", "nbr", author);
		if (author.isEmpty() || user == null) {
			throw new StubServer.Refusal("RETURN_MSG_NOT_LOGIN", "请先登录");
		}
		if (user.optInt("isGeneralRole", 1) == 1) {
			throw new StubServer.Refusal("RETURN_MSG_NOT_STAR", "只有明星可以发布动态");
		}
		if (post.optString("content").trim().isEmpty() && post.optString("photos").isEmpty() && post.optString("videoPath").isEmpty()) {
			throw new StubServer.Refusal("RETURN_MSG_EMPTY_CONTENT", "动态内容不能为空");
		}
		String nbr = db.nextNbr("M");
		db.table("news").add(new JSONObject().put("nbr", nbr).put("type", "PERSONAL_NEWS").put("promulgator", author)
				.put("content", post.optString("content")).put("photos", post.optString("photos"))
				.put("thumbPhotos", post.optString("thumbPhotos")).put("videoPath", post.optString("videoPath"))
				.put("logo", post.optString("logo")).put("voicePath", post.optString("voicePath")).put("newsName", "")
				.put("descriptions", "").put("createTime", Db.now()).put("status", "1"));
		return new JSONObject().put("nbr", nbr);
	}

	/** Deletes a post with its comments and praises. */
	JSONObject deleteNews(JSONObject request) throws Exception {
		JSONObject news = db.find("news", "nbr", request.optString("nbr"));
		if (news == null) {
			throw new StubServer.Refusal("RETURN_MSG_NO_NEWS", "动态不存在");
		}
		db.table("news").remove(news);
		db.table("comments").removeAll(db.where("comments", "targetObjNbr", news.optString("nbr")));
		db.table("praises").removeAll(db.where("praises", "targetObjNbr", news.optString("nbr")));
		return new JSONObject();
	}

	private JSONObject praise(String userNbr, String target) {
		for (JSONObject praise : db.where("praises", "targetObjNbr", target)) {
			if (praise.optString("userNbr").equals(userNbr)) {
				return praise;
			}
		}
		return null;
	}

	static List<JSONObject> newestFirst(List<JSONObject> rows) {
		List<JSONObject> sorted = new ArrayList<JSONObject>(rows);
		// the later stored first among records of the same second
		Collections.reverse(sorted);
		Collections.sort(sorted, (a, b) -> b.optString("createTime").compareTo(a.optString("createTime")));
		return sorted;
	}
}
