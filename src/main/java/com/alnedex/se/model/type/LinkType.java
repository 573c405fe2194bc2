/*
 * Link kinds as one-bit flags written in binary, each constant owning a distinct bit from 0x01
 * through 0x80 in the low byte.
 */
package com.alnedex.se.model.type;

public enum LinkType implements BaseType {
	WEB_VIEW(0b00000001),
	NATIVE(0b00000010),
	FLOW_DOUBLE(0b00000100),
	BROWSER(0b00001000),
	SUBJECT(0b00010000),
	NONE(0b00100000),
	VIDEO_PLAY_IN_LIST(0b01000000),
    VIDEO_PLAY_IN_DETAIL(0b10000000);
	private int type;
	private LinkType(int type) {
		this.type = type;
	}

	@Override
	public int getValue() {
		return this.type;
	}
}
