/*
 * Refreshes the picture-formatting controls of the writer editor from the native document state.
 * Each nested IUpdater gets the HWrite context from its control and casts the NativeInterface
 * singleton to WriteInterface. It queries that interface with the document id, then selects a list
 * entry, sets a toggle button's checked state, or enables or disables the control. Contrast and
 * brightness come back as floats and are scaled by 100 to match preset list positions. The
 * enabling updaters combine free-draw mode, the selection type, the active ShapeInfo and, for
 * some, a FormatStatus refreshed just before its hasImageData flag is read.
 */
package com.lordedor.office.hwrite.editor.hwritelib.updater;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.hwrite.editor.hwritelib.HWrite;
import com.tf.ni.NativeInterface;
import com.tf.thinkdroid.write.ni.WriteConstants;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.ui.FormatStatus;
import com.tf.thinkdroid.write.ni.ui.ShapeInfo;
import com.tf.thinkdroid.write.ni.view.WriteEditorView;

/**
 * The updaters are non-static inner classes with no fields, so each instance needs an enclosing
 * PictureActor, created as actor.new CropUpdater().
 */
public class PictureActor {
	/**
	 * Maps a negative contrast onto the six entries of the lower-contrast preset list.
	 */
	public class LowContrastListUpdater implements IUpdater {

		@Override
		public void updateView(IControl ctrl, int id) {
			List list = (List) ctrl;
			HWrite hWrite = (HWrite) list.getContext();

			WriteInterface writeInterface = (WriteInterface) NativeInterface
					.getInstance();
			int docId = hWrite.getDocId();
			float contrast = writeInterface.getContrast(docId);
			// The int cast truncates toward zero, so -0.2 gives -20 and index 2. A product landing
			// just short of a preset, such as -19.99, truncates to -19 and matches no case.
			int value = (int) (contrast * 100);
			// The starting 0 never survives, because every branch of the switch assigns index.
			int index = 0;
			switch (value) {
			case -5:
				index = 0;
				break;
			case -10:
				index = 1;
				break;
			case -20:
				index = 2;
				break;
			case -30:
				index = 3;
				break;
			case -40:
				index = 4;
				break;
			case -50:
				index = 5;
				break;
			default:
				// Any value outside the six presets takes this branch, including 0 and every
				// positive contrast.
				index = -1;
				break;
			}
			list.setSelectedIndex(index);
		}
	}

	/**
	 * Mirror of the low-contrast list for positive contrast: 5, 10, 20, 30, 40 and 50 map to
	 * indexes 0 to 5, so 0.3 gives 30 and index 3, while negative values give -1.
	 */
	public class HighContrastListUpdater implements IUpdater {

		@Override
		public void updateView(IControl ctrl, int id) {
			List list = (List) ctrl;
			HWrite hWrite = (HWrite) list.getContext();

			WriteInterface writeInterface = (WriteInterface) NativeInterface
					.getInstance();
			int docId = hWrite.getDocId();
			float contrast = writeInterface.getContrast(docId);
			int value = (int) (contrast * 100);
			// The starting 5 is never used, since every branch of the switch assigns index.
			int index = 5;
			switch (value) {
			case 5:
				index = 0;
				break;
			case 10:
				index = 1;
				break;
			case 20:
				index = 2;
				break;
			case 30:
				index = 3;
				break;
			case 40:
				index = 4;
				break;
			case 50:
				index = 5;
				break;
			default:
				index = -1;
				break;
			}
			list.setSelectedIndex(index);
		}
	}

	/**
	 * Checks the "no contrast" button only when the stored contrast is exactly zero.
	 */
	public class NoContrastUpdater implements IUpdater {

		@Override
		public void updateView(IControl ctrl, int id) {
			Button button = (Button) ctrl;
			HWrite hWrite = (HWrite) button.getContext();

			// Makes the button a toggle before setChecked is applied; after the first refresh the
			// condition is false and nothing changes.
			if (!button.getToggle()) {
				button.setToggle(true);
			}

			WriteInterface writeInterface = (WriteInterface) NativeInterface
					.getInstance();
			int docId = hWrite.getDocId();
			float contrast = writeInterface.getContrast(docId);
			// This is an exact float comparison. A contrast of 0.001 leaves this button unchecked,
			// and because it scales to 0, it also selects nothing in either contrast list.
			boolean selected = (contrast == 0);
			button.setChecked(selected);
		}
	}

	/**
	 * Same mapping as the lower-contrast list, but driven by brightness, so a brightness of -0.4
	 * selects index 4.
	 */
	public class DarknessListUpdater implements IUpdater {

		@Override
		public void updateView(IControl ctrl, int id) {
			List list = (List) ctrl;
			HWrite hWrite = (HWrite) list.getContext();

			WriteInterface writeInterface = (WriteInterface) NativeInterface
					.getInstance();
			int docId = hWrite.getDocId();
			float contrast = writeInterface.getBrightness(docId);
			int value = (int) (contrast * 100);
			int index = 0;
			switch (value) {
			case -5:
				index = 0;
				break;
			case -10:
				index = 1;
				break;
			case -20:
				index = 2;
				break;
			case -30:
				index = 3;
				break;
			case -40:
				index = 4;
				break;
			case -50:
				index = 5;
				break;
			default:
				index = -1;
				break;
			}
			list.setSelectedIndex(index);
		}
	}

	/**
	 * Positive-brightness counterpart: 0.05 scales to 5 and selects index 0, and 0.5 selects index
	 * 5.
	 */
	public class BrightnessListUpdater implements IUpdater {

		@Override
		public void updateView(IControl ctrl, int id) {
			List list = (List) ctrl;
			HWrite hWrite = (HWrite) list.getContext();

			WriteInterface writeInterface = (WriteInterface) NativeInterface
					.getInstance();
			int docId = hWrite.getDocId();
			float contrast = writeInterface.getBrightness(docId);
			int value = (int) (contrast * 100);
			int index = 5;
			switch (value) {
			case 5:
				index = 0;
				break;
			case 10:
				index = 1;
				break;
			case 20:
				index = 2;
				break;
			case 30:
				index = 3;
				break;
			case 40:
				index = 4;
				break;
			case 50:
				index = 5;
				break;
			default:
				index = -1;
				break;
			}
			list.setSelectedIndex(index);
		}
	}

	/**
	 * Checks the "no brightness" button only when the brightness is exactly zero, using the same
	 * toggle setup as the contrast button.
	 */
	public class NoBrightnessUpdater implements IUpdater {

		@Override
		public void updateView(IControl ctrl, int id) {
			Button button = (Button) ctrl;
			HWrite hWrite = (HWrite) button.getContext();

			if (!button.getToggle()) {
				button.setToggle(true);
			}

			WriteInterface writeInterface = (WriteInterface) NativeInterface
					.getInstance();
			int docId = hWrite.getDocId();
			float contrast = writeInterface.getBrightness(docId);
			boolean selected = (contrast == 0);
			button.setChecked(selected);
		}
	}

	/**
	 * Tests grayscale, then bi-level, then sepia, and the first that reports true decides the
	 * index (0, 1 or 2). If none holds, -1 is set.
	 */
	public class RecolorDefaultListUpdater implements IUpdater {

		@Override
		public void updateView(IControl ctrl, int id) {
			List list = (List) ctrl;
			HWrite hWrite = (HWrite) list.getContext();

			WriteInterface writeInterface = (WriteInterface) NativeInterface
					.getInstance();
			int docId = hWrite.getDocId();
			if (writeInterface.isGrayscale(docId)) {
				list.setSelectedIndex(0);
			} else if (writeInterface.isBiLevel(docId)) {
				list.setSelectedIndex(1);
			} else if (writeInterface.isSepia(docId)) {
				list.setSelectedIndex(2);
			} else {
				list.setSelectedIndex(-1);
			}
		}
	}

	/**
	 * Checks the None button when the native side reports no image effects on the document.
	 */
	public class NoRecolorUpdater implements IUpdater {

		@Override
		public void updateView(IControl ctrl, int id) {
			Button btnNone = (Button) ctrl;
			HWrite hWrite = (HWrite) btnNone.getContext();

			if (!btnNone.getToggle()) {
				btnNone.setToggle(true);
			}

			WriteInterface writeInterface = (WriteInterface) NativeInterface
					.getInstance();
			int docId = hWrite.getDocId();
			boolean isImageEffectsNone = writeInterface
					.isImageEffectsNone(docId);
			btnNone.setChecked(isImageEffectsNone);
		}
	}

	/**
	 * Enables cropping only for a single picture frame with image data, outside free-draw mode,
	 * that is not a group, GIF or embedded object.
	 */
	public class CropUpdater implements IUpdater {

		@Override
		public void updateView(IControl ctrl, int id) {
			// Uses getViewContext on the plain IControl, so no cast to a concrete widget is
			// needed.
			HWrite hWrite = (HWrite) ctrl.getViewContext();
			WriteEditorView writeEditorView = hWrite.getWriteEditorView();

			WriteInterface nativeWriteInterface = (WriteInterface) NativeInterface
					.getInstance();
			int docId = hWrite.getDocId();
			boolean freeDrawMode = writeEditorView.isFreedrawMode();

			boolean isShapeHandlerMultiSelected = nativeWriteInterface
					.isShapeHandlerMultiSelected(docId);
			boolean isGroupShape = false;
			boolean isGifImage = false;
			boolean isPictureFrame = false;
			ShapeInfo shapeInfo = nativeWriteInterface
					.getActiveShapeInfo(docId);
			if (shapeInfo != null) {
				isGroupShape = shapeInfo.mIsGrpSp;
				isGifImage = shapeInfo.mIsGifFormat;
				// Only shape type 75 counts as a picture frame here; any other type keeps crop
				// disabled.
				isPictureFrame = (shapeInfo.mType == 75) ? true : false;
			}

			FormatStatus formatStatus = hWrite.getFormatStatus();
			// The FormatStatus is refreshed for this document before its hasImageData flag is read
			// in the condition below.
			nativeWriteInterface.updateFormatStatus(docId, formatStatus);

			boolean isEmbeddedObject = (shapeInfo != null) ? shapeInfo.mIsEmbeddedObject : false;

			// With no active shape, isPictureFrame stays false, so crop is disabled whatever the
			// other checks say.
			boolean enabled = (!freeDrawMode && !isShapeHandlerMultiSelected
					&& !isGroupShape && isPictureFrame && formatStatus.hasImageData
					&& !isEmbeddedObject && !isGifImage) ? true : false;

			ctrl.setControlEnabled(enabled);
		}
	}

	/**
	 * Enables picture-effect controls outside free-draw mode when the selection is SHAPE or MULTI,
	 * or the active shape holds only pictures, and image data is present.
	 */
	public class PictureEffectUpdater implements IUpdater {

		@Override
		public void updateView(IControl ctrl, int id) {
			HWrite hWrite = (HWrite) ctrl.getViewContext();
			WriteEditorView writeEditorView = hWrite.getWriteEditorView();

			WriteInterface writeInterface = (WriteInterface) NativeInterface
					.getInstance();
			int docId = hWrite.getDocId();

			boolean isPictureShape = false;
			ShapeInfo info = writeInterface.getActiveShapeInfo(docId);
			boolean isFrameMode = writeEditorView.isFreedrawMode();

			if (info != null) {
				int kind = writeInterface
						.getKindOfGroupShape(docId, info.mId);
				isPictureShape = WriteConstants.KindOfGroupShape
						.hasOnlyPicture(kind);
			}

			int selectionType = writeInterface.getSelectionType(docId);
			// True for SHAPE or MULTI selection types.
			boolean isTextSelectionMode = selectionType == WriteConstants.SelectionType.SHAPE
					|| selectionType == WriteConstants.SelectionType.MULTI;

			FormatStatus formatStatus = hWrite.getFormatStatus();
			// Refreshes the status before hasImageData is read in either branch below.
			writeInterface.updateFormatStatus(docId, formatStatus);

			// Special list update
			if (ctrl.getViewId() == FrameEngine.getInstance()
					.getStringManager()
					.getIdByString(ctrl.getViewContext(), "{IDS_RecolorList}")) {
				// The recolor list is recognised by resolving the {IDS_RecolorList} string id
				// against the control's view id. For that control alone, a watermark picture also
				// disables it.
				boolean isWatermark = false;
				if (info != null) {
					isWatermark = info.mIsWaterMark;
				}

				ctrl.setControlEnabled((!isFrameMode && (isTextSelectionMode || isPictureShape))
						&& formatStatus.hasImageData && !isWatermark);
			} else {
				// Every other control using this updater ignores watermark status.
				ctrl.setControlEnabled(!isFrameMode
						&& (isTextSelectionMode || isPictureShape)
						&& formatStatus.hasImageData);
			}
		}
	}

	/**
	 * Disables the effect button only when the active shape is a watermark. With no active shape,
	 * it stays enabled.
	 */
	public class PictureEffectButtonUpdater implements IUpdater {

		@Override
		public void updateView(IControl ctrl, int id) {

			Button btnEffect = (Button) ctrl;
			HWrite hWrite = (HWrite) btnEffect.getContext();

			WriteInterface writeInterface = (WriteInterface) NativeInterface
					.getInstance();
			int docId = hWrite.getDocId();

			ShapeInfo info = writeInterface.getActiveShapeInfo(docId);

			boolean isWaterMark = false;

			if (info != null) {
				isWaterMark = info.mIsWaterMark;
			}
			btnEffect.setEnabled(!isWaterMark);
		}
	}

	/**
	 * Applies the picture-effect rule without the image-data check, so outline colour stays
	 * enabled for a SHAPE or MULTI selection even when no image data is present.
	 */
	public class OutlineColorUpdater implements IUpdater {

		@Override
		public void updateView(IControl ctrl, int id) {
			HWrite hWrite = (HWrite) ctrl.getViewContext();

			WriteEditorView writeEditorView = hWrite.getWriteEditorView();
			WriteInterface writeInterface = (WriteInterface) NativeInterface
					.getInstance();
			int docId = hWrite.getDocId();
			ShapeInfo info = writeInterface.getActiveShapeInfo(docId);
			boolean isFrameMode = writeEditorView.isFreedrawMode();

			boolean isPictureShape = false;
			if (info != null) {
				int kind = writeInterface
						.getKindOfGroupShape(docId, info.mId);
				isPictureShape = WriteConstants.KindOfGroupShape
						.hasOnlyPicture(kind);
			}
			int selectionType = writeInterface.getSelectionType(docId);
			boolean isTextSelectionMode = selectionType == WriteConstants.SelectionType.SHAPE
					|| selectionType == WriteConstants.SelectionType.MULTI;
			ctrl.setControlEnabled(!isFrameMode
					&& (isTextSelectionMode || isPictureShape));
		}

	}

	/**
	 * Enables placement for a SHAPE or MULTI selection outside a text box, or for a picture-only
	 * shape. This is subject to free-draw mode, math and story-type exclusions.
	 */
	public class PlacementUpdater implements IUpdater {

		@Override
		public void updateView(IControl ctrl, int id) {
			HWrite hWrite = (HWrite) ctrl.getViewContext();
			WriteEditorView writeEditorView = hWrite.getWriteEditorView();
			WriteInterface writeInterface = (WriteInterface) NativeInterface
					.getInstance();
			int docId = hWrite.getDocId();
			boolean isGroupShape = false;
			boolean isTextShape = false;
			ShapeInfo shapeInfo = writeInterface.getActiveShapeInfo(docId);

			int storyType = writeInterface.getStoryType(docId);

			// Story types 5 and 6 disable the control regardless of the selection.
			boolean storyEnabled = (storyType == 5
					|| storyType == 6);

			boolean isFrameMode = writeEditorView.isFreedrawMode();
			boolean isInMathContainer = writeInterface
					.isInMathContainer(docId);
			boolean isOnlyMathSelection = writeInterface
					.isOnlyMathSelection(docId);

			if (shapeInfo != null) {
				int kind = writeInterface.getKindOfGroupShape(docId,
						shapeInfo.mId);
				// Despite the name, isGroupShape is true whenever the shape's group kind holds
				// only pictures.
				isGroupShape = WriteConstants.KindOfGroupShape
						.hasOnlyPicture(kind);
				isTextShape = shapeInfo.mIsInTextbox;
			}

			int selectionType = writeInterface.getSelectionType(docId);
			boolean isTextSelectionMode = selectionType == WriteConstants.SelectionType.SHAPE
					|| selectionType == WriteConstants.SelectionType.MULTI;
			// A SHAPE selection whose active shape sits in a text box and is not picture-only is
			// disabled. A picture-only shape stays enabled even inside a text box, unless math
			// content or story type 5 or 6 applies.
			ctrl.setControlEnabled(!isFrameMode
					&& ((isTextSelectionMode && !isTextShape) || isGroupShape)
					&& !isInMathContainer && !isOnlyMathSelection
					&& !storyEnabled);
		}
	}

	/**
	 * Uses the same enabling condition as placement, with the terms in a different order.
	 */
	public class ObjectPositionUpdater implements IUpdater {

		@Override
		public void updateView(IControl ctrl, int id) {
			HWrite hWrite = (HWrite) ctrl.getViewContext();
			WriteEditorView writeEditorView = hWrite.getWriteEditorView();

			WriteInterface writeInterface = (WriteInterface) NativeInterface
					.getInstance();
			int docId = hWrite.getDocId();
			boolean isGroupShape = false;
			boolean isTextShape = false;
			ShapeInfo shapeInfo = writeInterface.getActiveShapeInfo(docId);

			int storyType = writeInterface.getStoryType(docId);
			boolean storyEnabled = (storyType == 5
					|| storyType == 6);

			boolean isFrameMode = writeEditorView.isFreedrawMode();
			boolean isInMathContainer = writeInterface
					.isInMathContainer(docId);
			boolean isOnlyMathSelection = writeInterface
					.isOnlyMathSelection(docId);

			if (shapeInfo != null) {
				int kind = writeInterface.getKindOfGroupShape(docId,
						shapeInfo.mId);
				isGroupShape = WriteConstants.KindOfGroupShape
						.hasOnlyPicture(kind);
				isTextShape = shapeInfo.mIsInTextbox;
			}
			int selectionType = writeInterface.getSelectionType(docId);
			boolean isTextSelectionMode = selectionType == WriteConstants.SelectionType.SHAPE
					|| selectionType == WriteConstants.SelectionType.MULTI;

			ctrl.setControlEnabled(!isFrameMode
					&& ((isTextSelectionMode && !isTextShape) || isGroupShape)
					&& !storyEnabled && !isInMathContainer
					&& !isOnlyMathSelection);
		}
	}

	/**
	 * Enables rotate and flip outside free-draw mode for a SHAPE or MULTI selection or a
	 * picture-only shape. Unlike placement, it ignores text boxes, story type and math content.
	 */
	public class PictureRotateFlipUpdater implements IUpdater {

		@Override
		public void updateView(IControl ctrl, int id) {
			HWrite hWrite = (HWrite) ctrl.getViewContext();
			WriteEditorView writeEditorView = hWrite.getWriteEditorView();

			WriteInterface writeInterface = (WriteInterface) NativeInterface
					.getInstance();
			int docId = hWrite.getDocId();
			boolean isGroupShape = false;
			ShapeInfo shapeInfo = writeInterface.getActiveShapeInfo(docId);

			boolean isFrameMode = writeEditorView.isFreedrawMode();

			if (shapeInfo != null) {
				int kind = writeInterface.getKindOfGroupShape(docId,
						shapeInfo.mId);
				isGroupShape = WriteConstants.KindOfGroupShape
						.hasOnlyPicture(kind);
			}

			int selectionType = writeInterface.getSelectionType(docId);
			boolean isShape = selectionType == WriteConstants.SelectionType.SHAPE;
			// Despite the name, isImage is true for the MULTI selection type.
			boolean isImage = selectionType == WriteConstants.SelectionType.MULTI;
			ctrl.setControlEnabled(!isFrameMode && (isShape || isImage || isGroupShape));
		}

	}

}
