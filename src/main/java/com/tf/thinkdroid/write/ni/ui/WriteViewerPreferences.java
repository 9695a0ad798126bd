/*
 * Settings activity for the Write viewer that defines the preference keys shared with the editor
 * screen, plus helpers that build preference items. onCreate calls initialize, which subclasses
 * override to lay out their own screen; the base version creates a root screen, offers it to the
 * addDictionaryPreference hook and attaches it. addPreference creates either a checkbox or a plain
 * item, then configures it and adds it through the overload that takes an instance. A dictionary
 * item opens a language selection dialog when tapped, and the home button in the action bar closes
 * the activity.
 */
package com.tf.thinkdroid.write.ni.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceGroup;
import android.preference.PreferenceScreen;
import android.view.MenuItem;

import com.tf.base.Fragile;
import com.tf.thinkdroid.common.R;
import com.tf.thinkdroid.common.widget.wiktionary.IDicContentHelper;

public class WriteViewerPreferences extends PreferenceActivity implements Fragile {
        
    /**
     * Keys under which item values are stored in shared preferences; the editor screen reuses
     * them, so renaming a key leaves values already saved under the old name behind.
     */
    public static final String SHOW_ALL_MARKS = "write_pref_key_show_all_marks";
    public static final String FLOW_VIEW = "write_pref_key_flow_view";
    public static final String DISPLAY_MODE = "write_pref_key_display_mode";
    public static final String SHOW_PICTURE_PLACEHOLDERS = "write_pref_key_show_picture_placeholders";
    public static final String CREATE_BACKUP = "write_pref_key_create_backup";
    public static final String AUTO_SAVE = "write_pref_key_auto_save";
    public static final String ALWAYS_AUTO_SAVE = "write_pref_key_always_auto_save";
    public static final String IDLETIME_AUTO_SAVE = "write_pref_key_idle_time_auto_save";
    public static final String FULLSCREEN = "write_pref_key_fullscreen";
    public static final String SHOW_BOOK_MARKS = "write_pref_key_show_book_marks";
    public static final String SHOW_SCROLLING_TOOLS = "write_pref_key_show_scrolling_tools";
    public static final String SHOW_SMART_ZOOM = "write_pref_key_show_smart_zoom";
    public static final String BUILD_NUMBER = "write_pref_key_build_number";
    public static final String DICTIONARY_LANGUAGE = "write_pref_key_dictionary_language"; 

    public static final String SHOW_DETECT_SHAPES = "write_pref_show_detect_shapes";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so that the preference manager exists when initialize builds
        // the screen.
        initialize();
    }
    
    /**
     * Maps a dictionary language to its label string; English and any language that is not listed
     * fall back to the English label.
     */
    private int convertLangEnumToStringId(IDicContentHelper.Languages lang) {
        int langId;
        switch(lang) {
        case KOREAN:
            langId = R.string.write_dictionary_korean;
            break;
        case JAPANESE:
            langId = R.string.write_dictionary_japanese;
            break;
        case SPANISH:
            langId = R.string.write_dictionary_spanish;
            break;
        case FRENCH:
            langId = R.string.write_dictionary_french;
            break;
        case PORTUGUESE:
            langId = R.string.write_dictionary_portuguese;
            break;
        case CHINESE:
            langId = R.string.write_dictionary_chinese;
            break;
        default:
            langId = R.string.write_dictionary_english;
            break;
        }
        return langId;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item closes the screen and consumes the event; every other item goes to the
        // default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    
    /**
     * An inner class, so that its click can reach the enclosing activity's dialog factory.
     */
    final class DictionaryPreference extends Preference {
        public DictionaryPreference(Context context) {
            super(context);
        }
        @Override
        protected final void onClick() {        	
            WriteViewerPreferences.this.createSelectLanguageDialog().show();
        }    
    }

    private final AlertDialog createSelectLanguageDialog() {
        return null;
    }
    
    protected void addDictionaryPreference(PreferenceScreen rootScreen, Resources res) {
    }

    protected void initialize() {
        
        // The base screen holds only what addDictionaryPreference adds to the root before the root
        // is attached.
        PreferenceScreen rootScreen = getPreferenceManager().createPreferenceScreen(this);
        Resources res = getResources();
        
        PreferenceCategory viewPrefCategory = new PreferenceCategory(this);
        viewPrefCategory.setTitle(res.getString(R.string.view));
        
        addDictionaryPreference(rootScreen, res);
        
        setPreferenceScreen(rootScreen);
    }
    
    /**
     * 주어진 파라미터에 따라 Preference 객체를 생성한다.
     */
    protected void addPreference(PreferenceGroup grp, String key, String title, String summary, boolean selectable, boolean isEnabled, Object defaultValue) {
        // selectable picks the type: true gives a CheckBoxPreference that stores a boolean under
        // the key, and false gives a plain Preference that only shows its title and summary.
        Preference pref = null;
        if(selectable)
            pref = new CheckBoxPreference(this);
        else
            pref = new Preference(this);
        
        addPreference(grp, pref, key, title, summary, selectable, isEnabled, defaultValue);
    }
    
    /**
     * 특정 인스턴스를 받아 주어진 파라미터에 따라 설정해준다.
     */
    protected void addPreference(PreferenceGroup grp, Preference pref, String key, String title, String summary, boolean selectable, boolean isEnabled, Object defaultValue){
        pref.setKey(key);
        pref.setTitle(title);
        pref.setSummary(summary);
        pref.setEnabled(isEnabled);
        // A null default leaves the preference's default unset; the checkbox items on these
        // screens pass a Boolean.
        if(defaultValue != null)
            pref.setDefaultValue(defaultValue);
        // Key and default are set before the item joins the group, since joining an attached
        // hierarchy is when a preference reads its stored or default value.
        grp.addPreference(pref);
    }
    
    /**
     * 에디터에서 편집기호에 대한 설정 항목을 추가한다
     */
    protected void addShowEditMark(PreferenceScreen rootScreen
                                    , PreferenceCategory viewPrefCategory
                                    , Resources res) {
        // Adds the category to the screen first and then the all-marks checkbox, which defaults to
        // off.
        rootScreen.addPreference(viewPrefCategory);    // category 설정
        // Show all document marks
        addPreference(viewPrefCategory
                , SHOW_ALL_MARKS 
                , res.getString(R.string.write_show_all_marks) 
                , res.getString(R.string.write_msg_show_all_marks) 
                , true
                , true
                , false
                );
    }
}
