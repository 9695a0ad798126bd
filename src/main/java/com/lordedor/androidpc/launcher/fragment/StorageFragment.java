/*
 * Drives a file list through a current FileEntry: onLocationChanged stores the entry and path and
 * tells the chooser listener, refresh lists the folder with a DirectoryListTask on the thread
 * pool, and showEntries fills the adapter on the main thread. The shared EmptyFileEntry instance
 * marks the second view, the list of storage roots, which onContentReset builds. A chooser
 * callback's root moves the top of the tree, and that changes what the up row, goUp and finish do
 * there. Only one listing runs at a time, because cancelTask drops the previous one.
 */
package com.lordedor.androidpc.launcher.fragment;

import android.app.Fragment;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lordedor.androidpc.launcher.Finishable;
import com.lordedor.androidpc.launcher.R;
import com.lordedor.androidpc.launcher.adapter.FileListAdapter;
import com.lordedor.androidpc.launcher.data.EmptyFileEntry;
import com.lordedor.androidpc.launcher.data.EntryFilter;
import com.lordedor.androidpc.launcher.data.FileEntry;
import com.lordedor.androidpc.launcher.data.ListItem;
import com.lordedor.androidpc.launcher.data.LocalFile;
import com.lordedor.androidpc.launcher.data.OfficeType;
import com.lordedor.androidpc.launcher.data.SimpleListItem;
import com.lordedor.androidpc.launcher.task.DirectoryListTask;
import com.lordedor.androidpc.launcher.util.FileComparators;
import com.lordedor.androidpc.launcher.util.IconCache;
import com.lordedor.androidpc.launcher.util.LauncherPreferences;
import com.lordedor.androidpc.launcher.util.LauncherUtils;
import com.lordedor.androidpc.launcher.util.StoragePaths;
import com.lordedor.androidpc.launcher.util.StorageUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the files of a local storage folder. Used on its own as the local chooser of the file
 * dialogs, and as the base of the launcher's open screen.
 */
public class StorageFragment extends Fragment implements Finishable, AdapterView.OnItemClickListener {

	/** Told by the storage list about its state and the picked file name. */
	public interface StorageCallback {
		void onFragmentReady();

		void onFileSelected(String fileName);

		void hideKeyboard();
	}

	/** Told when the shown folder changes. */
	public interface ChooserListener {
		void onPathChanged(String path);
	}

	/** Told when another storage (a cloud account) is picked. */
	public interface FolderSelectListener {
		void onFolderSelected(String path, int accountId);
	}

	/** Limits a chooser to a document root; onOpenFile is asked to pick a folder outside it. */
	public static abstract class ChooserCallback {
		public String getRoot() {
			return null;
		}

		public void onOpenFile() {
		}
	}

	public StorageCallback storageCallback;
	public ChooserCallback chooserCallback;
	public FolderSelectListener folderListener;
	public ChooserListener chooserListener;

	protected AbsListView listView;
	protected FileListAdapter adapter;
	protected FileEntry currentEntry;
	protected EntryFilter fileFilter;

	private String currentPath;
	private DirectoryListTask listTask;
	private boolean readyReported;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The fragment tag is handed to the adapter as its mode; an untagged fragment gets the
		// empty mode.
		String mode = getTag() != null ? getTag() : "";
		adapter = new FileListAdapter(getActivity(), mode, getOfficeType());
		// A path set with setCurrentPath before creation wins over the argument.
		if (currentPath == null && getArguments() != null) {
			currentPath = getArguments().getString("current_path");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = createContentView(getActivity());
		listView = (AbsListView) rootView.findViewById(R.id.list_view);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// No entry yet means a first start, and the empty entry means the roots list was showing;
		// any other kept entry is listed again for the new view.
		if (currentEntry == null) {
			onLocationChanged(getStartEntry());
		} else if (currentEntry instanceof EmptyFileEntry) {
			onContentReset();
		} else {
			refresh();
		}
	}

	@Override
	public void onDestroyView() {
		if (listTask != null) {
			// Cancelling here stops a late result from filling an adapter whose list view is gone.
			listTask.cancel(true);
			listTask = null;
		}
		super.onDestroyView();
	}

	protected OfficeType getOfficeType() {
		// The module code defaults to 1 when the argument is missing.
		int code = getArguments() != null ? getArguments().getInt("module_code", 1) : 1;
		return LauncherUtils.getOfficeTypeByCode(code);
	}

	protected View createContentView(Context context) {
		return View.inflate(context, R.layout.dialog_storage, null);
	}

	private FileEntry getStartEntry() {
		// Start order is the saved path if it is still a folder, then the chooser root, then the
		// storage root; a deleted saved folder falls through to the next choice.
		if (currentPath != null && new File(currentPath).isDirectory()) {
			return new LocalFile(currentPath);
		}
		String root = getRoot();
		if (root != null) {
			return new LocalFile(root);
		}
		return StorageUtils.getRootDirectory();
	}

	private String getRoot() {
		return chooserCallback != null ? chooserCallback.getRoot() : null;
	}

	private boolean isTop(FileEntry entry) {
		String root = getRoot();
		if (root != null) {
			// Comparing through File drops a trailing separator, so /docs/ and /docs count as the
			// same top.
			return new File(root).getPath().equals(new File(entry.getPath()).getPath());
		}
		return StorageUtils.isStorageRoot(getActivity(), entry);
	}

	public final void setExtensionFilter(EntryFilter filter) {
		fileFilter = filter;
	}

	public final void setCurrentPath(String path) {
		currentPath = path;
		// Before the fragment is attached the path is only stored, and getStartEntry uses it
		// later.
		if (getActivity() != null && path != null) {
			onLocationChanged(new LocalFile(path));
		}
	}

	public final String getCurrentPath() {
		// While the roots list shows, the last folder path is returned, since onContentReset
		// leaves currentPath as it was.
		return currentEntry != null && !(currentEntry instanceof EmptyFileEntry) ? currentEntry.getPath() : currentPath;
	}

	/**
	 * Picks a storage: 0 is the local storage, which is listed again; a cloud account id is handed
	 * to the folder listener.
	 */
	public final void refreshAccount(int accountId) {
		// Account 0, a negative id, or a missing folder listener all relist the local storage.
		if (accountId > 0 && folderListener != null) {
			folderListener.onFolderSelected(getCurrentPath(), accountId);
		} else if (getActivity() != null) {
			refresh();
		}
	}

	/** Leaves the loading state and shows the storage at the given position (0 = local). */
	public final void setLoadingState(int position) {
		refreshAccount(position);
	}

	/**
	 * Lists the storage roots. The current entry becomes the empty entry.
	 */
	protected void onContentReset() {
		// A listing that is still running is cancelled so its result cannot replace the roots
		// list.
		cancelTask();
		currentEntry = EmptyFileEntry.getInstance();
		if (adapter == null || getActivity() == null) {
			return;
		}
		// Notifications stay off while rows are added, and one notifyDataSetChanged then updates
		// the list.
		adapter.setNotifyOnChange(false);
		adapter.clear();
		for (String path : StoragePaths.getStoragePaths(getActivity())) {
			LocalFile file = new LocalFile(path);
			adapter.add(new ListItem(file, file.getName(), -1,
					IconCache.getInstance(getActivity()).getIconForKey("directory"), false));
		}
		adapter.notifyDataSetChanged();
		updatePathView();
	}

	protected void onLocationChanged(FileEntry entry) {
		// Null and the empty entry both lead to the roots list.
		if (entry == null || entry instanceof EmptyFileEntry) {
			onContentReset();
			return;
		}
		currentEntry = entry;
		currentPath = entry.getPath();
		if (chooserListener != null) {
			// The listener hears of the new path before the listing starts, not when it arrives.
			chooserListener.onPathChanged(currentPath);
		}
		refresh();
	}

	/** Lists the current folder again. */
	public void refresh() {
		if (adapter == null || getActivity() == null) {
			return;
		}
		if (currentEntry == null || currentEntry instanceof EmptyFileEntry) {
			onContentReset();
			return;
		}
		cancelTask();
		// The entry is captured so the result can be matched against where the user is when it
		// arrives.
		final FileEntry dir = currentEntry;
		listTask = new DirectoryListTask(fileFilter, getOfficeType()) {
			@Override
			protected void onPostExecute(ArrayList<FileEntry> entries) {
				// The result is dropped if the fragment is detached, if the task was cancelled, or
				// if the user has moved on (a different entry object, compared by identity).
				if (getActivity() == null || isCancelled() || dir != currentEntry) {
					return;
				}
				showEntries(dir, entries);
			}
		};
		// The thread pool executor keeps this listing from queuing behind other AsyncTasks on the
		// serial executor.
		listTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, dir.getPath());
	}

	private void showEntries(FileEntry dir, ArrayList<FileEntry> entries) {
		IconCache icons = IconCache.getInstance(getActivity());
		adapter.setNotifyOnChange(false);
		adapter.clear();
		// The up row leads to the parent folder; at the top it leads to the storage list, or for a
		// chooser limited to a document root, to the chooser's own folder picker.
		FileEntry parent = isTop(dir) ? null : dir.getParentEntry();
		// The row's entry is the parent, or the empty entry at the top; onItemClick2 ignores it
		// and calls goUp.
		adapter.add(new SimpleListItem(parent != null ? parent : EmptyFileEntry.getInstance(),
				getString(R.string.up_directory_des), -1, getResources().getDrawable(R.drawable.ic_folder_up)));
		for (FileEntry entry : entries) {
			adapter.add(new ListItem(entry, entry.getName(), -1, icons.getIconFor(entry), false,
					LauncherUtils.getFileDescription(getActivity(), entry, true)));
		}
		LauncherPreferences prefs = LauncherPreferences.getInstance(getActivity());
		// Sort field and direction come from the open_storage preferences, and names compare in
		// the current locale.
		adapter.sort(FileComparators.getComparator(getResources().getConfiguration().locale,
				prefs.getSortBy("open_storage"), prefs.isOrderBy("open_storage")));
		adapter.notifyDataSetChanged();
		updatePathView();
		// onFragmentReady fires only after the first successful listing, once per fragment
		// instance.
		if (!readyReported && storageCallback != null) {
			readyReported = true;
			storageCallback.onFragmentReady();
		}
	}

	private void updatePathView() {
		View root = getView();
		// No view exists before onCreateView or after it is destroyed, and the path text is then
		// skipped.
		if (root == null) {
			return;
		}
		View pathView = root.findViewById(R.id.current_path);
		if (pathView instanceof TextView) {
			((TextView) pathView).setText(currentEntry instanceof EmptyFileEntry ? "" : currentEntry.getPath());
		}
	}

	private void cancelTask() {
		if (listTask != null) {
			listTask.cancel(true);
			listTask = null;
		}
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The item is taken from the adapter the list view reports, so a wrapping adapter still
		// maps the position.
		ListItem item = (ListItem) parent.getAdapter().getItem(position);
		if (item != null) {
			onItemClick2(item, position);
		}
	}

	/** A click on a row: folders are entered, a file is handed to the storage callback. */
	protected void onItemClick2(ListItem item, int position) {
		if (item instanceof SimpleListItem) {
			goUp();
		} else if (item.entry.isDirectory()) {
			onLocationChanged(item.entry);
		} else if (storageCallback != null) {
			// Only the bare file name is passed; the folder is available from getCurrentPath.
			storageCallback.onFileSelected(item.entry.getName());
		}
	}

	private void goUp() {
		if (currentEntry == null || currentEntry instanceof EmptyFileEntry) {
			return;
		}
		if (isTop(currentEntry)) {
			if (getRoot() != null) {
				if (chooserCallback != null) {
					chooserCallback.onOpenFile();
				}
			} else {
				onContentReset();
			}
		} else {
			onLocationChanged(currentEntry.getParentEntry());
		}
	}

	/**
	 * Back goes one folder up; returns true only when there is nothing left to go back to.
	 */
	@Override
	public boolean finish() {
		// Example: at a storage top with no chooser root, the first back shows the roots list and
		// returns false, and the next one returns true; at a chooser root, back returns true at
		// once.
		if (currentEntry == null || currentEntry instanceof EmptyFileEntry
				|| (isTop(currentEntry) && getRoot() != null)) {
			return true;
		}
		goUp();
		return false;
	}
}
