/*
 * Wires the review and read-aloud commands of the Write editor to the native document engine, one
 * nested IActor class per command. Most actors take the HWrite activity from the pressed control's
 * context, fetch the WriteInterface singleton and act on the current document ID: they step
 * through tracked changes and accept or reject them, switch how revisions are displayed, flip the
 * markup view flags, filter reviewers, toggle tracking and rewrite the balloon preferences. The
 * forward and backward navigation actors share two private helpers: one asks whether to wrap
 * around when the search hits a document edge, the other warns when nothing is found. The
 * text-to-speech actors work as a group: TextToSpeechActor enters the mode and starts reading, and
 * the play, next, previous and close actors then drive the helper held by the action manager.
 * Every run(Context, Command) and preview override here returns false and does nothing else.
 */
package com.lordedor.office.hwrite.editor.hwritelib.actor;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.lordedor.androidpc.common.control.ControlUtil;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.util.LayoutDirectionUtil;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.MessageBoxButton;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActor;
import com.lordedor.office.hwrite.editor.hwritelib.HWrite;
import com.lordedor.office.hwrite.editor.hwritelib.R;
import com.lordedor.office.hwrite.editor.hwritelib.dlg.ChangeTrackingOptionDlg;
import com.lordedor.office.hwrite.editor.hwritelib.updater.MainMenuActor;
import com.tf.ni.NativeInterface;
import com.tf.thinkdroid.write.ni.Caret;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.preferences.WriteNativePreferences;
import com.tf.thinkdroid.write.ni.view.WriteEditorView;
import com.tf.thinkdroid.write.ni.WriteConstants;

public class ReviewActor {

	
	/**
	 * Shows a warning dialog with only an OK button and no click listener, so dismissing it
	 * triggers nothing; the navigation actors call it when applyRevisions reports FIND_NONE.
	 */
	private void noFindMemoPopup(final HWrite hWrite) {
		int msgSeq = R.string.IDS_NotChangeTrackingOrMemo;
		MessageBox.Builder dialog = 
			hWrite.getMsgDialog
					(MessageBox.MessageBoxCategory.OkCategory,
							MessageBox.MessageBoxIconType.WarningType,
							hWrite.getString(R.string.IDS_LordedorOffice), hWrite.getString(msgSeq));
		dialog.show();

	}
	
	/**
	 * Asks whether to continue from the other end of the document after a directional search
	 * fails. The applyOption and direction are handed through unchanged, so a confirmed wrap
	 * repeats the same accept, reject or plain move, only with a new starting point.
	 */
	private void callAskMovePopup(final HWrite hWrite, int result, final int applyOption, final int direction) {
		// Both values are final so the anonymous button listener below can still read them after
		// this method has returned and the dialog is open.
		final WriteInterface writeInterface = (WriteInterface)NativeInterface.getInstance();
		final int docId = hWrite.getDocId();
		
		int msgSeq;
		final int findPosition;
		MessageBox.Builder dialog;
		
		// Only the two edge-failure codes lead to a prompt. For example, FIND_NEXT_FAIL picks the
		// "search from document start" message and FIND_FROM_DOCUMENT_START. Any other result
		// returns at once with no dialog.
		switch (result) {
		case WriteConstants.FindResult.FIND_NEXT_FAIL: // AskFindFromStart
			msgSeq = R.string.IDS_AskFindFromDocStart;
			findPosition = WriteConstants.FindFromOption.FIND_FROM_DOCUMENT_START;
			break;
		case WriteConstants.FindResult.FIND_PREVIOUS_FAIL: //AskFindFromEnd
			msgSeq = R.string.IDS_AskFindFromDocEnd;
			findPosition = WriteConstants.FindFromOption.FIND_FROM_DOCUMENT_END;
			break;
		default:
			return;
		}
		
		dialog = 
			hWrite.getMsgDialog
					(MessageBox.MessageBoxCategory.OkCancelCategory,
							MessageBox.MessageBoxIconType.QuestionType,
							hWrite.getString(R.string.IDS_LordedorOffice), hWrite.getString(msgSeq));

		// The positive button repeats the search from the chosen edge; its result is dropped, so
		// if that search also fails no further prompt or warning appears. The negative button and
		// any other button type leave the document unchanged.
		dialog.setOnButtonClickListener( new MessageBox.Builder.OnButtonClickListener() {
			@Override
			public void onButtonClick(MessageBoxButton button, MessageBox.MessageBoxButtonType buttonType) {
				// Reached only after the user answers, so docId and the options are the values
				// captured when the prompt was built, not re-read.
				if(buttonType == MessageBox.MessageBoxButtonType.PositiveType) {
					writeInterface.applyRevisions(docId, applyOption, direction, findPosition);
				} else if(buttonType == MessageBox.MessageBoxButtonType.NegativeType) {
					return;
				}
			}
		
		});
		dialog.show();
	}	
	
	/**
	 * Moves to the previous tracked change without accepting or rejecting it (APPLY_NONE).
	 */
	public class PreviousChangeActor implements IActor {
		@Override
		public boolean run(IControl control) {
			
			// Assumes the control is a Button whose context is the HWrite activity; any other
			// control type fails this cast with a ClassCastException.
			HWrite hWrite = (HWrite)((Button)control).getContext();
			// Commits any text the soft keyboard is still composing before the native engine
			// searches or changes revisions at the caret.
			hWrite.getWriteView().getInputConnection().finishComposingText();
			
			WriteInterface writeInterface = (WriteInterface)NativeInterface.getInstance();
			// Searches backward starting at the current caret position.
			int result = writeInterface.applyRevisions(hWrite.getDocId(), WriteConstants.ApplyRevisionsOption.APPLY_NONE, WriteConstants.FindDirectionOption.FIND_DIRECTION_PREVIOUS, WriteConstants.FindFromOption.FIND_FROM_CCURRENT);
			
			// Only the backward edge failure is checked here, because a backward search is the one
			// that can hit the document start; a found change or any other result shows nothing.
			if (result == WriteConstants.FindResult.FIND_PREVIOUS_FAIL) {
				callAskMovePopup((HWrite)((Button)control).getContext(), result, WriteConstants.ApplyRevisionsOption.APPLY_NONE, WriteConstants.FindDirectionOption.FIND_DIRECTION_PREVIOUS);
			}
			else if (result == WriteConstants.FindResult.FIND_NONE) { 
				noFindMemoPopup(hWrite);
			}
			
			return false;
		}
		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}
	}
	
	
	/**
	 * Moves to the next tracked change without applying it; it mirrors the previous-change actor
	 * but searches forward from the caret.
	 */
	public class NextChangeActor implements IActor {
		@Override
		public boolean run(IControl control) {
			
			HWrite hWrite = (HWrite)((Button)control).getContext();
			hWrite.getWriteView().getInputConnection().finishComposingText();
			
			WriteInterface writeInterface = (WriteInterface)NativeInterface.getInstance();
			int result = writeInterface.applyRevisions(hWrite.getDocId(), WriteConstants.ApplyRevisionsOption.APPLY_NONE, WriteConstants.FindDirectionOption.FIND_DIRECTION_NEXT, WriteConstants.FindFromOption.FIND_FROM_CCURRENT);
			
			// A forward search that reaches the document end offers to restart from the document
			// start; FIND_NONE shows the not-found warning instead.
			if (result == WriteConstants.FindResult.FIND_NEXT_FAIL) {
				callAskMovePopup((HWrite)((Button)control).getContext(), result, WriteConstants.ApplyRevisionsOption.APPLY_NONE, WriteConstants.FindDirectionOption.FIND_DIRECTION_NEXT);
			}
			else if (result == WriteConstants.FindResult.FIND_NONE) { 
				noFindMemoPopup(hWrite);
			}
			
			return false;
		}
		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}
	}

	// 현재 변경 거부하고 이동
	public class RejectAndMoveActor implements IActor {
		/**
		 * Rejects the change at the caret and then looks for the next one, so it uses the same
		 * wrap prompt and not-found warning as forward navigation.
		 */
		@Override
		public boolean run(IControl control) {
			HWrite hWrite = (HWrite)((Button)control).getContext();
			hWrite.getWriteView().getInputConnection().finishComposingText();
			WriteInterface writeInterface = (WriteInterface)NativeInterface.getInstance();
			// APPLY_NOT_REVISION with a forward direction; if the user confirms the wrap, the same
			// reject option is passed again with FIND_FROM_DOCUMENT_START.
			int result = writeInterface.applyRevisions(hWrite.getDocId(), WriteConstants.ApplyRevisionsOption.APPLY_NOT_REVISION, WriteConstants.FindDirectionOption.FIND_DIRECTION_NEXT, WriteConstants.FindFromOption.FIND_FROM_CCURRENT);
			
			if (result == WriteConstants.FindResult.FIND_NEXT_FAIL) {
				callAskMovePopup((HWrite)((Button)control).getContext(), result, WriteConstants.ApplyRevisionsOption.APPLY_NOT_REVISION, WriteConstants.FindDirectionOption.FIND_DIRECTION_NEXT);
			}
			else if (result == WriteConstants.FindResult.FIND_NONE) {
				noFindMemoPopup(hWrite);
			}
			
			return false;
		}
		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}
	}
	
	// 현재 변경 거부
	public class RejectChangeActor implements IActor {
		/**
		 * Rejects only the change at the caret and does not move on, so the direction is
		 * FIND_DIRECTION_NONE.
		 */
		@Override
		public boolean run(IControl control) {
			HWrite hWrite = (HWrite)((Button)control).getContext();
			hWrite.getWriteView().getInputConnection().finishComposingText();
			WriteInterface writeInterface = (WriteInterface)NativeInterface.getInstance();
			// The result is ignored, so no wrap prompt or not-found warning can appear for this
			// command.
			writeInterface.applyRevisions(hWrite.getDocId(), WriteConstants.ApplyRevisionsOption.APPLY_NOT_REVISION, WriteConstants.FindDirectionOption.FIND_DIRECTION_NONE, WriteConstants.FindFromOption.FIND_FROM_CCURRENT);
			return false;
		}
		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}
	}
	
	// 보여지는 모든 변경 거부
	public class RejectAllChangesShownActor implements IActor {
		/**
		 * Rejects every change the current view shows, using APPLY_NOT_ALL_REVISIONS_SHOWN with no
		 * search direction; no dialog follows, whatever the result.
		 */
		@Override
		public boolean run(IControl control) {
			HWrite hWrite = (HWrite)((Button)control).getContext();
			hWrite.getWriteView().getInputConnection().finishComposingText();
			WriteInterface writeInterface = (WriteInterface)NativeInterface.getInstance();
			writeInterface.applyRevisions(hWrite.getDocId(), WriteConstants.ApplyRevisionsOption.APPLY_NOT_ALL_REVISIONS_SHOWN, WriteConstants.FindDirectionOption.FIND_DIRECTION_NONE, WriteConstants.FindFromOption.FIND_FROM_CCURRENT);
			return false;
		}
		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}
	}
	
	// 워드 문서의 모든 변경 거부
	public class RejectAllChangesInDocActor implements IActor {
		/**
		 * Rejects every change in the whole document via APPLY_NOT_ALL_REVISIONS; like the other
		 * bulk commands it ignores the returned code.
		 */
		@Override
		public boolean run(IControl control) {
			HWrite hWrite = (HWrite)((Button)control).getContext();
			hWrite.getWriteView().getInputConnection().finishComposingText();
			WriteInterface writeInterface = (WriteInterface)NativeInterface.getInstance();
			writeInterface.applyRevisions(hWrite.getDocId(), WriteConstants.ApplyRevisionsOption.APPLY_NOT_ALL_REVISIONS, WriteConstants.FindDirectionOption.FIND_DIRECTION_NONE, WriteConstants.FindFromOption.FIND_FROM_CCURRENT);
			return false;
		}
		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}
	}
	
	// 현재 변경 수락하고 이동
	public class AcceptAndMoveActor implements IActor {
		/**
		 * Accepts the change at the caret and then searches forward, sharing the wrap prompt so a
		 * confirmed restart also runs with APPLY_REVISION.
		 */
		@Override
		public boolean run(IControl control) {
			HWrite hWrite = (HWrite)((Button)control).getContext();
			hWrite.getWriteView().getInputConnection().finishComposingText();
			WriteInterface writeInterface = (WriteInterface)NativeInterface.getInstance();
			int result = writeInterface.applyRevisions(hWrite.getDocId(), WriteConstants.ApplyRevisionsOption.APPLY_REVISION, WriteConstants.FindDirectionOption.FIND_DIRECTION_NEXT, WriteConstants.FindFromOption.FIND_FROM_CCURRENT);
			// Same result handling as the forward navigation actors: an end-of-document failure
			// prompts, FIND_NONE warns, anything else is silent.
			if (result == WriteConstants.FindResult.FIND_NEXT_FAIL) {
				callAskMovePopup((HWrite)((Button)control).getContext(), result, WriteConstants.ApplyRevisionsOption.APPLY_REVISION, WriteConstants.FindDirectionOption.FIND_DIRECTION_NEXT);
			}
			else if (result == WriteConstants.FindResult.FIND_NONE) {
				noFindMemoPopup(hWrite);
			}
			return false;
		}
		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}
	}
	
	// 현재 변경 수락
	public class AcceptChangeActor implements IActor {
		/**
		 * Accepts only the change at the caret, with no move and no dialog, whatever
		 * applyRevisions returns.
		 */
		@Override
		public boolean run(IControl control) {
			HWrite hWrite = (HWrite)((Button)control).getContext();
			hWrite.getWriteView().getInputConnection().finishComposingText();
			WriteInterface writeInterface = (WriteInterface)NativeInterface.getInstance();
			writeInterface.applyRevisions(hWrite.getDocId(), WriteConstants.ApplyRevisionsOption.APPLY_REVISION, WriteConstants.FindDirectionOption.FIND_DIRECTION_NONE, WriteConstants.FindFromOption.FIND_FROM_CCURRENT);
			return false;
		}
		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}
	}
	
	// 보여지는 모든 변경 수락
	public class AcceptAllChangesShownActor implements IActor {
		/**
		 * Accepts every change the current view shows; the caret-relative find option is passed,
		 * but with FIND_DIRECTION_NONE no search direction is requested.
		 */
		@Override
		public boolean run(IControl control) {
			HWrite hWrite = (HWrite)((Button)control).getContext();
			hWrite.getWriteView().getInputConnection().finishComposingText();
			WriteInterface writeInterface = (WriteInterface)NativeInterface.getInstance();
			writeInterface.applyRevisions(hWrite.getDocId(), WriteConstants.ApplyRevisionsOption.APPLY_ALL_REVISIONS_SHOWN, WriteConstants.FindDirectionOption.FIND_DIRECTION_NONE, WriteConstants.FindFromOption.FIND_FROM_CCURRENT);
			return false;
		}
		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}
	}
	
	// 워드 문서의 모든 변경 수락
	public class AcceptAllChangesInDocActor implements IActor {
		/**
		 * Accepts every change in the document in one native call and ignores its result.
		 */
		@Override
		public boolean run(IControl control) {
			HWrite hWrite = (HWrite)((Button)control).getContext();
			hWrite.getWriteView().getInputConnection().finishComposingText();
			WriteInterface writeInterface = (WriteInterface)NativeInterface.getInstance();
			writeInterface.applyRevisions(hWrite.getDocId(), WriteConstants.ApplyRevisionsOption.APPLY_ALL_REVISIONS, WriteConstants.FindDirectionOption.FIND_DIRECTION_NONE, WriteConstants.FindFromOption.FIND_FROM_CCURRENT);
			return false;
		}
		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}
	}
	
	// 변경 내용 추적 옵션 대화 상자 표시
	public class ChangeTrackingOptionsDlgActor extends DlgActor {
		/**
		 * Passes the actor itself to the options dialog; unlike the other actors it does not look
		 * up HWrite or the native interface here.
		 */
		@Override
		public boolean run () {
			new ChangeTrackingOptionDlg().show(this);			
			return false;
		}
		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}
	}
	
	// 원본
	public class DisplayOriginalActor implements IActor {
		/**
		 * Switches the document's tracked-change display to DISPLAY_ORIGINAL. The four display
		 * actors differ only in the constant they pass, and none of them commits pending keyboard
		 * composition first.
		 */
		@Override
		public boolean run(IControl control) {
			HWrite hWrite = (HWrite)((Button)control).getContext();
			WriteInterface wi = (WriteInterface)NativeInterface.getInstance();
			
			wi.changeTrackChangeDisplayOption(hWrite.getDocId(), WriteConstants.TrackChangeDisplayOption.DISPLAY_ORIGINAL);
			
			return false;
		}
		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}
	}

	// 원본 표시
	public class DisplayOriginalMarkupActor implements IActor {
		/**
		 * Same as the original-display actor but selects DISPLAY_ORIGINAL_CHANGE.
		 */
		@Override
		public boolean run(IControl control) {
			HWrite hWrite = (HWrite)((Button)control).getContext();
			WriteInterface wi = (WriteInterface)NativeInterface.getInstance();
			
			wi.changeTrackChangeDisplayOption(hWrite.getDocId(), WriteConstants.TrackChangeDisplayOption.DISPLAY_ORIGINAL_CHANGE);
			
			return false;
		}
		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}
	}	
	
	// 최종본	
	public class DisplayFinalActor implements IActor {
		/**
		 * Selects DISPLAY_FINAL for the document's tracked-change display.
		 */
		@Override
		public boolean run(IControl control) {
			HWrite hWrite = (HWrite)((Button)control).getContext();
			WriteInterface wi = (WriteInterface)NativeInterface.getInstance();
			
			wi.changeTrackChangeDisplayOption(hWrite.getDocId(), WriteConstants.TrackChangeDisplayOption.DISPLAY_FINAL);
			
			return false;
		}
		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}
	}

	// 최종본 표시
	public class DisplayFinalMarkupActor implements IActor {
		/**
		 * Selects DISPLAY_FINAL_CHANGE for the document's tracked-change display.
		 */
		@Override
		public boolean run(IControl control) {
			HWrite hWrite = (HWrite)((Button)control).getContext();
			WriteInterface wi = (WriteInterface)NativeInterface.getInstance();
			
			wi.changeTrackChangeDisplayOption(hWrite.getDocId(), WriteConstants.TrackChangeDisplayOption.DISPLAY_FINAL_CHANGE);
			
			return false;
		}
		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}
	}
	
	/**
	 * Lets a combo box choose the display mode: the selected row index is turned into an option
	 * number and sent straight to changeTrackChangeDisplayOption, so the combo rows must be in the
	 * same order as the native option numbering.
	 */
	public class DisplayForReviewOptionComboActor implements IActor {
		@Override
		public boolean run(IControl control) {
			// Assumes the control is a Combo; its context is cast to HWrite further down.
			Combo cb = (Combo)control;
			int index = cb.getSelectedIndex();
			int option = getOptionValue(index);
			
			HWrite hWrite = (HWrite)(cb.getContext());
			WriteInterface writeInterface = (WriteInterface)NativeInterface.getInstance();
			
			writeInterface.changeTrackChangeDisplayOption(hWrite.getDocId(), option);
			
			return false;
		}
		/**
		 * Maps a combo index to a display option as the identity for 0 through 3: index 2 gives 2.
		 * Any other index, such as -1 when nothing is selected or 4, falls through the switch and
		 * gives 0.
		 */
		private int getOptionValue(int index) {
			int ret = 0;
			switch (index) {
			case 0:
				ret = 0;
				break;
			case 1:
				ret = 1;
				break;
			case 2:
				ret = 2;
				break;
			case 3:
				ret = 3;
				break;
			}
		
			return ret;
		}
		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}
		
	}
	
	// 변경 내용 표시 영역 강조 전환
	public class MarkupAreaHighlightActor implements IActor {
		@Override
		public boolean run(IControl control) {
			// Shared pattern for the five view-flag actors below: the button is forced into the
			// toggled state if it was off but is never switched off here, and the native flag is
			// then flipped from its own current value.
			Button button = (Button)control;
			// Because the button state is not consulted, the native flag and the button can
			// disagree; for example, markup on in the engine becomes off while the button stays
			// toggled.
			if (!button.getToggle()) {
				button.setToggle(true);
			}
			
			HWrite hWrite = (HWrite)(button.getContext());
			WriteInterface writeInterface = (WriteInterface)NativeInterface.getInstance();
			
			// Reads the current markup setting for this document so the next call can write its
			// inverse.
			boolean bTrackedOn = writeInterface.isRevisionViewMarkup(hWrite.getDocId());
			writeInterface.setRevisionViewMarkup(hWrite.getDocId(), !bTrackedOn);			
			
			return false;
		}
		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}
	}
	
	// 서식 변경
	public class ShowFormatChangeActor implements IActor {
		@Override
		public boolean run(IControl control) {
			Button button = (Button)control;
			if (!button.getToggle()) {
				button.setToggle(true);
			}
			
			HWrite hWrite = (HWrite)(button.getContext());
			WriteInterface writeInterface = (WriteInterface)NativeInterface.getInstance();
			
			// Same read-then-invert toggle, applied to the formatting-revision view flag.
			boolean bFormatOn = writeInterface.isRevisionViewFormatting(hWrite.getDocId());
			writeInterface.setRevisionViewFormatting(hWrite.getDocId(), !bFormatOn);
			
			return false;
		}
		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}
	}

	// 삽입 및 삭제
	public class ShowInsertAndDeleteActor implements IActor {
		@Override
		public boolean run(IControl control) {
			Button button = (Button)control;
			if (!button.getToggle()) {
				button.setToggle(true);
			}
			
			HWrite hWrite = (HWrite)(button.getContext());
			WriteInterface writeInterface = (WriteInterface)NativeInterface.getInstance();
			
			// Flips the insertion and deletion view flag; the local name is reused from the
			// formatting actor but holds the insertion/deletion state.
			boolean bFormatOn = writeInterface.isRevisionViewInsDel(hWrite.getDocId());
			writeInterface.setRevisionViewInsDel(hWrite.getDocId(), !bFormatOn);	
			
			return false;
		}
		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}
	}
	
	// 잉크
	public class ShowInkActor implements IActor {
		@Override
		public boolean run(IControl control) {
			Button button = (Button)control;
			if (!button.getToggle()) {
				button.setToggle(true);
			}
			
			HWrite hWrite = (HWrite)(button.getContext());
			WriteInterface writeInterface = (WriteInterface)NativeInterface.getInstance();
			
			// Flips the ink annotation view flag in the same way.
			boolean bInkOn = writeInterface.isRevisionViewInkAnnotation(hWrite.getDocId());
			writeInterface.setRevisionViewInkAnnotation(hWrite.getDocId(), !bInkOn);	
			
			return false;
		}
		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}
	}

	// 메모
	public class ShowCommentsActor implements IActor {
		@Override
		public boolean run(IControl control) {
			Button button = (Button)control;
			if (!button.getToggle()) {
				button.setToggle(true);
			}
			
			HWrite hWrite = (HWrite)(button.getContext());
			WriteInterface writeInterface = (WriteInterface)NativeInterface.getInstance();
			
			// Flips whether comments are shown, reading the current native value first.
			boolean bCommentsOn = writeInterface.isRevisionViewComments(hWrite.getDocId());
			writeInterface.setRevisionViewComments(hWrite.getDocId(), !bCommentsOn);	
			
			return false;
		}
		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}
	}
	
	/**
	 * Toggles whether one reviewer's changes are included, using the row the user pressed in a
	 * reviewer list.
	 */
	public class ReviewersListActor implements IActor {
		@Override
		public boolean run(IControl control) {
			List list = (List)control;
			// Uses getViewContext rather than getContext to reach the HWrite activity.
			HWrite hWrite = (HWrite)(list.getViewContext());
			WriteInterface writeInterface = (WriteInterface)NativeInterface.getInstance();
			int docId = hWrite.getDocId();

			// The pressed row indexes the author array fetched now, so this relies on the list
			// rows being in the same order as getAuthorNames returns them.
			int index = list.getPressedIndex();
			String name = writeInterface.getAuthorNames(docId)[index];
			// Reads this author's checked state and writes its inverse, so each press flips one
			// reviewer.
			boolean check = writeInterface.isCheckedAuthor(docId,name);
	    	writeInterface.checkAuthor(docId,name, !check);

			// Refreshes the view and repaints the editor so the changed reviewer filter is visible
			// at once.
			hWrite.getUpdateManager().updateView(1);
			(hWrite.getWriteView()).invalidate();
			
			return false;
		}
		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}
		
	}
	
	/**
	 * Checks every reviewer unless all are already checked, in which case it unchecks them all.
	 */
	public class AllReviewersActor implements IActor {
		@Override
		public boolean run(IControl control) {
			Button button = (Button)control;

			HWrite hWrite = (HWrite)(button.getViewContext());
			WriteInterface writeInterface = (WriteInterface)NativeInterface.getInstance();
			int docId = hWrite.getDocId();

			// The loop ends at the first unchecked author, so checkedAll stays true only when
			// every author is checked. Example: A checked and B unchecked gives false, and all
			// authors are then checked.
			boolean checkedAll = false;
			String[] authors = writeInterface.getAuthorNames(docId);
			// A null author array is replaced by an empty one; with no authors the loop never
			// runs, checkedAll stays false and checkAllAuthor is called with true.
			for (String each : (authors != null) ? authors : new String[0]) {
				checkedAll = writeInterface.isCheckedAuthor(docId, each);
				if (checkedAll == false) {
					break;
				}
			}
	    	// Unlike the single-reviewer actor, this one does not refresh or repaint the view
	    	// after changing the checks.
	    	writeInterface.checkAllAuthor(docId,!checkedAll);
			
			return false;
		}
		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}
		
	}
	
	/**
	 * Turns change tracking on or off for the document by inverting the current native state, then
	 * refreshes and repaints the editor.
	 */
	public class TrackChangesActor implements IActor {
		@Override
		public boolean run(IControl control) {
			Button button = (Button)control;
			HWrite hWrite = (HWrite)(button.getViewContext());
			WriteInterface writeInterface = (WriteInterface)NativeInterface.getInstance();
			int docId = hWrite.getDocId();

			boolean activated = writeInterface.isTracking(docId);
	    	writeInterface.setTracking(docId,!activated);
	    	
			hWrite.getUpdateManager().updateView(1);
			(hWrite.getWriteView()).invalidate();			
			
			return false;
		}
		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}
		
	}

	/**
	 * Switches to revisions-in-balloons mode. It rebuilds the full native preference set from
	 * SharedPreferences, forces balloonHelpOption to 0, pushes the set to the engine and stores 0
	 * so later rebuilds read the same mode.
	 */
	public class ShowRevisionsInBalloonsActor implements IActor {
		@Override
		public boolean run(IControl control) {
			// The same view context supplies both the default SharedPreferences and the HWrite
			// activity.
			SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(control.getViewContext());			
			WriteNativePreferences pref1 = new WriteNativePreferences();
			WriteInterface writeInterface = (WriteInterface)NativeInterface.getInstance();
			
			HWrite hWrite = (HWrite)(control.getViewContext());
			
			int docId = hWrite.getDocId();
			// The rebuilt object replaces the one created above; only its balloonHelpOption is
			// changed before it is sent.
			pref1 = getWriteNativePreferences(pref);
			pref1.balloonHelpOption = 0;
			
			writeInterface.setWritePreference(docId, pref1, true);
			
			SharedPreferences.Editor editor = pref.edit();
			
			// Stores only the balloon option; every other value sent to the engine stays as read,
			// or at its fallback default when the key is absent.
			editor.putInt("balloonHelpOption", 0);
			// commit writes synchronously, so the new option is stored before the view refresh
			// below.
			editor.commit();			
			
			hWrite.getUpdateManager().updateView(1);
			
			return false;
		}
		/**
		 * Builds a WriteNativePreferences from stored keys, using the given fallback wherever a
		 * key is missing. Each of the three balloon-mode actors has its own copy of this method,
		 * so a key or default changed in one copy is not seen by the others.
		 */
		private WriteNativePreferences getWriteNativePreferences(SharedPreferences pref) {
			WriteNativePreferences pref1 = new WriteNativePreferences();
	        // The layout direction affects only the fallback for balloonHelpDirection: 0 on a
	        // right-to-left system, 1 otherwise.
	        boolean rtl = (LayoutDirectionUtil.getCurrentSystemLayoutDirection() == LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_RTL);
	        	        
	        pref1.insertionMarkOption = pref.getInt("insertionMarkOption", 5);
	        pref1.insertionColor = pref.getInt("insertionColor", 0xFFFFFFFF);
	        pref1.deletionMarkOption = pref.getInt("deletionMarkOption", 6);
	        pref1.deletionColor = pref.getInt("deletionColor", 0xFFFFFFFF);
	        pref1.memoColor = pref.getInt("memoColor", 0xFFFFFFFF);
	        pref1.revisionMarkDirection = pref.getInt("revisionMarkDirection", 1);
	        pref1.revisionMarkColor = pref.getInt("revisionMarkColor", 0xFFFFFFFF);
	        
		    pref1.insertionCellColor = pref.getInt("insertionCellColor", 0xFFFFFFFF);
		    pref1.mergedCellColor = pref.getInt("mergedCellColor", 0xFFFFFFFF);
		    pref1.deletionCellColor = pref.getInt("deletionCellColor", 0xFFFFFFFF);
		    pref1.splittedCellColor = pref.getInt("splittedCellColor", 0xFFFFFFFF);
	        pref1.changePropertyMarkOption = pref.getInt("changePropertyMarkOption", 0);
	        pref1.changePropertyColor = pref.getInt("changePropertyColor", 0xFFFFFFFF);
	        
	        // Read like the other fields, but the caller overwrites it with its own mode right
	        // after this returns.
	        pref1.balloonHelpOption = pref.getInt("balloonHelpOption", 2);
	        // Only this copy and the memo-and-format copy below read balloonHelpWidth; the inline
	        // copy leaves it at whatever new WriteNativePreferences() sets.
	        pref1.balloonHelpWidth = pref.getInt("balloonHelpWidth", 6);
	        int defaultValue = rtl ? 0 : 1;
	        pref1.balloonHelpDirection = pref.getInt("balloonHelpDirection", defaultValue);
	        pref1.showTextConnectLine = pref.getBoolean("showTextConnectLine", true);
			return pref1;
		}		
		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}		
	}
	
	/**
	 * Switches to inline revision display by the same rebuild, push and store steps, with
	 * balloonHelpOption set to 1.
	 */
	public class ShowAllRevisionsInInlineActor implements IActor {
		@Override
		public boolean run(IControl control) {
			SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(control.getViewContext());			
			WriteNativePreferences pref1 = new WriteNativePreferences();
			WriteInterface writeInterface = (WriteInterface)NativeInterface.getInstance();
			
			HWrite hWrite = (HWrite)(control.getViewContext());
			
			int docId = hWrite.getDocId();
			pref1 = getWriteNativePreferences(pref);
			// Sent to the engine and stored below, so the next rebuild in any of the three actors
			// reads 1 from SharedPreferences.
			pref1.balloonHelpOption = 1;
			
			writeInterface.setWritePreference(docId, pref1, true);
			
			SharedPreferences.Editor editor = pref.edit();
			
			editor.putInt("balloonHelpOption", 1);
			editor.commit();			
			
			hWrite.getUpdateManager().updateView(1);
			
			return false;
		}
		
		/**
		 * This copy's fallbacks differ from the balloon copy: most colors default to 0xFF000000
		 * instead of 0xFFFFFFFF, the insertion and deletion cell colors have their own values, and
		 * balloonHelpWidth is not read. These differ only when a key has never been stored.
		 */
		private WriteNativePreferences getWriteNativePreferences(SharedPreferences pref) {
			WriteNativePreferences pref1 = new WriteNativePreferences();
	        boolean rtl = (LayoutDirectionUtil.getCurrentSystemLayoutDirection() == LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_RTL);
	        	        
	        pref1.insertionMarkOption = pref.getInt("insertionMarkOption", 5);
	        pref1.insertionColor = pref.getInt("insertionColor", 0xFF000000);
	        pref1.deletionMarkOption = pref.getInt("deletionMarkOption", 6);
	        pref1.deletionColor = pref.getInt("deletionColor", 0xFF000000);
	        pref1.memoColor = pref.getInt("memoColor", 0xFF000000);
	        pref1.revisionMarkDirection = pref.getInt("revisionMarkDirection", 1);
	        pref1.revisionMarkColor = pref.getInt("revisionMarkColor", 0xFF000000);
	        
		    pref1.insertionCellColor = pref.getInt("insertionCellColor", 0xFF87CEFA);
		    pref1.mergedCellColor = pref.getInt("mergedCellColor", 0xFF000000);
		    pref1.deletionCellColor = pref.getInt("deletionCellColor", 0xFFFFC0CB);
		    pref1.splittedCellColor = pref.getInt("splittedCellColor", 0xFF000000);
	        pref1.changePropertyMarkOption = pref.getInt("changePropertyMarkOption", 0);
	        pref1.changePropertyColor = pref.getInt("changePropertyColor", 0xFF000000);
	        
	        pref1.balloonHelpOption = pref.getInt("balloonHelpOption", 2);
	        int defaultValue = rtl ? 0 : 1;
	        pref1.balloonHelpDirection = pref.getInt("balloonHelpDirection", defaultValue);
	        pref1.showTextConnectLine = pref.getBoolean("showTextConnectLine", true);
			return pref1;
		}		
		
		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}
	}
	
	/**
	 * Selects balloon mode 2 with the same rebuild, push and store steps; 2 is also the fallback
	 * every copy uses when balloonHelpOption has never been stored.
	 */
	public class ShowOnlyMemoAndFormatActor implements IActor {
		
		@Override
		public boolean run(IControl control) {
			SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(control.getViewContext());			
			WriteNativePreferences pref1 = new WriteNativePreferences();
			WriteInterface writeInterface = (WriteInterface)NativeInterface.getInstance();
			
			HWrite hWrite = (HWrite)(control.getViewContext());
			
			int docId = hWrite.getDocId();
			pref1 = getWriteNativePreferences(pref);
			pref1.balloonHelpOption = 2;
			
			writeInterface.setWritePreference(docId, pref1, true);
			
			SharedPreferences.Editor editor = pref.edit();
			
			editor.putInt("balloonHelpOption", 2);
			editor.commit();			
			
			hWrite.getUpdateManager().updateView(1);
			
			return false;
		}
		/**
		 * Same keys and fallbacks as the balloon-mode copy, including balloonHelpWidth.
		 */
		private WriteNativePreferences getWriteNativePreferences(SharedPreferences pref) {
			WriteNativePreferences pref1 = new WriteNativePreferences();
	        boolean rtl = (LayoutDirectionUtil.getCurrentSystemLayoutDirection() == LayoutDirectionUtil.LAYOUT_DIRECTION_CONF_RTL);
	        	        
	        pref1.insertionMarkOption = pref.getInt("insertionMarkOption", 5);
	        pref1.insertionColor = pref.getInt("insertionColor", 0xFFFFFFFF);
	        pref1.deletionMarkOption = pref.getInt("deletionMarkOption", 6);
	        pref1.deletionColor = pref.getInt("deletionColor", 0xFFFFFFFF);
	        pref1.memoColor = pref.getInt("memoColor", 0xFFFFFFFF);
	        pref1.revisionMarkDirection = pref.getInt("revisionMarkDirection", 1);
	        pref1.revisionMarkColor = pref.getInt("revisionMarkColor", 0xFFFFFFFF);
	        
		    pref1.insertionCellColor = pref.getInt("insertionCellColor", 0xFFFFFFFF);
		    pref1.mergedCellColor = pref.getInt("mergedCellColor", 0xFFFFFFFF);
		    pref1.deletionCellColor = pref.getInt("deletionCellColor", 0xFFFFFFFF);
		    pref1.splittedCellColor = pref.getInt("splittedCellColor", 0xFFFFFFFF);
	        pref1.changePropertyMarkOption = pref.getInt("changePropertyMarkOption", 0);
	        pref1.changePropertyColor = pref.getInt("changePropertyColor", 0xFFFFFFFF);
	        
	        pref1.balloonHelpOption = pref.getInt("balloonHelpOption", 2);
	        int defaultValue = rtl ? 0 : 1;
	        pref1.balloonHelpDirection = pref.getInt("balloonHelpDirection", defaultValue);
	        pref1.showTextConnectLine = pref.getBoolean("showTextConnectLine", true);
			return pref1;
		}		
		
		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}
	}

	// 텍스트 음성 변환 시작
	public class TextToSpeechActor implements IActor {
		/**
		 * Enters read-aloud mode: it changes the event mode, hides the editor chrome and caret,
		 * then starts the speech action on a short delay.
		 */
		@Override
		public boolean run(IControl control) {
			// ControlUtil.toView turns the control into a view first, so this works for any
			// control type the utility accepts, not only buttons.
			final HWrite hWrite = (HWrite)ControlUtil.toView(control).getContext();			
			// Everything, including the delayed start, is skipped when the action manager is
			// missing, so the command then does nothing.
			if(hWrite.getWriteActionManager() != null) {
			// CloseTextToSpeechActor sets the mode back to (byte) 1 when reading ends.
			hWrite.getEventController().setMode((byte) 4);
			hWrite.isTextToSpeechMode = true;

				MainMenuActor.updateMainMenuStatus(hWrite);
				
				hWrite.changeToolBox();
				hWrite.hideSoftKeyboard();

				// The toolbar, status bar and workspace are hidden through the shared FrameEngine
				// frame, not through HWrite.
				Frame frame = FrameEngine.getInstance().getFrame();

				frame.showToolBar(false);
				frame.showStatusBar(false);
				frame.showWorkspace(false);
				
				WriteEditorView writeEditorView = hWrite.getWriteEditorView();
				Caret caret = writeEditorView.getCaret();
				// The caret may be null; when present its handles are hidden and it is disabled
				// and stopped, so no caret shows while reading.
				if(caret != null) {
					writeEditorView.setCaretHandlerVisible(false);
	                caret.setEnabled(false);
	                caret.stop();
				}
				hWrite.getUpdateManager().updateView(0);

				// The speech action is posted to the HWrite handler with a 100 ms delay, so it
				// runs only after this method and the UI changes above have returned to the
				// message loop.
				hWrite.getHandler().postDelayed(new Runnable() {
					@Override
					public void run() {
						hWrite.getWriteActionManager().performAction(9999028);
					}
				}, 100);
			}
			return false;
		}
		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}

	}

	/* 음성 Play, Pause */
	public class PlayAndPauseTextToSpeechActor implements IActor {
		/**
		 * Flips playback: a paused helper resumes and any other state pauses. It assumes the
		 * action manager and its TTS helper exist, which TextToSpeechActor checks before entering
		 * the mode.
		 */
		@Override
		public boolean run(IControl control) {
			HWrite hWrite = (HWrite)ControlUtil.toView(control).getContext();
			if(hWrite.getWriteActionManager().getTtsHelper().isPaused() == true) {
				hWrite.getWriteActionManager().getTtsHelper().play();
			}
			else {
				hWrite.getWriteActionManager().getTtsHelper().pause();
			}
			return false;
		}
		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}

	}
	
	/* 다음단락 */
	public class NextTextToSpeechActor implements IActor {
		@Override
		public boolean run(IControl control) {
			HWrite hWrite = (HWrite)ControlUtil.toView(control).getContext();
			// Reads the next paragraph through the helper; the two flags are passed as given.
			hWrite.getWriteActionManager().getTtsHelper().readNext(true, true);
			return false;
		}
		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}
		
	}
	
	/* 이전단락 */
	public class PreviousTextToSpeechActor implements IActor {
		@Override
		public boolean run(IControl control) {
			HWrite hWrite = (HWrite)ControlUtil.toView(control).getContext();
			// Reads the previous paragraph through the helper with its single flag set to true.
			hWrite.getWriteActionManager().getTtsHelper().readPrev(true);
			return false;
		}
		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}

	}

	/* 텍스트 음성 변환 닫기 */
	public class CloseTextToSpeechActor implements IActor {
		/**
		 * Leaves read-aloud mode by reversing part of what TextToSpeechActor set up. This one
		 * casts the control to Button instead of going through ControlUtil.
		 */
		@Override
		public boolean run(IControl control) {
			HWrite hWrite = (HWrite)((Button)control).getContext();
			// Finishes the helper first, then restores event mode 1 and updates the TTS button
			// view.
			hWrite.getWriteActionManager().getTtsHelper().finish();
			hWrite.getEventController().setMode((byte) 1);
			hWrite.updateTtsButtonView(true);
			Frame frame = FrameEngine.getInstance().getFrame();
			// The frame is null-checked here before its menu bar is reset to normal file-menu
			// mode.
			if(frame != null){
				frame.getMenuBar().setFileMenuMode(false);				
			}
			WriteEditorView writeEditorView = hWrite.getWriteEditorView();
			Caret caret = writeEditorView.getCaret();
			// Mirrors the caret handling on entry: when a caret exists, its handles are shown and
			// it is re-enabled and restarted.
			if(caret != null) {
				writeEditorView.setCaretHandlerVisible(true);
				caret.setEnabled(true);
				caret.start();
			}

			return false;
		}
		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
		@Override
		public boolean preview(LivePreviewData previewData) {
			return false;
		}

	}
}
