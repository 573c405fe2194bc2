/*
 * Content kinds as single-bit flags, so several kinds can be OR-ed into one int mask and tested
 * with AND, since no two constants share a bit.
 */
package com.alnedex.se.model.type;

public enum ContentType implements BaseType {
	NEWS(0x00000001),
	VIDEO_SHORT(0x00000002),
	VIDEO_LONG(0x00000004),
	TOPIC(0x00000008),
	SUBJECT(0x00000010),
	GIF(0x00000020),
	BANNER(0x00000040),
	MEITU(0x00000080),

    AD_HARD(0x00000200),
    AD_SOFT(0x00000400),
    AD_OTHER(0x00000800),
    AUDIO(0x00001000),
    /**
     * IMG_GROUP fills the 0x100 gap, so declaration order differs from bit order and ordinal() is
     * not the flag.
     */
    IMG_GROUP(0x00000100);

	private int value;

	private ContentType(int value) {
		this.value = value;
	}

	@Override
	public int getValue() {
		return this.value;
	}
}
