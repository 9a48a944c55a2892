/*
 * JSON model for the full category list. responseData holds the hot categories and the top-level
 * categories with their counts, and each top-level Rows entry lists its subcategories in children.
 */
package com.daltarex.app.bean;

import java.util.List;

/**
 * 全部分类（sort/list.do）：热门分类hotrows和所有大类rows，每个大类带它的小类children
 */
public class MoreCategory {
	public ResponseData responseData;

	public ResponseData getResponseData() {
		return responseData;
	}

	public static class ResponseData {
		/**
		 * hottotal 热门分类个数
		 */
		public int hottotal;
		/**
		 * hottotal and total are separate fields read from the server and are not computed from
		 * the sizes of these lists.
		 */
		public List<Hotrows> hotrows;
		/**
		 * total 大类个数
		 */
		public int total;
		public List<Rows> rows;

		public int getHottotal() {
			return hottotal;
		}

		public List<Hotrows> getHotrows() {
			return hotrows;
		}

		public static class Hotrows {
			public int id;
			public String name;

			public int getId() {
				return id;
			}

			public String getName() {
				return name;
			}
		}

		public static class Rows {
			public int id;
			public String name;
			public List<Children> children;

			public int getId() {
				return id;
			}

			public String getName() {
				return name;
			}
		}

		public static class Children {
			public int id;
			public String name;

			public int getId() {
				return id;
			}
		}
	}
}
