/*
 * Shows the files of one storage location in a grid widget, filtered by the host activity's office
 * type, and lets the user browse folders, open files and act on a multi-selection. Navigation goes
 * through onLocationChanged, which also replaces a FileObserver whose events only set needsReload;
 * the next onResume consumes that flag. Toolbar buttons and the popup menu open dialog fragments
 * or chooser activities. Their callbacks clear dialogPending and start the copy, move, delete or
 * rename AsyncTasks defined inside, each reading the list's checked positions at that moment, so
 * the selection must survive until the callback fires. The tasks' completion handlers reload or
 * prune the list and leave selection mode.
 */
package com.lordedor.androidpc.launcher.fragment;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.FileObserver;
import android.os.Handler;
import android.os.Parcelable;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lordedor.androidpc.common.utils.FileUriUtils;
import com.lordedor.androidpc.common.utils.FileUtils;
import com.lordedor.androidpc.common.utils.MimeUtils;
import com.lordedor.androidpc.launcher.IOfficeTypeActivity;
import com.lordedor.androidpc.launcher.R;
import com.lordedor.androidpc.launcher.Searchable;
import com.lordedor.androidpc.launcher.data.EmptyFileEntry;
import com.lordedor.androidpc.launcher.data.FileEntry;
import com.lordedor.androidpc.launcher.data.ListItem;
import com.lordedor.androidpc.launcher.data.LocalFile;
import com.lordedor.androidpc.launcher.data.OfficeTypeFilter;
import com.lordedor.androidpc.launcher.data.PopupMenu;
import com.lordedor.androidpc.launcher.data.SimpleListItem;
import com.lordedor.androidpc.launcher.dialog.ConfirmDeleteDialogFragment;
import com.lordedor.androidpc.launcher.dialog.PopupMenuDialogFragment;
import com.tf.thinkdroid.drive.dialog.ProgressDialogFragment;
import com.lordedor.androidpc.launcher.dialog.RenameDialogFragment;
import com.lordedor.androidpc.launcher.dialog.SearchDialogFragment;
import com.lordedor.androidpc.launcher.dialog.SingleLineProgressDialog;
import com.lordedor.androidpc.launcher.dialog.SortByDialog;
import com.lordedor.androidpc.launcher.dialog.SortByDialogFragment;
import com.lordedor.androidpc.launcher.util.FileComparators;
import com.lordedor.androidpc.launcher.util.LauncherPreferences;
import com.lordedor.androidpc.launcher.util.LauncherUtils;
import com.lordedor.androidpc.launcher.util.Logger;
import com.lordedor.androidpc.launcher.util.MediaScanner;
import com.lordedor.androidpc.launcher.util.ScanMediaTask;
import com.lordedor.androidpc.launcher.util.StoragePaths;
import com.lordedor.androidpc.launcher.util.StorageUtils;
import com.lordedor.androidpc.launcher.view.FileActionIconView;
import com.tf.base.appconfig.AppConfig;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Fragment for populating list of all files on one of storage
 * 
 */
public class OpenFragment extends StorageFragment implements View.OnClickListener,
		ConfirmDeleteDialogFragment.ConfirmListener,
		PopupMenuDialogFragment.OnMenuSelectListener,
		RenameDialogFragment.RenameListener,
		SearchDialogFragment.SearchListener,
		SortByDialogFragment.SortListener {

	/**
	 * True while the list shows checkboxes and the selection toolbar; enterSelectionMode and
	 * exitSelectionMode are the only places that flip it after creation.
	 */
	private boolean selectionMode;
	/**
	 * When true the widget shows a single column; when false it shows several columns with
	 * spacing. It starts from the isLocalListMode preference and is toggled by the mode_view
	 * button.
	 */
	private boolean gridMode;
	/**
	 * Shared by showProgressDialog, dismissProgressDialog and the share tasks, so a newer dialog
	 * replaces the reference to an older one.
	 */
	private ProgressDialogFragment progressDialog;
	/**
	 * Watches the folder currently shown; it is stopped and replaced on every location change, and
	 * it stays null while an EmptyFileEntry is shown.
	 */
	private FileObserver fileObserver;
	/**
	 * Set from the FileObserver's own thread and by shareSelected, then read and cleared in
	 * onResume to trigger one refresh.
	 */
	private boolean needsReload = false;
	/**
	 * Raised when a dialog or chooser is being opened and lowered by every dialog or
	 * activity-result callback; the sort and popup buttons refuse to add their dialog while it is
	 * raised.
	 */
	private boolean dialogPending = false;

	/**
	 * Greys a view out by making it non-clickable at half opacity, or restores it at full opacity;
	 * a null view is ignored so missing ids do not crash.
	 */
	private static void setViewEnabled(View v, boolean enabled) {
		if (v == null) {
			return;
		}

		v.setClickable(enabled);
		if (enabled) {
			v.setAlpha(1.0f);
		} else {
			v.setAlpha(0.5f);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		selectionMode = false;
		// The saved list/grid preference seeds gridMode before any view exists, and the adapter is
		// told the same mode so item layouts match the column setup in onCreateView.
		gridMode = LauncherPreferences.getInstance(getActivity()).isLocalListMode();

		// Keeps this fragment object, with its selection, mode and pending flags, across activity
		// recreation.
		setRetainInstance(true);

		adapter.setLocalListMode(gridMode);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The base class builds the shared layout and sets listView, adapter and related fields
		// used below; a null root means there is nothing to wire up.
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
		if (rootView == null)
			return null;

		// The iv_ci image is hidden unless AppConfig.productCi is set.
		if (!AppConfig.productCi) {
			ImageView ci = (ImageView) rootView.findViewById(R.id.iv_ci);
			if (ci != null) {
				ci.setVisibility(View.GONE);
			}
		}

		// Phone layouts get their own title bar whose up-title closes the whole activity instead
		// of navigating within storage.
		if (LauncherUtils.isPhoneLayout(getActivity())) {
			rootView.findViewById(R.id.phone_title_bar).setVisibility(
					View.VISIBLE);
			rootView.findViewById(R.id.menu).setVisibility(View.GONE);
			rootView.findViewById(R.id.title_menu).setVisibility(View.VISIBLE);
			(rootView.findViewById(R.id.upable_title))
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							getActivity().finish();
						}
					});

		}

		rootView.findViewById(R.id.search).setVisibility(View.VISIBLE);
		((TextView) rootView.findViewById(R.id.title))
				.setText(R.string.side_menu_open);

		// Limits listed files to the office type reported by the host activity.
		fileFilter = new OfficeTypeFilter(getOfficeType());
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		// A long press toggles the pressed row's check mark and enters selection mode on the first
		// check or leaves it when the last check is removed. Rows that are SimpleListItem, used
		// for the parent-folder entry, swallow the press without toggling.
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (adapter.getItem(position) instanceof SimpleListItem) {
					return true;
				}
				// With an empty placeholder location shown, the press is reported as unhandled so
				// nothing becomes selected.
				if (currentEntry instanceof EmptyFileEntry) {
					return false;
				}

				if (listView.isItemChecked(position)) {
					listView.setItemChecked(position, false);
					updateActionButtons();
					if (getCheckedPositions().size() == 0) {
						exitSelectionMode();
					}
				} else {
					listView.setItemChecked(position, true);
					enterSelectionMode();
				}
				return true;
			}
		});

		// Every new view starts outside selection mode; exitSelectionMode also restores the
		// toolbar visibility if the fragment is already visible.
		selectionMode = false;
		adapter.setCheckable(false);
		exitSelectionMode();

		FileActionIconView modeView = (FileActionIconView) rootView
				.findViewById(R.id.mode_view);
		// The grid widget is reused for both modes: one column when gridMode is true, otherwise
		// AUTO_FIT columns on larger layouts or two columns with spacing on phones.
		if (gridMode) {
			modeView.setSelected(false);
			modeView.setContentDescription(getString(R.string.btn_storage_mode_gridview));
			modeView.setText(getString(R.string.btn_storage_mode_gridview));
			( (GridView)listView ).setNumColumns(1);
		} else {
			modeView.setSelected(true);
			modeView.setContentDescription(getString(R.string.btn_storage_mode_listview));
			modeView.setText(getString(R.string.btn_storage_mode_listview));
			if (!LauncherUtils.isPhoneLayout(getActivity())) {
				((GridView) listView).setNumColumns(GridView.AUTO_FIT);
			} else {
				((GridView) listView).setNumColumns(2);
				int padding = getResources().getDimensionPixelSize(
						R.dimen.recent_grid_item_spacing);
				listView.setPadding(padding, padding, padding, 0);
				((GridView) listView).setVerticalSpacing(padding);
				((GridView) listView).setHorizontalSpacing(padding);
			}
		}
		// All toolbar buttons share the single onClick handler, which tells them apart by id.
		rootView.findViewById(R.id.new_folder).setOnClickListener(this);
		rootView.findViewById(R.id.refresh).setOnClickListener(this);
		rootView.findViewById(R.id.rename).setOnClickListener(this);
		rootView.findViewById(R.id.copy).setOnClickListener(this);
		rootView.findViewById(R.id.move).setOnClickListener(this);
		rootView.findViewById(R.id.delete).setOnClickListener(this);
		rootView.findViewById(R.id.send).setOnClickListener(this);
		rootView.findViewById(R.id.mode_view).setOnClickListener(this);
		rootView.findViewById(R.id.mode_select).setOnClickListener(this);
		rootView.findViewById(R.id.sort).setOnClickListener(this);
		rootView.findViewById(R.id.popup).setOnClickListener(this);
		rootView.findViewById(R.id.search).setOnClickListener(this);
		return rootView;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Leftover checks are cleared on restart unless the user was in the middle of a selection,
		// which must be kept for pending copy or move results.
		if (!selectionMode) {
			listView.clearChoices();
		}

		// Paired with releaseThumbnailCreator in onDestroy.
		adapter.initThumbnailCreator();
	}

	@Override
	public void onResume() {
		super.onResume();
		// A refresh runs only if the folder changed on disk or a share was started while away;
		// otherwise the adapter is just invalidated so item views are rebuilt.
		if (needsReload) {
			needsReload = false;
			refresh();
		} else {
			adapter.notifyDataSetInvalidated();
		}

		// If the activity was showing search results when it left, the search fragment is rebuilt
		// with the saved keyword so returning here does not lose the search.
		if (getActivity() instanceof Searchable
				&& ((Searchable) getActivity()).isSearch()) {
			showSearchResults(((Searchable) getActivity()).getSearchKeyword());
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		adapter.releaseThumbnailCreator();
	}

	@Override
	protected final void onContentReset() {
		super.onContentReset();
		if (getView() != null) {
			setViewEnabled(getView().findViewById(R.id.new_folder), false);
			setViewEnabled(getView().findViewById(R.id.mode_select), false);
			setViewEnabled(getView().findViewById(R.id.sort), false);
		}

		exitSelectionMode();
	}

	/**
	 * Changes the shown folder, updates the toolbar for it and starts watching it for changes. The
	 * old observer is stopped first so events from the previous folder no longer set needsReload.
	 */
	@Override
	protected final void onLocationChanged(FileEntry entry) {
		if (fileObserver != null) {
			fileObserver.stopWatching();
			fileObserver = null;
		}

		exitSelectionMode();
		super.onLocationChanged(entry);

		if (getView() != null) {
			if (entry instanceof EmptyFileEntry) {
				setViewEnabled(getView().findViewById(R.id.new_folder), false);
				setViewEnabled(getView().findViewById(R.id.mode_select), false);
				setViewEnabled(getView().findViewById(R.id.sort), false);
				return;
			} else {
				// New folder is allowed only when the target is a writable LocalFile; an
				// EmptyFileEntry returns earlier and never gets an observer.
				setViewEnabled(getView().findViewById(R.id.new_folder),
						entry != null && ((LocalFile) (entry)).canWrite());
				setViewEnabled(getView().findViewById(R.id.mode_select), true);
				setViewEnabled(getView().findViewById(R.id.sort), true);
			}
		}

		// Uses currentEntry after super.onLocationChanged has applied the new location.
		// FileObserver delivers events on its own thread, so the handler only sets a flag rather
		// than touching views.
		fileObserver = new FileObserver(currentEntry.getPath()) {
			@Override
			public void onEvent(int event, String relativePath) {
				// Any create, modify, move in or out, delete or self-move event marks the list
				// stale; other events such as access or open are ignored.
				if ((event & FileObserver.CREATE) != 0
						|| (event & FileObserver.MODIFY) != 0
						|| (event & FileObserver.MOVED_FROM) != 0
						|| (event & FileObserver.MOVED_TO) != 0
						|| (event & FileObserver.DELETE) != 0
						|| (event & FileObserver.MOVE_SELF) != 0) {
					needsReload = true;
				}
			}
		};

		// Watching starts only for an existing local folder, so a vanished path leaves the
		// observer created but idle.
		if (currentEntry != null && currentEntry instanceof LocalFile
				&& ((LocalFile) currentEntry).exists()) {
			fileObserver.startWatching();
		}
	}

	@Override
	public boolean finish() {
		if (selectionMode) {
			exitSelectionMode();
		} else {
			return super.finish();
		}
		return false;
	}

	/**
	 * Switches the toolbar to the selection actions and turns on checkboxes. Phone layouts and
	 * standard densities show the inline selected_menu; other tablet densities show
	 * selected_popup_menu instead, and exitSelectionMode hides the same one by the equivalent
	 * test.
	 */
	private void enterSelectionMode() {
		if (getView() == null)
			return;

		View nonSelectedMenu = getView().findViewById(R.id.non_selected_menu);
		nonSelectedMenu.setVisibility(View.GONE);
		if (LauncherUtils.isPhoneLayout(getActivity())
				|| !LauncherUtils.isNonStandardDensity(getActivity())) {
			getView().findViewById(R.id.selected_menu)
					.setVisibility(View.VISIBLE);
		} else {
			getView().findViewById(R.id.selected_popup_menu).setVisibility(
					View.VISIBLE);
		}

		// Sorting is hidden during selection because it would reorder rows under the checked
		// positions.
		getView().findViewById(R.id.sort).setVisibility(View.GONE);
		View modeSelectView = getView().findViewById(R.id.mode_select);
		modeSelectView.setSelected(true);
		modeSelectView.setHovered(false);

		selectionMode = true;
		adapter.setCheckable(true);

		// Refreshes button states and pushes the checked positions to the adapter.
		updateActionButtons();
	}

	private void exitSelectionMode() {
		// Close selection mode only if the fragment is visible
		if (!isVisible() || getView() == null)
			return;

		// The restore only runs in multiple-choice mode, which onCreateView always sets, and it
		// clears the checks before turning checkboxes off.
		if (listView.getChoiceMode() == ListView.CHOICE_MODE_MULTIPLE) {
			getView().findViewById(R.id.non_selected_menu).setVisibility(
					View.VISIBLE);
			if (!LauncherUtils.isNonStandardDensity(getActivity())
					|| LauncherUtils.isPhoneLayout(getActivity())) {
				getView().findViewById(R.id.selected_menu).setVisibility(
						View.GONE);
			} else {
				getView().findViewById(R.id.selected_popup_menu)
						.setVisibility(View.GONE);
			}
			getView().findViewById(R.id.sort).setVisibility(View.VISIBLE);
			View modeSelectView = getView().findViewById(R.id.mode_select);
			modeSelectView.setSelected(false);
			modeSelectView.setHovered(false);
			listView.clearChoices();

			selectionMode = false;
			adapter.setCheckable(false);
			updateActionButtons();
		}
	}

	/**
	 * Checks if each action button should be enabled and update the status.
	 * This method also updates selection state to ListAdapter.
	 */
	private void updateActionButtons() {
		if (getView() == null) {
			return;
		}

		// The enabled state is built in three passes that can only disable more: a baseline from
		// the selection count, then the current folder's write access, then each selected item.
		List<ListItem> itemList = getCheckedItems();

		// Example: two items checked, one of them a folder, in a writable folder: rename is off
		// from the count pass, send is turned off by the folder in the last pass, and copy, move,
		// delete and popup stay on.
		if (itemList.size() == 0) {
			setViewEnabled(getView().findViewById(R.id.rename), false);
			setViewEnabled(getView().findViewById(R.id.copy), false);
			setViewEnabled(getView().findViewById(R.id.move), false);
			setViewEnabled(getView().findViewById(R.id.delete), false);
			setViewEnabled(getView().findViewById(R.id.send), false);
			setViewEnabled(getView().findViewById(R.id.popup), false);
		} else if (itemList.size() == 1) {
			setViewEnabled(getView().findViewById(R.id.rename), true);
			setViewEnabled(getView().findViewById(R.id.copy), true);
			setViewEnabled(getView().findViewById(R.id.move), true);
			setViewEnabled(getView().findViewById(R.id.delete), true);
			setViewEnabled(getView().findViewById(R.id.send), true);
			setViewEnabled(getView().findViewById(R.id.popup), true);
		} else if (itemList.size() > 1) {
			setViewEnabled(getView().findViewById(R.id.rename), false);
			setViewEnabled(getView().findViewById(R.id.copy), true);
			setViewEnabled(getView().findViewById(R.id.move), true);
			setViewEnabled(getView().findViewById(R.id.delete), true);
			setViewEnabled(getView().findViewById(R.id.send), true);
			setViewEnabled(getView().findViewById(R.id.popup), true);
		}

		// An empty placeholder or read-only current folder disables every action that writes into
		// this folder, including copy; a non-placeholder entry is assumed to be a LocalFile here.
		if (currentEntry != null
				&& (currentEntry instanceof EmptyFileEntry || !((LocalFile) currentEntry)
						.canWrite())) {
			setViewEnabled(getView().findViewById(R.id.rename), false);
			setViewEnabled(getView().findViewById(R.id.delete), false);
			setViewEnabled(getView().findViewById(R.id.move), false);
			setViewEnabled(getView().findViewById(R.id.copy), false);
		}

		for (ListItem item : itemList) {
			LocalFile fileEntry = (LocalFile) item.entry;
			// A read-only item blocks rename, delete and move but still allows copying it
			// elsewhere.
			if (!fileEntry.canWrite()) {
				setViewEnabled(getView().findViewById(R.id.rename), false);
				setViewEnabled(getView().findViewById(R.id.delete), false);
				setViewEnabled(getView().findViewById(R.id.move), false);
			}

			FileEntry entry = item.entry;
			// Folders cannot be sent, since sharing works on file URIs only.
			if (entry.isDirectory()) {
				setViewEnabled(getView().findViewById(R.id.send), false);
			}
		}

		// The adapter keeps its own copy of the checked positions to draw selection state, so it
		// must be updated after every check change.
		List<Integer> checkedPositions = getCheckedPositions();
		adapter.setSelectedPositions(checkedPositions);
		adapter.notifyDataSetChanged();
	}

	private void handleBackNavigation() {
		// At the storage root there is no parent to show, so the view falls back to the storage
		// list; otherwise the parent folder is loaded.
		if (StorageUtils.isStorageRoot(getActivity(), currentEntry)) {
			onContentReset();
		} else {
			FileEntry parent = currentEntry.getParentEntry();
			onLocationChanged(parent);
		}
	}

	@Override
	protected final void onItemClick2(ListItem item, int position) {
		if (!((IOfficeTypeActivity) getActivity()).isMenuClickable()) {
			return;
		}
		((IOfficeTypeActivity) getActivity()).setMenuClickable(false);

		// During selection only the parent-folder row responds; ordinary rows are left to the
		// list's own check toggling.
		if (selectionMode) {
			if (item instanceof SimpleListItem) {
				handleBackNavigation();
			}
		} else {
			if (item instanceof SimpleListItem) {
				handleBackNavigation();
			} else if (item.entry.isDirectory()) {
				onLocationChanged(item.entry);
			} else {
				// Opening a file hands it to the office module for this type; the choice is
				// cleared so the row does not stay highlighted.
				LauncherUtils.openSharedFile(getActivity(), getOfficeType(),
						item.entry, false);
				listView.clearChoices();
			}
		}

		// Re-enable menu clicks shortly after handling the click
		Handler handler = new Handler();
		// The delayed runnable checks getActivity because the fragment may be detached within the
		// delay; it also refreshes buttons so a check toggled by this tap is reflected.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (getActivity() != null) {
					((IOfficeTypeActivity) getActivity())
							.setMenuClickable(true);
					if (selectionMode)
						updateActionButtons();
				}
			}
		}, 300);
	}

	/**
	 * Collects the adapter items for checked positions. The sparse array also holds positions that
	 * were checked and later unchecked with a false value, hence the filter; items come back in
	 * ascending position order.
	 */
	private List<ListItem> getCheckedItems() {
		SparseBooleanArray checked = listView.getCheckedItemPositions();
		List<ListItem> items = new ArrayList<ListItem>();

		for (int i = 0; i < checked.size(); i++) {
			int position = checked.keyAt(i);
			if (checked.get(position, false)) {
				items.add((ListItem) listView.getAdapter().getItem(position));
			}
		}

		return items;
	}

	/**
	 * Same walk as getCheckedItems but returns the positions themselves, for the adapter's
	 * selection display.
	 */
	private ArrayList<Integer> getCheckedPositions() {
		SparseBooleanArray checked = listView.getCheckedItemPositions();
		ArrayList<Integer> items = new ArrayList<Integer>();

		for (int i = 0; i < checked.size(); i++) {
			if (checked.get(checked.keyAt(i), false)) {
				items.add(checked.keyAt(i));
			}
		}

		return items;
	}

	@Override
	protected final View createContentView(Context context) {
		return View.inflate(context, R.layout.open, null);
	}

	/**
	 * Single handler for every toolbar button. The pressed button and the list are disabled at
	 * once and re-enabled 300 ms later, so a double tap cannot start the same action twice.
	 */
	public void onClick(final View view) {

		view.setEnabled(false);
		listView.setEnabled(false);

		if (view.getId() == R.id.new_folder) {
			// New folder is created by a separate activity that receives the current path and
			// module code; its chosen path comes back under request code 1001 in onActivityResult.
			Intent intent = new Intent();
			intent.setAction("com.lordedor.intent.action.NEW_FOLDER");
			intent.setPackage(this.getActivity().getPackageName());
			intent.putExtra("current_path", currentEntry.getPath());
			intent.putExtra("module_code",
					LauncherUtils.getOfficeCode(getOfficeType()));
			startActivityForResult(intent, 1001);
		} else if (view.getId() == R.id.refresh) {
			refresh();
			Toast.makeText(getActivity(), R.string.msg_refresh_complete,
					Toast.LENGTH_SHORT).show();
			if (getView() != null) {
				(getView().findViewById(R.id.refresh)).setHovered(false);
			}
		} else if (view.getId() == R.id.rename) {

			// Rename, copy and move also drop clickable; the rename, search and delete callbacks
			// restore it, while the delayed runnable at the end of this method restores it for
			// every button.
			view.setClickable(false);
			dialogPending = true;
			showRenameDialog();

		} else if (view.getId() == R.id.copy) {

			dialogPending = true;
			view.setClickable(false);
			showCopyChooser();

		} else if (view.getId() == R.id.move) {

			dialogPending = true;
			view.setClickable(false);
			showMoveChooser();

		} else if (view.getId() == R.id.delete) {

			view.setClickable(false);
			showDeleteConfirm();

		} else if (view.getId() == R.id.mode_view) {
			// Toggles between the two column setups built in onCreateView. Leaving gridMode gives
			// multi-column with spacing; entering it gives one column with zero padding and
			// spacing.
			if (gridMode) {
				if (getView() != null) {
					FileActionIconView modeView = (FileActionIconView) getView()
							.findViewById(R.id.mode_view);
					modeView.setSelected(true);
					modeView.setHovered(false);
					modeView.setContentDescription(getString(R.string.btn_storage_mode_listview));
					modeView.setText(getString(R.string.btn_storage_mode_listview));
					if( !LauncherUtils.isPhoneLayout(getActivity())){
						((GridView) listView).setNumColumns(GridView.AUTO_FIT);
					} else{
						( (GridView)listView).setNumColumns(2);
					}
					int padding = getResources().getDimensionPixelSize(
							R.dimen.recent_grid_item_spacing);
					listView.setPadding(padding, padding, padding, 0);
					((GridView) listView).setVerticalSpacing(padding);
					((GridView) listView).setHorizontalSpacing(padding);
				}
				gridMode = false;
			} else {
				if (getView() != null) {
					FileActionIconView modeView = (FileActionIconView) getView()
							.findViewById(R.id.mode_view);
					modeView.setSelected(false);
					modeView.setHovered(false);
					modeView.setContentDescription(getString(R.string.btn_storage_mode_gridview));
					modeView.setText(getString(R.string.btn_storage_mode_gridview));
					( (GridView)(getView().findViewById(R.id.list_view))).setNumColumns(1);
					listView.setPadding(0, 0, 0, 0);
					((GridView) listView).setVerticalSpacing(0);
					((GridView) listView).setHorizontalSpacing(0);
				}
				gridMode = true;
			}
			((IOfficeTypeActivity) getActivity()).setOpenListViewMode(gridMode);
			adapter.setLocalListMode(gridMode);
		} else if (view.getId() == R.id.mode_select) {

			if (selectionMode) {
				exitSelectionMode();
			} else {
				enterSelectionMode();
			}

		} else if (view.getId() == R.id.sort) {

			// An existing sort dialog is reused by tag; only a newly built one needs the listener.
			SortByDialogFragment sortByDialog = (SortByDialogFragment) (getFragmentManager()
					.findFragmentByTag("sb_dialog"));
			if (sortByDialog == null) {
				sortByDialog = new SortByDialogFragment();
				sortByDialog.listener = this;
			}

			// A negative stored sort type falls back to type 0, and the stored ascending flag
			// picks the initial order.
			int tempSortBy = LauncherPreferences.getInstance(getActivity())
					.getSortBy("open_storage");
			sortByDialog.setSortType(tempSortBy >= 0 ? tempSortBy
					: 0);
			sortByDialog
					.setSortOrder(LauncherPreferences.getInstance(getActivity())
							.isOrderBy("open_storage") ? SortByDialog.ORDER_ASC
							: SortByDialog.ORDER_DESC);

			// The dialog is added only if it is not already showing and no other dialog is on its
			// way, avoiding two stacked dialogs.
			if (!sortByDialog.isVisible() && !dialogPending) {
				dialogPending = true;
				FragmentTransaction ft = getFragmentManager()
						.beginTransaction();
				ft.add(sortByDialog, "sb_dialog");
				ft.commitAllowingStateLoss();
			}

		} else if (view.getId() == R.id.send) {

			shareSelected();

		} else if (view.getId() == R.id.popup) {

			PopupMenuDialogFragment popupMenu = (PopupMenuDialogFragment) (getFragmentManager()
					.findFragmentByTag("pm_dialog"));
			if (popupMenu == null) {
				popupMenu = new PopupMenuDialogFragment();
				popupMenu.listener = this;
			}

			// The popup gets three flags derived from the selection; with nothing checked no popup
			// is shown at all.
			List<ListItem> itemList = getCheckedItems();
			boolean singleAllowed;
			boolean fileAllowed = true;
			boolean writeAllowed = true;

			if (itemList.size() > 0) {
				singleAllowed = (itemList.size() <= 1);

				// writeAllowed turns false on any read-only item and fileAllowed on any folder;
				// once both are false no later item can change them, so the loop stops.
				for (ListItem item : itemList) {
					if (!((LocalFile) item.entry).canWrite()) {
						writeAllowed = false;
					}
					FileEntry entry = item.entry;
					if (entry.isDirectory()) {
						fileAllowed = false;
					}
					if (!writeAllowed && !fileAllowed) {
						break;
					}
				}

				popupMenu.singleAllowed = singleAllowed;
				popupMenu.fileAllowed = fileAllowed;
				popupMenu.writeAllowed = writeAllowed;

				if (!popupMenu.isVisible() && !dialogPending) {
					dialogPending = true;
					FragmentTransaction ft = getFragmentManager()
							.beginTransaction();
					ft.add(popupMenu, "pm_dialog");
					ft.commitAllowingStateLoss();
				}
			}

		} else if (view.getId() == R.id.search) {

			view.setClickable(false);
			dialogPending = true;
			SearchDialogFragment searchDialog = (SearchDialogFragment) (getFragmentManager()
					.findFragmentByTag("s_dialog"));
			if (searchDialog == null) {
				searchDialog = SearchDialogFragment.newInstance();
				searchDialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
			}
			// The listener is set even on a reused dialog so its result reaches this instance.
			searchDialog.listener = this;

			if (!searchDialog.isVisible()) {
				FragmentTransaction fm = getFragmentManager()
						.beginTransaction();
				fm.add(searchDialog, "s_dialog");
				fm.commitAllowingStateLoss();
			}

		}

		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				view.setClickable(true);
				view.setEnabled(true);
				listView.setEnabled(true);
			}
		}, 300);
	}

	@Override
	public final void onMenuSelected(PopupMenu selected) {
		dialogPending = false;
		if (selected == null) {
			return;
		}

		switch (selected) {
		case RENAME:
			showRenameDialog();
			break;
		case COPY:
			showCopyChooser();
			break;
		case MOVE:
			showMoveChooser();
			break;
		case DELETE:
			showDeleteConfirm();
			break;
		case SEND:
			shareSelected();
			break;
		default:
			break;
		}
	}

	/**
	 * Opens the rename dialog for exactly one checked item; any other count does nothing.
	 */
	private void showRenameDialog() {
		getCheckedItems();
		if (getCheckedItems().size() != 1) {
			return;
		} // No illegal states allowed!

		RenameDialogFragment renameDialog = (RenameDialogFragment) (getFragmentManager()
				.findFragmentByTag("r_dialog"));
		// Arguments are set only on a newly built dialog; a reused one keeps the filename, folder
		// flag and the folder's existing names from when it was created.
		if (renameDialog == null) {
			renameDialog = RenameDialogFragment.newInstance();
			renameDialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
			Bundle args = new Bundle();
			ListItem item = getCheckedItems().get(0);
			args.putBoolean("isDirectory", item.entry.isDirectory());
			args.putString("filename", item.entry.getName());
			args.putStringArray("exist_names",
					FileUtils.listLowerNames((LocalFile) currentEntry));
			renameDialog.setArguments(args);
		}
		renameDialog.listener = this;
		if (!renameDialog.isVisible()) {
			FragmentTransaction fm = getFragmentManager().beginTransaction();
			fm.add(renameDialog, "r_dialog");
			fm.commitAllowingStateLoss();
		}
	}

	/**
	 * Asks a folder chooser activity for the copy destination; the answer returns with request
	 * code 1 and the selection is read again then.
	 */
	private void showCopyChooser() {
		getCheckedItems();
		if (getCheckedItems().size() <= 0) {
			return;
		} // No illegal states allowed!

		Intent intent = new Intent();
		intent.setAction("com.lordedor.intent.action.FOLDER_CHOOSER");
		intent.setPackage(this.getActivity().getPackageName());
		intent.putExtra("dialog_title",
				getString(R.string.dialog_title_copy));
		intent.putExtra("current_path", currentEntry.getPath());
		intent.putExtra("module_code",
				LauncherUtils.getOfficeCode(getOfficeType()));
		startActivityForResult(intent, 1);
	}

	/**
	 * Same chooser as for copy, titled for moving; the answer returns with request code 2.
	 */
	private void showMoveChooser() {
		getCheckedItems();
		if (getCheckedItems().size() <= 0) {
			return;
		} // No illegal states allowed!

		Intent intent = new Intent();
		intent.setAction("com.lordedor.intent.action.FOLDER_CHOOSER");
		intent.setPackage(this.getActivity().getPackageName());
		intent.putExtra("dialog_title",
				getString(R.string.dialog_title_move));
		intent.putExtra("current_path", currentEntry.getPath());
		intent.putExtra("module_code",
				LauncherUtils.getOfficeCode(getOfficeType()));
		startActivityForResult(intent, 2);
	}

	/**
	 * Shows the delete confirmation for the current selection; onConfirm deletes whatever is
	 * checked when the answer comes.
	 */
	private void showDeleteConfirm() {
		getCheckedItems();
		if (getCheckedItems().size() <= 0) {
			return;
		} // No illegal states allowed!

		ConfirmDeleteDialogFragment confirmDialog = (ConfirmDeleteDialogFragment) (getFragmentManager()
				.findFragmentByTag("d_dialog"));
		if (confirmDialog == null) {
			confirmDialog = new ConfirmDeleteDialogFragment();
		}
		confirmDialog.listener = this;
		FragmentTransaction fm = getFragmentManager().beginTransaction();
		fm.add(confirmDialog, "d_dialog");
		fm.commitAllowingStateLoss();
	}

	/**
	 * Shares the checked items through the system chooser. The URIs first go through ScanMediaTask
	 * behind a progress dialog, and the chooser uses the list that task returns.
	 */
	private void shareSelected() {
		List<ListItem> itemList = getCheckedItems();
		if (itemList.size() <= 0) {
			return;
		} // No illegal states allowed!

		if (itemList.size() > 1) {
			// Send multiple files at once
			final Intent sendIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
			ArrayList<Uri> uris = new ArrayList<Uri>();
			String prevMime = "";
			for (ListItem item : itemList) {
				String ext = FileUtils.getExtension(item.entry.getName());
				String thisMime;
				if (ext != null && ext.equalsIgnoreCase("txt")) {
					thisMime = "binary/raw";
				} else {
					thisMime = MimeUtils.getMimeTypeFromExtension2(ext);
				}
				if (prevMime == null || prevMime.length() == 0) {
					prevMime = thisMime;
				} else if (!prevMime.equalsIgnoreCase(thisMime)) {
					prevMime = "application/*";
				}
				uris.add(Uri.fromFile(new File(item.entry.getPath())));
			}
			if (prevMime == null || prevMime.length() <= 0) {
				prevMime = "application/*";
			}
			sendIntent.setType(prevMime);
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, itemList.get(0)
					.entry.getName());

			new ScanMediaTask(getActivity()) {
				@Override
				protected void onPreExecute() {
					super.onPreExecute();
					progressDialog = new ProgressDialogFragment();
					Bundle args = new Bundle();
					args.putString("message",
							getString(R.string.msg_processing));
					progressDialog.setArguments(args);
					progressDialog.show(getFragmentManager(), "progress_dlg");
				}

				@Override
				protected void onPostExecute(ArrayList<Uri> validUris) {
					// The chooser opens only if the progress dialog is still resumed, so nothing
					// pops up after the user has left the screen.
					if (progressDialog.isResumed()) {
						progressDialog.dismiss();
						sendIntent.putExtra(Intent.EXTRA_STREAM, validUris);
						OpenFragment.this.getActivity().startActivity(
								Intent.createChooser(sendIntent,
										getString(R.string.dialog_title_send)));
					}
				}
			}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
					uris.toArray(new Uri[uris.size()]));
		} else {
			// Send single file
			ListItem item = itemList.get(0);
			Uri uri = Uri.fromFile(new File(item.entry.getPath()));
			final Intent sendIntent = new Intent(Intent.ACTION_SEND);
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, item.entry.getName());
			String ext = FileUtils.getExtension(item.entry.getName());
			if (ext != null && ext.equalsIgnoreCase("txt")) {
				sendIntent.setType("binary/raw");
			} else {
				String mime = MimeUtils.getMimeTypeFromExtension2(ext);
				if (mime == null || mime.length() <= 0) {
					mime = "application/*";
				}
				sendIntent.setType(mime);
			}

			new ScanMediaTask(getActivity()) {
				@Override
				protected void onPreExecute() {
					super.onPreExecute();
					progressDialog = new ProgressDialogFragment();
					Bundle args = new Bundle();
					args.putString("message",
							getString(R.string.msg_processing));
					progressDialog.setArguments(args);
					progressDialog.show(getFragmentManager(), "progress_dlg");
				}

				@Override
				protected void onPostExecute(ArrayList<Uri> validUris) {
					if (progressDialog.isResumed()) {
						progressDialog.dismiss();
						// The single-file share is skipped when the scan returns no usable URI.
						if (validUris != null && validUris.size() > 0) {
							sendIntent.putExtra(Intent.EXTRA_STREAM,
									validUris.get(0));
							OpenFragment.this.getActivity().startActivity(
									Intent.createChooser(sendIntent,
											getString(R.string.dialog_title_send)));
						}
					}
				}
			}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, uri);
		}

		// Marks the list stale so it is reloaded when the user comes back from the share target.
		needsReload = true;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Without a view there is nothing to update, and dialogPending stays as it was.
		if (getView() == null) {
			return;
		}

		dialogPending = false;
		// A cancelled chooser can still report that it changed files, for example by creating a
		// folder, via is_dirty_list.
		if (resultCode == Activity.RESULT_CANCELED) {
			if (data != null && data.getBooleanExtra("is_dirty_list", false)) {
				refresh();
			}
			return;
		}

		// New folder result: the returned path is created if missing, and the list refreshes only
		// when it had to be created; a failure to create shows an error toast.
		if (requestCode == 1001) {
			String path = data.getStringExtra("file_path");
			File f = new File(path);
			if (!f.exists()) {
				if (!FileUtils.ensureDirectory(path)) {
					Toast.makeText(getActivity(),
							R.string.msg_failed_to_work_in_extsd,
							Toast.LENGTH_SHORT).show();
					return;
				} else {
					refresh();
				}
			}
			return;
		}

		// Copy and move take the items still checked now, which relies on onStart keeping choices
		// while in selection mode.
		switch (requestCode) {
		case 1:
			List<ListItem> itemList = getCheckedItems();
			String targetPath = data.getStringExtra("file_path");
			startCopy(itemList.toArray(new ListItem[itemList.size()]),
					targetPath);
			break;
		case 2:
			itemList = getCheckedItems();
			targetPath = data.getStringExtra("file_path");
			startMove(itemList.toArray(new ListItem[itemList.size()]),
					targetPath);
			break;
		}
	}

	/**
	 * Confirms the chosen destination before copy or move. It quietly returns false when external
	 * storage is not mounted; when the target is gone it toasts and reloads the current folder.
	 */
	private boolean checkFileExists(File targetFile) {
		// Ensure that the storage is mounted before going any further
		if (!LauncherUtils.isExternalStorageMounted()) {
			return false;
		}

		if (!targetFile.exists()) {
			String msg = String.format(
					getString(R.string.msg_file_not_found),
					targetFile.getName());
			Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
			onLocationChanged(currentEntry);
			return false;
		}

		return true;
	}

	/**
	 * Adds the progress dialog with a state-loss-tolerant commit so it can be shown from task
	 * callbacks even after state is saved.
	 */
	protected final void showProgressDialog(String message) {
		progressDialog = new ProgressDialogFragment();
		Bundle args = new Bundle();
		args.putString("message", message);
		progressDialog.setArguments(args);

		FragmentTransaction ft = getFragmentManager().beginTransaction();
		ft.add(progressDialog, "progress_dlg");
		ft.commitAllowingStateLoss();
	}

	/**
	 * Dismisses and forgets whichever progress dialog the shared field holds; calling it twice is
	 * harmless.
	 */
	protected final void dismissProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismissAllowingStateLoss();
			progressDialog = null;
		}
	}

	@Override
	public final void onSortChanged(boolean ok, boolean isAscending,
			int sortType) {
		dialogPending = false;
		if (!ok) {
			return;
		}

		if (!isVisible() || getView() == null)
			return;

		exitSelectionMode();

		adapter.sort(FileComparators.getComparator(getResources()
				.getConfiguration().locale, sortType, isAscending));
		adapter.notifyDataSetChanged();

		LauncherPreferences.getInstance(getActivity())
				.setSortBy("open_storage", sortType);
		LauncherPreferences.getInstance(getActivity()).setOrderBy("open_storage",
				isAscending);
	}

	/**
	 * Callback when the rename dialog finishes: executes the rename task.
	 */
	@Override
	public final void onRenamed(boolean ok, String newName) {
		dialogPending = false;
		if (!isVisible() || getView() == null)
			return;

		// Undoes the setClickable(false) applied by onClick before the dialog opened.
		getView().findViewById(R.id.rename).setClickable(true);

		if (!ok) {
			return;
		}

		List<ListItem> itemList = getCheckedItems();
		// The rename runs only if exactly one item is still checked when the dialog returns.
		if (itemList.size() != 1) {
			return;
		}
		ListItem item = itemList.get(0);
		// The task gets the old path and the new bare name; the new path is built beside the old
		// file.
		new RenameTask().execute(new String[] { item.entry.getPath(),
				newName });
	}

	@Override
	public final void onSearchSubmitted(boolean ok, String query) {
		dialogPending = false;
		if (!isVisible() || getView() == null)
			return;

		getView().findViewById(R.id.search).setClickable(true);

		if (getActivity() instanceof Searchable && ok) {
			((Searchable) getActivity()).setSearchKeyword(query);
			showSearchResults(query);
		}
	}

	/**
	 * Puts SearchFragment in the activity's content container, which differs between phone and
	 * larger layouts, with the keyword and the open_storage tag, and tells the activity a search
	 * is active so onResume can restore it.
	 */
	private void showSearchResults(String query) {
		FragmentManager fm = getFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		Fragment search = fm.findFragmentByTag("SearchFragment");

		if (search == null) {
			search = new SearchFragment();
		}

		Bundle args = new Bundle();
		args.putString("keyword", query);
		args.putString("tag", "open_storage");
		search.setArguments(args);

		if (LauncherUtils.isPhoneLayout(getActivity())) {
			ft.replace(R.id.content, search, "SearchFragment");
		} else {
			ft.replace(R.id.launcher_content, search, "SearchFragment");
		}
		ft.commitAllowingStateLoss();

		if (getActivity() instanceof Searchable) {
			((Searchable) getActivity()).setIsSearch(true);
		}
	}

	@Override
	public final void onConfirm(boolean ok) {
		dialogPending = false;
		if (!isVisible() || getView() == null)
			return;

		getView().findViewById(R.id.delete).setClickable(true);

		if (!ok) {
			return;
		}

		List<ListItem> itemList = getCheckedItems();
		new DeleteTask().execute(itemList.toArray(new ListItem[itemList.size()]));
	}

	/**
	 * Validates the copy destination, then starts CopyTask; the destination must exist and may not
	 * be one of the selected folders or lie below one.
	 */
	private void startCopy(ListItem[] items, String targetPath) {
		File targetFile = new File(targetPath);
		if (!checkFileExists(targetFile))
			return;

		if (items.length > 0) {
			for (ListItem item : items) {
				if (item.entry.isDirectory()) {
					String itemPath = ((LocalFile) item.entry)
							.getAbsolutePath();
					// Refuses a target path that is a selected directory's path or lies below it,
					// since that would copy the directory into itself. An empty path is skipped because
					// every path starts with "".
					if (itemPath.length() > 0
							&& (targetPath.equals(itemPath)
									|| targetPath.startsWith(itemPath + File.separator))) {
						Toast.makeText(getActivity(),
								R.string.msg_cannot_work_to_same_path,
								Toast.LENGTH_LONG).show();
						return;
					}
				}
			}
		}
		new CopyTask(getActivity(), targetPath).execute(items);
	}

	/**
	 * Validates a move. Example: moving /a/x.docx to /a is refused as the same folder, and moving
	 * folder /a/b into /a/b/c is refused as moving into itself.
	 */
	private void startMove(ListItem[] items, String targetPath) {
		File targetFile = new File(targetPath);
		if (!checkFileExists(targetFile))
			return;

		if (items.length > 0) {
			for (ListItem item : items) {
				LocalFile itemFile = (LocalFile) item.entry;
				String sourcePath = itemFile.getParentFile().getAbsolutePath();
				if (sourcePath.equals(targetFile.getAbsolutePath())) {
					Toast.makeText(getActivity(),
							R.string.msg_cannot_move_to_same_path,
							Toast.LENGTH_LONG).show();
					return;
				}
				if (targetFile.getAbsolutePath().equals(itemFile.getAbsolutePath())
						|| targetFile.getAbsolutePath().startsWith(
								itemFile.getAbsolutePath() + File.separator)) {
					Toast.makeText(getActivity(),
							R.string.msg_cannot_work_to_same_path,
							Toast.LENGTH_LONG).show();
					return;
				}
			}
		}
		new MoveTask(getActivity(), targetPath).execute(items);
	}

	@Override
	public final boolean shouldDismiss() {
		// Reports true only when nothing is checked.
		return getCheckedItems().size() == 0;
	}

	/**
	 * Copies the selected files and folders into targetPath on a background thread, showing a
	 * cancellable single-line progress dialog. The dialog's cancel callback sets a flag that the
	 * copy loops poll between chunks and files.
	 */
	final class CopyTask extends AsyncTask<ListItem, Integer, Boolean> implements
			SingleLineProgressDialog.ProgressCancelListener {
		private Context context;
		private String targetPath;
		private SingleLineProgressDialog progressDialog;
		private String currentName;
		/**
		 * Written by onProgressCancelled on the UI thread and read by the background copy loops.
		 */
		private boolean cancelled;
		/**
		 * Files and folders fully copied so far; the progress maximum is totalCount times 100.
		 */
		private int processedCount;
		private int totalCount;

		public CopyTask(Context context, String targetPath) {
			this.context = context;
			this.targetPath = targetPath;
			this.currentName = "";
			this.cancelled = false;
		}

		@Override
		protected final void onPreExecute() {

			progressDialog = SingleLineProgressDialog.newInstance(this);
			Bundle args = new Bundle();
			args.putString("title", context.getString(R.string.msg_copying));
			progressDialog.setArguments(args);

			FragmentTransaction ft = getFragmentManager().beginTransaction();
			ft.add(progressDialog, "s_progress_dlg");
			ft.commitAllowingStateLoss();

			processedCount = 0;
			totalCount = 0;
		}

		@Override
		protected final Boolean doInBackground(ListItem... items) {
			return copyItems(items);
		}

		@Override
		protected final void onPostExecute(Boolean ok) {
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}

			exitSelectionMode();
			onLocationChanged(currentEntry);
			if (!ok) {
				Toast.makeText(getActivity(),
						R.string.msg_failed_to_work_in_extsd,
						Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		protected final void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);

			// A one-value update is a percentage within the current file and is added on top of
			// whole units done; an empty update means one more file or folder finished. Example:
			// totalCount 5 and processedCount 2 with the current file at 50% gives 250 of 500.
			if (values.length == 1 && this.totalCount > 0) {
				this.progressDialog.updateProgress(this.currentName,
						this.totalCount * 100, values[0]
								+ this.processedCount * 100);
			} else {
				this.processedCount++;
				this.progressDialog.updateProgress(this.currentName,
						this.totalCount * 100, this.processedCount * 100);
			}
		}

		/**
		 * Counts all work units first so progress has a fixed maximum, then copies items one by
		 * one and stops at the first IOException, returning false.
		 */
		private Boolean copyItems(ListItem... itemList) {
			Boolean ret = true;
			publishProgress(0);

			int totalFiles = 0;
			for (ListItem item : itemList) {
				FileEntry entry = item.entry;
				if (entry.isDirectory()) {
					// Folders are counted with countFiles, which includes the folder itself,
					// matching the one progress unit copyFile publishes per folder.
					totalFiles += countFiles((File) entry);
				} else {
					totalFiles++;
				}
			}
			this.totalCount = totalFiles;
			for (ListItem item : itemList) {
				// After a cancel request, cancel(true) marks the task cancelled; copyFile then
				// returns at once for each remaining item and onCancelled runs instead of
				// onPostExecute.
				if (this.cancelled) {
					cancel(true);
				}

				FileEntry entry = item.entry;
				File source = (File) entry;
				File target = new File(targetPath);

				try {
					copyFile(source, target);
				} catch (IOException e) {
					e.printStackTrace();
					ret = false;
					break;
				}
			}

			return ret;
		}

		@Override
		protected final void onCancelled() {
			super.onCancelled();
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			exitSelectionMode();
			onLocationChanged(currentEntry);
		}

		/**
		 * Copies one file or folder tree into targetDir. Folders get a new directory from
		 * FileUtils.uniqueFile and are filled recursively; files are streamed into the File that
		 * FileUtils.uniqueFile returns for their name.
		 */
		private void copyFile(File sourceFile, File targetDir)
				throws IOException {
			if (this.cancelled) {
				cancel(true);
				return;
			}

			this.currentName = sourceFile.getName();

			// Only the destination's last level is created with mkdir; a failed create, or a null
			// new directory, raises IOException and ends the whole copy.
			if (sourceFile.isDirectory()) {
				if (!targetDir.exists()) {
					if (!targetDir.mkdir())
						throw new IOException();
				}

				File newDir = FileUtils.uniqueFile(targetDir,
						sourceFile.getName());
				if (newDir == null
						|| (!newDir.exists() && !newDir.mkdir())) {
					throw new IOException();
				}

				publishProgress();

				String[] children = sourceFile.list();
				// An unreadable folder is created empty in the destination and counted as one
				// unit, as countFiles also counts it.
				if (children == null) {
					return;
				}

				for (String child : children) {
					copyFile(new File(sourceFile, child), newDir);
				}
			} else {
				File targetFile = FileUtils.uniqueFile(targetDir,
						sourceFile.getName());
				FileInputStream sourceStream = null;
				FileOutputStream targetStream = null;
				// Both streams are closed in finally whether or not the copy succeeds; an open
				// failure is rethrown as a plain IOException carrying the message.
				try {
					sourceStream = new FileInputStream(sourceFile);
					targetStream = new FileOutputStream(targetFile);
					copyStream(sourceFile, sourceStream, targetStream);
				} catch (FileNotFoundException e) {
					Logger.errorWithThrowable("APL", e.getMessage(), e);
					throw new IOException(e.getMessage());
				} catch (IOException e) {
					Logger.errorWithThrowable("APL", e.getMessage(), e);
					throw e;
				} finally {
					closeQuietly(sourceStream);
					closeQuietly(targetStream);
				}
				// The new file is handed to MediaScanner before its progress unit is published.
				MediaScanner.scanFile(getActivity(), targetFile, true);
				publishProgress();
			}
		}

		/**
		 * Counts one unit for the folder plus each file and subfolder below it. Example: a folder
		 * with two files and a subfolder holding one file gives 2 + (1 + 1) + 1 = 5. An unreadable
		 * folder counts 1 and null counts 0.
		 */
		private int countFiles(File dir) {
			File[] children;
			int files = 0;
			if (dir == null) {
				return files;
			}
			children = dir.listFiles();
			if (children == null) {
				return files + 1;
			}
			for (File child : children) {
				if (child.isDirectory()) {
					files += countFiles(child);
				} else {
					files++;
				}
			}
			return files + 1;
		}

		@Override
		public final void onProgressCancelled() {
			this.cancelled = true;
		}

		private void closeQuietly(Closeable closeable) {
			if (closeable != null) {
				try {
					closeable.close();
				} catch (IOException e) {
					Logger.errorWithThrowable("APL", e.getMessage(), e);
				}
			}
		}

		/**
		 * Copies in 40960-byte chunks and publishes the percentage of this file done after each
		 * chunk; for an empty file the first read ends the loop before any division. Returns false
		 * when a cancel is noticed mid-file.
		 */
		private boolean copyStream(File file, InputStream in, OutputStream out)
				throws IOException {
			byte[] buf = new byte[40960];
			int len;
			double total = file.length();
			double copied = 0;
			this.currentName = file.getName();
			while ((len = in.read(buf)) >= 0) {
				if (this.cancelled) {
					cancel(true);
					return false;
				}
				out.write(buf, 0, len);
				copied += len;
				// Example: after 20480 of 81920 bytes the update is 25.
				publishProgress((int) ((copied / total) * 100));
			}

			return true;
		}
	}

	/**
	 * Moves the selected items into targetPath, trying a plain rename first and falling back to
	 * copy-then-delete for items whose rename failed; items that still fail are counted for one
	 * error toast.
	 */
	final class MoveTask extends AsyncTask<ListItem, Void, Void> {
		private Context context;
		private String targetPath;
		private ArrayList<ListItem> failedItems;
		private boolean cancelled;

		public MoveTask(Context context, String targetPath) {
			this.context = context;
			this.targetPath = targetPath;
			this.failedItems = new ArrayList<ListItem>();
			this.cancelled = false;
		}

		@Override
		protected final void onPreExecute() {
			showProgressDialog(context.getString(R.string.msg_moving));
		}

		@Override
		protected final Void doInBackground(ListItem... items) {
			return moveItems(items);
		}

		@Override
		protected final void onPostExecute(Void result) {
			dismissProgressDialog();
			exitSelectionMode();
			onLocationChanged(currentEntry);
			if (failedItems.size() > 0) {
				Toast.makeText(getActivity(),
						R.string.msg_failed_to_work_in_extsd,
						Toast.LENGTH_SHORT).show();
			}
		}

		/**
		 * Returns null; its only output is the failedItems list read in onPostExecute.
		 */
		private Void moveItems(ListItem... items) {
			boolean ok;
			for (ListItem item : items) {
				LocalFile source = (LocalFile) item.entry;
				// The destination comes from FileUtils.uniqueFile for the source name inside
				// targetPath.
				File target = FileUtils.uniqueFile(new File(targetPath), source.getName());
				ok = source.renameTo(target);
				if (!ok) {
					failedItems.add(item);
				} else {
					// Both the vanished old path and the new path are scanned so media listings
					// drop the old entry and add the new one.
					MediaScanner.scanFile(getActivity(), source, true);
					MediaScanner.scanFile(getActivity(), target, true);
				}
			}

			ArrayList<ListItem> failed = new ArrayList<ListItem>();
			// Second pass over the items whose rename failed: copy the tree, then delete the
			// source if it still exists. Only items that fail here stay in failedItems.
			for (ListItem item : failedItems) {
				if (this.cancelled) {
					cancel(true);
				}

				FileEntry entry = item.entry;
				File source = (File) entry;
				File target = new File(targetPath);
				try {
					if (!moveFile(source, target)) {
						throw new IOException();
					}
					File itemFile = new File(item.entry.getPath());
					if (itemFile.exists()) {
						LauncherUtils.deleteRecursively(getActivity(),
								itemFile);
					}
				} catch (IOException e) {
					failed.add(item);
					e.printStackTrace();
				}
			}
			failedItems = failed;
			return null;
		}

		/**
		 * Copy-based move of one file or folder tree into targetDir, mirroring CopyTask.copyFile
		 * but copying files through FileUtils.copyFile. The source is not removed here; moveItems
		 * deletes it afterwards.
		 */
		private boolean moveFile(File sourceFile, File targetDir)
				throws IOException {

			if (this.cancelled) {
				cancel(true);
				return false;
			}

			if (sourceFile.isDirectory()) {
				if (!targetDir.exists()) {
					if (!targetDir.mkdir())
						throw new IOException();
				}

				File newDir = FileUtils.uniqueFile(targetDir,
						sourceFile.getName());
				if (newDir == null
						|| (!newDir.exists() && !newDir.mkdir())) {
					throw new IOException();
				}

				publishProgress();

				String[] children = sourceFile.list();
				if (children == null) {
					return true;
				}

				for (String child : children) {
					moveFile(new File(sourceFile, child), newDir);
				}
			} else {
				File targetFile = FileUtils.uniqueFile(targetDir,
						sourceFile.getName());
				FileUtils.copyFile(sourceFile, targetFile);
			}

			return true;
		}
	}

	/**
	 * Deletes the selected items in the background and then removes them from the adapter
	 * directly, so the list is not reloaded.
	 */
	final class DeleteTask extends AsyncTask<ListItem, Void, Void> {
		private ListItem[] items;

		@Override
		protected final void onPreExecute() {
			showProgressDialog(getString(R.string.msg_processing));
		}

		@Override
		protected final Void doInBackground(ListItem... items) {
			return deleteItems(items);
		}

		private Void deleteItems(ListItem... items) {
			// The items are kept so onPostExecute can rescan and remove exactly what was passed
			// in.
			this.items = items;
			for (ListItem item : this.items) {
				File target = (File) item.entry;
				// A failure on one item is logged and the loop goes on to the next.
				try {
					LauncherUtils.deleteRecursively(getActivity(), target);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return null;
		}

		@Override
		protected final void onPostExecute(Void result) {
			// Notifications are paused so each removal does not redraw the list; one
			// notifyDataSetChanged follows after all removals.
			adapter.setNotifyOnChange(false);
			for (ListItem item : this.items) {
				MediaScanner.scanFile(getActivity(), (LocalFile) item.entry, true);
				adapter.remove(item);
			}
			exitSelectionMode();
			adapter.notifyDataSetChanged();
			// A MEDIA_SCAN broadcast for the current folder's media URI lets other apps pick up
			// the removals.
			if (currentEntry != null) {
				getActivity()
						.sendBroadcast(
								new Intent("android.intent.action.MEDIA_SCAN", FileUriUtils.getMediaUri(getActivity(), currentEntry.getPath()) ));
			}
			dismissProgressDialog();
		}
	}

	/**
	 * Renames one path to a new name in the same folder in the background, then updates media
	 * records and reloads the list.
	 */
	final class RenameTask extends AsyncTask<String, Void, Boolean> {
		private String oldPath;
		private String newPath;

		@Override
		protected final void onPreExecute() {
			showProgressDialog(getString(R.string.msg_processing));
		}

		@Override
		protected final Boolean doInBackground(String... params) {
			oldPath = params[0];
			String newName = params[1];

			File source = new File(oldPath);
			File target = new File(source.getParent(), newName);
			newPath = target.getPath();
			boolean ok = false;

			ok = source.renameTo(target);

			// The media path is updated only if the rename worked, the fragment is still shown and
			// the folder is a real location outside external storage paths.
			if (ok && getActivity() != null && isVisible()
					&& currentEntry != null
					&& !(currentEntry instanceof EmptyFileEntry)
					&& !StoragePaths.isExternalStoragePath(currentEntry
							.getPath())) {
				Activity activity = getActivity();
				MimeUtils.getMimeTypeFromPath(newPath);
				MediaScanner.updateMediaPath(activity, oldPath, newPath);
			}

			return ok;
		}

		@Override
		protected final void onPostExecute(Boolean ok) {
			// If the fragment was detached or hidden meanwhile, nothing here touches views.
			if (getActivity() == null || !isVisible()) {
				return;
			}
			// The folder is reloaded before leaving selection mode so the renamed entry appears
			// under its new name.
			onLocationChanged(currentEntry);
			exitSelectionMode();
			dismissProgressDialog();
			if (ok) {
				if (currentEntry != null
						&& !(currentEntry instanceof EmptyFileEntry)
						&& !StoragePaths.isExternalStoragePath(currentEntry
								.getPath())) {
					getActivity()
							.sendBroadcast(
									new Intent("android.intent.action.MEDIA_SCAN", FileUriUtils.getMediaUri(getActivity(), currentEntry.getPath()) ));
				}
			} else {
				Toast.makeText(getActivity(),
						R.string.msg_failed_to_work_in_extsd,
						Toast.LENGTH_SHORT).show();
			}
		}
	}

}
