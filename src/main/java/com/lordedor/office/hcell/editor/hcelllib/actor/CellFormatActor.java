/*
 * Handles the controls of the cell-format workspace panels: character styles, cell borders, fill
 * patterns and gradients, alignment and indents, protection, and number display formats. Nearly
 * every handler takes the same path. It gets the HCell activity and creates action 53889. It fills
 * a fresh HncParameterSet 1098 with the current values through isDefault, then overwrites a few
 * keys of sub-set 23041, 23042 or 23043 together with a top-level flag key (23073, 23075, 23076,
 * 23077 or 23078, each used by one group of handlers) and calls execute. Controls are found by
 * resolving a "{IDC_...}" name to an id with the StringManager and searching the selected
 * workspace item, so each handler both reads and updates sibling controls. The outer instance
 * holds state the inner actors share: the locale strings sLang and sCountry, the mMask bits and
 * the m_Activity captured at construction, plus helpers that swap color bytes, map locales to
 * LCIDs and build the sample items of the minus-format lists.
 */
package com.lordedor.office.hcell.editor.hcelllib.actor;

import android.content.Context;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.container.WorkspaceItem;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.ColorButton;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActor;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.HclAppAction;
import com.lordedor.office.hcell.editor.hcelllib.HCell;

import java.util.Locale;
import com.lordedor.androidpc.common.control.widget.TabItem;
import android.graphics.Color;
import android.content.res.Resources;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.widget.MessageBoxButton;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.office.hcell.editor.hcelllib.R;
import com.lordedor.androidpc.common.control.IView;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.Radio;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.IConnectListWithCombo;
import com.lordedor.office.hcell.HclDoc;
import com.lordedor.office.hcell.editor.hcelllib.view.CellFormatUserDefineInputTextView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import com.lordedor.androidpc.common.control.container.MenuBar;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.widget.Data;
import com.lordedor.androidpc.common.control.widget.DataSource;
import com.lordedor.office.common.HncResManager;

/**
 * Every actor is a non-static inner class, so it can only be created through a CellFormatActor
 * instance, and it reads that instance's m_Activity, mMask, locale strings and helper methods such
 * as getRGBColor and initCellFormatValueNumber.
 */
public class CellFormatActor {

	/**
	 * Glyph put in front of the sample number in minus-format item 5. HCL_MINUS_SYMBOL2 prefixes
	 * item 6, which only the Japanese number list reaches, because GetItemCount returns 7 only for
	 * Japanese non-currency lists.
	 */
	private static final String HCL_MINUS_SYMBOL1 = "\u25B3";
	private static final String HCL_MINUS_SYMBOL2 = "\u25B2";
	/* Character> Underline */
	private int HCSM_UNDERLINETYPE = 0x1000;

	/**
	 * Toggle handler for a character-effect button. It writes the button's checked state to key
	 * 16505 of sub-set 23042 and clears 16500 and 16501, and it unchecks the emboss and engrave
	 * buttons so the panel matches those cleared keys.
	 */
	public class CharOutLineBtnActor implements IActor
	{
		public boolean run(IControl control) 
		{			
			Button button = (Button)control;
			// A null activity ends the handler before any control is touched or any value is
			// written.
			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if(activity == null)
				return false;
			
			// Each click creates its own action and parameter set; nothing is kept between runs of
			// this actor.
			HclAppAction action = activity.mHclViewLayout.createAction(53889);
			if(action == null)
				return false;
			
			int nID = 1098;			
			// isDefault fills the new set with the values of the current selection, so every key
			// not written below goes back unchanged; a false result aborts before anything is
			// applied.
			HncParameterSet Set = new HncParameterSet(nID);

			
			// Default 값 채우기
			if (!action.isDefault(Set)) {
				return false;
			}

			HncParameterSet SetFormatInfo = Set.getItemSet(23041);
			if(SetFormatInfo == null)
				return false;
			
			// Sub-set 23042 holds the character keys this actor writes (16500, 16501, 16505) and
			// the change mask 16481.
			HncParameterSet setCS = Set.getItemSet(23042);
			
			// 각 컨트롤에 셋팅.
			FrameEngine frameEngin = FrameEngine.getInstance();
			StringManager stringManager = frameEngin.getStringManager();
			WorkspaceItem workspaceItem = frameEngin.getFrame().getWorkspace().getSelectItem();
			
            // Each name is resolved to a string id, findById on the workspace item returns the
            // view, and that view's id is then used for a second lookup of the same button below.
            int id = stringManager.getIdByString(button.getContext(), "{IDC_WS_BTN_Char_Emboss}");
            int outlineStyle = workspaceItem.findById(id).getViewId();
            
            id = stringManager.getIdByString(button.getContext(), "{IDC_WS_BTN_Char_Engrave}");	
            int embosStyle = workspaceItem.findById(id).getViewId();
    
            // outlineStyle holds the view id found for the emboss name and embosStyle the one for
            // the engrave name, so these two casts yield the emboss and engrave buttons.
            Button ce_outline_button = (Button)workspaceItem.findById(outlineStyle);
            Button ce_emboss_button = (Button)workspaceItem.findById(embosStyle);
            
            // Both buttons are cleared because keys 16500 and 16501 are zeroed below; leaving them
            // checked would show effects the cell no longer has.
            ce_outline_button.setChecked(false);
            ce_emboss_button.setChecked(false);
            
            // 셋팅
			Set.setInt(23075, 2, 1);
			// 23075 is the top-level flag every character handler in this class sets to 1; 16505
			// gets 1 or 0 from the button's new checked state.
			setCS.setUInt(16505, 6, button.getChecked() ? 1 : 0);
			setCS.setUInt(16500, 6, 0);
			setCS.setUInt(16501, 6, 0);
			// Mask 32780 is 0x800C. The emboss and engrave handlers send 0x1800C, the union of
			// this mask and the shadow handler's 0x1000C, because they clear both 16505 and 16506.
			setCS.setInt(16481, 8, 32780);
			
			// Action 요청 
			action.execute(Set);
			return false;
		}

		/**
		 * preview and the Context/Command run are not used by this actor; both simply return
		 * false, as in most actors of this class.
		 */
		@Override
		public boolean preview(LivePreviewData data) 
		{
			return false;
		}

		@Override
		public boolean run(Context context, Command cmd) 
		{
			return false;
		}
	}

	/**
	 * Toggles the accounting line. When checked it enables the color button, selects style item 1
	 * and writes style and color to keys 16497 and 16498 of sub-set 23041 while zeroing the
	 * underline keys. When unchecked it disables the color button and writes style 0 with black.
	 */
	public class CharAccountLineBtnActor implements IActor
	{
		/**
		 * State shared between run and OnApplyCharShapeExecute; each run overwrites these fields,
		 * so the helper only sees what the latest run looked up.
		 */
		private HclAppAction action;
		private HncParameterSet m_Set;
		private HncParameterSet m_SetFormatInfo;
		private HncParameterSet setCS;
		private Button m_Btn;
		private ColorButton colorButton;
		private List AccountLineStyleList;
		@Override
		public boolean run(IControl control) 
		{		
			m_Btn = (Button)control;
			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if(activity == null)
				return false;
			
			action = activity.mHclViewLayout.createAction(53889);
			if(action == null)
				return false;
			
			int nID = 1098;			
			m_Set = new HncParameterSet(nID);
			
			// Default 값 채우기
			action.isDefault(m_Set);
			if (m_Set == null) {
				return false;
			}

			// Sub-set 23041 receives the accounting-line keys 16497/16498 and flags 16753/16754;
			// sub-set 23042 (setCS) receives the underline keys cleared on check and the mask.
			m_SetFormatInfo = m_Set.getItemSet(23041);
			if(m_SetFormatInfo == null)
				return false;
			
			setCS = m_Set.getItemSet(23042);
			
			// 각 컨트롤에 셋팅.
			FrameEngine frameEngin = FrameEngine.getInstance();
			StringManager stringManager = frameEngin.getStringManager();
			WorkspaceItem workspaceItem = frameEngin.getFrame().getWorkspace().getSelectItem();
			
			Context context = m_Btn.getContext();
			
			// The color button and style list are found by name in the selected workspace item and
			// kept in fields for OnApplyCharShapeExecute.
			int colorButtonId = stringManager.getIdByString(context, "{IDC_WS_COLORBTN_AccountLine}");
			int listID = stringManager.getIdByString(context, "{IDC_WS_LIST_Account_StrikeOut_Shape}");
            
            colorButton = ((ColorButton)workspaceItem.findById(colorButtonId));
            AccountLineStyleList = ((List)workspaceItem.findById(listID));
            
            // Selecting item 1 on check gives the list a starting style; OnApplyCharShapeExecute
            // reads that same index right after.
            if(m_Btn.getChecked())
            {
            	colorButton.setControlEnabled(true);
            	AccountLineStyleList.setSelectedIndex(1);
            }
            else
            {
            	colorButton.setControlEnabled(false);
            }
            
            colorButton.invalidate();
            
            // Runs after the UI update so it reads the list selection and color button state that
            // were just set.
            OnApplyCharShapeExecute();
			
            // m_Activity is the outer field captured when CellFormatActor was constructed, not the
            // activity fetched at the top of run.
            m_Activity.updateViewAll();
			return false;
		}

        /**
         * Sets 23075 and keys 16753 and 16754 of sub-set 23041 to 1 before writing values. On
         * check, the underline mask goes out with zeroed underline type, color and shape, so
         * turning the accounting line on also turns underline off; on uncheck the mask is 0. The
         * style written is the raw selected index, which is 1 right after run sets it.
         */
        private void OnApplyCharShapeExecute()
        {
        	m_Set.setInt(23075, 2, 1);
        	m_SetFormatInfo.setInt(16753, 6, 1);
        	m_SetFormatInfo.setInt(16754, 6, 1);
        	int nItemDesc;
     
        	if(m_Btn.getChecked())
        	{
        		int color = colorButton.getColor();
        		
        		// getRGBColor swaps the red and blue bytes and drops alpha, for example 0xFF112233
        		// becomes 0x00332211.
        		int rgbcolor = getRGBColor(color);
   
        		m_SetFormatInfo.setUInt(16497, 6, AccountLineStyleList.getSelectedIndex());
        		m_SetFormatInfo.setUInt(16498, 6, rgbcolor);
        		// nItemDesc becomes 0x1000 | 0x2000 | 0x4000 = 0x7000, covering the underline
        		// type, shape and color that are zeroed in setCS below.
        		nItemDesc = 0;
        		nItemDesc |= HCSM_UNDERLINETYPE;
        		nItemDesc |= HCSM_UNDERLINESHAPE;
        		nItemDesc |= HCSM_UNDERLINECOLOR;
        		setCS.setUInt(16504, 6, 0);
        		setCS.setUInt(16510, 8, 0);
        		setCS.setUInt(16509, 6, 0);

        	}else
        	{
        		m_SetFormatInfo.setUInt(16497, 6, 0);
                    // Color.rgb(0, 0, 0) is opaque black, 0xFF000000; it is stored as the line
                    // color together with style 0.
                    int argb = Color.rgb(0, 0, 0);
        		m_SetFormatInfo.setUInt(16498, 6, argb);
        		nItemDesc = 0;
        	}
        	// Key 16481 of sub-set 23042 is the change mask written by every character handler
        	// here.
        	setCS.setInt(16481, 8, nItemDesc);
        	action.execute(m_Set);
        }

		@Override
		public boolean preview(LivePreviewData data) 
		{
			return false;
		}

		@Override
		public boolean run(Context context, Command cmd) 
		{
			return false;
		}
	}

	/**
	 * Handles a pick in the accounting-line color picker: it copies the color to the
	 * accounting-line color button and writes style (list index + 1) and the byte-swapped color to
	 * keys 16497 and 16498, with mask 0.
	 */
	public class CharAccountLineColorPickActor implements IActor
	{
		private HclAppAction action;
		private HncParameterSet m_Set;
		private HncParameterSet m_SetFormatInfo;
		private HncParameterSet setCS;
		private ColorPickerCtrl colorPicker;
		private List AccountLineStyleList;
		@Override
		public boolean run(IControl control) 
		{		
			// The picker is kept in a field so OnApplyCharShapeExecute can read its color.
			colorPicker = (ColorPickerCtrl)control;
			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if(activity == null)
				return false;
			
			action = activity.mHclViewLayout.createAction(53889);
			if(action == null)
				return false;
			
			int nID = 1098;			
			m_Set = new HncParameterSet(nID);
			
			// Default 값 채우기
			action.isDefault(m_Set);
			if (m_Set == null) {
				return false;
			}

			m_SetFormatInfo = m_Set.getItemSet(23041);
			if(m_SetFormatInfo == null)
				return false;
			
			setCS = m_Set.getItemSet(23042);
			
			// 각 컨트롤에 셋팅.
			FrameEngine frameEngin = FrameEngine.getInstance();
			StringManager stringManager = frameEngin.getStringManager();
			WorkspaceItem workspaceItem = frameEngin.getFrame().getWorkspace().getSelectItem();
			
			Context context = colorPicker.getContext();
			
			int colorButtonId = stringManager.getIdByString(context, "{IDC_WS_COLORBTN_AccountLine}");
			int listID = stringManager.getIdByString(context, "{IDC_WS_LIST_Account_StrikeOut_Shape}");
            
            // The color button is only updated for display; the value written to the set comes
            // from the picker.
            ColorButton colorButton = ((ColorButton)workspaceItem.findById(colorButtonId));
            AccountLineStyleList = ((List)workspaceItem.findById(listID));
            
            
            int colorValue = colorPicker.getColor();
        	// Splitting into ARGB bytes and joining them again yields the same int, so the button
        	// gets the picker color unchanged, alpha included.
        	int a = (colorValue >> 24) & 0xFF;
			int r = (colorValue >> 16) & 0xFF;
			int g = (colorValue >> 8) & 0xFF;
			int b = (colorValue) & 0xFF;
			colorButton.setColor((a << 24) | (r << 16) | (g << 8) | b);
            colorButton.invalidate();
            
            // Runs after the button update; the style list looked up above supplies the style
            // index.
            OnApplyCharShapeExecute();
			return false;
		}

        /**
         * Uses the picker color, which the button now also holds, and the style list selection
         * captured in run.
         */
        private void OnApplyCharShapeExecute()
        {
        	m_Set.setInt(23075, 2, 1);
        	int color = colorPicker.getColor();
    		int rgbcolor = getRGBColor(color);
    		// The list index is stored plus one, so item 0 is written as 1; style 0 is what the
    		// button actor writes to turn the line off.
    		m_SetFormatInfo.setUInt(16497, 6, AccountLineStyleList.getSelectedIndex() + 1);
    		m_SetFormatInfo.setUInt(16498, 6, rgbcolor);
    		int nItemDesc = 0;
    		
    		// Mask 0 goes out here, unlike the 0x7000 the button actor sends on its checked path.
    		setCS.setInt(16481, 8, nItemDesc);

        	action.execute(m_Set);
        }

		@Override
		public boolean preview(LivePreviewData data) 
		{
			return false;
		}

		@Override
		public boolean run(Context context, Command cmd) 
		{
			return false;
		}
	}
	/**
	 * Applies a new accounting-line style chosen in the list, reusing the color currently shown on
	 * the accounting-line color button.
	 */
	public class CharAccountLineListActor implements IActor
	{
		private HclAppAction action;
		private HncParameterSet m_Set;
		private HncParameterSet m_SetFormatInfo;
		private HncParameterSet setCS;
		private ColorButton colorButton;
		private List AccountLineStyleList;
		@Override
		public boolean run(IControl control) 
		{		
			// The list that fired the event is kept for OnApplyCharShapeExecute, which reads its
			// selection.
			AccountLineStyleList = (List)control;
			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if(activity == null)
				return false;
			
			action = activity.mHclViewLayout.createAction(53889);
			if(action == null)
				return false;
			
			int nID = 1098;			
			m_Set = new HncParameterSet(nID);
			
			// Default 값 채우기
			action.isDefault(m_Set);
			if (m_Set == null) {
				return false;
			}

			m_SetFormatInfo = m_Set.getItemSet(23041);
			if(m_SetFormatInfo == null)
				return false;
			
			setCS = m_Set.getItemSet(23042);
			
			// 각 컨트롤에 셋팅.
			FrameEngine frameEngin = FrameEngine.getInstance();
			StringManager stringManager = frameEngin.getStringManager();
			WorkspaceItem workspaceItem = frameEngin.getFrame().getWorkspace().getSelectItem();
			
			Context context = AccountLineStyleList.getContext();
			
			int colorButtonId = stringManager.getIdByString(context, "{IDC_WS_COLORBTN_AccountLine}");
			
            // Only the color button is looked up; its color is what the apply step writes.
            colorButton = ((ColorButton)workspaceItem.findById(colorButtonId));
            
            colorButton.invalidate();
            
            // The apply step reads the color from the button looked up just above.
            OnApplyCharShapeExecute();
			return false;
		}

        private void OnApplyCharShapeExecute()
        {
        	// Like the button actor it sets 16753 and 16754 of sub-set 23041 to 1 before writing
        	// style and color; the mask stays 0.
        	m_Set.setInt(23075, 2, 1);
        	m_SetFormatInfo.setInt(16753, 6, 1);
        	m_SetFormatInfo.setInt(16754, 6, 1);
        	int color = colorButton.getColor();
    		
    		int rgbcolor = getRGBColor(color);
    		// Style index plus one, so list item 0 is stored as 1 and never collides with the off
    		// value 0.
    		m_SetFormatInfo.setUInt(16497, 6, AccountLineStyleList.getSelectedIndex() + 1);
    		m_SetFormatInfo.setUInt(16498, 6, rgbcolor);

    		setCS.setInt(16481, 8, 0);

        	action.execute(m_Set);
        }

		@Override
		public boolean preview(LivePreviewData data) 
		{
			return false;
		}

		@Override
		public boolean run(Context context, Command cmd) 
		{
			return false;
		}
	}
	/**
	 * Applies the selected border style and color to all six non-diagonal edges at once. Each edge
	 * has an enable key, a style key and a color key; the enable key is the style key + 256 and
	 * the color key the style key + 16, e.g. 16401 / 16657 / 16417.
	 */
	public class BorderApplyAllBtnActor implements IActor
	{
		@Override
		public boolean run(IControl control) 
		{			
			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if(activity == null)
				return false;

			HclAppAction action = activity.mHclViewLayout.createAction(53889);			
			if(action == null)
				return false;
			
			int nID = 1098;			
			HncParameterSet Set = new HncParameterSet(nID);
			
			// Default 값 채우기
			if (!action.isDefault(Set)) {
				return false;
			}

			HncParameterSet SetFormatInfo = Set.getItemSet(23041);
			if(SetFormatInfo == null)
				return false;
			
			// 23076 is the top-level flag every border handler in this class sets to 1.
			Set.setInt(23076, 2, 1);
			
			// 각 컨트롤에 셋팅.
			FrameEngine frameEngin = FrameEngine.getInstance();
			StringManager stringManager = frameEngin.getStringManager();
			
			WorkspaceItem workspaceItem = frameEngin.getFrame().getWorkspace().getSelectItem();
            // Border controls are searched in the selected tab of the workspace item, not in the
            // whole item.
            TabItem selectedTabItem = workspaceItem.findWorkspaceItemTab().getSelectedTabItem();
			
			Context context = ((Button)control).getContext();
			
			int id = stringManager.getIdByString(context, "{IDC_WS_BorderLineType}");
			// The {IDC_WS_BorderLineType} group holds the style list and the color button, so both
			// are searched inside it.
			IControl cGroupBoxItem = (IControl)selectedTabItem.findById(id);
			// The style list is found in two steps: the name gives a view whose view id is looked
			// up again in the group.
			int nSelectedIndex = cGroupBoxItem.findById(stringManager.getIdByString(context, "{IDC_WS_LIST_BorderStyle}")).getViewId();
            List olist = (List)cGroupBoxItem.findById(nSelectedIndex);
            
            ColorButton obutton = ((ColorButton)cGroupBoxItem.findById(stringManager.getIdByString(context, "{IDC_WS_COLORBTN_BorderColor}")));
            
            // Property 103 receives the color with red and blue swapped, for example 0xFF102030
            // gives r 0x10, g 0x20, b 0x30 and so 0x302010.
            int colorValue = obutton.getColor();
			int r = (colorValue >> 16) & 0xFF;
			int g = (colorValue >> 8) & 0xFF;
			int b = (colorValue) & 0xFF;
			// ARGB -> 0x00BBGGRR
			activity.mHclViewLayout.app.setProperty(
					103, 
					(b << 16) | (g << 8) | r);
			
            // Selection 0 writes style 0 to every edge, which removes them all; getRGBColor gives
            // the same byte-swapped color for the color keys.
            int nSelect = olist.getSelectedIndex();
            int nColor = getRGBColor(obutton.getColor());

            // With no selection (-1) the style falls back to 1. Unlike the single-edge actors
            // there is no toggle here: every edge is overwritten.
            if (nSelect < 0)
                nSelect = 1;
            
            // Apply
            SetFormatInfo.setInt(16659	, 2, 1);
            // The six enable keys 16657–16662 are set to 1 alongside the style and color keys that
            // follow; every border handler pairs them this way.
            SetFormatInfo.setInt(16660	, 2, 1);
            SetFormatInfo.setInt(16661	, 2, 1);
            SetFormatInfo.setInt(16662	, 2, 1);
            SetFormatInfo.setInt(16658	, 2, 1);
            SetFormatInfo.setInt(16657	, 2, 1);
            
            // Styles go to 16401–16406 and colors to 16417–16422, each color key 16 above its
            // style key.
            SetFormatInfo.setInt(16403	, 4, nSelect);
            SetFormatInfo.setInt(16404 , 4, nSelect);
            SetFormatInfo.setInt(16405	, 4, nSelect);
            SetFormatInfo.setInt(16406 , 4, nSelect);
            SetFormatInfo.setInt(16402, 4, nSelect);
            SetFormatInfo.setInt(16401, 4, nSelect);
            
            SetFormatInfo.setUInt(16419			,8, nColor);
            SetFormatInfo.setUInt(16420		,8, nColor);
            SetFormatInfo.setUInt(16421		,8, nColor);
            SetFormatInfo.setUInt(16422		,8, nColor);
            SetFormatInfo.setUInt(16418		,8, nColor);
            SetFormatInfo.setUInt(16417	,8, nColor);
            
            // The execute result is returned, unlike most handlers here, and the action is
            // released after the view refresh.
            boolean bDe = action.execute(Set);
            
            activity.updateViewAll();			
			
            action.release();
			return bDe;
		}

		@Override
		public boolean preview(LivePreviewData data) 
		{
			return false;
		}

		@Override
		public boolean run(Context context, Command cmd) 
		{
			return false;
		}
	}

	/**
	 * Toggles the edge stored in style key 16408 (enable 16664, color 16424). The button becomes
	 * checked when a style other than 0 is chosen and it differs from the stored style or color,
	 * and unchecked otherwise. So pressing again with the same style and color clears the edge.
	 * Example: stored style 2, same color, selection 2 gives unchecked and 0 written; selection 3
	 * gives checked and 3 written.
	 */
	public class BorderDiagUpBtnActor implements IActor
	{
		@Override
		public boolean run(IControl control) 
		{			
			Button obutton = ((Button)control);
			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if(activity == null)
				return false;

			HclAppAction action = activity.mHclViewLayout.createAction(53889);			
			if(action == null)
				return false;
			
			int nID = 1098;			
			HncParameterSet Set = new HncParameterSet(nID);

			
			// Default 값 채우기
			if (!action.isDefault(Set)) {
				return false;
			}

			HncParameterSet SetFormatInfo = Set.getItemSet(23041);
			if(SetFormatInfo == null)
				return false;
			
			Set.setInt(23076, 2, 1);
			
			// 각 컨트롤에 셋팅.
			FrameEngine frameEngin = FrameEngine.getInstance();
			StringManager stringManager = frameEngin.getStringManager();
			
			WorkspaceItem workspaceItem = frameEngin.getFrame().getWorkspace().getSelectItem();
            TabItem selectedTabItem = workspaceItem.findWorkspaceItemTab().getSelectedTabItem();
			
			Context context = obutton.getContext();
			
			int id = stringManager.getIdByString(context, "{IDC_WS_BorderLineType}");
			IControl cGroupBoxItem = (IControl)selectedTabItem.findById(id);
			int nSelectedIndex = cGroupBoxItem.findById(stringManager.getIdByString(context, "{IDC_WS_LIST_BorderStyle}")).getViewId();
            List olist = (List)cGroupBoxItem.findById(nSelectedIndex);
            
            // The border color button sits in the same line-type group as the style list.
            ColorButton cSelectColorButton = (ColorButton)cGroupBoxItem.findById(stringManager.getIdByString(context, "{IDC_WS_COLORBTN_BorderColor}"));
            
            
            // Property 103 gets the red/blue-swapped color, the same value getRGBColor returns
            // below for the color key.
            int colorValue = cSelectColorButton.getColor();
        	int r = (colorValue >> 16) & 0xFF;
			int g = (colorValue >> 8) & 0xFF;
			int b = (colorValue) & 0xFF;
			// ARGB -> 0x00BBGGRR
			activity.mHclViewLayout.app.setProperty(
					103, 
					(b << 16) | (g << 8) | r);
            // getSelectedIndex gives -1 when nothing is selected; that case is handled in the
            // toggle test.
            int nSelect = olist.getSelectedIndex();
            int nColor = getRGBColor(cSelectColorButton.getColor());
            
            // Stored style and color of this edge from isDefault, compared below with the list
            // selection and the swapped color.
            int format_border_init_type = SetFormatInfo.getInt(16408);		
    		int format_border_init_color = SetFormatInfo.getUInt(16424);
    		
            
    		// With no selection (-1) the style becomes 1 but the button keeps its earlier state,
    		// so 1 is written only if the button was already checked.
    		if (nSelect != 0 && (nSelect != format_border_init_type || nColor != format_border_init_color)) {
                if (nSelect < 0)
                    nSelect = 1;
                else
                    obutton.setChecked(true);
            } else {
                // Selection 0, or the same style and color as stored, unchecks the button, and the
                // 0 written below then removes this edge.
                obutton.setChecked(false);
            }
            
            // Apply
            SetFormatInfo.setInt(16664			,2	, 1);
            // The style written follows the button's final state, not the list alone.
            if (obutton.getChecked()) {
                SetFormatInfo.setInt(16408		,4	, nSelect);
            } else {
                SetFormatInfo.setInt(16408		,4	, 0);
            }
            // The color key is written whether the edge is on or off.
            SetFormatInfo.setUInt(16424,8					, nColor);
            
            action.execute(Set);
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data) 
		{
			return false;
		}

		@Override
		public boolean run(Context context, Command command) 
		{
			return false;
		}
	}

	/**
	 * Same toggle as the up-diagonal handler, applied to style key 16407, enable key 16663 and
	 * color key 16423.
	 */
	public class BorderDiagDownBtnActor implements IActor
	{
		@Override
		public boolean run(IControl control) 
		{			
			Button obutton = (Button)control;
			
			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if(activity == null)
				return false;

			HclAppAction action = activity.mHclViewLayout.createAction(53889);			
			if(action == null)
				return false;
			
			int nID = 1098;			
			HncParameterSet Set = new HncParameterSet(nID);

			
			// Default 값 채우기
			if (!action.isDefault(Set)) {
				return false;
			}

			HncParameterSet SetFormatInfo = Set.getItemSet(23041);
			if(SetFormatInfo == null)
				return false;
			
			Set.setInt(23076, 2, 1);
			
			// 각 컨트롤에 셋팅.
			FrameEngine frameEngin = FrameEngine.getInstance();
			StringManager stringManager = frameEngin.getStringManager();
			
			WorkspaceItem workspaceItem = frameEngin.getFrame().getWorkspace().getSelectItem();
            TabItem selectedTabItem = workspaceItem.findWorkspaceItemTab().getSelectedTabItem();
			
			Context context = obutton.getContext();
			
			int id = stringManager.getIdByString(context, "{IDC_WS_BorderLineType}");
			IControl cGroupBoxItem = (IControl)selectedTabItem.findById(id);
			int nSelectedIndex = cGroupBoxItem.findById(stringManager.getIdByString(context, "{IDC_WS_LIST_BorderStyle}")).getViewId();
            List olist = (List)cGroupBoxItem.findById(nSelectedIndex);
            
            ColorButton cSelectColorButton = (ColorButton)cGroupBoxItem.findById(stringManager.getIdByString(context, "{IDC_WS_COLORBTN_BorderColor}"));
            
            
            int colorValue = cSelectColorButton.getColor();
			int r = (colorValue >> 16) & 0xFF;
			int g = (colorValue >> 8) & 0xFF;
			int b = (colorValue) & 0xFF;
			// ARGB -> 0x00BBGGRR
			activity.mHclViewLayout.app.setProperty(
					103, 
					(b << 16) | (g << 8) | r);
            int nSelect = olist.getSelectedIndex();
            int nColor = getRGBColor(cSelectColorButton.getColor());
            
            // Stored style and color of this edge. Example: stored style 0 with list selection 1
            // checks the button and writes 1.
            int format_border_init_type = SetFormatInfo.getInt(16407);		
    		int format_border_init_color = SetFormatInfo.getUInt(16423);
    		
            
    		// Unchanged style and color, or selection 0, switch the edge off; anything else
    		// switches it on with the selected style.
    		if (nSelect != 0 && (nSelect != format_border_init_type || nColor != format_border_init_color)) {
                if (nSelect < 0)
                    nSelect = 1;
                else
                    obutton.setChecked(true);
            } else {
                obutton.setChecked(false);
            }
            
            // Apply
            SetFormatInfo.setInt(16663			,2	, 1);
            if (obutton.getChecked()) {
                SetFormatInfo.setInt(16407		,4	, nSelect);
            } else {
                SetFormatInfo.setInt(16407		,4	, 0);
            }
            // The color key is written in both cases.
            SetFormatInfo.setUInt(16423, 8 				, nColor);
            
            action.execute(Set);
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data) 
		{
			return false;
		}

		@Override
		public boolean run(Context context, Command command) 
		{
			return false;
		}
	}

	/**
	 * Same toggle as the diagonal handlers, applied to style key 16405, enable key 16661 and color
	 * key 16421.
	 */
	public class BorderBottomBtnActor implements IActor
	{
		@Override
		public boolean run(IControl control) 
		{			
			Button obutton = (Button)control;
			
			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if(activity == null)
				return false;

			HclAppAction action = activity.mHclViewLayout.createAction(53889);			
			if(action == null)
				return false;
			
			int nID = 1098;			
			HncParameterSet Set = new HncParameterSet(nID);

			
			// Default 값 채우기
			if (!action.isDefault(Set)) {
				return false;
			}

			HncParameterSet SetFormatInfo = Set.getItemSet(23041);
			if(SetFormatInfo == null)
				return false;
			
			Set.setInt(23076, 2, 1);
			
			// 각 컨트롤에 셋팅.
			FrameEngine frameEngin = FrameEngine.getInstance();
			StringManager stringManager = frameEngin.getStringManager();
			
			WorkspaceItem workspaceItem = frameEngin.getFrame().getWorkspace().getSelectItem();
            TabItem selectedTabItem = workspaceItem.findWorkspaceItemTab().getSelectedTabItem();
			
			Context context = obutton.getContext();
			
			int id = stringManager.getIdByString(context, "{IDC_WS_BorderLineType}");
			IControl cGroupBoxItem = (IControl)selectedTabItem.findById(id);
			int nSelectedIndex = cGroupBoxItem.findById(stringManager.getIdByString(context, "{IDC_WS_LIST_BorderStyle}")).getViewId();
            List olist = (List)cGroupBoxItem.findById(nSelectedIndex);
            
            ColorButton cSelectColorButton = (ColorButton)cGroupBoxItem.findById(stringManager.getIdByString(context, "{IDC_WS_COLORBTN_BorderColor}"));
            
            
            int colorValue = cSelectColorButton.getColor();
			int r = (colorValue >> 16) & 0xFF;
			int g = (colorValue >> 8) & 0xFF;
			int b = (colorValue) & 0xFF;
			// ARGB -> 0x00BBGGRR
			activity.mHclViewLayout.app.setProperty(
					103, 
					(b << 16) | (g << 8) | r);
            
            int nSelect = olist.getSelectedIndex();
            int nColor = getRGBColor(cSelectColorButton.getColor());
            
            // Stored style and color for this edge, the comparison basis for the toggle below.
            int format_border_init_type = SetFormatInfo.getInt(16405);		
    		int format_border_init_color = SetFormatInfo.getUInt(16421);
    		
            
    		// Example: stored style 1 in red, selection 1 with blue chosen differs in color, so
    		// the button is checked and style 1 is written with blue.
    		if (nSelect != 0 && (nSelect != format_border_init_type || nColor != format_border_init_color)) {
                if (nSelect < 0)
                    nSelect = 1;
                else
                    obutton.setChecked(true);
            } else {
                obutton.setChecked(false);
            }
            
            // Apply
            SetFormatInfo.setInt(16661			,2	, 1);
            if (obutton.getChecked()) {
                SetFormatInfo.setInt(16405		,4	, nSelect);
            } else {
                SetFormatInfo.setInt(16405		,4	, 0);
            }
            SetFormatInfo.setUInt(16421,8 					, nColor);
            
            action.execute(Set);
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data) 
		{
			return false;
		}

		@Override
		public boolean run(Context context, Command command) 
		{
			return false;
		}
	}

	/**
	 * Same toggle as the other single-edge handlers, applied to style key 16401, enable key 16657
	 * and color key 16417.
	 */
	public class BorderHInsideBtnActor implements IActor {
        public boolean run(IControl control)
        {
            Button button = (Button)control;
            HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if(activity == null)
				return false;

			HclAppAction action = activity.mHclViewLayout.createAction(53889);			
			if(action == null)
				return false;
			
			int nID = 1098;			
			HncParameterSet Set = new HncParameterSet(nID);

			// Default 값 채우기
			if (!action.isDefault(Set)) {
				return false;
			}

			HncParameterSet SetFormatInfo = Set.getItemSet(23041);
			if(SetFormatInfo == null)
				return false;
            
			Set.setInt(23076, 2, 1);
			
			// 각 컨트롤에 셋팅.
			FrameEngine frameEngin = FrameEngine.getInstance();
			StringManager stringManager = frameEngin.getStringManager();
			
			WorkspaceItem workspaceItem = frameEngin.getFrame().getWorkspace().getSelectItem();
            TabItem selectedTabItem = workspaceItem.findWorkspaceItemTab().getSelectedTabItem();
			
			Context context = button.getContext();
			
			int id = stringManager.getIdByString(context, "{IDC_WS_BorderLineType}");
			IControl cGroupBoxItem = (IControl)selectedTabItem.findById(id);
			int nSelectedIndex = cGroupBoxItem.findById(stringManager.getIdByString(context, "{IDC_WS_LIST_BorderStyle}")).getViewId();
            List olist = (List)cGroupBoxItem.findById(nSelectedIndex);
            
            ColorButton cSelectColorButton = (ColorButton)cGroupBoxItem.findById(stringManager.getIdByString(context, "{IDC_WS_COLORBTN_BorderColor}"));
			
            int colorValue = cSelectColorButton.getColor();
			int r = (colorValue >> 16) & 0xFF;
			int g = (colorValue >> 8) & 0xFF;
			int b = (colorValue) & 0xFF;
			// ARGB -> 0x00BBGGRR
			activity.mHclViewLayout.app.setProperty(
					103, 
					(b << 16) | (g << 8) | r);
            
            int nSelect = olist.getSelectedIndex();
            int nColor = getRGBColor(cSelectColorButton.getColor());
            
            // Stored style and color for the edge in key 16401.
            int format_border_init_type = SetFormatInfo.getInt(16401);
    		int format_border_init_color = SetFormatInfo.getUInt(16417);
    		
    		// The edge is turned on only when the selection is non-zero and differs from the
    		// stored style or color.
    		if (nSelect != 0 && (nSelect != format_border_init_type || nColor != format_border_init_color)) {
                if (nSelect < 0)
                    nSelect = 1;
                else
                    button.setChecked(true);
            } else {
    			button.setChecked(false);
            }
            
            // Apply
            SetFormatInfo.setInt(16657		,2	, 1);
            if (button.getChecked()) {
                SetFormatInfo.setInt(16401,4	, nSelect);
            } else {
                SetFormatInfo.setInt(16401,4	, 0);
            }
            SetFormatInfo.setUInt(16417,8 				, nColor);
            
            action.execute(Set);
			return false;
        }

        @Override
        public boolean preview(LivePreviewData data) {
            return false;
        }

		@Override
		public boolean run(Context context, Command command) 
		{
			return false;
		}
    }
    /**
     * Bit masks for the change-mask key 16481: the three underline bits OR to 0x7000, the literal
     * several underline handlers send, and the three strike-out bits OR to 0x00D00000.
     */
    private int HCSM_UNDERLINESHAPE						= 0x2000;
    private int HCSM_UNDERLINECOLOR						= 0x4000;
	private int HCSM_STRIKEOUTTYPE = 0x00100000;
	private int HCSM_STRIKEOUTSHAPE = 0x00400000;
	private int HCSM_STRIKEOUTCOLOR = 0x00800000;

	/**
	 * Applies a new underline shape from the list: type from the type combo, color from the
	 * underline picker (byte-swapped) and shape as list index + 1, all in sub-set 23042 with mask
	 * 0x7000.
	 */
	public class CharUnderLineListActor implements IActor {

		@Override
		public boolean run(IControl control) {

			List         list = (List)control;
			HclAppAction action;
			
			// m_Activity is the outer field captured when CellFormatActor was constructed.
			if (m_Activity == null) {
				return false;
			}
			
			action = m_Activity.mHclViewLayout.createAction(53889);
			if (action == null) {
				return false;
			}
	        
	        // Set 1098 and action 53889 are the same pair every format handler here uses.
	        HncParameterSet set = new HncParameterSet(1098);
	        if (!action.isDefault(set)) {
	            return false;
	        }
	        
	        if (set.getItemSet(23041) == null) {
	            return false;
	        }
	        
	        // Despite its name this holds sub-set 23042, the character keys.
	        HncParameterSet m_SetFormatInfo = set.getItemSet(23042);
			
			StringManager  mgr 		   = FrameEngine.getInstance().getStringManager();
			WorkspaceItem  WSI 		   = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();	
			// The type combo and underline color picker are looked up by name in the selected
			// workspace item.
			int            comboID     = mgr.getIdByString(list.getContext(), "{IDC_WS_COMBO_UnderLine_Type}");
			int            colorCtrlID = mgr.getIdByString(list.getContext(), "{IDC_WS_COLORPICKER_UnderLine}");

			Combo            combo     = (Combo)WSI.findById(comboID);
			ColorPickerCtrl  colorCtrl = (ColorPickerCtrl)WSI.findById(colorCtrlID);
			
			int  curColor              = colorCtrl.getColor();
			// The picker color is byte-swapped before it is stored, e.g. 0xFF0000FF becomes
			// 0x00FF0000.
			int  color		           = getRGBColor(curColor);
						
			m_SetFormatInfo.setUInt(16504, 6, combo.getSelectedIndex());
			m_SetFormatInfo.setUInt(16510, 8, color);

			// Shape is stored as list index + 1, so item 0 becomes 1.
			m_SetFormatInfo.setUInt(16509, 6, list.getSelectedIndex() +1);
			
			// 0x7000 is HCSM_UNDERLINETYPE | HCSM_UNDERLINESHAPE | HCSM_UNDERLINECOLOR, so type,
			// shape and color are all applied.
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
	 * Toggles strike-out. On check it selects shape 0, enables the shape list and color button and
	 * writes flag 16514 = 1, the shape index + 1 and the text color; on uncheck it disables them
	 * and writes zeros. The mask is always the three strike-out bits.
	 */
	public class CharStrikeOutTypeBtnActor implements IActor {
		@Override
		public boolean run(IControl control) {
			
			Button       currentBtn = (Button)control;
			HclAppAction action;
			
			if (m_Activity == null) {
				return false;
			}
			
			action = m_Activity.mHclViewLayout.createAction(53889);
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
			
			// Checking resets the shape to item 0 and enables the controls; unchecking only
			// disables them, leaving their selection as it was.
			if (currentBtn.getChecked()) {
				
				list.setSelectedIndex(0);
				list.setControlEnabled(true);
				colorBtn.setControlEnabled(true);
				
			} else {
				list.setControlEnabled(false);
				colorBtn.setControlEnabled(false);
			}
			
			if (currentBtn.getChecked()) {
				// The text color button, not the strike-out color button, supplies the strike-out
				// color when it is switched on.
				curColor = colorbtn2.getColor();	
				color = getRGBColor(curColor);
				m_SetFormatInfo.setUInt(16514, 6, 1);
				m_SetFormatInfo.setUInt(16519, 6, list.getSelectedIndex() + 1); // 영속성은 +1을 해서 저장해 놓는다.
				m_SetFormatInfo.setUInt(16520, 6, color);
			} else {
				// Off writes the flag, shape and color as 0.
				m_SetFormatInfo.setUInt(16514, 6, 0);
				m_SetFormatInfo.setUInt(16519, 6, 0);
				m_SetFormatInfo.setUInt(16520, 6, 0);
			}
			
			// strike-out type, shape and color
			int mask = 0;
			// 0x00100000 | 0x00400000 | 0x00800000 = 0x00D00000, the same bits as
			// HCSM_STRIKEOUTTYPE, SHAPE and COLOR.
			mask = mask | 0x00100000;
			mask = mask | 0x00400000;
			mask = mask | 0x00800000;
			
			m_SetFormatInfo.setInt(16481, 8, mask);
			
			set.setInt(23075, 2, 1);
			
			action.execute(set);
			
			// The refresh makes the panels show the new strike-out state right away.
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
	 * Applies a strike-out shape chosen in the list, with the color from the strike-out picker,
	 * and turns strike-out on.
	 */
	public class CharStrikeOutTypeListActor implements IActor {
		@Override
		public boolean run(IControl control) {
			
			List         list = (List)control;
			HclAppAction action;
			
			if (m_Activity == null) {
				return false;
			}
			
			action = m_Activity.mHclViewLayout.createAction(53889);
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
			// Only the picker is looked up; the shape comes from the list that fired the event.
			int                  strikeColorctrl    = sysMgr.getIdByString(list.getContext(), "{IDC_WS_COLORPICKER_StrikeOut}");	
		        
			ColorPickerCtrl colorCtrl   = (ColorPickerCtrl)WSI.findById(strikeColorctrl);
			
			// ORs into the outer mMask without clearing it first; the only bits ever added to
			// mMask are these three, so it equals 0x00D00000 once set.
			mMask = mMask | HCSM_STRIKEOUTTYPE;
			mMask = mMask | HCSM_STRIKEOUTSHAPE;
			mMask = mMask | HCSM_STRIKEOUTCOLOR;
			
			int  color           = colorCtrl.getColor();
			int  curColor        = getRGBColor(color);
		
			// Choosing a shape also sets 16514 to 1, switching strike-out on whatever the button
			// state.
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
	 * Applies a picked strike-out color: it updates the strike-out color button, turns strike-out
	 * on and writes the color key.
	 */
	public class CharStrikeOutTypeColorPickActor implements IActor {
		@Override
		public boolean run(IControl control) {
			
			ColorPickerCtrl   colorCtrl = (ColorPickerCtrl)control;
			HclAppAction      action;
			
			if (m_Activity == null) {
				return false;
			}
			
			action = m_Activity.mHclViewLayout.createAction(53889);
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
			// The strike-out color button is updated so the panel shows the picked color.
			int             strikeColorBtn = sysMgr.getIdByString(colorCtrl.getContext(), "{IDC_WS_COLORBTN_StrikeOut}");	

			ColorButton     colorBtn   = (ColorButton)WSE.findById(strikeColorBtn);	
			
			// mMask is reset to 0 before the three strike-out bits are added back, giving
			// 0x00D00000.
			mMask = 0;
			mMask = mMask | HCSM_STRIKEOUTTYPE;
			mMask = mMask | HCSM_STRIKEOUTSHAPE;
			mMask = mMask | HCSM_STRIKEOUTCOLOR;
			
			int  color = colorCtrl.getColor();
			colorBtn.setColor(color);    // 칼라 컨트롤의 bkcolor만 변경함
			
			// Only the color key is written besides 16514; shape 16519 goes out as isDefault
			// filled it.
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
     * Applies one of the "other" display formats: run fills the set and sub-set 23041, then asks
     * the document for the pattern at the selected index and hands it to FormatExecute. set,
     * action and m_SetFormatInfo are fields because FormatExecute writes into what run prepared,
     * so it must run after run.
     */
    public class CellFormatEtcListActor implements IActor {
        private HncParameterSet set                 = null;
        private HclAppAction action                 = null;
        private HncParameterSet m_SetFormatInfo     = null;

        @Override
        public boolean run(IControl control) {

            IConnectListWithCombo combo = (IConnectListWithCombo)control;
 
            // This local hides the outer m_Activity and is fetched fresh on every run.
            HCell m_Activity = (HCell)FrameEngine.getInstance().getFrameActivity();
            if (m_Activity == null) {
                return false;           
            }
            
            action = m_Activity.mHclViewLayout.createAction(53889);
            
            if (action == null) {        
                return false;
            }
            
            // A new set per run; FormatExecute writes into this one.
            set = new HncParameterSet(1098);

            action.isDefault(set);
           
            if (set == null) {
                return false;
            }
            
            m_SetFormatInfo = set.getItemSet(23041);
            
            if (m_SetFormatInfo == null) {
                return false;
            }
            
            // The activity is fetched again, and the pattern comes from the document's "other"
            // list at the selected index.
            FormatExecute(((HCell)FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.doc.getEtcFormatString(combo.getSelectedIndex()));
            
            return false;
        }

        /**
         * Writes 23073 = 1, flag 16705 = 1 and the pattern into key 16449 of sub-set 23041, then
         * executes. An empty pattern returns early and leaves the cell unchanged.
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
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData data) {
            return false;
        }
    }

    /**
     * Same flow as the "other" list actor, taking the pattern from the document's fraction list
     * instead.
     */
    public class CellFormatFractionListActor implements IActor {
        private HncParameterSet set                 = null;
        private HclAppAction action                 = null;
        private HncParameterSet m_SetFormatInfo     = null;

        @Override
        public boolean run(IControl control) {

            IConnectListWithCombo combo = (IConnectListWithCombo)control;
 
            HCell m_Activity = (HCell)FrameEngine.getInstance().getFrameActivity();
            if (m_Activity == null) {
                return false;           
            }
            
            action = m_Activity.mHclViewLayout.createAction(53889);
            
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
            
            // getFractionFormatItem maps the selected index to its pattern, the same call
            // InitFormatFraction uses for the page's first pattern.
            FormatExecute(((HCell)FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.doc.getFractionFormatItem(combo.getSelectedIndex()));
            
            return false;
        }

        /**
         * Same write as the "other" actor: 23073, flag 16705 and the pattern in 16449, skipped
         * when empty.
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
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData data) {
            return false;
        }
    }

    /**
     * Deletes the selected user format from the list and from the document's value formats, then
     * selects item 0, puts its text in the edit and disables the delete button.
     */
    public class CellFormatUserDeleteBtnActor implements IActor {

    	private HclDoc m_Doc;

    	/**
    	 * The document is read from the activity when the actor is constructed, so the activity
    	 * must already exist then.
    	 */
    	public CellFormatUserDeleteBtnActor() {
    		m_Doc       = ((HCell)FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.doc;   		
    	}

        @Override
        public boolean run(IControl control) {

            Button         deleteBtn    = (Button)control;
            Context        context      = deleteBtn.getContext();       
            StringManager  mgr          = FrameEngine.getInstance().getStringManager();
            WorkspaceItem  WSI          = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
            int            comboID      = mgr.getIdByString(context, "{IDC_WS_LIST_UserFormat_Type}");
            int            editID       = mgr.getIdByString(context, "{IDC_WS_EDIT_Userformat}");
           
            // The user-format list and edit are found by name in the selected workspace item.
            IConnectListWithCombo combo  = (IConnectListWithCombo)WSI.findById(comboID);
            
            Edit           edit          = (Edit)WSI.findById(editID);

            // The selected text is the key for both removals; with duplicates, the first equal
            // item is the one removed.
            String   selectedStr         = combo.getItem(combo.getSelectedIndex());

            // Only the first matching list item is removed; the inner loop deletes the first
            // document format with equal text, and both loops stop after one match.
            for (int i = 0; i < combo.getCount(); i++) {
            	if (combo.getItem(i).equals(selectedStr)) {
            		combo.removeItemByIndex(i);          // combo에서 아이템 삭제

            		// Document formats are scanned by index from 0 to getValueFormats() - 1 and
            		// compared by exact text.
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
            
            // After deletion the selection goes back to 0; the null check below keeps the edit
            // unchanged when no first item is returned.
            combo.setSelectedIndex(0);
            
            String strFirstString = combo.getItem(0);
            if (strFirstString != null) {
                edit.setEditText(strFirstString);
            }
            
            // Delete is disabled because item 0, now selected, lies inside the built-in range that
            // GetCustomListCount describes.
            deleteBtn.setControlEnabled(false);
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
     * Applies the user format chosen in the list: it copies the text into the edit, enables delete
     * only past the built-in range and executes the text as the cell pattern.
     */
    public class CellFormatUserDefineListActor implements IActor {
        private HncParameterSet set                 = null;
        private HclAppAction action                 = null;
        private HncParameterSet m_SetFormatInfo     = null;

        @Override
        public boolean run(IControl control) {

            IConnectListWithCombo combo = (IConnectListWithCombo)control;
            
            HCell m_Activity = (HCell)FrameEngine.getInstance().getFrameActivity();
            if (m_Activity == null) {
                return false;
            }
            
            action = m_Activity.mHclViewLayout.createAction(53889);
           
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
            
            // The control's view context resolves the names of the edit and the delete button.
            Context        context    = control.getViewContext();
            StringManager  mgr        = FrameEngine.getInstance().getStringManager();
            WorkspaceItem  WSI        = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
            int            editID     = mgr.getIdByString(context, "{IDC_WS_EDIT_Userformat}");
            int            deleteBtnID  = mgr.getIdByString(context, "{HCell___HclActionBase___ActionBase___IDD_CELLFORMAT_VALUE_IDC_BTN_DELETE}");

     
            Edit   edit           = (Edit)WSI.findById(editID);
            Button deleteUserForm = (Button)WSI.findById(deleteBtnID);
            
            // The selected item's text is both shown in the edit and applied below.
            String pstrFormat = combo.getItem(combo.getSelectedIndex());

            edit.setEditText(pstrFormat);
            
            // Indexes up to and including GetCustomListCount() (43 for English, 47 otherwise) keep
            // delete disabled, e.g. under English index 43 disables it and 44 enables it.
            if(combo.getSelectedIndex() <= GetCustomListCount()) {
            	deleteUserForm.setControlEnabled(false);
            } else {
            	deleteUserForm.setControlEnabled(true);
            }
            
            // FormatExecute returns early for null or empty text, so an empty item changes nothing
            // in the cell.
            FormatExecute(pstrFormat);
            
            return false;
        }

        /**
         * Same write as the other FormatExecute helpers, with an extra null check before the empty
         * check.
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
        public boolean preview(LivePreviewData data) {
            return false;
        }
    }

    /**
     * Adds the edit's text as a new user format. On tablet-new and phone skins it only opens an
     * input dialog. Otherwise it appends the text to the list, applies it, selects and scrolls to
     * the new last item and disables the add button.
     */
    public class CellFormatUserAddBtnActor implements IActor {
        private HncParameterSet set                 = null;
        private HclAppAction action                 = null;
        private HncParameterSet m_SetFormatInfo     = null;

        @Override
        public boolean run(IControl control) {
        	// The dialog path returns without creating an action; the dialog gets the add button.
        	if (control.getSkin().isTabletNewUI() ||control.getSkin().isPhoneUI()) {
                new CellFormatUserDefineInputTextView(control.getViewContext(), (Button) control).show();  
        	} else {
	            Button         addBtn       = (Button)control;
    	        Context        context      = addBtn.getContext();
        	    HCell m_Activity = (HCell)FrameEngine.getInstance().getFrameActivity();
            
            	if (m_Activity == null) {
	                return false;           
    	        }
            
        	    action = m_Activity.mHclViewLayout.createAction(53889);
            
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
            	// Empty text adds nothing, but the delete button state is still updated below.
            	if (!edit.getEditText().toString().isEmpty()) {
            		combo.addItem(edit.getEditText().toString());
            		FormatExecute(edit.getEditText().toString());

            		// The new item is last, so count - 1 selects it.
            		combo.setSelectedIndex(combo.getCount() - 1);
            		// Only a List can scroll; other IConnectListWithCombo kinds just get the
            		// selection.
            		if (combo instanceof List) {
            			((List)combo).scrollToIndex(combo.getCount() - 1);
            		}
            		// Add stays disabled until the text changes; the watcher attached in
            		// InitFormatUseDefine on these same skins enables it again for new text.
            		addBtn.setControlEnabled(false);	        
            	}
            
            	// This rule compares the item count, not the selected index: delete is enabled
            	// once the list holds at least GetCustomListCount() items.
            	if (combo.getCount() < GetCustomListCount()) {
            		deleteUserForm.setControlEnabled(false);
            	} else {
            		deleteUserForm.setControlEnabled(true);
            	}
        	}
            return false;
        }
        /**
         * An empty pattern returns without writing; otherwise the same three keys as every
         * FormatExecute are set before execute.
         */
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
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean preview(LivePreviewData data) {
            return false;
        }
    }

	/**
	 * Applies the exponent format for the spin's decimal count, taking the pattern from the
	 * document.
	 */
	public class CellFormatExponentSpinActor implements IActor {
		private HncParameterSet set                 = null;
		private HclAppAction action                 = null;
		private HncParameterSet m_SetFormatInfo     = null;
		private HclDoc m_Doc                        = null;

		/**
		 * The document is read from the activity when the actor is built, so the activity must
		 * already exist.
		 */
		public CellFormatExponentSpinActor() {
			m_Doc = ((HCell)FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.doc;  
		}

		@Override
		public boolean run(IControl control) {

			Spin spin = (Spin)control;

			HCell m_Activity = (HCell)FrameEngine.getInstance().getFrameActivity();
			if (m_Activity == null) {
				return false;           
			}

			action = m_Activity.mHclViewLayout.createAction(53889);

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

	        // The spin value is cast to int before the lookup, so 2.7 requests the 2-decimal
	        // pattern.
	        FormatExecute(m_Doc.getExponentFormatString((int) spin.getCur()));

			return false;
		}

		/**
		 * Skips empty patterns; otherwise writes 23073, flag 16705 and the pattern in 16449, then
		 * executes.
		 */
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
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
	}

	/**
	 * Applies the percent format for the spin's decimal count, the same way as the exponent actor.
	 */
	public class CellFormatPercentSpinActor implements IActor {
		private HncParameterSet set                 = null;
		private HclAppAction action                 = null;
		private HncParameterSet m_SetFormatInfo     = null;
		private HclDoc m_Doc                        = null;

		public CellFormatPercentSpinActor() {
			m_Doc = ((HCell)FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.doc;     		
		}

		@Override
		public boolean run(IControl control) {

			Spin spin = (Spin)control;

			HCell m_Activity = (HCell)FrameEngine.getInstance().getFrameActivity();
			if (m_Activity == null) {
				return false;           
			}

			action = m_Activity.mHclViewLayout.createAction(53889);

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
			
	        // The spin value is truncated to int, e.g. 3.0 requests the 3-decimal percent pattern.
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
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
	}

	/**
	 * Applies a time format from the selected list index, shifting the index by one when the
	 * document's locale differs from the one GetLocaleLCID picks for the device.
	 */
	public class CellFormatLocateListActor implements IActor {
		private IConnectListWithCombo mList                  = null;
		private HncParameterSet set                     = null;
		private HclAppAction action                     = null;
		private HncParameterSet m_SetFormatInfo         = null;
		private HclDoc m_Doc                            = null;

		public CellFormatLocateListActor() {
			m_Doc = ((HCell)FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.doc;     		
		}

		@Override
		public boolean run(IControl control) {

			mList = (IConnectListWithCombo)control;

			HCell m_Activity = (HCell)FrameEngine.getInstance().getFrameActivity();
			if (m_Activity == null) {
				return false;           
			}

			action = m_Activity.mHclViewLayout.createAction(53889);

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

			// Example: a document in 0x0409 on a Korean device (0x0412) gives bFlag 1, so
			// selection 2 asks for item 3 of the 0x0409 list; on a matching device selection 2
			// asks for item 2.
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

	        // The pattern is requested for the document LCID, or for the device LCID when they
	        // match, which is the same value.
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
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
	}

	/**
	 * Currency position passed by both minus-list builders; the item builders put the minus sign
	 * before the number and symbol when the position equals this value.
	 */
	private static final int ePreCurrencySymbol = 0;

	/**
	 * Change mask shared through the outer instance by the strike-out list and color-pick actors.
	 */
	private int mMask = 0;

	/**
	 * Device language and country, read when the class loads and again on each
	 * CellFormatWSActor.Show; the locale helpers branch on these codes, e.g. "en" and "US".
	 */
	private static String sLang = Locale.getDefault().getLanguage();
	private static String sCountry = Locale.getDefault().getCountry();

    /**
     * Drives the category combo of the format page: Show hides every category panel, shows the one
     * for the combo index, fills that panel from the document and current pattern, and applies the
     * pattern built for it. action and set are created on the first Show and reused afterwards,
     * with isDefault refreshing set each time.
     */
    public class CellFormatWSActor implements IActor {

        private boolean m_b1000UnitComma = false;

        public HncParameterSet set = null;
        public HclAppAction action = null;
        private LinearPanel m_GeneralPageLinear = null;
        private LinearPanel m_NumberPageLinear = null;
        private LinearPanel m_CurrencyPageLinear = null;
        private LinearPanel m_AccountPageLinear = null;
        private LinearPanel m_DatePageLinear = null;
        private LinearPanel m_TimePageLinear = null;
        private LinearPanel m_PercentPageLinear = null;
        private LinearPanel m_FractionPageLinear = null;
        private LinearPanel m_ExponentPageLinear = null;
        private LinearPanel m_StringPageLinear = null;
        private LinearPanel m_EtcPageLinear = null;
        private LinearPanel m_UserDefinePageLinear = null;

        private HncParameterSet m_SetFormatInfo;
        /**
         * Read from the activity when this actor is constructed.
         */
        private HclDoc m_Doc = ((HCell) FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.doc;

        /**
         * Context for every name-to-id lookup in the Init helpers; Show sets it before they run.
         */
        private Context mContext = null;
        /**
         * Last edit that received the text watcher, so InitFormatUseDefine does not attach a
         * second one to the same edit.
         */
        private Edit m_WatchedUserDefineEdit = null;

        @Override
        public boolean run(IControl iControl) {
            // A control-driven run passes no context, so Show takes the combo's own context.
            Show(iControl, null);
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            // A command run by name brings no control, so the category combo is taken from the
            // selected workspace item, where the format pages are looked up too.
            Show((IControl) FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().findById(
                    FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_COMBO_Format_Category}")), context);
            return false;
        }

        @Override
        public boolean preview(LivePreviewData livePreviewData) {
            return false;
        }

        public void Show(IControl iControl, Context context) {
        	
        	// Refreshing these lets the locale helpers follow a locale change made while the app
        	// runs.
        	sLang = Locale.getDefault().getLanguage();
        	sCountry = Locale.getDefault().getCountry();
        	
            // The combo's context is taken first and replaced when an explicit context is passed.
            if (iControl != null) {
                mContext = ((Combo)iControl).getContext();
            }
            
            if (context != null) {
                mContext = context;
            }
            
            // iControl must be the category Combo; both entry points supply it.
            Combo comboCtrl = (Combo)iControl;

            // action and set persist across Show calls; only the first call creates them.
            if (action == null) {
                action = m_Activity.mHclViewLayout.createAction(53889);
            }
            if (action == null) return;

            if (set == null) {
                set = new HncParameterSet(1098);
            }
            // A failed isDefault returns before any panel is hidden or any pattern applied.
            if (!action.isDefault(set)) {
                return;
            }

            // Sub-set 23041 holds the current pattern in key 16449, which the helpers and case 11
            // read.
            m_SetFormatInfo = set.getItemSet(23041);

            // All panels are hidden first so only the chosen one is visible after the switch.
            initLinear();

            // The current pattern is passed to getParserValueFormat before the getVal* reads in
            // the cases below.
            String format = m_SetFormatInfo.getString(16449);
            m_Doc.getParserValueFormat(format);
            // Combo index to page: 0 general, 1 number, 2 currency, 3 account, 4 date, 5 time, 6
            // percent, 7 fraction, 8 exponent, 9 text, 10 etc, 11 user defined. Case 11 leaves format
            // as the pattern read from the set, so that pattern is applied again unchanged.
            // Unknown indexes give "", which FormatExecute ignores.
            switch (comboCtrl.getSelectedIndex()) {
                case 0:
                    format = m_Doc.getGeneralFormatString();
                    m_GeneralPageLinear.setControlVisible(View.VISIBLE);
                    m_GeneralPageLinear.invalidateView();
                    break;
                case 1:
                    // The decimal count comes from getValFractionPoint after the parse; the helper
                    // also sets the spin and minus list from it.
                    format = InitFormatNumber(m_Doc.getValFractionPoint());
                    m_NumberPageLinear.setControlVisible(View.VISIBLE);
                    m_NumberPageLinear.invalidateView();
                    break;
                case 2:
                    format = InitFormatCurrency(m_Doc.getValFractionPoint());
                    m_CurrencyPageLinear.setControlVisible(View.VISIBLE);
                    m_CurrencyPageLinear.invalidateView();
                    break;
                case 3:
                    format = InitFormatAccount(m_Doc.getValFractionPoint());
                    m_AccountPageLinear.setControlVisible(View.VISIBLE);
                    m_AccountPageLinear.invalidateView();
                    break;
                case 4:
                    format = InitFormatDate();
                    m_DatePageLinear.setControlVisible(View.VISIBLE);
                    m_DatePageLinear.invalidateView();
                    break;
                case 5:
                    format = InitFormatTime();
                    m_TimePageLinear.setControlVisible(View.VISIBLE);
                    m_TimePageLinear.invalidateView();

                    break;
                case 6:
                    format = InitFormatPercent(m_Doc.getValFractionPoint());
                    m_PercentPageLinear.setControlVisible(View.VISIBLE);
                    m_PercentPageLinear.invalidateView();
                    break;
                case 7:
                    format = InitFormatFraction();
                    m_FractionPageLinear.setControlVisible(View.VISIBLE);
                    m_FractionPageLinear.invalidateView();
                    break;
                case 8:
                    format = InitFormatExponent(m_Doc.getValFractionPoint());
                    m_ExponentPageLinear.setControlVisible(View.VISIBLE);
                    m_ExponentPageLinear.invalidateView();
                    break;
                case 9:
                    // Text format shows no panel: initLinear hid them all and this case shows
                    // none.
                    format = m_Doc.getStringFormatString();
                    break;
                case 10:
                    format = InitFormatEtc();
                    m_EtcPageLinear.setControlVisible(View.VISIBLE);
                    m_EtcPageLinear.invalidateView();
                    break;
                case 11:
                    InitFormatUseDefine();
                    m_UserDefinePageLinear.setControlVisible(View.VISIBLE);
                    m_UserDefinePageLinear.invalidateView();
                    break;
                default:
                    format = "";
            }

            // FormatExecute ignores an empty pattern, so an unknown index applies nothing.
            FormatExecute(format);
        }

        /**
         * Fills the number page: decimals spin from ndec, comma check 1 (on) or 2 (off) from
         * getValIsComma, a rebuilt minus list, then the parsed minus index. Returns the number
         * pattern for the chosen minus item, decimals and comma setting.
         */
        public String InitFormatNumber(int ndec) {
        	String pattern = m_SetFormatInfo.getString(16449);
        	// The current pattern is parsed again here before getValIsComma is read.
        	m_Doc.getParserValueFormat(pattern);
            boolean bCom = (boolean) m_Doc.getValIsComma();

            StringManager stringManager = FrameEngine.getInstance().getStringManager();
            WorkspaceItem workspaceItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();

        	// The decimals spin, comma check and minus list are found by name with mContext.
        	Spin spin = (Spin) workspaceItem.findById(stringManager.getIdByString(mContext, "{IDC_WS_SPIN_Number_Point}"));
        	Check check = (Check) workspaceItem.findById(stringManager.getIdByString(mContext, "{HCell___HclActionBase___ActionBase___IDD_CELLFORMAT_VALUE_IDC_CHK_COMMA}"));
        	List list = (List) workspaceItem.findById(stringManager.getIdByString(mContext, "{IDC_WS_LIST_Number_Minus}"));
            
            // The spin is set before it is read back, so later calls use ndec as the spin stores
            // it.
            spin.setCur(ndec);
            // The comma check uses state 1 for on and 2 for off; the number actors read 1 as on.
            if (bCom) {
                check.setControlChecked(1);
            } else {
                check.setControlChecked(2);
            }

            // The minus list is rebuilt before its selection is set, because initMinusList clears
            // and refills it.
            initCellFormatValueNumber(bCom, (int) spin.getCur(), list.getContext(), list);

            int sign = m_Doc.getValMinusIndex();
            // A negative index leaves the selection that initMinusList restored.
            if(sign >= 0){
                list.setSelectedIndex(sign);
            }
            
            // The pattern uses the list's final selection, the spin value and the comma flag.
            return m_Doc.getNumberFormatString(list.getSelectedIndex(), (int) spin.getCur(), bCom);
        }

        /**
         * Fills the currency page: decimals spin, symbol combo reloaded from the document with
         * item 0 selected, minus list rebuilt with that symbol, minus index from the parsed
         * pattern. Returns the currency pattern for these choices.
         */
        public String InitFormatCurrency(int ndec) {
            
            StringManager stringManager = FrameEngine.getInstance().getStringManager();
            WorkspaceItem workspaceItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();

            Spin spin = (Spin) workspaceItem.findById(stringManager.getIdByString(mContext, "{IDC_WS_SPIN_Currency_Point}"));
            Combo combo = (Combo) workspaceItem.findById(stringManager.getIdByString(mContext, "{IDC_WS_COMBO_Currency_Symbol}"));
            List list = (List) workspaceItem.findById(stringManager.getIdByString(mContext, "{IDC_WS_LIST_Currency_Minus}"));
            
            // The spin is set first so the rebuilt samples use ndec decimals.
            spin.setCur(ndec);

            // Reloading the symbols resets the selection to 0, so the samples use the first
            // symbol.
            initSymbolCombo(combo);

            // The list samples are rebuilt with the current symbol and decimals before the minus
            // index is applied.
            initCellFormatValueCurrency((int)spin.getCur(), list.getContext(), list, combo.getSelectedIndex());

            int sign = m_Doc.getValMinusIndex();
            if(sign >= 0){
                list.setSelectedIndex(sign);
            }

            // The third argument is 0 in every getCurrencyFormatString and getAccountFormatString
            // call in this class.
            return m_Doc.getCurrencyFormatString(list.getSelectedIndex(), combo.getSelectedIndex(), 0, (int) spin.getCur());
        }

        /**
         * Fills the account page: decimals spin and symbol combo, with no minus list, and returns
         * the account pattern for symbol 0 and ndec decimals.
         */
        public String InitFormatAccount(int ndec) {
            
            StringManager stringManager = FrameEngine.getInstance().getStringManager();
            WorkspaceItem workspaceItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();

            Spin spin = (Spin) workspaceItem.findById(stringManager.getIdByString(mContext, "{IDC_WS_SPIN_Account_Point}"));
            Combo combo = (Combo) workspaceItem.findById(stringManager.getIdByString(mContext, "{IDC_WS_COMBO_Symbol}"));

            spin.setCur(ndec);

            // The symbol combo is reloaded and reset to 0, the same as on the currency page.
            initSymbolCombo(combo);

            // Built from the reset symbol index and the spin value.
            return m_Doc.getAccountFormatString(combo.getSelectedIndex(), 0, (int) spin.getCur());
        }

        /**
         * Replaces the combo items with the document's currency symbols in order and selects index
         * 0; with zero symbols the combo ends empty.
         */
        private void initSymbolCombo(Combo comboBox) {
            // The document is fetched from the activity here instead of through the m_Doc field.
            HclDoc doc = ((HCell) FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.doc;
            int number = doc.getCurrencyCount();
            comboBox.removeAllItems();
            for(int i = 0; i < number; i++){
                String item = (String) doc.getCurrencySymbol(i);
                comboBox.addItem(item);
            }
            // Selection 0 means callers always start from the document's first symbol.
            comboBox.setSelectedIndex(0);
        }

        /**
         * Shows today's date in the locale label, refills the date list with one sample per date
         * format of the device LCID and returns the pattern of item 0.
         */
        public String InitFormatDate() {
        	
        	StringManager stringManager = FrameEngine.getInstance().getStringManager();
        	WorkspaceItem workspaceItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
        	
        	IConnectListWithCombo dataControl = (IConnectListWithCombo) workspaceItem.findById(stringManager.getIdByString(mContext, "{IDC_WS_LIST_Date_Type}"));
        	
            Label labelControl = (Label) workspaceItem.findById(stringManager.getIdByString(mContext, "{IDC_WS_LABEL_Locale_Date}"));
            // The label shows today's date as formatted by the document; the time page label uses
            // the same call.
            labelControl.setCaption(m_Doc.formatDateValue(m_Doc.getToday(), 32, "", 0));

            /* init value */
            initCellFormatValueDate(dataControl);

            // The pattern is for the device LCID and the list's selected index, which
            // initCellFormatValueDate just reset to 0.
            return m_Doc.getDateFormatString(GetLocaleLCID(), dataControl.getSelectedIndex());
        }

        /**
         * Builds one list item per date format of the device LCID by formatting the same fixed
         * sample value with each pattern; the selection is reset to 0.
         */
        private void initCellFormatValueDate(IConnectListWithCombo dateCombo) {
            DataSource dataSource = new DataSource("DateStr", null, 0, 0);
            
            // Clearing first keeps items from an earlier Show from piling up.
            dateCombo.removeItemAll();

            /* 로케일에 따른 현재 날짜포맷 개수 */
            int formatCount = m_Doc.getLocaleDateFormatCount(GetLocaleLCID());

            String stringCurrentDate = "";
            for (int i = 0; i < formatCount; ++i) {
                // 표시하고자 하는 실제 날짜 double
                stringCurrentDate = m_Doc.getValueFormatedText(38269.5631365741, m_Doc.getLocaleDateFormatItem(GetLocaleLCID(), i), "", 64,true);
                // Items 0 and 1 get a leading "*".
                if(i < 2){
                    stringCurrentDate = "*" + stringCurrentDate;
                }
                Data displayItem = new Data();
                displayItem.setCaption(stringCurrentDate);
                dataSource.add(displayItem);
            }
            
            // The data source replaces the list content in one step; item 0 is then selected.
            dateCombo.setDataSource(dataSource);
            dateCombo.setSelectedIndex(0);
        }

        /**
         * Same flow as the date page, with the time list filled by initCellFormatValueTime and
         * item 0 selected.
         */
        public String InitFormatTime() {
        	
        	StringManager stringManager = FrameEngine.getInstance().getStringManager();
        	WorkspaceItem workspaceItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
        	
        	IConnectListWithCombo dataControl = (IConnectListWithCombo) workspaceItem.findById(stringManager.getIdByString(mContext, "{IDC_WS_LIST_Time_Type}"));

        	Label labelControl = (Label) workspaceItem.findById(stringManager.getIdByString(mContext, "{IDC_WS_LABEL_Locale_Time}"));
            labelControl.setCaption(m_Doc.formatDateValue(m_Doc.getToday(), 32, "", 0));
            
            // Old items are removed before the new source is set.
            dataControl.removeItemAll();
        	dataControl.setDataSource(initCellFormatValueTime());
        	dataControl.setSelectedIndex(0);
            
            // The returned pattern matches list item 0 for the device LCID.
            return m_Doc.getTimeFormatString(GetLocaleLCID(), dataControl.getSelectedIndex());
        }

        /**
         * Returns one item per time format of the device LCID. Null patterns add no item, and only
         * the first item gets a "*".
         */
        private DataSource initCellFormatValueTime() {
        	DataSource dataSource = new DataSource("TimeStr", null, 0, 0);
            
            int formatCount  = m_Doc.getLocaleTimeFormatCount(GetLocaleLCID());

            String stringCurrentTime = "";
            
            for(int i = 0 ; i < formatCount; ++i) {
                String strFmt = null;

                strFmt = m_Doc.getLocaleTimeFormatItem(GetLocaleLCID(), i);

                if(strFmt == null)
                    continue;

                // A pattern whose first "h" sits between "[" and "]", as in "[h]", is treated as
                // elapsed time; an "h" at position 0 is never treated so.
                int pos = strFmt.indexOf("h");

                boolean bElapsedTime = false;

                if(pos > 0) { // h앞에 [가 있고 뒤에 ]가 있다면 경과시간.
                    if(strFmt.charAt(pos - 1) == '[') {
                        if(strFmt.charAt(pos + 1) == ']')
                            bElapsedTime = true;
                    }
                }

                // Elapsed patterns format 1.563078704 and others the same sample value as the date
                // list, with identical other arguments.
                stringCurrentTime =m_Doc.getValueFormatedText((bElapsedTime ? 1.563078704 : 38269.5631365741), strFmt, "", 64,true);
                // i <= 0 holds only for i == 0, so just the first item is marked.
                if(i <= 0){
                    stringCurrentTime = "*" + stringCurrentTime;
                }
                Data displayItem = new Data();
                displayItem.setCaption(stringCurrentTime);
                dataSource.add(displayItem);
            }

            return dataSource;
        }

        /**
         * Sets the percent spin to ndec and returns the pattern for its value.
         */
        public String InitFormatPercent(int ndec) {
            StringManager stringManager = FrameEngine.getInstance().getStringManager();
            WorkspaceItem workspaceItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();

            Spin spin = (Spin) workspaceItem.findById(stringManager.getIdByString(mContext, "{IDC_WS_SPIN_Percent_Point}"));
            spin.setCur(ndec);

            // The spin value is truncated to int for the lookup.
            return m_Doc.getPercentFormatString((int) spin.getCur());

        }

        /**
         * Fills the fraction list from the IDS_FORMAT_FRACTION resource, selects the parsed
         * selection index and returns the matching fraction pattern.
         */
        public String InitFormatFraction() {
            StringManager stringManager = FrameEngine.getInstance().getStringManager();
            WorkspaceItem workspaceItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
            IConnectListWithCombo dataControl = (IConnectListWithCombo) workspaceItem.findById(stringManager.getIdByString(mContext, "{IDC_WS_LIST_Fraction_Type}"));

            dataControl.setDataSource(initCellFormatFraction());
            // getValFormatSelIndex gives the index parsed from the current pattern, used both for
            // the list selection and the returned pattern.
            int nType = m_Doc.getValFormatSelIndex();
            dataControl.setSelectedIndex( nType);
            return m_Doc.getFractionFormatItem(nType);
        }

        /**
         * Splits the resource text at each newline into list items; a missing resource yields an
         * empty source. Example: "A\nB" gives two items.
         */
        public DataSource initCellFormatFraction() {
            String s = HncResManager.getString("HclBook", "IDS_FORMAT_FRACTION");
            DataSource dataSource = new DataSource("FractionStr", null, 0, 0);
            
            if(s!=null){
                String delims = "\n";
                // Interior empty pieces become empty items; trailing empty pieces are dropped by
                // String.split.
                String[] tokens = s.split(delims);
                for (String section : tokens) {
                    Data displayItem = new Data();
                    displayItem.setCaption(section);
                    dataSource.add(displayItem);
                }
            }
            
            return dataSource;
        }

        public String InitFormatExponent(int ndec) {
            StringManager stringManager = FrameEngine.getInstance().getStringManager();
            WorkspaceItem workspaceItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
            Spin spin = (Spin) workspaceItem.findById(stringManager.getIdByString(mContext, "{IDC_WS_SPIN_Exponent_Point}"));
            spin.setCur(ndec);

            return m_Doc.getExponentFormatString((int) spin.getCur());
        }

        /**
         * Fills the "other" list from resource text and selects the parsed selection index,
         * returning the matching pattern.
         */
        public String InitFormatEtc() {
            StringManager stringManager = FrameEngine.getInstance().getStringManager();
            WorkspaceItem workspaceItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
            IConnectListWithCombo dataControl = (IConnectListWithCombo) workspaceItem.findById(stringManager.getIdByString(mContext, "{IDC_WS_LIST_Other_Type}"));
            // The selection index is read before the list is cleared and refilled, then applied to
            // the new items.
            int nType = m_Doc.getValFormatSelIndex();
            dataControl.removeItemAll();
            dataControl.setDataSource(initCellFormatValueEtc());
            dataControl.setSelectedIndex( nType);

            return m_Doc.getEtcFormatString(nType);
        }

        /**
         * 1042 is 0x0412, the sKOR value; every other LCID takes the IDS_FORMAT_ETC_USA text
         * instead.
         */
        public DataSource initCellFormatValueEtc() {
            String s = HncResManager.getString("HclBook", "IDS_FORMAT_ETC");
            if(GetLocaleLCID() != 1042/*korean*/){
                s = HncResManager.getString("HclBook", "IDS_FORMAT_ETC_USA");
            }

            DataSource dataSource = new DataSource("EtcStr", null, 0, 0);
            
            if( s != null) {
                String delims = "\n";
                String[] tokens = s.split(delims);
                for (String section : tokens) {
                    Data displayItem = new Data();
                    displayItem.setCaption(section);
                    dataSource.add(displayItem);
                }
            }
            
            return dataSource;
        }

        /**
         * Fills the user-defined page: it shows the edit on APC and simple skins, lists every
         * non-empty document value format, selects the one equal to the current pattern, copies it
         * into the edit and sets the delete button from GetCustomListCount. It also attaches the
         * add-button watcher at most once per edit.
         */
        public void InitFormatUseDefine() {
            StringManager stringManager = FrameEngine.getInstance().getStringManager();
            WorkspaceItem workspaceItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();

            Edit editCtrl = (Edit) workspaceItem.findById(stringManager.getIdByString(mContext, "{IDC_WS_EDIT_Userformat}"));
            
            final Button AddBtn = (Button) workspaceItem.findById(stringManager.getIdByString(mContext, "{IDC_WS_BTN_CustomAdd}"));

            Button DeleteBtn = (Button) workspaceItem.findById(stringManager.getIdByString(mContext, "{HCell___HclActionBase___ActionBase___IDD_CELLFORMAT_VALUE_IDC_BTN_DELETE}"));

            final IConnectListWithCombo listCtrl = (IConnectListWithCombo) workspaceItem.findById(stringManager.getIdByString(mContext, "{IDC_WS_LIST_UserFormat_Type}"));

            // custom format 영역이 보이도록 한다.
            if (editCtrl.getSkin().isAPCUI() || editCtrl.getSkin().isSimpleUI()) {
                // On APC and simple skins a hidden edit is made visible; other skins keep its
                // state.
                if (editCtrl.getControlVisible() == View.GONE) {
                    editCtrl.setControlVisible(View.VISIBLE);
                    editCtrl.invalidateView();
                }
            }
            /*
             * 리스트에 기록된 사용자 정의 서식 기록
             */
            
            DataSource dataSource = new DataSource("UserStr", null, 0, 0);

            // If no format matches, index stays 0; with duplicates the last equal item wins.
            int index = 0;
            // The cell's current pattern, compared below with each document format.
            String strFormat = m_SetFormatInfo.getString(16449);

            int ndefcount  = m_Doc.getValueFormats();

            for(int i = 0; i < ndefcount; i++) {
                String buffer = m_Doc.getValueFormat(i, "", 1024);
                // Empty formats are skipped, so list positions can differ from document indexes.
                if(buffer.length() == 0) {
                    continue;
                }
                
                Data displayItem = new Data();
                displayItem.setCaption(buffer);
                dataSource.add(displayItem);
                // index is the position in the data source, not the document index i.
                if(buffer.equals(strFormat)) {
                    index = dataSource.count()-1;
                }
            }

            // The list is cleared before the new source so earlier items do not remain.
            listCtrl.removeItemAll();
            listCtrl.setDataSource(dataSource);
            listCtrl.setSelectedIndex(index);
            
            String selectedFormat = listCtrl.getItem(index);
            if(!selectedFormat.isEmpty()) {
                editCtrl.setEditText(selectedFormat);
            }
            
            // An index below GetCustomListCount() (43 or 47) keeps delete disabled.
            if(index < GetCustomListCount()) {
                DeleteBtn.setControlEnabled(false);
            }else {
                DeleteBtn.setControlEnabled(true);                
            }
            DeleteBtn.invalidate();
            
            // The watcher is attached only on skins that are neither tablet-new nor phone, and
            // only once for each edit.
            if (!editCtrl.getSkin().isTabletNewUI() && !editCtrl.getSkin().isPhoneUI()
                    && editCtrl != m_WatchedUserDefineEdit) {
                m_WatchedUserDefineEdit = editCtrl;
            	// The listener keeps references to the add button and the list, so its checks use
            	// their state at the moment the text changes.
            	editCtrl.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) { }
       
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
   
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        /* 텍스트 변경 후, 추가 버튼 enable / disable */
                        if(AddBtn.getSkin().isTabletNewUI()){
                            // On the tablet-new skin every change enables add, without the
                            // duplicate check below.
                            AddBtn.setControlEnabled(true);
                            return;
                        }
                        
                        // Non-empty text enables add only when no list item equals it; empty text
                        // disables add.
                        if(s.length() > 0){
                            /* 사용자가 정의한 서식에 동일한 텍스트가 있다면 추가 불가능. */
                            int nFindStr = listCtrl.getCount();
                            boolean bAlready = false;
                            if(nFindStr > 0){
                                // Exact text comparison: "0.00" matches only "0.00", not "0.0".
                                for(int i=0; i<nFindStr; i++){
                                    String tmpStr = (String) listCtrl.getItem(i);
                                    if(tmpStr.equals(s.toString())){
                                        bAlready = true;
                                        break;
                                    }
                                }
                            }
    
                            if(bAlready){
                                AddBtn.setControlEnabled(false);
                            } else {
                                AddBtn.setControlEnabled(true);
                            }	
                        } else{
                            AddBtn.setControlEnabled(false);
                        }
                    }
                });
            }
        }

        /**
         * Writes the pattern like the list actors' FormatExecute, but also accepts null and skips
         * it like an empty string; Show's default case relies on the empty check.
         */
        public void FormatExecute(String format) {
            if (format != null) {
                if (format.isEmpty()) {
                    return ;
                }
                // Same keys as every FormatExecute: 23073 = 1, flag 16705 = 1 and the pattern in
                // 16449 of sub-set 23041.
                set.setInt(23073, 2, 1);

                m_SetFormatInfo.setInt(16705, 2, 1);
                m_SetFormatInfo.setString(16449, format);

                action.execute(set);

            }
        }

        /**
         * Looks up the twelve category panels again on each Show and sets all of them to GONE.
         */
        private void initLinear() {
        	
        	StringManager stringManager = FrameEngine.getInstance().getStringManager();
        	WorkspaceItem workspaceItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
        	
        	// Lookups use mContext, so Show must set it first.
        	m_GeneralPageLinear = (LinearPanel) workspaceItem.findById(stringManager.getIdByString(mContext, "{IDC_WS_LINEAR_General}"));
        	m_NumberPageLinear = (LinearPanel) workspaceItem.findById(stringManager.getIdByString(mContext, "{IDC_WS_LINEAR_Number}"));
            m_CurrencyPageLinear = (LinearPanel) workspaceItem.findById(stringManager.getIdByString(mContext, "{IDC_WS_LINEAR_Currency}"));
            m_AccountPageLinear = (LinearPanel) workspaceItem.findById(stringManager.getIdByString(mContext, "{IDC_WS_LINEAR_Account}"));
            m_DatePageLinear = (LinearPanel) workspaceItem.findById(stringManager.getIdByString(mContext, "{IDC_WS_LINEAR_Date}"));
            m_TimePageLinear = (LinearPanel) workspaceItem.findById(stringManager.getIdByString(mContext, "{IDC_WS_LINEAR_Time}"));
            m_PercentPageLinear = (LinearPanel) workspaceItem.findById(stringManager.getIdByString(mContext, "{IDC_WS_LINEAR_Percent}"));
            m_FractionPageLinear = (LinearPanel) workspaceItem.findById(stringManager.getIdByString(mContext, "{IDC_WS_LINEAR_Fraction}"));
            m_ExponentPageLinear = (LinearPanel) workspaceItem.findById(stringManager.getIdByString(mContext, "{IDC_WS_LINEAR_Exponent}"));
            m_StringPageLinear = (LinearPanel) workspaceItem.findById(stringManager.getIdByString(mContext, "{IDC_WS_LINEAR_String}"));
            m_EtcPageLinear = (LinearPanel) workspaceItem.findById(stringManager.getIdByString(mContext, "{IDC_WS_LINEAR_Etc}"));
            m_UserDefinePageLinear = (LinearPanel) workspaceItem.findById(stringManager.getIdByString(mContext, "{IDC_WS_LINEAR_UserDefine}"));
            
        	m_GeneralPageLinear.setControlVisible(View.GONE);
        	m_NumberPageLinear.setControlVisible(View.GONE);
            m_CurrencyPageLinear.setControlVisible(View.GONE);
            m_AccountPageLinear.setControlVisible(View.GONE);
            m_DatePageLinear.setControlVisible(View.GONE);
            m_TimePageLinear.setControlVisible(View.GONE);
            m_PercentPageLinear.setControlVisible(View.GONE);
            m_FractionPageLinear.setControlVisible(View.GONE);
            m_ExponentPageLinear.setControlVisible(View.GONE);
            m_StringPageLinear.setControlVisible(View.GONE);
            m_EtcPageLinear.setControlVisible(View.GONE);
            m_UserDefinePageLinear.setControlVisible(View.GONE);
        }
    }

    /**
     * Opens the format workspace: it selects workspace index 3 and its tab 0, marks the Edit menu
     * button as selected and redraws.
     */
    public class ShowCellFormatWsActor implements IActor {

		@Override
		public boolean run(IControl iControl) {
			return run( );
		}

		@Override
		public boolean run(Context context, Command command) {
			return run( );
		}

		private boolean run(){
			
			// The workspace is selected before its tab, so the tab index applies to the newly
			// selected item.
			FrameEngine.getInstance().getFrame().getWorkspace().setSelectIndex(3);
			
			//editmenu
            MenuBar menuBar = FrameEngine.getInstance().getFrame().getMenuBar();
            // The Edit menu button is found by resource id, not through the StringManager.
            Button menuCtrl = (Button) menuBar.getItemWorkspacePanel().findById(R.string.IDS_Edit);
            
            FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().findWorkspaceItemTab().setSelectTabIndex(0);
            
            menuBar.setSelectedControl(menuCtrl, false);
            FrameEngine.getInstance().getFrame().getWorkspace().invalidateView();
			
			return false;
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}
    }

	/**
	 * LCID values returned by GetLocaleLCID and compared with the document's LCID; sKOR 0x0412 is
	 * 1042 in decimal, the value initCellFormatValueEtc compares against.
	 */
	private static final int sKOR = 0x0412;
	private static final int sENG = 0x0409;
	private static final int sENG_ES = 0x540a;
	private static final int sGBR = 0x0809;
	private static final int sJPN = 0x0411;
	private static final int sCHN = 0x0804;
	private static final int sTIW = 0x0404;
	private static final int sCZE = 0x0405;
	private static final int sDEN = 0x0406;
	private static final int sDEU = 0x0407;
	private static final int sESP = 0x040a;
	private static final int sFRA = 0x040c;
	private static final int sFIN = 0x040b;
	private static final int sGRE = 0x0408;
	private static final int sARB = 0x3801;
	private static final int sHUN = 0x040e;
	private static final int sITA = 0x0410;
	private static final int sNED = 0x0413;
	private static final int sNOR = 0x0414;
	private static final int sPOL = 0x0415;
	private static final int sPRT = 0x0816;
	private static final int sBRN = 0x0416;
	private static final int sROM = 0x0418;
	private static final int sRUS = 0x0419;
	private static final int sCRO = 0x041a;
	private static final int sSWE = 0x041d;
	private static final int sCAM = 0x0453;
	private static final int sIDN = 0x0421;
	private static final int sTHA = 0x041e;
	private static final int sMAS = 0x043e;
	private static final int sVIE = 0x042a;
	private static final int sLAO = 0x0454;
	private static final int sKAZ = 0x043f;
	private static final int sSRB = 0x281a;
	private static final int sIND = 0x0439;
	private static final int sUKR = 0x0422;
	private static final int sEST = 0x0425;
	private static final int sLAT = 0x0426;
	private static final int sLTU = 0x0427;
	private static final int sBUL = 0x0402;
	private static final int sSLO = 0x0424;
	/**
	 * for character properties
	 */
	private HCell		m_Activity = (HCell) FrameEngine.getInstance().getFrameActivity();

	/**
	 * Selects the option without first-line indent: it zeroes and disables the indent spin and
	 * writes 0 to indent key 16388 of sub-set 23043 with mask 4.
	 */
	public class AlignNormalRadioActor implements IActor {
		@Override
		public boolean run(Context context, Command pCommand) {
			return false;
		}

		@Override
		public boolean run(IControl control) {
			IView uControl;
			WorkspaceItem iView;
			Radio radio = (Radio) control;
			StringManager smg = FrameEngine.getInstance().getStringManager();
			String name = null;

			iView = FrameEngine.getInstance().getFrame().getWorkspace()
					.getSelectItem();

			name = "{IDC_WS_SPIN_Indent}";
			int id = smg.getIdByString(radio.getViewContext(), name);
			uControl = iView.findById(id);
			Spin spin = (Spin) uControl;

			// Zeroed and disabled, since this option always writes indent 0.
			spin.setCur(0);
			spin.setControlEnabled(false);

			HCell pActivity = (HCell) FrameEngine.getInstance()
					.getFrameActivity();

			if (pActivity == null)
				return false;

			HclAppAction pAction = (HclAppAction) pActivity.mHclViewLayout
					.createAction(53889);

			if (pAction == null)
				return false;

			HncParameterSet plpnes = new HncParameterSet(1098);
			if (!pAction.isDefault(plpnes)) {
				return false;
			}

			HncParameterSet pBaseItemSet = plpnes.getItemSet(23041);
			if (pBaseItemSet == null)
				return false;

			// Sub-set 23043 key 16388 holds the indent, 16386 and 16387 the margins, and 16480 a
			// mask (4 for indents, 1 and 2 for the margins, 0 for the check and combo actors).
			HncParameterSet pItemSet = plpnes.getItemSet(23043);

			spin.invalidate();
			// Indent 0 with mask 4, the mask every indent handler sends.
			pItemSet.setInt(16388, 4, 0);
			pItemSet.setInt(16480, 8, 4);
			pAction.execute(plpnes);
			return false;
		}

		@Override
		public boolean preview(LivePreviewData uLivePreviewData) {
			return false;
		}
	}

	/**
	 * Switches to positive first-line indent: it enables the spin, loads the stored indent into it
	 * (10 when it decodes to zero) and writes it back as a positive value.
	 */
	public class AlignPositiveRadioActor implements IActor {
		@Override
		public boolean run(IControl control) {
			IView uControl;
			WorkspaceItem iView;
			Radio radio = (Radio) control;
			StringManager smg = FrameEngine.getInstance().getStringManager();
			String name = "{IDC_WS_SPIN_Indent}";

			iView = FrameEngine.getInstance().getFrame().getWorkspace()
					.getSelectItem();

			int id = smg.getIdByString(radio.getViewContext(), name);
			uControl = iView.findById(id);
			Spin spin = (Spin) uControl;
			// The spin is enabled, unlike with the no-indent option.
			spin.setControlEnabled(true);

			HCell pActivity = (HCell) FrameEngine.getInstance()
					.getFrameActivity();
			if (pActivity == null)
				return false;

			HclAppAction pAction = (HclAppAction) pActivity.mHclViewLayout
					.createAction(53889);
			if (pAction == null)
				return false;

			HncParameterSet plpnes = new HncParameterSet(1098);
			if (!pAction.isDefault(plpnes)) {
				return false;
			}

			HncParameterSet pBaseItemSet = plpnes.getItemSet(23041);
			if (pBaseItemSet == null)
				return false;

			HncParameterSet pItemSet = plpnes.getItemSet(23043);

			// When the set has no indent key, the spin's own value is written back unchanged.
			double indentPreviewPositiveRadio = spin.getCur();

			// Decoding example: 1200 / 200 = 6, 6 >> 1 = 3; -1200 gives -6, then -3, which is
			// negated to 3 for the spin.
			if (pItemSet.itemExists(16388)) {
				int paraShapeLinedIndent = pItemSet.getInt(16388);

				// indent values are stored as (value << 1) * 200
				int repreValue = paraShapeLinedIndent / 200;
				int repreValue2 = repreValue >> 1;
				int linedIndent;
				if (repreValue2 == 0)
					linedIndent = 0;
				else if (repreValue2 > 0)
					linedIndent = 1;
				else
					linedIndent = 2;

				if (linedIndent != 0) {
					int indentValue = paraShapeLinedIndent / 200;
					indentValue = indentValue >> 1;

					if (linedIndent == 2)
						indentValue *= -1;

					indentPreviewPositiveRadio = indentValue;

				} else {
					// A stored zero shows 10 as a starting indent.
					indentPreviewPositiveRadio = 10;
				}

				spin.setCur(indentPreviewPositiveRadio);
			}

			spin.invalidate();

			// Encoding example: spin 3 gives (3 << 1) * 200 = 1200.
			pItemSet.setInt(16388, 4, ((int) spin.getCur() << 1) * 200);

			pItemSet.setInt(16480, 8, 4);
			pAction.execute(plpnes);

			return false;
		}

		@Override
		public boolean preview(LivePreviewData uLivePreviewData) {
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}

	/**
	 * Same decode as the positive radio, but the spin value is written negated.
	 */
	public class AlignNegativeRadioActor implements IActor {

		@Override
		public boolean run(IControl control) {
			IView uControl;
			WorkspaceItem iView;
			Radio radio = (Radio) control;
			StringManager smg = FrameEngine.getInstance().getStringManager();
			String name = "{IDC_WS_SPIN_Indent}";

			iView = FrameEngine.getInstance().getFrame().getWorkspace()
					.getSelectItem();

			int id = smg.getIdByString(radio.getViewContext(), name);
			uControl = iView.findById(id);
			Spin spin = (Spin) uControl;
			spin.setControlEnabled(true);

			HCell pActivity = (HCell) FrameEngine.getInstance()
					.getFrameActivity();

			if (pActivity == null)
				return false;

			HclAppAction pAction = (HclAppAction) pActivity.mHclViewLayout
					.createAction(53889);

			if (pAction == null)
				return false;

			HncParameterSet plpnes = new HncParameterSet(1098);
			if (!pAction.isDefault(plpnes)) {
				return false;
			}

			HncParameterSet pBaseItemSet = plpnes.getItemSet(23041);
			if (pBaseItemSet == null)
				return false;

			HncParameterSet pItemSet = plpnes.getItemSet(23043);

			// Without a stored indent key the spin's current value is used as is.
			double indentPreviewNegaRadio = spin.getCur();

			if (pItemSet.itemExists(16388)) {
				int paraShapeLinedIndent = pItemSet.getInt(16388);

				// indent values are stored as (value << 1) * 200
				int repreValue = paraShapeLinedIndent / 200;
				int repreValue2 = repreValue >> 1;
				int linedIndent;
				if (repreValue2 == 0)
					linedIndent = 0;
				else if (repreValue2 > 0)
					linedIndent = 1;
				else
					linedIndent = 2;

				if (linedIndent != 0) {
					int indentValue = paraShapeLinedIndent / 200;
					indentValue = indentValue >> 1;

					if (linedIndent == 2)
						indentValue *= -1;

					indentPreviewNegaRadio = indentValue;

				} else {
					indentPreviewNegaRadio = 10;
				}

				spin.setCur(indentPreviewNegaRadio);
			}

			spin.invalidate();

			// Multiplication binds before the shift: spin 3 gives (-3 << 1) * 200 = -1200.
			pItemSet.setInt(16388, 4, ((int) spin.getCur() * -1 << 1) * 200);

			pItemSet.setInt(16480, 8, 4);
			pAction.execute(plpnes);

			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData uLivePreviewData) {
			return false;
		}
	}

	/**
	 * Maps the horizontal-alignment combo to a mode and applies it through setHAlignActor.
	 */
	public class AlignHAlignComboActor implements IActor {

		@Override
		public boolean run(IControl control) {
			Combo combo = (Combo) control;
			int selectedIndex = combo.getSelectedIndex();

			// horizontal alignment modes start at 1
			int hor_align_mode = selectedIndex + 1;

			// Combo index 0 becomes mode 1 and index 2 mode 3.
			return setHAlignActor(hor_align_mode);
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData uLivePreviewData) {
			return false;
		}
	}

//-------------------------	Character Format  ----------------------------

	public class CharUnderLineComboActor implements IActor {

		/**
		 * Applies an underline type from the combo. Index 0 unchecks the underline button and
		 * disables the type combo, shape list and color button; any other index checks the button.
		 * Type = index and the picker color go out with mask 0x7000.
		 */
		@Override
		public boolean run(IControl control) {
			Combo combo = (Combo) control;

			if (m_Activity == null)
				return false;

			HclAppAction pAction = (HclAppAction) m_Activity.mHclViewLayout
					.createAction(53889);

			if (pAction == null)
				return false;

			HncParameterSet plpnes = new HncParameterSet(1098);
			if (!pAction.isDefault(plpnes)) {
				return false;
			}
		
			HncParameterSet pBaseItemSet = plpnes.getItemSet(23041);
			if (pBaseItemSet == null)
				return false;
			
			HncParameterSet pItemSet = plpnes.getItemSet(23042);
			
			StringManager smg = FrameEngine.getInstance().getStringManager();

			WorkspaceItem iView = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
			// The underline color picker and button are found by name in the selected workspace
			// item.
			ColorPickerCtrl comCtrl = (ColorPickerCtrl) iView.findById(smg.getIdByString(combo.getContext(),
					"{IDC_WS_COLORPICKER_UnderLine}"));
			Button btn = (Button) iView.findById(smg.getIdByString(combo.getContext(),
					"{IDC_WS_BTN_Char_UnderLine}"));

			// The picker color is byte-swapped for the set.
			int color = comCtrl.getColor();
			int rgb_val = getRGBColor(color);

			int underline_type_id = smg.getIdByString(btn.getContext(),
					"{IDC_WS_COMBO_UnderLine_Type}");
			int underline_shape_id = smg.getIdByString(btn.getContext(),
					"{IDC_WS_LIST_UnderLine_Shape}");
			int underline_color_id = smg.getIdByString(btn.getContext(),
					"{IDC_WS_COLORBTN_UnderLine}");

			Combo comCtrl_type = (Combo) iView.findById(underline_type_id);
			List iCtrl = (List) iView.findById(underline_shape_id);
			ColorButton colorButton = (ColorButton) iView
					.findById(underline_color_id);

			// A non-zero index only checks the button; it does not enable the disabled controls.
			if (combo.getSelectedIndex() == 0) {
				btn.setChecked(false);
				comCtrl_type.setControlEnabled(false);
				iCtrl.setControlEnabled(false);
				colorButton.setControlEnabled(false);
			} else {
				btn.setChecked(true);
			}

			// The underline type is the raw combo index, so 0 means no underline.
			pItemSet.setUInt(16504, 6, combo.getSelectedIndex());
			pItemSet.setUInt(16510, 8, rgb_val);
			pItemSet.setInt(16481, 8, 0x7000); 

			plpnes.setInt(23075, 2, 1);
			pAction.execute(plpnes);
	
			// The refresh makes the panels reflect the new button state.
			m_Activity.updateViewAll();

			return false;
		}

		@Override
		public boolean run(Context context, Command pCommand) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData uLivePreviewData) {
			return false;
		}
	}

	/**
	 * Toggles underline. On check it selects type 1 and shape 0, enables the controls and writes
	 * type, text-button color and shape + 1, clearing accounting-line keys 16497/16498 in sub-set
	 * 23041. On uncheck it resets and disables the controls and writes zeros. The mask is 0x7000
	 * either way.
	 */
	public class CharUnderLineBtnActor implements IActor {

		@Override
		public boolean run(IControl control) {
			Button button = (Button) control;
			HCell pActivity = (HCell) FrameEngine.getInstance()
					.getFrameActivity();

			if (pActivity == null)
				return false;

			HclAppAction pAction = (HclAppAction) pActivity.mHclViewLayout
					.createAction(53889);

			if (pAction == null)
				return false;

			HncParameterSet plpnes = new HncParameterSet(1098);
			if (!pAction.isDefault(plpnes)) {
				return false;
			}

			HncParameterSet pBaseItemSet = plpnes.getItemSet(23041);
			if (pBaseItemSet == null)
				return false;

			HncParameterSet pItemSet = plpnes.getItemSet(23042);
			StringManager smg = FrameEngine.getInstance().getStringManager();

			WorkspaceItem iView = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();

			int underline_type_id = smg.getIdByString(button.getContext(),
					"{IDC_WS_COMBO_UnderLine_Type}");
			int underline_shape_id = smg.getIdByString(button.getContext(),
					"{IDC_WS_LIST_UnderLine_Shape}");
			int underline_color_id = smg.getIdByString(button.getContext(),
					"{IDC_WS_COLORBTN_UnderLine}");
			int char_text_color_id = smg.getIdByString(button.getContext(),
					"{IDC_WS_COLORBTN_TextColor}");

			Combo comCtrl = (Combo) iView.findById(underline_type_id);
			List iCtrl = (List) iView.findById(underline_shape_id);
			ColorButton colorButton = (ColorButton) iView
					.findById(underline_color_id);
			ColorButton charTextColorButton = (ColorButton) iView
					.findById(char_text_color_id);

			// The controls are set first, and the values written below are read back from them.
			if (button.getChecked() == true) {
				comCtrl.setSelectedIndex(1);
				iCtrl.setSelectedIndex(0);
				comCtrl.setControlEnabled(true);
				iCtrl.setControlEnabled(true);
				colorButton.setControlEnabled(true);
			} else {
				comCtrl.setSelectedIndex(0);
				iCtrl.setSelectedIndex(0);
				comCtrl.setControlEnabled(false);
				iCtrl.setControlEnabled(false);
				colorButton.setControlEnabled(false);
			}

			// 0x7000 is sent both on and off, so all three underline values are replaced.
			int charMask = 0x0;
			charMask |= HCSM_UNDERLINETYPE;
			charMask |= HCSM_UNDERLINESHAPE;
			charMask |= HCSM_UNDERLINECOLOR;

			if (button.getChecked() == true) {
				// The text color button, not the underline color button, supplies the underline
				// color when it is switched on.
				int color = charTextColorButton.getColor();
				int rgb_val = getRGBColor(color);
				pItemSet.setUInt(16504, 6, comCtrl.getSelectedIndex());
				pItemSet.setUInt(16510, 8, rgb_val);
				// Shape 0 was just selected, so 1 is stored.
				pItemSet.setUInt(16509, 6, iCtrl.getSelectedIndex() + 1);
				// Clearing these turns the accounting line off, mirroring the accounting-line
				// button clearing underline.
				pBaseItemSet.setUInt(16497, 6, 0);
				pBaseItemSet.setUInt(16498, 6, Color.rgb(0, 0, 0));
			} else {
				// Off writes type, color and shape as 0.
				pItemSet.setUInt(16504, 6, 0);
				pItemSet.setUInt(16510, 8, 0);
				pItemSet.setUInt(16509, 6, 0);
			}

			pItemSet.setInt(16481, 8, charMask); 

			plpnes.setInt(23075, 2, 1);
			pAction.execute(plpnes);
			
			m_Activity.updateViewAll();

			return false;
		}

		@Override
		public boolean preview(LivePreviewData uLivePreviewData) {
			return false;
		}

		@Override
		public boolean run(Context context, Command pCommand) {
			return false;
		}
	}

	/**
	 * Applies a picked underline color: it copies it to the underline color button when one is
	 * found and writes the byte-swapped color with mask 0x7000.
	 */
	public class CharUnderLineColorPickActor implements IActor {

		@Override
		public boolean run(IControl control) {
			ColorPickerCtrl colorPickerCtrl = (ColorPickerCtrl) control;

			if (m_Activity == null)
				return false;

			HclAppAction pAction = (HclAppAction) m_Activity.mHclViewLayout
					.createAction(53889);

			if (pAction == null)
				return false;

			HncParameterSet plpnes = new HncParameterSet(1098);
			if (!pAction.isDefault(plpnes)) {
				return false;
			}

			HncParameterSet pBaseItemSet = plpnes.getItemSet(23041);
			if (pBaseItemSet == null)
				return false;

			HncParameterSet pItemSet = plpnes.getItemSet(23042);

			StringManager smg = FrameEngine.getInstance().getStringManager();

			WorkspaceItem iView = FrameEngine.getInstance().getFrame().getWorkspace()
					.getSelectItem();

			int underline_color_id = smg.getIdByString(
					colorPickerCtrl.getContext(), "{IDC_WS_COLORBTN_UnderLine}");
			IView iColorControl = iView.findById(underline_color_id);
			// The instanceof check also skips a missing control.
			if (iColorControl instanceof ColorButton) {
				ColorButton colorButton = (ColorButton) iColorControl;
				colorButton.setColor(colorPickerCtrl.getColor());
			}

			int color = colorPickerCtrl.getColor();
			int rgb_val = getRGBColor(color);
			// Only the color key is written; type and shape go out as isDefault filled them, under
			// mask 0x7000.
			pItemSet.setUInt(16510, 8, rgb_val);

			pItemSet.setInt(16481, 8, 0x7000);

			plpnes.setInt(23075, 2, 1);
			pAction.execute(plpnes);

			return false;
		}

		@Override
		public boolean run(Context context, Command pCommand) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData uLivePreviewData) {
			return false;
		}
	}

	/**
	 * Applies the first-line option. Index 0 zeroes and disables the spin and writes indent 0.
	 * Index 1 and 2 load the stored magnitude into the spin (10 when it decodes to zero) and write
	 * it positive for 1 and negative for 2. The view is refreshed after execute.
	 */
	public class FirstLineOptionComboActor implements IActor {

		@Override
		public boolean run(IControl control) {
			Combo combo = (Combo) control;
			StringManager smg = FrameEngine.getInstance().getStringManager();
			IView uControl;
			WorkspaceItem iView;
			String name = "{IDC_WS_SPIN_Indent}"; 

			iView = FrameEngine.getInstance().getFrame().getWorkspace()
					.getSelectItem();

			int id = smg.getIdByString(combo.getContext(), name);
			uControl = iView.findById(id);
			Spin spin = (Spin) uControl;

			int selectedIndex = combo.getSelectedIndex();
			

			HCell pActivity = (HCell) FrameEngine.getInstance()
					.getFrameActivity();

			if (pActivity == null)
				return false;

			HclAppAction pAction = (HclAppAction) pActivity.mHclViewLayout
					.createAction(53889);

			if (pAction == null)
				return false;

			HncParameterSet plpnes = new HncParameterSet(1098);
			if (!pAction.isDefault(plpnes)) {
				return false;
			}

			HncParameterSet pBaseItemSet = plpnes.getItemSet(23041);
			if (pBaseItemSet == null)
				return false;

			HncParameterSet pItemSet = plpnes.getItemSet(23043);
			spin.invalidate();

			// Index 0 writes indent 0 with mask 4, like the no-indent radio.
			if (selectedIndex == 0) {
				spin.setCur(0);
				spin.setControlEnabled(false);

				pItemSet.setInt(16388, 4, 0); 
				pItemSet.setInt(16480, 8, 4);

			} else {

				// Without a stored indent key the spin keeps its value.
				double indentPreviewRadio = spin.getCur();

				// Same decoding as the radios: 1200 gives 3, and -1200 gives -3, shown as 3.
				if (pItemSet.itemExists(16388)) {
					int paraShapeLinedIndent = pItemSet.getInt(16388);

					// indent values are stored as (value << 1) * 200
					int indentValue = paraShapeLinedIndent / 200;
					int repreValue = indentValue >> 1;
					int linedIndent;
					if (repreValue == 0)
						linedIndent = 0;
					else if (repreValue > 0)
						linedIndent = 1;
					else
						linedIndent = 2;

					if (linedIndent != 0) {
						indentValue = repreValue;
						if (linedIndent == 2)
							indentValue *= -1;

						indentPreviewRadio = indentValue;

					} else {
						// A stored zero shows 10 as a starting indent.
						indentPreviewRadio = 10;
					}

					spin.setCur(indentPreviewRadio);
				}

				spin.invalidate();

				// Index 2 writes the value negated: spin 3 gives -1200, while index 1 gives 1200.
				if (selectedIndex == 2) {
					pItemSet.setInt(16388, 4,
							((int) spin.getCur() * -1 << 1) * 200);
				} else {
					pItemSet.setInt(16388, 4,
							((int) spin.getCur() << 1) * 200);
				}

				pItemSet.setInt(16480, 8, 4); 
			}

			// Execute runs in all three cases, followed by a full view refresh.
			pAction.execute(plpnes);
			pActivity.updateViewAll();
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData uLivePreviewData) {
			return false;
		}
	}

	/**
	 * Writes the spin's value as the indent with the sign chosen in the first-line combo: index 1
	 * positive, 2 negative. For index 0 the indent key keeps its stored value, but mask 4 and
	 * execute still go out.
	 */
	public class AlignIndentSpinActor implements IActor {

		@Override
		public boolean run(IControl control) {
			Spin spin = (Spin) control;
			int indentMode = -1;
			
			HCell pActivity = (HCell) FrameEngine.getInstance()
					.getFrameActivity();
			if (pActivity == null)
				return false;

			HclAppAction pAction = (HclAppAction) pActivity.mHclViewLayout
					.createAction(53889);
			if (pAction == null)
				return false;

			HncParameterSet plpnes = new HncParameterSet(1098);
			if (!pAction.isDefault(plpnes)) {
				return false;
			}

			HncParameterSet pBaseItemSet = plpnes.getItemSet(23041);
			if (pBaseItemSet == null)
				return false;

			HncParameterSet pItemSet = plpnes.getItemSet(23043);

			double indentValue = spin.getCur();
			StringManager smg = FrameEngine.getInstance().getStringManager();

			WorkspaceItem iView = FrameEngine.getInstance().getFrame().getWorkspace()
					.getSelectItem();

			int first_line_option_id = smg.getIdByString(spin.getContext(),
					"{HCell___HclActionBase___ActionBase___IDD_CELLFORMAT_ALIGNMENT_IDC_PARA_INDENT_STATIC}");

			Combo combo = (Combo) iView.findById(first_line_option_id);

			// The first-line combo is found by name; other indexes leave indentMode at -1.
			if ((combo.getSelectedIndex() == 1))
				indentMode = 1;
			else if (combo.getSelectedIndex() == 2)
				indentMode = 2;

			// Example: combo index 2 with spin 4 writes (-4 << 1) * 200 = -1600.
			if (indentMode == 1 || indentMode == 2)
			{
				if (indentMode == 2)
					indentValue *= -1;

				pItemSet.setInt(16388, 4, ((int) indentValue << 1) * 200);
			}

			// Mask 4 is sent even when no indent value was written.
			pItemSet.setInt(16480, 8, 4);

			pAction.execute(plpnes);
			return false;
		}

		@Override
		public boolean preview(LivePreviewData uLivePreviewData) {
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}

	/**
	 * Writes the spin's value to key 16387 of sub-set 23043 with mask 2, encoded as (value << 1) *
	 * 200, e.g. 5 gives 2000; fractions are truncated first.
	 */
	public class AlignRightMarginSpinActor implements IActor {

		@Override
		public boolean run(IControl control) {
			Spin spin = (Spin) control;
			
			HCell pActivity = (HCell) FrameEngine.getInstance()
					.getFrameActivity();
			
			if (pActivity == null)
				return false;
	
			HclAppAction pAction = pActivity.mHclViewLayout
					.createAction(53889);

			if (pAction == null)
				return false;

			HncParameterSet plpnes = new HncParameterSet(1098);
			if (!pAction.isDefault(plpnes)) {
				return false;
			}

			HncParameterSet pBaseItemSet = plpnes.getItemSet(23041);
			if (pBaseItemSet == null)
				return false;

			HncParameterSet pItemSet = plpnes.getItemSet(23043);

			double indentValue = spin.getCur();

			// Truncation example: 2.7 becomes 2, giving (2 << 1) * 200 = 800.
			pItemSet.setInt(16387, 4, ((int) indentValue << 1) * 200);

			// Mask 2 goes with the right margin; the left margin handler sends 1 and the indent
			// handlers 4.
			pItemSet.setInt(16480, 8, 2);

			pAction.execute(plpnes);
			
			return false;
		}

		@Override
		public boolean preview(LivePreviewData uLivePreviewData) {
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}

	/**
	 * Applies a picked text color. For chart text it uses action 45763 with set 2119 and writes
	 * the picked color to key 28678; otherwise it sets app property 100 to the byte-swapped color
	 * and runs action 53982 with a set of that action's id. Both paths update the text color
	 * button and refresh the view.
	 */
	public class CharTextColorPickActor implements IActor {

		@Override
		public boolean run(IControl control) {
			ColorPickerCtrl comboCtrl = (ColorPickerCtrl) control;

			HCell pActivity = (HCell) FrameEngine.getInstance()
					.getFrameActivity();
			if (pActivity == null)
				return false;
			
			StringManager smg = FrameEngine.getInstance().getStringManager();

			WorkspaceItem iView = FrameEngine.getInstance().getFrame().getWorkspace()
					.getSelectItem();

			int char_text_color_id = smg.getIdByString(comboCtrl.getContext(),
					"{IDC_WS_COLORBTN_TextColor}");
			ColorButton charTextColorButton = (ColorButton) iView.findById(char_text_color_id);

			// IsChartTextProperty chooses between the chart-text path and the cell path.
			if (pActivity.IsChartTextProperty()) {
				HclAppAction pAction = (HclAppAction) pActivity.mHclViewLayout
						.createAction(45763);
				HncParameterSet pPset = new HncParameterSet(2119);
				pAction.isDefault(pPset);

				int color = comboCtrl.getColor();
				charTextColorButton.setColor(color);
				// The chart path stores the color as picked, alpha included, without byte
				// swapping.
				pPset.setInt(28678, 4, color);
				pAction.execute(pPset);
				
			} else {
				HclAppAction pAction = (HclAppAction) pActivity.mHclViewLayout
						.createAction(53982);
				if (pAction == null)
					return false;
				int color2 = comboCtrl.getColor();
				// The set is built from the action's own set id and gets no values here; the color
				// travels through property 100.
				HncParameterSet plpnes = new HncParameterSet(pAction.getSetId());
				int rgb_val = getRGBColor(color2);

				charTextColorButton.setColor(color2);
				// The property is set before execute, so the color is in place when the action
				// runs.
				pActivity.mHclViewLayout.app.setProperty(100, rgb_val);

				pAction.execute(plpnes);
			}

			pActivity.updateViewAll();
			
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData uLivePreviewData) {
			return false;
		}
	}

	/**
	 * No behavior: every method returns false.
	 */
	public class CharTextColorBtnActor implements IActor {

		@Override
		public boolean run(IControl control) {
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData uLivePreviewData) {
			return false;
		}
	}

	/**
	 * Writes the picked background color, byte-swapped, to key 16508 with mask 0x0800, and shows
	 * the picked color on the background color button.
	 */
	public class CharTextBackColorPickActor implements IActor {

		@Override
		public boolean run(IControl control) {
			ColorPickerCtrl colorPickerCtrl = (ColorPickerCtrl) control;

			if (m_Activity == null)
				return false;

			HclAppAction pAction = (HclAppAction) m_Activity.mHclViewLayout
					.createAction(53889);
			if (pAction == null)
				return false;

			HncParameterSet plpnes = new HncParameterSet(1098);
			if (!pAction.isDefault(plpnes)) {
				return false;
			}

			HncParameterSet pBaseItemSet = plpnes.getItemSet(23041);
			if (pBaseItemSet == null)
				return false;

			HncParameterSet pItemSet = plpnes.getItemSet(23042);
			StringManager smg = FrameEngine.getInstance().getStringManager();

			WorkspaceItem iView = FrameEngine.getInstance().getFrame().getWorkspace()
					.getSelectItem();

			int char_text_back_color_id = smg.getIdByString(
					colorPickerCtrl.getContext(), "{IDC_WS_COLORBTN_TextBackColor}");
			// The background color button is found by name in the selected workspace item.
			ColorButton colorButton = (ColorButton) iView.findById(char_text_back_color_id);

			int color = colorPickerCtrl.getColor();
			int rgb_val = getRGBColor(color);

			colorButton.setColor(color);

			// 16508 in sub-set 23042 holds the background color; 0x0800 is also the mask the
			// no-color handler sends.
			pItemSet.setUInt(16508, 8, rgb_val);
			pItemSet.setInt(16481, 8, 0x0800); 

			plpnes.setInt(23075, 2, 1);
			pAction.execute(plpnes);

			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData uLivePreviewData) {
			return false;
		}
	}

	/**
	 * No behavior: every method returns false.
	 */
	public class CharTextBackColorBtnActor implements IActor {

		@Override
		public boolean run(IControl control) {
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData uLivePreviewData) {
			return false;
		}
	}

	/**
	 * Toggles effect key 16506 from the button state, clearing 16500 and 16501 and unchecking the
	 * emboss and engrave buttons; mask 65548 is 0x1000C.
	 */
	public class CharShadowBtnActor implements IActor {

		@Override
		public boolean run(IControl popControl) {
			Button control = (Button) popControl;

			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null)
				return false;

			HclAppAction action = activity.mHclViewLayout.createAction(53889);
			if (action == null)
				return false;

			HncParameterSet paramDefault = new HncParameterSet(1098);
			if (action.isDefault(paramDefault) == false)
				return false;

			if (paramDefault.getItemSet(23041) == null)
				return false;

			HncParameterSet paramCharEtcProp = paramDefault
					.getItemSet(23042);

			FrameEngine frameEngine = FrameEngine.getInstance();
			StringManager stringManager = frameEngine.getStringManager();

			WorkspaceItem workspaceItem = frameEngine.getFrame().getWorkspace().getSelectItem();

			// Emboss and engrave buttons are found by name, then again by their view ids.
			int strId_embossButton = stringManager.getIdByString(
					control.getContext(), "{IDC_WS_BTN_Char_Emboss}");
			IView embossButton = workspaceItem
					.findById(strId_embossButton);
			int controlId_embossButton = embossButton.getViewId();

			int strId_engraveButton = stringManager.getIdByString(
					control.getContext(), "{IDC_WS_BTN_Char_Engrave}");
			IView engraveButton = workspaceItem
					.findById(strId_engraveButton);
			int controlId_engraveButton = engraveButton.getViewId();

			Button emboss = (Button) workspaceItem
					.findById(controlId_embossButton);
			Button engrave = (Button) workspaceItem
					.findById(controlId_engraveButton);

			// Both are cleared because their keys 16500 and 16501 are zeroed below.
			emboss.setChecked(false);
			engrave.setChecked(false);

			paramDefault.setInt(23075, 2, 1);

			// 1 or 0 from the button's new checked state.
			paramCharEtcProp.setUInt(16506, 6,
					control.getChecked() ? 1 : 0);

			paramCharEtcProp.setUInt(16500, 6, 0);

			paramCharEtcProp.setUInt(16501, 6, 0);

			// 65548 is 0x1000C, the mask part the emboss and engrave handlers also include.
			paramCharEtcProp.setInt(16481, 8, 65548);

			action.execute(paramDefault);
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData livePreviewData) {
			return false;
		}
	}

	/**
	 * Sets key 16500 from its checked state and clears 16501, 16505 and 16506, unchecking the
	 * shadow, outline and engrave buttons so only one of these effects stays on.
	 */
	public class CharEmbossBtnActor implements IActor {

		@Override
		public boolean run(IControl popControl) {
			Button control = (Button) popControl;

			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null)
				return false;

			HclAppAction action = activity.mHclViewLayout.createAction(53889);
			if (action == null)
				return false;

			HncParameterSet paramDefault = new HncParameterSet(1098);
			if (action.isDefault(paramDefault) == false)
				return false;

			if (paramDefault.getItemSet(23041) == null)
				return false;

			HncParameterSet paramCharEtcProp = paramDefault
					.getItemSet(23042);

			FrameEngine frameEngine = FrameEngine.getInstance();
			StringManager stringManager = frameEngine.getStringManager();

			WorkspaceItem workspaceItem = frameEngine.getFrame().getWorkspace().getSelectItem();

			int strId_shadowButton = stringManager.getIdByString(
					control.getContext(), "{IDC_WS_BTN_Char_Shadow}");
			IView shadowButton = workspaceItem
					.findById(strId_shadowButton);
			int controlId_shadowButton = shadowButton.getViewId();

			int strId_outlineButton = stringManager.getIdByString(
					control.getContext(), "{IDC_WS_BTN_Char_OutLine}");
			IView outlineButton = workspaceItem
					.findById(strId_outlineButton);
			int controlId_outlineButton = outlineButton.getViewId();

			int strId_engraveButton = stringManager.getIdByString(
					control.getContext(), "{IDC_WS_BTN_Char_Engrave}");
			IView engraveButton = workspaceItem
					.findById(strId_engraveButton);
			int controlId_engraveButton = engraveButton.getViewId();

			Button shadow = (Button) workspaceItem
					.findById(controlId_shadowButton);
			Button outline = (Button) workspaceItem
					.findById(controlId_outlineButton);
			Button engrave = (Button) workspaceItem
					.findById(controlId_engraveButton);

			// The three buttons are cleared to match the keys zeroed below.
			shadow.setChecked(false);
			outline.setChecked(false);
			engrave.setChecked(false);

			paramDefault.setInt(23075, 2, 1);

			paramCharEtcProp.setUInt(16500, 6,
					control.getChecked() ? 1 : 0);

			paramCharEtcProp.setUInt(16501, 6, 0);

			paramCharEtcProp.setUInt(16505, 6, 0);

			paramCharEtcProp.setUInt(16506, 6, 0);

			// 98316 is 0x1800C, covering the outline mask 0x800C and the shadow mask 0x1000C
			// together, since both 16505 and 16506 change here.
			paramCharEtcProp.setInt(16481, 8, 98316);

			action.execute(paramDefault);

			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData livePreviewData) {
			return false;
		}
	}

	/**
	 * Mirror of the emboss handler: sets key 16501 from its checked state and clears 16500, 16505
	 * and 16506, unchecking shadow, outline and emboss.
	 */
	public class CharEngraveBtnActor implements IActor {

		@Override
		public boolean run(IControl popControl) {
			Button control = (Button) popControl;

			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null)
				return false;

			HclAppAction action = activity.mHclViewLayout.createAction(53889);
			if (action == null)
				return false;

			HncParameterSet paramDefault = new HncParameterSet(1098);
			if (action.isDefault(paramDefault) == false)
				return false;

			if (paramDefault.getItemSet(23041) == null)
				return false;

			HncParameterSet paramCharEtcProp = paramDefault
					.getItemSet(23042);

			FrameEngine frameEngine = FrameEngine.getInstance();
			StringManager stringManager = frameEngine.getStringManager();

			WorkspaceItem workspaceItem = frameEngine.getFrame().getWorkspace().getSelectItem();

			int strId_shadowButton = stringManager.getIdByString(
					control.getContext(), "{IDC_WS_BTN_Char_Shadow}");
			IView shadowButton = workspaceItem
					.findById(strId_shadowButton);
			int controlId_shadowButton = shadowButton.getViewId();

			int strId_outlineButton = stringManager.getIdByString(
					control.getContext(), "{IDC_WS_BTN_Char_OutLine}");
			IView outlineButton = workspaceItem
					.findById(strId_outlineButton);
			int controlId_outlineButton = outlineButton.getViewId();

			int strId_embossButton = stringManager.getIdByString(
					control.getContext(), "{IDC_WS_BTN_Char_Emboss}");
			IView embossButton = workspaceItem
					.findById(strId_embossButton);
			int controlId_embossButton = embossButton.getViewId();

			Button shadow = (Button) workspaceItem
					.findById(controlId_shadowButton);
			Button outline = (Button) workspaceItem
					.findById(controlId_outlineButton);
			Button emboss = (Button) workspaceItem
					.findById(controlId_embossButton);

			shadow.setChecked(false);
			outline.setChecked(false);
			emboss.setChecked(false);

			paramDefault.setInt(23075, 2, 1);

			// 1 or 0 from the button's new checked state.
			paramCharEtcProp.setUInt(16501, 6,
					control.getChecked() ? 1 : 0);

			paramCharEtcProp.setUInt(16500, 6, 0);

			paramCharEtcProp.setUInt(16505, 6, 0);

			paramCharEtcProp.setUInt(16506, 6, 0);

			// Same 0x1800C mask as the emboss handler, since the same four keys change.
			paramCharEtcProp.setInt(16481, 8, 98316);

			action.execute(paramDefault);

			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData livePreviewData) {
			return false;
		}
	}

	/**
	 * Superscript and subscript exclude each other: this sets 16502 from the button, zeroes 16503
	 * and unchecks the subscript button, with mask 48 (0x30).
	 */
	public class CharSuperScriptBtnActor implements IActor {

		@Override
		public boolean run(IControl popControl) {
			Button control = (Button) popControl;

			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null)
				return false;

			HclAppAction action = activity.mHclViewLayout.createAction(53889);
			if (action == null)
				return false;

			HncParameterSet paramDefault = new HncParameterSet(1098);
			if (action.isDefault(paramDefault) == false)
				return false;

			if (paramDefault.getItemSet(23041) == null)
				return false;

			HncParameterSet paramCharEtcProp = paramDefault
					.getItemSet(23042);

			FrameEngine frameEngine = FrameEngine.getInstance();
			StringManager stringManager = frameEngine.getStringManager();

			WorkspaceItem workspaceItem = frameEngine.getFrame().getWorkspace().getSelectItem();

			int strId_subscriptButton = stringManager.getIdByString(
					control.getContext(), "{IDC_WS_BTN_Char_SubScript}");
			IView subscriptButton = workspaceItem
					.findById(strId_subscriptButton);
			Button subscript = (Button) subscriptButton;
			// The subscript button is cleared to match key 16503 being zeroed.
			subscript.setChecked(false);

			paramDefault.setInt(23075, 2, 1);

			// 1 or 0 from this button's new checked state.
			paramCharEtcProp.setUInt(16502, 6,
					control.getChecked() ? 1 : 0);

			paramCharEtcProp.setUInt(16503, 6, 0);

			// 48 is 0x30, the mask both script handlers send.
			paramCharEtcProp.setInt(16481, 8, 48);

			action.execute(paramDefault);

			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData livePreviewData) {
			return false;
		}
	}

	/**
	 * Mirror of the superscript handler: sets 16503 from the button, zeroes 16502 and unchecks
	 * superscript, with the same mask 0x30.
	 */
	public class CharSubScriptBtnActor implements IActor {

		@Override
		public boolean run(IControl popControl) {
			Button control = (Button) popControl;

			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null)
				return false;

			HclAppAction action = activity.mHclViewLayout.createAction(53889);
			if (action == null)
				return false;

			HncParameterSet paramDefault = new HncParameterSet(1098);
			if (action.isDefault(paramDefault) == false)
				return false;

			if (paramDefault.getItemSet(23041) == null)
				return false;

			HncParameterSet paramCharEtcProp = paramDefault
					.getItemSet(23042);

			FrameEngine frameEngine = FrameEngine.getInstance();
			StringManager stringManager = frameEngine.getStringManager();

			WorkspaceItem workspaceItem = frameEngine.getFrame().getWorkspace().getSelectItem();

			int strId_superscriptButton = stringManager.getIdByString(
					control.getContext(), "{IDC_WS_BTN_Char_SuperScript}");
			IView superscriptButton = workspaceItem
					.findById(strId_superscriptButton);
			Button superscript = (Button) superscriptButton;
			superscript.setChecked(false);

			paramDefault.setInt(23075, 2, 1);

			// 1 or 0 from this button's new checked state.
			paramCharEtcProp.setUInt(16503, 6,
					control.getChecked() ? 1 : 0);

			paramCharEtcProp.setUInt(16502, 6, 0);

			paramCharEtcProp.setInt(16481, 8, 48);

			action.execute(paramDefault);

			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData livePreviewData) {
			return false;
		}
	}

	/**
	 * Resets character styling: it unchecks eleven style buttons, zeroes the accounting,
	 * underline-type, strike-out, script and effect keys and sends mask 13758527.
	 */
	public class CharNormalBtnActor implements IActor {

		@Override
		public boolean run(IControl popControl) {
			Button control = (Button) popControl;

			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null)
				return false;

			HclAppAction action = activity.mHclViewLayout.createAction(53889);
			if (action == null)
				return false;

			HncParameterSet paramDefault = new HncParameterSet(1098);
			if (action.isDefault(paramDefault) == false)
				return false;

			HncParameterSet paramCharBase = paramDefault
					.getItemSet(23041);
			if (paramCharBase == null)
				return false;

			HncParameterSet paramCharEtcProp = paramDefault
					.getItemSet(23042);

			FrameEngine frameEngine = FrameEngine.getInstance();
			StringManager stringManager = frameEngine.getStringManager();

			WorkspaceItem workspaceItem = frameEngine.getFrame().getWorkspace().getSelectItem();

			int strId_boldbtn = stringManager.getIdByString(
					control.getContext(), "{IDC_WS_BTN_Char_Bold}");
			int strId_italicbtn = stringManager.getIdByString(
					control.getContext(), "{IDC_WS_BTN_Char_Italic}");
			int strId_underlinebtn = stringManager.getIdByString(
					control.getContext(), "{IDC_WS_BTN_Char_UnderLine}");
			int strId_accountlinebtn = stringManager.getIdByString(
					control.getContext(), "{IDC_WS_BTN_Char_AccountLine}");
			int strId_strickoutbtn = stringManager.getIdByString(
					control.getContext(), "{IDC_WS_BTN_Char_StrickOut}");
			int strId_ouolinebtn = stringManager.getIdByString(
					control.getContext(), "{IDC_WS_BTN_Char_OutLine}");
			int strId_shadowbtn = stringManager.getIdByString(
					control.getContext(), "{IDC_WS_BTN_Char_Shadow}");
			int strId_embossbtn = stringManager.getIdByString(
					control.getContext(), "{IDC_WS_BTN_Char_Emboss}");
			int strId_engravebtn = stringManager.getIdByString(
					control.getContext(), "{IDC_WS_BTN_Char_Engrave}");
			int strId_superscriptbtn = stringManager.getIdByString(
					control.getContext(), "{IDC_WS_BTN_Char_SuperScript}");
			int strId_subscriptbtn = stringManager.getIdByString(
					control.getContext(), "{IDC_WS_BTN_Char_SubScript}");

			Button bold = (Button) workspaceItem.findById(strId_boldbtn);
			Button italic = (Button) workspaceItem.findById(strId_italicbtn);
			Button underline = (Button) workspaceItem
					.findById(strId_underlinebtn);
			Button accountline = (Button) workspaceItem
					.findById(strId_accountlinebtn);
			Button strickout = (Button) workspaceItem
					.findById(strId_strickoutbtn);
			Button outline = (Button) workspaceItem.findById(strId_ouolinebtn);
			Button shadow = (Button) workspaceItem.findById(strId_shadowbtn);
			Button emboss = (Button) workspaceItem.findById(strId_embossbtn);
			Button engrave = (Button) workspaceItem.findById(strId_engravebtn);
			Button superscript = (Button) workspaceItem
					.findById(strId_superscriptbtn);
			Button subscript = (Button) workspaceItem
					.findById(strId_subscriptbtn);

			// All eleven buttons are cleared so the panel matches the reset below.
			bold.setChecked(false);
			italic.setChecked(false);
			underline.setChecked(false);
			accountline.setChecked(false);
			strickout.setChecked(false);
			outline.setChecked(false);
			shadow.setChecked(false);
			emboss.setChecked(false);
			engrave.setChecked(false);
			superscript.setChecked(false);
			subscript.setChecked(false);

			paramDefault.setInt(23075, 2, 1);

			// Accounting line, underline type, strike-out flag, both script keys and all four
			// effect keys are set to 0 in sub-set 23042.
			paramCharEtcProp.setUInt(16497, 6, 0);
			paramCharEtcProp.setUInt(16498, 6, 0);
			paramCharEtcProp
					.setUInt(16504, 6, 0);
			paramCharEtcProp.setUInt(16514, 6, 0);
			paramCharEtcProp
					.setUInt(16503, 6, 0);
			paramCharEtcProp.setUInt(16502, 6, 0);
			paramCharEtcProp.setUInt(16501, 6, 0);
			paramCharEtcProp.setUInt(16500, 6, 0);
			paramCharEtcProp.setUInt(16506, 6, 0);
			paramCharEtcProp.setUInt(16505, 6, 0);

			// 16497 is cleared in sub-set 23041 as well as in 23042.
			paramCharBase.setUInt(16497, 6, 0);

			// 13758527 is 0xD1F03F, which holds the underline bits 0x7000, the strike-out bits
			// 0x00D00000, the effect mask 0x1800C, the script mask 0x30 and bits 0x3.
			paramCharEtcProp.setInt(16481, 8, 13758527);

			action.execute(paramDefault);

			// The refresh makes every panel reflect the reset.
			m_Activity.updateViewAll();

			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData livePreviewData) {
			return false;
		}
	}

	/**
	 * Sets the text color to 0xFF000000 (opaque black) through the same two paths as the text
	 * color picker.
	 */
	public class CharTextColorAutoBtnActor implements IActor {

		@Override
		public boolean run(IControl popControl) {

			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null)
				return false;

			// IsChartTextProperty picks the chart path or the cell path, as in the text color
			// picker.
			if (activity.IsChartTextProperty()) {
				HclAppAction action = m_Activity.mHclViewLayout.createAction(45763);

				HncParameterSet paramDefault = new HncParameterSet(2119);

				action.isDefault(paramDefault);

				// The chart path writes 0xFF000000 to key 28678, the key the picker writes a
				// picked color to.
				paramDefault.setInt(28678, 4, 0xFF000000);

				action.execute(paramDefault);
			} else {

				HclAppAction action = activity.mHclViewLayout.createAction(53982);
				if (action == null)
					return false;
				HncParameterSet param_TextBackColorBtn = new HncParameterSet(
						action.getSetId());
				// Property 100 gets 0xFF000000 directly, without the byte swap the text color
				// picker applies.
				activity.mHclViewLayout.app.setProperty(
						100, 0xFF000000);
				action.execute(param_TextBackColorBtn);
			}

			activity.updateViewAll();

			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData livePreviewData) {
			return false;
		}
	}

	/**
	 * Clears the background color by writing -1 (0xFFFFFFFF) to key 16508 with mask 2048, which is
	 * 0x0800, the same mask the background color picker sends, then marks the background color
	 * button as showing no color.
	 */
	public class CharBackNoColorBtnActor implements IActor {

		@Override
		public boolean run(IControl popControl) {

			Button control = (Button) popControl;

			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null)
				return false;

			HclAppAction action = activity.mHclViewLayout.createAction(53889);
			if (action == null)
				return false;

			HncParameterSet paramDefault = new HncParameterSet(1098);
			if (action.isDefault(paramDefault) == false)
				return false;

			if (paramDefault.getItemSet(23041) == null)
				return false;

			HncParameterSet paramCharEtcProp = paramDefault
					.getItemSet(23042);

			paramDefault.setInt(23075, 2, 1);

			// -1 sets every bit, 0xFFFFFFFF, in the background color key.
			paramCharEtcProp.setUInt(16508, 8,
					-1);

			paramCharEtcProp.setInt(16481, 8, 2048);

			action.execute(paramDefault);

			FrameEngine frameEngine = FrameEngine.getInstance();
			StringManager stringManager = frameEngine.getStringManager();

			WorkspaceItem workspaceItem = frameEngine.getFrame().getWorkspace().getSelectItem();

			int strId_TextBackColor = stringManager.getIdByString(
					control.getContext(), "{IDC_WS_COLORBTN_TextBackColor}");
			ColorButton colorBtn = (ColorButton) workspaceItem
					.findById(strId_TextBackColor);
			// The none flag changes the button display only; the cell already received -1 above.
			colorBtn.setNoneColor(true);

			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData livePreviewData) {
			return false;
		}
	}

	/**
	 * Toggles merging. When isOneMoreValueCell reports non-zero, a Yes/No/Cancel error box asks
	 * first: Yes merges directly, No calls setMergeCellString before merging, and Cancel does
	 * nothing. With 0 it merges at once.
	 */
	public class AlignMergeCellsCheckActor implements IActor {

		@Override
		public boolean run(IControl popControl) {
			final IControl control = popControl;

			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null)
				return false;

			// Non-zero shows the box; the value 2 also disables its No button.
			int nEditMode = activity.mHclViewLayout.doc.isOneMoreValueCell();
			if (nEditMode != 0) {
				// Final copies let the listener reach the activity and control after run returns.
				final HCell hCellActivity = activity;
				Resources resources = activity.getResources();

				String string = resources
						.getString(R.string.HCell___HclActionBase___ActionBase___STRINGTABLE_SSERROR_MERGE_CELLS_NOSTRING);
				MessageBox.Builder build = new MessageBox.Builder(hCellActivity,
						FrameEngine.getInstance().getFrame(),
						MessageBox.MessageBoxCategory.YesNoCancelCategory,
						MessageBox.MessageBoxIconType.ErrorType,
						resources.getString(R.string.IDS_HCellMessageBoxTitle),
						string);

				build.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener() {
					@Override
					public void onButtonClick(MessageBoxButton button,
							MessageBox.MessageBoxButtonType type) {

						// Positive runs the merge unchanged; Negative first calls
						// setMergeCellString on the document.
						if (type == MessageBox.MessageBoxButtonType.PositiveType) {
							excuteAction(hCellActivity, control);
						} else if (type == MessageBox.MessageBoxButtonType.NegativeType) {
							hCellActivity.mHclViewLayout.doc
									.setMergeCellString();
							excuteAction(hCellActivity, control);
						}
					}
				});
				// With mode 2 only Yes and Cancel remain usable.
				if (nEditMode == 2) {
					MessageBoxButton button = build
							.getButton(MessageBox.MessageBoxButtonType.NegativeType);
					button.setControlEnabled(false);
				}

				build.show();
			} else {
				return excuteAction(activity, popControl);
			}

			// true is returned as soon as the box is shown; the merge itself runs later from the
			// listener.
			return true;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData livePreviewData) {
			return false;
		}

		/**
		 * Sets flag 16644 and key 16388 of sub-set 23041 from the control: a Check in state 2
		 * writes 0 and in state 1 writes 1; a Button writes 0 when selected and 1 otherwise. Mask
		 * 16480 of sub-set 23043 is set to 0.
		 */
		public boolean excuteAction(HCell activity, IControl control) {

			final IControl tmpPopControl = control;

			HclAppAction action = activity.mHclViewLayout.createAction(53889);
			if (action == null)
				return false;
			HncParameterSet param = new HncParameterSet(1098);
			if (action.isDefault(param) == false)
				return false;

			HncParameterSet paramCellProp = param
					.getItemSet(23041);
			if (paramCellProp == null)
				return false;

			HncParameterSet paramNonTblCellProp = param
					.getItemSet(23043);

			// Flag 16644 goes with value 16388; the fit and wrap actors use the pairs 16645/16389
			// and 16643/16387.
			paramCellProp.setInt(16644, 2, 1);

			if (tmpPopControl instanceof Check) {
				Check check = (Check) tmpPopControl;
				// Any other Check state leaves 16388 as isDefault filled it.
				if (2 == check.getControlChecked()) {
					paramCellProp.setInt(16388, 4,
							0);
				} else if (1 == check.getControlChecked()) {
					paramCellProp.setInt(16388, 4,
							1);
				}
			} else if (tmpPopControl instanceof Button) {
				// For a Button the value is the opposite of isSelected.
				if (((Button) tmpPopControl).isSelected() == true) {
					paramCellProp.setInt(16388, 4,
							0);
				} else {
					paramCellProp.setInt(16388, 4,
							1);
				}
			}
			// Mask 0, as in the other check and combo alignment handlers.
			paramNonTblCellProp.setInt(16480, 8,
					0);

			action.execute(param);

			return true;
		}
	}

	/**
	 * Same scheme as the merge action without the dialog: flag 16645 and value 16389 in sub-set
	 * 23041, from a Check state or a Button's selected state, then a view refresh.
	 */
	public class AlignFitCellCheckActor implements IActor {

		@Override
		public boolean run(IControl popControl) {

			final IControl tmpPopControl = popControl;

			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null)
				return false;

			HclAppAction action = activity.mHclViewLayout.createAction(53889);
			if (action == null)
				return false;
			HncParameterSet param = new HncParameterSet(1098);
			if (action.isDefault(param) == false)
				return false;

			HncParameterSet paramCellProp = param
					.getItemSet(23041);
			if (paramCellProp == null)
				return false;

			HncParameterSet paramNonTblCellProp = param
					.getItemSet(23043);

			// Flag 16645 marks value key 16389 as written.
			paramCellProp.setInt(16645, 2, 1);
			if (tmpPopControl instanceof Check) {
				Check check = (Check) tmpPopControl;
				if (2 == check.getControlChecked()) {
					paramCellProp.setInt(16389, 4, 0);
				} else if (1 == check.getControlChecked()) {
					paramCellProp.setInt(16389, 4, 1);
				}
			} else if (tmpPopControl instanceof Button) {
				if (((Button) tmpPopControl).isSelected() == true) {
					paramCellProp.setInt(16389, 4, 0);
				} else {
					paramCellProp.setInt(16389, 4, 1);
				}
			}
			paramNonTblCellProp.setInt(16480, 8,
					0);

			action.execute(param);

			// The refresh uses the outer m_Activity, not the activity fetched above.
			m_Activity.updateViewAll();

			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData livePreviewData) {
			return false;
		}
	}

	/**
	 * Same scheme as the fit handler with flag 16643 and value 16387 in sub-set 23041.
	 */
	public class AlignWordWrapCheckActor implements IActor {

		@Override
		public boolean run(IControl popControl) {

			final IControl tmpPopControl = popControl;

			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null)
				return false;

			HclAppAction action = activity.mHclViewLayout.createAction(53889);
			if (action == null)
				return false;

			HncParameterSet param = new HncParameterSet(1098);
			if (action.isDefault(param) == false)
				return false;

			HncParameterSet paramCellProp = param
					.getItemSet(23041);
			if (paramCellProp == null)
				return false;

			HncParameterSet paramNonTblCellProp = param
					.getItemSet(23043);

			// Flag 16643 marks value key 16387 as written.
			paramCellProp.setInt(16643, 2, 1);

			if (tmpPopControl instanceof Check) {
				Check check = (Check) tmpPopControl;
				if (2 == check.getControlChecked()) {
					paramCellProp.setInt(16387, 4, 0);
				} else if (1 == check.getControlChecked()) {
					paramCellProp.setInt(16387, 4, 1);
				}
			} else if (tmpPopControl instanceof Button) {
				if (((Button) tmpPopControl).isSelected() == true) {
					paramCellProp.setInt(16387, 4, 0);
				} else {
					paramCellProp.setInt(16387, 4, 1);
				}
			}
			paramNonTblCellProp.setInt(16480, 8,
					0);

			action.execute(param);

			m_Activity.updateViewAll();

			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData livePreviewData) {
			return false;
		}
	}

	/**
	 * Writes the spin's value to left-margin key 16386 of sub-set 23043 with mask 1.
	 */
	public class AlignLeftMarginSpinActor implements IActor {

		@Override
		public boolean run(IControl popControl) {

			Spin control = (Spin) popControl;

			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (activity == null)
				return false;

			HclAppAction action = activity.mHclViewLayout.createAction(53889);
			if (action == null)
				return false;

			HncParameterSet paramDefault = new HncParameterSet(1098);
			if (action.isDefault(paramDefault) == false)
				return false;

			if (paramDefault.getItemSet(23041) == null)
				return false;

			HncParameterSet paramNonTblCellProp = paramDefault
					.getItemSet(23043);

			// (int) cur << 1 | 0 equals cur * 2, so spin 2 gives 4 and then 4 * 200 = 800.
			int nOffset = (int) control.getCur() << 1 | 0;
			paramNonTblCellProp.setInt(16386, 4,
					nOffset * 200);
			// Mask 1 goes with the left margin, 2 with the right margin.
			paramNonTblCellProp.setInt(16480, 8,
					1);

			action.execute(paramDefault);

			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData livePreviewData) {
			return false;
		}
	}

//custom list setting
	public int GetCustomListCount()
	{
		// Number of built-in entries at the start of the user-format list: 43 for any English
		// locale, 47 for every other language. The user-format handlers compare indexes and counts
		// against it to decide whether delete is allowed.
		if (sLang.equals("en")) {
			if (sCountry.equals("US")) {
				return 43;
			}else {
				return 43;
			}
		}
		else {
			return 47;
		}
	}

	/**
	 * Picks the sample number text for the device language: with thousands separators it is
	 * "1,234" for the first group, "1 234" for the second and "1.234" for all others, and "1234"
	 * without them. The currency is empty, so the minus list items show only the number.
	 */
	public void initCellFormatValueNumber(boolean useThousands, int decimals, Context context, List list){
		String number = "";
			

		// First group: these Asian languages, English and US Spanish use "," for thousands and, in
		// makeFractionPointString, "." for decimals.
		if (sLang.equals("ko")
				|| sLang.equals("ja")
				|| sLang.equals("zh")
				|| sLang.equals("en")
				|| sLang.equals("ja")
				|| sLang.equals("th")
				|| sLang.equals("ms")
				|| sLang.equals("lo")
				|| sLang.equals("km")
				|| sLang.equals("hi") 
				|| (sLang.equals("es") && sCountry.equals("US")))
		{
			if (useThousands)
				number = "1,234";
			else
			number = "1234";
		}
		else if (sLang.equals("ru")
				|| sLang.equals("fr")
				|| sLang.equals("hu")
				|| sLang.equals("et")
				|| sLang.equals("bg")
				|| sLang.equals("lv")
				|| sLang.equals("pl")
				|| sLang.equals("fi")
				|| sLang.equals("nb")
				|| sLang.equals("sv")
				|| sLang.equals("cs")
				|| sLang.equals("uk")
				|| sLang.equals("kk"))
		{
			// Second group separates thousands with a space.
			if (useThousands) 
				number = "1 234";
			else
			number = "1234";
		}
		else
		{
			// All other languages use "." for thousands and "," for decimals.
			if (useThousands) 
				number = "1.234";
			else
			number = "1234";
		}

		// An empty currency string makes the samples plain numbers.
		String format = "";
		// Sample built with the symbol in front, isCurrency false so Japanese gets seven items.
		initMinusList(number, decimals, context, list, format, true, ePreCurrencySymbol, false);
	}

	/**
	 * Like the number version, but always uses a thousands separator and takes the symbol at
	 * formatIndex from the document.
	 */
	public void initCellFormatValueCurrency(int decimals, Context context, List list, int formatIndex)
	{
		String number = "";

		// The symbol comes from the activity's document, read at each call.
		String currency = ((HCell) FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.doc.getCurrencySymbol(formatIndex);
		
		if (sLang.equals("ko")
				|| sLang.equals("ja")
				|| sLang.equals("zh")
				|| sLang.equals("en")
				|| sLang.equals("ja")
				|| sLang.equals("th")
				|| sLang.equals("ms")
				|| sLang.equals("lo")
				|| sLang.equals("km")
				|| sLang.equals("hi") 
				|| (sLang.equals("es") && sCountry.equals("US")))
		{
				// The currency sample always shows a separator, whatever the comma setting.
				number = "1,234";
		}
		else if (sLang.equals("ru") 
				|| sLang.equals("fr")
				|| sLang.equals("hu")
				|| sLang.equals("et")
				|| sLang.equals("bg")
				|| sLang.equals("lv")
				|| sLang.equals("pl")
				|| sLang.equals("fi")
				|| sLang.equals("nb")
				|| sLang.equals("sv")
				|| sLang.equals("cs")
				|| sLang.equals("uk")
				|| sLang.equals("kk"))
		{
			number = "1 234";
		}
		else
		{
			number = "1.234";
		}

		// isCurrency true makes GetItemCount return 5 for Japanese instead of 7.
		initMinusList(number, decimals, context, list, currency, true, ePreCurrencySymbol, true);
	}

	/**
	 * Rebuilds the list with GetItemCount items. Each is a Label whose caption comes from
	 * makeMinusItem, colored red (0xFFFF0000) when the builder sets isColor. The selected index is
	 * saved before removeItemAll and set again after each add.
	 */
	public void initMinusList(String number, int decimals, Context context, List list, String currency, boolean isPreCurrency, int currencyPosition, boolean isCurrency) {

		String decimalPointString;
		// One-element array so makeMinusItem can hand back the red flag along with the string.
		boolean[] isColor = new boolean[1];
		// Example: Korean gives 6 items, English 4.
		int itemCount = GetItemCount(isCurrency);
		
		int formatType;
		
		// formatType 1 for Korean, Japanese and Chinese selects the parenthesis-first item layout;
		// 2 covers everything else.
		if (sLang.equals("ko")
				|| sLang.equals("ja")
				|| sLang.equals("zh"))
		{
			formatType = 1;
		}
		else
		{
			formatType = 2;
		}

		
		decimalPointString = makeFractionPointString(decimals);
		
		// Saved before the list is cleared, so a rebuild keeps the user's choice.
		int selectedIndex = list.getSelectedIndex();

		// Clearing first means repeated calls replace the samples instead of adding to them.
		list.removeItemAll();
		
		for (int i = 0 ;i < itemCount ; i++)
		{
			String itemStr = makeMinusItem(i, currency, isPreCurrency, number, decimalPointString, isColor, currencyPosition, formatType, sCountry);

			Label l = new Label(context,  list.getSkin());
			l.setCaption(itemStr);
			
			if(isColor[0])
			{
				// Red marks the items whose builder set isColor[0].
				l.setTextColor(0xFFFF0000);
			}
			list.addItem(l);
			
			// Reselected after every add, so the last call sees the full list.
			list.setSelectedIndex(selectedIndex);
		}
	}

	/**
	 * Builds the decimal part of the sample: decimal digits taken from the end of "9876543210",
	 * prefixed with "." or ",". Example: 3 gives ".210"; 12 gives ".109876543210", the last two
	 * digits followed by one full run of ten; 0 gives "".
	 */
	private String makeFractionPointString(int decimal)
	{
		if (decimal == 0)
			return "";

		String pt = "";
		String nines = "9876543210";
		String tmp = Integer.toString(decimal);
		// decimal % 10 digits from the end of the run, e.g. 3 gives "210" and 10 gives "".
		pt = nines.substring(nines.length()-decimal%10, nines.length());
		int mod = decimal/10;
		String mid = tmp.substring(tmp.length()-1);
		// mid holds one character, so sub is empty and each loop pass appends only the ten digits.
		String sub = nines.substring(nines.length()-(mid.length()-1));

		// Each full ten adds the run once, so the string length equals decimal.
		for(int i = 0 ; i < mod ; i++)
		{
			pt += sub;
			pt += nines;
		}

		String point;
		
		// Same language group as the "1,234" samples uses "." as the decimal point; all others use
		// ",".
		if (sLang.equals("ko")
				|| sLang.equals("ja")
				|| sLang.equals("zh")
				|| sLang.equals("en")
				|| sLang.equals("ja")
				|| sLang.equals("th")
				|| sLang.equals("ms")
				|| sLang.equals("lo")
				|| sLang.equals("km")
				|| sLang.equals("hi") 
				|| (sLang.equals("es") && sCountry.equals("US")))
		{
			point  = ".";
		}
		else 
		{
			point  = ",";
		}

		// The point is added only when there are digits, so 0 decimals gives no point.
		if (pt.length() > 0)
		{
			pt = point + pt;
		}

		return pt;
	}

	/**
	 * Dispatches to the front- or back-symbol item builder; both callers here pass isPreCurrency
	 * true.
	 */
	private String makeMinusItem(int currencyIndex, String currency,
			boolean isPreCurrency, String number, String decimalPointString,
			boolean[] isColor, int currencyPosition, int formatType, String country) {
		String itemString;

		if (isPreCurrency)
		{
			itemString = makeFrontCurrencyMinusItem(currencyIndex, currency,
					number, decimalPointString, isColor, currencyPosition,
					formatType, country);
		} 
		else 
		{
			itemString = makeBackCurrencyMinusItem(currencyIndex, currency,
					number, decimalPointString, isColor, currencyPosition);
		}

		return itemString;
	}

	/**
	 * Builds item currencyIndex with the symbol after the number, e.g. with symbol S: 0 red
	 * "(1,234.10 S)", 1 the same uncolored, 2 red "1,234.10 S", 3 "-1,234.10 S", 4 the same in
	 * red, 5 red with the triangle glyph first. Other indexes give "".
	 */
	private String makeBackCurrencyMinusItem(int currencyIndex, String currency,
			String number, String decimalPointString, boolean[] isColor, int currencyPosition) {
		String itemString = "";

		isColor[0] = false;
		switch (currencyIndex) {
		case 0:
			isColor[0] = true;
			itemString = ("(" + number + decimalPointString + " " + currency + ")");
			break;
		case 1:
			itemString = ("(" + number + decimalPointString + " " +  currency + ")");
			break;
		case 2:
			isColor[0] = true;
			itemString = (number + decimalPointString + " " + currency);
			break;
			
		case 3:

			if(currencyPosition == ePreCurrencySymbol)
			{
				itemString = ("-" + number + decimalPointString + " " + currency);
			}
			else
			{
				itemString = (number + decimalPointString + "-" + currency);
			}
			break;
		case 4:
			isColor[0] = true;

			if(currencyPosition == ePreCurrencySymbol)
			{
				itemString = ("-" + number + decimalPointString + " " + currency);

			}
			else
			{
				itemString = (number + decimalPointString + "-" + currency);
			}
			break;
			
		case 5:
			isColor[0] = true;
			itemString = (HCL_MINUS_SYMBOL1 + number	+ decimalPointString + " " + currency);
			break;
		}
		return itemString;
	}

	/**
	 * Builds item currencyIndex with the symbol S before the number. Type 1: 0 red "(S1,234.10)",
	 * 1 the same uncolored, 2 red "S1,234.10", 3 "-S1,234.10", 4 the same in red, 5 the triangle
	 * glyph, 6 the second glyph. Type 2: 0 "-S1,234.10", 1 red "S1,234.10", 2 "(S1,234.10)" for US
	 * and "-S1,234.10" elsewhere, 3 the same in red, 4 red "-S1,234.10". Other combinations give
	 * "".
	 */
	private String makeFrontCurrencyMinusItem(int currencyIndex, String currency, String number, String decimalPointString,	boolean[] isColor,int currencyPosition, int formatType, 
		String country) {
		String itemString = "";

		isColor[0] = false;

		switch (currencyIndex) {
		case 0:
			if(formatType == 1)
			{
				isColor[0] = true;
				itemString = ("(" + currency + number + decimalPointString + ")");
			}
			else if(formatType == 2)
			{
				if(currencyPosition == ePreCurrencySymbol)
				{
					itemString = ("-" + currency + number + decimalPointString);
				}
				else
				{
					itemString = (currency + "-" + number + decimalPointString);
				}
					
			}
			break;
		case 1:
			if(formatType == 1)
				itemString = ("(" + currency + number + decimalPointString + ")");
			else if(formatType == 2)
			{
				isColor[0] = true;
				itemString = (currency + number + decimalPointString);
			}
			break;
			
		case 2:
			if(formatType == 1)
			{
				isColor[0] = true;
				itemString = (currency + number + decimalPointString);
			}
			else if(formatType == 2)
			{
				// Only country "US" gets parentheses for items 2 and 3 in format type 2.
				if(country.equals("US"))
				{
					itemString = ("(" + currency + number + decimalPointString + ")");
				}
				else
				{
					if(currencyPosition == ePreCurrencySymbol)
					{
						itemString = ("-" + currency + number + decimalPointString);
					}
					else
					{
						itemString = (currency + "-" + number + decimalPointString);
					}
				}
			}
			break;

		case 3:
			if(formatType == 1)
			{
				if(currencyPosition == ePreCurrencySymbol)
				{
					itemString = ("-" + currency + number + decimalPointString);
				}
				else
				{
					itemString = (currency + "-" + number + decimalPointString);
				}
			}
			else if(formatType == 2)
			{
				isColor[0] = true;
				
				if(country.equals("US"))
				{
					itemString = ("(" + currency + number + decimalPointString + ")");
				}
				else
				{
					if(currencyPosition == ePreCurrencySymbol)
					{
						itemString = ("-" + currency + number + decimalPointString);
					}
					else
					{
						itemString = (currency + "-" + number + decimalPointString);
					}
				}
			}
			break;
			
		case 4:
			isColor[0] = true;

			if(currencyPosition == ePreCurrencySymbol)
			{
				itemString = ("-" + currency + number + decimalPointString);
			}
			else
			{
				itemString = (currency + "-" + number + decimalPointString);
			}
			break;
			
		case 5:
			// shown in red only for Korean
			if(sLang.equals("ko"))
				isColor[0] = true;
			itemString = (HCL_MINUS_SYMBOL1 + currency + number + decimalPointString);
			break;
		case 6:
			itemString = (HCL_MINUS_SYMBOL2 + currency + number + decimalPointString);
			break;
		}
		
		return itemString;
	}

	/**
	 * Minus-list length per language: Chinese 5, Korean 6, Japanese 5 for currency and 7
	 * otherwise, all others 4.
	 */
	private int GetItemCount(boolean isCurrency)
	{
		int itemCount;
		
		if (sLang.equals("zh"))
		{
			itemCount = 5;
		}
		else if (sLang.equals("ko"))
		{
			itemCount = 6;
		}
		else if (sLang.equals("ja"))
		{
			if (isCurrency)
				itemCount = 5;
			else
				itemCount = 7;
		}
		else 
		{
			itemCount = 4;
		}

		return itemCount;
	}

	/**
	 * Maps sLang and sCountry to an LCID constant; unlisted languages fall through to sENG.
	 * Example: "pt"/"BR" gives 0x0416 and "pt" with any other country 0x0816.
	 */
	private int GetLocaleLCID() 
	{
		if (sLang.equals("ko")) 
		{
			// Korean	
			return sKOR; //0x0412;
		}
		else if (sLang.equals("en")) 
		{
			// English
			if (sCountry.equals("US")) 
			{ // US
				return sENG;
			} 
			else if (sCountry.equals("GB")) 
			{ // GB
				// With any other country the English branch ends without a return and reaches the
				// final return sENG.
				return sGBR;
			}
		}
		else if (sLang.equals("ja")) 
		{
			return sJPN; //0x0411;
		}
		else if (sLang.equals("zh")) 
		{
			// Chinese
			if (sCountry.equals("TW")) 
			{ // Taiwan
				return sTIW; //0x0404;
			} else 
			{
				return sCHN; //0x0804;
			}
		}
		else if (sLang.equals("es")) 
		{
			// Spanish
			if (sCountry.equals("US")) 
			{ // US
				return sENG_ES;
			} 
			else 
			{
				return sESP;
			}
		}
		else if (sLang.equals("fr")) 
		{ // French
			return sFRA; //0x040c;
		}
		else if (sLang.equals("de")) 
		{ // German
			return sDEU;
		}
		else if (sLang.equals("it")) 
		{ // Italian
			return sITA;
		}
		else if (sLang.equals("ru")) 
		{ // Russian
			return sRUS;
		}
		else if (sLang.equals("pt")) 
		{ // Portuguese
			if (sCountry.equals("BR")) 
			{ // Brazil
				return sBRN;
			} else {
				return sPRT;
			}
		}
		else if (sLang.equals("hu")) 
		{ // Hungarian
			return sHUN;
		}
		else if (sLang.equals("ro")) 
		{ // Romanian
			return sROM;
		}
		else if (sLang.equals("et")) 
		{ // Estonian
			return sEST;
		}
		else if (sLang.equals("lt")) 
		{ // Lithuanian
			return sLTU;
		}
		else if (sLang.equals("lv")) 
		{ // Latvian
			return sLAT;
		}
		else if (sLang.equals("bg")) 
		{ // Bulgarian
			return sBUL;
		}
		else if (sLang.equals("sl")) 
		{ // Slovenian
			return sSLO;
		}
		else if (sLang.equals("nl")) 
		{ // Dutch
			return sNED;
		}
		else if (sLang.equals("pl")) 
		{ // Polish
			return sPOL;
		}
		else if (sLang.equals("el")) 
		{ // Greek
			return sGRE;
		}
		else if (sLang.equals("fi")) 
		{ // Finnish
			return sFIN;
		}
		else if (sLang.equals("nb")) 
		{ // Norwegian
			return sNOR;
		}
		else if (sLang.equals("sv")) 
		{ // Swedish
			return sSWE;
		}
		else if (sLang.equals("hr")) 
		{ // Croatian
			return sCRO;
		}
		else if (sLang.equals("da")) 
		{ // Danish
			return sDEN;
		}
		else if (sLang.equals("cs")) 
		{ // Czech
			return sCZE;
		}
		else if (sLang.equals("uk")) 
		{ // Ukrainian
			return sUKR;
		}
		else if (sLang.equals("kk")) 
		{ // Kazakh
			return sKAZ;
		}
		else if (sLang.equals("in")) 
		{ // Indonesian
			return sIDN;
		}
		else if (sLang.equals("th")) 
		{ // Thai
			return sTHA;
		}
		else if (sLang.equals("ms")) 
		{ // Malay
			return sMAS;
		}
		else if (sLang.equals("vi")) 
		{ // Vietnamese
			return sVIE;
		}
		else if (sLang.equals("lo")) 
		{ // Lao
			return sLAO;
		}
		else if (sLang.equals("km")) 
		{ // Khmer
			return sCAM;
		}
		else if (sLang.equals("hi")) 
		{ // Hindi
			return sIND;
		}
		else if (sLang.equals("sr")) 
		{ // Serbian
			return sSRB;
		}
		else if (sLang.equals("ar")) 
		{ // Arabic
			return sARB;
		}

		// All other locales are handled as US English
		return sENG;
	}

	/**
	 * Writes the horizontal alignment to key 16385 of sub-set 23041 with flag 16641 and mask 0 in
	 * sub-set 23043, then refreshes. It is static, so it needs no outer instance, and it returns
	 * false in every case.
	 */
	public static boolean setHAlignActor( int nHAlignVal ) {
		HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
		
		if(activity == null)
			return false;
		HclAppAction hclAction = activity.mHclViewLayout.createAction(53889);
		if(hclAction == null)
			return false;
		
		HncParameterSet hp = new HncParameterSet(1098);
		if(!hclAction.isDefault(hp))
			return false;
		
		HncParameterSet alignParam = hp.getItemSet(23041);
		if(alignParam == null)
			return false;

		HncParameterSet fontParam = hp.getItemSet(23043);

		// Flag 16641 marks key 16385 as written; the value is the combo index + 1 from
		// AlignHAlignComboActor.
		alignParam.setInt(16641, 2, 1);
		alignParam.setInt(16385, 4, nHAlignVal);
		// Mask 0, as in the other combo and check alignment handlers.
		fontParam.setInt(16480, 8, 0);
		hclAction.execute(hp);

		// refresh the view so the change is shown
		activity.updateViewAll();
		return false;
	}

	// Swaps the red and blue bytes of a color value
	private int getRGBColor(int rgbcolor)
	{
		// Alpha is dropped: 0xFF0080FF gives R 0xFF, G 0x80, B 0x00 and so 0x00FF8000; applying it
		// twice returns the original without alpha.
		int nR = (rgbcolor >> 0) & 0xFF;
		int nG = (rgbcolor >> 8) & 0xFF;
		int nB = (rgbcolor >> 16) & 0xFF;

		return  nR<<16 | nG<<8 | nB;
	}

	/**
	 * Sets the locked state: top-level flag 23078, then flag 16737 and value 16481 in sub-set
	 * 23041 (1 locked, 0 not), from a Check in state 1 or 2 or from a Button's checked state. A
	 * Check in another state, or another control type, only sends 23078. Returns true.
	 */
	public class ProtectionLockedCheckActor implements IActor {
		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean run(IControl item) {

			int controlChecked = 0;
			
			Check check = null;
			Button checkBtn = null;
			
			// The control decides which of check or checkBtn is set; the other stays null.
			if (item instanceof Check) {
				check = (Check) item;
				controlChecked = check.getControlChecked();
			} else if (item instanceof Button) {
				checkBtn = (Button) item;
			}
			

			HCell activity = ((HCell) FrameEngine.getInstance().getFrameActivity()); 
			if (activity == null)
				return false;

			HclAppAction hclAction = activity.mHclViewLayout.createAction(53889);
			if(hclAction == null)
				return false;
			
			HncParameterSet hp = new HncParameterSet(1098);
			if(false == hclAction.isDefault(hp))
			{
				return false;
			}

			HncParameterSet protectionParam = hp.getItemSet(23041);

			// 23078 is the top-level flag both protection handlers set.
			hp.setInt(23078, 2, 1);

			if (check != null) {
				// Check state 1 means checked and 2 unchecked, the same convention as the other
				// Check handlers here.
				if (controlChecked == 1) {
					protectionParam.setInt(16737, 2, 1);
					protectionParam.setInt(16481, 2, 1);
				} else if (controlChecked == 2) {
					protectionParam.setInt(16737, 2, 1);
					protectionParam.setInt(16481, 2, 0);
				}
			} else if (checkBtn != null) {
				// For a Button the checked state maps directly to 1 or 0.
				if (checkBtn.getChecked()) {
					protectionParam.setInt(16737, 2, 1);
					protectionParam.setInt(16481, 2, 1);
				} else {
					protectionParam.setInt(16737, 2, 1);
					protectionParam.setInt(16481, 2, 0);
				}
			} 
			// Execute runs even when no protection key was written.
			hclAction.execute(hp);
			return true;
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}
	}

	/**
	 * Same scheme as the locked handler with flag 16738 and value 16482.
	 */
	public class ProtectionHiddenCheckActor implements IActor {
		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean run(IControl item) {
			int controlChecked = 0;
			
			Check check = null;
			Button checkBtn = null;
			
			if (item instanceof Check) {
				check = (Check) item;
				controlChecked = check.getControlChecked();
			} else if (item instanceof Button) {
				checkBtn = (Button) item;
			}
			

			HCell activity = ((HCell) FrameEngine.getInstance().getFrameActivity()); 
			if (activity == null)
				return false;

			HclAppAction hclAction = activity.mHclViewLayout.createAction(53889);
			if(hclAction == null)
				return false;
			
			HncParameterSet hp = new HncParameterSet(1098);
			if(false == hclAction.isDefault(hp))
			{
				return false;
			}

			HncParameterSet protectionParam = hp.getItemSet(23041);

			hp.setInt(23078, 2, 1);

			if (check != null) {
				// State 1 writes 1 and state 2 writes 0; other states write nothing beyond 23078.
				if (controlChecked == 1) {
					protectionParam.setInt(16738, 2, 1);
					protectionParam.setInt(16482, 2, 1);
				} else if (controlChecked == 2) {
					protectionParam.setInt(16738, 2, 1);
					protectionParam.setInt(16482, 2, 0);
				}
			} else if (checkBtn != null) {
				if (checkBtn.getChecked()) {
					protectionParam.setInt(16738, 2, 1);
					protectionParam.setInt(16482, 2, 1);
				} else {
					protectionParam.setInt(16738, 2, 1);
					protectionParam.setInt(16482, 2, 0);
				}
			} 
			hclAction.execute(hp);
			return true;
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}
	}

	/**
	 * Applies the selected gradient type. It writes 16465 = 40 and 16468 = index (0 when none),
	 * clears the pattern list selection, unchecks no-pattern and resets the back-pattern picker to
	 * white with no index. The two gradient colors are written from their buttons only when the
	 * defaults contain keys 16725 and 16726.
	 */
	public class GradientListActor implements IActor {
		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean run(IControl item) {
			List list = (List) item;
			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if(activity == null)
				return false;
			HclAppAction hclAction = activity.mHclViewLayout.createAction(53889);
			if(hclAction == null)
				return false;
			HncParameterSet hp = new HncParameterSet(1098);
			if(!hclAction.isDefault(hp))
				return false;
			HncParameterSet fillPointParam = hp.getItemSet(23041);
			if (null == fillPointParam)
				return false;
			hp.setInt(23077, 2, 1);
			
			int nServerIdx = list.getSelectedIndex();
			int index = nServerIdx;
			// Each fill value key is paired with a flag key 256 higher: 16465/16721, 16468/16724,
			// 16469/16725, 16470/16726, and for patterns 16466/16722 and 16467/16723.
			fillPointParam.setInt(16721, 2, 1);
			fillPointParam.setInt(16465, 4, 40);
			
			fillPointParam.setInt(16724, 2, 1);
			// A selection of -1 is written as 0.
			fillPointParam.setInt(16468, 4, index < 0 ? 0 : index);
			
			StringManager strMgr = FrameEngine.getInstance().getStringManager();
	        WorkspaceItem item_vo = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
			
			int nResID = strMgr.getIdByString(list.getContext(), "{IDC_WS_CHECK_NonePattern}");
			nResID = item_vo.findById(nResID).getViewId();
			
			int nResID2 = strMgr.getIdByString(list.getContext(), "{IDC_WS_LIST_Pattern}");
			nResID2 = item_vo.findById(nResID2).getViewId();
			
			int nResID3 = strMgr.getIdByString(list.getContext(), "{IDC_WS_COLORPICKER_BackPattern}");
			nResID3 = item_vo.findById(nResID3).getViewId();
			
			List patternList = (List)item_vo.findById( nResID2);
			// Choosing a gradient clears the pattern selection, so only one fill kind shows as
			// chosen.
			patternList.setSelectedIndex(-1);
			
			Button patternNoneCheck = (Button)item_vo.findById( nResID);
			if(patternNoneCheck.getChecked())
				patternNoneCheck.setChecked(false);
			
			
			ColorPickerCtrl patternfColor = (ColorPickerCtrl)item_vo.findById( nResID3);
			patternfColor.setColor(0xFFFFFFFF);
			patternfColor.setColorIndex(-1,-1);
			// itemExists decides whether each color is written; when absent, only the type is
			// sent.
			if (fillPointParam.itemExists(16725))
			{
				
				int nResID21 = strMgr.getIdByString(list.getContext(), "{IDC_WS_COLORBTN_GradientFirst}");
				ColorButton wndColorButton1 = (ColorButton)item_vo.findById( nResID21);
				
				int rgbColor = wndColorButton1.getColor();
				rgbColor = getRGBColor(rgbColor) ;
				fillPointParam.setInt(16725, 2, 1);
				fillPointParam.setUInt(16469, 8, rgbColor);
			}
			if (fillPointParam.itemExists(16726))
			{
				
				int nResID22 = strMgr.getIdByString(list.getContext(), "{IDC_WS_COLORBTN_GradientSecond}");
				ColorButton wndColorButton2 = (ColorButton)item_vo.findById( nResID22);
			
				int rgbColor = wndColorButton2.getColor();
				rgbColor = getRGBColor(rgbColor) ;
				fillPointParam.setInt(16726, 2, 1);
				fillPointParam.setUInt(16470, 8, rgbColor);
			}
			
			hclAction.execute(hp);
			return false;
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}
	}

	/**
	 * Applies a picked second gradient color: it copies the color to its button, keeps the
	 * gradient type (0 when none), unchecks no-pattern and writes both colors, the first taken
	 * from its button.
	 */
	public class GradientSecondColorPickerActor implements IActor {
		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean run(IControl item) {
			ColorPickerCtrl list = (ColorPickerCtrl) item;
			
			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if(activity == null)
				return false;
			HclAppAction hclAction = activity.mHclViewLayout.createAction(53889);
			if(hclAction == null)
				return false;
			HncParameterSet hp = new HncParameterSet(1098);
			if(!hclAction.isDefault(hp))
				return false;
			HncParameterSet fillPointParam = hp.getItemSet(23041);
			if (null == fillPointParam)
				return false;
			hp.setInt(23077, 2, 1);
			
			StringManager strMgr = FrameEngine.getInstance().getStringManager();
	        WorkspaceItem item_vo = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
			
			int nResID = strMgr.getIdByString(list.getContext(), "{IDC_WS_COLORBTN_GradientSecond}");
			nResID = item_vo.findById(nResID).getViewId();
			
			int nResID2 = strMgr.getIdByString(list.getContext(), "{IDC_WS_LIST_Gradient}");
			nResID2 = item_vo.findById(nResID2).getViewId();
			

			ColorButton gradientColorButton = (ColorButton)item_vo.findById( nResID);
			List gradientList = (List)item_vo.findById(nResID2);
			// The picked color is shown on the second-color button before the set is written.
			int lastColor = list.getColor();
			gradientColorButton.setColor(lastColor);
			
			int nServerIdx = gradientList.getSelectedIndex();
			int index = nServerIdx;
			// No selection (-1) becomes type 0, and the list is set to it below.
			if (index < 0)
				index = 0;
				
			fillPointParam.setInt(16721, 2, 1);
			fillPointParam.setInt(16465, 4, 40);
			
			fillPointParam.setInt(16724, 2, 1);
			// The list is set to the type actually written, so it never stays unselected.
			gradientList.setSelection(index);
			fillPointParam.setInt(16468, 4, index < 0 ? 0 : index);
			
			int nResID3 = strMgr.getIdByString(list.getContext(), "{IDC_WS_CHECK_NonePattern}");
			nResID3 = item_vo.findById(nResID3).getViewId();
			
			Button patternNoneCheck = (Button)item_vo.findById( nResID3);
			if(patternNoneCheck.getChecked())
				patternNoneCheck.setChecked(false);
			
			
			// The second color comes from the picker, byte-swapped.
			int rgbColor = list.getColor();
			rgbColor = getRGBColor(rgbColor) ;
			fillPointParam.setInt(16726, 2, 1);
			fillPointParam.setUInt(16470, 8, rgbColor);
			
			int nResID21 = strMgr.getIdByString(list.getContext(), "{IDC_WS_COLORBTN_GradientFirst}");
			nResID21 = item_vo.findById(nResID21).getViewId();
			
			ColorButton wndColorButton1 = (ColorButton) item_vo.findById(nResID21);
			// The first color comes from its button so both gradient colors are sent together.
			rgbColor = wndColorButton1.getColor();
			rgbColor = getRGBColor(rgbColor) ;
			fillPointParam.setInt(16725, 2, 1);
			fillPointParam.setUInt(16469, 8, rgbColor);
			
        	hclAction.execute(hp);
			
			
			return false;
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}
	}
	/**
	 * No behavior: every method returns false.
	 */
	public class GradientFirstColorButtonActor implements IActor
	{
		@Override
		public boolean run(IControl control) {
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
		@Override
		public boolean preview(LivePreviewData livePreviewData) {
			return false;
		}
	}

	/**
	 * Applies a picked first gradient color, the same way as the second-color picker with the
	 * roles swapped: the picker supplies color 1 and the second button supplies color 2.
	 */
	public class GradientFirstColorPickerActor implements IActor
	{
		@Override
		public boolean run(IControl control)
		{
			ColorPickerCtrl gradientPickerCtrl = (ColorPickerCtrl)control;
			HCell hCell = (HCell)FrameEngine.getInstance().getFrameActivity();
			if ( hCell == null )		return false;
			HclAppAction hclAppAction = hCell.mHclViewLayout.createAction( 53889 );
			if (  hclAppAction == null )				return false;

			HncParameterSet hncParameterSet = new HncParameterSet( 1098 );
			if ( !hclAppAction.isDefault( hncParameterSet )  )	return false;

			HncParameterSet hncGradientParamSet = hncParameterSet.getItemSet( 23041 );
			if ( hncGradientParamSet == null )					return false;

			hncParameterSet.setInt( 23077, 2, 1 );

			StringManager _duplicatedStringManager =
				FrameEngine.getInstance().getStringManager();
			WorkspaceItem  _duplicatedWorkspaceItem =
				FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();

			int  gradientFirstButtonId
				= _duplicatedWorkspaceItem.findById( _duplicatedStringManager.getIdByString(
					gradientPickerCtrl.getContext(), "{IDC_WS_COLORBTN_GradientFirst}" ) ).getViewId();
			int gradientListId
				= _duplicatedWorkspaceItem.findById( _duplicatedStringManager.getIdByString(
					gradientPickerCtrl.getContext(), "{IDC_WS_LIST_Gradient}" ) ).getViewId();

			ColorButton  gradientFirstButton = (ColorButton)_duplicatedWorkspaceItem.findById( gradientFirstButtonId );
			List  gradientList = (List)_duplicatedWorkspaceItem.findById( gradientListId );

			// The picked color is shown on the first-color button.
			gradientFirstButton.setColor( gradientPickerCtrl.getColor() );

			int nGradType = gradientList.getSelectedIndex();
			// No selection (-1) becomes type 0.
			if ( nGradType < 0 )	nGradType = 0;
			hncGradientParamSet.setInt( 16721, 2, 1 );
			hncGradientParamSet.setInt( 16465, 4, 40 );
			hncGradientParamSet.setInt( 16724, 2, 1 );
			gradientList.setSelection( nGradType );
			hncGradientParamSet.setInt( 16468, 4, nGradType );


			Button  nonePatternCheck
				= (Button)_duplicatedWorkspaceItem.findById( _duplicatedWorkspaceItem.findById( _duplicatedStringManager.getIdByString(
					gradientPickerCtrl.getContext(), "{IDC_WS_CHECK_NonePattern}" ) ).getViewId() );
			if ( nonePatternCheck.getChecked() == true )
				nonePatternCheck.setChecked( false );

				// First Color
			int  gradientFirstButtonRGBValue = gradientPickerCtrl.getColor();
			// First color from the picker, second from its button, both byte-swapped.
			int  gradientFirstButtonColor = getRGBColor( gradientFirstButtonRGBValue );
			hncGradientParamSet.setInt( 16725, 2, 1 );
			hncGradientParamSet.setUInt( 16469, 8, gradientFirstButtonColor );

				// Second Color
			int  gradientSecondButtonId
				= _duplicatedWorkspaceItem.findById( _duplicatedStringManager.getIdByString(
					gradientPickerCtrl.getContext(), "{IDC_WS_COLORBTN_GradientSecond}" ) ).getViewId();
			ColorButton  gradientSecondButton
				= (ColorButton)_duplicatedWorkspaceItem.findById( gradientSecondButtonId );

			// The second button's color is sent so both colors go out together.
			int  gradientSecondButtonRGBValue = gradientSecondButton.getColor();
			int  gradientSecondButtonColor = getRGBColor( gradientSecondButtonRGBValue );
			hncGradientParamSet.setInt( 16726, 2, 1 );
			hncGradientParamSet.setUInt( 16470, 8, gradientSecondButtonColor );

			hclAppAction.execute( hncParameterSet ) ;
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
		@Override
		public boolean preview(LivePreviewData livePreviewData) {
			return false;
		}
	}

	/**
	 * No behavior: every method returns false.
	 */
	public class GradientSecondColorButton implements IActor
	{
		@Override
		public boolean run(IControl control) {
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
		@Override
		public boolean preview(LivePreviewData livePreviewData) {
			return false;
		}
	}

	/**
	 * Applies a picked pattern foreground color: it copies the color to the pattern color button,
	 * unchecks no-pattern and no-color, and writes pattern type index + 1 and the color to key
	 * 16466.
	 */
	public class PatternColorPickerActor implements IActor
	{
		@Override
		public boolean run(IControl control)
		{
			ColorPickerCtrl patternPickerCtrl = (ColorPickerCtrl)control;

			HCell hCell = (HCell)FrameEngine.getInstance().getFrameActivity();
			if ( hCell == null )		return false;
			HclAppAction hclAppAction = hCell.mHclViewLayout.createAction( 53889 );
			if (  hclAppAction == null )				return false;

			HncParameterSet hncParameterSet = new HncParameterSet( 1098 );
			hclAppAction.isDefault( hncParameterSet );
			if ( !hclAppAction.isDefault( hncParameterSet )  )	return false;

			HncParameterSet hncGradientParamSet = hncParameterSet.getItemSet( 23041 );
			if ( hncGradientParamSet == null )					return false;

			hncParameterSet.setInt( 23077, 2, 1 );

			StringManager _duplicatedStringManager =
				FrameEngine.getInstance().getStringManager();
			WorkspaceItem  _duplicatedWorkspaceItem =
				FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();

			int  patternButtonId
				= _duplicatedWorkspaceItem.findById( _duplicatedStringManager.getIdByString(
					patternPickerCtrl.getContext(), "{IDC_WS_COLORBTN_Pattern}" ) ).getViewId();
			int patternListId
				= _duplicatedWorkspaceItem.findById( _duplicatedStringManager.getIdByString(
					patternPickerCtrl.getContext(), "{IDC_WS_LIST_Pattern}" ) ).getViewId();
			int  patternNoColorButtonId
				= _duplicatedWorkspaceItem.findById( _duplicatedStringManager.getIdByString(
					patternPickerCtrl.getContext(), "{IDC_WS_PatternNoColorBtn}" ) ).getViewId();
			int nonePatternId
				= _duplicatedWorkspaceItem.findById( _duplicatedStringManager.getIdByString(
					patternPickerCtrl.getContext(), "{IDC_WS_CHECK_NonePattern}" ) ).getViewId();

			ColorButton  patternButton = (ColorButton)_duplicatedWorkspaceItem.findById( patternButtonId );
			List  patternList = (List)_duplicatedWorkspaceItem.findById( patternListId );
			Button  nonePatternCheck = (Button)_duplicatedWorkspaceItem.findById( nonePatternId );
			Button  patternNoColorBtn = (Button)_duplicatedWorkspaceItem.findById( patternNoColorButtonId );

			patternButton.setColor( patternPickerCtrl.getColor() );

			int nPatType = patternList.getSelectedIndex();
			// Picking a color unchecks both none buttons so they match the pattern being set.
			if ( nonePatternCheck.getChecked() == true )
				nonePatternCheck.setChecked( false );
			if ( patternNoColorBtn.getChecked() == true )
				patternNoColorBtn.setChecked( false );

			hncGradientParamSet.setInt( 16721, 2, 1 );
			// Type is the list index + 1, so no selection (-1) writes 0.
			hncGradientParamSet.setInt( 16465, 4, nPatType+1 );

				// First Color
			int  patternButtonRGBValue = patternPickerCtrl.getColor();
			int  patternButtonColor = getRGBColor( patternButtonRGBValue );
			hncGradientParamSet.setInt( 16722, 2, 1 );
			// Flag 16722 marks key 16466, the foreground color.
			hncGradientParamSet.setUInt( 16466, 8, patternButtonColor );

			hclAppAction.execute( hncParameterSet ) ;
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
		@Override
		public boolean preview(LivePreviewData livePreviewData) {
			return false;
		}
	}

	/**
	 * Applies a picked pattern background color: it ensures a valid pattern type, unchecks the
	 * none buttons, clears the gradient selection and writes the color to key 16467. On APC and
	 * simple skins it also sets app property 101 and refreshes the fill-color toolbox button.
	 */
	public class PatternBackColorPickerActor implements IActor
	{
		@Override
		public boolean run(IControl control)
		{
			ColorPickerCtrl patternBackPickerCtrl = (ColorPickerCtrl)control;

			HCell hCell = (HCell)FrameEngine.getInstance().getFrameActivity();
			if ( hCell == null )		return false;
			HclAppAction hclAppAction = hCell.mHclViewLayout.createAction( 53889 );
			if (  hclAppAction == null )				return false;

			HncParameterSet hncParameterSet = new HncParameterSet( 1098 );
			hclAppAction.isDefault( hncParameterSet );
			if ( !hclAppAction.isDefault( hncParameterSet )  )	return false;

			HncParameterSet hncGradientParamSet = hncParameterSet.getItemSet( 23041 );
			if ( hncGradientParamSet == null )					return false;

			hncParameterSet.setInt( 23077, 2, 1 );

			StringManager _duplicatedStringManager =
				FrameEngine.getInstance().getStringManager();

			// Controls here are searched in the selected tab, not the whole workspace item.
			TabItem tabItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem()
				.findWorkspaceItemTab().getSelectedTabItem();

			int patternListId = tabItem.findById( _duplicatedStringManager.getIdByString(
				patternBackPickerCtrl.getContext(), "{IDC_WS_LIST_Pattern}" ) ).getViewId();
			List  patternList = (List)tabItem.findById( patternListId );
			int nPatType = patternList.getSelectedIndex();

			// No selection (-1) or index 39 becomes 0, which is written as pattern 1.
			if ( nPatType < 0 || nPatType == 39 )
			{
				nPatType = 0;
			}
			// The list shows the type that is written.
			patternList.setSelectedIndex( nPatType );
			hncGradientParamSet.setInt( 16721, 2, 1 );
			hncGradientParamSet.setInt( 16465, 4, nPatType+1 );

			int patternNoneCheckId
				= tabItem.findById( _duplicatedStringManager.getIdByString(
					patternBackPickerCtrl.getContext(), "{IDC_WS_CHECK_NonePattern}" ) ).getViewId();
			int patternNoColorBtnId
				= tabItem.findById( _duplicatedStringManager.getIdByString(
					patternBackPickerCtrl.getContext(), "{IDC_WS_PatternNoColorBtn}" ) ).getViewId();
			int gradientlistId
				= tabItem.findById( _duplicatedStringManager.getIdByString(
					patternBackPickerCtrl.getContext(), "{IDC_WS_LIST_Gradient}" ) ).getViewId();

			Button patternNoneCheck = (Button)tabItem.findById( patternNoneCheckId );
			Button patternNoColorBtn = (Button)tabItem.findById( patternNoColorBtnId );
			List gradientList = (List)tabItem.findById( gradientlistId );
			if ( patternNoneCheck.getChecked() == true )
				patternNoneCheck.setChecked( false );
			if ( patternNoColorBtn.getChecked() == true )
				patternNoColorBtn.setChecked( false );
			// Clearing the gradient selection marks the fill as a pattern.
			gradientList.setSelectedIndex( -1 );

						// Second Color
			int  patternbackButtonRGBValue = patternBackPickerCtrl.getColor();
			int  patternbackButtonColor = getRGBColor( patternbackButtonRGBValue );
			hncGradientParamSet.setInt( 16723, 2, 1 );
			hncGradientParamSet.setUInt( 16467, 8, patternbackButtonColor );

			// Only these skins mirror the color into property 101 and the fill-color tool button.
			if( patternBackPickerCtrl.getSkin().isAPCUI() || patternBackPickerCtrl.getSkin().isSimpleUI() )
			{
				int toolId = FrameEngine.getInstance().getStringManager().getIdByString(patternBackPickerCtrl.getContext(), "{IDC_FillColorButton}");
				ColorButton fontColorBt = (ColorButton) FrameEngine.getInstance().getFrame().getCurrentToolBox().findById(toolId);
				// Property 101 gets the same byte-swapped color written to 16467.
				hCell.mHclViewLayout.app.setProperty( 101, patternbackButtonColor);
				// The tool button is looked up in the current toolbox and may be absent, hence the
				// null check.
				if(fontColorBt!=null) fontColorBt.updateView(0);
			}

			hclAppAction.execute( hncParameterSet ) ;

			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
		@Override
		public boolean preview(LivePreviewData livePreviewData) {
			return false;
		}
	}

	/**
	 * Applies a new pattern type from the list: it clears the gradient selection and unchecks the
	 * none buttons. Foreground and background colors are written only when the defaults contain
	 * their flag keys.
	 */
	public class PatternListActor implements IActor
	{
		@Override
		public boolean run(IControl control)
		{
			List  patternList = (List)control;
			HCell hCell = (HCell)FrameEngine.getInstance().getFrameActivity();
			if ( hCell == null )		return false;
			HclAppAction hclAppAction = hCell.mHclViewLayout.createAction( 53889 );
			if (  hclAppAction == null )					return false;

			HncParameterSet hncParameterSet = new HncParameterSet( 1098 );
			if ( !hclAppAction.isDefault( hncParameterSet )  )	return false;

			HncParameterSet hncGradientParamSet = hncParameterSet.getItemSet( 23041 );
			if ( hncGradientParamSet == null )						return false;

			hncParameterSet.setInt( 23077, 2, 1 );

			int nPatType = patternList.getSelectedIndex();
			hncGradientParamSet.setInt( 16721, 2, 1 );
			// Flag 16721 is always set, but with no selection (-1) the type key keeps its stored
			// value.
			if ( nPatType != -1 )
				hncGradientParamSet.setInt( 16465, 4, nPatType+1 );


			StringManager _duplicatedStringManager =
				FrameEngine.getInstance().getStringManager();
			WorkspaceItem  _duplicatedWorkspaceItem =
				FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();

			int  nonePatternId
				= _duplicatedWorkspaceItem.findById( _duplicatedStringManager.getIdByString(
					patternList.getContext(), "{IDC_WS_CHECK_NonePattern}" ) ).getViewId();
			int patternNoColorBtnId
				= _duplicatedWorkspaceItem.findById( _duplicatedStringManager.getIdByString(
					patternList.getContext(), "{IDC_WS_PatternNoColorBtn}" ) ).getViewId();
			int gradientListId
				= _duplicatedWorkspaceItem.findById( _duplicatedStringManager.getIdByString(
					patternList.getContext(), "{IDC_WS_LIST_Gradient}" ) ).getViewId();
			List gradientList
				= (List)_duplicatedWorkspaceItem.findById( gradientListId );
			// A pattern choice clears the gradient selection.
			gradientList.setSelectedIndex( -1) ;
			Button  nonePatternCheck = (Button)_duplicatedWorkspaceItem.findById( nonePatternId );
			Button  patternNoColorBtn = (Button)_duplicatedWorkspaceItem.findById( patternNoColorBtnId );

			if ( nonePatternCheck.getChecked() == true )
				nonePatternCheck.setChecked( false );
			if ( patternNoColorBtn.getChecked() == true )
				patternNoColorBtn.setChecked( false );

					// First Color, only when the item is present
			if ( hncGradientParamSet.itemExists( 16722 ) )
			{
				// The pattern color button is found by its name's id directly, without the view-id
				// step used above.
				int  patternButtonId
					= _duplicatedStringManager.getIdByString(
						patternList.getContext(), "{IDC_WS_COLORBTN_Pattern}" );
				ColorButton  patternButton = (ColorButton)_duplicatedWorkspaceItem.findById( patternButtonId );

				int  patternButtonRGBValue = patternButton.getColor();
				int  patternButtonColor = getRGBColor( patternButtonRGBValue );
				hncGradientParamSet.setInt( 16722, 2, 1 );
				hncGradientParamSet.setUInt( 16466, 8, patternButtonColor );
			}

			if ( hncGradientParamSet.itemExists( 16723 ) )
				// Back Color, only when the item is present
			{
				int  patternBackButtonId
					= _duplicatedStringManager.getIdByString(
						patternList.getContext(), "{IDC_WS_COLORPICKER_BackPattern}" );
				ColorPickerCtrl  patternBackButton = (ColorPickerCtrl)_duplicatedWorkspaceItem.findById( patternBackButtonId );
				int  patternBackButtonRGBValue = patternBackButton.getColor();
				int  patternBackButtonColor = getRGBColor( patternBackButtonRGBValue );
				hncGradientParamSet.setInt( 16723, 2, 1 );
				// An empty picker selection stores 0xffffffff instead of a color.
				hncGradientParamSet.setUInt( 16467, 8, patternBackButton.isEmptySelectedColor()
						? 0xffffffff : patternBackButtonColor );
			}

			hclAppAction.execute( hncParameterSet ) ;
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
		@Override
		public boolean preview(LivePreviewData livePreviewData) {
			return false;
		}
	}

	/**
	 * No behavior: every method returns false.
	 */
	public class PatternColorButtonActor implements IActor
	{
		@Override
		public boolean run(IControl control) {
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
		@Override
		public boolean preview(LivePreviewData livePreviewData) {
			return false;
		}
	}

	/**
	 * No behavior: every method returns false.
	 */
	public class PatternBackColorButtonActor implements IActor
	{
		@Override
		public boolean run(IControl control) {
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
		@Override
		public boolean preview(LivePreviewData livePreviewData) {
			return false;
		}
	}

	/**
	 * Clears the pattern background: it resets the back picker to white with no index, writes
	 * 0xffffffff to key 16467 and checks this button.
	 */
	public class PatternColorNoColorBtnActor implements IActor
	{
		@Override
		public boolean run(IControl control) {
			Button  cellAllImmpCancel = (Button)control;

			HCell hCell = (HCell)FrameEngine.getInstance().getFrameActivity();
			if ( hCell == null )		return false;
			HclAppAction hclAppAction = hCell.mHclViewLayout.createAction( 53889 );
			if (  hclAppAction == null )					return false;

			HncParameterSet hncParameterSet = new HncParameterSet( 1098 );
			hclAppAction.isDefault( hncParameterSet );
			if ( !hclAppAction.isDefault( hncParameterSet )  )	return false;

			HncParameterSet hncGradientParamSet = hncParameterSet.getItemSet( 23041 );
			if ( hncGradientParamSet == null )						return false;

			StringManager _duplicatedStringManager =
				FrameEngine.getInstance().getStringManager();

			int patternbackId = _duplicatedStringManager.getIdByString(
				cellAllImmpCancel.getContext(), "{IDC_WS_COLORPICKER_BackPattern}" );
			ColorPickerCtrl patternbackColorBtn
				= (ColorPickerCtrl)FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().findById( patternbackId );
			// The picker shows white with no selected index after the reset.
			patternbackColorBtn.setColor( 0xFFFFFFFF );
			patternbackColorBtn.setColorIndex( -1, -1 );

			hncParameterSet.setInt( 23077, 2, 1 );
			hncGradientParamSet.setInt( 16723, 2, 1 );
			// 0xffffffff is the value the other pattern handlers also use for no color.
			hncGradientParamSet.setUInt( 16467, 8, 0xffffffff );

			// This button stays checked until a pattern handler unchecks it.
			cellAllImmpCancel.setChecked( true );

			hclAppAction.execute( hncParameterSet ) ;
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
		@Override
		public boolean preview(LivePreviewData livePreviewData) {
			return false;
		}
	}

	/**
	 * Sets the pattern foreground to 0xFF000000 on the pattern color button and in key 16466.
	 */
	public class PatternColorAutoColorBtnActor implements IActor
	{
		@Override
		public boolean run(IControl control)
		{
			Button autoColorButton = (Button)control;
			HCell hCell = (HCell)FrameEngine.getInstance().getFrameActivity();
			if ( hCell == null )		return false;
			HclAppAction hclAppAction = hCell.mHclViewLayout.createAction( 53889 );
			if (  hclAppAction == null )				return false;

			HncParameterSet hncParameterSet = new HncParameterSet( 1098 );
			if ( !hclAppAction.isDefault( hncParameterSet )  )	return false;

			HncParameterSet hncGradientParamSet = hncParameterSet.getItemSet( 23041 );
			if ( hncGradientParamSet == null )						return false;

			StringManager _duplicatedStringManager =
				FrameEngine.getInstance().getStringManager();
			WorkspaceItem  _duplicatedWorkspaceItem =
				FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();

			int  patternButtonId
				= _duplicatedWorkspaceItem.findById( _duplicatedStringManager.getIdByString(
					autoColorButton.getContext(), "{IDC_WS_COLORBTN_Pattern}" ) ).getViewId();

			ColorButton  patternButton = (ColorButton)_duplicatedWorkspaceItem.findById( patternButtonId );

			// The button and the set get the same value, opaque black, unswapped.
			patternButton.setColor( 0xFF000000 );

			hncParameterSet.setInt( 23077, 2, 1 );
			hncGradientParamSet.setInt( 16722, 2, 1 );
			hncGradientParamSet.setUInt( 16466, 8, 0xFF000000 );

			hclAppAction.execute( hncParameterSet ) ;
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
		@Override
		public boolean preview(LivePreviewData livePreviewData) {
			return false;
		}
	}

	/**
	 * Removes the pattern: it enables the pattern and gradient lists and the pattern button,
	 * checks this box and the no-color button, clears both list selections, resets the back picker
	 * to white and writes pattern 0 with both colors 0xffffffff, then refreshes.
	 */
	public class PatternNoneCheckActor implements IActor
	{
		@Override
		public boolean run(IControl control) {
			Button  cellAllImmpCancel = (Button)control;

			HCell hCell = (HCell)FrameEngine.getInstance().getFrameActivity();
			if ( hCell == null )		return false;
			HclAppAction hclAppAction = hCell.mHclViewLayout.createAction( 53889 );
			if (  hclAppAction == null )				return false;

			HncParameterSet hncParameterSet = new HncParameterSet( 1098 );
			if ( !hclAppAction.isDefault( hncParameterSet )  )	return false;

			if ( hncParameterSet.getItemSet( 23041 ) == null )		return false;

			StringManager _duplicatedStringManager =
				FrameEngine.getInstance().getStringManager();
			WorkspaceItem  _duplicatedWorkspaceItem =
				FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();

			int  patternButtonId
				= _duplicatedWorkspaceItem.findById( _duplicatedStringManager.getIdByString(
					cellAllImmpCancel.getContext(), "{IDC_WS_COLORBTN_Pattern}" ) ).getViewId();
			int patternListId
				= _duplicatedWorkspaceItem.findById( _duplicatedStringManager.getIdByString(
					cellAllImmpCancel.getContext(), "{IDC_WS_LIST_Pattern}" ) ).getViewId();
			int gradientListId
				= _duplicatedWorkspaceItem.findById( _duplicatedStringManager.getIdByString(
					cellAllImmpCancel.getContext(), "{IDC_WS_LIST_Gradient}" ) ).getViewId();

			int patternbackId = _duplicatedStringManager.getIdByString(
				cellAllImmpCancel.getContext(), "{IDC_WS_COLORPICKER_BackPattern}" );

			int patternNoColorBtnId = _duplicatedStringManager.getIdByString(
				cellAllImmpCancel.getContext(), "{IDC_WS_PatternNoColorBtn}" );

			ColorButton  patternButton = (ColorButton)_duplicatedWorkspaceItem.findById( patternButtonId );
			List  patternList = (List)_duplicatedWorkspaceItem.findById( patternListId );
			List gradientList = (List)_duplicatedWorkspaceItem.findById( gradientListId );
			ColorPickerCtrl patternbackTye
				= (ColorPickerCtrl)_duplicatedWorkspaceItem.findById( patternbackId );
			Button patternNoColorButton = (Button)_duplicatedWorkspaceItem.findById( patternNoColorBtnId );


			// The controls are enabled so a new pattern or gradient can be picked afterwards.
			patternList.setControlEnabled( true );
			gradientList.setControlEnabled( true );
			patternButton.setControlEnabled( true );

			// Both none buttons are checked to match the cleared fill.
			cellAllImmpCancel.setChecked( true );
			patternNoColorButton.setChecked( true );

			// Neither list shows a selection after the reset.
			patternList.setSelectedIndex( -1) ;
			gradientList.setSelectedIndex( -1 );
			patternbackTye.setColor( 0xffffffff );
			patternbackTye.setColorIndex( -1, -1 );

			HncParameterSet hncGradientParamSet = hncParameterSet.getItemSet( 23041 );
			if ( hncGradientParamSet == null )						return false;

			hncParameterSet.setInt( 23077, 2, 1 );

			// Pattern 0 with both colors 0xffffffff clears the fill.
			hncGradientParamSet.setInt( 16721, 4, 1 );
			hncGradientParamSet.setInt( 16465, 4, 0 );
			hncGradientParamSet.setInt( 16722, 2, 1 );
			hncGradientParamSet.setUInt( 16466, 8, 0xffffffff );
			hncGradientParamSet.setInt( 16723, 2, 1 );
			hncGradientParamSet.setUInt( 16467, 8, 0xffffffff );

			hclAppAction.execute( hncParameterSet ) ;
			hCell.updateViewAll();
			// true is returned here, where most handlers return false.
			return true;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
		@Override
		public boolean preview(LivePreviewData livePreviewData) {
			return false;
		}
	}

	/**
	 * Clears all eight edges: it unchecks every edge button in the {IDC_WS_BorderType} group and
	 * writes style 0 with each enable key 16657–16664; colors go out as isDefault filled them.
	 */
	public class BorderNoneBtnActor implements IActor
	{
		@Override
		public boolean run(IControl control) {
			Button  cellAllImmpCancel = (Button)control;
			HCell hCell = (HCell)FrameEngine.getInstance().getFrameActivity();
			if ( hCell == null )		return false;
			HclAppAction hclAppAction = hCell.mHclViewLayout.createAction( 53889 );
			if (  hclAppAction == null )					return false;

			HncParameterSet hncParameterSet = new HncParameterSet( 1098 );
			if ( !hclAppAction.isDefault( hncParameterSet )  )	return false;

			HncParameterSet hncBorderParamSet = hncParameterSet.getItemSet( 23041 );
			if ( hncBorderParamSet == null )						return false;

			hncParameterSet.setInt( 23076, 2, 1 );

			StringManager _duplicatedStringManager =
				FrameEngine.getInstance().getStringManager();
			WorkspaceItem  _duplicatedWorkspaceItem =
				FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();


			Context context = cellAllImmpCancel.getContext();
			TabItem _duplicatedTabItem = _duplicatedWorkspaceItem.findWorkspaceItemTab().getSelectedTabItem();
			// Edge buttons live in the {IDC_WS_BorderType} group of the selected tab.
			IControl _duplicatedWsItemTabItem
				= (IControl)_duplicatedTabItem.findById( _duplicatedStringManager.getIdByString(
					context, "{IDC_WS_BorderType}" ) );

			int  borderLeftBtnId
				= _duplicatedWsItemTabItem.findById( _duplicatedStringManager.getIdByString(
					context, "{IDC_WS_BTN_Left}" ) ).getViewId();
			int  borderHinsideBtnId
				= _duplicatedWsItemTabItem.findById( _duplicatedStringManager.getIdByString(
					context, "{IDC_WS_BTN_Hinside}" ) ).getViewId();
			int  borderRightBtnId
				= _duplicatedWsItemTabItem.findById( _duplicatedStringManager.getIdByString(
					context, "{IDC_WS_BTN_Right}" ) ).getViewId();
			int  borderTopBtnId
				= _duplicatedWsItemTabItem.findById( _duplicatedStringManager.getIdByString(
					context, "{IDC_WS_BTN_Top}" ) ).getViewId();
			int  borderVinsideBtnId
				= _duplicatedWsItemTabItem.findById( _duplicatedStringManager.getIdByString(
					context, "{IDC_WS_BTN_Vinside}" ) ).getViewId();
			int  borderBottomBtnId
				= _duplicatedWsItemTabItem.findById( _duplicatedStringManager.getIdByString(
					context, "{IDC_WS_BTN_Bottom}" ) ).getViewId();
			int  borderDiagonalDownBtnId
				= _duplicatedWsItemTabItem.findById( _duplicatedStringManager.getIdByString(
					context, "{IDC_WS_BTN_DiagDown}" ) ).getViewId();
			int  borderDiagonalUpBtnId
				= _duplicatedWsItemTabItem.findById( _duplicatedStringManager.getIdByString(
					context, "{IDC_WS_BTN_DiagUp}" ) ).getViewId();

			Button borderLeftBtnCheck = (Button)_duplicatedWsItemTabItem.findById( borderLeftBtnId );
			Button borderHinsideBtnCheck = (Button)_duplicatedWsItemTabItem.findById( borderHinsideBtnId );
			Button borderRightBtnCheck = (Button)_duplicatedWsItemTabItem.findById( borderRightBtnId );
			Button borderTopBtnCheck = (Button)_duplicatedWsItemTabItem.findById( borderTopBtnId );
			Button borderVinsideBtnCheck = (Button)_duplicatedWsItemTabItem.findById( borderVinsideBtnId );
			Button borderBottomBtnCheck = (Button)_duplicatedWsItemTabItem.findById( borderBottomBtnId );
			Button borderDiagonalDownBtnCheck = (Button)_duplicatedWsItemTabItem.findById( borderDiagonalDownBtnId );
			Button borderDiagonalUpBtnCheck = (Button)_duplicatedWsItemTabItem.findById( borderDiagonalUpBtnId );

			// All eight buttons are cleared to match the zero styles written below.
			borderLeftBtnCheck.setChecked( false );
			borderHinsideBtnCheck.setChecked( false );
			borderRightBtnCheck.setChecked( false );
			borderTopBtnCheck.setChecked( false );
			borderVinsideBtnCheck.setChecked( false );
			borderBottomBtnCheck.setChecked( false );
			borderDiagonalDownBtnCheck.setChecked( false );
			borderDiagonalUpBtnCheck.setChecked( false );


			// Each enable key is 256 above its style key, e.g. 16658 for 16402.
			hncBorderParamSet.setInt( 16658, 2, 1 );
			hncBorderParamSet.setInt( 16402, 4, 0 );

			hncBorderParamSet.setInt( 16657, 2, 1 );
			hncBorderParamSet.setInt( 16401, 4, 0 );

			hncBorderParamSet.setInt( 16659, 2, 1 );
			hncBorderParamSet.setInt( 16403, 4, 0 );

			hncBorderParamSet.setInt( 16660, 2, 1 );
			hncBorderParamSet.setInt( 16404, 4, 0 );

			hncBorderParamSet.setInt( 16661, 2, 1 );
			hncBorderParamSet.setInt( 16405, 4, 0 );

			hncBorderParamSet.setInt( 16662, 2, 1 );
			hncBorderParamSet.setInt( 16406, 4, 0 );

			hncBorderParamSet.setInt( 16663, 2, 1 );
			hncBorderParamSet.setInt( 16407, 4, 0 );

			hncBorderParamSet.setInt( 16664, 2, 1 );
			hncBorderParamSet.setInt( 16408, 4, 0 );

			// Returns false after execute, like the other border buttons.
			hclAppAction.execute( hncParameterSet ) ;
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
		@Override
		public boolean preview(LivePreviewData livePreviewData) {
			return false;
		}
	}

	/**
	 * A style pick only refreshes the views; the edge buttons read the list when pressed. The
	 * control's view context must be the HCell activity.
	 */
	public class BorderStyleListActor implements IActor
	{
		@Override
		public boolean run(IControl control) {
			// The cast assumes the control's view context is the HCell activity.
			HCell hCell = (HCell)control.getViewContext();
			hCell.updateViewAll();
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData livePreviewData) {
			return false;
		}
	}
    /**
     * Applies the selected style to the four outer edges. Selection 0 unchecks top, left, bottom
     * and right and writes 0; any other selection checks them and writes the style (1 when nothing
     * is selected) with the byte-swapped color.
     */
    public class BorderOutSideBtnActor implements IActor {
        @Override
        public boolean preview(LivePreviewData data) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean run(IControl control) {
            Button button = (Button)control;
            HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();
            if (activity == null) {
                return false;
            } else {
                HclAppAction action = activity.mHclViewLayout.createAction(53889);
                if (action == null) {
                    return false;
                } else {
                    HncParameterSet paramSet = new HncParameterSet(1098);
                    if (!action.isDefault(paramSet)) {
                        return false;
                    } else {
                        HncParameterSet borderSet = paramSet.getItemSet(23041);
                        if (borderSet == null) {
                            return false;
                        } else {
                            paramSet.setInt(23076, 2, 1);
                            StringManager stringManager = FrameEngine.getInstance().getStringManager();
                            WorkspaceItem workspaceItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
                            Context context = button.getContext();
                            TabItem tabItem = workspaceItem.findWorkspaceItemTab().getSelectedTabItem();
                            // The line-type group holds the style list and color button; the
                            // border-type group holds the edge buttons.
                            IControl lineTypeControl = (IControl)tabItem.findById(stringManager.getIdByString(context, "{IDC_WS_BorderLineType}"));
                            IControl borderTypeControl = (IControl)tabItem.findById(stringManager.getIdByString(context, "{IDC_WS_BorderType}"));
                            int leftId = borderTypeControl.findById(stringManager.getIdByString(context, "{IDC_WS_BTN_Left}")).getViewId();
                            int rightId = borderTypeControl.findById(stringManager.getIdByString(context, "{IDC_WS_BTN_Right}")).getViewId();
                            int topId = borderTypeControl.findById(stringManager.getIdByString(context, "{IDC_WS_BTN_Top}")).getViewId();
                            int bottomId = borderTypeControl.findById(stringManager.getIdByString(context, "{IDC_WS_BTN_Bottom}")).getViewId();
                            int styleListId = lineTypeControl.findById(stringManager.getIdByString(context, "{IDC_WS_LIST_BorderStyle}")).getViewId();
                            Button leftButton = (Button)borderTypeControl.findById(leftId);
                            Button rightButton = (Button)borderTypeControl.findById(rightId);
                            Button topButton = (Button)borderTypeControl.findById(topId);
                            Button bottomButton = (Button)borderTypeControl.findById(bottomId);
                            List styleList = (List)lineTypeControl.findById(styleListId);
                            // Only selection 0 unchecks the buttons; -1 checks them like a real
                            // style.
                            if (styleList.getSelectedIndex() == 0) {
                                leftButton.setChecked(false);
                                rightButton.setChecked(false);
                                topButton.setChecked(false);
                                bottomButton.setChecked(false);
                            } else {
                                leftButton.setChecked(true);
                                rightButton.setChecked(true);
                                topButton.setChecked(true);
                                bottomButton.setChecked(true);
                            }

                            // No selection becomes style 1.
                            int style = styleList.getSelectedIndex();
                            if (style < 0) {
                                style = 1;
                            }

                            ColorButton colorButton = (ColorButton)lineTypeControl.findById(stringManager.getIdByString(context, "{IDC_WS_COLORBTN_BorderColor}"));
                            int color = colorButton.getColor();
                            // Property 103 takes the color with red and blue swapped.
                            activity.mHclViewLayout.app.setProperty(103,
                                    (color >> 0 & 0xff) << 16 | (color >> 16 & 0xff | (color >> 8 & 0xff) << 8));
                            // getRGBColor gives the same swapped value as property 103, here for
                            // the color keys.
                            int rgbColor = CellFormatActor.this.getRGBColor(colorButton.getColor());
                            // The outer edges use enable keys 16659–16662 with styles 16403–16406.
                            borderSet.setInt(16659, 2, 1);
                            borderSet.setInt(16660, 2, 1);
                            borderSet.setInt(16661, 2, 1);
                            borderSet.setInt(16662, 2, 1);
                            // Key pairs here: top 16403, left 16404, bottom 16405, right 16406.
                            if (topButton.getChecked()) {
                                borderSet.setInt(16403, 4, style);
                            } else {
                                borderSet.setInt(16403, 4, 0);
                            }

                            if (leftButton.getChecked()) {
                                borderSet.setInt(16404, 4, style);
                            } else {
                                borderSet.setInt(16404, 4, 0);
                            }

                            if (bottomButton.getChecked()) {
                                borderSet.setInt(16405, 4, style);
                            } else {
                                borderSet.setInt(16405, 4, 0);
                            }

                            if (rightButton.getChecked()) {
                                borderSet.setInt(16406, 4, style);
                            } else {
                                borderSet.setInt(16406, 4, 0);
                            }

                            // All four color keys are written whether or not the edges are on.
                            borderSet.setUInt(16419, 8, rgbColor);
                            borderSet.setUInt(16420, 8, rgbColor);
                            borderSet.setUInt(16421, 8, rgbColor);
                            borderSet.setUInt(16422, 8, rgbColor);
                            action.execute(paramSet);
                            return false;
                        }
                    }
                }
            }
        }
    }

    /**
     * Applies the selected style to the two inside edges, the same way as the outside handler: the
     * hInside button goes to style key 16402 and vInside to 16401, with colors 16418 and 16417.
     */
    public class BorderInSideBtnActor implements IActor {
        @Override
        public boolean preview(LivePreviewData data) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean run(IControl control) {
            Button button = (Button)control;
            HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();
            if (activity == null) {
                return false;
            } else {
                HclAppAction action = activity.mHclViewLayout.createAction(53889);
                if (action == null) {
                    return false;
                } else {
                    HncParameterSet paramSet = new HncParameterSet(1098);
                    if (!action.isDefault(paramSet)) {
                        return false;
                    } else {
                        HncParameterSet borderSet = paramSet.getItemSet(23041);
                        if (borderSet == null) {
                            return false;
                        } else {
                            paramSet.setInt(23076, 2, 1);
                            StringManager stringManager = FrameEngine.getInstance().getStringManager();
                            WorkspaceItem workspaceItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
                            Context context = button.getContext();
                            TabItem tabItem = workspaceItem.findWorkspaceItemTab().getSelectedTabItem();
                            IControl lineTypeControl = (IControl)tabItem.findById(stringManager.getIdByString(context, "{IDC_WS_BorderLineType}"));
                            IControl borderTypeControl = (IControl)tabItem.findById(stringManager.getIdByString(context, "{IDC_WS_BorderType}"));
                            // Both inside-edge buttons are in the border-type group.
                            int hInsideId = borderTypeControl.findById(stringManager.getIdByString(context, "{IDC_WS_BTN_Hinside}")).getViewId();
                            int vInsideId = borderTypeControl.findById(stringManager.getIdByString(context, "{IDC_WS_BTN_Vinside}")).getViewId();
                            int styleListId = lineTypeControl.findById(stringManager.getIdByString(context, "{IDC_WS_LIST_BorderStyle}")).getViewId();
                            Button hInsideButton = (Button)borderTypeControl.findById(hInsideId);
                            Button vInsideButton = (Button)borderTypeControl.findById(vInsideId);
                            List styleList = (List)lineTypeControl.findById(styleListId);
                            // Selection 0 unchecks both buttons; any other selection checks them.
                            if (styleList.getSelectedIndex() == 0) {
                                hInsideButton.setChecked(false);
                                vInsideButton.setChecked(false);
                            } else {
                                hInsideButton.setChecked(true);
                                vInsideButton.setChecked(true);
                            }

                            int style = styleList.getSelectedIndex();
                            if (style < 0) {
                                style = 1;
                            }

                            ColorButton colorButton = (ColorButton)lineTypeControl.findById(stringManager.getIdByString(context, "{IDC_WS_COLORBTN_BorderColor}"));
                            int color = colorButton.getColor();
                            // Property 103 takes the color with red and blue swapped.
                            activity.mHclViewLayout.app.setProperty(103,
                                    (color >> 0 & 0xff) << 16 | (color >> 16 & 0xff | (color >> 8 & 0xff) << 8));
                            int rgbColor = CellFormatActor.this.getRGBColor(colorButton.getColor());
                            borderSet.setInt(16658, 2, 1);
                            borderSet.setInt(16657, 2, 1);
                            // Each button decides whether its edge gets the style or 0.
                            if (hInsideButton.getChecked()) {
                                borderSet.setInt(16402, 4, style);
                            } else {
                                borderSet.setInt(16402, 4, 0);
                            }

                            if (vInsideButton.getChecked()) {
                                borderSet.setInt(16401, 4, style);
                            } else {
                                borderSet.setInt(16401, 4, 0);
                            }

                            borderSet.setUInt(16418, 8, rgbColor);
                            borderSet.setUInt(16417, 8, rgbColor);
                            action.execute(paramSet);
                            return false;
                        }
                    }
                }
            }
        }
    }

    /**
     * Toggles the edge in style key 16402 (enable 16658, color 16418) with the same rule as the
     * other single-edge handlers.
     */
    public class BorderVInsideBtnActor implements IActor {
        @Override
        public boolean preview(LivePreviewData data) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean run(IControl control) {
            Button button = (Button)control;
            HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();
            if (activity == null) {
                return false;
            } else {
                HclAppAction action = activity.mHclViewLayout.createAction(53889);
                if (action == null) {
                    return false;
                } else {
                    HncParameterSet paramSet = new HncParameterSet(1098);
                    if (!action.isDefault(paramSet)) {
                        return false;
                    } else {
                        HncParameterSet borderSet = paramSet.getItemSet(23041);
                        if (borderSet == null) {
                            return false;
                        } else {
                            paramSet.setInt(23076, 2, 1);
                            StringManager stringManager = FrameEngine.getInstance().getStringManager();
                            WorkspaceItem workspaceItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
                            Context context = button.getContext();
                            TabItem tabItem = workspaceItem.findWorkspaceItemTab().getSelectedTabItem();
                            IControl lineTypeControl = (IControl)tabItem.findById(stringManager.getIdByString(context, "{IDC_WS_BorderLineType}"));
                            int styleListId = lineTypeControl.findById(stringManager.getIdByString(context, "{IDC_WS_LIST_BorderStyle}")).getViewId();
                            List styleList = (List)lineTypeControl.findById(styleListId);
                            ColorButton colorButton = (ColorButton)lineTypeControl.findById(stringManager.getIdByString(context, "{IDC_WS_COLORBTN_BorderColor}"));
                            int color = colorButton.getColor();
                            // Property 103 takes the color with red and blue swapped.
                            activity.mHclViewLayout.app.setProperty(103,
                                    (color >> 0 & 0xff) << 16 | (color >> 16 & 0xff | (color >> 8 & 0xff) << 8));
                            int style = styleList.getSelectedIndex();
                            // Stored style and color of this edge, compared with the list
                            // selection and the swapped color.
                            int currentStyle = borderSet.getInt(16402);
                            int currentColor = borderSet.getUInt(16418);
                            int rgbColor = CellFormatActor.this.getRGBColor(colorButton.getColor());
                            // Example: stored style 0 with selection 2 checks the button and
                            // writes 2; selecting the stored style again with the same color
                            // unchecks it and writes 0.
                            if (style != 0 && (style != currentStyle || rgbColor != currentColor)) {
                                if (style < 0) {
                                    style = 1;
                                } else {
                                    button.setChecked(true);
                                }
                            } else {
                                button.setChecked(false);
                            }

                            // The enable key is set whether the edge goes on or off.
                            borderSet.setInt(16658, 2, 1);
                            if (button.getChecked()) {
                                borderSet.setInt(16402, 4, style);
                            } else {
                                borderSet.setInt(16402, 4, 0);
                            }

                            borderSet.setUInt(16418, 8, rgbColor);
                            action.execute(paramSet);
                            return false;
                        }
                    }
                }
            }
        }
    }

    /**
     * No behavior: every method returns false.
     */
    public class BorderColorBtnActor implements IActor {
        @Override
        public boolean preview(LivePreviewData data) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean run(IControl control) {
            return false;
        }
    }

    /**
     * Resets the border color of all eight edges to 0 in their color keys, then sets the border
     * color button and property 103 to -16777216, which is 0xFF000000, opaque black.
     */
    public class BorderColorPickNormarActor implements IActor {
        @Override
        public boolean preview(LivePreviewData data) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean run(IControl control) {
            HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();
            if (activity == null) {
                return false;
            } else {
                HclAppAction action = activity.mHclViewLayout.createAction(53889);
                if (action == null) {
                    return false;
                } else {
                    HncParameterSet paramSet = new HncParameterSet(1098);
                    if (!action.isDefault(paramSet)) {
                        return false;
                    } else {
                        HncParameterSet borderSet = paramSet.getItemSet(23041);
                        if (borderSet == null) {
                            return false;
                        } else {
                            paramSet.setInt(23076, 2, 1);
                            StringManager stringManager = FrameEngine.getInstance().getStringManager();
                            WorkspaceItem workspaceItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
                            // The control is cast to Button only to get its context.
                            Context context = ((Button)control).getContext();
                            // Enable keys 16657–16664 go with color keys 16417–16424, each 240
                            // apart.
                            borderSet.setInt(16658, 2, 1);
                            borderSet.setUInt(16418, 8, 0);
                            borderSet.setInt(16657, 2, 1);
                            borderSet.setUInt(16417, 8, 0);
                            borderSet.setInt(16659, 2, 1);
                            borderSet.setUInt(16419, 8, 0);
                            borderSet.setInt(16660, 2, 1);
                            borderSet.setUInt(16420, 8, 0);
                            borderSet.setInt(16661, 2, 1);
                            borderSet.setUInt(16421, 8, 0);
                            borderSet.setInt(16662, 2, 1);
                            borderSet.setUInt(16422, 8, 0);
                            borderSet.setInt(16663, 2, 1);
                            borderSet.setUInt(16423, 8, 0);
                            borderSet.setInt(16664, 2, 1);
                            borderSet.setUInt(16424, 8, 0);
                            action.execute(paramSet);
                            ColorButton colorButton = (ColorButton)workspaceItem.findById(workspaceItem.findById(stringManager.getIdByString(context, "{IDC_WS_COLORBTN_BorderColor}")).getViewId());
                            // The button and property 103 keep alpha, while the set stored 0.
                            colorButton.setColor(-16777216);
                            activity.mHclViewLayout.app.setProperty(103, -16777216);
                            return false;
                        }
                    }
                }
            }
        }
    }

    /**
     * Toggles the edge in style key 16404 (enable 16660, color 16420) with the same rule as the
     * other single-edge handlers.
     */
    public class BorderLeftBtnActor implements IActor {
        @Override
        public boolean preview(LivePreviewData data) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean run(IControl control) {
            Button button = (Button)control;
            HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();
            if (activity == null) {
                return false;
            } else {
                HclAppAction action = activity.mHclViewLayout.createAction(53889);
                if (action == null) {
                    return false;
                } else {
                    HncParameterSet paramSet = new HncParameterSet(1098);
                    if (!action.isDefault(paramSet)) {
                        return false;
                    } else {
                        HncParameterSet borderSet = paramSet.getItemSet(23041);
                        if (borderSet == null) {
                            return false;
                        } else {
                            paramSet.setInt(23076, 2, 1);
                            StringManager stringManager = FrameEngine.getInstance().getStringManager();
                            WorkspaceItem workspaceItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
                            Context context = button.getContext();
                            IControl lineTypeControl = (IControl)workspaceItem.findWorkspaceItemTab().getSelectedTabItem().findById(stringManager.getIdByString(context, "{IDC_WS_BorderLineType}"));
                            int styleListId = lineTypeControl.findById(stringManager.getIdByString(context, "{IDC_WS_LIST_BorderStyle}")).getViewId();
                            List styleList = (List)lineTypeControl.findById(styleListId);
                            ColorButton colorButton = (ColorButton)lineTypeControl.findById(stringManager.getIdByString(context, "{IDC_WS_COLORBTN_BorderColor}"));
                            int color = colorButton.getColor();
                            // Property 103 takes the color with red and blue swapped.
                            activity.mHclViewLayout.app.setProperty(103,
                                    (color >> 0 & 0xff) << 16 | (color >> 16 & 0xff | (color >> 8 & 0xff) << 8));
                            int style = styleList.getSelectedIndex();
                            // Stored left-edge style and color for the toggle test below.
                            int currentStyle = borderSet.getInt(16404);
                            int currentColor = borderSet.getUInt(16420);
                            int rgbColor = CellFormatActor.this.getRGBColor(colorButton.getColor());
                            if (style != 0 && (style != currentStyle || rgbColor != currentColor)) {
                                if (style < 0) {
                                    style = 1;
                                } else {
                                    button.setChecked(true);
                                }
                            } else {
                                button.setChecked(false);
                            }

                            borderSet.setInt(16660, 2, 1);
                            if (button.getChecked()) {
                                borderSet.setInt(16404, 4, style);
                            } else {
                                borderSet.setInt(16404, 4, 0);
                            }

                            borderSet.setUInt(16420, 8, rgbColor);
                            action.execute(paramSet);
                            return false;
                        }
                    }
                }
            }
        }
    }

    /**
     * Toggles the edge in style key 16406 (enable 16662, color 16422) with the same rule as the
     * other single-edge handlers.
     */
    public class BorderRightBtnActor implements IActor {
        @Override
        public boolean preview(LivePreviewData data) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean run(IControl control) {
            Button button = (Button)control;
            HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();
            if (activity == null) {
                return false;
            } else {
                HclAppAction action = activity.mHclViewLayout.createAction(53889);
                if (action == null) {
                    return false;
                } else {
                    HncParameterSet paramSet = new HncParameterSet(1098);
                    if (!action.isDefault(paramSet)) {
                        return false;
                    } else {
                        HncParameterSet borderSet = paramSet.getItemSet(23041);
                        if (borderSet == null) {
                            return false;
                        } else {
                            paramSet.setInt(23076, 2, 1);
                            StringManager stringManager = FrameEngine.getInstance().getStringManager();
                            WorkspaceItem workspaceItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
                            Context context = button.getContext();
                            IControl lineTypeControl = (IControl)workspaceItem.findWorkspaceItemTab().getSelectedTabItem().findById(stringManager.getIdByString(context, "{IDC_WS_BorderLineType}"));
                            int styleListId = lineTypeControl.findById(stringManager.getIdByString(context, "{IDC_WS_LIST_BorderStyle}")).getViewId();
                            List styleList = (List)lineTypeControl.findById(styleListId);
                            ColorButton colorButton = (ColorButton)lineTypeControl.findById(stringManager.getIdByString(context, "{IDC_WS_COLORBTN_BorderColor}"));
                            int color = colorButton.getColor();
                            // Property 103 takes the color with red and blue swapped.
                            activity.mHclViewLayout.app.setProperty(103,
                                    (color >> 0 & 0xff) << 16 | (color >> 16 & 0xff | (color >> 8 & 0xff) << 8));
                            int style = styleList.getSelectedIndex();
                            // Stored right-edge style and color for the toggle test below.
                            int currentStyle = borderSet.getInt(16406);
                            int currentColor = borderSet.getUInt(16422);
                            int rgbColor = CellFormatActor.this.getRGBColor(colorButton.getColor());
                            if (style != 0 && (style != currentStyle || rgbColor != currentColor)) {
                                if (style < 0) {
                                    style = 1;
                                } else {
                                    button.setChecked(true);
                                }
                            } else {
                                button.setChecked(false);
                            }

                            borderSet.setInt(16662, 2, 1);
                            if (button.getChecked()) {
                                borderSet.setInt(16406, 4, style);
                            } else {
                                borderSet.setInt(16406, 4, 0);
                            }

                            borderSet.setUInt(16422, 8, rgbColor);
                            action.execute(paramSet);
                            return false;
                        }
                    }
                }
            }
        }
    }

    /**
     * Toggles the edge in style key 16403 (enable 16659, color 16419) with the same rule as the
     * other single-edge handlers.
     */
    public class BorderTopBtnActor implements IActor {
        @Override
        public boolean preview(LivePreviewData data) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean run(IControl control) {
            Button button = (Button)control;
            HCell activity = (HCell)FrameEngine.getInstance().getFrameActivity();
            if (activity == null) {
                return false;
            } else {
                HclAppAction action = activity.mHclViewLayout.createAction(53889);
                if (action == null) {
                    return false;
                } else {
                    HncParameterSet paramSet = new HncParameterSet(1098);
                    if (!action.isDefault(paramSet)) {
                        return false;
                    } else {
                        HncParameterSet borderSet = paramSet.getItemSet(23041);
                        if (borderSet == null) {
                            return false;
                        } else {
                            paramSet.setInt(23076, 2, 1);
                            StringManager stringManager = FrameEngine.getInstance().getStringManager();
                            WorkspaceItem workspaceItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
                            Context context = button.getContext();
                            IControl lineTypeControl = (IControl)workspaceItem.findWorkspaceItemTab().getSelectedTabItem().findById(stringManager.getIdByString(context, "{IDC_WS_BorderLineType}"));
                            int styleListId = lineTypeControl.findById(stringManager.getIdByString(context, "{IDC_WS_LIST_BorderStyle}")).getViewId();
                            List styleList = (List)lineTypeControl.findById(styleListId);
                            ColorButton colorButton = (ColorButton)lineTypeControl.findById(stringManager.getIdByString(context, "{IDC_WS_COLORBTN_BorderColor}"));
                            int color = colorButton.getColor();
                            // Property 103 takes the color with red and blue swapped.
                            activity.mHclViewLayout.app.setProperty(103,
                                    (color >> 0 & 0xff) << 16 | (color >> 16 & 0xff | (color >> 8 & 0xff) << 8));
                            int style = styleList.getSelectedIndex();
                            // Stored top-edge style and color for the toggle test below.
                            int currentStyle = borderSet.getInt(16403);
                            int currentColor = borderSet.getUInt(16419);
                            int rgbColor = CellFormatActor.this.getRGBColor(colorButton.getColor());
                            if (style != 0 && (style != currentStyle || rgbColor != currentColor)) {
                                if (style < 0) {
                                    style = 1;
                                } else {
                                    button.setChecked(true);
                                }
                            } else {
                                button.setChecked(false);
                            }

                            borderSet.setInt(16659, 2, 1);
                            if (button.getChecked()) {
                                borderSet.setInt(16403, 4, style);
                            } else {
                                borderSet.setInt(16403, 4, 0);
                            }

                            borderSet.setUInt(16419, 8, rgbColor);
                            action.execute(paramSet);
                            return false;
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores the picked color on the border color button and in property 103 only.
     */
    public class BorderColorPickActor implements IActor {
        @Override
        public boolean preview(LivePreviewData data) {
            return false;
        }

        @Override
        public boolean run(Context context, Command command) {
            return false;
        }

        @Override
        public boolean run(IControl control) {
            ColorPickerCtrl picker = (ColorPickerCtrl)control;
            WorkspaceItem workspaceItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
            ColorButton colorButton = (ColorButton)workspaceItem.findById(workspaceItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(picker.getContext(), "{IDC_WS_COLORBTN_BorderColor}")).getViewId());
            // The edge handlers read this button's color when pressed.
            colorButton.setColor(picker.getColor());
            int color = picker.getColor();
            // Property 103 takes the color with red and blue swapped.
            ((HCell)FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.app.setProperty(103,
                    (color >> 0 & 0xff) << 16 | (color >> 16 & 0xff | (color >> 8 & 0xff) << 8));
            // No action executes here; the color reaches the cell when an edge button is next
            // pressed.
            return false;
        }
    }

    /* 표시 형식 : 통화 부분 format list 설정 Actor*/
	public class CellFormatCurrencySymbolComboActor implements IActor {
		private List 						m_List;
		private HncParameterSet				set			= null;
		private HclAppAction				action		= null;
		private HncParameterSet				m_SetFormatInfo = null;
		/**
		 * Read from the activity when the actor is built.
		 */
		private HclDoc 						m_Doc = ((HCell)FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.doc;

		/**
		 * Applies a new currency symbol: it builds the pattern from the minus list, the new symbol
		 * index and the decimals spin, rebuilds the minus list samples with the new symbol, then
		 * applies the pattern.
		 */
		@Override
		public boolean run(IControl control) {

			Combo combo = (Combo) control;

			HCell cellActivity= (HCell)FrameEngine.getInstance().getFrameActivity();
			if (cellActivity == null)	{return false;}
			action = cellActivity.mHclViewLayout.createAction(53889);
			if (action == null)			{return false;}
			set = new HncParameterSet(1098);
			action.isDefault(set);
			if (set == null)			{return false;}
			m_SetFormatInfo = set.getItemSet(23041);
			if (m_SetFormatInfo == null)
				return false;
			Context context = combo.getContext();
			StringManager stringMgr = FrameEngine.getInstance().getStringManager();
			WorkspaceItem wsItems = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
			m_List = (List) wsItems
					.findById(stringMgr.getIdByString(context, "{IDC_WS_LIST_Currency_Minus}"));
			Spin spin = (Spin) wsItems.findById(stringMgr.getIdByString(context, "{IDC_WS_SPIN_Currency_Point}"));

			// The pattern is built before initMinusList runs; the rebuild restores the list's
			// selected index, so the index used stays valid.
			String formatString = m_Doc.getCurrencyFormatString(m_List.getSelectedIndex(), combo.getSelectedIndex(), 0, (int)spin.getCur());

			// The samples now show the newly chosen symbol.
			initCellFormatValueCurrency((int)spin.getCur(), m_List.getContext(), m_List, combo.getSelectedIndex());

			this.FormatExecute(formatString);

			return false;
		}

		/**
		 * Skips empty patterns; otherwise writes 23073, flag 16705 and the pattern in 16449, then
		 * executes.
		 */
		public void FormatExecute(String formatString) {
			if(formatString.isEmpty())
				return;
			set.setInt(23073, 2, 1);
			m_SetFormatInfo.setInt(16705, 2, 1);
			m_SetFormatInfo.setString(16449, formatString);
			action.execute(set);

		}

		@Override
		public boolean run(Context context, Command cmd) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
	}

    /* 표시 형식 : 통화 부분 format list 설정 Actor*/
	public class CellFormatCurrencySpinActor implements IActor {
		private HncParameterSet				set			= null;
		private HclAppAction				action		= null;
		private HncParameterSet				m_SetFormatInfo = null;
		private HclDoc 						m_Doc = ((HCell)FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.doc;

		/**
		 * Applies a new currency decimal count and rebuilds the minus list so its samples show
		 * that many decimals.
		 */
		@Override
		public boolean run(IControl control) {

			Spin spin = (Spin) control;

			HCell cellActivity= (HCell)FrameEngine.getInstance().getFrameActivity();
			if (cellActivity == null)	{return false;}
			action = cellActivity.mHclViewLayout.createAction(53889);
			if (action == null)			{return false;}
			set = new HncParameterSet(1098);
			action.isDefault(set);
			if (set == null)			{return false;}
			m_SetFormatInfo = set.getItemSet(23041);
			if (m_SetFormatInfo == null)
				return false;
			Context context = spin.getContext();
			StringManager stringMgr = FrameEngine.getInstance().getStringManager();
			WorkspaceItem wsItems = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
			List minusList = (List) wsItems
					.findById(stringMgr.getIdByString(context, "{IDC_WS_LIST_Currency_Minus}"));
			Combo combo = (Combo) wsItems.findById(stringMgr.getIdByString(context, "{IDC_WS_COMBO_Currency_Symbol}"));

			// Example: spin 2 with symbol index 0 and minus index 1 requests
			// getCurrencyFormatString(1, 0, 0, 2).
			String formatString = m_Doc.getCurrencyFormatString(minusList.getSelectedIndex(), combo.getSelectedIndex(), 0, (int)spin.getCur());

			// The rebuild keeps the selected minus item.
			initCellFormatValueCurrency((int)spin.getCur(), spin.getContext(), minusList, combo.getSelectedIndex());

			this.FormatExecute(formatString);

			return false;
		}

		public void FormatExecute(String formatString) {
			if(formatString.isEmpty())
				return;
			set.setInt(23073, 2, 1);
			m_SetFormatInfo.setInt(16705, 2, 1);
			m_SetFormatInfo.setString(16449, formatString);
			action.execute(set);

		}

		@Override
		public boolean run(Context context, Command cmd) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
	}

    /* 표시 형식 : 통화 부분 format list 설정 Actor*/
	public class CellFormatCurrencyMinusListActor implements IActor {
		private HncParameterSet				set			= null;
		private HclAppAction				action		= null;
		private HncParameterSet				m_SetFormatInfo = null;
		private HclDoc 						m_Doc = ((HCell)FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.doc;

		/**
		 * Applies the currency pattern for a new minus item; the samples do not change, so the
		 * list is not rebuilt.
		 */
		@Override
		public boolean run(IControl control) {

			IConnectListWithCombo combo = (IConnectListWithCombo) control;

			HCell cellActivity= (HCell)FrameEngine.getInstance().getFrameActivity();
			if (cellActivity == null)	{return false;}
			action = cellActivity.mHclViewLayout.createAction(53889);
			if (action == null)			{return false;}
			set = new HncParameterSet(1098);
			action.isDefault(set);
			if (set == null)			{return false;}
			m_SetFormatInfo = set.getItemSet(23041);
			if (m_SetFormatInfo == null)
				return false;
			// The control is cast to List for its context, so this actor expects a List.
			Context context = ((List)control).getContext();
			StringManager stringMgr = FrameEngine.getInstance().getStringManager();
			WorkspaceItem wsItems = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
			Combo symbolCombo = (Combo) wsItems.findById(stringMgr.getIdByString(context, "{IDC_WS_COMBO_Currency_Symbol}"));
			Spin spin = (Spin) wsItems.findById(stringMgr.getIdByString(context, "{IDC_WS_SPIN_Currency_Point}"));

			// The list's own selection is the minus index, with the symbol and decimals from the
			// other controls.
			String formatString = m_Doc.getCurrencyFormatString(combo.getSelectedIndex(), symbolCombo.getSelectedIndex(), 0, (int)spin.getCur());

			this.FormatExecute(formatString);

			return false;
		}

		public void FormatExecute(String formatString) {
			if(formatString.isEmpty())
				return;
			set.setInt(23073, 2, 1);
			m_SetFormatInfo.setInt(16705, 2, 1);
			m_SetFormatInfo.setString(16449, formatString);
			action.execute(set);

		}

		@Override
		public boolean run(Context context, Command cmd) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
	}

	/* 표시 형식 : 수치 부분 format list 설정 Actor*/
	public class CellFormatNumberListActor implements IActor {
		private HncParameterSet				set			= null;
		private HclAppAction				action		= null;
		private HncParameterSet				m_SetFormatInfo = null;
		private HclDoc 						m_Doc = ((HCell)FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.doc;

		/**
		 * Applies the number pattern for the selected minus item, with decimals from the spin and
		 * the comma state from the comma check.
		 */
		@Override
		public boolean run(IControl control) {

			IConnectListWithCombo combo = (IConnectListWithCombo) control;

			HCell cellActivity= (HCell)FrameEngine.getInstance().getFrameActivity();
			if (cellActivity == null)	{return false;}
			action = cellActivity.mHclViewLayout.createAction(53889);
			if (action == null)			{return false;}
			set = new HncParameterSet(1098);
			action.isDefault(set);
			if (set == null)			{return false;}
			m_SetFormatInfo = set.getItemSet(23041);
			if (m_SetFormatInfo == null)
				return false;
			// The control is cast to List for its context, so this actor expects a List.
			Context context = ((List)control).getContext();
			StringManager stringMgr = FrameEngine.getInstance().getStringManager();
			WorkspaceItem wsItems = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
			Check minusCheck = (Check) wsItems.findById(stringMgr.getIdByString(context, "{HCell___HclActionBase___ActionBase___IDD_CELLFORMAT_VALUE_IDC_CHK_COMMA}"));
			Spin spin = (Spin) wsItems.findById(stringMgr.getIdByString(context, "{IDC_WS_SPIN_Number_Point}"));

			int checkState;
			// bMinus here receives the comma check's state: 1 means on, anything else off,
			// matching InitFormatNumber, which sets 1 or 2.
			checkState = minusCheck.getControlChecked();
			boolean bMinus;
			if(checkState == 1)
				bMinus = true;
			else
				bMinus = false;

			// The list is not rebuilt, since its samples depend only on comma and decimals.
			String formatString = m_Doc.getNumberFormatString(combo.getSelectedIndex(), (int)spin.getCur(), bMinus);

			this.FormatExecute(formatString);

			return false;
		}

		public void FormatExecute(String formatString) {
			if(formatString.isEmpty())
				return;
			set.setInt(23073, 2, 1);
			m_SetFormatInfo.setInt(16705, 2, 1);
			m_SetFormatInfo.setString(16449, formatString);
			action.execute(set);

		}

		@Override
		public boolean run(Context context, Command cmd) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
	}

	/* 표시 형식 : 수치 부분 format list 설정 Actor*/
	public class CellFormatNumberSpinActor implements IActor {
		private HncParameterSet				set			= null;
		private HclAppAction				action		= null;
		private HncParameterSet				m_SetFormatInfo = null;
		private HclDoc 						m_Doc = ((HCell)FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.doc;

		/**
		 * Applies a new number decimal count and rebuilds the minus list samples for it.
		 */
		@Override
		public boolean run(IControl control) {

			Spin spin = (Spin) control;

			HCell cellActivity= (HCell)FrameEngine.getInstance().getFrameActivity();
			if (cellActivity == null)	{return false;}
			action = cellActivity.mHclViewLayout.createAction(53889);
			if (action == null)			{return false;}
			set = new HncParameterSet(1098);
			action.isDefault(set);
			if (set == null)			{return false;}
			m_SetFormatInfo = set.getItemSet(23041);
			if (m_SetFormatInfo == null)
				return false;
			Context context = spin.getContext();
			StringManager stringMgr = FrameEngine.getInstance().getStringManager();
			WorkspaceItem wsItems = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
			List minusList = (List) wsItems.findById(stringMgr.getIdByString(context, "{IDC_WS_LIST_Number_Minus}"));
			Check minusCheck = (Check) wsItems.findById(stringMgr.getIdByString(context, "{HCell___HclActionBase___ActionBase___IDD_CELLFORMAT_VALUE_IDC_CHK_COMMA}"));

			int checkState;
			checkState = minusCheck.getControlChecked();
			boolean bMinus;
			if(checkState == 1)
				bMinus = true;
			else
				bMinus = false;

			// Built before the rebuild; initMinusList keeps the selected index.
			String formatString = m_Doc.getNumberFormatString(minusList.getSelectedIndex(), (int)spin.getCur(), bMinus);

			// Samples are rebuilt with the current comma state and decimals.
			initCellFormatValueNumber(bMinus, (int)spin.getCur(), spin.getContext(), minusList);
			this.FormatExecute(formatString);

			return false;
		}

		public void FormatExecute(String formatString) {
			if(formatString.isEmpty())
				return;
			set.setInt(23073, 2, 1);
			m_SetFormatInfo.setInt(16705, 2, 1);
			m_SetFormatInfo.setString(16449, formatString);
			action.execute(set);

		}

		@Override
		public boolean run(Context context, Command cmd) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
	}

	/* 표시 형식 : 수치 부분 format list 설정 Actor*/
	public class CellFormatNumberCheckActor implements IActor {
		private HncParameterSet				set			= null;
		private HclAppAction				action		= null;
		private HncParameterSet				m_SetFormatInfo = null;
		private HclDoc 						m_Doc = ((HCell)FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.doc;

		/**
		 * Applies a change of the comma check and rebuilds the minus list samples with or without
		 * thousands separators.
		 */
		@Override
		public boolean run(IControl control) {

			Check minusCheck = (Check) control;

			HCell cellActivity= (HCell)FrameEngine.getInstance().getFrameActivity();
			if (cellActivity == null)	{return false;}
			action = cellActivity.mHclViewLayout.createAction(53889);
			if (action == null)			{return false;}
			set = new HncParameterSet(1098);
			action.isDefault(set);
			if (set == null)			{return false;}
			m_SetFormatInfo = set.getItemSet(23041);
			if (m_SetFormatInfo == null)
				return false;
			// Names are resolved with the check's view context.
			Context context = minusCheck.getViewContext();
			StringManager stringMgr = FrameEngine.getInstance().getStringManager();
			WorkspaceItem wsItems = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
			List minusList = (List) wsItems.findById(stringMgr.getIdByString(context, "{IDC_WS_LIST_Number_Minus}"));
			Spin spin = (Spin) wsItems.findById(stringMgr.getIdByString(context, "{IDC_WS_SPIN_Number_Point}"));

			int checkState;
			checkState = minusCheck.getControlChecked();
			boolean bMinus;
			if(checkState == 1)
				bMinus = true;
			else
				bMinus = false;

			// Example: check state 1, spin 2 and minus index 0 request getNumberFormatString(0, 2,
			// true).
			String formatString = m_Doc.getNumberFormatString(minusList.getSelectedIndex(), (int)spin.getCur(), bMinus);

			// The rebuild switches the samples between, for example, "1,234" and "1234".
			initCellFormatValueNumber(bMinus, (int)spin.getCur(), spin.getContext(), minusList);
			this.FormatExecute(formatString);

			return false;
		}

		public void FormatExecute(String formatString) {
			if(formatString.isEmpty())
				return;
			set.setInt(23073, 2, 1);
			m_SetFormatInfo.setInt(16705, 2, 1);
			m_SetFormatInfo.setString(16449, formatString);
			action.execute(set);

		}

		@Override
		public boolean run(Context context, Command cmd) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
	}
	/* 표시 형식 : 회계 부분 format list 설정 Actor*/
	public class CellFormatAccountSymbolComboActor implements IActor {
		private Combo 						mCombo = null;
		private HncParameterSet				set			= null;
		private HclAppAction				action		= null;
		private HncParameterSet				m_SetFormatInfo = null;
		private HclDoc 						doc = ((HCell)FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.doc;

		/**
		 * Applies the account pattern for the chosen symbol and the decimals spin.
		 */
		@Override
		public boolean run(IControl control) {

			Combo combo = (Combo) control;
			// The combo is kept in a field and read back when the pattern is built.
			mCombo = combo;
			HCell cellActivity= (HCell)FrameEngine.getInstance().getFrameActivity();
			if (cellActivity == null)	{return false;}
			action = cellActivity.mHclViewLayout.createAction(53889);
			if (action == null)			{return false;}
			set = new HncParameterSet(1098);
			action.isDefault(set);
			if (set == null)			{return false;}
			m_SetFormatInfo = set.getItemSet(23041);
			if (m_SetFormatInfo == null)
				return false;
			Context context = combo.getContext();
			StringManager stringMgr = FrameEngine.getInstance().getStringManager();
			WorkspaceItem wsItems = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
			Spin spin = (Spin) wsItems.findById(stringMgr.getIdByString(context, "{IDC_WS_SPIN_Account_Point}"));

			// The third argument is 0, as in every account and currency pattern call here.
			String formatString = doc.getAccountFormatString(mCombo.getSelectedIndex(), 0, (int)spin.getCur());

			this.FormatExecute(formatString);

			return false;
		}

		public void FormatExecute(String formatString) {
			if(formatString.isEmpty())
				return;
			set.setInt(23073, 2, 1);
			m_SetFormatInfo.setInt(16705, 2, 1);
			m_SetFormatInfo.setString(16449, formatString);
			action.execute(set);

		}

		@Override
		public boolean run(Context context, Command cmd) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
	}

	/* 표시 형식 : 회계 부분 format list 설정 Actor*/
	public class CellFormatAccountSpinActor implements IActor {
		private HncParameterSet				set			= null;
		private HclAppAction				action		= null;
		private HncParameterSet				m_SetFormatInfo = null;
		private HclDoc 						m_Doc = ((HCell)FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.doc;

		/**
		 * Applies the account pattern for the new decimal count with the current symbol.
		 */
		@Override
		public boolean run(IControl control) {

			Spin spin = (Spin) control;
			HCell cellActivity= (HCell)FrameEngine.getInstance().getFrameActivity();
			if (cellActivity == null)	{return false;}
			action = cellActivity.mHclViewLayout.createAction(53889);
			if (action == null)			{return false;}
			set = new HncParameterSet(1098);
			action.isDefault(set);
			if (set == null)			{return false;}
			m_SetFormatInfo = set.getItemSet(23041);
			if (m_SetFormatInfo == null)
				return false;
			Context context = spin.getContext();
			StringManager stringMgr = FrameEngine.getInstance().getStringManager();
			WorkspaceItem wsItems = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
			Combo combo = (Combo) wsItems.findById(stringMgr.getIdByString(context, "{IDC_WS_COMBO_Symbol}"));

			// Example: symbol index 1 and spin 3 request getAccountFormatString(1, 0, 3).
			String formatString = m_Doc.getAccountFormatString(combo.getSelectedIndex(), 0, (int)spin.getCur());

			this.FormatExecute(formatString);

			return false;
		}

		public void FormatExecute(String formatString) {
			if(formatString.isEmpty())
				return;
			set.setInt(23073, 2, 1);
			m_SetFormatInfo.setInt(16705, 2, 1);
			m_SetFormatInfo.setString(16449, formatString);
			action.execute(set);

		}

		@Override
		public boolean run(Context context, Command cmd) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
	}

	/* 표시 형식 : 날짜 부분 format list 설정 Actor*/
	public class CellFormatDateListActor implements IActor {
		private HncParameterSet				set			= null;
		private HclAppAction				action		= null;
		private HncParameterSet				m_SetFormatInfo = null;

		/**
		 * Applies a date pattern from the selected list index in the document's locale, shifting
		 * the index when that locale differs from the device's.
		 */
		@Override
		public boolean run(IControl control) {

			IConnectListWithCombo combo = (IConnectListWithCombo) control;

			HCell cellActivity= (HCell)FrameEngine.getInstance().getFrameActivity();
			if (cellActivity == null)	{return false;}
			action = cellActivity.mHclViewLayout.createAction(53889);
			if (action == null)			{return false;}
			set = new HncParameterSet(1098);
			action.isDefault(set);
			if (set == null)			{return false;}
			m_SetFormatInfo = set.getItemSet(23041);
			if (m_SetFormatInfo == null)
				return false;

			// The document is read from the activity at each run.
			HclDoc doc = ((HCell)FrameEngine.getInstance().getFrameActivity()).mHclViewLayout.doc;

			int convertCategoryIndex = 0;

			// The document LCID is used for the lookup even when it differs from the device's.
			int dateTimeLCID = doc.getLocaleLCID();
			int defaultLCID = GetLocaleLCID();

			boolean isBasicLCID = false;

			if(dateTimeLCID != defaultLCID)
				isBasicLCID = true;

			// 문서 LCID가 기본 LCID와 다르면 목록 인덱스를 2만큼 보정
			if(isBasicLCID)
			{
				convertCategoryIndex = 2;
			}

			// Example: selection 1 with a document in 0x0409 on a Korean device (0x0412) requests
			// item 3 of the 0x0409 list; on an English-US device it requests item 1.
			String formatString = doc.getDateFormatString(dateTimeLCID, (combo.getSelectedIndex() + convertCategoryIndex));



			this.FormatExecute(formatString);
			
			return false;
		}

		public void FormatExecute(String formatString) {
			if(formatString.isEmpty())
				return;
			set.setInt(23073, 2, 1);
			m_SetFormatInfo.setInt(16705, 2, 1);
			m_SetFormatInfo.setString(16449, formatString);
			action.execute(set);

		}

		@Override
		public boolean run(Context context, Command cmd) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
	}
}
