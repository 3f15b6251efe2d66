/*
 * Bridges a WebView page to the game download service: the page's calls start or resume downloads
 * and install or launch games, and the service's state changes come back to the page as JavaScript
 * calls. ServiceListener receives service events, notifyProgressChanged and notifyDownloadFinished
 * post game ids to ProgressHandler, and ProgressHandler calls updateProgress on the main looper to
 * run sys.updateProgress in the page. startDownload and resumeDownload go through
 * DelayedMessageHandler with a 100 ms delay, and each one removes the other's pending message.
 * setWebView must be called first, because every page update is skipped while webView is null.
 */
package com.bridetra.platform.single.download;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.webkit.WebView;
import android.widget.Toast;

import com.bridetra.platform.single.core.PlatformManager;
import com.bridetra.platform.single.gameplus.apk.ApkChecker;
import com.bridetra.platform.single.gameplus.app.GamePlusAPI;
import com.bridetra.platform.single.gameplus.download.GPDownloadItemInput;
import com.bridetra.platform.single.gameplus.manager.DownloadTaskManager;
import com.bridetra.platform.single.gameplus.mode.AidlListener;
import com.bridetra.platform.single.gameplus.service.listener.DownloadStateListener;
import com.bridetra.platform.single.stat.StatManager;
import com.bridetra.platform.single.util.DKStringUtil;
import com.bridetra.platform.single.util.Logger;
import com.bridetra.platform.single.util.ResourceUtil;
import com.bridetra.platform.single.util.StatCache;
import com.bridetra.sdk.download.utils.PackageUtil;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownloadBridge {
	private static DownloadBridge instance;
	
	private DownloadBridge(){
		
	}
	
	/**
	 * The first call creates the shared bridge and every later call returns that same object.
	 */
	public static DownloadBridge getInstance(){
		if(null == instance){
			instance = new DownloadBridge();
		}
		
		return instance;
	}
	
	/**
	 * The instance fields that follow, including the handlers and listeners, are built once, when
	 * getInstance first creates the bridge.
	 */
	Logger logger = Logger.getLogger(DownloadBridge.class.getSimpleName());
	
	
	/**
	 * MSG_DOWNLOAD_FINISHED and MSG_PROGRESS are handled by ProgressHandler, while
	 * MSG_START_DOWNLOAD and MSG_CANCEL are handled by DelayedMessageHandler, so equal values in
	 * the two groups do not clash.
	 */
	private static final int MSG_DOWNLOAD_FINISHED = 1;
	private static final int MSG_NOTIFY_INSTALLED = 2;
	private static final int MSG_NONE = 0;
	private static final int MSG_CANCEL = 3;
	private static final int MSG_START_DOWNLOAD = 1;
	private static final int MSG_PROGRESS = 2;
	
	/**
	 * setBusy, setDownloadCallback and setInstallCallback each clear the other two, so at most one
	 * of busy, downloadCallback and installCallback is active at a time.
	 */
	boolean busy;
	private WebView webView;
	InstallCallback installCallback;
	InstallCallback downloadCallback;
	
	/**
	 * Bound to the main looper, so the WebView calls it makes run on the UI thread whatever thread
	 * the service event arrived on.
	 */
	Handler progressHandler = new ProgressHandler(this);
	
	final void updateProgress(String gameId, int state, float progress)
	{
		if(webView != null){
				JSONObject jsonObj = new JSONObject();
	        	JSONArray jsonArr = new JSONArray();
	        	String result = null;
	        	// Turns a percentage into a fraction, so 45 is sent as 0.45 and the finished value
	        	// of 100 is sent as 1.0.
	        	progress = progress / 100;
	        	try {
	        		jsonObj.put("gameid", gameId);
	        		jsonObj.put("state", state);
	        		jsonObj.put("progress", progress);
	    			jsonArr.put(jsonObj);
	    			// With game id "g1" and progress 45 this gives
	    			// [{"gameid":"g1","state":<state>,"progress":0.45}], a one-element array.
	    			result = jsonArr.toString();
	    		} catch (JSONException e) {
	    			e.printStackTrace();
	    		}
	        	logger.debug("3callbackJS  state = "+state+" jsonstr = "+result);
	    		//将json数据传递给前台Javascript
	        	webView.loadUrl("javascript:sys.updateProgress("+result+")");
		}
	}
	
	private void installDownloadedApk(GPDownloadItemInput item) {
        if(null != item){
            try {
                // Any exception while building or starting the install intent is only printed, and
                // the finished notification and the statistic below still follow.
                Context context = PlatformManager.getInstance().getContext();
                File apkFile = new File(item.getSavePath());
                Intent installapkIntent = new Intent();
                installapkIntent.setAction(Intent.ACTION_VIEW);
                installapkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri uri = PackageUtil.getUriFromFile(apkFile, installapkIntent, context);
                installapkIntent.setDataAndType(uri, "application/vnd.android.package-archive");

                if(null != context){
                    context.startActivity(installapkIntent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Sends the page the finished state whether or not the install screen could be opened.
        notifyDownloadFinished(item);
        // With a context, the event is counted at once under the item's package name (empty if it
        // has none) with count 1. Without one, only the event name is cached.
        if(PlatformManager.getInstance().getContext() != null)
        {
            StatManager.getInstance().onEvent("download_num", "pkgname", item.getPackageName() == null ? "" : item.getPackageName(), 1);
        }
        else
        {
            StatCache.cacheEvent("download_num");
        }
    }

	private void notifyDownloadFinished(GPDownloadItemInput item) {
		Message msg = new Message();
        msg.what = MSG_DOWNLOAD_FINISHED;
        // The handler gets only the game id and looks the item up again when it handles the
        // message.
        msg.obj = item.getGameId();
        progressHandler.sendMessage(msg);
	}

	// true when the file exists, is not empty and passes the apk check
	final boolean isApkFileValid(String path) {
		boolean valid = false;
		if(!DKStringUtil.isEmpty(path))
		{
			File file = new File(path);
			if(file.exists() && file.length() > 0
					&& ApkChecker.isValidApk(path, GamePlusAPI.getInstance().getContextInstance()))
			{
				valid = true;
			}
		}
		return valid;
	}
	
	DownloadStateListener serviceListener = new ServiceListener(this);

	final Handler delayedHandler = new DelayedMessageHandler(this);
	
	private void notifyProgressChanged(GPDownloadItemInput item) {
		if(item != null)
		{
			// Posts only while the task manager still holds the game, because ProgressHandler
			// reads the item's state and progress through that same lookup.
			if(DownloadTaskManager.getInstance().getDownloadItem(item.getGameId()) != null)
			{
				Message msg = new Message();
				msg.what = MSG_PROGRESS;
		        msg.obj = item.getGameId();
		        progressHandler.sendMessage(msg);
			}
		}
	}
	
	
	public void setWebView(WebView webView) {
		this.webView = webView;
	}

	
	
	AidlListener aidlListener = new AidlListener("com.bridetra", serviceListener);

	public void setDownloadCallback(InstallCallback downloadCallback) {
		this.downloadCallback = downloadCallback;
		this.installCallback = null;
		this.busy = false;
	}

	/**
	 * Unlike the progress updates, this calls loadUrl directly and not through a handler, so it
	 * has to be called on the main thread as WebView requires.
	 */
	public void notifyInstalled(String pkgName) {
		if(webView != null)
		{
			logger.debug("installedCallback");
	    	JSONObject jsonObj = new JSONObject();
        	try {
    			jsonObj.put("packageName", pkgName);
    		} catch (JSONException e) {
    			e.printStackTrace();
    		}
    		//将json数据传递给前台Javascript
        	webView.loadUrl("javascript:sys.installedCallback("+jsonObj.toString()+")");
		}
	}

	public void startDownload(String gameId, String appName, String fileName,
			String downUrl, String extraUrl, String saveDir, long fileLength,
			String md5, long createTime) {
		// Returns without queuing anything if extraUrl or saveDir is null or fileLength is zero or
		// negative.
		if(extraUrl == null || saveDir == null || fileLength <= 0)
		{
			return;
		}
		// The item's local path is the configured download directory plus a file name made from
		// appName, not from fileName.
		String filePath = DownloadConfig.getInstance(GamePlusAPI.getInstance().getContextInstance()).getDownloadDir() + "/" + FileNameUtil.toFileName(appName);
		GPDownloadItemInput item = new GPDownloadItemInput(gameId, appName, saveDir, downUrl, fileName, filePath, 
				0, md5, extraUrl, fileLength, -1, createTime, fileLength , null, null, 0, 0, 0, null, null, 1, "");				
		// Drops any refresh still pending from resumeDownload before the start is queued.
		delayedHandler.removeMessages(MSG_CANCEL);
		Message message = delayedHandler.obtainMessage();
		message.what = MSG_START_DOWNLOAD;
		message.obj = item;
		// The start command is sent 100 ms later from DelayedMessageHandler. A resumeDownload
		// called within that window removes it.
		delayedHandler.sendMessageDelayed(message, 100);
	}

	public void setBusy(boolean busy) {
		this.busy = busy;
		this.installCallback = null;
		this.downloadCallback = null;
	}

	public void setInstallCallback(InstallCallback installCallback) {
		this.installCallback = installCallback;
		this.downloadCallback = null;
		this.busy = false;
	}

	public void resumeDownload(String gameid) {
		// Cancels a start still waiting in its 100 ms delay, so a start followed quickly by a
		// resume sends only the resume command.
		delayedHandler.removeMessages(MSG_START_DOWNLOAD);
		DownloadTaskManager.getInstance().sendCommand(gameid, null, DownloadTaskManager.COMMAND_RESUME, Long.MIN_VALUE);
		GPDownloadItemInput item = DownloadTaskManager.getInstance().getDownloadItem(gameid);
		// If the game is known, its current progress is sent to the page 100 ms after the resume
		// command.
		if(item != null){
			Message message = delayedHandler.obtainMessage();
			message.what = MSG_CANCEL;
			message.obj = item;
			delayedHandler.sendMessageDelayed(message, 100);
		}
	}
	
	public void installApk(String gameId)
	{
		logger.debug("installApk gameid = " + gameId);
		GPDownloadItemInput item = DownloadTaskManager.getInstance().getDownloadItem(gameId);
		// Does nothing when the task manager has no item for gameId. Unlike installDownloadedApk,
		// it does not check the file and sends no finished notice.
		if(item != null)
		{
			File apkFile = new File(item.getSavePath());
			Intent installapkIntent = new Intent();
			installapkIntent.setAction(Intent.ACTION_VIEW);
			installapkIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			installapkIntent.setDataAndType(PackageUtil.getUriFromFile(apkFile, installapkIntent, PlatformManager.getInstance().getContext()), "application/vnd.android.package-archive");
			PlatformManager.getInstance().getContext().startActivity(installapkIntent);
		}
	}

	public void launchApp(String packageName) {
		logger.debug("launchApk packagename = " + packageName);
		Context context = PlatformManager.getInstance().getContext();
	    // A null package name does nothing. An installed package with no launcher intent shows the
	    // dk_txt_game_installed message.
	    if(packageName != null)
	    {
		    PackageManager pm = context.getPackageManager();
		    Intent launchIntent = pm.getLaunchIntentForPackage(packageName);
	        if (launchIntent != null)
	        {
	        	context.startActivity(launchIntent);
	        }
	        else
	        {
	        	Toast.makeText(context, ResourceUtil.getString(context, "dk_txt_game_installed"), Toast.LENGTH_SHORT).show();
	        }
	    }
		
	}

	/**
	 * Runs on the main looper and passes progress to the page: MSG_PROGRESS sends the item's state
	 * and percentage, MSG_DOWNLOAD_FINISHED the finished state and 100.
	 */
	static class ProgressHandler extends Handler {
		private final DownloadBridge bridge;

		ProgressHandler(DownloadBridge bridge) {
			super(Looper.getMainLooper());
			this.bridge = bridge;
		}

		@Override
		public void handleMessage(Message msg) {
			String gameId = (String) msg.obj;
			switch (msg.what) {
			case MSG_PROGRESS:
				GPDownloadItemInput item = DownloadTaskManager.getInstance().getDownloadItem(gameId);
				// State and progress are read at handling time, so they can be newer than when the
				// message was posted.
				bridge.updateProgress(gameId, item.getState(), item.getProgress());
				break;
			case MSG_DOWNLOAD_FINISHED:
				// Reports a fixed 100, which updateProgress sends as 1.0, not the item's stored
				// progress.
				bridge.updateProgress(gameId, GPDownloadItemInput.STATE_FINISHED, 100);
				break;
			}
		}
	}

	/**
	 * Runs on the main looper: MSG_START_DOWNLOAD starts the item's download, MSG_CANCEL (posted by
	 * resumeDownload) refreshes the item's progress on the page.
	 */
	static class DelayedMessageHandler extends Handler {
		private final DownloadBridge bridge;

		DelayedMessageHandler(DownloadBridge bridge) {
			super(Looper.getMainLooper());
			this.bridge = bridge;
		}

		@Override
		public void handleMessage(Message msg) {
			GPDownloadItemInput item = (GPDownloadItemInput) msg.obj;
			switch (msg.what) {
			case MSG_START_DOWNLOAD:
				// Starts the queued item with offset 0.
				DownloadTaskManager.getInstance().sendCommand(item.getGameId(), item, DownloadTaskManager.COMMAND_START, 0);
				break;
			case MSG_CANCEL:
				bridge.notifyProgressChanged(item);
				break;
			}
		}
	}

	/**
	 * Hears the download service: progress goes to the page, and a finished download is installed
	 * when the file is a valid APK, otherwise its state goes to the page.
	 */
	static class ServiceListener implements DownloadStateListener {
		private final DownloadBridge bridge;

		ServiceListener(DownloadBridge bridge) {
			this.bridge = bridge;
		}

		@Override
		public void onProgressChanged(GPDownloadItemInput item) {
			bridge.notifyProgressChanged(item);
		}

		@Override
		public void onDownloadEnd(GPDownloadItemInput item) {
			// A finished file that is missing, empty or fails ApkChecker is not installed. The
			// page only receives the item's current state.
			if (bridge.isApkFileValid(item.getSavePath())) {
				bridge.installDownloadedApk(item);
			} else {
				bridge.notifyProgressChanged(item);
			}
		}
	}

}
