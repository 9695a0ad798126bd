package com.lordedor.androidpc.cloud_service;

public final class R {
    public static final class attr {
        public static final int buttonSize = 2130968642;
        public static final int circleCrop = 2130968650;
        public static final int colorScheme = 2130968667;
        public static final int imageAspectRatio = 2130968728;
        public static final int imageAspectRatioAdjust = 2130968729;
        public static final int scopeUris = 2130968856;

        private attr() {
        }
    }

    public static final class integer {
        public static final int LIMITTED_DATE = 2131361792;
        public static final int google_play_services_version = 2131361810;

        private integer() {
        }
    }

    public static final class layout {
        public static final int activity_authentication = 2131427359;
        public static final int auth_webview = 2131427373;
        public static final int boxandroidlibv2_activity_oauth = 2131427374;
        public static final int boxandroidlibv2_alert_dialog_text_entry = 2131427375;
        public static final int cloud_account_dialog = 2131427378;
        public static final int cloud_account_dialog_10 = 2131427379;
        public static final int cloud_account_dialog_8 = 2131427380;
        public static final int cloud_confirm_dialog = 2131427384;
        public static final int cloud_confirm_dialog_10 = 2131427385;
        public static final int cloud_confirm_dialog_8 = 2131427386;
        public static final int cloud_download_dialog = 2131427389;
        public static final int cloud_download_dialog_10 = 2131427390;
        public static final int cloud_download_dialog_8 = 2131427391;
        public static final int dialog_authentication = 2131427419;
        public static final int dialog_btn = 2131427420;
        public static final int dialog_btn_10 = 2131427421;
        public static final int dialog_btn_8 = 2131427422;
        public static final int dialog_title_bar = 2131427428;
        public static final int dialog_title_bar_10 = 2131427429;
        public static final int dialog_title_bar_8 = 2131427430;
        public static final int dialog_write_permission = 2131427431;
        public static final int http_auth_dialog = 2131427444;
        public static final int listview_permission_confirm_item = 2131427455;
        public static final int listview_permission_confirm_item_header = 2131427456;
        public static final int branonia_login_dlg = 2131427463;
        public static final int oauth_dlg = 2131427479;
        public static final int permission = 2131427489;
        public static final int permission_confirm = 2131427490;
        public static final int permission_dialog = 2131427491;
        public static final int simple_list_item_single_choice = 2131427526;
        public static final int simple_list_item_single_choice_8 = 2131427527;
        public static final int tfc_login_layout = 2131427548;
        public static final int tfc_login_layout_2 = 2131427549;
        public static final int upload_notification = 2131427581;

        private layout() {
        }
    }

    public static final class string {
        public static final int IDS_AppTitle = 2131763506;
        public static final int IDS_HOME_URL = 2131764678;
        public static final int account_already_exists = 2131767400;
        public static final int add_account = 2131767411;
        public static final int app_loading = 2131767422;
        public static final int app_name = 2131767423;
        public static final int boxandroidlibv2_alert_dialog_text_entry = 2131767435;
        public static final int broker_processing = 2131767437;
        public static final int choose_account = 2131767524;
        public static final int cloud_account_restrict = 2131767529;
        public static final int cloud_canceling = 2131767532;
        public static final int cloud_continuty = 2131767533;
        public static final int cloud_continuty_change = 2131767534;
        public static final int cloud_continuty_delete = 2131767535;
        public static final int cloud_deleted_file = 2131767536;
        public static final int cloud_download = 2131767539;
        public static final int cloud_path_too_long = 2131767546;
        public static final int cloud_service = 2131767548;
        public static final int cloud_upload = 2131767551;
        public static final int common_google_play_services_enable_button = 2131767554;
        public static final int common_google_play_services_enable_text = 2131767555;
        public static final int common_google_play_services_enable_title = 2131767556;
        public static final int common_google_play_services_install_button = 2131767557;
        public static final int common_google_play_services_install_text = 2131767558;
        public static final int common_google_play_services_install_title = 2131767559;
        public static final int common_google_play_services_notification_ticker = 2131767560;
        public static final int common_google_play_services_unknown_issue = 2131767561;
        public static final int common_google_play_services_unsupported_text = 2131767562;
        public static final int common_google_play_services_update_button = 2131767563;
        public static final int common_google_play_services_update_text = 2131767564;
        public static final int common_google_play_services_update_title = 2131767565;
        public static final int common_google_play_services_updating_text = 2131767566;
        public static final int common_google_play_services_wear_update_text = 2131767567;
        public static final int common_open_on_phone = 2131767568;
        public static final int common_signin_button_text = 2131767569;
        public static final int common_signin_button_text_long = 2131767570;
        public static final int confirm_storage_access_text = 2131767580;
        public static final int confirm_storage_access_title = 2131767581;
        public static final int continue_cloud_download = 2131767589;
        public static final int data_charge_confirm = 2131767602;
        public static final int dex_on_off_message = 2131767633;
        public static final int dialog_cancel = 2131767634;
        public static final int dialog_close = 2131767635;
        public static final int dialog_ok = 2131767644;
        public static final int download_to_msg = 2131767664;
        public static final int eula_editor = 2131767679;
        public static final int eula_viewer = 2131767680;
        public static final int http_auth_dialog_cancel = 2131767881;
        public static final int http_auth_dialog_login = 2131767882;
        public static final int http_auth_dialog_password = 2131767883;
        public static final int http_auth_dialog_title = 2131767884;
        public static final int http_auth_dialog_username = 2131767885;
        public static final int link_about_help_hcell = 2131768264;
        public static final int link_about_help_hshow = 2131768265;
        public static final int link_about_help_hwp = 2131768266;
        public static final int link_about_help_hwrite = 2131768267;
        public static final int link_about_phone_help_hcell = 2131768268;
        public static final int link_about_phone_help_hshow = 2131768269;
        public static final int link_about_phone_help_hwp = 2131768270;
        public static final int link_about_phone_help_hwrite = 2131768271;
        public static final int link_about_tablet_help_hcell = 2131768273;
        public static final int link_about_tablet_help_hshow = 2131768274;
        public static final int link_about_tablet_help_hwp = 2131768275;
        public static final int link_about_tablet_help_hwrite = 2131768276;
        public static final int local_path_eula = 2131768283;
        public static final int msg_error_activity_not_found = 2131768332;
        public static final int msg_invalid_logininfo = 2131768357;
        public static final int msg_login_failed = 2131768364;
        public static final int msg_branonia_availalbe_device_check = 2131768369;
        public static final int msg_processing = 2131768380;
        public static final int branonia_availalbe_device_check = 2131768415;
        public static final int branonia_close = 2131768416;
        public static final int branonia_dlg_continue = 2131768417;
        public static final int branonia_dlg_goto_count_device = 2131768418;
        public static final int branonia_dlg_goto_branonia = 2131768419;
        public static final int branonia_dlg_slot_over = 2131768421;
        public static final int branonia_dlg_slot_over_message = 2131768422;
        public static final int branonia_dlg_update = 2131768424;
        public static final int branonia_dlg_update_message = 2131768425;
        public static final int branonia_link = 2131768432;
        public static final int branonia_login_edit_message = 2131768433;
        public static final int branonia_login_fail_msg = 2131768434;
        public static final int branonia_login_limit = 2131768435;
        public static final int branonia_login_message = 2131768436;
        public static final int branonia_login_not_show = 2131768437;
        public static final int noti_download_complete = 2131768463;
        public static final int noti_download_fail = 2131768464;
        public static final int ok = 2131768471;
        public static final int permission_btn_allow = 2131768507;
        public static final int permission_btn_go_to_settings = 2131768508;
        public static final int permission_confirm_agree_description_over_marshmallow = 2131768509;
        public static final int permission_confirm_agree_description_under_marshmallow = 2131768510;
        public static final int permission_confirm_call_status_phone = 2131768511;
        public static final int permission_confirm_call_status_phone_description = 2131768512;
        public static final int permission_confirm_contacts = 2131768513;
        public static final int permission_confirm_contacts_description = 2131768514;
        public static final int permission_confirm_optional = 2131768515;
        public static final int permission_confirm_required = 2131768516;
        public static final int permission_confirm_storage = 2131768517;
        public static final int permission_confirm_storage_description = 2131768518;
        public static final int permission_confirm_title = 2131768519;
        public static final int permission_dialog_btn_positive = 2131768520;
        public static final int permission_dialog_message = 2131768521;
        public static final int permission_invalid = 2131768522;
        public static final int permission_lost_data = 2131768523;
        public static final int permission_message = 2131768524;
        public static final int permission_prefix_do_not_show_agained = 2131768525;
        public static final int permission_title = 2131768526;
        public static final int product_not_allowed_device = 2131768544;
        public static final int product_trial_expired = 2131768545;
        public static final int save_as = 2131768565;
        public static final int terms_copyright_hcell = 2131768666;
        public static final int terms_copyright_hshow = 2131768667;
        public static final int terms_copyright_hword = 2131768668;
        public static final int terms_copyright_hwp = 2131768669;
        public static final int terms_copyright_hwrite = 2131768670;
        public static final int terms_copyright_viewer = 2131768671;
        public static final int terms_description_editor = 2131768672;
        public static final int terms_description_viewer = 2131768673;
        public static final int terms_enterprise_edition = 2131768674;
        public static final int terms_home_edition = 2131768675;
        public static final int terms_title_editor = 2131768676;
        public static final int terms_title_viewer = 2131768677;
        public static final int tfc_data_connect_msg = 2131768682;
        public static final int tfc_device_exceeded = 2131768683;
        public static final int tfc_finish_app_backkey = 2131768684;
        public static final int tfc_get_license_error = 2131768685;
        public static final int tfc_get_license_msg = 2131768686;
        public static final int tfc_go = 2131768687;
        public static final int tfc_goto_store = 2131768688;
        public static final int tfc_login_title = 2131768689;
        public static final int tfc_network_disconnct = 2131768690;
        public static final int tfc_signin = 2131768691;
        public static final int tfc_signin_header = 2131768692;
        public static final int tfc_signin_help_link = 2131768693;
        public static final int tfc_signin_title = 2131768694;
        public static final int tfc_signout = 2131768695;
        public static final int tfc_signout_confirm = 2131768696;
        public static final int toast_msg_have_gained_access = 2131768898;
        public static final int toast_msg_please_redirect_folder = 2131768899;
        public static final int upload_complete = 2131768949;
        public static final int upload_fail = 2131768950;
        public static final int upload_too_big = 2131768952;

        private string() {
        }
    }

    public static final class style {
        public static final int AppBaseTheme = 2131820549;
        public static final int AppTheme = 2131820551;
        public static final int LauncherTheme_Dialog = 2131820720;
        public static final int LauncherTheme_Transparent = 2131820730;
        public static final int Branonia_DefaultTheme_AlertDialog = 2131820743;
        public static final int Branonia_DefaultTheme_borderlessButtonStyle = 2131820744;
        public static final int cloudDialogStyle = 2131820988;
        public static final int dropboxStyle = 2131820989;
        public static final int branoniaLoginTheme = 2131820990;
        public static final int branoniaLoginTheme_Title = 2131820991;
        public static final int tfcStyle = 2131820992;

        private style() {
        }
    }

    public static final class xml {
        public static final int file_provider = 2131951617;
        public static final int shared_data_file_provider = 2131951620;

        private xml() {
        }
    }

    public static final class styleable {
        public static final int[] LoadingImageView = {2130968650, 2130968728, 2130968729};
        public static final int LoadingImageView_circleCrop = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 2;
        public static final int[] SignInButton = {2130968642, 2130968667, 2130968856};
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;

        private styleable() {
        }
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165270;
        public static final int activity_vertical_margin = 2131165271;
        public static final int cloud_login_min_width = 2131165288;
        public static final int dialog_confirm_delete_width = 2131165384;
        public static final int dialog_confirm_delete_width_10 = 2131165385;
        public static final int dialog_sortby_width = 2131165388;

        private dimen() {
        }
    }

    public static final class bool {
        public static final int build_config_support_cloud_menu_enable = 2131034123;
        public static final int build_config_support_google_play_store = 2131034124;
        public static final int build_config_support_install_cloud_service = 2131034125;
        public static final int build_config_support_samsung_shared = 2131034126;

        private bool() {
        }
    }

    public static final class id {
        public static final int LinearLayout1 = 2131296256;
        public static final int account_list = 2131296269;
        public static final int add_google_account_button = 2131296339;
        public static final int adjust_height = 2131296340;
        public static final int adjust_width = 2131296341;
        public static final int app_icon = 2131296346;
        public static final int auto = 2131296348;
        public static final int btn_accept = 2131296356;
        public static final int btn_cancel = 2131296358;
        public static final int btn_close_dialog = 2131296362;
        public static final int btn_permission_confirm_ok = 2131296369;
        public static final int button = 2131296374;
        public static final int center = 2131296392;
        public static final int com_microsoft_aad_adal_editDummyText = 2131296408;
        public static final int com_microsoft_aad_adal_progressBar = 2131296409;
        public static final int com_microsoft_aad_adal_webView1 = 2131296410;
        public static final int dark = 2131296424;
        public static final int dialog_title = 2131296438;
        public static final int disconnect = 2131296445;
        public static final int editPassword = 2131296450;
        public static final int editUserName = 2131296451;
        public static final int icon_only = 2131296539;
        public static final int light = 2131296619;
        public static final int lv_permission_confirm = 2131296635;
        public static final int message = 2131296653;
        public static final int branonia_login_checkbox = 2131296682;
        public static final int branonia_login_checkbox_layout = 2131296683;
        public static final int branonia_login_msg = 2131296684;
        public static final int none = 2131296692;
        public static final int normal = 2131296693;
        public static final int oauth_dlg_progress_container = 2131296698;
        public static final int oauth_dlg_webview = 2131296699;
        public static final int oauthview = 2131296700;
        public static final int password_edit = 2131296714;
        public static final int password_view = 2131296715;
        public static final int percent = 2131296724;
        public static final int permission_confirm_cotents = 2131296725;
        public static final int permission_confirm_cotents_description = 2131296726;
        public static final int permission_list = 2131296727;
        public static final int progressBar = 2131296742;
        public static final int progressBar1 = 2131296743;
        public static final int progressText = 2131296744;
        public static final int radio = 2131296752;
        public static final int standard = 2131296856;
        public static final int text = 2131296873;
        public static final int text1 = 2131296874;
        public static final int text2 = 2131296875;
        public static final int tfc_dropbox_login = 2131296881;
        public static final int tfc_signin_help = 2131296882;
        public static final int title = 2131297013;
        public static final int title_layout = 2131297021;
        public static final int toolbar = 2131297029;
        public static final int txtv_permission_confirm_agree_description = 2131297039;
        public static final int username_edit = 2131297049;
        public static final int username_view = 2131297050;
        public static final int webView1 = 2131297054;
        public static final int webview1 = 2131297055;
        public static final int wide = 2131297056;
        public static final int wrap_content = 2131297059;
        public static final int write_permissions_dialog_holder = 2131297081;
        public static final int write_permissions_dialog_image = 2131297082;
        public static final int write_permissions_dialog_text = 2131297083;

        private id() {
        }
    }

    public static final class drawable {
        public static final int add_account_plus = 2131230824;
        public static final int bg_btn_close_dialog = 2131230846;
        public static final int bg_btn_branonia = 2131230852;
        public static final int bg_phone_button = 2131230865;
        public static final int bi_boxnet = 2131230891;
        public static final int bi_dropbox = 2131230894;
        public static final int bi_google = 2131230895;
        public static final int bi_branonia = 2131230898;
        public static final int bi_onedrive = 2131230899;
        public static final int bi_tfc = 2131230902;
        public static final int bi_seltatec = 2131230903;
        public static final int bi_yandex = 2131230908;
        public static final int btn_close_dialog = 2131230913;
        public static final int btn_close_dialog_pressed = 2131230918;
        public static final int btn_dialog = 2131230929;
        public static final int btn_radio = 2131230986;
        public static final int btn_radio_focused = 2131230987;
        public static final int btn_radio_normal = 2131230988;
        public static final int btn_radio_selected = 2131230989;
        public static final int btn_tfc_login = 2131230991;
        public static final int btn_tfc_login_2 = 2131230992;
        public static final int cc_ic_info = 2131231014;
        public static final int cloud_service_list_bg = 2131231135;
        public static final int common_full_open_on_phone = 2131231155;
        public static final int common_google_signin_btn_icon_dark = 2131231156;
        public static final int common_google_signin_btn_icon_dark_focused = 2131231157;
        public static final int common_google_signin_btn_icon_dark_normal = 2131231158;
        public static final int common_google_signin_btn_icon_dark_normal_background = 2131231159;
        public static final int common_google_signin_btn_icon_disabled = 2131231160;
        public static final int common_google_signin_btn_icon_light = 2131231161;
        public static final int common_google_signin_btn_icon_light_focused = 2131231162;
        public static final int common_google_signin_btn_icon_light_normal = 2131231163;
        public static final int common_google_signin_btn_icon_light_normal_background = 2131231164;
        public static final int common_google_signin_btn_text_dark = 2131231165;
        public static final int common_google_signin_btn_text_dark_focused = 2131231166;
        public static final int common_google_signin_btn_text_dark_normal = 2131231167;
        public static final int common_google_signin_btn_text_dark_normal_background = 2131231168;
        public static final int common_google_signin_btn_text_disabled = 2131231169;
        public static final int common_google_signin_btn_text_light = 2131231170;
        public static final int common_google_signin_btn_text_light_focused = 2131231171;
        public static final int common_google_signin_btn_text_light_normal = 2131231172;
        public static final int common_google_signin_btn_text_light_normal_background = 2131231173;
        public static final int download_progress = 2131231286;
        public static final int download_progress_cancel = 2131231287;
        public static final int googleg_disabled_color_18 = 2131231329;
        public static final int googleg_standard_color_18 = 2131231330;
        public static final int ic_cloud86 = 2131231533;
        public static final int img_doalog_write_permission = 2131231697;
        public static final int msg_box_error_type = 2131232165;
        public static final int notification_cloud = 2131232191;
        public static final int notification_tfc = 2131232195;
        public static final int permission_confirm_round_button = 2131232228;
        public static final int tfc_ic_login = 2131233540;
        public static final int tfc_ic_signin = 2131233541;

        private drawable() {
        }
    }

    public static final class color {
        public static final int color_bg_dialog_title = 2131099703;
        public static final int color_bg_dialog_title_uline = 2131099704;
        public static final int color_btn_dialog_checked = 2131099706;
        public static final int color_btn_dialog_default = 2131099707;
        public static final int color_btn_dialog_focused = 2131099708;
        public static final int color_btn_dialog_pressed = 2131099709;
        public static final int color_dialog_btn_bg_branonia_pressed = 2131099721;
        public static final int color_file_bg_even = 2131099733;
        public static final int color_file_bg_selected = 2131099734;
        public static final int color_module_represent = 2131099738;
        public static final int color_phone_button_press = 2131099751;
        public static final int common_google_signin_btn_text_dark = 2131099786;
        public static final int common_google_signin_btn_text_dark_default = 2131099787;
        public static final int common_google_signin_btn_text_dark_disabled = 2131099788;
        public static final int common_google_signin_btn_text_dark_focused = 2131099789;
        public static final int common_google_signin_btn_text_dark_pressed = 2131099790;
        public static final int common_google_signin_btn_text_light = 2131099791;
        public static final int common_google_signin_btn_text_light_default = 2131099792;
        public static final int common_google_signin_btn_text_light_disabled = 2131099793;
        public static final int common_google_signin_btn_text_light_focused = 2131099794;
        public static final int common_google_signin_btn_text_light_pressed = 2131099795;
        public static final int common_google_signin_btn_tint = 2131099796;

        private color() {
        }
    }
}
