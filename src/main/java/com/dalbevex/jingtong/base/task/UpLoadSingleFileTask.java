/*
 * Uploads one file off the main thread and reports to a listener. Callers pass a form map, a
 * String and a File to execute, in that order. The target is BaseConfig.DOMAIN plus the given
 * path. Unlike the multi-file task, there is no special handling for code 1000: every code other
 * than 200 simply yields null and ends in onFailed.
 */
package com.dalbevex.jingtong.base.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.config.BaseConfig;
import com.dalbevex.jingtong.base.util.OKHttpUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;
import com.dalbevex.jingtong.user.domain.UpLoadPicResult;

import java.io.File;
import java.util.Map;

/**
 * 添加一张图片的异步任务
 * 上传单张图片
 */

public class UpLoadSingleFileTask extends AsyncTask<Object,String,UpLoadPicResult> {
    private Context context;
    private OnRequestListener onRequestListener;
    private String url;

    public UpLoadSingleFileTask(Context context, String url, OnRequestListener onRequestListener){
        this.context = context;
        // The path passed in is appended to the configured domain.
        this.url = BaseConfig.DOMAIN + url;
        this.onRequestListener = onRequestListener;
    }

    @Override
    protected UpLoadPicResult doInBackground(Object... objects) {
        HttpResult httpResult = OKHttpUtil.post_file(context,url, (Map<String, String>) objects[0], (String) objects[1],(File) objects[2]);
        UpLoadPicResult upLoadPicResult = null;
        if (httpResult == null){
            upLoadPicResult = null;
        }else {
            // Only code 200 is parsed; any other code leaves the result null.
            if (httpResult.getCode() == 200){
                try {
                    // A JSONException is swallowed here so that a bad body counts as a plain
                    // failure.
                    upLoadPicResult = JSON.parseObject(httpResult.getData(), UpLoadPicResult.class);
                } catch (JSONException e) {
                    upLoadPicResult = null;
                }
                if (upLoadPicResult != null && upLoadPicResult.getStatus() == 1){
                    // A status 1 result replaces the application-wide avatar URL before
                    // onPostExecute runs on the main thread.
                    JingTongApplication.instance.avatar = upLoadPicResult.getPicurl();
                    Log.e("TAG","------>>上传头像返回的数据"+upLoadPicResult.getMsg());
                }
            }
        }

        return upLoadPicResult;
    }

    @Override
    protected void onPostExecute(UpLoadPicResult result) {
        if (onRequestListener != null){
            // Null covers a missing response, a non-200 code and a parse failure; all three go to
            // onFailed, as does any status other than 1.
            if (result != null && result.getStatus() == 1){
                onRequestListener.onSuccess(result);
            }else {
                onRequestListener.onFailed(result);
            }
        }
    }

    public interface OnRequestListener{
        void onSuccess(UpLoadPicResult result);
        void onFailed(UpLoadPicResult result);
    }

}
