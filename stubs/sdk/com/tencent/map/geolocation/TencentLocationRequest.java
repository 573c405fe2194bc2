// Stand-in for the Tencent location SDK (not on any public repository): only the members the app
// calls. The stand-in manager uses the interval; the other settings are ignored.
package com.tencent.map.geolocation;

public class TencentLocationRequest {

    long interval = 10000;

    private TencentLocationRequest() {
    }

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public TencentLocationRequest setRequestLevel(int requestLevel) {
        return this;
    }

    public TencentLocationRequest setQQ(String qq) {
        return this;
    }

    public TencentLocationRequest setAllowCache(boolean allowCache) {
        return this;
    }
}
