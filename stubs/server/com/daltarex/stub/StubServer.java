package com.daltarex.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend (EwifiSystem_web, service_web, system_web), which can't be had:
 * a small in-memory HTTP/JSON server on 127.0.0.1:8080 (the address res/raw/config points at).
 * Every answer is the backend's envelope {"code","message","responseData"}; each area of the app
 * registers the paths its screens call in its own *Api class, over the shared tables of {@link Store}.
 */
public class StubServer {
	public static final int PORT = 8080;
	public static final String OK = "1001";
	public static final String FAIL = "1002";

	/** One request: its path (context included, e.g. "EwifiSystem_web/app/user/login.do") and its parameters. */
	public interface Endpoint {
		Object handle(Map<String, String> params) throws Exception;
	}

	/** An answer that is not the envelope (an image, a plain page). */
	public static class Raw {
		final String contentType;
		final byte[] body;

		public Raw(String contentType, byte[] body) {
			this.contentType = contentType;
			this.body = body;
		}
	}

	private static final Map<String, Endpoint> routes = new HashMap<String, Endpoint>();
	private static HttpServer server;
	public static final Gson GSON = new GsonBuilder().serializeNulls().create();

	/** Starts the server once per JVM; later calls do nothing. */
	public static synchronized void start() {
		if (server != null) {
			return;
		}
		CoreApi.register();
		WifiApi.register();
		MallApi.register();
		MineApi.register();
		BuyerApi.register();
		SellerApi.register();
		GoodsApi.register();
		try {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 50);
		} catch (IOException e) {
			throw new IllegalStateException("port " + PORT + " is taken", e);
		}
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				serve(exchange);
			}
		});
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
	}

	/** Registers an endpoint under its path without the leading slash, e.g. "EwifiSystem_web/app/user/login.do". */
	public static void route(String path, Endpoint endpoint) {
		routes.put(path, endpoint);
	}

	/** The success envelope around responseData. */
	public static Map<String, Object> ok(Object responseData) {
		return envelope(OK, "操作成功", responseData);
	}

	/** A failure envelope with the message the app shows. */
	public static Map<String, Object> fail(String message) {
		return envelope(FAIL, message, null);
	}

	public static Map<String, Object> envelope(String code, String message, Object responseData) {
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put("code", code);
		answer.put("message", message);
		answer.put("responseData", responseData);
		return answer;
	}

	/** A JSON object built from key, value pairs. */
	public static Map<String, Object> map(Object... keysAndValues) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
			m.put((String) keysAndValues[i], keysAndValues[i + 1]);
		}
		return m;
	}

	/** A request parameter, trimmed, or "" when it is missing. */
	static String value(Map<String, String> p, String key) {
		String v = p.get(key);
		return v == null ? "" : v.trim();
	}

	/** A stored value as text, "" for null. */
	static String text(Object o) {
		return o == null ? "" : String.valueOf(o);
	}

	static int toInt(Object o) {
		return (int) toDouble(o);
	}

	/** A stored number or numeric text; 0 when it is neither. */
	static double toDouble(Object o) {
		if (o instanceof Number) {
			return ((Number) o).doubleValue();
		}
		try {
			return Double.parseDouble(text(o));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** The time now, as the backend writes createtime. */
	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	private static void serve(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getRawPath().replaceAll("/+", "/");
		if (path.startsWith("/")) {
			path = path.substring(1);
		}
		Map<String, String> params = new LinkedHashMap<String, String>();
		parse(exchange.getRequestURI().getRawQuery(), params);
		byte[] body = readAll(exchange.getRequestBody());
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		if (body.length > 0 && (type == null || type.contains("form-urlencoded"))) {
			parse(new String(body, StandardCharsets.UTF_8), params);
		}
		Endpoint endpoint = routes.get(path);
		int status = 200;
		Object answer;
		if (endpoint == null) {
			status = 404;
			answer = fail("no such path: " + path);
		} else {
			try {
				answer = endpoint.handle(params);
			} catch (Exception e) {
				answer = fail(String.valueOf(e.getMessage()));
			}
		}
		byte[] out;
		String contentType;
		if (answer instanceof Raw) {
			out = ((Raw) answer).body;
			contentType = ((Raw) answer).contentType;
		} else {
			out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
			contentType = "application/json;charset=UTF-8";
		}
		exchange.getResponseHeaders().set("Content-Type", contentType);
		exchange.sendResponseHeaders(status, out.length);
		OutputStream os = exchange.getResponseBody();
		os.write(out);
		os.close();
	}

	private static void parse(String query, Map<String, String> into) {
		if (query == null || query.isEmpty()) {
			return;
		}
		for (String pair : query.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			try {
				into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
			} catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
				into.put(key, value);
			}
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) > 0) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}
}
