/*
 * First step of wordshop insertion. It replaces the base dialog's style list with previews drawn
 * by the activity, then opens InsertWordshop for the chosen style. show lets the base build the
 * dialog before rebuilding the list. doIt reads the selection, closes this dialog and opens the
 * next one.
 */
package com.lordedor.office.hshow.editor.hshowlib.dlg;

import android.content.Context;
import android.graphics.Bitmap;

import com.lordedor.androidpc.common.IDlgActor;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.skin.SizeInfo;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.dlg.InsertWordshopCommonDlg;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.hshow.editor.hshowlib.HShow;

public class InsertWordshopDlg extends InsertWordshopCommonDlg {

    @Override
    public void show(IDlgActor actor) {
        super.show(actor);
        setStyleListFromTheme();
    }

    @Override
    public void doIt() {
        // The selection is read before the dialog is dismissed.
        int nIndex = styleList.getSelectedIndex();

        dialog.dismiss();

        HShow activity = (HShow) FrameEngine.getInstance().getFrameActivity();
        if (activity == null) return;

        new InsertWordshop(nIndex).show(activity);
    }

    private void setStyleListFromTheme() {
        if (styleList == null) return;

        HShow activity = (HShow) FrameEngine.getInstance().getFrameActivity();
        if (activity == null) return;

        Context context = styleList.getContext();
        if (context == null) return;

        // The base items are removed so the list holds only the previews drawn below.
        styleList.removeItemAll();

        final int cxSize = 88;
        int size         = styleList.getSkin().getSize(SizeInfo.Type.WordshopListItemSize);

        // On low-density screens items are drawn at a fixed size and scaled to the skin size
        int itemSize;
        // On low-density screens, items are drawn at a fixed 88 px and then scaled. For example,
        // at density 1.5 with a skin size of 132, items are drawn at 88 px and the scale is 132/88
        // = 1.5. At density 2 or more they are drawn at 132 px with a scale of 1.
        if (DisplayUtil.getDensity(context) < 2) {
            itemSize = cxSize;
        } else {
            itemSize = size;
        }

        final float scale;
        if (DisplayUtil.getDensity(context) < 2) {
            scale = (float) size / (float) cxSize;
        } else {
            scale = 1.0f;
        }

        // Adds at most 25 styles. The loop stops at the first style the activity cannot draw; that
        // style's bitmap is not added, and the styles drawn before it remain.
        for (int i = 0 ; i < 25 ; i++) {
            Label label = new Label(styleList.getViewContext(), FrameEngine.getInstance().getSkin());
            label.setContainerType(Attribute.ContainerType.List);
            label.setControlWidth(itemSize);
            label.setControlHeight(itemSize);
            Bitmap bitmap = Bitmap.createBitmap(itemSize, itemSize, Bitmap.Config.ARGB_8888);
            if (!activity.onDrawWordshopStyle(bitmap, i, itemSize, itemSize)) {
                break;
            }
            label.setBitmap(bitmap, scale);
            styleList.addItem(label);
        }

        // The list uses five columns, so a full set of 25 styles fills five rows.
        styleList.setColNum(5);
    }
}
