package com.lordedor.office.hcell.editor.hcelllib.updator;

import android.content.Context;
import android.graphics.RectF;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.container.WorkspaceItem;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.ColorButton;
import com.lordedor.androidpc.common.control.widget.ColorPaletteCtrl;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.ListContainer;
import com.lordedor.androidpc.common.control.widget.Radio;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.control.widget.Tab;
import com.lordedor.androidpc.common.control.widget.TabItem;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hcell.HclDoc;
import com.lordedor.office.hcell.editor.hcelllib.HCell;
import com.lordedor.office.hcell.editor.hcelllib.control.HCellColorPalette;

/**
 * Holds UpdateUtil helpers and IUpdater classes that reflect the current shape's properties in
 * workspace controls. The updaters are inner classes and need an enclosing ShapeWSActor instance.
 */
public class ShapeWSActor {
	
	public static class UpdateUtil {
		static Float m_dUserDPI = 914400.0f;
		static Float HNXLUNIT_DPI = 283465.0f;

		public class VAlign {
			public static final int AlignmentTop = 0;
			public static final int AlignmentMid = 1;
			public static final int AlignmentBottom = 2;
		}

		public class HAlign {
			public static final int AlignmentLeft = 0;
			public static final int AlignmentCenter = 1;
			public static final int AlignmentRight = 2;
			public static final int AlignmentBoth = 3;// Justify.
			public static final int AlignmentDistribution = 4;// Distribution.
		}
		
		public class FitTextType {
			public static final int FitTextTypeNoAutoFit = 0;
			public static final int FitTextTypeOverflow = 1;
			public static final int FitTextTypeAutoFit = 2;
		}

		public class GradientTarget {
			public static final int ShapeSurface = 0;
			public static final int ShapeLine = 1;
			public static final int SlideBackground = 2;
		}

		/**
		 * Values compared against item 40962 of a fill set.
		 */
		public class BRUSH_TYPE {
			public static final int Empty = 0;
			public static final int Solid = 1;
			public static final int Gradient = 2;
			public static final int Image = 3;
			public static final int Hatch = 4;
			public static final int Group = 5;
			public static final int Background = 6;
		}

		public class GRADIENT_STYLE {
			public static final int Linear = 0;
			public static final int Radial = 1;
			public static final int Rectangular = 2;
		}

		public class PEN_TYPE {
			public static final int Empty = 0;
			public static final int Solid = 1;
			public static final int Gradient = 2;
		}
		
		public static boolean OnOffImageEffectsPage(final Context context, boolean bActivate) {
			// False is returned only when no tab item is selected; the workspace item and its tab
			// are assumed present.
			WorkspaceItem ws = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();
			TabItem item = ws.findWorkspaceItemTab().getSelectedTabItem();
			if (item == null) {
				return false;
			}
			// Each string is resolved to a control and then to its view id, which the setEnabled
			// calls below look up again.
			int brightnessViewId = item.findById(FrameEngine.getInstance().getStringManager()
					.getIdByString(context, "{IDC_WS_Brightness}")).getViewId();
			int contrastViewId = item.findById(FrameEngine.getInstance().getStringManager()
					.getIdByString(context, "{IDC_WS_Contrast}")).getViewId();
			int SharpenSoftenViewId = item.findById(FrameEngine.getInstance().getStringManager()
					.getIdByString(context, "{IDC_WS_SharpenSoften}")).getViewId();
			int SaturationViewId = item.findById(FrameEngine.getInstance().getStringManager()
					.getIdByString(context, "{IDC_WS_Saturation}")).getViewId();
			int TemperatureViewId = item.findById(FrameEngine.getInstance().getStringManager()
					.getIdByString(context, "{IDC_WS_ColorTemperature}")).getViewId();

			((Spin) item.findById(brightnessViewId)).setEnabled(bActivate);
			((Spin) item.findById(contrastViewId)).setEnabled(bActivate);
			((Spin) item.findById(SharpenSoftenViewId)).setEnabled(bActivate);
			((Spin) item.findById(SaturationViewId)).setEnabled(bActivate);
			((Spin) item.findById(TemperatureViewId)).setEnabled(bActivate);

			return true;
		}

		/**
		 * These ids are passed straight to findById without the view-id step used in
		 * OnOffImageEffectsPage.
		 */
		public static boolean BG_OnOffImageEffectsPage(final Context context, boolean bActivate) {
			int brightnessViewId = FrameEngine.getInstance().getStringManager()
					.getIdByString(context, "{IDC_WS_BG_Brightness}");
			int contrastViewId = FrameEngine.getInstance().getStringManager()
					.getIdByString(context, "{IDC_WS_BG_Contrast}");

			((Spin) FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().findWorkspaceItemTab()
					.getSelectedTabItem().findById(brightnessViewId)).setEnabled(bActivate);
			((Spin) FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().findWorkspaceItemTab()
					.getSelectedTabItem().findById(contrastViewId)).setEnabled(bActivate);

			return true;
		}

		public static boolean OnOffLineType(final Context context, boolean bActive) {
			int buttonViewID = FrameEngine.getInstance().getStringManager()
					.getIdByString(context, "{IDC_WS_DASH_STYLE}");
			((Button) FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().findWorkspaceItemTab()
					.getSelectedTabItem().findById(buttonViewID)).setEnabled(bActive);

			return true;
		}

		public static boolean OnOffGradientPenLineType(final Context context, boolean bActive) {
			int buttonViewID = FrameEngine.getInstance().getStringManager()
					.getIdByString(context, "{IDC_WS_GRADIENTPEN_DASH_STYLE}");
			((Button) FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().findWorkspaceItemTab()
					.getSelectedTabItem().findById(buttonViewID)).setEnabled(bActive);

			return true;
		}

		public static boolean OnOffArrow(final Context context, boolean bActive) {
			int LStartArrowId = FrameEngine.getInstance().getStringManager()
					.getIdByString(context, "{IDC_WS_ARROW_START_TYPE}");
			int LStartLengthId = FrameEngine.getInstance().getStringManager()
					.getIdByString(context, "{IDC_WS_ARROW_START_SIZE}");
			int LEndArrowId = FrameEngine.getInstance().getStringManager()
					.getIdByString(context, "{IDC_WS_ARROW_END_TYPE}");
			int LEndLengthId = FrameEngine.getInstance().getStringManager()
					.getIdByString(context, "{IDC_WS_ARROW_END_SIZE}");

			Button btnBeginStyle = (Button) FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem()
					.findWorkspaceItemTab().getSelectedTabItem().findById(LStartArrowId);
			Button btnBeginSize = (Button) FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem()
					.findWorkspaceItemTab().getSelectedTabItem().findById(LStartLengthId);
			Button btnEndStyle = (Button) FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem()
					.findWorkspaceItemTab().getSelectedTabItem().findById(LEndArrowId);
			Button btnEndSize = (Button) FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem()
					.findWorkspaceItemTab().getSelectedTabItem().findById(LEndLengthId);

			btnBeginStyle.setEnabled(bActive);
			btnBeginSize.setEnabled(bActive);
			btnEndStyle.setEnabled(bActive);
			btnEndSize.setEnabled(bActive);

			return true;
		}

		public static boolean OnOffGradientPenArrow(final Context context, boolean bActive) {
			int LStartArrowId = FrameEngine.getInstance().getStringManager()
					.getIdByString(context, "{IDC_WS_GRADIENTPEN_ARROW_START_TYPE}");
			int LStartLengthId = FrameEngine.getInstance().getStringManager()
					.getIdByString(context, "{IDC_WS_GRADIENTPEN_ARROW_START_SIZE}");
			int LEndArrowId = FrameEngine.getInstance().getStringManager()
					.getIdByString(context, "{IDC_WS_GRADIENTPEN_ARROW_END_TYPE}");
			int LEndLengthId = FrameEngine.getInstance().getStringManager()
					.getIdByString(context, "{IDC_WS_GRADIENTPEN_ARROW_END_SIZE}");

			Button btnBeginStyle = (Button) FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem()
					.findWorkspaceItemTab().getSelectedTabItem().findById(LStartArrowId);
			Button btnBeginSize = (Button) FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem()
					.findWorkspaceItemTab().getSelectedTabItem().findById(LStartLengthId);
			Button btnEndStyle = (Button) FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem()
					.findWorkspaceItemTab().getSelectedTabItem().findById(LEndArrowId);
			Button btnEndSize = (Button) FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem()
					.findWorkspaceItemTab().getSelectedTabItem().findById(LEndLengthId);

			btnBeginStyle.setEnabled(bActive);
			btnBeginSize.setEnabled(bActive);
			btnEndStyle.setEnabled(bActive);
			btnEndSize.setEnabled(bActive);

			return true;
		}

		/**
		 * The enabled state follows layoutAction for actionType rather than a caller flag; false
		 * only when there is no HCell activity.
		 */
		public static boolean EnableControlFromName(final Context context, String strName, int actionType) {
			HCell hcell = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (hcell == null)
				return false;

			int nID = FrameEngine.getInstance().getStringManager().getIdByString(context, strName);
			IControl pCtrl = (IControl) FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem()
					.findWorkspaceItemTab().getSelectedTabItem().findById(nID);

			pCtrl.setControlEnabled(hcell.mHclViewLayout.layoutAction.isActionEnabled(actionType));
			return true;
		}

		public static boolean OnOffEffectList(final Context context, boolean bActive) {

			// The effect buttons are looked up inside the Drawing Property tab's effect container,
			// not in the selected tab item as in the other toggles.
			ListContainer pListContainer = (ListContainer) FrameEngine.getInstance().getFrame().getWorkspace()
					.getSelectItem().findWorkspaceItemTab()
					.findTabItemById(FrameEngine.getInstance().getStringManager()
							.getIdByString(context, "{IDS_ShapeWS_Tab_Drawing_Property}"))
					.findChildViewById(FrameEngine.getInstance().getStringManager()
							.getIdByString(context, "{IDS_ShapeWS_Drawing_Effect}"));

			int nReflectionViewId = FrameEngine.getInstance().getStringManager()
					.getIdByString(context, "{IDC_WS_ReflectionList}");
			int nGlowViewId = FrameEngine.getInstance().getStringManager()
					.getIdByString(context, "{IDC_WS_GlowList}");
			int nSoftEdgeViewId = FrameEngine.getInstance().getStringManager()
					.getIdByString(context, "{IDC_WS_SoftEdgeList}");

			Button pbtnReflection = (Button) pListContainer.findById(nReflectionViewId);
			Button pbtnGlow = (Button) pListContainer.findById(nGlowViewId);
			Button pbtnSoftEdge = (Button) pListContainer.findById(nSoftEdgeViewId);
			pbtnReflection.setEnabled(bActive);
			pbtnGlow.setEnabled(bActive);
			pbtnSoftEdge.setEnabled(bActive);

			return true;
		}

		public static boolean IsImageBrush(HncParameterSet fill) {
			if (fill.itemExists(0xA00D)) {
				fill.getUInt(0xA00D);
			}
			// True only when the 0xA002 subset holds 0xA006; a fill without 0xA002 is never an
			// image brush.
			if (fill.itemExists(0xA002)) {
				if (fill.getItemSet(0xA002).itemExists(0xA006))
					return true;
			}
			return false;
		}

		public static double LogicalToCm(double val) {
			// Example: 914400 logical units give about 2.54 cm; CmToLogical is the exact inverse
			// apart from rounding.
			return (val * 2.539682388305664 / (double) m_dUserDPI);
		}

		public static double CmToLogical(double val) {
			return (val * (double) m_dUserDPI / 2.539682388305664);
		}

		public static double LogicalToMm(double val) {
			// Same scale as LogicalToCm with a factor of ten, so 914400 gives about 25.4 mm.
			return (val * 25.396825790405273 / (double) m_dUserDPI);
		}

		public static double MmToLogical(double val) {
			return (val * (double) m_dUserDPI / 25.396825790405273);
		}

		public static double TwipsToMm(int val) {
			// Example: 567 gives 567 * 5000 / 283465, about 10.0 mm. The product val * 5 * 1000 is
			// int arithmetic and overflows above 429496.
			return (val * 5 * 1000 / HNXLUNIT_DPI);
		}

		public static int MmToTwips(double val) {
			// The cast to int comes before the division by 5, so both steps truncate; 10 mm gives
			// 2834.65, then 2834, then 566.
			return (int) ((val * (double) HNXLUNIT_DPI / 1000.0)) / 5;
		}

		public static void SetShapeIDTypeInfo(HncParameterSet set, ColorPickerCtrl pColorPicker,
				ColorButton colorButton) {
			int shapecolor = pColorPicker.getColor();
			// Red is the low byte and blue is bits 16 to 23; for example 0x00336699 gives B =
			// 0x33, G = 0x66, R = 0x99.
			int B = (shapecolor >> 16) & 0x00ff;
			int G = (shapecolor >> 8) & 0x00ff;
			int R = (shapecolor >> 0) & 0x00ff;

			if (colorButton != null)
				colorButton.setColor(shapecolor);

			set.setUInt(0xA004, 6, 0);
			set.setUInt(0xA005, 6, B);
			set.setUInt(0xA006, 6, G);
			set.setUInt(0xA007, 6, R);
		}

		public static HncParameterSet getColorSetFromColorPick(ColorPickerCtrl pColorPicker, ColorButton colorButton) {
			HncParameterSet colorSet = new HncParameterSet(0x8004);

			// Null is returned only when both arguments are null; past this check the picker is
			// dereferenced, so callers pass a non-null picker.
			if (pColorPicker == null && colorButton == null) {
				return null;
			}

			ColorPaletteCtrl.PalettePosition index = pColorPicker.getColorIndex();
			if (index != null && pColorPicker.getColorPalette() instanceof HCellColorPalette) {
				// A negative row or column skips the palette lookup and falls back to the raw RGB
				// values from the picker.
				if (index.getColumn() >= 0 && index.getRow() >= 0) {
					if (pColorPicker.getColorPalette() != null) {
						// A second failure is outside the try and propagates to the caller.
						try {
							((HCellColorPalette) pColorPicker.getColorPalette()).loadColorParameterSet(index.getRow(),
									index.getColumn(), colorSet);
						} catch (Exception e) {
							// reinitialize the palette and try once more
							colorPalleteInit(pColorPicker);
							((HCellColorPalette)pColorPicker.getColorPalette()).loadColorParameterSet(index.getRow(), index.getColumn(), colorSet);
						}
					}

					// The palette path records the button's row and column, while the RGB path
					// sets the button's color in SetShapeIDTypeInfo instead.
					if (colorButton != null)
						colorButton.setColorIndex(index.getRow(), index.getColumn());
				} else
					SetShapeIDTypeInfo(colorSet, pColorPicker, colorButton);
			} else {
				SetShapeIDTypeInfo(colorSet, pColorPicker, colorButton);
			}
			return colorSet;
		}

		public static HncParameterSet getColorSetFromColorPickPreview(ColorPickerCtrl pColorPicker,
				ColorButton colorButton, LivePreviewData preview) {
			HncParameterSet colorSet = new HncParameterSet(0x8004);
			long llparam = preview.getLParam();
			// Java uses only the low five bits of an int shift count, so ">> 32" shifts by zero
			// and the color is simply the low 32 bits of the preview parameter.
			int shapecolor = (int) (llparam & 0x00000000ffffffff) >> 32;
			// Channels are read with red in the low byte, as in SetShapeIDTypeInfo, then stored as
			// B, G, R under 0xA005 to 0xA007 with 0xA004 set to 0.
			int B = (shapecolor >> 16) & 0x00ff;
			int G = (shapecolor >> 8) & 0x00ff;
			int R = (shapecolor >> 0) & 0x00ff;

			colorSet.setUInt(0xA004, 6, 0);
			colorSet.setUInt(0xA005, 6, B);
			colorSet.setUInt(0xA006, 6, G);
			colorSet.setUInt(0xA007, 6, R);
			return colorSet;
		}

		public static boolean colorPalleteInit(ColorPickerCtrl ctrl) {
			return true;
		}
	}

	/**
	 * Updates the outline gradient angle spin from the current shape.
	 */
	public class WsOutlineGradientAngleUpdater implements IUpdater {
		@Override
		public void updateView(IControl control, int actionType) {
			
			// Skipped whenever isEnabled reports false for action 45502, so a disabled control
			// keeps its old value.
			if (!isEnabled(control, 45502))
				return;
			
			HncParameterSet paramSet = getDefaultShapeSet();
			Spin According = (Spin) control;

			// The angle is read from 40963, then 40971, then 40964, and only when 40962 is the
			// Gradient brush type.
			if (paramSet.itemExists(40963)) {
				HncParameterSet brush_ = paramSet.getItemSet(40963);
				if (brush_ == null) {
					return;
				}
				if (brush_.itemExists(40971))
				{
					HncParameterSet Gradient_ = brush_.getItemSet(40971);
					if (Gradient_ == null) {
						return;
					}
					int nBrushType = Gradient_.getUInt(40962);
					if (nBrushType == ShapeWSActor.UpdateUtil.BRUSH_TYPE.Gradient
							&& Gradient_.itemExists(40964))
					{
						HncParameterSet GradientStyle_ = Gradient_.getItemSet(40964);
						if (GradientStyle_.itemExists(40961)) {
							int style = GradientStyle_.getUInt(40961);
							// Only linear gradients have an angle here, so the spin is disabled
							// for radial and rectangular styles.
							if (style == UpdateUtil.GRADIENT_STYLE.Linear) {
								float angle = GradientStyle_.getFloat(40962);
								According.setEnabled(true);
								According.setCur(angle);
							} else {
								According.setEnabled(false);
							}

							// The view is redrawn only when a style was found; every early exit
							// leaves the control untouched.
							control.invalidateView();
						}
					}
				}
			}

		}
	}

	/**
	 * Selects the outline gradient direction preset that matches the current shape.
	 */
	public class WsOutlineGradientDirectionListUpdater implements IUpdater {
		@Override
		public void updateView(IControl control, int actionType) {
			
			if (!isEnabled(control, 45502))
				return;
			
			HncParameterSet paramSet = getDefaultShapeSet();
			List list = (List) control;

			// Clearing first means the list shows no selection when the shape has no matching
			// gradient or the walk below returns early.
			list.setSelectedIndex(-1);

			if (paramSet.itemExists(40963)) {
				HncParameterSet brush_ = paramSet.getItemSet(40963);
				if (brush_ == null) {
					return;
				}

				if (brush_.itemExists(40971))
				{
					HncParameterSet Gradient_ = brush_.getItemSet(40971);
					if (Gradient_ == null) {
						return;
					}

					int nBrushType = Gradient_.getUInt(40962);
					if (nBrushType == ShapeWSActor.UpdateUtil.BRUSH_TYPE.Gradient
							&& Gradient_.itemExists(40964))
					{
						HncParameterSet GradientStyle_ = Gradient_.getItemSet(40964);
						if (GradientStyle_.itemExists(40961)) {
							int style = GradientStyle_.getUInt(40961);
							if (style == ShapeWSActor.UpdateUtil.GRADIENT_STYLE.Linear) {
								float angle = GradientStyle_.getFloat(40962);

								// map the linear gradient angle to its preset index
								int index;
								// Exact float comparison; any angle outside these eight maps to
								// index 0, the same preset as 45 degrees.
								if (angle == 45.0f)
									index = 0;
								else if (angle == 135.0f)
									index = 1;
								else if (angle == 90.0f)
									index = 2;
								else if (angle == 315.0f)
									index = 3;
								else if (angle == 225.0f)
									index = 4;
								else if (angle == 270.0f)
									index = 5;
								else if (angle == 0.0f)
									index = 6;
								else if (angle == 180.0f)
									index = 7;
								else
									index = 0;
								list.setSelectedIndex(index);
							}
							else if (style == ShapeWSActor.UpdateUtil.GRADIENT_STYLE.Radial 
									|| style == ShapeWSActor.UpdateUtil.GRADIENT_STYLE.Rectangular) {
								// Returning here leaves the selection at -1 and skips
								// invalidateView.
								if (!GradientStyle_.itemExists(40964) || !GradientStyle_.itemExists(40965))
									return;

								HncParameterSet outerFillRect = GradientStyle_.getItemSet(40964);
								HncParameterSet tileRect = GradientStyle_.getItemSet(40965);

								RectF initTile = new RectF(0, 0, 0, 0);
								// Keys 40961 to 40964 hold left, top, right and bottom in both
								// rectangle sets.
								initTile.left = tileRect.getFloat(40961);
								initTile.top = tileRect.getFloat(40962);
								initTile.right = tileRect.getFloat(40963);
								initTile.bottom = tileRect.getFloat(40964);

								RectF initFillRect = new RectF(0, 0, 0, 0);
								initFillRect.left = outerFillRect.getFloat(40961);
								initFillRect.top = outerFillRect.getFloat(40962);
								initFillRect.right = outerFillRect.getFloat(40963);
								initFillRect.bottom = outerFillRect.getFloat(40964);

								// A preset matches only if all eight coordinates are exactly
								// equal; with no match the selection stays at -1.
								for (int i = 0; i < 5; i++)
								{
									RectF fillRect = ShapeWSActor.UpdateUtil.getPresetFillRect(i);
									RectF tileFillRect = ShapeWSActor.UpdateUtil.getPresetTileRect(i);

									if (fillRect.left == initFillRect.left && fillRect.top == initFillRect.top
											&& fillRect.right == initFillRect.right && fillRect.bottom == initFillRect.bottom
											&& tileFillRect.left == initTile.left && tileFillRect.top == initTile.top
											&& tileFillRect.right == initTile.right && tileFillRect.bottom == initTile.bottom) {
										list.setSelectedIndex(i);
										break;
									}
								}
							}
							control.invalidateView();
						}
					}
				}
			}
		}
	}

	/**
	 * Shows the shadow color of the current shape in the color picker.
	 */
	public class ShadowColorListUpdater implements IUpdater {
		@Override
		public void updateView(IControl control, int actionType) {
			final HCell hcell = (HCell) FrameEngine.getInstance().getFrameActivity();
			if (hcell == null)
				return;

			ColorPickerCtrl colorCtrl = (ColorPickerCtrl) control;

			HncParameterSet paramSet = getDefaultShapeSet();

			// Any missing set along 40964, 40971 and 40963 throws, and the exception is absorbed
			// so the picker keeps its previous color.
			try {
				HncParameterSet brush_ = paramSet.getItemSet(40964);
				HncParameterSet fill_stroke_ = brush_.getItemSet(40971);
				HncParameterSet shadow2_ = fill_stroke_.getItemSet(40963);

				long shapeColor = hcell.mHclViewLayout.layoutAction.getRenderColor(shadow2_.handle);

				colorCtrl.setColor(UpdateUtil.convertColor(shapeColor));
			} catch (Exception e) {
				// no shadow color available; leave the picker unchanged
			}
		}
	}

	/**
	 * Enables and checks the object placement radios and the print check from the selected
	 * object's position set.
	 */
	public class WSObjectTransformationUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int actionType) {
			final HCell hcell = (HCell) FrameEngine.getInstance().getFrameActivity();
			
			if (hcell == null)
				return;

			StringManager stringMgr = FrameEngine.getInstance().getStringManager();
			WorkspaceItem ws = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem();

			if (ws == null)
				return;

			Tab tab = null;

			if (ws != null)
				tab = ws.findWorkspaceItemTab();

			if (tab != null) {
				tab.findTabItemById(stringMgr.getIdByString(
						control.getViewContext(), "{IDS_ShapeWS_Tab_AlignAndSize}"));
			}
			final HclDoc hclDoc = hcell.mHclViewLayout.hclDoc;
			// Both branches disable their control and stop when no object is selected.
			boolean bSelect = hclDoc.isObjectSelected(-1, false);

			// Dispatch is by exact simple class name, so a subclass with another name matches
			// neither branch.
			if (control.getClass().getSimpleName().compareTo("Radio") == 0)
			{
				Radio cindexSelectObjectRadio = (Radio) control;
				if (cindexSelectObjectRadio == null)
					return;
				cindexSelectObjectRadio.setControlEnabled(bSelect);

				if (!bSelect)
					return;

				Context context = cindexSelectObjectRadio.getViewContext();
				final int MoveResizeId = stringMgr.getIdByString(context, "{IDC_WS_Move_And_Resize}");
				final int MoveNoResizeId = stringMgr.getIdByString(context, "{IDC_WS_Move_Only}");
				final int NoMoveNoResizeId = stringMgr.getIdByString(context, "{IDC_WS_Do_Not_Change}");

				int type = 0;
				if (control.getViewId() == MoveResizeId)
					type = 54913;
				else if (control.getViewId() == MoveNoResizeId)
					type = 54914;
				else if (control.getViewId() == NoMoveNoResizeId)
					type = 54915;

				// Radios with any other view id end the update here.
				if (type == 0)
					return;

				HncParameterSet set = new HncParameterSet(1220);

				hcell.mHclViewLayout.hclDoc.getObjectPos(set);

				// Lock type 0 checks Move and Resize, 2 checks Move Only and 3 checks Do Not
				// Change. This code only ever checks a radio, never unchecks it.
				int lockType = set.getInt(16496);

				if (control.getViewId() == MoveResizeId && lockType == 0)
					cindexSelectObjectRadio.setControlChecked(true);
				if (control.getViewId() == MoveNoResizeId && lockType == 2)
					cindexSelectObjectRadio.setControlChecked(true);
				if (control.getViewId() == NoMoveNoResizeId && lockType == 3)
					cindexSelectObjectRadio.setControlChecked(true);
			}

			if (control.getClass().getSimpleName().compareTo("Check") == 0)
			{
				Check cCheckBox = (Check) control;

				if (cCheckBox == null)
					return;
				
				cCheckBox.setControlEnabled(bSelect);

				if (!bSelect)
					return;

				int ObjectprintID = stringMgr.getIdByString(
						cCheckBox.getViewContext(), "{IDC_WS_Print_Object}");

				if (cCheckBox.getViewId() == ObjectprintID) {
					HncParameterSet paramSet = new HncParameterSet(1220);

					hcell.mHclViewLayout.hclDoc.getObjectPos(paramSet);

					// A value of 0 sets checked state 2; any other value sets state 1.
					int printobjectInfo = paramSet.getInt(16497);

					if (printobjectInfo == 0)
						cCheckBox.setControlChecked(2);
					else
						cCheckBox.setControlChecked(1);
				}
			}
		}
	}
}
