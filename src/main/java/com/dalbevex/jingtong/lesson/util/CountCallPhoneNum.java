/*
 * Reports a phone call to the server: building the object starts one request to the call-record
 * endpoint carrying the device type, model and id, the dialled number and the jgfid value. It adds
 * userfid only when a user is logged in and kcmxfid only when one is given, so four parameter sets
 * are possible. Both request callbacks are empty, so the result is never read.
 */
package com.dalbevex.jingtong.lesson.util;

import android.content.Context;

import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;

/**
 * 统计通话
 */

public class CountCallPhoneNum {


    /**
     * All the work happens in this constructor. kcmxfid and jgfid may be null, and a null jgfid is
     * sent as an empty string.
     */
    public CountCallPhoneNum(Context act, String kcmxfid, String tel, String jgfid) {
        // Success and failure are both dropped silently, so callers get no signal back from the
        // report.
        NetworkTask task = new NetworkTask(act,"/API/Bddhjlb/dhjl", new NetworkTask.OnRequestListener() {
            @Override
            public void onSuccess(Context context, String resultDate) {
            }

            @Override
            public void onException(Context context, HttpResult result) {
            }
        });
        String deviceid = "";
        // When getDeviceID fails the nil check, sbid falls back to the empty string instead of
        // passing the raw value on.
        if (!StringUtil.nil(CommonUtil.getDeviceID())) {
            deviceid = CommonUtil.getDeviceID();
        }
        //已登录
        if (!StringUtil.nil(JingTongApplication.instance.userFid)) {
            // userfid and kcmxfid are left out of the request entirely rather than sent empty;
            // apart from that, all four branches send the same fields.
            if (!StringUtil.nil(kcmxfid)) {
                task.execute("userfid",JingTongApplication.instance.userFid,
                        "kcmxfid",kcmxfid,
                        "sblx","android",
                        "jgfid",jgfid==null?"":jgfid,
                        "sbmodel", CommonUtil.getDeviceModel(),
                        "sbid", deviceid,
                        "tel",tel);
            }else {
                task.execute("userfid",JingTongApplication.instance.userFid,
                        "sblx","android",
                        "jgfid",jgfid==null?"":jgfid,
                        "sbmodel", CommonUtil.getDeviceModel(),
                        "sbid", deviceid,
                        "tel",tel);
            }

        }else {//未登录
            // Same two cases as the logged-in branch, without userfid.
            if(!StringUtil.nil(kcmxfid)){
                task.execute(
                        "kcmxfid",kcmxfid,
                        "sblx","android",
                        "jgfid",jgfid==null?"":jgfid,
                        "sbmodel", CommonUtil.getDeviceModel(),
                        "sbid", deviceid,
                        "tel",tel

                );
            }else {
                task.execute(
                        "sblx","android",
                        "jgfid",jgfid==null?"":jgfid,
                        "sbmodel", CommonUtil.getDeviceModel(),
                        "sbid", deviceid,
                        "tel",tel
                );
            }

        }

    }
}
