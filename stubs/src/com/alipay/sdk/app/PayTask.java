// Stand-in for Alipay's com.alipay.sdk.app.PayTask: nothing is paid here. payV2 always answers
// resultStatus "6001" (the order was not paid: user left the payment), and pay the same as a result string.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public static final String UNPAID = "6001";

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", UNPAID);
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        return "resultStatus={" + UNPAID + "};memo={用户中途取消};result={}";
    }
}
