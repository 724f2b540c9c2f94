package server;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/** The stand-in server's calls about a user's messages; other calls leave messages through notify. */
public class MessageCalls {
	final StubServer server;
	final Db db;

	MessageCalls(StubServer server) {
		this.server = server;
		this.db = server.db;
	}

	void register() {
		server.on("queryMessageList", this::queryMessageList);
		server.on("modifyMessageIsRead", this::modifyMessageIsRead);
	}

	/**
	 * Leaves a message for a user. Its content is the JSON text the app reads: the text to show,
	 * and a key and a param telling what it is about (key COMFIRMORDER, param the order number).
	 */
	public static void notify(Db db, String receiverNbr, String senderNbr, String title, String text, String key, String param) throws Exception {
		JSONObject content = new JSONObject().put("content", text).put("key", key).put("param", param);
		db.table("messages").add(new JSONObject().put("nbr", db.nextNbr("MSG")).put("receiverNbr", receiverNbr)
				.put("senderNbr", senderNbr).put("title", title).put("content", content.toString())
				.put("isRead", "0").put("readTime", "").put("note1", "").put("createTime", Db.now()));
	}

	JSONObject queryMessageList(JSONObject request) throws Exception {
		List<JSONObject> messages = new ArrayList<JSONObject>(db.where("messages", "receiverNbr", request.optString("userNbr")));
		return new JSONObject().put("messageList", Db.array(NewsCalls.newestFirst(messages)));
	}

	JSONObject modifyMessageIsRead(JSONObject request) throws Exception {
		JSONObject message = db.find("messages", "nbr", request.optString("messageNbr"));
		if (message == null) {
			throw new StubServer.Refusal("RETURN_MSG_NO_MESSAGE", "消息不存在");
		}
		message.put("isRead", "1").put("readTime", Db.now());
		return new JSONObject();
	}
}
