/*
 * Reads the version record from the "D" object of the update-check reply and passes it to
 * UpdateManager, together with the MainActivity held by CheckUpdateRunnable. A malformed reply is
 * only logged and a failed request is ignored, so in those cases no update prompt appears.
 */
package com.lanritec.xingcoming.activity;

import org.json.JSONException;
import org.json.JSONObject;

import app.net.callback.ResponseHandler;
import app.util.UpdateManager;

// 检查软件升级
class CheckUpdateCallback extends ResponseHandler {
	final CheckUpdateRunnable owner;

	CheckUpdateCallback(CheckUpdateRunnable owner) {
		this.owner = owner;		
	}
	
	@Override
	public void onSuccessData(String responseJson) {
		try {
			JSONObject response = new JSONObject(responseJson);
			JSONObject data = response.optJSONObject("D");
			// Absent keys give the opt defaults: 0, an empty string or false.
			int code = data.optInt("verCode");
			String version = data.optString("verName");
			String remark = data.optString("updateContent");
			String updateUrl = data.optString("url");
			boolean isForce = data.optBoolean("forced");
			
			// UpdateManager gets the version code, name and URL, and whether the update is forced.
			UpdateManager.checkUpdate(owner.activity, code, version, updateUrl, isForce);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailureData(String code, String msg) {}
}
