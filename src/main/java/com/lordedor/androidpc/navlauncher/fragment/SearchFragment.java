/*
 * Shows the file-name search results for one keyword in a grid that switches between a single
 * column and auto-fit columns, and lets the user open, multi-select, delete, share, re-sort and
 * search again. Most paths end in loadSearchResults, which builds a sort clause from stored
 * preferences, cancels any search still running and starts a FileNameSearchTask whose callbacks
 * fill the shared adapter and set the count text and menu state. Selection mode is the
 * selectionMode flag plus the grid's checked positions, and the enter, exit and update methods
 * keep the toolbar items in step with them. A media observer sets pendingRefresh so that onResume
 * reloads. Back navigation replaces this fragment with the one named by its "tag" argument.
 */
package com.lordedor.androidpc.navlauncher.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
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
import android.widget.ListView;
import android.widget.TextView;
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
import com.lordedor.androidpc.launcher.dialog.SearchDialogFragment;
import com.lordedor.androidpc.launcher.dialog.SortByDialog;
import com.lordedor.androidpc.launcher.dialog.SortByDialogFragment;
import com.lordedor.androidpc.launcher.task.DeleteFilesTask;
import com.lordedor.androidpc.launcher.task.FileNameSearchTask;
import com.lordedor.androidpc.launcher.util.IconCache;
import com.lordedor.androidpc.launcher.util.LauncherPreferences;
import com.lordedor.androidpc.launcher.util.LauncherUtils;
import com.lordedor.androidpc.launcher.util.ScanMediaTask;
import com.lordedor.androidpc.launcher.util.StoragePaths;
import com.lordedor.androidpc.navlauncher.R;
import com.lordedor.androidpc.navlauncher.ToolbarSetter;
import com.lordedor.androidpc.navlauncher.common.NavigationViewCallback;
import com.lordedor.androidpc.navlauncher.util.MenuHelper;

import java.io.File;
import java.util.ArrayList;

public class SearchFragment extends Fragment implements View.OnClickListener, Finishable,
		ConfirmDeleteDialogFragment.ConfirmListener, SearchDialogFragment.SearchListener,
		SortByDialogFragment.SortListener,
		ToolbarSetter{

	/**
	 * Shared by the grid, the search task callbacks and the delete task. It is created in
	 * initState, so a restore builds a new one that must be bound to the grid again.
	 */
	private DocumentListAdapter adapter;
	/**
	 * Filled lazily from the activity, in onActivityCreated or at the start of loadSearchResults,
	 * whichever runs first.
	 */
	private OfficeType officeType;
	/**
	 * Taken from the "keyword" argument. onSearchSubmitted writes a new value back into the
	 * arguments so that a later initState reads the current keyword.
	 */
	private String keyword;
	private boolean selectionMode;  // 선택 모드가 true 이면, 파일 선택 및 선택모드 상태에 따른 메뉴 컨트롤 처리
	/**
	 * A GridView in both modes; list mode is one column.
	 */
	private GridView listView;
	private boolean listViewMode;   // 이 값이 true일 때 ListView 형태로 보여줌
	/**
	 * Non-null only between onStart and onStop, so media changes are noticed only while the
	 * fragment is started.
	 */
	private ContentObserver mediaObserver;
	/**
	 * Set when the search or sort dialog is opened and cleared in their callbacks. The sort
	 * branches check it so that a second tap cannot add the sort dialog again before onSortChanged
	 * runs.
	 */
	private boolean dialogShowing = false;
	private boolean pendingRefresh = false;
	/**
	 * The latest search started, kept so the next load can cancel it.
	 */
	private FileNameSearchTask searchTask;
	/**
	 * Null until onCreateOptionsMenu runs, so MenuHelper calls made before then receive null.
	 */
	private Menu optionsMenu;

	private NavigationViewCallback navigationActivity;
	/**
	 * Written to the saved state in onSaveInstanceState and read back in onActivityCreated.
	 */
	private boolean homeAsUpStatus = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initState();
	}

	/**
	 * Needs the fragment arguments to be set, since the keyword is read from them without a null
	 * check. The activity must implement NavigationViewCallback or the cast fails.
	 */
	private void initState() {
		adapter = new DocumentListAdapter(getActivity());
		selectionMode = false;
		listViewMode = LauncherPreferences.getInstance(getActivity()).isAllDocumentsListMode();

		// A retained instance skips onCreate when the activity is recreated, which is why
		// onActivityCreated calls this method again on restore.
		this.setRetainInstance(true);
		keyword = getArguments().getString("keyword");

		// Adapter mode change
		adapter.setAllDocumentsMode(listViewMode);

		navigationActivity = (NavigationViewCallback) getActivity();
		// Posting with zero delay defers the callback until the main looper reaches the message,
		// after the current lifecycle step has finished.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				navigationActivity.onInitNavigatnionViewListenerCallBack(false);
			}
		}, 0);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		final View rootView = inflater.inflate(R.layout.search_fragment, container, false);

		// Set the title according to actionbar menu
		getActivity().setTitle(getResources().getString(R.string.btn_storage_search));

		// Without this, onCreateOptionsMenu and onPrepareOptionsMenu are never called for this
		// fragment.
		setHasOptionsMenu(true);

		listView = (GridView) rootView.findViewById(R.id.list_view);
		listView.setAdapter(adapter);

		// The grid tracks checked positions in both modes. A plain tap also toggles an item's
		// checked state here, which is why onStart clears stale checks when not in selection mode.
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

		// on normal (no-selection) mode, open file
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView,
									View view, int i, long l) {
				// An item can be opened only if its entry is present and its file still exists.
				// Every entry is cast to LocalFile.
				ListItem item = adapter.getItem(i);
				if (item != null && item.entry != null &&
						((LocalFile) item.entry).exists()) {
					// check menu is clickable
					if(!((IOfficeTypeActivity) getActivity()).isMenuClickable()){
						return;
					}
					((IOfficeTypeActivity) getActivity()).setMenuClickable(false);
					if (selectionMode) {
						updateSelectionMenu();
					} else {
						LauncherUtils.openSharedFile(getActivity(),
								((IOfficeTypeActivity) getActivity()).getOfficeType(), item.entry, false);
					}

					// menu delay
					new Handler().postDelayed(new Runnable() {
						public void run() {
							// The fragment may have been detached during the 300 ms delay.
							if(getActivity() != null) {
								((IOfficeTypeActivity) getActivity()).setMenuClickable(true);
							}
						}
					}, 300);
				} else if(item != null && item.entry != null){
					// The entry exists but its file is gone, so the message names it; a null item
					// or entry gets the generic message below.
					Toast.makeText(getActivity(), getString(R.string.msg_file_not_found, item.entry.getName()), Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(getActivity(), R.string.msg_no_files, Toast.LENGTH_SHORT).show();
				}
			}
		});


		// A long press toggles the pressed item. Checking it enters selection mode, and unchecking
		// the last checked item leaves selection mode.
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> adapterView,
					View view, int i, long l) {
				if (listView.isItemChecked(i)) {
					listView.setItemChecked(i, false);
					updateSelectionMenu();

					// check number of selections is 0
					SparseBooleanArray checkedItemPositions = listView.getCheckedItemPositions();
					ArrayList<Integer> checkedItems = new ArrayList<Integer>();
					for (int j = 0; j < checkedItemPositions.size(); j++) {
						if (checkedItemPositions.get(checkedItemPositions.keyAt(j), false)) {
							checkedItems.add(checkedItemPositions.keyAt(j));
						}
					}

					if (checkedItems.size() == 0) {
						exitSelectionMode();
					}

				} else {
					listView.setItemChecked(i, true);
					enterSelectionMode();
				}
				return true;
			}
		});

		// getView() is still null while this method runs, so exitSelectionMode returns at once and
		// these two explicit resets are what take effect.
		selectionMode = false;
		adapter.setCheckable(false);

		exitSelectionMode();

		if (listViewMode){
			listView.setNumColumns(1);
		} else {
			listView.setNumColumns(GridView.AUTO_FIT);
		}

		// On first creation optionsMenu is usually still null at this point.
		MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_refresh, true);

		// rootView is passed in because getView() returns null until this method has returned. The
		// post makes the load run after the view is in place.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				loadSearchResults(rootView);
			}
		}, 0);

		return rootView;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState){
		super.onActivityCreated(savedInstanceState);
		// The null check keeps an officeType already set by an earlier loadSearchResults.
		if (officeType == null) {
			officeType = ((IOfficeTypeActivity) getActivity()).getOfficeType();
		}
		// Fragment Restore 관련 수정.(navigation 관련)
		if (savedInstanceState != null) {
			homeAsUpStatus = savedInstanceState.getBoolean("isNavigationViewHomeAsUpSatus", false);
			initState();
			listView.setAdapter(adapter);
		}
	}

	@Override
	public void onStart() {
		super.onStart();

		// Checks left by plain taps outside selection mode are dropped when the fragment becomes
		// visible again.
		if (!selectionMode) {
			listView.clearChoices();

		}

		if (mediaObserver == null) {
			mediaObserver = new ContentObserver(new Handler()) {
				// A change only sets the flag; the reload waits for the next onResume. A change
				// seen while already resumed is therefore shown only after the fragment is paused
				// and resumed.
				public void onChange(boolean selfChange) {
					// postpone refresh when not running in forground
					pendingRefresh = true;
				}
			};
			// Watches the external Files collection and all its descendant URIs.
			getActivity().getContentResolver().registerContentObserver(
					MediaStore.Files.getContentUri("external"),
					true, mediaObserver);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("isNavigationViewHomeAsUpSatus", homeAsUpStatus);
	}

	@Override
	public void onResume() {
		super.onResume();

		// Reloads once for any number of changes seen since the last resume, then clears the flag.
		if (pendingRefresh) {
			loadSearchResults(getView());
			pendingRefresh = false;
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// Unregistering and clearing the field lets the next onStart register a fresh observer.
		if (mediaObserver != null) {
			getActivity().getContentResolver().unregisterContentObserver(mediaObserver);
			mediaObserver = null;
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}


	// Finishable interface
	@Override
	public boolean finish() {
		// The first back press only leaves selection mode. Both paths return false.
		if (selectionMode) {
			exitSelectionMode();
			return false;
		}

		// back to document fragment
		String TAG = getArguments().getString("tag");


		// A fragment already registered under the tag is reused. Otherwise a new one is built for
		// the two known tags, with the office module code in its arguments.
		FragmentManager fm = getFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		Fragment fragment = fm.findFragmentByTag(TAG);
		int moduleCode = LauncherUtils.getOfficeCode(((IOfficeTypeActivity) getActivity()).getOfficeType());
		if(fragment == null && "open_storage".equals(TAG)){
			fragment = new OpenFragment();
			Bundle args = new Bundle();
			// Open fragment load with list view
			args.putBoolean("isListViewMode", true);
			args.putInt("module_code", moduleCode);
			fragment.setArguments(args);
		} else if (fragment == null && "AllDocumentFragment".equals(TAG)) {
			fragment = new AllDocumentFragment();
			Bundle args = new Bundle();
			args.putInt("module_code", moduleCode);
			fragment.setArguments(args);
		}

		// The replacement is registered under the same tag, so a later lookup by that tag finds
		// it.
		transaction.replace(R.id.content_navlauncher, fragment, TAG);

		// Only activities implementing Searchable are told the search has ended.
		if(getActivity() instanceof Searchable) {
			((Searchable) getActivity()).setIsSearch(false);
		}

		// commitAllowingStateLoss lets the replace go through even after the activity has saved
		// its state, where commit would throw.
		transaction.commitAllowingStateLoss();
		// Gives the navigation view its listener back; initState and onCreateOptionsMenu turn it
		// off while this fragment is shown.
		navigationActivity.onInitNavigatnionViewListenerCallBack(true);
		return false;
	}

	@Override
	public void onClick(final View view) {
		// Both the view and the grid are turned back on by the runnable posted at the end of this
		// method, 300 ms later.
		view.setEnabled(false);  // prevent receiving rapid clicks
		listView.setEnabled(false);

		if (view.getId() == R.id.refresh) {
			loadSearchResults(getView());
			Toast.makeText(getActivity(), R.string.msg_refresh_complete, Toast.LENGTH_SHORT).show();
			if (getView() != null) {
				getView().findViewById(R.id.refresh).setHovered(false);
			}
		} else if (view.getId() == R.id.delete) {
			view.setClickable(false);
			showDeleteDialog();
		} else if (view.getId() == R.id.mode_view) {
			// Toggles between one column and auto-fit columns. The new mode is handed to the
			// activity and the adapter; the preference read in initState is not written here.
			if (listViewMode) {
				View v = getView();
				if (v != null) {
					GridView gv = (GridView) v.findViewById(R.id.list_view);
					gv.setNumColumns(GridView.AUTO_FIT);
				}
				listViewMode = false;

			} else {
				View v = getView();
				if (v != null) {
					GridView gv = (GridView) v.findViewById(R.id.list_view);
                    gv.setNumColumns(1);
                }

				listViewMode = true;
			}
			((IOfficeTypeActivity) getActivity()).setOpenListViewMode(listViewMode);
			adapter.setAllDocumentsMode(listViewMode);
		} else if(view.getId() == R.id.mode_select) {
			toggleSelectionMode();
		} else if (view.getId() == R.id.sort) {
			// An existing sort dialog is found by tag and reused. Its listener is set only when it
			// is created here.
			SortByDialogFragment fragment = (SortByDialogFragment) getFragmentManager().findFragmentByTag("sb_dialog");
			if (fragment == null) {
				fragment = new SortByDialogFragment();
				fragment.listener = this;
			}
			int sortBy = LauncherPreferences.getInstance(getActivity()).getSortBy("SearchFragment");
			// A negative stored sort type falls back to 0, sort by title.
			fragment.setSortType(sortBy >= 0 ? sortBy : 0);
			fragment.setSortOrder(LauncherPreferences.getInstance(getActivity()).isOrderBy("SearchFragment") ? SortByDialog.ORDER_ASC : SortByDialog.ORDER_DESC);

			// The dialogShowing check stops a second add while the dialog is still being committed
			// and is not yet visible.
			if(!fragment.isVisible() && !dialogShowing) {
				dialogShowing = true;
				FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
				fragmentTransaction.add(fragment, "sb_dialog");
				fragmentTransaction.commitAllowingStateLoss();
			}
		} else if (view.getId() == R.id.send) {
			shareSelected();
		} else if (view.getId() == R.id.search) {
			view.setClickable(false);
			// Set before showing, so the sort branches cannot open their dialog while the search
			// dialog is up.
			dialogShowing = true;
			showSearchDialog();
		}

		/* 0.3초후에 다시 클릭할 수 있도록 수정 */
		new Handler().postDelayed(new Runnable() {
			public void run() {
				view.setEnabled(true);
				view.setClickable(true);
				listView.setEnabled(true);
			}
		}, 300);
	}

	/**
	 * v must be the fragment's root view; it is dereferenced without a null check.
	 */
	public final void loadSearchResults(final View v) {
		if (officeType == null) {
			officeType = ((IOfficeTypeActivity) getActivity()).getOfficeType();
		}
		TextView result_keyword = (TextView) v.findViewById(R.id.search_result);
		result_keyword.setText(getString(R.string.search_result, keyword));

		// Sort type selects the leading column, and the order flag gives ASC when true and DESC
		// when false. Type 0 is title then mime_type, 1 is date_modified then title, 2 is _size
		// then title, and 3 is the last four characters of the _data path then title. For example
		// type 2 with order false gives "_size COLLATE LOCALIZED DESC,title COLLATE LOCALIZED
		// DESC". Any other type leaves the clause empty.
		int sortBy = LauncherPreferences.getInstance(getActivity()).getSortBy("SearchFragment");
		if(sortBy < 0) {
			sortBy = 0;
		}
		boolean orderBy = LauncherPreferences.getInstance(getActivity()).isOrderBy("SearchFragment");
		String orderQuery = "";
		if ( sortBy == 0){
			orderQuery = orderBy ? "title COLLATE LOCALIZED ASC,mime_type COLLATE LOCALIZED ASC"
					: "title COLLATE LOCALIZED DESC,mime_type COLLATE LOCALIZED DESC";
		} else if ( sortBy == 1){
			orderQuery = orderBy ? "date_modified COLLATE LOCALIZED ASC,title COLLATE LOCALIZED ASC"
					: "date_modified COLLATE LOCALIZED DESC,title COLLATE LOCALIZED DESC";
		} else if ( sortBy == 2){
			orderQuery = orderBy ? "_size COLLATE LOCALIZED ASC,title COLLATE LOCALIZED ASC"
					: "_size COLLATE LOCALIZED DESC,title COLLATE LOCALIZED DESC";
		} else if ( sortBy == 3){
			// Type order works on the path tail: "/a/b.docx" gives "docx" and "/a/b.txt" gives
			// ".txt", so four-letter extensions lose their dot.
			orderQuery = orderBy ? "substr(_data, -4) COLLATE LOCALIZED ASC,title COLLATE LOCALIZED ASC"
					: "substr(_data, -4) COLLATE LOCALIZED DESC,title COLLATE LOCALIZED DESC";
		}

		// onPreExecute clears the list, each match is added as it is reported, and onPostExecute
		// only sets the count and the empty view.
		// A search still running is cancelled, so it adds nothing after the new one clears the list.
		if (searchTask != null) {
			searchTask.cancel(true);
		}
		searchTask = new FileNameSearchTask(getActivity(), officeType, keyword, orderQuery) {
			@Override
			protected void onPostExecute(ArrayList<FileEntry> entries) {
				// A result that arrives after the fragment was hidden or lost its view is ignored.
				if (isVisible() && getView() != null) {
					int count = entries != null ? entries.size() : 0;
					// With no results the empty view is shown, and selection and sorting are
					// disabled because there is nothing to act on.
					if (count <= 0) {
						View emptyView = getView().findViewById(R.id.document_empty);
						listView.setEmptyView(emptyView);

						MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_storage_mode_select, false);
						MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_sort, false);
					} else {
						listView.setEmptyView(null);

						MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_storage_mode_select, true);
						MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_sort, true);
					}

					// The singular string is used for counts 0 and 1 and the plural for more than
					// one. For example 0 shows the singular form with 0.
					int countTextId = R.string.search_count_single;
					if(count > 1) {
						countTextId = R.string.search_count_more;
					}

					TextView result_count = (TextView) getView().findViewById(R.id.search_result_number);
					result_count.setText(getString(countTextId, count));
				}
			}
			@Override
			protected void onProgressUpdate(FileEntry... values) {
				super.onProgressUpdate(values);
				// Once the fragment is hidden or detached, the search is cancelled instead of
				// adding rows to a view that is gone. An update posted before the search was
				// cancelled adds nothing.
				if (!isCancelled() && isVisible() && getActivity() != null) {
					if (values != null && values.length > 0) {
						// Only the first value of an update is read, and it is cast to LocalFile.
						// The row gets a description and a cached icon.
						LocalFile entry = (LocalFile) values[0];
						ListItem entryItem = new ListItem(
								entry,
								LauncherUtils.getFileDescription(getActivity(), entry, true),
								-1,
								IconCache.getInstance(getActivity()).getIconFor(entry),
								false);
						adapter.add(entryItem);
					}
				} else {
					cancel(true);
					// Sets the task's own stopped field as well as cancelling it.
					stopped = true;
				}
			}

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				if (adapter != null) {
					adapter.clear();
				}
			}

			@Override
			public boolean isRunning() {
				// Reports false once the fragment is hidden or detached, whatever the base task
				// reports.
				return isVisible() && getActivity() != null && super.isRunning();
			}
		};
		searchTask.execute();

	}

	private void showDeleteDialog() {
		// With nothing checked no dialog is shown, and dialogShowing is not changed on this path.
		getCheckedItems();
		if (getCheckedItems().size() <= 0) {
			return;
		}
		// A dialog already under the tag is reused, and unlike the sort dialog its listener is
		// reassigned each time.
		ConfirmDeleteDialogFragment fragment = (ConfirmDeleteDialogFragment) getFragmentManager().findFragmentByTag("d_dialog");
		if (fragment == null) {
			fragment = new ConfirmDeleteDialogFragment();
		}
		fragment.listener = this;
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		transaction.add(fragment, "d_dialog");
		transaction.commitAllowingStateLoss();
	}

	@SuppressLint("StaticFieldLeak")
	private void shareSelected() {
		// Nothing happens when no item is checked.
		final ArrayList<ListItem> items = getCheckedItems();
		if (items.size() <= 0) {
			return;
		}
		if (items.size() > 1) {
			final Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
			ArrayList<Uri> uris = new ArrayList<Uri>();
			String mimetype = "";
			for (ListItem item : items) {
				String ext = FileUtils.getExtension(item.entry.getName());
				String newMimetype = "";
				if ((ext != null) && ext.equalsIgnoreCase("txt")) {
					newMimetype = "binary/raw";
				} else {
					newMimetype = MimeUtils.getMimeTypeFromExtension2(ext);
				}
				if ((mimetype == null) || (mimetype.length() == 0)) {
					mimetype = newMimetype;
				} else {
					if (!mimetype.equalsIgnoreCase(newMimetype)) {
						mimetype = "application/*";
					}
				}
				uris.add(Uri.fromFile(new File(item.entry.getPath())));
			}
			intent.setType((mimetype != null) && (mimetype.length() > 0) ? mimetype : "application/*");
			// The subject is the first checked item's name even when several files are sent.
			intent.putExtra(Intent.EXTRA_SUBJECT, items.get(0).entry.getName());

			// What gets attached as EXTRA_STREAM is the list that ScanMediaTask returns, not the
			// file URIs built above. The chooser opens only once that task has finished.
			new ScanMediaTask(getActivity()) {
				@Override
				protected void onPostExecute(ArrayList<Uri> list) {
					intent.putExtra(Intent.EXTRA_STREAM, list);
					getActivity().startActivity(Intent.createChooser(intent, getString(R.string.dialog_title_send)));
				}
			}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, uris.toArray(new Uri[uris.size()]));
		} else {
			ListItem item = items.get(0);
			Uri uri = Uri.fromFile(new File(item.entry.getPath()));
			final Intent intent = new Intent(Intent.ACTION_SEND);
			intent.putExtra(Intent.EXTRA_SUBJECT, item.entry.getName());
			String ext = FileUtils.getExtension(item.entry.getName());
			if ((ext != null) && ext.equalsIgnoreCase("txt")) {
				intent.setType("binary/raw");
			} else {
				String newMimetype = MimeUtils.getMimeTypeFromExtension2(ext);
				intent.setType((newMimetype != null) && (newMimetype.length() > 0) ? newMimetype : "application/*");
			}

			new ScanMediaTask(getActivity()) {
				@Override
				protected void onPostExecute(ArrayList<Uri> list) {
					// The share is dropped silently when the scan returns no URI.
					if (list != null && list.size() > 0) {
						intent.putExtra(Intent.EXTRA_STREAM, list.get(0));
						getActivity().startActivity(Intent.createChooser(intent, getString(R.string.dialog_title_send)));
					}
				}
			}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Uri[]{uri});
		}
	}

	@Override
	public final void onSortChanged(boolean ok, boolean bySortOrder, int bySortType) {
		// Cleared even when the dialog is cancelled, so the sort dialog can be opened again.
		dialogShowing = false;
		if (ok) {
			if (!isVisible() || getView() == null) {
				return;
			}
			// Selection mode ends because checked positions would no longer match the reordered
			// list. The new type and order are stored under the "SearchFragment" key and read back
			// by loadSearchResults.
			exitSelectionMode();
			LauncherPreferences.getInstance(getActivity()).setSortBy("SearchFragment", bySortType);
			LauncherPreferences.getInstance(getActivity()).setOrderBy("SearchFragment", bySortOrder);
			loadSearchResults(getView());
		}
	}

	@Override
	public final void onConfirm(boolean ok) {
		// Cleared before the visibility check, so a dialog closed while the fragment is hidden
		// still frees the flag.
		dialogShowing = false;
		if (!isVisible() || getView() == null) {
			return;
		}
		if (ok) {
			// The checked items are captured before the task starts; later changes to the
			// selection do not change what gets deleted.
			final ArrayList<ListItem> items = getCheckedItems();
			final Activity activity = getActivity();
			new DeleteFilesTask(activity) {
				@Override
				protected void onPostExecute(Void o) {
					// Change notifications stay off while the list is reloaded; the single
					// notifyDataSetChanged below updates the grid.
					adapter.setNotifyOnChange(false);

					// A MEDIA_SCAN broadcast is sent for every storage path the launcher knows of.
					for (String storage : StoragePaths.getStoragePaths(activity)) {
						activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCAN", FileUriUtils.getMediaUri(activity, storage)));
					}

					exitSelectionMode();
					if (getView() != null) {
						loadSearchResults(getView());
					}
					adapter.notifyDataSetChanged();

					this.dismissProgress();
				}
			}.execute(items.toArray(new ListItem[items.size()]));

		}
	}

	/**
	 * Keeps only positions whose value is true, that are below the adapter's current count and
	 * whose item is not null. Checks can outlive a shorter result list: {0:true, 3:true, 4:false}
	 * with 3 rows yields only item 0.
	 */
	private ArrayList<ListItem> getCheckedItems() {
		SparseBooleanArray checkedItemPositions = listView.getCheckedItemPositions();
		ArrayList<ListItem> checkedItems = new ArrayList<ListItem>();
		for (int i = 0; i < checkedItemPositions.size(); i++) {
			int itemPosition = checkedItemPositions.keyAt(i);
			if (checkedItemPositions.get(itemPosition, false) && listView.getAdapter().getCount() > itemPosition) {
				if (listView.getAdapter().getItem(itemPosition) != null) {
					checkedItems.add((ListItem) listView.getAdapter().getItem(itemPosition));
				}
			}
		}
		return checkedItems;
	}

	private void toggleSelectionMode() {
		if (selectionMode) {
			exitSelectionMode();
		} else {
			enterSelectionMode();
		}
	}

	/**
	 * No-op without a view. Refresh and sort are disabled while selecting; delete and send start
	 * enabled and are then narrowed by updateSelectionMenu.
	 */
	private void enterSelectionMode() {
		if (getView() == null) {
			return;
		}
		MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_refresh, false);
		MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_delete, true);
		MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_send, true);
		MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_sort, false);

		selectionMode = true;
		updateSelectionMenu();
		// The adapter is set checkable last, after the menu has been updated.
		adapter.setCheckable(true);
	}

	private void exitSelectionMode() {
		// Returns early whenever the fragment is not visible, which includes the call made from
		// onCreateView.
		if (!isVisible() || getView() == null) {
			return;
		}

		// onCreateView always sets multiple choice, so this check passes for any grid this
		// fragment has set up.
		if (listView.getChoiceMode() == ListView.CHOICE_MODE_MULTIPLE) {
			MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_refresh, true);
			MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_delete, false);
			MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_send, false);
			MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_sort, true);

			listView.clearChoices();
			selectionMode = false;
			adapter.setCheckable(false);
		}
	}

	private void updateSelectionMenu() {
		// Zero checked items disables delete and send, and one or more enables both. Then a
		// read-only item turns delete off and a directory turns send off. For example two files,
		// one read-only, leave send on and delete off.
		ArrayList<ListItem> items = getCheckedItems();
		if (getView() == null) {
			return;
		}
		if (items.size() == 0) {
			MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_delete, false);
			MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_send, false);
		} else if (items.size() == 1) {
			MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_delete, true);
			MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_send, true);
		} else if (items.size() > 1) {
			MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_delete, true);
			MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_send, true);
		}
		for (ListItem item : items) {
			if (!((LocalFile) item.entry).canWrite()) {
				MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_delete, false);
			}
			if (item.entry.isDirectory()) {
				MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_send, false);
			}
		}
	}

	private void showSearchDialog() {
		// A dialog already under the tag is reused; only a newly created one gets the no-title
		// style. It is added only when not already visible.
		SearchDialogFragment fragment = (SearchDialogFragment) getFragmentManager().findFragmentByTag("s_dialog");
		if (fragment == null) {
			fragment = SearchDialogFragment.newInstance();
			fragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
		}
		fragment.listener = this;
		if (!fragment.isVisible()) {
			FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
			fragmentTransaction.add(fragment, "s_dialog");
			fragmentTransaction.commitAllowingStateLoss();
		}
	}

	@Override
	public final void onSearchSubmitted(boolean ok, String keyword) {
		// Cleared first, so a cancel or a hidden fragment still lets the sort dialog open later.
		dialogShowing = false;
		if (!isVisible() || getView() == null) {
			return;
		}
		if (ok) {
			this.keyword = keyword;
			// Writing to the arguments keeps the new keyword when initState runs again after a
			// restore.
			getArguments().putString("keyword", keyword);
			loadSearchResults(getView());
		}
	}

	@Override
	public final boolean shouldDismiss() {
		// True only when no item is checked.
		ArrayList<ListItem> items = getCheckedItems();
		return items.size() == 0;
	}

	/**
	 * Set menu xml to Activity action bar.
	 *
	 * @param menu     : It represents the items in the Activity Menu.
	 * @param inflater : do inflation from menu XML resources
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Clearing first keeps items from earlier menus from staying next to this fragment's
		// items.
		menu.clear();

		inflater.inflate(R.menu.menu_search_navlauncher, menu);

		MenuHelper.wrapMenuItemsAsButtons(menu, getActivity());

		// Kept for the MenuHelper calls made elsewhere. Delete and send stay disabled until a
		// selection enables them.
		optionsMenu = menu;
		MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_delete, false);
		MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_send, false);

		navigationActivity.onInitNavigatnionViewListenerCallBack(false);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {

		// Every item's action view is cast to ImageButton, so each one must have been wrapped in
		// onCreateOptionsMenu. Taps on a custom action view do not reach onOptionsItemSelected on
		// their own, so each button forwards its item there.
		for (int i = 0; i < menu.size(); i++) {
			final MenuItem item = menu.getItem(i);

			ImageButton button = (ImageButton) item.getActionView();
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onOptionsItemSelected(item);
				}
			});
		}
		super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			//clicking in Actionbar
			case R.id.action_search:
				// Set before the search dialog opens, so the sort case cannot add its dialog while
				// the search dialog is up.
				dialogShowing = true;
				showSearchDialog();
				break;
			case R.id.action_storage_mode_select:
				toggleSelectionMode();
				break;
			case R.id.action_sort:
				// Same steps as the sort branch in onClick: reuse the dialog by tag, preset it
				// from the stored preferences, and add it only when neither it nor another dialog
				// is showing.
				SortByDialogFragment fragment = (SortByDialogFragment) getFragmentManager().findFragmentByTag("sb_dialog");
				if (fragment == null) {
					fragment = new SortByDialogFragment();
					fragment.listener = this;
				}
				int sortBy = LauncherPreferences.getInstance(getActivity()).getSortBy("SearchFragment");
				fragment.setSortType(sortBy >= 0 ? sortBy : 0);
				fragment.setSortOrder(LauncherPreferences.getInstance(getActivity()).isOrderBy("SearchFragment") ? SortByDialog.ORDER_ASC : SortByDialog.ORDER_DESC);
				if(!fragment.isVisible() && !dialogShowing) {
					dialogShowing = true;
					FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
					fragmentTransaction.add(fragment, "sb_dialog");
					fragmentTransaction.commitAllowingStateLoss();
				}
				break;
			case R.id.action_refresh:
				// getView() may be null here if the item fires after the view is destroyed;
				// loadSearchResults does not check it.
				loadSearchResults(getView());
				Toast.makeText(getActivity(), R.string.msg_refresh_complete, Toast.LENGTH_SHORT).show();
				break;
			case R.id.action_delete:
				showDeleteDialog();
				break;
			case R.id.action_send:
				shareSelected();
				break;
		}
		/* 0.3초후에 다시 클릭할 수 있도록 수정 */
		new Handler().postDelayed(new Runnable() {
			public void run() {
				listView.setEnabled(true);
			}
		}, 300);
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Set Toolbar to Activity.
	 * @param toolbar
	 */
	@Override
	public final void setToolbar(Toolbar toolbar) {
		((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// The back arrow goes through finish, so a first press in selection mode only leaves that
		// mode.
		toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		// Recorded so that it is written to the saved state in onSaveInstanceState.
		homeAsUpStatus = true;
	}
}
