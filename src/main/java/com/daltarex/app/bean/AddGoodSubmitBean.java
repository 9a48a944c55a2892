/*
 * Models a reply with an int code, a message and a payload holding one goods record, together with
 * that record's merchant summary and image list. Unlike the String-typed goods beans, the flags,
 * ids and rebate here are ints, so an unset one reads as 0. The nested types are non-static inner
 * classes with the shared reflective toString, so printing the reply prints the goods record, its
 * merchant and each image entry.
 */
package com.daltarex.app.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class AddGoodSubmitBean  implements Serializable{
public int code;
public String message; 
public ResponseData responseData;

public class ResponseData implements Serializable{
	public Goods goods;
	public class Goods implements Serializable{
		public String purchasems;
		public String goodname;
		public int sort_id;
		public String description;
		public String serviceid;
		public int rebate;
		public String summary;
		public int merchant_id;
		public int ispurchase;
		public int isdistribution;
		public int logistics;
		public int issell;
		public String createtime;
		public int state;
		public int isrecommend;
		public String goodsno;
		public int ispromotion;
		public Merchant merchant;
		public int id;
		/**
		 * merchantsort_id is kept separate from sort_id; both are plain ints, and nothing here
		 * ties them together.
		 */
		public int merchantsort_id;
		public class Merchant implements Serializable{
			public int sort_id;
			public int user_id;
			public int state;
			public int focus;
			public int id;
			public int bartender;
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
		public List<Images> images;
		/**
		 * Images declares no fields, so getFields finds none and its toString takes the empty
		 * branch, always returning Images[].
		 */
		public class Images {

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
		 * Goods prints its merchant and images through their own toString calls. A null merchant
		 * or images list prints as null.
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
 * Declared after the nested types but works the same way: responseData prints through
 * ResponseData.toString, which prints goods in turn.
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
