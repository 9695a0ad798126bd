/*
 * A dialog for choosing one sort key from a single-choice list, filled from the launcher_sortby
 * string array, and an ascending or descending order from two image buttons. The chosen row is the
 * ListView's checked position and the order is the ascending field, which updateSortSelection
 * keeps in step with the buttons' selected state. Callers preset both with setCheckedPosition and
 * setSortOrder. The accept button sets result to 1; the other buttons set 0, and onStop clears
 * result when the dialog closed without a button.
 */
package com.lordedor.androidpc.launcher.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.lordedor.androidpc.launcher.R;

public final class SortByDialog extends AlertDialog {

	/**
	 * These are the view ids of the two order buttons, and they are also the values setSortOrder
	 * expects.
	 */
	public static final int ORDER_ASC = R.id.order_by_asc;
	public static final int ORDER_DESC = R.id.order_by_desc;


	/** The list */
	ListView list;
	int result = 0;
	private boolean confirmed = false;
	boolean ascending;

	private ImageButton ascButton;
	private ImageButton descButton;

	/** Constructor */
	public SortByDialog(Context context) {
		super(new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog));

		Resources r = context.getResources();

		View dialogContent = View.inflate(context, R.layout.sortby_dialog, null);
		setView(dialogContent);
		((TextView) dialogContent.findViewById(R.id.dialog_title)).setText(R.string.dialog_title_sort);

		list = (ListView) dialogContent.findViewById(R.id.listview);
		list.setBackground(null);
		list.setDivider(null);
		list.setCacheColorHint(Color.TRANSPARENT);
		ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.simple_list_item_single_choice, R.id.text1);
		list.setAdapter(adapter);
		list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		// The listener does nothing; the checked row is kept by the list's single-choice mode.
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			}
		});

		ascButton = (ImageButton) dialogContent.findViewById(R.id.order_by_asc);
		descButton = (ImageButton) dialogContent.findViewById(R.id.order_by_desc);
		// ascending still holds its default false here, so the descending button starts out
		// selected.
		updateSortSelection(ascending);

		ascButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				updateSortSelection(true);
			}
		});

		descButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				updateSortSelection(false);
			}
		});

		setInverseBackgroundForced(true);

		// Rows are added after the adapter is attached, and ArrayAdapter.add notifies the list of
		// each one.
		for (String s : r.getStringArray(R.array.launcher_sortby))
			adapter.add(s);

		dialogContent.findViewById(R.id.btn_accept).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirmed = true;
				result = 1;
				dismiss();
			}
		});
		dialogContent.findViewById(R.id.btn_close_dialog).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirmed = true;
				result = 0;
				dismiss();
			}
		});
		dialogContent.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirmed = true;
				result = 0;
				dismiss();
			}
		});

		setCanceledOnTouchOutside(false);
	}

	private void updateSortSelection(boolean ascending) {
		this.ascending = ascending;
		// The flag is stored first, so the order still changes when either button is missing from
		// the layout; only the visual selection is skipped.
		if(ascButton == null || descButton == null)
			return;
		ascButton.setSelected(ascending);
		descButton.setSelected(!ascending);
	}


	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// The saved value is getCheckedItemPosition from onSaveInstanceState, and the same row is
		// checked again here.
		int position = savedInstanceState.getInt("state_sortby_position");
		list.clearChoices();
		list.setItemChecked(position, true);
	}

	@Override
	public Bundle onSaveInstanceState() {
		Bundle outState = super.onSaveInstanceState();
		outState.putInt("state_sortby_position", list.getCheckedItemPosition());
		return outState;
	}

	public void setSortOrder(int resId) {
		// Any id other than ORDER_ASC, including 0, selects descending.
		ascending = resId == ORDER_ASC;
		updateSortSelection(ascending);
	}

	public void setCheckedPosition(int position) {
		list.clearChoices();
		list.setItemChecked(position, true);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Cleared on each showing so a button press from an earlier showing does not stop onStop
		// from resetting result.
		confirmed = false;
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (!confirmed)
			result = 0;
	}
}
