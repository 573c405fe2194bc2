/*
 * Two page kinds, PAGE_A and PAGE_B, with no fields or behavior.
 */
package com.alnedex.basics.enums;

public enum PageType {
	PAGE_A,
	PAGE_B,
}
