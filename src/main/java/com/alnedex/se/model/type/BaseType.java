/*
 * Lets the type enums hand out each constant's integer flag through getValue.
 */
package com.alnedex.se.model.type;

public interface BaseType {
	public int getValue();
}
