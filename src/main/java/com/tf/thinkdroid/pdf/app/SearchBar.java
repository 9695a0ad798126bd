/*
 * Builds the search toolbar from a layout resource and connects its previous, next, list and close
 * buttons to the SearchManager singleton. The view's own id selects the variant: on the phone id
 * the edit box is hidden, and on the tablet ids the list button is hidden. The edit box and arrow
 * buttons are registered with the manager in the constructor and removed again in
 * onDetachedFromWindow. The click handlers cast the constructor's Context to Activity, so the bar
 * has to be inflated with an Activity context.
 */
package com.tf.thinkdroid.pdf.app;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A search bar with a text box and previous/next buttons to navigate the 
 * results.
 *
 */
public class SearchBar extends LinearLayout {

    private SearchEditText searchEdit;
    private ImageButton prevButton;
    private ImageButton nextButton;
    private Button listButton;
    private ImageButton closeButton;
    
    public SearchBar(final Context context, AttributeSet attrs) {
        super(context, attrs);
        
        // Inflate the view from the layout resource.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(ResourceLookup.getResourceId("layout", "tfp_search_bar"), this, true);

        // edit box
        searchEdit = (SearchEditText) findViewById(ResourceLookup.getResourceId("id", "tfp_edit_search"));
        // On the phone variant the text box is hidden; every other variant hides the spacer
        // instead, if its layout has one.
        if (getId() == ResourceLookup.getResourceId("id", "tfp_search_bar_phone"))
        	searchEdit.setVisibility(View.GONE);
        else {
            View v = findViewById(ResourceLookup.getResourceId("id", "tfp_view_spacer"));
            if(v!=null)
                v.setVisibility(View.GONE);
        }
        
        // previous button
        prevButton = (ImageButton) findViewById(ResourceLookup.getResourceId("id", "tfp_btn_search_prev"));
        // Each image button is scaled in both directions by the same AppUtils factor.
        prevButton.setScaleX(AppUtils.getScaleFactor());
        prevButton.setScaleY(AppUtils.getScaleFactor());
        prevButton.setOnClickListener(new OnClickListener() {            

            public void onClick(View v) {
                SearchManager searchManager = SearchManager.getInstance();
                // Moves one result back from the manager's current index, for example from 3 to 2.
                // Any handling of the ends of the range is left to selectResult.
                searchManager.selectResult(searchManager.selectedIndex - 1);
            }
        });
        
        // next button
        nextButton = (ImageButton) findViewById(ResourceLookup.getResourceId("id", "tfp_btn_search_next"));
        nextButton.setScaleX(AppUtils.getScaleFactor());
        nextButton.setScaleY(AppUtils.getScaleFactor());
        nextButton.setOnClickListener(new OnClickListener() {
            
            public void onClick(View v) {
                SearchManager searchManager = SearchManager.getInstance();
                searchManager.selectResult(searchManager.selectedIndex + 1);
            }
        });
        
        // list button
        listButton = (Button) findViewById(ResourceLookup.getResourceId("id", "tfp_btn_search_list"));
        // The list button is optional in the layout, so everything about it is skipped when it is
        // absent.
        if (listButton != null) {
        	if (getId() == ResourceLookup.getResourceId("id", "tfp_search_bar_tablet_land") || getId() == ResourceLookup.getResourceId("id", "tfp_search_bar_tablet_port"))
        		listButton.setVisibility(View.GONE);
        	else {
        		listButton.setOnClickListener(new OnClickListener() {
        			public void onClick(View v) {
        				SearchManager searchManager = SearchManager.getInstance();
        				// Reopens the search on the host activity with null and two false flags.
        				searchManager.openSearch((Activity) context, null, false, false);
        			}
        		});
        	}
        	
        }
        
        // close button
        closeButton = (ImageButton) findViewById(ResourceLookup.getResourceId("id", "tfp_btn_search_close"));
        closeButton.setScaleX(AppUtils.getScaleFactor());
        closeButton.setScaleY(AppUtils.getScaleFactor());
        closeButton.setOnClickListener(new OnClickListener() {
            
            public void onClick(View v) {
                SearchManager searchManager = SearchManager.getInstance();
                searchManager.closeSearch((Activity) context, false);
            }
        });

        // Registers the edit box and both arrows, with the second slot left null;
        // onDetachedFromWindow removes the same three views.
        SearchManager.getInstance().addBar(searchEdit, null, prevButton, nextButton);
        List<Pair<String, String>> pairs = new ArrayList<Pair<String, String>>();
        pairs.add(new Pair<String, String>("EditText", "tfp_edit_search"));
        // Pairs the view type with the resource name "tfp_edit_search" so AppUtils can scale the
        // edit box text.
        AppUtils.scaleTextViews(context, searchEdit, pairs);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Undoes the constructor's registration view by view before the superclass detach runs.
        SearchManager searchManager = SearchManager.getInstance();
        searchManager.removeBar(searchEdit);
        searchManager.removeBar(prevButton);
        searchManager.removeBar(nextButton);
        super.onDetachedFromWindow();

    }
}
