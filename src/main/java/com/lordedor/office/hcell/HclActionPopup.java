/*
 * Builds a floating panel for browsing and running view-layout actions. A spinner lists the action
 * manager's categories, and picking one refills a list with that category's action names. Tapping
 * a list entry reads the same position from the shared actions array, checks that the action is
 * enabled and creates it. It then either executes the action by id or runs it with a parameter set
 * filled by isDefault. Both listeners share actions and actionNames, so list positions only mean
 * something after a category selection has filled them.
 */
package com.lordedor.office.hcell;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.lordedor.androidpc.common.utils.AndroidUtils;
import com.lordedor.office.common.HncActionManager;
import com.lordedor.office.common.HncParameterSet;

import java.util.ArrayList;

public final class HclActionPopup
{
	HclActivity activity;
	/**
	 * Backing list given to actionAdapter in the constructor. It is cleared and refilled in place,
	 * so replacing the instance would leave the adapter showing the old list.
	 */
	protected ArrayList<String> actionNames = new ArrayList<String>();
	private Spinner categorySpinner;
	private ListView actionListView;
	private Button closeButton;
	private Button outsideButton;
	
	HncActionManager.ActionCategory[] categories;
	/**
	 * Actions of the selected category, in the same order as actionNames, so one list position
	 * indexes both.
	 */
	HncActionManager.Action[] actions;
	
	ArrayAdapter<String> actionAdapter;
	
	Dialog dialog;
	
	// CategorySelectedListener
	AdapterView.OnItemSelectedListener categorySelectedListener = new AdapterView.OnItemSelectedListener() {
		@Override
		public final void onItemSelected(AdapterView<?> parent, View view, int position, long rowID)
		{
			// Spinner positions match categories because the constructor built the spinner labels
			// by walking categories in order.
			actions = activity.viewLayout.getActionManager().getActions(categories[position].category);
			actionNames.clear();
			for (HncActionManager.Action action : actions)
				actionNames.add(action.name);
			// Needed because actionNames is edited directly; without it the list keeps showing the
			// previous category's names.
			actionAdapter.notifyDataSetChanged();
		}
		
		@Override
		public final void onNothingSelected(AdapterView<?> parent)
		{
			
		}
	};

	// ActionClickListener
	AdapterView.OnItemClickListener actionClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long rowID) {

			Log.d("tester", "position" + position);
			
			// Valid only because actionNames was filled from this same array, so the clicked row
			// and the array entry line up.
			int aid = actions[position].aid;
			
			if (!activity.viewLayout.isActionItemEnabled(aid)) {
				Toast.makeText(activity, "disabled", Toast.LENGTH_SHORT).show();
				return;
			}
			
			HclAppAction action = activity.viewLayout.createAction(aid);
			if (action == null) {
				Toast.makeText(activity, "create error", Toast.LENGTH_SHORT).show();
				return;
			}
			boolean isExecuted = false;
			
			// A set id of 0 means the action takes no parameter set, so it is run straight through
			// the view layout by id.
			if (action.getSetId() == 0) {
				Toast.makeText(activity, "Not has action.getSetId:", Toast.LENGTH_SHORT).show();
				isExecuted = activity.viewLayout.executeActionDirect(aid);
			} else {
				HncParameterSet set = new HncParameterSet(action.getSetId());
				
				// If isDefault reports false, runAction is still called, but execute is skipped
				// and the method returns before the execute-error check.
				if(!action.isDefault(set)){
					Toast.makeText(activity, "getdefault error", Toast.LENGTH_SHORT).show();
					HclViewLayout.runAction(action);
					return;
				}
				
				isExecuted = action.execute(set);
				HclViewLayout.runAction(action);
			}
			if(!isExecuted)
				Toast.makeText(activity, "execute error", Toast.LENGTH_SHORT).show();

		}
	};
	
	View.OnClickListener closeListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			dialog.dismiss();
		}
	};
	
	View.OnClickListener outsideTouchListener = new View.OnClickListener(){
		@Override
		public void onClick(View v){
			activity.viewLayout.app.testAddWordShop();
		}
	};
	
	public HclActionPopup(HclActivity activity){
		this.activity = activity;
		
		View view = activity.getLayoutInflater().inflate(R.layout.action_popup, null);
		categorySpinner = (Spinner)view.findViewById(R.id.spinner_action_categories);
		actionListView = (ListView)view.findViewById(R.id.listview_actions);
		closeButton = (Button)view.findViewById(R.id.button_close);
		outsideButton = (Button)view.findViewById(R.id.button_outside_touch);
		
		categories = activity.viewLayout.getActionManager().getCategories();
		ArrayList<String> aids = new ArrayList<String>();
		for (HncActionManager.ActionCategory category : categories)
			aids.add(category.category);
		
		categorySpinner.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_dropdown_item, aids));
		categorySpinner.setOnItemSelectedListener(categorySelectedListener);
		
		actionAdapter = new ArrayAdapter<String>(this.activity, android.R.layout.simple_list_item_1, actionNames);
		
		actionListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		actionListView.setAdapter(actionAdapter);
		actionListView.setOnItemClickListener(actionClickListener);
		
		closeButton.setOnClickListener(closeListener);
		outsideButton.setOnClickListener(outsideTouchListener);
		
		dialog = new Dialog(this.activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Not touch-modal and with no dim, so touches outside the window reach the activity behind
		// it. With cancel disabled, back and outside taps do not close it; the close button is the
		// dismiss path wired here.
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(view);
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.width = AndroidUtils.dipToPixels(this.activity, 360);
		params.height = AndroidUtils.dipToPixels(this.activity, 360);
		dialog.getWindow().setAttributes(params);
		// Anchors the 360 by 360 dp window to the bottom-right corner.
		dialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.RIGHT);
		
		return;
	}
}
