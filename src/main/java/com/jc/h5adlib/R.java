package com.jc.h5adlib;

public final class R {
    public static final class drawable {
        public static final int magich5_main_close = 2130838046;
        public static final int magich5_main_default = 2130838047;
        public static final int magich5_main_shape = 2130838048;
    }

    public static final class id {
        public static final int checkbox = 2131559632;
        public static final int content = 2131559201;
        public static final int info = 2131559634;
        public static final int magich5_main_button = 2131559636;
        public static final int magich5_main_webview = 2131559635;
        public static final int title = 2131559156;
    }

    public static final class layout {
        public static final int magich5_main_layout = 2130968752;
    }

    public static final class string {
        public static final int app_name = 2131689476;
    }
}
