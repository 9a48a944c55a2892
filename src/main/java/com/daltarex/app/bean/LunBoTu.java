/*
 * An id plus a nested Image object, so the picture URL is read as getImage().getImageurl().
 * getImage returns null if the image was never set.
 */
package com.daltarex.app.bean;

/**
 * 商城首页轮播图（广告）
 */
public class LunBoTu {
	/**
	 * id 广告编号
	 */
	private String id;
	/**
	 * image 广告图片
	 */
	private Image image;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Image getImage() {
		return image;
	}

	public void setImage(Image image) {
		this.image = image;
	}

	public static class Image {
		/**
		 * imageurl 图片地址
		 */
		private String imageurl;

		public String getImageurl() {
			return imageurl;
		}

		public void setImageurl(String imageurl) {
			this.imageurl = imageurl;
		}
	}
}
