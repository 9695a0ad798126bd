/*
 * Hosts a slide-document editor whose engine, HslApp, runs on native libraries loaded when the
 * class loads. onCreate does only shared initialization. The engine, its two listeners, the six
 * layout views in a ViewFlipper and the managers are built lazily the first time the
 * open-file-chooser menu item is picked, and most other menu items are refused while app is still
 * null. The engine calls back through AppListener and FrameListener to pick the displayed layout,
 * refresh views and enter or leave a full-screen slide show, which is the second child of a
 * ViewSwitcher. Engine layout numbers 1–6 differ from flipper child indexes 0–5; setActiveLayout2
 * holds the mapping. Input resets the autosave idle timer, onResume and onPause start and stop the
 * timers, and onDestroy releases everything in a fixed order.
 */
package com.lordedor.office.hshow.TestActivity;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SubMenu;
import android.view.View;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;
import android.widget.ViewSwitcher;

import com.lordedor.office.common.FileChooserActivity;
import com.lordedor.office.common.FileFinderActivity;
import com.lordedor.office.common.HncFontList;
import com.lordedor.office.common.HncGlobalSettings;
import com.lordedor.office.common.HncMemory;
import com.lordedor.office.common.HncResManager;
import com.lordedor.office.common.HspBitmapLoader;
import com.lordedor.office.common.HspClipboardManager;
import com.lordedor.office.common.HspLib;
import com.lordedor.office.common.HspSharedPreferences;
import com.lordedor.office.common.ViewCleaner;
import com.lordedor.office.common.AppInitializer;
import com.lordedor.office.hshow.AppDataExtractor;
import com.lordedor.office.hshow.AutoSaveManager;
import com.lordedor.office.hshow.HslApp;
import com.lordedor.office.hshow.NativeLibraries;
import com.lordedor.office.hshow.R;
import com.lordedor.office.hshow.layout.HslLayoutHandoutMaster;
import com.lordedor.office.hshow.layout.HslLayoutNormal;
import com.lordedor.office.hshow.layout.HslLayoutSlideMaster;
import com.lordedor.office.hshow.layout.HslLayoutSlideNote;
import com.lordedor.office.hshow.layout.HslLayoutSlideNoteMaster;
import com.lordedor.office.hshow.layout.HslLayoutSlideSorter;
import com.lordedor.office.hshow.slideshow.HslSlideShowEditManager;
import com.lordedor.office.hshow.slideshow.HslSlideShowRunShowView;

import java.io.File;

public class HslActivity extends Activity {

	static {
		// Runs once when the class is loaded, before any instance or onCreate exists.
		NativeLibraries.loadNativeLibraries();
	}

	/**
	 * Built with a null argument during the lazy setup and destroyed in onDestroy.
	 */
	private HspBitmapLoader bitmapLoader;

	/**
	 * Each dialog built by onCreateDialog gets one of these. It treats the recovery prompt (id 1)
	 * specially, swallows the search key for every dialog and warns on Back for the others.
	 */
	protected final class DialogKeyListener implements DialogInterface.OnKeyListener {

		/**
		 * Per-listener state, so the count starts again for each dialog that onCreateDialog
		 * builds.
		 */
		private boolean backPressedOnce = false;

		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			// For the recovery prompt, Back never reaches the dialog. The first press only shows
			// the warning and the second finishes the activity, and returning true consumes both
			// presses.
			if (dialogId == 1) {
				if (event.getAction() == KeyEvent.ACTION_DOWN
						&& keyCode == KeyEvent.KEYCODE_BACK) {
					// the second back press discards the autosaved file
					if (backPressedOnce)
						finish();
					else {
						Toast.makeText(
								HslActivity.this,
								"The autosaved file will be removed if you press Back button one more time.",
								Toast.LENGTH_SHORT).show();
						backPressedOnce = true;
					}
					return true;
				}
			}

			if (keyCode == KeyEvent.KEYCODE_SEARCH)
				return true;

			// Returning false leaves the dialog's own Back handling in place; only the shared
			// toast is shown.
			if (event.getAction() == KeyEvent.ACTION_DOWN
					&& keyCode == KeyEvent.KEYCODE_BACK) {
				toast.setText("This operation cannot be canceled while saving is in progress.");
				toast.show();
			}
			return false;
		}

	}

	/**
	 * Null until the lazy setup in onOptionsItemSelected and again after onDestroy.
	 * onOptionsItemSelected uses that null as its "not initialised" test.
	 */
	HslApp app;
	private HslActivity.AppListener appListener;
	private HncResManager resManager;
	private HspClipboardManager clipboardManager;
	/**
	 * Input and lifecycle callbacks can arrive before the lazy setup, which is why most uses check
	 * for null.
	 */
	AutoSaveManager autoSaveManager;

	@Override
	public void onLowMemory() {
		Toast.makeText(this, "Memory low", Toast.LENGTH_SHORT).show();
		super.onLowMemory();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// No content view is set here, so the window stays empty until the file-chooser item
		// builds the layouts.
		AppInitializer.initialize(this);
	}

	@Override
	protected Dialog onCreateDialog(int id, Bundle args) {
		// Recorded so DialogKeyListener can tell whether the recovery prompt was the last dialog
		// created.
		this.dialogId = id;
		Dialog dialog = null;

		switch (id) {
		case 1:
			// The prompt body is built in code as a vertical stack of the question and the
			// warning.
			LinearLayout dialogLayout = new LinearLayout(this);
			dialogLayout.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);

			TextView dialogTitle = new TextView(this);
			dialogTitle.setTextAppearance(this,
					android.R.attr.textAppearanceMedium);
			dialogTitle
					.setText("Previous document session ended abnormally.\nDo you want to retrieve the autosaved file?");
			TextView dialogWarn = new TextView(this);
			dialogWarn.setTextAppearance(this,
					android.R.attr.textAppearanceMedium);
			dialogWarn
					.setText("The autosaved file will be removed if you select \"Remove\" button.");
			lp.setMargins(10, 10, 0, 0);
			dialogLayout.addView(dialogTitle, lp);
			lp.setMargins(10, 10, 0, 10);
			dialogLayout.addView(dialogWarn, lp);

			AlertDialog.Builder retrieveAlert = new AlertDialog.Builder(this);
			retrieveAlert.setTitle( "Autosaved File");
			retrieveAlert.setView(dialogLayout);
			// Back and outside touches do not cancel it; Back is handled only by the
			// DialogKeyListener attached below.
			retrieveAlert.setCancelable(false);
			retrieveAlert.setPositiveButton( "Retrieve",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
							// openDocument reads its path from the intent data, so pointing the
							// data at the recoverable autosave file makes it open that file
							// instead.
							getIntent()
									.setData(
											Uri.fromFile(new File(
													autoSaveManager
															.getRecoverableFilePath())));
							openDocument();
						}
					});
			retrieveAlert.setNegativeButton( "Remove",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Finishes the activity without opening any document.
							finish();
						}
					});
			dialog = retrieveAlert.create();
			break;

		}

		dialog.setOnKeyListener(new DialogKeyListener());

		return dialog;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Any key press counts as user activity for the autosave idle timer.
		if (autoSaveManager != null)
			autoSaveManager.resumeIdleTimer();

		if (keyCode == KeyEvent.KEYCODE_F5) {
			// F5 starts the slide show when it is not already running
			if (slideShowView == null || slideShowView.isNowShowing() == false) {
				app.onCommandAction(53443);
			}
		}

		// While the show runs, keys go to the run-show view and then still to super.onKeyDown.
		if (slideShowView != null && slideShowView.isNowShowing()) {
			slideShowView.onKeyDown(keyCode, event);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (autoSaveManager != null) {
			autoSaveManager.resumeIdleTimer();
		}
		// onTouchEvent only gets touches that no view consumed; onUserInteraction below covers the
		// rest.
		return super.onTouchEvent(event);
	}

	@Override
	public void onUserInteraction() {
		if (autoSaveManager != null)
			autoSaveManager.resumeIdleTimer();

		super.onUserInteraction();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.libshow_overflow_menus, menu);
		SubMenu sub = menu.addSubMenu("Dev Menu");
		// Item 0 of the dev submenu consumes its own click, so onOptionsItemSelected does not see
		// it.
		sub.add(0, 0, 0, "Do autosave now").setOnMenuItemClickListener(
				new MenuItem.OnMenuItemClickListener() {
					@Override
					public boolean onMenuItemClick(MenuItem item) {
						if (autoSaveManager != null)
							autoSaveManager.doAutosave2();
						return true;
					}
				});
		return true;
	}
	/**
	 * Application data directory under the internal files dir, published as the HNC_DIR global
	 * setting during the lazy setup.
	 */
	private File hncDir;
	private File tmpDir;
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// Before setup, only the chooser, finish and home items are handled; every other item
		// returns false, so no branch below touches a null app.
		if (app == null && id != R.id.libhshow_menu_open_file_chooser
				&& id != R.id.libhshow_menu_finish && id != android.R.id.home)
			return false;
		if (id == R.id.libhshow_menu_open_search) {
			// Request code 1; onActivityResult opens the returned file.
			Intent i = new Intent(this, FileFinderActivity.class);
			startActivityForResult(i, 1);
			return true;
		}
		
		else if (id == R.id.libhshow_menu_open_file_chooser) {
		{
			// One-time setup guarded by app == null. Picking the item again skips straight to
			// reopening the chooser.
			if (app == null) {
			hncDir = new File(getFilesDir(), "hnc");
			// The global setting is written before the app data is extracted and before the engine
			// is created.
			HncGlobalSettings.setString("HNC_DIR",
					hncDir.getAbsolutePath());
			tmpDir = new File(hncDir, "tmp");

			// Bundled app data is copied only when it is newer than the copy already extracted.
			if (AppDataExtractor.isAppDataNewer(this)) {
				AppDataExtractor.extractAppData(this.getBaseContext());
			}

			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);

			// Scale relative to 320 dpi: a 480 dpi screen gives 1.5 and a 160 dpi screen gives
			// 0.5.
			float dpi = metrics.densityDpi / 320f;
			app = new HslApp();
			appListener = new AppListener();
			resManager = new HncResManager(this);

			clipboardManager = HspClipboardManager.getInstance();
			clipboardManager.setLabel("HShow");

			autoSaveManager = new AutoSaveManager(this, app);
			bitmapLoader = new HspBitmapLoader(null);

			// Both listeners are attached before initialize, so any callback raised during
			// initialization has a receiver.
			app.setListener(appListener);
			app.setFrameListener(new FrameListener());

			app.initialize(dpi, false);

			// The user name is the system "device_name" setting when it is set and non-empty,
			// otherwise Build.MODEL. For example, a null or "" setting yields the model name.
			String strDeviceName = "";
			if (Settings.System.getString(getContentResolver(),
					"device_name") != null) {
				strDeviceName = Settings.System.getString(getContentResolver(),
						"device_name");
			}

			if (strDeviceName.isEmpty())
				strDeviceName = android.os.Build.MODEL;

			app.setUserName(strDeviceName);

			flipper = new ViewFlipper(this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);

			normalLayout = new HslLayoutNormal(this, app, null);
			slideMasterLayout = new HslLayoutSlideMaster(this, app, null);
			slideNoteMasterLayout = new HslLayoutSlideNoteMaster(this, app, null);
			slideNoteLayout = new HslLayoutSlideNote(this, app, null);
			handoutMasterLayout = new HslLayoutHandoutMaster(this, app, null);
			slideSorterLayout = new HslLayoutSlideSorter(HslActivity.this, app);

			// These fixed indexes 0–5 are what getDisplayedChild returns. setEditViewVisibility,
			// onConfigurationChanged, changePage2 and setActiveLayout2 switch on them, so the
			// order must not change.
			flipper.addView(normalLayout, 0, params);
			flipper.addView(slideMasterLayout, 1, params);
			flipper.addView(slideNoteMasterLayout, 2, params);
			flipper.addView(slideNoteLayout, 3, params);
			flipper.addView(handoutMasterLayout, 4, params);
			flipper.addView(slideSorterLayout, 5, params);

			// Child 0 is the flipper; runShow2 adds the run-show view as child 1 and switches
			// between the two.
			switcher = new ViewSwitcher(this);
			switcher.addView(flipper);

			setContentView(switcher);

			tooltip = Toast.makeText(this, "", Toast.LENGTH_SHORT);
			View tooltipView = getLayoutInflater().inflate(
					R.layout.libhshow_tooltip, null);
			tooltip.setView(tooltipView);
			tooltip.setGravity(Gravity.TOP | Gravity.RIGHT, 0, 0);

			// Shared toast reused for messages such as the one in DialogKeyListener.
			toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);

			slideShowEditManager = new HslSlideShowEditManager(this, app);

			// findMenuAction dereferences this, so it must exist before any command lookup.
			menuHandler = new CommandMap(this);
			// Called only after every layout, manager and listener above exists.
			app.setInitFrame(true);
			}

			Intent fileChooserIntent = new Intent(this,
					FileChooserActivity.class);
			// The chooser shows only ppt, pptx and show files; request code 2 marks its result.
			fileChooserIntent.putExtra(
					"file-filter-key",
					new String[] { "ppt", "pptx", "show" });
			startActivityForResult(fileChooserIntent, 2);

			return true;
		}
		}
		else if (id == R.id.libhshow_menu_open) {
			// If a recoverable autosave exists, the user chooses through dialog 1; otherwise the
			// intent's document, or a new one, opens directly.
			if (autoSaveManager.findRecoverableFile()) {
				showDialog(1);
				if (Build.VERSION.SDK_INT == 11 || Build.VERSION.SDK_INT == 12) {
					// showDialog caches dialog 1, so dismissing and showing again reuses it
					// without calling onCreateDialog.
					dismissDialog(1);
					showDialog(1);
				}
			} else {
				openDocument();
			}
			return true;
		} else if (id == R.id.libhshow_menu_close) {
			// Only the layouts' views are torn down; no call is made to app, and the layouts are
			// not rebuilt here.
			normalLayout.release();
			slideMasterLayout.release();
			slideNoteMasterLayout.destroyEditorPane();
			slideNoteLayout.destroyEditorPane();
			handoutMasterLayout.destroyEditorPane();
			slideSorterLayout.destroySorterView();
			Toast.makeText(this, "close", Toast.LENGTH_SHORT).show();

			return true;
		}

		else if (id == R.id.libhshow_menu_save) {
			// The save path is the intent's data path, the file openDocument opened.
			Uri data = getIntent().getData();
			// sb keeps the original path unchanged; path is rewritten into the backup name when
			// backups are on.
			StringBuilder sb = new StringBuilder(data.getPath());
			String path = sb.toString();

			boolean isBackup = HspSharedPreferences.sharedPreferences()
					.getBoolean("hsl_pref_backupfile", false);
			if (isBackup) {
				// keep the previous file as a ".bak" copy before saving
				int endIdx = path.lastIndexOf('.');
				if (endIdx > 0)
					path = path.substring(0, endIdx);
				path += ".bak";

				File srcFile = new File(sb.toString());
				File tgrFile = new File(path);
				// The original file is moved to the backup name before app.save writes a new file
				// at the original path.
				srcFile.renameTo(tgrFile);
			}
			app.save(sb.toString(), "type", "option", null, null, null);

			Toast.makeText(this, "save : " + sb, Toast.LENGTH_SHORT).show();

			return true;
		}

		else if (id == R.id.libhshow_menu_finish) {

			Toast.makeText(this, "finish", Toast.LENGTH_SHORT).show();

			finish();
			return true;
		} else if (id == android.R.id.home) {
			finish();
			return true;
		} else if (id == R.id.libhshow_menu_preference) {
			Intent intent = new Intent(this, HslPreferenceActivity.class);
			// The preference screen receives the engine's read-only state.
			intent.putExtra("isreadonly", app.isReadOnly());
			startActivity(intent);
			return true;
		}

		// Any other id is looked up in the CommandMap and run with a null argument; unmatched ids
		// return false.
		MenuCommand command = findMenuAction(id);
		if (command != null) {
			command.execute(null);
			return true;
		}

		return false;
	}

	/**
	 * Opens the file named by the intent's data path, or creates a new document when there is
	 * none. The toast shows 1 or 0 for a new document, otherwise the code returned by open.
	 */
	public final void openDocument() {
		int res = 0;
		// Starts empty, so a missing data URI leads to newDocument.
		String path = new String();
		{
			Uri data = getIntent().getData();
			if (data != null) {
				path = data.getPath();
			}
			if (path.isEmpty()) {
				res = app.newDocument() ? 1 : 0;
			} else {
				res = app.open(path, null, null, null, false);
			}
		}
		Toast.makeText(this, "open : " + res + "_" + path, Toast.LENGTH_SHORT)
				.show();
	}

	ViewFlipper flipper;
	ViewSwitcher switcher;
	/**
	 * Null until the first runShow2, then reused for later shows; destroyed in onDestroy.
	 */
	HslSlideShowRunShowView slideShowView;

	HslLayoutNormal normalLayout;
	HslLayoutSlideMaster slideMasterLayout;
	HslLayoutSlideNoteMaster slideNoteMasterLayout;
	HslLayoutSlideNote slideNoteLayout;
	HslLayoutHandoutMaster handoutMasterLayout;
	HslLayoutSlideSorter slideSorterLayout;

	private Toast tooltip;
	Toast toast;
	private int dialogId;
	private HslSlideShowEditManager slideShowEditManager;

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// 0 means landscape and 1 anything else; onInitLayout and setActiveLayout2 use the same
		// mapping.
		int layoutMode = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? 0
				: 1;

		// Only the displayed layout is re-laid out. A hidden layout gets the current orientation
		// when setActiveLayout2 shows it.
		switch (flipper.getDisplayedChild()) {
		case 0:
			normalLayout.applyOrientation(layoutMode, true, true);
			break;
		case 1:
			slideMasterLayout.applyOrientation(layoutMode, true, true);
			break;
		case 2:
			slideNoteMasterLayout.showEditorPane(layoutMode, true, true);
			break;
		case 3:
			slideNoteLayout.showEditorPane(layoutMode, true, true);
			break;
		case 4:
			handoutMasterLayout.showEditorPane(layoutMode, true, true);
			break;
		case 5:
			slideSorterLayout.applyOrientation(layoutMode);
			break;
		default:
			break;
		}

		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Autosave timers run only while the activity is in the foreground: they start here and
		// stop in onPause.
		if (autoSaveManager != null)
			autoSaveManager.startTimers();

		if (clipboardManager != null)
			clipboardManager.onResume(this);

	}

	@Override
	protected void onPause() {
		super.onPause();

		if (autoSaveManager != null)
			autoSaveManager.stopTimers();

		if (clipboardManager != null)
			clipboardManager.onPause(this);

	}

	@Override
	protected void onDestroy() {
		// Autosave is shut down before any layout is released, and app.destroy runs after every
		// view and manager that was given app. Each field is nulled so later callbacks see null.
		if (autoSaveManager != null) {
			autoSaveManager.shutdown();
			autoSaveManager = null;
		}

		if (normalLayout != null) {
			normalLayout.release();
			normalLayout = null;
		}

		if (slideMasterLayout != null) {
			slideMasterLayout.release();
			slideMasterLayout = null;
		}

		if (slideNoteMasterLayout != null) {
			slideNoteMasterLayout.destroyEditorPane();
			slideNoteMasterLayout = null;
		}

		if (slideNoteLayout != null) {
			slideNoteLayout.destroyEditorPane();
			slideNoteLayout = null;
		}

		if (handoutMasterLayout != null) {
			handoutMasterLayout.destroyEditorPane();
			handoutMasterLayout = null;
		}

		if (slideSorterLayout != null) {
			slideSorterLayout.destroySorterView();
			slideSorterLayout = null;
		}

		if (slideShowView != null) {
			slideShowView.destroy();
			slideShowView = null;
		}

		if (clipboardManager != null) {
			clipboardManager.unref();
			clipboardManager = null;
		}


		if (bitmapLoader != null) {
			bitmapLoader.destroy();
			bitmapLoader = null;
		}

		if (resManager != null) {
			resManager.destroy();
			resManager = null;
		}

		if (slideShowEditManager != null) {
			slideShowEditManager.destroy();
			slideShowEditManager = null;
		}

		if (app != null) {
			app.destroy();
			app = null;
		}
		appListener = null;
		menuHandler = null;
		tooltip = null;
		toast = null;
		// After the views are cleared, native memory and the shared library state are released
		// last, just before super.onDestroy.
		ViewCleaner.clearViewTree(getWindow().getDecorView());

		System.gc();

		HncMemory.destroy();

		HspLib.release(this);

		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result from FileFinderActivity: with RESULT_OK, the path from the returned URI is opened
		// directly.
		if (requestCode == 1) {
			if (resultCode == RESULT_OK) {
				if (data == null) {
					return;
				}
				String path = data.getData().getPath();
				int res = app.open(path, null, null, null, false);
				Toast.makeText(this, "open : " + res + "_" + path,
						Toast.LENGTH_SHORT).show();
			}
		} else if (requestCode == 2) {
			// 3 is the file chooser's "file selected" result
			if (resultCode == 3) {
				if (data == null) {
					return;
				}
				Bundle b = data.getExtras();
				// The chooser puts the chosen path in the "selected-file-key" extra.
				String path = b
						.getString("selected-file-key");
				int res = app.open(path, null, null, null, false);
				Toast.makeText(this, "open : " + res + "_" + path,
						Toast.LENGTH_SHORT).show();
			}
		} else
			findMenuAction(requestCode);
	}

	private CommandMap menuHandler;

	/**
	 * Precondition: menuHandler must have been created by the lazy setup.
	 */
	private MenuCommand findMenuAction(int menuId) {
		return menuHandler.getCommand(menuId);
	}

	/**
	 * activeLayout is a flipper child index (0–5), not the engine's layout number; callers pass
	 * getDisplayedChild.
	 */
	public final void setEditViewVisibility(int activeLayout, int visibility) {
		switch (activeLayout) {
		case 0:
			normalLayout.setEditViewVisibilty(visibility);
			break;

		case 1:
			slideMasterLayout.setEditViewVisibilty(visibility);
			break;

		case 2:
			slideNoteMasterLayout.setEditViewVisibilty(visibility);
			break;

		case 3:
			slideNoteLayout.setEditViewVisibilty(visibility);
			break;

		case 4:
			handoutMasterLayout.setEditViewVisibilty(visibility);
			break;

		case 5:
			slideSorterLayout.setEditViewVisibilty(visibility);
			break;

		default:
			break;
		}
	}

	/**
	 * Receives engine callbacks. The ones that matter here switch, refresh and reset the layouts
	 * and run or quit the slide show; most others are empty or return constants.
	 */
	final class AppListener implements HslApp.AppListener {

		@Override
		public void onSlideShowStatus(int status, int currentPage) {

		}

		@Override
		public void setFrameCaption2() {

		}

		@Override
		public void readyQuitRunShow2() {

		}

		@Override
		public void updateFrameLayout2() {

		}

		@Override
		public void onRegisterFonts() {
			// Fonts are registered before the default family from the string resource is set.
			HncFontList.registerFonts(HslActivity.this);
			HncFontList.setDefaultFont(HslActivity.this.getString(R.string.libshow_default_font_family));
		}

		@Override
		public void onInitLayout(int layout) {
			// Prepares a layout's view using the engine numbering without changing which flipper
			// child is shown. For example, 2 is the sorter and 4 the slide master.
			int layoutMode = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 0
					: 1;

			switch (layout) {
			case 3:
				slideNoteLayout.attachEditorPane(layoutMode);
				break;
			case 2:
				slideSorterLayout.attachSorterView(layoutMode);
				break;
			case 4:
				slideMasterLayout.ensureInitialized(layoutMode);
				break;
			case 5:
				handoutMasterLayout.attachEditorPane(layoutMode);
				break;
			case 1:
				normalLayout.ensureInitialized(layoutMode);
				break;
			case 6:
				slideNoteMasterLayout.attachEditorPane(layoutMode);
			default:
				break;
			}
		}

		@Override
		public void runShow2(final int startPage) {
			// Created once, added as switcher child 1 and kept for later shows.
			if (slideShowView == null) {
				slideShowView = new HslSlideShowRunShowView(HslActivity.this,
						app, null, null, null, null, false);

				switcher.addView(slideShowView);
			}

			if (slideShowView != null) {
				slideShowView.initNativeView(
						4, startPage);
				// Full screen, low-profile system UI, hidden action bar and sensor landscape are
				// all set before showNext brings the run-show view forward.
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
				switcher.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
				ActionBar actionBar = getActionBar();
				if (actionBar != null)
					actionBar.hide();
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

				switcher.showNext();

				// Posted so it runs after the switch. It hides the displayed layout's edit view,
				// then asks the engine to load the page views for the show.
				new Handler().post(new Runnable() {
					@Override
					public void run() {
						int mode = flipper.getDisplayedChild();
						HslActivity.this.setEditViewVisibility(mode, View.GONE);

						app.setRunShowUpdateLoadPageAllView();
					}
				});
			}
		}

		@Override
		public void quitRunShow2() {
			if (slideShowView != null) {
				
				// Undoes each step of runShow2. The view stays in the switcher for reuse, and
				// orientation goes back to plain sensor.
				slideShowView.finish();

				getWindow().clearFlags(
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
				switcher.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
				ActionBar actionBar = getActionBar();
				if (actionBar != null)
					actionBar.show();
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

				switcher.showPrevious();

				// Posted so the edit view is restored after the switcher has returned to the
				// flipper.
				new Handler().post(new Runnable() {
					@Override
					public void run() {
						int mode = flipper.getDisplayedChild();
						HslActivity.this.setEditViewVisibility(mode, View.VISIBLE);
					}
				});
			}
		}

		@Override
		public void inkSaveDlgForQuitShow2() {
			if (slideShowView != null) {
				slideShowView.inkSaveDlgForQuitShow(true);
			}
		}

		@Override
		public boolean isEnableMessageBox2() {
			return true;
		}

		@Override
		public String createEditorViewPageCache2(int orientation) {
			return null;
		}

		@Override
		public void onModifiedNotify() {

		}

		@Override
		public String getStringLoading2() {
			return null;
		}

		@Override
		public void setProgressingUpdateView2(int nPageNo) {

		}

		@Override
		public void setRunningAbort2(boolean bAbort) {

		}

		@Override
		public boolean isOnAnimationDlg2() {
			return false;
		}

		@Override
		public boolean onStartDrag2(View arg0, Bitmap arg1, boolean arg2) {
			return false;
		}

		@Override
		public boolean onDragDropped2(ClipData arg0, boolean arg1) {
			return false;
		}

		@Override
		public void onEndDrag2() {

		}

		@Override
		public void onTextEditorEnabled2(boolean arg0) {

		}

		@Override
		public boolean runActor2(String arg0) {
			return false;
		}

		@Override
		public boolean insertVideoFile2(String arg0, boolean arg1) {
			return false;
		}

		@Override
		public boolean inputHanja2(String arg0) {
			return false;
		}

		@Override
		public boolean isLookUpHanja2(String arg0, boolean arg1) {
			return false;
		}

		public void appSpecificInitializeOnReadDocument() {

		}

		@Override
		public void runPreviewAnimation2() {

		}

		@Override
		public void setLivePreview2(boolean arg0) {

		}

		@Override
		public void quitPreviewAnimation2() {

		}

		@Override
		public void runPlayShow2() {

		}

		@Override
		public void quitPlayShow2() {

		}

		@Override
		public void applyFreeDraw2() {

		}

		@Override
		public boolean isSupportDual2() {
			return false;
		}

		@Override
		public void onOleObjectActivated() {

		}

		@Override
		public void onMessageBox(String aCaption, String aText, int aIconType) {

		}

		public void onNotify2(int event, int param) {

		}

		public void onStateChanged2() {

		}

		public void closeProgressBox2() {

		}

		@Override
		public void onProgressStatus(int aEvent, int nParam, int nPos) {

		}

		@Override
		public int getActiveLayout2() {
			// Always -1; the layout is tracked through the flipper instead.
			return -1;
		}

		@Override
		public void closeDocument2() {
			// Resets each layout's panes and clears the sorter's rendering, leaving the views in
			// place.
			normalLayout.resetPanes();
			slideMasterLayout.resetPanes();
			slideNoteMasterLayout.resumeEditorPane();
			slideNoteLayout.resumeEditorPane();
			handoutMasterLayout.resumeEditorPane();
			slideSorterLayout.clearRendering();
		}

		@Override
		public void updateLayout2(int layout) {
			// Engine numbering; numbers outside 1–6 are ignored.
			switch(layout) {
			case 1:
				normalLayout.refreshViews();
				break;
			case 2:
				slideSorterLayout.refreshLayout();
				break;
			case 3:
				slideNoteLayout.refreshEditorPane();
				break;
			case 4:
				slideMasterLayout.refreshViews();
				break;
			case 5:
				handoutMasterLayout.refreshEditorPane();
				break;
			case 6:
				slideNoteMasterLayout.refreshEditorPane();
				break;
			}
		}

		@Override
		public void setActiveLayout2(int layout) {
			// The old child index is kept so its edit view can be hidden after the switch.
			int displayedChild = flipper.getDisplayedChild();

			int layoutMode = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 0
					: 1;
			// Every layout is put into its inactive state and sorter rendering is paused before
			// the requested one is shown.
			normalLayout.onModeChanged(-1);
			slideMasterLayout.onModeChanged(-1);
			slideNoteMasterLayout.releaseEditor(-1);
			slideNoteLayout.releaseEditor(-1);
			handoutMasterLayout.releaseEditor(-1);
			slideSorterLayout.pauseRendering();

			// Maps engine layout to flipper child: 1→0, 2→5, 3→3, 4→1, 5→4, 6→2. An unknown number
			// leaves the displayed child unchanged and every layout paused.
			switch (layout) {
			case 3:
				slideNoteLayout.showEditorPane(layoutMode, true, true);
				flipper.setDisplayedChild(3);
				break;
			case 2:
				slideSorterLayout.applyOrientation(layoutMode);
				flipper.setDisplayedChild(5);
				break;
			case 4:
				slideMasterLayout.applyOrientation(layoutMode, true, true);
				flipper.setDisplayedChild(1);
				break;
			case 5:
				handoutMasterLayout.showEditorPane(layoutMode, true, true);
				flipper.setDisplayedChild(4);
				break;
			case 1:
				normalLayout.applyOrientation(layoutMode, true, true);
				flipper.setDisplayedChild(0);
				break;
			case 6:
				slideNoteMasterLayout.showEditorPane(layoutMode, true, true);
				flipper.setDisplayedChild(2);
				break;
			}
			// hide the edit view of the layout that was left
			if (displayedChild != flipper.getDisplayedChild()) {
				// Copied into a final local for the posted runnable, which runs after the flipper
				// has switched.
				final int mode = displayedChild;
				new Handler().post(new Runnable() {
					@Override
					public void run() {
						HslActivity.this.setEditViewVisibility(mode, View.GONE);
					}
				});
			}
		}

		@Override
		public boolean executeActionApp2(int aCmdID) {
			// Only shows the command id and returns false.
			Toast.makeText(HslActivity.this,
					"executeActionApp: actionID" + aCmdID, Toast.LENGTH_SHORT)
					.show();
			return false;
		}

		@Override
		public void onHyperlinkClicked2(int aType, String aTarget) {
			// Type 0 must pass URLUtil.isValidUrl, while type 1 is opened unchecked. Both go to
			// ACTION_VIEW, and other types are ignored.
			if (aType == 0) {
				if (!URLUtil.isValidUrl(aTarget))
					return;
			}
			switch (aType) {
			case 0:
			case 1:
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(aTarget));
				HslActivity.this.startActivity(i);
				break;
			default:
				break;
			}
		}

		@Override
		public void onDirtyThumbnail2(String strFileName, int aLayout) {
			// Engine layout 1 updates the normal layout's tooltip, and 2 or 3 update the slide
			// master's.
			switch (aLayout) {
			case 1:
				normalLayout.setTooltip(strFileName);
				break;
			case 2:
			case 3:
				slideMasterLayout.setTooltip(strFileName);
				break;
			}
		}

		@Override
		public void changePage2(int nPageNo) {
			// Keyed by flipper child index, not engine number. Only the normal (0) and slide
			// master (1) children take the page.
			switch (flipper.getDisplayedChild()) {
			case 0:
				normalLayout.setWorkPage(nPageNo);
				break;
			case 1:
				slideMasterLayout.setWorkPage(nPageNo);
				break;
			case 2:
			case 3:
			case 4:
			case 5:
			default:
				break;
			}
		}

		@Override
		public boolean isUnMountedMedia2() {
			return false;
		}

		@Override
		public boolean isRunShow2() {
			return false;
		}

		@Override
		public void setEditViewVisibility(int visibility) {
			// Applies to whichever flipper child is displayed now.
			HslActivity.this.setEditViewVisibility(flipper.getDisplayedChild(), visibility);
		}

		@Override
		public boolean isBranoniaNonPaidUser2() {
			return false;
		}

		@Override
		public int getFreeDrawMode2() {
			return 0;
		}

		@Override
		public void onIdle2() {

		}

		@Override
		public void onInitIdleTimerThread2() {

		}

		@Override
		public void onSuspendLoadPage2() {

		}

		@Override
		public HslSlideShowRunShowView getRunShowView2() {
			// Null until the first slide show has been started.
			return slideShowView;
		}

		@Override
		public boolean isRTLLayout2() {
			return false;
		}

		@Override
		public void onModifyFlagChanged(boolean modifyFlag) {

		}
		
		@Override
		public void requestAudioFocus2() {
			
		}

	};

	/**
	 * Frame callbacks from the engine. Back is routed to the activity and names are resolved to
	 * localized strings; the rest are empty or return fixed values.
	 */
	final class FrameListener implements HslApp.FrameListener {

		@Override
		public void setFitMode(int mode) {
		}


		@Override
		public void onBackPressed2() {
			// The engine's back request goes through the activity's normal back handling.
			HslActivity.this.onBackPressed();
		}

		@Override
		public void updateImmediately2() {

		}

		@Override
		public void activateFrame() {

		}

		@Override
		public void clearUserSelectedTab2() {

		}

		@Override
		public void closePopup2() {

		}

		@Override
		public void deleteFileNotify2(String arg0) {

		}

		@Override
		public void executeUpdateView2() {

		}

		@Override
		public Point getAbsolutePoint() {
			// Fixed origin and empty rectangle, whatever the window's actual position.
			return new Point(0, 0);
		}

		@Override
		public RectF getFrameRect() {
			return new RectF(0, 0, 0, 0);
		}

		@Override
		public String getLocalizedString(String strName) {
			// Resolves a string resource by name in this package. getIdentifier returns 0 for an
			// unknown name, and getString(0) then throws Resources.NotFoundException.
			return getResources().getString(
					getResources().getIdentifier(strName, "string",
							getPackageName()));
		}

		@Override
		public void hideView(int nID) {

		}

		@Override
		public boolean isActiveWindow() {
			return false;
		}

		@Override
		public boolean isFullScreen() {
			return false;
		}

		@Override
		public boolean isPhoneUIType2() {
			return false;
		}

		@Override
		public boolean isSimpleUIType2() {
			return false;
		}

		@Override
		public void makeFileNotify2(String arg0) {

		}

		@Override
		public boolean onKeyDownWithModifiers(int arg0, int arg1, KeyEvent arg2) {
			return false;
		}

		@Override
		public boolean onKeyEvent(int keyCode, KeyEvent event) {
			return false;
		}

		@Override
		public boolean onKeyUpWithModifiers(int arg0, int arg1, KeyEvent arg2) {
			return false;
		}

		@Override
		public void onShowNoteTextView2() {

		}

		@Override
		public void onWindowClosed() {

		}

		@Override
		public void setContextMenuId(int arg0) {

		}

		public void setFrameCaption2() {

		}

		@Override
		public void setFrameTabVisible(boolean arg0) {

		}

		@Override
		public void setPageNumber(int arg0) {

		}

		@Override
		public void setZoomComboText(String arg0) {

		}

		@Override
		public void showViewWithText(View arg0, String arg1) {

		}

		public void updateFrameLayout2() {

		}

		@Override
		public void updatePageInfo2(String arg0) {

		}

		@Override
		public void updateView2(int arg0) {

		}

		@Override
		public boolean isNoteVisible() {
			// Always reports notes as visible.
			return true;
		}

	};

}
