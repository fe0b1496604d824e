package com.dalbevex.jingtong;

import android.app.Application;

import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.exception.ExceptionHandler;

import java.io.File;
import java.io.IOException;

import portal.PortalServer;

/**
 * The application as the tests start it: a fresh API stand-in with the records of stubs/server/data, and the app's
 * own domain setting pointed at it, before the real JingTongApplication.onCreate reads that setting.
 */
public class PortalTestApplication extends JingTongApplication {
    public static PortalServer server;

    @Override
    public void onCreate() {
        try {
            // Port 0 goes to PortalServer.start as given; whatever address results is what getUrl
            // reports and what the domain setting below stores.
            server = PortalServer.start(0, new File("stubs/server/data"));
        } catch (IOException e) {
            // The start fails outright, because without the server every request in every test
            // would fail later and less clearly.
            throw new IllegalStateException(e);
        }
        // This must come before super.onCreate, which reads the setting; commit writes it before
        // returning.
        getSharedPreferences("SharedPreferences_domain", Application.MODE_PRIVATE).edit()
                .putString("SharedPreferences_domain_save", server.getUrl()).commit();
        // one JVM starts the application once a test: the crash handler of the last one hands back the JVM's own
        ExceptionHandler.getInstance().toDestory();
        super.onCreate();
    }

    @Override
    public void onTerminate() {
        // This stops the server this instance started, before the application's own teardown runs.
        server.stop();
        super.onTerminate();
    }
}
