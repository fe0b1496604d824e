/*
 * Runs NetworkTask and SimpleNetworkTask against the test server and checks what reaches callers.
 * Every NetworkTask test here shares one listener that stores the success string or the HttpResult
 * failure in fields, and the test polls those fields with waitFor. The cases are a parsed town
 * list, an unreachable domain giving the network-error code, a lapsed session that shows a
 * re-login dialog leading to LoginActivity, and SimpleNetworkTask's success and lapsed-session
 * toasts.
 */
package com.dalbevex.jingtong.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.dalbevex.jingtong.AppTest;
import com.dalbevex.jingtong.base.config.BaseConfig;
import com.dalbevex.jingtong.base.domain.AddressTown2;
import com.dalbevex.jingtong.base.domain.ResultListInfo;
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.task.SimpleNetworkTask;
import com.dalbevex.jingtong.base.util.domain.HttpResult;
import com.dalbevex.jingtong.user.activity.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The network tasks that every screen posts through, against the API stand-in. */
public class NetworkTaskTest extends AppTest {
    /**
     * JUnit makes a new instance per test method, so each test gets its own activity and starts
     * with success and failure both null.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private String success;
    private HttpResult failure;

    private final NetworkTask.OnRequestListener listener = new NetworkTask.OnRequestListener() {
        @Override
        public void onSuccess(Context context, String result) {
            success = result;
        }

        @Override
        public void onException(Context context, HttpResult result) {
            failure = result;
        }
    };

    @Test
    public void networkTaskHandsOnTheParsedAnswer() throws Exception {
        // Parameters are passed to execute as alternating names and values.
        new NetworkTask(activity, "/API/Index/gettownarea", listener).execute("ids", "4401");
        waitFor(() -> success != null);
        ResultListInfo<AddressTown2> towns = JSON.parseObject(success, new TypeReference<ResultListInfo<AddressTown2>>() {
        });
        assertEquals(1, (int) towns.getStatus());
        // Unlike the application's list, this one has no 不限 entry: the size equals the stored
        // towns whose city is 4401.
        assertEquals(server().store().table("towns").stream().filter(t -> "4401".equals(t.getString("city"))).count(),
                towns.getInfo().size());
    }

    @Test
    public void nothingListeningIsANetworkError() throws Exception {
        // Port 1 on the loopback address has nothing listening, so the connection fails and
        // onException receives the network-error result.
        BaseConfig.DOMAIN = "http://127.0.0.1:1";
        new NetworkTask(activity, "/API/Index/gettownarea", listener).execute("ids", "4401");
        waitFor(() -> failure != null);
        assertEquals(HttpResult.getNetworkError().getCode(), failure.getCode());
    }

    @Test
    public void lapsedSessionAsksToLogInAgain() throws Exception {
        // With a lapsed session the listener's onSuccess still runs, and a dialog is shown as
        // well.
        new NetworkTask(activity, "/API/User/dljc", listener).execute("sessionid", "lapsed", "userfid", "1");
        waitFor(() -> success != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        android.view.View login = ((com.afollestad.materialdialogs.MaterialDialog) dialog)
                .getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE);
        // The dialog's positive button starts LoginActivity from the same activity.
        login.performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void simpleNetworkTaskToastsTheAnswer() throws Exception {
        // The builder chain sets path, params and the toast shown on success; one bug row is
        // stored.
        SimpleNetworkTask.with(activity).load("/API/Bugsj/collect").params("content", "崩溃").successTips("已收到").exe();
        waitFor(() -> "已收到".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server().store().table("bugs").size());
        // A lapsed session through SimpleNetworkTask gives a toast instead of a dialog.
        SimpleNetworkTask.with(activity).load("/API/User/dljc").params("sessionid", "lapsed").exe();
        waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
    }
}
