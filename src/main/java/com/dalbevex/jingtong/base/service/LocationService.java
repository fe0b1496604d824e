/*
 * Wraps one Baidu LocationClient per instance, set up for a high-accuracy fix with an address in
 * bd09ll coordinates. Listeners are registered on that client, and start and stop run under
 * objLock and consult isStarted, so a repeated call does nothing.
 */
package com.dalbevex.jingtong.base.service;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 百度定位服务的封装：全应用共用一个LocationClient
 */
public class LocationService {
    private LocationClient client;
    private final Object objLock = new Object();

    public LocationService(Context locationContext) {
        // Creates the client and applies the default options before any listener or start call can
        // use it.
        synchronized (objLock) {
            if (client == null) {
                client = new LocationClient(locationContext);
                client.setLocOption(getDefaultLocationClientOption());
            }
        }
    }

    /**
     * 默认定位参数：高精度、bd09ll坐标、需要地址信息、只定位一次
     */
    private LocationClientOption getDefaultLocationClientOption() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setScanSpan(0);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        return option;
    }

    /**
     * A null listener is rejected with false and is not registered.
     */
    public boolean registerListener(BDAbstractLocationListener listener) {
        if (listener == null) {
            return false;
        }
        client.registerLocationListener(listener);
        return true;
    }

    public void unregisterListener(BDAbstractLocationListener listener) {
        if (listener != null) {
            client.unRegisterLocationListener(listener);
        }
    }

    public void start() {
        synchronized (objLock) {
            // Starts the client only if it is not already running.
            if (client != null && !client.isStarted()) {
                client.start();
            }
        }
    }

    public void stop() {
        synchronized (objLock) {
            // Stops the client only if it is running.
            if (client != null && client.isStarted()) {
                client.stop();
            }
        }
    }
}
