/*
 * Runs a text search that steps through matches page by page. countMatches scans only the current
 * page and fills matches with highlight rectangles; findNext and findPrevious step matchIndex
 * through them. When a page is used up or has no hits, moveToNextPage marks it in pagesSearched,
 * wraps to the adjoining page and shows a progress dialog while that page loads. Once every page
 * is marked, a toast ends the pass. Cancelling the progress dialog sets cancelled, and the next
 * prepareSearch turns that into stopSearch.
 */
package com.tf.thinkdroid.pdf.app;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.cylevex.pdf.lib.blocker.BlockLayout;
import com.cylevex.pdf.lib.blocker.TextMatch;
import com.cylevex.pdf.lib.pdf.PageRenderer;
import com.cylevex.pdf.lib.render.DeviceRect;

import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TextFinder {
	RenderView renderView;
	String query;
	ProgressDialog progressDialog;

	boolean searching;
	/**
	 * 1 for forward and 2 for backward, as passed by findNext and findPrevious.
	 */
	int direction = 0;
	boolean resetPending;

	private boolean searchPending;
	private boolean findInProgress;
	/**
	 * Hits counted over all pages in the current pass; if it is zero once every page is done, the
	 * no-matches message is shown.
	 */
	private int matchTotal;

	/**
	 * Index into matches of the hit being shown, or -1 when no hit on this page has been shown
	 * yet.
	 */
	int matchIndex;
	int startPage;
	private Vector<TextMatch> matches;

	boolean cancelled;
	private Handler handler;

	/**
	 * One flag per page, indexed by page number minus one; rebuilt when the query changes.
	 */
	private boolean[] pagesSearched;

	public final int countMatches(String query) {
		if (query == null || query.length() <= 0) {
            return 0;
        }

        DocumentState state = renderView.getRenderState();

        this.query = query;
        this.startPage = state.currentPage;

        PageRenderer pageRederer = state.document;
        boolean pagePending = searchPending;
        boolean inProgress = findInProgress;

        boolean mDisableGlyphCase = state.disableGlyphCase;
        int pageNum = state.currentPage;

        BlockLayout blockList = pageRederer.pageStore.getSlotLayout(pageNum);

        if (blockList != null) {
            matches = new Vector<TextMatch>();

            String text = blockList.getPlainText();
            Pattern pattern = null;
            // LITERAL makes regex characters in the query match themselves, and matching ignores
            // case.
            pattern = Pattern.compile(query, Pattern.LITERAL | Pattern.CASE_INSENSITIVE);

            Matcher matcher = pattern.matcher(text);

            while (matcher.find()) {
                // rectsForRange takes an inclusive end, hence end minus one: a match with start 4
                // and end 9 covers chars 4 through 8.
                Vector<DeviceRect> rects = BlockLayout.rectsForRange(blockList.getChars(),
                        matcher.start(), matcher.end() - 1, mDisableGlyphCase);
                matches.add(new TextMatch(rects, 2));
            }
        } else {
            // A page with no layout yet reads as zero matches.
            matches = null;
        }

        if (matches != null) {
            return matches.size();
        }

        return 0;
	}

	public TextFinder(RenderView renderView) {
		this.renderView = renderView;
		resetState();
	}

	private void resetState() {
		matchIndex = -1;
		matches = null;
	}

	private boolean prepareSearch(String query) {
		if (cancelled) {
			stopSearch();
			return false;
		}

		if (resetPending) {
			resetState();
			resetPending = false;
		}

		searching = true;

		// The query is compared ignoring case, like the pattern, so "Cat" after "cat" keeps the
		// pass going, while any other query restarts it.
		if (this.query == null || !this.query.equalsIgnoreCase(query) || pagesSearched == null) {
			matchIndex = -1;
			pagesSearched = new boolean[renderView.getNumPages()];
			matchTotal = 0;
		}

		return true;
	}

	public final int getMatchCount() {
		return (matches != null) ? matches.size()
		                         : 0;
	}

	public final TextMatch getMatch(int match) {
		if (match >= 0 && match < matches.size()) {
			return matches.elementAt(match);
		}
		return null;
	}

	private void moveToNextPage(String query, int direction) {
		this.direction = direction;
		int currentPage = renderView.getPageNum();
		this.pagesSearched[currentPage-1] = true;

		boolean mustReset = true;
		// The pass is complete only when no page is left unmarked.
		for (int k = pagesSearched.length - 1; k >= 0; k--) {
			if (!pagesSearched[k]) {
				mustReset = false;
				break;
			}
		}

		if (mustReset) {
			int resourceId = (matchTotal == 0)
			               ? ResourceLookup.getResourceId("string", "tfp_find_no_matches")
			               : ResourceLookup.getResourceId("string", "tfp_find_complete");

			Toast.makeText(renderView.getContext(), resourceId, Toast.LENGTH_SHORT).show();
			resetState();
			this.query = null;

			updateProgress(null, false);
			// Redisplays the page where the pass ended.
			renderView.gotoPage(currentPage, null, false, true);
			return;
		}

		int pageCount = renderView.getNumPages();
		int nextPage;
		// Pages wrap: with 10 pages, forward from 10 goes to 1 and backward from 1 goes to 10.
		if (this.direction == 1) {
			if (currentPage < pageCount){
				nextPage = currentPage + 1;
			} else {
				nextPage = 1;
			}
		} else {
			if (currentPage > 1) {
				nextPage = currentPage - 1;
			} else {
				nextPage = pageCount;
			}
		}

		resetState();

		renderView.gotoPage(nextPage, null, true,false);
		// gotoPage stops a running search on a page change; this step goes on searching, so the
		// "page laid out" message of the new page finds its matches.
		searching = true;
		resetPending = false;
		updateProgress(query, true);
	}

	void updateProgress(String query, final boolean show) {
		if (show) {
			if (handler == null) {
				// The handler is created on the calling thread, and hiding the dialog goes through
				// a message, so dismissal happens on that thread's next loop turn.
				handler = new Handler() {
					@Override
					public final void handleMessage(Message msg) {
						if (progressDialog != null) {
							progressDialog.dismiss();
							progressDialog = null;
						}
					}
				};
			}

			if (progressDialog == null) {
				Context context = renderView.getContext();

				progressDialog = ProgressDialog.show(context, null, AppUtils.getFormattedResource(
						context, "tfp_finding", "%1", query), true, true,
						new DialogInterface.OnCancelListener() {

							@Override
							public final void onCancel(DialogInterface dialog) {
								// Only flags the cancel; the next prepareSearch tears the search
								// down.
								TextFinder.this.cancelled = true;
								TextFinder.this.progressDialog = null;
								TextFinder.this.renderView.gotoPage(
										TextFinder.this.renderView.getPageNum(), null, false, true);
							}
						});
				progressDialog.setCanceledOnTouchOutside(false);
			}
		} else if (handler != null) {
			handler.sendEmptyMessage(0);
			handler = null;
		}
	}

	public final void revalidateMatches() {
		boolean valid = false;
		if (query != null
				&& query.length() > 0
				&& matches != null
				&& matchIndex >= 0) {
			int size = matches.size();
			// Recounting replaces matches. The old position is kept only when the count is
			// unchanged and the index still fits.
			int count = countMatches(query);
			valid = size == count && matchIndex < count;
		}

		if (valid) {
			searching = true;
			resetPending = false;
		} else {
			stopSearch();
		}
	}

	public final void findNext(String query) {
		if (!prepareSearch(query)) { // Find routine started.
			return;
		}

		// The first call on a page starts at its first hit and adds that page's count to
		// matchTotal. Later calls step forward until the last hit, then move on to the next page.
		if (this.matchIndex == -1) {
			int count = countMatches(query);
			if (count > 0) {
				this.matchIndex = 0;
				this.matchTotal += count;

				renderView.ensureVisible(getMatch(this.matchIndex), true);
				// Hides the progress dialog that a page change may have shown.
				updateProgress(null, false);
			} else {
				moveToNextPage(query, 1);
			}
		} else {
			if (this.matchIndex < (matches.size() - 1)) {
				matchIndex++;
				renderView.ensureVisible(getMatch(matchIndex), true);
			} else {
				moveToNextPage(query, 1);
			}
		}
	}

	public final void stopSearch() {
		updateProgress(null, false);

		query = null;
		searching = false;
		cancelled = false;
		resetPending = false;
		resetState();
	}

	public final void findPrevious(String query) {
		if (!prepareSearch(query)) { // Find routine started.
			return;
		}

		if (this.matchIndex == -1) {
			int count = countMatches(query);
			if (count > 0) {
				// A backward search enters a page at its last hit.
				matchIndex = count - 1;
				matchTotal += count;

				renderView.ensureVisible(getMatch(matchIndex), true);
				updateProgress(null, false);
			} else {
				moveToNextPage(query, 2);
			}
		} else {
			if (this.matchIndex > 0) {
				matchIndex--;
				renderView.ensureVisible(getMatch(matchIndex), true);
			} else {
				moveToNextPage(query, 2);
			}
		}
	}
}
