package com.lordedor.office.hcell.editor.hcelllib.actor;

import android.content.Context;
import android.graphics.Color;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.container.WorkspaceItem;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.ColorButton;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.TabItem;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActor;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.HclAppAction;
import com.lordedor.office.hcell.editor.hcelllib.HCell;

/**
 * Holds the IActor handlers for the cell-format workspace controls. Each handler builds parameter
 * set 1098, lets action 53889 fill it with the current defaults, overwrites only the items its
 * control governs, and executes it. In every handler, preview and run(Context, Command) do nothing
 * and return false.
 */
public class CellFormatActor
{
    /**
     * Flag bits ORed into the item-description word written to 16481 when the account line is
     * switched on. All three together give 0x1000 | 0x2000 | 0x4000 = 0x7000 (28672).
     */
    private int HCSM_UNDERLINECOLOR						= 0x4000;
    private int HCSM_UNDERLINESHAPE						= 0x2000;
    private int HCSM_UNDERLINETYPE						= 0x1000;
    
	/**
	 * Applies the button's checked state to 16505 and clears 16500 and 16501 in the
	 * character-shape subset.
	 */
	public class CharOutLineBtnActor implements IActor
	{
		public boolean run(IControl control) 
		{			
			Button button = (Button)control;
			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if(activity == null)
				return false;
			
			HclAppAction action = activity.mHclViewLayout.getAppAction(53889);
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
			
			HncParameterSet setCS = Set.getItemSet(23042);
			
			// 각 컨트롤에 셋팅.
			FrameEngine frameEngin = FrameEngine.getInstance();
			StringManager stringManager = frameEngin.getStringManager();
			WorkspaceItem workspaceItem = frameEngin.getFrame().getWorkspace().getSelectItem();
			
            // The string id finds the control, and its view id is then used for the typed Button
            // lookup.
            int id = stringManager.getIdByString(button.getContext(), "{IDC_WS_BTN_Char_Emboss}");
            int outlineStyle = workspaceItem.findById(id).getViewId();
            
            id = stringManager.getIdByString(button.getContext(), "{IDC_WS_BTN_Char_Engrave}");	
            int embosStyle = workspaceItem.findById(id).getViewId();
    
            Button ce_outline_button = (Button)workspaceItem.findById(outlineStyle);
            Button ce_emboss_button = (Button)workspaceItem.findById(embosStyle);
            
            // Both companion buttons are cleared so they do not stay checked alongside this one.
            ce_outline_button.setChecked(false);
            ce_emboss_button.setChecked(false);
            
            // 셋팅
			Set.setInt(23075, 2, 1);
			// 1 when the button is checked, 0 otherwise; the button's own state is not changed
			// here.
			setCS.setUInt(16505, 6, button.getChecked() ? 1 : 0);
			setCS.setUInt(16500, 6, 0);
			setCS.setUInt(16501, 6, 0);
			setCS.setInt(16481, 8, 32780);
			
			// Action 요청 
			action.execute(Set);
			return false;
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
	 * Switches the account line on or off from the button state and syncs the color button and
	 * style list before applying.
	 */
	public class CharAccountLineBtnActor implements IActor
	{
		/**
		 * These fields are filled by run and read by OnApplyCharShapeExecute, so that method must
		 * only run after run has reached its call.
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
			
			action = activity.mHclViewLayout.getAppAction(53889);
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
			
			Context context = m_Btn.getContext();
			
			int colorButtonId = stringManager.getIdByString(context, "{IDC_WS_COLORBTN_AccountLine}");
			int listID = stringManager.getIdByString(context, "{IDC_WS_LIST_Account_StrikeOut_Shape}");
            
            colorButton = ((ColorButton)workspaceItem.findById(colorButtonId));
            AccountLineStyleList = ((List)workspaceItem.findById(listID));
            
            // Turning the line on enables the color button and preselects style index 1. Turning
            // it off only disables the color button, and the list keeps its selection.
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
            
            // Must follow the control updates above, because it reads the list selection and
            // button color they set.
            OnApplyCharShapeExecute();
			
            // Refreshes through the outer object's activity, captured once when it was built, not
            // through the local activity fetched above.
            m_Activity.updateViewAll();
			return false;
		}

        private void OnApplyCharShapeExecute()
        {
        	m_Set.setInt(23075, 2, 1);
        	m_SetFormatInfo.setInt(16753, 6, 1);
        	m_SetFormatInfo.setInt(16754, 6, 1);
        	int nItemDesc;
     
        	// When on, the raw list index is written as the style and 0x7000 as the item
        	// description. When off, style 0, black and item description 0 are written.
        	if(m_Btn.getChecked())
        	{
        		int color = colorButton.getColor();
        		
        		int rgbcolor = getRGBColor(color);
   
        		m_SetFormatInfo.setUInt(16497, 6, AccountLineStyleList.getSelectedIndex());
        		m_SetFormatInfo.setUInt(16498, 6, rgbcolor);
        		nItemDesc = 0;
        		nItemDesc |= HCSM_UNDERLINETYPE;
        		nItemDesc |= HCSM_UNDERLINESHAPE;
        		nItemDesc |= HCSM_UNDERLINECOLOR;
        		// Cleared only in the on branch; the off branch leaves these items at their filled
        		// defaults.
        		setCS.setUInt(16504, 6, 0);
        		setCS.setUInt(16510, 8, 0);
        		setCS.setUInt(16509, 6, 0);

        	}else
        	{
        		m_SetFormatInfo.setUInt(16497, 6, 0);
                    // Color.rgb(0, 0, 0) is 0xFF000000 (-16777216 as an int), and that value is
                    // passed to setUInt unchanged.
                    int argb = Color.rgb(0, 0, 0);
        		m_SetFormatInfo.setUInt(16498, 6, argb);
        		nItemDesc = 0;
        	}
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
	 * Copies the picked color onto the account-line color button and applies it with the currently
	 * selected style.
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
			colorPicker = (ColorPickerCtrl)control;
			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if(activity == null)
				return false;
			
			action = activity.mHclViewLayout.getAppAction(53889);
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
            
            ColorButton colorButton = ((ColorButton)workspaceItem.findById(colorButtonId));
            AccountLineStyleList = ((List)workspaceItem.findById(listID));
            
            
            // Repacking keeps all four channels, so the button receives the picker's ARGB value
            // unchanged. For example, 0x80112233 stays 0x80112233.
            int colorValue = colorPicker.getColor();
        	int a = (colorValue >> 24) & 0xFF;
			int r = (colorValue >> 16) & 0xFF;
			int g = (colorValue >> 8) & 0xFF;
			int b = (colorValue) & 0xFF;
			colorButton.setColor((a << 24) | (r << 16) | (g << 8) | b);
            colorButton.invalidate();
            
            OnApplyCharShapeExecute();
			return false;
		}

        private void OnApplyCharShapeExecute()
        {
        	m_Set.setInt(23075, 2, 1);
        	// The color is read from the picker rather than the button, though both hold the same
        	// value after the copy above.
        	int color = colorPicker.getColor();
    		int rgbcolor = getRGBColor(color);
    		// The style is the list index plus one, so the first entry is sent as 1. The button
    		// handler sends the index without this shift.
    		m_SetFormatInfo.setUInt(16497, 6, AccountLineStyleList.getSelectedIndex() + 1);
    		m_SetFormatInfo.setUInt(16498, 6, rgbcolor);
    		int nItemDesc = 0;
    		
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
	 * Applies a newly selected account-line style, keeping the color already on the color button.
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
			AccountLineStyleList = (List)control;
			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if(activity == null)
				return false;
			
			action = activity.mHclViewLayout.getAppAction(53889);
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
			
            colorButton = ((ColorButton)workspaceItem.findById(colorButtonId));
            
            // Only repainted here, because the list change does not alter the button's color.
            colorButton.invalidate();
            
            OnApplyCharShapeExecute();
			return false;
		}

        private void OnApplyCharShapeExecute()
        {
        	m_Set.setInt(23075, 2, 1);
        	m_SetFormatInfo.setInt(16753, 6, 1);
        	m_SetFormatInfo.setInt(16754, 6, 1);
        	int color = colorButton.getColor();
    		
    		int rgbcolor = getRGBColor(color);
    		// Plus-one shift as in the color-pick handler: list index 0 is sent as 1.
    		m_SetFormatInfo.setUInt(16497, 6, AccountLineStyleList.getSelectedIndex() + 1);
    		m_SetFormatInfo.setUInt(16498, 6, rgbcolor);

    		// The item description is 0 here, unlike the 0x7000 the button handler sends when
    		// switching the line on.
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
	 * Applies the selected border style and color to all six border slots at once.
	 */
	public class BorderApplyAllBtnActor implements IActor
	{
		@Override
		public boolean run(IControl control) 
		{			
			HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if(activity == null)
				return false;

			HclAppAction action = activity.mHclViewLayout.getAppAction(53889);			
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
			
			// Set on the outer set before execute; the border handlers all use 23076, while the
			// character handlers use 23075.
			Set.setInt(23076, 2, 1);
			
			// 각 컨트롤에 셋팅.
			FrameEngine frameEngin = FrameEngine.getInstance();
			StringManager stringManager = frameEngin.getStringManager();
			
			WorkspaceItem workspaceItem = frameEngin.getFrame().getWorkspace().getSelectItem();
            // Controls are resolved inside the selected tab's border group box, so the handler
            // only works while that tab is selected.
            TabItem selectedTabItem = workspaceItem.findWorkspaceItemTab().getSelectedTabItem();
			
			Context context = ((Button)control).getContext();
			
			int id = stringManager.getIdByString(context, "{IDC_WS_BorderLineType}");
			IControl cGroupBoxItem = (IControl)selectedTabItem.findById(id);
			// The list is found in two steps, first by its string id and then by the view id of
			// the control that lookup returned.
			int nSelectedIndex = cGroupBoxItem.findById(stringManager.getIdByString(context, "{IDC_WS_LIST_BorderStyle}")).getViewId();
            List olist = (List)cGroupBoxItem.findById(nSelectedIndex);
            
            ColorButton obutton = ((ColorButton)cGroupBoxItem.findById(stringManager.getIdByString(context, "{IDC_WS_COLORBTN_BorderColor}")));
            
            int colorValue = obutton.getColor();
			// Worked example: 0xFF336699 gives r = 0x33, g = 0x66, b = 0x99, and 0x00996633 is
			// sent. The alpha byte is dropped.
			int r = (colorValue >> 16) & 0xFF;
			int g = (colorValue >> 8) & 0xFF;
			int b = (colorValue) & 0xFF;
			// ARGB -> 0x00BBGGRR
			activity.mHclViewLayout.hclView.setProperty(
					103, 
					(b << 16) | (g << 8) | r);
			
            int nSelect = olist.getSelectedIndex();
            int nColor = getRGBColor(obutton.getColor());

            // A negative index falls back to style 1, so the six style items never receive a
            // negative value.
            if (nSelect < 0)
                nSelect = 1;
            
            // Apply
            SetFormatInfo.setInt(16659	, 2, 1);
            SetFormatInfo.setInt(16660	, 2, 1);
            SetFormatInfo.setInt(16661	, 2, 1);
            SetFormatInfo.setInt(16662	, 2, 1);
            SetFormatInfo.setInt(16658	, 2, 1);
            SetFormatInfo.setInt(16657	, 2, 1);
            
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
            
            // The execute result is the method's return value. The view is refreshed before the
            // action is released, so neither step uses a released action.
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
	 * Toggles the up diagonal border using the group's selected style and color.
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

			HclAppAction action = activity.mHclViewLayout.getAppAction(53889);			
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
			activity.mHclViewLayout.hclView.setProperty(
					103, 
					(b << 16) | (g << 8) | r);
            int nSelect = olist.getSelectedIndex();
            int nColor = getRGBColor(cSelectColorButton.getColor());
            
            int format_border_init_type = SetFormatInfo.getInt(16408);		
    		int format_border_init_color = SetFormatInfo.getUInt(16424);
    		
            
    		// Toggle rule: a nonzero style that differs from the current diagonal in style or
    		// color checks the button. The same style and color as the current one, or style index
    		// 0, unchecks it, so pressing again with unchanged settings writes 0. A negative index
    		// becomes style 1 and leaves the checked state as it was. The current values come from
    		// the defaults filled by isDefault.
    		if (nSelect != 0 && (nSelect != format_border_init_type || nColor != format_border_init_color)) {
                if (nSelect < 0)
                    nSelect = 1;
                else
                    obutton.setChecked(true);
            } else {
                obutton.setChecked(false);
            }
            
            // Apply
            SetFormatInfo.setInt(16664			,2	, 1);
            // The style is written only while the button is checked; otherwise 0 goes in. The
            // color is written either way.
            if (obutton.getChecked()) {
                SetFormatInfo.setInt(16408		,4	, nSelect);
            } else {
                SetFormatInfo.setInt(16408		,4	, 0);
            }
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
	 * Toggles the down diagonal border; apart from the item ids it mirrors the up-diagonal
	 * handler.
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

			HclAppAction action = activity.mHclViewLayout.getAppAction(53889);			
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
			activity.mHclViewLayout.hclView.setProperty(
					103, 
					(b << 16) | (g << 8) | r);
            int nSelect = olist.getSelectedIndex();
            int nColor = getRGBColor(cSelectColorButton.getColor());
            
            int format_border_init_type = SetFormatInfo.getInt(16407);		
    		int format_border_init_color = SetFormatInfo.getUInt(16423);
    		
            
    		// Same toggle rule as the up-diagonal handler, compared against 16407 and 16423.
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
	 * Toggles the bottom border; apart from the item ids it mirrors the up-diagonal handler.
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

			HclAppAction action = activity.mHclViewLayout.getAppAction(53889);			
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
			activity.mHclViewLayout.hclView.setProperty(
					103, 
					(b << 16) | (g << 8) | r);
            
            int nSelect = olist.getSelectedIndex();
            int nColor = getRGBColor(cSelectColorButton.getColor());
            
            int format_border_init_type = SetFormatInfo.getInt(16405);		
    		int format_border_init_color = SetFormatInfo.getUInt(16421);
    		
            
    		// Same toggle rule as the up-diagonal handler, compared against 16405 and 16421.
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
	 * Toggles the inside border tied to 16401 and 16417; apart from the item ids it mirrors the
	 * up-diagonal handler.
	 */
	public class BorderHInsideBtnActor implements IActor {
        public boolean run(IControl concrol)
        {
            Button button = (Button)concrol;
            HCell activity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if(activity == null)
				return false;

			HclAppAction action = activity.mHclViewLayout.getAppAction(53889);			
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
			activity.mHclViewLayout.hclView.setProperty(
					103, 
					(b << 16) | (g << 8) | r);
            
            int nSelect = olist.getSelectedIndex();
            int nColor = getRGBColor(cSelectColorButton.getColor());
            
            int format_border_init_type = SetFormatInfo.getInt(16401);
    		int format_border_init_color = SetFormatInfo.getUInt(16417);
    		
    		// Same toggle rule as the up-diagonal handler, compared against 16401 and 16417.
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
	 * Captured once when the outer object is constructed, so later changes to the frame activity
	 * are not seen here.
	 */
	private HCell m_Activity = (HCell) FrameEngine.getInstance().getFrameActivity();
}
