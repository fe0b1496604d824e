/*
 * Takes a crash report passed in by intent, keeps its text in shared preferences and uploads it to
 * the server. onStartCommand reads the ExceptionInfo into the erroInfo field and stores its
 * content under "erro". It then posts message 101 to myHandler, whose handler calls
 * sendMessageToBg. sendMessageToBg sends the info's toString to "/API/Bugsj/collect" together with
 * the device type, ID and model. onBind returns null, so the service is meant to be started, not
 * bound.
 */
package com.dalbevex.jingtong.base.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;

import com.dalbevex.jingtong.base.domain.ExceptionInfo;
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.base.util.LogUtil;
import com.dalbevex.jingtong.base.util.SharedPreferenceUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;

/**
 * 异常收集服务
 */
public class ExceptionService extends Service {
    public static final String ACTION_SEND_ERRO = "ACTION_SEND_ERRO";
    /**
     * Shared between onStartCommand and the handler: each accepted start overwrites it before the
     * queued upload reads it.
     */
    private ExceptionInfo erroInfo;
    /**
     * Created with no Looper, so it runs on the thread that builds the service; message 101 defers
     * the upload until after onStartCommand returns.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    sendMessageToBg();
                    break;
            }
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Null intents and other actions are ignored, with nothing stored or sent.
        if (intent != null && ACTION_SEND_ERRO.equals(intent.getAction())) {
            LogUtil.e("TAG", "------------->>发现异常，错误收集服务已启动！");
            erroInfo = (ExceptionInfo) intent.getSerializableExtra("erroInfo");
            if (erroInfo != null) {//错误发送交互
                // Stored before the upload starts, so the text stays in preferences even if the
                // request fails.
                SharedPreferenceUtil.SaveData("erro", erroInfo.getExceptionContent());
                myHandler.sendEmptyMessage(101);
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 发送错误日志
     */
    private void sendMessageToBg() {
        String erro = erroInfo.toString();
        LogUtil.e("TAG", "----->>发送错误日志：" + erro);
        // Only success has an effect, killing this package's background processes; a failed upload
        // is dropped with no retry here.
        NetworkTask task = new NetworkTask(CommonUtil.getContext(), "/API/Bugsj/collect", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
                ActivityManager activityManager = (ActivityManager) getApplicationContext()
                        .getSystemService(Context.ACTIVITY_SERVICE);
                activityManager.killBackgroundProcesses(getPackageName());
            }

            @Override
            public void onException(Context context, HttpResult result) {
            }
        });
        //错误参数
        task.execute("sblx", "android", "sbid", CommonUtil.getDeviceID(), "sbmodel", CommonUtil.getDeviceModel(),
                "exceptional", erro
        );

    }

}
