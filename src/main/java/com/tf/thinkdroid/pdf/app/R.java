package com.tf.thinkdroid.pdf.app;

public final class R
{
    public static final class anim
    {

        public static final int min_translate = 0x7f140010;
        public static final int min_translate_layout = 0x7f140011;
        public static final int right_to_left = 0x7f140013;
        public static final int top_to_bottom = 0x7f140017;
        public static final int zoom_in = 0x7f140018;
        public static final int zoom_out = 0x7f140019;

        private anim()
        {
        }
    }

    public static final class attr
    {

        public static final int buttonSize = 0x7f040042;
        public static final int check_threestate = 0x7f040047;
        public static final int circleCrop = 0x7f04004a;
        public static final int colorScheme = 0x7f04005b;
        public static final int imageAspectRatio = 0x7f040098;
        public static final int imageAspectRatioAdjust = 0x7f040099;
        public static final int scopeUris = 0x7f040118;

        private attr()
        {
        }
    }

    public static final class bool
    {

        public static final int build_config_support_cloud_menu_enable = 0x7f05000b;
        public static final int build_config_support_google_play_store = 0x7f05000c;
        public static final int build_config_support_install_cloud_service = 0x7f05000d;
        public static final int build_config_support_samsung_shared = 0x7f05000e;

        private bool()
        {
        }
    }

    public static final class color
    {

        public static final int actionbar_icon_pressed = 0x7f06001f;
        public static final int choose_file_filepath_text = 0x7f06002d;
        public static final int color_dialog_bg_title_hcell = 0x7f060041;
        public static final int color_dialog_bg_title_hshow = 0x7f060042;
        public static final int color_dialog_bg_title_hwp = 0x7f060043;
        public static final int color_dialog_bg_title_hwrite = 0x7f060044;
        public static final int color_dialog_bg_title_uline_hcell = 0x7f060045;
        public static final int color_dialog_bg_title_uline_hshow = 0x7f060046;
        public static final int color_dialog_bg_title_uline_hwp = 0x7f060047;
        public static final int color_dialog_bg_title_uline_hwrite = 0x7f060048;
        public static final int color_dialog_btn_bg_branonia_pressed = 0x7f060049;
        public static final int color_dialog_btn_default = 0x7f06004a;
        public static final int color_dialog_btn_default_hcell = 0x7f06004b;
        public static final int color_dialog_btn_default_hshow = 0x7f06004c;
        public static final int color_dialog_btn_default_hwrite = 0x7f06004d;
        public static final int color_dialog_btn_focused_hcell = 0x7f06004e;
        public static final int color_dialog_btn_focused_hshow = 0x7f06004f;
        public static final int color_dialog_btn_focused_hwrite = 0x7f060050;
        public static final int color_dialog_btn_pressed_hcell = 0x7f060051;
        public static final int color_dialog_btn_pressed_hshow = 0x7f060052;
        public static final int color_dialog_btn_pressed_hwrite = 0x7f060053;
        public static final int color_module_represent_hcell = 0x7f06005b;
        public static final int color_module_represent_hshow = 0x7f06005c;
        public static final int color_module_represent_hwp = 0x7f06005d;
        public static final int color_module_represent_hwrite = 0x7f06005e;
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
        public static final int filelist_divider = 0x7f0600a6;
        public static final int pdf_color_bg_dialog_title = 0x7f0600e6;
        public static final int pdf_color_bg_dialog_title_uline = 0x7f0600e7;
        public static final int pdf_color_btn_dialog_default = 0x7f0600e8;
        public static final int pdf_color_btn_dialog_disable = 0x7f0600e9;
        public static final int pdf_color_btn_dialog_pressed = 0x7f0600ea;
        public static final int pdf_color_btn_stroke_dialog_default = 0x7f0600eb;
        public static final int pdf_color_module_represent = 0x7f0600ec;
        public static final int pdf_color_text_dialog = 0x7f0600ed;

        private color()
        {
        }
    }

    public static final class dimen
    {

        public static final int activity_horizontal_margin = 0x7f070056;
        public static final int activity_vertical_margin = 0x7f070057;
        public static final int caption_arrow_size = 0x7f07005e;
        public static final int captionbar_height = 0x7f07005f;
        public static final int captionbar_width = 0x7f070060;
        public static final int choose_file_filepath_height = 0x7f070066;
        public static final int color_chooser_item_size = 0x7f07006c;
        public static final int depth_arrow_size = 0x7f07009c;
        public static final int dialog_checkbox_margin = 0x7f0700c6;
        public static final int dialog_checkbox_padding = 0x7f0700c7;
        public static final int dialog_message_size = 0x7f0700cb;
        public static final int dictionary_height = 0x7f0700cf;
        public static final int dictionary_width = 0x7f0700d0;
        public static final int kpopup_max_height = 0x7f070129;
        public static final int kpopup_max_width = 0x7f07012a;
        public static final int palette_height = 0x7f07014f;
        public static final int palette_width = 0x7f070150;
        public static final int previewer_arc = 0x7f0701ac;
        public static final int previewer_padding_bottom = 0x7f0701af;
        public static final int previewer_padding_left = 0x7f0701b0;
        public static final int previewer_padding_right = 0x7f0701b1;
        public static final int previewer_padding_top = 0x7f0701b2;
        public static final int selected_color_item_width = 0x7f0701bd;
        public static final int textSizeLarge = 0x7f0702b5;
        public static final int textSizeMedium = 0x7f0702b6;
        public static final int textSizeSmall = 0x7f0702b7;
        public static final int textSizeSmaller = 0x7f0702b8;
        public static final int thumbPaddingFactor = 0x7f0702c3;
        public static final int width_pdf_scroll_view = 0x7f0702c4;

        private dimen()
        {
        }
    }

    public static final class drawable
    {

        public static final int actionbar_item_bg = 0x7f080062;
        public static final int animation_afterprevious = 0x7f080069;
        public static final int animation_left = 0x7f08006a;
        public static final int animation_ontap = 0x7f08006e;
        public static final int animation_right = 0x7f08006f;
        public static final int animation_select = 0x7f080070;
        public static final int animation_unselect = 0x7f080071;
        public static final int animation_zoomin = 0x7f080072;
        public static final int animation_zoomout = 0x7f080073;
        public static final int apc_sm_down_b = 0x7f080074;
        public static final int apc_sm_up_b = 0x7f080075;
        public static final int arrow_down = 0x7f080077;
        public static final int arrow_left = 0x7f080078;
        public static final int arrow_right = 0x7f080079;
        public static final int bg_btn_close_dialog_hcell = 0x7f08007f;
        public static final int bg_btn_close_dialog_hshow = 0x7f080080;
        public static final int bg_btn_close_dialog_hwp = 0x7f080081;
        public static final int bg_btn_close_dialog_hwrite = 0x7f080082;
        public static final int bg_btn_branonia = 0x7f080084;
        public static final int bg_edit_text_dialog_hcell = 0x7f080089;
        public static final int bg_edit_text_dialog_hshow = 0x7f08008a;
        public static final int bg_edit_text_dialog_hwp = 0x7f08008b;
        public static final int bg_edit_text_dialog_hwrite = 0x7f08008c;
        public static final int bg_popup_captionbar = 0x7f080096;
        public static final int btn_close_dialog_hcell = 0x7f0800c2;
        public static final int btn_close_dialog_hshow = 0x7f0800c3;
        public static final int btn_close_dialog_hwp = 0x7f0800c4;
        public static final int btn_close_dialog_hwrite = 0x7f0800c5;
        public static final int btn_close_dialog_pressed_hcell = 0x7f0800c7;
        public static final int btn_close_dialog_pressed_hshow = 0x7f0800c8;
        public static final int btn_close_dialog_pressed_hwp = 0x7f0800c9;
        public static final int btn_close_dialog_pressed_hwrite = 0x7f0800ca;
        public static final int btn_dialog_hcell = 0x7f0800d2;
        public static final int btn_dialog_hshow = 0x7f0800d3;
        public static final int btn_dialog_hwp = 0x7f0800d4;
        public static final int btn_dialog_hwrite = 0x7f0800d5;
        public static final int btn_dialog_popup = 0x7f0800d6;
        public static final int btn_write_down = 0x7f080112;
        public static final int btn_write_right = 0x7f080113;
        public static final int btn_write_up = 0x7f080114;
        public static final int button_check = 0x7f080115;
        public static final int button_check_selected = 0x7f080116;
        public static final int button_check_unselected = 0x7f080117;
        public static final int chartres_chart_idb_bubble = 0x7f08013c;
        public static final int chartres_chart_idb_quick_layout = 0x7f08013d;
        public static final int chartres_chartlayout_1 = 0x7f08013e;
        public static final int chartres_chartlayout_10 = 0x7f08013f;
        public static final int chartres_chartlayout_11 = 0x7f080140;
        public static final int chartres_chartlayout_12 = 0x7f080141;
        public static final int chartres_chartlayout_13 = 0x7f080142;
        public static final int chartres_chartlayout_14 = 0x7f080143;
        public static final int chartres_chartlayout_15 = 0x7f080144;
        public static final int chartres_chartlayout_2 = 0x7f080145;
        public static final int chartres_chartlayout_3 = 0x7f080146;
        public static final int chartres_chartlayout_4 = 0x7f080147;
        public static final int chartres_chartlayout_5 = 0x7f080148;
        public static final int chartres_chartlayout_6 = 0x7f080149;
        public static final int chartres_chartlayout_7 = 0x7f08014a;
        public static final int chartres_chartlayout_8 = 0x7f08014b;
        public static final int chartres_chartlayout_9 = 0x7f08014c;
        public static final int chartres_chartstyle_1 = 0x7f08014d;
        public static final int chartres_chartstyle_10 = 0x7f08014e;
        public static final int chartres_chartstyle_11 = 0x7f08014f;
        public static final int chartres_chartstyle_12 = 0x7f080150;
        public static final int chartres_chartstyle_13 = 0x7f080151;
        public static final int chartres_chartstyle_14 = 0x7f080152;
        public static final int chartres_chartstyle_15 = 0x7f080153;
        public static final int chartres_chartstyle_16 = 0x7f080154;
        public static final int chartres_chartstyle_17 = 0x7f080155;
        public static final int chartres_chartstyle_18 = 0x7f080156;
        public static final int chartres_chartstyle_19 = 0x7f080157;
        public static final int chartres_chartstyle_2 = 0x7f080158;
        public static final int chartres_chartstyle_20 = 0x7f080159;
        public static final int chartres_chartstyle_21 = 0x7f08015a;
        public static final int chartres_chartstyle_22 = 0x7f08015b;
        public static final int chartres_chartstyle_23 = 0x7f08015c;
        public static final int chartres_chartstyle_24 = 0x7f08015d;
        public static final int chartres_chartstyle_25 = 0x7f08015e;
        public static final int chartres_chartstyle_26 = 0x7f08015f;
        public static final int chartres_chartstyle_27 = 0x7f080160;
        public static final int chartres_chartstyle_28 = 0x7f080161;
        public static final int chartres_chartstyle_29 = 0x7f080162;
        public static final int chartres_chartstyle_3 = 0x7f080163;
        public static final int chartres_chartstyle_30 = 0x7f080164;
        public static final int chartres_chartstyle_31 = 0x7f080165;
        public static final int chartres_chartstyle_32 = 0x7f080166;
        public static final int chartres_chartstyle_33 = 0x7f080167;
        public static final int chartres_chartstyle_34 = 0x7f080168;
        public static final int chartres_chartstyle_35 = 0x7f080169;
        public static final int chartres_chartstyle_36 = 0x7f08016a;
        public static final int chartres_chartstyle_37 = 0x7f08016b;
        public static final int chartres_chartstyle_38 = 0x7f08016c;
        public static final int chartres_chartstyle_39 = 0x7f08016d;
        public static final int chartres_chartstyle_4 = 0x7f08016e;
        public static final int chartres_chartstyle_40 = 0x7f08016f;
        public static final int chartres_chartstyle_41 = 0x7f080170;
        public static final int chartres_chartstyle_42 = 0x7f080171;
        public static final int chartres_chartstyle_43 = 0x7f080172;
        public static final int chartres_chartstyle_44 = 0x7f080173;
        public static final int chartres_chartstyle_45 = 0x7f080174;
        public static final int chartres_chartstyle_46 = 0x7f080175;
        public static final int chartres_chartstyle_47 = 0x7f080176;
        public static final int chartres_chartstyle_48 = 0x7f080177;
        public static final int chartres_chartstyle_49 = 0x7f080178;
        public static final int chartres_chartstyle_5 = 0x7f080179;
        public static final int chartres_chartstyle_50 = 0x7f08017a;
        public static final int chartres_chartstyle_51 = 0x7f08017b;
        public static final int chartres_chartstyle_52 = 0x7f08017c;
        public static final int chartres_chartstyle_53 = 0x7f08017d;
        public static final int chartres_chartstyle_54 = 0x7f08017e;
        public static final int chartres_chartstyle_55 = 0x7f08017f;
        public static final int chartres_chartstyle_56 = 0x7f080180;
        public static final int chartres_chartstyle_57 = 0x7f080181;
        public static final int chartres_chartstyle_58 = 0x7f080182;
        public static final int chartres_chartstyle_59 = 0x7f080183;
        public static final int chartres_chartstyle_6 = 0x7f080184;
        public static final int chartres_chartstyle_60 = 0x7f080185;
        public static final int chartres_chartstyle_61 = 0x7f080186;
        public static final int chartres_chartstyle_62 = 0x7f080187;
        public static final int chartres_chartstyle_63 = 0x7f080188;
        public static final int chartres_chartstyle_64 = 0x7f080189;
        public static final int chartres_chartstyle_65 = 0x7f08018a;
        public static final int chartres_chartstyle_66 = 0x7f08018b;
        public static final int chartres_chartstyle_67 = 0x7f08018c;
        public static final int chartres_chartstyle_68 = 0x7f08018d;
        public static final int chartres_chartstyle_69 = 0x7f08018e;
        public static final int chartres_chartstyle_7 = 0x7f08018f;
        public static final int chartres_chartstyle_70 = 0x7f080190;
        public static final int chartres_chartstyle_71 = 0x7f080191;
        public static final int chartres_chartstyle_72 = 0x7f080192;
        public static final int chartres_chartstyle_73 = 0x7f080193;
        public static final int chartres_chartstyle_8 = 0x7f080194;
        public static final int chartres_chartstyle_9 = 0x7f080195;
        public static final int chartres_idr_adjust_horizontal_knob = 0x7f080196;
        public static final int chartres_idr_adjust_vertical_knob = 0x7f080197;
        public static final int chartres_idr_disable_knob = 0x7f080198;
        public static final int chartres_idr_edge_knob = 0x7f080199;
        public static final int colorbutton_none = 0x7f0801a0;
        public static final int colorpicker_ok_black = 0x7f0801a1;
        public static final int colorpicker_ok_white = 0x7f0801a2;
        public static final int colorpicker_palette = 0x7f0801a3;
        public static final int colorpicker_select = 0x7f0801a4;
        public static final int colorpicker_spectrum = 0x7f0801a5;
        public static final int colorpicker_spectrum_pointer = 0x7f0801a6;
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
        public static final int dialog_close_hover = 0x7f08021f;
        public static final int dialog_close_normal = 0x7f080220;
        public static final int dialog_push_button = 0x7f080221;
        public static final int drop_arrow = 0x7f08023c;
        public static final int drop_arrow_selected = 0x7f08023d;
        public static final int drop_normal = 0x7f08023e;
        public static final int drop_normal_write = 0x7f08023f;
        public static final int drop_pressed = 0x7f080240;
        public static final int effect_highlight_toolbox = 0x7f080245;
        public static final int gallery_empty = 0x7f08025a;
        public static final int gallery_folder_up = 0x7f08025b;
        public static final int gallery_folder_up_hover = 0x7f08025c;
        public static final int gallery_icon_camera = 0x7f08025d;
        public static final int gallery_icon_folder = 0x7f08025e;
        public static final int gallery_icon_play = 0x7f08025f;
        public static final int gallery_icon_videos = 0x7f080260;
        public static final int googleg_disabled_color_18 = 0x7f080261;
        public static final int googleg_standard_color_18 = 0x7f080262;
        public static final int lordedor_ci = 0x7f080263;
        public static final int ic_actionbar_pdf = 0x7f08031c;
        public static final int ic_apc_launcher = 0x7f08031e;
        public static final int ic_application_pdf = 0x7f080325;
        public static final int ic_application_shared = 0x7f080326;
        public static final int ic_file_pdf = 0x7f080342;
        public static final int ic_folder = 0x7f080347;
        public static final int ic_folder_up = 0x7f080349;
        public static final int ic_launcher_pdf = 0x7f080352;
        public static final int ic_menu_print = 0x7f080363;
        public static final int ic_shared_install = 0x7f080379;
        public static final int ic_shared_noti = 0x7f08037a;
        public static final int idc_arrow = 0x7f08039d;
        public static final int idc_copy_cursor = 0x7f08039e;
        public static final int idc_cur_lock = 0x7f08039f;
        public static final int idc_cursor_cell = 0x7f0803a0;
        public static final int idc_cursor_cell_copy = 0x7f0803a1;
        public static final int idc_cursor_cell_move = 0x7f0803a2;
        public static final int idc_cursor_copy_shape = 0x7f0803a3;
        public static final int idc_cursor_copy_text = 0x7f0803a4;
        public static final int idc_cursor_crop = 0x7f0803a5;
        public static final int idc_cursor_cross = 0x7f0803a6;
        public static final int idc_cursor_duplicate = 0x7f0803a7;
        public static final int idc_cursor_eraser = 0x7f0803a8;
        public static final int idc_cursor_horiz = 0x7f0803a9;
        public static final int idc_cursor_move = 0x7f0803aa;
        public static final int idc_cursor_move_arrow = 0x7f0803ab;
        public static final int idc_cursor_no_target = 0x7f0803ac;
        public static final int idc_cursor_ns_plus = 0x7f0803ad;
        public static final int idc_cursor_pencil = 0x7f0803ae;
        public static final int idc_cursor_rotation = 0x7f0803af;
        public static final int idc_cursor_rotation4 = 0x7f0803b0;
        public static final int idc_cursor_segmentknob = 0x7f0803b1;
        public static final int idc_cursor_segmentline = 0x7f0803b2;
        public static final int idc_cursor_segmentremove = 0x7f0803b3;
        public static final int idc_cursor_stealth = 0x7f0803b4;
        public static final int idc_cursor_transparent = 0x7f0803b5;
        public static final int idc_cursor_vert = 0x7f0803b6;
        public static final int idc_cursor_we_plus = 0x7f0803b7;
        public static final int idc_hand_cursor = 0x7f0803b8;
        public static final int idc_ibeam = 0x7f0803b9;
        public static final int idc_ibeam_vert = 0x7f0803ba;
        public static final int idc_no = 0x7f0803bb;
        public static final int idc_scissor_btm = 0x7f0803bc;
        public static final int idc_scissor_lefbtm = 0x7f0803bd;
        public static final int idc_scissor_left = 0x7f0803be;
        public static final int idc_scissor_leftop = 0x7f0803bf;
        public static final int idc_scissor_right = 0x7f0803c0;
        public static final int idc_scissor_rightbtm = 0x7f0803c1;
        public static final int idc_scissor_rightop = 0x7f0803c2;
        public static final int idc_scissor_top = 0x7f0803c3;
        public static final int idc_sizeall = 0x7f0803c4;
        public static final int idc_sizenesw = 0x7f0803c5;
        public static final int idc_sizens = 0x7f0803c6;
        public static final int idc_sizenwse = 0x7f0803c7;
        public static final int idc_sizewe = 0x7f0803c8;
        public static final int img_doalog_write_permission = 0x7f0803d1;
        public static final int list_fold_down = 0x7f08059c;
        public static final int list_fold_up = 0x7f08059d;
        public static final int menubar_office_close = 0x7f0805a1;
        public static final int mouseicon_object_rotate1 = 0x7f0805a2;
        public static final int mouseicon_object_rotate2 = 0x7f0805a3;
        public static final int mouseicon_object_select = 0x7f0805a4;
        public static final int msg_box_error_type = 0x7f0805a5;
        public static final int msg_box_information_type = 0x7f0805a6;
        public static final int msg_box_question_type = 0x7f0805a7;
        public static final int msg_box_warning_type = 0x7f0805a8;
        public static final int notify_panel_notification_icon_bg = 0x7f0805c5;
        public static final int p_colorbutton_none = 0x7f0805d0;
        public static final int p_list_fold_down = 0x7f0805d1;
        public static final int p_list_fold_up = 0x7f0805d2;
        public static final int p_menubar_office_close_selected = 0x7f0805d3;
        public static final int pdf_btn_dialog = 0x7f0805e2;
        public static final int pdf_edittext_dialog = 0x7f0805e3;
        public static final int permission_confirm_round_button = 0x7f0805e4;
        public static final int progress_bar = 0x7f0805f3;
        public static final int progress_dialog_push_button = 0x7f0805f4;
        public static final int push_button_10_inch = 0x7f0805f5;
        public static final int radio_selected = 0x7f0805f6;
        public static final int radio_unselected = 0x7f0805f7;
        public static final int simple_sm_down_g = 0x7f080604;
        public static final int simple_sm_up_g = 0x7f080605;
        public static final int slider_transparent_tile = 0x7f080606;
        public static final int sm_effect_none = 0x7f0807dc;
        public static final int sm_mb_toolboxfold = 0x7f080890;
        public static final int sm_mb_toolboxfoldd = 0x7f080891;
        public static final int sm_p_mb_back = 0x7f0808d4;
        public static final int sm_p_mb_back_selected = 0x7f0808d5;
        public static final int sm_p_mb_more = 0x7f0808e5;
        public static final int sm_p_mb_more_selected = 0x7f0808e6;
        public static final int sm_up_g = 0x7f080a7b;
        public static final int tfp_arrow_down = 0x7f080b06;
        public static final int tfp_arrow_left = 0x7f080b07;
        public static final int tfp_arrow_right = 0x7f080b08;
        public static final int tfp_arrow_up = 0x7f080b09;
        public static final int tfp_bookmark_background = 0x7f080b0a;
        public static final int tfp_bookmark_pressed = 0x7f080b0b;
        public static final int tfp_btn_action_bar_close = 0x7f080b0c;
        public static final int tfp_btn_annot_close = 0x7f080b0d;
        public static final int tfp_btn_annot_selected = 0x7f080b0e;
        public static final int tfp_btn_annot_tools = 0x7f080b0f;
        public static final int tfp_btn_comments = 0x7f080b10;
        public static final int tfp_btn_dialog_close = 0x7f080b11;
        public static final int tfp_btn_draw_arrow = 0x7f080b12;
        public static final int tfp_btn_draw_freehand = 0x7f080b13;
        public static final int tfp_btn_draw_line = 0x7f080b14;
        public static final int tfp_btn_draw_oval = 0x7f080b15;
        public static final int tfp_btn_draw_rectangle = 0x7f080b16;
        public static final int tfp_btn_draw_textbox = 0x7f080b17;
        public static final int tfp_btn_edit = 0x7f080b18;
        public static final int tfp_btn_edit_disabled = 0x7f080b19;
        public static final int tfp_btn_edit_enabled = 0x7f080b1a;
        public static final int tfp_btn_favorites_off = 0x7f080b1b;
        public static final int tfp_btn_favorites_on = 0x7f080b1c;
        public static final int tfp_btn_search = 0x7f080b1d;
        public static final int tfp_btn_search_close = 0x7f080b1e;
        public static final int tfp_btn_search_close_disabled = 0x7f080b1f;
        public static final int tfp_btn_search_close_enabled = 0x7f080b20;
        public static final int tfp_btn_search_next = 0x7f080b21;
        public static final int tfp_btn_search_next_disabled = 0x7f080b22;
        public static final int tfp_btn_search_next_enabled = 0x7f080b23;
        public static final int tfp_btn_search_prev = 0x7f080b24;
        public static final int tfp_btn_search_prev_disabled = 0x7f080b25;
        public static final int tfp_btn_search_prev_enabled = 0x7f080b26;
        public static final int tfp_btn_speak_now = 0x7f080b27;
        public static final int tfp_btn_title_back = 0x7f080b28;
        public static final int tfp_btn_title_close = 0x7f080b29;
        public static final int tfp_color = 0x7f080b2a;
        public static final int tfp_cur_select_text = 0x7f080b2b;
        public static final int tfp_delete = 0x7f080b2c;
        public static final int tfp_done = 0x7f080b2d;
        public static final int tfp_edge_knob_left = 0x7f080b2e;
        public static final int tfp_edge_knob_right = 0x7f080b2f;
        public static final int tfp_font_size = 0x7f080b30;
        public static final int tfp_font_size_arrow_down = 0x7f080b31;
        public static final int tfp_ic_app = 0x7f080b32;
        public static final int tfp_ic_comment_arrow = 0x7f080b33;
        public static final int tfp_ic_comment_callout = 0x7f080b34;
        public static final int tfp_ic_comment_cloud = 0x7f080b35;
        public static final int tfp_ic_comment_highlight = 0x7f080b36;
        public static final int tfp_ic_comment_line = 0x7f080b37;
        public static final int tfp_ic_comment_oval = 0x7f080b38;
        public static final int tfp_ic_comment_pencil = 0x7f080b39;
        public static final int tfp_ic_comment_polygon = 0x7f080b3a;
        public static final int tfp_ic_comment_polygon_line = 0x7f080b3b;
        public static final int tfp_ic_comment_rectangle = 0x7f080b3c;
        public static final int tfp_ic_comment_stamp = 0x7f080b3d;
        public static final int tfp_ic_comment_sticky_note = 0x7f080b3e;
        public static final int tfp_ic_comment_text_box = 0x7f080b3f;
        public static final int tfp_ic_comment_text_edit = 0x7f080b40;
        public static final int tfp_ic_context_menu_copy = 0x7f080b41;
        public static final int tfp_ic_context_menu_crossout = 0x7f080b42;
        public static final int tfp_ic_context_menu_highlight = 0x7f080b43;
        public static final int tfp_ic_context_menu_search = 0x7f080b44;
        public static final int tfp_ic_context_menu_stickynote = 0x7f080b45;
        public static final int tfp_ic_context_menu_underline = 0x7f080b46;
        public static final int tfp_ic_list_collapse = 0x7f080b47;
        public static final int tfp_ic_list_expand = 0x7f080b48;
        public static final int tfp_ic_menu_bookmarks = 0x7f080b49;
        public static final int tfp_ic_menu_brightness = 0x7f080b4a;
        public static final int tfp_ic_menu_display_mode = 0x7f080b4b;
        public static final int tfp_ic_menu_file = 0x7f080b4c;
        public static final int tfp_ic_menu_go_to_page = 0x7f080b4d;
        public static final int tfp_ic_menu_page_scrolling_horizontal = 0x7f080b4e;
        public static final int tfp_ic_menu_page_scrolling_vertical = 0x7f080b4f;
        public static final int tfp_ic_menu_page_view = 0x7f080b50;
        public static final int tfp_ic_menu_print = 0x7f080b51;
        public static final int tfp_ic_menu_properties = 0x7f080b52;
        public static final int tfp_ic_menu_reading_view = 0x7f080b53;
        public static final int tfp_ic_menu_save = 0x7f080b54;
        public static final int tfp_ic_menu_save_as = 0x7f080b55;
        public static final int tfp_ic_menu_send = 0x7f080b56;
        public static final int tfp_ic_menu_view_page = 0x7f080b57;
        public static final int tfp_ic_menu_view_reading = 0x7f080b58;
        public static final int tfp_ic_menu_zoom = 0x7f080b59;
        public static final int tfp_ic_no_bookmarks = 0x7f080b5a;
        public static final int tfp_knob_height = 0x7f080b5b;
        public static final int tfp_knob_width = 0x7f080b5c;
        public static final int tfp_list_selected = 0x7f080b5d;
        public static final int tfp_memo = 0x7f080b5e;
        public static final int tfp_shape_dialog_background = 0x7f080b5f;
        public static final int tfp_shape_dialog_btn = 0x7f080b60;
        public static final int tfp_shape_toast = 0x7f080b61;
        public static final int tfp_text_select_handle_left = 0x7f080b62;
        public static final int tfp_text_select_handle_right = 0x7f080b63;
        public static final int tfp_textfield_background = 0x7f080b64;
        public static final int tfp_textfield_background_default = 0x7f080b65;
        public static final int tfp_thickness = 0x7f080b66;
        public static final int tfp_undo = 0x7f080b67;
        public static final int toolbox_foldbtn_down = 0x7f080b6b;
        public static final int toolbox_foldbtn_simple_normal = 0x7f080b6c;
        public static final int toolbox_foldbtn_up = 0x7f080b6d;
        public static final int toolbox_scroll_next = 0x7f080b6e;
        public static final int toolbox_scroll_prev = 0x7f080b6f;
        public static final int toolbox_shadow = 0x7f080b70;
        public static final int tw_pointer_scroll_hovering_spen_pointer01_dark = 0x7f080b72;
        public static final int tw_pointer_scroll_hovering_spen_pointer02_dark = 0x7f080b73;
        public static final int tw_pointer_scroll_hovering_spen_pointer03_dark = 0x7f080b74;
        public static final int tw_pointer_scroll_hovering_spen_pointer04_dark = 0x7f080b75;
        public static final int tw_pointer_scroll_hovering_spen_pointer05_dark = 0x7f080b76;
        public static final int tw_pointer_scroll_hovering_spen_pointer06_dark = 0x7f080b77;
        public static final int tw_pointer_scroll_hovering_spen_pointer07_dark = 0x7f080b78;
        public static final int tw_pointer_scroll_hovering_spen_pointer08_dark = 0x7f080b79;
        public static final int underline_spinner_bg = 0x7f080b7a;
        public static final int underline_spinner_default = 0x7f080b7b;
        public static final int underline_spinner_pressed = 0x7f080b7c;
        public static final int workspace_navigation_expander = 0x7f080b84;
        public static final int workspace_pin_fix = 0x7f080b89;
        public static final int workspace_pin_unfix = 0x7f080b8a;
        public static final int workspace_portrait_slider = 0x7f080b8b;

        private drawable()
        {
        }
    }

    public static final class id
    {

        public static final int adjust_height = 0x7f090054;
        public static final int adjust_width = 0x7f090055;
        public static final int appIcon = 0x7f090059;
        public static final int app_icon = 0x7f09005a;
        public static final int auto = 0x7f09005c;
        public static final int btn_choose = 0x7f090067;
        public static final int btn_choose_frame = 0x7f090068;
        public static final int btn_permission_confirm_ok = 0x7f090071;
        public static final int button = 0x7f090076;
        public static final int cancel_btn = 0x7f090087;
        public static final int center = 0x7f090088;
        public static final int choose_file_browse = 0x7f090091;
        public static final int choose_file_filepath = 0x7f090092;
        public static final int choose_file_filepath_text = 0x7f090093;
        public static final int continue_btn = 0x7f0900a3;
        public static final int dark = 0x7f0900a8;
        public static final int description = 0x7f0900af;
        public static final int dic_ok_btn = 0x7f0900b7;
        public static final int dic_parent_layout = 0x7f0900b8;
        public static final int dic_progress_bar = 0x7f0900b9;
        public static final int dic_scroll_view = 0x7f0900ba;
        public static final int dic_web_view = 0x7f0900bb;
        public static final int icon_only = 0x7f09011b;
        public static final int install_state_text = 0x7f090121;
        public static final int license_group = 0x7f090167;
        public static final int license_product_id = 0x7f090168;
        public static final int license_text = 0x7f090169;
        public static final int license_user = 0x7f09016a;
        public static final int light = 0x7f09016b;
        public static final int list = 0x7f09016e;
        public static final int lv_permission_confirm = 0x7f09017b;
        public static final int message = 0x7f09018d;
        public static final int messageTextView = 0x7f09018e;
        public static final int none = 0x7f0901b4;
        public static final int normal = 0x7f0901b5;
        public static final int notificationLayout = 0x7f0901b6;
        public static final int oversize_dialog_ok = 0x7f0901c0;
        public static final int oversize_dialog_title = 0x7f0901c1;
        public static final int overwrite_dialog_cancel = 0x7f0901c2;
        public static final int overwrite_dialog_ok = 0x7f0901c3;
        public static final int overwrite_dialog_title = 0x7f0901c4;
        public static final int pdf_btn_close;
        public static final int pdf_btn_close_dialog = 0x7f0901ce;
        public static final int pdf_btn_print;
        public static final int pdf_dialog_title = 0x7f0901d0;
        public static final int pdf_file_list = 0x7f0901d1;
        public static final int pdf_print_range_group = 0x7f0901d2;
        public static final int pdf_print_range_text;
        public static final int permission_confirm_cotents = 0x7f0901d5;
        public static final int permission_confirm_cotents_description = 0x7f0901d6;
        public static final int permission_list = 0x7f0901d7;
        public static final int progressBar = 0x7f0901e6;
        public static final int progress_bar = 0x7f0901e9;
        public static final int progress_bar_frame = 0x7f0901ea;
        public static final int progress_layout = 0x7f0901ed;
        public static final int progress_message = 0x7f0901ee;
        public static final int progress_text = 0x7f0901ef;
        public static final int radio = 0x7f0901f0;
        public static final int range_type_all;
        public static final int range_type_current_page;
        public static final int range_type_pages;
        public static final int standard = 0x7f090258;
        public static final int text = 0x7f090269;
        public static final int text1 = 0x7f09026a;
        public static final int text2 = 0x7f09026b;
        public static final int tfp_all_pages_btn = 0x7f090273;
        public static final int tfp_annot_tools = 0x7f090274;
        public static final int tfp_arrow_down_btn = 0x7f090275;
        public static final int tfp_background = 0x7f090276;
        public static final int tfp_btn_annot_close = 0x7f090277;
        public static final int tfp_btn_dialog_close;
        public static final int tfp_btn_down = 0x7f090279;
        public static final int tfp_btn_draw_arrow = 0x7f09027a;
        public static final int tfp_btn_draw_freehand = 0x7f09027b;
        public static final int tfp_btn_draw_line = 0x7f09027c;
        public static final int tfp_btn_draw_oval = 0x7f09027d;
        public static final int tfp_btn_draw_rectangle = 0x7f09027e;
        public static final int tfp_btn_draw_textbox = 0x7f09027f;
        public static final int tfp_btn_left = 0x7f090280;
        public static final int tfp_btn_right = 0x7f090281;
        public static final int tfp_btn_save_as_cancel = 0x7f090282;
        public static final int tfp_btn_save_as_ok = 0x7f090283;
        public static final int tfp_btn_save_to = 0x7f090284;
        public static final int tfp_btn_search_close = 0x7f090285;
        public static final int tfp_btn_search_next = 0x7f090286;
        public static final int tfp_btn_search_prev = 0x7f090287;
        public static final int tfp_btn_speak_now = 0x7f090288;
        public static final int tfp_btn_up = 0x7f090289;
        public static final int tfp_cancel_btn = 0x7f09028a;
        public static final int tfp_choose_file_row_details = 0x7f09028b;
        public static final int tfp_choose_file_row_icon = 0x7f09028c;
        public static final int tfp_choose_file_row_title = 0x7f09028d;
        public static final int tfp_current_page_btn = 0x7f09028e;
        public static final int tfp_details = 0x7f09028f;
        public static final int tfp_dialog_title_layout = 0x7f090290;
        public static final int tfp_edit_search = 0x7f090291;
        public static final int tfp_ending_cover = 0x7f090292;
        public static final int tfp_file_name_enter_text = 0x7f090293;
        public static final int tfp_file_save_to_label = 0x7f090294;
        public static final int tfp_file_type = 0x7f090295;
        public static final int tfp_gallery_land = 0x7f090296;
        public static final int tfp_gallery_port = 0x7f090297;
        public static final int tfp_icon = 0x7f090298;
        public static final int tfp_manager_extensions_radio_group = 0x7f090299;
        public static final int tfp_manager_file_extension = 0x7f09029a;
        public static final int tfp_manager_file_name_label = 0x7f09029b;
        public static final int tfp_manager_file_type_label = 0x7f09029c;
        public static final int tfp_menu_about = 0x7f09029d;
        public static final int tfp_menu_annot_cancel = 0x7f09029e;
        public static final int tfp_menu_annot_color = 0x7f09029f;
        public static final int tfp_menu_annot_delete = 0x7f0902a0;
        public static final int tfp_menu_annot_done = 0x7f0902a1;
        public static final int tfp_menu_annot_fontsize = 0x7f0902a2;
        public static final int tfp_menu_annot_memo = 0x7f0902a3;
        public static final int tfp_menu_annot_text_box = 0x7f0902a4;
        public static final int tfp_menu_annot_thickness = 0x7f0902a5;
        public static final int tfp_menu_annot_undo = 0x7f0902a6;
        public static final int tfp_menu_auto_save_on_close = 0x7f0902a7;
        public static final int tfp_menu_bookmarks = 0x7f0902a8;
        public static final int tfp_menu_comments = 0x7f0902a9;
        public static final int tfp_menu_continuous_view = 0x7f0902aa;
        public static final int tfp_menu_draw_arrow = 0x7f0902ab;
        public static final int tfp_menu_draw_freehand = 0x7f0902ac;
        public static final int tfp_menu_draw_line = 0x7f0902ad;
        public static final int tfp_menu_draw_oval = 0x7f0902ae;
        public static final int tfp_menu_draw_rectangle = 0x7f0902af;
        public static final int tfp_menu_draw_textbox = 0x7f0902b0;
        public static final int tfp_menu_edit = 0x7f0902b1;
        public static final int tfp_menu_favoritesList = 0x7f0902b2;
        public static final int tfp_menu_favorites_off = 0x7f0902b3;
        public static final int tfp_menu_favorites_on = 0x7f0902b4;
        public static final int tfp_menu_go_to_page = 0x7f0902b5;
        public static final int tfp_menu_hide_comments = 0x7f0902b6;
        public static final int tfp_menu_horz_page_scrolling = 0x7f0902b7;
        public static final int tfp_menu_layout = 0x7f0902b8;
        public static final int tfp_menu_page_view = 0x7f0902b9;
        public static final int tfp_menu_print = 0x7f0902ba;
        public static final int tfp_menu_properties = 0x7f0902bb;
        public static final int tfp_menu_reading_view = 0x7f0902bc;
        public static final int tfp_menu_save = 0x7f0902bd;
        public static final int tfp_menu_save_as = 0x7f0902be;
        public static final int tfp_menu_search = 0x7f0902bf;
        public static final int tfp_menu_send = 0x7f0902c0;
        public static final int tfp_menu_show_comments = 0x7f0902c1;
        public static final int tfp_menu_vert_page_scrolling = 0x7f0902c2;
        public static final int tfp_menu_zoom = 0x7f0902c3;
        public static final int tfp_menu_zoom_100 = 0x7f0902c4;
        public static final int tfp_menu_zoom_200 = 0x7f0902c5;
        public static final int tfp_menu_zoom_25 = 0x7f0902c6;
        public static final int tfp_menu_zoom_400 = 0x7f0902c7;
        public static final int tfp_menu_zoom_50 = 0x7f0902c8;
        public static final int tfp_menu_zoom_75 = 0x7f0902c9;
        public static final int tfp_menu_zoom_fit = 0x7f0902ca;
        public static final int tfp_name = 0x7f0902cb;
        public static final int tfp_note_content = 0x7f0902cc;
        public static final int tfp_note_dialog_edit_text = 0x7f0902cd;
        public static final int tfp_ok_btn = 0x7f0902ce;
        public static final int tfp_page_edit = 0x7f0902cf;
        public static final int tfp_page_from_btn = 0x7f0902d0;
        public static final int tfp_page_from_edit = 0x7f0902d1;
        public static final int tfp_page_label = 0x7f0902d2;
        public static final int tfp_page_to_edit = 0x7f0902d3;
        public static final int tfp_page_to_text = 0x7f0902d4;
        public static final int tfp_password_edit = 0x7f0902d5;
        public static final int tfp_password_label = 0x7f0902d6;
        public static final int tfp_pdf_scroll_view = 0x7f0902d7;
        public static final int tfp_prop_author = 0x7f0902d8;
        public static final int tfp_prop_author_head = 0x7f0902d9;
        public static final int tfp_prop_keywords = 0x7f0902da;
        public static final int tfp_prop_keywords_head = 0x7f0902db;
        public static final int tfp_prop_modified = 0x7f0902dc;
        public static final int tfp_prop_modified_head = 0x7f0902dd;
        public static final int tfp_prop_subject = 0x7f0902de;
        public static final int tfp_prop_subject_head = 0x7f0902df;
        public static final int tfp_prop_title = 0x7f0902e0;
        public static final int tfp_prop_title_head = 0x7f0902e1;
        public static final int tfp_render_view = 0x7f0902e2;
        public static final int tfp_search_bar_tablet_land = 0x7f0902e3;
        public static final int tfp_search_bar_tablet_port = 0x7f0902e4;
        public static final int tfp_search_border_left_tablet_port = 0x7f0902e5;
        public static final int tfp_search_list_tablet_land = 0x7f0902e6;
        public static final int tfp_search_list_tablet_port = 0x7f0902e7;
        public static final int tfp_search_tablet_land = 0x7f0902e8;
        public static final int tfp_search_tablet_port = 0x7f0902e9;
        public static final int tfp_size_edit = 0x7f0902ea;
        public static final int tfp_size_label = 0x7f0902eb;
        public static final int tfp_status_progress = 0x7f0902ec;
        public static final int tfp_status_subtitle = 0x7f0902ed;
        public static final int tfp_status_title = 0x7f0902ee;
        public static final int tfp_title = 0x7f0902ef;
        public static final int tfp_title_text;
        public static final int time_remaining = 0x7f0902f4;
        public static final int title = 0x7f0902f5;
        public static final int title_bar_bg = 0x7f0902f8;
        public static final int title_bar_caption = 0x7f0902f9;
        public static final int title_bar_close = 0x7f0902fa;
        public static final int title_bar_line = 0x7f0902fb;
        public static final int toolbar = 0x7f090305;
        public static final int txtv_permission_confirm_agree_description = 0x7f09030f;
        public static final int wide = 0x7f090320;
        public static final int wrap_content = 0x7f090323;
        public static final int write_permissions_dialog_holder = 0x7f090339;
        public static final int write_permissions_dialog_image = 0x7f09033a;
        public static final int write_permissions_dialog_text = 0x7f09033b;

        static
        {
            pdf_btn_close = 0x7f0901cd;
            pdf_btn_print = 0x7f0901cf;
            pdf_print_range_text = 0x7f0901d3;
            range_type_all = 0x7f0901f1;
            range_type_current_page = 0x7f0901f2;
            range_type_pages = 0x7f0901f3;
            tfp_btn_dialog_close = 0x7f090278;
            tfp_title_text = 0x7f0902f0;
        }


        private id()
        {
        }
    }

    public static final class integer
    {

        public static final int LIMITTED_DATE = 0x7f0a0000;
        public static final int caption_name_size = 0x7f0a000b;
        public static final int caption_text_color = 0x7f0a000c;
        public static final int color_chooser_button_text_color = 0x7f0a000d;
        public static final int disable_text_color = 0x7f0a000f;
        public static final int enable_text_color = 0x7f0a0010;
        public static final int google_play_services_version = 0x7f0a0012;
        public static final int item_text_size = 0x7f0a001c;
        public static final int kpopup_arrow_color = 0x7f0a001d;
        public static final int kpopup_background_color = 0x7f0a001e;
        public static final int kpopup_border_color = 0x7f0a001f;

        private integer()
        {
        }
    }

    public static final class layout
    {

        public static final int activity_main = 0x7f0b0022;
        public static final int activity_shared = 0x7f0b0024;
        public static final int btn_dialog = 0x7f0b0030;
        public static final int custom_progress_alertdialog = 0x7f0b0048;
        public static final int custom_progress_dialog = 0x7f0b0049;
        public static final int dialog_write_permission = 0x7f0b0067;
        public static final int dictionary_dialog = 0x7f0b0068;
        public static final int dummy = 0x7f0b006f;
        public static final int layout_dialog_pdf_btn = 0x7f0b0078;
        public static final int layout_dialog_pdf_btn_small_screen = 0x7f0b0079;
        public static final int layout_dialog_pdf_print;
        public static final int layout_dialog_pdf_print_small_screen;
        public static final int layout_dialog_pdf_title_bar = 0x7f0b007c;
        public static final int license_dialog = 0x7f0b007e;
        public static final int listview_permission_confirm_item = 0x7f0b007f;
        public static final int listview_permission_confirm_item_header = 0x7f0b0080;
        public static final int oversize_dialog_mondrian = 0x7f0b009a;
        public static final int oversize_dialog_phone = 0x7f0b009b;
        public static final int oversize_dialog_vienna = 0x7f0b009c;
        public static final int overwrite_dialog_mondrian = 0x7f0b009d;
        public static final int overwrite_dialog_phone = 0x7f0b009e;
        public static final int overwrite_dialog_vienna = 0x7f0b009f;
        public static final int permission = 0x7f0b00a1;
        public static final int permission_confirm = 0x7f0b00a2;
        public static final int permission_dialog = 0x7f0b00a3;
        public static final int progress_dialog_download = 0x7f0b00ae;
        public static final int progress_dialog_install = 0x7f0b00af;
        public static final int progress_dialog_vienna = 0x7f0b00b0;
        public static final int status_bar_ongoing_event_progress_bar = 0x7f0b00cf;
        public static final int tfp_alert_dialog_message = 0x7f0b00de;
        public static final int tfp_annot_tools = 0x7f0b00df;
        public static final int tfp_bookmark_row = 0x7f0b00e0;
        public static final int tfp_bookmarks = 0x7f0b00e1;
        public static final int tfp_choose_file = 0x7f0b00e2;
        public static final int tfp_choose_file_filepath = 0x7f0b00e3;
        public static final int tfp_choose_file_row = 0x7f0b00e4;
        public static final int tfp_comment_row = 0x7f0b00e5;
        public static final int tfp_comments = 0x7f0b00e6;
        public static final int tfp_dialog_pdf_immutable_note = 0x7f0b00e7;
        public static final int tfp_dialog_title = 0x7f0b00e8;
        public static final int tfp_dialog_title_small_screen = 0x7f0b00e9;
        public static final int tfp_favorites = 0x7f0b00ea;
        public static final int tfp_favorites_row = 0x7f0b00eb;
        public static final int tfp_font_size = 0x7f0b00ec;
        public static final int tfp_go_to_page = 0x7f0b00ed;
        public static final int tfp_list_status = 0x7f0b00ee;
        public static final int tfp_note_dialog_edit_text = 0x7f0b00ef;
        public static final int tfp_page_range = 0x7f0b00f0;
        public static final int tfp_password = 0x7f0b00f1;
        public static final int tfp_properties = 0x7f0b00f2;
        public static final int tfp_render = 0x7f0b00f3;
        public static final int tfp_save_as = 0x7f0b00f4;
        public static final int tfp_search = 0x7f0b00f5;
        public static final int tfp_search_bar = 0x7f0b00f6;
        public static final int title_bar_dialog = 0x7f0b00f8;

        static
        {
            layout_dialog_pdf_print = 0x7f0b007a;
            layout_dialog_pdf_print_small_screen = 0x7f0b007b;
        }


        private layout()
        {
        }
    }

    public static final class menu
    {

        public static final int tfp_menu = 0x7f0c000c;

        private menu()
        {
        }
    }

    public static final class raw
    {

        public static final int properties_chartpluginres = 0x7f0f0280;
        public static final int properties_chartres = 0x7f0f0281;
        public static final int properties_hncbase = 0x7f0f0287;
        public static final int properties_hncbasedraw = 0x7f0f0288;
        public static final int properties_hnceqeditplugin = 0x7f0f0289;
        public static final int properties_hncimm = 0x7f0f028a;
        public static final int properties_hncvba = 0x7f0f028b;

        private raw()
        {
        }
    }

    public static final class string
    {

        public static final int IDC_Edit_Toolbox = 0x7f101add;
        public static final int IDC_Equation_ToolBox = 0x7f101ae5;
        public static final int IDC_Wordshop_Toolbox = 0x7f101fb3;
        public static final int IDS_AnimationControl_List_GroupList_Hide = 0x7f102039;
        public static final int IDS_AnimationControl_List_GroupList_Show = 0x7f10203a;
        public static final int IDS_AppTitle = 0x7f102132;
        public static final int IDS_AvailableValueRange = 0x7f102165;
        public static final int IDS_COMMON_AnimationControl_SelectList = 0x7f102246;
        public static final int IDS_COMMON_AnimationControl_TimeRuler_Second = 0x7f102247;
        public static final int IDS_COMMON_AnimationControl_ToolTip_End = 0x7f102248;
        public static final int IDS_COMMON_AnimationControl_ToolTip_Start = 0x7f102249;
        public static final int IDS_COMMON_AnimationControl_UnselectList = 0x7f10224a;
        public static final int IDS_COMMON_AnimationControl_ZoomIn = 0x7f10224b;
        public static final int IDS_COMMON_AnimationControl_ZoomOut = 0x7f10224c;
        public static final int IDS_COMMON_COLORPICKER_PALETTE = 0x7f10224d;
        public static final int IDS_COMMON_COLORPICKER_SPECTRUM = 0x7f10224e;
        public static final int IDS_COMMON_FontListCombo_BasicFont = 0x7f10224f;
        public static final int IDS_COMMON_FontListCombo_More = 0x7f102250;
        public static final int IDS_COMMON_FontListCombo_RecentFont = 0x7f102251;
        public static final int IDS_COMMON_TABLE_AND = 0x7f102252;
        public static final int IDS_COMMON_TABLE_COLUMN = 0x7f102253;
        public static final int IDS_COMMON_TABLE_ROW = 0x7f102254;
        public static final int IDS_ColorPicker_ThemeColorSet = 0x7f102331;
        public static final int IDS_ColorPicker_ThemeColorSet_AfterImage = 0x7f102332;
        public static final int IDS_ColorPicker_ThemeColorSet_Basic = 0x7f102333;
        public static final int IDS_ColorPicker_ThemeColorSet_DeepSea = 0x7f102334;
        public static final int IDS_ColorPicker_ThemeColorSet_Dream = 0x7f102335;
        public static final int IDS_ColorPicker_ThemeColorSet_Forest = 0x7f102336;
        public static final int IDS_ColorPicker_ThemeColorSet_Light = 0x7f102337;
        public static final int IDS_ColorPicker_ThemeColorSet_Office = 0x7f102338;
        public static final int IDS_ColorPicker_ThemeColorSet_Orange = 0x7f102339;
        public static final int IDS_ColorPicker_ThemeColorSet_Sea = 0x7f10233a;
        public static final int IDS_ColorPicker_ThemeColorSet_Spring = 0x7f10233b;
        public static final int IDS_ColorPicker_ThemeColorSet_Yesterday = 0x7f10233c;
        public static final int IDS_ColorPicker_ThemeColorSet_ZeroGravity = 0x7f10233d;
        public static final int IDS_Gallery_All = 0x7f102586;
        public static final int IDS_Gallery_All_for_Phone = 0x7f102587;
        public static final int IDS_GradationSlider_Delete_EndPoint = 0x7f102594;
        public static final int IDS_HOME_URL = 0x7f1025c6;
        public static final int IDS_InvalidPasswordTooltip = 0x7f10272f;
        public static final int IDS_Menubar_FileMenu = 0x7f102812;
        public static final int IDS_SPIN_Second = 0x7f102aeb;
        public static final int IDS_ToolBox_Fold = 0x7f102ead;
        public static final int IDS_ToolBox_Unfold = 0x7f102eb8;
        public static final int IDS_UseAnotherAccount = 0x7f102f3e;
        public static final int IDS__COMMON__BASIC__GALLERY__CAMERA__MEDIA__BUCKET__NAME = 0x7f102fda;
        public static final int IDS__COMMON__BASIC__GALLERY__CAMERA__PICTURES = 0x7f102fdb;
        public static final int IDS__COMMON__BASIC__GALLERY__CAMERA__VIDEOS = 0x7f102fdc;
        public static final int IDS__COMMON__BASIC__GALLERY__NOT__ENOUGH__SDCARD__SPACE = 0x7f102fdd;
        public static final int IDS__COMMON__BASIC__GALLERY__PROCESSING = 0x7f102fde;
        public static final int IDS__COMMON__BASIC__MESSAGEBOX__CANCEL = 0x7f102fdf;
        public static final int IDS__COMMON__BASIC__MESSAGEBOX__CLOSE = 0x7f102fe0;
        public static final int IDS__COMMON__BASIC__MESSAGEBOX__NO = 0x7f102fe1;
        public static final int IDS__COMMON__BASIC__MESSAGEBOX__OK = 0x7f102fe2;
        public static final int IDS__COMMON__BASIC__MESSAGEBOX__YES = 0x7f102fe3;
        public static final int IDS_dictionary_caption = 0x7f102ff3;
        public static final int IDS_msg_dictionary_invalid_response = 0x7f102ff9;
        public static final int IDS_msg_dictionary_no_results = 0x7f102ffa;
        public static final int InProgress_msg = 0x7f10300c;
        public static final int action_settings = 0x7f103069;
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
        public static final int dialog_label_license_group = 0x7f103154;
        public static final int dialog_label_license_product_id = 0x7f103155;
        public static final int dialog_label_license_user = 0x7f103156;
        public static final int dialog_msg_license = 0x7f103157;
        public static final int dialog_msg_number_is_already_registered = 0x7f103158;
        public static final int dialog_msg_number_is_incorrect = 0x7f103159;
        public static final int dialog_msg_number_is_incorrect_terms = 0x7f10315a;
        public static final int dialog_msg_number_was_not_entered = 0x7f10315b;
        public static final int disconnect_network = 0x7f103168;
        public static final int do_not_show_again = 0x7f10316a;
        public static final int download_fail = 0x7f10316f;
        public static final int eula_editor = 0x7f10317f;
        public static final int eula_viewer = 0x7f103180;
        public static final int finish_dialog_font_license_btn = 0x7f1031c3;
        public static final int finish_dialog_message_box_caption = 0x7f1031c4;
        public static final int finish_dialog_message_string_install_finished = 0x7f1031c5;
        public static final int finish_dialog_message_string_post = 0x7f1031c6;
        public static final int finish_dialog_message_string_pre = 0x7f1031c7;
        public static final int font_license_url = 0x7f1031ce;
        public static final int install_shared_msg = 0x7f103390;
        public static final int kilobytes_per_second = 0x7f103397;
        public static final int license_app_about_name = 0x7f1033c0;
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
        public static final int need_Shared_msg = 0x7f10345e;
        public static final int branonia_availalbe_device_check = 0x7f10345f;
        public static final int branonia_close = 0x7f103460;
        public static final int branonia_link = 0x7f103470;
        public static final int network_connect_WLAN = 0x7f103476;
        public static final int network_connect_mobile_network = 0x7f103477;
        public static final int network_connect_mobile_network_or_WLAN = 0x7f103478;
        public static final int network_connect_mobile_network_or_WLAN_and_access_info = 0x7f103479;
        public static final int network_connect_not_WLAN_use_mobile_network = 0x7f10347a;
        public static final int network_connect_not_turned_on_WLAN = 0x7f10347b;
        public static final int network_connect_not_use_WLAN = 0x7f10347c;
        public static final int network_connect_use_WLAN = 0x7f10347d;
        public static final int notification_download_complete = 0x7f103491;
        public static final int notification_download_failed = 0x7f103492;
        public static final int ok = 0x7f103497;
        public static final int pdf_app_name = 0x7f1034ae;
        public static final int pdf_app_title = 0x7f1034af;
        public static final int pdf_dialog_cancel = 0x7f1034b0;
        public static final int pdf_dialog_close = 0x7f1034b1;
        public static final int pdf_dialog_ok = 0x7f1034b2;
        public static final int pdf_print;
        public static final int pdf_print_range = 0x7f1034b4;
        public static final int pdf_print_range_all = 0x7f1034b5;
        public static final int pdf_print_range_current_page = 0x7f1034b6;
        public static final int pdf_print_range_ex = 0x7f1034b7;
        public static final int pdf_print_range_incorrect;
        public static final int pdf_print_range_pages = 0x7f1034b9;
        public static final int pdf_print_unavailable;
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
        public static final int shared_app_name = 0x7f103511;
        public static final int shared_download_network_check_error = 0x7f103512;
        public static final int shared_download_progress = 0x7f103513;
        public static final int shared_read_permission = 0x7f103514;
        public static final int shared_unpacked_failed = 0x7f103515;
        public static final int shared_unpacked_finish = 0x7f103516;
        public static final int shared_unpacked_message = 0x7f103517;
        public static final int shared_unpacked_progress = 0x7f103518;
        public static final int shared_write_permission = 0x7f103519;
        public static final int start_samsungApps_msg = 0x7f103534;
        public static final int start_updater_msg = 0x7f103535;
        public static final int state_completed = 0x7f103536;
        public static final int state_connecting = 0x7f103537;
        public static final int state_downloading = 0x7f103538;
        public static final int state_failed = 0x7f103539;
        public static final int state_failed_cancelled = 0x7f10353a;
        public static final int state_failed_fetching_url = 0x7f10353b;
        public static final int state_failed_sdcard_full = 0x7f10353c;
        public static final int state_failed_unlicensed = 0x7f10353d;
        public static final int state_fetching_url = 0x7f10353e;
        public static final int state_idle = 0x7f10353f;
        public static final int state_paused_by_request = 0x7f103540;
        public static final int state_paused_network_setup_failure = 0x7f103541;
        public static final int state_paused_network_unavailable = 0x7f103542;
        public static final int state_paused_roaming = 0x7f103543;
        public static final int state_paused_sdcard_unavailable = 0x7f103544;
        public static final int state_paused_wifi_disabled = 0x7f103545;
        public static final int state_paused_wifi_unavailable = 0x7f103546;
        public static final int state_unknown = 0x7f103547;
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
        public static final int tfp_all_pages_label = 0x7f10357b;
        public static final int tfp_app_description = 0x7f10357c;
        public static final int tfp_app_name = 0x7f10357d;
        public static final int tfp_app_name_full = 0x7f10357e;
        public static final int tfp_app_name_in = 0x7f10357f;
        public static final int tfp_auto_save_on_close = 0x7f103580;
        public static final int tfp_choose_folder = 0x7f103581;
        public static final int tfp_confirm_delete_comment = 0x7f103582;
        public static final int tfp_confirm_save = 0x7f103583;
        public static final int tfp_current_page_label = 0x7f103584;
        public static final int tfp_dont_ask_again = 0x7f103585;
        public static final int tfp_err_bad_catalog = 0x7f103586;
        public static final int tfp_err_cant_edit_comment = 0x7f103587;
        public static final int tfp_err_cant_insert_emoticon_comment = 0x7f103588;
        public static final int tfp_err_create_page_comment = 0x7f103589;
        public static final int tfp_err_damaged_file;
        public static final int tfp_err_dont_keep_activities = 0x7f10358b;
        public static final int tfp_err_file_not_exist = 0x7f10358c;
        public static final int tfp_err_invalid_font_size = 0x7f10358d;
        public static final int tfp_err_invalid_page_num = 0x7f10358e;
        public static final int tfp_err_invalid_page_range = 0x7f10358f;
        public static final int tfp_err_loading_page = 0x7f103590;
        public static final int tfp_err_non_standard_security_handler;
        public static final int tfp_err_open_file;
        public static final int tfp_err_open_unknown = 0x7f103593;
        public static final int tfp_err_operation_failed;
        public static final int tfp_err_out_of_memory;
        public static final int tfp_err_read_only_file = 0x7f103596;
        public static final int tfp_err_search_length = 0x7f103597;
        public static final int tfp_err_secured_drm_File = 0x7f103598;
        public static final int tfp_err_send_storage = 0x7f103599;
        public static final int tfp_err_text_max_length = 0x7f10359a;
        public static final int tfp_file_name = 0x7f10359b;
        public static final int tfp_file_type = 0x7f10359c;
        public static final int tfp_find_complete = 0x7f10359d;
        public static final int tfp_find_hint = 0x7f10359e;
        public static final int tfp_find_no_matches = 0x7f10359f;
        public static final int tfp_finding = 0x7f1035a0;
        public static final int tfp_inducement_to_purchase_print = 0x7f1035a1;
        public static final int tfp_internal_storage = 0x7f1035a2;
        public static final int tfp_menu_about = 0x7f1035a3;
        public static final int tfp_menu_bookmarks = 0x7f1035a4;
        public static final int tfp_menu_brightness = 0x7f1035a5;
        public static final int tfp_menu_collapse = 0x7f1035a6;
        public static final int tfp_menu_continuous_view = 0x7f1035a7;
        public static final int tfp_menu_delete = 0x7f1035a8;
        public static final int tfp_menu_display_mode = 0x7f1035a9;
        public static final int tfp_menu_edit = 0x7f1035aa;
        public static final int tfp_menu_expand = 0x7f1035ab;
        public static final int tfp_menu_file = 0x7f1035ac;
        public static final int tfp_menu_find = 0x7f1035ad;
        public static final int tfp_menu_go_to = 0x7f1035ae;
        public static final int tfp_menu_go_to_page = 0x7f1035af;
        public static final int tfp_menu_hide_comments = 0x7f1035b0;
        public static final int tfp_menu_horz_page_scrolling = 0x7f1035b1;
        public static final int tfp_menu_page_view = 0x7f1035b2;
        public static final int tfp_menu_print;
        public static final int tfp_menu_properties = 0x7f1035b4;
        public static final int tfp_menu_reading_view = 0x7f1035b5;
        public static final int tfp_menu_save = 0x7f1035b6;
        public static final int tfp_menu_save_as = 0x7f1035b7;
        public static final int tfp_menu_save_to_local_folder = 0x7f1035b8;
        public static final int tfp_menu_save_to_seltatec_online = 0x7f1035b9;
        public static final int tfp_menu_select_text = 0x7f1035ba;
        public static final int tfp_menu_send = 0x7f1035bb;
        public static final int tfp_menu_show_comments = 0x7f1035bc;
        public static final int tfp_menu_table_of_contents = 0x7f1035bd;
        public static final int tfp_menu_vert_page_scrolling = 0x7f1035be;
        public static final int tfp_menu_zoom = 0x7f1035bf;
        public static final int tfp_menu_zoom_100 = 0x7f1035c0;
        public static final int tfp_menu_zoom_200 = 0x7f1035c1;
        public static final int tfp_menu_zoom_25 = 0x7f1035c2;
        public static final int tfp_menu_zoom_400 = 0x7f1035c3;
        public static final int tfp_menu_zoom_50 = 0x7f1035c4;
        public static final int tfp_menu_zoom_75 = 0x7f1035c5;
        public static final int tfp_menu_zoom_fit = 0x7f1035c6;
        public static final int tfp_menu_zoom_percent = 0x7f1035c7;
        public static final int tfp_misc_05_point = 0x7f1035c8;
        public static final int tfp_misc_1_point = 0x7f1035c9;
        public static final int tfp_misc_2_points = 0x7f1035ca;
        public static final int tfp_misc_3_points = 0x7f1035cb;
        public static final int tfp_misc_5_points = 0x7f1035cc;
        public static final int tfp_misc_9_points = 0x7f1035cd;
        public static final int tfp_misc_add_sticky_note = 0x7f1035ce;
        public static final int tfp_misc_cancel;
        public static final int tfp_misc_cancel_audio = 0x7f1035d0;
        public static final int tfp_misc_close = 0x7f1035d1;
        public static final int tfp_misc_color = 0x7f1035d2;
        public static final int tfp_misc_comments = 0x7f1035d3;
        public static final int tfp_misc_comments_found = 0x7f1035d4;
        public static final int tfp_misc_copy = 0x7f1035d5;
        public static final int tfp_misc_crossout = 0x7f1035d6;
        public static final int tfp_misc_done = 0x7f1035d7;
        public static final int tfp_misc_draw_arrow = 0x7f1035d8;
        public static final int tfp_misc_draw_freehand = 0x7f1035d9;
        public static final int tfp_misc_draw_line = 0x7f1035da;
        public static final int tfp_misc_draw_oval = 0x7f1035db;
        public static final int tfp_misc_draw_rectangle = 0x7f1035dc;
        public static final int tfp_misc_draw_text_box = 0x7f1035dd;
        public static final int tfp_misc_emailing = 0x7f1035de;
        public static final int tfp_misc_fill_color = 0x7f1035df;
        public static final int tfp_misc_fold = 0x7f1035e0;
        public static final int tfp_misc_folder = 0x7f1035e1;
        public static final int tfp_misc_font_size = 0x7f1035e2;
        public static final int tfp_misc_highlight = 0x7f1035e3;
        public static final int tfp_misc_line = 0x7f1035e4;
        public static final int tfp_misc_matches_found = 0x7f1035e5;
        public static final int tfp_misc_more = 0x7f1035e6;
        public static final int tfp_misc_negative_display = 0x7f1035e7;
        public static final int tfp_misc_next = 0x7f1035e8;
        public static final int tfp_misc_no = 0x7f1035e9;
        public static final int tfp_misc_no_border = 0x7f1035ea;
        public static final int tfp_misc_no_color = 0x7f1035eb;
        public static final int tfp_misc_no_comments = 0x7f1035ec;
        public static final int tfp_misc_no_matches = 0x7f1035ed;
        public static final int tfp_misc_no_selection = 0x7f1035ee;
        public static final int tfp_misc_note = 0x7f1035ef;
        public static final int tfp_misc_ok = 0x7f1035f0;
        public static final int tfp_misc_one_comment = 0x7f1035f1;
        public static final int tfp_misc_one_match = 0x7f1035f2;
        public static final int tfp_misc_original_display = 0x7f1035f3;
        public static final int tfp_misc_oval = 0x7f1035f4;
        public static final int tfp_misc_page = 0x7f1035f5;
        public static final int tfp_misc_page_num = 0x7f1035f6;
        public static final int tfp_misc_page_range = 0x7f1035f7;
        public static final int tfp_misc_pencil = 0x7f1035f8;
        public static final int tfp_misc_positive_display = 0x7f1035f9;
        public static final int tfp_misc_prev = 0x7f1035fa;
        public static final int tfp_misc_rectangle = 0x7f1035fb;
        public static final int tfp_misc_scan_completed = 0x7f1035fc;
        public static final int tfp_misc_scanning = 0x7f1035fd;
        public static final int tfp_misc_search = 0x7f1035fe;
        public static final int tfp_misc_search_completed = 0x7f1035ff;
        public static final int tfp_misc_search_list = 0x7f103600;
        public static final int tfp_misc_searching = 0x7f103601;
        public static final int tfp_misc_select_all = 0x7f103602;
        public static final int tfp_misc_sticky_note = 0x7f103603;
        public static final int tfp_misc_text_box = 0x7f103604;
        public static final int tfp_misc_thickness = 0x7f103605;
        public static final int tfp_misc_underline = 0x7f103606;
        public static final int tfp_misc_undo = 0x7f103607;
        public static final int tfp_misc_unfold = 0x7f103608;
        public static final int tfp_misc_up = 0x7f103609;
        public static final int tfp_misc_yes = 0x7f10360a;
        public static final int tfp_msg_add_bookmark = 0x7f10360b;
        public static final int tfp_msg_blank_page = 0x7f10360c;
        public static final int tfp_msg_err_loading_file = 0x7f10360d;
        public static final int tfp_msg_err_loading_page = 0x7f10360e;
        public static final int tfp_msg_in_progress = 0x7f10360f;
        public static final int tfp_msg_invalid_filename = 0x7f103610;
        public static final int tfp_msg_no_read_mode = 0x7f103611;
        public static final int tfp_msg_remove_bookmark = 0x7f103612;
        public static final int tfp_msg_uploader_cancelled = 0x7f103613;
        public static final int tfp_msg_uploader_finish = 0x7f103614;
        public static final int tfp_msg_uploader_prepared = 0x7f103615;
        public static final int tfp_msg_uploader_uploading = 0x7f103616;
        public static final int tfp_new_file_hint = 0x7f103617;
        public static final int tfp_no_bookmarks = 0x7f103618;
        public static final int tfp_no_table_of_contents = 0x7f103619;
        public static final int tfp_page_from_label = 0x7f10361a;
        public static final int tfp_page_label = 0x7f10361b;
        public static final int tfp_page_to_label = 0x7f10361c;
        public static final int tfp_password_hint = 0x7f10361d;
        public static final int tfp_password_instructions = 0x7f10361e;
        public static final int tfp_preparing_page;
        public static final int tfp_prop_author = 0x7f103620;
        public static final int tfp_prop_keywords = 0x7f103621;
        public static final int tfp_prop_modified = 0x7f103622;
        public static final int tfp_prop_subject = 0x7f103623;
        public static final int tfp_prop_title = 0x7f103624;
        public static final int tfp_save_changes = 0x7f103625;
        public static final int tfp_save_complete = 0x7f103626;
        public static final int tfp_save_location = 0x7f103627;
        public static final int tfp_save_to_continue = 0x7f103628;
        public static final int tfp_saveas_msg_existing_file = 0x7f103629;
        public static final int tfp_security_comments = 0x7f10362a;
        public static final int tfp_security_copy = 0x7f10362b;
        public static final int tfp_security_print = 0x7f10362c;
        public static final int tfp_size_label = 0x7f10362d;
        public static final int tfp_text_copied = 0x7f10362e;
        public static final int tfp_toast_drawing_msg = 0x7f10362f;
        public static final int tfp_unknown_name = 0x7f103630;
        public static final int tfp_up_a_level = 0x7f103631;
        public static final int tfp_wait_page_load = 0x7f103632;
        public static final int time_remaining = 0x7f103636;
        public static final int time_remaining_notification = 0x7f103637;
        public static final int toast_msg_have_gained_access = 0x7f103642;
        public static final int toast_msg_please_redirect_folder = 0x7f103643;
        public static final int unpacked_dialog_btn_cancel = 0x7f103657;
        public static final int unpacked_dialog_btn_continue = 0x7f103658;
        public static final int unpacked_dialog_downlod_message = 0x7f103659;
        public static final int unpacked_dialog_downlod_state_text = 0x7f10365a;
        public static final int unpacked_dialog_finish_btn = 0x7f10365b;
        public static final int unpacked_dialog_finish_path_title = 0x7f10365c;
        public static final int unpacked_dialog_finish_title = 0x7f10365d;
        public static final int unpacked_dialog_init_state_text = 0x7f10365e;
        public static final int unpacked_dialog_install_state_text = 0x7f10365f;
        public static final int unpacked_dialog_kb_mark = 0x7f103660;
        public static final int unpacked_dialog_overflow_message = 0x7f103661;
        public static final int unpacked_dialog_pause_btn_cancel = 0x7f103662;
        public static final int unpacked_dialog_pause_btn_continue = 0x7f103663;
        public static final int unpacked_dialog_pause_downlod_btn_cancel = 0x7f103664;
        public static final int unpacked_dialog_pause_downlod_btn_continue = 0x7f103665;
        public static final int unpacked_dialog_pause_message = 0x7f103666;
        public static final int unpacked_dialog_pause_title = 0x7f103667;
        public static final int unpacked_dialog_percent_mark = 0x7f103668;
        public static final int unpacked_dialog_stop_title = 0x7f103669;
        public static final int unpacked_dialog_title = 0x7f10366a;
        public static final int update_font = 0x7f10366e;
        public static final int waiting_dialog_name = 0x7f103684;
        public static final int waiting_dialog_overwrite_cancel = 0x7f103685;
        public static final int waiting_dialog_overwrite_ok = 0x7f103686;
        public static final int waiting_dialog_overwrite_title = 0x7f103687;

        static
        {
            pdf_print = 0x7f1034b3;
            pdf_print_range_incorrect = 0x7f1034b8;
            pdf_print_unavailable = 0x7f1034ba;
            tfp_err_damaged_file = 0x7f10358a;
            tfp_err_non_standard_security_handler = 0x7f103591;
            tfp_err_open_file = 0x7f103592;
            tfp_err_operation_failed = 0x7f103594;
            tfp_err_out_of_memory = 0x7f103595;
            tfp_menu_print = 0x7f1035b3;
            tfp_misc_cancel = 0x7f1035cf;
            tfp_preparing_page = 0x7f10361f;
        }


        private string()
        {
        }
    }

    public static final class style
    {

        public static final int AppBaseTheme = 0x7f110005;
        public static final int AppTheme = 0x7f110007;
        public static final int AppTheme_APC_SHARED = 0x7f110009;
        public static final int ButtonBackground = 0x7f1100a7;
        public static final int Branonia_DefaultTheme_AlertDialog = 0x7f1100c7;
        public static final int Branonia_DefaultTheme_borderlessButtonStyle = 0x7f1100c8;
        public static final int NotificationText = 0x7f1100c9;
        public static final int NotificationTextSecondary = 0x7f1100ca;
        public static final int NotificationTextShadow = 0x7f1100cb;
        public static final int NotificationTitle = 0x7f1100cc;
        public static final int Theme_PDFDroidAPC = 0x7f110153;
        public static final int Theme_PDFDroidAPC_Dialog = 0x7f110154;
        public static final int Theme_PDFDroidAPC_Dialog_ActionBar = 0x7f110155;
        public static final int Theme_Properties = 0x7f110156;
        public static final int TitleTextStyle = 0x7f11015e;

        private style()
        {
        }
    }

    public static final class styleable
    {

        public static final int LoadingImageView_circleCrop = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 2;
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
        public static final int slidingtab_check_threestate = 0;
        public static final int[] LoadingImageView = {0x7f04004a, 0x7f040098, 0x7f040099};
        public static final int[] SignInButton = {0x7f040042, 0x7f04005b, 0x7f040118};
        public static final int[] slidingtab = {0x7f040047};

        private styleable()
        {
        }
    }

    public static final class xml
    {

        public static final int file_provider = 0x7f130001;
        public static final int shared_data_file_provider = 0x7f130004;

        private xml()
        {
        }
    }

}
