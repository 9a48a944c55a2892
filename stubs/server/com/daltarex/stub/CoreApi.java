package com.daltarex.stub;

import static com.daltarex.stub.StubServer.now;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;

/**
 * Stand-in backend endpoints for login, registration, SMS codes, images.
 * <p>
 * Users are rows of table "user" in the shape the login answer (bean UserLoginInfo) reads:
 * {id, username, userpass, telephone, createtime, istoken, collec, concern, user_types[],
 * usertypes[], userinfo{id, user_id, nick, realname, sex, telephone, email, address, signature,
 * image, logoimg_id, collec, concern, invitation_code}}. The SMS code is the stand-in's own (a
 * phone is a device): sendmessage.do issues one per telephone into table "sms_code"
 * {telephone, code}, and validatecode.do checks it. Uploaded images are rows of table "image"
 * {id, imageurl, filepath, user_id, createtime, description, imagetype_id, bytes}; "bytes" is the
 * image itself and is left out of every answer ({@link #imageRow}).
 */
public class CoreApi {
	private static final String CTX = "EwifiSystem_web/";
	private static final Random RANDOM = new Random();
	/** The app's server address (res/raw/config URL), read on first use. */
	private static String baseUrl;

	static void register() {
		// 注册: username, userpass, telephone; UserRegisterTwoActivity goes on only on "注册成功"
		StubServer.route(CTX + "app/user/register.do", new StubServer.Endpoint() {
			public Object handle(Map<String, String> p) {
				String username = p.get("username");
				if (isEmpty(username) || isEmpty(p.get("userpass"))) {
					return StubServer.fail("用户名和密码不能为空");
				}
				if (Store.first("user", "username", username) != null) {
					return StubServer.fail("用户名已存在");
				}
				Map<String, Object> user = newUser(username, p.get("userpass"), p.get("telephone"));
				// RegisterUserBean reads every user field but id as text
				Map<String, Object> answer = StubServer.map("id", user.get("id"), "username", username,
						"createtime", user.get("createtime"), "userpass", user.get("userpass"),
						"user_types", null, "concern", "0", "collec", "0", "istoken", "",
						"userinfo", null, "usertypes", null);
				return StubServer.envelope(StubServer.OK, "注册成功", StubServer.map("user", answer));
			}
		});
		// 发送短信验证码: telephone
		StubServer.route(CTX + "user/sendmessage.do", new StubServer.Endpoint() {
			public Object handle(Map<String, String> p) {
				String telephone = p.get("telephone");
				if (isEmpty(telephone)) {
					return StubServer.fail("手机号不能为空");
				}
				// The code is only stored for validatecode.do to compare and no SMS goes out,
				// unlike the real endpoint, which texts it to the phone.
				String code = String.valueOf(100000 + RANDOM.nextInt(900000));
				synchronized (CoreApi.class) {
					for (Map<String, Object> old : Store.where("sms_code", "telephone", telephone)) {
						Store.delete("sms_code", old.get("id"));
					}
					Store.insert("sms_code", StubServer.map("telephone", telephone, "code", code));
				}
				return StubServer.envelope(StubServer.OK, "验证码已发送", null);
			}
		});
		// 校验短信验证码: code, telephone
		StubServer.route(CTX + "user/validatecode.do", new StubServer.Endpoint() {
			public Object handle(Map<String, String> p) {
				Map<String, Object> issued = Store.first("sms_code", "telephone", p.get("telephone"));
				if (issued == null || !issued.get("code").equals(p.get("code"))) {
					return StubServer.fail("验证码错误");
				}
				return StubServer.envelope(StubServer.OK, "验证成功", null);
			}
		});
		// 手机号是否已注册: phonenum → responseData.count
		StubServer.route(CTX + "usercenter/select/telephone.do", new StubServer.Endpoint() {
			public Object handle(Map<String, String> p) {
				int count = isEmpty(p.get("phonenum")) ? 0 : Store.where("user", "telephone", p.get("phonenum")).size();
				return StubServer.ok(StubServer.map("count", count));
			}
		});
		// 登录: username (或手机号), userpass → UserLoginInfo
		StubServer.route(CTX + "app/user/login.do", new StubServer.Endpoint() {
			public Object handle(Map<String, String> p) {
				String name = p.get("username");
				Map<String, Object> user = Store.first("user", "username", name);
				if (user == null && !isEmpty(name)) {
					user = Store.first("user", "telephone", name);
				}
				if (user == null || !String.valueOf(user.get("userpass")).equals(p.get("userpass"))) {
					return StubServer.fail("用户名或密码错误");
				}
				return StubServer.envelope(StubServer.OK, "登录成功", StubServer.map("user", user));
			}
		});
		// 上传图片: uid, filename, filecontent (JPEG bytes in hex) → UploadHeadBean
		StubServer.route(CTX + "image/app/upload_img.do", new StubServer.Endpoint() {
			public Object handle(Map<String, String> p) {
				byte[] bytes = hexToBytes(p.get("filecontent"));
				if (bytes == null || bytes.length == 0) {
					return StubServer.fail("上传失败");
				}
				int uid = isEmpty(p.get("uid")) ? 0 : Integer.parseInt(p.get("uid"));
				Map<String, Object> row = StubServer.map("user_id", uid, "createtime", now(),
						"description", p.get("filename"), "imagetype_id", 1, "bytes", bytes);
				Store.insert("image", row);
				String name = uid + "_" + row.get("id") + "_" + System.currentTimeMillis() + extension(p.get("filename"));
				row.put("filepath", "file/images/upload/" + name);
				row.put("imageurl", imageUrl(row.get("id")));
				return StubServer.envelope(StubServer.OK, "上传成功", StubServer.map("image", imageRow(row)));
			}
		});
		// 图片信息: id → HeadImageBean responseData.image{id, filepath, description, imageurl, createtime, imagetype_id}
		StubServer.route(CTX + "image/getimageurl.do", new StubServer.Endpoint() {
			public Object handle(Map<String, String> p) {
				Map<String, Object> row = Store.first("image", "id", p.get("id"));
				if (row == null) {
					return StubServer.fail("图片不存在");
				}
				return StubServer.ok(StubServer.map("image", imageRow(row)));
			}
		});
		// 图片本身: the address that imageurl names
		StubServer.route(CTX + "image/getimage.do", new StubServer.Endpoint() {
			public Object handle(Map<String, String> p) {
				Map<String, Object> row = Store.first("image", "id", p.get("id"));
				if (row == null) {
					return StubServer.fail("图片不存在");
				}
				String type = String.valueOf(row.get("filepath")).endsWith(".png") ? "image/png" : "image/jpeg";
				return new StubServer.Raw(type, (byte[]) row.get("bytes"));
			}
		});
	}

	/** Adds a user row in the shape the login answer reads, and returns it. */
	public static synchronized Map<String, Object> newUser(String username, String userpass, String telephone) {
		Map<String, Object> user = StubServer.map("username", username, "userpass", userpass,
				"telephone", telephone, "createtime", now(), "istoken", "", "collec", 0, "concern", 0);
		Store.insert("user", user);
		Object id = user.get("id");
		List<Object> userTypes = new ArrayList<Object>();
		userTypes.add(StubServer.map("user_id", id, "usertype_id", 1));
		user.put("user_types", userTypes);
		List<Object> usertypes = new ArrayList<Object>();
		usertypes.add(StubServer.map("id", 1, "usertype", "普通用户"));
		user.put("usertypes", usertypes);
		user.put("userinfo", StubServer.map("id", id, "user_id", id, "nick", username, "realname", "",
				"sex", 0, "telephone", telephone, "email", "", "address", "", "signature", "",
				"image", "", "logoimg_id", 0, "collec", 0, "concern", 0, "invitation_code", ""));
		return user;
	}

	/** The image row as answers carry it: every key but the bytes. */
	public static Map<String, Object> imageRow(Map<String, Object> row) {
		Map<String, Object> copy = new LinkedHashMap<String, Object>(row);
		copy.remove("bytes");
		return copy;
	}

	/** The address that serves the stored image, built from the app's one setting (res/raw/config URL). */
	public static String imageUrl(Object id) {
		return baseUrl() + "image/getimage.do?id=" + id;
	}

	private static synchronized String baseUrl() {
		if (baseUrl == null) {
			try {
				Properties props = new Properties();
				InputStream in = new FileInputStream("src/main/res/raw/config");
				props.load(in);
				in.close();
				baseUrl = props.getProperty("URL");
			} catch (Exception e) {
				throw new IllegalStateException("res/raw/config has no URL", e);
			}
		}
		return baseUrl;
	}

	private static byte[] hexToBytes(String hex) {
		if (hex == null || hex.length() % 2 != 0) {
			return null;
		}
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return bytes;
	}

	private static String extension(String filename) {
		return filename != null && filename.toLowerCase().endsWith(".png") ? ".png" : ".jpg";
	}

	private static boolean isEmpty(String s) {
		return s == null || s.isEmpty();
	}
}
