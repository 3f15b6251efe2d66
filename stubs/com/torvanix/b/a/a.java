// Stand-in for the torvanix ad SDK's log texts: e holds the actions and results a network adapter
// logs.
package com.torvanix.b.a;

public final class a {

    public static final class e {
        public static final String c = "show";
        public static final String d = "click";
        public static final String e = "close";
        public static final String f = "success";
        public static final String g = "fail";
    }
}
