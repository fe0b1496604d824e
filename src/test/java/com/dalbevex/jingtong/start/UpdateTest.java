/*
 * Checks the version check that runs when the main screen starts. The test seeds the server's
 * versions row and, for a newer version, a downloadable file. offer() picks the first
 * MaterialDialog among the dialogs shown. Confirming the offer starts DownLoadService. The test
 * runs the service by hand, then expects an install intent and a saved file identical to the
 * served bytes. With the same version as the installed one, no MaterialDialog may appear once the
 * home has loaded.
 */
package com.dalbevex.jingtong.start;

import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dalbevex.jingtong.base.activity.MainActivity;
import com.dalbevex.jingtong.base.service.DownLoadService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The update check at the start and downloading the update through DownLoadService. */
public class UpdateTest extends StartSupport {

    /** The server has a newer version: the main screen offers it, DownLoadService fetches it, the installer opens. */
    @Test
    public void newerVersionIsOfferedDownloadedAndInstalled() throws Exception {
        device("东莞市");
        // A 200000-byte body lets the byte-for-byte compare catch a truncated or partial download.
        byte[] apk = new byte[200000];
        Arrays.fill(apk, (byte) 7);
        // putFile returns the URL the download later fetches.
        String url = server().putFile("jingtong-1.0.1.apk", apk);
        // Version 1.0.1 is newer than the installed 1.0.0, so an update is offered.
        server().store().set("versions", "1", "appversion", "1.0.1");
        server().store().set("versions", "1", "upaddress", url);
        server().store().set("versions", "1", "message", "新增了首页活动");

        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The offer appears only after the version check answers.
        waitFor(() -> offer() != null);
        MaterialDialog offer = offer();
        // The dialog shows the server's message as its content.
        assertEquals("新增了首页活动", offer.getContentView().getText().toString());
        assertEquals("确定", offer.getActionButton(DialogAction.POSITIVE).getText().toString());
        offer.getActionButton(DialogAction.POSITIVE).performClick();

        Intent start = shadowOf(main).getNextStartedService();
        assertEquals(DownLoadService.class.getName(), start.getComponent().getClassName());
        // The started service is only recorded, so the test creates it and delivers one start
        // command, flags 0 and startId 1.
        Robolectric.buildService(DownLoadService.class, start).create().startCommand(0, 1);
        // The install screen is started from the main screen once the download completes, so the
        // test polls for it.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file is saved under a fixed name in DOWNLOAD_PATH, not under the URL's file name.
        File file = new File(DownLoadService.DOWNLOAD_PATH, "样例应用.apk");
        assertTrue(Arrays.equals(apk, Files.readAllBytes(file.toPath())));
    }

    /** The server's version is the installed one (1.0.0): no update is offered. */
    @Test
    public void sameVersionOffersNothing() throws Exception {
        device("东莞市");
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The test checks for a dialog only after the home's loading view is GONE.
        waitFor(() -> main.findViewById(com.dalbevex.jingtong.R.id.ll_loading).getVisibility() == android.view.View.GONE);
        assertNull(offer());
    }

    /** The update dialog among the dialogs shown (the home tab may show its activity's picture too). */
    private static MaterialDialog offer() {
        // Other shown dialog types, such as the home's activity picture, are skipped; the first
        // MaterialDialog wins, and null means none was shown.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof MaterialDialog) return (MaterialDialog) d;
        }
        return null;
    }
}
