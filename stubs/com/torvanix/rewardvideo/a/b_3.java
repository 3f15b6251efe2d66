// Stand-in for the torvanix ad SDK's reward video load state: the key of the reward video whose
// request handler is being started.
package com.torvanix.rewardvideo.a;

public final class b_3 {

    private static String loadingKey;

    public static void a(String key) {
        loadingKey = key;
    }

    public static String r() {
        return loadingKey;
    }
}
