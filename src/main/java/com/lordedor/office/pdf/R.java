package com.lordedor.office.pdf;

public final class R {

	public static final class attr {
		private attr() {
		}

		/**
		 * 버튼 사이즈
		 */
		public static final int buttonSize = 0x7f040042;
		/**
		 * 버튼 색 테마
		 */
		public static final int colorScheme = 0x7f04005b;
		/**
		 * 등록 권한 api
		 */
		public static final int scopeUris = 0x7f040118;
		public static final int circleCrop = 0x7f04004a;
		public static final int imageAspectRatio = 0x7f040098;
		public static final int imageAspectRatioAdjust = 0x7f040099;

	}

	public static final class bool {
		private bool() {
		}

		public static final int build_config_support_install_cloud_service = 0x7f05000d;
		public static final int build_config_support_google_play_store = 0x7f05000c;
		public static final int build_config_support_cloud_menu_enable = 0x7f05000b;
		public static final int build_config_support_samsung_shared = 0x7f05000e;
	}

	public static final class color {
		private color() {
		}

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
		public static final int color_dialog_btn_bg_branonia_pressed = 0x7f060049;
	}

	public static final class dimen {
		private dimen() {
		}

		public static final int activity_horizontal_margin = 0x7f070056;
		public static final int activity_vertical_margin = 0x7f070057;
	}

	public static final class drawable {
		private drawable() {
		}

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
		public static final int dialog_push_button = 0x7f080221;
		public static final int googleg_disabled_color_18 = 0x7f080261;
		public static final int googleg_standard_color_18 = 0x7f080262;
		public static final int ic_application_shared = 0x7f080326;
		public static final int img_doalog_write_permission = 0x7f0803d1;
		public static final int ic_apc_launcher = 0x7f08031e;
		public static final int ic_shared_install = 0x7f080379;
		public static final int ic_shared_noti = 0x7f08037a;

		public static final int notify_panel_notification_icon_bg = 0x7f0805c5;
		public static final int permission_confirm_round_button = 0x7f0805e4;
		public static final int bg_btn_branonia = 0x7f080084;
		public static final int progress_dialog_push_button = 0x7f0805f4;
		public static final int push_button_10_inch = 0x7f0805f5;
		public static final int progress_bar = 0x7f0805f3;
	}

	public static final class id {
		private id() {
		}

		public static final int button = 0x7f090076;
		public static final int wide = 0x7f090320;
		public static final int standard = 0x7f090258;
		public static final int icon_only = 0x7f09011b;
		public static final int light = 0x7f09016b;
		public static final int dark = 0x7f0900a8;
		public static final int wrap_content = 0x7f090323;
		public static final int appIcon = 0x7f090059;
		public static final int description = 0x7f0900af;
		public static final int permission_list = 0x7f0901d7;
		public static final int license_text = 0x7f090169;
		public static final int overwrite_dialog_title = 0x7f0901c4;
		public static final int overwrite_dialog_cancel = 0x7f0901c2;
		public static final int overwrite_dialog_ok = 0x7f0901c3;
		public static final int oversize_dialog_title = 0x7f0901c1;
		public static final int oversize_dialog_ok = 0x7f0901c0;
		public static final int write_permissions_dialog_holder = 0x7f090339;
		public static final int write_permissions_dialog_image = 0x7f09033a;
		public static final int write_permissions_dialog_text = 0x7f09033b;

		public static final int normal = 0x7f0901b5;
		public static final int none = 0x7f0901b4;
		public static final int auto = 0x7f09005c;

		public static final int center = 0x7f090088;

		public static final int progress_bar_frame = 0x7f0901ea;
		public static final int app_icon = 0x7f09005a;

		public static final int progressBar = 0x7f0901e6;
		public static final int text1 = 0x7f09026a;
		public static final int text2 = 0x7f09026b;
		public static final int notificationLayout = 0x7f0901b6;
		public static final int adjust_width = 0x7f090055;
		public static final int adjust_height = 0x7f090054;
		public static final int radio = 0x7f0901f0;
		public static final int title = 0x7f0902f5;
		public static final int text = 0x7f090269;
		public static final int progress_text = 0x7f0901ef;
		public static final int progress_bar = 0x7f0901e9;

		public static final int time_remaining = 0x7f0902f4;
		public static final int continue_btn = 0x7f0900a3;
		public static final int cancel_btn = 0x7f090087;
		public static final int install_state_text = 0x7f090121;

		public static final int btn_permission_confirm_ok = 0x7f090071;

		public static final int lv_permission_confirm = 0x7f09017b;

		public static final int permission_confirm_cotents = 0x7f0901d5;

		public static final int permission_confirm_cotents_description = 0x7f0901d6;

		public static final int txtv_permission_confirm_agree_description = 0x7f09030f;

		public static final int toolbar = 0x7f090305;

		public static final int message = 0x7f09018d;
	}

	public static final class layout {
		private layout() {
		}

		public static final int activity_main = 0x7f0b0022;
		public static final int dummy = 0x7f0b006f;
		public static final int permission = 0x7f0b00a1;
		public static final int permission_confirm = 0x7f0b00a2;
		public static final int permission_dialog = 0x7f0b00a3;
		public static final int progress_dialog_install = 0x7f0b00af;
		public static final int progress_dialog_download = 0x7f0b00ae;
		public static final int progress_dialog_vienna = 0x7f0b00b0;
		public static final int status_bar_ongoing_event_progress_bar = 0x7f0b00cf;
		public static final int overwrite_dialog_mondrian = 0x7f0b009d;
		public static final int overwrite_dialog_phone = 0x7f0b009e;
		public static final int oversize_dialog_mondrian = 0x7f0b009a;
		public static final int oversize_dialog_phone = 0x7f0b009b;
		public static final int oversize_dialog_vienna = 0x7f0b009c;
		public static final int overwrite_dialog_vienna = 0x7f0b009f;

		public static final int dialog_write_permission = 0x7f0b0067;
		public static final int listview_permission_confirm_item = 0x7f0b007f;
		public static final int listview_permission_confirm_item_header = 0x7f0b0080;
	}

	public static final class string {
		private string() {
		}

		public static final int action_settings = 0x7f103069;
		public static final int link_about_phone_help_hcell = 0x7f1033cc;
		public static final int link_about_tablet_help_hcell = 0x7f1033d1;
		public static final int link_about_help_hcell = 0x7f1033c8;
		public static final int terms_description_editor = 0x7f103560;
		public static final int terms_enterprise_edition = 0x7f103562;
		public static final int terms_home_edition = 0x7f103563;
		public static final int terms_copyright_hcell = 0x7f10355a;
		public static final int link_about_phone_help_hshow = 0x7f1033cd;
		public static final int link_about_tablet_help_hshow = 0x7f1033d2;
		public static final int link_about_help_hshow = 0x7f1033c9;
		public static final int terms_description_viewer = 0x7f103561;
		public static final int eula_editor = 0x7f10317f;
		public static final int terms_copyright_hshow = 0x7f10355b;
		public static final int link_about_phone_help_hwp = 0x7f1033ce;
		public static final int link_about_tablet_help_hwp = 0x7f1033d3;
		public static final int link_about_help_hwp = 0x7f1033ca;
		public static final int terms_copyright_hwp = 0x7f10355d;
		public static final int eula_viewer = 0x7f103180;
		public static final int terms_copyright_hword = 0x7f10355c;
		public static final int IDS_AppTitle = 0x7f102132;
		public static final int terms_title_editor = 0x7f103564;
		public static final int link_about_phone_help_hwrite = 0x7f1033cf;
		public static final int link_about_tablet_help_hwrite = 0x7f1033d4;
		public static final int link_about_help_hwrite = 0x7f1033cb;
		public static final int terms_copyright_hwrite = 0x7f10355e;
		public static final int terms_title_viewer = 0x7f103565;
		public static final int local_path_eula = 0x7f1033db;
		public static final int terms_copyright_viewer = 0x7f10355f;

		public static final int product_not_allowed_device = 0x7f1034e0;
		public static final int msg_branonia_availalbe_device_check = 0x7f103431;
		public static final int product_trial_expired = 0x7f1034e1;

		/**
		 * 어플리케이션 _ 이름
		 */
		public static final int app_name = 0x7f10307f;

		//----------------------------------------------------------------------------------------------
		// Download Notification

		public static final int notification_download_complete = 0x7f103491;
		public static final int notification_download_failed = 0x7f103492;

		public static final int state_idle = 0x7f10353f;
		public static final int state_fetching_url = 0x7f10353e;
		public static final int state_connecting = 0x7f103537;
		public static final int state_downloading = 0x7f103538;
		public static final int state_completed = 0x7f103536;
		public static final int state_paused_network_unavailable = 0x7f103542;
		public static final int state_paused_by_request = 0x7f103540;
		public static final int state_paused_wifi_unavailable = 0x7f103546;
		public static final int state_paused_wifi_disabled = 0x7f103545;
		public static final int state_paused_sdcard_unavailable = 0x7f103544;
		public static final int state_failed_unlicensed = 0x7f10353d;
		public static final int state_failed_fetching_url = 0x7f10353b;
		public static final int state_failed_sdcard_full = 0x7f10353c;
		public static final int state_failed_cancelled = 0x7f10353a;
		public static final int state_failed = 0x7f103539;
		public static final int state_paused_roaming = 0x7f103543;
		public static final int state_paused_network_setup_failure = 0x7f103541;
		public static final int state_unknown = 0x7f103547;

		public static final int kilobytes_per_second = 0x7f103397;
		public static final int time_remaining = 0x7f103636;
		public static final int time_remaining_notification = 0x7f103637;

		// Unpacked Dialog...

		public static final int unpacked_dialog_title = 0x7f10366a;
		public static final int unpacked_dialog_btn_continue = 0x7f103658;
		public static final int unpacked_dialog_btn_cancel = 0x7f103657;
		public static final int unpacked_dialog_percent_mark = 0x7f103668;
		public static final int unpacked_dialog_install_state_text = 0x7f10365f;
		public static final int unpacked_dialog_pause_title = 0x7f103667;
		public static final int unpacked_dialog_pause_message = 0x7f103666;
		public static final int unpacked_dialog_pause_btn_continue = 0x7f103663;
		public static final int unpacked_dialog_pause_btn_cancel = 0x7f103662;
		public static final int unpacked_dialog_stop_title = 0x7f103669;
		public static final int unpacked_dialog_overflow_message = 0x7f103661;
		public static final int unpacked_dialog_finish_title = 0x7f10365d;
		public static final int unpacked_dialog_finish_btn = 0x7f10365b;
		public static final int unpacked_dialog_finish_path_title = 0x7f10365c;

		// 개별 어플리케이션적 요소
		public static final int IDS_HOME_URL = 0x7f1025c6;

		// dialog
		public static final int dialog_cancel = 0x7f103152;
		public static final int ok = 0x7f103497;

		public static final int shared_read_permission = 0x7f103514;
		public static final int shared_write_permission = 0x7f103519;

		public static final int msg_error_activity_not_found = 0x7f10340c;

		// Finish APC Dialog
		public static final int finish_dialog_message_string_pre = 0x7f1031c7;
		public static final int finish_dialog_message_string_install_finished = 0x7f1031c5;
		public static final int finish_dialog_message_string_post = 0x7f1031c6;
		public static final int finish_dialog_message_box_caption = 0x7f1031c4;
		public static final int finish_dialog_font_license_btn = 0x7f1031c3;
		public static final int font_license_url = 0x7f1031ce;
		public static final int branonia_availalbe_device_check = 0x7f10345f;
		public static final int branonia_close = 0x7f103460;
		public static final int branonia_link = 0x7f103470;
		public static final int dex_on_off_message = 0x7f103151;

		public static final int permission_title = 0x7f1034ce;
		public static final int permission_message = 0x7f1034cc;
		public static final int permission_invalid = 0x7f1034ca;
		public static final int permission_lost_data = 0x7f1034cb;
		public static final int permission_prefix_do_not_show_agained = 0x7f1034cd;
		public static final int permission_dialog_message = 0x7f1034c9;
		public static final int permission_dialog_btn_positive = 0x7f1034c8;
		public static final int waiting_dialog_name = 0x7f103684;
		public static final int waiting_dialog_overwrite_cancel = 0x7f103685;
		public static final int waiting_dialog_overwrite_ok = 0x7f103686;
		public static final int waiting_dialog_overwrite_title = 0x7f103687;
		public static final int permission_confirm_title = 0x7f1034c7;
		public static final int permission_confirm_required = 0x7f1034c4;
		public static final int permission_confirm_optional = 0x7f1034c3;
		public static final int permission_confirm_storage = 0x7f1034c5;

		public static final int permission_confirm_storage_description = 0x7f1034c6;
		public static final int permission_confirm_call_status_phone = 0x7f1034bf;
		public static final int permission_confirm_call_status_phone_description = 0x7f1034c0;
		public static final int permission_confirm_agree_description_under_marshmallow = 0x7f1034be;

		public static final int permission_confirm_agree_description_over_marshmallow = 0x7f1034bd;

		public static final int permission_btn_allow = 0x7f1034bb;
		public static final int permission_btn_go_to_settings = 0x7f1034bc;

		public static final int permission_confirm_contacts = 0x7f1034c1;

		public static final int permission_confirm_contacts_description = 0x7f1034c2;

		public static final int confirm_storage_access_title = 0x7f10311d;
		public static final int confirm_storage_access_text = 0x7f10311c;

		// shared
		public static final int toast_msg_please_redirect_folder = 0x7f103643;
		public static final int toast_msg_have_gained_access = 0x7f103642;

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

		public static final int shared_download_network_check_error = 0x7f103512;
	}

	public static final class style {
		private style() {
		}

		public static final int AppBaseTheme = 0x7f110005;
		public static final int AppTheme = 0x7f110007;
		public static final int ButtonBackground = 0x7f1100a7;

		public static final int NotificationText = 0x7f1100c9;

		public static final int Branonia_DefaultTheme_borderlessButtonStyle = 0x7f1100c8;
		public static final int Branonia_DefaultTheme_AlertDialog = 0x7f1100c7;
		public static final int NotificationTextSecondary = 0x7f1100ca;

		public static final int NotificationTitle = 0x7f1100cc;

		public static final int NotificationTextShadow = 0x7f1100cb;

		public static final int AppTheme_APC_SHARED = 0x7f110009;
	}

	public static final class xml {
		private xml() {
		}

		public static final int file_provider = 0x7f130001;
		public static final int shared_data_file_provider = 0x7f130004;
	}

	public static final class integer {
		private integer() {
		}

		public static final int google_play_services_version = 0x7f0a0012;

		public static final int LIMITTED_DATE = 0x7f0a0000;
	}

	public static final class styleable {
		private styleable() {
		}

		public static final int[] LoadingImageView = {0x7f04004a, 0x7f040098, 0x7f040099};

		public static final int LoadingImageView_imageAspectRatio = 1;

		public static final int LoadingImageView_imageAspectRatioAdjust = 2;
		public static final int[] SignInButton = { 0x7f040042, 0x7f04005b, 0x7f040117 };
		public static final int SignInButton_buttonSize = 0;
		public static final int SignInButton_colorScheme = 1;
		public static final int SignInButton_scopeUris = 2;

		public static final int LoadingImageView_circleCrop = 0;
	}
}
