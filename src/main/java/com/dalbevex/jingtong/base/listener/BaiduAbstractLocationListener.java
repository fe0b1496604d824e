/*
 * Handles a Baidu location callback. A GPS or network fix stores city, district, latitude and
 * longitude in JingTongApplication.instance; any other outcome is only logged, with its location
 * type, and the values stored earlier stay in place. In every case a BaiduAbstractEvent with stop
 * set to true is posted on the default EventBus for subscribers to act on.
 */
package com.dalbevex.jingtong.base.listener;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.event.BaiduAbstractEvent;
import com.dalbevex.jingtong.base.util.LogUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 百度定位监听：把定位结果保存到JingTongApplication，然后通知停止定位
 */
public class BaiduAbstractLocationListener extends BDAbstractLocationListener {

    @Override
    public void onReceiveLocation(BDLocation location) {
        // Only the GPS and network types count as success; every other type is handled as a
        // failure.
        if (location != null && (location.getLocType() == BDLocation.TypeGpsLocation
                || location.getLocType() == BDLocation.TypeNetWorkLocation)) {
            JingTongApplication.instance.abstractLocation_City = location.getCity();
            JingTongApplication.instance.abstractLocation_area = location.getDistrict();
            JingTongApplication.instance.abstractLocation_latitude = location.getLatitude();
            JingTongApplication.instance.abstractLocation_longitude = location.getLongitude();
            LogUtil.e("百度定位", "定位成功：" + location.getCity() + location.getDistrict());
        } else {
            LogUtil.e("百度定位", "定位失败：" + (location == null ? "" : location.getLocType()));
        }
        // The event is posted after failures as well as successes, so each callback produces
        // exactly one stop event.
        BaiduAbstractEvent event = new BaiduAbstractEvent();
        event.setStop(true);
        EventBus.getDefault().post(event);
    }
}
