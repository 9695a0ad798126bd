/*
 * Lets the user pick a cloud folder or file: a spinner lists a local storage entry, each named
 * cloud account and an add-account entry, and a list shows the folder of the chosen account.
 * onCreate installs a CloudPickerCallback that forwards the base class's picker events to the
 * listener fields the host sets. onCreateView then reads the "account_id" and "current_path"
 * arguments, fills the spinner through addAccount, resolves currentPath and wires the spinner,
 * list and sort button. Spinner positions are accountAdapter indexes plus one, because position 0
 * is the local storage row. The tag "cloud_folder_dialog" restricts the picker to folders.
 */
package com.lordedor.androidpc.launcher.fragment;

import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.lordedor.androidpc.cloud_service.data.CloudAccount;
import com.lordedor.androidpc.cloud_service.data.CloudServiceConstants;
import com.lordedor.androidpc.cloud_service.data.CloudServiceHelper;
import com.lordedor.androidpc.launcher.R;
import com.lordedor.androidpc.launcher.adapter.CloudSpinnerAdapter;
import com.lordedor.androidpc.launcher.data.EntryFilter;
import com.lordedor.androidpc.launcher.data.ListItem;
import com.lordedor.androidpc.launcher.data.OfficeType;
import com.lordedor.androidpc.launcher.dialog.SortByDialog;
import com.lordedor.androidpc.launcher.dialog.SortByDialogFragment;
import com.lordedor.androidpc.launcher.util.CloudDialogHelper;
import com.lordedor.androidpc.launcher.util.FileComparators;
import com.lordedor.androidpc.launcher.util.LauncherPreferences;
import com.lordedor.androidpc.launcher.util.LauncherUtils;

import java.io.File;
import java.util.Comparator;
import java.util.HashMap;

/**
 * Receives the result of the SortByDialogFragment opened from the sort button through
 * onSortChanged.
 */
public class CloudDialogFragment extends CloudFragment implements SortByDialogFragment.SortListener {

    /**
     * Receives the path that the picker callback's onPathChanged reports.
     */
    public interface OnFileSelectedListener {
        public void notifyFileNameSelected(String fileName);
    };

    /**
     * Used for hideKeyboard and handed out as the folder callback; the sort button and
     * onSortChanged dereference it without a null check, so the host must set it first.
     */
    public StorageFragment.StorageCallback storageCallback;
    /**
     * Reported to folderListener when the picker is dismissed or the local storage row is chosen;
     * this class only clears it, in onDestroy.
     */
    public String selectedPath;
    
    /** Account각 각각 가지고 있을 Path 정보 전핋. */
    private HashMap<Integer, String> accountPaths;
    
    protected Spinner storageSpinner;
    /**
     * Rows are the local storage entry, then each named account in accountAdapter order, then the
     * add-account entry.
     */
    protected CloudSpinnerAdapter storageAdapter;
    
    public StorageFragment.FolderSelectListener folderListener;
    public StorageFragment.ChooserListener pathListener;
    public OnFileSelectedListener fileSelectedListener;
    /**
     * Set when the sort dialog is shown and cleared in onSortChanged, so repeated taps cannot show
     * a second dialog.
     */
    private boolean sortDialogShown;

    @Override
    protected final OfficeType getModuleType() {
        // Falls back to module code 1 when the argument is missing.
        return LauncherUtils.getOfficeTypeByCode(getArguments().getInt("module_code", 1));
    }

    @Override
    public void onDestroy() {
        if (accountPaths != null) {
            accountPaths.clear();
            accountPaths = null;
        }
        storageCallback = null;
        selectedPath = null;
        storageSpinner = null;
        if (storageAdapter != null) {
            storageAdapter.clear();
            storageAdapter = null;
        }
        folderListener = null;
        fileSelectedListener = null;
        matchedId = null;
        super.onDestroy();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fileFilter = fileFilter;
        // Keeps this instance and its fields, including selectedAccount, currentPath and
        // accountPaths, across activity recreation, so onCreate does not run again then.
        setRetainInstance(true);
        
        // The callback reads the listener fields when each event arrives, so listeners assigned
        // after onCreate still take effect.
        CloudPickerCallback pickerCallback = new CloudPickerCallback() {
    
            @Override
            public void onPickerDismissed() {
                if (folderListener != null) {
                    String current = selectedPath;
                    // Reports the same selectedPath and 0 as choosing the local storage row does.
                    folderListener.onFolderSelected(current, 0);
                }
            }
    
            @Override
            public StorageFragment.StorageCallback getFolderCallback() {
                return storageCallback;
            }
    
            @Override
            public CloudSpinnerAdapter getPickerAdapter() {
                return storageAdapter;
            }
    
            @Override
            public void onAccountChanged(int accountId) {
                // A changed account rebuilds both adapters and restores the selection, rather than
                // patching a single row.
                addAccount(accountId);
            }
    
            @Override
            public void onPathChanged(String path) {
                if (fileSelectedListener != null) {
                    fileSelectedListener.notifyFileNameSelected(path);
                }
            }
        };
        
        // The base class is switched into picker mode before any view exists, so it routes its
        // events to pickerCallback.
        pickerMode = true;
        state = 1;
        callbacks = pickerCallback;
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createContentView(inflater);
        storageSpinner = (Spinner)view.findViewById(R.id.storage_spinner);

        // Created before addAccount runs, because addAccount returns at once while storageAdapter
        // is null.
        storageAdapter = new CloudSpinnerAdapter(getActivity(), R.layout.storagepath_spinner_item, android.R.id.text1);

        int accountId = getArguments().getInt("account_id");
        String initialPath = getArguments().getString("current_path");

        // Fills both adapters and sets selectedAccount to the row whose id equals account_id; the
        // path resolution below reads accountAdapter, so this must come first.
        addAccount(accountId);
        if (initialPath == null) {
            // With no accounts, account is null and the path falls back to "<root>".
            CloudAccount account = accountAdapter.getCount() > selectedAccount ? accountAdapter.getItem(selectedAccount) : null;
            if (account != null && accountPaths != null && accountPaths.containsKey(account.id)) {
                currentPath = accountPaths.get(account.id);
            } else {
                currentPath = "<root>";
            }
        } else {
            // A path under external storage is taken as a local copy: if the file exists,
            // parseFolderPath turns it into a cloud folder path, otherwise the account root is
            // used.
            if (initialPath.startsWith(Environment.getExternalStorageDirectory().toString())) {
                File designatedFile = new File(initialPath);
                if (designatedFile.exists()) {
                    currentPath = CloudServiceHelper.parseFolderPath(initialPath);
                    if (accountAdapter.getItem(selectedAccount).serviceType.equals("Dropbox")) {
                        // For the "Dropbox" service type a leading slash is added, so a parsed
                        // "Docs" becomes "/Docs" while "<root>" stays as it is.
                        if (!currentPath.startsWith("/") && !currentPath.equals("<root>")) {
                            currentPath = "/" + currentPath;
                        }
                    }
                } else {
                    currentPath = "<root>";
                }
            } else {
                // Any other path is taken as a cloud path and used unchanged.
                currentPath = initialPath;
            }
        }
        storageAdapter.setDropDownViewResource(R.layout.cloud_service_dropdown_item);
        storageSpinner.setAdapter(storageAdapter);
        // Offset by one to skip the local storage row at position 0.
        storageSpinner.setSelection(selectedAccount + 1);
        
        storageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // setSelection calls back into this listener, so re-selecting the current account
                // is ignored unless pendingAccountId is set by an account that was just added.
                if ((selectedAccount + 1 == position) && (pendingAccountId == 0)) {
                    return;
                }
                
                pendingAccountId = 0;
                // Position 0 is the local storage row: the current account's path is saved for
                // later and control goes back to folderListener, while the fragment keeps its
                // account.
                if (position == 0) {
                    if (accountAdapter.getCount() > 0) {
                        // 현재 Selected Account의 Path 정보 저장.
                        if (accountPaths == null) {
                            accountPaths = new HashMap<Integer, String>();
                        }
                        CloudAccount account = accountAdapter.getItem(selectedAccount);
                        accountPaths.put(account.id, currentPath);
                    }
                    if (folderListener != null) {
                        folderListener.onFolderSelected(selectedPath,0);
                    }
                    return;
                } else if (accountAdapter != null && (accountAdapter.getCount() > position - 1)) {
                    currentPath = "<root>";
                    selectedAccount = position - 1;
                    CloudAccount item = accountAdapter.getItem(selectedAccount);

                    if (item.accountName != null && item.accountName.length() > 0) {
                        selectedAccount = position - 1;
                        updateView(getView());
                    }
                    return;
                }
                
                // Only the trailing add-account row reaches here; with two accounts the spinner
                // has four rows, and position 3 fails the count check (2 > 2). The spinner is
                // reset to the current account before the add dialog opens.
                storageSpinner.setSelection(selectedAccount + 1);
                showAddAccountDialog();
            }
        
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        listView = (AbsListView)view.findViewById(R.id.list_view);
        
        listView.setEmptyView(view.findViewById(R.id.empty_layout));
        
        listView.setAdapter(contentAdapter);
        
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                // In folder-dialog mode, clicks on files are ignored and only directories open.
                if ("cloud_folder_dialog".equalsIgnoreCase(getTag())) {
                    ListItem listItem = contentAdapter.getItem(position);
                    if (!listItem.entry.isDirectory()) {
                        return;
                    }
                }

                openItem(position);
            }
        });
        
        // Folder-dialog mode locks the account spinner, hides its arrow and hides the sort button.
        if ("cloud_folder_dialog".equalsIgnoreCase(getTag())) {
            storageAdapter.arrowVisible = false;
            storageSpinner.setEnabled(false);
            view.findViewById(R.id.btn_dialog_sort).setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.btn_dialog_sort).setVisibility(View.VISIBLE);
            view.findViewById(R.id.btn_dialog_sort).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Null while the fragment is detached, when no dialog can be shown.
                    if (getFragmentManager() == null) {
                        return;
                    }
                    storageCallback.hideKeyboard();
                    // An existing dialog under "sb_dialog" is reused; only a new one gets this
                    // fragment as its listener.
                    SortByDialogFragment dialog = (SortByDialogFragment) getFragmentManager().findFragmentByTag("sb_dialog");
                    if (dialog == null) {
                        dialog = new SortByDialogFragment();
                        dialog.listener = CloudDialogFragment.this;
                    }
                    // Sort settings are stored per fragment tag; a negative stored sort type falls
                    // back to type 0.
                    int sortBy = LauncherPreferences.getInstance(getActivity()).getSortBy(CloudDialogFragment.this.getTag());

                    dialog.setSortType(sortBy < 0 ? 0 : sortBy);
                    dialog.setSortOrder(LauncherPreferences.getInstance(getActivity()).isOrderBy(CloudDialogFragment.this.getTag()) ? SortByDialog.ORDER_ASC : SortByDialog.ORDER_DESC);

                    // Skips the show while the dialog is visible or a show is still waiting for
                    // onSortChanged.
                    if (!dialog.isVisible() && !sortDialogShown) {
                        sortDialogShown = true;
                        dialog.show(getFragmentManager(), "sb_dialog");
                    }
                }
            });
        }
        
        if ("cloud_folder_dialog".equalsIgnoreCase(getTag())) {
            listView.setChoiceMode(AbsListView.CHOICE_MODE_NONE);
        } else {
            listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        }

        // Starts with the loading indicator visible and the empty and disconnected indicators
        // hidden.
        view.findViewById(R.id.list_loading).setVisibility(View.VISIBLE);
        view.findViewById(R.id.list_empty).setVisibility(View.GONE);
        view.findViewById(R.id.list_disconnect).setVisibility(View.GONE);

        updateView(view);
        if (pathListener != null) {
            // The same local cache root that dismissDialogs prefixes to account ids.
            String root = Environment.getExternalStorageDirectory().toString() + "/Android/data/" + CloudServiceConstants.CLOUD_FILES_PATH;
            pathListener.onPathChanged(root);
        }
        return view;
    }

    /**
     * Reloads the spinner and account lists from the provider and restores the selection.
     * @param preSelectedAccount id of the account to select
     */
    private void addAccount(int preSelectedAccount) {
        // Both adapters are null before onCreateView and after onDestroy, and then there is
        // nothing to rebuild.
        if (storageAdapter == null || accountAdapter == null) {
            return;
        }

        // The previous count and account are kept so that a new or removed account can be detected
        // after the reload.
        int prevAccountCount = accountAdapter.getCount();
        CloudAccount prevAccount = null;
        if (accountAdapter.getCount() > selectedAccount) {
            prevAccount = accountAdapter.getItem(selectedAccount);
        }
        storageAdapter.clear();
        accountAdapter.clear();

        Cursor cursor = getActivity().getContentResolver().query(CloudServiceConstants.ACCOUNT_URI, new String[]{"_id", "service_type", "account_name", "service_icon"}, null, null, null);
        // The first spinner row is the local storage entry, with id 0 and no account name.
        CloudAccount item = new CloudAccount();
        item.serviceType = getActivity().getText(R.string.cloud_storage).toString();
        item.icon = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.ic_folder);
        item.accountName = null;
        item.id = 0;

        storageAdapter.add(item);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                item = new CloudAccount();
                item.serviceType = cursor.getString(cursor.getColumnIndex("service_type"));
                item.accountName = cursor.getString(cursor.getColumnIndex("account_name"));
                item.id = cursor.getInt(cursor.getColumnIndex("_id"));

                byte[] iconData = cursor.getBlob(cursor.getColumnIndex("service_icon"));
                if (iconData != null) {
                    item.icon = BitmapFactory.decodeByteArray(iconData, 0, iconData.length);
                }

                // Rows without an account name are skipped, so storageAdapter index =
                // accountAdapter index + 1. Before the add, storageAdapter.getCount() - 1 is the
                // index this item will get in accountAdapter; after the local row and two accounts
                // it is 2.
                if (item.accountName != null) {
                    if (preSelectedAccount == item.id) {
                        selectedAccount = storageAdapter.getCount() - 1;
                    }
                    // Checked after preSelectedAccount, so a pending account wins when both match.
                    if (pendingAccountId == item.id && item.accountName != null) {
                        selectedAccount = storageAdapter.getCount() - 1;
                    }
                    storageAdapter.add(item);
                    accountAdapter.add(item);
                }
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }

        // The add-account row is always last and, like the local row, has a null name.
        item = new CloudAccount();
        item.serviceType = getActivity().getText(R.string.add_account).toString();
        item.accountName = null;
        item.id = 0;
        item.icon = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.ic_cloud_login);

        storageAdapter.add(item);
        // This local shadows the field and holds the spinner row for the chosen account, or null
        // when the index is past the end.
        CloudAccount selectedAccount = storageAdapter.getCount() > this.selectedAccount + 1 ? storageAdapter.getItem(this.selectedAccount + 1) : null;

        storageAdapter.notifyDataSetChanged();
        
        // With no accounts, or an index past the end, the selection falls back to the local
        // storage row.
        if (accountAdapter.getCount() == 0 || accountAdapter.getCount() <= this.selectedAccount) {
            this.selectedAccount = 0;
            storageSpinner.setSelection(0);
            return;
        } else if (prevAccount != null) {
            CloudAccount curAccount = accountAdapter.getItem(this.selectedAccount);
            if (curAccount.id != prevAccount.id) {
                // When the selected account changed but the count did not grow, an account was
                // removed and the local row is shown; when it grew, the new account is opened at
                // its root.
                if (accountAdapter.getCount() <= prevAccountCount) {
                    storageSpinner.setSelection(0);
                    return;
                }
                this.currentPath = "<root>";
                if (selectedAccount.accountName != null && selectedAccount.accountName.length() > 0) {
                    updateView(getView());
                }
            }
        }

        // A null name means the offset landed on the local or add-account row, so the local row is
        // shown.
        if (selectedAccount != null && selectedAccount.accountName == null) {
            storageSpinner.setSelection(0);
            return;
        }
        storageSpinner.setSelection(this.selectedAccount + 1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // After returning from adding an account, reselecting passes the early return in
        // onItemSelected, because pendingAccountId is non-zero, and that handler then clears it.
        if (pendingAccountId > 0) {
            storageSpinner.setSelection(selectedAccount + 1);
        }
    }

    /**
     * Builds the local cache path of the current folder: root + account id + currentPath. For id
     * 5, "/Docs" and "Docs" both give root + "5/Docs", and "/" gives root + "5". Requires
     * accountAdapter to have an item at selectedAccount.
     */
    public final String dismissDialogs() {
        final String HCFS_ROOT = Environment.getExternalStorageDirectory().toString() + "/Android/data/" + CloudServiceConstants.CLOUD_FILES_PATH;
        String result = HCFS_ROOT + accountAdapter.getItem(selectedAccount).id;

        if (currentPath != null && currentPath.equals("/")) {
            result = result;
        } else if (currentPath != null && currentPath.startsWith("/")) {
            result = result + currentPath;
        } else {
            result = result + "/" + currentPath;
        }
        return result;
    }

    public final String scheduleRefresh() {
        // Null once the view has been destroyed and the adapter released.
        if (storageAdapter != null) {
            return storageAdapter.label;
        }
        return null;
    }

    /**
     * Returns the cloud folder path, not the local cache path that dismissDialogs builds.
     */
    public final String getCheckedPositions() {
        return currentPath;
    }

    @Override
    public final void createFolder(String folderName) {
        super.createFolder(folderName);
    }

    @Override
    protected final View createContentView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.cloud_dialog_storage, null);
    }

    @Override
    public final void setFileFilter(EntryFilter fileFilter) {
        this.fileFilter = fileFilter;
    }

    /**
     * After the base refresh, the selected account's folder is reloaded only if its index is still
     * valid.
     */
    @Override
    public final void refresh() {
        super.refresh();
        if (accountAdapter != null && accountAdapter.getCount() > selectedAccount) {
            loadFolder(accountAdapter.getItem(selectedAccount), getView(), false);
        }
    }

    @Override
    public final void onSortChanged(boolean isChanged, boolean isAsc, int sortType) {
        // The keyboard is hidden and the flag reset even when nothing changed, so the sort button
        // can open the dialog again.
        storageCallback.hideKeyboard();
        sortDialogShown = false;
        if (!isChanged) {
            return;
        }

        // The comparator uses the current locale, and the list is sorted in place before the
        // choice is stored under this fragment's tag.
        Comparator<ListItem> sortComparator = FileComparators.getComparator(getResources().getConfiguration().locale, sortType, isAsc);

        contentAdapter.sort(sortComparator);
        contentAdapter.notifyDataSetChanged();
        
        LauncherPreferences.getInstance(getActivity()).setSortBy(getTag(), sortType);
        LauncherPreferences.getInstance(getActivity()).setOrderBy(getTag(), isAsc);
    }

    /**
     * Path of the entry found by showProgress; openFile passes it on, and it is null when nothing
     * matched.
     */
    private String matchedId;

    /**
     * Compares names ignoring case, so "Report.DOCX" matches "report.docx". The entry at
     * selectedPosition is checked first, even if it is a directory; otherwise the first matching
     * file in list order is used.
     */
    public final boolean showProgress(String fileName) {
        if (contentAdapter != null && contentAdapter.getCount() > selectedPosition) {
            ListItem selectedListItem = contentAdapter.getItem(selectedPosition);
            if (selectedListItem.entry.getName().toLowerCase().equals(fileName.toLowerCase())) {
                matchedId = selectedListItem.entry.getPath();
                return true;
            }
        }
        for (int i = 0; contentAdapter != null && i < contentAdapter.getCount(); i++) {
            ListItem listItem = contentAdapter.getItem(i);
            if (!listItem.entry.isDirectory() && listItem.entry.getName().toLowerCase().equals(fileName.toLowerCase())) {
                matchedId = listItem.entry.getPath();
                return true;
            }
        }
        matchedId = null;
        return false;
    }
    
    /**
     * Relies on showProgress having set matchedId for the same name; it also passes the account
     * id, the cloud folder and the local path.
     */
    public final void openFile(String openPath) {
        CloudAccount currentAccount = accountAdapter.getItem(selectedAccount);
        CloudDialogHelper.insertCloudDocument(getActivity(), currentAccount.id, currentPath, matchedId, openPath, false, getActivity().getTaskId());
    }

    /**
     * Uses the same matching order as showProgress, but opens the entry found, mapping it back to
     * its position through getPosition.
     */
    public final void selectFileByName(String localPath) {
        ListItem listItem = null;
        if (contentAdapter != null && contentAdapter.getCount() > selectedPosition) {
            ListItem item = contentAdapter.getItem(selectedPosition);
            if (item.entry.getName().toLowerCase().equals(localPath.toLowerCase())) {
                listItem = item;
            }
        }
        for (int i = 0; listItem == null && contentAdapter != null && i < contentAdapter.getCount(); i++) {
            ListItem item = contentAdapter.getItem(i);
            if (!item.entry.isDirectory() && item.entry.getName().toLowerCase().equals(localPath.toLowerCase())) {
                listItem = item;
                break;
            }
        }

        if (listItem != null) {
            openItem(contentAdapter.getPosition(listItem));
        }
    }
}
