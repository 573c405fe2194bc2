/*
 * Answers the non-JSON paths that Routes hands over, choosing a handler by path prefix and
 * wrapping the bytes in a Raw with status and content type, and 404 for unknown paths or article
 * ids. Images are solid PNGs whose hue comes from the path's hash and whose size comes from
 * width/w and height/h, clamped to 1..1080. APK bodies are 256 KiB arrays built once per name and
 * cached, so size and md5 match between the version check and the download, which honours one
 * bytes= range with 206 or 416. templateConfig's hash is derived from the detail.html asset and
 * the url config bytes.
 */
package standin;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import standin.Data.News;
import standin.StandInServer.Raw;
import standin.StandInServer.Req;

/**
 * Stand-in server files: placeholder PNGs (/img/..), article pages for reader mode
 * (/article/ID.html), plain web pages (/page/..), APK downloads with Range (/download/NAME.apk)
 * and the reader-mode template zip and url config (/transcode/..) built from the app's assets.
 */
final class Files {
	private static final Map<String, byte[]> APKS = new ConcurrentHashMap<>();
	/** The article body lives in this element; transcode.xml's article_content selects it. */
	static final String CONTENT_SELECTOR = "div#content";

	static Object serve(Req r) throws IOException {
		String p = r.path;
		if (p.startsWith("img/")) {
			return new Raw(200, "image/png", png(p, r.getInt("width", r.getInt("w", 320)), r.getInt("height", r.getInt("h", 200))));
		}
		if (p.startsWith("article/")) {
			News n = Data.byId(p.substring(8).replace(".html", ""));
			return n == null ? notFound() : html(article(n));
		}
		if (p.startsWith("page/")) {
			String name = p.substring(5).replace(".html", "");
			return html("<html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body><h1>" + name
					+ "</h1><p>stand-in page</p></body></html>");
		}
		if (p.startsWith("download/")) {
			return download(r, apk(p.substring(9)));
		}
		if (p.equals("transcode/template.zip")) {
			return new Raw(200, "application/zip", templateZip());
		}
		if (p.equals("transcode/url_config.xml")) {
			return new Raw(200, "text/xml; charset=utf-8", urlConfig());
		}
		return notFound();
	}

	private static Raw notFound() {
		return new Raw(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
	}

	private static Raw html(String s) {
		return new Raw(200, "text/html; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
	}

	/** A solid colour picked from the path. */
	static byte[] png(String path, int w, int h) throws IOException {
		w = Math.max(1, Math.min(w, 1080));
		h = Math.max(1, Math.min(h, 1080));
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(Color.getHSBColor((Math.abs(path.hashCode()) % 360) / 360f, 0.45f, 0.85f));
		g.fillRect(0, 0, w, h);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	static String article(News n) {
		StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
				.append(n.title).append("</title></head><body><div class=\"header\"><a href=\"/\">首页</a></div>")
				.append("<h1 class=\"article-title\">").append(n.title).append("</h1><div class=\"article-source\">")
				.append(n.src).append("</div><div class=\"article-content\" id=\"content\">");
		for (int i = 0; i < n.paras.size(); i++) {
			b.append("<p>").append(n.paras.get(i)).append("</p>");
			if (i == 0 && n.pics > 0) {
				b.append("<p><img src=\"/img/news-").append(n.id).append("-0.png?v=1\"></p>");
			}
		}
		return b.append("</div><div class=\"footer\">stand-in</div></body></html>").toString();
	}

	/** Fixed bytes per name (a zip header and a pattern), so size and md5 stay the same. */
	static byte[] apk(String name) {
		return APKS.computeIfAbsent(name, k -> {
			byte[] b = new byte[256 * 1024];
			for (int i = 0; i < b.length; i++) {
				b[i] = (byte) (i * 31 + k.hashCode());
			}
			b[0] = 'P';
			b[1] = 'K';
			b[2] = 3;
			b[3] = 4;
			return b;
		});
	}

	static String md5(byte[] b) {
		try {
			StringBuilder s = new StringBuilder();
			for (byte x : MessageDigest.getInstance("MD5").digest(b)) {
				s.append(String.format("%02x", x));
			}
			return s.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Whole file, or "Range: bytes=N-[M]" as 206 with Content-Range. */
	private static Raw download(Req r, byte[] all) {
		String range = r.headers.get("range");
		Raw raw;
		if (range != null && range.startsWith("bytes=")) {
			String[] se = range.substring(6).split("-", -1);
			int from = Integer.parseInt(se[0].trim());
			int to = se.length > 1 && !se[1].trim().isEmpty() ? Math.min(Integer.parseInt(se[1].trim()), all.length - 1) : all.length - 1;
			if (from >= all.length) {
				raw = new Raw(416, "application/vnd.android.package-archive", new byte[0]);
				raw.headers.put("Content-Range", "bytes */" + all.length);
				return raw;
			}
			raw = new Raw(206, "application/vnd.android.package-archive", Arrays.copyOfRange(all, from, to + 1));
			raw.headers.put("Content-Range", "bytes " + from + "-" + to + "/" + all.length);
		} else {
			raw = new Raw(200, "application/vnd.android.package-archive", all);
		}
		raw.headers.put("Accept-Ranges", "bytes");
		return raw;
	}

	// ---- reader mode config ----

	static JsonObject templateConfig(Req r) throws IOException {
		int hash = Math.abs((Arrays.hashCode(templateZipSource()) * 31 + Arrays.hashCode(urlConfig())) % 1000000);
		String base = StandInServer.baseUrl();
		return Routes.obj("code", 200, "hash", hash, "url_template", base + "transcode/template.zip",
				"url_config", base + "transcode/url_config.xml");
	}

	private static byte[] templateZipSource() {
		byte[] b = Data.asset("detail.html");
		return b == null ? new byte[0] : b;
	}

	/** detail.html (the app's asset) zipped. */
	static byte[] templateZip() throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(out)) {
			byte[] html = Data.asset("detail.html");
			if (html != null) {
				zip.putNextEntry(new ZipEntry("detail.html"));
				zip.write(html);
				zip.closeEntry();
			}
		}
		return out.toByteArray();
	}

	/** The app's transcode.xml, else one rule for the stand-in's article pages. */
	static byte[] urlConfig() {
		byte[] b = Data.asset("transcode.xml");
		if (b != null) {
			return b;
		}
		return ("<?xml version=\"1.0\" encoding=\"utf-8\"?><articles><article><article_host>127.0.0.1</article_host>"
				+ "<article_content>" + CONTENT_SELECTOR + "</article_content></article></articles>").getBytes(StandardCharsets.UTF_8);
	}
}
