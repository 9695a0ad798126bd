package com.lordedor.office.hcell.editor.hcelllib.actor;
import android.content.Context;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.GradationSlider;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.ListCombo;
import com.lordedor.androidpc.common.control.widget.ListContainer;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.control.widget.TabItem;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActor;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.HclAppAction;
import com.lordedor.office.hcell.HclViewLayout;
import com.lordedor.office.hcell.editor.hcelllib.HCell;

/**
 * Outer holder for the workspace actors that edit shape and chart-text effects. Every actor is a
 * non-static inner class, so it needs an enclosing ShapeWSActor instance to be created.
 */
public class ShapeWSActor {
	
	public class WsTextEffectShadowColorListActor implements IActor {

		@Override
		public boolean run(IControl control) {
			try
			{
				ColorPickerCtrl colorPicker = (ColorPickerCtrl) control;

				HncParameterSet colorSet = null;
				colorSet = com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor.UpdateUtil.getColorSetFromColorPick(colorPicker, colorSet);
                return execute(colorSet);
			}
			catch (Exception e) {
				return false;
			}
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			HncParameterSet colorSet = null;
			// Preview has no picker, so the colour is taken from previewData alone.
			colorSet = com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor.UpdateUtil.getColorSetFromColorPickPreview(null, colorSet, previewData);
			
			return this.execute(colorSet);
		}
		
		private boolean execute(HncParameterSet colorSet) {
			// A colour set that could not be built stops here, before any action is created.
			if(colorSet == null) return false;
			if (FrameEngine.getInstance() == null) {
				return false;
			}
			HCell hChartEd = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (hChartEd == null) {
				return false;
			}
					
    		HclAppAction action;
    		
    		// chart text and graphic shapes use different property actions
    		if (hChartEd.IsChartTextProperty()) {
    			action = hChartEd.mHclViewLayout.createAction(39208);
    		}
    		else {
    			action = hChartEd.mHclViewLayout.createAction(45653);
    		}
    		if(action == null ) return false;
    		HncParameterSet shapeset = getDefaultShapeSet(action);
    		if(shapeset == null) return false;
    		
            HncParameterSet shadow = null;
            HncParameterSet shadowEffect = null;
            
            // A missing level may come back null or make the next call throw. If the shadow set
            // exists but its effect set does not, shadowEffect stays null and is created below. If
            // the shadow set is null, the NPE on it is caught here and a new one is created.
            try {
            	shadow = shapeset.getItemSet(40964);
            	shadowEffect = shadow.getItemSet(40971);
            }catch (Exception e) {
            	if (shadow == null)
    			{
    				shadow = new HncParameterSet(32795);
    			}
            }
            
            if (shadowEffect == null)
			{
        		shadowEffect = new HncParameterSet(32790);
			}
            // Each level is written back into its parent, so sets created fresh above end up
            // attached to the shape set that gets executed.
            shadowEffect.setItemSet(40963, colorSet);
            shadow.setItemSet(40971, shadowEffect);
            shapeset.setItemSet(40964, shadow);
            
            // Only the result of execute is returned; runAction runs afterwards either way.
            boolean bResult = action.execute(shapeset);
            HclViewLayout.runAction(action);
            return bResult;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}

	public class WsTextEffectShadowListActor implements IActor {

		@Override
		public boolean run(IControl control) {
			if (FrameEngine.getInstance() == null) {
				return false;
			}
			List list;
			try
			{
				list = (List) control;

				// The three ids are looked up by name on every call. The list's view id picks the
				// shadow family, 0 outer, 1 inner and 2 perspective; any other list is rejected.
				int nOuterID = FrameEngine.getInstance().getStringManager().getIdByString(list.getContext(), "{IDC_WS_TextEffectOuterShadow}");
				int nInnerID = FrameEngine.getInstance().getStringManager().getIdByString(list.getContext(), "{IDC_WS_TextEffectInnerShadow}");
				int nPerspectiveID = FrameEngine.getInstance().getStringManager().getIdByString(list.getContext(), "{IDC_WS_TextEffectPerspectiveShadow}");
				int nType;
				if (list.getViewId() == nOuterID)
				{
					nType = 0;
				}
				else if (list.getViewId() == nInnerID)
				{
					nType = 1;
				}
				else if (list.getViewId() == nPerspectiveID)
				{
					nType = 2;
				}
				else
				{
					return false;
				}
				
				return execute(nType, list.getSelectedIndex());
                
			}
			catch (Exception e) {
				return false;
			}
		}

		
		@Override
		public boolean preview(LivePreviewData previewData) {
			
			List previewList;
			try
			{
				previewList = (List) previewData.getControl();
				int nOuterID = FrameEngine.getInstance().getStringManager().getIdByString(previewList.getContext(), "{IDC_WS_TextEffectOuterShadow}");
				int nInnerID = FrameEngine.getInstance().getStringManager().getIdByString(previewList.getContext(), "{IDC_WS_TextEffectInnerShadow}");
				int nPerspectiveID = FrameEngine.getInstance().getStringManager().getIdByString(previewList.getContext(), "{IDC_WS_TextEffectPerspectiveShadow}");
				int nType;
				if (previewList.getViewId() == nOuterID)
				{
					nType = 0;
				}
				else if (previewList.getViewId() == nInnerID)
				{
					nType = 1;
				}
				else if (previewList.getViewId() == nPerspectiveID)
				{
					nType = 2;
				}
				else
				{
					return false;
				}
				
				// Preview applies the hovered entry carried in LParam, not the list's current
				// selection.
				return execute(nType, (int) previewData.getLParam());
			} 
			catch (Exception e) {
				return false;
			}
			
		}
		
		private boolean execute(int nType, int nSelectIndex){

			// -1 means no selection and nothing is applied.
			if (nType == -1 || nSelectIndex == -1){
				return false;
			}
			boolean bResult = false;
			
			if (FrameEngine.getInstance() == null) {
				return false;
			}
			HCell hChartEd = (HCell)FrameEngine.getInstance().getFrameActivity();
			
			// An nType outside 0..2 leaves bResult false.
			if (nType == 0)
			{
				int uidOuterShadow = 45684;
				if (hChartEd.IsChartTextProperty()) {
					uidOuterShadow = 39239;
				}
				bResult = hChartEd.mHclViewLayout.executeFrameGroupAction(uidOuterShadow, nType, nSelectIndex);
			}
			else if (nType == 1)
			{
				int uidInnerShadow = 45685;
				if (hChartEd.IsChartTextProperty()) {
					uidInnerShadow = 39240;
				}
				bResult = hChartEd.mHclViewLayout.executeFrameGroupAction(uidInnerShadow, nType, nSelectIndex);
			}
			else if (nType == 2)
			{
				int uidPerspectiveShadow = 45686;
				if (hChartEd.IsChartTextProperty()) {
					uidPerspectiveShadow = 39241;
				}
				// list order differs from the engine's perspective shadow order
				int nControlIndex = nSelectIndex;
				// Worked mapping: selection 2 becomes 4, 3 becomes 2 and 4 becomes 3. Selections
				// 0, 1 and anything above 4 pass through unchanged.
				if (nControlIndex == 2)
					nControlIndex = 4;
				else if (nControlIndex == 3)
					nControlIndex = 2;
				else if (nControlIndex == 4)
					nControlIndex = 3;
				bResult = hChartEd.mHclViewLayout.executeFrameGroupAction(uidPerspectiveShadow, nType, nControlIndex);
			}
			
			return bResult;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}
	
	public class WsTextEffectShadowComboActor implements IActor {

		@Override
		public boolean run(IControl control) {
			try
			{
				ListCombo list = (ListCombo) control;
				// The combo always applies type 0, so its selection goes through the outer-shadow
				// ids.
				return execute(0, list.getSelectedIndex());
			}
			catch (Exception e) {
				return false;
			}
		}

		@Override
		public boolean preview(LivePreviewData previewData) {
			return execute(0, (int) previewData.getLParam());
		}

		private boolean execute(int nType, int nSelectIndex) {
			// The -1 test runs before the decrement, so "no selection" is rejected rather than
			// read as "no shadow".
			if (nType == -1 || nSelectIndex == -1){
				return false;
			}
			boolean bResult = false;
			
			if (FrameEngine.getInstance() == null) {
				return false;
			}
			HCell hCell = (HCell) FrameEngine.getInstance().getFrameActivity();
			// first combo entry means "no shadow"
			--nSelectIndex;
			// Example: combo entry 0 becomes -1 and clears the shadow; entry 1 becomes preset 0 of
			// the chosen family.
			if (nSelectIndex < 0)
			{
				if (hCell.IsChartTextProperty()) {
					bResult = hCell.mHclViewLayout.executeAction(39251);
				}
				else {
					bResult = hCell.mHclViewLayout.executeAction(45696);
				}
			}
			else if (nType == 0)
			{
				int uidOuterShadow = 45684;
				if (hCell.IsChartTextProperty()) {
					uidOuterShadow = 39239;
				}
				bResult = hCell.mHclViewLayout.executeFrameGroupAction(uidOuterShadow, nType, nSelectIndex);

				
			}
			else if (nType == 1)
			{
				int uidInnerShadow = 45685;
				if (hCell.IsChartTextProperty()) {
					uidInnerShadow = 39240;
				}
				bResult = hCell.mHclViewLayout.executeFrameGroupAction(uidInnerShadow, nType, nSelectIndex);
			}
			else if (nType == 2)
			{
				int uidPerspectiveShadow = 45686;
				if (hCell.IsChartTextProperty()) {
					uidPerspectiveShadow = 39241;
				}
				
				// Same reordering as the list actor: 2 becomes 4, 3 becomes 2, 4 becomes 3.
				int nControlIndex = nSelectIndex;
				if (nControlIndex == 2)
					nControlIndex = 4;
				else if (nControlIndex == 3)
					nControlIndex = 2;
				else if (nControlIndex == 4)
					nControlIndex = 3;
				bResult = hCell.mHclViewLayout.executeFrameGroupAction(uidPerspectiveShadow, nType, nControlIndex);
			}
			return bResult;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}
	
	public class WsTextOutlinePenJoinActor implements IActor {

		@Override
		public boolean run(IControl control) {
			if (FrameEngine.getInstance() == null) {
				return false;
			}
			
			try
			{
				Context context = ((Button) control).getContext(); 
				int nPenJoin = 0;
				// Join1 maps to 1, Join2 to 2 and Join3 to 0. A button matching none of them also
				// sends 0.
				if (control.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextOutlinePenJoin1}"))
				{
					nPenJoin = 1;
				}
				else if (control.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextOutlinePenJoin2}"))
				{
					nPenJoin = 2;
				}
				else if (control.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextOutlinePenJoin3}"))
				{
					nPenJoin = 0;
				}
				return execute(nPenJoin, context);
			}
			catch (Exception e) {
				return false;
			}
		}
		
		private boolean execute(int penJoin, Context context) {
			HncParameterSet shapeset, linefmtshapeset , outlineshapeset;
			shapeset = outlineshapeset = linefmtshapeset = null;
			
			if (FrameEngine.getInstance() == null) {
				return false;
			}
			HCell hCell = (HCell)FrameEngine.getInstance().getFrameActivity();
			if(hCell == null) return false;
			HclAppAction action;
			if (hCell.IsChartTextProperty()) {
				action= hCell.mHclViewLayout.createAction(39208);
			}
			else {
				action= hCell.mHclViewLayout.createAction(45653);
			}
			
    		if(action == null ) return false;
    		shapeset = getDefaultShapeSet(action);
    		
			// A missing line-format or outline set either returns null or makes the next call
			// throw. Either way, the missing level is created fresh below.
			try {
				linefmtshapeset = shapeset.getItemSet(40963);
				outlineshapeset = linefmtshapeset.getItemSet(40971);
			} catch (Exception e) {
			}
			
			if( linefmtshapeset == null)
				linefmtshapeset = new HncParameterSet( 32789 );
			
			if( outlineshapeset == null)
				outlineshapeset = new HncParameterSet( 32788);
			
			// Mode 0 is replaced by mode 1 with the picker's colour. The join change therefore
			// also turns on a coloured outline, so it has something to apply to.
			int uOutlineMode = outlineshapeset.getUInt(40962);

			// no outline color yet: take it from the outline color picker
			if(uOutlineMode == 0)
			{
				// The outline colour picker is looked up in the tab that is currently selected.
				// With no selected tab, nothing is applied.
				TabItem tabItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
				if(tabItem == null) return false;
				HncParameterSet outlineColorSet = new HncParameterSet(32783);
				HncParameterSet colorSet = null;
				new HncParameterSet(32772);
				
				ColorPickerCtrl colorPick = (ColorPickerCtrl) tabItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextOutlineColorPicker}"));
				colorSet = com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor.UpdateUtil.getColorSetFromColorPick(colorPick, colorSet);

				outlineColorSet.setItemSet(40962, colorSet);
				
				// The value is written with type 6, the same type used for the join, cap and dash
				// fields.
				outlineshapeset.setUInt(40962, 6, 1);
				outlineshapeset.setItemSet(40963, outlineColorSet);
			}
			
			// penJoin is stored as given, with no range check.
			linefmtshapeset.setUInt(40965, 6, penJoin);

			linefmtshapeset.setItemSet(40971, outlineshapeset);
			shapeset.setItemSet(40963, linefmtshapeset);
			
            return executeSetAction(action, shapeset);
		}

		/**
		 * This actor applies only on click; there is no live preview.
		 */
		@Override
		public boolean preview(LivePreviewData px) {
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}

	public class WsTextOutlinePenCapActor implements IActor {

		@Override
		public boolean run(IControl control) {
			if (FrameEngine.getInstance() == null) {
				return false;
			}
			try
			{				
				Context context = ((Button) control).getContext(); 
				int nPenCap = 0;
				// Cap1 maps to 0, Cap2 to 1 and Cap3 to 2. A button matching none of them also
				// sends 0.
				if (control.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextOutlinePenCap1}"))
				{
					nPenCap = 0;
				}
				else if (control.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextOutlinePenCap2}"))
				{
					nPenCap = 1;
				}
				else if (control.getViewId() == FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextOutlinePenCap3}"))
				{
					nPenCap = 2;
				}
				return execute(nPenCap, context);
			}
			catch (Exception e) {
				return false;
			}
		}
		
		private boolean execute(int penCap, Context context) {
			HncParameterSet shapeset, linefmtshapeset , outlineshapeset;
			shapeset = outlineshapeset = linefmtshapeset = null;
			
			if (FrameEngine.getInstance() == null) {
				return false;
			}
			HCell hCell = (HCell)FrameEngine.getInstance().getFrameActivity();
			if(hCell == null) return false;
			HclAppAction action;
			if (hCell.IsChartTextProperty()) {
				action= hCell.mHclViewLayout.createAction(39208);
			}
			else {
				action= hCell.mHclViewLayout.createAction(45653);
			}
			
    		if(action == null ) return false;
    		shapeset = getDefaultShapeSet(action);
    		
			try {
				linefmtshapeset = shapeset.getItemSet(40963);
				outlineshapeset = linefmtshapeset.getItemSet(40971);
			} catch (Exception e) {
			}
			
			if( linefmtshapeset == null)
				linefmtshapeset = new HncParameterSet( 32789 );
			
			if( outlineshapeset == null)
				outlineshapeset = new HncParameterSet( 32788);
			
			int uOutlineMode = outlineshapeset.getUInt(40962);

			// Same rule as the join actor: an outline in mode 0 is switched to mode 1 with the
			// picker's colour before the cap is set.
			if(uOutlineMode == 0)
			{
				TabItem tabItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
				if(tabItem == null) return false;
				HncParameterSet outlineColorSet = new HncParameterSet(32783);
				HncParameterSet colorSet = null;
				new HncParameterSet(32772);
				
				ColorPickerCtrl colorPick = (ColorPickerCtrl) tabItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextOutlineColorPicker}"));
				colorSet = com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor.UpdateUtil.getColorSetFromColorPick(colorPick, colorSet);

				outlineColorSet.setItemSet(40962, colorSet);
				
				outlineshapeset.setUInt(40962, 6, 1);
				outlineshapeset.setItemSet(40963, outlineColorSet);
			}
			
			linefmtshapeset.setUInt(40964, 6, penCap);

			linefmtshapeset.setItemSet(40971, outlineshapeset);
			shapeset.setItemSet(40963, linefmtshapeset);			
			
            return executeSetAction(action, shapeset);
		}

		@Override
		public boolean preview(LivePreviewData px) {
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}
	
	public class WsTextOutlineDashTypeListActor implements IActor {

		@Override
		public boolean run(IControl control) {

			try
			{
				List list = (List) control;
				return execute(list.getSelectedIndex(), list.getContext());
				
			}
			catch (Exception e) {
				return false;
			}
		}
		
		@Override
		public boolean preview(LivePreviewData previewData) {
			
			List previewList;
			try
			{
				previewList = (List) previewData.getControl();
				// Preview writes the hovered index from LParam as the dash type; run writes the
				// selected index.
				return execute((int) previewData.getLParam(), previewList.getContext());
			} 
			catch (Exception e) {
				return false;
			}
			
		}
		
		private boolean execute(int dashType, Context context) {
			HncParameterSet shapeset, linefmtshapeset , outlineshapeset;
			shapeset = outlineshapeset = linefmtshapeset = null;
			
			if (FrameEngine.getInstance() == null) {
				return false;
			}
			HCell hCell = (HCell)FrameEngine.getInstance().getFrameActivity();
			if(hCell == null) return false;
			HclAppAction action;
			if (hCell.IsChartTextProperty()) {
				action= hCell.mHclViewLayout.createAction(39208);
			}
			else {
				action= hCell.mHclViewLayout.createAction(45653);
			}
			
    		if(action == null ) return false;
    		shapeset = getDefaultShapeSet(action);
    		
			try {
				linefmtshapeset = shapeset.getItemSet(40963);
				outlineshapeset = linefmtshapeset.getItemSet(40971);
			} catch (Exception e) {
			}
			
			if( linefmtshapeset == null)
				linefmtshapeset = new HncParameterSet( 32789 );
			
			if( outlineshapeset == null)
				outlineshapeset = new HncParameterSet( 32788);
			
			int uOutlineMode = outlineshapeset.getUInt(40962);

			if(uOutlineMode == 0)
			{
				TabItem tabItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
				if(tabItem == null) return false;
				HncParameterSet outlineColorSet = new HncParameterSet(32783);
				HncParameterSet colorSet = null;
				new HncParameterSet(32772);
				
				ColorPickerCtrl colorPick = (ColorPickerCtrl) tabItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextOutlineColorPicker}"));
				colorSet = com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor.UpdateUtil.getColorSetFromColorPick(colorPick, colorSet);

				outlineColorSet.setItemSet(40962, colorSet);
				
				outlineshapeset.setUInt(40962, 6, 1);
				outlineshapeset.setItemSet(40963, outlineColorSet);
			}
			
			// The list index is stored directly as the dash type, so list order must match the
			// engine's dash order.
			linefmtshapeset.setUInt(40963, 6, dashType);

			linefmtshapeset.setItemSet(40971, outlineshapeset);
			shapeset.setItemSet(40963, linefmtshapeset);
			
            return executeSetAction(action, shapeset);
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}	
	}

	public class WsTextOutlinePenWidthActor implements IActor {

		@Override
		public boolean run(IControl control) {

			try
			{
				Spin spin = (Spin) control;
				
				// The spin value is taken in points and converted below.
				return execute((float)spin.getCur(), spin.getContext());
				
			}
			catch (Exception e) {
				return false;
			}
		}
		
		
		private boolean execute(float width, Context context) {
			HncParameterSet shapeset, linefmtshapeset , outlineshapeset;
			shapeset = outlineshapeset = linefmtshapeset = null;
			
			if (FrameEngine.getInstance() == null) {
				return false;
			}
			HCell hCell = (HCell)FrameEngine.getInstance().getFrameActivity();
			if(hCell == null) return false;
			HclAppAction action;
			if (hCell.IsChartTextProperty()) {
				action= hCell.mHclViewLayout.createAction(39208);
			}
			else {
				action= hCell.mHclViewLayout.createAction(45653);
			}
			
    		if(action == null ) return false;
    		shapeset = getDefaultShapeSet(action);
    		
			try {
				linefmtshapeset = shapeset.getItemSet(40963);
				outlineshapeset = linefmtshapeset.getItemSet(40971);
			} catch (Exception e) {
			}
			if( linefmtshapeset == null)
				linefmtshapeset = new HncParameterSet( 32789 );
			
			if( outlineshapeset == null)
				outlineshapeset = new HncParameterSet( 32788);
			
			int uOutlineMode = outlineshapeset.getUInt(40962);

			if(uOutlineMode == 0)
			{
				TabItem tabItem = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().findWorkspaceItemTab().getSelectedTabItem();
				if(tabItem == null) return false;
				HncParameterSet outlineColorSet = new HncParameterSet(32783);
				HncParameterSet colorSet = null;
				new HncParameterSet(32772);
				
				ColorPickerCtrl colorPick = (ColorPickerCtrl) tabItem.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextOutlineColorPicker}"));
				colorSet = com.lordedor.office.hcell.editor.hcelllib.updator.ShapeWSActor.UpdateUtil.getColorSetFromColorPick(colorPick, colorSet);

				outlineColorSet.setItemSet(40962, colorSet);
				
				outlineshapeset.setUInt(40962, 6, 1);
				outlineshapeset.setItemSet(40963, outlineColorSet);
			}
			
			// points to EMU
			linefmtshapeset.setFloat(40961, 10, width*12700.0F);

			linefmtshapeset.setItemSet(40971, outlineshapeset);
			shapeset.setItemSet(40963, linefmtshapeset);
			
            return executeSetAction(action, shapeset);
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}	

		@Override
		public boolean preview(LivePreviewData px) {
			return false;
		}
	}
	
	public class WsTextOutlineGradationSliderAddActor extends WsTextOutlineGradationSliderButtonActor implements IActor {

		public WsTextOutlineGradationSliderAddActor() {
			super();
		}

		@Override
		public boolean run(IControl control) {
			// On the first call the slider is resolved and cached. With a null control it stays
			// null and run returns false.
			this.initControl(control);
			if (slider != null)
			{
				return slider.addEndPointNextPosition();
			}
			return false;
		}



		@Override
		public boolean preview(LivePreviewData px) {
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

	}

	public class WsTextOutlineGradationSliderDeleteActor extends WsTextOutlineGradationSliderButtonActor  implements IActor {

		public WsTextOutlineGradationSliderDeleteActor() {
			super();
		}

		@Override
		public boolean run(IControl control) {
			this.initControl(control);
            if( slider != null)
            {
                // Returns true only when deleteEndPoint actually changed the number of end points.
                // A delete that removes nothing reports false.
                int countBefore = slider.getEndPointList().size();
                slider.deleteEndPoint();
                slider.invalidateView();
                int countAfter = slider.getEndPointList().size();
                boolean bResult = (countBefore != countAfter);
                return bResult;
            }
            return false;
		}

		@Override
		public boolean preview(LivePreviewData px) {
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}


	/**
	 * Shared base for the add and delete buttons. It holds the gradation slider they act on.
	 */
	class WsTextOutlineGradationSliderButtonActor {
		protected GradationSlider slider = null;

		/**
		 * A private constructor still allows the subclasses, because they are nested in the same
		 * top-level class.
		 */
		private WsTextOutlineGradationSliderButtonActor() {}

		protected void initControl(IControl control) {
			// The slider is looked up once per actor instance and then reused. Later controls do
			// not re-resolve it.
			if( slider == null && control != null)
			{
				// The slider is searched for inside the ListContainer that holds the button, not
				// across the whole workspace.
				ListContainer rootlControl = ListContainer.getParentListContainer(control);
				slider = (GradationSlider) rootlControl.findById(FrameEngine.getInstance().getStringManager().getIdByString(control.getViewContext(), "{IDC_WS_TextOutlineGradationSlider}"));
			}
		}
	}
	
	
	public class WsTextOutlineGradationSliderActor implements IActor{

		@Override
		public boolean run(IControl mCtrl) {
			try {
		    		return execute((GradationSlider) mCtrl);
			}
			catch (Exception e) {
				return false;
			}
		}

		private boolean execute(GradationSlider mCtrl) {
			HclAppAction action = null;
			HncParameterSet shapeset, linefmtshapeset , outlineshapeset;
			shapeset = outlineshapeset = linefmtshapeset = null;
			HncParameterSet gradationset = null;
			
			
			HCell hCell = (HCell)FrameEngine.getInstance().getFrameActivity();
			if (hCell == null) return false;
			if (hCell.IsChartTextProperty())
				action= hCell.mHclViewLayout.createAction(39208);
			else
				action= hCell.mHclViewLayout.createAction(45653);
    		
			if(action == null ) return false;
    		shapeset = getDefaultShapeSet(action);
			// A failure at any level leaves the deeper sets null; each one is then created fresh.
			try {
				linefmtshapeset = shapeset.getItemSet(40963);
				outlineshapeset = linefmtshapeset.getItemSet(40971);
				gradationset = outlineshapeset.getItemSet(40964);
			} catch (Exception e) {
			}
			if( linefmtshapeset == null)
				linefmtshapeset = new HncParameterSet( 32789 );
			
			if( outlineshapeset == null)
				outlineshapeset = new HncParameterSet( 32788);
			
			if( gradationset == null)
				gradationset = new HncParameterSet( 32785);
			
			// The stops read from the slider replace any stops already in the gradation set.
			gradationset.setItemSet(40968,
					GradientBrushUtil.getGradientStops(mCtrl));
			
			// Unlike the other outline actors, this one always sets mode 2, whatever the current
			// mode.
			outlineshapeset.setUInt(40962, 6, 2);
			outlineshapeset.setItemSet(40964, gradationset);

			linefmtshapeset.setItemSet(40971, outlineshapeset);
			shapeset.setItemSet(40963, linefmtshapeset);
			
			return executeSetAction(action, shapeset);
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}	

		@Override
		public boolean preview(LivePreviewData px) {
			return false;
		}
	}
}
