/*
 * Parses one JSON string of channel parameters into flat fields for app init, banner, interstitial
 * and rewarded video, and exposes them through plain getters and setters. The constructor reads
 * the nested objects "init", "banner", "inter" and "video"; the video ad id it stores is what
 * ChannelAdVideoHelper.requestVideo checks before loading. If the string is not valid JSON, the
 * exception is printed and every field keeps its Java default (null, 0 or false). Setters let
 * callers override parsed values after construction, and toString prints every field, the app key
 * included.
 */
package com.jalmetro;

import org.json.JSONException;
import org.json.JSONObject;

public class UpAdConfig {
    //init
    private String appId;
    private String appKey;

    //banner
    private String bannerAdid;
    private int bannerPriority;
    private boolean bannerIsTop;
    private int bannerTopMargin;
    private int bannerStatus;

    //inter
    private String interAdid;
    private int interPriority;
    private int interStatus;

    //video
    private String videoAdid;
    private int videoPriority;
    private int videoStatus;

    /**
     * The org.json opt lookups do not throw for a missing key: optString yields an empty string
     * and optInt yields 0. An absent "adid" therefore gives an empty id, which requestVideo treats
     * as a failure.
     */
    public UpAdConfig(String channelParams) {
        try {
            JSONObject channelObj = new JSONObject(channelParams);

            JSONObject initObj = channelObj.optJSONObject("init");
            appId = initObj.optString("appid");
            appKey = initObj.optString("appkey");

            JSONObject bannerObj  = channelObj.optJSONObject("banner");
            bannerAdid = bannerObj.optString("adid");
            // Priority and status are stored as read; this class gives them no range and no
            // meaning.
            bannerPriority = bannerObj.optInt("priority");
            // Matches only the exact lowercase text "top"; "Top", "bottom" or a missing key all
            // give false.
            bannerIsTop = bannerObj.optString("location").equals("top");
            bannerTopMargin = bannerObj.optInt("topMargin");
            bannerStatus = bannerObj.optInt("status");

            JSONObject interObj = channelObj.optJSONObject("inter");
            interAdid = interObj.optString("adid");
            interPriority = interObj.optInt("priority");
            interStatus = interObj.optInt("status");

            JSONObject videoObj = channelObj.optJSONObject("video");
            videoAdid = videoObj.optString("adid");
            videoPriority = videoObj.optInt("priority");
            videoStatus = videoObj.optInt("status");

        }catch (JSONException e){
            // Only the JSONObject constructor can throw here, since the opt lookups do not, so
            // when this runs no field has been set.
            e.printStackTrace();
        }
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getBannerAdid() {
        return bannerAdid;
    }

    public void setBannerAdid(String bannerAdid) {
        this.bannerAdid = bannerAdid;
    }

    public int getBannerPriority() {
        return bannerPriority;
    }

    public void setBannerPriority(int bannerPriority) {
        this.bannerPriority = bannerPriority;
    }

    public boolean isBannerIsTop() {
        return bannerIsTop;
    }

    public void setBannerIsTop(boolean bannerIsTop) {
        this.bannerIsTop = bannerIsTop;
    }

    public int getBannerTopMargin() {
        return bannerTopMargin;
    }

    public void setBannerTopMargin(int bannerTopMargin) {
        this.bannerTopMargin = bannerTopMargin;
    }

    public int getBannerStatus() {
        return bannerStatus;
    }

    public void setBannerStatus(int bannerStatus) {
        this.bannerStatus = bannerStatus;
    }

    public String getInterAdid() {
        return interAdid;
    }

    public void setInterAdid(String interAdid) {
        this.interAdid = interAdid;
    }

    public int getInterPriority() {
        return interPriority;
    }

    public void setInterPriority(int interPriority) {
        this.interPriority = interPriority;
    }

    public int getInterStatus() {
        return interStatus;
    }

    public void setInterStatus(int interStatus) {
        this.interStatus = interStatus;
    }

    public String getVideoAdid() {
        return videoAdid;
    }

    public void setVideoAdid(String videoAdid) {
        this.videoAdid = videoAdid;
    }

    public int getVideoPriority() {
        return videoPriority;
    }

    public void setVideoPriority(int videoPriority) {
        this.videoPriority = videoPriority;
    }

    public int getVideoStatus() {
        return videoStatus;
    }

    public void setVideoStatus(int videoStatus) {
        this.videoStatus = videoStatus;
    }

    @Override
    public String toString() {
        // Lists every field in declaration order, with string values wrapped in single quotes and
        // null strings printed as null.
        return "UpAdConfig{" +
                "appId='" + appId + '\'' +
                ", appKey='" + appKey + '\'' +
                ", bannerAdid='" + bannerAdid + '\'' +
                ", bannerPriority=" + bannerPriority +
                ", bannerIsTop=" + bannerIsTop +
                ", bannerTopMargin=" + bannerTopMargin +
                ", bannerStatus=" + bannerStatus +
                ", interAdid='" + interAdid + '\'' +
                ", interPriority=" + interPriority +
                ", interStatus=" + interStatus +
                ", videoAdid='" + videoAdid + '\'' +
                ", videoPriority=" + videoPriority +
                ", videoStatus=" + videoStatus +
                '}';
    }
}
