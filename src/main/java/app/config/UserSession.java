/*
 * Holds the signed-in user's number, role, token and push client id in static fields behind a
 * lazily created singleton. login loads the number and role from UserPrefs and posts an event
 * tagged "login" on the default EventBus. logout swaps in a new UserInfo and clears the stored
 * number.
 */
package app.config;

import app.request.UserInfo;

import app.util.CommonUtils;

import org.simple.eventbus.EventBus;

import user.prefs.UserPrefs;

public class UserSession{
	private static UserSession instance;
	private static String token = "";
	private static UserInfo userData;
	private static boolean generalRole = true;
	private static String pushClientId = "";
	
	private UserSession(){
		userData = new UserInfo();
	}
	
	public static UserSession getInstance(){
		// Lazy creation here is not synchronized; only the token accessors take a lock.
		if(instance == null){
			instance = new UserSession();
		}
		return instance;
	}
	
	public UserInfo getUserData(){
		return userData;
	}
	
	public String getPushClientId(){
		return pushClientId;
	}
	
	public void setPushClientId(String clientId){
		pushClientId = clientId;
	}
	
	public boolean isGeneralRole(){
		return generalRole;
	}
	
	public void setGeneralRole(boolean value){
		generalRole = value;
	}
	
	public String getToken(){
		synchronized(UserSession.class){
			return token;
		}
	}
	
	public void setToken(String token){
		synchronized(UserSession.class){
			UserSession.token = token;
		}
	}
	
	public boolean isLoggedIn(){
		return !CommonUtils.isEmptyString(userData.nbr);
	}
	
	public void login(){
		userData.nbr = UserPrefs.getUserNbr();
		generalRole = UserPrefs.isGeneralRole();
		EventBus.getDefault().post("", "login");
	}
	
	public void logout(){
		userData = new UserInfo();
		UserPrefs.setUserNbr("");
	}
}
