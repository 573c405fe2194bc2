/*
 * Parses a channel list response. An optional integer under HASH_KEY becomes chash, and each
 * element of the INFO_KEY array is passed to Channel.parse and appended in order, with the raw
 * JSON kept for toString. A null input gives null; a JSONException is only printed, and the partly
 * filled container is returned.
 */
package com.alnedex.se.model;

import com.alnedex.se.config.JsonString;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Channels {
	private String orignalJson;//json
	private ArrayList<Channel> channels;
	private int chash;
	
	/**
	 * Private, so instances come only from parse, which starts from an empty list.
	 */
	private Channels(){
		channels = new ArrayList<Channel>(3);
	}
	
	public static Channels parse(JSONObject json){
		if(json == null)
			return null;
		Channels container = new Channels();
		container.setOrignalJson(json.toString());
		try {
			if( json.has( JsonString.HASH_KEY ) ) {
				container.setChash( json.getInt( JsonString.HASH_KEY ) );
			}
			JSONArray infos = json.getJSONArray( JsonString.INFO_KEY );
			for( int i = 0; i < infos.length(); ++i ) {
				JSONObject jsonObject = infos.getJSONObject(i);
				JSONObject jsonObject2 = jsonObject;
				Channel channel = Channel.parse(jsonObject2);
				container.getChannels().add(channel);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return container;
	}
	
	public ArrayList<Channel> getChannels() {
		return channels;
	}
	public int getChash() {
		return chash;
	}
	public String getOrignalJson() {
		return orignalJson;
	}
	/**
	 * Replaces the list, while getChannels hands out the live list itself.
	 */
	public void setChannels(ArrayList<Channel> channels) {
		this.channels = channels;
	}
	public void setChash(int chash) {
		this.chash = chash;
	}
	public void setOrignalJson(String orignalJson) {
		this.orignalJson = orignalJson;
	}
	
	@Override
	public String toString() {
		return orignalJson;
	}
}
