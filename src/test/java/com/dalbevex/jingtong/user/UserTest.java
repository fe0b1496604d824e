package com.dalbevex.jingtong.user;

import com.dalbevex.jingtong.AppTest;

import org.robolectric.shadows.ShadowToast;

/** What the user-area tests share: the SMS code and the toasts. */
abstract class UserTest extends AppTest {

    /** Waits for the screen to say the code was sent, and reads the code that the stand-in made for this phone. */
    protected String smsCode(final String mobile) throws Exception {
        waitForToast("验证码已发送");
        // The toast alone does not prove a code is recorded for this phone yet, so poll until one
        // is there before reading it.
        waitFor(() -> server().smsCode(mobile) != null);
        return server().smsCode(mobile);
    }

    /**
     * Waits for a toast with this text. ToastUtil shows each toast again from a timer thread for up to 2 s, so an
     * earlier toast (even a former test's) can come back after this one: the latest toast is not enough.
     */
    protected void waitForToast(final String text) throws Exception {
        waitFor(() -> ShadowToast.showedToast(text));
    }
}
