package com.lordedor.office.hcell.editor.hcelllib.updator;

import android.content.Context;
import android.content.res.Resources;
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
import com.lordedor.androidpc.common.control.data.Point;
import com.lordedor.androidpc.common.control.skin.AlignUtil;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.skin.SizeInfo;
import com.lordedor.androidpc.common.control.util.DisplayUtil;
import com.lordedor.androidpc.common.control.widget.ColorButton;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.ListCombo;
import com.lordedor.androidpc.common.control.widget.ListContainer;
import com.lordedor.androidpc.common.control.widget.Radio;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.shared.suite.SuitePathResolver;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.HclAppAction;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.R;

/**
 * Updaters that refresh the shape workspace controls from the default shape parameter set and the
 * engine bridge each time the frame asks for a view update.
 */
public class ShapeWSActor {
	
	/**
	 * One updater serves four spins, told apart by view id; a spin whose id matches none of them
	 * is left as it is.
	 */
	public class Ws3DRotationUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int events) {

			HCell frameActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (frameActivity == null)
				return;

			HncParameterSet defaultShapeSet = getDefaultShapeSet();

			// Without the 3D set there is nothing to show, so the spins keep their current values.
			if (!defaultShapeSet.itemExists(40976)) {
				return;
			}

			HncParameterSet spSet3dEffect = defaultShapeSet.getItemSet(40976);

			Spin spinCtrl = (Spin) control;
			Context ctx = spinCtrl.getContext();
			
			int rotationX = FrameEngine.getInstance().getStringManager().getIdByString(ctx, "{IDC_WS_3DRotationX}");
			int rotationY = FrameEngine.getInstance().getStringManager().getIdByString(ctx, "{IDC_WS_3DRotationY}");
			int rotationZ = FrameEngine.getInstance().getStringManager().getIdByString(ctx, "{IDC_WS_3DRotationZ}");
			int fieldOfView = FrameEngine.getInstance().getStringManager().getIdByString(ctx, "{IDC_WS_3DFieldOfView}");

			if(spinCtrl.getViewId() == rotationX){
				spinCtrl.setCur(spSet3dEffect.getFloat(40964));
				return;
			}
			else if(spinCtrl.getViewId() == rotationY){
				spinCtrl.setCur(spSet3dEffect.getFloat(40963));
				return;
			}
			else if(spinCtrl.getViewId() == rotationZ){
				spinCtrl.setCur(spSet3dEffect.getFloat(40965));
				return;
			}
			else if(spinCtrl.getViewId() == fieldOfView){
				spinCtrl.setCur(spSet3dEffect.getFloat(40962));
				
				// Field of view is editable only for rotate type 1; its value is still shown when
				// disabled.
				if (frameActivity.mHclViewLayout.engineBridge.getShape3dRotateType() == 1) {
					spinCtrl.setControlEnabled(true);
				} else {
					spinCtrl.setControlEnabled(false);
				}

				return;
			}
		}
	}
	
	public class WsDepthSizeUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int events) {
			
			Spin spinCtrl = (Spin) control;
			
			HncParameterSet defaultShapeSet = getDefaultShapeSet();
			boolean shouldBeEnabled = false;
			HCell frameActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
			// Depth is editable only while the rotate type is below 3, and with no frame activity
			// it stays disabled.
			if (frameActivity != null && (frameActivity.mHclViewLayout.engineBridge.getShape3dRotateType() < 3)){
					shouldBeEnabled = true;			
			}
			control.setControlEnabled(shouldBeEnabled);

			if (!shouldBeEnabled)
			{ // Disable 시 호출 안함.
				return;
			}

			HncParameterSet spSet3dEffect = null;
			if (defaultShapeSet.itemExists(40977) == true) 
			{
				spSet3dEffect = (HncParameterSet) defaultShapeSet.getItemSet(40977);
			}

			// A shape with no depth set shows 0 instead of a stale value from the previous
			// selection.
			if (spSet3dEffect == null)
			{ 
				spinCtrl.setCur(0.0);
				return;
			}

			// The stored depth is divided by 12700 for display: a stored value of 25400 shows as
			// 2.0 on the spin, and 6350 shows as 0.5.
			float depth = spSet3dEffect.getFloat(40964) / 12700.0f;
			spinCtrl.setCur(depth);
			spinCtrl.invalidateView();
		}
	}
	
	public class DepthColorListUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int events) {

			HCell frameActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (frameActivity == null)
				return;
			
			control.invalidateView();
		}
	}
	
	public class WsDepthColorButtonUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int events) {
			// Nothing here runs when the action is disabled, so the button keeps whatever it last
			// showed.
			if (!ShapeWSActor.this.isEnabled(control, 45459)) {
				return;
			}
			
			HCell frameActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (frameActivity == null)
				return;

			ColorButton colButton = (ColorButton) control;
			boolean bWSShape3DRotateEnabled = false;
			HncParameterSet defaultShapeSet = getDefaultShapeSet();

			// Same rotate-type rule as the depth spin: below 3 enables the depth color button.
			if (frameActivity.mHclViewLayout.engineBridge.getShape3dRotateType() < 3){
				bWSShape3DRotateEnabled = true;			
				
			}
			
			control.setControlEnabled(bWSShape3DRotateEnabled);

			if (!bWSShape3DRotateEnabled)
			{ // Disable 시 호출 안함.
				return;
			} else {

				if (defaultShapeSet.itemExists(40977) == true) {
					
					HncParameterSet lineSet = (HncParameterSet) defaultShapeSet.getItemSet(40977);
					
					// A value of 1 in the depth set marks the color as none, and then the color
					// set is not read.
					if (lineSet.getInt(40966) == 1) {
						colButton.setNoneColor(true);
					}
					else if(lineSet.itemExists(40965)) {
						
						HncParameterSet colorSet = (HncParameterSet) lineSet.getItemSet(40965);
						
						colButton.setColor(UpdateUtil.convertColor(frameActivity.mHclViewLayout.engineBridge.getRenderColor(colorSet.handle)));
					}
				}
			}
			control.invalidateView();
		}
	}
	
	public class NeonColorListUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int events) {

			HCell frameActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (frameActivity == null)
				return;

			ColorPickerCtrl colorListCtrl = (ColorPickerCtrl) control;
			HncParameterSet defaultShape = getDefaultShapeSet();
			HncParameterSet neon = null;
			
			// Any exception along the effect, glow and color chain ends the update and leaves the
			// picker's color unchanged.
			try {
			    neon = defaultShape.getItemSet(40964);
			    HncParameterSet glow = neon.getItemSet(40972);
			    HncParameterSet color = glow.getItemSet(40961);

	            colorListCtrl.setColor(UpdateUtil.convertColor(frameActivity.mHclViewLayout.engineBridge.getRenderColor(color.handle)));
			    
			} catch (Exception e) {
			    
			}
		}
	}
	
	public class WsNeonColorButtonUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int events) {
			if (!ShapeWSActor.this.isEnabled(control, 45459)) {
				return;
			}

			HCell frameActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (frameActivity == null)
			    return;
			
			ColorButton colorListCtrl = (ColorButton) control;
			Context c = colorListCtrl.getContext();
			
			FrameEngine frame = FrameEngine.getInstance();
	        Workspace workspace = frame.getFrame().getWorkspace();
	        if (workspace == null) {
	            return;
	        }

	        WorkspaceItem workspaceItem = workspace.getSelectItem();
	        if (workspaceItem == null) {
	            return;
	        }

	        // Walks from the selected workspace item through the drawing property tab to the
	        // effect list to reach the neon combo that governs this button.
	        ListContainer listCont = (ListContainer) workspaceItem.findWorkspaceItemTab()
	                .findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDS_ShapeWS_Tab_Drawing_Property}"))
	                .findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDS_ShapeWS_Drawing_Effect}"));
	        
	        ListCombo combo = (ListCombo) listCont.findById(FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDC_WS_EffectNeonCombo}"));
			// Index 0 of the combo turns the effect off, so the color button is disabled and not
			// repainted.
			if(combo.getSelectedIndex() == 0){
				colorListCtrl.setEnabled(false);
				
				return;
			}
			
			HncParameterSet defaultShapeSet = getDefaultShapeSet();
			if (defaultShapeSet.itemExists(40964)) {
				
				HncParameterSet spEffectSet = null;
				spEffectSet = defaultShapeSet.getItemSet(40964);
				if(spEffectSet == null) return;
				
				if (spEffectSet.itemExists(40972)) {

					HncParameterSet glowSet = spEffectSet.getItemSet(40972);
					if (glowSet.itemExists(40961)) {
						
						HncParameterSet colSet = glowSet.getItemSet(40961);

						long color = frameActivity.mHclViewLayout.engineBridge.getRenderColor(colSet.handle);

						colorListCtrl.setColor(UpdateUtil.convertColor(color));
					}
				}
			}
			colorListCtrl.invalidateView();
		}
	}
	
	public class WsShadowColorButtonUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int events) {
			if (!ShapeWSActor.this.isEnabled(control, 45456)) {
				return;
			}
			
			HCell frameActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (frameActivity == null)
				return;

			ColorButton colorListCtrl = (ColorButton) control;
			Context c = colorListCtrl.getContext();
			
			FrameEngine frame = FrameEngine.getInstance();
	        Workspace workspace = frame.getFrame().getWorkspace();
	        if (workspace == null) {
	            return;
	        }

	        WorkspaceItem workspaceItem = workspace.getSelectItem();
	        if (workspaceItem == null) {
	            return;
	        }

	        ListContainer listCont = (ListContainer) workspaceItem.findWorkspaceItemTab()
	                .findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDS_ShapeWS_Tab_Drawing_Property}"))
	                .findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDS_ShapeWS_Drawing_Effect}"));
	        
	        // The shadow button follows the shadow combo in the same effect list; index 0 disables
	        // it.
	        ListCombo combo = (ListCombo) listCont.findById(FrameEngine.getInstance().getStringManager().getIdByString(c, "{IDC_WS_EffectShadowCombo}"));
			if(combo.getSelectedIndex() == 0){
				colorListCtrl.setEnabled(false);
				
				return;
			}
			HncParameterSet defaultShapeSet = getDefaultShapeSet();
			if (defaultShapeSet.itemExists(40964)) 
			{ // 기본도형 set 가져오기

				HncParameterSet effectSet = defaultShapeSet.getItemSet(40964);

				if (effectSet == null) {
					return;
				}

				// Each level is checked for existence before it is read, so a shape without a
				// shadow color keeps the button's previous color.
				if (effectSet.itemExists(40971)) {

					HncParameterSet shadowSet = effectSet.getItemSet(40971);
					
					if(shadowSet.itemExists(40963)){
						HncParameterSet colorSet = shadowSet.getItemSet(40963);

						long color = frameActivity.mHclViewLayout.engineBridge.getRenderColor(colorSet.handle);
						colorListCtrl.setColor(UpdateUtil.convertColor(color));
					}
				}
			}

			colorListCtrl.invalidateView();
		}
	}
	
	
	
	public class RecolorDuotoneOwnerDrawListUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int events) {
			
			HCell frameActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (frameActivity == null)
	        {
	        	return;
	        }

			List list = (List) control;
			
	        if (list == null)
	        {
	            return;
	        }
	        
			// Items are built once; later updates only refresh tooltips and the selection.
			if (list.getCount() == 0)
			{
				initList(list);
			}

	        Resources r = frameActivity.getResources();
	        
	        String strTip = r.getString(R.string.IDS_ImageEffectDuotone);
	        String [] tipStrs = null;
	        
	        if (strTip != null) {
	        	tipStrs = strTip.split("\n");
	        }

	        for (int i = 0; i < list.getCount(); i++) {
	            List.IListItem listItem = list.getListItem(i);
	            
	            if (listItem == null) {
	                continue;
	            }
	            
	            // The tooltip resource holds one line per tile in list order; items past the last
	            // line get no tooltip.
	            if (i < tipStrs.length && tipStrs[i] != null)
	            	listItem.setToolTipText(tipStrs[i]);
	        	
	        	IOwnerDraw ownerDraw = listItem.getOwnerDraw();
	        }
	        
	        /********************* [[ List Selection ]] ************************/

			int type = frameActivity.mHclViewLayout.engineBridge.getPictureEffectUIIndex(45528);
			
			// A code below 100 clears the selection, so no duotone tile appears chosen.
			if(type < 100){
				list.setSelectedIndex(-1);
				return;
			}

			// Only codes of 100 or more select a tile, and the last two digits give the index: 105
			// selects tile 5, while 114 gives 14, which is past the last tile, so nothing is
			// selected.
			int actIdx = type % 100;
			
			// 14 must match the number of tiles built in initList; raising one without the other
			// leaves valid codes unselected or selects a missing item.
			if(actIdx >= 14){
				list.setSelectedIndex(-1);
				return;
			}
			list.setSelectedIndex(actIdx);
		}
		
		private void initList(List list) {
		
			HCell frameActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
			
			// Clearing first keeps a rebuild from appending a second set of tiles.
			list.removeItemAll();
			
			ISkin skin = list.getSkin();
			// The skin gives the scale as a percent, so 150 becomes 1.5 and a skin size of 40
			// yields a 60-pixel bitmap.
			float bitmapScale = skin.getSize(SizeInfo.Type.BitmapScalePercent) / 100.f;
			
			
			// 비트맵 size
			int width = (int)(skin.getSize(SizeInfo.Type.ShapeWorkSpaceRecolorBitmapSize) * bitmapScale);
			int height = (int)(skin.getSize(SizeInfo.Type.ShapeWorkSpaceRecolorBitmapSize) * bitmapScale);
			Rect rect = list.getSkin().getListItemPaddingRect();
			// Each item is the bitmap plus the skin's list padding on both sides; paint later
			// insets by the padding to place the bitmap back at its top-left.
			int fixedWidth = width + rect.left + rect.right;
			int fixedHeight = height + rect.top + rect.bottom;

			list.setItemDefaultWidth(fixedWidth);
			list.setItemDefaultHeight(fixedHeight);
			
			String duotoneImagePath = SuitePathResolver.resolvePath("getSharedPath") + "/ShapeEngine/ImageEffect/image_effects.png";
			
			// Tile i is rendered by the engine for duotone index i, so list position and engine
			// index stay equal.
			for(int i = 0; i < 14; i++){
				
				Label label = new Label(list.getContext(), list.getSkin());
				label.setContainerType(Attribute.ContainerType.List);
				label.setControlWidth(fixedWidth);
				label.setControlHeight(fixedHeight);
				
				Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
				frameActivity.mHclViewLayout.engineBridge.getShapeDuotoneImage(bitmap, i, width, height);

				StyleListItemDraw itemDraw = new StyleListItemDraw();
				itemDraw.SetBitmap(bitmap);
				
				label.setOwnerDraw(itemDraw);
		        
		        list.addItem(label);
			}
		}
		
		public class StyleListItemDraw implements IOwnerDraw {
			
			private boolean checked;
			
			public boolean getChecked() {
				return checked;
			}

			public void setChecked(boolean checked) {
				this.checked = checked;
			}

			Bitmap m_bitmap = null;
	        
			@Override
			public void paint(IControl ctrl, Canvas c) {
				// paint draws the bitmap unscaled at the padding's top-left; with no bitmap it
				// fills the inset rectangle with a default fill paint.
				Label label = (Label) ctrl;
				
				if (label == null) {
					return;
				}
				
				Paint p = new Paint();
				p.setStyle(Paint.Style.FILL);
				p.setAntiAlias(true);
				Rect paddingRect = FrameEngine.getInstance().getSkin().getListItemPaddingRect();
				Rect rect = new Rect(paddingRect.left, paddingRect.top,
						label.getWidth() - paddingRect.right, label.getHeight() - paddingRect.bottom);
				
				if(m_bitmap != null) {
					c.drawBitmap(m_bitmap, rect.left, rect.top, null);
				} else  {
					c.drawRect(rect, p);
				}

			}
			private Bitmap SetBitmap(Bitmap m_bitmap) {
				this.m_bitmap = m_bitmap;
				return m_bitmap;
			}
			
		}
	}
	
	public class NeonPresetListUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int events) {
			
			HCell frameActivity = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (frameActivity == null)
			{
				return;
			}

			List list = (List) control;
			
			if (list == null) {
				return;
			}
			 
			// The preset list is rebuilt when it is empty or when events is 6; otherwise the
			// existing tiles are kept and only the selection is refreshed.
			if (list.getCount() == 0 || events == 6) {
				initList(list);
			}
			else if (events == 0) {
				if (list.getCount() == 0) {
					initList(list);
				}
			}
			
			// The engine's index is applied as given, after any rebuild, so it must be a valid
			// position among the 18 tiles built below.
			list.setSelectedIndex(frameActivity.mHclViewLayout.engineBridge.getShapeEffectUIIndex(45565));
			
			for (int i = 0; i < list.getCount(); i++) {
				List.IListItem listItem = list.getListItem(i);
				
				if (listItem == null) {
					continue;
				}
				
				IOwnerDraw ownerDraw = listItem.getOwnerDraw();
			}
			
		}
		
		private void initList(List list) {
			
			HCell frameActivity = (HCell) FrameEngine.getInstance().getFrameActivity();

			list.removeItemAll();
			
			ISkin skin = list.getSkin();
			float bitmapScale = skin.getSize(SizeInfo.Type.BitmapScalePercent) / 100.f;
			
			// 비트맵 size
			int width = (int)(skin.getSize(SizeInfo.Type.ShapeWorkSpaceListItmeSize) * bitmapScale);
			int height = (int)(skin.getSize(SizeInfo.Type.ShapeWorkSpaceListItmeSize) * bitmapScale);
			
			// Six columns with 18 presets give three rows.
			list.setColNum(6);
			list.setItemDefaultWidth(width);
			list.setItemDefaultHeight(height);
			
			Resources r = frameActivity.getResources();
	        
	        String strTip = r.getString(R.string.IDS_EffectNeons);
	        String [] tipStrs = null;
	        
	        if (strTip != null) {
	        	tipStrs = strTip.split("\n");
	        }
			
			// The display density is halved before it goes to the engine: a density of 3.0 passes
			// 1.5.
			float density = DisplayUtil.getDensity() / 2.0f;
			
			for(int i = 0; i < 18; i++){

				Label label = new Label(list.getContext(), list.getSkin());
				label.setContainerType(Attribute.ContainerType.List);
				label.setControlWidth(width);
				label.setControlHeight(height);
				
				Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
				frameActivity.mHclViewLayout.engineBridge.getShapeGlowTileImage(bitmap, i, width, height, density);
				
				NeonPresetListItemDraw itemDraw = new NeonPresetListItemDraw();
				itemDraw.SetBitmap(bitmap);
				
				label.setOwnerDraw(itemDraw);
		        
		        list.addItem(label);
		        
		        // Tooltips follow the same one-line-per-item order as the tiles, so the i-th line
		        // labels preset i.
		        if (i < tipStrs.length && tipStrs[i] != null)
		        	list.getListItem(i).setToolTipText(tipStrs[i]);

			}
		}
		
		public class NeonPresetListItemDraw implements IOwnerDraw {
			
			private boolean checked;
			
			public boolean getChecked() {
				return checked;
			}

			public void setChecked(boolean checked) {
				this.checked = checked;
			}

			Bitmap m_bitmap = null;
	        
			@Override
			public void paint(IControl ctrl, Canvas c) {
				Label label = (Label) ctrl;
				
				if (label == null) {
					return;
				}
				
				Paint p = new Paint();
				p.setStyle(Paint.Style.FILL);
				p.setAntiAlias(true);
				
				Rect rect = new Rect(0, 0, label.getWidth(), label.getHeight());				
				
				if(m_bitmap != null) {

					Rect destRect = new Rect(0, 0, m_bitmap.getWidth(), m_bitmap.getHeight());
					// centre the bitmap in the item
					Point pt = AlignUtil.align(rect, destRect.width(), destRect.height(), 1, 1);
					c.drawBitmap(m_bitmap, pt.getX(), pt.getY(), null);
				} else  {
					c.drawRect(rect, p);
				}

			}
			private Bitmap SetBitmap(Bitmap m_bitmap) {
				this.m_bitmap = m_bitmap;
				return m_bitmap;
			}
			
		}
	}
	public class FitTextTypeAutoFitUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int events) {
			// All three fit-text radios share the 45502 action check and read the same option;
			// each one only sets itself checked for its own value, 2 here, and never clears the
			// check.
			if (!ShapeWSActor.this.isEnabled(control, 45502)) {
				// Disable 시 호출 안함.
				return;
			}
			
			HncParameterSet defaultShapeSet = getDefaultShapeSet();

			if (defaultShapeSet.itemExists(40974) == true) {

				HncParameterSet textEffectOption = (HncParameterSet) defaultShapeSet.getItemSet(40974);
				if (textEffectOption.itemExists(40962) == true) {
					if (textEffectOption.getUInt(40962) == 2) {
						((Radio) control).setControlChecked(true);
					}
				}
			}
		}
	}
	public class FitTextTypeOverflowUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int events) {
			if (!ShapeWSActor.this.isEnabled(control, 45502)) {
				// Disable 시 호출 안함.
				return;
			}
			
			HncParameterSet defaultShapeSet = getDefaultShapeSet();

			if (defaultShapeSet.itemExists(40974) == true) {

				HncParameterSet textEffectOption = (HncParameterSet) defaultShapeSet.getItemSet(40974);
				if (textEffectOption.itemExists(40962) == true) {
					// Value 1 selects this radio.
					if (textEffectOption.getUInt(40962) == 1) {
						((Radio) control).setControlChecked(true);
					}
				}
			}
		}
	}
	public class FitTextTypeNoAutoFitUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int events) {
			if (!ShapeWSActor.this.isEnabled(control, 45502)) {
				// Disable 시 호출 안함.
				return;
			}
			
			HncParameterSet defaultShapeSet = getDefaultShapeSet();

			if (defaultShapeSet.itemExists(40974) == true) {

				HncParameterSet textEffectOption = (HncParameterSet) defaultShapeSet.getItemSet(40974);
				if (textEffectOption.itemExists(40962) == true) {
					// Value 0 selects this radio.
					if (textEffectOption.getUInt(40962) == 0) {
						((Radio) control).setControlChecked(true);
					}
				}
			}
		}
	}
	public class WrapTextInShapeUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int events) {
		}
	}
	
	public class MarginBottomSpinUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int events) {

			Spin mFgBg = (Spin) control;
            
			FrameEngine frameEngine = FrameEngine.getInstance();
			HCell frameActivity = (HCell) frameEngine.getFrameActivity();
			// The three margin spins share action 54402 and a parameter set of id 1098, and differ
			// only in the item they read.
			HclAppAction hclAppAction = frameActivity.mHclViewLayout.getAppAction(54402);
            
            HncParameterSet set = new HncParameterSet(1098);

            // The set is passed to isDefault before any item is read; a false result disables the
            // spin and skips the read.
            if (hclAppAction.isDefault(set) == false)
            {
            	mFgBg.setControlEnabled(false);
            	mFgBg.invalidateView();
            	return;
            }

            // The margin is stored in twips and shown in millimetres; when the item is absent the
            // spin is disabled and keeps its old value.
            if(set.itemExists(16516)==true)
            {
            	mFgBg.setCur(UpdateUtil.TwipsToMm(set.getInt(16516)));
            	
                mFgBg.setControlEnabled(true);
            }
            else
            {
            	mFgBg.setControlEnabled(false);
            }
            	
            mFgBg.invalidateView();
		}
	}
	
	public class MarginRightSpinUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int events) {

			Spin mFgBg = (Spin) control;
            
			FrameEngine frameEngine = FrameEngine.getInstance();
			HCell frameActivity = (HCell) frameEngine.getFrameActivity();
			HclAppAction hclAppAction = frameActivity.mHclViewLayout.getAppAction(54402);
            
            HncParameterSet set = new HncParameterSet(1098);

            if (hclAppAction.isDefault(set) == false)
            {
            	mFgBg.setControlEnabled(false);
            	mFgBg.invalidateView();
            	return;
            }

            // Right margin item; the same enable rules as the bottom margin apply.
            if(set.itemExists(16514)==true)
            {
            	mFgBg.setCur(UpdateUtil.TwipsToMm(set.getInt(16514)));
            	
                mFgBg.setControlEnabled(true);
            }
            else
            {
            	mFgBg.setControlEnabled(false);
            }
            	
            mFgBg.invalidateView();
		}
	}

	public class MarginTopSpinUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int events) {

			Spin mFgBg = (Spin) control;
            FrameEngine frameEngine = FrameEngine.getInstance();
            
			HCell frameActivity = (HCell) frameEngine.getFrameActivity();
			HclAppAction hclAppAction = frameActivity.mHclViewLayout.getAppAction(54402);
            
            HncParameterSet set = new HncParameterSet(1098);

            if (hclAppAction.isDefault(set) == false)
            {
            	mFgBg.setControlEnabled(false);
            	mFgBg.invalidateView();
            	return;
            }

            // Top margin item; the same enable rules as the bottom margin apply.
            if(set.itemExists(16515)==true)
            {
            	mFgBg.setCur(UpdateUtil.TwipsToMm(set.getInt(16515)));
            	
                mFgBg.setControlEnabled(true);
            }
            else
            {
            	mFgBg.setControlEnabled(false);
            }
            	
            mFgBg.invalidateView();
		}
	}
}
