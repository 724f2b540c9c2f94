package server;

import org.json.JSONObject;

/** The stand-in server's app-level calls: the API token, the version record and system settings. */
class AppCalls {
	final StubServer server;

	AppCalls(StubServer server) {
		this.server = server;
	}

	void register() {
		server.on("sysLogin", this::sysLogin);
		server.on("updateApp", this::updateApp);
		server.on("getSysConfigValueByConfKey", this::getSysConfig);
	}

	/** Issues an API token to a client that knows the client key and secret. */
	JSONObject sysLogin(JSONObject request) throws Exception {
		if (!server.clientKey.equals(request.optString("clientKey"))
				|| !server.clientSecret.equals(request.optString("clientSecret"))) {
			throw new StubServer.Refusal("RETURN_MSG_CLIENT_ERROR", "客户端未授权");
		}
		return new JSONObject().put("token", server.newToken());
	}

	/** The newest version of the app. */
	JSONObject updateApp(JSONObject request) throws Exception {
		return new JSONObject(server.db.seed.getJSONObject("version").toString());
	}

	JSONObject getSysConfig(JSONObject request) throws Exception {
		JSONObject config = server.db.find("sysConfigs", "confKey", request.optString("confKey"));
		if (config == null) {
			throw new StubServer.Refusal("RETURN_MSG_NO_CONFIG", "没有这个配置");
		}
		return new JSONObject().put("sysConfig", config);
	}
}
