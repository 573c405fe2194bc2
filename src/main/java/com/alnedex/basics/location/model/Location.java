/*
 * Parcelable value object carrying one location fix as strings: coordinates, country, province,
 * city, city code and street, so it can travel as an Intent extra.
 */
package com.alnedex.basics.location.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Location implements Parcelable {
	private String lon;
	private String lat;
	private String country;
	private String pro;
	private String city;
	private String city_code;
	private String street;

	public String getCity() {
		return city;
	}

	public String getCity_code() {
		return city_code;
	}

	public String getCountry() {
		return country;
	}

	public String getLat() {
		return lat;
	}

	public String getLon() {
		return lon;
	}

	public String getPro() {
		return pro;
	}

	public String getStreet() {
		return street;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCity_code(String city_code) {
		this.city_code = city_code;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public void setLon(String lon) {
		this.lon = lon;
	}

	public void setPro(String pro) {
		this.pro = pro;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public Location() {
	}

	/**
	 * Reads the fields in exactly the order writeToParcel writes them, so adding or reordering a
	 * field must change both, or values land in the wrong fields. Package-private, so only code in
	 * this package can rebuild an instance from a parcel.
	 */
	Location(Parcel source) {
		lon = source.readString();
		lat = source.readString();
		country = source.readString();
		pro = source.readString();
		city = source.readString();
		city_code = source.readString();
		street = source.readString();
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are set.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(lon);
		dest.writeString(lat);
		dest.writeString(country);
		dest.writeString(pro);
		dest.writeString(city);
		dest.writeString(city_code);
		dest.writeString(street);
	}

	/**
	 * Android requires this static field to recreate instances from a Parcel.
	 */
	public static final Creator<Location> CREATOR = new LocationCreator();

}
