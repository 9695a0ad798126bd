package com.lordedor.office.hwrite.editor.hwritelib;

import com.lordedor.androidpc.common.frame.engine.ActorManager;
import com.lordedor.androidpc.common.frame.engine.IActivityListener;
import com.lordedor.androidpc.common.sbeam.SBeamListener;
import com.lordedor.androidpc.sidesync.SideSyncDocumentSource;
import com.lordedor.office.common.HspClipboardManager;
import com.branonia.clientlib.AuthCallback;
import com.tf.thinkdroid.write.ni.util.IEventControllerContainer;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;

/**
 * Write editor activity built on AbstractWriteActivity. It serves as the callback target for each
 * listener and source interface it implements.
 */
public class HWrite extends AbstractWriteActivity implements ActorManager.IActorListener, ActorManager.IPreActorListener,
	IActivityListener, SBeamListener, SideSyncDocumentSource, HspClipboardManager.TransactionListener, AuthCallback, IEventControllerContainer, AbstractWriteActivity.ExternalKeyboardConnectionListener
{
	/**
	 * Registers every localized string the native write engine looks up by numeric id. Ids are
	 * grouped by thousands: 1000 for the numbered fields, 2000 paragraph, 3000 run, 4000 section,
	 * 5000 border, 6000 units, 7000 balloon, revision and task text, 8000 dialog titles, 9000
	 * colors and 10000 paragraph styles. Id 1200 is registered on its own. The whole table is
	 * rebuilt unless the same non-null locale was already loaded.
	 */
	@Override
	public void initStringResources(String sLocale)
	{
		// The early return needs both values to be non-null. A null on either side always rebuilds
		// the table, so the first call, when resourceLocale is still null, loads it, and a null
		// sLocale reloads it on every call.
		if ( sLocale != null && resourceLocale != null )
		{
			if ( sLocale.equals( resourceLocale ) )
				return;
		}
		// The locale is recorded before any string is registered. If a lookup throws partway
		// through, a later call with the same locale returns early and the table is left as far as
		// it got.
		resourceLocale = 	sLocale;

		// Localized strings handed to the native write engine, keyed by native string id
		writeInterface.addStringToStringTable( 1000, getResources().getString( R.string.write_native_string_field_1 ) );
		// Through 1025 each id is 999 plus the field number: 1001 takes field_2 and 1025 takes
		// field_26. Any new field continues from 1026 so existing ids keep their strings.
		writeInterface.addStringToStringTable( 1001, getResources().getString( R.string.write_native_string_field_2 ) );
		writeInterface.addStringToStringTable( 1002, getResources().getString( R.string.write_native_string_field_3 ) );
		writeInterface.addStringToStringTable( 1003, getResources().getString( R.string.write_native_string_field_4 ) );
		writeInterface.addStringToStringTable( 1004, getResources().getString( R.string.write_native_string_field_5 ) );
		writeInterface.addStringToStringTable( 1005, getResources().getString( R.string.write_native_string_field_6 ) );
		writeInterface.addStringToStringTable( 1006, getResources().getString( R.string.write_native_string_field_7 ) );
		writeInterface.addStringToStringTable( 1007, getResources().getString( R.string.write_native_string_field_8 ) );
		writeInterface.addStringToStringTable( 1008, getResources().getString( R.string.write_native_string_field_9 ) );
		writeInterface.addStringToStringTable( 1009, getResources().getString( R.string.write_native_string_field_10 ) );
		writeInterface.addStringToStringTable( 1010, getResources().getString( R.string.write_native_string_field_11 ) );
		writeInterface.addStringToStringTable( 1011, getResources().getString( R.string.write_native_string_field_12 ) );
		writeInterface.addStringToStringTable( 1012, getResources().getString( R.string.write_native_string_field_13 ) );
		writeInterface.addStringToStringTable( 1013, getResources().getString( R.string.write_native_string_field_14 ) );
		writeInterface.addStringToStringTable( 1014, getResources().getString( R.string.write_native_string_field_15 ) );
		writeInterface.addStringToStringTable( 1015, getResources().getString( R.string.write_native_string_field_16 ) );
		writeInterface.addStringToStringTable( 1016, getResources().getString( R.string.write_native_string_field_17 ) );
		writeInterface.addStringToStringTable( 1017, getResources().getString( R.string.write_native_string_field_18 ) );
		writeInterface.addStringToStringTable( 1018, getResources().getString( R.string.write_native_string_field_19 ) );
		writeInterface.addStringToStringTable( 1019, getResources().getString( R.string.write_native_string_field_20 ) );
		writeInterface.addStringToStringTable( 1020, getResources().getString( R.string.write_native_string_field_21 ) );
		writeInterface.addStringToStringTable( 1021, getResources().getString( R.string.write_native_string_field_22 ) );
		writeInterface.addStringToStringTable( 1022, getResources().getString( R.string.write_native_string_field_23 ) );
		writeInterface.addStringToStringTable( 1023, getResources().getString( R.string.write_native_string_field_24 ) );
		writeInterface.addStringToStringTable( 1024, getResources().getString( R.string.write_native_string_field_25 ) );
		writeInterface.addStringToStringTable( 1025, getResources().getString( R.string.write_native_string_field_26 ) );

		// Paragraph Formatting Control
		writeInterface.addStringToStringTable( 2000, getResources().getString( R.string.write_native_string_pfc_left ) );
		// The ids jump here from 2000 to 2002. Ids 2001, 2004 and 2008 (top, bottom, auto) are
		// registered after 2069. Each string is passed with its own id, so its place in this list
		// does not pick its slot.
		writeInterface.addStringToStringTable( 2002, getResources().getString( R.string.write_native_string_pfc_center ) );
		writeInterface.addStringToStringTable( 2003, getResources().getString( R.string.write_native_string_pfc_right ) );
		writeInterface.addStringToStringTable( 2005, getResources().getString( R.string.write_native_string_pfc_both ) );
		writeInterface.addStringToStringTable( 2006, getResources().getString( R.string.write_native_string_pfc_distribute ) );
		writeInterface.addStringToStringTable( 2007, getResources().getString( R.string.write_native_string_pfc_none ) );
		writeInterface.addStringToStringTable( 2009, getResources().getString( R.string.write_native_string_pfc_outline_1 ) );
		writeInterface.addStringToStringTable( 2010, getResources().getString( R.string.write_native_string_pfc_outline_2 ) );
		writeInterface.addStringToStringTable( 2011, getResources().getString( R.string.write_native_string_pfc_outline_3 ) );
		writeInterface.addStringToStringTable( 2012, getResources().getString( R.string.write_native_string_pfc_outline_4 ) );
		writeInterface.addStringToStringTable( 2013, getResources().getString( R.string.write_native_string_pfc_outline_5 ) );
		writeInterface.addStringToStringTable( 2014, getResources().getString( R.string.write_native_string_pfc_outline_6 ) );
		writeInterface.addStringToStringTable( 2015, getResources().getString( R.string.write_native_string_pfc_outline_7 ) );
		writeInterface.addStringToStringTable( 2016, getResources().getString( R.string.write_native_string_pfc_outline_8 ) );
		writeInterface.addStringToStringTable( 2017, getResources().getString( R.string.write_native_string_pfc_outline_9 ) );
		writeInterface.addStringToStringTable( 2018, getResources().getString( R.string.write_native_string_pfc_indent ) );
		writeInterface.addStringToStringTable( 2019, getResources().getString( R.string.write_native_string_pfc_indent_left ) );
		writeInterface.addStringToStringTable( 2020, getResources().getString( R.string.write_native_string_pfc_indent_right ) );
		writeInterface.addStringToStringTable( 2021, getResources().getString( R.string.write_native_string_pfc_indent_firstline ) );
		writeInterface.addStringToStringTable( 2022, getResources().getString( R.string.write_native_string_pfc_indent_hanging ) );
		writeInterface.addStringToStringTable( 2023, getResources().getString( R.string.write_native_string_pfc_outdent ) );
		writeInterface.addStringToStringTable( 2024, getResources().getString( R.string.write_native_string_pfc_mirror_indent_checked ) );
		writeInterface.addStringToStringTable( 2025, getResources().getString( R.string.write_native_string_pfc_mirror_indent_unchecked ) );
		writeInterface.addStringToStringTable( 2026, getResources().getString( R.string.write_native_string_pfc_adjust_rightind_checked ) );
		writeInterface.addStringToStringTable( 2027, getResources().getString( R.string.write_native_string_pfc_adjust_rightind_unchecked ) );
		writeInterface.addStringToStringTable( 2028, getResources().getString( R.string.write_native_string_pfc_spacing ) );
		writeInterface.addStringToStringTable( 2029, getResources().getString( R.string.write_native_string_pfc_spacing_before ) );
		writeInterface.addStringToStringTable( 2030, getResources().getString( R.string.write_native_string_pfc_spacing_before_auto ) );
		writeInterface.addStringToStringTable( 2031, getResources().getString( R.string.write_native_string_pfc_spacing_after ) );
		writeInterface.addStringToStringTable( 2032, getResources().getString( R.string.write_native_string_pfc_spacing_after_auto ) );
		writeInterface.addStringToStringTable( 2033, getResources().getString( R.string.write_native_string_pfc_spacing_line ) );
		writeInterface.addStringToStringTable( 2034, getResources().getString( R.string.write_native_string_pfc_spacing_line_atleast ) );
		writeInterface.addStringToStringTable( 2035, getResources().getString( R.string.write_native_string_pfc_spacing_line_exact ) );
		writeInterface.addStringToStringTable( 2036, getResources().getString( R.string.write_native_string_pfc_spacing_line_auto ) );
		writeInterface.addStringToStringTable( 2037, getResources().getString( R.string.write_native_string_pfc_contextual_spacing_checked ) );
		writeInterface.addStringToStringTable( 2038, getResources().getString( R.string.write_native_string_pfc_contextual_spacing_unchecked ) );
		writeInterface.addStringToStringTable( 2039, getResources().getString( R.string.write_native_string_pfc_snap_to_grid_checked ) );
		writeInterface.addStringToStringTable( 2040, getResources().getString( R.string.write_native_string_pfc_snap_to_grid_unchecked ) );
		writeInterface.addStringToStringTable( 2041, getResources().getString( R.string.write_native_string_pfc_widow_control_checked ) );
		writeInterface.addStringToStringTable( 2042, getResources().getString( R.string.write_native_string_pfc_widow_control_unchecked ) );
		writeInterface.addStringToStringTable( 2043, getResources().getString( R.string.write_native_string_pfc_keep_next_checked ) );
		writeInterface.addStringToStringTable( 2044, getResources().getString( R.string.write_native_string_pfc_keep_next_unchecked ) );
		writeInterface.addStringToStringTable( 2045, getResources().getString( R.string.write_native_string_pfc_keep_lines_checked ) );
		writeInterface.addStringToStringTable( 2046, getResources().getString( R.string.write_native_string_pfc_keep_lines_unchecked ) );
		writeInterface.addStringToStringTable( 2047, getResources().getString( R.string.write_native_string_pfc_pagebreak_before_checked ) );
		writeInterface.addStringToStringTable( 2048, getResources().getString( R.string.write_native_string_pfc_pagebreak_before_unchecked ) );
		writeInterface.addStringToStringTable( 2049, getResources().getString( R.string.write_native_string_pfc_supress_line_number_checked ) );
		writeInterface.addStringToStringTable( 2050, getResources().getString( R.string.write_native_string_pfc_supress_line_number_unchecked ) );
		writeInterface.addStringToStringTable( 2051, getResources().getString( R.string.write_native_string_pfc_supress_auto_hypens_checked ) );
		writeInterface.addStringToStringTable( 2052, getResources().getString( R.string.write_native_string_pfc_supress_auto_hypens_unchecked ) );
		writeInterface.addStringToStringTable( 2053, getResources().getString( R.string.write_native_string_pfc_all ) );
		writeInterface.addStringToStringTable( 2054, getResources().getString( R.string.write_native_string_pfc_first_last_line ) );
		writeInterface.addStringToStringTable( 2055, getResources().getString( R.string.write_native_string_pfc_first_line ) );
		writeInterface.addStringToStringTable( 2056, getResources().getString( R.string.write_native_string_pfc_last_line ) );
		writeInterface.addStringToStringTable( 2057, getResources().getString( R.string.write_native_string_pfc_kinsoku_checked ) );
		writeInterface.addStringToStringTable( 2058, getResources().getString( R.string.write_native_string_pfc_kinsoku_unchecked ) );
		writeInterface.addStringToStringTable( 2059, getResources().getString( R.string.write_native_string_pfc_wordwrap_checked ) );
		writeInterface.addStringToStringTable( 2060, getResources().getString( R.string.write_native_string_pfc_wordwrap_unchecked ) );
		writeInterface.addStringToStringTable( 2061, getResources().getString( R.string.write_native_string_pfc_overflow_punct_checked ) );
		writeInterface.addStringToStringTable( 2062, getResources().getString( R.string.write_native_string_pfc_overflow_punct_unchecked ) );
		writeInterface.addStringToStringTable( 2063, getResources().getString( R.string.write_native_string_pfc_top_line_punct_checked ) );
		writeInterface.addStringToStringTable( 2064, getResources().getString( R.string.write_native_string_pfc_top_line_punct_unchecked ) );
		writeInterface.addStringToStringTable( 2065, getResources().getString( R.string.write_native_string_pfc_auto_space_de_checked ) );
		writeInterface.addStringToStringTable( 2066, getResources().getString( R.string.write_native_string_pfc_auto_space_de_unchecked ) );
		writeInterface.addStringToStringTable( 2067, getResources().getString( R.string.write_native_string_pfc_auto_space_dn_checked ) );
		writeInterface.addStringToStringTable( 2068, getResources().getString( R.string.write_native_string_pfc_auto_space_dn_unchecked ) );
		writeInterface.addStringToStringTable( 2069, getResources().getString( R.string.write_native_string_pfc_text_align ) );
		// These fill the gaps left in the sequence above: 2001 between left and center, 2004
		// between right and both, and 2008 after none. 2070 is the only new id among them.
		writeInterface.addStringToStringTable( 2001, getResources().getString( R.string.write_native_string_pfc_top ) );
		writeInterface.addStringToStringTable( 2070, getResources().getString( R.string.write_native_string_pfc_baseline ) );
		writeInterface.addStringToStringTable( 2004, getResources().getString( R.string.write_native_string_pfc_bottom ) );
		writeInterface.addStringToStringTable( 2008, getResources().getString( R.string.write_native_string_pfc_auto ) );
		writeInterface.addStringToStringTable( 2071, getResources().getString( R.string.write_native_string_pfc_shade ) );
		writeInterface.addStringToStringTable( 2072, getResources().getString( R.string.write_native_string_pfc_shade_clear ) );
		writeInterface.addStringToStringTable( 2073, getResources().getString( R.string.write_native_string_pfc_shade_solid ) );
		writeInterface.addStringToStringTable( 2074, getResources().getString( R.string.write_native_string_pfc_shade_dk_horizontal ) );
		writeInterface.addStringToStringTable( 2075, getResources().getString( R.string.write_native_string_pfc_shade_dk_vertical ) );
		writeInterface.addStringToStringTable( 2076, getResources().getString( R.string.write_native_string_pfc_shade_dk_dwn_diagonal ) );
		writeInterface.addStringToStringTable( 2077, getResources().getString( R.string.write_native_string_pfc_shade_dk_up_diagonal ) );
		writeInterface.addStringToStringTable( 2078, getResources().getString( R.string.write_native_string_pfc_shade_dk_grid ) );
		writeInterface.addStringToStringTable( 2079, getResources().getString( R.string.write_native_string_pfc_shade_dk_trellis ) );
		writeInterface.addStringToStringTable( 2080, getResources().getString( R.string.write_native_string_pfc_shade_lt_horizontal ) );
		writeInterface.addStringToStringTable( 2081, getResources().getString( R.string.write_native_string_pfc_shade_lt_vertical ) );
		writeInterface.addStringToStringTable( 2082, getResources().getString( R.string.write_native_string_pfc_shade_lt_dwn_diagonal ) );
		writeInterface.addStringToStringTable( 2083, getResources().getString( R.string.write_native_string_pfc_shade_lt_up_diagonal ) );
		writeInterface.addStringToStringTable( 2084, getResources().getString( R.string.write_native_string_pfc_shade_lt_grid ) );
		writeInterface.addStringToStringTable( 2085, getResources().getString( R.string.write_native_string_pfc_shade_lt_trellis ) );
		writeInterface.addStringToStringTable( 2086, getResources().getString( R.string.write_native_string_pfc_shade_bg ) );
		writeInterface.addStringToStringTable( 2087, getResources().getString( R.string.write_native_string_pfc_shade_fg ) );
		writeInterface.addStringToStringTable( 2088, getResources().getString( R.string.write_native_string_pfc_style_bullet ) );
		writeInterface.addStringToStringTable( 2089, getResources().getString( R.string.write_native_string_pfc_style_numbering ) );
		// This id takes a resource from the IDS_ family rather than write_native_string_pfc_, but
		// it still holds 2090 in the 2000 sequence.
		writeInterface.addStringToStringTable( 2090, getResources().getString( R.string.IDS_MultiLevelList ) );
		writeInterface.addStringToStringTable( 2091, getResources().getString( R.string.write_native_string_pfc_no_bullets_or_no_numbering ) );

		// Run Formatting Control
		writeInterface.addStringToStringTable(3000, getResources().getString( R.string.write_native_string_rfc_font ) );
		// The run block runs without gaps from 3000 to 3065. A new run string would take 3066.
		writeInterface.addStringToStringTable(3001, getResources().getString( R.string.write_native_string_rfc_text_font ) );
		writeInterface.addStringToStringTable(3002, getResources().getString( R.string.write_native_string_rfc_font_color ) );
		writeInterface.addStringToStringTable(3003, getResources().getString( R.string.write_native_string_rfc_korean_font ) );
		writeInterface.addStringToStringTable(3004, getResources().getString( R.string.write_native_string_rfc_english_font ) );
		writeInterface.addStringToStringTable(3005, getResources().getString( R.string.write_native_string_rfc_italic_checked ) );
		writeInterface.addStringToStringTable(3006, getResources().getString( R.string.write_native_string_rfc_italic_unchecked ) );
		writeInterface.addStringToStringTable(3007, getResources().getString( R.string.write_native_string_rfc_bold_checked ) );
		writeInterface.addStringToStringTable(3008, getResources().getString( R.string.write_native_string_rfc_bold_unchecked ) );
		writeInterface.addStringToStringTable(3009, getResources().getString( R.string.write_native_string_rfc_user_define_color ) );
		writeInterface.addStringToStringTable(3010, getResources().getString( R.string.write_native_string_rfc_underline_color ) );
		writeInterface.addStringToStringTable(3011, getResources().getString( R.string.write_native_string_rfc_underline_none ) );
		writeInterface.addStringToStringTable(3012, getResources().getString( R.string.write_native_string_rfc_underline_words ) );
		writeInterface.addStringToStringTable(3013, getResources().getString( R.string.write_native_string_rfc_underline_single ) );
		writeInterface.addStringToStringTable(3014, getResources().getString( R.string.write_native_string_rfc_underline_double ) );
		writeInterface.addStringToStringTable(3015, getResources().getString( R.string.write_native_string_rfc_underline_thick ) );
		writeInterface.addStringToStringTable(3016, getResources().getString( R.string.write_native_string_rfc_underline_dotted ) );
		writeInterface.addStringToStringTable(3017, getResources().getString( R.string.write_native_string_rfc_underline_dotted_heavy ) );
		writeInterface.addStringToStringTable(3018, getResources().getString( R.string.write_native_string_rfc_underline_dash ) );
		writeInterface.addStringToStringTable(3019, getResources().getString( R.string.write_native_string_rfc_underline_dashed_heavy ) );
		writeInterface.addStringToStringTable(3020, getResources().getString( R.string.write_native_string_rfc_underline_dash_long ) );
		writeInterface.addStringToStringTable(3021, getResources().getString( R.string.write_native_string_rfc_underline_dash_long_heavy ) );
		writeInterface.addStringToStringTable(3022, getResources().getString( R.string.write_native_string_rfc_underline_dot_dash ) );
		writeInterface.addStringToStringTable(3023, getResources().getString( R.string.write_native_string_rfc_underline_dash_dot_heavy ) );
		writeInterface.addStringToStringTable(3024, getResources().getString( R.string.write_native_string_rfc_underline_dot_dot_dash ) );
		writeInterface.addStringToStringTable(3025, getResources().getString( R.string.write_native_string_rfc_underline_dash_dot_dot_heavy ) );
		writeInterface.addStringToStringTable(3026, getResources().getString( R.string.write_native_string_rfc_underline_wave ) );
		writeInterface.addStringToStringTable(3027, getResources().getString( R.string.write_native_string_rfc_underline_wave_heavy ) );
		writeInterface.addStringToStringTable(3028, getResources().getString( R.string.write_native_string_rfc_underline_wave_double ) );
		writeInterface.addStringToStringTable(3029, getResources().getString( R.string.write_native_string_rfc_emphasis_none ) );
		writeInterface.addStringToStringTable(3030, getResources().getString( R.string.write_native_string_rfc_emphasis_dot ) );
		writeInterface.addStringToStringTable(3031, getResources().getString( R.string.write_native_string_rfc_emphasis_circle ) );
		writeInterface.addStringToStringTable(3032, getResources().getString( R.string.write_native_string_rfc_strike_checked ) );
		writeInterface.addStringToStringTable(3033, getResources().getString( R.string.write_native_string_rfc_strike_unchecked ) );
		writeInterface.addStringToStringTable(3034, getResources().getString( R.string.write_native_string_rfc_shadow_checked ) );
		writeInterface.addStringToStringTable(3035, getResources().getString( R.string.write_native_string_rfc_shadow_unchecked ) );
		writeInterface.addStringToStringTable(3036, getResources().getString( R.string.write_native_string_rfc_smallcap_checked ) );
		writeInterface.addStringToStringTable(3037, getResources().getString( R.string.write_native_string_rfc_smallcap_unchecked ) );
		writeInterface.addStringToStringTable(3038, getResources().getString( R.string.write_native_string_rfc_double_strike_checked ) );
		writeInterface.addStringToStringTable(3039, getResources().getString( R.string.write_native_string_rfc_double_strike_unchecked ) );
		writeInterface.addStringToStringTable(3040, getResources().getString( R.string.write_native_string_rfc_outline_checked ) );
		writeInterface.addStringToStringTable(3041, getResources().getString( R.string.write_native_string_rfc_outline_unchecked ) );
		writeInterface.addStringToStringTable(3042, getResources().getString( R.string.write_native_string_rfc_caps_checked ) );
		writeInterface.addStringToStringTable(3043, getResources().getString( R.string.write_native_string_rfc_caps_unchecked ) );
		writeInterface.addStringToStringTable(3044, getResources().getString( R.string.write_native_string_rfc_vert_align_up ) );
		writeInterface.addStringToStringTable(3045, getResources().getString( R.string.write_native_string_rfc_vert_align_none ) );
		writeInterface.addStringToStringTable(3046, getResources().getString( R.string.write_native_string_rfc_emboss_checked ) );
		writeInterface.addStringToStringTable(3047, getResources().getString( R.string.write_native_string_rfc_emboss_unchecked ) );
		writeInterface.addStringToStringTable(3048, getResources().getString( R.string.write_native_string_rfc_vanish_checked ) );
		writeInterface.addStringToStringTable(3049, getResources().getString( R.string.write_native_string_rfc_vanish_unchecked ) );
		writeInterface.addStringToStringTable(3050, getResources().getString( R.string.write_native_string_rfc_vert_align_down ) );
		writeInterface.addStringToStringTable(3051, getResources().getString( R.string.write_native_string_rfc_imprint_checked ) );
		writeInterface.addStringToStringTable(3052, getResources().getString( R.string.write_native_string_rfc_imprint_unchecked ) );
		writeInterface.addStringToStringTable(3053, getResources().getString( R.string.write_native_string_rfc_width ) );
		writeInterface.addStringToStringTable(3054, getResources().getString( R.string.write_native_string_rfc_run_spacing_expand ) );
		writeInterface.addStringToStringTable(3055, getResources().getString( R.string.write_native_string_rfc_run_spacing_condense ) );
		writeInterface.addStringToStringTable(3056, getResources().getString( R.string.write_native_string_rfc_run_position_none ) );
		writeInterface.addStringToStringTable(3057, getResources().getString( R.string.write_native_string_rfc_run_position_up ) );
		writeInterface.addStringToStringTable(3058, getResources().getString( R.string.write_native_string_rfc_run_position_down ) );
		writeInterface.addStringToStringTable(3059, getResources().getString( R.string.write_native_string_rfc_kern ) );
		writeInterface.addStringToStringTable(3060, getResources().getString( R.string.write_native_string_rfc_run_snaptogrid_checked ) );
		writeInterface.addStringToStringTable(3061, getResources().getString( R.string.write_native_string_rfc_run_snaptogrid_unchecked ) );
		writeInterface.addStringToStringTable(3062, getResources().getString( R.string.write_native_string_rfc_highlight ) );
		writeInterface.addStringToStringTable(3063, getResources().getString( R.string.write_native_string_rfc_asian_vertical_layout ) );
		writeInterface.addStringToStringTable(3064, getResources().getString( R.string.write_native_string_rfc_asian_combine_layout ) );
		writeInterface.addStringToStringTable(3065, getResources().getString( R.string.write_native_string_rfc_fit_text ) );

		// Section Formatting Control
		writeInterface.addStringToStringTable( 4000, getResources().getString( R.string.write_native_string_sfc_page_margin_left ) );
		// The section block runs without gaps from 4000 to 4026, margins first, then page size,
		// break types, vertical alignment, columns and grid types.
		writeInterface.addStringToStringTable( 4001, getResources().getString( R.string.write_native_string_sfc_page_margin_right ) );
		writeInterface.addStringToStringTable( 4002, getResources().getString( R.string.write_native_string_sfc_page_margin_top ) );
		writeInterface.addStringToStringTable( 4003, getResources().getString( R.string.write_native_string_sfc_page_margin_bottom ) );
		writeInterface.addStringToStringTable( 4004, getResources().getString( R.string.write_native_string_sfc_page_margin_gutter ) );
		writeInterface.addStringToStringTable( 4005, getResources().getString( R.string.write_native_string_sfc_page_width ) );
		writeInterface.addStringToStringTable( 4006, getResources().getString( R.string.write_native_string_sfc_page_height ) );
		writeInterface.addStringToStringTable( 4007, getResources().getString( R.string.write_native_string_sfc_break_type ) );
		writeInterface.addStringToStringTable( 4008, getResources().getString( R.string.write_native_string_sfc_continuous ) );
		writeInterface.addStringToStringTable( 4009, getResources().getString( R.string.write_native_string_sfc_next_column ) );
		writeInterface.addStringToStringTable( 4010, getResources().getString( R.string.write_native_string_sfc_next_page ) );
		writeInterface.addStringToStringTable( 4011, getResources().getString( R.string.write_native_string_sfc_even_page ) );
		writeInterface.addStringToStringTable( 4012, getResources().getString( R.string.write_native_string_sfc_odd_page ) );
		writeInterface.addStringToStringTable( 4013, getResources().getString( R.string.write_native_string_sfc_title_page_checked ) );
		writeInterface.addStringToStringTable( 4014, getResources().getString( R.string.write_native_string_sfc_title_page_unchecked ) );
		writeInterface.addStringToStringTable( 4015, getResources().getString( R.string.write_native_string_sfc_page_margin_header ) );
		writeInterface.addStringToStringTable( 4016, getResources().getString( R.string.write_native_string_sfc_page_margin_footer ) );
		writeInterface.addStringToStringTable( 4017, getResources().getString( R.string.write_native_string_sfc_v_align ) );
		writeInterface.addStringToStringTable( 4018, getResources().getString( R.string.write_native_string_sfc_v_align_top ) );
		writeInterface.addStringToStringTable( 4019, getResources().getString( R.string.write_native_string_sfc_v_align_center ) );
		writeInterface.addStringToStringTable( 4020, getResources().getString( R.string.write_native_string_sfc_v_align_both ) );
		writeInterface.addStringToStringTable( 4021, getResources().getString( R.string.write_native_string_sfc_v_align_bottom ) );
		writeInterface.addStringToStringTable( 4022, getResources().getString( R.string.write_native_string_sfc_column_num ) );
		writeInterface.addStringToStringTable( 4023, getResources().getString( R.string.write_native_string_sfc_gridtype_none ) );
		writeInterface.addStringToStringTable( 4024, getResources().getString( R.string.write_native_string_sfc_gridtype_line_char ) );
		writeInterface.addStringToStringTable( 4025, getResources().getString( R.string.write_native_string_sfc_gridtype_line_only ) );
		writeInterface.addStringToStringTable( 4026, getResources().getString( R.string.write_native_string_sfc_gridtype_char_only ) );

		// Border Formatting Control
		writeInterface.addStringToStringTable( 5000, getResources().getString( R.string.write_native_string_bfc_border ) );
		writeInterface.addStringToStringTable( 5001, getResources().getString( R.string.write_native_string_bfc_top_border ) );
		writeInterface.addStringToStringTable( 5002, getResources().getString( R.string.write_native_string_bfc_bottom_border ) );
		writeInterface.addStringToStringTable( 5003, getResources().getString( R.string.write_native_string_bfc_left_border ) );
		writeInterface.addStringToStringTable( 5004, getResources().getString( R.string.write_native_string_bfc_right_border ) );
		writeInterface.addStringToStringTable( 5005, getResources().getString( R.string.write_native_string_bfc_border_size ) );
		writeInterface.addStringToStringTable( 5006, getResources().getString( R.string.write_native_string_bfc_none ) );
		writeInterface.addStringToStringTable( 5007, getResources().getString( R.string.write_native_string_bfc_single ) );
		writeInterface.addStringToStringTable( 5008, getResources().getString( R.string.write_native_string_bfc_thick ) );
		writeInterface.addStringToStringTable( 5009, getResources().getString( R.string.write_native_string_bfc_double ) );
		writeInterface.addStringToStringTable( 5010, getResources().getString( R.string.write_native_string_bfc_dotted ) );
		writeInterface.addStringToStringTable( 5011, getResources().getString( R.string.write_native_string_bfc_dashed ) );
		writeInterface.addStringToStringTable( 5012, getResources().getString( R.string.write_native_string_bfc_dot_dash ) );
		writeInterface.addStringToStringTable( 5013, getResources().getString( R.string.write_native_string_bfc_dot_dot_dash ) );
		writeInterface.addStringToStringTable( 5014, getResources().getString( R.string.write_native_string_bfc_triple ) );
		writeInterface.addStringToStringTable( 5015, getResources().getString( R.string.write_native_string_bfc_thin_thick_small_gap ) );
		writeInterface.addStringToStringTable( 5016, getResources().getString( R.string.write_native_string_bfc_thick_thin_small_gap ) );
		writeInterface.addStringToStringTable( 5017, getResources().getString( R.string.write_native_string_bfc_thin_thick_thin_small_gap ) );
		writeInterface.addStringToStringTable( 5018, getResources().getString( R.string.write_native_string_bfc_thin_thick_medium_gap ) );
		writeInterface.addStringToStringTable( 5019, getResources().getString( R.string.write_native_string_bfc_thick_thin_medium_gap ) );
		writeInterface.addStringToStringTable( 5020, getResources().getString( R.string.write_native_string_bfc_thin_thick_thin_medium_gap ) );
		writeInterface.addStringToStringTable( 5021, getResources().getString( R.string.write_native_string_bfc_thin_thick_large_gap ) );
		writeInterface.addStringToStringTable( 5022, getResources().getString( R.string.write_native_string_bfc_thick_thin_large_gap ) );
		writeInterface.addStringToStringTable( 5023, getResources().getString( R.string.write_native_string_bfc_thin_thick_thin_large_gap ) );
		writeInterface.addStringToStringTable( 5024, getResources().getString( R.string.write_native_string_bfc_wave ) );
		writeInterface.addStringToStringTable( 5025, getResources().getString( R.string.write_native_string_bfc_double_wave ) );
		writeInterface.addStringToStringTable( 5026, getResources().getString( R.string.write_native_string_bfc_dash_small_gap ) );
		writeInterface.addStringToStringTable( 5027, getResources().getString( R.string.write_native_string_bfc_dash_dot_stroked ) );
		writeInterface.addStringToStringTable( 5028, getResources().getString( R.string.write_native_string_bfc_three_d_emboss ) );
		writeInterface.addStringToStringTable( 5029, getResources().getString( R.string.write_native_string_bfc_three_d_engrave ) );
		writeInterface.addStringToStringTable( 5030, getResources().getString( R.string.write_native_string_bfc_outset ) );
		writeInterface.addStringToStringTable( 5031, getResources().getString( R.string.write_native_string_bfc_inset ) );

		// Units
		writeInterface.addStringToStringTable( 6000, getResources().getString( R.string.write_native_string_unit_cm ) );
		// Only 6000 through 6004 are defined as unit ids here.
		writeInterface.addStringToStringTable( 6001, getResources().getString( R.string.write_native_string_unit_char ) );
		writeInterface.addStringToStringTable( 6002, getResources().getString( R.string.write_native_string_unit_pt ) );
		writeInterface.addStringToStringTable( 6003, getResources().getString( R.string.write_native_string_unit_line ) );
		writeInterface.addStringToStringTable( 6004, getResources().getString( R.string.write_native_string_unit_percent ) );

		//Balloon shape, revisions, task items and task groups
		writeInterface.addStringToStringTable( 7003, getResources().getString( R.string.write_native_string_balloon_shape_text ) );
		// This block starts at 7003 and continues without gaps to 7015. Nothing in this method
		// registers 7000 to 7002.
		writeInterface.addStringToStringTable( 7004, getResources().getString( R.string.write_native_string_revision_comment_text ) );
		writeInterface.addStringToStringTable( 7005, getResources().getString( R.string.write_native_string_revision_insertion_text ) );
		writeInterface.addStringToStringTable( 7006, getResources().getString( R.string.write_native_string_revision_deletion_text ) );
		writeInterface.addStringToStringTable( 7007, getResources().getString( R.string.write_native_string_revision_formatchange_text ) );
		writeInterface.addStringToStringTable( 7008, getResources().getString( R.string.write_native_string_revision_style_text ) );
		writeInterface.addStringToStringTable( 7009, getResources().getString( R.string.write_native_string_task_item_content_none ) );
		writeInterface.addStringToStringTable( 7010, getResources().getString( R.string.write_native_string_task_group_title_document_comment ) );
		writeInterface.addStringToStringTable( 7011, getResources().getString( R.string.write_native_string_task_group_title_header_footer ) );
		writeInterface.addStringToStringTable( 7012, getResources().getString( R.string.write_native_string_task_group_title_textbox ) );
		writeInterface.addStringToStringTable( 7013, getResources().getString( R.string.write_native_string_task_group_title_header_footer_text ) );
		writeInterface.addStringToStringTable( 7014, getResources().getString( R.string.write_native_string_task_group_title_footnote ) );
		writeInterface.addStringToStringTable( 7015, getResources().getString( R.string.write_native_string_task_group_title_endnote ) );

		//Table Format Control, Run Format Control, Cell Format Control
		writeInterface.addStringToStringTable( 8000, getResources().getString( R.string.write_native_string_tfc_title ) );
		// 8001 uses the rfc_title resource, which is a different id from every entry in the 3000
		// run block.
		writeInterface.addStringToStringTable( 8001, getResources().getString( R.string.write_native_string_rfc_title ) );
		writeInterface.addStringToStringTable( 8002, getResources().getString( R.string.write_native_string_cfc_title ) );

		//Color
		writeInterface.addStringToStringTable( 9000, getResources().getString( R.string.write_native_string_color_white ) );
		// Colors are keyed 9000 upward. Each call names its id explicitly, so the order of the
		// lines does not set the numbering.
		writeInterface.addStringToStringTable( 9001, getResources().getString( R.string.write_native_string_color_black ) );
		writeInterface.addStringToStringTable( 9002, getResources().getString( R.string.write_native_string_color_black_aqua ) );
		writeInterface.addStringToStringTable( 9003, getResources().getString( R.string.write_native_string_color_black_ultra_marine ) );
		writeInterface.addStringToStringTable( 9004, getResources().getString( R.string.write_native_string_color_light_olive ) );
		writeInterface.addStringToStringTable( 9005, getResources().getString( R.string.write_native_string_color_aqua ) );
		writeInterface.addStringToStringTable( 9006, getResources().getString( R.string.write_native_string_color_ruby ) );
		writeInterface.addStringToStringTable( 9007, getResources().getString( R.string.write_native_string_color_yolk ) );
		writeInterface.addStringToStringTable( 9008, getResources().getString( R.string.write_native_string_color_melon ) );
		writeInterface.addStringToStringTable( 9009, getResources().getString( R.string.write_native_string_color_emerald_blue ) );
		writeInterface.addStringToStringTable( 9010, getResources().getString( R.string.write_native_string_color_azalea ) );
		writeInterface.addStringToStringTable( 9011, getResources().getString( R.string.write_native_string_color_red ) );
		writeInterface.addStringToStringTable( 9012, getResources().getString( R.string.write_native_string_color_dark_red ) );
		writeInterface.addStringToStringTable( 9013, getResources().getString( R.string.write_native_string_color_orange ) );
		writeInterface.addStringToStringTable( 9014, getResources().getString( R.string.write_native_string_color_yellow ) );
		writeInterface.addStringToStringTable( 9015, getResources().getString( R.string.write_native_string_color_green) );
		writeInterface.addStringToStringTable( 9016, getResources().getString( R.string.write_native_string_color_olive_green ) );
		writeInterface.addStringToStringTable( 9017, getResources().getString( R.string.write_native_string_color_light_green ) );
		writeInterface.addStringToStringTable( 9018, getResources().getString( R.string.write_native_string_color_bright_yellowish_green ) );
		writeInterface.addStringToStringTable( 9019, getResources().getString( R.string.write_native_string_color_cyan ) );
		writeInterface.addStringToStringTable( 9019, getResources().getString( R.string.write_native_string_color_blue ) );
		writeInterface.addStringToStringTable( 9020, getResources().getString( R.string.write_native_string_color_dark_blue ) );
		writeInterface.addStringToStringTable( 9021, getResources().getString( R.string.write_native_string_color_light_blue ) );
		writeInterface.addStringToStringTable( 9022, getResources().getString( R.string.write_native_string_color_violet ) );
		writeInterface.addStringToStringTable( 9023, getResources().getString( R.string.write_native_string_color_tan ) );
		writeInterface.addStringToStringTable( 9024, getResources().getString( R.string.write_native_string_color_purple ) );

		// Paragraph styles
		writeInterface.addStringToStringTable( 10000, getResources().getString( R.string.write_native_string_pfc_style_normal ) );
		// The style ids run from 10000 to 10023. 10023 (caption) is registered before 10022 (list
		// paragraph), which does not matter because each string is keyed by its id.
		writeInterface.addStringToStringTable( 10001, getResources().getString( R.string.write_native_string_pfc_style_no_spacing ) );
		writeInterface.addStringToStringTable( 10002, getResources().getString( R.string.write_native_string_pfc_style_heading_1 ) );
		writeInterface.addStringToStringTable( 10003, getResources().getString( R.string.write_native_string_pfc_style_heading_2 ) );
		writeInterface.addStringToStringTable( 10004, getResources().getString( R.string.write_native_string_pfc_style_heading_3 ) );
		writeInterface.addStringToStringTable( 10005, getResources().getString( R.string.write_native_string_pfc_style_heading_4 ) );
		writeInterface.addStringToStringTable( 10006, getResources().getString( R.string.write_native_string_pfc_style_heading_5 ) );
		writeInterface.addStringToStringTable( 10007, getResources().getString( R.string.write_native_string_pfc_style_heading_6 ) );
		writeInterface.addStringToStringTable( 10008, getResources().getString( R.string.write_native_string_pfc_style_heading_7 ) );
		writeInterface.addStringToStringTable( 10009, getResources().getString( R.string.write_native_string_pfc_style_heading_8 ) );
		writeInterface.addStringToStringTable( 10010, getResources().getString( R.string.write_native_string_pfc_style_heading_9 ) );
		writeInterface.addStringToStringTable( 10011, getResources().getString( R.string.write_native_string_pfc_style_heading ) );
		writeInterface.addStringToStringTable( 10012, getResources().getString( R.string.write_native_string_pfc_style_subtitle ) );
		writeInterface.addStringToStringTable( 10013, getResources().getString( R.string.write_native_string_pfc_style_subtitle_emphasis ) );
		writeInterface.addStringToStringTable( 10014, getResources().getString( R.string.write_native_string_pfc_style_emphasis ) );
		writeInterface.addStringToStringTable( 10015, getResources().getString( R.string.write_native_string_pfc_style_intense_emphasis ) );
		writeInterface.addStringToStringTable( 10016, getResources().getString( R.string.write_native_string_pfc_style_strong ) );
		writeInterface.addStringToStringTable( 10017, getResources().getString( R.string.write_native_string_pfc_style_quote ) );
		writeInterface.addStringToStringTable( 10018, getResources().getString( R.string.write_native_string_pfc_style_intense_quote ) );
		writeInterface.addStringToStringTable( 10019, getResources().getString( R.string.write_native_string_pfc_style_subtle_reference ) );
		writeInterface.addStringToStringTable( 10020, getResources().getString( R.string.write_native_string_pfc_style_intense_reference ) );
		writeInterface.addStringToStringTable( 10021, getResources().getString( R.string.write_native_string_pfc_style_book_title ) );
		writeInterface.addStringToStringTable( 10023, getResources().getString( R.string.write_native_string_pfc_style_caption ) );
		writeInterface.addStringToStringTable( 10022, getResources().getString( R.string.write_native_string_pfc_style_list_paragraph ) );

		// 1200 sits outside the 1000 to 1025 field range, so adding fields there must stop short
		// of it.
		writeInterface.addStringToStringTable( 1200, getResources().getString( R.string.IDS_Only_Ko_Danki ) );

		// Re-apply the current track-change display option
		int trackChangeDisplayOption = writeInterface.getTrackChangeDisplayOption( getDocId() );
		// Reading the current option and writing the same value back happens only after every id
		// is registered, so anything the engine does in response sees the full table for the new
		// locale. The early return for an unchanged locale also skips this step. Both calls pass
		// getDocId() and must refer to the same document.
		writeInterface.changeTrackChangeDisplayOption( getDocId(), trackChangeDisplayOption );
	}

}
