package com.daltarex.stub;

import static com.daltarex.stub.StubServer.now;
import static com.daltarex.stub.StubServer.text;
import static com.daltarex.stub.StubServer.toDouble;
import static com.daltarex.stub.StubServer.toInt;
import static com.daltarex.stub.StubServer.value;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in backend endpoints for the mall: the home page (banner, recommended goods, hot trade areas,
 * recommended shops), the categories, a category's shop list, following a shop, a shop's goods, the
 * goods detail, distribution (代销), a trade area's shops and activities, and the seller's goods
 * categories. Tables:
 * <ul>
 * <li>"sort": the industry categories (name, parent_id: 0 for a top category, ishot); the top ones have
 * the ids the mall's buttons send (美食 1 ... 丽人 7). "circle": trade areas (name, city_id, address,
 * summary, imageurl). Both are the backend's reference data and are filled once here.</li>
 * <li>"merchant" (as the seller centre keeps it: id, user_id, name, credit, iswifi, authentication,
 * sort_id, circle_id, city_id, logoimg_id into "image", location {latitude, longitude}, focus, address,
 * phone ...); a shop's monthly sales come from its "order" rows (mid, number, state, createtime).</li>
 * <li>"goods" (as GoodsApi adds them); "collection_merchant" (user_id, merchant_id) and
 * "collection_goods" (user_id, goods_id); "distribution" (mid: the reselling shop, gid, createtime);
 * "circle_activity" (circle_id, title, content, createtime, image_id into "image"); "ad" (image_id,
 * city_id when the advert is for one city only).</li>
 * </ul>
 * merchant/getbyid.do and circle/getbycid.do (SellerApi) and goods/recommend.do and goods/sort/* (GoodsApi),
 * which the mall's screens also call, are answered there. "sort" rows with a merchant_id are a shop's
 * goods categories (GoodsApi), not industry categories.
 */
public class MallApi {
	private static final String APP = "EwifiSystem_web/app/";

	static void register() {
		seed();

		// MallFragment: the banner of the city (the "ad" rows of that city, or of no city)
		StubServer.route(APP + "ad/index/banner.do", new StubServer.Endpoint() {
			public Object handle(Map<String, String> p) {
				List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
				for (Map<String, Object> ad : inCity(Store.table("ad"), value(p, "city_id"))) {
					Map<String, Object> image = adImage(ad);
					rows.add(StubServer.map("id", text(ad.get("id")), "image",
							StubServer.map("imageurl", image == null ? null : image.get("imageurl"))));
				}
				return StubServer.ok(StubServer.map("total", rows.size(), "rows", rows));
			}
		});

		// MallFragment: recommended goods on sale in shops of the city, newest first
		StubServer.route(APP + "goods/index/recommend.do", new StubServer.Endpoint() {
			public Object handle(Map<String, String> p) {
				List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
				for (Map<String, Object> goods : newestFirst(Store.table("goods"))) {
					Map<String, Object> merchant = Store.first("merchant", "id", goods.get("merchant_id"));
					if ("1".equals(text(goods.get("isrecommend"))) && !"2".equals(text(goods.get("issell")))
							&& (merchant == null || inCity(merchant, value(p, "city_id")))) {
						found.add(goods);
					}
				}
				List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
				for (Map<String, Object> goods : Store.page(found, value(p, "page"), value(p, "pagesize"))) {
					Map<String, Object> view = goodsView(goods);
					List<Map<String, Object>> images = cast(view.get("images"));
					rows.add(StubServer.map("id", view.get("id"), "merchant_id", view.get("merchant_id"),
							"name", view.get("goodname"),
							"imageurl", images.isEmpty() ? null : images.get(0).get("imageurl"),
							"price", price(view)));
				}
				return StubServer.ok(StubServer.map("total", found.size(), "rows", rows));
			}
		});

		// MallFragment: the hot trade areas of the city, those with the most shops first
		StubServer.route(APP + "circle/hots.do", new StubServer.Endpoint() {
			public Object handle(Map<String, String> p) {
				List<Map<String, Object>> circles = new ArrayList<Map<String, Object>>(
						Store.where("circle", "city_id", value(p, "city_id")));
				final Map<Object, Integer> shops = new LinkedHashMap<Object, Integer>();
				for (Map<String, Object> circle : circles) {
					shops.put(circle.get("id"), Store.where("merchant", "circle_id", circle.get("id")).size());
				}
				Collections.sort(circles, new Comparator<Map<String, Object>>() {
					public int compare(Map<String, Object> a, Map<String, Object> b) {
						return shops.get(b.get("id")) - shops.get(a.get("id"));
					}
				});
				List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
				for (Map<String, Object> c : Store.page(circles, value(p, "page"), value(p, "pagesize"))) {
					rows.add(StubServer.map("id", toInt(c.get("id")), "name", text(c.get("name")),
							"summary", text(c.get("summary")), "address", text(c.get("address")),
							"imageurl", c.get("imageurl")));
				}
				return StubServer.ok(StubServer.map("total", circles.size(), "rows", rows));
			}
		});

		// MallFragment: the recommended shops of the city, best credit and then most sales first
		StubServer.route(APP + "merchant/recommend.do", new StubServer.Endpoint() {
			public Object handle(Map<String, String> p) {
				List<Map<String, Object>> shops = new ArrayList<Map<String, Object>>();
				for (Map<String, Object> merchant : Store.table("merchant")) {
					if (inCity(merchant, value(p, "city_id"))) {
						shops.add(shopRow(merchant));
					}
				}
				Collections.sort(shops, new Comparator<Map<String, Object>>() {
					public int compare(Map<String, Object> a, Map<String, Object> b) {
						int byCredit = toInt(b.get("credit")) - toInt(a.get("credit"));
						return byCredit != 0 ? byCredit : toInt(b.get("yxl")) - toInt(a.get("yxl"));
					}
				});
				return StubServer.ok(StubServer.map("total", shops.size(), "rows",
						Store.page(shops, value(p, "page"), value(p, "pagesize"))));
			}
		});

		// MoreActivity, MoreActivityTwo, EightCategoryActivity: the hot categories and every top category
		// with its children
		StubServer.route(APP + "sort/list.do", new StubServer.Endpoint() {
			public Object handle(Map<String, String> p) {
				List<Map<String, Object>> hot = new ArrayList<Map<String, Object>>();
				List<Map<String, Object>> top = new ArrayList<Map<String, Object>>();
				for (Map<String, Object> sort : Store.table("sort")) {
					if (sort.get("merchant_id") != null) {
						continue; // a shop's own goods category (GoodsApi), not an industry category
					}
					if (Boolean.TRUE.equals(sort.get("ishot"))) {
						hot.add(StubServer.map("id", toInt(sort.get("id")), "name", text(sort.get("name"))));
					}
					if (toInt(sort.get("parent_id")) == 0) {
						List<Map<String, Object>> children = new ArrayList<Map<String, Object>>();
						for (Map<String, Object> child : Store.where("sort", "parent_id", sort.get("id"))) {
							children.add(StubServer.map("id", toInt(child.get("id")), "name", text(child.get("name"))));
						}
						top.add(StubServer.map("id", toInt(sort.get("id")), "name", text(sort.get("name")),
								"children", children));
					}
				}
				top = Store.page(top, value(p, "page"), value(p, "pagesize"));
				return StubServer.ok(StubServer.map("hottotal", hot.size(), "hotrows", hot,
						"total", top.size(), "rows", top));
			}
		});

		// EightCategoryActivity: the shops of a category (sort_id, or else every category under parent_id),
		// of a trade area (circle_id, 0 = all) and with the ticked filters (认证, 免费wifi, 优惠活动)
		StubServer.route(APP + "merchant/sortmerchantlist.do", new StubServer.Endpoint() {
			public Object handle(Map<String, String> p) {
				List<Map<String, Object>> shops = new ArrayList<Map<String, Object>>();
				int sortId = toInt(value(p, "sort_id"));
				int parentId = toInt(value(p, "parent_id"));
				int circleId = toInt(value(p, "circle_id"));
				for (Map<String, Object> merchant : Store.table("merchant")) {
					Map<String, Object> row = shopRow(merchant);
					if (!inCity(merchant, value(p, "city_id"))
							|| sortId > 0 && !inSort(merchant, sortId)
							|| sortId <= 0 && parentId > 0 && !inSort(merchant, parentId)
							|| circleId > 0 && toInt(merchant.get("circle_id")) != circleId
							|| "1".equals(value(p, "isrz")) && !"1".equals(row.get("isrz"))
							|| "1".equals(value(p, "iswifi")) && toInt(row.get("iswifi")) != 1
							|| "1".equals(value(p, "isyhhd")) && text(row.get("promotion")).isEmpty()
									&& text(row.get("promotion_content")).isEmpty()) {
						continue;
					}
					shops.add(row);
				}
				return StubServer.ok(StubServer.map("total", shops.size(), "rows",
						Store.page(shops, value(p, "page"), value(p, "pagesize"))));
			}
		});

		// ShopDeatilIndexActivity: follow a shop; the shop's focus is its number of followers
		StubServer.route(APP + "merchant/addFoucs.do", new StubServer.Endpoint() {
			public Object handle(Map<String, String> p) {
				Map<String, Object> merchant = Store.first("merchant", "id", value(p, "mid"));
				if (merchant == null) {
					return StubServer.fail("店铺不存在");
				}
				if (Store.first("user", "id", value(p, "uid")) == null) {
					return StubServer.fail("请先登录");
				}
				if (following(value(p, "uid"), merchant) != null) {
					return StubServer.fail("已关注该店铺");
				}
				Store.insert("collection_merchant", StubServer.map("user_id", toInt(value(p, "uid")),
						"merchant_id", toInt(merchant.get("id"))));
				merchant.put("focus", Store.where("collection_merchant", "merchant_id", merchant.get("id")).size());
				return StubServer.envelope(StubServer.OK, "关注成功", null);
			}
		});

		StubServer.route(APP + "merchant/loseFoucs.do", new StubServer.Endpoint() {
			public Object handle(Map<String, String> p) {
				Map<String, Object> merchant = Store.first("merchant", "id", value(p, "mid"));
				Map<String, Object> follow = merchant == null ? null : following(value(p, "uid"), merchant);
				if (follow == null) {
					return StubServer.fail("未关注该店铺");
				}
				Store.delete("collection_merchant", follow.get("id"));
				merchant.put("focus", Store.where("collection_merchant", "merchant_id", merchant.get("id")).size());
				return StubServer.envelope(StubServer.OK, "取消关注成功", null);
			}
		});

		// GoodDetailsActivity: one goods with its shop, how many shops resell it, how many collected it and
		// how many pieces sold this month
		StubServer.route(APP + "goods/get.do", new StubServer.Endpoint() {
			public Object handle(Map<String, String> p) {
				Map<String, Object> goods = Store.first("goods", "id", value(p, "gid"));
				if (goods == null) {
					return StubServer.fail("商品不存在");
				}
				Map<String, Object> view = goodsView(goods);
				Map<String, Object> merchant = Store.first("merchant", "id", goods.get("merchant_id"));
				if (merchant != null) {
					Object logo = logoUrl(merchant);
					view.put("merchant", StubServer.map("id", text(merchant.get("id")),
							"name", merchant.get("name"), "address", merchant.get("address"),
							"phone", merchant.get("phone"), "service_phone", merchant.get("service_phone"),
							"logoimg", logo == null ? null : StubServer.map("imageurl", logo)));
				}
				return StubServer.ok(StubServer.map("goods", view,
						"dxcount", String.valueOf(Store.where("distribution", "gid", goods.get("id")).size()),
						"mcollent", view.get("collection"),
						"msell", String.valueOf(monthSales(goods.get("id"), "goods_id", "gid"))));
			}
		});

		// GoodDetailsActivity 图文详情: the goods' detail images
		StubServer.route(APP + "goods/detail/images.do", new StubServer.Endpoint() {
			public Object handle(Map<String, String> p) {
				Map<String, Object> goods = Store.first("goods", "id", value(p, "gid"));
				List<Map<String, Object>> images = goods == null ? new ArrayList<Map<String, Object>>()
						: images(goods.get("detail_images") != null ? goods.get("detail_images") : goods.get("detailimages"));
				return StubServer.ok(StubServer.map("total", String.valueOf(images.size()), "rows",
						Store.page(images, value(p, "page"), value(p, "pagesize"))));
			}
		});

		// GoodDetailsActivity 代销: the seller's shop mid resells goods gid of another shop that offers it
		StubServer.route(APP + "merchant/add/distribution.do", new StubServer.Endpoint() {
			public Object handle(Map<String, String> p) {
				Map<String, Object> merchant = Store.first("merchant", "id", value(p, "mid"));
				Map<String, Object> goods = Store.first("goods", "id", value(p, "gid"));
				if (merchant == null || goods == null) {
					return StubServer.fail("店铺或商品不存在");
				}
				if (text(goods.get("merchant_id")).equals(text(merchant.get("id")))) {
					return StubServer.fail("不能代销自己的商品");
				}
				if (!"1".equals(text(goods.get("isdistribution")))) {
					return StubServer.fail("该商品不参与分销");
				}
				for (Map<String, Object> d : Store.where("distribution", "gid", goods.get("id"))) {
					if (text(d.get("mid")).equals(text(merchant.get("id")))) {
						return StubServer.fail("已代销该商品");
					}
				}
				Store.insert("distribution", StubServer.map("mid", toInt(merchant.get("id")),
						"gid", toInt(goods.get("id")), "createtime", now()));
				return StubServer.envelope(StubServer.OK, "代销成功", null);
			}
		});

		// ShangQuanHuoDong: the activities of a trade area; the answer's own code tells 200 (some) or 202 (none)
		StubServer.route(APP + "cirAct/getListByCircleId.do", new StubServer.Endpoint() {
			public Object handle(Map<String, String> p) {
				List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
				for (Map<String, Object> act : Store.where("circle_activity", "circle_id", value(p, "cid"))) {
					Map<String, Object> image = Store.first("image", "id", act.get("image_id"));
					rows.add(StubServer.map("id", text(act.get("id")), "circle_id", text(act.get("circle_id")),
							"title", act.get("title"), "content", act.get("content"),
							"createtime", text(act.get("createtime")),
							"ad_image", image == null ? null : StubServer.map("imageurl", image.get("imageurl"))));
				}
				return StubServer.ok(StubServer.map("code", rows.isEmpty() ? "202" : "200", "rows", rows));
			}
		});

		// ShangQuanShangHu: the shops of a trade area, page by page
		StubServer.route(APP + "merchant/listbycircle.do", new StubServer.Endpoint() {
			public Object handle(Map<String, String> p) {
				List<Map<String, Object>> shops = new ArrayList<Map<String, Object>>();
				for (Map<String, Object> merchant : Store.where("merchant", "circle_id", value(p, "circle_id"))) {
					shops.add(shopRow(merchant));
				}
				return StubServer.ok(StubServer.map("total", shops.size(), "rows",
						Store.page(shops, value(p, "page"), value(p, "pagesize"))));
			}
		});
	}

	/** The backend's reference data: the industry categories and the trade areas of the city 3401. */
	private static void seed() {
		String[][] sorts = {
				{ "美食", "中餐", "西餐", "火锅*", "小吃快餐" },
				{ "娱乐", "KTV*", "酒吧", "网吧" },
				{ "电影", "电影院*" },
				{ "购物", "超市*", "服装", "数码" },
				{ "酒店", "快捷酒店", "宾馆" },
				{ "旅游", "景点", "旅行社" },
				{ "丽人", "美发", "美容" } };
		for (int i = 0; i < sorts.length; i++) {
			Map<String, Object> top = Store.insert("sort", StubServer.map("name", sorts[i][0], "parent_id", 0,
					"ishot", false));
			top.put("id", i + 1);
		}
		for (int i = 0; i < sorts.length; i++) {
			for (int k = 1; k < sorts[i].length; k++) {
				boolean hot = sorts[i][k].endsWith("*");
				Store.insert("sort", StubServer.map("name", sorts[i][k].replace("*", ""), "parent_id", i + 1,
						"ishot", hot));
			}
		}
		String[][] circles = { { "淮河路", "庐阳区" }, { "三孝口", "庐阳区" }, { "万达广场", "包河区" },
				{ "天鹅湖", "蜀山区" }, { "之心城", "蜀山区" } };
		for (String[] circle : circles) {
			Store.insert("circle", StubServer.map("name", circle[0], "city_id", 3401, "address", circle[1],
					"summary", circle[1], "imageurl", null));
		}
	}

	/**
	 * A merchant row as the shop lists read it (RecommendShopInfo, DefaultCategoryBean, ShangHuListBean):
	 * credit and yxl (this month's sales) as numbers, isrz "1" for a certified shop, the location's
	 * coordinates as text, the logo and the shop sign as urls.
	 */
	static Map<String, Object> shopRow(Map<String, Object> merchant) {
		Map<String, Object> row = new LinkedHashMap<String, Object>();
		row.put("id", text(merchant.get("id")));
		row.put("name", merchant.get("name"));
		row.put("user_id", text(merchant.get("user_id")));
		row.put("state", text(merchant.get("state")));
		row.put("credit", Math.max(0, Math.min(5, toInt(merchant.get("credit")))));
		row.put("yxl", monthSales(merchant.get("id"), "mid"));
		row.put("iswifi", String.valueOf(hasWifi(merchant) ? 1 : 0));
		row.put("isrz", toInt(merchant.get("authentication")) > 0 ? "1" : "0");
		putLocation(row, merchant);
		Object logoUrl = logoUrl(merchant);
		row.put("logoimageurl", logoUrl);
		row.put("dzimageurl", logoUrl);
		row.put("summary", merchant.get("summary"));
		row.put("introduce", merchant.get("introduce"));
		row.put("address", merchant.get("address"));
		row.put("promotion", text(merchant.get("promotion")));
		row.put("promotion_content", text(merchant.get("promotion_content")));
		return row;
	}

	/** The merchant's coordinates as text under "location", when it has a location. */
	static void putLocation(Map<String, Object> row, Map<String, Object> merchant) {
		Object location = merchant.get("location");
		if (location instanceof Map) {
			Map<String, Object> l = cast(location);
			row.put("location", StubServer.map("latitude", text(l.get("latitude")),
					"longitude", text(l.get("longitude"))));
		}
	}

	/** The url of the shop's logo: the imageurl of the "image" row its logoimg_id names, or null. */
	static Object logoUrl(Map<String, Object> merchant) {
		Map<String, Object> logo = Store.first("image", "id", merchant.get("logoimg_id"));
		return logo == null ? null : logo.get("imageurl");
	}

	/** An advert's picture: the image object it holds, or else the "image" row its image_id names. */
	static Map<String, Object> adImage(Map<String, Object> ad) {
		return ad.get("image") instanceof Map ? cast(ad.get("image")) : Store.first("image", "id", ad.get("image_id"));
	}

	/** A shop offers free WiFi when its row says so, or when one of its hotspots is registered. */
	private static boolean hasWifi(Map<String, Object> merchant) {
		if (merchant.get("iswifi") != null) {
			return toInt(merchant.get("iswifi")) == 1;
		}
		return !Store.where("device", "mid", merchant.get("id")).isEmpty();
	}

	/** Pieces sold this month (paid or finished orders) whose key (mid, goods_id or gid) is id. */
	static int monthSales(Object id, String... keys) {
		String month = new SimpleDateFormat("yyyy-MM").format(new Date());
		int sold = 0;
		for (Map<String, Object> order : Store.table("order")) {
			boolean mine = false;
			for (String key : keys) {
				mine |= order.get(key) != null && text(order.get(key)).equals(text(id));
			}
			if (mine && paidIn(order, month)) {
				sold += Math.max(1, toInt(order.get("number")));
			}
		}
		return sold;
	}

	/** An order paid or finished (state 0 or 3) in month ("yyyy-MM"). */
	static boolean paidIn(Map<String, Object> order, String month) {
		int state = toInt(order.get("state"));
		return (state == 0 || state == 3) && text(order.get("createtime")).startsWith(month);
	}

	/** The category sortId itself or one of its children. */
	private static boolean inSort(Map<String, Object> merchant, int sortId) {
		int own = toInt(merchant.get("sort_id"));
		if (own == sortId) {
			return true;
		}
		Map<String, Object> sort = Store.first("sort", "id", own);
		return sort != null && toInt(sort.get("parent_id")) == sortId;
	}

	/** A row of the city, or a row that names no city (none or 0). */
	private static boolean inCity(Map<String, Object> row, String cityId) {
		return toInt(row.get("city_id")) == 0 || cityId.isEmpty() || toInt(row.get("city_id")) == toInt(cityId);
	}

	private static List<Map<String, Object>> inCity(List<Map<String, Object>> rows, String cityId) {
		List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> row : rows) {
			if (inCity(row, cityId)) {
				found.add(row);
			}
		}
		return found;
	}

	static Map<String, Object> following(String uid, Map<String, Object> merchant) {
		for (Map<String, Object> c : Store.where("collection_merchant", "user_id", uid)) {
			if (text(c.get("merchant_id")).equals(text(merchant.get("id")))) {
				return c;
			}
		}
		return null;
	}

	private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
		List<Map<String, Object>> sorted = new ArrayList<Map<String, Object>>(rows);
		Collections.reverse(sorted);
		return sorted;
	}

	/**
	 * A goods row as the goods beans read it (HotGoods, NewGood, GoodDetailBean): ids and flags as text,
	 * the prices of its default model as numbers, its pictures as image objects, its collectors counted.
	 */
	static Map<String, Object> goodsView(Map<String, Object> goods) {
		Map<String, Object> view = new LinkedHashMap<String, Object>();
		for (String key : new String[] { "id", "goodsno", "logistics", "createtime",
				"isdistribution", "ispromotion", "isrecommend", "issell", "rebate", "summary", "state" }) {
			view.put(key, goods.get(key) == null ? null : text(goods.get(key)));
		}
		view.put("merchant_id", text(goods.get("merchant_id")));
		view.put("sort_id", text(goods.get("sort_id")));
		view.put("sales", text(goods.get("sales")).isEmpty() ? "0" : text(goods.get("sales")));
		view.put("goodname", goods.get("goodname"));
		view.put("name", goods.get("goodname"));
		view.put("description", text(goods.get("description")));
		view.put("collection", String.valueOf(Store.where("collection_goods", "goods_id", goods.get("id")).size()));
		Map<String, Object> marque = cast(goods.get("deafultgoodmarqu"));
		if (marque != null) {
			view.put("deafultgoodmarqu", StubServer.map("id", text(marque.get("id")),
					"goods_id", text(goods.get("id")), "marque", text(marque.get("marque")),
					"stock", text(marque.get("stock")), "sellcount", text(marque.get("sellcount")),
					"price", toDouble(marque.get("price")), "promotion", toDouble(marque.get("promotion") != null
							? marque.get("promotion") : marque.get("price"))));
		}
		Object defaultPrice = goods.get("default_price") != null ? goods.get("default_price")
				: marque == null ? null : marque.get("price");
		view.put("default_price", defaultPrice == null ? null : toDouble(defaultPrice));
		view.put("images", images(goods.get("images")));
		return view;
	}

	private static Object price(Map<String, Object> view) {
		if (view.get("deafultgoodmarqu") != null) {
			Map<String, Object> marque = cast(view.get("deafultgoodmarqu"));
			return text(marque.get("promotion"));
		}
		return view.get("default_price") == null ? "" : text(view.get("default_price"));
	}

	/** The pictures a goods row names: image objects or "image" ids (a list, or comma-joined). */
	private static List<Map<String, Object>> images(Object value) {
		List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
		List<Object> items = new ArrayList<Object>();
		if (value instanceof List) {
			items.addAll(cast(value));
		} else if (value != null) {
			for (String id : text(value).split(",")) {
				if (!id.trim().isEmpty()) {
					items.add(id.trim());
				}
			}
		}
		for (Object item : items) {
			Map<String, Object> image = item instanceof Map ? cast(item) : Store.first("image", "id", item);
			if (image != null) {
				found.add(StubServer.map("id", text(image.get("id")), "imageurl", image.get("imageurl"),
						"filepath", image.get("filepath"), "createtime", text(image.get("createtime"))));
			}
		}
		return found;
	}

	@SuppressWarnings("unchecked")
	private static <T> T cast(Object o) {
		return (T) o;
	}
}
