/*
 * Groups the File-menu command actors of the slide editor as inner classes, along with four shared
 * message-box listeners that resolve the ask-to-save prompt. The New, Template, Open and Recent
 * Open actors first end multi-selection and text editing. They then either show the prompt with
 * the matching listener, when the document is modified or its path ends in "hsa", or go straight
 * to their action. On Positive, each listener saves in place only when the path is an existing
 * file and none of the special cases apply; otherwise it opens Save As with its own numeric mode.
 * On Negative, it deletes the autosave file and continues, while the Save, Save As, PDF, Print,
 * Send and Close actors open their dialogs or act directly.
 */
package com.lordedor.office.hshow.editor.hshowlib.actor;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.lordedor.androidpc.common.IDlgActor;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.container.MessageBox.Builder.OnButtonClickListener;
import com.lordedor.androidpc.common.control.container.MessageBox.MessageBoxButtonType;
import com.lordedor.androidpc.common.control.widget.MessageBoxButton;
import com.lordedor.androidpc.common.frame.data.Command;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.hshow.editor.hshowlib.HShow;
import com.lordedor.office.hshow.editor.hshowlib.R;
import com.lordedor.office.hshow.editor.hshowlib.dlg.OpenDlg;
import com.lordedor.office.hshow.editor.hshowlib.dlg.PrintDlg;
import com.lordedor.office.hshow.editor.hshowlib.dlg.RecentOpenDlg;
import com.lordedor.office.hshow.editor.hshowlib.dlg.SaveAsDlg;
import com.lordedor.office.hshow.editor.hshowlib.dlg.SaveAsPDFDlg;
import com.lordedor.office.hshow.editor.hshowlib.dlg.SendFileDlg;
import com.lordedor.office.hshow.editor.hshowlib.dlg.TemplateDlg;
import com.lordedor.office.hshow.utils.PathUtils;

import java.io.File;

public class FileActor {

	//파일 메뉴(새 문서)에서의 메시지 박스의 버튼 클릭 리스너
	MessageBox.Builder.OnButtonClickListener mNewMessageBoxClickListener = new OnButtonClickListener() {

		@Override
		public void onButtonClick(MessageBoxButton button,
				MessageBoxButtonType buttonType) {

			// The button's context is cast to HShow, so these listeners assume the message box was
			// shown from the HShow activity; a null context ends the click with no action.
			Context context = button.getContext();
			if (context == null) {
				return;
			}
			HShow activity = (HShow) context;

			if( buttonType == MessageBoxButtonType.PositiveType ) {
				String documentPathApp = activity.getDocumentPathApp();
				// Save As is forced when there is no path to save over: null or empty, an hsbk
				// file per PathUtils, a path in the app's internal directory, or a template
				// document. This listener passes mode 2, while the template, open and recent
				// listeners pass 5, 1 and 4.
				if( documentPathApp == null || documentPathApp.isEmpty() || PathUtils.isHsbkFile(documentPathApp) == true || activity.isInternalDir(documentPathApp) || activity.isTemplateFile() ){
					SaveAsDlg.showSaveAsDialog(2);
				} else {
					File tmpFile = new File(documentPathApp);
					// File.isFile is false for a path that does not exist or names a directory;
					// such a path is passed to preventDuplicatedOpen with false and Save As is
					// shown instead of saving.
					if( tmpFile.isFile() ) {
						// Unlike the other listeners, which call saveFile and then open their own
						// dialog, this one lets saveFileAndNewDoc both save and start the new
						// document.
						activity.saveFileAndNewDoc(documentPathApp, true);
					} else {
						activity.preventDuplicatedOpen(documentPathApp, false);
						SaveAsDlg.showSaveAsDialog(2);
					}
				}
			} else if ( buttonType == MessageBoxButtonType.NegativeType ) {
				// Don't save: the autosave file is deleted before newDocument(true) replaces the
				// current document.
				activity.deleteAutoSaveFile();
				activity.newDocument(true);
			} else if ( buttonType == MessageBoxButtonType.IgnoreType ) {

			}
		}

	};

	//템플릿(문서 서식 파일을 엽니다.)에서의 메시지 박스의 버튼 클릭 리스너
	MessageBox.Builder.OnButtonClickListener mTemplateDlgMessageBoxClickListener = new OnButtonClickListener() {

		@Override
		public void onButtonClick(MessageBoxButton button,
				MessageBoxButtonType buttonType) {

			Context context = button.getContext();
			if (context == null) {
				return;
			}
			HShow activity = (HShow) context;

			// Same decision as the new-document listener, but with Save As mode 5; after an
			// in-place save the template dialog opens through the static helper.
			if( buttonType == MessageBoxButtonType.PositiveType ) {
				String documentPathApp = activity.getDocumentPathApp();
				if( documentPathApp == null || documentPathApp.isEmpty() || PathUtils.isHsbkFile(documentPathApp) == true || activity.isInternalDir(documentPathApp) || activity.isTemplateFile() ){
					SaveAsDlg.showSaveAsDialog(5);
				} else {
					File tmpFile = new File(documentPathApp);
					if( tmpFile.isFile() ) {
						activity.saveFile(documentPathApp, true);
						TemplateDlg.showTemplateDialog();
					} else {
						activity.preventDuplicatedOpen(documentPathApp, false);
						SaveAsDlg.showSaveAsDialog(5);
					}
				}
			} else if ( buttonType == MessageBoxButtonType.NegativeType ) {
				activity.deleteAutoSaveFile();
				TemplateDlg.showTemplateDialog();
			} else if ( buttonType == MessageBoxButtonType.IgnoreType ) {

			}
		}

	};

	//열기에서의 메시지 박스의 버튼 클릭 리스너
	MessageBox.Builder.OnButtonClickListener mOpenDlgMessageBoxClickListener = new OnButtonClickListener() {

		@Override
		public void onButtonClick(MessageBoxButton button,
				MessageBoxButtonType buttonType) {
			Context context = button.getContext();
			if (context == null) {
				return;
			}
			HShow activity = (HShow) context;

			if( buttonType == MessageBoxButtonType.PositiveType ) {
				String documentPathApp = activity.getDocumentPathApp();
				if( documentPathApp == null || documentPathApp.isEmpty() || PathUtils.isHsbkFile(documentPathApp) == true || activity.isInternalDir(documentPathApp) || activity.isTemplateFile() ){
					// Same decision with Save As mode 1; a successful in-place save is followed by
					// the static OpenDlg.showOpenDialog.
					SaveAsDlg.showSaveAsDialog(1);
				} else {
					File tmpFile = new File(documentPathApp);
					if( tmpFile.isFile() ) {
						activity.saveFile(documentPathApp, true);
						OpenDlg.showOpenDialog();
					} else {
						activity.preventDuplicatedOpen(documentPathApp, false);
						SaveAsDlg.showSaveAsDialog(1);
					}
				}
			} else if ( buttonType == MessageBoxButtonType.NegativeType ) {
				activity.deleteAutoSaveFile();
				OpenDlg.showOpenDialog();
			} else if ( buttonType == MessageBoxButtonType.IgnoreType ) {

			}
		}

	};

	//최근 열기에서의 메시지 박스의 버튼 클릭 리스너
	MessageBox.Builder.OnButtonClickListener mRecentOpenDlgMessageBoxClickListener = new OnButtonClickListener() {

		@Override
		public void onButtonClick(MessageBoxButton button,
				MessageBoxButtonType buttonType) {
			Context context = button.getContext();
			if (context == null) {
				return;
			}
			HShow activity = (HShow) context;

			if( buttonType == MessageBoxButtonType.PositiveType ) {
				String documentPathApp = activity.getDocumentPathApp();
				if( documentPathApp == null || documentPathApp.isEmpty() || PathUtils.isHsbkFile(documentPathApp) == true || activity.isInternalDir(documentPathApp) || activity.isTemplateFile() ){
					// Same decision with Save As mode 4; after saving, the recent-files dialog is
					// shown via the static helper.
					SaveAsDlg.showSaveAsDialog(4);
				} else {
					File tmpFile = new File(documentPathApp);
					if( tmpFile.isFile() ) {
						activity.saveFile(documentPathApp, true);
						RecentOpenDlg.showRecentDialog();
					} else {
						activity.preventDuplicatedOpen(documentPathApp, false);
						SaveAsDlg.showSaveAsDialog(4);
					}
				}
			} else if ( buttonType == MessageBoxButtonType.NegativeType ) {
				activity.deleteAutoSaveFile();
				RecentOpenDlg.showRecentDialog();
			} else if ( buttonType == MessageBoxButtonType.IgnoreType ) {

			}
		}

	};

	/**
	 * 새 문서 커맨드 액터
	 * */
	public class NewActor extends HslDlgActor {

		@Override
		public boolean run(Context context, Command command) {

			HShow activity = (HShow) context;
			if (activity == null) {
				return false;
			}
			// Multi-selection and text editing are closed before documentModified is read, so the
			// check sees the document after those modes end.
			activity.endMultiSelectionMode();
			activity.exitTextEdit();

			String documentPathApp = activity.getDocumentPathApp();
			// The ask-to-save box appears when the document is modified or its path ends in "hsa",
			// even if unmodified; a null path counts as not ending in "hsa".
			if( activity.documentModified() || (documentPathApp != null && documentPathApp.endsWith("hsa")) ) {
				if(activity.isTemplateFile()){
					documentPathApp = activity.getResources().getString(R.string.IDS_NewDocumentName);
				}
				// The user's choice is handled later in mNewMessageBoxClickListener, not here; run
				// returns true once the box is requested.
				activity.createAskToSaveMessageBoxAndShow(mNewMessageBoxClickListener);
			} else {
				// An unmodified document whose path does not end in "hsa" skips the prompt, and a
				// new document starts directly.
				activity.newDocument(true);
			}

			return true;
		}

	}

	/**
	 * 템플릿 커맨드 액터
	 * */
	public class TemplateDlgActor extends HslDlgActor {

		@Override
		public boolean run(IControl control) {
			// Unlike NewActor this variant runs from a control and takes the activity from the
			// control's view context, returning false when that context is null.
			Context context = control.getViewContext();
			if (context == null) {
				return false;
			}
			HShow activity = (HShow) context;
			activity.endMultiSelectionMode();
			activity.exitTextEdit();

			String documentPathApp = activity.getDocumentPathApp();
			if( activity.documentModified() || (documentPathApp != null && documentPathApp.endsWith("hsa")) ) {
				if(activity.isTemplateFile()){
					documentPathApp = activity.getResources().getString(R.string.IDS_NewDocumentName);
				}

				// Prompting hands the follow-up to mTemplateDlgMessageBoxClickListener, which
				// reopens the template dialog after the save or discard.
				activity.createAskToSaveMessageBoxAndShow(mTemplateDlgMessageBoxClickListener);
			} else {
				TemplateDlg.showTemplateDialog();
			}

			return true;
		}

	}

	/**
	 * 열기 커맨드 액터
	 * */
	public class OpenDlgActor extends HslDlgActor {

		@Override
		public boolean run(IControl control) {
			Context context = control.getViewContext();
			if (context == null) {
				return false;
			}
			HShow activity = (HShow) context;
			activity.endMultiSelectionMode();
			activity.exitTextEdit();

			String documentPathApp = activity.getDocumentPathApp();
			if( activity.documentModified() || (documentPathApp != null && documentPathApp.endsWith("hsa")) ) {
				if(activity.isTemplateFile()){
					documentPathApp = activity.getResources().getString(R.string.IDS_NewDocumentName);
				}

				activity.createAskToSaveMessageBoxAndShow(mOpenDlgMessageBoxClickListener);
			} else {
				// With no prompt, this path calls init(control) and shows a new OpenDlg bound to
				// this actor, whereas the listener path uses the static OpenDlg.showOpenDialog.
				init(control);
				OpenDlg openDlg = new OpenDlg();
				openDlg.show((IDlgActor) this);
			}

			return true;
		}
	}

	/**
	 * 최근 열기 커맨드 액터
	 * */
	public class RecentOpenDlgActor extends HslDlgActor {

		@Override
		public boolean run(IControl control) {
			Context context = control.getViewContext();
			if (context == null) {
				return false;
			}
			HShow activity = (HShow) context;
			activity.endMultiSelectionMode();
			activity.exitTextEdit();

			String documentPathApp = activity.getDocumentPathApp();
			if( activity.documentModified() || (documentPathApp != null && documentPathApp.endsWith("hsa")) ) {
				if(activity.isTemplateFile()){
					documentPathApp = activity.getResources().getString(R.string.IDS_NewDocumentName);
				}

				activity.createAskToSaveMessageBoxAndShow(mRecentOpenDlgMessageBoxClickListener);
			} else {
				// Same pattern as the open actor: init(control) runs before a fresh RecentOpenDlg
				// is shown with this actor.
				init(control);
				RecentOpenDlg recentOpenDlg = new RecentOpenDlg();
				recentOpenDlg.show((IDlgActor) this);
			}


			return true;
		}
	}

	/**
	 * 다른이름으로 저장하기 커맨드 액터
	 * */
	public class SaveAsDlgActor extends HslDlgActor {

		@Override
		public boolean run(IControl control) {
			Context context = control.getViewContext();
			if (context == null) {
				return false;
			}
			HShow activity = (HShow) context;
			activity.endMultiSelectionMode();
			activity.exitTextEdit();

			// Save As has no modified check and always opens its dialog after closing
			// multi-selection and text editing.
			init(control);
			SaveAsDlg saveasDlg = new SaveAsDlg();
			saveasDlg.show((IDlgActor) this);

			return true;
		}

	}

	/**
	 * 저장하기 커맨드 액터
	 * */
	public class SaveDlgActor extends HslDlgActor {

		@Override
		public boolean run(Context context, Command command) {
			HShow activity = (HShow) context;
			if (activity == null) {
				return false;
			}
			activity.endMultiSelectionMode();
			activity.exitTextEdit();
			
			// On low memory the command is rerouted to the actor run under the name "SaveAsDlg",
			// and this run returns true without saving here.
			if(activity.isMemoryLow() == true ) {
				activity.runActor("SaveAsDlg");
				return true;
			}

			String documentPathApp = activity.getDocumentPathApp();
			// Same special-path rules as the listeners, but here the Save As dialog is built and
			// bound to this command through init(context, command) instead of the static helper.
			if( documentPathApp == null || documentPathApp.isEmpty() || PathUtils.isHsbkFile(documentPathApp) == true || activity.isInternalDir(documentPathApp) || activity.isTemplateFile() ){
				init(context, command);
				SaveAsDlg saveasDlg = new SaveAsDlg();
				saveasDlg.show((IDlgActor) this);
			} else {
				File tmpFile = new File(documentPathApp);
				if( tmpFile.isFile() ) {
					// checkStorageWritable receives HShow.REQUEST_SAVE_AS as its request code;
					// when it returns false, nothing is saved and run still returns true, so the
					// command counts as handled.
					if (!activity.checkStorageWritable(documentPathApp, HShow.REQUEST_SAVE_AS)) {
						return true;
					}
					activity.saveFile(documentPathApp, true);
				} else {
					activity.preventDuplicatedOpen(documentPathApp, false);
					init(context, command);
					SaveAsDlg saveasDlg = new SaveAsDlg();
					saveasDlg.show((IDlgActor) this);
				}
			}

			return true;
		}

	}

	/**
	 * PDF형식으로 저장하기 커맨드 액터
	 * */
	public class SaveAsPDFDlgActor extends HslDlgActor {

		@Override
		public boolean run(IControl control) {
			Context context = control.getViewContext();
			if (context == null) {
				return false;
			}
			HShow activity = (HShow) context;
			activity.endMultiSelectionMode();
			activity.exitTextEdit();

			// The PDF export dialog is shown unconditionally, with no save prompt for a modified
			// document.
			init(control);
			SaveAsPDFDlg saveasDlg = new SaveAsPDFDlg();
			saveasDlg.show((IDlgActor) this);

			return true;
		}

	}

	/**
	 * 문서 닫기 커맨드 액터
	 * */
	public class CloseDocumentActor extends HslCmdActor {

		@Override
		public boolean run(IControl control) {

			Context context = control.getViewContext();
			if (context == null) {
				return false;
			}
			FrameEngine mFrameEngine = FrameEngine.getInstance();
			if (mFrameEngine == null)
				return false;

			HShow activity = (HShow) context;

			// The frame engine processes a back press before the activity's onCloseDocument; the
			// command variant below keeps the same order.
			mFrameEngine.onBackPressed();
			activity.onCloseDocument();
			return true;
		}
		
		@Override
		public boolean run(Context context, Command command) {
			if (context == null) {
				return false;
			}

			HShow activity = (HShow) context;

			FrameEngine.getInstance().onBackPressed();
			activity.onCloseDocument();

			return true;
		}

	}

	/**
	 * 문서정보 커맨드 액터
	 * */
	public class DocInfoDlgActor extends HslDlgActor {

	}

	/**
	 * 문서 암호 커맨드 액터
	 * */
	public class DocPasswordDlgActor extends HslDlgActor {

	}

	/**
	 * 페이지 설정 커맨드 액터
	 * */
	public class SetupPageDlgActor extends HslDlgActor {

	}

	/**
	 * 인쇄 커맨드 액터
	 * */
	public class PrintDlgActor extends HslDlgActor {

		@Override
		public boolean run(IControl control) {
			init(control);
			PrintDlg printDlg = new PrintDlg();
			// API level 19 is Android KitKat, the release that added the framework print service;
			// setKitKatPrint receives whether the device is at or above it.
			if (Build.VERSION.SDK_INT >= 19) {
				printDlg.setKitKatPrint(true);
			} else {
				printDlg.setKitKatPrint(false);
			}
			printDlg.show(this);
			return true;
		}


		@Override
		public boolean run(Context context, Command command) {
			// If init(context, command) fails, the command name goes to the debug log and run
			// returns false before any dialog is created.
			if (!init(context, command)) {
				Log.d("App", "DlgActor::run : init 실패. command 명 : " + command.getName());
				return false;
			}

			PrintDlg printDlg = new PrintDlg();
			if (Build.VERSION.SDK_INT >= 19) {
				printDlg.setKitKatPrint(true);
			} else {
				printDlg.setKitKatPrint(false);
			}

			printDlg.show(this);
			return true;
		}

	}

	/**
	 * 보내기 커맨드 액터
	 * */
	public class SendFileDlgActor extends HslDlgActor {

		@Override
		public boolean run(IControl control) {
			// The send dialog is shown directly after init(control), with no save prompt.
			init(control);
			SendFileDlg sendFileDlg = new SendFileDlg();
			sendFileDlg.show((IDlgActor) this);
			return true;
		}

	}

}
