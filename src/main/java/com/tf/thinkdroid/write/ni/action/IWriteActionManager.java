/*
 * Contract for a write-screen action manager that also takes menu item and view clicks, runs
 * actions by id with an optional parameter, receives activity results and exposes find and
 * text-to-speech helpers.
 */
package com.tf.thinkdroid.write.ni.action;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

public interface IWriteActionManager extends MenuItem.OnMenuItemClickListener, View.OnClickListener {

	void updateStatus(int actionID);
	
	Object getFinderViewAction(int id);
	
	TtsHelper getTtsHelper();
	
	FindContext getFindContext();
	
	void performAction(int actionId);
	void performAction(int actionId, Object param);

	void onActivityResult(int requestCode, int resultCode, Intent data);

}
