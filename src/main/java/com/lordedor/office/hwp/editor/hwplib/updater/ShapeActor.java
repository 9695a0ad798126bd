/*
 * Refreshes the shape-formatting controls of the HWP editor (line and fill colors, shadow and
 * effect lists, dash, width and arrow lists, visibility of selection-specific panels) from the
 * current selection. Each inner HwpUpdater subclass reads state in updateUi and pushes it into one
 * control, and none of them reads the value argument. State comes from app properties on
 * getHwpApp(), from parameter sets filled by FontTable.loadShapeLine/loadShapeFill or by isDefault
 * on action 35746, and from a ShapeLineAttr filled by ShapeWSUtil.ShapeObject. The subclasses are
 * non-static inner classes, so each needs an enclosing ShapeActor, whose setChecked several of
 * them share.
 */
package com.lordedor.office.hwp.editor.hwplib.updater;

import android.app.Activity;
import android.util.SparseIntArray;
import android.view.View;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.ColorButton;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.office.common.HncAction;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hwp.HwpColorUtil;
import com.lordedor.office.hwp.editor.hwplib.HwpApcActivity;
import com.lordedor.office.hwp.editor.hwplib.FontTable;
import com.lordedor.office.hwp.editor.hwplib.actor.ShapeLineAttr;
import com.lordedor.office.hwp.editor.hwplib.actor.ShapeWSUtil;

public class ShapeActor implements IUpdater {
	
	/**
	 * Maps a perspective frame-group index (groupIndex % 100) to its row in the perspective list.
	 * For example, index 2 selects row 3 and index 4 selects row 2.
	 */
	private static int[] s_perspectiveShadowIndex = new int[] {
			0, 1, 3, 4, 2
			};
	
	/**
	 * Shows the outline color of the selection on a ColorButton, taken from app property 41, and
	 * enables the button only when a shape, line, picture or textbox is selected.
	 */
	public class OutlineColorUpdater extends HwpUpdater {
		@Override
		public void updateUi(IControl uiComp, int value) {
			ColorButton colorButton = (ColorButton)uiComp;
			// Casting null to ColorButton gives null, so a missing control returns here before any
			// engine call.
			if(colorButton == null) {
				return;
			}
	
			// Uses the non-short-circuit | operator, so all four ShapeWSUtil checks run on every
			// refresh.
			uiComp.setControlEnabled(ShapeWSUtil.isShapeObject() | ShapeWSUtil.isLineObject() | ShapeWSUtil.isPicture() | ShapeWSUtil.isTextbox());
	
			int lineColor = ((HwpApcActivity)FrameEngine.getInstance().getFrameActivity()).getHwpApp().getProperty(41);
			
			// A property value of -1 means no color applies, so the button shows its "none" state
			// instead of a converted packed color.
			if (lineColor == -1) {   
				colorButton.setNoneColor(true);
         	}
          	else {
        	 	colorButton.setColor(HwpColorUtil.fromPackedColor(lineColor));
          	}	
		}
	}

	/**
	 * Checks the "no line" toggle when the shape-line set cannot be loaded or its item 16386 is 0.
	 * It never changes the control's enabled state.
	 */
	public class EmptyPenUpdater extends HwpUpdater {
		@Override
		public void updateUi(IControl uiComp, int value) {
			if(uiComp == null) {
				return;
			}
			
			// A fresh set 613 on each refresh, so values from an earlier selection cannot carry
			// over.
			HncParameterSet info = new HncParameterSet(613);		
			if (!FontTable.loadShapeLine(info)) {
				setChecked(uiComp,true);			
			}
			else {					
				int lineStyle = info.getInt(16386);
				if( lineStyle == 0 ) {
					setChecked(uiComp,true);
				} 
				else { 
					setChecked(uiComp,false);				
				}
			}						
		}
	}
	
	/**
	 * Shows the line color in a ColorPickerCtrl, enabled under the same four selection kinds as
	 * the outline button.
	 */
	public class SolidPenListUpdater extends HwpUpdater {
		@Override
		public void updateUi(IControl uiComp, int value) {
			ColorPickerCtrl colorPickerCtrl = (ColorPickerCtrl)uiComp;
			if(colorPickerCtrl == null) {
				return;
			}
	
			uiComp.setControlEnabled(ShapeWSUtil.isShapeObject() | ShapeWSUtil.isLineObject() | ShapeWSUtil.isPicture() | ShapeWSUtil.isTextbox());
			
			HncParameterSet info = new HncParameterSet(613);
			
			// A color is shown only if the load succeeds and item 16385 is present. Otherwise
			// setColorIndex(-1, -1) leaves the picker with no color chosen.
			if (FontTable.loadShapeLine(info) && info.itemExists(16385)) {
				colorPickerCtrl.setColor(HwpColorUtil.fromPackedColor(info.getUInt(16385)));
			} 
			else {
				colorPickerCtrl.setColorIndex(-1, -1);
			}
		}
	}
	
	// 채우기 ---------------------------------------------------------------------- 
	public class EmptyBrushUpdater extends HwpUpdater {
		/**
		 * Checks the "no fill" toggle when the fill set cannot be loaded or its item 16385 is 0.
		 * Unlike the line controls, it is enabled only for shapes and textboxes, not for lines or
		 * pictures.
		 */
		@Override
		public void updateUi(IControl uiComp, int value) {
			if(uiComp == null) {
				return;
			}
	
			uiComp.setControlEnabled(ShapeWSUtil.isShapeObject() | ShapeWSUtil.isTextbox());
	
			HncParameterSet info = new HncParameterSet(614);
			
			if (!FontTable.loadShapeFill(info)) {			
				setChecked(uiComp,true);
			}
			else {				
				int brushStyle = info.getUInt(16385);
				
				if( brushStyle == 0 ) {
					setChecked(uiComp,true);
				} 
				else {
					setChecked(uiComp,false);				
				}
			}				
		}
	}

	/**
	 * Shows the fill color in a ColorPickerCtrl. A color appears only when fill item 16385 is 1
	 * and item 16431 is 1, and it is read from item 16404. Every other case, including a failed
	 * load, clears the picker.
	 */
	public class SolidBrushListUpdater extends HwpUpdater {
		@Override
		public void updateUi(IControl uiComp, int value) {
			ColorPickerCtrl colorPickerCtrl = (ColorPickerCtrl)uiComp;
			if(colorPickerCtrl == null) {
				return;
			}
	
			uiComp.setControlEnabled(ShapeWSUtil.isShapeObject() | ShapeWSUtil.isTextbox());		
			HncParameterSet info = new HncParameterSet(614);
			
			if (!FontTable.loadShapeFill(info)) {
				colorPickerCtrl.setColorIndex(-1, -1);
			} 
			else {
				int type = info.getUInt(16385);
				if (type == 1 && info.getUInt(16431) == 1) {
					colorPickerCtrl.setColor(HwpColorUtil.fromPackedColor(info.getUInt(16404)));
				}
				else {
					colorPickerCtrl.setColorIndex(-1, -1);
				}
			}
		}
	}
	
	/**
	 * Same as OutlineColorUpdater but reads app property 42 and is enabled only for shapes and
	 * textboxes.
	 */
	public class FillColorUpdater extends HwpUpdater {
		@Override
		public void updateUi(IControl uiComp, int value) {
	
			ColorButton colorButton = (ColorButton)uiComp;
			
			if(colorButton == null) {
				return;
			}
			uiComp.setControlEnabled(ShapeWSUtil.isShapeObject() | ShapeWSUtil.isTextbox());	
			
			int fillColor = ((HwpApcActivity)FrameEngine.getInstance().getFrameActivity()).getHwpApp().getProperty(42);
			
			if (fillColor == -1) {   
				colorButton.setNoneColor(true);
         	}
          	else {
        	 	colorButton.setColor(HwpColorUtil.fromPackedColor(fillColor));
          	}	
		}
	}
	
	// 그림자 ---------------------------------------------------------------------- 
	
	public class NoShadowUpdater extends HwpUpdater {
		@Override
		public void updateUi(IControl uiComp, int value) {
			// Unchecks the "no shadow" toggle when the nested set 629 exists and its item 16385 is
			// above 0, and checks it in every other case, including when the item set is absent.
			if(uiComp == null) {
				return;
			}					
	
			HncAction action = ((HwpApcActivity)FrameEngine.getInstance().getFrameActivity()).getHwpApp().createAction(35746);
			HncParameterSet info = new HncParameterSet(action.getSetId());
			// isDefault fills info with the selection's current values for action 35746. Every
			// shadow and effect updater below reads from a set filled this way.
			action.isDefault(info);
			
			if (info.itemExists(629) && info.getItemSet(629).getInt(16385) > 0) {
				setChecked(uiComp,false);
			}
			else {
				setChecked(uiComp,true);
			}
			// Clears the items of the set before the method returns. The same call closes each
			// updater that fills a set from action 35746.
			info.removeAll(0);			
		}
	}	

	/**
	 * Shows the shadow color only when a shadow is present (item 16385 above 0) and nested item
	 * 16386 exists. Otherwise the picker gets -1, -1.
	 */
	public class ShadowColorUpdater extends HwpUpdater	{
		@Override
		public void updateUi(IControl uiComp, int value) {
			ColorPickerCtrl colorPickerCtrl = (ColorPickerCtrl)uiComp;		
			if(colorPickerCtrl == null) {
				return;
			}
					
            HncAction action = ((HwpApcActivity)FrameEngine.getInstance().getFrameActivity()).getHwpApp().createAction(35746);
            HncParameterSet info = new HncParameterSet(action.getSetId());
            action.isDefault(info);				

            HncParameterSet set = info.itemExists(629) ? info.getItemSet(629) : null;

			if (set != null && set.getInt(16385) > 0 && set.itemExists(16386)) {
				colorPickerCtrl.setColor(HwpColorUtil.fromPackedColor(set.getUInt(16386)));
			}
			else {
				colorPickerCtrl.setColorIndex(-1, -1);
			}
			
			info.removeAll(0);				
		}
	}	
	
	/**
	 * Selects the shadow-list row that matches the shadow type in nested item 16385.
	 */
	public class ShadowListUpdater extends HwpUpdater   {
	
		/**
		 * Key is the shadow type, value is the list row. Types 1 to 8, 13 and 14 map to rows 0 to
		 * 9.
		 */
		private SparseIntArray shadowTypeMap;
		
		public ShadowListUpdater()  {
	    	super();
			shadowTypeMap = new SparseIntArray();
			shadowTypeMap.append(1, 0);
			shadowTypeMap.append(2, 1);			
			shadowTypeMap.append(5, 2);
			shadowTypeMap.append(6, 3);
			// The keys are not appended in ascending order. SparseIntArray.append still stores the
			// pair correctly when a key is smaller than the largest existing key.
			shadowTypeMap.append(3, 4);
			shadowTypeMap.append(4, 5);	
			shadowTypeMap.append(7, 6);
			shadowTypeMap.append(8, 7);	
			shadowTypeMap.append(13, 8);		
			shadowTypeMap.append(14, 9);		
		}
		
	    @Override
		public void updateUi(IControl uiComp, int value)    {
	        List listButton = (List)uiComp;
	        if (listButton == null) {
	        	return;
			}
	
	        // Cleared first, so a type with no entry leaves the list with no selection rather than
	        // the previous one.
	        listButton.setUnselectAll();
	
            HncAction action = ((HwpApcActivity)FrameEngine.getInstance().getFrameActivity()).getHwpApp().createAction(35746);
            HncParameterSet info = new HncParameterSet(action.getSetId());
            action.isDefault(info);					
	
            int shadowType;						
            HncParameterSet set = info.itemExists(629) ? info.getItemSet(629) : null;
            // A missing set 629 counts as type 0, which has no map entry. Example: type 5 gives
            // row 2, type 3 gives row 4, type 0 gives -1 and nothing is selected.
            shadowType = (set != null) ? set.getInt(16385) : 0;						
            int index =	shadowTypeMap.get(shadowType, -1);
			if( index >= 0 ) {
	        	listButton.setSelectedIndex(index);
			}
			info.removeAll(0);
		}
	}
	
	/**
	 * Selects the perspective-shadow row. The control's command is resolved through
	 * getCmdActorMap() to an item id, and getFrameGroupUIIndex turns the id and the filled set
	 * into an encoded group index.
	 */
	public class PerspectiveShadowListUpdater extends HwpUpdater {
	    @Override
		public void updateUi(IControl uiComp, int value)    {
	        List listButton = (List)uiComp;
	        if (listButton == null) {
	        	return;
			}
	
	    	HwpApcActivity hwpActivity = (HwpApcActivity)FrameEngine.getInstance().getFrameActivity();				
            HncAction action = hwpActivity.getHwpApp().createAction(35746);
            HncParameterSet info = new HncParameterSet(action.getSetId());
            action.isDefault(info);						
	        String  command = uiComp.getCommand();
	        int item = getCmdActorMap().get(command);
	        int groupIndex = hwpActivity.getHwpApp().getFrameGroupUIIndex(item, info);						        
            // Only the returned int is needed after this point, so the set is cleared before the
            // index is used.
            info.removeAll(0);						

            // Java's % keeps the sign of the dividend, so a negative group index such as -1 stays
            // negative here and falls to the -1 selection below.
            int index = groupIndex % 100;
            if (index >= 0) {
            	listButton.setSelectedIndex(s_perspectiveShadowIndex[index]);
            }
            else {
            	listButton.setSelectedIndex(-1);            	
            }
		}
	}
	
	
	/**
	 * Same lookup as the perspective list, but groupIndex % 100 is passed straight to
	 * setSelectedIndex with no remapping and no sign check.
	 */
	public class OuterShadowListUpdater extends HwpUpdater {
	    @Override
		public void updateUi(IControl uiComp, int value)    {
	        List listButton = (List)uiComp;
	        if (listButton == null) {
	        	return;
			}
	
	    	HwpApcActivity hwpActivity = (HwpApcActivity)FrameEngine.getInstance().getFrameActivity();				
            HncAction action = hwpActivity.getHwpApp().createAction(35746);
            HncParameterSet info = new HncParameterSet(action.getSetId());
            action.isDefault(info);						
	        String  command = uiComp.getCommand();
	        int item = getCmdActorMap().get(command);
	        int groupIndex = hwpActivity.getHwpApp().getFrameGroupUIIndex(item, info);						        
            info.removeAll(0);						
            listButton.setSelectedIndex(groupIndex % 100);
		}
	}
	
	
	/**
	 * Identical to OuterShadowListUpdater except for the command the control carries, which
	 * selects a different item from getCmdActorMap().
	 */
	public class InnerShadowListUpdater extends HwpUpdater {
	    @Override
		public void updateUi(IControl uiComp, int value)    {
	        List listButton = (List)uiComp;
	        if (listButton == null) {
	        	return;
			}
	
	    	HwpApcActivity hwpActivity = (HwpApcActivity)FrameEngine.getInstance().getFrameActivity();				
            HncAction action = hwpActivity.getHwpApp().createAction(35746);
            HncParameterSet info = new HncParameterSet(action.getSetId());
            action.isDefault(info);						
	        String  command = uiComp.getCommand();
	        int item = getCmdActorMap().get(command);
	        int groupIndex = hwpActivity.getHwpApp().getFrameGroupUIIndex(item, info);						        
            info.removeAll(0);						
            listButton.setSelectedIndex(groupIndex % 100);
		}
	}
	
	/**
	 * Glow variant of the same lookup. The row is groupIndex % 100.
	 */
	public class ShapeGlowListUpdater extends HwpUpdater {
		@Override
		public void updateUi(IControl uiComp, int value) {	
	    	List listButton = (List)uiComp;		
	    	if (listButton == null) {
	    		return;
	    	}
	    	
	    	HwpApcActivity hwpActivity = (HwpApcActivity)FrameEngine.getInstance().getFrameActivity();				
            HncAction action = hwpActivity.getHwpApp().createAction(35746);
            HncParameterSet info = new HncParameterSet(action.getSetId());
            action.isDefault(info);						
	        String  command = uiComp.getCommand();
	        int item = getCmdActorMap().get(command);
	        int groupIndex = hwpActivity.getHwpApp().getFrameGroupUIIndex(item, info);						        
            info.removeAll(0);						
            listButton.setSelectedIndex(groupIndex % 100);		
		}
	}
	
	/**
	 * Serves two lists, increase and reduce shading, with one encoding. groupIndex / 100 tells
	 * which list owns the selection, and groupIndex % 100 gives the row within it.
	 */
	public class ShapeShadingListUpdater extends HwpUpdater    {
	    private final String IncreaseShading = "{IDC_IncreaseShadingList}";
	    private final String ReduceShading = "{IDC_ReduceShadingList}";

	    private SparseIntArray shadingIdMap;
	
		/**
		 * Resolves the two list view ids once, through StringManager and the frame activity, so
		 * the frame activity must already exist when this updater is constructed.
		 */
		public ShapeShadingListUpdater()  {
			shadingIdMap = new SparseIntArray();
			
			Activity activity = FrameEngine.getInstance().getFrameActivity();
			StringManager strMgr = FrameEngine.getInstance().getStringManager();
			int idByStr = strMgr.getIdByString(activity, IncreaseShading);
			shadingIdMap.append(0, idByStr);
			
			idByStr = strMgr.getIdByString(activity, ReduceShading);
			shadingIdMap.append(1, idByStr);
		}
	
	    @Override
		public void updateUi(IControl uiComp, int value) {
	    	List listButton = (List)uiComp;	    		
	        if (listButton == null) {
	        	return;
			}
	    	
	    	HwpApcActivity hwpActivity = (HwpApcActivity)FrameEngine.getInstance().getFrameActivity();				
            HncAction action = hwpActivity.getHwpApp().createAction(35746);
            HncParameterSet info = new HncParameterSet(action.getSetId());
            action.isDefault(info);						
	        String  command = uiComp.getCommand();
	        int item = getCmdActorMap().get(command);
	        int groupIndex = hwpActivity.getHwpApp().getFrameGroupUIIndex(item,info);						        
            info.removeAll(0);						
	        // Example: groupIndex 103 gives exponent 1 and index 3, so only the list whose view id
	        // matches the reduce-shading id selects row 3 and the other list is set to -1. An
	        // exponent with no map entry compares the view id against 0.
	        int exponent = groupIndex / 100;
	        int index = groupIndex % 100;
	        int viewId = uiComp.getViewId();		        	
	        if (viewId == shadingIdMap.get(exponent)) {
	            listButton.setSelectedIndex(index);
	        }
	        else {
	        	listButton.setSelectedIndex(-1);
	        }
	    }	
	}
	
	/**
	 * Soft-edge variant. The instanceof test makes a control of any other type return here instead
	 * of failing a cast.
	 */
	public class ShapeSoftEdgeListUpdater extends HwpUpdater    {
		@Override
		public void updateUi(IControl uiComp, int value) {
			List listButton = null;
			if( uiComp instanceof List ) {
				listButton = (List)uiComp;
			}
	    	if (listButton == null) {
	    		return;
	    	}
	    	
	    	HwpApcActivity hwpActivity = (HwpApcActivity)FrameEngine.getInstance().getFrameActivity();				
            HncAction action = hwpActivity.getHwpApp().createAction(35746);
            HncParameterSet info = new HncParameterSet(action.getSetId());
            action.isDefault(info);						
	        String  command = uiComp.getCommand();
	        int item = getCmdActorMap().get(command);
	        int groupIndex = hwpActivity.getHwpApp().getFrameGroupUIIndex(item,info);						        
            info.removeAll(0);						
	        int index = groupIndex % 100;
	        listButton.setSelectedIndex(index);
		}
	}
	
	/**
	 * Reflection variant of the shared lookup. The row is groupIndex % 100.
	 */
	public class ShapeReflectionListUpdater extends HwpUpdater    {
		@Override
		public void updateUi(IControl uiComp, int value) {
	        List listButton = (List)uiComp;
	        if (listButton == null) {
	        	return;
			}
	
	    	HwpApcActivity hwpActivity = (HwpApcActivity)FrameEngine.getInstance().getFrameActivity();				
            HncAction action = hwpActivity.getHwpApp().createAction(35746);
            HncParameterSet info = new HncParameterSet(action.getSetId());
            action.isDefault(info);					
	        String  command = uiComp.getCommand();
	        int item = getCmdActorMap().get(command);
	        int groupIndex = hwpActivity.getHwpApp().getFrameGroupUIIndex(item,info);						        
            info.removeAll(0);	
            int index = groupIndex % 100;
            listButton.setSelectedIndex(index);
		}
	}
	
	/**
	 * Selects the dash row equal to the line attribute mLineStyle. Rows from 8 up are enabled or
	 * disabled by selection type.
	 */
	public class DashStyleListUpdater extends HwpUpdater {
		@Override
		public void updateUi(IControl uiComp, int value) {
			List listButton = (List)uiComp;		
			if(listButton == null) {
				return;
			}
			
			ShapeLineAttr lineInfo = new ShapeLineAttr();
			ShapeWSUtil.ShapeObject.getLineAttr(lineInfo);
			listButton.setSelectedIndex(lineInfo.mLineStyle);
			
			// 선택 유형에 0x24 비트가 있으면 8번 이후 항목을 비활성화
			HwpApcActivity hwpActivity = (HwpApcActivity)FrameEngine.getInstance().getFrameActivity();
	        int selectionMode = hwpActivity.getHwpView().getSelectionType();
			// Either bit of 0x24 is enough to disable the rows. Both branches set the flag
			// explicitly, so rows disabled for one selection are enabled again for the next. Lists
			// with 8 or fewer items are untouched.
			if ((selectionMode & 0x24) != 0) {
				for (int i=8 ; i < listButton.getItemCount() ; ++i) {
	        		listButton.getListItem(i).setEnabled(false);
	        	}				
			}
			else {
				for (int i=8 ; i < listButton.getItemCount() ; ++i) {
	        		listButton.getListItem(i).setEnabled(true);
	        	}				
			}
		}
	}
	
	/**
	 * Selects a width row by converting the line's mWidth through FontTable.getFontSizeIndex.
	 */
	public class PenWidthStyleListUpdater extends HwpUpdater	{
		@Override
		public void updateUi(IControl uiComp, int value) {
			List listButton = (List)uiComp;
			if (listButton == null) {
				return;
			}
			
			ShapeLineAttr lineInfo = new ShapeLineAttr();
			ShapeWSUtil.ShapeObject.getLineAttr(lineInfo);			
			listButton.setSelectedIndex(FontTable.getFontSizeIndex(lineInfo.mWidth));				
		}
		
	}
	
	/**
	 * Enables the arrow button from the native view's isEnableArrow result, and leaves the current
	 * arrow styles unread.
	 */
	public class ArrowStyleUpdater extends HwpUpdater    {
	    @Override
		public void updateUi(IControl uiComp, int value) {
			Activity activity = FrameEngine.getInstance().getFrameActivity();				
	    	Button button = (Button)uiComp;
	    	if (button == null) {
	    		return;
	    	}
	    	
	    	boolean isEnable = ((HwpApcActivity)activity).getHwpView().getViewNative().isEnableArrow();
	    	button.setEnabled(isEnable);
		}
	}
	
	/**
	 * Combines the line's head and tail arrow styles into one list row through
	 * FontTable.getBorderFillIndex.
	 */
	public class ArrowStyleListUpdater extends HwpUpdater	{
		@Override
		public void updateUi(IControl uiComp, int value) {
			List listButton = (List)uiComp;
			if (listButton == null) {
	    		return;
			}
			
			ShapeLineAttr lineInfo = new ShapeLineAttr();
			ShapeWSUtil.ShapeObject.getLineAttr(lineInfo);
			listButton.setSelectedIndex( FontTable.getBorderFillIndex( lineInfo.mHeadStyle, lineInfo.mTailStyle ) );				
		}		
	}
	
	/**
	 * Shows the control only while HWP action 34279 is enabled, and removes it from layout (GONE)
	 * otherwise.
	 */
	public class ParaBulletListUpdater extends HwpUpdater	{
		@Override
		public void updateUi(IControl uiComp, int value) {	
			HwpApcActivity activity = (HwpApcActivity)FrameEngine.getInstance().getFrameActivity();					
	        int visibility;

	        if (activity.isActionEnabledByHwpActionId(34279)) {
	            visibility = View.VISIBLE;
	        }
	        else {
	            visibility = View.GONE;
	        }
	        
	        uiComp.setControlVisible(visibility);
		}	
	}
	
	/**
	 * Hidden while a table is selected and shown otherwise, the opposite of
	 * SelectTableVisibleUpdater. The activity comes from the control's view context rather than
	 * from FrameEngine.
	 */
	public class AlignListContainerUpdater extends HwpUpdater	{
		@Override
		public void updateUi(IControl uiComp, int value) {	
			HwpApcActivity activity = (HwpApcActivity)uiComp.getViewContext();
			
			int visibility;
	        if (activity.isSelectedTable()) {
	            visibility = View.GONE;
	        }
	        else {
	            visibility = View.VISIBLE;
	        }
	        
	        uiComp.setControlVisible(visibility);
		}
	}
	
	/**
	 * Visible only while a table is selected.
	 */
	public class SelectTableVisibleUpdater extends HwpUpdater	{
		@Override
		public void updateUi(IControl uiComp, int value) {	
			HwpApcActivity activity = (HwpApcActivity)uiComp.getViewContext();
			
			int visibility;
	        if (activity.isSelectedTable()) {
	            visibility = View.VISIBLE;
	        }
	        else {
	            visibility = View.GONE;
	        }
	        
	        uiComp.setControlVisible(visibility);
		}			
	}
	
	/**
	 * Visible only while a chart is selected.
	 */
	public class SelectChartVisibleUpdater extends HwpUpdater	{
		@Override
		public void updateUi(IControl uiComp, int value) {
			HwpApcActivity activity = (HwpApcActivity)uiComp.getViewContext();
			
			int visibility;
	        if (activity.isSelectedChart()) {
	            visibility = View.VISIBLE;
	        }
	        else {
	            visibility = View.GONE;
	        }
	        
	        uiComp.setControlVisible(visibility);						
	
		}		
	}
	
	/**
	 * Visible only while a picture is selected.
	 */
	public class SelectPictureVisibleUpdater extends HwpUpdater	{
		@Override
		public void updateUi(IControl uiComp, int value) {	
			int visibility;
	        if (ShapeWSUtil.isPicture()) {
	            visibility = View.VISIBLE;
	        }
	        else {
	            visibility = View.GONE;
	        }
	        
	        uiComp.setControlVisible(visibility);			
		}			
	}
	
	/**
	 * Visible for shapes, lines, textboxes and pictures. SelectShapeVisibleUpdater is the same
	 * test without pictures.
	 */
	public class SelectShapePictureVisibleUpdater extends HwpUpdater	{
		@Override
		public void updateUi(IControl uiComp, int value) {
			int visibility; 
			visibility = (ShapeWSUtil.isShapeObject() | 
						  ShapeWSUtil.isLineObject() | 
						  ShapeWSUtil.isTextbox() | 
						  ShapeWSUtil.isPicture()) 
						  	? View.VISIBLE : View.GONE;

			uiComp.setControlVisible(visibility);				
		}		
	}
	
	/**
	 * Visible for shapes, lines and textboxes, but not for pictures.
	 */
	public class SelectShapeVisibleUpdater extends HwpUpdater	{
		@Override
		public void updateUi(IControl uiComp, int value) {
			int visibility; 
			visibility = (ShapeWSUtil.isShapeObject() | 
						  ShapeWSUtil.isLineObject() | 
						  ShapeWSUtil.isTextbox()) 
						  	? View.VISIBLE : View.GONE;

			uiComp.setControlVisible(visibility);				
		}		
	}
	
	/**
	 * Enables the control under the same four selection kinds used by the outline and line-color
	 * updaters.
	 */
	public class ShapeEnableUpdater extends HwpUpdater	{
		@Override
		public void updateUi(IControl uiComp, int value) {	 	       
	        boolean isEnable = ShapeWSUtil.isShapeObject() | ShapeWSUtil.isLineObject() | ShapeWSUtil.isPicture() | ShapeWSUtil.isTextbox(); 
	        uiComp.setControlEnabled(isEnable);								
		}			
	}
	
	/**
	 * Sets the checked state on a Button or a Check. Any other control type is ignored. A Button
	 * is first made a toggle, so the checked state is kept and shown.
	 */
	private void setChecked(IControl uiComp, boolean checked)    {
		if (uiComp instanceof Button) {
			((Button)uiComp).setToggle(true);
			((Button)uiComp).setChecked(checked);
		}
		else if (uiComp instanceof Check) {
			// 1: 선택됨, 2: 선택 안 됨
			((Check)uiComp).setControlChecked(checked ? 1 : 2);
		}	
	}

	
	/**
	 * ShapeActor only refreshes controls through its updaters. The updateView callback does
	 * nothing for any command.
	 */
	@Override
	public void updateView(IControl uiComp, int command) {
	}
}
