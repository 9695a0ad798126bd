/*
 * Feeds a FileEntryList to an Android list widget, showing each entry's name beside a fixed system
 * icon. Each row is built in code as a horizontal layout holding an image view and a text view.
 * The row is tagged with a RowHolder so a recycled row skips the rebuild. The holder finds its
 * child views lazily, through ids taken from the views' hash codes.
 */
package com.lordedor.office.common;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class EntryListAdapter extends BaseAdapter {
	protected FileEntryList entries;
	private Context context = null;
	private View rowView;
	private RowHolder holder;
	private ImageView iconView;
	private TextView labelView;

	/**
	 * Per-row cache: rootView is set when the row is created, and the icon and label references
	 * are filled on the first bind.
	 */
	final class RowHolder {
		View rootView = null;

		ImageView rowIconView = null;
		TextView rowLabelView = null;

		public RowHolder(View view) {
			rootView = view;
		}
	}

	public EntryListAdapter(Context context, FileEntryList list) {
		entries = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return entries.size();
	}

	@Override
	public Object getItem(int index) {
		return entries.get(index);
	}

	@Override
	public long getItemId(int index) {
		// Ids are the positions, so they change whenever the list contents shift.
		return index;
	}

	@Override
	public View getView(int index, View view, ViewGroup parent) {
		if (view == null) {
			AbsListView.LayoutParams lListViewLayoutParams = new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);

			AbsListView.LayoutParams lIconLayoutParams = new AbsListView.LayoutParams(
					AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT);

			AbsListView.LayoutParams lLabelLayoutParams = new AbsListView.LayoutParams(
					AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT);

			LinearLayout lHorizentalLayout = new LinearLayout(context);
			lHorizentalLayout.setOrientation(LinearLayout.HORIZONTAL);
			lHorizentalLayout
					.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
			lHorizentalLayout.setLayoutParams(lListViewLayoutParams);

			labelView = new TextView(context);
			labelView.setGravity(Gravity.CENTER);
			labelView.setLayoutParams(lLabelLayoutParams);
			// Ids come from hash codes so that findViewById below can locate these children
			// without an XML layout.
			labelView.setId(labelView.hashCode());

			iconView = new ImageView(context);
			iconView.setLayoutParams(lIconLayoutParams);
			iconView.setId(iconView.hashCode());

			lHorizentalLayout.addView(iconView);
			lHorizentalLayout.addView(labelView);

			rowView = lHorizentalLayout;
			view = rowView;

			holder = new RowHolder(view);
			view.setTag(holder);
		} else {
			holder = (RowHolder) view.getTag();
		}

		// A null entry skips binding, so a recycled row keeps whatever it last showed.
		if (entries.get(index) != null) {

			if (holder.rowLabelView == null && holder.rootView != null) {
				holder.rowLabelView = (TextView) holder.rootView
						.findViewById(labelView.hashCode());
			}
			holder.rowLabelView.setText(entries.get(index).name);

			if (holder.rowIconView == null && holder.rootView != null) {
				holder.rowIconView = (ImageView) holder.rootView
						.findViewById(iconView.hashCode());
			}
			holder.rowIconView
					.setImageResource(android.R.drawable.ic_search_category_default);
		}

		return view;
	}
}
