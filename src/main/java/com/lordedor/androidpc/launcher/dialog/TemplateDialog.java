/*
 * Shows a grid of document templates for the module's office type in a dialog-styled activity and
 * returns the picked template's path. TemplateListTask loads the items once into an adapter
 * created in onCreate. setupViews builds the layout and binds the grid to that adapter, and it
 * runs again on each configuration change, so loaded items survive re-inflation without a reload.
 * Tapping a template finishes with RESULT_OK and the incoming extras plus file_path; the close
 * buttons finish without setting a result.
 */
package com.lordedor.androidpc.launcher.dialog;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.lordedor.androidpc.common.LordedorActivity;
import com.lordedor.androidpc.launcher.R;
import com.lordedor.androidpc.launcher.adapter.TemplateGridAdapter;
import com.lordedor.androidpc.launcher.data.OfficeType;
import com.lordedor.androidpc.launcher.data.TemplateItem;
import com.lordedor.androidpc.launcher.task.TemplateListTask;
import com.lordedor.androidpc.launcher.util.LauncherUtils;

import java.util.ArrayList;

public class TemplateDialog extends LordedorActivity {
	
	private TemplateGridAdapter adapter;
	private OfficeType officeType;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// "module_code" defaults to 1 and selects both the office type and the dialog theme.
		int moduleCode = getIntent().getIntExtra("module_code", 1);
		officeType = LauncherUtils.getOfficeTypeByCode(moduleCode);
		// The theme is set before setupViews calls setContentView, so the layout inflates with it.
		setTheme(LauncherUtils.getDialogThemeRes(moduleCode));
		setFinishOnTouchOutside(false);
		
		// The adapter must exist before setupViews binds the grid to it, and this same instance is
		// reused on every rebuild.
		adapter = new TemplateGridAdapter(this);
		setupViews();
	
		// onPostExecute runs on the UI thread. The refill is batched and ends with a single
		// notifyDataSetChanged.
		new TemplateListTask(this, officeType, true) {
			@Override
			protected void onPostExecute(ArrayList<TemplateItem> result) {
				adapter.setNotifyOnChange(false);
				adapter.clear();
				for (TemplateItem fileInfo : result) {
					adapter.add(fileInfo);
				}
				adapter.notifyDataSetChanged();
			}
		}.execute();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// When the activity handles a configuration change itself, the layout is inflated again
		// for the new configuration and rebinds to the existing adapter.
		setupViews();
	}
	
	private void setupViews() {
		setContentView(R.layout.template_dialog);

		// HSHOW gets its own title; every other office type shares the template title.
		if (officeType == OfficeType.HSHOW) {
			// title
			((TextView) findViewById(R.id.dialog_title)).setText(R.string.dialog_title_template_show);
		} else {
			((TextView) findViewById(R.id.dialog_title)).setText(R.string.side_menu_template);
		}
		
		// contents
		GridView gridView = (GridView) findViewById(R.id.grid_view);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// close dialog with result
				Intent intent = new Intent();
				intent.putExtras(getIntent());
				// The template's subtitle is returned as the file path, together with the copied
				// request extras such as module_code.
				intent.putExtra("file_path", adapter.getItem(position).subtitle);
				setResult(Activity.RESULT_OK, intent);
				finish();
			}
		});
		
		// footer buttons
		View button = findViewById(R.id.btn_accept);
		// Each footer button is looked up with a null check, so a layout that lacks one is
		// tolerated.
		if (button != null) {
			button.setVisibility(View.GONE);
		}
		
		button = findViewById(R.id.btn_close_dialog);
		if (button != null) {
			button.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View v) { finish(); }
			});
		}
		
		button = findViewById(R.id.btn_cancel);
		if (button != null) {
			button.setVisibility(View.GONE);
		}
		
		// btn_close is made visible and wired to finish; like btn_close_dialog it leaves no result
		// set, which the caller sees as RESULT_CANCELED.
		button = findViewById(R.id.btn_close);
		if (button != null) {
			button.setVisibility(View.VISIBLE);
			button.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View v) { finish(); }
			});
		}
		
		// Runs after every rebuild, so the window wraps the newly inflated layout.
		getWindow().setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);	
	}
	
	@Override
	public boolean isDialogActivity() {
		return true;
	}
}
