package com.alnedex.se.model;

import com.alnedex.se.model.type.BaseType;

public class Until {

	/**
	 * Folds the types into one int by OR-ing their bit values.
	 */
	public static int getValue(BaseType[] types) {
		int value = 0;
		for (BaseType type : types) {
			value |= type.getValue();
		}
		return value;
	}
}
