/*
 * Full-screen list activity for searching that registers its query field and list with the shared
 * SearchManager and decides in onCreate whether to start, resume or only show a search. A
 * "keyword" intent extra that differs from the current query replaces it and is searched from page
 * 1. Otherwise an unfinished earlier search resumes, or the keyboard is brought up. Speech input
 * fills the field when a recognizer is installed, and leaving the screen stops the worker and
 * unregisters the bar.
 */
package com.tf.thinkdroid.pdf.app;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class SearchScreen extends ListActivity {
    private SearchManager searchManager = SearchManager.getInstance();
    private EditText queryField;
    private ImageButton speakButton;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceLookup.getResourceId("layout", "tfp_search"));

        queryField = (EditText)findViewById(ResourceLookup.getResourceId("id", "tfp_edit_search"));
        final ListView listView = getListView();
        searchManager.addBar(queryField, listView, null, null);

        // This listener replaces the one SearchBar set on the list, so tapping a result closes the
        // screen and then moves the document view to the match.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(final AdapterView<?> parent, final View view, final int position,
                final long id) {
                finish();
                searchManager.selectResult(position);
            }
        });

        speakButton = (ImageButton)findViewById(ResourceLookup.getResourceId("id", "tfp_btn_speak_now"));
        final PackageManager pm = getPackageManager();
        // The speech button is hidden when no activity handles the recognition intent; request
        // code 1000 is matched in onActivityResult.
        final List activities = pm.queryIntentActivities(new Intent("android.speech.action.RECOGNIZE_SPEECH"), 0);
        if (activities.size() != 0) {
            speakButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(final View v) {
                    final Intent speech = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                    speech.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH);
                    startActivityForResult(speech, 1000);
                }
            });
        }
        else {
            speakButton.setVisibility(View.GONE);
        }

        final String queryString = getIntent().getStringExtra("keyword");

        if (queryString != null) {
            queryField.setText(queryString);
        }
        else {
            queryField.setText(searchManager.query);
        }

        if (queryString == null || queryString.equalsIgnoreCase(searchManager.query)) {
            // isSearchComplete returns true for a null query, so the length check below is reached
            // only once a query exists. An unfinished query of two or more characters resumes at
            // searchPage; otherwise the keyboard is forced open after 100 ms.
            if (!searchManager.isSearchComplete() && !searchManager.isSearching()) {
                if (searchManager.query.length() >= 2 && !searchManager.isSearchComplete() &&
                    !searchManager.isSearching()) {
                    listView.requestFocus();
                    searchManager.startSearch(searchManager.query, searchManager.searchPage);
                }
                else {
                    queryField.postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            queryField.requestFocus();
                            final InputMethodManager imm =
                                (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(queryField, InputMethodManager.SHOW_FORCED);
                        }
                    }, 100);
                }
            }
            else {
                // A running or finished search only refocuses the list and restores the selected
                // row.
                listView.requestFocus();
                if (searchManager.selectedIndex != -1) {
                    listView.setSelection(searchManager.selectedIndex);
                }
            }
            searchManager.requestStatusUpdate();
        }
        else {
            searchManager.clearResults();
            if (queryString.length() >= 2) {
                searchManager.startSearch(queryString, 1);
            }
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,
        final Intent data) {
        // Only the first recognizer result is used. It replaces the query, the cursor goes to the
        // end, and the trimmed text is searched from page 1 if it has at least two characters.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            final ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (matches.size() > 0) {
                searchManager.clearResults();
                final String speakQuery = matches.get(0);
                queryField.setText(speakQuery);
                queryField.setSelection(speakQuery.length());
                final String query = queryField.getText().toString().trim();
                if (query.length() >= 2) {
                    searchManager.startSearch(query, 1);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Waits for the worker to stop before leaving; the results stay for the next search UI.
        searchManager.stopSearch();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The list identifies this screen's bar, which also holds the query field.
        searchManager.removeBar(getListView());
        super.onDestroy();
    }
}
