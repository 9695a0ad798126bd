package com.lordedor.androidpc.common.hnc;

public final class R {

    public static final class anim {
        public static final int min_translate = 0x7f140010;
        public static final int min_translate_layout = 0x7f140011;
        public static final int right_to_left = 0x7f140013;
        public static final int top_to_bottom = 0x7f140017;
        public static final int zoom_in = 0x7f140018;
        public static final int zoom_out = 0x7f140019;

        private anim() {}
    }

    public static final class attr {
        public static final int buttonSize = 2130968642;
        public static final int check_threestate = 2130968647;
        public static final int circleCrop = 2130968650;
        public static final int colorScheme = 2130968667;
        public static final int imageAspectRatio = 2130968728;
        public static final int imageAspectRatioAdjust = 2130968729;
        public static final int scopeUris = 2130968856;

        private attr() {}
    }

    public static final class bool {
        public static final int build_config_support_cloud_menu_enable = 2131034123;
        public static final int build_config_support_google_play_store = 2131034124;
        public static final int build_config_support_install_cloud_service = 2131034125;
        public static final int build_config_support_samsung_shared = 2131034126;

        private bool() {}
    }

    public static final class color {
        public static final int color_dialog_bg_title_hcell = 2131099713;
        public static final int color_dialog_bg_title_hshow = 2131099714;
        public static final int color_dialog_bg_title_hwp = 2131099715;
        public static final int color_dialog_bg_title_hwrite = 2131099716;
        public static final int color_dialog_bg_title_uline_hcell = 2131099717;
        public static final int color_dialog_bg_title_uline_hshow = 2131099718;
        public static final int color_dialog_bg_title_uline_hwp = 2131099719;
        public static final int color_dialog_bg_title_uline_hwrite = 2131099720;
        public static final int color_dialog_btn_bg_branonia_pressed = 2131099721;
        public static final int color_dialog_btn_default = 2131099722;
        public static final int color_dialog_btn_default_hcell = 2131099723;
        public static final int color_dialog_btn_default_hshow = 2131099724;
        public static final int color_dialog_btn_default_hwrite = 2131099725;
        public static final int color_dialog_btn_focused_hcell = 2131099726;
        public static final int color_dialog_btn_focused_hshow = 2131099727;
        public static final int color_dialog_btn_focused_hwrite = 2131099728;
        public static final int color_dialog_btn_pressed_hcell = 2131099729;
        public static final int color_dialog_btn_pressed_hshow = 2131099730;
        public static final int color_dialog_btn_pressed_hwrite = 2131099731;
        public static final int color_module_represent_hcell = 2131099739;
        public static final int color_module_represent_hshow = 2131099740;
        public static final int color_module_represent_hwp = 2131099741;
        public static final int color_module_represent_hwrite = 2131099742;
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

        private color() {}
    }

    public static final class drawable {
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
        public static final int bg_btn_close_dialog_hcell = 2131230847;
        public static final int bg_btn_close_dialog_hshow = 2131230848;
        public static final int bg_btn_close_dialog_hwp = 2131230849;
        public static final int bg_btn_close_dialog_hwrite = 2131230850;
        public static final int bg_btn_branonia = 2131230852;
        public static final int bg_edit_text_dialog_hcell = 2131230857;
        public static final int bg_edit_text_dialog_hshow = 2131230858;
        public static final int bg_edit_text_dialog_hwp = 2131230859;
        public static final int bg_edit_text_dialog_hwrite = 2131230860;
        public static final int bg_popup_captionbar = 2131230870;
        public static final int btn_close_dialog_hcell = 2131230914;
        public static final int btn_close_dialog_hshow = 2131230915;
        public static final int btn_close_dialog_hwp = 2131230916;
        public static final int btn_close_dialog_hwrite = 2131230917;
        public static final int btn_close_dialog_pressed_hcell = 2131230919;
        public static final int btn_close_dialog_pressed_hshow = 2131230920;
        public static final int btn_close_dialog_pressed_hwp = 2131230921;
        public static final int btn_close_dialog_pressed_hwrite = 2131230922;
        public static final int btn_dialog_hcell = 2131230930;
        public static final int btn_dialog_hshow = 2131230931;
        public static final int btn_dialog_hwp = 2131230932;
        public static final int btn_dialog_hwrite = 2131230933;
        public static final int btn_dialog_popup = 2131230934;
        public static final int btn_write_down = 2131230994;
        public static final int btn_write_right = 2131230995;
        public static final int btn_write_up = 2131230996;
        public static final int button_check = 2131230997;
        public static final int button_check_selected = 2131230998;
        public static final int button_check_unselected = 2131230999;
        public static final int chartres_chart_idb_bubble = 2131231036;
        public static final int chartres_chart_idb_quick_layout = 2131231037;
        public static final int chartres_chartlayout_1 = 2131231038;
        public static final int chartres_chartlayout_10 = 2131231039;
        public static final int chartres_chartlayout_11 = 2131231040;
        public static final int chartres_chartlayout_12 = 2131231041;
        public static final int chartres_chartlayout_13 = 2131231042;
        public static final int chartres_chartlayout_14 = 2131231043;
        public static final int chartres_chartlayout_15 = 2131231044;
        public static final int chartres_chartlayout_2 = 2131231045;
        public static final int chartres_chartlayout_3 = 2131231046;
        public static final int chartres_chartlayout_4 = 2131231047;
        public static final int chartres_chartlayout_5 = 2131231048;
        public static final int chartres_chartlayout_6 = 2131231049;
        public static final int chartres_chartlayout_7 = 2131231050;
        public static final int chartres_chartlayout_8 = 2131231051;
        public static final int chartres_chartlayout_9 = 2131231052;
        public static final int chartres_chartstyle_1 = 2131231053;
        public static final int chartres_chartstyle_10 = 2131231054;
        public static final int chartres_chartstyle_11 = 2131231055;
        public static final int chartres_chartstyle_12 = 2131231056;
        public static final int chartres_chartstyle_13 = 2131231057;
        public static final int chartres_chartstyle_14 = 2131231058;
        public static final int chartres_chartstyle_15 = 2131231059;
        public static final int chartres_chartstyle_16 = 2131231060;
        public static final int chartres_chartstyle_17 = 2131231061;
        public static final int chartres_chartstyle_18 = 2131231062;
        public static final int chartres_chartstyle_19 = 2131231063;
        public static final int chartres_chartstyle_2 = 2131231064;
        public static final int chartres_chartstyle_20 = 2131231065;
        public static final int chartres_chartstyle_21 = 2131231066;
        public static final int chartres_chartstyle_22 = 2131231067;
        public static final int chartres_chartstyle_23 = 2131231068;
        public static final int chartres_chartstyle_24 = 2131231069;
        public static final int chartres_chartstyle_25 = 2131231070;
        public static final int chartres_chartstyle_26 = 2131231071;
        public static final int chartres_chartstyle_27 = 2131231072;
        public static final int chartres_chartstyle_28 = 2131231073;
        public static final int chartres_chartstyle_29 = 2131231074;
        public static final int chartres_chartstyle_3 = 2131231075;
        public static final int chartres_chartstyle_30 = 2131231076;
        public static final int chartres_chartstyle_31 = 2131231077;
        public static final int chartres_chartstyle_32 = 2131231078;
        public static final int chartres_chartstyle_33 = 2131231079;
        public static final int chartres_chartstyle_34 = 2131231080;
        public static final int chartres_chartstyle_35 = 2131231081;
        public static final int chartres_chartstyle_36 = 2131231082;
        public static final int chartres_chartstyle_37 = 2131231083;
        public static final int chartres_chartstyle_38 = 2131231084;
        public static final int chartres_chartstyle_39 = 2131231085;
        public static final int chartres_chartstyle_4 = 2131231086;
        public static final int chartres_chartstyle_40 = 2131231087;
        public static final int chartres_chartstyle_41 = 2131231088;
        public static final int chartres_chartstyle_42 = 2131231089;
        public static final int chartres_chartstyle_43 = 2131231090;
        public static final int chartres_chartstyle_44 = 2131231091;
        public static final int chartres_chartstyle_45 = 2131231092;
        public static final int chartres_chartstyle_46 = 2131231093;
        public static final int chartres_chartstyle_47 = 2131231094;
        public static final int chartres_chartstyle_48 = 2131231095;
        public static final int chartres_chartstyle_49 = 2131231096;
        public static final int chartres_chartstyle_5 = 2131231097;
        public static final int chartres_chartstyle_50 = 2131231098;
        public static final int chartres_chartstyle_51 = 2131231099;
        public static final int chartres_chartstyle_52 = 2131231100;
        public static final int chartres_chartstyle_53 = 2131231101;
        public static final int chartres_chartstyle_54 = 2131231102;
        public static final int chartres_chartstyle_55 = 2131231103;
        public static final int chartres_chartstyle_56 = 2131231104;
        public static final int chartres_chartstyle_57 = 2131231105;
        public static final int chartres_chartstyle_58 = 2131231106;
        public static final int chartres_chartstyle_59 = 2131231107;
        public static final int chartres_chartstyle_6 = 2131231108;
        public static final int chartres_chartstyle_60 = 2131231109;
        public static final int chartres_chartstyle_61 = 2131231110;
        public static final int chartres_chartstyle_62 = 2131231111;
        public static final int chartres_chartstyle_63 = 2131231112;
        public static final int chartres_chartstyle_64 = 2131231113;
        public static final int chartres_chartstyle_65 = 2131231114;
        public static final int chartres_chartstyle_66 = 2131231115;
        public static final int chartres_chartstyle_67 = 2131231116;
        public static final int chartres_chartstyle_68 = 2131231117;
        public static final int chartres_chartstyle_69 = 2131231118;
        public static final int chartres_chartstyle_7 = 2131231119;
        public static final int chartres_chartstyle_70 = 2131231120;
        public static final int chartres_chartstyle_71 = 2131231121;
        public static final int chartres_chartstyle_72 = 2131231122;
        public static final int chartres_chartstyle_73 = 2131231123;
        public static final int chartres_chartstyle_8 = 2131231124;
        public static final int chartres_chartstyle_9 = 2131231125;
        public static final int chartres_idr_adjust_horizontal_knob = 2131231126;
        public static final int chartres_idr_adjust_vertical_knob = 2131231127;
        public static final int chartres_idr_disable_knob = 2131231128;
        public static final int chartres_idr_edge_knob = 2131231129;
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
        public static final int dialog_push_button = 2131231265;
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
        public static final int ic_apc_launcher = 2131231518;
        public static final int ic_application_shared = 2131231526;
        public static final int ic_shared_install = 2131231609;
        public static final int ic_shared_noti = 2131231610;
        public static final int idc_arrow = 2131231645;
        public static final int idc_copy_cursor = 2131231646;
        public static final int idc_cur_lock = 2131231647;
        public static final int idc_cursor_cell = 2131231648;
        public static final int idc_cursor_cell_copy = 2131231649;
        public static final int idc_cursor_cell_move = 2131231650;
        public static final int idc_cursor_copy_shape = 2131231651;
        public static final int idc_cursor_copy_text = 2131231652;
        public static final int idc_cursor_crop = 2131231653;
        public static final int idc_cursor_cross = 2131231654;
        public static final int idc_cursor_duplicate = 2131231655;
        public static final int idc_cursor_eraser = 2131231656;
        public static final int idc_cursor_horiz = 2131231657;
        public static final int idc_cursor_move = 2131231658;
        public static final int idc_cursor_move_arrow = 2131231659;
        public static final int idc_cursor_no_target = 2131231660;
        public static final int idc_cursor_ns_plus = 2131231661;
        public static final int idc_cursor_pencil = 2131231662;
        public static final int idc_cursor_rotation = 2131231663;
        public static final int idc_cursor_rotation4 = 2131231664;
        public static final int idc_cursor_segmentknob = 2131231665;
        public static final int idc_cursor_segmentline = 2131231666;
        public static final int idc_cursor_segmentremove = 2131231667;
        public static final int idc_cursor_stealth = 2131231668;
        public static final int idc_cursor_transparent = 2131231669;
        public static final int idc_cursor_vert = 2131231670;
        public static final int idc_cursor_we_plus = 2131231671;
        public static final int idc_hand_cursor = 2131231672;
        public static final int idc_ibeam = 2131231673;
        public static final int idc_ibeam_vert = 2131231674;
        public static final int idc_no = 2131231675;
        public static final int idc_scissor_btm = 2131231676;
        public static final int idc_scissor_lefbtm = 2131231677;
        public static final int idc_scissor_left = 2131231678;
        public static final int idc_scissor_leftop = 2131231679;
        public static final int idc_scissor_right = 2131231680;
        public static final int idc_scissor_rightbtm = 2131231681;
        public static final int idc_scissor_rightop = 2131231682;
        public static final int idc_scissor_top = 2131231683;
        public static final int idc_sizeall = 2131231684;
        public static final int idc_sizenesw = 2131231685;
        public static final int idc_sizens = 2131231686;
        public static final int idc_sizenwse = 2131231687;
        public static final int idc_sizewe = 2131231688;
        public static final int img_doalog_write_permission = 2131231697;
        public static final int list_fold_down = 2131232156;
        public static final int list_fold_up = 2131232157;
        public static final int menubar_office_close = 2131232161;
        public static final int mouseicon_object_rotate1 = 2131232162;
        public static final int mouseicon_object_rotate2 = 2131232163;
        public static final int mouseicon_object_select = 2131232164;
        public static final int msg_box_error_type = 2131232165;
        public static final int msg_box_information_type = 2131232166;
        public static final int msg_box_question_type = 2131232167;
        public static final int msg_box_warning_type = 2131232168;
        public static final int notify_panel_notification_icon_bg = 2131232197;
        public static final int p_colorbutton_none = 2131232208;
        public static final int p_list_fold_down = 2131232209;
        public static final int p_list_fold_up = 2131232210;
        public static final int p_menubar_office_close_selected = 2131232211;
        public static final int permission_confirm_round_button = 2131232228;
        public static final int progress_bar = 2131232243;
        public static final int progress_dialog_push_button = 2131232244;
        public static final int push_button_10_inch = 2131232245;
        public static final int radio_selected = 2131232246;
        public static final int radio_unselected = 2131232247;
        public static final int simple_sm_down_g = 2131232260;
        public static final int simple_sm_up_g = 2131232261;
        public static final int slider_transparent_tile = 2131232262;
        public static final int sm_effect_none = 2131232732;
        public static final int sm_mb_toolboxfold = 2131232912;
        public static final int sm_mb_toolboxfoldd = 2131232913;
        public static final int sm_p_mb_back = 2131232980;
        public static final int sm_p_mb_back_selected = 2131232981;
        public static final int sm_p_mb_more = 2131232997;
        public static final int sm_p_mb_more_selected = 2131232998;
        public static final int sm_up_g = 2131233403;
        public static final int toolbox_foldbtn_down = 2131233643;
        public static final int toolbox_foldbtn_simple_normal = 2131233644;
        public static final int toolbox_foldbtn_up = 2131233645;
        public static final int toolbox_scroll_next = 2131233646;
        public static final int toolbox_scroll_prev = 2131233647;
        public static final int toolbox_shadow = 2131233648;
        public static final int tw_pointer_scroll_hovering_spen_pointer01_dark = 2131233650;
        public static final int tw_pointer_scroll_hovering_spen_pointer02_dark = 2131233651;
        public static final int tw_pointer_scroll_hovering_spen_pointer03_dark = 2131233652;
        public static final int tw_pointer_scroll_hovering_spen_pointer04_dark = 2131233653;
        public static final int tw_pointer_scroll_hovering_spen_pointer05_dark = 2131233654;
        public static final int tw_pointer_scroll_hovering_spen_pointer06_dark = 2131233655;
        public static final int tw_pointer_scroll_hovering_spen_pointer07_dark = 2131233656;
        public static final int tw_pointer_scroll_hovering_spen_pointer08_dark = 2131233657;
        public static final int workspace_navigation_expander = 2131233668;
        public static final int workspace_pin_fix = 2131233673;
        public static final int workspace_pin_unfix = 2131233674;
        public static final int workspace_portrait_slider = 2131233675;

        private drawable() {}
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165270;
        public static final int activity_vertical_margin = 2131165271;
        public static final int caption_arrow_size = 2131165278;
        public static final int captionbar_height = 2131165279;
        public static final int captionbar_width = 2131165280;
        public static final int color_chooser_item_size = 2131165292;
        public static final int depth_arrow_size = 2131165340;
        public static final int dialog_checkbox_margin = 2131165382;
        public static final int dialog_checkbox_padding = 2131165383;
        public static final int dialog_message_size = 2131165387;
        public static final int dictionary_height = 2131165391;
        public static final int dictionary_width = 2131165392;
        public static final int kpopup_max_height = 2131165481;
        public static final int kpopup_max_width = 2131165482;
        public static final int palette_height = 2131165519;
        public static final int palette_width = 2131165520;
        public static final int previewer_arc = 2131165612;
        public static final int previewer_padding_bottom = 2131165615;
        public static final int previewer_padding_left = 2131165616;
        public static final int previewer_padding_right = 2131165617;
        public static final int previewer_padding_top = 2131165618;
        public static final int selected_color_item_width = 2131165629;
        public static final int thumbPaddingFactor = 2131165891;

        private dimen() {}
    }

    public static final class id {
        public static final int adjust_height = 2131296340;
        public static final int adjust_width = 2131296341;
        public static final int appIcon = 2131296345;
        public static final int app_icon = 2131296346;
        public static final int auto = 2131296348;
        public static final int btn_permission_confirm_ok = 2131296369;
        public static final int button = 2131296374;
        public static final int cancel_btn = 2131296391;
        public static final int center = 2131296392;
        public static final int continue_btn = 2131296419;
        public static final int dark = 2131296424;
        public static final int description = 2131296431;
        public static final int dic_ok_btn = 2131296439;
        public static final int dic_parent_layout = 2131296440;
        public static final int dic_progress_bar = 2131296441;
        public static final int dic_scroll_view = 2131296442;
        public static final int dic_web_view = 2131296443;
        public static final int icon_only = 2131296539;
        public static final int install_state_text = 2131296545;
        public static final int license_group = 2131296615;
        public static final int license_product_id = 2131296616;
        public static final int license_text = 2131296617;
        public static final int license_user = 2131296618;
        public static final int light = 2131296619;
        public static final int lv_permission_confirm = 2131296635;
        public static final int message = 2131296653;
        public static final int none = 2131296692;
        public static final int normal = 2131296693;
        public static final int notificationLayout = 2131296694;
        public static final int oversize_dialog_ok = 2131296704;
        public static final int oversize_dialog_title = 2131296705;
        public static final int overwrite_dialog_cancel = 2131296706;
        public static final int overwrite_dialog_ok = 2131296707;
        public static final int overwrite_dialog_title = 2131296708;
        public static final int permission_confirm_cotents = 2131296725;
        public static final int permission_confirm_cotents_description = 2131296726;
        public static final int permission_list = 2131296727;
        public static final int progressBar = 2131296742;
        public static final int progress_bar = 2131296745;
        public static final int progress_bar_frame = 2131296746;
        public static final int progress_layout = 2131296749;
        public static final int progress_message = 2131296750;
        public static final int progress_text = 2131296751;
        public static final int radio = 2131296752;
        public static final int standard = 2131296856;
        public static final int text = 2131296873;
        public static final int text1 = 2131296874;
        public static final int text2 = 2131296875;
        public static final int time_remaining = 2131297012;
        public static final int title = 2131297013;
        public static final int title_bar_bg = 2131297016;
        public static final int title_bar_caption = 2131297017;
        public static final int title_bar_close = 2131297018;
        public static final int title_bar_line = 2131297019;
        public static final int toolbar = 2131297029;
        public static final int txtv_permission_confirm_agree_description = 2131297039;
        public static final int wide = 2131297056;
        public static final int wrap_content = 2131297059;
        public static final int write_permissions_dialog_holder = 2131297081;
        public static final int write_permissions_dialog_image = 2131297082;
        public static final int write_permissions_dialog_text = 2131297083;

        private id() {}
    }

    public static final class integer {
        public static final int LIMITTED_DATE = 2131361792;
        public static final int caption_name_size = 2131361803;
        public static final int caption_text_color = 2131361804;
        public static final int color_chooser_button_text_color = 2131361805;
        public static final int disable_text_color = 2131361807;
        public static final int enable_text_color = 2131361808;
        public static final int google_play_services_version = 2131361810;
        public static final int item_text_size = 2131361820;
        public static final int kpopup_arrow_color = 2131361821;
        public static final int kpopup_background_color = 2131361822;
        public static final int kpopup_border_color = 2131361823;

        private integer() {}
    }

    public static final class layout {
        public static final int activity_main = 2131427362;
        public static final int activity_shared = 2131427364;
        public static final int btn_dialog = 2131427376;
        public static final int custom_progress_alertdialog = 2131427400;
        public static final int custom_progress_dialog = 2131427401;
        public static final int dialog_write_permission = 2131427431;
        public static final int dictionary_dialog = 2131427432;
        public static final int dummy = 2131427439;
        public static final int license_dialog = 2131427454;
        public static final int listview_permission_confirm_item = 2131427455;
        public static final int listview_permission_confirm_item_header = 2131427456;
        public static final int oversize_dialog_mondrian = 2131427482;
        public static final int oversize_dialog_phone = 2131427483;
        public static final int oversize_dialog_vienna = 2131427484;
        public static final int overwrite_dialog_mondrian = 2131427485;
        public static final int overwrite_dialog_phone = 2131427486;
        public static final int overwrite_dialog_vienna = 2131427487;
        public static final int permission = 2131427489;
        public static final int permission_confirm = 2131427490;
        public static final int permission_dialog = 2131427491;
        public static final int progress_dialog_download = 2131427502;
        public static final int progress_dialog_install = 2131427503;
        public static final int progress_dialog_vienna = 2131427504;
        public static final int status_bar_ongoing_event_progress_bar = 2131427535;
        public static final int title_bar_dialog = 2131427576;

        private layout() {}
    }

    public static final class raw {
        public static final int properties_chartpluginres = 2131690112;
        public static final int properties_chartres = 2131690113;
        public static final int properties_hncbase = 2131690119;
        public static final int properties_hncbasedraw = 2131690120;
        public static final int properties_hnceqeditplugin = 2131690121;
        public static final int properties_hncimm = 2131690122;
        public static final int properties_hncvba = 2131690123;

        private raw() {}
    }

    public static final class string {
        public static final int IDC_Edit_Toolbox = 2131761885;
        public static final int IDC_Equation_ToolBox = 2131761893;
        public static final int IDC_Wordshop_Toolbox = 2131763123;
        public static final int IDS_AnimationControl_List_GroupList_Hide = 2131763257;
        public static final int IDS_AnimationControl_List_GroupList_Show = 2131763258;
        public static final int IDS_AppTitle = 2131763506;
        public static final int IDS_AvailableValueRange = 2131763557;
        public static final int IDS_COMMON_AnimationControl_SelectList = 2131763782;
        public static final int IDS_COMMON_AnimationControl_TimeRuler_Second = 2131763783;
        public static final int IDS_COMMON_AnimationControl_ToolTip_End = 2131763784;
        public static final int IDS_COMMON_AnimationControl_ToolTip_Start = 2131763785;
        public static final int IDS_COMMON_AnimationControl_UnselectList = 2131763786;
        public static final int IDS_COMMON_AnimationControl_ZoomIn = 2131763787;
        public static final int IDS_COMMON_AnimationControl_ZoomOut = 2131763788;
        public static final int IDS_COMMON_COLORPICKER_PALETTE = 2131763789;
        public static final int IDS_COMMON_COLORPICKER_SPECTRUM = 2131763790;
        public static final int IDS_COMMON_FontListCombo_BasicFont = 2131763791;
        public static final int IDS_COMMON_FontListCombo_More = 2131763792;
        public static final int IDS_COMMON_FontListCombo_RecentFont = 2131763793;
        public static final int IDS_COMMON_TABLE_AND = 2131763794;
        public static final int IDS_COMMON_TABLE_COLUMN = 2131763795;
        public static final int IDS_COMMON_TABLE_ROW = 2131763796;
        public static final int IDS_ColorPicker_ThemeColorSet = 2131764017;
        public static final int IDS_ColorPicker_ThemeColorSet_AfterImage = 2131764018;
        public static final int IDS_ColorPicker_ThemeColorSet_Basic = 2131764019;
        public static final int IDS_ColorPicker_ThemeColorSet_DeepSea = 2131764020;
        public static final int IDS_ColorPicker_ThemeColorSet_Dream = 2131764021;
        public static final int IDS_ColorPicker_ThemeColorSet_Forest = 2131764022;
        public static final int IDS_ColorPicker_ThemeColorSet_Light = 2131764023;
        public static final int IDS_ColorPicker_ThemeColorSet_Office = 2131764024;
        public static final int IDS_ColorPicker_ThemeColorSet_Orange = 2131764025;
        public static final int IDS_ColorPicker_ThemeColorSet_Sea = 2131764026;
        public static final int IDS_ColorPicker_ThemeColorSet_Spring = 2131764027;
        public static final int IDS_ColorPicker_ThemeColorSet_Yesterday = 2131764028;
        public static final int IDS_ColorPicker_ThemeColorSet_ZeroGravity = 2131764029;
        public static final int IDS_Gallery_All = 2131764614;
        public static final int IDS_Gallery_All_for_Phone = 2131764615;
        public static final int IDS_GradationSlider_Delete_EndPoint = 2131764628;
        public static final int IDS_HOME_URL = 2131764678;
        public static final int IDS_InvalidPasswordTooltip = 2131765039;
        public static final int IDS_Menubar_FileMenu = 2131765266;
        public static final int IDS_SPIN_Second = 2131765995;
        public static final int IDS_ToolBox_Fold = 2131766957;
        public static final int IDS_ToolBox_Unfold = 2131766968;
        public static final int IDS_UseAnotherAccount = 2131767102;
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
        public static final int IDS_dictionary_caption = 2131767283;
        public static final int IDS_msg_dictionary_invalid_response = 2131767289;
        public static final int IDS_msg_dictionary_no_results = 2131767290;
        public static final int InProgress_msg = 2131767308;
        public static final int action_settings = 2131767401;
        public static final int app_name = 2131767423;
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
        public static final int dialog_label_license_group = 2131767636;
        public static final int dialog_label_license_product_id = 2131767637;
        public static final int dialog_label_license_user = 2131767638;
        public static final int dialog_msg_license = 2131767639;
        public static final int dialog_msg_number_is_already_registered = 2131767640;
        public static final int dialog_msg_number_is_incorrect = 2131767641;
        public static final int dialog_msg_number_is_incorrect_terms = 2131767642;
        public static final int dialog_msg_number_was_not_entered = 2131767643;
        public static final int disconnect_network = 2131767656;
        public static final int do_not_show_again = 2131767658;
        public static final int download_fail = 2131767663;
        public static final int eula_editor = 2131767679;
        public static final int eula_viewer = 2131767680;
        public static final int finish_dialog_font_license_btn = 2131767747;
        public static final int finish_dialog_message_box_caption = 2131767748;
        public static final int finish_dialog_message_string_install_finished = 2131767749;
        public static final int finish_dialog_message_string_post = 2131767750;
        public static final int finish_dialog_message_string_pre = 2131767751;
        public static final int font_license_url = 2131767758;
        public static final int install_shared_msg = 2131768208;
        public static final int kilobytes_per_second = 2131768215;
        public static final int license_app_about_name = 2131768256;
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
        public static final int need_Shared_msg = 2131768414;
        public static final int branonia_availalbe_device_check = 2131768415;
        public static final int branonia_close = 2131768416;
        public static final int branonia_link = 2131768432;
        public static final int network_connect_WLAN = 2131768438;
        public static final int network_connect_mobile_network = 2131768439;
        public static final int network_connect_mobile_network_or_WLAN = 2131768440;
        public static final int network_connect_mobile_network_or_WLAN_and_access_info = 2131768441;
        public static final int network_connect_not_WLAN_use_mobile_network = 2131768442;
        public static final int network_connect_not_turned_on_WLAN = 2131768443;
        public static final int network_connect_not_use_WLAN = 2131768444;
        public static final int network_connect_use_WLAN = 2131768445;
        public static final int notification_download_complete = 2131768465;
        public static final int notification_download_failed = 2131768466;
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
        public static final int shared_app_name = 2131768593;
        public static final int shared_download_network_check_error = 2131768594;
        public static final int shared_download_progress = 2131768595;
        public static final int shared_read_permission = 2131768596;
        public static final int shared_unpacked_failed = 2131768597;
        public static final int shared_unpacked_finish = 2131768598;
        public static final int shared_unpacked_message = 2131768599;
        public static final int shared_unpacked_progress = 2131768600;
        public static final int shared_write_permission = 2131768601;
        public static final int start_samsungApps_msg = 2131768628;
        public static final int start_updater_msg = 2131768629;
        public static final int state_completed = 2131768630;
        public static final int state_connecting = 2131768631;
        public static final int state_downloading = 2131768632;
        public static final int state_failed = 2131768633;
        public static final int state_failed_cancelled = 2131768634;
        public static final int state_failed_fetching_url = 2131768635;
        public static final int state_failed_sdcard_full = 2131768636;
        public static final int state_failed_unlicensed = 2131768637;
        public static final int state_fetching_url = 2131768638;
        public static final int state_idle = 2131768639;
        public static final int state_paused_by_request = 2131768640;
        public static final int state_paused_network_setup_failure = 2131768641;
        public static final int state_paused_network_unavailable = 2131768642;
        public static final int state_paused_roaming = 2131768643;
        public static final int state_paused_sdcard_unavailable = 2131768644;
        public static final int state_paused_wifi_disabled = 2131768645;
        public static final int state_paused_wifi_unavailable = 2131768646;
        public static final int state_unknown = 2131768647;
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
        public static final int time_remaining = 2131768886;
        public static final int time_remaining_notification = 2131768887;
        public static final int toast_msg_have_gained_access = 2131768898;
        public static final int toast_msg_please_redirect_folder = 2131768899;
        public static final int unpacked_dialog_btn_cancel = 2131768919;
        public static final int unpacked_dialog_btn_continue = 2131768920;
        public static final int unpacked_dialog_downlod_message = 2131768921;
        public static final int unpacked_dialog_downlod_state_text = 2131768922;
        public static final int unpacked_dialog_finish_btn = 2131768923;
        public static final int unpacked_dialog_finish_path_title = 2131768924;
        public static final int unpacked_dialog_finish_title = 2131768925;
        public static final int unpacked_dialog_init_state_text = 2131768926;
        public static final int unpacked_dialog_install_state_text = 2131768927;
        public static final int unpacked_dialog_kb_mark = 2131768928;
        public static final int unpacked_dialog_overflow_message = 2131768929;
        public static final int unpacked_dialog_pause_btn_cancel = 2131768930;
        public static final int unpacked_dialog_pause_btn_continue = 2131768931;
        public static final int unpacked_dialog_pause_downlod_btn_cancel = 2131768932;
        public static final int unpacked_dialog_pause_downlod_btn_continue = 2131768933;
        public static final int unpacked_dialog_pause_message = 2131768934;
        public static final int unpacked_dialog_pause_title = 2131768935;
        public static final int unpacked_dialog_percent_mark = 2131768936;
        public static final int unpacked_dialog_stop_title = 2131768937;
        public static final int unpacked_dialog_title = 2131768938;
        public static final int update_font = 2131768942;
        public static final int waiting_dialog_name = 2131768964;
        public static final int waiting_dialog_overwrite_cancel = 2131768965;
        public static final int waiting_dialog_overwrite_ok = 2131768966;
        public static final int waiting_dialog_overwrite_title = 2131768967;

        private string() {}
    }

    public static final class style {
        public static final int AppBaseTheme = 2131820549;
        public static final int AppTheme = 2131820551;
        public static final int AppTheme_APC_SHARED = 2131820553;
        public static final int ButtonBackground = 2131820711;
        public static final int Branonia_DefaultTheme_AlertDialog = 2131820743;
        public static final int Branonia_DefaultTheme_borderlessButtonStyle = 2131820744;
        public static final int NotificationText = 2131820745;
        public static final int NotificationTextSecondary = 2131820746;
        public static final int NotificationTextShadow = 2131820747;
        public static final int NotificationTitle = 2131820748;

        private style() {}
    }

    public static final class styleable {
        public static final int LoadingImageView_circleCrop = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 2;
        public static final int[] LoadingImageView = {
                2130968650,
                2130968728,
                2130968729
        };
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
        public static final int[] SignInButton = {
                2130968642,
                2130968667,
                2130968856
        };
        public static final int slidingtab_check_threestate = 0;
        public static final int[] slidingtab = {
                2130968647
        };

        private styleable() {}
    }

    public static final class xml {
        public static final int file_provider = 2131951617;
        public static final int shared_data_file_provider = 2131951620;

        private xml() {}
    }
}
