package com.daltarex.stub;

import static com.daltarex.stub.StubServer.now;
import static com.daltarex.stub.StubServer.text;
import static com.daltarex.stub.StubServer.toInt;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in backend endpoints for the WiFi area: the shared and registered hotspots ("device" rows:
 * device_name, device_mac, device_password, device_type 1 = 易/shared open hotspot with a login page,
 * 2 = alliance/shared with a key, status 1 once its gateway has authenticated someone, user_id, user,
 * position, location, location_id, mid), the connection advert ("ad" rows with an image_id into
 * "image"), the gateway's login check, the merchant behind a router's MAC, and the user's WiFi history.
 */
public class WifiApi {
	private static final String APP = "EwifiSystem_web/app/";

	static void register() {
		// WifiFragment: which of the scanned BSSIDs ("a,b,c,") are registered hotspots
		StubServer.route(APP + "device/ismultiexsit.do", new StubServer.Endpoint() {
			public Object handle(Map<String, String> p) {
				Set<String> macs = new HashSet<String>();
				for (String mac : value(p, "macs").split(",")) {
					if (!mac.trim().isEmpty()) {
						macs.add(mac.trim().toLowerCase(Locale.ROOT));
					}
				}
				List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
				synchronized (Store.class) {
					for (Map<String, Object> device : Store.table("device")) {
						if (macs.contains(text(device.get("device_mac")).toLowerCase(Locale.ROOT))) {
							rows.add(device);
						}
					}
				}
				return StubServer.ok(StubServer.map("total", rows.size(), "rows", rows));
			}
		});

		// ShareWifiActivity / ShareNoPwdWifiActivity: a user shares a hotspot, with or without its key
		StubServer.route(APP + "device/share.do", new StubServer.Endpoint() {
			public Object handle(Map<String, String> p) {
				String uid = value(p, "uid");
				String mac = value(p, "mac");
				if (uid.isEmpty() || "0".equals(uid)) {
					return failWith("errormessage", "请先登录");
				}
				if (mac.isEmpty() || value(p, "ssid").isEmpty()) {
					return failWith("errormessage", "WiFi信息不完整");
				}
				if (deviceByMac(mac) != null) {
					return failWith("errormessage", "该WiFi已经被分享过了");
				}
				String key = value(p, "key");
				Map<String, Object> device = newDevice(uid, value(p, "ssid"), mac, key, key.isEmpty() ? 1 : 2,
						value(p, "longitude"), value(p, "latitude"), "", "0");
				Store.insert("device", device);
				return StubServer.envelope(StubServer.OK, "分享成功", StubServer.map("device", device));
			}
		});

		// PopupWinManager.unShareWifi: the sharer takes a hotspot back (its key must match)
		StubServer.route(APP + "device/unshare.do", new StubServer.Endpoint() {
			public Object handle(Map<String, String> p) {
				Map<String, Object> device = deviceByMac(value(p, "mac"));
				if (device == null || !text(device.get("device_password")).equals(value(p, "key"))) {
					return StubServer.fail("取消分享失败");
				}
				Store.delete("device", device.get("id"));
				return StubServer.ok(StubServer.map("device", device));
			}
		});

		// PopupWinManager / TransitionPatch: the advert shown while a hotspot connects (the newest "ad" row).
		// TransitionPatch reads the ad and its id under empty keys: they are answered under those keys too.
		StubServer.route(APP + "ad/getconnad.do", new StubServer.Endpoint() {
			public Object handle(Map<String, String> p) {
				Map<String, Object> data = new LinkedHashMap<String, Object>();
				List<Map<String, Object>> ads = Store.table("ad");
				if (!ads.isEmpty()) {
					Map<String, Object> ad = new LinkedHashMap<String, Object>(ads.get(ads.size() - 1));
					ad.put("", ad.get("id"));
					Map<String, Object> image = MallApi.adImage(ad);
					if (image != null) {
						ad.put("image", CoreApi.imageRow(image));
					}
					data.put("ad", ad);
					data.put("", ad);
				}
				return StubServer.ok(data);
			}
		});

		// PopupWinManager: the hotspot's gateway asks whether this client may pass its login page.
		// The app reads the page as text: a registered hotspot answers with a page naming 易无线.
		StubServer.route("EwifiSystem_web/ewifi/app/validate.do", new StubServer.Endpoint() {
			public Object handle(Map<String, String> p) {
				Map<String, Object> device = deviceByMac(value(p, "mac"));
				String page;
				if (device == null) {
					page = "<html><body>认证失败：未登记的热点 " + value(p, "mac") + "</body></html>";
				} else {
					device.put("status", 1);
					Store.insert("wifi_auth", StubServer.map("device_id", device.get("id"), "uid", value(p, "uid"),
							"gw_address", value(p, "gw_address"), "gw_port", value(p, "gw_port"),
							"gw_id", value(p, "gw_id"), "url", value(p, "url"), "createtime", now()));
					page = "<html><body>欢迎使用易无线：" + text(device.get("device_name")) + " 认证成功</body></html>";
				}
				return new StubServer.Raw("text/html;charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
			}
		});

		// TransitionPatch.tryTransitionByMac: the merchant whose router has this MAC. The app reads the
		// merchant's id under an empty key: it is answered under that key besides the merchant's own keys.
		StubServer.route("system_web/app/merchant/getbymac.do", new StubServer.Endpoint() {
			public Object handle(Map<String, String> p) {
				Map<String, Object> device = deviceByMac(value(p, "mac"));
				Map<String, Object> merchant = device == null ? null : Store.first("merchant", "id", device.get("mid"));
				if (merchant == null) {
					return StubServer.fail("未找到商家");
				}
				Map<String, Object> answer = new LinkedHashMap<String, Object>(merchant);
				answer.put("", merchant.get("id"));
				return StubServer.ok(StubServer.map("merchant", answer));
			}
		});

		// DeviceManagerActivity / DeviceControlActivity: the user's routers
		StubServer.route(APP + "device/getList.do", new StubServer.Endpoint() {
			public Object handle(Map<String, String> p) {
				List<Map<String, Object>> rows = Store.where("device", "user_id", value(p, "uid"));
				return StubServer.ok(StubServer.map("code", "200", "total", String.valueOf(rows.size()), "rows", rows));
			}
		});

		// AddDeviceActivity: a seller adds a router (d_t 1 = 易 without key, 2 = 分享 with key)
		StubServer.route(APP + "device/add.do", new StubServer.Endpoint() {
			public Object handle(Map<String, String> p) {
				String mac = value(p, "mac");
				if (value(p, "ssid").isEmpty() || mac.isEmpty()) {
					return warning("路由名称或MAC地址为空");
				}
				if (deviceByMac(mac) != null) {
					return warning("该MAC地址的路由已经添加过了");
				}
				int type = "2".equals(value(p, "d_t")) ? 2 : 1;
				Map<String, Object> device = newDevice(value(p, "uid"), value(p, "ssid"), mac,
						type == 2 ? value(p, "key") : "", type, value(p, "longit"), value(p, "latit"),
						value(p, "posi"), value(p, "mid"));
				Store.insert("device", device);
				return StubServer.ok(StubServer.map("code", "200", "msg", "添加成功", "device", device));
			}
		});

		// DeviceAddTwoActivity: a seller edits a router and its location
		StubServer.route(APP + "device/update.do", new StubServer.Endpoint() {
			public Object handle(Map<String, String> p) {
				Map<String, Object> device = Store.first("device", "id", value(p, "id"));
				if (device == null) {
					return warning("路由不存在");
				}
				String mac = value(p, "mac");
				Map<String, Object> other = deviceByMac(mac);
				if (mac.isEmpty() || value(p, "ssid").isEmpty()) {
					return warning("路由名称或MAC地址为空");
				}
				if (other != null && other != device) {
					return warning("该MAC地址的路由已经添加过了");
				}
				device.put("device_name", value(p, "ssid"));
				device.put("device_mac", mac);
				device.put("position", value(p, "posi"));
				if (text(device.get("device_type")).equals("2")) {
					device.put("device_password", value(p, "key"));
				}
				Map<String, Object> location = Store.first("location", "id", value(p, "lid"));
				if (location != null && !value(p, "longit").isEmpty() && !value(p, "latit").isEmpty()) {
					location.put("longitude", value(p, "longit"));
					location.put("latitude", value(p, "latit"));
					device.put("location", value(p, "longit") + "," + value(p, "latit"));
				}
				return StubServer.ok(StubServer.map("code", "200", "msg", "修改成功", "device", device));
			}
		});

		// WifiVerify: the WiFi the logged-in user is connected to goes into the user's history
		StubServer.route("EwifiSystem_web/location/user/add/wifi.do", new StubServer.Endpoint() {
			public Object handle(Map<String, String> p) {
				String uid = value(p, "uid");
				if (uid.isEmpty() || "0".equals(uid) || value(p, "ssid").isEmpty()) {
					return StubServer.fail("参数错误");
				}
				List<Map<String, Object>> history = Store.where("wifi_history", "user_id", uid);
				Map<String, Object> last = history.isEmpty() ? null : history.get(history.size() - 1);
				if (last != null && text(last.get("ssid")).equals(value(p, "ssid"))
						&& text(last.get("mac")).equalsIgnoreCase(value(p, "mac"))) {
					last.put("createtime", now());
					return StubServer.ok(StubServer.map("wifi", last));
				}
				Map<String, Object> row = Store.insert("wifi_history", StubServer.map("user_id", uid, "ssid", value(p, "ssid"),
						"wifiname", value(p, "wifiname"), "mac", value(p, "mac"), "createtime", now()));
				return StubServer.ok(StubServer.map("wifi", row));
			}
		});
	}

	/** A new "device" row with its "location" row. */
	private static Map<String, Object> newDevice(String uid, String name, String mac, String key, int type,
			String longitude, String latitude, String position, String mid) {
		Map<String, Object> location = Store.insert("location",
				StubServer.map("longitude", longitude, "latitude", latitude, "createtime", now()));
		Map<String, Object> user = Store.first("user", "id", uid);
		Map<String, Object> device = new LinkedHashMap<String, Object>();
		device.put("user_id", toInt(uid));
		device.put("user", user == null ? "" : text(user.get("username")));
		device.put("device_name", name);
		device.put("device_mac", mac);
		device.put("device_password", key);
		device.put("device_type", type);
		device.put("status", 0);
		device.put("createtime", now());
		device.put("location", longitude.isEmpty() || latitude.isEmpty() ? "" : longitude + "," + latitude);
		device.put("position", position);
		device.put("location_id", String.valueOf(location.get("id")));
		device.put("mid", toInt(mid));
		return device;
	}

	private static Map<String, Object> deviceByMac(String mac) {
		synchronized (Store.class) {
			for (Map<String, Object> device : Store.table("device")) {
				if (!mac.isEmpty() && text(device.get("device_mac")).equalsIgnoreCase(mac)) {
					return device;
				}
			}
		}
		return null;
	}

	/** add.do / update.do refusals: success envelope, inner code other than "200", text in warningmessage. */
	private static Map<String, Object> warning(String message) {
		return StubServer.ok(StubServer.map("code", "300", "warningmessage", message));
	}

	private static Map<String, Object> failWith(String key, String message) {
		return StubServer.envelope(StubServer.FAIL, message, StubServer.map(key, message));
	}

	private static String value(Map<String, String> p, String key) {
		String v = p.get(key);
		return v == null || "null".equals(v) ? "" : v.trim();
	}
}
