/*
 * Builds and shows a dialog that edits the page border of the open document. show loads the dialog
 * layout and looks up each control by a string-keyed ID. It then reads the current border into a
 * PageInfo through the native write interface and fills the controls from it. Listeners keep three
 * things in step as the user edits: the None/Box pair, the enabled state of the property controls,
 * and which width entries may be chosen. On OK the selections are turned back into native codes by
 * getStyle and getWidth and sent in one changePageBorder call.
 */
package com.lordedor.office.hwrite.editor.hwritelib.dlg;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IControlListener;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.ColorButton;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.hwrite.editor.hwritelib.HWrite;
import com.lordedor.office.hwrite.editor.hwritelib.actor.DlgActor;
import com.tf.common.util.UnitConverter;
import com.tf.ni.NativeInterface;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.ui.PageInfo;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;

/**
 * The control fields are assigned in show and read later by its listeners and by
 * setEnableBorderPropertyCtrl, so show must run before any of them.
 */
public class PageBorderDlg extends HWriteDlg
{
    /**
     * None and Box behave as a radio pair, but their listeners set both check states by hand.
     */
    private Button pageBorderNone;
    private Button pageBorderBox;
    private Button pageBorderLineTypeButton;
    /**
     * Row index maps to a document line style through getStyle, and back through
     * getBorderLineTypeIndex.
     */
    private List pageBorderLineType;
    private ColorButton pageBorderColorButton;
    private ColorPickerCtrl pageBorderColorColorPicker;
    private Button pageBorderWidthButton;
    /**
     * The loops below treat this list as having nine entries, indices 0 to 8, matching the widths
     * in getWidth.
     */
    private List pageBorderWidthList;
    /**
     * Index 0 to 3 chooses the range that changePageBorder applies to, as decoded in the OK
     * handler.
     */
    private Combo pageBorderApplyTo;

    @Override
    public void show(DlgActor action)
    {
        final Context c = action.getContext();

        // The layout is found by file name. show stops here if it cannot be loaded or if the
        // context is not a write activity.
        final Dialog dlg = Loader.getInstance().loadDialog(c, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(c, "hwrite_dlg_page_border.xml"));
        if (dlg == null || !(c instanceof AbstractWriteActivity))
        {
//            TODO need to insert log here
            return;
        }

        this.setPopupListener(dlg);

        // The document ID from this activity is used both to read the current border and to apply
        // the new one on OK.
        final HWrite reader = (HWrite)c;
        final WriteInterface ni = ((WriteInterface)NativeInterface.getInstance());

        int okBtnID = FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDC_Ok}");
        int cancelBtnID = FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDC_Cancel}");

        int pageBorderNoneID = FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDC_BUTTON_PageBorderNone}");
        int pageBorderBoxID = FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDC_BUTTON_PageBorderBox}");
        int pageBorderLineTypeButtonID = FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDC_BUTTON_PageBorderLineType}");
        int pageBorderLineTypeID = FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDC_LIST_PageBorderLineType}");
        int pageBorderColorButtonID = FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDC_COLORBUTTON_PageBorderColor}");
        int pageBorderColorColorPickerID = FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDC_COLORPICKER_PageBorderColor}");
        int pageBorderWidthButtonID = FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDC_BUTTON_PageBorderWidth}");
        int pageBorderWidthListID = FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDC_LIST_PageBorderWidth}");
        int pageBorderApplyToID = FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDC_COMBO_PageBorderApplyTo}");

        final Button okBtn = (Button)dlg.findById(okBtnID);
        final Button cancelBtn = (Button)dlg.findById(cancelBtnID);

        this.pageBorderNone = (Button)dlg.findById(pageBorderNoneID);
        this.pageBorderBox = (Button)dlg.findById(pageBorderBoxID);
        this.pageBorderLineTypeButton = (Button) dlg.findById(pageBorderLineTypeButtonID);
        this.pageBorderLineType = (List)dlg.findById(pageBorderLineTypeID);
        this.pageBorderColorButton = (ColorButton) dlg.findById(pageBorderColorButtonID);
        this.pageBorderColorColorPicker = (ColorPickerCtrl) dlg.findById(pageBorderColorColorPickerID);
        this.pageBorderWidthButton = (Button)dlg.findById(pageBorderWidthButtonID);
        this.pageBorderWidthList = (List)dlg.findById(pageBorderWidthListID);
        this.pageBorderApplyTo = (Combo)dlg.findById(pageBorderApplyToID);

        // getPageInfo fills pInfo. Its borderStyle, borderColor and borderSize seed the controls
        // below.
        PageInfo pInfo = new PageInfo();
        ni.getPageInfo(reader.getDocId(), pInfo);

        if(this.pageBorderNone != null) {
            this.pageBorderNone.setChecked((pInfo.borderStyle == 0 || pInfo.borderStyle == -1));
            this.pageBorderNone.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    pageBorderNone.setChecked(true);
                    pageBorderBox.setChecked(false);

                    // With no border chosen, line type, color, width and apply-to are all greyed
                    // out.
                    setEnableBorderPropertyCtrl(false);
                }
            });
        }

        if(this.pageBorderBox != null) {
            this.pageBorderBox.setChecked((pInfo.borderStyle != 0 && pInfo.borderStyle != -1));
            this.pageBorderBox.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    pageBorderBox.setChecked(true);
                    pageBorderNone.setChecked(false);

                    setEnableBorderPropertyCtrl(true);
                }
            });
        }

        if (this.pageBorderLineType != null)
        {
            // An unmapped style gives -1, the same value used further down to clear a list
            // selection.
            this.pageBorderLineType.setSelectedIndex(getBorderLineTypeIndex(pInfo.borderStyle));

            // All nine width items are disabled first, then re-enabled for the current style.
            // Style 18 allows only items 2 and 4 (0.75 pt and 1.5 pt in getWidth), style 19 allows
            // only item 2 (0.75 pt), and any other style allows all nine.
            for (int i = 0; i < 9; i++)
            {
                ((List.IListItem) pageBorderWidthList.getItemAtPosition(i)).setEnabled(false);
            }

            if (pInfo.borderStyle == 18)
            {
                ((List.IListItem) pageBorderWidthList.getItemAtPosition(2)).setEnabled(true);
                ((List.IListItem) pageBorderWidthList.getItemAtPosition(4)).setEnabled(true);
            }
            else if (pInfo.borderStyle == 19)
            {
                ((List.IListItem) pageBorderWidthList.getItemAtPosition(2)).setEnabled(true);
            }
            else
            {
                for (int i = 0; i < 9; i++)
                {
                    ((List.IListItem) pageBorderWidthList.getItemAtPosition(i)).setEnabled(true);
                }
            }

            this.pageBorderLineType.setSelectListener(new List.OnSelectionChangedListener()
            {
                @Override
                public void onRightClick(List listCtrl, int index)
                {
                }

                @Override
                public boolean onSelectionChanged(List listCtrl, int row, boolean isChanged)
                {
                    // Picking any line type implies a border, so Box is checked and the property
                    // controls are enabled.
                    pageBorderBox.setChecked(true);
                    pageBorderNone.setChecked(false);

                    setEnableBorderPropertyCtrl(true);

                    for (int i = 0; i < 9; i++)
                    {
                        ((List.IListItem) pageBorderWidthList.getItemAtPosition(i)).setEnabled(false);
                    }

                    // Row 6 and row 7 map to styles 18 and 19 in getStyle, so the same width
                    // limits as at open apply. If the current width is no longer allowed, the
                    // selection is cleared. For example, width 5 (2.25 pt) with row 7 becomes -1,
                    // and on OK getWidth(-1) falls back to 0.75 pt.
                    if (row == 6)
                    {
                        ((List.IListItem) pageBorderWidthList.getItemAtPosition(2)).setEnabled(true);
                        ((List.IListItem) pageBorderWidthList.getItemAtPosition(4)).setEnabled(true);

                        if (pageBorderWidthList.getSelectedIndex() != 2 && pageBorderWidthList.getSelectedIndex() != 4)
                        {
                            pageBorderWidthList.setSelectedIndex(-1);
                        }
                    }
                    else if (row == 7)
                    {
                        ((List.IListItem) pageBorderWidthList.getItemAtPosition(2)).setEnabled(true);

                        if (pageBorderWidthList.getSelectedIndex() != 2)
                        {
                            pageBorderWidthList.setSelectedIndex(-1);
                        }
                    }
                    else
                    {
                        for (int i = 0; i < 9; i++)
                        {
                            ((List.IListItem) pageBorderWidthList.getItemAtPosition(i)).setEnabled(true);
                        }
                    }

                    return false;
                }
            });
        }

        if(this.pageBorderColorButton != null) {
            if(pInfo.borderColor == 0) {
                pInfo.borderColor = 0xFF000000;
            }
            this.pageBorderColorButton.setColor(pInfo.borderColor);
        }

        if (this.pageBorderColorColorPicker != null)
        {
            this.pageBorderColorColorPicker.setColor(pInfo.borderColor);
            this.pageBorderColorColorPicker.setControlListener(new IControlListener()
            {
                @Override
                public void doActor(String evtCmd, IControl srcCtrl)
                {
                    // The chosen color is copied into the color button because the OK handler
                    // reads the color from the button, not from the picker.
                    int currColor = pageBorderColorColorPicker.getColor();

                    // Closing the popup first hides the picker before the button shows the new
                    // color.
                    FrameEngine.getInstance().closePopup();

                    if (pageBorderColorButton != null)
                    {
                        pageBorderColorButton.setColor(currColor);
                    }
                }
            });
        }

        if(this.pageBorderWidthList != null) {
            // The stored size is in twips, 1/20 point. For example, 15 twips is 0.75 pt and gives
            // index 2, while 12 twips is 0.6 pt and matches no entry, giving -1.
            int widthIndex = getWidthIndex((float)UnitConverter.twipsToPoints((double) pInfo.borderSize));
            this.pageBorderWidthList.setSelectedIndex( widthIndex );
        }

        if(this.pageBorderApplyTo != null) {
            // Apply-to always starts at its first entry, whatever the document currently uses.
            this.pageBorderApplyTo.setSelectedIndex(0);
        }

        if(okBtn != null) {
            okBtn.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {

                    int changeRange = 0;
                    int includeFPage = 0;
                    int sect = 0;
                    int sectRangeOpt = 0;

                    // Index 0 sends changeRange 4 with sect 0. Indices 1 to 3 send changeRange 3
                    // with sect 0, 1 or 2. Any other index leaves both at 0. sectRangeOpt and
                    // includeFPage are always 0.
                    switch (pageBorderApplyTo.getSelectedIndex())
                    {
                        case 0:
                            changeRange = 4;
                            sect = 0;
                            break;
                        case 1:
                            changeRange = 3;
                            sect = 0;
                            break;
                        case 2:
                            changeRange = 3;
                            sect = 1;
                            break;
                        case 3:
                            changeRange = 3;
                            sect = 2;
                            break;
                    }

                    // The flag is 11 with Box checked and 0 with None. Style, width and color are
                    // still computed and sent in both cases.
                    int borderFlag = (pageBorderBox.getChecked()) ? 11 : 0;
                    int lineTypeIndex = pageBorderLineType.getSelectedIndex();
                    // An unselected list (-1) becomes style 1 through getStyle's default.
                    int style = getStyle(lineTypeIndex);

                    int widthIndex = pageBorderWidthList.getSelectedIndex();
                    float lineWidth = getWidth(widthIndex);

                    int borderColor = pageBorderColorButton.getColor();

                    // The width goes back to twips. For example, 1.5 pt becomes 30 twips.
                    ni.changePageBorder(reader.getDocId(), changeRange, sect, sectRangeOpt, includeFPage,
                            borderFlag, style, UnitConverter.pointsToTwipsRounded(lineWidth), borderColor);

                    // The dialog closes only after the native change call has returned.
                    dlg.dismiss();
                }
            });

            // If the document starts with no border, the property controls begin disabled. This
            // happens after every listener has been attached.
            if (pInfo.borderStyle == 0 || pInfo.borderStyle == -1)
            {
                setEnableBorderPropertyCtrl(false);
            }
        }

        if(cancelBtn != null) {
            cancelBtn.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    dlg.dismiss();
                }
            });
        }

        dlg.setDialogListener(new Dialog.IDialogListener()
        {
            @Override
            public void onCloseDialog(Dialog dlg)
            {
            }

            // Returns false; beyond that, the handler does nothing with the close button.
            @Override
            public boolean onClickOwnCloseButton(Dialog dlg)
            {
                return false;
            }
        });
        // The dialog is centered on the frame with no offset. show returns right away, and all
        // later work runs in the listeners.
        dlg.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);

    }

    /**
     * Called from the None, Box and line-type listeners and once when the dialog opens. Each
     * control is null-checked, so any missing one is skipped.
     */
    private void setEnableBorderPropertyCtrl(boolean enable)
    {
        if (this.pageBorderLineTypeButton != null)
        {
            this.pageBorderLineTypeButton.setEnabled(enable);
        }

        if (this.pageBorderLineType != null)
        {
            this.pageBorderLineType.setEnabled(enable);
        }

        if (this.pageBorderColorButton != null)
        {
            this.pageBorderColorButton.setEnabled(enable);
        }

        if (this.pageBorderColorColorPicker != null)
        {
            this.pageBorderColorColorPicker.setEnabled(enable);
        }

        if(this.pageBorderWidthButton != null) {
            this.pageBorderWidthButton.setEnabled(enable);
        }

        if (this.pageBorderWidthList != null)
        {
            this.pageBorderWidthList.setEnabled(enable);
        }

        if(this.pageBorderApplyTo != null) {
            this.pageBorderApplyTo.setEnabled(enable);
        }
    }

    // Maps a document border line style to its index in the line type list.
    private int getBorderLineTypeIndex(int bDocLineType)
    {
        // This is the inverse of getStyle for the styles 1, 3, 4, 5, 6, 7, 18 and 19. Any other
        // style, 0 and -1 included, gives -1.
        int bSubWinLineType = -1;
        switch (bDocLineType)
        {
            case 1:
                bSubWinLineType = 0;
                break;
            case 4:
                bSubWinLineType = 1;
                break;
            case 3:
                bSubWinLineType = 5;
                break;
            case 5:
                bSubWinLineType = 2;
                break;
            case 6:
                bSubWinLineType = 3;
                break;
            case 7:
                bSubWinLineType = 4;
                break;
            case 18:
                bSubWinLineType = 6;
                break;
            case 19:
                bSubWinLineType = 7;
                break;
            default:
                break;
        }

        return bSubWinLineType;
    }

    // Maps a line type list index back to the document border line style.
    private int getStyle(int type)
    {
        // A type of -1 or above 7 falls back to style 1, the same style as row 0. For every mapped
        // style s, getStyle(getBorderLineTypeIndex(s)) equals s.
        int style = 1;
        int lineType = style;

        switch (type)
        {
            case 0:
                lineType = 1;
                break;
            case 1:
                lineType = 4;
                break;
            case 2:
                lineType = 5;
                break;
            case 3:
                lineType = 6;
                break;
            case 4:
                lineType = 7;
                break;
            case 5:
                lineType = 3;
                break;
            case 6:
                lineType = 18;
                break;
            case 7:
                lineType = 19;
                break;
        }

        return lineType;
    }

    /**
     * Returns the border width in points. Any index outside 0 to 8, including -1 for no selection,
     * falls back to 0.75 pt, the same as index 2.
     */
    private float getWidth(int index)
    {
        float width = 0.75f;
        switch (index)
        {
            case 0:
                width = 0.25f;
                break;
            case 1:
                width = 0.5f;
                break;
            case 2:
                width = 0.75f;
                break;
            case 3:
                width = 1f;
                break;
            case 4:
                width = 1.5f;
                break;
            case 5:
                width = 2.25f;
                break;
            case 6:
                width = 3f;
                break;
            case 7:
                width = 4.5f;
                break;
            case 8:
                width = 6f;
                break;
        }

        return width;
    }

    /**
     * Uses exact float equality. All nine widths are exact binary fractions, so a converted size
     * matches only when its value is exact. For example, 45 twips is 2.25 pt and gives index 5,
     * while any other value gives -1.
     */
    private int getWidthIndex(float width)
    {
        int index = -1;

        if (width == 0.25f)
        {
            index = 0;
        }
        else if (width == 0.5f)
        {
            index = 1;
        }
        else if (width == 0.75f)
        {
            index = 2;
        }
        else if (width == 1f)
        {
            index = 3;
        }
        else if (width == 1.5f)
        {
            index = 4;
        }
        else if (width == 2.25f)
        {
            index = 5;
        }
        else if (width == 3f)
        {
            index = 6;
        }
        else if (width == 4.5f)
        {
            index = 7;
        }
        else if (width == 6f)
        {
            index = 8;
        }

        return index;
    }
}
