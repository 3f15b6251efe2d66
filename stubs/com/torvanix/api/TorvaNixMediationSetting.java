// Stand-in for the torvanix ad SDK's TorvaNixMediationSetting: the type of a network's settings.
package com.torvanix.api;

public interface TorvaNixMediationSetting {
}
