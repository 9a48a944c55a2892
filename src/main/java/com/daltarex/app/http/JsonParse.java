/*
 * Parses server JSON responses into lists of bean objects for banners, hot shopping, recommended
 * shops and goods, nearby goods and nearby shops. Each method fills the caller's list instead of
 * returning one. Rows are read from responseData.rows only when the top-level code equals 1001.
 * Any exception ends parsing and is printed, for example a non-object root, a missing nested
 * object or an unparsable number. Rows added before the failure stay in the list and later rows
 * are lost.
 */
package com.daltarex.app.http;

import com.daltarex.app.bean.ADInfo;
import com.daltarex.app.bean.HotShoppingInfo;
import com.daltarex.app.bean.NearGoodsInfo;
import com.daltarex.app.bean.NearShopInfo;
import com.daltarex.app.bean.RecommendGoodInfo;
import com.daltarex.app.bean.RecommendMyShopInfo;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JsonParse {
	/**
	 * 解析广告数据
	 */
	public static void parseBanner(String json, List<ADInfo> infos) {
		try {
			JSONTokener jsonTokener = new JSONTokener(json);
			JSONObject jsonObj = (JSONObject) jsonTokener.nextValue();
			int code = jsonObj.optInt("code");
			// Any other code leaves the list unchanged, and so does a missing code, which optInt
			// reads as 0.
			if (code == 1001) {
				JSONArray rows = jsonObj.optJSONObject("responseData")
						.optJSONArray("rows");
				// rows is null when responseData has no rows array, and responseData is null when
				// it is absent; either way the call here throws and the catch below handles it.
				for (int i = 0; i < rows.length(); i++) {
					JSONObject itemObj = rows.getJSONObject(i);
					String image_id = itemObj.optString("image_id");
					String imageUrl = itemObj.optJSONObject("image").optString(
							"imageurl");
					if (image_id != null && imageUrl != null) {
						ADInfo info = new ADInfo();
						info.setId(image_id);
						info.setUrl(imageUrl);
						infos.add(info);
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();

		}

		return;
	}

	/**
	 * Copies id, imageurl, address, name and summary from each row as strings. optString turns
	 * missing keys into empty strings, so each row that is reached yields an item.
	 */
	public static void parseHotsShopping(String data, List<HotShoppingInfo> infos) {
		try {

			JSONTokener jsonTokener = new JSONTokener(data);
			JSONObject jsonObj = (JSONObject) jsonTokener.nextValue();
			int code = jsonObj.optInt("code");
			if (code == 1001) {
				JSONArray rows = jsonObj.optJSONObject("responseData")
						.optJSONArray("rows");
				for (int i = 0; i < rows.length(); i++) {
					JSONObject itemObj = rows.getJSONObject(i);
					HotShoppingInfo info = new HotShoppingInfo();
					String id = itemObj.optString("id");
					String imageurl = itemObj.optString("imageurl");
					String address = itemObj.optString("address");
					String name = itemObj.optString("name");
					String summary = itemObj.optString("summary");
					info.setAddress(address);
					info.setId(id);
					info.setImageurl(imageurl);
					info.setName(name);
					info.setSummary(summary);
					infos.add(info);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return;
	}

	/**
	 * 解析推荐的店铺
	 */
	public static void parseRecommendShop(String json,
			List<RecommendMyShopInfo> infos) {
		try {
			JSONTokener jsonTokener = new JSONTokener(json);
			JSONObject jsonObj = (JSONObject) jsonTokener.nextValue();
			int code = jsonObj.optInt("code");
			if (code == 1001) {
				JSONObject responseData = jsonObj.optJSONObject("responseData");
				JSONArray rows = responseData.optJSONArray("rows");
				for (int i = 0; i < rows.length(); i++) {
					String id;
					String imageUrl;
					String shopName;
					String introduce;
					JSONObject itemObj = rows.getJSONObject(i);
					id = itemObj.optString("id");
					imageUrl = itemObj.optString("dzimageurl");
					shopName = itemObj.optString("name");
					introduce = itemObj.optString("introduce");
					// Unlike the opt calls, getJSONObject throws when a row has no location
					// object, and that drops this row and all later ones.
					JSONObject locationObj = itemObj.getJSONObject("location");
					if (id != null && imageUrl != null) {
						RecommendMyShopInfo info = new RecommendMyShopInfo();
						info.setId(id);
						info.setImageUrl(imageUrl);
						info.setIntroduce(introduce);
						info.setShopName(shopName);
						// Stored in the order latitude, longitude. optDouble gives NaN for a
						// coordinate that is missing or not numeric.
						Double[] locations = new Double[] {
								locationObj.optDouble("latitude"),
								locationObj.optDouble("longitude") };
						info.setLocation(locations);
						infos.add(info);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return;
	}

	/**
	 * 推荐商品
	 */
	public static void parseRecommendGoods(String json,
			List<RecommendGoodInfo> infos) {
		try {
			JSONTokener jsonTokener = new JSONTokener(json);
			JSONObject jsonObj = (JSONObject) jsonTokener.nextValue();
			int code = jsonObj.optInt("code");
			if (code == 1001) {
				JSONArray rows;
				String id, imageurl, name;
				float price;

				JSONObject responseData = jsonObj.optJSONObject("responseData");
				rows = responseData.optJSONArray("rows");
				for (int i = 0; i < rows.length(); i++) {
					JSONObject itemObj = rows.getJSONObject(i);
					id = itemObj.optString("id");
					imageurl = itemObj.optString("imageurl");
					name = itemObj.optString("name");
					// The price must be a numeric string, so "12.5" gives 12.5f. An empty or
					// missing price throws NumberFormatException and stops the loop at this row.
					price = Float.parseFloat(itemObj.optString("price"));
					if (id != null && imageurl != null) {
						RecommendGoodInfo info = new RecommendGoodInfo();
						info.setId(id);
						info.setImageUrl(imageurl);
						info.setPrice(price);
						info.setName(name);
						infos.add(info);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return;
	}

	/**
	 * 解析附近商品
	 */
	public static void parseNearByGoods(String json, List<NearGoodsInfo> goods) {
		try {
			JSONTokener jsonTokener = new JSONTokener(json);
			JSONObject jsonObj = (JSONObject) jsonTokener.nextValue();
			int code = jsonObj.optInt("code");
			if (code == 1001) {
				JSONObject responseData = jsonObj.optJSONObject("responseData");
				JSONArray rows = responseData.optJSONArray("rows");
				for (int i = 0; i < rows.length(); i++) {

					JSONObject itemObj = rows.getJSONObject(i);
					String description = itemObj.optString("description");
					String goodname = itemObj.optString("goodname");
					String id = itemObj.optString("id");
					// The image URL comes from the first element of images when that array exists,
					// and otherwise from a top-level imageurl. An empty images array leaves the
					// URL empty.
					String imageurl = "";
					if (itemObj.optJSONArray("images") == null) {
						imageurl = itemObj.optString("imageurl");
					} else {
						JSONArray images = itemObj.optJSONArray("images");

						if (images.length() > 0) {
							imageurl = images.optJSONObject(0).optString(
									"imageurl");
						}

					}

					// Rows without the deafultgoodmarqu object are skipped, because price,
					// promotion and sellcount are read only from it.
					if (itemObj.optJSONObject("deafultgoodmarqu") != null) {
						JSONObject deafultgoodmarquObj = itemObj
								.optJSONObject("deafultgoodmarqu");
						String price = deafultgoodmarquObj.optString("price");
						String promotion = deafultgoodmarquObj
								.optString("promotion");
						int sellcount = deafultgoodmarquObj.optInt("sellcount");
						// Both price strings are parsed as floats, so a non-numeric value ends
						// parsing. The last constructor argument is 0 for every item built here.
						goods.add(new NearGoodsInfo(id, imageurl, goodname,
								description, Float.parseFloat(price), Float
										.parseFloat(promotion), sellcount, 0));
					}

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return;

	}

	/**
	 * 解析附近商品
	 */
	public static void parseNearByGoods2(String json, List<NearGoodsInfo> goods) {
		try {
			JSONTokener jsonTokener = new JSONTokener(json);
			JSONObject jsonObj = (JSONObject) jsonTokener.nextValue();
			int code = jsonObj.optInt("code");
			if (code == 1001) {
				JSONObject responseData = jsonObj.optJSONObject("responseData");
				JSONArray rows = responseData.optJSONArray("rows");
				for (int i = 0; i < rows.length(); i++) {

					JSONObject itemObj = rows.getJSONObject(i);
					String description = itemObj.optString("description");
					String goodname = itemObj.optString("name");
					String id = itemObj.optString("id");
					String imageurl = "";
					if (itemObj.optJSONArray("images") == null) {
						imageurl = itemObj.optString("imageurl");
					} else {
						JSONArray images = itemObj.optJSONArray("images");

						if (images.length() > 0) {
							imageurl = images.optJSONObject(0).optString(
									"imageurl");
						}

					}

					String price = itemObj.optString("price");
					String promotion = itemObj.optString("promotion_price");
					// sellcount starts at 0. optInt also returns 0 when sales_volume is missing or
					// not numeric.
					int sellcount = 0;
					if ("sales_volume=(null)" != itemObj
							.optString("sales_volume")) {
						sellcount = itemObj.optInt("sales_volume");
					}
					goods.add(new NearGoodsInfo(id, imageurl, goodname,
							description, Float.parseFloat(price), Float
									.parseFloat(promotion), sellcount, 0));

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return;

	}

	/**
	 * 解析附近店铺
	 */
	public static void parseNearByShop(String json, List<NearShopInfo> infos) {
		try {
			JSONTokener jsonTokener = new JSONTokener(json);
			JSONObject jsonObj = (JSONObject) jsonTokener.nextValue();
			int code = jsonObj.optInt("code");
			if (code == 1001) {
				JSONObject responseData = jsonObj.optJSONObject("responseData");
				JSONArray rows = responseData.optJSONArray("rows");
				for (int i = 0; i < rows.length(); i++) {
					JSONObject itemObj = rows.getJSONObject(i);
					String name = itemObj.optString("name");
					String id = itemObj.optString("id");
					String imageurl = itemObj.optString("dzimageurl");
					System.out.println("imageUrl test:" + imageurl);
					String introduce = itemObj.optString("introduce");
					// optJSONObject returns null when there is no location object, so the next
					// line throws and the remaining shops are dropped.
					JSONObject locationObj = itemObj.optJSONObject("location");
					double latitude = locationObj.optDouble("latitude");
					double longitude = locationObj.optDouble("longitude");
					infos.add(new NearShopInfo(id, introduce, imageurl,
							latitude, longitude, name));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return;

	}

}
