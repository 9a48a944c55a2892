package com.daltarex.stub;

import static com.daltarex.stub.StubServer.now;
import static com.daltarex.stub.StubServer.text;
import static com.daltarex.stub.StubServer.toDouble;
import static com.daltarex.stub.StubServer.toInt;
import static com.daltarex.stub.StubServer.value;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in backend endpoints for the seller's goods: the shop's goods lists (recommend.do, which the
 * mall's shop page and the shop admin read too), publishing goods with their default spec, the options
 * the add-goods screen offers (services, promotions, coupons), the shop's goods categories and the
 * goods other shops offer for resale (home/query.do). Tables:
 * <ul>
 * <li>"goods": id, goodsno, goodname and name (the same text), summary, description, merchant_id (the
 * "merchant" row), sort_id (a "sort" row of the shop, 0 when none), merchantsort_id (the shop's mall
 * category), issell (1 on sale, 2 in store), ispromotion, isdistribution (1: others may resell it),
 * isrecommend, rebate (commission %), logistics (postage, 0 free), ispurchase, purchasems, state,
 * serviceid ("a-b" service names), hdlist and yhjlist (promotion and coupon ids "1,2"), createtime
 * "yyyy-MM-dd HH:mm:ss", sales, collection, images (the cover "image" rows), detailimages (the
 * description pictures' "image" ids "7,8"), deafultgoodmarqu (the default spec: id, goods_id, marque,
 * marquename, stock, price, promotion: the price sold at, promotiontime, parent_id, sellcount) and
 * default_price (its price). Every value is a scalar except images and deafultgoodmarqu. Collections
 * are counted from "collection_goods".</li>
 * <li>"sort": a shop's goods categories: parent_id, merchant_id, name.</li>
 * <li>"marque": every spec added (the same map a goods row holds as deafultgoodmarqu).</li>
 * <li>"service" (id, sername), "promotion" (mid, name, content, starttime, endtime, statstype, protype)
 * and "ticket" (merchant_id, name, content, opentime, closetime, consumption, price, createtime): the
 * platform's services and the shops' promotions and coupons; no screen of the app creates them.</li>
 * </ul>
 */
public class GoodsApi {
	private static final String APP = "EwifiSystem_web/app/";

	static void register() {
		// GoodsManagerActivity, ShopAdminIndexActivity and the shop page's tabs: one shop's goods, filtered
		// by issell and isrecommend when given, sorted by the sort key given as its own value
		StubServer.route(APP + "goods/recommend.do", new StubServer.Endpoint() {
			public Object handle(Map<String, String> p) {
				List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
				for (Map<String, Object> goods : Store.where("goods", "merchant_id", value(p, "mid"))) {
					if (matches(goods, p, "issell") && matches(goods, p, "isrecommend")) {
						found.add(goods);
					}
				}
				return goodsPage(found, p);
			}
		});

		// AddFxGoodActivity: goods of other shops in a mall category that take part in distribution
		StubServer.route(APP + "goods/home/query.do", new StubServer.Endpoint() {
			public Object handle(Map<String, String> p) {
				List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
				for (Map<String, Object> goods : Store.table("goods")) {
					if (toInt(goods.get("isdistribution")) == 1 && toInt(goods.get("issell")) == 1
							&& !text(goods.get("merchant_id")).equals(value(p, "merchant_id"))
							&& inCategory(goods.get("merchantsort_id"), value(p, "merchantsort_id"))) {
						found.add(goods);
					}
				}
				return goodsPage(found, p);
			}
		});

		// AddGoodActivity: publishes (issell=1) or stores (issell=2) a goods item of the shop mid
		StubServer.route(APP + "goods/add.do", new StubServer.Endpoint() {
			public Object handle(Map<String, String> p) {
				Map<String, Object> merchant = Store.first("merchant", "id", value(p, "mid"));
				if (merchant == null) {
					return StubServer.fail("店铺不存在");
				}
				List<Object> images = new ArrayList<Object>();
				for (String id : value(p, "image_ids").split(",")) {
					Map<String, Object> image = Store.first("image", "id", id);
					if (image != null) {
						images.add(CoreApi.imageRow(image));
					}
				}
				Map<String, Object> goods = StubServer.map("goodsno", value(p, "goodsno"),
						"goodname", value(p, "name"), "name", value(p, "name"),
						"summary", value(p, "summary"), "description", value(p, "description"),
						"merchant_id", toInt(merchant.get("id")), "sort_id", toInt(value(p, "sid")),
						"merchantsort_id", toInt(value(p, "merchantsort_id")),
						"issell", toInt(value(p, "issell")), "ispromotion", toInt(value(p, "ispromotion")),
						"isdistribution", toInt(value(p, "isdistribution")),
						"isrecommend", toInt(value(p, "isrecommend")), "rebate", (int) Math.round(toDouble(value(p, "rebate"))),
						"logistics", (int) Math.round(toDouble(value(p, "logistics"))),
						"ispurchase", toInt(value(p, "ispurchase")), "purchasems", value(p, "purchasems"),
						"state", 1, "serviceid", value(p, "serviceid"), "hdlist", value(p, "hdlist"),
						"yhjlist", value(p, "yhjlist"), "detailimages", value(p, "detail_images"),
						"createtime", now(), "sales", 0, "images", images);
				Store.insert("goods", goods);
				Map<String, Object> answer = new LinkedHashMap<String, Object>(goods);
				answer.put("merchant", StubServer.map("id", toInt(merchant.get("id")),
						"user_id", toInt(merchant.get("user_id")), "sort_id", toInt(merchant.get("sort_id")),
						"state", toInt(merchant.get("state")), "focus", toInt(merchant.get("focus")),
						"bartender", toInt(merchant.get("bartender"))));
				return StubServer.envelope(StubServer.OK, "添加商品成功", StubServer.map("goods", answer));
			}
		});

		// AddGoodActivity: the goods' spec; the first one becomes its default spec and price
		StubServer.route(APP + "goods/marque/add.do", new StubServer.Endpoint() {
			public Object handle(Map<String, String> p) {
				Map<String, Object> goods = Store.first("goods", "id", value(p, "gid"));
				if (goods == null) {
					return StubServer.fail("商品不存在");
				}
				if (!value(p, "price").matches("\\d+(\\.\\d+)?") || !value(p, "stock").matches("\\d+")) {
					return StubServer.fail("价格或库存格式不正确");
				}
				// a promotion price of 0 means none: the goods sells at its price
				double promotion = toDouble(value(p, "promotion"));
				Map<String, Object> marque = Store.insert("marque", StubServer.map("goods_id", toInt(goods.get("id")),
						"marque", value(p, "marque"), "marquename", value(p, "marquename"),
						"stock", toInt(value(p, "stock")), "price", toDouble(value(p, "price")),
						"promotion", promotion > 0 ? promotion : toDouble(value(p, "price")),
						"promotiontime", value(p, "promotiontime"),
						"parent_id", value(p, "parent_id"), "sellcount", 0));
				synchronized (Store.class) {
					if (goods.get("deafultgoodmarqu") == null) {
						goods.put("deafultgoodmarqu", marque);
						goods.put("default_price", marque.get("price"));
					}
				}
				return StubServer.envelope(StubServer.OK, "添加规格成功", StubServer.map("marque", marque));
			}
		});

		// AddGoodActivity: the services a goods item can offer
		StubServer.route(APP + "goods/getservice.do", new StubServer.Endpoint() {
			public Object handle(Map<String, String> p) {
				List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
				for (Map<String, Object> service : Store.table("service")) {
					rows.add(StubServer.map("id", toInt(service.get("id")), "sername", text(service.get("sername"))));
				}
				return StubServer.ok(StubServer.map("servicelist", rows));
			}
		});

		// AddGoodActivity: the shop's promotions of one kind (statstype)
		StubServer.route(APP + "ticket/selectpromotionbymid.do", new StubServer.Endpoint() {
			public Object handle(Map<String, String> p) {
				List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
				for (Map<String, Object> row : Store.where("promotion", "mid", value(p, "mid"))) {
					if (value(p, "statstype").isEmpty() || text(row.get("statstype")).equals(value(p, "statstype"))) {
						found.add(row);
					}
				}
				List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
				for (Map<String, Object> row : Store.page(found, value(p, "page"), value(p, "pagesize"))) {
					rows.add(StubServer.map("id", toInt(row.get("id")), "name", text(row.get("name")),
							"content", text(row.get("content")), "starttime", text(row.get("starttime")),
							"endtime", text(row.get("endtime")), "mid", toInt(row.get("mid")),
							"statstype", toInt(row.get("statstype")), "protype", toInt(row.get("protype")),
							"promotionimagelist", new ArrayList<Object>()));
				}
				return StubServer.ok(StubServer.map("total", found.size(), "rows", rows));
			}
		});

		// AddGoodActivity: the shop's coupons
		StubServer.route(APP + "ticket/selectbymid.do", new StubServer.Endpoint() {
			public Object handle(Map<String, String> p) {
				List<Map<String, Object>> found = Store.where("ticket", "merchant_id", value(p, "mid"));
				List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
				for (Map<String, Object> row : Store.page(found, value(p, "page"), value(p, "pagesize"))) {
					rows.add(StubServer.map("id", toInt(row.get("id")), "name", text(row.get("name")),
							"content", text(row.get("content")), "opentime", text(row.get("opentime")),
							"closetime", text(row.get("closetime")), "merchant_id", toInt(row.get("merchant_id")),
							"consumption", toInt(row.get("consumption")), "createtime", text(row.get("createtime")),
							"price", toInt(row.get("price"))));
				}
				return StubServer.ok(StubServer.map("total", found.size(), "rows", rows));
			}
		});

		// the goods-category popup (view/GoodCategoryPopupWindow): the shop's categories under pid with their goods counts,
		// and how many of its goods have no category
		StubServer.route(APP + "goods/sort/getlist.do", new StubServer.Endpoint() {
			public Object handle(Map<String, String> p) {
				List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
				for (Map<String, Object> sort : Store.where("sort", "merchant_id", value(p, "mid"))) {
					if (text(sort.get("parent_id")).equals(value(p, "pid").isEmpty() ? "0" : value(p, "pid"))) {
						rows.add(sortJson(sort));
					}
				}
				int notsorted = 0;
				for (Map<String, Object> goods : Store.where("goods", "merchant_id", value(p, "mid"))) {
					if (toInt(goods.get("sort_id")) == 0) {
						notsorted++;
					}
				}
				return StubServer.ok(StubServer.map("notsrgoods", notsorted, "rows", rows));
			}
		});
		// the goods-category popup: adds a category to the shop mid
		StubServer.route(APP + "goods/sort/add.do", new StubServer.Endpoint() {
			public Object handle(Map<String, String> p) {
				if (Store.first("merchant", "id", value(p, "mid")) == null) {
					return StubServer.fail("店铺不存在");
				}
				if (value(p, "name").isEmpty()) {
					return StubServer.fail("分类名称为空");
				}
				for (Map<String, Object> sort : Store.where("sort", "merchant_id", value(p, "mid"))) {
					if (value(p, "name").equals(sort.get("name"))) {
						return StubServer.fail("分类已存在");
					}
				}
				Map<String, Object> sort = Store.insert("sort", StubServer.map("parent_id", toInt(value(p, "pid")),
						"merchant_id", toInt(value(p, "mid")), "name", value(p, "name")));
				return StubServer.envelope(StubServer.OK, "添加分类成功", StubServer.map("sort", sortJson(sort)));
			}
		});
	}

	/** The goods found, sorted and paged as the request asks: the answer of recommend.do and home/query.do. */
	private static Map<String, Object> goodsPage(List<Map<String, Object>> found, Map<String, String> p) {
		sort(found, p);
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> goods : Store.page(found, value(p, "page"), value(p, "pagesize"))) {
			rows.add(goodsJson(goods));
		}
		return StubServer.ok(StubServer.map("total", found.size(), "goodslist", rows));
	}

	/** A goods row as the goods beans read it (as the mall shows it), with its shop and the shop's place. */
	private static Map<String, Object> goodsJson(Map<String, Object> goods) {
		Map<String, Object> m = MallApi.goodsView(goods);
		Map<String, Object> merchant = Store.first("merchant", "id", goods.get("merchant_id"));
		if (merchant != null) {
			Map<String, Object> shop = StubServer.map("id", text(merchant.get("id")), "name", text(merchant.get("name")),
					"user_id", text(merchant.get("user_id")), "address", text(merchant.get("address")),
					"phone", text(merchant.get("phone")), "bartender", toInt(merchant.get("bartender")));
			MallApi.putLocation(shop, merchant);
			m.put("merchant", shop);
			m.put("credit", text(merchant.get("credit")));
		}
		return m;
	}

	private static Map<String, Object> sortJson(Map<String, Object> sort) {
		return StubServer.map("id", toInt(sort.get("id")), "parent_id", toInt(sort.get("parent_id")),
				"merchant_id", toInt(sort.get("merchant_id")), "name", text(sort.get("name")),
				"goodsct", Store.where("goods", "sort_id", sort.get("id")).size());
	}

	/** A filter the request gives (non-empty) must equal the row's value. */
	private static boolean matches(Map<String, Object> row, Map<String, String> p, String key) {
		return value(p, key).isEmpty() || text(row.get(key)).equals(value(p, key));
	}

	/** The goods' mall category is the requested one or one of its children ("sort" rows by parent_id). */
	private static boolean inCategory(Object goodsCategory, String category) {
		if (category.isEmpty() || text(goodsCategory).equals(category)) {
			return true;
		}
		Map<String, Object> sort = Store.first("sort", "id", goodsCategory);
		return sort != null && text(sort.get("parent_id")).equals(category);
	}

	/**
	 * Sorts by the key the request names with itself as value (createtime=createtime and so on): newest,
	 * best selling, most collected, commission (rebate_asc: lowest first), the shop's credit first; default_price and
	 * default_price_asc cheapest first, default_price_desc dearest first; otherwise in the order added.
	 */
	private static void sort(List<Map<String, Object>> rows, Map<String, String> p) {
		String key = null;
		boolean ascending = false;
		for (String k : new String[] { "createtime", "sales", "collection", "rebate_desc", "rebate_asc", "credit",
				"default_price_desc", "default_price_asc", "default_price" }) {
			if (!value(p, k).isEmpty()) {
				key = k;
				break;
			}
		}
		if (key == null) {
			return;
		}
		if (key.startsWith("default_price")) {
			ascending = !key.equals("default_price_desc");
			key = "default_price";
		} else if (key.startsWith("rebate")) {
			ascending = key.equals("rebate_asc");
			key = "rebate";
		}
		final String by = key;
		final int sign = ascending ? 1 : -1;
		Collections.sort(rows, new Comparator<Map<String, Object>>() {
			public int compare(Map<String, Object> a, Map<String, Object> b) {
				int order = by.equals("createtime") ? text(a.get(by)).compareTo(text(b.get(by)))
						: Double.compare(number(a, by), number(b, by));
				if (order == 0) {
					order = Integer.compare(toInt(a.get("id")), toInt(b.get("id")));
				}
				return sign * order;
			}
		});
	}

	private static double number(Map<String, Object> goods, String key) {
		if (key.equals("collection")) {
			return Store.where("collection_goods", "goods_id", goods.get("id")).size();
		}
		if (key.equals("credit")) {
			Map<String, Object> merchant = Store.first("merchant", "id", goods.get("merchant_id"));
			return merchant == null ? 0 : toDouble(merchant.get("credit"));
		}
		return toDouble(goods.get(key));
	}
}
