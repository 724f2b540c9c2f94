package app.model;

public class PublishInfo {
	public String userNbr = "";
	public String targetObjNbr = "";
	public String commentType = "";
	public String sourceType = "APP";
	public String partnerType = "STAR";
	public String content = "";
	public String photos = "";
}
