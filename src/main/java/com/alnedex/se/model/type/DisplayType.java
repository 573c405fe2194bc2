/*
 * Display styles as single-bit flags, so one int can hold a set of styles; each constant owns a
 * distinct bit.
 */
package com.alnedex.se.model.type;

public enum DisplayType implements BaseType {
	PLAIN_TEXT(0x00000001),
	IMG_SINGLE(0x00000002),
	IMG_THREE(0x00000004),
	IMG_FULL(0x00000008),
	IMG_MULTI(0x00000010),
	WATERFALL(0x00000020),
	IMG_SET(0x00000040),
	BANNER(0x00000080),

	POLL_TEXT(0x00000100),
	POLL_IMG(0x00000200),
	GIF(0x00000800),
	VIDEO(0x00001000),
    /**
     * IMG_LARGE_SINGLE takes the 0x400 bit skipped above, so bit order and declaration order
     * differ here.
     */
    IMG_LARGE_SINGLE(0x00000400);

	private int value;

	private DisplayType(int value) {
		this.value = value;
	}

	@Override
	public int getValue() {
		return this.value;
	}
}
