package com.lordedor.office.hwp.editor.hwplib.command;

import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.data.Commands;
import com.lordedor.office.hwp.editor.hwplib.R;

import java.util.ArrayList;
import java.util.HashMap;

// Command registry: holds the command lists and the map from icon names to drawable resources.
public final class CommandRegistry {
    /**
     * Starts empty and is public, so callers read and change it directly. addCommand does not
     * touch this list; it works on whichever single Commands it is given.
     */
    public ArrayList<Commands> commands = new ArrayList<>();
    /**
     * Maps an icon name string to its R.drawable id. Every key is spelled exactly like the
     * R.drawable field it maps to (for example "sm_delete" maps to R.drawable.sm_delete), and new
     * entries should keep that pairing. A misspelled key still compiles but can never be found.
     * Looking up a name that was never put returns null, so code that unboxes the result to int
     * must check for null first.
     */
    public HashMap<String, Integer> icons = new HashMap<>();

    /**
     * Fills icons with every name in this list. HashMap.put replaces the value when a key already
     * exists, and every repeated key here carries the same resource as its first put. So the map
     * holds one entry per distinct name, and running this method a second time leaves the map
     * unchanged. A HashMap does not keep insertion order, so the order of these lines has no
     * effect on lookups or on iteration, and iteration order over icons is unspecified. Prefixes
     * do not always come in pairs. Some names are put only with "sm_" (for example
     * "sm_alignleft"), and some only with "lg_" (for example "lg_freedrawundo"). Code that builds
     * one prefix from the other cannot assume both exist.
     */
    private void initIcons() {
        icons.put("sm_delete", R.drawable.sm_delete);
        icons.put("sm_mb_undo", R.drawable.sm_mb_undo);
        // Only the "lg_" form of this name is put anywhere in the list. Asking for
        // "sm_freedrawundo" returns null.
        icons.put("lg_freedrawundo", R.drawable.lg_freedrawundo);
        icons.put("sm_saveaspdfdlg", R.drawable.sm_saveaspdfdlg);
        icons.put("sm_zoomwidth", R.drawable.sm_zoomwidth);
        icons.put("lg_zoomwidth", R.drawable.lg_zoomwidth);
        icons.put("sm_emptybrush", R.drawable.sm_emptybrush);
        icons.put("sm_finddlg", R.drawable.sm_finddlg);
        icons.put("lg_finddlg", R.drawable.lg_finddlg);
        icons.put("sm_alignstylebottom", R.drawable.sm_alignstylebottom);
        icons.put("sm_aligncenter", R.drawable.sm_aligncenter);
        icons.put("sm_vertchartaxistitle", R.drawable.sm_vertchartaxistitle);
        icons.put("sm_shapebevellist", R.drawable.sm_shapebevellist);
        icons.put("sm_sendfiledlg", R.drawable.sm_sendfiledlg);
        icons.put("lg_sendfiledlg", R.drawable.lg_sendfiledlg);
        icons.put("sm_headerlist", R.drawable.sm_headerlist);
        icons.put("lg_headerlist", R.drawable.lg_headerlist);
        icons.put("sm_alignleft", R.drawable.sm_alignleft);
        icons.put("sm_textshadow", R.drawable.sm_textshadow);
        icons.put("sm_insertsymboldlg", R.drawable.sm_insertsymboldlg);
        icons.put("lg_insertsymboldlg", R.drawable.lg_insertsymboldlg);
        icons.put("sm_alignhorizspaceequal", R.drawable.sm_alignhorizspaceequal);
        icons.put("sm_originpicture", R.drawable.sm_originpicture);
        icons.put("lg_originpicture", R.drawable.lg_originpicture);
        icons.put("sm_tohanjadlg", R.drawable.sm_tohanjadlg);
        icons.put("lg_tohanjadlg", R.drawable.lg_tohanjadlg);
        icons.put("sm_togglepagenumber", R.drawable.sm_togglepagenumber);
        icons.put("lg_togglepagenumber", R.drawable.lg_togglepagenumber);
        icons.put("lg_columnlist", R.drawable.lg_columnlist);
        icons.put("sm_specialpastedlg", R.drawable.sm_specialpastedlg);
        icons.put("lg_specialpastedlg", R.drawable.lg_specialpastedlg);
        icons.put("sm_notablestyle", R.drawable.sm_notablestyle);
        icons.put("lg_notablestyle", R.drawable.lg_notablestyle);
        icons.put("sm_hiderow", R.drawable.sm_hiderow);
        icons.put("lg_hiderow", R.drawable.lg_hiderow);
        icons.put("sm_selectcell", R.drawable.sm_selectcell);
        icons.put("lg_selectcell", R.drawable.lg_selectcell);
        icons.put("sm_underline", R.drawable.sm_underline);
        icons.put("sm_rotate90", R.drawable.sm_rotate90);
        icons.put("lg_rotate90", R.drawable.lg_rotate90);
        icons.put("sm_insertfreedraw", R.drawable.sm_insertfreedraw);
        icons.put("lg_insertfreedraw", R.drawable.lg_insertfreedraw);
        icons.put("sm_wsalignmentright", R.drawable.sm_wsalignmentright);
        icons.put("sm_wsalignmentbottomcentered", R.drawable.sm_wsalignmentbottomcentered);
        icons.put("sm_sharetext", R.drawable.sm_sharetext);
        icons.put("sm_wordshopdlg", R.drawable.sm_wordshopdlg);
        icons.put("lg_wordshopdlg", R.drawable.lg_wordshopdlg);
        icons.put("sm_tableborder", R.drawable.sm_tableborder);
        icons.put("lg_tableborder", R.drawable.lg_tableborder);
        icons.put("sm_showallmemo", R.drawable.sm_showallmemo);
        icons.put("lg_showallmemo", R.drawable.lg_showallmemo);
        icons.put("sm_hyperlinkdlg", R.drawable.sm_hyperlinkdlg);
        icons.put("lg_hyperlinkdlg", R.drawable.lg_hyperlinkdlg);
        icons.put("sm_insertrow", R.drawable.sm_insertrow);
        icons.put("lg_insertrow", R.drawable.lg_insertrow);
        icons.put("sm_inserthoriztextbox", R.drawable.sm_inserthoriztextbox);
        icons.put("lg_inserthoriztextbox", R.drawable.lg_inserthoriztextbox);
        icons.put("sm_subscript", R.drawable.sm_subscript);
        // "sm_emptybrush" was already put a few lines up. This put replaces the value with the
        // same resource, so the entry count stays the same. The key recurs many more times below
        // with the same effect.
        icons.put("sm_emptybrush", R.drawable.sm_emptybrush);
        icons.put("sm_chartlist", R.drawable.sm_chartlist);
        icons.put("lg_chartlist", R.drawable.lg_chartlist);
        icons.put("sm_emptybrush", R.drawable.sm_emptybrush);
        icons.put("sm_applytableoption", R.drawable.sm_applytableoption);
        icons.put("lg_applytableoption", R.drawable.lg_applytableoption);
        icons.put("sm_savedlg", R.drawable.sm_savedlg);
        icons.put("lg_savedlg", R.drawable.lg_savedlg);
        icons.put("sm_fillcolor", R.drawable.sm_fillcolor);
        icons.put("lg_fillcolor", R.drawable.lg_fillcolor);
        icons.put("sm_portrait", R.drawable.sm_portrait);
        icons.put("lg_portrait", R.drawable.lg_portrait);
        icons.put("sm_objectpropertydlg", R.drawable.sm_objectpropertydlg);
        icons.put("sm_splitcell", R.drawable.sm_splitcell);
        icons.put("lg_splitcell", R.drawable.lg_splitcell);
        icons.put("sm_croptoshapegroup", R.drawable.sm_croptoshapegroup);
        icons.put("sm_symbolbullet", R.drawable.sm_symbolbullet);
        icons.put("lg_symbolbullet", R.drawable.lg_symbolbullet);
        icons.put("sm_wordshopstylelist", R.drawable.sm_wordshopstylelist);
        icons.put("lg_wordshopstylelist", R.drawable.lg_wordshopstylelist);
        icons.put("sm_templatedlg", R.drawable.sm_templatedlg);
        icons.put("sm_insertwordshoplist", R.drawable.sm_insertwordshoplist);
        icons.put("lg_insertwordshoplist", R.drawable.lg_insertwordshoplist);
        icons.put("sm_wsalignmentcenter", R.drawable.sm_wsalignmentcenter);
        icons.put("sm_picturechange", R.drawable.sm_picturechange);
        icons.put("lg_picturechange", R.drawable.lg_picturechange);
        icons.put("sm_insertrownext", R.drawable.sm_insertrownext);
        icons.put("sm_arrowstylelist", R.drawable.sm_arrowstylelist);
        icons.put("sm_orderfront", R.drawable.sm_orderfront);
        icons.put("sm_exit", R.drawable.sm_exit);
        icons.put("lg_exit", R.drawable.lg_exit);
        icons.put("sm_camerapicture", R.drawable.sm_camerapicture);
        icons.put("sm_hidecol", R.drawable.sm_hidecol);
        icons.put("sm_moveheader", R.drawable.sm_moveheader);
        icons.put("lg_moveheader", R.drawable.lg_moveheader);
        icons.put("sm_orderback", R.drawable.sm_orderback);
        icons.put("sm_undo", R.drawable.sm_undo);
        icons.put("sm_printdlg", R.drawable.sm_printdlg);
        icons.put("lg_printdlg", R.drawable.lg_printdlg);
        icons.put("sm_alignstyletop", R.drawable.sm_alignstyletop);
        icons.put("sm_insertchartlist", R.drawable.sm_insertchartlist);
        icons.put("lg_insertchartlist", R.drawable.lg_insertchartlist);
        icons.put("sm_emptybrush", R.drawable.sm_emptybrush);
        icons.put("sm_insertverttextbox", R.drawable.sm_insertverttextbox);
        icons.put("sm_ungroup", R.drawable.sm_ungroup);
        icons.put("sm_flipy", R.drawable.sm_flipy);
        icons.put("sm_configdlg", R.drawable.sm_configdlg);
        icons.put("lg_configdlg", R.drawable.lg_configdlg);
        icons.put("sm_outlinecolor", R.drawable.sm_outlinecolor);
        icons.put("lg_outlinecolor", R.drawable.lg_outlinecolor);
        icons.put("sm_flipx", R.drawable.sm_flipx);
        icons.put("sm_chartstylelist", R.drawable.sm_chartstylelist);
        icons.put("lg_chartstylelist", R.drawable.lg_chartstylelist);
        icons.put("sm_italic", R.drawable.sm_italic);
        icons.put("sm_shapeglowlist", R.drawable.sm_shapeglowlist);
        icons.put("sm_docinfodlg", R.drawable.sm_docinfodlg);
        icons.put("lg_docinfodlg", R.drawable.lg_docinfodlg);
        icons.put("sm_removerow", R.drawable.sm_removerow);
        icons.put("lg_removerow", R.drawable.lg_removerow);
        icons.put("sm_wsalignmentboth", R.drawable.sm_wsalignmentboth);
        icons.put("sm_new", R.drawable.sm_new);
        icons.put("lg_new", R.drawable.lg_new);
        icons.put("sm_setuppagedlg", R.drawable.sm_setuppagedlg);
        icons.put("lg_setuppagedlg", R.drawable.lg_setuppagedlg);
        icons.put("sm_linespacelist", R.drawable.sm_linespacelist);
        icons.put("lg_linespacelist", R.drawable.lg_linespacelist);
        icons.put("sm_shapereflectionlist", R.drawable.sm_shapereflectionlist);
        icons.put("sm_horizchartaxis", R.drawable.sm_horizchartaxis);
        // A second put of "sm_camerapicture" with the same resource. Like the other repeated
        // names, this changes nothing in the map.
        icons.put("sm_camerapicture", R.drawable.sm_camerapicture);
        icons.put("sm_emptybrush", R.drawable.sm_emptybrush);
        icons.put("sm_headerfooterdlg", R.drawable.sm_headerfooterdlg);
        icons.put("lg_headerfooterdlg", R.drawable.lg_headerfooterdlg);
        icons.put("sm_emptybrush", R.drawable.sm_emptybrush);
        icons.put("sm_chartcolorlist", R.drawable.sm_chartcolorlist);
        icons.put("lg_chartcolorlist", R.drawable.lg_chartcolorlist);
        icons.put("sm_zoom100", R.drawable.sm_zoom100);
        icons.put("lg_zoom100", R.drawable.lg_zoom100);
        icons.put("sm_changechartrowcol", R.drawable.sm_changechartrowcol);
        icons.put("lg_changechartrowcol", R.drawable.lg_changechartrowcol);
        icons.put("sm_paraleft", R.drawable.sm_paraleft);
        icons.put("sm_dictionary", R.drawable.sm_dictionary);
        icons.put("sm_prevmemo", R.drawable.sm_prevmemo);
        icons.put("lg_prevmemo", R.drawable.lg_prevmemo);
        icons.put("sm_editmemo", R.drawable.sm_editmemo);
        icons.put("sm_insertrowprev", R.drawable.sm_insertrowprev);
        icons.put("sm_alignmiddle", R.drawable.sm_alignmiddle);
        icons.put("sm_toggleruler", R.drawable.sm_toggleruler);
        icons.put("lg_toggleruler", R.drawable.lg_toggleruler);
        icons.put("sm_alignright", R.drawable.sm_alignright);
        icons.put("sm_removecol", R.drawable.sm_removecol);
        icons.put("lg_removecol", R.drawable.lg_removecol);
        icons.put("sm_aligncellhorizspaceequal", R.drawable.sm_aligncellhorizspaceequal);
        icons.put("lg_aligncellhorizspaceequal", R.drawable.lg_aligncellhorizspaceequal);
        icons.put("sm_strikeout", R.drawable.sm_strikeout);
        icons.put("sm_shapestylelist", R.drawable.sm_shapestylelist);
        icons.put("lg_shapestylelist", R.drawable.lg_shapestylelist);
        icons.put("sm_inserttabledlg", R.drawable.sm_inserttabledlg);
        icons.put("lg_inserttabledlg", R.drawable.lg_inserttabledlg);
        icons.put("sm_shapeshadowlist", R.drawable.sm_shapeshadowlist);
        icons.put("lg_shapeshadowlist", R.drawable.lg_shapeshadowlist);
        icons.put("sm_wsalignmentleft", R.drawable.sm_wsalignmentleft);
        icons.put("sm_wsalignmenttopcentered", R.drawable.sm_wsalignmenttopcentered);
        icons.put("sm_opendlg", R.drawable.sm_opendlg);
        icons.put("lg_opendlg", R.drawable.lg_opendlg);
        icons.put("sm_mergecell", R.drawable.sm_mergecell);
        icons.put("lg_mergecell", R.drawable.lg_mergecell);
        icons.put("sm_paranumberdlg", R.drawable.sm_paranumberdlg);
        icons.put("sm_indent", R.drawable.sm_indent);
        icons.put("lg_indent", R.drawable.lg_indent);
        // "sm_headerfooterdlg" and "lg_headerfooterdlg" repeat an earlier pair with the same
        // resources. Editing only one occurrence still leaves the last put in this method as the
        // value that stays in the map.
        icons.put("sm_headerfooterdlg", R.drawable.sm_headerfooterdlg);
        icons.put("lg_headerfooterdlg", R.drawable.lg_headerfooterdlg);
        icons.put("sm_emptybrush", R.drawable.sm_emptybrush);
        icons.put("sm_wsobjectgradientpresetcombo", R.drawable.sm_wsobjectgradientpresetcombo);
        icons.put("sm_superscript", R.drawable.sm_superscript);
        icons.put("sm_paracenter", R.drawable.sm_paracenter);
        icons.put("sm_textcolor", R.drawable.sm_textcolor);
        icons.put("sm_datetimedlg", R.drawable.sm_datetimedlg);
        icons.put("lg_datetimedlg", R.drawable.lg_datetimedlg);
        icons.put("sm_insertwordshoplist", R.drawable.sm_insertwordshoplist);
        icons.put("sm_emptybrush", R.drawable.sm_emptybrush);
        icons.put("sm_cut", R.drawable.sm_cut);
        icons.put("lg_cut", R.drawable.lg_cut);
        icons.put("sm_landscape", R.drawable.sm_landscape);
        icons.put("lg_landscape", R.drawable.lg_landscape);
        icons.put("sm_brightnesslist", R.drawable.sm_brightnesslist);
        icons.put("lg_brightnesslist", R.drawable.lg_brightnesslist);
        icons.put("sm_fontsizeinc", R.drawable.sm_fontsizeinc);
        icons.put("sm_wsalignmentmidcentered", R.drawable.sm_wsalignmentmidcentered);
        icons.put("sm_shapesoftedgelist", R.drawable.sm_shapesoftedgelist);
        icons.put("sm_redo", R.drawable.sm_redo);
        icons.put("sm_paraboth", R.drawable.sm_paraboth);
        icons.put("sm_group", R.drawable.sm_group);
        icons.put("lg_group", R.drawable.lg_group);
        icons.put("sm_zoominc", R.drawable.sm_zoominc);
        icons.put("lg_zoominc", R.drawable.lg_zoominc);
        icons.put("sm_nextmemo", R.drawable.sm_nextmemo);
        icons.put("lg_nextmemo", R.drawable.lg_nextmemo);
        icons.put("sm_deletememo", R.drawable.sm_deletememo);
        icons.put("lg_deletememo", R.drawable.lg_deletememo);
        icons.put("sm_fontsizedec", R.drawable.sm_fontsizedec);
        icons.put("sm_insertfreedraw", R.drawable.sm_insertfreedraw);
        icons.put("lg_insertfreedraw", R.drawable.lg_insertfreedraw);
        icons.put("sm_alignstylemiddle", R.drawable.sm_alignstylemiddle);
        icons.put("sm_aligntop", R.drawable.sm_aligntop);
        icons.put("sm_spellingdlg", R.drawable.sm_spellingdlg);
        icons.put("lg_spellingdlg", R.drawable.lg_spellingdlg);
        icons.put("sm_numberbullet", R.drawable.sm_numberbullet);
        icons.put("lg_numberbullet", R.drawable.lg_numberbullet);
        icons.put("sm_insertpicturedlg", R.drawable.sm_insertpicturedlg);
        icons.put("sm_docpassworddlg", R.drawable.sm_docpassworddlg);
        icons.put("lg_docpassworddlg", R.drawable.lg_docpassworddlg);
        icons.put("sm_crop", R.drawable.sm_crop);
        icons.put("lg_crop", R.drawable.lg_crop);
        icons.put("sm_intersectselection", R.drawable.sm_intersectselection);
        icons.put("lg_intersectselection", R.drawable.lg_intersectselection);
        icons.put("sm_orderfirst", R.drawable.sm_orderfirst);
        icons.put("lg_orderfirst", R.drawable.lg_orderfirst);
        icons.put("sm_insertshapelist", R.drawable.sm_insertshapelist);
        icons.put("lg_insertshapelist", R.drawable.lg_insertshapelist);
        icons.put("sm_freedrawprev", R.drawable.sm_freedrawprev);
        icons.put("lg_freedrawprev", R.drawable.lg_freedrawprev);
        icons.put("sm_showmemoguideline", R.drawable.sm_showmemoguideline);
        icons.put("sm_bold", R.drawable.sm_bold);
        icons.put("sm_wordshopshapelist", R.drawable.sm_wordshopshapelist);
        icons.put("lg_wordshopshapelist", R.drawable.lg_wordshopshapelist);
        icons.put("sm_movefooter", R.drawable.sm_movefooter);
        icons.put("lg_movefooter", R.drawable.lg_movefooter);
        icons.put("sm_chartdatadlg", R.drawable.sm_chartdatadlg);
        icons.put("lg_chartdatadlg", R.drawable.lg_chartdatadlg);
        icons.put("sm_insertcolnext", R.drawable.sm_insertcolnext);
        icons.put("sm_changeshapelist", R.drawable.sm_changeshapelist);
        icons.put("lg_changeshapelist", R.drawable.lg_changeshapelist);
        icons.put("sm_horizchartaxistitle", R.drawable.sm_horizchartaxistitle);
        icons.put("sm_dashstylelist", R.drawable.sm_dashstylelist);
        icons.put("sm_paste", R.drawable.sm_paste);
        icons.put("lg_paste", R.drawable.lg_paste);
        icons.put("sm_orderlast", R.drawable.sm_orderlast);
        icons.put("lg_orderlast", R.drawable.lg_orderlast);
        icons.put("sm_rowheightdlg", R.drawable.sm_rowheightdlg);
        icons.put("lg_rowheightdlg", R.drawable.lg_rowheightdlg);
        icons.put("sm_picturecompressdlg", R.drawable.sm_picturecompressdlg);
        icons.put("lg_picturecompressdlg", R.drawable.lg_picturecompressdlg);
        icons.put("sm_mb_redo", R.drawable.sm_mb_redo);
        icons.put("lg_freedrawredo", R.drawable.lg_freedrawredo);
        icons.put("sm_helpdlg", R.drawable.sm_helpdlg);
        icons.put("lg_helpdlg", R.drawable.lg_helpdlg);
        icons.put("sm_colwidthdlg", R.drawable.sm_colwidthdlg);
        icons.put("lg_colwidthdlg", R.drawable.lg_colwidthdlg);
        icons.put("sm_tablestylelist", R.drawable.sm_tablestylelist);
        icons.put("lg_tablestylelist", R.drawable.lg_tablestylelist);
        icons.put("sm_paradistribution", R.drawable.sm_paradistribution);
        icons.put("lg_freedrawmove", R.drawable.lg_freedrawmove);
        icons.put("sm_removehyperlink", R.drawable.sm_removehyperlink);
        icons.put("sm_insertcolprev", R.drawable.sm_insertcolprev);
        icons.put("sm_findreplacedlg", R.drawable.sm_findreplacedlg);
        icons.put("sm_togglegrid", R.drawable.sm_togglegrid);
        icons.put("sm_exit", R.drawable.sm_exit);
        icons.put("lg_exit", R.drawable.lg_exit);
        icons.put("sm_deleteallmemo", R.drawable.sm_deleteallmemo);
        icons.put("sm_emptybrush", R.drawable.sm_emptybrush);
        icons.put("sm_freedrawdetectshapes", R.drawable.sm_freedrawdetectshapes);
        icons.put("lg_freedrawdetectshapes", R.drawable.lg_freedrawdetectshapes);
        icons.put("sm_copyproperty", R.drawable.sm_copyproperty);
        icons.put("lg_copyproperty", R.drawable.lg_copyproperty);
        icons.put("sm_zoomdlg", R.drawable.sm_zoomdlg);
        icons.put("lg_zoomdlg", R.drawable.lg_zoomdlg);
        icons.put("sm_drawtable", R.drawable.sm_drawtable);
        icons.put("sm_fontdlg", R.drawable.sm_fontdlg);
        icons.put("lg_fontdlg", R.drawable.lg_fontdlg);
        icons.put("sm_chartlayoutlist", R.drawable.sm_chartlayoutlist);
        icons.put("lg_chartlayoutlist", R.drawable.lg_chartlayoutlist);
        icons.put("sm_paradlg", R.drawable.sm_paradlg);
        icons.put("lg_paradlg", R.drawable.lg_paradlg);
        icons.put("sm_emptybrush", R.drawable.sm_emptybrush);
        icons.put("sm_insertpicturedlg", R.drawable.sm_insertpicturedlg);
        icons.put("sm_insertcol", R.drawable.sm_insertcol);
        icons.put("lg_insertcol", R.drawable.lg_insertcol);
        icons.put("sm_aligncellvertspaceequal", R.drawable.sm_aligncellvertspaceequal);
        icons.put("lg_aligncellvertspaceequal", R.drawable.lg_aligncellvertspaceequal);
        icons.put("sm_outdent", R.drawable.sm_outdent);
        icons.put("lg_outdent", R.drawable.lg_outdent);
        icons.put("sm_saveasdlg", R.drawable.sm_saveasdlg);
        icons.put("sm_datetimedlg", R.drawable.sm_datetimedlg);
        icons.put("lg_datetimedlg", R.drawable.lg_datetimedlg);
        icons.put("sm_footerlist", R.drawable.sm_footerlist);
        icons.put("lg_footerlist", R.drawable.lg_footerlist);
        icons.put("sm_pasteproperty", R.drawable.sm_pasteproperty);
        icons.put("lg_pasteproperty", R.drawable.lg_pasteproperty);
        icons.put("sm_pararight", R.drawable.sm_pararight);
        icons.put("sm_selecttable", R.drawable.sm_selecttable);
        icons.put("lg_selecttable", R.drawable.lg_selecttable);
        icons.put("sm_insertpicturemadangdlg", R.drawable.sm_insertpicturemadangdlg);
        icons.put("lg_insertpicturemadangdlg", R.drawable.lg_insertpicturemadangdlg);
        icons.put("sm_numberbullet", R.drawable.sm_numberbullet);
        icons.put("lg_numberbullet", R.drawable.lg_numberbullet);
        icons.put("sm_zoomdec", R.drawable.sm_zoomdec);
        icons.put("lg_zoomdec", R.drawable.lg_zoomdec);
        icons.put("sm_vertchartaxis", R.drawable.sm_vertchartaxis);
        icons.put("sm_copy", R.drawable.sm_copy);
        icons.put("lg_copy", R.drawable.lg_copy);
        icons.put("sm_emptybrush", R.drawable.sm_emptybrush);
        icons.put("sm_insertpicturedlg", R.drawable.sm_insertpicturedlg);
        icons.put("lg_insertpicturedlg", R.drawable.lg_insertpicturedlg);
        icons.put("sm_erasetable", R.drawable.sm_erasetable);
        icons.put("sm_pictureborderstylelist", R.drawable.sm_pictureborderstylelist);
        icons.put("lg_pictureborderstylelist", R.drawable.lg_pictureborderstylelist);
        icons.put("sm_rotate270", R.drawable.sm_rotate270);
        icons.put("sm_penwidthstylelist", R.drawable.sm_penwidthstylelist);
        icons.put("sm_selectall", R.drawable.sm_selectall);
        icons.put("sm_insertmemo", R.drawable.sm_insertmemo);
        icons.put("lg_insertmemo", R.drawable.lg_insertmemo);
        icons.put("sm_emboss", R.drawable.sm_emboss);
        icons.put("sm_freedrawdeleteall", R.drawable.sm_freedrawdeleteall);
        icons.put("lg_freedrawdeleteall", R.drawable.lg_freedrawdeleteall);
        icons.put("sm_alignbottom", R.drawable.sm_alignbottom);
        icons.put("sm_preview", R.drawable.sm_preview);
        icons.put("lg_preview", R.drawable.lg_preview);
        icons.put("sm_wsalignmentdistribution", R.drawable.sm_wsalignmentdistribution);
        icons.put("sm_freedrawnext", R.drawable.sm_freedrawnext);
        icons.put("lg_freedrawnext", R.drawable.lg_freedrawnext);
        icons.put("sm_symbolbullet", R.drawable.sm_symbolbullet);
        icons.put("lg_symbolbullet", R.drawable.lg_symbolbullet);
        icons.put("sm_dblstrikeout", R.drawable.sm_dblstrikeout);
        icons.put("sm_alignvertspaceequal", R.drawable.sm_alignvertspaceequal);
        icons.put("sm_selectshapeobject", R.drawable.sm_selectshapeobject);
        icons.put("lg_selectshapeobject", R.drawable.lg_selectshapeobject);
        icons.put("sm_texttospeech", R.drawable.sm_texttospeech);
        icons.put("sm_lockshapeobject", R.drawable.sm_lockshapeobject);
        icons.put("lg_lockshapeobject", R.drawable.lg_lockshapeobject);
        icons.put("sm_numberbulletlevelup", R.drawable.sm_numberbulletlevelup);
        icons.put("lg_numberbulletlevelup", R.drawable.lg_numberbulletlevelup);
        icons.put("sm_paradistribution", R.drawable.sm_paradistribution);
        icons.put("sm_shapealignwidth", R.drawable.sm_shapealignwidth);
        icons.put("sm_viewoptionguideline", R.drawable.sm_viewoptionguideline);
        icons.put("lg_viewoptionguideline", R.drawable.lg_viewoptionguideline);
        icons.put("sm_viewoptionpaper", R.drawable.sm_viewoptionpaper);
        icons.put("lg_viewoptionpaper", R.drawable.lg_viewoptionpaper);
        icons.put("sm_landscape", R.drawable.sm_landscape);
        icons.put("lg_landscape", R.drawable.lg_landscape);
        icons.put("sm_chartrow", R.drawable.sm_chartrow);
        icons.put("lg_chartrow", R.drawable.lg_chartrow);
        icons.put("sm_insertsymboldlg", R.drawable.sm_insertsymboldlg);
        icons.put("lg_insertsymboldlg", R.drawable.lg_insertsymboldlg);
        icons.put("sm_inlinewithtext", R.drawable.sm_inlinewithtext);
        icons.put("sm_vertaverage", R.drawable.sm_vertaverage);
        icons.put("sm_gutter_normal", R.drawable.sm_gutter_normal);
        icons.put("sm_showshapeguideline", R.drawable.sm_showshapeguideline);
        icons.put("lg_showshapeguideline", R.drawable.lg_showshapeguideline);
        icons.put("sm_functiondlg", R.drawable.sm_functiondlg);
        icons.put("lg_functiondlg", R.drawable.lg_functiondlg);
        icons.put("sm_behindtext", R.drawable.sm_behindtext);
        icons.put("sm_viewoptionparamark", R.drawable.sm_viewoptionparamark);
        icons.put("lg_viewoptionparamark", R.drawable.lg_viewoptionparamark);
        icons.put("sm_insertpagebreak", R.drawable.sm_insertpagebreak);
        icons.put("lg_insertpagebreak", R.drawable.lg_insertpagebreak);
        icons.put("sm_insertcolumnbreak", R.drawable.sm_insertcolumnbreak);
        icons.put("lg_insertcolumnbreak", R.drawable.lg_insertcolumnbreak);
        icons.put("sm_columnone", R.drawable.sm_columnone);
        icons.put("sm_pictureblackandwhite", R.drawable.sm_pictureblackandwhite);
        icons.put("sm_exit", R.drawable.sm_exit);
        icons.put("lg_exit", R.drawable.lg_exit);
        icons.put("sm_hyperlinkdlg", R.drawable.sm_hyperlinkdlg);
        icons.put("lg_hyperlinkdlg", R.drawable.lg_hyperlinkdlg);
        icons.put("sm_picturegrayscale", R.drawable.sm_picturegrayscale);
        icons.put("sm_copyshapeformat", R.drawable.sm_copyshapeformat);
        icons.put("sm_freedrawnext", R.drawable.sm_freedrawnext);
        icons.put("lg_freedrawnext", R.drawable.lg_freedrawnext);
        icons.put("sm_setuppagedlg", R.drawable.sm_setuppagedlg);
        icons.put("lg_setuppagedlg", R.drawable.lg_setuppagedlg);
        icons.put("sm_attachtextbox", R.drawable.sm_attachtextbox);
        icons.put("lg_attachtextbox", R.drawable.lg_attachtextbox);
        icons.put("sm_composecharsdlg", R.drawable.sm_composecharsdlg);
        icons.put("sm_normal", R.drawable.sm_normal);
        icons.put("sm_fontdlg", R.drawable.sm_fontdlg);
        icons.put("lg_fontdlg", R.drawable.lg_fontdlg);
        icons.put("sm_splittable", R.drawable.sm_splittable);
        icons.put("lg_splittable", R.drawable.lg_splittable);
        icons.put("sm_pageborderfilldlg", R.drawable.sm_pageborderfilldlg);
        icons.put("lg_pageborderfilldlg", R.drawable.lg_pageborderfilldlg);
        icons.put("sm_sectextvertkor", R.drawable.sm_sectextvertkor);
        icons.put("sm_square", R.drawable.sm_square);
        icons.put("sm_columntwo", R.drawable.sm_columntwo);
        icons.put("sm_letterspacetoinc", R.drawable.sm_letterspacetoinc);
        icons.put("lg_letterspacetoinc", R.drawable.lg_letterspacetoinc);
        icons.put("sm_horizproduct", R.drawable.sm_horizproduct);
        icons.put("sm_vertproduct", R.drawable.sm_vertproduct);
        icons.put("sm_blocksumdlg", R.drawable.sm_blocksumdlg);
        icons.put("sm_portrait", R.drawable.sm_portrait);
        icons.put("lg_portrait", R.drawable.lg_portrait);
        icons.put("sm_shapealignheight", R.drawable.sm_shapealignheight);
        icons.put("sm_outline", R.drawable.sm_outline);
        icons.put("sm_showmemoguideline", R.drawable.sm_showmemoguideline);
        icons.put("sm_newnumberdlg", R.drawable.sm_newnumberdlg);
        icons.put("lg_newnumberdlg", R.drawable.lg_newnumberdlg);
        icons.put("sm_engrave", R.drawable.sm_engrave);
        icons.put("sm_newparanumber", R.drawable.sm_newparanumber);
        icons.put("lg_newparanumber", R.drawable.lg_newparanumber);
        icons.put("sm_parashapeindentpositive", R.drawable.sm_parashapeindentpositive);
        icons.put("lg_parashapeindentpositive", R.drawable.lg_parashapeindentpositive);
        icons.put("sm_paradlg", R.drawable.sm_paradlg);
        icons.put("lg_paradlg", R.drawable.lg_paradlg);
        icons.put("sm_blockproduct", R.drawable.sm_blockproduct);
        icons.put("sm_parashapeindentnegative", R.drawable.sm_parashapeindentnegative);
        icons.put("lg_parashapeindentnegative", R.drawable.lg_parashapeindentnegative);
        icons.put("sm_horizsum", R.drawable.sm_horizsum);
        icons.put("sm_shaperotate", R.drawable.sm_shaperotate);
        icons.put("sm_tableautofill", R.drawable.sm_tableautofill);
        icons.put("lg_tableautofill", R.drawable.lg_tableautofill);
        icons.put("sm_insertfootnote", R.drawable.sm_insertfootnote);
        icons.put("lg_insertfootnote", R.drawable.lg_insertfootnote);
        icons.put("sm_blockaveragedlg", R.drawable.sm_blockaveragedlg);
        icons.put("sm_inserttabledlg", R.drawable.sm_inserttabledlg);
        icons.put("lg_inserttabledlg", R.drawable.lg_inserttabledlg);
        icons.put("sm_deletememo", R.drawable.sm_deletememo);
        icons.put("sm_fillcolor", R.drawable.sm_fillcolor);
        icons.put("lg_fillcolor", R.drawable.lg_fillcolor);
        icons.put("sm_headerfooterdlg", R.drawable.sm_headerfooterdlg);
        icons.put("lg_headerfooterdlg", R.drawable.lg_headerfooterdlg);
        icons.put("sm_docpassworddlg", R.drawable.sm_docpassworddlg);
        icons.put("sm_deletectrlmarkdlg", R.drawable.sm_deletectrlmarkdlg);
        icons.put("lg_deletectrlmarkdlg", R.drawable.lg_deletectrlmarkdlg);
        // Only the "lg_" form is put for this name, and the same holds for "lg_play",
        // "lg_trackchanges" and "lg_nextchange" below.
        icons.put("lg_previouschange", R.drawable.lg_previouschange);
        icons.put("sm_insertcoldefbreak", R.drawable.sm_insertcoldefbreak);
        icons.put("lg_insertcoldefbreak", R.drawable.lg_insertcoldefbreak);
        icons.put("sm_outdent", R.drawable.sm_outdent);
        icons.put("lg_outdent", R.drawable.lg_outdent);
        icons.put("sm_gutter_both", R.drawable.sm_gutter_both);
        icons.put("sm_bookmarkdlg", R.drawable.sm_bookmarkdlg);
        icons.put("lg_bookmarkdlg", R.drawable.lg_bookmarkdlg);
        icons.put("sm_paranumberdlg", R.drawable.sm_paranumberdlg);
        // Only "lg_sectexthorz" is put. The nearby "sm_sectext..." keys use other endings
        // ("vertkor", "vertall", "vertdlg"), so none of them is its "sm_" partner.
        icons.put("lg_sectexthorz", R.drawable.lg_sectexthorz);
        icons.put("sm_docdistributeeditdlg", R.drawable.sm_docdistributeeditdlg);
        icons.put("lg_play", R.drawable.lg_play);
        icons.put("sm_indent", R.drawable.sm_indent);
        icons.put("lg_indent", R.drawable.lg_indent);
        icons.put("sm_recalcpagecount", R.drawable.sm_recalcpagecount);
        icons.put("lg_recalcpagecount", R.drawable.lg_recalcpagecount);
        icons.put("sm_exit", R.drawable.sm_exit);
        icons.put("lg_exit", R.drawable.lg_exit);
        icons.put("sm_outlinecolor", R.drawable.sm_outlinecolor);
        icons.put("lg_outlinecolor", R.drawable.lg_outlinecolor);
        icons.put("sm_endmultiselection", R.drawable.sm_endmultiselection);
        icons.put("sm_emptybrush", R.drawable.sm_emptybrush);
        icons.put("sm_emptybrush", R.drawable.sm_emptybrush);
        icons.put("sm_shapealignsize", R.drawable.sm_shapealignsize);
        icons.put("sm_emptybrush", R.drawable.sm_emptybrush);
        icons.put("sm_chartcolumn", R.drawable.sm_chartcolumn);
        icons.put("lg_chartcolumn", R.drawable.lg_chartcolumn);
        icons.put("sm_numberbullet", R.drawable.sm_numberbullet);
        icons.put("lg_numberbullet", R.drawable.lg_numberbullet);
        icons.put("sm_insertrevisiondlg", R.drawable.sm_insertrevisiondlg);
        icons.put("lg_insertrevisiondlg", R.drawable.lg_insertrevisiondlg);
        icons.put("sm_areabyrows", R.drawable.sm_areabyrows);
        icons.put("lg_areabyrows", R.drawable.lg_areabyrows);
        icons.put("sm_outlinenumberdlg", R.drawable.sm_outlinenumberdlg);
        icons.put("lg_outlinenumberdlg", R.drawable.lg_outlinenumberdlg);
        icons.put("sm_headerfooternext", R.drawable.sm_headerfooternext);
        icons.put("lg_headerfooternext", R.drawable.lg_headerfooternext);
        icons.put("sm_delete", R.drawable.sm_delete);
        icons.put("sm_areabytext", R.drawable.sm_areabytext);
        icons.put("lg_areabytext", R.drawable.lg_areabytext);
        icons.put("sm_blocksum", R.drawable.sm_blocksum);
        icons.put("sm_viewoptionpicture", R.drawable.sm_viewoptionpicture);
        icons.put("lg_viewoptionpicture", R.drawable.lg_viewoptionpicture);
        icons.put("sm_dropcapdlg", R.drawable.sm_dropcapdlg);
        icons.put("lg_dropcapdlg", R.drawable.lg_dropcapdlg);
        icons.put("sm_columnthree", R.drawable.sm_columnthree);
        icons.put("sm_masterpagedlg", R.drawable.sm_masterpagedlg);
        icons.put("lg_masterpagedlg", R.drawable.lg_masterpagedlg);
        icons.put("sm_insertmemo", R.drawable.sm_insertmemo);
        icons.put("lg_insertmemo", R.drawable.lg_insertmemo);
        icons.put("sm_pagehidingdlg", R.drawable.sm_pagehidingdlg);
        icons.put("lg_pagehidingdlg", R.drawable.lg_pagehidingdlg);
        icons.put("sm_unlockshapeobjectall", R.drawable.sm_unlockshapeobjectall);
        icons.put("lg_unlockshapeobjectall", R.drawable.lg_unlockshapeobjectall);
        icons.put("sm_freedrawnext", R.drawable.sm_freedrawnext);
        icons.put("lg_freedrawnext", R.drawable.lg_freedrawnext);
        icons.put("sm_docdistributesettingdlg", R.drawable.sm_docdistributesettingdlg);
        icons.put("sm_freedrawprev", R.drawable.sm_freedrawprev);
        icons.put("lg_freedrawprev", R.drawable.lg_freedrawprev);
        icons.put("sm_infrontoftext", R.drawable.sm_infrontoftext);
        icons.put("lg_infrontoftext", R.drawable.lg_infrontoftext);
        icons.put("sm_numberbulletleveldown", R.drawable.sm_numberbulletleveldown);
        icons.put("lg_numberbulletleveldown", R.drawable.lg_numberbulletleveldown);
        icons.put("sm_viewoptionctrlmark", R.drawable.sm_viewoptionctrlmark);
        icons.put("lg_viewoptionctrlmark", R.drawable.lg_viewoptionctrlmark);
        icons.put("sm_docpasswordchangedlg", R.drawable.sm_docpasswordchangedlg);
        icons.put("sm_insertendnote", R.drawable.sm_insertendnote);
        icons.put("lg_insertendnote", R.drawable.lg_insertendnote);
        icons.put("sm_exit", R.drawable.sm_exit);
        icons.put("lg_exit", R.drawable.lg_exit);
        icons.put("sm_vertsum", R.drawable.sm_vertsum);
        icons.put("sm_outlinenumberdlg", R.drawable.sm_outlinenumberdlg);
        icons.put("lg_outlinenumberdlg", R.drawable.lg_outlinenumberdlg);
        icons.put("sm_freedrawnext", R.drawable.sm_freedrawnext);
        icons.put("lg_freedrawnext", R.drawable.lg_freedrawnext);
        icons.put("sm_letterspacetodec", R.drawable.sm_letterspacetodec);
        icons.put("lg_letterspacetodec", R.drawable.lg_letterspacetodec);
        icons.put("sm_horizaverage", R.drawable.sm_horizaverage);
        icons.put("sm_columnright", R.drawable.sm_columnright);
        icons.put("sm_eqalign", R.drawable.sm_eqalign);
        icons.put("lg_eqalign", R.drawable.lg_eqalign);
        icons.put("sm_insertcclmark", R.drawable.sm_insertcclmark);
        icons.put("lg_insertcclmark", R.drawable.lg_insertcclmark);
        icons.put("sm_insertchartlist", R.drawable.sm_insertchartlist);
        icons.put("lg_insertchartlist", R.drawable.lg_insertchartlist);
        icons.put("sm_openhyperlink", R.drawable.sm_openhyperlink);
        // This "sm_superscript" repeats an earlier key, and the "lg_" entry placed next to it has
        // a different base name. Swapping the prefix of "sm_superscript" gives "lg_superscript",
        // which is never put. The large entry here is "lg_eqsuperscript".
        icons.put("sm_superscript", R.drawable.sm_superscript);
        icons.put("lg_eqsuperscript", R.drawable.lg_eqsuperscript);
        icons.put("sm_sectextvertall", R.drawable.sm_sectextvertall);
        icons.put("sm_insertrevisiondlg", R.drawable.sm_insertrevisiondlg);
        icons.put("lg_insertrevisiondlg", R.drawable.lg_insertrevisiondlg);
        icons.put("sm_pasteshapeformat", R.drawable.sm_pasteshapeformat);
        icons.put("sm_picturewatermark", R.drawable.sm_picturewatermark);
        icons.put("sm_insertsectionbreak", R.drawable.sm_insertsectionbreak);
        icons.put("lg_insertsectionbreak", R.drawable.lg_insertsectionbreak);
        icons.put("sm_styledlg", R.drawable.sm_styledlg);
        icons.put("lg_styledlg", R.drawable.lg_styledlg);
        icons.put("sm_exchangenotedlg", R.drawable.sm_exchangenotedlg);
        icons.put("sm_gutter_top", R.drawable.sm_gutter_top);
        icons.put("sm_sectiondlg", R.drawable.sm_sectiondlg);
        icons.put("lg_sectiondlg", R.drawable.lg_sectiondlg);
        icons.put("sm_columnleft", R.drawable.sm_columnleft);
        icons.put("sm_docdistributesavedlg", R.drawable.sm_docdistributesavedlg);
        icons.put("sm_freedrawprev", R.drawable.sm_freedrawprev);
        icons.put("lg_freedrawprev", R.drawable.lg_freedrawprev);
        icons.put("sm_sectextvertdlg", R.drawable.sm_sectextvertdlg);
        icons.put("lg_sectextvertdlg", R.drawable.lg_sectextvertdlg);
        icons.put("sm_eqenter", R.drawable.sm_eqenter);
        icons.put("lg_eqenter", R.drawable.lg_eqenter);
        icons.put("sm_freedrawprev", R.drawable.sm_freedrawprev);
        icons.put("lg_freedrawprev", R.drawable.lg_freedrawprev);
        icons.put("sm_columnone", R.drawable.sm_columnone);
        icons.put("sm_emptybrush", R.drawable.sm_emptybrush);
        icons.put("sm_insertpicturemadangdlg", R.drawable.sm_insertpicturemadangdlg);
        icons.put("lg_insertpicturemadangdlg", R.drawable.lg_insertpicturemadangdlg);
        icons.put("sm_paradiv", R.drawable.sm_paradiv);
        icons.put("sm_contrastlist", R.drawable.sm_contrastlist);
        icons.put("lg_contrastlist", R.drawable.lg_contrastlist);
        // Only the "lg_" form is put for this name. There is no "sm_eqdel" key.
        icons.put("lg_eqdel", R.drawable.lg_eqdel);
        icons.put("sm_showgrid", R.drawable.sm_showgrid);
        icons.put("lg_showgrid", R.drawable.lg_showgrid);
        icons.put("sm_viewoptionmemo", R.drawable.sm_viewoptionmemo);
        icons.put("lg_viewoptionmemo", R.drawable.lg_viewoptionmemo);
        // Same pattern as above. Swapping the prefix of "sm_subscript" gives "lg_subscript", which
        // is never put. The neighbouring large entry is "lg_eqsubscript".
        icons.put("sm_subscript", R.drawable.sm_subscript);
        icons.put("lg_eqsubscript", R.drawable.lg_eqsubscript);
        icons.put("sm_mergetable", R.drawable.sm_mergetable);
        icons.put("lg_mergetable", R.drawable.lg_mergetable);
        icons.put("sm_topandbottom", R.drawable.sm_topandbottom);
        icons.put("sm_blockaverage", R.drawable.sm_blockaverage);
        icons.put("sm_columntwo", R.drawable.sm_columntwo);
        icons.put("sm_detachcaption", R.drawable.sm_detachcaption);
        icons.put("sm_insertpicturedlg", R.drawable.sm_insertpicturedlg);
        icons.put("lg_insertpicturedlg", R.drawable.lg_insertpicturedlg);
        icons.put("sm_headerfooterprev", R.drawable.sm_headerfooterprev);
        icons.put("lg_headerfooterprev", R.drawable.lg_headerfooterprev);
        icons.put("lg_trackchanges", R.drawable.lg_trackchanges);
        icons.put("lg_nextchange", R.drawable.lg_nextchange);
        icons.put("sm_headerfooterdelete", R.drawable.sm_headerfooterdelete);
        icons.put("lg_headerfooterdelete", R.drawable.lg_headerfooterdelete);
        icons.put("sm_symbolbullet", R.drawable.sm_symbolbullet);
        icons.put("lg_symbolbullet", R.drawable.lg_symbolbullet);
        // Last put in the method. Since later puts of a key replace earlier ones, a changed
        // resource for a repeated name takes effect only if it is changed at its last occurrence
        // in this list.
        icons.put("sm_memoshapedlg", R.drawable.sm_memoshapedlg);
    }

    /**
     * Builds one Command from the arguments and passes it to commands.add. The method is static
     * and reads no field of this class, so the caller alone chooses which Commands receives the
     * entry. The name, kind, label, width, height, group, tip and shortcut arguments are passed to
     * the Command constructor in the same order they are declared here. The visible flag is passed
     * through unchanged as the constructor's last argument.
     */
    private static void addCommand(Commands commands, String name, int kind, String label, int width, int height,
            String group, String tip, String shortcut, boolean enabled, boolean visible) {
        // The ninth constructor argument is the literal false on every call, whatever the caller
        // passes in that position.
        commands.add(new Command(name, kind, label, width, height, group, tip, shortcut, false, visible));
    }
}
