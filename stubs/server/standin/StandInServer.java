package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Stand-in server for the app's feed, news, comment, RSS, settings and ad APIs (the real servers
 * don't exist). Every endpoint sits at the root of http://127.0.0.1:PORT/ (system property
 * standin.port, default 18080). Answers are computed from stubs/data and from what was sent;
 * state (subscriptions, favourites, comments, reports...) lives in State for the server's life.
 */
public class StandInServer {
	private static HttpServer server;
	private static int port;
	private static final Map<String, List<Map<String, String>>> REQUESTS = new ConcurrentHashMap<>();
	static final State STATE = new State();

	/** Starts the server once; later calls return the same base url. */
	public static synchronized String start() {
		if (server == null) {
			try {
				port = Integer.getInteger("standin.port", 18080);
				System.setProperty("java.awt.headless", "true");
				Data.load();
				server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
				server.createContext("/", StandInServer::handle);
				server.setExecutor(Executors.newCachedThreadPool(r -> {
					Thread t = new Thread(r, "standin");
					t.setDaemon(true);
					return t;
				}));
				server.start();
			} catch (IOException e) {
				server = null;
				throw new IllegalStateException("stand-in server can't start on " + port, e);
			}
		}
		return baseUrl();
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	public static String baseUrl() {
		return "http://127.0.0.1:" + (port == 0 ? Integer.getInteger("standin.port", 18080) : port) + "/";
	}

	public static void main(String[] args) {
		System.out.println("stand-in server at " + start());
	}

	// ---- test API ----

	/** The params of each request received on a path ("info/list", "/ht_qcs"...), oldest first. */
	public static List<Map<String, String>> requests(String path) {
		List<Map<String, String>> list = REQUESTS.get(strip(path));
		if (list == null) {
			return new ArrayList<>();
		}
		synchronized (list) {
			return new ArrayList<>(list);
		}
	}

	/** Clears the recorded requests and all kept state. */
	public static void reset() {
		REQUESTS.clear();
		STATE.clear();
	}

	/** Decoded report events (each an event object as the app sent it). */
	public static List<JsonObject> reports() {
		synchronized (STATE) {
			return new ArrayList<>(STATE.reports);
		}
	}

	/** Texts of the comments posted for a news id. */
	public static List<String> comments(String newsId) {
		List<String> out = new ArrayList<>();
		synchronized (STATE) {
			for (JsonObject c : STATE.comments.getOrDefault(newsId, Collections.emptyList())) {
				out.add(c.get("content").getAsString());
			}
		}
		return out;
	}

	/** Feedback posts (finfo, cinfo). */
	public static List<Map<String, String>> feedback() {
		synchronized (STATE) {
			return new ArrayList<>(STATE.feedback);
		}
	}

	public static Set<Long> favourites() {
		synchronized (STATE) {
			return new java.util.LinkedHashSet<>(STATE.favourites.keySet());
		}
	}

	public static Set<Integer> subscriptions() {
		synchronized (STATE) {
			return new java.util.LinkedHashSet<>(STATE.subs);
		}
	}

	/** Seconds sent as t_expire_c by info/list. */
	public static void setExpireSeconds(int seconds) {
		STATE.expireSeconds = seconds;
	}

	// ---- plumbing ----

	static final class Req {
		String path;
		String method;
		Map<String, String> params = new LinkedHashMap<>();
		String body = "";
		Map<String, String> headers = new HashMap<>();

		String get(String key, String def) {
			String v = params.get(key);
			return v == null || v.isEmpty() ? def : v;
		}

		int getInt(String key, int def) {
			try {
				return Integer.parseInt(get(key, String.valueOf(def)).trim());
			} catch (NumberFormatException e) {
				return def;
			}
		}
	}

	/** A raw answer (file, page, image); anything else a route returns goes out as JSON. */
	static final class Raw {
		int status = 200;
		String type;
		byte[] bytes;
		Map<String, String> headers = new HashMap<>();

		Raw(int status, String type, byte[] bytes) {
			this.status = status;
			this.type = type;
			this.bytes = bytes;
		}
	}

	private static void handle(HttpExchange ex) throws IOException {
		try {
			Req req = read(ex);
			record(req);
			Object out = Routes.route(req);
			Raw raw;
			if (out instanceof Raw) {
				raw = (Raw) out;
			} else {
				raw = new Raw(200, "application/json; charset=utf-8", String.valueOf(out).getBytes(StandardCharsets.UTF_8));
			}
			for (Map.Entry<String, String> h : raw.headers.entrySet()) {
				ex.getResponseHeaders().set(h.getKey(), h.getValue());
			}
			ex.getResponseHeaders().set("Content-Type", raw.type);
			boolean head = "HEAD".equals(req.method);
			ex.sendResponseHeaders(raw.status, head || raw.bytes.length == 0 ? -1 : raw.bytes.length);
			if (!head) {
				try (OutputStream os = ex.getResponseBody()) {
					os.write(raw.bytes);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			byte[] b = ("{\"code\":500,\"error_msg\":\"" + e + "\"}").getBytes(StandardCharsets.UTF_8);
			ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			ex.sendResponseHeaders(500, b.length);
			ex.getResponseBody().write(b);
		} finally {
			ex.close();
		}
	}

	private static Req read(HttpExchange ex) throws IOException {
		Req req = new Req();
		req.method = ex.getRequestMethod();
		req.path = strip(ex.getRequestURI().getPath());
		for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
			req.headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
		}
		parseForm(ex.getRequestURI().getRawQuery(), req.params);
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try (InputStream in = ex.getRequestBody()) {
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0; ) {
				bos.write(buf, 0, n);
			}
		}
		req.body = new String(bos.toByteArray(), StandardCharsets.UTF_8);
		String trimmed = req.body.trim();
		if (trimmed.startsWith("{")) {
			// a JSON body (the ad request): its top-level values join the params, the whole stays in "body"
			req.params.put("body", trimmed);
			try {
				for (Map.Entry<String, JsonElement> e : JsonParser.parseString(trimmed).getAsJsonObject().entrySet()) {
					if (e.getValue().isJsonPrimitive()) {
						req.params.put(e.getKey(), e.getValue().getAsString());
					}
				}
			} catch (RuntimeException ignored) {
			}
		} else {
			parseForm(req.body, req.params);
		}
		return req;
	}

	private static void parseForm(String s, Map<String, String> into) {
		if (s == null || s.isEmpty()) {
			return;
		}
		for (String pair : s.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int i = pair.indexOf('=');
			String k = i < 0 ? pair : pair.substring(0, i);
			String v = i < 0 ? "" : pair.substring(i + 1);
			into.put(decode(k), decode(v));
		}
	}

	static String decode(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (Exception e) {
			return s;
		}
	}

	private static void record(Req req) {
		List<Map<String, String>> list = REQUESTS.computeIfAbsent(req.path, k -> Collections.synchronizedList(new ArrayList<>()));
		list.add(Collections.unmodifiableMap(new LinkedHashMap<>(req.params)));
	}

	private static String strip(String path) {
		while (path.startsWith("/")) {
			path = path.substring(1);
		}
		return path;
	}
}
