// Stand-in for the YouTui share SDK's ShareData (package cn.pelrito.ytcore.data), which no
// registry serves: what a share carries.
package cn.pelrito.ytcore.data;

public class ShareData {

	private boolean appShare;
	private String description;
	private String title;
	private String text;
	private int imageType;
	private String image;
	private String targetUrl;

	public void setAppShare(boolean appShare) {
		this.appShare = appShare;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setImage(int imageType, String image) {
		this.imageType = imageType;
		this.image = image;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}
}
