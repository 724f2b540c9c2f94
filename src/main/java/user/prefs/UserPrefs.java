/*
 * Reads and writes the user number and general-role flag in the "userInfo" shared preferences;
 * missing values default to an empty number and general role true.
 */
package user.prefs;

import app.util.SharedPrefs;

import com.lanritec.xingcoming.MyApplication;

public class UserPrefs {

	public static void setUserNbr(String value) {
		SharedPrefs.put(MyApplication.appContext, "userInfo", "userNbr", value);
	}

	public static String getUserNbr() {
		return SharedPrefs.get(MyApplication.appContext, "userInfo", "userNbr", "");
	}

	public static void setGeneralRole(boolean value) {
		SharedPrefs.put(MyApplication.appContext, "userInfo", "isGeneralRole", value);
	}

	public static boolean isGeneralRole() {
		return SharedPrefs.get(MyApplication.appContext, "userInfo", "isGeneralRole", true);
	}
}
