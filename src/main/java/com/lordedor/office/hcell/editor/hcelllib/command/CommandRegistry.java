package com.lordedor.office.hcell.editor.hcelllib.command;

import com.lordedor.androidpc.common.frame.data.Commands;
import com.lordedor.office.hcell.editor.hcelllib.R;

import java.util.ArrayList;
import java.util.HashMap;
import com.lordedor.androidpc.common.frame.data.Command;

/**
 * Final registry holding the editor's command sets in commands, plus two String-to-Integer
 * maps. Subclasses are impossible, and the private constructor means only code inside this class
 * can create an instance.
 */
/**
 * Holds command definitions grouped into Commands batches. The registration methods append to the
 * public list below, and nothing in this class removes or reorders its entries.
 */
// Holds the command list and the map of resource key names to string resource ids.
/**
 *   명령어와 아이콘을 생성 및 관리하는 클래스
 */
/**
 * Holds the command list and a lookup table from command key strings to string resource ids. Both
 * fields are public and mutable, so any code holding an instance can add, replace or remove
 * entries. The map starts empty, and only code inside this class can fill it through
 * initResourceIds.
 */
public final class CommandRegistry {
    /**
     * Counts acquire calls. It starts at 0, goes up by one per acquire, and is lowered by release;
     * teardown depends on it reaching zero or below.
     */
    /**
     * Static, so a single counter is shared by every registry object; as an int field it starts at
     * 0 when the class loads.
     */
    private static int nextCommandId;
    /**
     * The one shared registry. It is null before the first acquire and again after a release that
     * tears it down.
     */
    /**
     * Static reference of this class's own type; it starts as null until code in this class
     * assigns it.
     */
    private static CommandRegistry instance;
    /**
     * Each call of a registration method appends exactly one Commands object, so calling
     * registerCommands2 twice leaves two batches carrying the same ids. ArrayList is not
     * synchronized, so filling this list and reading it from different threads needs coordination
     * outside this class.
     */
    //  명령어 관리
    /**
     * This list is empty on every new instance, and populateResourceIds never adds to it. Both
     * fields are public and not final, so another object can swap in a new list or map, and
     * references taken earlier still point at the old one.
     */
    public ArrayList<Commands> commands = new ArrayList<>();
    /**
     * Keys are the command names as plain strings, and values are generated R.string ids. A get
     * for a key that was never put returns null. Callers that unbox the result to an int without
     * checking will get a NullPointerException for such a key.
     */
    /**
     *    이름별 정수 값 관리
     */
    /**
     * Keys are matched with String.equals, so they are case sensitive and must be spelled exactly
     * as put. "IDS_RemoveSheet" and "IDS_REMOVESHEET" are two separate entries with two separate
     * resources. A key that was never put makes get return null, and unboxing that null into an
     * int throws NullPointerException, so a caller needing a plain int must check containsKey or
     * handle null first. HashMap is not synchronized, so the map must be fully filled before any
     * other thread reads it, unless access is guarded from outside. Starting from 16 buckets with
     * load factor 0.75, it doubles as size passes 12, 24, 48, 96, 192, 384 and 768, so it is
     * rebuilt several times while being filled.
     */
    public HashMap<String, Integer> resourceIds = new HashMap<>();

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
            instance.loadCommands();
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

        if (nextCommandId < 0)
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

    // Fills the map from command string keys to resource string identifiers.
    private void initResourceIds() {
        // Each put is independent of the others, so the order of lines matters only when a key
        // repeats, and then the last put wins. HashMap keeps no insertion order, so iterating the
        // map does not follow the order written here. The method never clears the map, so entries
        // put from elsewhere stay in it. Calling it again writes the same pairs and leaves the
        // size unchanged. The compiler checks every R.string field on the right, so removing a
        // string resource breaks the build here. It does not check the quoted key, so a typo in a
        // key still compiles and only shows up as a null lookup.
        resourceIds.put("IDS_StrikeOut", R.string.IDS_StrikeOut);
        resourceIds.put("IDS_ShowMemoContent", R.string.IDS_ShowMemoContent);
        resourceIds.put("IDS_CropToShapeGroup", R.string.IDS_CropToShapeGroup);
        resourceIds.put("IDS_ZoomDec", R.string.IDS_ZoomDec);
        resourceIds.put("IDS_ParaLeft", R.string.IDS_ParaLeft);
        resourceIds.put("IDS_NoContrast", R.string.IDS_NoContrast);
        resourceIds.put("IDS_NextMemo", R.string.IDS_NextMemo);
        resourceIds.put("IDS_DblStrikeOut", R.string.IDS_DblStrikeOut);
        resourceIds.put("IDS_UsefulSentenceCreateDate", R.string.IDS_UsefulSentenceCreateDate);
        resourceIds.put("IDS_VertChartGrid", R.string.IDS_VertChartGrid);
        resourceIds.put("IDS_SplitCell", R.string.IDS_SplitCell);
        resourceIds.put("IDS_HyperlinkDlg", R.string.IDS_HyperlinkDlg);
        resourceIds.put("IDS_PictureBorderStyleNone", R.string.IDS_PictureBorderStyleNone);
        resourceIds.put("IDS_MarginList", R.string.IDS_MarginList);
        resourceIds.put("IDS_VertChartAssistGrid", R.string.IDS_VertChartAssistGrid);
        resourceIds.put("IDS_OrderFront", R.string.IDS_OrderFront);
        resourceIds.put("IDS_TogglePageNumber", R.string.IDS_TogglePageNumber);
        resourceIds.put("IDS_WordshopDlg", R.string.IDS_WordshopDlg);
        resourceIds.put("IDS_Rotate90", R.string.IDS_Rotate90);
        resourceIds.put("IDS_NoRecolor", R.string.IDS_NoRecolor);
        resourceIds.put("IDS_InsertRowPrev", R.string.IDS_InsertRowPrev);
        resourceIds.put("IDS_TemplateDlg", R.string.IDS_TemplateDlg);
        resourceIds.put("IDS_TopChartLegend", R.string.IDS_TopChartLegend);
        resourceIds.put("IDS_AlignCenter", R.string.IDS_AlignCenter);
        resourceIds.put("IDS_LineSpaceList", R.string.IDS_LineSpaceList);
        resourceIds.put("IDS_PrintDlg", R.string.IDS_PrintDlg);
        resourceIds.put("IDS_InsertCol", R.string.IDS_InsertCol);
        resourceIds.put("IDS_AlignHorizSpaceEqual", R.string.IDS_AlignHorizSpaceEqual);
        resourceIds.put("IDS_ChartColorList", R.string.IDS_ChartColorList);
        resourceIds.put("IDS_FontSizeCombo", R.string.IDS_FontSizeCombo);
        resourceIds.put("IDS_New", R.string.IDS_New);
        resourceIds.put("IDS_ShowMemoGuideline", R.string.IDS_ShowMemoGuideline);
        resourceIds.put("IDS_OrderFirst", R.string.IDS_OrderFirst);
        resourceIds.put("IDS_WordshopShapeList", R.string.IDS_WordshopShapeList);
        resourceIds.put("IDS_MoveFooter", R.string.IDS_MoveFooter);
        resourceIds.put("IDS_ColWidthIncDecDlg", R.string.IDS_ColWidthIncDecDlg);
        resourceIds.put("IDS_HideRow", R.string.IDS_HideRow);
        resourceIds.put("IDS_FreeDrawDetectShapes", R.string.IDS_FreeDrawDetectShapes);
        resourceIds.put("IDS_TextShadow", R.string.IDS_TextShadow);
        resourceIds.put("IDS_NoneChartTitle", R.string.IDS_NoneChartTitle);
        resourceIds.put("IDS_EmptyPen", R.string.IDS_EmptyPen);
        resourceIds.put("IDS_Landscape", R.string.IDS_Landscape);
        resourceIds.put("IDS_SelectAllRowCell", R.string.IDS_SelectAllRowCell);
        resourceIds.put("IDS_FindDlg", R.string.IDS_FindDlg);
        resourceIds.put("IDS_Redo", R.string.IDS_Redo);
        resourceIds.put("IDS_ZoomFit", R.string.IDS_ZoomFit);
        resourceIds.put("IDS_ColumnList", R.string.IDS_ColumnList);
        resourceIds.put("IDS_SpecialPasteDlg", R.string.IDS_SpecialPasteDlg);
        resourceIds.put("IDS_FontParaDlg", R.string.IDS_FontParaDlg);
        resourceIds.put("IDS_SaveAsPDFDlg", R.string.IDS_SaveAsPDFDlg);
        resourceIds.put("IDS_HelpDlg", R.string.IDS_HelpDlg);
        resourceIds.put("IDS_NoShapeGlow", R.string.IDS_NoShapeGlow);
        resourceIds.put("IDS_ChangeChartRowCol", R.string.IDS_ChangeChartRowCol);
        resourceIds.put("IDS_ParaBoth", R.string.IDS_ParaBoth);
        resourceIds.put("IDS_InsertRowNext", R.string.IDS_InsertRowNext);
        resourceIds.put("IDS_InsertColNext", R.string.IDS_InsertColNext);
        resourceIds.put("IDS_ShowChartDataLabel", R.string.IDS_ShowChartDataLabel);
        resourceIds.put("IDS_FillColor", R.string.IDS_FillColor);
        resourceIds.put("IDS_ShapeSoftEdgeList", R.string.IDS_ShapeSoftEdgeList);
        resourceIds.put("IDS_SelectCell", R.string.IDS_SelectCell);
        resourceIds.put("IDS_DashStyleList", R.string.IDS_DashStyleList);
        resourceIds.put("IDS_ZoomWidth", R.string.IDS_ZoomWidth);
        resourceIds.put("IDS_HorizChartAssistGrid", R.string.IDS_HorizChartAssistGrid);
        resourceIds.put("IDS_DateTimeString", R.string.IDS_DateTimeString);
        resourceIds.put("IDS_FreeDrawMove", R.string.IDS_FreeDrawMove);
        resourceIds.put("IDS_FontSizeInc", R.string.IDS_FontSizeInc);
        resourceIds.put("IDS_RecolorDefaultList", R.string.IDS_RecolorDefaultList);
        resourceIds.put("IDS_InsertShapeList", R.string.IDS_InsertShapeList);
        resourceIds.put("IDS_InsertVertTextBox", R.string.IDS_InsertVertTextBox);
        resourceIds.put("IDS_ToggleShapeGuideline", R.string.IDS_ToggleShapeGuideline);
        resourceIds.put("IDS_Delete", R.string.IDS_Delete);
        resourceIds.put("IDS_UsefulSentenceDocDesc", R.string.IDS_UsefulSentenceDocDesc);
        resourceIds.put("IDS_ShapeStyleList", R.string.IDS_ShapeStyleList);
        resourceIds.put("IDS_ColWidthDlg", R.string.IDS_ColWidthDlg);
        resourceIds.put("IDS_FontDlg", R.string.IDS_FontDlg);
        resourceIds.put("IDS_ObjectPropertyDlg", R.string.IDS_ObjectPropertyDlg);
        resourceIds.put("IDS_ToggleGrid", R.string.IDS_ToggleGrid);
        // This key is put again further down with the same resource id. Both lines must change
        // together, or the later put decides the stored value.
        resourceIds.put("IDS_ToHanjaDlg", R.string.IDS_ToHanjaDlg);
        resourceIds.put("IDS_SaveDlg", R.string.IDS_SaveDlg);
        resourceIds.put("IDS_Italic", R.string.IDS_Italic);
        resourceIds.put("IDS_NoShapeBevel", R.string.IDS_NoShapeBevel);
        resourceIds.put("IDS_RemoveDlg", R.string.IDS_RemoveDlg);
        resourceIds.put("IDS_HeaderList", R.string.IDS_HeaderList);
        resourceIds.put("IDS_ChartDataDlg", R.string.IDS_ChartDataDlg);
        // This key is put again further down with the same resource id. If only this line is
        // edited, the later put overwrites it.
        resourceIds.put("IDS_RemoveHyperlink", R.string.IDS_RemoveHyperlink);
        resourceIds.put("IDS_CloseDocument", R.string.IDS_CloseDocument);
        resourceIds.put("IDS_NoShapeReflection", R.string.IDS_NoShapeReflection);
        resourceIds.put("IDS_ToggleGuideline", R.string.IDS_ToggleGuideline);
        resourceIds.put("IDS_TableOptionHeaderCol", R.string.IDS_TableOptionHeaderCol);
        resourceIds.put("IDS_DeleteAll", R.string.IDS_DeleteAll);
        resourceIds.put("IDS_ShapeBevelList", R.string.IDS_ShapeBevelList);
        resourceIds.put("IDS_Subscript", R.string.IDS_Subscript);
        resourceIds.put("IDS_Preview", R.string.IDS_Preview);
        resourceIds.put("IDS_AlignCellHorizSpaceEqual", R.string.IDS_AlignCellHorizSpaceEqual);
        resourceIds.put("IDS_InsertWordshopDlg", R.string.IDS_InsertWordshopDlg);
        resourceIds.put("IDS_SelectAllCell", R.string.IDS_SelectAllCell);
        resourceIds.put("IDS_HeaderFooterDlg", R.string.IDS_HeaderFooterDlg);
        resourceIds.put("IDS_RemoveCol", R.string.IDS_RemoveCol);
        resourceIds.put("IDS_EmptyBrush", R.string.IDS_EmptyBrush);
        resourceIds.put("IDS_AlignCellVertSpaceEqual", R.string.IDS_AlignCellVertSpaceEqual);
        resourceIds.put("IDS_IntersectSelection", R.string.IDS_IntersectSelection);
        resourceIds.put("IDS_Outdent", R.string.IDS_Outdent);
        resourceIds.put("IDS_AlignMiddle", R.string.IDS_AlignMiddle);
        resourceIds.put("IDS_TableOptionHeaderRow", R.string.IDS_TableOptionHeaderRow);
        resourceIds.put("IDS_Crop", R.string.IDS_Crop);
        resourceIds.put("IDS_UsefulSentenceCentralWord", R.string.IDS_UsefulSentenceCentralWord);
        resourceIds.put("IDS_OrderLast", R.string.IDS_OrderLast);
        // This key is put again further down with the same resource id. The later put is the one
        // that stays in the map.
        resourceIds.put("IDS_SelectAll", R.string.IDS_SelectAll);
        resourceIds.put("IDS_FreeDrawRedo", R.string.IDS_FreeDrawRedo);
        resourceIds.put("IDS_TableOptionLineCol", R.string.IDS_TableOptionLineCol);
        resourceIds.put("IDS_OutlineColor", R.string.IDS_OutlineColor);
        resourceIds.put("IDS_Ungroup", R.string.IDS_Ungroup);
        resourceIds.put("IDS_ParaCenter", R.string.IDS_ParaCenter);
        resourceIds.put("IDS_UsefulSentenceLastSaveDate", R.string.IDS_UsefulSentenceLastSaveDate);
        resourceIds.put("IDS_ShareText", R.string.IDS_ShareText);
        resourceIds.put("IDS_EditMemo", R.string.IDS_EditMemo);
        resourceIds.put("IDS_PageNumberList", R.string.IDS_PageNumberList);
        resourceIds.put("IDS_GradationBrushList", R.string.IDS_GradationBrushList);
        resourceIds.put("IDS_GridGuidelineDlg", R.string.IDS_GridGuidelineDlg);
        resourceIds.put("IDS_UsefulSentenceCreatePeople", R.string.IDS_UsefulSentenceCreatePeople);
        resourceIds.put("IDS_AlignTop", R.string.IDS_AlignTop);
        resourceIds.put("IDS_TableOptionLineRow", R.string.IDS_TableOptionLineRow);
        resourceIds.put("IDS_Underline", R.string.IDS_Underline);
        resourceIds.put("IDS_AboutDlg", R.string.IDS_AboutDlg);
        resourceIds.put("IDS_HorizChartAxisTitle", R.string.IDS_HorizChartAxisTitle);
        resourceIds.put("IDS_ToggleBalloonTip", R.string.IDS_ToggleBalloonTip);
        resourceIds.put("IDS_SelectAllColCell", R.string.IDS_SelectAllColCell);
        resourceIds.put("IDS_PasteProperty", R.string.IDS_PasteProperty);
        resourceIds.put("IDS_TableBorderList", R.string.IDS_TableBorderList);
        resourceIds.put("IDS_MergeCell", R.string.IDS_MergeCell);
        // The key is "IDS_FreeDrawPrev", but the value is the resource IDS_FreeDrawPrevSheet. Here
        // the key and the field name differ. A lookup with "IDS_FreeDrawPrevSheet" finds nothing
        // in this map, and renaming either side alone changes which string this key resolves to.
        resourceIds.put("IDS_FreeDrawPrev", R.string.IDS_FreeDrawPrevSheet);
        resourceIds.put("IDS_DocInfoDlg", R.string.IDS_DocInfoDlg);
        resourceIds.put("IDS_Indent", R.string.IDS_Indent);
        resourceIds.put("IDS_ParaDivision", R.string.IDS_ParaDivision);
        resourceIds.put("IDS_InsertWordshopList", R.string.IDS_InsertWordshopList);
        resourceIds.put("IDS_InsertTableDlg", R.string.IDS_InsertTableDlg);
        resourceIds.put("IDS_NoneChartDataLabel", R.string.IDS_NoneChartDataLabel);
        resourceIds.put("IDS_RecentOpenDlg", R.string.IDS_RecentOpenDlg);
        resourceIds.put("IDS_ArrowStyleList", R.string.IDS_ArrowStyleList);
        resourceIds.put("IDS_HorizChartAxis", R.string.IDS_HorizChartAxis);
        resourceIds.put("IDS_AlignRight", R.string.IDS_AlignRight);
        resourceIds.put("IDS_InsertColPrev", R.string.IDS_InsertColPrev);
        resourceIds.put("IDS_ParaDistribution", R.string.IDS_ParaDistribution);
        resourceIds.put("IDS_FlipY", R.string.IDS_FlipY);
        resourceIds.put("IDS_EraseTable", R.string.IDS_EraseTable);
        resourceIds.put("IDS_FlipX", R.string.IDS_FlipX);
        resourceIds.put("IDS_PatternBrushList", R.string.IDS_PatternBrushList);
        resourceIds.put("IDS_CloseHeaderFooter", R.string.IDS_CloseHeaderFooter);
        resourceIds.put("IDS_CopyProperty", R.string.IDS_CopyProperty);
        resourceIds.put("IDS_FindReplaceDlg", R.string.IDS_FindReplaceDlg);
        resourceIds.put("IDS_SetKumimoji", R.string.IDS_SetKumimoji);
        resourceIds.put("IDS_DeleteMemo", R.string.IDS_DeleteMemo);
        resourceIds.put("IDS_DrawTable", R.string.IDS_DrawTable);
        resourceIds.put("IDS_FooterList", R.string.IDS_FooterList);
        resourceIds.put("IDS_DateTimeDlg", R.string.IDS_DateTimeDlg);
        resourceIds.put("IDS_StartSegmentEdit", R.string.IDS_StartSegmentEdit);
        // This key is put again further down with the same resource id. An edit made only here
        // would be replaced by the later put.
        resourceIds.put("IDS_FaceNameCombo", R.string.IDS_FaceNameCombo);
        resourceIds.put("IDS_SetupPageDlg", R.string.IDS_SetupPageDlg);
        resourceIds.put("IDS_RowHeightDlg", R.string.IDS_RowHeightDlg);
        resourceIds.put("IDS_Bold", R.string.IDS_Bold);
        resourceIds.put("IDS_TableStyleList", R.string.IDS_TableStyleList);
        resourceIds.put("IDS_UsefulSentenceLastPrintDate", R.string.IDS_UsefulSentenceLastPrintDate);
        resourceIds.put("IDS_AlignLeft", R.string.IDS_AlignLeft);
        resourceIds.put("IDS_CenterChartTitle", R.string.IDS_CenterChartTitle);
        resourceIds.put("IDS_TopChartTitle", R.string.IDS_TopChartTitle);
        resourceIds.put("IDS_ShapeReflectionList", R.string.IDS_ShapeReflectionList);
        resourceIds.put("IDS_HorizChartAxisTitleDlg", R.string.IDS_HorizChartAxisTitleDlg);
        resourceIds.put("IDS_Group", R.string.IDS_Group);
        resourceIds.put("IDS_Superscript", R.string.IDS_Superscript);
        resourceIds.put("IDS_DateTimeFormatDlg", R.string.IDS_DateTimeFormatDlg);
        resourceIds.put("IDS_UsefulSentenceFileName", R.string.IDS_UsefulSentenceFileName);
        resourceIds.put("IDS_LowContrastList", R.string.IDS_LowContrastList);
        resourceIds.put("IDS_UsefulSentenceFileNamePath", R.string.IDS_UsefulSentenceFileNamePath);
        resourceIds.put("IDS_RecolorDuotoneList", R.string.IDS_RecolorDuotoneList);
        resourceIds.put("IDS_SendFileDlg", R.string.IDS_SendFileDlg);
        resourceIds.put("IDS_ApplyTableOption", R.string.IDS_ApplyTableOption);
        resourceIds.put("IDS_RowHeightAutoFit", R.string.IDS_RowHeightAutoFit);
        resourceIds.put("IDS_InsertPictureMadangDlg", R.string.IDS_InsertPictureMadangDlg);
        resourceIds.put("IDS_ChartList", R.string.IDS_ChartList);
        resourceIds.put("IDS_NoBrightness", R.string.IDS_NoBrightness);
        resourceIds.put("IDS_HomeDlg", R.string.IDS_HomeDlg);
        // This key was already put above with the same resource id, so the map keeps a single
        // entry for it. Since this put runs later, its value is the one that stays.
        resourceIds.put("IDS_FaceNameCombo", R.string.IDS_FaceNameCombo);
        resourceIds.put("IDS_Portrait", R.string.IDS_Portrait);
        resourceIds.put("IDS_RegisterDlg", R.string.IDS_RegisterDlg);
        resourceIds.put("IDS_DocPasswordDlg", R.string.IDS_DocPasswordDlg);
        resourceIds.put("IDS_ColWidthStandardDlg", R.string.IDS_ColWidthStandardDlg);
        resourceIds.put("IDS_CancelHideCol", R.string.IDS_CancelHideCol);
        resourceIds.put("IDS_InsertPictureDlg", R.string.IDS_InsertPictureDlg);
        resourceIds.put("IDS_SaveAsDlg", R.string.IDS_SaveAsDlg);
        resourceIds.put("IDS_NoTableStyle", R.string.IDS_NoTableStyle);
        resourceIds.put("IDS_Dictionary", R.string.IDS_Dictionary);
        resourceIds.put("IDS_ChartLayoutList", R.string.IDS_ChartLayoutList);
        resourceIds.put("IDS_PrevMemo", R.string.IDS_PrevMemo);
        resourceIds.put("IDS_DeleteFormat", R.string.IDS_DeleteFormat);
        resourceIds.put("IDS_OrderBack", R.string.IDS_OrderBack);
        resourceIds.put("IDS_LeftChartLegend", R.string.IDS_LeftChartLegend);
        resourceIds.put("IDS_ConfigDlg", R.string.IDS_ConfigDlg);
        resourceIds.put("IDS_SymbolBullet", R.string.IDS_SymbolBullet);
        resourceIds.put("IDS_UsefulSentenceLastSavePeople", R.string.IDS_UsefulSentenceLastSavePeople);
        resourceIds.put("IDS_Rotate270", R.string.IDS_Rotate270);
        resourceIds.put("IDS_Exit", R.string.IDS_Exit);
        // This key is put again further down with the same resource id. The later put determines
        // the stored value.
        resourceIds.put("IDS_SymbolBulletList", R.string.IDS_SymbolBulletList);
        resourceIds.put("IDS_RemoveRow", R.string.IDS_RemoveRow);
        resourceIds.put("IDS_DiagramDataDlg", R.string.IDS_DiagramDataDlg);
        resourceIds.put("IDS_ChartStyleList", R.string.IDS_ChartStyleList);
        resourceIds.put("IDS_ShowAllMemo", R.string.IDS_ShowAllMemo);
        resourceIds.put("IDS_CancelHideRow", R.string.IDS_CancelHideRow);
        resourceIds.put("IDS_DeleteAllMemo", R.string.IDS_DeleteAllMemo);
        resourceIds.put("IDS_BulletDlg", R.string.IDS_BulletDlg);
        resourceIds.put("IDS_ColWidthAutoFit", R.string.IDS_ColWidthAutoFit);
        resourceIds.put("IDS_ParaRight", R.string.IDS_ParaRight);
        resourceIds.put("IDS_ParaNumberDlg", R.string.IDS_ParaNumberDlg);
        resourceIds.put("IDS_InsertHeaderFooter", R.string.IDS_InsertHeaderFooter);
        resourceIds.put("IDS_ProtectionSheetDlg", R.string.IDS_ProtectionSheetDlg);
        resourceIds.put("IDS_FreeDrawUndo", R.string.IDS_FreeDrawUndo);
        resourceIds.put("IDS_UsefulSentenceDlg", R.string.IDS_UsefulSentenceDlg);
        resourceIds.put("IDS_FreeDrawDeleteAll", R.string.IDS_FreeDrawDeleteAll);
        resourceIds.put("IDS_InsertRow", R.string.IDS_InsertRow);
        resourceIds.put("IDS_FreeDrawEraser", R.string.IDS_FreeDrawEraser);
        resourceIds.put("IDS_HorizChartGrid", R.string.IDS_HorizChartGrid);
        resourceIds.put("IDS_ChangeShapeList", R.string.IDS_ChangeShapeList);
        resourceIds.put("IDS_SpellingDlg", R.string.IDS_SpellingDlg);
        resourceIds.put("IDS_ParaDlg", R.string.IDS_ParaDlg);
        resourceIds.put("IDS_TableOptionLastRow", R.string.IDS_TableOptionLastRow);
        resourceIds.put("IDS_ShapeShadowList", R.string.IDS_ShapeShadowList);
        resourceIds.put("IDS_TableOptionLastCol", R.string.IDS_TableOptionLastCol);
        resourceIds.put("IDS_Copy", R.string.IDS_Copy);
        resourceIds.put("IDS_Paste", R.string.IDS_Paste);
        resourceIds.put("IDS_ToggleRuler", R.string.IDS_ToggleRuler);
        resourceIds.put("IDS_HideCol", R.string.IDS_HideCol);
        resourceIds.put("IDS_PictureCompressDlg", R.string.IDS_PictureCompressDlg);
        resourceIds.put("IDS_Undo", R.string.IDS_Undo);
        resourceIds.put("IDS_FontSizeDec", R.string.IDS_FontSizeDec);
        resourceIds.put("IDS_VertChartAxisTitle", R.string.IDS_VertChartAxisTitle);
        resourceIds.put("IDS_InsertChartList", R.string.IDS_InsertChartList);
        resourceIds.put("IDS_FreeDrawNext", R.string.IDS_FreeDrawNext);
        resourceIds.put("IDS_BrightnessList", R.string.IDS_BrightnessList);
        resourceIds.put("IDS_ConditionFormatStessDuplicateDlg", R.string.IDS_ConditionFormatStessDuplicateDlg);
        // This key is put again further down with the same resource id. The later put determines
        // the stored value.
        resourceIds.put("IDS_CellBorder", R.string.IDS_CellBorder);
        resourceIds.put("IDS_GotoDlg", R.string.IDS_GotoDlg);
        resourceIds.put("IDS_SelectVisibleOnly", R.string.IDS_SelectVisibleOnly);
        resourceIds.put("IDS_CurveSegment", R.string.IDS_CurveSegment);
        resourceIds.put("IDS_MacroRunDlg", R.string.IDS_MacroRunDlg);
        resourceIds.put("IDS_CellFormatAccount", R.string.IDS_CellFormatAccount);
        resourceIds.put("IDS_CellFillGrowthTrend", R.string.IDS_CellFillGrowthTrend);
        resourceIds.put("IDS_SparklineGroupDeleteGroup", R.string.IDS_SparklineGroupDeleteGroup);
        resourceIds.put("IDS_AscendingSort", R.string.IDS_AscendingSort);
        resourceIds.put("IDS_PasteEquation", R.string.IDS_PasteEquation);
        resourceIds.put("IDS_HideSheet", R.string.IDS_HideSheet);
        resourceIds.put("IDS_RemoveDependentsTraceLine", R.string.IDS_RemoveDependentsTraceLine);
        resourceIds.put("IDS_CellFillSheetGroupDlg", R.string.IDS_CellFillSheetGroupDlg);
        resourceIds.put("IDS_CellFormatGeneral", R.string.IDS_CellFormatGeneral);
        resourceIds.put("IDS_FunctionMaxValueDlg", R.string.IDS_FunctionMaxValueDlg);
        resourceIds.put("IDS_CreateFunctionNameFromSelectionDlg", R.string.IDS_CreateFunctionNameFromSelectionDlg);
        resourceIds.put("IDS_NumberBulletList", R.string.IDS_NumberBulletList);
        resourceIds.put("IDS_CurrencyYuan", R.string.IDS_CurrencyYuan);
        resourceIds.put("IDS_ExitEditText", R.string.IDS_ExitEditText);
        resourceIds.put("IDS_RecentFunctionList", R.string.IDS_RecentFunctionList);
        resourceIds.put("IDS_DataAnalysisDlg", R.string.IDS_DataAnalysisDlg);
        resourceIds.put("IDS_Find_Goto_ConditionalFormat", R.string.IDS_Find_Goto_ConditionalFormat);
        resourceIds.put("IDS_ToggleSelectCellRow", R.string.IDS_ToggleSelectCellRow);
        resourceIds.put("IDS_PasteImage", R.string.IDS_PasteImage);
        resourceIds.put("IDS_CellFillUp", R.string.IDS_CellFillUp);
        resourceIds.put("IDS_Sparkline", R.string.IDS_Sparkline);
        resourceIds.put("IDS_ConditionFormatTopBottomTop10Dlg", R.string.IDS_ConditionFormatTopBottomTop10Dlg);
        resourceIds.put("IDS_ConditionFormatTopBottomBottom10percentDlg", R.string.IDS_ConditionFormatTopBottomBottom10percentDlg);
        resourceIds.put("IDS_PageMarginsTheOther", R.string.IDS_PageMarginsTheOther);
        resourceIds.put("IDS_CellLuminanceList", R.string.IDS_CellLuminanceList);
        resourceIds.put("IDS_TrigonometricFunctionList", R.string.IDS_TrigonometricFunctionList);
        resourceIds.put("IDS_FunctionCountDlg", R.string.IDS_FunctionCountDlg);
        resourceIds.put("IDS_DeleteObject", R.string.IDS_DeleteObject);
        resourceIds.put("IDS_CellFillWithoutFormatting", R.string.IDS_CellFillWithoutFormatting);
        resourceIds.put("IDS_PivotTableFieldSettingDlg", R.string.IDS_PivotTableFieldSettingDlg);
        resourceIds.put("IDS_MergeTextDlg", R.string.IDS_MergeTextDlg);
        resourceIds.put("IDS_RenameSheetDlg", R.string.IDS_RenameSheetDlg);
        resourceIds.put("IDS_Para_Bottom", R.string.IDS_Para_Bottom);
        resourceIds.put("IDS_SelectAllSheets", R.string.IDS_SelectAllSheets);
        resourceIds.put("IDS_DeleteTextInShape", R.string.IDS_DeleteTextInShape);
        resourceIds.put("IDS_ArrayInput", R.string.IDS_ArrayInput);
        resourceIds.put("IDS_CalcAll", R.string.IDS_CalcAll);
        resourceIds.put("IDS_DataDuplicationDlg", R.string.IDS_DataDuplicationDlg);
        resourceIds.put("IDS_FunctionFindRanking", R.string.IDS_FunctionFindRanking);
        resourceIds.put("IDS_CellFillDataSeries", R.string.IDS_CellFillDataSeries);
        resourceIds.put("IDS_DatabaseFunctionList", R.string.IDS_DatabaseFunctionList);
        resourceIds.put("IDS_CurrencyDollar", R.string.IDS_CurrencyDollar);
        resourceIds.put("IDS_CellFillCopyCell", R.string.IDS_CellFillCopyCell);
        resourceIds.put("IDS_ConditionFormatStessDateDlg", R.string.IDS_ConditionFormatStessDateDlg);
        resourceIds.put("IDS_StatisticFunctionList", R.string.IDS_StatisticFunctionList);
        resourceIds.put("IDS_MoveCopySheetDlg", R.string.IDS_MoveCopySheetDlg);
        resourceIds.put("IDS_RemoveSegment", R.string.IDS_RemoveSegment);
        resourceIds.put("IDS_ChangeRowCol", R.string.IDS_ChangeRowCol);
        resourceIds.put("IDS_BackGroundDlg", R.string.IDS_BackGroundDlg);
        resourceIds.put("IDS_ResetDataGroupDlg", R.string.IDS_ResetDataGroupDlg);
        resourceIds.put("IDS_FunctionAutoSum", R.string.IDS_FunctionAutoSum);
        resourceIds.put("IDS_PasteValue", R.string.IDS_PasteValue);
        // This key is put again further down with the same resource id. The later put determines
        // the stored value.
        resourceIds.put("IDS_CellColor", R.string.IDS_CellColor);
        resourceIds.put("IDS_NormalView", R.string.IDS_NormalView);
        resourceIds.put("IDS_PivotFieldAscendSort", R.string.IDS_PivotFieldAscendSort);
        resourceIds.put("IDS_DeleteCells_Left", R.string.IDS_DeleteCells_Left);
        resourceIds.put("IDS_FunctionRound", R.string.IDS_FunctionRound);
        resourceIds.put("IDS_CellFillRight", R.string.IDS_CellFillRight);
        resourceIds.put("IDS_SnapToGridlines", R.string.IDS_SnapToGridlines);
        resourceIds.put("IDS_PivotTableRefresh", R.string.IDS_PivotTableRefresh);
        resourceIds.put("IDS_DeleteCells", R.string.IDS_DeleteCells);
        resourceIds.put("IDS_LinePoint", R.string.IDS_LinePoint);
        resourceIds.put("IDS_PivotTableOptionDlg", R.string.IDS_PivotTableOptionDlg);
        resourceIds.put("IDS_SheetGroupCancel", R.string.IDS_SheetGroupCancel);
        resourceIds.put("IDS_OpenHyperlink", R.string.IDS_OpenHyperlink);
        resourceIds.put("IDS_PageMarginsWide", R.string.IDS_PageMarginsWide);
        resourceIds.put("IDS_Format_TextToNumber", R.string.IDS_Format_TextToNumber);
        resourceIds.put("IDS_CellFillWeekdays", R.string.IDS_CellFillWeekdays);
        resourceIds.put("IDS_CalcTypeAuto", R.string.IDS_CalcTypeAuto);
        resourceIds.put("IDS_ClearPrintArea", R.string.IDS_ClearPrintArea);
        resourceIds.put("IDS_DataValidateDlg", R.string.IDS_DataValidateDlg);
        resourceIds.put("IDS_CellFormatExponent", R.string.IDS_CellFormatExponent);
        resourceIds.put("IDS_Find_Goto_Constant", R.string.IDS_Find_Goto_Constant);
        resourceIds.put("IDS_Format_NumberToText", R.string.IDS_Format_NumberToText);
        resourceIds.put("IDS_CellBorderDefaultColor", R.string.IDS_CellBorderDefaultColor);
        resourceIds.put("IDS_Para_VCenter", R.string.IDS_Para_VCenter);
        resourceIds.put("IDS_UsefulSentence", R.string.IDS_UsefulSentence);
        resourceIds.put("IDS_LogicalFunctionList", R.string.IDS_LogicalFunctionList);
        resourceIds.put("IDS_DateTimeFunctionList", R.string.IDS_DateTimeFunctionList);
        resourceIds.put("IDS_Find_Goto_Comments", R.string.IDS_Find_Goto_Comments);
        resourceIds.put("IDS_ToggleRowColHeader", R.string.IDS_ToggleRowColHeader);
        resourceIds.put("IDS_ShowCellFormatWs", R.string.IDS_ShowCellFormatWs);
        resourceIds.put("IDS_CellFormatDate", R.string.IDS_CellFormatDate);
        resourceIds.put("IDS_CancelHideSheetDlg", R.string.IDS_CancelHideSheetDlg);
        resourceIds.put("IDS_CellFillYears", R.string.IDS_CellFillYears);
        resourceIds.put("IDS_ToggleEquation", R.string.IDS_ToggleEquation);
        resourceIds.put("IDS_PivotTableUngroup", R.string.IDS_PivotTableUngroup);
        resourceIds.put("IDS_AutoDataFilterRecalc", R.string.IDS_AutoDataFilterRecalc);
        resourceIds.put("IDS_SpacingIncrease", R.string.IDS_SpacingIncrease);
        resourceIds.put("IDS_CurvedConnection", R.string.IDS_CurvedConnection);
        resourceIds.put("IDS_TracePrecedents", R.string.IDS_TracePrecedents);
        resourceIds.put("IDS_StraightConnection", R.string.IDS_StraightConnection);
        resourceIds.put("IDS_RemovePoint", R.string.IDS_RemovePoint);
        resourceIds.put("IDS_FindTargetValueDlg", R.string.IDS_FindTargetValueDlg);
        resourceIds.put("IDS_QuickFormula", R.string.IDS_QuickFormula);
        resourceIds.put("IDS_ShowAllDataFilter", R.string.IDS_ShowAllDataFilter);
        resourceIds.put("IDS_ConditionFormatStessGreaterDlg", R.string.IDS_ConditionFormatStessGreaterDlg);
        resourceIds.put("IDS_RemoveSheet", R.string.IDS_RemoveSheet);
        resourceIds.put("IDS_CellFillBlank", R.string.IDS_CellFillBlank);
        resourceIds.put("IDS_SpacingDecrease", R.string.IDS_SpacingDecrease);
        // The same key and resource are put again a few lines below. The map keeps one entry,
        // holding the value from the later put.
        resourceIds.put("IDS_EmptyColor", R.string.IDS_EmptyColor);
        resourceIds.put("IDS_CellFormatCommaStyle", R.string.IDS_CellFormatCommaStyle);
        resourceIds.put("IDS_CellFormatFraction", R.string.IDS_CellFormatFraction);
        resourceIds.put("IDS_CellStyleDlg", R.string.IDS_CellStyleDlg);
        resourceIds.put("IDS_PageBreakPreView", R.string.IDS_PageBreakPreView);
        resourceIds.put("IDS_ShowDataGroup", R.string.IDS_ShowDataGroup);
        resourceIds.put("IDS_CellHatchList", R.string.IDS_CellHatchList);
        // This key was already put a few lines above with the same resource id. This later put
        // replaces that value, and the map size does not grow.
        resourceIds.put("IDS_EmptyColor", R.string.IDS_EmptyColor);
        resourceIds.put("IDS_ConditionFormatStessSameDlg", R.string.IDS_ConditionFormatStessSameDlg);
        resourceIds.put("IDS_CellFillDown", R.string.IDS_CellFillDown);
        resourceIds.put("IDS_ToggleParaNumber", R.string.IDS_ToggleParaNumber);
        // This key was already put above with the same resource id. This put runs later, so any
        // change to the value must be made here or at both places.
        resourceIds.put("IDS_ToHanjaDlg", R.string.IDS_ToHanjaDlg);
        resourceIds.put("IDS_ToggleSelectRow", R.string.IDS_ToggleSelectRow);
        resourceIds.put("IDS_CellFillMonths", R.string.IDS_CellFillMonths);
        resourceIds.put("IDS_AutoDataFilter", R.string.IDS_AutoDataFilter);
        // This key was already put above with the same resource id. As the later put, this line
        // decides the stored value.
        resourceIds.put("IDS_RemoveHyperlink", R.string.IDS_RemoveHyperlink);
        resourceIds.put("IDS_CurrencyEuro", R.string.IDS_CurrencyEuro);
        resourceIds.put("IDS_Workspaces_Shape", R.string.IDS_Workspaces_Shape);
        resourceIds.put("IDS_DescendingSort", R.string.IDS_DescendingSort);
        resourceIds.put("IDS_MultipleInput", R.string.IDS_MultipleInput);
        resourceIds.put("IDS_AdvancedDataFilterDlg", R.string.IDS_AdvancedDataFilterDlg);
        resourceIds.put("IDS_PivotTableGroup", R.string.IDS_PivotTableGroup);
        resourceIds.put("IDS_PreviewPortrait", R.string.IDS_PreviewPortrait);
        // This key was already put above with the same resource id. As the later put, this line
        // decides the stored value.
        resourceIds.put("IDS_CellBorder", R.string.IDS_CellBorder);
        resourceIds.put("IDS_ConditionFormatDlg", R.string.IDS_ConditionFormatDlg);
        resourceIds.put("IDS_Increase_LeftMargin", R.string.IDS_Increase_LeftMargin);
        resourceIds.put("IDS_CurrencyYen", R.string.IDS_CurrencyYen);
        resourceIds.put("IDS_ConditionFormatTopBottomUnderAverageDlg", R.string.IDS_ConditionFormatTopBottomUnderAverageDlg);
        resourceIds.put("IDS_RemovePrecedentsTraceLine", R.string.IDS_RemovePrecedentsTraceLine);
        resourceIds.put("IDS_ScienceFunctionList", R.string.IDS_ScienceFunctionList);
        resourceIds.put("IDS_Status_Bar", R.string.IDS_Status_Bar);
        resourceIds.put("IDS_CurrencyPound", R.string.IDS_CurrencyPound);
        resourceIds.put("IDS_CellFormatPercent", R.string.IDS_CellFormatPercent);
        resourceIds.put("IDS_Insert_Paste_Cells", R.string.IDS_Insert_Paste_Cells);
        resourceIds.put("IDS_InsertSheet", R.string.IDS_InsertSheet);
        resourceIds.put("IDS_CameraPicture", R.string.IDS_CameraPicture);
        resourceIds.put("IDS_CellWidthEqual", R.string.IDS_CellWidthEqual);
        resourceIds.put("IDS_PasteIgnoreBorder", R.string.IDS_PasteIgnoreBorder);
        resourceIds.put("IDS_SparklineStackedSparkDlg", R.string.IDS_SparklineStackedSparkDlg);
        resourceIds.put("IDS_UnitConvertDlg", R.string.IDS_UnitConvertDlg);
        resourceIds.put("IDS_SetDataGroupDlg", R.string.IDS_SetDataGroupDlg);
        resourceIds.put("IDS_SnapToShapes", R.string.IDS_SnapToShapes);
        // This key was already put above with the same resource id. As the later put, this line
        // decides the stored value.
        resourceIds.put("IDS_SelectAll", R.string.IDS_SelectAll);
        resourceIds.put("IDS_InsertCells_Down", R.string.IDS_InsertCells_Down);
        resourceIds.put("IDS_RemoveAllTraceLines", R.string.IDS_RemoveAllTraceLines);
        resourceIds.put("IDS_ClosePathSegment", R.string.IDS_ClosePathSegment);
        resourceIds.put("IDS_Find_Goto_Formula", R.string.IDS_Find_Goto_Formula);
        resourceIds.put("IDS_ToggleRefCell", R.string.IDS_ToggleRefCell);
        resourceIds.put("IDS_CellFormatText", R.string.IDS_CellFormatText);
        resourceIds.put("IDS_SegmentEdit", R.string.IDS_SegmentEdit);
        resourceIds.put("IDS_SparklineLineSparkDlg", R.string.IDS_SparklineLineSparkDlg);
        // This key is put again further down with the same resource id. The later put determines
        // the stored value.
        resourceIds.put("IDS_CellFormatCurrency", R.string.IDS_CellFormatCurrency);
        resourceIds.put("IDS_TraceDependents", R.string.IDS_TraceDependents);
        resourceIds.put("IDS_MergeCellCenter", R.string.IDS_MergeCellCenter);
        resourceIds.put("IDS_SearchFunctionList", R.string.IDS_SearchFunctionList);
        resourceIds.put("IDS_ClipArtDlg", R.string.IDS_ClipArtDlg);
        resourceIds.put("IDS_CellFillDays", R.string.IDS_CellFillDays);
        resourceIds.put("IDS_SplitTextDlg", R.string.IDS_SplitTextDlg);
        resourceIds.put("IDS_DeleteCells_Top", R.string.IDS_DeleteCells_Top);
        resourceIds.put("IDS_DataMergeDlg", R.string.IDS_DataMergeDlg);
        resourceIds.put("IDS_Decrease_LeftMargin", R.string.IDS_Decrease_LeftMargin);
        resourceIds.put("IDS_PreviewLandscape", R.string.IDS_PreviewLandscape);
        resourceIds.put("IDS_HideDataGroup", R.string.IDS_HideDataGroup);
        resourceIds.put("IDS_BentConnection", R.string.IDS_BentConnection);
        resourceIds.put("IDS_FinanceFunctionList", R.string.IDS_FinanceFunctionList);
        // This key is put again further down with the same resource id. The later put determines
        // the stored value.
        resourceIds.put("IDS_PivotTableDlg", R.string.IDS_PivotTableDlg);
        resourceIds.put("IDS_CalcImmediately", R.string.IDS_CalcImmediately);
        resourceIds.put("IDS_PasteConnection", R.string.IDS_PasteConnection);
        resourceIds.put("IDS_ToolTraceLinesMenu", R.string.IDS_ToolTraceLinesMenu);
        resourceIds.put("IDS_ResetConnection", R.string.IDS_ResetConnection);
        resourceIds.put("IDS_CalcTypeManual", R.string.IDS_CalcTypeManual);
        resourceIds.put("IDS_FunctionMinDlg", R.string.IDS_FunctionMinDlg);
        resourceIds.put("IDS_RemoveCurrentTraceLine", R.string.IDS_RemoveCurrentTraceLine);
        resourceIds.put("IDS_PageMarginsDefault", R.string.IDS_PageMarginsDefault);
        resourceIds.put("IDS_PartialSumDlg", R.string.IDS_PartialSumDlg);
        resourceIds.put("IDS_CellFillBiAlign", R.string.IDS_CellFillBiAlign);
        resourceIds.put("IDS_LineSegment", R.string.IDS_LineSegment);
        resourceIds.put("IDS_CellFillLeft", R.string.IDS_CellFillLeft);
        resourceIds.put("IDS_DefineFunctionNameDlg", R.string.IDS_DefineFunctionNameDlg);
        resourceIds.put("IDS_ConditionFormatTopBottomTop10percentDlg", R.string.IDS_ConditionFormatTopBottomTop10percentDlg);
        resourceIds.put("IDS_ConditionFormatStessBetweenDlg", R.string.IDS_ConditionFormatStessBetweenDlg);
        resourceIds.put("IDS_StringFunctionList", R.string.IDS_StringFunctionList);
        resourceIds.put("IDS_TabColorList", R.string.IDS_TabColorList);
        resourceIds.put("IDS_CellFormatNumber", R.string.IDS_CellFormatNumber);
        resourceIds.put("IDS_ClearSparkline", R.string.IDS_ClearSparkline);
        resourceIds.put("IDS_InsertOleDlg", R.string.IDS_InsertOleDlg);
        resourceIds.put("IDS_CellFillSeriesDlg", R.string.IDS_CellFillSeriesDlg);
        resourceIds.put("IDS_DataScenarioDlg", R.string.IDS_DataScenarioDlg);
        resourceIds.put("IDS_InsertCells", R.string.IDS_InsertCells);
        resourceIds.put("IDS_SetPrintArea", R.string.IDS_SetPrintArea);
        resourceIds.put("IDS_CellBorderColorList", R.string.IDS_CellBorderColorList);
        resourceIds.put("IDS_NoCellHatch", R.string.IDS_NoCellHatch);
        resourceIds.put("IDS_MergeCellDefault", R.string.IDS_MergeCellDefault);
        resourceIds.put("IDS_CurrencyWon", R.string.IDS_CurrencyWon);
        resourceIds.put("IDS_PivotFieldDescendSort", R.string.IDS_PivotFieldDescendSort);
        resourceIds.put("IDS_CalcFormulaDlg", R.string.IDS_CalcFormulaDlg);
        resourceIds.put("IDS_ConditionFormatTopBottomOverAverageDlg", R.string.IDS_ConditionFormatTopBottomOverAverageDlg);
        // This key was already put above with the same resource id. As the later put, this line
        // decides the stored value.
        resourceIds.put("IDS_CellFormatCurrency", R.string.IDS_CellFormatCurrency);
        // This key was already put above with the same resource id. As the later put, this line
        // decides the stored value.
        resourceIds.put("IDS_CellColor", R.string.IDS_CellColor);
        resourceIds.put("IDS_ConditionFormatStessSmallerDlg", R.string.IDS_ConditionFormatStessSmallerDlg);
        resourceIds.put("IDS_ToggleBullet", R.string.IDS_ToggleBullet);
        resourceIds.put("IDS_WordWrap", R.string.IDS_WordWrap);
        resourceIds.put("IDS_MergeAcross", R.string.IDS_MergeAcross);
        resourceIds.put("IDS_FitCell", R.string.IDS_FitCell);
        resourceIds.put("IDS_CellHeightEqual", R.string.IDS_CellHeightEqual);
        resourceIds.put("IDS_FunctionDlg", R.string.IDS_FunctionDlg);
        resourceIds.put("IDS_ConditionFormatDeleteRuleSelectCell", R.string.IDS_ConditionFormatDeleteRuleSelectCell);
        resourceIds.put("IDS_ConditionFormatTopBottomBottom10Dlg", R.string.IDS_ConditionFormatTopBottomBottom10Dlg);
        resourceIds.put("IDS_PageMarginUserLastDefined", R.string.IDS_PageMarginUserLastDefined);
        resourceIds.put("IDS_MathFunctionList", R.string.IDS_MathFunctionList);
        resourceIds.put("IDS_SparklineGroupDeleteCurrent", R.string.IDS_SparklineGroupDeleteCurrent);
        resourceIds.put("IDS_CellFillLinearTrend", R.string.IDS_CellFillLinearTrend);
        resourceIds.put("IDS_DecDigit", R.string.IDS_DecDigit);
        resourceIds.put("IDS_ApplyFunctionNameDlg", R.string.IDS_ApplyFunctionNameDlg);
        resourceIds.put("IDS_PageMarginsNarrow", R.string.IDS_PageMarginsNarrow);
        resourceIds.put("IDS_ToggleSelectCol", R.string.IDS_ToggleSelectCol);
        resourceIds.put("IDS_ManageFunctionNameDlg", R.string.IDS_ManageFunctionNameDlg);
        resourceIds.put("IDS_EdgePoint", R.string.IDS_EdgePoint);
        resourceIds.put("IDS_NoCellLuminance", R.string.IDS_NoCellLuminance);
        resourceIds.put("IDS_SoftPoint", R.string.IDS_SoftPoint);
        resourceIds.put("IDS_SparklineColumnSparkDlg", R.string.IDS_SparklineColumnSparkDlg);
        resourceIds.put("IDS_PasteFormat", R.string.IDS_PasteFormat);
        resourceIds.put("IDS_PivotTableDataFieldSettingDlg", R.string.IDS_PivotTableDataFieldSettingDlg);
        resourceIds.put("IDS_CellFormatLongDate", R.string.IDS_CellFormatLongDate);
        // This key was already put above with the same resource id. As the later put, this line
        // decides the stored value.
        resourceIds.put("IDS_SymbolBulletList", R.string.IDS_SymbolBulletList);
        resourceIds.put("IDS_CellFillFormatting", R.string.IDS_CellFillFormatting);
        resourceIds.put("IDS_FunctionMaxDlg", R.string.IDS_FunctionMaxDlg);
        // This key was already put above with the same resource id. As the later put, this line
        // decides the stored value.
        resourceIds.put("IDS_PivotTableDlg", R.string.IDS_PivotTableDlg);
        resourceIds.put("IDS_InsertCells_Right", R.string.IDS_InsertCells_Right);
        resourceIds.put("IDS_CellBorderStyleList", R.string.IDS_CellBorderStyleList);
        resourceIds.put("IDS_IncDigit", R.string.IDS_IncDigit);
        resourceIds.put("IDS_ToggleCellLine", R.string.IDS_ToggleCellLine);
        resourceIds.put("IDS_Find_GotoSpecialDlg", R.string.IDS_Find_GotoSpecialDlg);
        resourceIds.put("IDS_Workspaces_Picture", R.string.IDS_Workspaces_Picture);
        resourceIds.put("IDS_EndSegmentEdit", R.string.IDS_EndSegmentEdit);
        resourceIds.put("IDS_ShowExportOleObject", R.string.IDS_ShowExportOleObject);
        resourceIds.put("IDS_CellFormatTime", R.string.IDS_CellFormatTime);
        resourceIds.put("IDS_DataRecordDlg", R.string.IDS_DataRecordDlg);
        resourceIds.put("IDS_InformationFunctionList", R.string.IDS_InformationFunctionList);
        resourceIds.put("IDS_ConditionFormatStessIncludeTextDlg", R.string.IDS_ConditionFormatStessIncludeTextDlg);
        resourceIds.put("IDS_FunctionAverDlg", R.string.IDS_FunctionAverDlg);
        resourceIds.put("IDS_FunctionSumDlg", R.string.IDS_FunctionSumDlg);
        resourceIds.put("IDS_ToggleSelectCellCol", R.string.IDS_ToggleSelectCellCol);
        resourceIds.put("IDS_View_Fix", R.string.IDS_View_Fix);
        resourceIds.put("IDS_CellFormatPercentStyle", R.string.IDS_CellFormatPercentStyle);
        resourceIds.put("IDS_LockCell", R.string.IDS_LockCell);
        resourceIds.put("IDS_OtherFunctionDlg", R.string.IDS_OtherFunctionDlg);
        resourceIds.put("IDS_DataSortDlg", R.string.IDS_DataSortDlg);
        resourceIds.put("IDS_InsertPoint", R.string.IDS_InsertPoint);
        resourceIds.put("IDS_ConditionFormatDeleteRuleSheet", R.string.IDS_ConditionFormatDeleteRuleSheet);
        resourceIds.put("IDS_EditText", R.string.IDS_EditText);
        resourceIds.put("IDS_ResetDataGroup", R.string.IDS_ResetDataGroup);
        resourceIds.put("IDS_TraceError", R.string.IDS_TraceError);
        resourceIds.put("IDS_OpenPathSegment", R.string.IDS_OpenPathSegment);
        resourceIds.put("IDS_ViewEquation", R.string.IDS_ViewEquation);
        resourceIds.put("IDS_MacroProtectionSettingDlg", R.string.IDS_MacroProtectionSettingDlg);
        // This is the last put, so nothing after it can overwrite a key. A new entry whose key
        // repeats an earlier one would replace that value if it is added below the earlier line.
        resourceIds.put("IDS_Para_Top", R.string.IDS_Para_Top);
    }

    // Registers the string resource id for each resource key name.
    private void populateResourceIds() {
        // Every value is an Android resource id from the generated R class. Removing a string
        // resource that is still named here stops this class from compiling, instead of failing at
        // lookup time. The integers are assigned by the build and can differ between builds, so
        // anything stored or sent across processes should carry the string key, not the id.
        resourceIds.put("app_name", R.string.app_name);
        // HashMap.put replaces an existing key's value without warning. A new entry whose key
        // already appears anywhere in this method would silently take or lose that key, so search
        // for a key before adding it. Iteration over a HashMap does not follow insertion order, so
        // nothing can rely on the order of these lines or their blank-line groups. Calling the
        // method again re-puts identical pairs and leaves size unchanged.
        resourceIds.put("IDS_ChangeRowCol", R.string.IDS_ChangeRowCol);
        resourceIds.put("IDS_SelectVisibleOnly", R.string.IDS_SelectVisibleOnly);
        resourceIds.put("IDS_CellFill", R.string.IDS_CellFill);
        resourceIds.put("IDS_CellFillDown", R.string.IDS_CellFillDown);
        resourceIds.put("IDS_CellFillRight", R.string.IDS_CellFillRight);
        resourceIds.put("IDS_CellFillUp", R.string.IDS_CellFillUp);
        resourceIds.put("IDS_CellFillLeft", R.string.IDS_CellFillLeft);
        resourceIds.put("IDS_CellFillSheetGroupDlg", R.string.IDS_CellFillSheetGroupDlg);
        resourceIds.put("IDS_CellFillSeriesDlg", R.string.IDS_CellFillSeriesDlg);
        resourceIds.put("IDS_CellFillBiAlign", R.string.IDS_CellFillBiAlign);
        resourceIds.put("IDS_CellFillBlank", R.string.IDS_CellFillBlank);

        // "IDS_RemoveSheet" here and "IDS_REMOVESHEET" later are two keys. Changing the case of
        // either one moves lookups to the other resource or to null.
        resourceIds.put("IDS_RemoveSheet", R.string.IDS_RemoveSheet);
        resourceIds.put("IDS_MoveCopySheetDlg", R.string.IDS_MoveCopySheetDlg);
        resourceIds.put("IDS_GotoDlg", R.string.IDS_GotoDlg);

        resourceIds.put("IDS_Macro", R.string.IDS_Macro);
        resourceIds.put("IDS_MacroRunDlg", R.string.IDS_MacroRunDlg);
        resourceIds.put("IDS_MacroProtectionSettingDlg", R.string.IDS_MacroProtectionSettingDlg);

        resourceIds.put("IDS_ToggleCellLine", R.string.IDS_ToggleCellLine);
        resourceIds.put("IDS_ToggleSelectCellRowCol", R.string.IDS_ToggleSelectCellRowCol);
        resourceIds.put("IDS_ToggleSelectCellRow", R.string.IDS_ToggleSelectCellRow);
        resourceIds.put("IDS_ToggleSelectCellCol", R.string.IDS_ToggleSelectCellCol);

        resourceIds.put("IDS_InsertSheet", R.string.IDS_InsertSheet);

        resourceIds.put("IDS_UnitConvertDlg", R.string.IDS_UnitConvertDlg);
        resourceIds.put("IDS_UsefulSentenceCreatePeopleSheetNameCreateDate", R.string.IDS_UsefulSentenceCreatePeopleSheetNameCreateDate);
        resourceIds.put("IDS_InsertObjectDlg", R.string.IDS_InsertObjectDlg);
        resourceIds.put("IDS_ShowCellFormatWs", R.string.IDS_ShowCellFormatWs);

        resourceIds.put("IDS_Sheet", R.string.IDS_Sheet);
        resourceIds.put("IDS_HideSheet", R.string.IDS_HideSheet);
        resourceIds.put("IDS_CancelHideSheetDlg", R.string.IDS_CancelHideSheetDlg);
        resourceIds.put("IDS_TabColorList", R.string.IDS_TabColorList);

        resourceIds.put("IDS_ConditionFormatDlg", R.string.IDS_ConditionFormatDlg);
        resourceIds.put("IDS_CellStyleDlg", R.string.IDS_CellStyleDlg);

        resourceIds.put("IDS_Equation", R.string.IDS_Equation);
        resourceIds.put("IDS_FunctionDlg", R.string.IDS_FunctionDlg);
        resourceIds.put("IDS_DefineFunctionNameDlg", R.string.IDS_DefineFunctionNameDlg);
        resourceIds.put("IDS_ManageFunctionNameDlg", R.string.IDS_ManageFunctionNameDlg);
        resourceIds.put("IDS_ApplyFunctionNameDlg", R.string.IDS_ApplyFunctionNameDlg);
        resourceIds.put("IDS_CreateFunctionNameFromSelectionDlg", R.string.IDS_CreateFunctionNameFromSelectionDlg);
        resourceIds.put("IDS_ViewEquation", R.string.IDS_ViewEquation);
        resourceIds.put("IDS_CalcType", R.string.IDS_CalcType);
        resourceIds.put("IDS_CalcTypeAuto", R.string.IDS_CalcTypeAuto);
        resourceIds.put("IDS_CalcTypeManual", R.string.IDS_CalcTypeManual);
        resourceIds.put("IDS_CalcImmediately", R.string.IDS_CalcImmediately);
        resourceIds.put("IDS_CalcAll", R.string.IDS_CalcAll);

        resourceIds.put("IDS_Data", R.string.IDS_Data);
        resourceIds.put("IDS_DataSortDlg", R.string.IDS_DataSortDlg);
        resourceIds.put("IDS_AutoDataFilter", R.string.IDS_AutoDataFilter);
        resourceIds.put("IDS_AutoDataFilterRecalc", R.string.IDS_AutoDataFilterRecalc);
        resourceIds.put("IDS_ShowAllDataFilter", R.string.IDS_ShowAllDataFilter);
        resourceIds.put("IDS_AdvancedDataFilterDlg", R.string.IDS_AdvancedDataFilterDlg);

        resourceIds.put("IDS_PivotTableDlg", R.string.IDS_PivotTableDlg);
        resourceIds.put("IDS_PivotTableRefresh", R.string.IDS_PivotTableRefresh);
        resourceIds.put("IDS_PivotTableFieldSettingDlg", R.string.IDS_PivotTableFieldSettingDlg);
        resourceIds.put("IDS_PivotTableDataFieldSettingDlg", R.string.IDS_PivotTableDataFieldSettingDlg);
        resourceIds.put("IDS_PivotTableGroup", R.string.IDS_PivotTableGroup);
        resourceIds.put("IDS_PivotTableUngroup", R.string.IDS_PivotTableUngroup);
        resourceIds.put("IDS_PivotTableHideItem", R.string.IDS_PivotTableHideItem);

        resourceIds.put("IDS_PartialSumDlg", R.string.IDS_PartialSumDlg);

        resourceIds.put("IDS_DataGroup", R.string.IDS_DataGroup);
        resourceIds.put("IDS_HideDataGroup", R.string.IDS_HideDataGroup);
        resourceIds.put("IDS_ShowDataGroup", R.string.IDS_ShowDataGroup);
        resourceIds.put("IDS_SetDataGroupDlg", R.string.IDS_SetDataGroupDlg);
        resourceIds.put("IDS_ResetDataGroupDlg", R.string.IDS_ResetDataGroupDlg);
        resourceIds.put("IDS_ResetDataGroup", R.string.IDS_ResetDataGroup);

        resourceIds.put("IDS_DataRecordDlg", R.string.IDS_DataRecordDlg);
        resourceIds.put("IDS_DataMergeDlg", R.string.IDS_DataMergeDlg);
        resourceIds.put("IDS_SplitTextDlg", R.string.IDS_SplitTextDlg);
        resourceIds.put("IDS_MergeTextDlg", R.string.IDS_MergeTextDlg);

        resourceIds.put("IDS_DataScenarioDlg", R.string.IDS_DataScenarioDlg);
        resourceIds.put("IDS_FindTargetValueDlg", R.string.IDS_FindTargetValueDlg);

        resourceIds.put("IDS_DataAnalysisDlg", R.string.IDS_DataAnalysisDlg);

        // These sort keys are separate from IDS_AscendingSort and IDS_DescendingSort. A caller
        // must pick the key whose text it wants, since neither set aliases the other.
        resourceIds.put("IDS_STR_ASCENT", R.string.IDS_STR_ASCENT);
        resourceIds.put("IDS_STR_DESCENT", R.string.IDS_STR_DESCENT);
        resourceIds.put("IDS_SORT_CUSTOM_LIST", R.string.IDS_SORT_CUSTOM_LIST);
        resourceIds.put("IDS_NEWITEM", R.string.IDS_NEWITEM);
        resourceIds.put("IDS_SAME_SORT_ORDER", R.string.IDS_SAME_SORT_ORDER);
        resourceIds.put("SSERROR_USERLIST_EMPTY_STRING", R.string.SSERROR_USERLIST_EMPTY_STRING);

        resourceIds.put("IDS_SCE_SAME_NAME", R.string.IDS_SCE_SAME_NAME);
        resourceIds.put("IDS_SCE_CHANGE_CELL_PLS", R.string.IDS_SCE_CHANGE_CELL_PLS);
        resourceIds.put("IDS_SCE_NAME", R.string.IDS_SCE_NAME);

        resourceIds.put("IDS_MODIFYCELL_HAS_FORMULA", R.string.IDS_MODIFYCELL_HAS_FORMULA);
        resourceIds.put("IDS_MSG_RESULT_CELL", R.string.IDS_MSG_RESULT_CELL);
        resourceIds.put("IDS_INVALID_REF", R.string.IDS_INVALID_REF);

        resourceIds.put("IDS_PasteEquation", R.string.IDS_PasteEquation);

        resourceIds.put("IDS_PasteIgnoreBorder", R.string.IDS_PasteIgnoreBorder);
        resourceIds.put("IDS_PasteFormat", R.string.IDS_PasteFormat);
        resourceIds.put("IDS_PasteConnection", R.string.IDS_PasteConnection);
        resourceIds.put("IDS_PasteImage", R.string.IDS_PasteImage);
        resourceIds.put("IDS_CellFormat", R.string.IDS_CellFormat);
        // IDS_CellFormatPercent and IDS_CellFormatPercentStyle are distinct keys, as are the Comma
        // pair. IDS_CellFormatLongDate is put further down, not in this group.
        resourceIds.put("IDS_CellFormatGeneral", R.string.IDS_CellFormatGeneral);
        resourceIds.put("IDS_CellFormatNumber", R.string.IDS_CellFormatNumber);
        resourceIds.put("IDS_CellFormatCurrency", R.string.IDS_CellFormatCurrency);
        resourceIds.put("IDS_CellFormatAccount", R.string.IDS_CellFormatAccount);
        resourceIds.put("IDS_CellFormatComma", R.string.IDS_CellFormatComma);
        resourceIds.put("IDS_CellFormatDate", R.string.IDS_CellFormatDate);
        resourceIds.put("IDS_CellFormatTime", R.string.IDS_CellFormatTime);
        resourceIds.put("IDS_CellFormatPercent", R.string.IDS_CellFormatPercent);
        resourceIds.put("IDS_CellFormatFraction", R.string.IDS_CellFormatFraction);
        resourceIds.put("IDS_CellFormatExponent", R.string.IDS_CellFormatExponent);

        // Only these six currency keys exist. Building "IDS_Currency" plus any other name returns
        // null.
        resourceIds.put("IDS_CurrencyWon", R.string.IDS_CurrencyWon);
        resourceIds.put("IDS_CurrencyDollar", R.string.IDS_CurrencyDollar);
        resourceIds.put("IDS_CurrencyPound", R.string.IDS_CurrencyPound);
        resourceIds.put("IDS_CurrencyEuro", R.string.IDS_CurrencyEuro);
        resourceIds.put("IDS_CurrencyYen", R.string.IDS_CurrencyYen);
        resourceIds.put("IDS_CurrencyYuan", R.string.IDS_CurrencyYuan);

        resourceIds.put("IDS_IncDigit", R.string.IDS_IncDigit);
        resourceIds.put("IDS_DecDigit", R.string.IDS_DecDigit);

        resourceIds.put("IDS_CellBorderColorList", R.string.IDS_CellBorderColorList);
        resourceIds.put("IDS_CellBorderDefaultColor", R.string.IDS_CellBorderDefaultColor);

        resourceIds.put("IDS_CellBorderStyleList", R.string.IDS_CellBorderStyleList);

        resourceIds.put("IDS_CellColor", R.string.IDS_CellColor);
        resourceIds.put("IDS_EmptyColor", R.string.IDS_EmptyColor);

        resourceIds.put("IDS_CellHatchList", R.string.IDS_CellHatchList);
        resourceIds.put("IDS_NoCellHatch", R.string.IDS_NoCellHatch);

        resourceIds.put("IDS_CellLuminanceList", R.string.IDS_CellLuminanceList);
        resourceIds.put("IDS_CellDark", R.string.IDS_CellDark);
        resourceIds.put("IDS_CellBright", R.string.IDS_CellBright);
        resourceIds.put("IDS_NoCellLuminance", R.string.IDS_NoCellLuminance);

        resourceIds.put("IDS_WordWrap", R.string.IDS_WordWrap);
        resourceIds.put("IDS_FitCell", R.string.IDS_FitCell);

        resourceIds.put("IDS_TooBox_MergeCell", R.string.IDS_TooBox_MergeCell);
        resourceIds.put("IDS_MergeCellCenter", R.string.IDS_MergeCellCenter);
        resourceIds.put("IDS_MergeAcross", R.string.IDS_MergeAcross);
        resourceIds.put("IDS_MergeCellDefault", R.string.IDS_MergeCellDefault);

        resourceIds.put("IDS_FunctionMaxDlg", R.string.IDS_FunctionMaxDlg);
        resourceIds.put("IDS_FunctionMinDlg", R.string.IDS_FunctionMinDlg);
        resourceIds.put("IDS_FunctionRound", R.string.IDS_FunctionRound);
        resourceIds.put("IDS_FunctionMaxValueDlg", R.string.IDS_FunctionMaxValueDlg);
        resourceIds.put("IDS_FunctionFindRanking", R.string.IDS_FunctionFindRanking);
        resourceIds.put("IDS_FunctionAutoSum", R.string.IDS_FunctionAutoSum);
        resourceIds.put("IDS_FunctionSumDlg", R.string.IDS_FunctionSumDlg);
        resourceIds.put("IDS_FunctionAverDlg", R.string.IDS_FunctionAverDlg);
        resourceIds.put("IDS_FunctionCountDlg", R.string.IDS_FunctionCountDlg);

        // Thirteen function-list keys share the "FunctionList" suffix. A category name outside
        // these thirteen returns null.
        resourceIds.put("IDS_RecentFunctionList", R.string.IDS_RecentFunctionList);
        resourceIds.put("IDS_FinanceFunctionList", R.string.IDS_FinanceFunctionList);
        resourceIds.put("IDS_StringFunctionList", R.string.IDS_StringFunctionList);
        resourceIds.put("IDS_SearchFunctionList", R.string.IDS_SearchFunctionList);
        resourceIds.put("IDS_LogicalFunctionList", R.string.IDS_LogicalFunctionList);
        resourceIds.put("IDS_DateTimeFunctionList", R.string.IDS_DateTimeFunctionList);
        resourceIds.put("IDS_EtcFunctionList", R.string.IDS_EtcFunctionList);
        resourceIds.put("IDS_MathFunctionList", R.string.IDS_MathFunctionList);
        resourceIds.put("IDS_TrigonometricFunctionList", R.string.IDS_TrigonometricFunctionList);
        resourceIds.put("IDS_StatisticFunctionList", R.string.IDS_StatisticFunctionList);
        resourceIds.put("IDS_InformationFunctionList", R.string.IDS_InformationFunctionList);
        resourceIds.put("IDS_ScienceFunctionList", R.string.IDS_ScienceFunctionList);
        resourceIds.put("IDS_DatabaseFunctionList", R.string.IDS_DatabaseFunctionList);

        // The pivot-field sort keys are spelled AscendSort and DescendSort, not AscendingSort. A
        // key formed by analogy with the first two returns null.
        resourceIds.put("IDS_AscendingSort", R.string.IDS_AscendingSort);
        resourceIds.put("IDS_DescendingSort", R.string.IDS_DescendingSort);
        resourceIds.put("IDS_PivotFieldAscendSort", R.string.IDS_PivotFieldAscendSort);
        resourceIds.put("IDS_PivotFieldDescendSort", R.string.IDS_PivotFieldDescendSort);

        // These find-dialog labels are separate from the IDC_..._FNR_ keys put later. Text for one
        // dialog does not resolve through the other's keys.
        resourceIds.put("IDS_FindDlgLabel_Title", R.string.IDS_FindDlgLabel_Title);
        resourceIds.put("IDS_FindDlgLabel_FindWhat", R.string.IDS_FindDlgLabel_FindWhat);
        resourceIds.put("IDS_FindDlgLabel_Range", R.string.IDS_FindDlgLabel_Range);
        resourceIds.put("IDS_FindDlgLabel_Order", R.string.IDS_FindDlgLabel_Order);
        resourceIds.put("IDS_FindDlgLabel_Target", R.string.IDS_FindDlgLabel_Target);
        resourceIds.put("IDS_FindDlgLabel_MatchCase", R.string.IDS_FindDlgLabel_MatchCase);
        resourceIds.put("IDS_FindDlgLabel_MatchEntireCell", R.string.IDS_FindDlgLabel_MatchEntireCell);
        resourceIds.put("IDS_FindDlgLabel_IgnoreSpacing", R.string.IDS_FindDlgLabel_IgnoreSpacing);
        resourceIds.put("IDS_FindDlgLabel_Advanced", R.string.IDS_FindDlgLabel_Advanced);
        resourceIds.put("IDS_FindDlgLabel_FindNext", R.string.IDS_FindDlgLabel_FindNext);
        resourceIds.put("IDS_FindDlgLabel_FindAll", R.string.IDS_FindDlgLabel_FindAll);
        resourceIds.put("IDS_FindDlgLabel_Replace", R.string.IDS_FindDlgLabel_Replace);

        resourceIds.put("IDS_HanCellAboutDlg", R.string.IDS_HanCellAboutDlg);
        resourceIds.put("IDS_LinkExternDocDlg", R.string.IDS_LinkExternDocDlg);
        resourceIds.put("IDS_LockCell", R.string.IDS_LockCell);
        resourceIds.put("IDS_ToggleRowColHeader", R.string.IDS_ToggleRowColHeader);
        resourceIds.put("IDS_ToggleEquation", R.string.IDS_ToggleEquation);
        resourceIds.put("IDS_ToggleSelectRow", R.string.IDS_ToggleSelectRow);
        resourceIds.put("IDS_ToggleSelectCol", R.string.IDS_ToggleSelectCol);
        resourceIds.put("IDS_ToggleRefCell", R.string.IDS_ToggleRefCell);
        resourceIds.put("IDS_CellFormatPercentStyle", R.string.IDS_CellFormatPercentStyle);
        resourceIds.put("IDS_CellFormatCommaStyle", R.string.IDS_CellFormatCommaStyle);

        resourceIds.put("IDS_InsertCells", R.string.IDS_InsertCells);
        resourceIds.put("IDS_InsertCells_Right", R.string.IDS_InsertCells_Right);
        resourceIds.put("IDS_InsertCells_Down", R.string.IDS_InsertCells_Down);
        resourceIds.put("IDS_DeleteCells", R.string.IDS_DeleteCells);
        resourceIds.put("IDS_DeleteCells_Left", R.string.IDS_DeleteCells_Left);
        resourceIds.put("IDS_DeleteCells_Top", R.string.IDS_DeleteCells_Top);

        resourceIds.put("IDS_CellsHide", R.string.IDS_CellsHide);
        resourceIds.put("IDS_OtherFunctionDlg", R.string.IDS_OtherFunctionDlg);
        resourceIds.put("IDS_Status_Bar", R.string.IDS_Status_Bar);
        resourceIds.put("IDS_Workspaces_Shape", R.string.IDS_Workspaces_Shape);
        resourceIds.put("IDS_Workspaces_Picture", R.string.IDS_Workspaces_Picture);
        resourceIds.put("IDS_SpacingDecrease", R.string.IDS_SpacingDecrease);
        resourceIds.put("IDS_SpacingIncrease", R.string.IDS_SpacingIncrease);
        resourceIds.put("IDS_Para_Top", R.string.IDS_Para_Top);
        resourceIds.put("IDS_Para_VCenter", R.string.IDS_Para_VCenter);
        resourceIds.put("IDS_Para_Bottom", R.string.IDS_Para_Bottom);
        resourceIds.put("IDS_Decrease_LeftMargin", R.string.IDS_Decrease_LeftMargin);
        resourceIds.put("IDS_Increase_LeftMargin", R.string.IDS_Increase_LeftMargin);
        resourceIds.put("IDS_View_Fix", R.string.IDS_View_Fix);
        resourceIds.put("IDS_Insert_Paste_Cells", R.string.IDS_Insert_Paste_Cells);
        resourceIds.put("IDS_Format_NumberToText", R.string.IDS_Format_NumberToText);
        resourceIds.put("IDS_Format_TextToNumber", R.string.IDS_Format_TextToNumber);
        resourceIds.put("IDS_Picture_Shape", R.string.IDS_Picture_Shape);
        resourceIds.put("IDS_CellWidthEqual", R.string.IDS_CellWidthEqual);
        resourceIds.put("IDS_CellHeightEqual", R.string.IDS_CellHeightEqual);
        resourceIds.put("IDS_ClipArtDlg", R.string.IDS_ClipArtDlg);
        resourceIds.put("IDS_CameraPicture", R.string.IDS_CameraPicture);
        resourceIds.put("IDS_Sparkline", R.string.IDS_Sparkline);
        resourceIds.put("IDS_SparklineLineSparkDlg", R.string.IDS_SparklineLineSparkDlg);
        resourceIds.put("IDS_SparklineColumnSparkDlg", R.string.IDS_SparklineColumnSparkDlg);
        resourceIds.put("IDS_SparklineStackedSparkDlg", R.string.IDS_SparklineStackedSparkDlg);
        resourceIds.put("IDS_SparklineGroupDeleteCurrent", R.string.IDS_SparklineGroupDeleteCurrent);
        resourceIds.put("IDS_SparklineGroupDeleteGroup", R.string.IDS_SparklineGroupDeleteGroup);
        // These keys are taken as written, including the spelling of the shared
        // "ConditionFormatStess" stem. A lookup with any other spelling returns null.
        resourceIds.put("IDS_ConditionFormatStess", R.string.IDS_ConditionFormatStess);
        resourceIds.put("IDS_ConditionFormatStessGreaterDlg", R.string.IDS_ConditionFormatStessGreaterDlg);
        resourceIds.put("IDS_ConditionFormatStessSmallerDlg", R.string.IDS_ConditionFormatStessSmallerDlg);
        resourceIds.put("IDS_ConditionFormatStessBetweenDlg", R.string.IDS_ConditionFormatStessBetweenDlg);
        resourceIds.put("IDS_ConditionFormatStessSameDlg", R.string.IDS_ConditionFormatStessSameDlg);
        resourceIds.put("IDS_ConditionFormatStessIncludeTextDlg", R.string.IDS_ConditionFormatStessIncludeTextDlg);
        resourceIds.put("IDS_ConditionFormatStessDateDlg", R.string.IDS_ConditionFormatStessDateDlg);
        resourceIds.put("IDS_ConditionFormatStessDuplicateDlg", R.string.IDS_ConditionFormatStessDuplicateDlg);
        resourceIds.put("IDS_ConditionFormatTopBottom", R.string.IDS_ConditionFormatTopBottom);
        resourceIds.put("IDS_ConditionFormatTopBottomTop10Dlg", R.string.IDS_ConditionFormatTopBottomTop10Dlg);
        resourceIds.put("IDS_ConditionFormatTopBottomTop10percentDlg", R.string.IDS_ConditionFormatTopBottomTop10percentDlg);
        resourceIds.put("IDS_ConditionFormatTopBottomBottom10Dlg", R.string.IDS_ConditionFormatTopBottomBottom10Dlg);
        resourceIds.put("IDS_ConditionFormatTopBottomBottom10percentDlg", R.string.IDS_ConditionFormatTopBottomBottom10percentDlg);
        resourceIds.put("IDS_ConditionFormatTopBottomOverAverageDlg", R.string.IDS_ConditionFormatTopBottomOverAverageDlg);
        resourceIds.put("IDS_ConditionFormatTopBottomUnderAverageDlg", R.string.IDS_ConditionFormatTopBottomUnderAverageDlg);
        resourceIds.put("IDS_ConditionFormatDatabar", R.string.IDS_ConditionFormatDatabar);
        resourceIds.put("IDS_ConditionFormatDatabarGradientFill", R.string.IDS_ConditionFormatDatabarGradientFill);
        resourceIds.put("IDS_ConditionFormatDatabarSolidFill", R.string.IDS_ConditionFormatDatabarSolidFill);
        resourceIds.put("IDS_ConditionFormatGradation", R.string.IDS_ConditionFormatGradation);
        resourceIds.put("IDS_ConditionFormatDeleteRule", R.string.IDS_ConditionFormatDeleteRule);
        resourceIds.put("IDS_ConditionFormatDeleteRuleSelectCell", R.string.IDS_ConditionFormatDeleteRuleSelectCell);
        resourceIds.put("IDS_ConditionFormatDeleteRuleSheet", R.string.IDS_ConditionFormatDeleteRuleSheet);
        resourceIds.put("IDS_TRACKINGTOOLTIP_FORMAT_TRANSLATION", R.string.IDS_TRACKINGTOOLTIP_FORMAT_TRANSLATION);
        resourceIds.put("IDS_TRACKINGTOOLTIP_FORMAT_SCALE", R.string.IDS_TRACKINGTOOLTIP_FORMAT_SCALE);
        resourceIds.put("IDS_TRACKINGTOOLTIP_FORMAT_ROTATION", R.string.IDS_TRACKINGTOOLTIP_FORMAT_ROTATION);

        resourceIds.put("IDS_WORDSHOPINIT", R.string.IDS_WORDSHOPINIT);
        resourceIds.put("IDS_WORDSHOP_FONT", R.string.IDS_WORDSHOP_FONT);

        resourceIds.put("IDS_AskToSave", R.string.IDS_AskToSave);

        // The HclBook_ prefix is part of each key. "SSERROR_INVALID_FONTSIZE" without it is not a
        // key, although some SSERROR_ keys, such as SSERROR_USERLIST_EMPTY_STRING, are registered
        // with no prefix at all.
        resourceIds.put("HclBook_SSERROR_DATA_FILTER_EMPTY_RANGE", R.string.HclBook_SSERROR_DATA_FILTER_EMPTY_RANGE);
        resourceIds.put("HclBook_SSERROR_INVALID_FONTSIZE", R.string.HclBook_SSERROR_INVALID_FONTSIZE);
        resourceIds.put("HclBook_SSERROR_LOCKED_BOOK_CANT_CHANGE_SHEET_NAME", R.string.HclBook_SSERROR_LOCKED_BOOK_CANT_CHANGE_SHEET_NAME);
        resourceIds.put("HclBook_SSERROR_CAN_NOT_DO_DUE_FILTER", R.string.HclBook_SSERROR_CAN_NOT_DO_DUE_FILTER);
        resourceIds.put("HclBook_SSERROR_NOT_ALL_RECORDS_COPIED", R.string.HclBook_SSERROR_NOT_ALL_RECORDS_COPIED);
        resourceIds.put("HclBook_SSERROR_REFERENCE_NOT_VALID", R.string.HclBook_SSERROR_REFERENCE_NOT_VALID);
        resourceIds.put("HclBook_SSERROR_FILTER_TOP10_NO_NUMBERS_IN_RANGE", R.string.HclBook_SSERROR_FILTER_TOP10_NO_NUMBERS_IN_RANGE);
        resourceIds.put("HclBook_SSERROR_FILTER_TOOMANYITEMS", R.string.HclBook_SSERROR_FILTER_TOOMANYITEMS);
        resourceIds.put("HclBook_SSERROR_INCORRECT_CHOICE", R.string.HclBook_SSERROR_INCORRECT_CHOICE);
        resourceIds.put("HclBook_SSERROR_DATALIST_DATA_ABSENT", R.string.HclBook_SSERROR_DATALIST_DATA_ABSENT);
        resourceIds.put("HclBook_IDS_UNKNOWN_PAPER", R.string.HclBook_IDS_UNKNOWN_PAPER);
        resourceIds.put("HclBook_SSERROR_NOT_SAME_SIZE", R.string.HclBook_SSERROR_NOT_SAME_SIZE);

        resourceIds.put("IDS_AutoSave_Msg", R.string.IDS_AutoSave_Msg);
        resourceIds.put("IDS_AutoSave_Title", R.string.IDS_AutoSave_Title);
        resourceIds.put("IDS_EditCell", R.string.IDS_EditCell);
        resourceIds.put("IDS_VerticalAlignment", R.string.IDS_VerticalAlignment);
        resourceIds.put("IDS_EditDeleteValue", R.string.IDS_EditDeleteValue);
        resourceIds.put("IDS_HCellInsertMemo", R.string.IDS_HCellInsertMemo);
        resourceIds.put("IDS_HCellDeleteMemo", R.string.IDS_HCellDeleteMemo);
        resourceIds.put("IDS_HCellShowAllMemo", R.string.IDS_HCellShowAllMemo);
        resourceIds.put("IDS_DeleteObject", R.string.IDS_DeleteObject);
        resourceIds.put("IDS_AlignCatalog", R.string.IDS_AlignCatalog);
        resourceIds.put("IDS_ImagePathCrop", R.string.IDS_ImagePathCrop);
        resourceIds.put("IDS_shapesOrder", R.string.IDS_shapesOrder);
        resourceIds.put("IDS_MSG_TOOMANY_MODIFY_CELL", R.string.IDS_MSG_TOOMANY_MODIFY_CELL);

        resourceIds.put("SSERROR_SPARKLINE_RANGE_ERROR", R.string.SSERROR_SPARKLINE_RANGE_ERROR);

        resourceIds.put("IDS_HCellSetupPageDlg", R.string.IDS_HCellSetupPageDlg);
        resourceIds.put("IDS_HCellMessageBoxTitle", R.string.IDS_HCellMessageBoxTitle);

        resourceIds.put("IDS_NewDocumentName", R.string.IDS_NewDocumentName);
        resourceIds.put("IDS_OpenDocument", R.string.IDS_OpenDocument);
        resourceIds.put("IDS_SaveDocument", R.string.IDS_SaveDocument);
        resourceIds.put("IDS_CompleteToSave", R.string.IDS_CompleteToSave);
        // The HclUR_ prefix must be passed as written. Without it the lookup returns null.
        resourceIds.put("HclUR_SSERROR_CELL_NOT_FOUND", R.string.HclUR_SSERROR_CELL_NOT_FOUND);

        // For these long keys the map key and the R field name are identical. Callers must pass
        // the whole string, including the triple underscores between segments, and a lookup using
        // only the trailing part returns null.
        resourceIds.put("HCell___HclActionBase___ActionBase___IDD_SPARKLINE_DATA_COLUMN_IDC_PICKERRANGE_DATA", R.string.HCell___HclActionBase___ActionBase___IDD_SPARKLINE_DATA_COLUMN_IDC_PICKERRANGE_DATA);
        resourceIds.put("HCell___HclActionBase___ActionBase___IDD_SPARKLINE_DATA_COLUMN_IDC_PICKERRANGE_POSITION", R.string.HCell___HclActionBase___ActionBase___IDD_SPARKLINE_DATA_COLUMN_IDC_PICKERRANGE_POSITION);
        resourceIds.put("HCell___HclActionBase___ActionBase___IDD_SPARKLINE_DATA_LINE_IDC_PICKERRANGE_DATA", R.string.HCell___HclActionBase___ActionBase___IDD_SPARKLINE_DATA_LINE_IDC_PICKERRANGE_DATA);
        resourceIds.put("HCell___HclActionBase___ActionBase___IDD_SPARKLINE_DATA_LINE_IDC_PICKERRANGE_POSITION", R.string.HCell___HclActionBase___ActionBase___IDD_SPARKLINE_DATA_LINE_IDC_PICKERRANGE_POSITION);
        resourceIds.put("HCell___HclActionBase___ActionBase___IDD_SPARKLINE_DATA_STACKED_IDC_PICKERRANGE_DATA", R.string.HCell___HclActionBase___ActionBase___IDD_SPARKLINE_DATA_STACKED_IDC_PICKERRANGE_DATA);
        resourceIds.put("HCell___HclActionBase___ActionBase___IDD_SPARKLINE_DATA_STACKED_IDC_PICKERRANGE_POSITION", R.string.HCell___HclActionBase___ActionBase___IDD_SPARKLINE_DATA_STACKED_IDC_PICKERRANGE_POSITION);
        resourceIds.put("IDS_ClearSparkline", R.string.IDS_ClearSparkline);
        resourceIds.put("IDS_RemoveHyperlink", R.string.IDS_RemoveHyperlink);
        resourceIds.put("IDS_SheetGroupCancel", R.string.IDS_SheetGroupCancel);
        resourceIds.put("IDS_SelectAllSheets", R.string.IDS_SelectAllSheets);

        // This key is a different entry from "IDS_RemoveSheet" because HashMap keys are case
        // sensitive. The two can resolve to different text.
        resourceIds.put("IDS_REMOVESHEET", R.string.IDS_REMOVESHEET);
        resourceIds.put("IDS_DELETE", R.string.IDS_DELETE);
        // This pairs with IDS_View_Fix as two keys. The case of the F in UnFix must match exactly.
        resourceIds.put("IDS_View_UnFix", R.string.IDS_View_UnFix);
        resourceIds.put("IDS_MultipleInput", R.string.IDS_MultipleInput);
        resourceIds.put("IDS_ArrayInput", R.string.IDS_ArrayInput);
        resourceIds.put("IDS_AUTOSAVE_NOTIFY_SAVE", R.string.IDS_AUTOSAVE_NOTIFY_SAVE);
        resourceIds.put("IDS_ChartDataDlg", R.string.IDS_ChartDataDlg);

        resourceIds.put("IDS_Notify_Save_Readonly", R.string.IDS_Notify_Save_Readonly);
        resourceIds.put("IDS_OpenHyperlink", R.string.IDS_OpenHyperlink);
        resourceIds.put("IDS_CellFormatLongDate", R.string.IDS_CellFormatLongDate);

        resourceIds.put("IDS_SheetList", R.string.IDS_SheetList);
        resourceIds.put("IDS_InputFormula", R.string.IDS_InputFormula);

        resourceIds.put("IDS_MoveNextCell", R.string.IDS_MoveNextCell);
        resourceIds.put("IDS_MoveDownCell", R.string.IDS_MoveDownCell);
        resourceIds.put("IDS_InputEnterText", R.string.IDS_InputEnterText);

        resourceIds.put("IDS_ChangeRefType", R.string.IDS_ChangeRefType);

        resourceIds.put("IDS_Task_Message_Printing", R.string.IDS_Task_Message_Printing);
        resourceIds.put("IDS_Input", R.string.IDS_Input);

        resourceIds.put("IDS_PrintArea", R.string.IDS_PrintArea);
        resourceIds.put("IDS_SetPrintArea", R.string.IDS_SetPrintArea);
        resourceIds.put("IDS_ClearPrintArea", R.string.IDS_ClearPrintArea);

        // The singular "IDS_InsertCell" is a key of its own beside the plural "IDS_InsertCells".
        // Dropping or adding the final s switches resources.
        resourceIds.put("IDS_InsertCell", R.string.IDS_InsertCell);

        resourceIds.put("IDS_Sorting", R.string.IDS_Sorting);

        resourceIds.put("IDS_ERROR_Should_Not_Add_Sheets", R.string.IDS_ERROR_Should_Not_Add_Sheets);
        resourceIds.put("IDS_PivotTableOptionDlg", R.string.IDS_PivotTableOptionDlg);

        resourceIds.put("IDS_RenameSheet", R.string.IDS_RenameSheet);
        resourceIds.put("IDS_InProgress", R.string.IDS_InProgress);
        resourceIds.put("IDS_Searching", R.string.IDS_Searching);
        resourceIds.put("IDS_Task_Progress_Message_Work_Canceling", R.string.IDS_Task_Progress_Message_Work_Canceling);
        resourceIds.put("IDS_NoWritePermissionOnExtSD", R.string.IDS_NoWritePermissionOnExtSD);
        resourceIds.put("IDS_cannot_use_printer", R.string.IDS_cannot_use_printer);

        resourceIds.put("IDS_DataValidateDlg", R.string.IDS_DataValidateDlg);

        resourceIds.put("IDS_Find_GotoSpecialDlg", R.string.IDS_Find_GotoSpecialDlg);
        resourceIds.put("IDS_Find_Goto_Formula", R.string.IDS_Find_Goto_Formula);
        resourceIds.put("IDS_Find_Goto_Comments", R.string.IDS_Find_Goto_Comments);
        resourceIds.put("IDS_Find_Goto_ConditionalFormat", R.string.IDS_Find_Goto_ConditionalFormat);
        resourceIds.put("IDS_Find_Goto_Constant", R.string.IDS_Find_Goto_Constant);

        resourceIds.put("IDS_CellFillCopyCell", R.string.IDS_CellFillCopyCell);
        resourceIds.put("IDS_CellFillLinearTrend", R.string.IDS_CellFillLinearTrend);
        resourceIds.put("IDS_CellFillGrowthTrend", R.string.IDS_CellFillGrowthTrend);
        resourceIds.put("IDS_CellFillDataSeries", R.string.IDS_CellFillDataSeries);
        resourceIds.put("IDS_CellFillFormatting", R.string.IDS_CellFillFormatting);
        resourceIds.put("IDS_CellFillWithoutFormatting", R.string.IDS_CellFillWithoutFormatting);
        resourceIds.put("IDS_CellFillDays", R.string.IDS_CellFillDays);
        resourceIds.put("IDS_CellFillWeekdays", R.string.IDS_CellFillWeekdays);
        resourceIds.put("IDS_CellFillMonths", R.string.IDS_CellFillMonths);
        resourceIds.put("IDS_CellFillYears", R.string.IDS_CellFillYears);

        resourceIds.put("IDS_PreviewPortrait", R.string.IDS_PreviewPortrait);
        resourceIds.put("IDS_PreviewLandscape", R.string.IDS_PreviewLandscape);
        resourceIds.put("IDS_NormalView", R.string.IDS_NormalView);
        resourceIds.put("IDS_PageBreakPreView", R.string.IDS_PageBreakPreView);

        resourceIds.put("IDS_TOOLTIP_COLWIDTH", R.string.IDS_TOOLTIP_COLWIDTH);
        resourceIds.put("IDS_TOOLTIP_ROWHEIGHT", R.string.IDS_TOOLTIP_ROWHEIGHT);

        resourceIds.put("IDS_SnapToShapes", R.string.IDS_SnapToShapes);
        resourceIds.put("IDS_SnapToGridlines", R.string.IDS_SnapToGridlines);

        resourceIds.put("IDS_BackGroundDlg", R.string.IDS_BackGroundDlg);
        resourceIds.put("IDS_BackGround_Delete", R.string.IDS_BackGround_Delete);

        resourceIds.put("IDS_QuickFormula", R.string.IDS_QuickFormula);

        resourceIds.put("IDS_SelectCountry", R.string.IDS_SelectCountry);
        resourceIds.put("IDS_UnexportableFileFormat", R.string.IDS_UnexportableFileFormat);
        resourceIds.put("IDS_TransactionTooLarge", R.string.IDS_TransactionTooLarge);
        // This key uses lowercase and no prefix, unlike most around it. Lookups must match it
        // exactly.
        resourceIds.put("msg_cannot_cancel_open", R.string.msg_cannot_cancel_open);
        resourceIds.put("IDS_ObjectFileMsg", R.string.IDS_ObjectFileMsg);
        resourceIds.put("IDS_Browse", R.string.IDS_Browse);
        resourceIds.put("IDS_InsertOleDlg", R.string.IDS_InsertOleDlg);
        resourceIds.put("IDS_InputHanJa", R.string.IDS_InputHanJa);
        resourceIds.put("IDS_ShowExportOleObject", R.string.IDS_ShowExportOleObject);
        resourceIds.put("IDS_OLE_IO_NOFILE", R.string.IDS_OLE_IO_NOFILE);
        resourceIds.put("IDS_Ole_File_Name", R.string.IDS_Ole_File_Name);

        resourceIds.put("IDS_SegmentEdit", R.string.IDS_SegmentEdit);
        resourceIds.put("IDS_InsertPoint", R.string.IDS_InsertPoint);
        resourceIds.put("IDS_RemovePoint", R.string.IDS_RemovePoint);
        resourceIds.put("IDS_SoftPoint", R.string.IDS_SoftPoint);
        resourceIds.put("IDS_LinePoint", R.string.IDS_LinePoint);
        resourceIds.put("IDS_EdgePoint", R.string.IDS_EdgePoint);
        resourceIds.put("IDS_RemoveSegment", R.string.IDS_RemoveSegment);
        resourceIds.put("IDS_LineSegment", R.string.IDS_LineSegment);
        resourceIds.put("IDS_CurveSegment", R.string.IDS_CurveSegment);
        resourceIds.put("IDS_OpenPathSegment", R.string.IDS_OpenPathSegment);
        resourceIds.put("IDS_ClosePathSegment", R.string.IDS_ClosePathSegment);
        resourceIds.put("IDS_EndSegmentEdit", R.string.IDS_EndSegmentEdit);
        resourceIds.put("IDS_Lock_opening", R.string.IDS_Lock_opening);
        resourceIds.put("IDS_Lock_saving", R.string.IDS_Lock_saving);

        resourceIds.put("IDS_SmartTable", R.string.IDS_SmartTable);
        resourceIds.put("IDS_SmartTable_Name", R.string.IDS_SmartTable_Name);
        resourceIds.put("IDS_SmartTable_Resize", R.string.IDS_SmartTable_Resize);
        resourceIds.put("IDS_SmartTable_To_Range", R.string.IDS_SmartTable_To_Range);

        resourceIds.put("IDS_SmartTable_Header_Row", R.string.IDS_SmartTable_Header_Row);
        resourceIds.put("IDS_SmartTable_Sum_Row", R.string.IDS_SmartTable_Sum_Row);
        resourceIds.put("IDS_SmartTable_First_Col", R.string.IDS_SmartTable_First_Col);
        resourceIds.put("IDS_SmartTable_Last_Col", R.string.IDS_SmartTable_Last_Col);
        resourceIds.put("IDS_SmartTable_Stripe_Col", R.string.IDS_SmartTable_Stripe_Col);
        resourceIds.put("IDS_SmartTable_Stripe_Row", R.string.IDS_SmartTable_Stripe_Row);

        resourceIds.put("IDS_ResetConnection", R.string.IDS_ResetConnection);
        resourceIds.put("IDS_StraightConnection", R.string.IDS_StraightConnection);
        resourceIds.put("IDS_BentConnection", R.string.IDS_BentConnection);
        resourceIds.put("IDS_CurvedConnection", R.string.IDS_CurvedConnection);
        resourceIds.put("IDS_Change_Connection", R.string.IDS_Change_Connection);

        resourceIds.put("IDS_SmartTable_To_Range_msg", R.string.IDS_SmartTable_To_Range_msg);
        resourceIds.put("IDS_SmartTable_To_Range_ok", R.string.IDS_SmartTable_To_Range_ok);
        resourceIds.put("IDS_SmartTable_To_Range_cancel", R.string.IDS_SmartTable_To_Range_cancel);
        resourceIds.put("IDS_SmartTable_Resize_Left_Msg", R.string.IDS_SmartTable_Resize_Left_Msg);

        resourceIds.put("IDS_SmartTable_Options", R.string.IDS_SmartTable_Options);

        resourceIds.put("IDS_FormulaAnalysis", R.string.IDS_FormulaAnalysis);
        resourceIds.put("IDS_ToolTraceLinesMenu", R.string.IDS_ToolTraceLinesMenu);
        resourceIds.put("IDS_TraceDependents", R.string.IDS_TraceDependents);
        resourceIds.put("IDS_TracePrecedents", R.string.IDS_TracePrecedents);
        resourceIds.put("IDS_TraceError", R.string.IDS_TraceError);
        resourceIds.put("IDS_RemoveDependentsTraceLine", R.string.IDS_RemoveDependentsTraceLine);
        resourceIds.put("IDS_RemovePrecedentsTraceLine", R.string.IDS_RemovePrecedentsTraceLine);
        resourceIds.put("IDS_RemoveCurrentTraceLine", R.string.IDS_RemoveCurrentTraceLine);
        resourceIds.put("IDS_RemoveAllTraceLines", R.string.IDS_RemoveAllTraceLines);
        resourceIds.put("IDS_DeleteTextInShape", R.string.IDS_DeleteTextInShape);
        resourceIds.put("IDS_SmartTable_Resize_Top_Msg", R.string.IDS_SmartTable_Resize_Top_Msg);
        resourceIds.put("IDS_SmartTable_Resize_Header_Msg", R.string.IDS_SmartTable_Resize_Header_Msg);

        resourceIds.put("IDS_SmartTable_Resize_Intersect_SomeThing_Msg", R.string.IDS_SmartTable_Resize_Intersect_SomeThing_Msg);

        resourceIds.put("IDS_WS_ROW_COL_TITLE", R.string.IDS_WS_ROW_COL_TITLE);
        resourceIds.put("IDS_WS_CALCULATION", R.string.IDS_WS_CALCULATION);

        resourceIds.put("IDS_NOTMATCH_PASSWORD_CUR", R.string.IDS_NOTMATCH_PASSWORD_CUR);
        resourceIds.put("IDS_NOTMATCH_PASSWORD_NEW", R.string.IDS_NOTMATCH_PASSWORD_NEW);

        resourceIds.put("IDS_CalcFormulaDlg", R.string.IDS_CalcFormulaDlg);

        // These fifteen border keys are the whole set. A name built from any other combination of
        // sides and weights returns null, while IDS_CellBorderColorList, IDS_CellBorderStyleList
        // and IDS_CellBorderDefaultColor are separate keys outside this set.
        resourceIds.put("IDS_CellBorderNone", R.string.IDS_CellBorderNone);
        resourceIds.put("IDS_CellBorderBottom", R.string.IDS_CellBorderBottom);
        resourceIds.put("IDS_CellBorderLeft", R.string.IDS_CellBorderLeft);
        resourceIds.put("IDS_CellBorderRight", R.string.IDS_CellBorderRight);
        resourceIds.put("IDS_CellBorderBottomDouble", R.string.IDS_CellBorderBottomDouble);
        resourceIds.put("IDS_CellBorderBottomThick", R.string.IDS_CellBorderBottomThick);
        resourceIds.put("IDS_CellBorderTopBottom", R.string.IDS_CellBorderTopBottom);
        resourceIds.put("IDS_CellBorderTopBottomDouble", R.string.IDS_CellBorderTopBottomDouble);
        resourceIds.put("IDS_CellBorderTopBottomThick", R.string.IDS_CellBorderTopBottomThick);
        resourceIds.put("IDS_CellBorderAll", R.string.IDS_CellBorderAll);
        resourceIds.put("IDS_CellBorderOutline", R.string.IDS_CellBorderOutline);
        resourceIds.put("IDS_CellBorderOutlineThick", R.string.IDS_CellBorderOutlineThick);
        resourceIds.put("IDS_CellBorderHInside", R.string.IDS_CellBorderHInside);
        resourceIds.put("IDS_CellBorderVInside", R.string.IDS_CellBorderVInside);
        resourceIds.put("IDS_CellBorderCross", R.string.IDS_CellBorderCross);

        resourceIds.put("IDS_RegisterSerial", R.string.IDS_RegisterSerial);

        resourceIds.put("IDS_DiagramDataDlg", R.string.IDS_DiagramDataDlg);
        resourceIds.put("IDS_Msg_Fail_Save", R.string.IDS_Msg_Fail_Save);
        resourceIds.put("IDS_SaveAs1DirveDlg", R.string.IDS_SaveAs1DirveDlg);

        resourceIds.put("IDS_DATA_SORT_MORE_Rows", R.string.IDS_DATA_SORT_MORE_Rows);
        resourceIds.put("IDS_DATA_SORT_MORE_Cols", R.string.IDS_DATA_SORT_MORE_Cols);
        resourceIds.put("IDS_DATA_SORT_ADDStand_Msg", R.string.IDS_DATA_SORT_ADDStand_Msg);
        resourceIds.put("IDS_DATA_SORT_ADDStand_Max_Msg", R.string.IDS_DATA_SORT_ADDStand_Max_Msg);
        resourceIds.put("IDS_DATA_SORT_ADDStand_Col", R.string.IDS_DATA_SORT_ADDStand_Col);
        resourceIds.put("IDS_DATA_SORT_ADDStand_Row", R.string.IDS_DATA_SORT_ADDStand_Row);
        resourceIds.put("IDS_DATA_SORT_ADDStand_MSG_Col", R.string.IDS_DATA_SORT_ADDStand_MSG_Col);
        resourceIds.put("IDS_DATA_SORT_ADDStand_MSG_Row", R.string.IDS_DATA_SORT_ADDStand_MSG_Row);
        resourceIds.put("IDS_FILTER_CellStand_Filer", R.string.IDS_FILTER_CellStand_Filer);
        resourceIds.put("IDS_FILTER_FontStand_Filer", R.string.IDS_FILTER_FontStand_Filer);
        resourceIds.put("IDS_FILTER_CellAdd_ColorFilter", R.string.IDS_FILTER_CellAdd_ColorFilter);
        resourceIds.put("IDS_FILTER_FontAdd_ColorFilter", R.string.IDS_FILTER_FontAdd_ColorFilter);
        resourceIds.put("IDS_FILTER_CellAdd_ColorFilter_Cell", R.string.IDS_FILTER_CellAdd_ColorFilter_Cell);
        resourceIds.put("IDS_FILTER_FontAdd_ColorFilter_Font", R.string.IDS_FILTER_FontAdd_ColorFilter_Font);

        // This key is not the resource field name. "IDS_FreeDrawPrev" resolves to
        // R.string.IDS_FreeDrawPrevSheet, so a lookup of "IDS_FreeDrawPrevSheet" returns null.
        // Renaming the key or the resource on its own changes which lookups succeed.
        resourceIds.put("IDS_FreeDrawPrev", R.string.IDS_FreeDrawPrevSheet);
        // This entry splits the same way as the one above. Callers must ask for "IDS_FreeDrawNext"
        // to reach R.string.IDS_FreeDrawNextSheet, because the resource's own name is not a key.
        resourceIds.put("IDS_FreeDrawNext", R.string.IDS_FreeDrawNextSheet);

        resourceIds.put("IDS_DataDuplicationDlg", R.string.IDS_DataDuplicationDlg);

        resourceIds.put("IDS_WS_EditCells", R.string.IDS_WS_EditCells);

        // These margin preset keys are matched exactly. "IDS_PageMargins" plural differs from
        // "IDC_PageMargin" singular.
        resourceIds.put("IDS_PageMargins", R.string.IDS_PageMargins);
        resourceIds.put("IDS_PageMarginUserLastDefined", R.string.IDS_PageMarginUserLastDefined);
        resourceIds.put("IDS_PageMarginsDefault", R.string.IDS_PageMarginsDefault);
        resourceIds.put("IDS_PageMarginsWide", R.string.IDS_PageMarginsWide);
        resourceIds.put("IDS_PageMarginsNarrow", R.string.IDS_PageMarginsNarrow);
        resourceIds.put("IDS_PageMarginsTheOther", R.string.IDS_PageMarginsTheOther);
        resourceIds.put("IDS_CustomMargins", R.string.IDS_CustomMargins);

        resourceIds.put("IDS_Not_Found_File", R.string.IDS_Not_Found_File);
        resourceIds.put("IDS_Accounting_Underline_Color", R.string.IDS_Accounting_Underline_Color);

        // These keys mix upper and lower case, so "IDC_OK" or "IDC_CLOSE" returns null.
        resourceIds.put("IDC_Ok", R.string.IDC_Ok);
        resourceIds.put("IDC_Cancel", R.string.IDC_Cancel);
        resourceIds.put("IDC_Close", R.string.IDC_Close);

        // Lowercase keys in this group and the next few are taken character for character as put
        // here. No case folding or normalising is applied on lookup.
        resourceIds.put("status_container", R.string.status_container);

        resourceIds.put("keyboard_container", R.string.keyboard_container);

        resourceIds.put("keybord_button_group", R.string.keybord_button_group);

        resourceIds.put("keyboard_container_separator", R.string.keyboard_container_separator);

        resourceIds.put("btn_plus", R.string.btn_plus);
        resourceIds.put("btn_minus", R.string.btn_minus);
        resourceIds.put("btn_asterisk", R.string.btn_asterisk);
        resourceIds.put("btn_slash", R.string.btn_slash);
        resourceIds.put("btn_left_parenthesis", R.string.btn_left_parenthesis);
        resourceIds.put("btn_right_parenthesis", R.string.btn_right_parenthesis);
        resourceIds.put("btn_colon", R.string.btn_colon);
        resourceIds.put("btn_semicolon", R.string.btn_semicolon);
        resourceIds.put("btn_percent_sign", R.string.btn_percent_sign);
        resourceIds.put("btn_apostrophe", R.string.btn_apostrophe);
        resourceIds.put("btn_period", R.string.btn_period);
        resourceIds.put("btn_comma", R.string.btn_comma);
        // All ten digit suffixes 0 to 9 are present, so "btn_number_" + d resolves for any single
        // digit d. Listing 0 after 9 has no effect on the map.
        resourceIds.put("btn_number_1", R.string.btn_number_1);
        resourceIds.put("btn_number_2", R.string.btn_number_2);
        resourceIds.put("btn_number_3", R.string.btn_number_3);
        resourceIds.put("btn_number_4", R.string.btn_number_4);
        resourceIds.put("btn_number_5", R.string.btn_number_5);
        resourceIds.put("btn_number_6", R.string.btn_number_6);
        resourceIds.put("btn_number_7", R.string.btn_number_7);
        resourceIds.put("btn_number_8", R.string.btn_number_8);
        resourceIds.put("btn_number_9", R.string.btn_number_9);
        resourceIds.put("btn_number_0", R.string.btn_number_0);
        resourceIds.put("btn_delete", R.string.btn_delete);
        resourceIds.put("btn_enter", R.string.btn_enter);
        resourceIds.put("btn_soft_enter", R.string.btn_soft_enter);
        resourceIds.put("CellSelectionInfo", R.string.CellSelectionInfo);

        resourceIds.put("btn_keyboard", R.string.btn_keyboard);

        resourceIds.put("status_progress", R.string.status_progress);

        resourceIds.put("IDC_EDIT_PASSWORD_DOC_PASSWORD_OPEN", R.string.IDC_EDIT_PASSWORD_DOC_PASSWORD_OPEN);
        resourceIds.put("IDC_STATIC_OPEN_WRITE", R.string.IDC_STATIC_OPEN_WRITE);
        resourceIds.put("IDC_STATIC_OPEN_WRITE_ASK", R.string.IDC_STATIC_OPEN_WRITE_ASK);
        resourceIds.put("IDC_EDIT_PASSWORD_OPEN_PASSWORD", R.string.IDC_EDIT_PASSWORD_OPEN_PASSWORD);
        resourceIds.put("IDC_EDIT_PASSWORD_WRITE_PASSWORD", R.string.IDC_EDIT_PASSWORD_WRITE_PASSWORD);
        resourceIds.put("IDC_PASSWD_R_CUR", R.string.IDC_PASSWD_R_CUR);
        resourceIds.put("IDC_PASSWD_R_NEW", R.string.IDC_PASSWD_R_NEW);
        resourceIds.put("IDC_PASSWD_R_CONFIRM", R.string.IDC_PASSWD_R_CONFIRM);
        resourceIds.put("IDC_PASSWD_W_CUR", R.string.IDC_PASSWD_W_CUR);
        resourceIds.put("IDC_PASSWD_W_NEW", R.string.IDC_PASSWD_W_NEW);
        resourceIds.put("IDC_PASSWD_W_CONFIRM", R.string.IDC_PASSWD_W_CONFIRM);

        resourceIds.put("IDC_SpinNumberOfRowsHeightIncrease", R.string.IDC_SpinNumberOfRowsHeightIncrease);
        resourceIds.put("IDC_SpinNumberOfRowsHeightDecrease", R.string.IDC_SpinNumberOfRowsHeightDecrease);
        resourceIds.put("IDC_EditNumberOfRowsHeightIncrease", R.string.IDC_EditNumberOfRowsHeightIncrease);
        resourceIds.put("IDC_EditNumberOfRowsHeightDecrease", R.string.IDC_EditNumberOfRowsHeightDecrease);

        resourceIds.put("IDC_SpinNumberOfColWidthIncrease", R.string.IDC_SpinNumberOfColWidthIncrease);
        resourceIds.put("IDC_SpinNumberOfColWidthDecrease", R.string.IDC_SpinNumberOfColWidthDecrease);
        resourceIds.put("IDC_EditNumberOfColWidthIncrease", R.string.IDC_EditNumberOfColWidthIncrease);
        resourceIds.put("IDC_EditNumberOfColWidthDecrease", R.string.IDC_EditNumberOfColWidthDecrease);
        resourceIds.put("IDC_EditColWidth", R.string.IDC_EditColWidth);

        // The digit follows PICK directly and only 1 to 3 exist. The IDC_EDIT_PICK keys further
        // down follow the same 1 to 3 range.
        resourceIds.put("IDC_BUTTON_PICK1", R.string.IDC_BUTTON_PICK1);
        resourceIds.put("IDC_BUTTON_PICK2", R.string.IDC_BUTTON_PICK2);
        resourceIds.put("IDC_BUTTON_PICK3", R.string.IDC_BUTTON_PICK3);

        // "IDC_SUMMARY_STATIC" without a suffix is a key of its own, and the numbered keys run
        // from _1 to _6. Building "IDC_SUMMARY_STATIC_" + i resolves for i = 1..6 and returns null
        // for i = 0 or i = 7.
        resourceIds.put("IDC_SUMMARY_STATIC", R.string.IDC_SUMMARY_STATIC);
        resourceIds.put("IDC_SUMMARY_STATIC_1", R.string.IDC_SUMMARY_STATIC_1);
        resourceIds.put("IDC_SUMMARY_STATIC_2", R.string.IDC_SUMMARY_STATIC_2);
        resourceIds.put("IDC_SUMMARY_STATIC_3", R.string.IDC_SUMMARY_STATIC_3);
        resourceIds.put("IDC_SUMMARY_STATIC_4", R.string.IDC_SUMMARY_STATIC_4);
        resourceIds.put("IDC_SUMMARY_STATIC_5", R.string.IDC_SUMMARY_STATIC_5);
        resourceIds.put("IDC_SUMMARY_STATIC_6", R.string.IDC_SUMMARY_STATIC_6);

        // As with the summary series, the bare key stands alone and the suffixes run from _1 to
        // _8. "IDC_STATISTICS_STATIC_" + 9 returns null.
        resourceIds.put("IDC_STATISTICS_STATIC", R.string.IDC_STATISTICS_STATIC);
        resourceIds.put("IDC_STATISTICS_STATIC_1", R.string.IDC_STATISTICS_STATIC_1);
        resourceIds.put("IDC_STATISTICS_STATIC_2", R.string.IDC_STATISTICS_STATIC_2);
        resourceIds.put("IDC_STATISTICS_STATIC_3", R.string.IDC_STATISTICS_STATIC_3);
        resourceIds.put("IDC_STATISTICS_STATIC_4", R.string.IDC_STATISTICS_STATIC_4);
        resourceIds.put("IDC_STATISTICS_STATIC_5", R.string.IDC_STATISTICS_STATIC_5);
        resourceIds.put("IDC_STATISTICS_STATIC_6", R.string.IDC_STATISTICS_STATIC_6);
        resourceIds.put("IDC_STATISTICS_STATIC_7", R.string.IDC_STATISTICS_STATIC_7);
        resourceIds.put("IDC_STATISTICS_STATIC_8", R.string.IDC_STATISTICS_STATIC_8);

        resourceIds.put("IDC_APPNAME", R.string.IDC_APPNAME);
        resourceIds.put("IDC_TITLE", R.string.IDC_TITLE);
        resourceIds.put("IDC_SUBJECT", R.string.IDC_SUBJECT);
        resourceIds.put("IDC_AUTHOR", R.string.IDC_AUTHOR);
        resourceIds.put("IDC_KEYWORDS", R.string.IDC_KEYWORDS);
        resourceIds.put("IDC_COMMENTS", R.string.IDC_COMMENTS);
        resourceIds.put("IDC_TEMPLATE", R.string.IDC_TEMPLATE);
        resourceIds.put("IDC_EDIT_DOC_NAME", R.string.IDC_EDIT_DOC_NAME);
        resourceIds.put("IDC_EDIT_DOC_VER", R.string.IDC_EDIT_DOC_VER);
        resourceIds.put("IDC_EDIT_APP_VER", R.string.IDC_EDIT_APP_VER);
        resourceIds.put("IDC_CREATEDATE", R.string.IDC_CREATEDATE);
        resourceIds.put("IDC_SAVEDBY", R.string.IDC_SAVEDBY);
        resourceIds.put("IDC_REVNUM", R.string.IDC_REVNUM);
        resourceIds.put("IDC_EDITTIME", R.string.IDC_EDITTIME);
        resourceIds.put("IDC_LASTPRINT", R.string.IDC_LASTPRINT);
        resourceIds.put("IDC_LASTSAVE", R.string.IDC_LASTSAVE);

        resourceIds.put("IDC_GOTOREFERENCE", R.string.IDC_GOTOREFERENCE);
        resourceIds.put("IDC_GOTO_LIST", R.string.IDC_GOTO_LIST);
        resourceIds.put("IDC_GOTO_OPTION", R.string.IDC_GOTO_OPTION);

        // The digits in these key names are only part of the name. "IDW_RADIO150" yields a string
        // resource id, not the number 150. Only 25, 50, 75, 100, 150, 200, 300 and 400 are
        // present, so a key built from any other number, such as "IDW_RADIO125", returns null.
        resourceIds.put("IDW_RADIO25", R.string.IDW_RADIO25);
        resourceIds.put("IDW_RADIO50", R.string.IDW_RADIO50);
        resourceIds.put("IDW_RADIO75", R.string.IDW_RADIO75);
        resourceIds.put("IDW_RADIO100", R.string.IDW_RADIO100);
        resourceIds.put("IDW_RADIO150", R.string.IDW_RADIO150);
        resourceIds.put("IDW_RADIO200", R.string.IDW_RADIO200);
        resourceIds.put("IDW_RADIO300", R.string.IDW_RADIO300);
        resourceIds.put("IDW_RADIO400", R.string.IDW_RADIO400);

        resourceIds.put("IDW_RADIO_SELECT", R.string.IDW_RADIO_SELECT);
        resourceIds.put("IDW_RADIO_USER", R.string.IDW_RADIO_USER);

        resourceIds.put("IDC_LABEL_USER", R.string.IDC_LABEL_USER);
        resourceIds.put("IDC_SPIN_USER", R.string.IDC_SPIN_USER);

        resourceIds.put("IDC_WS_TAB_Cell_Property", R.string.IDC_WS_TAB_Cell_Property);
        resourceIds.put("IDC_WS_TABITEM_Number_Format", R.string.IDC_WS_TABITEM_Number_Format);
        resourceIds.put("IDC_WS_TABITEM_Align", R.string.IDC_WS_TABITEM_Align);
        resourceIds.put("IDC_WS_TABITEM_Font", R.string.IDC_WS_TABITEM_Font);
        resourceIds.put("IDC_WS_TABITEM_Border", R.string.IDC_WS_TABITEM_Border);
        resourceIds.put("IDC_WS_TABITEM_Fill", R.string.IDC_WS_TABITEM_Fill);
        resourceIds.put("IDC_WS_TABITEM_Protect", R.string.IDC_WS_TABITEM_Protect);
        resourceIds.put("IDC_WS_EDIT_General_Description", R.string.IDC_WS_EDIT_General_Description);
        resourceIds.put("IDC_WS_EDIT_Userformat", R.string.IDC_WS_EDIT_Userformat);
        resourceIds.put("IDC_WS_CHECK_NonePattern", R.string.IDC_WS_CHECK_NonePattern);
        resourceIds.put("IDC_WS_SPIN_fraction_Point", R.string.IDC_WS_SPIN_fraction_Point);
        resourceIds.put("IDC_WS_SPIN_Left_Margin", R.string.IDC_WS_SPIN_Left_Margin);
        resourceIds.put("IDC_WS_SPIN_Right_Margin", R.string.IDC_WS_SPIN_Right_Margin);
        resourceIds.put("IDC_WS_SPIN_Indent", R.string.IDC_WS_SPIN_Indent);
        resourceIds.put("IDC_WS_SPIN_Char_Size", R.string.IDC_WS_SPIN_Char_Size);
        resourceIds.put("IDC_WS_SPIN_Char_SubSize", R.string.IDC_WS_SPIN_Char_SubSize);
        resourceIds.put("IDC_WS_SPIN_Char_Ratio", R.string.IDC_WS_SPIN_Char_Ratio);
        resourceIds.put("IDC_WS_SPIN_Char_OffSet", R.string.IDC_WS_SPIN_Char_OffSet);
        resourceIds.put("IDC_WS_SPIN_Char_Spacing", R.string.IDC_WS_SPIN_Char_Spacing);
        resourceIds.put("IDC_WS_COMBO_Currency_Symbol", R.string.IDC_WS_COMBO_Currency_Symbol);
        resourceIds.put("IDC_WS_COMBO_UnderLine_Type", R.string.IDC_WS_COMBO_UnderLine_Type);
        resourceIds.put("IDC_WS_COMBO_locale", R.string.IDC_WS_COMBO_locale);
        resourceIds.put("IDC_WS_COMBO_Horizontal_Align", R.string.IDC_WS_COMBO_Horizontal_Align);
        resourceIds.put("IDC_WS_COMBO_Vertical_Align", R.string.IDC_WS_COMBO_Vertical_Align);
        resourceIds.put("IDC_WS_COMBO_Char_FaceName", R.string.IDC_WS_COMBO_Char_FaceName);
        resourceIds.put("IDC_WS_COMBO_Format_Category", R.string.IDC_WS_COMBO_Format_Category);
        resourceIds.put("IDC_WS_LINEAR_Fraction_Point", R.string.IDC_WS_LINEAR_Fraction_Point);
        resourceIds.put("IDC_WS_LINEAR_Minus", R.string.IDC_WS_LINEAR_Minus);
        resourceIds.put("IDC_WS_LINEAR_Currency_Symbol", R.string.IDC_WS_LINEAR_Currency_Symbol);
        resourceIds.put("IDC_WS_LINEAR_Date_Type", R.string.IDC_WS_LINEAR_Date_Type);
        resourceIds.put("IDC_WS_LINEAR_Time_Type", R.string.IDC_WS_LINEAR_Time_Type);
        resourceIds.put("IDC_WS_LINEAR_Fraction_Type", R.string.IDC_WS_LINEAR_Fraction_Type);
        resourceIds.put("IDC_WS_LINEAR_Other_Type", R.string.IDC_WS_LINEAR_Other_Type);
        resourceIds.put("IDC_WS_LINEAR_UserFormat_Type", R.string.IDC_WS_LINEAR_UserFormat_Type);
        resourceIds.put("IDC_WS_LINEAR_Locale", R.string.IDC_WS_LINEAR_Locale);
        resourceIds.put("IDC_WS_LIST_Minus", R.string.IDC_WS_LIST_Minus);
        resourceIds.put("IDC_WS_LIST_Date_Type", R.string.IDC_WS_LIST_Date_Type);
        resourceIds.put("IDC_WS_LIST_Time_Type", R.string.IDC_WS_LIST_Time_Type);
        resourceIds.put("IDC_WS_LIST_Fraction_Type", R.string.IDC_WS_LIST_Fraction_Type);
        resourceIds.put("IDC_WS_LIST_Other_Type", R.string.IDC_WS_LIST_Other_Type);
        resourceIds.put("IDC_WS_LIST_UserFormat_Type", R.string.IDC_WS_LIST_UserFormat_Type);
        resourceIds.put("IDC_WS_LIST_Format_Category", R.string.IDC_WS_LIST_Format_Category);
        resourceIds.put("IDC_WS_LIST_UnderLine_Shape", R.string.IDC_WS_LIST_UnderLine_Shape);
        resourceIds.put("IDC_WS_LIST_Account_StrikeOut_Shape", R.string.IDC_WS_LIST_Account_StrikeOut_Shape);
        resourceIds.put("IDC_WS_LIST_CancleLine_StrikeOut_Shape", R.string.IDC_WS_LIST_CancleLine_StrikeOut_Shape);
        resourceIds.put("IDC_WS_LIST_BorderStyle", R.string.IDC_WS_LIST_BorderStyle);
        resourceIds.put("IDC_WS_LIST_Pattern", R.string.IDC_WS_LIST_Pattern);
        resourceIds.put("IDC_WS_LIST_Gradient", R.string.IDC_WS_LIST_Gradient);
        resourceIds.put("IDC_WS_BTN_Char_Bold", R.string.IDC_WS_BTN_Char_Bold);
        resourceIds.put("IDC_WS_BTN_Char_Italic", R.string.IDC_WS_BTN_Char_Italic);
        resourceIds.put("IDC_WS_BTN_Char_UnderLine", R.string.IDC_WS_BTN_Char_UnderLine);
        resourceIds.put("IDC_WS_BTN_Char_AccountLine", R.string.IDC_WS_BTN_Char_AccountLine);
        resourceIds.put("IDC_WS_BTN_Char_StrickOut", R.string.IDC_WS_BTN_Char_StrickOut);
        resourceIds.put("IDC_WS_BTN_Char_OutLine", R.string.IDC_WS_BTN_Char_OutLine);
        resourceIds.put("IDC_WS_BTN_Char_Shadow", R.string.IDC_WS_BTN_Char_Shadow);
        resourceIds.put("IDC_WS_BTN_Char_Emboss", R.string.IDC_WS_BTN_Char_Emboss);
        resourceIds.put("IDC_WS_BTN_Char_Engrave", R.string.IDC_WS_BTN_Char_Engrave);
        resourceIds.put("IDC_WS_BTN_Char_SuperScript", R.string.IDC_WS_BTN_Char_SuperScript);
        resourceIds.put("IDC_WS_BTN_Char_SubScript", R.string.IDC_WS_BTN_Char_SubScript);
        resourceIds.put("IDC_WS_BTN_Char_Normal", R.string.IDC_WS_BTN_Char_Normal);
        resourceIds.put("IDC_WS_BTN_None", R.string.IDC_WS_BTN_None);
        resourceIds.put("IDC_WS_BTN_OutLine", R.string.IDC_WS_BTN_OutLine);
        resourceIds.put("IDC_WS_BTN_Inside", R.string.IDC_WS_BTN_Inside);
        resourceIds.put("IDC_WS_BTN_Left", R.string.IDC_WS_BTN_Left);
        resourceIds.put("IDC_WS_BTN_Hinside", R.string.IDC_WS_BTN_Hinside);
        resourceIds.put("IDC_WS_BTN_Right", R.string.IDC_WS_BTN_Right);
        resourceIds.put("IDC_WS_BTN_Top", R.string.IDC_WS_BTN_Top);
        resourceIds.put("IDC_WS_BTN_Vinside", R.string.IDC_WS_BTN_Vinside);
        resourceIds.put("IDC_WS_BTN_Bottom", R.string.IDC_WS_BTN_Bottom);
        resourceIds.put("IDC_WS_BTN_DiagDown", R.string.IDC_WS_BTN_DiagDown);
        resourceIds.put("IDC_WS_BTN_DiagUp", R.string.IDC_WS_BTN_DiagUp);
        resourceIds.put("IDC_WS_BTN_TextBackNoColor", R.string.IDC_WS_BTN_TextBackNoColor);
        resourceIds.put("IDC_WS_BTN_VTop", R.string.IDC_WS_BTN_VTop);
        resourceIds.put("IDC_WS_BTN_VCenter", R.string.IDC_WS_BTN_VCenter);
        resourceIds.put("IDC_WS_BTN_VBottom", R.string.IDC_WS_BTN_VBottom);
        resourceIds.put("IDC_WS_BTN_CustomAdd", R.string.IDC_WS_BTN_CustomAdd);
        resourceIds.put("IDC_WS_BTN_NonePattern", R.string.IDC_WS_BTN_NonePattern);
        resourceIds.put("IDC_WS_BTN_NormalColor", R.string.IDC_WS_BTN_NormalColor);
        resourceIds.put("IDC_WS_COLORBTN_TextColor", R.string.IDC_WS_COLORBTN_TextColor);
        resourceIds.put("IDC_WS_COLORBTN_TextBackColor", R.string.IDC_WS_COLORBTN_TextBackColor);
        resourceIds.put("IDC_WS_COLORBTN_UnderLine", R.string.IDC_WS_COLORBTN_UnderLine);
        resourceIds.put("IDC_WS_COLORBTN_AccountLine", R.string.IDC_WS_COLORBTN_AccountLine);
        resourceIds.put("IDC_WS_COLORBTN_StrikeOut", R.string.IDC_WS_COLORBTN_StrikeOut);
        resourceIds.put("IDC_WS_COLORBTN_BorderColor", R.string.IDC_WS_COLORBTN_BorderColor);
        resourceIds.put("IDC_WS_COLORBTN_BackPattern", R.string.IDC_WS_COLORBTN_BackPattern);
        resourceIds.put("IDC_WS_COLORBTN_Pattern", R.string.IDC_WS_COLORBTN_Pattern);
        resourceIds.put("IDC_WS_COLORBTN_GradientFirst", R.string.IDC_WS_COLORBTN_GradientFirst);
        resourceIds.put("IDC_WS_COLORBTN_GradientSecond", R.string.IDC_WS_COLORBTN_GradientSecond);
        resourceIds.put("IDC_WS_COLORPICKER_TextColor", R.string.IDC_WS_COLORPICKER_TextColor);
        resourceIds.put("IDC_WS_COLORPICKER_TextBackColor", R.string.IDC_WS_COLORPICKER_TextBackColor);
        resourceIds.put("IDC_WS_COLORPICKER_UnderLine", R.string.IDC_WS_COLORPICKER_UnderLine);
        resourceIds.put("IDC_WS_COLORPICKER_AccountLine", R.string.IDC_WS_COLORPICKER_AccountLine);
        resourceIds.put("IDC_WS_COLORPICKER_StrikeOut", R.string.IDC_WS_COLORPICKER_StrikeOut);
        resourceIds.put("IDC_WS_COLORPICKER_BackPattern", R.string.IDC_WS_COLORPICKER_BackPattern);
        resourceIds.put("IDC_WS_PatternNoColorBtn", R.string.IDC_WS_PatternNoColorBtn);
        resourceIds.put("IDC_WS_COLORPICKER_Pattern", R.string.IDC_WS_COLORPICKER_Pattern);
        resourceIds.put("IDC_WS_COLORPICKER_GradientFirst", R.string.IDC_WS_COLORPICKER_GradientFirst);
        resourceIds.put("IDC_WS_COLORPICKER_GradientSecond", R.string.IDC_WS_COLORPICKER_GradientSecond);
        resourceIds.put("IDC_WS_COLORPICKER_Border", R.string.IDC_WS_COLORPICKER_Border);
        resourceIds.put("IDC_WS_LINEAR_General", R.string.IDC_WS_LINEAR_General);
        resourceIds.put("IDC_WS_LINEAR_Number", R.string.IDC_WS_LINEAR_Number);
        resourceIds.put("IDC_WS_LINEAR_Currency", R.string.IDC_WS_LINEAR_Currency);
        resourceIds.put("IDC_WS_LINEAR_Account", R.string.IDC_WS_LINEAR_Account);
        resourceIds.put("IDC_WS_LINEAR_Date", R.string.IDC_WS_LINEAR_Date);
        resourceIds.put("IDC_WS_LINEAR_Time", R.string.IDC_WS_LINEAR_Time);
        resourceIds.put("IDC_WS_LINEAR_Percent", R.string.IDC_WS_LINEAR_Percent);
        resourceIds.put("IDC_WS_LINEAR_Fraction", R.string.IDC_WS_LINEAR_Fraction);
        resourceIds.put("IDC_WS_LINEAR_Exponent", R.string.IDC_WS_LINEAR_Exponent);
        resourceIds.put("IDC_WS_LINEAR_String", R.string.IDC_WS_LINEAR_String);
        resourceIds.put("IDC_WS_LINEAR_Etc", R.string.IDC_WS_LINEAR_Etc);
        resourceIds.put("IDC_WS_LINEAR_UserDefine", R.string.IDC_WS_LINEAR_UserDefine);
        resourceIds.put("IDC_WS_SPIN_Exponent_Point", R.string.IDC_WS_SPIN_Exponent_Point);
        resourceIds.put("IDC_WS_SPIN_Percent_Point", R.string.IDC_WS_SPIN_Percent_Point);
        resourceIds.put("IDC_WS_LABEL_Locale_Time", R.string.IDC_WS_LABEL_Locale_Time);
        resourceIds.put("IDC_WS_LABEL_Locale_Date", R.string.IDC_WS_LABEL_Locale_Date);
        resourceIds.put("IDC_WS_SPIN_Account_Point", R.string.IDC_WS_SPIN_Account_Point);
        resourceIds.put("IDC_WS_COMBO_Symbol", R.string.IDC_WS_COMBO_Symbol);
        resourceIds.put("IDC_WS_SPIN_Currency_Point", R.string.IDC_WS_SPIN_Currency_Point);
        resourceIds.put("IDC_WS_LIST_Currency_Minus", R.string.IDC_WS_LIST_Currency_Minus);
        resourceIds.put("IDC_WS_SPIN_Number_Point", R.string.IDC_WS_SPIN_Number_Point);
        resourceIds.put("IDC_WS_LIST_Number_Minus", R.string.IDC_WS_LIST_Number_Minus);
        resourceIds.put("IDC_WS_GROUP_Setting", R.string.IDC_WS_GROUP_Setting);
        resourceIds.put("IDC_WS_GROUP_Underline", R.string.IDC_WS_GROUP_Underline);
        resourceIds.put("IDC_WS_GROUP_Properties", R.string.IDC_WS_GROUP_Properties);
        resourceIds.put("IDC_WS_GROUP_AccountUnderline", R.string.IDC_WS_GROUP_AccountUnderline);
        resourceIds.put("IDC_WS_GROUP_Align_text", R.string.IDC_WS_GROUP_Align_text);
        resourceIds.put("IDC_WS_GROUP_Cancelline", R.string.IDC_WS_GROUP_Cancelline);

        resourceIds.put("IDC_EDIT_SHEET_NAME", R.string.IDC_EDIT_SHEET_NAME);
        resourceIds.put("IDC_LIST_SHEET_HIDDEN", R.string.IDC_LIST_SHEET_HIDDEN);

        // These are separate from IDS_CellDark and IDS_CellBright. Which resource a caller gets
        // depends only on the prefix it passes.
        resourceIds.put("IDC_CellDark", R.string.IDC_CellDark);
        resourceIds.put("IDC_CellBright", R.string.IDC_CellBright);
        resourceIds.put("IDC_Status", R.string.IDC_Status);
        resourceIds.put("IDC_NumStatus", R.string.IDC_NumStatus);
        resourceIds.put("IDC_Desc", R.string.IDC_Desc);
        resourceIds.put("IDC_ZoomCombo", R.string.IDC_ZoomCombo);

        resourceIds.put("IDC_SPIN_START_NUMBER", R.string.IDC_SPIN_START_NUMBER);
        resourceIds.put("IDC_LIST_PARANUM_FORMAT", R.string.IDC_LIST_PARANUM_FORMAT);
        resourceIds.put("IDC_LIST_PARANUM_BULLET", R.string.IDC_LIST_PARANUM_BULLET);
        resourceIds.put("IDC_EDIT_STYLE_NAME", R.string.IDC_EDIT_STYLE_NAME);
        resourceIds.put("IDC_LIST_STYLE", R.string.IDC_LIST_STYLE);

        resourceIds.put("IDC_COMBO_FUNC", R.string.IDC_COMBO_FUNC);
        resourceIds.put("IDC_EDIT_REF", R.string.IDC_EDIT_REF);
        resourceIds.put("IDC_LIST_ALLREF", R.string.IDC_LIST_ALLREF);
        resourceIds.put("IDC_BTN_REF", R.string.IDC_BTN_REF);
        resourceIds.put("IDC_EDIT_DATARANGE", R.string.IDC_EDIT_DATARANGE);
        resourceIds.put("IDC_EDIT_FINDCONDITION", R.string.IDC_EDIT_FINDCONDITION);
        resourceIds.put("IDC_EDIT_COPYPOSITION", R.string.IDC_EDIT_COPYPOSITION);

        resourceIds.put("IDC_BTN_DATARANGE", R.string.IDC_BTN_DATARANGE);
        resourceIds.put("IDC_BTN_FINDCONDITION", R.string.IDC_BTN_FINDCONDITION);
        resourceIds.put("IDC_BTN_COPYPOSITION", R.string.IDC_BTN_COPYPOSITION);

        resourceIds.put("IDC_GROUP_ITEM", R.string.IDC_GROUP_ITEM);
        resourceIds.put("IDC_USE_FUNCTION", R.string.IDC_USE_FUNCTION);
        resourceIds.put("IDC_SUBTOTAL_ITEM", R.string.IDC_SUBTOTAL_ITEM);

        resourceIds.put("GOAL_SEEK", R.string.GOAL_SEEK);
        resourceIds.put("GOOD_RESULT", R.string.GOOD_RESULT);

        resourceIds.put("IDC_GOAL_SEEK_SETCELL", R.string.IDC_GOAL_SEEK_SETCELL);
        resourceIds.put("IDC_GOAL_SEEK_CHANGECELL", R.string.IDC_GOAL_SEEK_CHANGECELL);
        resourceIds.put("IDC_GOAL_SEEK_TOVALUE", R.string.IDC_GOAL_SEEK_TOVALUE);
        resourceIds.put("IDC_GSEEK_CELL_FIND", R.string.IDC_GSEEK_CELL_FIND);
        resourceIds.put("IDC_GSEEK_DONT_FIND", R.string.IDC_GSEEK_DONT_FIND);
        resourceIds.put("IDC_BTN_GOAL_SEEK_SETCELL", R.string.IDC_BTN_GOAL_SEEK_SETCELL);
        resourceIds.put("IDC_BTN_GOAL_SEEK_CHANGECELL", R.string.IDC_BTN_GOAL_SEEK_CHANGECELL);

        // This series does not run one to three. Its keys are 1, 2A, 2B and 3, with no plain
        // "IDC_WIZARD2". A loop building "IDC_WIZARD" + i for i = 1..3 gets null at i = 2.
        resourceIds.put("IDC_WIZARD1", R.string.IDC_WIZARD1);
        resourceIds.put("IDC_WIZARD2A", R.string.IDC_WIZARD2A);
        resourceIds.put("IDC_WIZARD2B", R.string.IDC_WIZARD2B);
        resourceIds.put("IDC_WIZARD3", R.string.IDC_WIZARD3);
        resourceIds.put("IDC_SPLIT_TEXT_DLG_PREVIEW", R.string.IDC_SPLIT_TEXT_DLG_PREVIEW);

        resourceIds.put("IDC_FILE_NAME", R.string.IDC_FILE_NAME);

        resourceIds.put("IDC_COMBO_STRINGBUNCH", R.string.IDC_COMBO_STRINGBUNCH);

        resourceIds.put("IDC_VACUUM", R.string.IDC_VACUUM);
        resourceIds.put("IDC_VACUUM_VERT", R.string.IDC_VACUUM_VERT);

        // The label and edit series each hold only suffixes _1 and _2. Suffix _3 or _0 returns
        // null.
        resourceIds.put("HCell___HclActionBase___ActionBase___IDD_DATA_ANALYSIS_LABEL_1", R.string.HCell___HclActionBase___ActionBase___IDD_DATA_ANALYSIS_LABEL_1);
        resourceIds.put("HCell___HclActionBase___ActionBase___IDD_DATA_ANALYSIS_LABEL_2", R.string.HCell___HclActionBase___ActionBase___IDD_DATA_ANALYSIS_LABEL_2);
        resourceIds.put("HCell___HclActionBase___ActionBase___IDD_DATA_ANALYSIS_EDIT_1", R.string.HCell___HclActionBase___ActionBase___IDD_DATA_ANALYSIS_EDIT_1);
        resourceIds.put("HCell___HclActionBase___ActionBase___IDD_DATA_ANALYSIS_EDIT_2", R.string.HCell___HclActionBase___ActionBase___IDD_DATA_ANALYSIS_EDIT_2);

        resourceIds.put("IDC_LIST_FUNC_GROUP", R.string.IDC_LIST_FUNC_GROUP);
        resourceIds.put("IDC_LIST_FUNC_NAME", R.string.IDC_LIST_FUNC_NAME);

        resourceIds.put("UNPICKRANGE_VIEWGROUP", R.string.UNPICKRANGE_VIEWGROUP);
        resourceIds.put("PICKRANGE_LINEAR", R.string.PICKRANGE_LINEAR);

        resourceIds.put("IDC_EDIT_PICK1", R.string.IDC_EDIT_PICK1);
        resourceIds.put("IDC_EDIT_PICK2", R.string.IDC_EDIT_PICK2);
        resourceIds.put("IDC_EDIT_PICK3", R.string.IDC_EDIT_PICK3);

        resourceIds.put("IDC_PICKRANGEEDIT", R.string.IDC_PICKRANGEEDIT);
        resourceIds.put("IDC_PICKRANGEEDIT_BUTTON", R.string.IDC_PICKRANGEEDIT_BUTTON);
        resourceIds.put("IDC_PICKRANGEEDIT_PICK", R.string.IDC_PICKRANGEEDIT_PICK);
        resourceIds.put("IDC_RANGEEDIT_FORMULA", R.string.IDC_RANGEEDIT_FORMULA);

        resourceIds.put("IDC_COMBO_NAME_SHEET", R.string.IDC_COMBO_NAME_SHEET);
        resourceIds.put("IDC_EDIT_NAME_DESCRIPT", R.string.IDC_EDIT_NAME_DESCRIPT);
        resourceIds.put("IDC_EDIT_NAME", R.string.IDC_EDIT_NAME);
        resourceIds.put("IDC_LIST_NAME", R.string.IDC_LIST_NAME);
        resourceIds.put("IDC_LINEAR_ADD", R.string.IDC_LINEAR_ADD);
        resourceIds.put("IDC_LINEAR_MANAGE", R.string.IDC_LINEAR_MANAGE);
        resourceIds.put("IDC_NAME_APPLY_LIST", R.string.IDC_NAME_APPLY_LIST);

        // These password keys are distinct from the R_ and W_ variants and from the BOOK_PROTECT
        // ones. Each variant needs its own exact key.
        resourceIds.put("IDC_PASSWD_NEW", R.string.IDC_PASSWD_NEW);
        resourceIds.put("IDC_PASSWD_CONFIRM", R.string.IDC_PASSWD_CONFIRM);
        resourceIds.put("SHEET_PROTECT_NEW", R.string.SHEET_PROTECT_NEW);

        resourceIds.put("OPEN_PASSWRD", R.string.OPEN_PASSWRD);

        resourceIds.put("IDC_EDIT_PASSWORD_SHEET_PROTECT", R.string.IDC_EDIT_PASSWORD_SHEET_PROTECT);
        resourceIds.put("IDC_BOOK_PROTECT_PASSWD_NEW", R.string.IDC_BOOK_PROTECT_PASSWD_NEW);
        resourceIds.put("IDC_BOOK_PROTECT_PASSWD_CONFIRM", R.string.IDC_BOOK_PROTECT_PASSWD_CONFIRM);
        resourceIds.put("BOOK_PROTECT_NEW", R.string.BOOK_PROTECT_NEW);
        resourceIds.put("IDC_EDIT_PASSWORD_BOOK_PROTECT", R.string.IDC_EDIT_PASSWORD_BOOK_PROTECT);

        resourceIds.put("IDC_COUNTRY", R.string.IDC_COUNTRY);
        resourceIds.put("IDC_DATEFORM", R.string.IDC_DATEFORM);

        resourceIds.put("IDC_SCROLL_DATEFORM", R.string.IDC_SCROLL_DATEFORM);

        resourceIds.put("IDC_LIST_CD_CONVERTFUNCTIONLIST", R.string.IDC_LIST_CD_CONVERTFUNCTIONLIST);
        resourceIds.put("IDC_PARAM_EDIT_CD_RANGE", R.string.IDC_PARAM_EDIT_CD_RANGE);
        resourceIds.put("IDC_COMBO_CD_CONVERTFROM", R.string.IDC_COMBO_CD_CONVERTFROM);
        resourceIds.put("IDC_COMBO_CD_CONVERTTO", R.string.IDC_COMBO_CD_CONVERTTO);

        resourceIds.put("IDC_PARAM_EDIT_CD_INPUTTARGET", R.string.IDC_PARAM_EDIT_CD_INPUTTARGET);
        resourceIds.put("IDC_EDIT_CD_PREDICTVALUE", R.string.IDC_EDIT_CD_PREDICTVALUE);

        resourceIds.put("IDC_EDIT_DELTYPE_ETC", R.string.IDC_EDIT_DELTYPE_ETC);

        resourceIds.put("IDC_STC_EDIT_TITLE", R.string.IDC_STC_EDIT_TITLE);
        resourceIds.put("IDC_HYPERLINK_LIST", R.string.IDC_HYPERLINK_LIST);

        resourceIds.put("IDC_EDIT_LINK_TITLE", R.string.IDC_EDIT_LINK_TITLE);
        resourceIds.put("IDC_EDIT_LINK_PATH", R.string.IDC_EDIT_LINK_PATH);
        resourceIds.put("IDC_LIST_HYPERLINK", R.string.IDC_LIST_HYPERLINK);

        resourceIds.put("IDC_BTN_FILE", R.string.IDC_BTN_FILE);
        resourceIds.put("IDC_BTN_WEB", R.string.IDC_BTN_WEB);

        resourceIds.put("IDC_STC_FIND", R.string.IDC_STC_FIND);
        resourceIds.put("IDC_STC_CELLEDIT_TITLE", R.string.IDC_STC_CELLEDIT_TITLE);
        resourceIds.put("IDC_EDIT_CELLEDIT_TITLE", R.string.IDC_EDIT_CELLEDIT_TITLE);
        resourceIds.put("IDC_STC_SELECTINSHEET", R.string.IDC_STC_SELECTINSHEET);
        resourceIds.put("IDC_RADIO_SHEET", R.string.IDC_RADIO_SHEET);
        resourceIds.put("IDC_RADIO_NAME", R.string.IDC_RADIO_NAME);
        resourceIds.put("IDC_LIST_SHEET", R.string.IDC_LIST_SHEET);
        resourceIds.put("IDC_STC_MAILADDR", R.string.IDC_STC_MAILADDR);
        resourceIds.put("IDC_EDIT_MAILADDR", R.string.IDC_EDIT_MAILADDR);
        resourceIds.put("IDC_STC_MAIL_SUBJECT", R.string.IDC_STC_MAIL_SUBJECT);
        resourceIds.put("IDC_EDIT_MAIL_SUBJECT", R.string.IDC_EDIT_MAIL_SUBJECT);

        resourceIds.put("IDC_SCROLL_HYPERLINK", R.string.IDC_SCROLL_HYPERLINK);
        resourceIds.put("IDC_SCROLL_SHEET", R.string.IDC_SCROLL_SHEET);

        resourceIds.put("IDC_BTN_DESCRIPTION", R.string.IDC_BTN_DESCRIPTION);

        resourceIds.put("IDC_EDIT_DESCRIPTION", R.string.IDC_EDIT_DESCRIPTION);

        resourceIds.put("IDC_HYPERLINK_EDIT_EXPLAIN", R.string.IDC_HYPERLINK_EDIT_EXPLAIN);

        resourceIds.put("IDC_SPIN_PAGE_ZOOM", R.string.IDC_SPIN_PAGE_ZOOM);
        resourceIds.put("IDC_DOC_PASSWD_OPEN", R.string.IDC_DOC_PASSWD_OPEN);

        resourceIds.put("IDC_DOC_PASSWD_WRITE", R.string.IDC_DOC_PASSWD_WRITE);

        resourceIds.put("ID_PASSWORD_ASK_DLG_WRITE", R.string.ID_PASSWORD_ASK_DLG_WRITE);

        // Every FNR key carries its control-type segment (BTN, STATIC, EDIT, CMB, CHK). Dropping
        // or changing that segment returns null.
        resourceIds.put("IDC_BTN_FNR_FINDNEXT", R.string.IDC_BTN_FNR_FINDNEXT);
        resourceIds.put("IDC_BTN_FNR_FINDALL", R.string.IDC_BTN_FNR_FINDALL);
        resourceIds.put("IDC_BTN_FNR_REPLACE", R.string.IDC_BTN_FNR_REPLACE);
        resourceIds.put("IDC_BTN_FNR_REPLACEALL", R.string.IDC_BTN_FNR_REPLACEALL);
        resourceIds.put("IDC_BTN_FNR_QUIT", R.string.IDC_BTN_FNR_QUIT);
        resourceIds.put("IDC_STATIC_FNR_FIND", R.string.IDC_STATIC_FNR_FIND);
        resourceIds.put("IDC_EDIT_FNR_FIND", R.string.IDC_EDIT_FNR_FIND);
        resourceIds.put("IDC_STATIC_FNR_REPLACE", R.string.IDC_STATIC_FNR_REPLACE);
        resourceIds.put("IDC_EDIT_FNR_REPLACE", R.string.IDC_EDIT_FNR_REPLACE);
        resourceIds.put("IDC_STATIC_FNR_SCOPE", R.string.IDC_STATIC_FNR_SCOPE);
        resourceIds.put("IDC_CMB_FNR_SCOPE", R.string.IDC_CMB_FNR_SCOPE);
        resourceIds.put("IDC_STATIC_FNR_SEARCHBY", R.string.IDC_STATIC_FNR_SEARCHBY);
        resourceIds.put("IDC_CMB_FNR_SEARCHBY", R.string.IDC_CMB_FNR_SEARCHBY);
        resourceIds.put("IDC_STATIC_FNR_LOOKIN", R.string.IDC_STATIC_FNR_LOOKIN);
        resourceIds.put("IDC_CMB_FNR_LOOKIN", R.string.IDC_CMB_FNR_LOOKIN);
        resourceIds.put("IDC_CHK_FNR_MATCHCASE", R.string.IDC_CHK_FNR_MATCHCASE);
        resourceIds.put("IDC_CHK_FNR_MATCHCELL", R.string.IDC_CHK_FNR_MATCHCELL);
        resourceIds.put("IDC_CHK_FNR_ALLWORDFORMS", R.string.IDC_CHK_FNR_ALLWORDFORMS);
        resourceIds.put("IDC_CHK_FNR_WHOLEWORDONLY", R.string.IDC_CHK_FNR_WHOLEWORDONLY);

        resourceIds.put("IDC_DatabarGradientFill", R.string.IDC_DatabarGradientFill);
        resourceIds.put("IDC_DatabarSolidFill", R.string.IDC_DatabarSolidFill);

        resourceIds.put("IDC_TAB_CHART_DATA_SOURCE", R.string.IDC_TAB_CHART_DATA_SOURCE);

        resourceIds.put("IDC_EDIT_NAME_CHART_DATA_SERIES", R.string.IDC_EDIT_NAME_CHART_DATA_SERIES);
        resourceIds.put("IDC_EDIT_DATA_CHART_DATA_SERIES", R.string.IDC_EDIT_DATA_CHART_DATA_SERIES);
        resourceIds.put("IDC_EDIT_CATEGORY_CHART_DATA_SERIES", R.string.IDC_EDIT_CATEGORY_CHART_DATA_SERIES);
        resourceIds.put("IDC_EDIT_RANGE_DATA_RANGE", R.string.IDC_EDIT_RANGE_DATA_RANGE);

        resourceIds.put("IDC_LIST_SERIES", R.string.IDC_LIST_SERIES);

        resourceIds.put("IDC_BUTTON_ADD", R.string.IDC_BUTTON_ADD);
        resourceIds.put("IDC_BUTTON_DELETE", R.string.IDC_BUTTON_DELETE);

        resourceIds.put("IDC_BTN_RANGE_DATA_RANGE", R.string.IDC_BTN_RANGE_DATA_RANGE);
        resourceIds.put("IDC_BTN_NAME_CHART_DATA_SERIES", R.string.IDC_BTN_NAME_CHART_DATA_SERIES);
        resourceIds.put("IDC_BTN_DATA_CHART_DATA_SERIES", R.string.IDC_BTN_DATA_CHART_DATA_SERIES);
        resourceIds.put("IDC_BTN_CATEGORY_CHART_DATA_SERIES", R.string.IDC_BTN_CATEGORY_CHART_DATA_SERIES);

        resourceIds.put("IDC_STATIC_IDIOMIME", R.string.IDC_STATIC_IDIOMIME);
        resourceIds.put("IDC_LIST_IDIOMIME", R.string.IDC_LIST_IDIOMIME);
        resourceIds.put("IDC_BUTTON_IDIOMIME_ADD", R.string.IDC_BUTTON_IDIOMIME_ADD);
        resourceIds.put("IDC_BUTTON_IDIOMIME_EDIT", R.string.IDC_BUTTON_IDIOMIME_EDIT);
        resourceIds.put("IDC_BUTTON_IDIOMIME_DELETE", R.string.IDC_BUTTON_IDIOMIME_DELETE);
        resourceIds.put("IDC_BUTTON_IDIOMIME_INSERT", R.string.IDC_BUTTON_IDIOMIME_INSERT);
        resourceIds.put("IDC_BUTTON_IDIOMIME_SAVE", R.string.IDC_BUTTON_IDIOMIME_SAVE);

        resourceIds.put("IDC_BUTTON_SCENARIO_NAME", R.string.IDC_BUTTON_SCENARIO_NAME);
        resourceIds.put("IDC_BUTTON_CHANGE_CELL", R.string.IDC_BUTTON_CHANGE_CELL);
        resourceIds.put("IDC_BUTTON_CHANGE_CELL_EDIT", R.string.IDC_BUTTON_CHANGE_CELL_EDIT);
        resourceIds.put("IDC_BUTTON_RESULTRANGE", R.string.IDC_BUTTON_RESULTRANGE);

        // The SCENARIO_ADD keys and the plain SCENARIO keys below carry the same trailing names
        // under different middle segments. Each resolves to its own resource, and passing one for
        // the other does not fall back.
        resourceIds.put("HCell___HclActionBase___ActionBase___IDD_SCENARIO_ADD_IDC_EDIT_SCENARIO_NAME", R.string.HCell___HclActionBase___ActionBase___IDD_SCENARIO_ADD_IDC_EDIT_SCENARIO_NAME);
        resourceIds.put("HCell___HclActionBase___ActionBase___IDD_SCENARIO_ADD_IDC_EDIT_CHANGE_CELL", R.string.HCell___HclActionBase___ActionBase___IDD_SCENARIO_ADD_IDC_EDIT_CHANGE_CELL);
        resourceIds.put("HCell___HclActionBase___ActionBase___IDD_SCENARIO_ADD_IDC_EDIT_EXPLAIN", R.string.HCell___HclActionBase___ActionBase___IDD_SCENARIO_ADD_IDC_EDIT_EXPLAIN);
        resourceIds.put("HCell___HclActionBase___ActionBase___IDD_SCENARIO_IDC_EDIT_SCENARIO_NAME", R.string.HCell___HclActionBase___ActionBase___IDD_SCENARIO_IDC_EDIT_SCENARIO_NAME);
        resourceIds.put("HCell___HclActionBase___ActionBase___IDD_SCENARIO_IDC_EDIT_CHANGE_CELL", R.string.HCell___HclActionBase___ActionBase___IDD_SCENARIO_IDC_EDIT_CHANGE_CELL);
        resourceIds.put("HCell___HclActionBase___ActionBase___IDD_SCENARIO_IDC_EDIT_EXPLAIN", R.string.HCell___HclActionBase___ActionBase___IDD_SCENARIO_IDC_EDIT_EXPLAIN);

        // These keys put the digit straight after SCEVAL with no underscore, and run from 1 to 5
        // only. Appending 6 returns null. The SCROLL key shares the prefix but is not part of the
        // numbered run.
        resourceIds.put("HCell___HclActionBase___ActionBase___IDD_SCENARIO_EDITVALUE_IDC_EDIT_SCEVAL1", R.string.HCell___HclActionBase___ActionBase___IDD_SCENARIO_EDITVALUE_IDC_EDIT_SCEVAL1);
        resourceIds.put("HCell___HclActionBase___ActionBase___IDD_SCENARIO_EDITVALUE_IDC_EDIT_SCEVAL2", R.string.HCell___HclActionBase___ActionBase___IDD_SCENARIO_EDITVALUE_IDC_EDIT_SCEVAL2);
        resourceIds.put("HCell___HclActionBase___ActionBase___IDD_SCENARIO_EDITVALUE_IDC_EDIT_SCEVAL3", R.string.HCell___HclActionBase___ActionBase___IDD_SCENARIO_EDITVALUE_IDC_EDIT_SCEVAL3);
        resourceIds.put("HCell___HclActionBase___ActionBase___IDD_SCENARIO_EDITVALUE_IDC_EDIT_SCEVAL4", R.string.HCell___HclActionBase___ActionBase___IDD_SCENARIO_EDITVALUE_IDC_EDIT_SCEVAL4);
        resourceIds.put("HCell___HclActionBase___ActionBase___IDD_SCENARIO_EDITVALUE_IDC_EDIT_SCEVAL5", R.string.HCell___HclActionBase___ActionBase___IDD_SCENARIO_EDITVALUE_IDC_EDIT_SCEVAL5);
        resourceIds.put("HCell___HclActionBase___ActionBase___IDD_SCENARIO_EDITVALUE_SCROLL", R.string.HCell___HclActionBase___ActionBase___IDD_SCENARIO_EDITVALUE_SCROLL);
        resourceIds.put("HCell___HclActionBase___ActionBase___IDD_SCENARIO_SUMMERY_IDC_EDIT_RESULTRANGE", R.string.HCell___HclActionBase___ActionBase___IDD_SCENARIO_SUMMERY_IDC_EDIT_RESULTRANGE);
        resourceIds.put("HCell___HclActionBase___ActionBase___IDD_SCENARIO_VALUE_SCROLL", R.string.HCell___HclActionBase___ActionBase___IDD_SCENARIO_VALUE_SCROLL);

        // Only CHANGE_CELL_TEXT, EXPLANATION and LIST exist under this manage prefix. Any other
        // trailing segment returns null.
        resourceIds.put("HCell___HclActionBase___ActionBase___IDD_SCENARIO_MANAGE_IDC_CHANGE_CELL_TEXT", R.string.HCell___HclActionBase___ActionBase___IDD_SCENARIO_MANAGE_IDC_CHANGE_CELL_TEXT);
        resourceIds.put("HCell___HclActionBase___ActionBase___IDD_SCENARIO_MANAGE_IDC_EXPLANATION", R.string.HCell___HclActionBase___ActionBase___IDD_SCENARIO_MANAGE_IDC_EXPLANATION);
        resourceIds.put("HCell___HclActionBase___ActionBase___IDD_SCENARIO_MANAGE_IDC_LIST", R.string.HCell___HclActionBase___ActionBase___IDD_SCENARIO_MANAGE_IDC_LIST);

        resourceIds.put("IDC_BUTTON_OPTIONS_CUSTOM", R.string.IDC_BUTTON_OPTIONS_CUSTOM);
        // This key sits beside IDC_BUTTON_OPTIONS_CUSTOM and the list keys below. The EDIT key and
        // the two LIST keys differ only by their last segment, so that segment must be exact.
        resourceIds.put("HCell___HclActionBase___ActionBase___IDD_OPTIONS_CUSTOM_EDIT", R.string.HCell___HclActionBase___ActionBase___IDD_OPTIONS_CUSTOM_EDIT);
        resourceIds.put("HCell___HclActionBase___ActionBase___IDD_OPTIONS_CUSTOM_IDC_LIST_CUSTOM_GROUP", R.string.HCell___HclActionBase___ActionBase___IDD_OPTIONS_CUSTOM_IDC_LIST_CUSTOM_GROUP);
        resourceIds.put("HCell___HclActionBase___ActionBase___IDD_OPTIONS_CUSTOM_IDC_LIST_CUSTOM_GROUP_ITEM", R.string.HCell___HclActionBase___ActionBase___IDD_OPTIONS_CUSTOM_IDC_LIST_CUSTOM_GROUP_ITEM);

        // Indices here are 1 to 3 with no underscore before the digit, and likewise for the ORDER
        // keys below. A zero-based loop gets null at 0, and "..._STAND4" also returns null.
        resourceIds.put("HCell___HclActionBase___ActionBase___IDD_SORT_IDC_CBO_STAND1", R.string.HCell___HclActionBase___ActionBase___IDD_SORT_IDC_CBO_STAND1);
        resourceIds.put("HCell___HclActionBase___ActionBase___IDD_SORT_IDC_CBO_STAND2", R.string.HCell___HclActionBase___ActionBase___IDD_SORT_IDC_CBO_STAND2);
        resourceIds.put("HCell___HclActionBase___ActionBase___IDD_SORT_IDC_CBO_STAND3", R.string.HCell___HclActionBase___ActionBase___IDD_SORT_IDC_CBO_STAND3);

        resourceIds.put("HCell___HclActionBase___ActionBase___IDD_SORT_IDC_CBO_ORDER1", R.string.HCell___HclActionBase___ActionBase___IDD_SORT_IDC_CBO_ORDER1);
        resourceIds.put("HCell___HclActionBase___ActionBase___IDD_SORT_IDC_CBO_ORDER2", R.string.HCell___HclActionBase___ActionBase___IDD_SORT_IDC_CBO_ORDER2);
        resourceIds.put("HCell___HclActionBase___ActionBase___IDD_SORT_IDC_CBO_ORDER3", R.string.HCell___HclActionBase___ActionBase___IDD_SORT_IDC_CBO_ORDER3);

        resourceIds.put("IDC_EDIT_IN_SRC_RANGE", R.string.IDC_EDIT_IN_SRC_RANGE);
        resourceIds.put("IDC_EDIT_DST_RANGE", R.string.IDC_EDIT_DST_RANGE);

        resourceIds.put("IDC_BTN_IN_SRC_RANGE", R.string.IDC_BTN_IN_SRC_RANGE);
        resourceIds.put("IDC_BTN_DST_RANGE", R.string.IDC_BTN_DST_RANGE);
        resourceIds.put("IDC_EDIT_NEW_SHEET", R.string.IDC_EDIT_NEW_SHEET);

        resourceIds.put("IDC_BTN_PTFIELD_SORT_ASCEND", R.string.IDC_BTN_PTFIELD_SORT_ASCEND);
        resourceIds.put("IDC_BTN_PTFIELD_SORT_DESCEND", R.string.IDC_BTN_PTFIELD_SORT_DESCEND);

        resourceIds.put("IDC_STATIC_FUNCTION", R.string.IDC_STATIC_FUNCTION);

        resourceIds.put("IDC_RADIO_DIR_UP", R.string.IDC_RADIO_DIR_UP);
        resourceIds.put("IDC_RADIO_DIR_DOWN", R.string.IDC_RADIO_DIR_DOWN);
        resourceIds.put("IDC_RADIO_DIR_LEFT", R.string.IDC_RADIO_DIR_LEFT);
        resourceIds.put("IDC_RADIO_DIR_RIGHT", R.string.IDC_RADIO_DIR_RIGHT);

        // The analysis buttons stop at _2. A third index returns null.
        resourceIds.put("IDC_BUTTON_ANALYSIS_1", R.string.IDC_BUTTON_ANALYSIS_1);
        resourceIds.put("IDC_BUTTON_ANALYSIS_2", R.string.IDC_BUTTON_ANALYSIS_2);

        // Only suffixes _1 and _2 exist for the separators. "IDS_Separator_3" returns null.
        resourceIds.put("IDS_Separator_1", R.string.IDS_Separator_1);
        resourceIds.put("IDS_Separator_2", R.string.IDS_Separator_2);

        resourceIds.put("IDC_InsertWS", R.string.IDC_InsertWS);

        resourceIds.put("IDC_ShapeColorButton", R.string.IDC_ShapeColorButton);
        resourceIds.put("IDC_FillColorButton", R.string.IDC_FillColorButton);

        // The digit follows Button directly and only 1 and 2 exist.
        resourceIds.put("IDC_WS_CellAlignButton1", R.string.IDC_WS_CellAlignButton1);
        resourceIds.put("IDC_WS_CellAlignButton2", R.string.IDC_WS_CellAlignButton2);

        resourceIds.put("IDC_WS_BorderLineType", R.string.IDC_WS_BorderLineType);
        resourceIds.put("IDC_WS_BorderPreset", R.string.IDC_WS_BorderPreset);
        resourceIds.put("IDC_WS_BorderType", R.string.IDC_WS_BorderType);

        // This key has no prefix and is distinct from "IDS_SheetGroupCancel". Adding or dropping
        // the prefix changes which resource is returned.
        resourceIds.put("SheetGroupCancel", R.string.SheetGroupCancel);
        resourceIds.put("SheetColorPickerCtrl", R.string.SheetColorPickerCtrl);

        // Each _BTN key here is a separate entry from the same name without _BTN put earlier. All
        // six data and position names exist in both forms.
        resourceIds.put("HCell___HclActionBase___ActionBase___IDD_SPARKLINE_DATA_COLUMN_IDC_PICKERRANGE_DATA_BTN", R.string.HCell___HclActionBase___ActionBase___IDD_SPARKLINE_DATA_COLUMN_IDC_PICKERRANGE_DATA_BTN);
        resourceIds.put("HCell___HclActionBase___ActionBase___IDD_SPARKLINE_DATA_COLUMN_IDC_PICKERRANGE_POSITION_BTN", R.string.HCell___HclActionBase___ActionBase___IDD_SPARKLINE_DATA_COLUMN_IDC_PICKERRANGE_POSITION_BTN);
        resourceIds.put("HCell___HclActionBase___ActionBase___IDD_SPARKLINE_DATA_LINE_IDC_PICKERRANGE_DATA_BTN", R.string.HCell___HclActionBase___ActionBase___IDD_SPARKLINE_DATA_LINE_IDC_PICKERRANGE_DATA_BTN);
        resourceIds.put("HCell___HclActionBase___ActionBase___IDD_SPARKLINE_DATA_LINE_IDC_PICKERRANGE_POSITION_BTN", R.string.HCell___HclActionBase___ActionBase___IDD_SPARKLINE_DATA_LINE_IDC_PICKERRANGE_POSITION_BTN);
        resourceIds.put("HCell___HclActionBase___ActionBase___IDD_SPARKLINE_DATA_STACKED_IDC_PICKERRANGE_DATA_BTN", R.string.HCell___HclActionBase___ActionBase___IDD_SPARKLINE_DATA_STACKED_IDC_PICKERRANGE_DATA_BTN);
        resourceIds.put("HCell___HclActionBase___ActionBase___IDD_SPARKLINE_DATA_STACKED_IDC_PICKERRANGE_POSITION_BTN", R.string.HCell___HclActionBase___ActionBase___IDD_SPARKLINE_DATA_STACKED_IDC_PICKERRANGE_POSITION_BTN);

        resourceIds.put("DeleteInHncEdit", R.string.DeleteInHncEdit);
        resourceIds.put("IDC_InsertMemo", R.string.IDC_InsertMemo);

        resourceIds.put("IDC_DataSortDlg", R.string.IDC_DataSortDlg);

        // IDC_OpenHyperlink and IDC_RemoveHyperlink each have an IDS_ twin with its own resource.
        // IDC_HyperlinkDlg has no IDS_ twin, so "IDS_HyperlinkDlg" returns null.
        resourceIds.put("IDC_HyperlinkDlg", R.string.IDC_HyperlinkDlg);
        resourceIds.put("IDC_OpenHyperlink", R.string.IDC_OpenHyperlink);
        resourceIds.put("IDC_RemoveHyperlink", R.string.IDC_RemoveHyperlink);

        resourceIds.put("IDC_Context_Spark_Sep", R.string.IDC_Context_Spark_Sep);
        resourceIds.put("IDC_Sparkline", R.string.IDC_Sparkline);

        // Both IDC_Format_ keys coexist with IDS_Format_ keys of the same suffix. Each pair points
        // at two resources that can hold different text. The same holds for the
        // IDC_CellHeightEqual and IDC_CellWidthEqual keys below.
        resourceIds.put("IDC_Context_Number_Sep", R.string.IDC_Context_Number_Sep);
        resourceIds.put("IDC_Format_NumberToText", R.string.IDC_Format_NumberToText);
        resourceIds.put("IDC_Format_TextToNumber", R.string.IDC_Format_TextToNumber);

        resourceIds.put("IDC_Context_MultiCell_Sep", R.string.IDC_Context_MultiCell_Sep);
        resourceIds.put("IDC_CellHeightEqual", R.string.IDC_CellHeightEqual);
        resourceIds.put("IDC_CellWidthEqual", R.string.IDC_CellWidthEqual);

        // The IDS_ counterparts of these three are named IDS_HCellDeleteMemo and
        // IDS_HCellShowAllMemo, with no IDS_EditMemo. A key derived by swapping IDC_ for IDS_
        // returns null or a different string. IDS_InsertMemo, IDS_HCellInsertMemo and
        // IDC_InsertMemo are three distinct keys.
        resourceIds.put("IDC_EditMemo", R.string.IDC_EditMemo);
        resourceIds.put("IDC_DeleteMemo", R.string.IDC_DeleteMemo);
        resourceIds.put("IDC_ShowAllMemo", R.string.IDC_ShowAllMemo);

        resourceIds.put("IDC_WS_TAB_PivotTable", R.string.IDC_WS_TAB_PivotTable);

        resourceIds.put("IDC_ShowHideMemo", R.string.IDC_ShowHideMemo);
        resourceIds.put("IDC_SelectCountry", R.string.IDC_SelectCountry);

        resourceIds.put("IDC_Select_linear", R.string.IDC_Select_linear);
        resourceIds.put("IDC_Select_list", R.string.IDC_Select_list);
        resourceIds.put("IDC_EditText", R.string.IDC_EditText);
        resourceIds.put("IDC_SegmentEdit", R.string.IDC_SegmentEdit);
        resourceIds.put("IDC_Change_Connection", R.string.IDC_Change_Connection);
        resourceIds.put("IDC_ResetConnection", R.string.IDC_ResetConnection);
        resourceIds.put("IDC_DeleteTextInShape", R.string.IDC_DeleteTextInShape);

        resourceIds.put("IDC_LIST_VALIDATE", R.string.IDC_LIST_VALIDATE);
        resourceIds.put("IDC_EDIT_TITLE", R.string.IDC_EDIT_TITLE);
        resourceIds.put("IDC_EDIT_EXPLAIN", R.string.IDC_EDIT_EXPLAIN);
        resourceIds.put("IDC_LIST_SUMMERY", R.string.IDC_LIST_SUMMERY);
        // Only suffixes _2 and _3 are registered here, with no "IDC_DELETE_BUTTON_1". A loop
        // starting at 1 gets null on its first key.
        resourceIds.put("IDC_DELETE_BUTTON_2", R.string.IDC_DELETE_BUTTON_2);
        resourceIds.put("IDC_DELETE_BUTTON_3", R.string.IDC_DELETE_BUTTON_3);
        resourceIds.put("IDC_COMBO_SelectLanguage", R.string.IDC_COMBO_SelectLanguage);

        // The IDC_ versions of the cell-fill keys are separate keys with their own resources, not
        // aliases of the IDS_ ones put earlier. There is no IDC_ key for CellFillCopyCell,
        // CellFillFormatting or CellFillWithoutFormatting, so swapping the prefix on those three
        // returns null.
        resourceIds.put("IDC_CellFillLinearTrend", R.string.IDC_CellFillLinearTrend);
        resourceIds.put("IDC_CellFillGrowthTrend", R.string.IDC_CellFillGrowthTrend);
        resourceIds.put("IDC_CellFillDataSeries", R.string.IDC_CellFillDataSeries);
        resourceIds.put("IDC_CellFillDays", R.string.IDC_CellFillDays);
        resourceIds.put("IDC_CellFillWeekdays", R.string.IDC_CellFillWeekdays);
        resourceIds.put("IDC_CellFillMonths", R.string.IDC_CellFillMonths);
        resourceIds.put("IDC_CellFillYears", R.string.IDC_CellFillYears);
        resourceIds.put("IDC_EDIT_InsertObject_FilePath", R.string.IDC_EDIT_InsertObject_FilePath);

        resourceIds.put("IDC_FreeDrawColorButton", R.string.IDC_FreeDrawColorButton);
        resourceIds.put("IDC_FreeDrawEmptyBrush", R.string.IDC_FreeDrawEmptyBrush);
        resourceIds.put("IDC_FreeDrawSolidBrushList", R.string.IDC_FreeDrawSolidBrushList);
        resourceIds.put("IDC_FreeDrawOutlineColorButton", R.string.IDC_FreeDrawOutlineColorButton);
        resourceIds.put("IDC_FreeDrawOutlineSolidPenList", R.string.IDC_FreeDrawOutlineSolidPenList);
        resourceIds.put("IDC_FreeDrawPenWidth", R.string.IDC_FreeDrawPenWidth);
        resourceIds.put("IDC_SizeChangeForLargeScreen", R.string.IDC_SizeChangeForLargeScreen);

        // The base key and its _Acc and _Out variants are three separate entries, each with its
        // own resource.
        resourceIds.put("IDC_DashList", R.string.IDC_DashList);
        resourceIds.put("IDC_DashList_Acc", R.string.IDC_DashList_Acc);
        resourceIds.put("IDC_DashList_Out", R.string.IDC_DashList_Out);

        resourceIds.put("IDC_PICK_RANGE_EDIT_OK", R.string.IDC_PICK_RANGE_EDIT_OK);
        resourceIds.put("IDC_PICK_RANGE_EDIT_CTRL", R.string.IDC_PICK_RANGE_EDIT_CTRL);

        resourceIds.put("IDC_PrintPreviewClose", R.string.IDC_PrintPreviewClose);
        resourceIds.put("IDC_PrintPreviewPrevPage", R.string.IDC_PrintPreviewPrevPage);
        resourceIds.put("IDC_PrintPreviewNextPage", R.string.IDC_PrintPreviewNextPage);
        resourceIds.put("IDC_PrintPreviewPrint", R.string.IDC_PrintPreviewPrint);

        // "IDC_PageMargin" is singular and separate from "IDS_PageMargins". The IDC_SPIN_Margin_
        // keys cover Left, Right, Top, Bottom, Header and Footer only.
        resourceIds.put("IDC_PageMargin", R.string.IDC_PageMargin);
        resourceIds.put("IDC_PageMarginTab", R.string.IDC_PageMarginTab);
        resourceIds.put("IDC_GROUP_PageMargin", R.string.IDC_GROUP_PageMargin);
        resourceIds.put("IDC_SPIN_Margin_Left", R.string.IDC_SPIN_Margin_Left);
        resourceIds.put("IDC_SPIN_Margin_Right", R.string.IDC_SPIN_Margin_Right);
        resourceIds.put("IDC_SPIN_Margin_Top", R.string.IDC_SPIN_Margin_Top);
        resourceIds.put("IDC_SPIN_Margin_Bottom", R.string.IDC_SPIN_Margin_Bottom);
        resourceIds.put("IDC_SPIN_Margin_Header", R.string.IDC_SPIN_Margin_Header);
        resourceIds.put("IDC_SPIN_Margin_Footer", R.string.IDC_SPIN_Margin_Footer);

        resourceIds.put("IDC_WS_LINEAR_Format", R.string.IDC_WS_LINEAR_Format);
        resourceIds.put("IDC_WS_LINEAR_FormatContainer", R.string.IDC_WS_LINEAR_FormatContainer);

        // This and the following keys are unprefixed-group IDS_ entries. Some share suffixes with
        // IDC_ keys put earlier, for example ZoomCombo and InsertMemo, and they resolve to their
        // own resources.
        resourceIds.put("IDS_ZoomInc", R.string.IDS_ZoomInc);

        resourceIds.put("IDS_VertChartAxis", R.string.IDS_VertChartAxis);
        resourceIds.put("IDS_SelectTable", R.string.IDS_SelectTable);
        resourceIds.put("IDS_TableBorder", R.string.IDS_TableBorder);
        resourceIds.put("IDS_TextColor", R.string.IDS_TextColor);
        resourceIds.put("IDS_WordshopStyleList", R.string.IDS_WordshopStyleList);
        resourceIds.put("IDS_InsertHorizTextBox", R.string.IDS_InsertHorizTextBox);
        resourceIds.put("IDS_InsertFreeDraw", R.string.IDS_InsertFreeDraw);
        resourceIds.put("IDS_HighContrastList", R.string.IDS_HighContrastList);
        resourceIds.put("IDS_ChartTitleDlg", R.string.IDS_ChartTitleDlg);
        resourceIds.put("IDS_InsertSymbolDlg", R.string.IDS_InsertSymbolDlg);
        // "IDS_ZoomCombo" and "IDC_ZoomCombo" are both keys, each with its own resource.
        resourceIds.put("IDS_ZoomCombo", R.string.IDS_ZoomCombo);
        resourceIds.put("IDS_UsefulSentenceDocTopic", R.string.IDS_UsefulSentenceDocTopic);
        resourceIds.put("IDS_FreeDrawPen", R.string.IDS_FreeDrawPen);
        resourceIds.put("IDS_NumberBulletList", R.string.IDS_NumberBulletList);
        resourceIds.put("IDS_NoShapeShadow", R.string.IDS_NoShapeShadow);
        resourceIds.put("IDS_AlignVertSpaceEqual", R.string.IDS_AlignVertSpaceEqual);
        resourceIds.put("IDS_ProtectionDocDlg", R.string.IDS_ProtectionDocDlg);
        // This is a different key from "IDS_EditDeleteValue". Both exist, and neither falls back
        // to the other.
        resourceIds.put("IDS_DeleteValue", R.string.IDS_DeleteValue);
        resourceIds.put("IDS_NoShapeSoftEdge", R.string.IDS_NoShapeSoftEdge);
        resourceIds.put("IDS_RowHeightIncDecDlg", R.string.IDS_RowHeightIncDecDlg);
        resourceIds.put("IDS_InsertMemo", R.string.IDS_InsertMemo);
        resourceIds.put("IDS_AlignBottom", R.string.IDS_AlignBottom);
        resourceIds.put("IDS_VertChartAxisTitleDlg", R.string.IDS_VertChartAxisTitleDlg);
        resourceIds.put("IDS_OpenDlg", R.string.IDS_OpenDlg);
        resourceIds.put("IDS_NoneChartLegend", R.string.IDS_NoneChartLegend);
        resourceIds.put("IDS_BottomChartLegend", R.string.IDS_BottomChartLegend);
        resourceIds.put("IDS_NumberBullet", R.string.IDS_NumberBullet);
        resourceIds.put("IDS_PictureBorderStyleList", R.string.IDS_PictureBorderStyleList);
        resourceIds.put("IDS_OriginPicture", R.string.IDS_OriginPicture);
        resourceIds.put("IDS_MoveHeader", R.string.IDS_MoveHeader);
        resourceIds.put("IDS_AddUsefulSentenceDlg", R.string.IDS_AddUsefulSentenceDlg);
        resourceIds.put("IDS_RightChartLegend", R.string.IDS_RightChartLegend);
        resourceIds.put("IDS_ShapeGlowList", R.string.IDS_ShapeGlowList);
        resourceIds.put("IDS_ZoomDlg", R.string.IDS_ZoomDlg);
        resourceIds.put("IDS_PenWidthStyleList", R.string.IDS_PenWidthStyleList);
        resourceIds.put("IDS_UsefulSentenceDocTitle", R.string.IDS_UsefulSentenceDocTitle);
        resourceIds.put("IDS_FreeDrawClose", R.string.IDS_FreeDrawClose);
        resourceIds.put("IDS_Cut", R.string.IDS_Cut);
        // The digits here are part of the name, as with the IDW_RADIO keys. "IDS_Zoom100" and
        // "IDW_RADIO100" are unrelated entries.
        resourceIds.put("IDS_Zoom100", R.string.IDS_Zoom100);
    }

	// Registers one batch of command definitions: id, label, style, large/small icons, actor, updater and menu.
	private void registerCommands2() {
		// This single Commands instance collects every entry of the batch. It reaches the list
		// only once, at the end of the method.
		Commands command = new Commands();
	
		// Every call uses the same argument order: id, label string resource, style, large icon,
		// small icon, actor name, updater name, menu actor name, then two flags. -1 stands in for
		// a missing label or icon. Android resource ids generated in R are never -1, so it cannot
		// clash with a real resource. Actor, updater and menu names are plain string literals, so
		// the compiler does not check them, and renaming one of those classes must be mirrored
		// here by hand.
		addCommand(command, "ConditionFormatStessDuplicateDlg",  R.string.IDS_ConditionFormatStessDuplicateDlg,  null, -1,  R.drawable.sm_conditionformatstessduplicatedlg,  "HclDlgActor", "HclUpdater",  null, false, false);
		// HclCmdActor is shared by many entries. Here only the updater name is specific to the id,
		// and the menu is null. Other entries that pair HclCmdActor with HclUpdater differ only by
		// id, label and icons.
		addCommand(command, "InputShortcutDate",  -1,  null, -1,  -1,  "HclCmdActor", "InputShortcutDateUpdater",  null, false, false);
		// CellBorder shares the label IDS_CellBorder with CellBorderList, so editing that string
		// changes both entries.
		addCommand(command, "CellBorder",  R.string.IDS_CellBorder,  null, -1,  R.drawable.sm_border_all,  "CellBorderActor", "CellBorderUpdater", "FormatActor", false, false);
		addCommand(command, "CharAccountLineColorPick",  -1,  null, -1,  -1,  "CharAccountLineColorPickActor", "CharAccountLineColorPickUpdater", "CellFormatActor", false, false);
		// Dialog entries mostly share HclDlgActor, HclUpdater and a null menu. The id, label and
		// icons are the only arguments that tell them apart.
		addCommand(command, "GotoDlg",  R.string.IDS_GotoDlg,  null, -1,  -1,  "HclDlgActor", "HclUpdater",  null, false, false);
		addCommand(command, "BorderInSideBtn",  -1,  null, -1,  -1,  "BorderInSideBtnActor", "BorderInSideBtnUpdater", "CellFormatActor", false, false);
		addCommand(command, "SheetGroup",  -1,  null, -1,  R.drawable.sm_sheetgroup,  "SheetGroupActor", "SheetGroupUpdater", "FormatActor", false, false);
		addCommand(command, "SelectVisibleOnly",  R.string.IDS_SelectVisibleOnly,  null, -1,  R.drawable.sm_selectvisibleonly,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "ColWidthInc",  -1,  null, -1,  -1,  "ColWidthIncActor", "ColWidthIncUpdater", "FormatActor", false, false);
		addCommand(command, "UndoList",  -1,  null, -1,  -1,  "UndoListActor", "UndoListUpdater", "EditActor", false, false);
		addCommand(command, "CurveSegment",  R.string.IDS_CurveSegment,  null, -1,  -1,  "CurveSegmentActor", "CurveSegmentUpdater", "ShapeActor", false, false);
		addCommand(command, "MacroRunDlg",  R.string.IDS_MacroRunDlg,  null, -1,  -1,  "MacroRunDlgActor", "MacroRunDlgUpdater", "FileActor", false, false);
		addCommand(command, "InsertPictureFromGallery",  -1,  null, -1,  -1,  "InsertPictureFromGalleryActor", "InsertPictureFromGalleryUpdater", "InsertActor", false, false);
		addCommand(command, "AlignMergeCellsCheck",  -1,  null, -1,  -1,  "AlignMergeCellsCheckActor", "AlignMergeCellsCheckUpdater", "CellFormatActor", false, false);
		addCommand(command, "CellFormatAccount",  R.string.IDS_CellFormatAccount,  null, -1,  -1,  "CellFormatAccountActor", "CellFormatAccountUpdater", "FormatActor", false, false);
		addCommand(command, "CellFillGrowthTrend",  R.string.IDS_CellFillGrowthTrend,  null, -1,  R.drawable.sm_cellfillgrowthtrend,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "BorderTopBtn",  -1,  null, -1,  -1,  "BorderTopBtnActor", "BorderTopBtnUpdater", "CellFormatActor", false, false);
		// Has large and small icons but no label. PreviewPreviousPage and PreviewClose are
		// registered the same way, while PreviewPortrait and PreviewLandscape also carry labels.
		addCommand(command, "PreviewNextPage",  -1,  null, R.drawable.lg_freedrawnext,  R.drawable.sm_freedrawnext,  "PreviewNextPageActor", "PreviewNextPageUpdater", "PreviewActor", false, false);
		addCommand(command, "SparklineGroupDeleteGroup",  R.string.IDS_SparklineGroupDeleteGroup,  null, -1,  -1,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "DataValidateDVList",  -1,  null, -1,  -1,  "DataValidateDVListActor", "DataValidateDVListUpdater", "DataActor", false, false);
		addCommand(command, "AscendingSort",  R.string.IDS_AscendingSort,  null, R.drawable.lg_ascendingsort,  R.drawable.sm_ascendingsort,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "DictionaryLanguageJA",  -1,  null, -1,  -1,  "DictionaryLanguageJAActor", "DictionaryLanguageJAUpdater", "FileActor", false, false);
		addCommand(command, "ZoomByHeight",  -1,  null, -1,  -1,  "HclCmdActor", "ZoomByHeightUpdater",  null, false, false);
		addCommand(command, "PasteEquation",  R.string.IDS_PasteEquation,  null, -1,  -1,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "HideSheet",  R.string.IDS_HideSheet,  null, -1,  R.drawable.sm_hidesheet,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "RemoveDependentsTraceLine",  R.string.IDS_RemoveDependentsTraceLine,  null, -1,  R.drawable.sm_removedependentstraceline,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "CellFillSheetGroupDlg",  R.string.IDS_CellFillSheetGroupDlg,  null, -1,  -1,  "HclDlgActor", "HclUpdater",  null, false, false);
		addCommand(command, "CellFormatGeneral",  R.string.IDS_CellFormatGeneral,  null, -1,  -1,  "CellFormatGeneralActor", "CellFormatGeneralUpdater", "FormatActor", false, false);
		addCommand(command, "BorderBottomBtn",  -1,  null, -1,  -1,  "BorderBottomBtnActor", "BorderBottomBtnUpdater", "CellFormatActor", false, false);
		// FunctionAutoSumDlgActor and FunctionAutoSumDlgUpdater serve eight entries:
		// FunctionMaxValueDlg, FunctionCountDlg, FunctionAutoSum, FunctionRound, FunctionMinDlg,
		// FunctionMaxDlg, FunctionAverDlg and FunctionSumDlg. A change to that actor or updater
		// reaches all eight.
		addCommand(command, "FunctionMaxValueDlg",  R.string.IDS_FunctionMaxValueDlg,  null, -1,  -1,  "FunctionAutoSumDlgActor", "FunctionAutoSumDlgUpdater", "MathActor", false, false);
		addCommand(command, "CreateFunctionNameFromSelectionDlg",  R.string.IDS_CreateFunctionNameFromSelectionDlg,  null, -1,  R.drawable.sm_createfunctionnamefromselectiondlg,  "HclDlgActor", "HclUpdater",  null, false, false);
		addCommand(command, "NumberBulletList",  R.string.IDS_NumberBulletList,  null, -1,  -1,  "NumberBulletListActor", "NumberBulletListUpdater", "FormatActor", false, false);
		addCommand(command, "ConditionFormatDatabarList",  -1,  null, -1,  -1,  "ConditionFormatDatabarListActor", "ConditionFormatDatabarListUpdater", "FormatActor", false, false);
		addCommand(command, "CharStrikeOutTypeList",  -1,  null, -1,  -1,  "CharStrikeOutTypeListActor", "CharStrikeOutTypeListUpdater", "CellFormatActor", false, false);
		addCommand(command, "CharShadowBtn",  -1,  null, -1,  -1,  "CharShadowBtnActor", "CharShadowBtnUpdater", "CellFormatActor", false, false);
		addCommand(command, "CellFormatDateList",  -1,  null, -1,  -1,  "CellFormatDateListActor", "CellFormatDateListUpdater", "CellFormatActor", false, false);
		// The currency entries (Yuan, Dollar, Euro, Yen, Pound, Won) all pair CurrencyActor with
		// the generic HclUpdater and FormatActor as menu. Only the plain Currency entry has its
		// own CurrencyUpdater.
		addCommand(command, "CurrencyYuan",  R.string.IDS_CurrencyYuan,  null, -1,  R.drawable.sm_currencyyuan,  "CurrencyActor", "HclUpdater", "FormatActor", false, false);
		addCommand(command, "ExitEditText",  R.string.IDS_ExitEditText,  null, -1,  -1,  "ExitEditTextActor", "ExitEditTextUpdater", "ContextMenuActor", false, false);
		// Function list entries share HclFuncDlgActor with MathActor as menu. Each one has an
		// updater named after its own id.
		addCommand(command, "RecentFunctionList",  R.string.IDS_RecentFunctionList,  null, R.drawable.lg_recentfunctionlist,  R.drawable.sm_recentfunctionlist,  "HclFuncDlgActor", "RecentFunctionListUpdater", "MathActor", false, false);
		addCommand(command, "DataAnalysisDlg",  R.string.IDS_DataAnalysisDlg,  null, R.drawable.lg_dataanalysisdlg,  R.drawable.sm_dataanalysisdlg,  "HclDlgActor", "HclUpdater",  null, false, false);
		addCommand(command, "PageMarginCustomDlg",  -1,  null, -1,  -1,  "PageMarginCustomDlgActor", "PageMarginCustomDlgUpdater", "InsertActor", false, false);
		addCommand(command, "Find_Goto_ConditionalFormat",  R.string.IDS_Find_Goto_ConditionalFormat,  null, -1,  -1,  "Find_Goto_ConditionalFormatActor", "Find_Goto_ConditionalFormatUpdater", "EditActor", false, false);
		addCommand(command, "CharTextColorPick",  -1,  null, -1,  -1,  "CharTextColorPickActor", "CharTextColorPickUpdater", "CellFormatActor", false, false);
		addCommand(command, "ToggleSelectCellRow",  R.string.IDS_ToggleSelectCellRow,  null, -1,  -1,  "ToggleSelectCellRowActor", "ToggleSelectCellRowUpdater", "ViewActor", false, false);
		addCommand(command, "CellFormatLocateList",  -1,  null, -1,  -1,  "CellFormatLocateListActor", "CellFormatLocateListUpdater", "CellFormatActor", false, false);
		addCommand(command, "PasteImage",  R.string.IDS_PasteImage,  null, -1,  R.drawable.sm_pasteimage,  "PasteImageActor", "PasteImageUpdater", "EditActor", false, false);
		addCommand(command, "CellFillUp",  R.string.IDS_CellFillUp,  null, -1,  R.drawable.sm_cellfillup,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "Sparkline",  R.string.IDS_Sparkline,  null, R.drawable.lg_sparkline,  R.drawable.sm_sparkline,  "SparklineActor", "SparklineUpdater", "DataActor", false, false);
		addCommand(command, "ConditionFormatTopBottomTop10Dlg",  R.string.IDS_ConditionFormatTopBottomTop10Dlg,  null, -1,  -1,  "HclDlgActor", "HclUpdater",  null, false, false);
		addCommand(command, "FirstLineOptionCombo",  -1,  null, -1,  -1,  "FirstLineOptionComboActor", "FirstLineOptionComboUpdater", "CellFormatActor", false, false);
		addCommand(command, "ConditionFormatTopBottomBottom10percentDlg",  R.string.IDS_ConditionFormatTopBottomBottom10percentDlg,  null, -1,  R.drawable.sm_conditionformattopbottombottom10percentdlg,  "HclDlgActor", "HclUpdater",  null, false, false);
		addCommand(command, "CellFormatCurrencyMinusList",  -1,  null, -1,  -1,  "CellFormatCurrencyMinusListActor", "CellFormatCurrencyMinusListUpdater", "CellFormatActor", false, false);
		addCommand(command, "MultiSelectSheet",  -1,  null, -1,  -1,  "MultiSelectSheetActor", "MultiSelectSheetUpdater", "FormatActor", false, false);
		addCommand(command, "QuickMenu",  -1,  null, -1,  -1,  "QuickMenuActor", "QuickMenuUpdater", "ViewActor", false, false);
		addCommand(command, "CharNormalBtn",  -1,  null, -1,  -1,  "CharNormalBtnActor", "CharNormalBtnUpdater", "CellFormatActor", false, false);
		// PageMarginsTheOther reuses the small icon sm_pagemarginuserlastdefined, which
		// PageMarginUserLastDefined also uses, so replacing that drawable changes both.
		addCommand(command, "PageMarginsTheOther",  R.string.IDS_PageMarginsTheOther,  null, -1,  R.drawable.sm_pagemarginuserlastdefined,  "PageMarginsTheOtherActor", "PageMarginsTheOtherUpdater", "FormatActor", false, false);
		addCommand(command, "CellLuminanceList",  R.string.IDS_CellLuminanceList,  null, -1,  -1,  "CellLuminanceListActor", "CellLuminanceListUpdater", "FormatActor", false, false);
		addCommand(command, "TrigonometricFunctionList",  R.string.IDS_TrigonometricFunctionList,  null, -1,  R.drawable.sm_trigonometricfunctionlist,  "HclFuncDlgActor", "TrigonometricFunctionListUpdater", "MathActor", false, false);
		addCommand(command, "FunctionCountDlg",  R.string.IDS_FunctionCountDlg,  null, R.drawable.lg_functioncountdlg,  R.drawable.sm_functioncountdlg,  "FunctionAutoSumDlgActor", "FunctionAutoSumDlgUpdater", "MathActor", false, false);
		addCommand(command, "DeleteObject",  R.string.IDS_DeleteObject,  null, -1,  R.drawable.sm_deleteobject,  "DeleteObjectActor", "DeleteObjectUpdater", "ContextMenuActor", false, false);
		// Uses the generic sm_cellfill icon, while the other cell-fill entries each name a
		// drawable matching their own id.
		addCommand(command, "CellFillWithoutFormatting",  R.string.IDS_CellFillWithoutFormatting,  null, -1,  R.drawable.sm_cellfill,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "PivotTableFieldSettingDlg",  R.string.IDS_PivotTableFieldSettingDlg,  null, -1,  -1,  "HclDlgActor", "HclUpdater",  null, false, false);
		addCommand(command, "MergeTextDlg",  R.string.IDS_MergeTextDlg,  null, R.drawable.lg_mergetextdlg,  R.drawable.sm_mergetextdlg,  "MergeTextDlgActor", "MergeTextDlgUpdater", "DataActor", false, false);
		addCommand(command, "RenameSheetDlg",  R.string.IDS_RenameSheetDlg,  null, -1,  R.drawable.sm_renamesheetdlg,  "HclDlgActor", "HclUpdater",  null, false, false);
		addCommand(command, "Para_Bottom",  R.string.IDS_Para_Bottom,  null, -1,  R.drawable.sm_alignstylebottom,  "Para_BottomActor", "Para_BottomUpdater", "FormatActor", false, false);
		addCommand(command, "SelectAllSheets",  R.string.IDS_SelectAllSheets,  null, -1,  -1,  "SelectAllSheetsActor", "SelectAllSheetsUpdater", "FormatActor", false, false);
		addCommand(command, "Shapeshadow",  -1,  null, -1,  -1,  "ShapeshadowActor", "ShapeshadowUpdater", "ShapeActor", false, false);
		addCommand(command, "ParaShapeAlignJustify",  -1,  null, -1,  -1,  "HclCmdActor", "ParaShapeAlignJustifyUpdater",  null, false, false);
		addCommand(command, "DeleteTextInShape",  R.string.IDS_DeleteTextInShape,  null, -1,  -1,  "DeleteTextInShapeActor", "DeleteTextInShapeUpdater", "ShapeActor", false, false);
		addCommand(command, "ArrayInput",  R.string.IDS_ArrayInput,  null, -1,  -1,  "ArrayInputActor", "ArrayInputUpdater", "InsertActor", false, false);
		addCommand(command, "InputShortcutTime",  -1,  null, -1,  -1,  "HclCmdActor", "InputShortcutTimeUpdater",  null, false, false);
		addCommand(command, "ShapeStyle",  -1,  null, -1,  -1,  "ShapeStyleActor", "ShapeStyleUpdater", "ShapeActor", false, false);
		addCommand(command, "CalcAll",  R.string.IDS_CalcAll,  null, R.drawable.lg_calcall,  R.drawable.sm_calcall,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "DataDuplicationDlg",  R.string.IDS_DataDuplicationDlg,  null, R.drawable.lg_dataduplicationdlg,  R.drawable.sm_dataduplicationdlg,  "HclDlgActor", "HclUpdater",  null, false, false);
		// Among the entries pairing HclCmdActor with HclUpdater, this is the only one passing
		// MathActor as menu instead of null.
		addCommand(command, "FunctionFindRanking",  R.string.IDS_FunctionFindRanking,  null, -1,  -1,  "HclCmdActor", "HclUpdater", "MathActor", false, false);
		addCommand(command, "BorderApplyAllBtn",  -1,  null, -1,  -1,  "BorderApplyAllBtnActor", "BorderApplyAllBtnUpdater", "CellFormatActor", false, false);
		addCommand(command, "CellFillDataSeries",  R.string.IDS_CellFillDataSeries,  null, -1,  R.drawable.sm_cellfilldataseries,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "DatabaseFunctionList",  R.string.IDS_DatabaseFunctionList,  null, -1,  R.drawable.sm_databasefunctionlist,  "HclFuncDlgActor", "DatabaseFunctionListUpdater", "MathActor", false, false);
		// FormatCellExponent and CellFormatExponent are separate ids with different actors and
		// updaters, so keep both spellings.
		addCommand(command, "FormatCellExponent",  -1,  null, -1,  -1,  "HclCmdActor", "FormatCellExponentUpdater",  null, false, false);
		addCommand(command, "DictionaryLanguageEN",  -1,  null, -1,  -1,  "DictionaryLanguageENActor", "DictionaryLanguageENUpdater", "FileActor", false, false);
		addCommand(command, "CurrencyDollar",  R.string.IDS_CurrencyDollar,  null, R.drawable.lg_currencydollar,  R.drawable.sm_currencydollar,  "CurrencyActor", "HclUpdater", "FormatActor", false, false);
		addCommand(command, "CellFillCopyCell",  R.string.IDS_CellFillCopyCell,  null, -1,  R.drawable.sm_cellfillcopycell,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "BorderHInsideBtn",  -1,  null, -1,  -1,  "BorderHInsideBtnActor", "BorderHInsideBtnUpdater", "CellFormatActor", false, false);
		addCommand(command, "ConditionFormatStessDateDlg",  R.string.IDS_ConditionFormatStessDateDlg,  null, -1,  -1,  "HclDlgActor", "HclUpdater",  null, false, false);
		addCommand(command, "ShowHyperlinkToolTip",  -1,  null, -1,  -1,  "ShowHyperlinkToolTipActor", "ShowHyperlinkToolTipUpdater", "InsertActor", false, false);
		addCommand(command, "StatisticFunctionList",  R.string.IDS_StatisticFunctionList,  null, -1,  R.drawable.sm_statisticfunctionlist,  "HclFuncDlgActor", "StatisticFunctionListUpdater", "MathActor", false, false);
		addCommand(command, "MoveCopySheetDlg",  R.string.IDS_MoveCopySheetDlg,  null, -1,  R.drawable.sm_movecopysheetdlg,  "HclDlgActor", "HclUpdater",  null, false, false);
		addCommand(command, "RemoveSegment",  R.string.IDS_RemoveSegment,  null, -1,  -1,  "RemoveSegmentActor", "RemoveSegmentUpdater", "ShapeActor", false, false);
		addCommand(command, "ChangeRowCol",  R.string.IDS_ChangeRowCol,  null, -1,  R.drawable.sm_changechartrowcol,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "BackGroundDlg",  R.string.IDS_BackGroundDlg,  null, R.drawable.lg_backgrounddlg,  R.drawable.sm_backgrounddlg,  "BackGroundDlgActor", "BackGroundDlgUpdater", "ViewActor", false, false);
		// Has a large icon but no small icon and no label. FunctionAutoSum also has only a large
		// icon, though it does carry a label.
		addCommand(command, "EditMode",  -1,  null, R.drawable.lg_editmode,  -1,  "EditModeActor", "EditModeUpdater", "EditActor", false, false);
		addCommand(command, "CellFormatUserAddBtn",  -1,  null, -1,  -1,  "CellFormatUserAddBtnActor", "CellFormatUserAddBtnUpdater", "CellFormatActor", false, false);
		addCommand(command, "ResetDataGroupDlg",  R.string.IDS_ResetDataGroupDlg,  null, -1,  R.drawable.sm_resetdatagroupdlg,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "FunctionAutoSum",  R.string.IDS_FunctionAutoSum,  null, R.drawable.lg_functionautosum,  -1,  "FunctionAutoSumDlgActor", "FunctionAutoSumDlgUpdater", "MathActor", false, false);
		addCommand(command, "DictionaryLanguageFR",  -1,  null, -1,  -1,  "DictionaryLanguageFRActor", "DictionaryLanguageFRUpdater", "FileActor", false, false);
		addCommand(command, "PasteValue",  R.string.IDS_PasteValue,  null, -1,  -1,  "HclCmdActor", "HclUpdater",  null, false, false);
		// One of only two entries with a non-null style: "ColorButton" here and "List" on
		// CellBorderList. The label IDS_CellColor is shared with CellColorList.
		addCommand(command, "CellColor",  R.string.IDS_CellColor,  "ColorButton", -1,  R.drawable.sm_fillcolor,  "CellColorActor", "CellColorUpdater", "FormatActor", false, false);
		addCommand(command, "PivotTableNumGroupDlg",  -1,  null, -1,  -1,  "HclDlgActor", "HclUpdater",  null, false, false);
		addCommand(command, "NormalView",  R.string.IDS_NormalView,  null, R.drawable.lg_normalview,  R.drawable.sm_normalview,  "NormalViewActor", "NormalViewUpdater", "ViewActor", false, false);
		addCommand(command, "CharEngraveBtn",  -1,  null, -1,  -1,  "CharEngraveBtnActor", "CharEngraveBtnUpdater", "CellFormatActor", false, false);
		addCommand(command, "EditFunction",  -1,  null, -1,  -1,  "HclCmdActor", "EditFunctionUpdater",  null, false, false);
		addCommand(command, "GradientSecondColorButton",  -1,  null, -1,  -1,  "GradientSecondColorButtonActor", "GradientSecondColorButtonUpdater", "CellFormatActor", false, false);
		addCommand(command, "BorderStyleList",  -1,  null, -1,  -1,  "BorderStyleListActor", "BorderStyleListUpdater", "CellFormatActor", false, false);
		addCommand(command, "PivotFieldAscendSort",  R.string.IDS_PivotFieldAscendSort,  null, -1,  -1,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "SelectEqBarEditor",  -1,  null, -1,  -1,  "HclCmdActor", "SelectEqBarEditorUpdater",  null, false, false);
		addCommand(command, "DeleteCells_Left",  R.string.IDS_DeleteCells_Left,  null, -1,  R.drawable.sm_removerowcol,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "FunctionRound",  R.string.IDS_FunctionRound,  null, -1,  -1,  "FunctionAutoSumDlgActor", "FunctionAutoSumDlgUpdater", "MathActor", false, false);
		addCommand(command, "DictionaryLanguageCH",  -1,  null, -1,  -1,  "DictionaryLanguageCHActor", "DictionaryLanguageCHUpdater", "FileActor", false, false);
		addCommand(command, "SmartTableHeaderRow",  -1,  null, -1,  -1,  "SmartTableHeaderRowActor", "SmartTableHeaderRowUpdater", "DataActor", false, false);
		addCommand(command, "CellFillRight",  R.string.IDS_CellFillRight,  null, -1,  R.drawable.sm_cellfillright,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "SnapToGridlines",  R.string.IDS_SnapToGridlines,  null, -1,  -1,  "SnapToGridlinesActor", "SnapToGridlinesUpdater", "ShapeActor", false, false);
		addCommand(command, "PivotTableRefresh",  R.string.IDS_PivotTableRefresh,  null, -1,  -1,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "DataSmartTableResizeDlg",  -1,  null, R.drawable.lg_datasmarttableresizedlg,  R.drawable.sm_datasmarttableresizedlg,  "DataSmartTableResizeDlgActor", "DataSmartTableResizeDlgUpdater", "DataActor", false, false);
		// DeleteCells uses HclDlgActor, while DeleteCells_Left and DeleteCells_Top use
		// HclCmdActor. InsertCells and its _Down and _Right variants are split the same way.
		addCommand(command, "DeleteCells",  R.string.IDS_DeleteCells,  null, -1,  R.drawable.sm_removerow,  "HclDlgActor", "HclUpdater",  null, false, false);
		addCommand(command, "PageMarginLeft",  -1,  null, -1,  -1,  "PageMarginLeftActor", "PageMarginLeftUpdater", "FormatActor", false, false);
		addCommand(command, "AlignLeftMarginSpin",  -1,  null, -1,  -1,  "AlignLeftMarginSpinActor", "AlignLeftMarginSpinUpdater", "CellFormatActor", false, false);
		addCommand(command, "LinePoint",  R.string.IDS_LinePoint,  null, -1,  -1,  "LinePointActor", "LinePointUpdater", "ShapeActor", false, false);
		addCommand(command, "PivotTableOptionDlg",  R.string.IDS_PivotTableOptionDlg,  null, -1,  -1,  "HclDlgActor", "HclUpdater",  null, false, false);
		addCommand(command, "ProtectionLockedCheck",  -1,  null, -1,  -1,  "ProtectionLockedCheckActor", "ProtectionLockedCheckUpdater", "CellFormatActor", false, false);
		addCommand(command, "SmartTableToRange",  -1,  null, R.drawable.lg_smarttabletorange,  R.drawable.sm_smarttabletorange,  "SmartTableToRangeActor", "SmartTableToRangeUpdater", "DataActor", false, false);
		// Has its own actor but the generic HclUpdater. PivotTableGroup and SelectAll follow the
		// same pattern.
		addCommand(command, "SheetGroupCancel",  R.string.IDS_SheetGroupCancel,  null, -1,  -1,  "SheetGroupCancelActor", "HclUpdater", "FormatActor", false, false);
		addCommand(command, "GradientList",  -1,  null, -1,  -1,  "GradientListActor", "GradientListUpdater", "CellFormatActor", false, false);
		addCommand(command, "CharShapeNormal",  -1,  null, -1,  -1,  "HclCmdActor", "CharShapeNormalUpdater",  null, false, false);
		addCommand(command, "OpenHyperlink",  R.string.IDS_OpenHyperlink,  null, -1,  R.drawable.sm_openhyperlink,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "PageMarginsWide",  R.string.IDS_PageMarginsWide,  null, -1,  R.drawable.sm_pagemarginswide,  "PageMarginsWideActor", "PageMarginsWideUpdater", "FormatActor", false, false);
		addCommand(command, "Format_TextToNumber",  R.string.IDS_Format_TextToNumber,  null, -1,  -1,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "BorderOutSideBtn",  -1,  null, -1,  -1,  "BorderOutSideBtnActor", "BorderOutSideBtnUpdater", "CellFormatActor", false, false);
		addCommand(command, "CellFillWeekdays",  R.string.IDS_CellFillWeekdays,  null, -1,  R.drawable.sm_cellfillweekdays,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "CalcTypeAuto",  R.string.IDS_CalcTypeAuto,  null, -1,  -1,  "CalcTypeAutoActor", "CalcTypeAutoUpdater", "MathActor", false, false);
		addCommand(command, "ShortcutF4",  -1,  null, -1,  -1,  "ShortcutF4Actor", "ShortcutF4Updater", "EditActor", false, false);
		addCommand(command, "ClearPrintArea",  R.string.IDS_ClearPrintArea,  null, -1,  R.drawable.sm_clearprintarea,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "PatternColorButton",  -1,  null, -1,  -1,  "PatternColorButtonActor", "PatternColorButtonUpdater", "CellFormatActor", false, false);
		addCommand(command, "DataValidateDlg",  R.string.IDS_DataValidateDlg,  null, R.drawable.lg_datavalidatedlg,  R.drawable.sm_datavalidatedlg,  "HclDlgActor", "HclUpdater",  null, false, false);
		addCommand(command, "CellFormatExponent",  R.string.IDS_CellFormatExponent,  null, -1,  -1,  "CellFormatExponentActor", "CellFormatExponentUpdater", "FormatActor", false, false);
		addCommand(command, "Find_Goto_Constant",  R.string.IDS_Find_Goto_Constant,  null, -1,  -1,  "Find_Goto_ConstantActor", "Find_Goto_ConstantUpdater", "EditActor", false, false);
		addCommand(command, "Format_NumberToText",  R.string.IDS_Format_NumberToText,  null, -1,  -1,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "SelectExCol",  -1,  null, -1,  -1,  "HclCmdActor", "SelectExColUpdater",  null, false, false);
		addCommand(command, "CellBorderDefaultColor",  R.string.IDS_CellBorderDefaultColor,  null, -1,  -1,  "CellBorderDefaultColorActor", "CellBorderDefaultColorUpdater", "FormatActor", false, false);
		addCommand(command, "CellFormatAccountSpin",  -1,  null, -1,  -1,  "CellFormatAccountSpinActor", "CellFormatAccountSpinUpdater", "CellFormatActor", false, false);
		addCommand(command, "Para_VCenter",  R.string.IDS_Para_VCenter,  null, -1,  R.drawable.sm_alignstylemiddle,  "Para_VCenterActor", "Para_VCenterUpdater", "FormatActor", false, false);
		addCommand(command, "UsefulSentence",  R.string.IDS_UsefulSentence,  null, -1,  -1,  "UsefulSentenceActor", "UsefulSentenceUpdater", "InsertActor", false, false);
		addCommand(command, "LogicalFunctionList",  R.string.IDS_LogicalFunctionList,  null, R.drawable.lg_logicalfunctionlist,  R.drawable.sm_logicalfunctionlist,  "HclFuncDlgActor", "LogicalFunctionListUpdater", "MathActor", false, false);
		addCommand(command, "DateTimeFunctionList",  R.string.IDS_DateTimeFunctionList,  null, R.drawable.lg_datetimefunctionlist,  R.drawable.sm_datetimefunctionlist,  "HclFuncDlgActor", "DateTimeFunctionListUpdater", "MathActor", false, false);
		addCommand(command, "Find_Goto_Comments",  R.string.IDS_Find_Goto_Comments,  null, -1,  -1,  "Find_Goto_CommentsActor", "Find_Goto_CommentsUpdater", "EditActor", false, false);
		addCommand(command, "ToggleRowColHeader",  R.string.IDS_ToggleRowColHeader,  null, -1,  -1,  "ToggleRowColHeaderActor", "ToggleRowColHeaderUpdater", "ViewActor", false, false);
		addCommand(command, "ShowCellFormatWs",  R.string.IDS_ShowCellFormatWs,  null, R.drawable.lg_showcellformatws,  R.drawable.sm_showcellformatws,  "ShowCellFormatWsActor", "ShowCellFormatWsUpdater", "CellFormatActor", false, false);
		addCommand(command, "SelectExRowCol",  -1,  null, -1,  -1,  "HclCmdActor", "SelectExRowColUpdater",  null, false, false);
		addCommand(command, "GradientFirstColorButton",  -1,  null, -1,  -1,  "GradientFirstColorButtonActor", "GradientFirstColorButtonUpdater", "CellFormatActor", false, false);
		addCommand(command, "AlignFitCellCheck",  -1,  null, -1,  -1,  "AlignFitCellCheckActor", "AlignFitCellCheckUpdater", "CellFormatActor", false, false);
		addCommand(command, "SelectExRow",  -1,  null, -1,  -1,  "HclCmdActor", "SelectExRowUpdater",  null, false, false);
		addCommand(command, "CellFormatDate",  R.string.IDS_CellFormatDate,  null, -1,  -1,  "CellFormatDateActor", "CellFormatDateUpdater", "FormatActor", false, false);
		addCommand(command, "CancelHideSheetDlg",  R.string.IDS_CancelHideSheetDlg,  null, -1,  R.drawable.sm_cancelhidesheetdlg,  "HclDlgActor", "HclUpdater",  null, false, false);
		addCommand(command, "PivotTableDateNumGroupDlg",  -1,  null, -1,  -1,  "HclDlgActor", "HclUpdater",  null, false, false);
		addCommand(command, "CellFillYears",  R.string.IDS_CellFillYears,  null, -1,  R.drawable.sm_cellfillyears,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "ToggleEquation",  R.string.IDS_ToggleEquation,  null, -1,  -1,  "ToggleEquationActor", "ToggleEquationUpdater", "ViewActor", false, false);
		addCommand(command, "PivotTableUngroup",  R.string.IDS_PivotTableUngroup,  null, -1,  -1,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "AutoDataFilterRecalc",  R.string.IDS_AutoDataFilterRecalc,  null, -1,  -1,  "AutoDataFilterRecalcActor", "AutoDataFilterRecalcUpdater", "DataActor", false, false);
		addCommand(command, "GradientSecondColorPicker",  -1,  null, -1,  -1,  "GradientSecondColorPickerActor", "GradientSecondColorPickerUpdater", "CellFormatActor", false, false);
		addCommand(command, "SpacingIncrease",  R.string.IDS_SpacingIncrease,  null, R.drawable.lg_letterspacetoinc,  R.drawable.sm_letterspacetoinc,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "CellFormatNumberList",  -1,  null, -1,  -1,  "CellFormatNumberListActor", "CellFormatNumberListUpdater", "CellFormatActor", false, false);
		addCommand(command, "GalleryAct",  -1,  null, -1,  -1,  "GalleryActActor", "GalleryActUpdater", "GalleryWSActor", false, false);
		addCommand(command, "CurvedConnection",  R.string.IDS_CurvedConnection,  null, -1,  -1,  "CurvedConnectionActor", "CurvedConnectionUpdater", "ShapeActor", false, false);
		addCommand(command, "TracePrecedents",  R.string.IDS_TracePrecedents,  null, -1,  R.drawable.sm_traceprecedents,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "StraightConnection",  R.string.IDS_StraightConnection,  null, -1,  -1,  "StraightConnectionActor", "StraightConnectionUpdater", "ShapeActor", false, false);
		addCommand(command, "CharBackNoColorBtn",  -1,  null, -1,  -1,  "CharBackNoColorBtnActor", "CharBackNoColorBtnUpdater", "CellFormatActor", false, false);
		addCommand(command, "RemovePoint",  R.string.IDS_RemovePoint,  null, -1,  -1,  "RemovePointActor", "RemovePointUpdater", "ShapeActor", false, false);
		addCommand(command, "FindTargetValueDlg",  R.string.IDS_FindTargetValueDlg,  null, R.drawable.lg_findtargetvaluedlg,  R.drawable.sm_findtargetvaluedlg,  "HclDlgActor", "HclUpdater",  null, false, false);
		addCommand(command, "QuickFormula",  R.string.IDS_QuickFormula,  null, -1,  R.drawable.sm_quickformula,  "QuickFormulaActor", "QuickFormulaUpdater", "ViewActor", false, false);
		addCommand(command, "ShowAllDataFilter",  R.string.IDS_ShowAllDataFilter,  null, R.drawable.lg_showalldatafilter,  R.drawable.sm_showalldatafilter,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "ConditionFormatStessGreaterDlg",  R.string.IDS_ConditionFormatStessGreaterDlg,  null, -1,  R.drawable.sm_conditionformatstessgreaterdlg,  "HclDlgActor", "HclUpdater",  null, false, false);
		addCommand(command, "RemoveSheet",  R.string.IDS_RemoveSheet,  null, -1,  R.drawable.sm_removesheet,  "RemoveSheetActor", "RemoveSheetUpdater", "EditActor", false, false);
		addCommand(command, "SmartTableStripeRow",  -1,  null, -1,  -1,  "SmartTableStripeRowActor", "SmartTableStripeRowUpdater", "DataActor", false, false);
		addCommand(command, "CellFillBlank",  R.string.IDS_CellFillBlank,  null, -1,  -1,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "SpacingDecrease",  R.string.IDS_SpacingDecrease,  null, R.drawable.lg_letterspacetodec,  R.drawable.sm_letterspacetodec,  "HclCmdActor", "HclUpdater",  null, false, false);
		// The label IDS_EmptyColor does not match this id and is shared with FillEmptyCellColor,
		// so editing that string changes both entries.
		addCommand(command, "EmptyTabColor",  R.string.IDS_EmptyColor,  null, -1,  -1,  "EmptyTabColorActor", "EmptyTabColorUpdater", "FormatActor", false, false);
		addCommand(command, "CellFormatCommaStyle",  R.string.IDS_CellFormatCommaStyle,  null, R.drawable.lg_cellformatcommastyle,  R.drawable.sm_cellformatcommastyle,  "CellFormatCommaStyleActor", "CellFormatCommaStyleUpdater", "FormatActor", false, false);
		addCommand(command, "CellFormatFraction",  R.string.IDS_CellFormatFraction,  null, -1,  -1,  "CellFormatFractionActor", "CellFormatFractionUpdater", "FormatActor", false, false);
		addCommand(command, "CellStyleDlg",  R.string.IDS_CellStyleDlg,  null, R.drawable.lg_tablestylelist,  R.drawable.sm_tablestylelist,  "HclDlgActor", "HclUpdater",  null, false, false);
		addCommand(command, "PageBreakPreView",  R.string.IDS_PageBreakPreView,  null, R.drawable.lg_pagebreakpreview,  R.drawable.sm_pagebreakpreview,  "PageBreakPreViewActor", "PageBreakPreViewUpdater", "ViewActor", false, false);
		addCommand(command, "ShowDataGroup",  R.string.IDS_ShowDataGroup,  null, -1,  R.drawable.sm_showdatagroup,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "CellHatchList",  R.string.IDS_CellHatchList,  null, R.drawable.lg_cellhatchlist,  R.drawable.sm_cellhatchlist,  "CellHatchListActor", "CellHatchListUpdater", "FormatActor", false, false);
		addCommand(command, "PatternColorAutoColorBtn",  -1,  null, -1,  -1,  "PatternColorAutoColorBtnActor", "PatternColorAutoColorBtnUpdater", "CellFormatActor", false, false);
		addCommand(command, "FillEmptyCellColor",  R.string.IDS_EmptyColor,  null, -1,  -1,  "FillEmptyCellColorActor", "FillEmptyCellColorUpdater", "FormatActor", false, false);
		addCommand(command, "ConditionFormatStessSameDlg",  R.string.IDS_ConditionFormatStessSameDlg,  null, -1,  R.drawable.sm_conditionformatstesssamedlg,  "HclDlgActor", "HclUpdater",  null, false, false);
		addCommand(command, "CellFillDown",  R.string.IDS_CellFillDown,  null, -1,  R.drawable.sm_cellfilldown,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "ToggleParaNumber",  R.string.IDS_ToggleParaNumber,  null, -1,  R.drawable.sm_numberbullet,  "ToggleParaNumberActor", "ToggleParaNumberUpdater", "FormatActor", false, false);
		addCommand(command, "ToHanjaDlg",  R.string.IDS_ToHanjaDlg,  null, R.drawable.lg_tohanjadlg,  R.drawable.sm_tohanjadlg,  "ToHanjaDlgActor", "ToHanjaDlgUpdater", "InsertActor", false, false);
		addCommand(command, "BorderRightBtn",  -1,  null, -1,  -1,  "BorderRightBtnActor", "BorderRightBtnUpdater", "CellFormatActor", false, false);
		addCommand(command, "ToggleSelectRow",  R.string.IDS_ToggleSelectRow,  null, -1,  -1,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "CellFillMonths",  R.string.IDS_CellFillMonths,  null, -1,  R.drawable.sm_cellfillmonths,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "AutoDataFilter",  R.string.IDS_AutoDataFilter,  null, R.drawable.lg_autodatafilter,  R.drawable.sm_autodatafilter,  "AutoDataFilterActor", "AutoDataFilterUpdater", "DataActor", false, false);
		addCommand(command, "RemoveHyperlink",  R.string.IDS_RemoveHyperlink,  null, -1,  R.drawable.sm_removehyperlink,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "CurrencyEuro",  R.string.IDS_CurrencyEuro,  null, R.drawable.lg_currencyeuro,  R.drawable.sm_currencyeuro,  "CurrencyActor", "HclUpdater", "FormatActor", false, false);
		addCommand(command, "PageMarginHeader",  -1,  null, -1,  -1,  "PageMarginHeaderActor", "PageMarginHeaderUpdater", "FormatActor", false, false);
		// Has its own actor and updater but a null menu. Workspaces_Picture is registered the same
		// way.
		addCommand(command, "Workspaces_Shape",  R.string.IDS_Workspaces_Shape,  null, -1,  -1,  "Workspaces_ShapeActor", "Workspaces_ShapeUpdater",  null, false, false);
		addCommand(command, "DescendingSort",  R.string.IDS_DescendingSort,  null, R.drawable.lg_descendingsort,  R.drawable.sm_descendingsort,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "MultipleInput",  R.string.IDS_MultipleInput,  null, -1,  -1,  "MultipleInputActor", "MultipleInputUpdater", "InsertActor", false, false);
		addCommand(command, "AdvancedDataFilterDlg",  R.string.IDS_AdvancedDataFilterDlg,  null, R.drawable.lg_advanceddatafilterdlg,  R.drawable.sm_advanceddatafilterdlg,  "HclDlgActor", "HclUpdater",  null, false, false);
		addCommand(command, "PivotTableGroup",  R.string.IDS_PivotTableGroup,  null, -1,  -1,  "PivotTableGroupActor", "HclUpdater", "DataActor", false, false);
		addCommand(command, "PreviewPortrait",  R.string.IDS_PreviewPortrait,  null, R.drawable.lg_portrait,  R.drawable.sm_portrait,  "PreviewPortraitActor", "PreviewPortraitUpdater", "PreviewActor", false, false);
		// Style "List" is one of the two non-null styles in this batch. The label is the same
		// IDS_CellBorder as CellBorder's.
		addCommand(command, "CellBorderList",  R.string.IDS_CellBorder,  "List", -1,  -1,  "CellBorderListActor", "CellBorderListUpdater", "FormatActor", false, false);
		addCommand(command, "ConditionFormatDlg",  R.string.IDS_ConditionFormatDlg,  null, R.drawable.lg_conditionformatdlg,  R.drawable.sm_conditionformatdlg,  "HclDlgActor", "HclUpdater",  null, false, false);
		// One of three entries passing true as the last flag, together with Decrease_LeftMargin
		// and View_Fix. The other flag is false for every entry in this batch.
		addCommand(command, "Increase_LeftMargin",  R.string.IDS_Increase_LeftMargin,  null, R.drawable.lg_indent,  R.drawable.sm_indent,  "HclCmdActor", "Increase_LeftMarginUpdater",  null, false, true);
		addCommand(command, "BorderVInsideBtn",  -1,  null, -1,  -1,  "BorderVInsideBtnActor", "BorderVInsideBtnUpdater", "CellFormatActor", false, false);
		addCommand(command, "CurrencyYen",  R.string.IDS_CurrencyYen,  null, R.drawable.lg_currencyyen,  R.drawable.sm_currencyyen,  "CurrencyActor", "HclUpdater", "FormatActor", false, false);
		addCommand(command, "ConditionFormatTopBottomUnderAverageDlg",  R.string.IDS_ConditionFormatTopBottomUnderAverageDlg,  null, -1,  -1,  "HclDlgActor", "HclUpdater",  null, false, false);
		// CharShapeSubscript is a different id from CharSubScriptBtn. The same holds for
		// CharShapeSuperscript and CharSuperScriptBtn, and each pair has separate actors and
		// updaters.
		addCommand(command, "CharShapeSubscript",  -1,  null, -1,  -1,  "HclCmdActor", "CharShapeSubscriptUpdater",  null, false, false);
		addCommand(command, "RemovePrecedentsTraceLine",  R.string.IDS_RemovePrecedentsTraceLine,  null, -1,  R.drawable.sm_removeprecedentstraceline,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "ScienceFunctionList",  R.string.IDS_ScienceFunctionList,  null, -1,  R.drawable.sm_sciencefunctionlist,  "HclFuncDlgActor", "ScienceFunctionListUpdater", "MathActor", false, false);
		addCommand(command, "ShortCutDelete",  -1,  null, -1,  -1,  "ShortCutDeleteActor", "ShortCutDeleteUpdater", "EditActor", false, false);
		addCommand(command, "Status_Bar",  R.string.IDS_Status_Bar,  null, -1,  -1,  "Status_BarActor", "Status_BarUpdater", "ViewActor", false, false);
		addCommand(command, "PreviewClose",  -1,  null, R.drawable.lg_exit,  R.drawable.sm_exit,  "PreviewCloseActor", "PreviewCloseUpdater", "PreviewActor", false, false);
		addCommand(command, "CurrencyPound",  R.string.IDS_CurrencyPound,  null, R.drawable.lg_currencypound,  R.drawable.sm_currencypound,  "CurrencyActor", "HclUpdater", "FormatActor", false, false);
		addCommand(command, "RowHeightInc",  -1,  null, -1,  -1,  "RowHeightIncActor", "RowHeightIncUpdater", "FormatActor", false, false);
		addCommand(command, "ShowHideMemo",  -1,  null, -1,  -1,  "ShowHideMemoActor", "ShowHideMemoUpdater", "ToolActor", false, false);
		addCommand(command, "CellFormatPercent",  R.string.IDS_CellFormatPercent,  null, -1,  -1,  "CellFormatPercentActor", "CellFormatPercentUpdater", "FormatActor", false, false);
		addCommand(command, "CellFormatLocateCombo",  -1,  null, -1,  -1,  "CellFormatLocateComboActor", "CellFormatLocateComboUpdater", "CellFormatActor", false, false);
		addCommand(command, "Insert_Paste_Cells",  R.string.IDS_Insert_Paste_Cells,  null, -1,  -1,  "HclDlgActor", "HclUpdater",  null, false, false);
		addCommand(command, "InsertSheet",  R.string.IDS_InsertSheet,  null, -1,  R.drawable.sm_insertsheet,  "InsertSheetActor", "InsertSheetUpdater", "InsertActor", false, false);
		addCommand(command, "CameraPicture",  R.string.IDS_CameraPicture,  null, R.drawable.lg_camerapicture,  R.drawable.sm_camerapicture,  "CameraPictureActor", "CameraPictureUpdater", "InsertActor", false, false);
		addCommand(command, "DataMiniWnd",  -1,  null, -1,  -1,  "DataMiniWndActor", "DataMiniWndUpdater", "DataActor", false, false);
		addCommand(command, "CellWidthEqual",  R.string.IDS_CellWidthEqual,  null, -1,  -1,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "PasteIgnoreBorder",  R.string.IDS_PasteIgnoreBorder,  null, -1,  -1,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "PageMarginBottom",  -1,  null, -1,  -1,  "PageMarginBottomActor", "PageMarginBottomUpdater", "FormatActor", false, false);
		addCommand(command, "SparklineStackedSparkDlg",  R.string.IDS_SparklineStackedSparkDlg,  null, -1,  R.drawable.sm_sparklinestackedsparkdlg,  "HclDlgActor", "HclUpdater",  null, false, false);
		addCommand(command, "UnitConvertDlg",  R.string.IDS_UnitConvertDlg,  null, R.drawable.lg_unitconvertdlg,  R.drawable.sm_unitconvertdlg,  "HclDlgActor", "HclUpdater",  null, false, false);
		addCommand(command, "SetDataGroupDlg",  R.string.IDS_SetDataGroupDlg,  null, -1,  R.drawable.sm_setdatagroupdlg,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "MovePageLeft",  -1,  null, -1,  -1,  "HclCmdActor", "MovePageLeftUpdater",  null, false, false);
		addCommand(command, "ZoomHundred",  -1,  null, -1,  -1,  "ZoomHundredActor", "ZoomHundredUpdater", "ViewActor", false, false);
		addCommand(command, "SnapToShapes",  R.string.IDS_SnapToShapes,  null, -1,  -1,  "SnapToShapesActor", "SnapToShapesUpdater", "ShapeActor", false, false);
		addCommand(command, "SelectAll",  R.string.IDS_SelectAll,  null, -1,  R.drawable.sm_selectall,  "SelectAllActor", "HclUpdater", "EditActor", false, false);
		addCommand(command, "InsertCells_Down",  R.string.IDS_InsertCells_Down,  null, -1,  R.drawable.sm_insertcells_down,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "RepeatLastFind",  -1,  null, -1,  -1,  "HclCmdActor", "RepeatLastFindUpdater",  null, false, false);
		addCommand(command, "AlignIndentSpin",  -1,  null, -1,  -1,  "AlignIndentSpinActor", "AlignIndentSpinUpdater", "CellFormatActor", false, false);
		addCommand(command, "PageMarginRight",  -1,  null, -1,  -1,  "PageMarginRightActor", "PageMarginRightUpdater", "FormatActor", false, false);
		addCommand(command, "CellFormatNumberCheck",  -1,  null, -1,  -1,  "CellFormatNumberCheckActor", "CellFormatNumberCheckUpdater", "CellFormatActor", false, false);
		addCommand(command, "BorderLeftBtn",  -1,  null, -1,  -1,  "BorderLeftBtnActor", "BorderLeftBtnUpdater", "CellFormatActor", false, false);
		addCommand(command, "RemoveAllTraceLines",  R.string.IDS_RemoveAllTraceLines,  null, -1,  R.drawable.sm_removealltracelines,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "ClosePathSegment",  R.string.IDS_ClosePathSegment,  null, -1,  -1,  "ClosePathSegmentActor", "ClosePathSegmentUpdater", "ShapeActor", false, false);
		addCommand(command, "AlignHAlignCombo",  -1,  null, -1,  -1,  "AlignHAlignComboActor", "AlignHAlignComboUpdater", "CellFormatActor", false, false);
		addCommand(command, "Find_Goto_Formula",  R.string.IDS_Find_Goto_Formula,  null, -1,  -1,  "Find_Goto_FormulaActor", "Find_Goto_FormulaUpdater", "EditActor", false, false);
		addCommand(command, "ToggleRefCell",  R.string.IDS_ToggleRefCell,  null, -1,  -1,  "ToggleRefCellActor", "ToggleRefCellUpdater", "ViewActor", false, false);
		addCommand(command, "CellFormatText",  R.string.IDS_CellFormatText,  null, -1,  -1,  "CellFormatTextActor", "CellFormatTextUpdater", "FormatActor", false, false);
		addCommand(command, "SegmentEdit",  R.string.IDS_SegmentEdit,  null, -1,  -1,  "SegmentEditActor", "SegmentEditUpdater", "ShapeActor", false, false);
		addCommand(command, "CharTextColorBtn",  -1,  null, -1,  -1,  "CharTextColorBtnActor", "CharTextColorBtnUpdater", "CellFormatActor", false, false);
		addCommand(command, "AlignRightMarginSpin",  -1,  null, -1,  -1,  "AlignRightMarginSpinActor", "AlignRightMarginSpinUpdater", "CellFormatActor", false, false);
		// Reuses Sparkline's large and small icons, so replacing lg_sparkline or sm_sparkline
		// changes both entries.
		addCommand(command, "SparklineLineSparkDlg",  R.string.IDS_SparklineLineSparkDlg,  null, R.drawable.lg_sparkline,  R.drawable.sm_sparkline,  "HclDlgActor", "HclUpdater",  null, false, false);
		addCommand(command, "SmartTableSummeryList",  -1,  null, -1,  -1,  "SmartTableSummeryListActor", "SmartTableSummeryListUpdater", "DataActor", false, false);
		// The label IDS_CellFormatCurrency is also used by the Currency entry.
		addCommand(command, "CellFormatCurrency",  R.string.IDS_CellFormatCurrency,  null, -1,  -1,  "CellFormatCurrencyActor", "CellFormatCurrencyUpdater", "FormatActor", false, false);
		addCommand(command, "TraceDependents",  R.string.IDS_TraceDependents,  null, -1,  R.drawable.sm_tracedependents,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "MergeCellCenter",  R.string.IDS_MergeCellCenter,  null, R.drawable.lg_mergecellcenter,  R.drawable.sm_mergecellcenter,  "MergeCellCenterActor", "MergeCellCenterUpdater", "FormatActor", false, false);
		addCommand(command, "CellFormatUserDeleteBtn",  -1,  null, -1,  -1,  "CellFormatUserDeleteBtnActor", "CellFormatUserDeleteBtnUpdater", "CellFormatActor", false, false);
		addCommand(command, "SearchFunctionList",  R.string.IDS_SearchFunctionList,  null, R.drawable.lg_searchfunctionlist,  R.drawable.sm_searchfunctionlist,  "HclFuncDlgActor", "SearchFunctionListUpdater", "MathActor", false, false);
		addCommand(command, "CellFormatCurrencySymbolCombo",  -1,  null, -1,  -1,  "CellFormatCurrencySymbolComboActor", "CellFormatCurrencySymbolComboUpdater", "CellFormatActor", false, false);
		addCommand(command, "CellFormatExponentSpin",  -1,  null, -1,  -1,  "CellFormatExponentSpinActor", "CellFormatExponentSpinUpdater", "CellFormatActor", false, false);
		addCommand(command, "AlignNegativeRadio",  -1,  null, -1,  -1,  "AlignNegativeRadioActor", "AlignNegativeRadioUpdater", "CellFormatActor", false, false);
		addCommand(command, "ClipArtDlg",  R.string.IDS_ClipArtDlg,  null, R.drawable.lg_insertpicturemadangdlg,  R.drawable.sm_insertpicturemadangdlg,  "ClipArtDlgActor", "ClipArtDlgUpdater", "InsertActor", false, false);
		// The updater name is not the id followed by "Updater". CharStrikeOutTypeBtn and
		// CharAccountLineBtn likewise use CharStrikeOutTypeUpdater and CharAccountLineUpdater.
		// Copy these names as written rather than deriving them from the id.
		addCommand(command, "CharUnderLineBtn",  -1,  null, -1,  -1,  "CharUnderLineBtnActor", "CharUnderLineTypeUpdater", "CellFormatActor", false, false);
		addCommand(command, "CellFillDays",  R.string.IDS_CellFillDays,  null, -1,  R.drawable.sm_cellfilldays,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "CharStrikeOutTypeColorPick",  -1,  null, -1,  -1,  "CharStrikeOutTypeColorPickActor", "CharStrikeOutTypeColorPickUpdater", "CellFormatActor", false, false);
		addCommand(command, "CharSubScriptBtn",  -1,  null, -1,  -1,  "CharSubScriptBtnActor", "CharSubScriptBtnUpdater", "CellFormatActor", false, false);
		addCommand(command, "SplitTextDlg",  R.string.IDS_SplitTextDlg,  null, R.drawable.lg_splittextdlg,  R.drawable.sm_splittextdlg,  "HclDlgActor", "HclUpdater",  null, false, false);
		addCommand(command, "DeleteCells_Top",  R.string.IDS_DeleteCells_Top,  null, -1,  R.drawable.sm_deletecells_top,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "DataSmartTableDlg",  -1,  null, -1,  -1,  "HclDlgActor", "HclUpdater",  null, false, false);
		addCommand(command, "DataMergeDlg",  R.string.IDS_DataMergeDlg,  null, R.drawable.lg_datamergedlg,  R.drawable.sm_datamergedlg,  "HclDlgActor", "HclUpdater",  null, false, false);
		addCommand(command, "BorderDiagUpBtn",  -1,  null, -1,  -1,  "BorderDiagUpBtnActor", "BorderDiagUpBtnUpdater", "CellFormatActor", false, false);
		addCommand(command, "Decrease_LeftMargin",  R.string.IDS_Decrease_LeftMargin,  null, R.drawable.lg_outdent,  R.drawable.sm_outdent,  "HclCmdActor", "Decrease_LeftMarginUpdater",  null, false, true);
		addCommand(command, "PreviewLandscape",  R.string.IDS_PreviewLandscape,  null, R.drawable.lg_landscape,  R.drawable.sm_landscape,  "PreviewLandscapeActor", "PreviewLandscapeUpdater", "PreviewActor", false, false);
		addCommand(command, "HideDataGroup",  R.string.IDS_HideDataGroup,  null, -1,  R.drawable.sm_hidedatagroup,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "BorderNoneBtn",  -1,  null, -1,  -1,  "BorderNoneBtnActor", "BorderNoneBtnUpdater", "CellFormatActor", false, false);
		addCommand(command, "BentConnection",  R.string.IDS_BentConnection,  null, -1,  -1,  "BentConnectionActor", "BentConnectionUpdater", "ShapeActor", false, false);
		addCommand(command, "FinanceFunctionList",  R.string.IDS_FinanceFunctionList,  null, R.drawable.lg_financefunctionlist,  R.drawable.sm_financefunctionlist,  "HclFuncDlgActor", "FinanceFunctionListUpdater", "MathActor", false, false);
		addCommand(command, "BorderColorPickNormar",  -1,  null, -1,  -1,  "BorderColorPickNormarActor", "BorderColorPickNormarUpdater", "CellFormatActor", false, false);
		// The label IDS_PivotTableDlg is shared with PivotTableDlg, even though the ids and actors
		// differ.
		addCommand(command, "PivotTableWS",  R.string.IDS_PivotTableDlg,  null, -1,  -1,  "PivotTableWSActor", "PivotTableWSUpdater", "DataActor", false, false);
		addCommand(command, "CharTextColorAutoBtn",  -1,  null, -1,  -1,  "CharTextColorAutoBtnActor", "CharTextColorAutoBtnUpdater", "CellFormatActor", false, false);
		addCommand(command, "MovePageRight",  -1,  null, -1,  -1,  "HclCmdActor", "MovePageRightUpdater",  null, false, false);
		addCommand(command, "CalcImmediately",  R.string.IDS_CalcImmediately,  null, R.drawable.lg_calcimmediately,  R.drawable.sm_calcimmediately,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "SmartTableStripeCol",  -1,  null, -1,  -1,  "SmartTableStripeColActor", "SmartTableStripeColUpdater", "DataActor", false, false);
		addCommand(command, "AlignNormalRadio",  -1,  null, -1,  -1,  "AlignNormalRadioActor", "AlignNormalRadioUpdater", "CellFormatActor", false, false);
		addCommand(command, "BorderDiagDownBtn",  -1,  null, -1,  -1,  "BorderDiagDownBtnActor", "BorderDiagDownBtnUpdater", "CellFormatActor", false, false);
		addCommand(command, "PageMarginFooter",  -1,  null, -1,  -1,  "PageMarginFooterActor", "PageMarginFooterUpdater", "FormatActor", false, false);
		addCommand(command, "CalcTypeCombo",  -1,  null, -1,  -1,  "CalcTypeComboActor", "CalcTypeComboUpdater", "MathActor", false, false);
		addCommand(command, "PasteConnection",  R.string.IDS_PasteConnection,  null, -1,  -1,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "PasteChangeRowCol",  -1,  null, -1,  -1,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "ToolTraceLinesMenu",  R.string.IDS_ToolTraceLinesMenu,  null, -1,  -1,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "DictionaryLanguageSP",  -1,  null, -1,  -1,  "DictionaryLanguageSPActor", "DictionaryLanguageSPUpdater", "FileActor", false, false);
		addCommand(command, "ResetConnection",  R.string.IDS_ResetConnection,  null, -1,  -1,  "ResetConnectionActor", "ResetConnectionUpdater", "ShapeActor", false, false);
		addCommand(command, "CalcTypeManual",  R.string.IDS_CalcTypeManual,  null, -1,  -1,  "CalcTypeManualActor", "CalcTypeManualUpdater", "MathActor", false, false);
		addCommand(command, "FunctionMinDlg",  R.string.IDS_FunctionMinDlg,  null, -1,  -1,  "FunctionAutoSumDlgActor", "FunctionAutoSumDlgUpdater", "MathActor", false, false);
		addCommand(command, "PatternList",  -1,  null, -1,  -1,  "PatternListActor", "PatternListUpdater", "CellFormatActor", false, false);
		addCommand(command, "BorderColorPick",  -1,  null, -1,  -1,  "BorderColorPickActor", "BorderColorPickUpdater", "CellFormatActor", false, false);
		addCommand(command, "SmartTableName",  -1,  null, -1,  -1,  "SmartTableNameActor", "SmartTableNameUpdater", "DataActor", false, false);
		addCommand(command, "CharAccountLineList",  -1,  null, -1,  -1,  "CharAccountLineListActor", "CharAccountLineListUpdater", "CellFormatActor", false, false);
		addCommand(command, "RemoveCurrentTraceLine",  R.string.IDS_RemoveCurrentTraceLine,  null, -1,  -1,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "CellFormatWS",  -1,  null, -1,  -1,  "CellFormatWSActor", "CellFormatWSUpdater", "CellFormatActor", false, false);
		addCommand(command, "PageMarginsDefault",  R.string.IDS_PageMarginsDefault,  null, -1,  R.drawable.sm_pagemarginsdefault,  "PageMarginsDefaultActor", "PageMarginsDefaultUpdater", "FormatActor", false, false);
        addCommand(command, "CellFormatAccountSymbolCombo",  -1,  null, -1,  -1,  "CellFormatAccountSymbolComboActor", "CellFormatAccountSymbolComboUpdater", "CellFormatActor", false, false);
        addCommand(command, "CharSuperScriptBtn",  -1,  null, -1,  -1,  "CharSuperScriptBtnActor", "CharSuperScriptBtnUpdater", "CellFormatActor", false, false);
        addCommand(command, "PartialSumDlg",  R.string.IDS_PartialSumDlg,  null, R.drawable.lg_partialsumdlg,  R.drawable.sm_partialsumdlg,  "HclDlgActor", "HclUpdater",  null, false, false);
        addCommand(command, "ZoomByWidth",  -1,  null, -1,  -1,  "HclCmdActor", "ZoomByWidthUpdater",  null, false, false);
        addCommand(command, "SelectDataRange",  -1,  null, -1,  -1,  "HclCmdActor", "SelectDataRangeUpdater",  null, false, false);
        addCommand(command, "MultiSelect",  -1,  null, -1,  -1,  "MultiSelectActor", "MultiSelectUpdater", "ContextMenuActor", false, false);
        addCommand(command, "SmartTableFirstCol",  -1,  null, -1,  -1,  "SmartTableFirstColActor", "SmartTableFirstColUpdater", "DataActor", false, false);
        addCommand(command, "CellFillBiAlign",  R.string.IDS_CellFillBiAlign,  null, -1,  -1,  "HclCmdActor", "HclUpdater",  null, false, false);
        addCommand(command, "LineSegment",  R.string.IDS_LineSegment,  null, -1,  -1,  "LineSegmentActor", "LineSegmentUpdater", "ShapeActor", false, false);
        addCommand(command, "CellFillLeft",  R.string.IDS_CellFillLeft,  null, -1,  R.drawable.sm_cellfillleft,  "HclCmdActor", "HclUpdater",  null, false, false);
        addCommand(command, "DefineFunctionNameDlg",  R.string.IDS_DefineFunctionNameDlg,  null, R.drawable.lg_definefunctionnamedlg,  R.drawable.sm_definefunctionnamedlg,  "HclDlgActor", "HclUpdater",  null, false, false);
        addCommand(command, "RedoList",  -1,  null, -1,  -1,  "RedoListActor", "RedoListUpdater", "EditActor", false, false);
        addCommand(command, "ConditionFormatTopBottomTop10percentDlg",  R.string.IDS_ConditionFormatTopBottomTop10percentDlg,  null, -1,  R.drawable.sm_conditionformattopbottomtop10percentdlg,  "HclDlgActor", "HclUpdater",  null, false, false);
        addCommand(command, "ConditionFormatStessBetweenDlg",  R.string.IDS_ConditionFormatStessBetweenDlg,  null, -1,  R.drawable.sm_conditionformatstessbetweendlg,  "HclDlgActor", "HclUpdater",  null, false, false);
        addCommand(command, "StringFunctionList",  R.string.IDS_StringFunctionList,  null, R.drawable.lg_stringfunctionlist,  R.drawable.sm_stringfunctionlist,  "HclFuncDlgActor", "StringFunctionListUpdater", "MathActor", false, false);
        addCommand(command, "TabColorList",  R.string.IDS_TabColorList,  null, -1,  -1,  "TabColorListActor", "TabColorListUpdater", "FormatActor", false, false);
        addCommand(command, "InsertCellDlg",  -1,  null, -1,  -1,  "HclDlgActor", "HclUpdater",  null, false, false);
        addCommand(command, "CharTextBackColorBtn",  -1,  null, -1,  -1,  "CharTextBackColorBtnActor", "CharTextBackColorBtnUpdater", "CellFormatActor", false, false);
        addCommand(command, "PatternBackColorPicker",  -1,  null, -1,  -1,  "PatternBackColorPickerActor", "PatternBackColorPickerUpdater", "CellFormatActor", false, false);
        addCommand(command, "ColWidthDec",  -1,  null, -1,  -1,  "ColWidthDecActor", "ColWidthDecUpdater", "FormatActor", false, false);
        addCommand(command, "CellFormatNumber",  R.string.IDS_CellFormatNumber,  null, -1,  -1,  "CellFormatNumberActor", "CellFormatNumberUpdater", "FormatActor", false, false);
        addCommand(command, "ClearSparkline",  R.string.IDS_ClearSparkline,  null, R.drawable.lg_clearsparkline,  R.drawable.sm_clearsparkline,  "ClearSparklineActor", "ClearSparklineUpdater", "DataActor", false, false);
        addCommand(command, "CellBorder_10",  -1,  null, -1,  -1,  "HclCmdActor", "CellBorder_10Updater",  null, false, false);
        addCommand(command, "InsertOleDlg",  R.string.IDS_InsertOleDlg,  null, R.drawable.lg_insertoledlg,  R.drawable.sm_insertoledlg,  "InsertOleDlgActor", "InsertOleDlgUpdater", "InsertActor", false, false);
        addCommand(command, "CellFillSeriesDlg",  R.string.IDS_CellFillSeriesDlg,  null, -1,  -1,  "HclDlgActor", "HclUpdater",  null, false, false);
        addCommand(command, "NextSheet",  -1,  null, -1,  -1,  "HclCmdActor", "NextSheetUpdater",  null, false, false);
        addCommand(command, "DataScenarioDlg",  R.string.IDS_DataScenarioDlg,  null, R.drawable.lg_datascenariodlg,  R.drawable.sm_datascenariodlg,  "HclDlgActor", "HclUpdater",  null, false, false);
        addCommand(command, "InsertCells",  R.string.IDS_InsertCells,  null, -1,  R.drawable.sm_insertrow,  "HclDlgActor", "HclUpdater",  null, false, false);
        addCommand(command, "SetPrintArea",  R.string.IDS_SetPrintArea,  null, -1,  R.drawable.sm_setprintarea,  "SetPrintAreaActor", "SetPrintAreaUpdater", "FileActor", false, false);
        addCommand(command, "CellBorderColorList",  R.string.IDS_CellBorderColorList,  null, -1,  -1,  "CellBorderColorListActor", "CellBorderColorListUpdater", "FormatActor", false, false);
        addCommand(command, "NoCellHatch",  R.string.IDS_NoCellHatch,  null, -1,  -1,  "NoCellHatchActor", "NoCellHatchUpdater", "FormatActor", false, false);
        // InsertPasteCells and Insert_Paste_Cells differ only by underscores, and both are
        // registered as dialog entries. Renaming one onto the other would give two entries with
        // the same id.
        addCommand(command, "InsertPasteCells",  -1,  null, -1,  -1,  "HclDlgActor", "HclUpdater",  null, false, false);
        addCommand(command, "MergeCellDefault",  R.string.IDS_MergeCellDefault,  null, -1,  R.drawable.sm_mergecelldefault,  "MergeCellDefaultActor", "MergeCellDefaultUpdater", "FormatActor", false, false);
        addCommand(command, "CurrencyWon",  R.string.IDS_CurrencyWon,  null, R.drawable.lg_currencywon,  R.drawable.sm_currencywon,  "CurrencyActor", "HclUpdater", "FormatActor", false, false);
        addCommand(command, "PivotFieldDescendSort",  R.string.IDS_PivotFieldDescendSort,  null, -1,  -1,  "HclCmdActor", "HclUpdater",  null, false, false);
        addCommand(command, "CalcFormulaDlg",  R.string.IDS_CalcFormulaDlg,  null, R.drawable.lg_calcformuladlg,  R.drawable.sm_calcformuladlg,  "HclDlgActor", "HclUpdater",  null, false, false);
        addCommand(command, "CharOutLineBtn",  -1,  null, -1,  -1,  "CharOutLineBtnActor", "CharOutLineBtnUpdater", "CellFormatActor", false, false);
        addCommand(command, "GradientFirstColorPicker",  -1,  null, -1,  -1,  "GradientFirstColorPickerActor", "GradientFirstColorPickerUpdater", "CellFormatActor", false, false);
        addCommand(command, "ConditionFormatTopBottomOverAverageDlg",  R.string.IDS_ConditionFormatTopBottomOverAverageDlg,  null, -1,  -1,  "HclDlgActor", "HclUpdater",  null, false, false);
        addCommand(command, "DictionaryLanguagePO",  -1,  null, -1,  -1,  "DictionaryLanguagePOActor", "DictionaryLanguagePOUpdater", "FileActor", false, false);
        // Uses the same label as CellFormatCurrency. It is also the only currency entry with an
        // updater other than HclUpdater.
        addCommand(command, "Currency",  R.string.IDS_CellFormatCurrency,  null, R.drawable.lg_currency,  R.drawable.sm_currency,  "CurrencyActor", "CurrencyUpdater", "FormatActor", false, false);
        addCommand(command, "SmartTableLastCol",  -1,  null, -1,  -1,  "SmartTableLastColActor", "SmartTableLastColUpdater", "DataActor", false, false);
        // Shares IDS_CellColor with CellColor. Only CellColor carries a style and an icon.
        addCommand(command, "CellColorList",  R.string.IDS_CellColor,  null, -1,  -1,  "CellColorListActor", "CellColorListUpdater", "FormatActor", false, false);
        addCommand(command, "ConditionFormatStessSmallerDlg",  R.string.IDS_ConditionFormatStessSmallerDlg,  null, -1,  R.drawable.sm_conditionformatstesssmallerdlg,  "HclDlgActor", "HclUpdater",  null, false, false);
        addCommand(command, "ToggleBullet",  R.string.IDS_ToggleBullet,  null, -1,  R.drawable.sm_symbolbullet,  "ToggleBulletActor", "ToggleBulletUpdater", "FormatActor", false, false);
		addCommand(command, "CellFormatUserDefineList",  -1,  null, -1,  -1,  "CellFormatUserDefineListActor", "CellFormatUserDefineListUpdater", "CellFormatActor", false, false);
		addCommand(command, "WordWrap",  R.string.IDS_WordWrap,  null, R.drawable.lg_wordwrap,  R.drawable.sm_wordwrap,  "WordWrapActor", "WordWrapUpdater", "FormatActor", false, false);
		addCommand(command, "MergeAcross",  R.string.IDS_MergeAcross,  null, -1,  R.drawable.sm_mergeacross,  "MergeAcrossActor", "MergeAcrossUpdater", "FormatActor", false, false);
		addCommand(command, "AlignWordWrapCheck",  -1,  null, -1,  -1,  "AlignWordWrapCheckActor", "AlignWordWrapCheckUpdater", "CellFormatActor", false, false);
		addCommand(command, "FitCell",  R.string.IDS_FitCell,  null, R.drawable.lg_fitcell,  R.drawable.sm_fitcell,  "FitCellActor", "FitCellUpdater", "FormatActor", false, false);
		addCommand(command, "CellHeightEqual",  R.string.IDS_CellHeightEqual,  null, -1,  -1,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "PatternColorNoColorBtn",  -1,  null, -1,  -1,  "PatternColorNoColorBtnActor", "PatternColorNoColorBtnUpdater", "CellFormatActor", false, false);
		addCommand(command, "PreviewPreviousPage",  -1,  null, R.drawable.lg_freedrawprev,  R.drawable.sm_freedrawprev,  "PreviewPreviousPageActor", "PreviewPreviousPageUpdater", "PreviewActor", false, false);
		addCommand(command, "FunctionDlg",  R.string.IDS_FunctionDlg,  null, R.drawable.lg_functiondlg,  R.drawable.sm_functiondlg,  "HclDlgActor", "HclUpdater",  null, false, false);
		addCommand(command, "ConditionFormatDeleteRuleSelectCell",  R.string.IDS_ConditionFormatDeleteRuleSelectCell,  null, -1,  -1,  "ConditionFormatDeleteRuleSelectCellActor", "ConditionFormatDeleteRuleSelectCellUpdater", "FormatActor", false, false);
		addCommand(command, "ConditionFormatTopBottomBottom10Dlg",  R.string.IDS_ConditionFormatTopBottomBottom10Dlg,  null, -1,  -1,  "HclDlgActor", "HclUpdater",  null, false, false);
		addCommand(command, "PageMarginUserLastDefined",  R.string.IDS_PageMarginUserLastDefined,  null, -1,  R.drawable.sm_pagemarginuserlastdefined,  "PageMarginUserLastDefinedActor", "PageMarginUserLastDefinedUpdater", "FormatActor", false, false);
		addCommand(command, "MathFunctionList",  R.string.IDS_MathFunctionList,  null, -1,  R.drawable.sm_mathfunctionlist,  "HclFuncDlgActor", "MathFunctionListUpdater", "MathActor", false, false);
		addCommand(command, "SparklineGroupDeleteCurrent",  R.string.IDS_SparklineGroupDeleteCurrent,  null, -1,  -1,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "CellFormatEtcList",  -1,  null, -1,  -1,  "CellFormatEtcListActor", "CellFormatEtcListUpdater", "CellFormatActor", false, false);
		addCommand(command, "CellFillLinearTrend",  R.string.IDS_CellFillLinearTrend,  null, -1,  R.drawable.sm_cellfilllineartrend,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "DecDigit",  R.string.IDS_DecDigit,  null, R.drawable.lg_decdigit,  R.drawable.sm_decdigit,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "ApplyFunctionNameDlg",  R.string.IDS_ApplyFunctionNameDlg,  null, -1,  -1,  "HclDlgActor", "HclUpdater",  null, false, false);
		addCommand(command, "PageMarginsNarrow",  R.string.IDS_PageMarginsNarrow,  null, -1,  R.drawable.sm_pagemarginsnarrow,  "PageMarginsNarrowActor", "PageMarginsNarrowUpdater", "FormatActor", false, false);
		addCommand(command, "ToggleSelectCol",  R.string.IDS_ToggleSelectCol,  null, -1,  -1,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "CellFormatNumberSpin",  -1,  null, -1,  -1,  "CellFormatNumberSpinActor", "CellFormatNumberSpinUpdater", "CellFormatActor", false, false);
		addCommand(command, "ManageFunctionNameDlg",  R.string.IDS_ManageFunctionNameDlg,  null, R.drawable.lg_managefunctionnamedlg,  R.drawable.sm_managefunctionnamedlg,  "HclDlgActor", "HclUpdater",  null, false, false);
		addCommand(command, "CharAccountLineBtn",  -1,  null, -1,  -1,  "CharAccountLineBtnActor", "CharAccountLineUpdater", "CellFormatActor", false, false);
		addCommand(command, "EdgePoint",  R.string.IDS_EdgePoint,  null, -1,  -1,  "EdgePointActor", "EdgePointUpdater", "ShapeActor", false, false);
		addCommand(command, "NoCellLuminance",  R.string.IDS_NoCellLuminance,  null, -1,  -1,  "NoCellLuminanceActor", "NoCellLuminanceUpdater", "FormatActor", false, false);
		addCommand(command, "CharUnderLineColorPick",  -1,  null, -1,  -1,  "CharUnderLineColorPickActor", "CharUnderLineColorPickUpdater", "CellFormatActor", false, false);
		addCommand(command, "SoftPoint",  R.string.IDS_SoftPoint,  null, -1,  -1,  "SoftPointActor", "SoftPointUpdater", "ShapeActor", false, false);
		addCommand(command, "SparklineColumnSparkDlg",  R.string.IDS_SparklineColumnSparkDlg,  null, -1,  R.drawable.sm_sparklinecolumnsparkdlg,  "HclDlgActor", "HclUpdater",  null, false, false);
        addCommand(command, "PasteFormat",  R.string.IDS_PasteFormat,  null, -1,  -1,  "HclCmdActor", "HclUpdater",  null, false, false);
        addCommand(command, "PivotTableDataFieldSettingDlg",  R.string.IDS_PivotTableDataFieldSettingDlg,  null, -1,  -1,  "HclDlgActor", "HclUpdater",  null, false, false);
		addCommand(command, "PatternBackColorButton",  -1,  null, -1,  -1,  "PatternBackColorButtonActor", "PatternBackColorButtonUpdater", "CellFormatActor", false, false);
		addCommand(command, "CellFormatLongDate",  R.string.IDS_CellFormatLongDate,  null, -1,  -1,  "CellFormatLongDateActor", "CellFormatLongDateUpdater", "FormatActor", false, false);
		addCommand(command, "CharTextBackColorPick",  -1,  null, -1,  -1,  "CharTextBackColorPickActor", "CharTextBackColorPickUpdater", "CellFormatActor", false, false);
		addCommand(command, "SmartTableSumRow",  -1,  null, -1,  -1,  "SmartTableSumRowActor", "SmartTableSumRowUpdater", "DataActor", false, false);
		addCommand(command, "SymbolBulletList",  R.string.IDS_SymbolBulletList,  null, -1,  -1,  "SymbolBulletListActor", "SymbolBulletListUpdater", "FormatActor", false, false);
		addCommand(command, "CellFillFormatting",  R.string.IDS_CellFillFormatting,  null, -1,  R.drawable.sm_cellfillformatting,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "PageMarginTop",  -1,  null, -1,  -1,  "PageMarginTopActor", "PageMarginTopUpdater", "FormatActor", false, false);
		addCommand(command, "FunctionMaxDlg",  R.string.IDS_FunctionMaxDlg,  null, -1,  -1,  "FunctionAutoSumDlgActor", "FunctionAutoSumDlgUpdater", "MathActor", false, false);
		addCommand(command, "PivotTableDlg",  R.string.IDS_PivotTableDlg,  null, -1,  -1,  "HclDlgActor", "HclUpdater",  null, false, false);
		addCommand(command, "InsertCells_Right",  R.string.IDS_InsertCells_Right,  null, -1,  R.drawable.sm_insertcells_right,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "CharUnderLineList",  -1,  null, -1,  -1,  "CharUnderLineListActor", "CharUnderLineListUpdater", "CellFormatActor", false, false);
        addCommand(command, "ProtectionHiddenCheck",  -1,  null, -1,  -1,  "ProtectionHiddenCheckActor", "ProtectionHiddenCheckUpdater", "CellFormatActor", false, false);
        addCommand(command, "CellBorderStyleList",  R.string.IDS_CellBorderStyleList,  null, -1,  -1,  "CellBorderStyleListActor", "CellBorderStyleListUpdater", "FormatActor", false, false);
        addCommand(command, "IncDigit",  R.string.IDS_IncDigit,  null, R.drawable.lg_incdigit,  R.drawable.sm_incdigit,  "HclCmdActor", "HclUpdater",  null, false, false);
        addCommand(command, "ToggleCellLine",  R.string.IDS_ToggleCellLine,  null, R.drawable.lg_togglecellline,  R.drawable.sm_togglecellline,  "ToggleCellLineActor", "ToggleCellLineUpdater", "ViewActor", false, false);
		addCommand(command, "Find_GotoSpecialDlg",  R.string.IDS_Find_GotoSpecialDlg,  null, -1,  -1,  "Find_GotoSpecialDlgActor", "Find_GotoSpecialDlgUpdater", "EditActor", false, false);
		addCommand(command, "PatternNoneCheck",  -1,  null, -1,  -1,  "PatternNoneCheckActor", "PatternNoneCheckUpdater", "CellFormatActor", false, false);
		addCommand(command, "Workspaces_Picture",  R.string.IDS_Workspaces_Picture,  null, -1,  -1,  "Workspaces_PictureActor", "Workspaces_PictureUpdater",  null, false, false);
		addCommand(command, "EndSegmentEdit",  R.string.IDS_EndSegmentEdit,  null, -1,  -1,  "EndSegmentEditActor", "EndSegmentEditUpdater", "ShapeActor", false, false);
		addCommand(command, "ShowExportOleObject",  R.string.IDS_ShowExportOleObject,  null, -1,  -1,  "ShowExportOleObjectActor", "ShowExportOleObjectUpdater", "InsertActor", false, false);
		addCommand(command, "CellFormatTime",  R.string.IDS_CellFormatTime,  null, -1,  -1,  "CellFormatTimeActor", "CellFormatTimeUpdater", "FormatActor", false, false);
		addCommand(command, "RowHeightDec",  -1,  null, -1,  -1,  "RowHeightDecActor", "RowHeightDecUpdater", "FormatActor", false, false);
		addCommand(command, "DictionaryLanguageKO",  -1,  null, -1,  -1,  "DictionaryLanguageKOActor", "DictionaryLanguageKOUpdater", "FileActor", false, false);
		addCommand(command, "CharUnderLineCombo",  -1,  null, -1,  -1,  "CharUnderLineComboActor", "CharUnderLineComboUpdater", "CellFormatActor", false, false);
		addCommand(command, "DataRecordDlg",  R.string.IDS_DataRecordDlg,  null, -1,  R.drawable.sm_datarecorddlg,  "HclDlgActor", "HclUpdater",  null, false, false);
		addCommand(command, "CellFormatPercentSpin",  -1,  null, -1,  -1,  "CellFormatPercentSpinActor", "CellFormatPercentSpinUpdater", "CellFormatActor", false, false);
		addCommand(command, "BorderColorBtn",  -1,  null, -1,  -1,  "BorderColorBtnActor", "BorderColorBtnUpdater", "CellFormatActor", false, false);
		addCommand(command, "InformationFunctionList",  R.string.IDS_InformationFunctionList,  null, -1,  R.drawable.sm_informationfunctionlist,  "HclFuncDlgActor", "InformationFunctionListUpdater", "MathActor", false, false);
		addCommand(command, "ConditionFormatStessIncludeTextDlg",  R.string.IDS_ConditionFormatStessIncludeTextDlg,  null, -1,  R.drawable.sm_conditionformatstessincludetextdlg,  "HclDlgActor", "HclUpdater",  null, false, false);
		addCommand(command, "CellFormatCurrencySpin",  -1,  null, -1,  -1,  "CellFormatCurrencySpinActor", "CellFormatCurrencySpinUpdater", "CellFormatActor", false, false);
		addCommand(command, "FunctionAverDlg",  R.string.IDS_FunctionAverDlg,  null, R.drawable.lg_functionaverdlg,  R.drawable.sm_functionaverdlg,  "FunctionAutoSumDlgActor", "FunctionAutoSumDlgUpdater", "MathActor", false, false);
		addCommand(command, "FunctionSumDlg",  R.string.IDS_FunctionSumDlg,  null, R.drawable.lg_functionsumdlg,  R.drawable.sm_functionsumdlg,  "FunctionAutoSumDlgActor", "FunctionAutoSumDlgUpdater", "MathActor", false, false);
		addCommand(command, "ToggleSelectCellCol",  R.string.IDS_ToggleSelectCellCol,  null, -1,  -1,  "ToggleSelectCellColActor", "ToggleSelectCellColUpdater", "ViewActor", false, false);
		addCommand(command, "PatternColorPicker",  -1,  null, -1,  -1,  "PatternColorPickerActor", "PatternColorPickerUpdater", "CellFormatActor", false, false);
		addCommand(command, "View_Fix",  R.string.IDS_View_Fix,  null, R.drawable.lg_view_fix,  R.drawable.sm_view_fix,  "View_FixActor", "View_FixUpdater", "ViewActor", false, true);
		addCommand(command, "CellFormatPercentStyle",  R.string.IDS_CellFormatPercentStyle,  null, R.drawable.lg_cellformatpercentstyle,  R.drawable.sm_cellformatpercentstyle,  "CellFormatPercentStyleActor", "CellFormatPercentStyleUpdater", "FormatActor", false, false);
		addCommand(command, "LockCell",  R.string.IDS_LockCell,  null, -1,  R.drawable.sm_lockcell,  "LockCellActor", "LockCellUpdater", "FileActor", false, false);
		// Reuses sm_functiondlg, the small icon also used by FunctionDlg.
		addCommand(command, "OtherFunctionDlg",  R.string.IDS_OtherFunctionDlg,  null, -1,  R.drawable.sm_functiondlg,  "HclDlgActor", "HclUpdater",  null, false, false);
		addCommand(command, "CharShapeSuperscript",  -1,  null, -1,  -1,  "HclCmdActor", "CharShapeSuperscriptUpdater",  null, false, false);
		addCommand(command, "DataSortDlg",  R.string.IDS_DataSortDlg,  null, R.drawable.lg_datasortdlg,  R.drawable.sm_datasortdlg,  "HclDlgActor", "HclUpdater",  null, false, false);
		addCommand(command, "CharStrikeOutTypeBtn",  -1,  null, -1,  -1,  "CharStrikeOutTypeBtnActor", "CharStrikeOutTypeUpdater", "CellFormatActor", false, false);
		addCommand(command, "InsertPoint",  R.string.IDS_InsertPoint,  null, -1,  -1,  "InsertPointActor", "InsertPointUpdater", "ShapeActor", false, false);
		addCommand(command, "ConditionFormatDeleteRuleSheet",  R.string.IDS_ConditionFormatDeleteRuleSheet,  null, -1,  -1,  "ConditionFormatDeleteRuleSheetActor", "ConditionFormatDeleteRuleSheetUpdater", "FormatActor", false, false);
		addCommand(command, "EditText",  R.string.IDS_EditText,  null, -1,  R.drawable.sm_edittext,  "EditTextActor", "EditTextUpdater", "ContextMenuActor", false, false);
		addCommand(command, "ResetDataGroup",  R.string.IDS_ResetDataGroup,  null, -1,  -1,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "TraceError",  R.string.IDS_TraceError,  null, R.drawable.lg_traceerror,  R.drawable.sm_traceerror,  "HclCmdActor", "HclUpdater",  null, false, false);
		addCommand(command, "AlignPositiveRadio",  -1,  null, -1,  -1,  "AlignPositiveRadioActor", "AlignPositiveRadioUpdater", "CellFormatActor", false, false);
		addCommand(command, "OpenPathSegment",  R.string.IDS_OpenPathSegment,  null, -1,  -1,  "OpenPathSegmentActor", "OpenPathSegmentUpdater", "ShapeActor", false, false);
		addCommand(command, "ConditionFormatGradationList",  -1,  null, -1,  -1,  "ConditionFormatGradationListActor", "ConditionFormatGradationListUpdater", "FormatActor", false, false);
		addCommand(command, "CellFormatFractionList",  -1,  null, -1,  -1,  "CellFormatFractionListActor", "CellFormatFractionListUpdater", "CellFormatActor", false, false);
		addCommand(command, "ParaShapeAlignFit",  -1,  null, -1,  -1,  "HclCmdActor", "ParaShapeAlignFitUpdater",  null, false, false);
		addCommand(command, "ViewEquation",  R.string.IDS_ViewEquation,  null, R.drawable.lg_viewequation,  R.drawable.sm_viewequation,  "ViewEquationActor", "ViewEquationUpdater", "MathActor", false, false);
		addCommand(command, "CharEmbossBtn",  -1,  null, -1,  -1,  "CharEmbossBtnActor", "CharEmbossBtnUpdater", "CellFormatActor", false, false);
		addCommand(command, "MacroProtectionSettingDlg",  R.string.IDS_MacroProtectionSettingDlg,  null, -1,  R.drawable.sm_macroprotectionsettingdlg,  "MacroProtectionSettingDlgActor", "MacroProtectionSettingDlgUpdater", "FileActor", false, false);
		addCommand(command, "Para_Top",  R.string.IDS_Para_Top,  null, -1,  R.drawable.sm_alignstyletop,  "Para_TopActor", "Para_TopUpdater", "FormatActor", false, false);

		
		// The batch joins the list only after every entry above has been recorded. If any
		// addCommand call throws, nothing from this batch is added.
		commands.add(command);
	}
    /**
     * String keys map to boxed Integer values; loadCommands does not write to this map or to
     * secondaryIndex.
     */
    public HashMap<String, Integer> primaryIndex = new HashMap<>();
    public HashMap<String, Integer> secondaryIndex = new HashMap<>();

    /**
     * Private, so no code outside this class can construct a registry.
     */
    private CommandRegistry() {}

    // Registers the editor commands (name, label, UI type, large and small icon, actor, updater, actor group)
    // into one Commands set and stores it.
    private void loadCommands() {
        // All entries go into this one local set, and it reaches the commands list only at the end of
        // the method. If any addCommand call throws partway, the list is left unchanged rather
        // than holding a half-filled set.
        Commands commands = new Commands();
        // Argument order follows the comment above, with two trailing booleans. The second-to-last
        // flag is false in every call in this method. The last flag is true in only 14 calls:
        // NumberBullet, ParaLeft, NextMemo, Redo, Outdent, FreeDrawPrev, Indent, PrevMemo,
        // SymbolBullet, BulletDlg, ParaRight, ParaNumberDlg, Undo and FreeDrawNext. Actor, updater
        // and group are plain string literals, so the compiler never checks them against any
        // class. A rename elsewhere is not caught here, and the spelling must stay exactly as
        // written.
        addCommand(commands, "ZoomInc", R.string.IDS_ZoomInc, null, R.drawable.lg_zoominc, R.drawable.sm_zoominc, "ZoomIncActor",
                "ZoomIncUpdater", "ViewActor", false, false);
        // Where a command has no label or no icon, the call passes -1 in that slot. Android
        // resource ids are positive, so -1 can never equal a generated R value. Here only the
        // large icon is -1.
        addCommand(commands, "VertChartAxis", R.string.IDS_VertChartAxis, null, -1, R.drawable.sm_vertchartaxis,
                "VertChartAxisActor", "VertChartAxisUpdater", "ChartActor", false, false);
        addCommand(commands, "SelectTable", R.string.IDS_SelectTable, null, R.drawable.lg_selecttable, R.drawable.sm_selecttable,
                "SelectTableActor", "SelectTableUpdater", "TableActor", false, false);
        addCommand(commands, "TableBorder", R.string.IDS_TableBorder, null, R.drawable.lg_tableborder, R.drawable.sm_tableborder,
                "TableBorderActor", "TableBorderUpdater", "TableActor", false, false);
        // This is the form with no label and neither icon, every resource slot set to -1. Most
        // ShapeWSActor entries in this method take this form.
        addCommand(commands, "WsTextOutlinePenWidth", -1, null, -1, -1, "WsTextOutlinePenWidthActor",
                "WsTextOutlinePenWidthUpdater", "ShapeWSActor", false, false);
        // The UI type slot is null for most commands. The non-null values used here are
        // "ColorButton", "List", "Spin", "EditCombo", "Combo", "FontListCombo", "FontEditCombo"
        // and "Button". TextColor is one of eight "ColorButton" entries.
        addCommand(commands, "TextColor", R.string.IDS_TextColor, "ColorButton", -1, R.drawable.sm_textcolor, "TextColorActor",
                "TextColorUpdater", "FormatActor", false, false);
        addCommand(commands, "WordshopStyleList", R.string.IDS_WordshopStyleList, "List", R.drawable.lg_wordshopstylelist,
                R.drawable.sm_wordshopstylelist, "WordshopStyleListActor", "WordshopStyleListUpdater", "WordshopActor",
                false, false);
        addCommand(commands, "InsertHorizTextBox", R.string.IDS_InsertHorizTextBox, null, R.drawable.lg_inserthoriztextbox,
                R.drawable.sm_inserthoriztextbox, "InsertHorizTextBoxActor", "InsertHorizTextBoxUpdater", "InsertActor",
                false, false);
        // FreeDrawPen below reuses both lg_insertfreedraw and sm_insertfreedraw, so replacing
        // these drawables changes both commands.
        addCommand(commands, "InsertFreeDraw", R.string.IDS_InsertFreeDraw, null, R.drawable.lg_insertfreedraw,
                R.drawable.sm_insertfreedraw, "InsertFreeDrawActor", "InsertFreeDrawUpdater", "InsertActor", false,
                false);
        addCommand(commands, "HighContrastList", R.string.IDS_HighContrastList, null, -1, -1, "HighContrastListActor",
                "HighContrastListUpdater", "PictureActor", false, false);
        addCommand(commands, "WsObjectGradationSliderDelete", -1, null, -1, -1, "WsObjectGradationSliderDeleteActor",
                "WsObjectGradationSliderDeleteUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "WsTextEffectShadowList", -1, null, -1, -1, "WsTextEffectShadowListActor",
                "WsTextEffectShadowListUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "AxisLog", -1, null, -1, -1, "AxisLogActor", "AxisLogUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "ChartTitleDlg", R.string.IDS_ChartTitleDlg, null, -1, -1, "ChartTitleDlgActor",
                "ChartTitleDlgUpdater", "ChartActor", false, false);
        addCommand(commands, "InsertTextBoxGroup", -1, null, -1, -1, "InsertTextBoxGroupActor", "InsertTextBoxGroupUpdater",
                "InsertActor", false, false);
        addCommand(commands, "InsertSymbolDlg", R.string.IDS_InsertSymbolDlg, null, R.drawable.lg_insertsymboldlg,
                R.drawable.sm_insertsymboldlg, "InsertSymbolDlgActor", "InsertSymbolDlgUpdater", "InsertActor", false,
                false);
        // The icon names differ from the command name: WsAlignmentBottom, WsAlignmentMid and
        // WsAlignmentTop use sm_alignstylebottom, sm_alignstylemiddle and sm_alignstyletop.
        addCommand(commands, "WsAlignmentBottom", -1, null, -1, R.drawable.sm_alignstylebottom, "WsAlignmentBottomActor",
                "WsAlignmentBottomUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "TablePenWidthStyleList", -1, null, -1, -1, "TablePenWidthStyleListActor",
                "TablePenWidthStyleListUpdater", "TableActor", false, false);
        addCommand(commands, "ZoomCombo", R.string.IDS_ZoomCombo, null, -1, -1, "ZoomComboActor", "ZoomComboUpdater",
                "ViewActor", false, false);
        addCommand(commands, "WsOutlineSolidAlpha", -1, null, -1, -1, "WsOutlineSolidAlphaActor", "WsOutlineSolidAlphaUpdater",
                "ShapeWSActor", false, false);
        // UsefulSentenceActor is shared by 11 commands: DocTopic, DocTitle, CreateDate, DocDesc,
        // CentralWord, LastSaveDate, CreatePeople, LastPrintDate, FileName, FileNamePath and
        // LastSavePeople. Each of them has its own updater string, so the actor name alone does
        // not identify the command.
        addCommand(commands, "UsefulSentenceDocTopic", R.string.IDS_UsefulSentenceDocTopic, null, -1, -1, "UsefulSentenceActor",
                "UsefulSentenceDocTopicUpdater", "InsertActor", false, false);
        addCommand(commands, "FormatCurrency", -1, null, -1, -1, "FormatCurrencyActor", "FormatCurrencyUpdater", "ShapeWSActor",
                false, false);
        addCommand(commands, "WsTextEffectShadowCommand", -1, null, -1, -1, "WsTextEffectShadowCommandActor",
                "WsTextEffectShadowCommandUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "SpellingView", -1, null, -1, -1, "SpellingViewActor", "SpellingViewUpdater", "EditActor", false,
                false);
        addCommand(commands, "OrderGroup", -1, null, -1, -1, "OrderGroupActor", "OrderGroupUpdater", "ShapeActor", false, false);
        addCommand(commands, "WsTextOutlineGradientLinearDirection", -1, null, -1, -1,
                "WsTextOutlineGradientLinearDirectionActor", "WsTextOutlineGradientLinearDirectionUpdater",
                "ShapeWSActor", false, false);
        addCommand(commands, "WsTextOutlineGradientRadialDirection", -1, null, -1, -1,
                "WsTextOutlineGradientRadialDirectionActor", "WsTextOutlineGradientRadialDirectionUpdater",
                "ShapeWSActor", false, false);
        addCommand(commands, "WsTextFillGradientPresetList", -1, null, -1, -1, "WsTextFillGradientPresetListActor",
                "WsTextFillGradientPresetListUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "WsAlignmentMid", -1, null, -1, R.drawable.sm_alignstylemiddle, "WsAlignmentMidActor",
                "WsAlignmentMidUpdater", "ShapeWSActor", false, false);
        // Same large and small drawables as InsertFreeDraw above; the two differ in label, actor,
        // updater and group ("FreeDrawActor" here, "InsertActor" there).
        addCommand(commands, "FreeDrawPen", R.string.IDS_FreeDrawPen, null, R.drawable.lg_insertfreedraw,
                R.drawable.sm_insertfreedraw, "FreeDrawPenActor", "FreeDrawPenUpdater", "FreeDrawActor", false, false);
        addCommand(commands, "InsertMedia", -1, null, -1, -1, "InsertMediaActor", "InsertMediaUpdater", "InsertActor", false,
                false);
        addCommand(commands, "NumberBulletList", R.string.IDS_NumberBulletList, null, -1, -1, "NumberBulletListActor",
                "NumberBulletListUpdater", "FormatActor", false, false);
        // sm_emptybrush is the small icon for 11 commands: NoShapeShadow, NoShapeSoftEdge,
        // NoContrast, PictureBorderStyleNone, NoRecolor, NoShapeGlow, NoShapeBevel,
        // NoShapeReflection, EmptyBrush, NoBrightness and NoShape3DRotation. Editing that drawable
        // affects all of them.
        addCommand(commands, "NoShapeShadow", R.string.IDS_NoShapeShadow, null, -1, R.drawable.sm_emptybrush,
                "NoShapeShadowActor", "NoShapeShadowUpdater", "ShapeActor", false, false);
        addCommand(commands, "AlignVertSpaceEqual", R.string.IDS_AlignVertSpaceEqual, null, -1,
                R.drawable.sm_alignvertspaceequal, "AlignVertSpaceEqualActor", "AlignVertSpaceEqualUpdater",
                "ShapeActor", false, false);
        addCommand(commands, "ProtectionDocDlg", R.string.IDS_ProtectionDocDlg, null, R.drawable.lg_protectiondocdlg,
                R.drawable.sm_protectiondocdlg, "ProtectionDocDlgActor", "ProtectionDocDlgUpdater", "ToolActor", false,
                false);
        addCommand(commands, "DeleteValue", R.string.IDS_DeleteValue, null, -1, -1, "DeleteValueActor", "DeleteValueUpdater",
                "EditActor", false, false);
        // sm_insertpicturedlg is shared with InsertWSImageBrush and InsertPictureDlg, three
        // commands in all.
        addCommand(commands, "WsTextFillImageFromGallery", -1, null, -1, R.drawable.sm_insertpicturedlg,
                "WsTextFillImageFromGalleryActor", "WsTextFillImageFromGalleryUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "WsTextOutlineColorList", -1, null, -1, -1, "WsTextOutlineColorListActor",
                "WsTextOutlineColorListUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "NoShapeSoftEdge", R.string.IDS_NoShapeSoftEdge, null, -1, R.drawable.sm_emptybrush,
                "NoShapeSoftEdgeActor", "NoShapeSoftEdgeUpdater", "ShapeActor", false, false);
        addCommand(commands, "RowHeightIncDecDlg", R.string.IDS_RowHeightIncDecDlg, null, -1, -1, "RowHeightIncDecDlgActor",
                "RowHeightIncDecDlgUpdater", "FormatActor", false, false);
        addCommand(commands, "TableSolidPenGroup", -1, null, -1, -1, "TableSolidPenGroupActor", "TableSolidPenGroupUpdater",
                "TableActor", false, false);
        addCommand(commands, "AxisCategoryDistance", -1, null, -1, -1, "AxisCategoryDistanceActor",
                "AxisCategoryDistanceUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "InsertMemo", R.string.IDS_InsertMemo, null, R.drawable.lg_insertmemo, R.drawable.sm_insertmemo,
                "InsertMemoActor", "InsertMemoUpdater", "InsertActor", false, false);
        addCommand(commands, "AlignBottom", R.string.IDS_AlignBottom, null, -1, R.drawable.sm_alignbottom, "AlignBottomActor",
                "AlignBottomUpdater", "ShapeActor", false, false);
        addCommand(commands, "VertChartAxisTitleDlg", R.string.IDS_VertChartAxisTitleDlg, null, -1, -1,
                "VertChartAxisTitleDlgActor", "VertChartAxisTitleDlgUpdater", "ChartActor", false, false);
        addCommand(commands, "ShapeWSObjectPosition", -1, null, -1, -1, "ShapeWSObjectPositionActor",
                "ShapeWSObjectPositionUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "OpenDlg", R.string.IDS_OpenDlg, null, R.drawable.lg_opendlg, R.drawable.sm_opendlg, "OpenDlgActor",
                "OpenDlgUpdater", "FileActor", false, false);
        addCommand(commands, "WsTextStyleListButton", -1, null, -1, -1, "WsTextStyleListButtonActor",
                "WsTextStyleListButtonUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "NoneChartLegend", R.string.IDS_NoneChartLegend, null, -1, -1, "NoneChartLegendActor",
                "NoneChartLegendUpdater", "ChartActor", false, false);
        addCommand(commands, "BottomChartLegend", R.string.IDS_BottomChartLegend, null, -1, -1, "BottomChartLegendActor",
                "BottomChartLegendUpdater", "ChartActor", false, false);
        addCommand(commands, "WsTextOutlineGradationSliderDelete", -1, null, -1, -1, "WsTextOutlineGradationSliderDeleteActor",
                "WsTextOutlineGradationSliderDeleteUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "WsHatchPresetCombo", -1, null, -1, -1, "WsHatchPresetComboActor", "WsHatchPresetComboUpdater",
                "ShapeWSActor", false, false);
        // NumberBulletDlg reuses lg_numberbullet and sm_numberbullet from this entry but has no
        // label. This entry is one of the 14 with the last flag true.
        addCommand(commands, "NumberBullet", R.string.IDS_NumberBullet, null, R.drawable.lg_numberbullet,
                R.drawable.sm_numberbullet, "NumberBulletActor", "NumberBulletUpdater", "FormatActor", false, true);
        addCommand(commands, "PictureBorderStyleList", R.string.IDS_PictureBorderStyleList, "List",
                R.drawable.lg_pictureborderstylelist, R.drawable.sm_pictureborderstylelist,
                "PictureBorderStyleListActor", "PictureBorderStyleListUpdater", "PictureActor", false, false);
        addCommand(commands, "OriginPicture", R.string.IDS_OriginPicture, null, R.drawable.lg_originpicture,
                R.drawable.sm_originpicture, "OriginPictureActor", "OriginPictureUpdater", "PictureActor", false, false);
        addCommand(commands, "WsTextHatchPresetList", -1, null, -1, -1, "WsTextHatchPresetListActor",
                "WsTextHatchPresetListUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "MoveHeader", R.string.IDS_MoveHeader, null, R.drawable.lg_moveheader, R.drawable.sm_moveheader,
                "MoveHeaderActor", "MoveHeaderUpdater", "FormatActor", false, false);
        addCommand(commands, "AddUsefulSentenceDlg", R.string.IDS_AddUsefulSentenceDlg, null, -1, -1,
                "AddUsefulSentenceDlgActor", "AddUsefulSentenceDlgUpdater", "InsertActor", false, false);
        addCommand(commands, "WsTextEffectReflectionList", -1, null, -1, -1, "WsTextEffectReflectionListActor",
                "WsTextEffectReflectionListUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "RightChartLegend", R.string.IDS_RightChartLegend, null, -1, -1, "RightChartLegendActor",
                "RightChartLegendUpdater", "ChartActor", false, false);
        addCommand(commands, "ShapeGlowList", R.string.IDS_ShapeGlowList, "List", -1, R.drawable.sm_shapeglowlist,
                "ShapeGlowListActor", "ShapeGlowListUpdater", "ShapeActor", false, false);
        addCommand(commands, "WrapTextInShape", -1, null, -1, -1, "WrapTextInShapeActor", "WrapTextInShapeUpdater",
                "ShapeWSActor", false, false);
        addCommand(commands, "ZoomDlg", R.string.IDS_ZoomDlg, null, R.drawable.lg_zoomdlg, R.drawable.sm_zoomdlg, "ZoomDlgActor",
                "ZoomDlgUpdater", "ViewActor", false, false);
        addCommand(commands, "ShapeWSPosition", -1, null, -1, -1, "ShapeWSPositionActor", "ShapeWSPositionUpdater",
                "ShapeWSActor", false, false);
        addCommand(commands, "PenWidthStyleList", R.string.IDS_PenWidthStyleList, null, -1, R.drawable.sm_penwidthstylelist,
                "PenWidthStyleListActor", "PenWidthStyleListUpdater", "ShapeActor", false, false);
        addCommand(commands, "WsTextFillTextureList", -1, null, -1, -1, "WsTextFillTextureListActor",
                "WsTextFillTextureListUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "UsefulSentenceDocTitle", R.string.IDS_UsefulSentenceDocTitle, null, -1, -1, "UsefulSentenceActor",
                "UsefulSentenceDocTitleUpdater", "InsertActor", false, false);
        // lg_exit and sm_exit are also the icons of Exit, so the two commands look alike unless
        // the label differs.
        addCommand(commands, "FreeDrawClose", R.string.IDS_FreeDrawClose, null, R.drawable.lg_exit, R.drawable.sm_exit,
                "FreeDrawCloseActor", "FreeDrawCloseUpdater", "FreeDrawActor", false, false);
        addCommand(commands, "Cut", R.string.IDS_Cut, null, R.drawable.lg_cut, R.drawable.sm_cut, "CutActor", "CutUpdater",
                "EditActor", false, false);
        addCommand(commands, "ShapeStyleCombo", -1, null, -1, -1, "ShapeStyleComboActor", "ShapeStyleComboUpdater", "ShapeActor",
                false, false);
        addCommand(commands, "Zoom100", R.string.IDS_Zoom100, null, R.drawable.lg_zoom100, R.drawable.sm_zoom100, "Zoom100Actor",
                "Zoom100Updater", "ViewActor", false, false);
        addCommand(commands, "NeonColorList", -1, null, -1, -1, "NeonColorListActor", "NeonColorListUpdater", "ShapeWSActor",
                false, false);
        addCommand(commands, "StrikeOut", R.string.IDS_StrikeOut, null, -1, R.drawable.sm_strikeout, "StrikeOutActor",
                "StrikeOutUpdater", "FormatActor", false, false);
        addCommand(commands, "WsTextEffectNeonCommand", -1, null, -1, -1, "WsTextEffectNeonCommandActor",
                "WsTextEffectNeonCommandUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "ShowMemoContent", R.string.IDS_ShowMemoContent, null, -1, -1, "ShowMemoContentActor",
                "ShowMemoContentUpdater", "ToolActor", false, false);
        addCommand(commands, "CropToShapeGroup", R.string.IDS_CropToShapeGroup, null, -1, R.drawable.sm_croptoshapegroup,
                "CropToShapeGroupActor", "CropToShapeGroupUpdater", "PictureActor", false, false);
        addCommand(commands, "ZoomDec", R.string.IDS_ZoomDec, null, R.drawable.lg_zoomdec, R.drawable.sm_zoomdec, "ZoomDecActor",
                "ZoomDecUpdater", "ViewActor", false, false);
        addCommand(commands, "WsTextSymbolBulletListCombo", -1, null, -1, -1, "WsTextSymbolBulletListComboActor",
                "WsTextSymbolBulletListComboUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "ParaLeft", R.string.IDS_ParaLeft, null, -1, R.drawable.sm_paraleft, "ParaLeftActor",
                "ParaLeftUpdater", "FormatActor", false, true);
        addCommand(commands, "NoContrast", R.string.IDS_NoContrast, null, -1, R.drawable.sm_emptybrush, "NoContrastActor",
                "NoContrastUpdater", "PictureActor", false, false);
        // The only "Spin" UI type here. FontSizeSpin, MarginTopSpin and the other Spin-named
        // commands pass null instead.
        addCommand(commands, "WordshopFontSizeSpin", -1, "Spin", -1, -1, "WordshopFontSizeSpinActor",
                "WordshopFontSizeSpinUpdater", "WordshopActor", false, false);
        addCommand(commands, "PictureCamera", -1, null, -1, -1, "PictureCameraActor", "PictureCameraUpdater", "ShapeWSActor",
                false, false);
        addCommand(commands, "NormalFont", -1, null, -1, -1, "NormalFontActor", "NormalFontUpdater", "EditActor", false, false);
        addCommand(commands, "ShapeColorList", -1, null, -1, -1, "ShapeColorListActor", "ShapeColorListUpdater", "ShapeWSActor",
                false, false);
        addCommand(commands, "ShadowColorList", -1, null, -1, -1, "ShadowColorListActor", "ShadowColorListUpdater",
                "ShapeWSActor", false, false);
        addCommand(commands, "WsHatchPresetList", -1, null, -1, -1, "WsHatchPresetListActor", "WsHatchPresetListUpdater",
                "ShapeWSActor", false, false);
        addCommand(commands, "WsGrdientBrushColorButton", -1, "ColorButton", -1, -1, "WsGrdientBrushColorButtonActor",
                "WsGrdientBrushColorButtonUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "TextureList", -1, null, -1, -1, "TextureListActor", "TextureListUpdater", "ShapeWSActor", false,
                false);
        addCommand(commands, "FitTextType", -1, null, -1, -1, "FitTextTypeActor", "FitTextTypeUpdater", "ShapeWSActor", false,
                false);
        addCommand(commands, "NextMemo", R.string.IDS_NextMemo, null, R.drawable.lg_nextmemo, R.drawable.sm_nextmemo,
                "NextMemoActor", "NextMemoUpdater", "ToolActor", false, true);
        addCommand(commands, "DblStrikeOut", R.string.IDS_DblStrikeOut, null, -1, R.drawable.sm_dblstrikeout,
                "DblStrikeOutActor", "DblStrikeOutUpdater", "FormatActor", false, false);
        addCommand(commands, "UsefulSentenceCreateDate", R.string.IDS_UsefulSentenceCreateDate, null, -1, -1,
                "UsefulSentenceActor", "UsefulSentenceCreateDateUpdater", "InsertActor", false, false);
        addCommand(commands, "WsTextDirection", -1, null, -1, -1, "WsTextDirectionActor", "WsTextDirectionUpdater",
                "ShapeWSActor", false, false);
        addCommand(commands, "StyleList", -1, "List", -1, -1, "StyleListActor", "StyleListUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "WsOutlineDashTypeList", -1, null, -1, -1, "WsOutlineDashTypeListActor",
                "WsOutlineDashTypeListUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "VertChartGrid", R.string.IDS_VertChartGrid, null, -1, -1, "VertChartGridActor",
                "VertChartGridUpdater", "ChartActor", false, false);
        addCommand(commands, "ShapeWsResetSize", -1, null, -1, -1, "ShapeWsResetSizeActor", "ShapeWsResetSizeUpdater",
                "ShapeWSActor", false, false);
        addCommand(commands, "Saturation", -1, null, -1, -1, "SaturationActor", "SaturationUpdater", "ShapeWSActor", false,
                false);
        addCommand(commands, "SplitCell", R.string.IDS_SplitCell, null, R.drawable.lg_splitcell, R.drawable.sm_splitcell,
                "SplitCellActor", "SplitCellUpdater", "TableActor", false, false);
        addCommand(commands, "BrightGroup", -1, null, -1, -1, "BrightGroupActor", "BrightGroupUpdater", "PictureActor", false,
                false);
        addCommand(commands, "HyperlinkDlg", R.string.IDS_HyperlinkDlg, null, R.drawable.lg_hyperlinkdlg,
                R.drawable.sm_hyperlinkdlg, "HyperlinkDlgActor", "HyperlinkDlgUpdater", "InsertActor", false, false);
        addCommand(commands, "WsAlignmentTopCentered", -1, null, -1, R.drawable.sm_wsalignmenttopcentered,
                "WsAlignmentTopCenteredActor", "WsAlignmentTopCenteredUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "WsFontParaButton", -1, null, -1, -1, "WsFontParaButtonActor", "WsFontParaButtonUpdater",
                "ShapeWSActor", false, false);
        addCommand(commands, "PictureBorderStyleNone", R.string.IDS_PictureBorderStyleNone, null, -1, R.drawable.sm_emptybrush,
                "PictureBorderStyleNoneActor", "PictureBorderStyleNoneUpdater", "PictureActor", false, false);
        addCommand(commands, "MarginList", R.string.IDS_MarginList, null, -1, -1, "MarginListActor", "MarginListUpdater",
                "FormatActor", false, false);
        addCommand(commands, "VertChartAssistGrid", R.string.IDS_VertChartAssistGrid, null, -1, -1, "VertChartAssistGridActor",
                "VertChartAssistGridUpdater", "ChartActor", false, false);
        addCommand(commands, "OrderFront", R.string.IDS_OrderFront, null, -1, R.drawable.sm_orderfront, "OrderFrontActor",
                "OrderFrontUpdater", "ShapeActor", false, false);
        addCommand(commands, "TogglePageNumber", R.string.IDS_TogglePageNumber, null, R.drawable.lg_togglepagenumber,
                R.drawable.sm_togglepagenumber, "TogglePageNumberActor", "TogglePageNumberUpdater", "InsertActor",
                false, false);
        addCommand(commands, "WordshopDlg", R.string.IDS_WordshopDlg, null, R.drawable.lg_wordshopdlg, R.drawable.sm_wordshopdlg,
                "WordshopDlgActor", "WordshopDlgUpdater", "WordshopActor", false, false);
        addCommand(commands, "WsTextOutlineGradientPresetCombo", -1, null, -1, -1, "WsTextOutlineGradientPresetComboActor",
                "WsTextOutlineGradientPresetComboUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "Rotate90", R.string.IDS_Rotate90, null, R.drawable.lg_rotate90, R.drawable.sm_rotate90,
                "Rotate90Actor", "Rotate90Updater", "ShapeActor", false, false);
        addCommand(commands, "MarginTopSpin", -1, null, -1, -1, "MarginTopSpinActor", "MarginTopSpinUpdater", "ShapeWSActor",
                false, false);
        addCommand(commands, "CropToShapeList", -1, null, -1, -1, "CropToShapeListActor", "CropToShapeListUpdater",
                "PictureActor", false, false);
        addCommand(commands, "WsGradientAngle", -1, null, -1, -1, "WsGradientAngleActor", "WsGradientAngleUpdater",
                "ShapeWSActor", false, false);
        addCommand(commands, "AxisLabels", -1, null, -1, -1, "AxisLabelsActor", "AxisLabelsUpdater", "ShapeWSActor", false,
                false);
        addCommand(commands, "TableDashStyleList", -1, null, -1, -1, "TableDashStyleListActor", "TableDashStyleListUpdater",
                "TableActor", false, false);
        addCommand(commands, "NoRecolor", R.string.IDS_NoRecolor, null, -1, R.drawable.sm_emptybrush, "NoRecolorActor",
                "NoRecolorUpdater", "PictureActor", false, false);
        addCommand(commands, "InsertRowPrev", R.string.IDS_InsertRowPrev, null, -1, R.drawable.sm_insertrowprev,
                "InsertRowPrevActor", "InsertRowPrevUpdater", "TableActor", false, false);
        addCommand(commands, "MarkerType", -1, null, -1, -1, "MarkerTypeActor", "MarkerTypeUpdater", "ShapeWSActor", false,
                false);
        addCommand(commands, "TemplateDlg", R.string.IDS_TemplateDlg, null, -1, R.drawable.sm_templatedlg, "TemplateDlgActor",
                "TemplateDlgUpdater", "FileActor", false, false);
        addCommand(commands, "RecolorGroup", -1, null, -1, -1, "RecolorGroupActor", "RecolorGroupUpdater", "PictureActor", false,
                false);
        addCommand(commands, "TopChartLegend", R.string.IDS_TopChartLegend, null, -1, -1, "TopChartLegendActor",
                "TopChartLegendUpdater", "ChartActor", false, false);
        addCommand(commands, "AlignCenter", R.string.IDS_AlignCenter, null, -1, R.drawable.sm_aligncenter, "AlignCenterActor",
                "AlignCenterUpdater", "ShapeActor", false, false);
        addCommand(commands, "LineSpaceList", R.string.IDS_LineSpaceList, null, R.drawable.lg_linespacelist,
                R.drawable.sm_linespacelist, "LineSpaceListActor", "LineSpaceListUpdater", "EditActor", false, false);
        addCommand(commands, "AxisReverseOrder", -1, null, -1, -1, "AxisReverseOrderActor", "AxisReverseOrderUpdater",
                "ShapeWSActor", false, false);
        addCommand(commands, "WsTextNumberBulletListCombo", -1, null, -1, -1, "WsTextNumberBulletListComboActor",
                "WsTextNumberBulletListComboUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "PrintDlg", R.string.IDS_PrintDlg, null, R.drawable.lg_printdlg, R.drawable.sm_printdlg,
                "PrintDlgActor", "PrintDlgUpdater", "FileActor", false, false);
        addCommand(commands, "InsertCol", R.string.IDS_InsertCol, null, R.drawable.lg_insertcol, R.drawable.sm_insertcol,
                "InsertColActor", "InsertColUpdater", "InsertActor", false, false);
        addCommand(commands, "AlignHorizSpaceEqual", R.string.IDS_AlignHorizSpaceEqual, null, -1,
                R.drawable.sm_alignhorizspaceequal, "AlignHorizSpaceEqualActor", "AlignHorizSpaceEqualUpdater",
                "ShapeActor", false, false);
        addCommand(commands, "WsOutlineEndArrowStyleList", -1, null, -1, -1, "WsOutlineEndArrowStyleListActor",
                "WsOutlineEndArrowStyleListUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "FitTextTypeNoAutoFit", -1, null, -1, -1, "FitTextTypeNoAutoFitActor",
                "FitTextTypeNoAutoFitUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "ChartColorList", R.string.IDS_ChartColorList, "List", R.drawable.lg_chartcolorlist,
                R.drawable.sm_chartcolorlist, "ChartColorListActor", "ChartColorListUpdater", "ChartActor", false,
                false);
        // The only "EditCombo" UI type. FontSizeSpin, registered later, passes null.
        addCommand(commands, "FontSizeCombo", R.string.IDS_FontSizeCombo, "EditCombo", -1, -1, "FontSizeComboActor",
                "FontSizeComboUpdater", "FormatActor", false, false);
        addCommand(commands, "New", R.string.IDS_New, null, R.drawable.lg_new, R.drawable.sm_new, "NewActor", "NewUpdater",
                "FileActor", false, false);
        addCommand(commands, "ImageRotateWithShape", -1, null, -1, -1, "ImageRotateWithShapeActor",
                "ImageRotateWithShapeUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "ShowMemoGuideline", R.string.IDS_ShowMemoGuideline, null, -1, R.drawable.sm_showmemoguideline,
                "ShowMemoGuidelineActor", "ShowMemoGuidelineUpdater", "ToolActor", false, false);
        addCommand(commands, "WsOutlineGradientRectangularDirection", -1, null, -1, -1,
                "WsOutlineGradientRectangularDirectionActor", "WsOutlineGradientRectangularDirectionUpdater",
                "ShapeWSActor", false, false);
        addCommand(commands, "WsTextHatchForegroundAlpha", -1, null, -1, -1, "WsTextHatchForegroundAlphaActor",
                "WsTextHatchForegroundAlphaUpdater", "ShapeWSActor", false, false);
        // No label string, but both icons are given, shared with NumberBullet. The last flag is
        // false here, while NumberBullet passes true.
        addCommand(commands, "NumberBulletDlg", -1, null, R.drawable.lg_numberbullet, R.drawable.sm_numberbullet,
                "NumberBulletDlgActor", "NumberBulletDlgUpdater", "FormatActor", false, false);
        addCommand(commands, "WsTextEffectReflectionCombo", -1, null, -1, -1, "WsTextEffectReflectionComboActor",
                "WsTextEffectReflectionComboUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "FitTextTypeAutoFit", -1, null, -1, -1, "FitTextTypeAutoFitActor", "FitTextTypeAutoFitUpdater",
                "ShapeWSActor", false, false);
        addCommand(commands, "OrderFirst", R.string.IDS_OrderFirst, null, R.drawable.lg_orderfirst, R.drawable.sm_orderfirst,
                "OrderFirstActor", "OrderFirstUpdater", "ShapeActor", false, false);
        addCommand(commands, "FormatTime", -1, null, -1, -1, "FormatTimeActor", "FormatTimeUpdater", "ShapeWSActor", false,
                false);
        addCommand(commands, "ChartTitleView", -1, null, -1, -1, "ChartTitleViewActor", "ChartTitleViewUpdater", "ChartActor",
                false, false);
        addCommand(commands, "WordshopShapeList", R.string.IDS_WordshopShapeList, "List", R.drawable.lg_wordshopshapelist,
                R.drawable.sm_wordshopshapelist, "WordshopShapeListActor", "WordshopShapeListUpdater", "WordshopActor",
                false, false);
        addCommand(commands, "MoveFooter", R.string.IDS_MoveFooter, null, R.drawable.lg_movefooter, R.drawable.sm_movefooter,
                "MoveFooterActor", "MoveFooterUpdater", "FormatActor", false, false);
        addCommand(commands, "Transformation", -1, null, -1, -1, "TransformationActor", "TransformationUpdater", "ShapeWSActor",
                false, false);
        addCommand(commands, "MarginRightSpin", -1, null, -1, -1, "MarginRightSpinActor", "MarginRightSpinUpdater",
                "ShapeWSActor", false, false);
        addCommand(commands, "ColWidthIncDecDlg", R.string.IDS_ColWidthIncDecDlg, null, -1, -1, "ColWidthIncDecDlgActor",
                "ColWidthIncDecDlgUpdater", "FormatActor", false, false);
        addCommand(commands, "HideRow", R.string.IDS_HideRow, null, R.drawable.lg_hiderow, R.drawable.sm_hiderow, "HideRowActor",
                "HideRowUpdater", "FormatActor", false, false);
        // sm_camerapicture is also the small icon of InsertWSCamera.
        addCommand(commands, "WsTextFillImageFromCamera", -1, null, -1, R.drawable.sm_camerapicture,
                "WsTextFillImageFromCameraActor", "WsTextFillImageFromCameraUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "WsTextFillGradationSliderDelete", -1, null, -1, -1, "WsTextFillGradationSliderDeleteActor",
                "WsTextFillGradationSliderDeleteUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "WsPictureBrightnessCombo", -1, null, -1, -1, "WsPictureBrightnessComboActor",
                "WsPictureBrightnessComboUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "WsOutlineBeginArrowStyleList", -1, null, -1, -1, "WsOutlineBeginArrowStyleListActor",
                "WsOutlineBeginArrowStyleListUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "WsAlignmentBottomCentered", -1, null, -1, R.drawable.sm_wsalignmentbottomcentered,
                "WsAlignmentBottomCenteredActor", "WsAlignmentBottomCenteredUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "FontSizeSpin", -1, null, -1, -1, "FontSizeSpinActor", "FontSizeSpinUpdater", "FormatActor", false,
                false);
        addCommand(commands, "FreeDrawDetectShapes", R.string.IDS_FreeDrawDetectShapes, null, R.drawable.lg_freedrawdetectshapes,
                R.drawable.sm_freedrawdetectshapes, "FreeDrawDetectShapesActor", "FreeDrawDetectShapesUpdater",
                "FreeDrawActor", false, false);
        addCommand(commands, "WsObjectBackgroundFill", -1, null, -1, -1, "WsObjectBackgroundFillActor",
                "WsObjectBackgroundFillUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "TextShadow", R.string.IDS_TextShadow, null, -1, R.drawable.sm_textshadow, "TextShadowActor",
                "TextShadowUpdater", "FormatActor", false, false);
        addCommand(commands, "NoneChartTitle", R.string.IDS_NoneChartTitle, null, -1, -1, "NoneChartTitleActor",
                "NoneChartTitleUpdater", "ChartActor", false, false);
        addCommand(commands, "WsTextOutlineGradationSliderAdd", -1, null, -1, -1, "WsTextOutlineGradationSliderAddActor",
                "WsTextOutlineGradationSliderAddUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "EmptyPen", R.string.IDS_EmptyPen, null, -1, -1, "EmptyPenActor", "EmptyPenUpdater", "ShapeActor",
                false, false);
        addCommand(commands, "Landscape", R.string.IDS_Landscape, null, R.drawable.lg_landscape, R.drawable.sm_landscape,
                "LandscapeActor", "LandscapeUpdater", "ViewActor", false, false);
        addCommand(commands, "SelectAllRowCell", R.string.IDS_SelectAllRowCell, null, -1, -1, "SelectAllRowCellActor",
                "SelectAllRowCellUpdater", "TableActor", false, false);
        addCommand(commands, "DataLabelPosition", -1, null, -1, -1, "DataLabelPositionActor", "DataLabelPositionUpdater",
                "ShapeWSActor", false, false);
        addCommand(commands, "FindDlg", R.string.IDS_FindDlg, null, R.drawable.lg_finddlg, R.drawable.sm_finddlg, "FindDlgActor",
                "FindDlgUpdater", "EditActor", false, false);
        // Redo and Undo both pass true as the last flag. FreeDrawRedo and FreeDrawUndo pass false
        // and use sm_mb_redo and sm_mb_undo instead.
        addCommand(commands, "Redo", R.string.IDS_Redo, null, -1, R.drawable.sm_redo, "RedoActor", "RedoUpdater", "EditActor",
                false, true);
        addCommand(commands, "WsAlignmentDistribution", -1, null, -1, R.drawable.sm_wsalignmentdistribution,
                "WsAlignmentDistributionActor", "WsAlignmentDistributionUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "ZoomFit", R.string.IDS_ZoomFit, null, -1, -1, "ZoomFitActor", "ZoomFitUpdater", "ViewActor", false,
                false);
        // Only a large icon is given and the small icon is -1; FreeDrawMove follows the same
        // pattern.
        addCommand(commands, "ColumnList", R.string.IDS_ColumnList, null, R.drawable.lg_columnlist, -1, "ColumnListActor",
                "ColumnListUpdater", "FormatActor", false, false);
        addCommand(commands, "WsTextHatchPresetCombo", -1, null, -1, -1, "WsTextHatchPresetComboActor",
                "WsTextHatchPresetComboUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "WsEffectSoftEdgeCombo", -1, null, -1, -1, "WsEffectSoftEdgeComboActor",
                "WsEffectSoftEdgeComboUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "SpecialPasteDlg", R.string.IDS_SpecialPasteDlg, null, R.drawable.lg_specialpastedlg,
                R.drawable.sm_specialpastedlg, "SpecialPasteDlgActor", "SpecialPasteDlgUpdater", "EditActor", false,
                false);
        addCommand(commands, "DeleteMemoGroup", -1, null, -1, -1, "DeleteMemoGroupActor", "DeleteMemoGroupUpdater", "ToolActor",
                false, false);
        addCommand(commands, "FontParaDlg", R.string.IDS_FontParaDlg, null, -1, -1, "FontParaDlgActor", "FontParaDlgUpdater",
                "FormatActor", false, false);
        addCommand(commands, "SaveAsPDFDlg", R.string.IDS_SaveAsPDFDlg, null, -1, R.drawable.sm_saveaspdfdlg,
                "SaveAsPDFDlgActor", "SaveAsPDFDlgUpdater", "FileActor", false, false);
        addCommand(commands, "WordshopEditView", -1, null, -1, -1, "WordshopEditViewActor", "WordshopEditViewUpdater",
                "WordshopActor", false, false);
        addCommand(commands, "WsInsertWordshopListButton", -1, null, -1, -1, "WsInsertWordshopListButtonActor",
                "WsInsertWordshopListButtonUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "HelpDlg", R.string.IDS_HelpDlg, null, R.drawable.lg_helpdlg, R.drawable.sm_helpdlg, "HelpDlgActor",
                "HelpDlgUpdater", "ToolActor", false, false);
        addCommand(commands, "NoShapeGlow", R.string.IDS_NoShapeGlow, null, -1, R.drawable.sm_emptybrush, "NoShapeGlowActor",
                "NoShapeGlowUpdater", "ShapeActor", false, false);
        addCommand(commands, "ChangeChartRowCol", R.string.IDS_ChangeChartRowCol, null, R.drawable.lg_changechartrowcol,
                R.drawable.sm_changechartrowcol, "ChangeChartRowColActor", "ChangeChartRowColUpdater", "ChartActor",
                false, false);
        addCommand(commands, "ParaBoth", R.string.IDS_ParaBoth, null, -1, R.drawable.sm_paraboth, "ParaBothActor",
                "ParaBothUpdater", "EditActor", false, false);
        addCommand(commands, "DataLabelContains", -1, null, -1, -1, "DataLabelContainsActor", "DataLabelContainsUpdater",
                "ShapeWSActor", false, false);
        addCommand(commands, "WsTextOutlineGradientAngle", -1, null, -1, -1, "WsTextOutlineGradientAngleActor",
                "WsTextOutlineGradientAngleUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "WsTextEffectShadowColorList", -1, null, -1, -1, "WsTextEffectShadowColorListActor",
                "WsTextEffectShadowColorListUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "WsHatchForegroundColorList", -1, null, -1, -1, "WsHatchForegroundColorListActor",
                "WsHatchForegroundColorListUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "WsNeonColorButton", -1, "ColorButton", -1, -1, "WsNeonColorButtonActor",
                "WsNeonColorButtonUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "ShapeWsOriginalSize", -1, null, -1, -1, "ShapeWsOriginalSizeActor", "ShapeWsOriginalSizeUpdater",
                "ShapeWSActor", false, false);
        addCommand(commands, "InsertRowNext", R.string.IDS_InsertRowNext, null, -1, R.drawable.sm_insertrownext,
                "InsertRowNextActor", "InsertRowNextUpdater", "TableActor", false, false);
        addCommand(commands, "WsAlignmentLeft", -1, null, -1, R.drawable.sm_wsalignmentleft, "WsAlignmentLeftActor",
                "WsAlignmentLeftUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "InsertColNext", R.string.IDS_InsertColNext, null, -1, R.drawable.sm_insertcolnext,
                "InsertColNextActor", "InsertColNextUpdater", "TableActor", false, false);
        addCommand(commands, "WsOutlinePenCap", -1, null, -1, -1, "WsOutlinePenCapActor", "WsOutlinePenCapUpdater",
                "ShapeWSActor", false, false);
        addCommand(commands, "ShowChartDataLabel", R.string.IDS_ShowChartDataLabel, null, -1, -1, "ShowChartDataLabelActor",
                "ShowChartDataLabelUpdater", "ChartActor", false, false);
        addCommand(commands, "FillColor", R.string.IDS_FillColor, "ColorButton", R.drawable.lg_fillcolor,
                R.drawable.sm_fillcolor, "FillColorActor", "FillColorUpdater", "ShapeActor", false, false);
        addCommand(commands, "ShapeSoftEdgeList", R.string.IDS_ShapeSoftEdgeList, null, -1, R.drawable.sm_shapesoftedgelist,
                "ShapeSoftEdgeListActor", "ShapeSoftEdgeListUpdater", "ShapeActor", false, false);
        addCommand(commands, "WsObjectTextureAlpha", -1, null, -1, -1, "WsObjectTextureAlphaActor",
                "WsObjectTextureAlphaUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "SelectCell", R.string.IDS_SelectCell, null, R.drawable.lg_selectcell, R.drawable.sm_selectcell,
                "SelectCellActor", "SelectCellUpdater", "TableActor", false, false);
        addCommand(commands, "WsTextHatchBackgroundColorList", -1, null, -1, -1, "WsTextHatchBackgroundColorListActor",
                "WsTextHatchBackgroundColorListUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "DashStyleList", R.string.IDS_DashStyleList, null, -1, R.drawable.sm_dashstylelist,
                "DashStyleListActor", "DashStyleListUpdater", "ShapeActor", false, false);
        addCommand(commands, "ZoomWidth", R.string.IDS_ZoomWidth, null, R.drawable.lg_zoomwidth, R.drawable.sm_zoomwidth,
                "ZoomWidthActor", "ZoomWidthUpdater", "ViewActor", false, false);
        addCommand(commands, "WsOutlineGradationSliderDelete", -1, null, -1, -1, "WsOutlineGradationSliderDeleteActor",
                "WsOutlineGradationSliderDeleteUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "WsOutlineGrdientBrushColorButton", -1, "ColorButton", -1, -1,
                "WsOutlineGrdientBrushColorButtonActor", "WsOutlineGrdientBrushColorButtonUpdater", "ShapeWSActor",
                false, false);
        addCommand(commands, "HorizChartAssistGrid", R.string.IDS_HorizChartAssistGrid, null, -1, -1,
                "HorizChartAssistGridActor", "HorizChartAssistGridUpdater", "ChartActor", false, false);
        addCommand(commands, "WsOutlineGradientLinearDirection", -1, null, -1, -1, "WsOutlineGradientLinearDirectionActor",
                "WsOutlineGradientLinearDirectionUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "LegendOverlay", -1, null, -1, -1, "LegendOverlayActor", "LegendOverlayUpdater", "ShapeWSActor",
                false, false);
        addCommand(commands, "WsAlignment", -1, null, -1, -1, "WsAlignmentActor", "WsAlignmentUpdater", "ShapeWSActor", false,
                false);
        addCommand(commands, "EffectPictureRecolorCombo", -1, null, -1, -1, "EffectPictureRecolorComboActor",
                "EffectPictureRecolorComboUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "DateTimeString", R.string.IDS_DateTimeString, null, -1, -1, "DateTimeStringActor",
                "DateTimeStringUpdater", "InsertActor", false, false);
        addCommand(commands, "InsertShapeLinear", -1, null, -1, -1, "InsertShapeLinearActor", "InsertShapeLinearUpdater",
                "ViewActor", false, false);
        // The only "FontListCombo" UI type. FaceNameFontListCombo uses the distinct
        // "FontEditCombo".
        addCommand(commands, "WordshopFontListCombo", -1, "FontListCombo", -1, -1, "WordshopFontListComboActor",
                "WordshopFontListComboUpdater", "WordshopActor", false, false);
        addCommand(commands, "FreeDrawMove", R.string.IDS_FreeDrawMove, null, R.drawable.lg_freedrawmove, -1,
                "FreeDrawMoveActor", "FreeDrawMoveUpdater", "FreeDrawActor", false, false);
        addCommand(commands, "WsPictureStyleButton", -1, null, -1, -1, "WsPictureStyleButtonActor",
                "WsPictureStyleButtonUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "WsTextEffectNeonList", -1, null, -1, -1, "WsTextEffectNeonListActor",
                "WsTextEffectNeonListUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "WsObjectGradientPresetCombo", -1, null, -1, R.drawable.sm_wsobjectgradientpresetcombo,
                "WsObjectGradientPresetComboActor", "WsObjectGradientPresetComboUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "FontSizeInc", R.string.IDS_FontSizeInc, null, -1, R.drawable.sm_fontsizeinc, "FontSizeIncActor",
                "FontSizeIncUpdater", "EditActor", false, false);
        addCommand(commands, "FormatText", -1, null, -1, -1, "FormatTextActor", "FormatTextUpdater", "ShapeWSActor", false,
                false);
        addCommand(commands, "FormatCategory", -1, null, -1, -1, "FormatCategoryActor", "FormatCategoryUpdater", "ShapeWSActor",
                false, false);
        addCommand(commands, "InsertRowColGroup", -1, null, -1, -1, "InsertRowColGroupActor", "InsertRowColGroupUpdater",
                "TableActor", false, false);
        addCommand(commands, "ShapeSoftEdgeGroup", -1, null, -1, -1, "ShapeSoftEdgeGroupActor", "ShapeSoftEdgeGroupUpdater",
                "ShapeActor", false, false);
        addCommand(commands, "TablePenWidthStyleGroup", -1, null, -1, -1, "TablePenWidthStyleGroupActor",
                "TablePenWidthStyleGroupUpdater", "TableActor", false, false);
        addCommand(commands, "RecolorDefaultList", R.string.IDS_RecolorDefaultList, null, -1, -1, "RecolorDefaultListActor",
                "RecolorDefaultListUpdater", "PictureActor", false, false);
        addCommand(commands, "InsertShapeList", R.string.IDS_InsertShapeList, null, R.drawable.lg_insertshapelist,
                R.drawable.sm_insertshapelist, "InsertShapeListActor", "InsertShapeListUpdater", "ViewActor", false,
                false);
        addCommand(commands, "WsTextOutlineGradationSlider", -1, null, -1, -1, "WsTextOutlineGradationSliderActor",
                "WsTextOutlineGradationSliderUpdater", "ShapeWSActor", false, false);
        // Shares lg_symbolbullet and sm_symbolbullet with SymbolBullet. It has no label, and its
        // last flag is false, where SymbolBullet passes true.
        addCommand(commands, "SymbolBulletDlg", -1, null, R.drawable.lg_symbolbullet, R.drawable.sm_symbolbullet,
                "SymbolBulletDlgActor", "SymbolBulletDlgUpdater", "FormatActor", false, false);
        addCommand(commands, "InsertVertTextBox", R.string.IDS_InsertVertTextBox, null, -1, R.drawable.sm_insertverttextbox,
                "InsertVertTextBoxActor", "InsertVertTextBoxUpdater", "InsertActor", false, false);
        addCommand(commands, "ToggleShapeGuideline", R.string.IDS_ToggleShapeGuideline, null, -1, -1,
                "ToggleShapeGuidelineActor", "ToggleShapeGuidelineUpdater", "ViewActor", false, false);
        addCommand(commands, "Delete", R.string.IDS_Delete, null, R.drawable.lg_delete, R.drawable.sm_delete, "DeleteActor",
                "DeleteUpdater", "EditActor", false, false);
        addCommand(commands, "WsShadowColorButton", -1, "ColorButton", -1, -1, "WsShadowColorButtonActor",
                "WsShadowColorButtonUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "AxisAutoAdornment", -1, null, -1, -1, "AxisAutoAdornmentActor", "AxisAutoAdornmentUpdater",
                "ShapeWSActor", false, false);
        addCommand(commands, "UsefulSentenceDocDesc", R.string.IDS_UsefulSentenceDocDesc, null, -1, -1, "UsefulSentenceActor",
                "UsefulSentenceDocDescUpdater", "InsertActor", false, false);
        addCommand(commands, "ShapeStyleList", R.string.IDS_ShapeStyleList, "List", R.drawable.lg_shapestylelist,
                R.drawable.sm_shapestylelist, "ShapeStyleListActor", "ShapeStyleListUpdater", "ShapeActor", false,
                false);
        addCommand(commands, "ColWidthDlg", R.string.IDS_ColWidthDlg, null, R.drawable.lg_colwidthdlg, R.drawable.sm_colwidthdlg,
                "ColWidthDlgActor", "ColWidthDlgUpdater", "FormatActor", false, false);
        addCommand(commands, "WsObjectGradationSlider", -1, null, -1, -1, "WsObjectGradationSliderActor",
                "WsObjectGradationSliderUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "WsHatchBackgroundAlpha", -1, null, -1, -1, "WsHatchBackgroundAlphaActor",
                "WsHatchBackgroundAlphaUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "FontDlg", R.string.IDS_FontDlg, null, R.drawable.lg_fontdlg, R.drawable.sm_fontdlg, "FontDlgActor",
                "FontDlgUpdater", "FormatActor", false, false);
        addCommand(commands, "ObjectPropertyDlg", R.string.IDS_ObjectPropertyDlg, null, -1, R.drawable.sm_objectpropertydlg,
                "ObjectPropertyDlgActor", "ObjectPropertyDlgUpdater", "FormatActor", false, false);
        addCommand(commands, "WordshopStyleCombo", -1, null, -1, -1, "WordshopStyleComboActor", "WordshopStyleComboUpdater",
                "WordshopActor", false, false);
        addCommand(commands, "ToggleGrid", R.string.IDS_ToggleGrid, null, -1, R.drawable.sm_togglegrid, "ToggleGridActor",
                "ToggleGridUpdater", "ViewActor", false, false);
        addCommand(commands, "ToHanjaDlg", R.string.IDS_ToHanjaDlg, null, R.drawable.lg_tohanjadlg, R.drawable.sm_tohanjadlg,
                "ToHanjaDlgActor", "ToHanjaDlgUpdater", "InsertActor", false, false);
        addCommand(commands, "SaveDlg", R.string.IDS_SaveDlg, null, R.drawable.lg_savedlg, R.drawable.sm_savedlg, "SaveDlgActor",
                "SaveDlgUpdater", "FileActor", false, false);
        addCommand(commands, "PictureBorderStyleGroup", -1, null, -1, -1, "PictureBorderStyleGroupActor",
                "PictureBorderStyleGroupUpdater", "PictureActor", false, false);
        addCommand(commands, "WsTextOutlineGradientPresetList", -1, null, -1, -1, "WsTextOutlineGradientPresetListActor",
                "WsTextOutlineGradientPresetListUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "Italic", R.string.IDS_Italic, null, -1, R.drawable.sm_italic, "ItalicActor", "ItalicUpdater",
                "FormatActor", false, false);
        addCommand(commands, "NoShapeBevel", R.string.IDS_NoShapeBevel, null, -1, R.drawable.sm_emptybrush, "NoShapeBevelActor",
                "NoShapeBevelUpdater", "ShapeActor", false, false);
        addCommand(commands, "FormatDataPie", -1, null, -1, -1, "FormatDataPieActor", "FormatDataPieUpdater", "ShapeWSActor",
                false, false);
        addCommand(commands, "WsHatchBackgroundColorList", -1, null, -1, -1, "WsHatchBackgroundColorListActor",
                "WsHatchBackgroundColorListUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "ArtEffectCombo", -1, null, -1, -1, "ArtEffectComboActor", "ArtEffectComboUpdater", "ShapeWSActor",
                false, false);
        addCommand(commands, "RemoveDlg", R.string.IDS_RemoveDlg, null, -1, -1, "RemoveDlgActor", "RemoveDlgUpdater",
                "EditActor", false, false);
        addCommand(commands, "HeaderList", R.string.IDS_HeaderList, null, R.drawable.lg_headerlist, R.drawable.sm_headerlist,
                "HeaderListActor", "HeaderListUpdater", "FormatActor", false, false);
        addCommand(commands, "FormatDataBubble", -1, null, -1, -1, "FormatDataBubbleActor", "FormatDataBubbleUpdater",
                "ShapeWSActor", false, false);
        addCommand(commands, "ChartDataDlg", R.string.IDS_ChartDataDlg, null, R.drawable.lg_chartdatadlg,
                R.drawable.sm_chartdatadlg, "ChartDataDlgActor", "ChartDataDlgUpdater", "ChartActor", false, false);
        addCommand(commands, "RemoveHyperlink", R.string.IDS_RemoveHyperlink, null, -1, R.drawable.sm_removehyperlink,
                "RemoveHyperlinkActor", "RemoveHyperlinkUpdater", "InsertActor", false, false);
        addCommand(commands, "SolidBrushList", -1, null, -1, -1, "SolidBrushListActor", "SolidBrushListUpdater", "ShapeActor",
                false, false);
        addCommand(commands, "CloseDocument", R.string.IDS_CloseDocument, null, -1, -1, "CloseDocumentActor",
                "CloseDocumentUpdater", "FileActor", false, false);
        addCommand(commands, "PrestList", -1, null, -1, -1, "PrestListActor", "PrestListUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "NoShapeReflection", R.string.IDS_NoShapeReflection, null, -1, R.drawable.sm_emptybrush,
                "NoShapeReflectionActor", "NoShapeReflectionUpdater", "ShapeActor", false, false);
        addCommand(commands, "InsertWSCamera", -1, null, -1, R.drawable.sm_camerapicture, "InsertWSCameraActor",
                "InsertWSCameraUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "ToggleGuideline", R.string.IDS_ToggleGuideline, null, -1, -1, "ToggleGuidelineActor",
                "ToggleGuidelineUpdater", "ViewActor", false, false);
        addCommand(commands, "TableOptionHeaderCol", R.string.IDS_TableOptionHeaderCol, null, -1, -1,
                "TableOptionHeaderColActor", "TableOptionHeaderColUpdater", "TableActor", false, false);
        addCommand(commands, "WsTextFillImageAlpha", -1, null, -1, -1, "WsTextFillImageAlphaActor",
                "WsTextFillImageAlphaUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "DeleteAll", R.string.IDS_DeleteAll, null, -1, -1, "DeleteAllActor", "DeleteAllUpdater",
                "EditActor", false, false);
        addCommand(commands, "WordshopFontSizeCombo", -1, "Combo", -1, -1, "WordshopFontSizeComboActor",
                "WordshopFontSizeComboUpdater", "WordshopActor", false, false);
        addCommand(commands, "ShapeBevelList", R.string.IDS_ShapeBevelList, null, -1, R.drawable.sm_shapebevellist,
                "ShapeBevelListActor", "ShapeBevelListUpdater", "ShapeActor", false, false);
        addCommand(commands, "WsObjectSolidAlpha", -1, null, -1, -1, "WsObjectSolidAlphaActor", "WsObjectSolidAlphaUpdater",
                "ShapeWSActor", false, false);
        addCommand(commands, "Subscript", R.string.IDS_Subscript, null, -1, R.drawable.sm_subscript, "SubscriptActor",
                "SubscriptUpdater", "EditActor", false, false);
        addCommand(commands, "Preview", R.string.IDS_Preview, null, R.drawable.lg_preview, R.drawable.sm_preview, "PreviewActor",
                "PreviewUpdater", "FileActor", false, false);
        addCommand(commands, "WsEffectNeonCombo", -1, null, -1, -1, "WsEffectNeonComboActor", "WsEffectNeonComboUpdater",
                "ShapeWSActor", false, false);
        addCommand(commands, "AlignCellHorizSpaceEqual", R.string.IDS_AlignCellHorizSpaceEqual, null,
                R.drawable.lg_aligncellhorizspaceequal, R.drawable.sm_aligncellhorizspaceequal,
                "AlignCellHorizSpaceEqualActor", "AlignCellHorizSpaceEqualUpdater", "TableActor", false, false);
        addCommand(commands, "WsEffectRotationCombo", -1, null, -1, -1, "WsEffectRotationComboActor",
                "WsEffectRotationComboUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "WsObjectNoOutline", -1, null, -1, -1, "WsObjectNoOutlineActor", "WsObjectNoOutlineUpdater",
                "ShapeWSActor", false, false);
        addCommand(commands, "AxisDisplayUnit", -1, null, -1, -1, "AxisDisplayUnitActor", "AxisDisplayUnitUpdater",
                "ShapeWSActor", false, false);
        addCommand(commands, "WsTextOutlinePenJoin", -1, null, -1, -1, "WsTextOutlinePenJoinActor",
                "WsTextOutlinePenJoinUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "WsInsertShapeListButton", -1, null, -1, -1, "WsInsertShapeListButtonActor",
                "WsInsertShapeListButtonUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "WsTextFillGradientAngle", -1, null, -1, -1, "WsTextFillGradientAngleActor",
                "WsTextFillGradientAngleUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "ImageEffect", -1, null, -1, -1, "ImageEffectActor", "ImageEffectUpdater", "ShapeWSActor", false,
                false);
        addCommand(commands, "OutlineColorList", -1, null, -1, -1, "OutlineColorListActor", "OutlineColorListUpdater",
                "ShapeWSActor", false, false);
        addCommand(commands, "WSObjectTransformation", -1, null, -1, -1, "WSObjectTransformationActor",
                "WSObjectTransformationUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "DepthColorList", -1, null, -1, -1, "DepthColorListActor", "DepthColorListUpdater", "ShapeWSActor",
                false, false);
        addCommand(commands, "PictureGlowList", -1, "List", -1, -1, "PictureGlowListActor", "PictureGlowListUpdater",
                "PictureActor", false, false);
        addCommand(commands, "FormatNumber", -1, null, -1, -1, "FormatNumberActor", "FormatNumberUpdater", "ShapeWSActor", false,
                false);
        // sm_insertwordshoplist is also the small icon of InsertWordshopList.
        addCommand(commands, "InsertWordshopDlg", R.string.IDS_InsertWordshopDlg, null, -1, R.drawable.sm_insertwordshoplist,
                "InsertWordshopDlgActor", "InsertWordshopDlgUpdater", "InsertActor", false, false);
        addCommand(commands, "DarknessList", -1, null, -1, -1, "DarknessListActor", "DarknessListUpdater", "PictureActor", false,
                false);
        addCommand(commands, "SelectAllCell", R.string.IDS_SelectAllCell, null, -1, -1, "SelectAllCellActor",
                "SelectAllCellUpdater", "TableActor", false, false);
        addCommand(commands, "MarginBottomSpin", -1, null, -1, -1, "MarginBottomSpinActor", "MarginBottomSpinUpdater",
                "ShapeWSActor", false, false);
        addCommand(commands, "WsEffectReflectionCommand", -1, null, -1, -1, "WsEffectReflectionCommandActor",
                "WsEffectReflectionCommandUpdater", "ShapeWSActor", false, false);
        // lg_headerfooterdlg and sm_headerfooterdlg are reused by InsertHeaderFooter.
        addCommand(commands, "HeaderFooterDlg", R.string.IDS_HeaderFooterDlg, null, R.drawable.lg_headerfooterdlg,
                R.drawable.sm_headerfooterdlg, "HeaderFooterDlgActor", "HeaderFooterDlgUpdater", "InsertActor", false,
                false);
        addCommand(commands, "PresetList", -1, null, -1, -1, "PresetListActor", "PresetListUpdater", "ShapeWSActor", false,
                false);
        addCommand(commands, "RemoveCol", R.string.IDS_RemoveCol, null, R.drawable.lg_removecol, R.drawable.sm_removecol,
                "RemoveColActor", "RemoveColUpdater", "TableActor", false, false);
        addCommand(commands, "EmptyBrush", R.string.IDS_EmptyBrush, null, -1, R.drawable.sm_emptybrush, "EmptyBrushActor",
                "EmptyBrushUpdater", "ShapeActor", false, false);
        addCommand(commands, "AlignCellVertSpaceEqual", R.string.IDS_AlignCellVertSpaceEqual, null,
                R.drawable.lg_aligncellvertspaceequal, R.drawable.sm_aligncellvertspaceequal,
                "AlignCellVertSpaceEqualActor", "AlignCellVertSpaceEqualUpdater", "TableActor", false, false);
        addCommand(commands, "NeonPresetList", -1, "List", -1, -1, "NeonPresetListActor", "NeonPresetListUpdater",
                "ShapeWSActor", false, false);
        addCommand(commands, "IntersectSelection", R.string.IDS_IntersectSelection, null, R.drawable.lg_intersectselection,
                R.drawable.sm_intersectselection, "IntersectSelectionActor", "IntersectSelectionUpdater", "EditActor",
                false, false);
        addCommand(commands, "WsAlignmentRight", -1, null, -1, R.drawable.sm_wsalignmentright, "WsAlignmentRightActor",
                "WsAlignmentRightUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "Outdent", R.string.IDS_Outdent, null, R.drawable.lg_outdent, R.drawable.sm_outdent, "OutdentActor",
                "OutdentUpdater", "FormatActor", false, true);
        addCommand(commands, "AlignMiddle", R.string.IDS_AlignMiddle, null, -1, R.drawable.sm_alignmiddle, "AlignMiddleActor",
                "AlignMiddleUpdater", "ShapeActor", false, false);
        addCommand(commands, "WsFontCharButton", -1, null, -1, -1, "WsFontCharButtonActor", "WsFontCharButtonUpdater",
                "ShapeWSActor", false, false);
        addCommand(commands, "PictureBulletList", -1, null, -1, -1, "PictureBulletListActor", "PictureBulletListUpdater",
                "FormatActor", false, false);
        addCommand(commands, "TableOptionHeaderRow", R.string.IDS_TableOptionHeaderRow, null, -1, -1,
                "TableOptionHeaderRowActor", "TableOptionHeaderRowUpdater", "TableActor", false, false);
        addCommand(commands, "Crop", R.string.IDS_Crop, null, R.drawable.lg_crop, R.drawable.sm_crop, "CropActor", "CropUpdater",
                "PictureActor", false, false);
        addCommand(commands, "InsertWordshopGroup", -1, null, -1, -1, "InsertWordshopGroupActor", "InsertWordshopGroupUpdater",
                "InsertActor", false, false);
        addCommand(commands, "UsefulSentenceCentralWord", R.string.IDS_UsefulSentenceCentralWord, null, -1, -1,
                "UsefulSentenceActor", "UsefulSentenceCentralWordUpdater", "InsertActor", false, false);
        addCommand(commands, "EffectPictureRecolorList", -1, null, -1, -1, "EffectPictureRecolorListActor",
                "EffectPictureRecolorListUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "OrderLast", R.string.IDS_OrderLast, null, R.drawable.lg_orderlast, R.drawable.sm_orderlast,
                "OrderLastActor", "OrderLastUpdater", "ShapeActor", false, false);
        addCommand(commands, "SelectAll", R.string.IDS_SelectAll, null, -1, R.drawable.sm_selectall, "SelectAllActor",
                "SelectAllUpdater", "EditActor", false, false);
        // The small icon is sm_mb_redo, not a freedraw-named drawable, while the large one is
        // lg_freedrawredo; FreeDrawUndo mirrors this with sm_mb_undo.
        addCommand(commands, "FreeDrawRedo", R.string.IDS_FreeDrawRedo, null, R.drawable.lg_freedrawredo, R.drawable.sm_mb_redo,
                "FreeDrawRedoActor", "FreeDrawRedoUpdater", "FreeDrawActor", false, false);
        addCommand(commands, "TableOptionLineCol", R.string.IDS_TableOptionLineCol, null, -1, -1, "TableOptionLineColActor",
                "TableOptionLineColUpdater", "TableActor", false, false);
        addCommand(commands, "OutlineColor", R.string.IDS_OutlineColor, "ColorButton", R.drawable.lg_outlinecolor,
                R.drawable.sm_outlinecolor, "OutlineColorActor", "OutlineColorUpdater", "ShapeActor", false, false);
        addCommand(commands, "Ungroup", R.string.IDS_Ungroup, null, -1, R.drawable.sm_ungroup, "UngroupActor", "UngroupUpdater",
                "ShapeActor", false, false);
        addCommand(commands, "ParaCenter", R.string.IDS_ParaCenter, null, -1, R.drawable.sm_paracenter, "ParaCenterActor",
                "ParaCenterUpdater", "FormatActor", false, false);
        addCommand(commands, "FormatDataBar", -1, null, -1, -1, "FormatDataBarActor", "FormatDataBarUpdater", "ShapeWSActor",
                false, false);
        addCommand(commands, "UsefulSentenceLastSaveDate", R.string.IDS_UsefulSentenceLastSaveDate, null, -1, -1,
                "UsefulSentenceActor", "UsefulSentenceLastSaveDateUpdater", "InsertActor", false, false);
        addCommand(commands, "AxisPositionTickMarks", -1, null, -1, -1, "AxisPositionTickMarksActor",
                "AxisPositionTickMarksUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "ShareText", R.string.IDS_ShareText, null, -1, R.drawable.sm_sharetext, "ShareTextActor",
                "ShareTextUpdater", "ViewActor", false, false);
        addCommand(commands, "EditMemo", R.string.IDS_EditMemo, null, -1, R.drawable.sm_editmemo, "EditMemoActor",
                "EditMemoUpdater", "ToolActor", false, false);
        addCommand(commands, "PageNumberList", R.string.IDS_PageNumberList, null, -1, -1, "PageNumberListActor",
                "PageNumberListUpdater", "FormatActor", false, false);
        addCommand(commands, "GradationBrushList", R.string.IDS_GradationBrushList, "List", -1, -1, "GradationBrushListActor",
                "GradationBrushListUpdater", "ShapeActor", false, false);
        addCommand(commands, "WsObjectGradientLinearDirection", -1, null, -1, -1, "WsObjectGradientLinearDirectionActor",
                "WsObjectGradientLinearDirectionUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "WsTextOutlineSolidAlpha", -1, null, -1, -1, "WsTextOutlineSolidAlphaActor",
                "WsTextOutlineSolidAlphaUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "WsOutlineGradientRadialDirection", -1, null, -1, -1, "WsOutlineGradientRadialDirectionActor",
                "WsOutlineGradientRadialDirectionUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "WsNoImageEffect", -1, null, -1, -1, "WsNoImageEffectActor", "WsNoImageEffectUpdater",
                "ShapeWSActor", false, false);
        addCommand(commands, "VertChartAxisTitleView", -1, null, -1, -1, "VertChartAxisTitleViewActor",
                "VertChartAxisTitleViewUpdater", "ChartActor", false, false);
        addCommand(commands, "ChartIndex", -1, null, -1, -1, "ChartIndexActor", "ChartIndexUpdater", "ShapeWSActor", false,
                false);
        addCommand(commands, "TextColorList", -1, null, -1, -1, "TextColorListActor", "TextColorListUpdater", "FormatActor",
                false, false);
        addCommand(commands, "GridGuidelineDlg", R.string.IDS_GridGuidelineDlg, null, -1, -1, "GridGuidelineDlgActor",
                "GridGuidelineDlgUpdater", "ViewActor", false, false);
        addCommand(commands, "UsefulSentenceCreatePeople", R.string.IDS_UsefulSentenceCreatePeople, null, -1, -1,
                "UsefulSentenceActor", "UsefulSentenceCreatePeopleUpdater", "InsertActor", false, false);
        addCommand(commands, "AlignTop", R.string.IDS_AlignTop, null, -1, R.drawable.sm_aligntop, "AlignTopActor",
                "AlignTopUpdater", "ShapeActor", false, false);
        addCommand(commands, "WsTextHatchForegroundColorList", -1, null, -1, -1, "WsTextHatchForegroundColorListActor",
                "WsTextHatchForegroundColorListUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "TableOptionLineRow", R.string.IDS_TableOptionLineRow, null, -1, -1, "TableOptionLineRowActor",
                "TableOptionLineRowUpdater", "TableActor", false, false);
        addCommand(commands, "GradationBrushGroup", -1, null, -1, -1, "GradationBrushGroupActor", "GradationBrushGroupUpdater",
                "ShapeActor", false, false);
        addCommand(commands, "Underline", R.string.IDS_Underline, null, -1, R.drawable.sm_underline, "UnderlineActor",
                "UnderlineUpdater", "FormatActor", false, false);
        // "Button" is passed only here and for WordshopFontItalic; Bold and Italic pass null.
        addCommand(commands, "WordshopFontBold", -1, "Button", -1, -1, "WordshopFontBoldActor", "WordshopFontBoldUpdater",
                "WordshopActor", false, false);
        addCommand(commands, "WsOutlineGradationSlider", -1, null, -1, -1, "WsOutlineGradationSliderActor",
                "WsOutlineGradationSliderUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "AboutDlg", R.string.IDS_AboutDlg, null, -1, -1, "AboutDlgActor", "AboutDlgUpdater", "ToolActor",
                false, false);
        addCommand(commands, "ShapeWSFit", -1, null, -1, -1, "ShapeWSFitActor", "ShapeWSFitUpdater", "ShapeWSActor", false,
                false);
        addCommand(commands, "ContrastGroup", -1, null, -1, -1, "ContrastGroupActor", "ContrastGroupUpdater", "PictureActor",
                false, false);
        addCommand(commands, "HorizChartAxisTitle", R.string.IDS_HorizChartAxisTitle, null, -1,
                R.drawable.sm_horizchartaxistitle, "HorizChartAxisTitleActor", "HorizChartAxisTitleUpdater",
                "ChartActor", false, false);
        addCommand(commands, "ToggleBalloonTip", R.string.IDS_ToggleBalloonTip, null, -1, -1, "ToggleBalloonTipActor",
                "ToggleBalloonTipUpdater", "ViewActor", false, false);
        addCommand(commands, "SelectAllColCell", R.string.IDS_SelectAllColCell, null, -1, -1, "SelectAllColCellActor",
                "SelectAllColCellUpdater", "TableActor", false, false);
        addCommand(commands, "WsOutlineEndArrowSizeList", -1, null, -1, -1, "WsOutlineEndArrowSizeListActor",
                "WsOutlineEndArrowSizeListUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "PasteProperty", R.string.IDS_PasteProperty, null, R.drawable.lg_pasteproperty,
                R.drawable.sm_pasteproperty, "PastePropertyActor", "PastePropertyUpdater", "EditActor", false, false);
        addCommand(commands, "TableBorderList", R.string.IDS_TableBorderList, "List", -1, -1, "TableBorderListActor",
                "TableBorderListUpdater", "TableActor", false, false);
        addCommand(commands, "UnderlineList", -1, null, -1, -1, "UnderlineListActor", "UnderlineListUpdater", "EditActor", false,
                false);
        addCommand(commands, "MergeCell", R.string.IDS_MergeCell, null, R.drawable.lg_mergecell, R.drawable.sm_mergecell,
                "MergeCellActor", "MergeCellUpdater", "TableActor", false, false);
        addCommand(commands, "FreeDrawPrev", R.string.IDS_FreeDrawPrevSheet, null, R.drawable.lg_freedrawprev,
                R.drawable.sm_freedrawprev, "FreeDrawPrevActor", "FreeDrawPrevUpdater", "FreeDrawActor", false, true);
        addCommand(commands, "DocInfoDlg", R.string.IDS_DocInfoDlg, null, R.drawable.lg_docinfodlg, R.drawable.sm_docinfodlg,
                "DocInfoDlgActor", "DocInfoDlgUpdater", "FileActor", false, false);
        addCommand(commands, "WsAlignmentMidCentered", -1, null, -1, R.drawable.sm_wsalignmentmidcentered,
                "WsAlignmentMidCenteredActor", "WsAlignmentMidCenteredUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "WsEffectNeonSize", -1, null, -1, -1, "WsEffectNeonSizeActor", "WsEffectNeonSizeUpdater",
                "ShapeWSActor", false, false);
        addCommand(commands, "WordshopFontItalic", -1, "Button", -1, -1, "WordshopFontItalicActor", "WordshopFontItalicUpdater",
                "WordshopActor", false, false);
        addCommand(commands, "WsPictureContrastCombo", -1, null, -1, -1, "WsPictureContrastComboActor",
                "WsPictureContrastComboUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "AlignCellGroup", -1, null, -1, -1, "AlignCellGroupActor", "AlignCellGroupUpdater", "TableActor",
                false, false);
        addCommand(commands, "TableSolidPenList", -1, null, -1, -1, "TableSolidPenListActor", "TableSolidPenListUpdater",
                "TableActor", false, false);
        addCommand(commands, "WsObjectGradientRadialDirection", -1, null, -1, -1, "WsObjectGradientRadialDirectionActor",
                "WsObjectGradientRadialDirectionUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "WsObjectGradientRectangularDirection", -1, null, -1, -1,
                "WsObjectGradientRectangularDirectionActor", "WsObjectGradientRectangularDirectionUpdater",
                "ShapeWSActor", false, false);
        addCommand(commands, "Indent", R.string.IDS_Indent, null, R.drawable.lg_indent, R.drawable.sm_indent, "IndentActor",
                "IndentUpdater", "FormatActor", false, true);
        addCommand(commands, "ParaDivision", R.string.IDS_ParaDivision, null, -1, -1, "ParaDivisionActor", "ParaDivisionUpdater",
                "EditActor", false, false);
        addCommand(commands, "InsertWordshopList", R.string.IDS_InsertWordshopList, "List", R.drawable.lg_insertwordshoplist,
                R.drawable.sm_insertwordshoplist, "InsertWordshopListActor", "InsertWordshopListUpdater", "InsertActor",
                false, false);
        addCommand(commands, "InsertTableDlg", R.string.IDS_InsertTableDlg, null, R.drawable.lg_inserttabledlg,
                R.drawable.sm_inserttabledlg, "InsertTableDlgActor", "InsertTableDlgUpdater", "InsertActor", false,
                false);
        addCommand(commands, "HorizChartAxisTitleView", -1, null, -1, -1, "HorizChartAxisTitleViewActor",
                "HorizChartAxisTitleViewUpdater", "ChartActor", false, false);
        addCommand(commands, "WsTextOutlineGradientRectangularDirection", -1, null, -1, -1,
                "WsTextOutlineGradientRectangularDirectionActor", "WsTextOutlineGradientRectangularDirectionUpdater",
                "ShapeWSActor", false, false);
        addCommand(commands, "WsTextFillGradationSlider", -1, null, -1, -1, "WsTextFillGradationSliderActor",
                "WsTextFillGradationSliderUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "WsTextFillSolidAlpha", -1, null, -1, -1, "WsTextFillSolidAlphaActor",
                "WsTextFillSolidAlphaUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "NoneChartDataLabel", R.string.IDS_NoneChartDataLabel, null, -1, -1, "NoneChartDataLabelActor",
                "NoneChartDataLabelUpdater", "ChartActor", false, false);
        addCommand(commands, "RecentOpenDlg", R.string.IDS_RecentOpenDlg, null, -1, -1, "RecentOpenDlgActor",
                "RecentOpenDlgUpdater", "FileActor", false, false);
        addCommand(commands, "ArrowStyleList", R.string.IDS_ArrowStyleList, null, -1, R.drawable.sm_arrowstylelist,
                "ArrowStyleListActor", "ArrowStyleListUpdater", "ShapeActor", false, false);
        addCommand(commands, "InsertChartGroup", -1, null, -1, -1, "InsertChartGroupActor", "InsertChartGroupUpdater",
                "InsertActor", false, false);
        addCommand(commands, "WsDepthSize", -1, null, -1, -1, "WsDepthSizeActor", "WsDepthSizeUpdater", "ShapeWSActor", false,
                false);
        addCommand(commands, "HorizChartAxis", R.string.IDS_HorizChartAxis, null, -1, R.drawable.sm_horizchartaxis,
                "HorizChartAxisActor", "HorizChartAxisUpdater", "ChartActor", false, false);
        addCommand(commands, "WsGradientPresetList", -1, null, -1, -1, "WsGradientPresetListActor",
                "WsGradientPresetListUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "AlignRight", R.string.IDS_AlignRight, null, -1, R.drawable.sm_alignright, "AlignRightActor",
                "AlignRightUpdater", "ShapeActor", false, false);
        addCommand(commands, "InsertColPrev", R.string.IDS_InsertColPrev, null, -1, R.drawable.sm_insertcolprev,
                "InsertColPrevActor", "InsertColPrevUpdater", "TableActor", false, false);
        addCommand(commands, "ParaDistribution", R.string.IDS_ParaDistribution, null, -1, R.drawable.sm_paradistribution,
                "ParaDistributionActor", "ParaDistributionUpdater", "EditActor", false, false);
        addCommand(commands, "FlipY", R.string.IDS_FlipY, null, -1, R.drawable.sm_flipy, "FlipYActor", "FlipYUpdater",
                "ShapeActor", false, false);
        addCommand(commands, "InsertShapeCombo", -1, null, -1, -1, "InsertShapeComboActor", "InsertShapeComboUpdater",
                "ViewActor", false, false);
        addCommand(commands, "EraseTable", R.string.IDS_EraseTable, null, -1, R.drawable.sm_erasetable, "EraseTableActor",
                "EraseTableUpdater", "TableActor", false, false);
        addCommand(commands, "FlipX", R.string.IDS_FlipX, null, -1, R.drawable.sm_flipx, "FlipXActor", "FlipXUpdater",
                "ShapeActor", false, false);
        addCommand(commands, "PatternBrushList", R.string.IDS_PatternBrushList, "List", -1, -1, "PatternBrushListActor",
                "PatternBrushListUpdater", "ShapeActor", false, false);
        addCommand(commands, "WsObjectGradationSliderAdd", -1, null, -1, -1, "WsObjectGradationSliderAddActor",
                "WsObjectGradationSliderAddUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "CloseHeaderFooter", R.string.IDS_CloseHeaderFooter, null, -1, -1, "CloseHeaderFooterActor",
                "CloseHeaderFooterUpdater", "FormatActor", false, false);
        addCommand(commands, "WsTextFillTextureListCombo", -1, null, -1, -1, "WsTextFillTextureListComboActor",
                "WsTextFillTextureListComboUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "CopyProperty", R.string.IDS_CopyProperty, null, R.drawable.lg_copyproperty,
                R.drawable.sm_copyproperty, "CopyPropertyActor", "CopyPropertyUpdater", "EditActor", false, false);
        addCommand(commands, "WsTextFillGradientLinearDirection", -1, null, -1, -1, "WsTextFillGradientLinearDirectionActor",
                "WsTextFillGradientLinearDirectionUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "WsTextFillGradationSliderAdd", -1, null, -1, -1, "WsTextFillGradationSliderAddActor",
                "WsTextFillGradationSliderAddUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "FindReplaceDlg", R.string.IDS_FindReplaceDlg, null, -1, R.drawable.sm_findreplacedlg,
                "FindReplaceDlgActor", "FindReplaceDlgUpdater", "EditActor", false, false);
        addCommand(commands, "FormatGeneral", -1, null, -1, -1, "FormatGeneralActor", "FormatGeneralUpdater", "ShapeWSActor",
                false, false);
        addCommand(commands, "TableLineGroup", -1, null, -1, -1, "TableLineGroupActor", "TableLineGroupUpdater", "TableActor",
                false, false);
        addCommand(commands, "SetKumimoji", R.string.IDS_SetKumimoji, null, -1, -1, "SetKumimojiActor", "SetKumimojiUpdater",
                "FormatActor", false, false);
        addCommand(commands, "WsObjectNoFill", -1, null, -1, -1, "WsObjectNoFillActor", "WsObjectNoFillUpdater", "ShapeWSActor",
                false, false);
        addCommand(commands, "WsHatchForegroundAlpha", -1, null, -1, -1, "WsHatchForegroundAlphaActor",
                "WsHatchForegroundAlphaUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "WsOutlineBeginArrowSizeList", -1, null, -1, -1, "WsOutlineBeginArrowSizeListActor",
                "WsOutlineBeginArrowSizeListUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "DeleteMemo", R.string.IDS_DeleteMemo, null, R.drawable.lg_deletememo, R.drawable.sm_deletememo,
                "DeleteMemoActor", "DeleteMemoUpdater", "EditActor", false, false);
        addCommand(commands, "DrawTable", R.string.IDS_DrawTable, null, -1, R.drawable.sm_drawtable, "DrawTableActor",
                "DrawTableUpdater", "TableActor", false, false);
        addCommand(commands, "WsEffectBevelCombo", -1, null, -1, -1, "WsEffectBevelComboActor", "WsEffectBevelComboUpdater",
                "ShapeWSActor", false, false);
        addCommand(commands, "WsTextHatchBackgroundAlpha", -1, null, -1, -1, "WsTextHatchBackgroundAlphaActor",
                "WsTextHatchBackgroundAlphaUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "FooterList", R.string.IDS_FooterList, null, R.drawable.lg_footerlist, R.drawable.sm_footerlist,
                "FooterListActor", "FooterListUpdater", "FormatActor", false, false);
        addCommand(commands, "SeriesShapeType", -1, null, -1, -1, "SeriesShapeTypeActor", "SeriesShapeTypeUpdater",
                "ShapeWSActor", false, false);
        addCommand(commands, "InsertChartCombo", -1, null, -1, -1, "InsertChartComboActor", "InsertChartComboUpdater",
                "InsertActor", false, false);
        addCommand(commands, "WsOutlineGradientPresetCombo", -1, null, -1, -1, "WsOutlineGradientPresetComboActor",
                "WsOutlineGradientPresetComboUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "WsEffectShadowCombo", -1, null, -1, -1, "WsEffectShadowComboActor", "WsEffectShadowComboUpdater",
                "ShapeWSActor", false, false);
        addCommand(commands, "WsTextFillColorList", -1, null, -1, -1, "WsTextFillColorListActor", "WsTextFillColorListUpdater",
                "ShapeWSActor", false, false);
        addCommand(commands, "WordshopStyleGroup", -1, null, -1, -1, "WordshopStyleGroupActor", "WordshopStyleGroupUpdater",
                "WordshopActor", false, false);
        // DateTimeFormatDlg reuses lg_datetimedlg and sm_datetimedlg.
        addCommand(commands, "DateTimeDlg", R.string.IDS_DateTimeDlg, null, R.drawable.lg_datetimedlg, R.drawable.sm_datetimedlg,
                "DateTimeDlgActor", "DateTimeDlgUpdater", "InsertActor", false, false);
        addCommand(commands, "StartSegmentEdit", R.string.IDS_StartSegmentEdit, null, -1, -1, "StartSegmentEditActor",
                "StartSegmentEditUpdater", "ShapeActor", false, false);
        addCommand(commands, "FormatPercent", -1, null, -1, -1, "FormatPercentActor", "FormatPercentUpdater", "ShapeWSActor",
                false, false);
        // The label IDS_FaceNameCombo is shared with FaceNameCombo, so editing that string changes
        // both.
        addCommand(commands, "FaceNameFontListCombo", R.string.IDS_FaceNameCombo, "FontEditCombo", -1, -1,
                "FaceNameFontListComboActor", "FaceNameFontListComboUpdater", "FormatActor", false, false);
        addCommand(commands, "SetupPageDlg", R.string.IDS_SetupPageDlg, null, R.drawable.lg_setuppagedlg,
                R.drawable.sm_setuppagedlg, "SetupPageDlgActor", "SetupPageDlgUpdater", "FileActor", false, false);
        addCommand(commands, "WsTextEffectReflectionCommand", -1, null, -1, -1, "WsTextEffectReflectionCommandActor",
                "WsTextEffectReflectionCommandUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "WordshopShapeGroup", -1, null, -1, -1, "WordshopShapeGroupActor", "WordshopShapeGroupUpdater",
                "WordshopActor", false, false);
        addCommand(commands, "AxisCategoryCrosses", -1, null, -1, -1, "AxisCategoryCrossesActor", "AxisCategoryCrossesUpdater",
                "ShapeWSActor", false, false);
        addCommand(commands, "BrightnessCombo", -1, null, -1, -1, "BrightnessComboActor", "BrightnessComboUpdater",
                "PictureActor", false, false);
        addCommand(commands, "TableStyleGroup", -1, null, -1, -1, "TableStyleGroupActor", "TableStyleGroupUpdater", "TableActor",
                false, false);
        addCommand(commands, "Emboss", -1, null, -1, R.drawable.sm_emboss, "EmbossActor", "EmbossUpdater", "FormatActor", false,
                false);
        addCommand(commands, "WsEffectShadowCommand", -1, null, -1, -1, "WsEffectShadowCommandActor",
                "WsEffectShadowCommandUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "RowHeightDlg", R.string.IDS_RowHeightDlg, null, R.drawable.lg_rowheightdlg,
                R.drawable.sm_rowheightdlg, "RowHeightDlgActor", "RowHeightDlgUpdater", "FormatActor", false, false);
        addCommand(commands, "FormatDate", -1, null, -1, -1, "FormatDateActor", "FormatDateUpdater", "ShapeWSActor", false,
                false);
        addCommand(commands, "Bold", R.string.IDS_Bold, null, -1, R.drawable.sm_bold, "BoldActor", "BoldUpdater", "FormatActor",
                false, false);
        addCommand(commands, "WsShapeEffectButton", -1, null, -1, -1, "WsShapeEffectButtonActor", "WsShapeEffectButtonUpdater",
                "ShapeWSActor", false, false);
        addCommand(commands, "WsAlignmentTop", -1, null, -1, R.drawable.sm_alignstyletop, "WsAlignmentTopActor",
                "WsAlignmentTopUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "TableStyleList", R.string.IDS_TableStyleList, "List", R.drawable.lg_tablestylelist,
                R.drawable.sm_tablestylelist, "TableStyleListActor", "TableStyleListUpdater", "TableActor", false,
                false);
        addCommand(commands, "UsefulSentenceLastPrintDate", R.string.IDS_UsefulSentenceLastPrintDate, null, -1, -1,
                "UsefulSentenceActor", "UsefulSentenceLastPrintDateUpdater", "InsertActor", false, false);
        addCommand(commands, "SharpenSoften", -1, null, -1, -1, "SharpenSoftenActor", "SharpenSoftenUpdater", "ShapeWSActor",
                false, false);
        addCommand(commands, "AlignLeft", R.string.IDS_AlignLeft, null, -1, R.drawable.sm_alignleft, "AlignLeftActor",
                "AlignLeftUpdater", "ShapeActor", false, false);
        addCommand(commands, "CenterChartTitle", R.string.IDS_CenterChartTitle, null, -1, -1, "CenterChartTitleActor",
                "CenterChartTitleUpdater", "ChartActor", false, false);
        addCommand(commands, "FormatDataPieOfPie", -1, null, -1, -1, "FormatDataPieOfPieActor", "FormatDataPieOfPieUpdater",
                "ShapeWSActor", false, false);
        addCommand(commands, "TopChartTitle", R.string.IDS_TopChartTitle, null, -1, -1, "TopChartTitleActor",
                "TopChartTitleUpdater", "ChartActor", false, false);
        addCommand(commands, "ShapeReflectionList", R.string.IDS_ShapeReflectionList, null, -1,
                R.drawable.sm_shapereflectionlist, "ShapeReflectionListActor", "ShapeReflectionListUpdater",
                "ShapeActor", false, false);
        addCommand(commands, "SolidPenList", -1, null, -1, -1, "SolidPenListActor", "SolidPenListUpdater", "ShapeActor", false,
                false);
        addCommand(commands, "ShapeBevelGroup", -1, null, -1, -1, "ShapeBevelGroupActor", "ShapeBevelGroupUpdater", "ShapeActor",
                false, false);
        addCommand(commands, "HorizChartAxisTitleDlg", R.string.IDS_HorizChartAxisTitleDlg, null, -1, -1,
                "HorizChartAxisTitleDlgActor", "HorizChartAxisTitleDlgUpdater", "ChartActor", false, false);
        addCommand(commands, "Group", R.string.IDS_Group, null, R.drawable.lg_group, R.drawable.sm_group, "GroupActor",
                "GroupUpdater", "ShapeActor", false, false);
        addCommand(commands, "Superscript", R.string.IDS_Superscript, null, -1, R.drawable.sm_superscript, "SuperscriptActor",
                "SuperscriptUpdater", "EditActor", false, false);
        addCommand(commands, "WsAlignmentBoth", -1, null, -1, R.drawable.sm_wsalignmentboth, "WsAlignmentBothActor",
                "WsAlignmentBothUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "WsEffectNeonAlphaSpin", -1, null, -1, -1, "WsEffectNeonAlphaSpinActor",
                "WsEffectNeonAlphaSpinUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "DateTimeFormatDlg", R.string.IDS_DateTimeFormatDlg, null, R.drawable.lg_datetimedlg,
                R.drawable.sm_datetimedlg, "DateTimeFormatDlgActor", "DateTimeFormatDlgUpdater", "InsertActor", false,
                false);
        addCommand(commands, "UsefulSentenceFileName", R.string.IDS_UsefulSentenceFileName, null, -1, -1, "UsefulSentenceActor",
                "UsefulSentenceFileNameUpdater", "InsertActor", false, false);
        addCommand(commands, "LowContrastList", R.string.IDS_LowContrastList, null, -1, -1, "LowContrastListActor",
                "LowContrastListUpdater", "PictureActor", false, false);
        addCommand(commands, "UsefulSentenceFileNamePath", R.string.IDS_UsefulSentenceFileNamePath, null, -1, -1,
                "UsefulSentenceActor", "UsefulSentenceFileNamePathUpdater", "InsertActor", false, false);
        addCommand(commands, "RecolorDuotoneList", R.string.IDS_RecolorDuotoneList, "List", -1, -1, "RecolorDuotoneListActor",
                "RecolorDuotoneListUpdater", "PictureActor", false, false);
        addCommand(commands, "SendFileDlg", R.string.IDS_SendFileDlg, null, R.drawable.lg_sendfiledlg, R.drawable.sm_sendfiledlg,
                "SendFileDlgActor", "SendFileDlgUpdater", "FileActor", false, false);
        addCommand(commands, "WsBulletButton", -1, null, -1, -1, "WsBulletButtonActor", "WsBulletButtonUpdater", "ShapeWSActor",
                false, false);
        addCommand(commands, "LegendPosition", -1, null, -1, -1, "LegendPositionActor", "LegendPositionUpdater", "ShapeWSActor",
                false, false);
        addCommand(commands, "ApplyTableOption", R.string.IDS_ApplyTableOption, null, R.drawable.lg_applytableoption,
                R.drawable.sm_applytableoption, "ApplyTableOptionActor", "ApplyTableOptionUpdater", "TableActor", false,
                false);
        addCommand(commands, "RowHeightAutoFit", R.string.IDS_RowHeightAutoFit, null, -1, -1, "RowHeightAutoFitActor",
                "RowHeightAutoFitUpdater", "FormatActor", false, false);
        addCommand(commands, "WsTextLineOption", -1, null, -1, -1, "WsTextLineOptionActor", "WsTextLineOptionUpdater",
                "ShapeWSActor", false, false);
        addCommand(commands, "NoSoftEdgeCommand", -1, null, -1, -1, "NoSoftEdgeCommandActor", "NoSoftEdgeCommandUpdater",
                "ShapeWSActor", false, false);
        addCommand(commands, "InsertPictureMadangDlg", R.string.IDS_InsertPictureMadangDlg, null,
                R.drawable.lg_insertpicturemadangdlg, R.drawable.sm_insertpicturemadangdlg,
                "InsertPictureMadangDlgActor", "InsertPictureMadangDlgUpdater", "InsertActor", false, false);
        addCommand(commands, "WsTextNoOutline", -1, null, -1, -1, "WsTextNoOutlineActor", "WsTextNoOutlineUpdater",
                "ShapeWSActor", false, false);
        addCommand(commands, "ChartFontListCombo", -1, null, -1, -1, "ChartFontListComboActor", "ChartFontListComboUpdater",
                "FormatActor", false, false);
        addCommand(commands, "WsTextEffectButton", -1, null, -1, -1, "WsTextEffectButtonActor", "WsTextEffectButtonUpdater",
                "ShapeWSActor", false, false);
        addCommand(commands, "ArtEffect", -1, null, -1, -1, "ArtEffectActor", "ArtEffectUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "WsEffectSoftEdgeCommand", -1, null, -1, -1, "WsEffectSoftEdgeCommandActor",
                "WsEffectSoftEdgeCommandUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "ChartList", R.string.IDS_ChartList, null, R.drawable.lg_chartlist, R.drawable.sm_chartlist,
                "ChartListActor", "ChartListUpdater", "ChartActor", false, false);
        addCommand(commands, "NoBrightness", R.string.IDS_NoBrightness, null, -1, R.drawable.sm_emptybrush, "NoBrightnessActor",
                "NoBrightnessUpdater", "PictureActor", false, false);
        addCommand(commands, "ColorTemperature", -1, null, -1, -1, "ColorTemperatureActor", "ColorTemperatureUpdater",
                "ShapeWSActor", false, false);
        addCommand(commands, "ChangeShapeGroup", -1, null, -1, -1, "ChangeShapeGroupActor", "ChangeShapeGroupUpdater",
                "ShapeActor", false, false);
        addCommand(commands, "HomeDlg", R.string.IDS_HomeDlg, null, -1, -1, "HomeDlgActor", "HomeDlgUpdater", "ToolActor", false,
                false);
        // Same label as FaceNameFontListCombo, but with "Combo" as the UI type where that entry
        // uses "FontEditCombo".
        addCommand(commands, "FaceNameCombo", R.string.IDS_FaceNameCombo, "Combo", -1, -1, "FaceNameComboActor",
                "FaceNameComboUpdater", "FormatActor", false, false);
        addCommand(commands, "Portrait", R.string.IDS_Portrait, null, R.drawable.lg_portrait, R.drawable.sm_portrait,
                "PortraitActor", "PortraitUpdater", "ViewActor", false, false);
        addCommand(commands, "RegisterDlg", R.string.IDS_RegisterDlg, null, -1, -1, "RegisterDlgActor", "RegisterDlgUpdater",
                "ToolActor", false, false);
        addCommand(commands, "DocPasswordDlg", R.string.IDS_DocPasswordDlg, null, R.drawable.lg_docpassworddlg,
                R.drawable.sm_docpassworddlg, "DocPasswordDlgActor", "DocPasswordDlgUpdater", "FileActor", false, false);
        addCommand(commands, "NoShape3DRotation", -1, null, -1, R.drawable.sm_emptybrush, "NoShape3DRotationActor",
                "NoShape3DRotationUpdater", "ShapeActor", false, false);
        addCommand(commands, "FitTextTypeOverflow", -1, null, -1, -1, "FitTextTypeOverflowActor", "FitTextTypeOverflowUpdater",
                "ShapeWSActor", false, false);
        addCommand(commands, "InsertChartLinear", -1, null, -1, -1, "InsertChartLinearActor", "InsertChartLinearUpdater",
                "InsertActor", false, false);
        addCommand(commands, "WsTextPictureBulletListCombo", -1, null, -1, -1, "WsTextPictureBulletListComboActor",
                "WsTextPictureBulletListComboUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "ColWidthStandardDlg", R.string.IDS_ColWidthStandardDlg, null, -1, -1, "ColWidthStandardDlgActor",
                "ColWidthStandardDlgUpdater", "FormatActor", false, false);
        addCommand(commands, "ChartCombo", -1, null, -1, -1, "ChartComboActor", "ChartComboUpdater", "ChartActor", false, false);
        addCommand(commands, "PlotSeriesOn", -1, null, -1, -1, "PlotSeriesOnActor", "PlotSeriesOnUpdater", "ShapeWSActor", false,
                false);
        addCommand(commands, "WsOutlinePenJoin", -1, null, -1, -1, "WsOutlinePenJoinActor", "WsOutlinePenJoinUpdater",
                "ShapeWSActor", false, false);
        addCommand(commands, "SolidAlphSpinPrev", -1, null, -1, -1, "SolidAlphSpinPrevActor", "SolidAlphSpinPrevUpdater",
                "ShapeWSActor", false, false);
        addCommand(commands, "CancelHideCol", R.string.IDS_CancelHideCol, null, -1, R.drawable.sm_cancelhidecol,
                "CancelHideColActor", "CancelHideColUpdater", "FormatActor", false, false);
        addCommand(commands, "InsertPictureDlg", R.string.IDS_InsertPictureDlg, null, R.drawable.lg_insertpicturedlg,
                R.drawable.sm_insertpicturedlg, "InsertPictureDlgActor", "InsertPictureDlgUpdater", "InsertActor",
                false, false);
        addCommand(commands, "FindReplaceView", -1, null, -1, -1, "FindReplaceViewActor", "FindReplaceViewUpdater", "EditActor",
                false, false);
        addCommand(commands, "FormatData3DBar", -1, null, -1, -1, "FormatData3DBarActor", "FormatData3DBarUpdater",
                "ShapeWSActor", false, false);
        addCommand(commands, "SaveAsDlg", R.string.IDS_SaveAsDlg, null, -1, R.drawable.sm_saveasdlg, "SaveAsDlgActor",
                "SaveAsDlgUpdater", "FileActor", false, false);
        addCommand(commands, "NoTableStyle", R.string.IDS_NoTableStyle, null, R.drawable.lg_notablestyle,
                R.drawable.sm_notablestyle, "NoTableStyleActor", "NoTableStyleUpdater", "TableActor", false, false);
        addCommand(commands, "Ws3DRotation", -1, null, -1, -1, "Ws3DRotationActor", "Ws3DRotationUpdater", "ShapeWSActor", false,
                false);
        addCommand(commands, "WsObjectTextureListCombo", -1, null, -1, -1, "WsObjectTextureListComboActor",
                "WsObjectTextureListComboUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "Dictionary", R.string.IDS_Dictionary, null, -1, R.drawable.sm_dictionary, "DictionaryActor",
                "DictionaryUpdater", "ViewActor", false, false);
        addCommand(commands, "ChartLayoutList", R.string.IDS_ChartLayoutList, "List", R.drawable.lg_chartlayoutlist,
                R.drawable.sm_chartlayoutlist, "ChartLayoutListActor", "ChartLayoutListUpdater", "ChartActor", false,
                false);
        addCommand(commands, "PrevMemo", R.string.IDS_PrevMemo, null, R.drawable.lg_prevmemo, R.drawable.sm_prevmemo,
                "PrevMemoActor", "PrevMemoUpdater", "ToolActor", false, true);
        addCommand(commands, "DeleteFormat", R.string.IDS_DeleteFormat, null, -1, -1, "DeleteFormatActor", "DeleteFormatUpdater",
                "EditActor", false, false);
        addCommand(commands, "OrderBack", R.string.IDS_OrderBack, null, -1, R.drawable.sm_orderback, "OrderBackActor",
                "OrderBackUpdater", "ShapeActor", false, false);
        addCommand(commands, "LeftChartLegend", R.string.IDS_LeftChartLegend, null, -1, -1, "LeftChartLegendActor",
                "LeftChartLegendUpdater", "ChartActor", false, false);
        addCommand(commands, "WsTextNoneBullet", -1, null, -1, -1, "WsTextNoneBulletActor", "WsTextNoneBulletUpdater",
                "ShapeWSActor", false, false);
        addCommand(commands, "MarginLeftSpin", -1, null, -1, -1, "MarginLeftSpinActor", "MarginLeftSpinUpdater", "ShapeWSActor",
                false, false);
        addCommand(commands, "ConfigDlg", R.string.IDS_ConfigDlg, null, R.drawable.lg_configdlg, R.drawable.sm_configdlg,
                "ConfigDlgActor", "ConfigDlgUpdater", "ToolActor", false, false);
        addCommand(commands, "PictureBorderStyleCombo", -1, null, -1, -1, "PictureBorderStyleComboActor",
                "PictureBorderStyleComboUpdater", "PictureActor", false, false);
        addCommand(commands, "FormatFiscal", -1, null, -1, -1, "FormatFiscalActor", "FormatFiscalUpdater", "ShapeWSActor", false,
                false);
        addCommand(commands, "RecolorDuotoneOwnerDrawList", -1, "List", -1, -1, "RecolorDuotoneOwnerDrawListActor",
                "RecolorDuotoneOwnerDrawListUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "WsTextOutlinePenCap", -1, null, -1, -1, "WsTextOutlinePenCapActor", "WsTextOutlinePenCapUpdater",
                "ShapeWSActor", false, false);
        addCommand(commands, "AxisAdornment", -1, null, -1, -1, "AxisAdornmentActor", "AxisAdornmentUpdater", "ShapeWSActor",
                false, false);
        addCommand(commands, "SymbolBullet", R.string.IDS_SymbolBullet, null, R.drawable.lg_symbolbullet,
                R.drawable.sm_symbolbullet, "SymbolBulletActor", "SymbolBulletUpdater", "FormatActor", false, true);
        addCommand(commands, "UsefulSentenceLastSavePeople", R.string.IDS_UsefulSentenceLastSavePeople, null, -1, -1,
                "UsefulSentenceActor", "UsefulSentenceLastSavePeopleUpdater", "InsertActor", false, false);
        addCommand(commands, "Rotate270", R.string.IDS_Rotate270, null, -1, R.drawable.sm_rotate270, "Rotate270Actor",
                "Rotate270Updater", "ShapeActor", false, false);
        addCommand(commands, "WsTextFillImageTileMode", -1, null, -1, -1, "WsTextFillImageTileModeActor",
                "WsTextFillImageTileModeUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "Exit", R.string.IDS_Exit, null, R.drawable.lg_exit, R.drawable.sm_exit, "ExitActor", "ExitUpdater",
                "FileActor", false, false);
        addCommand(commands, "SymbolBulletList", R.string.IDS_SymbolBulletList, null, -1, -1, "SymbolBulletListActor",
                "SymbolBulletListUpdater", "FormatActor", false, false);
        addCommand(commands, "RemoveRow", R.string.IDS_RemoveRow, null, R.drawable.lg_removerow, R.drawable.sm_removerow,
                "RemoveRowActor", "RemoveRowUpdater", "TableActor", false, false);
        // The only command whose group is "DiagramActor"; every other call uses one of the
        // thirteen other groups.
        addCommand(commands, "DiagramDataDlg", R.string.IDS_DiagramDataDlg, null, -1, -1, "DiagramDataDlgActor",
                "DiagramDataDlgUpdater", "DiagramActor", false, false);
        addCommand(commands, "ChartStyleList", R.string.IDS_ChartStyleList, "List", R.drawable.lg_chartstylelist,
                R.drawable.sm_chartstylelist, "ChartStyleListActor", "ChartStyleListUpdater", "ChartActor", false,
                false);
        addCommand(commands, "ShowAllMemo", R.string.IDS_ShowAllMemo, null, R.drawable.lg_showallmemo, R.drawable.sm_showallmemo,
                "ShowAllMemoActor", "ShowAllMemoUpdater", "ToolActor", false, false);
        addCommand(commands, "WsOutlineGradientPresetList", -1, null, -1, -1, "WsOutlineGradientPresetListActor",
                "WsOutlineGradientPresetListUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "RemoveRowColGroup", -1, null, -1, -1, "RemoveRowColGroupActor", "RemoveRowColGroupUpdater",
                "TableActor", false, false);
        addCommand(commands, "CancelHideRow", R.string.IDS_CancelHideRow, null, -1, R.drawable.sm_cancelhiderow,
                "CancelHideRowActor", "CancelHideRowUpdater", "FormatActor", false, false);
        addCommand(commands, "WsInsertChartListButton", -1, null, -1, -1, "WsInsertChartListButtonActor",
                "WsInsertChartListButtonUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "WsTextOutlineDashTypeList", -1, null, -1, -1, "WsTextOutlineDashTypeListActor",
                "WsTextOutlineDashTypeListUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "WsTextFillGradientRectangularDirection", -1, null, -1, -1,
                "WsTextFillGradientRectangularDirectionActor", "WsTextFillGradientRectangularDirectionUpdater",
                "ShapeWSActor", false, false);
        addCommand(commands, "DeleteAllMemo", R.string.IDS_DeleteAllMemo, null, -1, R.drawable.sm_deleteallmemo,
                "DeleteAllMemoActor", "DeleteAllMemoUpdater", "ToolActor", false, false);
        addCommand(commands, "BulletDlg", R.string.IDS_BulletDlg, null, -1, -1, "BulletDlgActor", "BulletDlgUpdater",
                "FormatActor", false, true);
        // No label, with sm_insertpicturedlg as its small icon, shared with InsertPictureDlg and
        // WsTextFillImageFromGallery.
        addCommand(commands, "InsertWSImageBrush", -1, null, -1, R.drawable.sm_insertpicturedlg, "InsertWSImageBrushActor",
                "InsertWSImageBrushUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "FormatFraction", -1, null, -1, -1, "FormatFractionActor", "FormatFractionUpdater", "ShapeWSActor",
                false, false);
        addCommand(commands, "PictureChange", -1, null, R.drawable.lg_picturechange, R.drawable.sm_picturechange,
                "PictureChangeActor", "PictureChangeUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "ColWidthAutoFit", R.string.IDS_ColWidthAutoFit, null, -1, -1, "ColWidthAutoFitActor",
                "ColWidthAutoFitUpdater", "FormatActor", false, false);
        addCommand(commands, "InsertTableCtrl", -1, null, -1, -1, "InsertTableCtrlActor", "InsertTableCtrlUpdater",
                "InsertActor", false, false);
        addCommand(commands, "ImageTileMode", -1, null, -1, -1, "ImageTileModeActor", "ImageTileModeUpdater", "ShapeWSActor",
                false, false);
        addCommand(commands, "ParaRight", R.string.IDS_ParaRight, null, -1, R.drawable.sm_pararight, "ParaRightActor",
                "ParaRightUpdater", "FormatActor", false, true);
        addCommand(commands, "ParaNumberDlg", R.string.IDS_ParaNumberDlg, null, -1, R.drawable.sm_paranumberdlg,
                "ParaNumberDlgActor", "ParaNumberDlgUpdater", "FormatActor", false, true);
        addCommand(commands, "InsertHeaderFooter", R.string.IDS_InsertHeaderFooter, null, R.drawable.lg_headerfooterdlg,
                R.drawable.sm_headerfooterdlg, "InsertHeaderFooterActor", "InsertHeaderFooterUpdater", "InsertActor",
                false, false);
        addCommand(commands, "ArtEffectList", -1, null, -1, -1, "ArtEffectListActor", "ArtEffectListUpdater", "ShapeWSActor",
                false, false);
        addCommand(commands, "WsEffectReflectionCombo", -1, null, -1, -1, "WsEffectReflectionComboActor",
                "WsEffectReflectionComboUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "PictureCrop", -1, null, -1, -1, "PictureCropActor", "PictureCropUpdater", "ShapeWSActor", false,
                false);
        addCommand(commands, "ProtectionSheetDlg", R.string.IDS_ProtectionSheetDlg, null, R.drawable.lg_protectionsheetdlg,
                R.drawable.sm_protectionsheetdlg, "ProtectionSheetDlgActor", "ProtectionSheetDlgUpdater", "ToolActor",
                false, false);
        addCommand(commands, "FreeDrawUndo", R.string.IDS_FreeDrawUndo, null, R.drawable.lg_freedrawundo, R.drawable.sm_mb_undo,
                "FreeDrawUndoActor", "FreeDrawUndoUpdater", "FreeDrawActor", false, false);
        addCommand(commands, "UsefulSentenceDlg", R.string.IDS_UsefulSentenceDlg, null, -1, -1, "UsefulSentenceDlgActor",
                "UsefulSentenceDlgUpdater", "InsertActor", false, false);
        addCommand(commands, "FreeDrawDeleteAll", R.string.IDS_FreeDrawDeleteAll, null, R.drawable.lg_freedrawdeleteall,
                R.drawable.sm_freedrawdeleteall, "FreeDrawDeleteAllActor", "FreeDrawDeleteAllUpdater", "FreeDrawActor",
                false, false);
        addCommand(commands, "InsertRow", R.string.IDS_InsertRow, null, R.drawable.lg_insertrow, R.drawable.sm_insertrow,
                "InsertRowActor", "InsertRowUpdater", "InsertActor", false, false);
        addCommand(commands, "WsTextEffectShadowCombo", -1, null, -1, -1, "WsTextEffectShadowComboActor",
                "WsTextEffectShadowComboUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "WsTextFillGradientPresetCombo", -1, null, -1, -1, "WsTextFillGradientPresetComboActor",
                "WsTextFillGradientPresetComboUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "FreeDrawEraser", R.string.IDS_FreeDrawEraser, null, -1, -1, "FreeDrawEraserActor",
                "FreeDrawEraserUpdater", "FreeDrawActor", false, false);
        addCommand(commands, "WsAlignmentCenter", -1, null, -1, R.drawable.sm_wsalignmentcenter, "WsAlignmentCenterActor",
                "WsAlignmentCenterUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "HorizChartGrid", R.string.IDS_HorizChartGrid, null, -1, -1, "HorizChartGridActor",
                "HorizChartGridUpdater", "ChartActor", false, false);
        addCommand(commands, "ChangeShapeList", R.string.IDS_ChangeShapeList, null, R.drawable.lg_changeshapelist,
                R.drawable.sm_changeshapelist, "ChangeShapeListActor", "ChangeShapeListUpdater", "ShapeActor", false,
                false);
        addCommand(commands, "WsTextFillGradientRadialDirection", -1, null, -1, -1, "WsTextFillGradientRadialDirectionActor",
                "WsTextFillGradientRadialDirectionUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "SpellingDlg", R.string.IDS_SpellingDlg, null, R.drawable.lg_spellingdlg, R.drawable.sm_spellingdlg,
                "SpellingDlgActor", "SpellingDlgUpdater", "EditActor", false, false);
        addCommand(commands, "WsDepthColorButton", -1, "ColorButton", -1, -1, "WsDepthColorButtonActor",
                "WsDepthColorButtonUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "ParaDlg", R.string.IDS_ParaDlg, null, R.drawable.lg_paradlg, R.drawable.sm_paradlg, "ParaDlgActor",
                "ParaDlgUpdater", "FormatActor", false, false);
        addCommand(commands, "TableOptionLastRow", R.string.IDS_TableOptionLastRow, null, -1, -1, "TableOptionLastRowActor",
                "TableOptionLastRowUpdater", "TableActor", false, false);
        addCommand(commands, "VerticalDirection", -1, null, -1, -1, "VerticalDirectionActor", "VerticalDirectionUpdater",
                "ShapeWSActor", false, false);
        addCommand(commands, "WsGradientRotateWithShape", -1, null, -1, -1, "WsGradientRotateWithShapeActor",
                "WsGradientRotateWithShapeUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "WsOutlineGradientAngle", -1, null, -1, -1, "WsOutlineGradientAngleActor",
                "WsOutlineGradientAngleUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "ContrastCombo", -1, null, -1, -1, "ContrastComboActor", "ContrastComboUpdater", "PictureActor",
                false, false);
        addCommand(commands, "ShapeShadowList", R.string.IDS_ShapeShadowList, null, R.drawable.lg_shapeshadowlist,
                R.drawable.sm_shapeshadowlist, "ShapeShadowListActor", "ShapeShadowListUpdater", "ShapeActor", false,
                false);
        addCommand(commands, "TableOptionLastCol", R.string.IDS_TableOptionLastCol, null, -1, -1, "TableOptionLastColActor",
                "TableOptionLastColUpdater", "TableActor", false, false);
        addCommand(commands, "Copy", R.string.IDS_Copy, null, R.drawable.lg_copy, R.drawable.sm_copy, "CopyActor", "CopyUpdater",
                "EditActor", false, false);
        addCommand(commands, "Paste", R.string.IDS_Paste, null, R.drawable.lg_paste, R.drawable.sm_paste, "PasteActor",
                "PasteUpdater", "EditActor", false, false);
        addCommand(commands, "InsertExecuteShapeList", -1, null, -1, -1, "InsertExecuteShapeListActor",
                "InsertExecuteShapeListUpdater", "ViewActor", false, false);
        addCommand(commands, "WsTextEffectNeonColorList", -1, null, -1, -1, "WsTextEffectNeonColorListActor",
                "WsTextEffectNeonColorListUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "ToggleRuler", R.string.IDS_ToggleRuler, null, -1, -1, "ToggleRulerActor", "ToggleRulerUpdater",
                "ViewActor", false, false);
        addCommand(commands, "HideCol", R.string.IDS_HideCol, null, -1, R.drawable.sm_hidecol, "HideColActor", "HideColUpdater",
                "FormatActor", false, false);
        addCommand(commands, "PictureCompressDlg", R.string.IDS_PictureCompressDlg, null, R.drawable.lg_picturecompressdlg,
                R.drawable.sm_picturecompressdlg, "PictureCompressDlgActor", "PictureCompressDlgUpdater",
                "PictureActor", false, false);
        addCommand(commands, "WsTextNoFill", -1, null, -1, -1, "WsTextNoFillActor", "WsTextNoFillUpdater", "ShapeWSActor", false,
                false);
        addCommand(commands, "InsertShapeGroup", -1, null, -1, -1, "InsertShapeGroupActor", "InsertShapeGroupUpdater",
                "ViewActor", false, false);
        // One of the 14 calls whose last flag is true.
        addCommand(commands, "Undo", R.string.IDS_Undo, null, -1, R.drawable.sm_undo, "UndoActor", "UndoUpdater", "EditActor",
                false, true);
        addCommand(commands, "WsOutlineGradationSliderAdd", -1, null, -1, -1, "WsOutlineGradationSliderAddActor",
                "WsOutlineGradationSliderAddUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "FontSizeDec", R.string.IDS_FontSizeDec, null, -1, R.drawable.sm_fontsizedec, "FontSizeDecActor",
                "FontSizeDecUpdater", "EditActor", false, false);
        addCommand(commands, "FormatIndex", -1, null, -1, -1, "FormatIndexActor", "FormatIndexUpdater", "ShapeWSActor", false,
                false);
        addCommand(commands, "VertChartAxisTitle", R.string.IDS_VertChartAxisTitle, null, -1, R.drawable.sm_vertchartaxistitle,
                "VertChartAxisTitleActor", "VertChartAxisTitleUpdater", "ChartActor", false, false);
        addCommand(commands, "FindView", -1, null, -1, -1, "FindViewActor", "FindViewUpdater", "EditActor", false, false);
        addCommand(commands, "AxisValueCrosses", -1, null, -1, -1, "AxisValueCrossesActor", "AxisValueCrossesUpdater",
                "ShapeWSActor", false, false);
        addCommand(commands, "Shape3DRotationList", -1, "List", -1, -1, "Shape3DRotationListActor", "Shape3DRotationListUpdater",
                "ShapeActor", false, false);
        addCommand(commands, "InsertChartList", R.string.IDS_InsertChartList, null, R.drawable.lg_insertchartlist,
                R.drawable.sm_insertchartlist, "InsertChartListActor", "InsertChartListUpdater", "InsertActor", false,
                false);
        addCommand(commands, "WsTextEffectNeonCombo", -1, null, -1, -1, "WsTextEffectNeonComboActor",
                "WsTextEffectNeonComboUpdater", "ShapeWSActor", false, false);
        addCommand(commands, "WsOutlinePenWidth", -1, null, -1, -1, "WsOutlinePenWidthActor", "WsOutlinePenWidthUpdater",
                "ShapeWSActor", false, false);
        addCommand(commands, "FreeDrawNext", R.string.IDS_FreeDrawNextSheet, null, R.drawable.lg_freedrawnext,
                R.drawable.sm_freedrawnext, "FreeDrawNextActor", "FreeDrawNextUpdater", "FreeDrawActor", false, true);
        addCommand(commands, "BrightnessList", R.string.IDS_BrightnessList, null, R.drawable.lg_brightnesslist,
                R.drawable.sm_brightnesslist, "BrightnessListActor", "BrightnessListUpdater", "PictureActor", false,
                false);
        addCommand(commands, "AxisTickMarks", -1, null, -1, -1, "AxisTickMarksActor", "AxisTickMarksUpdater", "ShapeWSActor",
                false, false);
        // This runs only after every addCommand call has returned; the whole set is appended to
        // the end of the commands list, which the command manager is given, as one element.
        this.commands.add(commands);
    }
}
