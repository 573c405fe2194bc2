/*
 * Models one image as format, width, height and URL, built from JSON by four static parsers. Each
 * parser returns null instead of throwing when a field is missing or malformed. A second URL,
 * surl, is never filled by the parsers and is set only through its setter. The object can travel
 * as an Android Parcel, using one fixed field order shared by writeToParcel and the Parcel
 * constructor, or through Java serialization.
 */
package com.alnedex.se.model.multimedia;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnedex.se.config.JsonString;
import com.alnedex.se.tools.LogTools;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Imgs implements Parcelable, Serializable{
	private static final long serialVersionUID = 1L;
	private String fm;
	private int wd;
	private int hg;
	private String url;
	
	/**
	 * Set only through setSurl; every parser leaves it null, yet it is still written to and read
	 * from the Parcel.
	 */
	private String surl;
	
	public Imgs(){
		
	}
	
	public Imgs(String format , int width , int height , String url){
		this.fm = format;
		this.wd = width;
		this.hg = height;
		this.url = url;
	}
	
	/**
	 * Reads only the first element of the array and ignores the rest. An empty array makes
	 * getJSONObject(0) throw, so the result is null.
	 */
	public static Imgs parse(JSONArray js){
		Imgs i = null;
		try {
			JSONObject j = js.getJSONObject(0);
			String format = j.getString(JsonString.FORMAT_KEY);
			int width = j.getInt(JsonString.WIDTH_KEY);
			int height = j.getInt(JsonString.HEIGHT_KEY);
			String url = j.getString(JsonString.URL_KEY);
			i = new Imgs(format , width , height , url);			
		} catch (JSONException e) {
			LogTools.showLogB("解析imges数组json异常:"+e);
			return null;
		}	
		
		return i;
	}
	
	
	public static Imgs parse(JSONObject j){
		Imgs i = null;
		try {
			String format = j.getString(JsonString.FORMAT_KEY);
			int width = j.getInt(JsonString.WIDTH_KEY);
			int height = j.getInt(JsonString.HEIGHT_KEY);
			String url = j.getString(JsonString.URL_KEY);
			i = new Imgs(format , width , height , url);			
		} catch (JSONException e) {
			LogTools.showLogR("解析imges数组json异常:"+e);
			return null;
		}
		return i;
	}
	
	/**
	 * Uses literal keys and expects width and height as strings. Because it catches Exception, a
	 * non-numeric value such as "12px" ends in a NumberFormatException and a null result.
	 */
	public static Imgs parseZZ(JSONObject j){
		Imgs i = null;
		try {
			String format = j.getString("format");
			int width = Integer.valueOf(j.getString("width"));
			int height = Integer.valueOf(j.getString("height"));
			String url = j.getString("img_url");
			i = new Imgs(format , width , height , url);
		} catch (Exception e) {
			LogTools.showLogR("解析imges数组json异常:"+e);
			return null;
		}
		return i;
	}
	
	/**
	 * All-or-nothing: one bad element discards the whole list and returns null. An empty array
	 * yields an empty list.
	 */
	public static ArrayList<Imgs> parseArray(JSONArray ja){
		ArrayList<Imgs> imgs = null;
		try {
			int len = ja.length();
			imgs = new ArrayList<Imgs>(len);
			for(int i = 0 ; i < len ; i++){
				JSONObject j = ja.getJSONObject(i);
				String format = j.getString(JsonString.FORMAT_KEY);
				int width = j.getInt(JsonString.WIDTH_KEY);
				int height = j.getInt(JsonString.HEIGHT_KEY);
				String url = j.getString(JsonString.URL_KEY);
				imgs.add(new Imgs(format , width , height , url));	
			}		
		} catch (JSONException e) {
			LogTools.showLogB("解析imges数组json异常:"+e);
			return null;
		}
		return imgs;
	}
	
	
	public String getFm() {
		return fm;
	}
	public int getHg() {
		return hg;
	}
	public String getUrl() {
		return url;
	}
	public int getWd() {
		return wd;
	}	
	
	public String getSurl() {
		return surl;
	}

	public void setSurl(String surl) {
		this.surl = surl;
	}

	public void setFm(String fm) {
		this.fm = fm;
	}
	public void setHg(int hg) {
		this.hg = hg;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public void setWd(int wd) {
		this.wd = wd;
	}
	
	// ------------------附属于Parcelable--------------------------------------
	public Imgs(Parcel p){
		fm = p.readString();
		wd = p.readInt();
		hg = p.readInt();
		url = p.readString();
		surl = p.readString();
		
	}
	
	public static final Parcelable.Creator<Imgs> CREATOR = new Parcelable.Creator<Imgs>() {
		@Override
		public Imgs createFromParcel(Parcel source) {
			return new Imgs(source);
		}

		@Override
		public Imgs[] newArray(int size) {
			return new Imgs[size];
		}
	};
	
	@Override
	public int describeContents() {		
		return 0;
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(fm);
		dest.writeInt(wd);
		dest.writeInt(hg);
		dest.writeString(url);	
		dest.writeString(surl);
	}
}
