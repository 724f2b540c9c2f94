/*
 * Holds the HTTP client and codec shared by the API subclasses, with 20-second connect, response
 * and overall timeouts.
 */
package app.api;

import com.loopj.android.http.AsyncHttpClient;

import util.crypto.JsonCodec;
import util.crypto.Md5Utils;

public class BaseApi {
	protected final String tag;
	protected AsyncHttpClient client;
	protected JsonCodec codec;

	protected BaseApi() {
		tag = "http";
		client = new AsyncHttpClient();
		client.setConnectTimeout(20000);
		client.setResponseTimeout(20000);
		client.setTimeout(20000);
		codec = new JsonCodec();
	}

	protected String encode(String json) {
		return codec.encode(json);
	}

	/**
	 * Digests the plain JSON text rather than its encoded form.
	 */
	protected static String sign(String content) {
		String source = content + "";
		return Md5Utils.md5(source);
	}

}
