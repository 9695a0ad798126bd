package com.lordedor.office.hshow.editor.hshowlib.command;

import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.data.Commands;
import com.lordedor.office.hshow.editor.hshowlib.R;

import java.util.ArrayList;
import java.util.HashMap;

/*
 * Holds the command list and the icon-id lookup table, fills the table with
 * drawable resources, and adds commands to a list.
 */
public final class CommandRegistry {

    /**
     * Commands are appended in call order, so list position follows the order of the add calls.
     * This field holds the live list, not a copy, so code that reads it sees later additions.
     */
    public ArrayList<Commands> commands = new ArrayList<>();
    /**
     * Maps an icon key to the int id of the drawable with the same name. Before initIcons runs the
     * map is empty and every get returns null. A caller that unboxes that null into an int throws
     * NullPointerException. HashMap is not synchronized, so filling it while another thread reads
     * needs outside coordination.
     */
    public HashMap<String, Integer> commandIds = new HashMap<>();

    /**
     * Every key is a string literal that copies the name of the R.drawable field stored with it.
     * The compiler checks only the field, so a key spelled differently from its field still builds
     * but never matches a lookup by the field's name. Renaming or removing a drawable breaks the
     * build here instead of failing at run time. All values are fixed resource ids, so running
     * this method a second time leaves the map's contents and size unchanged.
     */
    private void initIcons() {
        // Keys use a "sm_" or "lg_" prefix, but the two sets do not mirror each other. For example
        // "sm_vertchartaxis" has no "lg_" entry, so code that builds "lg_" + name must handle a
        // null result.
        commandIds.put("sm_zoominc", R.drawable.sm_zoominc);
        commandIds.put("lg_zoominc", R.drawable.lg_zoominc);
        commandIds.put("sm_vertchartaxis", R.drawable.sm_vertchartaxis);
        commandIds.put("sm_selecttable", R.drawable.sm_selecttable);
        commandIds.put("lg_selecttable", R.drawable.lg_selecttable);
        commandIds.put("sm_tableborder", R.drawable.sm_tableborder);
        commandIds.put("lg_tableborder", R.drawable.lg_tableborder);
        commandIds.put("sm_textcolor", R.drawable.sm_textcolor);
        commandIds.put("sm_wordshopstylelist", R.drawable.sm_wordshopstylelist);
        commandIds.put("lg_wordshopstylelist", R.drawable.lg_wordshopstylelist);
        commandIds.put("sm_inserthoriztextbox", R.drawable.sm_inserthoriztextbox);
        commandIds.put("lg_inserthoriztextbox", R.drawable.lg_inserthoriztextbox);
        commandIds.put("sm_insertfreedraw", R.drawable.sm_insertfreedraw);
        commandIds.put("lg_insertfreedraw", R.drawable.lg_insertfreedraw);
        commandIds.put("sm_insertsymboldlg", R.drawable.sm_insertsymboldlg);
        commandIds.put("lg_insertsymboldlg", R.drawable.lg_insertsymboldlg);
        commandIds.put("sm_alignstylebottom", R.drawable.sm_alignstylebottom);
        commandIds.put("sm_alignstylemiddle", R.drawable.sm_alignstylemiddle);
        commandIds.put("sm_insertfreedraw", R.drawable.sm_insertfreedraw);
        commandIds.put("lg_insertfreedraw", R.drawable.lg_insertfreedraw);
        // "sm_emptybrush" is put many times in this method, each time with the same id. Each put
        // replaces the previous value with an identical one, so the map still ends with exactly
        // one entry for it. The same holds for every other repeated key below, such as "sm_exit"
        // and "sm_insertfreedraw". Because of this, reordering the put lines does not change the
        // final map.
        commandIds.put("sm_emptybrush", R.drawable.sm_emptybrush);
        commandIds.put("sm_alignvertspaceequal", R.drawable.sm_alignvertspaceequal);
        commandIds.put("sm_insertpicturedlg", R.drawable.sm_insertpicturedlg);
        commandIds.put("sm_emptybrush", R.drawable.sm_emptybrush);
        commandIds.put("sm_insertmemo", R.drawable.sm_insertmemo);
        commandIds.put("lg_insertmemo", R.drawable.lg_insertmemo);
        commandIds.put("sm_alignbottom", R.drawable.sm_alignbottom);
        commandIds.put("sm_opendlg", R.drawable.sm_opendlg);
        commandIds.put("lg_opendlg", R.drawable.lg_opendlg);
        commandIds.put("sm_numberbullet", R.drawable.sm_numberbullet);
        commandIds.put("lg_numberbullet", R.drawable.lg_numberbullet);
        commandIds.put("sm_pictureborderstylelist", R.drawable.sm_pictureborderstylelist);
        commandIds.put("lg_pictureborderstylelist", R.drawable.lg_pictureborderstylelist);
        commandIds.put("sm_originpicture", R.drawable.sm_originpicture);
        commandIds.put("lg_originpicture", R.drawable.lg_originpicture);
        commandIds.put("sm_moveheader", R.drawable.sm_moveheader);
        commandIds.put("lg_moveheader", R.drawable.lg_moveheader);
        commandIds.put("sm_shapeglowlist", R.drawable.sm_shapeglowlist);
        commandIds.put("sm_zoomdlg", R.drawable.sm_zoomdlg);
        commandIds.put("lg_zoomdlg", R.drawable.lg_zoomdlg);
        commandIds.put("sm_penwidthstylelist", R.drawable.sm_penwidthstylelist);
        commandIds.put("sm_exit", R.drawable.sm_exit);
        commandIds.put("lg_exit", R.drawable.lg_exit);
        commandIds.put("sm_cut", R.drawable.sm_cut);
        commandIds.put("lg_cut", R.drawable.lg_cut);
        commandIds.put("sm_zoom100", R.drawable.sm_zoom100);
        commandIds.put("lg_zoom100", R.drawable.lg_zoom100);
        commandIds.put("sm_strikeout", R.drawable.sm_strikeout);
        commandIds.put("sm_croptoshapegroup", R.drawable.sm_croptoshapegroup);
        commandIds.put("sm_zoomdec", R.drawable.sm_zoomdec);
        commandIds.put("lg_zoomdec", R.drawable.lg_zoomdec);
        commandIds.put("sm_paraleft", R.drawable.sm_paraleft);
        commandIds.put("sm_emptybrush", R.drawable.sm_emptybrush);
        commandIds.put("sm_nextmemo", R.drawable.sm_nextmemo);
        commandIds.put("lg_nextmemo", R.drawable.lg_nextmemo);
        commandIds.put("sm_dblstrikeout", R.drawable.sm_dblstrikeout);
        commandIds.put("sm_splitcell", R.drawable.sm_splitcell);
        commandIds.put("lg_splitcell", R.drawable.lg_splitcell);
        commandIds.put("sm_hyperlinkdlg", R.drawable.sm_hyperlinkdlg);
        commandIds.put("lg_hyperlinkdlg", R.drawable.lg_hyperlinkdlg);
        commandIds.put("sm_wsalignmenttopcentered", R.drawable.sm_wsalignmenttopcentered);
        commandIds.put("sm_emptybrush", R.drawable.sm_emptybrush);
        commandIds.put("sm_orderfront", R.drawable.sm_orderfront);
        commandIds.put("sm_togglepagenumber", R.drawable.sm_togglepagenumber);
        commandIds.put("lg_togglepagenumber", R.drawable.lg_togglepagenumber);
        commandIds.put("sm_wordshopdlg", R.drawable.sm_wordshopdlg);
        commandIds.put("lg_wordshopdlg", R.drawable.lg_wordshopdlg);
        commandIds.put("sm_rotate90", R.drawable.sm_rotate90);
        commandIds.put("lg_rotate90", R.drawable.lg_rotate90);
        commandIds.put("sm_emptybrush", R.drawable.sm_emptybrush);
        commandIds.put("sm_insertrowprev", R.drawable.sm_insertrowprev);
        commandIds.put("sm_templatedlg", R.drawable.sm_templatedlg);
        commandIds.put("sm_aligncenter", R.drawable.sm_aligncenter);
        commandIds.put("sm_linespacelist", R.drawable.sm_linespacelist);
        commandIds.put("lg_linespacelist", R.drawable.lg_linespacelist);
        commandIds.put("sm_printdlg", R.drawable.sm_printdlg);
        commandIds.put("lg_printdlg", R.drawable.lg_printdlg);
        commandIds.put("sm_insertcol", R.drawable.sm_insertcol);
        commandIds.put("lg_insertcol", R.drawable.lg_insertcol);
        commandIds.put("sm_alignhorizspaceequal", R.drawable.sm_alignhorizspaceequal);
        commandIds.put("sm_chartcolorlist", R.drawable.sm_chartcolorlist);
        commandIds.put("lg_chartcolorlist", R.drawable.lg_chartcolorlist);
        commandIds.put("sm_new", R.drawable.sm_new);
        commandIds.put("lg_new", R.drawable.lg_new);
        commandIds.put("sm_showmemoguideline", R.drawable.sm_showmemoguideline);
        commandIds.put("sm_numberbullet", R.drawable.sm_numberbullet);
        commandIds.put("lg_numberbullet", R.drawable.lg_numberbullet);
        commandIds.put("sm_orderfirst", R.drawable.sm_orderfirst);
        commandIds.put("lg_orderfirst", R.drawable.lg_orderfirst);
        commandIds.put("sm_wordshopshapelist", R.drawable.sm_wordshopshapelist);
        commandIds.put("lg_wordshopshapelist", R.drawable.lg_wordshopshapelist);
        commandIds.put("sm_movefooter", R.drawable.sm_movefooter);
        commandIds.put("lg_movefooter", R.drawable.lg_movefooter);
        commandIds.put("sm_hiderow", R.drawable.sm_hiderow);
        commandIds.put("lg_hiderow", R.drawable.lg_hiderow);
        commandIds.put("sm_camerapicture", R.drawable.sm_camerapicture);
        commandIds.put("sm_wsalignmentbottomcentered", R.drawable.sm_wsalignmentbottomcentered);
        commandIds.put("sm_freedrawdetectshapes", R.drawable.sm_freedrawdetectshapes);
        commandIds.put("lg_freedrawdetectshapes", R.drawable.lg_freedrawdetectshapes);
        commandIds.put("sm_textshadow", R.drawable.sm_textshadow);
        commandIds.put("sm_landscape", R.drawable.sm_landscape);
        commandIds.put("lg_landscape", R.drawable.lg_landscape);
        commandIds.put("sm_selectallrowcell", R.drawable.sm_selectallrowcell);
        commandIds.put("sm_finddlg", R.drawable.sm_finddlg);
        commandIds.put("lg_finddlg", R.drawable.lg_finddlg);
        commandIds.put("sm_redo", R.drawable.sm_redo);
        commandIds.put("sm_wsalignmentdistribution", R.drawable.sm_wsalignmentdistribution);
        // This key has only an "lg_" form, and there is no "sm_columnlist". A lookup that falls
        // back from "lg_" to "sm_" finds nothing for this name.
        commandIds.put("lg_columnlist", R.drawable.lg_columnlist);
        commandIds.put("sm_specialpastedlg", R.drawable.sm_specialpastedlg);
        commandIds.put("lg_specialpastedlg", R.drawable.lg_specialpastedlg);
        commandIds.put("sm_saveaspdfdlg", R.drawable.sm_saveaspdfdlg);
        commandIds.put("sm_helpdlg", R.drawable.sm_helpdlg);
        commandIds.put("lg_helpdlg", R.drawable.lg_helpdlg);
        commandIds.put("sm_emptybrush", R.drawable.sm_emptybrush);
        commandIds.put("sm_changechartrowcol", R.drawable.sm_changechartrowcol);
        commandIds.put("lg_changechartrowcol", R.drawable.lg_changechartrowcol);
        commandIds.put("sm_paraboth", R.drawable.sm_paraboth);
        commandIds.put("sm_insertrownext", R.drawable.sm_insertrownext);
        commandIds.put("sm_wsalignmentleft", R.drawable.sm_wsalignmentleft);
        commandIds.put("sm_insertcolnext", R.drawable.sm_insertcolnext);
        commandIds.put("sm_fillcolor", R.drawable.sm_fillcolor);
        commandIds.put("lg_fillcolor", R.drawable.lg_fillcolor);
        commandIds.put("sm_shapesoftedgelist", R.drawable.sm_shapesoftedgelist);
        commandIds.put("sm_selectcell", R.drawable.sm_selectcell);
        commandIds.put("lg_selectcell", R.drawable.lg_selectcell);
        commandIds.put("sm_dashstylelist", R.drawable.sm_dashstylelist);
        commandIds.put("sm_zoomwidth", R.drawable.sm_zoomwidth);
        commandIds.put("lg_zoomwidth", R.drawable.lg_zoomwidth);
        // Like "lg_columnlist", this key exists only with the "lg_" prefix.
        commandIds.put("lg_freedrawmove", R.drawable.lg_freedrawmove);
        commandIds.put("sm_wsobjectgradientpresetcombo", R.drawable.sm_wsobjectgradientpresetcombo);
        commandIds.put("sm_fontsizeinc", R.drawable.sm_fontsizeinc);
        commandIds.put("sm_insertshapelist", R.drawable.sm_insertshapelist);
        commandIds.put("lg_insertshapelist", R.drawable.lg_insertshapelist);
        commandIds.put("sm_symbolbullet", R.drawable.sm_symbolbullet);
        commandIds.put("lg_symbolbullet", R.drawable.lg_symbolbullet);
        commandIds.put("sm_insertverttextbox", R.drawable.sm_insertverttextbox);
        commandIds.put("sm_shapestylelist", R.drawable.sm_shapestylelist);
        commandIds.put("lg_shapestylelist", R.drawable.lg_shapestylelist);
        commandIds.put("sm_colwidthdlg", R.drawable.sm_colwidthdlg);
        commandIds.put("lg_colwidthdlg", R.drawable.lg_colwidthdlg);
        commandIds.put("sm_fontdlg", R.drawable.sm_fontdlg);
        commandIds.put("lg_fontdlg", R.drawable.lg_fontdlg);
        commandIds.put("sm_objectpropertydlg", R.drawable.sm_objectpropertydlg);
        commandIds.put("sm_togglegrid", R.drawable.sm_togglegrid);
        commandIds.put("sm_tohanjadlg", R.drawable.sm_tohanjadlg);
        commandIds.put("lg_tohanjadlg", R.drawable.lg_tohanjadlg);
        commandIds.put("sm_savedlg", R.drawable.sm_savedlg);
        commandIds.put("lg_savedlg", R.drawable.lg_savedlg);
        commandIds.put("sm_italic", R.drawable.sm_italic);
        commandIds.put("sm_emptybrush", R.drawable.sm_emptybrush);
        commandIds.put("sm_headerlist", R.drawable.sm_headerlist);
        commandIds.put("lg_headerlist", R.drawable.lg_headerlist);
        commandIds.put("sm_chartdatadlg", R.drawable.sm_chartdatadlg);
        commandIds.put("lg_chartdatadlg", R.drawable.lg_chartdatadlg);
        commandIds.put("sm_removehyperlink", R.drawable.sm_removehyperlink);
        commandIds.put("sm_emptybrush", R.drawable.sm_emptybrush);
        commandIds.put("sm_camerapicture", R.drawable.sm_camerapicture);
        commandIds.put("sm_shapebevellist", R.drawable.sm_shapebevellist);
        commandIds.put("sm_subscript", R.drawable.sm_subscript);
        commandIds.put("sm_preview", R.drawable.sm_preview);
        commandIds.put("lg_preview", R.drawable.lg_preview);
        commandIds.put("sm_aligncellhorizspaceequal", R.drawable.sm_aligncellhorizspaceequal);
        commandIds.put("lg_aligncellhorizspaceequal", R.drawable.lg_aligncellhorizspaceequal);
        commandIds.put("sm_insertwordshoplist", R.drawable.sm_insertwordshoplist);
        commandIds.put("sm_selectallcell", R.drawable.sm_selectallcell);
        commandIds.put("sm_headerfooterdlg", R.drawable.sm_headerfooterdlg);
        commandIds.put("lg_headerfooterdlg", R.drawable.lg_headerfooterdlg);
        commandIds.put("sm_removecol", R.drawable.sm_removecol);
        commandIds.put("lg_removecol", R.drawable.lg_removecol);
        commandIds.put("sm_emptybrush", R.drawable.sm_emptybrush);
        commandIds.put("sm_aligncellvertspaceequal", R.drawable.sm_aligncellvertspaceequal);
        commandIds.put("lg_aligncellvertspaceequal", R.drawable.lg_aligncellvertspaceequal);
        commandIds.put("sm_intersectselection", R.drawable.sm_intersectselection);
        commandIds.put("lg_intersectselection", R.drawable.lg_intersectselection);
        commandIds.put("sm_wsalignmentright", R.drawable.sm_wsalignmentright);
        commandIds.put("sm_outdent", R.drawable.sm_outdent);
        commandIds.put("lg_outdent", R.drawable.lg_outdent);
        commandIds.put("sm_alignmiddle", R.drawable.sm_alignmiddle);
        commandIds.put("sm_crop", R.drawable.sm_crop);
        commandIds.put("lg_crop", R.drawable.lg_crop);
        commandIds.put("sm_orderlast", R.drawable.sm_orderlast);
        commandIds.put("lg_orderlast", R.drawable.lg_orderlast);
        commandIds.put("sm_selectall", R.drawable.sm_selectall);
        commandIds.put("lg_selectall", R.drawable.lg_selectall);
        // "sm_mb_redo" and "lg_freedrawredo" are separate keys with separate drawables. Neither is
        // the other-prefix form of the other, so swapping the prefix of one does not give the
        // other.
        commandIds.put("sm_mb_redo", R.drawable.sm_mb_redo);
        // This key has no "sm_freedrawredo" partner in this map.
        commandIds.put("lg_freedrawredo", R.drawable.lg_freedrawredo);
        commandIds.put("sm_outlinecolor", R.drawable.sm_outlinecolor);
        commandIds.put("lg_outlinecolor", R.drawable.lg_outlinecolor);
        commandIds.put("sm_ungroup", R.drawable.sm_ungroup);
        commandIds.put("sm_paracenter", R.drawable.sm_paracenter);
        commandIds.put("sm_sharetext", R.drawable.sm_sharetext);
        commandIds.put("sm_editmemo", R.drawable.sm_editmemo);
        commandIds.put("sm_aligntop", R.drawable.sm_aligntop);
        commandIds.put("sm_underline", R.drawable.sm_underline);
        commandIds.put("sm_horizchartaxistitle", R.drawable.sm_horizchartaxistitle);
        commandIds.put("sm_selectallcolcell", R.drawable.sm_selectallcolcell);
        commandIds.put("sm_pasteproperty", R.drawable.sm_pasteproperty);
        commandIds.put("lg_pasteproperty", R.drawable.lg_pasteproperty);
        commandIds.put("sm_mergecell", R.drawable.sm_mergecell);
        commandIds.put("lg_mergecell", R.drawable.lg_mergecell);
        commandIds.put("sm_freedrawprev", R.drawable.sm_freedrawprev);
        commandIds.put("lg_freedrawprev", R.drawable.lg_freedrawprev);
        commandIds.put("sm_docinfodlg", R.drawable.sm_docinfodlg);
        commandIds.put("lg_docinfodlg", R.drawable.lg_docinfodlg);
        commandIds.put("sm_wsalignmentmidcentered", R.drawable.sm_wsalignmentmidcentered);
        commandIds.put("sm_indent", R.drawable.sm_indent);
        commandIds.put("lg_indent", R.drawable.lg_indent);
        commandIds.put("sm_insertwordshoplist", R.drawable.sm_insertwordshoplist);
        commandIds.put("lg_insertwordshoplist", R.drawable.lg_insertwordshoplist);
        commandIds.put("sm_inserttabledlg", R.drawable.sm_inserttabledlg);
        commandIds.put("lg_inserttabledlg", R.drawable.lg_inserttabledlg);
        commandIds.put("sm_arrowstylelist", R.drawable.sm_arrowstylelist);
        commandIds.put("sm_horizchartaxis", R.drawable.sm_horizchartaxis);
        commandIds.put("sm_alignright", R.drawable.sm_alignright);
        commandIds.put("sm_insertcolprev", R.drawable.sm_insertcolprev);
        commandIds.put("sm_paradistribution", R.drawable.sm_paradistribution);
        commandIds.put("sm_flipy", R.drawable.sm_flipy);
        commandIds.put("sm_erasetable", R.drawable.sm_erasetable);
        commandIds.put("sm_flipx", R.drawable.sm_flipx);
        commandIds.put("sm_copyproperty", R.drawable.sm_copyproperty);
        commandIds.put("lg_copyproperty", R.drawable.lg_copyproperty);
        commandIds.put("sm_findreplacedlg", R.drawable.sm_findreplacedlg);
        commandIds.put("sm_deletememo", R.drawable.sm_deletememo);
        commandIds.put("lg_deletememo", R.drawable.lg_deletememo);
        commandIds.put("sm_drawtable", R.drawable.sm_drawtable);
        commandIds.put("sm_footerlist", R.drawable.sm_footerlist);
        commandIds.put("lg_footerlist", R.drawable.lg_footerlist);
        commandIds.put("sm_datetimedlg", R.drawable.sm_datetimedlg);
        commandIds.put("lg_datetimedlg", R.drawable.lg_datetimedlg);
        commandIds.put("sm_setuppagedlg", R.drawable.sm_setuppagedlg);
        commandIds.put("lg_setuppagedlg", R.drawable.lg_setuppagedlg);
        commandIds.put("sm_emboss", R.drawable.sm_emboss);
        commandIds.put("sm_rowheightdlg", R.drawable.sm_rowheightdlg);
        commandIds.put("lg_rowheightdlg", R.drawable.lg_rowheightdlg);
        commandIds.put("sm_bold", R.drawable.sm_bold);
        commandIds.put("sm_alignstyletop", R.drawable.sm_alignstyletop);
        commandIds.put("sm_tablestylelist", R.drawable.sm_tablestylelist);
        commandIds.put("lg_tablestylelist", R.drawable.lg_tablestylelist);
        commandIds.put("sm_alignleft", R.drawable.sm_alignleft);
        commandIds.put("sm_shapereflectionlist", R.drawable.sm_shapereflectionlist);
        commandIds.put("sm_group", R.drawable.sm_group);
        commandIds.put("lg_group", R.drawable.lg_group);
        commandIds.put("sm_superscript", R.drawable.sm_superscript);
        commandIds.put("sm_wsalignmentboth", R.drawable.sm_wsalignmentboth);
        commandIds.put("sm_datetimedlg", R.drawable.sm_datetimedlg);
        commandIds.put("lg_datetimedlg", R.drawable.lg_datetimedlg);
        commandIds.put("sm_sendfiledlg", R.drawable.sm_sendfiledlg);
        commandIds.put("lg_sendfiledlg", R.drawable.lg_sendfiledlg);
        commandIds.put("sm_applytableoption", R.drawable.sm_applytableoption);
        commandIds.put("lg_applytableoption", R.drawable.lg_applytableoption);
        commandIds.put("sm_insertpicturemadangdlg", R.drawable.sm_insertpicturemadangdlg);
        commandIds.put("lg_insertpicturemadangdlg", R.drawable.lg_insertpicturemadangdlg);
        commandIds.put("sm_chartlist", R.drawable.sm_chartlist);
        commandIds.put("lg_chartlist", R.drawable.lg_chartlist);
        commandIds.put("sm_emptybrush", R.drawable.sm_emptybrush);
        commandIds.put("sm_portrait", R.drawable.sm_portrait);
        commandIds.put("lg_portrait", R.drawable.lg_portrait);
        commandIds.put("sm_docpassworddlg", R.drawable.sm_docpassworddlg);
        commandIds.put("lg_docpassworddlg", R.drawable.lg_docpassworddlg);
        commandIds.put("sm_emptybrush", R.drawable.sm_emptybrush);
        commandIds.put("sm_insertpicturedlg", R.drawable.sm_insertpicturedlg);
        commandIds.put("lg_insertpicturedlg", R.drawable.lg_insertpicturedlg);
        commandIds.put("sm_saveasdlg", R.drawable.sm_saveasdlg);
        commandIds.put("sm_notablestyle", R.drawable.sm_notablestyle);
        commandIds.put("lg_notablestyle", R.drawable.lg_notablestyle);
        commandIds.put("sm_dictionary", R.drawable.sm_dictionary);
        commandIds.put("sm_chartlayoutlist", R.drawable.sm_chartlayoutlist);
        commandIds.put("lg_chartlayoutlist", R.drawable.lg_chartlayoutlist);
        commandIds.put("sm_prevmemo", R.drawable.sm_prevmemo);
        commandIds.put("lg_prevmemo", R.drawable.lg_prevmemo);
        commandIds.put("sm_orderback", R.drawable.sm_orderback);
        commandIds.put("sm_configdlg", R.drawable.sm_configdlg);
        commandIds.put("lg_configdlg", R.drawable.lg_configdlg);
        commandIds.put("sm_symbolbullet", R.drawable.sm_symbolbullet);
        commandIds.put("lg_symbolbullet", R.drawable.lg_symbolbullet);
        commandIds.put("sm_rotate270", R.drawable.sm_rotate270);
        commandIds.put("sm_exit", R.drawable.sm_exit);
        commandIds.put("lg_exit", R.drawable.lg_exit);
        commandIds.put("sm_removerow", R.drawable.sm_removerow);
        commandIds.put("lg_removerow", R.drawable.lg_removerow);
        commandIds.put("sm_chartstylelist", R.drawable.sm_chartstylelist);
        commandIds.put("lg_chartstylelist", R.drawable.lg_chartstylelist);
        commandIds.put("sm_showallmemo", R.drawable.sm_showallmemo);
        commandIds.put("lg_showallmemo", R.drawable.lg_showallmemo);
        commandIds.put("sm_deleteallmemo", R.drawable.sm_deleteallmemo);
        commandIds.put("sm_insertpicturedlg", R.drawable.sm_insertpicturedlg);
        commandIds.put("sm_picturechange", R.drawable.sm_picturechange);
        commandIds.put("lg_picturechange", R.drawable.lg_picturechange);
        commandIds.put("sm_pararight", R.drawable.sm_pararight);
        commandIds.put("sm_paranumberdlg", R.drawable.sm_paranumberdlg);
        commandIds.put("sm_headerfooterdlg", R.drawable.sm_headerfooterdlg);
        commandIds.put("lg_headerfooterdlg", R.drawable.lg_headerfooterdlg);
        // As with "sm_mb_redo", this key and "lg_freedrawundo" below do not differ by prefix
        // alone. Each must be looked up by its own full name.
        commandIds.put("sm_mb_undo", R.drawable.sm_mb_undo);
        commandIds.put("lg_freedrawundo", R.drawable.lg_freedrawundo);
        commandIds.put("sm_freedrawdeleteall", R.drawable.sm_freedrawdeleteall);
        commandIds.put("lg_freedrawdeleteall", R.drawable.lg_freedrawdeleteall);
        commandIds.put("sm_insertrow", R.drawable.sm_insertrow);
        commandIds.put("lg_insertrow", R.drawable.lg_insertrow);
        commandIds.put("sm_wsalignmentcenter", R.drawable.sm_wsalignmentcenter);
        commandIds.put("sm_changeshapelist", R.drawable.sm_changeshapelist);
        commandIds.put("lg_changeshapelist", R.drawable.lg_changeshapelist);
        commandIds.put("sm_spellingdlg", R.drawable.sm_spellingdlg);
        commandIds.put("lg_spellingdlg", R.drawable.lg_spellingdlg);
        commandIds.put("sm_paradlg", R.drawable.sm_paradlg);
        commandIds.put("lg_paradlg", R.drawable.lg_paradlg);
        commandIds.put("sm_shapeshadowlist", R.drawable.sm_shapeshadowlist);
        commandIds.put("lg_shapeshadowlist", R.drawable.lg_shapeshadowlist);
        commandIds.put("sm_copy", R.drawable.sm_copy);
        commandIds.put("lg_copy", R.drawable.lg_copy);
        commandIds.put("sm_paste", R.drawable.sm_paste);
        commandIds.put("lg_paste", R.drawable.lg_paste);
        commandIds.put("sm_hidecol", R.drawable.sm_hidecol);
        commandIds.put("sm_picturecompressdlg", R.drawable.sm_picturecompressdlg);
        commandIds.put("lg_picturecompressdlg", R.drawable.lg_picturecompressdlg);
        commandIds.put("sm_undo", R.drawable.sm_undo);
        commandIds.put("sm_fontsizedec", R.drawable.sm_fontsizedec);
        commandIds.put("sm_vertchartaxistitle", R.drawable.sm_vertchartaxistitle);
        commandIds.put("sm_insertchartlist", R.drawable.sm_insertchartlist);
        commandIds.put("lg_insertchartlist", R.drawable.lg_insertchartlist);
        commandIds.put("sm_freedrawnext", R.drawable.sm_freedrawnext);
        commandIds.put("lg_freedrawnext", R.drawable.lg_freedrawnext);
        commandIds.put("sm_brightnesslist", R.drawable.sm_brightnesslist);
        commandIds.put("lg_brightnesslist", R.drawable.lg_brightnesslist);
        commandIds.put("sm_selectallcell", R.drawable.sm_selectallcell);
        commandIds.put("sm_createvertcontentsplaceholder", R.drawable.sm_createvertcontentsplaceholder);
        commandIds.put("sm_outlineshowtextformatting", R.drawable.sm_outlineshowtextformatting);
        commandIds.put("sm_emptybrush", R.drawable.sm_emptybrush);
        commandIds.put("sm_textdirection90", R.drawable.sm_textdirection90);
        commandIds.put("sm_previewslideborders", R.drawable.sm_previewslideborders);
        commandIds.put("sm_backgrounddlg", R.drawable.sm_backgrounddlg);
        commandIds.put("lg_backgrounddlg", R.drawable.lg_backgrounddlg);
        commandIds.put("sm_camerapicture", R.drawable.sm_camerapicture);
        commandIds.put("lg_camerapicture", R.drawable.lg_camerapicture);
        commandIds.put("sm_viewsort", R.drawable.sm_viewsort);
        commandIds.put("lg_viewsort", R.drawable.lg_viewsort);
        // Slide-count keys exist only for the counts 1, 2, 3, 4, 6 and 9. Building the key from a
        // number works only for those values: "sm_slidecount" + 6 gives "sm_slidecount6" and finds
        // an id, while + 5 gives "sm_slidecount5" and returns null. Only the "sm_" form exists for
        // any of these.
        commandIds.put("sm_slidecount6", R.drawable.sm_slidecount6);
        commandIds.put("sm_slidecount9", R.drawable.sm_slidecount9);
        commandIds.put("sm_hideslide", R.drawable.sm_hideslide);
        commandIds.put("lg_hideslide", R.drawable.lg_hideslide);
        commandIds.put("sm_alignstylebottom", R.drawable.sm_alignstylebottom);
        commandIds.put("lg_alignstylebottom", R.drawable.lg_alignstylebottom);
        // These four finish the numbered slide-count keys. The values 1 to 4 are put here, and 6
        // and 9 were put above, so the order of the puts has no effect on which counts resolve.
        commandIds.put("sm_slidecount1", R.drawable.sm_slidecount1);
        commandIds.put("sm_slidecount2", R.drawable.sm_slidecount2);
        commandIds.put("sm_slidecount3", R.drawable.sm_slidecount3);
        commandIds.put("sm_slidecount4", R.drawable.sm_slidecount4);
        commandIds.put("sm_createtableplaceholder", R.drawable.sm_createtableplaceholder);
        commandIds.put("sm_promote", R.drawable.sm_promote);
        commandIds.put("sm_viewhandoutmaster", R.drawable.sm_viewhandoutmaster);
        commandIds.put("lg_viewhandoutmaster", R.drawable.lg_viewhandoutmaster);
        commandIds.put("sm_originslide", R.drawable.sm_originslide);
        commandIds.put("lg_originslide", R.drawable.lg_originslide);
        commandIds.put("sm_slidedirectionhoriz", R.drawable.sm_slidedirectionhoriz);
        commandIds.put("lg_slidedirectionhoriz", R.drawable.lg_slidedirectionhoriz);
        commandIds.put("sm_duplicate", R.drawable.sm_duplicate);
        commandIds.put("lg_duplicate", R.drawable.lg_duplicate);
        commandIds.put("sm_masterlayoutdlg", R.drawable.sm_masterlayoutdlg);
        commandIds.put("lg_masterlayoutdlg", R.drawable.lg_masterlayoutdlg);
        commandIds.put("sm_exitedittext", R.drawable.sm_exitedittext);
        commandIds.put("sm_viewnormal", R.drawable.sm_viewnormal);
        commandIds.put("lg_viewnormal", R.drawable.lg_viewnormal);
        commandIds.put("sm_deletemaster", R.drawable.sm_deletemaster);
        commandIds.put("lg_deletemaster", R.drawable.lg_deletemaster);
        commandIds.put("sm_alignstyletop", R.drawable.sm_alignstyletop);
        commandIds.put("lg_alignstyletop", R.drawable.lg_alignstyletop);
        commandIds.put("sm_viewslidemaster", R.drawable.sm_viewslidemaster);
        commandIds.put("lg_viewslidemaster", R.drawable.lg_viewslidemaster);
        commandIds.put("sm_slidedirectionvert", R.drawable.sm_slidedirectionvert);
        commandIds.put("lg_slidedirectionvert", R.drawable.lg_slidedirectionvert);
        commandIds.put("sm_resetmaster", R.drawable.sm_resetmaster);
        commandIds.put("lg_resetmaster", R.drawable.lg_resetmaster);
        commandIds.put("sm_viewnote", R.drawable.sm_viewnote);
        commandIds.put("lg_viewnote", R.drawable.lg_viewnote);
        commandIds.put("sm_emptybrush", R.drawable.sm_emptybrush);
        commandIds.put("sm_emptybrush", R.drawable.sm_emptybrush);
        commandIds.put("sm_setnormalscreen", R.drawable.sm_setnormalscreen);
        commandIds.put("sm_duplicate", R.drawable.sm_duplicate);
        commandIds.put("lg_duplicate", R.drawable.lg_duplicate);
        commandIds.put("sm_textdirectionhoriz", R.drawable.sm_textdirectionhoriz);
        commandIds.put("sm_backgrounddlg", R.drawable.sm_backgrounddlg);
        commandIds.put("lg_backgrounddlg", R.drawable.lg_backgrounddlg);
        commandIds.put("sm_setupshowdlg", R.drawable.sm_setupshowdlg);
        commandIds.put("lg_setupshowdlg", R.drawable.lg_setupshowdlg);
        commandIds.put("sm_pastetoimage", R.drawable.sm_pastetoimage);
        // Lookups must use this key exactly as it is spelled, letter for letter, in both the "sm_"
        // and "lg_" forms. Any other spelling misses and returns null.
        commandIds.put("sm_colortype_graysscale", R.drawable.sm_colortype_graysscale);
        commandIds.put("lg_colortype_graysscale", R.drawable.lg_colortype_graysscale);
        commandIds.put("sm_viewnotemaster", R.drawable.sm_viewnotemaster);
        commandIds.put("lg_viewnotemaster", R.drawable.lg_viewnotemaster);
        commandIds.put("sm_previewordervertical", R.drawable.sm_previewordervertical);
        commandIds.put("sm_insertwebvideodlg", R.drawable.sm_insertwebvideodlg);
        commandIds.put("sm_tableguideline", R.drawable.sm_tableguideline);
        commandIds.put("sm_collapse", R.drawable.sm_collapse);
        commandIds.put("sm_setactiondlg", R.drawable.sm_setactiondlg);
        commandIds.put("lg_setactiondlg", R.drawable.lg_setactiondlg);
        commandIds.put("sm_splitcell", R.drawable.sm_splitcell);
        commandIds.put("lg_splitcell", R.drawable.lg_splitcell);
        commandIds.put("sm_originslidebackground", R.drawable.sm_originslidebackground);
        commandIds.put("sm_showcurrent", R.drawable.sm_showcurrent);
        commandIds.put("lg_showcurrent", R.drawable.lg_showcurrent);
        commandIds.put("sm_previewwhathandout1", R.drawable.sm_previewwhathandout1);
        // "lg_textfillcolor" is the only text-fill key in the map. No "sm_textfillcolor" entry
        // exists, so asking for the "sm_" form returns null.
        commandIds.put("lg_textfillcolor", R.drawable.lg_textfillcolor);
        commandIds.put("sm_previewwhathandout2", R.drawable.sm_previewwhathandout2);
        commandIds.put("sm_demote", R.drawable.sm_demote);
        commandIds.put("sm_changemastername", R.drawable.sm_changemastername);
        commandIds.put("lg_changemastername", R.drawable.lg_changemastername);
        commandIds.put("sm_previewwhathandout3", R.drawable.sm_previewwhathandout3);
        commandIds.put("sm_textdirection", R.drawable.sm_textdirection);
        commandIds.put("lg_textdirection", R.drawable.lg_textdirection);
        commandIds.put("sm_textdirectionsero", R.drawable.sm_textdirectionsero);
        commandIds.put("sm_rehearsal", R.drawable.sm_rehearsal);
        commandIds.put("lg_rehearsal", R.drawable.lg_rehearsal);
        commandIds.put("sm_viewshow", R.drawable.sm_viewshow);
        commandIds.put("lg_viewshow", R.drawable.lg_viewshow);
        commandIds.put("sm_outlinemoveup", R.drawable.sm_outlinemoveup);
        commandIds.put("sm_letterspacetoinc", R.drawable.sm_letterspacetoinc);
        commandIds.put("lg_letterspacetoinc", R.drawable.lg_letterspacetoinc);
        commandIds.put("sm_letterspacetodec", R.drawable.sm_letterspacetodec);
        commandIds.put("lg_letterspacetodec", R.drawable.lg_letterspacetodec);
        commandIds.put("sm_emptybrush", R.drawable.sm_emptybrush);
        commandIds.put("sm_emptybrush", R.drawable.sm_emptybrush);
        commandIds.put("sm_cameravideo", R.drawable.sm_cameravideo);
        commandIds.put("lg_cameravideo", R.drawable.lg_cameravideo);
        commandIds.put("sm_createpictureplaceholder", R.drawable.sm_createpictureplaceholder);
        commandIds.put("sm_createcontentsplaceholder", R.drawable.sm_createcontentsplaceholder);
        commandIds.put("lg_createcontentsplaceholder", R.drawable.lg_createcontentsplaceholder);
        commandIds.put("sm_themelayoutlist", R.drawable.sm_themelayoutlist);
        commandIds.put("sm_preview", R.drawable.sm_preview);
        commandIds.put("lg_preview", R.drawable.lg_preview);
        commandIds.put("sm_expandall", R.drawable.sm_expandall);
        commandIds.put("sm_insertoledlg", R.drawable.sm_insertoledlg);
        commandIds.put("lg_insertoledlg", R.drawable.lg_insertoledlg);
        commandIds.put("sm_createbodyplaceholder", R.drawable.sm_createbodyplaceholder);
        // This "lg_" key has no "sm_" partner, while the related margin keys below ("wide",
        // "narrow", "normal") exist only with "sm_". Neither prefix works for the whole group.
        commandIds.put("lg_tablecellmargingroup", R.drawable.lg_tablecellmargingroup);
        commandIds.put("sm_alignstylemiddle", R.drawable.sm_alignstylemiddle);
        commandIds.put("lg_alignstylemiddle", R.drawable.lg_alignstylemiddle);
        commandIds.put("sm_showpresentermode", R.drawable.sm_showpresentermode);
        commandIds.put("lg_showpresentermode", R.drawable.lg_showpresentermode);
        commandIds.put("sm_tablecellmarginwide", R.drawable.sm_tablecellmarginwide);
        commandIds.put("sm_themelayoutlist", R.drawable.sm_themelayoutlist);
        commandIds.put("lg_themelayoutlist", R.drawable.lg_themelayoutlist);
        commandIds.put("sm_emptybrush", R.drawable.sm_emptybrush);
        commandIds.put("sm_textreflectionlist", R.drawable.sm_textreflectionlist);
        commandIds.put("sm_textdirectionvert", R.drawable.sm_textdirectionvert);
        commandIds.put("sm_setpararighttoleft", R.drawable.sm_setpararighttoleft);
        commandIds.put("lg_setpararighttoleft", R.drawable.lg_setpararighttoleft);
        commandIds.put("sm_setscreengroup", R.drawable.sm_setscreengroup);
        commandIds.put("lg_setscreengroup", R.drawable.lg_setscreengroup);
        commandIds.put("sm_createclipartplaceholder", R.drawable.sm_createclipartplaceholder);
        commandIds.put("sm_previeworderhorizontal", R.drawable.sm_previeworderhorizontal);
        commandIds.put("sm_setparalefttoright", R.drawable.sm_setparalefttoright);
        commandIds.put("lg_setparalefttoright", R.drawable.lg_setparalefttoright);
        commandIds.put("sm_insertslidemaster", R.drawable.sm_insertslidemaster);
        commandIds.put("lg_insertslidemaster", R.drawable.lg_insertslidemaster);
        commandIds.put("sm_textglowlist", R.drawable.sm_textglowlist);
        commandIds.put("sm_textoutlinecolor", R.drawable.sm_textoutlinecolor);
        commandIds.put("lg_textoutlinecolor", R.drawable.lg_textoutlinecolor);
        commandIds.put("sm_removeslide", R.drawable.sm_removeslide);
        commandIds.put("lg_removeslide", R.drawable.lg_removeslide);
        commandIds.put("sm_emptybrush", R.drawable.sm_emptybrush);
        // The digits and underscore are part of the key and the field name. A lookup must include
        // the "16_9" suffix exactly; "sm_setnormalscreen" alone maps to a different entry.
        commandIds.put("sm_setnormalscreen16_9", R.drawable.sm_setnormalscreen16_9);
        commandIds.put("sm_createvertbodyplaceholder", R.drawable.sm_createvertbodyplaceholder);
        commandIds.put("sm_slidedirectionhoriz", R.drawable.sm_slidedirectionhoriz);
        commandIds.put("sm_keepmaster", R.drawable.sm_keepmaster);
        commandIds.put("lg_keepmaster", R.drawable.lg_keepmaster);
        commandIds.put("sm_slidecountoutline", R.drawable.sm_slidecountoutline);
        commandIds.put("sm_insertmasterlayout", R.drawable.sm_insertmasterlayout);
        commandIds.put("lg_insertmasterlayout", R.drawable.lg_insertmasterlayout);
        commandIds.put("sm_stamp2list", R.drawable.sm_stamp2list);
        commandIds.put("lg_stamp2list", R.drawable.lg_stamp2list);
        commandIds.put("sm_previewprintmemo", R.drawable.sm_previewprintmemo);
        commandIds.put("sm_fontsizeinc", R.drawable.sm_fontsizeinc);
        commandIds.put("sm_insertaudiodlg", R.drawable.sm_insertaudiodlg);
        commandIds.put("lg_insertaudiodlg", R.drawable.lg_insertaudiodlg);
        commandIds.put("sm_themelist", R.drawable.sm_themelist);
        commandIds.put("lg_themelist", R.drawable.lg_themelist);
        commandIds.put("sm_transitionws", R.drawable.sm_transitionws);
        commandIds.put("lg_transitionws", R.drawable.lg_transitionws);
        commandIds.put("sm_exit", R.drawable.sm_exit);
        commandIds.put("lg_exit", R.drawable.lg_exit);
        commandIds.put("sm_slidenumdlg", R.drawable.sm_slidenumdlg);
        commandIds.put("lg_slidenumdlg", R.drawable.lg_slidenumdlg);
        commandIds.put("sm_textstylelist", R.drawable.sm_textstylelist);
        commandIds.put("lg_textstylelist", R.drawable.lg_textstylelist);
        commandIds.put("sm_endmultiselection", R.drawable.sm_endmultiselection);
        commandIds.put("sm_customshowdlg", R.drawable.sm_customshowdlg);
        commandIds.put("lg_customshowdlg", R.drawable.lg_customshowdlg);
        commandIds.put("sm_setwidescreen", R.drawable.sm_setwidescreen);
        commandIds.put("sm_insertslide", R.drawable.sm_insertslide);
        commandIds.put("lg_insertslide", R.drawable.lg_insertslide);
        commandIds.put("sm_createmediaplaceholder", R.drawable.sm_createmediaplaceholder);
        commandIds.put("sm_stamp1list", R.drawable.sm_stamp1list);
        commandIds.put("lg_stamp1list", R.drawable.lg_stamp1list);
        commandIds.put("sm_objectpropertydlg", R.drawable.sm_objectpropertydlg);
        commandIds.put("sm_textdirection270", R.drawable.sm_textdirection270);
        commandIds.put("sm_transitionplaybutton", R.drawable.sm_transitionplaybutton);
        commandIds.put("sm_outlinemovedown", R.drawable.sm_outlinemovedown);
        commandIds.put("sm_textshadowlist", R.drawable.sm_textshadowlist);
        commandIds.put("sm_tablecellmarginnarrow", R.drawable.sm_tablecellmarginnarrow);
        commandIds.put("sm_fontsizedec", R.drawable.sm_fontsizedec);
        commandIds.put("sm_edittext", R.drawable.sm_edittext);
        commandIds.put("sm_collapseall", R.drawable.sm_collapseall);
        commandIds.put("sm_expand", R.drawable.sm_expand);
        commandIds.put("sm_tablecellmarginnormal", R.drawable.sm_tablecellmarginnormal);
        commandIds.put("sm_viewoutline", R.drawable.sm_viewoutline);
        // The last pair put. Because HashMap does not keep insertion order, iterating over
        // commandIds does not return keys in the order they appear here.
        commandIds.put("lg_viewoutline", R.drawable.lg_viewoutline);
    }

    // The checkable flag is not forwarded: every command is created non-checkable.
    private static void addCommand(Commands commands, String name, int command, String command_text, int command_group, int type,
                                   String popup_menu, String shortcut_key, String description,
                                   boolean checkable, boolean visible_menu) {
        // The arguments are passed by position, so their order must match the Command constructor:
        // name, command, text, group, type, popup menu, shortcut key, description, then the
        // checkable and visible flags. Swapping two String or int arguments still compiles but
        // puts values in the wrong slots. The method is static and adds to the Commands object it
        // is given, never to this registry's commands field. The caller chooses the target and
        // must pass a non-null one, or the add call throws NullPointerException. visible_menu is
        // forwarded unchanged.
        commands.add(new Command(name, command, command_text, command_group, type, popup_menu, shortcut_key, description, false, visible_menu));
    }
}
