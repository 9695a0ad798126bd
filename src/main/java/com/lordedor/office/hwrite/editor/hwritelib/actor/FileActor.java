/*
 * Handles the write editor's file menu: new, open, recent, template, save, save as, print preview,
 * print, close and related actions. The static doSaveAs builds the save-as request shared by all
 * three save actors. The inner actors answer either a button press through run(IControl) or a
 * command through run(Context, Command). Most command paths refuse while isPrintPreviewMode or
 * free-draw mode is on, and PreviewActor and PreviewCloseActor are what switch both of those on
 * and off. Actors that replace the current document hand a once-built Runnable to
 * showSaveAsAlertDialog rather than acting directly.
 */
package com.lordedor.office.hwrite.editor.hwritelib.actor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.LivePreviewData;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.MenuBar;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.MessageBoxButton;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActor;
import com.lordedor.androidpc.common.policy.PolicyChecker;
import com.lordedor.androidpc.common.util.FileSender;
import com.lordedor.androidpc.common.utils.AndroidUtils;
import com.lordedor.androidpc.common.utils.ExternalStorageUtils;
import com.lordedor.androidpc.common.utils.IntentUtils;
import com.lordedor.androidpc.launcher.dialog.SubscribeDialog;
import com.lordedor.office.hwrite.editor.hwritelib.HWrite;
import com.lordedor.office.hwrite.editor.hwritelib.R;
import com.lordedor.office.hwrite.editor.hwritelib.dlg.AboutDlg;
import com.lordedor.office.hwrite.editor.hwritelib.dlg.DocInfoDlg;
import com.lordedor.office.hwrite.editor.hwritelib.dlg.DocumentPasswordDlg;
import com.lordedor.office.hwrite.editor.hwritelib.dlg.FileBrowserDlg;
import com.lordedor.office.hwrite.editor.hwritelib.dlg.PageSetupDlg;
import com.lordedor.office.hwrite.editor.hwritelib.dlg.PasswordChangeAndDeleteDlg;
import com.lordedor.office.hwrite.editor.hwritelib.dlg.PrintDlg;
import com.lordedor.office.hwrite.editor.hwritelib.dlg.SaveAsDlg;
import com.tf.ni.HyperlinkInfo;
import com.tf.ni.NativeInterface;
import com.tf.ni.Range;
import com.tf.thinkdroid.common.util.FileUtils;
import com.tf.thinkdroid.common.widget.wiktionary.IDicContentHelper.Languages;
import com.tf.thinkdroid.write.ni.Caret;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.util.WriteMaintainEncodingUtils;
import com.tf.thinkdroid.write.ni.view.WriteEditorView;
import com.tf.thinkdroid.write.ni.view.WritePrintPreviewView;
import com.tf.thinkdroid.write.ni.view.WriteView;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;
import com.tf.thinkdroid.write.ni.viewer.DocumentSessionManager;

import java.io.File;
import java.util.Locale;

/**
 * @description Actor class for file menus
 * 
 */
public class FileActor {
	/**
	 * Intent actions for the in-package chooser activities that doSaveAs, OpenDlgActor,
	 * RecentOpenDlgActor and TemplateDlgActor start; each intent is limited to the app's own
	 * package with setPackage.
	 */
	private static final String	ACTION_SAVE_AS				= "com.lordedor.intent.action.SAVE_AS";
	private static final String	ACTION_OPEN_DIALOG			= "com.lordedor.intent.action.FILE_CHOOSER";
	private static final String ACTION_RECENT_DIALOG			= "com.lordedor.intent.action.RECENT";
	public static final String 	ACTION_TEMPLATE_DIALOG		= "com.lordedor.intent.action.TEMPLATE";

	/**
	 * Sent as the "module_code" extra on every chooser intent built here.
	 */
	private static final int	MODULE_HWRITE				= 1;

	public static final String PRE_SAVE_PATH = "write_pre_save_path";

	/**
	 * Convenience overload that passes a null title, so the four-argument version falls back to
	 * the IDS_SaveAsDlg string.
	 */
	public static boolean doSaveAs(AbstractWriteActivity activity, final String[] exportables, int default_position)
	{
		return doSaveAs(activity, exportables, default_position, null);
	}
	/**
	 * Works out a folder, a suggested file name and a default format index, then either starts the
	 * save-as chooser for REQUEST_SAVE_AS or, for documents opened from the Branonia app, calls
	 * the activity's Branonia save method directly. Returns false only when no activity handles
	 * ACTION_SAVE_AS, and callers then fall back to the in-app SaveAsDlg. The activity must be an
	 * HWrite, because it is cast without a check.
	 */
	public static boolean doSaveAs(AbstractWriteActivity activity, final String[] exportables, int default_position, String dialog_title) {
		Intent intent = new Intent(ACTION_SAVE_AS);

		// The default folder is "My Documents" under external storage, unless the document sits on
		// the removable card or the app lacks write access; then the app's own data folder on that
		// card is used.
		String sdcard_path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/My Documents";
		HWrite hWrite = (HWrite)activity;
		DocumentSessionManager dsm = hWrite.getDocumentSessionManager();
		if (dsm.getFilePath().startsWith("/storage/extSdCard") || !hWrite.hasWriteAccess()) {
			sdcard_path = "/storage/extSdCard/Android/data/" + hWrite.getPackageName() + "/My Documents";
		}

		File sdcardDir = new File(sdcard_path);

		// mkdir creates only the last folder level, so the parent must already exist for this to
		// take effect.
		if(!sdcardDir.exists()){
			sdcardDir.mkdir();
		}

		String file_name = dsm.getFilename();

		// Only new or template documents get a name derived from their content; any other document
		// keeps its session file name.
		if(dsm.isNewFile() || dsm.isTemplateFile()){
			WriteInterface ni = hWrite.getWriteInterface();
			int id = hWrite.getDocId();
			// The first stretch of body text is the name source.
			String save_name = ni.getTextInBody(id, 0, 100);

			//현재 설정된 캐럿 위치를 보존함.
			Range rng = new Range();
			// The hyperlink query works at the caret, so the caret range is saved, moved to offset
			// 0 to inspect the document start, and then restored exactly.
			ni.getRange(id, rng);
			ni.setRange(id, 0, 0);

			HyperlinkInfo info = ni.getHyperlinkInfo(hWrite.getDocType(), id, true );
			boolean hasHyperlink = info.type != 0;
			// When the document starts with a hyperlink, its display text replaces the body text
			// as the name source.
			if( hasHyperlink) {
				save_name = info.text;
			}
			//보존한 캐럿 복원
			ni.setRange(id, rng.mStart, rng.mEnd);

			// The candidate is cut at the first line break, then stripped of leading spaces, then
			// cut again at the earliest character in special_words. For example "  Report:
			// Q3\nmore" becomes "  Report: Q3", then "Report: Q3", then "Report", because ':' is
			// found at index 6.
			if(save_name.length() > 0){
				int end_idx = save_name.indexOf('\n');
				
				if(end_idx != -1)
					save_name = save_name.substring(0, end_idx);
				
				//맨 처음에 빈칸이 있으면 지워준다.
				if(save_name.startsWith(" ")) {
                    save_name = save_name.replaceFirst("[ ]+", "");
				}
				// Characters not allowed in file names, plus '.', tab and char 2. A '.' also ends
				// the name, so "v1.2 plan" becomes "v1".
				char[] special_words = {'\\', '/', ':', '*', '?', '\"', '<', '>', '|', '\t', '.', (char)2};
				int found_index = -1;
				for(int i = 0; i < special_words.length; i++)
				{
					int index = save_name.indexOf(special_words[i]);
					if(index != -1)
					{
						if(found_index== -1 || index < found_index)
							found_index = index;
					}
				}
				
				if(found_index >= 0)
					save_name = save_name.substring(0, found_index);
				
				if(save_name.length() > 0){
					// The extension is taken from the first '.' of the session name onward, so
					// "Report" with a session name of "Document1.docx" gives "Report.docx".
					file_name = save_name + file_name.substring(file_name.indexOf("."),file_name.length());
				}else{
					// When nothing usable is left, the name comes from the document_name resource,
					// split at its first '.'. Numbers starting at getCurNewFileId()+1 are tried
					// while the name already exists in the folder; for example, if the resource
					// were "Doc.docx" and the id 1, the next name tried would be "Doc2.docx".
					String defaultName = activity.getResources().getString(R.string.document_name);
					String type_name = defaultName.substring(defaultName.indexOf("."),defaultName.length());
					String nm_name = defaultName.substring(0,defaultName.indexOf("."));
					int num = hWrite.getCurNewFileId();
					File file;

					file = new File(sdcard_path + "/" + file_name);
					while(file.exists()) {
						num++;
						file_name = nm_name + num + type_name;
						file = new File(sdcard_path + "/" + file_name);
					}
				}
			}
		}

		// Unless the default save path applies (or the document is a restored file), the folder
		// comes from the last open-dialog path, except a template folder path. With no open-dialog
		// path, the document's own path is used.
		boolean savePath = dsm.shouldUseDefaultSavePath() || hWrite.isRestoreFile();
		if(!savePath){
			String dialogOpenPath = activity.getOpenDlgPath();
			if(dialogOpenPath != null && !dialogOpenPath.contains(".Hnc/HOffice9/Shared/HwordTemplate"))
				sdcard_path = activity.getOpenDlgPath();

			if(dialogOpenPath == null)
				sdcard_path = dsm.getFilePath();

			// A path containing '.' is treated as a file path and cut back to its folder, so
			// "/sdcard/Docs/a.docx" becomes "/sdcard/Docs".
			if( sdcard_path.lastIndexOf(".") != -1 ){
				int fileindex = sdcard_path.lastIndexOf("/");
				if( fileindex >= 0 )
				{
					sdcard_path = sdcard_path.substring( 0, fileindex );
				}
			}
			// Documents opened from the Branonia app keep a folder-only path. That branch below
			// passes it as newPath instead of starting an activity.
			if(!hWrite.isOpenedFromBranoniaApp()) {
				sdcard_path += "/" + file_name;
			}
		} else {
			// On the default-path branch only the base name is sent, so "Report.docx" becomes
			// "Report". The type extracted below is then the whole base name, because
			// lastIndexOf('.') returns -1.
			file_name = file_name.split("\\.")[0];
		}

		String type = file_name.substring(file_name.lastIndexOf('.') + 1);
		// Template extensions "hwdt" and "dotx" count as new files for the format choice below.
		boolean isNewFile = dsm.isNewFile() || (type.equals("hwdt") || type.equals("dotx"));
		boolean isSinbad = hWrite.isSinbad();

		int fileType = dsm.getFileType();
		// pos indexes the exportables array. For the Sinbad list {word, doc, docx, txt, pdf}, 0 is
		// "word", 1 "doc", 3 "txt", and pos stays 2 ("docx") only for fileType 3 on a document
		// that is not new. For the plain list {doc, docx, txt, pdf}, fileType 0 keeps pos 2
		// ("txt"), fileType 2 or 6 gives 0 ("doc"), and any other type gives 1 ("docx").
		int pos = 2;

		// Pick the default format index in the exportables list.
		if(isSinbad){
			// A PDF-only list always selects its single entry.
			if(exportables[0].equals("pdf")){
				pos = 0;
			}
			else if(fileType == 2 || fileType == 6) {
				if(type.equals("dot")){
					pos = 0;
				}else{
					pos = 1;
				}					
			}
			else if(fileType == 0){
				pos = 3;
			}			
			else if(fileType == 26 || fileType != 3 || isNewFile){
				pos = 0;
			}			
		}else{
			if(exportables[0].equals("pdf") || fileType == 2 || fileType == 6){
				pos = 0;
			}
			else if(fileType != 0){
				pos = 1;
			}			
		}

		intent.setPackage(activity.getPackageName());
		intent.putExtra("sdcard_path", sdcard_path);
		intent.putExtra("document_name", file_name);
		intent.putExtra("exportables", exportables);
		intent.putExtra("default_position", pos);
		intent.putExtra("module_code", MODULE_HWRITE);

		if(dialog_title == null)
			dialog_title = activity.getResources().getString(R.string.IDS_SaveAsDlg);
		intent.putExtra("dialog_title", dialog_title);
		// The Branonia path skips the chooser: it sends the base name and the extension picked by
		// pos. The folder-only sdcard_path is passed as newPath only for documents that are not
		// new; for new documents newPath is null.
		if( hWrite.isOpenedFromBranoniaApp() )
		{
			file_name = file_name.split("\\.")[0];
			String extension = exportables[pos];
			String newPath = null;
			if( !dsm.isNewFile() )
			{
				newPath = sdcard_path;
			}

			if (hWrite.isSinbad()) {
				hWrite.saveAsBranoniaSindbad(file_name, exportables, pos, newPath);
			} else {
				hWrite.saveAsBranonia(file_name, extension, newPath);
			}
		}else
		{
			try {
				// The activity is marked hidden before the chooser starts; the result comes back
				// through REQUEST_SAVE_AS.
				hWrite.SetActivityHided(true);
				hWrite.startActivityForResult(intent, HWrite.REQUEST_SAVE_AS);
			} catch (ActivityNotFoundException e) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Returns the text after the last '.', e.g. "a.b.docx" gives "docx"; a name without a dot is
	 * returned whole.
	 */
	private static String getSuffix(String filename){
		return filename.substring(filename.lastIndexOf(".") + 1);
	}
	
	/**
	 * Replaces the current document with a new, empty one. Both entry points do nothing when the
	 * document is already new and unmodified.
	 */
	public class NewActor implements IActor {
		private Runnable mRunnable;

		@Override
		public boolean run(final IControl control) {
			Button btn = (Button) control;

			final Context context = btn.getContext();
			HWrite aw = (HWrite) context;

			DocumentSessionManager dsm = aw.getDocumentSessionManager();
			boolean bModified = dsm.isModified();
			// A fresh, untouched new document is left as it is; opening another blank one would
			// change nothing.
			if (!dsm.isNewFile() || bModified) {
				runImpl(context);
			}
			return true;
		}

		@Override
		public boolean run(Context context, Command command) {
			HWrite activity = (HWrite)context;
			boolean isPrintPrev = activity.isPrintPreviewMode;
			boolean isFreeDraw = activity.getWriteView().isFreedrawMode();
			if(isPrintPrev || isFreeDraw)
				return false;
			
			DocumentSessionManager dsm = activity.getDocumentSessionManager();
			boolean bModified= dsm.isModified();
			if (!dsm.isNewFile() || bModified) {
				runImpl(context);
			}
			return false;
		}
		
		/**
		 * Builds the replacement Runnable once and keeps it in mRunnable, so it holds the HWrite
		 * from the first call. Before showSaveAsAlertDialog is asked to run it, the soft keyboard
		 * height is recorded when the keyboard is up.
		 */
		private void runImpl(Context context)
		{
			final HWrite	hWrite	= (HWrite) context;
			
			if(mRunnable == null) {
				mRunnable = new Runnable() {
					public void run() {
						WriteEditorView wev = hWrite.getWriteEditorView();
						Caret caret = wev.getCaret();
						// The caret is stopped before openDocument(null) loads the new document.
						// Afterwards the shared bullet and numbering template lists in FormatActor
						// are cleared so entries from the previous document are not carried over.
						caret.stop();
						hWrite.openDocument(null);
	
						// bullet/numbering format 목록을 초기화 시킨다.
						FormatActor.getBulletTplcList().clear();
						FormatActor.getNumberingTplcList().clear();
					}
				};
			}

			if (hWrite.isShowSoftKeyboard) {
				int[] windowSize = AndroidUtils.getDisplayInsets(hWrite);
				Frame frame = FrameEngine.getInstance().getFrame();
				int statusbarH = frame.getHeight();
				// Keyboard height is the display inset height minus the frame height, e.g. 1800 -
				// 1100 = 700.
				int softkeyboardH = windowSize[1] - statusbarH; 
				hWrite.setSotfKeyboardHeight(softkeyboardH);
			}
			
			hWrite.showSaveAsAlertDialog(mRunnable);
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
		
	}
	
	/**
	 * Saves the current document in place, or goes to save as when an in-place save is not
	 * possible. filterType is written by saveDocument and read later by the confirmation dialog
	 * listeners, so it must be set before those dialogs are shown.
	 */
	public class SaveDlgActor extends DlgActor {
		int filterType = -1;

		@Override
		public boolean run() {
			Context ctx = getContext();

			// The checks run in a fixed order: read-only mode first, then the need for save as,
			// then the external memory warning, and only then a direct save.
			if (ctx instanceof AbstractWriteActivity) {
				HWrite hWrite = (HWrite) ctx;
				boolean bNeedSaveAs = hWrite.getDocumentSessionManager().shouldShowSaveAsDialog() || hWrite.isRestoreFile()
						|| hWrite.checkOutOfMemory();

				String path = (String) hWrite.getDocumentSessionManager().getDocumentSession().getAttribute("rawFilePath");
				// If the raw file no longer exists on disk, there is nothing to overwrite, so save
				// as is forced.
				File f = new File(path);
				if(!f.exists()){
					bNeedSaveAs = true;
				}
				
				if (hWrite.isReadOnlyMode()) {
					showReadOnlyModeMsg(hWrite);
				} else if (bNeedSaveAs) {
					String[] exportables = hWrite.isSinbad() ? new String[] { "word","doc", "docx","txt", "pdf" } 
					: new String[] { "doc", "docx", "txt", "pdf" };
					// 기존 save as 실행
					if(!FileActor.doSaveAs(hWrite, exportables, 1)){
						SaveAsDlg dlg = new SaveAsDlg();
						dlg.show(this);
					}
				} else if (!hWrite.isExternalMemoryAvailable()) {
					showExternalMemoryWarningMsg(hWrite);
				} else {
					// 현재 문서 저장
					saveDocument(ctx);
				}
			}
			return true;
		}

		/**
		 * Asks before saving when external memory is reported unavailable; OK continues with
		 * saveDocument and Cancel does nothing.
		 */
		private void showExternalMemoryWarningMsg(final HWrite hWrite) {
			String title = hWrite.getString(R.string.IDS_MessageBoxTitle);
			String message = hWrite.getString(R.string.IDS_External_Memory_Warning);

			MessageBox.Builder builder = hWrite.getMsgDialog(MessageBox.MessageBoxCategory.OkCancelCategory,
					MessageBox.MessageBoxIconType.WarningType, title, message);

			builder.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener() {
				public void onButtonClick(MessageBoxButton v, MessageBox.MessageBoxButtonType buttonType) {
					if (buttonType == MessageBox.MessageBoxButtonType.PositiveType) { // OK Clicked
						saveDocument(hWrite);
					} else if (buttonType == MessageBox.MessageBoxButtonType.NegativeType) { // Cancel Clicked
						return;
					}
				}
			});
			builder.show();

		}

		/**
		 * Read-only documents cannot be saved in place, so OK offers save as with the same format
		 * list as run(). The message is formatted with the current file name.
		 */
		private void showReadOnlyModeMsg(final HWrite hWrite) {
			DocumentSessionManager dsm = hWrite.getDocumentSessionManager();

			Resources resources = hWrite.getResources();
			String message = resources.getString(R.string.IDS_NotifySaveReadonly);
			message = String.format(message, dsm.getFilename());

			MessageBox.Builder builder = hWrite.getMsgDialog(MessageBox.MessageBoxCategory.OkCancelCategory,
					MessageBox.MessageBoxIconType.WarningType, message);

			builder.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener() {
				public void onButtonClick(MessageBoxButton v, MessageBox.MessageBoxButtonType buttonType) {
					if (buttonType == MessageBox.MessageBoxButtonType.PositiveType) { // OK Clicked
						String[] exportables = hWrite.isSinbad() ? new String[] { "word", "doc", "docx", "txt", "pdf" }
								: new String[] { "doc", "docx", "txt", "pdf" };
						FileActor.doSaveAs(hWrite, exportables, 1);
					} else {
						if (buttonType == MessageBox.MessageBoxButtonType.NegativeType) { // Cancel Clicked
							return;
						}
					}
				}
			});
			builder.show();
		}

		@Override
		public boolean run(Context context, Command command) {
			HWrite activity = (HWrite)context;
			boolean isPrintPrev = activity.isPrintPreviewMode;
			boolean isFreeDraw = activity.getWriteView().isFreedrawMode();
			if(isPrintPrev || isFreeDraw)
				return false;
			
			// DlgActor's own command handling runs before run() starts the save flow.
			super.run(context, command);
	        run();
			return false;
		}

		/**
		 * 문서를 저장한다.
		 * 
		 * @return 저장성공여부
		 */
		private boolean saveDocument(Context ctx) {
			final HWrite hWrite = (HWrite) ctx;
			final WriteInterface writeInterface = (WriteInterface) NativeInterface.getInstance();
			DocumentSessionManager dsm = hWrite.getDocumentSessionManager();
			String filePath = (String) dsm.getDocumentSession().getAttribute("rawFilePath");
			String tempPath = null;

			String commonExt = filePath.substring(filePath.lastIndexOf('.')+1);

			int index = -1;
			File tempFile = null;
			boolean backup = PreferenceManager.getDefaultSharedPreferences(hWrite).getBoolean("write_pref_key_create_backup", false);
			// Backups are made only for files not on the removable card, and only when the
			// create_backup preference is on. The copy goes next to the original with a ".wbk"
			// extension, e.g. "/x/Report.docx" becomes "/x/Report.wbk", and "/x/Report" becomes
			// "/x/Report.wbk".
			if (!ExternalStorageUtils.isOnSdCard(ctx, filePath)) {
				// Create a .wbk backup copy before saving when enabled.
				if (backup) {
					index = filePath.lastIndexOf(".");
					if (index >= 0) {
						tempPath = filePath.substring(0, index) + ".wbk";
					} else {
						tempPath = filePath + ".wbk";
					}
				}
				if (tempPath != null) {
					boolean successBackup = true;
					File fileToBackup = new File(filePath);
					tempFile = new File(tempPath);
					try {
						FileUtils.copyFile(fileToBackup, tempFile);
					} catch (Exception e) {
						e.printStackTrace();
						successBackup = false;
						// A failed copy aborts the save before onPreSave, so the original file is
						// never overwritten without its backup.
						hWrite.showSaveFailMsgBox(filePath, 1, e);
						return false;
					} finally {
						// tempPath is set only when backup is on, so the copy is deleted, with one
						// more attempt, only when the backup failed.
						if ((!backup || !successBackup) && !tempFile.delete()) {
							tempFile.delete();
						}
					}
				}
			}

			// onPreSave runs before the extension check, so it is also reached for extensions that
			// then return false.
			hWrite.onPreSave(filePath);

			// Each supported extension maps to a fixed filter code that is passed to save; any
			// other extension stops here.
			if (commonExt.equals("docx")) {
				filterType = 161;
			} else if (commonExt.equals("doc")) {
				filterType = 151;
			} else if (commonExt.equals("txt")) {
				filterType = 182;
			} else if (commonExt.equals("word")) {
				filterType = 211;
			} else {
				return false;
			}

			hWrite.updateAuthorInfo();

			boolean isTdf = dsm.getFileType() == 6;
			// doc and txt take the confirmation branch even when the file type is 6, because isTxt
			// is tested before isTdf.
			boolean isTxt = commonExt.equals("doc") || commonExt.equals("txt");

			if (isTxt) {
				// Save operation shows warning for save as doc or txt format.
				String msg = null;
				if (commonExt.equals("doc")) {
					msg = hWrite.getString(R.string.IDS_WarningToSaveDocFormat);
				} else {
					msg = hWrite.getString(R.string.IDS_WarningToSaveTxtFormat);
				}
				final MessageBox.Builder dialog = hWrite.getMsgDialog(
						MessageBox.MessageBoxCategory.UserDefinedCategory, MessageBox.MessageBoxIconType.QuestionType,
						msg);

				if (dialog != null) {
					MessageBoxButton mPositiveButton = dialog.newButton(MessageBox.MessageBoxButtonType.PositiveType,
							hWrite.getString(R.string.save));
					MessageBoxButton mNegativeButton = dialog.newButton(MessageBox.MessageBoxButtonType.NegativeType,
							hWrite.getString(R.string.cancel));

					dialog.setButtons(mPositiveButton, mNegativeButton);
					dialog.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener() {
						public void onButtonClick(MessageBoxButton v, MessageBox.MessageBoxButtonType buttonType) {
							// The listener fetches the activity from FrameEngine at click time and
							// does nothing if none is present, rather than using the hWrite
							// captured when the dialog was built.
							HWrite hWrite = (HWrite) FrameEngine.getInstance().getFrameActivity();

							if (hWrite == null) {
								return;
							}

							if (buttonType == MessageBox.MessageBoxButtonType.PositiveType) { // OK Clicked
								writeInterface.save(hWrite.getDocType(), hWrite.getDocId(), hWrite.getTempSaveFilePath(),
										filterType);

								String encoding = hWrite.getEncoding();
								// After a save in a non-UTF-8 encoding, the session's encoding
								// setting is reset.
								if ((encoding != null) && (encoding.equals("UTF-8") == false)) {
									// UTF-8 이외의 인코딩 셋으로 저장하였을 때는 인코딩 설정 초기화 해준다.
									WriteMaintainEncodingUtils.initEncodingFile(hWrite.getDocumentSessionManager()
											.getDocumentSession());
								}
							} else if (buttonType == MessageBox.MessageBoxButtonType.NegativeType) { // Cancel Clicked
								return;
							}
						}
					});

					// The dialog is not shown on a finishing or destroyed activity.
					if (!hWrite.isFinishing() && !hWrite.isDestroyed()) {
						dialog.show();
					}
				}

			} else if (isTdf) {
				// Ask for confirmation before saving.
				MessageBox.Builder dialog = hWrite.showSaveMsgDialog();
				if (dialog != null) {
					dialog.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener() {
						public void onButtonClick(MessageBoxButton v, MessageBox.MessageBoxButtonType buttonType) {
							HWrite hWrite = (HWrite) FrameEngine.getInstance().getFrameActivity();

							if (hWrite == null) {
								return;
							}

							if (buttonType == MessageBox.MessageBoxButtonType.PositiveType) { // OK Clicked
								writeInterface.save(hWrite.getDocType(), hWrite.getDocId(), hWrite.getTempSaveFilePath(),
										filterType);
							} else if (buttonType == MessageBox.MessageBoxButtonType.NegativeType) { // Cancel Clicked
								return;
							}
						}
					});
				}
			}

			else {
				writeInterface.save(hWrite.getDocType(), hWrite.getDocId(), hWrite.getTempSaveFilePath(), filterType);
			}

			return true;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
	}
	
	/**
	 * Save as from a button or a command. When the chooser cannot start, run() shows the in-app
	 * SaveAsDlg.
	 */
	public class SaveAsDlgActor extends DlgActor {
		@Override
		public boolean run(final IControl control) {
			doSaveAsDlg(control.getViewContext());
			return true;
		}

		@Override
		public boolean run() {
			SaveAsDlg dlg = new SaveAsDlg();
			dlg.show(this);
			return true;
		}

		@Override
		public boolean run(Context context, Command command) {
			HWrite activity = (HWrite)context;
			boolean isPrintPrev = activity.isPrintPreviewMode;
			boolean isFreeDraw = activity.getWriteView().isFreedrawMode();
			
			if(isPrintPrev || isFreeDraw)
				return false;
			
			
			super.run(context, command);
	        doSaveAsDlg(context);
			return true;
		}

		private void doSaveAsDlg(Context context) {
			final HWrite hWrite = (HWrite) context;
			// The caret is turned off before the chooser opens.
			hWrite.setCaretState(false);
			// 기존 save as 실행
			String[] exportables = hWrite.isSinbad() ? new String[] { "word","doc", "docx","txt", "pdf" } 
				: new String[] { "doc", "docx","txt", "pdf" };
			if(!FileActor.doSaveAs(hWrite, exportables, 1)){
				run();
			}
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
	}

	/**
	 * Save as PDF: a single "pdf" entry makes doSaveAs choose position 0, and the IDS_SaveAsPDFDlg
	 * string is used as the title. If the chooser cannot start, DlgActor's run(control) is called
	 * instead.
	 */
	public class SaveAsPDFDlgActor extends DlgActor {
		@Override
		public boolean run(final IControl control) {
			Context context = control.getViewContext();
			final HWrite hWrite = (HWrite) context;
			String[] exportables = { "pdf" };
			if(!FileActor.doSaveAs(hWrite, exportables, 0, hWrite.getString(R.string.IDS_SaveAsPDFDlg))){
				super.run(control);
			}
			return true;
		}
		
		public boolean run() {
			SaveAsDlg dlg = new SaveAsDlg();
			dlg.show(this);
			return true;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
	}	

	public class DocInfoDlgActor extends DlgActor {
		@Override
		public boolean run() {
			DocInfoDlg dlg = new DocInfoDlg();
			dlg.show(this);
			return true;
		}

		@Override
		public boolean run(Context context, Command command) {
			HWrite activity = (HWrite)context;
			boolean isPrintPrev = activity.isPrintPreviewMode;
			boolean isFreeDraw = activity.getWriteView().isFreedrawMode();
			
			if(isPrintPrev || isFreeDraw)
				return false;
			
			
			super.run(context, command);
	        return run();
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
	}	
	
	/**
	 * If both an open password and a write password are set, the change-and-delete dialog is
	 * shown; with one or neither set, the set-password dialog is shown.
	 */
	public class DocPasswordDlgActor extends DlgActor {
		@Override
		public boolean run() {
			final HWrite hWrite = (HWrite) getContext();
			
			boolean hasOpenPass = (hWrite.getOpenPasswordDialog().getPassword() != null);
			boolean hasWritePass = (hWrite.getWritePasswordDialog().getPassword() != null);
			
			if(hasOpenPass && hasWritePass){
				PasswordChangeAndDeleteDlg dlg = new PasswordChangeAndDeleteDlg();
				dlg.show(this);
			}else{
				DocumentPasswordDlg dlg = new DocumentPasswordDlg();
				dlg.show(this);
			}
			
			return true;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
	}
	
	public class SetupPageDlgActor extends DlgActor {
		@Override
		public boolean run() {
			PageSetupDlg dlg = new PageSetupDlg();
			dlg.show(this);
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			HWrite activity = (HWrite)context;
			boolean isPrintPrev = activity.isPrintPreviewMode;
			boolean isFreeDraw = activity.getWriteView().isFreedrawMode();
			if(isPrintPrev || isFreeDraw)
				return false;

			super.run(context, command);
	        return run();
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
	}

	public class PrintDlgActor extends DlgActor {
		@Override
		public boolean run() {
			PrintDlg dlg = new PrintDlg();
			dlg.show(this);
			return true;
		}

		/**
		 * Unlike the other command guards, this one refuses only when the view is disabled and
		 * print preview is off. Printing from print preview therefore still works, even though
		 * PreviewActor disables the view.
		 */
		@Override
		public boolean run(Context context, Command command) {
			HWrite activity = (HWrite)context;
			boolean isEnabled = activity.getWriteView().isEnabled();
			boolean isPrintPrev = activity.isPrintPreviewMode;
			if (isEnabled == false && isPrintPrev == false)
				return false;
			
			super.run(context, command);
	        return run();
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
	}
	
	public class HWriteAboutDlgActor extends DlgActor {
		@Override
		public boolean run() {
			AboutDlg dlg = new AboutDlg();
			dlg.show(this);
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
	}
	
	/**
	 * Asks for confirmation before opening the user guide through an ACTION_VIEW intent. The
	 * guide's file name ends with the UI language code, so "en" gives userguide_en.docx. If no
	 * activity resolves the intent, the intent failure message box is shown; Cancel does nothing.
	 */
	public class ContentsActor implements IActor {
		@Override
		public boolean run(final IControl control) {
			Button btn = (Button) control;
			final HWrite write = (HWrite) btn.getContext();

			AlertDialog.Builder ad = new AlertDialog.Builder(write);
			ad.setMessage("Wi-Fi가 아닌 환경에서 다운로드하면 데이터 이용료가 부과될 수 있습니다. 계속할까요? (다운로드/취소)");
			ad.setPositiveButton(write.getString(R.string.yes), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int position) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					Uri uri = Uri.parse("http://help.vendor.example/apc/hwrite/userguide_"
							+ write.getResources().getConfiguration().locale.getLanguage() + ".docx");
					intent.setData(uri);
					if (!IntentUtils.startActivityIfResolvable(write, intent)) {
						write.showIntentFailMsgBox();
					}
				}
			});
			ad.setNegativeButton(write.getString(R.string.cancel), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int position) {
				}
			});
			ad.create().show();
			return true;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}
	
	/**
	 * Opens the home page URL from the IDS_HOME_URL resource through the activity's URL handler.
	 */
	public class HomePageDlgActor implements IActor {
		@Override
		public boolean run(IControl control) {

			HWrite write = (HWrite) control.getViewContext();
			Locale locale = write.getResources().getConfiguration().locale;
			Resources res = write.getResources();
			String homepage = res.getString(R.string.IDS_HOME_URL);
			write.launchUrlHandler(homepage);
			return true;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}	

	/**
	 * Documents opened from the Branonia app get the upgrade guide. Otherwise the subscribe dialog
	 * is shown, but only when PolicyChecker grants permission.
	 */
	public class BranoniaEditActor implements IActor {

		@Override
		public boolean run(IControl control) {
			final HWrite activity = (HWrite) control.getViewContext();
			if (activity.isOpenedFromBranoniaApp()) {
				activity.showUpgradeBranoniaProGuide();
			} else {
				if (PolicyChecker.hasPermission(activity)) {
					SubscribeDialog mDialog = new SubscribeDialog(activity);
					mDialog.dialog.show();
				}
			}
			return true;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}

	/**
	 * Opens the template chooser for REQUEST_TEMPLATE_DIALOG through the cached Runnable and
	 * showSaveAsAlertDialog. A missing chooser activity shows a short toast.
	 */
	public class TemplateDlgActor implements IActor {
		private Runnable mRunnable;
		@Override
		public boolean run(IControl control) {
			Button btn = (Button) control;
			doTemplateDlg(btn.getContext());
			return true;
		}

		@Override
		public boolean run(Context context, Command command) {
			HWrite activity = (HWrite)context;
			boolean isPrintPrev = activity.isPrintPreviewMode;
			boolean isFreeDraw = activity.getWriteView().isFreedrawMode();
			if(isPrintPrev || isFreeDraw)
				return false;
			
			doTemplateDlg(context);
			return true;
		}

		private void doTemplateDlg(Context context) {

			final HWrite activity = (HWrite)context;
			if(mRunnable == null) {
				mRunnable = new Runnable() {

					public void run() {
						Intent intent = new Intent(ACTION_TEMPLATE_DIALOG);
						intent.putExtra("module_code", MODULE_HWRITE);
						intent.setPackage(activity.getPackageName());

						try {
							activity.SetActivityHided(true);
							activity.startActivityForResult(intent, HWrite.REQUEST_TEMPLATE_DIALOG);
						} catch (ActivityNotFoundException e) {
							Toast.makeText(activity, "APC Launcher NotFound! ", Toast.LENGTH_SHORT).show();
						}						
					}};
			}
			activity.showSaveAsAlertDialog(mRunnable);
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
		
	}

	/**
	 * Finishes the activity when the button's context is an HWrite; other contexts are ignored.
	 */
	public class ExitActor implements IActor {
		@Override
		public boolean run(IControl control) {
			Button btn = (Button) control;
			Context context = btn.getContext();
			if (context instanceof HWrite) {
				((HWrite) context).finish();
			}
			return true;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}

	/**
	 * Closes by finishing the HWrite activity, whether started from a button or a command.
	 */
	public class CloseDocumentActor implements IActor {
		@Override
		public boolean run(IControl control) {
			Button btn = (Button) control;
			Context context = btn.getContext();
			runImpl(context);
			return true;
		}

		@Override
		public boolean run(Context context, Command command) {
			runImpl(context);
			return false;
		}
		
		private void runImpl(Context context)
		{
			if (context instanceof HWrite) {
				HWrite hWrite = (HWrite) context;
				hWrite.finish();
			}
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
	}
	
	/**
	 * Sends the document's file, taking the path from the launching intent. If the intent URI is a
	 * Gmail local URI, or no path can be resolved, the session's rawFilePath is used instead.
	 */
	public class SendFileDlgActor implements IActor {
		@Override
		public boolean run(IControl control) {
			Button btn = (Button) control;
			final Context context = btn.getContext();
			if (context instanceof AbstractWriteActivity) {
				AbstractWriteActivity activity = (AbstractWriteActivity) context;
				Intent intent = activity.getIntent();
				Uri uri = intent.getData();
				ContentResolver resolver = activity.getContentResolver();
				StringBuilder title = new StringBuilder();
				title.append(activity.getFileName()).append(" - ").append(activity.getString(R.string.IDS_Hanwrite));
				String path = IntentUtils.getFilePathFromIntent(resolver, intent);
				if (IntentUtils.isGmailLocalUri(uri)) {
					path = (String) activity.getDocumentSessionManager().getDocumentSession().getAttribute("rawFilePath");
				}
				if (path == null) {
					path = (String) activity.getDocumentSessionManager().getDocumentSession().getAttribute("rawFilePath");
				}
				FileSender.getInstance(activity).send(path);
			}
			return true;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}

	public class OptionActor implements IActor {

		@Override
		public boolean run(IControl control) {
			Button btn = (Button) control;
			Context context = btn.getContext();
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setMessage("OptionDlg");
			builder.show();
	
			return true;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
		
	}
	
	public class PreviewActor implements IActor {

		@Override
		public boolean run(IControl control) {
			Button btn = (Button) control;
			final AbstractWriteActivity		activity	= (AbstractWriteActivity)btn.getContext();
			activePrintPreview(activity);

			return true;
		}
		
		/**
		 * Enters print preview. isPrintPreviewMode is set first, even when the view is missing. In
		 * the editor the soft keyboard and caret are stopped, the view is disabled and free-draw
		 * mode is turned on; those are the flags the other actors' command guards refuse on.
		 */
		private void activePrintPreview(final AbstractWriteActivity activity) {
			final HWrite hWrite = (HWrite) activity;
			activity.isPrintPreviewMode = true;
			WriteView view = activity.getWriteView();
			if (view == null)
				return;

			if (hWrite.isEditor()) {
				activity.hanldeSoftKeyboard(false);
				Caret caret = view.getCaret();
				if (caret != null) {
					caret.stop();
					caret.setEnabled(false);
				}
			}
			view.setEnabled(false);

			if (hWrite.isEditor()) {
				((WriteEditorView) view).setEnabledEdit(false);
			}
			view.setFreedrawMode(true);

			Frame frame = FrameEngine.getInstance().getFrame();
			frame.showToolBar(false);
			frame.showStatusBar(false);
			
			// Phone and new tablet skins leave file menu mode and close the workspace only when
			// the file menu button is enabled; other skins simply hide the workspace.
			if( frame.getSkin().isPhoneUI() || frame.getSkin().isTabletNewUI() ){
				MenuBar menuBar = frame.getMenuBar();
				if( menuBar != null ){
					if( menuBar.isFileMenuMode() ){
						menuBar.setFileMenuMode(false);
						if( menuBar.getFileMenuButton().getControlEnabled() ){
							frame.getFrameListener().closeWorkspace();
						}
					}
				}
			}
			else{
				frame.showWorkspace(false);
			}
			
			Handler hdl = hWrite.getHandler();
			// The toolbox switch and view update run 100 ms later through the activity handler,
			// after the frame changes above have been queued.
			hdl.postDelayed(new Runnable() {
				public void run() {
					hWrite.changeToolBox();
					hWrite.getUpdateManager().updateView(1);

				}
			}, 100);
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
	}
	
	
	/**
	 * Leaves print preview by undoing PreviewActor's changes: free-draw mode off, toolbox and view
	 * refreshed, toolbar, status bar and workspace shown, caret restarted, file menu mode cleared,
	 * editing and the view re-enabled. Finally the print preview view is hidden and destroyed.
	 */
	public class PreviewCloseActor implements IActor {
		@Override
		public boolean run(IControl control) {
			Button btn = (Button) control;

			final HWrite hWrite = (HWrite) btn.getContext();
			hWrite.isPrintPreviewMode = false;
			WriteView view = hWrite.getWriteView();
			view.setFreedrawMode(false);
			hWrite.changeToolBox();
			hWrite.getUpdateManager().updateView(1);

			Frame frame = FrameEngine.getInstance().getFrame();
			frame.showToolBar(true);
			FrameEngine.getInstance().getFrameListener().showStatusBar(true);
			frame.showWorkspace(true);

			WriteEditorView wev = hWrite.getWriteEditorView();
			Caret caret = wev.getCaret();
			caret.setEnabled(true);
			caret.start();
			
			MenuBar menuBar = frame.getMenuBar();
			menuBar.setFileMenuMode(false);
			
			if (hWrite.isEditor()) {
				((WriteEditorView) view).setEnabledEdit(true);
			}
			view.setEnabled(true);
			
			WritePrintPreviewView prevView = (WritePrintPreviewView) hWrite.findViewById(R.id.write_print_preview_view);
			prevView.setVisibility(View.GONE);
			if (prevView != null) {
				prevView.destory();
			}
			
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			
			return false;
		}
	}
	
	/**
	 * Moves print preview to the next page, and refreshes the view only when the page actually
	 * changed, e.g. not on the last page.
	 */
	public class PreviewNextPageActor implements IActor {

		@Override
		public boolean run(IControl control) {
			Button btn = (Button) control;
			final HWrite hWrite = (HWrite) btn.getContext();
			WritePrintPreviewView prevView = (WritePrintPreviewView) hWrite.findViewById(R.id.write_print_preview_view);
			boolean pageChanged = prevView.goNextPage();
			if(pageChanged)
				hWrite.getUpdateManager().updateView(1);
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
		
	}
	
	/**
	 * Moves print preview to the previous page, and refreshes the view only when the page actually
	 * changed.
	 */
	public class PreviewPrevPageActor implements IActor {
		@Override
		public boolean run(IControl control) {
			Button btn = (Button) control;
			final HWrite hWrite = (HWrite) btn.getContext();
			WritePrintPreviewView prevView = (WritePrintPreviewView) hWrite.findViewById(R.id.write_print_preview_view);
			boolean pageChanged = prevView.goPrevPage();
			if(pageChanged)
				hWrite.getUpdateManager().updateView(1);
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}

		@Override
		public boolean run(Context context, Command command) {
			return false;
		}
		
	}
	
	/**
	 * Shared base for the dictionary language actors; each subclass passes one fixed Languages
	 * value.
	 */
	class DictionaryLanguage{
		private DictionaryLanguage() {}

		/**
		 * Stores the language's toString() value under the dictionary language preference key,
		 * written synchronously with commit. A null language leaves the preference unchanged.
		 */
		protected void changeLanguage(Context context, Languages lang) {
			AbstractWriteActivity activity = (AbstractWriteActivity) context;
			if( lang != null ){
				SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
				SharedPreferences.Editor editor = preferences.edit();
				editor.putString("write_pref_key_dictionary_language", lang.toString());
				editor.commit();
			}
			
		}
	}

	public class DictionaryLanguageENActor extends DictionaryLanguage implements IActor {
		
		@Override
		public boolean run(IControl control) {
			Context context = control.getViewContext();
			changeLanguage( context, Languages.ENGLISH );
			return true;
		}
		
		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
	}
	public class DictionaryLanguageKOActor extends DictionaryLanguage implements IActor {
		
		@Override
		public boolean run(IControl control) {
			Context context = control.getViewContext();
			changeLanguage( context, Languages.KOREAN );
			return true;
		}
		
		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
	}
	public class DictionaryLanguageJAActor extends DictionaryLanguage implements IActor {
		
		@Override
		public boolean run(IControl control) {
			Context context = control.getViewContext();
			changeLanguage( context, Languages.JAPANESE );
			return true;
		}
		
		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
	}
	public class DictionaryLanguageSPActor extends DictionaryLanguage implements IActor {
		
		@Override
		public boolean run(IControl control) {
			Context context = control.getViewContext();
			changeLanguage( context, Languages.SPANISH );
			return true;
		}
		
		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
	}
	public class DictionaryLanguageFRActor extends DictionaryLanguage implements IActor {
		
		@Override
		public boolean run(IControl control) {
			Context context = control.getViewContext();
			changeLanguage( context, Languages.FRENCH );
			return true;
		}
		
		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
	}
	public class DictionaryLanguagePOActor extends DictionaryLanguage implements IActor {
		
		@Override
		public boolean run(IControl control) {
			Context context = control.getViewContext();
			changeLanguage( context, Languages.PORTUGUESE );
			return true;
		}
		
		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
	}
	public class DictionaryLanguageCHActor extends DictionaryLanguage implements IActor {
		
		@Override
		public boolean run(IControl control) {
			Context context = control.getViewContext();
			changeLanguage( context, Languages.CHINESE );
			return true;
		}
		
		@Override
		public boolean run(Context context, Command command) {
			return false;
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
	}
	
	/**
	 * Resets the document session's saved encoding setting, then shows a completion toast and
	 * refreshes the view. It returns false on both entry points.
	 */
	public class InitEncodingActor implements IActor {

		@Override
		public boolean run(IControl control) {
	
			Button btn = (Button) control;
			Context context = btn.getContext();
			initEncoding((AbstractWriteActivity)context);
			return false;
		}
		
		public boolean run(Context context, Command command) {
			initEncoding((AbstractWriteActivity) context);
			return false;
		}
		
		private void initEncoding(AbstractWriteActivity activity)
		{
			if( activity == null )
				return;

			WriteMaintainEncodingUtils.initEncodingFile(activity.getDocumentSessionManager().getDocumentSession());
			String initMsg = activity.getString(R.string.encoding_initailize_complete);
			activity.getWriteUIManager().showToastMessage(initMsg);
			FrameEngine.getInstance().getCommandManager().getUpdateManager().updateView(1);
		}

		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
	}

	public class RecentOpenDlgActor implements IActor {
		private Runnable mRunnable;
		@Override
		public boolean run(IControl control) {
			Context context = control.getViewContext();
			return doRecentOpenDlg(context);
		}

		@Override
		public boolean run(Context context, Command command) {
			HWrite activity = (HWrite)context;
			boolean isPrintPrev = activity.isPrintPreviewMode;
			boolean isFreeDraw = activity.getWriteView().isFreedrawMode();
			if(isPrintPrev || isFreeDraw)
				return false;

			return doRecentOpenDlg(context);
		}

		/**
		 * Starts the recent-files chooser for REQUEST_RECENT_DIALOG through the cached Runnable
		 * and showSaveAsAlertDialog. A missing chooser activity is ignored silently. The button
		 * path skips the print preview and free-draw guard that the command path applies.
		 */
		private boolean doRecentOpenDlg(Context context) {
			final HWrite activity = (HWrite)context;
			if(mRunnable == null) {
				mRunnable = new Runnable() {
					public void run() {			
						Intent intent = new Intent(ACTION_RECENT_DIALOG);
						intent.putExtra("module_code", MODULE_HWRITE);
						intent.setPackage(activity.getPackageName());
						try {
							activity.SetActivityHided(true);
							activity.startActivityForResult(intent, HWrite.REQUEST_RECENT_DIALOG);
						} catch (ActivityNotFoundException e) {
							return;
						}
					}
				};
			}
			activity.showSaveAsAlertDialog(mRunnable);
			return true;
		}

	@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
	}
	
	public class OpenDlgActor extends DlgActor  {
		private Runnable mRunnable;	
		@Override
		public boolean run() {
			Context context = getContext();
			doOpenDlg(context);
			return true;
		}

		@Override
		public boolean run(Context context, Command command) {
			AbstractWriteActivity activity = (HWrite)context;
			boolean isPrintPrev = activity.isPrintPreviewMode;
			boolean isFreeDraw = activity.getWriteView().isFreedrawMode();
			if(isPrintPrev || isFreeDraw)
				return false;

			super.run(context, command);
	        doOpenDlg(context);
			return true;
		}

		/**
		 * Turns the caret off, then lets showSaveAsAlertDialog run the cached Runnable. The
		 * Runnable works out a start folder and starts the open chooser, falls back to
		 * doOpenTempDlg when no chooser activity exists, or uses openBranonia for Branonia
		 * documents.
		 */
		private void doOpenDlg(Context context) {
			final HWrite activity = (HWrite)context;
			activity.setCaretState(false);
			if(mRunnable == null) {
				mRunnable = new Runnable() {
	
					public void run() {
						Intent intent = new Intent(ACTION_OPEN_DIALOG);
						intent.setPackage(activity.getPackageName());

						String file_path = null;
						DocumentSessionManager dsm = activity.getDocumentSessionManager();

						// Default-path, board and restored documents start in "My Documents" under
						// external storage; a new document with a known open-dialog path starts in
						// that path's folder instead. Otherwise the open-dialog path, or the
						// document's own path, is cut back to its folder, e.g.
						// "/sdcard/Docs/a.docx" becomes "/sdcard/Docs".
						if( dsm.shouldUseDefaultSavePath() || dsm.isBoardFile() || activity.isRestoreFile()) {
							file_path = Environment.getExternalStorageDirectory().getPath() + "/My Documents";

							if (dsm.isNewFile() && activity.getOpenDlgPath() != null) {
								file_path = activity.getOpenDlgPath();
								int fileindex = file_path.lastIndexOf("/");
								if(fileindex >= 0) {
									file_path = file_path.substring(0, fileindex);
								}
							}
						} else {
							file_path = activity.getOpenDlgPath();

							if(file_path == null)
								file_path = dsm.getFilePath();

							int fileindex = file_path.lastIndexOf("/");
							if(fileindex >= 0) {
								file_path = file_path.substring(0, fileindex);
							}
						}
						
						intent.putExtra("sdcard_path", file_path);
						
						String[] visibleExtensions = activity.isSinbad() ? new String[] { "word","doc", "docx","txt", "rtf", "dot", "dotx", "hwdt" } : new String[] { "doc", "docx","txt", "rtf", "dot", "dotx", "hwdt" };
						// ".wbk" files, the backups made by saveDocument, are passed as hidden
						// extensions rather than visible ones.
						String[] hiddenExtensions = new String[] { "wbk" };
						intent.putExtra("exportables", visibleExtensions);
						intent.putExtra("hidden_exportables", hiddenExtensions);
						intent.putExtra("module_code", MODULE_HWRITE);
						intent.putExtra("document_name", "document");
						try {
							// Documents from the Branonia app open through openBranonia instead of
							// the chooser activity. The chooser result comes back with request
							// code 24602.
							if( !activity.isOpenedFromBranoniaApp() )
							{
								activity.SetActivityHided(true);
								activity.startActivityForResult(intent, HWrite.REQUEST_OPEN_DIALOG);
							}
							else
							{
								dsm.isNewFile();
								activity.openBranonia(null);
							}
						} catch (ActivityNotFoundException e) {
							doOpenTempDlg();
						}
					}
				};
			}
			activity.showSaveAsAlertDialog(mRunnable);
		}

		/**
		 * In-app fallback browser that lists the external storage root in an AlertDialog with ok
		 * and cancel listeners. Afterwards the caret of the current frame activity is stopped and
		 * disabled, if that activity is an HWrite with a caret.
		 */
		private void doOpenTempDlg() {
			FileBrowserDlg dialog = new FileBrowserDlg();
			dialog.actor = this;
			dialog.activity = (Activity) getContext();
			dialog.listView = new ListView(dialog.activity);
			dialog.currentDir = new File(Environment.getExternalStorageDirectory().getPath());
			dialog.listDirectory(dialog.currentDir);

			AlertDialog.Builder builder = new AlertDialog.Builder(dialog.activity);
			LinearLayout linear = new LinearLayout(dialog.activity);
			linear.setOrientation(LinearLayout.VERTICAL);
			linear.addView(dialog.listView);
			builder.setPositiveButton("ok", new FileBrowserDlg.OkButtonListener(dialog, this));
			builder.setNegativeButton("cancel",	new FileBrowserDlg.CancelButtonListener(dialog));

			builder.setView(linear);

			builder.create();
			builder.show();
			
			Activity mainActivity = FrameEngine.getInstance().getFrameActivity();
			if (mainActivity != null && mainActivity instanceof HWrite) {
				HWrite hwActivity = (HWrite) mainActivity;
				WriteView view = hwActivity.getWriteView();
				if (view != null) {
					Caret caret = view.getCaret();
					if (caret != null) {
						caret.stop();
						caret.setEnabled(false);
					}
				}
			}	
		}
		
	
		@Override
		public boolean preview(LivePreviewData data) {
			return false;
		}
	}	
}
