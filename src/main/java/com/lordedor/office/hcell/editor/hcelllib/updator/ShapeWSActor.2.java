package com.lordedor.office.hcell.editor.hcelllib.updator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IOwnerDraw;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.container.WorkspaceItem;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.skin.SizeInfo;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.androidpc.common.control.util.RectObjectPool;
import com.lordedor.androidpc.common.control.widget.ColorButton;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.ListCombo;
import com.lordedor.androidpc.common.control.widget.ListContainer;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.R;

/**
 * These updaters refresh the text-effect controls (shadow, reflection and glow) on the workspace's
 * text property tab. They read from the parameter set returned by getDefaultTextSet and the UI
 * indices reported by appAction.
 */
public class ShapeWSActor {
	
	/********************************Text Effect**************************************/
	public class WsTextEffectShadowListUpdater implements IUpdater
	{
		public void updateView(IControl pControl, int nActionCmd)
		{	
			List pList = (List)pControl;
			if(pList == null) return;
			// A list without a view id cannot be matched to any of the three shadow lists, so it
			// is left alone.
			if(pControl.getViewId() == -1) return;
			
			HCell frameActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
			// Lists that match none of the three ids stay unselected.
			pList.setUnselectAll();
			int textEffectOuterShadowViewId = FrameEngine.getInstance().getStringManager().getIdByString(pList.getContext(), "{IDC_WS_TextEffectOuterShadow}");
			int textEffectInnerShadowViewId = FrameEngine.getInstance().getStringManager().getIdByString(pList.getContext(), "{IDC_WS_TextEffectInnerShadow}");
			int textEffectPerspectiveShadowViewId = FrameEngine.getInstance().getStringManager().getIdByString(pList.getContext(), "{IDC_WS_TextEffectPerspectiveShadow}");
			
			if(pControl.getViewId() == textEffectOuterShadowViewId)
			{
				pList.setSelectedIndex(frameActivity.mHclViewLayout.appAction.getTextEffectUIIndex(45684));
			}			
			else if(pControl.getViewId() == textEffectInnerShadowViewId)
			{
				pList.setSelectedIndex(frameActivity.mHclViewLayout.appAction.getTextEffectUIIndex(45685));
			}
			else if(pControl.getViewId() == textEffectPerspectiveShadowViewId)
			{
				int preset = frameActivity.mHclViewLayout.appAction.getTextEffectUIIndex(45686);
				
				// The engine index and the list order differ for three entries: 4 shows as 2, 2 as
				// 3 and 3 as 4. Every other value, including a negative one, passes through
				// unchanged.
				if(preset == 4) preset = 2;
				else if(preset == 2) preset = 3;
				else if(preset == 3) preset = 4;
				
				pList.setSelectedIndex(preset);
			}
		}
	}

	public class WsTextEffectShadowComboUpdater implements IUpdater
	{
		public void updateView(IControl pControl, int nActionCmd)
		{
			HCell frameActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
			ListCombo pListCombo = (ListCombo)pControl;
			// Unselecting first matters. If the preset index is out of range, no stale selection
			// stays visible.
			pListCombo.setUnselectAll();
			if(frameActivity.mHclViewLayout.appAction.getTextEffectUIIndex(45696) > 0)  // Preset중 None 아닌거
			{
				int selectIndex = frameActivity.mHclViewLayout.appAction.getTextEffectUIIndex(45684);
				if(selectIndex >= 0 && selectIndex < pListCombo.getCountOfList())
				{
					// Combo entry 0 is the "none" item, so preset indices are shifted by one. For
					// example, preset 0 selects entry 1. An index outside the list leaves the
					// combo with nothing selected, because of the unselect call above.
					pListCombo.setSelectedIndex(selectIndex+1);
				}
					
			}
			else
				pListCombo.setSelectedIndex(0);
		}
	}
	
	public class WsTextEffectShadowColorButtonUpdater implements IUpdater
	{
		@Override
		public void updateView(IControl pControl, int nActionCmd) 
		{
			HCell frameActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
			
			if(frameActivity == null) return;
			
			ColorButton pclrBtn = (ColorButton)pControl;
			Context context = pclrBtn.getContext();
			
			Workspace workspace = FrameEngine.getInstance().getFrame().getWorkspace();
			if(workspace == null) return;
			
			WorkspaceItem wsItem = workspace.getSelectItem();
			if(wsItem == null) return;
			
			ListContainer effectContainer = (ListContainer)wsItem.findWorkspaceItemTab()
					.findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(pclrBtn.getContext(), "{IDC_WS_TextPropertyTab}"))
					.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(pclrBtn.getContext(), "{IDS_ShapeWS_Drawing_Effect}"));
			int id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextEffectShadowCombo}");
			ListCombo combo = (ListCombo)effectContainer.findById(id);
			// The button follows the shadow combo on the effect tab, not the document. With "none"
			// selected it is disabled and its color is left as it was.
			if(combo.getSelectedIndex() == 0) //none
			{
				pclrBtn.setControlEnabled(false);
				return;
			}
				
			pclrBtn.setControlEnabled(true);
			
			HncParameterSet defaultTextSet = ShapeWSActor.this.getDefaultTextSet();
			// If any nested item set is missing, the exception ends the update. The button stays
			// enabled with its previous color.
			try{
				HncParameterSet afShadowParaSet = defaultTextSet.getItemSet(40964);
				afShadowParaSet = afShadowParaSet.getItemSet(40971);
				HncParameterSet afBackFillParaSet = afShadowParaSet.getItemSet(40963);
			
				int color = UpdateUtil.convertColor(frameActivity.mHclViewLayout.appAction.getRenderColor(afBackFillParaSet.handle));
				pclrBtn.setColor(color);
			}catch(Exception e){
				return;
			}
		}
		
		
	}
	
	/**
	 * Unlike the button, the picker is not tied to the combo state. It is refreshed whenever the
	 * shadow item sets can be read.
	 */
	public class WsTextEffectShadowColorListUpdater implements IUpdater
	{

		public void updateView(IControl pControl, int nActionCmd) 
		{
			HCell frameActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
			
			if(frameActivity == null) return;
			
			ColorPickerCtrl pcolorPkr = (ColorPickerCtrl)pControl;
			
			HncParameterSet defaultTextSet = ShapeWSActor.this.getDefaultTextSet();
			try{
				HncParameterSet afShadowParaSet = defaultTextSet.getItemSet(40964);
				afShadowParaSet = afShadowParaSet.getItemSet(40971);
				HncParameterSet afBackFillParaSet = afShadowParaSet.getItemSet(40963);
			
				int color = UpdateUtil.convertColor(frameActivity.mHclViewLayout.appAction.getRenderColor(afBackFillParaSet.handle));
				pcolorPkr.setColor(color);
			}catch(Exception e){
				return;
			}
		}
	}
	
	/**
	 * The same updater serves six shadow spins. The spin's view id decides which value it shows
	 * and whether it is enabled.
	 */
	public class WsTextEffectShadowCommandUpdater implements IUpdater
	{	
		public void updateView(IControl pControl, int nActionCmd)
		{
			Spin pTextEffectShadowTransparency = (Spin)pControl;
			// The spin is reset to 0 before any early return. A missing workspace, a "none" combo
			// or a missing item set then leaves 0 showing instead of the last shape's value.
			pTextEffectShadowTransparency.setCur(0.0);
			Context context = pTextEffectShadowTransparency.getContext();
			Workspace workspace = FrameEngine.getInstance().getFrame().getWorkspace();
			if(workspace == null) return;
			
			WorkspaceItem wsItem = workspace.getSelectItem();
			if(wsItem == null) return;
			
			ListContainer effectContainer = (ListContainer)wsItem.findWorkspaceItemTab()
					.findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextPropertyTab}"))
					.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Drawing_Effect}"));
			int id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextEffectShadowCombo}");
			ListCombo combo = (ListCombo)effectContainer.findById(id);
			if(combo.getSelectedIndex() == 0) //none
			{
				pTextEffectShadowTransparency.setControlEnabled(false);
				return;
			}
				
			// Each branch below enables its own spin, because size and skew may stay disabled.
			// That is why there is no enable call before this point.
			HncParameterSet drawingShapeParaSet = getDefaultTextSet();
			
			HncParameterSet afShadowParaSet;
			try{
				afShadowParaSet = drawingShapeParaSet.getItemSet(40964);
				afShadowParaSet = afShadowParaSet.getItemSet(40971);
			}catch(Exception e){
				return;
			}
			if(afShadowParaSet == null) return;
			
			int textEffectShadowTransparencyId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextEffectShadowTransparency}");
			int textEffectShadowBlurId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextEffectShadowBlur}");
			int textEffectShadowSizeId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextEffectShadowSize}");
			int textEffectShadowSkewId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextEffectShadowSkew}");
			int textEffectShadowDisantceId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextEffectShadowDistance}");
			int textEffectShadowAngleId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextEffectShadowAngle}");
			
			if(pTextEffectShadowTransparency.getViewId() == textEffectShadowTransparencyId)
			{
				// The stored fraction is shown as a whole percent. For example, 0.35 shows as 35.
				pTextEffectShadowTransparency.setCur(Math.round(afShadowParaSet.getFloat(40962) * 100.0f));
				pTextEffectShadowTransparency.setControlEnabled(true);
			}
			else if(pTextEffectShadowTransparency.getViewId() == textEffectShadowBlurId)
			{
				// The stored value is divided by 12700 for display. For example, 38100 shows as
				// 3.0.
				pTextEffectShadowTransparency.setCur(afShadowParaSet.getFloat(40964)/12700.0f);
				pTextEffectShadowTransparency.setControlEnabled(true);
			}
			else if(pTextEffectShadowTransparency.getViewId() == textEffectShadowSizeId)
			{
				// When this flag is 1, size and skew are disabled but their values are still
				// written, so the disabled spin shows the current setting.
				if(afShadowParaSet.getUInt(40961) == 1)
					pTextEffectShadowTransparency.setControlEnabled(false);
				else
					pTextEffectShadowTransparency.setControlEnabled(true);
				// Size is scaled by 100 without rounding, unlike transparency. For example, 0.955
				// shows as 95.5.
				pTextEffectShadowTransparency.setCur(afShadowParaSet.getFloat(40971) * 100);
			}
			else if(pTextEffectShadowTransparency.getViewId() == textEffectShadowSkewId)
			{
				if(afShadowParaSet.getUInt(40961) == 1)
					pTextEffectShadowTransparency.setControlEnabled(false);
				else
					pTextEffectShadowTransparency.setControlEnabled(true);
				pTextEffectShadowTransparency.setCur(afShadowParaSet.getFloat(40968));
			}
			else if(pTextEffectShadowTransparency.getViewId() == textEffectShadowDisantceId)
			{
				pTextEffectShadowTransparency.setCur(afShadowParaSet.getFloat(40966) / 12700.0f);
				pTextEffectShadowTransparency.setControlEnabled(true);
			}
			else if(pTextEffectShadowTransparency.getViewId() == textEffectShadowAngleId)
			{
				pTextEffectShadowTransparency.setCur(afShadowParaSet.getFloat(40965));
				pTextEffectShadowTransparency.setControlEnabled(true);
			}
		}
	}
	
	//******** Reflection ********//
	public class WsTextEffectReflectionComboUpdater implements IUpdater
	{
		public void updateView(IControl pControl, int nActionCmd)
		{
			HCell frameActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
			ListCombo pListCombo = (ListCombo)pControl;
			pListCombo.setUnselectAll();
			
			if(frameActivity.mHclViewLayout.appAction.getTextEffectUIIndex(45697) > 0)  // Preset중 None 아닌거
			{
				int selectIndex = frameActivity.mHclViewLayout.appAction.getTextEffectUIIndex(45688);
				if(selectIndex >= 0 && selectIndex < pListCombo.getCountOfList())
				{
					pListCombo.setSelectedIndex(selectIndex+1);
				}
			}
			else
				pListCombo.setSelectedIndex(0);
		}
	}
	
	public class WsTextEffectReflectionListUpdater implements IUpdater
	{		
		public void updateView(IControl pControl, int nActionCmd)
		{
			HCell frameActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if(frameActivity == null) return;
			
			List pList = (List)pControl;
			if(pList == null) return;
			
			// Setting
			pList.setSelectedIndex(frameActivity.mHclViewLayout.appAction.getTextEffectUIIndex(45688));
		}
	}
	
	/**
	 * The same updater serves the reflection size and distance spins. Both are disabled while the
	 * reflection combo is on "none".
	 */
	public class WsTextEffectReflectionCommandUpdater implements IUpdater
	{	
		@Override
		public void updateView(IControl pControl, int nActionCmd)
		{
			Spin pTextEffectReflectionSize = (Spin)pControl;
			pTextEffectReflectionSize.setCur(0.0);
			Context context = pTextEffectReflectionSize.getContext();
			Workspace workspace = FrameEngine.getInstance().getFrame().getWorkspace();
			if(workspace == null) return;
			
			WorkspaceItem wsItem = workspace.getSelectItem();
			if(wsItem == null) return;
			
			ListContainer effectContainer = (ListContainer)wsItem.findWorkspaceItemTab()
					.findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextPropertyTab}"))
					.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Drawing_Effect}"));
			int id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextEffectReflectionCombo}");
			ListCombo combo = (ListCombo)effectContainer.findById(id);
			if(combo.getSelectedIndex() == 0) //none
			{
				pTextEffectReflectionSize.setControlEnabled(false);
				return;
			}
				
			pTextEffectReflectionSize.setControlEnabled(true);
				
			HncParameterSet drawingShapeParaSet = getDefaultTextSet();
			
			HncParameterSet afReflectionParaSet;
			try{
				afReflectionParaSet = drawingShapeParaSet.getItemSet(40964);
				afReflectionParaSet = afReflectionParaSet.getItemSet(40974);
			}catch(Exception e){
				return;
			}
			if(afReflectionParaSet == null) return;
			
			int textEffectReflectionSizeId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextEffectReflectionSize}");
			int textEffectReflectionDisantceId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextEffectReflectionDistance}");
			
			if(pTextEffectReflectionSize.getViewId() == textEffectReflectionSizeId)
			{
				// The value is written before the enable check, so a disabled spin still shows it.
				// For example, 0.5 shows as 50.
				pTextEffectReflectionSize.setCur(Math.round(afReflectionParaSet.getFloat(40973) * 100.0f));
				
				// Size is editable only when this value is at least 0.9. Anything lower, such as
				// 0.5, disables it.
				if(afReflectionParaSet.getFloat(40972) < 0.9f)
				{
					pTextEffectReflectionSize.setControlEnabled(false);
				}
				else
					pTextEffectReflectionSize.setControlEnabled(true);
			}
			else if(pTextEffectReflectionSize.getViewId() == textEffectReflectionDisantceId)
			{
				// This branch does not change the enabled state, so the distance spin stays
				// enabled. For example, 25400 shows as 2.0.
				pTextEffectReflectionSize.setCur(afReflectionParaSet.getFloat(40964) / 12700.0f);
			}
		}
	}
	
	//******** Glow ********//
	public class WsTextEffectNeonColorButtonUpdater implements IUpdater
	{
		@Override
		public void updateView(IControl pControl, int nActionCmd) 
		{
			HCell frameActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
			
			if(frameActivity == null) return;
			
			ColorButton pclrBtn = (ColorButton)pControl;
			Context context = pclrBtn.getContext();
			
			Workspace workspace = FrameEngine.getInstance().getFrame().getWorkspace();
			if(workspace == null) return;
			
			WorkspaceItem wsItem = workspace.getSelectItem();
			if(wsItem == null) return;
			
			ListContainer effectContainer = (ListContainer)wsItem.findWorkspaceItemTab()
					.findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextPropertyTab}"))
					.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Drawing_Effect}"));
			int id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextEffectNeonCombo}");
			ListCombo combo = (ListCombo)effectContainer.findById(id);
			if(combo.getSelectedIndex() == 0) //none
			{
				pclrBtn.setControlEnabled(false);
				return;
			}
				
			pclrBtn.setControlEnabled(true);
			
			HncParameterSet defaultTextSet = ShapeWSActor.this.getDefaultTextSet();
			try{
				HncParameterSet afTextParaSet = defaultTextSet.getItemSet(40964);
				afTextParaSet = afTextParaSet.getItemSet(40972);
				HncParameterSet afBackFillParaSet = afTextParaSet.getItemSet(40961);
			
				int color = UpdateUtil.convertColor(frameActivity.mHclViewLayout.appAction.getRenderColor(afBackFillParaSet.handle));
				pclrBtn.setColor(color);
			}catch(Exception e){
				return;
			}
		}
		
		
	}
	
	public class WsTextEffectNeonColorListUpdater implements IUpdater
	{

		public void updateView(IControl pControl, int nActionCmd) 
		{
			HCell frameActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
			
			if(frameActivity == null) return;
			
			ColorPickerCtrl pcolorPkr = (ColorPickerCtrl)pControl;
			
			HncParameterSet defaultTextSet = ShapeWSActor.this.getDefaultTextSet();
			try{
				HncParameterSet afTextParaSet = defaultTextSet.getItemSet(40964);
				afTextParaSet = afTextParaSet.getItemSet(40972);
				HncParameterSet afBackFillParaSet = afTextParaSet.getItemSet(40961);
			
				int color = UpdateUtil.convertColor(frameActivity.mHclViewLayout.appAction.getRenderColor(afBackFillParaSet.handle));
				pcolorPkr.setColor(color);
			}catch(Exception e){
				return;
			}
		}
	}
	
	public class WsTextEffectNeonListUpdater implements IUpdater
	{		
		
		/**
		 * This rebuilds the glow preview list from scratch: 18 items in 6 columns, so 3 rows. Each
		 * item gets its own freshly drawn bitmap.
		 */
		private void initList(List pList)
		{
			HCell frameActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
			
			pList.removeItemAll();

			ISkin skin = pList.getSkin();
			// The skin size is scaled by the bitmap percent. For example, a size of 40 at 150
			// gives 60-pixel items.
			float scale = (skin.getSize(SizeInfo.Type.BitmapScalePercent) / 100.0f);
			int itemWidth = (int) (skin.getSize(SizeInfo.Type.ShapeWorkSpaceListItmeSize) * scale);
			int itemHeight = (int) (skin.getSize(SizeInfo.Type.ShapeWorkSpaceListItmeSize) * scale);
	
			// tooltip setting
			String idIDS_EFFECT_SHADOW_PRESET =
			frameActivity.getResources().getString(R.string.IDS_EffectNeons);
			// The tooltip resource holds one tooltip per line. Item i takes line i, and items past
			// the last line get no tooltip.
			String[] aPalceHolder = null;
			if (idIDS_EFFECT_SHADOW_PRESET != null){
				aPalceHolder = idIDS_EFFECT_SHADOW_PRESET.split("\n");
			}

			pList.setColNum(6);
			pList.setItemDefaultWidth(itemWidth);
			pList.setItemDefaultHeight(itemHeight);
			
			// The gap between previews is half the display density. For example, a density of 2.0
			// gives 1.0.
			float itemGap = DisplayUtil.getDensity() / 2.0f;
			
			for(int i = 0 ; i < 18 ; i++)
			{
				Label wsItem = new Label(pList.getContext(), pList.getSkin());
				wsItem.setContainerType(Attribute.ContainerType.List);
				wsItem.setControlWidth(itemWidth);
				wsItem.setControlHeight(itemHeight);
				
				// Each preview owns its bitmap through its draw object, so bitmaps are not shared
				// between items.
				Bitmap bitmap = Bitmap.createBitmap(itemWidth, itemHeight, Bitmap.Config.ARGB_8888);
				frameActivity.mHclViewLayout.drawNeonPreview(bitmap, i, itemWidth, itemHeight, itemGap);		
				WsTextEffectNeonListItemDraw pDraw = new WsTextEffectNeonListItemDraw();
			   	pDraw.SetBitmap(bitmap);
			   	wsItem.setOwnerDraw(pDraw);
				pList.addItem(wsItem);
				
				//set tooltip
				if (i < aPalceHolder.length && aPalceHolder[i] != null){
					pList.getListItem(i).setToolTipText(aPalceHolder[i]);
				}
			}		
		
		}
		
		public void updateView(IControl pControl, int nActionCmd)
		{
			HCell frameActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if(frameActivity == null) return;
			
			List pList = (List)pControl;
			if(pList == null) return;
			
			// The list is rebuilt when it is empty or for action 6. Otherwise the existing items
			// and their bitmaps are reused.
			if (pList.getCount() == 0 || nActionCmd == 6)
			{
				initList(pList);
			}
			else if (nActionCmd == 0 && pList.getCount() == 0)
			{
				initList(pList);
			}
			
			// Setting
			pList.setSelectedIndex(frameActivity.mHclViewLayout.appAction.getTextEffectUIIndex(45689));
			
			for(int i = 0 ; i < pList.getCount() ; i++)
			{
				List.IListItem pLabel = pList.getListItem(i);
				if (pLabel != null){
					pLabel.getOwnerDraw();
				}
			}
		}
		
		/**
		 * This draw object holds one preview bitmap and paints it into its label.
		 */
		public class WsTextEffectNeonListItemDraw implements IOwnerDraw
		{
			Bitmap m_bitmap = null;
			private boolean checked;

			public boolean getChecked() {
				return this.checked;
			}
			
			public void setChecked(boolean checked) {
				this.checked = checked;
			}

			@Override
			public void paint(IControl pControl, Canvas canvas) 
			{
				Label pLabel = (Label)pControl;
				if(pLabel == null) return;
				
				Paint mPaint = new Paint();
	    		mPaint.setStyle(Paint.Style.FILL);
	    		mPaint.setAntiAlias(true);
	    		
				int left = 0;
				int right = pLabel.getWidth();
				int top = 0;
				int bottom = pLabel.getHeight();
				
				// The pooled rect must go back to the pool on both paths. It is released after
				// drawing whether or not a bitmap was set.
				Rect rect = RectObjectPool.getRect(left, top, right, bottom);
				
				if(m_bitmap != null)
				{																			
					// The bitmap is drawn at the origin without scaling. It relies on being
					// created at the label's width and height.
					canvas.drawBitmap(m_bitmap, 0, 0, null);
				}
				else 
					canvas.drawRect(rect, mPaint);
				
				RectObjectPool.releaseRect(rect);
			}
			
			/**
			 * This is private, but the enclosing updater can still call it, because Java lets
			 * nested and enclosing classes reach each other's private members.
			 */
			private Bitmap SetBitmap(Bitmap bitmap)
			{
				m_bitmap = bitmap;
				return bitmap;
			}
		}
	}
	
	public class WsTextEffectNeonComboUpdater implements IUpdater
	{
		public void updateView(IControl pControl, int nActionCmd)
		{
			HCell frameActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
			ListCombo pListCombo = (ListCombo)pControl;
			pListCombo.setUnselectAll();
			
			if(frameActivity.mHclViewLayout.appAction.getTextEffectUIIndex(45698) > 0)  // Preset중 None 아닌거
			{
				int selectIndex = frameActivity.mHclViewLayout.appAction.getTextEffectUIIndex(45689);
				if(selectIndex >= 0 && selectIndex < pListCombo.getCountOfList())
				{
					pListCombo.setSelectedIndex(selectIndex+1);
				}
			}
			else
				pListCombo.setSelectedIndex(0);
		}
	}
	
	/**
	 * The same updater serves the glow alpha and size spins. Both are disabled while the glow
	 * combo is on "none".
	 */
	public class WsTextEffectNeonCommandUpdater implements IUpdater
	{	
		@Override
		public void updateView(IControl pControl, int nActionCmd)
		{
			Spin pTextEffectNeonSpin = (Spin)pControl;
			pTextEffectNeonSpin.setCur(0.0);
			Context context = pTextEffectNeonSpin.getContext();
			Workspace workspace = FrameEngine.getInstance().getFrame().getWorkspace();
			if(workspace == null) return;
			
			WorkspaceItem wsItem = workspace.getSelectItem();
			if(wsItem == null) return;
			
			ListContainer effectContainer = (ListContainer)wsItem.findWorkspaceItemTab()
					.findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(pTextEffectNeonSpin.getContext(), "{IDC_WS_TextPropertyTab}"))
					.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(pTextEffectNeonSpin.getContext(), "{IDS_ShapeWS_Drawing_Effect}"));
			int id = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextEffectNeonCombo}");
			ListCombo combo = (ListCombo)effectContainer.findById(id);
			if(combo.getSelectedIndex() == 0) //none
			{
				pTextEffectNeonSpin.setControlEnabled(false);
				return;
			}
				
			// The spin is enabled before the item sets are read. If they are missing, it stays
			// enabled and shows 0.
			pTextEffectNeonSpin.setControlEnabled(true);
				
			HncParameterSet drawingShapeParaSet = getDefaultTextSet();
			
			HncParameterSet afNeonParaSet = null;
			// Exceptions are swallowed here. A partial read leaves the variable null or only half
			// resolved, and the null check below handles the null case.
			try{
				afNeonParaSet = drawingShapeParaSet.getItemSet(40964);
				afNeonParaSet = afNeonParaSet.getItemSet(40972);
			}catch(Exception e){
				// missing parameter sets are handled by the null check below
			}
			if(afNeonParaSet == null) return;
			
			int textEffectNeonAlphaId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextEffectNeonAlpha}");
			int textEffectNeonSizeId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_TextEffectNeonSize}");
			
			if(pTextEffectNeonSpin.getViewId() == textEffectNeonAlphaId)
			{
				// Alpha is shown as a whole percent. For example, 0.6 shows as 60.
				pTextEffectNeonSpin.setCur(Math.round(afNeonParaSet.getFloat(40962) * 100.0f));
			}
			else if(pTextEffectNeonSpin.getViewId() == textEffectNeonSizeId)
			{
				// Size is divided by 12700 for display. For example, 127000 shows as 10.0.
				pTextEffectNeonSpin.setCur(afNeonParaSet.getFloat(40963) / 12700.0f);
			}
		}
	}

}
