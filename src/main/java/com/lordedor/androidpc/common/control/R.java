package com.lordedor.androidpc.common.control;

public final class R {

	private R() {
	}

	public static final class anim {

		private anim() {
		}

		public static final int min_translate = 0x7f140010;
		public static final int min_translate_layout = 0x7f140011;
		public static final int right_to_left = 0x7f140013;
		public static final int top_to_bottom = 0x7f140017;
		public static final int zoom_in = 0x7f140018;
		public static final int zoom_out = 0x7f140019;

	}

	public static final class attr {

		private attr() {
		}

		public static final int buttonSize = 2130968642;
		public static final int check_threestate = 2130968647;

		public static final int circleCrop = 2130968650;

		public static final int colorScheme = 2130968667;

		public static final int imageAspectRatio = 2130968728;
		public static final int imageAspectRatioAdjust = 2130968729;
		public static final int scopeUris = 2130968856;
	}

	public static final class bool {

		private bool() {
		}

		public static final int build_config_support_cloud_menu_enable = 2131034123;
		public static final int build_config_support_google_play_store = 2131034124;
		public static final int build_config_support_install_cloud_service = 2131034125;
		public static final int build_config_support_samsung_shared = 2131034126;
	}

	public static final class color {

		private color() {
		}

		public static final int color_dialog_btn_bg_branonia_pressed = 2131099721;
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
	}

	public static final class drawable {

		private drawable() {
		}

		public static final int animation_afterprevious = 2131230825;
		public static final int animation_left = 2131230826;
		public static final int animation_ontap = 2131230830;
		public static final int animation_right = 2131230831;
		public static final int animation_select = 2131230832;
		public static final int animation_unselect = 2131230833;
		public static final int animation_zoomin = 2131230834;
		public static final int animation_zoomout = 2131230835;
		public static final int apc_sm_down_b = 2131230836;
		public static final int apc_sm_up_b = 2131230837;
		public static final int arrow_down = 2131230839;
		public static final int arrow_left = 2131230840;
		public static final int arrow_right = 2131230841;
		public static final int bg_btn_branonia = 2131230852;
		public static final int btn_dialog_popup = 2131230934;
		public static final int btn_write_down = 2131230994;
		public static final int btn_write_right = 2131230995;
		public static final int btn_write_up = 2131230996;
		public static final int button_check = 2131230997;
		public static final int button_check_selected = 2131230998;
		public static final int button_check_unselected = 2131230999;
		public static final int colorbutton_none = 2131231136;
		public static final int colorpicker_ok_black = 2131231137;
		public static final int colorpicker_ok_white = 2131231138;
		public static final int colorpicker_palette = 2131231139;
		public static final int colorpicker_select = 2131231140;
		public static final int colorpicker_spectrum = 2131231141;
		public static final int colorpicker_spectrum_pointer = 2131231142;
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

		public static final int dialog_close_hover = 2131231263;
		public static final int dialog_close_normal = 2131231264;
		public static final int drop_arrow = 2131231292;
		public static final int drop_arrow_selected = 2131231293;
		public static final int drop_normal = 2131231294;
		public static final int drop_normal_write = 2131231295;
		public static final int drop_pressed = 2131231296;
		public static final int effect_highlight_toolbox = 2131231301;
		public static final int gallery_empty = 2131231322;
		public static final int gallery_folder_up = 2131231323;
		public static final int gallery_folder_up_hover = 2131231324;
		public static final int gallery_icon_camera = 2131231325;
		public static final int gallery_icon_folder = 2131231326;
		public static final int gallery_icon_play = 2131231327;
		public static final int gallery_icon_videos = 2131231328;

		public static final int googleg_disabled_color_18 = 2131231329;
		public static final int googleg_standard_color_18 = 2131231330;
		public static final int lordedor_ci = 2131231331;

		public static final int img_doalog_write_permission = 2131231697;
		public static final int list_fold_down = 2131232156;
		public static final int list_fold_up = 2131232157;
		public static final int menubar_office_close = 2131232161;
		public static final int msg_box_error_type = 2131232165;
		public static final int msg_box_information_type = 2131232166;
		public static final int msg_box_question_type = 2131232167;
		public static final int msg_box_warning_type = 2131232168;
		public static final int p_colorbutton_none = 2131232208;
		public static final int p_list_fold_down = 2131232209;
		public static final int p_list_fold_up = 2131232210;
		public static final int p_menubar_office_close_selected = 2131232211;
		public static final int permission_confirm_round_button = 2131232228;
		public static final int radio_selected = 2131232246;
		public static final int radio_unselected = 2131232247;
		public static final int simple_sm_down_g = 2131232260;
		public static final int simple_sm_up_g = 2131232261;
		public static final int sm_effect_none = 2131232732;
		public static final int sm_mb_toolboxfold = 2131232912;
		public static final int sm_mb_toolboxfoldd = 2131232913;
		public static final int sm_p_mb_back = 2131232980;
		public static final int sm_p_mb_back_selected = 2131232981;
		public static final int sm_p_mb_more = 2131232997;
		public static final int sm_p_mb_more_selected = 2131232998;
		public static final int sm_up_g = 2131233403;
		public static final int slider_transparent_tile = 2131232262;

		public static final int toolbox_foldbtn_down = 2131233643;
		public static final int toolbox_foldbtn_simple_normal = 2131233644;
		public static final int toolbox_foldbtn_up = 2131233645;
		public static final int toolbox_scroll_next = 2131233646;
		public static final int toolbox_scroll_prev = 2131233647;
		public static final int toolbox_shadow = 2131233648;
		public static final int workspace_navigation_expander = 2131233668;
		public static final int workspace_pin_fix = 2131233673;
		public static final int workspace_pin_unfix = 2131233674;
		public static final int workspace_portrait_slider = 2131233675;
	}

	public static final class id {

		private id() {
		}

		public static final int adjust_height = 2131296340;

		public static final int adjust_width = 2131296341;

		public static final int app_icon = 2131296346;

		public static final int auto = 2131296348;
		public static final int btn_permission_confirm_ok = 2131296369;

		public static final int button = 2131296374;

		public static final int center = 2131296392;
		public static final int dark = 2131296424;

		public static final int progress_bar = 2131296745;
		public static final int progress_layout = 2131296749;

		public static final int progress_message = 2131296750;
		public static final int icon_only = 2131296539;
		public static final int light = 2131296619;

		public static final int lv_permission_confirm = 2131296635;
		public static final int message = 2131296653;

		public static final int none = 2131296692;
		public static final int normal = 2131296693;
		public static final int permission_list = 2131296727;

		public static final int permission_confirm_cotents = 2131296725;
		public static final int permission_confirm_cotents_description = 2131296726;
		public static final int progressBar = 2131296742;
		public static final int radio = 2131296752;
		public static final int standard = 2131296856;

		public static final int text = 2131296873;

		public static final int text1 = 2131296874;

		public static final int text2 = 2131296875;
		public static final int title = 2131297013;

		public static final int toolbar = 2131297029;
		public static final int txtv_permission_confirm_agree_description = 2131297039;

		public static final int wide = 2131297056;
		public static final int wrap_content = 2131297059;
		public static final int write_permissions_dialog_holder = 2131297081;
		public static final int write_permissions_dialog_image = 2131297082;
		public static final int write_permissions_dialog_text = 2131297083;
	}

	public static final class integer {

		private integer() {
		}

		public static final int LIMITTED_DATE = 2131361792;
		public static final int google_play_services_version = 2131361810;

	}

	public static final class layout {
		private layout() {
		}

		public static final int custom_progress_alertdialog = 2131427400;
		public static final int custom_progress_dialog = 2131427401;
		public static final int dialog_write_permission = 2131427431;

		public static final int listview_permission_confirm_item = 2131427455;

		public static final int listview_permission_confirm_item_header = 2131427456;

		public static final int permission = 2131427489;
		public static final int permission_confirm = 2131427490;
		public static final int permission_dialog = 2131427491;

	}

	public static final class string {

		private string() {
		}

		public static final int IDC_Edit_Toolbox = 2131761884 + 1;
		public static final int IDC_Equation_ToolBox = 2131761892 + 1;
		public static final int IDC_Wordshop_Toolbox = 2131763122 + 1;
		public static final int IDS_AnimationControl_List_GroupList_Hide = 2131763256 + 1;
		public static final int IDS_AnimationControl_List_GroupList_Show = 2131763257 + 1;
		public static final int IDS_AppTitle = 2131763506;
		public static final int IDS_AvailableValueRange = 2131763556 + 1;
		public static final int IDS_COMMON_AnimationControl_SelectList = 2131763781 + 1;
		public static final int IDS_COMMON_AnimationControl_TimeRuler_Second = 2131763782 + 1;
		public static final int IDS_COMMON_AnimationControl_ToolTip_End = 2131763783 + 1;
		public static final int IDS_COMMON_AnimationControl_ToolTip_Start = 2131763784 + 1;
		public static final int IDS_COMMON_AnimationControl_UnselectList = 2131763785 + 1;
		public static final int IDS_COMMON_AnimationControl_ZoomIn = 2131763786 + 1;
		public static final int IDS_COMMON_AnimationControl_ZoomOut = 2131763787 + 1;
		public static final int IDS_COMMON_COLORPICKER_PALETTE = 2131763788 + 1;
		public static final int IDS_COMMON_COLORPICKER_SPECTRUM = 2131763789 + 1;
		public static final int IDS_COMMON_FontListCombo_BasicFont = 2131763790 + 1;
		public static final int IDS_COMMON_FontListCombo_More = 2131763791 + 1;
		public static final int IDS_COMMON_FontListCombo_RecentFont = 2131763792 + 1;
		public static final int IDS_COMMON_TABLE_AND = 2131763793 + 1;
		public static final int IDS_COMMON_TABLE_COLUMN = 2131763794 + 1;
		public static final int IDS_COMMON_TABLE_ROW = 2131763795 + 1;
		public static final int IDS_ColorPicker_ThemeColorSet = 2131764016 + 1;
		public static final int IDS_ColorPicker_ThemeColorSet_AfterImage = 2131764017 + 1;
		public static final int IDS_ColorPicker_ThemeColorSet_Basic = 2131764018 + 1;
		public static final int IDS_ColorPicker_ThemeColorSet_DeepSea = 2131764019 + 1;
		public static final int IDS_ColorPicker_ThemeColorSet_Dream = 2131764020 + 1;
		public static final int IDS_ColorPicker_ThemeColorSet_Forest = 2131764021 + 1;
		public static final int IDS_ColorPicker_ThemeColorSet_Light = 2131764022 + 1;
		public static final int IDS_ColorPicker_ThemeColorSet_Office = 2131764023 + 1;
		public static final int IDS_ColorPicker_ThemeColorSet_Orange = 2131764024 + 1;
		public static final int IDS_ColorPicker_ThemeColorSet_Sea = 2131764025 + 1;
		public static final int IDS_ColorPicker_ThemeColorSet_Spring = 2131764026 + 1;
		public static final int IDS_ColorPicker_ThemeColorSet_Yesterday = 2131764027 + 1;
		public static final int IDS_ColorPicker_ThemeColorSet_ZeroGravity = 2131764028 + 1;
		public static final int IDS_Gallery_All = 2131764614;

		public static final int IDS_Gallery_All_for_Phone = 2131764615;
		public static final int IDS_GradationSlider_Delete_EndPoint = 2131764627 + 1;
		public static final int IDS_HOME_URL = 2131764678;
		public static final int IDS_InvalidPasswordTooltip = 2131765038 + 1;
		public static final int IDS_Menubar_FileMenu = 2131765265 + 1;
		public static final int IDS_SPIN_Second = 2131765994 + 1;
		public static final int IDS_ToolBox_Fold = 2131766956 + 1;
		public static final int IDS_ToolBox_Unfold = 2131766967 + 1;
		public static final int IDS__COMMON__BASIC__GALLERY__CAMERA__MEDIA__BUCKET__NAME = 2131767258;
		public static final int IDS__COMMON__BASIC__GALLERY__CAMERA__PICTURES = 2131767259;
		public static final int IDS__COMMON__BASIC__GALLERY__CAMERA__VIDEOS = 2131767260;
		public static final int IDS__COMMON__BASIC__GALLERY__NOT__ENOUGH__SDCARD__SPACE = 2131767261;
		public static final int IDS__COMMON__BASIC__GALLERY__PROCESSING = 2131767262;
		public static final int IDS__COMMON__BASIC__MESSAGEBOX__CANCEL = 2131767263;
		public static final int IDS__COMMON__BASIC__MESSAGEBOX__CLOSE = 2131767264;
		public static final int IDS__COMMON__BASIC__MESSAGEBOX__NO = 2131767265;
		public static final int IDS__COMMON__BASIC__MESSAGEBOX__OK = 2131767266;
		public static final int IDS__COMMON__BASIC__MESSAGEBOX__YES = 2131767267;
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
		public static final int dex_on_off_message = 2131767633;
		public static final int dialog_cancel = 2131767634;
		public static final int eula_editor = 2131767679;
		public static final int eula_viewer = 2131767680;
		public static final int branonia_availalbe_device_check = 2131768415;
		public static final int branonia_close = 2131768416;
		public static final int branonia_link = 2131768432;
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
		public static final int msg_branonia_availalbe_device_check = 2131768369;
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
		public static final int toast_msg_have_gained_access = 2131768898;
		public static final int toast_msg_please_redirect_folder = 2131768899;
	}

	public static final class style {
		private style() {
		}

		public static final int AppBaseTheme = 2131820549;
		public static final int AppTheme = 2131820551;
		public static final int Branonia_DefaultTheme_AlertDialog = 2131820743;
		public static final int Branonia_DefaultTheme_borderlessButtonStyle = 2131820744;
	}

	public static final class styleable {
		private styleable() {
		}

		public static final int[] LoadingImageView = {2130968650, 2130968728, 2130968729};
		public static final int LoadingImageView_circleCrop = 0;
		public static final int LoadingImageView_imageAspectRatio = 1;
		public static final int LoadingImageView_imageAspectRatioAdjust = 2;
		public static final int[] SignInButton = {2130968642, 2130968667, 2130968856};
		public static final int SignInButton_buttonSize = 0;

		public static final int SignInButton_colorScheme = 1;
		public static final int SignInButton_scopeUris = 2;
		public static final int[] slidingtab = {2130968647};
		public static final int slidingtab_check_threestate = 0;
	}

	public static final class xml {

		private xml() {
		}

		public static final int file_provider = 2131951617;
		public static final int shared_data_file_provider = 2131951620;
	}
}
