/*
 * Holds process-wide SDK state in a lazily created singleton: app id, channel, context,
 * application and a start timestamp, all set by init before it requests the server strategy.
 * requestAppStrategy caches the returned strategy JSON in SharedPreferences, and getAdConfig
 * parses the cache into an AdConfig, starting a new request when the cache is empty. The first
 * successful load sets mHasStrategy and runs JCSDK's retry init and lifecycle registration. Other
 * helpers post work to the main thread and check for a VPN interface or a system HTTP proxy.
 */
package com.jc.jinchanlib;

import android.app.Application;
import android.content.Context;
import android.net.Proxy;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.jc.common.Const;
import com.jc.jinchanlib.common.CommonLogUtil;
import com.jc.jinchanlib.common.SharedPreferencesUtil;
import com.jc.jinchanlib.common.net.OnHttpLoaderListener;
import com.jc.jinchanlib.control.AdConfig;
import com.jc.jinchanlib.core.net.AppStrategyLoader;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Enumeration;

public class SDKContext
{
	private String mAppId;
	private String mChannal;
	private long mGameStartTime;
	private Context mContext;
	private Application mApplication;

	/**
	 * Bound to the main looper when created, so posted runnables run on the UI thread whichever
	 * thread calls runOnMainThread.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper());

	//是否已获取服务器配置
	private volatile boolean mHasStrategy;

	/**
	 * volatile lets the double-checked locking in getInstance publish a fully built object. The
	 * second null check inside the lock stops two threads that both saw null from each creating
	 * one.
	 */
	private static volatile SDKContext instance = null;
	public static SDKContext getInstance() {
		if (null == instance) {
			synchronized (SDKContext.class) {
				if (null == instance) {
					instance = new SDKContext();
				}
			}
		}
		return instance;
	}

	/**
	 * Context, app id and channel must be set before requestAppStrategy, because that method reads
	 * them to build the loader.
	 */
	public void init(final Context pContext, final String appid, String pChannal)
	{
		CommonLogUtil.i("jcExtlog>", "[SDKContext.init] start...appid:" + appid + ",pChannal:" + pChannal);

		//context
		setContext(pContext);
		//appid
		setAppId(appid);
		//channal
		setChannal(pChannal);
		//游戏开始时间
		setGameStartTime();

		//向服务器请求在线参数
		requestAppStrategy();
	}

	public void setContext(Context context) {
		mContext = context;
	}

	public Context getContext() {
		return mContext;
	}

	public void setApplication(Application application) {
		mApplication = application;
	}

	public Application getApplication() {
		return mApplication;
	}

	/**
	 * The start time is stored in whole seconds by truncation; for example, 1700000000999 ms
	 * becomes 1700000000.
	 */
	private void setGameStartTime() {
		// 计数游戏开始时间
		mGameStartTime = System.currentTimeMillis() / 1000;
	}

	public long getGameStartTime() {
		return mGameStartTime;
	}

	public String getAppId() {
		return mAppId;
	}

	public void setAppId(String pAppId)
	{
		mAppId = pAppId;
	}

	public String getChannal() {
		return mChannal;
	}

	public void setChannal(String pChannal)
	{
		mChannal = pChannal;
	}

	public void setHasStrategy(boolean inited)
	{
		mHasStrategy = inited;
	}

	public boolean getHasStrategy()
	{
		return mHasStrategy;
	}

	/**
	 * 获取广告配置
	 */
	public AdConfig getAdConfig() {
		// 读取json
		String json = SharedPreferencesUtil.getString(mContext, Const.RESOURCE_HEAD, Const.SPUKEY.SPU_APP_STRATEGY_TYPE, "");
		// Returns null while nothing is cached. The request started here only fills the cache for
		// a later call, so callers must handle null.
		AdConfig config = null;
		if (TextUtils.isEmpty(json)) {
			requestAppStrategy();
		} else {
			CommonLogUtil.d("jcExtlog>", "json - >" + json);
			config = new AdConfig(json);
		}

		return config;
	}

	/**
	 * 请求服务器配置
	 */
	public void requestAppStrategy() {
		AppStrategyLoader appStrategyLoader = new AppStrategyLoader(mContext, mAppId, getChannal());
		// Request code 0 is passed through to every callback. Only onLoadFinish with a non-null
		// result changes state; errors and cancellations are only logged.
		appStrategyLoader.start(0, new OnHttpLoaderListener() {
			@Override
			public void onLoadStart(int reqCode) { CommonLogUtil.d("jcExtlog>","onLoadStart"); }

			@Override
			public void onLoadFinish(int reqCode, Object result) {
				CommonLogUtil.d("jcExtlog>","onLoadFinish");
				if (result != null) {
					String json = result.toString();
					CommonLogUtil.i("jcExtlog>", "app json---->:" + json);
					SharedPreferencesUtil.putString(mContext, Const.RESOURCE_HEAD, Const.SPUKEY.SPU_APP_STRATEGY_TYPE, json);
					// mHasStrategy limits the SDK init to the first successful load. Later loads
					// still refresh the cached JSON but do not run JCSDK.sdkRetryInit or register
					// callbacks again.
					if (!mHasStrategy) {
						mHasStrategy = true;
						//广告视频初始化
						JCSDK.sdkRetryInit(JCSDK.sActivity);
						//注册生命周期回调
						JCSDK.addChannelLiftcycleCallback();
					}
				} else {
					CommonLogUtil.e("jcExtlog>", "app strg f!");
				}
			}

			@Override
			public void onLoadError(int reqCode, String msg, JCError errorCode) {
				CommonLogUtil.d("jcExtlog>","onLoadError");
			}

			@Override
			public void onLoadCanceled(int reqCode) { CommonLogUtil.d("jcExtlog>","onLoadCanceled"); }
		});
	}


	public void runOnMainThread(Runnable runnable) {
		// The runnable is always queued, never run inline, even when the caller is already on the
		// main thread.
		if (mHandler != null)
			mHandler.post(runnable);

	}

	/**
	 * Returns true when any interface that is up and has at least one address is named tun0 or
	 * ppp0. Interfaces that are down or have no address are skipped, and any exception gives
	 * false.
	 */
	public boolean isVpnUsed() {
		try {
			Enumeration<NetworkInterface> niList = NetworkInterface.getNetworkInterfaces();
			if(niList != null)
			{
				for (NetworkInterface intf : Collections.list(niList))
				{
					if(!intf.isUp() || intf.getInterfaceAddresses().size() == 0)
					{
						continue;
					}
					if("tun0".equals(intf.getName()) || "ppp0".equals(intf.getName())) {
						return true; // The VPN is up
					}
				}
			}
		} catch (Throwable e) {

		}
		return false;
	}

	/**
	 * On API 14 and above, reads the http.proxyHost and http.proxyPort system properties, treating
	 * a missing port as -1; older releases use the android.net.Proxy getters. A proxy counts only
	 * with a non-empty host and a port other than -1, so a host with port 8080 gives true. A
	 * non-numeric port throws, and the exception is swallowed, giving false.
	 */
	public boolean isWifiProxy(Context context) {
		boolean isWifiProxyEnabled = false;
		try {
			final boolean is_ics_or_later = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
			String proxyAddress;
			int proxyPort;
			if (is_ics_or_later) {
				proxyAddress = System.getProperty("http.proxyHost");
				String portstr = System.getProperty("http.proxyPort");
				proxyPort = Integer.parseInt((portstr != null ? portstr : "-1"));
			} else {
				proxyAddress = Proxy.getHost(context);
				proxyPort = Proxy.getPort(context);
			}
			isWifiProxyEnabled = (!TextUtils.isEmpty(proxyAddress)) && (proxyPort != -1);
		} catch (Throwable e) {
		}
		return isWifiProxyEnabled;
	}
}
