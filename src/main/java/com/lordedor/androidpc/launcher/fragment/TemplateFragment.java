/*
 * Shows the template grid for the current office type. onCreateView starts a TemplateListTask
 * whose result refills the TemplateGridAdapter, and a tap either starts this app's new-document
 * activity for a remote template or opens the local template file. Taps are gated by the
 * activity's menu-clickable flag, which is cleared with the grid's enabled state and restored 300
 * ms later so a double tap cannot launch twice. updateTitleBar hides the logo and, on phone
 * layout, sizes the title bar for the orientation, both at creation and on configuration changes.
 */
package com.lordedor.androidpc.launcher.fragment;

import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordedor.androidpc.launcher.IOfficeTypeActivity;
import com.lordedor.androidpc.launcher.R;
import com.lordedor.androidpc.launcher.adapter.TemplateGridAdapter;
import com.lordedor.androidpc.launcher.data.LocalFile;
import com.lordedor.androidpc.launcher.data.OfficeType;
import com.lordedor.androidpc.launcher.data.TemplateItem;
import com.lordedor.androidpc.launcher.task.TemplateListTask;
import com.lordedor.androidpc.launcher.util.LauncherUtils;
import com.lordedor.androidpc.launcher.util.Logger;
import com.tf.base.appconfig.AppConfig;

import java.util.ArrayList;

public class TemplateFragment extends Fragment {
	
	TemplateGridAdapter adapter;
	GridView gridView;
	OfficeType officeType;

	/**
	 * The officeType set here is replaced by the hosting activity's value in onCreate and
	 * onCreateView.
	 */
	public static TemplateFragment newInstance(OfficeType officeType) {
		TemplateFragment fragment = new TemplateFragment();
		fragment.officeType = officeType;
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Retained across configuration changes, so the adapter and its loaded items outlive
		// activity recreation.
		setRetainInstance(true);
		adapter = new TemplateGridAdapter(getActivity());
		officeType = ((IOfficeTypeActivity)getActivity()).getOfficeType();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.template, container, false);
		if (LauncherUtils.isPhoneLayout(getActivity())) {
			view.findViewById(R.id.phone_title_bar).setVisibility(View.VISIBLE);
			// On phone layout the title bar is shown, and tapping its title finishes the activity.
			view.findViewById(R.id.upable_title).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					getActivity().finish();
				}
			});
		}
		// The title text comes from a theme attribute resolved to a string resource.
		int sideMenuTemplate = LauncherUtils.getResourceIdFromAttr(getActivity(), R.attr.title_side_menu_template);
		((TextView) view.findViewById(R.id.title)).setText(sideMenuTemplate);

		officeType = ((IOfficeTypeActivity)getActivity()).getOfficeType();
		new TemplateListTask(getActivity(), officeType) {
			@Override
			protected void onPostExecute(ArrayList<TemplateItem> itemList) {
				// Clears and refills with a single notify, so no items from an earlier load
				// remain.
				adapter.setNotifyOnChange(false);
				adapter.clear();
				for (TemplateItem item : itemList)
					adapter.add(item);
				adapter.notifyDataSetChanged();
			}
		}.execute();

		gridView = (GridView) view.findViewById(R.id.grid_view);
		gridView.setAdapter(adapter);

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// Ignores taps while another menu action is running, then blocks further taps.
				if (!((IOfficeTypeActivity)getActivity()).isMenuClickable()) {
					return;
				}
				((IOfficeTypeActivity)getActivity()).setMenuClickable(false);
				gridView.setEnabled(false);

				TemplateItem item = adapter.getItem(position);
				// A remote template opens a custom VIEW action with the office type's category,
				// limited to this package; if no activity matches, the failure is only logged. A
				// local template's subtitle is used as the file path.
				if (item.isRemote) {
					try {
						Intent newTemplateIntent = new Intent("com.lordedor.intent.action.VIEW");
						newTemplateIntent.addCategory(officeType.category);
						newTemplateIntent.setPackage(getActivity().getPackageName());
						startActivity(newTemplateIntent);
					
					} catch (ActivityNotFoundException e) {
						Logger.info("TEMPLATE", e.getMessage());
					}

				} else {
					LocalFile fe = new LocalFile(item.subtitle);
					LauncherUtils.openSharedFile(getActivity(), officeType, fe);
				}
				// After 300 ms the grid and menu clicks are re-enabled; the activity may be gone
				// by then, so it is checked first.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						gridView.setEnabled(true);
						if (getActivity() != null) {
							((IOfficeTypeActivity)getActivity()).setMenuClickable(true);
						}
					}
				}, 300);
			}
		});

		// One spacing value sets the side and top padding (none at the bottom) and both grid gaps.
		int padding = getResources().getDimensionPixelSize(R.dimen.recent_grid_item_spacing);
		gridView.setPadding(padding, padding, padding, 0);
		gridView.setVerticalSpacing(padding);
		gridView.setHorizontalSpacing(padding);

		updateTitleBar(view);
		return view;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Re-applies the title bar height so it matches the new orientation.
		updateTitleBar(getView());
	}

	/**
	 * Hides the logo whenever AppConfig.productCi is false. Only on phone layout does it set the
	 * title bar height, which depends on orientation.
	 */
	private void updateTitleBar(View view) {
		if (!AppConfig.productCi) {
			ImageView logo = (ImageView) view.findViewById(R.id.iv_ci);
			if (logo != null) {
				logo.setVisibility(View.GONE);
			}
		}

		if (!LauncherUtils.isPhoneLayout(getActivity())) {
			return;
		}

		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			ViewGroup.LayoutParams params = view.findViewById(R.id.title_bar).getLayoutParams();
			params.height = getResources().getDimensionPixelSize(R.dimen.phone_title_bar_height);
			view.findViewById(R.id.title_bar).setLayoutParams(params);
		} else {
			ViewGroup.LayoutParams params = view.findViewById(R.id.title_bar).getLayoutParams();
			params.height = getResources().getDimensionPixelSize(R.dimen.phone_title_bar_height_land);
			view.findViewById(R.id.title_bar).setLayoutParams(params);
		}
	}
}
