package com.lordedor.office.hcell.editor.hcelllib.updator;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.container.WorkspaceItem;
import com.lordedor.androidpc.common.control.panel.GroupBox;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.ColorButton;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.control.widget.Tab;
import com.lordedor.androidpc.common.control.widget.TabItem;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.HclAppAction;
import com.lordedor.office.hcell.HclDoc;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.R;

public class CellFormatActor {

	/**
	 * Captured once when this actor is built, so every updater null-checks it before use.
	 */
	private HCell m_Activity = (HCell)FrameEngine.getInstance().getFrameActivity();

	/**
	 * Enables the button that sets the default font whenever cells are selected and the 23041 item
	 * set exists. It does not look at any font values.
	 */
	public class CharNormalBtnUpdater extends HclBaseUpdater {
		public boolean checkEnable(IControl control, int actionId ) {
			
			if ( !super.checkEnable(control, actionId) )
				return	false;
			
			if ( m_Activity == null )
				return false;
			
			if ( !m_Activity.mHclViewLayout.mSheetView.IsCellSelected() )
				return false;
			
			HclAppAction	pAction = m_Activity.mHclViewLayout.getAction(53889);
			
			if ( pAction==null  )
				return	false;

			// isDefault fills this 1098 set with the current values. If it returns false the
			// control is disabled, and no value below is read.
			HncParameterSet paramSet = new HncParameterSet( 1098 );
			if ( !pAction.isDefault( paramSet ) )
				return false;

			paramSet = paramSet.getItemSet( 23041 );

			// 기본 글꼴로 설정 버튼을 아무떄나 활성화시킨다. 단 파라미터셋이 없으면 비활성화시킨다.
			if ( paramSet==null )
				return false;
			return true;
		}
	}
	
	/**
	 * Sets the strike-out button from item 16514, and sets the strike-out list and color controls
	 * next to it. The return value enables only this button, so those other controls are enabled
	 * or disabled by hand here.
	 */
	public class CharStrikeOutTypeUpdater extends HclBaseUpdater {
		
		public boolean checkEnable(IControl control, int actionId ) {
			if ( !super.checkEnable(control, actionId) )
				return	false;
			
			Button btn = (Button)control;
			
			if ( m_Activity == null )
				return false;

			HclAppAction pAction = m_Activity.mHclViewLayout.getAction(53889);
			
			if ( pAction==null  )
				return	false;
			
			HncParameterSet paramSet = new HncParameterSet( 1098 );
			if ( !pAction.isDefault( paramSet ) )
				return false;
			
			HncParameterSet fontItem = paramSet.getItemSet( 23041 );
			HncParameterSet underlineParam = paramSet.getItemSet( 23042 );
			
			StringManager sm = FrameEngine.getInstance().getStringManager();
			WorkspaceItem fWorkspaceItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
			
			if(sm == null || fWorkspaceItem == null)
				return false;
			Tab fWorkspaceItemTab = fWorkspaceItem.findWorkspaceItemTab();
			if(fWorkspaceItemTab == null)
				return false;
			
			TabItem fontTabItem = (TabItem) fWorkspaceItemTab.findTabItemById(sm.getIdByString(btn.getContext(), "{IDC_WS_TABITEM_Font}"));
			if(fontTabItem == null)
				return false;
			
			GroupBox groupLineControl = (GroupBox) fontTabItem.findById(sm.getIdByString(btn.getContext(), "{IDC_WS_GROUP_Cancelline}"));
			if(groupLineControl == null)
				return false;
			
			int ListIdStrikeOut	= sm.getIdByString(btn.getContext(), "{IDC_WS_LIST_CancleLine_StrikeOut_Shape}");
			int ColorIdStrikeOut	= sm.getIdByString(btn.getContext(), "{IDC_WS_COLORBTN_StrikeOut}");
			int ColorPickerIdStrikeOut = sm.getIdByString(btn.getContext(), "{IDC_WS_COLORPICKER_StrikeOut}");

			List listStrikeOut = (List)groupLineControl.findById(ListIdStrikeOut);
			ColorButton colorBtnStrikeOut = (ColorButton)groupLineControl.findById(ColorIdStrikeOut);
			ColorPickerCtrl colorPickerStrikeOut = (ColorPickerCtrl)groupLineControl.findById(ColorPickerIdStrikeOut);

			if ( !m_Activity.mHclViewLayout.mSheetView.IsCellSelected() ) {
				// Without a cell selection the color button is turned off and repainted here.
				// Returning false alone would leave it as it was.
				colorBtnStrikeOut.setControlEnabled(false);
				colorBtnStrikeOut.invalidate();
				return false;
			}
			
			if ( fontItem==null ) {
				colorBtnStrikeOut.setControlEnabled(false);
				colorBtnStrikeOut.invalidate();
				return false;
			}
			
			// The item counts as on only when it exists and is nonzero. Absent or zero both
			// uncheck the button and disable the list and color button.
			if ( underlineParam.itemExists(16514) ) {
				if ( underlineParam.getUInt(16514)!=0 ) {
					btn.setChecked(true);
					listStrikeOut.setControlEnabled(true);
					colorBtnStrikeOut.setControlEnabled(true);
				} else {
					btn.setChecked(false);
					listStrikeOut.setControlEnabled(false);
					colorBtnStrikeOut.setControlEnabled(false);					
				}
			} else	{
				btn.setChecked(false);
				listStrikeOut.setControlEnabled(false);
				colorBtnStrikeOut.setControlEnabled(false);
			}
			// The data source is set again on every call, before the selection is made, so the
			// index below applies to the fresh list.
			listStrikeOut.setDataSource(makeDataSourceStrikeOut(btn.getContext()));
			if ( underlineParam.itemExists(16519) ) {
				// The stored style is 1-based and the list is 0-based. Stored 3 selects index 2,
				// and a stored 0 is clamped to index 0.
				int valUnderlineStyle = underlineParam.getUInt(16519)-1;
				if( valUnderlineStyle < 0 ) valUnderlineStyle = 0;
				listStrikeOut.setSelectedIndex(valUnderlineStyle);
			}	
			
			if ( underlineParam.itemExists(16520) ) {
				int val = underlineParam.getUInt(16520);
				// Converted once so the picker and the color button show the same ARGB value.
				int argb = getARGBColor(val);
				colorPickerStrikeOut.setColor(argb);
				colorBtnStrikeOut.setColor(argb);
			}	
		
			return true;
		}
	}

	/**
	 * These updaters add nothing to the base enable checks.
	 */
	public class CellFormatUserDefineListUpdater extends HclBaseUpdater {
		public boolean checkEnable(IControl control, int actionId ) {
			if ( !super.checkEnable(control, actionId) )
				return	false;
			return	true;
		}
	}
	
	public class CellFormatEtcListUpdater extends HclBaseUpdater {
		public boolean checkEnable(IControl control, int actionId ) {
			if ( !super.checkEnable(control, actionId) )
				return	false;
			return	true;
		}
	}
	
	public class CellFormatExponentSpinUpdater extends HclBaseUpdater {
		public boolean checkEnable(IControl control, int actionId ) {
			if ( !super.checkEnable(control, actionId) )
				return	false;
			return	true;
		}
	}
	
	public class CellFormatFractionListUpdater extends HclBaseUpdater {
		public boolean checkEnable(IControl control, int actionId ) {
			if ( !super.checkEnable(control, actionId) )
				return	false;
			return	true;
		}
	}
	
	public class CellFormatPercentSpinUpdater extends HclBaseUpdater {
		public boolean checkEnable(IControl control, int actionId ) {
			if ( !super.checkEnable(control, actionId) )
				return	false;
			return	true;
		}
	}
	
	public class CellFormatLocateListUpdater extends HclBaseUpdater {
		public boolean checkEnable(IControl control, int actionId ) {
			if ( !super.checkEnable(control, actionId) )
				return	false;
			return	true;
		}
	}
	
	public class CellFormatAccountSymbolComboUpdater extends HclBaseUpdater {
		public boolean checkEnable(IControl control, int actionId ) {
			if ( !super.checkEnable(control, actionId) )
				return	false;
			return	true;
		}
	}
	
	public class CellFormatAccountSpinUpdater extends HclBaseUpdater {
		public boolean checkEnable(IControl control, int actionId ) {
			if ( !super.checkEnable(control, actionId) )
				return	false;
			return	true;
		}
	}
	
	public class CellFormatDateListUpdater extends HclBaseUpdater {
		public boolean checkEnable(IControl control, int actionId ) {
			if ( !super.checkEnable(control, actionId) )
				return	false;
			return	true;
		}
	}
	
	public class CellFormatCurrencySymbolComboUpdater extends HclBaseUpdater {
		public boolean checkEnable(IControl control, int actionId ) {
			if ( !super.checkEnable(control, actionId) )
				return	false;
			return	true;
		}
	}
	
	public class CellFormatCurrencyMinusListUpdater extends HclBaseUpdater {
		public boolean checkEnable(IControl control, int actionId ) {
			if ( !super.checkEnable(control, actionId) )
				return	false;
			return	true;
		}
	}
	
	public class CellFormatCurrencySpinUpdater extends HclBaseUpdater {
		public boolean checkEnable(IControl control, int actionId ) {
			if ( !super.checkEnable(control, actionId) )
				return	false;
			return	true;
		}
	}

	public class CellFormatNumberListUpdater extends HclBaseUpdater {
		public boolean checkEnable(IControl control, int actionId ) {
			if ( !super.checkEnable(control, actionId) )
				return	false;
			return	true;
		}
	}

	public class CellFormatNumberCheckUpdater extends HclBaseUpdater {
		public boolean checkEnable(IControl control, int actionId ) {
			if ( !super.checkEnable(control, actionId) )
				return	false;
			return	true;
		}
	}
	
	public class CellFormatNumberSpinUpdater extends HclBaseUpdater {
		public boolean checkEnable(IControl control, int actionId ) {
			if ( !super.checkEnable(control, actionId) )
				return	false;
			return	true;
		}
	}
	
	public class AlignMergeCellsCheckUpdater extends HclBaseUpdater {
		public boolean checkEnable(IControl control, int actionId ) {
			if ( !super.checkEnable(control, actionId) )
				return	false;
			
			if ( m_Activity == null )
				return false;
			
			if ( !m_Activity.mHclViewLayout.mSheetView.IsCellSelected() )
				return false;
			
			HclAppAction	pAction = m_Activity.mHclViewLayout.getAction(53889);
			
			if ( pAction==null  )
				return	false;

			HncParameterSet paramSet = new HncParameterSet( 1098 );
			if ( !pAction.isDefault( paramSet ) )
				return false;

			
			HncParameterSet paraLayoutItem = paramSet.getItemSet(23041);

			if (paraLayoutItem ==null)
				return false;
			
			// The value defaults to 2 when flag 16644 is zero. Only a value of 1 counts as merged.
			int bmerge = 2;
			if( paraLayoutItem.getInt(16644) != 0 )
				bmerge = paraLayoutItem.getInt(16388);
			
			boolean bMergeChecked = bmerge == 1;
			// A Check uses 1 for checked and 2 for unchecked. Any other control is treated as a
			// Button and uses the selected state.
			if (control instanceof Check)
				((Check)control).setControlChecked(bMergeChecked ? 1 : 2);
			else
				((Button)control).setSelected(bMergeChecked);
			
			// Enabled only when items 23058, 23063 and 23064 are all zero. At least one of bmerge,
			// 23061 or 23062 must also be nonzero, and 23059 and 23060 must both be zero. With
			// flag 16644 off, bmerge is 2, so the middle test passes.
			if(paramSet.getInt(23058) == 0)
				if(paramSet.getInt(23063) == 0)
					if(paramSet.getInt(23064) == 0){
						
						if(bmerge != 0 || paramSet.getInt(23061) != 0 || paramSet.getInt(23062) != 0){
							return paramSet.getInt(23059) == 0 && paramSet.getInt(23060) == 0;
						} 
					} 
			
			return false;
		}
	}
	
	// 열 맞춤(체크/해제)
	public class AlignFitCellCheckUpdater extends HclBaseUpdater {
		public boolean checkEnable(IControl control, int actionId ) {
			if ( !super.checkEnable(control, actionId) )
				return	false;
			
			if ( m_Activity == null )
				return false;
			
			if ( !m_Activity.mHclViewLayout.mSheetView.IsCellSelected() )
				return false;
			
			HclAppAction	pAction = m_Activity.mHclViewLayout.getAction(53889);
			
			if ( pAction==null  )
				return	false;

			HncParameterSet paramSet = new HncParameterSet( 1098 );
			if ( !pAction.isDefault( paramSet ) )
				return false;
			
			HncParameterSet paraLayoutItem = paramSet.getItemSet(23041);
			if ( paraLayoutItem==null )
				return false;
			
			// Each value is used only when its flag is set, otherwise it is 2. bFitCell needs
			// exactly 1. bFillByColumn is true for anything but 0, so it is true whenever flag
			// 16643 is zero.
			boolean bFitCell = ((paraLayoutItem.getInt(16645) != 0) ? paraLayoutItem.getInt(16389) : 2) == 1;
			boolean bFillByColumn = ((paraLayoutItem.getInt(16643) != 0) ? paraLayoutItem.getInt(16387) : 2) != 0;
			
			if (control instanceof Check)
				((Check)control).setControlChecked(bFitCell ? 1 : 2);
			else
				((Button)control).setSelected(bFitCell);
			
			StringManager sm = FrameEngine.getInstance().getStringManager();
			WorkspaceItem fWorkspaceItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
			
			if(sm == null || fWorkspaceItem == null)
				return false;
			
			Tab fWorkspaceItemTab = fWorkspaceItem.findWorkspaceItemTab();
			
			TabItem alignTabItem = (TabItem) fWorkspaceItemTab.findTabItemById(sm.getIdByString(control.getViewContext(), "{IDC_WS_TABITEM_Align}"));
			
			GroupBox textAlignGroup = (GroupBox) alignTabItem.findById(sm.getIdByString(control.getViewContext(), "{IDC_WS_GROUP_Align_text}"));
			
			Combo textalignCombo = (Combo) textAlignGroup.findById( sm.getIdByString(control.getViewContext(), "{IDC_WS_COMBO_Horizontal_Align}"));
			
			// The combo index is 0-based, so 1 is added to compare with the 1-based align values.
			// Ids 5, 6, 8 and 9 disable fit-to-cell.
			int id = textalignCombo.getSelectedIndex()+1;
			
			if(bFillByColumn || ((id == 5) || (id == 6) || (id == 8) || (id == 9)))
			{
				return false;
			}
			
			return paramSet.getInt(23059) == 0 && paramSet.getInt(23060) == 0;
		}
	}
	
	// 셀 안에서 줄 바꿈 체크/체크해제
public class AlignWordWrapCheckUpdater extends HclBaseUpdater {
		
		@Override
		public boolean checkEnable(IControl control, int actionId) {

			if (!super.checkEnable(control, actionId))
				return	false;
			
			if ( m_Activity == null )
				return false;
			
			HclAppAction	pAction = m_Activity.mHclViewLayout.getAction(53889);
			
			if ( pAction==null  )
				return	false;

			
			HncParameterSet paramSet = new HncParameterSet( 1098 );
			if ( !pAction.isDefault( paramSet ) )
				return false;
			
			HncParameterSet paraLayoutItem = paramSet.getItemSet(23041);
			
			
			if ( !m_Activity.mHclViewLayout.mSheetView.IsCellSelected() )
				return false;
			
			if ( paraLayoutItem==null )
				return false;
			
			// Reads the same items as bFillByColumn above, but defaults to unchecked when flag
			// 16643 is zero.
			boolean bFitCell = (paraLayoutItem.getInt(16643) != 0) ? (paraLayoutItem.getInt(16387) == 1 ? true : false) : false;
			
			if (control instanceof Check) {
				((Check)control).setControlChecked(bFitCell ? 1 : 2);
			}
			else
				((Button) control).setSelected(bFitCell);
			
			
			return paramSet.getInt(23059) == 0 && paramSet.getInt(23060) == 0;
		}
	}
	
	public class AlignLeftMarginSpinUpdater extends HclBaseUpdater {
		public boolean checkEnable(IControl control, int actionId ) {
			if ( !super.checkEnable(control, actionId) )
				return	false;
			
			Spin spinLeftMargin = (Spin)control;
			
			if ( m_Activity == null )
				return false;
			
			if ( !m_Activity.mHclViewLayout.mSheetView.IsCellSelected() )
				return false;
			
			HclAppAction	pAction = m_Activity.mHclViewLayout.getAction(53889);
			
			if ( pAction==null  )
				return	false;

			HncParameterSet paramSet = new HncParameterSet( 1098 );
			if ( !pAction.isDefault( paramSet ) )
				return false;
			
			HncParameterSet paraLayoutItem = paramSet.getItemSet(23041);
			
			// Only the layout item is null-checked. The 23043 indent item is used as it is
			// returned.
			HncParameterSet indentItem		= paramSet.getItemSet( 23043 );
			if ( paraLayoutItem==null )
				return false;
			
			if ( indentItem.itemExists(16386) ) {
				// Integer-divides by 200 and then halves. For example 1200 gives 6 and then 3. A
				// negative value such as -1000 gives -5 and then -3, because >> rounds down.
				spinLeftMargin.setCur((int)((indentItem.getInt(16386)/200)>>1));
			} else {
				spinLeftMargin.setCur(0.0);
			}
			
			StringManager sm = FrameEngine.getInstance().getStringManager();
			WorkspaceItem fWorkspaceItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
			
			if(sm == null || fWorkspaceItem == null)
				return false;
			
			Tab fWorkspaceItemTab = fWorkspaceItem.findWorkspaceItemTab();

			TabItem alignTabItem = (TabItem) fWorkspaceItemTab.findTabItemById(sm.getIdByString(spinLeftMargin.getContext(), "{IDC_WS_TABITEM_Align}"));

			int id;
			// Tablet New UI
			if(FrameEngine.getInstance().getSkin().isPhoneUI() || FrameEngine.getInstance().getSkin().isTabletNewUI()) {
				LinearPanel textAlignGroup = (LinearPanel) alignTabItem.findById(sm.getIdByString(spinLeftMargin.getContext(), "{IDC_WS_GROUP_Align_text}"));
				
				Combo textalignCombo = (Combo) textAlignGroup.findById( sm.getIdByString(spinLeftMargin.getContext(), "{IDC_WS_COMBO_Horizontal_Align}"));
				
				id = textalignCombo.getSelectedIndex()+1;
			}
			// Tablet Old UI
			else {
				GroupBox textAlignGroup = (GroupBox) alignTabItem.findById(sm.getIdByString(spinLeftMargin.getContext(), "{IDC_WS_GROUP_Align_text}"));
				
				Combo textalignCombo = (Combo) textAlignGroup.findById( sm.getIdByString(spinLeftMargin.getContext(), "{IDC_WS_COMBO_Horizontal_Align}"));
				
				id = textalignCombo.getSelectedIndex()+1;
			}
			
			boolean bFitCell = (paraLayoutItem.getInt(16643) != 0) ? (paraLayoutItem.getInt(16387) == 1 ? true : false) : false;
			// Enabled when wrap is on, or when the horizontal align id is 2, 3, 6, 8 or 9.
			bFitCell = (bFitCell || (id == 2) || (id == 3) || (id == 6) || (id == 8) || (id == 9)) ? true : false;
			
			return bFitCell;
		}
		
	}
	
	public class AlignRightMarginSpinUpdater extends HclBaseUpdater {
		public boolean checkEnable(IControl control, int actionId ) {
			if ( !super.checkEnable(control, actionId) )
				return	false;
			
			Spin spinRightMargin = (Spin)control;
			
			if ( m_Activity == null )
				return false;
			
			if ( !m_Activity.mHclViewLayout.mSheetView.IsCellSelected() )
				return false;
			
			HclAppAction	pAction = m_Activity.mHclViewLayout.getAction(53889);
			
			if ( pAction==null  )
				return	false;

			HncParameterSet paramSet = new HncParameterSet( 1098 );
			if ( !pAction.isDefault( paramSet ) )
				return false;
			
			HncParameterSet paraLayoutItem = paramSet.getItemSet(23041);

			HncParameterSet indentItem		= paramSet.getItemSet( 23043 );
			if ( paraLayoutItem==null )
				return false;
			
			if ( indentItem.itemExists(16387) ) {
				spinRightMargin.setCur((int)((indentItem.getInt(16387)/200)>>1));
			} else {
				spinRightMargin.setCur(0.0);
			}
			
			StringManager sm = FrameEngine.getInstance().getStringManager();
			WorkspaceItem fWorkspaceItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
			
			if(sm == null || fWorkspaceItem == null)
				return false;
			
			Tab fWorkspaceItemTab = fWorkspaceItem.findWorkspaceItemTab();

			TabItem alignTabItem = (TabItem) fWorkspaceItemTab.findTabItemById(sm.getIdByString(spinRightMargin.getContext(), "{IDC_WS_TABITEM_Align}"));

			// Here the combo is looked up directly in the align tab item, not inside the
			// text-align group.
			Combo textalignCombo = (Combo) alignTabItem.findById( sm.getIdByString(spinRightMargin.getContext(), "{IDC_WS_COMBO_Horizontal_Align}"));
			
			int id = textalignCombo.getSelectedIndex()+1;
			
			boolean bFitCell = (paraLayoutItem.getInt(16643) != 0) ? (paraLayoutItem.getInt(16387) == 1 ? true : false) : false;
			// Enabled when wrap is on, or when the align id is 3, 4, 6, 8 or 9. This set differs
			// from the left-margin set.
			bFitCell = (bFitCell || (id == 3) || (id == 4) || (id == 6) || (id == 8) || (id == 9)) ? true : false;
			
			return bFitCell;
		}
		
	}
	
	public class AlignHAlignComboUpdater extends HclBaseUpdater {
		public boolean checkEnable(IControl control, int actionId ) {
			if ( !super.checkEnable(control, actionId) )
				return	false;
			
			Combo combo = (Combo)control;
			
			if ( m_Activity == null )
				return false;
			
			if ( !m_Activity.mHclViewLayout.mSheetView.IsCellSelected() )
				return false;
			
			HclAppAction	pAction = m_Activity.mHclViewLayout.getAction(53889);
			
			if ( pAction==null  )
				return	false;

			HncParameterSet paramSet = new HncParameterSet( 1098 );
			if ( !pAction.isDefault( paramSet ) )
				return false;
			
			HncParameterSet paraLayoutItem = paramSet.getItemSet(23041);
			
			if ( paraLayoutItem==null )
				return false;
			
			int valHAlign;
			String szItem = paraLayoutItem.getString(16449);
			HclDoc doc = ( (HCell)FrameEngine.getInstance().getFrameActivity() ).mHclViewLayout.mHclDoc;
			// The object name is set before the isTextBox calls below.
			doc.setObjectName(szItem);

			// The items are rebuilt on every call, so the list follows whether the selection is a
			// text box. For a text box, a 16517 value other than 0, 1, 8 or 16 leaves the combo
			// empty.
			combo.removeAllItems();
			if (doc.isTextBox(0, false))
				switch (paramSet.getUInt(16517)) {
					case 0:
					case 1:
						String ALIGN_TEXTBOX_LIST = combo.getContext().getResources().getString(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_HALIGN_TEXTBOX_LIST);
						// Each entry of the resource string, separated by ';', becomes one combo
						// item in order.
						String[] textBoxAlignlistArr = ALIGN_TEXTBOX_LIST.split(";");
						for (String str : textBoxAlignlistArr) {
							combo.addItem(str);
						}
						break;
					case 8:
					case 16:
						String ALIGN_TEXTBOX_LIST2	= combo.getContext().getResources().getString(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_HALIGN_LIST2);
						String[] textBoxList2Arr	= ALIGN_TEXTBOX_LIST2.split(";");
						for (String str : textBoxList2Arr) {
							combo.addItem(str);
						}
						break;
				}
			else {
				String ALIGN_LIST = combo.getContext().getResources().getString(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_IDS_HALIGN_LIST);
				String[] alignlistArr = ALIGN_LIST.split(";");
				for (String str : alignlistArr) {
					combo.addItem(str);
				}
			}
			
			// The align value is read only when flag 16641 is set. Otherwise it is 0, which ends
			// up as index 0.
			boolean bparamFitcell = (paraLayoutItem.getInt(16641) != 0);
			
			if(bparamFitcell)
				valHAlign = paraLayoutItem.getInt(16385);
			else
				valHAlign = 0;

			int textBoxHAlign = 0;
			if (doc.isTextBox(0, false)) {
				textBoxHAlign = getTextBoxHAlign(valHAlign);
			} else {
				// Cell align values are 1-based, so 3 selects index 2. Text boxes go through
				// getTextBoxHAlign instead.
				textBoxHAlign = valHAlign - 1;
			}
			
			// Unknown text-box values (-1) and cell value 0 both fall back to the first item.
			if(textBoxHAlign<0)
				textBoxHAlign = 0;
			
			combo.setSelectedIndex(textBoxHAlign);
			return true;
		}

		/**
		 * Maps align values to text-box list indexes. Values 5 and 7 have no entry, so 6 maps to
		 * 4, 8 to 5 and 9 to 6. Any other value gives -1.
		 */
		public int getTextBoxHAlign(int value) { //just text box
			switch (value) {
				case 1:
					return 0;
				case 2:
					return 1;
				case 3:
					return 2;
				case 4:
					return 3;
				case 6:
					return 4;
				case 8:
					return 5;
				case 9:
					return 6;
				default:
					return -1;
			}
		}
		
	}
	
	public class AlignIndentSpinUpdater extends HclBaseUpdater {
		public boolean checkEnable(IControl control, int actionId ) {
			if ( !super.checkEnable(control, actionId) )
				return	false;
			
			Spin spinIndent = (Spin)control;
			
			if ( m_Activity == null )
				return false;
			
			if ( !m_Activity.mHclViewLayout.mSheetView.IsCellSelected() )
				return false;
			
			HclAppAction	pAction = m_Activity.mHclViewLayout.getAction(53889);
			
			if ( pAction==null  )
				return	false;

			HncParameterSet paramSet = new HncParameterSet( 1098 );
			if ( !pAction.isDefault( paramSet ) )
				return false;
			
			HncParameterSet paraLayoutItem = paramSet.getItemSet(23041);

			HncParameterSet indentItem		= paramSet.getItemSet( 23043 );
			// Without a layout item the spin is reset to 0 before the control is disabled.
			if ( paraLayoutItem==null )
			{
				spinIndent.setCur(0.0);
				return false;
			}
			
			if ( indentItem.itemExists(16388) ) {
				int fl = (int)((indentItem.getInt(16388)/200)>>1);
				// sign is 0 for zero, 1 for positive and 2 for negative. A zero indent sets the
				// spin to 0 and disables it.
				int sign = (fl == 0) ? 0 : ((fl > 0) ? 1 : 2);
				if(sign != 0)
				{
					int value = (int)((indentItem.getInt(16388)/200)>>1);
					value = (sign == 2) ? (value * -1) : value;
					spinIndent.setCur(value);
					return true;
				}
				else
				{
					spinIndent.setCur(0.0);
					return false;
				}
			} else {
				// A missing indent item disables the spin without changing its value.
				return false;
			}
		}
		
	}
}
