package server;

import java.util.List;

import org.json.JSONObject;

/** The stand-in server's calls about users. */
class UserCalls {
	final StubServer server;
	final Db db;

	UserCalls(StubServer server) {
		this.server = server;
		this.db = server.db;
	}

	void register() {
		server.on("queryUserBaseMessage", this::queryUserBaseMessage);
	}

	/** A user's public profile, with their newest post or news item. */
	JSONObject queryUserBaseMessage(JSONObject request) throws Exception {
		JSONObject user = user(request.optString("userNbr"));
		JSONObject view = new JSONObject(user.toString());
		view.remove("phoneNo");
		List<JSONObject> news = NewsCalls.newestFirst(db.where("news", "promulgator", user.optString("nbr")));
		if (!news.isEmpty()) {
			view.put("personalNews", news.get(0));
		}
		return new JSONObject().put("user", view);
	}

	/** The stored user with that number; refused when there is none. */
	JSONObject user(String userNbr) throws StubServer.Refusal {
		JSONObject user = db.find("users", "nbr", userNbr);
		if (userNbr.isEmpty() || user == null) {
			throw new StubServer.Refusal("RETURN_MSG_NO_USER", "用户不存在");
		}
		return user;
	}
}
