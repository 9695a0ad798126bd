/*
 * Supplies the IUpdater objects that refresh the shape-formatting controls of the word processor
 * (buttons, galleries, check boxes and color pickers) whenever the framework calls updateView on
 * them. Each updater gets the HWrite frame from the control's context and reads its document id.
 * It then asks the native WriteInterface for the active ShapeInfo, selection type, story type or
 * handle state, or refreshes the frame's shared FormatStatus through updateFormatStatus before
 * reading it. From those values it sets the control's enabled, toggle, checked or selected-index
 * state. Gallery updaters turn effect parameters into list positions through private lookups that
 * return -1 when nothing matches.
 */
package com.lordedor.office.hwrite.editor.hwritelib.updater;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.SparseArray;
import android.view.View;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.panel.LinearPanel;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.ColorButton;
import com.lordedor.androidpc.common.control.widget.ColorPickerCtrl;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.office.hwrite.editor.hwritelib.HWrite;
import com.lordedor.office.hwrite.editor.hwritelib.R;
import com.lordedor.office.hwrite.editor.hwritelib.actor.WSActorUtil;
import com.tf.common.util.UnitConverter;
import com.tf.ni.NativeInterface;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.ui.FormatStatus;
import com.tf.thinkdroid.write.ni.ui.ShapeInfo;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;
import com.tf.thinkdroid.write.ni.WriteConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state of its own. The last-used line and fill colors read below live in the actor
 * package's ShapeActor, a different class with the same simple name. The updaters are inner
 * classes, so each instance needs an enclosing ShapeActor.
 */
public class ShapeActor {
	
	/**
	 * Disables the effect button only when an active shape exists and is an embedded object. With
	 * no active shape the button stays enabled.
	 */
	public class ShapeEffectUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int dataCode) {
			Button item = (Button)control;
			HWrite writer = (HWrite) item.getContext();	
			// Reaches the native layer through the NativeInterface singleton cast to
			// WriteInterface. OutlineColorUpdater, ObjectPositionUpdater and PlacementUpdater ask
			// the frame's getWriteInterface instead.
			WriteInterface ni = (WriteInterface)NativeInterface.getInstance();
			ShapeInfo shapeInfo = ni.getActiveShapeInfo(writer.getDocId());
			
			boolean enabled = true;
			
			if (shapeInfo != null && shapeInfo.mIsEmbeddedObject)
				enabled = false;
			
			item.setEnabled(enabled);			
		}
	}
	
	/**
	 * Decides whether rotate/flip may act on the current selection. An embedded shape, a missing
	 * handle, a non-rotatable shape or any selected handler shape of type 201 leaves it disabled.
	 */
	public class RotateFlipButtonUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int dataCode) {
			Button item = (Button)control;
			HWrite writer = (HWrite) item.getViewContext();
			int docId = writer.getDocId();
			
			WriteInterface ni = (WriteInterface)NativeInterface.getInstance();
			
			int handlerType = ni.getActiveShapeHandleType(docId);
			boolean isInMathContainer = ni.isInMathContainer(docId);
			boolean isMathShape = ni.isOnlyMathSelection(docId);
			boolean isRotatable = false;
			boolean isEmbedded = false;

			// A handle type of -1 leaves both flags false, so the else branch below disables the
			// button through setControlEnabled(false).
			if(handlerType != -1) {
				ShapeInfo shapeInfo = ni.getActiveShapeInfo(docId);
				if(shapeInfo != null) {
					isEmbedded = shapeInfo.mIsEmbeddedObject;
					// Rotation needs the shape's own mRotateOK flag, and the selection must be
					// neither inside a math container nor only math.
					if(shapeInfo.mRotateOK && !isInMathContainer && !isMathShape) {
						isRotatable = true;
					}
				}
			}
			
			// ShapeInfo에서 Embedded Object를 가져와서 내장 개체인지 판단.	
			if(isEmbedded) {
				// Embedded objects end here with the button disabled through setEnabled, skipping
				// the scan of selected handler shapes.
				item.setEnabled(isEmbedded || !isRotatable ? false : true);			
				return;
			}
			else {
				// Non-embedded selections go through setControlEnabled, and the scan below can
				// still turn the button off.
				item.setControlEnabled(isRotatable);
			}
			// A selected handler shape of type 201 disables the button even when the active shape
			// is rotatable. The first such shape ends the scan, and a null list leaves the state
			// from above.
			List<ShapeInfo> infoList = ni.getSelectedHandlerShapeInfoList(docId);
			
			if(infoList != null) {
				int infoSize = infoList.size();
				for (int i = 0; i < infoSize; i++) {
					ShapeInfo info = infoList.get(i);
					if(info != null && info.mType == 201) {
						item.setControlEnabled(false);
						return;
					}
				}
			}
		}
	}
		
	/**
	 * All six alignment updaters share one rule: the button is disabled while the shape handler is
	 * inline and enabled otherwise. Bottom, Middle and Top read the frame through getViewContext;
	 * Right, Center and Left use getContext.
	 */
	public class AlignBottomUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int dataCode) {
			Button item = (Button)control;
			HWrite writer = (HWrite) item.getViewContext();
			WriteInterface ni = (WriteInterface)NativeInterface.getInstance();
			
			boolean isInline = ni.isShapeHandlerInline(writer.getDocId());
			
			item.setEnabled(isInline ? false : true);
		}
	}

	public class AlignMiddleUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int dataCode) {
			Button item = (Button)control;
			HWrite writer = (HWrite) item.getViewContext();
			WriteInterface ni = (WriteInterface)NativeInterface.getInstance();

			boolean isInline = ni.isShapeHandlerInline(writer.getDocId());

			item.setEnabled(isInline ? false : true);
		}
	}

	public class AlignTopUpdater implements IUpdater {
		@Override
		public void updateView(IControl control, int dataCode) {
			Button item = (Button)control;
			HWrite writer = (HWrite) item.getViewContext();
			WriteInterface ni = (WriteInterface)NativeInterface.getInstance();

			boolean isInline = ni.isShapeHandlerInline(writer.getDocId());

			item.setEnabled(isInline ? false : true);
		}
	}

	public class AlignRightUpdater implements IUpdater {
		@Override
		public void updateView(IControl control, int dataCode) {
			Button item = (Button)control;
			HWrite writer = (HWrite) item.getContext();
			WriteInterface ni = (WriteInterface)NativeInterface.getInstance();
			
			boolean isInline = ni.isShapeHandlerInline(writer.getDocId());
			
			item.setEnabled(isInline ? false : true);
		}
	}

	public class AlignCenterUpdater implements IUpdater {
		@Override
		public void updateView(IControl control, int dataCode) {
			Button item = (Button)control;
			HWrite writer = (HWrite) item.getContext();	
			WriteInterface ni = (WriteInterface)NativeInterface.getInstance();
			
			boolean isInline = ni.isShapeHandlerInline(writer.getDocId());
			
			item.setEnabled(isInline ? false : true);			
		}
	}
	
	public class AlignLeftUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int dataCode) {
			Button item = (Button)control;
			HWrite writer = (HWrite) item.getContext();
			WriteInterface ni = (WriteInterface)NativeInterface.getInstance();
			
			boolean isInline = ni.isShapeHandlerInline(writer.getDocId());
			
			item.setEnabled(isInline ? false : true);			
		}
	}	

	/**
	 * Enabled only for a non-inline active shape that has mIsGrpSp set or is part of a
	 * multi-selection. No active shape, or an inline one, disables it.
	 */
	public class GroupButtonUpdater implements IUpdater {
		@Override
		public void updateView(IControl control, int dataCode) {
			HWrite writer = (HWrite) control.getViewContext();

			WriteInterface ni = (WriteInterface)NativeInterface.getInstance();

			FormatStatus formatStatus = writer.getFormatStatus();
			int docId = writer.getDocId();
			// Refreshes the frame's FormatStatus in place from the native side so that
			// hasImageData is current below. Other updaters read this same object from the frame.
			ni.updateFormatStatus(docId, formatStatus);
			
			ShapeInfo shapeInfo = ni.getActiveShapeInfo(docId);
			
			boolean enabled = true;
			
			if (shapeInfo != null && !shapeInfo.isInline())
				if(shapeInfo.mIsGrpSp || ni.isShapeHandlerMultiSelected(docId))
					enabled = true;
				else
					enabled = false;
			else
				enabled = false;
			
			control.setControlEnabled(enabled);
			
			// For an active shape of type 75, missing image data also disables the control,
			// overriding the decision made just above.
			if(shapeInfo != null && shapeInfo.mType == 75)
			{
				if (!formatStatus.hasImageData) {			
					control.setControlEnabled(false);
				}
			}
		}
	}
	
	/**
	 * Enables the arrow button only for a visible line on shape types 20, 34 or 38.
	 */
	public class ArrowButtonUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int dataCode) {
			HWrite writer = (HWrite) control.getViewContext();
			
			WriteInterface ni = (WriteInterface)NativeInterface.getInstance();
			
			FormatStatus formatStatus = writer.getFormatStatus();
			int docId = writer.getDocId(); 
			ni.updateFormatStatus(docId, formatStatus);
			
			// A line color of 0 disables the button before the shape type is looked at.
			if(formatStatus.shapeLineColor == 0) {
				control.setControlEnabled(false);
				return;
			}

			// Only these three shape types enable it. The fill updaters test the same three values
			// under the name isFormula.
			if (formatStatus.shapeType == 20 ||
					formatStatus.shapeType == 34 ||
					formatStatus.shapeType == 38) {
				control.setControlEnabled(true);
			} else {
				control.setControlEnabled(false);
			}
		}
	}

	/**
	 * Selects the list entry that matches the current line width. Controls that are not the
	 * framework List widget are ignored silently.
	 */
	public class PenWidthStyleListUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int dataCode) {
			if(!(control instanceof com.lordedor.androidpc.common.control.widget.List))
				return;
			com.lordedor.androidpc.common.control.widget.List ctrl = (com.lordedor.androidpc.common.control.widget.List)control;

			HWrite writeFrame = (HWrite) ctrl.getViewContext();
			
			// Reads FormatStatus without calling updateFormatStatus first, so it shows whatever
			// the last refresh by another updater left there.
			FormatStatus formatStatus = writeFrame.getFormatStatus();
			double width = UnitConverter.twipsToPoints(formatStatus.shapeLineWidth);
			
			ctrl.setSelectedIndex(getLineWidthIndex(width));
		}
		
		/**
		 * Maps exact point widths to positions 0 to 8, from 0.25 to 6.0. Because the comparisons
		 * use double equality, only a converted width equal to one of the nine values selects an
		 * item. For example, 2.25 gives 5, while 2.0 or 1.4999 gives -1, which clears the
		 * selection.
		 */
		private int getLineWidthIndex(double width) {
			int ret = -1;

			if(width == 0.25)
				ret = 0;
			else if(width == 0.5)
				ret = 1;
			else if(width == 0.75)
				ret = 2;
			else if(width == 1.0)
				ret = 3;
			else if(width == 1.5)
				ret = 4;
			else if(width == 2.25)
				ret = 5;
			else if(width == 3.0)
				ret = 6;
			else if(width == 4.5)
				ret = 7;
			else if(width == 6.0)
				ret = 8;

			return ret;
		}
	}

	/**
	 * Selects the dash-style entry for the current line style; WSActorUtil.getApcLineType converts
	 * the stored style into the list index. Like the pen-width list, it does not refresh
	 * FormatStatus first.
	 */
	public class DashStyleListUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int dataCode) {
			if(!(control instanceof com.lordedor.androidpc.common.control.widget.List))
				return;
			com.lordedor.androidpc.common.control.widget.List ctrl = (com.lordedor.androidpc.common.control.widget.List)control;

			HWrite writeFrame = (HWrite)ctrl.getContext();
			
			FormatStatus formatStatus = writeFrame.getFormatStatus();
			
			ctrl.setSelectedIndex(WSActorUtil.getApcLineType(formatStatus.shapeLineStyle));			
		}
	}

	/**
	 * Refreshes FormatStatus, then selects the soft-edge preset whose radius matches the shape's
	 * soft-edge radius.
	 */
	public class ShapeSoftEdgeListUpdater implements IUpdater {
		
		@Override
		public void updateView(IControl control, int dataCode) {
			
			if(!(control instanceof com.lordedor.androidpc.common.control.widget.List))
				return;
			
			com.lordedor.androidpc.common.control.widget.List list = (com.lordedor.androidpc.common.control.widget.List)control;
			
			HWrite writer = (HWrite) list.getViewContext();
			FormatStatus formatStatus = writer.getFormatStatus();
			
			WriteInterface ni = (WriteInterface)NativeInterface.getInstance();
			ni.updateFormatStatus(writer.getDocId(), formatStatus);			
			
			int index = getSoftEdgeIndex(formatStatus);
			list.setSelectedIndex(index);
		}

		/**
		 * Truncates the radius to int, then maps 1, 3, 5, 10, 20 and 30 to positions 0 to 5. For
		 * example, 10.7 truncates to 10 and gives 3. Any other radius, including 0, gives -1.
		 */
		private int getSoftEdgeIndex(FormatStatus formatStatus) {
			int index = -1;
			int radius = (int) formatStatus.softEdgeRadius;
			switch (radius) {
			case 1:
				index = 0;
				break;
			case 3:
				index = 1;
				break;
			case 5:
				index = 2;
				break;
			case 10:
				index = 3;
				break;
			case 20:
				index = 4;
				break;
			case 30:
				index = 5;
				break;

			default:
				break;
			}
			return index;
		}
		
	}
	
	/**
	 * Unlike the glow and reflection menu updaters, this one is disabled when there is no active
	 * shape. A group shape or a watermark also disables it.
	 */
	public class ShapeSoftEdgeListMenuUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int dataCode) {
			Button button = (Button)control;
			HWrite writer = (HWrite) button.getViewContext();
			
			WriteInterface ni = (WriteInterface)NativeInterface.getInstance();
			
			ShapeInfo shapeInfo = ni.getActiveShapeInfo(writer.getDocId());
			
			boolean enabled = shapeInfo != null;
			
			if (shapeInfo != null && (shapeInfo.mIsGrpSp || shapeInfo.mIsWaterMark))
				enabled = false;
			
			button.setEnabled(enabled);
			
		}
	}	

	/**
	 * Selects the glow preset from the shape's glow radius and color, and labels each gallery item
	 * with a tooltip.
	 */
	public class ShapeGlowListUpdater implements IUpdater {

		/**
		 * Colors compared exactly against FormatStatus.glowColor in getGlowIndex. Each one adds a
		 * fixed column offset of 0 to 5 to the row chosen by the radius.
		 */
		private final int BLUE	 = 2131450813;
		private final int RED	= 2146641446;
		private final int YELLOW    = 2147464725;
		private final int GREEN     = 2137637137;
		private final int SKY       = 2131927732;
		private final int PINK		= 2146839224;
		@Override
		public void updateView(IControl control, int dataCode) {
			com.lordedor.androidpc.common.control.widget.List list = (com.lordedor.androidpc.common.control.widget.List) control;
			
			HWrite writer = (HWrite) list.getContext();
			FormatStatus formatStatus = writer.getFormatStatus();
			
			WriteInterface ni = (WriteInterface)NativeInterface.getInstance();
			ni.updateFormatStatus(writer.getDocId(), formatStatus);
			
			// A glow color of 0 clears the selection without looking at the radius.
			if(formatStatus.glowColor == 0) {
				list.setSelectedIndex(-1);
			} else {
				int index = getGlowIndex(formatStatus);
				list.setSelectedIndex(index);
			}
			
			// Tooltips come from one string resource split on newlines and are matched to list
			// items by position. Items past the end of the split array get no tooltip.
			String neonGlowTips = ((HWrite) control.getViewContext()).getResources().getString(R.string.IDS_EffectNeons);
			String[] neonStyleTipNames = null;
			if (neonGlowTips != null)
				neonStyleTipNames = neonGlowTips.split("\n");
			
			for (int i = 0; i < list.getItemCount(); i++)
				if(i < neonStyleTipNames.length)
					if(neonStyleTipNames[i] != null)
						list.getListItem(i).setToolTipText(neonStyleTipNames[i]);
		}

		/**
		 * Treats the gallery as rows of six. A radius of 5, 10 or 15 picks the row start 0, 6 or
		 * 12. The color adds 0 for BLUE, 1 for RED, 2 for YELLOW, 3 for GREEN, 4 for SKY and 5 for
		 * PINK. For example, radius 10 with SKY gives 6 + 4 = 10. An unlisted radius or color
		 * yields -1.
		 */
		private int getGlowIndex(FormatStatus formatStatus) {
			int index = -1;
			int radius = (int) formatStatus.glowRadius;
			switch (radius) {
			case 5:
				index = 0;
				break;
			case 10:
				index = 6;
				break;
			case 15:
				index = 12;
				break;
			}
			
			if (index != -1) {
				int color = formatStatus.glowColor;
				if (color == BLUE)
					; // does nothing
				else if(color == SKY)
					index = index + 4;
				else if (color == GREEN) 
					index = index + 3;
				else if (color == RED)
					index = index + 1;
				else if (color == PINK) 
					index = index + 5;
				else if(color == YELLOW)
					index = index + 2;
				else		
					index = -1;
			}
			
			return index;
		}
	}
	
	/**
	 * Disabled only for a watermark shape. With no active shape it stays enabled.
	 */
	public class ShapeGlowListMenuUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int dataCode) {
			Button button = (Button)control;
			HWrite writer = (HWrite) button.getContext();
			
			WriteInterface ni = (WriteInterface)NativeInterface.getInstance();
			
			ShapeInfo shapeInfo = ni.getActiveShapeInfo(writer.getDocId());
			
			boolean enabled = true;
			
			if (shapeInfo != null && shapeInfo.mIsWaterMark)
				enabled = false;
			
			button.setEnabled(enabled);
		}
	}
	
	/**
	 * Refreshes FormatStatus and selects the reflection preset that matches distance, end position
	 * and end alpha.
	 */
	public class ShapeReflectionListUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int dataCode) {
			com.lordedor.androidpc.common.control.widget.List list = (com.lordedor.androidpc.common.control.widget.List) control;
			HWrite writer = (HWrite) list.getViewContext();
			FormatStatus formatStatus = writer.getFormatStatus();
			
			WriteInterface ni = (WriteInterface)NativeInterface.getInstance();
			ni.updateFormatStatus(writer.getDocId(), formatStatus);
			
			// A negative distance clears the selection and skips the lookup.
			if(formatStatus.reflectionDistance < 0) {
				list.setSelectedIndex(-1);
				return;
			} else {
				int index = getReflectionIndex(formatStatus);
				list.setSelectedIndex(index);
			}
		}
		
		/**
		 * Builds the index in three steps. Distance 0, 4 or 8 picks a base of 0, 5 or 10. End
		 * position 35, 50, 75 or 100 adds 0 to 3. An end alpha of exactly 50 adds one more. For
		 * example, distance 4, end position 75 and alpha 50 give 5 + 2 + 1 = 8. An unlisted
		 * distance or end position returns -1.
		 */
		private int getReflectionIndex(FormatStatus formatStatus) {
			int index = -1;
			int distance = (int) formatStatus.reflectionDistance;
			switch (distance) {
			case 0:
				index = 0;
				break;
			case 4:
				index = 5;
				break;
			case 8:
				index = 10;
				break;
			}
			
			if (index != -1) {
				int endPosition = formatStatus.reflectionEndPosition;
				switch (endPosition) {
				case 35:
					break;
				case 50:
					index = index + 1;
					break;
				case 75:
					index = index + 2;
					break;
				case 100:
					index = index + 3;
					break;
				default:
					index = -1;
					break;
				}
			}

			if (index != -1) {
				if (formatStatus.reflectionEndAlpha == 50)
					index = index + 1;
			}
			
			return index;
		}
	}
	
	/**
	 * Disabled only for a watermark shape. No active shape leaves it enabled.
	 */
	public class ShapeReflectionListMenuUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int dataCode) {
			Button button = (Button)control;
			HWrite writer = (HWrite) button.getContext();
			
			WriteInterface ni = (WriteInterface)NativeInterface.getInstance();
			
			ShapeInfo shapeInfo = ni.getActiveShapeInfo(writer.getDocId());
			
			boolean enabled = true;
			
			if (shapeInfo != null && shapeInfo.mIsWaterMark)
				enabled = false;
			
			button.setEnabled(enabled);
		}
	}
	
	/**
	 * One class serves three shadow galleries, told apart by view id. Each id maps to a group
	 * number, and only the gallery whose group matches the current shadow shows a selection; the
	 * others stay cleared.
	 */
	public class ShapeShadowListUpdater implements IUpdater {
		
		/**
		 * Resource-name strings that StringManager turns into view ids in the constructor.
		 */
		private final String OUTID = "{IDC_OuterShadow}";
		private final String INNERID = "{IDC_InnerShadow}";
		private final String PERSPECTIVEID = "{IDC_PerspectiveShadow}";

		/**
		 * Maps a gallery's view id to its group number 0, 1 or 2. It is filled once in the
		 * constructor and only read afterwards.
		 */
		private SparseArray<Integer> shadowMap;	
		
		/**
		 * Resolves the ids at construction time, so FrameEngine must already provide its frame
		 * activity and string manager when the updater is created.
		 */
		public ShapeShadowListUpdater() {

			shadowMap = new SparseArray<>();
			Activity activity = FrameEngine.getInstance().getFrameActivity();
			StringManager strMgr = FrameEngine.getInstance().getStringManager();
			shadowMap.append(strMgr.getIdByString(activity, OUTID), 0);
			shadowMap.append(strMgr.getIdByString(activity, INNERID), 1);
			shadowMap.append(strMgr.getIdByString(activity, PERSPECTIVEID), 2);
		}
		
		@Override
		public void updateView(IControl control, int dataCode) {
			com.lordedor.androidpc.common.control.widget.List list = (com.lordedor.androidpc.common.control.widget.List) control;
			HWrite writer = (HWrite) list.getViewContext();
			FormatStatus formatStatus = writer.getFormatStatus();
			
			WriteInterface ni = (WriteInterface)NativeInterface.getInstance();
			ni.updateFormatStatus(writer.getDocId(), formatStatus);
			
			// Every gallery starts cleared. Only the gallery whose group matches the shadow has an
			// index set further down.
			list.setSelectedIndex(-1);
			
			int index = shadowMap.get(control.getViewId());
			int selectedIndex = 0;
			
			// The group-1 gallery is disabled while any selected handler shape has mIsGrpSp set,
			// and enabled otherwise. A null list counts as no groups.
			if(index == 1) {
				List<ShapeInfo> infos = ni.getSelectedHandlerShapeInfoList(writer.getDocId());
				boolean isGroup = false;
				int infoSize = infos == null ? 0 : infos.size();
				for (int i = 0; i < infoSize; i++) { 
					if(infos.get(i).mIsGrpSp) {
						isGroup = true;
						break;
					}
				}
				list.setEnabled(!isGroup);
			}
			
			// A shadow whose transparency or blur radius fits no preset leaves every gallery
			// cleared.
			if (isUnselectedList(formatStatus)) { 
				list.setSelectedIndex(-1);
				return;
			}
			
			// Each gallery returns here unless the current shadow belongs to its own group number.
			if(index != getGroupIndex(formatStatus)) { 
				return;
			}
			
			boolean isSelectedIndex = true;
			// A shadow color of 0 leaves the gallery cleared even when its group matches.
			if(formatStatus.shadowColor == 0) {
				isSelectedIndex = false;
			}
			
			if(isSelectedIndex) { 
				selectedIndex = getSelectedIndex(formatStatus);
				list.setSelectedIndex(selectedIndex);
			}
		}
		
		/**
		 * Takes transparency from the top byte of shadowColor as 100 − byte·100/255, truncated to
		 * int. For example, byte 127 gives 100 − 49.8 = 50.19, which truncates to 50 and passes,
		 * while byte 128 gives 49.8, which truncates to 49 and fails. The blur radius must also be
		 * 6 or 12.
		 */
		private boolean isUnselectedList(FormatStatus formatStatus)
		{
			int transparency = (int)(100 - (((formatStatus.shadowColor >> 24) & 0x000000ff) * 100 / 255d));
			if(transparency != 50)
				return true;
			
			if(formatStatus.shadowBlurRadius != 6 && formatStatus.shadowBlurRadius != 12)
				return true;
			
			return false;
		}
		
		/**
		 * Classifies the shadow by shadowYScale. 100 or 104 is group 0, -10000000 is group 1, and
		 * 25 or -25 is group 2. Anything else gives -1, which no gallery id maps to.
		 */
		private int getGroupIndex(FormatStatus formatStatus) {
			int index = -1;
			int shadowYScale = formatStatus.shadowYScale;
			
			if (shadowYScale == 100 || shadowYScale == 104) {
				index = 0; // 외부
			} else if (shadowYScale == -10000000) {
				index = 1; // 내부
			} else if (shadowYScale == 25 || shadowYScale == -25) {
				index = 2; // 원근
			}
			return index;
		}
		
		/**
		 * Repeats the yScale test but sends everything that is not group 1 or 2 to the group-0
		 * table. Because getGroupIndex has already matched, only 100 or 104 reach that table here.
		 * It then delegates to the matching per-group lookup.
		 */
		private int getSelectedIndex(FormatStatus formatStatus) {
			int index = 1;
			int shadowYScale = formatStatus.shadowYScale;
			int selectedIndex = -1;

			if (shadowYScale == -10000000) {
				index = 1; // 내부
			} else if (shadowYScale == 25 || shadowYScale == -25) {
				index = 2; // 원근
			} else {
				index = 0; // 외부
			}

			switch (index) {
			case 0:
				selectedIndex = getOuterIndex(formatStatus);
				break;
			case 1:
				selectedIndex = getInnerIndex(formatStatus);
				break;
			case 2:
				selectedIndex = getPerspectiveIndex(formatStatus);
				break;
			}
			
			return selectedIndex;
		}
		
		/**
		 * Direction 0 is resolved by yScale and distance: yScale 100 at distance 6 gives 3, and
		 * yScale 104 at distance 0 gives 4. Otherwise the distance must be 6 and the truncated
		 * angle picks the item. For example, 180 gives 5 and 315 gives 6. Unlisted angles give -1.
		 */
		private int getOuterIndex(FormatStatus formatStatus) {
			int index = -1;
			int shadowYScale = formatStatus.shadowYScale;

			if(formatStatus.shadowDirection == 0) {
				if (shadowYScale == 100 && formatStatus.shadowDistance == 6)
					index = 3;
				else if (shadowYScale == 104 && formatStatus.shadowDistance == 0)
					index = 4;

				return index;
			}
			
			if (formatStatus.shadowDistance != 6) {
				return index;
			}

			int direction = (int) formatStatus.shadowDirection;
			switch (direction) {
			case 45:
				index = 0;
				break;
			case 90:
				index = 1;
				break;
			case 135:
				index = 2;
				break;
			case 180:
				index = 5;
				break;
			case 225:
				index = 8;
				break;
			case 270:
				index = 7;
				break;
			case 315:
				index = 6;
				break;

			default:
				index = -1;
				break;
			}
			
			return index;
		}

		/**
		 * Works like getOuterIndex, but direction 0 is keyed on blur radius (12 at distance 0
		 * gives 4, and 6 at distance 6 gives 5). The angle table also differs: 45 gives 8, 225
		 * gives 0 and 180 gives 3.
		 */
		private int getInnerIndex(FormatStatus formatStatus) {
			int index = -1;
			
			if (formatStatus.shadowDirection == 0) {
				if(formatStatus.shadowBlurRadius == 12 && formatStatus.shadowDistance == 0)
					index = 4;
				else if (formatStatus.shadowBlurRadius == 6 && formatStatus.shadowDistance == 6)
					index = 5;
				
				return index;
			} 
			
			if (formatStatus.shadowDistance != 6) {
				return index;
			}
			
			int direction = (int) formatStatus.shadowDirection;
			switch (direction) {
			case 45:
				index = 8;
				break;
			case 90:
				index = 7;
				break;
			case 135:
				index = 6;
				break;
			case 180:
				index = 3;
				break;
			case 225:
				index = 0;
				break;
			case 270:
				index = 1;
				break;
			case 315:
				index = 2;
				break;

			default:
				index = -1;
				break;
			}
			
			return index;
		}
		
		/**
		 * At distance 0 the four diagonal angles pick items 0, 1, 3 and 4. A nonzero distance
		 * matches only direction 90 at distance 25, which is item 2. Every other combination
		 * returns -1.
		 */
		private int getPerspectiveIndex(FormatStatus formatStatus) {
			int index = -1;
			int direction = (int) formatStatus.shadowDirection;
			
			if (formatStatus.shadowDistance == 0) {
				switch (direction) {
				case 45:
					index = 4;
					break;
				case 135:
					index = 3;
					break;
				case 225:
					index = 0;
					break;
				case 315:
					index = 1;
					break;
				}
			} else if (direction == 90) {
				index = (formatStatus.shadowDistance == 25) ? 2 : -1;
			}
			
			return index;
		}
	}

	/**
	 * Selects the bevel preset from the native top-bevel index of the current document.
	 */
	public class ShapeBevelListUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int dataCode) {
			if(!(control instanceof com.lordedor.androidpc.common.control.widget.List))
				return;
			com.lordedor.androidpc.common.control.widget.List list = (com.lordedor.androidpc.common.control.widget.List) control;
			HWrite writeFrame = (HWrite) list.getViewContext();
			WriteInterface ni = (WriteInterface)NativeInterface.getInstance();
			int index = ni.getTopBevelIndex(writeFrame.getDocId());
			list.setSelectedIndex(convertBevelIndex(index));
		}

		/**
		 * Maps native bevel indices 1, 2, 4, 5 and 6 to list positions 0 to 4. Index 3, 0, -1 and
		 * any other value give -1, which clears the selection.
		 */
		private int convertBevelIndex(int index) {
			switch (index) {
			case 1:
				return 0;
			case 2:
				return 1;
			case 4:
				return 2;
			case 5:
				return 3;
			case 6:
				return 4;
			default:
				return -1;
			}
		
		}
	}


	public class ShapeBevelListMenuUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int dataCode) {
			Button button = (Button)control;
			HWrite writeFrame = (HWrite) button.getContext();
			WriteInterface ni = (WriteInterface)NativeInterface.getInstance();
			ShapeInfo shapeInfo = ni.getActiveShapeInfo(writeFrame.getDocId());
			boolean enabled = shapeInfo != null && shapeInfo.mIsWaterMark ? false : true;
			button.setEnabled(enabled);
		}
	}

	/**
	 * Drives either a three-state Check or a toggle Button that shows whether the shape has no top
	 * bevel.
	 */
	public class NoShapeBevelUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int dataCode) {
			
			HWrite writer = (HWrite) control.getViewContext();
			WriteInterface ni = (WriteInterface)NativeInterface.getInstance();
			
			int index = ni.getTopBevelIndex(writer.getDocId());
			
			if(control instanceof Check) {
				Check ctrl = (Check)control;
				int state = -1;
				
				// A native index of 0 or -1 counts as no bevel and gives Check state 1. Any other
				// index gives state 2.
				if (index == 0 || index == -1)
					state = 1;
				else
					state = 2;
		
				ctrl.setControlChecked(state);
			} else if (control instanceof Button) {
				boolean enabled = false;
				
				Button ctrl = (Button) control;
				// Switches the Button into toggle mode on its first refresh; later refreshes find
				// getToggle already true.
				if (!ctrl.getToggle())
					ctrl.setToggle(true);

				if (index == 0 || index == -1)
					enabled = true;

				ctrl.setChecked(enabled);
			}				
		}
	}

	/**
	 * Reads the "Object Alignment" preference from the activity's default SharedPreferences. A
	 * value of 1 checks this button; AlignToPageUpdater checks its own button for 0, which is also
	 * the default when the key is unset.
	 */
	public class AlignToMarginUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int dataCode) {
			boolean checked = false;
			Button item = null;
			if (control instanceof Button) {
				item = (Button)control;
				item.setToggle(true);
			}
			
			// The cast requires the view context to be an AbstractWriteActivity. A control that is
			// not a Button still reads the preference, but nothing is set on it.
			SharedPreferences pref = 
					PreferenceManager.getDefaultSharedPreferences((AbstractWriteActivity)control.getViewContext());
			int index = pref.getInt("Object Alignment", 0);
			
			if (index == 1)
				checked = true;
			
			if(item != null)
				item.setChecked(checked);	
		}
	}
	
	/**
	 * The counterpart to AlignToMarginUpdater: checked for a stored value of 0, which includes the
	 * unset default.
	 */
	public class AlignToPageUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int dataCode) {
			boolean checked = false;
			Button item = null;
			if (control instanceof Button) {
				item = (Button)control;
				item.setToggle(true);
			}
			
			SharedPreferences pref = 
					PreferenceManager.getDefaultSharedPreferences((AbstractWriteActivity)control.getViewContext());
			int index = pref.getInt("Object Alignment", 0);
			
			if (index == 0)
				checked = true;
			
			if(item != null)
				item.setChecked(checked);	
			
		}
	}
	
	/**
	 * Applies the same shape-type rule as ArrowButtonUpdater (types 20, 34 and 38) but has no zero
	 * line-color check.
	 */
	public class ArrowStyleListUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int dataCode) {
			if(!(control instanceof com.lordedor.androidpc.common.control.widget.List))
				return;
			com.lordedor.androidpc.common.control.widget.List ctrl = (com.lordedor.androidpc.common.control.widget.List)control;

			HWrite writer = (HWrite)ctrl.getViewContext();
			FormatStatus formatStatus = writer.getFormatStatus();
			
			WriteInterface ni = (WriteInterface)NativeInterface.getInstance();
			ni.updateFormatStatus(writer.getDocId(), formatStatus);
			
			if (formatStatus.shapeType == 20 ||
					formatStatus.shapeType == 34 ||
					formatStatus.shapeType == 38)
				ctrl.setEnabled(true);
			else
				ctrl.setEnabled(false);
		}
	}

	/**
	 * Shows the current line color in the picker and enables it only for shape-type selections
	 * that carry an active handle.
	 */
	public class SolidPenListUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int dataCode) {
			if(control instanceof ColorPickerCtrl) {
				
				ColorPickerCtrl ctrl = (ColorPickerCtrl)control; 
				
				HWrite writeFrame = (HWrite) ctrl.getViewContext();
				FormatStatus formatStatus = writeFrame.getFormatStatus();
				
				WriteInterface ni = (WriteInterface)NativeInterface.getInstance();
				ni.updateFormatStatus(writeFrame.getDocId(), formatStatus);
				
				// A filled line shows its color made fully opaque by OR-ing 0xFF000000 into the
				// top byte. An unfilled line shows opaque white.
				if (formatStatus.isShapeLineFill != 0)
					ctrl.setColor(formatStatus.shapeLineColor | 0xFF000000);
				else
					ctrl.setColor(0xFFFFFFFF);
				
				int docId = writeFrame.getDocId();
				int selType = ni.getSelectionType(docId);
				// Without a write view, the color is updated but the enabled state is left as it
				// was.
				if (writeFrame.getWriteView() == null)
				{
					return;
				}
				// With no active handle the picker is disabled. Otherwise it needs a non-null
				// ShapeInfo and a SHAPE, MULTI or text-in-textbox selection.
				if(ni.getActiveShapeHandleType(docId) != -1) {
					ShapeInfo shapeInfo = ni.getActiveShapeInfo(docId);
					boolean isTextboxTextSelection = selType == WriteConstants.SelectionType.TEXTS && shapeInfo != null && shapeInfo.mHasTextbox;  
					boolean isNormalShape = (selType == WriteConstants.SelectionType.SHAPE || 
							selType == WriteConstants.SelectionType.MULTI);
					boolean notGroup = true;
					
					if (shapeInfo == null || shapeInfo.mType == 201) {
						notGroup = false;
					}
					boolean singleGroup = false;
					if (shapeInfo != null) {
						if(shapeInfo.mType == 201) {
							singleGroup = true;
						}
					}
					
					ctrl.setEnabled(shapeInfo != null && 
							(isNormalShape || isTextboxTextSelection) && 
							(notGroup || singleGroup));
				} else {
					ctrl.setEnabled(false);
				}
			}
		}
	}	
	
	/**
	 * Shows the last line color chosen, not the selection's color. Active shapes of type 75 use
	 * mPictureLastLineColor from the actor-package ShapeActor and all others use mLastLineColor. A
	 * stored 0 shows the "none" swatch.
	 */
	public class OutlineColorUpdater implements IUpdater {
		@Override
		public void updateView(IControl control, int dataCode) {
			if(control instanceof ColorButton) {

				ColorButton item = (ColorButton)control;
				int color = 0;

				HWrite writer = (HWrite) item.getViewContext();
				WriteInterface ni = writer.getWriteInterface();
				ShapeInfo objInfo = ni.getActiveShapeInfo(writer.getDocId());
				boolean isPicture = false;
				if(objInfo != null && objInfo.mType == 75)
					isPicture = true;

				if(isPicture)
					color = com.lordedor.office.hwrite.editor.hwritelib.actor.ShapeActor.mPictureLastLineColor;
				else
					color = com.lordedor.office.hwrite.editor.hwritelib.actor.ShapeActor.mLastLineColor;
				
				if(color == 0)
					item.setNoneColor(true);
				else {
					item.setNoneColor(false);
					item.setColor(color | 0xff000000);
				}
			}
		}
	}
	
	/**
	 * Fill-color picker. Unlike the pen picker, it returns early on a null control, frame or
	 * FormatStatus.
	 */
	public class SolidBrushListUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int dataCode) {
			if(control == null || !(control instanceof ColorPickerCtrl))
				return;

			ColorPickerCtrl ctrl = (ColorPickerCtrl)control;
			
			HWrite writeFrame = (HWrite) ctrl.getViewContext();
			if (writeFrame == null)
				return;
			FormatStatus formatStatus = writeFrame.getFormatStatus();
			if (formatStatus == null)
				return;
			int docId = writeFrame.getDocId();

			WriteInterface ni = (WriteInterface)NativeInterface.getInstance();
			ni.updateFormatStatus(writeFrame.getDocId(), formatStatus);
			
			int selType = ni.getSelectionType(docId);
			
			// Table, cell or table-editable selections enable the picker and return before the
			// color is set, so the picker keeps its previous color.
			if(selType == WriteConstants.SelectionType.TABLE ||
					selType == WriteConstants.SelectionType.CELLS ||
					ni.canEditTable(docId)) {
				ctrl.setEnabled(true);
				return;
			}
			
			// The same opaque-or-white color rule as the pen picker, here using the fill flag and
			// fill color.
			if (formatStatus.isShapeFill != 0)
				ctrl.setColor(formatStatus.shapeFillColor | 0xFF000000);
			else
				ctrl.setColor(0xFFFFFFFF);
			
			if (writeFrame.getWriteView() == null)
			{
				return;
			}
			
			// Enabled if at least one selected shape passes every test. It must be non-null, come
			// from a SHAPE, MULTI or textbox-text selection, not be shape type 20, 34 or 38, not
			// be type 201 and not be embedded. When none passes, isOk holds the last shape's
			// result. An empty list leaves isOk true.
			if(ni.getActiveShapeHandleType(docId) != -1) {
				
				ArrayList<ShapeInfo> infoList = ni.getSelectedShapeList(docId);
				
				// A null list returns without changing the enabled state.
				if(infoList==null) {
					return;
				}
				
				boolean isOk = true;
				
				for ( ShapeInfo info : infoList) {
					boolean isTextboxTextSelection = selType == WriteConstants.SelectionType.TEXTS && info != null &&  info.mHasTextbox;  
					boolean isNormalShape = (selType == WriteConstants.SelectionType.SHAPE || 
							selType == WriteConstants.SelectionType.MULTI);
					boolean isFormula = formatStatus.shapeType == 20 ||
							formatStatus.shapeType == 34 ||
							formatStatus.shapeType == 38;
					boolean notGroup = true;
					boolean isEmbeded = false;
					
					if (info == null || info.mType == 201) {
						notGroup = false;
					}
					
					isEmbeded = info != null && info.mIsEmbeddedObject;
					
					isOk = info != null && (isNormalShape || isTextboxTextSelection) && 
							!isFormula && notGroup && !isEmbeded;
					
					if(isOk) {
						break;
					}
				}
				
				ctrl.setEnabled(isOk);
			} else {
				ctrl.setEnabled(false);
			}
		}
	}
	
	/**
	 * Shows the last fill color from the actor-package ShapeActor, where 0 shows "none". Then it
	 * disables the button for shape types 20, 34 and 38 or for an embedded active shape.
	 */
	public class FillColorUpdater implements IUpdater {
		@Override
		public void updateView(IControl control, int dataCode) {
			if (control instanceof ColorButton) {

				ColorButton item = (ColorButton) control;
				int color = com.lordedor.office.hwrite.editor.hwritelib.actor.ShapeActor.mLastFillColor;
				if (color == 0)
					item.setNoneColor(true);
				else {
					item.setNoneColor(false);
					item.setColor(color | 0xff000000);
				}

				HWrite writer = (HWrite) item.getViewContext();
				boolean enabled = true;
				boolean isFormula = false;
				boolean isEmbeded = false;
				
				WriteInterface ni = (WriteInterface)NativeInterface.getInstance();
				
				FormatStatus formatStatus = writer.getFormatStatus();
				ni.updateFormatStatus(writer.getDocId(), formatStatus);
				
				isFormula = formatStatus.shapeType == 20 ||
						formatStatus.shapeType == 34 ||
						formatStatus.shapeType == 38;

				writer.getWriteView();
				ShapeInfo info = ni.getActiveShapeInfo(writer.getDocId());
				
				isEmbeded = info != null && info.mIsEmbeddedObject;
		
				if(isFormula || isEmbeded)
					enabled = false;
				
				item.setEnabled(enabled);
			} 
		}	
	}
	
	/**
	 * Uses isFreeDrawMode inherited from FreeDrawCheckUpdater. Enabled only for a SHAPE, MULTI or
	 * text-in-textbox selection that is not inline and not in free-draw mode. OrderBack,
	 * OrderFront and OrderFirst apply exactly the same rule.
	 */
	public class OrderLastUpdater extends FreeDrawCheckUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int dataCode) {
			Button item = (Button)control;
			HWrite view = (HWrite) item.getViewContext();			
			WriteInterface ni = (WriteInterface)NativeInterface.getInstance();
			int selType = ni.getSelectionType(view.getDocId());
			ShapeInfo shapeInfo = ni.getActiveShapeInfo(view.getDocId());
			boolean isTextboxTextSelection = selType == WriteConstants.SelectionType.TEXTS &&
					shapeInfo != null && shapeInfo.mHasTextbox;
			boolean isNormalShape = selType == WriteConstants.SelectionType.SHAPE ||
					selType == WriteConstants.SelectionType.MULTI || isTextboxTextSelection;
			boolean isShapeInline = ni.isShapeHandlerInline(view.getDocId());
			boolean isDraw = isFreeDrawMode(control);	
					
			item.setEnabled(isNormalShape && !isShapeInline && !isDraw);
		}
	}

	public class OrderBackUpdater extends FreeDrawCheckUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int dataCode) {
			Button item = (Button)control;
			HWrite view = (HWrite) item.getViewContext();			
			WriteInterface ni = (WriteInterface)NativeInterface.getInstance();
			int selType = ni.getSelectionType(view.getDocId());
			ShapeInfo shapeInfo = ni.getActiveShapeInfo(view.getDocId());
			boolean isTextboxTextSelection = selType == WriteConstants.SelectionType.TEXTS &&
					shapeInfo != null && shapeInfo.mHasTextbox;
			boolean isNormalShape = selType == WriteConstants.SelectionType.SHAPE ||
					selType == WriteConstants.SelectionType.MULTI || isTextboxTextSelection;
			boolean isShapeInline = ni.isShapeHandlerInline(view.getDocId());
			boolean isDraw = isFreeDrawMode(control);	
				
			item.setEnabled(isNormalShape && !isShapeInline && !isDraw);
		}
	}

	public class OrderFrontUpdater extends FreeDrawCheckUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int dataCode) {
			Button item = (Button)control;
			HWrite view = (HWrite) item.getViewContext();			
			WriteInterface ni = (WriteInterface)NativeInterface.getInstance();
			int selType = ni.getSelectionType(view.getDocId());
			ShapeInfo shapeInfo = ni.getActiveShapeInfo(view.getDocId());
			boolean isTextboxTextSelection = selType == WriteConstants.SelectionType.TEXTS &&
					shapeInfo != null && shapeInfo.mHasTextbox;
			boolean isNormalShape = selType == WriteConstants.SelectionType.SHAPE ||
					selType == WriteConstants.SelectionType.MULTI || isTextboxTextSelection;
			boolean isShapeInline = ni.isShapeHandlerInline(view.getDocId());
			boolean isDraw = isFreeDrawMode(control);

			item.setEnabled(isNormalShape && !isShapeInline && !isDraw);
		}
	}	

	public class OrderFirstUpdater extends FreeDrawCheckUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int dataCode) {
			Button item = (Button)control;
			HWrite view = (HWrite) item.getViewContext();			
			WriteInterface ni = (WriteInterface)NativeInterface.getInstance();
			int selType = ni.getSelectionType(view.getDocId());
			ShapeInfo shapeInfo = ni.getActiveShapeInfo(view.getDocId());
			boolean isTextboxTextSelection = selType == WriteConstants.SelectionType.TEXTS &&
					shapeInfo != null && shapeInfo.mHasTextbox;
			boolean isNormalShape = selType == WriteConstants.SelectionType.SHAPE ||
					selType == WriteConstants.SelectionType.MULTI || isTextboxTextSelection;
			boolean isShapeInline = ni.isShapeHandlerInline(view.getDocId());
			boolean isDraw = isFreeDrawMode(control);

			item.setEnabled(isNormalShape && !isShapeInline && !isDraw);
		}
	}
	
	/**
	 * One of five wrap-type toggles. Each one is enabled by the textbox and table rules below and
	 * is checked when the active shape's wrap type equals its own constant.
	 */
	public class BehindTextUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int dataCode) {
			Button item = (Button)control;
			HWrite writer = (HWrite) item.getViewContext();
			
			if(!item.getToggle())
				item.setToggle(true);
			
			int docId = writer.getDocId();
			WriteInterface ni = (WriteInterface)NativeInterface.getInstance();
			
			
			// Story types 5 and 6 set isTable. PlacementUpdater tests the same two values under
			// the name isInHeaderFooter.
			int type = ni.getStoryType(docId);
			boolean isTable = false;
			boolean isOK = false;
			
			if (type == 5 || type == 6) {
				isTable = true;
			}
			// type is reused for the selection type. Values 2 and 5 set isTable, and any value
			// other than 1 also sets it when the table can be edited.
			type = ni.getSelectionType(docId);
			if (type == 2 ||
				type == 5) {
				isTable = true;
			} else if (type != 1 &&
				ni.canEditTable(docId)) {
				isTable = true;
			}
			
			ShapeInfo shapeInfo = ni.getActiveShapeInfo(docId);
			// A shape inside a textbox disables the button before the table test. With no active
			// shape and no table, the button is enabled but unchecked.
			if (shapeInfo != null && shapeInfo.mIsInTextbox)
				isOK = false;
			else if (isTable)
				isOK = false;
			else
				isOK = true;
			
			item.setEnabled(isOK);
			// InFrontOfText, TopAndBottom and Square differ only in the wrap constant compared
			// here. InLineWithText adds a multi-selection test.
			item.setChecked(shapeInfo != null && shapeInfo.mWrapType == WriteConstants.NativeAction.WrapTypeAction.WRAP_TYPE_TEXT_BEHIND);
		}
	}
	
	/**
	 * Same enable rule as BehindTextUpdater, checked for the in-front-of-text wrap type.
	 */
	public class InFrontOfTextUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int dataCode) {
			Button item = (Button)control;
			HWrite writer = (HWrite) item.getViewContext();

			if(!item.getToggle())
				item.setToggle(true);

			int docId = writer.getDocId();
			WriteInterface ni = (WriteInterface)NativeInterface.getInstance();

			int type = ni.getStoryType(docId);
			boolean isTable = false;
			boolean isOK = false;
		
			if (type == 5 || type == 6) {
				isTable = true;
			}
			type = ni.getSelectionType(docId);
			if (type == 2 ||
				type == 5) {
				isTable = true;
			} else if (type != 1 &&
					ni.canEditTable(docId)) {
				isTable = true;
			}

			ShapeInfo shapeInfo = ni.getActiveShapeInfo(docId);
			if (shapeInfo != null && shapeInfo.mIsInTextbox)
				isOK = false;
			else if (isTable)
				isOK = false;
			else
				isOK = true;
		
			item.setEnabled(isOK);
			item.setChecked(shapeInfo != null && shapeInfo.mWrapType == WriteConstants.NativeAction.WrapTypeAction.WRAP_TYPE_TEXT_INFRONT);
		}
	}

	/**
	 * Same enable rule as BehindTextUpdater, checked for the top-and-bottom wrap type.
	 */
	public class TopAndBottomUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int dataCode) {
			Button item = (Button)control;
			HWrite writer = (HWrite) item.getViewContext();
			
			if(!item.getToggle())
				item.setToggle(true);
			
			int docId = writer.getDocId();
			WriteInterface ni = (WriteInterface)NativeInterface.getInstance();
			
			
			int type = ni.getStoryType(docId);
			boolean isTable = false;
			boolean isOK = false;
			
			if (type == 5 || type == 6) {
				isTable = true;
			}
			type = ni.getSelectionType(docId);
			if (type == 2 ||
				type == 5) {
				isTable = true;
			} else if (type != 1 &&
				ni.canEditTable(docId)) {
				isTable = true;
			}
			
			ShapeInfo shapeInfo = ni.getActiveShapeInfo(docId);
			if (shapeInfo != null && shapeInfo.mIsInTextbox)
				isOK = false;
			else if (isTable)
				isOK = false;
			else
				isOK = true;
			
			item.setEnabled(isOK);
			item.setChecked(shapeInfo != null && shapeInfo.mWrapType == WriteConstants.NativeAction.WrapTypeAction.WRAP_TYPE_TOP_AND_BOTTOM);
		}
	}

	/**
	 * Same enable rule as BehindTextUpdater, checked for the square wrap type.
	 */
	public class SquareUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int dataCode) {
			Button item = (Button)control;
			HWrite writer = (HWrite) item.getViewContext();
			
			if(!item.getToggle())
				item.setToggle(true);
			
			int docId = writer.getDocId();
			WriteInterface ni = (WriteInterface)NativeInterface.getInstance();
			
			
			int type = ni.getStoryType(docId);
			boolean isTable = false;
			boolean isOK = false;
			
			if (type == 5 || type == 6) {
				isTable = true;
			}
			type = ni.getSelectionType(docId);
			if (type == 2 ||
				type == 5) {
				isTable = true;
			} else if (type != 1 &&
				ni.canEditTable(docId)) {
				isTable = true;
			}
			
			ShapeInfo shapeInfo = ni.getActiveShapeInfo(docId);
			if (shapeInfo != null && shapeInfo.mIsInTextbox)
				isOK = false;
			else if (isTable)
				isOK = false;
			else
				isOK = true;
			
			item.setEnabled(isOK);
			item.setChecked(shapeInfo != null && shapeInfo.mWrapType == WriteConstants.NativeAction.WrapTypeAction.WRAP_TYPE_SQUARE);
		}
	}
	
	public class InLineWithTextUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int dataCode) {
			boolean isOK = false; 
			
			Button item = (Button)control;
			HWrite writer = (HWrite) item.getViewContext();
			
			if(!item.getToggle())
				item.setToggle(true);
			
			int docId = writer.getDocId();
			WriteInterface ni = (WriteInterface)NativeInterface.getInstance();
			
			
			int type = ni.getStoryType(docId);
			boolean isTable = false;
			
			
			if (type == 5 || type == 6) {
				isTable = true;
			}
			type = ni.getSelectionType(docId);
			if (type == 2 ||
				type == 5) {
				isTable = true;
			} else if (type != 1 &&
				ni.canEditTable(docId)) {
				isTable = true;
			}
			
			ShapeInfo shapeInfo = ni.getActiveShapeInfo(docId);
			
			// A multi-selection disables in-line wrapping before the textbox and table tests are
			// reached.
			if(ni.isShapeHandlerMultiSelected(docId))
				isOK = false;
			else if (shapeInfo != null && shapeInfo.mIsInTextbox)
				isOK = false;
			else if (isTable)
				isOK = false;
			else
				isOK = true;
			
			item.setEnabled(isOK);
			item.setChecked(shapeInfo != null && shapeInfo.mWrapType == WriteConstants.NativeAction.WrapTypeAction.WRAP_TYPE_IN_LINE_WITH_TEXT);
		}
	}
	
	/**
	 * In a right-to-left configuration the position grid is forced to left-to-right with a
	 * horizontal spacing of 1. In any other direction nothing is changed.
	 */
	public class ObjectPositionListUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int dataCode) {
			
			com.lordedor.androidpc.common.control.widget.List list = (com.lordedor.androidpc.common.control.widget.List)control;
			HWrite writer = (HWrite)list.getViewContext();
			int layoutDirection = writer.getResources().getConfiguration().getLayoutDirection();
			if(layoutDirection == View.LAYOUT_DIRECTION_RTL) {
				list.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
				list.setHorizontalSpacing(1);
			}
		}
	}
	
	/**
	 * Enabled only for an active shape that is not an embedded object.
	 */
	public class ObjectPositionUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int dataCode) {
			Button item = (Button)control;
			HWrite writer = (HWrite) item.getViewContext();	
			WriteInterface ni = writer.getWriteInterface();
			ShapeInfo shapeInfo = ni.getActiveShapeInfo(writer.getDocId());

			item.setEnabled(shapeInfo != null && !shapeInfo.mIsEmbeddedObject);
		}
	}

	/**
	 * Enabled only for an active shape that is not embedded and not inside or made only of math,
	 * and only outside story types 5 and 6.
	 */
	public class PlacementUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int dataCode) {
			Button item = (Button)control;
			HWrite writer = (HWrite) item.getViewContext();	
			WriteInterface ni = writer.getWriteInterface();
			int docId = writer.getDocId();
			boolean isInFormulaShape = ni.isInMathContainer(docId);
			boolean isOnlyFormulaShape = ni.isOnlyMathSelection(docId);
			
			ShapeInfo shapeInfo;
			boolean isOK = false;
			boolean isInHeaderFooter = false;
			
			int type = ni.getStoryType(docId);
			if (type == 5 || type == 6) {
				isInHeaderFooter = true;
			}
			shapeInfo = ni.getActiveShapeInfo(docId);
			if (shapeInfo == null) {
				isOK = false;
			} else {
				if (shapeInfo.mIsEmbeddedObject || isInFormulaShape
						|| isOnlyFormulaShape) {
					isOK = false;
				} else {
					isOK = true;
				}
			}
			
			// Story type 5 or 6 disables the button whatever the shape is.
			if (isInHeaderFooter)
				isOK = false;		
			
			item.setEnabled(isOK);
		}
	}
	
	/**
	 * Enabled only for a non-inline active shape with mIsGrpSp set. An inline handler returns
	 * early with the button disabled.
	 */
	public class UngroupUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int dataCode) {
			Button item = (Button)control;
			HWrite writer = (HWrite) item.getViewContext();	
			WriteInterface ni = (WriteInterface)NativeInterface.getInstance();
			
			int docId = writer.getDocId();
			
			boolean isInline = ni.isShapeHandlerInline(docId); 
			
			boolean enabled = false;

			if(isInline) {
				item.setEnabled(false);
				return;
			}
			
			ShapeInfo shapeInfo = ni.getActiveShapeInfo(docId);
			
			if(shapeInfo != null)
				enabled = shapeInfo.mIsGrpSp;
				
            item.setEnabled(enabled);
		}
	}

	/**
	 * The enabled state comes entirely from canDoGroupingShapes.
	 */
	public class GroupUpdater implements IUpdater {
		@Override
		public void updateView(IControl control, int dataCode) {
			Button item = (Button)control;
			HWrite writer = (HWrite) item.getContext();	
			WriteInterface ni = (WriteInterface)NativeInterface.getInstance();
			boolean canDoGroup = ni.canDoGroupingShapes(writer.getDocId());
			
			item.setEnabled(canDoGroup);
		}
	}
	
	/**
	 * The menu serves both group and ungroup. It is enabled if shapes can be grouped or, for a
	 * non-inline selection with an active handle, if the active shape has mIsGrpSp set.
	 */
	public class GroupMenuUpdater implements IUpdater {
		@Override
		public void updateView(IControl control, int dataCode) {
			HWrite writer = (HWrite) control.getViewContext();

			WriteInterface ni = (WriteInterface)NativeInterface.getInstance();

			int docId = writer.getDocId();
			
			boolean enable = false;
			boolean disable = false;
			boolean inline = false;

			enable = ni.canDoGroupingShapes(docId);
			
			inline = ni.isShapeHandlerInline(docId);			
			if(!inline) {
				if(ni.getActiveShapeHandleType(docId) != -1) {
					ShapeInfo info = ni.getActiveShapeInfo(docId);
					if(info != null)
						disable = info.mIsGrpSp;
				}
			} 
			
			control.setControlEnabled(enable || disable);
		}
	}

	/**
	 * Toggle for "no line". It is enabled like the pen picker and checked when the refreshed
	 * status shows an unfilled line.
	 */
	public class EmptyPenUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int dataCode) {
			if (control instanceof Button) {

				Button ctrl = (Button) control;
				ctrl.setToggle(true);

				HWrite writer = (HWrite) ctrl.getContext();
				int docId = writer.getDocId();
				boolean enable = true;

				WriteInterface ni = (WriteInterface)NativeInterface.getInstance();
				ShapeInfo shapeInfo = ni.getActiveShapeInfo(docId);
				
				FormatStatus formatStatus = writer.getFormatStatus();
				ni.updateFormatStatus(writer.getDocId(), formatStatus);
				
				int selType = ni.getSelectionType(docId);
				boolean isTextboxTextSelection = selType == WriteConstants.SelectionType.TEXTS &&
						shapeInfo != null && shapeInfo.mHasTextbox;
				// Only the plain SHAPE selection type counts here; MULTI is not accepted, unlike
				// in the pen and brush pickers.
				boolean isNormalShape = selType == WriteConstants.SelectionType.SHAPE && 
						true;
				boolean notGroup = true;
				boolean singleGroup = false;
				
				if (shapeInfo == null || shapeInfo.mType == 201)
					notGroup = false;
				
				if(shapeInfo != null) {
					if(shapeInfo.mType == 201)
						singleGroup = true;
				}
			
				enable = shapeInfo != null && (isNormalShape || isTextboxTextSelection) && (notGroup || singleGroup);
				
				ctrl.setEnabled(enable);
				// Checked only when the button is enabled and isShapeLineFill is anything other
				// than 1.
				if (formatStatus.isShapeLineFill == 1 || !enable)
					ctrl.setChecked(false);
				else
					ctrl.setChecked(true);
			}
		}
	}

	/**
	 * Toggle for "no fill". It is enabled when any selected shape passes the same tests as the
	 * fill picker, or when a table selection applies, and it is checked when the fill flag is 0.
	 */
	public class EmptyBrushUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int dataCode) {
			if (control instanceof Button) {

				Button ctrl = (Button) control;
				ctrl.setToggle(true);

				HWrite writer = (HWrite) ctrl.getContext();
				FormatStatus formatStatus = writer.getFormatStatus();
				int docId = writer.getDocId();

				WriteInterface ni = (WriteInterface)NativeInterface.getInstance();				
				ni.updateFormatStatus(writer.getDocId(), formatStatus);

				// A null list returns after the toggle is set, leaving the enabled and checked
				// states unchanged.
				ArrayList<ShapeInfo> infoList = ni.getSelectedShapeList(docId);				
				if(infoList==null) {
					return;
				}
				
				boolean isOk = true;
				
				for ( ShapeInfo info : infoList) {
					int selType = ni.getSelectionType(docId);
					boolean isTextboxTextSelection = selType == WriteConstants.SelectionType.TEXTS && info != null &&
							info.mHasTextbox;
					boolean isNormalShape = (selType == WriteConstants.SelectionType.SHAPE) ||
							selType == WriteConstants.SelectionType.MULTI;
					
					boolean notGroup = true;
					boolean isFormula = formatStatus.shapeType == 20 ||
							formatStatus.shapeType == 34 ||
							formatStatus.shapeType == 38;
					
					boolean tableNotFormula = selType == WriteConstants.SelectionType.TABLE || selType == WriteConstants.SelectionType.CELLS ||
							(selType != WriteConstants.SelectionType.SHAPE && ni.canEditTable(docId));
					
					boolean isEmbeded = false;
					if (info == null || info.mType == 201 )
						notGroup = false;

					isEmbeded = info != null && info.mIsEmbeddedObject;
					
					isOk = (info != null) && (isNormalShape || isTextboxTextSelection) && (!isFormula) && notGroup && !isEmbeded;
					
					// A table, cell or editable-table selection other than SHAPE sets isOk to
					// true, so the loop stops at its first element. An empty list also leaves isOk
					// true.
					if(tableNotFormula)
						isOk = true;
					
					if(isOk)
						break;
				}
				
				ctrl.setEnabled(isOk);
				// Checked only when the button is enabled and isShapeFill is exactly 0.
				if (formatStatus.isShapeFill == 0 && isOk)
					ctrl.setChecked(true);
				else
					ctrl.setChecked(false);
			}
		}
	}
	
	// Soft Edge
	public class NoShapeSoftEdgeUpdater implements IUpdater {
		/**
		 * Reads bSoftEdge without refreshing FormatStatus. For a Check, 0 gives state 1, 1 gives
		 * state 2 and any other value gives state 3. A Button is checked only for 0.
		 */
		@Override
		public void updateView(IControl control, int dataCode) {

			HWrite writer = (HWrite) control.getViewContext();
			FormatStatus formatStatus = writer.getFormatStatus();
			if(control instanceof Check) { 
				Check ctrl = (Check)control;
				if(formatStatus.bSoftEdge == 0) {
					ctrl.setControlChecked(1);
				} else if(formatStatus.bSoftEdge == 1) {
					ctrl.setControlChecked(2);
				} else
					ctrl.setControlChecked(3);
			} else if (control instanceof Button) {
				Button ctrl = (Button) control;
				if (!ctrl.getToggle())
					ctrl.setToggle(true);

				ctrl.setChecked(formatStatus.bSoftEdge == 0);
			}
		}
	}
	// Glow
	public class NoShapeGlowUpdater implements IUpdater {
		/**
		 * Maps bGlow exactly as NoShapeSoftEdgeUpdater maps bSoftEdge, again without refreshing
		 * FormatStatus.
		 */
		@Override
		public void updateView(IControl control, int dataCode) {

			HWrite writer = (HWrite) control.getViewContext();
			FormatStatus formatStatus = writer.getFormatStatus();
			if(control instanceof Check) { 
				Check ctrl = (Check)control;
				if(formatStatus.bGlow == 0) {
					ctrl.setControlChecked(1);
				} else if(formatStatus.bGlow == 1) {
					ctrl.setControlChecked(2);
				} else
					ctrl.setControlChecked(3);
			} else if (control instanceof Button) {
				Button ctrl = (Button) control;
				if (!ctrl.getToggle())
					ctrl.setToggle(true);

				ctrl.setChecked(formatStatus.bGlow == 0);
			}
		}
	}
	
	// Reflection
	public class NoShapeReflectionUpdater implements IUpdater {
		/**
		 * Maps bReflection exactly as the soft-edge and glow updaters do: 0 gives 1, 1 gives 2 and
		 * anything else gives 3.
		 */
		@Override
		public void updateView(IControl control, int dataCode) {

			HWrite writer = (HWrite) control.getViewContext();
			FormatStatus formatStatus = writer.getFormatStatus();
			if(control instanceof Check) { 
				Check ctrl = (Check)control;
				int state = -1;
				if (formatStatus.bReflection == 0) {
					state = 1;
				} else if(formatStatus.bReflection == 1) {
					state = 2;
				} else 
					state = 3;
				ctrl.setControlChecked(state);
			} else if (control instanceof Button) {
				Button ctrl = (Button) control;
				if (!ctrl.getToggle())
					ctrl.setToggle(true);

				ctrl.setChecked(formatStatus.bReflection == 0);
			}
		}
	}	
	
	// Shadow
	public class NoShapeShadowUpdater implements IUpdater {
		public static final String strSize = "{IDC_WS_Shadow_Size}";
		public static final String strSkew = "{IDC_WS_Shadow_Skew}";
		@Override
		public void updateView(IControl control, int dataCode) {

			HWrite writer = (HWrite) control.getViewContext();
			FormatStatus formatStatus = writer.getFormatStatus();
			// For a Check, bShadow 0 gives state 1 and -1 gives state 3, and every other value,
			// such as 1 or 2, gives state 2. This default differs from the soft-edge, glow and
			// reflection updaters.
			if(control instanceof Check) { 
				Check ctrl = (Check)control;
				int state = -1;				
				if (formatStatus.bShadow == 0) {
					state = 1;
				} else if (formatStatus.bShadow == -1) {
					state = 3;
				} else {
					state = 2;				
				}
				ctrl.setControlChecked(state);
			} else if (control instanceof Button) {
				Button ctrl = (Button) control;
				if (!ctrl.getToggle())
					ctrl.setToggle(true);

				ctrl.setChecked(formatStatus.bShadow == 0);
			}
		}
	}	
	
	/**
	 * Enables the shape-style gallery, shows or hides its panel on some skins, selects the native
	 * preset style and sets tooltips.
	 */
	public class ShapeStyleListUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int dataCode) {
			com.lordedor.androidpc.common.control.widget.List list = (com.lordedor.androidpc.common.control.widget.List)control;
			
			HWrite write = (HWrite) list.getContext();	
			
			WriteInterface ni = (WriteInterface)NativeInterface.getInstance();

			ShapeInfo shapeInfo = ni.getActiveShapeInfo(write.getDocId());
			
			boolean enabled = false;
			
			// Enabled only for a non-null active shape whose type is not 201 and that is neither a
			// watermark nor an embedded object.
			if (shapeInfo != null && shapeInfo.mType != 201)
				enabled = true;
			
			if (shapeInfo != null && shapeInfo.mIsWaterMark)
				enabled = false;
			
			if (shapeInfo != null && shapeInfo.mIsEmbeddedObject)
				enabled = false;
			
			list.setEnabled(enabled);
			
			
			// On phone or new-tablet skins the whole parent panel is shown or hidden to follow the
			// enabled state. The cast requires that parent to be a LinearPanel.
			if(list.getSkin().isPhoneUI() || list.getSkin().isTabletNewUI())
			{
				LinearPanel parent = (LinearPanel)list.getParentView();
				if(enabled == true)
					parent.setControlVisible(View.VISIBLE);
				else
					parent.setControlVisible(View.GONE);
			}
			
			// The preset index comes from the native side, keyed by the shape's id. No active
			// shape gives -1.
			int index = shapeInfo != null ? ni.getShapePresetStyleIndex(write.getDocId(),shapeInfo.mId) : -1;			
			list.setSelectedIndex(index);
			
			// Same positional tooltip scheme as the glow gallery, using the shape-style string
			// resource.
			String shapeStyleTips = ((HWrite) control.getViewContext()).getResources().getString(R.string.IDS_ShapeStyles);
			String[] shapeStyleTipNames = null;
			
			if (shapeStyleTips != null)
				shapeStyleTipNames = shapeStyleTips.split("\n");
			
			for (int i = 0; i < list.getItemCount(); i++)
				if(i < shapeStyleTipNames.length)
					if(shapeStyleTipNames[i] != null)
						list.getListItem(i).setToolTipText(shapeStyleTipNames[i]);
		}
	}	
}
