/*
 * Shows one storage directory as a grid of entries filtered by office type, and lets the user
 * browse, open, check and act on them: rename, copy, move, delete, send, sort, search and create
 * folders. Navigation goes through onLocationChanged, which leaves select mode, updates which menu
 * actions are enabled and installs a FileObserver that only raises refreshPending; onResume does
 * the refresh. The checked positions of the list view hold the selection, and updateActionButtons
 * turns them into enabled actions. Dialogs and the folder chooser report back through listener
 * callbacks and onActivityResult, which read the items that are still checked, and AsyncTask
 * subclasses do the file work off the main thread before updating the listing.
 */
package com.lordedor.androidpc.navlauncher.fragment;

import android.annotation.SuppressLint;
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
import android.widget.Toast;

import com.lordedor.androidpc.common.utils.FileUriUtils;
import com.lordedor.androidpc.common.utils.FileUtils;
import com.lordedor.androidpc.common.utils.MimeUtils;
import com.lordedor.androidpc.launcher.IOfficeTypeActivity;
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
import com.lordedor.androidpc.launcher.fragment.StorageFragment;
import com.lordedor.androidpc.launcher.util.FileComparators;
import com.lordedor.androidpc.launcher.util.LauncherPreferences;
import com.lordedor.androidpc.launcher.util.LauncherUtils;
import com.lordedor.androidpc.launcher.util.Logger;
import com.lordedor.androidpc.launcher.util.MediaScanner;
import com.lordedor.androidpc.launcher.util.ScanMediaTask;
import com.lordedor.androidpc.launcher.util.StoragePaths;
import com.lordedor.androidpc.launcher.util.StorageUtils;
import com.lordedor.androidpc.navlauncher.R;
import com.lordedor.androidpc.navlauncher.util.MenuHelper;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Locale;

public class OpenFragment extends StorageFragment implements
    ConfirmDeleteDialogFragment.ConfirmListener,
    PopupMenuDialogFragment.OnMenuSelectListener,
    RenameDialogFragment.RenameListener,
    SearchDialogFragment.SearchListener,
    SortByDialogFragment.SortListener
{
  /**
   * True while entries can be checked; finish() uses it to leave select mode instead of delegating
   * to the base class.
   */
  private boolean selectMode;
  /**
   * Starts from the isLocalListMode preference. When true the grid shows one column with no
   * padding; when false it shows several columns, AUTO_FIT on larger layouts and two on phone
   * layouts.
   */
  private boolean gridMode;
  /**
   * Used by showProgressDialog, dismissProgressDialog and the share tasks. Each new dialog
   * overwrites the reference, so only the most recent one can be dismissed through it.
   */
  private ProgressDialogFragment progressDialog;
  /**
   * Kept so selection and navigation code can enable or disable items later; it stays null until
   * onCreateOptionsMenu runs.
   */
  private Menu optionsMenu;
  /**
   * Watches only the directory currently shown and is stopped and replaced on every location
   * change.
   */
  private FileObserver fileObserver;
  /**
   * Set by the observer's event thread and by shareSelectedItems, and consumed once in onResume.
   */
  private boolean refreshPending = false;
  /**
   * Set when an action dialog or chooser opens and cleared by each listener callback and by
   * onActivityResult; the sort button opens its dialog only while it is false.
   */
  private boolean actionPending = false;

  /**
   * Request code for the new-folder activity, kept apart from 1 (copy) and 2 (move), which
   * onActivityResult also handles.
   */
  private static final int MODE_CREATE_NEW_FOLDER = 1001;

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    selectMode = false;
    gridMode = LauncherPreferences.getInstance(getActivity()).isLocalListMode();
    // Retaining the instance keeps this object, with selectMode, gridMode and the observer, across
    // configuration changes.
    setRetainInstance(true);
    // The adapter is given the same mode so its item layout matches the column count set below.
    adapter.setLocalListMode(gridMode);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState)
  {
    // The base class can return null, and in that case nothing below touches the list view.
    View v = super.onCreateView(inflater, container, savedInstanceState);
    if (v == null)
      return null;

    getActivity().setTitle(getResources().getString(R.string.side_menu_open));
    setHasOptionsMenu(true);

    // The filter is built from the activity's office type, so only matching files are listed.
    fileFilter = new OfficeTypeFilter(getOfficeType());

    // Multiple-choice mode is what getCheckedItems and getCheckedPositions read, and
    // exitSelectMode does its work only when this mode is set.
    listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
    // A long press toggles one entry's check state: checking an entry enters select mode, and
    // unchecking the last checked entry leaves it.
    listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
    {
      @Override
      public boolean onItemLongClick(AdapterView<?> parent, View view,
          int position, long id)
      {
        // 항목 보호, 항목 체크 가능하도록
        if (adapter.getItem(position) instanceof SimpleListItem)
        {
          // The SimpleListItem row is the one that navigateUp is bound to; consuming the long
          // press here keeps it from ever being checked.
          return true;
        }
        if (currentEntry instanceof EmptyFileEntry)
        {
          // In an empty location the long press returns false and stays unhandled.
          return false;
        }

        if (listView.isItemChecked(position))
        {
          listView.setItemChecked(position, false);
          updateActionButtons();

          // For example, with positions 2 and 5 checked, unchecking 5 leaves one entry and select
          // mode stays on; unchecking 2 next leaves none and select mode ends.
          if (getCheckedPositions().size() == 0)
            exitSelectMode();
        }
        else
        {
          listView.setItemChecked(position, true);
          enterSelectMode();
        }
        return true;
      }
    });

    // The retained instance can still hold selectMode true from the previous view, so it is reset
    // before the new view is configured.
    selectMode = false;

    adapter.setCheckable(selectMode);

    this.exitSelectMode();

    // The column layout here matches toggleViewMode: one column when gridMode is true, otherwise
    // AUTO_FIT, or two columns with spacing on phone layouts.
    if (gridMode)
    {
      ((GridView) listView).setNumColumns(1);
    }
    else
    {
      if (!LauncherUtils.isPhoneLayout(getActivity()))
      {
        ((GridView) listView).setNumColumns(GridView.AUTO_FIT);
      }
      else
      {
        ((GridView) listView).setNumColumns(2);
        // One dimension supplies the left, top and right padding (bottom is 0) and both the
        // vertical and horizontal spacing.
        int reason = getResources()
            .getDimensionPixelSize(R.dimen.recent_grid_item_spacing);
        listView.setPadding(reason, reason, reason, 0);
        ((GridView) listView).setVerticalSpacing(reason);
        ((GridView) listView).setHorizontalSpacing(reason);
      }
    }

    return v;
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig)
  {
    super.onConfigurationChanged(newConfig);
  }

  @Override
  public void onStart()
  {
    super.onStart();
    // Old checks are cleared unless select mode is still active, so a selection made before a
    // chooser opened survives until its result arrives.
    if (!selectMode)
    {
      listView.clearChoices();
    }
    // Paired with releaseThumbnailCreator in onDestroy.
    adapter.initThumbnailCreator();
  }

  @Override
  public void onResume()
  {
    super.onResume();
    // A refresh requested by the observer or by sharing runs here, once and on the main thread;
    // otherwise the adapter is only invalidated so its views redraw.
    if (refreshPending)
    {
      refreshPending = false;
      refresh();
    }
    else
    {
      adapter.notifyDataSetInvalidated();
    }
    // If the activity is still in search state, the search results fragment replaces this one
    // again with the stored keyword.
    if (getActivity() instanceof Searchable)
    {
      if (((Searchable) getActivity()).isSearch())
      {
        showSearchResults(((Searchable) getActivity()).getSearchKeyword());
      }
    }
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();

    adapter.releaseThumbnailCreator();
  }

  @Override
  public final void onContentReset()
  {
    super.onContentReset();

    // The base reset runs even without a view, but the menu and selection work below needs one.
    if (getView() == null)
      return;

    // After a reset there is no directory to act on, so new folder, select and sort are disabled.
    MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_new_folder, false);
    MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_storage_mode_select,
        false);
    MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_sort, false);
    this.exitSelectMode();
  }

  @Override
  public final void onLocationChanged(FileEntry dir)
  {
    // The old observer is stopped first, so events from the previous directory no longer raise
    // refreshPending.
    if (fileObserver != null)
    {
      fileObserver.stopWatching();
      fileObserver = null;
    }
    // Select mode ends before the move, so checked positions never point at entries of the new
    // directory.
    this.exitSelectMode();
    super.onLocationChanged(dir);

    if (getView() != null)
    {
      // For an empty location the method returns before creating an observer, so no directory is
      // watched.
      if (dir instanceof EmptyFileEntry)
      {
        MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_new_folder, false);
        MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_storage_mode_select,
            false);
        MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_sort, false);
        return;
      }

      boolean canCreateFolder = false;

      // The entry is treated as a LocalFile; new folder is enabled only for a writable directory
      // and stays disabled when dir is null.
      if (dir != null)
      {
        if (((LocalFile) dir).canWrite())
          canCreateFolder = true;
      }

      MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_new_folder, canCreateFolder);
      MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_storage_mode_select,
          true);
      MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_sort, true);
    }

    // The observer watches currentEntry's path as it stands after the base call.
    fileObserver = new FileObserver(currentEntry.getPath())
    {
      @Override
      public void onEvent(int event, String path)
      {
        // Any create, delete, modify or move event counts as a change. onEvent runs on the
        // observer's own thread, so it only sets the flag and leaves the refresh to onResume.
        if ((event & FileObserver.CREATE) != 0
            || (event & FileObserver.DELETE) != 0
            || (event & FileObserver.MODIFY) != 0
            || (event & FileObserver.MOVED_FROM) != 0
            || (event & FileObserver.MOVED_TO) != 0
            || (event & FileObserver.MOVE_SELF) != 0)
        {
          refreshPending = true;
        }
      }
    };
    // Watching starts only when the entry is a LocalFile that exists.
    if (currentEntry != null && currentEntry instanceof LocalFile)
    {
      if (((LocalFile) currentEntry).exists())
      {
        fileObserver.startWatching();
      }
    }
  }

  @Override
  public boolean finish()
  {
    // While selecting, back only leaves select mode and returns false without calling the base
    // finish().
    if (selectMode)
    {
      this.exitSelectMode();
      return false;
    }
    return super.finish();
  }

  /**
   * Flips gridMode. From true it sets several columns with spacing (two on phones, AUTO_FIT
   * otherwise) and gridMode becomes false; from false it sets one column with no padding or
   * spacing and gridMode becomes true. Then it updates the menu buttons, the activity and the
   * adapter.
   */
  private void toggleViewMode()
  {
    if (gridMode)
    {
      if (getView() != null)
      {
        if (!LauncherUtils.isPhoneLayout(getActivity()))
        {
          ((GridView) listView).setNumColumns(GridView.AUTO_FIT);
        }
        else
        {
          ((GridView) listView).setNumColumns(2);
        }
        int desiredWidth = getResources().getDimensionPixelSize(R.dimen.recent_grid_item_spacing);
        listView.setPadding(desiredWidth, desiredWidth, desiredWidth, 0);
        ((GridView) listView).setVerticalSpacing(desiredWidth);
        ((GridView) listView).setHorizontalSpacing(desiredWidth);
      }
      gridMode = false;
    }
    else
    {
      if (getView() != null)
      {
        ((GridView) getView().findViewById(R.id.list_view)).setNumColumns(1);
        listView.setPadding(0, 0, 0, 0);
        ((GridView) listView).setVerticalSpacing(0);
        ((GridView) listView).setHorizontalSpacing(0);
      }
      gridMode = true;
    }

    // Exactly one of the two mode buttons is visible: gridview when gridMode is true, list_normal
    // when it is false. onOptionsItemSelected toggles only from the matching state, so pressing
    // the visible button always switches mode.
    if (optionsMenu != null)
    {
      MenuHelper.setMenuItemVisible(optionsMenu, R.id.action_storage_mode_gridview,
          gridMode);
      MenuHelper.setMenuItemVisible(optionsMenu, R.id.action_storage_mode_list_normal,
          !gridMode);
    }
    ((IOfficeTypeActivity) getActivity()).setOpenListViewMode(gridMode);
    adapter.setLocalListMode(gridMode);
  }

  /**
   * While checking, sort, new folder and refresh are disabled; exitSelectMode enables them again.
   */
  private void enterSelectMode()
  {
    if (getView() == null)
      return;

    MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_sort, false);
    MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_new_folder, false);
    MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_refresh, false);

    selectMode = true;
    adapter.setCheckable(selectMode);
    updateActionButtons();
  }

  private void exitSelectMode()
  {
    // Without a visible view nothing changes, and selectMode keeps its value.
    if (!isVisible() || getView() == null)
      return;

    if (listView.getChoiceMode() == ListView.CHOICE_MODE_MULTIPLE)
    {
      MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_sort, true);

      // New folder uses the same writability rule as onLocationChanged: a non-null, non-empty,
      // writable directory.
      boolean isEnabled =
          (currentEntry != null) && !(currentEntry instanceof EmptyFileEntry)
              && ((LocalFile) currentEntry).canWrite();
      MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_new_folder,
          isEnabled);
      MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_refresh, true);

      // Choices are cleared before updateActionButtons runs, so it sees zero items and disables
      // every item action.
      listView.clearChoices();
      selectMode = false;
      adapter.setCheckable(selectMode);
      this.updateActionButtons();
    }
  }

  /**
   * Works out item action enablement in three passes: by number of checked items, then by the
   * directory's writability, then per item. The later passes only disable actions and never enable
   * them again.
   */
  private void updateActionButtons()
  {
    if (getView() == null)
      return;

    ArrayList<ListItem> items = getCheckedItems();
    // No items disables everything and one item enables everything; more than one item leaves
    // rename disabled. For example, two writable files in a writable directory enable copy, move,
    // delete and send but not rename.
    if (items.size() == 0)
    {
      MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_rename, false);
      MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_copy, false);
      MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_move, false);
      MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_delete, false);
      MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_send, false);
    }
    else if (items.size() == 1)
    {
      MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_rename, true);
      MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_copy, true);
      MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_move, true);
      MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_delete, true);
      MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_send, true);
    }
    else if (items.size() > 1)
    {
      MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_rename, false);
      MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_copy, true);
      MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_move, true);
      MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_delete, true);
      MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_send, true);
    }

    // An empty or read-only directory disables rename, delete, move and copy, and send keeps what
    // the count gave it.
    if ((currentEntry != null)
        && ((currentEntry instanceof EmptyFileEntry) || !((LocalFile) currentEntry).canWrite()))
    {
      MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_rename, false);
      MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_delete, false);
      MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_move, false);
      MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_copy, false);
    }
    // Any read-only checked entry disables rename, delete and move but leaves copy, and any
    // checked directory disables send.
    for (ListItem item : items)
    {
      if (!((LocalFile) item.entry).canWrite())
      {
        MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_rename, false);
        MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_delete, false);
        MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_move, false);
      }
      if (item.entry.isDirectory())
      {
        MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_send, false);
      }
    }

    // The adapter gets the checked positions so it can draw the selection, and then redraws.
    adapter.setSelectedPositions(this.getCheckedPositions());
    adapter.notifyDataSetChanged();
  }

  private void navigateUp()
  {
    // At a storage root, going up resets the content instead of moving to a parent.
    if (StorageUtils.isStorageRoot(getActivity(), currentEntry))
    {
      onContentReset();
      return;
    }
    onLocationChanged(currentEntry.getParentEntry());
  }

  /**
   * The activity's menu-clickable flag blocks further clicks until the timer below sets it back
   * 300 ms later.
   */
  @Override
  public final void onItemClick2(ListItem item,
                                 int position)
  {
    // 보호 아이템 클릭 보호 (연속 처리)
    if (!((IOfficeTypeActivity) getActivity()).isMenuClickable())
      return;
    ((IOfficeTypeActivity) getActivity()).setMenuClickable(false);

    // In select mode only the up row reacts to a tap here; taps on other entries do nothing in
    // this method.
    if (selectMode)
    {
      if (item instanceof SimpleListItem)
      {
        navigateUp();
      }
    }
    else
    {
      if (item instanceof SimpleListItem)
      {
        navigateUp();
      }
      else if (item.entry.isDirectory())
      {
        // Directories are entered; files are opened through LauncherUtils with the activity's
        // office type and a false flag.
        onLocationChanged(item.entry);
      }
      else
      {
        LauncherUtils.openSharedFile(getActivity(), getOfficeType(),
            item.entry, false);
      }
    }
    //연속 클릭 방지 타이머
    new Handler().postDelayed(new Runnable()
    {
      @Override
      public void run() {
        // The activity can be gone by the time the delay ends. If it is still there, clicks are
        // allowed again and, in select mode, enablement is recomputed because the tap may have
        // changed the checks.
        if (getActivity() != null) {
          ((IOfficeTypeActivity) getActivity()).setMenuClickable(true);
          if (selectMode) {
            updateActionButtons();
          }
        }
      }
    }, 300);
  }

  /**
   * The SparseBooleanArray can keep a position with a false value after it is unchecked, so each
   * value is tested. Items come from the list view's adapter in ascending position order.
   */
  private ArrayList<ListItem> getCheckedItems()
  {
    SparseBooleanArray checked = listView.getCheckedItemPositions();
    ArrayList<ListItem> items = new ArrayList<ListItem>();
    for (int idx = 0; idx < checked.size(); idx++)
    {
      int position = checked.keyAt(idx);
      if (checked.get(position, false))
      {
        items.add((ListItem) listView.getAdapter().getItem(position));
      }
    }
    return items;
  }

  /**
   * Uses the same true-value filter as getCheckedItems but returns positions, which
   * updateActionButtons hands to the adapter.
   */
  private ArrayList<Integer> getCheckedPositions()
  {
    SparseBooleanArray checked = listView.getCheckedItemPositions();
    ArrayList<Integer> list = new ArrayList<Integer>();
    for (int idx = 0; idx < checked.size(); idx++)
    {
      if (checked.get(checked.keyAt(idx), false))
        list.add(checked.keyAt(idx));
    }
    return list;
  }

  @Override
  public final View createContentView(Context context)
  {
    return View.inflate(context, R.layout.open_fragment, null);
  }

  @Override
  public final void onMenuSelected(PopupMenu which)
  {
    // actionPending is cleared even when the popup closes with no choice, so other dialogs can
    // open again.
    actionPending = false;
    if (which == null)
      return;
    switch (which)
    {
    case RENAME:
      showRenameDialog();
      break;
    case COPY:
      startCopyChooser();
      break;
    case MOVE:
      startMoveChooser();
      break;
    case DELETE:
      showDeleteDialog();
      break;
    case SEND:
      shareSelectedItems();
    }
  }

  private void showRenameDialog()
  {
    int size = getCheckedItems().size();

    // Renaming needs exactly one checked entry.
    if (size != 1)
      return; // assert(false)

    // An existing dialog is reused by tag, and arguments are only filled in for a new one, so a
    // reused dialog keeps the file name it was created with.
    RenameDialogFragment dialog =
      (RenameDialogFragment) getFragmentManager().findFragmentByTag("r_dialog");
    if (dialog == null)
    {
      dialog = RenameDialogFragment.newInstance();
      dialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);

      Bundle args = new Bundle();
      ListItem item = getCheckedItems().get(0);
      args.putBoolean("isDirectory", item.entry.isDirectory());
      args.putString("filename", item.entry.getName());
      // The names in the current directory are passed in lower case under exist_names.
      args.putStringArray("exist_names",
          FileUtils.listLowerNames((LocalFile) currentEntry));
      dialog.setArguments(args);
    }
    // The listener is set on both new and reused dialogs so onRenamed receives the result.
    dialog.listener = this;
    if (!dialog.isVisible())
    {
      FragmentTransaction ft = getFragmentManager().beginTransaction();
      ft.add(dialog, "r_dialog");
      ft.commitAllowingStateLoss();
    }
  }

  /**
   * Opens the in-package folder chooser with request code 1. onActivityResult reads the chosen
   * file_path and copies the entries that are still checked at that time.
   */
  private void startCopyChooser()
  {
    int size = getCheckedItems().size();
    if (size <= 0)
      return;

    Intent intent = new Intent();
    intent.setAction("com.lordedor.intent.action.FOLDER_CHOOSER");
    intent.setPackage(getActivity().getPackageName());

    intent.putExtra("dialog_title", getString(R.string.dialog_title_copy));
    intent.putExtra("current_path", currentEntry.getPath());
    intent.putExtra("module_code", LauncherUtils.getOfficeCode(getOfficeType()));

    startActivityForResult(intent, 1);
  }

  /**
   * Same chooser with the move title and request code 2, which onActivityResult routes to
   * moveItems.
   */
  private void startMoveChooser()
  {
    int size = getCheckedItems().size();

    if (size <= 0)
      return;

    Intent intent = new Intent();
    intent.setAction("com.lordedor.intent.action.FOLDER_CHOOSER");
    intent.setPackage(getActivity().getPackageName());
    intent.putExtra("dialog_title", getString(R.string.dialog_title_move));
    intent.putExtra("current_path", currentEntry.getPath());
    intent.putExtra("module_code", LauncherUtils.getOfficeCode(getOfficeType()));
    startActivityForResult(intent, 2);
  }

  /* 삭제 확인 다이얼로그 표시 */
  private void showDeleteDialog()
  {
    // There is nothing to confirm when no entry is checked.
    int size = getCheckedItems().size();

    if (size <= 0)
      return;

    ConfirmDeleteDialogFragment dialog =
      (ConfirmDeleteDialogFragment) getFragmentManager().findFragmentByTag("d_dialog");
    if (dialog == null)
    {
      dialog = new ConfirmDeleteDialogFragment();
    }
    // onConfirm receives the answer and reads the checked entries again at that point.
    dialog.listener = this;

    {
      FragmentTransaction ft = getFragmentManager().beginTransaction();
      ft.add(dialog, "d_dialog");
      ft.commitAllowingStateLoss();
    }
  }

  /**
   * Builds an ACTION_SEND or ACTION_SEND_MULTIPLE intent from file URIs. A ScanMediaTask on the
   * thread pool processes those URIs, and its onPostExecute attaches the returned URIs and starts
   * the chooser.
   */
  @SuppressLint("StaticFieldLeak")
  private void shareSelectedItems()
  {
    Intent sendIntent;
    ArrayList<ListItem> items = getCheckedItems();
    int count = items.size();

    if (count <= 0)
      return;

    if (count > 1)
    {
      sendIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
      ArrayList<Uri> uris = new ArrayList<Uri>();
      String commonMime = "";
      for (ListItem item : items)
      {
        String extension = FileUtils.getExtension(item.entry.getName());
        String mime;
        if ((extension != null)
            && extension.equalsIgnoreCase("txt"))
        {
          mime = "binary/raw";
        }
        else
        {
          mime = MimeUtils.getMimeTypeFromExtension2(extension);
        }
        if (commonMime == null || commonMime.length() == 0)
          commonMime = mime;
        else if (!commonMime.equalsIgnoreCase(mime))
          commonMime = "application/*";
        uris.add(Uri.fromFile(new File(item.entry.getPath())));
      }
      sendIntent.setType((commonMime != null && commonMime.length() > 0) ? commonMime
          : "application/*");
      // The subject is the first checked entry's name.
      sendIntent.putExtra(Intent.EXTRA_SUBJECT, items.get(0).entry.getName());

      new ScanMediaTask(getActivity())
      {
        @Override
        protected void onPostExecute(ArrayList<Uri> uris)
        {
          // The chooser starts only if the progress dialog is still resumed; otherwise the share
          // is not launched.
          if (progressDialog.isResumed())
          {
            progressDialog.dismiss();
            // EXTRA_STREAM carries the list returned by the scan task, not the URIs built above.
            sendIntent.putExtra(Intent.EXTRA_STREAM, uris);
            OpenFragment.this.getActivity().startActivity(
                Intent.createChooser(sendIntent,
                    OpenFragment.this.getString(R.string.dialog_title_send)));
          }
        }

        @Override
        protected void onPreExecute()
        {
          super.onPreExecute();

          progressDialog = new ProgressDialogFragment();
          Bundle args = new Bundle();
          args.putString("message", OpenFragment.this.getString(R.string.msg_processing));
          progressDialog.setArguments(args);
          progressDialog.show(OpenFragment.this.getFragmentManager(), "progress_dlg");
        }
      }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
          uris.toArray(new Uri[uris.size()]));
    }
    else
    {
      String mime;
      ListItem myItem = items.get(0);
      Uri uri = Uri.fromFile(new File(myItem.entry.getPath()));
      sendIntent = new Intent(Intent.ACTION_SEND);
      sendIntent.putExtra(Intent.EXTRA_SUBJECT, myItem.entry.getName());
      String extension = FileUtils.getExtension(myItem.entry.getName());
      if ((extension != null)
          && extension.equalsIgnoreCase("txt"))
      {
        sendIntent.setType("binary/raw");
      }
      else
      {
        mime = MimeUtils.getMimeTypeFromExtension2(extension);
        sendIntent.setType((mime != null && mime.length() > 0) ? mime
            : "application/*");
      }

      new ScanMediaTask(getActivity())
      {
        @Override
        protected void onPostExecute(ArrayList<Uri> uris)
        {
          if (progressDialog.isResumed())
          {
            progressDialog.dismiss();
            // A single item is sent only when the scan returned at least one URI, and the first
            // one is used.
            if (uris != null && uris.size() > 0)
            {
              sendIntent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
              OpenFragment.this.getActivity().startActivity(
                  Intent.createChooser(sendIntent,
                      OpenFragment.this.getString(R.string.dialog_title_send)));
            }
          }
        }

        @Override
        protected void onPreExecute()
        {
          super.onPreExecute();

          progressDialog = new ProgressDialogFragment();
          Bundle args = new Bundle();
          args.putString("message", OpenFragment.this.getString(R.string.msg_processing));
          progressDialog.setArguments(args);
          progressDialog.show(OpenFragment.this.getFragmentManager(), "progress_dlg");
        }
      }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Uri[] { uri });
    }
    // Set as soon as the task starts, so the next onResume, for example on return from the
    // chooser, reloads the listing.
    refreshPending = true;
  }

  @Override
  public void onActivityResult(int requestCode,
                               int resultCode,
                               Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);

    if (getView() == null)
      return;

    actionPending = false;
    // A cancelled result can still carry is_dirty_list true, which triggers a refresh before
    // returning.
    if (resultCode == Activity.RESULT_CANCELED)
    {
      if (data != null)
      {
        boolean isDirty = data.getBooleanExtra("is_dirty_list", false);
        if (isDirty)
        {
          refresh();
        }
      }
      return;
    }
    // Copy and move use whatever entries are checked now, so the selection has to survive while
    // the chooser is open; onStart keeps it while selectMode is true.
    switch (requestCode)
    {
    case 1: // copy to
    {
      ArrayList<ListItem> items = this.getCheckedItems();
      String path = data.getStringExtra("file_path");
      copyItems(items.toArray(new ListItem[items.size()]), path);
      break;
    }
    case 2: // move to
    {
      ArrayList<ListItem> items = this.getCheckedItems();
      String path = data.getStringExtra("file_path");
      moveItems(items.toArray(new ListItem[items.size()]), path);
      break;
    }
    case MODE_CREATE_NEW_FOLDER:
    {
      String path = data.getStringExtra("file_path");
      // The folder is created only when the path does not exist yet. A failure shows a toast and
      // returns without refreshing, and an existing path falls through without a refresh.
      if (!(new File(path).exists()))
      {
        if (!FileUtils.ensureDirectory(path))
        {
          Toast.makeText(getActivity(),
              R.string.msg_failed_to_work_in_extsd, Toast.LENGTH_SHORT).show();
          return;
        }
        refresh();
      }
      break;
    }
    }
  }

  /**
   * Returns false silently when external storage is not mounted. When the target is missing it
   * shows its name in a toast, reloads the current location and returns false; otherwise it
   * returns true.
   */
  private boolean checkFileExists(File file)
  {
    if (!LauncherUtils.isExternalStorageMounted())
    {
      return false;
    }
    else if (!file.exists())
    {
      String msgFormat = getString(R.string.msg_file_not_found);
      String message = String.format(msgFormat, file.getName());
      Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
      onLocationChanged(currentEntry);
      return false;
    }
    return true;
  }

  protected final void showProgressDialog(String message)
  {
    // Each call makes a new dialog and replaces the stored reference; commitAllowingStateLoss lets
    // the dialog be added even after state was saved.
    progressDialog = new ProgressDialogFragment();
    Bundle args = new Bundle();
    args.putString("message", message);
    progressDialog.setArguments(args);
    FragmentTransaction ft = getFragmentManager().beginTransaction();
    ft.add(progressDialog, "progress_dlg");
    ft.commitAllowingStateLoss();
  }

  protected final void dismissProgressDialog()
  {
    if (progressDialog != null)
    {
      // Dismissal tolerates state loss, and clearing the reference makes repeated calls do
      // nothing.
      progressDialog.dismissAllowingStateLoss();
      progressDialog = null;
    }
  }

  @Override
  public final void onSortChanged(boolean shouldSort,
                                  boolean isAscending,
                                  int key)
  {
    actionPending = false;
    // Sorting happens only when the dialog asks for it and the fragment is visible with a view.
    if (!shouldSort)
      return;

    if (!isVisible())
      return;

    if (getView() == null)
      return;

    // Sorting reorders positions, so select mode ends first; otherwise checked positions would
    // mark other entries.
    this.exitSelectMode();

    Locale current = getResources().getConfiguration().locale;
    // The comparator depends on the current locale, the chosen key and the order.
    Comparator<ListItem> comparator =
        FileComparators.getComparator(current, key, isAscending);
    adapter.sort(comparator);
    adapter.notifyDataSetChanged();

    // Key and order are stored under open_storage, where the sort button reads them back next
    // time.
    LauncherPreferences.getInstance(getActivity()).setSortBy("open_storage", key);
    LauncherPreferences.getInstance(getActivity()).setOrderBy("open_storage", isAscending);
  }

  @Override
  public final void onRenamed(boolean doRename,
                              String newName)
  {
    actionPending = false;
    if (!isVisible() || getView() == null)
    {
      return;
    }

    if (!doRename)
      return;

    ArrayList<ListItem> items = getCheckedItems();
    if (items.size() != 1)
      return; // assert(false)

    // The old path and the new name are passed as one String array, which RenameTask casts back.
    ListItem item = items.get(0);
    new RenameTask()
        .execute(new String[] { item.entry.getPath(), newName });

  }

  /**
   * Renames one entry within its own directory off the main thread, then reloads the location,
   * leaves select mode and dismisses the progress dialog. On success it sends a MEDIA_SCAN
   * broadcast for the directory unless that directory is on an external storage path; on failure
   * it shows a toast.
   */
  final class RenameTask extends AsyncTask
  {
    private String oldPath;
    private String newPath;

    @Override
    protected Object doInBackground(Object[] params)
    {
      // execute() received a String array as its varargs, so params is that same array and the
      // cast restores the path and the new name.
      String[] paths = (String[]) params;
      oldPath = paths[0];
      String newName = paths[1];

      File oldFile = new File(oldPath);
      // The new file sits in the old file's parent, so a rename never moves the entry; /a/b/x.doc
      // with y.doc becomes /a/b/y.doc.
      File newFile = new File(oldFile.getParent(), newName);
      this.newPath = newFile.getPath();
      boolean result = oldFile.renameTo(newFile);
      if (result
          && getActivity() != null && isVisible())
      {
        if (currentEntry != null && !(currentEntry instanceof EmptyFileEntry)
            && !StoragePaths.isExternalStoragePath(currentEntry.getPath()))
        {
          Activity activity = getActivity();
          MimeUtils.getMimeTypeFromPath(newPath);
          // After a successful rename outside external storage paths, the media index is updated
          // from the old path to the new one.
          MediaScanner.updateMediaPath(activity, oldPath, newPath);
        }
      }
      return result;
    }

    @Override
    protected void onPostExecute(Object result)
    {
      Boolean success = (Boolean) result;
      // When the fragment is no longer visible, it returns without any UI work.
      if (getActivity() == null || !isVisible())
      {
        return;
      }

      // Reloading the location replaces the renamed entry in the listing.
      onLocationChanged(currentEntry);
      OpenFragment.this.exitSelectMode();
      OpenFragment.this.dismissProgressDialog();
      if (success)
      {
        if (currentEntry != null && !(currentEntry instanceof EmptyFileEntry)
            && !StoragePaths.isExternalStoragePath(currentEntry.getPath()))
        {
          getActivity().sendBroadcast(
              new Intent("android.intent.action.MEDIA_SCAN",
                  FileUriUtils.getMediaUri(getActivity(), currentEntry.getPath())));
        }
      }
      else
      {
        Toast.makeText(getActivity(),
            R.string.msg_failed_to_work_in_extsd, Toast.LENGTH_SHORT).show();
      }
    }

    @Override
    protected void onPreExecute()
    {
      OpenFragment.this.showProgressDialog(getString(R.string.msg_processing));
    }
  }

  @Override
  public final void onSearchSubmitted(boolean doSubmit,
                                      String key)
  {
    actionPending = false;
    if (!isVisible() || getView() == null)
      return;

    if (getActivity() instanceof Searchable)
    {
      // The keyword is stored in the activity before showing results, so onResume can show them
      // again.
      if (doSubmit)
      {
        ((Searchable) getActivity()).setSearchKeyword(key);
        showSearchResults(key);
      }
    }
  }

  /**
   * 외부저장미디어 그리드뷰 목록을 대치할 SearchFragment 출력과 프래그먼트
   * 스택을 관리하기 위해 트랜잭션 개시
   * @param key Search 실행 키워드
   */
  private void showSearchResults(String key)
  {
    FragmentManager fm = getFragmentManager();
    FragmentTransaction transaction = fm.beginTransaction();
    // An existing SearchFragment is reused by tag; otherwise a new one is created.
    Fragment fragment = fm.findFragmentByTag("SearchFragment");
    if (fragment == null)
    {
      fragment = new SearchFragment();
    }
    // SearchFragment 인자전달을 위한 Bundle 생성
    Bundle bundle = new Bundle();
    bundle.putString("keyword", key);
    // open_storage is the same key this fragment uses for its sort preferences.
    bundle.putString("tag", "open_storage");
    fragment.setArguments(bundle);
    // replace puts the search fragment in the content container in place of this one, with no back
    // stack entry added.
    transaction.replace(R.id.content_navlauncher, fragment, "SearchFragment");
    transaction.commitAllowingStateLoss();
    // The activity's search flag is what onResume checks to show the results again.
    if (getActivity() instanceof Searchable)
      ((Searchable) getActivity()).setIsSearch(true);
  }

  @Override
  public final void onConfirm(boolean doDelete)
  {
    actionPending = false;
    if (!isVisible() || getView() == null)
      return;
    if (!doDelete)
      return;

    // Deletion runs in a DeleteTask on whatever entries are checked when the user confirms.
    ArrayList<ListItem> items = getCheckedItems();
    new DeleteTask().execute(items.toArray(new ListItem[items.size()]));
  }

  /**
   * Deletes the entries recursively off the main thread, then removes them from the adapter, scans
   * them, leaves select mode and broadcasts MEDIA_SCAN for the directory.
   */
  final class DeleteTask extends AsyncTask
  {
    private ListItem[] items;

    @Override
    protected Object doInBackground(Object[] params)
    {
      // params is the ListItem array passed to execute and is kept for onPostExecute.
      items = (ListItem[]) params;
      for (ListItem temp : items)
      {
        // A failure on one entry is only printed, and the loop goes on with the rest.
        File item = (File) temp.entry;
        try
        {
          LauncherUtils.deleteRecursively(OpenFragment.this.getActivity(), item);
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
      return null;
    }

    @Override
    protected void onPreExecute()
    {
      OpenFragment.this.showProgressDialog(getString(R.string.msg_processing));
    }

    @Override
    protected void onPostExecute(Object result)
    {
      // Turning off notify-on-change keeps each remove from redrawing; the single
      // notifyDataSetChanged below redraws once.
      OpenFragment.this.adapter.setNotifyOnChange(false);
      for (ListItem item : items)
      {
        // Each entry is given to MediaScanner and removed from the adapter directly instead of the
        // directory being reloaded.
        MediaScanner.scanFile(OpenFragment.this.getActivity(), (LocalFile) item.entry, true);
        OpenFragment.this.adapter.remove(item);
      }
      OpenFragment.this.exitSelectMode();
      adapter.notifyDataSetChanged();
      if (currentEntry != null)
      {
        // The broadcast covers the whole current directory.
        getActivity().sendBroadcast(
            new Intent("android.intent.action.MEDIA_SCAN",
                FileUriUtils.getMediaUri(getActivity(), currentEntry.getPath())));
      }
      OpenFragment.this.dismissProgressDialog();
    }
  }

  private void copyItems(ListItem[] items,
                         String output)
  {
    File outputDir = new File(output);
    // A destination that is missing or on unmounted storage stops the copy before any checks.
    if (!checkFileExists(outputDir))
    {
      return;
    }

    if (items.length > 0)
    {
      for (ListItem item : items)
      {
        if (!item.entry.isDirectory())
          continue;

        // A directory cannot be copied into itself or below itself. With src /s/docs, the output
        // /s/docs/sub matches and is refused; /s/docs2 does not match because the separator is
        // appended.
        String src = ((LocalFile) item.entry).getAbsolutePath();
        // Cannot copy a directory into itself or one of its children
        if (src.length() > 0
            && (output.equals(src) || output.startsWith(src + File.separator)))
        {
          Toast.makeText(getActivity(),
              R.string.msg_cannot_work_to_same_path, Toast.LENGTH_LONG).show();
          return;
        }
      }
    }
    // The array becomes the task's params.
    new CopyTask(getActivity(), output).execute(items);
  }

  private void moveItems(ListItem[] items,
                         String output)
  {
    File outputDir = new File(output);
    if (!checkFileExists(outputDir))
    {
      return;
    }

    if (items.length > 0)
    {
      for (ListItem item : items)
      {
        // The first entry that fails a check aborts the whole move with a toast.
        File src = (LocalFile) item.entry;

        // Cannot move to same parent directory
        if (src.getParentFile().getAbsolutePath().equals(outputDir.getAbsolutePath()))
        {
          Toast.makeText(getActivity(),
              R.string.msg_cannot_move_to_same_path, Toast.LENGTH_LONG).show();
          return;
        }
        // Cannot move to a child of source directory
        String srcPath = src.getAbsolutePath();
        String outputPath = outputDir.getAbsolutePath();
        // The separator makes /s/a2 pass when the source is /s/a, while /s/a itself and /s/a/x are
        // refused.
        if (outputPath.equals(srcPath) || outputPath.startsWith(srcPath + File.separator))
        {
          Toast.makeText(getActivity(),
              R.string.msg_cannot_work_to_same_path, Toast.LENGTH_LONG).show();
          return;
        }
      }
    }
    new MoveTask(getActivity(), output).execute(items);
  }

  /**
   * Copies entries into a destination while a SingleLineProgressDialog shows progress in
   * hundredths: each finished entry is worth 100 and the current file adds its own percentage.
   */
  final class CopyTask extends AsyncTask
      implements
      SingleLineProgressDialog.ProgressCancelListener
  {
    private SingleLineProgressDialog progressDialog;
    /**
     * needProgress is the total number of entries counted before copying, and nowProgress the
     * number already finished.
     */
    private int needProgress;
    private int nowProgress;
    private Context context;
    private String destination;
    private String currentName;
    /**
     * Set by the dialog's cancel callback and checked by the worker between reads and entries.
     */
    private boolean cancelled;

    public CopyTask(Context context, String destination)
    {
      this.context = context;
      this.destination = destination;
      currentName = "";
      cancelled = false;
    }

    @Override
    protected Object doInBackground(Object[] params)
    {
      return copyAll((ListItem[]) params);
    }

    @Override
    protected void onPostExecute(Object result)
    {
      if (progressDialog != null)
      {
        progressDialog.dismiss();
        progressDialog = null;
      }
      OpenFragment.this.exitSelectMode();
      onLocationChanged(currentEntry);
      if (!(Boolean) result)
      {
        Toast.makeText(getActivity(),
            R.string.msg_failed_to_work_in_extsd, Toast.LENGTH_SHORT).show();
      }
    }

    @Override
    protected void onProgressUpdate(Object[] values)
    {
      Integer[] progress = (Integer[]) values;
      super.onProgressUpdate((Object[]) progress);

      // A single value is the percentage of the current file; no value marks one finished entry
      if (progress.length == 1 && needProgress > 0)
      {
        // For example, with needProgress 3, nowProgress 1 and a value of 40, the maximum is 300
        // and the progress 140. An empty update raises nowProgress to 2, shown as 200 of 300.
        progressDialog.updateProgress(currentName, needProgress * 100, progress[0]
            + nowProgress * 100);
      }
      else
      {
        nowProgress++;
        progressDialog.updateProgress(currentName, needProgress * 100, nowProgress
            * 100);
      }
    }

    @Override
    protected void onPreExecute()
    {
      // The dialog gets this task as its cancel listener.
      progressDialog = SingleLineProgressDialog.newInstance(this);
      Bundle args = new Bundle();
      args.putString("title", context.getString(R.string.msg_copying));
      progressDialog.setArguments(args);
      FragmentTransaction ft = getFragmentManager().beginTransaction();
      ft.add(progressDialog, "s_progress_dlg");
      ft.commitAllowingStateLoss();
      // Both counters are reset on the main thread before the worker starts.
      nowProgress = 0;
      needProgress = 0;
    }

    /**
     * Counts every entry first and then copies each one into the destination. countFiles counts a
     * directory as 1 plus its contents, which matches copyFile publishing once per directory and
     * once per file; a directory with two files and a subdirectory holding one file counts
     * 1+2+(1+1) = 5.
     */
    private Boolean copyAll(ListItem... items)
    {
      boolean success = true;
      this.publishProgress(new Integer[] { 0 });

      int total = 0;
      for (ListItem tmp : items)
      {
        if (tmp.entry.isDirectory())
          total += countFiles((File) tmp.entry);
        else
          total++;
      }
      needProgress = total;

      // The first IOException stops the remaining entries and makes the result false.
      for (ListItem temp : items)
      {
        if (cancelled)
        {
          // cancel(true) makes AsyncTask call onCancelled instead of onPostExecute; the loop goes
          // on, but copyFile returns at once after cancellation.
          cancel(true);
        }
        try
        {
          copyFile((File) temp.entry, new File(destination));
        }
        catch (IOException e)
        {
          e.printStackTrace();
          success = false;
          break;
        }
      }
      return success;
    }

    @Override
    protected void onCancelled()
    {
      super.onCancelled();

      if (progressDialog != null)
      {
        progressDialog.dismiss();
        progressDialog = null;
      }
      OpenFragment.this.exitSelectMode();
      onLocationChanged(currentEntry);
    }

    /**
     * A directory gets a new directory in outputDir named through FileUtils.uniqueFile, one
     * progress step, and a recursive copy of its children. A file is copied by stream to a target
     * from uniqueFile, scanned, and then counted as one step.
     */
    private void copyFile(File input,
                          File outputDir)
        throws IOException
    {
      if (cancelled)
      {
        cancel(true);
        return;
      }
      currentName = input.getName();

      if (input.isDirectory())
      {
        if (!outputDir.exists())
        {
          if (!outputDir.mkdir())
            throw new IOException();
        }

        File dest = FileUtils.uniqueFile(outputDir, input.getName());
        // A null name or a directory that cannot be created aborts with IOException, which copyAll
        // treats as failure.
        if ((dest == null) || (!dest.exists() && !dest.mkdir()))
          throw new IOException();

        this.publishProgress(new Integer[0]);

        String[] children = input.list();
        // If the directory cannot be listed, its children are skipped and only its own step has
        // been counted.
        if (children == null)
          return;
        for (String each : children)
        {
          copyFile(new File(input, each), dest);
        }
        return;
      }

      File file = FileUtils.uniqueFile(outputDir, input.getName());
      FileInputStream in = null;
      FileOutputStream out = null;

      try
      {
        in = new FileInputStream(input);
        out = new FileOutputStream(file);

        copyStream(input, in, out);
      }
      catch (FileNotFoundException e)
      {
        Logger.errorWithThrowable("APL", e.getMessage(), e);
        // FileNotFoundException is rethrown as a plain IOException so copyAll's handler catches it
        // like the other failures.
        throw new IOException(e.getMessage());
      }
      catch (IOException e)
      {
        Logger.errorWithThrowable("APL", e.getMessage(), e);
        throw e;
      }
      finally
      {
        // Both streams are closed in finally, and close errors are only logged.
        this.closeQuietly(in);
        this.closeQuietly(out);
      }
      // The copied file is scanned after its streams are closed.
      MediaScanner.scanFile(OpenFragment.this.getActivity(), file, true);

      publishProgress(new Integer[0]);
    }

    private int countFiles(File file)
    {
      // A null file counts 0; a plain file or a directory that cannot be listed counts 1, for
      // itself.
      if (file == null)
        return 0;
      File[] contents = file.listFiles();
      if (contents == null)
        return 1;
      int numFiles = 1;
      for (File cnt : contents)
      {
        if (cnt.isDirectory())
        {
          numFiles += countFiles(cnt);
        }
        else
        {
          numFiles++;
        }
      }
      return numFiles;
    }

    @Override
    public final void onProgressCancelled()
    {
      // Called from the dialog; the worker sees it at its next check.
      cancelled = true;
    }

    private void closeQuietly(Closeable closeable)
    {
      if (closeable != null)
      {
        try
        {
          closeable.close();
        }
        catch (IOException e)
        {
          Logger.errorWithThrowable("APL", e.getMessage(), e);
        }
      }
    }

    private boolean copyStream(File inFile,
                               InputStream in,
                               OutputStream out)
        throws IOException
    {
      // Progress is published after each 40 KB chunk as a percentage of the file length: a
      // 102400-byte file gives 40, 80 and then 100.
      byte[] buf = new byte[40 * 1024];
      double inLength = inFile.length();
      currentName = inFile.getName();
      double position = 0;

      int length = 0;
      while (true)
      {
        if ((length = in.read(buf)) < 0)
        {
          break;
        }
        // Cancellation is checked after each read and before its write, and the method then
        // returns false.
        if (cancelled)
        {
          cancel(true);
          return false;
        }
        out.write(buf, 0, length);
        position += length;
        this.publishProgress(new Integer[] { (int) (position / inLength * 100) });
      }
      return true;
    }
  }

  /**
   * Moves entries into a destination under a plain progress dialog, trying a rename first and
   * falling back to copy-then-delete; entries that fail are gathered for a single toast.
   */
  final class MoveTask extends AsyncTask
  {
    /**
     * Written by the worker and read by onPostExecute after it finishes.
     */
    private ArrayList<ListItem> failedItems = new ArrayList<ListItem>();
    private Context context;
    private String destination;
    private boolean cancelled;

    @Override
    protected Object doInBackground(Object[] params)
    {
      return deleteAll((ListItem[]) params);
    }

    public MoveTask(Context context, String destination)
    {
      this.context = context;
      this.destination = destination;
      cancelled = false;
    }

    @Override
    protected void onPreExecute()
    {
      OpenFragment.this.showProgressDialog(context.getString(R.string.msg_moving));
    }

    private Void deleteAll(ListItem... items)
    {
      // Try a plain rename first; items that cannot be renamed are copied and then deleted
      ArrayList<ListItem> unmoved = new ArrayList<ListItem>();
      for (ListItem item : items)
      {
        LocalFile src = (LocalFile) item.entry;
        // The target name comes from FileUtils.uniqueFile in the destination. After a successful
        // rename both the old and the new path are scanned.
        File dest = FileUtils.uniqueFile(new File(destination), src.getName());
        if (!src.renameTo(dest))
        {
          unmoved.add(item);
        }
        else
        {
          MediaScanner.scanFile(OpenFragment.this.getActivity(), src, true);
          MediaScanner.scanFile(OpenFragment.this.getActivity(), dest, true);
        }
      }

      // A copy that fails or throws puts the entry in this list, and because deletion only follows
      // a successful copy, that source stays in place.
      ArrayList<ListItem> filteredItems = new ArrayList<ListItem>();
      for (ListItem item : unmoved)
      {
        if (cancelled)
        {
          cancel(true);
        }
        try
        {
          if (!copyFile((LocalFile) item.entry, new File(destination)))
             throw new IOException();
          // The source is deleted recursively only if it still exists after the copy.
          File src = new File(item.entry.getPath());
          if (src.exists())
            LauncherUtils.deleteRecursively(OpenFragment.this.getActivity(), src);
        }
        catch (IOException e)
        {
          filteredItems.add(item);
          e.printStackTrace();
        }
      }
      // The list built in this run replaces failedItems as a whole.
      failedItems = filteredItems;
      return null;
    }

    /**
     * Walks directories the same way as CopyTask's copyFile but copies files with
     * FileUtils.copyFile. MoveTask does not override onProgressUpdate, so its progress calls have
     * no visible effect.
     */
    private boolean copyFile(File input, File outputDir) throws IOException
    {
      if (cancelled)
      {
        cancel(true);
        return false;
      }
      if (input.isDirectory())
      {
        if (!outputDir.exists())
        {
          if (!outputDir.mkdir())
            throw new IOException();
        }
        File dest = FileUtils.uniqueFile(outputDir, input.getName());
        if ((dest == null) || (!dest.exists() && !dest.mkdir()))
        {
          throw new IOException();
        }
        this.publishProgress(new Void[0]);

        String[] children = input.list();
        // A directory that cannot be listed leaves its new copy empty and still counts as copied.
        if (children == null)
          return true;
        for (String each : children)
        {
          copyFile(new File(input, each), dest);
        }
      }
      else
      {
        FileUtils.copyFile(input, FileUtils.uniqueFile(outputDir, input.getName()));
      }
      return true;
    }

    @Override
    protected void onPostExecute(Object result)
    {
      OpenFragment.this.dismissProgressDialog();
      OpenFragment.this.exitSelectMode();
      onLocationChanged(currentEntry);
      // One toast covers any number of failed entries.
      if (failedItems.size() > 0)
      {
        Toast.makeText(getActivity(),
                       R.string.msg_failed_to_work_in_extsd, Toast.LENGTH_SHORT).show();
      }
    }
  }

  @Override
  public final boolean shouldDismiss()
  {
    // True only when no entry is checked.
    return getCheckedItems().size() == 0;
  }

  @Override
  public void onCreateOptionsMenu(Menu menu,
                                  MenuInflater inflater)
  {
    // The menu is cleared and inflated again, and wrapping the items as buttons gives them the
    // action views that onPrepareOptionsMenu wires up.
    menu.clear();
    inflater.inflate(R.menu.menu_open_navlauncher, menu);
    this.optionsMenu = menu;
    MenuHelper.wrapMenuItemsAsButtons(menu, getActivity());

    // Mode button visibility follows the same rule as in toggleViewMode.
    MenuHelper.setMenuItemVisible(optionsMenu, R.id.action_storage_mode_gridview, gridMode);
    MenuHelper.setMenuItemVisible(optionsMenu, R.id.action_storage_mode_list_normal, !gridMode);

    MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_storage_mode_select, true);
    MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_search, true);
    MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_sort, true);
    MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_new_folder, true);
    MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_refresh, true);

    // Item actions start disabled, and updateActionButtons below enables them for the current
    // checks.
    MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_rename, false);
    MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_copy, false);
    MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_move, false);
    MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_delete, false);
    MenuHelper.setMenuItemEnabled(optionsMenu, R.id.action_send, false);

    updateActionButtons();

    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public void onPrepareOptionsMenu(Menu menu)
  {
    // 메뉴 버튼 리스너 등록
    for (int i = 0; i < menu.size(); i++)
    {
      MenuItem item = menu.getItem(i);
      // Each item's action view is used as an ImageButton whose click is forwarded to
      // onOptionsItemSelected.
      ImageButton button = ((ImageButton) item.getActionView());
      final MenuItem tempItem = item;
      button.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          onOptionsItemSelected(tempItem);
        }
      });
    }
    super.onPrepareOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    int id = item.getItemId();
    // The list is disabled while an action is handled and enabled again by the delayed runnable at
    // the end.
    listView.setEnabled(false);
    if (id == R.id.action_storage_mode_gridview)
    {
      if (gridMode)
      {
        this.toggleViewMode();
      }
    }
    else if (id == R.id.action_storage_mode_list_normal)
    {
      if (!gridMode)
      {
        this.toggleViewMode();
      }
    }
    else if (id == R.id.action_storage_mode_select)
    {
      // The select button switches select mode on or off.
      if (selectMode)
        this.exitSelectMode();
      else
        this.enterSelectMode();
    }
    else if (id == R.id.action_new_folder)
    {
      Intent intent =
        new Intent("com.lordedor.intent.action.NEW_FOLDER");
      intent.setPackage(getActivity().getPackageName());
      // The new-folder activity gets the current path and module code, and its result comes back
      // under MODE_CREATE_NEW_FOLDER.
      intent.putExtra("current_path", currentEntry.getPath());
      intent.putExtra("module_code", LauncherUtils.getOfficeCode(getOfficeType()));
      startActivityForResult(intent, MODE_CREATE_NEW_FOLDER);
    }
    else if (id == R.id.action_refresh)
    {
      refresh();
      Toast.makeText(getActivity(), R.string.msg_refresh_complete, Toast.LENGTH_SHORT).show();
    }
    else if (id == R.id.action_rename)
    {
      // Rename, copy, move and search set actionPending; delete and send leave it as it is.
      actionPending = true;
      showRenameDialog();
    }
    else if (id == R.id.action_copy)
    {
      actionPending = true;
      startCopyChooser();
    }
    else if (id == R.id.action_move)
    {
      actionPending = true;
      startMoveChooser();
    }
    else if (id == R.id.action_delete)
    {
      showDeleteDialog();
    }
    else if (id == R.id.action_send)
    {
      shareSelectedItems();
    }
    else if (id == R.id.action_sort)
    {
      // A sort dialog found by tag is reused, and the listener is set only when a new one is
      // created.
      SortByDialogFragment dialog =
          (SortByDialogFragment) getFragmentManager().findFragmentByTag("sb_dialog");
      if (dialog == null)
      {
        dialog = new SortByDialogFragment();
        dialog.listener = this;
      }

      //현재 받아온 sort 설정 적용을위한 인자전달
      int sort = LauncherPreferences.getInstance(getActivity()).getSortBy("open_storage");
      // A negative stored sort type is clamped, so -1 becomes 0.
      sort = (sort < 0 ? 0 : sort); //예외처리.
      dialog.setSortType( sort );
      // A stored true order maps to ORDER_ASC, anything else to ORDER_DESC.
      dialog.setSortOrder(LauncherPreferences.getInstance(getActivity()).isOrderBy("open_storage") ?
              SortByDialog.ORDER_ASC : SortByDialog.ORDER_DESC );

      // The dialog is added only when it is not showing and no action is pending; actionPending
      // then blocks another sort dialog until onSortChanged clears it.
      if (!dialog.isVisible() && !actionPending)
      {
        actionPending = true;
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.add(dialog, "sb_dialog");
        ft.commitAllowingStateLoss();
      }
    }
    else if (id == R.id.action_search)
    {
      actionPending = true;
      SearchDialogFragment dialog =
          (SearchDialogFragment) getFragmentManager().findFragmentByTag("s_dialog");
      if (dialog == null)
      {
        dialog = SearchDialogFragment.newInstance();
        dialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
      }
      // The listener is set on both new and reused search dialogs so onSearchSubmitted receives
      // the result.
      dialog.listener = this;
      if (!dialog.isVisible())
      {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.add(dialog, "s_dialog");
        ft.commitAllowingStateLoss();
      }
    }

    //연속 클릭 방지 타이머
    new Handler().postDelayed(new Runnable()
    {
      @Override
      public void run() {
        // After 300 ms the list accepts touches again, whichever action was chosen.
        listView.setEnabled(true);
      }
    }, 300);

    // The base class still provides the return value.
    return super.onOptionsItemSelected(item);
  }
}
