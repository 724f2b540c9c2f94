package server;

import org.json.JSONObject;

/** The stand-in server's calls about stores. */
class StoreCalls {
	final StubServer server;
	final Db db;

	StoreCalls(StubServer server) {
		this.server = server;
		this.db = server.db;
	}

	void register() {
	}
}
