/*
 * Renders cloud accounts as rows with a service icon, a service name, an optional account name and
 * a logout button. Each click target is tagged with its row position, so the shared listeners in
 * the public fields can find the account. clear() recycles each account's icon bitmap before
 * removing the items.
 */
package com.lordedor.androidpc.launcher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordedor.androidpc.cloud_service.data.CloudAccount;
import com.lordedor.androidpc.launcher.R;

public final class AccountAdapter extends ArrayAdapter<CloudAccount> {

	private int itemLayoutId;
	/**
	 * These public listeners must be set before rows are bound; a row bound while a listener is
	 * null gets no listener.
	 */
	public View.OnClickListener itemClickListener;
	public View.OnLongClickListener itemLongClickListener;
	public View.OnClickListener logoutClickListener;

	public AccountAdapter(Context context, int itemLayoutId) {
		super(context, itemLayoutId);
		this.itemLayoutId = itemLayoutId;
	}
	
	@Override
	public final void clear() {
		for (int i=0; i<getCount(); i++) {
			CloudAccount account = getItem(i);
			// Icons are recycled here, so a CloudAccount's bitmap must not be displayed again
			// after clear.
			if (account.icon != null) {
				account.icon.recycle();
			}
		}
		super.clear();
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(itemLayoutId, null);
		}
		
		ViewGroup itemAccountGroup = (ViewGroup) convertView.findViewById(R.id.item_account);
		ImageButton itemLogoutButton = (ImageButton) convertView.findViewById(R.id.item_logout_button);
		
		ImageView itemServiceIcon = (ImageView) convertView.findViewById(R.id.item_service_icon);
		TextView itemServiceName = (TextView) convertView.findViewById(R.id.item_service_name);
		TextView itemAccountName = (TextView) convertView.findViewById(R.id.item_account_name);
		View itemAccountUnderline = convertView.findViewById(R.id.item_account_underline);
        itemAccountUnderline.setVisibility(View.VISIBLE);
		
		CloudAccount account = getItem(position);
		
		// Item Account 
		if (itemClickListener != null) {
			itemAccountGroup.setOnClickListener(itemClickListener);
		}
		if (itemLongClickListener != null) {
			itemAccountGroup.setOnLongClickListener(itemLongClickListener);
		}
		// The Integer position tag is how itemClickListener and itemLongClickListener identify the
		// account.
		itemAccountGroup.setTag(Integer.valueOf(position));
		itemAccountGroup.setFocusable(true);
		// The color is reset on every bind because a recycled row may still hold the
		// primary-account color.
		itemAccountName.setTextColor(getContext().getResources().getColor(R.color.color_account_name_item));
		// The name and logout button appear only when accountName is non-null and non-empty; a
		// primaryAccount above 0 then switches the name to the primary color.
		if (account.accountName != null && account.accountName.length() != 0) {
			itemAccountName.setVisibility(View.VISIBLE);
			itemLogoutButton.setVisibility(View.VISIBLE);
			if (logoutClickListener != null) {
				itemLogoutButton.setOnClickListener(logoutClickListener);
			}
			itemAccountName.setText(account.accountName);
			itemLogoutButton.setTag(Integer.valueOf(position));
			if (account.primaryAccount > 0) {
				itemAccountName.setTextColor(getContext().getResources().getColor(R.color.color_account_primary));
			}
		} else {
			itemAccountName.setVisibility(View.GONE);
			itemLogoutButton.setVisibility(View.GONE);
		}
		
		// Item Service
		itemServiceName.setText(account.serviceType);
		itemServiceIcon.setImageBitmap(account.icon);

        // The row itself stays unfocusable so that focus goes to the account group inside it.
        convertView.setFocusable(false);
        convertView.setFocusableInTouchMode(false);

        // The underline is made visible on every bind and hidden only for the last position, so a
        // recycled row does not keep a hidden underline.
        if (position == getCount() - 1) {
            itemAccountUnderline.setVisibility(View.GONE);
        }
		
		return convertView;
	}
}
