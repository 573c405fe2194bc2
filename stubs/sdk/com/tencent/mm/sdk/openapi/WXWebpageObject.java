// Stand-in for the old WeChat SDK (com.tencent.mm.sdk.openapi), which cannot be had: only the
// members the app calls.
package com.tencent.mm.sdk.openapi;

public class WXWebpageObject implements IMediaObject {
    public String webpageUrl;
}
