// Stand-in for the Tencent location SDK (not on any public repository): only the members the app
// calls. It reports one fixed location on the main looper right after requestLocationUpdates and
// then every request interval. The location comes from system properties, defaulting to Beijing:
//   stub.location.province, stub.location.city, stub.location.citycode, stub.location.street,
//   stub.location.lat, stub.location.lon
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TencentLocationManager {

    private static TencentLocationManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TencentLocationListener listener;
    private Runnable reporter;

    private TencentLocationManager() {
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new TencentLocationManager();
        }
        return instance;
    }

    /** Returns 0 (registered). A new request replaces the previous one. */
    public int requestLocationUpdates(final TencentLocationRequest request, final TencentLocationListener l) {
        removeUpdates(listener);
        listener = l;
        reporter = new Runnable() {
            @Override
            public void run() {
                l.onLocationChanged(new FixedLocation(), TencentLocation.ERROR_OK, "OK");
                handler.postDelayed(this, request.interval);
            }
        };
        handler.post(reporter);
        return 0;
    }

    public void removeUpdates(TencentLocationListener l) {
        if (reporter != null && l == listener) {
            handler.removeCallbacks(reporter);
            reporter = null;
            listener = null;
        }
    }

    static class FixedLocation implements TencentLocation {
        private final String province = System.getProperty("stub.location.province", "北京市");
        private final String city = System.getProperty("stub.location.city", "北京市");
        private final String cityCode = System.getProperty("stub.location.citycode", "110100");
        private final String street = System.getProperty("stub.location.street", "长安街");
        private final double lat = Double.parseDouble(System.getProperty("stub.location.lat", "39.9042"));
        private final double lon = Double.parseDouble(System.getProperty("stub.location.lon", "116.4074"));

        @Override
        public double getLatitude() {
            return lat;
        }

        @Override
        public double getLongitude() {
            return lon;
        }

        @Override
        public String getProvince() {
            return province;
        }

        @Override
        public String getCity() {
            return city;
        }

        @Override
        public String getCityCode() {
            return cityCode;
        }

        @Override
        public String getStreet() {
            return street;
        }
    }
}
