/*
 * Shows the bullets and numbering dialog for the active document. It loads the dialog layout,
 * reads the current paragraph's list template code from the native layer, preselects the matching
 * list entry and tab, and fills two recent-items panels with thumbnails drawn by the native layer.
 * Listeners on the four lists stop selections from piling up across them. OK turns the active
 * selection on the shown tab into a template code, records it through FormatActor and applies it
 * through WriteInterface. Four private tables convert between list positions and template codes in
 * both directions, so each pair must stay in step.
 */
package com.lordedor.office.hwrite.editor.hwritelib.dlg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IControlListener;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.util.LayoutDirectionUtil;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.Tab;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.androidpc.common.utils.AndroidUtils;
import com.lordedor.office.hwrite.editor.hwritelib.R;
import com.lordedor.office.hwrite.editor.hwritelib.actor.DlgActor;
import com.lordedor.office.hwrite.editor.hwritelib.actor.FormatActor;
import com.tf.ni.NativeInterface;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.ui.FormatStatus;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;

import java.util.ArrayList;

/**
 * Dialog that applies a bullet or numbering template chosen from fixed lists or from recently used
 * codes.
 */
public class BulletsNumberingDlg extends HWriteDlg {

    int mSelectedNumbering = 0;

    /* (non-Javadoc)
     * @see com.lordedor.office.hwrite.editor.hwritelib.dlg.HWriteDlg#show(com.lordedor.office.hwrite.editor.hwritelib.actor.DlgActor)
     */
    @Override
    public void show(final DlgActor actor) {

        final Context context = actor.getContext();

        Loader loader = Loader.getInstance();
        // The layout is located by its file path and built into a Dialog by the Loader; a null
        // result means nothing is shown and no listeners are attached.
        int id = FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "hwrite_dlg_bullets_and_numbering.xml");
        final Dialog dlgBNN =  loader.loadDialog(context, id);

        if(dlgBNN == null) {
            return;
        }

        setPopupListener(dlgBNN);

        // get ids
        int IDC_Ok = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_Ok}");
        int IDC_Cancel = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_Cancel}");
        int IDC_ListNumbering = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_LIST_Numbering}");
        int IDC_ListBullets = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_LIST_Bullets}");
        int IDC_LIST_RecentBullets = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_LIST_RecentBullets}");
        int IDC_LIST_RecentNumbering = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_LIST_RecentNumbering}");
        int IDC_TAB_BulletsAndNumbering = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_TAB_BulletsAndNumbering}");
        int IDC_LINEAR_RecentBulletsPanel = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_LINEAR_RecentBulletsPanel}");
        int IDC_LINEAR_RecentNumberingPanel = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_LINEAR_RecentNumberingPanel}");
        int IDS_CustomBullet = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_CustomBullet}");

        // get controls
        final Button buttonOk = (Button) dlgBNN.findById(IDC_Ok);
        Button buttonCancel = (Button) dlgBNN.findById(IDC_Cancel);
        final List listNumbering = (List) dlgBNN.findById(IDC_ListNumbering);
        final List listRecentNumbering = (List) dlgBNN.findById(IDC_LIST_RecentNumbering);
        final List listBullets = (List) dlgBNN.findById(IDC_ListBullets);
        final List listRecentBullets = (List) dlgBNN.findById(IDC_LIST_RecentBullets);
        final Tab bulletsAndNumberingTab = (Tab) dlgBNN.findById(IDC_TAB_BulletsAndNumbering);
        final LinearPanel linearRecentBulletsPanel = (LinearPanel) dlgBNN.findById(IDC_LINEAR_RecentBulletsPanel);
        final LinearPanel linearRecentNumberingPanel = (LinearPanel) dlgBNN.findById(IDC_LINEAR_RecentNumberingPanel);
        final Button buttonCustomBullet = (Button) dlgBNN.findById(IDS_CustomBullet);

        final WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
        // The context must be an AbstractWriteActivity, because its document id is passed to every
        // native call below.
        final AbstractWriteActivity writeActivity = (AbstractWriteActivity) context;

        // get format status
        final FormatStatus formatStatus = new FormatStatus();
        // The format status is filled once, when the dialog opens: tplc drives the preselection,
        // and fontName is reused later by the OK handler.
        writeInterface.updateFormatStatus(writeActivity.getDocId(), formatStatus);

        // One paint is shared by every thumbnail in both recent lists; it draws a 2-pixel black
        // outline, not a fill.
        Paint imagePaint = new Paint();
        imagePaint.setColor(Color.BLACK);
        imagePaint.setStrokeWidth(2);
        imagePaint.setStyle(Paint.Style.STROKE);

        // set control contents
        if (listNumbering != null) {
            // getNumberingIndex returns 0 for code 0, 1 to 8 for the known numbering codes and -1
            // for any other code.
            int index = getNumberingIndex(formatStatus.tplc);

            if (index == 0) {
                listNumbering.setSelectedIndex(0);
            } else {
                // Any index other than 0, including -1, selects tab 1 here. For example, a bullet
                // code yields -1, so tab 1 is picked first and the bullets block below then
                // switches to tab 0.
                listNumbering.setSelectedIndex(index);
                bulletsAndNumberingTab.setSelectTabIndex(1);
            }
        }

        if (listRecentNumbering != null) {
            // Clears the list so it holds only the thumbnails built below.
            listRecentNumbering.removeItemAll();

            WriteInterface writeInterface2 =  (WriteInterface)NativeInterface.getInstance();
            ArrayList<Integer> numberingTplArray = FormatActor.getNumberingTplcList();
            int numberingCount = numberingTplArray.size();

            if (numberingCount > 0) {
                linearRecentNumberingPanel.setControlVisible(View.VISIBLE);

                // The loop walks backwards, so the last code in FormatActor's list becomes the
                // first item. For example, codes [A, B, C] appear as C, B, A.
                for(int index = numberingCount; index > 0; index--) {

                    int thumbSize = 50;
                    // 50 dp is converted to pixels, so thumbnails keep the same physical size on
                    // every screen density; the label size and the bitmap size both use this
                    // value.
                    thumbSize = AndroidUtils.dpToPx(context, thumbSize);
                    Bitmap bitmap = Bitmap.createBitmap(thumbSize, thumbSize, Bitmap.Config.ARGB_8888);

                    Label label = new Label(context, listRecentNumbering.getSkin());
                    label.setContainerType(Attribute.ContainerType.List);
                    label.setControlWidth(thumbSize);
                    label.setControlHeight(thumbSize);

                    // draw list item
                    int tplc = numberingTplArray.get(index-1);
                    String noneStr = writeActivity.getString(R.string.none);
                    boolean isRTL = LayoutDirectionUtil.getCurrentSystemLayoutDirection() == LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_RTL;
                    // The native layer renders the template preview into the bitmap, using the
                    // localized "none" text and the current system layout direction.
                    writeInterface2.drawPreviewList(writeActivity.getDocId(), tplc, noneStr, bitmap, isRTL);

                    Canvas drawCanvas = new Canvas(bitmap);
                    // The frame is drawn after the preview, so it sits on top of the native
                    // drawing.
                    drawCanvas.drawRect(0, 0, thumbSize, thumbSize, imagePaint);

                    // The template code is stored as the label's view id, and the OK handler reads
                    // it back through getChildAt(index).getId().
                    label.setViewId(tplc);
                    label.setBitmap(bitmap);

                    listRecentNumbering.addItem(label);
                }

                // No recent item starts selected, so OK falls back to the main list until the user
                // taps a thumbnail.
                listRecentNumbering.setSelectedIndex(-1);
                listRecentNumbering.updateView(1);
            } else {
                // GONE hides the panel and also frees its space in the layout when no codes have
                // been recorded.
                linearRecentNumberingPanel.setControlVisible(View.GONE);
            }
        }

        // Runs after the numbering block, so if both indices are positive, the bullets tab (index
        // 0) is the one left selected.
        if (listBullets != null) {
            // getBulletsIndex uses the same scheme: 0 for code 0, 1 to 3 for the known bullet
            // codes and -1 otherwise. Only a positive result changes the tab.
            int index = getBulletsIndex(formatStatus.tplc);

            if (index == 0) {
                listBullets.setSelectedIndex(0);
            } else {
                listBullets.setSelectedIndex(index);
                // A -1 result leaves the tab that the numbering block chose.
                if (index > 0) {
                    bulletsAndNumberingTab.setSelectTabIndex(0);
                }
            }
        }

        if (listRecentBullets != null) {
            listRecentBullets.removeItemAll();

            // The bullets panel is built the same way as the numbering panel above, from
            // FormatActor's bullet codes.
            WriteInterface writeInterface2 =  (WriteInterface)NativeInterface.getInstance();
            ArrayList<Integer> bulletTplArray = FormatActor.getBulletTplcList();
            int bulletCount = bulletTplArray.size();


            if (bulletCount > 0) {
                linearRecentBulletsPanel.setControlVisible(View.VISIBLE);

                for(int index = bulletCount; index > 0; index--) {
                    int thumbSize = 50;
                    thumbSize = AndroidUtils.dpToPx(context, thumbSize);
                    Bitmap bitmap = Bitmap.createBitmap(thumbSize, thumbSize, Bitmap.Config.ARGB_8888);

                    Label label = new Label(context, listRecentBullets.getSkin());
                    label.setContainerType(Attribute.ContainerType.List);
                    label.setControlWidth(thumbSize);
                    label.setControlHeight(thumbSize);

                 // draw list item
                    int tplc = bulletTplArray.get(index-1);
                    String noneStr = context.getString(R.string.none);
                    boolean isRTL = LayoutDirectionUtil.getCurrentSystemLayoutDirection() == LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_RTL;
                    writeInterface2.drawPreviewList(writeActivity.getDocId(), tplc, noneStr, bitmap, isRTL);

                    Canvas drawCanvas = new Canvas(bitmap);
                    drawCanvas.drawRect(0, 0, thumbSize, thumbSize, imagePaint);

                    label.setViewId(tplc);
                    label.setBitmap(bitmap);

                    listRecentBullets.addItem(label);
                }

                listRecentBullets.setSelectedIndex(-1);
                listRecentBullets.updateView(1);
            } else {
                linearRecentBulletsPanel.setControlVisible(View.GONE);
            }
        }

        // list events
        if (listNumbering != null) {
            listNumbering.setControlListener(new IControlListener() {

                public void doActor(String EventType, IControl control) {
                    // Position 0 is shared by both main lists: choosing it here mirrors it into
                    // the bullets list, so OK yields code 0 on either tab. Any other choice clears
                    // the other three lists, so only this one holds a selection.
                    if(listNumbering.getSelectedIndex() == 0) {
                        listBullets.setSelectedIndex(0);
                        listRecentBullets.setUnselectAll();
                        listRecentNumbering.setUnselectAll();
                    } else {
                        listBullets.setUnselectAll();
                        listRecentBullets.setUnselectAll();
                        listRecentNumbering.setUnselectAll();
                    }
                }
            });
        }

        if (listBullets != null) {
            listBullets.setControlListener(new IControlListener() {

                public void doActor(String EventType, IControl control) {
                    // Mirrors the numbering listener: position 0 is copied to the numbering list,
                    // and any other position clears the remaining lists.
                    if(listBullets.getSelectedIndex() == 0) {
                        listNumbering.setSelectedIndex(0);
                        listRecentBullets.setUnselectAll();
                        listRecentNumbering.setUnselectAll();
                    } else {
                        listNumbering.setUnselectAll();
                        listRecentBullets.setUnselectAll();
                        listRecentNumbering.setUnselectAll();
                    }
                }
            });
        }

        if (listRecentBullets != null) {
            listRecentBullets.setControlListener(new IControlListener() {

                public void doActor(String EventType, IControl control) {
                    // Tapping a recent bullet clears the other three lists, so only this list
                    // holds a selection when OK is pressed.
                    listBullets.setUnselectAll();
                    listNumbering.setUnselectAll();
                    listRecentNumbering.setUnselectAll();
                }
            });
        }

        if (listRecentNumbering != null) {
            listRecentNumbering.setControlListener(new IControlListener() {

                public void doActor(String EventType, IControl control) {
                    // Tapping a recent numbering item clears the other three lists in the same
                    // way.
                    listBullets.setUnselectAll();
                    listNumbering.setUnselectAll();
                    listRecentBullets.setUnselectAll();
                }
            });
        }

        // dialog events
        if (buttonCustomBullet != null) {

            buttonCustomBullet.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {

                    // The symbol dialog is opened with this dialog passed to it, and this dialog
                    // stays open while the symbol dialog is shown.
                    InsertSymbolDlg insertSymbolDlg = new InsertSymbolDlg(context, dlgBNN);
                    insertSymbolDlg.show(actor, false);
                }
            });
        }

        if (buttonOk != null) {

            buttonOk.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {

                    // Stays 0 if the selected tab is neither 0 nor 1.
                    int tplc = 0;

                    switch(bulletsAndNumberingTab.getSelectTabIndex()) {
                    case 0:
                        // A selection in the recent list takes priority over the main list.
                        // getSelectedCount guards the case where no thumbnail was tapped after the
                        // list was reset to -1 at open.
                        if (listRecentBullets.getItemCount() > 0 && listRecentBullets.getSelectedCount() > 0) {
                            int index = listRecentBullets.getSelectedIndex();
                            View child = listRecentBullets.getChildAt(index);
                            if (child != null) {
                                tplc = child.getId();
                            }
                        } else {
                            // getBulletType maps positions 1 to 3 to codes; position 0 or any
                            // other value gives 0.
                            tplc = getBulletType(listBullets.getSelectedIndex());
                        }

                        // The code is recorded even when it is 0 or was taken from the recent list
                        // itself.
                        FormatActor.addBulletTplc(tplc);
                        break;

                    case 1:
                        if (listRecentNumbering.getItemCount() > 0 && listRecentNumbering.getSelectedCount() > 0) {
                            int index = listRecentNumbering.getSelectedIndex();
                            View child = listRecentNumbering.getChildAt(index);
                            if (child != null) {
                                tplc = child.getId();
                            }
                        } else {
                            // getNumberingType maps positions 1 to 8 to codes; position 0 or any
                            // other value gives 0.
                            tplc = getNumberingType(listNumbering.getSelectedIndex());
                        }

                        FormatActor.addNumberingTplc(tplc);
                        break;
                    }

                    // The font name comes from the status read when the dialog opened, not from
                    // the moment OK is pressed.
                    writeInterface.applyList(((AbstractWriteActivity)context).getDocId(), tplc, null, formatStatus.fontName);

                    // The dialog is dismissed only after the list has been applied.
                    dlgBNN.dismiss();
                }
            });
        }

        if (buttonCancel != null) {
            buttonCancel.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {

                    dlgBNN.dismiss();
                }
            });
        }

        // show dialog
        dlgBNN.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);

    }

    /**
     * Inverse of getBulletsIndex. For example, position 2 gives a code for which getBulletsIndex
     * returns 2. Position 0 and any position outside 1 to 3 give 0, the same code that position 0
     * stands for.
     */
    private int getBulletType(int index) {
        int type = 0;

        switch(index) {
        case 1:
            type = 67698796;
            break;
        case 2:
            type = 67698849;
            break;
        case 3:
            type = 67698798;
            break;
        }

        return type;
    }

    /**
     * Returns -1 for any code not in the table, and callers treat -1 differently from 0, so a new
     * bullet code must be added both here and in getBulletType.
     */
    private int getBulletsIndex(int tplc) {
        int index = -1;

        switch(tplc) {
        case 0:
            index = 0;
            break;

        case 67698796:
            index = 1;
            break;

        case 67698849:
            index = 2;
            break;

        case 67698798:
            index = 3;
            break;
        }

        return index;
    }

    /**
     * Position 8 yields 0xFFFFFFFF, which as a Java int equals -1, so this code must not be
     * confused with the -1 that the index lookups return for an unknown code.
     */
    private int getNumberingType(int index) {
        int type = 0;

        switch(index) {
        case 1:
            type = 67698703;
            break;
        case 2:
            type = 1865863270;
            break;
        case 3:
            type = 67698713;
            break;
        case 4:
            type = 1133675916;
            break;
        case 5:
            type = 1048498582;
            break;
        case 6:
            type = 67698707;
            break;
        case 7:
            type = 67698715;
            break;
        case 8:
            type = 0xFFFFFFFF;
            break;
        }

        return type;
    }

    /**
     * Because 0xffffffff equals int -1, a tplc of -1 maps to position 8 rather than falling
     * through. Every other code outside the table returns -1, and any change to the table must be
     * matched in getNumberingType.
     */
    private int getNumberingIndex(int tplc) {

        int index = -1;

        switch(tplc) {
        case 0:
            index = 0;
            break;

        case 67698703:
            index = 1;
            break;

        case 1865863270:
            index = 2;
            break;

        case 67698713:
            index = 3;
            break;

        case 1133675916:
            index = 4;
            break;

        case 1048498582:
            index = 5;
            break;

        case 67698707:
            index = 6;
            break;

        case 67698715:
            index = 7;
            break;

        case 0xffffffff:
            index = 8;
            break;

        }

        return index;
    }

}
