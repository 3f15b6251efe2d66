// Stand-in for the Baidu game platform's string helper.
package com.bridetra.platform.single.util;

public class DKStringUtil {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
