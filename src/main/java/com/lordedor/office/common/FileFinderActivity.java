/*
 * Shows a screen that searches the tree under "/sdcard/" for files whose names contain a typed
 * substring, and returns the file the user taps to the caller that started it. onCreate builds the
 * whole UI in code, picks a default pattern from the package name and starts a search at once when
 * that pattern is not empty. FileSearchTask walks the directories on a background thread and
 * buffers matches in foundFiles under a lock; onProgressUpdate moves them on the UI thread into
 * the shared results list behind the adapter. The cancelled flag is written by the UI handlers and
 * read by the walk at every step.
 */
package com.lordedor.office.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;

public class FileFinderActivity extends Activity
{
	protected ListView listView;
	protected Button searchButton;
	protected Button cancelButton;
	protected EditText pathInput;
	
	private FileEntryList results;
	private EntryListAdapter adapter;
	// the search last started; a new search cancels it
	private FileSearchTask searchTask;
	
	// stops a running search when set
	protected boolean cancelled = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
	    // This must come before setContentView further down; it enables the title-bar spinner that
	    // the task turns on in onPreExecute and off in onPostExecute.
	    requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
	    
	    results = new FileEntryList();
	    adapter = new EntryListAdapter(this, results);
	    listView = new ListView(this);
	    listView.setAdapter(adapter);
	    
	    listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Stops the background walk first, so no more matches are posted while the
				// activity is closing.
				cancelled = true;
				
				String filePath = results.get((int)id).path;
				File f = new File(filePath);
				
				// The Intent that started this activity is reused as the reply: it carries a file
				// Uri of the chosen path and is handed back with RESULT_OK through
				// onActivityResult.
				Intent resultData = getIntent();
				resultData.setData(Uri.fromFile(f));
				setResult(RESULT_OK, resultData);
				
				finish();
			}
		});
	    
	    pathInput = new EditText(this);
	    // TYPE_NULL keeps the keyboard closed while the field shows the default pattern; the first
	    // touch switches it to plain text entry.
	    pathInput.setInputType(InputType.TYPE_NULL);
	    pathInput.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event){
				pathInput.setInputType(InputType.TYPE_CLASS_TEXT);
				setSoftInputVisible(true);
				
				// Every touch wipes the field, the default pattern included, so the user types a
				// fresh one; returning false lets the EditText handle the touch as usual.
				pathInput.setText("");
				
				return false;
			}
		});
	    
	    searchButton = new Button(this);
	    searchButton.setText("search");
	    searchButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reset so an earlier cancel does not stop this new search at once. The search still
				// running is cancelled, so none of its matches reach the cleared list.
				cancelled = false;
				if (searchTask != null) {
					searchTask.cancel(false);
				}
				
				if (results == null) {
					results = new FileEntryList();
				    adapter = new EntryListAdapter(FileFinderActivity.this, results);
				    listView.setAdapter(adapter);
				    listView.invalidateViews();
				}
				// Runs on the UI thread before the new task exists, so the list starts empty for
				// the new pattern.
				results.clear();
				
				setSoftInputVisible(false);
				
				// The text is matched as-is against file names only, case-sensitively, not against
				// directory names or full paths.
				String pattern = pathInput.getText().toString();
				searchTask = new FileSearchTask();
				searchTask.execute(new String[] {pattern});
			}
		});
	    
	    cancelButton = new Button(this);
	    cancelButton.setText("cancel");
	    cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cancelled = true;				
			}
		});
	    
	    // The three row children share this params object with weight 1, so they split the row
	    // width evenly.
	    LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
	    		LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT, 1);
	    
	    LinearLayout inputLayout = new LinearLayout(this);
	    inputLayout.setOrientation(LinearLayout.HORIZONTAL);
	    inputLayout.addView(pathInput, layoutParam);
	    inputLayout.addView(searchButton, layoutParam);
	    inputLayout.addView(cancelButton, layoutParam);
	    
	    LinearLayout layout = new LinearLayout(this);	    
	    layout.setOrientation(LinearLayout.VERTICAL);
	    layout.addView(inputLayout);
	    layout.addView(listView);
	    
	    setContentView(layout);
	    
	    cancelled = false;
	    
	    if (results == null) {
			results = new FileEntryList();
		    adapter = new EntryListAdapter(this, results);
		    listView.setAdapter(adapter);
		    listView.invalidateViews();
		}
		results.clear();
		setSoftInputVisible(false);
		
		// The default depends on the package prefix: a package starting "com.lordedor.office.hwp"
		// gives ".hwp" and searches immediately. Any other package leaves the field empty and
		// starts no search.
		String defaultText = "";
		String packageName = getPackageName();
		if (packageName.startsWith("com.lordedor.office.hshow")) {
			defaultText = ".show";
        } else if (packageName.startsWith("com.lordedor.office.hwp")) {
        	defaultText = ".hwp";
        } else if (packageName.startsWith("com.lordedor.office.hcell")) {
        	defaultText = ".cell";
        }
		
		pathInput.setText(defaultText);
		
		if (!defaultText.equals("")) {
			searchTask = new FileSearchTask();
			searchTask.execute(new String[] {defaultText});
		}	    
	}
	
	/**
	 * Showing uses SHOW_FORCED on pathInput; hiding needs pathInput's window token, so the view
	 * must already be attached.
	 */
	public final void setSoftInputVisible(boolean visible)
	{
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		if (visible)
			imm.showSoftInput(pathInput, InputMethodManager.SHOW_FORCED);
		else
			imm.hideSoftInputFromWindow(pathInput.getWindowToken(), 0);			
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Returning true consumes Back, so the activity stays open until the dialog's positive
		// button calls finish. No result is set on that path, so the caller gets the default
		// RESULT_CANCELED.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			new AlertDialog.Builder(FileFinderActivity.this)
														.setTitle("종료하시겠습니까?")
														.setPositiveButton("확인", new DialogInterface.OnClickListener() {
															@Override
															public void onClick(DialogInterface dialog, int which) {
																finish();
															}
														})
														.setNegativeButton("취소", new DialogInterface.OnClickListener() {
															public void onClick(DialogInterface dialog, int which) {
															}																
														}).show();
			
			return true;
		}			
		
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Takes the pattern as its single String parameter. Progress values carry no data and only
	 * signal that foundFiles has new entries.
	 */
	protected final class FileSearchTask extends AsyncTask<String, Object, Object>	
	{		
		@Override
		protected Object doInBackground(String... params)
		{
			return runSearch(params);
		}
		
		/**
		 * Always returns 0; the value is ignored and only lets onPostExecute run.
		 */
		private Integer runSearch(String... params) {
			String pathKeyword = params[0];
			
			searchDirectory(pathKeyword, "/sdcard/");
			
			return 0;
		}
		
		/**
		 * Hand-off buffer between the worker thread and the UI thread, guarded by its own monitor.
		 */
		private ArrayList<File> foundFiles;
		
		/**
		 * Runs on the UI thread before doInBackground, so the buffer exists before the walk can
		 * add to it.
		 */
		protected final void onPreExecute() {
			foundFiles = new ArrayList<File>();
			setProgressBarIndeterminateVisibility(true);
		}
		
		protected final void onProgressUpdate(Object... object) {
			// Same lock as the worker's add. A progress call that finds the buffer already drained
			// adds nothing, as does one of a cancelled search.
			if (isCancelled()) {
				return;
			}
			synchronized (foundFiles) {
				for (File f : foundFiles) {
					results.add(f);
				}
				// Emptying the buffer after copying keeps a later progress call from adding the
				// same files twice.
				foundFiles.clear();
				adapter.notifyDataSetChanged();
			}	
			super.onProgressUpdate();
		}
		
		protected final void onPostExecute(Object result) {
			setProgressBarIndeterminateVisibility(false);
		}
		
		private void searchDirectory(String pathKeyword, String path) {
			File root = new File(path);
			// listFiles yields null for a directory that cannot be read, and the walk skips it.
			File[] files = root.listFiles();
			
			if (files == null)
				return;
			
			for (int i = 0; i < files.length; ++i) {
				// Every recursion level checks the flag, so a cancel unwinds the whole walk.
				// onPostExecute still runs and hides the spinner; a cancelled task ends without it.
				if (cancelled || isCancelled())
					return;
				
				File f = files[i];
				
				if (f.isDirectory()) {
					searchDirectory(pathKeyword, f.getPath());
				} else if (f.isFile()) {
					String pathName = f.getName();
										
					// For example, pattern ".hwp" matches "report.hwp" and also "report.hwp.bak".
					if (pathName.contains(pathKeyword)) {
						synchronized (foundFiles) {
							foundFiles.add(f);
							// Each match posts its own update while still holding the lock.
							// Several updates can then arrive for one batch.
							publishProgress(0);							
						}
					}
				}
			}
		}
	}
}
