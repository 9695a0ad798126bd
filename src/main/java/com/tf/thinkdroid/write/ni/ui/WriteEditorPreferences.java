/*
 * Builds the editor's settings screen on top of the viewer preferences by replacing the viewer's
 * initialize with a fuller layout. A View category gets the all-marks checkbox and a shape-tooltip
 * checkbox whose default comes from the app's default shared preferences. The
 * addDictionaryPreference hook is called next, and then an Others category holds the backup,
 * auto-save and shape-detection checkboxes. The root screen is attached only at the end, after
 * every item has been added.
 */
package com.tf.thinkdroid.write.ni.ui;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;

import com.tf.base.Fragile;
import com.tf.thinkdroid.common.R;

public class WriteEditorPreferences extends WriteViewerPreferences implements Fragile {

	public static final String SHOW_COMMENT = "write_pref_key_show_comment";
	public static final String SHOW_SHAPE_TOOLTIP = "write_pref_key_show_shape_tooltip";
	
	private static final String prefName = "autosave_interval";
	
	@SuppressWarnings("deprecation")
	@Override
	protected void initialize() {
		PreferenceScreen rootScreen = getPreferenceManager().createPreferenceScreen(this);
		Resources res = getResources();
		// Category - View
		PreferenceCategory viewPrefCategory = new PreferenceCategory(this);
		viewPrefCategory.setTitle(res.getString(R.string.view));
		// The category joins the screen before any item is added to it, so each item is attached
		// to the screen's preference manager as it is added.
		rootScreen.addPreference(viewPrefCategory);	// category 설정
		// Show all document marks
		addPreference(viewPrefCategory
				, SHOW_ALL_MARKS 
				, res.getString(R.string.write_show_all_marks) 
				, res.getString(R.string.write_msg_show_all_marks) 
				, true
				, true
				, false
				);
		
		// Read from the app-wide default preferences so that the checkbox default matches any
		// value already stored; with no stored value it defaults to true.
		SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext());
		
		boolean show = sharedPreferences.getBoolean(SHOW_SHAPE_TOOLTIP, true);
		// Show object tooltip
		addPreference(viewPrefCategory
		        , SHOW_SHAPE_TOOLTIP
                , res.getString(R.string.label_show_object_location_size_angle) 
                , res.getString(R.string.desc_show_object_location_size_angle) 
                , true
                , true
                , show);
		
		sharedPreferences.getBoolean(SHOW_COMMENT, true);
		
		// The hook receives the root screen, so anything it adds lands after the View category and
		// before Others.
		addDictionaryPreference(rootScreen, res);
		
		// Category - Others
		PreferenceCategory otherPrefCategory = new PreferenceCategory(this);
		otherPrefCategory.setTitle(res.getString(R.string.others));
		rootScreen.addPreference(otherPrefCategory);	// category 설정
		// Create backup copy
		addPreference(otherPrefCategory
				, CREATE_BACKUP 
				, res.getString(R.string.create_backup_copy) 
				, res.getString(R.string.msg_create_backup_copy) 
				, true
				, true
				, false
				);
		// Defaults to false like the backup item; shape detection below is the only Others item
		// that defaults to true.
		addPreference(otherPrefCategory
                , AUTO_SAVE
                , res.getString(R.string.pref_label_sesame_save) 
                , res.getString(R.string.pref_desc_sesame_save) 
                , true
                , true
                , false
                );
		
		addPreference(otherPrefCategory
                , SHOW_DETECT_SHAPES
                , res.getString(R.string.pref_label_detect_shapes) 
                , res.getString(R.string.pref_desc_detect_shapes) 
                , true
                , true
                , true
                );
		// Attached last so the activity shows the finished hierarchy.
		setPreferenceScreen(rootScreen);
	}
}
