/*
 * Keeps the JSON key strings in one place so that parsers and request builders use the same
 * spelling; each constant is only the literal key and holds no logic.
 */
package com.alnedex.se.config;

/**
 * JSON keys of the feed replies and requests.
 */
public class JsonString {

	public static final String CODE = "code";
	public static final String NUM_KEY = "num";
	public static final String RESPONSE_DATA = "data";
	public static final String HASH_KEY = "hash";
	public static final String INFO_KEY = "info";
	public static final String ID_KEY = "id";
	public static final String NAME_KEY = "name";
	public static final String STRATEGY_KEY = "strategy";
	public static final String FORMAT_KEY = "format";
	public static final String WIDTH_KEY = "width";
	public static final String HEIGHT_KEY = "height";
	public static final String URL_KEY = "url";
}
