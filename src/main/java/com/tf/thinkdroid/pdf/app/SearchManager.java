/*
 * Runs a text search over a PDF document page by page on a background thread and shows the matches
 * in every registered result list through one shared adapter. startSearch walks the pages from a
 * start page to the page count, findMatches pairs each match with its sentence, and the worker
 * posts result batches (message 1) and status refreshes (message 2) that handleMessage applies on
 * the handler's looper. SearchBar connects each query field and list back to the singleton
 * manager. Selecting a result moves the RenderView to the match, and closeSearch and clearResults
 * remove the highlight and the selection.
 */
package com.tf.thinkdroid.pdf.app;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cylevex.pdf.lib.pdf.PageRenderer;

import java.lang.ref.WeakReference;
import java.text.BreakIterator;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SearchManager implements Handler.Callback {
    /**
     * Single adapter shared by every registered result list, so one notifyDataSetChanged after
     * results change refreshes all lists at once; getItem and getItemId both return the position
     * itself.
     */
    final class ResultAdapter extends BaseAdapter {
        @Override
        public final int getCount() {
            return results.size();
        }

        @Override
        public final Object getItem(final int pos) {
            return pos;
        }

        @Override
        public final long getItemId(final int pos) {
            return pos;
        }

        @Override
        public final View getView(final int pos, final View convertView, final ViewGroup parent) {
            // Builds or reuses a SearchView for the result at pos. The title is the page-number
            // resource with %1 replaced by the page, and the description is the sentence context
            // with the match in bold. A recycled view can be cast to SearchView because this
            // adapter creates no other row type.
            final SearchResult result = results.elementAt(pos);
            final String title =
                AppUtils.getFormattedResource(parent.getContext(),
                    "tfp_misc_page_num", "%1",
                    Integer.toString(result.page));
            final String content = result.context;
            final int startindex = result.offset;
            // The bold range runs for the query's length but is kept below the last index of the
            // context; for context "Cats run." (length 9) at offset 0, a four-letter query gives
            // min(4, 8) = 4.
            final int endindex = Math.min(startindex + result.matchText.length(), content.length() - 1);
            SearchView view;
            if (convertView == null) {
                view = new SearchView(parent.getContext(), title, content, startindex, endindex);
            }
            else {
                view = (SearchView)convertView;
                view.setTitle(title);
                view.setDesc(content, startindex, endindex);
            }
            // The row at the manager's selectedIndex gets the selected-list drawable sized to the
            // view. Every other row has its background cleared, because a recycled view may still
            // carry the highlight from an earlier row.
            if (pos == instance.selectedIndex) {
                final Resources res = parent.getContext().getResources();
                final Drawable selectedBack = res.getDrawable(ResourceLookup.getResourceId("drawable", "tfp_list_selected"));
                selectedBack.setBounds(0, 0, view.getWidth(), view.getHeight());
                view.setBackgroundDrawable(selectedBack);
            }
            else {
                view.setBackgroundResource(0);
            }
            return view;
        }
    }

    /**
     * Groups the widgets of one search UI, any of which may be null. Only the query field and the
     * result list get listeners here; the two buttons are only enabled or disabled by
     * handleMessage.
     */
    public final class SearchBar {
        EditText queryField;
        ListView resultList;
        ImageButton prevButton;
        ImageButton nextButton;
        private ProgressBar progressBar;
        TextView titleView;
        TextView subtitleView;

        SearchBar(final EditText queryField, final ListView resultList, final ImageButton prevButton,
            final ImageButton nextButton) {
            this.queryField = queryField;
            this.resultList = resultList;
            this.prevButton = prevButton;
            this.nextButton = nextButton;
            if (this.queryField != null) {
                this.queryField.addTextChangedListener(new TextWatcher() {
                    @Override
                    public final void onTextChanged(final CharSequence text, final int offset,
                        final int count, final int after) {
                        // Acts only while this field is on screen. Trimmed text that differs from
                        // the current query (ignoring case) drops the old results and stops any
                        // running worker, and the text is then copied into the hidden fields.
                        // syncSearchFields writes only to fields that are not shown, so their own
                        // watchers do nothing and the copy cannot loop.
                        final String query = queryField.getText().toString().trim();
                        if (queryField.isShown()) {
                            if (!query.equalsIgnoreCase(instance.query)) {
                                instance.clearResults();
                            }
                            syncSearchFields(instance, query);
                        }
                    }

                    @Override
                    public final void afterTextChanged(final Editable text) {
                        // this is just here since there are 3 abstract methods
                        // but we don't actually care
                    }

                    @Override
                    public final void beforeTextChanged(final CharSequence text, final int offset,
                        final int count, final int after) {
                        // this is just here since there are 3 abstract methods
                        // but we don't actually care
                    }
                });
                this.queryField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public final boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
                        // Fires for the keyboard's search action or an Enter key-down. A query of
                        // at least two trimmed characters restarts the search from page 1; a
                        // shorter one shows an error dialog instead. Returning true consumes every
                        // editor action, including ones that did not match.
                        if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                            (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event
                                .getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                            final String query = queryField.getText().toString().trim();
                            if (query.length() >= 2) {
                                instance.clearResults();
                                instance.startSearch(query, 1);
                                instance.setKeyboardVisible(false);
                            }
                            else
                                AppUtils.showAlertDialogById(queryField.getContext(), ResourceLookup.getResourceId("string",
                                    "tfp_err_search_length"), false);
                        }
                        return true;
                    }
                });
            }
            if (this.resultList != null) {
                final LayoutInflater inflater =
                    (LayoutInflater)this.resultList.getContext().getSystemService("layout_inflater");
                // The footer holds the progress bar and the title and subtitle lines that message
                // 2 fills in. It is added as non-selectable, so it counts in ListView.getCount but
                // cannot be clicked as a result.
                final View listFooter = inflater.inflate(ResourceLookup.getResourceId("layout", "tfp_list_status"), null);
                this.progressBar = (ProgressBar)listFooter.findViewById(ResourceLookup.getResourceId("id", "tfp_status_progress"));
                this.titleView = (TextView)listFooter.findViewById(ResourceLookup.getResourceId("id", "tfp_status_title"));
                this.subtitleView = (TextView)listFooter.findViewById(ResourceLookup.getResourceId("id", "tfp_status_subtitle"));
                this.resultList.addFooterView(listFooter, null, false);
                this.resultList.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public final boolean onTouch(final View v, final MotionEvent event) {
                        // Touching the list hides the keyboard; returning false leaves the event
                        // to the list, so scrolling and item clicks still work.
                        if (v.equals(resultList)) {
                            instance.setKeyboardVisible(false);
                        }
                        return false;
                    }
                });
                // Every list shares the singleton's adapter, so registering a second list shows
                // the same results.
                this.resultList.setAdapter(instance.resultAdapter);
                this.resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public final void onItemClick(final AdapterView<?> parent, final View view, final int position,
                        final long id) {
                        instance.selectResult(position);
                    }
                });
            }
        }
    }

    /**
     * A vertical row with a bold page title above the match context; setTitle and setDesc let the
     * adapter refill a recycled row without rebuilding it.
     */
    class SearchView extends LinearLayout {
        private TextView titleView;
        private TextView descView;

        public SearchView(final Context context, final String title, final String desc,
            final int startindex, final int endindex) {
            super(context);
            setOrientation(VERTICAL);
            AppUtils.spToPx(context, 4);
            final int padding = AppUtils.spToPx(context, 15);
            setPadding(padding, padding, padding, padding);

            titleView = new TextView(context);
            titleView.setPadding(0, 0, 0, 0);
            titleView.setTextColor(0xFF515151);
            titleView.setTextSize(AppUtils.scaleDimension(context, 14f));
            setTitle(title);
            addView(titleView, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));

            descView = new TextView(context);
            descView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            descView.setPadding(0, 0, 0, 0);
            descView.setTextColor(0xFF515151);
            descView.setTextSize(AppUtils.scaleDimension(context, 13f));
            // Text is aligned to the start side, and gravity follows AppUtils.isRtl so
            // right-to-left locales align to the right.
            descView.setGravity(AppUtils.isRtl() ? Gravity.RIGHT : Gravity.LEFT);
            setDesc(desc, startindex, endindex);
            addView(descView, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        }

        public void setDesc(final String desc, final int startindex, final int endindex) {
            // SPANNABLE buffer type makes getText return a Spannable, so the cast below works. The
            // bold span covers startindex inclusive to endindex exclusive and must lie within
            // desc, or setSpan throws.
            descView.setText(desc, TextView.BufferType.SPANNABLE);
            final Spannable descSpan = (Spannable)descView.getText();
            descSpan.setSpan(new StyleSpan(Typeface.BOLD), startindex, endindex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        public void setTitle(final String title) {
            titleView.setTypeface(titleView.getTypeface(), Typeface.BOLD);
            titleView.setText(title);
        }
    }

    /**
     * One match. matchText holds the query as typed rather than the page's own casing, page is the
     * page searched, index counts matches within that page from 0, context is the trimmed sentence
     * around the match and offset is where the match starts inside context.
     */
    public final class SearchResult {
        String matchText;

        int page;

        int index;

        String context;

        int offset;

        private SearchResult(final String matchText, final int page, final int index, final String context,
            final int offset) {
            this.matchText = matchText;
            this.page = page;
            this.index = index;
            this.context = context;
            this.offset = offset;
        }
    }

    /**
     * Created lazily by getInstance; the SearchBar listeners and the adapter read shared state
     * through it.
     */
    private static SearchManager instance = null;

    ResultAdapter resultAdapter = new SearchManager.ResultAdapter();

    /**
     * Appended only by handleMessage and emptied only by clearResults.
     */
    Vector<SearchResult> results = new Vector<SearchResult>();

    private Vector<SearchBar> searchBars = new Vector<SearchBar>();

    /**
     * Index into results of the highlighted match, or -1 for none; it starts at 0 until a clear or
     * a selection sets it.
     */
    int selectedIndex;
    /**
     * Current query. It is null until the first search or clear, and clearResults sets it to an
     * empty string; isSearchComplete treats null as complete but an empty string as not complete.
     */
    String query;
    /**
     * Page the worker is on. After a finished search it is one past the last page. A cancelled
     * search leaves it at the interrupted page, where openSearch and SearchScreen resume.
     */
    int searchPage;
    /**
     * Set by stopSearch and checked by the worker after each page, so the worker stops without
     * posting that page's results.
     */
    boolean searchCancelled;

    /**
     * Both references are held weakly. getPageCount and clearResults catch the
     * NullPointerException from a cleared or unset reference, while selectResult and closeSearch
     * call renderView.get() and use the result without a check.
     */
    WeakReference<RenderView> renderView;
    WeakReference<PageRenderer> document;
    /**
     * Non-null exactly while a worker runs; the worker clears it itself when it ends, and
     * stopSearch clears it after joining.
     */
    Thread searchThread;

    /**
     * Created with the instance, so messages are delivered on the looper of the thread that first
     * calls getInstance. Message 1 carries one page's results and message 2 requests a status
     * refresh.
     */
    private Handler handler = new Handler(this);

    /**
     * Registers a new bar unless any non-null widget passed in already belongs to an existing bar.
     * This lets openSearch call it on every opening without adding listeners or footers twice.
     */
    public final void addBar(final EditText queryField, final ListView resultList, final ImageButton prevButton,
        final ImageButton nextButton) {
        for (final SearchBar bar : searchBars) {
            if (queryField != null && queryField == bar.queryField) {
                return;
            }
            if (resultList != null && resultList == bar.resultList) {
                return;
            }
            if (prevButton != null && prevButton == bar.prevButton) {
                return;
            }
            if (nextButton != null && nextButton == bar.nextButton) {
                return;
            }
        }
        final SearchBar bar = new SearchBar(queryField, resultList, prevButton, nextButton);
        searchBars.add(bar);
    }

    /**
     * Removes the first bar that holds view. The break is needed because continuing to iterate the
     * Vector after remove would throw ConcurrentModificationException.
     */
    public final void removeBar(final View view) {
        for (final SearchBar bar : searchBars) {
            if (view == bar.queryField || view == bar.resultList || view == bar.prevButton || view == bar.nextButton) {
                searchBars.remove(bar);
                break;
            }
        }
    }

    public final void selectResult(final int position) {
        // Positions outside results, such as the footer row, are ignored. Otherwise the render
        // view jumps to the match's page under a name made from the per-page index and the query
        // joined by a colon (index 2 of "cats" gives "2:cats"). The selection is then recorded,
        // buttons and footer refreshed, lists scrolled to it and the options menu rebuilt.
        if (position >= 0 && position < results.size()) {
        	final RenderView view = renderView.get();
        	final Activity act = (Activity)view.getContext();
            final SearchResult result = results.elementAt(position);
            view.getContext();
            AppUtils.refreshScale();
            final String name =
                Integer.toString(result.index) + ':' + result.matchText;
            view.setFindColor(0xFF00C000);
            view.gotoLocation(result.page, 2, name, 0, false);
            selectedIndex = position;
            requestStatusUpdate();
            scrollToSelection();
            act.invalidateOptionsMenu();
        }
    }

    @Override
    public final boolean handleMessage(final Message msg) {
        // Message 1 appends one page's batch of results. When the list was empty before the batch,
        // the first match is selected so the view jumps to it; later batches leave the selection
        // alone.
        if (msg.what == 1) {
            renderView.get().getContext();
            AppUtils.refreshScale();
            final boolean noResults = (results.size() == 0);
            @SuppressWarnings("unchecked")
            final Vector<SearchResult> newResults = (Vector<SearchResult>)msg.obj;
            results.addAll(newResults);
            resultAdapter.notifyDataSetChanged();
            if (noResults) {
                selectResult(0);
            }
        }
        else if (msg.what == 2) {
            // Message 2 refreshes every bar. prev is enabled only past the first result and next
            // only before the last one, so with selectedIndex -1 and three results prev is off and
            // next is on.
            for (final SearchBar bar : searchBars) {
                if (bar.prevButton != null) {
                    final boolean prevEnabled = (instance.selectedIndex > 0);
                    bar.prevButton.setEnabled(prevEnabled);
                    bar.prevButton.setFocusable(prevEnabled);
                }
                if (bar.nextButton != null) {
                    final boolean nextEnabled = (instance.selectedIndex < (instance.results.size() - 1));
                    bar.nextButton.setEnabled(nextEnabled);
                    bar.nextButton.setFocusable(nextEnabled);
                }
                if (bar.resultList != null) {
                    final boolean isSearching = instance.isSearching();
                    final boolean isSearchComplete = instance.isSearchComplete();
                    String title = "";
                    // While a worker runs, the footer title shows the current page and the page
                    // count through %1 and %2, for example page 3 of 10. After completion it shows
                    // the completed message; otherwise it stays empty.
                    if (isSearching) {
                        // use string resources for the searching message
                        final Context tmpContext = bar.resultList.getContext();
                        final String page = Integer.toString(instance.searchPage);
                        String result =
                            AppUtils.getFormattedResource(tmpContext, "tfp_misc_searching", "%1", page);
                        final String max = Integer.toString(instance.getPageCount());
                        result = AppUtils.replaceSubstring(result, "%2", max);
                        title = result;
                    }
                    else if (isSearchComplete) {
                        title = bar.resultList.getContext().getResources().getString(ResourceLookup.getResourceId("string", "tfp_misc_search_completed"));
                    }
                    String subtitle = "";
                    // The subtitle reports the match count only while searching or after
                    // completion, with separate strings for zero, one and more matches.
                    if (isSearching || isSearchComplete) {
                        final int count = instance.results.size();
                        
                        if (count == 0) {
                        	subtitle = bar.resultList.getContext().getResources().getString(ResourceLookup.getResourceId("string", "tfp_misc_no_matches"));
                        }
                        else if(count == 1 ) {
                        	subtitle = bar.resultList.getContext().getResources().getString(ResourceLookup.getResourceId("string", "tfp_misc_one_match"));
                        }
                        else {
                        	subtitle = AppUtils.getFormattedResource(bar.resultList.getContext(), "tfp_misc_matches_found", "%1",
                                    Integer.toString(count));
                        }
                    }
                    bar.titleView.setText(title);
                    bar.subtitleView.setText(subtitle);
                }
            }
        }
        return true;
    }

    /**
     * Hides the visible search fields. Unless animate is set, the running
     * search is also stopped, the keyboard hidden and the find highlight
     * and selection cleared.
     * 
     * @param animate
     */
    public final void closeSearch(final Activity act, final boolean animate) {
        // reset the padding so we can go back to how we
        // did in the beginning in case next orientation
        // change doesn't need to show it
    	final RenderView view = renderView.get();
        resetTabletPadding(act);
        // Without animate, the worker is stopped and joined, the keyboard hidden and the view
        // redrawn. Results are kept, so reopening can show or resume them.
        if (!animate) {
        	view.syncVisiblePage();
            stopSearch();
            setKeyboardVisible(false);
            view.invalidate();
        }
        // phone
        View searchBarPhone = act.findViewById(ResourceLookup.getResourceId("id", "tfp_search_bar_phone"));
        if (searchBarPhone != null) {
            if (searchBarPhone.getVisibility() == View.VISIBLE) {
            	searchBarPhone.setVisibility(View.GONE);
            }
        }
        // tablet flow
        View searchPort = act.findViewById(ResourceLookup.getResourceId("id", "tfp_search_tablet_port"));
        // Each container is hidden only if it is visible. The portrait tablet has either one
        // combined container or, when that id is absent, a separate bar and list, so the else
        // branch looks up two views.
        if (searchPort != null) {
            if (searchPort.getVisibility() == View.VISIBLE) {
            	searchPort.setVisibility(View.GONE);
            }
        }
        else {
            View searchBarPort = act.findViewById(ResourceLookup.getResourceId("id", "tfp_search_bar_tablet_port"));
            if (searchBarPort != null) {
                if (searchBarPort.getVisibility() == View.VISIBLE) {
                	searchBarPort.setVisibility(View.GONE);
                }
            }
            View listPort = act.findViewById(ResourceLookup.getResourceId("id", "tfp_search_list_tablet_port"));
            if (listPort != null) {
                if (listPort.getVisibility() == View.VISIBLE) {
                	listPort.setVisibility(View.GONE);
                }
            }
        }
        View searchLand = act.findViewById(ResourceLookup.getResourceId("id", "tfp_search_tablet_land"));
        if (searchLand != null) {
            if (searchLand.getVisibility() == View.VISIBLE) {
            	searchLand.setVisibility(View.GONE);
            }
        }
        if (!animate) {
            // ends the rendering needed for the find/selected find
        	if (view.getFindRange() != null) {
        		view.setFindRange(null);
        		view.invalidate();
            }
            // clears the selection
            selectedIndex = -1;
            // Redrawing with selectedIndex -1 removes the selected background from every list row.
            resultAdapter.notifyDataSetChanged();
        }
        act.invalidateOptionsMenu();
    }

    /**
     * True when any registered query field is both on screen and focused; a hidden field that
     * keeps focus does not count.
     */
    public final boolean isSearchFieldFocused() {
        for (final SearchBar bar : searchBars) {
            if (bar.queryField != null && bar.queryField.isShown() && bar.queryField.isFocused())
                return true;
        }
        return false;
    }

    /**
     * Checks the same containers that closeSearch hides, in the same order, and reports whether
     * any of them is visible. When the combined portrait container exists, the separate bar and
     * list are not checked.
     */
    public static boolean isSearchBarVisible(Activity view) {
        // phone
        View searchBarPhone = view.findViewById(ResourceLookup.getResourceId("id", "tfp_search_bar_phone"));
        if (searchBarPhone != null) {
            if (searchBarPhone.getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        // tablet flow
        View searchPort = view.findViewById(ResourceLookup.getResourceId("id", "tfp_search_tablet_port"));
        if (searchPort != null) {
            if (searchPort.getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        else {
            View searchBarPort = view.findViewById(ResourceLookup.getResourceId("id", "tfp_search_bar_tablet_port"));
            if (searchBarPort != null) {
                if (searchBarPort.getVisibility() == View.VISIBLE) {
                    return true;
                }
            }
            
            View listPort = view.findViewById(ResourceLookup.getResourceId("id", "tfp_search_list_tablet_port"));
            if (listPort != null) {
                if (listPort.getVisibility() == View.VISIBLE) {
                    return true;
                }
            }
        }
        View searchLand = view.findViewById(ResourceLookup.getResourceId("id", "tfp_search_tablet_land"));
        if (searchLand != null) {
            if (searchLand.getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return false;
    }

    /**
     * Resets the top padding of the tablet search layouts.
     */
    private static void resetTabletPadding(final Activity act) {
        // land case
        View searchLand = act.findViewById(ResourceLookup.getResourceId("id", "tfp_search_tablet_land"));
        if (searchLand != null) {
            searchLand.setPadding(searchLand.getPaddingStart(), 0, searchLand.getPaddingEnd(), searchLand.getPaddingBottom());
        }
        // port case
        View searchPort = act.findViewById(ResourceLookup.getResourceId("id", "tfp_search_tablet_port"));
        if (searchPort != null) {
            searchPort.setPadding(searchPort.getPaddingStart(), 0, searchPort.getPaddingEnd(), searchPort.getPaddingBottom());
        }
    }

    /**
     * Sets the top padding of the visible tablet search layout for the
     * given orientation, or resets it.
     * 
     * @param showSearch
     */
    public final void setTabletPadding(final Activity act, final boolean showSearch, final int orientation, final int padding) {
        final View layout;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // land case
            layout = act.findViewById(ResourceLookup.getResourceId("id", "tfp_search_tablet_land"));
        }
        else {
            // port case
            layout = act.findViewById(ResourceLookup.getResourceId("id", "tfp_search_tablet_port"));
        }
        // Only a visible layout for the given orientation is changed. With showSearch false, both
        // tablet layouts get a top padding of 0, not just this one.
        if (layout != null && layout.getVisibility() == View.VISIBLE) {
            if (showSearch) {
                layout.setPadding(layout.getPaddingStart(), padding, layout.getPaddingEnd(), layout.getPaddingBottom());
            }
            else {
                resetTabletPadding(act);
            }
        }
    }
    
    /**
     * Shows the search UI that matches the display shape, registers its list, and then starts a
     * new search, resumes an unfinished one or just refocuses. Width at least equal to height
     * counts as landscape, so a square display uses the landscape container, which is looked up
     * without a null check.
     */
    public final void openSearch(final Activity act, final String query, final boolean isPhone, final boolean selectAll) {
    	AppUtils.refreshScale();
    	
        final DisplayMetrics metrics = new DisplayMetrics();
        act.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        EditText searchField = null;
        ListView listView = null;
        // land case
        if (metrics.widthPixels >= metrics.heightPixels) {
            final View layout = act.findViewById(ResourceLookup.getResourceId("id", "tfp_search_tablet_land"));
            searchField = (EditText)layout.findViewById(ResourceLookup.getResourceId("id", "tfp_edit_search"));
            layout.setVisibility(View.VISIBLE);
            listView = (ListView)layout.findViewById(ResourceLookup.getResourceId("id", "tfp_search_list_tablet_land"));
        }
        // port case
        else {
            View layout = act.findViewById(ResourceLookup.getResourceId("id", "tfp_search_tablet_port"));
            if (layout != null) {
                searchField = (EditText)layout.findViewById(ResourceLookup.getResourceId("id", "tfp_edit_search"));
                layout.setVisibility(View.VISIBLE);
                listView = (ListView)layout.findViewById(ResourceLookup.getResourceId("id", "tfp_search_list_tablet_port"));
            }
            else {
                // When the combined portrait container is absent, the bar and the list are
                // separate views, so the list is looked up in the activity and shown on its own.
                layout = act.findViewById(ResourceLookup.getResourceId("id", "tfp_search_bar_tablet_port"));
                searchField = (EditText)layout.findViewById(ResourceLookup.getResourceId("id", "tfp_edit_search"));
                layout.setVisibility(View.VISIBLE);
                listView = (ListView)act.findViewById(ResourceLookup.getResourceId("id", "tfp_search_list_tablet_port"));
                listView.setVisibility(View.VISIBLE);
            }
        }
        // Only the list is registered here; the duplicate check in addBar stops repeated openings
        // from adding another footer.
        addBar(null, listView, null, null);
        // A different non-null query clears everything and puts the text in the field. It is then
        // searched from page 1 if it has at least two characters.
        if (query != null && !query.equalsIgnoreCase(this.query)) {
            clearResults();
            searchField.setText(query);
            // 2 is the minimum amount of chars so don't search with less
            if (query.length() >= 2) {
                startSearch(query, 1);
            }
        }
        else if (this.query != null && this.query.length() >= 2 && !isSearchComplete() && !isSearching()) {
            // An earlier query that was stopped part way resumes from searchPage, the page on
            // which the worker was interrupted.
            startSearch(this.query, searchPage);
        }
        else {
            // With nothing to search, the field is focused and the keyboard shown unless selectAll
            // is set. The status and scroll position are refreshed either way.
            if (!selectAll) {
                // auto-focus the field and bring up the keyboard
                if (searchField != null) {
                    searchField.requestFocus();
                    setKeyboardVisible(true);
                }
            }
            requestStatusUpdate();
            scrollToSelection();
        }
        if (searchField != null) {
            if (isPhone) {
                // On phones with selectAll, the field takes focus and the cursor moves to the end
                // of the text rather than selecting it.
                if (selectAll) {
                    searchField.requestFocus();
                    searchField.setSelection(searchField.getText().length());
                }
            }
        }
        act.invalidateOptionsMenu();
    }

    public final void setKeyboardVisible(final boolean show) {
        // Acts on every shown query field and delays the keyboard change by 100 ms through the
        // field's own message queue; showing also requests focus first.
        for (final SearchBar bar : searchBars) {
            final EditText queryField = bar.queryField;
            if (queryField != null && queryField.isShown()) {
                queryField.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        final InputMethodManager imm =
                            (InputMethodManager)queryField.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (show) {
                            queryField.requestFocus();
                            imm.showSoftInput(queryField, InputMethodManager.SHOW_IMPLICIT);
                        }
                        else {
                            imm.hideSoftInputFromWindow(queryField.getWindowToken(), 0);
                        }
                    }
                }, 100);
            }
        }
    }

    /**
     * Scrolls all the active result list boxes to the selected index
     */
    private void scrollToSelection() {
        // Rows are redrawn first so the selected background moves even when no scroll happens. The
        // scroll runs one second later and reads selectedIndex at that moment, so a newer
        // selection wins. The count check includes the footer row.
        resultAdapter.notifyDataSetChanged();
        if (selectedIndex >= 0) {
            for (final SearchBar bar : searchBars) {
                final ListView list = bar.resultList;
                if (list != null && selectedIndex < list.getCount()) {
                    list.postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            list.smoothScrollToPosition(selectedIndex);
                        }
                    }, 1000);
                }
            }
        }
    }

    /**
     * Finds every case-insensitive literal occurrence of query in one page's text and pairs each
     * with the sentence that contains it. An empty Vector comes back when query is null, the
     * document is gone or the page has no text. LITERAL keeps characters such as '.' or '(' in the
     * query from acting as regex syntax.
     */
    private static Vector findMatches(final SearchManager manager, final String query, final int pageNumber) {
        final Vector<SearchResult> results = new Vector<SearchResult>();
        if (query != null) {
            PageRenderer doc = manager.document.get();
            if (doc != null) {
                final String text = doc.getPageText(pageNumber);
                if (text != null) {
                    final BreakIterator sentence = BreakIterator.getSentenceInstance();
                    sentence.setText(text);

                    int matchIndex = 0;
                    int offset = 0;
                    final Pattern pattern = Pattern.compile(query, Pattern.CASE_INSENSITIVE | Pattern.LITERAL);

                    final Matcher matcher = pattern.matcher(text);
                    while (matcher.find()) {
                        // for longer queries the sentence bounds are looked up
                        // from just inside the match
                        int sentencestart = matcher.start();
                        int sentenceend = matcher.end();
                        // BreakIterator.preceding and following look strictly before and after
                        // their offset. In "Hello world. Cats run." a match of "cats" starts at
                        // 13, a sentence boundary, so preceding(13) would give 0 and pull in the
                        // first sentence, while preceding(14) gives 13. In the same way, end - 1
                        // stops a match that ends on a boundary from pulling in the next sentence.
                        // Queries under three characters use the raw bounds.
                        if (query.length() >= 3) {
                            sentencestart = matcher.start() + 1;
                            sentenceend = matcher.end() - 1;
                        }
                        // find the sentence around the match
                        int previousSentence = sentence.preceding(sentencestart);
                        if (previousSentence == BreakIterator.DONE) {
                            previousSentence = 0;
                        }
                        int nextSentence = sentence.following(sentenceend);
                        if (nextSentence == BreakIterator.DONE) {
                            nextSentence = text.length();
                        }
                        // offset of the match within the sentence, corrected for trimmed leading whitespace
                        offset = matcher.start() - previousSentence;
                        String context = text.substring(previousSentence, nextSentence);
                        String trimmed = context.trim();
                        // Trimming can drop whitespace at the start of the sentence, and each
                        // dropped leading character moves the match one place left. For context "
                        // Cats run." with offset 2, the loop runs twice and offset becomes 0.
                        if (trimmed.length() < context.length()) {
                        	final char trimchar = trimmed.charAt(0);
                            for (int i = 0; trimchar != context.charAt(i); i++) {
                                offset--;
                            }
                            context = trimmed;
                        }
                        // matchIndex numbers matches within this page only, starting at 0.
                        results.add(manager.new SearchResult(query, pageNumber, matchIndex++, context, offset));
                    }
                }
            }
        }
        return results;
    }

    private static void syncSearchFields(final SearchManager manager, final String query) {
        for (final SearchBar bar : manager.searchBars) {
            final EditText queryField = bar.queryField;
            // sync the non-shown fields with the contents of the shown field
            if (queryField != null && !queryField.isShown()) {
                queryField.setText(query);
            }
        }
    }
    
    protected SearchManager() {
    	// Nothing to do
    }

    public static SearchManager getInstance() {
        if (instance == null) {
            instance = new SearchManager();
        }
        return instance;
    }

    /**
     * Records the query and starts a low-priority worker that searches from startpage through the
     * page count. It posts each non-empty page as message 1, with a status refresh before each
     * page and at the end. A worker that is already running is not stopped here; each caller in
     * this document first calls clearResults or checks isSearching.
     */
    public final void startSearch(final String newquery, final int startpage) {
        query = newquery;
        searchThread = new Thread() {
            @Override
            public final void run() {
                // The page count is read once. On normal exit searchPage ends at lastpage + 1,
                // which is what isSearchComplete tests. With no document the count is 0, so only
                // startpage is searched.
                int lastpage = getPageCount();
                searchPage = startpage;
                for (;;) {
                    requestStatusUpdate();
                    final Vector searchResults = findMatches(SearchManager.this, query, searchPage);
                    // Checked after the page is scanned, so a cancelled page's matches are dropped
                    // and searchPage still names that page for a later resume.
                    if (searchCancelled) {
                        break;
                    }

                    if (searchResults.size() > 0) {
                        final Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = searchResults;
                        handler.sendMessage(msg);
                    }
                    searchPage++;

                    if (searchPage > lastpage) {
                        break;
                    }
                }
                // The field is cleared before the final status message, so that refresh reports
                // the search as finished.
                searchThread = null;
                requestStatusUpdate();
            }
        };
        searchThread.setPriority(Thread.MIN_PRIORITY);
        searchThread.start();
    }

    /**
     * Stops and joins the worker, then removes queued result and status messages so a stopped
     * worker's batches cannot reappear. It resets the selection, empties the query and posts one
     * fresh status refresh. The catch covers an unset or cleared renderView; every step before
     * that lookup has already run.
     */
    public final void clearResults() {
    	try{
    		stopSearch();
    		handler.removeMessages(1);
    		handler.removeMessages(2);
    		selectedIndex = -1;
    		query = "";
    		results.removeAllElements();
    		resultAdapter.notifyDataSetChanged();
    		requestStatusUpdate();
    		// ends the rendering needed for the find/selected find
    		final RenderView view = renderView.get();
    		if (view.getFindRange() != null) {
    			view.setFindRange(null);
    			view.invalidate();
    		}
    	} catch(NullPointerException nulle){
    		// the render view may already be cleared
    	}
    	
    }

    public final int getPageCount() {
    	try{
    		return document.get().pageCount;
    	} catch(NullPointerException nulle){
    		// the document may already be cleared
    		return 0;
    	}
        
    }

    /**
     * Complete means a non-empty query, no worker, and searchPage past the last page; with 10
     * pages, a finished search leaves searchPage at 11. An empty query after clearResults is not
     * complete, while a null query counts as complete.
     */
    public final boolean isSearchComplete() {
    	try{
    		return (query.length() > 0 && !isSearching() && searchPage > getPageCount());
    	} catch(NullPointerException nulle){
    		// no query set yet
    		return true;
    	}
    }

    public final boolean isSearching() {
        return searchThread != null;
    }

    public final void stopSearch() {
        // Sets the cancel flag, interrupts the worker and blocks the caller until the worker
        // finishes its current page and exits. The flag and the field are reset in finally so the
        // next startSearch begins uncancelled.
        if (searchThread != null) {
            searchCancelled = true;
            searchThread.interrupt();
            try {
                searchThread.join();
            }
            catch (Throwable t) {
                // intentionally empty
            }
            finally{
                searchCancelled = false;
                searchThread = null;
            }
        }
    }

    public final void requestStatusUpdate() {
        // Called from the worker as well as the UI; the refresh itself runs in handleMessage on
        // the handler's looper.
        handler.sendEmptyMessage(2);
    }
}
