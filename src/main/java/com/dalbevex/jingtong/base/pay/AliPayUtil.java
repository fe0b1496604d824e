/*
 * Runs an Alipay payment and reports the result on the main thread. toPay starts a new thread for
 * the blocking PayTask.payV2 call and sends its result map to a handler on the main looper. The
 * handler treats any resultStatus other than "9000", including a missing one, as not paid and
 * passes that flag to the callback together with the handler itself.
 */
package com.dalbevex.jingtong.base.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 支付宝支付：在子线程调起支付，结果回到主线程通知；只有resultStatus为9000才算支付成功
 */
public class AliPayUtil {
    /**
     * This message code lets handleMessage ignore any other message that reaches the handler.
     */
    private static final int SDK_PAY_FLAG = 1;
    //支付成功的状态码
    private static final String PAY_SUCCESS = "9000";

    public interface OnPaySuccessful {
        /**
         * @param handler  本次支付使用的handler，用完由调用方销毁
         * @param isCancle 是否未支付（取消或失败）
         */
        void onPaySuccessful(Handler handler, boolean isCancle);
    }

    private Activity activity;
    private OnPaySuccessful onPaySuccessful;
    private Handler mHandler;

    public AliPayUtil(Activity activity, OnPaySuccessful onPaySuccessful) {
        this.activity = activity;
        this.onPaySuccessful = onPaySuccessful;
        // Tying the handler to the main looper makes the callback run on the UI thread no matter
        // which thread built this object.
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == SDK_PAY_FLAG) {
                    @SuppressWarnings("unchecked")
                    Map<String, String> result = (Map<String, String>) msg.obj;
                    // A missing "resultStatus" gives null, which also makes isCancle true.
                    boolean isCancle = !PAY_SUCCESS.equals(result.get("resultStatus"));
                    if (AliPayUtil.this.onPaySuccessful != null) {
                        AliPayUtil.this.onPaySuccessful.onPaySuccessful(mHandler, isCancle);
                    }
                }
            }
        };
    }

    /**
     * 调起支付宝支付
     *
     * @param orderInfo 服务端签好名的订单信息
     */
    public void toPay(final String orderInfo) {
        // Each call starts its own thread, because payV2 blocks until the payment finishes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        }).start();
    }
}
