/*
 * Sends ad-SDK analytics to Umeng. initUmeng must run first: it stores the Context that every
 * later MobclickAgent call uses. Each ad event builds its parameter map through getJcBaseParams:
 * result code, a channel/type label, timestamps, and seconds since game start. The map is then
 * sent under the event id the caller supplies. The network event instead checks permission, then
 * connectivity, then network type, and reports a status code with a type label.
 */
package com.jc.jinchanlib.control;

import android.content.Context;

import com.jc.jinchanlib.SDKContext;
import com.jc.jinchanlib.common.CommonLogUtil;
import com.jc.jinchanlib.common.CommonUtil;
import com.jc.jinchanlib.common.PermissionUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * sdk接入统计工具
 */
public class UmengHelper {

	/**
	 * Stays null until initUmeng runs, and each report and lifecycle call passes it unchecked to
	 * MobclickAgent.
	 */
	public static Context sContext;

	/**
	 * A single static formatter is shared by every getStringDate call, which holds the class lock
	 * while it formats.
	 */
	static SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/** 友盟统计--网络状态事件 */
	private static final String EVENT_JC_NETTYPE = "event_jc_net";

	/** 无网络权限 */
	private static final String HAS_NO_NETPERMISSION = "-1" ;
	/** 无net连接 */
	private static final String HAS_NO_NETCONNECT = "-2" ;
	/** 网络正常 */
	private static final String NORMAL_NET = "0" ;

    /**
     * These are the ids callers pass as eventid to the up* methods below. They are public and
     * non-final, so any code can reassign them.
     */
    public static String EVENT_JC_INITSDK_0 = "event_jc_initsdk_0";
    public static String EVENT_JC_INITSDK_SUCCESS = "event_jc_initsdk_success";
    public static String EVENT_JC_INITSDK_FAILURE = "event_jc_initsdk_failure";

    public  static String EVENT_JC_SHOWBANNER_0 = "event_jc_showbanner_0";
    public  static String EVENT_JC_SHOWBANNER = "event_jc_showBanner";
    public static String EVENT_JC_SHOWBANNER_FAILURE = "event_jc_showBannerFailure";


    public static String EVENT_JC_REQUESTINTER_0 = "event_jc_requestInter_0";
    public static String EVENT_JC_REQUESTINTER = "event_jc_requestInter";
    public static String EVENT_JC_REQUESTINTER_FAILURE = "event_jc_requestInterFailure";
    public static String EVENT_JC_SHOWINTER = "event_jc_showInter";
    public static String EVENT_JC_SHOWINTER_FAILURE = "event_jc_showInterFailure";
    public static String EVENT_JC_CLOSEINTER = "event_jc_closeInter";

    public static String EVENT_JC_REQUESTVIDEO_0 = "event_jc_requestVideo_0";
    public static String EVENT_JC_REQUESTVIDEO = "event_jc_requestVideo";
    public static String EVENT_JC_REQUESTVIDEO_FAILURE = "event_jc_requestVideoFailure";
    public static String EVENT_JC_SHOWVIDEO = "event_jc_showVideo";
    public static String EVENT_JC_SHOWVIDEO_FAILURE = "event_jc_showVideoFailure";
    public static String EVENT_JC_CLOSEVIDEO = "event_jc_closeVideo";
    public static String EVENT_JC_VIDEOREWARD = "event_jc_videoReward";

    public static String EVENT_JC_SHOWSPLASH = "event_jc_showSplash";
    public static String EVENT_JC_SHOWSPLASH_FAILURE = "event_jc_showSplashFailure";

	public static void initUmeng(Context pContext,String appkey, String channelName) {
		sContext = pContext;
		CommonLogUtil.i("jcExtlog>", "[initUmeng] init...key:"+appkey+"..channel:"+channelName);
		// 初始化友盟
		UMConfigure.setLogEnabled(true);

		// Phone device type is fixed, and the last argument is passed as null.
		UMConfigure.init(pContext, appkey, channelName, UMConfigure.DEVICE_TYPE_PHONE, null);

		// 设置游戏环境-使用友盟自定义事件（Event）进行统计
		MobclickAgent.setScenarioType(pContext, MobclickAgent.EScenarioType.E_UM_NORMAL);


	}

	/***onResume统计**/
	public static void onResume() {
		// Meant to pair with onPause from the host's lifecycle callbacks, both using the Context
		// stored by initUmeng.
		MobclickAgent.onResume(sContext);
	}

	/***onPause统计**/
	public static void onPause() {
		MobclickAgent.onPause(sContext);
	}

    
	/****************************************
	 *               公共参数--抽取
	 ***************************************/

	/** 获得当前时间**/
	public static synchronized String getStringDate() {
		Date currentTime = new Date();
		String dateString = formatter.format(currentTime);
		return dateString;
	}

	/**
	 * code is stored under both "code" and "msg". type joins the main channel label, the ad
	 * channel in brackets and the ad kind: ad channel A with kind inter gives
	 * "<mChannel>-[A]-inter".
	 */
	private static Map<String, String> getJcBaseParams(String code, String adChannel, String type){
		long currenTime = System.currentTimeMillis();

		Map<String, String> map = new HashMap<>();
		//统计参数：返回code
		map.put("code", code);
		map.put("msg",code);
		map.put("type", AssetsCommonHelper.getMChannel()+"-["+ adChannel +"]-"+type);
		map.put("currtime", currenTime + "");
		map.put("currtime-str", getStringDate()+"");
		// 距游戏启动的秒数
		map.put("interval", currenTime/1000 - SDKContext.getInstance().getGameStartTime()+ "");

		return map;
	}

	/****************************************
	 *               聚蝉统计
	 ***************************************/
	/**
	 * 聚蝉聚合sdk上报:友盟统计事件--开屏
	 */
	public static void upJinchanSplashEvent(String eventid,String code, String adChannel){
		Map<String, String>  map =  getJcBaseParams(code, adChannel, "splash");
		MobclickAgent.onEvent(sContext, eventid, map);
	}

	/**
	 * 聚蝉聚合sdk上报:友盟统计事件--初始化
	 */
	public static void upJinchanInitEvent(String eventid,String code, String adChannel){
		Map<String, String>  map =  getJcBaseParams(code, adChannel, "init");
		MobclickAgent.onEvent(sContext, eventid, map);
	}

	/**
	 * 聚蝉聚合sdk上报:友盟统计事件--插屏
	 */
	public static void upJinchanInterEvent(String eventid,String code,String adChannel){
		Map<String, String>  map =  getJcBaseParams(code, adChannel, "inter");
		MobclickAgent.onEvent(sContext, eventid, map);
	}

	/**
	 * 聚蝉聚合sdk上报:友盟统计事件--banner
	 */
	public static void upJinchanBannerEvent(String eventid,String code,String adChannel){
		Map<String, String>  map =  getJcBaseParams(code, adChannel, "banner");
		MobclickAgent.onEvent(sContext, eventid, map);
	}

	/**
	 * 聚蝉聚合sdk上报:友盟统计事件--激励视频奖励上报
	 */
	public static void upJinchanVideoRewardEvent(String eventid,String code, String adChannel, boolean isReward){
		Map<String, String>  map =  getJcBaseParams(code, adChannel, "video");
		// The flag is sent as the text "true" or "false", added on top of the base video
		// parameters.
		map.put("reward", isReward+"");
		MobclickAgent.onEvent(sContext, eventid, map);
	}

	/**
	 * 聚蝉聚合sdk上报:友盟统计事件--视频
	 */
	public static void upJinchanVideoEvent(String eventid,String code,String adChannel){
		Map<String, String>  map =  getJcBaseParams(code, adChannel, "video");
		MobclickAgent.onEvent(sContext, eventid, map);
	}


	//  -----------------------------NET-统计-------------------------------
    /** 上传网络权限状态*/
	public static void upJinchanNetEvent() {
		// The checks run in order and each failure reports once and returns. So a missing
		// permission is reported as -1 even when there is also no connection.
		if(!PermissionUtil.hasNetPermission(sContext)){
			upNetEvent(HAS_NO_NETPERMISSION, "has no net permission");
			return;
		}
		if(!CommonUtil.isNetConnect(sContext)){
			upNetEvent(HAS_NO_NETCONNECT, "has no net connect");
			return;
		}

		int netType = CommonUtil.getAPNType(sContext);
		// The "2G" default also covers any type value outside 0 to 4.
		String typestr = "2G" ;
		if(netType==0){
			typestr = "no net";
		}else if(netType ==1){
			typestr = "wifi";
		}else if(netType ==2){
			typestr = "2G";
		}else if(netType ==3){
			typestr = "3G";
		}else if(netType ==4){
			typestr = "4G";
		}

		upNetEvent(NORMAL_NET, typestr);
	}
	
	/**
	 * 友盟统计事件--游戏抛出聚阐开发者SDK网络权限-网络类型等统计
	 **/
	private static void upNetEvent(String code, String netType) {
		
        CommonLogUtil.i("jcExtlog>", "Umeng upNetEvent---code["+code+"]---msg["+code+"]---net["+netType+"]");
    	
		// This map has no timestamps or interval, unlike the ad events built by getJcBaseParams.
		Map<String, String> map = new HashMap<>();
		//统计参数：返回code
		map.put("code", code);
		map.put("msg",code);
		map.put("net", netType);
        MobclickAgent.onEvent(sContext, EVENT_JC_NETTYPE, map);
	}
}
