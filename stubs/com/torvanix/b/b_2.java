// Stand-in for the torvanix ad SDK's ad manager: finds an ad's manager by its key and hears how
// that ad's load ended.
package com.torvanix.b;

import com.torvanix.api.AdError;

import java.util.HashMap;
import java.util.Map;

public abstract class b_2 {

    private static final Map<String, b_2> MANAGERS = new HashMap<String, b_2>();

    public static b_2 a(String key) {
        return MANAGERS.get(key);
    }

    public static void a(String key, b_2 manager) {
        MANAGERS.put(key, manager);
    }

    protected abstract void onLoadSuccess(com.torvanix.b.a.c adapter);

    protected abstract void onLoadFail(AdError error);
}
