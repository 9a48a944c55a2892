/*
 * JSON wrapper for a page of followed shops. responseData.rows gives each shop's name, summary and
 * logo URL, all as public strings.
 */
package com.daltarex.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 关注的店铺分页列表：返回json
 */
public class CollectionMerchantBean implements Serializable {
	public ResponseData responseData;

	public static class ResponseData implements Serializable {
		public List<Rows> rows;

		/**
		 * 一家关注的店铺
		 */
		public static class Rows implements Serializable {
			public String name;// 店铺名称
			public String summary;// 店铺简介
			public String logoimageurl;// 店铺logo地址
		}
	}
}
