package server;

import java.security.SecureRandom;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The stand-in server's calls about users: the SMS code login (the code is printed on the console,
 * the stand-in for the SMS gateway, and kept in the table phoneCodes), registering, the profile,
 * third-party sign-in, the push device, feedback.
 */
class UserCalls {
	final StubServer server;
	final Db db;
	private final SecureRandom random = new SecureRandom();

	UserCalls(StubServer server) {
		this.server = server;
		this.db = server.db;
	}

	void register() {
		server.on("queryUserBaseMessage", this::queryUserBaseMessage);
		server.on("sendPhoneCode", this::sendPhoneCode);
		server.on("checkPhoneCode", this::checkPhoneCode);
		server.on("userPhoneNoRegister", this::userPhoneNoRegister);
		server.on("modifyUserGenderByNbr", this::modifyUserGenderByNbr);
		server.on("modifyUserNickNameByNbr", this::modifyUserNickNameByNbr);
		server.on("modifyHeadPicByNbr", this::modifyHeadPicByNbr);
		server.on("addFeedbackMessage", this::addFeedbackMessage);
		server.on("thridPartyLogin", this::thridPartyLogin);
		server.on("modifyEquipment", this::modifyEquipment);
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

	/** Makes a new six-digit code for the phone, replacing an earlier one, and "sends" it. */
	JSONObject sendPhoneCode(JSONObject request) throws Exception {
		String phoneNo = request.optString("phoneNo");
		if (!phoneNo.matches("1\\d{10}")) {
			throw new StubServer.Refusal("RETURN_MSG_PHONE_ERROR", "手机号码格式不正确");
		}
		String code = String.format("%06d", random.nextInt(1000000));
		synchronized (db) {
			db.table("phoneCodes").remove(db.find("phoneCodes", "phoneNo", phoneNo));
			db.table("phoneCodes").add(new JSONObject().put("phoneNo", phoneNo).put("code", code).put("createTime", Db.now()));
		}
		System.out.println("[server] SMS to " + phoneNo + ": 验证码 " + code);
		return new JSONObject();
	}

	/**
	 * Logs in with the code sent to the phone; the code is used up. A phone with no user answers an
	 * empty userNbr and may then register.
	 */
	JSONObject checkPhoneCode(JSONObject request) throws Exception {
		String phoneNo = request.optString("phoneNo");
		JSONObject sent = db.find("phoneCodes", "phoneNo", phoneNo);
		if (sent == null || request.optString("code").isEmpty() || !sent.optString("code").equals(request.optString("code"))) {
			throw new StubServer.Refusal("RETURN_MSG_CODE_ERROR", "验证码错误");
		}
		db.table("phoneCodes").remove(sent);
		JSONObject user = db.find("users", "phoneNo", phoneNo);
		if (user == null) {
			db.table("verifiedPhones").add(new JSONObject().put("phoneNo", phoneNo));
			return new JSONObject().put("userNbr", "").put("isGeneralRole", 1);
		}
		return new JSONObject().put("userNbr", user.optString("nbr")).put("isGeneralRole", user.optInt("isGeneralRole"));
	}

	/** Registers a phone that has just passed its code check; a new user is an ordinary one. */
	JSONObject userPhoneNoRegister(JSONObject request) throws Exception {
		String phoneNo = request.optString("phoneNo");
		if (db.find("verifiedPhones", "phoneNo", phoneNo) == null) {
			throw new StubServer.Refusal("RETURN_MSG_PHONE_NOT_CHECKED", "请先验证手机号码");
		}
		if (db.find("users", "phoneNo", phoneNo) != null) {
			throw new StubServer.Refusal("RETURN_MSG_PHONE_REGISTERED", "该手机号码已注册");
		}
		String nickName = nickName(request);
		JSONObject user = newUser(nickName, request).put("phoneNo", phoneNo);
		db.table("verifiedPhones").remove(db.find("verifiedPhones", "phoneNo", phoneNo));
		return new JSONObject().put("userNbr", user.optString("nbr")).put("isGeneralRole", 1);
	}

	JSONObject modifyUserGenderByNbr(JSONObject request) throws Exception {
		user(request.optString("userNbr")).put("gender", request.optString("gender"));
		return new JSONObject();
	}

	JSONObject modifyUserNickNameByNbr(JSONObject request) throws Exception {
		JSONObject user = user(request.optString("userNbr"));
		user.put("nickName", nickName(request));
		return new JSONObject();
	}

	/** The head picture is the fileAddr of an uploaded image. */
	JSONObject modifyHeadPicByNbr(JSONObject request) throws Exception {
		user(request.optString("userNbr")).put("headPic", request.optString("headPic"));
		return new JSONObject();
	}

	JSONObject addFeedbackMessage(JSONObject request) throws Exception {
		String info = request.optString("info").trim();
		if (info.isEmpty()) {
			throw new StubServer.Refusal("RETURN_MSG_EMPTY_FEEDBACK", "反馈内容不能为空");
		}
		db.table("feedbacks").add(new JSONObject().put("nbr", db.nextNbr("FB")).put("userNbr", request.optString("userNbr"))
				.put("info", info).put("createTime", Db.now()));
		return new JSONObject();
	}

	/** Signs in with a third-party account (its user id in wxOpenId); the first time makes its user. */
	JSONObject thridPartyLogin(JSONObject request) throws Exception {
		String openId = request.optString("wxOpenId");
		if (openId.isEmpty()) {
			throw new StubServer.Refusal("RETURN_MSG_NO_OPENID", "第三方账号无效");
		}
		JSONObject user;
		synchronized (db) {
			user = db.find("users", "wxOpenId", openId);
			if (user == null) {
				user = newUser(request.optString("nickName"), request).put("wxOpenId", openId);
			}
		}
		return new JSONObject().put("userNbr", user.optString("nbr"));
	}

	/** Binds the user's push device; an empty equipmentNum (logging out) unbinds it. */
	JSONObject modifyEquipment(JSONObject request) throws Exception {
		user(request.optString("userNbr")).put("terminalType", request.optString("terminalType"))
				.put("equipmentNum", request.optString("equipmentNum"));
		return new JSONObject();
	}

	private static String nickName(JSONObject request) throws StubServer.Refusal {
		String nickName = request.optString("nickName").trim();
		if (nickName.isEmpty()) {
			throw new StubServer.Refusal("RETURN_MSG_EMPTY_NICKNAME", "昵称不能为空");
		}
		return nickName;
	}

	private JSONObject newUser(String nickName, JSONObject request) throws Exception {
		JSONObject user = new JSONObject().put("nbr", db.nextNbr("U")).put("phoneNo", "").put("nickName", nickName)
				.put("userName", nickName).put("gender", request.optString("gender")).put("headPic", request.optString("headPic"))
				.put("descriptions", request.optString("descriptions")).put("replenish", "").put("roleNames", new JSONArray())
				.put("isGeneralRole", 1).put("equipmentNum", "").put("wxOpenId", "").put("createTime", Db.now());
		db.table("users").add(user);
		return user;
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
