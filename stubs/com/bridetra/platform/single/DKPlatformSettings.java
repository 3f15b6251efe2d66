// Stand-in for the Baidu game platform's settings: the SDK mode passed to DKPlatform.init.
package com.bridetra.platform.single;

public class DKPlatformSettings {
    public enum SdkMode {
        SDK_PAY
    }
}
