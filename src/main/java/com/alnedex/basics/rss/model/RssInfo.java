/*
 * Represents one rss source, filled from JSON by fromJson and passed between screens as a
 * Parcelable through CREATOR. Equality and hashing use only id, so two instances with the same id
 * count as the same source in sets and list lookups, whatever their other fields hold.
 * originalJson keeps the raw JSON text but is not written to the parcel, so an unparcelled
 * instance has it null.
 */
package com.alnedex.basics.rss.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alnedex.basics.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RssInfo implements Parcelable {
	private int id;
	private int typeId;
	private String name;
	private String url;
	private String description;
	private String videoUrl;
	private int widgetId;
	private int isSubs;
	private long subNum;
	private int deleteFlag;
	private String bgUrl;
	private String originalJson;
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order here must match the read order in RssInfo(Parcel) field for field, with
		// subNum as a long between description and isSubs; a mismatch shifts every later value.
		dest.writeInt(id);
		dest.writeInt(typeId);
		dest.writeString(name);
		dest.writeString(url);
		dest.writeString(description);
		dest.writeLong(subNum);
		dest.writeInt(isSubs);
		dest.writeString(videoUrl);
		dest.writeInt(widgetId);
		dest.writeString(bgUrl);
		dest.writeInt(deleteFlag);
	}
	
	/**
	 * Android looks up this static field by name to unparcel RssInfo, for example from an intent
	 * extra.
	 */
	public static final Parcelable.Creator<RssInfo> CREATOR = new RssInfoCreator();
	
	public RssInfo(Parcel in) {  
        id = in.readInt();
        typeId = in.readInt();
        name = in.readString();
        url = in.readString();
        description = in.readString();
        subNum = in.readLong();
        isSubs = in.readInt();
        videoUrl = in.readString();
        widgetId = in.readInt();
        bgUrl = in.readString();
        deleteFlag = in.readInt();
    }
	
	public RssInfo() {}
	
	public int getWid() {
		return widgetId;
	}

	public void setWid(int widgetId) {
		this.widgetId = widgetId;
	}

	public String getVurl() {
		return videoUrl;
	}

	public void setVurl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public int getIsSubs() {
		return isSubs;
	}

	public void setIsSubs(int isSubs) {
		this.isSubs = isSubs;
	}

	public int getId() {
		return id;
	}
	
	public void setId(int id) {
		this.id = id;
	}
	
	public int getTypeId() {
		return typeId;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getUrl() {
		return url;
	}
	
	public void setUrl(String url) {
		this.url = url;
	}
	
	public String getItr() {
		return description;
	}
	
	public void setItr(String description) {
		this.description = description;
	}

	public long getSnum() {
		return subNum;
	}

	public void setSnum(long subNum) {
		this.subNum = subNum;
	}
	
	public String getBgUrl() {
		return bgUrl;
	}

	public void setBgUrl(String bgUrl) {
		this.bgUrl = bgUrl;
	}

	public int getSdel() {
		return deleteFlag;
	}

	public void setSdel(int deleteFlag) {
		this.deleteFlag = deleteFlag;
	}

	public String getOrinalJson() {
		return originalJson;
	}

	public void setOrinalJson(String originalJson) {
		this.originalJson = originalJson;
	}

	public static RssInfo fromJson(JSONObject content) {
		// Keys absent from the JSON leave their fields at defaults; a key with a wrong-typed value
		// throws, and the result is null.
		if (content == null) return null;
		RssInfo info = new RssInfo();
		info.setOrinalJson(content.toString());
		try {
			if (content.has("id")) {
				info.setId(content.getInt("id"));
			}
			
			if (content.has("issubs")) {
				info.setIsSubs(content.getInt("issubs"));
			}
			
			if (content.has("name")) {
				info.setName(content.getString("name"));
			}
			
			if (content.has("url")) {
				info.setUrl(content.getString("url"));
			}
			
			if (content.has("typeid")) {
				info.setTypeId(content.getInt("typeid"));
			}
			
			if (content.has("del")) {
				info.setSdel(content.getInt("del"));
			}
			
			if (content.has("dec")) {
				info.setItr(content.getString("dec"));
			}
			
			if (content.has("bgurl")) {
				info.setBgUrl(content.getString("bgurl"));
			}
			
			// subNum is not read from the JSON; it is set from CommonUtils.randomInRange with the
			// bounds 1000 and 100000 on every parse.
			info.setSnum(CommonUtils.randomInRange(1000L, 100000L));
			
		} catch (JSONException e) {
			e.printStackTrace();
			info = null;
		}
		return info;
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) return true;
		if (!(o instanceof RssInfo)) return false;
		RssInfo info = (RssInfo) o;
		
		// Only id is compared, matching hashCode below; typeId, name and the other fields play no
		// part.
		if (info.getId() != this.getId()) return false;
		
		return true;
	}

	@Override
	public int hashCode() {
		// Returns id itself, so equal objects share a hash as equals requires.
		return id;
	}
}
