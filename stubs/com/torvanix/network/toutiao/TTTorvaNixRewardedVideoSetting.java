// Stand-in for the torvanix ad SDK's TTTorvaNixRewardedVideoSetting: a mediation setting for one
// network's reward video.
package com.torvanix.network.toutiao;

import com.torvanix.api.TorvaNixMediationSetting;

public class TTTorvaNixRewardedVideoSetting implements TorvaNixMediationSetting {

    private boolean requirePermission;

    public void setRequirePermission(boolean requirePermission) {
        this.requirePermission = requirePermission;
    }
}
