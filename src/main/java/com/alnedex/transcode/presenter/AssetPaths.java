/*
 * Mutable path of the local page loaded after a successful transcode.
 */
package com.alnedex.transcode.presenter;

public class AssetPaths {
    public static String detailHtmlPath = "/android_asset/detail.html";
}
