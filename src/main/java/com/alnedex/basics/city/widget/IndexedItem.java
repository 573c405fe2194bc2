package com.alnedex.basics.city.widget;

/**
 * A list row that has a display text and an index key (its first letter picks the section).
 */
public interface IndexedItem {

	String getDisplayInfo();

	String getItemForIndex();
}
