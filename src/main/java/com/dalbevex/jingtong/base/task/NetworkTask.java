/*
 * Runs one form POST off the main thread and hands the raw response body to a listener on the main
 * thread. doInBackground adds BaseConfig.DOMAIN in front of the relative url and turns a null
 * result or any exception into HttpResult.getNetworkError(). onPostExecute sends non-200 codes to
 * onException. For a 200 body it first checks for status 1000, which shows a login prompt, then
 * calls onSuccess unless the Activity context is finishing.
 */
package com.dalbevex.jingtong.base.task;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.dalbevex.jingtong.base.config.BaseConfig;
import com.dalbevex.jingtong.base.domain.BaseResult;
import com.dalbevex.jingtong.base.util.LogUtil;
import com.dalbevex.jingtong.base.util.LoginTipUtil;
import com.dalbevex.jingtong.base.util.OKHttpUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;

public class NetworkTask extends AsyncTask<String, String, HttpResult> {
    private static final int NETWORK_EXCEPTION = 80;
    private String url;
    private Context context;
    private OnRequestListener onRequestListener;

    //接口回调，完成网络请求
    public interface OnRequestListener {
        void onSuccess(Context context, String result);

        void onException(Context context, HttpResult result);
    }

    public NetworkTask(Context context, String url, OnRequestListener onRequestListener) {
        this.context = context;
        this.url = url;
        this.onRequestListener = onRequestListener;
    }


    @Override
    protected HttpResult doInBackground(String... params) {
        HttpResult httpResult;
        String url = BaseConfig.DOMAIN + this.url;
        LogUtil.e("TAG", "-------->>url=" + url);
        try {
            httpResult = OKHttpUtil.formPost(url, params);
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
        //如果服务器返回的代码不等于200，则直接判定为网络异常
        if (httpResult.getCode() != 200) {
            // Non-200 goes to onException with no check on whether the Activity is finishing.
            onRequestListener.onException(context, httpResult);
        } else {
            //如果服务器返回的code等于200，对服务器返回的数据进行解析
            BaseResult baseResult;
            try {
                baseResult = JSON.parseObject(httpResult.getData(), new TypeReference<BaseResult>() {
                });
            } catch (Exception e) {
                e.printStackTrace();
                // A body that does not parse only skips the login check; onSuccess still gets the
                // raw text.
                baseResult = null;
            }
            //如果json中有状态码，说明有异常，这些异常都是需要重新登录的异常，接口服务器会返回这个异常
            if (baseResult != null && baseResult.getStatus() != null && baseResult.getStatus() == 1000) {
                // With status 1000, an Application context or a finishing Activity ends here with
                // no callback. Any other context must be an Activity, or the cast throws.
                if (context instanceof Application || ((Activity) context).isFinishing()) {
                    return;
                } else {
                    // The prompt is shown, and onSuccess is still called below.
                    new LoginTipUtil(context, baseResult.getMsg());
                }
            }
            //把服务器返回的数据回调出去
            if (context instanceof Application) {
                onRequestListener.onSuccess(context, httpResult.getData());
            } else {
                // A finishing Activity gets no onSuccess even when the status is not 1000.
                if (context instanceof Application || ((Activity) context).isFinishing()) {
                } else {
                    onRequestListener.onSuccess(context, httpResult.getData());
                }
            }
        }
    }
}
