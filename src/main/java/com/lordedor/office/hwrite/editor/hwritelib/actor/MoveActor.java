/*
 * Turns arrow, Home, End and Page key commands into caret, selection or shape moves on an HWrite
 * document, with one IActor inner class for each key combination. Each actor's run(Context,
 * Command) acts only when the context is an HWrite that is not in print preview or freedraw mode.
 * It then either passes a shape selection to keyPressedShapeHandler or calls
 * WriteInterface.navigate with a motion code and two flags: the shift actors set the first and the
 * control actors set the second. The four plain arrow actors also record caret state, call
 * setRepaintingBounds before navigating and call repaint afterwards, while the page actors and the
 * control Home/End actors post an invalidate instead. Every run, preview and run(IControl) method
 * returns false.
 */
package com.lordedor.office.hwrite.editor.hwritelib.actor;

import android.content.Context;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActor;
import com.lordedor.office.hwrite.editor.hwritelib.HWrite;
import com.tf.common.util.UnitConverter;
import com.tf.ni.Bounds;
import com.tf.ni.Position;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.ui.ShapeInfo;
import com.tf.thinkdroid.write.ni.view.WriteEditorView;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;
import com.tf.thinkdroid.write.ni.WriteConstants;

import java.util.ArrayList;

/**
 * The {@code MoveActor} class contains actor classes which manipulate selection
 * or caret.
 */
public class MoveActor {
	/**
	 * Direction codes that moveShape switches on. UpActor, RightActor and the up and right shift
	 * or control actors also pass SHAPE_MOVE_UP or SHAPE_MOVE_RIGHT to keyPressedShapeHandler,
	 * while the other shape-aware actors pass integer literals.
	 */
	private static final int SHAPE_MOVE_UP = 0;
	private static final int SHAPE_MOVE_DOWN = 1;
	private static final int SHAPE_MOVE_LEFT = 2;
	private static final int SHAPE_MOVE_RIGHT = 3;

	/**
	 * Sets repainting bounds for updating caret handler when moving the caret
	 * in the screen.
	 * 
	 * @param doc
	 *            {@code HWrite} instance
	 */
	private static void setRepaintingBounds(final HWrite doc) {
		// Only a caret inside a table gets a repaint rectangle here; anywhere else this method
		// does nothing.
		if (doc.getWriteInterface().isCaretInTable(doc.getDocId())) {
			// Starts from a fresh Bounds whose initial field values also take part in the min and
			// max steps below, so they limit the result.
			final Bounds bounds = new Bounds();
			final ArrayList<Bounds> boundsList = new ArrayList<Bounds>();
			// The first query, with code 1, fills the list with handler boxes; only their left and
			// top edges are used.
			doc.getWriteInterface().getTableHandlerBoundsList(doc.getDocId(),
					1, boundsList);
			if (!boundsList.isEmpty()) {
				// Keeps the smallest left and top seen; for example, lefts of 40 and 25 bring
				// bounds.left down to at most 25.
				for (final Bounds b : boundsList) {
					bounds.left = Math.min(bounds.left, b.left);
					bounds.top = Math.min(bounds.top, b.top);
				}
				// Clears the reused list so the second query's right and bottom pass does not also
				// fold in these boxes.
				boundsList.clear();
			}
			// The second query, with code 8, supplies the right and bottom edges, and the loop
			// below keeps the largest of each.
			doc.getWriteInterface().getTableHandlerBoundsList(doc.getDocId(),
					8, boundsList);
			if (!boundsList.isEmpty()) {
				for (final Bounds b : boundsList) {
					bounds.right = Math.max(bounds.right, b.right);
					bounds.bottom = Math.max(bounds.bottom, b.bottom);
				}
			}
			// Skips a rectangle with no positive width or height, for example when neither query
			// returned boxes that widen it.
			if (bounds.getWidth() > 0 && bounds.getHeight() > 0) {
				// Because the actors call this before navigate, the rectangle reflects the table
				// handlers at the caret's old place.
				doc.getWriteView().setInvalidRect(bounds.left, bounds.top,
						bounds.right, bounds.bottom);
			}
		}
	}

	/**
	 * Repaints the specified {@code HWrite} instance on screen.
	 * 
	 * @param doc
	 *            {@code HWrite} instance
	 * @param caretHandlerVisible
	 *            caret handler visible status before navigating
	 * @param caretHandlerNotVisible
	 *            whether the document had no caret before navigating
	 * @param positionChanged
	 *            caret position changed (previous position != current position)
	 */
	private static void repaint(final HWrite doc, boolean caretHandlerVisible,
			boolean caretHandlerNotVisible, boolean positionChanged) {
		// Invalidates when the caret was missing, the handler was showing, the caret moved, or the
		// caret now sits in a table. A caret that stayed put outside a table with a hidden handler
		// causes no invalidate.
		if (caretHandlerNotVisible || caretHandlerVisible || positionChanged
				|| doc.getWriteInterface().isCaretInTable(doc.getDocId())) {
			// A document that had no caret before the move gets its caret handler switched on
			// before the redraw.
			if (caretHandlerNotVisible) {
				doc.getWriteView().setCaretHandlerVisible(true);
			}
			doc.getWriteView().invalidate();
		}
	}

	/**
	 * Returns true when key motion should be ignored: in print preview, in freedraw mode, or when
	 * the selection type is SHAPE.
	 */
	private static boolean skip(final HWrite doc) {
		return (doc.isPrintPreviewMode
				|| doc.getWriteView().isFreedrawMode()
				|| doc.getWriteInterface().getSelectionType(doc.getDocId()) == WriteConstants.SelectionType.SHAPE);
	}

	/**
	 * Moves the selected auto shape one step in the specified direction.
	 * 
	 * @param act
	 *            {@code AbstractWriteActivity} instance which provides the
	 *            selection information and manipulates the original document
	 *            accordingly
	 * @param oldSI
	 *            old auto shape information
	 * @param moving
	 *            one of the {@code SHAPE_MOVE_*} directions
	 */
	private void moveShape(AbstractWriteActivity act, ShapeInfo oldSI, int moving) {
		// Only shapes wrapped in front of or behind text are moved; any other wrap type returns
		// without change.
		boolean check = false;
		if (oldSI.mWrapType == WriteConstants.NativeAction.WrapTypeAction.WRAP_TYPE_TEXT_INFRONT
				|| oldSI.mWrapType == WriteConstants.NativeAction.WrapTypeAction.WRAP_TYPE_TEXT_BEHIND) {
			check = true;
		}
		
		if (!check) {
			return;
		}
		
		WriteInterface wi = act.getWriteInterface();
		// Edits a copy so that changeShapeBounds receives both the untouched old bounds and the
		// moved ones.
		ShapeInfo newSI = new ShapeInfo(oldSI);
		// The step is 10.0 converted by UnitConverter, multiplied by the current zoom, then
		// converted again. For example, a zoom of 2.0 doubles the value before the second
		// conversion.
		float movingUnit = (UnitConverter
				.convertUnit(2, 10.0F, 0) * wi
				.getZoom(act));
		movingUnit = UnitConverter.convertUnit(0,
				movingUnit, 5);
		// Up subtracts the step from mY and down adds it, so Y grows downward; an unknown
		// direction leaves newSI equal to oldSI.
		switch (moving) {
			case SHAPE_MOVE_UP:
				newSI.mY -= movingUnit;
				break;
	
			case SHAPE_MOVE_DOWN:
				newSI.mY += movingUnit;
				break;
	
			case SHAPE_MOVE_LEFT:
				newSI.mX -= movingUnit;
				break;
	
			case SHAPE_MOVE_RIGHT:
				newSI.mX += movingUnit;
				break;
	
			default:
				break;
		}
		// Applies the change from the old to the new bounds to the document, then asks the frame's
		// update manager to refresh the view.
		wi.changeShapeBounds(act.getDocId(), 2,
				oldSI, newSI, false, true, true);
		FrameEngine.getInstance().getCommandManager().getUpdateManager()
				.updateView(4);
	}

	/**
	 * {@code UpActor} performs the 'one line up' motion in the screen.
	 */
	public class UpActor implements IActor {
	
		/**
		 * Either moves a selected shape or moves the caret with navigate code 0 without extending
		 * the selection, then leaves the redraw decision to repaint. Returns false on every path,
		 * including when the context is not an HWrite.
		 */
		@Override
		public boolean run(final Context context, final Command command) {
			if (context instanceof HWrite) {
				final HWrite doc = (HWrite) context;
				final WriteEditorView writeView = doc.getWriteView();
				// Print preview and freedraw mode ignore the key before any document state is
				// read.
				if (doc.isPrintPreviewMode || writeView.isFreedrawMode()) {
					return false;
				}
				final WriteInterface writeInterface = doc.getWriteInterface();
				final int docId = doc.getDocId();
				// A shape selection goes to keyPressedShapeHandler with SHAPE_MOVE_UP and false,
				// and navigate is not called in that case.
				if (writeInterface.getSelectionType(docId) == WriteConstants.SelectionType.SHAPE) {
					writeInterface.keyPressedShapeHandler(docId,
							SHAPE_MOVE_UP, false);
				} else {
					// Caret state is read before navigate because afterwards these calls would
					// describe the new position, and repaint could no longer tell what changed.
					final boolean caretHandlerNotVisible = !writeInterface
							.hasCaret(docId);
					final boolean caretHandlerVisible = writeView
							.isCaretHandlerVisible();
					final Position previousPos = writeInterface
							.getPosition(doc);
					// Must run before navigate so the invalid rectangle covers the table handlers
					// at the old caret place.
					MoveActor.setRepaintingBounds(doc);
					writeInterface.navigate(doc.getDocType(), docId,
							0, false, false);
					final Position currentPos = writeInterface.getPosition(doc);
					// If there is no position after the move, the method returns without
					// repainting.
					if (currentPos == null) {
						return false;
					}
					// A missing previous position counts as a change; otherwise x and y must both
					// match. For example, a move from (120, 40) to (120, 58) is a change.
					MoveActor.repaint(doc, caretHandlerVisible,
							caretHandlerNotVisible,
							previousPos == null || !(previousPos.x == currentPos.x && previousPos.y == currentPos.y));
				}
			}
			return false;
		}
	
		/**
		 * Live preview is not supported for this motion and always reports false.
		 */
		@Override
		public boolean preview(LivePreviewData preview) {
			return false;
		}
	
		/**
		 * Runs driven by an IControl do nothing and return false.
		 */
		@Override
		public boolean run(IControl control) {
			return false;
		}
	}

	/**
	 * {@code DownActor} performs the 'one line down' motion in the screen.
	 */
	public class DownActor implements IActor {
	
		/**
		 * Follows the same flow as UpActor, passing code 2 to both keyPressedShapeHandler and
		 * navigate.
		 */
		@Override
		public boolean run(final Context context, final Command command) {
			if (context instanceof HWrite) {
				final HWrite doc = (HWrite) context;
				final WriteEditorView writeView = doc.getWriteView();
				final WriteInterface writeInterface = doc.getWriteInterface();
				final int docId = doc.getDocId();
				// Here the view, interface and doc id are fetched before the mode check, but the
				// check still comes before any document change.
				if (doc.isPrintPreviewMode || writeView.isFreedrawMode()) {
					return false;
				}
	
				if (writeInterface.getSelectionType(docId) == WriteConstants.SelectionType.SHAPE) {
					writeInterface.keyPressedShapeHandler(docId,
							2, false);
				} else {
					// Both flags are captured before navigate so repaint can compare the caret and
					// handler state from before and after the move.
					final boolean caretHandlerNotVisible = !writeInterface.hasCaret(docId);
					final boolean caretHandlerVisible = writeView.isCaretHandlerVisible();
					final Position previousPos = writeInterface.getPosition(doc);
					// Computes the table handler rectangle before the caret leaves its current
					// cell.
					MoveActor.setRepaintingBounds(doc);
					writeInterface.navigate(doc.getDocType(), docId,
							2, false, false);
					final Position currentPos = writeInterface.getPosition(doc);
					if (currentPos == null) {
						return false;
					}
					// The caret counts as moved when it had no previous position or either
					// coordinate differs.
					MoveActor.repaint(doc, caretHandlerVisible,
							caretHandlerNotVisible,
							previousPos == null || !(previousPos.x == currentPos.x && previousPos.y == currentPos.y));
				}
			}
			return false;
		}
	
		@Override
		public boolean preview(LivePreviewData preview) {
			return false;
		}
	
		@Override
		public boolean run(IControl control) {
			return false;
		}
	}

	/**
	 * {@code LeftActor} performs the 'one column left' motion in the screen.
	 */
	public class LeftActor implements IActor {
	
		/**
		 * Follows the same flow as UpActor, passing code 1 for both the shape move and the caret
		 * move.
		 */
		@Override
		public boolean run(final Context context, final Command command) {
			if (context instanceof HWrite) {
				final HWrite doc = (HWrite) context;
				final WriteEditorView writeView = doc.getWriteView();
				if (doc.isPrintPreviewMode || writeView.isFreedrawMode()) {
					return false;
				}
				final WriteInterface writeInterface = doc.getWriteInterface();
				final int docId = doc.getDocId();
				if (writeInterface.getSelectionType(docId) == WriteConstants.SelectionType.SHAPE) {
					writeInterface.keyPressedShapeHandler(docId,
							1, false);
				} else {
					final boolean caretHandlerNotVisible = !writeInterface
							.hasCaret(docId);
					final boolean caretHandlerVisible = writeView
							.isCaretHandlerVisible();
					final Position previousPos = writeInterface
							.getPosition(doc);
					// Must come before navigate, as in UpActor, so the invalid rectangle describes
					// the handlers at the old caret place.
					MoveActor.setRepaintingBounds(doc);
					writeInterface
							.navigate(doc.getDocType(), docId,
									1,
									false, false);
					final Position currentPos = writeInterface.getPosition(doc);
					if (currentPos == null) {
						return false;
					}
					// The repaint decision matches the other arrow actors: a hidden handler and a
					// caret that did not move outside a table cause no redraw.
					MoveActor.repaint(doc, caretHandlerVisible,
							caretHandlerNotVisible,
							previousPos == null || !(previousPos.x == currentPos.x && previousPos.y == currentPos.y));
				}
			}
			return false;
		}
	
		@Override
		public boolean preview(LivePreviewData preview) {
			return false;
		}
	
		@Override
		public boolean run(IControl control) {
			return false;
		}
	}

	/**
	 * {@code RightActor} performs the 'one column right' motion in the screen.
	 */
	public class RightActor implements IActor {
	
		/**
		 * Follows the same flow as UpActor, using SHAPE_MOVE_RIGHT for shapes and navigate code 3
		 * for the caret.
		 */
		@Override
		public boolean run(final Context context, final Command command) {
			if (context instanceof HWrite) {
				final HWrite doc = (HWrite) context;
				final WriteEditorView writeView = doc.getWriteView();
				if (doc.isPrintPreviewMode || writeView.isFreedrawMode()) {
					return false;
				}
				final WriteInterface writeInterface = doc.getWriteInterface();
				final int docId = doc.getDocId();
				if (writeInterface.getSelectionType(docId) == WriteConstants.SelectionType.SHAPE) {
					writeInterface.keyPressedShapeHandler(docId,
							SHAPE_MOVE_RIGHT, false);
				} else {
					final boolean caretHandlerNotVisible = !writeInterface
							.hasCaret(docId);
					final boolean caretHandlerVisible = writeView
							.isCaretHandlerVisible();
					final Position previousPos = writeInterface
							.getPosition(doc);
					MoveActor.setRepaintingBounds(doc);
					writeInterface.navigate(doc.getDocType(), docId,
							3, false,
							false);
					final Position currentPos = writeInterface.getPosition(doc);
					// A null current position stops here, so neither the caret handler nor the
					// view is updated.
					if (currentPos == null) {
						return false;
					}
					MoveActor.repaint(doc, caretHandlerVisible,
							caretHandlerNotVisible,
							previousPos == null || !(previousPos.x == currentPos.x && previousPos.y == currentPos.y));
				}
			}
			return false;
		}
	
		@Override
		public boolean preview(LivePreviewData preview) {
			return false;
		}
	
		@Override
		public boolean run(IControl control) {
			return false;
		}
	}

	/**
	 * {@code HomeActor} performs the 'beginning of line' motion in the screen
	 */
	public class HomeActor implements IActor {
	
		/**
		 * Moves the caret with navigate code 4 and both flags false. Unlike the arrow actors, it
		 * neither checks for a shape selection nor invalidates the view itself.
		 */
		@Override
		public boolean run(final Context context, final Command command) {
			if (context instanceof HWrite) {
				final HWrite doc = (HWrite) context;
				if (doc.isPrintPreviewMode || doc.getWriteView().isFreedrawMode()) {
					return false;
				}
				final WriteInterface writeInterface = doc.getWriteInterface();
				writeInterface.navigate(doc.getDocType(), doc.getDocId(),
						4, false, false);
			}
			return false;
		}
	
		@Override
		public boolean preview(LivePreviewData preview) {
			return false;
		}
	
		@Override
		public boolean run(IControl control) {
			return false;
		}
	}

	/**
	 * {@code EndActor} performs the 'end of line' motion in the screen.
	 */
	public class EndActor implements IActor {
	
		/**
		 * Same as HomeActor but with navigate code 5; no shape check or repaint happens here.
		 */
		@Override
		public boolean run(final Context context, final Command command) {
			if (context instanceof HWrite) {
				final HWrite doc = (HWrite) context;
				if (doc.isPrintPreviewMode || doc.getWriteView().isFreedrawMode()) {
					return false;
				}
				final WriteInterface writeInterface = doc.getWriteInterface();
				writeInterface.navigate(doc.getDocType(), doc.getDocId(),
						5, false, false);
			}
			return false;
		}
	
		@Override
		public boolean preview(LivePreviewData preview) {
			return false;
		}
	
		@Override
		public boolean run(IControl control) {
			return false;
		}
	}

	/**
	 * {@code HomeWithShiftActor} performs the 'beginning of line' motion in the
	 * screen while extending the current selection up to the new caret position.
	 */
	public class HomeWithShiftActor implements IActor {
	
		/**
		 * Navigate code 4 with the first flag true, the flag every shift actor sets to extend the
		 * selection to the new caret place.
		 */
		@Override
		public boolean run(final Context context, final Command command) {
			if (context instanceof HWrite) {
				final HWrite doc = (HWrite) context;
				if (doc.isPrintPreviewMode || doc.getWriteView().isFreedrawMode()) {
					return false;
				}
				final WriteInterface writeInterface = doc.getWriteInterface();
				writeInterface.navigate(doc.getDocType(), doc.getDocId(),
						4, true, false);
			}
			return false;
		}

		@Override
		public boolean preview(LivePreviewData preview) {
			return false;
		}
	
		@Override
		public boolean run(IControl control) {
			return false;
		}
	}

	/**
	 * {@code EndWithShiftActor} moves caret to the end of line in the screen
	 * while extending the current selection up to the new caret position.
	 */
	public class EndWithShiftActor implements IActor {
	
		/**
		 * Navigate code 5 with the shift flag set and the control flag clear; the view is not
		 * invalidated here.
		 */
		@Override
		public boolean run(final Context context, final Command command) {
			if (context instanceof HWrite) {
				final HWrite doc = (HWrite) context;
				if (doc.isPrintPreviewMode || doc.getWriteView().isFreedrawMode()) {
					return false;
				}
				final WriteInterface writeInterface = doc.getWriteInterface();
				writeInterface.navigate(doc.getDocType(), doc.getDocId(),
						5, true, false);
			}
			return false;
		}
	
		@Override
		public boolean preview(LivePreviewData preview) {
			return false;
		}
	
		@Override
		public boolean run(IControl control) {
			return false;
		}
	}

	/**
	 * {@code PageUpActor} performs the pageUp motion in the screen.
	 */
	public class PageUpActor implements IActor {
	
		/**
		 * Navigates with code 6 and then calls postInvalidate, which Android allows from any
		 * thread, to request a full redraw because a page move can change the whole visible area.
		 */
		@Override
		public boolean run(final Context context, final Command command) {
			if (context instanceof HWrite) {
				final HWrite doc = (HWrite) context;
				if (doc.isPrintPreviewMode || doc.getWriteView().isFreedrawMode()) {
					return false;
				}
				final WriteInterface writeInterface = doc.getWriteInterface();
				writeInterface.navigate(doc.getDocType(), doc.getDocId(),
						6, false, false);
				doc.getWriteView().postInvalidate();
			}
			return false;
		}
	
		/**
		 * Page motion has no live preview, so this returns false.
		 */
		@Override
		public boolean preview(LivePreviewData preview) {
			return false;
		}
	
		@Override
		public boolean run(IControl control) {
			return false;
		}
	}

	/**
	 * {@code PageDownActor} performs the pageDown motion in the screen.
	 */
	public class PageDownActor implements IActor {
	
		/**
		 * Same as PageUpActor with navigate code 7, followed by a full postInvalidate.
		 */
		@Override
		public boolean run(final Context context, final Command command) {
			if (context instanceof HWrite) {
				final HWrite doc = (HWrite) context;
				if (doc.isPrintPreviewMode || doc.getWriteView().isFreedrawMode()) {
					return false;
				}
				final WriteInterface writeInterface = doc.getWriteInterface();
				writeInterface.navigate(doc.getDocType(), doc.getDocId(),
						7, false, false);
				doc.getWriteView().postInvalidate();
			}
			return false;
		}
	
		@Override
		public boolean preview(LivePreviewData preview) {
			return false;
		}
	
		@Override
		public boolean run(IControl control) {
			return false;
		}
	}

	/**
	 * {@code PageUpWithControlActor} performs the action of pageUp key with
	 * control in the screen.
	 */
	public class PageUpWithControlActor implements IActor {
	
		/**
		 * Same as PageUpActor but with the last argument true, which every control-key actor sets.
		 */
		@Override
		public boolean run(final Context context, final Command command) {
			if (context instanceof HWrite) {
				final HWrite doc = (HWrite) context;
				if (doc.isPrintPreviewMode || doc.getWriteView().isFreedrawMode()) {
					return false;
				}
				final WriteInterface writeInterface = doc.getWriteInterface();
				writeInterface.navigate(doc.getDocType(), doc.getDocId(),
						6, false, true);
				doc.getWriteView().postInvalidate();
			}
			return false;
		}
	
		@Override
		public boolean preview(LivePreviewData preview) {
			return false;
		}
	
		@Override
		public boolean run(IControl control) {
			return false;
		}
	}

	/**
	 * {@code PageDownWithControlActor} performs the action of pageDown key
	 * with control in the screen.
	 */
	public class PageDownWithControlActor implements IActor {
	
		/**
		 * Navigate code 7 with the control flag, then a full redraw request.
		 */
		@Override
		public boolean run(final Context context, final Command command) {
			if (context instanceof HWrite) {
				final HWrite doc = (HWrite) context;
				if (doc.isPrintPreviewMode || doc.getWriteView().isFreedrawMode()) {
					return false;
				}

				final WriteInterface writeInterface = doc.getWriteInterface();
				writeInterface.navigate(doc.getDocType(), doc.getDocId(),
						7, false, true);
				doc.getWriteView().postInvalidate();
			}
			return false;
		}
	
		@Override
		public boolean preview(LivePreviewData preview) {
			return false;
		}
	
		@Override
		public boolean run(IControl control) {
			return false;
		}
	}

	/**
	 * {@code DownWithControlActor} performs the action of down key with
	 * control in the screen.
	 */
	public class DownWithControlActor implements IActor {
	
		/**
		 * Navigate code 2 with the control flag. Unlike UpWithControlActor, there is no
		 * shape-selection branch, so a selected shape is sent to navigate as well.
		 */
		@Override
		public boolean run(final Context context, final Command command) {
			if (context instanceof HWrite) {
				final HWrite doc = (HWrite) context;
				if (doc.isPrintPreviewMode || doc.getWriteView().isFreedrawMode()) {
					return false;
				}
				final WriteInterface writeInterface = doc.getWriteInterface();
				writeInterface.navigate(doc.getDocType(), doc.getDocId(),
						2, false, true);
			}
			return false;
		}
	
		@Override
		public boolean preview(LivePreviewData preview) {
			return false;
		}
	
		@Override
		public boolean run(IControl control) {
			return false;
		}
	}

	/**
	 * {@code UpWithControlActor} performs the same action of up key with
	 * control in the screen.
	 */
	public class UpWithControlActor implements IActor {
	
		/**
		 * A shape selection gets SHAPE_MOVE_UP with true as the third argument, and any other
		 * selection navigates with code 0 and the control flag.
		 */
		@Override
		public boolean run(final Context context, final Command command) {
			if (context instanceof HWrite) {
				final HWrite doc = (HWrite) context;
				if (doc.isPrintPreviewMode || doc.getWriteView().isFreedrawMode()) {
					return false;
				}
				final WriteInterface writeInterface = doc.getWriteInterface();
				final int docId = doc.getDocId();
				if (writeInterface.getSelectionType(docId) == WriteConstants.SelectionType.SHAPE) {
					writeInterface.keyPressedShapeHandler(docId,
							SHAPE_MOVE_UP, true);
				} else {
					writeInterface.navigate(doc.getDocType(), doc.getDocId(),
							0, false, true);
				}
			}
			return false;
		}
	
		@Override
		public boolean preview(LivePreviewData preview) {
			return false;
		}
	
		@Override
		public boolean run(IControl control) {
			return false;
		}
	}

	/**
	 * {@code LeftWithControlActor} performs the same action of left key with
	 * control in the screen.
	 */
	public class LeftWithControlActor implements IActor {
	
		/**
		 * Navigate code 1 with the control flag only; there is no shape branch and no invalidate.
		 */
		@Override
		public boolean run(final Context context, final Command command) {
			if (context instanceof HWrite) {
				final HWrite doc = (HWrite) context;
				if (doc.isPrintPreviewMode || doc.getWriteView().isFreedrawMode()) {
					return false;
				}
				final WriteInterface writeInterface = doc.getWriteInterface();
				writeInterface.navigate(doc.getDocType(), doc.getDocId(),
						1, false, true);
			}
			return false;
		}
	
		@Override
		public boolean preview(LivePreviewData preview) {
			return false;
		}
	
		@Override
		public boolean run(IControl control) {
			return false;
		}
	}

	/**
	 * {@code RightWithControlActor} performs the same action of right key with
	 * control in the screen.
	 */
	public class RightWithControlActor implements IActor {
	
		/**
		 * Navigate code 3 with the control flag only; like LeftWithControlActor, it has no shape
		 * branch.
		 */
		@Override
		public boolean run(final Context context, final Command command) {
			if (context instanceof HWrite) {
				final HWrite doc = (HWrite) context;
				if (doc.isPrintPreviewMode || doc.getWriteView().isFreedrawMode()) {
					return false;
				}
				final WriteInterface writeInterface = doc.getWriteInterface();
				writeInterface.navigate(doc.getDocType(), doc.getDocId(),
						3, false, true);
			}
			return false;
		}
	
		@Override
		public boolean preview(LivePreviewData preview) {
			return false;
		}
	
		@Override
		public boolean run(IControl control) {
			return false;
		}
	}

	/**
	 * {@code LeftWithShiftActor} extends the current selection to the left in
	 * the screen.
	 */
	public class LeftWithShiftActor implements IActor {
	
		/**
		 * Extends the selection leftward, or sends a selected shape to keyPressedShapeHandler with
		 * code 1 and true.
		 */
		@Override
		public boolean run(final Context context, final Command command) {
			if (context instanceof HWrite) {
				final HWrite doc = (HWrite) context;
				if (doc.isPrintPreviewMode || doc.getWriteView().isFreedrawMode()) {
					return false;
				}
				// Finishes any active input composition before either branch runs, so composing
				// text is ended even when a shape will be moved.
				if (doc.getWriteView().getInputConnection().isComposing()) {
					doc.getWriteView().getInputConnection()
							.finishComposingText();
				}
				final WriteInterface writeInterface = doc.getWriteInterface();
				final int docId = doc.getDocId();
				// The shape case passes true as the third argument, like the other shift actors
				// that check for shapes.
				if (writeInterface.getSelectionType(docId) == WriteConstants.SelectionType.SHAPE) {
					writeInterface.keyPressedShapeHandler(doc.getDocId(),
							1, true);
				} else {
					writeInterface.navigate(doc.getDocType(), doc.getDocId(),
							1, true, false);
				}
			}
			return false;
		}
		
		@Override
		public boolean preview(LivePreviewData preview) {
			return false;
		}
	
		@Override
		public boolean run(IControl control) {
			return false;
		}
	}

	/**
	 * {@code RightWithShiftActor} extends the current selection to the right
	 * in the screen.
	 */
	public class RightWithShiftActor implements IActor {
		
		/**
		 * Extends the selection rightward, or moves a selected shape with SHAPE_MOVE_RIGHT and
		 * true.
		 */
		@Override
		public boolean run(final Context context, final Command command) {
			if (context instanceof HWrite) {
				final HWrite doc = (HWrite) context;
				if (doc.isPrintPreviewMode || doc.getWriteView().isFreedrawMode()) {
					return false;
				}
				final WriteInterface writeInterface = doc.getWriteInterface();
				final int docId = doc.getDocId();
				if (writeInterface.getSelectionType(docId) == WriteConstants.SelectionType.SHAPE) {
					writeInterface.keyPressedShapeHandler(doc.getDocId(),
							SHAPE_MOVE_RIGHT, true);
				} else {
					// Unlike LeftWithShiftActor, composition is finished only in the text branch,
					// so a shape move leaves composing text untouched.
					if (doc.getWriteView().getInputConnection().isComposing()) {
						doc.getWriteView().getInputConnection()
								.finishComposingText();
					}
					writeInterface.navigate(doc.getDocType(), doc.getDocId(),
							3, true, false);
				}
			}
			return false;
		}

		@Override
		public boolean preview(LivePreviewData preview) {
			return false;
		}
	
		@Override
		public boolean run(IControl control) {
			return false;
		}
	}

	/**
	 * {@code UpWithShiftActor} extends the current selection upwards in the
	 * screen.
	 */
	public class UpWithShiftActor implements IActor {
	
		/**
		 * A shape selection gets SHAPE_MOVE_UP with true; otherwise navigate code 0 runs with the
		 * shift flag, with no composition handling or repaint here.
		 */
		@Override
		public boolean run(final Context context, final Command command) {
			if (context instanceof HWrite) {
				final HWrite doc = (HWrite) context;
				if (doc.isPrintPreviewMode || doc.getWriteView().isFreedrawMode()) {
					return false;
				}
				final WriteInterface writeInterface = doc.getWriteInterface();
				final int docId = doc.getDocId();
				if (writeInterface.getSelectionType(docId) == WriteConstants.SelectionType.SHAPE) {
					writeInterface.keyPressedShapeHandler(doc.getDocId(),
							SHAPE_MOVE_UP, true);
				} else {
					writeInterface.navigate(doc.getDocType(), doc.getDocId(),
							0, true, false);
				}
			}
			return false;
		}
	
		@Override
		public boolean preview(LivePreviewData preview) {
			return false;
		}
	
		@Override
		public boolean run(IControl control) {
			return false;
		}
	}

	/**
	 * {@code DownWithShiftActor} extends the current selection downwards in
	 * the screen.
	 */
	public class DownWithShiftActor implements IActor {
	
		/**
		 * Same pattern as UpWithShiftActor, passing code 2 to both keyPressedShapeHandler and
		 * navigate.
		 */
		@Override
		public boolean run(final Context context, final Command command) {
			if (context instanceof HWrite) {
				final HWrite doc = (HWrite) context;
				if (doc.isPrintPreviewMode || doc.getWriteView().isFreedrawMode()) {
					return false;
				}
				final WriteInterface writeInterface = doc.getWriteInterface();
				final int docId = doc.getDocId();
				if (writeInterface.getSelectionType(docId) == WriteConstants.SelectionType.SHAPE) {
					writeInterface.keyPressedShapeHandler(doc.getDocId(),
							2, true);
				} else {
					writeInterface.navigate(doc.getDocType(), doc.getDocId(),
							2, true, false);
				}
			}
			return false;
		}

		@Override
		public boolean preview(LivePreviewData preview) {
			return false;
		}
	
		@Override
		public boolean run(IControl control) {
			return false;
		}
	}

	/**
	 * {@code UpWithShiftControlActor} extends the current text selection
	 * upwards with shift and control pressed.
	 */
	public class UpWithShiftControlActor implements IActor {
	
		/**
		 * Extends a text selection upward with both flags set, using navigate code 0.
		 */
		@Override
		public boolean run(final Context context, final Command command) {
			if (context instanceof HWrite) {
				final HWrite doc = (HWrite) context;
				if (doc.isPrintPreviewMode || doc.getWriteView().isFreedrawMode()) {
					return false;
				}
				final WriteInterface writeInterface = doc.getWriteInterface();
				final int docId = doc.getDocId();
				// Only the TEXTS selection type goes on; any other type, shapes included, returns
				// false without moving.
				if (writeInterface.getSelectionType(docId) != WriteConstants.SelectionType.TEXTS) {
					return false;
				}
				writeInterface.navigate(doc.getDocType(), doc.getDocId(),
						0, true, true);
			}
			return false;
		}
	
		@Override
		public boolean preview(LivePreviewData preview) {
			return false;
		}
	
		@Override
		public boolean run(IControl control) {
			return false;
		}
	}

	/**
	 * {@code DownWithShiftControlActor} extends the current text selection
	 * downwards with shift and control pressed.
	 */
	public class DownWithShiftControlActor implements IActor {
	
		/**
		 * Same as UpWithShiftControlActor with navigate code 2, again limited to TEXTS selections.
		 */
		@Override
		public boolean run(final Context context, final Command command) {
			if (context instanceof HWrite) {
				final HWrite doc = (HWrite) context;
				if (doc.isPrintPreviewMode || doc.getWriteView().isFreedrawMode()) {
					return false;
				}
				final WriteInterface writeInterface = doc.getWriteInterface();
				final int docId = doc.getDocId();
				if (writeInterface.getSelectionType(docId) != WriteConstants.SelectionType.TEXTS) {
					return false;
				}
				writeInterface.navigate(doc.getDocType(), doc.getDocId(),
						2, true, true);
			}
			return false;
		}

		@Override
		public boolean preview(LivePreviewData preview) {
			return false;
		}
	
		@Override
		public boolean run(IControl control) {
			return false;
		}
	}

	/**
	 * {@code LeftWithShiftControlActor} extends the current text selection to
	 * the left with shift and control pressed.
	 */
	public class LeftWithShiftControlActor implements IActor {
	
		/**
		 * Navigate code 1 with both flags set, but only when the selection type is TEXTS.
		 */
		@Override
		public boolean run(final Context context, final Command command) {
			if (context instanceof HWrite) {
				final HWrite doc = (HWrite) context;
				if (doc.isPrintPreviewMode || doc.getWriteView().isFreedrawMode()) {
					return false;
				}
				final WriteInterface writeInterface = doc.getWriteInterface();
				final int docId = doc.getDocId();
				if (writeInterface.getSelectionType(docId) != WriteConstants.SelectionType.TEXTS) {
					return false;
				}
				writeInterface.navigate(doc.getDocType(), doc.getDocId(),
						1, true, true);
			}
			return false;
		}

		@Override
		public boolean preview(LivePreviewData preview) {
			return false;
		}
	
		@Override
		public boolean run(IControl control) {
			return false;
		}
	}

	/**
	 * {@code RightWithShiftControlActor} extends the current text selection to
	 * the right with shift and control pressed.
	 */
	public class RightWithShiftControlActor implements IActor {
	
		/**
		 * Navigate code 3 with both flags set; a non-text selection type ends the call early.
		 */
		@Override
		public boolean run(final Context context, final Command command) {
			if (context instanceof HWrite) {
				final HWrite doc = (HWrite) context;
				if (doc.isPrintPreviewMode || doc.getWriteView().isFreedrawMode()) {
					return false;
				}
				final WriteInterface writeInterface = doc.getWriteInterface();
				final int docId = doc.getDocId();
				// Any selection type other than TEXTS leaves the document and view unchanged.
				if (writeInterface.getSelectionType(docId) != WriteConstants.SelectionType.TEXTS) {
					return false;
				}
				writeInterface.navigate(doc.getDocType(), doc.getDocId(),
						3, true, true);
			}
			return false;
		}

		@Override
		public boolean preview(LivePreviewData preview) {
			return false;
		}
	
		@Override
		public boolean run(IControl control) {
			return false;
		}
	}

	/**
	 * {@code HomeWithControlActor} performs the action of home key with
	 * control in the screen.
	 */
	public class HomeWithControlActor implements IActor {
	
		/**
		 * Navigate code 4 with the control flag, then postInvalidate for a full redraw, unlike the
		 * plain HomeActor.
		 */
		@Override
		public boolean run(final Context context, final Command command) {
			if (context instanceof HWrite) {
				final HWrite doc = (HWrite) context;
				if (doc.isPrintPreviewMode || doc.getWriteView().isFreedrawMode()) {
					return false;
				}
				final WriteInterface writeInterface = doc.getWriteInterface();
				writeInterface.navigate(doc.getDocType(), doc.getDocId(),
						4, false, true);
				doc.getWriteView().postInvalidate();
			}
			return false;
		}
	
		@Override
		public boolean preview(LivePreviewData preview) {
			return false;
		}
	
		@Override
		public boolean run(IControl control) {
			return false;
		}
	}

	/**
	 * {@code EndWithControlActor} performs the action of end key with control
	 * in the screen.
	 */
	public class EndWithControlActor implements IActor {
	
		/**
		 * Navigate code 5 with the control flag, followed by a full redraw request as in
		 * HomeWithControlActor.
		 */
		@Override
		public boolean run(final Context context, final Command command) {
			if (context instanceof HWrite) {
				final HWrite doc = (HWrite) context;
				if (doc.isPrintPreviewMode || doc.getWriteView().isFreedrawMode()) {
					return false;
				}
				final WriteInterface writeInterface = doc.getWriteInterface();
				writeInterface.navigate(doc.getDocType(), doc.getDocId(),
						5, false, true);
				doc.getWriteView().postInvalidate();
			}
			return false;
		}
	
		/**
		 * No live preview for this motion; returns false.
		 */
		@Override
		public boolean preview(LivePreviewData preview) {
			return false;
		}
	
		/**
		 * Runs driven by an IControl are ignored and return false.
		 */
		@Override
		public boolean run(IControl control) {
			return false;
		}
	}
	
}
