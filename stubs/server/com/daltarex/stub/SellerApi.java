package com.daltarex.stub;

import static com.daltarex.stub.StubServer.text;
import static com.daltarex.stub.StubServer.toDouble;
import static com.daltarex.stub.StubServer.toInt;
import static com.daltarex.stub.StubServer.value;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in backend endpoints for the seller centre (dashboard, shop settings; one shop by id and the
 * trade areas of a city, which the mall's screens call too), over the shared tables:
 * "merchant" rows (id, user_id: the owner's "user" id, name, phone, service_phone, weixin, address,
 * shop_announcement, isGuarantee, authentication, sort_id, circle_id, pro_id, city_id, district_id,
 * logoimg_id: an "image" id, state, iswifi, focus, bartender, credit, summary, business_hours,
 * introduce, location {latitude, longitude}), "circle" rows (name, city_id, address, summary, imageurl),
 * "image" rows (imageurl, filepath, user_id, createtime, description, imagetype_id), "order" rows
 * (mid, price: what the buyer paid, number: pieces (1 when absent), state: 0 待发货 1 未付款 2 退款单 3 已完成 4 已关闭 as
 * the seller's order tabs number them, createtime "yyyy-MM-dd HH:mm:ss") and "visit" rows (mid, uid, day)
 * that a shop page opened by someone other than its owner leaves (see {@link #visit}).
 */
public class SellerApi {
	private static final String APP = "EwifiSystem_web/app/";

	static void register() {
		// SellerCenter: the user's own shop, with this month's income and sales and today's visitors
		StubServer.route(APP + "merchant/getbyuid.do", new StubServer.Endpoint() {
			public Object handle(Map<String, String> p) {
				Map<String, Object> merchant = Store.first("merchant", "user_id", value(p, "uid"));
				int ysr = 0;
				int yxl = 0;
				int rfwl = 0;
				if (merchant != null) {
					String month = new SimpleDateFormat("yyyy-MM").format(new Date());
					for (Map<String, Object> order : Store.where("order", "mid", merchant.get("id"))) {
						if (MallApi.paidIn(order, month)) {
							ysr += (int) toDouble(order.get("price"));
						}
					}
					yxl = MallApi.monthSales(merchant.get("id"), "mid");
					Set<String> visitors = new HashSet<String>();
					for (Map<String, Object> visit : Store.where("visit", "mid", merchant.get("id"))) {
						if (today().equals(visit.get("day"))) {
							visitors.add(text(visit.get("uid")));
						}
					}
					rfwl = visitors.size();
				}
				return StubServer.ok(StubServer.map("merchant", merchant == null ? null : merchant(merchant),
						"ysr", ysr, "yxl", yxl, "rfwl", rfwl,
						"credit", merchant == null ? 0 : toInt(merchant.get("credit"))));
			}
		});

		// ShopSettingActivity: saves the shop profile; only its owner may, and a field sent empty keeps its value
		StubServer.route(APP + "merchant/update.do", new StubServer.Endpoint() {
			public Object handle(Map<String, String> p) {
				Map<String, Object> merchant = Store.first("merchant", "id", value(p, "mid"));
				if (merchant == null) {
					return StubServer.fail("店铺不存在");
				}
				if (!text(merchant.get("user_id")).equals(value(p, "user_id"))) {
					return StubServer.fail("只能修改自己的店铺");
				}
				synchronized (Store.class) {
					for (String key : new String[] { "name", "address", "phone", "service_phone", "weixin",
							"shop_announcement" }) {
						if (!value(p, key).isEmpty()) {
							merchant.put(key, value(p, key));
						}
					}
					String[][] ids = { { "logoimg_id", "logoimg_id" }, { "city_id", "city_id" },
							{ "circle_id", "circle_id" }, { "province_id", "pro_id" }, { "city_area", "district_id" } };
					for (String[] id : ids) {
						if (value(p, id[0]).matches("\\d+")) {
							merchant.put(id[1], Integer.parseInt(value(p, id[0])));
						}
					}
				}
				return StubServer.envelope(StubServer.OK, "保存成功", StubServer.map("merchant", merchant(merchant)));
			}
		});
		// ShopSettingActivity (GET) and the mall's shop page (ShopDeatilIndexActivity, ShopBriefFragment: POST)
		// read one shop; isFocus tells whether uid follows it, and a visitor's call counts as a visit
		StubServer.route(APP + "merchant/getbyid.do", new StubServer.Endpoint() {
			public Object handle(Map<String, String> p) {
				Map<String, Object> merchant = Store.first("merchant", "id", value(p, "mid"));
				if (merchant == null) {
					return StubServer.fail("店铺不存在");
				}
				visit(merchant, value(p, "uid"));
				boolean focus = MallApi.following(value(p, "uid"), merchant) != null;
				return StubServer.envelope(StubServer.OK, "获取店铺信息成功",
						StubServer.map("isFocus", focus, "merchant", merchant(merchant)));
			}
		});

		// ShopSettingActivity's 商圈 dialog (POST, paged) and EightCategoryActivity (GET): the trade areas
		// ("circle" rows: name, city_id, address, summary, imageurl) of the city cid
		StubServer.route(APP + "circle/getbycid.do", new StubServer.Endpoint() {
			public Object handle(Map<String, String> p) {
				List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
				List<Map<String, Object>> circles = Store.where("circle", "city_id", value(p, "cid"));
				for (Map<String, Object> c : Store.page(circles, value(p, "page"), value(p, "pagesize"))) {
					rows.add(StubServer.map("id", toInt(c.get("id")), "name", text(c.get("name")),
							"address", text(c.get("address")), "summary", text(c.get("summary")),
							"imageurl", text(c.get("imageurl")), "location", text(c.get("location"))));
				}
				return StubServer.ok(StubServer.map("total", circles.size(), "rows", rows));
			}
		});
	}

	/**
	 * A shop page was opened: someone other than the owner counts once a day among the shop's visitors
	 * (the seller dashboard's rfwl).
	 */
	static void visit(Map<String, Object> merchant, String uid) {
		if (!uid.isEmpty() && !uid.equals(text(merchant.get("user_id")))) {
			Store.insert("visit", StubServer.map("mid", merchant.get("id"), "uid", uid, "day", today()));
		}
	}

	/**
	 * A merchant row as the app's shop beans read it: numbers where SellerByUidBean and ShopInfoBean
	 * (strict Gson) hold ints, the logo as an object from "image", lists as arrays, and no value of a
	 * wrong type (area and ydchat, objects there and text elsewhere, stay null).
	 */
	static Map<String, Object> merchant(Map<String, Object> row) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		for (String key : new String[] { "id", "user_id", "sort_id", "state", "iswifi", "focus", "bartender",
				"isGuarantee", "authentication", "district_id", "location_id", "city_id", "circle_id", "pro_id",
				"logoimg_id", "credit" }) {
			m.put(key, toInt(row.get(key)));
		}
		for (String key : new String[] { "name", "phone", "service_phone", "weixin", "address", "summary",
				"business_hours", "introduce", "shop_announcement" }) {
			m.put(key, row.get(key) == null ? null : text(row.get(key)));
		}
		Map<String, Object> logo = Store.first("image", "id", row.get("logoimg_id"));
		m.put("logoimg", logo == null ? null : image(logo));
		m.put("images", new ArrayList<Object>());
		m.put("promotionlist", new ArrayList<Object>());
		Object location = row.get("location");
		if (location instanceof Map) {
			Map<?, ?> l = (Map<?, ?>) location;
			m.put("location", StubServer.map("latitude", text(l.get("latitude")), "longitude",
					text(l.get("longitude")), "createtime", text(l.get("createtime")), "id", toInt(l.get("id"))));
		}
		return m;
	}

	static Map<String, Object> image(Map<String, Object> row) {
		return StubServer.map("imageurl", text(row.get("imageurl")), "filepath", text(row.get("filepath")),
				"user_id", toInt(row.get("user_id")), "createtime", text(row.get("createtime")),
				"id", toInt(row.get("id")), "description", text(row.get("description")),
				"imagetype_id", toInt(row.get("imagetype_id")));
	}

	private static String today() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}
}
