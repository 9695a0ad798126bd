/*
 * Second step of wordshop insertion: a dialog built on a shared base that edits text, font, size,
 * bold, italic and word style for the style index given at construction. show fills the controls
 * from the defaults of action 33280, queried with parameter set 556. doIt asks the same action for
 * defaults in set 597, writes the index and the control values into it, and runs it. Both methods
 * create the action anew and release it after reading or running its parameters.
 */
package com.lordedor.office.hshow.editor.hshowlib.dlg;

import android.content.Context;
import android.graphics.Bitmap;

import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.dlg.EditWordshopCommonDlg;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.HslAction;
import com.lordedor.office.hshow.editor.hshowlib.HShow;
import com.lordedor.office.hshow.editor.hshowlib.R;

public class InsertWordshop extends EditWordshopCommonDlg {

    /**
     * Style index chosen in the previous list dialog. doIt writes it into item 16384 of the outer
     * action parameters.
     */
    private int mIndex = 0;

    public InsertWordshop(int nIndex) {
        mIndex = nIndex;
    }

    @Override
    public void setParameter() {
        HShow activity = (HShow) FrameEngine.getInstance().getFrameActivity();
        if (activity == null) return;

        // The font-name combo gets its items from a named updater of the command manager, not from
        // a fixed list.
        IUpdater comboUpdater = FrameEngine.getInstance().getCommandManager().getUpdateManager().createUpdater("FormatActor", "FaceNameFontListComboInsertWordShopUpdater");
        wordshopTextTypeCombo.setUpdater(comboUpdater);

        // The soft keyboard is requested only when no USB HID keyboard is attached.
        if (!activity.isUSBHIDKeyboard()) {
            dialog.setNeedSoftInput();
        }

        dialog.setTitle(activity.getResources().getString(R.string.IDS_ToolBox_InsertWordshopList));
    }

    @Override
    public void doIt() {
        HShow activity = (HShow) FrameEngine.getInstance().getFrameActivity();
        if (activity == null) return;

        HslAction action = activity.createAction(33280);
        if (action == null) return;

        HncParameterSet actorParam = new HncParameterSet(597);
        // If the action cannot supply its defaults, it is released and nothing is inserted.
        if (!action.isDefault(actorParam)) {
            activity.releaseAction(action);
            return;
        }

        actorParam.setUInt(16384, 8, mIndex);

        if (actorParam.itemExists(16385)) {
            HncParameterSet wordshopParam = actorParam.getItemSet(16385);
            String text      = wordshopText.getEditText();
            String fontName  = wordshopTextTypeCombo.getCurItem();
            // The size combo's caption must parse as an integer, or Integer.valueOf throws
            // NumberFormatException.
            int fontSize     = Integer.valueOf(wordshopTextSizeCombo.getCurItem());
            int bold         = (boldBtn.getChecked() ? 1 : 0);
            int italic       = (italicBtn.getChecked() ? 1 : 0);
            // The style picked in this dialog's own list goes into the nested set under 16389.
            // This is separate from mIndex, which goes in the outer set.
            int index        = wordshopWordStyleList.getSelectedIndex();

            wordshopParam.setString(16390, text);
            wordshopParam.setString(16388, fontName);
            wordshopParam.setUInt(16385, 2, fontSize);
            wordshopParam.setUInt(16387, 2, bold);
            wordshopParam.setUInt(16386, 2, italic);
            wordshopParam.setUInt(16389, 2, index);

            // The action runs with updates paused and is then released.
            action.runWithUpdatesPaused(actorParam);
            activity.releaseAction(action);
        }
    }

    public void show(Context context) {
        // The base show runs first. The controls filled below belong to the base dialog.
        super.show(context);

        HShow activity = (HShow) FrameEngine.getInstance().getFrameActivity();
        HslAction action = activity.createAction(33280);
        if (action == null) return;

        HncParameterSet actorParam = new HncParameterSet(556);
        if (!action.isDefault(actorParam)) {
            activity.releaseAction(action);
            return;
        }
        if (!actorParam.itemExists(16385)) {
            return;
        }

        HncParameterSet wordshopParam = actorParam.getItemSet(16385);
        String text = wordshopParam.getString(16390);
        String fontName = wordshopParam.getString(16388);
        int fontSize = wordshopParam.getUInt(16385);
        int bold = wordshopParam.getUInt(16387);
        int italic = wordshopParam.getUInt(16386);
        int index = wordshopParam.getUInt(16389);

        // The action is released as soon as its values are read, before any control is changed.
        activity.releaseAction(action);

        // The current text is shown only as a hint, so the edit field itself starts empty.
        wordshopText.setHint(text);

        // OK is disabled when the dialog opens.
        okBtn.setControlEnabled(false);

        wordshopTextSizeCombo.setSelectedByCaption(Integer.toString(fontSize));

        // Stored flags count as on only when equal to 1; any other value leaves the button
        // unchecked.
        boldBtn.setChecked((bold == 1));
        italicBtn.setChecked((italic == 1));

        // The preview bitmap is set only when the base provides an image list. The list selection
        // is set either way.
        if (imageList != null) {
            Bitmap bitmap = imageList.get(this.context, index);
            wordshopWordStyle.setBitmap(bitmap);
            wordshopWordStyle.invalidateView();
        }
        wordshopWordStyleList.setSelectedIndex(index);
    }

}
