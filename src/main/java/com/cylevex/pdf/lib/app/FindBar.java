/*
 * A search bar view that inflates its layout from named resources, starts hidden, and gives the
 * caller its previous, next and close buttons and the typed query. The text field's drop-down
 * suggests earlier queries. These are read once, at construction, from the default shared
 * preferences, where they are stored as one '|'-separated string of encoded entries.
 */
package com.cylevex.pdf.lib.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.regex.Pattern;

public class FindBar extends LinearLayout {
	private AutoCompleteTextView findField;
	private ImageButton closeButton;
	private ImageButton prevButton;
	private ImageButton nextButton;

	public FindBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout and view ids are looked up by name through ResourceIds, so these names must
		// exist in the app's resources.
		li.inflate(ResourceIds.getLayoutId("pdflib_findbar"), this, true);
		
		prevButton = (ImageButton) findViewById(ResourceIds.getViewId("pdflib_prev_control"));
		nextButton = (ImageButton) findViewById(ResourceIds.getViewId("pdflib_next_control"));
		findField = (AutoCompleteTextView) findViewById(ResourceIds.getViewId("pdflib_find_control"));
		closeButton = (ImageButton) findViewById(ResourceIds.getViewId("pdflib_close_control"));
		
		// The bar starts GONE and stays so until a caller shows it.
		setVisibility(View.GONE);
		
		// The list is filled before the adapter is created, so the drop-down offers the stored
		// queries from the start.
		recentFinds = loadRecentFinds();
		findField.setAdapter( new ArrayAdapter<String>(getContext(),
				android.R.layout.simple_dropdown_item_1line, recentFinds) );
	}
	
	private ArrayList<String> recentFinds;
	
	private ArrayList<String> loadRecentFinds() {
		ArrayList<String> ret = new ArrayList<String>(5);
		SharedPreferences prefs = 
			PreferenceManager.getDefaultSharedPreferences(getContext());
		// A missing key gives null, and the method returns an empty list.
		String value = prefs.getString("pdflib_recent_find_info", null);
		if (value!=null) {
			// The value is split on a literal '|'. Empty pieces, such as the one between "a||b",
			// are skipped by the length check below.
			String items[] = Pattern.compile("[|]").split(value);
			for(int i=0; i<items.length; i++) {
				if (items[i].length()>0) {
					try {
						// On IOException, value keeps its previous value, and that value is what
						// gets added.
						value = new String(StringCodec.decode(items[i], 16));
					} catch (IOException e) {
						// ignore
					}
					// Inserting at index 0 reverses the stored order: "a|b|c" yields the decoded
					// entries in the order c, b, a, so the last stored query is listed first. The
					// capacity of 5 is only an initial size, not a limit.
					ret.add(0, value);
				}
			}
		}
		return ret;
	}
	
	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Only delegates to the parent; nothing extra is drawn.
		super.dispatchDraw(canvas);
	}
	
	public ImageButton getCloseControl() {
		return closeButton;
	}
	
	public ImageButton getNextControl() {
		return nextButton;
	}
	
	public ImageButton getPrevControl() {
		return prevButton;
	}
	
	public String getText() {
		// Returns the field's current contents, which is an empty string when nothing has been
		// typed.
		return findField.getText().toString();
	}

}
