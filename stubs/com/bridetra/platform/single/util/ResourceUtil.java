// Stand-in for the Baidu game platform's resource helper: looks an app string up by its name.
package com.bridetra.platform.single.util;

import android.content.Context;

public class ResourceUtil {
    public static String getString(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return context.getString(id);
    }
}
