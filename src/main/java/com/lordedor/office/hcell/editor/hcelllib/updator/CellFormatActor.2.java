package com.lordedor.office.hcell.editor.hcelllib.updator;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.container.WorkspaceItem;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.ColorButton;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.HclAppAction;
import com.lordedor.office.hcell.HclDoc;
import com.lordedor.office.hcell.editor.hcelllib.HCell;

/**
 * Each updater's checkEnable reports whether its control should be enabled and, along the way,
 * copies the current cell format into what the control shows.
 */
public class CellFormatActor {
	/**
	 * Read once when this actor is created and shared by every inner updater, so each one
	 * null-checks it before use.
	 */
	private HCell m_Activity = (HCell) FrameEngine.getInstance().getFrameActivity();

	public class CharUnderLineBtnUpdater extends HclBaseUpdater {
		@Override
		public boolean checkEnable(IControl ctrl, int fld) {
			if (super.checkEnable(ctrl, fld) == false) {
				return false;
			}
			Button btn = (Button) ctrl;
			if(m_Activity == null) {
				return false;
			}
			// The checked state is cleared when nothing is selected, so the button does not keep
			// showing an earlier cell's underline.
			if (m_Activity.mHclViewLayout.cellSelector.IsCellSelected() == false) {
				btn.setChecked(false);
				return false;
			}
			if (isContainUnderline() == true) {
				btn.setChecked(true);
			} else {
				btn.setChecked(false);
			}
			
			return true;
		}
	}

	public class DashStyleColorBtnUpdater extends HclBaseUpdater {
		@Override
		public boolean checkEnable(IControl ctrl, int fld) {
			
			if (super.checkEnable(ctrl, fld) == false) {
				return false;
			}
			if(m_Activity == null) {
				return false;
			}
			
			if (m_Activity.mHclViewLayout.cellSelector.IsCellSelected() == false) {
				return false;
			}
						
			// The picker and button colors are refreshed before the underline test, so they follow
			// the cell even when the control ends up disabled.
			HncParameterSet pSet = getCellFormatSet().getItemSet(23042);
			if (pSet.itemExists(16510)) {
				int nColIdx = pSet.getUInt(16510);
				int argb = getARGBColor(nColIdx);
				((ColorPickerCtrl) ctrl.findById(FrameEngine.getInstance()
						.getStringManager()
						.getIdByString(m_Activity, "{IDC_WS_COLORPICKER_UnderLine}")))
						.setColor(argb);
				((ColorButton) ctrl).setColor(argb);
			}
			if (isContainUnderline() == true) {
				return true;
			} else {
				return false;
			}
		}
	}

	public class DashStyleListUpdater extends HclBaseUpdater {
		@Override
		public boolean checkEnable(IControl ctrl, int fld) {
			
			if (super.checkEnable(ctrl, fld) == false) {
				return false;
			}
			if(m_Activity == null) {
				return false;
			}			
			
			if (m_Activity.mHclViewLayout.cellSelector.IsCellSelected() == false) {
				return false;
			}
						
			if (isContainUnderline() == true) {
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * Drives either a tri-state Check or a two-state Button from the cell format; a control of any
	 * other type is left untouched but can still be reported enabled.
	 */
	public class ProtectionHiddenCheckUpdater extends HclBaseUpdater {
		@Override
		public boolean checkEnable(IControl ctrl, int fld) {
			if (super.checkEnable(ctrl, fld) == false) {
				return false;
			}
			Check check=null;
			Button button=null;			
			if(ctrl instanceof Check)
			{
				check=(Check)ctrl;
			}
			else if(ctrl instanceof Button)
			{
				button=(Button)ctrl;
			}			
			if(m_Activity == null) {
				return false;
			}			
			if (m_Activity.mHclViewLayout.cellSelector.IsCellSelected() == false) {
				return false;
			}
			HclAppAction pAction = m_Activity.mHclViewLayout.getAppAction(53889);
			if (pAction == null) {
				return false;
			}
			// A fresh set is handed to isDefault and only read afterwards; when isDefault returns
			// false the control is reported disabled and its display is not touched.
			HncParameterSet pFormatSet = new HncParameterSet(1098);
			if (pAction.isDefault(pFormatSet) == false) {
				return false;
			}
			HncParameterSet pSet = pFormatSet.getItemSet(23041);
			if (pSet == null) {
				return false;
			}
			// 2 means the state is mixed or unknown
			int nData;
			// A zero flag means 16482 holds no single value, so the state falls back to 2.
			if (pSet.getInt(16738) != 0) {
				nData = pSet.getInt(16482);
			} else {
				nData = 2;
			}
			// For a Check, 2 shows state 3, 0 shows state 2 and 1 shows state 1; a Button is
			// checked only for 1. Any other value leaves the control as it was but still reports
			// it enabled.
			if (nData == 2) {
				if(check != null)
					check.setControlChecked(3);
				else if(button != null)
					button.setChecked(false);
			} else if (nData == 0) {
				if(check != null)
					check.setControlChecked(2);
				else if(button != null)
					button.setChecked(false);
			} else if (nData == 1) {
				if(check != null)				
					check.setControlChecked(1);
				else if(button != null)
					button.setChecked(true);
			}
			return true;
		}
	}

	public class ProtectionLockedCheckUpdater extends HclBaseUpdater {
		@Override
		public boolean checkEnable(IControl ctrl, int fld) {
			if (super.checkEnable(ctrl, fld) == false) {
				return false;
			}
			Check check=null;
			Button button=null;			
			if(ctrl instanceof Check)
			{
				check=(Check)ctrl;
			}
			else if(ctrl instanceof Button)
			{
				button=(Button)ctrl;
			}
			if(m_Activity == null) {
				return false;
			}			
			
			if (m_Activity.mHclViewLayout.cellSelector.IsCellSelected() == false) {
				return false;
			}
			HclAppAction pAction = m_Activity.mHclViewLayout.getAppAction(53889);
			if (pAction == null) {
				return false;
			}
			HncParameterSet pFormatSet = new HncParameterSet(1098);
			if (pAction.isDefault(pFormatSet) == false) {
				return false;
			}
			HncParameterSet pSet = pFormatSet.getItemSet(23041);
			if (pSet == null) {
				return false;
			}

			// 2 means the state is mixed or unknown
			int nData;
			// The flag at 16737 guards 16481 the same way the hidden updater's flag guards its
			// value, so the two updaters should change together.
			if (pSet.getInt(16737) != 0) {
				nData = pSet.getInt(16481);
			} else {
				nData = 2;
			}
			if (nData == 2) {
				if(check != null)
					check.setControlChecked(3);
				else if(button != null)
					button.setChecked(false);
			} else if (nData == 0) {
				if(check != null)				
					check.setControlChecked(2);
				else if(button != null)
					button.setChecked(false);
			} else if (nData == 1) {
				if(check != null)				
					check.setControlChecked(1);
				else if(button != null)
					button.setChecked(true);
			}
			return true;
		}
	}
	
	public class GradientListUpdater extends HclBaseUpdater {
		private HclDoc m_Doc = null;
	
		@Override
		public boolean checkEnable(IControl ctrl, int fld) {
			
			if (super.checkEnable(ctrl, fld) == false) {
				return false;
			}
			if (FrameEngine.getInstance() == null || FrameEngine.getInstance().getFrameActivity() == null) {
				return false;
			}

			// The document comes from the current frame activity on every call rather than from
			// m_Activity; the FrameEngine check above guards this cast.
			m_Doc = ((HCell) FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.hclDoc;
			List ls = (List) ctrl;

			if(m_Activity == null) {
				return false;
			}

			if (m_Activity.mHclViewLayout.cellSelector.IsCellSelected() == false) {
				return false;
			}

			if (m_Doc.isEditingMode() == true) {
				return false;
			}
			HclAppAction pAction = m_Activity.mHclViewLayout.getAppAction(53889);
			if (pAction == null) {
				return false;
			}
			HncParameterSet pFormatSet = new HncParameterSet(1098);
			if (pAction.isDefault(pFormatSet) == false) {
				return false;
			}
			HncParameterSet pSet = pFormatSet.getItemSet(23041);
			if (pSet != null) {

				if (pSet.getInt(16721) == 1) {
					int nDashType = pSet.getInt(16465);
					// Only a value of 0x28 here fills the gradient list; any other value, or a
					// 16721 value other than 1, clears the selection instead.
					if (nDashType == 0x28) {
						if (pSet.getInt(16724) != 0) {
							nDashType = pSet.getInt(16468);
						} else {
							nDashType = -1;
						}
						
						// Unlike the pattern list, this value is used as the row index with no
						// offset, and -1 clears the selection.
						if (nDashType != -1) {
							ls.setSelectedIndex(nDashType);
						} else {
							ls.setSelectedIndex(-1);
						}
						
						StringManager strMgr = FrameEngine.getInstance().getStringManager();
						WorkspaceItem item = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
						
						// Finding the Fill tab needs both the string manager and the selected
						// workspace item; without either the control is reported disabled.
						if (strMgr == null || item == null) {
							return false;
						}
						
						Button chkNonePattern = (Button) item.findWorkspaceItemTab()
								.findTabItemById(strMgr.getIdByString(ls.getContext(), "{IDC_WS_TABITEM_Fill}"))
								.findById(strMgr.getIdByString(ls.getContext(), "{IDC_WS_CHECK_NonePattern}"));
						
						if(!chkNonePattern.getChecked()) {
							return true;
						}
					} else {
						ls.setSelectedIndex(-1);
					}
				} else {
					ls.setSelectedIndex(-1);
				}
			}

			return true;
		}
	}
	
	public class GradientSecondColorButtonUpdater extends HclBaseUpdater {
		private HclDoc m_Doc = null;
		@Override
		public boolean checkEnable(IControl ctrl, int fld) {
			
			if (super.checkEnable(ctrl, fld) == false) {
				return false;
			}
			if (FrameEngine.getInstance() == null || FrameEngine.getInstance().getFrameActivity() == null) {
				return false;
			}

			m_Doc = ((HCell) FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.hclDoc;
			ColorButton btn = (ColorButton) ctrl;
			if(m_Activity == null) {
				return false;
			}
						
			if (m_Activity.mHclViewLayout.cellSelector.IsCellSelected() == false) {
				return false;
			}
			
			if (m_Doc.isEditingMode() == true) {
				return false;
			}
			HclAppAction pAction = m_Activity.mHclViewLayout.getAppAction(53889);
			if (pAction == null) {
				return false;
			}
			HncParameterSet pFormatSet = new HncParameterSet(1098);
			if (pAction.isDefault(pFormatSet) == false) {
				return false;
			}
			HncParameterSet pSet = pFormatSet.getItemSet(23041);

				if (pSet != null) {
					if (pSet.itemExists(16470)) {
						int nColIdx;
						// A zero flag at 16726 marks the color index as absent, which is shown as
						// no color rather than as a palette entry.
						if (pSet.getInt(16726) != 0) {
							nColIdx = pSet.getUInt(16470);
						} else {
							nColIdx = -1;
						}
						if (nColIdx != -1) {
							int argb = getARGBColor(nColIdx);
							btn.setColor(argb);
						} else {
							btn.setNoneColor(true);
						}
					} else {
						// With no 16470 item at all the button falls back to opaque black; the
						// first-color button falls back to opaque white instead.
						btn.setColor(0xFF000000);
					}
					StringManager strMgr = FrameEngine.getInstance().getStringManager();
					WorkspaceItem item = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
					
					if (strMgr == null || item == null) {
						return false;
					}
					
					Button chkNonePattern = (Button) item.findWorkspaceItemTab()
							.findTabItemById(strMgr.getIdByString(btn.getContext(), "{IDC_WS_TABITEM_Fill}"))
							.findById(strMgr.getIdByString(btn.getContext(), "{IDC_WS_CHECK_NonePattern}"));
					
					if(!chkNonePattern.getChecked()) {
						return true;
					}
				}

				return true;
		}
	}	
	
	public class GradientFirstColorButtonUpdater extends HclBaseUpdater {
		private HclDoc m_Doc = null;
		
		@Override
		public boolean checkEnable(IControl ctrl, int fld) {
			
			if (super.checkEnable(ctrl, fld) == false) {
				return false;
			}
			if (FrameEngine.getInstance() == null || FrameEngine.getInstance().getFrameActivity() == null) {
				return false;
			}

			m_Doc = ((HCell) FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.hclDoc;
			ColorButton btn = (ColorButton) ctrl;
			if(m_Activity == null) {
				return false;
			}
						
			if (m_Activity.mHclViewLayout.cellSelector.IsCellSelected() == false) {
				return false;
			}
			
			if (m_Doc.isEditingMode() == true) {
				return false;
			}
			HclAppAction pAction = m_Activity.mHclViewLayout.getAppAction(53889);
			if (pAction == null) {
				return false;
			}
			HncParameterSet pFormatSet = new HncParameterSet(1098);
			if (pAction.isDefault(pFormatSet) == false) {
				return false;
			}
			HncParameterSet pSet = pFormatSet.getItemSet(23041);

				if (pSet != null) {
					if (pSet.itemExists(16469)) {
						int nColIdx;
						if (pSet.getInt(16725) != 0) {
							nColIdx = pSet.getUInt(16469);
						} else {
							nColIdx = -1;
						}
						if (nColIdx != -1) {
							int argb = getARGBColor(nColIdx);
	
							btn.setColor(argb);
						} else {
							btn.setNoneColor(true);
						}
					} else {
						// With no 16469 item the button falls back to opaque white; the
						// second-color button uses opaque black.
						btn.setColor(0xFFFFFFFF);
					}
					
					StringManager strMgr = FrameEngine.getInstance().getStringManager();
					WorkspaceItem item = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
					
					if (strMgr == null || item == null) {
						return false;
					}
					
					Button chkNonePattern = (Button) item.findWorkspaceItemTab()
							.findTabItemById(strMgr.getIdByString(btn.getContext(), "{IDC_WS_TABITEM_Fill}"))
							.findById(strMgr.getIdByString(btn.getContext(), "{IDC_WS_CHECK_NonePattern}"));
					
					if(!chkNonePattern.getChecked()) {
						return true;
					}
				}

				return true;
		}
	}
	
	public class GradientSecondColorPickerUpdater extends HclBaseUpdater {
		@Override
		public boolean checkEnable(IControl ctrl, int fld) {
			
			if (super.checkEnable(ctrl, fld) == false) {
				return false;
			}
			// The cast happens before the activity check, so a control of another type fails here
			// whether or not an activity exists.
			ColorPickerCtrl cbx = (ColorPickerCtrl) ctrl;
	
			if(m_Activity == null) {
				return false;
			}			
			HclAppAction pAction = m_Activity.mHclViewLayout.getAppAction(53889);
			if (pAction == null) {
				return false;
			}
			HncParameterSet pFormatSet = new HncParameterSet(1098);
			if (pAction.isDefault(pFormatSet) == false) {
				return false;
			}
			HncParameterSet pSet = pFormatSet.getItemSet(23041);
			if (pSet == null) {
				return false;
			}
	
			// Here the existence test is on the flag item itself; when it is missing the picker
			// keeps whatever color it already had.
			if (pSet.itemExists(16726)) {
				int nColIdx;
				if (pSet.getInt(16726) != 0) {
					nColIdx = pSet.getUInt(16470);
				} else {
					nColIdx = -1;
				}
				if (nColIdx != -1) {
					int argb = getARGBColor(nColIdx);
					cbx.setColor(argb);
				} else {
					// An absent index gives the picker the fixed color 0xFF0000FF instead of
					// clearing it.
					cbx.setColor(0xFF0000FF);
				}
			}
			return true;
		}
	}	
	
	public class GradientFirstColorPickerUpdater extends HclBaseUpdater {
		@Override
		public boolean checkEnable(IControl ctrl, int fld) {
			
			if (super.checkEnable(ctrl, fld) == false) {
				return false;
			}
			ColorPickerCtrl cbx = (ColorPickerCtrl) ctrl;
	
			if(m_Activity == null) {
				return false;
			}			
			HclAppAction pAction = m_Activity.mHclViewLayout.getAppAction(53889);
			if (pAction == null) {
				return false;
			}
			HncParameterSet pFormatSet = new HncParameterSet(1098);
			if (pAction.isDefault(pFormatSet) == false) {
				return false;
			}
			HncParameterSet pSet = pFormatSet.getItemSet(23041);
			if (pSet == null) {
				return false;
			}
	
			if (pSet.itemExists(16725)) {
				int nColIdx;
				if (pSet.getInt(16725) != 0) {
					nColIdx = pSet.getUInt(16469);
				} else {
					nColIdx = -1;
				}
				if (nColIdx != -1) {
					int argb = getARGBColor(nColIdx);
					cbx.setColor(argb);
				} else {
					// An absent index gives the picker opaque white, the same fallback the
					// first-color button uses when its item is missing.
					cbx.setColor(0xFFFFFFFF);
				}
			}
			return true;
		}
	}	

	public class PatternListUpdater extends HclBaseUpdater {
		private HclDoc m_Doc = null;

		@Override
		public boolean checkEnable(IControl ctrl, int fld) {
			
			if (super.checkEnable(ctrl, fld) == false) {
				return false;
			}
			if (FrameEngine.getInstance() == null || FrameEngine.getInstance().getFrameActivity() == null) {
				return false;
			}

			m_Doc = ((HCell) FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.hclDoc;
			List ls = (List) ctrl;

			if(m_Activity == null) {
				return false;
			}

			if (m_Activity.mHclViewLayout.cellSelector.IsCellSelected() == false) {
				return false;
			}

			if (m_Doc.isEditingMode() == true) {
				return false;
			}
			HclAppAction pAction = m_Activity.mHclViewLayout.getAppAction(53889);
			if (pAction == null) {
				return false;
			}
			HncParameterSet pFormatSet = new HncParameterSet(1098);
			if (pAction.isDefault(pFormatSet) == false) {
				return false;
			}
			HncParameterSet pSet = pFormatSet.getItemSet(23041);
			
				if (pSet != null) {
					int nDashType;
					if (pSet.getInt(16721) != 0) {
						nDashType = pSet.getInt(16465);
					} else {
						nDashType = -1;
					}

					if (nDashType != -1) {
						// Stored pattern values start at 1 while list rows start at 0, so a stored
						// 3 selects row 2; the -1 value passes through unchanged and clears the
						// selection.
						ls.setSelectedIndex(nDashType - 1);
					} else {
						ls.setSelectedIndex(nDashType);
					}

					StringManager strMgr = FrameEngine.getInstance().getStringManager();
					WorkspaceItem item = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
					
					if (strMgr == null || item == null) {
						return false;
					}
					
					Button chkNonePattern = (Button) item.findWorkspaceItemTab()
							.findTabItemById(strMgr.getIdByString(ls.getContext(), "{IDC_WS_TABITEM_Fill}"))
							.findById(strMgr.getIdByString(ls.getContext(), "{IDC_WS_CHECK_NonePattern}"));
					
					if(!chkNonePattern.getChecked()) {
						return true;
					}
				}

				return true;
		}
	}	
	
	public class PatternBackColorPickerUpdater extends HclBaseUpdater {
		private HclDoc m_Doc = null;

		@Override
		public boolean checkEnable(IControl ctrl, int fld) {
			
			if (super.checkEnable(ctrl, fld) == false) {
				return false;
			}
			if (FrameEngine.getInstance() == null || FrameEngine.getInstance().getFrameActivity() == null) {
				return false;
			}

			m_Doc = ((HCell) FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.hclDoc;
			ColorPickerCtrl cbx = (ColorPickerCtrl) ctrl;
			
			// This updater also checks mHclViewLayout for null and applies no cell-selection test
			// before reading the format.
			if(m_Activity == null || m_Activity.mHclViewLayout == null) {
				return false;
			}
			
			if (m_Doc.isEditingMode() == true) {
				return false;
			}
			HclAppAction pAction = m_Activity.mHclViewLayout.getAppAction(53889);
			if (pAction == null) {
				return false;
			}
			HncParameterSet pFormatSet = new HncParameterSet(1098);
			if (pAction.isDefault(pFormatSet) == false) {
				return false;
			}
			HncParameterSet pSet = pFormatSet.getItemSet(23041);
			if (pSet == null) {
				return false;
			}

			if (pSet.itemExists(16723)) {
				int nColIdx;
				if (pSet.getInt(16723) != 0) {
					nColIdx = pSet.getUInt(16467);
				} else {
					nColIdx = -1;
				}
				if (nColIdx == -1) {
					// For no color this picker is cleared through setColorIndex(-1, -1) rather
					// than being given a fallback color.
					cbx.setColorIndex(-1, -1);	
				} else {
					cbx.setColor(getARGBColor(nColIdx));
				}
			}
			return true;
		}
	}

	public class PatternColorPickerUpdater extends HclBaseUpdater {
		@Override
		public boolean checkEnable(IControl ctrl, int fld) {
			
			if (super.checkEnable(ctrl, fld) == false) {
				return false;
			}
			ColorPickerCtrl cbx = (ColorPickerCtrl) ctrl;

			if(m_Activity == null) {
				return false;
			}
			HclAppAction pAction = m_Activity.mHclViewLayout.getAppAction(53889);
			if (pAction == null) {
				return false;
			}
			HncParameterSet pFormatSet = new HncParameterSet(1098);
			if (pAction.isDefault(pFormatSet) == false) {
				return false;
			}
			HncParameterSet pSet = pFormatSet.getItemSet(23041);
			if (pSet == null) {
				return false;
			}

			if (pSet.itemExists(16722)) {
				int nColIdx;
				if (pSet.getInt(16722) != 0) {
					nColIdx = pSet.getUInt(16466);
				} else {
					nColIdx = -1;
				}
				if (nColIdx != -1) {
					int argb = getARGBColor(nColIdx);
					cbx.setColor(argb);
				} else {
					// An absent index gives the pattern picker opaque black.
					cbx.setColor(0xFF000000);
				}
			}
			return true;
		}
	}	

	public class PatternBackColorButtonUpdater extends HclBaseUpdater {
		private HclDoc m_Doc = null;
	
		@Override
		public boolean checkEnable(IControl ctrl, int fld) {
			
			if (super.checkEnable(ctrl, fld) == false) {
				return false;
			}
			if (FrameEngine.getInstance() == null || FrameEngine.getInstance().getFrameActivity() == null) {
				return false;
			}

			m_Doc = ((HCell) FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.hclDoc;
			ColorButton btn = (ColorButton) ctrl;
			if(m_Activity == null) {
				return false;
			}
						
			if (m_Activity.mHclViewLayout.cellSelector.IsCellSelected() == false) {
				return false;
			}
			
			if (m_Doc.isEditingMode() == true) {
				return false;
			}
			HclAppAction pAction = m_Activity.mHclViewLayout.getAppAction(53889);
			if (pAction == null) {
				return false;
			}
			HncParameterSet pFormatSet = new HncParameterSet(1098);
			if (pAction.isDefault(pFormatSet) == false) {
				return false;
			}
			HncParameterSet pSet = pFormatSet.getItemSet(23041);

				if (pSet != null) {
					if (pSet.itemExists(16723)) {
						int nColIdx;
						if (pSet.getInt(16723) != 0) {
							// A zero flag at 16723 means the back color index is absent, which is
							// shown as no color.
							nColIdx = pSet.getUInt(16467);
						} else {
							nColIdx = -1;
						}
						if (nColIdx != -1) {
							int argb = getARGBColor(nColIdx);
	
							btn.setColor(argb);
						} else {
							// The no-color mark is set first and opaque white is then applied to
							// the same button.
							btn.setNoneColor(true);
							btn.setColor(0xFFFFFFFF);
						}
					}
					StringManager strMgr = FrameEngine.getInstance().getStringManager();
					WorkspaceItem item = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
					
					if (strMgr == null || item == null) {
						return false;
					}
					
					Button chkNonePattern = (Button) item.findWorkspaceItemTab()
							.findTabItemById(strMgr.getIdByString(btn.getContext(), "{IDC_WS_TABITEM_Fill}"))
							.findById(strMgr.getIdByString(btn.getContext(), "{IDC_WS_CHECK_NonePattern}"));
					
					if(!chkNonePattern.getChecked()) {
						return true;
					}
				}

				return true;
		}
	}
}
