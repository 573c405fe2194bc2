/*
 * Public, non-final static fields for the app key and secret that any code can set at runtime.
 */
package com.alnedex.se.config;

public class AppCredentials {
    public static String appKey = "";
    public static String appSecret = "";
}
