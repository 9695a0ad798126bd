/*
 * Lets the user browse directories, starting at an initial path, and returns the one they end on.
 * populateList reloads the entries for currentDir, rebuilds the adapter and installs a click
 * listener. That listener moves into a subdirectory, or through a synthetic ".." entry to the
 * parent, and then calls populateList again. The choose button returns currentDir as the result,
 * and currentDir is kept across recreation through the saved instance state.
 */
package com.tf.thinkdroid.pdf.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileFilter;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Locale;

/**
 * This is a directory-only file chooser. 
 * 
 * <p>The following arguments are expected in Extra parameters:
 * 
 * <ul>
 * <li><b>title</b> : Activity title string resourceId.</li>
 * <li><b>init_dir</b> : Initial location for the filesystem browsing.</li>
 * </ul> 
 * </p>
 *
 */

public class ChooseDirectory extends Activity implements View.OnClickListener {
	
	private Button chooseButton;
	private TextView pathText;
	// Directories are at head.
	private File[] entries;
	/**
	 * The directory being shown; the choose button returns it, and it survives recreation via
	 * onSaveInstanceState.
	 */
	private File currentDir;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceLookup.getResourceId("layout", "tfp_choose_file"));
		
		Intent i = getIntent();
		// The title extra is read as a string resource id; 0 or a missing extra keeps the default
		// title.
		int resId = i.getIntExtra("title", 0);
		
		if (resId > 0) {
			setTitle(resId);
		}
		
		String newDir = i.getStringExtra("init_dir");
		
		chooseButton = (Button) findViewById(ResourceLookup.getResourceId("id", "btn_choose"));
		chooseButton.setOnClickListener(this);

		pathText = (TextView) findViewById(ResourceLookup.getResourceId("id", "choose_file_filepath_text"));
		
		// A saved directory takes precedence over init_dir, so a rotation keeps the place the user
		// browsed to. On first start init_dir is required, since new File rejects null.
		if (savedInstanceState != null) {
			currentDir = (File) savedInstanceState.getSerializable("curDir");
		} else {
			currentDir = new File(newDir);
		}
		
		populateList();
	}

	/**
	 * Binds each element of the shared entries array to a row. getItem returns the position
	 * itself, so rows are looked up through entries directly.
	 */
	final class DirectoryAdapter extends BaseAdapter
	{
		private Context context;
		
		public DirectoryAdapter(Context context) 
		{
			this.context = context;
		}

		@Override
		public int getCount() 
		{
			return entries.length;
		}

		@Override
		public Object getItem(int position) 
		{
			return position;
		}

		@Override
		public long getItemId(int position) 
		{
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) 
		{
			View v = convertView;
			if (v == null) 
			{
				LayoutInflater vi = LayoutInflater.from(context);
				v = vi.inflate(ResourceLookup.getResourceId("layout", "tfp_choose_file_row"), null);
			}
			
			File f = entries[position];
			
			TextView fileName = (TextView) v.findViewById(ResourceLookup.getResourceId("id", "tfp_choose_file_row_title"));
			fileName.setText(f.getName());
			
			TextView details = (TextView) v.findViewById(ResourceLookup.getResourceId("id", "tfp_choose_file_row_details"));
			// The ".." entry is recognized by its path, not by being a real directory. It gets the
			// up-a-level text, while directories get the folder label and their modification time.
			if (f.getPath().equals("..")) 
			{
				details.setText(v.getContext().getString(ResourceLookup.getResourceId("string", "tfp_up_a_level")));
			} 
			else if (f.isDirectory()) 
			{
				// The pattern gives year, month and day separated by dots and spaces, then the
				// 24-hour time, in the default locale.
				SimpleDateFormat formatDate = new SimpleDateFormat("yyyy. MM. dd. HH:mm", Locale.getDefault());
				details.setText(new StringBuffer().append(v.getContext().getString(ResourceLookup.getResourceId("string", "tfp_misc_folder")))
						.append(", ")
						.append(formatDate.format(new Long(f.lastModified()))).toString());
			}

			ImageView icon = (ImageView) v.findViewById(ResourceLookup.getResourceId("id", "tfp_choose_file_row_icon"));
			if (f.getPath().equals("..")) 
			{
				icon.setImageResource(ResourceLookup.getResourceId("drawable", "ic_folder_up"));
			} 
			else if (f.isDirectory()) 
			{
				icon.setImageResource(ResourceLookup.getResourceId("drawable", "ic_folder"));
			}
			
			return v;
		}
		
	}
   
	/**
	 * Lists the visible subdirectories of currentDir, sorted by name ignoring case. It prepends
	 * ".." unless the directory is a filesystem root or external storage, then reinstalls the
	 * adapter and click listener. It is called on start and after each navigation.
	 */
	private void populateList() {
		// TODO handle errors
		pathText.setText(currentDir.getPath());
		
		entries = currentDir.listFiles(new FileFilter() {
			@Override
			public boolean accept(File file) {
				return file.isDirectory() && !file.isHidden();
			}
		});
		
		// listFiles gives null when the directory can't be read or isn't one; an empty array keeps
		// getCount and the list working.
		if (entries == null) {
			entries = new File[0];
		}

		// The filter admits only directories, so in practice the order comes from the
		// case-insensitive name comparison.
		Arrays.sort(entries, new Comparator() {
			public int compare(Object a, Object b) {
				File p1=(File) a;
				File p2=(File) b;
				
				boolean isDir1 = p1.isDirectory();
				boolean isDir2 = p2.isDirectory();
			
				if (isDir1 && !isDir2) {
					return -1;
				} else if (!isDir1 && isDir2) {
					return 1;
				}
				
				return p1.getName().compareToIgnoreCase(p2.getName());
			}
		});
		
		// Going up stops at external storage: no ".." is offered there or at a path with no
		// parent. Example: with three subdirectories the array grows to four, with ".." at 0 and
		// the sorted names at 1 to 3.
		if (currentDir.getParent() != null && 
				!currentDir.getPath().equals(Environment.getExternalStorageDirectory().getPath())) {
			
			File[] dirs = new File[entries.length + 1];
			
			System.arraycopy(entries, 0, dirs, 1, entries.length);
			
			dirs[0] = new File("..");
			entries = dirs;
		}
		
		String[] names = new String[entries.length];
		
		for (int i = 0; i < entries.length; i++) {
			names[i] = entries[i].getName();
		}
		
		ListView l = (ListView) findViewById(ResourceLookup.getResourceId("id", "list"));
		l.setAdapter(new DirectoryAdapter(this));

		l.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions index entries directly, so ".." at 0 maps to the parent. A tap on
				// anything else reloads the same directory.
				File f = entries[position];
				if (f.getPath().equals("..")) {
					currentDir = currentDir.getParentFile();
				} else if (f.isDirectory()) {
					currentDir = f;
				}
				populateList();
			}
		});
	}

/**
 * Creates the intent that starts this chooser.
 *  
 * @param parent Activity or PreferenceActivity 
 * @param chosenPath Initial location for the filesystem browsing.
 * @return
 */	
	public static Intent newIntent(Activity parent,
            String chosenPath) {
        // Title, office_type (default 4) and dir_tag are copied from the caller's own intent, so
        // the chooser carries the caller's settings. Setting the package restricts delivery to
        // this app.
        Intent origin = parent.getIntent();

        Intent chooseDir = new Intent("com.tf.intent.action.CHOOSE_DIRECTORY");
        chooseDir.setPackage(parent.getPackageName());
        chooseDir.setAction("com.tf.intent.action.CHOOSE_DIRECTORY");

        chooseDir.putExtra("title", origin.getStringExtra("title"));
        chooseDir.putExtra("init_dir", chosenPath);
        chooseDir.putExtra("office_type", origin.getIntExtra("office_type",
                4));
        chooseDir.putExtra("dir_tag", origin.getStringExtra("dir_tag"));

        return chooseDir;
    }
	
	/**
	 * Utility method to recognize current storage root.
	 * 
	 * @return Returns the path of the external storage directory.
	 */
	public static String getStorageRoot() {
		return Environment.getExternalStorageDirectory().getPath();
	}

	@Override
	public void onClick(View v) {
		
		// Returns the current directory as selected_dir with RESULT_OK; with no directory, the
		// screen closes without a result.
		if (currentDir != null) {
			Intent result = new Intent();
			result.putExtra("selected_dir", currentDir.getPath());
			setResult(RESULT_OK, result);
		}
		
		finish();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle bundle) {
		super.onSaveInstanceState(bundle);
		
		// Stores the directory so that onCreate can restore it instead of using init_dir.
		bundle.putSerializable("curDir", currentDir);
	}
}
