// Stand-in for Baidu location's com.baidu.location.LocationClient: no positioning here; the location it reports
// is the one a setting gives. SharedPreferences file "baidu_location" with the string keys
//   "city", "district", "latitude", "longitude"   (e.g. "杭州市", "西湖区", "30.27", "120.15")
// start() / requestLocation() answer every registered listener on the main thread: with that location
// (locType 161) when "city" is set, else with no location (locType 62, no city, 0 coordinates).
// With an option whose scanSpan >= 1000 it answers again every scanSpan ms until stop().
package com.baidu.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    public static final String PREFS = "baidu_location";

    private final Context context;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            BDLocation location = readLocation();
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
            if (started && option.getScanSpan() >= 1000) {
                handler.postDelayed(this, option.getScanSpan());
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option == null ? new LocationClientOption() : option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void start() {
        started = true;
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    public boolean isStarted() {
        return started;
    }

    public void requestLocation() {
        handler.post(report);
    }

    private BDLocation readLocation() {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String city = sp.getString("city", "");
        if (city == null || city.length() == 0) {
            return new BDLocation(BDLocation.TypeCriteriaException, null, null, 0, 0);
        }
        return new BDLocation(BDLocation.TypeNetWorkLocation, city, sp.getString("district", null),
                parse(sp.getString("latitude", null)), parse(sp.getString("longitude", null)));
    }

    private static double parse(String value) {
        try {
            return value == null ? 0 : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
