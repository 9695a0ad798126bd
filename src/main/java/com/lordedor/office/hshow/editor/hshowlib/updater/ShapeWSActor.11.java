package com.lordedor.office.hshow.editor.hshowlib.updater;

import android.content.Context;
import android.view.View;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.panel.Panel;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.ColorButton;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.ListCombo;
import com.lordedor.androidpc.common.control.widget.ListContainer;
import com.lordedor.androidpc.common.control.widget.Slider;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hshow.editor.hshowlib.HShow;
import com.lordedor.office.hshow.editor.hshowlib.control.HShowColorPalette;

/**
 * Holds the updaters for the shape workspace controls. Each one reads the default shape or text
 * set for the control's context and pushes the values into that control.
 */
public class ShapeWSActor {

	/**
	 * The picture updaters all walk the same chain of sets and differ only in the last key: 40972
	 * here, 40971 for saturation, 40970 for sharpen/soften and 40967 for brightness/contrast.
	 */
	public class ColorTemperatureUpdater extends HslIsEnabled {
		
		@Override
		public void updateUI(IControl ctrl) {
			Context mContext = ctrl.getViewContext();
			
			if (mContext == null) {
				return;
			}
			HncParameterSet defaultSet = getDefaultShapeSet(mContext);
			int cid = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_ColorTemperature}");
			
			HncParameterSet pGroupEffect = null;
			HncParameterSet item = null;
			HncParameterSet pictureSet = null;
			HncParameterSet colorPage = null;
			
			// walk down the nested property sets to the picture effect item
			if (defaultSet.itemExists(40962)) {
				pGroupEffect = defaultSet.getItemSet(40962);
				if (pGroupEffect.itemExists(40966)) {
					pictureSet = pGroupEffect.getItemSet(40966);
					if (pictureSet.itemExists(40974)) {
						item = pictureSet.getItemSet(40974);
						if (item.itemExists(40972)) {
							colorPage = item.getItemSet(40972);
						}
					}
				}
			}
			// Only the control with this id is updated; other controls are left as they are.
			if (cid == ctrl.getViewId()) {
				Spin spinCtrl = ((Spin) ctrl);
				
				// If any level of the chain is missing, colorPage stays null and the spin keeps
				// its value.
				if (colorPage == null) {
					return;
				}
				if (colorPage.itemExists(40961)) {
					// Unlike the other spins, this value is read as an int and shown without
					// scaling.
					spinCtrl.setCur(colorPage.getInt(40961));
				}
				return;
			}
		}
	}
	
	public class SaturationUpdater extends HslIsEnabled {
		
		@Override
		public void updateUI(IControl ctrl) {
			Context mContext = ctrl.getViewContext();
			if (mContext == null) {
				return;
			}
			HncParameterSet defaultSet = getDefaultShapeSet(mContext);
			int cid = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_Saturation}");
			
			HncParameterSet pGroupEffect = null;
			HncParameterSet item = null;
			HncParameterSet pictureSet = null;
			HncParameterSet colorPage = null;
			
			if (defaultSet.itemExists(40962)) {
				pGroupEffect = defaultSet.getItemSet(40962);
				if (pGroupEffect.itemExists(40966)) {
					pictureSet = pGroupEffect.getItemSet(40966);
					if (pictureSet.itemExists(40974)) {
						item = pictureSet.getItemSet(40974);
						if (item.itemExists(40971)) {
							colorPage = item.getItemSet(40971);
						}
					}
				}
			}
			
			if (cid == ctrl.getViewId()) {
				Spin spinCtrl = ((Spin) ctrl);
				
				if (colorPage == null) {
					return;
				}
				if (colorPage.itemExists(40961)) {
					// The stored fraction is shown scaled by 100, so 0.5 shows as 50.
					float sat = colorPage.getFloat(40961) * 100;
					
					spinCtrl.setCur(sat);
				}
				return;
			}
		}
	}

	public class SharpenSoftenUpdater extends HslIsEnabled {
		
		@Override
		public void updateUI(IControl ctrl) {
			Context mContext = ctrl.getViewContext();
			if (mContext == null) {
				return;
			}
			HncParameterSet defaultSet = getDefaultShapeSet(mContext);
			int cid = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_SharpenSoften}");
			
			HncParameterSet pGroupEffect = null;
			HncParameterSet item = null;
			HncParameterSet pictureSet = null;
			HncParameterSet colorPage = null;
			
			if (defaultSet.itemExists(40962)) {
				pGroupEffect = defaultSet.getItemSet(40962);
				if (pGroupEffect.itemExists(40966)) {
					pictureSet = pGroupEffect.getItemSet(40966);
					if (pictureSet.itemExists(40974)) {
						item = pictureSet.getItemSet(40974);
						if (item.itemExists(40970)) {
							colorPage = item.getItemSet(40970);
						}
					}
				}
			}
			
			if (cid == ctrl.getViewId()) {
				Spin spinCtrl = ((Spin) ctrl);
				
				if (colorPage == null) {
					return;
				}
				if (colorPage.itemExists(40961)) {
					float sharp = colorPage.getFloat(40961) * 100;
					
					spinCtrl.setCur(sharp);
				}
				return;
			}
		}
	}
	
	public class ImageEffectUpdater extends HslIsEnabled {
		
		@Override
		public void updateUI(IControl ctrl) {			
			Context mContext = ctrl.getViewContext();
			if (mContext == null) {
				return;
			}
			// The control's context must be an HShow; any other context makes this cast throw
			// ClassCastException.
			HShow hwp = (HShow) mContext;
			HncParameterSet defaultSet = getDefaultShapeSet(mContext);

			int slider_brightness_id = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_BrightnessSlider}");
			int slider_contrast_id = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_ContrastSlider}");
			int spin_brightness_id = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_Brightness}");
			int spin_contrast_id = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_Contrast}");
			
			HncParameterSet pGroupEffect = null;
			HncParameterSet item = null;
			HncParameterSet pictureSet = null;
			HncParameterSet colorPage = null;
			
			if (defaultSet.itemExists(40962)) {
				pGroupEffect = defaultSet.getItemSet(40962);
				if (pGroupEffect.itemExists(40966)) {
					pictureSet = pGroupEffect.getItemSet(40966);
					if (pictureSet.itemExists(40974)) {
						item = pictureSet.getItemSet(40974);
						if (item.itemExists(40967)) {
							colorPage = item.getItemSet(40967);
						}
					}
				}
			}

			// Returning here also skips the Grayscale, BlackWhite and Sepia buttons further down,
			// so those keep their old checked state whenever the effect set is missing.
			if (colorPage == null) {
				return;
			}
			if (slider_brightness_id == ctrl.getViewId()) {	//Brightness Slider control
				Slider spinCtrl = ((Slider) ctrl);
				if (colorPage.itemExists(40961)) {
					// The slider shows the stored value times 100 plus 100, while the spin below
					// shows it without the offset. A stored 0.25 gives slider 125 and spin 25, and
					// a stored -1.0 gives slider 0.
					float vBright = colorPage.getFloat(40961) * 100 + 100;
					spinCtrl.setCur(Math.round(vBright));
				}
				return;
			}

			else if (slider_contrast_id == ctrl.getViewId()) {	//Contrast Slider control
				Slider spinCtrl = ((Slider) ctrl);

				if (colorPage.itemExists(40962)) {
					float vCont = colorPage.getFloat(40962) * 100 + 100;
					spinCtrl.setCur(Math.round(vCont));
				}
				return;
			}
			else if (spin_brightness_id == ctrl.getViewId()) {	//Brightness Spin control
				Spin spinCtrl = ((Spin) ctrl);
				
				if (colorPage.itemExists(40961)) {
					float vBright = colorPage.getFloat(40961) * 100;
					spinCtrl.setCur(Math.round(vBright));
				}
				return;
			}
			else if (spin_contrast_id == ctrl.getViewId()) {	//Contrast Spin control
				Spin spinCtrl = ((Spin) ctrl);

				if (colorPage.itemExists(40962)) {
					float vCont = colorPage.getFloat(40962) * 100;
					spinCtrl.setCur(Math.round(vCont));
				}
				return;
			}

			// These three buttons each compare the same picture effect index with 0, 1 and 2, so
			// at most one of them is ever checked.
			int iGrayscale = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_Grayscale}");
			int iBlackWhite = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_BlackWhite}");
			int iSepia = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_Sepia}");
			
			if (iGrayscale == ctrl.getViewId()) {
				Button btnCtrl = (Button) ctrl;

				if (hwp.getPictureEffectIndex(45528) == 0) {
					btnCtrl.setChecked(true);
				}
				else {
					btnCtrl.setChecked(false);
				}
			}
			if (iBlackWhite == ctrl.getViewId()) {
				Button btnCtrl = (Button) ctrl;

				if (hwp.getPictureEffectIndex(45528) == 1) {
					btnCtrl.setChecked(true);
				}
				else {
					btnCtrl.setChecked(false);
				}
			}
			if (iSepia == ctrl.getViewId()) {
				Button btnCtrl = (Button) ctrl;

				if (hwp.getPictureEffectIndex(45528) == 2) {
					btnCtrl.setChecked(true);
				}
				else {
					btnCtrl.setChecked(false);
				}
			}
		}
	}

	public class WsNoImageEffectUpdater extends HslIsEnabled {

		@Override
		public void updateUI(IControl ctrl) {
			Context mContext = ctrl.getViewContext();
			boolean bEnable = true;

			HncParameterSet defaultSet = getDefaultShapeSet(mContext);

			HncParameterSet pGroupFill = null;
			HncParameterSet pFillRaw = null;
			HncParameterSet pGroupEffect = null;

			if (defaultSet.itemExists(40962)) {
				pGroupFill = defaultSet.getItemSet(40962);
				if (pGroupFill.itemExists(40966)) {
					pFillRaw = pGroupFill.getItemSet(40966);
					// Returns without touching the control when the innermost set is missing, so
					// the control keeps whatever state it had.
					if (!pFillRaw.itemExists(40974)) {
						return;
					}
					pGroupEffect = pFillRaw.getItemSet(40974);
					// Any stored value above 1 forces the Check to state 2 or the Button to
					// unchecked.
					if (pGroupEffect.getUInt(40961) > 1) {
						bEnable = false;
					}
				}
			}

			// The control state is forced first and then read back, so the image effects page
			// follows the forced state rather than a stale one.
			if (ctrl instanceof Check) {
				
				Check ck = (Check) ctrl;
				if(bEnable == false) {
					ck.setControlChecked(2);
				}

				// The page is turned on for every Check state except 1.
				if(ck.getControlChecked() != 1) {
					UpdateUtil.OnOffImageEffectsPage(ck.getViewContext(), true);
				}
				else { 
					UpdateUtil.OnOffImageEffectsPage(ck.getViewContext(), false);
				}
			}
			else if (ctrl instanceof Button) {
				Button bt = (Button) ctrl;
				if(bEnable == false) {
					bt.setChecked(false);
				}
				else {
					bt.setChecked(true);
				}

				// For a Button the mapping is the reverse of the Check above: a checked button
				// turns the page off.
				if(bt.getChecked() == true)  {
					UpdateUtil.OnOffImageEffectsPage(bt.getViewContext(), false);
				}
				else {
					UpdateUtil.OnOffImageEffectsPage(bt.getViewContext(), true);
				}
			}
		}
	}
	public class TableBorderListContainerUpdater implements IUpdater {

		@Override
		public void updateView(IControl ctrl, int arg) {
			Context mContext = ctrl.getViewContext();
			
			if (mContext == null) {
				return;
			}
			
			HShow hwp = (HShow) mContext;
			
			// Visible only when exactly one table is selected, and removed from layout (GONE)
			// otherwise.
			if (hwp.isSelectedOneTable()) {
				ctrl.setControlVisible(View.VISIBLE);
			}
			else {
				ctrl.setControlVisible(View.GONE);
			}
		}
	}
	
	public class OutlinePropertyListContainerUpdater implements IUpdater {

		@Override
		public void updateView(IControl ctrl, int arg) {
			Context mContext = ctrl.getViewContext();
			
			if (mContext == null) {
				return;
			}
			
			HShow hwp = (HShow) mContext;
			
			// OLE selection disables the container but does not hide it. Visibility depends only
			// on the table check below.
			if (hwp.isSelectedOLEs()) {
				ctrl.setControlEnabled(false);
			}
			else {
				ctrl.setControlEnabled(true);
			}
			// This container is shown exactly when the table border container is hidden, so the
			// two swap places.
			if (hwp.isSelectedOneTable()) {
				ctrl.setControlVisible(View.GONE);
			}
			else {
				ctrl.setControlVisible(View.VISIBLE);
			}
		}
	}
	
	public class OutlineColorListUpdater extends HslIsEnabled {

		@Override
		public void updateUI(IControl ctrl) {
			Context mContext = ctrl.getViewContext();
			
			if (mContext == null) {
				return;
			}
			
			HncParameterSet pObject, pDefaultShape, pLine;
			HShow hwp = (HShow) mContext;
			
			// A single selected table disables the picker and returns before the palette is
			// assigned.
			if (hwp.isSelectedOneTable()) {
				ctrl.setControlEnabled(false);
				return;
			}
			
			ColorPickerCtrl colorCtrl = (ColorPickerCtrl) ctrl;
			colorCtrl.setColorPalette(new HShowColorPalette(hwp));
			pDefaultShape = getDefaultShapeSet(mContext);
			
			if (pDefaultShape.itemExists(40963)) {
				pObject = pDefaultShape.getItemSet(40963);
				
				if (pObject == null) {
					colorCtrl.setEmptyColor();
					return;
				}
				
				if (pObject.itemExists(40971)) {
					pLine = pObject.getItemSet(40971);
					
					if (pLine == null) {
						colorCtrl.setEmptyColor();
						return;
					}
					
					// Type 1 shows the line color and type 0 shows empty. Any other type leaves
					// the picker's current color unchanged.
					if (pLine.getUInt(40962) == 1) {
						pObject = pLine.getItemSet(40963);
						
						if (pObject.itemExists(40962)) {
							// The engine's render color for the handle is converted before it
							// reaches the picker.
							long uiColor = hwp.getRenderColor(pObject.getItemSet(40962).handle);
							int coloR = UpdateUtil.convertColor(uiColor);
							colorCtrl.setColor(coloR);
						}
					}
					else if (pLine.getUInt(40962) == 0) {
						colorCtrl.setEmptyColor();
					}
				}
			}
			else {
				colorCtrl.setEmptyColor();
			}
		}
	}
	
	public class ImageRotateWithShapeUpdater extends HslIsEnabled {
		@Override
		public void updateUI(IControl ctrl) {
			Context mContext = ctrl.getViewContext();
		
			if (mContext == null) {
				return;
			}
			
			HncParameterSet defaultSet = getDefaultShapeSet(mContext);
			HncParameterSet item = null;
			HncParameterSet pictureSet = null;
			Check cCtrl = (Check) ctrl;
			
			try {
				item = defaultSet.getItemSet(40962);
				// Any value other than 3 unchecks and disables the box. Nothing in this method
				// re-enables it.
				if (item.getUInt(40962) != 3) {
					cCtrl.setControlChecked(2);
					cCtrl.setControlEnabled(false);
					return;
				}
				
				pictureSet = item.getItemSet(40966);
				
				long valueRotateWithShape = pictureSet.getUInt(40973);
				// State 1 is shown only for a stored value of exactly 1; every other value gives
				// 2.
				if(valueRotateWithShape == 1) {
					cCtrl.setControlChecked(1);
				}
				else {
					cCtrl.setControlChecked(2);
				}
			}
			catch (Exception e) {
				cCtrl.setControlChecked(2);
				cCtrl.setControlEnabled(false);
			}
		}
	}
	
	public class ImageTileModeUpdater extends HslIsEnabled{
		@Override
		public void updateUI(IControl ctrl) {
			Context mContext = ctrl.getViewContext();
		
			if (mContext == null) {
				return;
			}
			
			HncParameterSet defaultSet = getDefaultShapeSet(mContext);
			HncParameterSet item = null;
			HncParameterSet pictureSet = null;
			Check cCtrl = (Check) ctrl;
			
			try {
				item = defaultSet.getItemSet(40962);
				
				if (item.getUInt(40962) != 3) {
					cCtrl.setControlChecked(2);
					cCtrl.setControlEnabled(false);
					return;
				}
				
				pictureSet = item.getItemSet(40966);
				
				long valueRotateWithShape = pictureSet.getUInt(40966);
				// The mapping here is inverted: a stored 0 gives state 1, and any other value
				// gives 2.
				if(valueRotateWithShape == 0) {
					cCtrl.setControlChecked(1);
				}
				else {
					cCtrl.setControlChecked(2);
				}
			}
			catch (Exception e) {
				cCtrl.setControlChecked(2);
				cCtrl.setControlEnabled(false);
			}
		}
	}
	
	public class GradientColorListUpdater extends HslIsEnabled {

		@Override
		public void updateUI(IControl ctrl) {
			Context mContext = ctrl.getViewContext();
			
			if (mContext == null) {
				return;
			}
			
			HShow hwp = (HShow) mContext;
			ColorPickerCtrl colorCtrl = (ColorPickerCtrl) ctrl;
			colorCtrl.setColorPalette(new HShowColorPalette(hwp));
			
			// Only the palette is set here; the selected color is not changed.
			ctrl.invalidateView();
		}
	}
	
	public class WsGradientAngleUpdater extends HslIsEnabled {

		@Override
		public void updateUI(IControl ctrl) {
			Context mContext = ctrl.getViewContext();
			
			if (mContext == null) {
				return;
			}
			
			HncParameterSet pDefaultShape = getDefaultShapeSet(mContext);
			Spin spinCtrl = (Spin) ctrl;
			
			if (pDefaultShape.itemExists(40962)) {
				HncParameterSet pFillObject = pDefaultShape.getItemSet(40962);
				if (pFillObject == null) {
					return;
				}
				
				// The angle is shown only when the outer value is 2 and the nested set exists.
				// Otherwise the spin is left as it was.
				if (pFillObject.getUInt(40962) == 2 && pFillObject.itemExists(40964)) {
					
					HncParameterSet pFillGradient = pFillObject.getItemSet(40964);
					
					if (pFillGradient.itemExists(40961)) {
						
						// The angle can be edited only when this value is 0. Otherwise the spin is
						// disabled but keeps its last angle.
						if (pFillGradient.getUInt(40961) == 0) {
							float fAngle = pFillGradient.getFloat(40962);
							spinCtrl.setEnabled(true);
							spinCtrl.setCur(fAngle);
						}
						else {
							spinCtrl.setEnabled(false);
						}
						// This redraw runs only when the inner value exists.
						ctrl.invalidateView();
					}
				}
			}
		}
	}
	
	public class WsTextEffectNeonSizeUpdater extends HslIsEnabled {

		@Override
		public void updateUI(IControl ctrl) {
			Context mContext = ctrl.getViewContext();
			if (mContext == null) {
				return;
			}
			HncParameterSet pTextObj = null, pGlowObject = null;

			Spin spinSize = (Spin) ctrl;
			// The spin is reset to 0 before any lookup, so every early return below leaves it at
			// 0.
			spinSize.setCur(0.0);

			Workspace workspace = getWorkspace(mContext);
			// This guards only the first step. The rest of the chain is looked up by string ids at
			// every call.
			if (workspace == null) {
				return;
			}
			
			Panel panel = (Panel) workspace.getSelectItem().findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_TextPropertyTab}")).findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_Shape_WS_Drawing_Panel}"));
			ListContainer container = (ListContainer) panel.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDS_ShapeWS_Drawing_Effect}"));

			ListCombo NeonCombo = (ListCombo) container.findById(FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_TextEffectNeonCombo}"));

			// Index 0 of the neon combo disables the spin and leaves it at the 0 set above.
			if (NeonCombo.getSelectedIndex() == 0) {
				spinSize.setControlEnabled(false);
			} else {
				spinSize.setControlEnabled(true);

				HncParameterSet pDefaultText = getDefaultTextSet(mContext);
				try {
					pTextObj = (HncParameterSet) pDefaultText.getItemSet(40964);
					pGlowObject = (HncParameterSet) pTextObj.getItemSet(40972);
				}
				catch (Exception e) {
					return;
				}
				if (pGlowObject == null) {
					return;
				}
				float glowRadius = pGlowObject.getFloat(40963);
				// EMU to points
				spinSize.setCur(glowRadius / 12700.0F);
			}
		}
	}
	
	public class WsTextEffectNeonCommandUpdater extends HslIsEnabled {

		@Override
		public void updateUI(IControl ctrl) {
			Context mContext = ctrl.getViewContext();
			if (mContext == null) {
				return;
			}
			HncParameterSet pTextObj = null, pGlowObject = null;

			Spin spinCtrl = (Spin) ctrl;
			spinCtrl.setCur(0.0);

			Workspace workspace = getWorkspace(mContext);
			if (workspace == null) {
				return;
			}
			
			Panel panel = (Panel) workspace.getSelectItem().findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_TextPropertyTab}")).findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_Shape_WS_Drawing_Panel}"));
			ListContainer container = (ListContainer) panel.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDS_ShapeWS_Drawing_Effect}"));

			ListCombo NeonCombo = (ListCombo) container.findById(FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_TextEffectNeonCombo}"));

			if (NeonCombo.getSelectedIndex() == 0) {
				spinCtrl.setControlEnabled(false);
			} 
			else {
				spinCtrl.setControlEnabled(true);
				HncParameterSet pDefaultText = getDefaultTextSet(mContext);
				try {
					pTextObj = (HncParameterSet) pDefaultText.getItemSet(40964);
					pGlowObject = (HncParameterSet) pTextObj.getItemSet(40972);
				}
				catch (Exception e) {
				}
				// pGlowObject is still null here if the lookup above threw, because the catch
				// block swallows the exception.
				if (pGlowObject == null) {
					return;
				}
	
				int nAlphaCid = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_TextEffectNeonAlpha}");
				int nSizeCid = FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_TextEffectNeonSize}");
	
				// One updater serves both the alpha and the size spin, told apart by view id.
				// Spins matching neither id keep the 0 set above.
				if (spinCtrl.getViewId() == nAlphaCid) {	//alpha
					// The stored fraction is shown as a rounded percentage, so 0.6 shows as 60.
					int nAlpha = Math.round(pGlowObject.getFloat(40962) * 100);
					spinCtrl.setCur(nAlpha);
				}
				else if (spinCtrl.getViewId() == nSizeCid) {	//Size
					float glowRadius = pGlowObject.getFloat(40963);
					// EMU to points
					spinCtrl.setCur(glowRadius / 12700.0F);
				}
			}
		}
	}
	
	
	public class WsTextEffectNeonColorListUpdater extends HslIsEnabled {

		@Override
		public void updateUI(IControl ctrl) {
			Context mContext = ctrl.getViewContext();
			if (mContext == null) {
				return;
			}
			
			HShow hwp = (HShow) mContext;
			ColorPickerCtrl colorCtrl = (ColorPickerCtrl) ctrl;

			HncParameterSet pDefaultText = getDefaultTextSet(mContext);

			HncParameterSet pTextObj, pGlowObject, pGlowColor;
			// Any exception on the way to the glow color leaves the picker's color unchanged.
			try {
				pTextObj = (HncParameterSet) pDefaultText.getItemSet(40964);
				pGlowObject = (HncParameterSet) pTextObj.getItemSet(40972);
				pGlowColor = (HncParameterSet) pGlowObject.getItemSet(40961);
			
				long uiColor = hwp.getRenderColor(pGlowColor.handle);
				int coloR = UpdateUtil.convertColor(uiColor);
				colorCtrl.setColor(coloR);
			}
			catch (Exception e) {
				return;
			}
		}
	}
	
	public class WsTextEffectNeonColorButtonUpdater extends HslIsEnabled {

		@Override
		public void updateUI(IControl ctrl) {
			
			Context mContext = ctrl.getViewContext();
			if (mContext == null) {
				return;
			}
			HShow hwp = (HShow) mContext;
			ColorButton colorCtrl = (ColorButton) ctrl;
			Workspace workspace = getWorkspace(mContext);
			if (workspace == null) {
				return;
			}
			
			Panel panel = (Panel) workspace.getSelectItem().findWorkspaceItemTab().findTabItemById(FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_TextPropertyTab}")).findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_Shape_WS_Drawing_Panel}"));
			ListContainer container = (ListContainer) panel.findChildViewById(FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDS_ShapeWS_Drawing_Effect}"));

			ListCombo NeonCombo = (ListCombo) container.findById(FrameEngine.getInstance().getStringManager().getIdByString(mContext, "{IDC_WS_TextEffectNeonCombo}"));

			// With index 0 the button is disabled and its color is not read, so it keeps its
			// previous color.
			if (NeonCombo.getSelectedIndex() == 0) {
				colorCtrl.setControlEnabled(false);
				return;
			}
			else {
				colorCtrl.setControlEnabled(true);
			}
			
			HncParameterSet pDefaultText = getDefaultTextSet(mContext);
			HncParameterSet pTextObj, pGlowObject, pGlowColor;
			try {
				pTextObj = (HncParameterSet) pDefaultText.getItemSet(40964);
				pGlowObject = (HncParameterSet) pTextObj.getItemSet(40972);
				pGlowColor = (HncParameterSet) pGlowObject.getItemSet(40961);
			
				long uiColor = hwp.getRenderColor(pGlowColor.handle);
				int coloR = UpdateUtil.convertColor(uiColor);
				colorCtrl.setColor(coloR);
			}
			catch (Exception e) {
				return;
			}
		}
	}
}
