package com.lordedor.androidpc.common.dlg;

// Resource identifier constants, grouped into nested classes. The drawable group assigns
// some of its constants in a static initializer instead of at their declaration.
public final class R {
	/** attr **/
	public static final class attr {
		private attr(){}
		
		public static final int buttonSize			= 2130968642;
		public static final int circleCrop			= 2130968650;
		public static final int colorScheme			= 2130968667;
		public static final int imageAspectRatio		= 2130968728;
		public static final int imageAspectRatioAdjust= 2130968729;
		public static final int scopeUris				= 2130968856;
		public static final int check_threestate		= 2130968647;
	}
	
	/** anim **/
	public static final class anim {
		private anim(){}
		
		public static final int min_translate			=2130771984;
		public static final int min_translate_layout	=2130771985;
		public static final int right_to_left			=2130771987;
		public static final int top_to_bottom			=2130771991;
		public static final int zoom_in					=2130771992;
		public static final int zoom_out				=2130771993;
	}
	
	/** array **/
	public static final class array {
		private array(){}
		
		public static final int PERMMITED_MAC_ADDERSS=2130903040;
	}
	
	/** bool **/
	public static final class bool {
		private bool(){}
		
		public static final int build_config_support_cloud_menu_enable	=2131034123;
		public static final int build_config_support_google_play_store	=2131034124;
		public static final int build_config_support_install_cloud_service=2131034125;
		public static final int build_config_support_samsung_shared		=2131034126;
	}
	
	/** color **/
	public static final class color {
		private color(){}
		
		public static final int color_dialog_bg_title_hcell					=2131099713;
		public static final int color_dialog_bg_title_hshow					=2131099714;
		public static final int color_dialog_bg_title_hwp					=2131099715;
		public static final int color_dialog_bg_title_hwrite				=2131099716;
		public static final int color_dialog_bg_title_uline_hcell			=2131099717;
		public static final int color_dialog_bg_title_uline_hshow			=2131099718;
		public static final int color_dialog_bg_title_uline_hwp				=2131099719;
		public static final int color_dialog_bg_title_uline_hwrite			=2131099720;
		public static final int color_dialog_btn_bg_branonia_pressed		=2131099721;
		public static final int color_dialog_btn_default					=2131099722;
		public static final int color_dialog_btn_default_hcell				=2131099723;
		public static final int color_dialog_btn_default_hshow				=2131099724;
		public static final int color_dialog_btn_default_hwrite				=2131099725;
		public static final int color_dialog_btn_focused_hcell				=2131099726;
		
		public static final int color_dialog_btn_focused_hshow				=2131099727;
		public static final int color_dialog_btn_focused_hwrite				=2131099728;
		public static final int color_dialog_btn_pressed_hcell				=2131099729;
		public static final int color_dialog_btn_pressed_hshow				=2131099730;
		public static final int color_dialog_btn_pressed_hwrite				=2131099731;
		public static final int color_module_represent_hcell				=2131099739;
		
		public static final int color_module_represent_hshow				=2131099740;
		public static final int color_module_represent_hwp					=2131099741;
		public static final int color_module_represent_hwrite				=2131099742;
		
		public static final int common_google_signin_btn_text_dark			=2131099786;
		public static final int common_google_signin_btn_text_dark_default	=2131099787;
		public static final int common_google_signin_btn_text_dark_disabled	=2131099788;
		public static final int common_google_signin_btn_text_dark_focused	=2131099789;
		public static final int common_google_signin_btn_text_dark_pressed	=2131099790;
		public static final int common_google_signin_btn_text_light			=2131099791;
		
		public static final int common_google_signin_btn_text_light_default	=2131099792;
		public static final int common_google_signin_btn_text_light_disabled=2131099793;
		public static final int common_google_signin_btn_text_light_focused	=2131099794;
		public static final int common_google_signin_btn_text_light_pressed	=2131099795;
		public static final int common_google_signin_btn_tint				=2131099796;
	}
	
	/** dimen **/	
	public static final class dimen {
		private dimen() {}
		
		public static final int activity_horizontal_margin	= 2131165270;
		public static final int activity_vertical_margin	= 2131165271;
		public static final int caption_arrow_size			= 2131165278;
		public static final int captionbar_height			= 2131165279;
		public static final int captionbar_width			= 2131165280;
		public static final int color_chooser_item_size		= 2131165292;
		public static final int depth_arrow_size			= 2131165340;
		public static final int dialog_checkbox_margin		= 2131165382;
		public static final int dialog_checkbox_padding		= 2131165383;
		public static final int dialog_message_size			= 2131165387;
		public static final int dictionary_height			= 2131165391;
		public static final int dictionary_width			= 2131165392;
		
		public static final int kpopup_max_height			= 2131165481;
		public static final int kpopup_max_width			= 2131165482;
		public static final int palette_height				= 2131165519;
		public static final int palette_width				= 2131165520;
		public static final int previewer_arc				= 2131165612;
		public static final int previewer_padding_bottom	= 2131165615;
		
		public static final int previewer_padding_left		= 2131165616;
		public static final int previewer_padding_right		= 2131165617;
		public static final int previewer_padding_top		= 2131165618;
		public static final int selected_color_item_width	= 2131165629;
		public static final int thumbPaddingFactor			= 2131165891;
	}
	
	/** drawable **/
	public static final class drawable {
		private drawable() {}
		
		public static final int sm_dlg_alert;
		public static final int sm_mb_chart_selected		= 2131232889;
		public static final int sm_mb_edit					= 2131232891;
		public static final int sm_mb_freedraw				= 2131232892;
		public static final int sm_mb_freedraw_selected		= 2131232893;
		public static final int sm_mb_function_selected		= 2131232895;
		public static final int sm_mb_headerfooter			= 2131232898;
		public static final int sm_mb_headerfooter_selected	= 2131232899;
		public static final int sm_mb_insert				= 2131232900;
		public static final int sm_mb_picture				= 2131232903;
		public static final int sm_mb_picture_selected		= 2131232904;
		public static final int sm_mb_redo					= 2131232905;
		public static final int sm_mb_shape					= 2131232906;
		public static final int sm_mb_shape_selected		= 2131232907;
		public static final int sm_mb_table					= 2131232910;
		public static final int sm_mb_table_selected		= 2131232911;
		public static final int sm_mb_toolboxfold			= 2131232912;
		
		public static final int sm_mb_toolboxfoldd			= 2131232913;
		public static final int sm_mb_undo					= 2131232914;
		public static final int sm_mb_wordshop				= 2131232915;
		public static final int sm_mb_wordshop_selected		= 2131232916;
		public static final int sm_mb_ws_edit				= 2131232918;
		public static final int sm_mb_ws_insert				= 2131232919;
		public static final int sm_mergecell				= 2131232925;
		public static final int sm_modify					= 2131232930;
		public static final int sm_momestyle				= 2131232931;
		public static final int sm_move_down				= 2131232932;
		public static final int sm_move_up					= 2131232933;
		public static final int sm_movefooter				= 2131232935;
		
		public static final int sm_moveheader				= 2131232936;
		public static final int sm_new						= 2131232939;
		public static final int sm_nextmemo					= 2131232944;
		public static final int sm_normal					= 2131232946;
		public static final int sm_notablestyle				= 2131232948;
		public static final int sm_numberbullet				= 2131232951;
		
		public static final int sm_objectpropertydlg		= 2131232955;
		public static final int sm_opendlg					= 2131232956;
		public static final int sm_openhyperlink			= 2131232957;
		public static final int sm_orderback				= 2131232959;
		public static final int sm_orderfirst				= 2131232960;
		public static final int sm_orderfront				= 2131232961;
		public static final int sm_orderlast				= 2131232962;
		public static final int sm_originpicture			= 2131232963;
		public static final int sm_outdent					= 2131232966;
		public static final int sm_outline					= 2131232967;
		public static final int sm_outlinecolor				= 2131232968;
		public static final int sm_p_dlg_custom_show_add_list=2131232973;
		
		public static final int sm_p_dlg_custom_show_add_list_selected=2131232974;
		public static final int sm_p_dlg_custom_show_del_list=2131232975;
		public static final int sm_p_dlg_custom_show_del_list_selected=2131232976;
		public static final int sm_p_finddlg;
		
		public static final int sm_p_findreplacedlg;
		public static final int sm_p_findreplacedlg_selected	= 2131232979;
		public static final int sm_p_mb_back				= 2131232980;
		public static final int sm_p_mb_back_selected		= 2131232981;
		public static final int sm_p_mb_chart				= 2131232983;
		public static final int sm_p_mb_chart_selected		= 2131232984;
		public static final int sm_p_mb_data_selected_b		= 2131232987;
		public static final int sm_p_mb_delete				= 2131232988;
		public static final int sm_p_mb_edit				= 2131232989;
		public static final int sm_p_mb_edit_selected		= 2131232990;
		public static final int sm_p_mb_edit_selected_b		= 2131232991;
		public static final int sm_p_mb_freedraw			= 2131232992;
		public static final int sm_p_mb_insert				= 2131232994;
		public static final int sm_p_mb_insert_selected		= 2131232995;
		
		public static final int sm_p_mb_insert_selected_b	= 2131232996;
		public static final int sm_p_mb_more				= 2131232997;
		public static final int sm_p_mb_more_selected		= 2131232998;
		public static final int sm_p_mb_picture				= 2131233000;
		public static final int sm_p_mb_picture_selected	= 2131233001;
		public static final int sm_p_mb_print				= 2131233002;
		
		public static final int sm_p_mb_redo				= 2131233003;
		public static final int sm_p_mb_redo_selected		= 2131233004;
		public static final int sm_p_mb_replace				= 2131233005;
		public static final int sm_p_mb_replace_all			= 2131233006;
		public static final int sm_p_mb_replace_all_selected= 2131233007;
		public static final int sm_p_mb_replace_selected	= 2131233008;
		public static final int sm_p_mb_shape				= 2131233009;
		public static final int sm_p_mb_shape_selected		= 2131233010;
		public static final int sm_p_mb_table				= 2131233014;
		public static final int sm_p_mb_table_selected		= 2131233015;
		public static final int sm_p_mb_undo				= 2131233016;
		public static final int sm_p_mb_undo_selected		= 2131233017;
		
		public static final int sm_p_mb_view				= 2131233018;
		public static final int sm_p_mb_wordshop			= 2131233019;
		public static final int sm_p_mb_wordshop_selected	= 2131233020;
		public static final int sm_p_ws_chart_selected		= 2131233023;
		public static final int sm_p_ws_edit_view			= 2131233028;
		public static final int sm_p_ws_edit_view_selected	= 2131233029;
		public static final int sm_p_ws_picture_selected	= 2131233040;
		public static final int sm_p_ws_shape_selected		= 2131233041;
		public static final int sm_p_ws_table_selected		= 2131233046;
		public static final int sm_pagedirection			= 2131233056;
		public static final int sm_paraalign				= 2131233086;
		public static final int sm_paraboth					= 2131233087;
		public static final int sm_paracenter				= 2131233088;
		public static final int sm_paradistribution			= 2131233092;
		public static final int sm_paradlg					= 2131233094;
		public static final int sm_paraleft					= 2131233095;
		public static final int sm_paranumberdlg			= 2131233096;
		public static final int sm_pararight				= 2131233097;
		
		public static final int sm_paste					= 2131233101;
		public static final int sm_pasteproperty			= 2131233103;
		public static final int sm_pattern					= 2131233106;
		public static final int sm_penwidthstylelist		= 2131233108;
		public static final int sm_pictureborderstylelist	= 2131233121;
		public static final int sm_picturechange			= 2131233122;
		public static final int sm_picturecompressdlg		= 2131233123;
		public static final int sm_pictureeffect			= 2131233124;
		public static final int sm_piechart					= 2131233127;
		public static final int sm_portrait					= 2131233133;
		public static final int sm_preview					= 2131233134;
		public static final int sm_prevmemo					= 2131233146;
		public static final int sm_printdlg					= 2131233148;
		public static final int sm_recolorlist				= 2131233163;
		public static final int sm_redo						= 2131233164;
		public static final int sm_removecol				= 2131233171;
		public static final int sm_removehyperlink			= 2131233173;
		public static final int sm_removerow				= 2131233175;
		public static final int sm_removerowcol				= 2131233176;
		public static final int sm_replace					= 2131233181;
		public static final int sm_replaceall				= 2131233182;
		public static final int sm_rotate270				= 2131233186;
		public static final int sm_rotate90					= 2131233187;
		public static final int sm_rowheightdlg				= 2131233191;
		public static final int sm_saveasdlg				= 2131233192;
		public static final int sm_saveaspdfdlg				= 2131233193;
		public static final int sm_savedlg					= 2131233194;
		public static final int sm_scatterchart				= 2131233195;
		public static final int sm_selectall				= 2131233209;
		public static final int sm_selectcell				= 2131233213;
		public static final int sm_selectmulticell			= 2131233214;
		public static final int sm_selecttable				= 2131233216;
		public static final int sm_sendfiledlg				= 2131233218;
		public static final int sm_setuppagedlg				= 2131233228;
		public static final int sm_shapebevellist			= 2131233234;
		
		public static final int sm_shapeglowlist			= 2131233236;
		public static final int sm_shapereflectionlist		= 2131233237;
		public static final int sm_shapeshading				= 2131233239;
		public static final int sm_shapeshadowlist			= 2131233240;
		public static final int sm_shapesoftedgelist		= 2131233242;
		public static final int sm_shapestylelist			= 2131233243;
		public static final int sm_sharetext				= 2131233244;
		public static final int sm_showallmemo				= 2131233247;
		public static final int sm_showhidegroup			= 2131233252;
		public static final int sm_showmemoguideline		= 2131233254;
		public static final int sm_simple_mb_wordshop		= 2131233277;
		
		public static final int sm_simple_mb_wordshop_selected=2131233278;
		public static final int sm_sketch_effects_style		= 2131233279;
		public static final int sm_softportrait_effects_style=2131233292;
		public static final int sm_solidbrush				= 2131233293;
		public static final int sm_specialpastedlg			= 2131233297;
		public static final int sm_spell_config				= 2131233298;
		public static final int sm_spell_insert_dic			= 2131233299;
		public static final int sm_spell_status_01;
		public static final int sm_spell_status_02;
		public static final int sm_spell_status_03;
		public static final int sm_spellingdlg				= 2131233303;
		public static final int sm_splitcell				= 2131233304;
		
		public static final int sm_strikeout				= 2131233313;
		public static final int sm_subscript				= 2131233316;
		public static final int sm_superscript				= 2131233317;
		public static final int sm_symbolbullet				= 2131233319;
		public static final int sm_t_mb_redo				= 2131233322;
		public static final int sm_t_mb_redo_selected		= 2131233323;
		public static final int sm_t_mb_undo				= 2131233325;
		
		public static final int sm_t_mb_undo_selected		= 2131233326;
		public static final int sm_tableborder				= 2131233336;
		public static final int sm_tableguideline			= 2131233341;
		public static final int sm_tableproperties			= 2131233343;
		public static final int sm_tablestylelist			= 2131233344;
		public static final int sm_templatedlg				= 2131233345;
		public static final int sm_textcolor				= 2131233347;
		public static final int sm_textdirection			= 2131233348;
		public static final int sm_textdirection_vertical	= 2131233354;
		public static final int sm_textdirectionhoriz		= 2131233355;
		public static final int sm_textdirectionvert		= 2131233359;
		public static final int sm_textshadow				= 2131233364;
		public static final int sm_togglegrid				= 2131233380;
		public static final int sm_togglepagenumber			= 2131233381;
		public static final int sm_tohanjadlg				= 2131233387;
		public static final int sm_underline				= 2131233396;
		public static final int sm_undo						= 2131233399;
		public static final int sm_ungroup					= 2131233400;
		public static final int sm_up_g						= 2131233403;
		public static final int sm_vertbarchart				= 2131233406;
		public static final int sm_vertchartaxis			= 2131233407;
		public static final int sm_vertchartaxistitle		= 2131233408;
		public static final int sm_wordshopdlg				= 2131233428;
		public static final int sm_wordshopeffect			= 2131233429;
		public static final int sm_wordshopshapelist		= 2131233430;
		public static final int sm_wordshopstylelist		= 2131233431;
		public static final int sm_workspace_textproperty	= 2131233433;
		
		public static final int sm_workspace_textproperty_selected=2131233434;
		public static final int sm_ws_black_white			= 2131233439;
		public static final int sm_ws_grayscale				= 2131233448;
		public static final int sm_ws_paradlg				= 2131233450;
		public static final int sm_ws_paradlg_selected		= 2131233451;
		public static final int sm_ws_review				= 2131233455;
		public static final int sm_ws_review_selected		= 2131233456;
		public static final int sm_ws_sepia					= 2131233457;
		
		public static final int sm_zoom100					= 2131233493;
		public static final int sm_zoomdec					= 2131233494;
		public static final int sm_zoomdlg					= 2131233495;
		public static final int sm_zoominc					= 2131233497;
		public static final int sm_zoomwidth				= 2131233498;
		public static final int sm_ws_setuppagedlg			= 2131233458;
		public static final int sm_ws_setuppagedlg_selected	= 2131233459;
		public static final int sm_wsalignmentboth			= 2131233469;
		public static final int sm_wsalignmentbottomcentered= 2131233470;
		public static final int sm_wsalignmentcenter		= 2131233471;
		public static final int sm_wsalignmentdistribution	= 2131233472;
		public static final int sm_wsalignmentleft			= 2131233473;
		public static final int sm_wsalignmentmidcentered	= 2131233474;
		public static final int sm_wsalignmentright			= 2131233475;
		public static final int sm_wsalignmenttopcentered	= 2131233476;
		public static final int sm_wsbackground				= 2131233477;
		public static final int sm_wsgradationstylelinear	= 2131233478;
		public static final int sm_wsgradationstyleradial	= 2131233479;
		public static final int sm_wsgradationstylerectangular=2131233480;
		public static final int sm_wsgradientbrush			= 2131233481;
		
		public static final int sm_wsgradientdirection		= 2131233482;
		public static final int sm_wsgradientpreset			= 2131233483;
		public static final int sm_wsimagebrush				= 2131233484;
		public static final int sm_wsobjectgradientpresetcombo=2131233485;
		public static final int sm_wspencap1				= 2131233486;
		public static final int sm_wspencap2				= 2131233487;
		public static final int sm_wspencap3				= 2131233488;
		public static final int sm_wspenjoin1				= 2131233489;
		public static final int sm_wspenjoin2				= 2131233490;
		public static final int sm_wspenjoin3				= 2131233491;
		public static final int sm_wssolidbrush				= 2131233492;
		public static final int toolbox_foldbtn_down		= 2131233643;
		public static final int toolbox_foldbtn_simple_normal=2131233644;
		public static final int toolbox_foldbtn_up			= 2131233645;
		public static final int toolbox_scroll_next			= 2131233646;
		public static final int toolbox_scroll_prev			= 2131233647;
		public static final int toolbox_shadow				= 2131233648;
		public static final int tw_pointer_scroll_hovering_spen_pointer01_dark=2131233650;
		public static final int tw_pointer_scroll_hovering_spen_pointer02_dark=2131233651;
		
		public static final int tw_pointer_scroll_hovering_spen_pointer03_dark=2131233652;
		public static final int tw_pointer_scroll_hovering_spen_pointer04_dark=2131233653;
		public static final int tw_pointer_scroll_hovering_spen_pointer05_dark=2131233654;
		public static final int tw_pointer_scroll_hovering_spen_pointer06_dark=2131233655;
		public static final int tw_pointer_scroll_hovering_spen_pointer07_dark=2131233656;
		public static final int tw_pointer_scroll_hovering_spen_pointer08_dark=2131233657;
		public static final int workspace_chart_insert_selected=2131233662;
		public static final int workspace_chart_insert_unselected=2131233663;
		public static final int workspace_finddlg			= 2131233664;
		public static final int workspace_finddlg_selected	= 2131233665;
		public static final int workspace_function_selected	= 2131233666;
		public static final int workspace_function_unselected= 2131233667;
		public static final int workspace_navigation_expander= 2131233668;
		public static final int workspace_new				= 2131233669;
		public static final int workspace_new_selected		= 2131233670;
		public static final int workspace_opendlg			= 2131233671;
		public static final int workspace_opendlg_selected	= 2131233672;
		public static final int workspace_pin_fix			= 2131233673;
		public static final int workspace_pin_unfix			= 2131233674;
		public static final int workspace_portrait_slider	= 2131233675;
		public static final int workspace_printdlg			= 2131233676;
		public static final int workspace_printdlg_selected	= 2131233677;
		public static final int workspace_savedlg			= 2131233678;
		public static final int workspace_savedlg_selected	= 2131233679;
		public static final int workspace_shape_align_selected=2131233680;
		public static final int workspace_shape_align_unselected=2131233681;
		public static final int workspace_shape_effect_selected=2131233682;
		public static final int workspace_shape_effect_unselected=2131233683;
		public static final int workspace_shape_fill_selected= 2131233684;
		public static final int workspace_shape_fill_unselected=2131233685;
		public static final int workspace_shape_insert_selected=2131233686;
		public static final int workspace_shape_outline_selected=2131233687;
		public static final int workspace_shape_outline_unselected=2131233688;
		public static final int workspace_shape_picture_selected=2131233689;
		public static final int workspace_shape_style_selected=2131233690;
		public static final int workspace_shape_style_unselected=2131233691;
		public static final int workspace_shape_text_selected=2131233692;
		public static final int workspace_shape_text_unselected=2131233693;
		public static final int workspace_table_insert_selected=2131233694;
		public static final int workspace_text_draw_selected=2131233695;
		public static final int workspace_text_draw_unselected=2131233696;
		public static final int workspace_wordshop_insert_unselected=2131233698;
		public static final int ws_gradient_add_endpoint	= 2131233733;
		public static final int ws_gradient_delete_endpoint	= 2131233734;
		
		static {
			sm_dlg_alert			= 2131232706;
			sm_p_finddlg			= 2131232977;
			sm_p_findreplacedlg		= 2131232978;
			sm_spell_status_01		= 2131233300;
			sm_spell_status_02		= 2131233301;
			sm_spell_status_03		= 2131233302;
		}
	}
}
