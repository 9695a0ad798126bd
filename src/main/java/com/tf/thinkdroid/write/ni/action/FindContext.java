/*
 * Tracks one find session for a write activity. onStarted and onFinished bracket a search and
 * store its match count. clearResult asks the write interface to drop its find results only when
 * no search is running and a result is held. onClose ends the session, clears the result and
 * restarts the caret if the document has one.
 */
package com.tf.thinkdroid.write.ni.action;

import android.view.MenuItem;
import android.widget.SearchView;

import com.tf.thinkdroid.write.ni.Caret;
import com.tf.thinkdroid.write.ni.WriteInterface;
import com.tf.thinkdroid.write.ni.viewer.AbstractWriteActivity;

public class FindContext {

	private AbstractWriteActivity mWriteActivity;
	private WriteInterface mNi;
	
	private boolean mInProgress = false;
	/**
	 * A value of -1 means no result is held; onFinished sets it and clearResult puts it back to
	 * -1.
	 */
	private int mTotal = -1;
	
	private boolean mIsWholeWordsOnly;
	private boolean mIsCaseSensitive;
	private String mFindWhat;
	
	private SearchView.OnQueryTextListener mQueryListener;
	private MenuItem.OnMenuItemClickListener mNextListener;
	private MenuItem.OnMenuItemClickListener mPreviousListener;
	
	public FindContext(
			AbstractWriteActivity activity, WriteInterface ni) {
		
		mWriteActivity = activity;
		mNi = ni;
	}
	
	public void onStarted() {
		mInProgress = true;
	}
	
	public void onFinished(int index, int total) {
		mInProgress = false;
		mTotal = total;
	}
	
	public void onClose() {
		AbstractWriteActivity activity = mWriteActivity;
		mInProgress = false;
		clearResult();
		if(mNi.hasCaret(activity.getDocId())) {
			Caret caret = activity.getWriteView().getCaret();
			if(caret != null) {
				activity.getWriteView().setCaretHandlerVisible(true);
				if(!caret.isActive()){
					caret.start();
				}
			}
		}
		
	}

	public boolean clearResult() {
		// A search still in progress, or no result yet (mTotal -1), leaves everything unchanged
		// and returns false.
		if(!mInProgress && mTotal >= 0) {
			mTotal = -1;
			mNi.resetFindContext(mWriteActivity.getDocId());
			
			return true;
		}
		
		return false;
	}
	
	/**
	 * True only when the last finished search found at least one match; 0 and -1 both give false.
	 */
	public boolean isEnabled() {
		return mTotal > 0;
	}
	
	public Object getFinderViewAction(int key) {
		return null;
	}
	
	
}
