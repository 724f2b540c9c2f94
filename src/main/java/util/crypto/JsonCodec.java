package util.crypto;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Codec of the request payload "D" and of the response body: Base64 of the UTF-8 JSON text.
 * The server uses the same class.
 */
public class JsonCodec {

	public String encode(String json) {
		return Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8));
	}

	public String decode(String text) {
		return new String(Base64.getDecoder().decode(text.trim()), StandardCharsets.UTF_8);
	}
}
