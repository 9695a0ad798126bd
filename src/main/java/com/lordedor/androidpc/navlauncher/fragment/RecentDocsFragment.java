/*
 * Shows the recent-documents list for one office type in a GridView that switches between a
 * one-column list and a thumbnail grid, and lets the user open, select and remove entries.
 * RecentFilesTask loads FileInfo rows into RecentDocsAdapter, and RecentObserver reloads them
 * whenever the recent files provider URI reports a change. Removals go to that provider by row id.
 * Cloud paths are resolved into the shared cloudFiles cache, which both getView and the item click
 * handler read and whose icon bitmaps onDestroy recycles. selectedItems holds the checked entries,
 * and updateMenuState keeps the delete actions in step with it and with the adapter contents.
 */
package com.lordedor.androidpc.navlauncher.fragment;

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
import android.provider.BaseColumns;
import android.text.SpannableStringBuilder;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lordedor.androidpc.cloud_service.data.CloudFileInfo2;
import com.lordedor.androidpc.cloud_service.data.CloudServiceHelper;
import com.lordedor.androidpc.launcher.IOfficeTypeActivity;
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
import com.lordedor.androidpc.navlauncher.R;
import com.lordedor.androidpc.navlauncher.util.MenuHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Serves as the listener of the delete-all confirmation dialog: onOptionsItemSelected shows the
 * dialog, onConfirm receives the answer, and shouldDismiss reports whether the list is already
 * empty.
 */
public class RecentDocsFragment extends Fragment implements ConfirmDeleteDialogFragment.ConfirmListener {

    /**
     * Observes data changes of the recent files provider.
     *
     */
    final class RecentObserver extends ContentObserver {
        /**
         * Creates a new instance.
         */
        public RecentObserver() {
            // The Handler binds to the looper of the thread that constructs it. onActivityCreated
            // builds the observer, so onChange runs on the main thread, where loadRecentList may
            // start its AsyncTask.
            super(new Handler());
        }

        @Override
        public final void onChange(final boolean selfChange) {
            super.onChange(selfChange);
            // Any change under the recent files URI leads to a full reload rather than a patch of
            // the adapter.
            loadRecentList();
        }
    }

    /**
     * Adapter for recently accessed files.
     *
     */
    public final class RecentDocsAdapter extends ArrayAdapter<FileInfo> {

        /**
         * true if items are shown as a list.
         */
        private boolean listMode = true;

        /**
         * Creates a new instance.
         *
         * @param context the context where this adapter is created
         */
        public RecentDocsAdapter(Context context) {
            super(context, 0);
        }

        /**
         * Saves the mode to LauncherPreferences before applying it, so the value read back in
         * onCreate survives restarts. Invalidation makes the GridView drop and rebuild every row,
         * which is needed because list and grid rows use different layouts.
         */
        public final void setListMode(boolean mode) {
            LauncherPreferences.getInstance(getContext()).setRecentListMode(mode);
            this.listMode = mode;
            this.notifyDataSetInvalidated();
        }

        @Override
        public final View getView(final int position, final View convertView, final ViewGroup parent) {
            // A true listMode builds a list row with folder or cloud account details. A false one
            // builds a grid tile with a thumbnail loaded in the background.
            if( listMode )  {
                final FileInfo item = getItem(position);
                View rowView = convertView;
                boolean isValidCloudFile = true;

                // A recycled view is reused only if it was inflated for the same mode, as its
                // string tag records. Otherwise findViewById would search a layout of the other
                // mode.
                if (rowView == null || rowView.getTag().equals("grid_view_item")) {
                    rowView = View.inflate(getContext(), R.layout.recent_list_item, null);
                    rowView.setTag("list_view_item");
                }
                // Reset on every bind because a recycled row may still carry the selected
                // background set further down.
                rowView.setBackgroundResource(R.drawable.bg_file_list_item);
                final ImageView iconView = (ImageView) rowView.findViewById(R.id.file_icon);
                if (item.icon != null) {
                    iconView.setImageDrawable(item.icon);
                }
                final TextView nameView = (TextView) rowView.findViewById(R.id.file_name);
                nameView.setText(item.title);
                final TextView descView = (TextView) rowView.findViewById(R.id.file_description);
                if (descView != null) {
                    descView.setText(LauncherUtils.getFileDescription(
                            getActivity(), new LocalFile(item.subtitle), true));
                }
                final TextView fileParentTextView = (TextView) rowView.findViewById(R.id.file_path);
                // Cleared first so that a recycled row that showed a cloud icon does not keep it
                // for a local file.
                fileParentTextView.setCompoundDrawables(null, null, null, null);
                // Each cloud path is resolved once and cached in cloudFiles under item.subtitle.
                // Later binds of the same path skip the lookups, and isValidCloudFile stays true
                // for them.
                if (CloudServiceHelper.isCloudFilePath(item.subtitle)) {
                    if (cloudFiles == null) {
                        cloudFiles = new HashMap<>();
                    }

                    if (cloudFiles == null || !cloudFiles.containsKey(item.subtitle)) {
                        CloudFileInfo2 cloudFileInfo = CloudServiceHelper.buildAccountInfo(getActivity(), item.subtitle, true);
                        // A positive state means the document is busy; the click handler treats 1
                        // as uploading, 2 as downloading and any other positive value as already
                        // open. Such entries are cached without the local file check.
                        final int cloudDownloadStatus = CloudServiceHelper.getDocumentLoadingState(getActivity(), cloudFileInfo.accountId, null, item.subtitle, getActivity().getTaskId());
                        if (cloudDownloadStatus > 0) {
                            cloudFiles.put(item.subtitle, cloudFileInfo);
                        } else {
                            getActivity();
                            // Only entries that pass this check are cached. A failed one leaves
                            // isValidCloudFile false and is removed from the provider below.
                            isValidCloudFile = CloudServiceHelper.findLocalFileInfo(item.subtitle, cloudFileInfo);
                            if(isValidCloudFile) {
                                if (cloudFiles.containsKey(item.subtitle)) {
                                    cloudFiles.remove(item.subtitle);
                                }
                                cloudFiles.put(item.subtitle, cloudFileInfo);
                            }
                        }
                    }

                    if (isValidCloudFile) {
                        CloudFileInfo2 info = cloudFiles.get(item.subtitle);
                        // For cloud entries the account name takes the place of the folder path.
                        fileParentTextView.setText(info.accountName);
                        if (info.serviceIcon != null) {
                            if(info.serviceType != null && info.serviceType.equals("Branonia 24")) {
                                info.serviceType = "Lordedor Space";
                                // Rewriting serviceType makes this icon swap run only once per
                                // cached entry. The old bitmap belongs to the entry, so it is
                                // recycled before it is replaced. onDestroy recycles the icons
                                // that remain.
                                if(info.serviceIcon.getBitmap() != null) {
                                    info.serviceIcon.getBitmap().recycle();
                                }
                                info.serviceIcon = new BitmapDrawable(this.getContext().getResources(), BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.bi_branonia));
                            }
                            final float textSize = fileParentTextView.getTextSize();
                            // The cast applies to textSize before the doubling, so a 14.7 px text
                            // size gives 14 * 2 = 28 px square bounds and 14 px padding.
                            // setCompoundDrawables draws nothing useful without explicit bounds.
                            info.serviceIcon.setBounds(0, 0, (int)textSize*2,(int)textSize*2);
                            fileParentTextView.setCompoundDrawables(info.serviceIcon, null, null, null);
                            fileParentTextView.setGravity(Gravity.CENTER_VERTICAL);
                            fileParentTextView.setCompoundDrawablePadding((int)textSize);
                        } else {
                            fileParentTextView.setCompoundDrawables(null, null, null, null);
                        }
                    } else {
                        // The raw path is shown for this bind. The provider row whose _ID equals
                        // item.count is deleted, and any change notification for that URI then
                        // reaches RecentObserver.
                        fileParentTextView.setText(item.subtitle);
                        final Uri recentFilesUri = RecentProvider.getRecentFilesUri(getActivity());
                        final String selection = BaseColumns._ID + "=" + item.count;
                        getActivity().getContentResolver().delete(recentFilesUri, selection, null);
                    }
                } else {
                    // Turns the path into its folder, drops the leading character and swaps each
                    // separator for a resource string. For example "/sdcard/Docs/a.docx" gives
                    // "/sdcard/Docs", then "sdcard/Docs", then the two folder names joined by that
                    // string.
                    String populatedDir = item.subtitle;
                    populatedDir = new File(populatedDir).getParent();
                    populatedDir = populatedDir.substring(1);
                    new SpannableStringBuilder();
                    fileParentTextView.setText(populatedDir.replaceAll(File.separator, getContext().getResources().getString(R.string.apc_specific_file_separator)));
                }

                final CheckableImageView checkView = (CheckableImageView) rowView.findViewById(R.id.recent_grid_item_check);
                // The tag records the position. The listener below uses the captured position
                // directly.
                checkView.setTag(position);

                checkView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Selection lives in selectedItems, not in the view. isSelected compares
                        // FileInfo objects through contains, and the toggle reads the old state
                        // before it changes the list.
                        boolean isChecked = !isSelected(position);
                        checkView.setChecked(isChecked);
                        if (isSelected(position)) {
                            selectedItems.remove(adapter.getItem(position));
                        } else {
                            selectedItems.add(adapter.getItem(position));
                        }
                        updateMenuState();
                        // Rebinding every row repaints the backgrounds, because getView sets the
                        // highlight only on checked rows.
                        notifyDataSetChanged();
                    }
                });

                checkView.setChecked(isSelected(position));
                if (isSelected(position)) {
                    // Applied after the reset at the top, so only checked rows keep the highlight.
                    rowView.setBackground(getResources().getDrawable(R.color.color_file_bg_selected));
                }

                return rowView;

            } else {
                final FileInfo item = getItem(position);
                View rowView = convertView;
                if (rowView == null || rowView.getTag().equals("list_view_item")) {
                    LayoutInflater inflater = LayoutInflater.from(getContext());
                    rowView = inflater.inflate(R.layout.recent_grid_item, null);
                    rowView.setTag("grid_view_item");
                }
                final ImageView iconView = (ImageView) rowView.findViewById(R.id.file_icon);
                // The placeholder is set first so that a recycled tile does not show the previous
                // item's thumbnail while the new one loads.
                iconView.setImageResource(R.drawable.template_thumbnail_default);
                File localFile = new File(item.subtitle);
                if(localFile.exists()) {
                    // Thumbnails are built only for existing files below 10 * 1024 * 1024 =
                    // 10,485,760 bytes. Larger or missing files keep the placeholder.
                    if(localFile.length() < 10 * 1024 * 1024) {
                        new AsyncTask<ImageView, Void, Bitmap>() {
                            private ImageView thumbnail;

                            @Override
                            protected Bitmap doInBackground(ImageView... views) {
                                String uri = "";
                                try {
                                    LocalFile local = new LocalFile(item.subtitle);
                                    uri = LauncherUtils.getThumbnailPath(getActivity(), local);
                                } catch(Exception e) {
                                    // Errors are logged rather than thrown, so the task still
                                    // reaches getSquareThumbnail and returns.
                                    Logger.errorWithThrowable("", e.getMessage(), e);
                                }
                                thumbnail = views[0];
                                return LauncherUtils.getSquareThumbnail(uri);
                            }

                            @Override
                            protected void onPostExecute(Bitmap bitmap) {
                                // The view may have scrolled away or been detached by the time
                                // decoding ends, and isShown skips those views. A null bitmap
                                // leaves the placeholder in place.
                                if (thumbnail != null && thumbnail.isShown() && bitmap != null) {
                                    thumbnail.setImageBitmap(bitmap);
                                }
                            }
                        }.execute(iconView);
                    }
                }

                iconView.setScaleType(ImageView.ScaleType.FIT_XY);

                final TextView nameView = (TextView) rowView.findViewById(R.id.file_name);
                nameView.setText(item.title);

                TextView descView = (TextView) rowView.findViewById(R.id.file_description);
                if (descView != null) {
                    descView.setText(LauncherUtils.getFileDescription(
                            RecentDocsFragment.this.getActivity(), new LocalFile(item.subtitle), true));
                }

                final CheckableImageView checkView = (CheckableImageView) rowView.findViewById(R.id.recent_grid_item_check);
                checkView.setTag(position);

                checkView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        boolean isChecked = !isSelected(position);
                        // Grid tiles show selection through the icon's selected state rather than
                        // the row background, so no full rebind follows.
                        iconView.setSelected(isChecked);
                        checkView.setChecked(isChecked);
                        if (isSelected(position)) {
                            selectedItems.remove(adapter.getItem(position));
                        } else {
                            selectedItems.add(adapter.getItem(position));
                        }
                        updateMenuState();
                    }
                });
                checkView.setChecked(isSelected(position));
                iconView.setSelected(isSelected(position));
                // Kept unfocusable so that the GridView still receives item clicks for the tile
                // that holds the check button.
                checkView.setFocusable(false);
                return rowView;
            }
        }
    }

    /**
     * Passed to RecentFilesTask and to the open calls. It is set by newInstance or, when still
     * null, taken from the activity in onActivityCreated.
     */
    OfficeType officeType;

    public RecentDocsAdapter adapter;

    private RecentObserver contentObserver;

    /**
     * Its column count, padding and spacing decide whether the list or the grid layout shows.
     */
    public GridView gridView;

    /**
     * True means the one-column list layout is active. The value is passed on as the adapter's
     * list mode and stored as the recent list preference.
     */
    private boolean gridMode;

    /**
     * Resolved cloud entries keyed by file path. The map is created lazily in getView and emptied
     * in onConfirm and onDestroy, and onDestroy also recycles its icon bitmaps.
     */
    HashMap <String, CloudFileInfo2> cloudFiles;

    /**
     * Kept from onCreateOptionsMenu. It is null until the menu exists, which is why every menu
     * update checks it first.
     */
    private Menu optionsMenu;

    private Toast toast = null;

    /**
     * officeType is a plain field rather than an argument, so it is not restored if the system
     * recreates the fragment. onActivityCreated then falls back to the activity's type.
     */
    public static RecentDocsFragment newInstance(final OfficeType officeType) {
        final RecentDocsFragment fragment = new RecentDocsFragment();
        fragment.officeType = officeType;
        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        adapter = new RecentDocsAdapter(getActivity());
        // The saved list mode is read into gridMode and passed back to the adapter, which writes
        // the same preference again.
        gridMode = LauncherPreferences.getInstance( getActivity() ).isRecentListMode();
        adapter.setListMode(gridMode);

        // The instance is retained across configuration changes, so onCreate, the adapter, the
        // selection and the cloud cache persist while onCreateView and onActivityCreated run
        // again.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recent_fragment, container, false);

        getActivity().setTitle(getResources().getString(R.string.side_menu_recent));
        setHasOptionsMenu(true);

        gridView = (GridView)view.findViewById(R.id.list_view);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Clicks on an empty adapter are ignored.
                if(adapter.getCount() <= 0) {
                    return;
                }
                // The activity's clickable flag debounces taps. It is cleared here and set back
                // 300 ms later by the handler at the end of this method.
                if ( !((IOfficeTypeActivity)getActivity()).isMenuClickable() ) {
                    return; // Clicked so fast
                }
                // Opening or removing an entry drops any multi-selection.
                selectedItems.clear();
                ((IOfficeTypeActivity)getActivity()).setMenuClickable( false );
                File clickedFile = new File( adapter.getItem(i).subtitle );
                if ( !clickedFile.exists() ) {
                    // show file not found alert, then delete
                    Toast.makeText(getActivity(), getString(R.string.msg_file_not_found, adapter.getItem(i).subtitle), Toast.LENGTH_SHORT).show();
                    // A missing file is removed from the recent list. The not-found toast replaces
                    // the removal toast.
                    deleteItem(i, false);
                } else {
                    // getView stores cache entries under item.subtitle, but this lookup uses the
                    // absolute path, so a hit needs the stored path to be absolute already.
                    final String filePath = clickedFile.getAbsolutePath();
                    boolean hasView = false;
                    // check whether the file is a known cloud file
                    if (cloudFiles != null && cloudFiles.containsKey(filePath)) {
                        CloudFileInfo2 cloudFileInfo2 = cloudFiles.get(filePath);
                        final int status = CloudServiceHelper.getDocumentLoadingState(getActivity(),
                                cloudFileInfo2.accountId, cloudFileInfo2.fileId, clickedFile.getAbsolutePath(), getActivity().getTaskId());

                        // A busy document is not opened. The toast says why, and hasView stops the
                        // plain open below.
                        if (status > 0) {
                            switch (status) {
                                case 1:
                                    // The dialog-themed wrapper gives the toast that theme's
                                    // styling.
                                    Toast.makeText(new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo_Light_Dialog_NoActionBar),
                                            String.format(
                                                    getText(R.string.cloud_busy_uloading).toString(),
                                                    clickedFile.getName()), Toast.LENGTH_SHORT).show();
                                    break;
                                case 2:
                                    Toast.makeText(new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo_Light_Dialog_NoActionBar),
                                            String.format(
                                                    getText(R.string.cloud_busy_downloading).toString(),
                                                    clickedFile.getName()), Toast.LENGTH_SHORT).show();
                                    break;
                                default:
                                    Toast.makeText(new ContextThemeWrapper(getActivity(), android.R.style.Theme_Holo_Light_Dialog_NoActionBar),
                                            R.string.msg_open_fail_already_open, Toast.LENGTH_SHORT).show();
                                    break;
                            }
                            hasView = true;
                        } else {
                            boolean isValidCloudFile = true;
                            // Only entries without a cloud file id are checked again. A failed check
                            // removes the entry from the cache and is reported as not found.
                            if (cloudFileInfo2.fileId == null) {
                                getActivity();
                                isValidCloudFile = CloudServiceHelper.findLocalFileInfo(
                                        adapter.getItem(i).subtitle, cloudFileInfo2);
                                if (!isValidCloudFile) {
                                    cloudFiles.remove(filePath);
                                    Toast.makeText(getActivity(), getString(R.string.msg_file_not_found,
                                            adapter.getItem(i).subtitle), Toast.LENGTH_SHORT).show();
                                    hasView = true;
                                }
                            }

                            if (isValidCloudFile) {
                                // open the file at its stored page
                                final CloudFileInfo2 cloudFileInfo = cloudFiles.get(clickedFile.getAbsolutePath());
                                // Cloud entries reopen at the page stored in focusPage instead of
                                // going through the shared-file open.
                                int page = cloudFileInfo.focusPage;
                                LauncherUtils.openFileAtPage(getActivity(), officeType, page, new LocalFile(adapter.getItem(i).subtitle));
                                hasView = true;
                            }
                        }
                    }

                    // Local files, and cloud paths not in the cache, open through openSharedFile.
                    if (!hasView) {
                        LauncherUtils.openSharedFile(getActivity(), officeType, new LocalFile(adapter.getItem(i).subtitle), false);
                    }
                }
                // Runs in every branch, including a missing file, so the flag comes back unless
                // the fragment has detached, which the null check covers.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(getActivity() != null) {
                            ((IOfficeTypeActivity) getActivity()).setMenuClickable(true);
                        }
                    }
                }, 300);
            }
        });

        // A true gridMode selects the list layout, which matches the adapter's list mode set in
        // onCreate.
        if(gridMode) {
            applyListLayout();
        } else {
            applyGridLayout();
        }

        final View emptyTextView = view.findViewById(R.id.recent_empty);
        // The empty view shows whenever the adapter has no items, for instance before the first
        // load finishes.
        gridView.setEmptyView(emptyTextView);
        // The menu may not exist yet. In that case updateMenuState does nothing, and
        // onCreateOptionsMenu repeats the call.
        updateMenuState();
        return view;
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With a retained instance this method runs again after each recreation. The null check
        // keeps a single registration, and onDestroy removes it. Because descendants are included,
        // changes to sub-URIs also trigger reloads.
        if (contentObserver == null) {
            contentObserver = new RecentObserver();
            final Uri uri = RecentProvider.getRecentFilesUri(getActivity());
            getActivity().getContentResolver().registerContentObserver(uri, true, contentObserver);
        }
        if (officeType == null) {
            officeType = ((IOfficeTypeActivity)getActivity()).getOfficeType();
        }
        // Reloads on every activity creation, so the list is also refreshed after rotation.
        loadRecentList();
    }

    @Override
    public void onDestroy() {
        // Icon bitmaps are recycled before the cache is dropped, the same rule getView follows
        // when it swaps an icon.
        if(cloudFiles != null) {
            for(CloudFileInfo2 cloudFileInfo : cloudFiles.values()) {
                if(cloudFileInfo.serviceIcon != null && cloudFileInfo.serviceIcon.getBitmap() != null) {
                    cloudFileInfo.serviceIcon.getBitmap().recycle();
                }
            }
            cloudFiles.clear();
            cloudFiles = null;
        }
        super.onDestroy();
        // Ends the registration made once in onActivityCreated.
        getActivity().getContentResolver().unregisterContentObserver(contentObserver);
    }

    private Toast getRemoveSuccessToast() {
        // One Toast is created and reused, so deleting several selected entries in a row shows one
        // message instead of a queue of them.
        if (toast == null) {
            toast = Toast.makeText(getActivity(), R.string.msg_remove_success, Toast.LENGTH_SHORT);
        }
        return toast;
    }

    private void loadRecentList() {
        // The result handler runs on the main thread and replaces the whole adapter contents.
        final RecentFilesTask task = new RecentFilesTask(getActivity(), officeType) {
            @Override
            protected void onPostExecute(final ArrayList<FileInfo> infoList) {
                // Notification is paused so that the clear and each add do not each redraw. A
                // single notifyDataSetChanged follows.
                adapter.setNotifyOnChange(false);
                adapter.clear();
                for (final FileInfo info : infoList) {
                    adapter.add(info);
                }
                adapter.setNotifyOnChange(true);
                adapter.notifyDataSetChanged();
                gridView.smoothScrollToPosition(0);
                // The task can finish after the fragment has detached. The menu update runs only
                // while it is attached.
                if(RecentDocsFragment.this.isAdded()){
                    updateMenuState();
                }
            }
        };
        task.execute();
    }

    /**
     * Removes an entry from both the provider and the adapter. Position -1, which getPosition
     * returns for an item no longer in the adapter, skips the removal but still refreshes the
     * menu. The toast flag decides whether the success message shows.
     */
    public void deleteItem(int position, boolean toast) {
        if (position != -1) {
            final FileInfo info = adapter.getItem(position);
            final Uri recentFilesUri = RecentProvider.getRecentFilesUri(getActivity());
            // Provider rows are matched by _ID against the FileInfo's count field.
            final String selection = BaseColumns._ID + "=" + info.count;
            getActivity().getContentResolver().delete(recentFilesUri, selection, null);
            // Removed from the adapter at once instead of waiting for a reload by the observer.
            adapter.remove(info);
            if (toast) {
                getRemoveSuccessToast().show();
            }
        }
        updateMenuState();
    }

    /**
     * A true gridMode means the list is showing, so that branch switches to the grid and sets the
     * flag false, and the other branch does the reverse. The menu then offers the action for the
     * opposite layout. The activity and the adapter, which also saves the preference, receive the
     * new value.
     */
    private void toggleViewMode() {
        if(gridMode){
            getView();
            applyGridLayout();
            gridMode = false;
        }else{
            getView();
            applyListLayout();
            gridMode = true;
        }
        if(optionsMenu != null) {
            MenuHelper.setMenuItemVisible(optionsMenu, R.id.action_storage_mode_gridview, gridMode);
            MenuHelper.setMenuItemVisible(optionsMenu, R.id.action_storage_mode_list_normal, !gridMode);
        }
        ((IOfficeTypeActivity)getActivity()).setRecentListViewMode(gridMode);
        adapter.setListMode(gridMode);
    }

    /**
     * One column with no spacing or padding gives a plain list.
     */
    private void applyListLayout() {
        gridView.setNumColumns(1);
        gridView.setVerticalSpacing(0);
        gridView.setPadding(0, 0, 0, 0);
    }

    private void applyGridLayout() {
        // Phones get two fixed columns. Larger layouts let the GridView fit as many columns as the
        // item width allows.
        if(!LauncherUtils.isPhoneLayout(getActivity())){
            gridView.setNumColumns(GridView.AUTO_FIT);
        }else{
            gridView.setNumColumns(2);
        }
        final int spacing = getResources().getDimensionPixelSize(R.dimen.recent_grid_item_spacing);
        // Padding goes on the sides and top only, with none at the bottom.
        gridView.setPadding(spacing, spacing, spacing, 0);
        gridView.setVerticalSpacing(spacing);
        gridView.setHorizontalSpacing(spacing);
    }

    /**
     * Checked entries, matched by FileInfo equality. The list is cleared when an entry is clicked
     * and after the selection is deleted.
     */
    ArrayList<FileInfo> selectedItems = new ArrayList<>();

    /**
     * Checks the item at the given position is selected or not.
     *
     * @param position the index of the item to check
     * @return true if selected, otherwise false
     */
    private boolean isSelected(int position) {
        return selectedItems.contains(adapter.getItem(position));
    }

    /**
     * Delete all is enabled whenever the list has entries. Delete selected also needs at least one
     * checked entry. With a null menu nothing changes. For example, three entries with none
     * checked give delete all on and delete selected off.
     */
    final void updateMenuState() {
        if (adapter.isEmpty()) {
            if (optionsMenu != null) {
                MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_delete_all, false);
                MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_delete_selected, false);
            }
        } else {
            if (optionsMenu != null) {
                MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_delete_all, true);
            }
            if (selectedItems.size() > 0) {
                if (optionsMenu != null) {
                    MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_delete_selected, true);
                }
            } else {
                if (optionsMenu != null) {
                    MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_delete_selected, false);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds every row on return, so descriptions and selection marks reflect the current
        // state.
        adapter.notifyDataSetInvalidated();
    }

    @Override
    public final void onConfirm(final boolean confirmed) {
        // Ignores answers that arrive while the fragment is hidden or has no view.
        if (!isVisible() || getView() == null) {
            return;
        }

        if (confirmed) {
            if (!adapter.isEmpty()) {
                // Runs RecentFilesTask in cleanupOnly mode for the delete-all request. The adapter
                // is not changed here, so rows go away only when a later reload runs, such as one
                // started by RecentObserver.
                final RecentFilesTask task = new RecentFilesTask(getActivity(), officeType);
                task.cleanupOnly = true;
                task.execute();
                if(cloudFiles != null){
                    // Dropping the cache makes getView resolve cloud entries afresh.
                    cloudFiles.clear();
                    cloudFiles = null;
                }
                Toast.makeText(getActivity(), R.string.msg_remove_all_success, Toast.LENGTH_SHORT).show();
                updateMenuState();
            }
        }
    }

    @Override
    public final boolean shouldDismiss() {
        // Tells the dialog to close once no entries remain.
        return (adapter.getCount() == 0);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Cleared first so that items from earlier inflations do not pile up. The stored menu is
        // then used by updateMenuState and toggleViewMode.
        menu.clear();
        inflater.inflate(R.menu.menu_recent_navlauncher, menu);
        optionsMenu = menu;
        MenuHelper.wrapMenuItemsAsButtons(menu, getActivity());
        // Only the action for the layout not currently shown is visible. When gridMode is true,
        // the list is showing and the grid action appears.
        MenuHelper.setMenuItemVisible(menu,R.id.action_storage_mode_gridview,gridMode);
        MenuHelper.setMenuItemVisible(menu,R.id.action_storage_mode_list_normal,!gridMode);
        updateMenuState();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(final Menu menu) {
        // Each item's action view is cast to ImageButton, so every item in this menu needs one.
        // Its clicks are forwarded to onOptionsItemSelected because the action view, not the item,
        // receives the tap.
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            final ImageButton button = (ImageButton) item.getActionView();
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onOptionsItemSelected(item);
                }
            });
        }
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Each mode action toggles only when the current layout differs from the one it asks for,
        // so repeated taps do nothing.
        if (id == R.id.action_storage_mode_gridview){
            if(gridMode){
                toggleViewMode();
            }
        } else if (id == R.id.action_storage_mode_list_normal){
            if(!gridMode){
                toggleViewMode();
            }
        } else if (id == R.id.action_delete_selected) {
            // deleteItem changes the adapter, not selectedItems, so iterating the selection is
            // stable. Each lookup finds the current position after the earlier removals.
            for(FileInfo fileInfo : selectedItems) {
                deleteItem(adapter.getPosition(fileInfo), true);
            }
            selectedItems.clear();
            updateMenuState();
        } else if (id == R.id.action_delete_all) {
            final ConfirmDeleteDialogFragment fragment
                    = (ConfirmDeleteDialogFragment)getFragmentManager().findFragmentByTag("d_dialog");
            ConfirmDeleteDialogFragment newFragment;
            if(fragment != null){
                newFragment = fragment;
            } else{
                newFragment = new ConfirmDeleteDialogFragment();
            }

            Bundle args = new Bundle();
            args.putInt("des_res_id", R.string.confirm_deletion_all_des);
            newFragment.setArguments(args);
            newFragment.listener = this;
            newFragment.show(getFragmentManager(), "d_dialog");
        }
        return super.onOptionsItemSelected(item);
    }
}
