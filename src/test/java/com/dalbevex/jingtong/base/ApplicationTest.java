/*
 * Checks two application-wide paths: startup, where requests point at the test server, cities are
 * loaded and the located city's town list is built; and the share dialog's WeChat button on a
 * device without WeChat. Both screens are driven as the app uses them, and polling covers work
 * finished off the main thread.
 */
package com.dalbevex.jingtong.base;

import android.content.Context;
import android.view.View;

import com.dalbevex.jingtong.AppTest;
import com.dalbevex.jingtong.R;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.config.BaseConfig;
import com.dalbevex.jingtong.base.listener.BaiduAbstractLocationListener;
import com.dalbevex.jingtong.base.service.LocationService;
import com.dalbevex.jingtong.user.activity.invite.InviteFriendActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The application's start and the share dialog, as the screens use them. */
public class ApplicationTest extends AppTest {

    @Test
    public void startsOnTheDomainSettingWithCitiesAndTheLocatedCitysAreas() throws Exception {
        JingTongApplication app = (JingTongApplication) RuntimeEnvironment.getApplication();
        // BaseConfig.DOMAIN equals the server's URL, so every request the app makes goes to that
        // server.
        assertEquals(server().getUrl(), BaseConfig.DOMAIN);
        assertFalse(app.cityList.isEmpty());

        // commit writes synchronously, so the city and district are in the baidu_location
        // preferences before the location service starts.
        app.getSharedPreferences("baidu_location", Context.MODE_PRIVATE).edit()
                .putString("city", "东莞市").putString("district", "南城区").commit();
        LocationService location = app.locationService;
        location.registerListener(new BaiduAbstractLocationListener());
        location.start();
        waitFor(() -> "东莞市".equals(app.abstractLocation_City));// the app's own fallback city
        app.initAddressInfo();
        waitFor(() -> app.addressTown2List != null);
        assertEquals("不限", app.addressTown2List.get(0).getFullname());
        // One entry more than the stored towns with city 4419: the 不限 entry at index 0 comes
        // first. For example, 5 such towns would give a list of 6.
        assertEquals(server().store().table("towns").stream().filter(t -> "4419".equals(t.getString("city"))).count() + 1,
                app.addressTown2List.size());
    }

    @Test
    public void sharingToWeChatWhereItIsNotInstalled() throws Exception {
        InviteFriendActivity invite = Robolectric.setupActivity(InviteFriendActivity.class);
        invite.findViewById(R.id.btn_share).performClick();
        View wx = ShadowDialog.getLatestDialog().findViewById(R.id.wx_friend);
        wx.performClick();
        // Reads the latest toast text rather than using showedToast.
        waitFor(() -> "您还未安装微信".equals(ShadowToast.getTextOfLatestToast()));// ToastUtil shows it from a timer thread
    }
}
