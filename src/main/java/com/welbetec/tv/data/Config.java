/*
 * Holds the launcher's process-wide constants and its shared mutable state. It builds the
 * self-update endpoints from a configurable server address, and it keeps a download URL, a file
 * name and launch identifiers for six known apps, which ActivityMessageResolver uses to reinstall
 * a missing app. The three lists tv_apps, game_apps and video_apps are edited in place by the
 * resolvers and saved through ConfigFile after each change. DEVICEINFO collects DeviceInfo's
 * snapshot values in a fixed slot order.
 */
package com.welbetec.tv.data;

import java.util.ArrayList;

public class Config
{
	
	// The update server, host[:port]: the system property update.server points it elsewhere
	public static final String UPDATE_SERVER = System.getProperty("update.server", "203.0.113.10");
	public static final String JSON_URL = "http://" + UPDATE_SERVER + "/gaeaui/agate.json";
	public static final String UPDATE_URL = "http://" + UPDATE_SERVER + "/gaeaui/agate.apk";
	public static final String UPDATE_APK_NAME = "agate10.apk";
	public static final String OLD_UPDATE_FILE = "agate8.apk";

	
	/**
	 * Each download URL is paired with the matching AppName_ file name in
	 * ActivityMessageResolver.Begin, which downloads the URL into that name.
	 */
	public static final String AppUrl_tuzi = "http://apkd.guozi.tv/2013/130625/tuzi_v3.0_7po.apk";
	public static final String AppUrl_moretv = "http://pic.moretv.com.cn/download/MoreTV_Gen_Latest.apk";
	public static final String AppUrl_longlong = "http://apkd.guozi.tv/2013/130622/longtv_3.6.1_7po.apk";
	public static final String AppUrl_ali = "http://apkd.guozi.tv/new_release/AliLive_Latest.apk";
	public static final String AppUrl_dianshi = "http://apkd.guozi.tv/2013/1301/dianshi+_7po.apk";
	public static final String AppUrl_taijie = "http://apkd.guozi.tv/2013/130716/TogicVideo_V2.1.1_7po.apk";
	
	public static final String AppName_tuzi = "tuzi_v3.0_7po.apk";
	public static final String AppName_moretv = "MoreTV_Gen_Latest.apk";
	public static final String AppName_longlong = "longtv_3.6.1_7po.apk";
	public static final String AppName_ali = "AliLive_Latest.apk";
	public static final String AppName_dianshi = "dianshi+_7po.apk";
	public static final String AppName_taijie = "TogicVideo_V2.1.1_7po.apk";
	
	/**
	 * Each app has three forms: a "package-activity" string with a ".dummy" suffix, the _R form
	 * without the suffix, and the _P bare package. Splitting on "-" gives the package as element
	 * 0, and CheckAPK compares that package against the _P values.
	 */
	public static final String app_tuzi="com.luxtone.tuzi3-com.luxtone.tuzi3.activity.Main.dummy";
	public static final String app_tuzi_R="com.luxtone.tuzi3-com.luxtone.tuzi3.activity.Main";
	public static final String app_tuzi_P="com.luxtone.tuzi3";


	public static final String app_moretv="com.moretv.tvapp-com.moretv.tvapp.MoreTVWebActivity.dummy";
	public static final String app_moretv_R="com.moretv.tvapp-com.moretv.tvapp.MoreTVWebActivity";
	public static final String app_moretv_P="com.moretv.tvapp";

	
	public static final String app_longlong="xlcao.sohutv4-xlcao.sohutv4.ui.MeleTVMainActivity.dummy";
	public static final String app_longlong_R="xlcao.sohutv4-xlcao.sohutv4.ui.MeleTVMainActivity";
	public static final String app_longlong_P="xlcao.sohutv4";



	public static final String app_ali="com.qipo-com.qipo.activity.VideoPlayerActivity.dummy";
	public static final String app_ali_R="com.qipo-com.qipo.activity.VideoPlayerActivity";
	public static final String app_ali_P="com.qipo";

	public static final String app_dianshi="com.elinkway.tvlive-com.elinkway.tvlive.MainActivity.dummy";
	public static final String app_dianshi_R="com.elinkway.tvlive-com.elinkway.tvlive.MainActivity";
	public static final String app_dianshi_P="com.elinkway.tvlive";

	
	public static final String app_taijie="com.togic.livevideo-com.togic.launcher.MainActivity.dummy";
	public static final String app_taijie_R="com.togic.livevideo-com.togic.launcher.MainActivity";
	public static final String app_taijie_P="com.togic.livevideo";

	
	public static final String My_APK = "com.app.tv.dins";

	public static final String My_market = "com.guozi.appstore";
	public static final int NOW_APP_VERSION = 9;
	public static final int OLD_APP_VERSION = 8;
	public static final int UPDATE_APP_VERSION = 10;
	/**
	 * This text is also reported as DeviceInfo.CHECK_UI_VERSION_9, the last DEVICEINFO slot.
	 */
	public static final String UPDATE_APK_VERSION = "盖亚电视桌面-玛瑙2.6版";

	
	/**
	 * Shared lists of launcher entries whose keys come from the app manager's app map.
	 * ChangeAppActionResolver adds to the front, deletes by 1-based position and reorders them.
	 * ActivityMessageResolver launches an entry by position and drops it when a package that is
	 * not one of the six known apps fails to start.
	 */
	public static ArrayList<String> tv_apps = new ArrayList<String>();
	public static ArrayList<String> game_apps = new ArrayList<String>();
	public static ArrayList<String> video_apps = new ArrayList<String>();

	/**
	 * Slot order follows the numeric suffix of each DeviceInfo field, so SDK_2 sits at [2].
	 * Reading these fields here triggers DeviceInfo's initialization, which fixes every value
	 * once.
	 */
	public static String[] DEVICEINFO = {
		DeviceInfo.IP_0,
		DeviceInfo.MAC_1,
		DeviceInfo.SDK_2,
		DeviceInfo.CPU_V_3,
		DeviceInfo.CPU_USE_4,
		DeviceInfo.CPU_MODEL_5,
		DeviceInfo.KERNEL_6,
		DeviceInfo.MEMORY_USE_7,
		DeviceInfo.CHECK_ROOT_8,
		DeviceInfo.CHECK_UI_VERSION_9,
	};
	public static String WIFISTATE=null;
	public static String BGINFO="0";
	public static String WIFICONNAME=null;
}
