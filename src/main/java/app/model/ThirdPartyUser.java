package app.model;

/**
 * A third-party (ShareSDK) account as sent to thirdPartyLogin: the platform's user id goes in
 * wxOpenId, its user name in nickName and its icon in headPic.
 */
public class ThirdPartyUser {
	public String wxOpenId = "";
	public String nickName = "";
	public String gender = "";
	public String descriptions = "";
	public String headPic = "";
	public String phoneNo = "";
	public String password = "";
}
