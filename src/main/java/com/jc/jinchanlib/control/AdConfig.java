/*
 * Turns the ad-server JSON string into ad settings, all in the constructor: the global switch,
 * pacing intervals converted to milliseconds, each channel's raw JSON kept as a string keyed by
 * JCChannel, and a "type_priority" to channel map. Getters later re-parse a channel's stored
 * string on every call to read one value from its init, banner, inter, video or open section. Any
 * JSONException during construction is logged, which leaves the fields that were not yet reached
 * at their defaults.
 */
package com.jc.jinchanlib.control;

import android.text.TextUtils;

import com.jc.gameAdapter.JCChannel;
import com.jc.jinchanlib.common.CommonLogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聚蝉广告配置信息.
 */
public class AdConfig {
    /** 广告开关--0:关 */
    public static final int OFF = 0;
    /** 广告开关--1:开 */
    public static final int ON = 1;

    /** 广告服配置数据--广告开关--1:开，0:关 */
    protected int status = OFF;
    /** 广告服配置数据--广告间隔时长（单位:ms） */
    public long interShowPacing = 0;
    /** 广告服配置数据--广告间隔时长（单位:ms） */
    public long videoShowPacing;
    /** 广告服配置数据--视频播放结束加插屏--是否加插屏(值1加,值0不加) */
    public int showVideoEndNeedShowInter = 0;

    /** 广告服配置数据--banner广告刷新间隔时长（单位:ms） */
    public long bannerRefreshPacing;

    /** 渠道详细配置信息 */
    public Map<JCChannel, String> mChannelJSONStringMap = new HashMap<>();
    /** 渠道请求优先级信息 */
    public Map<String, JCChannel> mChannelPriorityMap = new HashMap<>();

    /** 友盟统计key */
    private String umengKey;
    /** 友盟统计 */
    private String umengChannel;

    /** 原始json数据 */
    protected String json;
    /** 基础json数据项 */
    protected JSONObject baseJsonObject;
    /** 当前主渠道 */
    protected JCChannel mainChannel;

    /**
     * An empty string is only logged, then parsed anyway, so it fails inside the try block. A
     * missing required key ("ads", "videoendshowinter", or "adjg" when a pacing key is absent or
     * 0) throws JSONException, which stops parsing at that point.
     */
    public AdConfig(String pJson) {
        if (TextUtils.isEmpty(pJson)) {
            CommonLogUtil.e("jcExtlog>", " config is isempty !!!!!");
        }
        json = pJson;
        try {
            baseJsonObject = new JSONObject(pJson);
            status = baseJsonObject.getInt("ads");

            // optInt gives 0 when the key is absent, so 0 also triggers the "adjg" fallback. The
            // config value is in seconds: interpacing absent and adjg 30 gives 30 * 1000 = 30000
            // ms.
            interShowPacing = baseJsonObject.optInt("interpacing");
            if (interShowPacing == 0) {
                interShowPacing = baseJsonObject.getInt("adjg");
            }
            interShowPacing = interShowPacing * 1000;

            videoShowPacing = baseJsonObject.optInt("videopacing");
            if (videoShowPacing == 0) {
                videoShowPacing = baseJsonObject.getInt("adjg");
            }
            videoShowPacing = videoShowPacing * 1000;

            showVideoEndNeedShowInter = baseJsonObject.getInt("videoendshowinter");

            // The 1000L factor keeps the multiplication in long arithmetic, and an absent
            // bannerpacing gives 0 here.
            bannerRefreshPacing = baseJsonObject.optInt("bannerpacing") * 1000L;
            if(bannerRefreshPacing==0){
                // 为空--则默认同步插屏时间
                bannerRefreshPacing = interShowPacing ;
            }

            umengKey = baseJsonObject.optString("umengkey");
            umengChannel = baseJsonObject.optString("umengchannel");

            JSONArray _jsonArray = baseJsonObject.optJSONArray("adplist");
            // Returning early leaves both maps empty and mainChannel null, while the pacing and
            // switch values read above stay set.
            if (_jsonArray == null || _jsonArray.length() == 0) {
                CommonLogUtil.e("jcExtlog>", " config is not json ----> adplist is empty !!!");
                return;
            }

            String _channelName = null;
            JCChannel _jcChannel = JCChannel.getChannelByName(_channelName);

            JSONObject _temp;
            JSONObject _channelConfig;

            // 依次配置分渠道配置信息---组合广告参数
            int index = 0;
            for (int i = 0; i < _jsonArray.length(); i++) {
                _temp = _jsonArray.getJSONObject(i);
                if (_temp == null) {
                    continue;
                }
                // optString gives "" when the entry has no name, and the lookup below then decides
                // whether the entry is kept.
                _channelName = _temp.optString("name");
                CommonLogUtil.d("jcExtlog>", " channel[" + _channelName + "]---->" + _temp);
                _jcChannel = JCChannel.getChannelByName(_channelName);

                // Entries whose name maps to no known JCChannel are skipped, so they never reach
                // either map.
                if (_jcChannel == null) {
                    CommonLogUtil.e("jcExtlog>", " jchannel is not null !!!");
                    continue;
                }

                // If several entries set isMainChannel to 1, the last of them in the array wins.
                if (_temp.has("isMainChannel") && _temp.optInt("isMainChannel") == 1) {
                    mainChannel = _jcChannel;
                }

                // Only the first entry for a channel is stored. Later duplicates are logged and
                // skipped, so they add no priorities either.
                if (!mChannelJSONStringMap.containsKey(_jcChannel)) {
                    mChannelJSONStringMap.put(_jcChannel, _temp.toString());

                    // banner
                    _channelConfig = _temp.optJSONObject("banner");
                    // An ad type is registered only when its section exists, its status is nonzero
                    // and the global switch is not OFF. Two channels with the same priority share
                    // a key, so the later one replaces the earlier.
                    if (_channelConfig != null && _channelConfig.optInt("status") != 0 && status != OFF) {
                        int priorityType = _channelConfig.optInt("priority");
                        mChannelPriorityMap.put("banner_" + priorityType, _jcChannel);
                    }

                    // inter
                    _channelConfig = _temp.optJSONObject("inter");
                    if (_channelConfig != null && _channelConfig.optInt("status") != 0 && status != OFF) {
                        int priorityType = _channelConfig.optInt("priority");
                        mChannelPriorityMap.put("inter_" + priorityType, _jcChannel);
                        // Only inter affects index, so H5's own inter priority does not add to the
                        // count.
                        if(!_channelName.equals(JCChannel.CHANNEL_H5AD.getChannelName())){
                            index ++;
                        }
                    }

                    // video
                    _channelConfig = _temp.optJSONObject("video");
                    if (_channelConfig != null && _channelConfig.optInt("status") != 0 && status != OFF) {
                        int priorityType = _channelConfig.optInt("priority");
                        mChannelPriorityMap.put("video_" + priorityType, _jcChannel);
                    }
                } else {
                    CommonLogUtil.e("jcExtlog>", " jchannel is exits.  !!!");
                }
            }
            // Removes the "inter_99" key and places H5 at inter_<index>, even when the list had no
            // H5 entry. Example: non-H5 inter at priorities 0 and 1 plus H5 at 99 gives index 2,
            // so the keys become inter_0, inter_1 and inter_2 (H5).
            if(status != OFF){
                // H5插屏排在其他插屏渠道之后
                mChannelPriorityMap.remove("inter_"+99);
                mChannelPriorityMap.put("inter_"+index, JCChannel.CHANNEL_H5AD);
            }
        } catch (JSONException pE) {
            pE.printStackTrace();
            CommonLogUtil.e("jcExtlog>", " config is not json ---->" + pE.getMessage());
        }
    }

    public JCChannel getCurrMainChannel() {
        return mainChannel;
    }

    /****************************************************
     *                 基础配置信息
     ****************************************************/
    //是否可以走请求(广告开关)
    public boolean canBastRquest() {
        // True only when "ads" parsed as exactly 1. Any other value, or a failed parse, blocks
        // requests.
        return status == ON;
    }

    /**
     * Gives null for a channel that was skipped or never listed, which the section getters below
     * then try to parse.
     */
    public String getChannelParamJson(JCChannel pJCChannel) {
        if (mChannelJSONStringMap.containsKey(pJCChannel)) {
            return mChannelJSONStringMap.get(pJCChannel);
        }
        return null;
    }

    /****************************************************
     *                基础配置信息--通道信息
     ****************************************************/
    // A channel entry without the asked section gives null from each of these getters.
    //-- 初始化参数
    public String getChannelInitParams(JCChannel pJCChannel, String key) {
        String _value = null;
        try {
            String _temp = getChannelParamJson(pJCChannel);
            JSONObject _json = new JSONObject(_temp);

            JSONObject _optJson = _json.getJSONObject("init");
            // opt returns null for a missing key, and String.valueOf turns that into the text
            // "null", not a null reference. Callers must compare against that string.
            _value = String.valueOf(_optJson.opt(key));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return _value;
    }

    //-- banner参数
    public String getChannelBannerParams(JCChannel pJCChannel, String key) {
        String _value = null;
        try {
            String _temp = getChannelParamJson(pJCChannel);
            JSONObject _json = new JSONObject(_temp);

            JSONObject _optJson = _json.getJSONObject("banner");
            _value = String.valueOf(_optJson.opt(key));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return _value;
    }

    //-- 插屏参数
    public String getChannelInterParams(JCChannel pJCChannel, String key) {
        String _value = null;
        try {
            String _temp = getChannelParamJson(pJCChannel);
            JSONObject _json = new JSONObject(_temp);

            JSONObject _optJson = _json.getJSONObject("inter");
            _value = String.valueOf(_optJson.opt(key));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return _value;
    }

    //-- 视屏参数
    public String getChannelVideoParams(JCChannel pJCChannel, String key) {
        String _value = null;
        try {
            String _temp = getChannelParamJson(pJCChannel);
            JSONObject _json = new JSONObject(_temp);

            JSONObject _optJson = _json.getJSONObject("video");
            _value = String.valueOf(_optJson.opt(key));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return _value;
    }

    //-- open开屏参数
    public String getChannelOpenParams(JCChannel pJCChannel, String key) {
        String _value = null;
        try {
            String _temp = getChannelParamJson(pJCChannel);
            JSONObject _json = new JSONObject(_temp);

            JSONObject _optJson = _json.getJSONObject("open");
            // Unlike the banner, inter, video and init getters, a missing key here gives ""
            // through optString rather than "null".
            _value = _optJson.optString(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return _value;
    }

    public String getChannelAdapterName(JCChannel pJCChannel) {
        if (mChannelJSONStringMap.containsKey(pJCChannel)) {
            try {
                JSONObject _json = new JSONObject(mChannelJSONStringMap.get(pJCChannel));
                // Gives "" when the channel entry has no adaptername.
                return _json.optString("adaptername");
            } catch (JSONException pE) {
                pE.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Adapter names with a null or "" value are dropped. The order follows the HashMap's key set,
     * so it is not the order of adplist.
     */
    public List<String> getAllChannelAdapterName() {
        List<String> _list = new ArrayList<>();

        for (JCChannel _jcChannel : mChannelJSONStringMap.keySet()) {
            String _channelName = getChannelAdapterName(_jcChannel);
            if (_channelName == null || _channelName.equals("")) {
                continue;
            }
            _list.add(getChannelAdapterName(_jcChannel));
        }
        return _list;
    }

    /****************************************************
     *                杂项
     ****************************************************/
    public String getUmengKey() {
        return umengKey;
    }

    public String getUmengChannel() {
        return umengChannel;
    }

    public String getAllParamJson() {
        return json;
    }

    /**
     * 获得渠道优先级信息<br>
     * key为"类型_优先级"（如 inter_0），value为对应渠道
     */
    public Map<String, JCChannel> getChannelPriorityMap() {
        // Returns the live map, so changes a caller makes are seen by every later caller of this
        // config.
        return mChannelPriorityMap;
    }
}
