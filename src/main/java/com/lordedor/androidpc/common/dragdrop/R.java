package com.lordedor.androidpc.common.dragdrop;

public final class R {
    public static final class id {
        private id() {}

        public static final int menu_settings = 0x7f09018c;
    }

    public static final class menu {
        private menu() {}

        public static final int activity_samsung_lib = 0x7f0c0000;
    }

    public static final class string {
        private string() {}

        public static final int app_name = 0x7f10307f;
        public static final int hello_world = 0x7f10320d;
        public static final int menu_settings = 0x7f1033e5;
    }

    public static final class style {
        private style() {}

        public static final int AppBaseTheme = 0x7f110005;
        public static final int AppTheme = 0x7f110007;
    }

    public static final class layout {
        private layout() {}

        public static final int activity_samsung_lib = 0x7f0b0023;
    }
}
