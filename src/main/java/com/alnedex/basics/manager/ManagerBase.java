/*
 * Base manager whose handleResult does nothing with any page type or result.
 */
package com.alnedex.basics.manager;

import com.alnedex.basics.enums.PageType;

public class ManagerBase {

	public void handleResult(PageType pageType, String ret) {
	}

}
