/*
 * Edits the column layout of the current document. The dialog reads the current column count and
 * separator flag from the native write interface and offers five layout buttons, a separator check
 * and an apply-to scope combo. On OK it sends the choices to changeColumnProperties. mParaColumn
 * is shared by ColumnChoiceListener, which updates it on each button click, and the OK handler,
 * which sends it. Scope codes 0 to 4 are shown as labels and mapped back to codes by comparing
 * label text.
 */
package com.lordedor.office.hwrite.editor.hwritelib.dlg;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;

import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.hwrite.editor.hwritelib.R;
import com.lordedor.office.hwrite.editor.hwritelib.actor.DlgActor;
import com.tf.ni.NativeInterface;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.ui.FormatStatus;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;

public class ColumnOptionDlg extends HWriteDlg
{
    private Button mOneColumn;
    private Button mTwoColumn;
    private Button mThreeColumn;
    private Button mLeftColumn;
    private Button mRightColumn;

    // One, two, three, left, right 중 어느 것이 선택되어 있는지 알기 위한 변수 -> int = one, two, three, left, right
    private int mParaColumn; 

    /**
     * Check state 1 means a separator line between columns; state 2 is set when the document has
     * none.
     */
    private Check mLineBetween;

    @Override
    public void show(DlgActor actor)
    {
    	Context context = actor.getContext();
        WriteInterface writeNI = (WriteInterface) NativeInterface.getInstance();
        // The actor's context must be an AbstractWriteActivity, because the document id comes from
        // it.
        final AbstractWriteActivity activity = (AbstractWriteActivity) context;

        final Dialog dialog = Loader.getInstance().loadDialog(context, FrameEngine.getInstance().getStringManager()
                .getRawIdByUxXmlPath(context, "hwrite_dlg_paragraph_column.xml"));

        if (dialog == null)
            return;
        setPopupListener(dialog);

        // 컨트롤 가져오기
        int okId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_Ok}");
        int cancelId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_Cancel}");
        int oneColumnId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_BUTTON_OneColumn}");
        int twoColumnId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_BUTTON_TwoColumn}");
        int threeColumnId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_BUTTON_ThreeColumn}");
        int leftColumnId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_BUTTON_LeftColumn}");
        int rightColumnId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_BUTTON_RightColumn}");
        int applyToId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_COMBO_ColumnApplyTo}");

        int lineBetweenId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_CHECK_LineBetween}");

        Button okButton = (Button) dialog.findById(okId);
        Button cancelButton = (Button) dialog.findById(cancelId);
        mOneColumn = (Button) dialog.findById(oneColumnId);
        mTwoColumn = (Button) dialog.findById(twoColumnId);
        mThreeColumn = (Button) dialog.findById(threeColumnId);
        mLeftColumn = (Button) dialog.findById(leftColumnId);
        mRightColumn = (Button) dialog.findById(rightColumnId);

        final Combo applyToCombo = (Combo) dialog.findById(applyToId);

        mLineBetween = (Check) dialog.findById(lineBetweenId);

        // The native side fills this status for the current document, and its cols and sep fields
        // drive the initial state.
        FormatStatus status = new FormatStatus();
        writeNI.updateFormatStatus(activity.getDocId(), status);

        // A single column cannot have a separator, so the check is disabled when cols is 1. A sep
        // value other than 0 or 1 leaves the check state as loaded.
        mLineBetween.setControlEnabled(status.cols != 1);
        if (status.sep == 0)
            mLineBetween.setControlChecked(2);
        else if (status.sep == 1)
            mLineBetween.setControlChecked(1);

        // Pressing OK without clicking a button sends the document's current column code back
        // unchanged.
        mParaColumn = status.cols;

        // Codes 1 to 5 mean one, two, three, left and right. A cols value outside that range
        // leaves all five buttons unchecked.
        mOneColumn.setChecked(status.cols == 1);
        mTwoColumn.setChecked(status.cols == 2);
        mThreeColumn.setChecked(status.cols == 3);
        mLeftColumn.setChecked(status.cols == 4);
        mRightColumn.setChecked(status.cols == 5);

        // 버튼 콜백연결
        mOneColumn.setOnClickListener(new ColumnChoiceListener(1));
        mTwoColumn.setOnClickListener(new ColumnChoiceListener(2));
        mThreeColumn.setOnClickListener(new ColumnChoiceListener(3));
        mLeftColumn.setOnClickListener(new ColumnChoiceListener(4));
        mRightColumn.setOnClickListener(new ColumnChoiceListener(5));

        // 적용범위 콤보 설정
        Resources res =  activity.getResources();
        final String wholeDocument = res.getString(R.string.IDS_ApplyWholeDocument);
        final String thisPointForward = res.getString(R.string.IDS_ApplyThisPointForward);
        final String selectedText = res.getString(R.string.IDS_ApplySelectedText);
        final String thisSection = res.getString(R.string.IDS_ApplyThisSection);
        final String selectedSections = res.getString(R.string.IDS_ApplySelectedSections);

        // 적용범위 설정
        int[] applyToList = writeNI.getChangeColumnApplyToList(activity.getDocId());

        if (applyToCombo != null)
        {
            for (int i = 0; i < applyToList.length; i++)
            {
                switch (applyToList[i])
                {
                    case 0:
                        applyToCombo.addItem(thisSection);
                        break;
                    case 1:
                        applyToCombo.addItem(thisPointForward);
                        break;
                    case 2:
                        applyToCombo.addItem(selectedText);
                        break;
                    case 3:
                        applyToCombo.addItem(selectedSections);
                        break;
                    case 4:
                        applyToCombo.addItem(wholeDocument);
                        break;
                    default:
                        break;
                }
            }
        	// The first offered scope is preselected.
        	applyToCombo.setSelectedIndex(0);
        }

        if (okButton != null)
        {
            okButton.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View v)
                {
                    boolean isLineBetweenVisible = mLineBetween.getControlChecked() == 1;
                    int applyTo;

                    String selectedLabel = null;
                    // With no selection the first item is used, so the combo is expected to hold
                    // at least one entry.
                    if (applyToCombo.getSelectedItem() == null)
                        selectedLabel = applyToCombo.getItem(0).toString();
                    else
                    	selectedLabel = applyToCombo.getSelectedItem().toString();

                    if (selectedLabel != null)
                    {
                        // The label maps back to its code, e.g. the whole-document label gives 4.
                        // A label that matches none gives -1.
                        if (selectedLabel.equals(wholeDocument))
                        {
                            applyTo = 4;
                        }
                        else if (selectedLabel.equals(thisPointForward))
                        {
                            applyTo = 1;
                        }
                        else if (selectedLabel.equals(selectedText))
                        {
                            applyTo = 2;
                        }
                        else if (selectedLabel.equals(thisSection))
                        {
                            applyTo = 0;
                        }
                        else if (selectedLabel.equals(selectedSections))
                        {
                            applyTo = 3;
                        }
                        else
                        {
                            // error
                            applyTo = -1;
                        }
                    }
                    else
                    {
                        applyTo = -1;
                    }

                    // Sends the chosen layout code, the separator flag and the scope code for the
                    // current document, then closes the dialog.
                    writeNI.changeColumnProperties(activity.getDocId(), mParaColumn, isLineBetweenVisible, applyTo, false);
                    dialog.dismiss();
                }
            });
        }

        if (cancelButton != null)
        {
            cancelButton.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View v)
                {
                    dialog.dismiss();
                }
            });
        }

        dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
    }

    /**
     * Makes the five layout buttons act as one radio group. A click records its column code in
     * mParaColumn, checks only the matching button, and enables the separator check unless the
     * code is 1.
     */
    final class ColumnChoiceListener implements View.OnClickListener
    {
        private int column;

        public ColumnChoiceListener(int column)
        {
            this.column = column;
        }

        public void onClick(View view)
        {
            mParaColumn = column;
            mOneColumn.setChecked(column == 1);
            mTwoColumn.setChecked(column == 2);
            mThreeColumn.setChecked(column == 3);
            mLeftColumn.setChecked(column == 4);
            mRightColumn.setChecked(column == 5);

            // 선택된 column의 개수가 하나라면 경계선을 넣지 못하도록 설정.
            mLineBetween.setControlEnabled(column != 1);
        }
    }
}
