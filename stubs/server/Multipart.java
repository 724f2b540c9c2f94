/*
 * Splits the body on the boundary taken from contentType; each part's name and filename come from
 * its headers, and its content ends two bytes, the CRLF, before the next boundary.
 */
package server;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.json.JSONObject;

/**
 * Reads a multipart/form-data body: text parts become fields of the returned object; a file part
 * is written to a temporary file whose path becomes the field's value, with its name under
 * "&lt;field&gt;Name".
 */
class Multipart {

	static JSONObject parse(String contentType, byte[] body, File dir) throws Exception {
		JSONObject fields = new JSONObject();
		String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + "boundary=".length()).replace("\"", "");
		byte[] marker = boundary.getBytes(StandardCharsets.ISO_8859_1);
		int start = indexOf(body, marker, 0);
		while (start >= 0) {
			int partStart = start + marker.length + 2;
			int next = indexOf(body, marker, partStart);
			if (next < 0) {
				break;
			}
			int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
			String headers = new String(body, partStart, headerEnd - partStart, StandardCharsets.UTF_8);
			byte[] content = Arrays.copyOfRange(body, headerEnd + 4, next - 2);
			String name = attribute(headers, "name");
			String fileName = attribute(headers, "filename");
			if (fileName == null) {
				fields.put(name, new String(content, StandardCharsets.UTF_8));
			} else {
				File tmp = File.createTempFile("upload", ".part", dir);
				Files.write(tmp.toPath(), content);
				fields.put(name, tmp.getPath());
				fields.put(name + "Name", fileName);
			}
			start = next;
		}
		return fields;
	}

	private static String attribute(String headers, String key) {
		String marker = " " + key + "=\"";
		int i = headers.indexOf(marker);
		if (i < 0) {
			return null;
		}
		int from = i + marker.length();
		return headers.substring(from, headers.indexOf('"', from));
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer:
		for (int i = from; i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}
}
