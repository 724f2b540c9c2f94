package server;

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
	}
}
