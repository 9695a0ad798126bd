package com.tf.thinkdroid.common.tflib;

public final class R {
    public static final class attr {
        public static final int buttonSize = 0x7f040042;
        public static final int circleCrop = 0x7f04004a;
        public static final int colorScheme = 0x7f04005b;
        public static final int imageAspectRatio = 0x7f040098;
        public static final int imageAspectRatioAdjust = 0x7f040099;
        public static final int scopeUris = 0x7f040118;

        private attr() {}
    }
    public static final class bool {
        public static final int build_config_support_cloud_menu_enable = 0x7f05000b;
        public static final int build_config_support_google_play_store = 0x7f05000c;
        public static final int build_config_support_install_cloud_service = 0x7f05000d;
        public static final int build_config_support_samsung_shared = 0x7f05000e;

        private bool() {}
    }
    public static final class color {
        public static final int color_dialog_btn_bg_branonia_pressed = 0x7f060049;
        public static final int common_google_signin_btn_text_dark = 0x7f06008a;
        public static final int common_google_signin_btn_text_dark_default = 0x7f06008b;
        public static final int common_google_signin_btn_text_dark_disabled = 0x7f06008c;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f06008d;
        public static final int common_google_signin_btn_text_dark_pressed = 0x7f06008e;
        public static final int common_google_signin_btn_text_light = 0x7f06008f;
        public static final int common_google_signin_btn_text_light_default = 0x7f060090;
        public static final int common_google_signin_btn_text_light_disabled = 0x7f060091;
        public static final int common_google_signin_btn_text_light_focused = 0x7f060092;
        public static final int common_google_signin_btn_text_light_pressed = 0x7f060093;
        public static final int common_google_signin_btn_tint = 0x7f060094;

        private color() {}
    }
    public static final class drawable {
        public static final int bg_btn_branonia = 0x7f080084;
        public static final int common_full_open_on_phone = 0x7f0801b3;
        public static final int common_google_signin_btn_icon_dark = 0x7f0801b4;
        public static final int common_google_signin_btn_icon_dark_focused = 0x7f0801b5;
        public static final int common_google_signin_btn_icon_dark_normal = 0x7f0801b6;
        public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f0801b7;
        public static final int common_google_signin_btn_icon_disabled = 0x7f0801b8;
        public static final int common_google_signin_btn_icon_light = 0x7f0801b9;
        public static final int common_google_signin_btn_icon_light_focused = 0x7f0801ba;
        public static final int common_google_signin_btn_icon_light_normal = 0x7f0801bb;
        public static final int common_google_signin_btn_icon_light_normal_background = 0x7f0801bc;
        public static final int common_google_signin_btn_text_dark = 0x7f0801bd;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f0801be;
        public static final int common_google_signin_btn_text_dark_normal = 0x7f0801bf;
        public static final int common_google_signin_btn_text_dark_normal_background = 0x7f0801c0;
        public static final int common_google_signin_btn_text_disabled = 0x7f0801c1;
        public static final int common_google_signin_btn_text_light = 0x7f0801c2;
        public static final int common_google_signin_btn_text_light_focused = 0x7f0801c3;
        public static final int common_google_signin_btn_text_light_normal = 0x7f0801c4;
        public static final int common_google_signin_btn_text_light_normal_background = 0x7f0801c5;
        public static final int googleg_disabled_color_18 = 0x7f080261;
        public static final int googleg_standard_color_18 = 0x7f080262;
        public static final int img_doalog_write_permission = 0x7f0803d1;
        public static final int permission_confirm_round_button = 0x7f0805e4;

        private drawable() {}
    }
    public static final class id {
        public static final int adjust_height = 0x7f090054;
        public static final int adjust_width = 0x7f090055;
        public static final int app_icon = 0x7f09005a;
        public static final int auto = 0x7f09005c;
        public static final int btn_permission_confirm_ok = 0x7f090071;
        public static final int button = 0x7f090076;
        public static final int center = 0x7f090088;
        public static final int dark = 0x7f0900a8;
        public static final int icon_only = 0x7f09011b;
        public static final int light = 0x7f09016b;
        public static final int lv_permission_confirm = 0x7f09017b;
        public static final int message = 0x7f09018d;
        public static final int none = 0x7f0901b4;
        public static final int normal = 0x7f0901b5;
        public static final int permission_confirm_cotents = 0x7f0901d5;
        public static final int permission_confirm_cotents_description = 0x7f0901d6;
        public static final int permission_list = 0x7f0901d7;
        public static final int progressBar = 0x7f0901e6;
        public static final int radio = 0x7f0901f0;
        public static final int standard = 0x7f090258;
        public static final int text = 0x7f090269;
        public static final int text1 = 0x7f09026a;
        public static final int text2 = 0x7f09026b;
        public static final int title = 0x7f0902f5;
        public static final int toolbar = 0x7f090305;
        public static final int txtv_permission_confirm_agree_description = 0x7f09030f;
        public static final int wide = 0x7f090320;
        public static final int wrap_content = 0x7f090323;
        public static final int write_permissions_dialog_holder = 0x7f090339;
        public static final int write_permissions_dialog_image = 0x7f09033a;
        public static final int write_permissions_dialog_text = 0x7f09033b;

        private id() {}
    }
    public static final class integer {
        public static final int LIMITTED_DATE = 0x7f0a0000;
        public static final int google_play_services_version = 0x7f0a0012;

        private integer() {}
    }
    public static final class layout {
        public static final int dialog_write_permission = 0x7f0b0067;
        public static final int listview_permission_confirm_item = 0x7f0b007f;
        public static final int listview_permission_confirm_item_header = 0x7f0b0080;
        public static final int permission = 0x7f0b00a1;
        public static final int permission_confirm = 0x7f0b00a2;
        public static final int permission_dialog = 0x7f0b00a3;

        private layout() {}
    }
    public static final class string {
        public static final int IDS_AppTitle = 0x7f102132;
        public static final int IDS_HOME_URL = 0x7f1025c6;
        public static final int app_name = 0x7f10307f;
        public static final int common_google_play_services_enable_button = 0x7f103102;
        public static final int common_google_play_services_enable_text = 0x7f103103;
        public static final int common_google_play_services_enable_title = 0x7f103104;
        public static final int common_google_play_services_install_button = 0x7f103105;
        public static final int common_google_play_services_install_text = 0x7f103106;
        public static final int common_google_play_services_install_title = 0x7f103107;
        public static final int common_google_play_services_notification_ticker = 0x7f103108;
        public static final int common_google_play_services_unknown_issue = 0x7f103109;
        public static final int common_google_play_services_unsupported_text = 0x7f10310a;
        public static final int common_google_play_services_update_button = 0x7f10310b;
        public static final int common_google_play_services_update_text = 0x7f10310c;
        public static final int common_google_play_services_update_title = 0x7f10310d;
        public static final int common_google_play_services_updating_text = 0x7f10310e;
        public static final int common_google_play_services_wear_update_text = 0x7f10310f;
        public static final int common_open_on_phone = 0x7f103110;
        public static final int common_signin_button_text = 0x7f103111;
        public static final int common_signin_button_text_long = 0x7f103112;
        public static final int confirm_storage_access_text = 0x7f10311c;
        public static final int confirm_storage_access_title = 0x7f10311d;
        public static final int dex_on_off_message = 0x7f103151;
        public static final int dialog_cancel = 0x7f103152;
        public static final int eula_editor = 0x7f10317f;
        public static final int eula_viewer = 0x7f103180;
        public static final int link_about_help_hcell = 0x7f1033c8;
        public static final int link_about_help_hshow = 0x7f1033c9;
        public static final int link_about_help_hwp = 0x7f1033ca;
        public static final int link_about_help_hwrite = 0x7f1033cb;
        public static final int link_about_phone_help_hcell = 0x7f1033cc;
        public static final int link_about_phone_help_hshow = 0x7f1033cd;
        public static final int link_about_phone_help_hwp = 0x7f1033ce;
        public static final int link_about_phone_help_hwrite = 0x7f1033cf;
        public static final int link_about_tablet_help_hcell = 0x7f1033d1;
        public static final int link_about_tablet_help_hshow = 0x7f1033d2;
        public static final int link_about_tablet_help_hwp = 0x7f1033d3;
        public static final int link_about_tablet_help_hwrite = 0x7f1033d4;
        public static final int local_path_eula = 0x7f1033db;
        public static final int msg_error_activity_not_found = 0x7f10340c;
        public static final int msg_branonia_availalbe_device_check = 0x7f103431;
        public static final int branonia_availalbe_device_check = 0x7f10345f;
        public static final int branonia_close = 0x7f103460;
        public static final int branonia_link = 0x7f103470;
        public static final int ok = 0x7f103497;
        public static final int permission_btn_allow = 0x7f1034bb;
        public static final int permission_btn_go_to_settings = 0x7f1034bc;
        public static final int permission_confirm_agree_description_over_marshmallow = 0x7f1034bd;
        public static final int permission_confirm_agree_description_under_marshmallow = 0x7f1034be;
        public static final int permission_confirm_call_status_phone = 0x7f1034bf;
        public static final int permission_confirm_call_status_phone_description = 0x7f1034c0;
        public static final int permission_confirm_contacts = 0x7f1034c1;
        public static final int permission_confirm_contacts_description = 0x7f1034c2;
        public static final int permission_confirm_optional = 0x7f1034c3;
        public static final int permission_confirm_required = 0x7f1034c4;
        public static final int permission_confirm_storage = 0x7f1034c5;
        public static final int permission_confirm_storage_description = 0x7f1034c6;
        public static final int permission_confirm_title = 0x7f1034c7;
        public static final int permission_dialog_btn_positive = 0x7f1034c8;
        public static final int permission_dialog_message = 0x7f1034c9;
        public static final int permission_invalid = 0x7f1034ca;
        public static final int permission_lost_data = 0x7f1034cb;
        public static final int permission_message = 0x7f1034cc;
        public static final int permission_prefix_do_not_show_agained = 0x7f1034cd;
        public static final int permission_title = 0x7f1034ce;
        public static final int product_not_allowed_device = 0x7f1034e0;
        public static final int product_trial_expired = 0x7f1034e1;
        public static final int terms_copyright_hcell = 0x7f10355a;
        public static final int terms_copyright_hshow = 0x7f10355b;
        public static final int terms_copyright_hword = 0x7f10355c;
        public static final int terms_copyright_hwp = 0x7f10355d;
        public static final int terms_copyright_hwrite = 0x7f10355e;
        public static final int terms_copyright_viewer = 0x7f10355f;
        public static final int terms_description_editor = 0x7f103560;
        public static final int terms_description_viewer = 0x7f103561;
        public static final int terms_enterprise_edition = 0x7f103562;
        public static final int terms_home_edition = 0x7f103563;
        public static final int terms_title_editor = 0x7f103564;
        public static final int terms_title_viewer = 0x7f103565;
        public static final int toast_msg_have_gained_access = 0x7f103642;
        public static final int toast_msg_please_redirect_folder = 0x7f103643;

        private string() {}
    }
    public static final class style {
        public static final int Branonia_DefaultTheme_AlertDialog = 0x7f1100c7;
        public static final int Branonia_DefaultTheme_borderlessButtonStyle = 0x7f1100c8;

        private style() {}
    }
    public static final class styleable {
        public static final int[] LoadingImageView = {
            0x7f04004a, 0x7f040098, 0x7f040099
        };
        public static final int LoadingImageView_circleCrop = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 2;
        public static final int[] SignInButton = {
            0x7f040042, 0x7f04005b, 0x7f040118
        };
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;

        private styleable() {}
    }
    public static final class xml {
        public static final int file_provider = 0x7f130001;
        public static final int shared_data_file_provider = 0x7f130004;

        private xml() {}
    }
}
