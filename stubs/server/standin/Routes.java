package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import standin.Data.News;
import standin.StandInServer.Req;

/**
 * Stand-in server routes: the feed SDK's APIs (getuid, ht_qcs, info/*, q/qi/qb/qcn/gethn, the old
 * RSS calls, report...), the app's ht_* APIs (comments, favourites, RSS, search, local news,
 * weather, update, feedback), the ad API (sdkPullAds.do) and the files (Files).
 */
final class Routes {
	private static final State S = StandInServer.STATE;

	static Object route(Req r) throws Exception {
		String p = r.path;
		if (p.endsWith("sdkPullAds.do")) {
			return ads(r);
		}
		if (p.startsWith("img/") || p.startsWith("article/") || p.startsWith("page/")
				|| p.startsWith("download/") || p.startsWith("transcode/")) {
			return Files.serve(r);
		}
		switch (p) {
			case "getuid":
				synchronized (S) {
					return obj("code", 200, "uid", "su" + (10000000 + ++S.uidSeq));
				}
			case "ht_qcs":
			case "qc":
				return channels();
			case "ht_sdkui":
				return obj("code", 200, "chash", 1);
			case "info/list":
				return infoList(r);
			case "info/detail":
				return infoDetail(r);
			case "info/relevant":
				return infoRelevant(r);
			case "info/search":
				return infoSearch(r);
			case "report":
				return report(r);
			case "ht_template_config":
				return Files.templateConfig(r);
			case "q":
			case "qi":
				return flowPage(r, feed(0));
			case "gethn":
				return flowPage(r, hotFirst());
			case "qcn":
				return flowPage(r, feed(r.getInt("id", 0)));
			case "qb":
				return flowPage(r, banners());
			case "ht_loc":
				return local(r);
			case "ht_wea":
				return weather(r);
			case "ht_getdyna":
				return dynamic(r);
			case "ht_unlike":
			case "unlike":
				synchronized (S) {
					S.unlikes.put(r.get("id", ""), r.get("like", ""));
				}
				return obj("code", 200);
			case "ht_uirep":
			case "uirep":
				synchronized (S) {
					S.itemReports.add(new LinkedHashMap<>(r.params));
				}
				return obj("code", 200);
			case "ht_qcomm":
				return comments(r, false);
			case "ht_qcommh":
				return comments(r, true);
			case "ht_ucomm":
				return postComment(r);
			case "ht_upr":
				return likeComment(r);
			case "ht_ucoll":
			case "ht_dcoll":
				return collect(r, p.equals("ht_ucoll"));
			case "ht_qcoll":
				return collections(r);
			case "ht_sh":
				return hotWords();
			case "se":
				return search(r);
			case "ht_qsubs":
			case "qsubs":
				return subscribed();
			case "ht_qrss":
			case "qrss":
				return allRss(r);
			case "qrrss":
			case "ht_drss":
				return recommendRss(r);
			case "ht_usou":
			case "usou":
				return subscribe(r, p.equals("usou") ? "true".equals(r.get("sub", "")) : "1".equals(r.get("issub", "")));
			case "ht_qasi":
			case "qasi":
				return rssFeed(r);
			case "ht_qsi":
			case "qsi":
				return rssSource(r);
			case "ht_rssnew":
				return rssNew(r);
			case "ht_cv":
				return version(r);
			case "ht_feedback":
			case "feedback":
				synchronized (S) {
					Map<String, String> f = new LinkedHashMap<>();
					f.put("finfo", r.get("finfo", ""));
					f.put("cinfo", r.get("cinfo", ""));
					S.feedback.add(f);
				}
				return obj("code", 200);
			case "track":
				return "{}";
			default:
				// upfun, upr, ucl, ucltm and other upload calls: recorded, answered as done
				return obj("code", 200);
		}
	}

	// ---- helpers ----

	static JsonObject obj(Object... kv) {
		JsonObject o = new JsonObject();
		for (int i = 0; i < kv.length; i += 2) {
			Object v = kv[i + 1];
			if (v instanceof JsonElement) {
				o.add((String) kv[i], (JsonElement) v);
			} else if (v instanceof Number) {
				o.addProperty((String) kv[i], (Number) v);
			} else {
				o.addProperty((String) kv[i], String.valueOf(v));
			}
		}
		return o;
	}

	private static long now() {
		return System.currentTimeMillis() / 1000;
	}

	/** Non-local news, of one channel when ch is a data channel. */
	private static List<News> feed(int ch) {
		boolean known = false;
		for (JsonElement c : Data.channels) {
			known |= c.getAsJsonObject().get("id").getAsInt() == ch;
		}
		List<News> out = new ArrayList<>();
		for (News n : Data.news) {
			if (n.ch != 0 && (!known || n.ch == ch)) {
				out.add(n);
			}
		}
		return out;
	}

	private static List<News> hotFirst() {
		List<News> out = new ArrayList<>(feed(0));
		out.sort((a, b) -> Boolean.compare(b.hot, a.hot));
		return out;
	}

	private static List<News> banners() {
		List<News> out = new ArrayList<>();
		for (News n : Data.news) {
			if (n.big) {
				out.add(n);
			}
		}
		return out;
	}

	/** Index just after the item with this id (0 when absent). */
	private static int after(List<News> list, String id) {
		for (int i = 0; i < list.size(); i++) {
			if (String.valueOf(list.get(i).id).equals(id)) {
				return i + 1;
			}
		}
		return 0;
	}

	private static List<News> slice(List<News> list, int start, int count) {
		return start >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(start, Math.min(list.size(), start + count)));
	}

	private static JsonArray flowItems(List<News> list) {
		JsonArray a = new JsonArray();
		for (News n : list) {
			a.add(Data.flowItem(n));
		}
		return a;
	}

	private static JsonArray zzItems(List<News> list) {
		JsonArray a = new JsonArray();
		for (News n : list) {
			a.add(Data.zzItem(n));
		}
		return a;
	}

	/** The FlowNews shape: num (required), offset, upack, data. */
	private static JsonObject flowNews(List<News> page, int next) {
		return obj("code", 200, "num", page.size(), "offset", String.valueOf(next), "upack", "up-standin", "data", flowItems(page));
	}

	private static int scenario(Req r) {
		String s = r.get("scenario", "0").trim().toLowerCase();
		try {
			return Integer.parseInt(s.startsWith("0x") ? s.substring(2) : s, 16);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	// ---- feed SDK ----

	private static JsonObject channels() {
		JsonArray list = new JsonArray();
		for (JsonElement e : Data.channels) {
			JsonObject c = e.getAsJsonObject();
			int id = c.get("id").getAsInt();
			list.add(obj("id", id, "name", c.get("name").getAsString(), "sort", c.get("sort").getAsInt(),
					"url", Data.imgUrl("channel-" + id), "scenario", 0x010100 | id));
		}
		int hash = Math.abs(list.toString().hashCode() % 1000000);
		return obj("code", 200, "chash", hash, "hash", hash, "info", list, "data", list);
	}

	/** operation 2 = next page; 1 (expired), 3 (refresh), 4 (force) = first page with reset "1". */
	private static JsonObject infoList(Req r) {
		int scen = scenario(r);
		List<News> list = feed(scen & 0xFF);
		int count = r.getInt("count", 10);
		int op = r.getInt("operation", 3);
		int start;
		synchronized (S) {
			start = op == 2 ? S.cursors.getOrDefault("list" + scen, 0) : 0;
			S.cursors.put("list" + scen, start + count);
		}
		return obj("code", "200", "upack", "up-standin", "t_expire_c", String.valueOf(S.expireSeconds),
				"reset", op == 2 ? "0" : "1", "data", zzItems(slice(list, start, count)));
	}

	private static JsonObject infoDetail(Req r) {
		News n = Data.byId(r.get("content_id", ""));
		if (n == null) {
			return obj("code", "404", "error_msg", "no such content", "server_time", String.valueOf(now()), "cpack", "", "allow_comment", "0");
		}
		JsonArray paras = new JsonArray();
		for (String t : n.paras) {
			paras.add(obj("paragraph", t));
		}
		JsonArray imgs = Data.imgs(n);
		if (imgs.size() > 0) {
			paras.add(obj("paragraph", "", "img", imgs.get(0)));
		}
		boolean fav;
		synchronized (S) {
			fav = S.favourites.containsKey(n.id);
		}
		return obj("code", "200", "error_msg", "", "server_time", String.valueOf(now()), "cpack", "cp" + n.id,
				"allow_comment", "0", "upack", "up-standin", "share_url", Data.articleUrl(n), "favorite", fav ? "1" : "0",
				"url", Data.articleUrl(n), "headimage", imgs.size() > 0 ? imgs.get(0).getAsJsonObject().get("url").getAsString() : "",
				"paragraphs", paras);
	}

	private static JsonObject infoRelevant(Req r) {
		News n = Data.byId(r.get("content_id", ""));
		List<News> out = new ArrayList<>();
		if (n != null) {
			for (News o : Data.news) {
				if (o.ch == n.ch && o.id != n.id && out.size() < 5) {
					out.add(o);
				}
			}
		}
		return obj("code", "200", "upack", "up-standin", "data", zzItems(out));
	}

	private static List<News> matches(String key) {
		List<News> out = new ArrayList<>();
		for (News n : Data.news) {
			if (!key.isEmpty() && n.title.contains(key)) {
				out.add(n);
			}
		}
		return out;
	}

	private static JsonObject infoSearch(Req r) {
		List<News> all = matches(r.get("keyword", ""));
		int offset = r.getInt("offset", 0);
		int count = r.getInt("count", 10);
		List<News> page = slice(all, offset, count);
		return obj("code", "200", "no_more", offset + page.size() >= all.size() ? 1 : 0, "data", zzItems(page));
	}

	/** data = Base64(AES/ECB/PKCS5Padding(events JSON)) with the hex-decoded app key. */
	private static JsonObject report(Req r) {
		try {
			String hex = Data.appKey();
			byte[] key = new byte[hex.length() / 2];
			for (int i = 0; i < key.length; i++) {
				key[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
			}
			Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
			c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
			String json = new String(c.doFinal(Base64.getDecoder().decode(r.get("data", "").trim())), StandardCharsets.UTF_8);
			JsonElement e = JsonParser.parseString(json);
			JsonArray events = e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
			if (e.isJsonObject()) {
				// an object holding the event array under some key, or one event
				for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
					if (en.getValue().isJsonArray()) {
						events.addAll(en.getValue().getAsJsonArray());
					}
				}
				if (events.size() == 0) {
					events.add(e);
				}
			}
			synchronized (S) {
				for (JsonElement ev : events) {
					S.reports.add(ev.getAsJsonObject());
				}
			}
			return obj("code", 200);
		} catch (Exception e) {
			return obj("code", 400, "error_msg", "bad data: " + e);
		}
	}

	/** Old feeds: pull 1 continues from the offset sent; pgn (q pages) counts from 1. */
	private static JsonObject flowPage(Req r, List<News> list) {
		int num = r.getInt("num", 10);
		int start = 0;
		if (r.params.containsKey("pgn")) {
			start = Math.max(0, r.getInt("pgn", 1) - 1) * num;
		} else if ("1".equals(r.get("pull", "0"))) {
			start = r.getInt("offset", 0);
		}
		List<News> page = slice(list, start, num);
		return flowNews(page, start + page.size());
	}

	// ---- main screen ----

	private static JsonObject local(Req r) {
		String city = r.get("city", "");
		List<News> list = new ArrayList<>();
		for (News n : Data.news) {
			if (n.ch == 0 && city.startsWith(n.city)) {
				list.add(n);
			}
		}
		int num = r.getInt("num", 10);
		int start = "1".equals(r.get("pull", "0")) ? after(list, r.get("mind", "")) : 0;
		if (start == 0 && r.getInt("pgn", 1) > 1) {
			start = (r.getInt("pgn", 1) - 1) * num;
		}
		List<News> page = slice(list, start, num);
		return flowNews(page, start + page.size());
	}

	/** Weather from the data for its cities, else made from the city name. */
	private static JsonObject weather(Req r) {
		String city = r.get("city", "");
		JsonObject w = null;
		for (Map.Entry<String, JsonElement> e : Data.misc.getAsJsonObject("weather").entrySet()) {
			if (!city.isEmpty() && city.startsWith(e.getKey())) {
				w = e.getValue().getAsJsonObject().deepCopy();
			}
		}
		if (w == null) {
			int h = Math.abs(city.hashCode());
			int tmp = 10 + h % 20;
			w = obj("wea", String.valueOf(h % 8), "tmp", String.valueOf(tmp), "low", String.valueOf(tmp - 5), "high", String.valueOf(tmp + 4));
		}
		w.addProperty("rc", "6");
		w.addProperty("rl", "19");
		w.addProperty("url", StandInServer.baseUrl() + "page/weather.html?city=" + Data.enc(city));
		return obj("code", 200, "data", w);
	}

	private static JsonObject dynamic(Req r) {
		JsonArray out = new JsonArray();
		int i = 0;
		for (JsonElement e : Data.misc.getAsJsonArray("entrances")) {
			JsonObject d = e.getAsJsonObject();
			String name = d.get("name").getAsString();
			out.add(obj("img", Data.imgUrl("entrance-" + i), "name", name, "desc", d.get("desc").getAsString(),
					"url", StandInServer.baseUrl() + "page/entrance-" + i++ + ".html?colu=" + Data.enc(r.get("colu", ""))));
		}
		return obj("code", 200, "entrances", out);
	}

	// ---- comments ----

	private static JsonObject comments(Req r, boolean hot) {
		List<JsonObject> list;
		synchronized (S) {
			list = new ArrayList<>();
			for (JsonObject c : S.comments.getOrDefault(r.get("id", ""), new ArrayList<>())) {
				JsonObject o = c.deepCopy();
				o.addProperty("like", S.commentLikes.getOrDefault(c.get("id").getAsLong(), 0));
				list.add(o);
			}
		}
		int total = list.size();
		List<JsonObject> page;
		if (hot) {
			list.sort((a, b) -> b.get("like").getAsInt() - a.get("like").getAsInt());
			page = list.subList(0, Math.min(3, list.size()));
		} else {
			list.sort((a, b) -> Long.compare(b.get("tm").getAsLong(), a.get("tm").getAsLong()));
			int start = Math.max(0, r.getInt("page", 1) - 1) * 10;
			page = start >= list.size() ? new ArrayList<>() : list.subList(start, Math.min(list.size(), start + 10));
		}
		JsonArray info = new JsonArray();
		page.forEach(info::add);
		return obj("code", 200, "title", hot ? "热门发言" : "最新发言", "commnum", total, "info", info);
	}

	private static JsonObject postComment(Req r) {
		synchronized (S) {
			long id = ++S.commentSeq;
			String nick = "读者" + r.get("uid", "").replaceAll("\\D", "");
			S.comments.computeIfAbsent(r.get("id", ""), k -> new ArrayList<>()).add(Data.comment(id, r.get("content", ""), nick, now()));
			S.commentLikes.put(id, 0);
			return obj("code", 200, "id", id, "nick", nick, "headerurl", Data.imgUrl("avatar-0"));
		}
	}

	private static JsonObject likeComment(Req r) {
		synchronized (S) {
			long id = Long.parseLong(r.get("commid", "0"));
			if (!S.commentLikes.containsKey(id)) {
				return obj("code", 404);
			}
			S.commentLikes.merge(id, 1, Integer::sum);
			return obj("code", 200);
		}
	}

	// ---- favourites and search ----

	private static JsonObject collect(Req r, boolean add) {
		JsonArray info = JsonParser.parseString(r.get("info", "[]")).getAsJsonArray();
		synchronized (S) {
			for (JsonElement e : info) {
				JsonObject o = e.getAsJsonObject();
				long id = o.get("id").getAsLong();
				if (add) {
					S.favourites.remove(id);
					S.favourites.put(id, o.has("type") ? o.get("type").getAsInt() : 0);
				} else {
					S.favourites.remove(id);
				}
			}
		}
		return obj("code", 200);
	}

	/** Newest favourite first, pages of num from pgn 1. */
	private static JsonObject collections(Req r) {
		List<News> list = new ArrayList<>();
		synchronized (S) {
			for (Long id : S.favourites.keySet()) {
				News n = Data.byId(String.valueOf(id));
				if (n != null) {
					list.add(0, n);
				}
			}
		}
		int num = r.getInt("num", 10);
		return obj("code", 200, "data", flowItems(slice(list, Math.max(0, r.getInt("pgn", 1) - 1) * num, num)));
	}

	private static JsonObject hotWords() {
		JsonArray a = new JsonArray();
		int i = 0;
		for (JsonElement e : Data.misc.getAsJsonArray("hotwords")) {
			a.add(obj("type", i++ < 2 ? 1 : 0, "hname", e.getAsString()));
		}
		return obj("code", 200, "data", a);
	}

	private static JsonObject search(Req r) {
		// hasdt 1: the data are hits of the keyword; 0: none hit, the data are recommended news
		List<News> all = matches(r.get("key", ""));
		int hasdt = all.isEmpty() ? 0 : 1;
		if (all.isEmpty()) {
			all = hotFirst();
		}
		int start = Math.max(0, r.getInt("page", 1) - 1) * 10;
		List<News> page = slice(all, start, 10);
		return obj("code", 200, "hasdt", hasdt, "data", flowItems(page));
	}

	// ---- RSS ----

	private static JsonObject subscribed() {
		JsonArray a = new JsonArray();
		synchronized (S) {
			for (int id : S.subs) {
				JsonObject s = Data.source(id);
				if (s != null) {
					a.add(Data.rssInfo(s, true));
				}
			}
		}
		return obj("code", 200, "data", a);
	}

	private static JsonObject allRss(Req r) {
		JsonArray types = new JsonArray();
		for (JsonElement e : Data.rssTypes) {
			JsonObject t = e.getAsJsonObject();
			types.add(obj("id", t.get("id").getAsInt(), "name", t.get("name").getAsString(), "logourl", Data.imgUrl("rsstype-" + t.get("id").getAsInt())));
		}
		JsonArray rss = new JsonArray();
		synchronized (S) {
			for (JsonElement e : Data.rssSources) {
				JsonObject s = e.getAsJsonObject();
				rss.add(Data.rssInfo(s, S.subs.contains(s.get("id").getAsInt())));
			}
		}
		int hash = Math.abs(rss.toString().hashCode() % 1000000);
		return obj("code", 200, "hash", hash, "rsstype", types, "rss", rss);
	}

	private static JsonObject recommendRss(Req r) {
		JsonArray a = new JsonArray();
		synchronized (S) {
			for (JsonElement e : Data.rssSources) {
				JsonObject s = e.getAsJsonObject();
				if (s.has("recommend")) {
					a.add(Data.rssInfo(s, S.subs.contains(s.get("id").getAsInt())));
				}
			}
		}
		return obj("code", 200, "hash", 1, "data", a);
	}

	/** ht_usou answers data 0 (done); the old usou only reads code. */
	private static JsonObject subscribe(Req r, boolean on) {
		int id = r.getInt("id", 0);
		if (Data.source(id) == null) {
			return obj("code", 200, "data", 1);
		}
		synchronized (S) {
			if (on) {
				S.subs.add(id);
			} else {
				S.subs.remove(id);
			}
		}
		return obj("code", 200, "data", 0);
	}

	private static List<News> ofSources(Set<Integer> ids) {
		Set<String> names = new HashSet<>();
		for (int id : ids) {
			JsonObject s = Data.source(id);
			if (s != null) {
				names.add(s.get("name").getAsString());
			}
		}
		List<News> out = new ArrayList<>();
		for (News n : Data.news) {
			if (names.contains(n.src)) {
				out.add(n);
			}
		}
		return out;
	}

	/** Ids from the "rss" param (comma list), else the kept subscriptions. */
	private static Set<Integer> rssIds(Req r) {
		Set<Integer> ids = new HashSet<>();
		for (String s : r.get("rss", "").split(",")) {
			try {
				ids.add(Integer.parseInt(s.trim()));
			} catch (NumberFormatException ignored) {
			}
		}
		if (ids.isEmpty()) {
			synchronized (S) {
				ids.addAll(S.subs);
			}
		}
		return ids;
	}

	/** Subscribed feed: pull 1 continues after mind (ht_qasi) or oid (qasi). */
	private static JsonObject rssFeed(Req r) {
		List<News> list = ofSources(rssIds(r));
		int num = r.getInt("num", 10);
		String last = r.get("mind", r.get("oid", "0"));
		int start = "1".equals(r.get("pull", "0")) || r.params.containsKey("oid") ? after(list, last) : 0;
		List<News> page = slice(list, start, num);
		JsonObject o = flowNews(page, start + page.size());
		o.addProperty("snum", list.size());
		return o;
	}

	private static JsonObject rssSource(Req r) {
		Set<Integer> one = new HashSet<>();
		one.add(r.getInt("id", 0));
		List<News> list = ofSources(one);
		List<News> page = slice(list, after(list, r.get("oid", "0")), r.getInt("num", 10));
		JsonObject o = flowNews(page, 0);
		o.addProperty("snum", 1000 + r.getInt("id", 0));
		return o;
	}

	/** Items ahead of maxid in the feed's own order (newest first) are new; all are when maxid is unknown. */
	private static JsonObject rssNew(Req r) {
		News seen = Data.byId(r.get("maxid", "0"));
		int seenAt = seen == null ? Data.news.size() : Data.news.indexOf(seen);
		int count = 0;
		for (News n : ofSources(rssIds(r))) {
			if (Data.news.indexOf(n) < seenAt) {
				count++;
			}
		}
		// "new" is a flag for the app (RssCallback shows the dot on exactly 1)
		return obj("code", 200, "new", count > 0 ? 1 : 0);
	}

	// ---- settings ----

	/** An update when the installed vcode is lower than the data's; url "" means none. */
	private static JsonObject version(Req r) {
		JsonObject v = Data.misc.getAsJsonObject("version");
		int vcode = v.get("vcode").getAsInt();
		boolean update = r.getInt("vcode", 0) < vcode;
		String name = "app-" + v.get("upv").getAsString() + ".apk";
		return obj("code", 200, "desc", v.get("desc").getAsString(), "force", v.get("force").getAsInt(),
				"md5", update ? Files.md5(Files.apk(name)) : "", "size", update ? String.valueOf(Files.apk(name).length) : "0",
				"upv", v.get("upv").getAsString(), "url", update ? StandInServer.baseUrl() + "download/" + name : "", "vcode", vcode);
	}

	// ---- ads ----

	/** One creative per asked adspace; interaction 3 asked = a download ad. */
	private static JsonObject ads(Req r) {
		JsonObject req = JsonParser.parseString(r.get("body", "{}")).getAsJsonObject();
		JsonArray list = Data.misc.getAsJsonArray("ads");
		JsonArray out = new JsonArray();
		String base = StandInServer.baseUrl();
		if (req.has("adspaces")) {
			for (JsonElement e : req.getAsJsonArray("adspaces")) {
				JsonObject sp = e.getAsJsonObject();
				String spaceId = sp.has("adspace_id") ? sp.get("adspace_id").getAsString() : "";
				boolean download = sp.has("interaction_type") && sp.get("interaction_type").toString().contains("3");
				int i = download ? list.size() - 1 : Math.abs(spaceId.hashCode()) % (list.size() - 1);
				JsonObject ad = list.get(i).getAsJsonObject();
				String bannerId = "ad" + i + "-" + spaceId;
				String pkg = ad.get("pkg").getAsString();
				JsonArray track = new JsonArray();
				for (int t = 1; t <= 6; t++) {
					track.add(obj("event_type", t, "notify_url", base + "track?ev=" + t + "&ad=" + Data.enc(bannerId)));
				}
				JsonObject nativ = obj("title", obj("text", ad.get("title").getAsString()), "desc", ad.get("title").getAsString(),
						"img", obj("url", Data.imgUrl("ad-" + i)), "logo", Data.imgUrl("adlogo"));
				String url = download ? base + "download/" + pkg + ".apk" : base + "page/ad-" + i + ".html";
				JsonObject creative = obj("banner_id", bannerId, "open_type", 0, "interaction_type", download ? 3 : 2,
						"package_name", pkg, "adm_type", 0, "adspace_slot_seq", 0, "expiration_time", 0,
						"adm", obj("source", "standin", "native", nativ),
						"interaction_object", obj("url", url, "phone", "", "mail", "", "msg", ""), "event_track", track);
				JsonArray creatives = new JsonArray();
				creatives.add(creative);
				out.add(obj("adspace_id", spaceId, "creative", creatives));
			}
		}
		return obj("bid", req.has("bid") ? req.get("bid").getAsString() : "", "error_code", 0, "ads", out);
	}
}
