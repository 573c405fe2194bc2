/*
 * Holds one page of collected news, the raw JSON it came from, and count and header-image fields,
 * and passes them between components as a Parcelable. fromJson builds it from JSON. writeToParcel
 * and the Parcel constructor must keep the same field order, and FlowNewsCreator rebuilds
 * instances through that constructor.
 */
package com.alnedex.basics.collection.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnedex.se.model.FlowNewsinfo;
import com.alnedex.se.model.multimedia.Imgs;
import com.alnedex.se.tools.LogTools;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FlowNews implements Parcelable {

	private int size;
	private long snum;
	private Imgs headimgs;
	private String orignalJson;

	private ArrayList<FlowNewsinfo> newsinfos;

	public FlowNews() {
		super();
		newsinfos = new ArrayList<FlowNewsinfo>();

	}

	/**
	 * Reads only the "data" array and leaves size, snum and headimgs at their defaults. Null parse
	 * results are skipped. A JSONException is logged, and the entries parsed before it are kept.
	 */
	public static FlowNews fromJson(JSONObject json) {
		FlowNews flowNews = new FlowNews();
		flowNews.setOrignalJson(json.toString());
		try {
			JSONArray arr = json.getJSONArray("data");
			for (int i = 0; i < arr.length(); i++) {
				FlowNewsinfo nInfo = FlowNewsinfo.parse(arr.getJSONObject(i));
				if (nInfo != null) {
					flowNews.setNewsinfo(nInfo);
				}
			}
		} catch (JSONException e) {
			LogTools.showLogB("解析收藏页面信息数组报错：" + e);
		}
		return flowNews;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// The order is size, snum, JSON text, list, images, which matches the Parcel constructor;
		// a mismatch would misread every later field.
		out.writeInt(size);
		out.writeLong(snum);
		out.writeString(orignalJson);
		out.writeList(newsinfos);
		out.writeParcelable(headimgs, flags);
	}

	public FlowNews(Parcel in) {
		size = in.readInt();
		snum = in.readLong();
		orignalJson = in.readString();
		newsinfos = in.readArrayList(FlowNewsinfo.class.getClassLoader());
		headimgs = in.readParcelable(Imgs.class.getClassLoader());
	}

	public static final Creator<FlowNews> CREATOR = new FlowNewsCreator();

	public Imgs getHeadimgs() {
		return headimgs;
	}

	public ArrayList<FlowNewsinfo> getNewsinfos() {
		return newsinfos;
	}

	public int getSize() {
		return size;
	}

	public long getSnum() {
		return snum;
	}

	public void setHeadimgs(Imgs headimgs) {
		this.headimgs = headimgs;
	}

	/**
	 * Appends one entry rather than replacing the list.
	 */
	public void setNewsinfo(FlowNewsinfo newsinfo) {
		this.newsinfos.add(newsinfo);
	}

	public void setOrignalJson(String orignalJson) {
		this.orignalJson = orignalJson;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public void setSnum(long snum) {
		this.snum = snum;
	}

	@Override
	public String toString() {
		return orignalJson;
	}

}
