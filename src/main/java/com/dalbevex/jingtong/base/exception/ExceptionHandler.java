/*
 * Lazy singleton that installs itself as the default uncaught-exception handler. On a crash it
 * builds a report tagged with the app and system versions, flags the crash in shared preferences,
 * and starts ExceptionService with the report. It then hands the crash to the previous handler.
 * setCustomCrashHanler must be called first, since context is null until then, and toDestory puts
 * the previous handler back.
 */
package com.dalbevex.jingtong.base.exception;

import android.content.Context;
import android.content.Intent;

import com.dalbevex.jingtong.base.domain.ExceptionInfo;
import com.dalbevex.jingtong.base.service.ExceptionService;
import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.base.util.LogUtil;
import com.dalbevex.jingtong.base.util.SharedPreferenceUtil;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 全局异常捕获：记录崩溃信息，交给ExceptionService发送到服务器
 */
public class ExceptionHandler implements Thread.UncaughtExceptionHandler {
    private static ExceptionHandler instance;
    private Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;

    private ExceptionHandler() {
    }

    /**
     * Returns the same instance until toDestory clears it. After that, a new one is created and
     * must be installed again.
     */
    public static ExceptionHandler getInstance() {
        if (instance == null) {
            instance = new ExceptionHandler();
        }
        return instance;
    }

    /**
     * 设置为程序默认的异常处理器
     */
    public void setCustomCrashHanler(Context context) {
        // The application context is kept, so holding it in a static singleton does not pin an
        // Activity.
        this.context = context.getApplicationContext();
        // The handler that was installed before is saved, so the crash can still be passed on to
        // it afterwards.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        StringWriter writer = new StringWriter();
        // The full stack trace is captured as text so it can be logged and sent as one string.
        ex.printStackTrace(new PrintWriter(writer));
        ExceptionInfo info = new ExceptionInfo();
        info.setExceptionContent("版本:" + CommonUtil.getVersionName(context)
                + " 系统:" + CommonUtil.getSystemVersion() + "\n" + writer.toString());
        LogUtil.e("ExceptionHandler", info.getExceptionContent());
        //标记发生过崩溃，下次启动时据此清理
        SharedPreferenceUtil.SaveBooleanData("erro_flag", true);
        //启动错误收集服务
        Intent intent = new Intent(context, ExceptionService.class);
        intent.setAction(ExceptionService.ACTION_SEND_ERRO);
        intent.putExtra("erroInfo", info);
        context.startService(intent);
        // Called last, so the log, the flag and the service start all happen before the previous
        // handler runs.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    /**
     * 销毁：恢复系统默认的异常处理器
     */
    public void toDestory() {
        // The saved handler is restored only if this one is still installed, so a handler set
        // later by other code is not overwritten.
        if (Thread.getDefaultUncaughtExceptionHandler() == this) {
            Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
        }
        context = null;
        defaultHandler = null;
        // Clearing the static instance lets getInstance build a fresh handler, which needs
        // setCustomCrashHanler again before use.
        instance = null;
    }
}
