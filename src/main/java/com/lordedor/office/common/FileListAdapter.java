/*
 * Adapts a list of File objects to a list widget, one single-line text view per row, showing the
 * file name with a folder or file icon on its left. Rows are built in code once and reused through
 * a ViewHolder tag. Row height follows the theme's preferred list item height.
 */
package com.lordedor.office.common;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

public final class FileListAdapter extends BaseAdapter
{
	ArrayList<File> files = new ArrayList<File>();

	private Context context;

	private Drawable folderIcon, fileIcon;

	/**
	 * Bounds are set to 64 by 64 because setCompoundDrawables draws a drawable only at bounds set
	 * beforehand.
	 */
	public FileListAdapter(Context ctx)
	{
		context = ctx;

		Resources res = context.getResources();

		folderIcon = res.getDrawable(android.R.drawable.ic_menu_more);
		folderIcon.setBounds(0, 0, 64, 64);

		fileIcon = res.getDrawable(android.R.drawable.ic_menu_edit);
		fileIcon.setBounds(0, 0, 64, 64);
	}

	@Override
	public int getCount()
	{
		return files.size();
	}

	@Override
	public Object getItem(int index)
	{
		return files.get(index);
	}

	@Override
	public long getItemId(int id)
	{
		return id;
	}

	@Override
	public View getView(int index, View view, ViewGroup parent)
	{
		ViewHolder viewHolder = null;

		if (view == null)
		{
			// Resolves listPreferredItemHeight from the theme and converts that dimension to
			// pixels with the display's metrics, so rows match the platform list height.
			TypedValue value = new TypedValue();

			context.getTheme().resolveAttribute(
					android.R.attr.listPreferredItemHeight,
					value,
					true);

			TypedValue.coerceToString(
					value.type,
					value.data);

			// The context must be an Activity here, since it is cast to reach the window manager.
			// Any other Context type throws ClassCastException.
			DisplayMetrics metrics = new DisplayMetrics();

			((Activity) context).getWindowManager().getDefaultDisplay()
					.getMetrics(metrics);

			int height = TypedValue
					.complexToDimensionPixelSize(value.data, metrics);

			view = new LinearLayout(context);

			AbsListView.LayoutParams params = new AbsListView.LayoutParams(
					AbsListView.LayoutParams.FILL_PARENT, height);

			((LinearLayout) view).setOrientation(LinearLayout.HORIZONTAL);
			view.setLayoutParams(params);

			TextView textView = new TextView(context);
			textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			textView.setFreezesText(false);
			textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
			textView.setSingleLine(true);
			textView.setTextAppearance(
					context,
					android.R.attr.textAppearanceMedium);

			((ViewGroup) view).addView(textView, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT));

			viewHolder = new ViewHolder();
			viewHolder.nameView = textView;

			view.setTag(viewHolder);
		}
		else
		{
			viewHolder = (ViewHolder) view.getTag();
		}

		// Binding runs for new and recycled rows alike. isDirectory picks the icon, and a path
		// that does not exist counts as a file.
		File file = files.get(index);
		Drawable icon = file.isDirectory() ? folderIcon : fileIcon;

		viewHolder.nameView.setText(file.getName());
		viewHolder.nameView.setCompoundDrawables(icon, null, null, null);

		return view;
	}

	static final class ViewHolder
	{
		TextView nameView;
	}
}
