/*
 * Holds a result code and an int value that stays -1 until setData is called.
 */
package com.alnedex.basics.rss.model;

public class SubOptionModel {
	private int code;
	private int data = -1;
	
	public int getCode() {
		return code;
	}
	public int getData() {
		return data;
	}
	public void setCode(int code) {
		this.code = code;
	}
	public void setData(int data) {
		this.data = data;
	}
	
}
