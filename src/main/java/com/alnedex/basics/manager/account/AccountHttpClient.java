/*
 * HTTP client built on BaseHttp, passing null to its constructor.
 */
package com.alnedex.basics.manager.account;

import com.alnedex.basics.http.BaseHttp;

public class AccountHttpClient extends BaseHttp {

	protected AccountHttpClient() {
		super(null);
	}

}
