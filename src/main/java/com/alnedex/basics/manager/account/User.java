/*
 * Plain user profile that can be passed in a Parcel. writeToParcel writes local head URL, head
 * URL, nickname, gender and token, and the Parcel constructor reads them back in exactly that
 * order. Parcel values carry no names, so reordering either side shifts every later field: reading
 * gender before nickName would read the nickname's slot as an int. CREATOR rebuilds instances
 * through that constructor.
 */
package com.alnedex.basics.manager.account;

import android.os.Parcel;
import android.os.Parcelable;

public class User implements Parcelable {
	
	private String localHeadUrl;
	private String headUrl;
	private String nickName;
	private String ltk;
	private int gender;
	
	/**
	 * Android finds this static field by name to recreate User objects from a Parcel.
	 */
	public static final Creator<User> CREATOR = new UserParcelCreator();
	
	public User() {
		
	}
	
	/**
	 * Must read in the same order writeToParcel writes.
	 */
	protected User(Parcel p) {
		localHeadUrl = p.readString();
		headUrl = p.readString();
		nickName = p.readString();
		gender = p.readInt();
		ltk = p.readString();
	}
	
	/**
	 * 0 means the parcel holds no file descriptors.
	 */
	public int describeContents() {
		return 0;
	}
	
	public int getGender() {
		return gender;
	}
	public String getHeadurl() {
		return headUrl;
	}
	public String getLoacalHeadUrl() {
		return localHeadUrl;
	}
	public String getLtk() {
		return ltk;
	}
	public String getNickName() {
		return nickName;
	}
	
	public void setGender(int mGender) {
		gender = mGender;
	}
	public void setHeadurl(String headurl) {
		headUrl = headurl;
	}
	public void setLoacalHeadUrl(String loacalHeadUrl) {
		localHeadUrl = loacalHeadUrl;
	}
	public void setLtk(String ltk) {
		this.ltk = ltk;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	
	// Same order as the Parcel constructor reads
	public void writeToParcel(Parcel p, int i) {
		p.writeString(localHeadUrl);
		p.writeString(headUrl);
		p.writeString(nickName);
		p.writeInt(gender);
		p.writeString(ltk);
	}
}
