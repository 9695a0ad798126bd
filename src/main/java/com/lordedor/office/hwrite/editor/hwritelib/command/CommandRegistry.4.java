package com.lordedor.office.hwrite.editor.hwritelib.command;

import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.data.Commands;
import com.lordedor.office.hwrite.editor.hwritelib.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 메뉴축 command 목록
 */
public final class CommandRegistry {
	
	/**
	 * Starts empty and nothing in this class adds to it. Both fields are public and mutable, so
	 * any holder of the registry can add, remove or replace entries.
	 */
	public ArrayList<Commands> commands = new ArrayList<Commands>();
	/**
	 * Maps a drawable's resource name to its generated R.drawable id. Android resource ids can
	 * change between builds, so store the name string, not the number. A name that was never put
	 * here makes get return null, and unboxing that null to int throws a NullPointerException.
	 */
	public HashMap<String, Integer> iconIds = new HashMap<String, Integer>();
	
	/**
	 * Fills iconIds with one entry per drawable name. Each key is spelled exactly like its
	 * R.drawable field, so a renamed or deleted drawable fails the build on this line instead of
	 * failing later at lookup time. A key renamed here without renaming the field still compiles,
	 * and lookups by the old string then return null. Running the method again only overwrites
	 * entries with the same ids, so repeated calls leave the map unchanged.
	 */
	private void initIconResIds() {
		// Undo does not follow the usual sm_/lg_ pairing. The sm_ key is sm_mb_undo, the lg_ key
		// is lg_freedrawundo, and sm_undo is a separate key with its own drawable further down.
		// Code looking up the lg_ form of sm_mb_undo or sm_undo finds nothing.
		iconIds.put("sm_mb_undo", R.drawable.sm_mb_undo);
		iconIds.put("lg_freedrawundo", R.drawable.lg_freedrawundo);
		iconIds.put("sm_saveaspdfdlg", R.drawable.sm_saveaspdfdlg);
		iconIds.put("sm_zoomwidth", R.drawable.sm_zoomwidth);
		iconIds.put("lg_zoomwidth", R.drawable.lg_zoomwidth);
		iconIds.put("sm_emptybrush", R.drawable.sm_emptybrush);
		iconIds.put("sm_finddlg", R.drawable.sm_finddlg);
		iconIds.put("lg_finddlg", R.drawable.lg_finddlg);
		iconIds.put("sm_alignstylebottom", R.drawable.sm_alignstylebottom);
		iconIds.put("sm_aligncenter", R.drawable.sm_aligncenter);
		iconIds.put("sm_vertchartaxistitle", R.drawable.sm_vertchartaxistitle);
		iconIds.put("sm_shapebevellist", R.drawable.sm_shapebevellist);
		iconIds.put("sm_sendfiledlg", R.drawable.sm_sendfiledlg);
		iconIds.put("lg_sendfiledlg", R.drawable.lg_sendfiledlg);
		iconIds.put("sm_headerlist", R.drawable.sm_headerlist);
		iconIds.put("lg_headerlist", R.drawable.lg_headerlist);
		iconIds.put("sm_alignleft", R.drawable.sm_alignleft);
		iconIds.put("sm_textshadow", R.drawable.sm_textshadow);
		iconIds.put("sm_insertsymboldlg", R.drawable.sm_insertsymboldlg);
		iconIds.put("lg_insertsymboldlg", R.drawable.lg_insertsymboldlg);
		iconIds.put("sm_alignhorizspaceequal", R.drawable.sm_alignhorizspaceequal);
		iconIds.put("sm_originpicture", R.drawable.sm_originpicture);
		iconIds.put("lg_originpicture", R.drawable.lg_originpicture);
		iconIds.put("sm_tohanjadlg", R.drawable.sm_tohanjadlg);
		iconIds.put("lg_tohanjadlg", R.drawable.lg_tohanjadlg);
		iconIds.put("sm_togglepagenumber", R.drawable.sm_togglepagenumber);
		iconIds.put("lg_togglepagenumber", R.drawable.lg_togglepagenumber);
		iconIds.put("lg_columnlist", R.drawable.lg_columnlist);
		iconIds.put("sm_specialpastedlg", R.drawable.sm_specialpastedlg);
		iconIds.put("lg_specialpastedlg", R.drawable.lg_specialpastedlg);
		iconIds.put("sm_notablestyle", R.drawable.sm_notablestyle);
		iconIds.put("lg_notablestyle", R.drawable.lg_notablestyle);
		iconIds.put("sm_hiderow", R.drawable.sm_hiderow);
		iconIds.put("lg_hiderow", R.drawable.lg_hiderow);
		iconIds.put("sm_selectcell", R.drawable.sm_selectcell);
		iconIds.put("lg_selectcell", R.drawable.lg_selectcell);
		iconIds.put("sm_underline", R.drawable.sm_underline);
		iconIds.put("sm_rotate90", R.drawable.sm_rotate90);
		iconIds.put("lg_rotate90", R.drawable.lg_rotate90);
		iconIds.put("sm_insertfreedraw", R.drawable.sm_insertfreedraw);
		iconIds.put("lg_insertfreedraw", R.drawable.lg_insertfreedraw);
		iconIds.put("sm_wsalignmentright", R.drawable.sm_wsalignmentright);
		iconIds.put("sm_wsalignmentbottomcentered", R.drawable.sm_wsalignmentbottomcentered);
		iconIds.put("sm_sharetext", R.drawable.sm_sharetext);
		iconIds.put("sm_wordshopdlg", R.drawable.sm_wordshopdlg);
		iconIds.put("lg_wordshopdlg", R.drawable.lg_wordshopdlg);
		iconIds.put("sm_tableborder", R.drawable.sm_tableborder);
		iconIds.put("lg_tableborder", R.drawable.lg_tableborder);
		iconIds.put("sm_showallmemo", R.drawable.sm_showallmemo);
		iconIds.put("lg_showallmemo", R.drawable.lg_showallmemo);
		iconIds.put("sm_hyperlinkdlg", R.drawable.sm_hyperlinkdlg);
		iconIds.put("lg_hyperlinkdlg", R.drawable.lg_hyperlinkdlg);
		iconIds.put("sm_insertrow", R.drawable.sm_insertrow);
		iconIds.put("lg_insertrow", R.drawable.lg_insertrow);
		iconIds.put("sm_inserthoriztextbox", R.drawable.sm_inserthoriztextbox);
		iconIds.put("lg_inserthoriztextbox", R.drawable.lg_inserthoriztextbox);
		iconIds.put("sm_subscript", R.drawable.sm_subscript);
		// sm_emptybrush was already added above and is put again here and several more times
		// below. Each put replaces the value with the identical id, so the map keeps a single
		// entry. Deleting any one repeat changes nothing. Only deleting every copy removes the
		// key.
		iconIds.put("sm_emptybrush", R.drawable.sm_emptybrush);
		iconIds.put("sm_chartlist", R.drawable.sm_chartlist);
		iconIds.put("lg_chartlist", R.drawable.lg_chartlist);
		iconIds.put("sm_emptybrush", R.drawable.sm_emptybrush);
		iconIds.put("sm_applytableoption", R.drawable.sm_applytableoption);
		iconIds.put("lg_applytableoption", R.drawable.lg_applytableoption);
		iconIds.put("sm_savedlg", R.drawable.sm_savedlg);
		iconIds.put("lg_savedlg", R.drawable.lg_savedlg);
		iconIds.put("sm_fillcolor", R.drawable.sm_fillcolor);
		iconIds.put("lg_fillcolor", R.drawable.lg_fillcolor);
		iconIds.put("sm_portrait", R.drawable.sm_portrait);
		iconIds.put("lg_portrait", R.drawable.lg_portrait);
		iconIds.put("sm_objectpropertydlg", R.drawable.sm_objectpropertydlg);
		iconIds.put("sm_splitcell", R.drawable.sm_splitcell);
		iconIds.put("lg_splitcell", R.drawable.lg_splitcell);
		iconIds.put("sm_croptoshapegroup", R.drawable.sm_croptoshapegroup);
		iconIds.put("sm_symbolbullet", R.drawable.sm_symbolbullet);
		iconIds.put("lg_symbolbullet", R.drawable.lg_symbolbullet);
		iconIds.put("sm_wordshopstylelist", R.drawable.sm_wordshopstylelist);
		iconIds.put("lg_wordshopstylelist", R.drawable.lg_wordshopstylelist);
		iconIds.put("sm_templatedlg", R.drawable.sm_templatedlg);
		iconIds.put("sm_insertwordshoplist", R.drawable.sm_insertwordshoplist);
		iconIds.put("lg_insertwordshoplist", R.drawable.lg_insertwordshoplist);
		iconIds.put("sm_wsalignmentcenter", R.drawable.sm_wsalignmentcenter);
		iconIds.put("sm_picturechange", R.drawable.sm_picturechange);
		iconIds.put("lg_picturechange", R.drawable.lg_picturechange);
		iconIds.put("sm_insertrownext", R.drawable.sm_insertrownext);
		iconIds.put("sm_arrowstylelist", R.drawable.sm_arrowstylelist);
		iconIds.put("sm_orderfront", R.drawable.sm_orderfront);
		iconIds.put("sm_exit", R.drawable.sm_exit);
		iconIds.put("lg_exit", R.drawable.lg_exit);
		iconIds.put("sm_camerapicture", R.drawable.sm_camerapicture);
		iconIds.put("sm_hidecol", R.drawable.sm_hidecol);
		iconIds.put("sm_moveheader", R.drawable.sm_moveheader);
		iconIds.put("lg_moveheader", R.drawable.lg_moveheader);
		iconIds.put("sm_orderback", R.drawable.sm_orderback);
		// sm_undo is distinct from sm_mb_undo at the top. Both keys exist, each bound to its own
		// drawable, and neither has an lg_ partner with the same suffix.
		iconIds.put("sm_undo", R.drawable.sm_undo);
		iconIds.put("sm_printdlg", R.drawable.sm_printdlg);
		iconIds.put("lg_printdlg", R.drawable.lg_printdlg);
		iconIds.put("sm_alignstyletop", R.drawable.sm_alignstyletop);
		iconIds.put("sm_insertchartlist", R.drawable.sm_insertchartlist);
		iconIds.put("lg_insertchartlist", R.drawable.lg_insertchartlist);
		iconIds.put("sm_emptybrush", R.drawable.sm_emptybrush);
		iconIds.put("sm_insertverttextbox", R.drawable.sm_insertverttextbox);
		iconIds.put("sm_ungroup", R.drawable.sm_ungroup);
		iconIds.put("sm_flipy", R.drawable.sm_flipy);
		iconIds.put("sm_configdlg", R.drawable.sm_configdlg);
		iconIds.put("lg_configdlg", R.drawable.lg_configdlg);
		iconIds.put("sm_outlinecolor", R.drawable.sm_outlinecolor);
		iconIds.put("lg_outlinecolor", R.drawable.lg_outlinecolor);
		iconIds.put("sm_flipx", R.drawable.sm_flipx);
		iconIds.put("sm_chartstylelist", R.drawable.sm_chartstylelist);
		iconIds.put("lg_chartstylelist", R.drawable.lg_chartstylelist);
		iconIds.put("sm_italic", R.drawable.sm_italic);
		iconIds.put("sm_shapeglowlist", R.drawable.sm_shapeglowlist);
		iconIds.put("sm_docinfodlg", R.drawable.sm_docinfodlg);
		iconIds.put("lg_docinfodlg", R.drawable.lg_docinfodlg);
		iconIds.put("sm_removerow", R.drawable.sm_removerow);
		iconIds.put("lg_removerow", R.drawable.lg_removerow);
		iconIds.put("sm_wsalignmentboth", R.drawable.sm_wsalignmentboth);
		iconIds.put("sm_new", R.drawable.sm_new);
		iconIds.put("lg_new", R.drawable.lg_new);
		iconIds.put("sm_setuppagedlg", R.drawable.sm_setuppagedlg);
		iconIds.put("lg_setuppagedlg", R.drawable.lg_setuppagedlg);
		iconIds.put("sm_linespacelist", R.drawable.sm_linespacelist);
		iconIds.put("lg_linespacelist", R.drawable.lg_linespacelist);
		iconIds.put("sm_shapereflectionlist", R.drawable.sm_shapereflectionlist);
		iconIds.put("sm_horizchartaxis", R.drawable.sm_horizchartaxis);
		// sm_camerapicture repeats the entry a few dozen lines up. With the same key and value,
		// the second put leaves the map as it was.
		iconIds.put("sm_camerapicture", R.drawable.sm_camerapicture);
		iconIds.put("sm_emptybrush", R.drawable.sm_emptybrush);
		iconIds.put("sm_headerfooterdlg", R.drawable.sm_headerfooterdlg);
		iconIds.put("lg_headerfooterdlg", R.drawable.lg_headerfooterdlg);
		iconIds.put("sm_emptybrush", R.drawable.sm_emptybrush);
		iconIds.put("sm_chartcolorlist", R.drawable.sm_chartcolorlist);
		iconIds.put("lg_chartcolorlist", R.drawable.lg_chartcolorlist);
		iconIds.put("sm_zoom100", R.drawable.sm_zoom100);
		iconIds.put("lg_zoom100", R.drawable.lg_zoom100);
		iconIds.put("sm_changechartrowcol", R.drawable.sm_changechartrowcol);
		iconIds.put("lg_changechartrowcol", R.drawable.lg_changechartrowcol);
		iconIds.put("sm_paraleft", R.drawable.sm_paraleft);
		iconIds.put("sm_dictionary", R.drawable.sm_dictionary);
		iconIds.put("sm_prevmemo", R.drawable.sm_prevmemo);
		iconIds.put("lg_prevmemo", R.drawable.lg_prevmemo);
		iconIds.put("sm_editmemo", R.drawable.sm_editmemo);
		iconIds.put("sm_insertrowprev", R.drawable.sm_insertrowprev);
		iconIds.put("sm_alignmiddle", R.drawable.sm_alignmiddle);
		iconIds.put("sm_alignright", R.drawable.sm_alignright);
		iconIds.put("sm_removecol", R.drawable.sm_removecol);
		iconIds.put("lg_removecol", R.drawable.lg_removecol);
		iconIds.put("sm_aligncellhorizspaceequal", R.drawable.sm_aligncellhorizspaceequal);
		iconIds.put("lg_aligncellhorizspaceequal", R.drawable.lg_aligncellhorizspaceequal);
		iconIds.put("sm_strikeout", R.drawable.sm_strikeout);
		iconIds.put("sm_shapestylelist", R.drawable.sm_shapestylelist);
		iconIds.put("lg_shapestylelist", R.drawable.lg_shapestylelist);
		iconIds.put("sm_inserttabledlg", R.drawable.sm_inserttabledlg);
		iconIds.put("lg_inserttabledlg", R.drawable.lg_inserttabledlg);
		iconIds.put("sm_shapeshadowlist", R.drawable.sm_shapeshadowlist);
		iconIds.put("lg_shapeshadowlist", R.drawable.lg_shapeshadowlist);
		iconIds.put("sm_wsalignmentleft", R.drawable.sm_wsalignmentleft);
		iconIds.put("sm_wsalignmenttopcentered", R.drawable.sm_wsalignmenttopcentered);
		iconIds.put("sm_opendlg", R.drawable.sm_opendlg);
		iconIds.put("lg_opendlg", R.drawable.lg_opendlg);
		iconIds.put("sm_mergecell", R.drawable.sm_mergecell);
		iconIds.put("lg_mergecell", R.drawable.lg_mergecell);
		iconIds.put("sm_paranumberdlg", R.drawable.sm_paranumberdlg);
		iconIds.put("sm_indent", R.drawable.sm_indent);
		iconIds.put("lg_indent", R.drawable.lg_indent);
		iconIds.put("sm_headerfooterdlg", R.drawable.sm_headerfooterdlg);
		iconIds.put("lg_headerfooterdlg", R.drawable.lg_headerfooterdlg);
		iconIds.put("sm_emptybrush", R.drawable.sm_emptybrush);
		iconIds.put("sm_wsobjectgradientpresetcombo", R.drawable.sm_wsobjectgradientpresetcombo);
		iconIds.put("sm_superscript", R.drawable.sm_superscript);
		iconIds.put("sm_paracenter", R.drawable.sm_paracenter);
		iconIds.put("sm_textcolor", R.drawable.sm_textcolor);
		iconIds.put("sm_datetimedlg", R.drawable.sm_datetimedlg);
		iconIds.put("lg_datetimedlg", R.drawable.lg_datetimedlg);
		iconIds.put("sm_insertwordshoplist", R.drawable.sm_insertwordshoplist);
		iconIds.put("sm_emptybrush", R.drawable.sm_emptybrush);
		iconIds.put("sm_cut", R.drawable.sm_cut);
		iconIds.put("lg_cut", R.drawable.lg_cut);
		iconIds.put("sm_landscape", R.drawable.sm_landscape);
		iconIds.put("lg_landscape", R.drawable.lg_landscape);
		iconIds.put("sm_brightnesslist", R.drawable.sm_brightnesslist);
		iconIds.put("lg_brightnesslist", R.drawable.lg_brightnesslist);
		iconIds.put("sm_fontsizeinc", R.drawable.sm_fontsizeinc);
		iconIds.put("sm_wsalignmentmidcentered", R.drawable.sm_wsalignmentmidcentered);
		iconIds.put("sm_shapesoftedgelist", R.drawable.sm_shapesoftedgelist);
		iconIds.put("sm_redo", R.drawable.sm_redo);
		iconIds.put("sm_paraboth", R.drawable.sm_paraboth);
		iconIds.put("sm_group", R.drawable.sm_group);
		iconIds.put("lg_group", R.drawable.lg_group);
		iconIds.put("sm_zoominc", R.drawable.sm_zoominc);
		iconIds.put("lg_zoominc", R.drawable.lg_zoominc);
		iconIds.put("sm_nextmemo", R.drawable.sm_nextmemo);
		iconIds.put("lg_nextmemo", R.drawable.lg_nextmemo);
		iconIds.put("sm_deletememo", R.drawable.sm_deletememo);
		iconIds.put("lg_deletememo", R.drawable.lg_deletememo);
		iconIds.put("sm_fontsizedec", R.drawable.sm_fontsizedec);
		iconIds.put("sm_insertfreedraw", R.drawable.sm_insertfreedraw);
		iconIds.put("lg_insertfreedraw", R.drawable.lg_insertfreedraw);
		iconIds.put("sm_alignstylemiddle", R.drawable.sm_alignstylemiddle);
		iconIds.put("sm_aligntop", R.drawable.sm_aligntop);
		iconIds.put("sm_spellingdlg", R.drawable.sm_spellingdlg);
		iconIds.put("lg_spellingdlg", R.drawable.lg_spellingdlg);
		iconIds.put("sm_numberbullet", R.drawable.sm_numberbullet);
		iconIds.put("lg_numberbullet", R.drawable.lg_numberbullet);
		iconIds.put("sm_insertpicturedlg", R.drawable.sm_insertpicturedlg);
		iconIds.put("sm_docpassworddlg", R.drawable.sm_docpassworddlg);
		iconIds.put("lg_docpassworddlg", R.drawable.lg_docpassworddlg);
		iconIds.put("sm_crop", R.drawable.sm_crop);
		iconIds.put("lg_crop", R.drawable.lg_crop);
		iconIds.put("sm_intersectselection", R.drawable.sm_intersectselection);
		iconIds.put("lg_intersectselection", R.drawable.lg_intersectselection);
		iconIds.put("sm_orderfirst", R.drawable.sm_orderfirst);
		iconIds.put("lg_orderfirst", R.drawable.lg_orderfirst);
		iconIds.put("sm_insertshapelist", R.drawable.sm_insertshapelist);
		iconIds.put("lg_insertshapelist", R.drawable.lg_insertshapelist);
		iconIds.put("sm_freedrawprev", R.drawable.sm_freedrawprev);
		iconIds.put("lg_freedrawprev", R.drawable.lg_freedrawprev);
		iconIds.put("sm_showmemoguideline", R.drawable.sm_showmemoguideline);
		iconIds.put("sm_bold", R.drawable.sm_bold);
		iconIds.put("sm_wordshopshapelist", R.drawable.sm_wordshopshapelist);
		iconIds.put("lg_wordshopshapelist", R.drawable.lg_wordshopshapelist);
		iconIds.put("sm_movefooter", R.drawable.sm_movefooter);
		iconIds.put("lg_movefooter", R.drawable.lg_movefooter);
		iconIds.put("sm_chartdatadlg", R.drawable.sm_chartdatadlg);
		iconIds.put("lg_chartdatadlg", R.drawable.lg_chartdatadlg);
		iconIds.put("sm_insertcolnext", R.drawable.sm_insertcolnext);
		iconIds.put("sm_changeshapelist", R.drawable.sm_changeshapelist);
		iconIds.put("lg_changeshapelist", R.drawable.lg_changeshapelist);
		iconIds.put("sm_horizchartaxistitle", R.drawable.sm_horizchartaxistitle);
		iconIds.put("sm_dashstylelist", R.drawable.sm_dashstylelist);
		iconIds.put("sm_paste", R.drawable.sm_paste);
		iconIds.put("lg_paste", R.drawable.lg_paste);
		iconIds.put("sm_orderlast", R.drawable.sm_orderlast);
		iconIds.put("lg_orderlast", R.drawable.lg_orderlast);
		iconIds.put("sm_rowheightdlg", R.drawable.sm_rowheightdlg);
		iconIds.put("lg_rowheightdlg", R.drawable.lg_rowheightdlg);
		iconIds.put("sm_picturecompressdlg", R.drawable.sm_picturecompressdlg);
		iconIds.put("lg_picturecompressdlg", R.drawable.lg_picturecompressdlg);
		// Redo mirrors undo. sm_mb_redo pairs with lg_freedrawredo rather than an lg_mb_ name, and
		// sm_redo above is a separate key.
		iconIds.put("sm_mb_redo", R.drawable.sm_mb_redo);
		iconIds.put("lg_freedrawredo", R.drawable.lg_freedrawredo);
		iconIds.put("sm_helpdlg", R.drawable.sm_helpdlg);
		iconIds.put("lg_helpdlg", R.drawable.lg_helpdlg);
		iconIds.put("sm_colwidthdlg", R.drawable.sm_colwidthdlg);
		iconIds.put("lg_colwidthdlg", R.drawable.lg_colwidthdlg);
		iconIds.put("sm_tablestylelist", R.drawable.sm_tablestylelist);
		iconIds.put("lg_tablestylelist", R.drawable.lg_tablestylelist);
		iconIds.put("sm_paradistribution", R.drawable.sm_paradistribution);
		// Only the lg_ form is registered for freedrawmove. A lookup of sm_freedrawmove returns
		// null.
		iconIds.put("lg_freedrawmove", R.drawable.lg_freedrawmove);
		iconIds.put("sm_removehyperlink", R.drawable.sm_removehyperlink);
		iconIds.put("sm_insertcolprev", R.drawable.sm_insertcolprev);
		iconIds.put("sm_findreplacedlg", R.drawable.sm_findreplacedlg);
		iconIds.put("sm_togglegrid", R.drawable.sm_togglegrid);
		// sm_exit and lg_exit are put here for the second time, and once more further down. All
		// puts bind the same ids, so the later ones have no effect on the map's contents.
		iconIds.put("sm_exit", R.drawable.sm_exit);
		iconIds.put("lg_exit", R.drawable.lg_exit);
		iconIds.put("sm_deleteallmemo", R.drawable.sm_deleteallmemo);
		iconIds.put("sm_emptybrush", R.drawable.sm_emptybrush);
		iconIds.put("sm_freedrawdetectshapes", R.drawable.sm_freedrawdetectshapes);
		iconIds.put("lg_freedrawdetectshapes", R.drawable.lg_freedrawdetectshapes);
		iconIds.put("sm_copyproperty", R.drawable.sm_copyproperty);
		iconIds.put("lg_copyproperty", R.drawable.lg_copyproperty);
		iconIds.put("sm_zoomdlg", R.drawable.sm_zoomdlg);
		iconIds.put("lg_zoomdlg", R.drawable.lg_zoomdlg);
		iconIds.put("sm_drawtable", R.drawable.sm_drawtable);
		iconIds.put("sm_fontdlg", R.drawable.sm_fontdlg);
		iconIds.put("lg_fontdlg", R.drawable.lg_fontdlg);
		iconIds.put("sm_chartlayoutlist", R.drawable.sm_chartlayoutlist);
		iconIds.put("lg_chartlayoutlist", R.drawable.lg_chartlayoutlist);
		iconIds.put("sm_paradlg", R.drawable.sm_paradlg);
		iconIds.put("lg_paradlg", R.drawable.lg_paradlg);
		iconIds.put("sm_emptybrush", R.drawable.sm_emptybrush);
		// sm_insertpicturedlg is put three times in total, while lg_insertpicturedlg appears only
		// once, lower down. The lg_ entry exists only because of that single later line, so
		// removing it drops the key even though the sm_ key survives.
		iconIds.put("sm_insertpicturedlg", R.drawable.sm_insertpicturedlg);
		iconIds.put("sm_insertcol", R.drawable.sm_insertcol);
		iconIds.put("lg_insertcol", R.drawable.lg_insertcol);
		iconIds.put("sm_aligncellvertspaceequal", R.drawable.sm_aligncellvertspaceequal);
		iconIds.put("lg_aligncellvertspaceequal", R.drawable.lg_aligncellvertspaceequal);
		iconIds.put("sm_outdent", R.drawable.sm_outdent);
		iconIds.put("lg_outdent", R.drawable.lg_outdent);
		iconIds.put("sm_saveasdlg", R.drawable.sm_saveasdlg);
		iconIds.put("sm_datetimedlg", R.drawable.sm_datetimedlg);
		iconIds.put("lg_datetimedlg", R.drawable.lg_datetimedlg);
		iconIds.put("sm_footerlist", R.drawable.sm_footerlist);
		iconIds.put("lg_footerlist", R.drawable.lg_footerlist);
		iconIds.put("sm_pasteproperty", R.drawable.sm_pasteproperty);
		iconIds.put("lg_pasteproperty", R.drawable.lg_pasteproperty);
		iconIds.put("sm_pararight", R.drawable.sm_pararight);
		iconIds.put("sm_selecttable", R.drawable.sm_selecttable);
		iconIds.put("lg_selecttable", R.drawable.lg_selecttable);
		iconIds.put("sm_insertpicturemadangdlg", R.drawable.sm_insertpicturemadangdlg);
		iconIds.put("lg_insertpicturemadangdlg", R.drawable.lg_insertpicturemadangdlg);
		iconIds.put("sm_numberbullet", R.drawable.sm_numberbullet);
		iconIds.put("lg_numberbullet", R.drawable.lg_numberbullet);
		iconIds.put("sm_zoomdec", R.drawable.sm_zoomdec);
		iconIds.put("lg_zoomdec", R.drawable.lg_zoomdec);
		iconIds.put("sm_vertchartaxis", R.drawable.sm_vertchartaxis);
		iconIds.put("sm_copy", R.drawable.sm_copy);
		iconIds.put("lg_copy", R.drawable.lg_copy);
		iconIds.put("sm_zoomfit", R.drawable.sm_zoomfit);
		iconIds.put("lg_zoomfit", R.drawable.lg_zoomfit);
		iconIds.put("sm_emptybrush", R.drawable.sm_emptybrush);
		iconIds.put("sm_insertpicturedlg", R.drawable.sm_insertpicturedlg);
		iconIds.put("lg_insertpicturedlg", R.drawable.lg_insertpicturedlg);
		iconIds.put("sm_erasetable", R.drawable.sm_erasetable);
		iconIds.put("sm_pictureborderstylelist", R.drawable.sm_pictureborderstylelist);
		iconIds.put("lg_pictureborderstylelist", R.drawable.lg_pictureborderstylelist);
		iconIds.put("sm_rotate270", R.drawable.sm_rotate270);
		iconIds.put("sm_penwidthstylelist", R.drawable.sm_penwidthstylelist);
		iconIds.put("sm_selectall", R.drawable.sm_selectall);
		iconIds.put("sm_insertmemo", R.drawable.sm_insertmemo);
		iconIds.put("lg_insertmemo", R.drawable.lg_insertmemo);
		iconIds.put("sm_emboss", R.drawable.sm_emboss);
		iconIds.put("sm_freedrawdeleteall", R.drawable.sm_freedrawdeleteall);
		iconIds.put("lg_freedrawdeleteall", R.drawable.lg_freedrawdeleteall);
		iconIds.put("sm_alignbottom", R.drawable.sm_alignbottom);
		iconIds.put("sm_preview", R.drawable.sm_preview);
		iconIds.put("lg_preview", R.drawable.lg_preview);
		iconIds.put("sm_wsalignmentdistribution", R.drawable.sm_wsalignmentdistribution);
		iconIds.put("sm_freedrawnext", R.drawable.sm_freedrawnext);
		iconIds.put("lg_freedrawnext", R.drawable.lg_freedrawnext);
		iconIds.put("sm_symbolbullet", R.drawable.sm_symbolbullet);
		iconIds.put("lg_symbolbullet", R.drawable.lg_symbolbullet);
		iconIds.put("sm_dblstrikeout", R.drawable.sm_dblstrikeout);
		iconIds.put("sm_alignvertspaceequal", R.drawable.sm_alignvertspaceequal);
		iconIds.put("sm_paraboth", R.drawable.sm_paraboth);
		iconIds.put("sm_tableofcontents", R.drawable.sm_tableofcontents);
		iconIds.put("lg_tableofcontents", R.drawable.lg_tableofcontents);
		iconIds.put("sm_texttospeech", R.drawable.sm_texttospeech);
		iconIds.put("sm_pagemarginnarrow", R.drawable.sm_pagemarginnarrow);
		// From here on, many keys repeat ones already added earlier, for example sm_zoomwidth,
		// sm_aligncenter, sm_alignleft, sm_selectcell, sm_zoom100, sm_paraboth and sm_preview.
		// Because the values are the same R.drawable fields, the final map holds one entry per
		// distinct name. Its size is therefore smaller than the number of put calls, and
		// reordering or deduplicating these lines does not change any lookup result.
		iconIds.put("sm_zoomwidth", R.drawable.sm_zoomwidth);
		iconIds.put("lg_zoomwidth", R.drawable.lg_zoomwidth);
		iconIds.put("sm_toggletab", R.drawable.sm_toggletab);
		iconIds.put("lg_toggletab", R.drawable.lg_toggletab);
		iconIds.put("sm_wsalignmentbottomcentered", R.drawable.sm_wsalignmentbottomcentered);
		iconIds.put("sm_aligncenter", R.drawable.sm_aligncenter);
		iconIds.put("sm_exit", R.drawable.sm_exit);
		iconIds.put("lg_exit", R.drawable.lg_exit);
		iconIds.put("sm_cellalignmentcenterright", R.drawable.sm_cellalignmentcenterright);
		// lg_initencoding has no sm_ partner. Only the lg_ name resolves.
		iconIds.put("lg_initencoding", R.drawable.lg_initencoding);
		iconIds.put("sm_alignleft", R.drawable.sm_alignleft);
		iconIds.put("sm_cellalignmenttopleft", R.drawable.sm_cellalignmenttopleft);
		iconIds.put("sm_inlinewithtext", R.drawable.sm_inlinewithtext);
		iconIds.put("sm_toggleformatsymbol", R.drawable.sm_toggleformatsymbol);
		iconIds.put("lg_toggleformatsymbol", R.drawable.lg_toggleformatsymbol);
		iconIds.put("sm_cellalignmentcenterleft", R.drawable.sm_cellalignmentcenterleft);
		iconIds.put("sm_selectcell", R.drawable.sm_selectcell);
		iconIds.put("lg_selectcell", R.drawable.lg_selectcell);
		iconIds.put("sm_behindtext", R.drawable.sm_behindtext);
		iconIds.put("sm_columnone", R.drawable.sm_columnone);
		iconIds.put("sm_paraboth", R.drawable.sm_paraboth);
		iconIds.put("sm_sharetext", R.drawable.sm_sharetext);
		iconIds.put("sm_columnright", R.drawable.sm_columnright);
		iconIds.put("sm_cellalignmentbottomright", R.drawable.sm_cellalignmentbottomright);
		iconIds.put("sm_inserthoriztextbox", R.drawable.sm_inserthoriztextbox);
		iconIds.put("lg_inserthoriztextbox", R.drawable.lg_inserthoriztextbox);
		iconIds.put("sm_sectionbreakoddpage", R.drawable.sm_sectionbreakoddpage);
		iconIds.put("sm_styledlg", R.drawable.sm_styledlg);
		iconIds.put("lg_styledlg", R.drawable.lg_styledlg);
		iconIds.put("sm_updatetoc", R.drawable.sm_updatetoc);
		iconIds.put("sm_edittableofcontents", R.drawable.sm_edittableofcontents);
		iconIds.put("sm_edittext", R.drawable.sm_edittext);
		iconIds.put("sm_wspenjoin1", R.drawable.sm_wspenjoin1);
		iconIds.put("sm_wspenjoin2", R.drawable.sm_wspenjoin2);
		iconIds.put("sm_square", R.drawable.sm_square);
		iconIds.put("sm_nopagenumber", R.drawable.sm_nopagenumber);
		iconIds.put("sm_wspenjoin3", R.drawable.sm_wspenjoin3);
		iconIds.put("sm_fullscreen", R.drawable.sm_fullscreen);
		iconIds.put("lg_fullscreen", R.drawable.lg_fullscreen);
		iconIds.put("sm_insertsectionbreak", R.drawable.sm_insertsectionbreak);
		iconIds.put("lg_insertsectionbreak", R.drawable.lg_insertsectionbreak);
		iconIds.put("sm_insertverttextbox", R.drawable.sm_insertverttextbox);
		iconIds.put("sm_columntwo", R.drawable.sm_columntwo);
		iconIds.put("sm_toggleannotation", R.drawable.sm_toggleannotation);
		iconIds.put("lg_toggleannotation", R.drawable.lg_toggleannotation);
		iconIds.put("sm_togglespace", R.drawable.sm_togglespace);
		iconIds.put("sm_zoom100", R.drawable.sm_zoom100);
		iconIds.put("lg_zoom100", R.drawable.lg_zoom100);
		iconIds.put("sm_dictionary", R.drawable.sm_dictionary);
		iconIds.put("sm_columnleft", R.drawable.sm_columnleft);
		iconIds.put("sm_freedrawnext", R.drawable.sm_freedrawnext);
		iconIds.put("lg_freedrawnext", R.drawable.lg_freedrawnext);
		iconIds.put("sm_alignmiddle", R.drawable.sm_alignmiddle);
		iconIds.put("sm_alignright", R.drawable.sm_alignright);
		iconIds.put("sm_removetoc", R.drawable.sm_removetoc);
		iconIds.put("sm_insertfootnote", R.drawable.sm_insertfootnote);
		iconIds.put("lg_insertfootnote", R.drawable.lg_insertfootnote);
		iconIds.put("sm_watermarkdlg", R.drawable.sm_watermarkdlg);
		iconIds.put("lg_watermarkdlg", R.drawable.lg_watermarkdlg);
		iconIds.put("sm_cellalignmenttopright", R.drawable.sm_cellalignmenttopright);
		iconIds.put("sm_paradecospace", R.drawable.sm_paradecospace);
		iconIds.put("sm_previouschange", R.drawable.sm_previouschange);
		iconIds.put("lg_previouschange", R.drawable.lg_previouschange);
		iconIds.put("sm_multilevellist", R.drawable.sm_multilevellist);
		iconIds.put("lg_multilevellist", R.drawable.lg_multilevellist);
		iconIds.put("sm_bookmarkdlg", R.drawable.sm_bookmarkdlg);
		iconIds.put("lg_bookmarkdlg", R.drawable.lg_bookmarkdlg);
		iconIds.put("sm_insertrevisiondlg", R.drawable.sm_insertrevisiondlg);
		iconIds.put("lg_insertrevisiondlg", R.drawable.lg_insertrevisiondlg);
		iconIds.put("sm_insertpagebreak", R.drawable.sm_insertpagebreak);
		iconIds.put("lg_insertpagebreak", R.drawable.lg_insertpagebreak);
		iconIds.put("sm_pagemarginwide", R.drawable.sm_pagemarginwide);
		iconIds.put("sm_freedrawprev", R.drawable.sm_freedrawprev);
		iconIds.put("lg_freedrawprev", R.drawable.lg_freedrawprev);
		iconIds.put("sm_endmultiselection", R.drawable.sm_endmultiselection);
		iconIds.put("sm_aligntop", R.drawable.sm_aligntop);
		iconIds.put("sm_paradecobody", R.drawable.sm_paradecobody);
		iconIds.put("sm_insertcrossreference", R.drawable.sm_insertcrossreference);
		iconIds.put("sm_wsalignmentmidcentered", R.drawable.sm_wsalignmentmidcentered);
		iconIds.put("sm_columnthree", R.drawable.sm_columnthree);
		iconIds.put("sm_insertoledlg", R.drawable.sm_insertoledlg);
		iconIds.put("lg_insertoledlg", R.drawable.lg_insertoledlg);
		iconIds.put("sm_sectionbreaknextpage", R.drawable.sm_sectionbreaknextpage);
		iconIds.put("sm_pagebordersdlg", R.drawable.sm_pagebordersdlg);
		iconIds.put("lg_pagebordersdlg", R.drawable.lg_pagebordersdlg);
		iconIds.put("sm_sectionbreakcontinuous", R.drawable.sm_sectionbreakcontinuous);
		iconIds.put("sm_infrontoftext", R.drawable.sm_infrontoftext);
		iconIds.put("lg_infrontoftext", R.drawable.lg_infrontoftext);
		iconIds.put("sm_removehyperlink", R.drawable.sm_removehyperlink);
		iconIds.put("sm_toggleparagraph", R.drawable.sm_toggleparagraph);
		iconIds.put("lg_toggleparagraph", R.drawable.lg_toggleparagraph);
		iconIds.put("sm_deletetable", R.drawable.sm_deletetable);
		iconIds.put("sm_openhyperlink", R.drawable.sm_openhyperlink);
		iconIds.put("sm_pagemarginmoderate", R.drawable.sm_pagemarginmoderate);
		iconIds.put("sm_insertendnote", R.drawable.sm_insertendnote);
		iconIds.put("lg_insertendnote", R.drawable.lg_insertendnote);
		iconIds.put("sm_wspencap3", R.drawable.sm_wspencap3);
		iconIds.put("sm_wspencap1", R.drawable.sm_wspencap1);
		iconIds.put("sm_wspencap2", R.drawable.sm_wspencap2);
		iconIds.put("sm_sectionbreakevenpage", R.drawable.sm_sectionbreakevenpage);
		iconIds.put("sm_wsalignmenttopcentered", R.drawable.sm_wsalignmenttopcentered);
		iconIds.put("sm_pasteproperty", R.drawable.sm_pasteproperty);
		iconIds.put("lg_pasteproperty", R.drawable.lg_pasteproperty);
		iconIds.put("sm_addtext", R.drawable.sm_addtext);
		iconIds.put("sm_cellalignmentbottomleft", R.drawable.sm_cellalignmentbottomleft);
		iconIds.put("sm_topandbottom", R.drawable.sm_topandbottom);
		iconIds.put("sm_zoomfit", R.drawable.sm_zoomfit);
		iconIds.put("lg_zoomfit", R.drawable.lg_zoomfit);
		iconIds.put("sm_trackchanges", R.drawable.sm_trackchanges);
		iconIds.put("lg_trackchanges", R.drawable.lg_trackchanges);
		iconIds.put("sm_nextchange", R.drawable.sm_nextchange);
		iconIds.put("lg_nextchange", R.drawable.lg_nextchange);
		iconIds.put("sm_alignbottom", R.drawable.sm_alignbottom);
		iconIds.put("sm_preview", R.drawable.sm_preview);
		iconIds.put("lg_preview", R.drawable.lg_preview);
	}
	
	// Adds a new Command to the given list; the first flag is always passed as false.
	private static void addCommand(Commands target, String name, int labelResId, String iconName, int kind, int group,
			String tag, String shortcut, String description, boolean checked, boolean enabled) {
		// A new Command is constructed on every call, and nothing in this method checks target for
		// an earlier entry with the same name. Calling it twice with one name hands two separate
		// Command objects to target.add. The checked argument never reaches the Command. The ninth
		// constructor argument is always false, whatever the caller passes.
		target.add(new Command(name, labelResId, iconName, kind, group, tag, shortcut, description, false, enabled));
	}
}
