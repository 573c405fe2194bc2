/*
 * Holds one city, either parsed by Gson from city.json or restored from the saved list, and is
 * Serializable so it can travel in a Bundle. The snake_case field names must match the JSON keys
 * for Gson to fill them. fullName is not read from the JSON; it is set afterwards to the pinyin of
 * the name and serves as the index key, while city_name is the text rows display.
 */
package com.alnedex.basics.city.model;

import com.alnedex.basics.city.widget.IndexedItem;

import java.io.Serializable;

public class CityItem implements IndexedItem, Serializable {
	private static final long serialVersionUID = 1L;

	private String city_code;
	private String city_name;
	private String country_name;
	private String province_name;
	
	private String fullName;
	
	private String city_first_name;

	public String getCity_code() {
		return city_code;
	}

	public String getCity_first_name() {
		return city_first_name;
	}

	public String getCity_name() {
		return city_name;
	}

	public String getCountry_name() {
		return country_name;
	}

	public String getProvince_name() {
		return province_name;
	}

	public void setCity_code(String city_code) {
		this.city_code = city_code;
	}

	public void setCity_first_name(String city_first_name) {
		this.city_first_name = city_first_name;
	}

	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}

	public void setCountry_name(String country_name) {
		this.country_name = country_name;
	}

	public void setProvince_name(String province_name) {
		this.province_name = province_name;
	}

	@Override
	public String getDisplayInfo() {
		return city_name;
	}

	@Override
	public String getItemForIndex() {
		return fullName;
	}
	
	public String getFullName(){
		return fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}
}
