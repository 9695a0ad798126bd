package com.lordedor.office.hshow.editor.hshowlib;

import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.renderscript.Int2;
import com.lordedor.androidpc.common.LordedorActivity;
import com.lordedor.androidpc.common.control.container.Frame;
import com.lordedor.androidpc.common.control.container.MessageBox;
import com.lordedor.androidpc.common.control.data.Size;
import com.lordedor.androidpc.common.control.util.AutoTest;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.MessageBoxButton;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.androidpc.common.frame.engine.IActivityListener;
import com.lordedor.androidpc.common.branonia.BranoniaIntentUtil;
import com.lordedor.androidpc.common.sbeam.SBeamListener;
import com.lordedor.androidpc.sidesync.SideSyncDocumentSource;
import com.lordedor.office.api.SlideShowHost;
import com.lordedor.office.common.HncParameterSet;
import com.lordedor.office.common.HspClipboardManager;
import com.lordedor.office.common.HspCursor;
import com.lordedor.office.hshow.HslAction;
import com.lordedor.office.hshow.HslApp;
import com.lordedor.office.hshow.editor.hshowlib.dlg.ConfigDlg;
import com.lordedor.office.hshow.editor.hshowlib.dlg.InsertOleDlg;
import com.lordedor.office.hshow.editor.hshowlib.dlg.OpenDlg;
import com.lordedor.office.hshow.editor.hshowlib.dlg.RecentOpenDlg;
import com.lordedor.office.hshow.editor.hshowlib.dlg.SaveAsDlg;
import com.lordedor.office.hshow.editor.hshowlib.dlg.TemplateDlg;
import com.lordedor.office.hshow.layout.HslLayoutManager;
import com.lordedor.office.hshow.utils.PathUtils;
import com.branonia.clientlib.AuthCallback;
import com.branonia.clientlib.IntentUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Presentation editor activity. It receives results from the activities it starts and forwards
 * most of them as messages to mActivityHandler.
 */
public class HShow extends LordedorActivity implements
		AudioManager.OnAudioFocusChangeListener, IActivityListener,
		SBeamListener, SideSyncDocumentSource, SlideShowHost, HspClipboardManager.TransactionListener,
		HspCursor.CursorInitListener, AuthCallback {

	private Frame mMainFrame;
	/**
	 * Results from onActivityResult are queued here, so their work runs after that method has
	 * returned. The message's what selects the action; arg1 carries a flag.
	 */
	private Handler mActivityHandler = new Handler(new MessageHandler());
	
	public ConfigDlg configDlg = null;
	public InsertOleDlg insertOleDlg = null;
	
	private boolean mIsStartActivity = false;
	private boolean mIsUpdateFrameTab = false;
	
	private Button mUserSelectedTab = null;	
	
	private HslApp mHslApp;
	private HslLayoutManager mLayoutManager;
	
	private Bundle printOptions = null;	

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// Starts as the result's request code. For 24633 it is replaced by the "saveRequestID"
		// extra, or 24601 if that extra is absent. The save variant and the follow-up dialog are
		// chosen from this value.
		int saveRequestCode = requestCode;
		// Reset before any early return, so every result clears the started-activity state.
		mIsStartActivity = false;
		// 24628 and 24629 return before the base class sees the result and before the cancel
		// check, so they act the same for every result code.
		if (requestCode == 24628) {
			return;
		}
		if (requestCode == 24629) {
			if (mHslApp != null) {
				mHslApp.setOpenOleRunning(false);
			}
			return;
		}
		super.onActivityResult(requestCode, resultCode, data);

		// Cancelled
		if (resultCode == 0) {
			// A camera request drops its prepared entry. 24626 falls back to opening through the
			// set open intent. 24635 and 24636 finish the activity here; on success they call
			// initialize() instead.
			switch (requestCode) {
			case 24603:
			case 24604: {
				// Remove the entry prepared for the camera picture.
				Uri pictureUri = GetCameraPictureURI();
				if (pictureUri != null) {
					getContentResolver().delete(pictureUri, null, null);
				}
				break;
			}
			case 24626:
				openFileWithSetOpenIntent();
				break;
			case 24635:
			case 24636:
				finish();
				break;
			default:
				break;
			}
			return;
		}

		if (requestCode == 24635 || requestCode == 24636) {
			initialize();
			return;
		}

		// The results below need the frame engine and the main frame. When either is missing, the
		// result is dropped.
		if (FrameEngine.getInstance() == null) {
			return;
		}
		if (mMainFrame == null) {
			return;
		}

		if (requestCode == 24601 || requestCode == 24608 || requestCode == 24609 || requestCode == 24610
				|| requestCode == 24626 || requestCode == 24611 || requestCode == 24612 || requestCode == 24633) {
			String path;
			if (requestCode == 24633) {
				path = BranoniaIntentUtil.getFilePath(data);
				saveRequestCode = data.getIntExtra("saveRequestID", 24601);
			} else {
				path = data.getStringExtra("file_path");
			}
			final String savePath = path;
			if (savePath == null || savePath.isEmpty()) {
				return;
			}
			if (!checkStorageWritable(savePath, requestCode)) {
				return;
			}

			// This is the text after the last '.', lowercased; for example "/a/b.PotX" gives
			// "potx". With no '.' the whole path is used, which matches none of the formats below.
			String extension = savePath.substring(savePath.lastIndexOf('.') + 1).toLowerCase();
			if (extension.equals("potx") || extension.equals("thmx") || extension.equals("hsdt")
					|| extension.equals("htheme")) {
				// Stays true when no document path is known. It becomes false only when the
				// current document's extension is neither "pptx" nor "show", and then the save
				// goes ahead with no prompt.
				boolean isShowFormat = true;
				String documentPath = getDocumentPath();
				if (documentPath != null && !documentPath.isEmpty()) {
					String docExtension = documentPath.substring(documentPath.lastIndexOf('.') + 1).toLowerCase();
					if (!docExtension.equals("pptx") && !docExtension.equals("show")) {
						isShowFormat = false;
					}
				}
				if (isShowFormat) {
					HslAction hslAction = createAction(32776);
					if (hslAction != null) {
						HncParameterSet set = new HncParameterSet(550);
						if (hslAction.getDefault(set)) {
							String firstValue = set.getString(16384);
							String secondValue = set.getString(16386);
							// The prompt appears only if either value is non-empty. When both are
							// empty, the action is released and the save goes ahead.
							if ((firstValue != null && !firstValue.isEmpty())
									|| (secondValue != null && !secondValue.isEmpty())) {
								String msgStr = getResources().getString(R.string.IDS_MESSAGE_SAVE_WARNING);
								MessageBox.Builder builder = new MessageBox.Builder(this, mMainFrame,
										MessageBox.MessageBoxCategory.YesNoCategory,
										MessageBox.MessageBoxIconType.QuestionType,
										getResources().getString(R.string.IDS_MessageBoxTitle), msgStr);
								// Taken from saveRequestCode, so a 24633 result picks its dialog
								// from the forwarded ID.
								final int requestId = saveRequestCode;
								builder.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener() {
									@Override
									public final void onButtonClick(MessageBoxButton button,
											MessageBox.MessageBoxButtonType type) {
										if (type == MessageBox.MessageBoxButtonType.PositiveType) {
											HslAction clearAction = HShow.this.createAction(32776);
											if (clearAction == null) {
												return;
											}
											HncParameterSet clearSet = new HncParameterSet(550);
											if (!clearAction.getDefault(clearSet)) {
												return;
											}
											clearSet.setString(16384, "");
											clearSet.setString(16386, "");
											clearAction.execute(clearSet);
											HShow.this.releaseAction(clearAction);
											// Re-enters this method with the original arguments
											// once both values are cleared. The second pass gets
											// past this prompt only if the cleared values read
											// back empty; otherwise the prompt shows again.
											HShow.this.onActivityResult(requestCode, resultCode, data);
										} else if (type == MessageBox.MessageBoxButtonType.NegativeType) {
											// Declining reopens the save-as dialog. 24608 through
											// 24612 map to modes 1 through 5, and every other code
											// maps to 0.
											if (requestId == 24612) {
												SaveAsDlg.showSaveAsDialog(5);
											} else if (requestId == 24611) {
												SaveAsDlg.showSaveAsDialog(4);
											} else if (requestId == 24610) {
												SaveAsDlg.showSaveAsDialog(3);
											} else if (requestId == 24609) {
												SaveAsDlg.showSaveAsDialog(2);
											} else if (requestId == 24608) {
												SaveAsDlg.showSaveAsDialog(1);
											} else {
												SaveAsDlg.showSaveAsDialog(0);
											}
										}
									}
								});
								builder.show();
								// The pending dialog keeps no reference to this action; its
								// listener creates and releases its own.
								releaseAction(hslAction);
								return;
							}
						}
						releaseAction(hslAction);
					}
				}
			} else if (extension.equals("ppt")) {
				// This prompt is shown for every ppt target, whatever the two values hold.
				String msgStr = getResources().getString(R.string.IDS_MESSAGE_SAVE_WARNING_PPT);
				MessageBox.Builder builder = new MessageBox.Builder(this, mMainFrame,
						MessageBox.MessageBoxCategory.YesNoCategory, MessageBox.MessageBoxIconType.QuestionType,
						getResources().getString(R.string.IDS_MessageBoxTitle), msgStr);
				final int requestId = saveRequestCode;
				builder.setOnButtonClickListener(new MessageBox.Builder.OnButtonClickListener() {
					@Override
					public final void onButtonClick(MessageBoxButton button, MessageBox.MessageBoxButtonType type) {
						if (FrameEngine.getInstance().getFrameActivity() == null) {
							return;
						}
						if (type == MessageBox.MessageBoxButtonType.PositiveType) {
							HslAction clearAction = HShow.this.createAction(32776);
							if (clearAction == null) {
								return;
							}
							HncParameterSet clearSet = new HncParameterSet(550);
							if (!clearAction.getDefault(clearSet)) {
								return;
							}
							clearSet.setString(16384, "");
							clearSet.setString(16386, "");
							clearAction.execute(clearSet);
							HShow.this.releaseAction(clearAction);
							// Here the ppt path saves directly after clearing, instead of
							// re-entering onActivityResult.
							if (requestId == 24610) {
								HShow.this.saveFileAndQuit(savePath, true, true, false, false);
							} else if (requestId == 24609) {
								HShow.this.saveFileAndNewDoc(savePath, true);
							} else {
								HShow.this.saveFile(savePath, true);
							}
							if (requestId == 24612) {
								TemplateDlg.showTemplateDialog();
							} else if (requestId == 24611) {
								RecentOpenDlg.showRecentDialog();
							} else if (requestId == 24608) {
								OpenDlg.showOpenDialog();
							}
						} else if (type == MessageBox.MessageBoxButtonType.NegativeType) {
							if (requestId == 24612) {
								SaveAsDlg.showSaveAsDialog(5);
							} else if (requestId == 24611) {
								SaveAsDlg.showSaveAsDialog(4);
							} else if (requestId == 24610) {
								SaveAsDlg.showSaveAsDialog(3);
							} else if (requestId == 24609) {
								SaveAsDlg.showSaveAsDialog(2);
							} else if (requestId == 24608) {
								SaveAsDlg.showSaveAsDialog(1);
							} else {
								SaveAsDlg.showSaveAsDialog(0);
							}
						}
					}
				});
				builder.show();
				return;
			}

			// The saves are posted, so they run after this method returns. The follow-up dialogs
			// below are shown at once, so they open before the save starts.
			if (saveRequestCode == 24610) {
				new Handler().post(new Runnable() {
					@Override
					public final void run() {
						HShow.this.saveFileAndQuit(savePath, true, true, false, false);
					}
				});
			} else if (saveRequestCode == 24609) {
				new Handler().post(new Runnable() {
					@Override
					public final void run() {
						HShow.this.saveFileAndNewDoc(savePath, true);
					}
				});
			} else if (saveRequestCode == 24626) {
				new Handler().post(new Runnable() {
					@Override
					public final void run() {
						HShow.this.saveFile(savePath, true, true);
					}
				});
			} else {
				new Handler().post(new Runnable() {
					@Override
					public final void run() {
						HShow.this.saveFile(savePath, true);
					}
				});
			}

			// After a save, 24612 opens the template dialog and 24611 opens the recent-files
			// dialog. The open dialog depends on the original request code being 24608.
			if (saveRequestCode == 24612) {
				TemplateDlg.showTemplateDialog();
			} else if (saveRequestCode == 24611) {
				RecentOpenDlg.showRecentDialog();
			} else if (requestCode == 24608) {
				OpenDlg.showOpenDialog();
			}
			return;
		}

		if (requestCode == 24606) {
			String path = data.getStringExtra("file_path");
			AutoTest.startSavePdfTime();
			if (!checkStorageWritable(path, requestCode)) {
				return;
			}
			if (mActivityHandler != null) {
				Message message = mActivityHandler.obtainMessage(4, 1, 0, path);
				mActivityHandler.sendMessage(message);
			}
		} else if (requestCode == 24602 || requestCode == 24605) {
			String path = data.getStringExtra("file_path");
			String mimeType = PathUtils.getMimeType(path);
			// The launching intent is rewritten to the chosen file and its MIME type, so later
			// reads of getIntent() see this file.
			getIntent().setDataAndType(Uri.fromFile(new File(path)), mimeType);
			if (mActivityHandler != null) {
				Message message = mActivityHandler.obtainMessage(2, path);
				mActivityHandler.sendMessage(message);
			}
		} else if (requestCode == 24634) {
			String path = IntentUtils.getFilePath(data);
			String mimeType = PathUtils.getMimeType(path);
			getIntent().setDataAndType(Uri.fromFile(new File(path)), mimeType);
			if (mActivityHandler != null) {
				Message message = mActivityHandler.obtainMessage(2, path);
				mActivityHandler.sendMessage(message);
			}
		} else if (requestCode == 24607) {
			String path = data.getStringExtra("file_path");
			if (path != null && !path.isEmpty()) {
				String mimeType = PathUtils.getMimeType(path);
				getIntent().setDataAndType(Uri.fromFile(new File(path)), mimeType);
				if (mActivityHandler != null) {
					Message message = mActivityHandler.obtainMessage(2, path);
					mActivityHandler.sendMessage(message);
				}
			} else if (mActivityHandler != null) {
				// An empty or missing path sends message 3 instead of opening a file.
				Message message = mActivityHandler.obtainMessage(3);
				mActivityHandler.sendMessage(message);
			}
		} else if (requestCode == 24603) {
			Uri pictureUri = GetCameraPictureURI();
			if (pictureUri != null && mActivityHandler != null) {
				// The camera entry is passed on without checking whether a file was written.
				Message message = mActivityHandler.obtainMessage(5, pictureUri);
				mActivityHandler.sendMessage(message);
			}
		} else if (requestCode == 24604) {
			Uri pictureUri = GetCameraPictureURI();
			Uri imageUri = null;
			// Uses the prepared camera entry when its file exists. Otherwise the entry is deleted
			// and the URI in the returned intent is used, if there is one.
			if (pictureUri != null) {
				String picturePath = PathUtils.getRealPath(this, PathUtils.getFileName(pictureUri.getPath()));
				if (!picturePath.isEmpty() && new File(picturePath).exists()) {
					imageUri = pictureUri;
				} else {
					// The camera stored nothing; drop the prepared entry.
					getContentResolver().delete(pictureUri, null, null);
				}
			}
			if (imageUri == null && data != null) {
				try {
					imageUri = data.getData();
				} catch (NullPointerException e) {
					e.printStackTrace();
					imageUri = null;
				}
			}
			if (imageUri != null && mActivityHandler != null) {
				Message message = mActivityHandler.obtainMessage(6, 1, 0, imageUri);
				mActivityHandler.sendMessage(message);
			}
		} else if (requestCode == 24615) {
			Uri uri = data.getData();
			if (mActivityHandler != null) {
				Message message = mActivityHandler.obtainMessage(7, 1, 0, uri);
				mActivityHandler.sendMessage(message);
			}
		} else if (requestCode == 24617) {
			Uri uri = data.getData();
			if (mActivityHandler != null) {
				Message message = mActivityHandler.obtainMessage(8, 1, 0, uri);
				mActivityHandler.sendMessage(message);
			}
		} else if (requestCode == 24616) {
			// Request pairs such as 24615/24616 share one message. One passes the picked URI, the
			// other the URI from getUUIDImageUri().
			Uri uuidImageUri = getUUIDImageUri();
			if (mActivityHandler != null) {
				Message message = mActivityHandler.obtainMessage(7, 1, 0, uuidImageUri);
				mActivityHandler.sendMessage(message);
			}
		} else if (requestCode == 24618) {
			Uri uuidImageUri = getUUIDImageUri();
			if (mActivityHandler != null) {
				Message message = mActivityHandler.obtainMessage(8, 1, 0, uuidImageUri);
				mActivityHandler.sendMessage(message);
			}
		} else if (requestCode == 24619) {
			Uri uri = data.getData();
			if (mActivityHandler != null) {
				Message message = mActivityHandler.obtainMessage(9, 1, 0, uri);
				mActivityHandler.sendMessage(message);
			}
		} else if (requestCode == 24620) {
			Uri uuidImageUri = getUUIDImageUri();
			if (mActivityHandler != null) {
				Message message = mActivityHandler.obtainMessage(9, 1, 0, uuidImageUri);
				mActivityHandler.sendMessage(message);
			}
		} else if (requestCode == 24613) {
			Uri uri = data.getData();
			if (mActivityHandler != null) {
				Message message = mActivityHandler.obtainMessage(10, uri);
				mActivityHandler.sendMessage(message);
			}
		} else if (requestCode == 24621) {
			// Kept on the activity, because message 11 carries no payload.
			printOptions = data.getExtras();
			if (mActivityHandler != null) {
				Message message = mActivityHandler.obtainMessage(11);
				mActivityHandler.sendMessage(message);
			}
		} else if (requestCode == 24622) {
			Uri uri = data.getData();
			Message message = mActivityHandler.obtainMessage(12, 1, 0, uri);
			mActivityHandler.sendMessage(message);
		} else if (requestCode == 24623) {
			Uri uri = data.getData();
			if (mActivityHandler != null) {
				Message message = mActivityHandler.obtainMessage(12, 0, 0, uri);
				mActivityHandler.sendMessage(message);
			}
		} else if (requestCode == 24630) {
			Uri uri = data.getData();
			if (mActivityHandler != null) {
				Message message = mActivityHandler.obtainMessage(16, 0, 0, uri);
				mActivityHandler.sendMessage(message);
			}
		} else if (requestCode == 24632) {
			Uri uri = data.getData();
			if (mActivityHandler != null) {
				Message message = mActivityHandler.obtainMessage(17, 0, 0, uri);
				mActivityHandler.sendMessage(message);
			}
		} else if (requestCode == 24624) {
			Uri uuidImageUri = getUUIDImageUri();
			if (mActivityHandler != null) {
				Message message = mActivityHandler.obtainMessage(13, 1, 0, uuidImageUri);
				mActivityHandler.sendMessage(message);
			}
		} else if (requestCode == 24625) {
			Uri uri = data.getData();
			if (mActivityHandler != null) {
				Message message = mActivityHandler.obtainMessage(13, 1, 0, uri);
				mActivityHandler.sendMessage(message);
			}
		} else if (requestCode == 24627) {
			insertOleDlg.updateFilePath(data.getStringExtra("file_path"));
		} else if (requestCode == 24631) {
			String path = data.getStringExtra("file_path");
			if (configDlg != null) {
				// Stored as an absolute path.
				configDlg.setFontFolderPath(new File(path).getAbsolutePath());
			}
		}
	}
	
	/**
	 * Copies the content at uri to filePath in 1024-byte chunks and replaces any existing file. A
	 * null uri returns without touching any file. Read and write errors are swallowed, so a
	 * partial file may be left. If the source cannot be opened, the output file is still created
	 * and left empty.
	 */
	private void saveUriToFile(Uri uri, String filePath) {
		InputStream input = null;
		BufferedInputStream bufis = null;
		BufferedOutputStream buf = null;
		if(uri == null) return;
		try {
			input = getContentResolver().openInputStream(uri);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		try {
			bufis = new BufferedInputStream(input);
			buf = new BufferedOutputStream(new FileOutputStream(filePath, false));
			byte[] buffer = new byte[1024];
			int nBytesRead;		
			nBytesRead = bufis.read(buffer);
			while(nBytesRead != -1) {
				buf.write(buffer, 0, nBytesRead);
				nBytesRead = bufis.read(buffer);
			}
		} catch (IOException e) {

		} finally {
			try {
				if(bufis != null)
				bufis.close();
				if(buf != null)
				buf.close();
			} catch (IOException e) {

			}
		}
	}


	@Override
	public void changeToolBox(Button userSelectedTab) {

		// Selections made during a frame tab update are ignored, so only a tab the user picks is
		// remembered.
		if (!mIsUpdateFrameTab) {
			mUserSelectedTab = userSelectedTab;
		}
	}

	@Override
	public void onStartAnimation(int inAlpha, Size from, Size to) {
		
		// No animation runs while progress is showing or before the layout manager exists.
		if (isProgressing())
			return;

		if(mLayoutManager == null)
			return;
		
		// Sizes are converted to Int2 because that is the type the layout animations take.
		Int2 originSize = new Int2(from.getWidth(), from.getHeight());
		Int2 goalSize = new Int2(to.getWidth(), to.getHeight());
		
		HslLayoutManager layoutManager = mLayoutManager;
		// Dispatches on the index of the displayed view. Indexes 0 and 1 use their simple-UI
		// layout when the app is in simple UI mode. Index 6 and any unlisted index do nothing.
		switch (layoutManager.getDisplayedChild()) {
		case 0:
			if (layoutManager.app.isSimpleUIType()) {
				if (layoutManager.normalSimpleLayout != null)
					layoutManager.normalSimpleLayout.startAnimation(inAlpha, originSize, goalSize);
			}
			else {
				if (layoutManager.normalLayout != null)
					layoutManager.normalLayout.startAnimation(inAlpha, originSize, goalSize);
			}
			break;
		case 1:
			if (layoutManager.app.isSimpleUIType()) {
				if (layoutManager.slideMasterSimpleLayout != null)
					layoutManager.slideMasterSimpleLayout.startAnimation(inAlpha, originSize, goalSize);
			}
			else {
				if (layoutManager.slideMasterLayout != null)
					layoutManager.slideMasterLayout.startAnimation(inAlpha, originSize, goalSize);
			}
			break;
		case 2:
			if (layoutManager.handoutMasterLayout != null)
				layoutManager.handoutMasterLayout.startAnimation(inAlpha, originSize, goalSize);
			break;
		case 3:
			if (layoutManager.outlineLayout != null)
				layoutManager.outlineLayout.startAnimation(inAlpha, originSize, goalSize);
			break;
		case 4:
			if (layoutManager.slideNoteLayout != null)
				layoutManager.slideNoteLayout.startAnimation(inAlpha, originSize, goalSize);
			break;
		case 5:
			// No start animation in this view.
			break;
		case 7:
			if (layoutManager.slideSorterLayout != null)
				layoutManager.slideSorterLayout.startAnimation(inAlpha, originSize, goalSize);
			break;
		default:
			break;
		}
		return;
	}

}
