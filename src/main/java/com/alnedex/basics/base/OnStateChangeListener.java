/*
 * Callback interface whose single method receives a change flag and a request type.
 */
package com.alnedex.basics.base;

public interface OnStateChangeListener {

	void onStateChanged(boolean itemChanged, int requestType);

}
