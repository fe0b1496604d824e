/*
 * Works like NetworkTask, but the form fields come from a single Map passed to execute, and only
 * params[0] is read. A non-200 code goes to onException. A 200 body is checked for status 1000 to
 * show a login prompt, and onSuccess is then called in every 200 case, with no check on whether an
 * Activity is finishing.
 */
package com.dalbevex.jingtong.base.task;

import android.content.Context;
import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.dalbevex.jingtong.base.config.BaseConfig;
import com.dalbevex.jingtong.base.domain.BaseResult;
import com.dalbevex.jingtong.base.util.LoginTipUtil;
import com.dalbevex.jingtong.base.util.OKHttpUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;

import java.util.Map;

public class NetworkTaskWithArray extends AsyncTask<Map, String, HttpResult> {
    private static final int NETWORK_EXCEPTION = 80;
    private String url;
    private Context context;
    private OnRequestListener onRequestListener;
    //接口回调，完成网络请求
    public interface OnRequestListener {
        void onSuccess(Context context, String result);

        void onException(Context context, HttpResult result);
    }

    public NetworkTaskWithArray(Context context, String url, OnRequestListener onRequestListener) {
        this.context = context;
        this.url = url;
        this.onRequestListener = onRequestListener;
    }

    @Override
    protected HttpResult doInBackground(Map... params) {
        HttpResult httpResult;
        String url = BaseConfig.DOMAIN + this.url;
        try {
            // Extra Map arguments to execute are ignored; calling execute with none would fail on
            // params[0].
            httpResult = OKHttpUtil.formPost(url, params[0]);
            if (httpResult == null) {
                httpResult = HttpResult.getNetworkError();
            }
        } catch (Exception e) {
            e.printStackTrace();
            httpResult = HttpResult.getNetworkError();
        }
        return httpResult;
    }

    @Override
    protected void onPostExecute(HttpResult httpResult) {
        if (httpResult.getCode() != 200) {
            onRequestListener.onException(context, httpResult);
        } else {
            // Parsing is not inside a try, so if fastjson cannot parse the body, the exception
            // leaves onPostExecute and neither callback runs.
            BaseResult baseResult = JSON.parseObject(httpResult.getData(), new TypeReference<BaseResult>() {
            });
            if (baseResult != null && baseResult.getStatus() != null && baseResult.getStatus() == 1000) {
                new LoginTipUtil(context, baseResult.getMsg());
            }
            onRequestListener.onSuccess(context, httpResult.getData());
        }
    }
}
