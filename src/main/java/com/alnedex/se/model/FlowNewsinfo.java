/*
 * Model of one feed item with two ways in and one way out of the process. parse builds it from a
 * feed JSON object, and the Parcel constructor rebuilds it from writeToParcel output; CREATOR
 * connects that constructor to Android's Parcelable machinery. parse fills every field except
 * upack, which is set only by setUpack or by a parcel. The parcel layout is positional, so the
 * constructor and writeToParcel must keep the same field order and types.
 */
package com.alnedex.se.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnedex.se.model.multimedia.Imgs;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One item of the old feeds (q, qi, qb, qcn, RSS, collection, search). "imgs" is an array: images
 * holds all of it, imgs its first element.
 */
public class FlowNewsinfo implements Parcelable {

	private String id;
	private String title;
	private String src;
	private String cpack;
	private String linkUrl;
	private String lable;
	private String strategy;
	private String imgurl;
	private String time;
	private String rssTime;
	private String upack;
	private long tm;
	private int banner;
	private int linkType;
	private int action;
	private int type;
	/**
	 * A boolean here, but an int both in the JSON and in the parcel: 1 means true and any other
	 * value means false.
	 */
	private boolean readed;
	private Imgs imgs;
	private ArrayList<Imgs> images;

	public FlowNewsinfo() {
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them; a new field must go at the same
	 * position in both methods, or every later field shifts.
	 */
	protected FlowNewsinfo(Parcel in) {
		id = in.readString();
		title = in.readString();
		src = in.readString();
		cpack = in.readString();
		linkUrl = in.readString();
		lable = in.readString();
		strategy = in.readString();
		imgurl = in.readString();
		time = in.readString();
		rssTime = in.readString();
		upack = in.readString();
		tm = in.readLong();
		banner = in.readInt();
		linkType = in.readInt();
		action = in.readInt();
		type = in.readInt();
		readed = in.readInt() == 1;
		// The class loader is passed so that the nested Imgs object, which must be Parcelable for
		// writeParcelable, can be rebuilt.
		imgs = in.readParcelable(Imgs.class.getClassLoader());
		// Pairs with writeList in writeToParcel; a list written as null comes back as null.
		images = in.readArrayList(Imgs.class.getClassLoader());
	}

	/**
	 * A null object, or one without "id", gives null.
	 */
	public static FlowNewsinfo parse(JSONObject json) {
		// Only the presence of "id" is tested, so an empty or numeric id still passes; optString
		// turns a number into text, for example 42 into "42".
		if (json == null || !json.has("id")) {
			return null;
		}
		FlowNewsinfo info = new FlowNewsinfo();
		info.id = json.optString("id");
		// Absent text keys stay null rather than empty, while absent numbers become 0 through
		// optInt and optLong.
		info.title = json.optString("title", null);
		info.src = json.optString("src", null);
		info.cpack = json.optString("cpack", null);
		// The JSON keys are all lowercase ("linkurl", "rsstime", "linktype"), while the fields are
		// camel case.
		info.linkUrl = json.optString("linkurl", null);
		info.lable = json.optString("lable", null);
		info.strategy = json.optString("strategy", null);
		info.imgurl = json.optString("imgurl", null);
		info.time = json.optString("time", null);
		info.rssTime = json.optString("rsstime", null);
		info.tm = json.optLong("tm");
		info.banner = json.optInt("banner");
		info.linkType = json.optInt("linktype");
		info.action = json.optInt("action");
		info.type = json.optInt("type");
		info.readed = json.optInt("readed") == 1;
		JSONArray array = json.optJSONArray("imgs");
		// An absent or empty array leaves both imgs and images null, so callers of getImgs and
		// getImages must handle null.
		if (array != null && array.length() > 0) {
			info.imgs = Imgs.parse(array);
			info.images = Imgs.parseArray(array);
		}
		return info;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSrc() {
		return src;
	}

	public void setSrc(String src) {
		this.src = src;
	}

	public String getCpack() {
		return cpack;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public String getLable() {
		return lable;
	}

	public String getStrategy() {
		return strategy;
	}

	public String getImgurl() {
		return imgurl;
	}

	public String getTime() {
		return time;
	}

	public String getRssTime() {
		return rssTime;
	}

	public void setUpack(String upack) {
		this.upack = upack;
	}

	public long getTm() {
		return tm;
	}

	public int getBanner() {
		return banner;
	}

	public int getLinkType() {
		return linkType;
	}

	public int getAction() {
		return action;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public boolean isReaded() {
		return readed;
	}

	public Imgs getImgs() {
		return imgs;
	}

	public void setImgs(Imgs imgs) {
		this.imgs = imgs;
	}

	public ArrayList<Imgs> getImages() {
		return images;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(title);
		dest.writeString(src);
		dest.writeString(cpack);
		dest.writeString(linkUrl);
		dest.writeString(lable);
		dest.writeString(strategy);
		dest.writeString(imgurl);
		dest.writeString(time);
		dest.writeString(rssTime);
		dest.writeString(upack);
		dest.writeLong(tm);
		dest.writeInt(banner);
		dest.writeInt(linkType);
		dest.writeInt(action);
		dest.writeInt(type);
		dest.writeInt(readed ? 1 : 0);
		dest.writeParcelable(imgs, flags);
		// Writes each element with its own type tag, which readArrayList in the Parcel constructor
		// expects.
		dest.writeList(images);
	}

	/**
	 * Parcelable requires this static field; Android uses it to rebuild single FlowNewsinfo
	 * objects and arrays of them from a parcel.
	 */
	public static final Parcelable.Creator<FlowNewsinfo> CREATOR = new Parcelable.Creator<FlowNewsinfo>() {
		@Override
		public FlowNewsinfo createFromParcel(Parcel source) {
			return new FlowNewsinfo(source);
		}

		@Override
		public FlowNewsinfo[] newArray(int size) {
			return new FlowNewsinfo[size];
		}
	};
}
