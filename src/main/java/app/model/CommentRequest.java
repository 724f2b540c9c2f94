package app.model;

/**
 * A comment or praise to send: the fields CommentApi.sendOfficialComment puts in its request.
 */
public class CommentRequest {
	public String userNbr = "";
	public String targetObjNbr = "";
	public String commentType = ""; // COMMENT or PRAISE
	public String targetCommentNbr = "";
	public String targetUserNbr = "";
	public String content = "";
	public String photos = "";
	public String thumbPhotos = "";
}
