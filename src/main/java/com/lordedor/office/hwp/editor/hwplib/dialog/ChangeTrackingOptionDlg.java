/*
 * Shows a dialog for change-tracking display options that copies values from the parameter set
 * into the controls on show and writes them back on OK. init loads the layout and set, getControls
 * looks up the controls in it, and addListener wires the OK, cancel and line-type handlers. Items
 * 28672 to 28680 plus 28682 and 28683 are read and written, and each combo index is stored as is,
 * except for the changed-line color. OK writes every value back and then passes the set to
 * actor.execute.
 */
package com.lordedor.office.hwp.editor.hwplib.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;

import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.hwp.UnitConverter;
import com.lordedor.office.hwp.editor.hwplib.R;

public class ChangeTrackingOptionDlg extends HwpDialog {



	private Combo insertionCombo;
	private Combo insertionColorCombo;
	private Combo deletionCombo;
	private Combo deletionColorCombo;
	private Combo revisionCombo;
	private Combo revisionColorCombo;
	private Combo changePropertyCombo;
	private Combo changePropertyColorCombo;
	private Label revisionPrevLabel;
	private Check changePropertyCheck;
	private Check memoLineCheck;
	private Spin memoWidthSpin;
	private Button ok;
	private Button cancel;
	
	/**
	 * Preview images indexed by the changed-line type. There are four entries, one per selectable
	 * line type.
	 */
	final int[] changedLinePrevId = {R.drawable.sm_changedlineprev_none, R.drawable.sm_changedlineprev_left, R.drawable.sm_changedlineprev_right, R.drawable.sm_changedlineprev_outside};
	
	@Override
	public void show() {
		initControl();
		if( dialog != null )
			dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
	}

	/**
	 * Each control is filled only if the layout provides it.
	 */
	private void initControl() {
		if(insertionCombo != null) {
			int resID = set.getUInt(28672);
			insertionCombo.setSelectedIndex(resID);
		}
		
		if( insertionColorCombo != null ){
			int resID = set.getUInt( 28673 );
			insertionColorCombo.setSelectedIndex( resID );
		}

		if(deletionCombo != null) {
			int resID = set.getUInt(28674);
			deletionCombo.setSelectedIndex(resID);
		}
		
		if( deletionColorCombo != null ){
			int resID = set.getUInt( 28675 );
			deletionColorCombo.setSelectedIndex( resID );
		}

		if(revisionCombo != null) {
			int resID = set.getUInt(28676);
			revisionCombo.setSelectedIndex(resID);
			// 显示所选修改线类型的预览图像
            if(revisionPrevLabel != null){
                // Shows the preview for the stored line type, then copies the left padding to all
                // four sides. For example, a left padding of 6 gives 6 on every side.
                revisionPrevLabel.setBitmapById(changedLinePrevId[resID]);

                int padding = revisionPrevLabel.getControlPaddingLeft();
                revisionPrevLabel.setControlPadding(padding, padding, padding, padding);
            }
		}
		
		if( revisionColorCombo != null ){
			// The color is stored one higher than its combo index, so a stored 3 selects index 2.
			// OK adds the 1 back.
			int resID = set.getUInt( 28677 ) - 1;
			revisionColorCombo.setSelectedIndex( resID );
		}

		if(changePropertyCheck != null) {
			// Stored 1 means checked and any other value means unchecked. setControlChecked takes
			// 1 for checked and 2 for unchecked.
			boolean blChecked = (set.getUInt(28678) == 1) ? true : false;
			changePropertyCheck.setControlChecked((blChecked ? 1 : 2));
		}
		
		if( changePropertyCombo != null ){
			int resID = set.getUInt( 28679 );
			changePropertyCombo.setSelectedIndex( resID );
		}

		if( changePropertyColorCombo != null ){
			int resID = set.getUInt( 28680 );
			changePropertyColorCombo.setSelectedIndex( resID );
		}

		if(memoLineCheck != null) {
			boolean blChecked = (set.getUInt(28683) == 1) ? true : false;
			memoLineCheck.setControlChecked(blChecked ? 1 : 2);
		}

        if( memoWidthSpin != null ){
            // The width is stored in HWP units and shown in millimetres, and OK converts it back.
            int nWidth = set.getInt( 28682 );
            memoWidthSpin.setCur(UnitConverter.hwpUnitToMmFloat(nWidth));
        }
	}

	@Override
	public void init() {
		context	= actor.getContext();
		set		= actor.getDefault();
		dialog = Loader.getInstance().loadDialog(context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, "hwp_trackchange_option_dlg.xml"));
	}

	@Override
	public void getControls() {
		ok = (Button) this.findById("{IDC_Ok}");
		cancel = (Button) this.findById("{IDC_Cancel}");

		insertionCombo = (Combo) this.findById("{IDC_COMBO_Insertion}");
		insertionColorCombo = (Combo) this.findById("{IDC_COMBO_InsertionColor}");
		deletionCombo = (Combo) this.findById("{IDC_COMBO_Delete}");
		deletionColorCombo = (Combo) this.findById("{IDC_COMBO_DeleteColor}");
		revisionCombo = (Combo) this.findById("{IDC_COMBO_ChangedLine}");
		revisionColorCombo = (Combo) this.findById("{IDC_COMBO_ChangedLineColor}");
		revisionPrevLabel = (Label) this.findById("{IDC_LABEL_ChangedLinePrev}");

		changePropertyCheck = (Check) this.findById("{IDC_CHECK_TrackFormatting}");
		changePropertyCombo = (Combo) this.findById("{IDC_COMBO_Formatting}");
		changePropertyColorCombo = (Combo) this.findById("{IDC_COMBO_FormattingColor}");
		
		memoLineCheck = (Check) this.findById("{IDC_CHECK_ShowConnectLine}");
		memoWidthSpin = (Spin) this.findById("{IDC_SPIN_PreferredWidth}");
	}

	@Override
	public void addListener() {
        if( revisionCombo != null ){
            // Swaps the preview image whenever the user picks another line type, then invalidates
            // the label so the new bitmap is drawn.
            revisionCombo.setOnItemSelectedListener( new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    int changedLineType = revisionCombo.getSelectedIndex();

                    if( revisionPrevLabel != null && position < changedLinePrevId.length){
                        revisionPrevLabel.setBitmapById( changedLinePrevId[changedLineType] );
                        revisionPrevLabel.invalidateView();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }

		if( ok != null ){
			// Writes every control back to the same item it was read from. The color is converted
			// to index + 1, checks are converted to 1 or 0, and the width is converted from mm to
			// HWP units, before the set is executed and the dialog closes.
			ok.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {

	                int insertionStyle = insertionCombo.getSelectedIndex();
	                set.setUInt(28672, 6, insertionStyle);

	                int insertionColor = insertionColorCombo.getSelectedIndex();
	                set.setUInt(28673, 6, insertionColor);

	                int deletionStyle = deletionCombo.getSelectedIndex();
	                set.setUInt(28674, 6, deletionStyle);

	                int deletionColor = deletionColorCombo.getSelectedIndex();
	                set.setUInt(28675, 6, deletionColor);

	                int revisionLineType = revisionCombo.getSelectedIndex();
	                set.setUInt(28676, 6, revisionLineType);

	                int revisionColor = revisionColorCombo.getSelectedIndex();
	                set.setUInt(28677, 6, revisionColor + 1);

	                int changePropertyStyle = changePropertyCombo.getSelectedIndex();
	                set.setUInt(28679, 6, changePropertyStyle);

	                int changePropertyColor = changePropertyColorCombo.getSelectedIndex();
	                set.setUInt(28680, 6, changePropertyColor);

	                // 属性修改
	                set.setUInt( 28678, 6, (changePropertyCheck.getControlChecked() == 1) ? 1 : 0 );

	                // 显示备忘录连接线
	                set.setUInt( 28683, 6, (memoLineCheck.getControlChecked() == 1) ? 1 : 0 );

	                // 备忘录宽度 (mm → HWP单位)
	                set.setInt( 28682, 4, UnitConverter.mmToHwpUnit((float)memoWidthSpin.getCur()) );


	                actor.execute( set );
	                
			        dialog.dismiss();
				}
			});
		}
		
		// Closes the dialog without touching set, so nothing is applied.
		if( cancel != null ){
			cancel.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					 dialog.dismiss();
				}
			});
		}
	}
}
