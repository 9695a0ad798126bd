/*
 * Base pattern bundle that ResourceBundle falls back to when a locale-specific bundle lacks a key;
 * it defines only the BC calendar key, with 17 date and time patterns written month first.
 */
package com.tf.thinkdroid.write.ni.format;

import com.tf.base.Fragile;

import java.util.ListResourceBundle;

/**
 * Default number and time patterns resource.
 */
public class LocaleData extends ListResourceBundle implements Fragile {

	/* (non-Javadoc)
     * @see java.util.ListResourceBundle#getContents()
     */
    protected Object[][] getContents() {
        return new Object[][] {
    		{ CalendarInfo.CalendarType.BC.getPatternKey(),
    			new String[]{"M/d/yyyy", "E, MMMM dd, yyyy", "MMMM d, yyyy", "M/d/yy", "yyyy-MM-dd",
        			"d-MMM-yy", "M.d.yyyy", "MMM. d, yy", "d MMM yyyy", "MMMM yy", "MMM-yy",
        			"M/d/yyyy h:mm a", "M/d/yyyy h:mm:ss a", "h:mm a", "h:mm:ss a", "k:mm", "k:mm:ss" } }
        };
    }

}
