/*
 * Model of one item in a ZZ news list. parse builds it from a JSON object, and the values are read
 * or changed through plain getters and setters. Every scalar, including the times, is kept as the
 * reply's string with no numeric conversion here, so callers must read the values themselves. The
 * item is Serializable, and the attached ad object is left out of serialization.
 */
package com.alnedex.se.model;

import com.alnedex.se.model.multimedia.Imgs;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One item of a ZZ news list. Flag, type and display values are hex strings such as "0x00000001".
 */
public class ZZNewsinfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String content_id;
	private String content_type;
	private String cpack;
	private String display;
	private String flag;
	private String link_type;
	private String publish_time;
	private String server_time;
	private String source;
	private String title;
	private String url;
	/**
	 * Null when the reply has no "imgs" array; an empty list when the array is present but empty.
	 */
	private ArrayList<Imgs> imgs;
	// 广告对象（FlowAd/TextAd），不参与序列化
	private transient Object adObject;

	/**
	 * A null object gives null. Images come from "imgs" through Imgs.parseZZ.
	 */
	public static ZZNewsinfo parse(JSONObject json) {
		if (json == null) {
			return null;
		}
		ZZNewsinfo info = new ZZNewsinfo();
		// A missing key gives null; optString also turns a non-string value into text, so
		// "display": 1 becomes "1".
		info.content_id = json.optString("content_id", null);
		info.content_type = json.optString("content_type", null);
		info.cpack = json.optString("cpack", null);
		info.display = json.optString("display", null);
		info.flag = json.optString("flag", null);
		info.link_type = json.optString("link_type", null);
		info.publish_time = json.optString("publish_time", null);
		info.server_time = json.optString("server_time", null);
		info.source = json.optString("source", null);
		info.title = json.optString("title", null);
		info.url = json.optString("url", null);
		JSONArray array = json.optJSONArray("imgs");
		if (array != null) {
			// The capacity matches the array length, but entries for which parseZZ returns null
			// are skipped, so the list can end up shorter.
			info.imgs = new ArrayList<Imgs>(array.length());
			for (int i = 0; i < array.length(); i++) {
				Imgs img = Imgs.parseZZ(array.optJSONObject(i));
				if (img != null) {
					info.imgs.add(img);
				}
			}
		}
		return info;
	}

	public String getContent_id() {
		return content_id;
	}

	public void setContent_id(String content_id) {
		this.content_id = content_id;
	}

	public String getContent_type() {
		return content_type;
	}

	public void setContent_type(String content_type) {
		this.content_type = content_type;
	}

	public String getCpack() {
		return cpack;
	}

	public void setCpack(String cpack) {
		this.cpack = cpack;
	}

	public String getDisplay() {
		return display;
	}

	public void setDisplay(String display) {
		this.display = display;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getLink_type() {
		return link_type;
	}

	public void setLink_type(String link_type) {
		this.link_type = link_type;
	}

	public String getPublish_time() {
		return publish_time;
	}

	public void setPublish_time(String publish_time) {
		this.publish_time = publish_time;
	}

	public String getServer_time() {
		return server_time;
	}

	public void setServer_time(String server_time) {
		this.server_time = server_time;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public ArrayList<Imgs> getImgs() {
		return imgs;
	}

	public void setImgs(ArrayList<Imgs> imgs) {
		this.imgs = imgs;
	}

	/**
	 * adObject is transient, so after deserialization this returns null until setAdObject is
	 * called again.
	 */
	public Object getAdObject() {
		return adObject;
	}

	public void setAdObject(Object adObject) {
		this.adObject = adObject;
	}
}
