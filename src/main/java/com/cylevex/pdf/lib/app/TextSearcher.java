/*
 * Finds text in the document one page at a time, keeping the current page's matches and an index
 * into them. findNext and findPrevious first call prepareSearch, which starts a fresh search when
 * the query changes. They then step through the page's matches and, past either end, call
 * advanceSearch, which marks the page as searched and moves the view to the next or previous page,
 * wrapping around, while a progress dialog is shown. Because matchIndex is left at -1, a later
 * find call searches the new page. Once every page is marked, a toast reports the result and the
 * search state is cleared.
 */
package com.cylevex.pdf.lib.app;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import com.cylevex.pdf.lib.blocker.BlockLayout;
import com.cylevex.pdf.lib.blocker.TextMatch;
import com.cylevex.pdf.lib.pdf.PageRenderer;
import com.cylevex.pdf.lib.render.DeviceRect;

import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TextSearcher {
	
	/**
	 * Searches only the page currently rendered and replaces matches with the result. It also sets
	 * query and pageIndex. Empty or null text returns 0 and leaves the state untouched.
	 */
	public final int countMatches(String searchText) {
		if ((searchText==null)||(searchText.length()<=0))
			return 0;
		RenderState rs = renderView.getRenderState();
		query = searchText;
		pageIndex = rs.pageNum;
		PageRenderer renderer = rs.document;
		BlockLayout layout = renderer.pageStore.getSlotLayout(rs.pageNum);
		Vector<TextMatch> found;
		if (layout!=null) {
			found = new Vector<TextMatch>();
			// literal, case-insensitive match against the page text
			Matcher matcher = Pattern.compile(searchText, Pattern.CASE_INSENSITIVE | Pattern.LITERAL).matcher(layout.getPlainText());
			while (matcher.find()) {
				// The match's start and end offsets in the plain text are used as indexes into the
				// character list, so both must line up.
				Vector<DeviceRect> rects = BlockLayout.getCharRects(layout.getChars(), matcher.start(), matcher.end(), rs.rotated);
				found.add(new TextMatch(rects, 2));
			}
		} else {
			// With no layout for the page, matches becomes null and the count is 0.
			found = null;
		}
		matches = found;
		if (matches!=null)
			return matches.size();
		return 0;
	}
	
	public int getMatchCount() {
		if (matches!=null)
			return matches.size();
		return 0;
	}
	
	public TextMatch getMatch(int index) {
		TextMatch ret = null;
		// Requires matches to be non-null; an index out of range gives null.
		if ((index>=0) && (index<matches.size()))
			ret = matches.elementAt(index);
		return ret;
	}
	
	public final void finishSearch() {
		showSearchProgress(null, false);
		searching = false;
		cancelled = false;
		// needsReset makes the next prepareSearch drop this page's matches while keeping query and
		// the set of searched pages.
		needsReset = true;
	}

	public final void validateSearch() {
		boolean isValid = false;
		if ((query!=null) && (query.length()>0)) {
			// check if the currently selected page's matches are ok
			// if not, need to find that page and search it, and retrieve results
			if ((matches!=null) && (matchIndex>=0)) {
				int oldCount = matches.size();
				// re-validate
				int newCount = countMatches(query);
				// For example, with 3 matches before and 3 now, matchIndex 2 stays valid; if the
				// page now has 2 matches, the search is cleared.
				isValid = (oldCount==newCount) && (matchIndex<newCount);
				if (isValid) {
					searching = true;
					needsReset = false;
				}
			}
		}
		if (!isValid)
			clearSearch();
	}
	
	public final void clearSearch() {
		showSearchProgress(null, false);
		query = null;
		searching = false;
		cancelled = false;
		needsReset = false;
		// pagesSearched is not cleared, but the null query makes prepareSearch allocate a new
		// array.
		resetMatches();
	}

	/**
	 * -1 means the current page has not yet been searched or positioned on.
	 */
	int matchIndex;
	private Vector<TextMatch> matches;
	private void resetMatches() {
		matchIndex = -1;
		matches = null;
	}
	
	/**
	 * The sum of matches found on the pages of this search, used only to pick the final toast.
	 */
	private int matchCount; // running count
	/**
	 * 1 means forward and 2 means backward, as passed by findNext and findPrevious.
	 */
	int direction;
	/**
	 * One flag per page, indexed by page number minus one.
	 */
	private boolean[] pagesSearched;
	boolean searching;
	boolean cancelled;
	boolean needsReset;
	
	String query;
	int pageIndex;

	RenderView renderView;
	
	public TextSearcher(RenderView renderView) {
		direction = 0;
		this.renderView = renderView;
		resetMatches();
	}
	
	private void advanceSearch(String searchText, int direction) {
		this.direction = direction;
		int i;
		int pageNum = renderView.getPageNum();
		pagesSearched[pageNum-1] = true;
		boolean allSearched = true;
		// Stays true only if every page's flag is set.
		for (int j=pagesSearched.length-1;j>=0;j--) {
			allSearched = allSearched && pagesSearched[j];
		}
		if (allSearched) {
			i = matchCount==0 ?
				ResourceIds.getStringId("pdflib_search_no_matches") :
				ResourceIds.getStringId("pdflib_search_complete");
			Context context = renderView.getContext();
			Toast toast = Toast.makeText(context, i, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			resetMatches();
			query = null;
			showSearchProgress(null, false);
			renderView.goToPage(pageNum, null, false, true);
		} else {
			int pageCount = renderView.getNumPages();
			// Pages wrap around: with 10 pages, forward from page 10 goes to 1, and backward from
			// page 1 goes to 10.
			if (direction==1) {
				if (pageNum<pageCount)
					pageNum = pageNum + 1;
				else
					pageNum = 1;
			} else {
				if (pageNum>1)
					pageNum = pageNum - 1;
				else
					pageNum = pageCount;
			}
			// Clearing the matches first makes the next find call search the newly shown page.
			resetMatches();
			renderView.goToPage(pageNum, null, true, false);
			showSearchProgress(searchText, true);
		}
	}
	
	private void showSearchProgress(String searchText, boolean visible) {
		if (visible) {
			// The Handler is created on the calling thread, and dismissal is sent as a message to
			// it rather than done directly.
			if (dismissHandler==null) {
				dismissHandler = new Handler() {
					public final void handleMessage(Message msg) {
						if (progressDialog!=null) {
							progressDialog.dismiss();
							progressDialog = null;
						}
					}
				};
			}
			if (progressDialog==null) {
				Context context = renderView.getContext();
				progressDialog = ProgressDialog.show(context, null,
					Strings.getString(context, "pdflib_searching", "%1", searchText),
					true, true, new DialogInterface.OnCancelListener() {
						public final void onCancel(DialogInterface dialog) {
							cancelled = true;
							progressDialog = null;
							renderView.goToPage(renderView.getPageNum(), null, false, true);
						} // onCancel
					} // DialogInterface.OnCancelListener()
				);
				progressDialog.setCanceledOnTouchOutside(false);
			}
		} else {
			if (dismissHandler!=null) {
				dismissHandler.sendEmptyMessage(0);
				// The handler is dropped after sending, so the next time the dialog is shown a new
				// one is made; the dialog reference itself is cleared in handleMessage.
				dismissHandler = null;
			}
		}
	}
	ProgressDialog progressDialog;
	private Handler dismissHandler;
	
	private boolean prepareSearch(String searchText) {
		if (cancelled) {
			clearSearch();
			return false;
		}
		if (needsReset) {
			resetMatches();
			needsReset = false;
		}
		searching = true;
		// The query is compared without case, so "Cat" followed by "cat" continues the same search
		// over the same set of searched pages.
		if ((query==null) || (!query.equalsIgnoreCase(searchText)) || (pagesSearched==null)) {
			// reset to new search
			matchIndex = -1;
			pagesSearched = new boolean[renderView.getNumPages()];
			matchCount = 0;
		}
		return true;
	}
	
	public final void findNext(String searchText) {
		if (!prepareSearch(searchText))
			return;
		// -1 means this page has not been counted yet.
		if (matchIndex==-1) {
			int count;
			count = countMatches(searchText);
			if (count>0) {
				matchIndex = 0; // just been found
				matchCount += count;
				renderView.scrollToMatch(getMatch(matchIndex));
				// Hides the progress dialog shown while the page was changing.
				showSearchProgress(null, false);
			} else {
				// need to fetch a new page
				advanceSearch(searchText, 1);
			}
		} else {
			// already positioned...
			if (matchIndex<(matches.size()-1)) {
				matchIndex++;
				renderView.scrollToMatch(getMatch(matchIndex));
			} else {
				// need to advance to the next page
				advanceSearch(searchText, 1);
			}
		}
	}
	
	public final void findPrevious(String searchText) {
		if (!prepareSearch(searchText))
			return;
		if (matchIndex==-1) {
			int count;
			count = countMatches(searchText);
			if (count>0) {
				// Going backward, the search starts at the page's last match, e.g. index 2 of 3.
				matchIndex = count-1;
				matchCount += count;
				renderView.scrollToMatch(getMatch(matchIndex));
				showSearchProgress(null, false);
			} else {
				// need to fetch a new page
				advanceSearch(searchText, 2);
			}
		} else {
			if (matchIndex>0) {
				matchIndex--;
				renderView.scrollToMatch(getMatch(matchIndex));
			} else {
				// need to advance to the prev page
				advanceSearch(searchText, 2);
			}
		}
	}
	
}
