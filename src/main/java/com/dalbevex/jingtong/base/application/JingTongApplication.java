/*
 * Initializes third-party SDKs at startup and holds app-wide state for other code to read:
 * location, the cached user profile, and the city and district lists. onCreate first checks a
 * saved error flag. If the flag is set, it only clears the flag, tears down the crash handler and
 * kills background processes. Otherwise it installs the crash handler and, in the main process
 * only, sets the static instance and runs the map, login, WeChat and push setup. City data flows
 * from readAllCityInfo into cityList, which initAddressInfo then uses to resolve the city ID and
 * fetch the district lists.
 */
package com.dalbevex.jingtong.base.application;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Vibrator;
import android.support.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.jzvd.JZVideoPlayerStandard;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.baidu.mapapi.SDKInitializer;
import com.danikula.videocache.HttpProxyCacheServer;
import com.dalbevex.jingtong.aq.fragment.domain.QuestTypeInfo;
import com.dalbevex.jingtong.base.config.BaseConfig;
import com.dalbevex.jingtong.base.domain.AddressArea2;
import com.dalbevex.jingtong.base.domain.AddressTown;
import com.dalbevex.jingtong.base.domain.AddressTown2;
import com.dalbevex.jingtong.base.domain.Banner;
import com.dalbevex.jingtong.base.domain.ResultListInfo;
import com.dalbevex.jingtong.base.exception.ExceptionHandler;
import com.dalbevex.jingtong.base.layout.BaseAlertDialog;
import com.dalbevex.jingtong.base.service.LocationService;
import com.dalbevex.jingtong.base.task.NetworkTask;
import com.dalbevex.jingtong.base.util.CommonUtil;
import com.dalbevex.jingtong.base.util.GetAddressInfoUtil;
import com.dalbevex.jingtong.base.util.LogUtil;
import com.dalbevex.jingtong.base.util.OSUtil;
import com.dalbevex.jingtong.base.util.SharedPreferenceUtil;
import com.dalbevex.jingtong.base.util.StringUtil;
import com.dalbevex.jingtong.base.util.domain.HttpResult;
import com.dalbevex.jingtong.index.domain.IndexInitInfo;
import com.dalbevex.jingtong.lesson.domain.LessonType;
import com.dalbevex.jingtong.search.domain.choosecity.AddressInfo;
import com.dalbevex.jingtong.search.domain.organization.OrganizationTypeInfo;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.tauth.Tencent;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class JingTongApplication extends Application {

	private final String TAG = "APPLICATION_INIT";
	
	//定位
	public  LocationService locationService;
	public  Vibrator mVibrator;
	/**
	 * Other processes of this package also create this Application and run onCreate, but only the
	 * process whose name equals this string runs the instance, SDK and domain setup.
	 */
	private final String mainProcessName = "com.dalbevex.jingtong";
	public List<OrganizationTypeInfo> organizationTypeInfos;//分类
	/**
	 * Assigned only in the main process on the non-error path of onCreate, so it stays null in
	 * other processes and on a launch that takes the error-flag branch.
	 */
	public static JingTongApplication instance;
	public List<LessonType> typeList;//课程分类列表
	/**
	 * initAddressInfo matches abstractLocation_City against city names, fills
	 * abstractLocation_City_ID when it is null, and then cuts that ID to its first four
	 * characters.
	 */
	public String abstractLocation_City,abstractLocation_area,abstractLocation_City_ID,
	    abstractLocation_street,abstractLocation_street_num,abstractLocation_province;//省市等地区名称
	public double abstractLocation_latitude,abstractLocation_longitude;//用户所在地址经纬度
	//首页基础数据
	public List<AddressInfo> cityList;//城市列表
	public List<AddressTown> addressTownList;//城市区域列表
	public  String city;//当前城市
	public List<QuestTypeInfo> questTypeInfoList;//百问百答分类列表
	//微信api
	public IWXAPI api;
	/**
	 * Filled lazily by getProxy, so read it through that method rather than directly.
	 */
	public HttpProxyCacheServer proxy;
	public List<Banner> bannerList;
	public List<AddressTown2> addressTown2List;//城市区域列表2

	/**
	 * 初始化tbs内核
	 */
	private void initX5(){
		QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
			@Override
			public void onCoreInitFinished() {
			}

			/**
			 *
			 * @param b true内核加载成功，否则加载失败
			 */
			@Override
			public void onViewInitFinished(boolean b) {
				LogUtil.e("TAG","------>>加载内核是否成功:"+b);
			}
		};
		// Starts loading the X5 kernel; success or failure is reported later to
		// onViewInitFinished, which only logs it.
		QbSdk.initX5Environment(this, cb);
	}

	public static HttpProxyCacheServer getProxy(Context context) {
		// The cast needs a Context belonging to this app; any Activity or Service works, because
		// the application context is used.
		JingTongApplication app = (JingTongApplication) context.getApplicationContext();
		// The first call builds the server with newProxy and stores it, and every later call
		// returns that same instance.
		return app.proxy == null ? (app.proxy = app.newProxy()) : app.proxy;
	}
	private HttpProxyCacheServer newProxy() {
		// The cache lives on external storage under JingTong/video, and both directories are
		// created if they are absent.
		File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "JingTong");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		File cacheDir = new File(dir, "video");
		if (!cacheDir.exists()) {
			cacheDir.mkdirs();
		}
		// The total cache is capped at 100 MB, and MyFileNameGenerator decides each cached file's
		// name from the request URL.
		return new HttpProxyCacheServer.Builder(this)
		        .maxCacheSize(1024 * 1024 * 100)       // 100 Mb
		        .cacheDirectory(cacheDir)
		        .fileNameGenerator(new MyFileNameGenerator())
				.build();
	}

	public String aqBanner;

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// MultiDex must be installed here, before onCreate, so that classes in secondary dex files
		// can be loaded when onCreate and the SDK setup run.
		MultiDex.install(this);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		LogUtil.e("TAG","--------->>application启动");
		initX5();
		//-----------------记录全局异常信息-----------------------
		boolean ErroMsgFlag = SharedPreferenceUtil.getBooleanData("erro_flag");
		ExceptionHandler mCustomCrashHandler = ExceptionHandler.getInstance();
		if(ErroMsgFlag){
			SharedPreferenceUtil.SaveBooleanData("erro_flag", false);
			if(mCustomCrashHandler!=null){
				mCustomCrashHandler.toDestory();
			}
			//关闭作用于当前进程且优先级小于activity的所有后台进程
			ActivityManager actMgr = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
			actMgr.killBackgroundProcesses(getPackageName());
		}else{
			//获取崩溃信息并显示到手机上  
			mCustomCrashHandler.setCustomCrashHanler(this);    
			//---------------------------------------------------
			String processName=OSUtil.getProcessName(this, android.os.Process.myPid());
			if(mainProcessName.equals(processName)){
				instance = this;
				locationService=new LocationService(getApplicationContext());
				mVibrator = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
				/***
				 * 初始化百度地图sdk，建议在Application中创建
				 */
				SDKInitializer.initialize(this);

				// The base URL for requests comes from the saved preference, or falls back to the
				// default string when none is saved.
				BaseConfig.DOMAIN=getSharedPreferences(
						"SharedPreferences_domain", Application.MODE_PRIVATE).getString(
						"SharedPreferences_domain_save",
						"https://edu-portal.example");

				new GetAddressInfoUtil(this);  //定位初始化

				registerToQQ();
				registToWX();
				registerToWB();
				JPushInterface.setDebugMode(true);
				JPushInterface.init(this);             		// 初始化 JPush
				String deviceId = CommonUtil.getDeviceID();
				// Uses the device ID as the push alias; the callback sets setJPAlias to true only
				// when the returned alias string is non-empty, and to false otherwise.
				JPushInterface.setAlias(this,deviceId,new TagAliasCallback(){
					@Override
					public void gotResult(int i, String s, Set<String> set) {
						LogUtil.e("TAG","极光推送-------->>i="+i+"--设备id="+s);
						if (!StringUtil.nil(s)){
							setJPAlias=true;
						}else{
							setJPAlias=false;
						}
					}
				});
			}
		}
	}
	public IndexInitInfo indexInfo;
	public boolean hasCacheIndexData = false,//有没有缓存首页数据
					isLogin = false;//是否登陆过
	//个人资料缓存
	public String userFid = null,sessonId = null,nickName = null,
			      userMobile = null,userName = null ,password = null,sex = "男",avatar = null;
	public JZVideoPlayerStandard videoPlaying;//正在播放的视频
	/**
	 * setJPAlias is written by the push alias callback in onCreate.
	 */
	public boolean hasSetPassword = false,
			setJPAlias = false,
			JPMsgTAG = false;
	public Handler instanceHandler;

	public BaseAlertDialog dialog;
	// 注册到QQ
	private void registerToQQ() {
		// 创建Tencent实例，APP_ID是应用的身份信息
		 mTencent =
		 Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
	}

	public Tencent mTencent;

	private void registerToWB() {  //微博账号授权
		WbSdk.install(this,
			new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "http://www.edu-portal.example/API/sinawb/loginauth",
			               "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog," +
			               "invitation_write"));
	}
	private void registToWX() {
		//IWXAPI 是第三方app和微信通信的openapi接口
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID",true);
		//将应用的appId注册到微信
		api.registerApp("YOUR_WECHAT_APP_ID");
	}

	/**
	 * Parses citys.json from assets and appends its entries to cityList, creating the list if it
	 * is null. The list is never cleared, so each call adds the file's entries again.
	 */
	public void readAllCityInfo(){
		ResultListInfo<AddressInfo> getAddressResult;
		String jsonString = readJS(this);
		if (!StringUtil.nil(jsonString)) {
			getAddressResult = JSON.parseObject(jsonString,
					new TypeReference<ResultListInfo<AddressInfo>>() {
					});
			if (cityList == null) {
				cityList = new ArrayList<>();
			}
			if (getAddressResult.getInfo() != null) {
				cityList.addAll(getAddressResult.getInfo());
			}
		}
	}
	/**
	 * Reads the whole asset with one read sized by available() and decodes it as UTF-8; on
	 * IOException it returns null, which readAllCityInfo then skips through StringUtil.nil.
	 */
	private String readJS(Context context) {
		try {
			InputStream is = context.getAssets().open("citys.json");
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			return new String(buffer, "utf-8");
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Expects cityList to be filled by readAllCityInfo and abstractLocation_City to be set. The
	 * loop does not break, so the last matching city's ID wins.
	 */
	public void initAddressInfo(){ //初始化地址信息
		if (abstractLocation_City_ID == null){
			for(AddressInfo info : cityList){
				if (info.getFullname().equals(this.abstractLocation_City) || info.getName().equals(this.abstractLocation_City)){
					abstractLocation_City_ID = info.getId();
				}
			}
		}
		if (!StringUtil.nil(abstractLocation_City_ID)){
			// Keeps the first four characters; for example "440305" becomes "4403". Because the
			// field itself is reassigned, later calls reuse the shortened ID.
			abstractLocation_City_ID = abstractLocation_City_ID.substring(0,4);
			// Posts ids=<four-character ID> to /API/Index/gettownarea; the lists are filled
			// asynchronously when the response arrives.
			new NetworkTask(JingTongApplication.this,"/API/Index/gettownarea", new NetworkTask.OnRequestListener() {
				@Override
				public void onSuccess(Context context, String resultDate) {
					LogUtil.e("TAG","-->>城市区域信息="+resultDate);
					ResultListInfo<AddressTown2> res = JSON.parseObject(resultDate,new TypeReference<ResultListInfo<AddressTown2>>(){});
					// Only status 1 with a non-empty info list replaces the district lists; any
					// other response leaves the previous lists unchanged.
					if (res.getStatus() == 1 && !StringUtil.isEmptyList(res.getInfo())){
						if (addressTown2List == null){
							addressTown2List = new ArrayList<>();
						}else{
							addressTown2List.clear();
						}
						addressTown2List.addAll(res.getInfo());
						// Parses the same response a second time into the AddressTown shape for
						// addressTownList, which gets no "不限" entry.
						addressTownList = JSON.parseObject(resultDate,new TypeReference<ResultListInfo<AddressTown>>(){}).getInfo();
						AddressTown2  addressTown2 = new AddressTown2();
						addressTown2.setFullname("不限");
						addressTown2.setArea(new ArrayList<AddressArea2>());
						// Puts a "不限" (no limit) entry with an empty area list at index 0, so it
						// is the first choice offered.
						addressTown2List.add(0, addressTown2);
						// Starts at 1 to skip the inserted entry. Towns with no area list get an
						// empty one, and towns that have areas get a "不限" area prepended.
						for (int i=1;i<addressTown2List.size();i++){
							if (addressTown2List.get(i).getArea() == null){
								addressTown2List.get(i).setArea(new ArrayList<AddressArea2>());
							}else{
								AddressArea2 addressArea2 = new AddressArea2();
								addressArea2.setFullname("不限");
								addressTown2List.get(i).getArea().add(0, addressArea2);
							}
						}
					}
				}

				@Override
				public void onException(Context context, HttpResult result) {
					LogUtil.e("TAG","获取城市区域信息网络异常="+result.getData());
				}
			}).execute("ids",abstractLocation_City_ID);
		}
	}

	public Handler getInstanceHandler() {
		return instanceHandler;
	}

	public void setInstanceHandler(Handler instanceHandler) {
		this.instanceHandler = instanceHandler;
	}

	/**
	 * Drops every pending callback and message before releasing the reference, and does nothing
	 * when no handler is set.
	 */
	public void removeHandler() {
		if (this.instanceHandler != null){
			this.instanceHandler.removeCallbacksAndMessages(null);
			this.instanceHandler = null;
		}
	}

	//低内存 GC
	@Override
	public void onLowMemory (){
		super.onLowMemory();
		System.gc();
	}

	//TRIM_MEMORY_UI_HIDDEN	20	The process had been showing a user interface, and is no longer doing so.
	//Release any UI objects that currently hold memory.
	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
		// Requests GC only for these two trim levels; every other level only reaches super.
		if(level == TRIM_MEMORY_UI_HIDDEN){
			System.gc();
		}else if (level == TRIM_MEMORY_RUNNING_MODERATE){
			System.gc();
		}
	}



	public String activitiesTitle = "",SDPath = "";
}
