package com.alnedex.se.http.security;

/**
 * Secret of the request token (RequestSigner).
 */
public class SignSecret {

	public static String secret = "se_sign_7c1d";
}
