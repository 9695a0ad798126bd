package com.lordedor.office.remote;

public final class R {
    public static final class drawable {
        public static final int ic_launcher = 0x7f08034d;

        private drawable() {
        }
    }

    public static final class style {
        public static final int AppBaseTheme = 0x7f110005;
        public static final int AppTheme = 0x7f110007;

        private style() {
        }
    }

    public static final class layout {
        public static final int device_list_bluetooth = 0x7f0b0058;
        public static final int device_name = 0x7f0b0059;

        private layout() {
        }
    }

    public static final class id {
        public static final int button_cancel = 0x7f090078;
        public static final int button_scan = 0x7f09007b;
        public static final int new_devices = 0x7f0901ae;
        public static final int paired_devices = 0x7f0901c6;
        public static final int title_new_devices = 0x7f0902ff;
        public static final int title_paired_devices = 0x7f090300;

        private id() {
        }
    }

    public static final class string {
        public static final int action_settings = 0x7f103069;
        public static final int app_name = 0x7f10307f;
        public static final int bt_not_available = 0x7f10308e;
        public static final int bt_not_enabled_leaving = 0x7f10308f;
        public static final int button_cancel = 0x7f1030bd;
        public static final int button_scan = 0x7f1030be;
        public static final int button_stop = 0x7f1030bf;
        public static final int cannotconnect = 0x7f1030ce;
        public static final int confirm = 0x7f103113;
        public static final int connected = 0x7f103120;
        public static final int connectedto = 0x7f103121;
        public static final int connectedto_en = 0x7f103122;
        public static final int connectedto_kr = 0x7f103123;
        public static final int connecting = 0x7f103124;
        public static final int document_rebuild = 0x7f10316d;
        public static final int endslideshow = 0x7f10317e;
        public static final int exit = 0x7f103181;
        public static final int fileNameDefault = 0x7f103186;
        public static final int from_beginning = 0x7f1031dc;
        public static final int from_current_slide = 0x7f1031df;
        public static final int help1 = 0x7f10320e;
        public static final int help2 = 0x7f10320f;
        public static final int help3 = 0x7f103210;
        public static final int help4 = 0x7f103211;
        public static final int help5 = 0x7f103212;
        public static final int help6 = 0x7f103213;
        public static final int lostconnect = 0x7f1033df;
        public static final int nextslide = 0x7f103482;
        public static final int noconnection = 0x7f103487;
        public static final int none_found = 0x7f103489;
        public static final int none_paired = 0x7f10348a;
        public static final int notfocused = 0x7f10348e;
        public static final int question_save_ink = 0x7f1034e4;
        public static final int question_save_ink_no = 0x7f1034e5;
        public static final int question_save_ink_yes = 0x7f1034e6;
        public static final int reconnect = 0x7f1034e9;
        public static final int scanning = 0x7f103505;
        public static final int select_device = 0x7f10350f;
        public static final int slide = 0x7f10352e;
        public static final int slideNoteDefault = 0x7f10352f;
        public static final int slideshow = 0x7f103530;
        public static final int title_other_devices = 0x7f10363b;
        public static final int title_paired_devices = 0x7f10363c;
        public static final int version_check = 0x7f103680;
        public static final int wanttoconnect_en = 0x7f103689;
        public static final int wanttoconnect_ko = 0x7f10368a;

        private string() {
        }
    }
}
