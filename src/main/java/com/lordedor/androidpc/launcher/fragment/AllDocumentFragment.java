/*
 * Lists the documents that a media search finds in a grid, and lets the user open, multi-select,
 * delete, send, sort and search them. loadDocuments turns the sort settings stored under the
 * "AllDocumentFragment" key into an ORDER BY clause, and MediaFileSearchTask feeds each found
 * entry into the adapter as it arrives. The selection is the GridView's set of checked positions:
 * getSelectedItems reads it, and enterSelectionMode and exitSelectionMode swap the toolbar menus
 * and the adapter's checkable flag. The delete, sort and search dialogs are added by tag and
 * report back through onConfirm, onSortChanged and onSearchSubmitted. The instance is retained,
 * and reloadPending defers a reload to the next onResume.
 */
package com.lordedor.androidpc.launcher.fragment;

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
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.tf.base.appconfig.AppConfig;

import java.io.File;
import java.util.ArrayList;

public class AllDocumentFragment extends Fragment implements OnClickListener, Finishable, ConfirmDeleteDialogFragment.ConfirmListener,
        SearchDialogFragment.SearchListener, SortByDialogFragment.SortListener {

    /**
     * Its checked positions are the selection; every action reads them back through
     * getSelectedItems.
     */
    private GridView gridView;
    private DocumentListAdapter adapter;
    /**
     * True while rows show check state and the selected menu is shown; onStart keeps the checks
     * only while this is true.
     */
    private boolean selectionMode;
    /**
     * True means a single-column layout and false means auto-fit columns; it starts from the
     * list-mode preference.
     */
    private boolean gridMode;
    /**
     * Taken lazily from the hosting activity in onActivityCreated or loadDocuments, and passed to
     * the search task.
     */
    private OfficeType officeType;
    /**
     * Set when the sort or search dialog is being added and cleared in each dialog callback; the
     * sort button will not add a second dialog while it is set.
     */
    private boolean dialogPending = false;
    /**
     * Makes the next onResume run a full reload once. It starts true, and sending files sets it
     * again so the list is rebuilt when the user comes back.
     */
    private boolean reloadPending;

    /**
     * Changes clickability and dims the view to half opacity without calling setEnabled, so a
     * disabled button stays focusable but ignores taps.
     */
    private static void applyEnabledState(View v, boolean b) {
        v.setClickable(b);
        if (b) {
            v.setAlpha(1.0f);
        } else {
            v.setAlpha(0.5f);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Because the instance is retained, this adapter and its rows outlive activity recreation
        // and are reattached to each new GridView.
        adapter = new DocumentListAdapter(getActivity());
        selectionMode = false;
        gridMode = LauncherPreferences.getInstance(getActivity()).isAllDocumentsListMode();
        // Retaining the instance means onCreate does not run again on rotation, so the fields
        // above keep their values while onCreateView rebuilds the views.
        setRetainInstance(true);
        adapter.setAllDocumentsMode(gridMode);
        // Forces the first onResume to load the list.
        reloadPending = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.all_documents, container, false);

        // The ci image is shown only for product builds that enable it.
        if (!AppConfig.productCi) {
            ImageView iv = (ImageView) v.findViewById(R.id.iv_ci);
            if (iv != null) {
                iv.setVisibility(View.GONE);
            }
        }

        // The phone layout shows its own title bar instead of the side menu, and tapping the title
        // closes the activity.
        if (LauncherUtils.isPhoneLayout(getActivity())) {
            v.findViewById(R.id.phone_title_bar).setVisibility(View.VISIBLE);
            v.findViewById(R.id.menu).setVisibility(View.GONE);
            v.findViewById(R.id.title_menu).setVisibility(View.VISIBLE);
            v.findViewById(R.id.upable_title).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        }
        v.findViewById(R.id.search).setVisibility(View.VISIBLE);
        TextView tvTitle = (TextView) v.findViewById(R.id.title);
        tvTitle.setText(R.string.side_menu_all_documents);
        gridView = (GridView) v.findViewById(R.id.list_view);
        gridView.setAdapter(adapter);
        gridView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        // In selection mode the grid has already toggled the tapped row's check, so only the
        // buttons need refreshing; otherwise the file is opened.
        gridView.setOnItemClickListener(new OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                ListItem item = adapter.getItem(position);
                // Entries are assumed to be LocalFile. A file deleted outside the app since the
                // last load gets a toast naming it, and a row with no entry gets a generic
                // message.
                if (item == null || item.entry == null || !((LocalFile) item.entry).exists()) {
                    if (item != null && item.entry != null) {
                        Toast.makeText(getActivity(), getString(R.string.msg_file_not_found, item.entry.getName()), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), R.string.msg_no_files, Toast.LENGTH_SHORT).show();
                    }
                    return;
                }

                // The activity-wide clickable flag debounces taps: it is cleared here and set
                // again 300 ms later, so a double tap opens the file only once.
                if (!((IOfficeTypeActivity) getActivity()).isMenuClickable()) {
                    return;
                }

                ((IOfficeTypeActivity) getActivity()).setMenuClickable(false);

                if (selectionMode) {
                    updateActionButtons();
                } else {
                    // The office type comes from the "module_code" argument, and defaults to code
                    // 1 when the argument is missing.
                    LauncherUtils.openSharedFile(getActivity(),
                            LauncherUtils.getOfficeTypeByCode(getArguments().getInt("module_code", 1)),
                            item.entry, false);
                }

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The delayed runnable can fire after the fragment has been detached, so
                        // the activity is checked first.
                        if (getActivity() != null) {
                            ((IOfficeTypeActivity) getActivity()).setMenuClickable(true);
                        }
                    }
                }, 300);
            }
        });
        // A long press toggles the pressed row. Checking a row enters selection mode, and
        // unchecking the last checked row leaves it. Returning true consumes the press so no click
        // follows.
        gridView.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
                if (gridView.isItemChecked(position)) {
                    gridView.setItemChecked(position, false);
                    updateActionButtons();
                    // The array can keep false entries for rows that were unchecked, so each value
                    // is tested rather than taking the array's size.
                    SparseBooleanArray sa = gridView.getCheckedItemPositions();
                    ArrayList<Integer> checked = new ArrayList<Integer>();
                    for (int i = 0; i < sa.size(); i++) {
                        if (sa.get(sa.keyAt(i), false)) {
                            checked.add(sa.keyAt(i));
                        }
                    }
                    // leave selection mode once the last checked item is unchecked
                    if (checked.size() == 0) {
                        exitSelectionMode();
                    }
                } else {
                    gridView.setItemChecked(position, true);
                    enterSelectionMode();
                }
                return true;
            }
        });

        // exitSelectionMode acts only while the fragment is visible, which it is not during view
        // creation, so these two lines are what reset the state on a rebuilt view.
        selectionMode = false;
        adapter.setCheckable(false);
        exitSelectionMode();
        // When gridMode is true the grid uses one column and the toggle is unselected, with a
        // label offering the grid view; the else branch is the mirror case.
        if (gridMode) {
            v.findViewById(R.id.mode_view).setSelected(false);
            v.findViewById(R.id.mode_view).setContentDescription(getString(R.string.btn_storage_mode_gridview));
            gridView.setNumColumns(1);
        } else {
            v.findViewById(R.id.mode_view).setSelected(true);
            v.findViewById(R.id.mode_view).setContentDescription(getString(R.string.btn_storage_mode_listview));
            gridView.setNumColumns(GridView.AUTO_FIT);
        }

        v.findViewById(R.id.refresh).setOnClickListener(this);
        v.findViewById(R.id.delete).setOnClickListener(this);
        v.findViewById(R.id.send).setOnClickListener(this);
        v.findViewById(R.id.mode_view).setOnClickListener(this);
        // The mode toggle keeps its listener but is hidden in this layout.
        v.findViewById(R.id.mode_view).setVisibility(View.GONE);
        v.findViewById(R.id.mode_select).setOnClickListener(this);
        v.findViewById(R.id.sort).setOnClickListener(this);
        v.findViewById(R.id.search).setOnClickListener(this);
        return v;
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A retained instance keeps its officeType, so it is only fetched the first time.
        if (officeType == null) {
            officeType = ((IOfficeTypeActivity) getActivity()).getOfficeType();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!selectionMode) {
            // Clears checks left over from an earlier visit, so rows do not show as checked
            // outside selection mode.
            gridView.clearChoices();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the activity reports an active search, the results fragment replaces this one using
        // the stored keyword.
        if (getActivity() instanceof Searchable && ((Searchable) getActivity()).isSearch()) {
            showSearchResults(((Searchable) getActivity()).getSearchKeyword());
        }
        if (reloadPending) {
            reloadPending = false;
            loadDocuments();
        } else {
            // Without a pending reload the existing rows are only invalidated, so the grid redraws
            // them and picks up changes such as deleted files.
            adapter.notifyDataSetInvalidated();
        }
    }

    @Override
    public boolean finish() {
        // Back handling: the first press only leaves selection mode and returns false so the
        // caller does not close; a later press returns true.
        if (selectionMode) {
            exitSelectionMode();
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onClick(final View v) {

        // The tapped button and the grid are disabled here and re-enabled 300 ms later at the end
        // of this method, whichever branch runs, to absorb double taps.
        v.setEnabled(false);
        gridView.setEnabled(false);

        if (v.getId() == R.id.refresh) {
            // The reload runs in the background, so the toast appears before the new results do.
            loadDocuments();
            Toast.makeText(getActivity(), R.string.msg_refresh_complete, Toast.LENGTH_SHORT).show();
            if (getView() != null) {
                getView().findViewById(R.id.refresh).setHovered(false);
            }
        } else if (v.getId() == R.id.delete) {
            // The delete button stays unclickable until onConfirm restores it. The dialog is
            // reused by tag "d_dialog", and commitAllowingStateLoss avoids an exception when the
            // tap arrives after the state has been saved.
            v.setClickable(false);
            getSelectedItems();
            if (getSelectedItems().size() > 0) {
                ConfirmDeleteDialogFragment dialog = (ConfirmDeleteDialogFragment) getFragmentManager().findFragmentByTag("d_dialog");
                if (dialog == null) {
                    dialog = new ConfirmDeleteDialogFragment();
                }
                dialog.listener = this;
                FragmentTransaction t = getFragmentManager().beginTransaction();
                t.add(dialog, "d_dialog");
                t.commitAllowingStateLoss();
            }
        } else if (v.getId() == R.id.mode_view) {
            // Swaps between auto-fit columns and a single column, then passes the new mode to the
            // activity and the adapter so row layouts follow.
            if (gridMode) {
                View view = getView();
                if (view != null) {
                    view.findViewById(R.id.mode_view).setSelected(true);
                    view.findViewById(R.id.mode_view).setHovered(false);
                    view.findViewById(R.id.mode_view).setContentDescription(getString(R.string.btn_storage_mode_listview));
                    ((GridView) view.findViewById(R.id.list_view)).setNumColumns(GridView.AUTO_FIT);
                }
                gridMode = false;
            } else {
                View view = getView();
                if (view != null) {
                    view.findViewById(R.id.mode_view).setSelected(false);
                    view.findViewById(R.id.mode_view).setHovered(false);
                    view.findViewById(R.id.mode_view).setContentDescription(getString(R.string.btn_storage_mode_gridview));
                    ((GridView) view.findViewById(R.id.list_view)).setNumColumns(1);
                }
                gridMode = true;
            }
            ((IOfficeTypeActivity) getActivity()).setOpenListViewMode(gridMode);
            adapter.setAllDocumentsMode(gridMode);
        } else if (v.getId() == R.id.mode_select) {
            if (selectionMode) {
                exitSelectionMode();
            } else {
                enterSelectionMode();
            }
        } else if (v.getId() == R.id.sort) {
            SortByDialogFragment dialog = (SortByDialogFragment) getFragmentManager().findFragmentByTag("sb_dialog");
            if (dialog == null) {
                dialog = new SortByDialogFragment();
                dialog.listener = this;
            }
            // A negative stored sort type falls back to 0 (by title). The stored order flag means
            // ascending when true.
            int lastSortType = LauncherPreferences.getInstance(getActivity()).getSortBy("AllDocumentFragment");
            int sortType = (lastSortType >= 0) ? lastSortType : 0;
            dialog.setSortType(sortType);
            dialog.setSortOrder(LauncherPreferences.getInstance(getActivity()).isOrderBy("AllDocumentFragment") ? SortByDialog.ORDER_ASC : SortByDialog.ORDER_DESC);
            // The dialog is added only if it is not already showing and no other dialog is
            // pending; onSortChanged clears the pending flag.
            if (!dialog.isVisible()) {
                if (!dialogPending) {
                    dialogPending = true;
                    FragmentTransaction t = getFragmentManager().beginTransaction();
                    t.add(dialog, "sb_dialog");
                    t.commitAllowingStateLoss();
                }
            }
        } else if (v.getId() == R.id.send) {
            final ArrayList<ListItem> itemList = getSelectedItems();

            if (itemList.size() > 0) {
                if (itemList.size() > 1) {
                    // Send to multiple files
                    final Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                    ArrayList<Uri> uris = new ArrayList<Uri>();

                    String ext;
                    String mimeType;
                    String commonType = "";
                    for (ListItem item : itemList) {
                        ext = FileUtils.getExtension(item.entry.getName());

                        // .txt files are sent as "binary/raw" instead of a text type. The same
                        // rule appears in the single-file branch below.
                        if (ext != null && ext.equalsIgnoreCase("txt")) {
                            mimeType = "binary/raw";
                        } else {
                            mimeType = MimeUtils.getMimeTypeFromExtension2(ext);
                        }

                        if (commonType == null || commonType.length() == 0) {
                            commonType = mimeType;
                        } else {
                            if (!commonType.equalsIgnoreCase(mimeType)) {
                                commonType = "application/*";
                            }
                        }
                        uris.add(Uri.fromFile(new File(item.entry.getPath())));
                    }

                    intent.setType(commonType != null && commonType.length() > 0 ? commonType : "application/*");
                    intent.putExtra(Intent.EXTRA_SUBJECT, itemList.get(0).entry.getName());

                    // ScanMediaTask processes the file URIs on the thread pool while a progress
                    // dialog is shown. The chooser opens only if that dialog is still resumed, so
                    // nothing is sent when the user has left the screen.
                    new ScanMediaTask(getActivity()) {
                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                            progressDialog = new ProgressDialogFragment();
                            Bundle arg = new Bundle();
                            arg.putString("message", getString(R.string.msg_processing));
                            progressDialog.setArguments(arg);
                            progressDialog.show(getFragmentManager(), "progress_dlg");
                        }

                        protected void onPostExecute(ArrayList<Uri> uriList) {
                            if (progressDialog.isResumed()) {
                                progressDialog.dismiss();
                                intent.putExtra(Intent.EXTRA_STREAM, uriList);
                                getActivity().startActivity(Intent.createChooser(intent, getString(R.string.dialog_title_send)));
                            }
                        }
                    }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, uris.toArray(new Uri[uris.size()]));
                } else {
                    // Send to a file
                    ListItem singleItem = itemList.get(0);
                    // A single file is sent with ACTION_SEND and one stream URI instead of a list.
                    final Uri uri = Uri.fromFile(new File(singleItem.entry.getPath()));

                    final Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_SUBJECT, singleItem.entry.getName());

                    String ext = FileUtils.getExtension(singleItem.entry.getName());
                    if (ext != null && ext.equalsIgnoreCase("txt")) {
                        intent.setType("binary/raw");
                    } else {
                        String mimeType = MimeUtils.getMimeTypeFromExtension2(ext);
                        intent.setType(mimeType != null && mimeType.length() > 0 ? mimeType : "application/*");
                    }

                    new ScanMediaTask(getActivity()) {
                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                            progressDialog = new ProgressDialogFragment();
                            Bundle arg = new Bundle();
                            arg.putString("message", getString(R.string.msg_processing));
                            progressDialog.setArguments(arg);
                            progressDialog.show(getFragmentManager(), "progress_dlg");
                        }

                        protected void onPostExecute(ArrayList<Uri> result) {
                            ArrayList<Uri> uriList = result;
                            if (progressDialog.isResumed()) {
                                progressDialog.dismiss();
                                // An empty or null scan result sends nothing, though the progress
                                // dialog is still dismissed.
                                if (uriList != null && uriList.size() > 0) {
                                    intent.putExtra(Intent.EXTRA_STREAM, uriList.get(0));
                                    getActivity().startActivity(Intent.createChooser(intent, getString(R.string.dialog_title_send)));
                                }
                            }
                        }
                    }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Uri[]{uri});
                }
                // Marks the list for reload, so it is rebuilt from the media search when the user
                // returns from the share target.
                reloadPending = true;
            }
        } else if (v.getId() == R.id.search) {
            // Search stays unclickable until onSearchSubmitted re-enables it.
            v.setClickable(false);
            dialogPending = true;
            SearchDialogFragment dialog = (SearchDialogFragment) getFragmentManager().findFragmentByTag("s_dialog");
            if (dialog == null) {
                dialog = SearchDialogFragment.newInstance();
                dialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
            }
            dialog.listener = this;
            if (!dialog.isVisible()) {
                FragmentTransaction t = getFragmentManager().beginTransaction();
                t.add(dialog, "s_dialog");
                t.commitAllowingStateLoss();
            }
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                v.setEnabled(true);
                gridView.setEnabled(true);
            }
        }, 300);
    }

    /**
     * Rebuilds the whole list. The adapter is cleared and refilled one entry at a time by an
     * asynchronous media search, ordered by the stored sort settings.
     */
    public void loadDocuments() {
        if (officeType == null) {
            officeType = ((IOfficeTypeActivity) getActivity()).getOfficeType();
        }

        int lastSortType = LauncherPreferences.getInstance(getActivity()).getSortBy("AllDocumentFragment");
        int sortType = (lastSortType >= 0) ? lastSortType : 0;
        boolean isOrderBy = LauncherPreferences.getInstance(getActivity()).isOrderBy("AllDocumentFragment");

        // 0: title, 1: date modified, 2: size, 3: file extension
        String orderBy = "";
        // Each sort key has a secondary key in the same direction: title ties are broken by MIME
        // type, and the other keys by title. A sort type above 3 leaves orderBy empty.
        if (sortType == 0) {
            orderBy = (isOrderBy) ? "title COLLATE LOCALIZED ASC,mime_type COLLATE LOCALIZED ASC"
                    : "title COLLATE LOCALIZED DESC,mime_type COLLATE LOCALIZED DESC";
        } else if (sortType == 1) {
            orderBy = (isOrderBy) ? "date_modified COLLATE LOCALIZED ASC,title COLLATE LOCALIZED ASC"
                    : "date_modified COLLATE LOCALIZED DESC,title COLLATE LOCALIZED DESC";

        } else if (sortType == 2) {
            orderBy = (isOrderBy) ? "_size COLLATE LOCALIZED ASC,title COLLATE LOCALIZED ASC"
                    : "_size COLLATE LOCALIZED DESC,title COLLATE LOCALIZED DESC";
        } else if (sortType == 3) {
            // Sorting by extension compares the last four characters of the stored path. For
            // example, "/a/report.docx" gives "docx" and "/a/memo.doc" gives ".doc", so extensions
            // of other lengths do not line up exactly.
            orderBy = (isOrderBy) ? "substr(_data, -4) COLLATE LOCALIZED ASC,title COLLATE LOCALIZED ASC"
                    : "substr(_data, -4) COLLATE LOCALIZED DESC,title COLLATE LOCALIZED DESC";
        }

        (new MediaFileSearchTask(getActivity(), officeType, orderBy) {
            @Override
            public boolean isRunning() {
                // The task treats itself as stopped once the fragment is hidden or detached, on
                // top of its own running state.
                return isVisible() && getActivity() != null && super.isRunning();
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Clearing the adapter first means the results replace the old list instead of
                // being appended to it.
                adapter.clear();
            }

            protected void onProgressUpdate(FileEntry... result) {
                super.onProgressUpdate(result);
                // When the fragment is gone, the task is cancelled and flagged as stopped so no
                // more rows are added to a detached adapter.
                if (!isVisible() || getActivity() == null) {
                    this.cancel(true);
                    this.stopped = true;
                    return;
                }

                FileEntry[] foundResult = result;
                if (foundResult != null && foundResult.length > 0) {
                    // Each progress update is handled as a single entry: only the first element is
                    // read. It is wrapped with a description and a cached icon.
                    LocalFile le = (LocalFile) foundResult[0];

                    ListItem item = new ListItem(le,
                            LauncherUtils.getFileDescription(getActivity(), le, true),
                            -1,
                            IconCache.getInstance(getActivity()).getIconFor(le),
                            false);

                    adapter.add(item);
                }
            }

            protected void onPostExecute(ArrayList<FileEntry> foundResult) {
                if (!isVisible() || getView() == null) {
                    return;
                }

                int size = 0;
                if (foundResult != null) {
                    size = foundResult.size();
                }

                // An empty result shows the empty view and hides the select and sort buttons,
                // since there is nothing to act on.
                if (size <= 0) {
                    View empty = getView().findViewById(R.id.document_empty);
                    gridView.setEmptyView(empty);

                    getView().findViewById(R.id.mode_select).setVisibility(View.GONE);
                    getView().findViewById(R.id.sort).setVisibility(View.GONE);
                } else {
                    gridView.setEmptyView(null);
                    getView().findViewById(R.id.mode_select).setVisibility(View.VISIBLE);
                    getView().findViewById(R.id.sort).setVisibility(View.VISIBLE);
                }
            }
        }).execute();
    }

    @Override
    public void onSortChanged(boolean isOkay, boolean isAsc, int sortType) {
        // Cleared on every outcome so the sort button can open the dialog again.
        dialogPending = false;
        if (isOkay) {
            if (!isVisible() || getView() == null) {
                return;
            }
            // Reloading reorders the rows, so checked positions would point at different files;
            // the selection is dropped before the reload.
            exitSelectionMode();

            LauncherPreferences.getInstance(getActivity()).setSortBy("AllDocumentFragment", sortType);
            LauncherPreferences.getInstance(getActivity()).setOrderBy("AllDocumentFragment", isAsc);
            loadDocuments();
        }
    }

    @Override
    public boolean shouldDismiss() {
        // Reports true when no row is checked.
        return getSelectedItems().size() == 0;
    }

    @Override
    public void onConfirm(boolean isOkay) {
        dialogPending = false;
        if (!isVisible() || getView() == null) {
            return;
        }
        // Delete is made clickable again whether the user confirmed or cancelled.
        getView().findViewById(R.id.delete).setClickable(true);
        if (isOkay) {
            // The selection is copied before the task starts, so the task works on the items
            // checked at confirmation time.
            final ArrayList<ListItem> itemList = getSelectedItems();
            final Activity activity = getActivity();
            // The activity is captured in a local variable so that the media-scan broadcasts in
            // onPostExecute can still be sent if the fragment detaches while files are being
            // deleted.
            DeleteFilesTask task = new DeleteFilesTask(activity) {
                @Override
                protected void onPostExecute(Void result) {
                    adapter.setNotifyOnChange(false);

                    // A MEDIA_SCAN broadcast is sent for each storage path so the media store
                    // rescans and later searches stop returning the deleted files.
                    for (String path : StoragePaths.getStoragePaths(activity)) {
                        Uri broadcastUri = FileUriUtils.getMediaUri(activity, path);
                        Intent intent = new Intent("android.intent.action.MEDIA_SCAN", broadcastUri);
                        activity.sendBroadcast(intent);
                    }

                    exitSelectionMode();
                    // The list is reloaded only while the fragment is attached, since
                    // loadDocuments reads preferences through the activity.
                    if (getActivity() != null) {
                        loadDocuments();
                    }
                    adapter.notifyDataSetChanged();
                    dismissProgress();
                }
            };
            task.execute(itemList.toArray(new ListItem[itemList.size()]));
        }
    }

    private ArrayList<ListItem> getSelectedItems() {
        // Skips unchecked entries and positions that are now past the end of the adapter or hold
        // null. For example, checks {2:true, 5:false, 9:true} over 8 rows return only row 2.
        SparseBooleanArray sa = gridView.getCheckedItemPositions();
        ArrayList<ListItem> itemList = new ArrayList<ListItem>();
        for (int i = 0; i < sa.size(); i++) {
            int index = sa.keyAt(i);
            if (sa.get(index, false)) {
                if (gridView.getAdapter().getCount() > index && gridView.getAdapter().getItem(index) != null) {
                    itemList.add((ListItem) gridView.getAdapter().getItem(index));
                }
            }
        }
        return itemList;
    }

    /**
     * Swaps the normal menu for the selection menu and hides sort. It then sets the flag before
     * updateActionButtons, so the delete and send states match the current checks.
     */
    private void enterSelectionMode() {
        View view = getView();
        if (view == null) {
            return;
        }

        view.findViewById(R.id.non_selected_menu).setVisibility(View.GONE);
        view.findViewById(R.id.selected_menu).setVisibility(View.VISIBLE);
        view.findViewById(R.id.sort).setVisibility(View.GONE);

        view.findViewById(R.id.mode_select).setSelected(true);
        view.findViewById(R.id.mode_select).setHovered(false);

        selectionMode = true;
        updateActionButtons();
        adapter.setCheckable(true);
    }

    private void exitSelectionMode() {
        // Does nothing while the fragment is hidden or has no view, so selectionMode and the
        // checks stay as they are in that case.
        if (!isVisible() || getView() == null) {
            return;
        }

        // The choice mode is set to multiple in onCreateView, so this test passes for every view
        // built there.
        if (gridView.getChoiceMode() == ListView.CHOICE_MODE_MULTIPLE) {
            getView().findViewById(R.id.non_selected_menu).setVisibility(View.VISIBLE);
            getView().findViewById(R.id.selected_menu).setVisibility(View.GONE);
            getView().findViewById(R.id.sort).setVisibility(View.VISIBLE);
            getView().findViewById(R.id.mode_select).setSelected(false);
            getView().findViewById(R.id.mode_select).setHovered(false);

            gridView.clearChoices();
            selectionMode = false;
            adapter.setCheckable(false);
        }
    }

    private void updateActionButtons() {
        ArrayList<ListItem> list = getSelectedItems();
        if (getView() == null) {
            return;
        }

        // Delete and send are enabled when at least one row is checked and dimmed when none is.
        if (list.size() == 0) {
            applyEnabledState(getView().findViewById(R.id.delete), false);
            applyEnabledState(getView().findViewById(R.id.send), false);
        } else if (list.size() == 1) {
            applyEnabledState(getView().findViewById(R.id.delete), true);
            applyEnabledState(getView().findViewById(R.id.send), true);
        } else if (list.size() > 1) {
            applyEnabledState(getView().findViewById(R.id.delete), true);
            applyEnabledState(getView().findViewById(R.id.send), true);
        }
        // Any read-only file then disables delete, and any directory disables send. For example, a
        // writable file plus a read-only file leaves send active and delete dimmed.
        for (ListItem item : list) {
            if (!((LocalFile) item.entry).canWrite()) {
                applyEnabledState(getView().findViewById(R.id.delete), false);
            }
            if (item.entry.isDirectory()) {
                applyEnabledState(getView().findViewById(R.id.send), false);
            }
        }
    }

    @Override
    public void onSearchSubmitted(boolean isOkay, String keyword) {
        // Cleared, and the search button re-enabled, on both submit and cancel.
        dialogPending = false;
        if (!isVisible() || getView() == null) {
            return;
        }
        getView().findViewById(R.id.search).setClickable(true);
        if (isOkay) {
            // The keyword is stored on the activity as well, so onResume can restore the results
            // after the fragment comes back.
            if (getActivity() instanceof Searchable) {
                ((Searchable) getActivity()).setSearchKeyword(keyword);
                showSearchResults(keyword);
            }
        }
    }

    private void showSearchResults(String keyword) {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        // An existing SearchFragment is reused with fresh arguments. The "tag" argument records
        // that the search came from this fragment.
        Fragment fragment = fm.findFragmentByTag("SearchFragment");
        if (fragment == null) {
            fragment = new SearchFragment();
        }
        Bundle args = new Bundle();
        args.putString("keyword", keyword);
        args.putString("tag", "AllDocumentFragment");
        fragment.setArguments(args);

        // Phone and tablet layouts host the content in different containers, so the replace target
        // depends on the layout.
        if (LauncherUtils.isPhoneLayout(getActivity())) {
            ft.replace(R.id.content, fragment, "SearchFragment");
        } else {
            ft.replace(R.id.launcher_content, fragment, "SearchFragment");
        }
        ft.commitAllowingStateLoss();

        // Marks the activity as searching; onResume reads this flag to show the results again.
        if (getActivity() instanceof Searchable) {
            ((Searchable) getActivity()).setIsSearch(true);
        }
    }

}
