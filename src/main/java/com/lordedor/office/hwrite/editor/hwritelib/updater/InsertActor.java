/*
 * Decides whether each insert-related control of the word-processor UI is enabled, visible,
 * checked or filled, based on the current document. Each nested IUpdater gets the HWrite host from
 * the control's context and queries the native WriteInterface for that host's document id: story
 * type, selection type, active shape, math container, table of contents, comments and hyperlinks.
 * It then pushes the result into the control through setControlEnabled, setControlVisible,
 * setChecked or rebuilt items. The updaters keep no state of their own; they combine native query
 * results with host flags such as isPrintPreviewMode and free-draw mode. The nested classes are
 * inner (non-static) classes, so creating one needs an enclosing InsertActor instance.
 */
package com.lordedor.office.hwrite.editor.hwritelib.updater;

import android.view.View;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.Data;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.Separator;
import com.lordedor.androidpc.common.control.widget.Tab;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.hwrite.editor.hwritelib.HWrite;
import com.lordedor.office.hwrite.editor.hwritelib.R;
import com.tf.ni.HyperlinkInfo;
import com.tf.ni.NativeInterface;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.ui.CommentInfo;
import com.tf.thinkdroid.write.ni.ui.ParagraphFormatStatus;
import com.tf.thinkdroid.write.ni.ui.ShapeInfo;
import com.tf.thinkdroid.write.ni.view.WriteEditorView;
import com.tf.thinkdroid.write.ni.WriteConstants;

import java.util.Locale;

public class InsertActor {

	/**
	 * Number of outline levels offered by AddTextUpdater and AddTextComboUpdater. It is static,
	 * non-final and read on every update, so changing it changes both the item count (SHOW_LEVELS
	 * + 1) and which outline levels map to a selection.
	 */
	public static int SHOW_LEVELS = 3;
	
	/**
	 * Returns true only when all five conditions hold: the view is not in free-draw mode, the
	 * selection type is TEXTS, there is no effective selection, the native layer allows a table
	 * here, and the caret is not in a math container. InsertTableDlgUpdater builds on this result.
	 */
	public static boolean canInsertTable(HWrite hwrite) {
		final int docId = hwrite.getDocId();
		final WriteInterface writeInterface = hwrite.getWriteInterface();
		final WriteEditorView writeView = hwrite.getWriteView();
		
		boolean hasTextSelection = writeInterface.getSelectionType(docId) == WriteConstants.SelectionType.TEXTS;
		// A selection counts here only while the input connection is not composing, so text still
		// under IME composition does not block table insertion.
		boolean hasSelection = writeInterface.hasSelection(docId) && !writeView.getInputConnection().isComposing();
		boolean isInMathContainer = writeInterface.isInMathContainer(docId);
		if (!writeView.isFreedrawMode() && hasTextSelection && !hasSelection
				&& writeInterface.canInsertTable(hwrite.getDocId()) && !isInMathContainer) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Switches the tab control to index 4 when the caret is in a math container or only math is
	 * selected. Otherwise it leaves whichever tab is already selected untouched.
	 */
	public class InsertTabitemUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int state) {
			Tab treeView = (Tab) control;
			HWrite hwrite = (HWrite) treeView.getViewContext();

			WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
			int docId = hwrite.getDocId();

			if (writeInterface.isInMathContainer(docId) || writeInterface.isOnlyMathSelection(docId)) {
				treeView.setSelectTabIndex(4);
			}
		}
	}

	public class InsertShapeListUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int state) {
			HWrite hwrite = (HWrite) control.getViewContext();
			WriteInterface writeInterface = hwrite.getWriteInterface();
			int docId = hwrite.getDocId();
			int storyType = writeInterface.getStoryType(docId);
			// Story types 5 and 6 are grouped here; the same pair is tested by several updaters
			// below, sometimes to disable and sometimes to enable.
			boolean isHeaderFooter = (storyType == 5) || (storyType == 6) ? true
					: false;

			boolean canInsertTextbox = writeInterface.canInsertTextbox(docId);
			boolean isInMathContainer = writeInterface.isInMathContainer(docId);

			if (control != null) {
				control.setControlEnabled(canInsertTextbox && !isHeaderFooter && !hwrite.isPrintPreviewMode && !isInMathContainer);
			}
		}
	}

	/**
	 * Enabled only outside print preview, outside a math container, and when the story type is
	 * none of 1, 2, 3, 5 or 6; story type 0 and any other value pass.
	 */
	public class TableOfContentsDlgUpdater implements IUpdater {
		@Override
		public void updateView(IControl control, int state) {
			HWrite hwrite = (HWrite) control.getViewContext();
			WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
			int storyType = writeInterface.getStoryType(hwrite.getDocId());
			boolean moveToTableOfContentPos = storyType != 1 && storyType != 2
					&& storyType != 3 && storyType != 5
					&& storyType != 6;

			boolean isInMathContainer = writeInterface.isInMathContainer(hwrite.getDocId());
			control.setControlEnabled(!hwrite.isPrintPreviewMode && moveToTableOfContentPos && !isInMathContainer);
		}
	}

	/**
	 * Enabled exactly when the native layer reports a table of contents in the document;
	 * EditTableOfContentsUpdater and RemoveTocUpdater use the same rule.
	 */
	public class UpdateTocUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int state) {
			HWrite hwrite = (HWrite) control.getViewContext();
			WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
			control.setControlEnabled(writeInterface.isTOCExist(hwrite.getDocId()));
		}
	}

	public class RemoveTocUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int state) {
			HWrite hwrite = (HWrite) control.getViewContext();
			WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
			control.setControlEnabled(writeInterface.isTOCExist(hwrite.getDocId()));
		}
	}

	/**
	 * Both branches are off in print preview. Any return value of getActiveShapeHandleType other
	 * than -1 makes the result depend on the selected shape having no textbox; a return of -1
	 * instead requires story type 0.
	 */
	public class InsertMemoDlgUpdater implements IUpdater {
		@Override
		public void updateView(IControl control, int state) {
			HWrite hwrite = (HWrite) control.getViewContext();
			WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
			int docId = hwrite.getDocId();
			int shapeType = writeInterface.getActiveShapeHandleType(docId);

			if (shapeType != -1) {
				control.setControlEnabled(!(hwrite.isPrintPreviewMode || writeInterface.hasTextboxInSelectedShape(docId)));
			} else {
				int storyType = writeInterface.getStoryType(hwrite.getDocId());
				control.setControlEnabled(!hwrite.isPrintPreviewMode && storyType == 0);
			}
		}
	}

	/**
	 * Disabled in print preview, in story types 5 and 6, and inside a math container; the
	 * selection type is not consulted.
	 */
	public class InsertFreeDrawUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int state) {
			HWrite hwrite = (HWrite) control.getViewContext();
			WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
			int storyType = writeInterface.getStoryType(hwrite.getDocId());
			boolean isHeaderFooter = (storyType == 5) || (storyType == 6);
			boolean isInMathContainer = writeInterface.isInMathContainer(hwrite.getDocId());
			control.setControlEnabled(!hwrite.isPrintPreviewMode && !isHeaderFooter && !isInMathContainer);
		}
	}

	/**
	 * Rebuilds the list from scratch on each update: it clears all items, then adds one Data item
	 * per comment, captioned with a number starting at 1, then " : ", then the comment text.
	 */
	public class ShowAllMemoListUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int state) {
			List list = (List) control;
			HWrite hwrite = (HWrite) list.getViewContext();
			WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
			// Only the length of the names array is used. Each comment's text is fetched by index
			// into a single CommentInfo that is reused and overwritten on every pass of the loop.
			String[] names = writeInterface.getCommentNames(hwrite.getDocId());
			CommentInfo commentInfo = new CommentInfo();

			list.removeItemAll();

			for (int i = 0; i < names.length; i++) {
				writeInterface.getCommentInfo(hwrite.getDocId(), i, commentInfo);
				StringBuilder total = new StringBuilder();
				total.append(i + 1);
				total.append(" : ");

				String data;
				// Texts longer than 15 characters are cut to the first 15 plus "...". A
				// 20-character third comment becomes "3 : " followed by its first 15 characters
				// and "...", while a comment of exactly 15 characters is kept whole.
				if (commentInfo.data.length() > 15) {
					data = commentInfo.data.substring(0, 15) + "...";
				} else {
					data = commentInfo.data;
				}
				total.append(data);

				Data item = new Data(hwrite);
				item.setCaption(total.toString());
				list.addItem(item);
			}
		}
	}

	/**
	 * Rebuilds the list on each update: index 0 is the no-level label and indices 1 to SHOW_LEVELS
	 * are "level 1" to "level SHOW_LEVELS". It then selects the entry matching the current
	 * paragraph's outline level.
	 */
	public class AddTextUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int state) {
			List list = (List) control;
			ISkin skin = list.getSkin();
			list.removeItemAll();
			HWrite hwrite = (HWrite) list.getViewContext();

			Label header = new Label(hwrite, skin);
			header.setCaption(hwrite.getString(R.string.IDS_TocNoLevel));
			list.addItem(header);

			for (int i = 1; i < SHOW_LEVELS + 1; ++i) {
				Label level = new Label(hwrite, skin);
				String total = hwrite.getString(R.string.IDS_TocLevel) + " " + i;
				level.setCaption(total);
				list.addItem(level);
			}

			WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
			ParagraphFormatStatus paraStatus = new ParagraphFormatStatus();
			writeInterface.getParagraphFormatStatus(hwrite.getDocId(), paraStatus);
			// With SHOW_LEVELS = 3, outline level 9 selects index 0 and levels 3 to 8 clear the
			// selection (-1). Level 0 selects index 1 ("level 1") and level 2 selects index 3,
			// which is why the level is shifted by one.
			if (paraStatus.outlineLevel == 9) {
				list.setSelectedIndex(0);
			} else if (SHOW_LEVELS <= paraStatus.outlineLevel) {
				list.setSelectedIndex(-1);
			} else {
				list.setSelectedIndex(paraStatus.outlineLevel + 1);
			}
		}
	}

	/**
	 * Does the same as AddTextUpdater for a Combo, adding plain strings instead of labels, so both
	 * controls show identical entries and selection for the same paragraph.
	 */
	public class AddTextComboUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int state) {
			Combo combo = (Combo) control;
			ISkin skin = combo.getSkin();
			combo.removeItemAll();
			HWrite hwrite = (HWrite) combo.getViewContext();

			Label header = new Label(hwrite, skin);
			combo.addItem(hwrite.getString(R.string.IDS_TocNoLevel));

			for (int i = 1; i < SHOW_LEVELS + 1; ++i) {
				Label level = new Label(hwrite, skin);
				String total = hwrite.getString(R.string.IDS_TocLevel) + " " + i;
				combo.addItem(total);
			}

			WriteInterface wi = (WriteInterface) NativeInterface.getInstance();
			ParagraphFormatStatus paraStatus = new ParagraphFormatStatus();
			wi.getParagraphFormatStatus(hwrite.getDocId(), paraStatus);
			// Uses the same mapping as the list version: 9 gives 0, SHOW_LEVELS or above gives -1,
			// and any lower level gives that level plus one.
			if (paraStatus.outlineLevel == 9) {
				combo.setSelectedIndex(0);
			} else if (SHOW_LEVELS <= paraStatus.outlineLevel) {
				combo.setSelectedIndex(-1);
			} else {
				combo.setSelectedIndex(paraStatus.outlineLevel + 1);
			}
		}
	}

	public class EditTableOfContentsUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int state) {
			HWrite hwrite = (HWrite) control.getViewContext();
			WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
			control.setControlEnabled(writeInterface.isTOCExist(hwrite.getDocId()));
		}
	}

	/**
	 * Enabled only outside print preview and free-draw mode while the selection type is TEXTS;
	 * HeaderUpdater and FooterUpdater apply the identical rule.
	 */
	public class InsertHeaderFooterUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int state) {
			HWrite hwrite = (HWrite) control.getViewContext();
			boolean isFreeDraw = hwrite.getWriteView().isFreedrawMode();
			WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
			boolean textSelected = writeInterface.getSelectionType(hwrite.getDocId()) == WriteConstants.SelectionType.TEXTS;
			control.setControlEnabled(!hwrite.isPrintPreviewMode && !isFreeDraw && textSelected);
		}
	}

	public class DifferentFirstPageUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int state) {
			Button button = (Button) control;

			// Makes the button a toggle before its checked state is used; the check skips
			// setToggle when it already is one.
			if (!button.getToggle()) {
				button.setToggle(true);
			}
			HWrite hwrite = (HWrite) control.getViewContext();
			WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
			// When state is 1 the native option is not read and the button keeps its current
			// checked state; any other state syncs it from header/footer option 0.
			if (state != 1) {
				boolean fStatus = writeInterface.getHeaderFooterOptionStatus(hwrite.getDocId(), 0);
				button.setChecked(fStatus);
			}
		}
	}

	/**
	 * Reads header/footer option 1 on every call regardless of state, unlike
	 * DifferentFirstPageUpdater, which skips state 1.
	 */
	public class DifferentOddAndEvenUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int state) {
			Button button = (Button) control;

			if (!button.getToggle()) {
				button.setToggle(true);
			}

			HWrite hwrite = (HWrite) control.getViewContext();
			WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
			boolean fStatus = writeInterface.getHeaderFooterOptionStatus(hwrite.getDocId(), 1);
			button.setChecked(fStatus);
		}
	}

	public class HeaderUpdater implements IUpdater {

		@Override
		public void updateView(IControl iControl, int state) {
			HWrite hwrite = (HWrite) iControl.getViewContext();
			boolean isFreeDraw = hwrite.getWriteView().isFreedrawMode();
			WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
			boolean textSelected = writeInterface.getSelectionType(hwrite.getDocId()) == WriteConstants.SelectionType.TEXTS;
			iControl.setControlEnabled(!hwrite.isPrintPreviewMode && !isFreeDraw && textSelected);
		}
	}

	public class FooterUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int state) {
			HWrite hwrite = (HWrite) control.getViewContext();
			boolean isFreeDraw = hwrite.getWriteView().isFreedrawMode();
			WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
			boolean textSelected = writeInterface.getSelectionType(hwrite.getDocId()) == WriteConstants.SelectionType.TEXTS;
			control.setControlEnabled(!hwrite.isPrintPreviewMode && !isFreeDraw && textSelected);
		}
	}

	/**
	 * Enabled only inside story type 5 or 6 with a TEXTS selection and no free-draw mode. This is
	 * the reverse of TogglePageNumberUpdater's story-type test, and print preview is not checked
	 * here.
	 */
	public class ToggleAnnotationUpdater implements IUpdater {

		@Override
		public void updateView(IControl iControl, int state) {
			HWrite hwrite = (HWrite) iControl.getViewContext();
			boolean isFreeDraw = hwrite.getWriteView().isFreedrawMode();
			WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
			int docId = hwrite.getDocId();
			boolean textSelected = writeInterface.getSelectionType(docId) == WriteConstants.SelectionType.TEXTS;

			int storyType = writeInterface.getStoryType(docId);
			boolean isValidStoryType = (storyType == 6) || (storyType == 5) ? true
					: false;

			iControl.setControlEnabled(!isFreeDraw && textSelected && isValidStoryType);
		}
	}

	/**
	 * Enabled outside print preview with a TEXTS selection, except in story types 5 and 6.
	 */
	public class TogglePageNumberUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int state) {
			HWrite hwrite = (HWrite) control.getViewContext();
			WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
			int docId = hwrite.getDocId();
			boolean textSelected = writeInterface.getSelectionType(docId) == WriteConstants.SelectionType.TEXTS;
			int storyType = writeInterface.getStoryType(docId);
			boolean isHeaderFooter = (storyType == 5) || (storyType == 6) ? true
					: false;

			control.setControlEnabled(!hwrite.isPrintPreviewMode && textSelected && !isHeaderFooter);
		}
	}

	/**
	 * Depends only on print-preview mode; the document state is not queried.
	 */
	public class NoPageNumberUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int state) {
			HWrite hwrite = (HWrite) control.getViewContext();
			control.setControlEnabled(!hwrite.isPrintPreviewMode);
		}
	}

	/**
	 * Requires story type 0, a TEXTS selection, no free-draw mode and no print preview.
	 */
	public class InsertFootnoteUpdater implements IUpdater {

		@Override
		public void updateView(IControl iControl, int i) {
			final HWrite hwrite = (HWrite) iControl.getViewContext();
			boolean isFreeDraw = hwrite.getWriteView().isFreedrawMode();
			WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
			int docId = hwrite.getDocId();
			boolean isTextSelected = writeInterface.getSelectionType(docId) == WriteConstants.SelectionType.TEXTS;
			boolean isMainStory = writeInterface.getStoryType(docId) == 0;
			iControl.setControlEnabled(!hwrite.isPrintPreviewMode && !isFreeDraw && isTextSelected && isMainStory);
		}
	}

	/**
	 * Uses the same rule as the footnote updater except that print-preview mode is not checked.
	 */
	public class InsertEndnoteUpdater implements IUpdater {

		@Override
		public void updateView(IControl iControl, int i) {
			final HWrite hwrite = (HWrite) iControl.getViewContext();
			boolean isFreeDraw = hwrite.getWriteView().isFreedrawMode();
			WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
			int docId = hwrite.getDocId();
			boolean isTextSelected = writeInterface.getSelectionType(docId) == WriteConstants.SelectionType.TEXTS;
			boolean isMainStory = writeInterface.getStoryType(docId) == 0;
			iControl.setControlEnabled(!isFreeDraw && isTextSelected && isMainStory);
		}
	}

	/**
	 * Depends only on free-draw mode; CameraUpdater uses the same rule.
	 */
	public class InsertPictureDlgUpdater implements IUpdater {
		@Override
		public void updateView(IControl control, int state) {
			HWrite hwrite = (HWrite) control.getViewContext();
			boolean isFreeDraw = hwrite.getWriteView().isFreedrawMode();
			control.setControlEnabled(!isFreeDraw);
		}
	}

	public class CameraUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int state) {
			HWrite hwrite = (HWrite) control.getViewContext();
			boolean isFreeDraw = hwrite.getWriteView().isFreedrawMode();
			control.setControlEnabled(!isFreeDraw);
		}
	}

	/**
	 * Requires a TEXTS selection and no free-draw mode; print preview is not checked.
	 */
	public class DateTimeFormatDlgUpdater implements IUpdater {

		@Override
		public void updateView(IControl iControl, int i) {
			final HWrite hwrite = (HWrite) iControl.getViewContext();
			boolean isFreeDraw = hwrite.getWriteView().isFreedrawMode();
			WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
			int docId = hwrite.getDocId();
			boolean isTextSelected = writeInterface.getSelectionType(docId) == WriteConstants.SelectionType.TEXTS;

			iControl.setControlEnabled(!isFreeDraw && isTextSelected);
		}
	}

	public class ToHanjaDlgUpdater implements IUpdater {
		@Override
		public void updateView(IControl control, int state) {
			Button button = (Button) control;
			HWrite hwrite = (HWrite) control.getViewContext();
			// The separator next to the button is looked up in the button's parent view by the id
			// the string manager maps to "{IDS_Next}", so button and separator are shown or hidden
			// together.
			int idNext = FrameEngine.getInstance().getStringManager().getIdByString(hwrite, "{IDS_Next}");
			Separator nextDivider = (Separator) button.getParentView().findById(idNext);
			// Matches only the exact Locale.KOREA (ko_KR) and Locale.KOREAN (ko) locales; a
			// default locale of ko with another country or with a variant fails both equals
			// checks.
			boolean isLocaleKorea = (Locale.getDefault().equals(Locale.KOREA) || Locale.getDefault().equals(Locale.KOREAN));

			// 기본 언어가 한국어가 아닌경우는 안보여야함.
			control.setControlVisible(isLocaleKorea ? View.VISIBLE : View.GONE);

			// The separator may be absent from the parent; in that case only the button's
			// visibility changes.
			if (nextDivider != null) {
				nextDivider.setControlVisible(isLocaleKorea ? View.VISIBLE : View.GONE);
			}
		}
	}

	/**
	 * Acts only when getActiveShapeHandleType returns something other than -1: the button is shown
	 * when the active shape is an embedded object and hidden otherwise. When it returns -1, the
	 * button's visibility is left as it was.
	 */
	public class OpenInsertedFileUpdater implements IUpdater {
		@Override
		public void updateView(IControl control, int state) {
			Button button = (Button) control;
			HWrite hwrite = (HWrite) button.getContext();
			WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
			int docId = hwrite.getDocId();
			if (writeInterface.getActiveShapeHandleType(docId) != -1) {
				button.setVisibility(writeInterface.getActiveShapeInfo(docId).mIsEmbeddedObject ? View.VISIBLE : View.GONE);
			}
		}
	}

	/**
	 * Enabled only when getActiveShapeHandleType returns -1 and the caret is not in a math
	 * container; it sets Button.setEnabled directly rather than setControlEnabled.
	 */
	public class InsertObjectDlgUpdater implements IUpdater {
		@Override
		public void updateView(IControl control, int state) {
			Button button = (Button) control;

			HWrite hwrite = (HWrite) button.getViewContext();
			WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();

			int shapeType = writeInterface.getActiveShapeHandleType(hwrite.getDocId());
			boolean isInMathContainer = writeInterface.isInMathContainer(hwrite.getDocId());
			button.setEnabled(shapeType == -1 && !isInMathContainer);
		}
	}

	public class RemoveHyperlinkUpdater implements IUpdater {
		@Override
		public void updateView(IControl control, int state) {
			Button button = (Button) control;
			HWrite hwrite = (HWrite) button.getContext();
			int docId = hwrite.getDocId();
			WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();

			Frame frame = FrameEngine.getInstance().getFrame();
			// On phone or new tablet skins the caption is replaced with the string resolved from
			// "{IDS_DeleteHyperlink}"; when no frame exists the caption is left alone.
			if (frame != null && (frame.getSkin().isPhoneUI() || frame.getSkin().isTabletNewUI())) {
				button.setCaptionById(FrameEngine.getInstance().getStringManager().getIdByString(hwrite, "{IDS_DeleteHyperlink}"));
			}
			// The third argument is true here, while HyperlinkDlgUpdater passes false for the same
			// query.
			HyperlinkInfo hyperlinkInfo = writeInterface.getHyperlinkInfo(hwrite.getDocType(), docId, true);

			// A hyperlink type of 0 hides the button in a context menu and disables it in any
			// other container. Any other type makes it visible or enabled again, so the state is
			// reset on every update.
			if (hyperlinkInfo.type == 0) {
				if (button.getContainerType() == Attribute.ContainerType.ContextMenu) {
					button.setControlVisible(View.GONE);
				} else {
					button.setControlEnabled(false);
				}
			} else {
				if (button.getContainerType() == Attribute.ContainerType.ContextMenu) {
					button.setControlVisible(View.VISIBLE);
				} else {
					button.setControlEnabled(true);
				}
			}
		}
	}

	/**
	 * Free-draw mode is taken from the inherited isFreeDrawMode check. When
	 * getActiveShapeHandleType returns -1, the result needs a TEXTS selection, no free-draw mode
	 * and a text hyperlink query whose isSingle() is true.
	 */
	public class HyperlinkDlgUpdater extends FreeDrawCheckUpdater implements IUpdater {
		@Override
		public void updateView(IControl control, int state) {
			HWrite hwrite = (HWrite) control.getViewContext();
			int docId = hwrite.getDocId();
			WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
			boolean isEnable = false;
			int shapeType = writeInterface.getActiveShapeHandleType(docId);
			int selectionType = writeInterface.getSelectionType(docId);

			if (shapeType == -1) {
				HyperlinkInfo hyperlinkInfo = writeInterface.getHyperlinkInfo(hwrite.getDocType(), docId, false);

				isEnable = (selectionType == WriteConstants.SelectionType.TEXTS) && (!isFreeDrawMode(control)) && hyperlinkInfo.isSingle();
				control.setControlEnabled(isEnable);
			} else {
				// Any return value other than -1 makes the shape's hyperlink info the source and
				// lets the selection type decide. Type 1 enables; type 6 enables only when the
				// active shape info is non-null and has a textbox; any other type stays disabled.
				HyperlinkInfo hyperlinkInfo = writeInterface.getShapeHyperlinkInfo(hwrite.getDocType(), docId);
				isEnable = false;

				switch (selectionType) {
				case 1:
					isEnable = true;
					break;
				case 6:
					ShapeInfo shapeInfo = writeInterface.getActiveShapeInfo(docId);
					if (shapeInfo != null && shapeInfo.mHasTextbox) {
						isEnable = true;
					}
					break;
				}

				// The free-draw and isSingle conditions are applied after the switch, so they can
				// only turn a true result off.
				isEnable = isEnable && !isFreeDrawMode(control) && hyperlinkInfo.isSingle();
				control.setControlEnabled(isEnable);
			}
		}

	}

	/**
	 * Requires a TEXTS selection and the inherited free-draw check to be false.
	 */
	public class InsertSymbolDlgUpdater extends FreeDrawCheckUpdater implements IUpdater {
		@Override
		public void updateView(IControl control, int state) {
			HWrite hwrite = (HWrite) control.getViewContext();
			int docId = hwrite.getDocId();
			WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
			int selectionType = writeInterface.getSelectionType(docId);
			boolean isTextSelected = selectionType == WriteConstants.SelectionType.TEXTS;
			control.setControlEnabled((!isFreeDrawMode(control) && isTextSelected));
		}
	}

	/**
	 * Requires the inherited free-draw check to be false and the caret to be outside a math
	 * container.
	 */
	public class InsertClipartDlgUpdater extends FreeDrawCheckUpdater implements IUpdater {
		@Override
		public void updateView(IControl control, int state) {
			HWrite hwrite = (HWrite) control.getViewContext();
			WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
			boolean isInMathContainer = writeInterface.isInMathContainer(hwrite.getDocId());
			control.setControlEnabled((!isFreeDrawMode(control)) && !isInMathContainer);
		}
	}

	/**
	 * Combines the shared canInsertTable checks with an extra exclusion of story types 5 and 6.
	 */
	public class InsertTableDlgUpdater extends FreeDrawCheckUpdater implements IUpdater {
		@Override
		public void updateView(IControl control, int state) {
			HWrite hwrite = (HWrite) control.getViewContext();
			final WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
			int storyType = writeInterface.getStoryType(hwrite.getDocId());
			boolean isHeaderFooter = (storyType == 5) || (storyType == 6) ? true
					: false;

			control.setControlEnabled(canInsertTable(hwrite) && !isHeaderFooter);
		}
	}

	/**
	 * Disabled in print preview or inside a math container; InsertHorizTextBoxUpdater and
	 * InsertChartListUpdater use the same rule.
	 */
	public class InsertVertTextBoxUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int state) {
			HWrite hwrite = (HWrite) control.getViewContext();
			WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
			boolean isInMathContainer = writeInterface.isInMathContainer(hwrite.getDocId());
			control.setControlEnabled(!hwrite.isPrintPreviewMode && !isInMathContainer);
		}
	}

	public class InsertHorizTextBoxUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int state) {
			HWrite hwrite = (HWrite) control.getViewContext();
			WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
			boolean isInMathContainer = writeInterface.isInMathContainer(hwrite.getDocId());
			control.setControlEnabled(!hwrite.isPrintPreviewMode && !isInMathContainer);
		}
	}

	/**
	 * Adds the native canInsertTextbox result to the print-preview and math-container checks;
	 * InsertShapeListUpdater uses these plus a story-type exclusion.
	 */
	public class InsertTextBoxUpdater implements IUpdater {
		@Override
		public void updateView(IControl control, int state) {
			HWrite hwrite = (HWrite) control.getViewContext();
			WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
			int docId = hwrite.getDocId();
			boolean isTextAvailableState = writeInterface.canInsertTextbox(docId);
			boolean isInMathContainer = writeInterface.isInMathContainer(docId);
			control.setControlEnabled(!hwrite.isPrintPreviewMode && isTextAvailableState && !isInMathContainer);
		}
	}

	public class InsertChartListUpdater implements IUpdater {
		@Override
		public void updateView(IControl control, int state) {
			HWrite hwrite = (HWrite) control.getViewContext();

			boolean isInMathContainer = ((WriteInterface) NativeInterface.getInstance()).isInMathContainer(hwrite.getDocId());
			control.setControlEnabled(!hwrite.isPrintPreviewMode && !isInMathContainer);
		}
	}

	/**
	 * Disabled in print preview and whenever canCellsBeMerged reports true for the document, which
	 * this updater treats as table cells being selected.
	 */
	public class BookmarkDlgUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int state) {
			final HWrite hwrite = (HWrite) control.getViewContext();
			boolean isTableCellSelected = hwrite.getWriteInterface().canCellsBeMerged(hwrite.getDocId());
			control.setControlEnabled(!hwrite.isPrintPreviewMode && !isTableCellSelected);
		}
	}

}
