/*
 * Shows the destination from a NavigationInfo extra, takes a single Baidu location fix as the
 * starting point, and on a button tap opens a Baidu Maps driving route from that fix to the
 * destination. initView must read the extra before the button can be pressed, and myLocation stays
 * null until a usable fix arrives. Routing is refused if either end has no position or if no app
 * can open the baidumap URI.
 */
package com.dalbevex.jingtong.lesson.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.activity.BaseActivity;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.index.domain.NavigationInfo;

/**
 * 到机构（或上课地点）的路线：百度定位取当前位置作起点，交给地图应用规划路线
 */
public class BaiduNavigationActivity extends BaseActivity {

    private NavigationInfo info;
    private LocationClient locationClient;
    /**
     * The last accepted fix, written only by the location callback. While it is null, toNavigation
     * refuses to open a route.
     */
    private BDLocation myLocation;
    private TextView tvMyLocation;

    @Override
    protected int getLayoutRsid() {
        return R.layout.activity_baidu_navigation;
    }

    @Override
    protected void initView() {
        // The "info" extra is required, because the following lines call its getters without a
        // null check.
        info = (NavigationInfo) getIntent().getSerializableExtra("info");
        ((TextView) findViewById(R.id.tv_title)).setText("路线");
        ((TextView) findViewById(R.id.tv_name)).setText(info.getOrganizationName());
        ((TextView) findViewById(R.id.tv_address)).setText(StringUtil.nil(info.getAddress()) ? "暂无地址信息" : info.getAddress());
        TextView tvDistance = (TextView) findViewById(R.id.tv_distance);
        try {
            // A null or non-numeric howfar makes parseInt throw, and the catch leaves the distance
            // blank.
            tvDistance.setText(StringUtil.toFriendDistance(Integer.parseInt(info.getHowfar())));
        } catch (Exception e) {
            tvDistance.setText("");
        }
        tvMyLocation = (TextView) findViewById(R.id.tv_my_location);
        tvMyLocation.setText("正在定位...");
    }

    @Override
    protected void initData() {
        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Only network or GPS fixes are accepted. Any other location type, or a null
                // location, is shown as a failure and leaves myLocation as it was.
                if (location != null && (location.getLocType() == BDLocation.TypeNetWorkLocation
                        || location.getLocType() == BDLocation.TypeGpsLocation)) {
                    myLocation = location;
                    tvMyLocation.setText(location.getCity() + (location.getDistrict() == null ? "" : location.getDistrict()));
                } else {
                    tvMyLocation.setText("定位失败");
                }
                // The client is stopped after the first callback, whatever the outcome, so
                // locating happens once per screen opening.
                locationClient.stop();
            }
        });
        locationClient.start();
    }

    @Override
    protected void initEvent() {
        ((ImageView) findViewById(R.id.img_return)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((Button) findViewById(R.id.btn_navigation)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toNavigation();
            }
        });
    }

    /**
     * 用百度地图的 URI 打开从当前位置到目的地的路线
     */
    private void toNavigation() {
        // Unboxing compares the Doubles to 0, so a destination at exactly (0, 0) counts as
        // unknown. A destination with jd 0 and a nonzero wd still passes this check.
        if (info.getJd() == null || info.getWd() == null || (info.getJd() == 0 && info.getWd() == 0)) {
            showToast("暂无该地址的位置信息");
            return;
        }
        if (myLocation == null) {
            showToast("定位失败，请检查定位设置");
            return;
        }
        // The latlng values go latitude first, so the destination uses wd and then jd. For
        // example, wd 31.2 and jd 121.5 give "latlng:31.2,121.5".
        Uri uri = Uri.parse("baidumap://map/direction?origin=latlng:" + myLocation.getLatitude() + "," + myLocation.getLongitude()
                + "|name:我的位置&destination=latlng:" + info.getWd() + "," + info.getJd()
                + "|name:" + info.getOrganizationName() + "&mode=driving");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // resolveActivity is null when nothing handles the baidumap scheme. Returning here
        // prevents the ActivityNotFoundException that startActivity would throw.
        if (intent.resolveActivity(getPackageManager()) == null) {
            showToast("请先安装百度地图");
            return;
        }
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the client in case the screen closes before a fix arrives, because the callback
        // only stops it after one does.
        if (locationClient != null) {
            locationClient.stop();
        }
    }
}
