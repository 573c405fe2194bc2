/*
 * Declares an empty class with no fields or methods.
 */
package com.alnedex.basics.rss.model;

public class RssPlaceholder {
	
}
