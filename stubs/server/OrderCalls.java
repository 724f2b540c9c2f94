package server;

import org.json.JSONObject;

/** The stand-in server's calls about orders. */
class OrderCalls {
	final StubServer server;
	final Db db;

	OrderCalls(StubServer server) {
		this.server = server;
		this.db = server.db;
	}

	void register() {
	}
}
