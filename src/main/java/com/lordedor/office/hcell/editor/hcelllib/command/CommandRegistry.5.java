package com.lordedor.office.hcell.editor.hcelllib.command;

import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.data.Commands;
import com.lordedor.office.hcell.editor.hcelllib.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 *   명령어와 아이콘을 생성 및 관리하는 클래스
 */
public final class CommandRegistry  {
    /**
     * Counts acquire calls. It starts at 0, goes up by one per acquire, and is lowered by release;
     * teardown depends on it reaching zero or below.
     */
    private static int nextCommandId = 0;
    /**
     * The one shared registry. It is null before the first acquire and again after a release that
     * tears it down.
     */
    private static CommandRegistry instance = null;

    //  명령어 관리
    public ArrayList<Commands> commands = new ArrayList<>();

    /**
     *    이름별 정수 값 관리
     */
    public HashMap<String,Integer> resourceIds = new HashMap<>();

    /**
     *    아이콘 이름과 리소스 ID 관리
     */
    public HashMap<String,Integer> iconIds = new HashMap<>();

    /***
     *  외부 클래스에서 해당 메모리의 점유 및 접근을 위해서 최초로 호출하는 함수
     *  CommandRegistry 해당 클래스를 생성 합니다.
     */
    public static void acquire() {
        // The count goes up on every acquire, including calls that find the instance already
        // built.
        ++nextCommandId;
        // The registry is built and filled only on the first acquire, or the first one after a
        // teardown, and is reused as it is after that.
        if (instance == null) {
            instance = new CommandRegistry();

            // The instance is assigned before it is filled, so a getInstance call made while these
            // steps run returns this same, partly filled object instead of starting another
            // acquire.
            instance.registerCommands();
            instance.registerCommands2();
            instance.populateResourceIds();
            instance.initResourceIds();
            // Icons are registered last, so anything that reads iconIds during the earlier steps
            // sees an empty map.
            instance.populateIcons();
        }
    }

    public static CommandRegistry getInstance() {
        // Once an instance exists, this returns it without touching the count.
        if (instance == null)
            acquire();

        return instance;
    }

    /***
     * CommandRegistry 메모리 및 해당 클래스를 해제 합니다.
     */
    public static void release() {
        // The count is decremented before the test, so teardown runs only when this call brings it
        // to zero or below and an instance exists. A release with no live instance leaves the maps
        // alone, for example a second release after teardown, which takes the count from 0 to -1.
        if (--nextCommandId <= 0 && instance != null) {
            // The local alias is the same object as instance; clearing through it empties the
            // registry that every holder of that instance shares.
            CommandRegistry self = instance;
            // The collections are public and non-final, so outside code may already have set them
            // to null. The checks keep teardown from failing in that case.
            if (self.commands != null) {
                // The list is cleared before the field is dropped, so any caller that kept a
                // reference to the list itself finds it empty after teardown, not still filled.
                self.commands.clear();
                self.commands = null;
            }

            if (self.resourceIds != null) {
                // Clearing first means a map reference held outside the registry is empty after
                // teardown, the same as with the command list.
                self.resourceIds.clear();
                self.resourceIds = null;
            }

            if (self.iconIds != null) {
                // Icon lookups through a map reference kept from before teardown return null for
                // every name after this.
                self.iconIds.clear();
                self.iconIds = null;
            }

            // After this, the next acquire or getInstance builds and fills a new registry. Callers
            // that kept the old object see null in all three fields.
            instance = null;
        }

        nextCommandId = 0;
    }

    /****
     * 아이콘의 이름과 아이콘의 정수 값을 저장
     */
    private void populateIcons() {
        // Each key is spelled exactly like the drawable field it maps to, and the size prefix is
        // part of the key. When adding an icon, keep the string and the field name in step,
        // because a HashMap lookup under a misspelled or absent name returns null.
        iconIds.put("sm_zoominc", R.drawable.sm_zoominc);
        iconIds.put("lg_zoominc", R.drawable.lg_zoominc);
        iconIds.put("sm_vertchartaxis", R.drawable.sm_vertchartaxis);
        iconIds.put("sm_selecttable", R.drawable.sm_selecttable);
        iconIds.put("lg_selecttable", R.drawable.lg_selecttable);
        iconIds.put("sm_tableborder", R.drawable.sm_tableborder);
        iconIds.put("lg_tableborder", R.drawable.lg_tableborder);
        // Only the small variant is registered here, so a lookup of the large name returns null.
        // The same holds for the other entries that have no partner with the other prefix.
        iconIds.put("sm_textcolor", R.drawable.sm_textcolor);
        iconIds.put("sm_wordshopstylelist", R.drawable.sm_wordshopstylelist);
        iconIds.put("lg_wordshopstylelist", R.drawable.lg_wordshopstylelist);
        iconIds.put("sm_inserthoriztextbox", R.drawable.sm_inserthoriztextbox);
        iconIds.put("lg_inserthoriztextbox", R.drawable.lg_inserthoriztextbox);
        iconIds.put("sm_insertfreedraw", R.drawable.sm_insertfreedraw);
        iconIds.put("lg_insertfreedraw", R.drawable.lg_insertfreedraw);
        iconIds.put("sm_insertsymboldlg", R.drawable.sm_insertsymboldlg);
        iconIds.put("lg_insertsymboldlg", R.drawable.lg_insertsymboldlg);
        iconIds.put("sm_alignstylebottom", R.drawable.sm_alignstylebottom);
        iconIds.put("sm_alignstylemiddle", R.drawable.sm_alignstylemiddle);
        // This pair was already put above with the same drawables. A second put replaces each
        // value with an identical one, so repeats like this and the later ones leave the map's
        // size and contents unchanged.
        iconIds.put("sm_insertfreedraw", R.drawable.sm_insertfreedraw);
        iconIds.put("lg_insertfreedraw", R.drawable.lg_insertfreedraw);
        iconIds.put("sm_emptybrush", R.drawable.sm_emptybrush);
        iconIds.put("sm_alignvertspaceequal", R.drawable.sm_alignvertspaceequal);
        iconIds.put("sm_protectiondocdlg", R.drawable.sm_protectiondocdlg);
        iconIds.put("lg_protectiondocdlg", R.drawable.lg_protectiondocdlg);
        iconIds.put("sm_insertpicturedlg", R.drawable.sm_insertpicturedlg);
        // A repeat of a key already present with the same value; the map still holds a single
        // entry for it.
        iconIds.put("sm_emptybrush", R.drawable.sm_emptybrush);
        iconIds.put("sm_insertmemo", R.drawable.sm_insertmemo);
        iconIds.put("lg_insertmemo", R.drawable.lg_insertmemo);
        iconIds.put("sm_alignbottom", R.drawable.sm_alignbottom);
        iconIds.put("sm_opendlg", R.drawable.sm_opendlg);
        iconIds.put("lg_opendlg", R.drawable.lg_opendlg);
        iconIds.put("sm_numberbullet", R.drawable.sm_numberbullet);
        iconIds.put("lg_numberbullet", R.drawable.lg_numberbullet);
        iconIds.put("sm_pictureborderstylelist", R.drawable.sm_pictureborderstylelist);
        iconIds.put("lg_pictureborderstylelist", R.drawable.lg_pictureborderstylelist);
        iconIds.put("sm_originpicture", R.drawable.sm_originpicture);
        iconIds.put("lg_originpicture", R.drawable.lg_originpicture);
        iconIds.put("sm_moveheader", R.drawable.sm_moveheader);
        iconIds.put("lg_moveheader", R.drawable.lg_moveheader);
        iconIds.put("sm_shapeglowlist", R.drawable.sm_shapeglowlist);
        iconIds.put("sm_zoomdlg", R.drawable.sm_zoomdlg);
        iconIds.put("lg_zoomdlg", R.drawable.lg_zoomdlg);
        iconIds.put("sm_penwidthstylelist", R.drawable.sm_penwidthstylelist);
        iconIds.put("sm_exit", R.drawable.sm_exit);
        iconIds.put("lg_exit", R.drawable.lg_exit);
        iconIds.put("sm_cut", R.drawable.sm_cut);
        iconIds.put("lg_cut", R.drawable.lg_cut);
        iconIds.put("sm_zoom100", R.drawable.sm_zoom100);
        iconIds.put("lg_zoom100", R.drawable.lg_zoom100);
        iconIds.put("sm_strikeout", R.drawable.sm_strikeout);
        iconIds.put("sm_croptoshapegroup", R.drawable.sm_croptoshapegroup);
        iconIds.put("sm_zoomdec", R.drawable.sm_zoomdec);
        iconIds.put("lg_zoomdec", R.drawable.lg_zoomdec);
        iconIds.put("sm_paraleft", R.drawable.sm_paraleft);
        iconIds.put("sm_emptybrush", R.drawable.sm_emptybrush);
        iconIds.put("sm_nextmemo", R.drawable.sm_nextmemo);
        iconIds.put("lg_nextmemo", R.drawable.lg_nextmemo);
        iconIds.put("sm_dblstrikeout", R.drawable.sm_dblstrikeout);
        iconIds.put("sm_splitcell", R.drawable.sm_splitcell);
        iconIds.put("lg_splitcell", R.drawable.lg_splitcell);
        iconIds.put("sm_hyperlinkdlg", R.drawable.sm_hyperlinkdlg);
        iconIds.put("lg_hyperlinkdlg", R.drawable.lg_hyperlinkdlg);
        iconIds.put("sm_wsalignmenttopcentered", R.drawable.sm_wsalignmenttopcentered);
        iconIds.put("sm_emptybrush", R.drawable.sm_emptybrush);
        iconIds.put("sm_orderfront", R.drawable.sm_orderfront);
        iconIds.put("sm_togglepagenumber", R.drawable.sm_togglepagenumber);
        iconIds.put("lg_togglepagenumber", R.drawable.lg_togglepagenumber);
        iconIds.put("sm_wordshopdlg", R.drawable.sm_wordshopdlg);
        iconIds.put("lg_wordshopdlg", R.drawable.lg_wordshopdlg);
        iconIds.put("sm_rotate90", R.drawable.sm_rotate90);
        iconIds.put("lg_rotate90", R.drawable.lg_rotate90);
        iconIds.put("sm_emptybrush", R.drawable.sm_emptybrush);
        iconIds.put("sm_insertrowprev", R.drawable.sm_insertrowprev);
        iconIds.put("sm_templatedlg", R.drawable.sm_templatedlg);
        iconIds.put("sm_aligncenter", R.drawable.sm_aligncenter);
        iconIds.put("sm_linespacelist", R.drawable.sm_linespacelist);
        iconIds.put("lg_linespacelist", R.drawable.lg_linespacelist);
        iconIds.put("sm_printdlg", R.drawable.sm_printdlg);
        iconIds.put("lg_printdlg", R.drawable.lg_printdlg);
        iconIds.put("sm_insertcol", R.drawable.sm_insertcol);
        iconIds.put("lg_insertcol", R.drawable.lg_insertcol);
        iconIds.put("sm_alignhorizspaceequal", R.drawable.sm_alignhorizspaceequal);
        iconIds.put("sm_chartcolorlist", R.drawable.sm_chartcolorlist);
        iconIds.put("lg_chartcolorlist", R.drawable.lg_chartcolorlist);
        iconIds.put("sm_new", R.drawable.sm_new);
        iconIds.put("lg_new", R.drawable.lg_new);
        iconIds.put("sm_showmemoguideline", R.drawable.sm_showmemoguideline);
        iconIds.put("sm_numberbullet", R.drawable.sm_numberbullet);
        iconIds.put("lg_numberbullet", R.drawable.lg_numberbullet);
        iconIds.put("sm_orderfirst", R.drawable.sm_orderfirst);
        iconIds.put("lg_orderfirst", R.drawable.lg_orderfirst);
        iconIds.put("sm_wordshopshapelist", R.drawable.sm_wordshopshapelist);
        iconIds.put("lg_wordshopshapelist", R.drawable.lg_wordshopshapelist);
        iconIds.put("sm_movefooter", R.drawable.sm_movefooter);
        iconIds.put("lg_movefooter", R.drawable.lg_movefooter);
        iconIds.put("sm_hiderow", R.drawable.sm_hiderow);
        iconIds.put("lg_hiderow", R.drawable.lg_hiderow);
        iconIds.put("sm_camerapicture", R.drawable.sm_camerapicture);
        iconIds.put("sm_wsalignmentbottomcentered", R.drawable.sm_wsalignmentbottomcentered);
        iconIds.put("sm_freedrawdetectshapes", R.drawable.sm_freedrawdetectshapes);
        iconIds.put("lg_freedrawdetectshapes", R.drawable.lg_freedrawdetectshapes);
        iconIds.put("sm_textshadow", R.drawable.sm_textshadow);
        iconIds.put("sm_landscape", R.drawable.sm_landscape);
        iconIds.put("lg_landscape", R.drawable.lg_landscape);
        iconIds.put("sm_finddlg", R.drawable.sm_finddlg);
        iconIds.put("lg_finddlg", R.drawable.lg_finddlg);
        iconIds.put("sm_redo", R.drawable.sm_redo);
        iconIds.put("sm_wsalignmentdistribution", R.drawable.sm_wsalignmentdistribution);
        // Only the large variant is registered under this name, so a lookup of the small name
        // finds nothing.
        iconIds.put("lg_columnlist", R.drawable.lg_columnlist);
        iconIds.put("sm_specialpastedlg", R.drawable.sm_specialpastedlg);
        iconIds.put("lg_specialpastedlg", R.drawable.lg_specialpastedlg);
        iconIds.put("sm_saveaspdfdlg", R.drawable.sm_saveaspdfdlg);
        iconIds.put("sm_helpdlg", R.drawable.sm_helpdlg);
        iconIds.put("lg_helpdlg", R.drawable.lg_helpdlg);
        iconIds.put("sm_emptybrush", R.drawable.sm_emptybrush);
        iconIds.put("sm_changechartrowcol", R.drawable.sm_changechartrowcol);
        iconIds.put("lg_changechartrowcol", R.drawable.lg_changechartrowcol);
        iconIds.put("sm_paraboth", R.drawable.sm_paraboth);
        iconIds.put("sm_insertrownext", R.drawable.sm_insertrownext);
        iconIds.put("sm_wsalignmentleft", R.drawable.sm_wsalignmentleft);
        iconIds.put("sm_insertcolnext", R.drawable.sm_insertcolnext);
        iconIds.put("sm_fillcolor", R.drawable.sm_fillcolor);
        iconIds.put("lg_fillcolor", R.drawable.lg_fillcolor);
        iconIds.put("sm_shapesoftedgelist", R.drawable.sm_shapesoftedgelist);
        iconIds.put("sm_selectcell", R.drawable.sm_selectcell);
        iconIds.put("lg_selectcell", R.drawable.lg_selectcell);
        iconIds.put("sm_dashstylelist", R.drawable.sm_dashstylelist);
        iconIds.put("sm_zoomwidth", R.drawable.sm_zoomwidth);
        iconIds.put("lg_zoomwidth", R.drawable.lg_zoomwidth);
        // Only the large variant of this icon is put here, so a lookup of the small name gets
        // null.
        iconIds.put("lg_freedrawmove", R.drawable.lg_freedrawmove);
        iconIds.put("sm_wsobjectgradientpresetcombo", R.drawable.sm_wsobjectgradientpresetcombo);
        iconIds.put("sm_fontsizeinc", R.drawable.sm_fontsizeinc);
        iconIds.put("sm_insertshapelist", R.drawable.sm_insertshapelist);
        iconIds.put("lg_insertshapelist", R.drawable.lg_insertshapelist);
        iconIds.put("sm_symbolbullet", R.drawable.sm_symbolbullet);
        iconIds.put("lg_symbolbullet", R.drawable.lg_symbolbullet);
        iconIds.put("sm_insertverttextbox", R.drawable.sm_insertverttextbox);
        iconIds.put("sm_delete", R.drawable.sm_delete);
        iconIds.put("lg_delete", R.drawable.lg_delete);
        iconIds.put("sm_shapestylelist", R.drawable.sm_shapestylelist);
        iconIds.put("lg_shapestylelist", R.drawable.lg_shapestylelist);
        iconIds.put("sm_colwidthdlg", R.drawable.sm_colwidthdlg);
        iconIds.put("lg_colwidthdlg", R.drawable.lg_colwidthdlg);
        iconIds.put("sm_fontdlg", R.drawable.sm_fontdlg);
        iconIds.put("lg_fontdlg", R.drawable.lg_fontdlg);
        iconIds.put("sm_objectpropertydlg", R.drawable.sm_objectpropertydlg);
        iconIds.put("sm_togglegrid", R.drawable.sm_togglegrid);
        iconIds.put("sm_tohanjadlg", R.drawable.sm_tohanjadlg);
        iconIds.put("lg_tohanjadlg", R.drawable.lg_tohanjadlg);
        iconIds.put("sm_savedlg", R.drawable.sm_savedlg);
        iconIds.put("lg_savedlg", R.drawable.lg_savedlg);
        iconIds.put("sm_italic", R.drawable.sm_italic);
        iconIds.put("sm_emptybrush", R.drawable.sm_emptybrush);
        iconIds.put("sm_headerlist", R.drawable.sm_headerlist);
        iconIds.put("lg_headerlist", R.drawable.lg_headerlist);
        iconIds.put("sm_chartdatadlg", R.drawable.sm_chartdatadlg);
        iconIds.put("lg_chartdatadlg", R.drawable.lg_chartdatadlg);
        iconIds.put("sm_removehyperlink", R.drawable.sm_removehyperlink);
        iconIds.put("sm_emptybrush", R.drawable.sm_emptybrush);
        iconIds.put("sm_camerapicture", R.drawable.sm_camerapicture);
        iconIds.put("sm_shapebevellist", R.drawable.sm_shapebevellist);
        iconIds.put("sm_subscript", R.drawable.sm_subscript);
        iconIds.put("sm_preview", R.drawable.sm_preview);
        iconIds.put("lg_preview", R.drawable.lg_preview);
        iconIds.put("sm_aligncellhorizspaceequal", R.drawable.sm_aligncellhorizspaceequal);
        iconIds.put("lg_aligncellhorizspaceequal", R.drawable.lg_aligncellhorizspaceequal);
        iconIds.put("sm_insertwordshoplist", R.drawable.sm_insertwordshoplist);
        iconIds.put("sm_headerfooterdlg", R.drawable.sm_headerfooterdlg);
        iconIds.put("lg_headerfooterdlg", R.drawable.lg_headerfooterdlg);
        iconIds.put("sm_removecol", R.drawable.sm_removecol);
        iconIds.put("lg_removecol", R.drawable.lg_removecol);
        iconIds.put("sm_emptybrush", R.drawable.sm_emptybrush);
        iconIds.put("sm_aligncellvertspaceequal", R.drawable.sm_aligncellvertspaceequal);
        iconIds.put("lg_aligncellvertspaceequal", R.drawable.lg_aligncellvertspaceequal);
        iconIds.put("sm_intersectselection", R.drawable.sm_intersectselection);
        iconIds.put("lg_intersectselection", R.drawable.lg_intersectselection);
        iconIds.put("sm_wsalignmentright", R.drawable.sm_wsalignmentright);
        iconIds.put("sm_outdent", R.drawable.sm_outdent);
        iconIds.put("lg_outdent", R.drawable.lg_outdent);
        iconIds.put("sm_alignmiddle", R.drawable.sm_alignmiddle);
        iconIds.put("sm_crop", R.drawable.sm_crop);
        iconIds.put("lg_crop", R.drawable.lg_crop);
        iconIds.put("sm_orderlast", R.drawable.sm_orderlast);
        iconIds.put("lg_orderlast", R.drawable.lg_orderlast);
        iconIds.put("sm_selectall", R.drawable.sm_selectall);
        iconIds.put("sm_mb_redo", R.drawable.sm_mb_redo);
        // Only the large variant is registered for this name. The small redo icon above is stored
        // under a different key.
        iconIds.put("lg_freedrawredo", R.drawable.lg_freedrawredo);
        iconIds.put("sm_outlinecolor", R.drawable.sm_outlinecolor);
        iconIds.put("lg_outlinecolor", R.drawable.lg_outlinecolor);
        iconIds.put("sm_ungroup", R.drawable.sm_ungroup);
        iconIds.put("sm_paracenter", R.drawable.sm_paracenter);
        iconIds.put("sm_sharetext", R.drawable.sm_sharetext);
        iconIds.put("sm_editmemo", R.drawable.sm_editmemo);
        iconIds.put("sm_aligntop", R.drawable.sm_aligntop);
        iconIds.put("sm_underline", R.drawable.sm_underline);
        iconIds.put("sm_horizchartaxistitle", R.drawable.sm_horizchartaxistitle);
        iconIds.put("sm_pasteproperty", R.drawable.sm_pasteproperty);
        iconIds.put("lg_pasteproperty", R.drawable.lg_pasteproperty);
        iconIds.put("sm_mergecell", R.drawable.sm_mergecell);
        iconIds.put("lg_mergecell", R.drawable.lg_mergecell);
        iconIds.put("sm_freedrawprev", R.drawable.sm_freedrawprev);
        iconIds.put("lg_freedrawprev", R.drawable.lg_freedrawprev);
        iconIds.put("sm_docinfodlg", R.drawable.sm_docinfodlg);
        iconIds.put("lg_docinfodlg", R.drawable.lg_docinfodlg);
        iconIds.put("sm_wsalignmentmidcentered", R.drawable.sm_wsalignmentmidcentered);
        iconIds.put("sm_indent", R.drawable.sm_indent);
        iconIds.put("lg_indent", R.drawable.lg_indent);
        iconIds.put("sm_insertwordshoplist", R.drawable.sm_insertwordshoplist);
        iconIds.put("lg_insertwordshoplist", R.drawable.lg_insertwordshoplist);
        iconIds.put("sm_inserttabledlg", R.drawable.sm_inserttabledlg);
        iconIds.put("lg_inserttabledlg", R.drawable.lg_inserttabledlg);
        iconIds.put("sm_arrowstylelist", R.drawable.sm_arrowstylelist);
        iconIds.put("sm_horizchartaxis", R.drawable.sm_horizchartaxis);
        iconIds.put("sm_alignright", R.drawable.sm_alignright);
        iconIds.put("sm_insertcolprev", R.drawable.sm_insertcolprev);
        iconIds.put("sm_paradistribution", R.drawable.sm_paradistribution);
        iconIds.put("sm_flipy", R.drawable.sm_flipy);
        iconIds.put("sm_erasetable", R.drawable.sm_erasetable);
        iconIds.put("sm_flipx", R.drawable.sm_flipx);
        iconIds.put("sm_copyproperty", R.drawable.sm_copyproperty);
        iconIds.put("lg_copyproperty", R.drawable.lg_copyproperty);
        iconIds.put("sm_findreplacedlg", R.drawable.sm_findreplacedlg);
        iconIds.put("sm_deletememo", R.drawable.sm_deletememo);
        iconIds.put("lg_deletememo", R.drawable.lg_deletememo);
        iconIds.put("sm_drawtable", R.drawable.sm_drawtable);
        iconIds.put("sm_footerlist", R.drawable.sm_footerlist);
        iconIds.put("lg_footerlist", R.drawable.lg_footerlist);
        iconIds.put("sm_datetimedlg", R.drawable.sm_datetimedlg);
        iconIds.put("lg_datetimedlg", R.drawable.lg_datetimedlg);
        iconIds.put("sm_setuppagedlg", R.drawable.sm_setuppagedlg);
        iconIds.put("lg_setuppagedlg", R.drawable.lg_setuppagedlg);
        iconIds.put("sm_emboss", R.drawable.sm_emboss);
        iconIds.put("sm_rowheightdlg", R.drawable.sm_rowheightdlg);
        iconIds.put("lg_rowheightdlg", R.drawable.lg_rowheightdlg);
        iconIds.put("sm_bold", R.drawable.sm_bold);
        iconIds.put("sm_alignstyletop", R.drawable.sm_alignstyletop);
        iconIds.put("sm_tablestylelist", R.drawable.sm_tablestylelist);
        iconIds.put("lg_tablestylelist", R.drawable.lg_tablestylelist);
        iconIds.put("sm_alignleft", R.drawable.sm_alignleft);
        iconIds.put("sm_shapereflectionlist", R.drawable.sm_shapereflectionlist);
        iconIds.put("sm_group", R.drawable.sm_group);
        iconIds.put("lg_group", R.drawable.lg_group);
        iconIds.put("sm_superscript", R.drawable.sm_superscript);
        iconIds.put("sm_wsalignmentboth", R.drawable.sm_wsalignmentboth);
        iconIds.put("sm_datetimedlg", R.drawable.sm_datetimedlg);
        iconIds.put("lg_datetimedlg", R.drawable.lg_datetimedlg);
        iconIds.put("sm_sendfiledlg", R.drawable.sm_sendfiledlg);
        iconIds.put("lg_sendfiledlg", R.drawable.lg_sendfiledlg);
        iconIds.put("sm_applytableoption", R.drawable.sm_applytableoption);
        iconIds.put("lg_applytableoption", R.drawable.lg_applytableoption);
        iconIds.put("sm_insertpicturemadangdlg", R.drawable.sm_insertpicturemadangdlg);
        iconIds.put("lg_insertpicturemadangdlg", R.drawable.lg_insertpicturemadangdlg);
        iconIds.put("sm_chartlist", R.drawable.sm_chartlist);
        iconIds.put("lg_chartlist", R.drawable.lg_chartlist);
        iconIds.put("sm_emptybrush", R.drawable.sm_emptybrush);
        iconIds.put("sm_portrait", R.drawable.sm_portrait);
        iconIds.put("lg_portrait", R.drawable.lg_portrait);
        iconIds.put("sm_docpassworddlg", R.drawable.sm_docpassworddlg);
        iconIds.put("lg_docpassworddlg", R.drawable.lg_docpassworddlg);
        iconIds.put("sm_emptybrush", R.drawable.sm_emptybrush);
        iconIds.put("sm_cancelhidecol", R.drawable.sm_cancelhidecol);
        iconIds.put("sm_insertpicturedlg", R.drawable.sm_insertpicturedlg);
        iconIds.put("lg_insertpicturedlg", R.drawable.lg_insertpicturedlg);
        iconIds.put("sm_saveasdlg", R.drawable.sm_saveasdlg);
        iconIds.put("sm_notablestyle", R.drawable.sm_notablestyle);
        iconIds.put("lg_notablestyle", R.drawable.lg_notablestyle);
        iconIds.put("sm_dictionary", R.drawable.sm_dictionary);
        iconIds.put("sm_chartlayoutlist", R.drawable.sm_chartlayoutlist);
        iconIds.put("lg_chartlayoutlist", R.drawable.lg_chartlayoutlist);
        iconIds.put("sm_prevmemo", R.drawable.sm_prevmemo);
        iconIds.put("lg_prevmemo", R.drawable.lg_prevmemo);
        iconIds.put("sm_orderback", R.drawable.sm_orderback);
        iconIds.put("sm_configdlg", R.drawable.sm_configdlg);
        iconIds.put("lg_configdlg", R.drawable.lg_configdlg);
        iconIds.put("sm_symbolbullet", R.drawable.sm_symbolbullet);
        iconIds.put("lg_symbolbullet", R.drawable.lg_symbolbullet);
        iconIds.put("sm_rotate270", R.drawable.sm_rotate270);
        iconIds.put("sm_exit", R.drawable.sm_exit);
        iconIds.put("lg_exit", R.drawable.lg_exit);
        iconIds.put("sm_removerow", R.drawable.sm_removerow);
        iconIds.put("lg_removerow", R.drawable.lg_removerow);
        iconIds.put("sm_chartstylelist", R.drawable.sm_chartstylelist);
        iconIds.put("lg_chartstylelist", R.drawable.lg_chartstylelist);
        iconIds.put("sm_showallmemo", R.drawable.sm_showallmemo);
        iconIds.put("lg_showallmemo", R.drawable.lg_showallmemo);
        iconIds.put("sm_cancelhiderow", R.drawable.sm_cancelhiderow);
        iconIds.put("sm_deleteallmemo", R.drawable.sm_deleteallmemo);
        iconIds.put("sm_insertpicturedlg", R.drawable.sm_insertpicturedlg);
        iconIds.put("sm_picturechange", R.drawable.sm_picturechange);
        iconIds.put("lg_picturechange", R.drawable.lg_picturechange);
        iconIds.put("sm_pararight", R.drawable.sm_pararight);
        iconIds.put("sm_paranumberdlg", R.drawable.sm_paranumberdlg);
        iconIds.put("sm_headerfooterdlg", R.drawable.sm_headerfooterdlg);
        iconIds.put("lg_headerfooterdlg", R.drawable.lg_headerfooterdlg);
        iconIds.put("sm_protectionsheetdlg", R.drawable.sm_protectionsheetdlg);
        iconIds.put("lg_protectionsheetdlg", R.drawable.lg_protectionsheetdlg);
        iconIds.put("sm_mb_undo", R.drawable.sm_mb_undo);
        // Only the large variant is registered for this name. The small undo icon above is stored
        // under a different key.
        iconIds.put("lg_freedrawundo", R.drawable.lg_freedrawundo);
        iconIds.put("sm_freedrawdeleteall", R.drawable.sm_freedrawdeleteall);
        iconIds.put("lg_freedrawdeleteall", R.drawable.lg_freedrawdeleteall);
        iconIds.put("sm_insertrow", R.drawable.sm_insertrow);
        iconIds.put("lg_insertrow", R.drawable.lg_insertrow);
        iconIds.put("sm_wsalignmentcenter", R.drawable.sm_wsalignmentcenter);
        iconIds.put("sm_changeshapelist", R.drawable.sm_changeshapelist);
        iconIds.put("lg_changeshapelist", R.drawable.lg_changeshapelist);
        iconIds.put("sm_spellingdlg", R.drawable.sm_spellingdlg);
        iconIds.put("lg_spellingdlg", R.drawable.lg_spellingdlg);
        iconIds.put("sm_paradlg", R.drawable.sm_paradlg);
        iconIds.put("lg_paradlg", R.drawable.lg_paradlg);
        iconIds.put("sm_shapeshadowlist", R.drawable.sm_shapeshadowlist);
        iconIds.put("lg_shapeshadowlist", R.drawable.lg_shapeshadowlist);
        iconIds.put("sm_copy", R.drawable.sm_copy);
        iconIds.put("lg_copy", R.drawable.lg_copy);
        iconIds.put("sm_paste", R.drawable.sm_paste);
        iconIds.put("lg_paste", R.drawable.lg_paste);
        iconIds.put("sm_hidecol", R.drawable.sm_hidecol);
        iconIds.put("sm_picturecompressdlg", R.drawable.sm_picturecompressdlg);
        iconIds.put("lg_picturecompressdlg", R.drawable.lg_picturecompressdlg);
        iconIds.put("sm_undo", R.drawable.sm_undo);
        iconIds.put("sm_fontsizedec", R.drawable.sm_fontsizedec);
        iconIds.put("sm_vertchartaxistitle", R.drawable.sm_vertchartaxistitle);
        iconIds.put("sm_insertchartlist", R.drawable.sm_insertchartlist);
        iconIds.put("lg_insertchartlist", R.drawable.lg_insertchartlist);
        iconIds.put("sm_freedrawnext", R.drawable.sm_freedrawnext);
        iconIds.put("lg_freedrawnext", R.drawable.lg_freedrawnext);
        iconIds.put("sm_brightnesslist", R.drawable.sm_brightnesslist);
        iconIds.put("lg_brightnesslist", R.drawable.lg_brightnesslist);
        iconIds.put("sm_conditionformatstessduplicatedlg", R.drawable.sm_conditionformatstessduplicatedlg);
        iconIds.put("sm_border_all", R.drawable.sm_border_all);
        iconIds.put("sm_sheetgroup", R.drawable.sm_sheetgroup);
        iconIds.put("sm_selectvisibleonly", R.drawable.sm_selectvisibleonly);
        iconIds.put("sm_cellfillgrowthtrend", R.drawable.sm_cellfillgrowthtrend);
        iconIds.put("sm_freedrawnext", R.drawable.sm_freedrawnext);
        iconIds.put("lg_freedrawnext", R.drawable.lg_freedrawnext);
        iconIds.put("sm_ascendingsort", R.drawable.sm_ascendingsort);
        iconIds.put("lg_ascendingsort", R.drawable.lg_ascendingsort);
        iconIds.put("sm_hidesheet", R.drawable.sm_hidesheet);
        iconIds.put("sm_removedependentstraceline", R.drawable.sm_removedependentstraceline);
        iconIds.put("sm_createfunctionnamefromselectiondlg", R.drawable.sm_createfunctionnamefromselectiondlg);
        iconIds.put("sm_currencyyuan", R.drawable.sm_currencyyuan);
        iconIds.put("sm_recentfunctionlist", R.drawable.sm_recentfunctionlist);
        iconIds.put("lg_recentfunctionlist", R.drawable.lg_recentfunctionlist);
        iconIds.put("sm_dataanalysisdlg", R.drawable.sm_dataanalysisdlg);
        iconIds.put("lg_dataanalysisdlg", R.drawable.lg_dataanalysisdlg);
        iconIds.put("sm_pasteimage", R.drawable.sm_pasteimage);
        iconIds.put("sm_cellfillup", R.drawable.sm_cellfillup);
        iconIds.put("sm_sparkline", R.drawable.sm_sparkline);
        iconIds.put("lg_sparkline", R.drawable.lg_sparkline);
        iconIds.put("sm_conditionformattopbottombottom10percentdlg", R.drawable.sm_conditionformattopbottombottom10percentdlg);
        iconIds.put("sm_pagemarginuserlastdefined", R.drawable.sm_pagemarginuserlastdefined);
        iconIds.put("sm_trigonometricfunctionlist", R.drawable.sm_trigonometricfunctionlist);
        iconIds.put("sm_functioncountdlg", R.drawable.sm_functioncountdlg);
        iconIds.put("lg_functioncountdlg", R.drawable.lg_functioncountdlg);
        iconIds.put("sm_deleteobject", R.drawable.sm_deleteobject);
        iconIds.put("sm_cellfill", R.drawable.sm_cellfill);
        iconIds.put("sm_mergetextdlg", R.drawable.sm_mergetextdlg);
        iconIds.put("lg_mergetextdlg", R.drawable.lg_mergetextdlg);
        iconIds.put("sm_renamesheetdlg", R.drawable.sm_renamesheetdlg);
        iconIds.put("sm_alignstylebottom", R.drawable.sm_alignstylebottom);
        iconIds.put("sm_calcall", R.drawable.sm_calcall);
        iconIds.put("lg_calcall", R.drawable.lg_calcall);
        iconIds.put("sm_dataduplicationdlg", R.drawable.sm_dataduplicationdlg);
        iconIds.put("lg_dataduplicationdlg", R.drawable.lg_dataduplicationdlg);
        iconIds.put("sm_cellfilldataseries", R.drawable.sm_cellfilldataseries);
        iconIds.put("sm_databasefunctionlist", R.drawable.sm_databasefunctionlist);
        iconIds.put("sm_currencydollar", R.drawable.sm_currencydollar);
        iconIds.put("lg_currencydollar", R.drawable.lg_currencydollar);
        iconIds.put("sm_cellfillcopycell", R.drawable.sm_cellfillcopycell);
        iconIds.put("sm_statisticfunctionlist", R.drawable.sm_statisticfunctionlist);
        iconIds.put("sm_movecopysheetdlg", R.drawable.sm_movecopysheetdlg);
        iconIds.put("sm_changechartrowcol", R.drawable.sm_changechartrowcol);
        iconIds.put("sm_backgrounddlg", R.drawable.sm_backgrounddlg);
        iconIds.put("lg_backgrounddlg", R.drawable.lg_backgrounddlg);
        // Only the large variant exists in the map for this name.
        iconIds.put("lg_editmode", R.drawable.lg_editmode);
        iconIds.put("sm_resetdatagroupdlg", R.drawable.sm_resetdatagroupdlg);
        // Only the large variant exists in the map for this name.
        iconIds.put("lg_functionautosum", R.drawable.lg_functionautosum);
        iconIds.put("sm_fillcolor", R.drawable.sm_fillcolor);
        iconIds.put("sm_normalview", R.drawable.sm_normalview);
        iconIds.put("lg_normalview", R.drawable.lg_normalview);
        iconIds.put("sm_removerowcol", R.drawable.sm_removerowcol);
        iconIds.put("sm_cellfillright", R.drawable.sm_cellfillright);
        iconIds.put("sm_datasmarttableresizedlg", R.drawable.sm_datasmarttableresizedlg);
        iconIds.put("lg_datasmarttableresizedlg", R.drawable.lg_datasmarttableresizedlg);
        iconIds.put("sm_removerow", R.drawable.sm_removerow);
        iconIds.put("sm_smarttabletorange", R.drawable.sm_smarttabletorange);
        iconIds.put("lg_smarttabletorange", R.drawable.lg_smarttabletorange);
        iconIds.put("sm_openhyperlink", R.drawable.sm_openhyperlink);
        iconIds.put("sm_pagemarginswide", R.drawable.sm_pagemarginswide);
        iconIds.put("sm_cellfillweekdays", R.drawable.sm_cellfillweekdays);
        iconIds.put("sm_clearprintarea", R.drawable.sm_clearprintarea);
        iconIds.put("sm_datavalidatedlg", R.drawable.sm_datavalidatedlg);
        iconIds.put("lg_datavalidatedlg", R.drawable.lg_datavalidatedlg);
        iconIds.put("sm_alignstylemiddle", R.drawable.sm_alignstylemiddle);
        iconIds.put("sm_logicalfunctionlist", R.drawable.sm_logicalfunctionlist);
        iconIds.put("lg_logicalfunctionlist", R.drawable.lg_logicalfunctionlist);
        iconIds.put("sm_datetimefunctionlist", R.drawable.sm_datetimefunctionlist);
        iconIds.put("lg_datetimefunctionlist", R.drawable.lg_datetimefunctionlist);
        iconIds.put("sm_showcellformatws", R.drawable.sm_showcellformatws);
        iconIds.put("lg_showcellformatws", R.drawable.lg_showcellformatws);
        iconIds.put("sm_cancelhidesheetdlg", R.drawable.sm_cancelhidesheetdlg);
        iconIds.put("sm_cellfillyears", R.drawable.sm_cellfillyears);
        iconIds.put("sm_letterspacetoinc", R.drawable.sm_letterspacetoinc);
        iconIds.put("lg_letterspacetoinc", R.drawable.lg_letterspacetoinc);
        iconIds.put("sm_traceprecedents", R.drawable.sm_traceprecedents);
        iconIds.put("sm_findtargetvaluedlg", R.drawable.sm_findtargetvaluedlg);
        iconIds.put("lg_findtargetvaluedlg", R.drawable.lg_findtargetvaluedlg);
        iconIds.put("sm_quickformula", R.drawable.sm_quickformula);
        iconIds.put("sm_showalldatafilter", R.drawable.sm_showalldatafilter);
        iconIds.put("lg_showalldatafilter", R.drawable.lg_showalldatafilter);
        iconIds.put("sm_conditionformatstessgreaterdlg", R.drawable.sm_conditionformatstessgreaterdlg);
        iconIds.put("sm_removesheet", R.drawable.sm_removesheet);
        iconIds.put("sm_letterspacetodec", R.drawable.sm_letterspacetodec);
        iconIds.put("lg_letterspacetodec", R.drawable.lg_letterspacetodec);
        iconIds.put("sm_cellformatcommastyle", R.drawable.sm_cellformatcommastyle);
        iconIds.put("lg_cellformatcommastyle", R.drawable.lg_cellformatcommastyle);
        iconIds.put("sm_tablestylelist", R.drawable.sm_tablestylelist);
        iconIds.put("lg_tablestylelist", R.drawable.lg_tablestylelist);
        iconIds.put("sm_pagebreakpreview", R.drawable.sm_pagebreakpreview);
        iconIds.put("lg_pagebreakpreview", R.drawable.lg_pagebreakpreview);
        iconIds.put("sm_showdatagroup", R.drawable.sm_showdatagroup);
        iconIds.put("sm_cellhatchlist", R.drawable.sm_cellhatchlist);
        iconIds.put("lg_cellhatchlist", R.drawable.lg_cellhatchlist);
        iconIds.put("sm_conditionformatstesssamedlg", R.drawable.sm_conditionformatstesssamedlg);
        iconIds.put("sm_cellfilldown", R.drawable.sm_cellfilldown);
        iconIds.put("sm_numberbullet", R.drawable.sm_numberbullet);
        iconIds.put("sm_tohanjadlg", R.drawable.sm_tohanjadlg);
        iconIds.put("lg_tohanjadlg", R.drawable.lg_tohanjadlg);
        iconIds.put("sm_cellfillmonths", R.drawable.sm_cellfillmonths);
        iconIds.put("sm_autodatafilter", R.drawable.sm_autodatafilter);
        iconIds.put("lg_autodatafilter", R.drawable.lg_autodatafilter);
        iconIds.put("sm_removehyperlink", R.drawable.sm_removehyperlink);
        iconIds.put("sm_currencyeuro", R.drawable.sm_currencyeuro);
        iconIds.put("lg_currencyeuro", R.drawable.lg_currencyeuro);
        iconIds.put("sm_descendingsort", R.drawable.sm_descendingsort);
        iconIds.put("lg_descendingsort", R.drawable.lg_descendingsort);
        iconIds.put("sm_advanceddatafilterdlg", R.drawable.sm_advanceddatafilterdlg);
        iconIds.put("lg_advanceddatafilterdlg", R.drawable.lg_advanceddatafilterdlg);
        iconIds.put("sm_portrait", R.drawable.sm_portrait);
        iconIds.put("lg_portrait", R.drawable.lg_portrait);
        iconIds.put("sm_conditionformatdlg", R.drawable.sm_conditionformatdlg);
        iconIds.put("lg_conditionformatdlg", R.drawable.lg_conditionformatdlg);
        iconIds.put("sm_indent", R.drawable.sm_indent);
        iconIds.put("lg_indent", R.drawable.lg_indent);
        iconIds.put("sm_currencyyen", R.drawable.sm_currencyyen);
        iconIds.put("lg_currencyyen", R.drawable.lg_currencyyen);
        iconIds.put("sm_removeprecedentstraceline", R.drawable.sm_removeprecedentstraceline);
        iconIds.put("sm_sciencefunctionlist", R.drawable.sm_sciencefunctionlist);
        iconIds.put("sm_exit", R.drawable.sm_exit);
        iconIds.put("lg_exit", R.drawable.lg_exit);
        iconIds.put("sm_currencypound", R.drawable.sm_currencypound);
        iconIds.put("lg_currencypound", R.drawable.lg_currencypound);
        iconIds.put("sm_insertsheet", R.drawable.sm_insertsheet);
        iconIds.put("sm_camerapicture", R.drawable.sm_camerapicture);
        iconIds.put("lg_camerapicture", R.drawable.lg_camerapicture);
        iconIds.put("sm_sparklinestackedsparkdlg", R.drawable.sm_sparklinestackedsparkdlg);
        iconIds.put("sm_unitconvertdlg", R.drawable.sm_unitconvertdlg);
        iconIds.put("lg_unitconvertdlg", R.drawable.lg_unitconvertdlg);
        iconIds.put("sm_setdatagroupdlg", R.drawable.sm_setdatagroupdlg);
        iconIds.put("sm_selectall", R.drawable.sm_selectall);
        iconIds.put("sm_insertcells_down", R.drawable.sm_insertcells_down);
        iconIds.put("sm_removealltracelines", R.drawable.sm_removealltracelines);
        iconIds.put("sm_tracedependents", R.drawable.sm_tracedependents);
        iconIds.put("sm_mergecellcenter", R.drawable.sm_mergecellcenter);
        iconIds.put("lg_mergecellcenter", R.drawable.lg_mergecellcenter);
        iconIds.put("sm_searchfunctionlist", R.drawable.sm_searchfunctionlist);
        iconIds.put("lg_searchfunctionlist", R.drawable.lg_searchfunctionlist);
        iconIds.put("sm_insertpicturemadangdlg", R.drawable.sm_insertpicturemadangdlg);
        iconIds.put("lg_insertpicturemadangdlg", R.drawable.lg_insertpicturemadangdlg);
        iconIds.put("sm_cellfilldays", R.drawable.sm_cellfilldays);
        iconIds.put("sm_splittextdlg", R.drawable.sm_splittextdlg);
        iconIds.put("lg_splittextdlg", R.drawable.lg_splittextdlg);
        iconIds.put("sm_deletecells_top", R.drawable.sm_deletecells_top);
        iconIds.put("sm_datamergedlg", R.drawable.sm_datamergedlg);
        iconIds.put("lg_datamergedlg", R.drawable.lg_datamergedlg);
        iconIds.put("sm_outdent", R.drawable.sm_outdent);
        iconIds.put("lg_outdent", R.drawable.lg_outdent);
        iconIds.put("sm_landscape", R.drawable.sm_landscape);
        iconIds.put("lg_landscape", R.drawable.lg_landscape);
        iconIds.put("sm_hidedatagroup", R.drawable.sm_hidedatagroup);
        iconIds.put("sm_financefunctionlist", R.drawable.sm_financefunctionlist);
        iconIds.put("lg_financefunctionlist", R.drawable.lg_financefunctionlist);
        iconIds.put("sm_calcimmediately", R.drawable.sm_calcimmediately);
        iconIds.put("lg_calcimmediately", R.drawable.lg_calcimmediately);
        iconIds.put("sm_pagemarginsdefault", R.drawable.sm_pagemarginsdefault);
        iconIds.put("sm_partialsumdlg", R.drawable.sm_partialsumdlg);
        iconIds.put("lg_partialsumdlg", R.drawable.lg_partialsumdlg);
        iconIds.put("sm_cellfillleft", R.drawable.sm_cellfillleft);
        iconIds.put("sm_definefunctionnamedlg", R.drawable.sm_definefunctionnamedlg);
        iconIds.put("lg_definefunctionnamedlg", R.drawable.lg_definefunctionnamedlg);
        iconIds.put("sm_conditionformattopbottomtop10percentdlg", R.drawable.sm_conditionformattopbottomtop10percentdlg);
        iconIds.put("sm_conditionformatstessbetweendlg", R.drawable.sm_conditionformatstessbetweendlg);
        iconIds.put("sm_stringfunctionlist", R.drawable.sm_stringfunctionlist);
        iconIds.put("lg_stringfunctionlist", R.drawable.lg_stringfunctionlist);
        iconIds.put("sm_clearsparkline", R.drawable.sm_clearsparkline);
        iconIds.put("lg_clearsparkline", R.drawable.lg_clearsparkline);
        iconIds.put("sm_insertoledlg", R.drawable.sm_insertoledlg);
        iconIds.put("lg_insertoledlg", R.drawable.lg_insertoledlg);
        iconIds.put("sm_datascenariodlg", R.drawable.sm_datascenariodlg);
        iconIds.put("lg_datascenariodlg", R.drawable.lg_datascenariodlg);
        iconIds.put("sm_insertrow", R.drawable.sm_insertrow);
        iconIds.put("sm_setprintarea", R.drawable.sm_setprintarea);
        iconIds.put("sm_mergecelldefault", R.drawable.sm_mergecelldefault);
        iconIds.put("sm_currencywon", R.drawable.sm_currencywon);
        iconIds.put("lg_currencywon", R.drawable.lg_currencywon);
        iconIds.put("sm_calcformuladlg", R.drawable.sm_calcformuladlg);
        iconIds.put("lg_calcformuladlg", R.drawable.lg_calcformuladlg);
        iconIds.put("sm_currency", R.drawable.sm_currency);
        iconIds.put("lg_currency", R.drawable.lg_currency);
        iconIds.put("sm_conditionformatstesssmallerdlg", R.drawable.sm_conditionformatstesssmallerdlg);
        iconIds.put("sm_symbolbullet", R.drawable.sm_symbolbullet);
        iconIds.put("sm_wordwrap", R.drawable.sm_wordwrap);
        iconIds.put("lg_wordwrap", R.drawable.lg_wordwrap);
        iconIds.put("sm_mergeacross", R.drawable.sm_mergeacross);
        iconIds.put("sm_fitcell", R.drawable.sm_fitcell);
        iconIds.put("lg_fitcell", R.drawable.lg_fitcell);
        iconIds.put("sm_freedrawprev", R.drawable.sm_freedrawprev);
        iconIds.put("lg_freedrawprev", R.drawable.lg_freedrawprev);
        iconIds.put("sm_functiondlg", R.drawable.sm_functiondlg);
        iconIds.put("lg_functiondlg", R.drawable.lg_functiondlg);
        iconIds.put("sm_pagemarginuserlastdefined", R.drawable.sm_pagemarginuserlastdefined);
        iconIds.put("sm_mathfunctionlist", R.drawable.sm_mathfunctionlist);
        iconIds.put("sm_cellfilllineartrend", R.drawable.sm_cellfilllineartrend);
        iconIds.put("sm_decdigit", R.drawable.sm_decdigit);
        iconIds.put("lg_decdigit", R.drawable.lg_decdigit);
        iconIds.put("sm_pagemarginsnarrow", R.drawable.sm_pagemarginsnarrow);
        iconIds.put("sm_managefunctionnamedlg", R.drawable.sm_managefunctionnamedlg);
        iconIds.put("lg_managefunctionnamedlg", R.drawable.lg_managefunctionnamedlg);
        iconIds.put("sm_sparklinecolumnsparkdlg", R.drawable.sm_sparklinecolumnsparkdlg);
        iconIds.put("sm_cellfillformatting", R.drawable.sm_cellfillformatting);
        iconIds.put("sm_insertcells_right", R.drawable.sm_insertcells_right);
        iconIds.put("sm_incdigit", R.drawable.sm_incdigit);
        iconIds.put("lg_incdigit", R.drawable.lg_incdigit);
        iconIds.put("sm_togglecellline", R.drawable.sm_togglecellline);
        iconIds.put("lg_togglecellline", R.drawable.lg_togglecellline);
        iconIds.put("sm_datarecorddlg", R.drawable.sm_datarecorddlg);
        iconIds.put("sm_informationfunctionlist", R.drawable.sm_informationfunctionlist);
        iconIds.put("sm_conditionformatstessincludetextdlg", R.drawable.sm_conditionformatstessincludetextdlg);
        iconIds.put("sm_functionaverdlg", R.drawable.sm_functionaverdlg);
        iconIds.put("lg_functionaverdlg", R.drawable.lg_functionaverdlg);
        iconIds.put("sm_functionsumdlg", R.drawable.sm_functionsumdlg);
        iconIds.put("lg_functionsumdlg", R.drawable.lg_functionsumdlg);
        iconIds.put("sm_view_fix", R.drawable.sm_view_fix);
        iconIds.put("lg_view_fix", R.drawable.lg_view_fix);
        iconIds.put("sm_cellformatpercentstyle", R.drawable.sm_cellformatpercentstyle);
        iconIds.put("lg_cellformatpercentstyle", R.drawable.lg_cellformatpercentstyle);
        iconIds.put("sm_lockcell", R.drawable.sm_lockcell);
        iconIds.put("sm_functiondlg", R.drawable.sm_functiondlg);
        iconIds.put("sm_datasortdlg", R.drawable.sm_datasortdlg);
        iconIds.put("lg_datasortdlg", R.drawable.lg_datasortdlg);
        iconIds.put("sm_edittext", R.drawable.sm_edittext);
        iconIds.put("sm_traceerror", R.drawable.sm_traceerror);
        iconIds.put("lg_traceerror", R.drawable.lg_traceerror);
        iconIds.put("sm_viewequation", R.drawable.sm_viewequation);
        iconIds.put("lg_viewequation", R.drawable.lg_viewequation);
        iconIds.put("sm_macroprotectionsettingdlg", R.drawable.sm_macroprotectionsettingdlg);
        iconIds.put("sm_alignstyletop", R.drawable.sm_alignstyletop);
    }

    /***
     * 명령어를 등록하는 함수
     * enable 값은 사용하지 않고 항상 false 로 전달합니다.
     */
    private static void addCommand(Commands commands, String commandnm, int commandid, String description, int maxvalue, int minvalue,
                                   String iconnm, String objname, String shortkey, boolean enable, boolean visible){
        // The method is static, so commands is the parameter passed in, not the registry's list of
        // the same name. The new entry goes only into that Commands object. maxvalue comes before
        // minvalue both in the parameter list and in this call; swapping the arguments at a call
        // site would store the range reversed.
        commands.add(new Command(commandnm, commandid, description, maxvalue, minvalue,
                iconnm, objname, shortkey, false, visible));

    }

}
