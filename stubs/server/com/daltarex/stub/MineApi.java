package com.daltarex.stub;

import static com.daltarex.stub.StubServer.envelope;
import static com.daltarex.stub.StubServer.map;
import static com.daltarex.stub.StubServer.ok;
import static com.daltarex.stub.StubServer.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Stand-in backend endpoints for the found and mine tabs, settings, help and feedback. */
public class MineApi {
	/** The platform's customer-service number that getydshphone.do hands out. */
	public static final String SERVICE_PHONE = "4006001234";

	static void register() {
		// nearby shops: merchants whose location lies within distance metres of the asker
		route("service_web/app/nearby/merchant/list.do", new StubServer.Endpoint() {
			@Override
			public Object handle(Map<String, String> p) {
				List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
				for (Map<String, Object> merchant : Store.table("merchant")) {
					if (isNear(merchant, p)) {
						rows.add(MallApi.shopRow(merchant));
					}
				}
				return ok(map("total", rows.size(), "rows", Store.page(rows, p.get("page"), p.get("pagesize"))));
			}
		});
		// nearby goods: the goods on sale (issell 2 is in store) of those merchants
		route("service_web/app/nearby/good/list.do", new StubServer.Endpoint() {
			@Override
			public Object handle(Map<String, String> p) {
				List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
				for (Map<String, Object> goods : Store.table("goods")) {
					Map<String, Object> view = MallApi.goodsView(goods);
					Map<String, Object> merchant = Store.first("merchant", "id", view.get("merchant_id"));
					if (merchant != null && isNear(merchant, p) && !"2".equals(view.get("issell"))) {
						rows.add(view);
					}
				}
				return ok(map("total", rows.size(), "rows", Store.page(rows, p.get("page"), p.get("pagesize"))));
			}
		});
		// the user with the counts of collected goods and followed shops (GET ?uid= and POST uid)
		route("EwifiSystem_web/app/user/userinfo.do", new StubServer.Endpoint() {
			@Override
			public Object handle(Map<String, String> p) {
				Map<String, Object> row = Store.first("user", "id", p.get("uid"));
				if (row == null) {
					return envelope(StubServer.FAIL, "用户不存在", map("user", null));
				}
				Map<String, Object> user = new LinkedHashMap<String, Object>(row);
				user.remove("userpass");
				user.put("collec", Store.where("collection_goods", "user_id", row.get("id")).size());
				user.put("concern", Store.where("collection_merchant", "user_id", row.get("id")).size());
				return ok(map("user", user));
			}
		});
		// feedback: the suggestion and the contact the app sends as c_id
		route("EwifiSystem_web/usercenter/suggest/commit.do", new StubServer.Endpoint() {
			@Override
			public Object handle(Map<String, String> p) {
				String cid = p.get("c_id");
				Map<String, Object> row = Store.insert("suggestion", map("content", p.get("content"), "c_id", cid,
						"committer_id", cid != null && cid.matches("\\d{1,18}") ? Long.valueOf(cid) : null,
						"commit_time", String.valueOf(System.currentTimeMillis())));
				return envelope(StubServer.OK, "提交成功", map("sugggesttion", row));
			}
		});
		route("EwifiSystem_web/usercenter/suggest/getydshphone.do", new StubServer.Endpoint() {
			@Override
			public Object handle(Map<String, String> p) {
				return envelope(StubServer.OK, "客服电话响应成功", map("phone", SERVICE_PHONE));
			}
		});
	}

	/**
	 * Whether a merchant is within p's distance (metres) of p's latitude/longitude and in its city,
	 * category and circle (0 or absent means any).
	 */
	static boolean isNear(Map<String, Object> merchant, Map<String, String> p) {
		Object location = merchant.get("location");
		if (!(location instanceof Map) || !same(merchant, "city_id", p) || !same(merchant, "sort_id", p)
				|| !same(merchant, "circle_id", p)) {
			return false;
		}
		Map<?, ?> at = (Map<?, ?>) location;
		LatLng asker = new LatLng(Double.parseDouble(p.get("latitude")), Double.parseDouble(p.get("longitude")));
		LatLng shop = new LatLng(Double.parseDouble(String.valueOf(at.get("latitude"))),
				Double.parseDouble(String.valueOf(at.get("longitude"))));
		return DistanceUtil.getDistance(asker, shop) <= Double.parseDouble(p.get("distance"));
	}

	private static boolean same(Map<String, Object> row, String key, Map<String, String> p) {
		String wanted = p.get(key);
		return wanted == null || wanted.isEmpty() || "0".equals(wanted) || row.get(key) == null
				|| String.valueOf(row.get(key)).equals(wanted);
	}
}
