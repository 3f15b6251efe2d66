/*
 * Lists the ad channels, each tied to a fixed name string, and turns such a name back into its
 * constant by exact comparison. JCSDK.Builder stores one of these constants, and setBuilder uses
 * it as the key under which that channel's plugin adapters are registered.
 */
package com.jc.gameAdapter;

public enum JCChannel {
    CHANNEL_360("360"),
    CHANNEL_TORVANIX("torvanix"),
    CHANNEL_XIAOMI("XiaoMi"),
    CHANNEL_H5AD("h5ad"),
    CHANNEL_BAIDU("Baidu"),
    CHANNEL_JINLI("JinLi"),
    CHANNEL_LENOVO("Lenovo"),
    CHANNEL_ZTE("ZTE"),
    CHANNEL_VIVO("Vivo"),
    CHANNEL_SOGOU("Sogou"),
    CHANNEL_LEDOU("Ledou"),
    CHANNEL_TG("TG");


    private String channelName = "";

    JCChannel(String pChannelName){
        this.channelName = pChannelName;
    }

    /**
     * Uses String.equals, so the match is case-sensitive: "xiaomi" does not match "XiaoMi", and a
     * null argument gives false.
     */
    public boolean isSame(String pChannelName){
        return this.channelName.equals(pChannelName);
    }

    public String getChannelName(){
        return channelName;
    }

    /**
     * Returns null when no constant matches, including for a null name; the names are all
     * distinct, so the order of the checks does not change the result.
     */
    public static JCChannel getChannelByName(String pChannelName){
        JCChannel tmpChannel = null;
        if(CHANNEL_360.isSame(pChannelName)) tmpChannel = CHANNEL_360;
        else if(CHANNEL_TORVANIX.isSame(pChannelName)) tmpChannel = CHANNEL_TORVANIX;
        else if(CHANNEL_XIAOMI.isSame(pChannelName)) tmpChannel = CHANNEL_XIAOMI;
        else if(CHANNEL_BAIDU.isSame(pChannelName)) tmpChannel = CHANNEL_BAIDU;
        else if(CHANNEL_JINLI.isSame(pChannelName)) tmpChannel = CHANNEL_JINLI;
        else if(CHANNEL_LENOVO.isSame(pChannelName)) tmpChannel = CHANNEL_LENOVO;
        else if(CHANNEL_H5AD.isSame(pChannelName)) tmpChannel = CHANNEL_H5AD;
        else if(CHANNEL_ZTE.isSame(pChannelName)) tmpChannel = CHANNEL_ZTE;
        else if(CHANNEL_VIVO.isSame(pChannelName)) tmpChannel = CHANNEL_VIVO;
        else if(CHANNEL_SOGOU.isSame(pChannelName)) tmpChannel = CHANNEL_SOGOU;
        else if(CHANNEL_LEDOU.isSame(pChannelName)) tmpChannel = CHANNEL_LEDOU;
        else if(CHANNEL_TG.isSame(pChannelName)) tmpChannel = CHANNEL_TG;
        return tmpChannel;
    }
}
