/*
 * Activity without its own screen that marks the matching loding row's document_id as "new", shows
 * a toast chosen by opened_type, and then finishes at once.
 */
package com.lordedor.androidpc.cloud_service;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.Toast;

import com.lordedor.androidpc.cloud_service.data.CloudServiceConstants;
import com.lordedor.androidpc.common.LordedorActivity;

public class CloudContinutyToast extends LordedorActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getIntent() != null) {
			String documentId 	= getIntent().getStringExtra("document_id");
			int openedType	 	= getIntent().getIntExtra("opened_type", 0);

			ContentResolver resolver = getContentResolver();

			// Only a row with loding_type 1 and loding_state 10 whose document_id matches the
			// given id is looked up; only the first match is used.
			Cursor cursor = resolver.query(CloudServiceConstants.LODING_URI, new String[] { "_id" },
					"loding_type = 1 AND loding_state = 10 AND document_id LIKE ? ",
					new String[] { documentId }, null);
			
			// Stays 0 when there is no cursor or no row, which skips the update.
			int _id = 0;

			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				_id = cursor.getInt(cursor.getColumnIndex("_id"));
			}
			if (cursor != null) cursor.close();

			if (_id > 0) {
				ContentValues values = new ContentValues();
				values.put("document_id", "new");
				resolver.update(CloudServiceConstants.LODING_URI, values, "_id = " + _id, null);
			}
			
			// opened_type 1 shows the delete message; any other value, including the default 0,
			// shows the change message.
			if(openedType == 1) {
				Toast.makeText(this, R.string.cloud_continuty_delete, Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(this, R.string.cloud_continuty_change, Toast.LENGTH_SHORT).show();
			}
		}
		
		// Finishes even when there was no intent.
		finish();
	}
}
