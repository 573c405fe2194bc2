package com.alnedex.basics.adapi.config;

import com.google.gson.Gson;

/**
 * Serializes the ad request models with Gson.
 */
public class JsonUtil {

    public static String toJson(Object obj) {
        return new Gson().toJson(obj);
    }
}
