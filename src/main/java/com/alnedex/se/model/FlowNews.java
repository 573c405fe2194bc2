/*
 * Holds one page of feed items parsed from JSON in three ways: parse handles the main feed with
 * status code, offset, upack, h5url, count and a top item; parseCollection reads the item array
 * only; parseRssNewsInfo also keeps snum. The class is Parcelable, so writeToParcel and the Parcel
 * constructor must keep the same field order. The error flag is not written, so an unparcelled
 * instance reports false.
 */
package com.alnedex.se.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnedex.se.config.JsonString;
import com.alnedex.se.tools.LogTools;
import com.alnedex.se.tools.StringTools;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FlowNews implements Parcelable{

	private static final float BANNER = (float)1.4;
	private int code;
	private boolean error;
	private String h5url;
	private String offset;
	private long snum;
	private ArrayList< FlowNewsinfo > newsinfos;
	private int size;
	private String orignalJson;
	private FlowNewsinfo topNews;
	private String upack;

	public FlowNews( ) {
		newsinfos = new ArrayList< FlowNewsinfo >( );
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them; a change to one needs the same
	 * change in the other.
	 */
	public FlowNews(Parcel in) {
		size = in.readInt();
		snum = in.readLong();
		orignalJson = in.readString();
		newsinfos = in.readArrayList(FlowNewsinfo.class.getClassLoader());
		offset = in.readString();
		upack = in.readString();
		h5url = in.readString();
		code = in.readInt();
		topNews = in.readParcelable(FlowNewsinfo.class.getClassLoader());
	}

	/**
	 * A missing code is not an error here, but a code other than 200 sets error and returns before
	 * anything else is read. A missing num or data array throws, which sets error but keeps the
	 * offset, upack and h5url already read.
	 */
	public static FlowNews parse( JSONObject json )  {
		FlowNews container = new FlowNews( );
		container.setOrignalJson(json.toString());
		try {
			if( json.has( "code" ) ) {
				LogTools.showLogB("FlowNews parse has h5url:"+json.getInt( "code" ));
				container.setCode(json.getInt( "code" ) );

				if (container.getCode() != 200) {

					container.setError(true);
					return container;
				}
			}
			if( json.has( "offset" ) ) {
				LogTools.showLogB("FlowNews parse has offset:"+json.getString( "offset" ));
				container.setOffset(json.getString( "offset" ) );
			}
			if( json.has( "upack" ) ) {
				LogTools.showLogB("FlowNews parse has upack:"+json.getString( "upack" ));
				container.setUpack(json.getString( "upack" ) );
			}

			if( json.has( "h5url" ) ) {
				LogTools.showLogB("FlowNews parse has h5url:"+json.getString( "h5url" ));
				container.setH5url(json.getString( "h5url" ) );
			}
			// Size is the server count as given; items that fail to parse and the top item do not
			// lower it.
			container.setSize( json.getInt( "num" ) );

			JSONArray infos = json.getJSONArray( JsonString.RESPONSE_DATA );


			for( int i = 0; i < infos.length(); ++i ) {
				LogTools.showLog("alnedex",  i + " size :" + container.getNewsinfos().size());
				FlowNewsinfo info = FlowNewsinfo.parse( infos.getJSONObject( i ) );

				LogTools.showLog("flownews",   i + " newsinfo :" + info);

				if( null == info ) {
					continue;
				} else {
					// Each item takes the container's upack, which is null when the response had
					// none.
					info.setUpack(container.getUpack());
					// Only strategy "6" becomes the top item, and a later one replaces an earlier
					// one; all other items are appended in array order.
					if ((StringTools.isNotEmpty(info.getStrategy()) && "6".equals(info.getStrategy()))) {

						container.setTopNews(info);
					} else {
						container.setNewsinfo(info);
					}

				}
			}

		} catch( JSONException e ) {
			LogTools.showLogB("解析一级页面信息数组报错："+e);

			container.setError(true);
		}

		return container;
	}

	/**
	 * No code, offset or count is read, so size stays 0, and a parse failure is only logged and
	 * leaves error false.
	 */
	public static FlowNews parseCollection(JSONObject json)  {
		FlowNews container = new FlowNews( );
		container.setOrignalJson(json.toString());
		try {
			JSONArray infos = json.getJSONArray( JsonString.RESPONSE_DATA );
			for( int i = 0; i < infos.length(); ++i ) {
				FlowNewsinfo info = FlowNewsinfo.parse( infos.getJSONObject( i ) );
				if( null != info ) {
					container.setNewsinfo(info);
				}
			}

		} catch( JSONException e ) {
			LogTools.showLogB("解析收藏页面信息数组报错："+e);
		}
		return container;
	}

	public static FlowNews parseRssNewsInfo(JSONObject json)  {
		FlowNews container = new FlowNews( );
		container.setOrignalJson(json.toString());
		try {
			if( json.has( "offset" ) ) {
				container.setOffset(json.getString( "offset" ) );
			}
			if( json.has( "upack" ) ) {
				container.setUpack(json.getString( "upack" ) );
			}
			// A missing num throws before the item array is read, leaving an empty list with error
			// still false.
			container.setSize( json.getInt( "num" ) );
			// snum is kept only when positive; otherwise it stays 0.
			if( json.has( "snum" ) ) {
				long snum = json.getLong( "snum" );
				if (snum > 0) {
					container.setSnum(snum);
				}
			}

			JSONArray infos = json.getJSONArray( JsonString.RESPONSE_DATA );
			for( int i = 0; i < infos.length(); ++i ) {
				FlowNewsinfo info = FlowNewsinfo.parse( infos.getJSONObject( i ) );
				if( null != info ) {
					info.setUpack(container.getUpack());
					container.setNewsinfo(info);
				}
			}

		} catch( JSONException e ) {
			LogTools.showLogB("解析收藏页面信息数组报错："+e);
		}
		return container;
	}

	/**
	 * Drops the items and raw JSON, after which toString returns null; other fields keep their
	 * values.
	 */
	public void release() {
		newsinfos.clear();
		orignalJson = null;
	}

	public int getCode(){ return code; }

	public boolean getError(){ return error; }

	public String getH5url(){ return h5url; }

	public ArrayList< FlowNewsinfo > getNewsinfos( ){ return newsinfos; }

	public String getOffset(){ return offset; }

	public int getSize(){ return size; }

	public long getSnum() {
		return snum;
	}

	public FlowNewsinfo getTopNews() {
		return topNews;
	}

	public String getUpack() { return upack; }

	public void setCode( int code ){ this.code = code; }

	public void setError(boolean error){ this.error = error; }

	public void setH5url( String h5url ){ this.h5url = h5url; }

	public void setNewsinfo( FlowNewsinfo newsinfo ){
		this.newsinfos.add(newsinfo);
	}

	/***
	 * 方法说明： 根据position插入到指定位置，position超出已有条数时不插入
	 * @param newsinfo
	 * @param position
	 */
	public void setNewsinfo( FlowNewsinfo newsinfo ,int position){
		// Inserts only when position is below the current count, so it never appends. With 3
		// items, position 2 shifts the old third item to index 3, while position 3 is ignored.
		if (this.newsinfos.size() >= position+1) {
			this.newsinfos.add(position,newsinfo);
		}
	}

	public void setOffset( String offset ){ this.offset = offset; }

	public void setOrignalJson(String orignalJson){ this.orignalJson = orignalJson; }

	public void setSize(int size){ this.size = size; }

	public void setSnum(long snum) {
		this.snum = snum;
	}

	public void setTopNews(FlowNewsinfo topNews) {
		this.topNews = topNews;
	}

	public void setUpack(String upack) {
		this.upack = upack;
	}

	@Override
	public String toString() {
		return orignalJson;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(size);
		dest.writeLong(snum);
		dest.writeString(orignalJson);
		dest.writeList(newsinfos);
		dest.writeString(offset);
		dest.writeString(upack);
		dest.writeString(h5url);
		dest.writeInt(code);
		// topNews may be null; writeParcelable records that, and readParcelable gives null back.
		dest.writeParcelable(topNews, flags);
	}

	/**
	 * Android uses this Creator to rebuild instances from a Parcel through the Parcel constructor.
	 */
	public static final Parcelable.Creator<FlowNews> CREATOR = new Creator<FlowNews>(){

		@Override
		public FlowNews createFromParcel(Parcel source) {
			return new FlowNews(source);
		}

		@Override
		public FlowNews[] newArray(int size) {
			return new FlowNews[size];
		}

	};

}
