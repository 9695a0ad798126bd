/*
 * Shows a document-information dialog for the open document and lets the user edit its title and
 * author. It fills the fields from the document session manager, the file on disk and the native
 * engine's numbered doc-info fields. Page, word, character, paragraph and line counts come from
 * one WordCountInfo, which is refilled whenever the text-boxes-and-notes check changes. That
 * check's state is kept in default shared preferences under IncludeNoteAndTextBox. OK writes back
 * a changed title or author and marks the session modified. Both OK and the close callback save
 * the check state and hide the soft keyboard.
 */
package com.lordedor.office.hwrite.editor.hwritelib.dlg;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.format.Formatter;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.lordedor.androidpc.common.control.container.Dialog;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.Edit;
import com.lordedor.androidpc.common.control.widget.Label;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.loader.Loader;
import com.lordedor.office.common.HspAccountManager;
import com.lordedor.office.hwrite.editor.hwritelib.HWrite;
import com.lordedor.office.hwrite.editor.hwritelib.R;
import com.lordedor.office.hwrite.editor.hwritelib.actor.DlgActor;
import com.tf.ni.NativeInterface;
import com.tf.ni.WordCountInfo;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.viewer.DocumentSessionManager;

import java.io.File;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DocInfoDlg extends HWriteDlg {
	@Override
	public void show(DlgActor dlgActor) {
		Context context = dlgActor.getContext();
		boolean isPhoneUI =  FrameEngine.getInstance().getSkin().isPhoneUI();
		Dialog dlg = Loader.getInstance().loadDialog(
				context, 
				FrameEngine.getInstance().getStringManager()
					.getRawIdByUxXmlPath(context, 
							isPhoneUI ? "p_hwrite_dlg_information.xml" : "hwrite_dlg_information.xml" ));
		
		// Nothing is shown unless the layout loads and the context is an HWrite, since everything
		// after this reads document state through that activity.
		if(dlg == null || !(context instanceof HWrite))
			return;
		
		setPopupListener(dlg);
		
		HWrite hwrite = (HWrite)context;
		
		int okId = FrameEngine.getInstance().getStringManager()
				.getIdByString(context, "{IDC_Ok}");
		int docTitleId = FrameEngine.getInstance().getStringManager()
				.getIdByString(context, "{IDC_EDIT_DocumentTitle}");
		int docTypeId = FrameEngine.getInstance().getStringManager()
				.getIdByString(context, "{IDC_EDIT_DocumentType}");
		int docLocationId = FrameEngine.getInstance().getStringManager()
				.getIdByString(context, "{IDC_EDIT_DocumentLocation}");
		int docSizeId = FrameEngine.getInstance().getStringManager()
				.getIdByString(context, "{IDC_EDIT_DocumentSize}");
		int docLastModifiedId = FrameEngine.getInstance().getStringManager()
				.getIdByString(context, "{IDC_EDIT_DocumentLastModified}");
		int docAuthorId = FrameEngine.getInstance().getStringManager()
				.getIdByString(context, "{IDC_EDIT_DocumentAuthor}");
		int docLastModifiedById = FrameEngine.getInstance().getStringManager()
				.getIdByString(context, "{IDC_EDIT_DocumentLastModifiedBy}");
		
		Button ok = (Button)dlg.findById(okId);
		final Edit docTitleEdit = (Edit)dlg.findById(docTitleId);
		final Label docTypeLabel = (Label)dlg.findById(docTypeId);
		final Edit docLocationEdit = (Edit)dlg.findById(docLocationId);
		final Label docSizeLabel = (Label)dlg.findById(docSizeId);
		final Label docLastModifiedLabel = (Label)dlg.findById(docLastModifiedId);
		final Edit docAuthorEdit = (Edit)dlg.findById(docAuthorId);
		final Label docLastModifiedByLabel = (Label)dlg.findById(docLastModifiedById);
		
		DocumentSessionManager docSessionMgr = hwrite.getDocumentSessionManager();
		// Path of the document file, used both for the location field and for the size read from
		// disk.
		final String rawFilePath = (String)docSessionMgr.getDocumentSession().getAttribute("rawFilePath");
		final WriteInterface writenv = (WriteInterface)NativeInterface.getInstance();
		
		// The title field takes focus, and below its cursor is moved to the end of the title, e.g.
		// position 4 for a four-character title. A null title skips that step.
		docTitleEdit.requestFocus();
		
		if(docSessionMgr != null) {
    		String filename = docSessionMgr.getFilename();
    		// 10: title
    		String title = writenv.getDocInfo(hwrite.getDocId(), 10);
    		docTitleEdit.setText(title);
    		if(title != null)
    			docTitleEdit.setSelection(title.length());
    		
    		// New and template files have no location yet, so the field is cleared and the type
    		// shows word or docx depending on isSinbad.
    		if(docSessionMgr.isNewFile() || docSessionMgr.isTemplateFile()) {
    			docLocationEdit.setText("");
    			
    			if (hwrite.isSinbad()) {
    				docTypeLabel.setCaption("word");
    			} else {
    				docTypeLabel.setCaption("docx");
    			}
        	} else {
        		docLocationEdit.setText(rawFilePath);

        		// The type is the text after the last dot, e.g. notes.docx gives docx. With no
        		// dot, lastIndexOf returns -1 and the whole name is used.
        		String fileType = filename.substring(
    					filename.lastIndexOf('.') + 1, filename.length());
        		docTypeLabel.setCaption(fileType);
        	}
    	}
		
		// Set the information of the document
		// Initialize the document size
        File file = new File(rawFilePath);
        // Display format for the last-saved time: a 12-hour clock with an AM/PM marker, in the
        // default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd a hh:mm");
        
        // File size
        String sizeString = Formatter.formatFileSize(context, file.length()); 
        // formatFileSize turns the byte length into a short readable size. java.io.File.length
        // returns 0 for a path that does not exist.
        docSizeLabel.setCaption(sizeString);
        
        // Last modified (13: date last saved)
        Date date = null;
        
        // The last-saved time is treated as unknown when the session wants a Save As or when field
        // 13 is empty.
        if (docSessionMgr.shouldShowSaveAsDialog() || writenv.getDocInfo(hwrite.getDocId(), 13).length() <= 0) {
        	date = null;
        } else {
        	// Field 13 is read as UTC: year-month-day, a literal T, hour:minute:second and a
        	// literal Z. kk takes hours 1 to 24.
        	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'kk':'mm':'ss'Z'", Locale.getDefault());
			try {
				dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
				date = dateFormat.parse(writenv.getDocInfo(hwrite.getDocId(), 13));
			} catch (ParseException e) {
				// A malformed value leaves date null, so the label falls back to the Unknown
				// string.
				e.printStackTrace();
			}
        }
        
        if (date != null) {
        	docLastModifiedLabel.setCaption(formatter.format(date));
        } else {
        	docLastModifiedLabel.setCaption(context.getResources().getString(R.string.IDS_UnKnown));
        }
        
        // Author (0: author)
        String author = writenv.getDocInfo(hwrite.getDocId(), 0);
        
        // The signed-in account name is passed to the engine as the current author every time the
        // dialog opens, before the stored author is shown.
        String deviceId = getDeviceAccount(hwrite);
        
        writenv.setAuthor(hwrite.getDocId(), deviceId);
        
        // A new file shows the account name in place of the stored author.
        if (docSessionMgr.isNewFile()) {
        	author = deviceId;
        }
        
        docAuthorEdit.setText(author);
        
        // Last Modified By (6: last saved by)
        String lastModifiedBy = writenv.getDocInfo(hwrite.getDocId(), 6);
        
        // An existing document with an empty last-saved-by field shows the account name, but only
        // when that name is non-empty. New files keep the engine's value.
        if (docSessionMgr.isNewFile() == false && lastModifiedBy.equals("") && deviceId != null && !deviceId.equals("")) {
        	lastModifiedBy = deviceId;
        }
        
        docLastModifiedByLabel.setCaption(lastModifiedBy);
        
        /////////////////////////////////////////////////////////////////////
        // Make word, page, and char count information
        /////////////////////////////////////////////////////////////////////
        Label docPagesCount = (Label)dlg.findById(FrameEngine.getInstance().getStringManager()
				.getIdByString(context, "{IDC_LABEL_DocPagesCount}"));
        Label docWordsCount = (Label)dlg.findById(FrameEngine.getInstance().getStringManager()
				.getIdByString(context, "{IDC_LABEL_DocWordsCount}"));
        Label docCharacterWithoutSpacesCount = (Label)dlg.findById(FrameEngine.getInstance().getStringManager()
				.getIdByString(context, "{IDC_LABEL_DocCharNoSpacesCount}"));
        Label docCharacterInCludeSpacesCount = (Label)dlg.findById(FrameEngine.getInstance().getStringManager()
				.getIdByString(context, "{IDC_LABEL_DocCharWithSpacesCount}"));
        Label docParagraphsCount = (Label)dlg.findById(FrameEngine.getInstance().getStringManager()
				.getIdByString(context, "{IDC_LABEL_DocParagraphsCount}"));
        Label docLinesCount = (Label)dlg.findById(FrameEngine.getInstance().getStringManager()
				.getIdByString(context, "{IDC_LABEL_DocLinesCount}"));
        Label docNonAsianWordsCount = (Label)dlg.findById(FrameEngine.getInstance().getStringManager()
				.getIdByString(context, "{IDC_LABEL_DocNonAsianWordsCount}"));
        Label docAsianWordsCount = (Label)dlg.findById(FrameEngine.getInstance().getStringManager()
				.getIdByString(context, "{IDC_LABEL_DocAsianWordsCount}"));
        Check includeTextBoxesAndNotesCount = (Check)dlg.findById(FrameEngine.getInstance().getStringManager()
				.getIdByString(context, "{IDC_CHECK_IncludeTextBoxAndNotesCount}"));
        
        
        // The count option is stored as an int, where 1 means include. With no stored value it
        // defaults to 1.
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        final SharedPreferences.Editor editor = pref.edit();
        
        int include = pref.getInt("IncludeNoteAndTextBox", 1);
        
        final boolean includeTextBox = (include == 1);
        
        final NumberFormat numberFormat = NumberFormat.getNumberInstance();
        final WordCountInfo wordCountInfo = new WordCountInfo();
        // This one WordCountInfo is filled here and refilled in place by the check listener, so
        // the first fill and every recount use the same object.
        writenv.getWordCountInfo(hwrite.getDocType(), hwrite.getDocId(), includeTextBox, wordCountInfo);
        
        docPagesCount.setCaption(numberFormat.format(wordCountInfo.countOfPages));
        // Words add the Asian and non-Asian counts. Characters with spaces add whitespace to the
        // plain count, e.g. 120 characters and 20 spaces show 140.
        docWordsCount.setCaption(numberFormat.format(wordCountInfo.countOfAsianWords + wordCountInfo.countOfNonAsianWords));
        docCharacterWithoutSpacesCount.setCaption(numberFormat.format(wordCountInfo.countOfCharacters));
        docCharacterInCludeSpacesCount.setCaption(numberFormat.format(wordCountInfo.countOfCharacters + wordCountInfo.countOfWhiteSpaces));
        docParagraphsCount.setCaption(numberFormat.format(wordCountInfo.countOfParagraphs));
        docLinesCount.setCaption(numberFormat.format(wordCountInfo.countOfLines));
        docNonAsianWordsCount.setCaption(numberFormat.format(wordCountInfo.countOfNonAsianWords));
        docAsianWordsCount.setCaption(numberFormat.format(wordCountInfo.countOfAsianWords));
        
        // The check starts from the stored int, which matches the option the counts above were
        // computed with.
        includeTextBoxesAndNotesCount.setControlChecked(include);
        
        if (includeTextBoxesAndNotesCount != null) {
        	includeTextBoxesAndNotesCount.setOnCheckedListener(new Check.OnCheckedListener() {
         	   
         	   @Override
         	   public boolean onCheckedChanged(Check checkBox, int controlChecked) {
         		   
         		   // Recounts with the new check state and rewrites each count label, then
         		   // invalidates the dialog so the new captions are drawn.
         		   writenv.getWordCountInfo(hwrite.getDocType(), hwrite.getDocId(), (controlChecked == 1), wordCountInfo);
         		   
         		   docPagesCount.setCaption(numberFormat.format(wordCountInfo.countOfPages));
         		   docWordsCount.setCaption(numberFormat.format(wordCountInfo.countOfAsianWords + wordCountInfo.countOfNonAsianWords));
         		   docCharacterWithoutSpacesCount.setCaption(numberFormat.format(wordCountInfo.countOfCharacters));
         		   docCharacterInCludeSpacesCount.setCaption(numberFormat.format(wordCountInfo.countOfCharacters + wordCountInfo.countOfWhiteSpaces));
         		   docParagraphsCount.setCaption(numberFormat.format(wordCountInfo.countOfParagraphs));
         		   docLinesCount.setCaption(numberFormat.format(wordCountInfo.countOfLines));
         		   docNonAsianWordsCount.setCaption(numberFormat.format(wordCountInfo.countOfNonAsianWords));
         		   docAsianWordsCount.setCaption(numberFormat.format(wordCountInfo.countOfAsianWords));
         		   
         		   dlg.invalidateView();
         		   return true;
         	   }
        	});
        }
		
        
        
		// In view mode, the title, location and author fields are both disabled and made
		// non-editable.
		if(hwrite.isViewMode()) {
			if(docTitleEdit != null) {
				docTitleEdit.setEnabled(false);
				docTitleEdit.setEditable(false);
			}
			
			if(docLocationEdit != null) {
				docLocationEdit.setEnabled(false);
				docLocationEdit.setEditable(false);
			}
			
			if(docAuthorEdit != null) {
				docAuthorEdit.setEnabled(false);
				docAuthorEdit.setEditable(false);
			}
		}
		
		// Ok button listener
		if(ok != null) {
			ok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String newDocTitle = docTitleEdit.getText().toString();
					String oldDocTitle = writenv.getDocInfo(hwrite.getDocId(), 10);
					
					// The title is written back, and the session marked modified, only when it
					// differs from the engine's current value.
					if (newDocTitle.equals(oldDocTitle) == false) {
	                    writenv.setDocInfo(hwrite.getDocId(), 10, newDocTitle);
	                    docSessionMgr.setModified(true);
	                }
	        		
					String docAuthor = docAuthorEdit.getText().toString();
					String defAuthor = writenv.getDocInfo(hwrite.getDocId(), 0);
					
					if (docAuthor.equals(defAuthor) == false) {
						String deviceId = getDeviceAccount(hwrite);
						
	                    // A changed author is written unless the document is new and the text is
	                    // still the account name it was prefilled with. A new file left at that
	                    // name writes nothing; typing any other name stores it as both the
	                    // doc-info author and the engine author.
	                    if ((docSessionMgr.isNewFile() == true && docAuthor.equals(deviceId)) == false) {
			                writenv.setDocInfo(hwrite.getDocId(), 0, docAuthor);
	                    	docSessionMgr.setModified(true);
	                        writenv.setAuthor(hwrite.getDocId(), docAuthor);
	                	}
	                }
					
					// commit writes the preference synchronously, before the dialog is dismissed.
					editor.putInt("IncludeNoteAndTextBox", includeTextBoxesAndNotesCount.getControlChecked());
	        		editor.commit();
					
					dlg.dismiss();
					
					// Hide the soft keyboard
					InputMethodManager inputMethodManager = (InputMethodManager) hwrite.getSystemService("input_method");
					// The keyboard is hidden through the title field's window token, since that
					// field took focus when the dialog opened.
					inputMethodManager.hideSoftInputFromWindow(docTitleEdit.getWindowToken(), 0);
				}
			});
		}
		
		// Save the count option and hide the soft keyboard when the dialog closes
		dlg.setDialogListener(new Dialog.IDialogListener() {
			
			// Repeats OK's preference save and keyboard hiding, so closing by another route also
			// keeps the count option.
			@Override
			public void onCloseDialog(Dialog closedDialog) {
				
				editor.putInt("IncludeNoteAndTextBox", includeTextBoxesAndNotesCount.getControlChecked());
        		editor.commit();
        		
				InputMethodManager inputMethodManager = (InputMethodManager) hwrite.getSystemService("input_method");
				inputMethodManager.hideSoftInputFromWindow(docTitleEdit.getWindowToken(), 0);
			}
			
			@Override
			public boolean onClickOwnCloseButton(Dialog closedDialog) {
				return false;
			}
		});
		
		// Shown centered over the main frame with no offset.
		dlg.showAtLocation(FrameEngine.getInstance().getFrame(), 
				Gravity.CENTER, 0, 0);
	}
	
	/**
	 * Returns the user name held by HspAccountManager. It serves as the device author for
	 * prefilling and for comparison on OK.
	 */
	private String getDeviceAccount(final HWrite hwrite) {	
		String account = HspAccountManager.getUserName();
		return account;
	}
}
