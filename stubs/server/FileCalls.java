/*
 * Checks the upload hash, moves the temporary part file to upload/ plus a new F number and its
 * suffix under fileDir, and records it in the uploads table.
 */
package server;

import java.io.File;

import org.json.JSONObject;

import util.crypto.Md5Utils;

/** The stand-in server's upload: stores the file and answers the address it is served under. */
class FileCalls {
	final StubServer server;

	FileCalls(StubServer server) {
		this.server = server;
	}

	void register() {
		server.on("fileUpload", this::fileUpload);
	}

	JSONObject fileUpload(JSONObject request) throws Exception {
		File part = new File(request.optString("file"));
		String userNbr = request.optString("userNbr");
		if (!Md5Utils.md5("videoUpload" + userNbr + server.uploadSalt).equals(request.optString("hash"))) {
			part.delete();
			throw new StubServer.Refusal("RETURN_MSG_SIGN_ERROR", "上传校验失败");
		}
		String name = request.optString("fileName");
		String suffix = name.contains(".") ? name.substring(name.lastIndexOf('.')) : "";
		String fileAddr = "upload/" + server.db.nextNbr("F") + suffix;
		File target = new File(server.fileDir, fileAddr);
		target.getParentFile().mkdirs();
		if (!part.renameTo(target)) {
			throw new StubServer.Refusal("RETURN_MSG_SERVER_ERROR", "保存文件失败");
		}
		JSONObject upload = new JSONObject().put("fileAddr", fileAddr).put("userNbr", userNbr)
				.put("videoType", request.optString("videoType")).put("createTime", Db.now());
		server.db.table("uploads").add(upload);
		return new JSONObject().put("fileAddr", fileAddr);
	}
}
