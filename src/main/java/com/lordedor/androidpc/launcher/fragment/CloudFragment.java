package com.lordedor.androidpc.launcher.fragment;

import android.accounts.Account;
import android.accounts.AccountManager;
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
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.SparseBooleanArray;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import com.lordedor.androidpc.launcher.R;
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
import com.lordedor.androidpc.launcher.util.CloudDialogHelper;
import com.lordedor.androidpc.launcher.util.FileComparators;
import com.lordedor.androidpc.launcher.util.FileExtensions;
import com.lordedor.androidpc.launcher.util.IconCache;
import com.lordedor.androidpc.launcher.util.LauncherPreferences;
import com.lordedor.androidpc.launcher.util.LauncherUtils;
import com.lordedor.androidpc.launcher.view.CloudAccountListLayout;
import com.lordedor.androidpc.launcher.view.CloudAccountScrollView;
import com.lordedor.androidpc.launcher.view.FileActionIconView;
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
 * Implements the listener interfaces of the dialog fragments it opens, so each dialog reports back
 * through onMenuSelected, onConfirm, onRenamed, onSearchSubmitted or onSortChanged, and each of
 * those clears the busy flag that blocked a second dialog.
 */
public class CloudFragment extends DummyFragment implements View.OnClickListener, Finishable,
        CloudPopupMenuDialogFragment.MenuListener, ConfirmDeleteDialogFragment.ConfirmListener,
        RenameDialogFragment.RenameListener, SearchDialogFragment.SearchListener, SortByDialogFragment.SortListener {
    /**
     * Shows the account list; the current state is also written into the activity intent as
     * cloud_state so a recreated view can restore it.
     */
    static final int STATE_LOGIN_LIST = 0;
    /**
     * Shows the contents of currentPath for the account at index selectedAccount.
     */
    static final int STATE_FILE_LIST = 1;

    /**
     * Used to accept or reject file entries; in picker mode it is created on demand as an
     * OfficeTypeFilter for the module type when still null.
     */
    protected EntryFilter fileFilter;
    /**
     * Starts at the account list; onCreateView, reloadAccounts, goUp and finish change it, and
     * updateView lays the screen out from it.
     */
    int state = STATE_LOGIN_LIST;
    /**
     * Logout button on an account row. The row's tag must hold its Integer position, since the
     * cast unboxes it and fails on null.
     */
    private View.OnClickListener accountClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Logout needs the service to reach the network, so offline clicks only show a toast.
            if (!CloudDialogHelper.isNetworkConnected(getActivity())) {
                Toast.makeText(getActivity(), R.string.cloud_disconnect, Toast.LENGTH_SHORT).show();
                return;
            }
            int position = (int) view.getTag();

            // Only one logout dialog at a time; the dismiss listener below sets the field back to
            // null so the next click can open one.
            if (logoutDialog != null) {
                return;
            }

            // The adapter can be rebuilt by reloadAccounts between drawing the row and the click,
            // so the position is checked against the current count.
            if (accountAdapter != null && accountAdapter.getCount() > position) {
                final CloudAccount account = accountAdapter.getItem(position);
                // Confirm: dismiss first, then ask CloudService to log the account out by service
                // type and id; any change the service then makes under ACCOUNT_URI reaches
                // AccountObserver, which rebuilds the rows.
                View.OnClickListener acceptListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        logoutDialog.dismiss();

                        Intent service = new Intent();
                        // The service is addressed by explicit package and class name, so the
                        // Intent reaches that component in APP_PACKAGE directly.
                        service.setClassName(CloudServiceConstants.APP_PACKAGE, "com.lordedor.androidpc.cloud_service.service.CloudService");
                        service.setAction(CloudServiceConstants.ACTION_LOGOUT);
                        service.putExtra("service_type", account.serviceType);
                        service.putExtra("account_id", account.id);
                        getActivity().startService(service);
                    }
                };

                View.OnClickListener cancelListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View l) {

                        logoutDialog.dismiss();
                    }
                };

                View v = LayoutInflater.from(getActivity()).inflate(R.layout.cloud_confirm_dialog, null);
                v.findViewById(R.id.dialog_icon).setVisibility(View.GONE);
                ((TextView) v.findViewById(R.id.dialog_title)).setText(R.string.cloud_logout);

                ((TextView) v.findViewById(R.id.message)).setText(String.format(getActivity().getText(R.string.cloud_logout_confirm).toString(), account.accountName));
                ((Button) v.findViewById(R.id.btn_accept)).setTag(position);
                ((Button) v.findViewById(R.id.btn_accept)).setOnClickListener(acceptListener);
                ((ImageButton) v.findViewById(R.id.btn_close_dialog)).setOnClickListener(cancelListener);
                ((Button) v.findViewById(R.id.btn_cancel)).setOnClickListener(cancelListener);

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),
                        R.style.cloudDialogStyle);
                AlertDialog accountDeleteConfirmDialog = builder.setView(v).create();
                // showCloudAlertDialog wraps the AlertDialog in a CloudAlertDialogFragment and
                // returns it; keeping it here lets the guard above and both buttons reach it.
                logoutDialog = CloudDialogHelper.showCloudAlertDialog(getActivity().getFragmentManager(), accountDeleteConfirmDialog, new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        logoutDialog = null;
                    }
                }, true);
            }
        }
    };
    /**
     * Declared as AbsListView, but applyGridMode and applyListMode cast it to GridView, so the
     * layout must supply a GridView with id list_view.
     */
    protected AbsListView listView;
    protected AccountAdapter accountAdapter;
    protected FileListAdapter contentAdapter;
    /**
     * Index into accountAdapter, not an account id; reloadAccounts recomputes it from the
     * cloud_account intent extra or from pendingAccountId each time the rows are rebuilt.
     */
    protected int selectedAccount;
    protected CloudAlertDialogFragment serviceDialog;
    /**
     * Remote folder id being shown; the marker "<root>" stands for the root until loadFolder
     * replaces it with info.rootFolder.
     */
    protected String currentPath;
    protected int selectedPosition;
    /**
     * Id of the ACCOUNT_URI row inserted by addAccount; once reloadAccounts sees that row it
     * selects it, switches to the file list and resets this to 0.
     */
    protected int pendingAccountId;
    /**
     * When true the fragment is embedded as a picker: layout changes are skipped, labels go to the
     * picker adapter and a chosen file is reported through callbacks.
     */
    boolean pickerMode;
    CloudPickerCallback callbacks;
    /**
     * LODING_URI row id of the download being tracked; while it is above 0 item clicks are
     * ignored, and DownloadObserver sets it back to 0 when the row reaches a final state or
     * disappears.
     */
    int downloadId;
    /**
     * The progress views belong to the current download dialog and are set to null in its dismiss
     * listener, so code that touches them checks for null first.
     */
    ProgressBar progressBar;
    Button cancelButton;
    TextView progressTextView;
    TextView downloadMessageView;
    /**
     * Kept so later progress updates can reach the dialog; cleared by its dismiss listener and by
     * each close path.
     */
    CloudAlertDialogFragment downloadDialog;
    CloudAlertDialogFragment logoutDialog;
    /**
     * The four observers are registered in onCreate and unregistered in onDestroy.
     */
    private AccountObserver accountObserver;
    private FolderObserver folderObserver;
    private DownloadObserver downloadObserver;
    private SearchObserver searchObserver;
    /**
     * Delivers the media-scan completion back to the main thread; it holds the fragment only
     * weakly.
     */
    private DownloadHandler messageHandler;
    /**
     * True once a load for a connected network has been started: showDisconnectState acts only
     * while it is true and resets it, scheduleRefresh acts only while it is false and sets it, so
     * connectivity broadcasts alternate between the two instead of repeating either.
     */
    private boolean pendingDisconnect;
    /**
     * Custom container that draws the account rows and supports drag reordering; its rows are
     * rebuilt in reloadAccounts.
     */
    private CloudAccountListLayout accountList;
    /**
     * Lists the services offered when adding an account; built once in showAddAccountDialog and
     * reused.
     */
    private AccountAdapter serviceAdapter;
    /**
     * Opening an account from its row. pendingAccountId is reset first so a later account reload
     * does not jump to an account being added.
     */
    private View.OnClickListener accountSelectListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            pendingAccountId = 0;

            if (!CloudDialogHelper.isNetworkConnected(getActivity())) {
                Toast.makeText(getActivity(), R.string.cloud_disconnect, Toast.LENGTH_SHORT).show();
                return;
            }

            int position = (int) v.getTag();

            if (accountAdapter != null && accountAdapter.getCount() > position) {
                final CloudAccount account = accountAdapter.getItem(position);

                // Rows whose account name is still empty are not opened.
                if (account.accountName != null && account.accountName.length() > 0) {
                    selectedAccount = position;
                    state = STATE_FILE_LIST;
                    updateView(getView());
                }
            }
        }
    };

    /**
     * Confirmation dialog for a download outside the allowed cloud use or for a state-5 download;
     * its dismiss listener resets it to null.
     */
    private CloudAlertDialogFragment confirmDialog;
    /**
     * Current batch loader; startFolderLoad cancels the previous one and each run sets this back
     * to null when it finishes.
     */
    private FolderLoadTask folderLoadTask;
    /**
     * Rows collected across batches for the folder being loaded; showListResult copies them into
     * the adapter and then sets this to null.
     */
    private List<ListItem> listItems;
    /**
     * Queue of folder entries still to be turned into rows; each FolderLoadTask removes up to 500
     * from its head. It is a synchronized list when created in loadFolder or SearchObserver.
     */
    private List<CloudFileInfo> pendingFiles;
    /**
     * A long press starts a drag of that row; the drop listener set in onCreateView writes the new
     * order back.
     */
    private View.OnLongClickListener accountLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            int position = (int) v.getTag();

            accountList.startDrag(position);

            return true;
        }
    };
    /**
     * Set in onPause and cleared in onResume; dialog transactions and dismissals are skipped while
     * it is true.
     */
    private boolean paused;
    /**
     * Set when dismissProgress could not run because the fragment was paused or detached; onResume
     * retries the dismissal.
     */
    private boolean progressDismissPending;
    /**
     * Tells the state-5 confirmation dialog's dismiss listener whether the accept button was the
     * cause, so a plain close removes the download row.
     */
    private boolean actionConfirmed;
    /**
     * Title and message of the download dialog, kept so it can be shown again with the same text.
     */
    private int downloadTitleRes;
    private String downloadMessage;
    /**
     * Target folder held while the cloud-use confirmation dialog is open, because its accept
     * listener runs after onActivityResult returns.
     */
    private String downloadPath;
    /**
     * Local file of the tracked download; DownloadObserver overwrites it from the LODING_URI row
     * and DownloadHandler opens it.
     */
    private String localPath;
    /**
     * Remote id of the item passed to queueDownload; also sent with the media-scan completion
     * message.
     */
    private String documentId;
    /**
     * Service icon shown in front of the path text, scaled to the text size.
     */
    private Drawable titleIcon;
    private BroadcastReceiver connectivityReceiver;
    private MediaScannerConnection mediaScanner;
    private ProgressDialogFragment progressDialog;
    /**
     * Read from the isLocalListMode preference. When true applyGridMode shows one column; when
     * false applyListMode shows auto-fit columns, or two on a phone.
     */
    private boolean gridMode;
    /**
     * True while the checkable-selection UI is shown; item clicks then only navigate through the
     * up row.
     */
    private boolean selectionMode;
    private ViewGroup loginLayout;
    private ViewGroup menuLayout;
    private ViewGroup listLayout;
    private String searchQuery;
    /**
     * Checked rows captured when a move or download starts, so onActivityResult acts on that set
     * after the chooser activity returns.
     */
    private ArrayList<ListItem> selectedItems;
    /**
     * Set by createFolder so the next showListResult jumps to the first row; cleared at the end of
     * showListResult.
     */
    private boolean scrollToTop;
    /**
     * Blocks opening the sort or popup dialog while an action is being set up; each dialog
     * callback and onActivityResult clears it.
     */
    private boolean busy = false;
    /**
     * Set in queueDownload by a case-insensitive compare of the service type; on completion it
     * decides whether the local path is URL-decoded once.
     */
    private boolean isOneDrive = false;
    /**
     * True while results of a search are shown; setSearchMode switches the toolbar and clears the
     * query when leaving.
     */
    public boolean searchMode;

    /**
     * Counterpart of onCreate: with retained instance these objects outlive the views, so
     * observers, adapters and the scanner connection are only released here, and getActivity must
     * still be available.
     */
    @Override
    public void onDestroy() {
        if (selectedItems != null) {
            selectedItems.clear();
        }
        selectedItems = null;

        if (contentAdapter != null) {
            contentAdapter.clear();
        }
        contentAdapter = null;

        if (serviceAdapter != null) {
            serviceAdapter.clear();
        }
        serviceAdapter = null;

        if (accountAdapter != null) {
            accountAdapter.clear();
        }
        accountAdapter = null;

        if (accountObserver != null) {
            getActivity().getContentResolver().unregisterContentObserver(accountObserver);
        }
        accountObserver = null;

        if (folderObserver != null) {
            getActivity().getContentResolver().unregisterContentObserver(folderObserver);
        }
        folderObserver = null;

        if (downloadObserver != null) {
            getActivity().getContentResolver().unregisterContentObserver(downloadObserver);
        }
        downloadObserver = null;

        if (searchObserver != null) {
            getActivity().getContentResolver().unregisterContentObserver(searchObserver);
        }
        searchObserver = null;

        if (listItems != null) {
            listItems.clear();
        }
        listItems = null;

        // Releases the scanner connection created when a download completes.
        if (mediaScanner != null) {
            mediaScanner.disconnect();
        }
        mediaScanner = null;

        super.onDestroy();
    }

    /**
     * Builds the adapters, observers and handler that live for the whole retained fragment;
     * onCreateView binds them to each new view.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view mode is restored from the shared launcher preference.
        gridMode = LauncherPreferences.getInstance(getActivity()).isLocalListMode();

        // The fragment survives configuration changes, so fields such as searchQuery and
        // currentPath persist while only the view is rebuilt.
        setRetainInstance(true);
        // getTag must be non-null, so the fragment has to be added with a tag; the three dialog
        // tags get an adapter keyed by that tag and every other tag uses "open_storage".
        if (getTag().equals("cloud_save_as_chooser") || getTag().equals("cloud_folder_dialog") || getTag().equals("cloud_open_dialog")) {
            contentAdapter = new FileListAdapter(getActivity(), getTag());
        } else {
            contentAdapter = new FileListAdapter(getActivity(), "open_storage");
        }
        accountAdapter = new AccountAdapter(getActivity(), R.layout.cloud_account_list_item);
        accountAdapter.itemClickListener = accountSelectListener;
        accountAdapter.itemLongClickListener = accountLongClickListener;
        // The same adapter drives open, drag and logout on each account row through these three
        // listeners.
        accountAdapter.logoutClickListener = accountClickListener;

        accountObserver = new AccountObserver();
        folderObserver = new FolderObserver();
        downloadObserver = new DownloadObserver();
        searchObserver = new SearchObserver();

        // With notifyForDescendants true, changes to any URI under each base also reach the
        // observer.
        getActivity().getContentResolver().registerContentObserver(CloudServiceConstants.ACCOUNT_URI, true, accountObserver);
        getActivity().getContentResolver().registerContentObserver(CloudServiceConstants.FOLDER_URI, true, folderObserver);
        getActivity().getContentResolver().registerContentObserver(CloudServiceConstants.LODING_URI, true, downloadObserver);
        getActivity().getContentResolver().registerContentObserver(CloudServiceConstants.SEARCH_URI, true, searchObserver);

        // Its handler receives only message 100, sent when a media scan finishes.
        messageHandler = new DownloadHandler(this);
    }

    /**
     * Inflates the view, restores the state from the activity intent, wires every button and list
     * listener, then lays the screen out through updateView and restarts a pending search.
     */
    @SuppressWarnings("deprecation")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        View view = createContentView(inflater);

        // The iv_ci image is hidden unless AppConfig.productCi is set.
        if (!AppConfig.productCi) {
            ImageView ivCI = (ImageView) view.findViewById(R.id.iv_ci);
            if (ivCI != null) {
                ivCI.setVisibility(View.GONE);
            }
        }

        // Outside picker mode the activity intent acts as the store for state and folder, since
        // updateView writes them back into it.
        if (!pickerMode && getActivity() != null && getActivity().getIntent() != null) {
            state = getActivity().getIntent().getIntExtra("cloud_state", STATE_LOGIN_LIST);

            currentPath = getActivity().getIntent().getStringExtra("cloud_folder");
        }

        // Without a network the file list cannot load, so the view starts at the account list at
        // the root, and the intent is updated so a later recreation does too.
        boolean isConnected = CloudDialogHelper.isNetworkConnected(getActivity());
        if (!isConnected) {
            state = STATE_LOGIN_LIST;

            getActivity().getIntent().putExtra("cloud_state", STATE_LOGIN_LIST);
            selectedAccount = 0;
            currentPath = "<root>";
        }

        ((TextView) view.findViewById(R.id.title)).setText(R.string.cloud);
        ((TextView) view.findViewById(R.id.title)).setActivated(false);

        listLayout = (ViewGroup) view.findViewById(R.id.list_layout);
        loginLayout = (ViewGroup) view.findViewById(R.id.login_layout);
        menuLayout = (ViewGroup) view.findViewById(R.id.menu_layout);

        // The title bar acts as an up button: on a phone at the account list it closes the
        // activity, and goUp still runs after that.
        final View titleLayout = view.findViewById(R.id.title_layout);
        if (titleLayout != null) {
            titleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (LauncherUtils.isPhoneLayout(getActivity())) {
                        if (state == STATE_LOGIN_LIST) {
                            getActivity().finish();
                        }
                    }

                    goUp();
                }
            });
        }

        // The account container must be found before reloadAccounts, which fills it.
        accountList = (CloudAccountListLayout) view.findViewById(R.id.account_layout);
        // from and to are positions in the old order, and to is the slot before which the row is
        // dropped. Example: from 3 to 1 removes row 3 and inserts it at 1; from 1 to 4 removes row
        // 1, the later rows shift down one, and it is inserted at 3, just after the old row 3.
        accountList.setDropListener(new CloudAccountListLayout.OnDropListener() {
            @Override
            public void onDrop(int from, int to) {
                // Dropping a row into the slot right after itself, to equal to from plus one,
                // leaves the order unchanged, so nothing is written.
                if (from != to - 1) {
                    CloudAccount account = accountAdapter.getItem(from);
                    accountAdapter.remove(account);

                    if (from > to) {
                        accountAdapter.insert(account, to);
                    } else {
                        accountAdapter.insert(account, to - 1);
                    }

                    // Writes arrange values 1 to n for the new order, one update per row.
                    for (int i = 0; i < accountAdapter.getCount(); i++) {
                        ContentValues values = new ContentValues();

                        // Every update except the last carries not_send_update_noti, so only the
                        // last write omits that flag.
                        if (i < accountAdapter.getCount() - 1) {
                            values.put("not_send_update_noti", true);
                        }

                        values.put("arrange", (i + 1));

                        // The where clause is built from the integer account id.
                        getActivity().getContentResolver().update(CloudServiceConstants.ACCOUNT_URI, values, "_id = " + accountAdapter.getItem(i).id, null);
                    }
                }
            }
        });
        reloadAccounts();

        ((TextView) view.findViewById(R.id.current_path)).setSelected(true);

        // Content list; its empty view is empty_layout, so the loading, empty and disconnect views
        // inside it appear only while the adapter has no rows.
        listView = (AbsListView) view.findViewById(R.id.list_view);
        listView.setEmptyView(view.findViewById(R.id.empty_layout));
        listView.setAdapter(contentAdapter);
        // Multiple choice is always on; checks only show as selections because enterSelectionMode
        // makes the adapter checkable.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks are ignored while a download is being tracked.
                if (downloadId > 0) {
                    return;
                }

                // In the launcher a shared menu-clickable flag limits taps: a tap while the flag
                // is off is dropped, and the flag comes back on 300 ms later through either posted
                // runnable.
                if (getActivity() instanceof LauncherActivity) {
                    if (((LauncherActivity) getActivity()).isMenuClickable()) {
                        ((LauncherActivity) getActivity()).setMenuClickable(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (getActivity() != null) {
                                    ((LauncherActivity) getActivity()).setMenuClickable(true);
                                }
                            }
                        }, 300);
                    } else {
                        return;
                    }
                }

                openItem(position);

                if (getActivity() instanceof LauncherActivity) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() != null) {
                                ((LauncherActivity) getActivity()).setMenuClickable(true);
                            }
                        }
                    }, 300);
                }
            }
        });
        // The up row is never checked. Long-pressing a checked row unchecks it and leaves
        // selection mode when no checks remain; long-pressing an unchecked row checks it and
        // enters selection mode.
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (contentAdapter != null && position < contentAdapter.getCount()) {
                    if (!(contentAdapter.getItem(position) instanceof SimpleListItem)) {
                        if (listView.isItemChecked(position)) {
                            listView.setItemChecked(position, false);
                            updateSelectionMenu();

                            if (getCheckedPositions().size() == 0) {
                                exitSelectionMode();
                            }
                        } else {
                            listView.setItemChecked(position, true);
                            enterSelectionMode();
                        }
                    }

                    // Every long press on a valid position is consumed so no click follows,
                    // including on the up row.
                    return true;
                }

                return false;
            }
        });

        // A new view always starts outside selection mode, even though the fragment instance is
        // retained.
        selectionMode = false;

        contentAdapter.setCheckable(false);

        // Applies the column layout matching gridMode to the new view.
        if (gridMode) {
            applyGridMode(view);
        } else {
            applyListMode(view);
        }

        contentAdapter.setLocalListMode(gridMode);

        view.findViewById(R.id.new_folder).setOnClickListener(this);
        view.findViewById(R.id.refresh).setOnClickListener(this);

        // A refresh button sized to wrap content is set to the icon's intrinsic width and minimum
        // height.
        if (view.findViewById(R.id.refresh).getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            ImageView refreshIcon = (ImageView) view.findViewById(R.id.refresh_image);

            view.findViewById(R.id.refresh).getLayoutParams().width = refreshIcon.getDrawable().getIntrinsicWidth();
            view.findViewById(R.id.refresh).getLayoutParams().height = refreshIcon.getDrawable().getMinimumHeight();
        }

        view.findViewById(R.id.rename).setOnClickListener(this);
        view.findViewById(R.id.download).setOnClickListener(this);
        view.findViewById(R.id.delete).setOnClickListener(this);
        view.findViewById(R.id.move).setOnClickListener(this);
        view.findViewById(R.id.mode_view).setOnClickListener(this);
        view.findViewById(R.id.mode_select).setOnClickListener(this);
        view.findViewById(R.id.sort).setOnClickListener(this);
        view.findViewById(R.id.search).setOnClickListener(this);
        view.findViewById(R.id.popup).setOnClickListener(this);

        // Same logout confirmation as the row button in accountClickListener, but for the account
        // being browsed.
        Button logoutButton = (Button) view.findViewById(R.id.logout_button);
        if (logoutButton != null) {
            logoutButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!CloudDialogHelper.isNetworkConnected(getActivity())) {
                        Toast.makeText(getActivity(), R.string.cloud_disconnect, Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (logoutDialog != null) {
                        return;
                    }

                    // Only shown when selectedAccount is still inside the adapter.
                    if (accountAdapter != null && accountAdapter.getCount() > selectedAccount) {
                        final CloudAccount account = accountAdapter.getItem(selectedAccount);
                        View.OnClickListener acceptListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                logoutDialog.dismiss();

                                Intent service = new Intent();
                                service.setClassName(CloudServiceConstants.APP_PACKAGE, "com.lordedor.androidpc.cloud_service.service.CloudService");
                                service.setAction(CloudServiceConstants.ACTION_LOGOUT);
                                service.putExtra("service_type", account.serviceType);
                                service.putExtra("account_id", account.id);
                                getActivity().startService(service);
                            }
                        };

                        View.OnClickListener cancelListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View l) {

                                logoutDialog.dismiss();
                            }
                        };

                        View v = LayoutInflater.from(getActivity()).inflate(R.layout.cloud_confirm_dialog, null);
                        v.findViewById(R.id.dialog_icon).setVisibility(View.GONE);
                        ((TextView) v.findViewById(R.id.dialog_title)).setText(R.string.cloud_logout);

                        ((TextView) v.findViewById(R.id.message)).setText(String.format(getActivity().getText(R.string.cloud_logout_confirm).toString(), account.accountName));
                        ((Button) v.findViewById(R.id.btn_accept)).setTag(selectedAccount);
                        ((Button) v.findViewById(R.id.btn_accept)).setOnClickListener(acceptListener);
                        ((ImageButton) v.findViewById(R.id.btn_close_dialog)).setOnClickListener(cancelListener);
                        ((Button) v.findViewById(R.id.btn_cancel)).setOnClickListener(cancelListener);

                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),
                                R.style.cloudDialogStyle);
                        AlertDialog accountDeleteConfirmDialog = builder.setView(v).create();
                        logoutDialog = CloudDialogHelper.showCloudAlertDialog(getActivity().getFragmentManager(), accountDeleteConfirmDialog, new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                logoutDialog = null;
                            }
                        }, true);
                    }
                }
            });
        }

        // Lays out the current state before the search block, which then overlays search mode on
        // top of it.
        updateView(view);

        // A query kept across view recreation runs again: the toolbar is put into search mode, the
        // list cleared, and CloudService is asked to search again.
        if (searchQuery != null && searchQuery.length() > 0) {
            searchMode = true;

            view.findViewById(R.id.search_result).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.title)).setText(R.string.dialog_title_search);
            ((TextView) view.findViewById(R.id.title)).setActivated(false);
            view.findViewById(R.id.mode_view).setVisibility(View.GONE);
            view.findViewById(R.id.new_folder).setVisibility(View.GONE);
            view.findViewById(R.id.refresh).setVisibility(View.GONE);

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

            // Assumes selectedAccount is valid for the adapter, which holds while a query is set,
            // since a search is only started from the file list.
            CloudAccount account = accountAdapter.getItem(selectedAccount);
            Intent search = new Intent();
            search.setClassName(CloudServiceConstants.APP_PACKAGE, "com.lordedor.androidpc.cloud_service.service.CloudService");
            search.setAction(CloudServiceConstants.ACTION_SEARCH);
            search.putExtra("account_id", account.id);
            search.putExtra("searchText", searchQuery);

            getActivity().startService(search);
        }

        return view;
    }

    /**
     * Handles a tap on a row. In selection mode only the up row navigates and the menu is
     * refreshed; otherwise a directory is opened, and a file is reported to the picker callback or
     * queued for download.
     */
    protected final void openItem(int position) {
        selectedPosition = position;

        // selectedPosition is recorded before the lookup; the row must exist in contentAdapter.
        ListItem item = contentAdapter.getItem(selectedPosition);
        if (selectionMode) {
            if (item instanceof SimpleListItem) {
                // The up row is built in loadFolder with path and id both set to the parent id, so
                // getPath gives the parent folder.
                currentPath = item.entry.getPath();
                listView.clearChoices();
                contentAdapter.notifyDataSetChanged();

                // Toolbar actions stay disabled until showListResult re-enables them for the new
                // folder.
                if (!pickerMode) {
                    setButtonEnabled(getView().findViewById(R.id.new_folder), false);
                    setButtonEnabled(getView().findViewById(R.id.refresh), false);

                    setButtonEnabled(getView().findViewById(R.id.mode_view), false);
                    setButtonEnabled(getView().findViewById(R.id.sort), false);
                    setButtonEnabled(getView().findViewById(R.id.search), false);

                    setButtonEnabled(getView().findViewById(R.id.mode_select), false);
                    setButtonEnabled(getView().findViewById(R.id.popup), false);
                }

                // Selection mode is left because the checked rows belong to the folder being left.
                exitSelectionMode();

                getView().findViewById(R.id.list_loading).setVisibility(View.VISIBLE);
                getView().findViewById(R.id.list_empty).setVisibility(View.GONE);
                getView().findViewById(R.id.list_disconnect).setVisibility(View.GONE);

                contentAdapter.clear();

                CloudAccount account = accountAdapter.getItem(selectedAccount);

                // The metadata update asks the service to refresh this folder, while loadFolder
                // shows what is cached now; a later service change under FOLDER_URI makes
                // FolderObserver reload.
                startMetaUpdate(account);
                loadFolder(account, getView(), false);
            }

            updateSelectionMenu();

            return;
        }

        // Outside selection mode a directory, including the up row, opens by its id.
        if (item.entry.isDirectory()) {
            currentPath = item.entry.getId();
            listView.clearChoices();
            contentAdapter.notifyDataSetChanged();

            if (!pickerMode) {
                setButtonEnabled(getView().findViewById(R.id.new_folder), false);
                setButtonEnabled(getView().findViewById(R.id.refresh), false);

                setButtonEnabled(getView().findViewById(R.id.mode_view), false);
                setButtonEnabled(getView().findViewById(R.id.sort), false);
                setButtonEnabled(getView().findViewById(R.id.search), false);

                setButtonEnabled(getView().findViewById(R.id.mode_select), false);
                setButtonEnabled(getView().findViewById(R.id.popup), false);
            }

            getView().findViewById(R.id.list_loading).setVisibility(View.VISIBLE);
            getView().findViewById(R.id.list_empty).setVisibility(View.GONE);
            getView().findViewById(R.id.list_disconnect).setVisibility(View.GONE);

            contentAdapter.clear();

            CloudAccount account = accountAdapter.getItem(selectedAccount);

            startMetaUpdate(account);
            loadFolder(account, getView(), false);
        } else {
            // In picker mode only the file name goes to the folder callback; nothing is
            // downloaded.
            if (pickerMode) {
                if (callbacks != null && callbacks.getFolderCallback() != null) {
                    callbacks.getFolderCallback().onFileSelected(item.entry.getName());
                }
            } else {
                queueDownload(item);
            }
        }
    }

    /**
     * Resets transient work when returning to the account list: cancels the loader, drops the
     * snapshots and queues, and closes the logout, confirm and service dialogs.
     */
    private void dismissDialogs() {
        if (folderLoadTask != null) {
            folderLoadTask.cancel(true);
        }
        folderLoadTask = null;

        if (selectedItems != null) {
            selectedItems.clear();
        }
        selectedItems = null;

        // Exceptions thrown while dismissing these dialogs are ignored, and each field is cleared
        // either way.
        try {
            if (logoutDialog != null) {
                if (getActivity() != null) {
                    logoutDialog.dismiss();
                }
                logoutDialog = null;
            }

            if (confirmDialog != null) {
                if (getActivity() != null) {
                    confirmDialog.dismiss();
                }
                confirmDialog = null;
            }

            if (serviceDialog != null) {
                if (getActivity() != null) {
                    serviceDialog.dismiss();
                }
                serviceDialog = null;
            }
        } catch (Exception e) {
        }

        // The download dialog is only dismissed while resumed; when paused it stays and its field
        // is kept.
        if (downloadDialog != null) {
            if (getFragmentManager() != null && !paused) {
                downloadDialog.dismiss();
                downloadDialog = null;
            }
        }

        if (pendingFiles != null) {
            pendingFiles.clear();
        }
        pendingFiles = null;

        if (listItems != null) {
            listItems.clear();
        }
        listItems = null;
    }

    /**
     * Lays the screen out from state and, for the file list, starts loading the selected account's
     * folder; a null view makes it a no-op.
     */
    protected final void updateView(View view) {
        if (view == null) {
            return;
        }

        // The state is written into the activity intent first, so onCreateView can restore it
        // later.
        if (getActivity() != null && getActivity().getIntent() != null) {
            getActivity().getIntent().putExtra("cloud_state", state);
        }

        switch (state) {
            case STATE_LOGIN_LIST:
                exitSelectionMode();

                // Returning to the account list cancels folder loading and closes pending dialogs
                // before the layout is switched.
                dismissDialogs();

                // The next account opened starts at its root.
                currentPath = "<root>";

                loginLayout.setVisibility(View.VISIBLE);
                menuLayout.setVisibility(View.INVISIBLE);
                listLayout.setVisibility(View.GONE);

                if (contentAdapter != null) {
                    contentAdapter.clear();
                    contentAdapter.setNotifyOnChange(true);
                    contentAdapter.notifyDataSetChanged();
                }

                if (!pickerMode) {
                    if (getActivity() != null && getActivity().getIntent() != null) {
                        // An account extra of 0 means none, so reloadAccounts will not reselect an
                        // account.
                        getActivity().getIntent().putExtra("cloud_account", 0);
                    }

                    if (view.findViewById(R.id.account_name) != null) {
                        view.findViewById(R.id.account_name).setVisibility(View.GONE);
                    }

                    // On larger layouts the title is no longer an up button here; on a phone the
                    // menu is hidden instead.
                    if (!LauncherUtils.isPhoneLayout(getActivity())) {
                        view.findViewById(R.id.title_layout).setEnabled(false);
                        view.findViewById(R.id.title_layout).setFocusable(false);

                        view.findViewById(R.id.title_up).setVisibility(View.GONE);

                        if (view.findViewById(R.id.logout_button) != null) {
                            view.findViewById(R.id.logout_button).setVisibility(View.GONE);
                        }
                    } else {
                        view.findViewById(R.id.menu).setVisibility(View.GONE);
                    }

                    ((TextView) view.findViewById(R.id.title)).setText(R.string.cloud);
                    ((TextView) view.findViewById(R.id.title)).setActivated(false);

                    // Toolbar buttons are reset to fully enabled at the account list.
                    setButtonEnabled(view.findViewById(R.id.new_folder), true);
                    setButtonEnabled(view.findViewById(R.id.refresh), true);

                    setButtonEnabled(view.findViewById(R.id.mode_view), true);
                    setButtonEnabled(view.findViewById(R.id.sort), true);
                    setButtonEnabled(view.findViewById(R.id.search), true);

                    setButtonEnabled(view.findViewById(R.id.mode_select), true);
                    setButtonEnabled(view.findViewById(R.id.popup), true);
                }
                break;
            case STATE_FILE_LIST:
                // The file list assumes selectedAccount is a valid index.
                CloudAccount account = accountAdapter.getItem(selectedAccount);

                // One service-type label is replaced by another on the cached account together
                // with a bundled icon; reloadAccounts and loadFolder do the same mapping.
                if (account.serviceType != null && account.serviceType.equals("Branonia 24")) {
                    account.serviceType = "Lordedor Space";
                    account.icon = BitmapFactory.decodeResource(getResources(), R.drawable.bi_branonia);
                }

                if (!pickerMode) {
                    loginLayout.setVisibility(View.GONE);
                    menuLayout.setVisibility(View.VISIBLE);
                    listLayout.setVisibility(View.VISIBLE);

                    if (view.findViewById(R.id.account_name) != null) {
                        view.findViewById(R.id.account_name).setVisibility(View.VISIBLE);
                    }

                    if (getActivity() != null && getActivity().getIntent() != null) {
                        // The account id and folder are written into the intent so a recreation
                        // can return to this folder.
                        getActivity().getIntent().putExtra("cloud_account", account.id);
                    }

                    if (getActivity() != null && getActivity().getIntent() != null) {
                        getActivity().getIntent().putExtra("cloud_folder", currentPath);
                    }

                    if (!LauncherUtils.isPhoneLayout(getActivity())) {
                        view.findViewById(R.id.title_layout).setEnabled(true);
                        view.findViewById(R.id.title_layout).setFocusable(true);

                        view.findViewById(R.id.title_up).setVisibility(View.VISIBLE);

                        if (view.findViewById(R.id.logout_button) != null) {
                            view.findViewById(R.id.logout_button).setVisibility(View.VISIBLE);
                        }
                    } else {
                        view.findViewById(R.id.menu).setVisibility(View.VISIBLE);
                    }

                    ((TextView) view.findViewById(R.id.title)).setText(account.serviceType);
                    ((TextView) view.findViewById(R.id.title)).setActivated(false);

                    // Actions stay disabled until the folder has loaded and showListResult enables
                    // them.
                    setButtonEnabled(view.findViewById(R.id.new_folder), false);
                    setButtonEnabled(view.findViewById(R.id.refresh), false);

                    setButtonEnabled(view.findViewById(R.id.mode_view), false);
                    setButtonEnabled(view.findViewById(R.id.sort), false);
                    setButtonEnabled(view.findViewById(R.id.search), false);

                    setButtonEnabled(view.findViewById(R.id.mode_select), false);
                    setButtonEnabled(view.findViewById(R.id.popup), false);

                    // A phone title shows the account name and is activated for a primary account,
                    // meaning primaryAccount above 0; larger layouts put the name in account_name.
                    if (LauncherUtils.isPhoneLayout(getActivity())) {
                        ((TextView) view.findViewById(R.id.title)).setText(account.accountName);

                        if (account.primaryAccount > 0) {
                            ((TextView) view.findViewById(R.id.title)).setActivated(true);
                        } else {
                            ((TextView) view.findViewById(R.id.title)).setActivated(false);
                        }
                    } else {
                        if (view.findViewById(R.id.account_name) != null) {
                            ((TextView) view.findViewById(R.id.account_name)).setText(account.accountName);

                            if (account.primaryAccount > 0) {
                                ((TextView) view.findViewById(R.id.account_name)).setActivated(true);
                            } else {
                                ((TextView) view.findViewById(R.id.account_name)).setActivated(false);
                            }
                        }
                    }

                    // The path line starts as the bold service type; loadFolder replaces it with
                    // the full path once the folder is known.
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    builder.append(account.serviceType);
                    builder.setSpan(new StyleSpan(Typeface.BOLD), 0, account.serviceType.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ((TextView) view.findViewById(R.id.current_path)).setText(builder);
                    titleIcon = new BitmapDrawable(account.icon);
                    // The icon is scaled to the text height; for example a text size of 24 px
                    // gives a 24 by 24 icon with 12 px padding.
                    int size = (int) ((TextView) view.findViewById(R.id.current_path)).getTextSize();

                    titleIcon.setBounds(0, 0, size, size);

                    // The layout-direction bits of screenLayout decide the side: right for
                    // right-to-left, left otherwise.
                    if ((getActivity().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_LAYOUTDIR_RTL)
                            == Configuration.SCREENLAYOUT_LAYOUTDIR_RTL) {
                        ((TextView) view.findViewById(R.id.current_path)).setCompoundDrawables(null, null, titleIcon, null);
                    } else {
                        ((TextView) view.findViewById(R.id.current_path)).setCompoundDrawables(titleIcon, null, null, null);
                    }

                    ((TextView) view.findViewById(R.id.current_path)).setCompoundDrawablePadding(size / 2);
                } else {
                    // In picker mode only the picker adapter's label is updated.
                    if (callbacks != null && callbacks.getPickerAdapter() != null) {
                        callbacks.getPickerAdapter().setLabel(account.serviceType);
                        callbacks.getPickerAdapter().notifyDataSetChanged();
                    }
                }

                // Offline, the disconnect view is shown, but only if a load had set
                // pendingDisconnect; otherwise showDisconnectState returns without changes.
                if (!CloudDialogHelper.isNetworkConnected(getActivity())) {
                    showDisconnectState();
                    break;
                }

                view.findViewById(R.id.list_loading).setVisibility(View.VISIBLE);
                view.findViewById(R.id.list_empty).setVisibility(View.GONE);
                view.findViewById(R.id.list_disconnect).setVisibility(View.GONE);

                contentAdapter.clear();

                // This load is the one a connected network calls for, so scheduleRefresh does not
                // start a second one.
                pendingDisconnect = true;
                startMetaUpdate(account);
                loadFolder(account, view, false);
                break;
        }
    }

    /**
     * Switches the content area to the disconnect message. It acts only once per connected load:
     * it requires pendingDisconnect, clears it, leaves selection and search mode, drops pending
     * dialogs and empties the list.
     */
    public final void showDisconnectState() {
        if (!pendingDisconnect) {
            return;
        }

        if (selectionMode) {
            exitSelectionMode();
        }

        if (searchMode) {
            setSearchMode(false);
        }

        pendingDisconnect = false;

        dismissPendingDialogs();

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
                setButtonEnabled(getView().findViewById(R.id.new_folder), false);
                setButtonEnabled(getView().findViewById(R.id.refresh), false);

                setButtonEnabled(getView().findViewById(R.id.mode_view), false);
                setButtonEnabled(getView().findViewById(R.id.sort), false);
                setButtonEnabled(getView().findViewById(R.id.search), false);

                setButtonEnabled(getView().findViewById(R.id.mode_select), false);
                setButtonEnabled(getView().findViewById(R.id.popup), false);
            }
        }
    }

    /**
     * Reloads the current folder after the network comes back. If a load already holds
     * pendingDisconnect nothing happens; otherwise the flag is set and updateView runs, which sets
     * it again and reloads, unless the account list is shown.
     */
    private void scheduleRefresh() {
        if (pendingDisconnect) {
            return;
        }

        pendingDisconnect = true;

        if (state != STATE_LOGIN_LIST) {
            if (getView() != null) {
                updateView(getView());
            }
        }
    }

    /**
     * Registers a receiver for connectivity changes and for the service's network-error and
     * operation-error broadcasts; each of them re-checks the network and then refreshes or shows
     * the disconnect state.
     */
    @Override
    public void onStart() {
        super.onStart();

        // onStop sets the receiver to null, so a new one is created on each start.
        if (connectivityReceiver == null) {
            connectivityReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (CloudDialogHelper.isNetworkConnected(getActivity())) {
                        scheduleRefresh();
                    } else {
                        showDisconnectState();
                    }
                }
            };
        }

        if (connectivityReceiver != null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            filter.addAction(CloudServiceConstants.ACTION_NETWORK_ERROR);
            filter.addAction(CloudServiceConstants.ACTION_OPERATION_ERROR);

            getActivity().registerReceiver(connectivityReceiver, filter);
        }

        // Outside selection mode any stale checks are cleared.
        if (!selectionMode) {
            listView.clearChoices();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (connectivityReceiver != null) {
            getActivity().unregisterReceiver(connectivityReceiver);
            connectivityReceiver = null;
        }
    }

    /**
     * Checks that the cloud service is compatible, starts it, logs out Google Drive accounts no
     * longer on the device, finishes a deferred progress dismissal and reconciles the view with
     * the network state.
     */
    @Override
    public void onResume() {
        super.onResume();

        paused = false;

        // An incompatible service version finishes this activity and starts the app's launch
        // intent instead.
        if (!CloudServiceHelper.isServiceVersionCompatible((Context) getActivity())) {
            getActivity().finish();

            Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage(getActivity().getPackageName());
            getActivity().startActivity(intent);

            return;
        }
        CloudServiceHelper.startCloudService(getActivity());

        // Each stored Google Drive account is matched by name against the device's accounts of
        // type com.google; the device list is fetched once, on the first such account.
        if (accountAdapter != null && accountAdapter.getCount() > 0) {
            AccountManager manager = AccountManager.get(getActivity());
            Account[] accounts = null;

            for (int i = 0; i < accountAdapter.getCount(); i++) {
                CloudAccount account = accountAdapter.getItem(i);

                if (account.serviceType != null && account.serviceType.equals("Google Drive")) {
                    if (accounts == null) {
                        accounts = manager.getAccountsByType("com.google");
                    }

                    boolean matched = false;

                    for (int j = 0; j < accounts.length; j++) {
                        if (accounts[j].name != null && accounts[j].name.equals(account.accountName)) {
                            matched = true;
                            break;
                        }
                    }

                    // the Google account is no longer registered on the device
                    if (!matched) {
                        Intent service = new Intent();
                        service.setClassName(CloudServiceConstants.APP_PACKAGE, "com.lordedor.androidpc.cloud_service.service.CloudService");
                        service.setAction(CloudServiceConstants.ACTION_LOGOUT);
                        service.putExtra("service_type", account.serviceType);
                        service.putExtra("account_id", account.id);
                        getActivity().startService(service);
                    }
                }
            }
        }

        // A progress dismissal that was skipped while paused is done now.
        if (progressDismissPending) {
            dismissProgress();
        }

        // Connected without a load in progress refreshes; disconnected with a load in progress
        // shows the disconnect state; the other two combinations need no change.
        if (CloudDialogHelper.isNetworkConnected(getActivity()) && !pendingDisconnect) {
            scheduleRefresh();
        } else if (!CloudDialogHelper.isNetworkConnected(getActivity()) && pendingDisconnect) {
            showDisconnectState();
        }
    }

    /**
     * The download dialog is dismissed before paused is set, because the check uses the
     * not-yet-paused value; a later DownloadObserver update can show it again.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (downloadDialog != null) {
            if (getFragmentManager() != null && !paused) {
                downloadDialog.dismiss();
                downloadDialog = null;
            }
        }

        paused = true;
    }

    /**
     * Back handling: returns false when the press was used and true only when the fragment can
     * close. Order: leave selection mode, leave search mode, move to the parent folder if the
     * first row is the up row, otherwise return to the account list.
     */
    @Override
    public boolean finish() {
        if (selectionMode) {
            exitSelectionMode();

            return false;
        }

        if (searchMode) {
            setSearchMode(false);

            return false;
        }

        if (state != STATE_LOGIN_LIST) {
            if (contentAdapter != null && contentAdapter.getCount() > 0) {
                ListItem item = contentAdapter.getItem(0);

                // The up row is always added first by loadFolder, so only row 0 needs checking.
                if (item instanceof SimpleListItem) {
                    currentPath = item.entry.getPath();

                    if (pickerMode) {
                        listView.clearChoices();
                    }

                    getView().findViewById(R.id.list_loading).setVisibility(View.VISIBLE);
                    getView().findViewById(R.id.list_empty).setVisibility(View.GONE);
                    getView().findViewById(R.id.list_disconnect).setVisibility(View.GONE);

                    setButtonEnabled(getView().findViewById(R.id.new_folder), false);
                    setButtonEnabled(getView().findViewById(R.id.refresh), false);

                    setButtonEnabled(getView().findViewById(R.id.mode_view), false);
                    setButtonEnabled(getView().findViewById(R.id.sort), false);
                    setButtonEnabled(getView().findViewById(R.id.search), false);

                    setButtonEnabled(getView().findViewById(R.id.mode_select), false);
                    setButtonEnabled(getView().findViewById(R.id.popup), false);

                    contentAdapter.clear();

                    CloudAccount account = accountAdapter.getItem(selectedAccount);

                    startMetaUpdate(account);
                    loadFolder(account, getView(), false);
                    return false;
                }
            }

            // At the top folder, back returns to the account list.
            state = STATE_LOGIN_LIST;
            updateView(getView());

            return false;
        }

        return true;
    }

    /**
     * The SparseBooleanArray also keeps unchecked positions as false entries, so only true entries
     * are returned.
     */
    private ArrayList<Integer> getCheckedPositions() {
        SparseBooleanArray checkedPositions = listView.getCheckedItemPositions();
        ArrayList<Integer> positions = new ArrayList<>();

        for (int i = 0; i < checkedPositions.size(); i++) {
            boolean checked = checkedPositions.get(checkedPositions.keyAt(i), false);

            if (checked) {
                positions.add(checkedPositions.keyAt(i));
            }
        }

        return positions;
    }

    /**
     * Shows the content as a single-column grid with no padding or spacing.
     */
    private void applyGridMode(View view) {
        FileActionIconView modesView = (FileActionIconView) view.findViewById(R.id.mode_view);
        modesView.setSelected(false);
        modesView.setHovered(false);

        modesView.setContentDescription(getString(R.string.btn_storage_mode_gridview));
        modesView.setText(getString(R.string.btn_storage_mode_gridview));

        ((GridView) view.findViewById(R.id.list_view)).setNumColumns(1);

        // The padding set by applyListMode on a phone is removed.
        listView.setPadding(0, 0, 0, 0);
        ((GridView) listView).setVerticalSpacing(0);
        ((GridView) listView).setHorizontalSpacing(0);
    }

    /**
     * Shows the content in several columns: auto-fit on larger layouts, two columns with the item
     * spacing dimension as padding and gaps on a phone.
     */
    private void applyListMode(View view) {
        FileActionIconView modesView = (FileActionIconView) view.findViewById(R.id.mode_view);
        modesView.setSelected(true);
        modesView.setHovered(false);

        modesView.setContentDescription(getString(R.string.btn_storage_mode_listview));
        modesView.setText(getString(R.string.btn_storage_mode_listview));

        boolean isPhone = LauncherUtils.isPhoneLayout(getActivity());
        if (!isPhone) {
            ((GridView) view.findViewById(R.id.list_view)).setNumColumns(GridView.AUTO_FIT);
        } else {
            ((GridView) listView).setNumColumns(2);
            int padding = getResources().getDimensionPixelSize(R.dimen.recent_grid_item_spacing);

            listView.setPadding(padding, padding, padding, 0);
            ((GridView) listView).setVerticalSpacing(padding);
            ((GridView) listView).setHorizontalSpacing(padding);
        }
    }

    /**
     * Switches the toolbar to the selection actions, hides sort, marks the select button,
     * refreshes which actions apply and makes rows show check boxes.
     */
    private void enterSelectionMode() {
        getView().findViewById(R.id.non_selected_menu).setVisibility(View.GONE);

        boolean isPhone = LauncherUtils.isPhoneLayout(getActivity());
        // Non-phone layouts with a non-standard density use the popup selection menu rather than
        // the inline one.
        if (!isPhone && (LauncherUtils.isNonStandardDensity(getActivity()))) {
            getView().findViewById(R.id.selected_popup_menu).setVisibility(View.VISIBLE);
        } else {
            getView().findViewById(R.id.selected_menu).setVisibility(View.VISIBLE);
        }

        getView().findViewById(R.id.sort).setVisibility(View.GONE);
        getView().findViewById(R.id.mode_select).setSelected(true);
        getView().findViewById(R.id.mode_select).setHovered(false);

        selectionMode = true;

        updateSelectionMenu();
        contentAdapter.setCheckable(true);
    }

    /**
     * Restores the normal toolbar, clears all checks and hides check boxes. It does nothing when
     * the fragment is not visible or has no view, so callers from observers are safe when hidden.
     */
    public final void exitSelectionMode() {
        if (!isVisible() || getView() == null) {
            return;
        }
        // Rename and delete dialogs act on checked rows, so they are closed before the checks are
        // cleared.
        dismissPendingDialogs();

        // onCreateView always sets multiple choice, so this holds whenever the view exists.
        if (listView.getChoiceMode() == GridView.CHOICE_MODE_MULTIPLE) {
            getView().findViewById(R.id.non_selected_menu).setVisibility(View.VISIBLE);

            boolean isPhone = LauncherUtils.isPhoneLayout(getActivity());
            if (!isPhone && (LauncherUtils.isNonStandardDensity(getActivity()))) {
                getView().findViewById(R.id.selected_popup_menu).setVisibility(View.GONE);
            } else {
                getView().findViewById(R.id.selected_menu).setVisibility(View.GONE);
            }

            getView().findViewById(R.id.sort).setVisibility(View.VISIBLE);

            getView().findViewById(R.id.mode_select).setSelected(false);
            getView().findViewById(R.id.mode_select).setHovered(false);

            listView.clearChoices();
            selectionMode = false;

            contentAdapter.setCheckable(false);
        }
    }

    /**
     * Changes only clickability and opacity, 0.5 when off, so a disabled button still looks
     * present and the view's enabled state is left alone.
     */
    private static void setButtonEnabled(View button, boolean enabled) {
        button.setClickable(enabled);

        if (enabled) {
            button.setAlpha(1.0f);
        } else {
            button.setAlpha(0.5f);
        }
    }

    /**
     * Enables actions by selection size: none disables all; one enables all; more than one enables
     * all but rename. Then any directory disables download and move. Example: a folder and a file
     * give move and download off, delete and popup on, rename off.
     */
    private void updateSelectionMenu() {
        ArrayList<ListItem> items = getCheckedItems();

        if (items.size() == 0) {
            setButtonEnabled(getView().findViewById(R.id.rename), false);
            setButtonEnabled(getView().findViewById(R.id.move), false);
            setButtonEnabled(getView().findViewById(R.id.download), false);
            setButtonEnabled(getView().findViewById(R.id.delete), false);
            setButtonEnabled(getView().findViewById(R.id.popup), false);
        } else if (items.size() == 1) {
            setButtonEnabled(getView().findViewById(R.id.rename), true);
            setButtonEnabled(getView().findViewById(R.id.move), true);
            setButtonEnabled(getView().findViewById(R.id.download), true);
            setButtonEnabled(getView().findViewById(R.id.delete), true);
            setButtonEnabled(getView().findViewById(R.id.popup), true);
        } else if (items.size() > 1) {
            setButtonEnabled(getView().findViewById(R.id.rename), false);
            setButtonEnabled(getView().findViewById(R.id.move), true);
            setButtonEnabled(getView().findViewById(R.id.download), true);
            setButtonEnabled(getView().findViewById(R.id.delete), true);
            setButtonEnabled(getView().findViewById(R.id.popup), true);
        }

        for (ListItem item : items) {
            if (item.entry.isDirectory()) {
                setButtonEnabled(getView().findViewById(R.id.download), false);
                setButtonEnabled(getView().findViewById(R.id.move), false);
            }
        }

        // The adapter gets the checked positions so it can draw them as selected.
        contentAdapter.setSelectedPositions(getCheckedPositions());
        contentAdapter.notifyDataSetChanged();
    }

    /**
     * Positions beyond the adapter's current count are skipped, since checks can outlive rows
     * after a reload.
     */
    private ArrayList<ListItem> getCheckedItems() {
        SparseBooleanArray checkedPositions = listView.getCheckedItemPositions();
        ArrayList<ListItem> items = new ArrayList<>();

        for (int i = 0; i < checkedPositions.size(); i++) {
            int item = checkedPositions.keyAt(i);

            if (checkedPositions.get(item, false)) {
                if (listView.getAdapter().getCount() > item) {
                    items.add((ListItem) listView.getAdapter().getItem(item));
                }
            }

        }

        return items;
    }

    /**
     * Subclasses may supply another layout, but it must contain every id this fragment looks up.
     */
    protected View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.cloud, null);
    }

    /**
     * The title's up action: leaves search mode if active, otherwise returns to the account list.
     */
    public final void goUp() {
        if (searchMode) {
            setSearchMode(false);
        } else {
            state = STATE_LOGIN_LIST;

            getActivity().getIntent().putExtra("cloud_state", state);

            updateView(getView());
        }
    }

    /**
     * Toolbar dispatcher; does nothing on the account list. The tapped button and the list are
     * disabled for 300 ms to absorb repeated taps.
     */
    @Override
    public void onClick(final View view) {
        if (state == STATE_LOGIN_LIST) {

            return;
        }


        view.setEnabled(false);
        listView.setEnabled(false);
        // The new-folder screen gets the displayed path and the lowercase names of existing
        // folders joined by slashes so it can check duplicates; its result arrives as request
        // 1001.
        if (view.getId() == R.id.new_folder) {
            Intent intent = new Intent();
            intent.setAction("com.lordedor.intent.action.ONLINE_NEW_FOLDER");
            intent.setPackage(getActivity().getPackageName());

            // getText here is the display path as shown, not the folder id.
            intent.putExtra("current_path", ((TextView) getView().findViewById(R.id.current_path)).getText().toString());
            intent.putExtra("current_existFolder", buildNameList(true));
            intent.putExtra("is_cloud", true);
            intent.putExtra("module_code", LauncherUtils.getOfficeCode(getModuleType()));
            if (getActivity() != null) {
                startActivityForResult(intent, 1001);
            }

        } else if (view.getId() == R.id.refresh) {
            refresh();
        } else if (view.getId() == R.id.rename) {
            // Rename, move and download mark busy and make their button unclickable until the
            // dialog callback or onActivityResult resets them.
            view.setClickable(false);
            busy = true;

            startRename();
        } else if (view.getId() == R.id.move) {
            view.setClickable(false);
            busy = true;

            startMove();
        } else if (view.getId() == R.id.download) {
            busy = true;
            view.setClickable(false);

            startDownloadAction();
        } else if (view.getId() == R.id.delete) {
            // Delete does not set busy; onConfirm clears it anyway.
            view.setClickable(false);

            startDelete();
        } else if (view.getId() == R.id.mode_view) {
            if (getView() != null) {
                if (gridMode) {
                    applyListMode(getView());

                    gridMode = false;
                } else {
                    applyGridMode(getView());

                    gridMode = true;
                }

                if (getActivity() instanceof LauncherActivity) {
                    ((LauncherActivity) getActivity()).setOpenListViewMode(gridMode);
                }

                contentAdapter.setLocalListMode(gridMode);
            }
        } else if (view.getId() == R.id.mode_select) {
            if (selectionMode) {
                exitSelectionMode();
            } else {
                enterSelectionMode();
            }
        } else if (view.getId() == R.id.sort) {
            // Fragment transactions are skipped while detached or paused.
            if (getFragmentManager() == null || paused) {
                return;
            }

            // An existing dialog with the tag is reused, so repeated taps do not stack copies.
            SortByDialogFragment dialog = (SortByDialogFragment) getFragmentManager().findFragmentByTag("sb_dialog");
            if (dialog == null) {
                dialog = new SortByDialogFragment();
                dialog.listener = this;
            }

            // A negative stored sort key is treated as 0.
            int sortBy = LauncherPreferences.getInstance(getActivity()).getSortBy("open_storage");
            if (sortBy < 0) {
                sortBy = 0;
            }

            dialog.setSortType(sortBy);
            dialog.setSortOrder((LauncherPreferences.getInstance(getActivity()).isOrderBy("open_storage")) ? SortByDialog.ORDER_ASC : SortByDialog.ORDER_DESC);

            // The dialog is added only when not visible and no other action is busy; onSortChanged
            // clears busy.
            if (!dialog.isVisible() && !busy) {
                busy = true;
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.add(dialog, "sb_dialog");
                transaction.commitAllowingStateLoss();
            }
        } else if (view.getId() == R.id.search) {
            view.setClickable(false);
            busy = true;

            // Search first leaves selection mode so the checks do not carry into results.
            if (getFragmentManager() != null && !paused) {
                if (selectionMode) {
                    exitSelectionMode();
                }

                // A new search dialog receives the branonia argument when the account's service
                // type ends with either of the two labels tested.
                SearchDialogFragment dialog = (SearchDialogFragment) getFragmentManager().findFragmentByTag("search_dialog");
                if (dialog == null) {
                    dialog = SearchDialogFragment.newInstance();
                    dialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);

                    if (accountAdapter != null && accountAdapter.getCount() > selectedAccount) {
                        CloudAccount account = accountAdapter.getItem(selectedAccount);

                        // Either service type string marks the search dialog with the branonia
                        // argument.
                        if (account.serviceType != null && (account.serviceType.endsWith("Lordedor Space") || account.serviceType.endsWith("Branonia 24"))) {
                            Bundle arguments = new Bundle();
                            arguments.putBoolean("branonia", true);

                            dialog.setArguments(arguments);
                        }
                    }
                }
                // The listener is set again even on a reused dialog, since a reused instance may
                // not have it.
                dialog.listener = this;

                if (!dialog.isVisible()) {
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.add(dialog, "search_dialog");
                    transaction.commitAllowingStateLoss();
                }
            }
        } else if (view.getId() == R.id.popup) {
            if (getFragmentManager() == null || paused) {
                return;
            }

            // The popup offers only the actions that fit the selection, and it opens only when at
            // least one row is checked.
            CloudPopupMenuDialogFragment dialog = (CloudPopupMenuDialogFragment) getFragmentManager().findFragmentByTag("pm_dialog");
            if (dialog == null) {
                dialog = new CloudPopupMenuDialogFragment();
                dialog.listener = this;
            }

            ArrayList<ListItem> items = getCheckedItems();

            if (items.size() > 0) {
                // Single is true for one checked row; allFiles turns false at the first directory;
                // write turns false at the first LocalFile that cannot be written, and the loop
                // stops once both are false.
                boolean item = items.size() <= 1;
                boolean allFiles = true;
                boolean write = true;

                for (ListItem listItem : items) {
                    if (listItem.entry instanceof LocalFile) {
                        if (!((LocalFile) listItem.entry).canWrite()) {
                            write = false;
                        }
                    }

                    if (listItem.entry.isDirectory()) {
                        allFiles = false;
                    }

                    if (!write && !allFiles) {
                        break;
                    }
                }

                dialog.setAllowances(item, allFiles, write, searchMode);

                if (!dialog.isVisible() && !busy) {
                    busy = true;
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.add(dialog, "pm_dialog");
                    transaction.commitAllowingStateLoss();
                }
            }
        }

        // The 300 ms re-enable runs for every branch, including the early returns above it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
                listView.setEnabled(true);
            }
        }, 300);
    }

    /**
     * Popup callback; busy is cleared before the null check, so a dismissed popup also unblocks
     * the toolbar.
     */
    @Override
    public final void onMenuSelected(CloudPopupMenu menu) {
        busy = false;

        if (menu == null) {
            return;
        }

        switch (menu) {
            case RENAME:
                startRename();
                break;
            case DELETE:
                startDelete();
                break;
            case DOWNLOAD:
                startDownloadAction();
                break;
            case MOVE:
                startMove();
                break;
            default:
                break;
        }
    }

    /**
     * Closes the progress, rename and delete dialogs found by tag; skipped while paused or
     * detached.
     */
    private void dismissPendingDialogs() {
        if (getFragmentManager() == null || paused) {
            return;
        }

        dismissProgress();

        DialogFragment dialog = (DialogFragment) getFragmentManager().findFragmentByTag("r_dialog");
        if (dialog != null) {
            dialog.dismiss();
        }

        DialogFragment dialog1 = (DialogFragment) getFragmentManager().findFragmentByTag("d_dialog");
        if (dialog1 != null) {
            dialog1.dismiss();
        }
    }

    /**
     * Opens the rename dialog for exactly one checked row. A file that the service reports as
     * loading gets a toast and no dialog.
     */
    private void startRename() {
        if (getFragmentManager() == null || paused) {
            return;
        }

        // The rename needs exactly one checked row.
        ArrayList<ListItem> checkedItems = getCheckedItems();
        if (getCheckedItems().size() != 1) {
            return;
        }

        ListItem item = checkedItems.get(0);
        // Directories skip the loading check.
        if (!item.entry.isDirectory()) {
            CloudAccount account = accountAdapter.getItem(selectedAccount);
            String path = null;

            documentId = null;

            // The loading state is looked up by the local path for a temp item and by the remote
            // id for a cloud file.
            if (item.entry instanceof CloudTempItem) {
                CloudTempItem tempItem = (CloudTempItem) item.entry;

                path = tempItem.getAbsolutePath();
            } else if (item.entry instanceof CloudFile) {
                CloudFile file = (CloudFile) item.entry;

                path = file.id;
            }


            // A status above 0 means busy: 1 shows the uploading toast, 2 the downloading toast,
            // any other value the already-open toast.
            int status = CloudServiceHelper.getDocumentLoadingState(getActivity(), account.id, item.entry.getId(), path, getActivity().getTaskId());
            if (status > 0) {
                switch (status) {
                    case 1:
                        Toast.makeText(new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo_Light_Dialog_NoActionBar),
                                String.format(getText(R.string.cloud_busy_uloading).toString(), item.entry.getName()), Toast.LENGTH_SHORT).show();
                        break;
                    case 2:
                        Toast.makeText(new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo_Light_Dialog_NoActionBar),
                                String.format(getText(R.string.cloud_busy_downloading).toString(), item.entry.getName()), Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        Toast.makeText(new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo_Light_Dialog_NoActionBar),
                                R.string.msg_open_fail_already_open, Toast.LENGTH_SHORT).show();
                        break;
                }

                // The rename button and busy flag are reset here because no dialog callback will
                // follow.
                busy = false;
                getView().findViewById(R.id.rename).setClickable(true);
                return;
            }
        }

        // A dialog already in the fragment manager is left as is; only a new one gets arguments
        // and a listener.
        RenameDialogFragment dialog = (RenameDialogFragment) getFragmentManager().findFragmentByTag("r_dialog");
        if (dialog == null) {
            dialog = RenameDialogFragment.newInstance();
            dialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);

            Bundle arguments = new Bundle();
            arguments.putBoolean("isDirectory", item.entry.isDirectory());
            arguments.putString("filename", item.entry.getName());

            // Existing names of the same kind come lowercased and slash-joined from buildNameList
            // and are passed as an array for duplicate checks.
            String list = buildNameList(item.entry.isDirectory());
            if (list != null && list.length() > 0) {
                arguments.putStringArray("exist_names", list.split("/"));
            }

            dialog.setArguments(arguments);

            dialog.listener = this;

            if (!dialog.isVisible()) {
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.add(dialog, "r_dialog");
                transaction.commitAllowingStateLoss();
            }
        }
    }

    /**
     * Starts a move: checks each checked file against the loading state, keeps the checked rows in
     * selectedItems and opens the cloud folder chooser, whose result is request 2.
     */
    private void startMove() {
        ArrayList<ListItem> checkedItems = getCheckedItems();
        if (checkedItems.size() <= 0) {
            return;
        }

        // getArguments must be non-null; current_path falls back to the module's last used local
        // folder, which is created if missing.
        String openPath = getArguments().getString("current_path", LauncherPreferences.getInstance(getActivity()).getLastUsedFolder(getModuleType()));
        LocalFile lastFile = null;

        if (openPath != null && openPath.length() > 0) {
            lastFile = new LocalFile(openPath);
            if (!lastFile.exists()) {
                FileUtils.ensureDirectory(openPath);
            }
        }

        if (lastFile == null) {
            FileUtils.ensureDirectory(openPath);

            lastFile = new LocalFile(openPath);
        }

        if (selectedItems != null) {
            selectedItems.clear();
        }
        selectedItems = null;
        // The snapshot is what onActivityResult moves, whatever the checks are when the chooser
        // returns.
        selectedItems = getCheckedItems();

        for (int i = 0; i < selectedItems.size(); i++) {
            ListItem item = selectedItems.get(i);

            // Any directory in the selection ends the method without opening the chooser.
            if (item.entry.isDirectory()) {
                return;
            } else {
                CloudAccount account = accountAdapter.getItem(selectedAccount);

                String path = null;

                documentId = null;

                if (item.entry instanceof CloudTempItem) {
                    CloudTempItem tempItem = (CloudTempItem) item.entry;

                    path = tempItem.getAbsolutePath();
                } else if (item.entry instanceof CloudFile) {
                    CloudFile file = (CloudFile) item.entry;

                    path = file.id;
                }
                // A busy file clears the snapshot and shows the same status toasts as startRename.
                int status = CloudServiceHelper.getDocumentLoadingState(getActivity(), account.id, item.entry.getId(), path, getActivity().getTaskId());
                if (status > 0) {
                    if (selectedItems != null) {
                        selectedItems.clear();
                    }
                    selectedItems = null;

                    switch (status) {
                        case 1:
                            Toast.makeText(new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo_Light_Dialog_NoActionBar),
                                    String.format(getText(R.string.cloud_busy_uloading).toString(), item.entry.getName()), Toast.LENGTH_SHORT).show();
                            break;
                        case 2:
                            Toast.makeText(new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo_Light_Dialog_NoActionBar),
                                    String.format(getText(R.string.cloud_busy_downloading).toString(), item.entry.getName()), Toast.LENGTH_SHORT).show();
                            break;
                        default:
                            Toast.makeText(new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo_Light_Dialog_NoActionBar),
                                    R.string.msg_open_fail_already_open, Toast.LENGTH_SHORT).show();
                            break;
                    }

                    return;
                }
            }
        }

        Intent intent = new Intent();
        intent.setAction("com.lordedor.intent.action.CLOUD_FOLDER_CHOOSER");
        intent.setPackage(getActivity().getPackageName());
        intent.putExtra("dialog_title", getString(R.string.dialog_title_move));
        // The chooser is limited to the current account and starts at the current folder.
        intent.putExtra("account_id", accountAdapter.getItem(selectedAccount).id);
        intent.putExtra("current_path", currentPath);
        intent.putExtra("module_code", LauncherUtils.getOfficeCode(getModuleType()));

        startActivityForResult(intent, 2);
    }

    /**
     * Starts a download to a local folder: ensures the start folder exists, checks every checked
     * file as startMove does, keeps the snapshot and opens the local folder chooser, whose result
     * is request 1.
     */
    private void startDownloadAction() {
        ArrayList<ListItem> checkedItems = getCheckedItems();
        if (checkedItems.size() <= 0) {
            return;
        }

        // Same fallback as startMove; the local folder is created when it is missing.
        String openPath = getArguments().getString("current_path", LauncherPreferences.getInstance(getActivity()).getLastUsedFolder(getModuleType()));
        LocalFile lastFile = null;

        if (openPath != null && openPath.length() > 0) {
            lastFile = new LocalFile(openPath);
            if (!lastFile.exists()) {
                FileUtils.ensureDirectory(openPath);
            }
        }

        if (lastFile == null) {
            FileUtils.ensureDirectory(openPath);

            lastFile = new LocalFile(openPath);
        }

        if (selectedItems != null) {
            selectedItems.clear();
        }
        selectedItems = null;
        selectedItems = getCheckedItems();

        // Directories end the method, and busy files clear the snapshot with a toast, the same way
        // as in startMove.
        for (int i = 0; i < selectedItems.size(); i++) {
            ListItem item = selectedItems.get(i);

            if (item.entry.isDirectory()) {
                return;

            } else {
                CloudAccount account = accountAdapter.getItem(selectedAccount);

                String path = null;

                documentId = null;

                if (item.entry instanceof CloudTempItem) {
                    CloudTempItem tempItem = (CloudTempItem) item.entry;

                    path = tempItem.getAbsolutePath();
                } else if (item.entry instanceof CloudFile) {
                    CloudFile file = (CloudFile) item.entry;

                    path = file.id;
                }

                int status = CloudServiceHelper.getDocumentLoadingState(getActivity(), account.id, item.entry.getId(), path, getActivity().getTaskId());
                if (status > 0) {
                    if (selectedItems != null) {
                        selectedItems.clear();
                    }
                    selectedItems = null;

                    switch (status) {
                        case 1:
                            Toast.makeText(new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo_Light_Dialog_NoActionBar),
                                    String.format(getText(R.string.cloud_busy_uloading).toString(), item.entry.getName()), Toast.LENGTH_SHORT).show();
                            break;
                        case 2:
                            Toast.makeText(new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo_Light_Dialog_NoActionBar),
                                    String.format(getText(R.string.cloud_busy_downloading).toString(), item.entry.getName()), Toast.LENGTH_SHORT).show();
                            break;
                        default:
                            Toast.makeText(new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo_Light_Dialog_NoActionBar),
                                    R.string.msg_open_fail_already_open, Toast.LENGTH_SHORT).show();
                            break;
                    }

                    return;
                }
            }
        }

        Intent intent = new Intent();
        intent.setAction("com.lordedor.intent.action.FOLDER_CHOOSER");
        intent.setPackage(getActivity().getPackageName());
        intent.putExtra("dialog_title_res_id", R.string.cloud_download);
        // The chooser starts in the ensured local folder.
        intent.putExtra("current_path", lastFile.getPath());
        intent.putExtra("module_code", LauncherUtils.getOfficeCode(getModuleType()));
        intent.putExtra("is_cloud", true);

        if (getActivity() != null) {
            startActivityForResult(intent, 1);
        }
    }

    /**
     * Opens the delete confirmation; the deletion itself is sent in onConfirm.
     */
    private void startDelete() {
        if (getFragmentManager() == null || paused) {
            return;
        }

        ArrayList<ListItem> checkedItems = getCheckedItems();
        if (checkedItems.size() <= 0) {
            return;
        }

        // Unlike rename, the listener is set and the dialog added even when one with the tag
        // already exists.
        ConfirmDeleteDialogFragment dialog1 = (ConfirmDeleteDialogFragment) getFragmentManager().findFragmentByTag("d_dialog");
        if (dialog1 == null) {
            dialog1 = new ConfirmDeleteDialogFragment();
        }
        dialog1.listener = this;

        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.add(dialog1, "d_dialog");
        transaction.commitAllowingStateLoss();
    }

    /**
     * Results of the choosers and the new-folder screen: request 1 downloads to a local folder, 2
     * moves within the cloud, 1001 creates a folder.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The buttons disabled when the chooser was opened become usable again, and busy is
        // cleared, whether or not a result arrived.
        getView().findViewById(R.id.move).setClickable(true);
        getView().findViewById(R.id.download).setClickable(true);

        busy = false;
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }

        switch (requestCode) {
            case 1:
                final String filePath = data.getStringExtra("file_path");

                // When canUseCloud says no, a confirmation appears first; only one can be open,
                // and its accept action downloads the snapshot to downloadPath with ids and names.
                if (!CloudDialogHelper.canUseCloud(getActivity(), getModuleType())) {
                    if (confirmDialog != null) {
                        return;
                    }

                    // Stored in a field because the accept listener runs after this method has
                    // returned.
                    downloadPath = filePath;

                    AlertDialog dialog = CloudDialogHelper.createCloudConfirmDialog(getActivity(), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            confirmDialog.dismiss();

                            CloudAccount account = accountAdapter.getItem(selectedAccount);
                            Intent service = new Intent();
                            service.setClassName(CloudServiceConstants.APP_PACKAGE, "com.lordedor.androidpc.cloud_service.service.CloudService");
                            service.setAction(CloudServiceConstants.ACTION_DOWNLOAD_TO);
                            service.putExtra("service_type", account.serviceType);
                            service.putExtra("account_id", account.id);
                            service.putExtra("move_to_folderid", downloadPath);

                            String[] ids = new String[selectedItems.size()];
                            String[] names = new String[selectedItems.size()];

                            for (int i = 0; i < selectedItems.size(); i++) {
                                ListItem item = selectedItems.get(i);

                                ids[i] = item.entry.getId();
                                names[i] = item.entry.getName();
                            }

                            service.putExtra("document_id", ids);
                            service.putExtra("document_name", names);
                            getActivity().startService(service);

                            exitSelectionMode();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            confirmDialog.dismiss();
                        }
                    });
                    // The dismiss listener clears confirmDialog so a later request can show it
                    // again.
                    confirmDialog = CloudDialogHelper.showCloudAlertDialog(getActivity().getFragmentManager(), dialog, new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            confirmDialog = null;
                        }
                    }, false);

                    return;
                }

                // The snapshot from startDownloadAction must exist here; an empty one does
                // nothing.
                if (selectedItems.size() <= 0) {
                    break;
                }

                CloudAccount account = accountAdapter.getItem(selectedAccount);
                Intent service = new Intent();
                service.setClassName(CloudServiceConstants.APP_PACKAGE, "com.lordedor.androidpc.cloud_service.service.CloudService");
                service.setAction(CloudServiceConstants.ACTION_DOWNLOAD_TO);
                service.putExtra("service_type", account.serviceType);
                service.putExtra("account_id", account.id);
                service.putExtra("move_to_folderid", filePath);

                String[] ids = new String[selectedItems.size()];
                String[] names = new String[selectedItems.size()];
                // The direct path also sends each item's download URL, index-aligned with ids and
                // names.
                String[] urls = new String[selectedItems.size()];

                for (int i = 0; i < selectedItems.size(); i++) {
                    ListItem item = selectedItems.get(i);

                    ids[i] = item.entry.getId();
                    names[i] = item.entry.getName();
                    urls[i] = item.entry.getDownloadUrl();
                }

                service.putExtra("document_id", ids);
                service.putExtra("document_name", names);
                service.putExtra("download_url", urls);
                getActivity().startService(service);

                exitSelectionMode();
                break;
            case 2:
                final String moveToFolderId = data.getStringExtra("file_path");

                // Moving into the folder being shown is refused with a toast.
                if (currentPath.equals(moveToFolderId)) {
                    Toast.makeText(getActivity(), R.string.msg_cannot_move_to_same_path, Toast.LENGTH_LONG).show();

                    return;
                }

                if (selectedItems.size() <= 0) {
                    break;
                }

                // The progress dialog stays until dismissPendingDialogs runs from showListResult
                // after the next load.
                showProgress(getString(R.string.msg_processing));

                CloudAccount account1 = accountAdapter.getItem(selectedAccount);
                Intent service2 = new Intent();
                service2.setClassName(CloudServiceConstants.APP_PACKAGE, "com.lordedor.androidpc.cloud_service.service.CloudService");
                service2.setAction(CloudServiceConstants.ACTION_MOVE);
                service2.putExtra("service_type", account1.serviceType);
                service2.putExtra("account_id", account1.id);
                // parent_id is the folder being shown, so the service knows where the items come
                // from.
                service2.putExtra("parent_id", currentPath);
                service2.putExtra("move_to_folderid", moveToFolderId);

                String[] ids2 = new String[selectedItems.size()];

                for (int i = 0; i < selectedItems.size(); i++) {
                    ListItem item = selectedItems.get(i);

                    ids2[i] = item.entry.getId();
                }

                service2.putExtra("document_id", ids2);

                getActivity().startService(service2);

                exitSelectionMode();
                break;
            // The new-folder screen returns the chosen name in file_path.
            case 1001:
                createFolder(data.getStringExtra("file_path"));
                break;
            default:
                break;
        }
    }

    /**
     * Shows or updates one shared progress dialog; when one exists only its message changes.
     * Skipped while paused or detached.
     */
    private void showProgress(String message) {
        if (getFragmentManager() == null || paused) {
            return;
        }

        if (progressDialog != null) {
            Dialog dialog = progressDialog.getDialog();

            if (dialog instanceof ProgressDialog) {
                ((ProgressDialog) dialog).setMessage(message);
            }

            return;
        }

        progressDialog = new ProgressDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putString("message", message);
        progressDialog.setArguments(arguments);

        progressDialog.show(getFragmentManager(), "progress_dlg");
    }

    /**
     * Closes the progress dialog; while paused or detached it sets progressDismissPending instead,
     * and onResume finishes the job.
     */
    public final void dismissProgress() {
        if (progressDialog == null) {
            return;
        }

        if (getFragmentManager() == null || paused) {
            progressDismissPending = true;

            return;
        }

        progressDialog.dismiss();
        progressDialog = null;

        progressDismissPending = false;
    }

    /**
     * Sort dialog callback. The sort is applied, and stored under "open_storage" for later loads,
     * only when the flag named canceled is true.
     */
    @Override
    public void onSortChanged(boolean canceled, boolean asc, int sortBy) {
        busy = false;

        if (canceled) {
            if (!isVisible() || getView() == null) {
                return;
            }

            exitSelectionMode();

            // The comparator depends on the locale, key and direction; showListResult rebuilds the
            // same comparator from the stored preference.
            contentAdapter.sort(FileComparators.getComparator(getResources().getConfiguration().locale, sortBy, asc));
            contentAdapter.notifyDataSetChanged();

            LauncherPreferences.getInstance(getActivity()).setSortBy("open_storage", sortBy);
            LauncherPreferences.getInstance(getActivity()).setOrderBy("open_storage", asc);
        }
    }

    /**
     * Rename dialog callback: when the flag named canceled is true and exactly one row is checked,
     * CloudService is asked to rename it within currentPath.
     */
    @Override
    public final void onRenamed(boolean canceled, String newName) {
        busy = false;

        if (!isVisible() || getView() == null) {
            return;
        }

        getView().findViewById(R.id.rename).setClickable(true);

        if (canceled) {
            ArrayList<ListItem> items = getCheckedItems();
            if (items.size() != 1) {
                return;
            }

            showProgress(getActivity().getString(R.string.msg_processing));

            ListItem item = items.get(0);

            CloudAccount account = accountAdapter.getItem(selectedAccount);
            Intent service = new Intent();
            service.setClassName(CloudServiceConstants.APP_PACKAGE, "com.lordedor.androidpc.cloud_service.service.CloudService");
            service.setAction(CloudServiceConstants.ACTION_RENAME);
            service.putExtra("service_type", account.serviceType);
            service.putExtra("account_id", account.id);
            // parent_id is the current folder id, and document_name carries the new name.
            service.putExtra("parent_id", currentPath);
            service.putExtra("document_id", item.entry.getId());
            service.putExtra("document_name", newName);
            getActivity().startService(service);

            exitSelectionMode();
        }
    }

    /**
     * Search dialog callback: when the flag named canceled is true it enters search mode and, if
     * the text differs from the current query, clears the list and asks CloudService to search;
     * SearchObserver shows the results.
     */
    @Override
    public final void onSearchSubmitted(boolean canceled, String text) {
        busy = false;

        if (!isVisible() || getView() == null) {
            return;
        }

        // Offline it returns before making the search button clickable again.
        if (!CloudDialogHelper.isNetworkConnected(getActivity())) {
            return;
        }

        getView().findViewById(R.id.search).setClickable(true);
        if (canceled) {
            setSearchMode(true);

            // Submitting the same text again keeps the current results without a new request.
            if (searchQuery == null || !searchQuery.equals(text)) {
                searchQuery = text;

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

                CloudAccount account = accountAdapter.getItem(selectedAccount);
                Intent service = new Intent();
                service.setClassName(CloudServiceConstants.APP_PACKAGE, "com.lordedor.androidpc.cloud_service.service.CloudService");
                service.setAction(CloudServiceConstants.ACTION_SEARCH);
                service.putExtra("account_id", account.id);
                service.putExtra("searchText", searchQuery);

                getActivity().startService(service);
            }
        }
    }

    /**
     * Toggles the search toolbar. Entering hides folder-only actions; leaving clears the query,
     * restores them and calls updateView, which reloads the current folder.
     */
    public void setSearchMode(boolean start) {
        // Repeated calls with the same value do nothing.
        if (searchMode == start) {
            return;
        }

        searchMode = start;

        if (getView() != null) {
            View view = getView();

            if (searchMode) {
                getView().findViewById(R.id.search_result).setVisibility(View.VISIBLE);
                ((TextView) view.findViewById(R.id.title)).setText(R.string.dialog_title_search);
                ((TextView) view.findViewById(R.id.title)).setActivated(false);
                view.findViewById(R.id.mode_view).setVisibility(View.GONE);
                view.findViewById(R.id.new_folder).setVisibility(View.GONE);
                view.findViewById(R.id.refresh).setVisibility(View.GONE);

                // Move and rename are hidden in search results.
                view.findViewById(R.id.move).setVisibility(View.GONE);
                view.findViewById(R.id.rename).setVisibility(View.GONE);

                if (LauncherUtils.isPhoneLayout(getActivity())) {
                    if (view.findViewById(R.id.new_folder_dummy) != null) {
                        view.findViewById(R.id.new_folder_dummy).setVisibility(View.GONE);
                    }
                }

                ((TextView) view.findViewById(R.id.current_path)).setEllipsize(TextUtils.TruncateAt.END);
            } else {
                // Clearing the query first keeps showListResult and refresh from treating the next
                // load as a search.
                searchQuery = null;

                getView().findViewById(R.id.search_result).setVisibility(View.GONE);
                ((TextView) view.findViewById(R.id.search_result)).setText("");
                view.findViewById(R.id.mode_view).setVisibility(View.VISIBLE);
                view.findViewById(R.id.new_folder).setVisibility(View.VISIBLE);
                view.findViewById(R.id.refresh).setVisibility(View.VISIBLE);
                view.findViewById(R.id.sort).setVisibility(View.VISIBLE);

                view.findViewById(R.id.move).setVisibility(View.VISIBLE);
                view.findViewById(R.id.rename).setVisibility(View.VISIBLE);

                view.findViewById(R.id.mode_select).setVisibility(View.VISIBLE);

                if (LauncherUtils.isPhoneLayout(getActivity())) {
                    if (view.findViewById(R.id.new_folder_dummy) != null) {
                        view.findViewById(R.id.new_folder_dummy).setVisibility(View.VISIBLE);
                    }
                }

                ((TextView) view.findViewById(R.id.current_path)).setEllipsize(TextUtils.TruncateAt.MARQUEE);

                updateView(view);
            }
        }
    }

    /**
     * Delete confirmation callback: when the flag named canceled is true, every checked row's id
     * is sent to CloudService for deletion in currentPath.
     */
    @Override
    public final void onConfirm(boolean canceled) {
        busy = false;

        if (!isVisible() || getView() == null) {
            return;
        }

        getView().findViewById(R.id.delete).setClickable(true);

        if (canceled) {
            showProgress(getString(R.string.msg_processing));

            // The checked rows are read now, not from selectedItems.
            ArrayList<ListItem> items = getCheckedItems();

            CloudAccount account = accountAdapter.getItem(selectedAccount);
            Intent service = new Intent();
            service.setClassName(CloudServiceConstants.APP_PACKAGE, "com.lordedor.androidpc.cloud_service.service.CloudService");
            service.setAction(CloudServiceConstants.ACTION_DELETE);
            service.putExtra("service_type", account.serviceType);
            service.putExtra("account_id", account.id);
            service.putExtra("parent_id", currentPath);

            String[] ids = new String[items.size()];

            for (int i = 0; i < items.size(); i++) {
                ListItem item = items.get(i);

                ids[i] = item.entry.getId();
            }

            service.putExtra("document_id", ids);

            getActivity().startService(service);

            exitSelectionMode();
        }
    }

    /**
     * Tells the popup to close once nothing is checked.
     */
    @Override
    public final boolean shouldDismiss() {
        return getCheckedItems().size() == 0;
    }

    /**
     * The module code comes from the fragment arguments, 1 when absent; getArguments must be
     * non-null.
     */
    protected OfficeType getModuleType() {
        return LauncherUtils.getOfficeTypeByCode(getArguments().getInt("module_code", 1));
    }

    /**
     * Rebuilds the account rows for the new configuration and, on a phone outside picker mode,
     * sets the title bar height and menu button widths from the portrait or landscape dimensions.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (!pickerMode) {
            if (loginLayout != null) {
                ViewGroup.LayoutParams layoutParams = loginLayout.getLayoutParams();

                if (layoutParams instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams relative = (RelativeLayout.LayoutParams) layoutParams;

                    relative.leftMargin = getResources().getDimensionPixelSize(R.dimen.cloud_login_margin);
                    relative.rightMargin = getResources().getDimensionPixelSize(R.dimen.cloud_login_margin);
                }
            }

            // Account rows are rebuilt so they use resources for the new configuration.
            reloadAccounts();

            View view = getView();

            boolean isPhone = LauncherUtils.isPhoneLayout(getActivity());
            boolean isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
            // The height and width dimensions below only apply to the phone layout.
            if (!isPhone || pickerMode) {
                return;
            }

            if (isPortrait) {
                ViewGroup.LayoutParams layoutParams1 = view.findViewById(R.id.title_bar).getLayoutParams();
                layoutParams1.height = getResources().getDimensionPixelSize(R.dimen.phone_title_bar_height);
                view.findViewById(R.id.title_bar).setLayoutParams(layoutParams1);

                ViewGroup.LayoutParams layoutParams2 = view.findViewById(R.id.sort).getLayoutParams();
                layoutParams2.width = getResources().getDimensionPixelSize(R.dimen.phone_title_menu_width);
                view.findViewById(R.id.sort).setLayoutParams(layoutParams2);

                ViewGroup.LayoutParams layoutParams3 = view.findViewById(R.id.search).getLayoutParams();
                layoutParams3.width = getResources().getDimensionPixelSize(R.dimen.phone_title_menu_width);
                view.findViewById(R.id.search).setLayoutParams(layoutParams3);

                ViewGroup.LayoutParams layoutParams4 = view.findViewById(R.id.mode_view).getLayoutParams();
                layoutParams4.width = getResources().getDimensionPixelSize(R.dimen.phone_title_menu_width);
                view.findViewById(R.id.mode_view).setLayoutParams(layoutParams4);

                ViewGroup.LayoutParams layoutParams5 = view.findViewById(R.id.mode_select).getLayoutParams();
                layoutParams5.width = getResources().getDimensionPixelSize(R.dimen.phone_title_menu_width);
                view.findViewById(R.id.mode_select).setLayoutParams(layoutParams5);
            } else {
                ViewGroup.LayoutParams layoutParams6 = view.findViewById(R.id.title_bar).getLayoutParams();
                layoutParams6.height = getResources().getDimensionPixelSize(R.dimen.phone_title_bar_height_land);
                view.findViewById(R.id.title_bar).setLayoutParams(layoutParams6);

                ViewGroup.LayoutParams layoutParams7 = view.findViewById(R.id.sort).getLayoutParams();
                layoutParams7.width = getResources().getDimensionPixelSize(R.dimen.phone_title_menu_width_land);
                view.findViewById(R.id.sort).setLayoutParams(layoutParams7);

                ViewGroup.LayoutParams layoutParams8 = view.findViewById(R.id.search).getLayoutParams();
                layoutParams8.width = getResources().getDimensionPixelSize(R.dimen.phone_title_menu_width_land);
                view.findViewById(R.id.search).setLayoutParams(layoutParams8);

                ViewGroup.LayoutParams layoutParams9 = view.findViewById(R.id.mode_view).getLayoutParams();
                layoutParams9.width = getResources().getDimensionPixelSize(R.dimen.phone_title_menu_width_land);
                view.findViewById(R.id.mode_view).setLayoutParams(layoutParams9);

                ViewGroup.LayoutParams layoutParams10 = view.findViewById(R.id.mode_select).getLayoutParams();
                layoutParams10.width = getResources().getDimensionPixelSize(R.dimen.phone_title_menu_width_land);
                view.findViewById(R.id.mode_select).setLayoutParams(layoutParams10);
            }
        }
    }

    /**
     * Returns the lowercase names of either folders or files in the list, joined with slashes, or
     * null when there are none; the up row is skipped. Example: folders Docs and Work give
     * docs/work.
     */
    public final String buildNameList(boolean folder) {
        if (contentAdapter == null) {
            return null;
        }

        String list = null;

        for (int i = 0; i < contentAdapter.getCount(); i++) {
            ListItem item = contentAdapter.getItem(i);

            if (folder && !item.entry.isDirectory()) {
                continue;
            }

            if (!folder && item.entry.isDirectory()) {
                continue;
            }

            if (item instanceof SimpleListItem) {
                continue;
            }

            if (list == null) {
                list = item.entry.getName().toLowerCase();
            } else {
                list = list + "/" + item.entry.getName().toLowerCase();
            }
        }

        return list;
    }

    /**
     * Starts an endless rotation on the refresh icon; showListResult stops it and shows the
     * refresh-complete toast. Repeats the search when a query is set, otherwise asks for a
     * metadata update of the current folder.
     */
    public void refresh() {
        if (getView() != null && getView().findViewById(R.id.refresh) != null) {
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.refresh_rotate_ani);
            animation.setRepeatCount(Animation.INFINITE);
            getView().findViewById(R.id.refresh_image).startAnimation(animation);
        }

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

            CloudAccount account = accountAdapter.getItem(selectedAccount);
            Intent service = new Intent();
            service.setClassName(CloudServiceConstants.APP_PACKAGE, "com.lordedor.androidpc.cloud_service.service.CloudService");
            service.setAction(CloudServiceConstants.ACTION_SEARCH);
            service.putExtra("account_id", account.id);
            service.putExtra("searchText", searchQuery);

            getActivity().startService(service);
        } else {
            // Only the service request is sent here; the list reloads when FolderObserver sees the
            // change.
            startMetaUpdate(accountAdapter.getItem(selectedAccount));
        }
    }

    /**
     * Replaces the filter that picker mode and FolderLoadTask apply to file entries.
     */
    public void setFileFilter(EntryFilter filter) {
        fileFilter = filter;
    }

    /**
     * Asks CloudService to create folderName inside currentPath and shows progress; the new folder
     * appears after the next folder load.
     */
    public void createFolder(String folderName) {
        showProgress(getActivity().getString(R.string.msg_processing));

        CloudAccount account = accountAdapter.getItem(selectedAccount);
        Intent service = new Intent();
        service.setClassName(CloudServiceConstants.APP_PACKAGE, "com.lordedor.androidpc.cloud_service.service.CloudService");
        service.setAction(CloudServiceConstants.ACTION_MAKE_FOLDER);
        service.putExtra("service_type", account.serviceType);
        service.putExtra("account_id", account.id);
        service.putExtra("parent_id", currentPath);
        service.putExtra("document_name", folderName);

        getActivity().startService(service);

        // The next showListResult scrolls to the first row so the new folder is visible.
        scrollToTop = true;
    }

    /**
     * Registers a download of one file row. Returns false after a toast when the service reports
     * the file busy, true without queuing when the row has no remote id, and otherwise inserts a
     * LODING_URI row whose id becomes downloadId for DownloadObserver.
     */
    protected final boolean queueDownload(ListItem item) {
        CloudAccount account = accountAdapter.getItem(selectedAccount);

        String parentId = null;

        // Both fields are reset first so a row of another type does not reuse the previous values.
        localPath = null;
        documentId = null;

        if (item.entry instanceof CloudTempItem) {
            CloudTempItem tempItem = (CloudTempItem) item.entry;

            localPath = tempItem.getAbsolutePath();
            documentId = tempItem.id;
            parentId = tempItem.pid;
        } else if (item.entry instanceof CloudFile) {
            CloudFile file = (CloudFile) item.entry;

            documentId = file.id;
            localPath = file.localPath;
            parentId = file.parentId;
        }

        // Status above 0 means busy, with the same 1 and 2 meanings as in startRename.
        int status = CloudServiceHelper.getDocumentLoadingState(getActivity(), account.id, documentId, localPath, getActivity().getTaskId());
        if (status > 0) {
            switch (status) {
                case 1:
                    Toast.makeText(new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo_Light_Dialog_NoActionBar),
                            String.format(getText(R.string.cloud_busy_uloading).toString(), item.entry.getName()), Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    Toast.makeText(new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo_Light_Dialog_NoActionBar),
                            String.format(getText(R.string.cloud_busy_downloading).toString(), item.entry.getName()), Toast.LENGTH_SHORT).show();
                    break;
                default:
                    Toast.makeText(new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo_Light_Dialog_NoActionBar),
                            R.string.msg_open_fail_already_open, Toast.LENGTH_SHORT).show();
                    break;
            }

            return false;
        }

        if (documentId == null) {
            return true;
        }

        showProgress(getActivity().getString(R.string.msg_processing));

        ContentResolver resolver = getActivity().getContentResolver();
        ContentValues values = new ContentValues();
        values.put("account_id", account.id);

        if (localPath != null) {
            values.put("local_path", localPath);
        }
        values.put("document_id", documentId);
        values.put("document_name", item.entry.getName());

        if (parentId != null) {
            values.put("parent_id", parentId);
        }

        // The row starts with type 0 and state 0; DownloadObserver reacts to the states the
        // service writes later.
        values.put("loding_type", 0);
        values.put("loding_state", 0);
        values.put("task_id", getActivity().getTaskId());
        values.put("edit_packagename", getActivity().getPackageName());

        // The new row's id is parsed from the returned Uri, so the insert must succeed.
        Uri download = resolver.insert(CloudServiceConstants.LODING_URI, values);
        downloadId = (int) ContentUris.parseId(download);
        downloadTitleRes = 0;
        downloadMessage = null;

        // Compared case-insensitively; the result only decides URL decoding of the finished path.
        isOneDrive = account.serviceType.equalsIgnoreCase("onedrive");

        return true;
    }

    /**
     * Rebuilds accountAdapter and the account rows from ACCOUNT_URI, reselects the account named
     * by the intent or by pendingAccountId, and falls back to the account list when the selected
     * account is gone.
     */
    private void reloadAccounts() {
        if (getActivity() == null) {
            return;
        }

        Cursor cursor = getActivity().getContentResolver().query(CloudServiceConstants.ACCOUNT_URI, null, null, null, null);

        // Existing row views are removed before the adapter is cleared; the old count is kept to
        // detect a new account later.
        accountList.removeAllViewsInLayout();

        int count = accountAdapter.getCount();
        boolean deleted = false;
        accountAdapter.clear();

        // An intent account id of 0 matches no row, so no account is reselected from the intent.
        int id = 0;
        if (getActivity() != null && getActivity().getIntent() != null) {
            id = getActivity().getIntent().getIntExtra("cloud_account", 0);
        }

        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            do {

                CloudAccount account = new CloudAccount();
                account.serviceType = cursor.getString(cursor.getColumnIndex("service_type"));
                account.accountName = cursor.getString(cursor.getColumnIndex("account_name"));
                account.primaryAccount = cursor.getInt(cursor.getColumnIndex("primary_account"));
                byte[] data = cursor.getBlob(cursor.getColumnIndex("service_icon"));

                // The same label replacement as in updateView; the bundled icon is encoded as PNG
                // so it takes the same decode path as stored icons.
                if (account.serviceType != null && account.serviceType.equals("Branonia 24")) {
                    account.serviceType = "Lordedor Space";

                    Bitmap bitmap = null;
                    ByteArrayOutputStream out = null;

                    try {
                        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bi_branonia);

                        out = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                        data = out.toByteArray();
                        out.close();

                        bitmap.recycle();

                    } catch (IOException e) {

                        e.printStackTrace();
                    }
                }

                // A row without icon data keeps a null icon.
                if (data != null) {
                    account.icon = BitmapFactory.decodeByteArray(data, 0, data.length);
                }
                account.id = cursor.getInt(cursor.getColumnIndex("_id"));

                // Rows missing a name or service type are skipped, for example an account whose
                // login has not completed.
                if (account.accountName != null && account.serviceType != null) {
                    // selectedAccount becomes the index the row will get, the count before adding.
                    // Example: intent id 7 and rows with ids 3 then 7 give index 1.
                    if (id == account.id) {
                        selectedAccount = accountAdapter.getCount();
                        deleted = true;
                    }

                    // The account added through addAccount is opened directly once its row carries
                    // a name.
                    if (pendingAccountId == account.id) {
                        if (account.accountName != null) {
                            state = CloudFragment.STATE_FILE_LIST;
                            pendingAccountId = 0;
                            selectedAccount = accountAdapter.getCount();
                            deleted = true;
                        }
                    }

                    accountAdapter.add(account);
                }

            } while (cursor.moveToNext());
        }

        // The flag named deleted is true when the selected account was found; when it was not, the
        // file list cannot continue and the state returns to the account list.
        if ((state != STATE_LOGIN_LIST) && !deleted) {
            state = STATE_LOGIN_LIST;
        }

        if (cursor != null) {
            cursor.close();
        }

        // AccountAdapter 클래스에서 item 표시
        for (int i = 0; i < accountAdapter.getCount(); i++) {
            // Each account row comes from the adapter's getView without a recycled view and is
            // added to the custom container.
            View view = accountAdapter.getView(i, null, null);

            view.findViewById(R.id.item_account_underline).setVisibility(View.VISIBLE);

            accountList.addView(view);
        }

        // add_account_panel
        {
            // The add-account row is built from the same item layout, with logout, underline and
            // account name hidden, and always added after the accounts.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.cloud_account_list_item, null);
            ViewGroup panel = (ViewGroup) view.findViewById(R.id.item_account);

            view.findViewById(R.id.item_logout_button).setVisibility(View.GONE);
            view.findViewById(R.id.item_account_underline).setVisibility(View.GONE);
            ((ImageView) view.findViewById(R.id.item_service_icon)).setImageResource(R.drawable.ic_cloud_login);

            ((TextView) view.findViewById(R.id.item_service_name)).setText(R.string.add_account);
            view.findViewById(R.id.item_account_name).setVisibility(View.GONE);

            panel.setFocusable(true);
            panel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showAddAccountDialog();
                }
            });

            accountList.addView(view);
        }

        // A count higher than before means an account was added, so the list scrolls back to the
        // top.
        if (getView() != null && accountAdapter != null && accountAdapter.getCount() > count) {
            CloudAccountScrollView scrollView = (CloudAccountScrollView) getView().findViewById(R.id.account_scrollview);

            if (scrollView != null) {
                scrollView.scrollTo(0, 0);
            }
        }

        // Updates the path icon and account name for the selected account while the file list is
        // shown.
        if (getView() != null) {
            if ((state == STATE_FILE_LIST) && (accountAdapter.getCount() > selectedAccount)) {
                View view = getView();

                CloudAccount account = accountAdapter.getItem(selectedAccount);

                titleIcon = new BitmapDrawable(account.icon);
                int size = (int) ((TextView) view.findViewById(R.id.current_path)).getTextSize();
                titleIcon.setBounds(0, 0, size, size);

                if ((getActivity().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_LAYOUTDIR_RTL)
                        == Configuration.SCREENLAYOUT_LAYOUTDIR_RTL) {
                    ((TextView) view.findViewById(R.id.current_path)).setCompoundDrawables(null, null, titleIcon, null);
                } else {
                    ((TextView) view.findViewById(R.id.current_path)).setCompoundDrawables(titleIcon, null, null, null);
                }

                ((TextView) view.findViewById(R.id.current_path)).setCompoundDrawablePadding(size / 2);

                if (!pickerMode && !LauncherUtils.isPhoneLayout(getActivity())) {
                    if (view.findViewById(R.id.account_name) != null) {
                        ((TextView) view.findViewById(R.id.account_name)).setText(account.accountName);

                        if (account.primaryAccount > 0) {
                            ((TextView) view.findViewById(R.id.account_name)).setActivated(true);
                        } else {
                            ((TextView) view.findViewById(R.id.account_name)).setActivated(false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Offers the enabled services for a new account; with exactly one enabled service it adds that
     * account without a dialog. Only one service dialog can be open.
     */
    protected final void showAddAccountDialog() {
        if (serviceDialog != null) {
            return;
        }

        if (!CloudDialogHelper.isNetworkConnected(getActivity())) {
            Toast.makeText(getActivity(), R.string.cloud_disconnect, Toast.LENGTH_SHORT).show();
            return;
        }

        // Built once from CloudServices and reused on later calls.
        if (serviceAdapter == null) {
            serviceAdapter = new AccountAdapter(getActivity(), R.layout.cloud_add_account_list_item);

            CloudServices[] services = CloudServices.values();

            for (int i = 0; i < services.length; i++) {
                CloudAccount account = new CloudAccount();
                account.serviceType = services[i].title;

                Bitmap icon = BitmapFactory.decodeResource(getResources(), services[i].iconId);
                if (icon != null) {
                    account.icon = icon;
                }
                // The id is the service's index in CloudServices, not its position in the adapter.
                account.id = i;

                // Disabled services are left out.
                if (services[i].enable) {
                    serviceAdapter.add(account);
                }
            }

            if (serviceAdapter.getCount() == 1) {
                addAccount(0);
                return;
            }

            // A tap closes the dialog and adds the account at the tapped position.
            serviceAdapter.itemClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (serviceDialog != null) {
                        serviceDialog.dismiss();
                    }

                    int position = (int) v.getTag();

                    if (serviceAdapter != null && serviceAdapter.getCount() > position) {
                        addAccount(position);
                    }
                }
            };
        } else if (serviceAdapter.getCount() == 1) {
            addAccount(0);
            return;
        }

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.cloud_service_dialog, null);

        ((TextView) view.findViewById(R.id.dialog_title)).setText(R.string.cloud);
        ((ListView) view.findViewById(R.id.service_list)).setAdapter(serviceAdapter);
        ((ImageButton) view.findViewById(R.id.btn_close_dialog)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (serviceDialog != null) {
                    serviceDialog.dismiss();
                }
            }
        });

        // The dismiss listener below clears serviceDialog so the dialog can be opened again.
        AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.cloudDialogStyle).setView(view).create();
        serviceDialog = CloudDialogHelper.showCloudAlertDialog(getActivity().getFragmentManager(), dialog, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                serviceDialog = null;
            }
        }, true);
    }

    /**
     * Starts login for the service at position. One service pair has its own login flow limited to
     * a single access token; any other service gets an account row inserted into ACCOUNT_URI and
     * the login activity started for it.
     */
    private void addAccount(int position) {
        CloudAccount account = serviceAdapter.getItem(position);

        // For the two tested labels, an existing access token shows the limit message; otherwise
        // the own login screen opens, and no account row is inserted here.
        if (CloudDialogHelper.isLordedorSpaceService() && (account.serviceType.equals("Lordedor Space") || account.serviceType.equals("Branonia 24"))) {
            if (CloudServiceHelper.getAccessToken(getActivity()) != null) {
                AlertDialog dialog = new AlertDialog.Builder(getActivity()).setMessage(getText(R.string.branonia_login_limit)).setPositiveButton(R.string.dialog_ok, null).create();
                dialog.show();
            } else {
                CloudDialogHelper.showBranoniaLogin(getActivity(), true);
            }

            return;
        }

        // The new row holds only the service type and icon; the name arrives after login, and
        // reloadAccounts then opens it.
        ContentValues values = new ContentValues();
        values.put("service_type", account.serviceType);

        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            account.icon.compress(Bitmap.CompressFormat.PNG, 100, out);
            values.put("service_icon", out.toByteArray());
            out.close();

            Uri insert = getActivity().getContentResolver().insert(CloudServiceConstants.ACCOUNT_URI, values);
            // The row id is kept so reloadAccounts can recognise this account when its row
            // changes.
            pendingAccountId = (int) ContentUris.parseId(insert);

            // The login activity is found by implicit action and gets the new account id.
            Intent login = new Intent();
            login.setAction(CloudServiceConstants.ACTION_LOGIN);
            login.putExtra("service_type", account.serviceType);
            login.putExtra("account_id", pendingAccountId);

            // Any IOException from encoding or closing the stream is printed, and no login starts.
            startActivity(login);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks CloudService to refresh the metadata of currentPath for the account; results arrive
     * through FolderObserver.
     */
    private void startMetaUpdate(CloudAccount account) {
        Intent service = new Intent();
        service.setClassName(CloudServiceConstants.APP_PACKAGE, "com.lordedor.androidpc.cloud_service.service.CloudService");
        service.setAction(CloudServiceConstants.ACTION_META_UPDATE);
        service.putExtra("service_type", account.serviceType);
        service.putExtra("account_id", account.id);
        service.putExtra("update_folderId", currentPath);
        getActivity().startService(service);
    }

    /**
     * Shows currentPath from the account's cached folder info. With refresh true it was called by
     * FolderObserver and may leave the folder: a missing info row leaves the account, and a
     * missing folder moves to its parent.
     */
    @SuppressWarnings("deprecation")
    protected final void loadFolder(CloudAccount account, View content, boolean refresh) {
        // Same label replacement as in updateView and reloadAccounts.
        if (account.serviceType != null && account.serviceType.equals("Branonia 24")) {
            account.serviceType = "Lordedor Space";
            account.icon = BitmapFactory.decodeResource(getResources(), R.drawable.bi_branonia);
        }

        // Only the first FOLDER_URI row of the account is read; local_path names the folder-info
        // file and document_id the folder it describes.
        Cursor cursor = getActivity().getContentResolver().query(CloudServiceConstants.FOLDER_URI, new String[]{"_id", "local_path", "document_id"}, "account_id = " + account.id, null, null);

        int id = 0;
        String path = null;
        String documentId = null;

        // With no row at all, nothing changes even when refresh is true.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            id = cursor.getInt(cursor.getColumnIndex("_id"));
            path = cursor.getString(cursor.getColumnIndex("local_path"));
            documentId = cursor.getString(cursor.getColumnIndex("document_id"));
        } else {
            if (cursor != null) {
                cursor.close();
            }

            return;
        }

        if (cursor != null) {
            cursor.close();
        }

        // The folder is saved in the intent so a recreated view reopens it.
        if (!pickerMode && getActivity() != null && getActivity().getIntent() != null) {
            getActivity().getIntent().putExtra("cloud_folder", currentPath);
        }

        // An incomplete row ends a refresh by leaving the account: picker mode notifies its
        // callback, otherwise the view returns to the account list.
        if ((id <= 0) || (path == null) || (documentId == null)) {
            if (refresh) {
                if (pickerMode) {
                    if (callbacks != null) {
                        callbacks.onPickerDismissed();
                    }
                } else {
                    state = STATE_LOGIN_LIST;

                    updateView(getView());
                }
            }

            return;
        }

        // The folder-info file is parsed; without folders there is nothing to show.
        CloudFolderInfo info = CloudServiceHelper.readFolderInfo(path);
        if ((info == null) || (info.folders == null)) {
            return;
        }

        // The "<root>" marker becomes the real root id from the info file.
        if (currentPath.equals("<root>") && (info.rootFolder != null)) {
            currentPath = info.rootFolder;
        }

        // A refresh whose document_id is another folder is ignored, except that a OneDrive account
        // with an empty path is set to the root.
        if (refresh && !documentId.equals(currentPath)) {
            if (account.serviceType.equalsIgnoreCase("onedrive") && currentPath.equals("")) {
                currentPath = info.rootFolder;
            } else {
                return;
            }
        }

        // listItems is reset so rows of the previous folder are dropped.
        if (listItems == null) {
            listItems = new ArrayList<>();
        } else {
            listItems.clear();
        }

        // Folder ids are looked up as given and then lowercased, here and in the parents and names
        // maps.
        if (info.folders.containsKey(currentPath) || info.folders.containsKey(currentPath.toLowerCase())) {
            // Below the root with parent information, the breadcrumb title is built and an up row
            // is added first.
            if (!currentPath.equals(info.rootFolder) && (info.parents != null) && (info.parents.containsKey(currentPath) || info.parents.containsKey(currentPath.toLowerCase()))) {
                String name = "";
                List<String> parents;

                if (info.names.containsKey(currentPath)) {
                    name = info.names.get(currentPath);
                } else if (info.names.containsKey(currentPath.toLowerCase())) {
                    name = info.names.get(currentPath.toLowerCase());
                }

                parents = info.parents.get(currentPath);
                if (parents == null) {
                    parents = info.parents.get(currentPath.toLowerCase());
                }

                // parents lists the folder's ancestors nearest first; the last entry is skipped.
                // Example: current C with parents B, A, root gives names B/C, then A/B/C, and the
                // title is the service type followed by /A/B/C.
                for (int i = 0; i < (parents.size() - 1); i++) {
                    if (info.names.containsKey(parents.get(i))) {
                        name = info.names.get(parents.get(i)) + "/" + name;
                    } else if (info.names.containsKey(parents.get(i).toLowerCase())) {
                        name = info.names.get(parents.get(i).toLowerCase()) + "/" + name;
                    }
                }

                if (!pickerMode) {
                    SpannableStringBuilder builder = new SpannableStringBuilder();

                    // The path separator is replaced with the resource separator, and only the
                    // last segment is bold.
                    String title = (account.serviceType + "/" + name).replaceAll(File.separator, getResources().getString(R.string.apc_specific_file_separator));
                    builder.append(title);
                    builder.setSpan(new StyleSpan(Typeface.BOLD), title.lastIndexOf(getResources().getString(R.string.apc_specific_file_separator)) + 1, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    ((TextView) content.findViewById(R.id.current_path)).setText(builder);
                } else {
                    if (callbacks != null && callbacks.getPickerAdapter() != null) {
                        callbacks.getPickerAdapter().setLabel(account.serviceType + "/" + name);
                        callbacks.getPickerAdapter().notifyDataSetChanged();
                    }
                }

                // The up row is a directory whose path and id are the nearest parent,
                // parents.get(0).
                CloudFileInfo item = new CloudFileInfo();
                item.isDir = true;

                if (parents.size() > 0) {
                    item.path = parents.get(0);
                }

                item.id = item.path;

                CloudFile entry = new CloudFile(item);
                SimpleListItem simpleItem = new SimpleListItem(entry,
                        getString(R.string.up_directory_des),
                        -1,
                        getResources().getDrawable(R.drawable.ic_folder_up));

                listItems.add(simpleItem);
            } else if (currentPath.equals(info.rootFolder)) {
                if (!pickerMode) {
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    builder.append(account.serviceType);
                    builder.setSpan(new StyleSpan(Typeface.BOLD), 0, account.serviceType.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    ((TextView) content.findViewById(R.id.current_path)).setText(builder);
                } else {
                    if (callbacks != null && callbacks.getPickerAdapter() != null) {
                        callbacks.getPickerAdapter().setLabel(account.serviceType);
                        callbacks.getPickerAdapter().notifyDataSetChanged();
                    }
                }
            }

            // The queue is filled with this folder's entries; FolderLoadTask takes them in
            // batches, and an empty folder goes straight to showListResult.
            if (pendingFiles != null) {
                pendingFiles.clear();
            } else {
                pendingFiles = Collections.synchronizedList(new ArrayList<CloudFileInfo>());
            }

            if (info.folders.containsKey(currentPath)) {
                pendingFiles.addAll(info.folders.get(currentPath));
            } else if (info.folders.containsKey(currentPath.toLowerCase())) {
                pendingFiles.addAll(info.folders.get(currentPath.toLowerCase()));
            }

            if (pendingFiles.size() > 0) {
                startFolderLoad();
            } else {
                showListResult();
            }
        } else {
            // A folder missing from the info only matters on refresh, where it means the folder
            // was deleted.
            if (!refresh) {
                return;
            }

            Toast.makeText(getActivity(), R.string.cloud_deleted_folder, Toast.LENGTH_SHORT).show();

            if (state != STATE_LOGIN_LIST) {
                getView().findViewById(R.id.list_loading).setVisibility(View.VISIBLE);
                getView().findViewById(R.id.list_empty).setVisibility(View.GONE);
                getView().findViewById(R.id.list_disconnect).setVisibility(View.GONE);

                // After the toast, the view moves to the nearest parent, or to "<root>" when there
                // is none, and loads it without refresh.
                if (info != null) {
                    if ((info.parents != null) && (info.parents.containsKey(currentPath) || info.parents.containsKey(currentPath.toLowerCase()))) {

                        List<String> parents = info.parents.get(currentPath);
                        if (parents == null) {
                            parents = info.parents.get(currentPath.toLowerCase());
                        }

                        // Both an empty parents list and an empty parent id fall back to "<root>".
                        if (parents != null && parents.size() > 0) {
                            currentPath = parents.get(0);
                        } else {
                            currentPath = "<root>";
                        }

                        if ((currentPath == null) || (currentPath.length() == 0)) {
                            currentPath = "<root>";
                        }
                    } else {
                        currentPath = "<root>";
                    }
                } else {
                    currentPath = "<root>";
                }

                if (pickerMode) {
                    listView.clearChoices();
                } else {
                    setButtonEnabled(getView().findViewById(R.id.new_folder), false);
                    setButtonEnabled(getView().findViewById(R.id.refresh), false);
                    setButtonEnabled(getView().findViewById(R.id.mode_view), false);
                    setButtonEnabled(getView().findViewById(R.id.sort), false);
                    setButtonEnabled(getView().findViewById(R.id.search), false);

                    setButtonEnabled(getView().findViewById(R.id.mode_select), false);
                    setButtonEnabled(getView().findViewById(R.id.popup), false);
                }

                contentAdapter.clear();

                startMetaUpdate(account);
                loadFolder(account, getView(), false);
            }
        }
    }

    /**
     * Only one loader runs: the previous one is cancelled and the new task processes currentPath.
     */
    private void startFolderLoad() {
        if (folderLoadTask != null) {
            folderLoadTask.cancel(true);
        }

        folderLoadTask = null;
        folderLoadTask = new FolderLoadTask();
        // The thread-pool executor lets a new loader start without waiting for a cancelled one to
        // finish.
        folderLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{currentPath});
    }

    /**
     * Finishes a load: resets the status views, enables the toolbar, merges locally created files
     * in picker mode, moves listItems into the sorted adapter with the scroll position kept,
     * updates the search count and ends a refresh.
     */
    private void showListResult() {
        if (getView() != null) {
            getView().findViewById(R.id.list_loading).setVisibility(View.GONE);
            // list_empty is inside the list's empty view, so it only shows when the adapter ends
            // up with no rows.
            getView().findViewById(R.id.list_empty).setVisibility(View.VISIBLE);
            getView().findViewById(R.id.list_disconnect).setVisibility(View.GONE);

            if (!pickerMode) {
                // In search mode sort and select are shown only when there are results, while
                // refresh always stays.
                if (searchQuery != null) {
                    if ((listItems != null) && (listItems.size() > 0)) {
                        getView().findViewById(R.id.sort).setVisibility(View.VISIBLE);
                        getView().findViewById(R.id.mode_select).setVisibility(View.VISIBLE);
                        getView().findViewById(R.id.refresh).setVisibility(View.VISIBLE);
                    } else {
                        getView().findViewById(R.id.sort).setVisibility(View.GONE);
                        getView().findViewById(R.id.mode_select).setVisibility(View.GONE);
                        getView().findViewById(R.id.refresh).setVisibility(View.VISIBLE);
                    }
                }

                setButtonEnabled(getView().findViewById(R.id.new_folder), true);
                setButtonEnabled(getView().findViewById(R.id.refresh), true);
                setButtonEnabled(getView().findViewById(R.id.mode_view), true);
                setButtonEnabled(getView().findViewById(R.id.sort), true);
                setButtonEnabled(getView().findViewById(R.id.search), true);

                setButtonEnabled(getView().findViewById(R.id.mode_select), true);
                setButtonEnabled(getView().findViewById(R.id.popup), true);
            }
        }

        // In picker mode, files created locally that still wait for their first upload are added
        // to the folder they belong to.
        if (pickerMode && getActivity() != null) {
            ContentResolver resolver = getActivity().getContentResolver();

            // files created locally that are still waiting for their first upload
            Cursor cursor = resolver.query(CloudServiceConstants.LODING_URI, new String[]{"_id", "parent_id", "local_path"}, "loding_type = 1 AND document_id LIKE ?", new String[]{"new"}, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();

                do {

                    int id = cursor.getInt(cursor.getColumnIndex("_id"));
                    String parent = cursor.getString(cursor.getColumnIndex("parent_id"));

                    // Parent ids are compared exactly and ignoring case, as elsewhere in this
                    // code.
                    if (parent.equals(currentPath) || parent.toLowerCase().equals(currentPath.toLowerCase())) {
                        String path = cursor.getString(cursor.getColumnIndex("local_path"));
                        CloudTempItem tempItem = new CloudTempItem(path);

                        if (tempItem.exists()) {
                            if (fileFilter == null) {
                                fileFilter = new OfficeTypeFilter(getModuleType());
                            }

                            // Rows that pass the filter become temp items with the parent set and
                            // the id "new".
                            if (fileFilter.accept(tempItem)) {
                                tempItem.pid = currentPath;
                                tempItem.rev = "";
                                tempItem.id = "new";

                                String detail = LauncherUtils.getFileDescription(getActivity(), tempItem, true);

                                ListItem item = new ListItem(tempItem,
                                        detail,
                                        -1,
                                        IconCache.getInstance(getActivity()).getIconFor(tempItem),
                                        false);
                                if (listItems != null) {
                                    listItems.add(item);
                                }
                            }
                        } else {
                            // A row whose local file no longer exists is deleted from LODING_URI.
                            resolver.delete(CloudServiceConstants.LODING_URI, "_id = " + id, null);
                        }
                    }

                } while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }
        }

        // The first visible position and the top offset of its view are saved before the adapter
        // is refilled.
        int pos = 0, top = 0;

        if (listItems != null && contentAdapter != null && listView != null) {
            int sort;

            pos = listView.getFirstVisiblePosition();
            View view1 = listView.getChildAt(0);
            if (view1 != null) {
                top = view1.getTop();
            }

            contentAdapter.clear();
            contentAdapter.addAll(listItems);

            if (getActivity() != null) {
                // A negative stored sort key is treated as 0, as in the sort dialog.
                sort = LauncherPreferences.getInstance(getActivity()).getSortBy("open_storage");
                if (sort < 0) {
                    sort = 0;
                }

                boolean asc = LauncherPreferences.getInstance(getActivity()).isOrderBy("open_storage");

                contentAdapter.sort(FileComparators.getComparator(getActivity().getResources().getConfiguration().locale, sort, asc));
            }
        }

        if (contentAdapter != null && listView != null) {
            // After a folder creation the list goes to the first row; otherwise the saved position
            // is restored when it still exists.
            if (scrollToTop) {
                listView.setSelection(0);
            } else {
                if (contentAdapter.getCount() > pos) {
                    listView.setSelection(pos);
                    if (top != 0) {
                        listView.setTag(top);

                        // The offset is stored in the list's tag and applied 10 ms later, after
                        // the list has laid out its rows.
                        listView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                int top = (int) listView.getTag();

                                listView.setTag(0);
                                listView.scrollBy(0, top);
                                listView.scrollListBy(-top);
                            }
                        }, 10);
                        listView.scrollBy(0, -top);
                    }
                }
            }

            contentAdapter.setNotifyOnChange(true);
            contentAdapter.notifyDataSetChanged();
        }

        if (searchQuery != null) {
            if (getView() != null && getView().findViewById(R.id.search_result) != null) {
                getView().findViewById(R.id.search_result).setVisibility(View.VISIBLE);

                // The plural form uses quantity 1 for zero results, while the number shown is the
                // real count, so 0 results format the quantity-one string with 0.
                String searchResult = getActivity().getResources().getQuantityString(R.plurals.search_count, (contentAdapter.getCount() == 0) ? 1 : contentAdapter.getCount());

                ((TextView) getView().findViewById(R.id.search_result)).setText(String.format(searchResult, contentAdapter.getCount()));
            }
        }

        if (!pickerMode) {
            if (getView() != null && (getView().findViewById(R.id.refresh_image) != null)) {
                // A running refresh animation means the user pressed refresh, so only then the
                // refresh-complete toast appears.
                if (getView().findViewById(R.id.refresh_image).getAnimation() != null) {
                    Toast.makeText(getActivity(), R.string.msg_refresh_complete, Toast.LENGTH_SHORT).show();
                }

                getView().findViewById(R.id.refresh_image).clearAnimation();
            }

            // Progress and action dialogs from a finished operation close once the new list is
            // shown.
            dismissPendingDialogs();
        }


        if (listItems != null) {
            listItems.clear();
        }

        // Releasing listItems makes any loader still running drop its batch.
        listItems = null;
        // Every load path ends by clearing the flag so only one load scrolls to the top.
        scrollToTop = false;
    }

    /**
     * Removes the LODING_URI row with that id; does nothing once detached.
     */
    public final void deleteDownloadRow(int id) {
        if (getActivity() == null) {
            return;
        }

        getActivity().getContentResolver().delete(CloudServiceConstants.LODING_URI, "_id = " + id, null);
    }

    /**
     * Writes a loding_state value into the row; the cancel buttons use it to request state 4.
     */
    public final void updateDownloadState(int id, int state) {
        if (getActivity() == null) {
            return;
        }

        ContentResolver resolver = getActivity().getContentResolver();
        ContentValues values = new ContentValues();
        values.put("loding_state", state);
        resolver.update(CloudServiceConstants.LODING_URI, values, "_id = " + id, null);
    }

    /**
     * Shows the download progress dialog once. Title and message given as 0 or null keep the
     * stored values, so a dialog shown again after a pause has the same text.
     */
    private void showDownloadDialog(int titleRes, String message) {
        if (getFragmentManager() == null || paused) {
            return;
        }

        // Only one download dialog at a time; later updates go to the existing progress views.
        if (downloadDialog != null) {
            return;
        }

        if (titleRes != 0) {
            downloadTitleRes = titleRes;
        }
        if (message != null) {
            downloadMessage = message;
        }

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.cloud_download_dialog, null);
        ((TextView) view.findViewById(R.id.dialog_title)).setText(downloadTitleRes);

        downloadMessageView = (TextView) view.findViewById(R.id.message);
        downloadMessageView.setText(downloadMessage);

        cancelButton = (Button) view.findViewById(R.id.btn_cancel);
        // Both cancel buttons disable themselves and write state 4; DownloadObserver then closes
        // the dialog and deletes the row.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setEnabled(false);
                updateDownloadState(downloadId, 4);
            }
        });

        ((ImageButton) view.findViewById(R.id.btn_close_dialog)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setEnabled(false);
                updateDownloadState(downloadId, 4);
            }
        });
        progressTextView = (TextView) view.findViewById(R.id.progressText);
        progressTextView.setText("0%");

        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        // Progress runs from 0 to 1000 and stays indeterminate until the first percent value
        // arrives.
        progressBar.setMax(1000);
        progressBar.setIndeterminate(true);

        AlertDialog dialog = new AlertDialog.Builder(getActivity(),
                R.style.cloudDialogStyle).setView(view).create();
        // The dialog cannot be cancelled by touch or back, since the key listener consumes the
        // back key, so it ends only by cancel or by a final state.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        // On dismiss the dialog field and its progress views are set to null so later updates skip
        // them.
        downloadDialog = CloudDialogHelper.showCloudAlertDialog(getActivity().getFragmentManager(), dialog, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                downloadDialog = null;
                progressBar = null;
                progressTextView = null;
                downloadMessageView = null;
            }
        }, false);
    }

    /**
     * Host of the picker: receives account and path changes, provides the folder callback and
     * picker label adapter, and is told when the picker should close.
     */
    public interface CloudPickerCallback {
        void onAccountChanged(int id);

        void onPathChanged(String path);

        StorageFragment.StorageCallback getFolderCallback();

        CloudSpinnerAdapter getPickerAdapter();

        void onPickerDismissed();

    }

    /**
     * Reacts to account table changes. Outside picker mode it may clear account data when the
     * branded token is missing, then rebuilds the account rows; in picker mode it reports the
     * selected account id.
     */
    final class AccountObserver extends ContentObserver {
        public AccountObserver() {
            // The Handler is created on the main thread in onCreate, so onChange runs there.
            super(new Handler());
        }

        @Override
        public final void onChange(boolean selfChange) {
            if (getActivity() == null) {
                return;
            }

            // The state before the reload, so a state change can be detected after it.
            int prev = state;

            if (!pickerMode) {
                // With a branding name set but no access token, account data is cleared; for the
                // branding name compared here the login activity starts and this activity
                // finishes.
                if (AppConfig.cloudBrandingName != null && CloudServiceHelper.getAccessToken(getActivity()) == null) {
                    CloudServiceHelper.clearAccountInfo(getActivity());

                    if (getActivity() instanceof LauncherActivity) {
                        if (AppConfig.cloudBrandingName.equals("Dropbox")) {
                            CloudDialogHelper.startLoginActivity(getActivity(), getActivity().getIntent(), true);
                            getActivity().finish();
                            return;
                        }
                    }
                }

                reloadAccounts();
            } else {
                // An id of 0 is reported when the selected index is no longer valid.
                if (callbacks != null) {
                    int id = 0;

                    if (accountAdapter != null && accountAdapter.getCount() > selectedAccount) {
                        CloudAccount account = accountAdapter.getItem(selectedAccount);
                        id = account.id;
                    }

                    callbacks.onAccountChanged(id);
                }
            }

            // The view is laid out again at the account list, or when the reload switched the
            // state, such as when a new account became ready or the selected one disappeared.
            if (getView() != null && (state == STATE_LOGIN_LIST
                    || prev != state)) {
                updateView(getView());
            }
        }
    }

    /**
     * Reacts to folder metadata changes by reloading the current folder with refresh true, after
     * leaving selection mode.
     */
    final class FolderObserver extends ContentObserver {
        public FolderObserver() {
            super(new Handler());
        }

        @Override
        public final void onChange(boolean selfChange) {
            // The selected index must be valid for the adapter before it is used.
            if ((accountAdapter != null) && (accountAdapter.getCount() > selectedAccount)
                    && (selectedAccount >= 0)) {
                exitSelectionMode();

                CloudAccount account = accountAdapter.getItem(selectedAccount);
                if (pickerMode) {
                    loadFolder(account, getView(), true);
                } else {
                    // Outside picker mode, reloads happen only while the list is visible and no
                    // search is showing, so search results are not replaced.
                    if ((getView() != null) && (getView().findViewById(R.id.list_layout) != null)
                            && (getView().findViewById(R.id.list_layout).getVisibility() == View.VISIBLE) && !searchMode) {
                        loadFolder(account, getView(), true);
                    }
                }
            }
        }
    }

    /**
     * Follows the LODING_URI row of downloadId and reacts to its loding_state: 1 progress, 2
     * deleted-file toast and reload, 4 cancel, 5 confirmation, 7 failure, 8 path-too-long, 9
     * completion, 15 clearing pending files.
     */
    final class DownloadObserver extends ContentObserver {
        public DownloadObserver() {
            super(new Handler());
        }

        @Override
        public final void onChange(boolean selfChange) {
            if (getActivity() == null) {
                return;
            }

            // Nothing is tracked while downloadId is 0.
            if (downloadId > 0) {
                Cursor cursor = getActivity().getContentResolver().query(CloudServiceConstants.LODING_URI, new String[]{"loding_state", "document_focused_page", "is_locked", "document_name", "local_path", "percent"}, "_id = " + downloadId, null, null);

                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();

                    int state = cursor.getInt(cursor.getColumnIndex("loding_state"));
                    String name = cursor.getString(cursor.getColumnIndex("document_name"));
                    // localPath is overwritten from the row at each update and used on completion.
                    localPath = cursor.getString(cursor.getColumnIndex("local_path"));

                    final int focusPage = cursor.getInt(cursor.getColumnIndex("document_focused_page"));
                    final String isLocked = cursor.getString(cursor.getColumnIndex("is_locked"));

                    switch (state) {
                        case 1: {
                            dismissProgress();

                            // State 1 updates progress, showing the dialog first when needed,
                            // except while paused.
                            float percent = cursor.getFloat(cursor.getColumnIndex("percent"));

                            downloadTitleRes = R.string.cloud_download;
                            downloadMessage = name;

                            if (downloadDialog == null && !paused) {
                                showDownloadDialog(R.string.cloud_download, name);
                            }

                            if (progressBar != null && percent >= 0) {
                                progressBar.setIndeterminate(false);
                                progressBar.setProgress((int) percent);

                                int progress = progressBar.getProgress();
                                int max = progressBar.getMax();

                                // The value is set directly on a 0 to 1000 bar. Example: percent
                                // 250 gives progress 250 of 1000, formatted as 25%.
                                NumberFormat format = NumberFormat.getPercentInstance();

                                format.setMaximumFractionDigits(0);

                                if (format != null) {
                                    String percentStr = format.format((double) progress / max);
                                    SpannableString string = new SpannableString(percentStr);
                                    string.setSpan(new StyleSpan(Typeface.BOLD), 0, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                    progressTextView.setText(string);
                                }
                            }
                            break;
                        }
                        // State 2 shows the deleted-file toast, forgets the download and refreshes
                        // the folder metadata.
                        case 2: {
                            exitSelectionMode();

                            dismissProgress();

                            if (downloadDialog != null && getFragmentManager() != null && !paused) {
                                downloadDialog.dismiss();
                                downloadDialog = null;
                            }

                            Toast.makeText(getActivity(), R.string.cloud_deleted_file, Toast.LENGTH_SHORT).show();

                            deleteDownloadRow(downloadId);
                            downloadId = 0;

                            getView().findViewById(R.id.list_loading).setVisibility(View.VISIBLE);
                            getView().findViewById(R.id.list_empty).setVisibility(View.GONE);
                            getView().findViewById(R.id.list_disconnect).setVisibility(View.GONE);

                            contentAdapter.clear();

                            CloudAccount account = accountAdapter.getItem(selectedAccount);

                            startMetaUpdate(account);
                            break;
                        }
                        // State 4 is the one the cancel buttons write; the dialog closes and the
                        // row is deleted.
                        case 4: {
                            exitSelectionMode();

                            dismissProgress();

                            if (downloadDialog != null && getFragmentManager() != null && !paused) {
                                downloadDialog.dismiss();
                                downloadDialog = null;
                            }

                            deleteDownloadRow(downloadId);
                            downloadId = 0;
                            break;
                        }
                        // State 5 asks for confirmation; accepting writes state 6, while closing
                        // any other way deletes the row and stops tracking.
                        case 5:
                            dismissProgress();

                            if (confirmDialog == null) {
                                actionConfirmed = false;

                                AlertDialog confirm = CloudDialogHelper.createCloudConfirmDialog(getActivity(), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        actionConfirmed = true;

                                        updateDownloadState(downloadId, 6);
                                        confirmDialog.dismiss();
                                    }
                                }, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        confirmDialog.dismiss();
                                    }
                                });

                                confirmDialog = CloudDialogHelper.showCloudAlertDialog(getActivity().getFragmentManager(), confirm, new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        confirmDialog = null;

                                        if (!actionConfirmed) {
                                            deleteDownloadRow(downloadId);

                                            downloadId = 0;
                                        }

                                        actionConfirmed = false;
                                    }
                                }, false);
                            }

                            break;
                        // State 7 shows the download-fail toast; state 8 below shows the
                        // path-too-long toast. Both close the dialog and delete the row.
                        case 7: {
                            exitSelectionMode();

                            dismissProgress();

                            if (downloadDialog != null && getFragmentManager() != null && !paused) {
                                downloadDialog.dismiss();
                                downloadDialog = null;
                            }

                            Toast.makeText(getActivity(), R.string.download_fail, Toast.LENGTH_SHORT).show();

                            deleteDownloadRow(downloadId);
                            downloadId = 0;
                            break;
                        }
                        case 8: {
                            exitSelectionMode();

                            dismissProgress();

                            if (downloadDialog != null && getFragmentManager() != null && !paused) {
                                downloadDialog.dismiss();
                                downloadDialog = null;
                            }

                            Toast.makeText(getActivity(), R.string.cloud_path_too_long, Toast.LENGTH_SHORT).show();

                            deleteDownloadRow(downloadId);
                            downloadId = 0;
                            break;
                        }
                        // State 9 fills the bar to 100%, deletes the row, stops tracking and scans
                        // the file so DownloadHandler can open it.
                        case 9: {
                            dismissProgress();

                            if (progressBar != null) {
                                progressBar.setProgress(1000);

                                int progress = progressBar.getProgress();
                                int max = progressBar.getMax();

                                NumberFormat format = NumberFormat.getPercentInstance();
                                format.setMaximumFractionDigits(0);

                                if (format != null) {
                                    String percent = format.format((double) progress / max);
                                    SpannableString string = new SpannableString(percent);
                                    string.setSpan(new StyleSpan(Typeface.BOLD), 0, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                    progressTextView.setText(string);
                                }
                            }

                            deleteDownloadRow(downloadId);
                            downloadId = 0;
                            if (getActivity() != null) {
                                if (mediaScanner == null) {
                                    mediaScanner = new MediaScannerConnection(getActivity(), null);
                                }

                                // For OneDrive downloads a path containing % is URL-decoded once
                                // as UTF-8, and the flag is cleared.
                                if (localPath != null && localPath.contains("%") && isOneDrive) {
                                    try {
                                        localPath = URLDecoder.decode(localPath, "UTF-8");
                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                    }
                                    isOneDrive = false;
                                }

                                MediaScannerConnection.scanFile(getActivity(), new String[]{localPath}, null, new MediaScannerConnection.OnScanCompletedListener() {
                                    @Override
                                    public void onScanCompleted(String path, Uri uri) {
                                        // The scan callback does not run on the main thread, so
                                        // the result is passed to messageHandler as message 100.
                                        if (messageHandler != null) {
                                            Message msg = new Message();
                                            msg.what = 100;

                                            Bundle bundle = new Bundle();
                                            // The toast shows the folder part of the path,
                                            // everything before the last slash. Example:
                                            // /x/y/a.docx gives /x/y.
                                            bundle.putString("toast_message", localPath.substring(0, localPath.lastIndexOf("/")));
                                            bundle.putString("document_id", documentId);
                                            bundle.putInt("focus_page", focusPage);

                                            if (isLocked != null) {
                                                bundle.putBoolean("is_locked", isLocked.equals("1"));
                                            }

                                            msg.setData(bundle);

                                            messageHandler.sendMessage(msg);
                                        }
                                    }
                                });
                            }

                            break;
                        }
                        // State 15 asks the dialog helper to clear its pending files.
                        case 15:
                            CloudDialogHelper.clearPendingFiles(getContext());
                            break;
                        default:
                            break;
                    }
                } else {
                    // When the row is gone, tracking stops.
                    downloadId = 0;
                }

                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    /**
     * Shows search results once the service writes them; only acts while search mode has a
     * non-empty query.
     */
    final class SearchObserver extends ContentObserver {
        public SearchObserver() {
            super(new Handler());
        }

        @Override
        public final void onChange(boolean selfChange) {
            if (getActivity() == null) {
                return;
            }

            if (searchMode && (searchQuery != null) && (searchQuery.length() > 0)) {
                CloudAccount account = accountAdapter.getItem(selectedAccount);

                if (getView() != null) {
                    ((TextView) getView().findViewById(R.id.current_path)).setText("'" + searchQuery + "'");
                }

                // The result row is matched by account id and by the query through LIKE with the
                // query as the pattern.
                Cursor cursor = getActivity().getContentResolver().query(CloudServiceConstants.SEARCH_URI, new String[]{"local_path"}, "account_id = " + account.id + " AND searchText LIKE ?", new String[]{searchQuery}, null);
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();

                    String path = cursor.getString(cursor.getColumnIndex("local_path"));
                    CloudFolderInfo info = CloudServiceHelper.readFolderInfo(path);
                    // The result file is used only when its rootFolder equals the query; the
                    // matching files are stored under the query as key.
                    if ((info != null) && (info.folders != null)
                            && (info.rootFolder != null) && info.rootFolder.equals(searchQuery)) {
                        if (listItems == null) {
                            listItems = new ArrayList<>();
                        } else {
                            listItems.clear();
                        }

                        if (info.folders.containsKey(searchQuery)) {
                            if (pendingFiles != null) {
                                pendingFiles.clear();
                            } else {
                                pendingFiles = Collections.synchronizedList(new ArrayList<CloudFileInfo>());
                            }

                            pendingFiles.addAll(info.folders.get(searchQuery));

                            if (pendingFiles.size() > 0) {
                                startFolderLoad();
                            } else {
                                showListResult();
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
     * Turns one batch of folder entries into list rows on a worker thread. onPreExecute takes up
     * to 500 entries from pendingFiles, doInBackground builds rows, and onPostExecute appends them
     * to listItems and then starts the next batch or finishes with showListResult.
     */
    final class FolderLoadTask extends AsyncTask<String, Void, Boolean> {
        /**
         * Entries taken from the shared queue for this run only.
         */
        private final List<CloudFileInfo> batch = new ArrayList<>();
        /**
         * Rows built by this run; they reach listItems only in onPostExecute.
         */
        private final List<ListItem> loadedItems = new ArrayList<>();
        /**
         * The folder this run was started for, compared with currentPath afterwards.
         */
        private String loadPath;

        @Override
        protected final Boolean doInBackground(String... params) {
            String folder = params[0];

            // Returns false without doing any work in these cases: nothing is pending, the
            // activity is gone, or the user has moved to another folder.
            if (batch.size() != 0 && getActivity() != null && folder.equals(currentPath)) {
                // The account at selectedAccount is used for loading-state queries.
                CloudAccount account = accountAdapter.getItem(selectedAccount);

                // the batch taken in onPreExecute holds at most 500 entries; the rest is handled by
                // a follow-up task
                for (CloudFileInfo info : batch) {
                    // A run that startFolderLoad cancelled stops here.
                    if (isCancelled() || getActivity() == null || !folder.equals(currentPath)) {
                        return false;
                    }

                    // A null entry ends the run with false, so no rows of this batch are shown.
                    if (info == null) {
                        return false;
                    }

                    // Directories always become rows with the directory label and icon, and no
                    // filter applies.
                    if (info.isDir) {
                        if (getActivity() != null && folder.equals(currentPath)) {
                            CloudFile file = new CloudFile(info);
                            ListItem item = new ListItem(file,
                                    getActivity().getString(R.string.directory),
                                    -1,
                                    IconCache.getInstance(getActivity()).getIconForKey("directory"),
                                    file.isLocked);

                            loadedItems.add(item);

                            continue;
                        }

                        return false;
                    }

                    // Outside picker mode, files are kept only when their extension is supported
                    // for the module.
                    if (!pickerMode && !FileExtensions.isSupported(getModuleType(), FileUtils.getExtension(info.getFileName()))) {
                        continue;
                    }

                    // In picker mode the filter is created on demand, as in showListResult.
                    if (pickerMode && fileFilter == null) {
                        fileFilter = new OfficeTypeFilter(getModuleType());
                    }

                    CloudFile file = new CloudFile(info);
                    if (fileFilter != null && !fileFilter.accept(file)) {
                        continue;
                    }

                    // Each remote file may have a local copy from an earlier download.
                    String cachedPath = info.localPath;
                    File cached = null;

                    if (cachedPath != null) {
                        cached = new File(cachedPath);
                    }

                    // reuse the local copy when it is complete or still in use
                    if (cached != null && cached.exists() && (cached.length() == info.bytes
                            || CloudServiceHelper.getDocumentLoadingState(getActivity(), account.id, info.id, cachedPath, getActivity().getTaskId()) > 0)) {
                        // The copy is used when its length equals the remote size or when the
                        // service reports it loading. If its name differs from the remote name it
                        // is renamed in its folder, for example old.docx to the remote new.docx.
                        File target;

                        if (!cached.getName().equals(info.getFileName())) {
                            target = new File(cached.getParentFile(), info.getFileName());
                            cached.renameTo(target);
                        } else {
                            target = cached;
                        }

                        CloudTempItem tempItem = new CloudTempItem(target.getAbsolutePath());
                        tempItem.pid = info.parentId;
                        tempItem.rev = info.rev;
                        tempItem.id = info.id;
                        tempItem.lastModified = info.lastModified;

                        if (getActivity() != null && folder.equals(currentPath)) {
                            String detail = LauncherUtils.getFileDescription(getActivity(), tempItem, true);
                            ListItem item = new ListItem(tempItem,
                                    detail,
                                    -1,
                                    IconCache.getInstance(getActivity()).getIconFor(tempItem),
                                    file.isLocked);

                            loadedItems.add(item);

                            continue;
                        }

                        return false;
                    }

                    // Only reached when the copy is incomplete and the loading state is not
                    // positive, so this deletes it, with backups, when the state is negative.
                    if (cached != null && cached.exists()
                            && CloudServiceHelper.getDocumentLoadingState(getActivity(), account.id, info.id, cachedPath, getActivity().getTaskId()) != 0) {
                        CloudDialogHelper.deleteFileWithBackups(cached);
                    }

                    if (getActivity() == null || !folder.equals(currentPath)) {
                        return false;
                    }

                    // Files without a usable local copy become remote rows carrying their download
                    // URL.
                    CloudFile remote = new CloudFile(info);
                    if (info.getFileName() != null) {
                        ListItem item = new ListItem(remote,
                                LauncherUtils.getFileDescription(getActivity(), remote, true),
                                -1,
                                IconCache.getInstance(getActivity()).getIconFor(remote),
                                remote.isLocked,
                                remote.downloadUrl);

                        loadedItems.add(item);
                    }
                }

                return true;
            }

            return false;
        }

        @Override
        protected final void onPostExecute(Boolean result) {
            // A failed or cancelled run adds nothing and does not chain, so the load stops until a
            // new one starts.
            if (!result) {
                folderLoadTask = null;
                return;
            }
            // listItems set to null by showListResult or dismissDialogs, or a change of folder,
            // discards this batch.
            if (listItems == null || !loadPath.equals(currentPath)) {
                folderLoadTask = null;
                return;
            }
            listItems.addAll(loadedItems);

            // When the network is lost between batches, loading stops and the remaining entries
            // stay in pendingFiles.
            if (getActivity() != null && !CloudDialogHelper.isNetworkConnected(getActivity())) {
                folderLoadTask = null;
                return;
            }

            // More queued entries start the next batch of up to 500; otherwise the collected rows
            // are shown.
            if (pendingFiles != null && pendingFiles.size() > 0) {
                startFolderLoad();
            } else {
                showListResult();
            }

            folderLoadTask = null;
        }

        /**
         * Runs on the main thread before the work, so the folder and the batch are taken
         * consistently with the UI state.
         */
        @Override
        protected final void onPreExecute() {
            loadPath = currentPath;
            if (pendingFiles != null) {
                while (pendingFiles.size() > 0 && batch.size() < 500) {
                    batch.add(pendingFiles.remove(0));
                }
            }
        }
    }

    /**
     * Static with a weak reference, so a pending message does not keep the fragment alive; a
     * collected fragment ignores the message.
     */
    static final class DownloadHandler extends Handler {
        WeakReference<CloudFragment> fragmentRef;

        DownloadHandler(CloudFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public final void handleMessage(Message msg) {
            CloudFragment fragment = fragmentRef.get();

            if (fragment == null) {
                return;
            }

            // Message 100 comes from the media-scan callback of a finished download.
            if (msg.what == 100) {

                // The dialog is dismissed only when resumed, and the completion toast shows only
                // when a download dialog existed.
                if (fragment.downloadDialog != null) {
                    String path = msg.getData().getString("toast_message");

                    if (fragment.getFragmentManager() != null && !fragment.paused) {
                        fragment.downloadDialog.dismiss();
                    }

                    Toast.makeText(fragment.getActivity(), String.format(fragment.getActivity().getText(R.string.download_complete).toString(), path), Toast.LENGTH_SHORT).show();
                }

                // Without a local path, or without a file at it, nothing is opened.
                if (fragment.localPath == null) {
                    return;
                }

                CloudTempItem item = new CloudTempItem(fragment.localPath);
                if (!item.exists()) {
                    return;
                }

                // The same menu-clickable gate as item clicks, so a completion within 300 ms of a
                // tap is not opened.
                if (fragment.getActivity() instanceof LauncherActivity) {
                    if (((LauncherActivity) fragment.getActivity()).isMenuClickable()) {
                        ((LauncherActivity) fragment.getActivity()).setMenuClickable(false);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                CloudFragment fragment = fragmentRef.get();

                                if (fragment != null && fragment.getActivity() != null) {
                                    ((LauncherActivity) fragment.getActivity()).setMenuClickable(true);
                                }
                            }
                        }, 300);
                    } else {
                        return;
                    }
                }

                // The focused page saved by the service, 0 when absent.
                int focusPage = msg.getData().getInt("focus_page", 0);

                // The picker gets the local path; otherwise the file opens with the page, document
                // id and lock flag.
                if (fragment.pickerMode) {
                    if (fragment.callbacks != null) {
                        fragment.callbacks.onPathChanged(fragment.localPath);
                    }
                } else {
                    CloudAccount account = fragment.accountAdapter.getItem(fragment.selectedAccount);
                    // The same two service-type labels as the search dialog check mark the open
                    // call.
                    boolean isLordedorSpace = account.serviceType.endsWith("Lordedor Space") || account.serviceType.endsWith("Branonia 24");
                    String docId = msg.getData().getString("document_id");
                    boolean isLocked = msg.getData().getBoolean("is_locked");

                    LauncherUtils.openFileWithOptions(fragment.getActivity(), fragment.getModuleType(), focusPage, item, isLordedorSpace, docId, isLocked);
                }
            }
        }
    }
}
