/*
 * Shows an open-file dialog that lists either local storage or, when cloud use is allowed for the
 * office type, a cloud account. Both listings share the R.id.file_list container under two
 * fragment tags. The accept button and a double click both check which tag is present, then go to
 * openFile for a local listing or saveToCloud for a cloud one, and each finishes with file_path
 * and extension in the result. Choosing a cloud service inserts an account row and starts a login
 * activity. The ContentObserver and the onPause/onResume flags then make sure the storage
 * fragment's account list is refreshed once the window is active again.
 */
package com.lordedor.androidpc.launcher.dialog;

import android.app.AlertDialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.RemoteException;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lordedor.androidpc.cloud_service.CloudServices;
import com.lordedor.androidpc.cloud_service.data.CloudAccount;
import com.lordedor.androidpc.cloud_service.data.CloudServiceConstants;
import com.lordedor.androidpc.cloud_service.data.CloudServiceHelper;
import com.lordedor.androidpc.common.utils.ExternalStorageUtils;
import com.lordedor.androidpc.common.utils.FileUtils;
import com.lordedor.androidpc.launcher.R;
import com.lordedor.androidpc.launcher.adapter.AccountAdapter;
import com.lordedor.androidpc.launcher.data.ExtensionFilter;
import com.lordedor.androidpc.launcher.data.OfficeType;
import com.lordedor.androidpc.launcher.fragment.CloudDialogFragment;
import com.lordedor.androidpc.launcher.fragment.StorageFragment;
import com.lordedor.androidpc.launcher.util.CloudDialogHelper;
import com.lordedor.androidpc.launcher.util.FileExtensions;
import com.lordedor.androidpc.launcher.util.InvalidNameFilter;
import com.lordedor.androidpc.launcher.util.LauncherUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * 열기 다이얼로그
 */

public class FileChooserDialog extends FileDialog {
	/**
	 * Registered in onCreate only when cloud use is allowed, and unregistered and nulled in
	 * onDestroy so the provider stops calling back into a destroyed activity.
	 */
	private ContentChangeObserver contentObserver;
	/**
	 * Built on the first showCloud call without an account and reused afterwards; each item's id
	 * is its index in CloudServices.values(), while clicks look items up by adapter position.
	 */
	private AccountAdapter serviceAdapter;
	/**
	 * Holds the service chooser while it is shown; its dismiss listener resets this to null, and
	 * onDestroy dismisses it if still open.
	 */
	private CloudAlertDialogFragment cloudAlertDialog;
	/**
	 * Together with needsRefresh and accountId, this decides when the storage fragment's account
	 * list is refreshed: a provider change seen while paused is only recorded, and onResume
	 * applies it. accountId holds the row id from createCloudAccount until that refresh is
	 * delivered.
	 */
	private boolean paused;	// 창 일시중지 상태
	private boolean needsRefresh;	// 계정 정보 업데이트가 필요한지 여부
	private int accountId;	// 로그인 계정 아이디

	// 이미 열린 파일인지 체크할지 여부
	private boolean checkOpenedFile = true;

	//읽생 다이얼로그에서 더블클릭 처리를 위해 클릭 타임 정보를 저장한다.
	private long lastClickTime = -1;

	@Override
	public void onDestroy() {
		if(contentObserver != null) {
			getContentResolver().unregisterContentObserver(contentObserver);
			contentObserver = null;
		}
		if (serviceAdapter != null) {
			serviceAdapter.clear();
			serviceAdapter = null;
		}
		if(cloudAlertDialog != null) {
			cloudAlertDialog.dismiss();
			cloudAlertDialog = null;
		}
		super.onDestroy();
	}
	@Override
	public void onResume() {
		super.onResume();
		paused = false;
		// Applies a refresh left over from a paused period. With accountId 7 and needsRefresh
		// false (back from login, no provider change), the id is dropped and refreshAccount(0) is
		// called; with needsRefresh true, refreshAccount(7) is called. Both fields are cleared
		// even when no storage fragment exists.
		if (needsRefresh || accountId > 0) {
			if(!needsRefresh) accountId = 0;
			StorageFragment storageFragment = (StorageFragment) getFragmentManager().findFragmentByTag(getStorageTag());
			if(storageFragment != null) { // 로컬 파일 다이얼로그의 계정정보 업데이트
				storageFragment.refreshAccount(accountId);
			}
			accountId = 0;
			needsRefresh = false;
		}
	}
	@Override
	public void onPause() {
		super.onPause();
		// Observer callbacks that arrive while another activity, such as the login screen, is in
		// front only set needsRefresh until onResume.
		paused = true;
	}
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final Intent intent = this.getIntent();
		String dialog_title = intent.getStringExtra("dialog_title");

		//열려는 파일이 이미 열렸는 지 여부를 체크 할지에 대한 값을 넘겨 받음.
		final String checkOpenedFileParam = "enable_opened_file_check";
		// Defaults to true, so callers must pass false explicitly to skip the already-open check
		// in openFile.
		checkOpenedFile = intent.getBooleanExtra(checkOpenedFileParam, true);

		// A missing or empty title falls back to the R.string.open text.
		if (dialog_title != null && dialog_title.length() > 0)
			((TextView) findViewById(R.id.dialog_title)).setText(dialog_title);
		else
			((TextView) findViewById(R.id.dialog_title)).setText(R.string.open);

		acceptButton = (Button) findViewById(R.id.btn_accept);
		// The storage fragment is checked first, so if both tags were present, the local open path
		// would win over the cloud path.
		acceptButton.setOnClickListener(new View.OnClickListener() {
			@Override public final void onClick(View view) {
				FragmentManager fragmentManager = getFragmentManager();
				StorageFragment storageFragment = (StorageFragment) fragmentManager.findFragmentByTag(getStorageTag());
				if(storageFragment != null) {
					openFile();
					return;
				}
				CloudDialogFragment cloudDialog = (CloudDialogFragment) fragmentManager.findFragmentByTag(getCloudTag());
				if(cloudDialog != null) {
					saveToCloud(cloudDialog);
				}
			}
		});

		// The accept button starts disabled and dimmed; onTextChanged re-enables it once the
		// trimmed name is non-empty.
		acceptButton.setClickable(false);
		acceptButton.setActivated(false);
		acceptButton.setAlpha(0.5f);


		fileNameInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Done or Enter only moves focus to the accept button rather than opening;
				// returning false leaves the editor's default handling in place.
				if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					acceptButton.requestFocus();
				}
				return false;
			}
		});
		fileNameInput.setFilters(new InputFilter[]{new InvalidNameFilter(this)});
		// exportMode makes both listings use the combined exportables filter when the all-types
		// entry at position 0 is selected.
		exportMode = true;

		if(CloudDialogHelper.canUseCloud(this, getOfficeType())) {
			// 옵저버 등록
			contentObserver = new ContentChangeObserver();
			// The true flag also delivers changes to URIs below ACCOUNT_URI, such as a single
			// account row.
			getContentResolver().registerContentObserver(CloudServiceConstants.ACCOUNT_URI, true, contentObserver);
		}
	}

	@Override
	protected final boolean hasAllFilesOption()	{
		return true;
	}

	@Override
	protected final void setRootPath(String root) {
		// A cloud listing is shown only when cloud use is allowed, the path is a cloud path and
		// the network is up; every other case falls back to the local listing, which swaps a cloud
		// path for My Documents.
		if (CloudDialogHelper.canUseCloud(this, getOfficeType())) {
			if (CloudServiceHelper.isCloudFilePath(root)) {
				if (CloudServiceHelper.isNetworkAvailable(this)) {
					// 클라우드 경로인 경우 계정 아이디를 얻어와서 처리
					int accountId = CloudServiceHelper.parseAccountId(root);
					showCloud(accountId, root);
					return;
				}
			}
		}

		showLocalFiles(root);
	}

	protected final void showLocalFiles(String root) {
		FragmentManager fragmentManager = getFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// An existing fragment is reused by tag, so its state survives, and the same instance is
		// put back by replace.
		StorageFragment fragment = (StorageFragment) fragmentManager.findFragmentByTag(getStorageTag());

		if (fragment == null)
			fragment = new StorageFragment();

		// A cloud path can't be listed locally, so the listing starts in My Documents on external
		// storage.
		if (CloudServiceHelper.isCloudFilePath(root))
			root = Environment.getExternalStorageDirectory().getPath() + "/My Documents";

		// Position 0 is the all-types entry, so the filter joins exportables with
		// hidden_exportables. The hidden list is read only when the caller supplied exportables;
		// otherwise the HVIEWER extension set is used. For example, exportables {hwp, doc} and
		// hidden {hwt} give a filter of hwp, doc and hwt, while the type list shows only all, hwp
		// and doc.
		if (exportMode && getExtensionPosition() == 0) {
			String[] exportables = getIntent().getStringArrayExtra("exportables");
			String[] hidden_exts = null;
			if (exportables == null)
				exportables = FileExtensions.getExtensions(OfficeType.HVIEWER).toArray(new String[FileExtensions.getExtensions(OfficeType.HVIEWER).size()]);
			else
				hidden_exts = getIntent().getStringArrayExtra("hidden_exportables");
			ArrayList<String> allExportables = new ArrayList<String>();
			allExportables.addAll(Arrays.asList(exportables));
			if (hidden_exts != null)
				allExportables.addAll(Arrays.asList(hidden_exts));
			fragment.setExtensionFilter(new ExtensionFilter(allExportables.toArray(new String[allExportables.size()])));
		} else {
			// Any other position selects the single extension at that index of getExtensions;
			// position 2, for example, is the second exportable.
			String[] ext = new String[]{getExtensions().get(getExtensionPosition())};
			fragment.setExtensionFilter(new ExtensionFilter(ext));
		}

		fragment.storageCallback = this;

		//문서 경로 제한
		if (ExternalStorageUtils.requiresDocumentAccess(this) && this.getOfficeType() != OfficeType.HVIEWER) {
			if(ExternalStorageUtils.isOnSdCard(this, root)){
				root = Environment.getExternalStorageDirectory().getPath() + "/My Documents";
			}
			final String final_root = root;
			fragment.chooserCallback = new StorageFragment.ChooserCallback() {
				@Override
				public String getRoot() {
					return final_root;
				}
			};
		}
		if (CloudDialogHelper.canUseCloud(this, getOfficeType())) {
			// Opening a cloud folder from the local list remembers the current local path in
			// selectedPath, so the cloud listing can return to it.
			fragment.folderListener = new StorageFragment.FolderSelectListener() {
				@Override
				public void onFolderSelected(String path, int accountId) {
					selectedPath = path;
					showCloud(accountId, null);
				}
			};
		}
		// Arguments are reused rather than replaced, and module_code and current_path are
		// rewritten on every call.
		Bundle localArgs = fragment.getArguments();

		if (localArgs == null) {
			localArgs = new Bundle();
			fragment.setArguments(localArgs);
		}

		localArgs.putInt("module_code", moduleCode);

		// An empty root leaves the fragment's current path as it was.
		if (!TextUtils.isEmpty(root)) {
			localArgs.putString("current_path", root);
			fragment.setCurrentPath(root);
		}
		transaction.replace(R.id.file_list, fragment, getStorageTag());
		transaction.commit();
	}

	/**
	 * The local directory to return to from the cloud listing; showCloud defaults it to My
	 * Documents.
	 */
	private String selectedPath;
	protected final void showCloud(int accountId, String root) {
		// Any account id still waiting for a refresh is dropped here, so only an account created
		// from this call is tracked afterwards.
		this.accountId = 0;
		// When offline, a toast is shown, the local fragment's loading state is reset to 0, and
		// the local list stays in place.
		if(!CloudDialogHelper.isNetworkConnected(this)) {
			Toast.makeText(this, R.string.cloud_disconnect, Toast.LENGTH_SHORT).show();
			StorageFragment localFragment = (StorageFragment) getFragmentManager().findFragmentByTag(getStorageTag());
			if(localFragment != null) {
				localFragment.setLoadingState(0);
			}
			return;
		}

		// An id of 0 means no account has been chosen yet, so the user picks a cloud service
		// instead of a listing being shown.
		if(accountId == 0) {
			// 아직 계정이 없는 경우
			// 계정이 없는 경우 기본 목록 인플레이트
			if (serviceAdapter == null) {
				serviceAdapter = new AccountAdapter(this, R.layout.cloud_account_list_item);

				// Adds one entry per enabled service, carrying its title, its decoded icon when
				// decoding succeeds, and its enum index as the id.
				CloudServices[] entries = CloudServices.values();
				for (int index = 0; index < entries.length; index++) {
					CloudAccount account = new CloudAccount();
					account.serviceType = entries[index].title;
					Bitmap icon = BitmapFactory.decodeResource(this.getResources(), entries[index].iconId);
					if (icon != null)
						account.icon = icon;

					account.id = index;
					if(entries[index].enable) {
						serviceAdapter.add(account);
					}
				}

				// The click listener is only needed when there is a choice; with exactly one
				// service the chooser is skipped.
				if (serviceAdapter.getCount() > 1) {
					serviceAdapter.itemClickListener = new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if(cloudAlertDialog != null) {
								cloudAlertDialog.dismiss();
							}
							// The view tag carries the item's position, which is bounds-checked
							// because the adapter may already be cleared.
							int pos = (int) v.getTag();
							if (serviceAdapter != null && serviceAdapter.getCount() > pos)
								createCloudAccount(pos);
						}
					};
				}
			}

			// With two or more services a chooser dialog is shown; with exactly one, its account
			// is created directly; with none, nothing happens.
			if (serviceAdapter.getCount() > 1) {
				View view = LayoutInflater.from(this).inflate(R.layout.cloud_service_dialog, null);
				((TextView) view.findViewById(R.id.dialog_title)).setText(R.string.cloud);
				((ListView) view.findViewById(R.id.service_list)).setAdapter(serviceAdapter);
				view.findViewById(R.id.btn_close_dialog).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (cloudAlertDialog != null)
							cloudAlertDialog.dismiss();
					}
				});

				AlertDialog dialog = (new AlertDialog.Builder(this, R.style.cloudDialogStyle)).setView(view).create();
				cloudAlertDialog = CloudDialogHelper.showCloudAlertDialog(getFragmentManager(), dialog, new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						cloudAlertDialog = null;
					}
				}, true);
			} else if (serviceAdapter.getCount() == 1) {
				createCloudAccount(0);
			}

			// The local list stays visible behind the chooser or login, so its loading indicator
			// is stopped.
			StorageFragment localFragment = (StorageFragment) getFragmentManager().findFragmentByTag(getStorageTag());
			if (localFragment != null) {
				localFragment.setLoadingState(0);
			}
		} else {
			// A positive account id shows the cloud listing under the cloud tag, replacing the
			// local fragment in the same container.
			FragmentManager fragmentManager = getFragmentManager();
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			CloudDialogFragment fragment = (CloudDialogFragment) fragmentManager.findFragmentByTag(getCloudTag());

			if (fragment == null) {
				fragment = new CloudDialogFragment();
				// Set only on a new fragment: going back from the cloud listing reopens the
				// remembered local path, if one exists.
				fragment.folderListener = new StorageFragment.FolderSelectListener() {

					@Override
					public void onFolderSelected(String path, int accountId) {
						if(FileChooserDialog.this.selectedPath != null) {
							showLocalFiles(FileChooserDialog.this.selectedPath);
						}
					}
				};
			}

			// Uses the same filter rule as showLocalFiles, so both listings show the same file
			// types.
			if (exportMode && getExtensionPosition() == 0) {
				String[] exportables = getIntent().getStringArrayExtra("exportables");
				String[] hidden_exts = null;
				if (exportables == null)
					exportables = FileExtensions.getExtensions(OfficeType.HVIEWER).toArray(new String[FileExtensions.getExtensions(OfficeType.HVIEWER).size()]);
				else
					hidden_exts = getIntent().getStringArrayExtra("hidden_exportables");
				ArrayList<String> allExportables = new ArrayList<String>();
				allExportables.addAll(Arrays.asList(exportables));
				if (hidden_exts != null)
					allExportables.addAll(Arrays.asList(hidden_exts));
				fragment.setFileFilter(new ExtensionFilter(allExportables.toArray(new String[allExportables.size()])));
			} else {
				String[] ext = new String[]{getExtensions().get(getExtensionPosition())};
				fragment.setFileFilter(new ExtensionFilter(ext));
			}

			fragment.storageCallback = this;

			// Picking a file in the cloud listing finishes at once with the caller's extras, the
			// given path, and the extension of the typed name.
			fragment.fileSelectedListener = new CloudDialogFragment.OnFileSelectedListener() {
				@Override
				public void notifyFileNameSelected(String path) {
					Intent result = new Intent();
					result.putExtras(FileChooserDialog.this.getIntent());
					String extension = FileChooserDialog.this.getSelectedExtension();
					String saveAsFileName = FileChooserDialog.this.getFileName();
					result.putExtra("file_path", path);
					result.putExtra("extension", extension);
					setResult(RESULT_OK, result);
					finish();
				}
			};

			Bundle localArgs = fragment.getArguments();

			if (localArgs == null) {
				localArgs = new Bundle();
				fragment.setArguments(localArgs);
			}
			// Without a remembered local path, going back from the cloud listing lands in My
			// Documents.
			if(selectedPath == null) {
				selectedPath = Environment.getExternalStorageDirectory().getPath() + "/My Documents";
			}
			fragment.selectedPath = selectedPath;
			// current_path may be null when the listing is opened from the local folder listener.
			localArgs.putInt("account_id", accountId);
			localArgs.putString("current_path", root);
			localArgs.putInt("module_code", moduleCode);
			transaction.replace(R.id.file_list, fragment, getCloudTag());

			transaction.commit();
		}
	}

	private void createCloudAccount(int idx)
	{
		// Stores the service type and the icon as full-quality PNG bytes in a new account row. The
		// row id taken from the returned URI becomes accountId, and the login activity gets the
		// same id. The observer refreshes the list once the provider changes. On an IOException
		// the stack trace is printed and login is not started.
		CloudAccount selectedService = serviceAdapter.getItem(idx);
		ContentValues values = new ContentValues();
		values.put("service_type", selectedService.serviceType);
		try{
			ByteArrayOutputStream iconStream = new ByteArrayOutputStream();
			selectedService.icon.compress(Bitmap.CompressFormat.PNG, 100, iconStream);
			values.put("service_icon", iconStream.toByteArray());
			iconStream.close();
			Uri result = getContentResolver().insert(CloudServiceConstants.ACCOUNT_URI, values);
			accountId = (int) ContentUris.parseId(result);
			Intent loginIntent = new Intent();
			loginIntent.setAction(CloudServiceConstants.ACTION_LOGIN);
			loginIntent.putExtra("service_type", selectedService.serviceType);
			loginIntent.putExtra("account_id", accountId);
			startActivity(loginIntent);
		} catch (IOException ie){ ie.printStackTrace(); }
	}

	@Override
	protected final String getStorageTag() {
		return "open_dialog";
	}

	@Override
	protected final String getCloudTag() {
		return "cloud_open_dialog";
	}

	@Override
	protected final ArrayList<String> getExtensions() {
		// Builds the type list: position 0 is the all-types label, taken from all_type_str or the
		// theme default, followed by the caller's exportables or the HVIEWER set. For example,
		// exportables {hwp, doc} give [all, hwp, doc].
		ArrayList<String> orderedExtList = new ArrayList<String>();

		// Hwp/Cell/Show의 AllTypeString을 따른다.
		final Intent intent = getIntent();
		String allTypeStr = intent.getStringExtra("all_type_str");
		if (allTypeStr == null || allTypeStr.isEmpty())
			orderedExtList.add(getString(LauncherUtils.getResourceIdFromAttr(this, R.attr.string_open_dialog_ext_all)));
		else
			orderedExtList.add(allTypeStr);
		String[] exportables = intent.getStringArrayExtra("exportables");
		if (exportables == null)
			exportables = FileExtensions.getExtensions(OfficeType.HVIEWER).toArray(new String[FileExtensions.getExtensions(OfficeType.HVIEWER).size()]);
		Collections.addAll(orderedExtList, exportables);

		return orderedExtList;
	}

	@Override
	protected final int getDefaultExtensionIndex() {
		// default_position counts within exportables, so 1 is added to skip the all-types entry; a
		// missing extra gives -1 + 1 = 0, which selects the all-types entry.
		int defaultPos = getIntent().getIntExtra("default_position", -1);
		return defaultPos + 1;
	}

	@Override
	protected final String getDialogTitle() {
		// Assumes the storage fragment is present; its current path serves as the directory for
		// openFile and finishWithResult.
		StorageFragment fragment = (StorageFragment) getFragmentManager().findFragmentByTag(getStorageTag());
		return fragment.getCurrentPath();
	}

	@Override
	public final void onFileSelected(String fileName) {
		// Every click copies the name into the input, which also drives the accept button state
		// through onTextChanged.
		fileNameInput.setText(fileName);
		fileNameInput.requestFocus();

		//파일을 두번 클릭했을 경우 열기 버튼 이벤트를 발생시킨다.
		if(this.lastClickTime != -1 && System.currentTimeMillis() - this.lastClickTime <= 400) {
			FragmentManager fragmentManager = getFragmentManager();
			StorageFragment storageFragment = (StorageFragment) fragmentManager.findFragmentByTag(getStorageTag());
			if (storageFragment != null) {
				openFile();
			} else {
				CloudDialogFragment cloudDialog = (CloudDialogFragment) fragmentManager.findFragmentByTag(getCloudTag());
				if (cloudDialog != null) {
					saveToCloud(cloudDialog);
				}
			}
		}
		this.lastClickTime = System.currentTimeMillis();
	}

	@Override public final void onFragmentReady() {
	}

	@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override public void onTextChanged(CharSequence s, int start, int before, int count) {
		String trimeed = s.toString().trim();

		// A name of only spaces counts as empty, so the button stays disabled and dimmed at 0.5
		// alpha.
		boolean enabled = !TextUtils.isEmpty(trimeed);
		acceptButton.setActivated(enabled);
		acceptButton.setClickable(enabled);
		if (enabled) {
			acceptButton.setAlpha(1f);
		} else {
			acceptButton.setAlpha(0.5f);
		}
	}

	@Override public void afterTextChanged(Editable s) {
	}

	@Override protected final String getSelectedExtension() {
		// Taken from the typed name, not from the type list, and trimmed; a null result is passed
		// through unchanged.
		String extension = FileUtils.getExtension(getFileName());
		return extension != null ? extension.trim() : extension;
	}

	private void openFile() {
		// Names that are blank after trimming are ignored, although the untrimmed name is used to
		// build the path.
		if (this.getFileName().trim().length() <= 0)
			return;
		File tmpFile = new File(getDialogTitle(), getFileName());
		Uri selectedFile = Uri.fromFile(tmpFile);

		try {
			// If the document is already open, a toast is shown, the DOCUMENT_MANAGE service in
			// this package is asked to reopen it, and the dialog finishes as canceled. A
			// RemoteException is only logged, and opening continues.
			if(checkOpenedFile && isFileAvailable(selectedFile.toString())){		//이미 문서가 열려 있는 지 체크한다.
				Toast.makeText(this, R.string.msg_open_fail_already_open, Toast.LENGTH_SHORT).show();
				String filePath = selectedFile.toString();
				Intent actionIntent = new Intent("com.lordedor.intent.action.DOCUMENT_MANAGE");
				actionIntent.setPackage(getPackageName());
				actionIntent.putExtra("file_path", filePath);
				actionIntent.putExtra("reopen", "reopen");
				startService(actionIntent);
				setResult(RESULT_CANCELED);
				finish();
				return;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		// An existing file finishes the dialog. Otherwise an alert is shown whose two buttons both
		// just dismiss it, leaving the user in the dialog.
		if (fileExists(getDialogTitle(), getFileName())) {
			finishWithResult();
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light_Dialog));
			View alertDialog = LayoutInflater.from(this).inflate(R.layout.dialog_alert, null);
			((TextView) alertDialog.findViewById(R.id.dialog_title)).setText(R.string.open);
			((TextView) alertDialog.findViewById(R.id.message)).setText(this.getString(R.string.open_msg_not_existing_file, this.getFileName()));
			builder.setView(alertDialog);
			final AlertDialog dialog = builder.create();

			alertDialog.findViewById(R.id.btn_close_dialog).setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View v) {
					dialog.dismiss();
				}
			});
			alertDialog.findViewById(R.id.btn_accept).setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.show();
		}
	}

	private void finishWithResult() {
		Intent result = new Intent();
		// The caller's extras are copied back, so the caller receives its own parameters along
		// with file_path (directory, separator, name) and extension.
		result.putExtras(getIntent());
		String extension = this.getSelectedExtension();
		String fileName = this.getFileName();
		result.putExtra("file_path", getDialogTitle() + File.separator + fileName);
		result.putExtra("extension", extension);
		setResult(RESULT_OK, result);
		finish();
	}
	
	@Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Canceled results are ignored. Request 100 returns the picked URI's path and that file's
		// extension as the result, then finishes.
		if (resultCode == RESULT_CANCELED)
			return;
		switch (requestCode) {
			case 100:
					Uri selectedFileUri = data.getData();
					File selectedFile = new File(selectedFileUri.getPath());
					Intent result = new Intent();
					result.putExtras(getIntent());
					result.putExtra("file_path", selectedFile.getAbsolutePath());
					result.putExtra("extension", FileUtils.getExtension(selectedFile.getPath()));
					setResult(RESULT_OK, result);
					finish();
				break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void saveToCloud(CloudDialogFragment cloudDialog){
		if (this.getFileName().trim().length() <= 0)
			return;

		// Unlike openFile, the trimmed name is used here, and the directory comes from
		// dismissDialogs on the cloud fragment.
		String fileName = this.getFileName().trim();
		String root = cloudDialog.dismissDialogs();
		File tmpFile = new File(root, fileName);
		Uri selectedFile = Uri.fromFile(tmpFile);

		try {
			// This check ignores enable_opened_file_check; an already-open file only shows a
			// toast, and the dialog stays open.
			if (isFileAvailable(selectedFile.toString())) {
				Toast.makeText(this, R.string.msg_saveas_fail_already_open, Toast.LENGTH_SHORT).show();
				return;
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		// When showProgress accepts the name, the file is selected by that name; otherwise the
		// same not-existing alert as openFile is shown.
		if (cloudDialog.showProgress(fileName)) {
			cloudDialog.selectFileByName(fileName);
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light_Dialog));
			View alertDialog = LayoutInflater.from(this).inflate(R.layout.dialog_alert, null);
			((TextView) alertDialog.findViewById(R.id.dialog_title)).setText(R.string.open);
			((TextView) alertDialog.findViewById(R.id.message)).setText(this.getString(R.string.open_msg_not_existing_file, this.getFileName()));
			builder.setView(alertDialog);
			final AlertDialog dialog = builder.create();

			alertDialog.findViewById(R.id.btn_close_dialog).setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View v) {
					dialog.dismiss();
				}
			});
			alertDialog.findViewById(R.id.btn_accept).setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.show();
		}
	}

	final class ContentChangeObserver
		extends ContentObserver {
		public ContentChangeObserver() {
			// new Handler() binds to the creating thread's looper; the observer is created in
			// onCreate, so onChange runs on the main thread and may touch fragments.
			super(new Handler());
		}
		@Override
		public void onChange(boolean selfChange) {
			FragmentManager fragmentManager = getFragmentManager();
			StorageFragment storageFragment = (StorageFragment) fragmentManager.findFragmentByTag(getStorageTag());
			// Marked first, so if the refresh below can't be delivered, onResume still applies it.
			needsRefresh = true;
			if(accountId > 0) {    // 등록된 계정이 있는지 체크한다.
				// With a pending account, the refresh waits until login has filled in
				// account_name, the storage fragment exists, and the window is not paused. Until
				// then the id and flag stay set for the next change or for onResume.
				Cursor cursor = getContentResolver()
						.query(CloudServiceConstants.ACCOUNT_URI, new String[]{"account_name"},
								"_id = " + accountId, null,
								null);
				if (cursor != null && cursor.getCount() > 0) {
					cursor.moveToFirst();
					String accountName = cursor.getString(cursor.getColumnIndex("account_name"));
					if (accountName != null && storageFragment != null && !paused) {
						storageFragment.refreshAccount(accountId);
						accountId = 0;
						needsRefresh = false;
					}
				}
				if (cursor != null)
					cursor.close();
			} else {
				// Without a pending account, any change refreshes the list with id 0, but only
				// while the window is active.
				if(storageFragment != null && !paused) {
					storageFragment.refreshAccount(0);
					needsRefresh = false;
				}
			}
		}
	}
}
