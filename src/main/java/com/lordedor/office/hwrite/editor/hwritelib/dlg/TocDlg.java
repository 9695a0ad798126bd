/*
 * Shows table-of-contents options and inserts or rebuilds the TOC through the native write engine.
 * Controls are seeded from the current TOC when the engine reports one, otherwise from defaults,
 * and two check handlers enable dependent controls only when their parent option is on. OK turns
 * the controls into engine arguments. If the document has no TOC entries, a message box appears
 * first and insertion continues when any of its buttons is pressed. insertTOC decides whether an
 * existing TOC is replaced, kept alongside the new one, or the selection is trimmed first, and OK
 * stores the chosen level count in InsertActor.SHOW_LEVELS as the next default.
 */
package com.lordedor.office.hwrite.editor.hwritelib.dlg;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;

import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.container.MessageBox.Builder.OnButtonClickListener;
import com.lordedor.androidpc.common.control.container.MessageBox.MessageBoxButtonType;
import com.lordedor.androidpc.common.control.container.MessageBox.MessageBoxCategory;
import com.lordedor.androidpc.common.control.container.MessageBox.MessageBoxIconType;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.Check.OnCheckedListener;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.control.widget.MessageBoxButton;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.hwrite.editor.hwritelib.HWrite;
import com.lordedor.office.hwrite.editor.hwritelib.R;
import com.lordedor.office.hwrite.editor.hwritelib.actor.DlgActor;
import com.lordedor.office.hwrite.editor.hwritelib.updater.InsertActor;
import com.tf.ni.NativeInterface;
import com.tf.ni.Range;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.ui.TOCInfo;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;

public class TocDlg extends HWriteDlg {                        
    private DlgActor mActor;

    @Override
    public void show(DlgActor actor) {
        mActor = actor;
        final Context context = actor.getContext();
        StringManager srcMng = FrameEngine.getInstance().getStringManager();
        final HWrite write = (HWrite)context;
        final WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
        Loader loader = Loader.getInstance();
        final Dialog dlg = loader.loadDialog(context, srcMng.getRawIdByUxXmlPath(context, "hwrite_dlg_toc.xml"));           
        
        if (dlg == null || false == ( context instanceof AbstractWriteActivity) ) {
            return ;
        }
        
        setPopupListener(dlg);
              
        int checkShowPageNumsId = srcMng.getIdByString(context, "{IDC_Toc_ShowPageNumbers}");
        int comboLeaderId = srcMng.getIdByString(context, "{IDC_Toc_TabLeader}");
        int checkRightAlignedId = srcMng.getIdByString(context, "{IDC_Toc_RightAlignPageNumbers}");
        int spinLevelsID = srcMng.getIdByString(context, "{IDC_Toc_ShowLevels}");
        int checkOutlineLevelId = srcMng.getIdByString(context, "{IDC_Toc_OutlineLevels}");
        int ok = srcMng.getIdByString(context, "{IDC_Ok}");
        
        int cancel = srcMng.getIdByString(context, "{IDC_Cancel}");           
              
        final Check checkShowPageNums= (Check)dlg.findById(checkShowPageNumsId);
        final Combo comboLeader = (Combo)dlg.findById(comboLeaderId);
        final Check checkRightAlign = (Check)dlg.findById(checkRightAlignedId);
        final Spin spinLevel = (Spin)dlg.findById(spinLevelsID);
        final Check checkOutlineLevel = (Check)dlg.findById(checkOutlineLevelId);
        DialogButton btnOK = (DialogButton)dlg.findById(ok);
        DialogButton btnCancel = (DialogButton)dlg.findById(cancel);
        
        final TOCInfo toc = new TOCInfo();
        // Fills toc and returns whether current TOC settings were found. The same flag later
        // steers insertTOC.
        final boolean hasCurrentTocInfo = writeInterface.getCurrentTOCInfo(write.getDocId(), toc);
		if (hasCurrentTocInfo) {
            if (toc.showPageNumbers) {
                checkShowPageNums.setControlChecked(1);
            }
            comboLeader.setSelectedIndex(1);
            if (toc.rightAlignPageNumbers) {
                checkRightAlign.setControlChecked(1);
            }
            // The spinner counts levels from 1 while maxLevel counts from 0. For example, maxLevel
            // 2 shows 3, and OK subtracts 1 again.
            spinLevel.setCur(toc.maxLevel + 1);
            if (toc.includeOutlineLevels) {
                checkOutlineLevel.setControlChecked(1);
 			}
        } else {
            // Defaults are: page numbers on, right-aligned, outline levels included, and levels
            // from the value last saved on OK.
            checkShowPageNums.setControlChecked(1);
            comboLeader.setSelectedIndex(1);
            checkRightAlign.setControlChecked(1);
            spinLevel.setCur(InsertActor.SHOW_LEVELS);
            checkOutlineLevel.setControlChecked(1);
        }
        // The leader combo starts enabled only when both page numbers and right alignment are
        // checked. Right alignment needs page numbers.
        if(checkShowPageNums.getControlChecked() != 1) {
            checkRightAlign.setControlEnabled(false);
            comboLeader.setEnabled(false);
        }
        if(checkRightAlign.getControlChecked() != 1) {
            comboLeader.setEnabled(false);
        }
        
        checkShowPageNums.setOnCheckedListener(new OnCheckedListener() {

			@Override
			public boolean onCheckedChanged(Check button, int checked) {
				// Right-align's enabled state follows the page-number check. The combo follows
				// right-align's checked state, which is kept while it is disabled.
				checkRightAlign.setControlEnabled(checked==1? true:false);
				int control = checkRightAlign.getControlChecked();
				comboLeader.setEnabled(control==1? true:false);
				return true;
			}
        });
        checkRightAlign.setOnCheckedListener(new OnCheckedListener() {

			@Override
			public boolean onCheckedChanged(Check button, int checked) {
				comboLeader.setEnabled(checked==1? true:false);
				return true;
			}
        });
        
        // The settings are read once on click and captured, so the deferred message-box path
        // inserts the same values.
        btnOK.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				final int docId = write.getDocId();
				final boolean showPageNumbers = checkShowPageNums.getControlChecked()==1 ? true : false;
				final boolean rightAlignPageNumbers = checkRightAlign.getControlChecked()==1 ? true : false;
				final boolean includeOutlineLevels = checkOutlineLevel.getControlChecked()==1 ? true : false;
				// For example, a spinner at 3 gives maxLevel 2, and SHOW_LEVELS is then stored as
				// 3.
				final int maxLevel = (int) spinLevel.getCur() - 1;
				final int tabLeaderType = getTabLeaderType(comboLeader.getSelectedIndex());
				// With TOC entries present, insertion runs at once. Otherwise the user is told
				// first, and any button on that box continues the insertion.
				if (writeInterface.isTOCEntryExist(docId)) {
					insertTOC(dlg, write, writeInterface, hasCurrentTocInfo, docId, showPageNumbers, rightAlignPageNumbers,
	        				maxLevel, includeOutlineLevels, tabLeaderType);
	        		InsertActor.SHOW_LEVELS = maxLevel+1;
				} else {
        			MessageBox.Builder builder = write.getMsgDialog(MessageBoxCategory.OkCategory, 
                			null,
            				write.getString(R.string.IDS_Toc_No_TOC_Entry_Msg));
        			builder.setOnButtonClickListener(new OnButtonClickListener() {
						@Override
						public void onButtonClick(MessageBoxButton button,
								MessageBoxButtonType type) {
            				insertTOC(dlg, write, writeInterface, hasCurrentTocInfo, docId, showPageNumbers, rightAlignPageNumbers,
            						maxLevel, includeOutlineLevels, tabLeaderType);
                    		InsertActor.SHOW_LEVELS = maxLevel+1;
						}
            		});
            		builder.show();
				}
				// The options dialog closes right away, even on the message-box path, where
				// insertion runs later with the captured values.
				dlg.dismiss();
			}
		});
        
        btnCancel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dlg.dismiss();
			}
		});

        dlg.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);        
	}

	/**
	 * Handles three cases. If a TOC exists but no current TOC info was found, the user picks OK to
	 * replace it (remove, then insert) or Cancel to add another (insert only), and the method
	 * returns early. If current info was found, the TOC is removed and rebuilt. If no TOC exists,
	 * the selection may be trimmed before insertion.
	 */
	private void insertTOC(final Dialog dlg, HWrite write, final WriteInterface writeInterface, final boolean hasCurrentTocInfo, final int docId,
			final boolean showPageNumbers, final boolean rightAlignPageNumbers,
			final int maxLevel, final boolean includeOutlineLevels,
			final int tabLeaderType) {
		boolean isTocExist = writeInterface.isTOCExist(docId);
		if (isTocExist && !hasCurrentTocInfo) {

            Frame frame = FrameEngine.getInstance().getFrame();
            MessageBox.Builder builder = new MessageBox.Builder(write, frame, MessageBoxCategory.UserDefinedCategory, 
            		MessageBoxIconType.QuestionType, write.getString(R.string.IDS_LordedorOffice),
            		write.getString(R.string.IDS_Toc_Check_TOC_Change_Msg));
            builder.setButtons(builder.newButton(MessageBoxButtonType.PositiveType, write.getString(R.string.ok)),
        			builder.newButton(MessageBoxButtonType.IgnoreType, write.getString(R.string.cancel)));
            builder.setOnButtonClickListener(new OnButtonClickListener() {
				@Override
				public void onButtonClick(MessageBoxButton button,
						MessageBoxButtonType type) {
					if (type == MessageBoxButtonType.PositiveType) {
						writeInterface.removeTOC(docId);
						writeInterface.insertTOC(docId, showPageNumbers, rightAlignPageNumbers,
        		        		maxLevel, includeOutlineLevels, tabLeaderType);	
					} else if (type == MessageBoxButtonType.IgnoreType) {
						writeInterface.insertTOC(docId, showPageNumbers, rightAlignPageNumbers,
        		        		maxLevel, includeOutlineLevels, tabLeaderType);	
					}
					dlg.dismiss();
				}
            });
            builder.show();
            return;
		} else if (isTocExist && hasCurrentTocInfo) {
			writeInterface.removeTOC(docId);
		} else {
			int storyLen = writeInterface.getStoryLength(docId);
			Range range = new Range();
			writeInterface.getRange(docId, range);
			// Example: with story length 120 and selection 100..120, the range becomes 100..119,
			// so it no longer ends at the story's end.
			if (range.mEnd == storyLen) {
				writeInterface.setRange(docId, range.mStart, range.mEnd-1);
			}
		}
		writeInterface.insertTOC(docId, showPageNumbers, rightAlignPageNumbers,
        		maxLevel, includeOutlineLevels, tabLeaderType);	
		dlg.dismiss();
	}
	
    /**
     * Maps tab-leader types 1, 2, 3 and 6 to combo indices 1 to 4, and any other type to 0; this
     * is the inverse of getTabLeaderType.
     */
    private int getTabLeaderSelectedIndex(int type) {
        int index = 0;
        switch (type) {
            case 1:
                index = 1;
                break;
            case 2:
                index = 2;
                break;
            case 3:
                index = 3;
                break;
            case 6:
                index = 4;
                break;
            default:
                break;
        }
        return index;
    }
    /**
     * Maps a combo index to an engine tab-leader type. Indices 0 to 3 map to themselves, 4 maps to
     * 6, and any other index maps to 0.
     */
    private int getTabLeaderType(int index) {
        int type = 0;
        switch (index) {
            case 0:
                type = 0;
                break;
            case 1:
                type = 1;
                break;
            case 2:
                type = 2;
                break;
            case 3:
                type = 3;
                break;
            case 4:
                type = 6;
                break;
            default:
                break;
        }
        return type;
    }
}
