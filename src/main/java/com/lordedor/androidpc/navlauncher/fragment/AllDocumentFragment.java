/*
 * Shows the current office type's documents in a grid and lets the user open, select, delete,
 * send, sort and search them. loadDocuments builds a SQL sort clause from saved preferences and
 * runs MediaFileSearchTask, which fills the adapter one entry per progress update. A long press or
 * the select menu item switches to selection mode, where the menu state follows the checked grid
 * positions. Delete, send, sort and search run through dialogs or tasks whose callbacks come back
 * into this fragment. The fragment is retained, so its adapter, officeType and needsRefresh
 * outlive activity recreation while the grid is rebuilt in each onCreateView.
 */
package com.lordedor.androidpc.navlauncher.fragment;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.Toast;

import com.lordedor.androidpc.common.utils.FileUriUtils;
import com.lordedor.androidpc.common.utils.FileUtils;
import com.lordedor.androidpc.common.utils.MimeUtils;
import com.lordedor.androidpc.launcher.Finishable;
import com.lordedor.androidpc.launcher.IOfficeTypeActivity;
import com.lordedor.androidpc.launcher.Searchable;
import com.lordedor.androidpc.launcher.adapter.DocumentListAdapter;
import com.lordedor.androidpc.launcher.data.FileEntry;
import com.lordedor.androidpc.launcher.data.ListItem;
import com.lordedor.androidpc.launcher.data.LocalFile;
import com.lordedor.androidpc.launcher.data.OfficeType;
import com.lordedor.androidpc.launcher.dialog.ConfirmDeleteDialogFragment;
import com.tf.thinkdroid.drive.dialog.ProgressDialogFragment;
import com.lordedor.androidpc.launcher.dialog.SearchDialogFragment;
import com.lordedor.androidpc.launcher.dialog.SortByDialog;
import com.lordedor.androidpc.launcher.dialog.SortByDialogFragment;
import com.lordedor.androidpc.launcher.task.DeleteFilesTask;
import com.lordedor.androidpc.launcher.task.MediaFileSearchTask;
import com.lordedor.androidpc.launcher.util.IconCache;
import com.lordedor.androidpc.launcher.util.LauncherPreferences;
import com.lordedor.androidpc.launcher.util.LauncherUtils;
import com.lordedor.androidpc.launcher.util.ScanMediaTask;
import com.lordedor.androidpc.launcher.util.StoragePaths;
import com.lordedor.androidpc.navlauncher.R;
import com.lordedor.androidpc.navlauncher.util.MenuHelper;

import java.io.File;
import java.util.ArrayList;

/**
 * This fragment is itself the listener for the delete, search and sort dialogs it opens, and
 * finish() lets the host use a back press to leave selection mode first.
 */
@SuppressWarnings("deprecation")
public class AllDocumentFragment extends Fragment
	implements Finishable, ConfirmDeleteDialogFragment.ConfirmListener, SearchDialogFragment.SearchListener,
		SortByDialogFragment.SortListener {

	/**
	 * Filled by the search task in loadDocuments; survives recreation because the instance is
	 * retained.
	 */
	private DocumentListAdapter documentAdapter;

	private GridView gridView;

	/**
	 * Assigned only in onCreateOptionsMenu and null until then, so every earlier MenuHelper call
	 * receives null.
	 */
	private Menu optionsMenu;

	/**
	 * True while the grid is checkable; onStart, finish and the send/delete menu state all depend
	 * on it.
	 */
	private boolean selectionMode;

	/**
	 * Read once from preferences in onCreate; picks one column over AUTO_FIT in onCreateView.
	 */
	private boolean singleColumn;

	/**
	 * Set after creation and after a send; onResume reloads and clears it, otherwise it only
	 * invalidates the adapter.
	 */
	private boolean needsRefresh;

	/**
	 * Resolved lazily from the host activity and passed to MediaFileSearchTask.
	 */
	private OfficeType officeType;

	// true while a search or sort dialog is open; blocks opening another one
	private boolean searchPending = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		documentAdapter = new DocumentListAdapter(getActivity());

		this.selectionMode = false;
		this.singleColumn = LauncherPreferences.getInstance(getActivity()).isAllDocumentsListMode();

		// Keeps this instance across configuration changes, so onCreate runs once while
		// onCreateView runs again for each new view.
		setRetainInstance(true);
		documentAdapter.setAllDocumentsMode(singleColumn);
		// Makes the first onResume run loadDocuments.
		needsRefresh = true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.all_documents_fragment, container, false);
		getActivity().setTitle(getResources().getString(R.string.side_menu_all_documents));

		setHasOptionsMenu(true);

		MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_search, true);

		gridView = (GridView) rootView.findViewById(R.id.list_view);
		gridView.setAdapter(documentAdapter);
		// Multiple choice lets taps and long presses toggle checked positions; exitSelectionMode
		// only resets state while this mode is set.
		gridView.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {

				ListItem item = documentAdapter.getItem(position);
				// The cast assumes adapter entries are LocalFile; only files still present on disk
				// are opened.
				if (item != null && item.entry != null && ((LocalFile) item.entry).exists()) {

					// block repeated launches from fast clicks
					if (!((IOfficeTypeActivity) getActivity()).isMenuClickable()) return;
					((IOfficeTypeActivity) getActivity()).setMenuClickable(false);

					// In selection mode the tap has already toggled the check, so only the menu
					// state is refreshed.
					if (selectionMode) {
						updateSelectionMenu();
					} else {
						// The module_code argument, defaulting to 1, selects the office type the
						// file is opened with.
						LauncherUtils.openSharedFile(getActivity(), LauncherUtils.getOfficeTypeByCode
								(getArguments().getInt("module_code", 1)), item.entry, false);
					}

					// Re-enables clicks after 300 ms; the activity check covers the fragment being
					// detached by then.
					new Handler().postDelayed(new Runnable() {
						public void run() {
							if (getActivity() != null) ((IOfficeTypeActivity) getActivity()).setMenuClickable(true);
						}}, 300);

				} else if (item != null && item.entry != null) {
					Toast.makeText(getActivity(), getString(R.string.msg_file_not_found, item.entry.getName()), Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(getActivity(), R.string.msg_no_files, Toast.LENGTH_SHORT).show();
				}
			}
		});

		gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				// A long press on a checked item unchecks it, then counts what stays checked;
				// values are tested because the array can keep positions mapped to false.
				if (gridView.isItemChecked(position)) {
					gridView.setItemChecked(position, false);
					updateSelectionMenu();
					SparseBooleanArray checkedArray = gridView.getCheckedItemPositions();
					ArrayList<Integer> checkedItems = new ArrayList<Integer>();
					for (int i = 0; i < checkedArray.size(); i++) {
						if (checkedArray.get(checkedArray.keyAt(i), false)) {
							checkedItems.add(checkedArray.keyAt(i));
						}
					}
					if (checkedItems.size() == 0) {
						// 길게 눌러서 아무것도 선택된 항목이 없으면 multi select mode 종료
						exitSelectionMode();
					}
				} else {
					// Returning true below consumes the long press so no item click follows.
					gridView.setItemChecked(position, true);
					enterSelectionMode();
				}
				return true;
			}
		});
		// Each new view starts unselected; these assignments are needed because exitSelectionMode
		// returns early while the fragment is not yet visible.
		selectionMode = false;
		documentAdapter.setCheckable(false);
		exitSelectionMode();

		if (singleColumn) {
			gridView.setNumColumns(1);
		} else {
			gridView.setNumColumns(GridView.AUTO_FIT);
		}

		return rootView;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Cached once; the retained instance keeps it on later attachments.
		if (officeType == null) officeType = ((IOfficeTypeActivity) getActivity()).getOfficeType();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Drops checks left from an earlier view unless selection mode is still active.
		if (!selectionMode) {
			gridView.clearChoices();
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// returning here while a search is active shows the search results again
		if (getActivity() instanceof Searchable && ((Searchable) getActivity()).isSearch()) {
			showSearchFragment(((Searchable) getActivity()).getSearchKeyword());
		}

		if (needsRefresh) {
			needsRefresh = false;
			loadDocuments();
		} else {
			documentAdapter.notifyDataSetInvalidated();
		}
	}

	@Override
	public boolean finish() {
		if (selectionMode) {
			exitSelectionMode();
			return false;
		}
		return true;
	}

	/**
	 * Builds the ORDER BY from the saved sort index and direction, e.g. index 1 descending gives
	 * "date_modified … DESC,title … DESC"; a negative index becomes 0 (title), and an index above
	 * 3 leaves the clause empty.
	 */
	public final void loadDocuments() {

		if (officeType == null) officeType = ((IOfficeTypeActivity) getActivity()).getOfficeType();

		int sortBy = LauncherPreferences.getInstance(getActivity()).getSortBy("AllDocumentFragment");
		if (sortBy < 0) sortBy = 0;
		boolean sortOrder = LauncherPreferences.getInstance(getActivity()).isOrderBy("AllDocumentFragment");
		String orderBy = "";
		if (sortBy == 0) {
			orderBy = sortOrder ? "title COLLATE LOCALIZED ASC,mime_type COLLATE LOCALIZED ASC"
				: "title COLLATE LOCALIZED DESC,mime_type COLLATE LOCALIZED DESC";
		} else if (sortBy == 1) {
			orderBy = sortOrder ? "date_modified COLLATE LOCALIZED ASC,title COLLATE LOCALIZED ASC"
				: "date_modified COLLATE LOCALIZED DESC,title COLLATE LOCALIZED DESC";
		} else if (sortBy == 2) {
			orderBy = sortOrder ? "_size COLLATE LOCALIZED ASC,title COLLATE LOCALIZED ASC"
				: "_size COLLATE LOCALIZED DESC,title COLLATE LOCALIZED DESC";
		} else if (sortBy == 3) {
			// substr(_data, -4) sorts on the last four characters of the path, e.g. "docx" for
			// "/a/b.docx" and ".pdf" for "/a/b.pdf".
			orderBy = sortOrder ? "substr(_data, -4) COLLATE LOCALIZED ASC,title COLLATE LOCALIZED ASC"
				: "substr(_data, -4) COLLATE LOCALIZED DESC,title COLLATE LOCALIZED DESC";
		}

		// onPreExecute runs on the calling thread inside execute(), so the adapter is cleared
		// before any entry is added.
		new MediaFileSearchTask(getActivity(), officeType, orderBy) {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				documentAdapter.clear();
			}

			@Override
			protected void onProgressUpdate(FileEntry[] progress) {
				super.onProgressUpdate(progress);
				// Stops the task once the fragment is hidden or detached, since each update needs
				// the activity.
				if (!isVisible() || getActivity() == null) {
					cancel(true);
					stopped = true;
					return;
				}
				if (progress != null && progress.length > 0) {
					// Only the first element of each progress batch is turned into a list item.
					FileEntry entry = progress[0];
					LocalFile localFile = (LocalFile) entry;
					ListItem listItem = new ListItem(localFile,
						LauncherUtils.getFileDescription(getActivity(), localFile, true), -1,
						IconCache.getInstance(getActivity()).getIconFor(localFile), false);
					documentAdapter.add(listItem);
				}
			}

			@Override
			protected void onPostExecute(ArrayList<FileEntry> list) {
				int size = 0;
				if (list != null) size = list.size();

				// No UI update when the fragment has gone away during the search.
				if (!isVisible() || getView() == null) return;

				// An empty result shows the empty view and disables selecting and sorting, which
				// need rows to act on.
				if (size <= 0) {
					View emptyText = getView().findViewById(R.id.document_empty);
					gridView.setEmptyView(emptyText);

					MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_storage_mode_select, false);
					MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_sort, false);
				} else {
					gridView.setEmptyView(null);

					MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_storage_mode_select, true);
					MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_sort, true);
				}
			}

			@Override
			public boolean isRunning() {
				// Also reports not running once the fragment is hidden or detached.
				return isVisible() && getActivity() != null && super.isRunning();
			}
		}.execute();
	}

	@Override
	public final void onSortChanged(boolean ok, boolean order, int sortBy) {
		searchPending = false;
		if (ok) {
			if (isVisible() && getView() != null) {
				exitSelectionMode();
				LauncherPreferences.getInstance(getActivity()).setSortBy("AllDocumentFragment", sortBy);
				LauncherPreferences.getInstance(getActivity()).setOrderBy("AllDocumentFragment", order);
				loadDocuments();
			}
		}
	}

	@Override
	public final void onConfirm(boolean ok) {
		searchPending = false;
		if (!isVisible() || getView() == null) return;
		if (ok) {
			ArrayList<ListItem> checkedItems = getCheckedItems();
			final Activity activity = getActivity();
			DeleteFilesTask deleteFilesTask = new DeleteFilesTask(activity) {
				@Override
				protected void onPostExecute(Void result) {

					documentAdapter.setNotifyOnChange(false);
					// Sends a MEDIA_SCAN broadcast for each storage root after deleting, then
					// leaves selection mode and reloads the list.
					ArrayList<String> storagePaths = StoragePaths.getStoragePaths(activity);
					for (String storagePath : storagePaths) {
						Intent intent = new Intent("android.intent.action.MEDIA_SCAN", FileUriUtils.getMediaUri(activity, storagePath));
						activity.sendBroadcast(intent);
					}
					exitSelectionMode();
					if (getActivity() != null) loadDocuments();
					// Runs after loadDocuments has synchronously cleared the adapter in
					// onPreExecute.
					documentAdapter.notifyDataSetChanged();
					dismissProgress();
				}
			};
			deleteFilesTask.execute(checkedItems.toArray(new ListItem[checkedItems.size()]));
		}
	}

	/**
	 * Collects items at checked positions, skipping false entries, positions past the adapter's
	 * current count left over from an earlier list, and null items.
	 */
	private ArrayList<ListItem> getCheckedItems() {
		SparseBooleanArray positions = gridView.getCheckedItemPositions();
		ArrayList<ListItem> selectedItems = new ArrayList<ListItem>();
		for (int i = 0; i < positions.size(); i++) {
			int key = positions.keyAt(i);
			if (positions.get(key, false) && gridView.getAdapter().getCount() > key) {
				if (gridView.getAdapter().getItem(key) != null)
					selectedItems.add((ListItem) gridView.getAdapter().getItem(key));
			}
		}
		return selectedItems;
	}

	/**
	 * Selection mode turns off refresh and sort, then updateSelectionMenu narrows delete and send
	 * to what the checked files allow.
	 */
	private void enterSelectionMode() {
		if (getView() == null) return;

		MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_refresh, false);
		MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_delete, true);
		MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_send, true);
		MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_sort, false);

		selectionMode = true;
		updateSelectionMenu();
		documentAdapter.setCheckable(selectionMode);
	}

	private void exitSelectionMode() {
		// Returns without changing anything while hidden, so selectionMode can stay true until a
		// visible call.
		if (!isVisible() || getView() == null) return;

		if (gridView.getChoiceMode() == GridView.CHOICE_MODE_MULTIPLE) {
			MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_refresh, true);
			MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_delete, false);
			MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_send, false);
			MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_sort, true);

			gridView.clearChoices();
			selectionMode = false;
			documentAdapter.setCheckable(selectionMode);
		}
	}

	/**
	 * Delete and send are enabled whenever at least one item is checked, then disabled per file,
	 * e.g. two checked files with one read-only keep send but lose delete.
	 */
	private void updateSelectionMenu() {
		ArrayList<ListItem> checkedItems = getCheckedItems();
		if (getView() == null) return;

		if (checkedItems.size() == 0) {
			MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_delete, false);
			MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_send, false);
		} else if (checkedItems.size() == 1) {
			MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_delete, true);
			MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_send, true);
		} else if (checkedItems.size() > 1) {
			MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_delete, true);
			MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_send, true);
		}

		// read-only files cannot be deleted, directories cannot be sent
		for (ListItem curItem : checkedItems) {
			LocalFile curFile = (LocalFile) curItem.entry;
			if (!curFile.canWrite()) MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_delete, false);
			if (curItem.entry.isDirectory()) MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_send, false);
		}
	}

	@Override
	public final boolean shouldDismiss() {
		return 0 == getCheckedItems().size();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
		// Clears items already in the menu before inflating this fragment's own; delete and send
		// start disabled until something is selected.
		menu.clear();
		menuInflater.inflate(R.menu.menu_all_documents_navlauncher, menu);
		MenuHelper.wrapMenuItemsAsButtons(menu, getActivity());
		// Stored so selection and load callbacks can toggle these items later.
		this.optionsMenu = menu;
		MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_storage_mode_select, true);
		MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_search, true);
		MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_sort, true);
		MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_refresh, true);
		MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_delete, false);
		MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_send, false);

		super.onCreateOptionsMenu(menu, menuInflater);
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		// Each item's action view is cast to ImageButton; its click is routed to
		// onOptionsItemSelected because an action view takes the click instead of the menu item.
		for (int i = 0; i < menu.size(); i++) {
			final MenuItem menuItem = menu.getItem(i);
			ImageButton button = (ImageButton)menuItem.getActionView();
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					onOptionsItemSelected(menuItem);
				}
			});
		}
		super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == R.id.action_storage_mode_select) {
			if (selectionMode) {
				exitSelectionMode();
			} else {
				enterSelectionMode();
			}
		} else if (item.getItemId() == R.id.action_search) {
			// Reuses a search dialog already added under "s_dialog" and adds it only if it is not
			// showing; commitAllowingStateLoss avoids an exception after state save.
			searchPending = true;
			FragmentTransaction ft;

			SearchDialogFragment dialogFragment = (SearchDialogFragment)
				getFragmentManager().findFragmentByTag("s_dialog");

			if (dialogFragment == null) {
				dialogFragment = SearchDialogFragment.newInstance();
				dialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
			}

			dialogFragment.listener = this;

			if (!dialogFragment.isVisible()) {
				ft = getFragmentManager().beginTransaction();
				ft.add(dialogFragment, "s_dialog");
				ft.commitAllowingStateLoss();
			}
		} else if (item.getItemId() == R.id.action_sort) {
			FragmentTransaction ft;

			SortByDialogFragment dialogFragment = (SortByDialogFragment)
				getFragmentManager().findFragmentByTag("sb_dialog");

			// The listener is set only on a newly created dialog.
			if (dialogFragment == null) {
				dialogFragment = new SortByDialogFragment();
				dialogFragment.listener = this;
			}

			int sortBy = LauncherPreferences.getInstance(getActivity()).getSortBy("AllDocumentFragment");
			if (sortBy < 0) sortBy = 0;
			// Preloads the dialog with the saved sort, using the same clamp to 0 as loadDocuments.
			dialogFragment.setSortType(sortBy);
			dialogFragment.setSortOrder(LauncherPreferences.getInstance(getActivity()).isOrderBy("AllDocumentFragment") ? SortByDialog.ORDER_ASC : SortByDialog.ORDER_DESC);

			// searchPending stays true until onSortChanged, so repeated taps add only one sort
			// dialog.
			if (!dialogFragment.isVisible() && !searchPending) {
				searchPending = true;
				ft = getFragmentManager().beginTransaction();
				ft.add(dialogFragment, "sb_dialog");
				ft.commitAllowingStateLoss();
			}
		} else if (item.getItemId() == R.id.action_refresh) {

			loadDocuments();
			Toast.makeText(getActivity(), R.string.msg_refresh_complete, Toast.LENGTH_SHORT).show();

		} else if (item.getItemId() == R.id.action_delete) {
			ArrayList<ListItem> checkedItems = getCheckedItems();

			// Only opens the confirmation; deletion happens in onConfirm.
			if (checkedItems.size() > 0) {
				ConfirmDeleteDialogFragment dialogFragment = (ConfirmDeleteDialogFragment)
					getFragmentManager().findFragmentByTag("d_dialog");

				if (dialogFragment == null) {
					dialogFragment = new ConfirmDeleteDialogFragment();
				}
				dialogFragment.listener = this;

				FragmentTransaction ft = getFragmentManager().beginTransaction();
				ft.add(dialogFragment, "d_dialog");
				ft.commitAllowingStateLoss();
			}

		} else if (id == R.id.action_send) {
			ArrayList<ListItem> checkedItems = getCheckedItems();
			if (checkedItems.size() > 0) {
				if (checkedItems.size() > 1) {
					final Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
					ArrayList<Uri> uris = new ArrayList<Uri>();
					String mime = "";
					ScanMediaTask scanMediaTask = null;
					for (ListItem checkedItem : checkedItems) {
						String ext = FileUtils.getExtension(checkedItem.entry.getName());
						String type;
						if (ext != null && ext.equalsIgnoreCase("txt")) {
							type = "binary/raw";
						} else {
							type = MimeUtils.getMimeTypeFromExtension2(ext);
						}
						if (mime == null || mime.length() == 0) {
							mime = type;
						} else if (!mime.equalsIgnoreCase(type)) {
							mime = "application/*";
						}
						File f = new File(checkedItem.entry.getPath());
						Uri u = Uri.fromFile(f);
						uris.add(u);
					}
					intent.setType(mime != null && mime.length() > 0 ? mime : "application/*");
					// The subject is the first checked file's name.
					intent.putExtra(Intent.EXTRA_SUBJECT, checkedItems.get(0).entry.getName());

					// The task receives the file Uris and hands back the Uri list it produces; the
					// chooser starts only if the progress dialog is still resumed.
					scanMediaTask = new ScanMediaTask(getActivity()) {
						@Override
						protected void onPreExecute() {
							super.onPreExecute();
							progressDialog = new ProgressDialogFragment();
							Bundle args = new Bundle();
							args.putString("message", getString(R.string.msg_processing));
							progressDialog.setArguments(args);
							progressDialog.show(getFragmentManager(), "progress_dlg");
						}
						@Override
						protected void onPostExecute(ArrayList<Uri> uris1) {
							if (progressDialog.isResumed()) {
								progressDialog.dismiss();
								intent.putExtra(Intent.EXTRA_STREAM, uris1);
								getActivity().startActivity(Intent.createChooser(intent, getString(R.string.dialog_title_send)));
							}
						}
					};

					Uri[] uriArray = uris.toArray(new Uri[uris.size()]);
					// The thread pool lets this task run in parallel instead of waiting behind
					// other AsyncTasks on the serial executor.
					scanMediaTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, uriArray);

				} else {
					ListItem checkedItem = checkedItems.get(0);
					File f = new File(checkedItem.entry.getPath());

					Uri u = Uri.fromFile(f);
					String mime = null;

					final Intent intent = new Intent(Intent.ACTION_SEND);
					intent.putExtra(Intent.EXTRA_SUBJECT, checkedItem.entry.getName());

					String ext = FileUtils.getExtension(checkedItem.entry.getName());

					if (ext != null && ext.equalsIgnoreCase("txt")) {
						mime = "binary/raw";
					} else {
						mime = MimeUtils.getMimeTypeFromExtension2(ext);
					}
					if (mime != null && mime.length() > 0) {
						intent.setType(mime);
					} else {
						intent.setType("application/*");
					}

					new ScanMediaTask(getActivity()) {
						@Override
						protected void onPreExecute() {
							super.onPreExecute();
							progressDialog = new ProgressDialogFragment();
							Bundle args = new Bundle();
							args.putString("message", getString(R.string.msg_processing));
							progressDialog.setArguments(args);
							progressDialog.show(getFragmentManager(), "progress_dlg");
						}
						@Override
						protected void onPostExecute(ArrayList<Uri> result) {
							ArrayList<Uri> uris1 = result;
							if (progressDialog.isResumed()) {
								progressDialog.dismiss();
								if (uris1 != null && uris1.size() > 0) {
									// Only the first returned Uri is attached, and nothing is sent
									// when the task returns no Uris.
									intent.putExtra(Intent.EXTRA_STREAM, uris1.get(0));
									getActivity().startActivity(Intent.createChooser(intent, getString(R.string.dialog_title_send)));
								}
							}
						}
					}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, u);
				}

				// Makes the next onResume reload the list after returning from the send target.
				needsRefresh = true;
			}
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Puts the search fragment, reused by its tag when it already exists, in place of the content
	 * container, passing the keyword and this fragment's tag. It also marks the host as searching,
	 * so onResume shows the results again.
	 */
	private void showSearchFragment(String searchText) {
		FragmentManager fragmentManager = getFragmentManager();
		FragmentTransaction ft = fragmentManager.beginTransaction();

		Fragment searchFragment = fragmentManager.findFragmentByTag("SearchFragment");

		if (searchFragment == null) {
			searchFragment = new SearchFragment();
		}
		Bundle args = new Bundle();
		args.putString("keyword", searchText);
		args.putString("tag", "AllDocumentFragment");
		searchFragment.setArguments(args);
		ft.replace(R.id.content_navlauncher, searchFragment, "SearchFragment");
		ft.commitAllowingStateLoss();

		if (getActivity() instanceof Searchable) {
			((Searchable) getActivity()).setIsSearch(true);
		}
	}

	@Override
	public final void onSearchSubmitted(boolean ok, String text) {
		// Search dialog callback; clears searchPending and switches to results only when the user
		// confirmed and the host is Searchable.
		searchPending = false;
		if (!isVisible() || getView() == null) return;
		if (ok && getActivity() instanceof Searchable) {
			((Searchable) getActivity()).setSearchKeyword(text);
			showSearchFragment(text);
		}
	}
}
