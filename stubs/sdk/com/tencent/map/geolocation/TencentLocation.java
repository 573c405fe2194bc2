// Stand-in for the Tencent location SDK (not on any public repository): only the members the app
// calls. Fixes come from TencentLocationManager's stand-in settings, not from a location service.
package com.tencent.map.geolocation;

public interface TencentLocation {

    int ERROR_OK = 0;

    double getLatitude();

    double getLongitude();

    String getProvince();

    String getCity();

    String getCityCode();

    String getStreet();
}
