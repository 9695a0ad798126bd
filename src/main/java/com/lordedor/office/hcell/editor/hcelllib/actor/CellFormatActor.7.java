package com.lordedor.office.hcell.editor.hcelllib.actor;

import android.content.Context;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.container.WorkspaceItem;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.ColorButton;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.IConnectListWithCombo;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActor;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.HclDoc;
import com.lordedor.office.hcell.HclAppAction;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.view.CellFormatUserDefineInputTextView;

public class CellFormatActor {
	/**
	 * Read once when the outer object is built. Actors that check this field see that captured
	 * activity, while the format list actors fetch the activity again on every run.
	 */
	private HCell		m_Activity = (HCell) FrameEngine.getInstance().getFrameActivity();
	
	/**
	 * Shared by every inner actor of one CellFormatActor instance, so strike-out bits set by one
	 * actor are still present when another actor reads this field.
	 */
	private int mMask = 0;
	private int HCSM_STRIKEOUTTYPE	= 0x00100000;
	private int HCSM_STRIKEOUTSHAPE	= 0x00400000;
	private int HCSM_STRIKEOUTCOLOR	= 0x00800000;
	
	/**
	 * Applies the underline type from the combo, the color from the underline picker, and the list
	 * selection as a one-based value. It always returns false, whether or not the format was
	 * applied.
	 */
	public class CharUnderLineListActor implements IActor {

		@Override
		public boolean run(IControl control) {

			List         list = (List)control;
			HclAppAction action;
			
			if (m_Activity == null) {
				return false;
			}
			
			action = m_Activity.mHclViewLayout.getAction(53889);
			if (action == null) {
				return false;
			}
	        
	        // The format item set is obtained only when isDefault accepts the set. If isDefault
	        // rejects it or item set 23041 is absent, nothing is written or executed.
	        HncParameterSet set = new HncParameterSet(1098);
	        if (!action.isDefault(set)) {
	            return false;
	        }
	        
	        if (set.getItemSet(23041) == null) {
	            return false;
	        }
	        
	        HncParameterSet m_SetFormatInfo = set.getItemSet(23042);
			
			StringManager  mgr 		   = FrameEngine.getInstance().getStringManager();
			WorkspaceItem  WSI 		   = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();	
			int            comboID     = mgr.getIdByString(list.getContext(), "{IDC_WS_COMBO_UnderLine_Type}");
			int            colorCtrlID = mgr.getIdByString(list.getContext(), "{IDC_WS_COLORPICKER_UnderLine}");

			Combo            combo     = (Combo)WSI.findById(comboID);
			ColorPickerCtrl  colorCtrl = (ColorPickerCtrl)WSI.findById(colorCtrlID);
			
			int  curColor              = colorCtrl.getColor();
			int  color		           = getRGBColor(curColor);
						
			m_SetFormatInfo.setUInt(16504, 6, combo.getSelectedIndex());
			m_SetFormatInfo.setUInt(16510, 8, color);

			// The list index is stored plus one, so the first underline entry is stored as 1.
			m_SetFormatInfo.setUInt(16509, 6, list.getSelectedIndex() +1);
			
			// The same item 16481 carries the change mask in the strike-out actors. Here it is
			// written with this fixed value alone.
			int nMask		  = 0x7000;
			
			m_SetFormatInfo.setInt(16481, 8, nMask);
			
			set.setInt(23075, 2, 1);
			
			action.execute(set);
			
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
	}
	
	
	/**
	 * Toggles strike-out: it enables the shape list and color button only while checked, then
	 * applies or clears strike-out and refreshes all views.
	 */
	public class CharStrikeOutTypeBtnActor implements IActor {
		@Override
		public boolean run(IControl control) {
			
			Button       currentBtn = (Button)control;
			HclAppAction action;
			
			if (m_Activity == null) {
				return false;
			}
			
			action = m_Activity.mHclViewLayout.getAction(53889);
			if (action == null) {
				return false;
			}
	        
	        HncParameterSet set = new HncParameterSet(1098);
	        if (!action.isDefault(set)) {
	            return false;
	        }
	        
	        if (set.getItemSet(23041) == null) {
	            return false;
	        }
	        
	        HncParameterSet m_SetFormatInfo = set.getItemSet(23042);
			
			StringManager  mgr 		      = FrameEngine.getInstance().getStringManager();
			WorkspaceItem  WSI            = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();	
			int            listId         = mgr.getIdByString(currentBtn.getContext(), "{IDC_WS_LIST_CancleLine_StrikeOut_Shape}");
			int            strikeOutColor = mgr.getIdByString(currentBtn.getContext(), "{IDC_WS_COLORBTN_StrikeOut}");				
			int            textColor      = mgr.getIdByString(currentBtn.getContext(), "{IDC_WS_COLORBTN_TextColor}");
			
			List        list       = (List)WSI.findById(listId);
			ColorButton colorBtn   = (ColorButton)WSI.findById(strikeOutColor);
			ColorButton colorbtn2  = (ColorButton)WSI.findById(textColor);
			
			int             curColor           = 0;
			int             color              = 0;
			
			// Checking the button resets the shape list to its first entry before the index is
			// read below, so a fresh strike-out is always stored with shape 1.
			if (currentBtn.getChecked()) {
				
				list.setSelectedIndex(0);
				list.setControlEnabled(true);
				colorBtn.setControlEnabled(true);
				
			} else {
				list.setControlEnabled(false);
				colorBtn.setControlEnabled(false);
			}
			
			// When checked, the color comes from the text color button, not from the strike-out
			// color button. When unchecked, type, shape and color are all written as 0.
			if (currentBtn.getChecked()) {
				curColor = colorbtn2.getColor();	
				color = getRGBColor(curColor);
				m_SetFormatInfo.setUInt(16514, 6, 1);
				// List index 0 is stored as shape 1. This keeps 0 free to mean no strike-out,
				// which is what the unchecked branch writes.
				m_SetFormatInfo.setUInt(16519, 6, list.getSelectedIndex() + 1); // 영속성은 +1을 해서 저장해 놓는다.
				m_SetFormatInfo.setUInt(16520, 6, color);
			} else {
				m_SetFormatInfo.setUInt(16514, 6, 0);
				m_SetFormatInfo.setUInt(16519, 6, 0);
				m_SetFormatInfo.setUInt(16520, 6, 0);
			}
			
			// strike-out type, shape and color
			int mask = 0;
			// These are the same three bits as the HCSM_STRIKEOUT fields: 0x00100000 | 0x00400000
			// | 0x00800000 = 0x00D00000. Both the checked and the unchecked state send all three,
			// so clearing also resets shape and color.
			mask = mask | 0x00100000;
			mask = mask | 0x00400000;
			mask = mask | 0x00800000;
			
			m_SetFormatInfo.setInt(16481, 8, mask);
			
			set.setInt(23075, 2, 1);
			
			action.execute(set);
			
			// Only this strike-out actor refreshes all views after executing. The list and picker
			// actors do not.
			m_Activity.updateViewAll();
			
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
	}
	
	
	/**
	 * Applies the selected strike-out shape with the color from the strike-out picker. It always
	 * marks strike-out as on.
	 */
	public class CharStrikeOutTypeListActor implements IActor {
		@Override
		public boolean run(IControl control) {
			
			List         list = (List)control;
			HclAppAction action;
			
			if (m_Activity == null) {
				return false;
			}
			
			action = m_Activity.mHclViewLayout.getAction(53889);
			if (action == null) {
				return false;
			}
	        
	        HncParameterSet set = new HncParameterSet(1098);
	        if (!action.isDefault(set)) {
	            return false;
	        }
	        
	        if (set.getItemSet(23041) == null) {
	            return false;
	        }
	        
	        HncParameterSet m_SetFormatInfo = set.getItemSet(23042);
			
			StringManager 		 sysMgr         = FrameEngine.getInstance().getStringManager();
			WorkspaceItem        WSI            = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();	
			int                  strikeColorctrl    = sysMgr.getIdByString(list.getContext(), "{IDC_WS_COLORPICKER_StrikeOut}");	
		        
			ColorPickerCtrl colorCtrl   = (ColorPickerCtrl)WSI.findById(strikeColorctrl);
			
			// This ORs into the shared mask without clearing it first, so it keeps any bits left
			// by an earlier run. Only the same three strike-out bits are ever set here and in the
			// picker actor, so the value written is the same either way.
			mMask = mMask | HCSM_STRIKEOUTTYPE;
			mMask = mMask | HCSM_STRIKEOUTSHAPE;
			mMask = mMask | HCSM_STRIKEOUTCOLOR;
			
			int  color           = colorCtrl.getColor();
			int  curColor        = getRGBColor(color);
		
			m_SetFormatInfo.setUInt(16514, 6, 1); 
			m_SetFormatInfo.setUInt(16519, 6, list.getSelectedIndex() + 1); // 영속성은 +1을 해서 저장해 놓는다.
			m_SetFormatInfo.setUInt(16520, 6, curColor);
			
			m_SetFormatInfo.setInt(16481, 8, mMask);
			
			set.setInt(23075, 2, 1);
			
			action.execute(set);
			
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
	}
	
	
	/**
	 * Applies only the picked strike-out color and marks strike-out on. The shape item is not
	 * written.
	 */
	public class CharStrikeOutTypeColorPickActor implements IActor {
		@Override
		public boolean run(IControl control) {
			
			ColorPickerCtrl   colorCtrl = (ColorPickerCtrl)control;
			HclAppAction      action;
			
			if (m_Activity == null) {
				return false;
			}
			
			action = m_Activity.mHclViewLayout.getAction(53889);
			if (action == null) {
				return false;
			}
	        
	        HncParameterSet set = new HncParameterSet(1098);
	        action.isDefault(set);
	        
	        if (!action.isDefault(set)) {
	            return false;
	        }
	        
	        if (set.getItemSet(23041) == null) {
	            return false;
	        }
	        
	        HncParameterSet m_SetFormatInfo = set.getItemSet(23042);

			StringManager   sysMgr         = FrameEngine.getInstance().getStringManager();
			WorkspaceItem   WSE            = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();	
			int             strikeColorBtn = sysMgr.getIdByString(colorCtrl.getContext(), "{IDC_WS_COLORBTN_StrikeOut}");	

			ColorButton     colorBtn   = (ColorButton)WSE.findById(strikeColorBtn);	
			
			// The mask is cleared before the strike-out bits are set, so the value written is
			// exactly 0x00D00000, whatever an earlier run left in it.
			mMask = 0;
			mMask = mMask | HCSM_STRIKEOUTTYPE;
			mMask = mMask | HCSM_STRIKEOUTSHAPE;
			mMask = mMask | HCSM_STRIKEOUTCOLOR;
			
			int  color = colorCtrl.getColor();
			// The color button is updated before the format is executed, so it reflects the pick
			// even if the action changes nothing.
			colorBtn.setColor(color);    // 칼라 컨트롤의 bkcolor만 변경함
			
			int  curColor        = getRGBColor(color);
		
			m_SetFormatInfo.setUInt(16514, 6, 1); 
			m_SetFormatInfo.setUInt(16520, 6, curColor);
			
			m_SetFormatInfo.setInt(16481, 8, mMask);
			
			set.setInt(23075, 2, 1);
			
			action.execute(set);
			
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
	}

    /**
     * Applies the document's etc-format string at the combo index.
     */
    public class CellFormatEtcListActor implements IActor {
        /**
         * These fields are filled only by run(IControl). FormatExecute reads them, so calling it
         * before a successful run throws a NullPointerException.
         */
        private HncParameterSet set                 = null;
        private HclAppAction action                 = null; 
        private HncParameterSet m_SetFormatInfo     = null;

        @Override
        public boolean run(IControl arg0) {

            IConnectListWithCombo combo = (IConnectListWithCombo)arg0;
 
            HCell m_Activity = (HCell)FrameEngine.getInstance().getFrameActivity();
            if (m_Activity == null) {
                return false;           
            }
            
            action = m_Activity.mHclViewLayout.getAction(53889);
            
            if (action == null) {        
                return false;
            }
            
            set = new HncParameterSet(1098);

            action.isDefault(set);
           
            if (set == null) {
                return false;
            }
            
            m_SetFormatInfo = set.getItemSet(23041);
            
            if (m_SetFormatInfo == null) {
                return false;
            }
            
            FormatExecute(((HCell)FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.mDoc.getEtcFormatString(combo.getSelectedIndex()));
            
            return false;
        }
        
        /**
         * An empty format string applies nothing. A null string throws here, because toString() is
         * called on it.
         */
        public void FormatExecute(String pstrFormat) {

            if (pstrFormat.toString().isEmpty()) {
                return;
            }

            set.setInt(23073, 2, 0x001);
            m_SetFormatInfo.setInt(16705, 2, 0x0001);
            m_SetFormatInfo.setString(16449, pstrFormat);
            action.execute(set);           
        }

        @Override
        public boolean run(Context arg0, Command arg1) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData arg0) {
            return false;
        }   
    }

    /**
     * Applies the document's fraction-format string at the combo index.
     */
    public class CellFormatFractionListActor implements IActor {
        private HncParameterSet set                 = null;
        private HclAppAction action                 = null; 
        private HncParameterSet m_SetFormatInfo     = null;

        @Override
        public boolean run(IControl arg0) {

            IConnectListWithCombo combo = (IConnectListWithCombo)arg0;
 
            HCell m_Activity = (HCell)FrameEngine.getInstance().getFrameActivity();
            if (m_Activity == null) {
                return false;           
            }
            
            action = m_Activity.mHclViewLayout.getAction(53889);
            
            if (action == null) {        
                return false;
            }
            
            set = new HncParameterSet(1098);

            action.isDefault(set);
           
            if (set == null) {
                return false;
            }
            
            m_SetFormatInfo = set.getItemSet(23041);
            
            if (m_SetFormatInfo == null) {
                return false;
            }
            
            FormatExecute(((HCell)FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.mDoc.getFractionFormatItem(combo.getSelectedIndex()));
            
            return false;
        }
        
        public void FormatExecute(String pstrFormat) {

            if (pstrFormat.toString().isEmpty()) {
                return;
            }

            set.setInt(23073, 2, 0x001);
            m_SetFormatInfo.setInt(16705, 2, 0x0001);
            m_SetFormatInfo.setString(16449, pstrFormat);
            action.execute(set);           
        }

        @Override
        public boolean run(Context arg0, Command arg1) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData arg0) {
            return false;
        }
    }
	
    /**
     * Removes the selected user format from both the combo and the document.
     */
    public class CellFormatUserDeleteBtnActor implements IActor {
    	    	
    	private HclDoc m_Doc;
    	
    	/**
    	 * The document is captured once at construction. The frame activity must already be an
    	 * HCell with a view layout here, or construction throws.
    	 */
    	public CellFormatUserDeleteBtnActor() {
    		m_Doc       = ((HCell)FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.mDoc;   		
    	}

        @Override
        public boolean run(IControl arg0) {

            Button         deleteBtn    = (Button)arg0;
            Context        context      = deleteBtn.getContext();       
            StringManager  mgr          = FrameEngine.getInstance().getStringManager();
            WorkspaceItem  WSI          = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
            int            comboID      = mgr.getIdByString(context, "{IDC_WS_LIST_UserFormat_Type}");
            int            editID       = mgr.getIdByString(context, "{IDC_WS_EDIT_Userformat}");
           
            IConnectListWithCombo combo  = (IConnectListWithCombo)WSI.findById(comboID);
            
            Edit           edit          = (Edit)WSI.findById(editID);

            String   selectedStr         = combo.getItem(combo.getSelectedIndex());

            // Only the first combo entry equal to the selected text is removed. The loop breaks
            // right after removal, so the index shift caused by removeItemByIndex never affects
            // the iteration.
            for (int i = 0; i < combo.getCount(); i++) {
            	if (combo.getItem(i).equals(selectedStr)) {
            		combo.removeItemByIndex(i);          // combo에서 아이템 삭제

            		// Only the first document value format whose text matches is deleted.
            		// Duplicates beyond it stay both in the document and in later listings.
            		int jCount = m_Doc.getValueFormats();
                    for (int j = 0; j < jCount; j++) {
                        if (m_Doc.getValueFormat(j, "", 1024).equals(selectedStr)) {
                            m_Doc.nativeDeleteValueFormat(m_Doc.handle, j);
                            break;
                        }		
                    }   
                     break;
            	}
            }
            
            // After a deletion the first entry is always selected, and the edit is refilled only
            // if that entry is non-null. The delete button is disabled every time, whether or not
            // anything matched.
            combo.setSelectedIndex(0);
            
            String strFirstString = combo.getItem(0);
            if (strFirstString != null) {
                edit.setEditText(strFirstString);
            }
            
            deleteBtn.setControlEnabled(false);
            return false;
        }

        @Override
        public boolean run(Context arg0, Command arg1) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData arg0) {
            return false;
        }   
    }
	
	
    /**
     * Shows and applies the selected user format and sets whether it may be deleted.
     */
    public class CellFormatUserDefineListActor implements IActor {
        private HncParameterSet set                 = null;
        private HclAppAction action                 = null;
        private HncParameterSet m_SetFormatInfo     = null;

        @Override
        public boolean run(IControl arg0) {

            IConnectListWithCombo combo = (IConnectListWithCombo)arg0;
            
            HCell m_Activity = (HCell)FrameEngine.getInstance().getFrameActivity();
            if (m_Activity == null) {
                return false;
            }
            
            action = m_Activity.mHclViewLayout.getAction(53889);
           
            if (action == null) {            
                return false;
            }
            
            set = new HncParameterSet(1098);

            action.isDefault(set);
           
            if (set == null) {
                return false;
            }
            
            m_SetFormatInfo = set.getItemSet(23041);
            
            if (m_SetFormatInfo == null) {
                return false;
            }
            
            Context        context    = arg0.getViewContext();
            StringManager  mgr        = FrameEngine.getInstance().getStringManager();
            WorkspaceItem  WSI        = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
            int            editID     = mgr.getIdByString(context, "{IDC_WS_EDIT_Userformat}");
            int            deleteBtnID  = mgr.getIdByString(context, "{HCell___HclActionBase___ActionBase___IDD_CELLFORMAT_VALUE_IDC_BTN_DELETE}");

     
            Edit   edit           = (Edit)WSI.findById(editID);
            Button deleteUserForm = (Button)WSI.findById(deleteBtnID);
            
            String pstrFormat = combo.getItem(combo.getSelectedIndex());

            // The edit shows the selected format even when that format is empty and FormatExecute
            // applies nothing.
            edit.setEditText(pstrFormat);
            
            // Entries at an index up to and including GetCustomListCount() keep the delete button
            // disabled. Only entries past that index can be deleted.
            if(combo.getSelectedIndex() <= GetCustomListCount()) {
            	deleteUserForm.setControlEnabled(false);
            } else {
            	deleteUserForm.setControlEnabled(true);
            }
            
            FormatExecute(pstrFormat);
            
            return false;
        }
        
        /**
         * Both null and empty strings are skipped without executing. The other FormatExecute
         * variants call isEmpty directly and do not accept null.
         */
        public void FormatExecute(String pstrFormat) {
            if (pstrFormat == null) {
                return;
            }
            
            if (pstrFormat.toString().isEmpty()) {
                return;
            }

            set.setInt(23073, 2, 0x001);
            m_SetFormatInfo.setInt(16705, 2, 0x0001);
            m_SetFormatInfo.setString(16449, pstrFormat);
            
            action.execute(set);            
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData arg0) {
            return false;
        }
    }
	
    /**
     * Adds the edited text as a user format and applies it.
     */
    public class CellFormatUserAddBtnActor implements IActor {   
        private HncParameterSet set                 = null;
        private HclAppAction action                 = null;
        private HncParameterSet m_SetFormatInfo     = null;

        @Override
        public boolean run(IControl arg0) {
        	// On tablet-new or phone skins, a text input view is opened instead and nothing is
        	// applied here. The rest of this method runs only on other skins.
        	if (arg0.getSkin().isTabletNewUI() ||arg0.getSkin().isPhoneUI()) {
                new CellFormatUserDefineInputTextView(arg0.getViewContext(), (Button) arg0).show();  
        	} else {
	            Button         addBtn       = (Button)arg0;
    	        Context        context      = addBtn.getContext();
        	    HCell m_Activity = (HCell)FrameEngine.getInstance().getFrameActivity();
            
            	if (m_Activity == null) {
	                return false;           
    	        }
            
        	    action = m_Activity.mHclViewLayout.getAction(53889);
            
            	if (action == null) {        
                	return false;
            	}
            
            	set = new HncParameterSet(1098);

            	action.isDefault(set);
           
            	if (set == null) {
                	return false;
            	}
            
            	m_SetFormatInfo = set.getItemSet(23041);
            
            	if (m_SetFormatInfo == null) {
                	return false;
            	}
            
            	StringManager  mgr        = FrameEngine.getInstance().getStringManager();
            	WorkspaceItem  WSI        = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
            	int            comboID    = mgr.getIdByString(context, "{IDC_WS_LIST_UserFormat_Type}");
            	int            editID     = mgr.getIdByString(context, "{IDC_WS_EDIT_Userformat}");
            	int            deleteBtnID  = mgr.getIdByString(context, "{HCell___HclActionBase___ActionBase___IDD_CELLFORMAT_VALUE_IDC_BTN_DELETE}");

     
            	IConnectListWithCombo combo         = (IConnectListWithCombo)WSI.findById(comboID);
	        	Edit   edit           = (Edit)WSI.findById(editID);
        	    Button deleteUserForm = (Button)WSI.findById(deleteBtnID);
            	// An empty edit text adds nothing and leaves the add button enabled. A non-empty
            	// text is added at the end, applied, then selected and, for a List, scrolled into
            	// view.
            	if (!edit.getEditText().toString().isEmpty()) {
            		combo.addItem(edit.getEditText().toString());
            		FormatExecute(edit.getEditText().toString());

            		combo.setSelectedIndex(combo.getCount() - 1);
            		if (combo instanceof List) {
            			((List)combo).scrollToIndex(combo.getCount() - 1);
            		}
            		addBtn.setControlEnabled(false);	        
            	}
            
            	// This compares the item count, not the selected index, against
            	// GetCustomListCount(). The delete button is enabled when the count is equal to or
            	// above it.
            	if (combo.getCount() < GetCustomListCount()) {
            		deleteUserForm.setControlEnabled(false);
            	} else {
            		deleteUserForm.setControlEnabled(true);
            	}
        	}
            return false;
        }
        public void FormatExecute(String pstrFormat) {

            if (pstrFormat.isEmpty()) {
                return;
            }

            set.setInt(23073, 2, 0x001);
            m_SetFormatInfo.setInt(16705, 2, 0x0001);
            m_SetFormatInfo.setString(16449, pstrFormat);
            action.execute(set);           
        }

        @Override
        public boolean run(Context arg0, Command arg1) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData arg0) {
            return false;
        }
    }
    
	public class CellFormatExponentSpinActor implements IActor {
		private HncParameterSet set                 = null;
		private HclAppAction action                 = null;
		private HncParameterSet m_SetFormatInfo     = null;
		private HclDoc m_Doc                        = null;

		/**
		 * The document reference is fixed at construction. Later runs keep using this document
		 * even though the activity is fetched again in run.
		 */
		public CellFormatExponentSpinActor() {
			m_Doc = ((HCell)FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.mDoc;  
		}

		@Override
		public boolean run(IControl arg0) {

			Spin spin = (Spin)arg0;

			HCell m_Activity = (HCell)FrameEngine.getInstance().getFrameActivity();
			if (m_Activity == null) {
				return false;           
			}

			action = m_Activity.mHclViewLayout.getAction(53889);

			if (action == null) {        
				return false;
			}

			set = new HncParameterSet(1098);

			action.isDefault(set);

			if (set == null) {
				return false;
			}

			m_SetFormatInfo = set.getItemSet(23041);

			if (m_SetFormatInfo == null) {
				return false;
			}

	        // The spin value is truncated to int before the format string is requested. An empty
	        // result leaves the cell format unchanged.
	        FormatExecute(m_Doc.getExponentFormatString((int) spin.getCur()));

			return false;
		}

		public void FormatExecute(String pstrFormat) {

			if (pstrFormat.isEmpty()) {
				return;
			}

			set.setInt(23073, 2, 0x001);
			m_SetFormatInfo.setInt(16705, 2, 0x0001);
			m_SetFormatInfo.setString(16449, pstrFormat);
			action.execute(set);           
		}

		@Override
		public boolean run(Context arg0, Command arg1) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData arg0) {
			return false;
		}
	}
	
	public class CellFormatPercentSpinActor implements IActor {
		private HncParameterSet set                 = null;
		private HclAppAction action                 = null;
		private HncParameterSet m_SetFormatInfo     = null;
		private HclDoc m_Doc                        = null;
		
		public CellFormatPercentSpinActor() {
			m_Doc = ((HCell)FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.mDoc;     		
		}

		@Override
		public boolean run(IControl arg0) {

			Spin spin = (Spin)arg0;

			HCell m_Activity = (HCell)FrameEngine.getInstance().getFrameActivity();
			if (m_Activity == null) {
				return false;           
			}

			action = m_Activity.mHclViewLayout.getAction(53889);

			if (action == null) {        
				return false;
			}

			set = new HncParameterSet(1098);

			action.isDefault(set);

			if (set == null) {
				return false;
			}

			m_SetFormatInfo = set.getItemSet(23041);

			if (m_SetFormatInfo == null) {
				return false;
			}
			
	        // The spin value is truncated to int. An empty format string from the document applies
	        // nothing.
	        FormatExecute(m_Doc.getPercentFormatString((int) spin.getCur()));

			return false;
		}
		
		public void FormatExecute(String pstrFormat) {

			if (pstrFormat.isEmpty()) {
				return;
			}

			set.setInt(23073, 2, 0x001);
			m_SetFormatInfo.setInt(16705, 2, 0x0001);
			m_SetFormatInfo.setString(16449, pstrFormat);
			action.execute(set);           
		}

		@Override
		public boolean run(Context arg0, Command arg1) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData arg0) {
			return false;
		}
	}
	
	/**
	 * Applies a time format chosen by locale and list index.
	 */
	public class CellFormatLocateListActor implements IActor {
		private IConnectListWithCombo mList                  = null;
		private HncParameterSet set                     = null;
		private HclAppAction action                     = null;
		private HncParameterSet m_SetFormatInfo         = null;
		private HclDoc m_Doc                            = null;
		
		public CellFormatLocateListActor() {
			m_Doc = ((HCell)FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.mDoc;     		
		}

		@Override
		public boolean run(IControl arg0) {

			mList = (IConnectListWithCombo)arg0;

			HCell m_Activity = (HCell)FrameEngine.getInstance().getFrameActivity();
			if (m_Activity == null) {
				return false;           
			}

			action = m_Activity.mHclViewLayout.getAction(53889);

			if (action == null) {        
				return false;
			}

			set = new HncParameterSet(1098);

			action.isDefault(set);

			if (set == null) {
				return false;
			}

			m_SetFormatInfo = set.getItemSet(23041);

			if (m_SetFormatInfo == null) {
				return false;
			}

			// If the document locale differs from GetLocaleLCID(), the document LCID is kept and
			// the list index is shifted by one. For example, selected index 2 requests format
			// entry 3. If they match, the system LCID is used and index 2 requests entry 2.
			int lcIDDoc = m_Doc.getLocaleLCID();
			int bFlag = 0;
			bFlag = (lcIDDoc != GetLocaleLCID()) ? 1 : 0;
			if (bFlag==0){	// same locale as the document: use the system locale without offset
				bFlag = 0;
				lcIDDoc = GetLocaleLCID();
			}
			else {
				bFlag = 1;
			}

	        FormatExecute(m_Doc.getTimeFormatString(lcIDDoc, mList.getSelectedIndex()+bFlag));

			return false;
		}
		
		public void FormatExecute(String pstrFormat) {

			if (pstrFormat.isEmpty()) {
				return;
			}

			set.setInt(23073, 2, 0x001);
			m_SetFormatInfo.setInt(16705, 2, 0x0001);
			m_SetFormatInfo.setString(16449, pstrFormat);
			action.execute(set);           
		}

		@Override
		public boolean run(Context arg0, Command arg1) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData arg0) {
			return false;
		}
	}	
}
