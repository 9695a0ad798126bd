package com.lordedor.office.hshow;

public final class R {
  public static final class array {
    private array() {}
    
    public static final int hsl_pref_autosave_string = 2130903044;
    
    public static final int hsl_pref_autosave_values = 2130903045;
  }
  
  public static final class attr {
    private attr() {}
    
    public static final int buttonSize = 2130968642;
    
    public static final int circleCrop = 2130968650;
    
    public static final int colorScheme = 2130968667;
    
    public static final int imageAspectRatio = 2130968728;
    
    public static final int imageAspectRatioAdjust = 2130968729;
    
    public static final int scopeUris = 2130968856;
  }
  
  public static final class bool {
    private bool() {}
    
    public static final int build_config_dev_build = 2131034118;
    
    public static final int build_config_support_cloud_menu_enable = 2131034123;
    
    public static final int build_config_support_google_play_store = 2131034124;
    
    public static final int build_config_support_install_cloud_service = 2131034125;
    
    public static final int build_config_support_samsung_shared = 2131034126;
  }
  
  public static final class color {
    private color() {}
    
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
    private drawable() {}
    
    public static final int bg_btn_branonia = 2131230852;
    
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
    
    public static final int chartres_chart_idb_bubble = 2131231036;
    
    public static final int chartres_chart_idb_quick_layout = 2131231037;
    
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
    
    public static final int drag_virtualview = 2131231291;
    
    public static final int googleg_disabled_color_18 = 2131231329;
    
    public static final int googleg_standard_color_18 = 2131231330;
    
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
    
    public static final int libshow_big_arrow_pointer = 2131232105;
    
    public static final int libshow_cat_pointer = 2131232106;
    
    public static final int libshow_corner_ruler_center_tab = 2131232107;
    
    public static final int libshow_corner_ruler_decimal_point_tab = 2131232108;
    
    public static final int libshow_corner_ruler_left_tab = 2131232109;
    
    public static final int libshow_corner_ruler_right_tab = 2131232110;
    
    public static final int libshow_finger_pointer = 2131232111;
    
    public static final int libshow_horizontal_ruler_center_user_tab = 2131232112;
    
    public static final int libshow_horizontal_ruler_decimal_point_user_tab = 2131232113;
    
    public static final int libshow_horizontal_ruler_indent = 2131232114;
    
    public static final int libshow_horizontal_ruler_left_user_tab = 2131232115;
    
    public static final int libshow_horizontal_ruler_point_tab = 2131232116;
    
    public static final int libshow_horizontal_ruler_right_user_tab = 2131232117;
    
    public static final int libshow_horizontal_ruler_space = 2131232118;
    
    public static final int libshow_laser_pointer = 2131232119;
    
    public static final int libshow_media_pause = 2131232120;
    
    public static final int libshow_media_play = 2131232121;
    
    public static final int libshow_note_left = 2131232122;
    
    public static final int libshow_note_right = 2131232123;
    
    public static final int libshow_note_text_close = 2131232124;
    
    public static final int libshow_note_text_hover = 2131232125;
    
    public static final int libshow_note_text_normal = 2131232126;
    
    public static final int libshow_note_text_open = 2131232127;
    
    public static final int libshow_note_text_pressed = 2131232128;
    
    public static final int libshow_play_video = 2131232129;
    
    public static final int libshow_pre_note_left = 2131232130;
    
    public static final int libshow_pre_note_right = 2131232131;
    
    public static final int libshow_show_animation_mark = 2131232132;
    
    public static final int libshow_show_master_preserve = 2131232133;
    
    public static final int libshow_show_view_mark = 2131232134;
    
    public static final int libshow_slide_add_simple = 2131232135;
    
    public static final int libshow_small_arrow_pointer = 2131232136;
    
    public static final int libshow_thumbnail_hover = 2131232137;
    
    public static final int libshow_thumbnail_insert_page = 2131232138;
    
    public static final int libshow_thumbnail_layout = 2131232139;
    
    public static final int libshow_thumbnail_normal = 2131232140;
    
    public static final int libshow_thumbnail_pressed = 2131232141;
    
    public static final int libshow_thumbnail_show_down = 2131232142;
    
    public static final int libshow_thumbnail_show_left = 2131232143;
    
    public static final int libshow_thumbnail_show_right = 2131232144;
    
    public static final int libshow_thumbnail_show_up = 2131232145;
    
    public static final int libshow_thumbnail_slide_landscape_hover = 2131232146;
    
    public static final int libshow_thumbnail_slide_landscape_normal = 2131232147;
    
    public static final int libshow_thumbnail_slide_landscape_pressed = 2131232148;
    
    public static final int libshow_vertical_ruler_center_user_tab = 2131232149;
    
    public static final int libshow_vertical_ruler_decimal_point_user_tab = 2131232150;
    
    public static final int libshow_vertical_ruler_indent = 2131232151;
    
    public static final int libshow_vertical_ruler_left_user_tab = 2131232152;
    
    public static final int libshow_vertical_ruler_point_tab = 2131232153;
    
    public static final int libshow_vertical_ruler_right_user_tab = 2131232154;
    
    public static final int libshow_vertical_ruler_space = 2131232155;
    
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
  }
  
  public static final class id {
    private id() {}
    
    public static final int adjust_height = 2131296340;
    
    public static final int adjust_width = 2131296341;
    
    public static final int app_icon = 2131296346;
    
    public static final int auto = 2131296348;
    
    public static final int btn_permission_confirm_ok = 2131296369;
    
    public static final int button = 2131296374;
    
    public static final int center = 2131296392;
    
    public static final int checkbox_presentation = 2131296400;
    
    public static final int dark = 2131296424;
    
    public static final int display_id = 2131296446;
    
    public static final int ffwd = 2131296466;
    
    public static final int icon_only = 2131296539;
    
    public static final int info = 2131296543;
    
    public static final int libhshow_menu_close = 2131296563;
    
    public static final int libhshow_menu_finish = 2131296564;
    
    public static final int libhshow_menu_handout_master_editor_view = 2131296565;
    
    public static final int libhshow_menu_init = 2131296566;
    
    public static final int libhshow_menu_master_editor_view = 2131296567;
    
    public static final int libhshow_menu_open = 2131296568;
    
    public static final int libhshow_menu_open_file_chooser = 2131296569;
    
    public static final int libhshow_menu_open_search = 2131296570;
    
    public static final int libhshow_menu_page_editor_view = 2131296571;
    
    public static final int libhshow_menu_preference = 2131296572;
    
    public static final int libhshow_menu_save = 2131296573;
    
    public static final int libhshow_menu_slide_note_editor_view = 2131296574;
    
    public static final int libhshow_menu_slide_note_master_editor_view = 2131296575;
    
    public static final int libhshow_menu_test_AddTable = 2131296576;
    
    public static final int libhshow_menu_test_ApplyBackGroundAllPage = 2131296577;
    
    public static final int libhshow_menu_test_ApplyThemeAllPage = 2131296578;
    
    public static final int libhshow_menu_test_ChangeEllipse = 2131296579;
    
    public static final int libhshow_menu_test_ChangeRect = 2131296580;
    
    public static final int libhshow_menu_test_ChangeSlideLayout = 2131296581;
    
    public static final int libhshow_menu_test_Copy = 2131296582;
    
    public static final int libhshow_menu_test_CopyProperty = 2131296583;
    
    public static final int libhshow_menu_test_Cut = 2131296584;
    
    public static final int libhshow_menu_test_Delete = 2131296585;
    
    public static final int libhshow_menu_test_Duplicate = 2131296586;
    
    public static final int libhshow_menu_test_DuplicateSlide = 2131296587;
    
    public static final int libhshow_menu_test_FindnReplace = 2131296588;
    
    public static final int libhshow_menu_test_Font = 2131296589;
    
    public static final int libhshow_menu_test_HeaderFooter = 2131296590;
    
    public static final int libhshow_menu_test_InsertClipArtItem = 2131296591;
    
    public static final int libhshow_menu_test_InsertHyperLink = 2131296592;
    
    public static final int libhshow_menu_test_InsertPicture = 2131296593;
    
    public static final int libhshow_menu_test_InsertRect = 2131296594;
    
    public static final int libhshow_menu_test_InsertSlide = 2131296595;
    
    public static final int libhshow_menu_test_InsertTextBox = 2131296596;
    
    public static final int libhshow_menu_test_InsertVerticalTextBox = 2131296597;
    
    public static final int libhshow_menu_test_InsertWordShop = 2131296598;
    
    public static final int libhshow_menu_test_Password = 2131296599;
    
    public static final int libhshow_menu_test_Paste = 2131296600;
    
    public static final int libhshow_menu_test_Redo = 2131296601;
    
    public static final int libhshow_menu_test_RemoveHyperLink = 2131296602;
    
    public static final int libhshow_menu_test_RemoveSlide = 2131296603;
    
    public static final int libhshow_menu_test_SelectAll = 2131296604;
    
    public static final int libhshow_menu_test_SetupPage = 2131296605;
    
    public static final int libhshow_menu_test_ShapeProperty = 2131296606;
    
    public static final int libhshow_menu_test_SlideShow = 2131296607;
    
    public static final int libhshow_menu_test_SlideSlim = 2131296608;
    
    public static final int libhshow_menu_test_SlideWide = 2131296609;
    
    public static final int libhshow_menu_test_Undo = 2131296610;
    
    public static final int libhshow_menu_test_ZoomDlg = 2131296611;
    
    public static final int libhshow_menu_test_ZoomIn = 2131296612;
    
    public static final int libhshow_menu_test_ZoomOut = 2131296613;
    
    public static final int libhshow_toast_tooltip = 2131296614;
    
    public static final int light = 2131296619;
    
    public static final int lv_permission_confirm = 2131296635;
    
    public static final int mediacontroller_progress = 2131296638;
    
    public static final int message = 2131296653;
    
    public static final int next = 2131296690;
    
    public static final int none = 2131296692;
    
    public static final int normal = 2131296693;
    
    public static final int pause = 2131296716;
    
    public static final int permission_confirm_cotents = 2131296725;
    
    public static final int permission_confirm_cotents_description = 2131296726;
    
    public static final int permission_list = 2131296727;
    
    public static final int prev = 2131296734;
    
    public static final int progressBar = 2131296742;
    
    public static final int radio = 2131296752;
    
    public static final int rew = 2131296773;
    
    public static final int standard = 2131296856;
    
    public static final int text = 2131296873;
    
    public static final int text1 = 2131296874;
    
    public static final int text2 = 2131296875;
    
    public static final int time = 2131297010;
    
    public static final int time_current = 2131297011;
    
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
    private integer() {}
    
    public static final int LIMITTED_DATE = 2131361792;
    
    public static final int google_play_services_version = 2131361810;
  }
  
  public static final class layout {
    private layout() {}
    
    public static final int dialog_write_permission = 2131427431;
    
    public static final int libhshow_tooltip = 2131427453;
    
    public static final int listview_permission_confirm_item = 2131427455;
    
    public static final int listview_permission_confirm_item_header = 2131427456;
    
    public static final int media_controller = 2131427457;
    
    public static final int permission = 2131427489;
    
    public static final int permission_confirm = 2131427490;
    
    public static final int permission_dialog = 2131427491;
    
    public static final int presentation_list_item = 2131427500;
    
    public static final int simple_list_item_activated_1 = 2131427525;
  }
  
  public static final class menu {
    private menu() {}
    
    public static final int libshow_overflow_menus = 2131492866;
  }
  
  public static final class raw {
    private raw() {}
    
    public static final int hshow_app_data = 2131689618;
    
    public static final int hshow_app_data_timestamp = 2131689619;
    
    public static final int hshow_corelib_build_number = 2131689666;
    
    public static final int properties_chartpluginres = 2131690112;
    
    public static final int properties_chartres = 2131690113;
    
    public static final int properties_hncbase = 2131690119;
    
    public static final int properties_hncbasedraw = 2131690120;
    
    public static final int properties_hnceqeditplugin = 2131690121;
    
    public static final int properties_hncimm = 2131690122;
    
    public static final int properties_hncvba = 2131690123;
    
    public static final int properties_hshowur = 2131690124;
    
    public static final int sd_a_fs = 2131690128;
    
    public static final int sd_a_vs = 2131690129;
    
    public static final int sd_ab_fs = 2131690130;
    
    public static final int sd_ab_vs = 2131690131;
    
    public static final int sd_b_fs = 2131690132;
    
    public static final int sd_b_vs = 2131690133;
    
    public static final int sd_c1_fs = 2131690134;
    
    public static final int sd_c1_vs = 2131690135;
    
    public static final int sd_c2_fs = 2131690136;
    
    public static final int sd_c2_vs = 2131690137;
    
    public static final int sd_c3_fs = 2131690138;
    
    public static final int sd_c3_vs = 2131690139;
    
    public static final int sd_c4_fs = 2131690140;
    
    public static final int sd_c4_vs = 2131690141;
    
    public static final int sd_d1_fs = 2131690142;
    
    public static final int sd_d1_vs = 2131690143;
    
    public static final int sd_d2_fs = 2131690144;
    
    public static final int sd_d2_vs = 2131690145;
    
    public static final int sd_h_fs = 2131690146;
    
    public static final int sd_h_vs = 2131690147;
    
    public static final int sd_l_fs = 2131690148;
    
    public static final int sd_l_vs = 2131690149;
    
    public static final int sd_p_fs = 2131690150;
    
    public static final int sd_p_vs = 2131690151;
    
    public static final int sd_r1_fs = 2131690152;
    
    public static final int sd_r1_vs = 2131690153;
    
    public static final int sd_r2_fs = 2131690154;
    
    public static final int sd_r2_vs = 2131690155;
    
    public static final int sd_s_fs = 2131690156;
    
    public static final int sd_s_vs = 2131690157;
    
    public static final int sd_t1_fs = 2131690158;
    
    public static final int sd_t1_vs = 2131690159;
    
    public static final int sd_t2_fs = 2131690160;
    
    public static final int sd_t2_vs = 2131690161;
    
    public static final int sd_v_fs = 2131690162;
    
    public static final int sd_v_vs = 2131690163;
    
    public static final int sd_w1_fs = 2131690164;
    
    public static final int sd_w1_vs = 2131690165;
    
    public static final int sd_w2_fs = 2131690166;
    
    public static final int sd_w2_vs = 2131690167;
    
    public static final int sd_w3_fs = 2131690168;
    
    public static final int sd_w3_vs = 2131690169;
  }
  
  public static final class string {
    private string() {}
    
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
    
    public static final int dex_on_off_message = 2131767633;
    
    public static final int dialog_cancel = 2131767634;
    
    public static final int eula_editor = 2131767679;
    
    public static final int eula_viewer = 2131767680;
    
    public static final int hsl_build_number = 2131767880;
    
    public static final int libshow_app_about_name = 2131768249;
    
    public static final int libshow_app_company = 2131768250;
    
    public static final int libshow_app_name = 2131768251;
    
    public static final int libshow_app_title_name = 2131768252;
    
    public static final int libshow_app_title_new_document = 2131768253;
    
    public static final int libshow_default_font_family = 2131768254;
    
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
    private style() {}
    
    public static final int HShowTheme = 2131820719;
    
    public static final int Branonia_DefaultTheme_AlertDialog = 2131820743;
    
    public static final int Branonia_DefaultTheme_borderlessButtonStyle = 2131820744;
  }
  
  public static final class styleable {
    private styleable() {}
    
    public static final int[] LoadingImageView = new int[] { 2130968650, 2130968728, 2130968729 };
    
    public static final int LoadingImageView_circleCrop = 0;
    
    public static final int LoadingImageView_imageAspectRatio = 1;
    
    public static final int LoadingImageView_imageAspectRatioAdjust = 2;
    
    public static final int[] SignInButton = new int[] { 2130968642, 2130968667, 2130968856 };
    
    public static final int SignInButton_buttonSize = 0;
    
    public static final int SignInButton_colorScheme = 1;
    
    public static final int SignInButton_scopeUris = 2;
  }
  
  public static final class xml {
    private xml() {}
    
    public static final int file_provider = 2131951617;
    
    public static final int preferences_hsl = 2131951619;
    
    public static final int shared_data_file_provider = 2131951620;
  }
}
