package com.lordedor.office.hshow.editor.hshowlib.updater;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IOwnerDraw;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.data.Point;
import com.lordedor.androidpc.common.control.skin.AlignUtil;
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
import com.lordedor.androidpc.common.control.widget.Radio;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.editor.hshowlib.HShow;
import com.lordedor.office.hshow.editor.hshowlib.R;
import com.lordedor.office.hshow.editor.hshowlib.control.HShowColorPalette;

public class ShapeWSActor {
	/**
	 * This selects the list item that matches the gradient currently stored in the default shape
	 * set. Style 0 is matched by angle, and styles 1 and 2 by preset rectangles.
	 */
	public class WsOutlineGradientDirectionListUpdater extends HslIsEnabled {

	 		@Override
	 		public void updateUI(IControl control) {
	 			Context context = control.getViewContext();
	 			if (context == null)
	 				return;
	 			
	 			// The view context must be an HShow, or this cast throws.
	 			HShow hshowCtrl = (HShow) context;
	 			// While ink is selected the control is disabled and nothing is read from the
	 			// shape.
	 			if (hshowCtrl.isSelectedInk()) {
	 				control.setControlEnabled(false);
	 				return;
	 			}
	 						
	 			HncParameterSet defaultShape = getDefaultShapeSet(context);
	 			List list = (List)control;
	 			// The selection is cleared first, so every early return below leaves the list with
	 			// nothing selected.
	 			list.setSelectedIndex(-1);
	 					
	 			if( defaultShape.itemExists(40963) == true)
	 			{
	 				HncParameterSet paraInfo = defaultShape.getItemSet(40963);
	 				if( paraInfo == null ) return;
	 				if( paraInfo.itemExists(40971) == true )
	 				{
	 					HncParameterSet colorInfo = paraInfo.getItemSet(40971);
	 					if( colorInfo == null ) return;
	 					if( colorInfo.getUInt(40962) == 2 && colorInfo.itemExists(40964) )
	 					{
	 						HncParameterSet gradientInfo = colorInfo.getItemSet(40964);
	 						
	 						if( gradientInfo.itemExists(40961) == true )
	 						{
	 							int nGradientStyle = gradientInfo.getUInt(40961);
	 							float nAngle = gradientInfo.getFloat(40962);
	 				
	 							if( nGradientStyle == 0 )
	 							{
				 					// 45 degrees and any angle not listed here select the first item
				 					int selectedIndex = 0;
				 					if( nAngle == 135.0f )
				 						selectedIndex = 1;
				 					else if( nAngle == 90.0f )
				 						selectedIndex = 2;
				 					else if( nAngle == 315.0f )
				 						selectedIndex = 3;
				 					else if( nAngle == 225.0f )
				 						selectedIndex = 4;
				 					else if( nAngle == 270.0f )
				 						selectedIndex = 5;
				 					else if( nAngle == 0.0f )
				 						selectedIndex = 6;
				 					else if( nAngle == 180.0f )
				 						selectedIndex = 7;
				 					list.setSelectedIndex(selectedIndex);
				 					
	 							}
							 	else if( nGradientStyle == 1 || nGradientStyle == 2 )
							 	{
							 		// Styles 1 and 2 need both item sets. If either is absent, the
							 		// update returns with nothing selected and no redraw.
							 		if( !gradientInfo.itemExists(40964) || !gradientInfo.itemExists(40965) )
	 									return;

	 								HncParameterSet colorStopList = gradientInfo.getItemSet(40964);
	 								HncParameterSet linearTransMatrix = gradientInfo.getItemSet(40965);

	 								RectF fillRect = new RectF(0, 0, 0, 0);
	 								fillRect.left = linearTransMatrix.getFloat(40961);
	 								fillRect.top = linearTransMatrix.getFloat(40962);
	 								fillRect.right = linearTransMatrix.getFloat(40963);
	 								fillRect.bottom = linearTransMatrix.getFloat(40964);
									
	 								RectF tileRect = new RectF(0, 0, 0, 0);
	 								tileRect.left = colorStopList.getFloat(40961);
	 								tileRect.top = colorStopList.getFloat(40962);
	 								tileRect.right = colorStopList.getFloat(40963);
	 								tileRect.bottom = colorStopList.getFloat(40964);

							 		for (int i = 0; i < 5; i++) {

							 			RectF tempFillRect = UpdateUtil.getPresetFillRect(i);
							 			RectF tempTileRect = UpdateUtil.getPresetTileRect(i);
							 			// Only the first five presets are tried, and the first
							 			// exact float match wins. If none match, the list keeps
							 			// the -1 set at the top.
							 			if (tempFillRect.left == tileRect.left &&
							 				tempFillRect.top == tileRect.top &&
							 				tempFillRect.right == tileRect.right &&
							 				tempFillRect.bottom == tileRect.bottom &&
							 				tempTileRect.left == fillRect.left &&
							 				tempTileRect.top == fillRect.top &&
							 				tempTileRect.right == fillRect.right &&
							 				tempTileRect.bottom == fillRect.bottom) {
							 				list.setSelectedIndex(i);
							 				break;
							 			}
							 		}
							 	}
	 							// A redraw is requested only when the gradient style item exists.
	 							control.invalidateView();
	 						}
	 					}
	 				}
	 			}
	 		}
	 	}	
	 		
	public class WsOutlineGradientAngleUpdater extends HslIsEnabled {

		@Override
	 		public void updateUI(IControl control) {
	 			Context context = control.getViewContext();
	 			if (context == null)
	 				return;
		 		
	 			HShow hshowCtrl = (HShow) context;
	 			if (hshowCtrl.isSelectedInk()) {
	 				control.setControlEnabled(false);
	 				return;
	 			}
	 			
	 			// Unlike the direction list, the angle spin is also disabled when a single table
	 			// is selected.
	 			if (hshowCtrl.isSelectedOneTable()) {
	 				control.setControlEnabled(false);
	 				return;
	 			}
		 				
	 			HncParameterSet defaultShape = getDefaultShapeSet(context);
	 			Spin spin = (Spin)control;
		 					
	 			if( defaultShape.itemExists(40963) )
	 			{
	 				HncParameterSet paraInfo = defaultShape.getItemSet(40963);
	 				if( paraInfo == null ) return;
	 				if( paraInfo.itemExists(40971) == true )
	 				{
	 					HncParameterSet ColorInfo = paraInfo.getItemSet(40971);
	 					if( ColorInfo == null ) return;
	 					if( ColorInfo.getUInt(40962) == 2 && ColorInfo.itemExists(40964) )
	 					{
	 						HncParameterSet gradientInfo = ColorInfo.getItemSet(40964);
					 		
							if( gradientInfo.itemExists(40961) )
							{
								int nGradientStyle = gradientInfo.getUInt(40961);
								// The angle can be edited only for style 0. For other styles the
								// spin is disabled but keeps its last value.
								if( nGradientStyle == 0 )
								{
									float nAngle = gradientInfo.getFloat(40962);
									spin.setEnabled(true);
									spin.setCur(nAngle);
									
								}else{
									spin.setEnabled(false);
								}
								control.invalidateView();
							}
	 					}
	 				}
	 			}
	 		}
	 	}
	
	public class ShadowColorListUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int childId) {
			Context context = control.getViewContext();
			if (context == null)
				return;

			HShow hshowCtrl = (HShow) context;
			
			ColorPickerCtrl colorPicker = (ColorPickerCtrl) control;
			HncParameterSet defaultShape = getDefaultShapeSet(context);
			// Any exception from the chained lookups or the color conversion is ignored, and the
			// picker then keeps its previous color.
			try {
				long color = hshowCtrl.getRenderColor(defaultShape.getItemSet(40964)
						.getItemSet(40971).getItemSet(40963).handle);
				colorPicker.setColor(UpdateUtil.convertColor(color));
			} catch (Exception e) {
			}
		}
	}
	
	public class WsDepthSizeUpdater extends HslIsEnabled{

		@Override
	 		public void updateUI(IControl control) {
	 			Spin spin = (Spin)control;
	 			Context context = control.getViewContext();
	 			if (context == null)
	 				return;
	 			
	 			HShow hshowCtrl = (HShow) context;
	 			HncParameterSet defaultShape = getDefaultShapeSet(context);
	 			
	 			// Depth is editable only when the 3D rotate type is below 3. Otherwise the control
	 			// is disabled and keeps its old value.
	 			boolean isEnabled = hshowCtrl.getShape3dRotateType()< 3? true : false;
	 			control.setControlEnabled(isEnabled);
	 			if(isEnabled==false) return;
	 			
	 			
	 			HncParameterSet shape3DProperty = null;
	 			
	 			if( defaultShape.itemExists(40977) )
	 				shape3DProperty = defaultShape.getItemSet(40977);
	 			
	 			if(shape3DProperty == null)
	 			{
	 				// When the shape has no 3D item set, the spin shows 0.
	 				spin.setCur(0.0);
	 				return;
	 			}
	 			
	 			float cdDepthSize = shape3DProperty.getFloat(40964);
	 			// The stored depth is divided by 12700 for display, so a stored 25400 shows as
	 			// 2.0.
	 			spin.setCur(cdDepthSize/12700);
	 			spin.invalidateView();

	 		}
	 }
	 
	 public class DepthColorListUpdater implements IUpdater
		{

			@Override
			public void updateView(IControl control, int childId) {
				
				// The palette is rebuilt only for childId 4, 6 and 0. Every other id leaves the
				// picker as it is.
				if(childId == 4 || childId == 6 || childId == 0){
					
					Context context = control.getViewContext();
					if (context == null)
						return;
					
					HShow hshowCtrl = (HShow) context;
					
					ColorPickerCtrl colorPicker = (ColorPickerCtrl) control;
				    colorPicker.setColorPalette( new HShowColorPalette(hshowCtrl) );
					control.invalidateView();
				}
			}

		}
	 
	 public class WsDepthColorButtonUpdater implements IUpdater
		{

			@Override
			public void updateView(IControl control, int childId) {
				Context context = control.getViewContext();
				if (context == null)
					return;
				
				HShow hshowCtrl = (HShow) context;
				ColorButton btnColor = (ColorButton) control;
				HncParameterSet defaultShape = getDefaultShapeSet(context);
				
				// This uses the same rotate-type limit as the depth spin, so both controls are
				// enabled and disabled together.
				boolean isEnabled = hshowCtrl.getShape3dRotateType()< 3 ? true : false;
				control.setControlEnabled(isEnabled);
				if(isEnabled == false) return;
					
				
				if( defaultShape.itemExists(40977) )
				{
					HncParameterSet shape3DProperty = defaultShape.getItemSet(40977);
					// A flag value of 1 shows the button as "no color" and skips reading the color
					// item.
					if(shape3DProperty.getInt(40966) == 1){
						btnColor.setNoneColor(true);					
					}
					else{
						if(shape3DProperty.itemExists(40965)){
							long color = hshowCtrl.getRenderColor(  shape3DProperty.getItemSet(40965).handle ) ;
							btnColor.setColor( UpdateUtil.convertColor(color) );
						}
					}
				}
				
				control.invalidateView();
			}

		}
	 
	 public class NeonColorListUpdater implements IUpdater {

			@Override
			public void updateView(IControl control, int childId) {
				Context context = control.getViewContext();
				if (context == null)
					return;

				HShow hshowCtrl = (HShow) context;
				
				ColorPickerCtrl colorPicker = (ColorPickerCtrl) control;

				HncParameterSet defaultShape = getDefaultShapeSet(context);
				try {
					long color = hshowCtrl.getRenderColor(defaultShape.getItemSet(40964)
							.getItemSet(40972).getItemSet(40961).handle);
					colorPicker.setColor(UpdateUtil.convertColor(color));
				} catch (Exception e) {
				}
			}
		}
	 public class WsNeonColorButtonUpdater implements IUpdater {

			@Override
			public void updateView(IControl control, int childId) {
				// If the command is disabled, the update stops before touching the button.
				boolean isEnable = UpdateUtil.isEnabled(control, 45459);
				if (isEnable == false)
					return;

				Context context = control.getViewContext();
				if (context == null)
					return;

				HShow hshowCtrl = (HShow) context;
				ColorButton btnColor = (ColorButton) control;

				Workspace workspace = getWorkspace(context);
				if (workspace == null)
					return;
				ListContainer listContainer = (ListContainer)workspace.getSelectItem().findWorkspaceItemTab()
				.findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Tab_Drawing_Property}"))
				.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Drawing_Effect}"));

				ListCombo combo = (ListCombo)listContainer.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_EffectNeonCombo}"));

				
				int nPresetShapeGlow = combo.getSelectedIndex();
				// Index 0 of the combo disables the button and skips reading the color. This
				// return also skips invalidateView.
				if (nPresetShapeGlow == 0)
				{
					btnColor.setEnabled(false);
					return;
				}

				HncParameterSet defaultShape = getDefaultShapeSet(context);
				if (defaultShape.itemExists(40964)) {
					HncParameterSet paraInfo = defaultShape.getItemSet(40964);
					if (paraInfo == null)
						return;
					if (paraInfo.itemExists(40972)) {
						HncParameterSet glowEffectInfo = paraInfo.getItemSet(40972);
						if (glowEffectInfo.itemExists(40961)) {
							long color = hshowCtrl.getRenderColor(glowEffectInfo.getItemSet(40961).handle);
							btnColor.setColor(UpdateUtil.convertColor(color));
						}
					}
				}
				control.invalidateView();
			}

		}
	 
	  public class WsShadowColorButtonUpdater implements IUpdater {

			@Override
			public void updateView(IControl control, int childId) {
				// If the command is disabled, the update stops before touching the button.
				boolean isEnable = UpdateUtil.isEnabled(control, 45456);
				if (isEnable == false)
					return;

				Context context = control.getViewContext();
				if (context == null)
					return;

				HShow hshowCtrl = (HShow) context;
				ColorButton btnColor = (ColorButton) control;

				Workspace workspace = getWorkspace(context);
				if (workspace == null)
					return;
				ListContainer listContainer = (ListContainer)workspace.getSelectItem().findWorkspaceItemTab()
				.findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Tab_Drawing_Property}"))
				.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Drawing_Effect}"));

				if( listContainer == null )
					return;

				
				ListCombo combo  = (ListCombo)listContainer.findById(FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_EffectShadowCombo}"));

				int nPresetShapeShadow = combo.getSelectedIndex();
				
				// Index 0 of the shadow combo disables the button and returns before any color is
				// read.
				if (nPresetShapeShadow == 0)
				{
					btnColor.setEnabled(false);
					return;
				}

				HncParameterSet defaultShape = getDefaultShapeSet(context);
				if (defaultShape.itemExists(40964)) {
					HncParameterSet paraInfo = defaultShape.getItemSet(40964);
					if (paraInfo == null)
						return;
					if (paraInfo.itemExists(40971)) {
						HncParameterSet shapeEffect = paraInfo.getItemSet(40971);
						if (shapeEffect.itemExists(40963)) {
							long color = hshowCtrl.getRenderColor(shapeEffect.getItemSet(40963).handle);
							btnColor.setColor(UpdateUtil.convertColor(color));
						}
					}
				}
				control.invalidateView();
			}

		}
	 
	public class Ws3DRotationUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int childId) {
			Context context = control.getViewContext();
			if (context == null)
				return;
			
			HShow hshowCtrl = (HShow) context;
			
			HncParameterSet defaultShape = getDefaultShapeSet(context);
			if (defaultShape.itemExists(40976) == false)
				return;

			HncParameterSet paraInfo = defaultShape.getItemSet(40976);

			Spin spinControl = (Spin) control;
			int uiIdRotationX = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_3DRotationX}");
			int uiIdRotationY = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_3DRotationY}");
			int uiIdRotationZ = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_3DRotationZ}");
			int uiIdFieldOfView = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_3DFieldOfView}");
			// One updater serves four spins and picks the field by view id. A spin with any other
			// id is left unchanged.
			if (spinControl.getViewId() == uiIdRotationX )
			{
				float fdwEffectType = paraInfo.getFloat(40964);
				spinControl.setCur(fdwEffectType);
			}
			else if (spinControl.getViewId() == uiIdRotationY )
			{
				float fPerspective = paraInfo.getFloat(40963);
				spinControl.setCur(fPerspective);
			}
			else if (spinControl.getViewId() == uiIdRotationZ )
			{
				float fHorzAngle = paraInfo.getFloat(40965);
				spinControl.setCur(fHorzAngle);
			}
			else if (spinControl.getViewId() == uiIdFieldOfView)
			{
				float fFieldOfView = paraInfo.getFloat(40962);
				spinControl.setCur(fFieldOfView);

				// The field-of-view spin is editable only when the 3D rotate type is 1, although
				// its value is always refreshed.
				if(hshowCtrl.getShape3dRotateType() == 1){
					spinControl.setControlEnabled(true);
				}else{
					spinControl.setControlEnabled(false);
				}
			}
		}

	}
	
	public class RecolorDuotoneOwnerDrawListUpdater extends HslIsEnabled {
		
		@Override
 		public void updateUI(IControl control) {
			
			List list = (List)control;
 			if( list == null ) return;

			Context context = control.getViewContext();
			if (context == null)
				return;
 				
			HShow hshowCtrl = (HShow) context;
 						
			// The list is built only once, on the first update that finds it empty. Later updates
			// only change the selection.
			if( list.getCount() == 0 )
				initList(list);

 			int shapeEffectIndex = hshowCtrl.getPictureEffectIndex(45528);
 			// Values of 100 or more carry a duotone item index in their last two digits, so 105
 			// selects item 5. Results of 14 or more, and any value under 100, leave nothing
 			// selected.
 			if( shapeEffectIndex >= 100)
 			{
 				shapeEffectIndex = shapeEffectIndex % 100;
 				if(shapeEffectIndex >= 14){	
 		 			list.setSelectedIndex(-1);
 				    return;
 				}
 				list.setSelectedIndex(shapeEffectIndex);
 			}
 			else
 			{
 				list.setSelectedIndex(-1);
 			}
 		}
		
		public void initList(List list)
		{
			Context context = list.getViewContext();
			if (context == null)
				return;
			
			HShow hshowCtrl = (HShow) context;
			list.removeItemAll();
			
			ISkin skin = list.getSkin();
			// Scale comes from a percentage, so a value of 150 gives 1.5. Width and height use the
			// same size, so each bitmap is square.
			float fScale = skin.getSize(SizeInfo.Type.BitmapScalePercent)/100f;
			int controlWidth = (int) (skin.getSize(SizeInfo.Type.ShapeWorkSpaceRecolorBitmapSize)*fScale);
			int controlHeight = (int) (skin.getSize(SizeInfo.Type.ShapeWorkSpaceRecolorBitmapSize)*fScale);
			
			Rect paddingRect = list.getSkin().getListItemPaddingRect();
			// Each item's size is the bitmap size plus the skin's list padding on both sides.
			int itemWidth = paddingRect.left+controlWidth+paddingRect.right;
			int itemHeight = paddingRect.top+controlHeight+paddingRect.bottom;
			
			list.setItemDefaultWidth(itemWidth);
			list.setItemDefaultHeight(itemHeight);
			
			Resources resources = hshowCtrl.getResources();
			String rawTooltip = resources.getString(R.string.IDS_ImageEffectDuotone);
			
			String[] tooltips = null;
			if (rawTooltip != null) {
				// Line i of the resource becomes the tooltip of item i. Items beyond the number of
				// lines get no tooltip.
				tooltips = rawTooltip.split("\n");
			}	
			
			// Fourteen items are built, which matches the index limit of 14 checked in updateUI.
			for (int i = 0; i < 14; i++)
			{
				Label recolorItem = new Label(context, list.getSkin());
				recolorItem.setContainerType(Attribute.ContainerType.List);	
				recolorItem.setControlWidth(itemWidth);
				recolorItem.setControlHeight(itemHeight);
				 				
				// A new bitmap is created for every item on each rebuild, and HShow draws the
				// preview into it.
				Bitmap itemBitmap = Bitmap.createBitmap(controlWidth, controlHeight,
						Bitmap.Config.ARGB_8888);
 				hshowCtrl.getShapeDuotoneImage(itemBitmap, i, controlWidth, controlHeight);
				recolorItem.setBitmap(itemBitmap);
				
				list.addItem(recolorItem);
				
				if(i < tooltips.length){
					if(tooltips[i] != null)
						list.getListItem(i).setToolTipText(tooltips[i]);
				}
				
			}
		}
	}
	
	public class NeonPresetListUpdater implements IUpdater {

			@Override
			public void updateView(IControl control, int childId) {
 			List list = (List)control;
 			if( list == null ) return;

			Context context = control.getViewContext();
			if (context == null)
				return;
			
	 		HShow hshowCtrl = (HShow) context;
	 		
 			int count = list.getCount();
	 		
	 		// The list is rebuilt when it is empty or when childId is 6. Otherwise the existing
	 		// items are kept.
	 		if(count == 0 ||  childId == 6 || (childId == 0 && list.getCount() == 0) ) {
	 			initList(list);
	 		}

	 		list.setSelectedIndex( hshowCtrl.getShapeEffectUIIndex(45565) );
	 		
	 		for (int i = 0; i < list.getCount(); i++) { 
	 			List.IListItem listItem = list.getListItem(i);
	 			if(listItem != null){
	 				listItem.getOwnerDraw();
	 			}
	 		}
	 	}
	 		

		private void initList(List list)
		{
			Context context = list.getViewContext();
			if (context == null)
				return;
			
			HShow hshowCtrl = (HShow) context;
			list.removeItemAll();

			ISkin skin = list.getSkin();
			float fScale = skin.getSize(SizeInfo.Type.BitmapScalePercent)/100f;
			int controlWidth = (int) (skin.getSize(SizeInfo.Type.ShapeWorkSpaceListItmeSize)*fScale);
			int controlHeight = (int) (skin.getSize(SizeInfo.Type.ShapeWorkSpaceListItmeSize)*fScale);
			
			Resources resources = hshowCtrl.getResources();
			String rawTooltip = resources.getString(R.string.IDS_EffectNeons);
			
			String[] tooltips = null;
			if (rawTooltip != null) {
				tooltips = rawTooltip.split("\n");
			}	
			
			// Six columns with 18 items give three rows.
			list.setColNum(6);
			list.setItemDefaultWidth(controlWidth);
			list.setItemDefaultHeight(controlHeight);
			// With a display density of 2.0, each tile is drawn at 1.0.
			float tileWidth = DisplayUtil.getDensity()/2f;

			for (int i = 0; i < 18; i++)
			{
				Label neonItem = new Label(context, list.getSkin());
				neonItem.setContainerType(Attribute.ContainerType.List);	
				neonItem.setControlWidth(controlWidth);
				neonItem.setControlHeight(controlHeight);
				 				
				Bitmap itemBitmap = Bitmap.createBitmap(controlWidth, controlHeight,
						Bitmap.Config.ARGB_8888);
				hshowCtrl.getShapeGlowTileImage(itemBitmap, i, controlWidth, controlHeight, tileWidth);
				NeonPresetListItemDraw draw = new NeonPresetListItemDraw();
				draw.SetBitmap(itemBitmap);
				neonItem.setOwnerDraw(draw);

				list.addItem(neonItem);
				if(i < tooltips.length){
					if(tooltips[i] != null)
						list.getListItem(i).setToolTipText(tooltips[i]);
				}
				
			}
		}
		
		/**
		 * This draws the item bitmap centered in the label, or fills the label with the default
		 * paint when no bitmap is set.
		 */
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
			public void paint(IControl control, Canvas canvas) {

				Label label = (Label) control;
				if (label == null)
					return;

				Paint paint = new Paint();
				paint.setStyle(Paint.Style.FILL);
				paint.setAntiAlias(true);

				// A rectangle taken from the pool must be handed back with releaseRect, so any new
				// early return after this line has to release it too.
				Rect rcControl = RectObjectPool.getRect(0, 0,
						label.getWidth(), label.getHeight());

				if (m_bitmap != null) {
					// center the bitmap in the item
					Point point = AlignUtil.align(rcControl,
							m_bitmap.getWidth(), m_bitmap.getHeight(),
							1,
							1);
					canvas.drawBitmap(m_bitmap, point.getX(),
							point.getY(), null);
				} else {
					canvas.drawRect(rcControl, paint);
				}

				RectObjectPool.releaseRect(rcControl);
			}
			
			/**
			 * This setter is private, yet the enclosing updater can still call it, because Java
			 * lets a top-level class reach the private members of its nested classes.
			 */
			private Bitmap SetBitmap(Bitmap m_bitmap) {
				return this.m_bitmap = m_bitmap;
			}
		}
	}
	
	public class FitTextTypeAutoFitUpdater extends HslIsEnabled {

		@Override
 		public void updateUI(IControl control) {
 			Context context = control.getViewContext();
 			if (context == null)
 				return;
 			
 			HncParameterSet defaultShape = getDefaultShapeSet(context);
 			
 			if(defaultShape.itemExists(40974)){
 				HncParameterSet textInfo = defaultShape.getItemSet(40974);
 				Radio radioControl = (Radio)control;
 				
 				if( textInfo.itemExists(40969) == true )
 				{
 					// A value of 1 disables the radio. Nothing here enables it again or clears its
 					// check.
 					if( textInfo.getUInt(40969) == 1)
 					{
 						radioControl.setControlEnabled(false);
 					}
 				}
 				if( textInfo.itemExists(40962) == true )
 				{
 					// This radio is checked when the value is 2, and the overflow radio is checked
 					// when it is 1, so at most one of them is set here.
 					if( textInfo.getUInt(40962) == 2)
 					{
 						radioControl.setControlChecked(true);
 					}
 				}
 			}

 		}
 	}
	 
	 public class FitTextTypeOverflowUpdater extends HslIsEnabled {
	 
	 	@Override
 		public void updateUI(IControl control) {
 			Context context = control.getViewContext();
 			if (context == null)
 				return;
 			
 			HncParameterSet defaultShape = getDefaultShapeSet(context);
 			
 			if(defaultShape.itemExists(40974)){
 				HncParameterSet textInfo = defaultShape.getItemSet(40974);
 				Radio radioControl = (Radio)control;
 				
 				if( textInfo.itemExists(40969) == true )
 				{
 					if( textInfo.getUInt(40969) == 1)
 					{
 						radioControl.setControlEnabled(false);
 					}
 				}
 				
 				if( textInfo.itemExists(40962) == true )
 				{
 					// This radio is checked when the value is 1. Neither radio is ever unchecked
 					// here.
 					if( textInfo.getUInt(40962) == 1)
 					{
 						radioControl.setControlChecked(true);
 					}
 				}
 			}

 		}
	 }
}
