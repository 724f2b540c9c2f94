/*
 * Holds one feed post with its text, media paths, author details, praise and comment counts, and
 * parsed album images. parseJson copies the scalar fields from a JSON object, then turns each
 * element of albumImageList into an AlbumImage, which is appended to albumImages.
 */
package app.entity;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MomentPost implements Serializable {
	public String photos = ""; // 动态图片
	public String nickName = "";// 昵称
	public String userHeadPic = "";// 用户头像
	public String content = "";// 动态内容
	public String logo = "";// 图标
	public String nbr = "";// 编号
	public String videoPath = "";// 视频路径
	public String voicePath = "";// 语音路径
	public String thumbPhotos = "";// 缩略图
	public String promulgator = "";// 发布人
	public String newsName = "";// 标题
	public String descriptions = "";// 描述
	public String createTime = "";// 创建时间
	public boolean isPraised;// 是否点赞
	public int commentNum;// 评论数
	public int praistNum;// 点赞数
	/**
	 * Created empty in the constructor and never cleared, so calling parseJson twice on one post
	 * appends the second batch of images after the first.
	 */
	public ArrayList<AlbumImage> albumImages;

	public MomentPost() {
		albumImages = new ArrayList();
	}

	public void parseJson(JSONObject j) {
		if (j != null) {
			photos = j.optString("photos");
			nickName = j.optString("nickName");
			userHeadPic = j.optString("userHeadPic");
			content = j.optString("content");
			logo = j.optString("logo");
			nbr = j.optString("nbr");
			videoPath = j.optString("videoPath");
			voicePath = j.optString("voicePath");
			thumbPhotos = j.optString("thumbPhotos");
			promulgator = j.optString("promulgator");
			newsName = j.optString("newsName");
			descriptions = j.optString("descriptions");
			createTime = j.optString("createTime");
			// Praise state comes from the key isPraist and is true only when its text is "1". A
			// JSON number 1 also reads as "1", while "true" or a missing key gives false.
			if (j.optString("isPraist").equals("1")) {
				isPraised = true;
			} else {
				isPraised = false;
			}
			commentNum = j.optInt("commentNum");
			praistNum = j.optInt("praistNum");

			JSONArray array = j.optJSONArray("albumImageList");
			if (array != null) {
				for (int i = 0; i < array.length(); i++) {
					// A non-object element yields null; AlbumImage.parseJson then keeps its
					// defaults, so an empty image is still added and the list length matches the
					// array length.
					JSONObject obj = array.optJSONObject(i);
					AlbumImage albumImage = new AlbumImage();
					albumImage.parseJson(obj);
					albumImages.add(albumImage);
				}
			}
		}
	}
}
