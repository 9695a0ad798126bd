/*
 * Builds and shows a non-modal dialog that moves the document position to a page, section,
 * footnote, endnote, bookmark or comment. The `show` method loads the layout and looks up its
 * controls by symbolic id. It then wires listeners that share the `mGotoWhat`, `mGotoNumber` and
 * `mGotoMove` fields and call the native `WriteInterface` to jump. While the dialog's edit box is
 * being used, the document caret is stopped. Touching the editor or closing the dialog starts it
 * again. After each jump the view is repainted, the activity is told the current page, and a page
 * toast is usually shown.
 */
package com.lordedor.office.hwrite.editor.hwritelib.dlg;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Toast;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IControlListener;
import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.widget.Combo;
import com.lordedor.androidpc.common.control.widget.DataSource;
import com.lordedor.androidpc.common.control.widget.DialogButton;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.hwrite.editor.hwritelib.HWrite;
import com.lordedor.office.hwrite.editor.hwritelib.R;
import com.lordedor.office.hwrite.editor.hwritelib.WriteFontHelper;
import com.lordedor.office.hwrite.editor.hwritelib.actor.DlgActor;
import com.tf.ni.NativeInterface;
import com.tf.thinkdroid.write.ni.Caret;
import com.tf.thinkdroid.write.ni.WriteConstants;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.view.WriteEditorView;

public class GoToDlg extends HWriteDlg
{
	/**
	 * Target kind for the next jump. It starts at `PAGE`, which matches index 0, the selection
	 * made when the dialog opens.
	 */
	private int mGotoWhat = WriteConstants.GoToWhat.PAGE;
	/**
	 * Last number parsed from the edit box. It is overwritten on each typed jump and is not used
	 * for Prev or plain Next steps, which always pass 1.
	 */
	private int mGotoNumber = 1;
	/**
	 * Move mode passed with `mGotoNumber`: `INCREASE` for a leading '+', `DECREASE` for '-', and
	 * `DEFAULT` for an unsigned number.
	 */
	private int mGotoMove = WriteConstants.GoToMove.INCREASE;
	/**
	 * Read once at construction. It picks the phone or tablet layout, and whether the target
	 * selector is a `Combo` or a `List`.
	 */
	private boolean isPhone = FrameEngine.getInstance().getSkin().isPhoneUI();
	
	public GoToDlg()
	{
		super();
	}
	
	@Override
	public void show(DlgActor dlgActor)
	{
		Context context = dlgActor.getContext();
		String dialog_goto_xml = "hwrite_dlg_goto.xml";
		if(isPhone) 
			dialog_goto_xml = "p_hwrite_dlg_goto.xml";
		// Resolves the layout file name to a raw resource id. If loading fails, the method returns
		// before the caret is stopped or any listener is set.
		Dialog dialog = Loader.getInstance().loadDialog(context, FrameEngine.getInstance().getStringManager().getRawIdByUxXmlPath(context, dialog_goto_xml));
		if (dialog == null)
			return;
		
		// The actor's context must be the `HWrite` activity, or this cast throws.
		final HWrite activity = (HWrite) context;
		final WriteInterface ni = (WriteInterface) NativeInterface.getInstance();
		WriteEditorView docEditorView = activity.getWriteView();
		final Caret caret = docEditorView.getCaret();
		final Resources resources = activity.getResources();
		// The document type and id are captured once and used by the jump calls in the listeners
		// below.
		final int docType = activity.getDocType(); 
		final int docId = activity.getDocId();
		
		// The caret blink is paused as soon as the dialog opens.
		if (caret != null)
			caret.stop();
		
		// Control ids are looked up by the symbolic names used in the layout XML, so renaming one
		// there breaks the matching lookup here.
		final int hPrevButtonId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_BUTTON_Previous}");
		final int hNextButtonId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_BUTTON_Next}");
		final int hCancelButtonId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_Cancel}");
		final int hListId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_LIST_Goto}");
		final int hEditId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_EDIT_Goto}");
		final int hComboId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_COMBO_Goto_Bookmark}");
		final int hLabelId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_LABEL_Goto}");
		final int hGotoExampleId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_EDIT_GoToExample}");
		
		DialogButton prevButton = (DialogButton)(dialog.findById(hPrevButtonId));
		DialogButton nextButton = (DialogButton)(dialog.findById(hNextButtonId));
		DialogButton cancelButton = (DialogButton)(dialog.findById(hCancelButtonId));
		
		// The same id resolves to a `Combo` on phones and a `List` otherwise, so exactly one of
		// these two is non-null.
		final List goToList;
		final Combo goToCombo;
		if(isPhone) {
			goToList = null;
			goToCombo = (Combo)(dialog.findById(hListId));
		} else {
			goToList = (List)(dialog.findById(hListId));
			goToCombo = null;
		}
		final Edit gotoEdit = (Edit)(dialog.findById(hEditId));
		final Combo gotoBookmarkCombo = (Combo)(dialog.findById(hComboId));
		final Label gotoLabel = (Label)(dialog.findById(hLabelId));
		final Edit gotoExample = (Edit)(dialog.findById(hGotoExampleId));
		
		if (gotoEdit != null) {
			// Pressing the edit box stops and disables the document caret and shows the edit
			// cursor. Returning false lets the edit still handle the touch normally.
			gotoEdit.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						if (caret != null) {
							caret.stop();
							caret.setEnabled(false);
						}
						gotoEdit.setCursorVisible(true);
					}
					return false;
				}
			});
		}
		
		// This mirrors the edit box listener: touching the document re-enables the caret and hides
		// the edit cursor. Returning false keeps normal editor touch handling.
		docEditorView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					if (caret != null) {
						caret.setEnabled(true);
						caret.start();
					}
					gotoEdit.setCursorVisible(false);
				}
				return false;
			}
		});
		
		// A preference decides whether hidden bookmarks are included in the names fetched from the
		// native layer.
		boolean showHiddenBookmark = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("show_hidden_bookmark", false);
		String[] bookmarks = ni.getBookmarkNames(activity.getDocId(), true, showHiddenBookmark);
		if (bookmarks != null) {
			for(int i = 0; i < bookmarks.length; i++)
				gotoBookmarkCombo.addItem(bookmarks[i]);
		}
		// The combo is disabled only when the native call returns null. An empty array leaves it
		// enabled with no items.
		gotoBookmarkCombo.setEnabled(bookmarks != null);
		if (bookmarks != null)
			gotoBookmarkCombo.setSelectedIndex(0);
		
		if(goToList != null) {
			goToList.setSelectedIndex(0);
			// Maps the selected row to a target kind, so the row order must match the case order.
			// Bookmark (4) hides the number edit and example and shows the bookmark combo. It also
			// disables Prev and sets Next's caption to Go To. Every other case shows the number
			// edit and enables Prev.
			IControlListener cl = new IControlListener(){
				public void doActor(String cmdId, IControl control) {
					Resources resources = activity.getResources();
					switch (goToList.getSelectedIndex()) {
						case 0:
							gotoLabel.setCaption(resources.getString(R.string.IDS_EnterPageNumber));
							mGotoWhat = WriteConstants.GoToWhat.PAGE;
							
							gotoEdit.setVisibility(View.VISIBLE);
							gotoBookmarkCombo.setVisibility(View.GONE);
							gotoExample.setVisibility(View.VISIBLE);
							prevButton.setEnabled(true);
							break;
						case 1:
							gotoLabel.setCaption(resources.getString(R.string.IDS_EnterSectionNumber));
							mGotoWhat = WriteConstants.GoToWhat.SECTION;
							
							gotoEdit.setVisibility(View.VISIBLE);
							gotoBookmarkCombo.setVisibility(View.GONE);
							gotoExample.setVisibility(View.VISIBLE);
							prevButton.setEnabled(true);
							break;
						case 2:
							gotoLabel.setCaption(resources.getString(R.string.IDS_EnterFootnoteNumber));
							mGotoWhat = WriteConstants.GoToWhat.FOOT_NOTE;
							
							gotoEdit.setVisibility(View.VISIBLE);
							gotoBookmarkCombo.setVisibility(View.GONE);
							gotoExample.setVisibility(View.VISIBLE);
							prevButton.setEnabled(true);
							break;
						case 3:
							gotoLabel.setCaption(resources.getString(R.string.IDS_EnterEndnoteNumber));
							mGotoWhat = WriteConstants.GoToWhat.END_NOTE;
							
							gotoEdit.setVisibility(View.VISIBLE);
							gotoBookmarkCombo.setVisibility(View.GONE);
							gotoExample.setVisibility(View.VISIBLE);
							prevButton.setEnabled(true);
							break;
						case 4:
							gotoLabel.setCaption(resources.getString(R.string.IDS_EnterBookmarkName));
							nextButton.setCaption(resources.getString(R.string.IDS_GoTo));
							mGotoWhat = WriteConstants.GoToWhat.BOOKMARK;
							
							gotoEdit.setVisibility(View.GONE);
							gotoBookmarkCombo.setVisibility(View.VISIBLE);
							gotoExample.setVisibility(View.GONE);
							prevButton.setEnabled(false);
							break;
						case 5:
							gotoLabel.setCaption(resources.getString(R.string.IDS_EnterCommentNumber));
							mGotoWhat = WriteConstants.GoToWhat.COMMENT;
							
							gotoEdit.setVisibility(View.VISIBLE);
							gotoBookmarkCombo.setVisibility(View.GONE);
							gotoExample.setVisibility(View.VISIBLE);
							prevButton.setEnabled(true);
							break;
						// Any other index leaves the current target and visibility unchanged.
						default:
							break;
					}
					// The label is redrawn so its new caption appears.
					gotoLabel.invalidateView();
				}
			};
			goToList.setControlListener(cl);
		}
		
		if(goToCombo != null) {
			// Phone items come from this data source, and their order must match the case numbers
			// in the listener below.
			DataSource ds = FrameEngine.getInstance().getDataSourceManager().find("{IDD_Write_GoToList}");
			for(int i=0; i<ds.count(); i++)
				goToCombo.addItem(ds.get(i).getCaption()); 
			
			goToCombo.setSelectedIndex(0);
			// Same index-to-target mapping as the tablet list listener, driven by combo selection
			// instead.
			goToCombo.setOnComboItemSelectedActorListener(new Combo.OnComboItemSelectedActorListener() {
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					Resources resources = activity.getResources();
					switch(goToCombo.getSelectedIndex()) {
						case 0:
							gotoLabel.setCaption(resources.getString(R.string.IDS_EnterPageNumber));
							mGotoWhat = WriteConstants.GoToWhat.PAGE;
							
							gotoEdit.setVisibility(View.VISIBLE);
							gotoBookmarkCombo.setVisibility(View.GONE);
							gotoExample.setVisibility(View.VISIBLE);
							prevButton.setEnabled(true);
							break;
						case 1:
							gotoLabel.setCaption(resources.getString(R.string.IDS_EnterSectionNumber));
							mGotoWhat = WriteConstants.GoToWhat.SECTION;
							
							gotoEdit.setVisibility(View.VISIBLE);
							gotoBookmarkCombo.setVisibility(View.GONE);
							gotoExample.setVisibility(View.VISIBLE);
							prevButton.setEnabled(true);
							break;
						case 2:
							gotoLabel.setCaption(resources.getString(R.string.IDS_EnterFootnoteNumber));
							mGotoWhat = WriteConstants.GoToWhat.FOOT_NOTE;
							
							gotoEdit.setVisibility(View.VISIBLE);
							gotoBookmarkCombo.setVisibility(View.GONE);
							gotoExample.setVisibility(View.VISIBLE);
							prevButton.setEnabled(true);
							break;
						case 3:
							gotoLabel.setCaption(resources.getString(R.string.IDS_EnterEndnoteNumber));
							mGotoWhat = WriteConstants.GoToWhat.END_NOTE;
							
							gotoEdit.setVisibility(View.VISIBLE);
							gotoBookmarkCombo.setVisibility(View.GONE);
							gotoExample.setVisibility(View.VISIBLE);
							prevButton.setEnabled(true);
							break;
						case 4:
							gotoLabel.setCaption(resources.getString(R.string.IDS_EnterBookmarkName));
							nextButton.setCaption(resources.getString(R.string.IDS_GoTo));
							mGotoWhat = WriteConstants.GoToWhat.BOOKMARK;
							
							gotoEdit.setVisibility(View.GONE);
							gotoBookmarkCombo.setVisibility(View.VISIBLE);
							gotoExample.setVisibility(View.GONE);
							prevButton.setEnabled(false);
							break;
						case 5:
							gotoLabel.setCaption(resources.getString(R.string.IDS_EnterCommentNumber));
							mGotoWhat = WriteConstants.GoToWhat.COMMENT;
							
							gotoEdit.setVisibility(View.VISIBLE);
							gotoBookmarkCombo.setVisibility(View.GONE);
							gotoExample.setVisibility(View.VISIBLE);
							prevButton.setEnabled(true);
							break;
					}
					gotoLabel.invalidateView();
				}
			});
		}
		
		// The edit box gets focus so a number can be typed immediately.
		gotoEdit.requestFocus();
		final Edit txtEdit = gotoEdit;
		if(txtEdit != null) {
			// Any text in the box means a direct jump, so Prev is disabled and Next reads Go To.
			// Clearing the box restores one-step Prev and Next.
			txtEdit.addTextChangedListener(new TextWatcher() {
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					if(s.length()>0)
					{
						prevButton.setEnabled(false);
						nextButton.setCaption(resources.getString(R.string.IDS_GoTo));
						nextButton.invalidate();
					}
					else
					{
						prevButton.setEnabled(true);
						nextButton.setCaption(resources.getString(R.string.IDS_Next));
						nextButton.invalidate();
					}
				}
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
				public void afterTextChanged(Editable s) {}
			});
		}
		
		if(prevButton != null) {
			// Prev steps back one item of the current kind, such as one page, using `DECREASE`
			// with a count of 1.
			prevButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v)	{
					ni.goToWhatNumber(docType, docId, mGotoWhat, 1, WriteConstants.GoToMove.DECREASE);
                    
					showPageToast(activity, ni);
					
                    activity.getWriteView().invalidate();
					activity.onPageChanged(ni.getCurrentPage(docId));
				}    				
			});
		}
		if(nextButton != null) {
			final Combo bookmarkRef = gotoBookmarkCombo;
			nextButton.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View v)
				{
					// Bookmarks jump by the selected name. If the combo returns no item, nothing
					// moves, but the view is still refreshed below.
					if (mGotoWhat == WriteConstants.GoToWhat.BOOKMARK)
					{
						String bookmarkText = bookmarkRef.getItem(bookmarkRef.getSelectedIndex());
						if (bookmarkText != null)
							ni.goToBookmark(activity.getDocId(), bookmarkText);
					}
					else
					{
						String goToText = txtEdit.getText().toString().trim();
						// An empty box makes Next step forward one item, exactly like a Prev click
						// in reverse.
						if(goToText.length() == 0)
						{
							ni.goToWhatNumber(docType, docId, mGotoWhat, 1, WriteConstants.GoToMove.INCREASE);
							
							showPageToast(activity, ni);
						}
						else
						{
							// A leading '+' or '-' moves relative to the current position
							String provisoChar = goToText.substring(0, 1);
							// A leading '+' moves forward. "+3" passes 3 with `INCREASE`, and a
							// lone "+" passes 1.
							if(provisoChar.equals("+"))
							{
								mGotoMove = WriteConstants.GoToMove.INCREASE;
								if(goToText.length() > 1)
								{
									try
									{
										mGotoNumber = Integer.valueOf(goToText.substring(1, goToText.length()));
									}
									catch(NumberFormatException e)
									{
										// Text after the sign that is not an integer shows a toast
										// and returns. No jump or refresh happens, but `mGotoMove`
										// has already been changed.
										Toast.makeText(context, resources.getString(R.string.IDS_EnterAccurateNum), Toast.LENGTH_SHORT).show();
										return;
									}
								}
								else
									mGotoNumber = 1;
							}
							else if(provisoChar.equals("-"))
							{
								// A leading '-' moves backward. "-2" passes 2 with `DECREASE`, and
								// a lone "-" passes 1.
								mGotoMove = WriteConstants.GoToMove.DECREASE;
								if(goToText.length() > 1)
								{
									try
									{
										mGotoNumber = Integer.valueOf(goToText.substring(1, goToText.length()));
									}
									catch(NumberFormatException e)
									{
										Toast.makeText(context, resources.getString(R.string.IDS_EnterAccurateNum), Toast.LENGTH_SHORT).show();
										return;
									}
								}
								else
									mGotoNumber = 1;
							}
							else
							{
								// An unsigned entry is an absolute target. "12" passes 12 with
								// `DEFAULT`.
								mGotoMove = WriteConstants.GoToMove.DEFAULT;
								try
								{
									mGotoNumber = Integer.valueOf(goToText);
								}
								catch(NumberFormatException e)
								{
									Toast.makeText(context, resources.getString(R.string.IDS_EnterAccurateNum), Toast.LENGTH_SHORT).show();
									return;
								}
							}
							
							ni.goToWhatNumber(docType, docId, mGotoWhat, mGotoNumber, mGotoMove);
							
							showPageToast(activity, ni);
						}
					}
                    // Every path that reaches here, including a bookmark jump, repaints the editor
                    // and reports the native current page.
                    activity.getWriteView().invalidate();					
					activity.onPageChanged(ni.getCurrentPage(docId));
				}
			});
		}
		
        final Dialog dialogRef = dialog;
        // Cancel hides the soft keyboard only when a shape is active, then dismisses. Restarting
        // the caret is left to `onCloseDialog`.
        cancelButton.setOnClickListener(new View.OnClickListener()
        {
			public void onClick(View v) {
				if (WriteFontHelper.hasActiveShape((Activity) activity)) {
					InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(txtEdit.getWindowToken(), 0);
				}
				dialogRef.dismiss();
			}
        });
        
        // When the dialog closes, the caret is re-enabled and restarted, and the keyboard is
        // hidden under the same active-shape condition as Cancel.
        final Dialog.IDialogListener dialogListener = new Dialog.IDialogListener() {
			
			@Override
			public boolean onClickOwnCloseButton(Dialog myDialog) {return false;}
			
			@Override
			public void onCloseDialog(Dialog myDialog) {
				if (caret != null) {
					caret.setEnabled(true);
					caret.start();
				}
				if (WriteFontHelper.hasActiveShape((Activity) activity)) {
					InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(txtEdit.getWindowToken(), 0);
				}
			}
		};
		dialog.setDialogListener(dialogListener);
		
		// The dialog is non-modal, so the document stays touchable; the editor touch listener
		// above relies on this. It is centered on the frame.
		dialog.setNeedSoftInput();
		dialog.setModal(false);
		dialog.showAtLocation(FrameEngine.getInstance().getFrame(), Gravity.CENTER, 0, 0);
	}

	/**
	 * Fetches the total page count and the current page from the native layer and hands them to
	 * the UI manager's page toast.
	 */
	private void showPageToast(HWrite activity, final WriteInterface ni)
	{
		int pageCount = ni.getTotalPageCount(activity.getDocId());
		int currentPage = ni.getCurrentPage(activity.getDocId());
		activity.getWriteUIManager().showPageToastMessage(pageCount, currentPage);		
	}
}
