/*
 * Shows the recent documents for one office type in a GridView that switches between a one-column
 * list and a multi-column grid, with per-item check boxes and buttons to delete the selected items
 * or all of them. RecentFilesTask loads entries off the main thread, and a content observer on the
 * recent-files URI reloads them whenever that provider changes, so rows deleted through the
 * content resolver flow back into the adapter. A click opens local files directly, while
 * cloud-backed files go through a per-path CloudFileInfo2 cache that the adapter fills while
 * binding list rows. The checkedItems list is shared by the adapter's check boxes, the click
 * handlers and updateButtonStates, which keeps both delete buttons in step with the list and the
 * selection. onActivityCreated must run before the first load, since it registers the observer and
 * resolves officeType when newInstance did not set it.
 */
package com.lordedor.androidpc.launcher.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lordedor.androidpc.cloud_service.data.CloudFileInfo2;
import com.lordedor.androidpc.cloud_service.data.CloudServiceHelper;
import com.lordedor.androidpc.launcher.IOfficeTypeActivity;
import com.lordedor.androidpc.launcher.R;
import com.lordedor.androidpc.launcher.data.FileInfo;
import com.lordedor.androidpc.launcher.data.LocalFile;
import com.lordedor.androidpc.launcher.data.OfficeType;
import com.lordedor.androidpc.launcher.dialog.ConfirmDeleteDialogFragment;
import com.lordedor.androidpc.launcher.provider.RecentProvider;
import com.lordedor.androidpc.launcher.task.RecentFilesTask;
import com.lordedor.androidpc.launcher.util.LauncherPreferences;
import com.lordedor.androidpc.launcher.util.LauncherUtils;
import com.lordedor.androidpc.launcher.util.Logger;
import com.lordedor.androidpc.launcher.view.CheckableImageView;
import com.lordedor.androidpc.launcher.view.FileActionIconView;
import com.tf.base.appconfig.AppConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class RecentDocsFragment extends Fragment implements ConfirmDeleteDialogFragment.ConfirmListener{

    /**
     * Created once in onCreate and kept because the instance is retained; each onCreateView
     * attaches the same adapter to a freshly inflated GridView.
     */
    RecentDocsAdapter adapter;

    /**
     * Tracks the same mode as the adapter's own flag. Both start from the saved preference, and
     * the mode button toggles them together.
     */
    boolean listMode;
    
    /**
     * Registered once in onActivityCreated, where the null check stops a retained instance from
     * registering twice, and unregistered in onDestroy.
     */
    private ContentChangeObserver contentObserver;
    private GridView gridView;
    private View deleteAllButton;
    private View deleteSelectedButton;
    /**
     * Created lazily and reused, so deleting many checked items shows one Toast instance again
     * instead of creating a new one per item.
     */
    private Toast removeToast = null;
    
    OfficeType officeType;
    /**
     * Cache of cloud details keyed by the entry's path (its subtitle). It stays null until a cloud
     * row is bound in list mode, is read by item clicks, and is dropped on delete-all and in
     * onDestroy. Only list-mode binding fills it, so in grid mode a click takes the plain
     * local-file route unless a list row was bound earlier.
     */
    HashMap<String, CloudFileInfo2> cloudFileInfoMap;
    /**
     * Selection shared with the adapter; membership is tested with contains, so it relies on
     * FileInfo equality, not on positions.
     */
    ArrayList<FileInfo> checkedItems = new ArrayList<FileInfo>();
    
    /**
     * Sets officeType as a plain field rather than through arguments. If the system recreates the
     * fragment, the field is null and onActivityCreated falls back to the activity's office type.
     */
    public static RecentDocsFragment newInstance(OfficeType officeType) {
        RecentDocsFragment f = new RecentDocsFragment();
        f.officeType = officeType;
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new RecentDocsAdapter(getActivity());
        listMode = LauncherPreferences.getInstance(getActivity()).isRecentListMode();
        adapter.setListMode(listMode);

        // Keeps the adapter, the cloud cache, the selection and the registered observer across
        // configuration changes. onCreate then runs only once, so the adapter is not rebuilt when
        // the view is.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recent, container, false);


        // Phone layout swaps the large title frame for a phone title bar, hides the sort and
        // mode-select controls, and makes the up title finish the activity.
        if (LauncherUtils.isPhoneLayout(getActivity())) {
            view.findViewById(R.id.title_frame).setVisibility(View.GONE);            
            view.findViewById(R.id.phone_title_bar).setVisibility(View.VISIBLE);
            view.findViewById(R.id.title_menu).setVisibility(View.VISIBLE);
            view.findViewById(R.id.sort).setVisibility(View.GONE);
            view.findViewById(R.id.mode_select).setVisibility(View.GONE);       
            view.findViewById(R.id.upable_title).setOnClickListener(new View.OnClickListener() {
                public final void onClick(View v) {
                    getActivity().finish();
                }
            });
        }


        // The CI image is hidden unless the product flag is set; the null check covers layouts
        // without that view.
        if (!AppConfig.productCi) {
            ImageView iv_ci = (ImageView)view.findViewById(R.id.iv_ci);
            if (iv_ci != null) {iv_ci.setVisibility(View.GONE);}
        }

        ((TextView) view.findViewById(R.id.title)).setText(R.string.side_menu_recent);

        gridView = (GridView) view.findViewById(R.id.list_view);
        gridView.setAdapter(adapter);
        // Opens the tapped entry, choosing between a cloud-cached file, a plain local file, and a
        // missing file that is removed from the list.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (adapter.getCount() <= 0) {return;}

                IOfficeTypeActivity iActivity = (IOfficeTypeActivity)getActivity();
                // The activity's menu-clickable flag works as a debounce: it is cleared below and
                // restored 300 ms later, so a quick second tap while a file is opening is ignored.
                if(iActivity.isMenuClickable() == false) {return;}

                checkedItems.clear();

                ((IOfficeTypeActivity)getActivity()).setMenuClickable(false);

                // The subtitle holds the file's full path; the title is only the display name.
                File file = new File(adapter.getItem(position).subtitle);
                if (file.exists()) {
                    // The cloud route is taken only when the cache already holds an entry under
                    // the absolute path. Cache keys are raw subtitles, so this matches when the
                    // subtitle is already absolute.
                    if (cloudFileInfoMap != null && cloudFileInfoMap.containsKey(file.getAbsolutePath())) {
                        CloudFileInfo2 cloudFileInfo = cloudFileInfoMap.get(file.getAbsolutePath());
                        // A positive status blocks opening: 1 shows the uploading message, 2 the
                        // downloading message, and any other positive value the already-open
                        // message. Zero or below falls through to the open path.
                        int status = CloudServiceHelper.getDocumentLoadingState(getActivity(), cloudFileInfo.accountId, cloudFileInfo.fileId, file.getAbsolutePath(), getActivity().getTaskId());

                        if (status > 0) {
                            switch (status) {
                            case 1:
                                // Wrapping the context in a Holo light dialog theme styles the
                                // toast; the file name fills the format placeholder of the
                                // message.
                                Toast.makeText(new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo_Light_Dialog_NoActionBar), String.format(getText(R.string.cloud_busy_uloading).toString(), file.getName()), Toast.LENGTH_SHORT).show();
                                break;
                            case 2:
                                Toast.makeText(new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo_Light_Dialog_NoActionBar), String.format(getText(R.string.cloud_busy_downloading).toString(), file.getName()), Toast.LENGTH_SHORT).show();
                                break;
                            default:
                                Toast.makeText(new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo_Light_Dialog_NoActionBar), R.string.msg_open_fail_already_open, Toast.LENGTH_SHORT).show();
                                break;
                            }
                        } else {
                        	// Only entries with no cloud file id yet are looked up. If the refresh fails,
                        	// the entry leaves the cache and the user is told the file is missing.
                        	if ((cloudFileInfo.fileId == null) && !CloudServiceHelper.findLocalFileInfo(adapter.getItem(position).subtitle, cloudFileInfo)) {
                                cloudFileInfoMap.remove(file.getAbsolutePath());
                                Toast.makeText(getActivity(), getString(R.string.msg_file_not_found, adapter.getItem(position).subtitle), Toast.LENGTH_SHORT).show();
                            } else {
                            	// focusPage, which findLocalFileInfo may have just refreshed,
                            	// gives the page the document reopens at.
                            	int tempPageNumber = cloudFileInfoMap.get(file.getAbsolutePath()).focusPage;
                            	LauncherUtils.openFileAtPage(getActivity(), officeType, tempPageNumber, new LocalFile(adapter.getItem(position).subtitle));
                            }
                        }
                    }
                    else {
                        // Files without a cache entry open through the shared-file launcher with
                        // its flag set to false.
                        LauncherUtils.openSharedFile(getActivity(), officeType, new LocalFile(adapter.getItem(position).subtitle), false);
                    }
                }
                else {
                    // The file is gone from disk, so after the message its recent entry is removed
                    // from both the provider and the adapter. isMulti is false, so no extra remove
                    // toast appears.
                    Toast.makeText(getActivity(), getString(R.string.msg_file_not_found, adapter.getItem(position).subtitle), Toast.LENGTH_SHORT).show();
                    deleteItem(position, false);
                }

                // Re-enables menu clicks after 300 ms. The null check matters because opening a
                // file can finish or detach the activity before the runnable fires.
                new Handler().postDelayed(new Runnable() {
                    public final void run() {
                        if (getActivity() != null) {
                            ((IOfficeTypeActivity)getActivity()).setMenuClickable(true);
                        }
                    }
                }, 300);
            }
        });

        deleteAllButton = view.findViewById(R.id.delete_all);
        deleteSelectedButton = view.findViewById(R.id.delete_selected);

        if (listMode) {
            applyListLayout(view);
        } else {
            applyGridLayout(view);
        }

        // The button makes itself unclickable until onConfirm restores it, which blocks repeated
        // taps from stacking dialogs. An existing dialog under the same tag is reused instead of
        // adding a second one.
        deleteAllButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                v.setClickable(false);
                ConfirmDeleteDialogFragment dialog =
                        (ConfirmDeleteDialogFragment) getFragmentManager().findFragmentByTag("d_dialog");
                if (dialog == null)
                    dialog = new ConfirmDeleteDialogFragment();
                 Bundle args = new Bundle();
                 // The dialog reads its description text from this resource id argument.
                 args.putInt("des_res_id", R.string.confirm_deletion_all_des);
                 dialog.setArguments(args);
                 dialog.listener = RecentDocsFragment.this;
                 dialog.show(getFragmentManager(), "d_dialog");
            }
        });
        deleteSelectedButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                // Each checked item is looked up by its current position. getPosition returns -1
                // for an item no longer in the adapter, which equals INVALID_POSITION, so
                // deleteItem skips it. Every real deletion shows the shared remove toast.
                for (FileInfo fileInfo : checkedItems) {
                    deleteItem(adapter.getPosition(fileInfo), true);
                }
                checkedItems.clear();
                updateButtonStates();
            }
        });

        // Toggles between list and grid. The layout is applied to the fragment's current root
        // before the flag flips, then the activity is told, and adapter.setListMode saves the
        // preference and forces every row to rebind in the new layout.
        view.findViewById(R.id.mode_view).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                if (listMode) {
                    applyGridLayout(getView());
                    listMode = false;
                } else {
                    applyListLayout(getView());
                    listMode = true;
                }

                ((IOfficeTypeActivity)getActivity()).setRecentListViewMode(listMode);
                adapter.setListMode(listMode);
            }
        });

        if (LauncherUtils.isPhoneLayout(getActivity())) {
            view.findViewById(R.id.title_up).setVisibility(View.VISIBLE);
        }

        View empty = view.findViewById(R.id.recent_empty);
        // The empty view is shown by the GridView whenever the adapter has no items.
        gridView.setEmptyView(empty);

        // Sets the initial button state; on a retained instance the adapter may already hold
        // entries from before the view was rebuilt.
        updateButtonStates();

        return view;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Passing true also delivers changes to descendant URIs of the recent-files URI, so
        // row-level deletes trigger a reload as well.
        if (contentObserver == null) {
            contentObserver = new ContentChangeObserver();
            final Uri uri = RecentProvider.getRecentFilesUri(getActivity());
            getActivity().getContentResolver().registerContentObserver(uri, true, contentObserver);
        }

        // Only set here when newInstance was not used, for example after the system recreated the
        // fragment.
        if (officeType == null) {
            officeType = ((IOfficeTypeActivity)getActivity()).getOfficeType();
        }
        loadRecentFiles();
    }

    /**
     * Forward-delete and backspace both remove the grid's selected (focused) entry. The success
     * toast shows only if entries remain: deleting the only entry leaves a count of 0, so no toast
     * appears.
     */
    public final void handleDeleteKey(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_FORWARD_DEL
                || keyCode == KeyEvent.KEYCODE_DEL) {
            int position = gridView.getSelectedItemPosition();
            if (position == GridView.INVALID_POSITION) {
                return;
            }

            deleteItem(position, false);
            if (adapter != null && adapter.getCount() > 0) {
                Toast.makeText(getActivity(), getString(R.string.msg_remove_success), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Service-icon bitmaps are recycled before the cache is dropped, since the cache is their
        // only holder in this fragment. The observer is unregistered from the activity's resolver
        // after super.onDestroy.
        if (cloudFileInfoMap != null) {
            for (CloudFileInfo2 cloudFileInfo2 : cloudFileInfoMap.values()) {
                if (cloudFileInfo2.serviceIcon != null && cloudFileInfo2.serviceIcon.getBitmap() != null) {
                        cloudFileInfo2.serviceIcon.getBitmap().recycle();
                }
            }
            cloudFileInfoMap.clear();
            cloudFileInfoMap = null;
        }
        super.onDestroy();
        getActivity().getContentResolver().unregisterContentObserver(contentObserver);
    }

    private Toast getRemoveToast() {
        if (removeToast == null) {
            removeToast = Toast.makeText(getActivity(), R.string.msg_remove_success, Toast.LENGTH_SHORT); 
        }
        return removeToast;
    }

    /**
     * Replaces the adapter contents in one batch. Notifications are off while clearing and adding,
     * so the grid redraws once after notifyDataSetChanged, then scrolls back to the top. The
     * isAdded check skips button updates when the result arrives after the fragment has left its
     * activity.
     */
    private void loadRecentFiles() {
        new RecentFilesTask(getActivity(), officeType) {
            protected final void onPostExecute(ArrayList<FileInfo> newItems) {
                adapter.setNotifyOnChange(false);
                adapter.clear();
                for (FileInfo newFileInfo : newItems) {
	                    adapter.add(newFileInfo);
                }
                
                adapter.setNotifyOnChange(true);
                adapter.notifyDataSetChanged();
                gridView.smoothScrollToPosition(0);

                if (isAdded()) {
	                	updateButtonStates();
                }
            }
        }.execute();
    }

    /**
     * The Handler is created on the thread that constructs the observer, the main thread in
     * onActivityCreated, so onChange and the reload it starts run there.
     */
    final class ContentChangeObserver extends ContentObserver {
        public ContentChangeObserver() {
            super(new Handler());
        }

        public final void onChange(boolean selfChange) {
            super.onChange(selfChange);
            loadRecentFiles();
        }
    }

    /**
     * Removes one entry by deleting the provider row whose _id equals fileInfo.count (count 42
     * gives the selection "_id=42") and removing it from the adapter at once. The provider change
     * then also reaches the observer, which reloads the list. An invalid position still refreshes
     * the buttons.
     */
    final void deleteItem(final int position, boolean isMulti) {
        if (position != GridView.INVALID_POSITION) {
            final FileInfo fileInfo = adapter.getItem(position);
            final Uri uri = RecentProvider.getRecentFilesUri(getActivity());
            final String sel = "_id=" + fileInfo.count;
            getActivity().getContentResolver().delete(uri, sel, null);
            adapter.remove(fileInfo);
            if (isMulti) {
                getRemoveToast().show();
            }
        } 
        updateButtonStates();
    }

    /**
     * List layout is a single column with no spacing or padding. The mode button is unselected and
     * labelled with the grid option it will switch to.
     */
    void applyListLayout(View view) {
        FileActionIconView btnView = (FileActionIconView)view.findViewById(R.id.mode_view);
        btnView.setSelected(false);
        btnView.setContentDescription(getString(R.string.btn_storage_mode_gridview));
        btnView.setText(getString(R.string.btn_storage_mode_gridview));

        gridView.setNumColumns(1);
        gridView.setVerticalSpacing(0);
        gridView.setPadding(0, 0, 0, 0);
    }

    /**
     * Grid layout uses auto-fit columns on larger screens and exactly two on phones. The spacing
     * dimension pads the top and sides, leaving the bottom at 0.
     */
    void applyGridLayout(View view) {
        FileActionIconView btnView = (FileActionIconView)view.findViewById(R.id.mode_view);
        btnView.setSelected(true);
        btnView.setContentDescription(getString(R.string.btn_storage_mode_listview));
        btnView.setText(getString(R.string.btn_storage_mode_listview));

        if (!LauncherUtils.isPhoneLayout(getActivity())) {
            gridView.setNumColumns(GridView.AUTO_FIT);
        } else {
	        gridView.setNumColumns(2);
        }
        int spacing = getResources().getDimensionPixelSize(R.dimen.recent_grid_item_spacing);
        gridView.setPadding(spacing, spacing, spacing, 0);
        gridView.setVerticalSpacing(spacing);
        gridView.setHorizontalSpacing(spacing);
    }

    /**
     * Outcomes: an empty list dims and disables both buttons; a non-empty list with checked items
     * enables both; a non-empty list with nothing checked enables only delete-all. The early
     * return keeps the dimming at the end from undoing the enabled state.
     */
    final void updateButtonStates() {
        if(adapter.isEmpty()) {
            deleteAllButton.setAlpha(.50f);
            deleteAllButton.setEnabled(false);
        } else {
            deleteAllButton.setAlpha(1);
            deleteAllButton.setEnabled(true);
            if(checkedItems.size() > 0) {
                deleteSelectedButton.setAlpha(1);
                deleteSelectedButton.setEnabled(true);
                return;
            }
        }
        deleteSelectedButton.setAlpha(.50f);
        deleteSelectedButton.setEnabled(false);
    }

    /**
     * The resource id 0 is never used, because getView inflates its own list or grid layouts.
     */
    final class RecentDocsAdapter extends ArrayAdapter<FileInfo> {
        /**
         * The default is replaced in onCreate by the saved preference.
         */
        private boolean listMode = true;

        public RecentDocsAdapter(Context context) {
            super(context, 0);
        }

        /**
         * Saves the mode as the preference and invalidates the data set so every visible row is
         * rebuilt in the other layout.
         */
        public final void setListMode(boolean listMode) {
            LauncherPreferences.getInstance(getContext()).setRecentListMode(listMode);
            this.listMode = listMode;
            notifyDataSetInvalidated();
        }

        public final View getView(final int position, View view, ViewGroup parent) {
            if (listMode) {
                FileInfo fileInfo = getItem(position);
                // Recycled views carry a tag naming their layout; a view from the other mode is
                // discarded and a list item is inflated in its place.
                if (view == null || view.getTag().equals("grid_view_item")) {
                    view = View.inflate(getContext(), R.layout.recent_list_item, null);
                    view.setTag("list_view_item");
                }

                // The background is reset on each bind so a recycled row drops an earlier
                // selection highlight; checked rows get theirs at the end of this branch.
                view.setBackgroundResource(R.drawable.bg_file_list_item);

                ImageView iconView = (ImageView) view.findViewById(R.id.file_icon);
                if (fileInfo.icon != null) {
                    iconView.setImageDrawable(fileInfo.icon);
                }

                ((TextView) view.findViewById(R.id.file_name)).setText(fileInfo.title);
                TextView tv = (TextView) view.findViewById(R.id.file_description);
                if (tv != null) tv.setText(LauncherUtils.getFileDescription(getActivity(), new LocalFile(fileInfo.subtitle), true));
                TextView v = (TextView) view.findViewById(R.id.file_path);
                // Compound drawables are cleared first so a recycled row that showed a service
                // icon does not keep it for a local path.
                v.setCompoundDrawables(null, null, null, null);
                if(CloudServiceHelper.isCloudFilePath(fileInfo.subtitle)) {
                    boolean existFile = true;
                    if(cloudFileInfoMap == null) {
                        cloudFileInfoMap = new HashMap<String, CloudFileInfo2>();
                    }

                    // The expensive lookup runs once per path. With a transfer in progress the
                    // entry is cached as built; if findLocalFileInfo fails nothing is cached and
                    // the row is treated as gone; otherwise the refreshed entry is cached.
                    if(cloudFileInfoMap == null || !cloudFileInfoMap.containsKey(fileInfo.subtitle)) {
                        CloudFileInfo2 cloudFileInfo = CloudServiceHelper.buildAccountInfo(getActivity(), fileInfo.subtitle, true);
                        int status = CloudServiceHelper.getDocumentLoadingState(getActivity(), cloudFileInfo.accountId, null, fileInfo.subtitle, getActivity().getTaskId());
                        if ( status > 0) {  // download/upload in progress.
                            cloudFileInfoMap.put(fileInfo.subtitle, cloudFileInfo);
                        } else if (!CloudServiceHelper.findLocalFileInfo(fileInfo.subtitle, cloudFileInfo)) {
                            existFile = false;
                        } else {
                            if (cloudFileInfoMap.containsKey(fileInfo.subtitle)) {
                                cloudFileInfoMap.remove(fileInfo.subtitle);
                            }
                            cloudFileInfoMap.put(fileInfo.subtitle, cloudFileInfo);
                        }
                    }
                    if(existFile) {
                        // Rows with a cached entry show the account name, plus the service icon
                        // when one is present.
                        CloudFileInfo2 cloudFileInfo = cloudFileInfoMap.get(fileInfo.subtitle);
                        v.setText(cloudFileInfo.accountName);
                        if(cloudFileInfo.serviceIcon != null) {
                            // One particular service-type value is relabelled, and its icon is
                            // replaced with a bundled drawable after the old bitmap is recycled.
                            if(cloudFileInfo.serviceType != null && cloudFileInfo.serviceType.equals("Branonia 24")) {
                                cloudFileInfo.serviceType = "Lordedor Space";
                                    if(cloudFileInfo.serviceIcon.getBitmap() != null) {
                                        cloudFileInfo.serviceIcon.getBitmap().recycle();
                                    }
                                    cloudFileInfo.serviceIcon = new BitmapDrawable(getContext().getResources(), BitmapFactory.decodeResource(getContext().getResources(), R.drawable.bi_branonia));
                            }
                                // The icon is a square twice the text size with padding equal to
                                // it; a 14 px text size gives 28×28 bounds and 14 px padding.
                                cloudFileInfo.serviceIcon.setBounds(0, 0, (int) v.getTextSize() * 2, (int) v.getTextSize() * 2);
                                v.setCompoundDrawables(cloudFileInfo.serviceIcon, null, null, null);
                                v.setGravity(Gravity.CENTER_VERTICAL);
                                v.setCompoundDrawablePadding((int) v.getTextSize());
                        } else {
                            v.setCompoundDrawables(null, null, null, null);
                        }
                    } else {
                        // The cloud file is gone: drop its recent entry, but keep the local copy
                        v.setText(fileInfo.subtitle);
                        // The row shows the raw path, and its recent entry is deleted from the
                        // provider; the resulting change makes the observer reload the list.
                        final Uri uri = RecentProvider.getRecentFilesUri(getActivity());
                        final String sel = "_id=" + fileInfo.count;
                        getActivity().getContentResolver().delete(uri, sel, null);
                    }
                } else {
                    final String fileFullPath = fileInfo.subtitle;
                    File tmpFile = new File(fileFullPath);
                    // Drops the first character of the parent folder, the leading separator. For
                    // example, "/sdcard/Docs/a.docx" has the parent "/sdcard/Docs", which becomes
                    // "sdcard/Docs", and each remaining separator is then replaced by the
                    // localized separator string.
                    final String shortPath = tmpFile.getParent().substring(1);
                    String localizedPath = null;
                    SpannableStringBuilder builder = new SpannableStringBuilder();

                    localizedPath = shortPath.replaceAll(File.separator, getContext().getResources().getString(R.string.apc_specific_file_separator));
                    v.setText(localizedPath);
                }

                // Toggles this position in checkedItems. Membership is tested before the list
                // changes, so a checked item is removed and an unchecked one added.
                // notifyDataSetChanged rebinds rows so the highlight follows.
                final CheckableImageView checkBox = (CheckableImageView) view.findViewById(R.id.recent_grid_item_check);
                checkBox.setTag(position);
                checkBox.setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View v) {
                        boolean selected = !isItemChecked(position);
                        checkBox.setChecked(selected);
                        if (isItemChecked(position)) {
                            checkedItems.remove(getItem(position));
                        } else {
                            checkedItems.add(getItem(position));
                        }
                        updateButtonStates();
                        notifyDataSetChanged();
                    }
                });
                // Check state is restored from checkedItems on every bind, because recycled views
                // keep whatever state they last showed.
                checkBox.setChecked(isItemChecked(position));

                if (isItemChecked(position)) {
                    view.setBackground(getResources().getDrawable(R.color.color_file_bg_selected));
                }

            } else {
                final FileInfo fileInfo = getItem(position);

                // Grid mode mirrors the list-mode recycling: a recycled list item is discarded and
                // a grid item inflated.
                if (view == null || view.getTag().equals("list_view_item")) {
                    view = LayoutInflater.from(getContext()).inflate(R.layout.recent_grid_item, null);
                    view.setTag("grid_view_item");           
                } 

                    final ImageView iconView = (ImageView) view.findViewById(R.id.file_icon);
                    // The default thumbnail is set first, so a recycled cell does not show the
                    // previous file's image while the new one loads.
                    iconView.setImageResource(R.drawable.template_thumbnail_default);

                    final File file = new File(fileInfo.subtitle);
                    // Thumbnails are loaded only for files under 10 MB
                    if (file.exists() && (file.length() < 10 * 1024 * 1024)) {
                        // Loads the square thumbnail on a worker thread. The view reference is
                        // stored in doInBackground and read in onPostExecute, which sets the
                        // bitmap only when the view is still shown and loading produced a bitmap.
                        new AsyncTask() {
                            private ImageView thumbnailView;

                            protected Object doInBackground(Object[] objects) {
                                return loadThumbnail((ImageView[]) objects);
                            }

                            protected void onPostExecute(Object result) {
                                Bitmap thumbnailBitmap = (Bitmap) result;
                                if (thumbnailView != null && thumbnailView.isShown()
                                        && thumbnailBitmap != null) {
                                    thumbnailView.setImageBitmap(thumbnailBitmap);
                                }
                            }

                            private Bitmap loadThumbnail(ImageView... params) {
                                String cacheKey = "";
                                try {
                                		// The thumbnail path is computed from the local file; any
                                		// failure is logged and the load falls back to the initial
                                		// key.
                                		cacheKey = LauncherUtils.getThumbnailPath(getActivity(), new LocalFile(fileInfo.subtitle));
                                } catch(Exception e) {
                                    Logger.errorWithThrowable("", e.getMessage(), e);
                                }
                                thumbnailView = params[0];
                                return LauncherUtils.getSquareThumbnail(cacheKey);
                            }
                        }.execute(new ImageView[]{iconView});
                        
                    }
                    
                    iconView.setScaleType(ImageView.ScaleType.FIT_XY);
                    ((TextView) view.findViewById(R.id.file_name)).setText(fileInfo.title);

                    TextView tv = (TextView) view.findViewById(R.id.file_description);
                    if (tv != null) tv.setText(LauncherUtils.getFileDescription(getActivity(), new LocalFile(fileInfo.subtitle), true));

                    final CheckableImageView checkBox = (CheckableImageView) view.findViewById(R.id.recent_grid_item_check);
                    checkBox.setTag(position);
                    checkBox.setOnClickListener(new View.OnClickListener() {
                        public final void onClick(View v) {
                            // Grid cells show selection through the icon's selected state, so
                            // unlike list mode no rebind is needed after toggling.
                            boolean selected = !isItemChecked(position);
                            iconView.setSelected(selected);
                            checkBox.setChecked(selected);
                            if (isItemChecked(position)) {
                                checkedItems.remove(getItem(position));
                            } else {
                                checkedItems.add(getItem(position));
                            }
                            updateButtonStates();
                        }
                    });
                    checkBox.setChecked(isItemChecked(position));
                    iconView.setSelected(isItemChecked(position));
                    // A focusable child inside an AdapterView cell would take focus and item
                    // clicks from the cell, so the check box stays non-focusable.
                    checkBox.setFocusable(false);
            }
            return view;
        }
    }

    /**
     * Compares by FileInfo equality against the item currently at this adapter position.
     */
    private boolean isItemChecked(int position) {
        return checkedItems.contains(adapter.getItem(position));
    }

    @Override
    public final void onConfirm(boolean deleteAll) {
        // Acts only while the fragment is visible and its view still has the delete-all button;
        // otherwise the result is ignored.
        if (!isVisible() || getView() == null || getView().findViewById(R.id.delete_all) == null) {
            return;
        }

        // Restores the click that the delete-all handler disabled before showing the dialog.
        getView().findViewById(R.id.delete_all).setClickable(true);

        if (deleteAll) {
            if(adapter.isEmpty()) 
                return;

            // Runs RecentFilesTask with cleanupOnly set instead of clearing the adapter here, so
            // the list changes only when a reload reaches the adapter.
            final RecentFilesTask cleanupTask =
                    new RecentFilesTask(getActivity(), officeType);
            cleanupTask.cleanupOnly = true;
            cleanupTask.execute();

            // The cloud cache is dropped so later binds build fresh entries for whatever the list
            // then holds.
            if (cloudFileInfoMap != null) {
                cloudFileInfoMap.clear();
                cloudFileInfoMap = null;
            }

            Toast.makeText(getActivity(), R.string.msg_remove_all_success, Toast.LENGTH_SHORT).show();
            updateButtonStates();
        }
    }

    @Override
    public final boolean shouldDismiss() {
        return adapter.getCount() == 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Invalidating on resume rebinds every row, which refreshes file descriptions and repeats
        // the cloud checks for paths not yet cached.
        adapter.notifyDataSetInvalidated();
    }
}
