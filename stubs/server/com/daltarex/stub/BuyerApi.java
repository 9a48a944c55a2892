package com.daltarex.stub;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in backend endpoints for the buyer's own pages: the delivery addresses ("consignee": uid,
 * consignee, telephone, shipaddr, isdefault "1"/"0"), the collected goods and followed shops
 * ("collection_goods": user_id, goods_id; "collection_merchant": user_id, merchant_id, shown through
 * the "goods" and "merchant" rows) and saving the profile (the "user" row's userinfo; the avatar
 * upload it links is CoreApi's).
 */
public class BuyerApi {
	private static final String APP = "EwifiSystem_web/app/";

	static void register() {
		StubServer.route(APP + "consignee/getlist.do", new StubServer.Endpoint() {
			@Override
			public Object handle(Map<String, String> params) {
				List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
				for (Map<String, Object> row : Store.where("consignee", "uid", params.get("uid"))) {
					rows.add(StubServer.map("id", row.get("id"), "consignee", row.get("consignee"),
							"telephone", row.get("telephone"), "shipaddr", row.get("shipaddr"),
							"isdefault", row.get("isdefault")));
				}
				return StubServer.ok(StubServer.map("total", rows.size(), "rows", rows));
			}
		});
		StubServer.route(APP + "consignee/add.do", new StubServer.Endpoint() {
			@Override
			public Object handle(Map<String, String> params) {
				String uid = params.get("uid");
				boolean isDefault = "1".equals(params.get("isdefault"));
				if (isDefault) {
					clearDefault(uid);
				}
				Map<String, Object> row = Store.insert("consignee", StubServer.map("uid", uid,
						"consignee", params.get("consignee"), "telephone", params.get("telephone"),
						"shipaddr", params.get("shipaddr"), "isdefault", isDefault ? "1" : "0"));
				return StubServer.envelope(StubServer.OK, "添加成功", StubServer.map("id", row.get("id")));
			}
		});
		StubServer.route(APP + "consignee/update.do", new StubServer.Endpoint() {
			@Override
			public Object handle(Map<String, String> params) {
				Map<String, Object> row = Store.first("consignee", "id", params.get("id"));
				if (row == null) {
					return StubServer.fail("地址不存在");
				}
				boolean isDefault = "1".equals(params.get("isdefault"));
				if (isDefault) {
					clearDefault(String.valueOf(row.get("uid")));
				}
				row.put("consignee", params.get("consignee"));
				row.put("telephone", params.get("telephone"));
				row.put("shipaddr", params.get("shipaddr"));
				row.put("isdefault", isDefault ? "1" : "0");
				return StubServer.envelope(StubServer.OK, "修改成功", null);
			}
		});
		StubServer.route(APP + "consignee/delete.do", new StubServer.Endpoint() {
			@Override
			public Object handle(Map<String, String> params) {
				if (!Store.delete("consignee", params.get("id"))) {
					return StubServer.fail("地址不存在");
				}
				return StubServer.envelope(StubServer.OK, "删除成功", null);
			}
		});
		StubServer.route(APP + "consignee/setdefault.do", new StubServer.Endpoint() {
			@Override
			public Object handle(Map<String, String> params) {
				String uid = params.get("uid");
				Map<String, Object> chosen = null;
				for (Map<String, Object> row : Store.where("consignee", "uid", uid)) {
					if (String.valueOf(row.get("id")).equals(params.get("id"))) {
						chosen = row;
					}
				}
				if (chosen == null) {
					return StubServer.fail("地址不存在");
				}
				clearDefault(uid);
				chosen.put("isdefault", "1");
				return StubServer.envelope(StubServer.OK, "设置成功", null);
			}
		});

		StubServer.route(APP + "collection/goods/list.do", new StubServer.Endpoint() {
			@Override
			public Object handle(Map<String, String> params) {
				List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
				List<Map<String, Object>> collected = Store.where("collection_goods", "user_id", params.get("user_id"));
				for (Map<String, Object> c : Store.page(collected, params.get("page"), params.get("pagesize"))) {
					Map<String, Object> goods = Store.first("goods", "id", c.get("goods_id"));
					if (goods != null) {
						rows.add(StubServer.map("name", goods.get("goodname"),
								"price", goods.get("default_price"),
								"summary", goods.get("summary"), "imageurl", goodsImage(goods)));
					}
				}
				return StubServer.ok(StubServer.map("total", collected.size(), "rows", rows));
			}
		});
		StubServer.route(APP + "collection/merchant/list.do", new StubServer.Endpoint() {
			@Override
			public Object handle(Map<String, String> params) {
				List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
				List<Map<String, Object>> followed = Store.where("collection_merchant", "user_id", params.get("user_id"));
				for (Map<String, Object> c : Store.page(followed, params.get("page"), params.get("pagesize"))) {
					Map<String, Object> merchant = Store.first("merchant", "id", c.get("merchant_id"));
					if (merchant != null) {
						rows.add(StubServer.map("name", merchant.get("name"),
								"summary", either(merchant, "summary", "introduce"),
								"logoimageurl", MallApi.logoUrl(merchant)));
					}
				}
				return StubServer.ok(StubServer.map("total", followed.size(), "rows", rows));
			}
		});

		// saving the profile: the user's userinfo (nick, signature, avatar image id ...)
		StubServer.route("EwifiSystem_web/userinfo/add.do", new StubServer.Endpoint() {
			@SuppressWarnings("unchecked")
			@Override
			public Object handle(Map<String, String> params) {
				Map<String, Object> user = Store.first("user", "id", params.get("uid"));
				if (user == null) {
					return StubServer.fail("用户不存在");
				}
				synchronized (Store.class) {
					Map<String, Object> userinfo = (Map<String, Object>) user.get("userinfo");
					userinfo.put("nick", params.get("nick"));
					userinfo.put("realname", params.get("realname"));
					userinfo.put("sex", StubServer.toInt(params.get("sex")));
					userinfo.put("telephone", params.get("telephone"));
					userinfo.put("logoimg_id", StubServer.toInt(params.get("logoimgid")));
					userinfo.put("address", params.get("address"));
					userinfo.put("signature", params.get("signatrue"));
					userinfo.put("email", params.get("email"));
				}
				return StubServer.envelope(StubServer.OK, "修改成功", null);
			}
		});
	}

	private static void clearDefault(String uid) {
		for (Map<String, Object> row : Store.where("consignee", "uid", uid)) {
			row.put("isdefault", "0");
		}
	}

	/** The row's first key that holds a value, or null. */
	private static Object either(Map<String, Object> row, String key, String other) {
		return row.get(key) != null ? row.get(key) : row.get(other);
	}

	/** A goods row's picture: the first of its images. */
	@SuppressWarnings("unchecked")
	private static Object goodsImage(Map<String, Object> goods) {
		if (goods.get("images") instanceof List && !((List<Object>) goods.get("images")).isEmpty()) {
			Object first = ((List<Object>) goods.get("images")).get(0);
			return first instanceof Map ? ((Map<String, Object>) first).get("imageurl") : null;
		}
		return null;
	}
}
