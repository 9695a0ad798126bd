/*
 * Lists the user's cloud accounts and browses one account's folders, handing cloud operations to
 * the separate CloudService by intent and learning their results from four observed content
 * providers. updateFolderView reads the folder info file for currentFolderId and queues its
 * entries in pendingFiles. FolderLoadTask turns those entries into list items in batches of up to
 * 500, and showEmptyState then sorts and publishes the collected displayItems. cloudState picks
 * the account list (0) or the open account (1) and is mirrored with the account and folder ids
 * into the activity intent. Opening a file inserts a loading row whose id, downloadId,
 * DownloadStateObserver follows until DownloadHandler opens the result.
 */
package com.lordedor.androidpc.navlauncher.fragment;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.SparseBooleanArray;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lordedor.androidpc.cloud_service.CloudServices;
import com.lordedor.androidpc.cloud_service.data.CloudAccount;
import com.lordedor.androidpc.cloud_service.data.CloudFileInfo;
import com.lordedor.androidpc.cloud_service.data.CloudFolderInfo;
import com.lordedor.androidpc.cloud_service.data.CloudServiceConstants;
import com.lordedor.androidpc.cloud_service.data.CloudServiceHelper;
import com.lordedor.androidpc.cloud_service.data.DummyFragment;
import com.lordedor.androidpc.common.utils.FileUtils;
import com.lordedor.androidpc.launcher.Finishable;
import com.lordedor.androidpc.launcher.LauncherActivity;
import com.lordedor.androidpc.launcher.adapter.AccountAdapter;
import com.lordedor.androidpc.launcher.adapter.CloudSpinnerAdapter;
import com.lordedor.androidpc.launcher.adapter.FileListAdapter;
import com.lordedor.androidpc.launcher.data.CloudFile;
import com.lordedor.androidpc.launcher.data.CloudPopupMenu;
import com.lordedor.androidpc.launcher.data.CloudTempItem;
import com.lordedor.androidpc.launcher.data.EntryFilter;
import com.lordedor.androidpc.launcher.data.ListItem;
import com.lordedor.androidpc.launcher.data.LocalFile;
import com.lordedor.androidpc.launcher.data.OfficeType;
import com.lordedor.androidpc.launcher.data.OfficeTypeFilter;
import com.lordedor.androidpc.launcher.data.SimpleListItem;
import com.lordedor.androidpc.launcher.dialog.CloudAlertDialogFragment;
import com.lordedor.androidpc.launcher.dialog.CloudPopupMenuDialogFragment;
import com.lordedor.androidpc.launcher.dialog.ConfirmDeleteDialogFragment;
import com.tf.thinkdroid.drive.dialog.ProgressDialogFragment;
import com.lordedor.androidpc.launcher.dialog.RenameDialogFragment;
import com.lordedor.androidpc.launcher.dialog.SearchDialogFragment;
import com.lordedor.androidpc.launcher.dialog.SortByDialog;
import com.lordedor.androidpc.launcher.dialog.SortByDialogFragment;
import com.lordedor.androidpc.launcher.fragment.StorageFragment;
import com.lordedor.androidpc.launcher.util.CloudDialogHelper;
import com.lordedor.androidpc.launcher.util.FileComparators;
import com.lordedor.androidpc.launcher.util.FileExtensions;
import com.lordedor.androidpc.launcher.util.IconCache;
import com.lordedor.androidpc.launcher.util.LauncherPreferences;
import com.lordedor.androidpc.launcher.util.LauncherUtils;
import com.lordedor.androidpc.launcher.view.CloudAccountListLayout;
import com.lordedor.androidpc.launcher.view.CloudAccountScrollView;
import com.lordedor.androidpc.navlauncher.R;
import com.lordedor.androidpc.navlauncher.ToolbarSetter;
import com.lordedor.androidpc.navlauncher.common.NavigationViewCallback;
import com.lordedor.androidpc.navlauncher.util.MenuHelper;
import com.tf.base.appconfig.AppConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements the callback interfaces of the dialogs it opens (popup menu, delete confirmation,
 * rename, search, sort), and each dialog reports back through the listener field this class sets
 * on it. Finishable.finish lets the host route the back key here, and ToolbarSetter lets the host
 * install the up arrow.
 */
public class CloudFragment extends DummyFragment implements View.OnClickListener, Finishable,
        CloudPopupMenuDialogFragment.MenuListener, ConfirmDeleteDialogFragment.ConfirmListener,
        RenameDialogFragment.RenameListener, SearchDialogFragment.SearchListener, SortByDialogFragment.SortListener,
        ToolbarSetter {
    /**
     * The four observers are created and registered in onCreate and unregistered in onDestroy, so
     * they live as long as the retained fragment instead of its views.
     */
    private DownloadStateObserver downloadObserver;
    private SearchResultObserver searchObserver;
    /**
     * Non-null while the logout confirmation is on screen; logoutClickListener refuses to open a
     * second one, and the dialog's dismiss listener sets it back to null.
     */
    CloudAlertDialogFragment logoutDialog;
    /**
     * Holds whichever confirmation is up: the download-off-Wi-Fi prompt from onActivityResult or
     * the prompt DownloadStateObserver raises for loading state 5. Both callers create one only
     * while this is null.
     */
    private CloudAlertDialogFragment folderDialog;
    /**
     * The running batch task; startFolderLoad cancels any previous one before starting another,
     * and onPostExecute clears the field when its batch ends.
     */
    private FolderLoadTask folderLoadTask;
    /**
     * Items collected for the folder or search being shown. updateFolderView and
     * SearchResultObserver create or clear it, each FolderLoadTask appends its batch, and
     * showEmptyState publishes it to the adapter and sets it to null, which makes a batch
     * finishing afterwards stop.
     */
    private List<ListItem> displayItems;
    /**
     * Folder entries not yet turned into list items; each FolderLoadTask.onPreExecute removes up
     * to 500 from the front, and onPostExecute starts another task while entries remain.
     */
    private List<CloudFileInfo> pendingFiles;
    private DownloadHandler downloadHandler;
    /**
     * Row id in LODING_URI of the open request this fragment is following; 0 means none. While it
     * is positive, list taps are ignored and DownloadStateObserver reads this row on each change.
     */
    int downloadId;
    /**
     * Both are set by openItem from the tapped entry; downloadLocalPath is then overwritten from
     * the loading row by DownloadStateObserver and finally read by DownloadHandler to open the
     * file.
     */
    private String selectedDocumentId;
    private String downloadLocalPath;
    /**
     * The download progress dialog and its views, set together by showDownloadProgressDialog and
     * nulled together by its dismiss listener, so DownloadStateObserver tests them for null before
     * touching them.
     */
    CloudAlertDialogFragment downloadDialog;
    ProgressBar downloadProgressBar;
    Button downloadCancelButton;
    TextView downloadProgressText;
    TextView downloadMessageText;
    /**
     * Remembered title and message of the progress dialog, so a dialog re-created after onPause
     * closed it shows the same text when showDownloadProgressDialog gets 0 or null.
     */
    private int downloadTitleRes;
    private String downloadFileName;
    /**
     * Local target folder picked in the folder chooser, kept in a field because the confirmation
     * dialog's accept listener runs after onActivityResult has returned.
     */
    private String moveTargetFolderId;
    /**
     * Non-null while a search is shown; updateView, reloadFolder and showEmptyState branch on it,
     * and setSearchMode(false) clears it.
     */
    private String searchQuery;
    /**
     * True from onPause until onResume; fragment transactions and dialog dismissals are skipped
     * while it is set, because the fragment manager may already have saved its state.
     */
    private boolean paused;
    /**
     * Whether the fragment last acted on an available network. scheduleRefresh and
     * showOfflineState each act only when this flag changes, so repeated connectivity broadcasts
     * do not reload or clear the list twice.
     */
    private boolean connected;
    /**
     * Set when dismissProgress runs while paused or detached; onResume calls dismissProgress again
     * so the progress dialog does not stay on screen.
     */
    private boolean dismissPending;
    /**
     * Set only by the accept button of the state-5 dialog so its dismiss listener keeps the
     * loading row; any other way of closing that dialog deletes the row.
     */
    private boolean dialogCancelled;
    private Drawable titleIcon;
    /**
     * Created lazily on the first finished download and disconnected in onDestroy.
     */
    private MediaScannerConnection mediaScanner;
    /**
     * Host callbacks used in picker mode: the storage callback receives a picked file name, and
     * the path adapter receives the current path label.
     */
    private CloudCallback pickerCallback;
    /**
     * The activity cast in onCreateView; it is called with true when the account list shows and
     * with false inside an account.
     */
    private NavigationViewCallback navigationHost;
    /**
     * Menu last built by onCreateOptionsMenu; the MenuHelper calls throughout this class act on
     * it.
     */
    private Menu optionsMenu;
    protected AbsListView listView;
    protected AccountAdapter accountAdapter;
    protected FileListAdapter contentAdapter;
    /**
     * True while search results replace the folder listing; setSearchMode keeps the views and menu
     * in step with it, and finish and navigateUp leave search before anything else.
     */
    public boolean searchMode;
    /**
     * Position in accountAdapter, not an account id. reloadAccounts recomputes it from the
     * remembered id because positions shift when accounts are added, removed or dragged into a new
     * order.
     */
    protected int selectedAccountIndex;
    protected CloudAlertDialogFragment serviceDialog;
    /**
     * Id of the folder being shown. The placeholder "<root>" stands for the account root until
     * updateFolderView replaces it with the root id found in the folder info.
     */
    protected String currentFolderId;
    protected int selectedPosition;
    /**
     * Id of the account row inserted by loginService; reloadAccounts opens that account once its
     * row shows up with a name and then resets this to 0.
     */
    protected int newAccountId;
    /**
     * Office-type filter built lazily; in picker mode it decides which files are listed.
     */
    protected EntryFilter cacheSource;
    private CloudAccountListLayout accountLayout;
    private AccountAdapter serviceAdapter;
    /**
     * True selects the single-column layout through setListMode, false the multi-column one
     * through setGridMode; it starts from the isLocalListMode preference.
     */
    private boolean gridMode;
    /**
     * True while the user is checking rows; openItem then treats a tap as a check toggle instead
     * of opening the row.
     */
    private boolean selectionMode;
    /**
     * When set, a tapped file goes to pickerCallback instead of being opened, and most menu
     * updates are skipped.
     */
    private boolean pickerMode;
    /**
     * Set after a new folder is requested; the next showEmptyState scrolls to the top instead of
     * restoring the old position and then clears it.
     */
    private boolean uploadPending;
    private ViewGroup loginLayout;
    private ViewGroup listLayout;
    /**
     * Shown by showProgress while a service request runs; dismissProgress closes it, either
     * directly or through dismissDialogs after the next list load.
     */
    private ProgressDialogFragment progressDialog;
    /**
     * Built in onStart and set to null in onStop after unregistering, so each start registers a
     * fresh receiver.
     */
    private BroadcastReceiver connectivityReceiver;
    /**
     * Copy of the checked rows taken before a chooser activity is launched; onActivityResult reads
     * this copy because the list's checks may have changed by the time the result arrives.
     */
    private ArrayList<ListItem> selectedItems;
    private AccountContentObserver accountObserver;
    private FolderContentObserver folderObserver;
    /**
     * 0 shows the account list and 1 the open account. updateView writes it to the intent extra
     * "cloud_state", which onCreateView reads back when the view is rebuilt.
     */
    private int cloudState = 0;
    /**
     * Set just before a dialog or chooser opens and cleared by its result callback; the sort
     * dialog and popup menu only open while it is false, which keeps a double tap from stacking
     * two dialogs.
     */
    private boolean dialogShowing = false;
    /**
     * Set in openItem when the account's service type equals "onedrive" ignoring case; read when
     * the download completes to decide whether the local path must be URL-decoded.
     */
    private boolean isOneDrive = false;
    /**
     * Set by the refresh menu action so that the next showEmptyState shows a single completion
     * toast.
     */
    private boolean refreshRequested = false;

    /**
     * Handles a tap on an account's logout button; the view's tag is read as the account's
     * position in accountAdapter.
     */
    private View.OnClickListener logoutClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            // Offline, the tap only shows the disconnect toast and opens nothing.
            if (!CloudDialogHelper.isNetworkConnected(getActivity())) {
                Toast.makeText(getActivity(), R.string.cloud_disconnect, Toast.LENGTH_SHORT).show();
                return;
            }
            int tag = (Integer) view.getTag();
            // A logout confirmation already on screen blocks a second one.
            if (logoutDialog != null) {
                return;
            }
            // The count check keeps a position left over from an older account list from reaching
            // getItem.
            if (accountAdapter != null && accountAdapter.getCount() > tag) {
                CloudAccount item = accountAdapter.getItem(tag);
                showLogoutDialog(item.accountName, tag);
            }
        }
    };

    /**
     * Handles a tap on an account row by switching to state 1; updateView then loads that
     * account's folder.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            // Clears any auto-open pending from loginService, so reloadAccounts does not switch to
            // the newly added account instead of the one tapped.
            newAccountId = 0;
            if (!CloudDialogHelper.isNetworkConnected(getActivity())) {
                Toast.makeText(getActivity(), R.string.cloud_disconnect, Toast.LENGTH_SHORT).show();
                return;
            }
            int tag = (Integer) view.getTag();
            if (accountAdapter != null && accountAdapter.getCount() > tag) {
                CloudAccount item = accountAdapter.getItem(tag);
                // Rows whose account name is null or empty are not opened.
                if (item.accountName != null && item.accountName.length() > 0) {
                    selectedAccountIndex = tag;
                    // The index is stored before the state change because updateView reads the
                    // account at selectedAccountIndex.
                    cloudState = 1;
                    updateView(getView());
                }
            }
        }
    };

    /**
     * Starts dragging the pressed account row; the drop listener set in onCreateView stores the
     * new order.
     */
    private View.OnLongClickListener itemLongClickListener = new View.OnLongClickListener() {
        @Override
        public final boolean onLongClick(View view) {
            int tag = (Integer) view.getTag();
            accountLayout.startDrag(tag);
            return true;
        }
    };

    /**
     * setRetainInstance(true) in onCreate means this runs when the fragment is really destroyed,
     * not on rotation, so adapters, the four content observers and the media scanner are released
     * here.
     */
    @Override
    public void onDestroy() {
        if (selectedItems != null) {
            selectedItems.clear();
            selectedItems = null;
        }
        if (contentAdapter != null) {
            contentAdapter.clear();
            contentAdapter = null;
        }
        if (serviceAdapter != null) {
            serviceAdapter.clear();
            serviceAdapter = null;
        }
        if (accountAdapter != null) {
            accountAdapter.clear();
            accountAdapter = null;
        }
        if (accountObserver != null) {
            getActivity().getContentResolver().unregisterContentObserver(accountObserver);
            accountObserver = null;
        }
        if (folderObserver != null) {
            getActivity().getContentResolver().unregisterContentObserver(folderObserver);
            folderObserver = null;
        }
        if (downloadObserver != null) {
            getActivity().getContentResolver().unregisterContentObserver(downloadObserver);
            downloadObserver = null;
        }
        if (searchObserver != null) {
            getActivity().getContentResolver().unregisterContentObserver(searchObserver);
            searchObserver = null;
        }
        if (displayItems != null) {
            displayItems.clear();
            displayItems = null;
        }
        if (mediaScanner != null) {
            mediaScanner.disconnect();
            mediaScanner = null;
        }
        super.onDestroy();
    }

    /**
     * Creates adapters and observers once per fragment instance. The content adapter gets the
     * fragment's tag when it is one of the three chooser tags and "open_storage" otherwise;
     * "open_storage" is also the key the sort settings are stored under. The tag must be non-null
     * for these comparisons.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gridMode = LauncherPreferences.getInstance(getActivity()).isLocalListMode();
        // Retained across configuration changes, so downloadId, cloudState, the adapters and the
        // observers survive while onCreateView rebuilds the views.
        setRetainInstance(true);
        if (!getTag().equals("cloud_save_as_chooser") && !getTag().equals("cloud_folder_dialog")
                && !getTag().equals("cloud_open_dialog")) {
            contentAdapter = new FileListAdapter(getActivity(), "open_storage");
        } else {
            contentAdapter = new FileListAdapter(getActivity(), getTag());
        }
        accountAdapter = new AccountAdapter(getActivity(), R.layout.cloud_account_list_item);
        // The adapter's row views call these three listeners, which read each row's position from
        // its tag.
        accountAdapter.itemClickListener = itemClickListener;
        accountAdapter.itemLongClickListener = itemLongClickListener;
        accountAdapter.logoutClickListener = logoutClickListener;
        accountObserver = new AccountContentObserver();
        folderObserver = new FolderContentObserver();
        downloadObserver = new DownloadStateObserver();
        searchObserver = new SearchResultObserver();
        // Each observer is registered with notifyForDescendants true, so a change under any Uri
        // below these bases triggers it; their Handlers, made here, run onChange on the main
        // thread.
        getActivity().getContentResolver().registerContentObserver(CloudServiceConstants.ACCOUNT_URI, true, accountObserver);
        getActivity().getContentResolver().registerContentObserver(CloudServiceConstants.FOLDER_URI, true, folderObserver);
        getActivity().getContentResolver().registerContentObserver(CloudServiceConstants.LODING_URI, true, downloadObserver);
        getActivity().getContentResolver().registerContentObserver(CloudServiceConstants.SEARCH_URI, true, searchObserver);
        // Holds only a weak reference to this fragment; it receives the scan-finished message from
        // DownloadStateObserver.
        downloadHandler = new DownloadHandler(this);
    }

    /**
     * Builds the view, restores the user's place from the activity intent, lays out the account
     * rows and wires the file list. It runs again for each rebuilt view while the retained fields
     * keep their values.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cloud_fragment, null);
        // The host activity must implement NavigationViewCallback; the cast fails otherwise.
        navigationHost = (NavigationViewCallback) getActivity();
        getActivity().setTitle(getResources().getString(R.string.cloud));
        setHasOptionsMenu(true);
        // "cloud_state" and "cloud_folder" are written by updateView and updateFolderView, so a
        // rebuilt view returns to the same state and folder; picker mode does not read them.
        if (!pickerMode && getActivity() != null && getActivity().getIntent() != null) {
            cloudState = getActivity().getIntent().getIntExtra("cloud_state", 0);
            currentFolderId = getActivity().getIntent().getStringExtra("cloud_folder");
        }
        // Without a network the view starts on the account list at the root folder, and the intent
        // is updated so later restores agree with it.
        if (!CloudDialogHelper.isNetworkConnected(getActivity())) {
            cloudState = 0;
            getActivity().getIntent().putExtra("cloud_state", 0);
            selectedAccountIndex = 0;
            currentFolderId = "<root>";
        }
        listLayout = (ViewGroup) view.findViewById(R.id.list_layout);
        loginLayout = (ViewGroup) view.findViewById(R.id.login_layout);
        accountLayout = (CloudAccountListLayout) view.findViewById(R.id.account_layout);
        accountLayout.setDropListener(new CloudAccountListLayout.OnDropListener() {
            @Override
            public final void onDrop(int from, int to) {
                // Worked through with [A,B,C,D]: from 0, to 3 gives target 2; removing A leaves
                // [B,C,D] and inserting at 2 yields [B,C,A,D]. From 3, to 1: from is greater than
                // to, so D goes to index 1, yielding [A,D,B,C]. A drop where to equals from + 1
                // changes nothing.
                int target = to - 1;
                if (from != target) {
                    CloudAccount item = accountAdapter.getItem(from);
                    accountAdapter.remove(item);
                    if (from > to) {
                        accountAdapter.insert(item, to);
                    } else {
                        accountAdapter.insert(item, target);
                    }
                    // store the new order, notifying only with the last update
                    for (int i = 0; i < accountAdapter.getCount(); i++) {
                        ContentValues values = new ContentValues();
                        if (i < accountAdapter.getCount() - 1) {
                            values.put("not_send_update_noti", Boolean.TRUE);
                        }
                        // "arrange" is 1-based, so [B,C,A,D] stores B=1, C=2, A=3, D=4; each
                        // update targets its row by _id.
                        values.put("arrange", Integer.valueOf(i + 1));
                        getActivity().getContentResolver().update(CloudServiceConstants.ACCOUNT_URI, values,
                                "_id = " + accountAdapter.getItem(i).id, null);
                    }
                }
            }
        });
        // Needs accountLayout found above; it fills it with one view per account plus the
        // add-account row.
        reloadAccounts();
        ((TextView) view.findViewById(R.id.current_path)).setSelected(true);
        listView = (AbsListView) view.findViewById(R.id.list_view);
        // Multiple-choice mode is set once here; selectionMode and setCheckable decide whether
        // checks are drawn and how openItem treats a tap.
        listView.setEmptyView(view.findViewById(R.id.empty_layout));
        listView.setAdapter(contentAdapter);
        listView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // While an open request is followed, taps are ignored so a second file cannot be
                // opened over it.
                if (downloadId > 0) {
                    return;
                }
                // LauncherActivity's menu-clickable flag acts as a 300 ms debounce shared with
                // DownloadHandler: a tap is dropped while the flag is false, and the flag is set
                // false now and restored by the delayed runnables.
                if (getActivity() instanceof LauncherActivity) {
                    if (!((LauncherActivity) getActivity()).isMenuClickable()) {
                        return;
                    }
                    ((LauncherActivity) getActivity()).setMenuClickable(false);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            if (getActivity() != null) {
                                ((LauncherActivity) getActivity()).setMenuClickable(true);
                            }
                        }
                    }, 300L);
                }
                openItem(position);
                // A second restore is scheduled after openItem returns; whichever runnable fires
                // first sets the flag back to true.
                if (getActivity() instanceof LauncherActivity) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            if (getActivity() != null) {
                                ((LauncherActivity) getActivity()).setMenuClickable(true);
                            }
                        }
                    }, 300L);
                }
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public final boolean onItemLongClick(AdapterView<?> parent, View itemView, int position, long id) {
                // A long press toggles the check of any row except the up-folder entry, a
                // SimpleListItem; the press is consumed either way as long as the position is
                // within the adapter.
                if (contentAdapter != null && position < contentAdapter.getCount()) {
                    if (!(contentAdapter.getItem(position) instanceof SimpleListItem)) {
                        toggleItemChecked(position);
                    }
                    return true;
                }
                return false;
            }
        });
        // A new view starts with selection off, whatever state the retained fields held.
        selectionMode = false;
        contentAdapter.setCheckable(false);
        // gridMode true leads to setListMode's single column, false to setGridMode's columns.
        if (gridMode) {
            setListMode(view);
        } else {
            setGridMode(view);
        }
        // The adapter gets the same flag so its row layout matches the column setup.
        contentAdapter.setLocalListMode(gridMode);
        updateView(view);
        return view;
    }

    /**
     * Handles a tap on the row at position. In selection mode only the up entry navigates; other
     * taps just refresh the selection menu, since multiple-choice mode has already toggled the
     * check. Directories navigate by id, files go to pickerCallback in picker mode, and otherwise
     * a loading row is inserted for the service unless the document is already busy.
     */
    protected final void openItem(int position) {
        this.selectedPosition = position;
        ListItem item = contentAdapter.getItem(this.selectedPosition);
        if (selectionMode) {
            if (item instanceof SimpleListItem) {
                // The up entry's path holds the parent folder id, which updateFolderView copied
                // from the first element of the folder's parents list.
                currentFolderId = item.entry.getPath();
                listView.clearChoices();
                contentAdapter.notifyDataSetChanged();
                // Folder actions stay disabled until the new folder's items are published;
                // showEmptyState enables them again.
                if (!pickerMode) {
                    MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_new_folder, false);
                    MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_refresh, false);
                    MenuHelper.setMenuItemVisible(optionsMenu, R.id.action_storage_mode_gridview, false);
                    MenuHelper.setMenuItemVisible(optionsMenu, R.id.action_storage_mode_list_normal, false);
                    MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_sort, false);
                    MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_search, false);
                    MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_storage_mode_select, false);
                }
                // Selection ends before leaving the folder, since the checked positions belong to
                // the old listing.
                exitSelectMode();
                getView().findViewById(R.id.list_loading).setVisibility(View.VISIBLE);
                getView().findViewById(R.id.list_empty).setVisibility(View.GONE);
                getView().findViewById(R.id.list_disconnect).setVisibility(View.GONE);
                // The list is emptied, the service is asked for fresh metadata, and
                // updateFolderView shows whatever metadata is already cached;
                // FolderContentObserver reloads the listing when the service writes new data.
                contentAdapter.clear();
                CloudAccount account = accountAdapter.getItem(selectedAccountIndex);
                requestFolderUpdate(account);
                updateFolderView(account, getView(), false);
            }
            // For the up entry this runs after selection has ended; for other rows it updates the
            // menu and the drawn checks after the tap toggled one.
            updateSelectionMenu();
            return;
        }
        // Directories are navigated by getId here, while the up entry above uses getPath.
        if (item.entry.isDirectory()) {
            currentFolderId = item.entry.getId();
            listView.clearChoices();
            contentAdapter.notifyDataSetChanged();
            if (!pickerMode) {
                MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_new_folder, false);
                MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_refresh, false);
                MenuHelper.setMenuItemVisible(optionsMenu, R.id.action_storage_mode_gridview, false);
                MenuHelper.setMenuItemVisible(optionsMenu, R.id.action_storage_mode_list_normal, false);
                MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_sort, false);
                MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_search, false);
                MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_storage_mode_select, false);
            }
            getView().findViewById(R.id.list_loading).setVisibility(View.VISIBLE);
            getView().findViewById(R.id.list_empty).setVisibility(View.GONE);
            getView().findViewById(R.id.list_disconnect).setVisibility(View.GONE);
            contentAdapter.clear();
            CloudAccount account = accountAdapter.getItem(selectedAccountIndex);
            requestFolderUpdate(account);
            updateFolderView(account, getView(), false);
            return;
        }
        // Picker mode reports only the file name and requests nothing from the service.
        if (pickerMode) {
            if (pickerCallback != null && pickerCallback.getStorageCallback() != null) {
                pickerCallback.getStorageCallback().onFileSelected(item.entry.getName());
            }
            return;
        }
        CloudAccount account = accountAdapter.getItem(selectedAccountIndex);
        // Both fields are cleared so values from an earlier open cannot leak into this request.
        downloadLocalPath = null;
        selectedDocumentId = null;
        String parentId;
        // A CloudTempItem is a file already cached on the device, so its absolute path is sent
        // along; a CloudFile sends its id and its own localPath, which may be null.
        if (item.entry instanceof CloudTempItem) {
            CloudTempItem tempItem = (CloudTempItem) item.entry;
            downloadLocalPath = tempItem.getAbsolutePath();
            selectedDocumentId = tempItem.id;
            parentId = tempItem.pid;
        } else if (item.entry instanceof CloudFile) {
            CloudFile cloudFile = (CloudFile) item.entry;
            selectedDocumentId = cloudFile.id;
            downloadLocalPath = cloudFile.localPath;
            parentId = cloudFile.parentId;
        } else {
            parentId = null;
        }
        // A positive loading state means the document is busy: 1 picks the busy-uploading message,
        // 2 the busy-downloading one, and any other positive value the already-open message. No
        // row is inserted in those cases.
        int downloadStatus = CloudServiceHelper.getDocumentLoadingState(getActivity(), account.id, selectedDocumentId,
                downloadLocalPath, getActivity().getTaskId());
        if (downloadStatus > 0) {
            switch (downloadStatus) {
                case 1:
                    Toast.makeText(new ContextThemeWrapper(getActivity(),
                            android.R.style.Theme_Holo_Light_Dialog_NoActionBar),
                            String.format(getText(R.string.cloud_busy_uloading).toString(), item.entry.getName()),
                            Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    Toast.makeText(new ContextThemeWrapper(getActivity(),
                            android.R.style.Theme_Holo_Light_Dialog_NoActionBar),
                            String.format(getText(R.string.cloud_busy_downloading).toString(), item.entry.getName()),
                            Toast.LENGTH_SHORT).show();
                    break;
                default:
                    Toast.makeText(new ContextThemeWrapper(getActivity(),
                            android.R.style.Theme_Holo_Light_Dialog_NoActionBar), R.string.msg_open_fail_already_open,
                            Toast.LENGTH_SHORT).show();
                    break;
            }
        } else if (selectedDocumentId != null) {
            // The progress dialog stays up until DownloadStateObserver sees the row change and
            // dismisses it.
            showProgress(getActivity().getString(R.string.msg_processing));
            ContentResolver contentResolver = getActivity().getContentResolver();
            ContentValues values = new ContentValues();
            values.put("account_id", Integer.valueOf(account.id));
            // local_path and parent_id are only written when known; the row is keyed to this task
            // id and this package.
            if (downloadLocalPath != null) {
                values.put("local_path", downloadLocalPath);
            }
            values.put("document_id", selectedDocumentId);
            values.put("document_name", item.entry.getName());
            if (parentId != null) {
                values.put("parent_id", parentId);
            }
            // loding_type 0 and loding_state 0 are the values this fragment writes for an open
            // request; DownloadStateObserver reacts when the row's state changes.
            values.put("loding_type", Integer.valueOf(0));
            values.put("loding_state", Integer.valueOf(0));
            values.put("task_id", Integer.valueOf(getActivity().getTaskId()));
            values.put("edit_packagename", getActivity().getPackageName());
            // The id parsed from the Uri returned by insert becomes downloadId, the one row
            // DownloadStateObserver reads.
            downloadId = (int) ContentUris.parseId(contentResolver.insert(CloudServiceConstants.LODING_URI, values));
            // Cleared so the progress dialog takes its title and file name from the first state-1
            // update.
            downloadTitleRes = 0;
            downloadFileName = null;
            // DownloadStateObserver reads this when the download finishes to decide whether to
            // URL-decode the path.
            isOneDrive = account.serviceType.equalsIgnoreCase("onedrive");
        }
    }

    /**
     * Drops everything tied to the open account: the running batch task, the selection snapshot,
     * the logout, folder and service dialogs, the download dialog and both item buffers.
     * updateView calls it when returning to the account list.
     */
    private void clearDialogs() {
        if (folderLoadTask != null) {
            folderLoadTask.cancel(true);
            folderLoadTask = null;
        }
        if (selectedItems != null) {
            selectedItems.clear();
            selectedItems = null;
        }
        // An exception from any of these dismissals is swallowed and ends this block early; the
        // steps after the block still run.
        try {
            if (logoutDialog != null) {
                if (getActivity() != null) {
                    logoutDialog.dismiss();
                }
                logoutDialog = null;
            }
            if (folderDialog != null) {
                if (getActivity() != null) {
                    folderDialog.dismiss();
                }
                folderDialog = null;
            }
            if (serviceDialog != null) {
                if (getActivity() != null) {
                    serviceDialog.dismiss();
                }
                serviceDialog = null;
            }
        } catch (Exception e) {
        }
        // Skipped while paused, when onPause has already dismissed and cleared the dialog.
        if (downloadDialog != null && getFragmentManager() != null && !paused) {
            downloadDialog.dismiss();
            downloadDialog = null;
        }
        if (pendingFiles != null) {
            pendingFiles.clear();
            pendingFiles = null;
        }
        if (displayItems != null) {
            displayItems.clear();
            displayItems = null;
        }
    }

    /**
     * Applies cloudState to the given view. State 0 resets to the account list; state 1 shows the
     * selected account's title and either reruns a search that is still set or loads
     * currentFolderId. A null view does nothing.
     */
    protected final void updateView(View view) {
        if (view == null) {
            return;
        }
        // Written first so onCreateView restores this state when the view is rebuilt.
        if (getActivity() != null && getActivity().getIntent() != null) {
            getActivity().getIntent().putExtra("cloud_state", cloudState);
        }
        switch (cloudState) {
            case 0:
                exitSelectMode();
                clearDialogs();
                // Leaving the account always restarts the next visit at its root placeholder.
                currentFolderId = "<root>";
                loginLayout.setVisibility(View.VISIBLE);
                listLayout.setVisibility(View.GONE);
                if (contentAdapter != null) {
                    contentAdapter.clear();
                    contentAdapter.setNotifyOnChange(true);
                    contentAdapter.notifyDataSetChanged();
                }
                // In picker mode state 0 only resets the list; the navigation, title and menu work
                // below belongs to the full screen.
                if (!pickerMode) {
                    if (navigationHost != null) {
                        navigationHost.onInitNavigatnionViewListenerCallBack(true);
                    }
                    if (getActivity() != null && getActivity().getIntent() != null) {
                        // The remembered account id is reset to 0; reloadAccounts selects the
                        // account whose id matches this extra.
                        getActivity().getIntent().putExtra("cloud_account", 0);
                    }
                    if (view.findViewById(R.id.account_name) != null) {
                        view.findViewById(R.id.account_name).setVisibility(View.GONE);
                    }
                    getActivity().setTitle(getResources().getString(R.string.cloud));
                    MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_new_folder, true);
                    MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_refresh, true);
                    // With a query still set, the layout toggles stay hidden.
                    if (searchQuery != null && searchQuery.length() > 0) {
                        MenuHelper.setMenuItemVisible(optionsMenu, R.id.action_storage_mode_gridview, false);
                        MenuHelper.setMenuItemVisible(optionsMenu, R.id.action_storage_mode_list_normal, false);
                    }
                    MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_sort, true);
                    MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_search, true);
                    MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_storage_mode_select, true);
                    return;
                }
                break;
            case 1: {
                // The account at selectedAccountIndex must exist here; the callers set the index
                // before switching to state 1.
                CloudAccount item = accountAdapter.getItem(selectedAccountIndex);
                // One special service type string is rewritten to the other and given the
                // bi_branonia icon; the change is made on the adapter's own object, so later reads
                // of this account see the new type. updateFolderView does the same.
                if (item.serviceType != null && item.serviceType.equals("Branonia 24")) {
                    item.serviceType = "Lordedor Space";
                    item.icon = BitmapFactory.decodeResource(getResources(), R.drawable.bi_branonia);
                }
                if (!pickerMode) {
                    if (navigationHost != null) {
                        navigationHost.onInitNavigatnionViewListenerCallBack(false);
                    }
                    loginLayout.setVisibility(View.GONE);
                    listLayout.setVisibility(View.VISIBLE);
                    if (view.findViewById(R.id.account_name) != null) {
                        view.findViewById(R.id.account_name).setVisibility(View.VISIBLE);
                    }
                    if (getActivity() != null && getActivity().getIntent() != null) {
                        // The account id and folder go into the intent so reloadAccounts and
                        // onCreateView can find this place again.
                        getActivity().getIntent().putExtra("cloud_account", item.id);
                    }
                    if (getActivity() != null && getActivity().getIntent() != null) {
                        getActivity().getIntent().putExtra("cloud_folder", currentFolderId);
                    }
                    // The logout button is shown only on non-phone layouts.
                    if (!LauncherUtils.isPhoneLayout(getActivity()) && view.findViewById(R.id.logout_button) != null) {
                        view.findViewById(R.id.logout_button).setVisibility(View.VISIBLE);
                    }
                    // Folder actions stay disabled until the folder's items are published.
                    MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_new_folder, false);
                    MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_refresh, false);
                    MenuHelper.setMenuItemVisible(optionsMenu, R.id.action_storage_mode_gridview, false);
                    MenuHelper.setMenuItemVisible(optionsMenu, R.id.action_storage_mode_list_normal, false);
                    MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_sort, false);
                    MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_search, false);
                    MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_storage_mode_select, false);
                    // The service type in bold is the title until updateFolderView replaces it
                    // with the full path inside a subfolder.
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    builder.append(item.serviceType);
                    builder.setSpan(new StyleSpan(Typeface.BOLD), 0, item.serviceType.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ((TextView) view.findViewById(R.id.current_path)).setText(builder);
                    titleIcon = new BitmapDrawable(item.icon);
                    // The icon is as tall as the path text with half that as padding; for example
                    // 42 px text gives a 42 by 42 icon and 21 px padding.
                    int iconSize = (int) ((TextView) view.findViewById(R.id.current_path)).getTextSize();
                    titleIcon.setBounds(0, 0, iconSize, iconSize);
                    // right-to-left layouts put the icon on the right
                    if ((getActivity().getResources().getConfiguration().screenLayout & 0x80) == 128) {
                        ((TextView) view.findViewById(R.id.current_path)).setCompoundDrawables(null, null, titleIcon, null);
                    } else {
                        ((TextView) view.findViewById(R.id.current_path)).setCompoundDrawables(titleIcon, null, null, null);
                    }
                    ((TextView) view.findViewById(R.id.current_path)).setCompoundDrawablePadding(iconSize / 2);
                } else if (pickerCallback != null && pickerCallback.getPathAdapter() != null) {
                    pickerCallback.getPathAdapter().setLabel(item.serviceType);
                    pickerCallback.getPathAdapter().notifyDataSetChanged();
                }
                // showOfflineState acts only when connected was true; otherwise the view stays as
                // it is until scheduleRefresh sets the flag and calls back here.
                if (!CloudDialogHelper.isNetworkConnected(getActivity())) {
                    showOfflineState();
                    return;
                }
                // This load is the one a connected network calls for, so scheduleRefresh does not
                // start a second one.
                connected = true;
                // The loading placeholder is shown while the service works on the request.
                view.findViewById(R.id.list_loading).setVisibility(View.VISIBLE);
                view.findViewById(R.id.list_empty).setVisibility(View.GONE);
                view.findViewById(R.id.list_disconnect).setVisibility(View.GONE);
                // A query kept from before is run again by the service, and its results arrive
                // through SearchResultObserver rather than through the folder path.
                if (searchQuery != null && searchQuery.length() > 0) {
                    searchMode = true;
                    view.findViewById(R.id.search_result).setVisibility(View.VISIBLE);
                    getActivity().setTitle(getResources().getString(R.string.dialog_title_search));
                    MenuHelper.setMenuItemVisible(optionsMenu, R.id.action_storage_mode_gridview, false);
                    MenuHelper.setMenuItemVisible(optionsMenu, R.id.action_storage_mode_list_normal, false);
                    MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_new_folder, false);
                    MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_refresh, false);
                    view.findViewById(R.id.list_loading).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.list_empty).setVisibility(View.GONE);
                    view.findViewById(R.id.list_disconnect).setVisibility(View.GONE);
                    if (pendingFiles != null) {
                        pendingFiles.clear();
                    }
                    contentAdapter.clear();
                    contentAdapter.setNotifyOnChange(true);
                    contentAdapter.notifyDataSetChanged();
                    ((TextView) view.findViewById(R.id.search_result)).setText("");
                    ((TextView) view.findViewById(R.id.current_path)).setText("'" + searchQuery + "'");
                    // The service is addressed by explicit package and class name, so the intent
                    // reaches only that service.
                    Intent intent = new Intent();
                    intent.setClassName(CloudServiceConstants.APP_PACKAGE,
                            "com.lordedor.androidpc.cloud_service.service.CloudService");
                    intent.setAction(CloudServiceConstants.ACTION_SEARCH);
                    intent.putExtra("account_id", item.id);
                    intent.putExtra("searchText", searchQuery);
                    getActivity().startService(intent);
                } else {
                    // Without a query the list is cleared, fresh metadata is requested and the
                    // cached folder is shown at once.
                    contentAdapter.clear();
                    requestFolderUpdate(item);
                    updateFolderView(item, view, false);
                    getActivity().setTitle(item.serviceType);
                }
                // Rebuilds the menu; for state 1 onCreateOptionsMenu shows each item disabled
                // until loading finishes.
                getActivity().invalidateOptionsMenu();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Switches the open account to the disconnected placeholder, ending selection and search
     * first. The connected flag makes it act once per loss of network, and scheduleRefresh sets
     * the flag again when the network returns.
     */
    public final void showOfflineState() {
        if (!connected) {
            return;
        }
        if (selectionMode) {
            exitSelectMode();
        }
        if (searchMode) {
            setSearchMode(false);
        }
        connected = false;
        // Closes the progress, rename and delete dialogs, whose requests cannot finish offline.
        dismissDialogs();
        if (contentAdapter != null) {
            contentAdapter.clear();
            contentAdapter.notifyDataSetChanged();
        }
        if (getView() != null) {
            View view = getView();
            view.findViewById(R.id.list_loading).setVisibility(View.GONE);
            view.findViewById(R.id.list_empty).setVisibility(View.GONE);
            view.findViewById(R.id.list_disconnect).setVisibility(View.VISIBLE);
            if (!pickerMode) {
                MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_new_folder, false);
                MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_refresh, false);
                MenuHelper.setMenuItemVisible(optionsMenu, R.id.action_storage_mode_gridview, false);
                MenuHelper.setMenuItemVisible(optionsMenu, R.id.action_storage_mode_list_normal, false);
                MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_sort, false);
                MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_search, false);
                MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_storage_mode_select, false);
            }
        }
    }

    /**
     * The flag starts false, so the first resume with a network refreshes an open account unless
     * updateView has already loaded it.
     */
    final void scheduleRefresh() {
        // Acts once per regained connection; showOfflineState clears the flag again.
        if (connected) {
            return;
        }
        connected = true;
        // Nothing needs reloading on the account list; for an open account updateView reloads the
        // folder or search.
        if (cloudState != 0 && getView() != null) {
            updateView(getView());
        }
    }

    /**
     * Listens for connectivity changes and the service's two error broadcasts while the fragment
     * is started. The receiver is rebuilt each start because onStop sets it to null.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (connectivityReceiver == null) {
            connectivityReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // A broadcast arriving after the fragment was detached is ignored.
                    if (getActivity() == null) {
                        return;
                    }
                    String action = intent.getAction();
                    // A regained network reloads through scheduleRefresh; a lost one switches to
                    // the disconnected placeholder.
                    if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
                        if (CloudDialogHelper.isNetworkConnected(getActivity())) {
                            scheduleRefresh();
                        } else {
                            showOfflineState();
                        }
                    } else if (CloudServiceConstants.ACTION_NETWORK_ERROR.equals(action)) {
                        dismissProgress();
                        Toast.makeText(getActivity(), R.string.cloud_disconnect, Toast.LENGTH_SHORT).show();
                    } else if (CloudServiceConstants.ACTION_OPERATION_ERROR.equals(action)) {
                        dismissProgress();
                        if (downloadId > 0) {
                            if (downloadDialog != null && getFragmentManager() != null && !paused) {
                                downloadDialog.dismiss();
                                downloadDialog = null;
                            }
                            deleteDownloadRecord(downloadId);
                            downloadId = 0;
                        }
                    }
                }
            };
        }
        if (connectivityReceiver != null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            filter.addAction(CloudServiceConstants.ACTION_NETWORK_ERROR);
            filter.addAction(CloudServiceConstants.ACTION_OPERATION_ERROR);
            getActivity().registerReceiver(connectivityReceiver, filter);
        }
        // Checks left from before are cleared unless the user is in selection mode.
        if (!selectionMode) {
            listView.clearChoices();
        }
    }

    /**
     * Paired with the registration in onStart.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (connectivityReceiver != null) {
            getActivity().unregisterReceiver(connectivityReceiver);
            connectivityReceiver = null;
        }
    }

    /**
     * On resume: checks the service version and relaunches the app when it is incompatible, starts
     * the service, logs out Google Drive accounts missing from the device, completes a deferred
     * progress dismissal and reconciles network changes that happened while paused.
     */
    @Override
    @SuppressLint("MissingPermission")
    public void onResume() {
        super.onResume();
        paused = false;
        // When incompatible, this activity finishes and the package's launch intent is started;
        // the rest of resume is skipped.
        if (!CloudServiceHelper.isServiceVersionCompatible((Context) getActivity())) {
            getActivity().finish();
            Intent launchIntent = getActivity().getPackageManager()
                    .getLaunchIntentForPackage(getActivity().getPackageName());
            getActivity().startActivity(launchIntent);
            return;
        }
        // The service is started on each resume, before any requests are sent to it.
        CloudServiceHelper.startCloudService(getActivity());
        if (accountAdapter != null && accountAdapter.getCount() > 0) {
            AccountManager accountManager = AccountManager.get(getActivity());
            Account[] googleAccounts = null;
            for (int i = 0; i < accountAdapter.getCount(); i++) {
                CloudAccount item = accountAdapter.getItem(i);
                if (item.serviceType != null && item.serviceType.equals("Google Drive")) {
                    // The device's "com.google" accounts are fetched at most once per resume, and
                    // only when a Google Drive row exists; a row counts as present when a device
                    // account has the same name.
                    if (googleAccounts == null) {
                        googleAccounts = accountManager.getAccountsByType("com.google");
                    }
                    boolean found = false;
                    for (Account account : googleAccounts) {
                        if (account.name != null && account.name.equals(item.accountName)) {
                            found = true;
                            break;
                        }
                    }
                    // log out drive accounts removed from the device
                    if (!found) {
                        Intent intent = new Intent();
                        intent.setClassName(CloudServiceConstants.APP_PACKAGE,
                                "com.lordedor.androidpc.cloud_service.service.CloudService");
                        intent.setAction(CloudServiceConstants.ACTION_LOGOUT);
                        intent.putExtra("service_type", item.serviceType);
                        intent.putExtra("account_id", item.id);
                        getActivity().startService(intent);
                    }
                }
            }
        }
        // Completes a dismissal deferred because the fragment was paused.
        if (dismissPending) {
            dismissProgress();
        }
        // The network came back while paused, so scheduleRefresh reloads; the opposite change
        // shows the disconnected view.
        if (CloudDialogHelper.isNetworkConnected(getActivity()) && !connected) {
            scheduleRefresh();
            return;
        }
        if (!CloudDialogHelper.isNetworkConnected(getActivity()) && connected) {
            showOfflineState();
        }
    }

    /**
     * The download dialog is closed here while the fragment manager still accepts it, before
     * paused is set, since the dismissal itself checks !paused. DownloadStateObserver re-creates
     * it on the next state-1 update after resume.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (downloadDialog != null && getFragmentManager() != null && !paused) {
            downloadDialog.dismiss();
            downloadDialog = null;
        }
        paused = true;
    }

    /**
     * Back-key handler for the host; it returns false when it handled the key itself. Order: end
     * selection, end search, go to the parent folder, leave the account; it returns true only on
     * the account list so the host may close.
     */
    @Override
    public boolean finish() {
        if (selectionMode) {
            exitSelectMode();
            return false;
        }
        if (searchMode) {
            setSearchMode(false);
            return false;
        }
        if (cloudState != 0) {
            if (contentAdapter != null && contentAdapter.getCount() > 0) {
                // When the first row is the up entry, back goes to the folder in its path;
                // otherwise the account is left.
                ListItem item = contentAdapter.getItem(0);
                if (item instanceof SimpleListItem) {
                    currentFolderId = item.entry.getPath();
                    if (pickerMode) {
                        listView.clearChoices();
                    }
                    getView().findViewById(R.id.list_loading).setVisibility(View.VISIBLE);
                    getView().findViewById(R.id.list_empty).setVisibility(View.GONE);
                    getView().findViewById(R.id.list_disconnect).setVisibility(View.GONE);
                    MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_new_folder, false);
                    MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_refresh, false);
                    MenuHelper.setMenuItemVisible(optionsMenu, R.id.action_storage_mode_gridview, false);
                    MenuHelper.setMenuItemVisible(optionsMenu, R.id.action_storage_mode_list_normal, false);
                    MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_sort, false);
                    MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_search, false);
                    MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_storage_mode_select, false);
                    contentAdapter.clear();
                    CloudAccount account = accountAdapter.getItem(selectedAccountIndex);
                    requestFolderUpdate(account);
                    updateFolderView(account, getView(), false);
                    return false;
                }
            }
            // No parent to go to, so the account list is shown.
            cloudState = 0;
            updateView(getView());
            getActivity().invalidateOptionsMenu();
            return false;
        }
        // On the account list the menu is rebuilt and the host may act on the back key.
        getActivity().invalidateOptionsMenu();
        return true;
    }

    /**
     * Returns the positions whose value is true; the array can also hold false entries for rows
     * that were unchecked. Example: {2:true, 5:false, 7:true} gives [2, 7].
     */
    private ArrayList<Integer> getCheckedPositions() {
        SparseBooleanArray checkedPositions = listView.getCheckedItemPositions();
        ArrayList<Integer> list = new ArrayList<>();
        for (int i = 0; i < checkedPositions.size(); i++) {
            if (checkedPositions.get(checkedPositions.keyAt(i), false)) {
                list.add(Integer.valueOf(checkedPositions.keyAt(i)));
            }
        }
        return list;
    }

    /**
     * Flips between the one-column and multi-column layouts. gridMode true means one column, so
     * that case calls setGridMode and sets false. The menu then offers the opposite layout, and
     * LauncherActivity is told the new mode.
     */
    private void toggleGridMode() {
        if (getView() == null) {
            return;
        }
        if (gridMode) {
            setGridMode(getView());
            gridMode = false;
        } else {
            setListMode(getView());
            gridMode = true;
        }
        if (optionsMenu != null) {
            MenuHelper.setMenuItemVisible(optionsMenu, R.id.action_storage_mode_gridview, gridMode);
            MenuHelper.setMenuItemVisible(optionsMenu, R.id.action_storage_mode_list_normal, !gridMode);
        }
        if (getActivity() instanceof LauncherActivity) {
            ((LauncherActivity) getActivity()).setOpenListViewMode(gridMode);
        }
        contentAdapter.setLocalListMode(gridMode);
    }

    /**
     * One column with no padding or spacing; the casts require list_view to be a GridView in the
     * layout.
     */
    private void setListMode(View view) {
        ((GridView) view.findViewById(R.id.list_view)).setNumColumns(1);
        listView.setPadding(0, 0, 0, 0);
        ((GridView) listView).setVerticalSpacing(0);
        ((GridView) listView).setHorizontalSpacing(0);
    }

    /**
     * Non-phone layouts use -1, GridView.AUTO_FIT, and keep the layout's spacing; phones get two
     * columns with recent_grid_item_spacing as padding and gaps and no bottom padding.
     */
    private void setGridMode(View view) {
        if (!LauncherUtils.isPhoneLayout(getActivity())) {
            ((GridView) view.findViewById(R.id.list_view)).setNumColumns(-1);
            return;
        }
        ((GridView) listView).setNumColumns(2);
        int spacing = getResources().getDimensionPixelSize(R.dimen.recent_grid_item_spacing);
        listView.setPadding(spacing, spacing, spacing, 0);
        ((GridView) listView).setVerticalSpacing(spacing);
        ((GridView) listView).setHorizontalSpacing(spacing);
    }

    private void toggleSelectMode() {
        if (selectionMode) {
            exitSelectMode();
            return;
        }
        enterSelectMode();
    }

    /**
     * Enables the item actions, then updateSelectionMenu narrows them by how many and which rows
     * are checked; toggleItemChecked calls this on each new check.
     */
    private void enterSelectMode() {
        MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_refresh, false);
        MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_new_folder, false);
        MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_rename, true);
        MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_move, true);
        MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_delete, true);
        MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_download, true);
        MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_sort, false);
        selectionMode = true;
        updateSelectionMenu();
        contentAdapter.setCheckable(true);
    }

    /**
     * Acts only while the fragment is visible and has a view: closes the progress, rename and
     * delete dialogs, restores folder actions, disables item actions and clears the checks. The
     * choice-mode test matches the multiple-choice mode set in onCreateView.
     */
    public final void exitSelectMode() {
        if (isVisible() && getView() != null) {
            dismissDialogs();
            if (listView.getChoiceMode() == AbsListView.CHOICE_MODE_MULTIPLE) {
                MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_refresh, true);
                MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_new_folder, true);
                MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_rename, false);
                MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_move, false);
                MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_delete, false);
                MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_download, false);
                if (!LauncherUtils.isPhoneLayout(getActivity())) {
                    LauncherUtils.isNonStandardDensity(getActivity());
                }
                MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_sort, true);
                listView.clearChoices();
                selectionMode = false;
                contentAdapter.setCheckable(false);
            }
        }
    }

    /**
     * Enables item actions by the checked count: none disables all four, one enables all, more
     * than one enables all but rename. Any checked directory then disables download and move, so a
     * file plus a folder leaves delete only. The adapter also gets the checked positions to draw
     * them.
     */
    private void updateSelectionMenu() {
        ArrayList<ListItem> selectItems = getCheckedItems();
        if (selectItems.size() == 0) {
            MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_rename, false);
            MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_move, false);
            MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_download, false);
            MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_delete, false);
        } else if (selectItems.size() == 1) {
            MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_rename, true);
            MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_move, true);
            MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_download, true);
            MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_delete, true);
        } else if (selectItems.size() > 1) {
            MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_rename, false);
            MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_move, true);
            MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_download, true);
            MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_delete, true);
        }
        for (ListItem selected : selectItems) {
            if (selected.entry.isDirectory()) {
                MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_download, false);
                MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_move, false);
            }
        }
        contentAdapter.setSelectedPositions(getCheckedPositions());
        contentAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the checked rows as adapter items, skipping positions at or beyond the current
     * count, which can be left behind after the adapter is cleared without clearing the checks.
     */
    private ArrayList<ListItem> getCheckedItems() {
        SparseBooleanArray positions = listView.getCheckedItemPositions();
        ArrayList<ListItem> checked = new ArrayList<>();
        for (int i = 0; i < positions.size(); i++) {
            int key = positions.keyAt(i);
            if (positions.get(key, false) && listView.getAdapter().getCount() > key) {
                checked.add((ListItem) listView.getAdapter().getItem(key));
            }
        }
        return checked;
    }

    /**
     * Toolbar up: ends search first; otherwise returns straight to the account list, not to the
     * parent folder as finish does.
     */
    public final void navigateUp() {
        if (searchMode) {
            setSearchMode(false);
            return;
        }
        cloudState = 0;
        getActivity().getIntent().putExtra("cloud_state", cloudState);
        updateView(getView());
    }

    /**
     * Click handler for the action ids below; on the account list it does nothing. The clicked
     * view and the list are disabled for 300 ms so a double tap cannot start two actions.
     */
    @Override
    public void onClick(final View view) {
        if (cloudState == 0) {
            return;
        }
        view.setEnabled(false);
        listView.setEnabled(false);
        if (view.getId() == R.id.new_folder) {
            Intent intent = new Intent();
            intent.setAction("com.lordedor.intent.action.ONLINE_NEW_FOLDER");
            intent.setPackage(getActivity().getPackageName());
            // The current path label, as shown, is passed to the new-folder activity.
            intent.putExtra("current_path", ((TextView) getView().findViewById(R.id.current_path)).getText().toString());
            // Existing folder names, lowercased and joined with "/", go along; the result with
            // request code 1001 is handled in onActivityResult.
            intent.putExtra("current_existFolder", getExistingNames(true));
            intent.putExtra("is_cloud", true);
            intent.putExtra("module_code", LauncherUtils.getOfficeCode(getOfficeType()));
            if (getActivity() != null) {
                startActivityForResult(intent, 1001);
            }
        } else if (view.getId() == R.id.refresh) {
            // Unlike the refresh menu action, this does not set refreshRequested, so no completion
            // toast appears.
            reloadFolder();
        } else if (view.getId() == R.id.rename) {
            view.setClickable(false);
            // The flag is set before the dialog opens; the rename callback clears it.
            dialogShowing = true;
            showRenameDialog();
        } else if (view.getId() == R.id.move) {
            view.setClickable(false);
            dialogShowing = true;
            showMoveDialog();
        } else if (view.getId() == R.id.download) {
            dialogShowing = true;
            view.setClickable(false);
            showDownloadDialog();
        } else if (view.getId() == R.id.delete) {
            view.setClickable(false);
            showDeleteDialog();
        } else if (view.getId() == R.id.mode_select) {
            toggleSelectMode();
        } else if (view.getId() == R.id.sort) {
            if (getFragmentManager() == null || paused) {
                return;
            }
            // An existing sort fragment is reused; a new one gets this fragment as its listener.
            SortByDialogFragment sortByDialogFragment = (SortByDialogFragment) getFragmentManager()
                    .findFragmentByTag("sb_dialog");
            if (sortByDialogFragment == null) {
                sortByDialogFragment = new SortByDialogFragment();
                sortByDialogFragment.listener = this;
            }
            // A negative stored sort type falls back to 0; the order comes from the same
            // "open_storage" preference that showEmptyState sorts by.
            int sortBy = LauncherPreferences.getInstance(getActivity()).getSortBy("open_storage");
            sortByDialogFragment.setSortType(sortBy >= 0 ? sortBy : 0);
            sortByDialogFragment.setSortOrder(LauncherPreferences.getInstance(getActivity()).isOrderBy("open_storage")
                    ? SortByDialog.ORDER_ASC : SortByDialog.ORDER_DESC);
            // Not added while it is already showing or another dialog is flagged; onSortChanged
            // clears the flag.
            if (!sortByDialogFragment.isVisible() && !dialogShowing) {
                dialogShowing = true;
                FragmentTransaction beginTransaction = getFragmentManager().beginTransaction();
                // commitAllowingStateLoss commits even after the activity saved its state,
                // accepting that the dialog may be lost on restore.
                beginTransaction.add(sortByDialogFragment, "sb_dialog");
                beginTransaction.commitAllowingStateLoss();
            }
        } else if (view.getId() == R.id.search) {
            view.setClickable(false);
            dialogShowing = true;
            showSearchDialog();
        } else if (view.getId() == R.id.popup) {
            if (getFragmentManager() == null || paused) {
                return;
            }
            CloudPopupMenuDialogFragment popupFragment = (CloudPopupMenuDialogFragment) getFragmentManager()
                    .findFragmentByTag("pm_dialog");
            if (popupFragment == null) {
                popupFragment = new CloudPopupMenuDialogFragment();
                popupFragment.listener = this;
            }
            ArrayList<ListItem> checkedItems = getCheckedItems();
            if (checkedItems.size() > 0) {
                // The popup's allowances come from the checked rows: single when at most one is
                // checked, writable until a non-writable LocalFile appears, filesOnly until a
                // directory appears. Once both are false the loop stops, since neither can turn
                // true again.
                boolean single = checkedItems.size() <= 1;
                boolean writable = true;
                boolean filesOnly = true;
                for (ListItem listItem : checkedItems) {
                    if (listItem.entry instanceof LocalFile && !((LocalFile) listItem.entry).canWrite()) {
                        writable = false;
                    }
                    if (listItem.entry.isDirectory()) {
                        filesOnly = false;
                    }
                    if (!writable && !filesOnly) {
                        break;
                    }
                }
                popupFragment.setAllowances(single, filesOnly, writable, searchMode);
                if (!popupFragment.isVisible() && !dialogShowing) {
                    dialogShowing = true;
                    FragmentTransaction beginTransaction = getFragmentManager().beginTransaction();
                    beginTransaction.add(popupFragment, "pm_dialog");
                    beginTransaction.commitAllowingStateLoss();
                }
            }
        }
        // Re-enables the clicked view and the list after the 300 ms guard.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                view.setEnabled(true);
                listView.setEnabled(true);
            }
        }, 300L);
    }

    /**
     * Popup choice; the popup is gone, so dialogShowing is cleared before the chosen dialog opens.
     * A null choice does nothing.
     */
    @Override
    public final void onMenuSelected(CloudPopupMenu menu) {
        dialogShowing = false;
        if (menu == null) {
            return;
        }
        switch (menu) {
            case DELETE:
                showDeleteDialog();
                return;
            case MOVE:
                showMoveDialog();
                return;
            case DOWNLOAD:
                showDownloadDialog();
                return;
            case RENAME:
                showRenameDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Closes the progress, rename and delete dialogs, but only while the fragment manager exists
     * and the fragment is not paused; otherwise they are left open.
     */
    private void dismissDialogs() {
        if (getFragmentManager() != null && !paused) {
            dismissProgress();
            DialogFragment renameDialog = (DialogFragment) getFragmentManager().findFragmentByTag("r_dialog");
            if (renameDialog != null) {
                renameDialog.dismiss();
            }
            DialogFragment deleteDialog = (DialogFragment) getFragmentManager().findFragmentByTag("d_dialog");
            if (deleteDialog != null) {
                deleteDialog.dismiss();
            }
        }
    }

    /**
     * Opens the rename dialog when exactly one row is checked. A file is first checked against the
     * service's loading state and a busy one gets a toast instead; directories skip that check.
     * The dialog receives the current name and the names of the same kind already in the folder.
     */
    private void showRenameDialog() {
        if (getFragmentManager() != null && !paused && getCheckedItems().size() == 1) {
            ListItem item = getCheckedItems().get(0);
            if (!item.entry.isDirectory()) {
                CloudAccount cloudAccount = accountAdapter.getItem(selectedAccountIndex);
                String str = null;
                selectedDocumentId = null;
                if (item.entry instanceof CloudTempItem) {
                    str = ((CloudTempItem) item.entry).getAbsolutePath();
                } else if (item.entry instanceof CloudFile) {
                    str = ((CloudFile) item.entry).id;
                }
                // The entry id and either the cached path or the cloud id are passed to the
                // loading-state lookup.
                int downloadStatus = CloudServiceHelper.getDocumentLoadingState(getActivity(), cloudAccount.id,
                        item.entry.getId(), str, getActivity().getTaskId());
                if (downloadStatus > 0) {
                    switch (downloadStatus) {
                        case 1:
                            Toast.makeText(new ContextThemeWrapper(getActivity(),
                                    android.R.style.Theme_Holo_Light_Dialog_NoActionBar),
                                    String.format(getText(R.string.cloud_busy_uloading).toString(), item.entry.getName()),
                                    Toast.LENGTH_SHORT).show();
                            return;
                        case 2:
                            Toast.makeText(new ContextThemeWrapper(getActivity(),
                                    android.R.style.Theme_Holo_Light_Dialog_NoActionBar),
                                    String.format(getText(R.string.cloud_busy_downloading).toString(), item.entry.getName()),
                                    Toast.LENGTH_SHORT).show();
                            return;
                        default:
                            Toast.makeText(new ContextThemeWrapper(getActivity(),
                                    android.R.style.Theme_Holo_Light_Dialog_NoActionBar),
                                    R.string.msg_open_fail_already_open, Toast.LENGTH_SHORT).show();
                            return;
                    }
                }
            }
            // Nothing is added while a rename dialog is already registered.
            if ((RenameDialogFragment) getFragmentManager().findFragmentByTag("r_dialog") == null) {
                RenameDialogFragment newInstance = RenameDialogFragment.newInstance();
                // Style 1 is DialogFragment.STYLE_NO_TITLE, with the default theme.
                newInstance.setStyle(1, 0);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isDirectory", item.entry.isDirectory());
                bundle.putString("filename", item.entry.getName());
                // Names arrive lowercased and "/"-joined, so "a.doc/b.doc" becomes ["a.doc",
                // "b.doc"]; nothing is added when the folder holds no other entry of that kind.
                String existingNames = getExistingNames(item.entry.isDirectory());
                if (existingNames != null && existingNames.length() > 0) {
                    bundle.putStringArray("exist_names", existingNames.split("/"));
                }
                newInstance.setArguments(bundle);
                newInstance.listener = this;
                if (!newInstance.isVisible()) {
                    FragmentTransaction beginTransaction = getFragmentManager().beginTransaction();
                    beginTransaction.add(newInstance, "r_dialog");
                    beginTransaction.commitAllowingStateLoss();
                }
            }
        }
    }

    /**
     * Ends selection and shows the search dialog, reusing an existing instance; a new one gets
     * "branonia" set true for accounts of the two special service types. The answer comes back
     * through onSearchSubmitted.
     */
    private void showSearchDialog() {
        if (getFragmentManager() != null && !paused) {
            if (selectionMode) {
                exitSelectMode();
            }
            SearchDialogFragment searchDialogFragment = (SearchDialogFragment) getFragmentManager()
                    .findFragmentByTag("search_dialog");
            if (searchDialogFragment == null) {
                searchDialogFragment = SearchDialogFragment.newInstance();
                searchDialogFragment.setStyle(1, 0);
                if (accountAdapter != null && accountAdapter.getCount() > selectedAccountIndex) {
                    CloudAccount item = accountAdapter.getItem(selectedAccountIndex);
                    if (item.serviceType != null && (item.serviceType.endsWith("Lordedor Space")
                            || item.serviceType.endsWith("Branonia 24"))) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("branonia", true);
                        searchDialogFragment.setArguments(bundle);
                    }
                }
            }
            searchDialogFragment.listener = this;
            if (!searchDialogFragment.isVisible()) {
                FragmentTransaction beginTransaction = getFragmentManager().beginTransaction();
                beginTransaction.add(searchDialogFragment, "search_dialog");
                beginTransaction.commitAllowingStateLoss();
            }
        }
    }

    /**
     * Checks the selection and opens the cloud folder chooser with request code 2. A directory in
     * the selection ends it silently, and a file busy in the service gets a toast and drops the
     * snapshot; in both cases no chooser opens.
     */
    private void showMoveDialog() {
        if (getCheckedItems().size() <= 0) {
            return;
        }
        // The local start path comes from the "current_path" argument or the last-used folder for
        // this office type, and the directory is created when missing.
        String currentPath = getArguments().getString("current_path",
                LauncherPreferences.getInstance(getActivity()).getLastUsedFolder(getOfficeType()));
        LocalFile localFile;
        if (currentPath != null && currentPath.length() > 0) {
            localFile = new LocalFile(currentPath);
            if (!localFile.exists()) {
                FileUtils.ensureDirectory(currentPath);
            }
        } else {
            localFile = null;
        }
        if (localFile == null) {
            FileUtils.ensureDirectory(currentPath);
            new LocalFile(currentPath);
        }
        if (selectedItems != null) {
            selectedItems.clear();
            selectedItems = null;
        }
        // The snapshot is taken now because the chooser's result arrives after the checks may have
        // changed.
        selectedItems = getCheckedItems();
        for (int i = 0; i < selectedItems.size(); i++) {
            ListItem selectedItem = selectedItems.get(i);
            if (selectedItem.entry.isDirectory()) {
                return;
            }
            CloudAccount item = accountAdapter.getItem(selectedAccountIndex);
            selectedDocumentId = null;
            String s = selectedItem.entry instanceof CloudTempItem ? ((CloudTempItem) selectedItem.entry).getAbsolutePath()
                    : selectedItem.entry instanceof CloudFile ? ((CloudFile) selectedItem.entry).id : null;
            int downloadStatus = CloudServiceHelper.getDocumentLoadingState(getActivity(), item.id,
                    selectedItem.entry.getId(), s, getActivity().getTaskId());
            // One busy file cancels the whole move.
            if (downloadStatus > 0) {
                if (selectedItems != null) {
                    selectedItems.clear();
                    selectedItems = null;
                }
                switch (downloadStatus) {
                    case 1:
                        Toast.makeText(new ContextThemeWrapper(getActivity(),
                                android.R.style.Theme_Holo_Light_Dialog_NoActionBar),
                                String.format(getText(R.string.cloud_busy_uloading).toString(), selectedItem.entry.getName()),
                                Toast.LENGTH_SHORT).show();
                        return;
                    case 2:
                        Toast.makeText(new ContextThemeWrapper(getActivity(),
                                android.R.style.Theme_Holo_Light_Dialog_NoActionBar),
                                String.format(getText(R.string.cloud_busy_downloading).toString(), selectedItem.entry.getName()),
                                Toast.LENGTH_SHORT).show();
                        return;
                    default:
                        Toast.makeText(new ContextThemeWrapper(getActivity(),
                                android.R.style.Theme_Holo_Light_Dialog_NoActionBar),
                                R.string.msg_open_fail_already_open, Toast.LENGTH_SHORT).show();
                        return;
                }
            }
        }
        // The chooser gets the account and the current folder id; the folder id it returns in
        // "file_path" is the move target.
        Intent intent = new Intent();
        intent.setAction("com.lordedor.intent.action.CLOUD_FOLDER_CHOOSER");
        intent.setPackage(getActivity().getPackageName());
        intent.putExtra("dialog_title", getString(R.string.dialog_title_move));
        intent.putExtra("account_id", accountAdapter.getItem(selectedAccountIndex).id);
        intent.putExtra("current_path", currentFolderId);
        intent.putExtra("module_code", LauncherUtils.getOfficeCode(getOfficeType()));
        startActivityForResult(intent, 2);
    }

    /**
     * Same checks as showMoveDialog, but opens the local folder chooser with request code 1 at the
     * local start path, so the user picks a device folder to download into.
     */
    private void showDownloadDialog() {
        if (getCheckedItems().size() <= 0) {
            return;
        }
        String currentPath = getArguments().getString("current_path",
                LauncherPreferences.getInstance(getActivity()).getLastUsedFolder(getOfficeType()));
        LocalFile localFile;
        if (currentPath != null && currentPath.length() > 0) {
            localFile = new LocalFile(currentPath);
            if (!localFile.exists()) {
                FileUtils.ensureDirectory(currentPath);
            }
        } else {
            localFile = null;
        }
        if (localFile == null) {
            FileUtils.ensureDirectory(currentPath);
            localFile = new LocalFile(currentPath);
        }
        if (selectedItems != null) {
            selectedItems.clear();
            selectedItems = null;
        }
        selectedItems = getCheckedItems();
        for (int i = 0; i < selectedItems.size(); i++) {
            ListItem selectedItem = selectedItems.get(i);
            if (selectedItem.entry.isDirectory()) {
                return;
            }
            CloudAccount item = accountAdapter.getItem(selectedAccountIndex);
            selectedDocumentId = null;
            String s = selectedItem.entry instanceof CloudTempItem ? ((CloudTempItem) selectedItem.entry).getAbsolutePath()
                    : selectedItem.entry instanceof CloudFile ? ((CloudFile) selectedItem.entry).id : null;
            int downloadStatus = CloudServiceHelper.getDocumentLoadingState(getActivity(), item.id,
                    selectedItem.entry.getId(), s, getActivity().getTaskId());
            if (downloadStatus > 0) {
                if (selectedItems != null) {
                    selectedItems.clear();
                    selectedItems = null;
                }
                switch (downloadStatus) {
                    case 1:
                        Toast.makeText(new ContextThemeWrapper(getActivity(),
                                android.R.style.Theme_Holo_Light_Dialog_NoActionBar),
                                String.format(getText(R.string.cloud_busy_uloading).toString(), selectedItem.entry.getName()),
                                Toast.LENGTH_SHORT).show();
                        return;
                    case 2:
                        Toast.makeText(new ContextThemeWrapper(getActivity(),
                                android.R.style.Theme_Holo_Light_Dialog_NoActionBar),
                                String.format(getText(R.string.cloud_busy_downloading).toString(), selectedItem.entry.getName()),
                                Toast.LENGTH_SHORT).show();
                        return;
                    default:
                        Toast.makeText(new ContextThemeWrapper(getActivity(),
                                android.R.style.Theme_Holo_Light_Dialog_NoActionBar),
                                R.string.msg_open_fail_already_open, Toast.LENGTH_SHORT).show();
                        return;
                }
            }
        }
        Intent intent = new Intent();
        intent.setAction("com.lordedor.intent.action.FOLDER_CHOOSER");
        intent.setPackage(getActivity().getPackageName());
        intent.putExtra("dialog_title_res_id", R.string.cloud_download);
        intent.putExtra("current_path", localFile.getPath());
        intent.putExtra("module_code", LauncherUtils.getOfficeCode(getOfficeType()));
        intent.putExtra("is_cloud", true);
        if (getActivity() != null) {
            startActivityForResult(intent, 1);
        }
    }

    /**
     * Reuses a registered confirmation fragment when there is one and adds it under "d_dialog";
     * onConfirm receives the answer.
     */
    private void showDeleteDialog() {
        if (getFragmentManager() != null && !paused) {
            if (getCheckedItems().size() <= 0) {
                return;
            }
            ConfirmDeleteDialogFragment confirmDeleteDialogFragment = (ConfirmDeleteDialogFragment) getFragmentManager()
                    .findFragmentByTag("d_dialog");
            if (confirmDeleteDialogFragment == null) {
                confirmDeleteDialogFragment = new ConfirmDeleteDialogFragment();
            }
            confirmDeleteDialogFragment.listener = this;
            FragmentTransaction beginTransaction = getFragmentManager().beginTransaction();
            beginTransaction.add(confirmDeleteDialogFragment, "d_dialog");
            beginTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * Handles chooser results: 1001 creates a folder named by "file_path" in the current folder, 1
     * downloads the snapshot into the chosen local folder, and 2 moves the snapshot to the chosen
     * cloud folder.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The flag is cleared for any result, including a cancelled one, so the next dialog can
        // open.
        dialogShowing = false;
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        if (requestCode != 1001) {
            switch (requestCode) {
                case 1: {
                    String targetPath = data.getStringExtra("file_path");
                    // Off Wi-Fi and Ethernet, a confirmation asks first, and its accept sends the
                    // download request built from the snapshot. If a folderDialog is already up,
                    // the request is dropped.
                    if (!CloudDialogHelper.isWifiOrEthernetConnected(getActivity())) {
                        if (folderDialog == null) {
                            // Kept in a field for the accept listener, which runs after this
                            // method has returned.
                            moveTargetFolderId = targetPath;
                            AlertDialog dialog = CloudDialogHelper.createCloudConfirmDialog(getActivity(),
                                    new View.OnClickListener() {
                                @Override
                                public final void onClick(View view) {
                                    folderDialog.dismiss();
                                    CloudAccount account = accountAdapter.getItem(selectedAccountIndex);
                                    Intent intent = new Intent();
                                    intent.setClassName(CloudServiceConstants.APP_PACKAGE,
                                            "com.lordedor.androidpc.cloud_service.service.CloudService");
                                    intent.setAction(CloudServiceConstants.ACTION_DOWNLOAD_TO);
                                    intent.putExtra("service_type", account.serviceType);
                                    intent.putExtra("account_id", account.id);
                                    intent.putExtra("move_to_folderid", moveTargetFolderId);
                                    String[] documentIds = new String[selectedItems.size()];
                                    String[] documentNames = new String[selectedItems.size()];
                                    for (int i = 0; i < selectedItems.size(); i++) {
                                        ListItem listItem = selectedItems.get(i);
                                        documentIds[i] = listItem.entry.getId();
                                        documentNames[i] = listItem.entry.getName();
                                    }
                                    intent.putExtra("document_id", documentIds);
                                    intent.putExtra("document_name", documentNames);
                                    getActivity().startService(intent);
                                    exitSelectMode();
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public final void onClick(View view) {
                                    folderDialog.dismiss();
                                }
                            });
                            folderDialog = CloudDialogHelper.showCloudAlertDialog(getActivity().getFragmentManager(),
                                    dialog, new DialogInterface.OnDismissListener() {
                                @Override
                                public final void onDismiss(DialogInterface dialogInterface) {
                                    folderDialog = null;
                                }
                            }, false);
                            return;
                        }
                        break;
                    }
                    // Ids, names and download URLs go as parallel arrays, where index i describes
                    // the same item in each.
                    if (selectedItems.size() > 0) {
                        CloudAccount account = accountAdapter.getItem(selectedAccountIndex);
                        Intent intent = new Intent();
                        intent.setClassName(CloudServiceConstants.APP_PACKAGE,
                                "com.lordedor.androidpc.cloud_service.service.CloudService");
                        intent.setAction(CloudServiceConstants.ACTION_DOWNLOAD_TO);
                        intent.putExtra("service_type", account.serviceType);
                        intent.putExtra("account_id", account.id);
                        intent.putExtra("move_to_folderid", targetPath);
                        String[] documentIds = new String[selectedItems.size()];
                        String[] documentNames = new String[selectedItems.size()];
                        String[] downloadUrls = new String[selectedItems.size()];
                        for (int i = 0; i < selectedItems.size(); i++) {
                            ListItem item = selectedItems.get(i);
                            documentIds[i] = item.entry.getId();
                            documentNames[i] = item.entry.getName();
                            downloadUrls[i] = item.entry.getDownloadUrl();
                        }
                        intent.putExtra("document_id", documentIds);
                        intent.putExtra("document_name", documentNames);
                        intent.putExtra("download_url", downloadUrls);
                        getActivity().startService(intent);
                        exitSelectMode();
                    }
                    return;
                }
                case 2: {
                    String targetFolderId = data.getStringExtra("file_path");
                    // Moving into the folder that is already open is refused with a toast.
                    if (currentFolderId.equals(targetFolderId)) {
                        Toast.makeText(getActivity(), R.string.msg_cannot_move_to_same_path, Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (selectedItems.size() > 0) {
                        // The progress dialog stays up until the next list load reaches
                        // dismissDialogs.
                        showProgress(getString(R.string.msg_processing));
                        CloudAccount account = accountAdapter.getItem(selectedAccountIndex);
                        Intent intent = new Intent();
                        intent.setClassName(CloudServiceConstants.APP_PACKAGE,
                                "com.lordedor.androidpc.cloud_service.service.CloudService");
                        intent.setAction(CloudServiceConstants.ACTION_MOVE);
                        intent.putExtra("service_type", account.serviceType);
                        intent.putExtra("account_id", account.id);
                        // parent_id names the folder the items leave, move_to_folderid the one
                        // they go to.
                        intent.putExtra("parent_id", currentFolderId);
                        intent.putExtra("move_to_folderid", targetFolderId);
                        String[] documentIds = new String[selectedItems.size()];
                        for (int i = 0; i < selectedItems.size(); i++) {
                            documentIds[i] = selectedItems.get(i).entry.getId();
                        }
                        intent.putExtra("document_id", documentIds);
                        getActivity().startService(intent);
                        exitSelectMode();
                    }
                    break;
                }
                default:
                    break;
            }
            return;
        }
        // The new folder's name arrives in "file_path"; uploadPending makes the next load scroll
        // to the top.
        String folderName = data.getStringExtra("file_path");
        showProgress(getActivity().getString(R.string.msg_processing));
        CloudAccount account = accountAdapter.getItem(selectedAccountIndex);
        Intent intent = new Intent();
        intent.setClassName(CloudServiceConstants.APP_PACKAGE,
                "com.lordedor.androidpc.cloud_service.service.CloudService");
        intent.setAction(CloudServiceConstants.ACTION_MAKE_FOLDER);
        intent.putExtra("service_type", account.serviceType);
        intent.putExtra("account_id", account.id);
        intent.putExtra("parent_id", currentFolderId);
        intent.putExtra("document_name", folderName);
        getActivity().startService(intent);
        uploadPending = true;
    }

    /**
     * Reuses a dialog already shown and only updates its message; otherwise creates one tagged
     * "progress_dlg". Does nothing while paused or detached.
     */
    private void showProgress(String text) {
        if (getFragmentManager() != null && !paused) {
            if (progressDialog != null) {
                Dialog dialog = progressDialog.getDialog();
                if (dialog instanceof ProgressDialog) {
                    ((ProgressDialog) dialog).setMessage(text);
                }
                return;
            }
            progressDialog = new ProgressDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("message", text);
            progressDialog.setArguments(bundle);
            progressDialog.show(getFragmentManager(), "progress_dlg");
        }
    }

    /**
     * Dismisses the dialog when possible; while paused or detached it only sets dismissPending so
     * onResume retries. With no dialog it does nothing.
     */
    public final void dismissProgress() {
        if (progressDialog != null) {
            if (getFragmentManager() != null && !paused) {
                progressDialog.dismiss();
                progressDialog = null;
                dismissPending = false;
                return;
            }
            dismissPending = true;
        }
    }

    /**
     * Sort dialog result: when applied, ends selection, sorts the adapter in place with the chosen
     * comparator, and stores type and order under "open_storage", which each showEmptyState reads.
     */
    @Override
    public final void onSortChanged(boolean applied, boolean asc, int sortType) {
        dialogShowing = false;
        if (applied) {
            if (!isVisible() || getView() == null) {
                return;
            }
            exitSelectMode();
            contentAdapter.sort(FileComparators.getComparator(getResources().getConfiguration().locale, sortType, asc));
            contentAdapter.notifyDataSetChanged();
            LauncherPreferences.getInstance(getActivity()).setSortBy("open_storage", sortType);
            LauncherPreferences.getInstance(getActivity()).setOrderBy("open_storage", asc);
        }
    }

    /**
     * Rename result: sends the new name for the single checked row in the current folder and ends
     * selection; nothing happens unless exactly one row is still checked.
     */
    @Override
    public final void onRenamed(boolean renamed, String newName) {
        dialogShowing = false;
        if (isVisible() && getView() != null) {
            if (renamed) {
                ArrayList<ListItem> checkedItems = getCheckedItems();
                if (checkedItems.size() != 1) {
                    return;
                }
                showProgress(getActivity().getString(R.string.msg_processing));
                ListItem item = checkedItems.get(0);
                CloudAccount cloudAccount = accountAdapter.getItem(selectedAccountIndex);
                Intent intent = new Intent();
                intent.setClassName(CloudServiceConstants.APP_PACKAGE,
                        "com.lordedor.androidpc.cloud_service.service.CloudService");
                intent.setAction(CloudServiceConstants.ACTION_RENAME);
                intent.putExtra("service_type", cloudAccount.serviceType);
                intent.putExtra("account_id", cloudAccount.id);
                intent.putExtra("parent_id", currentFolderId);
                intent.putExtra("document_id", item.entry.getId());
                intent.putExtra("document_name", newName);
                getActivity().startService(intent);
                exitSelectMode();
            }
        }
    }

    /**
     * Search result: acts only while visible, with a view and a network. A submitted query enters
     * search mode; a new query clears the list and asks the service to search, while the same
     * query again starts nothing new.
     */
    @Override
    public final void onSearchSubmitted(boolean submitted, String query) {
        dialogShowing = false;
        if (isVisible() && getView() != null && CloudDialogHelper.isNetworkConnected(getActivity())) {
            if (submitted) {
                setSearchMode(true);
                if (searchQuery == null || !searchQuery.equals(query)) {
                    searchQuery = query;
                    if (getView() != null) {
                        View view = getView();
                        view.findViewById(R.id.list_loading).setVisibility(View.VISIBLE);
                        view.findViewById(R.id.list_empty).setVisibility(View.GONE);
                        view.findViewById(R.id.list_disconnect).setVisibility(View.GONE);
                        if (pendingFiles != null) {
                            pendingFiles.clear();
                        }
                        contentAdapter.clear();
                        contentAdapter.setNotifyOnChange(true);
                        contentAdapter.notifyDataSetChanged();
                        ((TextView) view.findViewById(R.id.search_result)).setText("");
                        ((TextView) view.findViewById(R.id.current_path)).setText("'" + searchQuery + "'");
                    }
                    CloudAccount cloudAccount = accountAdapter.getItem(selectedAccountIndex);
                    Intent intent = new Intent();
                    intent.setClassName(CloudServiceConstants.APP_PACKAGE,
                            "com.lordedor.androidpc.cloud_service.service.CloudService");
                    intent.setAction(CloudServiceConstants.ACTION_SEARCH);
                    intent.putExtra("account_id", cloudAccount.id);
                    intent.putExtra("searchText", searchQuery);
                    getActivity().startService(intent);
                }
            }
        }
    }

    /**
     * Switches search mode; setting the value it already has does nothing. Turning it on changes
     * the title and menu. Turning it off clears the query, restores the menu and calls updateView,
     * which then reloads the current folder.
     */
    public void setSearchMode(boolean searchMode) {
        if (this.searchMode == searchMode) {
            return;
        }
        this.searchMode = searchMode;
        if (getView() != null) {
            View view = getView();
            if (this.searchMode) {
                getView().findViewById(R.id.search_result).setVisibility(View.VISIBLE);
                getActivity().setTitle(getResources().getString(R.string.dialog_title_search));
                MenuHelper.setMenuItemVisible(optionsMenu, R.id.action_storage_mode_gridview, false);
                MenuHelper.setMenuItemVisible(optionsMenu, R.id.action_storage_mode_list_normal, false);
                MenuHelper.setMenuItemVisible(optionsMenu, R.id.action_new_folder, false);
                MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_refresh, false);
                MenuHelper.setMenuItemVisible(optionsMenu, R.id.action_move, false);
                MenuHelper.setMenuItemVisible(optionsMenu, R.id.action_rename, false);
                ((TextView) view.findViewById(R.id.current_path)).setEllipsize(TextUtils.TruncateAt.END);
                return;
            }
            // Cleared before updateView so it takes the folder branch instead of searching again.
            searchQuery = null;
            getView().findViewById(R.id.search_result).setVisibility(View.GONE);
            ((TextView) view.findViewById(R.id.search_result)).setText("");
            if (searchQuery != null && searchQuery.length() > 0) {
                MenuHelper.setMenuItemVisible(optionsMenu, R.id.action_storage_mode_gridview, false);
                MenuHelper.setMenuItemVisible(optionsMenu, R.id.action_storage_mode_list_normal, false);
            } else {
                MenuHelper.setMenuItemVisible(optionsMenu, R.id.action_storage_mode_gridview, gridMode);
                MenuHelper.setMenuItemVisible(optionsMenu, R.id.action_storage_mode_list_normal, !gridMode);
            }
            MenuHelper.setMenuItemVisible(optionsMenu, R.id.action_new_folder, true);
            MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_refresh, true);
            MenuHelper.setMenuItemVisible(optionsMenu, R.id.action_sort, true);
            MenuHelper.setMenuItemVisible(optionsMenu, R.id.action_move, true);
            MenuHelper.setMenuItemVisible(optionsMenu, R.id.action_rename, true);
            ((TextView) view.findViewById(R.id.current_path)).setEllipsize(TextUtils.TruncateAt.MARQUEE);
            updateView(view);
        }
    }

    /**
     * Delete confirmation: sends the ids of all checked rows in one request for the current folder
     * and ends selection.
     */
    @Override
    public final void onConfirm(boolean deleted) {
        dialogShowing = false;
        if (isVisible() && getView() != null) {
            if (deleted) {
                showProgress(getString(R.string.msg_processing));
                ArrayList<ListItem> list = getCheckedItems();
                CloudAccount cloudAccount = accountAdapter.getItem(selectedAccountIndex);
                Intent intent = new Intent();
                intent.setClassName(CloudServiceConstants.APP_PACKAGE,
                        "com.lordedor.androidpc.cloud_service.service.CloudService");
                intent.setAction(CloudServiceConstants.ACTION_DELETE);
                intent.putExtra("service_type", cloudAccount.serviceType);
                intent.putExtra("account_id", cloudAccount.id);
                intent.putExtra("parent_id", currentFolderId);
                String[] documentIds = new String[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    documentIds[i] = list.get(i).entry.getId();
                }
                intent.putExtra("document_id", documentIds);
                getActivity().startService(intent);
                exitSelectMode();
            }
        }
    }

    /**
     * The "module_code" argument maps to the office type, with 1 used when it is missing.
     */
    protected final OfficeType getOfficeType() {
        return LauncherUtils.getOfficeTypeByCode(getArguments().getInt("module_code", 1));
    }

    /**
     * Reapplies the login margins for the new configuration and rebuilds the account rows; picker
     * mode skips both.
     */
    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        if (!pickerMode) {
            if (loginLayout != null) {
                ViewGroup.LayoutParams layoutParams = loginLayout.getLayoutParams();
                if (layoutParams instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutParams;
                    params.leftMargin = getResources().getDimensionPixelSize(R.dimen.cloud_login_margin);
                    params.rightMargin = getResources().getDimensionPixelSize(R.dimen.cloud_login_margin);
                }
            }
            reloadAccounts();
            getView();
            LauncherUtils.isPhoneLayout(getActivity());
        }
    }

    /**
     * Joins the lowercased names of rows of the requested kind, leaving out the up entry, with
     * "/"; the test amounts to isDirectory equal to directories. Example: rows [up, Docs, Work,
     * a.doc] with true give "docs/work"; no match gives null.
     */
    private String getExistingNames(final boolean directories) {
        StringBuilder sb = null;
        if (contentAdapter != null) {
            for (int i = 0; i < contentAdapter.getCount(); i++) {
                ListItem item = contentAdapter.getItem(i);
                if ((!directories || item.entry.isDirectory()) && (directories || !item.entry.isDirectory())
                        && !(item instanceof SimpleListItem)) {
                    if (sb == null) {
                        sb = new StringBuilder(item.entry.getName().toLowerCase());
                    } else {
                        sb.append("/" + item.entry.getName().toLowerCase());
                    }
                }
            }
        }
        if (sb != null) {
            return sb.toString();
        }
        return null;
    }

    /**
     * Refresh: with a query, clears the results and searches again; otherwise asks for fresh
     * metadata of the current folder and leaves the list as it is until FolderContentObserver
     * fires.
     */
    private void reloadFolder() {
        getView();
        if (searchQuery != null) {
            if (getView() != null) {
                View view = getView();
                view.findViewById(R.id.list_loading).setVisibility(View.VISIBLE);
                view.findViewById(R.id.list_empty).setVisibility(View.GONE);
                view.findViewById(R.id.list_disconnect).setVisibility(View.GONE);
                if (pendingFiles != null) {
                    pendingFiles.clear();
                }
                contentAdapter.clear();
                contentAdapter.setNotifyOnChange(true);
                contentAdapter.notifyDataSetChanged();
                ((TextView) view.findViewById(R.id.search_result)).setText("");
                ((TextView) view.findViewById(R.id.current_path)).setText("'" + searchQuery + "'");
            }
            CloudAccount cloudAccount = accountAdapter.getItem(selectedAccountIndex);
            Intent intent = new Intent();
            intent.setClassName(CloudServiceConstants.APP_PACKAGE,
                    "com.lordedor.androidpc.cloud_service.service.CloudService");
            intent.setAction(CloudServiceConstants.ACTION_SEARCH);
            intent.putExtra("account_id", cloudAccount.id);
            intent.putExtra("searchText", searchQuery);
            getActivity().startService(intent);
            return;
        }
        requestFolderUpdate(accountAdapter.getItem(selectedAccountIndex));
    }

    /**
     * Rebuilds accountAdapter and the account rows from ACCOUNT_URI. It also recomputes
     * selectedAccountIndex from the remembered account id and newAccountId, and drops to the
     * account list when the open account is gone.
     */
    private void reloadAccounts() {
        if (getActivity() == null) {
            return;
        }
        Cursor cursor = getActivity().getContentResolver().query(CloudServiceConstants.ACCOUNT_URI, null, null, null, null);
        // Old row views are removed before the adapter is cleared, so the layout holds only rows
        // built below.
        accountLayout.removeAllViewsInLayout();
        // Kept to detect added accounts, which scrolls the list to the top below.
        int previousCount = accountAdapter.getCount();
        accountAdapter.clear();
        // The id stored by updateView under "cloud_account"; 0 when there is no intent.
        int selectedAccountId = getActivity() != null && getActivity().getIntent() != null
                ? getActivity().getIntent().getIntExtra("cloud_account", 0) : 0;
        boolean found = false;
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                CloudAccount account = new CloudAccount();
                account.serviceType = cursor.getString(cursor.getColumnIndex("service_type"));
                account.accountName = cursor.getString(cursor.getColumnIndex("account_name"));
                account.primaryAccount = cursor.getInt(cursor.getColumnIndex("primary_account"));
                byte[] iconBytes = cursor.getBlob(cursor.getColumnIndex("service_icon"));
                if (iconBytes != null) {
                    account.icon = BitmapFactory.decodeByteArray(iconBytes, 0, iconBytes.length);
                }
                account.id = cursor.getInt(cursor.getColumnIndex("_id"));
                // Rows lacking a name or type get no position; an accepted row's index is the
                // count before it is added.
                if (account.accountName != null && account.serviceType != null) {
                    if (selectedAccountId == account.id) {
                        selectedAccountIndex = accountAdapter.getCount();
                        found = true;
                    }
                    // a freshly logged-in account is opened directly
                    if (newAccountId == account.id && account.accountName != null) {
                        cloudState = 1;
                        newAccountId = 0;
                        selectedAccountIndex = accountAdapter.getCount();
                        found = true;
                    }
                    accountAdapter.add(account);
                }
            } while (cursor.moveToNext());
        }
        // The open account's row is gone, so the state returns to the account list; the caller
        // applies it through updateView.
        if (cloudState != 0 && !found) {
            cloudState = 0;
        }
        if (cursor != null) {
            cursor.close();
        }
        // One view per account with its underline, then the add-account row last, built from the
        // same item layout with the logout button, account name and underline hidden.
        for (int i = 0; i < accountAdapter.getCount(); i++) {
            View accountView = accountAdapter.getView(i, null, null);
            accountView.findViewById(R.id.item_account_underline).setVisibility(View.VISIBLE);
            accountLayout.addView(accountView);
        }
        View addView = LayoutInflater.from(getActivity()).inflate(R.layout.cloud_account_list_item, null);
        ViewGroup addGroup = (ViewGroup) addView.findViewById(R.id.item_account);
        addView.findViewById(R.id.item_logout_button).setVisibility(View.GONE);
        addView.findViewById(R.id.item_account_underline).setVisibility(View.GONE);
        ImageView serviceIcon = (ImageView) addView.findViewById(R.id.item_service_icon);
        TextView serviceName = (TextView) addView.findViewById(R.id.item_service_name);
        addView.findViewById(R.id.item_account_name).setVisibility(View.GONE);
        serviceIcon.setImageResource(R.drawable.ic_cloud_login);
        serviceName.setText(R.string.add_account);
        addGroup.setFocusable(true);
        addGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                showAddAccountDialog();
            }
        });
        accountLayout.addView(addView);
        // More accounts than before scrolls the account list back to the top.
        if (getView() != null && accountAdapter != null && accountAdapter.getCount() > previousCount) {
            CloudAccountScrollView scrollView = (CloudAccountScrollView) getView().findViewById(R.id.account_scrollview);
            if (scrollView != null) {
                scrollView.scrollTo(0, 0);
            }
        }
        // Refreshes the title icon for an open account, sized the same way updateView sizes it.
        if (getView() != null && cloudState == 1 && accountAdapter.getCount() > selectedAccountIndex) {
            View view = getView();
            CloudAccount item = accountAdapter.getItem(selectedAccountIndex);
            titleIcon = new BitmapDrawable(item.icon);
            int iconSize = (int) ((TextView) view.findViewById(R.id.current_path)).getTextSize();
            titleIcon.setBounds(0, 0, iconSize, iconSize);
            if ((getActivity().getResources().getConfiguration().screenLayout & 0x80) == 128) {
                ((TextView) view.findViewById(R.id.current_path)).setCompoundDrawables(null, null, titleIcon, null);
            } else {
                ((TextView) view.findViewById(R.id.current_path)).setCompoundDrawables(titleIcon, null, null, null);
            }
            ((TextView) view.findViewById(R.id.current_path)).setCompoundDrawablePadding(iconSize / 2);
        }
    }

    /**
     * Offers the enabled services to log into, or logs in directly when exactly one is enabled.
     * Does nothing while the service dialog is open or without a network.
     */
    protected final void showAddAccountDialog() {
        if (serviceDialog != null) {
            return;
        }
        if (!CloudDialogHelper.isNetworkConnected(getActivity())) {
            Toast.makeText(getActivity(), R.string.cloud_disconnect, Toast.LENGTH_SHORT).show();
            return;
        }
        if (serviceAdapter == null) {
            serviceAdapter = new AccountAdapter(getActivity(), R.layout.cloud_add_account_list_item);
            CloudServices[] services = CloudServices.values();
            for (int i = 0; i < services.length; i++) {
                CloudAccount service = new CloudAccount();
                service.serviceType = services[i].title;
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), services[i].iconId);
                if (bitmap != null) {
                    service.icon = bitmap;
                }
                // The id is the service's index in CloudServices.values(), counting disabled
                // services, whereas loginService takes an adapter position.
                service.id = i;
                if (services[i].enable) {
                    serviceAdapter.add(service);
                }
            }
            // With one enabled service no dialog is shown; position 0 is that service.
            if (serviceAdapter.getCount() == 1) {
                loginService(0);
                return;
            }
            serviceAdapter.itemClickListener = new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (serviceDialog != null) {
                        serviceDialog.dismiss();
                    }
                    // The tapped row's tag is its position in serviceAdapter.
                    int tag = (Integer) view.getTag();
                    if (serviceAdapter != null && serviceAdapter.getCount() > tag) {
                        loginService(tag);
                    }
                }
            };
        } else if (serviceAdapter.getCount() == 1) {
            loginService(0);
            return;
        }
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.cloud_service_dialog, null);
        ((TextView) view.findViewById(R.id.dialog_title)).setText(R.string.cloud);
        ((ListView) view.findViewById(R.id.service_list)).setAdapter(serviceAdapter);
        ((ImageButton) view.findViewById(R.id.btn_close_dialog)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (serviceDialog != null) {
                    serviceDialog.dismiss();
                }
            }
        });
        AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.cloudDialogStyle).setView(view).create();
        // The dismiss listener clears serviceDialog, which lets the dialog open again.
        serviceDialog = CloudDialogHelper.showCloudAlertDialog(getActivity().getFragmentManager(), dialog,
                new DialogInterface.OnDismissListener() {
            @Override
            public final void onDismiss(DialogInterface dialogInterface) {
                serviceDialog = null;
            }
        }, true);
    }

    /**
     * Logs into the service at position. The two special service types go through their own login
     * screen, refused with a message when an access token already exists. Other services get a new
     * account row with type and icon, whose id goes into newAccountId so reloadAccounts opens it
     * once named, and the login activity is started.
     */
    private void loginService(int position) {
        CloudAccount service = serviceAdapter.getItem(position);
        if (CloudDialogHelper.isLordedorSpaceService()
                && (service.serviceType.equals("Lordedor Space") || service.serviceType.equals("Branonia 24"))) {
            if (CloudServiceHelper.getAccessToken(getActivity()) != null) {
                new AlertDialog.Builder(getActivity()).setMessage(getText(R.string.branonia_login_limit))
                        .setPositiveButton(R.string.dialog_ok, null).create().show();
                return;
            }
            CloudDialogHelper.showBranoniaLogin(getActivity(), true);
            return;
        }
        ContentValues values = new ContentValues();
        values.put("service_type", service.serviceType);
        try {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument 100 has no effect.
            service.icon.compress(Bitmap.CompressFormat.PNG, 100, stream);
            values.put("service_icon", stream.toByteArray());
            stream.close();
            newAccountId = (int) ContentUris.parseId(getActivity().getContentResolver()
                    .insert(CloudServiceConstants.ACCOUNT_URI, values));
            Intent intent = new Intent();
            intent.setAction(CloudServiceConstants.ACTION_LOGIN);
            intent.putExtra("service_type", service.serviceType);
            intent.putExtra("account_id", newAccountId);
            // The login screen is started as an activity, not through the service, carrying the
            // new row id.
            startActivity(intent);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the service to refresh the metadata of currentFolderId for the account; the data comes
     * back through FOLDER_URI to FolderContentObserver.
     */
    private void requestFolderUpdate(CloudAccount account) {
        Intent intent = new Intent();
        intent.setClassName(CloudServiceConstants.APP_PACKAGE,
                "com.lordedor.androidpc.cloud_service.service.CloudService");
        intent.setAction(CloudServiceConstants.ACTION_META_UPDATE);
        intent.putExtra("service_type", account.serviceType);
        intent.putExtra("account_id", account.id);
        intent.putExtra("update_folderId", currentFolderId);
        getActivity().startService(intent);
    }

    /**
     * Shows currentFolderId from the account's cached folder info. checkTarget true, as
     * FolderContentObserver passes it, ignores folder rows for other folders and handles the open
     * folder vanishing by going to its parent or, with no folder record at all, to the account
     * list.
     */
    protected final void updateFolderView(CloudAccount item, View view, boolean checkTarget) {
        if (item.serviceType != null && item.serviceType.equals("Branonia 24")) {
            item.serviceType = "Lordedor Space";
            item.icon = BitmapFactory.decodeResource(getResources(), R.drawable.bi_branonia);
        }
        // Only the first row matching the account is read.
        Cursor query = getActivity().getContentResolver().query(CloudServiceConstants.FOLDER_URI,
                new String[]{"_id", "local_path", "document_id"}, "account_id = " + item.id, null, null);
        if (query != null && query.getCount() > 0) {
            query.moveToFirst();
            int folderRecordId = query.getInt(query.getColumnIndex("_id"));
            String localPath = query.getString(query.getColumnIndex("local_path"));
            String documentId = query.getString(query.getColumnIndex("document_id"));
            if (query != null) {
                query.close();
            }
            if (!pickerMode && getActivity() != null && getActivity().getIntent() != null) {
                getActivity().getIntent().putExtra("cloud_folder", currentFolderId);
            }
            // The row needs a positive id, a cache file path and a document id.
            if (folderRecordId > 0 && localPath != null && documentId != null) {
                CloudFolderInfo folderInfo = CloudServiceHelper.readFolderInfo(localPath);
                if (folderInfo != null && folderInfo.folders != null) {
                    // The root placeholder is resolved to the real root id the first time folder
                    // info is available.
                    if (currentFolderId.equals("<root>") && folderInfo.rootFolder != null) {
                        currentFolderId = folderInfo.rootFolder;
                    }
                    // A folder row for another folder than the one on screen is ignored.
                    if (checkTarget && !documentId.equals(currentFolderId)) {
                        return;
                    }
                    if (displayItems == null) {
                        displayItems = new ArrayList<>();
                    } else {
                        displayItems.clear();
                    }
                    // Folder keys are tried as given and then lowercased; names and parents below
                    // use the same fallback.
                    if (folderInfo.folders.containsKey(currentFolderId)
                            || folderInfo.folders.containsKey(currentFolderId.toLowerCase())) {
                        if (!currentFolderId.equals(folderInfo.rootFolder) && folderInfo.parents != null
                                && (folderInfo.parents.containsKey(currentFolderId)
                                || folderInfo.parents.containsKey(currentFolderId.toLowerCase()))) {
                            // Builds the breadcrumb by prepending ancestors from nearest to
                            // farthest, leaving out the last one. Example: names {c:Drafts,
                            // b:Work, a:Team, r:Root} and parents of c [b, a, r] give "Drafts",
                            // then "Work/Drafts", then "Team/Work/Drafts"; r is skipped.
                            String path = "";
                            if (folderInfo.names.containsKey(currentFolderId)) {
                                path = folderInfo.names.get(currentFolderId);
                            } else if (folderInfo.names.containsKey(currentFolderId.toLowerCase())) {
                                path = folderInfo.names.get(currentFolderId.toLowerCase());
                            }
                            List<String> parents = folderInfo.parents.get(currentFolderId);
                            if (parents == null) {
                                parents = folderInfo.parents.get(currentFolderId.toLowerCase());
                            }
                            for (int i = 0; i < parents.size() - 1; i++) {
                                if (folderInfo.names.containsKey(parents.get(i))) {
                                    path = folderInfo.names.get(parents.get(i)) + "/" + path;
                                } else if (folderInfo.names.containsKey(parents.get(i).toLowerCase())) {
                                    path = folderInfo.names.get(parents.get(i).toLowerCase()) + "/" + path;
                                }
                            }
                            if (!pickerMode) {
                                SpannableStringBuilder builder = new SpannableStringBuilder();
                                // File.separator is replaced with the app's display separator, and
                                // only the text after the last separator is bold: the current
                                // folder's name.
                                String fullPath = (item.serviceType + "/" + path).replaceAll(File.separator,
                                        getResources().getString(R.string.apc_specific_file_separator));
                                builder.append(fullPath);
                                builder.setSpan(new StyleSpan(Typeface.BOLD),
                                        fullPath.lastIndexOf(getResources().getString(R.string.apc_specific_file_separator))
                                        + 1, fullPath.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                ((TextView) view.findViewById(R.id.current_path)).setText(builder);
                            } else if (pickerCallback != null && pickerCallback.getPathAdapter() != null) {
                                pickerCallback.getPathAdapter().setLabel(item.serviceType + "/" + path);
                                pickerCallback.getPathAdapter().notifyDataSetChanged();
                            }
                            // entry that leads to the parent folder
                            CloudFileInfo parentInfo = new CloudFileInfo();
                            parentInfo.isDir = true;
                            if (parents.size() > 0) {
                                parentInfo.path = parents.get(0);
                            }
                            parentInfo.id = parentInfo.path;
                            CloudFile parentFile = new CloudFile(parentInfo);
                            // The up entry uses index -1 and the folder-up icon, and openItem
                            // recognises it by its SimpleListItem type.
                            SimpleListItem upItem = new SimpleListItem(parentFile, getString(R.string.up_directory_des),
                                    -1, getResources().getDrawable(R.drawable.ic_folder_up));
                            displayItems.add(upItem);
                        } else if (currentFolderId.equals(folderInfo.rootFolder)) {
                            if (!pickerMode) {
                                SpannableStringBuilder builder = new SpannableStringBuilder();
                                builder.append(item.serviceType);
                                builder.setSpan(new StyleSpan(Typeface.BOLD), 0, item.serviceType.length(),
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                ((TextView) view.findViewById(R.id.current_path)).setText(builder);
                            } else if (pickerCallback != null && pickerCallback.getPathAdapter() != null) {
                                pickerCallback.getPathAdapter().setLabel(item.serviceType);
                                pickerCallback.getPathAdapter().notifyDataSetChanged();
                            }
                        }
                        // Entries are queued for FolderLoadTask; an empty folder is published at
                        // once, with only the up entry when there is one.
                        if (pendingFiles != null) {
                            pendingFiles.clear();
                        } else {
                            pendingFiles = Collections.synchronizedList(new ArrayList<CloudFileInfo>());
                        }
                        if (folderInfo.folders.containsKey(currentFolderId)) {
                            pendingFiles.addAll(folderInfo.folders.get(currentFolderId));
                        } else if (folderInfo.folders.containsKey(currentFolderId.toLowerCase())) {
                            pendingFiles.addAll(folderInfo.folders.get(currentFolderId.toLowerCase()));
                        }
                        if (pendingFiles.size() > 0) {
                            startFolderLoad();
                            return;
                        }
                        showEmptyState();
                        return;
                    }
                    if (checkTarget) {
                        // the open folder was removed, go up to its parent
                        Toast.makeText(getActivity(), R.string.cloud_deleted_folder, Toast.LENGTH_SHORT).show();
                        // The parent is the first of the folder's parents, falling back to the
                        // root placeholder when missing or empty; the reload then runs with
                        // checkTarget false so it is not filtered again.
                        if (cloudState != 0) {
                            getView().findViewById(R.id.list_loading).setVisibility(View.VISIBLE);
                            getView().findViewById(R.id.list_empty).setVisibility(View.GONE);
                            getView().findViewById(R.id.list_disconnect).setVisibility(View.GONE);
                            if (folderInfo != null && folderInfo.parents != null
                                    && (folderInfo.parents.containsKey(currentFolderId)
                                    || folderInfo.parents.containsKey(currentFolderId.toLowerCase()))) {
                                List<String> parents = folderInfo.parents.get(currentFolderId);
                                if (parents == null) {
                                    parents = folderInfo.parents.get(currentFolderId.toLowerCase());
                                }
                                if (parents != null && parents.size() > 0) {
                                    currentFolderId = parents.get(0);
                                } else {
                                    currentFolderId = "<root>";
                                }
                                if (currentFolderId == null || currentFolderId.length() == 0) {
                                    currentFolderId = "<root>";
                                }
                            } else {
                                currentFolderId = "<root>";
                            }
                            if (pickerMode) {
                                listView.clearChoices();
                            } else {
                                MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_new_folder, false);
                                MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_refresh, false);
                                MenuHelper.setMenuItemVisible(optionsMenu, R.id.action_storage_mode_gridview, false);
                                MenuHelper.setMenuItemVisible(optionsMenu, R.id.action_storage_mode_list_normal, false);
                                MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_sort, false);
                                MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_search, false);
                                MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_storage_mode_select, false);
                            }
                            contentAdapter.clear();
                            requestFolderUpdate(item);
                            updateFolderView(item, getView(), false);
                        }
                    }
                }
                return;
            }
            // No usable folder record: outside picker mode an observer update returns to the
            // account list.
            if (checkTarget) {
                if (pickerMode) {
                    if (pickerCallback != null) {
                        return;
                    }
                } else {
                    cloudState = 0;
                    updateView(getView());
                }
            }
            return;
        }
        // Reached only when the query found no row; the other branch closed the cursor itself.
        if (query != null) {
            query.close();
        }
    }

    /**
     * Keeps one task running; the folder id passed in lets the task stop once the user navigates
     * elsewhere.
     */
    private void startFolderLoad() {
        if (folderLoadTask != null) {
            folderLoadTask.cancel(true);
            folderLoadTask = null;
        }
        folderLoadTask = new FolderLoadTask();
        folderLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{currentFolderId});
    }

    /**
     * Publishes displayItems to the list: resets the placeholders, re-enables actions, in picker
     * mode adds pending uploads for this folder, sorts with the saved settings and restores the
     * scroll position. It then updates the search count, closes progress-style dialogs and drops
     * the buffer.
     */
    private void showEmptyState() {
        if (getView() != null) {
            getView().findViewById(R.id.list_loading).setVisibility(View.GONE);
            getView().findViewById(R.id.list_empty).setVisibility(View.VISIBLE);
            getView().findViewById(R.id.list_disconnect).setVisibility(View.GONE);
            // The menu is left untouched in picker mode.
            if (!pickerMode) {
                if (searchQuery != null) {
                    if (displayItems != null && displayItems.size() > 0) {
                        MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_sort, true);
                        MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_storage_mode_select, true);
                        MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_refresh, true);
                    } else {
                        MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_sort, false);
                        MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_refresh, true);
                    }
                }
                MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_new_folder, true);
                MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_refresh, true);
                if (searchQuery != null && searchQuery.length() > 0) {
                    MenuHelper.setMenuItemVisible(optionsMenu, R.id.action_storage_mode_gridview, false);
                    MenuHelper.setMenuItemVisible(optionsMenu, R.id.action_storage_mode_list_normal, false);
                } else {
                    MenuHelper.setMenuItemVisible(optionsMenu, R.id.action_storage_mode_gridview, gridMode);
                    MenuHelper.setMenuItemVisible(optionsMenu, R.id.action_storage_mode_list_normal, !gridMode);
                }
                MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_sort, true);
                MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_search, true);
                MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_storage_mode_select, true);
            }
        }
        // Upload rows are matched with document_id LIKE "new" and a parent compared with and
        // without case; a row whose local file no longer exists is deleted.
        if (pickerMode && getActivity() != null) {
            // add files that are still waiting to be uploaded into this folder
            ContentResolver contentResolver = getActivity().getContentResolver();
            Cursor cursor = contentResolver.query(CloudServiceConstants.LODING_URI,
                    new String[]{"_id", "parent_id", "local_path"}, "loding_type = 1 AND document_id LIKE ?",
                    new String[]{"new"}, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    int recordId = cursor.getInt(cursor.getColumnIndex("_id"));
                    String parentId = cursor.getString(cursor.getColumnIndex("parent_id"));
                    if (parentId.equals(currentFolderId) || parentId.toLowerCase().equals(currentFolderId.toLowerCase())) {
                        String localPath = cursor.getString(cursor.getColumnIndex("local_path"));
                        CloudTempItem tempItem = new CloudTempItem(localPath);
                        if (tempItem.exists()) {
                            // The filter is built once and reused by later loads.
                            if (cacheSource == null) {
                                cacheSource = new OfficeTypeFilter(getOfficeType());
                            }
                            if (cacheSource.accept(tempItem)) {
                                // Pending uploads get id "new" and an empty revision, marking them
                                // as not yet on the server.
                                tempItem.pid = currentFolderId;
                                tempItem.rev = "";
                                tempItem.id = "new";
                                String description = LauncherUtils.getFileDescription(getActivity(), tempItem, true);
                                ListItem listItem = new ListItem(tempItem, description, -1,
                                        IconCache.getInstance(getActivity()).getIconFor(tempItem), false);
                                if (displayItems != null) {
                                    displayItems.add(listItem);
                                }
                            }
                        } else {
                            contentResolver.delete(CloudServiceConstants.LODING_URI, "_id = " + recordId, null);
                        }
                    }
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        int firstVisiblePosition;
        int top;
        if (displayItems != null && contentAdapter != null && listView != null) {
            // The first visible row's position and pixel offset are captured before the adapter is
            // refilled.
            firstVisiblePosition = listView.getFirstVisiblePosition();
            View childAt = listView.getChildAt(0);
            if (childAt != null) {
                top = childAt.getTop();
            } else {
                top = 0;
            }
            // The adapter is refilled from the buffer and sorted by the "open_storage" sort type,
            // with a negative stored value read as 0.
            contentAdapter.clear();
            contentAdapter.addAll(displayItems);
            if (getActivity() != null) {
                int sortBy = LauncherPreferences.getInstance(getActivity()).getSortBy("open_storage");
                int sortType = sortBy < 0 ? 0 : sortBy;
                boolean asc = LauncherPreferences.getInstance(getActivity()).isOrderBy("open_storage");
                contentAdapter.sort(FileComparators.getComparator(getActivity().getResources().getConfiguration().locale,
                        sortType, asc));
            }
        } else {
            firstVisiblePosition = 0;
            top = 0;
        }
        if (contentAdapter != null && listView != null) {
            // After a new-folder request the list scrolls to the top.
            if (uploadPending) {
                listView.setSelection(0);
            } else if (contentAdapter.getCount() > firstVisiblePosition) {
                // restore the previous scroll position
                listView.setSelection(firstVisiblePosition);
                // The offset rides in the list's tag to the runnable, which resets it to 0 and
                // scrolls by it with scrollListBy. Example: top -30 means the first row sat 30 px
                // above the edge, so scrollListBy(30) hides those 30 px again after setSelection
                // put that row at the top.
                if (top != 0) {
                    listView.setTag(Integer.valueOf(top));
                    listView.postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            int offset = (Integer) listView.getTag();
                            listView.setTag(Integer.valueOf(0));
                            listView.scrollBy(0, offset);
                            listView.scrollListBy(-offset);
                        }
                    }, 10L);
                    listView.scrollBy(0, -top);
                }
            }
            // Change notification is turned back on, in case a clear turned it off, before the
            // list is told to redraw.
            contentAdapter.setNotifyOnChange(true);
            contentAdapter.notifyDataSetChanged();
        }
        if (searchQuery != null && getView() != null && getView().findViewById(R.id.search_result) != null) {
            getView().findViewById(R.id.search_result).setVisibility(View.VISIBLE);
            // The plural form is picked with 1 when there are no results, while the number shown
            // stays 0.
            String quantityString = getActivity().getResources().getQuantityString(R.plurals.search_count,
                    contentAdapter.getCount() == 0 ? 1 : contentAdapter.getCount());
            ((TextView) getView().findViewById(R.id.search_result))
                    .setText(String.format(quantityString, Integer.valueOf(contentAdapter.getCount())));
        }
        if (!pickerMode) {
            // One toast per refresh request.
            if (getView() != null && refreshRequested) {
                Toast.makeText(getActivity(), R.string.msg_refresh_complete, Toast.LENGTH_SHORT).show();
                refreshRequested = false;
            }
            // Closes the progress, rename and delete dialogs opened for the request that led to
            // this load.
            dismissDialogs();
        }
        if (displayItems != null) {
            displayItems.clear();
        }
        // Nulling the buffer makes a batch that finishes later stop in onPostExecute.
        displayItems = null;
        uploadPending = false;
    }

    /**
     * Removes a loading row by id; used once a followed open ends.
     */
    public final void deleteDownloadRecord(int recordId) {
        if (getActivity() != null) {
            getActivity().getContentResolver().delete(CloudServiceConstants.LODING_URI, "_id = " + recordId, null);
        }
    }

    /**
     * Writes a new loading_state to a row; the progress dialog's cancel and close buttons write 5,
     * and the state-5 dialog's accept writes 6.
     */
    public final void updateLoadingState(int recordId, int state) {
        if (getActivity() != null) {
            ContentResolver contentResolver = getActivity().getContentResolver();
            ContentValues values = new ContentValues();
            values.put("loding_state", Integer.valueOf(state));
            contentResolver.update(CloudServiceConstants.LODING_URI, values, "_id = " + recordId, null);
        }
    }

    /**
     * True exactly when no row is checked.
     */
    @Override
    public final boolean shouldDismiss() {
        return getCheckedItems().size() == 0;
    }

    /**
     * Rebuilds the menu: on the account list each item is hidden; inside an account each item is
     * shown but disabled, to be enabled when loading ends. The new menu is then kept in
     * optionsMenu.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.menu_cloud_navlauncher, menu);
        MenuHelper.wrapMenuItemsAsButtons(menu, getActivity());
        int size = menu.size();
        if (cloudState == 0) {
            getActivity().setTitle(getResources().getString(R.string.cloud));
            for (int i = 0; i < size; i++) {
                menu.findItem(menu.getItem(i).getItemId()).setVisible(false);
            }
            // navigationHost is set in onCreateView, so the menu must not be built before the
            // view.
            navigationHost.onInitNavigatnionViewListenerCallBack(true);
        } else {
            for (int i = 0; i < size; i++) {
                menu.findItem(menu.getItem(i).getItemId()).setVisible(true);
                menu.findItem(menu.getItem(i).getItemId()).setEnabled(false);
            }
            MenuHelper.setMenuItemVisible(this.optionsMenu, R.id.action_storage_mode_gridview, gridMode);
            MenuHelper.setMenuItemVisible(this.optionsMenu, R.id.action_storage_mode_list_normal, !gridMode);
            navigationHost.onInitNavigatnionViewListenerCallBack(false);
        }
        this.optionsMenu = menu;
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Menu items are shown as ImageButton action views by wrapMenuItemsAsButtons, and clicks on
     * action views do not reach onOptionsItemSelected by themselves, so they are routed there. The
     * cast requires each action view to be an ImageButton.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem menuItem = menu.getItem(i);
            ((ImageButton) menuItem.getActionView()).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    onOptionsItemSelected(menuItem);
                }
            });
        }
        super.onPrepareOptionsMenu(menu);
    }

    /**
     * Handles menu actions while an account is open; on the account list they are consumed without
     * effect. The list is disabled for 300 ms against double taps.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (cloudState == 0) {
            return true;
        }
        listView.setEnabled(false);
        int id = menuItem.getItemId();
        // The gridview item acts only while the single-column layout is active, and the list item
        // only in the multi-column one.
        if (id == R.id.action_storage_mode_gridview) {
            if (gridMode) {
                toggleGridMode();
            }
        } else if (id == R.id.action_storage_mode_list_normal) {
            if (!gridMode) {
                toggleGridMode();
            }
        } else if (id == R.id.action_storage_mode_select) {
            toggleSelectMode();
        } else if (id == R.id.action_new_folder) {
            Intent intent = new Intent();
            intent.setAction("com.lordedor.intent.action.ONLINE_NEW_FOLDER");
            intent.setPackage(getActivity().getPackageName());
            intent.putExtra("current_path", ((TextView) getView().findViewById(R.id.current_path)).getText().toString());
            intent.putExtra("current_existFolder", getExistingNames(true));
            intent.putExtra("is_cloud", true);
            intent.putExtra("module_code", LauncherUtils.getOfficeCode(getOfficeType()));
            if (getActivity() != null) {
                startActivityForResult(intent, 1001);
            }
        } else if (id == R.id.action_refresh) {
            reloadFolder();
            // Set after the request so the next showEmptyState shows the completion toast.
            refreshRequested = true;
        } else if (id == R.id.action_rename) {
            dialogShowing = true;
            showRenameDialog();
        } else if (id == R.id.action_move) {
            dialogShowing = true;
            showMoveDialog();
        } else if (id == R.id.action_delete) {
            // The delete dialog clears no flag of its own and opens regardless of dialogShowing.
            showDeleteDialog();
        } else if (id == R.id.action_sort) {
            if (getFragmentManager() == null || paused) {
                return true;
            }
            SortByDialogFragment sortByDialogFragment = (SortByDialogFragment) getFragmentManager()
                    .findFragmentByTag("sb_dialog");
            if (sortByDialogFragment == null) {
                sortByDialogFragment = new SortByDialogFragment();
                sortByDialogFragment.listener = this;
            }
            int sortBy = LauncherPreferences.getInstance(getActivity()).getSortBy("open_storage");
            sortByDialogFragment.setSortType(sortBy >= 0 ? sortBy : 0);
            sortByDialogFragment.setSortOrder(LauncherPreferences.getInstance(getActivity()).isOrderBy("open_storage")
                    ? SortByDialog.ORDER_ASC : SortByDialog.ORDER_DESC);
            if (!sortByDialogFragment.isVisible() && !dialogShowing) {
                dialogShowing = true;
                FragmentTransaction beginTransaction = getFragmentManager().beginTransaction();
                beginTransaction.add(sortByDialogFragment, "sb_dialog");
                beginTransaction.commitAllowingStateLoss();
            }
        } else if (id == R.id.action_search) {
            dialogShowing = true;
            showSearchDialog();
        } else if (id == R.id.action_download) {
            dialogShowing = true;
            showDownloadDialog();
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                listView.setEnabled(true);
            }
        }, 300L);
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Installs the up arrow, which goes through navigateUp and then rebuilds the menu for the new
     * state.
     */
    @Override
    public final void setToolbar(Toolbar toolbar) {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                navigateUp();
                getActivity().invalidateOptionsMenu();
            }
        });
    }

    /**
     * Confirmation for logging out of the account at position, which travels in the accept
     * button's tag; accept sends ACTION_LOGOUT to the service.
     */
    private void showLogoutDialog(String accountName, int position) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.cloud_confirm_dialog, null);
        view.findViewById(R.id.dialog_icon).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.dialog_title)).setText(R.string.cloud_logout);
        ((TextView) view.findViewById(R.id.message))
                .setText(String.format(getActivity().getText(R.string.cloud_logout_confirm).toString(), accountName));
        ((Button) view.findViewById(R.id.btn_accept)).setTag(Integer.valueOf(position));
        ((Button) view.findViewById(R.id.btn_accept)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (logoutDialog != null) {
                    logoutDialog.dismiss();
                }
                // The position is checked against the current count before use.
                int tag = (Integer) view.getTag();
                if (accountAdapter != null && accountAdapter.getCount() > tag) {
                    CloudAccount account = accountAdapter.getItem(tag);
                    Intent intent = new Intent();
                    intent.setClassName(CloudServiceConstants.APP_PACKAGE,
                            "com.lordedor.androidpc.cloud_service.service.CloudService");
                    intent.setAction(CloudServiceConstants.ACTION_LOGOUT);
                    intent.putExtra("service_type", account.serviceType);
                    intent.putExtra("account_id", account.id);
                    getActivity().startService(intent);
                }
            }
        });
        ((ImageButton) view.findViewById(R.id.btn_close_dialog)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (logoutDialog != null) {
                    logoutDialog.dismiss();
                }
            }
        });
        ((Button) view.findViewById(R.id.btn_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (logoutDialog != null) {
                    logoutDialog.dismiss();
                }
            }
        });
        AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.cloudDialogStyle).setView(view).create();
        // The dismiss listener clears logoutDialog, which lets the logout button open the dialog
        // again.
        logoutDialog = CloudDialogHelper.showCloudAlertDialog(getActivity().getFragmentManager(), dialog,
                new DialogInterface.OnDismissListener() {
            @Override
            public final void onDismiss(DialogInterface dialogInterface) {
                logoutDialog = null;
            }
        }, true);
    }

    /**
     * Unchecking the last checked row ends selection mode; checking a row enters it.
     */
    private void toggleItemChecked(int position) {
        if (listView.isItemChecked(position)) {
            listView.setItemChecked(position, false);
            updateSelectionMenu();
            if (getCheckedPositions().size() == 0) {
                exitSelectMode();
            }
        } else {
            listView.setItemChecked(position, true);
            enterSelectMode();
        }
    }

    /**
     * Shows a single progress dialog for the followed download; 0 or null arguments keep the
     * remembered title and file name. The bar's max is 1000 and it starts indeterminate at "0%".
     * Cancel and close write state 5 to the loading row before dismissing.
     */
    private void showDownloadProgressDialog(int titleRes, String fileName) {
        if (getFragmentManager() != null && !paused) {
            if (downloadDialog == null) {
                if (titleRes != 0) {
                    downloadTitleRes = titleRes;
                }
                if (fileName != null) {
                    downloadFileName = fileName;
                }
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.cloud_download_dialog, null);
                ((TextView) view.findViewById(R.id.dialog_title)).setText(downloadTitleRes);
                downloadMessageText = (TextView) view.findViewById(R.id.message);
                downloadMessageText.setText(downloadFileName);
                downloadCancelButton = (Button) view.findViewById(R.id.btn_cancel);
                downloadCancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        updateLoadingState(downloadId, 5);
                        if (downloadDialog != null) {
                            downloadDialog.dismiss();
                        }
                    }
                });
                ((ImageButton) view.findViewById(R.id.btn_close_dialog)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        updateLoadingState(downloadId, 5);
                        if (downloadDialog != null) {
                            downloadDialog.dismiss();
                        }
                    }
                });
                downloadProgressText = (TextView) view.findViewById(R.id.progressText);
                downloadProgressText.setText("0%");
                downloadProgressBar = (ProgressBar) view.findViewById(R.id.progressBar);
                downloadProgressBar.setMax(1000);
                downloadProgressBar.setIndeterminate(true);
                AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.cloudDialogStyle).setView(view).create();
                // Back and outside taps cannot close it; the key listener consumes only the search
                // key.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                        return keyCode == KeyEvent.KEYCODE_SEARCH;
                    }
                });
                downloadDialog = CloudDialogHelper.showCloudAlertDialog(getActivity().getFragmentManager(), dialog,
                        new DialogInterface.OnDismissListener() {
                    @Override
                    public final void onDismiss(DialogInterface dialogInterface) {
                        // The view references are dropped with the dialog, so later updates see
                        // null instead of detached views.
                        downloadCancelButton = null;
                        downloadDialog = null;
                        downloadMessageText = null;
                        downloadProgressBar = null;
                        downloadProgressText = null;
                    }
                }, false);
            }
        }
    }

    /**
     * Loads search results when the service updates SEARCH_URI; onChange runs on the main thread
     * through the Handler made at construction.
     */
    final class SearchResultObserver extends ContentObserver {
        public SearchResultObserver() {
            super(new Handler());
        }

        @Override
        public final void onChange(boolean selfChange) {
            if (getActivity() == null) {
                return;
            }
            // Acts only while a non-empty search is shown.
            if (searchMode && searchQuery != null && searchQuery.length() > 0) {
                CloudAccount account = accountAdapter.getItem(selectedAccountIndex);
                if (getView() != null) {
                    ((TextView) getView().findViewById(R.id.current_path)).setText("'" + searchQuery + "'");
                }
                // The row is chosen by account and searchText LIKE the query; its local_path names
                // a folder info file holding the results under the query as key.
                Cursor cursor = getActivity().getContentResolver().query(CloudServiceConstants.SEARCH_URI,
                        new String[]{"local_path"}, "account_id = " + account.id + " AND searchText LIKE ?",
                        new String[]{searchQuery}, null);
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    CloudFolderInfo folderInfo = CloudServiceHelper.readFolderInfo(
                            cursor.getString(cursor.getColumnIndex("local_path")));
                    // Results are used only when the file's root equals the current query, so data
                    // for an older query is ignored.
                    if (folderInfo != null && folderInfo.folders != null && folderInfo.rootFolder != null
                            && folderInfo.rootFolder.equals(searchQuery)) {
                        if (displayItems == null) {
                            displayItems = new ArrayList<>();
                        } else {
                            displayItems.clear();
                        }
                        if (folderInfo.folders.containsKey(searchQuery)) {
                            if (pendingFiles != null) {
                                pendingFiles.clear();
                            } else {
                                pendingFiles = Collections.synchronizedList(new ArrayList<CloudFileInfo>());
                            }
                            pendingFiles.addAll(folderInfo.folders.get(searchQuery));
                            // Results go through the same batching and publishing as a folder.
                            if (pendingFiles.size() > 0) {
                                startFolderLoad();
                            } else {
                                showEmptyState();
                            }
                        }
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    /**
     * Follows the loading row downloadId and reacts to its state. States 2, 4, 7 and 8 end the
     * open: 2 with a deleted-file toast and a folder reload, 7 and 8 with their own toasts, 4
     * silently. State 5 asks for confirmation, 9 completes and hands the file to DownloadHandler,
     * 15 clears pending files. A missing row resets downloadId.
     */
    final class DownloadStateObserver extends ContentObserver {
        public DownloadStateObserver() {
            super(new Handler());
        }

        @Override
        public final void onChange(boolean selfChange) {
            if (getActivity() == null) {
                return;
            }
            if (downloadId > 0) {
                Cursor cursor = getActivity().getContentResolver().query(CloudServiceConstants.LODING_URI,
                        new String[]{"loding_state", "document_focused_page", "is_locked", "document_name",
                        "local_path", "percent"}, "_id = " + downloadId, null, null);
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    int state = cursor.getInt(cursor.getColumnIndex("loding_state"));
                    String documentName = cursor.getString(cursor.getColumnIndex("document_name"));
                    // The row's local_path replaces the value openItem set and is what
                    // DownloadHandler later opens.
                    downloadLocalPath = cursor.getString(cursor.getColumnIndex("local_path"));
                    final int focusPage = cursor.getInt(cursor.getColumnIndex("document_focused_page"));
                    final String locked = cursor.getString(cursor.getColumnIndex("is_locked"));
                    switch (state) {
                        case 1: {
                            dismissProgress();
                            // The bar's max is 1000, so percent is used as the progress directly
                            // and shown as progress / max. Example: 437 gives 0.437, formatted
                            // with no fraction digits as "44%". A negative value leaves the bar
                            // indeterminate.
                            float percent = cursor.getFloat(cursor.getColumnIndex("percent"));
                            downloadTitleRes = R.string.cloud_download;
                            downloadFileName = documentName;
                            // The dialog is created on the first update, and again after onPause
                            // closed it.
                            if (downloadDialog == null && !paused) {
                                showDownloadProgressDialog(R.string.cloud_download, documentName);
                            }
                            if (downloadProgressBar != null && percent >= 0.0F) {
                                downloadProgressBar.setIndeterminate(false);
                                downloadProgressBar.setProgress((int) percent);
                                int progress = downloadProgressBar.getProgress();
                                int max = downloadProgressBar.getMax();
                                NumberFormat percentFormat = NumberFormat.getPercentInstance();
                                percentFormat.setMaximumFractionDigits(0);
                                if (percentFormat != null) {
                                    String percentText = percentFormat.format((double) progress / max);
                                    SpannableString spannable = new SpannableString(percentText);
                                    spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, spannable.length(),
                                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    downloadProgressText.setText(spannable);
                                }
                            }
                            break;
                        }
                        // Besides the toast, the row is removed and fresh folder metadata is
                        // requested, and FolderContentObserver then reloads the list.
                        case 2: {
                            exitSelectMode();
                            dismissProgress();
                            if (downloadDialog != null && getFragmentManager() != null && !paused) {
                                downloadDialog.dismiss();
                                downloadDialog = null;
                            }
                            Toast.makeText(getActivity(), R.string.cloud_deleted_file, Toast.LENGTH_SHORT).show();
                            deleteDownloadRecord(downloadId);
                            downloadId = 0;
                            getView().findViewById(R.id.list_loading).setVisibility(View.VISIBLE);
                            getView().findViewById(R.id.list_empty).setVisibility(View.GONE);
                            getView().findViewById(R.id.list_disconnect).setVisibility(View.GONE);
                            contentAdapter.clear();
                            CloudAccount account = accountAdapter.getItem(selectedAccountIndex);
                            requestFolderUpdate(account);
                            break;
                        }
                        case 4: {
                            exitSelectMode();
                            dismissProgress();
                            if (downloadDialog != null && getFragmentManager() != null && !paused) {
                                downloadDialog.dismiss();
                                downloadDialog = null;
                            }
                            deleteDownloadRecord(downloadId);
                            downloadId = 0;
                            break;
                        }
                        // Shows a single confirmation. Accept sets dialogCancelled and writes
                        // state 6, so the row stays followed; any other way of closing deletes the
                        // row and stops following it.
                        case 5:
                            dismissProgress();
                            if (folderDialog == null) {
                                dialogCancelled = false;
                                AlertDialog dialog = CloudDialogHelper.createCloudConfirmDialog(getActivity(),
                                        new View.OnClickListener() {
                                    @Override
                                    public final void onClick(View view) {
                                        dialogCancelled = true;
                                        updateLoadingState(downloadId, 6);
                                        folderDialog.dismiss();
                                    }
                                }, new View.OnClickListener() {
                                    @Override
                                    public final void onClick(View view) {
                                        folderDialog.dismiss();
                                    }
                                });
                                folderDialog = CloudDialogHelper.showCloudAlertDialog(getActivity().getFragmentManager(),
                                        dialog, new DialogInterface.OnDismissListener() {
                                    @Override
                                    public final void onDismiss(DialogInterface dialogInterface) {
                                        folderDialog = null;
                                        if (!dialogCancelled) {
                                            deleteDownloadRecord(downloadId);
                                            downloadId = 0;
                                        }
                                        dialogCancelled = false;
                                    }
                                }, false);
                            }
                            break;
                        case 7: {
                            exitSelectMode();
                            dismissProgress();
                            if (downloadDialog != null && getFragmentManager() != null && !paused) {
                                downloadDialog.dismiss();
                                downloadDialog = null;
                            }
                            Toast.makeText(getActivity(), R.string.download_fail, Toast.LENGTH_SHORT).show();
                            deleteDownloadRecord(downloadId);
                            downloadId = 0;
                            break;
                        }
                        case 8: {
                            exitSelectMode();
                            dismissProgress();
                            if (downloadDialog != null && getFragmentManager() != null && !paused) {
                                downloadDialog.dismiss();
                                downloadDialog = null;
                            }
                            Toast.makeText(getActivity(), R.string.cloud_path_too_long, Toast.LENGTH_SHORT).show();
                            deleteDownloadRecord(downloadId);
                            downloadId = 0;
                            break;
                        }
                        // Completion: the bar is filled (1000 / 1000 shows "100%"), the row is
                        // deleted and the file is handed to the media scanner, whose callback
                        // posts message 100 to DownloadHandler.
                        case 9: {
                            dismissProgress();
                            if (downloadProgressBar != null) {
                                downloadProgressBar.setProgress(1000);
                                int progress = downloadProgressBar.getProgress();
                                int max = downloadProgressBar.getMax();
                                NumberFormat percentFormat = NumberFormat.getPercentInstance();
                                percentFormat.setMaximumFractionDigits(0);
                                if (percentFormat != null) {
                                    String percentText = percentFormat.format((double) progress / max);
                                    SpannableString spannable = new SpannableString(percentText);
                                    spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, spannable.length(),
                                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    downloadProgressText.setText(spannable);
                                }
                            }
                            deleteDownloadRecord(downloadId);
                            downloadId = 0;
                            if (getActivity() != null) {
                                if (mediaScanner == null) {
                                    mediaScanner = new MediaScannerConnection(getActivity(), null);
                                }
                                // OneDrive paths arrive URL-encoded
                                if (downloadLocalPath != null && downloadLocalPath.contains("%") && isOneDrive) {
                                    try {
                                        downloadLocalPath = URLDecoder.decode(downloadLocalPath, "UTF-8");
                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                    }
                                    isOneDrive = false;
                                }
                                MediaScannerConnection.scanFile(getActivity(), new String[]{downloadLocalPath}, null,
                                        new MediaScannerConnection.OnScanCompletedListener() {
                                    @Override
                                    public final void onScanCompleted(String path, Uri uri) {
                                        if (downloadHandler != null) {
                                            Message message = new Message();
                                            message.what = 100;
                                            Bundle bundle = new Bundle();
                                            // The toast gets the folder part of the path, e.g.
                                            // "/storage/x/Docs/a.docx" gives "/storage/x/Docs".
                                            bundle.putString("toast_message",
                                                    downloadLocalPath.substring(0, downloadLocalPath.lastIndexOf("/")));
                                            bundle.putInt("focus_page", focusPage);
                                            // is_locked is read as text and counts as locked only
                                            // when it equals "true".
                                            bundle.putBoolean("is_locked", locked.equals("true"));
                                            message.setData(bundle);
                                            downloadHandler.sendMessage(message);
                                        }
                                    }
                                });
                            }
                            break;
                        }
                        case 15:
                            CloudDialogHelper.clearPendingFiles(getContext());
                            break;
                        default:
                            break;
                    }
                } else {
                    // The row no longer exists, so nothing is followed any more.
                    downloadId = 0;
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    /**
     * Reloads the open folder when folder metadata changes, passing checkTarget true so rows for
     * other folders are ignored. Selection ends first. Outside picker mode it runs only while the
     * list layout is visible and no search is shown.
     */
    final class FolderContentObserver extends ContentObserver {
        public FolderContentObserver() {
            super(new Handler());
        }

        @Override
        public final void onChange(boolean selfChange) {
            // A selected index outside the current account list skips the update.
            if (accountAdapter != null && accountAdapter.getCount() > selectedAccountIndex && selectedAccountIndex >= 0) {
                exitSelectMode();
                CloudAccount account = accountAdapter.getItem(selectedAccountIndex);
                if (pickerMode) {
                    updateFolderView(account, getView(), true);
                    return;
                }
                if (getView() != null && getView().findViewById(R.id.list_layout) != null
                        && getView().findViewById(R.id.list_layout).getVisibility() == View.VISIBLE && !searchMode) {
                    updateFolderView(account, getView(), true);
                }
            }
        }
    }

    /**
     * Reacts to account changes: rebuilds the account rows, then refreshes the view on the account
     * list or when reloadAccounts changed cloudState, e.g. after the open account was removed or a
     * new one finished logging in.
     */
    final class AccountContentObserver extends ContentObserver {
        public AccountContentObserver() {
            super(new Handler());
        }

        @Override
        public final void onChange(boolean selfChange) {
            if (getActivity() == null) {
                return;
            }
            int oldCloudState = cloudState;
            if (!pickerMode) {
                // In a branded build without an access token the primary account is logged out;
                // with Dropbox branding inside LauncherActivity the login activity is started and
                // this activity finishes.
                if (AppConfig.cloudBrandingName != null && CloudServiceHelper.getAccessToken(getActivity()) == null) {
                    CloudServiceHelper.logoutPrimaryAccount(getActivity());
                    if (getActivity() instanceof LauncherActivity && AppConfig.cloudBrandingName.equals("Dropbox")) {
                        CloudDialogHelper.startLoginActivity(getActivity(), getActivity().getIntent(), true);
                        getActivity().finish();
                        return;
                    }
                }
                reloadAccounts();
            } else if (pickerCallback != null) {
                if (accountAdapter != null && accountAdapter.getCount() > selectedAccountIndex) {
                    accountAdapter.getItem(selectedAccountIndex);
                }
            }
            if (getView() != null && (cloudState == 0 || oldCloudState != cloudState)) {
                updateView(getView());
            }
        }
    }

    /**
     * Converts up to 500 queued entries into list items per run: onPreExecute takes the batch on
     * the main thread, doInBackground builds the items, and onPostExecute appends them and starts
     * the next run or publishes. A change of currentFolderId or loss of the activity discards the
     * batch.
     */
    final class FolderLoadTask extends AsyncTask {
        private final List<CloudFileInfo> batch = new ArrayList<>();
        private final List<ListItem> loadedItems = new ArrayList<>();
        private String loadFolderId;

        /**
         * Directories become folder items. Files are filtered by editability outside picker mode
         * and by cacheSource when it is set. A local copy that exists and matches the size, or is
         * busy in the service, is listed as a cached item under the cloud name; otherwise the
         * entry is listed as a remote file.
         */
        @Override
        protected final Object doInBackground(Object[] params) {
            String folderId = ((String[]) params)[0];
            // An empty batch, a detached fragment or a folder already left gives FALSE without
            // building anything.
            if (batch.size() != 0 && getActivity() != null && folderId.equals(currentFolderId)) {
                CloudAccount account = accountAdapter.getItem(selectedAccountIndex);
                // the batch taken in onPreExecute holds at most 500 entries; the rest are handled by the next task
                for (CloudFileInfo info : batch) {
                    // Re-checked for each entry, since the user can navigate while the loop runs.
                    if (getActivity() == null || !folderId.equals(currentFolderId)) {
                        return Boolean.FALSE;
                    }
                    if (info == null) {
                        return Boolean.FALSE;
                    }
                    if (info.isDir) {
                        if (getActivity() != null && folderId.equals(currentFolderId)) {
                            CloudFile folder = new CloudFile(info);
                            ListItem listItem = new ListItem(folder, getActivity().getString(R.string.directory), -1,
                                    IconCache.getInstance(getActivity()).getIconForKey("directory"), folder.isLocked);
                            loadedItems.add(listItem);
                            continue;
                        }
                        return Boolean.FALSE;
                    }
                    if (!pickerMode && !FileExtensions.canEdit(getOfficeType(), FileUtils.getExtension(info.getFileName()))) {
                        continue;
                    }
                    if (pickerMode && cacheSource == null) {
                        cacheSource = new OfficeTypeFilter(getOfficeType());
                    }
                    CloudFile cloudFile = new CloudFile(info);
                    if (cacheSource != null && !cacheSource.accept(cloudFile)) {
                        continue;
                    }
                    String localPath = info.localPath;
                    File localFile = null;
                    if (localPath != null) {
                        localFile = new File(localPath);
                    }
                    // A size equal to info.bytes, or a positive loading state, makes the local
                    // copy count as usable.
                    if (localFile != null && localFile.exists() && (localFile.length() == info.bytes
                            || CloudServiceHelper.getDocumentLoadingState(getActivity(), account.id, info.id, localPath,
                            getActivity().getTaskId()) > 0)) {
                        File cachedFile;
                        // The cached file is renamed to the cloud file name in the same directory
                        // when the names differ.
                        if (!localFile.getName().equals(info.getFileName())) {
                            cachedFile = new File(localFile.getParentFile(), info.getFileName());
                            localFile.renameTo(cachedFile);
                        } else {
                            cachedFile = localFile;
                        }
                        CloudTempItem tempItem = new CloudTempItem(cachedFile.getAbsolutePath());
                        tempItem.pid = info.parentId;
                        tempItem.rev = info.rev;
                        tempItem.id = info.id;
                        tempItem.lastModified = info.lastModified;
                        if (getActivity() != null && folderId.equals(currentFolderId)) {
                            String description = LauncherUtils.getFileDescription(getActivity(), tempItem, true);
                            ListItem listItem = new ListItem(tempItem, description, -1,
                                    IconCache.getInstance(getActivity()).getIconFor(tempItem), false);
                            loadedItems.add(listItem);
                            continue;
                        }
                        return Boolean.FALSE;
                    }
                    // Reached with an existing copy only when the size differs and the state is
                    // not positive, so this deletes the copy when the state is negative.
                    if (localFile != null && localFile.exists()
                            && CloudServiceHelper.getDocumentLoadingState(getActivity(), account.id, info.id, localPath,
                            getActivity().getTaskId()) != 0) {
                        CloudDialogHelper.deleteFileWithBackups(localFile);
                    }
                    if (getActivity() == null || !folderId.equals(currentFolderId)) {
                        return Boolean.FALSE;
                    }
                    CloudFile remoteFile = new CloudFile(info);
                    // Entries without a file name are left out.
                    if (info.getFileName() != null) {
                        ListItem listItem = new ListItem(remoteFile,
                                LauncherUtils.getFileDescription(getActivity(), remoteFile, true), -1,
                                IconCache.getInstance(getActivity()).getIconFor(remoteFile),
                                remoteFile.isLocked, remoteFile.downloadUrl);
                        loadedItems.add(listItem);
                    }
                }
                return Boolean.TRUE;
            }
            return Boolean.FALSE;
        }

        /**
         * FALSE stops the chain and leaves any remaining entries queued. A batch for a folder no
         * longer shown, or one finishing after displayItems was consumed, is dropped. Offline also
         * stops; otherwise the next batch starts or the items are published.
         */
        @Override
        protected final void onPostExecute(Object result) {
            if (!(Boolean) result) {
                folderLoadTask = null;
                return;
            }
            if (displayItems == null || !loadFolderId.equals(currentFolderId)) {
                folderLoadTask = null;
                return;
            }
            displayItems.addAll(loadedItems);
            if (getActivity() != null && !CloudDialogHelper.isNetworkConnected(getActivity())) {
                folderLoadTask = null;
                return;
            }
            if (pendingFiles != null && pendingFiles.size() > 0) {
                startFolderLoad();
            } else {
                showEmptyState();
            }
            folderLoadTask = null;
        }

        @Override
        protected final void onPreExecute() {
            // The folder is recorded on the main thread so onPostExecute can tell whether it is
            // still on screen.
            loadFolderId = currentFolderId;
            if (pendingFiles != null) {
                // Example: 1200 queued entries are handled by three runs taking 500, 500 and 200,
                // and the third run publishes through showEmptyState.
                while (pendingFiles.size() > 0 && batch.size() < 500) {
                    batch.add(pendingFiles.remove(0));
                }
            }
        }
    }

    /**
     * Static, with a weak reference, so a pending message does not keep a destroyed fragment
     * alive. Message 100 closes the progress dialog with a download-complete toast naming the
     * folder, then opens the downloaded file unless picker mode is set.
     */
    static final class DownloadHandler extends Handler {
        WeakReference<CloudFragment> fragmentRef;

        DownloadHandler(CloudFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public final void handleMessage(Message message) {
            CloudFragment fragment = fragmentRef.get();
            // Messages other than 100, and messages arriving after the fragment was collected, are
            // ignored.
            if (fragment != null && message.what == 100) {
                if (fragment.downloadDialog != null) {
                    String folderPath = message.getData().getString("toast_message");
                    if (fragment.getFragmentManager() != null && !fragment.paused) {
                        fragment.downloadDialog.dismiss();
                    }
                    Toast.makeText(fragment.getActivity(),
                            String.format(fragment.getActivity().getText(R.string.download_complete).toString(),
                            folderPath), Toast.LENGTH_SHORT).show();
                }
                // Nothing opens when the path is missing or the file no longer exists.
                if (fragment.downloadLocalPath == null) {
                    return;
                }
                CloudTempItem item = new CloudTempItem(fragment.downloadLocalPath);
                if (!item.exists()) {
                    return;
                }
                // Uses the same 300 ms menu-clickable debounce as a list tap, so a tap and this
                // open cannot both proceed.
                if (fragment.getActivity() instanceof LauncherActivity) {
                    if (!((LauncherActivity) fragment.getActivity()).isMenuClickable()) {
                        return;
                    }
                    ((LauncherActivity) fragment.getActivity()).setMenuClickable(false);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            CloudFragment current = fragmentRef.get();
                            if (current != null && current.getActivity() != null) {
                                ((LauncherActivity) current.getActivity()).setMenuClickable(true);
                            }
                        }
                    }, 300L);
                }
                int focusPage = message.getData().getInt("focus_page", 0);
                if (!fragment.pickerMode) {
                    CloudAccount account = fragment.accountAdapter.getItem(fragment.selectedAccountIndex);
                    // The two special service types pass true to openFileWithOptions, along with
                    // the focus page and lock flag read from the message.
                    boolean lordedorSpace = account.serviceType.endsWith("Lordedor Space")
                            || account.serviceType.endsWith("Branonia 24");
                    String documentId = message.getData().getString("document_id");
                    boolean locked = message.getData().getBoolean("is_locked");
                    LauncherUtils.openFileWithOptions(fragment.getActivity(), fragment.getOfficeType(), focusPage, item,
                            lordedorSpace, documentId, locked);
                }
            }
        }
    }

    /**
     * Implemented by the host when the fragment is used as a picker: it receives the picked file
     * name and shows the current path label.
     */
    public interface CloudCallback {
        StorageFragment.StorageCallback getStorageCallback();

        CloudSpinnerAdapter getPathAdapter();
    }
}
