/*
 * A serializable image record with its id and paths, and a selection flag that starts as false.
 */
package com.daltarex.app.banner;

import java.io.Serializable;

/**
 * 图片实体
 */
@SuppressWarnings("serial")
public class ImageItem implements Serializable {
	public String imageId;
	public String thumbnailPath;
	public String imagePath;
	public boolean isSelected = false;
}
