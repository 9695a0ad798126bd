/*
 * Shows the results of a file-name search in a grid that switches between one column and auto-fit
 * columns, and lets the user open, multi-select, share, delete and re-sort the matches.
 * loadResults drives the list: it builds an SQL sort clause from saved preferences, cancels any
 * running search, and starts a FileNameSearchTask whose progress callbacks add each match to the
 * shared adapter. The sort, search and delete-confirmation dialog callbacks all end in
 * loadResults. Selection mode is a flag kept in step with the grid's checked positions and the two
 * menu bars. A media-store observer registered from onStart to onStop marks the results stale, and
 * onResume reloads them.
 */
package com.lordedor.androidpc.launcher.fragment;

import android.app.Activity;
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
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.lordedor.androidpc.common.utils.FileUriUtils;
import com.lordedor.androidpc.common.utils.FileUtils;
import com.lordedor.androidpc.common.utils.MimeUtils;
import com.lordedor.androidpc.launcher.Finishable;
import com.lordedor.androidpc.launcher.IOfficeTypeActivity;
import com.lordedor.androidpc.launcher.R;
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

import java.io.File;
import java.util.ArrayList;

/**
 * Handles its own button clicks and is the listener for the three dialogs it opens; back
 * navigation from the host reaches it through finish().
 */
public class SearchFragment extends Fragment implements OnClickListener, Finishable, ConfirmDeleteDialogFragment.ConfirmListener, SearchDialogFragment.SearchListener, SortByDialogFragment.SortListener {

	/**
	 * Shared by the grid and the search task: onPreExecute empties it and each progress update
	 * appends one item.
	 */
	private DocumentListAdapter searchAdapter;
	private GridView listView;
	/**
	 * Taken from the host activity, which must implement IOfficeTypeActivity; the retained
	 * instance keeps it across recreation.
	 */
	private OfficeType officeType;
	/**
	 * Starts as the "keyword" argument; a confirmed new search replaces it and writes it back to
	 * the arguments.
	 */
	private String keyword;
	/**
	 * True while items show checkboxes; enterSelectionMode and exitSelectionMode keep it in step
	 * with the menu bars.
	 */
	private boolean selectionMode;
	/**
	 * True means a single column; the first value comes from preferences.
	 */
	private boolean listViewMode;
	/**
	 * Non-null only between onStart and onStop, so registration and unregistration stay paired.
	 */
	private ContentObserver mediaObserver;
	/**
	 * Set when the sort or search dialog is opened and cleared in each dialog callback; the sort
	 * button checks it so a second sort dialog is not added.
	 */
	private boolean dialogShowing = false;
	/**
	 * Set by the media observer and consumed in onResume.
	 */
	private boolean needsRefresh = false;
	/**
	 * The latest search, kept so the next loadResults can cancel it.
	 */
	private FileNameSearchTask searchTask;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		searchAdapter = new DocumentListAdapter(getActivity());
		selectionMode = false;
		listViewMode = LauncherPreferences.getInstance(getActivity()).isAllDocumentsListMode();
		// With the instance retained, onCreate runs once while onCreateView runs again after each
		// recreation. The arguments bundle must exist; a missing "keyword" leaves the keyword
		// null.
		setRetainInstance(true);
		keyword = getArguments().getString("keyword");
		searchAdapter.setAllDocumentsMode(listViewMode);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container,
			Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.search, container, false);
		// Phone layouts show their own title bar and title menu; wider layouts wire the up button
		// instead.
		if (LauncherUtils.isPhoneLayout(getActivity())) {
			view.findViewById(R.id.phone_title_bar).setVisibility(View.VISIBLE);
			view.findViewById(R.id.menu).setVisibility(View.GONE);
			view.findViewById(R.id.title_menu).setVisibility(View.VISIBLE);
		} else {
			view.findViewById(R.id.btn_up).setOnClickListener(this);
			view.findViewById(R.id.search).setVisibility(View.GONE);
		}
		view.findViewById(R.id.upable_title).setOnClickListener(this);
		
		((TextView) view.findViewById(R.id.title)).setText(R.string.btn_storage_search);
		view.findViewById(R.id.search).setVisibility(View.VISIBLE);
		
		listView = (GridView) view.findViewById(R.id.list_view);
		listView.setAdapter(searchAdapter);
		// Multiple choice lets taps toggle checked state; exitSelectionMode acts only when this
		// mode is set.
		listView.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
		listView.setOnItemClickListener(new OnItemClickListener() {
			
			@Override
			public final void onItemClick(AdapterView<?> adapter, View view, int pos, long id) {
				ListItem li = searchAdapter.getItem(pos);

				// Only an entry whose file still exists is opened or counted; anything else falls
				// through to a toast.
				if (li != null && li.entry != null && ((LocalFile)li.entry).exists()) {
					// The host's menu-clickable flag works as a shared gate: clearing it here and
					// restoring it 300 ms later drops taps that arrive while a file is opening.
					if (!((IOfficeTypeActivity)getActivity()).isMenuClickable()) {
						return;
					}
					((IOfficeTypeActivity)getActivity()).setMenuClickable(false);
					
					// By this point the grid has already toggled the tapped item's checked state,
					// so only the action buttons need updating.
					if (selectionMode) {
						updateActionButtons();
					} else {
						LauncherUtils.openSharedFile(getActivity(), ((IOfficeTypeActivity)getActivity()).getOfficeType(), li.entry, false);
					}
					
					new Handler().postDelayed(new Runnable() {

						@Override
						public void run() {
							// The delayed runnable can fire after the fragment detaches; the null
							// check skips the cast in that case.
							if (getActivity() != null) {
								((IOfficeTypeActivity)getActivity()).setMenuClickable(true);
							}
						}
					}, 300);

				} else {
					// An entry whose file is gone names the file in the toast; a null item or
					// entry gets a generic message.
					if (li != null && li.entry != null) {
						Toast.makeText(getActivity(), getString(R.string.msg_file_not_found, li.entry.getName()), Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(getActivity(), R.string.msg_no_files, Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		listView.setOnItemLongClickListener(new OnItemLongClickListener() {

			@Override
			public final boolean onItemLongClick(AdapterView<?> adapter, View view, int pos, long id) {

				// A long press toggles the item. Unchecking the last checked item leaves selection
				// mode, and checking any item enters it.
				if (listView.isItemChecked(pos)) {
					listView.setItemChecked(pos, false);
					updateActionButtons();
					
					// The array can keep keys whose value is false after unchecking, so only true
					// values count; for example {2:true, 5:false} yields one checked item.
					SparseBooleanArray sba = listView.getCheckedItemPositions();
					ArrayList<Integer> checkedItems = new ArrayList<Integer>();
					for (int i = 0; i < sba.size(); i++) {
						if (sba.get(sba.keyAt(i), false)) {
							checkedItems.add(sba.keyAt(i));
						} 
					}
					if (checkedItems.size() == 0) {
						exitSelectionMode();
					}
				} else {
					listView.setItemChecked(pos, true);
					enterSelectionMode();
				}
				
				// Returning true consumes the long press, so no click is delivered for it.
				return true;
			}
		});
		
		// The retained instance may carry old flags into a new view, so selection state is reset
		// here. exitSelectionMode returns early before the fragment is visible, which is why the
		// flag and adapter are reset explicitly first.
		selectionMode = false;
		searchAdapter.setCheckable(false);
		exitSelectionMode();
		
		// One column leaves the mode button unselected and describes it as switching to grid;
		// otherwise the grid auto-fits columns.
		if (listViewMode) {
			view.findViewById(R.id.mode_view).setSelected(false);
			view.findViewById(R.id.mode_view).setContentDescription(getString(R.string.btn_storage_mode_gridview));
			listView.setNumColumns(1);
		} else {
			view.findViewById(R.id.mode_view).setSelected(true);
			view.findViewById(R.id.mode_view).setContentDescription(getString(R.string.btn_storage_mode_listview));
			listView.setNumColumns(GridView.AUTO_FIT);
		}
		
		view.findViewById(R.id.refresh).setVisibility(View.VISIBLE);
		view.findViewById(R.id.refresh).setOnClickListener(this);
		view.findViewById(R.id.delete).setOnClickListener(this);
		view.findViewById(R.id.send).setOnClickListener(this);
		view.findViewById(R.id.mode_view).setOnClickListener(this);
		// The mode toggle is wired to the click handler but hidden in this screen.
		view.findViewById(R.id.mode_view).setVisibility(View.GONE);
		view.findViewById(R.id.mode_select).setOnClickListener(this);
		view.findViewById(R.id.sort).setOnClickListener(this);
		view.findViewById(R.id.search).setOnClickListener(this);
		
		// The view is passed in because getView() still returns null while onCreateView runs.
		loadResults(view);
		
		return view;
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (officeType == null) {
			officeType = ((IOfficeTypeActivity)getActivity()).getOfficeType();
		}
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Stale checks are cleared unless the user is mid-selection.
		if (!selectionMode) {
			listView.clearChoices();
		}
		if (mediaObserver == null) {
			// The handler is created on the main thread here, so onChange runs there. A change
			// seen while already resumed takes effect only at the next resume or manual refresh.
			mediaObserver = new ContentObserver(new Handler()) {
				@Override
				public final void onChange(final boolean selfChange) {
					needsRefresh = true;
				}
			};
			// Passing true also reports changes to URIs below the external files URI.
			getActivity().getContentResolver().registerContentObserver(MediaStore.Files.getContentUri("external"), true, mediaObserver);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The flag is cleared after the reload is started, not after it finishes.
		if (needsRefresh) {
			loadResults(getView());
			needsRefresh = false;
		}
	}
	
	@Override
	public void onStop() {
		super.onStop();
		if (mediaObserver != null) {
			getActivity().getContentResolver().unregisterContentObserver(mediaObserver);
			// Clearing the field lets the next onStart register a fresh observer.
			mediaObserver = null;
		}
	}
	
	@Override
	public boolean finish() {
		if (selectionMode) {
			exitSelectionMode();
			return false;
		}
		openFragment(getArguments().getString("tag"));
		return false;
	}
	
	@Override
	public void onClick(final View view) {
		// The clicked view and the grid are disabled for every branch, including unmatched ids,
		// and the runnable at the end re-enables both after 300 ms.
		view.setEnabled(false);
		listView.setEnabled(false);

		if (view.getId() == R.id.refresh) {
			loadResults(getView());
			// The toast appears at once, before the asynchronous search has finished.
			Toast.makeText(getActivity(), R.string.msg_refresh_complete, Toast.LENGTH_SHORT).show();
			if (getView() != null) {
				getView().findViewById(R.id.refresh).setHovered(false);
			}
		} else if (view.getId() == R.id.delete) {
			// The delete button stays unclickable until onConfirm restores it. A dialog already
			// under the tag is reused, and its listener is pointed back at this fragment.
			view.setClickable(false);
			getSelectedItems();
			if (getSelectedItems().size() > 0) {
				ConfirmDeleteDialogFragment dialog = (ConfirmDeleteDialogFragment) getFragmentManager().findFragmentByTag("d_dialog");
				if (dialog == null) {
					dialog = new ConfirmDeleteDialogFragment();
				}
				dialog.listener = this;
				
				FragmentTransaction ft = getFragmentManager().beginTransaction();
				ft.add(dialog, "d_dialog");
				// Allowing state loss lets the dialog be added even after state is saved, at the
				// cost of dropping the dialog on restore.
				ft.commitAllowingStateLoss();
			}
		} else if (view.getId() == R.id.mode_view) {
			if (listViewMode) {
				View v = getView();
				if (v != null) {
					v.findViewById(R.id.mode_view).setSelected(true);
					v.findViewById(R.id.mode_view).setHovered(false);
					v.findViewById(R.id.mode_view).setContentDescription(getString(R.string.btn_storage_mode_listview));
					
					((GridView) v.findViewById(R.id.list_view)).setNumColumns(GridView.AUTO_FIT);
				}
				listViewMode = false;
			} else {
				View v = getView();
				if (v != null) {
					v.findViewById(R.id.mode_view).setSelected(false);
					v.findViewById(R.id.mode_view).setHovered(false);
					v.findViewById(R.id.mode_view).setContentDescription(getString(R.string.btn_storage_mode_gridview));
					
					((GridView) v.findViewById(R.id.list_view)).setNumColumns(1);
				}
				listViewMode = true;
			}
			((IOfficeTypeActivity)getActivity()).setOpenListViewMode(listViewMode);
			searchAdapter.setAllDocumentsMode(listViewMode);
		} else if (view.getId() == R.id.mode_select) {
			if (selectionMode) {
				exitSelectionMode();
			} else {
				enterSelectionMode();
			}
		} else if (view.getId() == R.id.sort) {
			SortByDialogFragment dialog = (SortByDialogFragment) getFragmentManager().findFragmentByTag("sb_dialog");
			if (dialog == null) {
				dialog = new SortByDialogFragment();
				dialog.listener = this;
			}
			// Sort settings are stored under the key "SearchFragment"; a negative value means none
			// is saved, and it becomes 0, the title sort in loadResults.
			int type = LauncherPreferences.getInstance(getActivity()).getSortBy("SearchFragment");
			if (type < 0) {
				type = 0;	// 정렬 방식 기본값
			}
			dialog.setSortType(type);
			dialog.setSortOrder(LauncherPreferences.getInstance(getActivity()).isOrderBy("SearchFragment") ? SortByDialog.ORDER_ASC : SortByDialog.ORDER_DESC);
			// dialogShowing stays true until onSortChanged, so repeated taps cannot add a second
			// dialog.
			if (!dialog.isVisible() && !dialogShowing) {
				dialogShowing = true;
				FragmentTransaction ft = getFragmentManager().beginTransaction();
				ft.add(dialog, "sb_dialog");
				ft.commitAllowingStateLoss();
			}
		} else if (view.getId() == R.id.send) {
			final ArrayList<ListItem> items = getSelectedItems();
			if (items.size() > 0) {
				if (items.size() > 1) {
					String mime = "";
					Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
					ArrayList<Uri> uris = new ArrayList<Uri>();
					for (ListItem item : items) {
						String itemMime = null;
						String extension = FileUtils.getExtension(item.entry.getName());
						if (extension != null && extension.equalsIgnoreCase("txt")) {
							itemMime = "binary/raw";
						} else {
							itemMime = MimeUtils.getMimeTypeFromExtension2(extension);
						}
						// A null type from the lookup leaves mime empty or null, so the next
						// item's type replaces it.
						if (mime == null || mime.length() == 0) {
							mime = itemMime;
						} else if (!mime.equalsIgnoreCase(itemMime)) {
							mime = "application/*";
						}
						uris.add(Uri.fromFile(new File(item.entry.getPath())));
					}
					shareIntent.setType(mime != null && mime.length() > 0 ? mime : "application/*");
					// The subject is the first selected file's name.
					shareIntent.putExtra(Intent.EXTRA_SUBJECT, items.get(0).entry.getName());
					// The file URIs go to ScanMediaTask, and the URI list it returns becomes the
					// stream extra before the chooser opens.
					new ScanMediaTask(getActivity()) {
						@Override
						protected final void onPostExecute(final ArrayList<Uri> uris) {
							shareIntent.putExtra(Intent.EXTRA_STREAM, uris);
							getActivity().startActivity(Intent.createChooser(shareIntent, getString(R.string.dialog_title_send)));
						}
					}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, uris.toArray(new Uri[uris.size()]));
				} else {
					// A single item is shared with ACTION_SEND and one stream; nothing is shared
					// if the scan returns no URI.
					final ListItem item = items.get(0);
					final Uri uri = Uri.fromFile(new File(item.entry.getPath()));
					final Intent shareIntent = new Intent(Intent.ACTION_SEND);
					shareIntent.putExtra(Intent.EXTRA_SUBJECT, item.entry.getName());
					String mime = null;
					String extension = FileUtils.getExtension(item.entry.getName());
					if (extension != null && extension.equalsIgnoreCase("txt")) {
						mime = "binary/raw";
					} else {
						mime = MimeUtils.getMimeTypeFromExtension2(extension);
					}
					shareIntent.setType(mime != null && mime.length() > 0 ? mime : "application/*");
					new ScanMediaTask(getActivity()) {
						@Override
						protected final void onPostExecute(final ArrayList<Uri> uris) {
							if (uris == null || uris.size() <= 0) {
								return;
							}
							shareIntent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
							getActivity().startActivity(Intent.createChooser(shareIntent, getString(R.string.dialog_title_send)));
						}
					}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, uri);
				}
			}
		} else if (view.getId() == R.id.upable_title || view.getId() == R.id.btn_up) {
			// Both the title and the up button leave search and return to the fragment named by
			// "tag".
			openFragment(getArguments().getString("tag"));
		} else if (view.getId() == R.id.search) {
			// The search button stays unclickable until onSearchSubmitted. The no-title style is
			// applied only to a dialog created here.
			view.setClickable(false);
			dialogShowing = true;
			SearchDialogFragment dialog = (SearchDialogFragment) getFragmentManager().findFragmentByTag("s_dialog");
			if (dialog == null) {
				dialog = SearchDialogFragment.newInstance();
				dialog.setStyle(android.app.DialogFragment.STYLE_NO_TITLE, 0);
			}
			dialog.listener = this;
			if (!dialog.isVisible()) {
				FragmentTransaction ft = getFragmentManager().beginTransaction();
				ft.add(dialog, "s_dialog");
				ft.commitAllowingStateLoss();
			}
		}
		
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				view.setEnabled(true);
				listView.setEnabled(true);
			}
		}, 300);
	}
	
	/**
	 * Takes the view as a parameter because it is called from onCreateView. Sort type 0 sorts by
	 * title then MIME type, 1 by modification date, 2 by size, 3 by path suffix, each with title
	 * second. Ascending is used when orderBy is true. For example, 2 with orderBy false gives
	 * "_size … DESC,title … DESC". Any other value leaves the order string empty.
	 */
	public final void loadResults(final View view) {
		if (officeType == null) {
			officeType = ((IOfficeTypeActivity)getActivity()).getOfficeType();
		}
		
		((TextView) view.findViewById(R.id.search_result)).setText(getString(R.string.search_result, keyword));
		int sortBy = LauncherPreferences.getInstance(getActivity()).getSortBy("SearchFragment");
		if (sortBy < 0) {
			sortBy = 0;
		}
		boolean orderBy = LauncherPreferences.getInstance(getActivity()).isOrderBy("SearchFragment");
		
		String order = "";
		if (sortBy == 0) {
			order = orderBy == true ? "title COLLATE LOCALIZED ASC,mime_type COLLATE LOCALIZED ASC" : "title COLLATE LOCALIZED DESC,mime_type COLLATE LOCALIZED DESC";
		} else if (sortBy == 1) {
			order = orderBy == true ? "date_modified COLLATE LOCALIZED ASC,title COLLATE LOCALIZED ASC" : "date_modified COLLATE LOCALIZED DESC,title COLLATE LOCALIZED DESC";
		} else if (sortBy == 2) {
			order = orderBy == true ? "_size COLLATE LOCALIZED ASC,title COLLATE LOCALIZED ASC" : "_size COLLATE LOCALIZED DESC,title COLLATE LOCALIZED DESC";
		} else if (sortBy == 3) {
			// substr(_data, -4) compares the last four characters of the path, so ".pdf" and
			// "docx" are compared as they stand, which roughly groups files by extension.
			order = orderBy == true ? "substr(_data, -4) COLLATE LOCALIZED ASC,title COLLATE LOCALIZED ASC" : "substr(_data, -4) COLLATE LOCALIZED DESC,title COLLATE LOCALIZED DESC";
		}
		
		// A search still running is cancelled, so it adds nothing after the new one clears the list.
		if (searchTask != null) {
			searchTask.cancel(true);
		}
		// The anonymous subclass overrides the task's UI-thread callbacks: clearing in
		// onPreExecute, appending in onProgressUpdate, and summary and empty view in
		// onPostExecute.
		searchTask = new FileNameSearchTask(getActivity(), officeType, keyword, order) {

			@Override
			protected void onPostExecute(ArrayList<FileEntry> result) {
				ArrayList<FileEntry> entryList = result;
				if (!isVisible() || getView() == null) { // 화면전환시 activity, view null
					return;
				}
				
				// A null result is counted as zero matches.
				int entryCount = entryList != null ? entryList.size() : 0;
				
				// With no matches, the grid shows the document_empty view and the select and sort
				// buttons are hidden.
				if (entryCount <= 0) {
					View emptyView = getView().findViewById(R.id.document_empty);
					listView.setEmptyView(emptyView);
					getView().findViewById(R.id.mode_select).setVisibility(View.GONE);
					getView().findViewById(R.id.sort).setVisibility(View.GONE);
				} else {
					listView.setEmptyView(null);
					getView().findViewById(R.id.mode_select).setVisibility(View.VISIBLE);
					getView().findViewById(R.id.sort).setVisibility(View.VISIBLE);
				}
				
				// The single form covers zero and one match; only counts above one use the plural
				// string.
				int msgId = R.string.search_count_single;
				if (entryCount > 1) {
					msgId = R.string.search_count_more;
				}
				((TextView)getView().findViewById(R.id.search_result_number)).setText(getString(msgId, entryCount));
				
				
			}
			
			@Override
			protected void onProgressUpdate(FileEntry... values) {
				FileEntry[] values1 = values;
				super.onProgressUpdate(values);
				
				// A progress update arriving after the fragment is hidden or detached cancels the
				// search. One posted before the search was cancelled is dropped.
				if (isCancelled() || !isVisible() || getActivity() == null) {
					cancel(true);
					stopped = true;
					return;
				}
				
				// Only values[0] is turned into a list item; any further values in the same update
				// are not added.
				if (values1 == null || values1.length <= 0) {
					return;
				}
				
				LocalFile entry = (LocalFile) values1[0];
				// The item gets the file's description text and cached icon, and starts unchecked.
				ListItem item = new ListItem(entry, LauncherUtils.getFileDescription(getActivity(), entry, true), -1, IconCache.getInstance(getActivity()).getIconFor(entry), false);
				searchAdapter.add(item);
				
			}

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				// Clearing here, on the UI thread before the background work starts, makes each
				// search begin with an empty list.
				searchAdapter.clear();
			}

			@Override
			public boolean isRunning() {				
				// Reports running only while the fragment is visible and attached, as well as when
				// the base task says it is running.
				return isVisible() && getActivity() != null && super.isRunning();
			}
			
		};
		searchTask.execute();
	}


	// SortByListener, list 정렬
	@Override
	public final void onSortChanged(final boolean confirmed, final boolean orderAsc, final int groupPosition) {
		// dialogShowing is cleared even when the dialog is cancelled. A confirmed choice leaves
		// selection mode first, because reloading changes the positions behind any checks, and
		// then saves groupPosition and the direction before reloading.
		dialogShowing = false;
		if (confirmed) {
			if (!isVisible() || getView() == null) { // 화면전환시 activity, view null
				return;
			}
			exitSelectionMode();
			LauncherPreferences.getInstance(getActivity()).setSortBy("SearchFragment", groupPosition);
			LauncherPreferences.getInstance(getActivity()).setOrderBy("SearchFragment", orderAsc);
			loadResults(getView());
		}
	}

	@Override
	public final void onConfirm(final boolean confirm) {
		// The flag is cleared and the delete button is re-enabled whether or not deletion was
		// confirmed.
		dialogShowing = false;
		if (!isVisible() || getView() == null) { // 화면전환시 activity, view null
			return;
		}
		getView().findViewById(R.id.delete).setClickable(true);
		if (confirm) {
			final ArrayList<ListItem> items = getSelectedItems();
			// The activity is captured now because getActivity() may return null by the time the
			// task finishes.
			final Activity activity = getActivity();
			new DeleteFilesTask(activity) {
				protected final void onPostExecute(final Void result) {
					// Adapter notifications are paused during the rescan and reload, and one
					// notifyDataSetChanged follows before the progress is dismissed.
					searchAdapter.setNotifyOnChange(false);
					// One MEDIA_SCAN broadcast is sent for each path that StoragePaths returns.
					for (String path : StoragePaths.getStoragePaths(activity)) {
						activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCAN", FileUriUtils.getMediaUri(activity, path)));
					}
					exitSelectionMode();
					if (getView() != null) {
						loadResults(getView());
					}
					searchAdapter.notifyDataSetChanged();
					dismissProgress();
				};
			}.execute(items.toArray(new ListItem[items.size()]));
		}
	}
	
	/**
	 * Uses clickability and alpha rather than setEnabled, so onClick's timed setEnabled(true) does
	 * not undo a disabled action button.
	 */
	private static void setViewEnabled(final View view, final boolean enabled) {
		view.setClickable(enabled);
		if (enabled) {
			view.setAlpha(1.0f);
		} else {
			view.setAlpha(0.5f);
		}
	}
	
	// 선택된 list
	private ArrayList<ListItem> getSelectedItems() {
		// A position counts only if it is checked and still within the adapter; for example, key 7
		// left checked after the list shrank to 5 items is skipped.
		final SparseBooleanArray sba = listView.getCheckedItemPositions();
		final ArrayList<ListItem> items = new ArrayList<ListItem>();
		for (int i = 0; i < sba.size(); i++) {
			final int key = sba.keyAt(i);
			if (sba.get(key, false)) {
				if (listView.getAdapter().getCount() > key && listView.getAdapter().getItem(key) != null) {
					items.add((ListItem) listView.getAdapter().getItem(key));
				}
			}
		}
		return items;
	}

	// file select mode on
	private void enterSelectionMode() {
		// The flag is set before updateActionButtons, and the adapter is then told to show
		// checkboxes.
		View v = getView();
		if (v == null) {
			return;
		}
		v.findViewById(R.id.non_selected_menu).setVisibility(View.GONE);
		v.findViewById(R.id.selected_menu).setVisibility(View.VISIBLE);
		
		v.findViewById(R.id.sort).setVisibility(View.GONE);
		
		v.findViewById(R.id.mode_select).setSelected(true);
		v.findViewById(R.id.mode_select).setHovered(false);
		
		selectionMode = true;
		updateActionButtons();
		searchAdapter.setCheckable(true);
	}

	// file select mode off
	private void exitSelectionMode() {
		// Does nothing before the fragment is visible or when the view is gone, so callers that
		// need a reset regardless set the flag themselves.
		if (!isVisible() || getView() == null) {
			return;
		}
		if (listView.getChoiceMode() == AbsListView.CHOICE_MODE_MULTIPLE) {
			getView().findViewById(R.id.non_selected_menu).setVisibility(View.VISIBLE);
			getView().findViewById(R.id.selected_menu).setVisibility(View.GONE);
			
			getView().findViewById(R.id.sort).setVisibility(View.VISIBLE);
			
			getView().findViewById(R.id.mode_select).setSelected(false);
			getView().findViewById(R.id.mode_select).setHovered(false);
			
			listView.clearChoices();
			selectionMode = false;
			searchAdapter.setCheckable(false);
		}
	}

	/**
	 * Both buttons are enabled for one or more selected items and disabled for none. Then any
	 * read-only item disables delete and any directory disables send; for example, a readable file
	 * plus a read-only file keeps send and disables delete.
	 */
	private void updateActionButtons() {
		ArrayList<ListItem> items = getSelectedItems();
		if (getView() == null) {
			return;
		}
		if (items.size() == 0) {
			setViewEnabled(getView().findViewById(R.id.delete), false);
			setViewEnabled(getView().findViewById(R.id.send), false);
		} else if (items.size() == 1) {
			setViewEnabled(getView().findViewById(R.id.delete), true);
			setViewEnabled(getView().findViewById(R.id.send), true);
		} else if (items.size() > 1) {
			setViewEnabled(getView().findViewById(R.id.delete), true);
			setViewEnabled(getView().findViewById(R.id.send), true);
		}

		for (ListItem li : items) {
			if (!((LocalFile)li.entry).canWrite()) {
				setViewEnabled(getView().findViewById(R.id.delete), false);
			}
			if (li.entry.isDirectory()) {
				setViewEnabled(getView().findViewById(R.id.send), false);
			}
		}
	}

	/**
	 * An existing fragment under the tag is reused. Otherwise "open_storage" creates an
	 * OpenFragment in list mode, and "AllDocumentFragment" creates that fragment, each with the
	 * module code.
	 */
	private void openFragment(final String fragmentTag) {
		FragmentManager fm = getFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		Fragment targetFragment = fm.findFragmentByTag(fragmentTag);
		
		int module_code = LauncherUtils.getOfficeCode(((IOfficeTypeActivity)getActivity()).getOfficeType());

		if (targetFragment == null && "open_storage".equals(fragmentTag)) {
			targetFragment = new OpenFragment();
			Bundle args = new Bundle();
			args.putBoolean("isListViewMode", true);
			args.putInt("module_code",module_code);
			targetFragment.setArguments(args);
		} else if (targetFragment == null && "AllDocumentFragment".equals(fragmentTag)) {
			targetFragment = new AllDocumentFragment();
			Bundle args = new Bundle();
			args.putInt("module_code",module_code);
			targetFragment.setArguments(args);
		}
		// Phone and wide layouts host content in different containers.
		if (LauncherUtils.isPhoneLayout(getActivity())) {
			ft.replace(R.id.content, targetFragment, fragmentTag);
		} else {
			ft.replace(R.id.launcher_content, targetFragment, fragmentTag);
		}
		
		// Clears the host's search flag before the transaction commits.
		if (getActivity() instanceof Searchable) {
			((Searchable)getActivity()).setIsSearch(false);
		}
		
        ft.commitAllowingStateLoss();
	}

	@Override
	public final void onSearchSubmitted(final boolean confirmed, final String keyword) {
		dialogShowing = false;
		if (!isVisible() || getView() == null) { // 화면전환시 activity, view null
			return;
		}
		getView().findViewById(R.id.search).setClickable(true);
		if (confirmed) {
			this.keyword = keyword;
			getArguments().putString("keyword", keyword);
			loadResults(getView());
		}
	}

	@Override
	public final boolean shouldDismiss() {
		return getSelectedItems().size() == 0;
	}
}
