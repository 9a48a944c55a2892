/*
 * Models a reply with an int status code, a message and a payload holding a total and a list of
 * rows. Each row holds a list of image records, and each record holds one image object. Every
 * nested type is a non-static inner class that implements Serializable, so each nested instance
 * keeps a reference to its enclosing instance, and serializing any level carries its outer objects
 * along. All five levels share one reflective toString, so printing the top object walks down
 * through the payload, the row list, each record list and each image.
 */
package com.daltarex.app.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class ActionBean implements Serializable {
	public int code;
	public String message;
	public ResponseData responseData;
	public class ResponseData implements Serializable{
		public int total;
		public List<Rows> rows;
		public class Rows implements Serializable{
			public int id;
			public String content;
			public String name;
			public String starttime;
			public String endtime;
			public int mid;
			public int statstype;
			public int protype;
			public List<Promotionimagelist> promotionimagelist;
			public class Promotionimagelist implements Serializable{
				public int id;
				public int promotion_id;
				public int imageid;
				public Image image;
				public class Image implements Serializable{
					public int id;
					public String imageurl;
					/**
					 * Joins the public fields returned by getFields as name=value entries, each
					 * followed by a newline and a comma, then cuts the last character so only the
					 * final comma goes. An image with id 3 and imageurl a.png prints
					 * Image[id=3\n,imageurl=a.png\n]. The synthetic reference to the enclosing
					 * instance is not public, so it never appears. Entry order is whatever
					 * getFields returns, which the JDK leaves unspecified.
					 */
					@Override
					public String toString() {
						String b = "";
						Field[] fields = this.getClass().getFields();
						for (Field field : this.getClass().getFields()) {
							try {
								// A field whose read throws is dropped without notice, and the
								// remaining fields still print.
								b += "" + field.getName() + "=" + field.get(this) + "\n" + ",";
							} catch (Exception e) {
							}
						}
						// With no public fields b stays empty, and the guard keeps substring from
						// being given an end index of -1.
						return "" + this.getClass().getSimpleName() + "[" + (fields.length != 0 ? (b.substring(0, b.length() - 1)) : b) + "]";
					}
				}
				@Override
				public String toString() {
					String b = "";
					Field[] fields = this.getClass().getFields();
					for (Field field : this.getClass().getFields()) {
						try {
							b += "" + field.getName() + "=" + field.get(this) + "\n" + ",";
						} catch (Exception e) {
						}
					}
					return "" + this.getClass().getSimpleName() + "[" + (fields.length != 0 ? (b.substring(0, b.length() - 1)) : b) + "]";
				}
				
			}
			@Override
			public String toString() {
				String b = "";
				Field[] fields = this.getClass().getFields();
				for (Field field : this.getClass().getFields()) {
					try {
						b += "" + field.getName() + "=" + field.get(this) + "\n" + ",";
					} catch (Exception e) {
					}
				}
				return "" + this.getClass().getSimpleName() + "[" + (fields.length != 0 ? (b.substring(0, b.length() - 1)) : b) + "]";
			}
		
		}
		@Override
		public String toString() {
			String b = "";
			Field[] fields = this.getClass().getFields();
			for (Field field : this.getClass().getFields()) {
				try {
					b += "" + field.getName() + "=" + field.get(this) + "\n" + ",";
				} catch (Exception e) {
				}
			}
			return "" + this.getClass().getSimpleName() + "[" + (fields.length != 0 ? (b.substring(0, b.length() - 1)) : b) + "]";
		}
	}
	/**
	 * The top level prints responseData through ResponseData.toString, and the rows list prints
	 * each Rows through its own toString.
	 */
	@Override
	public String toString() {
		String b = "";
		Field[] fields = this.getClass().getFields();
		for (Field field : this.getClass().getFields()) {
			try {
				b += "" + field.getName() + "=" + field.get(this) + "\n" + ",";
			} catch (Exception e) {
			}
		}
		return "" + this.getClass().getSimpleName() + "[" + (fields.length != 0 ? (b.substring(0, b.length() - 1)) : b) + "]";
	}
}
