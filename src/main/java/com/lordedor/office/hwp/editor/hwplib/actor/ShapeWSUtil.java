/*
 * Reads and writes the current selection's fill, line and picture properties through the native
 * editor. Each ShapeObject method follows the same cycle: it gets the frame activity, creates
 * action 35746, fills a fresh 518 parameter set with isDefault, reads or edits its nested item
 * sets, optionally runs executeWithParams, then clears the sets and releases the action. The brush
 * and line actors supply default item sets when a set lacks them. The static scaleX and scaleY
 * link getPictureAttr to a later setPictureCrop. The remaining helpers test selection-type bits
 * and find toolbar controls by resource string.
 */
package com.lordedor.office.hwp.editor.hwplib.actor;

import android.app.Activity;

import com.lordedor.androidpc.common.control.IView;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.TabItem;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.StringManager;
import com.lordedor.office.common.ColorConverter;
import com.lordedor.office.common.HncParameterArray;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.hwp.HwpAction;
import com.lordedor.office.hwp.UnitConverter;
import com.lordedor.office.hwp.editor.hwplib.HwpApcActivity;

import java.util.ArrayList;

public class ShapeWSUtil {

	/**
	 * Static helpers that move property values between the editor's parameter sets and
	 * ShapeFillAttr or ShapeLineAttr objects.
	 */
	public static class ShapeObject {

		/**
		 * Shared between calls: getPictureAttr sets these ratios and setPictureCrop divides by
		 * them, so a crop write depends on an earlier read having stored the ratios for the same
		 * picture.
		 */
		public static float scaleX = 0;
		public static float scaleY = 0;

		/**
		 * Attaches an empty 614 set before isDefault so it gets populated, then maps its type bits
		 * to one of the _*_FILL constants; colors, pattern and alpha are read only for a solid
		 * brush.
		 */
		public static boolean getFillAttr(ShapeFillAttr attr) {
			HwpApcActivity hwpActivity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
			if (hwpActivity == null) {
				return false;
			}

			HwpAction hwpAction = hwpActivity.createAction(35746);
			HncParameterSet params = new HncParameterSet(518);
			HncParameterSet p_brush = new HncParameterSet(614);
			params.setItemSet(614, p_brush);

			if (!hwpAction.isDefault(params)) {
				return false;
			}

			// fill type bits: 2 = image, 4 = gradation, 1 = solid brush
			int internalType = p_brush.getUInt(16385);
			// The order sets priority when several bits are set, e.g. internalType 6 has bits 2
			// and 4 and yields _IMAGE_FILL, not gradation.
			if ((internalType & 2) != 0) {
				attr.mFillType = _IMAGE_FILL;
			} else if ((internalType & 4) != 0) {
				attr.mFillType = _GRADATION_FILL;
			} else if ((internalType & 1) != 0) {
				attr.mFillType = _WINDOWBRUSH_FILL_;
			} else {
				attr.mFillType = _EMPTY_FILL;
			}

			if (attr.mFillType == _WINDOWBRUSH_FILL_) {
				attr.mFillColor = p_brush.getUInt(16404);
				attr.mPatternColor = p_brush.getUInt(16405);
				attr.mPatternType = p_brush.getUInt(16406);
				// Converts the 0..255 alpha to a percentage with integer division, e.g. 128 * 100
				// / 255 = 12800 / 255 = 50.
				attr.mAlpha = p_brush.getUInt(16408) * 100 / 255;
			}

			// Clears the parameter set and returns the action to the activity once the values have
			// been copied out.
			params.removeAll(0);
			hwpActivity.releaseAction(hwpAction);
			return true;
		}

		public static boolean getLineAttr(ShapeLineAttr attr) {
			HwpApcActivity hwpActivity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
			if (hwpActivity == null) {
				return false;
			}

			HwpAction hwpAction = hwpActivity.createAction(35746);
			HncParameterSet params = new HncParameterSet(518);
			if (!hwpAction.isDefault(params)) {
				return false;
			}

			// getLineSet creates and attaches a default line set if isDefault left none, so a
			// selection without one reads the default values below.
			HncParameterSet p_line = WS_ShapeLineActor.getLineSet(params);

			attr.mLineStyle = p_line.getUInt(16386);
			attr.mColor = p_line.getUInt(16385);
			// Same 0..255 to percent conversion as the fill alpha, e.g. 255 gives 100.
			attr.mAlpha = p_line.getUInt(16396) * 100 / 255;

			attr.mWidth = p_line.getInt(16387);
			attr.mEndCap = p_line.getInt(16388);

			attr.mHeadStyle = p_line.getInt(16389);
			attr.mHeadSize = p_line.getInt(16391);

			attr.mTailStyle = p_line.getInt(16390);
			attr.mTailSize = p_line.getInt(16392);

			params.removeAll(0);
			hwpActivity.releaseAction(hwpAction);
			return true;
		}

		/**
		 * Reads the picture crop and image settings from the 615 set and returns false if that set
		 * is absent. The crop values are converted into the shape's units by the width and height
		 * ratios.
		 */
		public static boolean getPictureAttr(ShapeFillAttr attr) {
			HwpApcActivity hwpActivity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
			if (hwpActivity == null) {
				return false;
			}

			HwpAction hwpAction = hwpActivity.createAction(35746);
			HncParameterSet params = new HncParameterSet(518);
			if (!hwpAction.isDefault(params)) {
				return false;
			}

			if (!params.itemExists(615)) {
				return false;
			}

			HncParameterSet p_pic = params.getItemSet(615);
			if (p_pic == null) {
				return false;
			}

			attr.mCropLeft = p_pic.getUInt(16421);
			attr.mCropTop = p_pic.getUInt(16423);
			attr.mCropRight = p_pic.getUInt(16422);
			attr.mCropBottom = p_pic.getUInt(16424);

			// Both sizes must be present before the ratios are recomputed; otherwise the values
			// from an earlier call stay in scaleX and scaleY.
			if (params.itemExists(16395) && params.itemExists(16397)) {
				int w = params.getUInt(16395);
				int h = params.getUInt(16397);

				int picWidth = p_pic.getUInt(16425) - attr.mCropLeft - attr.mCropRight;
				int picHeight = p_pic.getUInt(16426) - attr.mCropTop - attr.mCropBottom;
				// The ratio is the displayed size over the visible (uncropped) picture size, e.g.
				// w 1000, full width 2400, crops 200 and 200 give 1000 / 2000 = 0.5; a zero
				// visible size yields 0 instead of a division.
				scaleX = (picWidth == 0) ? 0 : (float) w / picWidth;
				scaleY = (picHeight == 0) ? 0 : (float) h / picHeight;
			}
			// Scales the crops into shape units, e.g. 200 * 0.5 = 100; the compound assignment
			// truncates the product back to the field's integral type.
			attr.mCropLeft *= scaleX;
			attr.mCropRight *= scaleX;
			attr.mCropTop *= scaleY;
			attr.mCropBottom *= scaleY;

			attr.mPicPattern = p_pic.getUInt(16420);
			attr.mPicEffect = p_pic.getUInt(16416);

			attr.mBrightness = p_pic.getUInt(16417);
			attr.mContrast = p_pic.getUInt(16418);
			attr.mEmbedded = p_pic.getUInt(16415);
			attr.mPictureAlpha = p_pic.getUInt(16435);

			p_pic.removeAll(0);
			params.removeAll(0);
			hwpActivity.releaseAction(hwpAction);
			return true;
		}

		/**
		 * Writes the picture look (pattern, effect, brightness, contrast, embedded flag, alpha)
		 * into the 615 set and executes the action with it.
		 */
		public static boolean setPictureAttr(ShapeFillAttr attr) {
			HwpApcActivity hwpActivity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
			if (hwpActivity == null) {
				return false;
			}

			HwpAction hwpAction = hwpActivity.createAction(35746);
			HncParameterSet params = new HncParameterSet(518);
			if (!hwpAction.isDefault(params)) {
				return false;
			}

			// Creates the picture set when the selection returned none, so the values below always
			// have a target.
			if (!params.itemExists(615)) {
				HncParameterSet p_pic = new HncParameterSet(615);
				params.setItemSet(615, p_pic);
			}

			HncParameterSet p_pic = params.getItemSet(615);
			if (p_pic == null) {
				return false;
			}

			// Drops the line set that isDefault filled in, so only the remaining sets are sent by
			// the execute call.
			if (params.itemExists(613)) {
				params.removeItem(613);
			}

			p_pic.setUInt(16420, 5, attr.mPicPattern);
			p_pic.setUInt(16416, 5, attr.mPicEffect);
			p_pic.setUInt(16417, 5, attr.mBrightness);
			p_pic.setUInt(16418, 5, attr.mContrast);
			p_pic.setUInt(16415, 5, attr.mEmbedded);
			p_pic.setUInt(16435, 5, attr.mPictureAlpha);

			// Applies the edited parameter set to the selection; the return value is not checked.
			hwpAction.executeWithParams(params);

			p_pic.removeAll(0);
			params.removeAll(0);
			hwpActivity.releaseAction(hwpAction);
			return true;
		}

		/**
		 * Writes attr's crop values, given in shape units, back into the picture. The visible size
		 * is clamped to at least 2 mm, and the resulting size is copied into each entry of the
		 * 16448 array.
		 */
		public static boolean setPictureCrop(ShapeFillAttr attr) {
			HwpApcActivity hwpActivity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
			if (hwpActivity == null) {
				return false;
			}

			HwpAction hwpAction = hwpActivity.createAction(35746);
			HncParameterSet params = new HncParameterSet(518);
			if (!hwpAction.isDefault(params)) {
				return false;
			}

			if (!params.itemExists(615)) {
				HncParameterSet p_pic = new HncParameterSet(615);
				params.setItemSet(615, p_pic);
			}

			HncParameterSet p_pic = params.getItemSet(615);
			if (p_pic == null) {
				return false;
			}

			// These previous crop values are read but not used afterwards.
			float old_crop_left = p_pic.getUInt(16421);
			float old_crop_right = p_pic.getUInt(16422);
			float old_crop_top = p_pic.getUInt(16423);
			float old_crop_bottom = p_pic.getUInt(16424);

			if (params.itemExists(16395) && params.itemExists(16397)) {
				int imgW = params.getUInt(16395);
				int imgH = params.getUInt(16397);

				int cropSizeW, cropSizeH;
				float picWidth = p_pic.getUInt(16425);
				float picHeight = p_pic.getUInt(16426);

				// Divides by the ratios to turn attr's shape-unit crops back into picture units,
				// the inverse of getPictureAttr.
				float picOrigScaledLeft = attr.mCropLeft / scaleX;
				float picOrigScaledRight = attr.mCropRight / scaleX;
				float picOrigScaledTop = attr.mCropTop / scaleY;
				float picOrigScaledBottom = attr.mCropBottom / scaleY;

				// The minimum visible size in each direction, 2 mm converted to the editor's
				// units.
				int fCropSizeLimit = 2;
				int nCropSizeLimit = UnitConverter.mmToHwpUnit(fCropSizeLimit);

				// The visible size in shape units, e.g. full width 2000, crops 400 and 600 in
				// picture units, scaleX 0.5 give (2000 - 1000) * 0.5 = 500.
				cropSizeW = (int) ((picWidth - picOrigScaledLeft - picOrigScaledRight) * scaleX);
				cropSizeH = (int) ((picHeight - picOrigScaledTop - picOrigScaledBottom) * scaleY);

				// For a positive ratio this is just cropSizeW < limit. When the visible width is
				// too small, the larger crop is reduced until the visible width equals the limit.
				// For example, with scaleX 1, width 1000, left 800, right 100, left becomes 1000 -
				// limit - 100.
				if (cropSizeW / scaleX < nCropSizeLimit / scaleX) {
					cropSizeW = nCropSizeLimit;
					if (picOrigScaledLeft > picOrigScaledRight) {
						attr.mCropLeft = (int) ((picWidth - nCropSizeLimit / scaleX - picOrigScaledRight) * scaleX);
					} else if (picOrigScaledLeft < picOrigScaledRight) {
						attr.mCropRight = (int) ((picWidth - nCropSizeLimit / scaleX - picOrigScaledLeft) * scaleX);
					} else {
						// With equal crops, the space left over after the limit is split evenly
						// between the two sides, using integer halving.
						attr.mCropLeft = attr.mCropRight = (int) ((picWidth - nCropSizeLimit / scaleX) * scaleX) / 2;
					}
				}

				// Same clamp as the width, applied to top and bottom with scaleY.
				if (cropSizeH / scaleY < nCropSizeLimit / scaleY) {
					cropSizeH = nCropSizeLimit;
					if (picOrigScaledTop > picOrigScaledBottom) {
						attr.mCropTop = (int) ((picHeight - nCropSizeLimit / scaleY - picOrigScaledBottom) * scaleY);
					} else if (picOrigScaledTop < picOrigScaledBottom) {
						attr.mCropBottom = (int) ((picHeight - nCropSizeLimit / scaleY - picOrigScaledTop) * scaleY);
					} else {
						attr.mCropTop = attr.mCropBottom = (int) ((picHeight - nCropSizeLimit / scaleY) * scaleY) / 2;
					}
				}

				// apply the cropped size to every item of the array
				HncParameterArray p_arr = params.getItemArray(16448);
				// A missing array is replaced by a new one-slot array so the count query below has
				// a handle to read.
				if (p_arr == null) {
					p_arr = new HncParameterArray(1);
				}
				// The count comes from the native side through the array's handle, not from a Java
				// collection.
				int nPointArraySize = HncParameterArray.nativeGetCount(p_arr.handle);

				for (int i = 0; i < nPointArraySize; i++) {
					HncParameterSet p_temp = p_arr.getItemSet(i);
					if (p_temp == null) {
						return false;
					}

					p_temp.setInt(16395, 4, cropSizeW);
					p_temp.setInt(16397, 4, cropSizeH);
				}
			}

			// Stores the crops back in picture units, e.g. 100 / 0.5 = 200, truncated to int.
			p_pic.setUInt(16421, 5, (int) (attr.mCropLeft / scaleX));
			p_pic.setUInt(16423, 5, (int) (attr.mCropTop / scaleY));
			p_pic.setUInt(16422, 5, (int) (attr.mCropRight / scaleX));
			p_pic.setUInt(16424, 5, (int) (attr.mCropBottom / scaleY));

			hwpAction.executeWithParams(params);

			p_pic.removeAll(0);
			params.removeAll(0);
			hwpActivity.releaseAction(hwpAction);
			return true;
		}

		/**
		 * Sends a 614 set whose only entry is fill type 0; getFillAttr decodes a type with no bits
		 * set as _EMPTY_FILL.
		 */
		public static boolean fillDontcareColor() {
			HwpApcActivity hwpActivity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
			if (hwpActivity == null) {
				return false;
			}

			HwpAction hwpAction = hwpActivity.createAction(35746);
			HncParameterSet params = new HncParameterSet(518);
			HncParameterSet p_brush = new HncParameterSet(614);
			params.setItemSet(614, p_brush);

			p_brush.setUInt(16385, 9, 0);

			hwpAction.executeWithParams(params);

			params.removeAll(0);
			hwpActivity.releaseAction(hwpAction);
			return true;
		}
	}

	/**
	 * Supplies the 614 fill set for a solid brush, creating it with defaults when the parameters
	 * have none.
	 */
	public static class WS_ShapeSolidBrushActor extends HwpCmdActor {
		public static HncParameterSet getFillSet(HncParameterSet params) {
			HncParameterSet p_fill = null;
			if (params.itemExists(614)) {
				p_fill = params.getItemSet(614);
			} else {
				p_fill = new HncParameterSet(614);
				params.setItemSet(614, p_fill);
				getDefaultSet(p_fill);
			}
			return p_fill;
		}

		/**
		 * Solid defaults: type 1 (the solid bit), a packed white fill, a packed black pattern
		 * color, pattern -1 and alpha 0.
		 */
		public static void getDefaultSet(HncParameterSet params) {
			params.setUInt(16385, 9, 1);
			params.setUInt(16431, 9, 1);
			params.setUInt(16404, 9, ColorConverter.toPackedColor(0xffffffff));
			params.setUInt(16405, 9, ColorConverter.toPackedColor(0xff000000));
			params.setInt(16406, 5, -1);
			params.setUInt(16408, 6, 0);
		}
	}

	/**
	 * Same lookup as the solid brush but with image-brush defaults in a new set; an existing 614
	 * set is returned unchanged whatever its type.
	 */
	public static class WS_ShapeImageBrushActor extends HwpCmdActor {
		public static HncParameterSet getFillSet(HncParameterSet params) {
			HncParameterSet p_fill = null;
			if (params.itemExists(614)) {
				p_fill = params.getItemSet(614);
			} else {
				p_fill = new HncParameterSet(614);
				params.setItemSet(614, p_fill);
				getDefaultSet(p_fill);
			}
			return p_fill;
		}

		/**
		 * Image defaults: type 2 (the image bit), an empty file string, and 1 in both 16433 and
		 * the embedded flag 16415.
		 */
		public static void getDefaultSet(HncParameterSet params) {
			params.setUInt(16385, 9, 2);
			params.setUInt(16433, 6, 1);
			params.setString(16414, "");
			params.setUInt(16415, 6, 1);
		}

	}

	/**
	 * comment : 개체 테두리 모양
	 */
	static public class WS_ShapeLineActor extends HwpCmdActor {
		/**
		 * Two pen-cap button resource strings, in index order 0 and 1, suitable for
		 * getCheckedButtonIndex and checkButton.
		 */
		public static ArrayList<String> arrPenCap = new ArrayList<String>();
		static {
			arrPenCap.add("{IDC_WS_OutlinePenCap2}");
			arrPenCap.add("{IDC_WS_OutlinePenCap1}");
		}

		/**
		 * Returns the existing 613 set, or attaches a new one with defaults; callers can always
		 * read line values from the result.
		 */
		static public HncParameterSet getLineSet(HncParameterSet params) {
			HncParameterSet p_line = null;
			if (params.itemExists(613)) {
				p_line = params.getItemSet(613);
			} else {
				p_line = new HncParameterSet(613);
				params.setItemSet(613, p_line);
				getDefaultSet(p_line);
			}
			return p_line;
		}

		/**
		 * Line defaults: style 1, packed black, alpha 0, width 0.12 mm in editor units, and 0 for
		 * end cap and head/tail style and size.
		 */
		public static void getDefaultSet(HncParameterSet params) {
			params.setUInt(16386, 9, 1);
			params.setUInt(16385, 9, ColorConverter.toPackedColor(0xff000000));
			params.setUInt(16396, 6, 0);
			params.setInt(16387, 5, UnitConverter.mmToHwpUnit(0.12f));
			params.setInt(16388, 5, 0);
			params.setInt(16389, 5, 0);
			params.setInt(16391, 5, 0);
			params.setInt(16390, 5, 0);
			params.setInt(16392, 5, 0);
		}

	}

	/**
	 * The selection-type tests below read bits of the view's selection type; none of them checks
	 * for a missing activity.
	 */
	static public boolean isLineObject() {
		HwpApcActivity hwpActivity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
		int type = hwpActivity.getHwpView().getSelectionType();
		return (type & 0x40) != 0;
	}

	static public boolean isShapeObject() {
		HwpApcActivity hwpActivity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
		int type = hwpActivity.getHwpView().getSelectionType();
		// Mask 0x22 is true when either bit 0x02 or bit 0x20 is set.
		return (type & 0x22) != 0;
	}

	static public boolean isPicture() {
		HwpApcActivity hwpActivity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
		int type = hwpActivity.getHwpView().getSelectionType();
		return (type & 4) != 0;
	}

	/**
	 * True when the cursor is in a list of type 2 and the selection type is 0 or 1 or matches the
	 * shape bits.
	 */
	static public boolean isTextbox() {
		HwpApcActivity hwpActivity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
		int type = hwpActivity.getHwpView().getSelectionType();
		int list_type = hwpActivity.getHwpView().getListType();

		return ((type == 0 || type == 1 || isShapeObject())
				&& list_type == 2);
	}

	static public boolean isEquation() {
		HwpApcActivity hwpActivity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
		int type = hwpActivity.getHwpView().getSelectionType();
		return (type & 0x80) != 0;
	}

	/**
	 * True for selection bits 0x08 or 0x10, or when the type is 0 or 1 and the cursor is in a list
	 * of type 1.
	 */
	static public boolean isTable() {
		HwpApcActivity hwpActivity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
		int type = hwpActivity.getHwpView().getSelectionType();
		int list_type = hwpActivity.getHwpView().getListType();
		return (type & 0x18) != 0 || ((type == 0 || type == 1) && list_type == 1);
	}

	/**
	 * Returns the selection's parameter set as filled by isDefault, or null if the activity, the
	 * action or the read fails. The caller owns the returned set.
	 */
	static public HncParameterSet getShapeObjectSet() {
		HwpApcActivity hwpActivity = (HwpApcActivity) FrameEngine.getInstance().getFrameActivity();
		if (hwpActivity == null) {
			return null;
		}

		HwpAction hwpAction = hwpActivity.createAction(35746);
		if (hwpAction == null) {
			return null;
		}
		HncParameterSet params = new HncParameterSet(518);
		boolean isRead = hwpAction.isDefault(params);
		// The action is released before the result is checked, so it is returned on both the
		// success and the failure path.
		hwpActivity.releaseAction(hwpAction);
		if (!isRead) {
			return null;
		}
		return params;
	}

	/**
	 * Maps resource strings to ids and searches the selected workspace tab for the child view.
	 * When the parent string resolves to a positive id, the search is limited to that parent.
	 * Returns null if the child string does not resolve.
	 */
	static public IView getControlByString(String strResParentId, String strResId) {
		Activity activity = FrameEngine.getInstance().getFrameActivity();
		StringManager stringManager = FrameEngine.getInstance().getStringManager();
		TabItem item = FrameEngine.getInstance().getFrame().getWorkspace().getSelectItem().findWorkspaceItemTab().getSelectedTabItem();

		int nResId = 0;
		IView pChild = null;
		nResId = stringManager.getIdByString(activity, strResId);
		if (nResId <= 0) {
			return null;
		}

		int nResParentId = stringManager.getIdByString(activity, strResParentId);

		// A null or unresolved parent id falls back to searching the whole tab item.
		if (strResParentId != null && nResParentId > 0) {
			IView pParent = item.findChildViewById(nResParentId);

			pChild = pParent.findById(nResId);
		} else {
			pChild = item.findById(nResId);
		}

		if (pChild == null) {
			return null;
		} else {
			return pChild;
		}
	}

	/**
	 * Resolves a resource string to its id through the frame's StringManager.
	 */
	static public int getIdByString(String strResId) {
		Activity activity = FrameEngine.getInstance().getFrameActivity();
		StringManager stringManager = FrameEngine.getInstance().getStringManager();

		return stringManager.getIdByString(activity, strResId);
	}

	/**
	 * Returns the index of the first checked button in list order.
	 */
	static public int getCheckedButtonIndex(ArrayList<String> arrResId) {
		int nCount = arrResId.size();
		for (int i = 0; i < nCount; i++) {
			Button pBtn = (Button) getControlByString(null, arrResId.get(i));
			if (pBtn.getChecked()) {
				return i;
			}
		}
		// Returns 0 when no button is checked, which is the same as the first button being
		// checked.
		return 0;
	}

	/**
	 * Makes every listed button a toggle and checks only the one at nCheckIdx; an index out of
	 * range leaves all of them unchecked.
	 */
	static public void checkButton(ArrayList<String> arrResId, int nCheckIdx) {
		int nCount = arrResId.size();
		for (int i = 0; i < nCount; i++) {
			Button pBtn = (Button) getControlByString(null, arrResId.get(i));
			pBtn.setToggle(true);
			if (i == nCheckIdx) {
				pBtn.setChecked(true);
			} else {
				pBtn.setChecked(false);
			}
		}
	}

	/**
	 * Fill kinds stored in ShapeFillAttr.mFillType by getFillAttr.
	 */
	public final static int _EMPTY_FILL = 0;
	public final static int _WINDOWBRUSH_FILL_ = 1;
	public final static int _GRADATION_FILL = 2;
	public final static int _IMAGE_FILL = 3;

}
