package com.lordedor.office.hcell;

public final class R {
   public static final class attr {
      public static final int buttonSize = 2130968642;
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
      public static final int hcl_color_3 = 2131099819;
      public static final int hcl_color_4 = 2131099820;
      public static final int hcl_color_5 = 2131099821;
      public static final int hcl_color_6 = 2131099822;
      public static final int hcl_color_7 = 2131099823;
      public static final int hcl_color_8 = 2131099824;
      public static final int hcl_color_9 = 2131099825;

      private color() {}
   }

   public static final class drawable {
      public static final int bg_btn_branonia = 2131230852;
      public static final int cell_cursor_cross = 2131231015;
      public static final int cell_cursor_default = 2131231016;
      public static final int cell_cursor_hori_size = 2131231017;
      public static final int cell_cursor_select_col = 2131231018;
      public static final int cell_cursor_select_row = 2131231019;
      public static final int cell_cursor_vert_size = 2131231020;
      public static final int cell_drag_cell;
      public static final int cell_drag_individual;
      public static final int cell_fomular_softenter;
      public static final int cell_formula_cancle_normal;
      public static final int cell_formula_complete_normal;
      public static final int cell_formula_enter_down;
      public static final int cell_formula_enter_right;
      public static final int cell_formula_f4;
      public static final int cell_formula_normal;
      public static final int cell_formula_sign;
      public static final int cell_header_resize_col;
      public static final int cell_header_resize_row;
      public static final int cell_sheet_add = 2131231033;
      public static final int cell_sheet_add_pressed = 2131231034;
      public static final int cell_sheet_add_tab_selector;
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
      public static final int dropdown_item_activated_background = 2131231297;
      public static final int dropdown_item_activated_background_newframe = 2131231298;
      public static final int dropdown_item_selector;
      public static final int dropdown_tiem_textcolor_newframe = 2131231300;
      public static final int googleg_disabled_color_18 = 2131231329;
      public static final int googleg_standard_color_18 = 2131231330;
      public static final int hclbook_idb_cellhandler = 2131231378;
      public static final int hclbook_idb_cellhandler_address_selected = 2131231379;
      public static final int hclbook_idb_cellhandler_autofilter = 2131231380;
      public static final int hclbook_idb_cellhandler_cell_address = 2131231381;
      public static final int hclbook_idb_cellhandler_multi_selection_fx = 2131231382;
      public static final int hclbook_idb_cellhandler_multi_unselection = 2131231383;
      public static final int hclbook_idb_cellhandler_multi_unselection_fx = 2131231384;
      public static final int hclbook_idb_cellhandler_selected = 2131231385;
      public static final int hclbook_idb_iconset = 2131231386;
      public static final int hclur_idb_icon_docx = 2131231387;
      public static final int hclur_idb_icon_pptx = 2131231388;
      public static final int hclur_idb_icon_xlsx = 2131231389;
      public static final int ic_actionbar_hcl = 2131231515;
      public static final int ic_arrow_down = 2131231529;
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
      public static final int item_focused_rect = 2131231706;
      public static final int item_focused_rect_newframe = 2131231707;
      public static final int item_selected_rect = 2131231708;
      public static final int item_selected_rect_newframe = 2131231709;
      public static final int mouseicon_object_rotate1 = 2131232162;
      public static final int mouseicon_object_rotate2 = 2131232163;
      public static final int mouseicon_object_select = 2131232164;
      public static final int permission_confirm_round_button = 2131232228;
      public static final int tw_pointer_scroll_hovering_spen_pointer01_dark = 2131233650;
      public static final int tw_pointer_scroll_hovering_spen_pointer02_dark = 2131233651;
      public static final int tw_pointer_scroll_hovering_spen_pointer03_dark = 2131233652;
      public static final int tw_pointer_scroll_hovering_spen_pointer04_dark = 2131233653;
      public static final int tw_pointer_scroll_hovering_spen_pointer05_dark = 2131233654;
      public static final int tw_pointer_scroll_hovering_spen_pointer06_dark = 2131233655;
      public static final int tw_pointer_scroll_hovering_spen_pointer07_dark = 2131233656;
      public static final int tw_pointer_scroll_hovering_spen_pointer08_dark = 2131233657;

      static {
         cell_drag_cell = 2131231021;
         cell_drag_individual = 2131231022;
         cell_fomular_softenter = 2131231023;
         cell_formula_cancle_normal = 2131231024;
         cell_formula_complete_normal = 2131231025;
         cell_formula_enter_down = 2131231026;
         cell_formula_enter_right = 2131231027;
         cell_formula_f4 = 2131231028;
         cell_formula_normal = 2131231029;
         cell_formula_sign = 2131231030;
         cell_header_resize_col = 2131231031;
         cell_header_resize_row = 2131231032;
         cell_sheet_add_tab_selector = 2131231035;
         dropdown_item_selector = 2131231299;
      }

      private drawable() {}
   }

   public static final class id {
        public static final int eqeditor_cancel_button = 0x7f09033c;
        public static final int eqeditor_complete_button = 0x7f09033d;
        public static final int eqeditor_edit = 0x7f09033e;
        public static final int eqeditor_enter_down_button = 0x7f09033f;
        public static final int eqeditor_enter_right_button = 0x7f090340;
        public static final int eqeditor_function_button = 0x7f090341;
        public static final int eqeditor_sign_button = 0x7f090342;
        public static final int eqeditor_soft_enter_button = 0x7f090343;
      public static final int adjust_height = 2131296340;
      public static final int adjust_width = 2131296341;
      public static final int app_icon = 2131296346;
      public static final int auto = 2131296348;
      public static final int autosave_on_event = 2131296349;
      public static final int btn_permission_confirm_ok = 2131296369;
      public static final int button = 2131296374;
      public static final int button_close;
      public static final int button_outside_touch;
      public static final int center = 2131296392;
      public static final int dark = 2131296424;
      public static final int icon_only = 2131296539;
      public static final int light = 2131296619;
      public static final int listview_actions;
      public static final int lv_permission_confirm = 2131296635;
      public static final int menu_action;
      public static final int menu_action_popup;
      public static final int menu_batch_open;
      public static final int menu_finish;
      public static final int menu_invalidate;
      public static final int menu_open;
      public static final int menu_open_file_chooser;
      public static final int menu_open_search;
      public static final int menu_save;
      public static final int message = 2131296653;
      public static final int none = 2131296692;
      public static final int normal = 2131296693;
      public static final int permission_confirm_cotents = 2131296725;
      public static final int permission_confirm_cotents_description = 2131296726;
      public static final int permission_list = 2131296727;
      public static final int progressBar = 2131296742;
      public static final int radio = 2131296752;
      public static final int spinner_action_categories;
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

      static {
         button_close = 2131296377;
         button_outside_touch = 2131296378;
         listview_actions = 2131296631;
         menu_action = 2131296640;
         menu_action_popup = 2131296641;
         menu_batch_open = 2131296643;
         menu_finish = 2131296645;
         menu_invalidate = 2131296646;
         menu_open = 2131296648;
         menu_open_file_chooser = 2131296649;
         menu_open_search = 2131296650;
         menu_save = 2131296651;
         spinner_action_categories = 2131296848;
      }

      private id() {}
   }

   public static final class integer {
      public static final int LIMITTED_DATE = 2131361792;
      public static final int google_play_services_version = 2131361810;

      private integer() {}
   }

   public static final class layout {
      public static final int action_popup;
      public static final int dialog_write_permission = 2131427431;
      public static final int dropdown_item_1line;
      public static final int dropdown_item_1line_mondrian;
      public static final int dropdown_item_1line_mondrian_newframe;
      public static final int dropdown_item_1line_newframe;
      public static final int listview_permission_confirm_item = 2131427455;
      public static final int listview_permission_confirm_item_header = 2131427456;
      public static final int permission = 2131427489;
      public static final int permission_confirm = 2131427490;
      public static final int permission_dialog = 2131427491;

      static {
         action_popup = 2131427356;
         dropdown_item_1line = 2131427435;
         dropdown_item_1line_mondrian = 2131427436;
         dropdown_item_1line_mondrian_newframe = 2131427437;
         dropdown_item_1line_newframe = 2131427438;
      }

      private layout() {}
   }

   public static final class menu {
      public static final int overflow_menus;

      static {
         overflow_menus = 2131492875;
      }

      private menu() {}
   }

   public static final class raw {
      public static final int hcell_app_data;
      public static final int hcell_app_data_timestamp;
      public static final int hcell_corelib_build_number = 2131689587;
      public static final int properties_chartpluginres = 2131690112;
      public static final int properties_chartres = 2131690113;
      public static final int properties_hcellfuncwizres = 2131690114;
      public static final int properties_hclbook = 2131690115;
      public static final int properties_hclmain = 2131690116;
      public static final int properties_hclur = 2131690117;
      public static final int properties_hncbase = 2131690119;
      public static final int properties_hncbasedraw = 2131690120;
      public static final int properties_hnceqeditplugin = 2131690121;
      public static final int properties_hncimm = 2131690122;
      public static final int properties_hncvba = 2131690123;

      static {
         hcell_app_data = 2131689561;
         hcell_app_data_timestamp = 2131689562;
      }

      private raw() {}
   }

   public static final class string {
      public static final int IDS_AppTitle = 2131763506;
      public static final int IDS_HOME_URL = 2131764678;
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
      public static final int default_font_family;
      public static final int dex_on_off_message = 2131767633;
      public static final int dialog_cancel = 2131767634;
      public static final int eula_editor = 2131767679;
      public static final int eula_viewer = 2131767680;
      public static final int hcell_app_title_new_document = 2131767794;
      public static final int hcl_build_number = 2131767820;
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
      public static final int branonia_availalbe_device_check = 2131768415;
      public static final int branonia_close = 2131768416;
      public static final int branonia_link = 2131768432;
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
      public static final int symbols_word_separators;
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

      static {
         default_font_family = 2131767603;
         symbols_word_separators = 2131768661;
      }

      private string() {}
   }

   public static final class style {
      public static final int HCellTheme = 2131820718;
      public static final int Branonia_DefaultTheme_AlertDialog = 2131820743;
      public static final int Branonia_DefaultTheme_borderlessButtonStyle = 2131820744;

      private style() {}
   }

   public static final class styleable {
      public static final int[] LoadingImageView = new int[]{2130968650, 2130968728, 2130968729};
      public static final int LoadingImageView_circleCrop = 0;
      public static final int LoadingImageView_imageAspectRatio = 1;
      public static final int LoadingImageView_imageAspectRatioAdjust = 2;
      public static final int[] SignInButton = new int[]{2130968642, 2130968667, 2130968856};
      public static final int SignInButton_buttonSize = 0;
      public static final int SignInButton_colorScheme = 1;
      public static final int SignInButton_scopeUris = 2;

      private styleable() {}
   }

   public static final class xml {
      public static final int file_provider = 2131951617;
      public static final int shared_data_file_provider = 2131951620;

      private xml() {}
   }
}
