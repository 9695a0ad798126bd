/*
 * Shows a one-time screen that explains why the app needs each requested permission and records
 * the user's confirmation. onCreate uses stored flags to choose between listing every permission
 * or only the required ones. It keeps only the permissions the app actually requests and turns the
 * three known ones into title and description rows. Pressing OK records the confirmation, returns
 * RESULT_OK and closes; onResume closes at once if the confirmation already exists.
 */
package com.lordedor.androidpc.common.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lordedor.androidpc.common.R;
import com.lordedor.androidpc.common.utils.PermissionUtils;

import java.util.ArrayList;

public class PermissionConfirmActivity extends Activity
{
	private ListView listView;
	private PermissionAdapter adapter;
	private Button okButton;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.permission_confirm);

		adapter = new PermissionAdapter();

		listView = (ListView) findViewById(R.id.lv_permission_confirm);
		listView.setAdapter(adapter);

		// listview header view
		LayoutInflater inflater = getLayoutInflater();
		View header = inflater.inflate(R.layout.listview_permission_confirm_item_header, null, false);
		listView.addHeaderView(header);

		// Extra permissions count as allowed by default: a missing key or a stored true makes the
		// list include all permissions. Only when every extra flag is stored false, or there are
		// no extras, are just the required ones shown.
		SharedPreferences sharedPref = getSharedPreferences( "permission2.pref", Context.MODE_PRIVATE );
		boolean bAllowPermissions = false;
		String[] extraPermissions = PermissionUtils.getExtraPermissions();
		for (int i=0; i < extraPermissions.length; i++) {
			if (sharedPref.getBoolean(extraPermissions[i], true)) {
				bAllowPermissions = true;
				break;
			}
		}
		String[] permissionIdArray = PermissionUtils.filterRequestedPermissions(this, bAllowPermissions ? PermissionUtils.getAllPermissions() : PermissionUtils.getRequiredPermissions());

		// Only storage, accounts and phone-state permissions get a row, and any other id is
		// skipped.
		for (String id : permissionIdArray) {
			if (id.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				adapter.addItem(getResources().getString(R.string.permission_confirm_storage), getResources().getString(R.string.permission_confirm_storage_description));
			} else if (id.equals(Manifest.permission.GET_ACCOUNTS)) {
				adapter.addItem(getResources().getString(R.string.permission_confirm_contacts), getResources().getString(R.string.permission_confirm_contacts_description));
			} else if (id.equals(Manifest.permission.READ_PHONE_STATE)) {
				adapter.addItem(getResources().getString(R.string.permission_confirm_call_status_phone), getResources().getString(R.string.permission_confirm_call_status_phone_description));
			}
		}

		// closing button
		okButton = (Button) findViewById(R.id.btn_permission_confirm_ok);
		okButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The flag is saved on the application context so that onResume and later launches
				// can skip this screen.
				PermissionUtils.setPermissionConfirmed(PermissionConfirmActivity.this.getApplicationContext(), true);
				Intent data = new Intent();
				PermissionConfirmActivity.this.setResult(RESULT_OK, data);
		        PermissionConfirmActivity.this.finish();
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		finish();
	}
	
    @Override
    protected void onResume() {
        super.onResume();
        
        // Finishes immediately when the confirmation flag is already set, so the screen is not
        // shown twice.
        if (PermissionUtils.isPermissionConfirmed(this)) {
        	this.finish();
        	return;
        }
    }

	/**
	 * Backs the list with rows added in order by addItem, and each item id is its position.
	 */
	public final class PermissionAdapter extends BaseAdapter {

		private ArrayList<PermissionItem> items = new ArrayList<PermissionItem>();

        @Override
        public final int getCount() {
        	return items.size();
        }

        @Override
        public final View getView(final int position, View view, ViewGroup parent) {
        	View ret = null;

        	Context context = parent.getContext();

        	// Reuses a recycled row view when one is given and inflates a new one otherwise; the
        	// text is rebound every time.
        	if (view == null) {
        		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        		ret = inflater.inflate(R.layout.listview_permission_confirm_item, parent, false);
        	} else {
        		ret = view;
        	}

            TextView title = (TextView) ret.findViewById(R.id.permission_confirm_cotents);
            TextView content = (TextView) ret.findViewById(R.id.permission_confirm_cotents_description);
            PermissionItem item = items.get(position);

            title.setText(item.title);
            content.setText(item.description);

            return ret;
        }

        @Override
        public final Object getItem(int position) {
	            return items.get(position);
	        }

		@Override
        public final long getItemId(int position) {
            return position;
        }

        public final void addItem(String title, String extra)
        {
        	PermissionItem item = new PermissionItem();
        	item.title = title;
        	item.description = extra;

        	items.add(item);
        }
	}

    /**
     * Holds one row's title and description text.
     */
    public final class PermissionItem {
        String title;
        String description;
    }
}
