/*
 * Integer codes that tag events passed between screens, grouped by leading digit into 1000x, 2000x
 * and 3000x ranges. Each constant is a distinct value. Compare received codes with equals rather
 * than ==, since these are boxed Integer objects outside the small-value cache.
 */
package com.dalbevex.jingtong.base.event;

import java.io.Serializable;

public class EventStatuTag implements Serializable{
    /**
     * Login result codes. New codes should stay unique across all three ranges so a receiver can
     * switch on the value alone.
     */
    public static final Integer LOGINSUCESS = 10001;
    public static final Integer LOGINFAIL = 10002;

    public static final Integer CHANGEAVATOR = 10003;
    public static final Integer CHANGEGRADE = 10004;
    public static final Integer REFRESHORDER = 10005;//刷新我的订单列表
    public static final Integer REFRESHHISTORYLIST = 10006;//刷新历史搜索列表
    public static final Integer REFRESHHOTWORDLIST = 10007;//刷新热门搜索列表
    public static final Integer CANCLEPAY = 10008;//取消支付
    public static final Integer CLOSEDIALOG = 10009;//关闭对话框

    public static final Integer REFRESHNAME = 20000; //刷新主页标题名称
    public static final Integer TRANSIMITESUC = 20001; //传值
    public static final Integer REFRESHTOPLIST = 20002;
    public static final Integer SHOWDIALOG = 20003;
    public static final Integer HOMEPAGEDATAFINISH = 20004;
    public static final Integer WECHATPAYSUC = 20005;
    public static final Integer WECHATPAYFAIL = 20006;
    public static final Integer BTN_RETURN = 20007;
    public static final Integer CHANGE_CITY = 20008;
    public static final Integer LOGIN_CHECK_FINISH = 20009;

    public static final Integer NETWORK_CHANGE = 30001;//网络状态变化
    public static final Integer MAINACTIVITY_BACK = 30002;//主页返回
    public static final Integer LOCATION_FINISH = 30003;//定位完成
    public static final Integer ADDRESS_LOADING_FINISH = 30004;//地址加载完成
    public static final Integer CHANGE_PAGER = 30005;//切换pager
}
