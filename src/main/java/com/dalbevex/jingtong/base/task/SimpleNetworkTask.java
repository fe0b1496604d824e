/*
 * Sends a single, non-list request and reports the outcome either to a
 * NetworkTask.OnRequestListener or, when no listener is set, through toast messages. Callers chain
 * with(context), load(url), params, the tips and listener, then call exe(). exe builds and starts
 * a new AsyncTask that posts only the stored key-value pairs. The body is parsed as
 * ResultInfo<String>. Status 1 counts as success, any other status toasts the server message, and
 * a null parse or a non-200 code counts as failure.
 */
package com.dalbevex.jingtong.base.task;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.dalbevex.jingtong.base.config.BaseConfig;
import com.dalbevex.jingtong.base.domain.ResultInfo;
import com.dalbevex.jingtong.base.util.OKHttpUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;

import java.util.HashMap;
import java.util.Map;

/**
 * 单个数据的获取，重点不是列表数据
 */
public class SimpleNetworkTask {
    /**
     * 上下文
     */
    private Context context;
    /**
     * 请求网络接口地址
     */
    private String url;
    /**
     * listener
     */
    private NetworkTask.OnRequestListener onRequestListener;
    /**
     * 网络异步任务
     */
    private AsyncTask<String, Integer, HttpResult> asyncTask;
    /**
     * 参数map
     */
    private Map<String, String> paramMap;
    /**
     * 请求成功提示
     */
    private String successTips;
    /**
     * 请求失败提示
     */
    private String failTips;

    private SimpleNetworkTask() {
    }

    public static SimpleNetworkTask with(Context context) {
        SimpleNetworkTask task = new SimpleNetworkTask();
        task.context = context;
        return task;
    }

    /**
     * 设置请求的接口地址
     *
     * @param url 相对路径
     */
    public SimpleNetworkTask load(String url) {
        // The domain is added right away, so url already holds the full address when exe runs.
        this.url = BaseConfig.DOMAIN + url;
        return this;
    }

    public SimpleNetworkTask successTips(String tips) {
        this.successTips = tips;
        return this;
    }

    public SimpleNetworkTask failTips(String tips) {
        this.failTips = tips;
        return this;
    }

    /**
     * 设置请求回调
     */
    public SimpleNetworkTask listener(NetworkTask.OnRequestListener listener) {
        this.onRequestListener = listener;
        return this;
    }

    /**
     * 添加参数键值对
     */
    public SimpleNetworkTask params(String key, Object value) {
        if (paramMap == null) {
            paramMap = new HashMap<>();
        }
        // A null value throws on toString(), and a repeated key replaces the earlier value.
        paramMap.put(key, value.toString());
        return this;
    }

    public SimpleNetworkTask exe() {
        // A new AsyncTask is built on each call, so exe can be called again for another request;
        // the field keeps only the latest one.
        asyncTask = new AsyncTask<String, Integer, HttpResult>() {
            @Override
            protected HttpResult doInBackground(String... params) {
                HttpResult httpResult;
                try {
                    if (paramMap != null && paramMap.size() > 0) {
                        // execute() below passes no arguments, so params is empty and the array
                        // holds only the map. For example, {a=1, b=2} gives a, 1, b, 2 in HashMap
                        // order.
                        String[] tParams = new String[params.length + paramMap.size() * 2];
                        int i = 0;
                        for (String key : paramMap.keySet()) {
                            tParams[i++] = key;
                            tParams[i++] = paramMap.get(key);
                        }
                        params = tParams;
                    }
                    // With no map set, params stays empty and the form has no fields.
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
                if (httpResult.getCode() != 200) {
                    // A listener takes precedence: failTips is shown only when no listener is set
                    // and the tip is not empty.
                    if (onRequestListener != null) {
                        onRequestListener.onException(context, httpResult);
                    } else if (!StringUtil.nil(failTips)) {
                        Toast.makeText(context, failTips, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    ResultInfo<String> resultInfo;
                    try {
                        resultInfo = JSON.parseObject(httpResult.getData(), new TypeReference<ResultInfo<String>>() {
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A body that fastjson cannot parse gives a toast and no callback.
                        Toast.makeText(context, "网络请求异常", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (resultInfo != null) {
                        if (resultInfo.getStatus() == 1) {
                            if (onRequestListener != null) {
                                onRequestListener.onSuccess(context, httpResult.getData());
                            } else {
                                if (!StringUtil.nil(successTips)) {
                                    Toast.makeText(context, successTips, Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            // A status other than 1 shows the server message whether or not a
                            // listener is set, and onSuccess is not called.
                            Toast.makeText(context, resultInfo.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Reached when the parse returns null; the same listener-or-failTips rule
                        // applies as for a non-200 code.
                        if (onRequestListener != null) {
                            onRequestListener.onException(context, httpResult);
                        } else {
                            if (!StringUtil.nil(failTips)) {
                                Toast.makeText(context, failTips, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            }
        };
        asyncTask.execute();
        return this;
    }
}
