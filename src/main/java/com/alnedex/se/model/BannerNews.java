/*
 * Parses a feed response into a list of FlowNewsinfo items and an optional top item, keeping the
 * raw JSON text that toString returns. parse checks the status code first, then reads the count,
 * upack and offset, then the item array. Problems set the error flag instead of throwing.
 */
package com.alnedex.se.model;

import com.alnedex.se.config.JsonString;
import com.alnedex.se.tools.LogTools;
import com.alnedex.se.tools.StringTools;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BannerNews{

	private int resultCode;
	private boolean error;
	private ArrayList<FlowNewsinfo> newsinfos;
	private int size;
	private String offset;
	private String upack;
	private String orignalJson;
	private FlowNewsinfo topNews;
	
	public BannerNews(){
		newsinfos = new ArrayList<FlowNewsinfo>(3);
	}

	/**
	 * Without a code key the result has no error, an empty list and size 0. A code other than 200
	 * sets error and stops there. A JSONException, such as a missing count, sets error but keeps
	 * the fields already read.
	 */
	public static BannerNews parse(JSONObject json)  {
		BannerNews container = new BannerNews();
		container.setOrignalJson(json.toString());
		try {

			if( json.has( JsonString.CODE ) ) {
				container.setCode( json.getInt(JsonString.CODE) );
				if( container.getCode() != 200 ) {
					container.setError(true);
					return container;
				}
			} else {
				return container;
			}
			int number = json.getInt( JsonString.NUM_KEY );
			String retPgabackInfoExt = "";
			if( json.has( "upack" ) ) {
				LogTools.showLogB("FlowNews parse has upack:"+json.getString( "upack" ));
				retPgabackInfoExt = json.getString( "upack" );
				container.setUpack( retPgabackInfoExt );
			}
			if(json.has("offset")) {
				container.setOffset(json.getString( "offset" ) );
			}
			// Size starts from the server count, not the array length, and drops by one for each
			// item that fails to parse; top items still count. Example: num 5 with five items, one
			// null and one with strategy "6", gives size 4, three listed items and a top item.
			if( number > 0 ) {
				JSONArray infos = json.getJSONArray( JsonString.RESPONSE_DATA );
				for( int i = 0; i < infos.length(); ++i ) {
					FlowNewsinfo info = FlowNewsinfo.parse( infos.getJSONObject( i ) );
					if( null == info ) {
						--number;
						continue;
					} else {
						// Items get the response upack, or "" when it is absent, while the
						// container's own upack stays null.
						info.setUpack(retPgabackInfoExt);
						if ((StringTools.isNotEmpty(info.getStrategy()) 
								&& "6".equals(info.getStrategy()))) {

							// A later strategy "6" item replaces an earlier one.
							container.setTopNews(info);
							continue;
						}

						container.setNewsinfos(info);
					}
				}

				container.setSize( number );

			}

		}catch( JSONException e ) {
			// 解析出现问题
			container.setError(true);
		}
		return container;
	}

	public int getCode(){ return resultCode; }

	public boolean getError(){ return error; }

	public ArrayList<FlowNewsinfo> getNewsinfos(){ return newsinfos; }

	public String getOffset(){ return offset; }

	public String getOrignalJson(){ return orignalJson; }

	public int getSize(){ return size; }

	public FlowNewsinfo getTopNews() {
		return topNews;
	}

	public String getUpack() { return upack; }

	public void setCode( int resultcode ){ this.resultCode = resultcode; }

	public void setError(boolean error){ this.error = error; }

	/**
	 * Appends one item rather than replacing the list.
	 */
	public void setNewsinfos( FlowNewsinfo newsinfos ){ this.newsinfos.add(newsinfos); }

	public void setOffset( String offset ){ this.offset = offset; }

	public void setOrignalJson(String orignalJson){ this.orignalJson = orignalJson; }

	public void setSize(int size){ this.size = size; }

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
}
