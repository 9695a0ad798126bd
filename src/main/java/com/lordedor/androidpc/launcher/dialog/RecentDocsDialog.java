/*
 * Shows the recent documents of one office module in a dialog-styled activity and returns the
 * chosen file to the caller. A RecentFilesTask fills the list when the activity is created, and
 * the content observer runs it again whenever the recent-files URI reports a change. Tapping an
 * entry whose file exists puts its title in the read-only name field and keeps its path. The text
 * watcher then enables the accept button. On accept, the document-manage service bound in onStart
 * is asked whether the file is already open. If it is, the service is told to reopen it and the
 * dialog finishes with RESULT_CANCELED. Otherwise the dialog finishes with RESULT_OK and the file
 * path.
 */
package com.lordedor.androidpc.launcher.dialog;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.provider.BaseColumns;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lordedor.androidpc.common.LordedorActivity;
import com.lordedor.androidpc.launcher.R;
import com.lordedor.androidpc.launcher.data.FileInfo;
import com.lordedor.androidpc.launcher.data.LocalFile;
import com.lordedor.androidpc.launcher.data.OfficeType;
import com.lordedor.androidpc.launcher.provider.RecentProvider;
import com.lordedor.androidpc.launcher.service.IDocumentManage;
import com.lordedor.androidpc.launcher.task.RecentFilesTask;
import com.lordedor.androidpc.launcher.util.InvalidNameFilter;
import com.lordedor.androidpc.launcher.util.LauncherUtils;

import java.io.File;
import java.util.ArrayList;

public class RecentDocsDialog extends LordedorActivity implements TextWatcher {

	/**
	 * Stays null until onServiceConnected and becomes null again after a disconnect. The accept
	 * handler checks for null, so accepting before the bind completes simply skips the
	 * already-open check.
	 */
	protected IDocumentManage documentManager = null;
	protected boolean bound = false;
	private ServiceConnection connection = new ServiceConnection() {
		public final void onServiceConnected(ComponentName name, IBinder service) {
			RecentDocsDialog.this.documentManager = IDocumentManage.DocumentManageStub.asInterface(service);
			RecentDocsDialog.this.bound = true;
		}

		public final void onServiceDisconnected(ComponentName name) {
			RecentDocsDialog.this.bound = false;
			RecentDocsDialog.this.documentManager = null;
		}
	};
	/**
	 * Read from the "module_code" extra, which defaults to 1. It selects both the dialog theme and
	 * the office type that filters the recent list.
	 */
	protected int moduleCode;	
	private RecentFileAdapter adapter;
	/**
	 * Absolute path of the last tapped entry whose file exists. It is null until such a tap, and
	 * accept does nothing while it is empty.
	 */
	private String selectedPath;
	private RecentDocsObserver recentObserver;
	private Button acceptButton;
	private OfficeType officeType;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		adapter = new RecentFileAdapter(this);

		moduleCode = getIntent().getIntExtra("module_code", 1);
		// The theme is set before setContentView so that the layout inflates with the module's
		// dialog theme.
		setTheme(LauncherUtils.getDialogThemeRes(moduleCode));
		officeType = LauncherUtils.getOfficeTypeByCode(moduleCode);
		setFinishOnTouchOutside(false);
		
		setContentView(R.layout.recent_dialog);
		((TextView) findViewById(R.id.dialog_title)).setText(R.string.side_menu_recent);

		final EditText selectedFileName = (EditText) findViewById(R.id.selected_file_name);
		selectedFileName.addTextChangedListener(this);
		// The field cannot be clicked, focused or long-pressed, so its text changes only through
		// setText in the item-click handler, and each such change reaches onTextChanged.
		selectedFileName.setClickable(false);
		selectedFileName.setFocusable(false);
		selectedFileName.setLongClickable(false);
		selectedFileName.setFocusableInTouchMode(false);
		selectedFileName.setFilters(new InputFilter[] { new InvalidNameFilter(this) });
		
		recentObserver = new RecentDocsObserver();
		Uri uri = RecentProvider.getRecentFilesUri(this);
		// With notifyForDescendants set to false, only changes reported on exactly this URI
		// trigger a reload.
		getContentResolver().registerContentObserver(uri, false, recentObserver);

		// onPostExecute runs on the UI thread. Notifications are turned off while the adapter is
		// refilled, and a single notifyDataSetChanged at the end redraws the list once rather than
		// once per added item.
		new RecentFilesTask(RecentDocsDialog.this, officeType, true) {
			@Override
			protected void onPostExecute(ArrayList<FileInfo> result) {
				adapter.setNotifyOnChange(false);
				adapter.clear();
				for (FileInfo fileInfo : result) {
					adapter.add(fileInfo);
				}
				adapter.notifyDataSetChanged();
			}
		}.execute();
		
		ListView listView = (ListView) findViewById(R.id.list_view);
		listView.setAdapter(adapter);
		listView.setChoiceMode(android.widget.ListView.CHOICE_MODE_SINGLE);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The subtitle holds the file path. Existence is checked at tap time because a
				// recent entry can outlive its file.
				File file = new File(adapter.getItem(position).subtitle);
				if (file.exists()) {
					selectedFileName.setText(adapter.getItem(position).title);
					selectedPath = adapter.getItem(position).subtitle;
				} else {
					FileInfo fileInfo = adapter.getItem(position);
					Uri uri = RecentProvider.getRecentFilesUri(RecentDocsDialog.this);
					// FileInfo.count carries the provider row id here. For example, count 7 gives
					// the clause "_id=7", which removes only that stale entry.
					String where = BaseColumns._ID + "=" + fileInfo.count;
					getContentResolver().delete(uri, where, null);
					Toast.makeText(RecentDocsDialog.this, getString(R.string.msg_file_not_found, 
							adapter.getItem(position).subtitle), Toast.LENGTH_SHORT).show();
				}
			}
		});
		// The empty view is shown whenever the adapter has no items, which includes the time
		// before the first load finishes.
		listView.setEmptyView(findViewById(R.id.recent_empty));
		
		acceptButton = (Button) findViewById(R.id.btn_accept);
		acceptButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (!TextUtils.isEmpty(selectedPath)) {
					Uri fileUri = Uri.fromFile(new File(selectedPath));
					try {
						String uri = fileUri.toString();
						if (documentManager != null && documentManager.isOpen(uri)) { // 이미 열려 있는 문서면 그 문서를 최상위에 display
							String displayPath = fileUri.toString();
							Intent serviceIntent = new Intent(
									"com.lordedor.intent.action.DOCUMENT_MANAGE");
							serviceIntent.setPackage(getPackageName());
							serviceIntent.putExtra("file_path", displayPath);
							serviceIntent.putExtra("reopen", "reopen");
							startService(serviceIntent);
							// In this case the caller receives no file_path; displaying the
							// document is left to the service.
							setResult(Activity.RESULT_CANCELED);
							finish();
							return;
						}
					} catch (RemoteException e) {
						e.printStackTrace();
					}

					Intent intent = new Intent();
					// The incoming extras, including module_code, are copied into the result so
					// the caller gets them back next to file_path.
					intent.putExtras(getIntent());
					intent.putExtra("file_path", selectedPath);
					setResult(Activity.RESULT_OK, intent);
					finish();
				}
			}
		});
		// The accept button starts disabled and half transparent; only onTextChanged enables it
		// again.
		acceptButton.setClickable(false);	
		acceptButton.setActivated(false);
		acceptButton.setAlpha(0.5f);
		
		findViewById(R.id.btn_close_dialog).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	
		findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		// The window size is set after setContentView so that the dialog window wraps the inflated
		// layout.
		getWindow().setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}
	
	@Override
	public void onDestroy() {
		// Matches the registration in onCreate; without it the resolver would keep the observer,
		// and through it this activity, alive after destroy.
		getContentResolver().unregisterContentObserver(recentObserver);
		super.onDestroy();
	}
	
	@Override
	public boolean isDialogActivity() {
		return true;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Uses the same action and package as the reopen intent in the accept handler, so isOpen
		// and the reopen request both reach this service.
		Intent intent = new Intent("com.lordedor.intent.action.DOCUMENT_MANAGE");
		intent.setPackage(getPackageName());
		bindService(intent, connection, Context.BIND_AUTO_CREATE);
	}
	
	@Override
	protected void onStop() {
		// Paired with bindService in onStart, so the service is bound only while the activity is
		// started.
		unbindService(connection);
		super.onStop();
		
	}
	
	final class RecentDocsObserver extends ContentObserver {
		public RecentDocsObserver() {
			// The Handler is created on the thread that builds the observer, which is the UI
			// thread in onCreate, so onChange and its adapter updates run there.
			super(new Handler());
		}
		
		@Override
		public final void onChange(boolean selfChange) {
			super.onChange(selfChange);
			// Clearing at once removes stale rows while the reload is in progress; onPostExecute
			// clears again before adding the fresh results.
			adapter.clear();
			new RecentFilesTask(RecentDocsDialog.this, officeType, true) {
				@Override
				protected void onPostExecute(ArrayList<FileInfo> result) {
					adapter.setNotifyOnChange(false);
					adapter.clear();
					for (FileInfo fileInfo : result) {
						adapter.add(fileInfo);
					}
					adapter.notifyDataSetChanged();
				}
			}.execute();
			
		}
	}
	@Override
	public void afterTextChanged(Editable s) {
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The flag is true when the trimmed text has at least one character. For example, "  "
		// gives false, which disables the button and dims it to 0.5 alpha.
		boolean empty = !TextUtils.isEmpty(s.toString().trim());
		acceptButton.setActivated(empty);
		acceptButton.setClickable(empty);
		if (empty) {
			acceptButton.setAlpha(1F);
		} else {
			acceptButton.setAlpha(0.5F);
		}
	}

	final class RecentFileAdapter extends ArrayAdapter<FileInfo> {
		public RecentFileAdapter(Context context) {
			// Resource id 0 is passed because getView is overridden and inflates its own row
			// layout.
			super(context, 0);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			FileInfo item = getItem(position);
			if (convertView == null) {
				convertView = LayoutInflater.from(getContext()).inflate(
						R.layout.dialog_file_list_item, parent, false);
			}

			// 아이콘
			ImageView imageView = (ImageView) convertView
					.findViewById(R.id.file_icon);
			// When the icon is null, a recycled row keeps whatever icon it showed before.
			if (item.icon != null) {
				imageView.setImageDrawable(item.icon);
			}

			// 파일 이름
			TextView textView = (TextView) convertView
					.findViewById(R.id.file_name);
			textView.setText(item.title);

			// 설명
			textView = (TextView) convertView
					.findViewById(R.id.file_description);
			// The description view is optional in the row layout, so the description is built only
			// when the view exists.
			if (textView != null) {
				String description = LauncherUtils.getFileDescription(
						RecentDocsDialog.this, new LocalFile(item.subtitle), true);
				textView.setText(description);
			}
			return convertView;
		}
	}
}
