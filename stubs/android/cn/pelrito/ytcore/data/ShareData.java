// Stand-in for the YouTui share SDK's ShareData (package cn.pelrito.ytcore.data), which no
// registry serves: what a share carries. The panel (YtTemplate) shows only the title and the text,
// so only those are kept.
package cn.pelrito.ytcore.data;

public class ShareData {

	private String title;
	private String text;

	public void setAppShare(boolean appShare) {
	}

	public void setDescription(String description) {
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
	}

	public void setTargetUrl(String targetUrl) {
	}
}
