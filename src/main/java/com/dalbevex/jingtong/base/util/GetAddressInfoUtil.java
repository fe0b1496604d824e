/*
 * Fills application-wide address lists. The constructor first loads cityList from
 * assets/citys.json when it is empty, then, if addressTown2List is empty, resolves the current
 * city id and requests that city's districts from the server. The order matters, because
 * initAddressInfo searches cityList for the city. On a status 1 reply with districts, both
 * district lists are filled, "不限" entries are prepended, and ADDRESS_LOADING_FINISH is posted on
 * EventBus so subscribers can refresh.
 */
package com.dalbevex.jingtong.base.util;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.dalbevex.jingtong.base.application.JingTongApplication;
import com.dalbevex.jingtong.base.domain.AddressArea2;
import com.dalbevex.jingtong.base.domain.AddressTown2;
import com.dalbevex.jingtong.base.domain.ResultListInfo;
import com.dalbevex.jingtong.base.event.EventStatuTag;
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.util.domain.HttpResult;
import com.dalbevex.jingtong.search.domain.choosecity.AddressInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 该类用于读取assets文件夹下 存储的城市json数据文件
 */

public class GetAddressInfoUtil {
    private Context context;

    public GetAddressInfoUtil(Context context) {
        this.context = context;
        // Each load runs only while its list is empty, so building this class again does not
        // re-read the asset or re-request districts once they are loaded.
        if (StringUtil.isEmptyList(JingTongApplication.instance.cityList)){
           //读取本地缓存的城市信息
            readAllCityInfo();
        }
        if (StringUtil.isEmptyList(JingTongApplication.instance.addressTown2List)){
            //获取 当前城市内的区域信息 初始化当前城市所在区域和市内区域
            initAddressInfo();
        }
    }

    //读取城市信息
    public void readAllCityInfo() {
        String json = readJS(context);// 获取assets目录下的json文件数据
        // When reading fails, text stays null and cityList is left untouched.
        if (!StringUtil.nil(json)) {
            ResultListInfo<AddressInfo> result = JSON.parseObject(json, new TypeReference<ResultListInfo<AddressInfo>>() {
            });
            if (JingTongApplication.instance.cityList == null) {
                JingTongApplication.instance.cityList = new ArrayList<AddressInfo>();
            }
            // The list is cleared before addAll so a re-read replaces entries instead of
            // duplicating them.
            if (result.getInfo() != null) {
                JingTongApplication.instance.cityList.clear();
                JingTongApplication.instance.cityList.addAll(result.getInfo());
            }
        }
    }

    //读取assets目录下的citys.json文件数据
    private String readJS(Context context) {
        InputStream is;
        String text = null;
        try {
            is = context.getAssets().open("citys.json");
            // The buffer is sized from available() and filled by a single read.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            text = new String(buffer, "utf-8");
        } catch (IOException e) {
            // On an IOException the error is printed and null is returned.
            e.printStackTrace();
        }
        return text;

    }

    /**
     * 初始化当前城市信息
     */
    public void initAddressInfo(){
        // A city id saved earlier in preferences takes priority; the name lookup runs only when
        // none is stored.
        JingTongApplication.instance.abstractLocation_City_ID = SharedPreferenceUtil.getData("city_id");
        if (StringUtil.nil(JingTongApplication.instance.abstractLocation_City_ID)){
            // A city matches on either its full name or its short name. There is no break, so a
            // later match overwrites an earlier id, and each match is saved.
            for (AddressInfo a : JingTongApplication.instance.cityList){
                if (a.getFullname().equals( JingTongApplication.instance.abstractLocation_City) ||
                        a.getName().equals( JingTongApplication.instance.abstractLocation_City)){
                    JingTongApplication.instance.abstractLocation_City_ID = a.getId();
                    SharedPreferenceUtil.SaveData("city_id",a.getId());
                }
            }
        }
        if (!StringUtil.nil(JingTongApplication.instance.abstractLocation_City_ID)) {
            // Only the first four characters are kept, e.g. "440300" becomes "4403". The
            // preference still holds the full id.
            JingTongApplication.instance.abstractLocation_City_ID = JingTongApplication.instance.abstractLocation_City_ID.substring(0, 4);
            //区
            NetworkTask networkTask = new NetworkTask(context, "/API/Index/gettownarea", new NetworkTask.OnRequestListener() {
                @Override
                public void onSuccess(Context context, String resultDate) {
                    LogUtil.e("TAG","-->>城市区域信息="+resultDate);
                    ResultListInfo<AddressTown2> res = JSON.parseObject(resultDate, new TypeReference<ResultListInfo<AddressTown2>>() {
                    });
                    // A status other than 1, or an empty list, leaves both district lists
                    // unchanged and posts no event.
                    if (res.getStatus() == 1){
                        if (!StringUtil.isEmptyList(res.getInfo())){
                            if (JingTongApplication.instance.addressTown2List==null){
                                JingTongApplication.instance.addressTown2List = new ArrayList<AddressTown2>();
                            }else {
                                JingTongApplication.instance.addressTown2List.clear();
                            }
                            JingTongApplication.instance.addressTown2List.addAll(res.getInfo());
                            // The same response is parsed a second time into the AddressTown type,
                            // so addressTownList never receives the "不限" entries added below.
                            JingTongApplication.instance.addressTownList = JSON.parseObject(resultDate, new TypeReference<ResultListInfo<com.dalbevex.jingtong.base.domain.AddressTown>>() {}).getInfo();
                            AddressTown2 addressTown2 = new AddressTown2();
                            addressTown2.setFullname("不限");
                            addressTown2.setArea(new ArrayList<AddressArea2>());
                            // Index 0 now holds the "不限" town with an empty area list, which is
                            // why the loop starts at 1.
                            JingTongApplication.instance.addressTown2List.add(0,addressTown2);
                            for (int i = 1;i<JingTongApplication.instance.addressTown2List.size();i++){
                                // A town without areas gets an empty list and no "不限" entry; a
                                // town with areas [A, B] becomes [不限, A, B].
                                if (JingTongApplication.instance.addressTown2List.get(i).getArea() == null){
                                    JingTongApplication.instance.addressTown2List.get(i).setArea(new ArrayList<AddressArea2>());
                                }else {
                                    AddressArea2 addrss = new AddressArea2();
                                    addrss.setFullname("不限");
                                    JingTongApplication.instance.addressTown2List.get(i).getArea().add(0, addrss);
                                }
                            }
                            // The event is posted only after both lists are filled and padded, so
                            // subscribers see complete data.
                            EventBus.getDefault().post(EventStatuTag.ADDRESS_LOADING_FINISH);
                        }
                    }
                }
                @Override
                public void onException(Context context, HttpResult results) {
                    // A failure is only logged; addressTown2List stays empty, so the next
                    // construction requests again.
                    LogUtil.e("TAG","获取城市区域信息网络异常="+results.getData());
                }
            });
            // The arguments go to NetworkTask as the key "ids" and the four-character city id.
            networkTask.execute("ids", JingTongApplication.instance.abstractLocation_City_ID);

        }
    }

}
