package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Properties;

/**
 * Stand-in server data: reads stubs/data/*.json once and builds the item JSON of both feed models
 * (ZZNewsinfo for info/*, FlowNewsinfo for the older feeds, RSS, favourites and search).
 */
final class Data {
	static final class News {
		long id;
		int ch;
		String city;
		long tm;
		int pics;
		boolean big;
		boolean hot;
		String src;
		String title;
		List<String> paras = new ArrayList<>();
	}

	static File root;
	static final List<News> news = new ArrayList<>();
	static JsonArray channels;
	static JsonArray rssTypes;
	static JsonArray rssSources;
	static JsonObject misc;

	static synchronized void load() {
		if (!news.isEmpty()) {
			return;
		}
		root = findRoot();
		File dir = new File(root, "stubs/data");
		channels = read(new File(dir, "channels.json")).getAsJsonArray("channels");
		JsonObject rss = read(new File(dir, "rss.json"));
		rssTypes = rss.getAsJsonArray("types");
		rssSources = rss.getAsJsonArray("sources");
		misc = read(new File(dir, "misc.json"));
		long now = System.currentTimeMillis() / 1000;
		for (JsonElement e : read(new File(dir, "news.json")).getAsJsonArray("news")) {
			JsonObject o = e.getAsJsonObject();
			News n = new News();
			n.id = o.get("id").getAsLong();
			n.ch = o.get("ch").getAsInt();
			n.city = o.has("city") ? o.get("city").getAsString() : null;
			n.tm = now - o.get("ago").getAsLong() * 60;
			n.pics = o.get("pics").getAsInt();
			n.big = o.has("big");
			n.hot = o.has("hot");
			n.src = o.get("src").getAsString();
			n.title = o.get("title").getAsString();
			for (JsonElement p : o.getAsJsonArray("paras")) {
				n.paras.add(p.getAsString());
			}
			news.add(n);
		}
		news.sort(Comparator.comparingLong((News n) -> n.tm).reversed());
		StandInServer.STATE.clear();
	}

	/** The folder holding stubs/data: standin.root, else the working folder or one above it. */
	private static File findRoot() {
		String prop = System.getProperty("standin.root");
		if (prop != null) {
			return new File(prop);
		}
		for (File f = new File(System.getProperty("user.dir")).getAbsoluteFile(); f != null; f = f.getParentFile()) {
			if (new File(f, "stubs/data/news.json").exists()) {
				return f;
			}
		}
		throw new IllegalStateException("stubs/data not found; set -Dstandin.root");
	}

	private static JsonObject read(File f) {
		try (InputStreamReader r = new InputStreamReader(new FileInputStream(f), StandardCharsets.UTF_8)) {
			return JsonParser.parseReader(r).getAsJsonObject();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** An app asset (src/main/assets/NAME) or null while it doesn't exist. */
	static byte[] asset(String name) {
		File f = new File(root, "src/main/assets/" + name);
		try {
			return f.exists() ? Files.readAllBytes(f.toPath()) : null;
		} catch (IOException e) {
			return null;
		}
	}

	/** The report key: zz_sdk_key of the app's config.properties, else -Dstandin.appKey. */
	static String appKey() {
		byte[] b = asset("config.properties");
		if (b != null) {
			Properties p = new Properties();
			try {
				p.load(new java.io.StringReader(new String(b, StandardCharsets.UTF_8)));
			} catch (IOException ignored) {
			}
			if (p.getProperty("zz_sdk_key") != null) {
				return p.getProperty("zz_sdk_key").trim();
			}
		}
		return System.getProperty("standin.appKey");
	}

	static void seedState(State s) {
		if (misc == null) {
			return;
		}
		long now = System.currentTimeMillis() / 1000;
		long id = 80000;
		for (JsonElement e : misc.getAsJsonArray("comments")) {
			JsonObject c = e.getAsJsonObject();
			String uname = c.get("uname").getAsString();
			JsonObject o = comment(++id, c.get("content").getAsString(), uname, now - c.get("ago").getAsLong() * 3600);
			s.commentLikes.put(id, c.get("like").getAsInt());
			s.comments.computeIfAbsent(c.get("news").getAsString(), k -> new ArrayList<>()).add(o);
		}
	}

	static JsonObject comment(long id, String content, String uname, long tm) {
		JsonObject o = new JsonObject();
		o.addProperty("id", id);
		o.addProperty("tm", tm);
		o.addProperty("content", content);
		o.addProperty("uname", enc(uname));
		o.addProperty("uhurl", enc(StandInServer.baseUrl() + "img/avatar-" + Math.abs(uname.hashCode() % 7) + ".png?s=1"));
		return o;
	}

	static String enc(String s) {
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (Exception e) {
			return s;
		}
	}

	static News byId(String id) {
		for (News n : news) {
			if (String.valueOf(n.id).equals(id)) {
				return n;
			}
		}
		return null;
	}

	static String articleUrl(News n) {
		return StandInServer.baseUrl() + "article/" + n.id + ".html";
	}

	/** Image urls carry a query string: the app appends "&width=..&height=.." or "&type=webp". */
	static String imgUrl(String name) {
		return StandInServer.baseUrl() + "img/" + name + ".png?v=1";
	}

	static JsonObject img(String url, int w, int h) {
		JsonObject o = new JsonObject();
		o.addProperty("format", "png");
		o.addProperty("width", String.valueOf(w));
		o.addProperty("height", String.valueOf(h));
		o.addProperty("img_url", url);
		o.addProperty("url", url);
		return o;
	}

	static JsonArray imgs(News n) {
		JsonArray a = new JsonArray();
		for (int i = 0; i < n.pics; i++) {
			a.add(n.big ? img(imgUrl("news-" + n.id + "-" + i), 1080, 540) : img(imgUrl("news-" + n.id + "-" + i), 320, 240));
		}
		return a;
	}

	/** An item as ZZNewsinfo reads it (keys = its field names, flags as hex strings). */
	static JsonObject zzItem(News n) {
		JsonObject o = new JsonObject();
		o.addProperty("content_id", String.valueOf(n.id));
		o.addProperty("content_type", "0x00000001");
		o.addProperty("title", n.title);
		o.addProperty("url", articleUrl(n));
		o.addProperty("cpack", "cp" + n.id);
		o.addProperty("source", n.src);
		o.addProperty("publish_time", String.valueOf(n.tm));
		o.addProperty("server_time", String.valueOf(System.currentTimeMillis() / 1000));
		o.addProperty("display", n.pics == 0 ? "0x00000001" : n.pics >= 3 ? "0x00000004" : n.big ? "0x00000008" : "0x00000002");
		o.addProperty("flag", n.hot ? "2" : "");
		o.addProperty("link_type", "0x00000001");
		o.add("imgs", imgs(n));
		return o;
	}

	/** An item as FlowNewsinfo.parse reads it. */
	static JsonObject flowItem(News n) {
		JsonObject o = new JsonObject();
		o.addProperty("id", String.valueOf(n.id));
		o.addProperty("title", n.title);
		o.addProperty("src", n.src);
		o.addProperty("cpack", "cp" + n.id);
		o.addProperty("linkurl", articleUrl(n));
		o.addProperty("lable", n.hot ? "热门" : "");
		o.addProperty("strategy", "0");
		o.addProperty("tm", n.tm);
		// time and rsstime are shown as given, so they go out as display text
		String shown = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(n.tm * 1000));
		o.addProperty("time", shown);
		o.addProperty("rsstime", shown);
		o.addProperty("banner", n.big ? 1 : 0);
		o.addProperty("linktype", 1);
		o.addProperty("action", 0);
		o.addProperty("type", 1);
		JsonArray imgs = imgs(n);
		if (imgs.size() > 0) {
			o.addProperty("imgurl", imgs.get(0).getAsJsonObject().get("url").getAsString());
		}
		o.add("imgs", imgs);
		return o;
	}

	/** An RSS source as RssInfo reads it; issubs follows the kept subscriptions. */
	static JsonObject rssInfo(JsonObject s, boolean subscribed) {
		JsonObject o = new JsonObject();
		int id = s.get("id").getAsInt();
		o.addProperty("id", id);
		o.addProperty("issubs", subscribed ? 1 : 0);
		o.addProperty("name", s.get("name").getAsString());
		o.addProperty("url", imgUrl("rss-" + id));
		o.addProperty("typeid", s.get("typeid").getAsInt());
		o.addProperty("del", 0);
		o.addProperty("dec", s.get("dec").getAsString());
		o.addProperty("bgurl", imgUrl("rssbg-" + id));
		return o;
	}

	static JsonObject source(int id) {
		for (JsonElement e : rssSources) {
			if (e.getAsJsonObject().get("id").getAsInt() == id) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}
}
