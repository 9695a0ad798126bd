/*
 * Keeps the editor's text-formatting controls in step with the current selection: font and size
 * lists, character styles, paragraph alignment, indents, spacing, bullets, text direction,
 * vertical alignment, slide orientation and theme backgrounds. Each nested updater is bound to one
 * control. It reads values from the HShow view context, either by creating an HslAction, letting
 * isDefault fill an HncParameterSet and releasing the action, or by calling
 * getSelectedContentsProperties with a set id. It then sets the control's check state, selection,
 * value, colour or bitmap. Several updateView overrides first gate on isUpdateViewRun, isInitFrame
 * and isProgressing, enable the control when the text or chart action is enabled, and then call a
 * three-argument updateUI. Shared helpers build sorted font combos, move fonts whose files appear
 * in moreFontList into a separate group, put theme typeface entries ahead of the fonts, and attach
 * a FontListItemDraw to each item.
 */
package com.lordedor.office.hshow.editor.hshowlib.updater;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.text.InputType;
import android.util.Log;
import android.view.View;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IOwnerDraw;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.TypefaceManager;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.ToolBar;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.skin.SizeInfo;
import com.lordedor.androidpc.common.control.util.ControlExpandUtil;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.ColorButton;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.EditCombo;
import com.lordedor.androidpc.common.control.widget.FontListCombo;
import com.lordedor.androidpc.common.control.widget.IFontCombo;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.ListCombo;
import com.lordedor.androidpc.common.control.widget.RecentList;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.view.FontPathSetting;
import com.lordedor.office.common.HncFontList;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.HslAction;
import com.lordedor.office.hshow.editor.hshowlib.HShow;
import com.lordedor.office.hshow.editor.hshowlib.R;
import com.lordedor.office.hshow.editor.hshowlib.actor.HslCmdActorMap;
import com.lordedor.office.hshow.editor.hshowlib.control.HShowColorPalette;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

public class FormatActor implements IUpdater {
    /**
     * Owner-draw painter attached to each font list item. Every paint looks up the typeface again
     * from TypefaceManager by the item's caption, so the preview follows the caption without the
     * painter being rebuilt. It then enables or disables the label from fontItemVisible before
     * drawing, so a font in the view context's unsupported list stays in the list but is drawn
     * disabled. The helpers in this class always call setFontItemVisible right after creating a
     * painter, so the false default of the field is never what gets drawn.
     */
    class FontListItemDraw implements IOwnerDraw
    {
        private boolean fontItemVisible;

        private FontListItemDraw() {}

        public void setFontItemVisible(boolean fontItemVisible) {
            this.fontItemVisible = fontItemVisible;
        }

        @Override
        public void paint(IControl itemControl, Canvas canvas) {
            Label label = (Label)itemControl;
            if (label == null) return;

            label.setTypeface(TypefaceManager.getInstance().getTypeface(label.getSkin(), label.getCaption()));
            label.setControlEnabled(fontItemVisible);
            label.drawFontImage(canvas);
        }
    }

    /**
     * Must equal the length of sizeItems, which is 23 entries (22+1). FontSizeComboUpdater loops i
     * from 0 to sizeItemCount and indexes sizeItems[i]. It also reads sizeItems[sizeItemCount-1],
     * the 96 entry, to size the edit field. If the count and the array are changed separately,
     * entries are silently dropped or the loop reads past the array end.
     */
    private int sizeItemCount = 22+1;
    /**
     * Preset point sizes offered by the font size EditCombo, in ascending order. They are added as
     * plain integer captions, so the list shows "8", "9" and so on with no decimal part.
     */
    private int[] sizeItems = {8, 9, 10, 11, 12, 14, 16, 18, 20, 24, 28, 32, 36, 40, 44, 48, 54, 60, 66, 72, 80, 88, 96};
    /**
     * Paragraph alignment values that ParaLeftUpdater, ParaRightUpdater and ParaCenterUpdater
     * compare with the int stored under key 16385 of set 624. The comparison is plain equality,
     * not a bit test, so a stored value that combined two of these flags would check none of the
     * three buttons.
     */
    private int TextAlignLeft = 0x01;
    private int TextAlignRight = 0x02;
    private int TextAlignHCenter = 0x04;
    private int TextAlignShare = 0x0100;
    private int TextalignEven = 0x0200;

    /**
     * Bullet type values compared with the int under key 16389 of the nested bullet set. Off,
     * Normal, Enumerative and Image are 0, 16, 32 and 48, and each bullet updater picks which
     * dialog control to enable by matching one of them exactly.
     */
    private int BulletTypeOff = 0;
    private int BulletTypeNormal = 16;
    private int BulletTypeEnumerative = 32;
    private int BulletTypeImage = 48;
    private int BulletTypeHideMask = 0x00008000;

    /**
     * Bounds that ParaSpacingGroup_ValueUpdater uses to turn a non-point line spacing into a
     * ratio. The spin maximum becomes (900 - (-100)) / 100 - 0.01 = 9.99. A stored value v is
     * shown as (v + 100) / 100, so 0 shows as 1.0 and 50 as 1.5.
     */
    private int HTEXTEDIT_MINLINEGAP = -100;
    private int HTEXTEDIT_MAXGAP = 900;

    /**
     * Font file names, not family names, that send a font to the combo's separate "more" group
     * through addMoreItem instead of addItem. The match is exact and case-sensitive against
     * File.getName() of the font's path, so a font whose file sits in any folder but has one of
     * these names is grouped the same way.
     */
    private String [] moreFontList =
            {
                    "AndroidClock.ttf",
                    "AndroidClock_Highlight.ttf",
                    "AndroidClock_Solid.ttf",
                    "AndroidEmoji.ttf",
                    "DroidNaskh-Regular.ttf",
                    "DroidSansArmenian.ttf",
                    "DroidSansEthiopic-Regular.ttf",
                    "DroidSansFallback.ttf",
                    "DroidSansGeorgian.ttf",
                    "DroidSansHebrew-Bold.ttf",
                    "DroidSansHebrew-Regular.ttf",
                    "DroidSansMono.ttf",
                    "DroidSans_Subset.ttf",
                    "DroidSerif-Bold.ttf",
                    "DroidSerif-BoldItalic.ttf",
                    "DroidSerif-Italic.ttf",
                    "DroidSerif-Regular.ttf",
                    "GS45_Arab_AndroidOS.ttf",
                    "LindseyforSamsung-Regular.ttf",
                    "SamsungBengali.ttf",
                    "SamsungDevanagari.ttf",
                    "SamsungGujarathi.ttf",
                    "SamsungKannada.ttf",
                    "SamsungKorean-Bold.ttf",
                    "SamsungKorean.ttf",
                    "SamsungKoreanBrowser-Bold.ttf",
                    "SamsungKoreanBrowser.ttf",
                    "SamsungMalayalam.ttf",
                    "SamsungOriya.ttf",
                    "SamsungPunjabi.ttf",
                    "SamsungSans-Num35.ttf",
                    "SamsungSans-Num45.ttf",
                    "SamsungSans_Bold.ttf",
                    "SamsungSans_Light.ttf",
                    "SamsungSans_Medium.ttf",
                    "SamsungSans_Regular.ttf",
                    "SamsungSans_Thin.ttf",
                    "SamsungSinhala.ttf",
                    "SamsungTamil.ttf",
                    "HANWeb.ttf",
                    "HANWing2.ttf",
                    "HANWing3.ttf",
                    "HANWings.ttf",
                    "SamsungTelugu.ttf",
                    "SamsungThai.ttf",
                    "SFinder.ttf",
                    "NotoColorEmoji.ttf",
                    "NotoSansBengali-Bold.ttf",
                    "NotoSansBengali-Regular.ttf",
                    "NotoSansBengaliUI-Bold.ttf",
                    "NotoSansBengaliUI-Regular.ttf",
                    "NotoSansDevanagari-Bold.ttf",
                    "NotoSansDevanagari-Regular.ttf",
                    "NotoSansDevanagariUI-Bold.ttf",
                    "NotoSansDevanagariUI-Regular.ttf",
                    "NotoSansKannada-Bold.ttf",
                    "NotoSansKannada-Regular.ttf",
                    "NotoSansKannadaUI-Bold.ttf",
                    "NotoSansKannadaUI-Regular.ttf",
                    "NotoSansKhmer-Bold.ttf",
                    "NotoSansKhmer-Regular.ttf",
                    "NotoSansKhmerUI-Bold.ttf",
                    "NotoSansKhmerUI-Regular.ttf",
                    "NotoSansLao-Bold.ttf",
                    "NotoSansLao-Regular.ttf",
                    "NotoSansLaoUI-Bold.ttf",
                    "NotoSansLaoUI-Regular.ttf",
                    "NotoSansMalayalam-Bold.ttf",
                    "NotoSansMalayalam-Regular.ttf",
                    "NotoSansMalayalamUI-Bold.ttf",
                    "NotoSansMalayalamUI-Regular.ttf",
                    "NotoSansSymbols-Regular.ttf",
                    "NotoSansTamil-Bold.ttf",
                    "NotoSansTamil-Regular.ttf",
                    "NotoSansTamilUI-Bold.ttf",
                    "NotoSansTamilUI-Regular.ttf",
                    "NotoSansTelugu-Bold.ttf",
                    "NotoSansTelugu-Regular.ttf",
                    "NotoSansTeluguUI-Bold.ttf",
                    "NotoSansTeluguUI-Regular.ttf",
                    "NotoSansThai-Bold.ttf",
                    "NotoSansThai-Regular.ttf",
                    "NotoSansThaiUI-Bold.ttf",
                    "NotoSansThaiUI-Regular.ttf"
            };

    /**
     * Fills a FontListCombo with every available font when the combo is still empty, and does
     * nothing once it has items, so repeated updater calls keep the existing list and selection.
     * Names come from the view context's font map, empty keys are skipped, and the names are
     * sorted. Each font then goes either to the "more" group (its file name is in moreFontList) or
     * to the main list with a flag telling whether its file lies under the configured font folder.
     * Unlike the private overload, it adds no theme entries and applies no script filter.
     */
    public void InitFontListCombo(FontListCombo combo, HShow com_viewContext)
    {
        if(combo == null) return;
        if(com_viewContext == null) return;

        // A null unsupported-font list stops the whole method, even when the combo is empty, so
        // the combo stays empty until the view context supplies that list.
        ArrayList<String> unSupportFontList = com_viewContext.getUnSupportFonts();
        if(unSupportFontList == null) return;

        if(combo.isEmpty())
        {
            combo.removeAllItems();
            // The view context's unsupported-font list is emptied on every rebuild.
            // OwnerDrawFontListCombo later reads this same list object to decide which items draw
            // disabled, so a rebuild and the owner-draw pass must both see it in the state the
            // view context leaves it in after createFontnamesList.
            unSupportFontList.clear();
            ArrayList<String> fontNameList = new ArrayList<String>();
            com_viewContext.createFontnamesList();

            // Only the keys (font names) are used here. The Integer values are ignored, whereas
            // the private overload passes them to the isSupport* checks to filter by script.
            Map<String, Integer> fontNames = com_viewContext.getAvailableFonts().getFontNames();
            Iterator<String> it = fontNames.keySet().iterator();

            while(it.hasNext()) {
                String key = it.next();
                if(key.isEmpty() == false)
                {
                    fontNameList.add(key);
                }
            }

            // Collections.sort uses natural String order, which is case-sensitive. For example
            // "Zeta" sorts before "alpha" because uppercase letters come first, and the items are
            // added in exactly this order.
            Collections.sort(fontNameList);
            boolean bMore = false;
            boolean bInner= false;
            // Built once per rebuild. readFontPath() is then called for each font inside the loop,
            // and the configured folder is compared as a plain string prefix.
            FontPathSetting fs = new FontPathSetting(((HShow)combo.getViewContext()), HShow.REQUEST_FONT_PATH_DIALOG);
            for(int i = 0; i < fontNameList.size(); i++)
            {
                bMore = false;
                // A font whose path is null or empty is logged and still added, as a regular item
                // with bInner false, because the later prefix test also requires a non-null path.
                String strFilePath =HncFontList.getFontFilePath(fontNameList.get(i));

                if(strFilePath == null || strFilePath.isEmpty()){
                    Log.d("HShow", "HShow Error getFontFilePath - " + fontNameList.get(i));
                    bMore = false;
                }else {
                    File selFontFile = new File(strFilePath);
                    String selFontFileName = selFontFile.getName();

                    // Only the last path segment is compared, so two fonts that share a file name
                    // in different folders are both sent to the "more" group.
                    if(selFontFileName != null & !selFontFileName.isEmpty()) {
                        for (String name : moreFontList) {
                            if (selFontFileName.equals(name)) {
                                bMore = true;
                                break;
                            } else {
                                bMore = false;
                            }
                        }
                    }
                }
                // A font named exactly "Roboto" always stays in the main list, even when its file
                // name is in moreFontList.
                if(fontNameList.get(i).equals("Roboto")){
                    bMore = false;
                }
                if(bMore){
                    combo.addMoreItem(fontNameList.get(i), HncFontList.getFontFilePath(fontNameList.get(i)));
                }else {
                    // bInner is true only when the configured folder string is non-empty and the
                    // font's path begins with it (indexOf returns 0). For example, with the folder
                    // "A/fonts", the path "A/fonts/x.ttf" gives true, while "B/A/fonts/x.ttf"
                    // gives index 2 and so false.
                    bInner = fs.readFontPath() != null && fs.readFontPath().length() != 0
                            && strFilePath != null && strFilePath.indexOf(fs.readFontPath()) == 0;
                    combo.addItem(fontNameList.get(i),HncFontList.getFontFilePath(fontNameList.get(i)), bInner);
                }
            }
        }
    }

    /**
     * Gives every combo item that has no painter yet a FontListItemDraw, visible unless its
     * caption is in the view context's unsupported-font list. Items that already have a painter
     * are skipped, so calling this after each update is cheap. It also means a font that joins the
     * unsupported list later keeps its old flag until the combo items are rebuilt.
     */
    public void OwnerDrawFontListCombo(FontListCombo combo, HShow com_viewContext){
        if(combo == null) return;
        if(com_viewContext == null) return;

        ArrayList<String> unSupportFontList = com_viewContext.getUnSupportFonts();
        if(unSupportFontList == null) return;

        for(int i = 0; i < combo.getCount(); i++) {
            List.IListItem item = combo.getItemByindex(i);
            if (item != null && item.getOwnerDraw() == null) {
                FontListItemDraw ownerDraw = new FontListItemDraw();
                item.setOwnerDraw(ownerDraw);
                if(unSupportFontList.contains(item.getCaption())){
                    ownerDraw.setFontItemVisible(false);
                }else{
                    ownerDraw.setFontItemVisible(true);
                }
            }
        }

    }

    /**
     * Script-filtered rebuild used by the workspace font combos. id 0 keeps fonts for which
     * isSupportEastAsian is true, id 1 those for isSupportLatin, and any other id those for
     * isSupportComplexScript. It always clears the combo first, so callers only invoke it while
     * the combo is empty. The theme typeface entries are added before the sorted fonts, and when
     * the combo is enabled the current font is selected at the end.
     */
    private void InitFontListCombo(FontListCombo combo, int id)
    {
        Context viewContext = combo.getViewContext();
        if(viewContext == null) return;
        HShow com_viewContext = (HShow)viewContext;

        ArrayList<String> unSupportFontList = com_viewContext.getUnSupportFonts();
        if(unSupportFontList == null) return;

        combo.removeAllItems();
        unSupportFontList.clear();
        ArrayList<String> fontNameList = new ArrayList<String>();
        com_viewContext.createFontnamesList();

        Map<String, Integer> fontNames = com_viewContext.getAvailableFonts().getFontNames();
        Iterator<String> it = fontNames.keySet().iterator();

        while(it.hasNext()) {
            String key = it.next();
            // The Integer stored against each font name is passed unchanged to the view context's
            // script checks; this method gives it no meaning of its own.
            Integer value = fontNames.get(key);

            if( id == 0 ) {
                if(com_viewContext.isSupportEastAsian(value))
                {
                    if(key.isEmpty() == false)
                    {
                        fontNameList.add(key);
                    }
                }
            }
            else if( id == 1)
            {
                if(com_viewContext.isSupportLatin(value))
                {
                    if(key.isEmpty() == false)
                    {
                        fontNameList.add(key);
                    }
                }
            }
            else
            {
                if(com_viewContext.isSupportComplexScript(value))
                {
                    if(key.isEmpty() == false)
                    {
                        fontNameList.add(key);
                    }
                }
            }
        }

        Collections.sort(fontNameList);

        // Theme entries must be added before any font. UpdateFontListCombo selects them by fixed
        // index: 0 and 1 for every id, and 2 for the extra Latin entry. Adding fonts first would
        // make those indexes point at ordinary fonts.
        if( id == 0 ) {
            AddthemeTypeFace(combo, 0);
        }else if( id == 1 ) {
            AddthemeTypeFace(combo, 1);
        }else{
            AddthemeTypeFace(combo, 2);
        }

        boolean bMore = false;
        boolean bInner= false;
        FontPathSetting fs = new FontPathSetting(com_viewContext, HShow.REQUEST_FONT_PATH_DIALOG);
        for(int i = 0; i < fontNameList.size(); i++)
        {
            bMore = false;
            String strFilePath =HncFontList.getFontFilePath(fontNameList.get(i));

            if(strFilePath == null || strFilePath.isEmpty()){
                Log.d("HShow", "HShow Error getFontFilePath - " + fontNameList.get(i));
                bMore = false;
            }else {
                File selFontFile = new File(strFilePath);
                String selFontFileName = selFontFile.getName();

                if(selFontFileName != null & !selFontFileName.isEmpty()) {
                    for (String name : moreFontList) {
                        if (selFontFileName.equals(name)) {
                            bMore = true;
                            break;
                        } else {
                            bMore = false;
                        }
                    }
                }
            }
            if(fontNameList.get(i).equals("Roboto")){
                bMore = false;
            }
            if(bMore){
                combo.addMoreItem(fontNameList.get(i), HncFontList.getFontFilePath(fontNameList.get(i)));
            }else{
                bInner = fs.readFontPath() != null  && fs.readFontPath().length() != 0
                        && strFilePath != null && strFilePath.indexOf(fs.readFontPath()) == 0;
                combo.addItem(fontNameList.get(i),HncFontList.getFontFilePath(fontNameList.get(i)), bInner);
            }
        }

        // A disabled combo is filled but left with no selection set here.
        if (combo.getControlEnabled()) {
            UpdateFontListCombo(combo, id);
        }
    }

    /**
     * Selects the entry matching the font currently stored for the selection in the combo built
     * for the given id. It reads three font strings from the nested set under key 16385 of action
     * 33796's defaults. Marker literals select the theme entries by index, and any other non-empty
     * name is selected by caption. An empty name or a null string clears the selection with index
     * -1.
     */
    private void UpdateFontListCombo(FontListCombo combo, int id)
    {
        HslAction action;
        HncParameterSet params;
        HncParameterSet fontSet;

        Context viewContext = combo.getViewContext();
        if(viewContext == null) return;
        HShow com_viewContext = (HShow)viewContext;

        int hslActionID = 33796;
        action = com_viewContext.createAction(hslActionID);
        params = new HncParameterSet(action.getSetId());
        // The action is released right after isDefault has filled params, and params is read
        // afterwards, the same order every action-based updater in this file follows.
        action.isDefault(params);
        action.release();

        fontSet = params.getItemSet(16385);

        // All three strings are read whatever the id, because the Latin branch compares its string
        // with the east Asian one.
        String szEaFont = fontSet.getString(16403);
        String szLatinFont = fontSet.getString(16402);
        String szCsFont = fontSet.getString(16404);

        if( id == 0 )
        {
            if( szEaFont != null )
            {
                // "+mj-ea" selects index 0, the first entry AddthemeTypeFace adds for id 0, and
                // "+mn-ea" selects index 1, the second.
                if( szEaFont.compareTo("+mj-ea") == 0 )
                {
                    combo.setSelectedIndex(0);
                }
                else if( szEaFont.compareTo("+mn-ea") == 0 )
                {
                    combo.setSelectedIndex(1);
                }
                else
                {
                    if(szEaFont.isEmpty() == false){
                        combo.setSelectedByCaption(szEaFont);
                    }else{
                        combo.setSelectedIndex(-1);
                    }
                }
            }
            else
            {
                combo.setSelectedIndex(-1);
            }
        }
        else if( id == 1)
        {
            if( szLatinFont != null )
            {
                // With an east Asian string present, a Latin string equal to it selects index 2,
                // the third Latin entry (caption from IDS_USE_LOCAL_FONT). This test runs before
                // the marker literals. For example, Latin "X" with east Asian "X" gives 2, and
                // Latin "+mj-lt" with east Asian "Y" gives 0.
                if( szEaFont != null ) {
                    if (szLatinFont.compareTo(szEaFont) == 0) {
                        combo.setSelectedIndex(2);
                    } else if (szLatinFont.compareTo("+mj-lt") == 0) {
                        combo.setSelectedIndex(0);
                    } else if (szLatinFont.compareTo("+mn-lt") == 0) {
                        combo.setSelectedIndex(1);
                    } else {
                        if (szLatinFont.isEmpty() == false) {
                            combo.setSelectedByCaption(szLatinFont);
                        } else {
                            combo.setSelectedIndex(-1);
                        }
                    }
                }
                else
                {
                    if( szLatinFont.compareTo("+mj-lt") == 0 )
                    {
                        combo.setSelectedIndex(0);
                    }
                    else if( szLatinFont.compareTo("+mn-lt") == 0 )
                    {
                        combo.setSelectedIndex(1);
                    }
                    else
                    {
                        if(szLatinFont.isEmpty() == false){
                            combo.setSelectedByCaption(szLatinFont);
                        }else{
                            combo.setSelectedIndex(-1);
                        }
                    }
                }
            }
            else
            {
                combo.setSelectedIndex(-1);
            }
        } else if(id == 2)
        {
            if( szCsFont != null )
            {
                if( szCsFont.compareTo("+mj-cs") == 0 )
                {
                    combo.setSelectedIndex(0);
                }
                else if( szCsFont.compareTo("+mn-cs") == 0 )
                {
                    combo.setSelectedIndex(1);
                }
                else
                {
                    if(szCsFont.isEmpty() == false){
                        combo.setSelectedByCaption(szCsFont);
                    }else{
                        combo.setSelectedIndex(-1);
                    }
                }
            }
            else
            {
                combo.setSelectedIndex(-1);
            }
        }
    }

    /**
     * Adds the theme typeface entries at the head of a font combo. For id 0 it adds two entries,
     * for id 1 three, and for id 2 two; any other id adds nothing. Their order matches the fixed
     * indexes that UpdateFontListCombo selects.
     */
    private void AddthemeTypeFace(FontListCombo combo, int id)
    {
        Context viewContext = combo.getViewContext();
        if(viewContext == null) return;
        HShow com_viewContext = (HShow)viewContext;

        String strIdsPrint;
        if(id == 0)
        {
            String idsName = com_viewContext.getFontParaString("IDS_MAJOR_EA_TYPEFACE");
            // The east Asian theme name is looked up with the flag set to true. If that gives an
            // empty string, the Latin name for the same level is used instead (flag false), so the
            // entry never shows a bare title.
            String valsString = com_viewContext.getThemeFontName(idsName,true);
            if(valsString.compareTo("") == 0)
            {
                idsName = com_viewContext.getFontParaString("IDS_MAJOR_LATIN_TYPEFACE");
                valsString = com_viewContext.getThemeFontName(idsName,false);
            }
            // The caption is the title, a colon and a space, then the name. A title "T" and name
            // "N" give "T: N".
            strIdsPrint = com_viewContext.getFontParaString("IDS_EASTASIAN_TYPEFACE_TITLE") + ": " + valsString;
            combo.addItem(strIdsPrint);

            idsName = com_viewContext.getFontParaString("IDS_MINOR_EA_TYPEFACE");
            valsString = com_viewContext.getThemeFontName(idsName, true);
            if(valsString.compareTo("") == 0)
            {
                idsName = com_viewContext.getFontParaString("IDS_MINOR_LATIN_TYPEFACE");
                valsString = com_viewContext.getThemeFontName(idsName, false);
            }
            strIdsPrint = com_viewContext.getFontParaString("IDS_EASTASIAN_TYPEFACE_BODY") + ": " + valsString;
            combo.addItem(strIdsPrint);
        }
        else
        {
            if( id == 1 )
            {
                strIdsPrint = com_viewContext.getFontParaString("IDS_LATIN_TYPEFACE_TITLE") + ": " + com_viewContext.getThemeFontName(com_viewContext.getFontParaString("IDS_MAJOR_LATIN_TYPEFACE"), false);
                combo.addItem(strIdsPrint);

                strIdsPrint = com_viewContext.getFontParaString("IDS_LATIN_TYPEFACE_BODY") + ": " + com_viewContext.getThemeFontName(com_viewContext.getFontParaString("IDS_MINOR_LATIN_TYPEFACE"), false);
                combo.addItem(strIdsPrint);

                // The third Latin entry falls back to a literal caption when the resource string
                // is null or empty. UpdateFontListCombo selects this entry when the Latin and east
                // Asian fonts are the same.
                strIdsPrint = com_viewContext.getFontParaString("IDS_USE_LOCAL_FONT");
                if( strIdsPrint == null || strIdsPrint.compareTo("") == 0 )
                {
                    strIdsPrint = "(Use Korean Font)";
                }
                combo.addItem(strIdsPrint);

            }else if(id == 2){
                // Complex-script entries carry only their title, with no theme font name appended.
                // The literal fallback applies only when the string is null, so an empty resource
                // string is added as an empty caption.
                strIdsPrint = com_viewContext.getFontParaString("IDS_CS_TYPEFACE_TITLE");
                if( strIdsPrint == null )
                {
                    strIdsPrint = "+CS Title";
                }
                combo.addItem(strIdsPrint);

                strIdsPrint = com_viewContext.getFontParaString("IDS_CS_TYPEFACE_BODY");
                if( strIdsPrint == null )
                {
                    strIdsPrint = "+CS Body";
                }
                combo.addItem(strIdsPrint);
            }
        }
    }


    /**
     * Shared body of the three Ws_Set*FontUpdater classes. An empty combo gets a full
     * script-filtered build, which also selects the current font when enabled. A filled combo only
     * has its selection refreshed. In both cases every item without a painter then gets a
     * FontListItemDraw flagged from the unsupported-font list.
     */
    private void SubWsSetFontUpdater(IControl control, int id)
    {
        // The cast runs before the null check, so the check only catches a null control.
        FontListCombo FaceNameCombo = (FontListCombo)control;

        if(FaceNameCombo == null)
        {
            return;
        }

        Context viewContext = control.getViewContext();
        if(viewContext == null) return;
        HShow com_viewContext = (HShow)viewContext;

        if(FaceNameCombo.isEmpty())
        {
            InitFontListCombo(FaceNameCombo, id);
        }
        else
        {
            UpdateFontListCombo(FaceNameCombo, id);
        }

        ArrayList<String> unSupportFontList = com_viewContext.getUnSupportFonts();
        if(unSupportFontList == null) return;

        for(int i = 0; i < FaceNameCombo.getCount(); i++) {
            List.IListItem item = FaceNameCombo.getItemByindex(i);
            if (item != null && item.getOwnerDraw() == null) {
                FontListItemDraw ownerDraw = new FontListItemDraw();
                item.setOwnerDraw(ownerDraw);
                if(unSupportFontList.contains(item.getCaption())){
                    ownerDraw.setFontItemVisible(false);
                }else{
                    ownerDraw.setFontItemVisible(true);
                }
            }
        }
    }

    /**
     * Reorders and relabels the last three buttons of a vertical-alignment panel so they match the
     * selection's text direction. It only acts on a panel of exactly 3 children for groupFlag 0 or
     * 1, or 8 for groupFlag 2. Any other flag or count, or a missing Top, Middle or Bottom command
     * among the last three, leaves the panel unchanged. groupFlag 0 and 2 use the small (sm_)
     * images and 1 the large (lg_) ones.
     */
    private void TextVertAlignStyleGroupUpdate(IControl control, int groupFlag){
        IControl align_top = null;
        IControl align_middle = null;
        IControl align_bottom = null;
        IControl control_temp = null;

        Context viewContext = control.getViewContext();
        if(viewContext == null) return;

        HShow com_viewContext = (HShow)viewContext;

        LinearPanel panel = (LinearPanel)(control);

        if(panel == null){
            return;
        }

        if((groupFlag == 0) || (groupFlag == 1))
        {
            if(panel.getCount() != 3)
            {
                return;
            }
        }
        else if(groupFlag == 2)
        {
            if(panel.getCount() != 8)
            {
                return;
            }
        }
        else
        {
            return;
        }

        for(int i = 0 ; i < 3 ; i++)
        {
            // Only the last three children are examined, counting back from the end. In the
            // eight-child panel the first five never take part.
            control_temp = panel.getAt(panel.getCount() - 1 - i);
            if(control_temp.getCommand().equals("AlignStyleTop"))
            {
                align_top = control_temp;
            }
            else if(control_temp.getCommand().equals("AlignStyleBottom"))
            {
                align_bottom = control_temp;
            }
            else if(control_temp.getCommand().equals("AlignStyleMiddle"))
            {
                align_middle = control_temp;
            }
        }

        if((align_top == null) || (align_middle == null) || (align_bottom == null))
        {
            return;
        }
        // All three are detached before any is re-inserted with index -1, so their final relative
        // order is set only by the order of the insert calls in the chosen branch below.
        panel.detach(align_top);
        panel.detach(align_middle);
        panel.detach(align_bottom);

        int val = 0;

        // The direction value is the int under key 16392 of set 629, the same one the
        // TextDirection* updaters read. When the control is disabled or the read fails, val stays
        // 0 and the panel takes the horizontal layout.
        HncParameterSet params = new HncParameterSet(629);
        if (control.getControlEnabled() && com_viewContext.getSelectedContentsProperties(params)) {
            if (params.itemExists(16392)) {
                val = params.getInt(16392);
            }
        }

        // val 0: each button keeps its own caption and image, and they are inserted top, middle,
        // bottom.
        if(val == 0)
        {
            Button bt = (Button)align_top;
            if(bt != null) {
                bt.setCaption(com_viewContext.getResources().getString(R.string.IDS_AlignTop));
                Bitmap image = null;
                if ((groupFlag == 0) || (groupFlag == 2))
                    image = BitmapFactory.decodeResource(com_viewContext.getResources(), R.drawable.sm_alignstyletop);
                else
                    image = BitmapFactory.decodeResource(com_viewContext.getResources(), R.drawable.lg_alignstyletop);
                if (image != null)
                    bt.setBitmap(image);
            }
            bt = (Button)align_middle;
            if(bt != null) {
                bt.setCaption(com_viewContext.getResources().getString(R.string.IDS_AlignMiddle));
                Bitmap image = null;
                if ((groupFlag == 0) || (groupFlag == 2))
                    image = BitmapFactory.decodeResource(com_viewContext.getResources(), R.drawable.sm_alignstylemiddle);
                else
                    image = BitmapFactory.decodeResource(com_viewContext.getResources(), R.drawable.lg_alignstylemiddle);
                if (image != null)
                    bt.setBitmap(image);
            }
            bt = (Button)align_bottom;
            if(bt != null) {
                bt.setCaption(com_viewContext.getResources().getString(R.string.IDS_AlignBottom));
                Bitmap image = null;
                if ((groupFlag == 0) || (groupFlag == 2))
                    image = BitmapFactory.decodeResource(com_viewContext.getResources(), R.drawable.sm_alignstylebottom);
                else
                    image = BitmapFactory.decodeResource(com_viewContext.getResources(), R.drawable.lg_alignstylebottom);
                if (image != null)
                    bt.setBitmap(image);
            }

            panel.insert(-1, align_top, align_top.getControlWidth(), align_top.getControlHeight());
            panel.insert(-1, align_middle, align_middle.getControlWidth(), align_middle.getControlHeight());
            panel.insert(-1, align_bottom, align_bottom.getControlWidth(), align_bottom.getControlHeight());
        }
        else if(val == 3 || val == 4)
        {
            // val 3 or 4: the order stays top, middle, bottom, but the captions and images are
            // swapped. The top-command button shows the vertical-bottom caption, the
            // bottom-command button the vertical-top caption, and the middle button the
            // vertical-centre caption.
            Button bt = (Button)align_top;
            if(bt != null) {
                bt.setCaption(com_viewContext.getResources().getString(R.string.IDS_TextAlign_Vert_Bottom));
                Bitmap image = null;
                if ((groupFlag == 0) || (groupFlag == 2))
                    image = BitmapFactory.decodeResource(com_viewContext.getResources(), R.drawable.sm_alignstyle_vert_bottom);
                else
                    image = BitmapFactory.decodeResource(com_viewContext.getResources(), R.drawable.lg_alignstyle_vert_bottom);
                if (image != null)
                    bt.setBitmap(image);
            }
            bt = (Button)align_middle;
            if(bt != null) {
                bt.setCaption(com_viewContext.getResources().getString(R.string.IDS_TextAlign_Vert_Center));
                Bitmap image = null;
                if ((groupFlag == 0) || (groupFlag == 2))
                    image = BitmapFactory.decodeResource(com_viewContext.getResources(), R.drawable.sm_alignstyle_vert_center);
                else
                    image = BitmapFactory.decodeResource(com_viewContext.getResources(), R.drawable.lg_alignstyle_vert_center);
                if (image != null)
                    bt.setBitmap(image);
            }
            bt = (Button)align_bottom;
            if(bt != null) {
                bt.setCaption(com_viewContext.getResources().getString(R.string.IDS_TextAlign_Vert_Top));
                Bitmap image = null;
                if ((groupFlag == 0) || (groupFlag == 2))
                    image = BitmapFactory.decodeResource(com_viewContext.getResources(), R.drawable.sm_alignstyle_vert_top);
                else
                    image = BitmapFactory.decodeResource(com_viewContext.getResources(), R.drawable.lg_alignstyle_vert_top);
                if (image != null)
                    bt.setBitmap(image);
            }

            panel.insert(-1, align_top, align_top.getControlWidth(), align_top.getControlHeight());
            panel.insert(-1, align_middle, align_middle.getControlWidth(), align_middle.getControlHeight());
            panel.insert(-1, align_bottom, align_bottom.getControlWidth(), align_bottom.getControlHeight());
        }
        else
        {
            // Any other value, for example 1, gives the Top, Center and Bottom vertical captions
            // but inserts the buttons in reverse, bottom first, then middle, then top.
            Button bt = (Button)align_top;
            if(bt != null) {
                bt.setCaption(com_viewContext.getResources().getString(R.string.IDS_TextAlign_Vert_Top));
                Bitmap image = null;
                if ((groupFlag == 0) || (groupFlag == 2))
                    image = BitmapFactory.decodeResource(com_viewContext.getResources(), R.drawable.sm_alignstyle_vert_top);
                else
                    image = BitmapFactory.decodeResource(com_viewContext.getResources(), R.drawable.lg_alignstyle_vert_top);
                if (image != null)
                    bt.setBitmap(image);
            }
            bt = (Button)align_middle;
            if(bt != null) {
                bt.setCaption(com_viewContext.getResources().getString(R.string.IDS_TextAlign_Vert_Center));
                Bitmap image = null;
                if ((groupFlag == 0) || (groupFlag == 2))
                    image = BitmapFactory.decodeResource(com_viewContext.getResources(), R.drawable.sm_alignstyle_vert_center);
                else
                    image = BitmapFactory.decodeResource(com_viewContext.getResources(), R.drawable.lg_alignstyle_vert_center);
                if (image != null)
                    bt.setBitmap(image);
            }
            bt = (Button)align_bottom;
            if(bt != null) {
                bt.setCaption(com_viewContext.getResources().getString(R.string.IDS_TextAlign_Vert_Bottom));
                Bitmap image = null;
                if ((groupFlag == 0) || (groupFlag == 2))
                    image = BitmapFactory.decodeResource(com_viewContext.getResources(), R.drawable.sm_alignstyle_vert_bottom);
                else
                    image = BitmapFactory.decodeResource(com_viewContext.getResources(), R.drawable.lg_alignstyle_vert_bottom);
                if (image != null)
                    bt.setBitmap(image);
            }

            panel.insert(-1, align_bottom, align_bottom.getControlWidth(), align_bottom.getControlHeight());
            panel.insert(-1, align_middle, align_middle.getControlWidth(), align_middle.getControlHeight());
            panel.insert(-1, align_top, align_top.getControlWidth(), align_top.getControlHeight());
        }
    }

    /**
     * The outer class does nothing as an updater itself; all the work is in the nested updater
     * classes.
     */
    @Override
    public void updateView(IControl control, int updateType) {}

    /**
     * Three-state check driven by the int under key 16417 of the nested set under key 16385 of
     * action 33796's defaults. A value of 1 gives state 1, any other value state 2, and a missing
     * key state 3. When the outer key is missing, the check is left as it was.
     */
    public class SetTextEqualizeCharacterHeightCheckUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl control) {
            Check check = (Check) control;
            if(check == null) return;

            Context viewContext = control.getViewContext();
            if(viewContext == null) return;

            HShow com_viewContext = (HShow)viewContext;

            HslAction action = com_viewContext.createAction(33796);
            HncParameterSet params = new HncParameterSet(action.getSetId());
            action.isDefault(params);
            action.release();

            if(params.itemExists(16385) == false) return;

            HncParameterSet charSet = params.getItemSet(16385);
            if(charSet.itemExists(16417) == false) {
                check.setControlChecked(3);
                return;
            }

            if(charSet.getInt(16417) == 1)
                check.setControlChecked(1);
            else
                check.setControlChecked(2);
        }
    }

    /**
     * Shares key 16416 with SetTextSmallCapsCheckUpdater. This updater checks on value 2 and the
     * other on value 1, so at most one of the two checks is set for a given selection, and both
     * show state 3 when the key is absent.
     */
    public class SetTextAllCapsCheckUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl control) {
            Check check = (Check) control;
            if(check == null) return;

            Context viewContext = control.getViewContext();
            if(viewContext == null) return;

            HShow com_viewContext = (HShow)viewContext;

            HslAction action = com_viewContext.createAction(33796);
            HncParameterSet params = new HncParameterSet(action.getSetId());
            action.isDefault(params);
            action.release();

            if(params.itemExists(16385) == false) return;

            HncParameterSet charSet = params.getItemSet(16385);
            if(charSet.itemExists(16416) == false) {
                check.setControlChecked(3);
                return;
            }

            if(charSet.getUInt(16416) == 2)
                check.setControlChecked(1);
            else
                check.setControlChecked(2);
        }
    }

    public class SetTextSmallCapsCheckUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl control) {
            Check check = (Check) control;
            if(check == null) return;

            Context viewContext = control.getViewContext();
            if(viewContext == null) return;

            HShow com_viewContext = (HShow)viewContext;

            HslAction action = com_viewContext.createAction(33796);
            HncParameterSet params = new HncParameterSet(action.getSetId());
            action.isDefault(params);
            action.release();

            if(params.itemExists(16385) == false) return;

            HncParameterSet charSet = params.getItemSet(16385);
            if(charSet.itemExists(16416) == false) {
                check.setControlChecked(3);
                return;
            }

            if(charSet.getUInt(16416) == 1)
                check.setControlChecked(1);
            else
                check.setControlChecked(2);
        }
    }

    /**
     * Checked when the uint under key 16397 of set 624 is 1. If getSelectedContentsProperties
     * fails, the control keeps its previous state instead of being cleared.
     */
    public class SetParaRightToLeftUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl control) {
            Context viewContext = control.getViewContext();
            if(viewContext == null) return;

            HShow com_viewContext = (HShow)viewContext;

            HncParameterSet params = new HncParameterSet(624);
            if(com_viewContext.getSelectedContentsProperties(params) == false) return;

            setCheck(control, params.itemExists(16397) && params.getUInt(16397) == 1);
        }
    }

    public class SetParaLeftToRightUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl control) {
            Context viewContext = control.getViewContext();
            if(viewContext == null) return;

            HShow com_viewContext = (HShow)viewContext;

            HncParameterSet params = new HncParameterSet(624);
            if(com_viewContext.getSelectedContentsProperties(params) == false) return;

            // The exact negation of SetParaRightToLeftUpdater's test, so whenever the read
            // succeeds exactly one of the two controls is checked; a missing key counts as
            // left-to-right.
            setCheck(control, !(params.itemExists(16397) && params.getUInt(16397) == 1));
        }
    }

    /**
     * The three Ws_Set*FontUpdater classes differ only in the id passed: 2 here, 1 in the English
     * one and 0 in the Korean one. That id picks the script filter, the theme entries and the
     * selection rules in the shared helpers.
     */
    public class Ws_SetCsFontUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl control) {
            SubWsSetFontUpdater(control, 2);
        }
    }

    public class Ws_SetEnglishFontUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl control) {
            SubWsSetFontUpdater(control, 1);
        }
    }

    public class Ws_SetKoreanFontUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl control) {
            SubWsSetFontUpdater(control, 0);
        }
    }

    /**
     * Combo form of the paragraph direction. Index 1 is chosen when the uint under key 16397 of
     * set 624 is 1, otherwise index 0, and the combo is left unchanged when the read fails.
     */
    public class SetTextParaDirectionUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl control) {
            Context viewContext = control.getViewContext();
            if(viewContext == null) return;

            HShow com_viewContext = (HShow)viewContext;

            Combo com_control = (Combo) control;
            if(com_control == null) return;

            HncParameterSet params = new HncParameterSet(624);
            if(com_viewContext.getSelectedContentsProperties(params) == false) return;

            if(params.itemExists(16397) && params.getUInt(16397) == 1)
                com_control.setSelectedIndex(1);
            else
                com_control.setSelectedIndex(0);
        }
    }

    /**
     * The three group updaters differ only in the groupFlag they pass: 2 here for an eight-child
     * panel with small images, 1 for a three-child panel with large images, and 0 for a
     * three-child panel with small images.
     */
    public class NewToolbarTextVertAlignStyleGroupUpdater extends HslIsEnabled {
        @Override
        public void updateView(IControl control, int updateType) {
            TextVertAlignStyleGroupUpdate(control, 2);
        }
    }

    public class ToolboxTextVertAlignStyleGroupUpdater extends HslIsEnabled {
        @Override
        public void updateView(IControl control, int updateType) {
            TextVertAlignStyleGroupUpdate(control, 1);
        }
    }

    public class ToolbarTextVertAlignStyleGroupUpdater extends HslIsEnabled {
        @Override
        public void updateView(IControl control, int updateType) {
            TextVertAlignStyleGroupUpdate(control, 0);
        }
    }

    /**
     * Shown only for four display locales and hidden (GONE) for all others, returning before any
     * properties are read. When shown, its checked or selected state follows whether the int under
     * key 16415 of set 619 equals 1.
     */
    public class SetKumimojiUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl control) {
            Locale sysLoc;
            // Locale.getDefault(Category) exists only from API level 26, so older platforms fall
            // back to the plain default locale.
            if(Build.VERSION.SDK_INT >= 26) {
                sysLoc = Locale.getDefault(Locale.Category.DISPLAY);
            }
            else {
                sysLoc = Locale.getDefault();
            }

            // Locale.toString() gives forms such as "ko_KR", and the comparison is an exact string
            // match. A locale with only a language, or with a script or extension part, therefore
            // does not match and the control is hidden.
            if(sysLoc.toString().equals(Locale.KOREA.toString())
                    || sysLoc.toString().equals(Locale.JAPAN.toString())
                    || sysLoc.toString().equals(Locale.CHINA.toString())
                    || sysLoc.toString().equals(Locale.TRADITIONAL_CHINESE.toString())) {
                control.setControlVisible(View.VISIBLE);
            }
            else
            {
                control.setControlVisible(View.GONE);
                return;
            }

            Context viewContext = control.getViewContext();
            if(viewContext == null) return;

            HShow com_viewContext = (HShow)viewContext;

            String szCommand = control.getCommand();
            HslCmdActorMap.Map.get(szCommand);

            HncParameterSet params = new HncParameterSet(619);
            // The result of the read is not checked. A failed read leaves the key absent, and the
            // itemExists test below then yields false.
            com_viewContext.getSelectedContentsProperties(params);

            boolean bSet = params.itemExists(16415) && params.getInt(16415) == 1;

            // A Check control gets state 1 or 2. Any other control is treated as a Button and gets
            // its selected flag instead.
            if(control instanceof Check) {
                ((Check) control).setControlChecked(bSet ? 1 : 2);
                return;
            }
            ((Button) control).setSelected(bSet);
        }
    }

    public class SetHangingPunctuationUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl control) {
            Context viewContext = control.getViewContext();
            if(viewContext == null) return;

            HShow com_viewContext = (HShow)viewContext;

            HncParameterSet params = new HncParameterSet(624);
            com_viewContext.getSelectedContentsProperties(params);

            // The three line-breaking updaters each read one uint of set 624, 16394 here, 16395
            // for east Asian line breaking and 16393 for line breaking. Each is checked only when
            // its key exists and equals 1.
            setCheck(control, params.itemExists(16394) && params.getUInt(16394) == 1);
        }
    }

    public class SetEastAsianLineBreakUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl control) {
            Context viewContext = control.getViewContext();
            if(viewContext == null) return;

            HShow com_viewContext = (HShow)viewContext;

            HncParameterSet params = new HncParameterSet(624);
            com_viewContext.getSelectedContentsProperties(params);

            setCheck(control, params.itemExists(16395) && params.getUInt(16395) == 1);
        }
    }

    public class SetLineBreakUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl control) {
            Context viewContext = control.getViewContext();
            if(viewContext == null) return;

            HShow com_viewContext = (HShow)viewContext;

            HncParameterSet params = new HncParameterSet(624);
            com_viewContext.getSelectedContentsProperties(params);

            setCheck(control, params.itemExists(16393) && params.getUInt(16393) == 1);
        }
    }

    /**
     * Start number spin of the numbered bullet page. A bullet type of off disables the control,
     * and a Label returns there. Other controls go on, and the spin is enabled only for the
     * enumerative type and only when its id is the number page's start-number id. A disabled spin
     * is marked "do not care" with no value. An enabled one shows the stored start number, with 0
     * or less shown as 1; for example a stored 0 shows 1 and a stored 5 shows 5.
     */
    public class SetBulletStartNumUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl control) {
            Context viewContext = control.getViewContext();
            if(viewContext == null) return;

            HShow com_viewContext = (HShow)viewContext;

            HslAction action = com_viewContext.createAction(33797);
            HncParameterSet params = new HncParameterSet(action.getSetId());
            action.isDefault(params);
            action.release();

            HncParameterSet bulletSet = params.getItemSet(16389);
            if(bulletSet == null) return;

            int bulletType = bulletSet.getInt(16389);
            if(bulletType == BulletTypeOff) {
                control.setControlEnabled(false);
                if(control instanceof Label) return;
            }

            // Every control that gets past the Label return is treated as a Spin.
            Spin spin = (Spin) control;
            boolean bEnabled = bulletType == BulletTypeEnumerative
                    && spin.getId() == R.string.HShow___HslAction___HslAction___IDD_BULLET_NUMBER_PAGE_IDC_STATIC_STARTNUM;

            spin.setControlEnabled(bEnabled);
            if(!bEnabled) {
                spin.setDoNotCare(true);
                return;
            }

            spin.setDoNotCare(false);
            int startNum = bulletSet.getUInt(16388);
            spin.setCur(startNum <= 0 ? 1 : startNum);
        }
    }

    /**
     * The character-table button is enabled only for the normal (symbol) bullet type and only when
     * the button's id is the character page's table button id; every other type or id disables it.
     */
    public class SetBulletCharDlgUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl control) {
            Context viewContext = control.getViewContext();
            if(viewContext == null) return;

            Button btn = (Button) control;
            if(btn == null) return;

            HShow com_viewContext = (HShow)viewContext;

            HslAction action = com_viewContext.createAction(33797);
            HncParameterSet params = new HncParameterSet(action.getSetId());
            action.isDefault(params);
            action.release();

            HncParameterSet bulletSet = params.getItemSet(16389);
            if(bulletSet == null) return;

            int bulletType = bulletSet.getInt(16389);
            btn.setControlEnabled(bulletType != BulletTypeOff && bulletType == BulletTypeNormal
                    && btn.getId() == R.string.HShow___HslAction___HslAction___IDD_BULLET_CHAR_PAGE_IDC_BUTTON_CHARTABLE);
        }
    }

    /**
     * Shows the bullet colour on a ColorButton. Each control is enabled only when its id belongs
     * to the page of the current bullet type: the character page for normal, the number page for
     * enumerative, and none for off or image. It then walks nested sets 16386, 16384, 40963 and
     * 40962 and requires the uint under 40962 of the fill set to be 1. Any missing step or other
     * value shows fully transparent white instead of a colour.
     */
    public class SetBulletColorButtonUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl control) {
            Context viewContext = control.getViewContext();
            if(viewContext == null) return;

            ColorButton colorButton = (ColorButton) control;
            if(colorButton == null) return;

            HShow com_viewContext = (HShow)viewContext;

            HslAction action = com_viewContext.createAction(33797);
            HncParameterSet params = new HncParameterSet(action.getSetId());
            action.isDefault(params);
            action.release();

            HncParameterSet bulletSet = params.getItemSet(16389);
            if(bulletSet == null) return;

            int bulletType = bulletSet.getInt(16389);
            boolean bEnabled;
            if(bulletType == BulletTypeOff)
                bEnabled = false;
            else if(bulletType == BulletTypeNormal)
                bEnabled = colorButton.getId() == R.string.HShow___HslAction___HslAction___IDD_BULLET_CHAR_PAGE_IDC_STATIC_COLOR;
            else
                bEnabled = bulletType == BulletTypeEnumerative
                        && colorButton.getId() == R.string.HShow___HslAction___HslAction___IDD_BULLET_NUMBER_PAGE_IDC_STATIC_COLOR;

            colorButton.setControlEnabled(bEnabled);
            if(!bEnabled) {
                // Color.argb(0, 255, 255, 255) has alpha 0, so the button draws no visible swatch;
                // every early exit below uses the same value.
                colorButton.setColor(Color.argb(0, 255, 255, 255));
                return;
            }

            HncParameterSet propSet = bulletSet.getItemSet(16386);
            if(propSet == null) {
                colorButton.setColor(Color.argb(0, 255, 255, 255));
                return;
            }

            HncParameterSet fillSet = propSet.getItemSet(16384);
            if(fillSet == null) {
                colorButton.setColor(Color.argb(0, 255, 255, 255));
                return;
            }

            if(fillSet.getUInt(40962) != 1) {
                colorButton.setColor(Color.argb(0, 255, 255, 255));
                return;
            }

            HncParameterSet solidSet = fillSet.getItemSet(40963);
            if(solidSet == null) {
                colorButton.setColor(Color.argb(0, 255, 255, 255));
                return;
            }

            HncParameterSet colorSet = solidSet.getItemSet(40962);
            if(colorSet == null) {
                colorButton.setColor(Color.argb(0, 255, 255, 255));
                return;
            }

            // The engine's render colour for the colour set's handle is converted by
            // ShapeWSActor.UpdateUtil.convertColor before display.
            colorButton.setColor(ShapeWSActor.UpdateUtil.convertColor(com_viewContext.getRenderColor(colorSet.handle)));
        }
    }

    /**
     * Picker version of the bullet colour. The enabling rules and the walk through nested sets
     * match SetBulletColorButtonUpdater, but the button ids differ. There is one extra condition:
     * the uint under key 40964 of the final colour set must be 0, otherwise the picker is shown
     * empty. Every failure ends in setEmptyColor instead of a transparent colour.
     */
    public class SetBulletColorUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl control) {
            Context viewContext = control.getViewContext();
            if(viewContext == null) return;

            ColorPickerCtrl colorCtrl = (ColorPickerCtrl) control;
            if(colorCtrl == null) return;

            HShow com_viewContext = (HShow)viewContext;

            HslAction action = com_viewContext.createAction(33797);
            HncParameterSet params = new HncParameterSet(action.getSetId());
            action.isDefault(params);
            action.release();

            HncParameterSet bulletSet = params.getItemSet(16389);
            if(bulletSet == null) return;

            boolean bEnabled = false;
            int bulletType = bulletSet.getInt(16389);
            if(bulletType != BulletTypeOff) {
                if(bulletType == BulletTypeNormal)
                    bEnabled = colorCtrl.getId() == R.string.HShow___HslAction___HslAction___IDD_BULLET_CHAR_PAGE_IDC_BUTTON_COLOR;
                else
                    bEnabled = bulletType == BulletTypeEnumerative
                            && colorCtrl.getId() == R.string.HShow___HslAction___HslAction___IDD_BULLET_NUMBER_PAGE_IDC_BUTTON_COLOR;
            }

            colorCtrl.setControlEnabled(bEnabled);
            if(!bEnabled) {
                colorCtrl.setEmptyColor();
                return;
            }

            HncParameterSet propSet = bulletSet.getItemSet(16386);
            if(propSet == null) {
                colorCtrl.setEmptyColor();
                return;
            }

            HncParameterSet fillSet = propSet.getItemSet(16384);
            if(fillSet == null) {
                colorCtrl.setEmptyColor();
                return;
            }

            if(fillSet.getUInt(40962) != 1) {
                colorCtrl.setEmptyColor();
                return;
            }

            HncParameterSet solidSet = fillSet.getItemSet(40963);
            if(solidSet == null) {
                colorCtrl.setEmptyColor();
                return;
            }

            HncParameterSet colorSet = solidSet.getItemSet(40962);
            if(colorSet == null) {
                colorCtrl.setEmptyColor();
                return;
            }

            if(colorSet.getUInt(40964) != 0) {
                colorCtrl.setEmptyColor();
                return;
            }

            colorCtrl.setColor(ShapeWSActor.UpdateUtil.convertColor(com_viewContext.getRenderColor(colorSet.handle)));
        }
    }

    /**
     * Bullet size spin, enabled only when its id matches the page of the current bullet type
     * (character, number or picture page) and disabled for off. The stored size is shown only
     * inside 25 to 400; a value outside that range shows 100. For example 20 shows 100, 150 shows
     * 150 and 401 shows 100.
     */
    public class SetBulletSizeUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl control) {
            Context viewContext = control.getViewContext();
            if(viewContext == null) return;

            HShow com_viewContext = (HShow)viewContext;

            HslAction action = com_viewContext.createAction(33797);
            HncParameterSet params = new HncParameterSet(action.getSetId());
            action.isDefault(params);
            action.release();

            HncParameterSet bulletSet = params.getItemSet(16389);
            if(bulletSet == null) return;

            int bulletType = bulletSet.getInt(16389);
            if(bulletType == BulletTypeOff) {
                control.setControlEnabled(false);
                if(control instanceof Label) return;
            }

            Spin spin = (Spin) control;
            boolean bEnabled;
            if(bulletType == BulletTypeNormal)
                bEnabled = spin.getId() == R.string.HShow___HslAction___HslAction___IDD_BULLET_CHAR_PAGE_IDC_STATIC;
            else if(bulletType == BulletTypeEnumerative)
                bEnabled = spin.getId() == R.string.HShow___HslAction___HslAction___IDD_BULLET_NUMBER_PAGE_IDC_STATIC;
            else
                bEnabled = bulletType == BulletTypeImage
                        && spin.getId() == R.string.HShow___HslAction___HslAction___IDD_BULLET_PICTURE_PAGE_IDC_STATIC_1;

            spin.setControlEnabled(bEnabled);
            if(!bEnabled) {
                spin.setDoNotCare(true);
                return;
            }

            spin.setDoNotCare(false);
            int size = bulletSet.getInt(16387);
            spin.setCur(size < 25 || size > 400 ? 100 : size);
        }
    }

    /**
     * Kerning check, unchecked (state 2) when the float under key 16412 of the nested set is 0 or
     * less and checked (state 1) otherwise. When that set is missing, the method returns before
     * the action is released.
     */
    public class SetTextKerningCheckUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl control) {
            Context viewContext = control.getViewContext();
            if(viewContext == null) return;

            Check check = (Check) control;
            if(check == null) return;

            HShow com_viewContext = (HShow)viewContext;

            HslAction action = com_viewContext.createAction(33796);
            HncParameterSet params = new HncParameterSet(action.getSetId());
            action.isDefault(params);

            HncParameterSet charSet = params.getItemSet(16385);
            if(charSet == null) return;

            if(charSet.getFloat(16412) <= 0.0f)
                check.setControlChecked(2);
            else
                check.setControlChecked(1);

            action.release();
        }
    }

    /**
     * Kerning amount spin. A value of 0 or less disables it and marks it "do not care", and any
     * positive value enables it and shows that value. This works together with
     * SetTextKerningCheckUpdater, which reads the same float, so the spin is enabled exactly when
     * the check is set.
     */
    public class SetTextkerningUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl control) {
            Context viewContext = control.getViewContext();
            if(viewContext == null) return;

            Spin spin = (Spin) control;
            if(spin == null) return;

            HShow com_viewContext = (HShow)viewContext;

            HslAction action = com_viewContext.createAction(33796);
            HncParameterSet params = new HncParameterSet(action.getSetId());
            action.isDefault(params);

            HncParameterSet charSet = params.getItemSet(16385);
            if(charSet == null) return;

            float kerning = charSet.getFloat(16412);
            if(kerning <= 0.0f) {
                spin.setDoNotCare(true);
                spin.setControlEnabled(false);
            }
            else {
                spin.setDoNotCare(false);
                spin.setControlEnabled(true);
                spin.setCur(kerning);
            }

            action.release();
        }
    }

    /**
     * Character spacing spin. The nested set under key 16413 supplies a type (uint 16384) and a
     * float value (16385). Type 0 values are shown only when they lie within the spin's own min
     * and max, and otherwise 0 is shown. For example, with a range of -5 to 5 a stored 7 shows 0,
     * while any other type shows the stored value unchecked.
     */
    public class SetTextSpacingUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl control) {
            Context viewContext = control.getViewContext();
            if(viewContext == null) return;

            Spin spin = (Spin) control;
            if(spin == null) return;

            HShow com_viewContext = (HShow)viewContext;
            float spacing = 0.0f;

            HslAction action = com_viewContext.createAction(33796);
            HncParameterSet params = new HncParameterSet(action.getSetId());
            action.isDefault(params);

            HncParameterSet charSet = params.getItemSet(16385);
            if(charSet == null) return;

            HncParameterSet spacingSet;
            // When the key is absent, a freshly built set with id 16413 is read instead, so the
            // type and value are whatever such a new set returns.
            if(charSet.itemExists(16413))
                spacingSet = charSet.getItemSet(16413);
            else
                spacingSet = new HncParameterSet(16413);

            if(spacingSet != null) {
                int type = spacingSet.getUInt(16384);
                float value = spacingSet.getFloat(16385);
                if(type == 0) {
                    double range = value;
                    if(range >= spin.getMin() && range <= spin.getMax())
                        spacing = value;
                }
                else
                    spacing = value;
            }

            spin.setCur(spacing);
            action.release();
        }
    }

    /**
     * Underline colour picker. It prefers the colour set under key 16384 of the underline set
     * (16387). When the underline set or its colour is missing, it falls back to the frame action
     * colour for action 33820 filled into the set under key 16386. When that fallback fails, the
     * picker is cleared with index -1, -1, and when the filled set lacks key 40964 it returns
     * leaving the picker as it was.
     */
    public class SetUnderLineColorUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl control) {
            if(!(control instanceof ColorPickerCtrl)) return;

            Context viewContext = control.getViewContext();
            if(viewContext == null) return;

            ColorPickerCtrl colorCtrl = (ColorPickerCtrl) control;
            HShow com_viewContext = (HShow)viewContext;

            HslAction action = com_viewContext.createAction(33796);
            HncParameterSet params = new HncParameterSet(action.getSetId());
            action.isDefault(params);

            HncParameterSet underlineSet = params.getItemSet(16387);
            if(underlineSet == null) {
                HncParameterSet colorSet = params.getItemSet(16386);
                if(com_viewContext.GetFrameActionColorSet(33820, colorSet)) {
                    if(colorSet.itemExists(40964) == false) { action.release(); return; }
                    colorCtrl.setColor(ShapeWSActor.UpdateUtil.convertColor(com_viewContext.getRenderColor(colorSet.handle)));
                }
                else
                    colorCtrl.setColorIndex(-1, -1);
            }
            else {
                HncParameterSet lineColorSet = underlineSet.getItemSet(16384);
                if(lineColorSet == null) {
                    HncParameterSet colorSet = params.getItemSet(16386);
                    if(com_viewContext.GetFrameActionColorSet(33820, colorSet)) {
                        if(colorSet.itemExists(40964) == false) { action.release(); return; }
                        colorCtrl.setColor(ShapeWSActor.UpdateUtil.convertColor(com_viewContext.getRenderColor(colorSet.handle)));
                    }
                    else
                        colorCtrl.setColorIndex(-1, -1);
                }
                else
                    colorCtrl.setColor(ShapeWSActor.UpdateUtil.convertColor(com_viewContext.getRenderColor(lineColorSet.handle)));
            }

            action.release();
        }
    }

    public class SetUnderLineColorButtonUpdater extends HslIsEnabled {
        @Override
        public void updateView(IControl control, int updateType) {
            // isUpdateViewRun with mask 288787 decides whether this update type concerns the
            // control at all; other update types return at once.
            if (!isUpdateViewRun(updateType, 288787))
                return;

            Context viewContext = control.getViewContext();
            if(viewContext == null) return;

            HShow com_viewContext = (HShow)viewContext;
            if (!com_viewContext.isInitFrame()) {
                return;
            }

            // While the view context is busy, the update type is handed to
            // setProgressingUpdateView and this pass is skipped.
            if (com_viewContext.isProgressing()) {
                com_viewContext.setProgressingUpdateView(updateType);
                return;
            }

            boolean bEnabled = false;

            HslAction action = com_viewContext.createAction(33796);
            HncParameterSet params = new HncParameterSet(action.getSetId());
            action.isDefault(params);

            HncParameterSet charSet = params.getItemSet(16385);
            // The underline colour button is enabled only when the uint under key 16388 of the
            // nested set is 2 or more, the same threshold SetUnderLineTypeButtonUpdater uses;
            // updateUI then runs only for an enabled control.
            if(charSet != null && charSet.getUInt(16388) >= 2)
                bEnabled = true;

            action.release();

            control.setControlEnabled(bEnabled);
            if(bEnabled)
                updateUI(control);
        }

        @Override
        public void updateUI(IControl control) {
            Context viewContext = control.getViewContext();
            if(viewContext == null) return;

            // The engine colour for property 18 is unpacked as 0xRRGGBB and any high byte is
            // dropped. For example 0x00FF8000 becomes Color.rgb(255, 128, 0).
            int color = ((HShow)viewContext).getEnginePropertyColor(18);
            ((ColorButton)control).setColor(Color.rgb((color >> 16) & 0xFF, (color >> 8) & 0xFF, (color >> 0) & 0xFF));
        }
    }

    /**
     * Enables the underline type button on the same test as the underline colour button, so both
     * switch together.
     */
    public class SetUnderLineTypeButtonUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl control) {
            Context viewContext = control.getViewContext();
            if(viewContext == null) return;

            HShow com_viewContext = (HShow)viewContext;

            HslAction action = com_viewContext.createAction(33796);
            HncParameterSet params = new HncParameterSet(action.getSetId());
            action.isDefault(params);

            HncParameterSet charSet = params.getItemSet(16385);
            boolean bEnabled = charSet != null && charSet.getUInt(16388) >= 2;

            action.release();
            control.setControlEnabled(bEnabled);
        }
    }

    public class SetUnderLineTypeUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl control) {
            List com_control = (List) control;
            if(com_control == null) return;

            Context viewContext = control.getViewContext();
            if(viewContext == null) return;

            HShow com_viewContext = (HShow)viewContext;

            HslAction action = com_viewContext.createAction(33796);
            HncParameterSet params = new HncParameterSet(action.getSetId());
            action.isDefault(params);

            HncParameterSet charSet = params.getItemSet(16385);
            // The list index is the stored uint minus 2, so a value of 2 selects item 0 and 3
            // selects item 1. A missing nested set selects item 0.
            int index = charSet != null ? charSet.getUInt(16388) - 2 : 0;

            action.release();
            com_control.setSelectedIndex(index);
        }
    }

    /**
     * Implements IUpdater directly, so none of the HslIsEnabled gating applies. It disables the
     * panel in read-only mode, otherwise draws each button's background thumbnail and checks the
     * button whose style offset equals the current work page background index.
     */
    public class WsThemeBackgroundButtonUpdater implements IUpdater {
        @Override
        public void updateView(IControl control, int updateType) {
            if(!(control instanceof LinearPanel)) return;

            LinearPanel panel = (LinearPanel) control;
            HShow com_viewContext = (HShow) panel.getViewContext();

            if(com_viewContext.isReadOnlyMode()) {
                control.setControlEnabled(false);
                return;
            }
            control.setControlEnabled(true);

            java.util.List<IControl> items = panel.getItems();
            panel.getSkin();

            int width = DisplayUtil.pixelFromDP(63);
            int height = DisplayUtil.pixelFromDP(44);
            // Thumbnails are drawn at 63 by 44 dp and then scaled to a square of the skin's
            // list-combo item size.
            int itemSize = control.getSkin().getListComboItemSize();

            int focused = com_viewContext.getWorkPageBackgroundIndex();
            // With no current background (negative index), all buttons are unchecked and returned
            // from before any thumbnail is redrawn or the panel invalidated.
            if(focused < 0) {
                for(int i = 0; i < items.size(); i++) {
                    ((Button) items.get(i)).setChecked(false);
                }
                return;
            }

            for(int i = 0; i < items.size(); i++) {
                Button btn = (Button) items.get(i);
                Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                // Button i shows background style i*4. For example, with a current index of 8 only
                // button 2 is checked, and an index that is not a multiple of 4 checks no button.
                int offset = i * 4;
                if(com_viewContext.onDrawBackgroundStyleItem(bmp, offset, width, height))
                    btn.setBitmap(Bitmap.createScaledBitmap(bmp, itemSize, itemSize, true));

                if(offset == focused)
                    btn.setChecked(true);
                else
                    btn.setChecked(false);
            }

            panel.invalidateView();
        }
    }

    /**
     * Indent amount spin, reading the float under key 16387 of the nested set under key 16384.
     * Zero disables the spin without changing its value. Otherwise the absolute value, converted
     * with LogicalToMm, is shown, because the sign is shown separately by
     * ParaIndentGroup_ParaFirstLineUpdater.
     */
    public class ParaIndentGroup_ParaValueUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl control) {
            Spin spin = (Spin) control;
            if(spin == null) return;

            Context viewContext = control.getViewContext();
            if(viewContext == null) return;

            HShow com_viewContext = (HShow)viewContext;

            HslAction action = com_viewContext.createAction(33796);
            HncParameterSet params = new HncParameterSet(action.getSetId());
            action.isDefault(params);
            action.release();

            if(params.itemExists(16384) == false) return;

            float indent = params.getItemSet(16384).getFloat(16387);
            if(indent == 0.0f) {
                spin.setControlEnabled(false);
                return;
            }

            float value = indent < 0.0f ? indent * -1.0f : indent;
            spin.setControlEnabled(true);
            spin.setCur(ShapeWSActor.UpdateUtil.LogicalToMm(value));
        }
    }

    public class ParaIndentGroup_ParaFirstLineUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl control) {
            Combo com_control = (Combo) control;
            if(com_control == null) return;

            Context viewContext = control.getViewContext();
            if(viewContext == null) return;

            HShow com_viewContext = (HShow)viewContext;

            HslAction action = com_viewContext.createAction(33796);
            HncParameterSet params = new HncParameterSet(action.getSetId());
            action.isDefault(params);
            action.release();

            if(params.itemExists(16384) == false) return;

            float indent = params.getItemSet(16384).getFloat(16387);
            // The sign of the same indent float picks the combo index: negative gives 2, positive
            // gives 1 and zero gives 0.
            if(indent < 0.0f)
                com_control.setSelectedIndex(2);
            else if(indent > 0.0f)
                com_control.setSelectedIndex(1);
            else
                com_control.setSelectedIndex(0);
        }
    }

    public class ParaIndentGroup_ParaBeforeTextUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl control) {
            Spin spin = (Spin) control;
            if(spin == null) return;

            Context viewContext = control.getViewContext();
            if(viewContext == null) return;

            HShow com_viewContext = (HShow)viewContext;

            HslAction action = com_viewContext.createAction(33796);
            HncParameterSet params = new HncParameterSet(action.getSetId());
            action.isDefault(params);
            action.release();

            if(params.itemExists(16384) == false) return;

            HncParameterSet paraSet = params.getItemSet(16384);
            // The float is read before its key is checked, but it is used only when the key
            // exists; an absent key shows 0.
            float beforeText = paraSet.getFloat(16388);
            if(paraSet.itemExists(16388))
                spin.setCur(ShapeWSActor.UpdateUtil.LogicalToMm(beforeText));
            else
                spin.setCur(0.0);
        }
    }

    /**
     * Space-after spin. It reads the float under 16386 of the spacing set (16390 inside 16384) and
     * shows 0 when that key is missing. When flag 16388 of the spacing set is 1 and the nested set
     * under params key 16385 has a float under 16395, the value is scaled by that float times
     * 2460/2048. For example, 1.0 with a factor of 10 shows about 12.01.
     */
    public class ParaSpacingGroup_AfterParaUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl control) {
            Spin spin = (Spin) control;
            if(spin == null) return;

            Context viewContext = control.getViewContext();
            if(viewContext == null) return;

            HShow com_viewContext = (HShow)viewContext;

            HslAction action = com_viewContext.createAction(33796);
            HncParameterSet params = new HncParameterSet(action.getSetId());
            action.isDefault(params);
            action.release();

            if(params.itemExists(16384) == false) return;

            HncParameterSet paraSet = params.getItemSet(16384);
            if(paraSet.itemExists(16390) == false) return;

            HncParameterSet spacingSet = paraSet.getItemSet(16390);
            if(spacingSet.itemExists(16386)) {
                float after = spacingSet.getFloat(16386);
                if(spacingSet.itemExists(16388) && spacingSet.getUInt(16388) == 1 && params.itemExists(16385)) {
                    HncParameterSet charSet = params.getItemSet(16385);
                    if(charSet.itemExists(16395))
                        after *= charSet.getFloat(16395) * 2460.0f / 2048.0f;
                }
                spin.setCur(after);
                return;
            }
            spin.setCur(0.0);
        }
    }

    /**
     * Space-before spin. It works like ParaSpacingGroup_AfterParaUpdater but reads value 16385 and
     * flag 16387 of the same spacing set, with the same 2460/2048 scaling.
     */
    public class ParaSpacingGroup_BeforeParaUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl control) {
            Spin spin = (Spin) control;
            if(spin == null) return;

            Context viewContext = control.getViewContext();
            if(viewContext == null) return;

            HShow com_viewContext = (HShow)viewContext;

            HslAction action = com_viewContext.createAction(33796);
            HncParameterSet params = new HncParameterSet(action.getSetId());
            action.isDefault(params);
            action.release();

            if(params.itemExists(16384) == false) return;

            HncParameterSet paraSet = params.getItemSet(16384);
            if(paraSet.itemExists(16390) == false) return;

            HncParameterSet spacingSet = paraSet.getItemSet(16390);
            if(spacingSet.itemExists(16385)) {
                float before = spacingSet.getFloat(16385);
                if(spacingSet.itemExists(16387) && spacingSet.getUInt(16387) == 1 && params.itemExists(16385)) {
                    HncParameterSet charSet = params.getItemSet(16385);
                    if(charSet.itemExists(16395))
                        before *= charSet.getFloat(16395) * 2460.0f / 2048.0f;
                }
                spin.setCur(before);
                return;
            }
            spin.setCur(0.0);
        }
    }

    /**
     * Line spacing spin. It reads a type (uint 16384) and a value (float 16385) from the set under
     * key 16389 of the spacing set. Type 1 shows the value as points with a maximum of 1584. Any
     * other type shows a unitless ratio, described at HTEXTEDIT_MINLINEGAP. Both the unit and the
     * maximum are reset on every update, because the same spin serves both types.
     */
    public class ParaSpacingGroup_ValueUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl control) {
            Spin spin = (Spin) control;
            if(spin == null) return;

            Context viewContext = control.getViewContext();
            if(viewContext == null) return;

            HShow com_viewContext = (HShow)viewContext;

            HslAction action = com_viewContext.createAction(33796);
            HncParameterSet params = new HncParameterSet(action.getSetId());
            action.isDefault(params);
            action.release();

            if(params.itemExists(16384) == false) return;

            HncParameterSet paraSet = params.getItemSet(16384);
            if(paraSet.itemExists(16390) == false) return;

            HncParameterSet spacingSet = paraSet.getItemSet(16390);
            if(spacingSet.itemExists(16389) == false) return;

            HncParameterSet lineSet = spacingSet.getItemSet(16389);
            int type = lineSet.getUInt(16384);
            float value = lineSet.getFloat(16385);
            if(type == 1) {
                spin.setMax(1584.0);
                spin.setUnit(Attribute.Unit.Point);
                spin.setCur(value);
                return;
            }

            spin.setMax((HTEXTEDIT_MAXGAP - HTEXTEDIT_MINLINEGAP) / 100.0f - 0.01f);
            spin.setUnit(Attribute.Unit.None);
            spin.setCur((value - HTEXTEDIT_MINLINEGAP) / 100.0);
        }
    }

    public class ParaSpacingGroup_TypeUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl control) {
            Combo com_control = (Combo) control;
            if(com_control == null) return;

            Context viewContext = control.getViewContext();
            if(viewContext == null) return;

            HShow com_viewContext = (HShow)viewContext;

            HslAction action = com_viewContext.createAction(33796);
            HncParameterSet params = new HncParameterSet(action.getSetId());
            action.isDefault(params);
            action.release();

            if(params.itemExists(16384) == false) return;

            HncParameterSet paraSet = params.getItemSet(16384);
            if(paraSet.itemExists(16390) == false) return;

            HncParameterSet spacingSet = paraSet.getItemSet(16390);
            if(spacingSet.itemExists(16389) == false) return;

            // Index 1 for the point type (1) and index 0 for any other type, matching the unit
            // ParaSpacingGroup_ValueUpdater gives the spin.
            if(spacingSet.getItemSet(16389).getUInt(16384) == 1)
                com_control.setSelectedIndex(1);
            else
                com_control.setSelectedIndex(0);
        }
    }

    public class ShapeStyleWSUpdater extends HslIsEnabled {
        @Override
        public void updateView(IControl control, int updateType) {
            if(control != null)
                control.getControlVisible();
        }
    }

    public class ParaStyleGroup_7Updater extends HslIsEnabled {
        @Override
        public void updateView(IControl control, int updateType) {
            LinearPanel panel = (LinearPanel) control;
            if(panel == null) return;

            Context viewContext = control.getViewContext();
            if(viewContext == null) return;

            HShow com_viewContext = (HShow)viewContext;

            if(panel.getCount() < 3) return;

            IControl firstBtn = panel.getAt(0);
            IControl thirdBtn = panel.getAt(2);
            if((firstBtn == null) | (thirdBtn == null)) return;
            if((firstBtn.getCommand() == null) | (thirdBtn.getCommand() == null)) return;

            // swap the left and right alignment buttons to match the layout direction
            if(com_viewContext.isRtlLayout()) {
                if(firstBtn.getCommand().equals("ParaLeft") && thirdBtn.getCommand().equals("ParaRight")) {
                    // The two buttons are detached first, so the old middle button moves to
                    // position 0. Inserting the third at 0 and then the first at 2 gives the order
                    // third, middle, first. For example, Left, Center, Right becomes Right,
                    // Center, Left, and the non-RTL branch reverses it back.
                    panel.detach(firstBtn);
                    panel.detach(thirdBtn);
                    panel.insert(0, thirdBtn, thirdBtn.getControlWidth(), thirdBtn.getControlHeight());
                    panel.insert(2, firstBtn, firstBtn.getControlWidth(), firstBtn.getControlHeight());
                }
            }
            else if(firstBtn.getCommand().equals("ParaRight") && thirdBtn.getCommand().equals("ParaLeft")) {
                panel.detach(firstBtn);
                panel.detach(thirdBtn);
                panel.insert(0, thirdBtn, thirdBtn.getControlWidth(), thirdBtn.getControlHeight());
                panel.insert(2, firstBtn, firstBtn.getControlWidth(), firstBtn.getControlHeight());
            }
        }
    }

    /**
     * The three FaceNameFontListCombo_N updaters differ only in the id passed: 2 here, 1 for _2
     * and 0 for _1. They build the script-filtered list only while the combo is empty, which also
     * selects the current font when enabled. On later calls they only attach painters to new items
     * and do not refresh the selection.
     */
    public class FaceNameFontListCombo_3Updater extends HslIsEnabled {
        @Override
        public void updateView(IControl control, int updateType) {
            FontListCombo com_control = (FontListCombo) control;
            if(com_control == null) return;

            Context viewContext = control.getViewContext();
            if(viewContext == null) return;

            HShow com_viewContext = (HShow)viewContext;

            if(com_control.isEmpty())
                InitFontListCombo(com_control, 2);

            ArrayList<String> unSupportFontList = com_viewContext.getUnSupportFonts();
            if(unSupportFontList == null) return;

            for(int i = 0; i < com_control.getCount(); i++) {
                List.IListItem item = com_control.getItemByindex(i);
                if (item != null && item.getOwnerDraw() == null) {
                    FontListItemDraw ownerDraw = new FontListItemDraw();
                    item.setOwnerDraw(ownerDraw);
                    if(unSupportFontList.contains(item.getCaption())){
                        ownerDraw.setFontItemVisible(false);
                    }else{
                        ownerDraw.setFontItemVisible(true);
                    }
                }
            }
        }
    }

    public class FaceNameFontListCombo_2Updater extends HslIsEnabled {
        @Override
        public void updateView(IControl control, int updateType) {
            FontListCombo com_control = (FontListCombo) control;
            if(com_control == null) return;

            Context viewContext = control.getViewContext();
            if(viewContext == null) return;

            HShow com_viewContext = (HShow)viewContext;

            if(com_control.isEmpty())
                InitFontListCombo(com_control, 1);

            ArrayList<String> unSupportFontList = com_viewContext.getUnSupportFonts();
            if(unSupportFontList == null) return;

            for(int i = 0; i < com_control.getCount(); i++) {
                List.IListItem item = com_control.getItemByindex(i);
                if (item != null && item.getOwnerDraw() == null) {
                    FontListItemDraw ownerDraw = new FontListItemDraw();
                    item.setOwnerDraw(ownerDraw);
                    if(unSupportFontList.contains(item.getCaption())){
                        ownerDraw.setFontItemVisible(false);
                    }else{
                        ownerDraw.setFontItemVisible(true);
                    }
                }
            }
        }
    }

    public class FaceNameFontListCombo_1Updater extends HslIsEnabled {
        @Override
        public void updateView(IControl control, int updateType) {
            FontListCombo com_control = (FontListCombo) control;
            if(com_control == null) return;

            Context viewContext = control.getViewContext();
            if(viewContext == null) return;

            HShow com_viewContext = (HShow)viewContext;

            if(com_control.isEmpty())
                InitFontListCombo(com_control, 0);

            ArrayList<String> unSupportFontList = com_viewContext.getUnSupportFonts();
            if(unSupportFontList == null) return;

            for(int i = 0; i < com_control.getCount(); i++) {
                List.IListItem item = com_control.getItemByindex(i);
                if (item != null && item.getOwnerDraw() == null) {
                    FontListItemDraw ownerDraw = new FontListItemDraw();
                    item.setOwnerDraw(ownerDraw);
                    if(unSupportFontList.contains(item.getCaption())){
                        ownerDraw.setFontItemVisible(false);
                    }else{
                        ownerDraw.setFontItemVisible(true);
                    }
                }
            }
        }
    }

    public class ExitEditTextUpdater extends HslIsEnabled {}
    public class EditTextUpdater extends HslIsEnabled {}
    public class AddTextUpdater extends HslIsEnabled {}

    /**
     * Font size spin. It is enabled when either the text action (33868) or the chart action
     * (45763) is enabled. It tells the view context whether chart text is active, then shows the
     * size.
     */
    public class FontSizeSpinUpdater extends HslIsEnabled {

        @Override
        public void updateView(IControl control, int updateType) {
            if (!isUpdateViewRun(updateType, 419859))
                return;

            Context viewContext = control.getViewContext();
            if(viewContext == null) return;

            HShow com_viewContext = (HShow)viewContext;
            if (!com_viewContext.isInitFrame()) {
                return;
            }

            if (com_viewContext.isProgressing()) {
                com_viewContext.setProgressingUpdateView(updateType);
                return;
            }

            // When both actions are enabled the text value wins: updateUI reads the text path
            // first and uses the chart path only when text is off.
            boolean bText = com_viewContext.isActionEnabledByHslActionId(33868);
            boolean bChart = com_viewContext.isActionEnabledByHslActionId(45763);
            boolean bEnabled = bText | bChart;

            control.setControlEnabled(bEnabled);
            com_viewContext.setChartTextProperty(bChart);

            if (bEnabled) {
                updateUI(control, bText, bChart);
            }
        }

        public void updateUI(IControl control, boolean textEnable, boolean chartEnable) {
            Spin spin = (Spin)control;
            if(spin == null) return;

            Context viewContext = control.getViewContext();
            if(viewContext == null) return;

            HShow com_viewContext = (HShow)viewContext;

            boolean isEnabled = control.getControlEnabled();

            if(isEnabled) {
                float fontsize = 0;

                if(textEnable){
                    HncParameterSet params = new HncParameterSet(619);
                    com_viewContext.getSelectedContentsProperties(params);

                    if(params.itemExists(16395)) {
                        fontsize = params.getFloat(16395);
                    }
                }
                else if(chartEnable){
                    HslAction action = null;

                    int hslActionId = 45763;
                    action = com_viewContext.createAction(hslActionId);
                    HncParameterSet paramsAction = new HncParameterSet(action.getSetId());
                    action.isDefault(paramsAction);
                    action.release();

                    // The chart size is stored as an int and shown as a whole number of points.
                    fontsize = paramsAction.getInt(28674);
                }

                spin.setCur(fontsize);
            }
        }
    }

    /**
     * Editable font size combo. It is filled once with the preset sizes and then selects the
     * current size by caption. It also updates when disabled if the combo is still empty, so the
     * presets are in place before it is ever enabled.
     */
    public class FontSizeComboUpdater extends HslIsEnabled {

        @Override
        public void updateView(IControl control, int updateType) {
            if (!isUpdateViewRun(updateType, 419859))
                return;

            Context viewContext = control.getViewContext();
            if(viewContext == null) return;

            HShow com_viewContext = (HShow)viewContext;
            if (!com_viewContext.isInitFrame()) {
                return;
            }

            if (com_viewContext.isProgressing()) {
                com_viewContext.setProgressingUpdateView(updateType);
                return;
            }

            boolean bText = com_viewContext.isActionEnabledByHslActionId(33868);
            boolean bChart = com_viewContext.isActionEnabledByHslActionId(45763);
            boolean bEnabled = bText | bChart;

            control.setControlEnabled(bEnabled);
            com_viewContext.setChartTextProperty(bChart);

            if ( bEnabled || (control instanceof EditCombo == true) && ((EditCombo) control).isEmpty()) {
                updateUI(control, bText, bChart);
            }
        }

        public void updateUI(IControl control, boolean textEnable, boolean chartEnable) {
            EditCombo combo = (EditCombo)control;
            if(combo == null) return;

            // Filtering mode is turned on at every update, not only when the list is first built.
            combo.setFilteringMode(true);

            if(combo.isEmpty())
            {
                combo.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                combo.removeAllItems();

                for(int i = 0; i < sizeItemCount; i++)
                {
                    combo.addItem(Integer.toString(sizeItems[i]));
                }

                if(combo.getCount() > 0)
                {
                    // The edit field is sized to the widest expected text, built from the last
                    // preset: "96" + ".0" + " " = "96.0 ".
                    combo.setWidthEditFit(Integer.toString(sizeItems[sizeItemCount-1])  + ".0" + " ");
                }
            }

            Context viewContext = control.getViewContext();
            if(viewContext == null) return;

            HShow com_viewContext = (HShow)viewContext;

            boolean isEnabled = control.getControlEnabled();

            if(isEnabled) {
                String fontsize = "";

                if(textEnable){
                    HncParameterSet params = new HncParameterSet(619);
                    com_viewContext.getSelectedContentsProperties(params);

                    if(params.itemExists(16395)) {
                        float fontSize = params.getFloat(16395);

                        if(fontSize > 0) {
                            // Float.toString gives text such as "12.0" for 12, and that text is
                            // what setSelectedByCaption receives. A size of 0 or less leaves the
                            // caption empty.
                            fontsize = Float.toString(fontSize);
                        }
                    }
                }
                else if(chartEnable){
                    HslAction action = null;

                    int hslActionId = 45763;
                    action = com_viewContext.createAction(hslActionId);
                    HncParameterSet paramsAction = new HncParameterSet(action.getSetId());
                    action.isDefault(paramsAction);
                    action.release();

                    float fontSize = paramsAction.getInt(28674);

                    if(fontSize > 0) {
                        fontsize = Float.toString(fontSize) ;
                    }
                }

                if(fontsize != null)
                    combo.setSelectedByCaption(fontsize);
                else
                    combo.setSelectedByCaption("");
            }
        }
    }

    /**
     * Chart font combo. It fills the full font list if empty, selects the view context's
     * chartFontName when enabled (an empty caption when that name is null), then attaches
     * painters.
     */
    public class ChartFontListComboUpdater extends HslIsEnabled {

        @Override
        public void updateView(IControl control, int updateType) {
            FontListCombo com_control = (FontListCombo) control;

            if(com_control == null) return;

            Context viewContext = control.getViewContext();
            if(viewContext == null) return;

            HShow com_viewContext = (HShow)viewContext;
            InitFontListCombo(com_control, com_viewContext);

            boolean isEnabled = control.getControlEnabled();

            if( isEnabled )
            {
                String szFontName = null;
                szFontName = com_viewContext.chartFontName;

                if(szFontName != null)
                    com_control.setSelectedByCaption(szFontName);
                else
                    com_control.setSelectedByCaption("");
            }

            OwnerDrawFontListCombo(com_control, com_viewContext);
        }
    }

    /**
     * Only builds the font list when empty; it sets no selection and attaches no painters.
     */
    public class FaceNameFontListComboTextAnimationUpdater extends HslIsEnabled {

        @Override
        public void updateView(IControl control, int updateType) {
            FontListCombo com_control = (FontListCombo) control;
            if(com_control == null) return;

            Context viewContext = control.getViewContext();
            if(viewContext == null) return;

            HShow com_viewContext = (HShow)viewContext;
            InitFontListCombo(com_control, com_viewContext);
        }
    }

    /**
     * Selects the font stored under key 16388 of set 556, filled by action 33285's isDefault. A
     * null action returns before painters are attached. A failed isDefault releases the action
     * through the view context and also returns early.
     */
    public class FaceNameFontListComboEditWordShopUpdater extends HslIsEnabled {

        @Override
        public void updateView(IControl control, int updateType) {
            HncParameterSet params;
            HslAction action;
            boolean bEnabled = false;

            FontListCombo com_control = (FontListCombo) control;
            if(com_control == null) return;

            Context viewContext = control.getViewContext();
            if(viewContext == null) return;

            HShow com_viewContext = (HShow)viewContext;
            InitFontListCombo(com_control, com_viewContext);

            bEnabled = control.getControlEnabled();

            if(bEnabled)
            {
                String szFontName = null;

                action = com_viewContext.createAction(33285);
                if(action == null)
                {
                    return;
                }
                params = new HncParameterSet(556);
                if(action.isDefault(params) == false)
                {
                    com_viewContext.releaseAction(action);
                    return;
                }
                szFontName = params.getString(16388);
                com_viewContext.releaseAction(action);

                com_control.setSelectedByCaption(szFontName);
            }

            OwnerDrawFontListCombo(com_control, com_viewContext);
        }
    }

    /**
     * Like the edit variant, but it uses action 33280 and reads the font name from the nested set
     * under key 16385. When that nested key is missing it returns before releasing the action or
     * attaching painters.
     */
    public class FaceNameFontListComboInsertWordShopUpdater extends HslIsEnabled {

        @Override
        public void updateView(IControl control, int updateType) {
            HncParameterSet params;
            HncParameterSet hypParams;
            HslAction action;
            boolean bEnabled = false;

            FontListCombo com_control = (FontListCombo) control;
            if(com_control == null) return;

            Context viewContext = control.getViewContext();
            if(viewContext == null) return;

            HShow com_viewContext = (HShow)viewContext;
            InitFontListCombo(com_control, com_viewContext);

            bEnabled = control.getControlEnabled();

            if(bEnabled)
            {
                String szFontName = null;

                action = com_viewContext.createAction(33280);

                if(action == null)
                {
                    return;
                }
                params = new HncParameterSet(556);

                if(action.isDefault(params) == false)
                {
                    com_viewContext.releaseAction(action);
                    return;
                }

                if( params.itemExists(16385) == false) return;

                hypParams = params.getItemSet(16385);

                szFontName = hypParams.getString(16388);
                com_viewContext.releaseAction(action);

                com_control.setSelectedByCaption(szFontName);
            }

            OwnerDrawFontListCombo(com_control, com_viewContext);
        }
    }

    public class AnimationFontListComboUpdater extends HslIsEnabled {

        @Override
        public void updateView(IControl control, int updateType) {
            FontListCombo com_control = (FontListCombo) control;
            if(com_control == null) return;

            Context viewContext = control.getViewContext();
            if(viewContext == null) return;

            HShow com_viewContext = (HShow)viewContext;
            InitFontListCombo(com_control, com_viewContext);
            OwnerDrawFontListCombo(com_control, com_viewContext);
        }
    }

    /**
     * Main face-name combo. It is gated by mask 354323, frame initialisation and progress, and
     * enabled by text action 33867 or chart action 45763. For List controls whose combo is an
     * IFontCombo, it also sets the list selection to the matching font.
     */
    public class FaceNameFontListComboUpdater extends HslIsEnabled {

        @Override
        public void updateView(IControl control, int updateType) {
            if (!isUpdateViewRun(updateType, 354323))
                return;

            Context viewContext = control.getViewContext();
            if(viewContext == null) return;

            HShow com_viewContext = (HShow)viewContext;
            if (!com_viewContext.isInitFrame()) {
                return;
            }

            if (com_viewContext.isProgressing()) {
                com_viewContext.setProgressingUpdateView(updateType);
                return;
            }

            boolean bText = com_viewContext.isActionEnabledByHslActionId(33867);
            boolean bChart = com_viewContext.isActionEnabledByHslActionId(45763);
            boolean bEnabled = (bText | bChart);

            control.setControlEnabled(bEnabled);
            com_viewContext.setChartTextProperty(bChart);

            // updateUI also runs while the control is disabled if it is an empty IFontCombo, so
            // the font list gets built before the control is ever enabled.
            if (bEnabled || (control instanceof IFontCombo == true) && ((IFontCombo)control).isEmpty()) {
                updateUI(control, bText, bChart);

                if(control instanceof List) {
                    List list = (List)control;

                    if(list.getCombo() == null || (list.getCombo() instanceof IFontCombo) == false) return;

                    // A RecentList, or any list while only chart text is active, is always shown
                    // with no selection.
                    if ((list instanceof RecentList) == true || !bText) {
                        list.setSelectedIndex(-1);

                        return;
                    }

                    String szFontName = "";

                    if (bText) {
                        szFontName = com_viewContext.getCurrentFontFaceName();
                    } else if (bChart) {
                        HslAction action;

                        int hslActionId = 45763;
                        action = com_viewContext.createAction(hslActionId);
                        HncParameterSet params = new HncParameterSet(action.getSetId());
                        action.isDefault(params);
                        action.release();

                        szFontName = params.getString(28673);
                    }

                    if(szFontName == null){
                        list.setSelectedIndex(-1);
                        return;
                    }

                    // findItemIndex's result is passed to setSelectedIndex unchanged, including
                    // when the name is not found.
                    int index = list.findItemIndex(szFontName);
                    list.setSelectedIndex(index);
                }
            }
        }

        /**
         * Builds the font list on an empty IFontCombo the same way the public InitFontListCombo
         * does, selects the current text or chart font by caption when enabled, and attaches
         * FontListItemDraw painters to new items.
         */
        public void updateUI(IControl control, boolean text, boolean chart) {
            if((control instanceof IFontCombo) == false) return;

            IFontCombo FaceNameCombo = (IFontCombo) control;
            if(FaceNameCombo == null)
            {
                return;
            }

            Context viewContext = control.getViewContext();
            if(viewContext == null) return;

            HShow com_viewContext = (HShow)viewContext;

            ArrayList<String> unSupportFontList = com_viewContext.getUnSupportFonts();
            if(unSupportFontList == null) return;

            if(FaceNameCombo.isEmpty())
            {
                FaceNameCombo.removeAllItems();
                unSupportFontList.clear();
                ArrayList<String> fontNameList = new ArrayList<String>();
                com_viewContext.createFontnamesList();

                Map<String, Integer> fontNames = com_viewContext.getAvailableFonts().getFontNames();
                Iterator<String> it = fontNames.keySet().iterator();

                while(it.hasNext()) {
                    String key = it.next();
                    if(key.isEmpty() == false)
                    {
                        fontNameList.add(key);
                    }
                }

                Collections.sort(fontNameList);
                boolean bMore = false;
                boolean bInner= false;
                FontPathSetting fs = new FontPathSetting(com_viewContext, HShow.REQUEST_FONT_PATH_DIALOG);
                for(int i = 0; i < fontNameList.size(); i++)
                {
                    bMore = false;
                    String strFilePath =HncFontList.getFontFilePath(fontNameList.get(i));

                    if(strFilePath == null || strFilePath.isEmpty()){
                        Log.d("HShow", "HShow Error getFontFilePath - " + fontNameList.get(i));
                        bMore = false;
                    }else {
                        File selFontFile = new File(strFilePath);
                        String selFontFileName = selFontFile.getName();

                        if(selFontFileName != null & !selFontFileName.isEmpty()) {
                            for (String name : moreFontList) {
                                if (selFontFileName.equals(name)) {
                                    bMore = true;
                                    break;
                                } else {
                                    bMore = false;
                                }
                            }
                        }
                    }
                    if(fontNameList.get(i).equals("Roboto")){
                        bMore = false;
                    }
                    if(bMore){
                        FaceNameCombo.addMoreItem(fontNameList.get(i), HncFontList.getFontFilePath(fontNameList.get(i)));
                    }else {
                        bInner = fs.readFontPath() != null && fs.readFontPath().length() != 0
                                && strFilePath != null && strFilePath.indexOf(fs.readFontPath()) == 0;
                        FaceNameCombo.addItem(fontNameList.get(i),HncFontList.getFontFilePath(fontNameList.get(i)), bInner);
                    }
                }
            }

            boolean isEnabled = control.getControlEnabled();

            if (isEnabled) {
                String szFontName = "";

                if (text)
                    szFontName = com_viewContext.getCurrentFontFaceName();
                else if (chart) {
                    HslAction action = null;

                    int hslActionId = 45763;
                    action = com_viewContext.createAction(hslActionId);
                    HncParameterSet params = new HncParameterSet(action.getSetId());
                    action.isDefault(params);
                    action.release();

                    szFontName = params.getString(28673);
                }

                if (szFontName != null)
                    FaceNameCombo.setSelectedByCaption(szFontName);
                else
                    FaceNameCombo.setSelectedByCaption("");
            }

            for(int i = 0; i < FaceNameCombo.getCount(); i++) {
                List.IListItem item = FaceNameCombo.getItemByIndex(i);
                if (item != null && item.getOwnerDraw() == null) {
                    FontListItemDraw ownerDraw = new FontListItemDraw();
                    item.setOwnerDraw(ownerDraw);
                    if(unSupportFontList.contains(item.getCaption())){
                        ownerDraw.setFontItemVisible(false);
                    }else{
                        ownerDraw.setFontItemVisible(true);
                    }
                }
            }
        }
    }

    /**
     * Plain Combo variant. When empty, it is filled once with sorted non-empty font names, with no
     * "more" group, folder flag, theme entries or painters. When enabled it selects the current
     * face name.
     */
    public class FaceNameComboUpdater extends HslIsEnabled {

        @Override
        public void updateUI(IControl control) {
            Combo FaceNameCombo = (Combo) control;
            if(FaceNameCombo == null)
            {
                return;
            }

            Context viewContext = control.getViewContext();
            if(viewContext == null) return;

            HShow com_viewContext = (HShow)viewContext;

            if(FaceNameCombo.isEmpty())
            {
                FaceNameCombo.removeAllItems();
                ArrayList<String> fontNameList = new ArrayList<String>();
                com_viewContext.createFontnamesList();

                Map<String, Integer> fontNames = com_viewContext.getAvailableFonts().getFontNames();
                Iterator<String> it = fontNames.keySet().iterator();

                while(it.hasNext()) {
                    String key = it.next();
                    if(key.isEmpty() == false)
                    {
                        fontNameList.add(key);
                    }
                }

                Collections.sort(fontNameList);
                for(int i = 0; i < fontNameList.size(); i++)
                {
                    FaceNameCombo.addItem(fontNameList.get(i));
                }
            }

            boolean isEnabled = control.getControlEnabled();

            if(isEnabled) {
                String szFontName = null;

                szFontName = com_viewContext.getCurrentFontFaceName();

                if(szFontName != null)
                    FaceNameCombo.setSelectedByCaption(szFontName);
                else
                    FaceNameCombo.setSelectedByCaption("");
            }
        }
    }

    /**
     * The direction value under key 16392 of set 629 picks which text direction control is
     * checked. This one needs 5, TextDirectionSeroUpdater accepts 4 or 5, TextDirection270Updater
     * 3, TextDirection90Updater 2, TextDirectionVertUpdater 1 and TextDirectionHorizUpdater 0. A
     * disabled control or a failed read leaves it unchecked.
     */
    public class TextDirectionSeroRtlUpdater extends HslIsEnabled {

        @Override
        public void updateUI(IControl control) {
            Context viewContext = control.getViewContext();
            if(viewContext == null) return;

            HShow com_viewContext = (HShow)viewContext;

            HncParameterSet params = new HncParameterSet(629);
            boolean bSet = false;

            if(control.getControlEnabled() && com_viewContext.getSelectedContentsProperties(params)) {
                int val = 0;

                if (params.itemExists(16392)) {
                    val = params.getInt(16392);
                }

                if (val == 5)
                {
                    bSet = true;
                }
            }

            setCheck(control, bSet);

        }
    }

    public class TextDirectionSeroUpdater extends HslIsEnabled {

        @Override
        public void updateUI(IControl control) {
            Context viewContext = control.getViewContext();
            if(viewContext == null) return;

            HShow com_viewContext = (HShow)viewContext;

            Locale sysLoc;
            if(Build.VERSION.SDK_INT >= 26) {
                sysLoc = Locale.getDefault(Locale.Category.DISPLAY);
            }
            else {
                sysLoc = Locale.getDefault();
            }

            Bitmap image = null;

            // The four listed display locales get one image and every other locale gets the
            // alternative image, using the same exact locale string match as SetKumimojiUpdater.
            if(sysLoc.toString().equals(Locale.KOREA.toString())
                    || sysLoc.toString().equals(Locale.JAPAN.toString())
                    || sysLoc.toString().equals(Locale.CHINA.toString())
                    || sysLoc.toString().equals(Locale.TRADITIONAL_CHINESE.toString()))
                image = BitmapFactory.decodeResource(com_viewContext.getResources(), R.drawable.sm_textdirectionsero);
            else
                image = BitmapFactory.decodeResource(com_viewContext.getResources(), R.drawable.sm_textdirectionseroenu);
            if (image != null) {
                Button currentButton = (Button) control;
                if (currentButton != null)
                    currentButton.setBitmap(image);
            }

            HncParameterSet params = new HncParameterSet(629);
            boolean bSet = false;

            if(control.getControlEnabled() && com_viewContext.getSelectedContentsProperties(params)) {
                int val = 0;

                if (params.itemExists(16392)) {
                    val = params.getInt(16392);
                }

                if (val == 4 || val == 5)
                {
                    bSet = true;
                }
            }

            setCheck(control, bSet);

        }
    }

    /**
     * Checked for direction value 3, with the locale-dependent image chosen as in
     * TextDirectionSeroUpdater.
     */
    public class TextDirection270Updater extends HslIsEnabled {

        @Override
        public void updateUI(IControl control) {
            Context viewContext = control.getViewContext();
            if(viewContext == null) return;

            HShow com_viewContext = (HShow)viewContext;

            Locale sysLoc;
            if(Build.VERSION.SDK_INT >= 26) {
                sysLoc = Locale.getDefault(Locale.Category.DISPLAY);
            }
            else {
                sysLoc = Locale.getDefault();
            }

            Bitmap image = null;
            if(sysLoc.toString().equals(Locale.KOREA.toString())
                    || sysLoc.toString().equals(Locale.JAPAN.toString())
                    || sysLoc.toString().equals(Locale.CHINA.toString())
                    || sysLoc.toString().equals(Locale.TRADITIONAL_CHINESE.toString()))
                image = BitmapFactory.decodeResource(com_viewContext.getResources(), R.drawable.sm_textdirection270);
            else
                image = BitmapFactory.decodeResource(com_viewContext.getResources(), R.drawable.sm_textdirection270enu);
            if (image != null) {
                Button currentButton = (Button) control;
                if (currentButton != null)
                    currentButton.setBitmap(image);
            }

            HncParameterSet params = new HncParameterSet(629);
            boolean bSet = false;

            if(control.getControlEnabled() && com_viewContext.getSelectedContentsProperties(params)) {
                int val = 0;

                if (params.itemExists(16392)) {
                    val = params.getInt(16392);
                }

                if (val == 3)
                {
                    bSet = true;
                }
            }

            setCheck(control, bSet);

        }
    }

    /**
     * Checked for direction value 2, with the locale-dependent image chosen as in
     * TextDirectionSeroUpdater.
     */
    public class TextDirection90Updater extends HslIsEnabled {

        @Override
        public void updateUI(IControl control) {
            Context viewContext = control.getViewContext();
            if(viewContext == null) return;

            HShow com_viewContext = (HShow)viewContext;

            Locale sysLoc;
            if(Build.VERSION.SDK_INT >= 26) {
                sysLoc = Locale.getDefault(Locale.Category.DISPLAY);
            }
            else {
                sysLoc = Locale.getDefault();
            }

            Bitmap image = null;
            if(sysLoc.toString().equals(Locale.KOREA.toString())
                    || sysLoc.toString().equals(Locale.JAPAN.toString())
                    || sysLoc.toString().equals(Locale.CHINA.toString())
                    || sysLoc.toString().equals(Locale.TRADITIONAL_CHINESE.toString()))
                image = BitmapFactory.decodeResource(com_viewContext.getResources(), R.drawable.sm_textdirection90);
            else
                image = BitmapFactory.decodeResource(com_viewContext.getResources(), R.drawable.sm_textdirection90enu);
            if (image != null) {
                Button currentButton = (Button) control;
                if (currentButton != null)
                    currentButton.setBitmap(image);
            }

            HncParameterSet params = new HncParameterSet(629);
            boolean bSet = false;

            if(control.getControlEnabled() && com_viewContext.getSelectedContentsProperties(params)) {
                int val = 0;

                if (params.itemExists(16392)) {
                    val = params.getInt(16392);
                }

                if (val == 2)
                {
                    bSet = true;
                }
            }

            setCheck(control, bSet);
        }
    }

    /**
     * Shown only for the four listed display locales and hidden otherwise, before any read. When
     * shown, it is checked for direction value 1.
     */
    public class TextDirectionVertUpdater extends HslIsEnabled {

        @Override
        public void updateUI(IControl control) {
            Context viewContext = control.getViewContext();
            if(viewContext == null) return;

            HShow com_viewContext = (HShow)viewContext;

            Locale sysLoc;
            if(Build.VERSION.SDK_INT >= 26) {
                sysLoc = Locale.getDefault(Locale.Category.DISPLAY);
            }
            else {
                sysLoc = Locale.getDefault();
            }

            if(sysLoc.toString().equals(Locale.KOREA.toString())
                    || sysLoc.toString().equals(Locale.JAPAN.toString())
                    || sysLoc.toString().equals(Locale.CHINA.toString())
                    || sysLoc.toString().equals(Locale.TRADITIONAL_CHINESE.toString())) {
                control.setControlVisible(View.VISIBLE);
            }
            else
            {
                control.setControlVisible(View.GONE);
                return;
            }

            HncParameterSet params = new HncParameterSet(629);
            boolean bSet =false;

            if (control.getControlEnabled() && com_viewContext.getSelectedContentsProperties(params)) {
                int val = 0;

                if (params.itemExists(16392)) {
                    val = params.getInt(16392);
                }

                if (val == 1)
                {
                    bSet = true;
                }
            }

            setCheck(control, bSet);

        }
    }

    /**
     * Checked only when key 16392 actually exists and equals 0. The other direction updaters
     * default a missing key to 0, which never checks them except this one, and this one does not
     * check on a missing key.
     */
    public class TextDirectionHorizUpdater extends HslIsEnabled {

        @Override
        public void updateUI(IControl control) {
            Context viewContext = control.getViewContext();
            if(viewContext == null) return;

            HShow com_viewContext = (HShow)viewContext;

            Locale sysLoc;
            if(Build.VERSION.SDK_INT >= 26) {
                sysLoc = Locale.getDefault(Locale.Category.DISPLAY);
            }
            else {
                sysLoc = Locale.getDefault();
            }

            Bitmap image = null;
            if(sysLoc.toString().equals(Locale.KOREA.toString())
                    || sysLoc.toString().equals(Locale.JAPAN.toString())
                    || sysLoc.toString().equals(Locale.CHINA.toString())
                    || sysLoc.toString().equals(Locale.TRADITIONAL_CHINESE.toString()))
                image = BitmapFactory.decodeResource(com_viewContext.getResources(), R.drawable.sm_textdirectionhoriz);
            else
                image = BitmapFactory.decodeResource(com_viewContext.getResources(), R.drawable.sm_textdirectionhorizenu);
            if (image != null) {
                Button currentButton = (Button) control;
                if (currentButton != null)
                    currentButton.setBitmap(image);
            }

            HncParameterSet params = new HncParameterSet(629);
            boolean bSet =false;

            if (control.getControlEnabled() && com_viewContext.getSelectedContentsProperties(params)) {
                if (params.itemExists(16392)) {
                    int val = params.getInt(16392);

                    if (val == 0)
                    {
                        bSet = true;
                    }
                }
            }

            setCheck(control, bSet);

        }
    }

    /**
     * Picks the direction button's image: horizontal when the value is 0, missing, the control is
     * disabled or the read fails; vertical for any other value. The skin's isSimpleUI picks small
     * or large images. A control that is not a Button is left alone, because the
     * ClassCastException is caught.
     */
    public class TextDirectionUpdater extends HslIsEnabled {

        @Override
        public void updateUI(IControl control) {
            Button com_control = null;

            try {
                com_control = (Button) control;
            }
            catch(java.lang.ClassCastException e) {
                return;
            }

            Context viewContext = control.getViewContext();
            if(viewContext == null) return;

            HShow com_viewContext = (HShow)viewContext;

            HncParameterSet params = new HncParameterSet(629);

            int val = 0;

            if(control.getControlEnabled() && com_viewContext.getSelectedContentsProperties(params)) {
                if (params.itemExists(16392)) {
                    val = params.getInt(16392);
                }
            }

            if (val == 0)
            {
                Bitmap image = null;
                if(com_control.getSkin().isSimpleUI())
                    image = BitmapFactory.decodeResource(com_viewContext.getResources(), R.drawable.sm_textdirection);
                else
                    image = BitmapFactory.decodeResource(com_viewContext.getResources(), R.drawable.lg_textdirection);
                if(image != null)
                    com_control.setBitmap(image);
            }
            else {
                Bitmap image = null;
                if(com_control.getSkin().isSimpleUI())
                    image = BitmapFactory.decodeResource(com_viewContext.getResources(), R.drawable.sm_textdirection_vertical);
                else
                    image = BitmapFactory.decodeResource(com_viewContext.getResources(), R.drawable.lg_textdirection_vertical);
                if(image != null)
                    com_control.setBitmap(image);
            }
        }
    }

    /**
     * The three AlignStyle updaters check on the int under key 16385 of set 629: 16 for bottom, 32
     * for middle and 8 for top. When the read succeeds but the key is missing, they return without
     * changing the check. When the control is disabled or the read fails, they uncheck it.
     */
    public class AlignStyleBottomUpdater extends HslIsEnabled {

        @Override
        public void updateUI(IControl control) {
            Context viewContext = control.getViewContext();
            if(viewContext == null) return;

            HShow com_viewContext = (HShow)viewContext;

            HncParameterSet params = new HncParameterSet(629);

            if (control.getControlEnabled() && com_viewContext.getSelectedContentsProperties(params)) {
                if (params.itemExists(16385)) {
                    int val = params.getInt(16385);
                    setCheck(control, val == 16);
                }
                return;
            }

            setCheck(control, false);
        }
    }

    public class AlignStyleMiddleUpdater extends HslIsEnabled {

        @Override
        public void updateUI(IControl control) {
            Context viewContext = control.getViewContext();
            if(viewContext == null) return;

            HShow com_viewContext = (HShow)viewContext;

            HncParameterSet params = new HncParameterSet(629);

            if (control.getControlEnabled() && com_viewContext.getSelectedContentsProperties(params)) {
                if (params.itemExists(16385)) {
                    int val = params.getInt(16385);
                    setCheck(control, val == 32);
                }
                return;
            }

            setCheck(control, false);
        }
    }

    public class AlignStyleTopUpdater extends HslIsEnabled {

        @Override
        public void updateUI(IControl control) {
            Context viewContext = control.getViewContext();
            if(viewContext == null) return;

            HShow com_viewContext = (HShow)viewContext;

            HncParameterSet params = new HncParameterSet(629);

            if (control.getControlEnabled() && com_viewContext.getSelectedContentsProperties(params)) {
                if (params.itemExists(16385)) {
                    int val = params.getInt(16385);
                    setCheck(control, val == 8);
                }
                return;
            }

            setCheck(control, false);
        }
    }

    /**
     * These updaters add nothing to HslIsEnabled.
     */
    public class LetterSpaceToIncUpdater extends HslIsEnabled {}
    public class LetterSpaceToDecUpdater extends HslIsEnabled {}

    public class OriginSlideBackgroundUpdater extends HslIsEnabled {}
    public class ChangeFontDlgUpdater extends HslIsEnabled {}
    public class BackgroundDlgUpdater extends HslIsEnabled {}

    /**
     * Rebuilds the background style list on every update, drawing each 63 by 44 dp thumbnail
     * through onDrawBackgroundStyleItem. Workspace containers get 3 columns and are filled column
     * by column. Other containers get 4 columns and are filled in style order. It then selects the
     * current work page background when its index is between 0 and 11.
     */
    public class ThemeBackgroundListUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl control) {
            List com_control = (List) control;
            if(com_control == null) return;

            Context viewContext = control.getViewContext();
            if(viewContext == null) return;

            HShow com_viewContext = (HShow)viewContext;

            boolean isWorkspace = false;
            int STYLE_ITEM_COUNT = 12;

            int width = DisplayUtil.pixelFromDP(63);
            int height = DisplayUtil.pixelFromDP(44);

            com_control.removeItemAll();
            STYLE_ITEM_COUNT = 12;

            Attribute.ContainerType type = com_control.getContainerType();
            switch(type) {
                case Workspace:
                case WorkspaceItem:
                case WorkspaceTab:
                case WorkspaceNavigate:
                    isWorkspace = true;
                    com_control.setColNum(3);
                    break;

                default:
                    isWorkspace = false;
                    com_control.setColNum(4);
            }

            if(isWorkspace == false) {
                // Styles 0 to 11 are drawn in order, and the first failed draw stops the whole
                // list.
                for (int i = 0; i < STYLE_ITEM_COUNT; i++) {
                    Label label = new Label(control.getViewContext(), FrameEngine.getInstance().getSkin());

                    Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    boolean drawing = com_viewContext.onDrawBackgroundStyleItem(bmp, i, width, height);
                    if (drawing == false)
                        break;

                    label.setBitmap(bmp);
                    com_control.addItem(label);
                }
            }
            else
            {
                int cols = 4;
                int rows = 3;

                // The workspace list is filled by 4 outer passes over j, each adding 3 items for
                // i, with style offset j + i*4. List positions 0, 1, 2 therefore hold styles 0, 4,
                // 8, and positions 3, 4, 5 hold styles 1, 5, 9. A failed draw ends only the
                // current pass over i.
                for(int j=0; j<cols; j++)
                {
                    for(int i=0; i<rows; i++)
                    {
                        Label label = new Label(control.getViewContext(), FrameEngine.getInstance().getSkin());

                        int offset = j + i*4;
                        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        boolean drawing = com_viewContext.onDrawBackgroundStyleItem(bmp, offset, width, height);
                        if (drawing == false)
                            break;

                        label.setBitmap(bmp);
                        com_control.addItem(label);
                    }
                }
            }

            if (com_control.getCount() == 0)
                return;

            int focused = com_viewContext.getWorkPageBackgroundIndex();
            if(focused < 0 || focused > 11)
                return;

            if(isWorkspace) {
                // This maps a style offset f back to its workspace position (f/4) + (f%4)*3. For
                // example, f = 6 gives 1 + 2*3 = 7, and position 7 is j = 2, i = 1, which is style
                // 2 + 4 = 6.
                int focus = focused/4;
                int no = (focused % 4) * 3;
                com_control.setSelectedIndex(focus + no);
            }
            else
                com_control.setSelectedIndex(focused);

        }
    }

    /**
     * Enabled when any one of actions 34083, 34071 or 34073 is enabled, and only for update types
     * that pass mask 3.
     */
    public class ThemeBackgroundGroupUpdater extends HslIsEnabled {
        public void updateView(IControl control, int updateType) {
            if (!isUpdateViewRun(updateType, 0x00000003))
                return;

            Context viewContext = control.getViewContext();
            if(viewContext == null) return;

            HShow com_viewContext = (HShow)viewContext;

            boolean bApply = com_viewContext.isActionEnabledByHslActionId(34071);
            bApply |= com_viewContext.isActionEnabledByHslActionId(34073);

            control.setControlEnabled(com_viewContext.isActionEnabledByHslActionId(34083) | bApply);
        }
    }

    /**
     * Non-List controls get the inherited behaviour. For a List, each item's caption is shortened
     * to fit its bitmap's width at the skin's label font size, while the tooltip keeps the full
     * caption. When getCroppedCaption returns null the full caption is kept.
     */
    public class ThemeListUpdater extends HslIsEnabled {
        public void updateUI(IControl control) {
            if(!(control instanceof List)) {
                super.updateUI(control);
                return;
            }

            List com_control = (List) control;
            int len = com_control.getItemCount();
            for(int i=0; i<len; i++)
            {
                // The Label is created only to supply a typeface for measuring and is never added
                // to the list.
                Label label = new Label(control.getViewContext(), com_control.getSkin());
                label.setContainerType(Attribute.ContainerType.List);
                String caption = com_control.getDataSource().get(i).getCaption();
                String ellipsis = ControlExpandUtil.getCroppedCaption(com_control.getListItem(i).getBitmap().getWidth(),
                        control.getSkin().getSize(SizeInfo.Type.LabelFontSize), caption, label.getTypeface());
                com_control.getListItem(i).setCaption(ellipsis==null ? caption : ellipsis);
                com_control.getListItem(i).setToolTipText(caption);
            }
        }
    }

    /**
     * Rebuilds the current-theme list from getCurrentThemeNameList, with one 100 by 56 dp
     * thumbnail label per theme, a cropped caption and the full name as tooltip. An empty or null
     * name array leaves the list empty, and a null name is shown as an empty caption.
     */
    public class CurrentThemeListUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl control) {
            List com_control = (List) control;
            if(com_control == null) return;

            Context viewContext = control.getViewContext();
            if(viewContext == null) return;

            HShow com_viewContext = (HShow)viewContext;

            int width = DisplayUtil.pixelFromDP(100);
            int height = DisplayUtil.pixelFromDP(56);

            com_control.removeItemAll();

            String[] names = com_viewContext.getCurrentThemeNameList();
            if(names == null || names.length == 0)
            {
                return;
            }

            int icount = names.length;
            for(int i=0; i<icount; i++)
            {
                String name = names[i];
                if (name == null)
                    name = new String();

                Label label = new Label(com_control.getContext(), com_control.getSkin());
                label.setContainerType(Attribute.ContainerType.List);

                label.setControlWidth(width);
                label.setControlHeight(height);

                Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                boolean drawing = com_viewContext.onDrawCurrentThemeThumbnail(bmp, i, width, height);
                // A theme whose thumbnail fails to draw is skipped, not added, so later themes
                // move up. If theme 1 fails, theme 2 becomes list item 1.
                if(drawing == false)
                    continue;

                label.setBitmap(bmp);

                String ellipsis = ControlExpandUtil.getCroppedCaption(bmp.getWidth(), control.getSkin().getSize(SizeInfo.Type.LabelFontSize), name, label.getTypeface());
                label.setCaption(ellipsis==null ? name : ellipsis);
                label.setToolTipText(name);
                com_control.addItem(label);
            }

            com_control.setColNum(4);
        }
    }

    public class SlideDirectionHorizUpdater extends HslIsEnabled {

        @Override
        public void updateUI(IControl control) {
            Context viewContext = control.getViewContext();
            if(viewContext == null) return;

            HShow com_viewContext = (HShow)viewContext;

            // A ratio of 1 or more counts as horizontal, so a square page checks the horizontal
            // control. For example, 1.78 checks it and 0.75 leaves it unchecked. A ratio of
            // exactly 0 leaves the check as it was.
            float ratio_slide = 0.0f;
            ratio_slide = com_viewContext.getPageRatio();

            if(ratio_slide == 0.0f)
            {
                return;
            }

            setCheck(control, ratio_slide >= 1.0f);
        }
    }

    public class SlideDirectionVertUpdater extends HslIsEnabled {

        @Override
        public void updateUI(IControl control) {
            Context viewContext = control.getViewContext();
            if(viewContext == null) return;

            HShow com_viewContext = (HShow)viewContext;

            float ratio_slide = 0.0f;
            ratio_slide = com_viewContext.getPageRatio();

            if(ratio_slide == 0.0f)
            {
                return;
            }

            // The exact complement of the horizontal test, so for any non-zero ratio exactly one
            // of the two controls is checked.
            setCheck(control, ratio_slide < 1.0f);
        }
    }

    public class SlideDirectionGroupUpdater extends HslIsEnabled {
        public void updateView(IControl control, int updateType) {
            // Enabled when either slide direction action (34069 or 34070) is enabled, and only for
            // update types that pass mask 3.
            if (!isUpdateViewRun(updateType, 0x00000003))
                return;

            Context viewContext = control.getViewContext();
            if(viewContext == null) return;

            HShow com_viewContext = (HShow)viewContext;

            boolean bVert = com_viewContext.isActionEnabledByHslActionId(34070);
            boolean bHorz = com_viewContext.isActionEnabledByHslActionId(34069);

            control.setControlEnabled(bHorz | bVert);
        }
    }

    public class NumberBulletDlgUpdater extends HslIsEnabled {}
    public class SymbolBulletDlgUpdater extends HslIsEnabled {}
    public class BulletDlgUpdater extends HslIsEnabled {}
    public class FontParaDlgUpdater extends HslIsEnabled {}
    public class IndentUpdater extends HslIsEnabled{}
    public class OutdentUpdater extends HslIsEnabled{}

    /**
     * Picture bullet list or list combo. An empty List is first filled through
     * makePictureBulletList, and the update stops if that fails. Then the control selects the
     * index stored under uint 16385 of the bullet set, but only when the bullet type is the image
     * type; otherwise it shows no selection.
     */
    public class PictureBulletListUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl control) {
            HncParameterSet itemSet;
            HncParameterSet params;
            int bulletType;

            Context viewContext = control.getViewContext();
            if(viewContext == null) return;

            boolean isList = control instanceof List;

            if(isList) {
                List com_control = (List) control;
                int itemCount = com_control.getItemCount();
                // build the picture bullet items when the list is still empty
                if (itemCount == 0) {
                    if (ShapeWSActor.UpdateUtil.makePictureBulletList(viewContext, com_control) == false)
                        return;
                }
            }

            HShow com_viewContext = (HShow)viewContext;
            int hslActionId = 33797;

            HslAction action = com_viewContext.createAction(hslActionId);
            params = new HncParameterSet(action.getSetId());
            action.isDefault(params);
            action.release();

            itemSet = params.getItemSet(16389);

            // The nested bullet set is read without a null check, unlike the other bullet updaters
            // in this file.
            bulletType = itemSet.getInt(16389);
            int iIndex = itemSet.getUInt(16385);

            if(isList) {
                List com_control = (List) control;

                if (com_control == null) {
                    return;
                }
                if (bulletType == BulletTypeImage)
                    com_control.setSelectedIndex(iIndex);
                else
                    com_control.setSelectedIndex(-1);
            }
            else if(control instanceof ListCombo) {
                ListCombo com_control = (ListCombo) control;

                if (com_control == null) {
                    return;
                }
                if (bulletType == BulletTypeImage)
                    com_control.setSelectedIndex(iIndex);
                else
                    com_control.setSelectedIndex(-1);
            }
        }
    }

    /**
     * Reflects the view context's symbol bullet index. For the two head buttons, the first is
     * checked for index 0 and the second for index 1. A ToolBox list selects the index as is. Any
     * other list or combo unselects everything for -1 and otherwise selects index - 1, so index 3
     * selects item 2 and index 0 selects -1.
     */
    public class SymbolBulletListUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl control) {
            Context viewContext = control.getViewContext();
            if(viewContext == null) return;

            int index = 0;
            HShow com_viewContext = (HShow)viewContext;

            index = com_viewContext.getSymbolBulletIndex();
            if(control instanceof Button){

                Button btnBullet = (Button) control;
                if(btnBullet.getId() == R.string.IDC_LIST_CONTROL_HEAD_1){
                    if(index == 0){
                        btnBullet.setChecked(true);
                    }else{
                        btnBullet.setChecked(false);
                    }
                }else if(btnBullet.getId() == R.string.IDC_LIST_CONTROL_HEAD_2){
                    if(index == 1){
                        btnBullet.setChecked(true);
                    }else{
                        btnBullet.setChecked(false);
                    }
                }
                btnBullet.invalidateView();

                return;
            }
            else {
                if (control instanceof List) {
                    List com_control = (List) control;
                    if(com_control.getContainerType() == Attribute.ContainerType.ToolBox){
                        com_control.setSelectedIndex(index);
                    }else {
                        if (index == -1) {
                            com_control.setUnselectAll();
                        } else if (index >= 0) {
                            com_control.setSelectedIndex(index - 1);
                        }
                    }
                }
                else if(control instanceof ListCombo) {
                    ListCombo com_comboBox = (ListCombo) control;

                    if (index == -1) {
                        com_comboBox.setUnselectAll();
                    } else if (index >= 0) {
                        com_comboBox.setSelectedIndex(index - 1);
                    }
                }
            }
        }
    }

    /**
     * Same scheme for the number bullet index. A Button is checked only for index 1, a ToolBox
     * list uses the index directly, and other lists and combos unselect all for -1 or select index
     * - 1.
     */
    public class NumberBulletListUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl control) {
            Context viewContext = control.getViewContext();
            if(viewContext == null) return;

            int index = 0;
            HShow com_viewContext = (HShow)viewContext;

            index = com_viewContext.getNumberBulletIndex();

            if(control instanceof Button){
                Button btnBullet = (Button)control;
                if(index == 1){
                    btnBullet.setChecked(true);
                }else
                    btnBullet.setChecked(false);
                btnBullet.invalidateView();
                return;
            }

            if(control instanceof List) {
                List com_control = (List) control;
                if(com_control.getContainerType() == Attribute.ContainerType.ToolBox){
                    com_control.setSelectedIndex(index);
                }else {
                    if (index == -1) {
                        com_control.setUnselectAll();
                    } else if (index >= 0) {
                        com_control.setSelectedIndex(index - 1);
                    }
                }
            }
            else if(control instanceof ListCombo) {
                ListCombo com_comboBox = (ListCombo) control;

                if (index == -1) {
                    com_comboBox.setUnselectAll();
                } else if (index >= 0) {
                    com_comboBox.setSelectedIndex(index - 1);
                }
            }
        }
    }

    /**
     * Makes the button a toggle if it is not one, then checks it when the bullet type under key
     * 16389 of the nested set 16389 in set 624 is the normal type. Any failure or other type
     * unchecks it.
     */
    public class SymbolBulletUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl control) {
            Button btn = (Button) control;
            if(btn == null) return;
            if(btn != null)
            {
                if(btn.getToggle() == false)
                    btn.setToggle(true);
            }

            Context viewContext = control.getViewContext();
            if(viewContext == null) return;

            HShow com_viewContext = (HShow)viewContext;

            HncParameterSet params = new HncParameterSet(624);

            com_viewContext.getSelectedContentsProperties(params);

            boolean bSet = false;

            if(params.itemExists(16389))
            {
                HncParameterSet innerSet = params.getItemSet(16389);
                if(innerSet.itemExists(16389))
                {
                    int value = innerSet.getInt(16389);
                    if(value == BulletTypeNormal)
                    {
                        bSet = true;
                    }
                }
            }

            btn.setChecked(bSet);
        }
    }

    /**
     * Same as SymbolBulletUpdater but checks on the enumerative type.
     */
    public class NumberBulletUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl control) {
            Button btn = (Button) control;
            if(btn == null) return;
            if(btn != null)
            {
                if(btn.getToggle() == false)
                    btn.setToggle(true);
            }

            Context viewContext = control.getViewContext();
            if(viewContext == null) return;

            HShow com_viewContext = (HShow)viewContext;

            HncParameterSet params = new HncParameterSet(624);

            com_viewContext.getSelectedContentsProperties(params);

            boolean bSet = false;

            if(params.itemExists(16389))
            {
                HncParameterSet innerSet = params.getItemSet(16389);
                if(innerSet.itemExists(16389))
                {
                    int value = innerSet.getInt(16389);
                    if(value == BulletTypeEnumerative)
                    {
                        bSet = true;
                    }
                }
            }

            btn.setChecked(bSet);
        }
    }

    /**
     * The three paragraph alignment buttons check on an exact match with TextAlignRight,
     * TextAlignHCenter or TextAlignLeft. When key 16385 is missing, the button keeps its previous
     * state instead of being unchecked.
     */
    public class ParaRightUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl control) {
            Button btn = (Button) control;
            if(btn == null) return;
            if(btn != null)
            {
                if(btn.getToggle() == false)
                    btn.setToggle(true);
            }

            Context viewContext = control.getViewContext();
            if(viewContext == null) return;

            HShow com_viewContext = (HShow)viewContext;

            HncParameterSet params = new HncParameterSet(624);
            com_viewContext.getSelectedContentsProperties(params);

            if(params.itemExists(16385)) {
                int val = params.getInt(16385);
                if (val == TextAlignRight) {
                    btn.setChecked(true);
                }
                else {
                    btn.setChecked(false);
                }
            }
        }
    }

    public class ParaCenterUpdater extends HslIsEnabled {
        @Override
        public void updateView(IControl control, int updateType) {
            // After the inherited update, the enabled state of this control is copied to the
            // toolbar button found by the string id of "{IDS_AlignStyleMiddle}", so the two always
            // switch together. Without a main frame, a toolbar or that button, nothing more
            // happens.
            super.updateView(control, updateType);

            Context viewContext = control.getViewContext();
            if(viewContext == null) return;

            HShow com_viewContext = (HShow)viewContext;

            Frame mainFrame = com_viewContext.getMainFrame();
            if(mainFrame == null) {
                return;
            }
            else
            {
                ToolBar tbar = mainFrame.getToolBar();
                if(tbar == null)
                {
                    return;
                }
                else {
                    int strId = FrameEngine.getInstance().getStringManager().getIdByString(com_viewContext, "{IDS_AlignStyleMiddle}");
                    IControl middleAlignBtn = (IControl) tbar.findById(strId);
                    if (middleAlignBtn != null) {
                        middleAlignBtn.setControlEnabled(control.getControlEnabled());
                    }
                }
            }
        }

        @Override
        public void updateUI(IControl control) {
            Button btn = (Button) control;
            if(btn == null) return;
            if(btn != null)
            {
                if(btn.getToggle() == false)
                    btn.setToggle(true);
            }

            Context viewContext = control.getViewContext();
            if(viewContext == null) return;

            HShow com_viewContext = (HShow)viewContext;

            HncParameterSet params = new HncParameterSet(624);
            com_viewContext.getSelectedContentsProperties(params);

            if(params.itemExists(16385)) {
                int val = params.getInt(16385);
                if (val == TextAlignHCenter) {
                    btn.setChecked(true);
                }
                else {
                    btn.setChecked(false);
                }
            }

        }
    }

    public class ParaLeftUpdater extends HslIsEnabled {
        @Override
        public void updateUI(IControl control) {
            Button btn = (Button) control;
            if(btn == null) return;
            if(btn != null)
            {
                if(btn.getToggle() == false)
                    btn.setToggle(true);
            }

            Context viewContext = control.getViewContext();
            if(viewContext == null) return;

            HShow com_viewContext = (HShow)viewContext;

            HncParameterSet params = new HncParameterSet(624);
            com_viewContext.getSelectedContentsProperties(params);

            if(params.itemExists(16385)) {
                int val = params.getInt(16385);
                if (val == TextAlignLeft) {
                    btn.setChecked(true);
                }
                else {
                    btn.setChecked(false);
                }
            }

        }
    }

    /**
     * Text colour picker. It is enabled by text action 33796 or chart action 45763 for update
     * types in mask 0x00006013. For text it shows the frame action colour of action 33820. For
     * chart text it shows the int colour under key 28678 of action 45763's defaults.
     */
    public class TextColorListUpdater extends HslIsEnabled {

        @Override
        public void updateView(IControl control, int updateType) {
            if (!isUpdateViewRun(updateType, 0x00006013))
                return;

            Context viewContext = control.getViewContext();
            if(viewContext == null) return;

            HShow com_viewContext = (HShow)viewContext;
            if (!com_viewContext.isInitFrame()) {
                return;
            }

            if (com_viewContext.isProgressing()) {
                com_viewContext.setProgressingUpdateView(updateType);
                return;
            }

            boolean bText = com_viewContext.isActionEnabledByHslActionId(33796);
            boolean bChart = com_viewContext.isActionEnabledByHslActionId(45763);

            boolean bEnabled = bText | bChart;

            control.setControlEnabled(bEnabled);
            com_viewContext.setChartTextProperty(bChart);

            if (bEnabled) {
                updateUI(control, bText, bChart);
            }
        }

        public void updateUI(IControl control, boolean text, boolean chart) {
            ColorPickerCtrl colorCtrl = (ColorPickerCtrl) (control);
            if (colorCtrl == null) {
                return;
            }

            Context viewContext = control.getViewContext();
            if(viewContext == null) return;

            HShow com_viewContext = (HShow)viewContext;
            // A new HShowColorPalette is set on every text-colour update, before any value is
            // read.
            colorCtrl.setColorPalette(new HShowColorPalette(com_viewContext));

            if (text) {
                HncParameterSet params = new HncParameterSet(16386);
                // A failed colour lookup clears the picker with index -1, -1. A lookup that
                // succeeds without key 40964 leaves the picker as it was.
                if (com_viewContext.GetFrameActionColorSet(33820, params) == false) {
                    colorCtrl.setColorIndex(-1, -1);
                    return;
                }
                if (params.itemExists(40964) == false)
                    return;

                colorCtrl.setColor(ShapeWSActor.UpdateUtil.convertColor(com_viewContext.getRenderColor(params.handle)));
            }
            else if (chart) {
                HslAction action = null;

                int hslActionId = 45763;
                action = com_viewContext.createAction(hslActionId);
                HncParameterSet paramsAction = new HncParameterSet(action.getSetId());
                action.isDefault(paramsAction);
                action.release();

                colorCtrl.setColor(paramsAction.getInt(28678));
            }
            else
                colorCtrl.setEmptyColor();
        }
    }

    /**
     * Text colour button. For text, an outline style of 1 (int under key 16392 of set 619)
     * disables the button and returns without setting a colour. Otherwise the button shows engine
     * property colour 18 unpacked as 0xRRGGBB, for chart text as well.
     */
    public class TextColorUpdater extends HslIsEnabled {

        @Override
        public void updateView(IControl control, int updateType) {
            if (!isUpdateViewRun(updateType, 288787))
                return;

            Context viewContext = control.getViewContext();
            if(viewContext == null) return;

            HShow com_viewContext = (HShow)viewContext;
            if (!com_viewContext.isInitFrame()) {
                return;
            }

            if (com_viewContext.isProgressing()) {
                com_viewContext.setProgressingUpdateView(updateType);
                return;
            }

            boolean bText = com_viewContext.isActionEnabledByHslActionId(33796);
            boolean bChart = com_viewContext.isActionEnabledByHslActionId(45763);

            boolean bEnabled = bText | bChart;

            control.setControlEnabled(bEnabled);
            com_viewContext.setChartTextProperty(bChart);

            if (bEnabled) {
                updateUI(control, bText, bChart);
            }
        }

        public void updateUI(IControl control, boolean text, boolean chart) {
            Context viewContext = control.getViewContext();
            if(viewContext == null) return;

            HShow com_viewContext = (HShow)viewContext;

            if (text) {
                Button colorButton = (Button) control;

                if(colorButton != null)
                {
                    boolean isControlEnabled = false;

                    HncParameterSet params = new HncParameterSet(619);
                    com_viewContext.getSelectedContentsProperties(params);

                    if(params.itemExists(16392)) {
                        int textOutlineStyle = params.getInt(16392);
                        if(textOutlineStyle == 1) {
                            isControlEnabled = false;
                            colorButton.setControlEnabled(isControlEnabled);
                            return;
                        }
                    }
                }
            }

            int color = com_viewContext.getEnginePropertyColor(18);
            ((ColorButton)control).setColor(Color.rgb((color >> 16) & 0xFF, (color >> 8) & 0xFF, (color >> 0) & 0xFF));
        }

    }

    /**
     * These updaters inherit TextStyleUpdater, which picks the property to read from the action id
     * mapped to the control's command.
     */
    public class StrikeOutUpdater extends TextStyleUpdater{}
    public class DblStrikeOutUpdater extends TextStyleUpdater{}
    public class UnderlineUpdater extends TextStyleUpdater{}
    public class EmbossUpdater extends TextStyleUpdater{}
    public class TextShadowUpdater extends TextStyleUpdater{}

    /**
     * Italic check. For text it is set when the int under key 16386 of set 619 is 1, and for chart
     * text when the int under 28676 of action 45763's defaults is 1. It is gated and enabled like
     * the other text-or-chart updaters.
     */
    public class ItalicUpdater extends HslIsEnabled {

        @Override
        public void updateView(IControl control, int updateType) {
            if (!isUpdateViewRun(updateType, 288787))
                return;

            Context viewContext = control.getViewContext();
            if(viewContext == null) return;

            HShow com_viewContext = (HShow)viewContext;
            if (!com_viewContext.isInitFrame()) {
                return;
            }

            if (com_viewContext.isProgressing()) {
                com_viewContext.setProgressingUpdateView(updateType);
                return;
            }

            boolean bText = com_viewContext.isActionEnabledByHslActionId(33796);
            boolean bChart = com_viewContext.isActionEnabledByHslActionId(45763);

            boolean bEnabled = bText | bChart;

            control.setControlEnabled(bEnabled);
            com_viewContext.setChartTextProperty(bChart);

            if (bEnabled) {
                updateUI(control, bText, bChart);
            }
        }

        public void updateUI(IControl control, boolean text, boolean chart) {
            Context viewContext = control.getViewContext();
            if(viewContext == null) return;

            HShow com_viewContext = (HShow)viewContext;
            boolean bChecked = false;

            if (text) {
                HncParameterSet params = new HncParameterSet(619);
                com_viewContext.getSelectedContentsProperties(params);

                if(params.itemExists(16386)) {
                    int val = params.getInt(16386);
                    if(val == 1) {
                        bChecked = true;

                    }
                }
            }
            else if (chart) {
                HslAction action = null;

                int hslActionId = 45763;
                action = com_viewContext.createAction(hslActionId);
                HncParameterSet params = new HncParameterSet(action.getSetId());
                action.isDefault(params);
                action.release();

                if (params.getInt(28676) == 1) {
                    bChecked = true;
                }
            }

            setCheck(control, bChecked);
        }
    }

    /**
     * Bold check. It uses key 16385 of set 619 for text and 28675 for chart text, with the same
     * gating and enabling as ItalicUpdater.
     */
    public class BoldUpdater extends HslIsEnabled {

        @Override
        public void updateView(IControl control, int updateType) {
            if (!isUpdateViewRun(updateType, 288787))
                return;

            Context viewContext = control.getViewContext();
            if(viewContext == null) return;

            HShow com_viewContext = (HShow)viewContext;
            if (!com_viewContext.isInitFrame()) {
                return;
            }

            if (com_viewContext.isProgressing()) {
                com_viewContext.setProgressingUpdateView(updateType);
                return;
            }

            boolean bText = com_viewContext.isActionEnabledByHslActionId(33796);
            boolean bChart = com_viewContext.isActionEnabledByHslActionId(45763);

            boolean bEnabled = bText | bChart;

            control.setControlEnabled(bEnabled);
            com_viewContext.setChartTextProperty(bChart);

            if (bEnabled) {
                updateUI(control, bText, bChart);
            }
        }

        public void updateUI(IControl control, boolean text, boolean chart) {
            Context viewContext = control.getViewContext();
            if(viewContext == null) return;

            HShow com_viewContext = (HShow)viewContext;
            boolean bChecked = false;

            if (text) {
                HncParameterSet params = new HncParameterSet(619);
                com_viewContext.getSelectedContentsProperties(params);

                if(params.itemExists(16385)) {
                    int val = params.getInt(16385);
                    if(val == 1) {
                        bChecked = true;

                    }
                }
            }
            else if (chart) {
                HslAction action = null;

                int hslActionId = 45763;
                action = com_viewContext.createAction(hslActionId);
                HncParameterSet params = new HncParameterSet(action.getSetId());
                action.isDefault(params);
                action.release();

                if (params.getInt(28675) == 1) {
                    bChecked = true;
                }
            }

            setCheck(control, bChecked);
        }
    }

    /**
     * Base for the character style toggle buttons. It makes the button a toggle, maps the
     * control's command to an action id through HslCmdActorMap, and checks the button from the one
     * key of set 619 that this id selects. When the selected key is missing, the button keeps its
     * previous state.
     */
    public class TextStyleUpdater extends HslIsEnabled {

        @Override
        public void updateUI(IControl control) {
            Button btn = (Button) control;
            if(btn == null) return;
            if(btn != null)
            {
                if(btn.getToggle() == false)
                    btn.setToggle(true);
            }

            Context viewContext = control.getViewContext();
            if(viewContext == null) return;

            HShow com_viewContext = (HShow)viewContext;

            String szCommand = control.getCommand();
            Integer hslActionID = HslCmdActorMap.Map.get(szCommand);
            HncParameterSet params;

            params = new HncParameterSet(619);
            com_viewContext.getSelectedContentsProperties(params);

            // The switch unboxes the mapped Integer, so each command using this updater needs an
            // entry in HslCmdActorMap.Map. Ids not listed here hit the default case and leave the
            // button unchanged.
            switch(hslActionID)
            {
                case 33814:
                    if(params.itemExists(16385)) {
                        int val = params.getInt(16385);
                        if (val == 1) {
                            btn.setChecked(true);
                        }
                        else {
                            btn.setChecked(false);
                        }
                    }
                    break;

                case 33815:
                    if(params.itemExists(16386)) {
                        int val = params.getInt(16386);
                        if (val == 1) {
                            btn.setChecked(true);
                        }
                        else {
                            btn.setChecked(false);
                        }
                    }
                    break;

                // This case checks the button only for a value of exactly 2 under key 16388, the
                // same key whose values of 2 and above enable the underline type and colour
                // controls.
                case 33816:
                    if(params.itemExists(16388)) {
                        int val = params.getUInt(16388);

                        if (val == 2) {
                            btn.setChecked(true);
                        }
                        else {
                            btn.setChecked(false);
                        }
                    }
                    break;

                case 33817:
                    if(params.itemExists(16394)) {
                        int val = params.getInt(16394);
                        if (val == 1) {
                            btn.setChecked(true);
                        }
                        else {
                            btn.setChecked(false);
                        }
                    }
                    break;

                case 33818:
                    if(params.itemExists(16389)) {
                        int val = params.getInt(16389);

                        if (val == 1) {
                            btn.setChecked(true);
                        }
                        else {
                            btn.setChecked(false);
                        }
                    }

                    break;

                // Shares key 16389 with case 33818: 33818 checks on a value of 1 and this case on
                // 2, so the two buttons are never both checked.
                case 33921:
                    if(params.itemExists(16389)) {
                        int val = params.getInt(16389);

                        if (val == 2) {
                            btn.setChecked(true);
                        }
                        else {
                            btn.setChecked(false);
                        }
                    }

                    break;

                case 33819:
                    if(params.itemExists(16392)) {
                        int val = params.getInt(16392);

                        if (val == 1) {
                            btn.setChecked(true);
                        }
                        else {
                            btn.setChecked(false);
                        }
                    }
                    break;
                default:
                    break;
            }
        }

    }

}
